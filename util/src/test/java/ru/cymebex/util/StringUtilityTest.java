/*
 * Tests StringUtility's concat, split and join. split takes a literal separator and drops trailing
 * empty pieces, and both split and join convert non-text arguments with their text forms. Null
 * arguments and a non-iterable join source are refused with IllegalArgumentException.
 */
package ru.cymebex.util;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;
import static ru.cymebex.util.StringUtility.*;

class StringUtilityTest {

    @Test
    void concatSplitAndJoin() {
        // Null is joined as the text "null".
        assertEquals("a1null", concat("a", 1, null));
        // The dot is taken literally, not as a regex.
        assertEquals(List.of("a", "b", "c"), split("a.b.c", "."));
        // Trailing empty pieces are dropped, so "a,b,," gives only two parts.
        assertEquals(List.of("a", "b"), split("a,b,,", ","));
        assertEquals(List.of("1", "2"), split(1.2, '.'));
        assertEquals("1-2", join(List.of(1, 2), "-"));
        // A nested int array is written with ", " between its elements, while "; " separates the
        // outer elements, and null becomes "null".
        assertEquals("1, 2; null", join(Arrays.asList(new int[]{1, 2}, null), "; "));
    }

    @Test
    void nullOrNonIterableArgumentsAreRefused() {
        assertThrows(IllegalArgumentException.class, () -> split(null, ","));
        assertThrows(IllegalArgumentException.class, () -> split("a", null));
        assertThrows(IllegalArgumentException.class, () -> join(null, ","));
        // Text is not accepted as an iterable source, so join refuses "abc".
        assertThrows(IllegalArgumentException.class, () -> join("abc", ","));
        assertThrows(IllegalArgumentException.class, () -> join(List.of(), null));
    }
}
