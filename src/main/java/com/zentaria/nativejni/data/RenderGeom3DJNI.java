/*
 * Wraps a native 3D render geometry. Construction follows the same split as the 2D variant: by id
 * through initWSId, or the default initWS when the flag is true. The two query methods write
 * unmeshed faces or edges into a Prop's native object through its pointer. doCleanup frees the
 * object through cleanupWS.
 */
package com.zentaria.nativejni.data;

import com.zentaria.nativejni.CPointer;
import com.zentaria.nativejni.FlNativeException;
import com.zentaria.nativejni.FlNativeSerializable;
import com.zentaria.nativejni.util.Prop;

public class RenderGeom3DJNI extends RenderDrawGeomJNI {

	public RenderGeom3DJNI(boolean initCPointer) {		
		if(initCPointer){
			initWS(getCPointer());
		}
	}

	@SuppressWarnings("unused")
	private native void initWS(CPointer pvThis) throws FlNativeException;

	@Override
	protected FlNativeSerializable newInstance() {
		return (new RenderGeom3DJNI(true));
	}
    
	public RenderGeom3DJNI(int id) {
		// Uses initWSId rather than initWS, so the id is set during native creation.
		initWSId(getCPointer(), id);
	}
	
	@SuppressWarnings("unused")
    private native void initWSId(
        CPointer    pvThis,
        int         ii_id) throws FlNativeException;

	@SuppressWarnings("unused")
	private native void getUnmeshedFaces(
	            CPointer    pvThis,
	            CPointer    pvRenderOut) throws FlNativeException;

	public void getUnmeshedFaces(
            Prop  pvRenderOut)
	{
		// The output is a Prop rather than a render type; only its native pointer is handed over,
		// and the faces are written there.
		getUnmeshedFaces(
	                getCPointer(),
	                pvRenderOut.getCPointer());
	}

    @SuppressWarnings("unused")
	private native void getUnmeshedEdges(
            CPointer    pvThis,
            CPointer    pvRenderOut) throws FlNativeException;

	public void getUnmeshedEdges(
            Prop  pvRenderOut)
	{
		// Edges go to pvRenderOut's native object in the same way faces do, and nothing is
		// returned.
		getUnmeshedEdges(
                getCPointer(),
                pvRenderOut.getCPointer());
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
