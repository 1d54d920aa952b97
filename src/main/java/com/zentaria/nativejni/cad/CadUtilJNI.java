/*
 * Static wrappers that let Java code run native CAD operations on geometry and property objects.
 * Each public method replaces its Geom, Prop or FlRunnable arguments with CPointer handles and
 * forwards them to a private static native method of the same name, except
 * createEmptyCad3Assembly, which calls createCad3Assembly. Several methods build an empty Geom3 in
 * Java and pass its handle to native code to fill, then return it. Detection methods return plain
 * Java arrays that match the parameters of the corresponding remove methods, so a find call is
 * usually followed by its remove call on the same geometry. Methods that take an FlRunnable also
 * pass that runnable's run-info handle from FlRunnable.getRunInfoCPtr.
 */
package com.zentaria.nativejni.cad;

import com.zentaria.nativejni.CPointer;
import com.zentaria.nativejni.FlNativeException;
import com.zentaria.nativejni.FlNativeObject;
import com.zentaria.nativejni.geom.Geom;
import com.zentaria.nativejni.geom.Geom3;
import com.zentaria.nativejni.server.FlRunnable;
import com.zentaria.nativejni.util.Prop;

/**
 * Holds no state, so every call depends only on its arguments and the native objects behind their
 * handles.
 */
public class CadUtilJNI {

	/**
	 * Allocates the Geom3 before the native call because the native side only gets its handle and
	 * cannot return a new object. The same Geom3 is then returned to the caller.
	 */
	public static Geom3 createEmptyCad3Part() {
		Geom3 geom = new Geom3();
		createEmptyCad3Part(geom.getCPointer());
		return geom;
	}

	/**
	 * Uses the same allocate-then-fill pattern as createEmptyCad3Part, but forwards to
	 * createCad3Assembly.
	 */
	public static Geom3 createEmptyCad3Assembly() {
		Geom3 geom = new Geom3();
		createCad3Assembly(geom.getCPointer());
		return geom;
	}


	/**
	 * A null geom fails with a NullPointerException at getCPointer before any native code runs.
	 */
	public static void setPName(Geom geom, String pName)
	{
		setPName(geom.getCPointer(), pName);
	}

	/**
	 * Unlike the in-place methods, the source geom is only passed as input here, and a fresh Geom3
	 * receives the output. prop and info must both be non-null because getCPointer is called on
	 * each before the call.
	 */
	public static Geom3 convertToZENTARIA(Geom geom, Prop prop, Prop info)
	{
		Geom3 ret = new Geom3();
		convertToZENTARIA(geom.getCPointer(), prop.getCPointer(), info.getCPointer(), ret.getCPointer());
		return ret;
	}

	/**
	 * Needs no Prop arguments. The converted result is written into the fresh Geom3 that is
	 * returned.
	 */
	public static Geom3 convertToCAD(Geom geom)
	{
		Geom3 ret = new Geom3();
		convertToCAD(geom.getCPointer(), ret.getCPointer());
		return ret;
	}
	
	/**
	 * Both arrays are converted with FlNativeObject.getCPointers, so native code sees only
	 * handles. The result array must therefore hold existing objects before the call, because it
	 * cannot put new objects into the Java array. arg2 and arg3 are passed on unchanged.
	 */
	public static void convertToParasolid(Geom[] geom, boolean arg2, double arg3, Geom[] result)
	{
		convertToParasolid(FlNativeObject.getCPointers(geom), arg2, arg3, FlNativeObject.getCPointers(result));
	}

	/**
	 * The only repair-style method without an info argument. index is passed as a raw int array,
	 * and its meaning is set on the native side.
	 */
	public static void capFaces(Geom geom, int[] index, Prop prop)
	{
		capFaces(geom.getCPointer(), index, prop.getCPointer());
	}

	public static void repair(Geom geom, Prop prop, Prop info)
	{
		repair(geom.getCPointer(), prop.getCPointer(), info.getCPointer());
	}

	/**
	 * Returns the native boolean directly, so a false result is a normal return value and not an
	 * exception.
	 */
	public static boolean checkBodyDetailed(Geom geom, Prop prop, Prop info)
	{
		return checkBodyDetailed(geom.getCPointer(), prop.getCPointer(), info.getCPointer());
	}

