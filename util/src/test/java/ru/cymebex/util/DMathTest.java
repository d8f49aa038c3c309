/*
 * Tests DMath's constants and single-value functions. It also shows the type rule of the binary
 * operators: when both operands are integers the result stays a long, and otherwise it is computed
 * as a double. Each result is checked through its unwrapped Java object, so the boxed type (Long,
 * Double or Integer) matters as well as the value.
 */
package ru.cymebex.util;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class DMathTest {

    private static Object value(Dynamic dynamic) {
        return dynamic.toObject();
    }

    private static Dynamic d(Object value) {
        return Dynamic.wrap(value);
    }

    @Test
    void numericHelpers() {
        assertEquals(Math.PI, DMath.PI.toDouble());
        assertEquals(Math.sqrt(2), DMath.SQRT2.toDouble());
        assertTrue(DMath.isNumber(d(2)).toBoolean());
        assertFalse(DMath.isNumber(d("2")).toBoolean());
        assertSame(DMath.ZERO, DMath.wrap(null));

        // Negation keeps the kind of its operand: an integer gives a Long and a decimal gives a
        // Double.
        assertEquals(-3L, value(DMath.negate(d(3))));
        assertEquals(-0.5, value(DMath.negate(d(0.5))));
        assertEquals(1024.0, value(DMath.power(d(2), d(10))));
        assertEquals(1.0, value(DMath.log(DMath.E)));
        assertEquals(-1.0, value(DMath.sign(d(-4))));
        assertEquals(4.0, value(DMath.sqrt(d(16))));
        assertEquals(0.0, value(DMath.sin(DMath.ZERO)));
        assertEquals(1.0, value(DMath.cos(DMath.ZERO)));
        assertEquals(0.0, value(DMath.tan(DMath.ZERO)));
        assertEquals(Math.PI / 4, value(DMath.atan(DMath.ONE)));
        assertEquals(Math.PI / 2, value(DMath.asin(DMath.ONE)));
        assertEquals(0.0, value(DMath.acos(DMath.ONE)));
        // abs keeps the operand's kind as well: -3 gives 3L and -2.5 gives 2.5.
        assertEquals(3L, value(DMath.abs(d(-3))));
        assertEquals(2.5, value(DMath.abs(d(-2.5))));
        // The result takes the sign of the divisor: -7 - 3 * floor(-7 / 3) = -7 - 3 * (-3) = 2.
        assertEquals(2.0, value(DMath.fmod(d(-7), d(3))));
        // round returns a long, and a half rounds up, so 2.5 gives 3.
        assertEquals(3L, value(DMath.round(d(2.5))));
        assertEquals(2.0, value(DMath.floor(d(2.7))));
        assertEquals(3.0, value(DMath.ceil(d(2.1))));
        // The bound is returned with its own wrapped Integer, not converted to a long or double.
        assertEquals(10, DMath.clamp(d(15), DMath.ZERO, d(10)).toObject());
        assertEquals(0, DMath.clamp(d(-1), DMath.ZERO, d(10)).toObject());
        // 0 + (10 - 0) * 0.25 = 2.5.
        assertEquals(2.5, value(DMath.lerp(DMath.ZERO, d(10), d(0.25))));
        assertEquals(4.0, value(DMath.min(d(4), d(9))));
        assertEquals(9.0, value(DMath.max(d(4), d(9))));
        for (int i = 0; i < 20; i++) {
            // With arguments 3 and 2 each result must lie in the half-open range from 2 up to but
            // not including 3.
            double random = DMath.random(d(3), d(2)).toDouble();
            assertTrue(random >= 2 && random < 3);
        }
    }

    @Test
    void integerPairsStayLongOthersGoThroughDouble() {
        assertEquals(5L, value(DMath.add(d(2), d(3))));
        // 2^53 + 1 cannot be held exactly in a double, so this passes only because two integers
        // stay long.
        assertEquals(9007199254740993L, value(DMath.add(d(9007199254740992L), DMath.ONE)));
        assertEquals(2.5, value(DMath.add(d(2), d(0.5))));
        assertEquals(5L, value(DMath.subtract(d(7), d(2))));
        assertEquals(4.5, value(DMath.subtract(d(7), d(2.5))));
        assertEquals(12L, value(DMath.multiply(d(3), d(4))));
        assertEquals(1.5, value(DMath.multiply(d(3), d(0.5))));
        // Integer division truncates toward zero, so -7 / 2 gives -3, not -4.
        assertEquals(-3L, value(DMath.divide(d(-7), d(2))));
        assertEquals(3.5, value(DMath.divide(d(7.0), d(2))));
        // A double dividend divided by zero follows floating-point rules and gives infinity, while
        // the all-integer case below gives an error value.
        assertEquals(Double.POSITIVE_INFINITY, value(DMath.divide(d(1.0), DMath.ZERO)));
        assertTrue(DError.isError(DMath.divide(d(1), DMath.ZERO)).toBoolean());
    }
}
