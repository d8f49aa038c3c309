/*
 * Loose conversion and comparison rules for plain Java objects; the Dynamic classes cast their
 * held values through castTo. The numeric converters read Short, Integer, Long, Float and Double
 * directly and parse the toString() form of anything else, returning 0 on null or unparseable
 * input instead of throwing. toBoolean, equals and compareNumber build on these converters, so a
 * string "5" can equal the integer 5. castTo sends primitive and boxed targets to the same
 * converters and falls back to assignment, toString, enum lookup or an exception; invokeMethod is
 * a separate reflective helper that reports every failure as null.
 */
package ru.cymebex.util;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Parameter;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

public class DynamicTypesUtils {
    /**
     * Selects the operator that compareNumber applies.
     */
    public enum ComparisionType {EQUALS, MORE, MORE_OR_EQUALS, LESS, LESS_OR_EQUALS}
    /**
     * Object.getClass() never returns a primitive class, so the object checks below in effect
     * match only the boxed lists; the type checks accept either. Byte and the
     * BigInteger/BigDecimal classes are in none of the lists.
     */
    private static final List<Class<?>> PRIMITIVE_INTEGERS = Arrays.asList(int.class, short.class, long.class);
    private static final List<Class<?>> PRIMITIVE_FLOATS = Arrays.asList(float.class,double.class);
    private static final List<Class<?>> INTEGERS = Arrays.asList(Integer.class,Short.class,Long.class);
    private static final List<Class<?>> FLOATS = Arrays.asList(Float.class,Double.class);

    public static boolean isBooleanType(Class<?> type) {
        return type.equals(boolean.class) || type.equals(Boolean.class);
    }

    public static boolean isIntegerType(Class<?> type) {
        return PRIMITIVE_INTEGERS.contains(type) || INTEGERS.contains(type);
    }

    public static boolean isDecimalType(Class<?> type) {
        return type != null && (PRIMITIVE_FLOATS.contains(type) || FLOATS.contains(type));
    }

    /**
     * Float.parseFloat accepts surrounding whitespace, exponents, "NaN", "Infinity" and suffixes
     * like "1f". A null argument raises NullPointerException, which is not caught here.
     */
    public static boolean isNumericString(String value) {
        try {
            Float.parseFloat(value);
            return true;
        }
        catch(NumberFormatException nfe) {
            return false;
        }
    }

    /**
     * Long.parseLong accepts only an optional sign and digits, with no whitespace or decimal
     * point, and rejects null with NumberFormatException, so null gives false.
     */
    public static boolean isIntegerString(String value) {
        try {
            Long.parseLong(value);
            return true;
        }
        catch(NumberFormatException nfe) {
            return false;
        }
    }

    public static boolean isBoolean(Object object) {
        if(object == null) return false;
        Class<?> type = object.getClass();
        return type.equals(boolean.class) || type.equals(Boolean.class);
    }

    public static boolean isInteger(Object object) {
        if(object == null) return false;
        Class<?> type = object.getClass();
        return PRIMITIVE_INTEGERS.contains(type) || INTEGERS.contains(type);
    }

    public static boolean isDecimal(Object object) {
        if(object == null) return false;
        Class<?> type = object.getClass();
        return type != null && (PRIMITIVE_FLOATS.contains(type) || FLOATS.contains(type));
    }

    public static boolean isNumber(Object object) {
        if(object == null) return false;
        return isInteger(object) || isDecimal(object);
    }

    /**
     * Float and Double are truncated toward zero (3.9f gives 3). Strings are parsed as integers,
     * so "3.5" yields 0 rather than 3.
     */
    public static long toLong(Object object) {
        if(object == null) return 0;
        Class<?> aClass = object.getClass();

        if(aClass.equals(Short.class)) return ((Short)object).shortValue();
        if(aClass.equals(Integer.class)) return ((Integer)object).intValue();
        if(aClass.equals(Long.class)) return ((Long)object).longValue();
        if(aClass.equals(Float.class)) return ((Float)object).longValue();
        if(aClass.equals(Double.class)) return ((Double)object).longValue();

        try{
            return Long.parseLong(object.toString());
        }
        catch(NumberFormatException nfe) {
            return 0;
        }

    }

