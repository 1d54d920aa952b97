/*
 * Creates a native object tied to a given RenderDrawGeomJNI by passing both pointers to create,
 * and releases it through cleanupWS; it offers no other operations.
 */
package com.zentaria.nativejni.data;

import com.zentaria.nativejni.CPointer;
import com.zentaria.nativejni.FlNativeException;
import com.zentaria.nativejni.FlNativeObject;

public class EntityAngleInfoJNI  extends FlNativeObject
{
		
	/**
	 * A null renderDraw fails with NullPointerException before create runs.
	 */
	public EntityAngleInfoJNI(RenderDrawGeomJNI renderDraw)
	{
		create(getCPointer(), renderDraw.getCPointer());		
	}	
	
	@Override
	protected void doCleanup(CPointer p) throws FlNativeException  {
		cleanupWS(p);
	}
	
	private native void create(CPointer cp, CPointer renderDraw)
	throws FlNativeException;		
	
	private native void cleanupWS(CPointer cp) 
	throws FlNativeException;
}
