/*
 * Applies logic, comparison and arithmetic to untyped values by converting them with
 * CastUtility.cast. Boolean operations parse each value's text, so anything other than true (in
 * any case) counts as false. Numeric operations use long arithmetic when both operands are integer
 * types, Character included, and double arithmetic otherwise, which also covers numeric strings
 * and mixed operands. Null operands are rejected with IllegalArgumentException by the shared
 * checkArguments guard.
 */
package ru.cymebex.util;

import java.util.Arrays;
import java.util.Objects;

import static ru.cymebex.util.CastUtility.cast;
import static ru.cymebex.util.CastUtility.isIntegerType;

public class MathUtility {

    /**
     * Library utility must have private constructor
     * Do not make public or protected!
     */
    private MathUtility() {
    }

    public static boolean negate(Object a) {

        // null gives false rather than throwing. Otherwise the text is parsed, so Boolean.FALSE,
        // "no" and 0 all yield true.
        return a != null && Boolean.FALSE.equals(CastUtility.cast(a, boolean.class));
    }

    public static boolean and(Object a, Object b) {

        checkArguments(a, b);

        // Both operands are converted before they are combined, and this conversion never throws.
        // So and(1, true) is false, because 1 parses as false.
        Boolean logicA = cast(a, boolean.class);

        Boolean logicB = cast(b, boolean.class);

        return logicA && logicB;
    }

    public static boolean or(Object a, Object b) {

        checkArguments(a, b);

        Boolean logicA = cast(a, boolean.class);

        Boolean logicB = cast(b, boolean.class);

        return logicA || logicB;
    }

    public static boolean any(Object... args) {

        // An empty or null argument array is rejected in the same way as a null element, so any
        // and all never return a vacuous result.
        if (args == null || args.length == 0 || Arrays.stream(args).anyMatch(Objects::isNull)) {

            throw new IllegalArgumentException("One of parameters is null");
        }

        return Arrays.stream(args).anyMatch(o -> cast(o, boolean.class));
    }

    public static boolean all(Object... args) {

        if (args == null || args.length == 0 || Arrays.stream(args).anyMatch(Objects::isNull)) {

            throw new IllegalArgumentException("One of parameters is null");
        }

        return Arrays.stream(args).allMatch(o -> cast(o, boolean.class));
    }

    public static boolean compare(Object a, Object b, Comparision comparision) {

        // On the integer path, compare(3, 'A') compares 3 with 65. Any other pair, such as 10 and
        // "9" or 1 and 1.5, is compared as doubles, where NaN makes every case false except
        // NOT_EQUAL.
        if (isResultOfOperationIsShouldBeAnInteger(a, b)) {

            long intA = cast(a, Long.class);

            long intB = cast(b, Long.class);

            switch (comparision) {

                case LESS: return intA < intB;
                case EQUAL: return intA == intB;
                case GREATER: return intA > intB;
                case GREATER_EQUAL: return intA >= intB;
                case LESS_EQUAL: return intA <= intB;
                case NOT_EQUAL: return intA != intB;
                default: break;
            }
        }
        else {

            double decimalA = cast(a, Double.class);

            double decimalB = cast(b, Double.class);

            switch (comparision) {

                case LESS: return decimalA < decimalB;
                case EQUAL: return decimalA == decimalB;
                case GREATER: return decimalA > decimalB;
                case GREATER_EQUAL: return decimalA >= decimalB;
                case LESS_EQUAL: return decimalA <= decimalB;
                case NOT_EQUAL: return decimalA != decimalB;
                default: break;
            }
        }

        throw new UnsupportedOperationException("Unable to compare " + a + " to " + b + " by operation " + comparision);
    }

    public static Number sum(Object a, Object b) {

        if (isResultOfOperationIsShouldBeAnInteger(a, b)) {

            Long intA = cast(a, Long.class);

            Long intB = cast(b, Long.class);

            // Long arithmetic wraps silently on overflow, e.g. Long.MAX_VALUE plus 1 gives
            // Long.MIN_VALUE. The result is a Long here and a Double below, so sum(1, "2") returns
            // 3.0.
            return intA + intB;
        }

        Double decimalA = cast(a, Double.class);

        Double decimalB = cast(b, Double.class);

        return decimalA + decimalB;
    }

    public static Number subtract(Object a, Object b) {

        if (isResultOfOperationIsShouldBeAnInteger(a, b)) {

            Long intA = cast(a, Long.class);

            Long intB = cast(b, Long.class);

            return intA - intB;
        }

        Double decimalA = cast(a, Double.class);

        Double decimalB = cast(b, Double.class);

        return decimalA - decimalB;
    }

    public static Number multiply(Object a, Object b) {

        if (isResultOfOperationIsShouldBeAnInteger(a, b)) {

            Long intA = cast(a, Long.class);

            Long intB = cast(b, Long.class);

            return intA * intB;
        }

        Double decimalA = cast(a, Double.class);

        Double decimalB = cast(b, Double.class);

        return decimalA * decimalB;
    }

    public static Number divide(Object a, Object b) {

        if (isResultOfOperationIsShouldBeAnInteger(a, b)) {

            Long intA = cast(a, Long.class);

            Long intB = cast(b, Long.class);

            // Integer division truncates toward zero (7 / 2 gives 3) and throws
            // ArithmeticException for a zero divisor. The double path returns 3.5 for 7 and 2.0,
            // and Infinity or NaN for a zero divisor.
            return intA / intB;
        }

        Double decimalA = cast(a, Double.class);

        Double decimalB = cast(b, Double.class);

        return decimalA / decimalB;
    }

    private static void checkArguments(Object a, Object b) {

        if (a == null || b == null) {

            throw new IllegalArgumentException("Both arguments can't be null");
        }
    }

    private static boolean isResultOfOperationIsShouldBeAnInteger(Object a, Object b) {

        // The null check runs before any getClass call, and this is how every comparison and
        // arithmetic method gets its null rejection.
        checkArguments(a, b);

        return isIntegerType(a.getClass()) && isIntegerType(b.getClass());
    }
}
