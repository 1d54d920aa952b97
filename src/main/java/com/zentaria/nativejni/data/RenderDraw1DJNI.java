package com.zentaria.nativejni.data;

import com.zentaria.nativejni.CPointer;
import com.zentaria.nativejni.FlNativeException;
import com.zentaria.nativejni.FlNativeSerializable;

public class RenderDraw1DJNI extends RenderDrawGeomJNI  
{	
	
	public static enum Type1D {
		Curve(RenderDrawGeomJNI.Type.Curve1D),
		Point(RenderDrawGeomJNI.Type.Point1D);
		
		private final RenderDrawGeomJNI.Type value;
		
		public RenderDrawGeomJNI.Type value() {
			return value;
		}
				
		Type1D(RenderDrawGeomJNI.Type v) {
			value = v;
		}
	}	
	
	public RenderDraw1DJNI(Type1D t, int eid, String tag) {
		initWS(getCPointer(), t.value().value(), eid, tag);
	}
	
	/** Creates an empty RenderDraw1DJNI object. If the parameter is true, the 
	 * pointer is initialized. If false, an initWS call must be made be subclass 
	 * to assign the pointer. */
	
	public RenderDraw1DJNI(boolean b) {
		if(b) initWS(getCPointer());
	}
	
	/** Creates a new initialized instance of this type. */
	@Override
	protected FlNativeSerializable newInstance() {
		return new RenderDraw1DJNI(true);
	}
	
	public void getBoundingBox(float bbox[]) {
		getBoundingBox(getCPointer(), bbox); 
	}
	
	public void setSnapCoord(double [][] coord) {
		setSnapCoord(getCPointer(), coord[0]);
	}
	
	// Native methods below
	
	@Override
	protected void doCleanup(CPointer p) throws FlNativeException {
		cleanupWS(p);
	}
	
	private native void initWS(CPointer cp) 
	throws FlNativeException;		
	
	private native void initWS(CPointer cp, int t, int eid, String tag) 
	throws FlNativeException;
	
	private native void getBoundingBox(CPointer cp, float bbox[])
	throws FlNativeException;	
	
	private native void setSnapCoord(CPointer cp, double coord[])
	throws FlNativeException;
	
	private native void cleanupWS(CPointer cp) 
	throws FlNativeException;	
}
