/*
 * Tests CastUtility's type predicates and its cast method. They cover primitive and boxed type
 * recognition, and conversions between numbers, text, booleans and enums. They also check how
 * arrays, iterables and maps are flattened into text, and which requests throw ClassCastException.
 */
package ru.cymebex.util;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;
import static ru.cymebex.util.CastUtility.*;

class CastUtilityTest {

    @Test
    void typeChecks() {
        assertTrue(isBooleanType(Boolean.class) && isIntegerType(char.class) && isDecimalType(double.class));
        assertTrue(isNumberType(Byte.class) && isBasic(int.class) && isBasic(Float.class));
        // A null type is expected to count as non-boolean rather than throw.
        assertFalse(isNumberType(String.class) || isBasic(String.class) || isBooleanType(null));
        assertEquals(Integer.class, getBoxedType(int.class));
        assertEquals(Character.class, getBoxedType(char.class));
        assertEquals(String.class, getBoxedType(String.class));
    }

    @Test
    void castConvertsNumbersBooleansAndEnums() {
        // The text is parsed as a decimal and then truncated, so "12.7" becomes 12.
        assertEquals(12, cast("12.7", int.class));
        assertEquals(2L, cast(2.9, Long.class));
        assertEquals(65, cast('A', Integer.class));
        // Narrowing wraps around: 300 minus 256 gives 44.
        assertEquals((byte) 44, cast(300, byte.class));
        assertEquals('a', cast(97, char.class));
        assertEquals(1.5, cast("1.5", double.class));
        assertEquals(3f, cast(3, Float.class));
        assertEquals(true, cast("TRUE", boolean.class));
        // Only a case-insensitive "true" gives true; "yes" gives false.
        assertEquals(false, cast("yes", Boolean.class));
        assertEquals(Comparision.GREATER, cast("GREATER", Comparision.class));
        // Null becomes the four-letter text "null" when the target is String, but stays null for a
        // boxed number type.
        assertEquals("null", cast(null, String.class));
        assertNull(cast(null, Integer.class));
        List<Integer> list = List.of(1);
        assertSame(list, cast(list, Object.class));
    }

    @Test
    void castToTextJoinsArraysIterablesAndMaps() {
        // Nested arrays, primitive ones included, are flattened into one comma-separated run: 1, 2
        // and then 3.
        assertEquals("1, 2, 3", cast(new Object[]{new int[]{1, 2}, new Object[]{3}}, String.class));
        assertEquals("", cast(new int[0], String.class));
        assertEquals("a, null", cast(Arrays.asList("a", null), String.class));
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("a", 1);
        map.put("b", List.of(2, 3));
        // Each map entry is written as key = value, and a list value is flattened into the same
        // run, giving "b = 2, 3".
        assertEquals("a = 1, b = 2, 3", cast(map, String.class));
    }

    @Test
    void castThrowsWhereNoCastApplies() {
        // Enum names are matched case-sensitively, so "less" finds no constant.
        assertThrows(ClassCastException.class, () -> cast("less", Comparision.class));
        assertThrows(ClassCastException.class, () -> cast("abc", int.class));
        assertThrows(ClassCastException.class, () -> cast("abc", double.class));
        // Booleans are not turned into numbers by cast.
        assertThrows(ClassCastException.class, () -> cast(true, long.class));
        assertThrows(ClassCastException.class, () -> cast(5, List.class));
    }
}
