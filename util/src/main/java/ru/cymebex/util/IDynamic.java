/*
 * Declares a value whose kind is known only at runtime: callers test its current kind, convert it
 * to primitives or a string, replace it through overloaded setters, and combine or compare it with
 * another such value.
 */
package ru.cymebex.util;

/**
 * Интерфейс для динамического типа данных
 */
public interface IDynamic {
    public boolean isBoolean();
    public boolean isInteger();
    public boolean isFloat();
    public boolean isNumber();
    public boolean isNull();
    boolean isString();

    /**
     * Takes a Class object, so the check is not limited to the fixed kinds tested above.
     */
    boolean instanceOf (Class<?> cls);

    public long toLong();
    public int toInt();
    public short toShort();
    public float toFloat();
    public double toDouble();
    public boolean toBoolean();
    @Override
    public String toString();

    /**
     * The argument's static type picks which set overload runs, at compile time.
     */
    public void set(boolean v);
    public void set(int v);
    public void set(float v);
    public void set(double v);
    public void set(short v);
    public void set(long v);
    public void set(Object v);

    /**
     * Получить встроенный тип данных
     * @return - тип данных
     */
    public Class<?> getWrappedType();

    /**
     * Операции
     */
    public IDynamic add(IDynamic b);
    /**
     * Each operation returns an IDynamic, so operations can be chained.
     */
    public IDynamic substract(IDynamic b);
    public IDynamic divide(IDynamic b);
    public IDynamic multiply(IDynamic b);
    public IDynamic increment(IDynamic b);
    public IDynamic decrement(IDynamic b);
    public IDynamic preincrement(IDynamic b);
    public IDynamic predecrement(IDynamic b);

    /**
     * Операции сравнения, реализованные внутри объекта
     * @param b  - операнд
     */
    public boolean isLessThan(IDynamic b);
    public boolean isMoreThan(IDynamic b);
    public boolean isLessOrEquals(IDynamic b);
    public boolean isMoreOrEquals(IDynamic b);
    public boolean isEquals(IDynamic b);

}
