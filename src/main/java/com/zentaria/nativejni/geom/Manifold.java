/*
 * Wraps a native manifold object. Each of the two static factories constructs a plain Java
 * instance and then has native code build the object behind its handle, either as a null manifold
 * or from a Prop. cleanupWS frees that object on cleanup. toPointers turns a Manifold array into a
 * handle array for native calls.
 */
package com.zentaria.nativejni.geom;

import com.zentaria.nativejni.CPointer;
import com.zentaria.nativejni.FlNativeException;
import com.zentaria.nativejni.FlNativeObject;
import com.zentaria.nativejni.util.Prop;

public class Manifold extends FlNativeObject {

    /**
     * Returns null for a null array; a null element throws NullPointerException when its handle is
     * read.
     */
    protected static CPointer[] toPointers(Manifold[] manifolds) {
        if (manifolds == null) {
            return null;
        }
        CPointer[] pointers = new CPointer[manifolds.length];
        for (int i = 0; i < manifolds.length; i++) {
            pointers[i] = manifolds[i].getCPointer();
        }
        return pointers;
    }

    public static Manifold createNullManifold() {
        Manifold manifold = new Manifold();
        manifold.createNullManifold(manifold.getCPointer());
        return manifold;
    }

    public static Manifold createManifold(Prop prop) {
        Manifold manifold = new Manifold();
        manifold.createManifold(manifold.getCPointer(), prop.getCPointer());
        return manifold;
    }

    @Override
    protected void doCleanup(CPointer handle) throws FlNativeException {
        cleanupWS(handle);
    }

    // Native methods

    private native void createNullManifold(CPointer handle) throws FlNativeException;

    private native void createManifold(CPointer handle, CPointer cp0) throws FlNativeException;

    private native void cleanupWS(CPointer handle) throws FlNativeException;
}
