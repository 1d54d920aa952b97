/*
 * Nastran reader built on MeshImporterJNI: createNastranReader sets up the native reader on this
 * object's handle, getEntries returns its entries as NastranEntryJNI objects, and doCleanup frees
 * the reader.
 */
package com.zentaria.nativejni.mesh;

import com.zentaria.nativejni.CPointer;
import com.zentaria.nativejni.FlNativeException;

/**
 * Mesh access via an input.
 *
 */
public class NastranReaderJNI extends MeshImporterJNI {
  
  @Override
  protected void doCleanup(CPointer cPtrToThis) throws FlNativeException{
    cleanupNastranReader(cPtrToThis);
  }

  public void createNastranReader(String FilePath){
    // No constructor does this, so this call comes before getEntries and the inherited importer
    // methods.
    createNastranReader(getCPointer(), FilePath);
  }
  private native void createNastranReader(CPointer cPtrToThis, String FilePath) throws FlNativeException;
  
  private native void cleanupNastranReader(CPointer cPtrToThis) throws FlNativeException;
  
  public NastranEntryJNI[] getEntries(){
    return getEntries(getCPointer());
  }
  
  private native NastranEntryJNI[] getEntries(CPointer cPtrToThis) throws FlNativeException;
}
