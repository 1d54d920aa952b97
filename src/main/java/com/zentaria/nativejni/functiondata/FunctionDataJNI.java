/*
 * Wraps a native function-data object with the same lifecycle as the other serializable wrappers.
 * Native code creates the object at the inherited pointer in the constructor, proxy calls sync its
 * state by pointer, and doCleanup releases it through cleanupWS. The public train, test and
 * checksum methods only pass native pointers to private native methods.
 */
package com.zentaria.nativejni.functiondata;

import com.zentaria.nativejni.CPointer;
import com.zentaria.nativejni.FlNativeException;
import com.zentaria.nativejni.FlNativeSerializable;
import com.zentaria.nativejni.SerializableProxy;
import com.zentaria.nativejni.server.FlRunnable;
import com.zentaria.nativejni.util.Prop;

public class FunctionDataJNI extends FlNativeSerializable {

  @Override
  protected FlNativeSerializable newInstance() {
    return new FunctionDataJNI();
  }

  @Override
  protected void doCleanup(CPointer ptr) throws FlNativeException {
    cleanupWS(ptr);
  }

  /**
   * create must run before any other call here, since every method hands native code this same
   * pointer.
   */
  public FunctionDataJNI() throws FlNativeException {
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

	private native long calculateCheckSum(CPointer functionDataPtr) throws FlNativeException;

	/**
	 * The runnable goes down both as the Java object and as the run-info pointer that FlRunnable
	 * derives from it.
	 */
	public boolean	train(Prop prop, FlRunnable flRunnable)  {
    return train(getCPointer(), prop.getCPointer(), flRunnable, FlRunnable.getRunInfoCPtr(flRunnable));
	}

	private native boolean train(CPointer cPtr, CPointer prop, FlRunnable flRunnable, CPointer runInfoPtr) throws FlNativeException;

  /**
   * Both Prop arguments are dereferenced for their pointers, so neither may be null.
   */
  public void	test(Prop prop, Prop dnnInput)  {
    test(getCPointer(), prop.getCPointer(), dnnInput.getCPointer());
	}

	private native void test(CPointer cPtr, CPointer prop, CPointer dnnInput) throws FlNativeException;

}
