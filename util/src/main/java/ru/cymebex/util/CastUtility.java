package ru.cymebex.util;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;

public class CastUtility {

    /**
     * Library utility must have private constructor
     * Do not make public or protected!
     */
    private CastUtility() {
    }

    /**
     * char.class counts as an integer type, so char and Character targets go through toLong and
     * take the number as a UTF-16 code, e.g. 65 becomes 'A'.
     */
    private static final List<Class<?>> PRIMITIVE_INTEGERS = Arrays.asList(int.class, short.class, long.class, byte.class, char.class);
    private static final List<Class<?>> PRIMITIVE_FLOATS = Arrays.asList(float.class, double.class);
    private static final List<Class<?>> INTEGERS = Arrays.asList(Integer.class, Short.class, Long.class, Byte.class, Character.class);
    private static final List<Class<?>> FLOATS = Arrays.asList(Float.class, Double.class);
    /**
     * Text produced when null is rendered as a String, including null elements inside arrays,
     * collections and maps.
     */
    private static final String nullstring = "null";

    /**
     * Is this class Boolean or boolean?
     * @param type
     * @return
     */
    public static boolean isBooleanType(Class<?> type) {

        return type != null && (type.equals(boolean.class) || type.equals(Boolean.class));
    }

    /**
     * Is this class some integer type?
     * @param type
     * @return
     */
    public static boolean isIntegerType(Class<?> type) {

        return type != null && (PRIMITIVE_INTEGERS.contains(type) || INTEGERS.contains(type));
    }

    /**
     * Get boxed type by primitive
     * @param type
     * @return
     */
    public static Class<?> getBoxedType(Class<?> type) {

        // type must not be null, since it is dereferenced here. Any non-primitive class, including
        // the already boxed ones, falls through and comes back unchanged, and so does void.class.
        if (type.equals(boolean.class)) {

            return Boolean.class;
        }

        if (type.equals(int.class)) {

            return Integer.class;
        }

        if (type.equals(short.class)) {

            return Short.class;
        }

        if (type.equals(long.class)) {

            return Long.class;
        }

        if (type.equals(byte.class)) {

            return Byte.class;
        }

        if (type.equals(char.class)) {

            return Character.class;
        }

        if (type.equals(float.class)) {

            return Float.class;
        }

        if (type.equals(double.class)) {

            return Double.class;
        }

        return type;
    }

    /**
     * Is this class some floating point number?
     * @param type
     * @return
     */
    public static boolean isDecimalType(Class<?> type) {

        return type != null && (PRIMITIVE_FLOATS.contains(type) || FLOATS.contains(type));
    }

    /**
     * 'Basic' in our programm mean primitive type, boolean type or number type
     * @param type
     * @return
     */
    public static boolean isBasic(Class<?> type) {

        // type must not be null. void.class also counts as basic here, because isPrimitive is true
        // for it.
        return type.isPrimitive() || isBooleanType(type) || isIntegerType(type) || isDecimalType(type);
    }

    public static boolean isNumberType(Class<?> type) {

        return isIntegerType(type) || isDecimalType(type);
    }

