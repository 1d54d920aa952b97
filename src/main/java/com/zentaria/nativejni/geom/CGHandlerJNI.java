/*
 * Wraps a native handler object that the serialization base class can copy, recreate and connect
 * to a proxy. It forwards feature operations addressed by int tags, many of them also by a
 * dimension, to private native methods that take this object's pointer first. A constructor
 * creates the native object, and initialize passes it the pointer of a GeomManagerJNI. Prop
 * arguments cross to native code as pointers. The two edge queries convert native int flags into
 * booleans.
 */
package com.zentaria.nativejni.geom;

import com.zentaria.nativejni.CPointer;
import com.zentaria.nativejni.FlNativeException;
import com.zentaria.nativejni.FlNativeSerializable;
import com.zentaria.nativejni.SerializableProxy;
import com.zentaria.nativejni.data.DrawEditManagerStateJNI;
import com.zentaria.nativejni.util.Prop;

public class CGHandlerJNI extends FlNativeSerializable {

	/**
	 * Gives the serialization base class a fresh instance built by the no-arg constructor, so that
	 * instance's native handler comes from create.
	 */
	@Override
	protected FlNativeSerializable newInstance() {
		return new CGHandlerJNI();
	}

  @Override
  protected void doCleanup(CPointer ptr) throws FlNativeException {
    cleanupWS(ptr);
  }

  public CGHandlerJNI() throws FlNativeException {
    create(getCPointer());
	}

	/**
	 * The native side is built from src's pointer through createCopy, so src must be non-null.
	 */
	public CGHandlerJNI(CGHandlerJNI src) {
		createCopy(getCPointer(), src.getCPointer());
	}

	/**
	 * Both proxy overrides pass the proxy's native pointer together with this object's pointer.
	 */
	@Override
	public void initProxy(SerializableProxy proxy) throws FlNativeException {
		initProxy(getCPointer(), proxy.getCPointer());
	}

	@Override
	public void updateFromProxy(SerializableProxy proxy) throws FlNativeException {
		updateFromProxy(getCPointer(), proxy.getCPointer());
	}

  /**
   * Static and without an object pointer, so it can be called before any CGHandlerJNI instance
   * exists.
   */
  public static native void startCGHandler() throws FlNativeException;

  /**
   * Returns the native result of initialising with the manager's pointer; a null gm throws
   * NullPointerException before the native call.
   */
  public boolean initialize(GeomManagerJNI gm) throws FlNativeException {
    return initialize(getCPointer(), gm.getCPointer());
	}
	public void clearSerializeData() {
		clearSerializeData(getCPointer());
	}

	public void cgFeatureCreate(int tag, String name, int type) {
		cgFeatureCreate(getCPointer(), tag, name, type);
	}

	/**
	 * Sends the whole tags array in a single native call, together with dim.
	 */
	public void cgFeatureDeleteUnused(int[] tags, int dim) {
		cgFeatureDeleteUnused(getCPointer(), tags, dim);
	}

	public boolean cgFeatureExists(int tag, int dim) {
		return cgFeatureExists(getCPointer(), tag, dim);
	}

	public void cgFeatureInitializeFromClientData(int tag, int dim) {
		cgFeatureInitializeFromClientData(getCPointer(), tag, dim);
	}

	public void cgFeaturePostCreate(int tag, boolean add, int dim) {
		cgFeaturePostCreate(getCPointer(), tag, add, dim);
	}

	public void cgFeatureUpdate(int tag, boolean add, int dim) {
		cgFeatureUpdate(getCPointer(), tag, add, dim);
	}

	/**
	 * Only the two Geom arrays and the Prop are converted to native pointers; the int arrays, dim
	 * and cleanGeom go across unchanged. reorientedMergedMaps must be non-null because its pointer
	 * is read.
	 */
	public void cgFeatureUpdateAfterBuild(int tag, int[][] failedGeomOps, int[][] inactiveReplicaTags, Geom[] deadGeoms, Geom[] addedGeoms, int dim, Prop reorientedMergedMaps, int cleanGeom) {
		cgFeatureUpdateAfterBuild(getCPointer(), tag, failedGeomOps, inactiveReplicaTags, getCPointers(deadGeoms), getCPointers(addedGeoms), dim, reorientedMergedMaps.getCPointer(), cleanGeom);
	}

	public boolean missingAfterBuildData(int tag) {
		return missingAfterBuildData(getCPointer(), tag);
	}

	public boolean isDeadObject(String ref) {
		return isDeadObject(getCPointer(), ref);
	}

	public void cgFeatureUpdateGeomConstrStatus(int tag, int dim, int dom, Prop partSelections) {
		cgFeatureUpdateGeomConstrStatus(getCPointer(), tag, dim, dom, partSelections.getCPointer());
	}

	public void cgFeatureSetProperties(int tag, Prop properties, int dim) {
		cgFeatureSetProperties(getCPointer(), tag, properties.getCPointer(), dim);
	}

	/**
	 * Returns nothing, so any result can come back only through the Prop whose pointer is passed.
	 */
	public void cgFeatureGetProperties(int tag, Prop properties, int dim) {
		cgFeatureGetProperties(getCPointer(), tag, properties.getCPointer(), dim);
	}

	public void cgFeatureSetInBuildState(int tag, boolean inBuild) {
		cgFeatureSetInBuildState(getCPointer(), tag, inBuild);
	}

