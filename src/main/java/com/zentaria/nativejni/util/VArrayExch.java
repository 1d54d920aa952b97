/*
 * Builds a native object from a Prop and a name, then reads it through accessors that forward this
 * object's CPointer to private native methods. getLen takes no index, while getDim, getVal and
 * getAdr each also pass an int fi through. The native create call in the constructor must complete
 * before any accessor runs, and doCleanup releases the pointer through this class's own native
 * routine.
 */
package com.zentaria.nativejni.util;

import com.zentaria.nativejni.CPointer;
import com.zentaria.nativejni.FlNativeException;
import com.zentaria.nativejni.FlNativeObject;

public class VArrayExch extends FlNativeObject {

  public VArrayExch(Prop stpa, String basename) throws FlNativeException {
    super();
    CPointer cpa = stpa.getCPointer();
    // The first argument is this object's own pointer and the second is the Prop's pointer, so the
    // native side receives both.
    create( getCPointer(), cpa, basename );
  }

  private native void create(CPointer cpto, CPointer cpsat, String name) throws FlNativeException;

  public int getLen() throws FlNativeException {
    return getLen( getCPointer() );
  }

  private native int getLen(CPointer cpexa) throws FlNativeException;

  /**
   * fi reaches native code unchanged; the Java side does no bounds test against getLen.
   */
  public int[] getDim(int fi) throws FlNativeException {
    return getDim( getCPointer(), fi );
  }

  private native int[] getDim(CPointer cpexa, int fi) throws FlNativeException;

  public double[] getVal(int fi) throws FlNativeException {
    return getVal( getCPointer(), fi );
  }

  private native double[] getVal(CPointer cpexa, int fi) throws FlNativeException;

  public double getAdr(int fi) throws FlNativeException {
    return getAdr( getCPointer(), fi );
  }

  private native double getAdr(CPointer cpexa, int fi) throws FlNativeException;

  @Override
  protected void doCleanup(CPointer cp) throws FlNativeException {
    cleanupVArrayExch(cp);
  }

  private native void cleanupVArrayExch(CPointer cp) throws FlNativeException;
}
