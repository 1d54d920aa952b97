package com.zentaria.nativejni.cad;

import com.zentaria.nativejni.CPointer;
import com.zentaria.nativejni.FlNativeException;
import com.zentaria.nativejni.FlNativeObject;
import com.zentaria.nativejni.geom.Geom;
import com.zentaria.nativejni.geom.Geom3;
import com.zentaria.nativejni.server.FlRunnable;
import com.zentaria.nativejni.util.Prop;

public class CadUtilJNI {

	public static Geom3 createEmptyCad3Part() {
		Geom3 geom = new Geom3();
		createEmptyCad3Part(geom.getCPointer());
		return geom;
	}

	public static Geom3 createEmptyCad3Assembly() {
		Geom3 geom = new Geom3();
		createCad3Assembly(geom.getCPointer());
		return geom;
	}


	public static void setPName(Geom geom, String pName)
	{
		setPName(geom.getCPointer(), pName);
	}

	public static Geom3 convertToZENTARIA(Geom geom, Prop prop, Prop info)
	{
		Geom3 ret = new Geom3();
		convertToZENTARIA(geom.getCPointer(), prop.getCPointer(), info.getCPointer(), ret.getCPointer());
		return ret;
	}

	public static Geom3 convertToCAD(Geom geom)
	{
		Geom3 ret = new Geom3();
		convertToCAD(geom.getCPointer(), ret.getCPointer());
		return ret;
	}
	
	public static void convertToParasolid(Geom[] geom, boolean arg2, double arg3, Geom[] result)
	{
		convertToParasolid(FlNativeObject.getCPointers(geom), arg2, arg3, FlNativeObject.getCPointers(result));
	}

	public static void capFaces(Geom geom, int[] index, Prop prop)
	{
		capFaces(geom.getCPointer(), index, prop.getCPointer());
	}

	public static void repair(Geom geom, Prop prop, Prop info)
	{
		repair(geom.getCPointer(), prop.getCPointer(), info.getCPointer());
	}

	public static boolean checkBodyDetailed(Geom geom, Prop prop, Prop info)
	{
		return checkBodyDetailed(geom.getCPointer(), prop.getCPointer(), info.getCPointer());
	}

	public static void clean(Geom geom, Prop prop, Prop info)
	{
		clean(geom.getCPointer(), prop.getCPointer(), info.getCPointer());
	}

	public static void simplify(Geom geom, Prop prop, Prop info)
	{
		simplify(geom.getCPointer(), prop.getCPointer(), info.getCPointer());
	}

	public static int knitSurfaceObjects(Geom[] geom, Prop prop, Prop info, Geom[] result)
	{
		int nvalue = knitSurfaceObjects(FlNativeObject.getCPointers(geom), prop.getCPointer(), info.getCPointer(), FlNativeObject.getCPointers(result));
		return nvalue;
	}

	public static double[][][]  findShortEdges(Geom geom, Prop prop)
	{
		return 	findShortEdges(geom.getCPointer(), prop.getCPointer());
	}

	public static void removeShortEdges(Geom geom, double[][][] ags1, Prop prop, Prop info)
	{
		removeShortEdges(geom.getCPointer(), ags1, prop.getCPointer(), info.getCPointer());
	}

	public static int[][]  findSpikes(Geom geom, Prop prop, double[][] ags2)
	{
		return findSpikes(geom.getCPointer(), prop.getCPointer(), ags2);
	}

	public static void removeSpikes(Geom geom, int[][] ags1, double[] ralues, Prop prop, Prop info)
	{
		removeSpikes(geom.getCPointer(), ags1, ralues, prop.getCPointer(), info.getCPointer());
	}

	public static int[]  findSliverFaces(Geom geom, Prop prop, double[][] ags2)
	{
		return findSliverFaces(geom.getCPointer(), prop.getCPointer(), ags2);
	}

	public static int[]  findTolerantVertices(Geom geom, Prop prop, double[][] ags2)
	{
		return findTolerantVertices(geom.getCPointer(), prop.getCPointer(), ags2);
	}

	public static void removeSliverFaces(Geom geom, int[] ags2, Prop prop, Prop info)
	{
		removeSliverFaces(geom.getCPointer(), ags2, prop.getCPointer(), info.getCPointer());
	}

	public static int[]  findSmallFaces(Geom geom, Prop prop, double[][] ags2)
	{
		return findSmallFaces(geom.getCPointer(), prop.getCPointer(), ags2);
	}

