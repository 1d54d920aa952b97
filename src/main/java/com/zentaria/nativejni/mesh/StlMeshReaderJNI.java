/*
 * Wraps a native STL reader. Creation binds a file path to this object's native pointer,
 * getSelLabels reads a string array back, and doCleanup frees the reader.
 */
package com.zentaria.nativejni.mesh;

import com.zentaria.nativejni.CPointer;
import com.zentaria.nativejni.FlNativeException;

public class StlMeshReaderJNI extends MeshImporterJNI {

    // Native methods
    private native void createStlMeshReader(CPointer prop, String fileFullName) throws FlNativeException;
    private native void cleanupStlMeshReader(CPointer prop) throws FlNativeException;
    private native String[] getSelLabels(CPointer prop) throws FlNativeException;

    // Java methods
    @Override
    protected void doCleanup(CPointer cp) { cleanupStlMeshReader(cp); }

    // Public methods
    public void createStlMeshReader(String fileFullName) {
        createStlMeshReader(getCPointer(), fileFullName);
    }

    public String[] getSelLabels() {
        // The array is built on the native side for this object's pointer.
        return getSelLabels(getCPointer());
    }
}