	/**
	 * Alters the geometry behind geom in place and returns nothing.
	 */
	public static void clean(Geom geom, Prop prop, Prop info)
	{
		clean(geom.getCPointer(), prop.getCPointer(), info.getCPointer());
	}

	public static void simplify(Geom geom, Prop prop, Prop info)
	{
		simplify(geom.getCPointer(), prop.getCPointer(), info.getCPointer());
	}

	/**
	 * Uses the same pointer-array pattern as convertToParasolid. The int result comes straight
	 * from native code, and this wrapper does not interpret it.
	 */
	public static int knitSurfaceObjects(Geom[] geom, Prop prop, Prop info, Geom[] result)
	{
		return knitSurfaceObjects(FlNativeObject.getCPointers(geom), prop.getCPointer(), info.getCPointer(), FlNativeObject.getCPointers(result));
	}

	/**
	 * The three-level array this returns has exactly the shape that removeShortEdges accepts.
	 * Callers can pass it on unchanged or filter it first.
	 */
	public static double[][][]  findShortEdges(Geom geom, Prop prop)
	{
		return 	findShortEdges(geom.getCPointer(), prop.getCPointer());
	}

	/**
	 * Expects entries in the layout produced by findShortEdges on the same geom. Entries from a
	 * different geometry are not checked here.
	 */
	public static void removeShortEdges(Geom geom, double[][][] shortEdges, Prop prop, Prop info)
	{
		removeShortEdges(geom.getCPointer(), shortEdges, prop.getCPointer(), info.getCPointer());
	}

	/**
	 * values is two-dimensional here, but removeSpikes takes a one-dimensional double array, so
	 * the two calls cannot share the same values argument.
	 */
	public static int[][]  findSpikes(Geom geom, Prop prop, double[][] values)
	{
		return findSpikes(geom.getCPointer(), prop.getCPointer(), values);
	}

	public static void removeSpikes(Geom geom, int[][] spikes, double[] values, Prop prop, Prop info)
	{
		removeSpikes(geom.getCPointer(), spikes, values, prop.getCPointer(), info.getCPointer());
	}

	/**
	 * Returns face indices as an int array, which matches the faces parameter of
	 * removeSliverFaces.
	 */
	public static int[]  findSliverFaces(Geom geom, Prop prop, double[][] values)
	{
		return findSliverFaces(geom.getCPointer(), prop.getCPointer(), values);
	}

	/**
	 * Has no matching remove method in this class, so its result is only returned to the caller.
	 */
	public static int[]  findTolerantVertices(Geom geom, Prop prop, double[][] values)
	{
		return findTolerantVertices(geom.getCPointer(), prop.getCPointer(), values);
	}

	public static void removeSliverFaces(Geom geom, int[] faces, Prop prop, Prop info)
	{
		removeSliverFaces(geom.getCPointer(), faces, prop.getCPointer(), info.getCPointer());
	}

	/**
	 * Pairs with removeSmallFaces in the same way findSliverFaces pairs with removeSliverFaces.
	 */
	public static int[]  findSmallFaces(Geom geom, Prop prop, double[][] values)
	{
		return findSmallFaces(geom.getCPointer(), prop.getCPointer(), values);
	}

	public static void removeSmallFaces(Geom geom, int[] faces, Prop prop, Prop info)
	{
		removeSmallFaces(geom.getCPointer(), faces, prop.getCPointer(), info.getCPointer());
	}

	/**
	 * Returns int[][] in the form that removeFillets accepts. findHoles and findGaps follow the
	 * same pattern for their remove methods.
	 */
	public static int[][]  findFillets(Geom geom, Prop prop)
	{
		return 	findFillets(geom.getCPointer(), prop.getCPointer());
	}

	public static void removeFillets(Geom geom, int[][] fillets, Prop prop, Prop info)
	{
		removeFillets(geom.getCPointer(), fillets, prop.getCPointer(), info.getCPointer());
	}

	public static int[][]  findHoles(Geom geom, Prop prop)
	{
		return 	findHoles(geom.getCPointer(), prop.getCPointer());
	}

	public static void removeHoles(Geom geom, int[][] holes, Prop prop, Prop info)
	{
		removeHoles(geom.getCPointer(), holes, prop.getCPointer(), info.getCPointer());
	}

	public static int[][]  findGaps(Geom geom, Prop prop)
	{
		return 	findGaps(geom.getCPointer(), prop.getCPointer());
	}