	public static void removeSmallFaces(Geom geom, int[] ags2, Prop prop, Prop info)
	{
		removeSmallFaces(geom.getCPointer(), ags2, prop.getCPointer(), info.getCPointer());
	}

	public static int[][]  findFillets(Geom geom, Prop prop)
	{
		return 	findFillets(geom.getCPointer(), prop.getCPointer());
	}

	public static void removeFillets(Geom geom, int[][] ags1, Prop prop, Prop info)
	{
		removeFillets(geom.getCPointer(), ags1, prop.getCPointer(), info.getCPointer());
	}

	public static int[][]  findHoles(Geom geom, Prop prop)
	{
		return 	findHoles(geom.getCPointer(), prop.getCPointer());
	}

	public static void removeHoles(Geom geom, int[][] ags1, Prop prop, Prop info)
	{
		removeHoles(geom.getCPointer(), ags1, prop.getCPointer(), info.getCPointer());
	}

	public static int[][]  findGaps(Geom geom, Prop prop)
	{
		return 	findGaps(geom.getCPointer(), prop.getCPointer());
	}

	public static void removeGaps(Geom geom, int[][] ags1, Prop prop, Prop info)
	{
		removeGaps(geom.getCPointer(), ags1, prop.getCPointer(), info.getCPointer());
	}

	public static void detachFaces(Geom geom, int[] faces, Prop arg2, Prop arg3, Geom[] result)
	{
		detachFaces(geom.getCPointer(), faces, arg2.getCPointer(), arg3.getCPointer(), FlNativeObject.getCPointers(result));
	}

	public static void deleteFaces(Geom geom, int[] arg1, Prop arg2, Prop arg3)
	{
		deleteFaces(geom.getCPointer(), arg1, arg2.getCPointer(), arg3.getCPointer());
	}

	public static void findClashes(Geom[] geom, Prop arg2, Prop arg3, FlRunnable arg4)
	{
		findClashes(FlNativeObject.getCPointers(geom), arg2.getCPointer(), arg3.getCPointer(), arg4, FlRunnable.getRunInfoCPtr(arg4));
	}

	public static void fillet(Geom geom, int[] edges, Prop arg2, Prop arg3, FlRunnable arg4)
	{
		fillet(geom.getCPointer(), edges, arg2.getCPointer(), arg3.getCPointer(), arg4, FlRunnable.getRunInfoCPtr(arg4));
	}
	
	public static Geom3[] midsurface(Geom geom, Prop arg1, Prop arg2)
	{
		Geom3[] ret = midsurface(geom.getCPointer(), arg1.getCPointer(), arg2.getCPointer());
		return ret;
	}

	public static void thicken(Geom geom, Prop arg1, Prop arg2)
	{
		thicken(geom.getCPointer(), arg1.getCPointer(), arg2.getCPointer());
	}
	
	public static void loft(Geom[] geom, int[] index1, int[] arg2, int[] arg3, int[] arg4, int[] arg5, Prop arg6, Prop arg7, Geom[] result)
	{
		loft(FlNativeObject.getCPointers(geom), index1, arg2, arg3, arg4, arg5, arg6.getCPointer(), arg7.getCPointer(), FlNativeObject.getCPointers(result));
	}
	
	public static boolean isManifold(Geom geom)
	{
		boolean ret = isManifold(geom.getCPointer());
		return ret;
	}
	
	public static void offsetFaces(Geom geom, int[] index, Prop arg2, Prop arg3, FlRunnable arg4)
    {
    	offsetFaces(geom.getCPointer(), index, arg2.getCPointer(), arg3.getCPointer(), arg4, FlRunnable.getRunInfoCPtr(arg4));
    }

	public static void transformFaces(Geom geom, int[] index, Prop arg2, Prop arg3)
	{
		transformFaces(geom.getCPointer(), index, arg2.getCPointer(), arg3.getCPointer());
	}

	public static Geom3 projectToFaces(Geom geom, Geom[] values, Prop arg2, Prop arg3, FlRunnable arg4)
	{
		Geom3 ret = projectToFaces(geom.getCPointer(), FlNativeObject.getCPointers(values), arg2.getCPointer(), arg3.getCPointer(), arg4, FlRunnable.getRunInfoCPtr(arg4));
		return ret;
	}

