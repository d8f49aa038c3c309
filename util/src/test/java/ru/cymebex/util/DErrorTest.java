/*
 * Checks that DError builds error values that carry a message. It covers how isError and
 * getMessage treat errors, plain values and null, and how wrap handles text, exceptions, null,
 * existing errors and non-error values.
 */
package ru.cymebex.util;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class DErrorTest {

    @Test
    void errorValues() {
        Dynamic error = DError.create(Dynamic.wrap("boom"));

        assertTrue(DError.isError(error).toBoolean());
        assertEquals("boom", DError.getMessage(error).toString());
        assertFalse(DError.isError(Dynamic.wrap(1)).toBoolean());
        assertFalse(DError.isError(null).toBoolean());
        // A value that is not an error is expected to yield an empty message rather than an error.
        assertEquals("", DError.getMessage(Dynamic.wrap(1)).toString());

        assertEquals("bad", DError.getMessage(DError.wrap("bad")).toString());
        assertEquals("state", DError.getMessage(DError.wrap(new IllegalStateException("state"))).toString());
        // Wrapping null is expected to return the shared COMMON_ERROR instance itself.
        assertSame(DError.COMMON_ERROR, DError.wrap(null));
        assertSame(error, DError.wrap(error));
        // Wrapping a number is expected to produce an ordinary value rather than an error.
        assertFalse(DError.isError(DError.wrap(5)).toBoolean());
    }
}
