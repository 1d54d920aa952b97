/*
 * Builds a native object from a Prop and a name, then reads it through accessors that forward this
 * object's CPointer to private native methods. getLen() takes no index, getLen(int) takes one, and
 * the remaining accessors take a pair i, j. These are getM, getN, getNnz, getRow, getColPtr,
 * getAdr and isReal. Construction must finish its native init call before any accessor is used,
 * and doCleanup passes the pointer to this class's own native release routine.
 */
package com.zentaria.nativejni.util;

import com.zentaria.nativejni.CPointer;
import com.zentaria.nativejni.FlNativeException;
import com.zentaria.nativejni.FlNativeObject;

public class VVSparseExch extends FlNativeObject {

    public VVSparseExch(Prop stpa, String basename) throws FlNativeException {
        super();
        CPointer cpa = stpa.getCPointer();
        // Passes this object's pointer first and the Prop's pointer second; a null stpa throws
        // NullPointerException before this call.
        initVVSparseExch( getCPointer(), cpa, basename );
    }

    private native void initVVSparseExch(CPointer cpto, CPointer cpsat, String name) throws FlNativeException;

    public int getLen() throws FlNativeException {
        return this.getLen( getCPointer() );
    }

    private native int getLen(CPointer cpexa) throws FlNativeException;

    /**
     * This overload of getLen maps to a native method with a different name, getVectorLen, not to
     * another getLen overload.
     */
    public int getLen(int i) throws FlNativeException {
        return this.getVectorLen( getCPointer(), i );
    }

    private native int getVectorLen(CPointer cpexa, int i) throws FlNativeException;

    /**
     * i and j go to native code unchanged; no range check is done in Java against getLen() or
     * getLen(i).
     */
    public int getM(int i, int j) throws FlNativeException {
        return this.getM( getCPointer(), i, j );
    }

    private native int getM(CPointer cpexa, int i, int j) throws FlNativeException;

    public int getN(int i, int j) throws FlNativeException {
        return this.getN( getCPointer(), i, j );
    }

    private native int getN(CPointer cpexa, int i, int j) throws FlNativeException;

    public int getNnz(int i, int j) throws FlNativeException {
        return this.getNnz( getCPointer(), i, j );
    }

    private native int getNnz(CPointer cpexa, int i, int j) throws FlNativeException;

    public double getRow(int i, int j) throws FlNativeException {
        return getRow( getCPointer(), i, j );
    }

    private native double getRow(CPointer cpexa, int i, int j) throws FlNativeException;

    public double getColPtr(int i, int j) throws FlNativeException {
        return getColPtr( getCPointer(), i, j );
    }

    private native double getColPtr(CPointer cpexa, int i, int j) throws FlNativeException;

    public double getAdr(int i, int j) throws FlNativeException {
        return getAdr( getCPointer(), i, j );
    }

    private native double getAdr(CPointer cpexa, int i, int j) throws FlNativeException;

    public boolean isReal(int i, int j) throws FlNativeException {
        return isReal( getCPointer(), i, j );
    }

    private native boolean isReal(CPointer cpexa, int i, int j) throws FlNativeException;

    /**
     * Routes release of the pointer to the native cleanup routine declared in this class.
     */
    @Override
    protected void doCleanup(CPointer cp) throws FlNativeException {
        cleanupVVSparseExch(cp);
    }

    private native void cleanupVVSparseExch(CPointer cp) throws FlNativeException;
}
