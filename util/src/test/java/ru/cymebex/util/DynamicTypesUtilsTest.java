/*
 * Tests DynamicTypesUtils's type predicates and its lenient converters. Unparseable or wrong-kind
 * input is expected to give 0, false or empty text instead of an error. It also covers exact long
 * comparison, loose equality across numbers, text, booleans and null, reflective method invocation
 * that returns null on any failure, and castTo, which throws only when no converter applies.
 */
package ru.cymebex.util;

import java.util.List;

import org.junit.jupiter.api.Test;

import ru.cymebex.util.DynamicTypesUtils.ComparisionType;

import static org.junit.jupiter.api.Assertions.*;
import static ru.cymebex.util.DynamicTypesUtils.*;

class DynamicTypesUtilsTest {

    @Test
    void typeChecksAndLenientConversions() {
        assertTrue(isBooleanType(boolean.class) && isIntegerType(long.class) && isDecimalType(Float.class));
        assertFalse(isIntegerType(double.class));
        assertTrue(isInteger((short) 1) && isDecimal(2f) && isNumber(3) && isBoolean(true));
        assertFalse(isNumber("3") || isBoolean("true"));
        assertTrue(isNumericString("1.5") && isIntegerString("-12"));
        assertFalse(isNumericString("abc") || isIntegerString("1.5"));

        // Decimals are truncated toward zero, so -2.9 becomes -2.
        assertEquals(-2L, DynamicTypesUtils.toLong(-2.9));
        // "2.5" is not integer text, so toLong gives 0 instead of parsing it.
        assertEquals(0L, DynamicTypesUtils.toLong("2.5"));
        // Narrowing keeps the low 32 bits: 4294967297 is 2^32 + 1, which gives 1.
        assertEquals(1, toInt(4294967297L));
        assertEquals(0, toInt("x"));
        // Likewise 65537 is 2^16 + 1, so its short value is 1.
        assertEquals((short) 1, toShort(65537));
        assertEquals(0f, toFloat("x"));
        assertEquals(1.5, toDouble("1.5"));
        assertEquals(0.0, toDouble(null));
        // Negative numbers count as false, while the text "0" counts as true.
        assertFalse(toBoolean(-1));
        assertTrue(toBoolean("0"));
        // "FALSE" in any case, blank text, an empty collection and null all count as false; the
        // plain object below counts as true.
        assertFalse(toBoolean("FALSE") || toBoolean(" ") || toBoolean(List.of()) || toBoolean(null));
        assertTrue(toBoolean(new Object()));
        assertEquals("", DynamicTypesUtils.toString(null));
    }

    @Test
    void compareNumberAndLooseEquals() {
        // Two longs are compared exactly, so 2^53 + 1 is greater than 2^53 even though both become
        // the same double.
        assertTrue(compareNumber(9007199254740993L, 9007199254740992L, ComparisionType.MORE));
        assertTrue(compareNumber(1, 1.5, ComparisionType.LESS));
        assertTrue(compareNumber(2, 2.0, ComparisionType.EQUALS));
        assertTrue(compareNumber(2, 2.0, ComparisionType.LESS_OR_EQUALS));
        assertFalse(compareNumber(1, 1.5, ComparisionType.MORE_OR_EQUALS));

        assertTrue(DynamicTypesUtils.equals(1, 1L));
        assertTrue(DynamicTypesUtils.equals(1, 1.0));
        assertFalse(DynamicTypesUtils.equals(1, 1.5));
        assertTrue(DynamicTypesUtils.equals(5, "5"));
        // Null is expected to equal empty text, matching toString(null) giving "".
        assertTrue(DynamicTypesUtils.equals(null, ""));
        assertTrue(DynamicTypesUtils.equals(true, "true"));
        assertFalse(DynamicTypesUtils.equals("a", "b"));
    }

    @Test
    void invokeMethodMatchesTheWholeSignature() {
        assertEquals("ello", invokeMethod("hello", "substring", new Class<?>[]{int.class}, new Object[]{1}));
        assertEquals("el", invokeMethod("hello", "substring", new Class<?>[]{int.class, int.class}, new Object[]{1, 3}));
        // Each null result marks a failed call: a missing method, a parameter list that matches no
        // method, a call that throws (substring(9) on five letters), or a null target.
        assertNull(invokeMethod("hello", "missing", new Class<?>[0], new Object[0]));
        assertNull(invokeMethod("hello", "substring", new Class<?>[]{long.class}, new Object[]{1L}));
        assertNull(invokeMethod("hello", "substring", new Class<?>[]{int.class}, new Object[]{9}));
        assertNull(invokeMethod(null, "toString", new Class<?>[0], new Object[0]));
    }

    @Test
    void castToUsesLenientConvertersOrThrows() {
        assertEquals(12, castTo("12", int.class));
        // Null converts to 0 for a number type but stays null for String.
        assertEquals(0L, castTo(null, Long.class));
        assertEquals(true, castTo(1, Boolean.class));
        assertEquals(2.5f, castTo(2.5, float.class));
        assertEquals("5", castTo(5, String.class));
        assertEquals(Comparision.LESS, castTo("LESS", Comparision.class));
        assertNull(castTo(null, String.class));
        // Enum names are case-sensitive here too, and a target such as List with no converter
        // throws.
        assertThrows(RuntimeException.class, () -> castTo("less", Comparision.class));
        assertThrows(RuntimeException.class, () -> castTo(5, List.class));
    }
}
