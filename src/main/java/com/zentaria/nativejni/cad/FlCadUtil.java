/*
 * Declares two static native methods with no Java bodies; all of their behavior lives in native
 * code.
 */
package com.zentaria.nativejni.cad;

import com.zentaria.nativejni.FlNativeException;

public class FlCadUtil {

	public static final native void startParasolid(String key)
	throws FlNativeException;

	public static final native void checkUserCancel();

}
