/*
 * Reads a file through a native STL reader. The constructor builds the reader on this instance's
 * handle from the file name, and cleanupStlReader frees it. convertToGeoms runs the conversion
 * natively. getNofGeoms reports a count, and getGeoms passes the handles of a caller-supplied Geom
 * array to the reader.
 */
package com.zentaria.nativejni.geom;

import com.zentaria.nativejni.CPointer;
import com.zentaria.nativejni.FlNativeException;
import com.zentaria.nativejni.server.FlRunnable;
import com.zentaria.nativejni.util.Prop;

public class StlReaderJNI extends GeomImporterJNI {

    public StlReaderJNI(String fileName) {
        super(fileName);
        createStlReader(getCPointer(), fileName);
    }

    @Override
    protected final void doCleanup(CPointer handle) throws FlNativeException {
        cleanupStlReader(handle);
    }

    /**
     * runnable is passed twice: once as the object itself and once as the handle
     * FlRunnable.getRunInfoCPtr derives from it.
     */
    public void convertToGeoms(Prop prop, FlRunnable runnable) {
        convertToGeoms(getCPointer(), prop.getCPointer(), runnable, FlRunnable.getRunInfoCPtr(runnable));
    }

    public int getNofGeoms() {
        return getNofGeoms(getCPointer());
    }

    public void getGeoms(Geom[] geoms) {
        getGeoms(getCPointer(), getCPointers(geoms));
    }

    // Native methods

    private native void createStlReader(CPointer handle, String fileName) throws FlNativeException;

    private native void cleanupStlReader(CPointer handle) throws FlNativeException;
    
    private native void convertToGeoms(CPointer handle, CPointer prop, FlRunnable runnable, CPointer proghandler) throws FlNativeException;

    private native int getNofGeoms(CPointer handle) throws FlNativeException;

    private native void getGeoms(CPointer handle, CPointer[] geo) throws FlNativeException;
}
