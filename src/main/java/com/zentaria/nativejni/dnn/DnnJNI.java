/*
 * Wraps a native network object behind the FlNativeSerializable lifecycle. The constructor has
 * native code build it at the inherited pointer, the proxy methods copy state to and from a
 * SerializableProxy, and doCleanup frees it through cleanupWS. Each public method passes native
 * pointers to a private native counterpart.
 */
package com.zentaria.nativejni.dnn;

import com.zentaria.nativejni.CPointer;
import com.zentaria.nativejni.FlNativeException;
import com.zentaria.nativejni.FlNativeSerializable;
import com.zentaria.nativejni.SerializableProxy;
import com.zentaria.nativejni.server.FlRunnable;
import com.zentaria.nativejni.util.Prop;

public class DnnJNI extends FlNativeSerializable {

  /**
   * The returned instance already owns a native object, because the constructor calls create.
   */
  @Override
  protected FlNativeSerializable newInstance() {
    return new DnnJNI();
  }

  @Override
  protected void doCleanup(CPointer ptr) throws FlNativeException {
    cleanupWS(ptr);
  }

  public DnnJNI() throws FlNativeException {
    create(getCPointer());
  }

  private native void create(CPointer ptr) throws FlNativeException;

  @Override
  public void initProxy(SerializableProxy proxy) throws FlNativeException {
    initProxy(getCPointer(), proxy.getCPointer());
  }

  private native void initProxy(CPointer ptr, CPointer proxyPtr) throws FlNativeException;

  @Override
  public void updateFromProxy(SerializableProxy proxy) throws FlNativeException {
    updateFromProxy(getCPointer(), proxy.getCPointer());
  }

  private native void updateFromProxy(CPointer ptr, CPointer proxyPtr) throws FlNativeException;

  private native void cleanupWS(CPointer ptr) throws FlNativeException;

  public long calculateCheckSum() {
    return (calculateCheckSum(getCPointer()));
	}
	private native long calculateCheckSum(CPointer dnnPtr) throws FlNativeException;

  public boolean	train(Prop propPtr, DnnJNI dnnJNI, FlRunnable flRunnable)  {
    // A null dnnJNI becomes a null pointer. The runnable is passed both as the Java object and as
    // the run-info pointer that FlRunnable derives from it.
    return train(getCPointer(), propPtr.getCPointer(), 
    dnnJNI == null ? null : dnnJNI.getCPointer(), flRunnable, FlRunnable.getRunInfoCPtr(flRunnable));
  }

  private native boolean train(CPointer cPtr, CPointer propPtr, CPointer dnnPtr, 
  FlRunnable flRunnable, CPointer runInfoPtr) throws FlNativeException;


}
