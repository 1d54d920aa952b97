/*
 * Wraps a native 2D render geometry. It is created either by id through initWSId or with the
 * default initWS when the flag is true, and newInstance uses that path. getBoundingBox fills a
 * caller-supplied float array natively, and doCleanup frees the object through cleanupWS.
 */
package com.zentaria.nativejni.data;

import com.zentaria.nativejni.CPointer;
import com.zentaria.nativejni.FlNativeException;
import com.zentaria.nativejni.FlNativeSerializable;

public class RenderGeom2DJNI extends RenderDrawGeomJNI {
	
	public RenderGeom2DJNI (boolean initCPointer){		
		if(initCPointer){
			initWS(getCPointer());
		}
	}

	@SuppressWarnings("unused")
	private native void initWS(CPointer pvThis) throws FlNativeException;

	@Override
	protected FlNativeSerializable newInstance() {
		return (new RenderGeom2DJNI(true));
	}
    
	public RenderGeom2DJNI(int id) {
		// Uses the separate initWSId native method, so an id-built object never goes through the
		// default initWS.
		initWSId(getCPointer(), id);
	}
	
	@SuppressWarnings("unused")
    private native void initWSId(
        CPointer    pvThis,
        int         ii_id) throws FlNativeException;

	/**
	 * Retrieves the bounding box into the given array.
	 */
    @SuppressWarnings("unused")
    private native void getBoundingBox(
            CPointer    pvThis,
            float[]      afMaxVertexBound) throws FlNativeException;

    public void getBoundingBox( float[]      afMaxVertexBound)
    {
        // Results land in the given array in place; its allocation belongs to the caller.
        getBoundingBox(
                    getCPointer(),
                    afMaxVertexBound);
    }

    @SuppressWarnings("unused")
    private native void cleanupWS(CPointer pvThis) throws FlNativeException;
    @Override
    protected void doCleanup(CPointer pvThis)
    		throws FlNativeException
    {
        cleanupWS(pvThis);
    }
}
