/*
 * Wraps a native VRML reader. Creation binds a file path to this object's native pointer, and
 * doCleanup frees it through cleanupVrmlMeshReader.
 */
package com.zentaria.nativejni.mesh;

import com.zentaria.nativejni.CPointer;
import com.zentaria.nativejni.FlNativeException;

public class VrmlMeshReaderJNI extends MeshImporterJNI {

    // Native methods
    private native void createVrmlMeshReader(CPointer prop, String fileFullName) throws FlNativeException;
    private native void cleanupVrmlMeshReader(CPointer prop) throws FlNativeException;

    StlMeshReaderJNI stlMeshReader;

    // Java methods
    @Override
    protected void doCleanup(CPointer cp) { cleanupVrmlMeshReader(cp); }

    // Public methods
    public void createVrmlMeshReader(String fileFullName) {
        createVrmlMeshReader(getCPointer(), fileFullName);
    }
}
