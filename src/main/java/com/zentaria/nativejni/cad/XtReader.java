/*
 * Static wrappers for a native loader and saver: load unwraps the Prop arguments and derives a
 * run-info pointer from the FlRunnable, while save converts the Geom array into CPointer handles
 * before calling its native.
 */
package com.zentaria.nativejni.cad;

import com.zentaria.nativejni.CPointer;
import com.zentaria.nativejni.FlNativeException;
import com.zentaria.nativejni.FlNativeObject;
import com.zentaria.nativejni.geom.Geom;
import com.zentaria.nativejni.geom.Geom3;
import com.zentaria.nativejni.server.FlRunnable;
import com.zentaria.nativejni.util.Prop;

public class XtReader 
{

	/**
	 * The runnable is passed twice, once as itself and once as the CPointer that
	 * FlRunnable.getRunInfoCPtr derives from it.
	 */
	public static Geom3[] load(String file, Prop pargs, Prop output,
			FlRunnable runnable) {
		return load(file, pargs.getCPointer(), output.getCPointer(), runnable,
				FlRunnable.getRunInfoCPtr(runnable));
	}
	
	private static native Geom3[] load(String file, CPointer pargs, CPointer output,
			FlRunnable runnable, CPointer runnerInfo) throws FlNativeException;

	public static double save(String file, Geom[] objs, boolean exportPoints,
			double abstol, int exportSel, boolean tocad) {
		return save(file, FlNativeObject.getCPointers(objs), exportPoints, abstol,
				exportSel, tocad);
	}
	
	private static native double save(String file, CPointer[] geomArr,
			boolean exportPoints, double abstol, int exportSel, boolean toCad)
					throws FlNativeException;
}