    /**
     * Long values keep only their low 32 bits, so 4294967297L gives 1; NaN doubles give 0.
     */
    public static int toInt(Object object) {
        if(object == null) return 0;
        Class<?> aClass = object.getClass();

        if(aClass.equals(Short.class)) return ((Short)object).shortValue();
        if(aClass.equals(Integer.class)) return ((Integer)object).intValue();
        if(aClass.equals(Long.class)) return ((Long)object).intValue();
        if(aClass.equals(Float.class)) return ((Float)object).intValue();
        if(aClass.equals(Double.class)) return ((Double)object).intValue();

        try{
            return Integer.parseInt(object.toString());
        }
        catch(NumberFormatException nfe) {
            return 0;
        }
    }

    /**
     * Narrowing keeps the low 16 bits, so 70000 gives 4464 (70000 - 65536).
     */
    public static short toShort(Object object) {
        if(object == null) return 0;
        Class<?> aClass = object.getClass();

        if(aClass.equals(Short.class)) return ((Short)object).shortValue();
        if(aClass.equals(Integer.class)) return ((Integer)object).shortValue();
        if(aClass.equals(Long.class)) return ((Long)object).shortValue();
        if(aClass.equals(Float.class)) return ((Float)object).shortValue();
        if(aClass.equals(Double.class)) return ((Double)object).shortValue();

        try{
            return Short.parseShort(object.toString());
        }
        catch(NumberFormatException nfe) {
            return 0;
        }
    }

    /**
     * Integers go through int-to-float widening, so 16777217 becomes 16777216.0.
     */
    public static float toFloat(Object object) {
        if(object == null) return 0;
        Class<?> aClass = object.getClass();

        if(aClass.equals(Short.class)) return ((Short)object).shortValue();
        if(aClass.equals(Integer.class)) return ((Integer)object).intValue();
        if(aClass.equals(Long.class)) return ((Long)object).floatValue();
        if(aClass.equals(Float.class)) return ((Float)object).floatValue();
        if(aClass.equals(Double.class)) return ((Double)object).floatValue();

        try{
            return Float.parseFloat(object.toString());
        }
        catch(NumberFormatException nfe) {
            return 0;
        }
    }

    public static double toDouble(Object object) {
        if(object == null) return 0;
        Class<?> aClass = object.getClass();

        if(aClass.equals(Short.class)) return ((Short)object).shortValue();
        if(aClass.equals(Integer.class)) return ((Integer)object).doubleValue();
        if(aClass.equals(Long.class)) return ((Long)object).doubleValue();
        if(aClass.equals(Float.class)) return ((Float)object).doubleValue();
        if(aClass.equals(Double.class)) return ((Double)object).doubleValue();

        try{
            return Double.parseDouble(object.toString());
        }
        catch(NumberFormatException nfe) {
            return 0;
        }
    }

    /**
     * Checks run in order: booleans as themselves; numbers true only when above zero, so -1 and 0
     * are false and 0.5 is true; strings false when blank or "false" in any case, so "no" is true;
     * collections true when not empty; any other non-null object, a Map included, is true.
     */
    public static boolean toBoolean(Object object) {
        if(object == null) return false;

        Class<?> aClass = object.getClass();
        if(isBoolean(object))
            return (Boolean)object;

        if(isNumber(object))
            return toDouble(object)>0;

        if(aClass.equals(String.class)) {
            String str = String.valueOf(object);
            
            if(str.equalsIgnoreCase("false")) return false;

            return !str.isBlank();
        }
        
        if(object instanceof Collection)
            return ((Collection)object).size()>0;

        return true;
    }

    public static boolean compareNumber(Object v1, Object v2, ComparisionType type) {
        if(isInteger(v1) && isInteger(v2)) {
            long a = toLong(v1),b = toLong(v2);
            switch(type) {
                case EQUALS: return a == b;
                case MORE: return a > b;
                case MORE_OR_EQUALS: return a >= b;
                case LESS: return a < b;
                case LESS_OR_EQUALS: return a <= b;
            }
        }
        else {
            double a = toDouble(v1),b = toDouble(v2);
            switch(type) {
                case EQUALS: return a == b;
                case MORE: return a > b;
                case MORE_OR_EQUALS: return a >= b;
                case LESS: return a < b;
                case LESS_OR_EQUALS: return a <= b;
            }
        }

        return false;
    }

