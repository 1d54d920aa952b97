package com.zentaria.nativejni.util;

/*
 * Sets the class loader that native code uses when calling back into Java.
 */
public class FlCallbackManager {
	
	/**
	 * No Java field holds the loader. Only the native side keeps it.
	 */
	public native static void setCallbackLoader(ClassLoader classLoader);

}
