/*
 * Base for native mesh importers: subclasses set up the native reader, and this class reads it
 * through the handle from getCPointer(). convertToMeshes converts with a runnable and its run-info
 * handle, getNofMeshes returns a mesh count, and getMeshes fills caller-supplied Mesh objects.
 */
package com.zentaria.nativejni.mesh;

import com.zentaria.nativejni.CPointer;
import com.zentaria.nativejni.FlNativeException;
import com.zentaria.nativejni.FlNativeObject;
import com.zentaria.nativejni.server.FlRunnable;
import com.zentaria.nativejni.util.Prop;

/**
 * Mesh access via native access.
 */
public abstract class MeshImporterJNI extends FlNativeObject {
  
  public int getNofMeshes(){
    return getNofMeshes(getCPointer());
  }
  
  public void getMeshes(Mesh[] out_meshes){

    // Collects one handle per Mesh in array order; a null element throws NullPointerException
    // here, and an empty array sends an empty handle array.
    CPointer[] cPointers = new CPointer[out_meshes.length];
    int i = 0;
    for(Mesh m : out_meshes){
      cPointers[i++] = m.getCPointer();
    }
    
    getMeshes(getCPointer(), cPointers);
  }
  
  public void convertToMeshes(Prop p, Prop meshStdStatus, FlRunnable r){
    convertToMeshes(getCPointer(), p.getCPointer(), meshStdStatus.getCPointer(), r, FlRunnable.getRunInfoCPtr(r));
  }

  protected native int getNofMeshes(CPointer cPtrToThis) throws FlNativeException;
  protected native void getMeshes(CPointer cPtrToThis, CPointer[] out_meshes) throws FlNativeException;
  protected native void convertToMeshes(CPointer cPtrToThis, CPointer p, CPointer meshStdStatus, FlRunnable r, CPointer rRunInfocPtr) throws FlNativeException;
}
