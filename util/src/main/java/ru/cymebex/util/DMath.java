package ru.cymebex.util;

public final class DMath {
    public static final Dynamic ONE = new ImmutableDynamic(1);
    public static final Dynamic ZERO = new ImmutableDynamic(0);
    public static final Dynamic E = new ImmutableDynamic(Math.E);
    public static final Dynamic PI = new ImmutableDynamic(Math.PI);
    public static final Dynamic DEG2RAD = new ImmutableDynamic(Math.PI / 180d);
    public static final Dynamic RAD2DEG = new ImmutableDynamic(180d / Math.PI);
    public static final Dynamic LN10 = new ImmutableDynamic(Math.log(10));
    public static final Dynamic GOLDEN_RATIO = new ImmutableDynamic((1d + Math.sqrt(5)) / 2d);
    public static final Dynamic SQRT2 = new ImmutableDynamic(Math.sqrt(2));
    public static final Dynamic SQRT1_2 = new ImmutableDynamic(Math.sqrt(0.5));
    public static final Dynamic INFINITY = new ImmutableDynamic(Double.POSITIVE_INFINITY);

    /**
     * Throws even when invoked by reflection, so the class only serves its static members.
     */
    private DMath() {
        throw new IllegalStateException();
    }

    public static Dynamic isNumber(Dynamic value) {
        if (value == null) {
            return DLogic.FALSE;
        } else {
            return value.isNumber() ? DLogic.TRUE : DLogic.FALSE;
        }
    }

    /**
     * Null maps to ZERO here, whereas DLogic.wrap maps it to FALSE.
     */
    public static Dynamic wrap(Object obj) {
        if (obj == null) {
            return ZERO;
        } else {
            if (obj instanceof Dynamic) {
                return (Dynamic) obj;
            } else {
                return new ImmutableDynamic(obj);
            }
        }
    }

    public static Dynamic negate(Dynamic a) {
        if (a == null) {
            a = ZERO;
        }

        // An integer input keeps the long type (3 gives -3L); anything else becomes a negated
        // double.
        if (a.isInteger()) {
            return new MutableDynamic(-a.toLong());
        } else {
            return new MutableDynamic(-a.toDouble());
        }
    }

    public static Dynamic add(Dynamic a, Dynamic b) {
        if (a == null) {
            a = ZERO;
        }
        if (b == null) {
            b = ZERO;

        }

        // Long arithmetic wraps around on overflow: Long.MAX_VALUE + 1 gives Long.MIN_VALUE.
        if (a.isInteger() && b.isInteger()) {
            return new MutableDynamic(a.toLong() + b.toLong());
        } else {
            return new MutableDynamic(a.toDouble() + b.toDouble());
        }
    }

    public static Dynamic subtract(Dynamic a, Dynamic b) {
        if (a == null) {
            a = ZERO;
        }
        if (b == null) {
            b = ZERO;

        }

        if (a.isInteger() && b.isInteger()) {
            return new MutableDynamic(a.toLong() - b.toLong());
        } else {
            return new MutableDynamic(a.toDouble() - b.toDouble());
        }
    }


    public static Dynamic divide(Dynamic a, Dynamic b) {
        if (a == null) {
            a = ZERO;
        }
        if (b == null) {
            b = ZERO;

        }

        try {
            // Integer division truncates (7 / 2 gives 3) and throws ArithmeticException on a zero
            // divisor, which the catch turns into an error; the double path gives Infinity or NaN
            // instead.
            if (a.isInteger() && b.isInteger()) {
                return new MutableDynamic(a.toLong() / b.toLong());
            } else {
                return new MutableDynamic(a.toDouble() / b.toDouble());
            }
        } catch (Throwable t) {
            return DError.wrap(t);
        }
    }

    public static Dynamic multiply(Dynamic a, Dynamic b) {
        if (a == null) {
            a = ZERO;
        }
        if (b == null) {
            b = ZERO;

        }

        if (a.isInteger() && b.isInteger()) {
            return new MutableDynamic(a.toLong() * b.toLong());
        } else {
            return new MutableDynamic(a.toDouble() * b.toDouble());
        }
    }

    public static Dynamic power(Dynamic a, Dynamic b) {
        if (a == null) {
            a = ZERO;
        }
        if (b == null) {
            b = ZERO;

        }
        // Always double: power(2, 3) gives 8.0, and power(0, 0) gives 1.0.
        return new MutableDynamic(Math.pow(a.toDouble(), b.toDouble()));
    }


    public static Dynamic log(Dynamic a) {
        if (a == null) {
            a = ZERO;
        }
        // Natural logarithm: 0 (including a null argument) gives -Infinity and negative input
        // gives NaN.
        return new MutableDynamic(Math.log(a.toDouble()));
    }

    public static Dynamic sign(Dynamic a) {
        if (a == null) {
            a = ZERO;
        }
        // Returns -1.0, 0.0 or 1.0 as a double, not an integer.
        return new MutableDynamic(Math.signum(a.toDouble()));
    }


    public static Dynamic sqrt(Dynamic a) {
        if (a == null) {
            a = ZERO;
        }
        return new MutableDynamic(Math.sqrt(a.toDouble()));
    }

