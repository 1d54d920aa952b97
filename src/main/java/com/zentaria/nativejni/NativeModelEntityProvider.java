/*
 * Creates a native object that holds a model accessor, so native code can reach geometry and mesh
 * data. getNativeModelEntity takes the accessor as a plain Object and picks geometry or mesh by a
 * type string.
 */
package com.zentaria.nativejni;

/**
 * A proxy-like class that allows C++ code to access model dependent data items,
 * like geometry and mesh.
 * 
 *
 */
public class NativeModelEntityProvider extends FlNativeObject {
	public static interface IModelObjectNativeAccessor {
		CPointer getNativeGeometry(String tag, long variant);
		CPointer getNativeMesh(String tag, long variant);
	}
	
	/**
	 * The native create receives this object's pointer and the accessor together.
	 */
	public NativeModelEntityProvider(IModelObjectNativeAccessor eval) {
		create(getCPointer(), eval);
	}

	@Override
	protected void doCleanup(CPointer ws) throws FlNativeException {
		cleanupWS(ws);
	}

	private native void create(CPointer serWS, IModelObjectNativeAccessor eval) throws FlNativeException;
	private native void cleanupWS(CPointer serWS) throws FlNativeException;

	/**
	 * eval must implement IModelObjectNativeAccessor, or the cast throws ClassCastException. The
	 * type "geom" or "mesh" selects the accessor method; any other value, including null, throws
	 * RuntimeException.
	 */
	public static Object getNativeModelEntity(Object eval, String type, String tag, long variant) {
		IModelObjectNativeAccessor acc = (IModelObjectNativeAccessor)eval;
		if ("geom".equals(type))
			return acc.getNativeGeometry(tag, variant);
		if ("mesh".equals(type))
			return acc.getNativeMesh(tag, variant);
		throw new RuntimeException("Invalid type for NativeModelEntityProvider.getNativeModelEntity");
	}
}
