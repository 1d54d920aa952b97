/*
 * Wraps a native 3D render-draw object. The constructors create the native counterpart through one
 * of two initWS overloads. The public methods forward to private native methods, passing
 * getCPointer() for this object and for any output object. Type3D limits the typed constructor to
 * the four 3D kinds of RenderDrawGeomJNI.Type. newInstance and getInstance both build an instance
 * that has run the no-argument initWS, and doCleanup hands the pointer to cleanupWS.
 */
package com.zentaria.nativejni.data;

import com.zentaria.nativejni.CPointer;
import com.zentaria.nativejni.FlNativeException;
import com.zentaria.nativejni.FlNativeSerializable;

public class RenderDraw3DJNI  extends RenderDrawGeomJNI {

	/**
	 * Each constant wraps one 3D geometry type; for example, Curve holds Type.Curve3D.
	 */
	public static enum Type3D {
		Solid(Type.Solid3D),
		Face(Type.Face3D),
		Curve(Type.Curve3D),
		Point(Type.Point3D);
		
		private final Type value;
		
		Type3D(Type value) {
			this.value = value;
		}

		public Type value() {
			return value;
		}
	};
	
	public RenderDraw3DJNI (Type3D type, int id, String label){
		// Sends the wrapped type's int code, such as Type.Face3D.value() for Type3D.Face, along
		// with the id and label.
		initWS(getCPointer(),type.value().value(),id,label);
	}
	
	public RenderDraw3DJNI (int type, int id, String label){
		// The raw int goes through RenderDrawGeomJNI.Type.fromValue and back, so any kind that
		// lookup accepts passes, including kinds outside Type3D.
		initWS(getCPointer(),RenderDrawGeomJNI.Type.fromValue(type).value(),id,label);
	}

	public RenderDraw3DJNI (boolean initCPointer){		
		// With false, no native initWS runs here.
		if(initCPointer){
			initWS(getCPointer());
		}
	}
        
    @SuppressWarnings("unused")
	private native void initWS(CPointer pvThis) throws FlNativeException;

    @SuppressWarnings("unused")
	private native void initWS(CPointer pvThis, int iType, int iId, String pszLabel) throws FlNativeException;

    @Override
    protected FlNativeSerializable newInstance() {
            return (new RenderDraw3DJNI(true));
    }

    public static RenderDraw3DJNI getInstance
                                ()
    {
        return new RenderDraw3DJNI(true);
    }

    @SuppressWarnings("unused")
	private native void getWireframe(
                CPointer    pvThis,
                CPointer    pvRenderOut)      throws FlNativeException;

    public void getWireframe
                            (RenderDrawGeomJNI renderOut)
    {
        // The wireframe is written into the native object behind renderOut; nothing is returned.
        getWireframe(
                getCPointer(),
                renderOut.getCPointer());
    }

    @SuppressWarnings("unused")
	private native void duplicate(
                CPointer    pvThis,
                CPointer    pvRenderDrawOut)  throws FlNativeException;

    public void duplicate(RenderDraw3DJNI renderDrawOut)
    {
        // The copy goes into renderDrawOut's native object, so the caller supplies the target.
        duplicate(getCPointer(),
                    renderDrawOut.getCPointer());
    }

    @SuppressWarnings("unused")
	private native void cleanupWS(CPointer pvThis) throws FlNativeException;

    @Override
    protected void doCleanup(CPointer pvThis)
    		throws FlNativeException
    {
        cleanupWS(pvThis);
    }

    /**
     * Transforms the render data by the given rotation matrix and scale factor.
     * 
     * @param peaRotation rotation matrix
     * @param dScaleFactor scale factor
     */
    @SuppressWarnings("unused")
	private native void transform(
            CPointer    pvThis,
            double[][]  peaRotation,
            double      dScaleFactor) throws FlNativeException;

	public void transform(
			double[][]  peaRotation,
			double      dScaleFactor) {
		// The array and scale factor are passed through unchanged, so the native side decides the
		// expected matrix shape.
		transform(getCPointer(), peaRotation, dScaleFactor);
	}

}
