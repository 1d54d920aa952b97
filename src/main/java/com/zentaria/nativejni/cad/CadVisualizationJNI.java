/*
 * Static bridge to two native routines: each public method unwraps its Prop arguments into
 * CPointer handles and calls the private native overload of the same name.
 */
package com.zentaria.nativejni.cad;

import com.zentaria.nativejni.CPointer;
import com.zentaria.nativejni.FlNativeException;
import com.zentaria.nativejni.util.Prop;

public class CadVisualizationJNI 
{
	
	/**
	 * A null unit or info fails with NullPointerException before the native call runs.
	 */
	public static void getInfo(String file, Prop unit, Prop info)
	{
		getInfo(file, unit.getCPointer(), info.getCPointer());
	}
	private static native void getInfo(String file, CPointer unit, CPointer info)
	throws FlNativeException;
	
	public static void convertToRenderDraw(CPointer[] geoAll, String prefixIn, Prop pUnitInputName, Prop pVectorRenderDrawBlock)
	{
		convertToRenderDraw(geoAll, prefixIn, pUnitInputName.getCPointer(), pVectorRenderDrawBlock.getCPointer());
	}
	
	private static native void convertToRenderDraw(CPointer[] geoAll, String prefixIn, CPointer pUnitInputName, CPointer pVectorRenderDrawBlock)
	throws FlNativeException;

}
