package com.zentaria.nativejni.post;

import com.zentaria.nativejni.CPointer;
import com.zentaria.nativejni.FlNativeException;
import com.zentaria.nativejni.FlNativeObject;

/**
 * Wrapper for native C PostDataNum classes. This is a "static" class.
 */


public class PostDataNum
{
    /**
     * Integrates polygon or grid data by regarding
     * nodes as centers of segments.
     *
     * @param nodalData         - A PostData object with nodal data.
     * @param gciData           - An array of PostData objects for each source mesh.
     * @param intLSegmDim       - An array of doubles with the length of the line
     *                            segments on each node for linear elements.
     * @param srcCellsDisabled  - An array of bools indicating whether cells of
     *                            source meshes are active or not.
     * @param doRealPartIfCmplx - Bool indicating whether to use the real part of
     *                            data in case of complex.
     *
     * @throws FlNativeException
     */
    public static void accumulate(PostData nodalData, PostData[] gciData,
                                  double[] intLSegmDim, boolean[] srcCellsDisabled,
                                  boolean doRealPartIfCmplx)
    {
        accumulate(nodalData.getCPointer(), FlNativeObject.getCPointers(gciData),
                   intLSegmDim, srcCellsDisabled, doRealPartIfCmplx);
    }

    /**
     * Integrates complex or real PolyPost data.
     *
     * @param pdata                  - Complex PostData to integrate.
     * @param funcTypesToIntegrate   - The function types to integrate 0: Smooth, 1: Quartic.
     * @param calcNormalizedIntegral - Bool indicating whether to calculate normalized
     *                                 integrals (true) or regular (false).
     *
     * @return Returns a vector containing the results of the
     *         integration.
     *
     * @throws FlNativeException
     */
    public static double[] integrate(PostData pdata, int[] funcTypesToIntegrate, boolean calcNormalizedIntegral)
    {
        return integrate(pdata.getCPointer(), funcTypesToIntegrate,
                         calcNormalizedIntegral);
    }

    /**
     * Integrates complex or real PolyPost data and its second moments.
     *
     * @param pdata                  - Complex PostData to integrate.
     * @param funcTypesToIntegrate   - The function types to integrate 0: Smooth, 1: Quartic.
     *
     * @return Returns a vector containing the results of the
     *         integration.
     *
     * @throws FlNativeException
     */
    public static double[] integrateSecondMoments(PostData pdata, int[] funcTypesToIntegrate)
    {
        return integrateSecondMoments(pdata.getCPointer(), funcTypesToIntegrate);
    }


    /**
     * Calculates the surface normal vector for a PostData point cloud instance.
     *
     * @param pdata - Complex PostData to calculate surface normal from.
     * @param rColIdxToUse - References to the rows and column indices to use for computation.
     *
     * @return Returns a vector containing refColIdx number of rows and the first 3 entries contain the normal vector at each node.
     *
     * @throws FlNativeException
     */
    public static double[] getNormalToPointCloud(PostData pdata, int[] rColIdxToUse)
    {
        return getNormalToPointCloud(pdata.getCPointer(), rColIdxToUse);
    }

    /**
     * Extract points in preperation for postGaussIntegrate() computations
     *
     * @param pdata - Complex PostData used to extract integration points from
     * @param pdataWv - Angular frequancy (omega) of the solution used for integration
     *
     * @throws FlNativeException
     */
    public static void preGaussIntegrate(PostData pdata, PostData pdataWv, int ptype)
    {
        preGaussIntegrate(pdata.getCPointer(), pdataWv.getCPointer(), ptype);
    }

    /**
     * Integrates PostData using the initiated integration utility preGaussIntegrate().
     *
     * @param pdata - Complex PostData used to extract integration points to prepare for gauss integration.
     * @param canc0Idx - Index for cancellation part 0
     * @param pIdx2 - Paramater index 2 to use in bordersample
     * @param pIdx3 - Paramater index 3 to use in bordersample
     *
     * @return Returns a vector containing the integrals of the surrounding solution coordinates.
     *
     * @throws FlNativeException
     */
    public static double[] postGaussIntegrate(PostData pdata, int canc0Idx, int[] pIdx2, int pIdx3, int ptype)
    {
        return postGaussIntegrate(pdata.getCPointer(), canc0Idx, pIdx2, pIdx3, ptype);
    }

    /**
     * Adds support to access the FFTW package for computing the FFT of a complex array.
     *
     * PostData pFFTIn must have grid coordinates:
     * x (real space):                      -0.5*L:deltaX:0.5*L
     * y (reciprocal space or Fourier):    -0.5*fSamp:fSamp/L:0.5*fSamp
     *
     * @param pdataIn - complex PostData to perform the FFT on
     * @param pFFTOut - result after FFT operator. pFFTOut is resized from this operator!
     * @param rIndices - Reference indices to the first 3 dimensions of pdataIn.
     * @param complexRowIdx - Row index to the columns that containes the complex pairs to perform the FFT on.
     * @param lgnd
     *
     * @throws FlNativeException
     */
    public static void fft(PostData pdataIn, PostData pFFTOut, int[] rIndices, int[] complexRowIdx, boolean lgnd)
    {
        fft(pdataIn.getCPointer(), pFFTOut.getCPointer(), rIndices, complexRowIdx, lgnd);
    }

    private static native void accumulate(CPointer nodalData, CPointer[] gciData,
                                          double[] intLSegmDim, boolean[] srcCellsDisabled, boolean doRealPartIfCmplx)
    throws FlNativeException;

    private static native double[] integrate(CPointer pdata, int[] funcTypesToIntegrate, boolean calcNormalizedIntegral)
    throws FlNativeException;

    private static native double[] integrateSecondMoments(CPointer pdata, int[] funcTypesToIntegrate)
    throws FlNativeException;

    private static native double[] getNormalToPointCloud(CPointer pdata, int[] rColIdxToUse)
    throws FlNativeException;

    private static native void preGaussIntegrate(CPointer pdata, CPointer pdataWv, int ptype)
    throws FlNativeException;

    private static native double[] postGaussIntegrate(CPointer pdata, int canc0Idx, int[] rEval, int rCroIdx, int ptypeCol)
    throws FlNativeException;

    private static native void fft(CPointer pdataIn, CPointer pFFTOut, int[] rIndices, int[] complexRowIdx, boolean lgnd)
    throws FlNativeException;
}
