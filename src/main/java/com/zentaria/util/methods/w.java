package com.zentaria.util.methods;

import java.util.ArrayList;
import java.util.Arrays;

/** Array helpers; the arrays returned have the runtime type of the array given. */
public class w {

    /** Whether array holds an element equal to o. */
    public static boolean a(Object[] array, Object o) {
        return Arrays.asList(array).contains(o);
    }

    /** A copy of array without its element i. */
    public static Object[] a(Object[] array, int i) {
        Object[] result = Arrays.copyOf(array, array.length - 1);
        System.arraycopy(array, i + 1, result, i, array.length - i - 1);
        return result;
    }

    /** The elements of first, then those of second not already in. */
    public static Object[] d(Object[] first, Object[] second) {
        ArrayList<Object> all = new ArrayList<Object>(Arrays.asList(first));
        for (Object o : second)
            if (!all.contains(o))
                all.add(o);
        return all.toArray(Arrays.copyOf(first, 0));
    }
}
