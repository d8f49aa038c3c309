/*
 * A Dynamic whose value is fixed when it is built through the AbstractDynamic constructors. Every
 * set overload and every increment or decrement variant throws a RuntimeException instead of
 * changing it, so one instance can be shared, as DText does with its empty string. Conversion uses
 * DynamicTypesUtils.castTo; the remaining operations come from AbstractDynamic.
 */
package ru.cymebex.util;

public class ImmutableDynamic extends AbstractDynamic {

	public ImmutableDynamic() {
		super();
	}

	public ImmutableDynamic(Dynamic value) {
		super(value);
	}

	public ImmutableDynamic(boolean value) {
		super(value);
	}

	public ImmutableDynamic(int value) {
		super(value);
	}

	public ImmutableDynamic(float value) {
		super(value);
	}

	public ImmutableDynamic(double value) {
		super(value);
	}

	public ImmutableDynamic(short value) {
		super(value);
	}

	public ImmutableDynamic(long value) {
		super(value);
	}

	public ImmutableDynamic(Object value) {
		super(value);
	}

	/**
	 * The single throw point for every mutating method of this class.
	 */
	private void throwAccessException() {
		throw new RuntimeException("Unable to change value of immutable variable");
	}

	@Override
	public <T> T to(Class<T> type) {
		// Converts as DynamicTypesUtils.castTo does, so a type that cannot be reached throws here.
		return DynamicTypesUtils.castTo(toObject(), type);
	}

	@Override
	public void set(boolean value) {
		throwAccessException();
	}

	@Override
	public void set(int value) {
		throwAccessException();
	}

	@Override
	public void set(float value) {
		throwAccessException();
	}

	@Override
	public void set(double value) {
		throwAccessException();
	}

	@Override
	public void set(short value) {
		throwAccessException();
	}

	@Override
	public void set(long value) {
		throwAccessException();
	}

	@Override
	public void set(Object value) {
		throwAccessException();
	}

	@Override
	public Dynamic increment(Dynamic value) {
		throwAccessException();
		// throwAccessException always throws, so this return is never reached; Java still requires
		// a return statement here.
		return null;
	}

	@Override
	public Dynamic decrement(Dynamic value) {
		throwAccessException();
		return null;
	}

	@Override
	public Dynamic preincrement(Dynamic value) {
		throwAccessException();
		return null;
	}

	@Override
	public Dynamic predecrement(Dynamic value) {
		throwAccessException();
		return null;
	}

}
