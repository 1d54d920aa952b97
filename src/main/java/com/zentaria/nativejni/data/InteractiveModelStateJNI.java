/*
 * Owns a native state object and forwards each public call to a private native overload taking
 * getCPointer() first. getEventData, getVisibleChangedEventData, setRevision and applyEventData
 * also pass the pointer of an InteractiveModelDataJNI, so those calls work on both objects
 * together; feature bytes are set and read by index.
 */
package com.zentaria.nativejni.data;

import com.zentaria.nativejni.CPointer;
import com.zentaria.nativejni.FlNativeException;
import com.zentaria.nativejni.FlNativeObject;

public class InteractiveModelStateJNI extends FlNativeObject
{
	public InteractiveModelStateJNI() 
	{
		create(getCPointer());		
	}	
	
	@Override
	protected void doCleanup(CPointer p) throws FlNativeException
	{
		cleanupWS(p);
	}	
	
	public void setFeatureByteData(int index, byte[] data)
	{
		setFeatureByteData(getCPointer(), index, data);
	}
	public byte [] getFeatureByteData(int index)
	{
		return getFeatureByteData(getCPointer(), index);
	}
	/**
	 * Both event getters return the native int unchanged and fail with NullPointerException on a
	 * null update_data before reaching native code.
	 */
	public int 	getEventData(InteractiveModelDataJNI update_data)
	{
		return getEventData(getCPointer(), update_data.getCPointer());
	}
	public int 	getVisibleChangedEventData(InteractiveModelDataJNI update_data)
	{
		return getVisibleChangedEventData(getCPointer(), update_data.getCPointer());
	}
	public void setRevision(InteractiveModelDataJNI update_data)
	{
		setRevision(getCPointer(), update_data.getCPointer());
	}
	public boolean applyEventData(InteractiveModelDataJNI update_data)
	{
		return applyEventData(getCPointer(), update_data.getCPointer());
	}
	/**
	 * The nested array goes to the native as given; rows may differ in length and are not checked
	 * in Java.
	 */
	public void setVisibleObjectIDs(int[][] visObjIDs)
	{
		setVisibleObjectIDs(getCPointer(), visObjIDs);
	}
	/**
	 * clearState passes nothing beyond the pointer, and the Java side keeps no state of its own to
	 * reset.
	 */
	public void clearState()
	{
		clearState(getCPointer()); 
	}
	
	
	private native void create(CPointer pointer)
	throws FlNativeException;	
	
	private native void  cleanupWS(CPointer pointer)
	throws FlNativeException;	
	
	private native void  setFeatureByteData(CPointer pointer, int index, byte[] data)
	throws FlNativeException;
	
	private native byte [] getFeatureByteData(CPointer pointer, int index)
	throws FlNativeException;
	
	private native int getEventData(CPointer pointer, CPointer update_data)
	throws FlNativeException;
	
	private native int getVisibleChangedEventData(CPointer pointer, CPointer update_data)
	throws FlNativeException;
	
	private native void setRevision(CPointer pointer, CPointer update_data)
	throws FlNativeException;
	
	private native boolean applyEventData(CPointer pointer, CPointer update_data)
	throws FlNativeException;
	
	private native void setVisibleObjectIDs(CPointer pointer, int[][] visObjIDs)
	throws FlNativeException;
	
	private native void clearState(CPointer pointer)
	throws FlNativeException;	
}
