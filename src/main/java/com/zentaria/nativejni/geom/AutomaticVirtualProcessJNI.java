/*
 * Wraps a native object reached through the pointer from the inherited getCPointer, and every
 * public method forwards to a private native method that takes that pointer as its first argument.
 * One constructor initialises the native side with no inputs; the other initialises it from the
 * native pointers of a Geom, a Mesh and a Prop. Release goes through the cleanup override, which
 * hands its pointer to cleanupWS.
 */
package com.zentaria.nativejni.geom;

import com.zentaria.nativejni.CPointer;
import com.zentaria.nativejni.FlNativeException;
import com.zentaria.nativejni.FlNativeObject;
import com.zentaria.nativejni.data.RenderDrawGeomJNI;
import com.zentaria.nativejni.mesh.Mesh;
import com.zentaria.nativejni.util.Prop;

public class AutomaticVirtualProcessJNI extends FlNativeObject {
  /**
   * Uses the pointer it is given rather than calling getCPointer, and passes that pointer straight
   * to cleanupWS.
   */
  @Override
  protected void doCleanup(CPointer ptr) throws FlNativeException {
    cleanupWS(ptr);
  }

  public AutomaticVirtualProcessJNI() {
    init(getCPointer());
  }

  /**
   * Calls getCPointer on all three arguments, so a null for any of them throws
   * NullPointerException before the native call is reached.
   */
  public AutomaticVirtualProcessJNI(Geom geom, Mesh mesh, Prop prop) {
    initWithGeomProp(getCPointer(), geom.getCPointer(), mesh.getCPointer(), prop.getCPointer());
  }

  public int getNextRenderLevel() {
    return getNextRenderLevel(getCPointer());
  }

  /**
   * The pointer of the render geometry and iDim both go to the native side unchanged.
   */
  public void setRenderGeom(RenderDrawGeomJNI renderGeom, int iDim) {
    setRenderGeom(getCPointer(), renderGeom.getCPointer(), iDim);
  }

  public double getMaxRelSize() {
    return getMaxRelSize(getCPointer());
  }

  public double getMaxAbsSize() {
    return getMaxAbsSize(getCPointer());
  }

  public boolean anyDetailFound() {
    return anyDetailFound(getCPointer());
  }

  /**
   * Returns the native two-dimensional String array as it comes back, without copying or checking
   * it.
   */
  public String[][] getRemovedDetailsInfo() {
    return getRemovedDetailsInfo(getCPointer());
  }

  private native void cleanupWS(CPointer ptr) throws FlNativeException;

  private native void init(CPointer ptr) throws FlNativeException;
  private native void initWithGeomProp(CPointer ptr, CPointer geomPtr, CPointer meshPtr, CPointer propPtr) throws FlNativeException;

  private native int getNextRenderLevel(CPointer ptr);
  private native void setRenderGeom(CPointer ptr, CPointer renderGeomPtr, int iDim);
  private native double getMaxRelSize(CPointer ptr);
  private native double getMaxAbsSize(CPointer ptr);

  private native boolean anyDetailFound(CPointer ptr);
  private native String[][] getRemovedDetailsInfo(CPointer ptr);
}
