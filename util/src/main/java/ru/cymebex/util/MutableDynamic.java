package ru.cymebex.util;

/**
 * A Dynamic whose value can be replaced. Setters and in-place arithmetic hold the instance lock,
 * so updates to one object do not interleave.
 */
public class MutableDynamic extends AbstractDynamic {

	public MutableDynamic() {
		super();
	}

	public MutableDynamic(Dynamic value) {
		super(value);
	}

	public MutableDynamic(boolean value) {
		super(value);
	}

	public MutableDynamic(int value) {
		super(value);
	}

	public MutableDynamic(float value) {
		super(value);
	}

	public MutableDynamic(double value) {
		super(value);
	}

	public MutableDynamic(short value) {
		super(value);
	}

	public MutableDynamic(long value) {
		super(value);
	}

	public MutableDynamic(Object value) {
		super(value);
	}

	@Override
	public <T> T to(Class<T> type) {
		return DynamicTypesUtils.castTo(toObject(), type);
	}

	@Override
	public void set(boolean value) {
		synchronized (this) {
			this.value = value;
		}
	}

	@Override
	public void set(int value) {
		synchronized (this) {
			this.value = value;
		}
	}

	@Override
	public void set(float value) {
		synchronized (this) {
			this.value = value;
		}
	}

	@Override
	public void set(double value) {
		synchronized (this) {
			this.value = value;
		}
	}

	@Override
	public void set(short value) {
		synchronized (this) {
			this.value = value;
		}
	}

	@Override
	public void set(long value) {
		synchronized (this) {
			this.value = value;
		}
	}

	@Override
	public void set(Object value) {
		synchronized (this) {
			this.value = value;
		}
	}

	@Override
	public Dynamic increment(Dynamic value) {
		value = wrapIfNull(value);
		synchronized (this) {
			// The result is always stored as a Double, whatever type was held before.
			this.value = value.toDouble() + this.toDouble();
			// Returns the new value of this object.
			return new MutableDynamic(this.value);
		}
	}

	@Override
	public Dynamic decrement(Dynamic value) {
		value = wrapIfNull(value);
		synchronized (this) {
			this.value = this.toDouble() - value.toDouble();
			return new MutableDynamic(this.value);
		}
	}

	/**
	 * Be aware, executing this method (or operator) not only returns the original value but also alters the value of
	 * this object.
	 * @param value something to increment to (without quotes: ++ a + something;
	 * @return original value (before +1)
	 */
	@Override
	public Dynamic preincrement(Dynamic value) {
		value = wrapIfNull(value);
		synchronized (this) {
			// Captured before the update, so the caller receives the prior value.
			Object previous = this.value;
			this.value = value.toDouble() + this.toDouble();
			return new MutableDynamic(previous);
		}
	}

	/**
	 * Be aware, executing this method (or operator) not only returns the original value but also alters the value of
	 * this object.
	 * @param value something to decrement to (without quotes: -- a + something;
	 * @return original value (before -1)
	 */
	@Override
	public Dynamic predecrement(Dynamic value) {
		value = wrapIfNull(value);
		synchronized (this) {
			Object previous = this.value;
			this.value = this.toDouble() - value.toDouble();
			return new MutableDynamic(previous);
		}
	}

}
