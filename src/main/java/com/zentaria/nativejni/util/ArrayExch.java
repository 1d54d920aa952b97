/*
 * Wraps a native object created from a Prop and a name, and reads its data back through accessors
 * that each pass this object's CPointer to a private native method. The native create call in the
 * constructor must succeed before any accessor is used, and doCleanup hands the same pointer to
 * the matching native release routine.
 */
package com.zentaria.nativejni.util;

import com.zentaria.nativejni.CPointer;
import com.zentaria.nativejni.FlNativeException;
import com.zentaria.nativejni.FlNativeObject;

public class ArrayExch extends FlNativeObject {

  public ArrayExch(Prop stpa, String basename) throws FlNativeException {
    super();
    CPointer cpa = stpa.getCPointer();
    // A null stpa fails with NullPointerException on the previous line, before any native call.
    create( getCPointer(), cpa, basename );
  }

  private native void create(CPointer cpto, CPointer cpsat, String name) throws FlNativeException;

  public int[] getDim() throws FlNativeException {
    return getDim( getCPointer() );
  }

  private native int[] getDim(CPointer cpexa) throws FlNativeException;

  public double[] getVal() throws FlNativeException {
    return getVal( getCPointer() );
  }

  private native double[] getVal(CPointer cpexa) throws FlNativeException;

  public double getAdr() throws FlNativeException {
    return getAdr( getCPointer() );
  }

  private native double getAdr(CPointer cpexa) throws FlNativeException;

  @Override
  protected void doCleanup(CPointer cp) throws FlNativeException {
    cleanupArrayExch(cp);
  }

  private native void cleanupArrayExch(CPointer cp) throws FlNativeException;
}
