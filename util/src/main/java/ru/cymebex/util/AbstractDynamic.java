/*
 * Holds one volatile raw Object and answers type tests, conversions, comparisons and arithmetic on
 * it, mostly by delegating to DynamicTypesUtils while holding a lock on the instance. Comparison
 * and arithmetic methods first replace a null argument with a no-argument MutableDynamic through
 * wrapIfNull, then work on both sides as double. Arithmetic returns a new MutableDynamic built
 * from a double, so even two integers give a floating-point result. equals requires the same
 * concrete class and then defers to DLogic.equals, so the mixed-type matching rules live there.
 */
package ru.cymebex.util;

import java.util.Objects;

public abstract class AbstractDynamic implements Dynamic {
    /**
     * Volatile so that the methods reading it without a lock (toObject, getWrappedType, isEquals,
     * toString's second read) still see the latest write; subclasses may assign it directly.
     */
    protected volatile Object value;

    /**
     * Stores the other Dynamic's raw object, not the wrapper itself; a null argument throws
     * NullPointerException at toObject.
     */
    public AbstractDynamic(Dynamic value) {
        this.value = value.toObject();
    }

    @Override
    public Object toObject() {
        return value;
    }

    public AbstractDynamic() {
        this.value = null;
    }

    /**
     * Each primitive constructor autoboxes its argument, so the stored type matches the overload
     * chosen: 5 is kept as an Integer, 5f as a Float, 5L as a Long, and getWrappedType reports
     * that class.
     */
    public AbstractDynamic(boolean value) {
        synchronized (this) {
            this.value = value;
        }
    }

    public AbstractDynamic(int value) {
        synchronized (this) {
            this.value = value;
        }
    }

    public AbstractDynamic(float value) {
        synchronized (this) {
            this.value = value;
        }
    }

    public AbstractDynamic(double value) {
        synchronized (this) {
            this.value = value;
        }
    }

    public AbstractDynamic(short value) {
        synchronized (this) {
            this.value = value;
        }
    }

    public AbstractDynamic(long value) {
        synchronized (this) {
            this.value = value;
        }
    }

    /**
     * Overload resolution sends arguments whose static type is Dynamic to the unwrapping
     * constructor above, so this one only receives other static types and stores the reference as
     * given; a Dynamic passed as Object stays wrapped.
     */
    public AbstractDynamic(Object value) {
        synchronized (this) {
            this.value = value;
        }
    }

    @Override
    public boolean isBoolean() {
        synchronized (this) {
            return DynamicTypesUtils.isBoolean(value);
        }
    }

    @Override
    public boolean isInteger() {
        synchronized (this) {
            return DynamicTypesUtils.isInteger(value);
        }
    }

    @Override
    public boolean isFloat() {
        synchronized (this) {
            return DynamicTypesUtils.isDecimal(value);
        }
    }

    @Override
    public boolean isNumber() {
        synchronized (this) {
            return DynamicTypesUtils.isNumber(value);
        }
    }

    @Override
    public boolean isNull() {
        synchronized (this) {
            return value == null;
        }
    }

    @Override
    public boolean isString() {
        synchronized (this) {
            return value instanceof String;
        }
    }

    /**
     * False for a null value or a null type; matching uses assignability, so an Integer value with
     * Number.class gives true.
     */
    @Override
    public boolean instanceOf(Class<?> type) {
        synchronized (this) {
            return value != null && type != null && type.isAssignableFrom(value.getClass());
        }
    }

    @Override
    public long toLong() {
        synchronized (this) {
            return DynamicTypesUtils.toLong(value);
        }
    }

    @Override
    public int toInt() {
        synchronized (this) {
            return DynamicTypesUtils.toInt(value);
        }
    }

    @Override
    public short toShort() {
        synchronized (this) {
            return DynamicTypesUtils.toShort(value);
        }
    }

    @Override
    public float toFloat() {
        synchronized (this) {
            return DynamicTypesUtils.toFloat(value);
        }
    }

    @Override
    public double toDouble() {
        synchronized (this) {
            return DynamicTypesUtils.toDouble(value);
        }
    }

    @Override
    public boolean toBoolean() {
        synchronized (this) {
            return DynamicTypesUtils.toBoolean(value);
        }
    }

    /**
     * A null value is reported as Void.class rather than null, so callers can always call methods
     * on the result.
     */
    @Override
    public Class<?> getWrappedType() {
        return value == null ? Void.class : value.getClass();
    }

    @Override
    public boolean isLessThan(Dynamic value) {
        value = wrapIfNull(value);

        synchronized (this) {
            return toDouble() < value.toDouble();
        }
    }

    @Override
    public boolean isMoreThan(Dynamic value) {
        value = wrapIfNull(value);

        synchronized (this) {
            return toDouble() > value.toDouble();
        }
    }

    @Override
    public boolean isLessOrEquals(Dynamic value) {
        value = wrapIfNull(value);

        synchronized (this) {
            return toDouble() <= value.toDouble();
        }
    }

    @Override
    public boolean isMoreOrEquals(Dynamic value) {
        value = wrapIfNull(value);

        synchronized (this) {
            return toDouble() >= value.toDouble();
        }
    }

    @Override
    public boolean isEquals(Dynamic value) {
        // Not synchronized. It passes the argument's value and the raw field, with the argument
        // first.
        return DynamicTypesUtils.equals(wrapIfNull(value).toObject(), this.value);
    }

    @Override
    public Dynamic add(Dynamic value) {
        value = wrapIfNull(value);

        synchronized (this) {
            return new MutableDynamic(value.toDouble() + toDouble());
        }
    }

    @Override
    public Dynamic subtract(Dynamic value) {
        value = wrapIfNull(value);

        synchronized (this) {
            // Computes this minus the argument: with this 5 and argument 3 it gives -3 + 5 = 2.0.
            return new MutableDynamic(-value.toDouble() + toDouble());
        }
    }

    @Override
    public Dynamic divide(Dynamic value) {
        value = wrapIfNull(value);

        synchronized (this) {
            // Double division never throws: 1 divided by 0 gives Infinity and 0 divided by 0 gives
            // NaN.
            return new MutableDynamic(toDouble() / value.toDouble());
        }
    }

    @Override
    public final String toString() {
        // A null value prints as the empty string; final, so subclasses cannot change this text
        // form.
        return isNull() ? "" : value.toString();
    }

    @Override
    public Dynamic multiply(Dynamic value) {
        value = wrapIfNull(value);

        synchronized (this) {
            return new MutableDynamic(value.toDouble() * toDouble());
        }
    }

    protected Dynamic wrapIfNull(Dynamic value) {
        return value == null ? new MutableDynamic() : value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact-class check means instances of two different subclasses are never equal here,
        // even when DLogic.equals would match their values.
        if (o == null || getClass() != o.getClass()) return false;
        AbstractDynamic that = (AbstractDynamic) o;
        return DLogic.equals(this, that).toBoolean();
    }

    @Override
    public int hashCode() {
        // Hashes only the raw value, so a null value always gives the same hash.
        return Objects.hash(value);
    }
}
