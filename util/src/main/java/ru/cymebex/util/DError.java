/*
 * Represents errors as Dynamic values wrapping a Throwable: create and wrap build RuntimeException
 * wrappers from a message, isError tests for a Throwable, and getMessage reads its message back.
 * Any input that is not an error yields an empty-string message.
 */
package ru.cymebex.util;

public final class DError {

    public static final Dynamic COMMON_ERROR = new ImmutableDynamic(new RuntimeException());

    public static Dynamic isError(Dynamic value) {
        if (value == null) {
            return DLogic.FALSE;
        } else {
            return value.toObject() instanceof Throwable ? DLogic.TRUE : DLogic.FALSE;
        }
    }

    public static Dynamic create(Dynamic message) {
        return new ImmutableDynamic(new RuntimeException(message == null ? "" : message.toString()));
    }

    public static Dynamic getMessage(Dynamic message) {
        return new ImmutableDynamic(isError(message).toBoolean() ? message.to(Throwable.class).getMessage() : "");
    }

    /**
     * A null input returns the shared COMMON_ERROR, an existing Dynamic passes through unchanged,
     * and any other non-String object is wrapped as is.
     */
    public static Dynamic wrap(Object obj) {
        if (obj == null) {
            return COMMON_ERROR;
        }
        if (obj instanceof Dynamic) {
            return (Dynamic) obj;
        } else if(obj instanceof String) {
            return new ImmutableDynamic(new RuntimeException(obj.toString()));
        } else {
            return new ImmutableDynamic(obj);
        }
    }
}
