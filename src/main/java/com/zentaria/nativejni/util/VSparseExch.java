/*
 * Wraps a native object that is set up from a Prop's pointer and a name and then queried per
 * index. Each public getter forwards this object's CPointer and the index to a private native
 * method of the same name, so all state stays on the native side. getLen, getM, getN and getNnz
 * return ints, while getRow, getColPtr and getAdr each return one double per index.
 */
package com.zentaria.nativejni.util;

import com.zentaria.nativejni.CPointer;
import com.zentaria.nativejni.FlNativeException;
import com.zentaria.nativejni.FlNativeObject;

public class VSparseExch extends FlNativeObject {

    public VSparseExch(Prop stpa, String basename) throws FlNativeException {
        super();
        CPointer cpa = stpa.getCPointer();
        // Runs once, in the constructor; if it throws, no instance reaches a caller, so every
        // getter works on an initialized native object.
        initVSparseExch( getCPointer(), cpa, basename );
    }

    private native void initVSparseExch(CPointer cpto, CPointer cpsat, String name) throws FlNativeException;

    public int getLen() throws FlNativeException {
        return this.getLen( getCPointer() );
    }

    private native int getLen(CPointer cpexa) throws FlNativeException;

    /**
     * The index goes to native code unchecked; no getter tests its range in Java.
     */
    public int getM(int i) throws FlNativeException {
        return this.getM( getCPointer(), i );
    }

    private native int getM(CPointer cpexa, int i) throws FlNativeException;

    public int getN(int i) throws FlNativeException {
        return this.getN( getCPointer(), i );
    }

    private native int getN(CPointer cpexa, int i) throws FlNativeException;

    public int getNnz(int i) throws FlNativeException {
        return this.getNnz( getCPointer(), i );
    }

    private native int getNnz(CPointer cpexa, int i) throws FlNativeException;

    /**
     * Returns a single double for index i, not an array of rows.
     */
    public double getRow(int i) throws FlNativeException {
        return getRow( getCPointer(), i );
    }

    private native double getRow(CPointer cpexa, int i) throws FlNativeException;

    public double getColPtr(int i) throws FlNativeException {
        return getColPtr( getCPointer(), i );
    }

    private native double getColPtr(CPointer cpexa, int i) throws FlNativeException;

    public double getAdr(int i) throws FlNativeException {
        return getAdr( getCPointer(), i );
    }

    private native double getAdr(CPointer cpexa, int i) throws FlNativeException;

    public boolean isReal(int i) throws FlNativeException {
        return isReal( getCPointer(), i );
    }

    private native boolean isReal(CPointer cpexa, int i) throws FlNativeException;

    @Override
    protected void doCleanup(CPointer cp) throws FlNativeException {
        // Releases through the pointer given as the argument rather than getCPointer().
        cleanupVSparseExch(cp);
    }

    private native void cleanupVSparseExch(CPointer cp) throws FlNativeException;
}