	public void cgFeatureSetSymbolProperties(int tag, Prop properties, boolean isInferred) {
		cgFeatureSetSymbolProperties(getCPointer(), tag, properties.getCPointer(), isInferred);
	}

	/**
	 * Passes the Prop's pointer with the tag and returns the native boolean as is.
	 */
	public boolean cgFeatureGetSymbolProperties(int tag, Prop properties) {
		return cgFeatureGetSymbolProperties(getCPointer(), tag, properties.getCPointer());
	}

	public boolean modifiedSinceLastSolve() {
		return modifiedSinceLastSolve(getCPointer());
	}

	public void setMaxNumEntInDCM(int maxNumEnt) {
		setMaxNumEntInDCM(getCPointer(), maxNumEnt);
	}

	/**
	 * Needs a non-null Prop, whose pointer goes to the native solve. modifiedSinceLastSolve
	 * queries the same native handler.
	 */
	public void solve(Prop properties) {
		solve(getCPointer(), properties.getCPointer());
	}

	public void setClientState(DrawEditManagerStateJNI state) {
		setClientState(getCPointer(), state.getCPointer());
	}

	public void setSketchAdjInfoInGeomManager(int[] activeFeats) {
		setSketchAdjInfoInGeomManager(getCPointer(), activeFeats);
	}

	/**
	 * Converts the native int array to booleans: an entry is true only when it equals 1, so {1, 0,
	 * 2} becomes {true, false, false}. A null from native is returned as null, not as an empty
	 * array, so callers must check for it.
	 */
	public boolean[] isEdgeLinear(int[] expr) {
		int[] r = isEdgeLinear(getCPointer(), expr);
		if (r == null) return null;

		boolean[] res = new boolean[r.length];
		for (int i = 0; i < r.length; i++) {
			res[i] = r[i]==1;
		}
		return res;
	}

	/**
	 * Uses the same conversion as isEdgeLinear: null stays null, and only entries equal to 1
	 * become true.
	 */
	public boolean[] isEdgeCircular(int[] expr) {
		int[] r = isEdgeCircular(getCPointer(), expr);
		if (r == null) return null;

		boolean[] res = new boolean[r.length];
		for (int i = 0; i < r.length; i++) {
			res[i] = r[i]==1;
		}
		return res;
	}

	// Private native methods

	private native void create(CPointer ptr) throws FlNativeException;

	private native void createCopy(CPointer ptr, CPointer src) throws FlNativeException;

	private native void initProxy(CPointer ptr, CPointer proxyPtr) throws FlNativeException;

	private native void updateFromProxy(CPointer ptr, CPointer proxyPtr) throws FlNativeException;

  private native void cleanupWS(CPointer ptr) throws FlNativeException;

  private native boolean initialize(CPointer ptr, CPointer gm) throws FlNativeException;

	private native void clearSerializeData(CPointer ptr) throws FlNativeException;

	private native void cgFeatureCreate(CPointer ptr, int tag, String name, int type) throws FlNativeException;

	private native void cgFeatureDeleteUnused(CPointer ptr, int[] tags, int dim) throws FlNativeException;

	private native boolean cgFeatureExists(CPointer ptr, int tag, int dim) throws FlNativeException;

	private native void cgFeatureInitializeFromClientData(CPointer ptr, int tag, int dim) throws FlNativeException;

	private native void cgFeaturePostCreate(CPointer ptr, int tag, boolean add, int dim) throws FlNativeException;

	private native void cgFeatureUpdate(CPointer ptr, int tag, boolean add, int dim) throws FlNativeException;

	private native void cgFeatureUpdateAfterBuild(CPointer ptr, int tag, int[][] failedGeomOps, int[][] inactiveReplicaTags, CPointer[] deadGeoms, CPointer[] addedGeoms, int dim, CPointer haveReorientedMerged, int cleanGeom) throws FlNativeException;

	private native boolean missingAfterBuildData(CPointer ptr, int tag) throws FlNativeException;

	private native boolean isDeadObject(CPointer ptr, String ref) throws FlNativeException;

	private native void cgFeatureUpdateGeomConstrStatus(CPointer ptr, int tag, int dim, int dom, CPointer partSelections) throws FlNativeException;

	private native void cgFeatureSetProperties(CPointer ptr, int tag, CPointer properties, int dim) throws FlNativeException;

	private native void cgFeatureGetProperties(CPointer ptr, int tag, CPointer properties, int dim) throws FlNativeException;

	private native void cgFeatureSetInBuildState(CPointer ptr, int tag, boolean inBuild) throws FlNativeException;

	private native void cgFeatureSetSymbolProperties(CPointer ptr, int tag, CPointer properties, boolean isInferred) throws FlNativeException;

	private native boolean cgFeatureGetSymbolProperties(CPointer ptr, int tag, CPointer properties) throws FlNativeException;

	private native boolean modifiedSinceLastSolve(CPointer ptr) throws FlNativeException;

	private native void setMaxNumEntInDCM(CPointer ptr, int maxNumEnt) throws FlNativeException;

	private native void solve(CPointer ptr, CPointer properties) throws FlNativeException;

	private native void setClientState(CPointer ptr, CPointer state) throws FlNativeException;

	private native void setSketchAdjInfoInGeomManager(CPointer ptr, int[] activeFeats) throws FlNativeException;

	/**
	 * These two natives declare no FlNativeException, unlike every other private native method in
	 * this class.
	 */
	private native int[] isEdgeLinear(CPointer ptr, int[] expr);

	private native int[] isEdgeCircular(CPointer ptr, int[] expr);
}
