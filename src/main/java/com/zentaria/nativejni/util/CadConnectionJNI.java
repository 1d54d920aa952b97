/*
 * Wraps one native CAD connection behind plain Java calls. Each public method fetches the handle
 * with getCPointer() from FlNativeObject and passes it as an argument to a private native method
 * of the same name, so all state lives on the native side. The wrappers neither catch nor declare
 * FlNativeException, so native failures reach the caller unchanged. Cleanup goes through the
 * doCleanup override, which hands the pointer it receives to cleanupCadConnection.
 */
package com.zentaria.nativejni.util;

import com.zentaria.nativejni.CPointer;
import com.zentaria.nativejni.FlNativeException;
import com.zentaria.nativejni.FlNativeObject;

import java.io.File;

public class CadConnectionJNI extends FlNativeObject {

	/**
	 * The absolute path is sent so the native side does not depend on the JVM's working directory;
	 * a null installation throws NullPointerException before any native call.
	 */
	public void createCadConnection(File installation) {		
	    createCadConnection(getCPointer(), installation.getAbsolutePath());
	}

	public String getInterfaceName() {
		return getInterfaceName(getCPointer());
	}
	
	public int queryFeatureVersion(String featureTag) {
	    return queryFeatureVersion(getCPointer(), featureTag);
	}

	public String queryFeatureType(String featureTag) {
        // A null from the native side becomes the empty string, so this wrapper never returns
        // null, and "no type" and "empty type" look the same to callers.
        final String p = queryFeatureType(getCPointer(), featureTag);
        return (p != null ? p : "");
	}
	
	public String[] getConfigurationProperties() {
	    return getConfigurationProperties(getCPointer());
	}
	
	public boolean selectDocument(String[] prefs) {
	    return selectDocument(getCPointer(), prefs);
	}
	
	public String[] getActiveDocument(boolean lateBinding) {
	    // The native signature puts lateBinding before the pointer, unlike every other native
	    // here, so the arguments are deliberately in that order.
	    return getActiveDocument(lateBinding, getCPointer());
	}
	
	/**
	 * Names and values travel as two parallel arrays; their lengths are not compared here, so any
	 * pairing check is left to the native side.
	 */
	public boolean setEquations(String[] names, String[] values) {
	    return setEquations(getCPointer(), names, values);
	}

	/**
	 * dim is passed through unchanged, with no range check on the Java side.
	 */
	public String getGeomUnit(int dim) {
	    return getGeomUnit(getCPointer(), dim);
	}
	
	public void setCompat(int L) {
	    setCompat(getCPointer(), L);
	}
	
	public void setObjectTypeFilter(int filter) {
	    setObjectTypeFilter(getCPointer(), filter);
	}
	
	public void setAssocFlags(int flags) {
	    setAssocFlags(getCPointer(), flags);
	}
	
	public void setMaterialProps(int flags) {
	    setMaterialProps(getCPointer(), flags);
	}
	
	public boolean usesCadIdsFile() {
	    return usesCadIdsFile(getCPointer());
	}

	public String[] exportModel(final String outName,
	                            final boolean boundsOnly) {
	    return exportModel(getCPointer(), outName, boundsOnly);
	}

	/**
	 * The returned two-dimensional array is handed back exactly as the native side built it, with
	 * no copy or null check.
	 */
	public String[][] getParameterInfo(final String[] deletedFeatures) {
	    return getParameterInfo(getCPointer(), deletedFeatures);
	}
	
    /**
     * The error text is fetched by a separate call rather than carried in the boolean results of
     * methods such as openModel or saveModel.
     */
    public String getLastError() {
        return getLastError(getCPointer());
    }

    public String[] getLastErrorDetails() {
        return getLastErrorDetails(getCPointer());
    }

    public String[] getLastWarnings() {
        return getLastWarnings(getCPointer());
    }
    
    public void terminate() {
        terminate(getCPointer());
    }

	public boolean openModel(final String name) {
		return openModel(getCPointer(), name);
	}

	public boolean saveModel(final String name) {
		return saveModel(getCPointer(), name);
	}

	public boolean quit() {
		return quit(getCPointer());
	}

	public boolean close() {
		return close(getCPointer());
	}
	
	/**
	 * The native method returns a boolean, but this wrapper is void, so that result is not passed
	 * on.
	 */
	public void setTempDir(final String tempDir) {
	    setTempDir(getCPointer(), tempDir);
	}
	
    /* (@inheritDoc) */
	@Override
    protected void doCleanup(CPointer cp) throws FlNativeException {
        // Uses the pointer passed in rather than getCPointer(), so cleanup works on whatever
        // handle the caller supplies.
        cleanupCadConnection(cp);
    }
    
    /**
     * Every native takes the handle as an explicit argument instead of reading it from the object.
     */
    private native void createCadConnection(final CPointer cp, final String absolutePath) throws FlNativeException;
    private native void cleanupCadConnection(final CPointer cp) throws FlNativeException;

    private native String getInterfaceName(final CPointer cp) throws FlNativeException;
    private native int queryFeatureVersion(final CPointer cp, final String tag) throws FlNativeException;
    private native String queryFeatureType(final CPointer cp, final String tag) throws FlNativeException;
    private native String[] getConfigurationProperties(final CPointer cp) throws FlNativeException;
    private native boolean selectDocument(final CPointer cp, final String[] preferences) throws FlNativeException;
    private native String[] getActiveDocument(final boolean lateBinding, final CPointer cp) throws FlNativeException;
    private native boolean setEquations(final CPointer cp,
            final String[] names, final String[] values) throws FlNativeException;
    private native String getGeomUnit(final CPointer cp, final int dim) throws FlNativeException;
    private native void setCompat(final CPointer cp, final int L) throws FlNativeException;
    private native void setObjectTypeFilter(final CPointer cp, final int filter) throws FlNativeException;
    private native void setAssocFlags(final CPointer cp, final int flags) throws FlNativeException;
    private native void setMaterialProps(final CPointer cp, final int flags) throws FlNativeException;
    private native boolean usesCadIdsFile(final CPointer cp) throws FlNativeException;
    private native String[] exportModel(final CPointer cp, final String outName, final boolean boundsOnly) throws FlNativeException;
    private native String[][] getParameterInfo(final CPointer cp, final String[] deletedObjects) throws FlNativeException;
    private native String getLastError(final CPointer cp) throws FlNativeException;
    private native String[] getLastErrorDetails(final CPointer cp) throws FlNativeException;
    private native String[] getLastWarnings(final CPointer cp) throws FlNativeException;
    private native void terminate(final CPointer cp) throws FlNativeException;
	private native boolean openModel(final CPointer cp, final String name) throws FlNativeException;
	private native boolean saveModel(final CPointer cp, final String name) throws FlNativeException;
	private native boolean quit(final CPointer cp) throws FlNativeException;	
	private native boolean close(final CPointer cp) throws FlNativeException;
	private native boolean setTempDir(final CPointer cp,final String tempDir) throws FlNativeException;
}
