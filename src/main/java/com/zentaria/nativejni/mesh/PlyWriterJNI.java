/*
 * Exports a mesh in native code, passing only the Prop and Mesh handles and never this object's
 * own handle.
 */
package com.zentaria.nativejni.mesh;

import com.zentaria.nativejni.CPointer;
import com.zentaria.nativejni.FlNativeException;
import com.zentaria.nativejni.util.Prop;

public class PlyWriterJNI extends MeshImporterJNI {
  
  public void export(Prop p, Mesh m){
    export(p.getCPointer(), m.getCPointer());
  }

  /**
   * Frees nothing, since no native state is created for this object.
   */
  @Override
  protected void doCleanup(CPointer cPtrToThis) throws FlNativeException {
  }
  
  private native void export(CPointer p, CPointer m) throws FlNativeException;
}
