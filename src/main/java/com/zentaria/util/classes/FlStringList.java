package com.zentaria.util.classes;

import java.util.ArrayList;
import java.util.Arrays;

/** A growable list of strings. */
public class FlStringList {
    private final ArrayList<String> list = new ArrayList<String>();

    public FlStringList() {
    }

    /** A list holding the given strings; none when strings is null. */
    public FlStringList(String[] strings) {
        if (strings != null)
            list.addAll(Arrays.asList(strings));
    }

    public void add(String s) {
        list.add(s);
    }

    public void add(int index, String s) {
        list.add(index, s);
    }

    public String[] toArray() {
        return list.toArray(new String[0]);
    }
}
