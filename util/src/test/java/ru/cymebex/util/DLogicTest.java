/*
 * Tests DLogic's boolean wrapping, ordering comparisons, truthiness-based not/and/or, and equals.
 * The cases cover mixed integer and decimal operands, text and lists, and null, which counts as
 * false.
 */
package ru.cymebex.util;

import java.util.List;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class DLogicTest {

    /**
     * Wraps both sides and unwraps the DLogic result, so each equality case fits on one line.
     */
    private static boolean equal(Object a, Object b) {
        return DLogic.equals(Dynamic.wrap(a), Dynamic.wrap(b)).toBoolean();
    }

    @Test
    void logicAndComparisons() {
        Dynamic one = Dynamic.wrap(1);
        Dynamic big = Dynamic.wrap(2.5);
        Dynamic text = Dynamic.wrap("a");

        assertTrue(DLogic.isBoolean(DLogic.wrap(true)).toBoolean());
        assertFalse(DLogic.isBoolean(one).toBoolean());
        assertFalse(DLogic.isBoolean(null).toBoolean());
        // Null is expected to become the shared FALSE constant itself.
        assertSame(DLogic.FALSE, DLogic.wrap(null));

        assertTrue(DLogic.less(one, big).toBoolean());
        assertTrue(DLogic.greater(big, one).toBoolean());
        assertTrue(DLogic.lessOrEquals(one, one).toBoolean());
        assertTrue(DLogic.greaterOrEquals(big, one).toBoolean());
        assertFalse(DLogic.greater(one, big).toBoolean());
        // non-numeric operands give FALSE both ways
        assertFalse(DLogic.less(text, big).toBoolean());
        assertFalse(DLogic.greaterOrEquals(text, big).toBoolean());

        // Null counts as false, so its negation is true.
        assertTrue(DLogic.not(null).toBoolean());
        assertFalse(DLogic.not(one).toBoolean());
        // The integer 1 counts as true here, while 0 counts as false in the or case below.
        assertTrue(DLogic.and(DLogic.TRUE, one).toBoolean());
        assertFalse(DLogic.and(DLogic.TRUE, null).toBoolean());
        assertTrue(DLogic.or(null, DLogic.TRUE).toBoolean());
        assertFalse(DLogic.or(DLogic.FALSE, Dynamic.wrap(0)).toBoolean());
    }

    @Test
    void equalsFollowsTheTypeOfBothSides() {
        assertFalse(equal(1, 1.5));
        // 1 and 1.0 are equal, since an integer and a decimal are compared as numbers.
        assertTrue(equal(1, 1.0));
        // two integers keep long precision beyond 2^53
        assertFalse(equal(9007199254740993L, 9007199254740992L));
        assertTrue(equal(true, true));
        assertFalse(equal(true, false));
        assertTrue(equal("ab", "ab"));
        assertFalse(equal("ab", "ba"));
        // Numeric text is expected to equal the number it spells, so "2.5" equals 2.5.
        assertTrue(equal("2.5", 2.5));
        assertTrue(equal(List.of(1), List.of(1)));
        // Null is expected to equal FALSE.
        assertTrue(DLogic.equals(null, DLogic.FALSE).toBoolean());
    }
}
