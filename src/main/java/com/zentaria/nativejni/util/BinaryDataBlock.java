package com.zentaria.nativejni.util;

import com.zentaria.nativejni.CPointer;
import com.zentaria.nativejni.FlNativeException;
import com.zentaria.nativejni.FlNativeObject;
import com.zentaria.util.exceptions.FlException;

import java.io.File;

public class BinaryDataBlock extends FlNativeObject {

  /**
   * Default constructor.
   */
  public BinaryDataBlock() {
    createNative(getCPointer());
  }

  /**
   * Read binary file.
   * @param filename name of the file to read
   */
  public void readFile(String filename) {
    if (!(new File(filename).canRead()) || !readFile(getCPointer(), filename)) {
      FlException ex = new FlException("Failure_reading_file");
      ex.addParameterPair("Filename", filename);
      throw ex;
    }
  }

  /**
   * Get the size in bytes of the (previously) read file.
   * @return file size
   */
  public long getSize() {
    return size(getCPointer());
  }

  /* (@inheritDoc) */
  @Override
  protected void doCleanup(CPointer cp) throws FlNativeException {
    cleanupNative(cp);
  }

  private native void createNative(final CPointer cp) throws FlNativeException;
  private native void cleanupNative(final CPointer cp) throws FlNativeException;
  private native boolean readFile(final CPointer cp, String filename) throws FlNativeException;
  private native long size(final CPointer cp) throws FlNativeException;

}
