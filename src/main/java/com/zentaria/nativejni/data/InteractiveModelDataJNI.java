/*
 * Owns a native object whose pointer InteractiveModelStateJNI methods take; create runs in the
 * constructor, cleanupWS in doCleanup, and initProxy and updateFromProxy pass this pointer with a
 * SerializableProxy pointer to native code.
 */
package com.zentaria.nativejni.data;

import com.zentaria.nativejni.CPointer;
import com.zentaria.nativejni.FlNativeException;
import com.zentaria.nativejni.FlNativeSerializable;
import com.zentaria.nativejni.SerializableProxy;

public class InteractiveModelDataJNI  extends FlNativeSerializable
{
	public InteractiveModelDataJNI() throws FlNativeException  {
		create(getCPointer());		
	}	
	
	/**
	 * newInstance declares no exception although the constructor does, which compiles only because
	 * FlNativeException is unchecked.
	 */
	@Override
	protected FlNativeSerializable newInstance() {
		return new InteractiveModelDataJNI();
	}	
	
	@Override
	protected void doCleanup(CPointer p) throws FlNativeException  {
		cleanupWS(p);
	}
	
	
	private native void create(CPointer cp) throws FlNativeException;
	
	private native void cleanupWS(CPointer cp) throws FlNativeException;	
	
	
	@Override
	public void initProxy(SerializableProxy proxy) throws FlNativeException  {
		initProxy(getCPointer(), proxy.getCPointer());
	}
	
	private native void initProxy(CPointer cp, CPointer proxy)
	throws FlNativeException;	
	
	/**
	 * Forwards without any Java-side check, so a null proxy throws NullPointerException.
	 */
	@Override
	public void updateFromProxy(SerializableProxy proxy) throws FlNativeException  {
		updateFromProxy(getCPointer(), proxy.getCPointer());
	}	
	
	private native void updateFromProxy(CPointer cp, CPointer proxy)
	throws FlNativeException;	
}
