/*
 * Exposes the native unixDecompress call as deCompress, passing both file names and returning its
 * int result unchanged.
 */
package com.zentaria.nativejni.geom;

public class ODBppNativeUtil {

    public static int deCompress(String fileNameIn, String fileNameOut) {
        return unixDecompress(fileNameIn, fileNameOut);
    }

    private static native int unixDecompress(String fileNameIn, String fileNameOut);
}
