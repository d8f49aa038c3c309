/*
 * Builds and splits strings from untyped values. split and join render their inputs through
 * CastUtility.cast, while concat uses each value's own string form.
 */
package ru.cymebex.util;

import java.util.Arrays;
import java.util.List;
import java.util.StringJoiner;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import static ru.cymebex.util.CastUtility.cast;

public class StringUtility {

    /**
     * Library utility must have private constructor
     * Do not make public or protected!
     */
    private StringUtility() {
    }

    public static String concat(Object... args) {

        StringBuilder builder = new StringBuilder();

        for (Object arg : args) {

            // StringBuilder appends null as "null" and an array in its default Object form, not
            // element by element as cast would. args itself must not be null.
            builder.append(arg);
        }

        return builder.toString();
    }

    public static List<String> split(Object source, Object delimeter) {

        if (source == null) {

            throw new IllegalArgumentException("Source can't be null");
        }

        if (delimeter == null) {

            throw new IllegalArgumentException("Delimeter can't be null");
        }

        // Both inputs become text first, so a list [1, 2] split on ", " gives ["1", "2"]. The
        // delimiter is quoted, so "a.b" split on "." gives [a, b], and String.split drops trailing
        // empty pieces.
        return Arrays.stream(cast(source, String.class).split(Pattern.quote(cast(delimeter, String.class)))).collect(Collectors.toList());
    }

    public static String join(Object source, Object delimeter) {

        if (source == null) {

            throw new IllegalArgumentException("Source can't be null");
        }

        if (!(source instanceof Iterable)) {

            throw new IllegalArgumentException("Source is not iterable");
        }

        if (delimeter == null) {

            throw new IllegalArgumentException("Delimeter can't be null");
        }

        Iterable<?> iterable = (Iterable) source;

        StringJoiner joiner = new StringJoiner(cast(delimeter, String.class));

        for (Object object : iterable) {

            // Elements go through cast, so a null element appears as null. The delimiter can be
            // any value, e.g. 0 joins [1, 2] into "102".
            joiner.add(cast(object, String.class));
        }

        return joiner.toString();
    }
}