	private final static native void createEmptyCad3Part(CPointer geom) throws FlNativeException;
	private native static void createCad3Assembly(CPointer geom) throws FlNativeException;
	private final static native void convertToZENTARIA(CPointer arg0, CPointer arg1, CPointer arg2, CPointer arg3) throws FlNativeException;
	private final static native void convertToCAD(CPointer arg0, CPointer arg1) throws FlNativeException;
	private final static native void convertToParasolid(CPointer[] arg0, boolean arg1, double arg2, CPointer[] arg3);
	private final static native void capFaces(CPointer geom, int[] arg0, CPointer prop);
	private final static native void repair(CPointer geom, CPointer arg1, CPointer arg2) throws FlNativeException;
	private final static native boolean checkBodyDetailed(CPointer geom, CPointer arg1, CPointer arg2) throws FlNativeException;
	private final static native void clean(CPointer geom, CPointer arg1, CPointer arg2) throws FlNativeException;
	private final static native void simplify(CPointer geom, CPointer arg1, CPointer arg2) throws FlNativeException;
	private final static native int knitSurfaceObjects(CPointer[] arg0, CPointer arg1, CPointer arg2, CPointer[] arg3) throws FlNativeException;
	private final static native double[][][] findShortEdges(CPointer arg0, CPointer arg1) throws FlNativeException;
	private final static native int[][] findSpikes(CPointer arg0, CPointer arg1, double[][] arg2) throws FlNativeException;
	private final static native int[] findSliverFaces(CPointer arg0, CPointer arg1, double[][] arg2) throws FlNativeException;
	private final static native int[] findSmallFaces(CPointer arg0, CPointer arg1, double[][] arg2) throws FlNativeException;
	private final static native int[] findTolerantVertices(CPointer arg0, CPointer arg1, double[][] arg2) throws FlNativeException;
	private final static native void removeShortEdges(CPointer arg0, double[][][] arg1, CPointer arg2, CPointer arg3) throws FlNativeException;
	private final static native void removeSpikes(CPointer arg0, int[][] arg1, double[] arg2, CPointer arg3, CPointer arg4) throws FlNativeException;
	private final static native void removeSmallFaces(CPointer geom, int[] arg0, CPointer arg1, CPointer arg2) throws FlNativeException;
	private final static native void removeSliverFaces(CPointer geom, int[] arg0, CPointer arg1, CPointer arg2) throws FlNativeException;
	private final static native int[][] findFillets(CPointer geom, CPointer arg1) throws FlNativeException;
	private final static native void removeFillets(CPointer geom, int[][] arg0, CPointer arg1, CPointer arg2) throws FlNativeException;
	private final static native int[][] findHoles(CPointer geom, CPointer arg1) throws FlNativeException;
	private final static native void removeHoles(CPointer geom, int[][] arg0, CPointer arg1, CPointer arg2) throws FlNativeException;
	private final static native int[][] findGaps(CPointer geom, CPointer arg1) throws FlNativeException;
	private final static native void removeGaps(CPointer geom, int[][] arg0, CPointer arg1, CPointer arg2) throws FlNativeException;
	private final static native void detachFaces(CPointer geom, int[] arg0, CPointer arg1, CPointer arg2, CPointer[] arg3) throws FlNativeException;
	private final static native void deleteFaces(CPointer geom, int[] arg0, CPointer arg1, CPointer arg2) throws FlNativeException;
	private final static native void findClashes(CPointer[] geom, CPointer arg1, CPointer arg2, FlRunnable arg3, CPointer runInfo) throws FlNativeException;
	private final static native void fillet(CPointer geom, int[] arg0, CPointer arg1, CPointer arg2, FlRunnable arg3, CPointer runInfo);
	private final static native Geom3[] midsurface(CPointer geom, CPointer arg1, CPointer arg2);
	private final static native void thicken(CPointer geom, CPointer arg1, CPointer arg2);
	private final static native void loft(CPointer[] geom, int[] index1, int[] arg2, int[] arg3, int[] arg4, int[] arg5, CPointer arg6, CPointer arg7, CPointer[] arg8);
	private final static native boolean isManifold(CPointer geom);
	private final static native void offsetFaces(CPointer geom, int[] arg0, CPointer arg1, CPointer arg2, FlRunnable arg3, CPointer runInfo);
	private final static native void setPName(CPointer geom, String pName);
	private final static native void transformFaces(CPointer geom, int[] index, CPointer arg2, CPointer arg3);
	private final static native Geom3 projectToFaces(CPointer geom, CPointer[] values, CPointer arg2, CPointer arg3, FlRunnable arg4, CPointer runInfo);
}
