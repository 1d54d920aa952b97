/*
 * Wraps a native selection record that lives behind this object's CPointer handle, forwarding
 * every public call to a private native method along with that handle. Entity index arrays cross
 * the boundary through shiftEntities: one is subtracted going into native code and added coming
 * back, unless the caller's dimension equals the stored dimension. Proxy transfer, copying and
 * cleanup plug into the FlNativeSerializable lifecycle.
 */
package com.zentaria.nativejni.geom;

import com.zentaria.nativejni.CPointer;
import com.zentaria.nativejni.FlNativeException;
import com.zentaria.nativejni.FlNativeSerializable;
import com.zentaria.nativejni.SerializableProxy;
import com.zentaria.nativejni.mesh.MeshImportAssoc;

public class SelectionSerializable extends FlNativeSerializable {
    
    /**
     * Offset used by shiftEntities, negated when writing entities and positive when reading them.
     */
    private static final int ENTITY_INDEX_BASE = 1;
    
    /**
     * Creates empty native state; newInstance relies on this constructor.
     */
    public SelectionSerializable() {
        initWS(getCPointer());
    }

    /**
     * With dim 2 and currDim 3, entities {1,5} are stored natively as {0,4}; with equal dimensions
     * they pass unchanged.
     */
    public SelectionSerializable(byte[] label, String name, int dim, int currDim, int[] entities) {
        initWS1(getCPointer(), label, name, dim, shiftEntities(entities, dim == currDim, -ENTITY_INDEX_BASE));
    }

    @Override
    public void initProxy(SerializableProxy to) throws FlNativeException {
        initProxy(getCPointer(), to.getCPointer());
    }

    @Override
    public void updateFromProxy(SerializableProxy from) throws FlNativeException {
        updateFromProxy(getCPointer(), from.getCPointer());
    }

    @Override
    protected FlNativeSerializable newInstance() {
        return new SelectionSerializable();
    }

    @Override
    protected void doCleanup(CPointer handle) throws FlNativeException {
        cleanupWS(handle);
    }

    public byte[] getLabel() throws FlNativeException {
        return getLabel(getCPointer());
    }

    public String getSequenceTag() throws FlNativeException {
        return getSequenceTag(getCPointer());
    }

    public int getDim() throws FlNativeException {
        return getDim(getCPointer());
    }

    public int[] getEntities(int dim0) throws FlNativeException {
        // Makes two native calls, first for the raw indices and then for the stored dimension used
        // in the comparison.
        return shiftEntities(getEntities(getCPointer()), getDim() == dim0, ENTITY_INDEX_BASE);
    }

    public void updateEntities(int[] entities, int currDim) {
        setEntities(getCPointer(), shiftEntities(entities, getDim() == currDim, -ENTITY_INDEX_BASE));
    }
    
    /**
     * A null array passes through when sameDim is true but throws NullPointerException otherwise.
     */
    private int[] shiftEntities(int[] entities, boolean sameDim, final int base) {
        if (sameDim) {
            // Returns the caller's own array, not a copy, so later changes to either side are
            // shared.
            return entities;
        }
        // Builds a new array so the input is never modified when shifting.
        final int[] ents = new int[entities.length];
        for (int i = 0; i < entities.length; i++) {
            ents[i] = entities[i] + base;
        }
        return ents;
    }
    
    // Native methods

    private native void initWS(CPointer handle) throws FlNativeException;

    private native void initWS1(CPointer handle, byte[] b0, String name, int dim0, int[] ents)
            throws FlNativeException;

    private native void initProxy(CPointer handle, CPointer proxyHandle) throws FlNativeException;

    private native void updateFromProxy(CPointer handle, CPointer proxyHandle) throws FlNativeException;

    private native void cleanupWS(CPointer handle) throws FlNativeException;

    private native CPointer convertToNastranEntry(CPointer handle) throws FlNativeException;

    private native byte[] getLabel(CPointer handle) throws FlNativeException;

    private native String getSequenceTag(CPointer handle) throws FlNativeException;

    private native int getDim(CPointer handle) throws FlNativeException;

    private native int[] getEntities(CPointer handle) throws FlNativeException;

    private native void setEntities(CPointer serializableHandle, int[] entities) throws FlNativeException;
}
