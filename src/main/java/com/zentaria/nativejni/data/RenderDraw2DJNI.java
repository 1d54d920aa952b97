/*
 * Extends RenderDrawGeomJNI with 2D construction and queries: constructors choose a native initWS
 * overload, either with a type code, id and tag or with the pointer alone, and the other methods
 * pass arrays to natives that take getCPointer() first. Type2D maps three 2D kinds onto
 * RenderDrawGeomJNI.Type values, whose int codes go to initWS.
 */
package com.zentaria.nativejni.data;

import com.zentaria.nativejni.CPointer;
import com.zentaria.nativejni.FlNativeException;
import com.zentaria.nativejni.FlNativeSerializable;

public class RenderDraw2DJNI extends RenderDrawGeomJNI
{
	/**
	 * Integer codes 0 to 10, one per named shape kind.
	 */
	public static final int FT_OTHER = 0;
	public static final int FT_CIRCLE = 1;
	public static final int FT_ELLIPSE = 2;
	public static final int FT_RECTANGLE = 3;
	public static final int FT_SQUARE = 4;
	public static final int FT_BEZIERPOLYGON = 5;
	public static final int FT_PARAMETRICCURVE = 6;
	public static final int FT_POINT = 7;
	public static final int FT_POLYGON = 8;
	public static final int FT_CIRCULARARC = 9;
	public static final int FT_SPLINE = 10;
	
	public enum Type2D
	{
		Face(RenderDrawGeomJNI.Type.Face2D),
		Curve(RenderDrawGeomJNI.Type.Curve2D),
		Point(RenderDrawGeomJNI.Type.Point2D);
		
		private final RenderDrawGeomJNI.Type value;
		
		public RenderDrawGeomJNI.Type value() 
		{
			return value;
		}
		
		Type2D(RenderDrawGeomJNI.Type v) 
		{
			value = v;
		}
	}	
	
	/**
	 * The int reaches initWS in two steps: Type2D.Curve yields RenderDrawGeomJNI.Type.Curve2D, and
	 * that Type's value() yields the code that is passed.
	 */
	public RenderDraw2DJNI(Type2D t, int eid, String tag) 
	{ 
		initWS(getCPointer(), t.value().value(), eid, tag); 
	}
	
	/**
	 * Round-trips the raw int through Type.fromValue, so the code passed is whatever value()
	 * returns for the Type that fromValue picks for t.
	 */
	public RenderDraw2DJNI(int t, int eid, String tag)
	{
		initWS(getCPointer(), RenderDrawGeomJNI.Type.fromValue(t).value(), eid, tag);
	}
	
	/** Creates an empty RenderDraw2DJNI object. If the parameter is true, the 
	 * pointer is initialized. If false, an initWS call must be made be subclass 
	 * to assign the pointer. */
	
	public RenderDraw2DJNI(boolean b) 
	{
		if(b) 
			initWS(getCPointer());
	}
	
	/** Creates a new initialized instance of this type. */
	@Override
	protected FlNativeSerializable newInstance() 
	{
		return new RenderDraw2DJNI(true);
	}
	
	/**
	 * Returns nothing, so the bounding box can only come back through the caller's float array.
	 */
	public void getBoundingBox(float bbox[]) 
	{
		getBoundingBox(getCPointer(), bbox); 
	}
	
	public void setSnapCoord(double [][] coord) 
	{
		setSnapCoord(getCPointer(), coord);
	}
	
	public void setFeatureData(int ty, int[] i, double [] d) 
	{
		setFeatureData(getCPointer(), ty, i, d); 
	}
	
	// Native methods below
	
	@Override
	protected void doCleanup(CPointer p) throws FlNativeException 
	{
		cleanupWS(p);
	}
	
	private native void initWS(CPointer cp) 
	throws FlNativeException;		
	
	private native void initWS(CPointer cp, int t, int eid, String tag) 
	throws FlNativeException;
	
	private native void getBoundingBox(CPointer cp, float bbox[])
	throws FlNativeException;	
	
	private native void setSnapCoord(CPointer cp, double coord[][])
	throws FlNativeException;
	
	private native void setFeatureData(CPointer cp, int ty, int[] i, double [] d)
	throws FlNativeException;	
	
	private native void cleanupWS(CPointer cp) 
	throws FlNativeException;
}
