/*
 * Tests the Dynamic value types: MutableDynamic, which can change, and ImmutableDynamic, which
 * cannot. It covers the kind queries, the conversions, and arithmetic that returns new values. It
 * also checks that increment and decrement change a MutableDynamic in place and that every change
 * throws on an ImmutableDynamic. Its equality cases show that equals and hashCode compare by class
 * and value, and that isEquals compares loosely, across number kinds, text and null.
 */
package ru.cymebex.util;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class DynamicTest {

    @Test
    void createsAsksKindAndConverts() {
        Dynamic integer = new MutableDynamic(42);
        Dynamic decimal = new ImmutableDynamic(2.75);
        Dynamic text = Dynamic.wrap("17");
        // The no-argument constructor holds null, reported as type Void and shown as empty text.
        Dynamic empty = new MutableDynamic();

        // Wrapping an existing Dynamic is expected to return the same instance, not a copy.
        assertSame(integer, Dynamic.wrap(integer));
        assertTrue(integer.isInteger() && integer.isNumber() && !integer.isFloat());
        assertTrue(decimal.isFloat() && !decimal.isInteger());
        assertTrue(text.isString() && !text.isNumber() && text.instanceOf(CharSequence.class));
        assertTrue(Dynamic.wrap(true).isBoolean());
        assertTrue(empty.isNull());
        assertEquals(Void.class, empty.getWrappedType());
        assertEquals(Double.class, decimal.getWrappedType());

        // Converting 2.75 to an integer kind truncates it to 2.
        assertEquals(2L, decimal.toLong());
        assertEquals(2, decimal.toInt());
        // Numeric text converts to number kinds, so "17" becomes the short 17 and the float 17.
        assertEquals((short) 17, text.toShort());
        assertEquals(17f, text.toFloat());
        assertEquals(42.0, integer.toDouble());
        assertTrue(integer.toBoolean());
        assertEquals("2.75", decimal.toString());
        assertEquals("", empty.toString());
        assertEquals(42, integer.toObject());
        assertEquals("17", text.to(String.class));
        assertEquals("42", integer.to(String.class));
        assertEquals(2, decimal.to(Integer.class));
    }

    @Test
    void mutableChangesInPlaceAndReturnsTheRightValue() {
        Dynamic value = new MutableDynamic(5);

        // increment changes the value in place and returns the new value as a double: 5 + 1 = 6.0.
        assertEquals(6.0, value.increment(DMath.ONE).toObject());
        // Then 6.0 - 2 = 4.0, and the stored value is now 4.0.
        assertEquals(4.0, value.decrement(Dynamic.wrap(2)).toObject());
        assertEquals(4.0, value.toObject());
        // pre-forms return the original value
        assertEquals(4.0, value.preincrement(DMath.ONE).toObject());
        assertEquals(5.0, value.predecrement(DMath.ONE).toObject());
        assertEquals(4.0, value.toObject());

        value.set("text");
        assertTrue(value.isString());
    }

    @Test
    void immutableRefusesEveryChange() {
        Dynamic value = new ImmutableDynamic(5);

        // Every setter and increment form throws, and the final check confirms that the stored 5
        // is unchanged.
        assertThrows(RuntimeException.class, () -> value.set(1));
        assertThrows(RuntimeException.class, () -> value.set("text"));
        assertThrows(RuntimeException.class, () -> value.increment(DMath.ONE));
        assertThrows(RuntimeException.class, () -> value.decrement(DMath.ONE));
        assertThrows(RuntimeException.class, () -> value.preincrement(DMath.ONE));
        assertThrows(RuntimeException.class, () -> value.predecrement(DMath.ONE));
        assertEquals(5, value.toObject());
    }

    @Test
    void arithmeticAndComparison() {
        Dynamic seven = new MutableDynamic(7);
        Dynamic two = Dynamic.wrap(2);

        // Arithmetic returns a new double value and leaves seven unchanged, which is why each
        // later line still starts from 7.
        assertEquals(9.0, seven.add(two).toObject());
        assertEquals(5.0, seven.subtract(two).toObject());
        assertEquals(14.0, seven.multiply(two).toObject());
        assertEquals(3.5, seven.divide(two).toObject());
        // Division by zero gives infinity, as in floating-point arithmetic.
        assertEquals(Double.POSITIVE_INFINITY, seven.divide(DMath.ZERO).toObject());
        // A null operand acts as zero, so 7 + null gives 7.0.
        assertEquals(7.0, seven.add(null).toObject());

        assertTrue(two.isLessThan(seven) && seven.isMoreThan(two));
        assertTrue(two.isLessOrEquals(two) && seven.isMoreOrEquals(seven));
        assertFalse(seven.isLessOrEquals(two) || two.isMoreOrEquals(seven));
        assertTrue(seven.isMoreThan(null));

        // equals compares wrapped values numerically, so 3 equals 3.0.
        assertEquals(new MutableDynamic(3), new MutableDynamic(3.0));
        assertEquals(new MutableDynamic("a").hashCode(), new MutableDynamic("a").hashCode());
        assertNotEquals(new MutableDynamic(3), new MutableDynamic(4));
        // Equal values held in different Dynamic classes are not equal.
        assertNotEquals(new MutableDynamic(3), new ImmutableDynamic(3));
    }

    @Test
    void isEqualsComparesTheArgumentsValue() {
        assertTrue(new MutableDynamic(false).isEquals(new MutableDynamic(false)));
        assertFalse(new MutableDynamic(true).isEquals(new MutableDynamic(false)));
        assertTrue(Dynamic.wrap(3).isEquals(Dynamic.wrap(3.0)));
        // Loose equality treats the text "5" as the number 5.
        assertTrue(Dynamic.wrap(5).isEquals(Dynamic.wrap("5")));
        assertFalse(Dynamic.wrap(5).isEquals(null));
        // An empty value is expected to equal a null argument, while 5 does not.
        assertTrue(new MutableDynamic().isEquals(null));
    }
}
