/*
 * Small static helpers for strings, lists and integer ranges.
 */
package com.sy.syfoo.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class ListUtils {
    public ListUtils() {
    }

    /**
     * Appends msg size times; a size of zero or less returns "".
     */
    public static String repeat(String msg, int size) {
        StringBuffer cat = new StringBuffer();

        for (int i = 0; i < size; ++i) {
            cat.append(msg);
        }

        return cat.toString();
    }

    /**
     * Copies into a new ArrayList in iteration order; set must not be null, because the for-each
     * loop dereferences it.
     */
    public static <T> ArrayList<T> toArrayList(List<T> set) {
        ArrayList<T> list = new ArrayList<>();

        for (T o : set) {
            list.add(o);
        }

        return list;
    }

    /**
     * Returns the position of the first element equal to obj, or -1 for a null list or a missing
     * value. contains runs first, so the counting loop only runs when a match exists. For example,
     * [a, b, a] with a gives 0.
     */
    public static <T> int indexOf(List<T> list, T obj) {
        if (list == null) {
            return -1;
        } else {
            if (list.contains(obj)) {
                int indexNum = -1;
                Iterator<T> iterator = list.iterator();

                T t;
                do {
                    if (!iterator.hasNext()) {
                        break;
                    }

                    t = iterator.next();
                    ++indexNum;
                } while (!t.equals(obj));

                return indexNum;
            } else {
                return -1;
            }
        }
    }

    public static int sizeOf(Collection collection) {
        return collection == null ? 0 : collection.size();
    }

    public static <T> boolean isEmpty(List<T> list) {
        return list == null || list.size() == 0;
    }

    /**
     * A null or empty list returns null, not an empty array.
     */
    public static String[] toArray(List<String> list) {
        if (isEmpty(list)) {
            return null;
        } else {
            int index = 0;
            String[] result = new String[list.size()];

            String value;
            for (Iterator<String> iterator = list.iterator(); iterator.hasNext(); result[index++] = value) {
                value = iterator.next();
            }

            return result;
        }
    }

    public static List<Integer> range(int start, int end) {
        return rangeWithStep(start, end, 1);
    }

    /**
     * The end is inclusive: range(1, 3) gives [1, 2, 3], rangeWithStep(0, 10, 5) gives [0, 5, 10],
     * and start greater than end gives an empty list.
     */
    public static List<Integer> rangeWithStep(int start, int end, int step) {
        List<Integer> result = new ArrayList<>();

        for (int i = start; i <= end; i += step) {
            result.add(i);
        }

        return result;
    }

    /**
     * A null array yields an empty list rather than null.
     */
    public static <T> ArrayList<T> asList(T[] objArray) {
        ArrayList<T> result = new ArrayList<>();
        if (objArray != null) {
            for (T o : objArray) {
                result.add(o);
            }
        }

        return result;
    }
}