    public static boolean equals(Object v1, Object v2) {
        if (v1 == v2) return true;
        if (v1 != null && v1.equals(v2)) return true;

        if (!isNumber(v1) && !isNumber(v2)){
            if (!isBoolean(v1) && !isBoolean(v2))
                return Objects.equals(toString(v1), toString(v2));

            return toBoolean(v1) == toBoolean(v2);
        }

        if (!isDecimal(v1) && !isDecimal(v2))
            return toLong(v1) == toLong(v2);

        return toDouble(v1) == toDouble(v2);
    }

    /**
     * Returns null for a null target, no matching method, a void method, or any exception,
     * including one thrown by the invoked method itself. getMethods covers public methods only,
     * inherited ones included.
     */
    public static Object invokeMethod(Object target, String methodName, Class<?>[] signature, Object[] arguments) {
        if(target == null)
            return null;
        try {
            //Find the public method with matching name and parameter types
            Class<?> aClass = target.getClass();
            Method foundMethod = null;
            for(Method aClassMethod: aClass.getMethods()) {
                if (aClassMethod.getName().equals(methodName) && aClassMethod.getParameterCount() == signature.length) {
                    Parameter[] parameters = aClassMethod.getParameters();
                    boolean match = true;
                    // The first public method with this name whose parameter types exactly equal
                    // those of signature, count included, is taken. Subtypes do not match.
                    for (int i = 0; i < parameters.length; i++) {
                        Parameter parameter = parameters[i];
                        if (!parameter.getType().equals(signature[i])) {
                            match = false;
                            break;
                        }
                    }
                    if (match) {
                        foundMethod = aClassMethod;
                        break;
                    }
                }
            }
            if(foundMethod == null)
                return null;
            //Invoke it
            return foundMethod.invoke(target, arguments);
        }
        catch (Exception e) {
            return null;
        }
    }

    /**
     * Null maps to "", which lets equals treat null and an empty string alike.
     */
    public static String toString(Object value) {
        if(value == null)
            return "";

        return value.toString();
    }

    /**
     * Primitive and boxed targets always go through the lenient converters, so castTo("12",
     * int.class) gives 12, castTo("x", Integer.class) gives 0 and a null value gives 0 or false.
     * Other targets return null for null, the value itself when assignable, or toString() for
     * String. Enums are looked up by exact constant name, and an unknown name surfaces as a
     * RuntimeException wrapping the failure.
     */
    public static <T> T castTo(Object value,Class<T> targetClass) {
        if(targetClass.equals(Short.class) || targetClass.equals(short.class)) {
            return (T)Short.valueOf(toShort(value));
        }
        else if(targetClass.equals(Integer.class) || targetClass.equals(int.class)) {
            return (T)Integer.valueOf(toInt(value));
        }
        else if(targetClass.equals(Long.class) || targetClass.equals(long.class)) {
            return (T)Long.valueOf(toLong(value));
        }
        else if(targetClass.equals(Float.class) || targetClass.equals(float.class)) {
            return (T)Float.valueOf(toFloat(value));
        }
        else if(targetClass.equals(Double.class) || targetClass.equals(double.class)) {
            return (T)Double.valueOf(toDouble(value));
        }
        else if(targetClass.equals(Boolean.class) || targetClass.equals(boolean.class)) {
            return (T)Boolean.valueOf(toBoolean(value));
        }
        else {
            if(value == null)
                return null;
            else if(value.getClass().equals(targetClass) || targetClass.isAssignableFrom(value.getClass()))
                return (T)value;
            else if(targetClass.equals(String.class))
                return (T) value.toString();
            else if(targetClass.isEnum()) {
                try {
                    Method valueOfMethod = targetClass.getMethod("valueOf", new Class[] {String.class});
                    return (T) valueOfMethod.invoke(null,  new Object[] {value.toString()});
                } catch(NoSuchMethodException | InvocationTargetException | IllegalAccessException ite) {
                    throw new RuntimeException("Failed to cast " + value + " to Enum<" + targetClass.getName() + ">",ite);
                }
            }
            else
                throw new RuntimeException("There is no way for casting " + value.getClass().getName() + " to " + targetClass.getName());
        }
    }
}
