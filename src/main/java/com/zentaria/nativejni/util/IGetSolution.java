/*
 * Callback contract mapping one Prop to another Prop.
 */
package com.zentaria.nativejni.util;

public interface IGetSolution {
    public Prop eval(Prop in);
}
