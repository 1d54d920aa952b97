/*
 * Writes selections and exploded geometries through the native writeOasis call, reusing the
 * importer base class for construction from a file name. No native object is created for the
 * writer here, and doCleanup frees nothing.
 */
package com.zentaria.nativejni.geom;

import com.zentaria.nativejni.CPointer;
import com.zentaria.nativejni.FlNativeException;
import com.zentaria.nativejni.FlNativeSerializable;
import com.zentaria.nativejni.util.Prop;

public class OasisWriterJNI extends GeomImporterJNI {

    public OasisWriterJNI(String fileName) {
        super(fileName);
    }

    @Override
    protected final void doCleanup(CPointer handle) throws FlNativeException { }

    /**
     * prop must be non-null since its handle is read first; the inherited type field is forwarded
     * as the last argument.
     */
    public final void save(final Prop prop, final FlNativeSerializable[] selections,
            final FlNativeSerializable[] explodedGeoms) throws FlNativeException {
        writeOasis(prop.getCPointer(), getCPointers(selections), getCPointers(explodedGeoms), type);
    }

    // Native methods

    private native void writeOasis(CPointer prop, CPointer[] selections, CPointer[] explodedGeoms, String fileName);
}
