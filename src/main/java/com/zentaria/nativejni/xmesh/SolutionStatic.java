/*
 * Wraps the native static part of a solution. It is created either empty through
 * createSolutionStatic or from a Solution through getSolutionStatic, which is how
 * Solution.getSolutionStatic builds one. Proxy methods and cleanup pass this object's pointer to
 * native methods of the same name.
 */
package com.zentaria.nativejni.xmesh;

import com.zentaria.nativejni.CPointer;
import com.zentaria.nativejni.FlNativeException;
import com.zentaria.nativejni.FlNativeSerializable;
import com.zentaria.nativejni.SerializableProxy;

public class SolutionStatic extends FlNativeSerializable {

    public SolutionStatic() {
        this.createSolutionStatic(this.getCPointer());
    }

    /**
     * srcSol must not be null, because its pointer is read before the native call.
     */
    public SolutionStatic(Solution srcSol) {
        this.getSolutionStatic(this.getCPointer(), srcSol.getCPointer());
    }

    @Override
    public void initProxy(SerializableProxy sp) throws FlNativeException {
        initProxy(this.getCPointer(), sp.getCPointer());
    }

    @Override
    public void updateFromProxy(SerializableProxy sp)
            throws FlNativeException {
        updateFromProxy(this.getCPointer(), sp.getCPointer());
    }

    @Override
    protected void doCleanup(CPointer fln) throws FlNativeException {
        this.cleanupWS(fln);
    }

    /**
     * Uses the no-argument constructor, so a native static object is created at once.
     */
    @Override
    protected FlNativeSerializable newInstance() {
        return new SolutionStatic();
    }

    private native void createSolutionStatic(CPointer pfln)
            throws FlNativeException;

    private native void getSolutionStatic(CPointer fln, CPointer nativeSol) throws FlNativeException;

    private native void cleanupWS(CPointer fln) throws FlNativeException;

    private native void initProxy(final CPointer fln, final CPointer sp)
            throws FlNativeException;

    private native void updateFromProxy(final CPointer fln, final CPointer sp)
            throws FlNativeException;

}
