package com.zentaria.nativejni.util;

import com.zentaria.nativejni.CPointer;
import com.zentaria.nativejni.FlNativeException;
import com.zentaria.nativejni.FlNativeObject;

/**
 * Java utility functions used in connection with creating animations.
 */
public class AnimatorUtilJNI extends FlNativeObject {

  /**
   * Default constructor
   */
  public AnimatorUtilJNI() {
    createAnimator(getCPointer());
  }

  /**
   * Get the list of installed AVI compressor descriptions.
   * @return list of AVI compressor descriptions
   * @throws FlNativeException
   */
  public String[] getAVICompressors() throws FlNativeException {
    return getAVICompressors(getCPointer());
  }

  /* (@inheritDoc) */
  @Override
  protected void doCleanup(CPointer cp) throws FlNativeException {
    cleanupWS(cp);
  }

  private native void createAnimator(final CPointer cp) throws FlNativeException;
 
  private native String[] getAVICompressors(final CPointer cp) throws FlNativeException;
  
  private native void cleanupWS(final CPointer cp) throws FlNativeException;
}
