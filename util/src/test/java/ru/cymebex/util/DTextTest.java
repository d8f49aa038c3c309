/*
 * Tests DText's string helpers on Dynamic text. The cases cover the case-sensitive search and case
 * changes, trimming, counting and positions, and substring with negative indices and invalid
 * ranges. They also check that replace treats its arguments as literal text and that titlecase
 * starts a new word after any whitespace character.
 */
package ru.cymebex.util;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class DTextTest {

    private static Dynamic d(Object value) {
        return Dynamic.wrap(value);
    }

    @Test
    void textHelpers() {
        Dynamic text = d("  Hello World  ");

        assertTrue(DText.isString(text).toBoolean());
        assertFalse(DText.isString(d(5)).toBoolean());
        assertTrue(DText.contains(text, d("World")).toBoolean());
        assertFalse(DText.contains(text, d("world")).toBoolean());
        // The two leading and two trailing spaces count, giving 15, and the length comes back as
        // an Integer.
        assertEquals(15, DText.length(text).toObject());
        assertEquals("  hello world  ", DText.lowercase(text).toString());
        assertEquals("  HELLO WORLD  ", DText.uppercase(text).toString());
        assertEquals("Hello World", DText.trim(text).toString());
        assertEquals("Hello World  ", DText.trimLeft(text).toString());
        assertEquals("  Hello World", DText.trimRight(text).toString());
        assertEquals("cba", DText.reverse(d("abc")).toString());
        // Matches do not overlap: "aaaa" holds "aa" twice, not three times, and an empty pattern
        // counts as zero matches.
        assertEquals(2, DText.substringCount(d("aaaa"), d("aa")).toInt());
        assertEquals(0, DText.substringCount(d("aaaa"), d("")).toInt());
        assertEquals(1, DText.indexOf(d("abcabc"), d("bc")).toInt());
        assertEquals(4, DText.lastIndexOf(d("abcabc"), d("bc")).toInt());
        // Null text is expected to give -1 rather than an error.
        assertEquals(-1, DText.indexOf(null, d("bc")).toInt());
    }

    @Test
    void substringCountsNegativeIndicesFromTheEndAndReportsBadOnes() {
        Dynamic hello = d("hello");

        // The end index is exclusive, so 1 to 3 gives the characters at 1 and 2.
        assertEquals("el", DText.substring(hello, d(1), d(3)).toString());
        // On the five-letter "hello", -3 maps to 2 and -1 maps to 4, which selects "ll".
        assertEquals("ll", DText.substring(hello, d(-3), d(-1)).toString());
        // An end beyond the length gives an error value, as does a start after the end.
        assertTrue(DError.isError(DText.substring(hello, d(2), d(10))).toBoolean());
        assertTrue(DError.isError(DText.substring(hello, d(3), d(1))).toBoolean());
        assertTrue(DError.isError(DText.contains(d(5), d("5"))).toBoolean());
    }

    @Test
    void replaceTakesBothArgumentsAsLiteralText() {
        // "$5" is inserted as written, not read as a regex group reference.
        assertEquals("price $5.", DText.replace(d("price X."), d("X"), d("$5")).toString());
        // The dot matches only a literal dot, and the backslash replacement is inserted as one
        // character.
        assertEquals("a\\b\\c", DText.replace(d("a.b.c"), d("."), d("\\")).toString());
    }

    @Test
    void titlecaseStartsAWordAfterAnyWhitespace() {
        // Letters after the first in each word are lowercased, so "wORLD" becomes "World".
        assertEquals("Hello\nWorld\tFoo Bar", DText.titlecase(d("hello\nwORLD\tfoo bAR")).toString());
    }
}
