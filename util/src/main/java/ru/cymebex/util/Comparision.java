package ru.cymebex.util;

/**
 * Relation that MathUtility.compare tests between its first and second arguments.
 */
public enum Comparision {

    /**
     * a < b
     */
    LESS,

    /**
     * a = b
     */
    EQUAL,

    /**
     * a > b
     */
    GREATER,

    /**
     * a >= b
     */
    GREATER_EQUAL,

    /**
     * a <= b
     */
    LESS_EQUAL,

    /**
     * a != b
     */
    NOT_EQUAL
}
