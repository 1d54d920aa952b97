/*
 * Holds a native mesh part that starts empty and takes part in serialization through a
 * SerializableProxy. initProxy and updateFromProxy hand this part's handle and the proxy's handle
 * to native code.
 */
package com.zentaria.nativejni.xmesh;

import com.zentaria.nativejni.CPointer;
import com.zentaria.nativejni.FlNativeException;
import com.zentaria.nativejni.FlNativeSerializable;
import com.zentaria.nativejni.SerializableProxy;

public class XMeshPart extends FlNativeSerializable {
    private native void createEmptyXMeshPart(CPointer handle) throws FlNativeException;

    private native void cleanupWS(CPointer handle) throws FlNativeException;

    private native void initProxy(CPointer handle, CPointer serializableProxy_handle) throws FlNativeException;

    private native void updateFromProxy(CPointer handle, CPointer serializableProxy_handle) throws FlNativeException;

    public XMeshPart() {
        createEmptyXMeshPart(this.getCPointer());
    }

    @Override
    public void initProxy(SerializableProxy proxy) throws FlNativeException {
        initProxy(this.getCPointer(), proxy.getCPointer());
    }

    @Override
    public void updateFromProxy(SerializableProxy proxy) throws FlNativeException {
        updateFromProxy(this.getCPointer(), proxy.getCPointer());
    }

    @Override
    protected FlNativeSerializable newInstance() {
        // Returns a new empty part for the base class, not a copy of this one's native state.
        return new XMeshPart();
    }

    @Override
    protected void doCleanup(CPointer pointer) throws FlNativeException{
        // Frees the native part with the pointer supplied by the base class.
        cleanupWS(pointer);
    }
}