    public static Dynamic sin(Dynamic a) {
        if (a == null) {
            a = ZERO;
        }
        return new MutableDynamic(Math.sin(a.toDouble()));
    }

    public static Dynamic cos(Dynamic a) {
        if (a == null) {
            a = ZERO;
        }
        return new MutableDynamic(Math.cos(a.toDouble()));
    }

    public static Dynamic tan(Dynamic a) {
        if (a == null) {
            a = ZERO;
        }
        return new MutableDynamic(Math.tan(a.toDouble()));
    }

    public static Dynamic atan(Dynamic a) {
        if (a == null) {
            a = ZERO;
        }
        return new MutableDynamic(Math.atan(a.toDouble()));
    }

    public static Dynamic asin(Dynamic a) {
        if (a == null) {
            a = ZERO;
        }
        // asin and acos give NaN for input outside the range -1 to 1.
        return new MutableDynamic(Math.asin(a.toDouble()));
    }

    public static Dynamic acos(Dynamic a) {
        if (a == null) {
            a = ZERO;
        }
        return new MutableDynamic(Math.acos(a.toDouble()));
    }

    public static Dynamic abs(Dynamic a) {
        if (a == null) {
            a = ZERO;
        }
        if (a.isInteger()) {
            // Math.abs on Long.MIN_VALUE returns Long.MIN_VALUE itself.
            return new MutableDynamic(Math.abs(a.toLong()));
        } else {
            return new MutableDynamic(Math.abs(a.toDouble()));
        }
    }

    public static Dynamic fmod(Dynamic a, Dynamic b) {
        if (a == null) {
            a = ZERO;
        }
        if (b == null) {
            b = ZERO;

        }
        // Floored modulo, so the result takes the divisor's sign: a = -7, b = 3 gives -7 - 3 *
        // floor(-2.33) = -7 + 9 = 2, where Java's % gives -1. A zero divisor gives NaN.
        return new MutableDynamic(a.toDouble() - b.toDouble() * Math.floor(a.toDouble() / b.toDouble()));
    }


    public static Dynamic round(Dynamic a) {
        if (a == null) {
            a = ZERO;
        }
        // Math.round on a double returns a long and rounds halves upward: 2.5 gives 3 and -2.5
        // gives -2.
        return new MutableDynamic(Math.round(a.toDouble()));
    }

    public static Dynamic floor(Dynamic a) {
        if (a == null) {
            a = ZERO;
        }
        return new MutableDynamic(Math.floor(a.toDouble()));
    }

    public static Dynamic ceil(Dynamic a) {
        if (a == null) {
            a = ZERO;
        }
        return new MutableDynamic(Math.ceil(a.toDouble()));
    }

    public static Dynamic clamp(Dynamic value, Dynamic min, Dynamic max) {
        if (value == null) {
            value = ZERO;
        }
        if (min == null) {
            min = ZERO;
        }
        if (max == null) {
            max = ZERO;
        }

        // DLogic.less and greater give FALSE for non-numbers, so a non-numeric value passes
        // through unchanged.
        if (DLogic.less(value, min).toBoolean()) {
            value = min;
        }

        // Checked after min, so max wins when min exceeds max: value 5, min 10, max 3 becomes 10
        // and then 3. A null max becomes ZERO, so clamp(5, 0, null) gives 0.
        if (DLogic.greater(value, max).toBoolean()) {
            value = max;
        }

        return new MutableDynamic(value);
    }

    public static Dynamic lerp(Dynamic a, Dynamic b, Dynamic t) {
        if (a == null) {
            a = ZERO;
        }
        if (b == null) {
            b = ZERO;
        }
        if (t == null) {
            t = ZERO;
        }

        // t is not limited: with a = 2 and b = 6, t = 0.5 gives 4.0 and t = 2 gives 10.0.
        return new MutableDynamic(a.toDouble() + t.toDouble() * (b.toDouble() - a.toDouble()));
    }

    public static Dynamic random(Dynamic a, Dynamic b) {
        if (a == null) {
            a = ZERO;
        }
        if (b == null) {
            b = ONE;
        }

        double number = Math.random();
        // Bounds may be given in either order; the result lies from min up to but excluding max,
        // and defaults to the range 0 to 1.
        double min = Math.min(a.toDouble(), b.toDouble());
        double max = Math.max(a.toDouble(), b.toDouble());

        return new MutableDynamic(number * (max - min) + min);
    }

    public static Dynamic min(Dynamic a, Dynamic b) {
        if (a == null) {
            a = ZERO;
        }
        if (b == null) {
            b = ONE;
        }

        // A null second argument defaults to ONE, so min(5, null) gives 1.0; results are always
        // double.
        return new MutableDynamic(Math.min(a.toDouble(), b.toDouble()));
    }

    public static Dynamic max(Dynamic a, Dynamic b) {
        if (a == null) {
            a = ZERO;
        }
        if (b == null) {
            b = ONE;
        }

        return new MutableDynamic(Math.max(a.toDouble(), b.toDouble()));
    }
}
