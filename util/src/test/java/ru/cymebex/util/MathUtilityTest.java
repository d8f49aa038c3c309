/*
 * Tests MathUtility's helpers on plain Objects. The logic helpers treat true and the text "true"
 * in any case as true, so 1 or "x" count as false. compare and the arithmetic helpers pick exact
 * long arithmetic when both operands are integers and double arithmetic otherwise, parsing numeric
 * text and taking chars as their codes. Null arguments and empty argument lists are rejected with
 * IllegalArgumentException.
 */
package ru.cymebex.util;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;
import static ru.cymebex.util.MathUtility.*;

class MathUtilityTest {

    @Test
    void logicOnPlainObjects() {
        // "false" and 0 both count as false, so their negations are true.
        assertTrue(negate("false") && negate(0));
        // Unlike and, or, any and all, negate is expected to accept null, and negate(null) gives
        // false.
        assertFalse(negate(true) || negate(null));
        assertTrue(and(true, "true"));
        assertFalse(and(true, false));
        assertTrue(or(false, "TRUE"));
        // 1 does not count as true, so or(false, 1) is false.
        assertFalse(or(false, 1));
        assertTrue(any(false, "x", true));
        assertFalse(any(false, "no"));
        assertTrue(all(true, "true"));
        assertFalse(all(true, 0));
    }

    @Test
    void compareAndArithmeticPickLongOrDouble() {
        assertTrue(compare(9007199254740993L, 9007199254740992L, Comparision.GREATER));
        // A char is compared by its code, so 'a' equals 97.
        assertTrue(compare('a', 97, Comparision.EQUAL));
        assertTrue(compare("5", 3, Comparision.GREATER_EQUAL));
        assertTrue(compare(1, 1.5, Comparision.LESS));
        assertTrue(compare(2.0, 2, Comparision.LESS_EQUAL));
        // NaN is expected to count as not equal to itself.
        assertTrue(compare(Double.NaN, Double.NaN, Comparision.NOT_EQUAL));

        assertEquals(5L, sum(2, 3));
        assertEquals(9007199254740993L, sum(9007199254740992L, 1));
        // Numeric text sends the sum through double arithmetic, so "4" + 1 gives 5.0.
        assertEquals(5.0, sum("4", 1));
        assertEquals(4.5, subtract(7, 2.5));
        assertEquals(5L, subtract(7, 2));
        assertEquals(12L, multiply(3, 4));
        assertEquals(1.5, multiply(3, 0.5));
        // Integer division truncates toward zero: -7 / 2 gives -3.
        assertEquals(-3L, divide(-7, 2));
        assertEquals(3.5, divide(7.0, 2));
        // Integer division by zero throws rather than giving infinity.
        assertThrows(ArithmeticException.class, () -> divide(1, 0));
        // Text that is not numeric throws ClassCastException.
        assertThrows(ClassCastException.class, () -> sum("x", 1));
    }

    @Test
    void nullArgumentsAreRefused() {
        assertThrows(IllegalArgumentException.class, () -> and(null, true));
        assertThrows(IllegalArgumentException.class, () -> or(true, null));
        assertThrows(IllegalArgumentException.class, () -> any());
        assertThrows(IllegalArgumentException.class, () -> any(true, null));
        assertThrows(IllegalArgumentException.class, () -> all((Object[]) null));
        assertThrows(IllegalArgumentException.class, () -> compare(null, 1, Comparision.EQUAL));
        assertThrows(IllegalArgumentException.class, () -> sum(1, null));
    }
}
