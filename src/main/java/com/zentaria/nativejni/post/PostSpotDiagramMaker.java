/*
 * Builds spot-diagram data in a native workspace and answers annotation queries from it. Either
 * constructor records sDim and a row count from the PostData, then initialises the workspace with
 * eye position, far and near depths, and legend and RGBA flags. The second constructor also takes
 * a p0 array, a colour index and pdim. After construction, each getter passes this object's
 * pointer to a native method that returns a double[][]. updatePostDataCoords passes a PostData
 * back to the same workspace, and doCleanup releases it.
 */
package com.zentaria.nativejni.post;

import com.zentaria.nativejni.CPointer;
import com.zentaria.nativejni.FlNativeException;
import com.zentaria.nativejni.FlNativeObject;

/**
 * PostSpotDiagramMaker Native C class.
 */

public class PostSpotDiagramMaker extends FlNativeObject
{
    /**
     * This value is fixed at construction as getNRowsT() minus one, so 10 rows in the source gives
     * 9.
     */
    final private int nRows;
    final private int sDim;
    
    /**
     * This form uses the eye coordinates, depth range and flags only; it calls the shorter initWS
     * overload.
     */
    public PostSpotDiagramMaker(PostData pData, double eyeX,  double eyeY,
                                double farZ,  double nearZ,
                                boolean lgnd, boolean hasRGBAData)
    {
        sDim = pData.getSDim();
        nRows = pData.getNRowsT() - 1;

        initWS(getCPointer(), pData.getCPointer(), eyeX, eyeY,
               farZ, nearZ, lgnd, hasRGBAData);
    }
    
    /**
     * This form adds p0, colorindex and pdim, and Java overload resolution routes it to the longer
     * initWS.
     */
    public PostSpotDiagramMaker(PostData pData, int[] p0, int colorindex,
                                int pdim, double eyeX, double eyeY,
                                double farZ, double nearZ,
                                boolean lgnd, boolean hasRGBAData)
    {
        sDim = pData.getSDim();
        nRows = pData.getNRowsT() - 1;

        initWS(getCPointer(), pData.getCPointer(), p0, colorindex,pdim, eyeX, eyeY,
               farZ, nearZ, lgnd, hasRGBAData);
    }

    /**
     * rowIdx and pdim go straight to native code; the returned array's shape is whatever the
     * native side builds.
     */
    public double[][] getAnnotationAverage(int[] rowIdx, int pdim)
    {
        return getAnnotationAverage(getCPointer(), rowIdx, pdim);
    }

    /**
     * startColIdx and maxPts are forwarded unchanged; there is no range checking in Java.
     */
    public double[][] getAnnotationMinMax(int startColIdx, int maxPts)
    {
        return getAnnotationMinMax(getCPointer(), startColIdx, maxPts);
    }

    /**
     * The maxPts getters below all follow the same shape: one int goes to native code and a
     * double[][] comes back.
     */
    public double[][] getAnnotationSpotSizeRMS(int maxPts)
    {
        return getAnnotationSpotSizeRMS(getCPointer(), maxPts);
    }

    public double[][] getAnnotationSpotSizeMax(int maxPts)
    {
        return getAnnotationSpotSizeMax(getCPointer(), maxPts);
    }

    public double[][] getAnnotationLocalCoords(int maxPts)
    {
        return getAnnotationLocalCoords(getCPointer(), maxPts);
    }

    /**
     * This passes a PostData into the existing workspace; sDim and nRows stay as captured from the
     * constructor's data.
     */
    public void updatePostDataCoords(PostData pData)
    {
        updatePostDataCoords(getCPointer(), pData.getCPointer());
    }

    @Override
    protected void doCleanup(CPointer token) throws FlNativeException
    {
        // The native workspace is released here; the getters above all use that same workspace
        // through this object's pointer.
        cleanupWS(token);
    }

   private native void initWS(CPointer self, CPointer ws, double eyeX,
                              double eyeY, double farZ, double nearZ,
                              boolean lgnd, boolean hasRGBAData)
    throws FlNativeException;

    /**
     * This overload is picked by signature: the int[] and the two extra ints distinguish it from
     * the first initWS.
     */
    private native void initWS(CPointer self, CPointer ws, int[] p0, int colorindex,
                               int pdim, double eyeX, double eyeY, double farZ,
                               double nearZ, boolean lgnd, boolean hasRGBAData)
    throws FlNativeException;

    private native double[][] getAnnotationAverage(CPointer self, int[] idx, int diid)
    throws FlNativeException;

    private native double[][] getAnnotationMinMax(CPointer self, int startColIdx, int maxPts)
    throws FlNativeException;

    private native double[][] getAnnotationSpotSizeRMS(CPointer self, int maxPts)
    throws FlNativeException;

    private native double[][] getAnnotationSpotSizeMax(CPointer self, int maxPts)
    throws FlNativeException;

    private native double[][] getAnnotationLocalCoords(CPointer self, int maxPts)
    throws FlNativeException;

    private native void updatePostDataCoords(CPointer self, CPointer pData)
    throws FlNativeException;

    /**
     * Like the other natives, this declares FlNativeException, which the public methods let
     * propagate without declaring it.
     */
    private native void cleanupWS(CPointer  token)
    throws FlNativeException;
}
