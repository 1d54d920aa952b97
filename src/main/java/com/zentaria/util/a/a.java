package com.zentaria.util.a;

/** A cipher handed in by the caller. */
public interface a {
    /** Encrypts the bytes. */
    byte[] a(byte[] bytes);

    /** Decrypts the bytes. */
    byte[] b(byte[] bytes);
}
