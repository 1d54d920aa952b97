/*
 * Java face of a native sparse interpolation matrix. The constructor sets up its native workspace,
 * and each public accessor forwards to a private native overload that takes the handle from
 * getCPointer() first. initProxy and updateFromProxy pass this handle and a SerializableProxy's
 * handle to native code. Double-valued rows are read with getNRows, getNCols and getRow, and
 * integer-valued rows with their getInteger counterparts.
 */
package com.zentaria.nativejni.mesh;

import com.zentaria.nativejni.CPointer;
import com.zentaria.nativejni.FlNativeException;
import com.zentaria.nativejni.FlNativeSerializable;
import com.zentaria.nativejni.SerializableProxy;
import com.zentaria.nativejni.util.Prop;

/**
 * Sparse matrix suitable for interpolation.
 * 
 * It is a list of sparse rows where each row may have different size.
 * 
 * The type can be either double-valued or integer-valued.
 * 
 */
public class InterpolationMatrix extends FlNativeSerializable{
  public InterpolationMatrix() {
    // Every instance, including those made by newInstance, gets its native workspace here, and
    // doCleanup releases it with cleanupWS.
    initWS(getCPointer());
  }
  
  @Override
  protected FlNativeSerializable newInstance() {
    // Builds a fresh matrix through the no-arg constructor rather than copying this one.
    return new InterpolationMatrix();
  }
  
  @Override
  protected void doCleanup(CPointer cPtrToThis) throws FlNativeException{
    cleanupWS(cPtrToThis);
  }

  @Override
  public void initProxy(SerializableProxy proxy) throws FlNativeException{
    initProxy(getCPointer(), proxy.getCPointer());
  }
  private native void initProxy(CPointer cPtrToThis, CPointer cPtrToProxyPtr) throws FlNativeException;

  @Override
  public void updateFromProxy(SerializableProxy proxy) throws FlNativeException{
    updateFromProxy(getCPointer(), proxy.getCPointer());
  }
  private native void updateFromProxy(CPointer cPtrToThis, CPointer cPtrToProxyPtr) throws FlNativeException;

  private native void initWS(CPointer cPtrToThis) throws FlNativeException;
  private native void cleanupWS(CPointer cPtrToThis) throws FlNativeException;
  
  public void initFromIntArray(Prop p, String proptag){
    // The Prop handle and proptag go to native code unchanged; p must be non-null because its
    // handle is read first.
    initFromIntArray(getCPointer(), p.getCPointer(), proptag);
  }
  private native void initFromIntArray(CPointer cPtrToThis, CPointer p, String proptag);
  
  
  public void getRow(int r, int c0, double[] row) {
    // Native code writes into the caller's row array, with r and c0 passed through unchanged;
    // getNCols(r) is the matching per-row query.
    getRow(getCPointer(), r, c0, row);
  }
  private native void getRow(CPointer cPtrToThis, int r, int c0, double[] row) throws FlNativeException;
  public int getNRows() {
    return getNRows(getCPointer());
  }
  private native int getNRows(CPointer cPtrToThis) throws FlNativeException;
  public int getNCols(int r) {
    return getNCols(getCPointer(), r);
  }
  private native int getNCols(CPointer cPtrToThis, int r) throws FlNativeException;
  
  public int getIntegerNRows() {
    return getIntegerNRows(getCPointer());
  }
  private native int getIntegerNRows(CPointer cPtrToThis) throws FlNativeException;
  public int getIntegerNCols(int row) {
    return getIntegerNCols(getCPointer(), row);
  }
  private native int getIntegerNCols(CPointer cPtrToThis, int row) throws FlNativeException;
  public void getIntegerRow(int r, int c0, int[] row) {
    // Integer counterpart of getRow, writing into an int array.
    getIntegerRow(getCPointer(), r, c0, row);
  }
  private native void getIntegerRow(CPointer cPtrToThis, int r, int c0, int[] row) throws FlNativeException;
  
  public void scale(double sc) {
    // Changes the native matrix in place; no new matrix is created.
    scale(getCPointer(), sc);
  }
  private native void scale(CPointer cPtrToThis, double sc);
}
