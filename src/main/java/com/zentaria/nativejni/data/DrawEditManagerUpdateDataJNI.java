/*
 * Owns a native update object whose pointer DrawEditManagerStateJNI methods take: the constructor
 * calls create, doCleanup calls cleanupWS, and initProxy and updateFromProxy pass this pointer
 * together with a SerializableProxy pointer. The getters and setGenericRepVecSize each forward to
 * a native overload that takes the pointer first.
 */
package com.zentaria.nativejni.data;

import com.zentaria.nativejni.CPointer;
import com.zentaria.nativejni.FlNativeException;
import com.zentaria.nativejni.FlNativeSerializable;
import com.zentaria.nativejni.SerializableProxy;

public class  DrawEditManagerUpdateDataJNI extends FlNativeSerializable
{	
	public DrawEditManagerUpdateDataJNI() throws FlNativeException
	{
		create(getCPointer());		
	}
	
	/**
	 * Calls the constructor, which declares FlNativeException, without declaring it here; this
	 * compiles only because that exception is unchecked.
	 */
	@Override
	protected FlNativeSerializable newInstance() {
		return new  DrawEditManagerUpdateDataJNI();
	};
	
	@Override
	protected void doCleanup(CPointer p)throws FlNativeException
	{
		cleanupWS(p);
	}	
	@Override
	public void initProxy(SerializableProxy proxy) throws FlNativeException
	{
		initProxy(getCPointer(), proxy.getCPointer()); 
	}
	
	@Override
	public void updateFromProxy(SerializableProxy proxy) throws FlNativeException
	{
		updateFromProxy(getCPointer(), proxy.getCPointer());
	}
	public int getNumConstraintsToCreate()
	{
		return getNumConstraintsToCreate(getCPointer());
	}	
	/**
	 * iArg is passed as given, with no range check against getNumConstraintsToCreate on the Java
	 * side.
	 */
	public int getConstraintType(int iArg)
	{
		return getConstraintType(getCPointer(), iArg);
	}	
	public boolean isSelectionDiff() 
	{ 
		return isSelectionDiff(getCPointer());
	}
	public int getObjectID() 
	{ 
		return getObjectID(getCPointer()); 
	}
	public int getEDim() 
	{ 
		return getEDim(getCPointer()); 
	}
	public int getMarkingType() 
	{ 
		return getMarkingType(getCPointer()); 
	}
	/**
	 * Both selection getters call the native each time and return its array; nothing is cached in
	 * Java.
	 */
	public int[] getDeselectEnt()
	{ 
		return getDeselectEnt(getCPointer()); 
	}
	public int[] getSelectEnt() 
	{ 
		return getSelectEnt(getCPointer()); 
	}
	/**
	 * iArg and size are forwarded without validation, so a negative size reaches the native as it
	 * is.
	 */
	public void setGenericRepVecSize(int iArg, int size) 
	{ 
		setGenericRepVecSize(getCPointer(), iArg, size); 
	}	
	
	
	private native void create(CPointer cp) 
	throws FlNativeException;		
	
	private native void initProxy(CPointer cp, CPointer proxy)
	throws FlNativeException;	
	
	private native void updateFromProxy(CPointer cp, CPointer proxy)
	throws FlNativeException;
	
	private native void cleanupWS(CPointer cp) 
	throws FlNativeException;
	
	private native int getNumConstraintsToCreate(CPointer cp) 
	throws FlNativeException;
	
	private native int getConstraintType(CPointer cp, int iArg) 
	throws FlNativeException;
	
	private native void setGenericRepVecSize(CPointer cp, int iArg, int size) 
	throws FlNativeException;	
	
	private native boolean isSelectionDiff(CPointer cp)
	throws FlNativeException;
	
	private native int getObjectID(CPointer cp)
	throws FlNativeException;
	
	private native int getEDim(CPointer cp)
	throws FlNativeException;
	
	private native int getMarkingType(CPointer cp)
	throws FlNativeException;
	
	private native int [] getDeselectEnt(CPointer cp)
	throws FlNativeException;	

	private native int [] getSelectEnt(CPointer cp)
	throws FlNativeException;	
}
