package com.zentaria.util.interfaces;

/** A node of a structured input file: its attributes and its child nodes. */
public interface d {
    /** The child nodes with the given type (tag name). */
    d[] getChildrenOfType(String type);

    /** The value of the named attribute, "" when absent. */
    String get(String name);
}
