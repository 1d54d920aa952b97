/*
 * Wraps a native VRML reader that is bound to this object's handle. The path goes to the
 * superclass and then to the native reader, convertToGeoms turns the read content into geometry,
 * and getNofGeoms and getGeoms read the results back.
 */
package com.zentaria.nativejni.geom;

import com.zentaria.nativejni.CPointer;
import com.zentaria.nativejni.FlNativeException;
import com.zentaria.nativejni.server.FlRunnable;
import com.zentaria.nativejni.util.Prop;

public class VrmlReaderJNI extends GeomImporterJNI {
  
  public VrmlReaderJNI(String file) {
    super(file);
    // Runs after super(file), so getCPointer() already yields the handle that the native reader is
    // created on.
    createVrmlReader(getCPointer(), file);
  }
  
  @Override
  protected final void doCleanup(CPointer cPtrToThis) throws FlNativeException{
    cleanupVrmlReader(cPtrToThis);
  }

  private native void createVrmlReader(CPointer cPtrToThis, String path) throws FlNativeException;
  private native void cleanupVrmlReader(CPointer cPtrToThis) throws FlNativeException;

  public void convertToGeoms(Prop prop, FlRunnable proxy) {
    convertToGeoms(getCPointer(), prop.getCPointer(), proxy, FlRunnable.getRunInfoCPtr(proxy));
  }
  public int getNofGeoms() {
    return getNofGeoms(getCPointer());
  }
  public void getGeoms(Geom[] geoms) {
    // Fills the caller's Geom objects in place through their handles instead of returning new
    // ones.
    getGeoms(getCPointer(), getCPointers(geoms));
  }
  
  private native void convertToGeoms(CPointer cPtrToThis, CPointer propJNI, FlRunnable r, CPointer rRunInfoCPtr) throws FlNativeException;
  private native int getNofGeoms(CPointer cPtrToThis) throws FlNativeException;
  private native void getGeoms(CPointer cPtrToThis, CPointer[] geomsCPtr) throws FlNativeException;
}
