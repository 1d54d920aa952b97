package com.zentaria.nativejni.util;

import com.zentaria.nativejni.FlNativeException;

/**
 * Java utility functions used for integrating file hashes.
 */
public class FileHashUtil {

  /**
   * Compute a 64-bit wide hash for a file.
   * 
   * @param fileName file name
   * @return computed hash
   * @throws FlNativeException 
   */
  public static native long getFileHash(String fileName) throws FlNativeException;
}
