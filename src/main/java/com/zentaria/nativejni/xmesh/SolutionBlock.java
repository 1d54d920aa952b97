/*
 * Wraps a native solution block, built in one of three ways: empty through createSolutionBlock,
 * from a Solution and a block index, or from a long tag. Proxy calls and cleanup forward this
 * object's pointer to native methods of the same name. newInstance uses the no-argument
 * constructor.
 */
package com.zentaria.nativejni.xmesh;

import com.zentaria.nativejni.CPointer;
import com.zentaria.nativejni.FlNativeException;
import com.zentaria.nativejni.FlNativeSerializable;
import com.zentaria.nativejni.SerializableProxy;

public class SolutionBlock extends FlNativeSerializable {

    public SolutionBlock() {
        this.createSolutionBlock(this.getCPointer());
    }

    /**
     * The empty flag picks the native call: true gives getEmptySolutionBlock and false gives
     * getSolutionBlock, both with srcSol's pointer and iBlock. Solution.getEmptySolBlock and
     * Solution.getSolBlock supply these values. srcSol must not be null.
     */
    public SolutionBlock(Solution srcSol, int iBlock, boolean empty) {
        if (empty) {
            this.getEmptySolutionBlock(this.getCPointer(), srcSol.getCPointer(), iBlock);
        } else {
            this.getSolutionBlock(this.getCPointer(), srcSol.getCPointer(), iBlock);
        }
    }

    /**
     * Builds the block from a tag alone, with no source Solution involved.
     */
    public SolutionBlock(long tag) {
        this.getSolutionBlock2(this.getCPointer(), tag);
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

    @Override
    protected FlNativeSerializable newInstance() {
        return new SolutionBlock();
    }

    private native void createSolutionBlock(CPointer pfln)
            throws FlNativeException;

    private native void getSolutionBlock(CPointer fln, CPointer nativeSol, int iSolBlock) throws FlNativeException;
    
    private native void getEmptySolutionBlock(CPointer fln, CPointer nativeSol, int iSolBlock) throws FlNativeException;

    private native void getSolutionBlock2(CPointer fln, long tag) throws FlNativeException;

    private native void cleanupWS(CPointer fln) throws FlNativeException;

    private native void initProxy(final CPointer fln, final CPointer sp) throws FlNativeException;

    private native void updateFromProxy(final CPointer fln, final CPointer sp) throws FlNativeException;

}
