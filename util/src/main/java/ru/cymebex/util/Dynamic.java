/*
 * Common contract for a value holder whose contents can be tested for type, converted to Java
 * primitives or objects, replaced through set, combined arithmetically and compared;
 * ImmutableDynamic and MutableDynamic implement it through AbstractDynamic.
 */
package ru.cymebex.util;

public interface Dynamic {

	boolean isBoolean();

	boolean isInteger();

	boolean isFloat();

	boolean isNumber();

	boolean isNull();

	boolean isString();

	boolean instanceOf(Class<?> wrappedType);

	long toLong();

	int toInt();

	short toShort();

	float toFloat();

	double toDouble();

	boolean toBoolean();

	Object toObject();

	String toString();

	static Dynamic wrap(Object value) {
		// An existing Dynamic is returned as is, not copied; anything else, null included, goes
		// into a new MutableDynamic.
		if(value instanceof Dynamic) return (Dynamic)value;
		else return new MutableDynamic(value);
	}

	<T> T to(Class<T> type);

	void set(boolean value);

	void set(int value);

	void set(float value);

	void set(double value);

	void set(short value);

	void set(long value);

	void set(Object value);

	Class<?> getWrappedType();

	Dynamic add(Dynamic value);

	Dynamic subtract(Dynamic value);

	Dynamic divide(Dynamic value);

	Dynamic multiply(Dynamic value);

	Dynamic increment(Dynamic value);

	Dynamic decrement(Dynamic value);

	Dynamic preincrement(Dynamic value);

	Dynamic predecrement(Dynamic value);

	boolean isLessThan(Dynamic value);

	boolean isMoreThan(Dynamic value);

	boolean isLessOrEquals(Dynamic value);

	boolean isMoreOrEquals(Dynamic value);

	boolean isEquals(Dynamic value);
}
