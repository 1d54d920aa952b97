/*
 * Wraps a native projected 2D render-draw object. The id/label constructor and newInstance each
 * create the native counterpart through an initWS overload. getBoundingBox has native code fill a
 * float array that the caller supplies, and doCleanup releases the object through cleanupWS.
 */
package com.zentaria.nativejni.data;

import com.zentaria.nativejni.CPointer;
import com.zentaria.nativejni.FlNativeException;
import com.zentaria.nativejni.FlNativeSerializable;

public class RenderDrawProj2DJNI extends RenderDrawGeomJNI{
	
	public RenderDrawProj2DJNI (int id, String label){
		initWS(getCPointer(),id,label);
	}
	
	public RenderDrawProj2DJNI (boolean initCPointer){		
		// Passing false skips native initialization here.
		if(initCPointer){
			initWS(getCPointer());
		}
	}
        
    @SuppressWarnings("unused")
	private native void initWS(CPointer pvThis) throws FlNativeException;

    @SuppressWarnings("unused")
	private native void initWS(CPointer pvThis, int iId, String pszLabel) throws FlNativeException;

    @Override
    protected FlNativeSerializable newInstance() {
            return (new RenderDrawProj2DJNI(true));
    }

    /**
     * Retrieves the bounding box into the given array.
     */
    @SuppressWarnings("unused")
	private native void getBoundingBox(
            CPointer    pvThis,
            float[]      afMaxVertexBound) throws FlNativeException;

    public void getBoundingBox
                        ( float[]      afMaxVertexBound)
    {
        // The caller allocates afMaxVertexBound, and the bounds are written into it in place
        // rather than returned.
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
        // Releases the native object behind the pointer passed in.
        cleanupWS(pvThis);
    }

}
