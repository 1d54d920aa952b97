/*
 * Immutable holder of a complex number's real and imaginary parts.
 */
package com.zentaria.util.classes;

/** A complex number. */
public class u {
    public final double re;
    public final double im;

    public u(double re, double im) {
        this.re = re;
        this.im = im;
    }
}
