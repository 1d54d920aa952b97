/*
 * Writes meshes or geometries to STL through native code. save picks writeMeshToStl or
 * writeGeomToStl and passes the inherited type field, the selection handles, the labels and the
 * Prop handle. No native object is created for the writer, and doCleanup frees nothing.
 */
package com.zentaria.nativejni.geom;

import com.zentaria.nativejni.CPointer;
import com.zentaria.nativejni.FlNativeException;
import com.zentaria.nativejni.FlNativeSerializable;
import com.zentaria.nativejni.mesh.Mesh;
import com.zentaria.nativejni.server.FlRunnable;
import com.zentaria.nativejni.util.Prop;

public class StlWriterJNI extends GeomImporterJNI {

    public StlWriterJNI(String fileName) {
        super(fileName);
    }

    @Override
    protected final void doCleanup(CPointer handle) throws FlNativeException { }

    @Override
    public final void save(final Prop prop, final FlNativeSerializable[] selections, String[] labels,
            FlRunnable runnable) throws FlNativeException {
        // Only the first selection decides the path, so selections must be non-empty; a mixed
        // array such as [mesh, geom] goes wholly to writeMeshToStl.
        if (selections[0] instanceof Mesh) {
            writeMeshToStl(type, getCPointers(selections), labels, prop.getCPointer());
        } else {
            writeGeomToStl(type, getCPointers(selections), labels, prop.getCPointer());
        }
    }

    // Native methods

    private native void writeMeshToStl(String fileName, CPointer[] selections, String[] labels, CPointer prop);

    private native void writeGeomToStl(String fileName, CPointer[] selections, String[] labels, CPointer prop);
}
