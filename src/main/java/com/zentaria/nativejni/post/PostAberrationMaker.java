/*
 * Owns a native workspace for Zernike coefficient work on a PostData set. The constructor records
 * sizes from the source data and then initializes the workspace from it. Later calls pass this
 * workspace's pointer to native code, and copyZernikeCoeffs and zernikeInterp each return a new
 * PostData filled by native code.
 */
package com.zentaria.nativejni.post;

import com.zentaria.nativejni.CPointer;
import com.zentaria.nativejni.FlNativeException;
import com.zentaria.nativejni.FlNativeObject;

public class PostAberrationMaker extends FlNativeObject {

    // Variables
    private final int sDim;
    private final int lastRow;

    // Native methods
    private native void initWS(CPointer wsPtr, CPointer mdPtr) throws FlNativeException;
    private native void zernikeCoeffs(CPointer wsPtr, int n, int m,
                          double[] coefs,
                          double[] noderValues) throws FlNativeException;
    private native void copyZernikeCoeffs(CPointer rwsPtr, CPointer wsPtr) throws FlNativeException;
    private native void zernikeInterp(CPointer rwsPtr, CPointer wsPtr,
                          int iSample,
                          int iComp,
                          boolean[] outPos,
                          double[] conditionNumbers) throws FlNativeException;
    private native void cleanupWS(CPointer wsPtr) throws FlNativeException;

    // Java methods
    @Override
    protected void doCleanup(CPointer cp) throws FlNativeException { cleanupWS(cp); }

    // Public methods
    public PostAberrationMaker(PostData md) {
        sDim = md.getSDim();
        // This is the index of the final row: 10 rows give 9, and 0 rows give -1.
        lastRow = md.getNRowsT() - 1;
        // This runs after both final fields are set, so a native failure here leaves no
        // half-initialized Java fields.
        initWS(getCPointer(), md.getCPointer());
    }

    public void zernikeCoeffs(int iSample,
                              int iComp,
                              double[] nodVal,
                              double[] nodCoefs) {
        // Arguments are forwarded by position, so iSample and iComp fill native n and m, nodVal
        // fills coefs, and nodCoefs fills noderValues.
        zernikeCoeffs(getCPointer(), iSample, iComp, nodVal, nodCoefs);
    }

    public PostData copyZernikeCoeffs() {
        // A fresh 2 by 2 PostData acts as the native copy target. Each call returns a separate
        // object.
        PostData md = new PostData(2, 2);
        copyZernikeCoeffs(getCPointer(), md.getCPointer());
        return md;
    }

    public PostData zernikeInterp(int iSample,
                                  int iComp,
                                  boolean[] outPos,
                                  double[] conditionNumbers) {
        PostData md = new PostData(2, 2);
        // The new PostData pointer goes first as the result and this workspace second. The caller
        // supplies outPos and conditionNumbers.
        zernikeInterp(getCPointer(), md.getCPointer(), iSample, iComp, outPos, conditionNumbers);
        return md;
    }
}