	public static void removeGaps(Geom geom, int[][] gaps, Prop prop, Prop info)
	{
		removeGaps(geom.getCPointer(), gaps, prop.getCPointer(), info.getCPointer());
	}

	/**
	 * Like deleteFaces, but also takes result handles, so the caller must supply the target Geom
	 * objects.
	 */
	public static void detachFaces(Geom geom, int[] faces, Prop prop, Prop info, Geom[] result)
	{
		detachFaces(geom.getCPointer(), faces, prop.getCPointer(), info.getCPointer(), FlNativeObject.getCPointers(result));
	}

	public static void deleteFaces(Geom geom, int[] faces, Prop prop, Prop info)
	{
		deleteFaces(geom.getCPointer(), faces, prop.getCPointer(), info.getCPointer());
	}

	/**
	 * Passes the runnable itself together with its run-info handle. Native code therefore gets
	 * both the Java object and its native-side data.
	 */
	public static void findClashes(Geom[] geom, Prop prop, Prop info, FlRunnable runnable)
	{
		findClashes(FlNativeObject.getCPointers(geom), prop.getCPointer(), info.getCPointer(), runnable, FlRunnable.getRunInfoCPtr(runnable));
	}

	public static void fillet(Geom geom, int[] edges, Prop prop, Prop info, FlRunnable runnable)
	{
		fillet(geom.getCPointer(), edges, prop.getCPointer(), info.getCPointer(), runnable, FlRunnable.getRunInfoCPtr(runnable));
	}
	
	/**
	 * Unlike most methods here, the Geom3 array is created and returned by native code, not
	 * allocated in Java first.
	 */
	public static Geom3[] midsurface(Geom geom, Prop prop, Prop info)
	{
		return midsurface(geom.getCPointer(), prop.getCPointer(), info.getCPointer());
	}

	public static void thicken(Geom geom, Prop prop, Prop info)
	{
		thicken(geom.getCPointer(), prop.getCPointer(), info.getCPointer());
	}
	
	/**
	 * Five int arrays are forwarded unchanged. This wrapper does not check that their lengths
	 * agree with each other or with geom.
	 */
	public static void loft(Geom[] geom, int[] index1, int[] arg2, int[] arg3, int[] arg4, int[] arg5, Prop prop, Prop info, Geom[] result)
	{
		loft(FlNativeObject.getCPointers(geom), index1, arg2, arg3, arg4, arg5, prop.getCPointer(), info.getCPointer(), FlNativeObject.getCPointers(result));
	}
	
	/**
	 * Takes no Prop, so it is the cheapest query here and needs only a valid geometry handle.
	 */
	public static boolean isManifold(Geom geom)
	{
		return isManifold(geom.getCPointer());
	}
	
	public static void offsetFaces(Geom geom, int[] index, Prop prop, Prop info, FlRunnable runnable)
    {
    	offsetFaces(geom.getCPointer(), index, prop.getCPointer(), info.getCPointer(), runnable, FlRunnable.getRunInfoCPtr(runnable));
    }

	public static void transformFaces(Geom geom, int[] index, Prop prop, Prop info)
	{
		transformFaces(geom.getCPointer(), index, prop.getCPointer(), info.getCPointer());
	}

	/**
	 * Returns a Geom3 created on the native side. values are converted to handles in the same way
	 * as the other Geom arrays.
	 */
	public static Geom3 projectToFaces(Geom geom, Geom[] values, Prop prop, Prop info, FlRunnable runnable)
	{
		return projectToFaces(geom.getCPointer(), FlNativeObject.getCPointers(values), prop.getCPointer(), info.getCPointer(), runnable, FlRunnable.getRunInfoCPtr(runnable));
	}