    /**
     * <p>Major method. Here we cast object to desired type if it's possible</p>
     * <p>No ambiguity! If casting is impossible - don't hesitate, throw exception!</p>
     * @param object
     * @param targetClass
     * @return
     * @param <T>
     */
    public static <T> T cast(Object object, Class<T> targetClass) {

        // Class.isInstance is always false for primitive classes, so a target such as int.class
        // never returns here, even for an Integer, and goes on to the conversion branches. An
        // Object target returns the value unchanged, null included.
        if (targetClass.isInstance(object) || targetClass.equals(Object.class)) {

            return (T) object;
        }

        if (object == null && targetClass == String.class) {

            return (T) nullstring;
        }

        // For every target other than String, primitive classes included, null comes back as null,
        // so a caller that unboxes it into a primitive gets a NullPointerException.
        if (object == null) {

            return null;
        }

        if (targetClass == String.class) {

            Class<?> objectClass = object.getClass();

            // Arrays of any component type are read through reflection and each element is
            // converted recursively. For example, new int[]{1, 2} becomes "1, 2", and nested
            // arrays flatten into the same comma-separated list.
            if (objectClass.isArray()) {

                int length = Array.getLength(object);

                StringJoiner joiner = new StringJoiner(", ");

                for (int i = 0; i < length; i++) {

                    joiner.add(cast(Array.get(object, i), String.class));
                }

                return (T) joiner.toString();
            }

            if (object instanceof Iterable) {

                StringJoiner joiner = new StringJoiner(", ");

                Iterable<?> iterable = (Iterable<?>) object;

                Iterator<?> iterator = iterable.iterator();

                while (iterator.hasNext()) {

                    Object element = iterator.next();

                    joiner.add(cast(element, String.class));
                }

                return (T) joiner.toString();
            }

            // Each entry becomes key = value in key-set order, e.g. a map of a to 1 gives "a = 1".
            // Keys and values are converted recursively.
            if (object instanceof Map) {

                StringJoiner joiner = new StringJoiner(", ");

                Map<?, ?> map = (Map<?, ?>) object;

                List<?> keys = new ArrayList<>(map.keySet());

                for (int i = 0; i < keys.size(); i++) {

                    Object key = keys.get(i);

                    Object value = map.get(key);

                    joiner.add(cast(key, String.class) + " = " + cast(value, String.class));
                }

                return (T) joiner.toString();
            }

            return (T) object.toString();
        }

        if (targetClass.isEnum()) {

            try {

                // The lookup needs the exact constant name from toString, so it is case-sensitive:
                // "red" does not match RED and ends in the ClassCastException below.
                return (T) Enum.valueOf((Class<Enum>) targetClass, object.toString());
            }
            catch (IllegalArgumentException exception) {

                throw new ClassCastException("There is no way how to cast " + object + " to " + targetClass);
            }
        }

        if (!isBasic(targetClass)) {

            // Here isInstance has already failed and object is not null, so Class.cast throws
            // ClassCastException for every such target; only basic targets get converted.
            return targetClass.cast(object);
        }

        if (isBooleanType(targetClass)) {

            // Parsing never throws: only the text true, in any case, yields true, so both 1 and
            // "yes" give false.
            return (T) Boolean.valueOf(Boolean.parseBoolean(object.toString()));
        }

        if (isIntegerType(targetClass)) {

            // toLong truncates fractions, and the narrowing casts below keep only the low bits
            // with no range check. For example, 300 cast to byte gives 44, and 2.9 cast to int
            // gives 2.
            long integer = toLong(object);

            if (targetClass.equals(Integer.class) || targetClass.equals(int.class)) {

                return (T) Integer.valueOf((int) integer);
            }

            if (targetClass.equals(Long.class) || targetClass.equals(long.class)) {

                return (T) Long.valueOf(integer);
            }

            if (targetClass.equals(Short.class) || targetClass.equals(short.class)) {

                return (T) Short.valueOf((short) integer);
            }

            if (targetClass.equals(Byte.class) || targetClass.equals(byte.class)) {

                return (T) Byte.valueOf((byte) integer);
            }

            if (targetClass.equals(Character.class) || targetClass.equals(char.class)) {

                return (T) Character.valueOf((char) integer);
            }
        }

        if (isDecimalType(targetClass)) {

            double decimal = toDouble(object);

            if (targetClass.equals(Double.class) || targetClass.equals(double.class)) {

                return (T) Double.valueOf(decimal);
            }

            if (targetClass.equals(Float.class) || targetClass.equals(float.class)) {

                // The value is converted to double first and then narrowed, which can round away
                // precision.
                return (T) Float.valueOf((float) decimal);
            }
        }

        // Reached only by a basic target that no branch above handles, which leaves void.class.
        throw new ClassCastException("Cannot cast " + object.getClass() + " to " + targetClass);
    }

    /**
     * Get long value from arbitary number, character or numeric string; fractional part is dropped
     * @param source
     * @return
     */
    private static long toLong(Object source) {

        // Only the exact boxed classes match, so other Number types such as BigDecimal reach the
        // final throw.
        Class<?> type = source.getClass();

        if (type.equals(Byte.class)) {

            return (Byte) source;
        }

        if (type.equals(Short.class)) {

            return (Short) source;
        }

        if (type.equals(Integer.class)) {

            return (Integer) source;
        }

        if (type.equals(Long.class)) {

            return (Long) source;
        }

        if (type.equals(Float.class)) {

            // The cast truncates toward zero: -2.9 gives -2, NaN gives 0, and values beyond the
            // long range clamp to its limits.
            return (long) (float) source;
        }

        if (type.equals(Double.class)) {

            return (long) (double) source;
        }

        if (type.equals(Character.class)) {

            return (char) source;
        }

        if (type.equals(String.class)) {

            String sourceString = (String) source;

            // Everything from the first dot onward is dropped before parsing, so "12.7" gives 12
            // and "12.3.4" gives 12, while ".5" leaves an empty string that fails to parse.
            if (sourceString.contains(".")) {

                sourceString = sourceString.substring(0, sourceString.indexOf("."));
            }

            try {

                // Spaces, exponents or other non-digit text make parseLong fail, and that failure
                // is rethrown as ClassCastException, the same type cast raises elsewhere.
                return Long.parseLong(sourceString);
            }
            catch (NumberFormatException exception) {

                throw new ClassCastException("Cannot cast " + sourceString + " to integer number");
            }
        }

        throw new ClassCastException("Cannot cast " + type + " to integer number");
    }

    /**
     * Get double value from arbitary number, character or numeric string
     * @param source
     * @return
     */
    private static double toDouble(Object source) {

        // Uses the same exact-class dispatch as toLong but without truncation; long values above
        // 2^53 may lose precision when widened.
        Class<?> type = source.getClass();

        if (type.equals(Byte.class)) {

            return (Byte) source;
        }

        if (type.equals(Short.class)) {

            return (Short) source;
        }

        if (type.equals(Integer.class)) {

            return (Integer) source;
        }

        if (type.equals(Long.class)) {

            return (Long) source;
        }

        if (type.equals(Float.class)) {

            return (Float) source;
        }

        if (type.equals(Double.class)) {

            return (Double) source;
        }

        if (type.equals(Character.class)) {

            return (char) source;
        }

        if (type.equals(String.class)) {

            try {

                // parseDouble accepts surrounding whitespace, exponent forms such as "1e3", and
                // the texts NaN and Infinity.
                return Double.parseDouble((String) source);
            }
            catch (NumberFormatException exception) {

                throw new ClassCastException("Cannot cast " + source + " to decimal number");
            }
        }

        throw new ClassCastException("Cannot cast " + type + " to decimal number");
    }
}
