/*
 * Exposes one native export call that takes a property set and a mesh, and has an empty doCleanup.
 */
package com.zentaria.nativejni.mesh;

import com.zentaria.nativejni.CPointer;
import com.zentaria.nativejni.FlNativeException;
import com.zentaria.nativejni.util.Prop;

public class SectionwiseWriterJNI  extends MeshImporterJNI {

    // Native methods
    private native void export(CPointer prop, CPointer model) throws FlNativeException;

    // Java methods
    @Override
    protected void doCleanup(CPointer cp) throws FlNativeException { }

    // Public methods
    public void export(Prop prop_, Mesh mesh) {
        // Only the pointers of prop_ and mesh are passed, never this wrapper's own pointer.
        export(prop_.getCPointer(), mesh.getCPointer());
    }
}
