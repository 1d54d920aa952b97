/*
 * Wraps a native object that is set up by initWS in the constructor and handed to cleanupWS in
 * doCleanup. Proxy initialization and update pass this object's pointer and the proxy's pointer to
 * matching native methods.
 */
package com.zentaria.nativejni.xmesh;

import com.zentaria.nativejni.CPointer;
import com.zentaria.nativejni.FlNativeException;
import com.zentaria.nativejni.FlNativeSerializable;
import com.zentaria.nativejni.SerializableProxy;

public class ViewFactorData extends FlNativeSerializable {
    
    public ViewFactorData() {
        this.initWS(this.getCPointer());
    }

    /**
     * Goes through the constructor, so each new instance runs initWS.
     */
    @Override
    protected FlNativeSerializable newInstance() {
        return new ViewFactorData();
    }

    @Override
    public void updateFromProxy(final SerializableProxy spPtr) throws FlNativeException {
        this.updateFromProxy(this.getCPointer(), spPtr.getCPointer());        
    }
    
    @Override
    public void initProxy(final SerializableProxy spPtr) throws FlNativeException {
        this.initProxy(this.getCPointer(), spPtr.getCPointer());
    }

    @Override
    protected void doCleanup(final CPointer cp) throws FlNativeException {
        // Uses the pointer passed in, not getCPointer().
        this.cleanupWS(cp);
    }

    private native void initProxy(CPointer fln, CPointer spPtr) throws FlNativeException;
    private native void updateFromProxy(CPointer fln, CPointer spPtr) throws FlNativeException;

    private native void initWS(CPointer fln) throws FlNativeException;
    private native void cleanupWS(CPointer fln) throws FlNativeException;

}
