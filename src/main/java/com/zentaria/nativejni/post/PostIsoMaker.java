/*
 * Builds isolines and isosurfaces from a PostData held in a native workspace. The constructor
 * records the spatial dimension and a row count, then initialises the workspace. Each make call
 * allocates a fresh PostData sized from those values, fills it natively using this maker's pointer
 * and the vent Prop, and returns it. clear and doCleanup act on the same workspace.
 */
package com.zentaria.nativejni.post;

import com.zentaria.nativejni.CPointer;
import com.zentaria.nativejni.FlNativeException;
import com.zentaria.nativejni.FlNativeObject;
import com.zentaria.nativejni.server.FlRunnable;
import com.zentaria.nativejni.util.Prop;

/**
 * PostIsoMaker
 *
 * Native C class in util.post
 */

public class PostIsoMaker extends FlNativeObject
{
    // Isolines and isosurfaces
    final private int nRows;
    final private int sDim;

    /**
     * sDim and nRows are captured before native set-up and never change; if getNRowsT() gives 6,
     * nRows is 5.
     */
    public PostIsoMaker(PostData pData)
    {
        sDim = pData.getSDim();
        nRows = pData.getNRowsT() - 1;

        initWS(getCPointer(), pData.getCPointer());
    }
    
    public PostData makeIso(int numb, int[] constCols, boolean doTrace, Prop vent, FlRunnable run)
    {

        // makeIso sizes its result with nRows - 1, so with nRows 5 the new PostData gets 4 as its
        // second argument.
        PostData isoPost = new PostData(sDim, nRows - 1 );
        // A null constCols is replaced by an empty array, so the native call always receives an
        // array.
        if (constCols == null)
            constCols = new int[0];
        makeIso(getCPointer(), isoPost.getCPointer(), numb, constCols, doTrace, vent.getCPointer(), run, FlRunnable.getRunInfoCPtr(run));
        return isoPost;
    }

    public PostData makeIsoFilled(int numb, int[] constCols, boolean doTrace, Prop vent, FlRunnable run)
    {
        // makeIsoFilled sizes with nRows itself, one more than makeIso uses.
        PostData isoPost = new PostData(sDim, nRows);

        makeIsoFilled(getCPointer(), isoPost.getCPointer(), numb, constCols, doTrace, vent.getCPointer(), run, FlRunnable.getRunInfoCPtr(run));
        return isoPost;
    }

    public void clear()
    {
        // This passes the maker's pointer to native clear; sDim and nRows are untouched, so later
        // make calls still size results from construction values.
        clear(getCPointer());
    }

    @Override
    protected void doCleanup(CPointer token) throws FlNativeException
    {
        cleanupWS(token);
    }

    private native void initWS(CPointer self, CPointer pData)
    throws FlNativeException;

    private native void makeIso(CPointer self, CPointer isoDataArray, int numb, int[] constCols, boolean doTrace, CPointer vent, FlRunnable run, CPointer runInfo)
    throws FlNativeException;

    private native void makeIsoFilled(CPointer self, CPointer isoDataArray, int numb, int[] constCols, boolean doTrace, CPointer vent, FlRunnable run, CPointer runInfo)
    throws FlNativeException;

    private native void cleanupWS(CPointer token)
    throws FlNativeException;

    private native void clear(CPointer token)
    throws FlNativeException;
}
