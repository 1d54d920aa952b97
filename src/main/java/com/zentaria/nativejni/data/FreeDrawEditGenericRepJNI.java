/*
 * Owns a native object that create sets up in the constructor and doCleanup releases through
 * cleanupWS, and moves its data to and from a SerializableProxy through the native initProxy and
 * updateFromProxy, each taking both pointers.
 */
package com.zentaria.nativejni.data;

import com.zentaria.nativejni.CPointer;
import com.zentaria.nativejni.FlNativeException;
import com.zentaria.nativejni.FlNativeSerializable;
import com.zentaria.nativejni.SerializableProxy;

public class FreeDrawEditGenericRepJNI  extends FlNativeSerializable
{
	public FreeDrawEditGenericRepJNI() throws FlNativeException  {
		create(getCPointer());		
	}
	
	/**
	 * Returns an object built by the same constructor, so create also runs for the new instance.
	 */
	@Override
	protected FlNativeSerializable newInstance() {
		return new FreeDrawEditGenericRepJNI();
	}
	
	@Override
	protected void doCleanup(CPointer p) throws FlNativeException  {
		cleanupWS(p);
	}
	
	/**
	 * A null proxy fails with NullPointerException before the native call.
	 */
	@Override
	public void initProxy(SerializableProxy proxy) throws FlNativeException  {
		initProxy(getCPointer(), proxy.getCPointer());
	}
	
	@Override
	public void updateFromProxy(SerializableProxy proxy) throws FlNativeException  {
		updateFromProxy(getCPointer(), proxy.getCPointer());
	}
	
	private native void create(CPointer cp) throws FlNativeException;
	
	private native void initProxy(CPointer cp, CPointer proxy) throws FlNativeException;
	
	private native void updateFromProxy(CPointer cp, CPointer proxy) throws FlNativeException;	
	
	private native void cleanupWS(CPointer cp) throws FlNativeException;
}