	/**
	 * The public wrappers do not declare FlNativeException, yet they compile while calling these
	 * methods. FlNativeException must therefore be unchecked and passes out of each wrapper
	 * unchanged.
	 */
	private final static native void createEmptyCad3Part(CPointer geom) throws FlNativeException;
	private native static void createCad3Assembly(CPointer geom) throws FlNativeException;
	private final static native void convertToZENTARIA(CPointer geom, CPointer prop, CPointer info, CPointer result) throws FlNativeException;
	private final static native void convertToCAD(CPointer geom, CPointer result) throws FlNativeException;
	/**
	 * Has no throws clause, as do capFaces and all declarations from fillet onward. Any failure
	 * from these would have to be reported by some other means.
	 */
	private final static native void convertToParasolid(CPointer[] geom, boolean arg1, double arg2, CPointer[] result);
	private final static native void capFaces(CPointer geom, int[] index, CPointer prop);
	private final static native void repair(CPointer geom, CPointer prop, CPointer info) throws FlNativeException;
	private final static native boolean checkBodyDetailed(CPointer geom, CPointer prop, CPointer info) throws FlNativeException;
	private final static native void clean(CPointer geom, CPointer prop, CPointer info) throws FlNativeException;
	private final static native void simplify(CPointer geom, CPointer prop, CPointer info) throws FlNativeException;
	private final static native int knitSurfaceObjects(CPointer[] geom, CPointer prop, CPointer info, CPointer[] result) throws FlNativeException;
	private final static native double[][][] findShortEdges(CPointer geom, CPointer prop) throws FlNativeException;
	private final static native int[][] findSpikes(CPointer geom, CPointer prop, double[][] values) throws FlNativeException;
	private final static native int[] findSliverFaces(CPointer geom, CPointer prop, double[][] values) throws FlNativeException;
	private final static native int[] findSmallFaces(CPointer geom, CPointer prop, double[][] values) throws FlNativeException;
	private final static native int[] findTolerantVertices(CPointer geom, CPointer prop, double[][] values) throws FlNativeException;
	private final static native void removeShortEdges(CPointer geom, double[][][] shortEdges, CPointer prop, CPointer info) throws FlNativeException;
	private final static native void removeSpikes(CPointer geom, int[][] spikes, double[] values, CPointer prop, CPointer info) throws FlNativeException;
	private final static native void removeSmallFaces(CPointer geom, int[] faces, CPointer prop, CPointer info) throws FlNativeException;
	private final static native void removeSliverFaces(CPointer geom, int[] faces, CPointer prop, CPointer info) throws FlNativeException;
	private final static native int[][] findFillets(CPointer geom, CPointer prop) throws FlNativeException;
	private final static native void removeFillets(CPointer geom, int[][] fillets, CPointer prop, CPointer info) throws FlNativeException;
	private final static native int[][] findHoles(CPointer geom, CPointer prop) throws FlNativeException;
	private final static native void removeHoles(CPointer geom, int[][] holes, CPointer prop, CPointer info) throws FlNativeException;
	private final static native int[][] findGaps(CPointer geom, CPointer prop) throws FlNativeException;
	private final static native void removeGaps(CPointer geom, int[][] gaps, CPointer prop, CPointer info) throws FlNativeException;
	private final static native void detachFaces(CPointer geom, int[] faces, CPointer prop, CPointer info, CPointer[] result) throws FlNativeException;
	private final static native void deleteFaces(CPointer geom, int[] faces, CPointer prop, CPointer info) throws FlNativeException;
	private final static native void findClashes(CPointer[] geom, CPointer prop, CPointer info, FlRunnable runnable, CPointer runInfo) throws FlNativeException;
	/**
	 * Has the same runnable and run-info parameters as findClashes, offsetFaces and
	 * projectToFaces, so all four wrappers get the run-info handle the same way.
	 */
	private final static native void fillet(CPointer geom, int[] edges, CPointer prop, CPointer info, FlRunnable runnable, CPointer runInfo);
	private final static native Geom3[] midsurface(CPointer geom, CPointer prop, CPointer info);
	private final static native void thicken(CPointer geom, CPointer prop, CPointer info);
	private final static native void loft(CPointer[] geom, int[] index1, int[] arg2, int[] arg3, int[] arg4, int[] arg5, CPointer prop, CPointer info, CPointer[] result);
	private final static native boolean isManifold(CPointer geom);
	private final static native void offsetFaces(CPointer geom, int[] index, CPointer prop, CPointer info, FlRunnable runnable, CPointer runInfo);
	/**
	 * Receives the Java String directly. The public setPName overload that takes a Geom is the
	 * only caller shown.
	 */
	private final static native void setPName(CPointer geom, String pName);
	private final static native void transformFaces(CPointer geom, int[] index, CPointer prop, CPointer info);
	private final static native Geom3 projectToFaces(CPointer geom, CPointer[] values, CPointer prop, CPointer info, FlRunnable runnable, CPointer runInfo);
}
