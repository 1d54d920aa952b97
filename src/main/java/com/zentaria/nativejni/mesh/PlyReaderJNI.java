/*
 * PLY reader built on MeshImporterJNI; its native reader is set up by createPlyReader rather than
 * by a constructor, and freed by doCleanup.
 */
package com.zentaria.nativejni.mesh;

import com.zentaria.nativejni.CPointer;
import com.zentaria.nativejni.FlNativeException;

public class PlyReaderJNI extends MeshImporterJNI {
  
  public void createPlyReader(String fileName){
    createPlyReader(getCPointer(), fileName);
  }

  @Override
  protected void doCleanup(CPointer cPtrToThis) throws FlNativeException {
    cleanupPlyReader(cPtrToThis);
  }
  
  private native void createPlyReader(CPointer cPtrToThis, String fileName) throws FlNativeException;
  private native void cleanupPlyReader(CPointer cPtrToThis) throws FlNativeException;
}
