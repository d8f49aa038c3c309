/*
 * Exercises DList on one list that the calls change in place, so each assertion depends on the
 * adds and removes before it. A second test shows that bad indices and non-list receivers give
 * error values, -1 or 0, and do not throw.
 */
package ru.cymebex.util;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class DListTest {

    private static Dynamic d(Object value) {
        return Dynamic.wrap(value);
    }

    private static boolean isError(Dynamic value) {
        return DError.isError(value).toBoolean();
    }

    @Test
    void listHelpers() {
        Dynamic list = DList.create(new Object[]{1, "two", 3.5});

        assertTrue(DList.isList(list).toBoolean());
        assertFalse(DList.isList(d("x")).toBoolean());
        assertEquals(3, DList.length(list).toInt());
        assertEquals("two", DList.get(list, d(1)).toString());
        // Negative indices count from the end, so -1 selects the last element, 3.5.
        assertEquals(3.5, DList.get(list, d(-1)).toObject());

        DList.add(list, d(1.0));
        assertEquals(4, DList.length(list).toInt());
        assertEquals(0, DList.indexOf(list, d(1)).toInt());
        // The 1.0 added above counts as equal to 1, so the last match is at index 3 while the
        // first is at 0.
        assertEquals(3, DList.lastIndexOf(list, d(1)).toInt());
        assertEquals(-1, DList.indexOf(list, d("three")).toInt());
        assertTrue(DList.contains(list, d("two")).toBoolean());
        assertFalse(DList.contains(list, d("three")).toBoolean());

        // remove returns the element it took out: first 1 from the front, then 1.0 from the end.
        assertEquals(1, DList.remove(list, d(0)).toObject());
        assertEquals(1.0, DList.remove(list, d(-1)).toObject());
        assertEquals(2, DList.length(list).toInt());
    }

    @Test
    void badIndicesAndNonListsGiveErrorValues() {
        Dynamic list = DList.create(new Object[]{1, 2, 3});
        Dynamic text = d("x");

        assertTrue(isError(DList.get(list, d(3))));
        // For three elements the valid negative indices run from -1 to -3, so -4 is out of range.
        assertTrue(isError(DList.get(list, d(-4))));
        assertTrue(isError(DList.remove(list, d(9))));
        assertTrue(isError(DList.get(text, DMath.ZERO)));
        assertTrue(isError(DList.remove(text, DMath.ZERO)));
        assertTrue(isError(DList.contains(text, DMath.ZERO)));
        // A null list is expected to give the shared COMMON_ERROR instance.
        assertSame(DError.COMMON_ERROR, DList.get(null, DMath.ZERO));
        assertEquals(-1, DList.indexOf(text, text).toInt());
        assertEquals(-1, DList.lastIndexOf(text, text).toInt());
        assertEquals(0, DList.length(text).toInt());
        // Adding to a non-list is expected to do nothing and not throw; the check below confirms
        // that the real list still has three elements.
        DList.add(text, DMath.ONE);
        assertEquals(3, DList.length(list).toInt());
    }
}
