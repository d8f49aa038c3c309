/*
 * Boolean logic and comparisons over Dynamic values, returning the shared TRUE and FALSE constants
 * or ImmutableDynamic wrappers of Boolean results. Every method treats a null argument as FALSE
 * before testing it. equals tries type pairs in a fixed order: two booleans, two integers, two
 * numbers, two strings, a number on one side only, and finally Object.equals. The ordering
 * comparisons only answer for two numbers and return FALSE otherwise.
 */
package ru.cymebex.util;

public final class DLogic {

    public static final Dynamic TRUE = new ImmutableDynamic(true);
    public static final Dynamic FALSE = new ImmutableDynamic(false);

    public static Dynamic isBoolean(Dynamic value) {
        if (value == null) {
            return FALSE;
        } else {
            return value.isBoolean() ? TRUE : FALSE;
        }
    }

    /**
     * Null maps to FALSE and a Dynamic passes through; a computed Boolean becomes a new
     * ImmutableDynamic each call, so callers must test results with toBoolean, not by identity
     * with TRUE or FALSE.
     */
    public static Dynamic wrap(Object obj) {
        if (obj == null) {
            return FALSE;
        } else {
            if (obj instanceof Dynamic) {
                return (Dynamic) obj;
            } else {
                return new ImmutableDynamic(obj);
            }
        }
    }

    public static Dynamic equals(Dynamic a, Dynamic b) {
        if (a == null) {
            // Because null becomes FALSE, equals(null, FALSE) is TRUE.
            a = DLogic.FALSE;
        }
        if (b == null) {
            b = DLogic.FALSE;
        }
        if (a.isBoolean() && b.isBoolean()) {
            return wrap(a.toBoolean() == b.toBoolean());
        }

        // Two integers compare through toLong. A decimal on either side compares as double below.
        if (a.isInteger() && b.isInteger()) {
            return wrap(a.toLong() == b.toLong());
        }

        if (a.isNumber() && b.isNumber()) {
            return wrap(a.toDouble() == b.toDouble());
        }

        if (a.isString() && b.isString()) {
            return wrap(a.toString().equals(b.toString()));
        }

        if (a.isNumber() || b.isNumber()) {
            return wrap(a.toDouble() == b.toDouble());
        }

        return wrap(a.toObject().equals(b.toObject()));
    }

    public static Dynamic less(Dynamic a, Dynamic b) {
        if (a == null) {
            a = DLogic.FALSE;
        }
        if (b == null) {
            b = DLogic.FALSE;
        }

        if (a.isNumber() && b.isNumber()) {
            return wrap(a.toDouble() < b.toDouble());
        }

        // Any non-numeric operand gives FALSE, so less and greaterOrEquals can both be FALSE for
        // the same pair.
        return FALSE;
    }

    public static Dynamic greater(Dynamic a, Dynamic b) {
        if (a == null) {
            a = DLogic.FALSE;
        }
        if (b == null) {
            b = DLogic.FALSE;
        }

        if (a.isNumber() && b.isNumber()) {
            return wrap(a.toDouble() > b.toDouble());
        }

        return FALSE;
    }

    public static Dynamic greaterOrEquals(Dynamic a, Dynamic b) {
        if (a == null) {
            a = DLogic.FALSE;
        }
        if (b == null) {
            b = DLogic.FALSE;
        }

        if (a.isNumber() && b.isNumber()) {
            return wrap(a.toDouble() >= b.toDouble());
        }

        return FALSE;
    }

    public static Dynamic lessOrEquals(Dynamic a, Dynamic b) {
        if (a == null) {
            a = DLogic.FALSE;
        }
        if (b == null) {
            b = DLogic.FALSE;
        }

        if (a.isNumber() && b.isNumber()) {
            return wrap(a.toDouble() <= b.toDouble());
        }

        return FALSE;
    }

    public static Dynamic not(Dynamic a) {
        if (a == null) {
            a = DLogic.FALSE;
        }

        // Negates the operand's toBoolean reading, so a null operand gives TRUE.
        return a.toBoolean() ? FALSE : TRUE;
    }

    public static Dynamic or(Dynamic a, Dynamic b) {
        if (a == null) {
            a = DLogic.FALSE;
        }
        if (b == null) {
            b = DLogic.FALSE;
        }
        // Both operands are already evaluated here; the short-circuit only skips the second
        // toBoolean call.
        return wrap(a.toBoolean() || b.toBoolean());
    }

    public static Dynamic and(Dynamic a, Dynamic b) {
        if (a == null) {
            a = DLogic.FALSE;
        }
        if (b == null) {
            b = DLogic.FALSE;
        }
        return wrap(a.toBoolean() && b.toBoolean());
    }
}
