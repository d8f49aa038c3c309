/*
 * Treats a Dynamic whose raw object is a java.util.List as a list, with length, indexed get and
 * remove, append and search. create wraps each array element with Dynamic.wrap and add appends the
 * Dynamic argument itself, while get and remove wrap whatever they read back. Most failures come
 * back as DError values rather than exceptions; add instead silently ignores null or non-list
 * input. Searches compare with DLogic.equals, so matching follows that method's mixed-type rules.
 */
package ru.cymebex.util;

import java.util.ArrayList;
import java.util.List;

public final class DList {

    public static Dynamic isList(Dynamic value) {
        if (value == null) {
            return DLogic.FALSE;
        } else {
            return value.toObject() instanceof List ? DLogic.TRUE : DLogic.FALSE;
        }
    }

    /**
     * Returns ZERO for null and for any non-list value, so it cannot tell an empty list from a
     * non-list.
     */
    public static Dynamic length(Dynamic list) {
        if (list == null) {
            return DMath.ZERO;
        } else {
            Object object = list.toObject();
            if (object instanceof List) {
                return DMath.wrap(((List) object).size());
            } else {
                return DMath.ZERO;
            }
        }
    }

    /**
     * A null array gives an empty list.
     */
    public static Dynamic create(Object[] values) {
        List<Dynamic> result = new ArrayList<>();
        if (values != null) {
            for (Object value : values) {
                result.add(Dynamic.wrap(value));
            }
        }
        return new MutableDynamic(result);
    }

    public static Dynamic remove(Dynamic list, Dynamic index) {
        if (list == null || index == null) {
            return DError.COMMON_ERROR;
        } else {
            if (!isList(list).toBoolean()) {
                return DError.wrap("parameter is not a list");
            }
            List aList = list.to(List.class);
            int i = index.toInt();
            // negative index counts from the end
            if (i < 0) {
                // With size 3, index -1 becomes 2; index -4 becomes -1, which the list rejects and
                // the catch below turns into an error value.
                i = aList.size() + i;
            }
            try {
                // i is an int, so this calls List.remove(int index), not remove(Object); the
                // removed element is returned wrapped.
                return Dynamic.wrap(aList.remove(i));
            } catch (Throwable t) {
                return DError.wrap(t);
            }
        }
    }

    public static Dynamic get(Dynamic list, Dynamic index) {
        if (list == null || index == null) {
            return DError.COMMON_ERROR;
        } else {
            if (!isList(list).toBoolean()) {
                return DError.wrap("parameter is not a list");
            }
            List aList = list.to(List.class);
            int i = index.toInt();
            // negative index counts from the end
            if (i < 0) {
                i = aList.size() + i;
            }
            try {
                // An out-of-range index throws IndexOutOfBoundsException, which the catch below
                // returns as an error Dynamic.
                return Dynamic.wrap(aList.get(i));
            } catch (Throwable t) {
                return DError.wrap(t);
            }

        }
    }

    public static void add(Dynamic list, Dynamic value) {
        if (list == null || value == null) {
            return;
        } else {
            if (!isList(list).toBoolean()) {
                return;
            }
            List aList = list.to(List.class);
            // Stores the Dynamic wrapper itself, not its raw object.
            aList.add(value);
        }
    }

    public static Dynamic indexOf(Dynamic list, Dynamic value) {
        if (list == null || value == null) {
            return DMath.wrap(-1);
        } else {
            if (!isList(list).toBoolean()) {
                return DMath.wrap(-1);
            }
            List aList = list.to(List.class);

            // Linear scan returning the first matching position; -1 for null input, a non-list or
            // no match.
            int index = 0;
            for (Object item:aList) {
                Dynamic wrappedItem = Dynamic.wrap(item);
                if (DLogic.equals(wrappedItem, value).toBoolean()) {
                    return DMath.wrap(index);
                }
                index++;
            }
            return DMath.wrap(-1);
        }
    }

    public static Dynamic lastIndexOf(Dynamic list, Dynamic value) {
        if (list == null || value == null) {
            return DMath.wrap(-1);
        } else {
            if (!isList(list).toBoolean()) {
                return DMath.wrap(-1);
            }
            List aList = list.to(List.class);
            if (!aList.isEmpty()) {
                // Scans from the last element backwards, so the highest matching index is returned
                // first.
                for (int i = aList.size() - 1; i >= 0  ; i--) {
                    Dynamic wrappedItem = Dynamic.wrap(aList.get(i));
                    if (DLogic.equals(wrappedItem, value).toBoolean()) {
                        return DMath.wrap(i);
                    }
                }

            }
            return DMath.wrap(-1);
        }
    }

    public static Dynamic contains(Dynamic list, Dynamic value) {
        if (list == null || value == null) {
            return DLogic.FALSE;
        } else {
            // Unlike indexOf, a non-list yields an error Dynamic here instead of FALSE.
            if (!isList(list).toBoolean()) {
                return DError.wrap("parameter is not a list");
            }
            return DLogic.wrap(indexOf(list, value).toInt() > -1);
        }
    }
}
