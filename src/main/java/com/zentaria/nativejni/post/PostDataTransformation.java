package com.zentaria.nativejni.post;

import com.zentaria.nativejni.CPointer;
import com.zentaria.nativejni.FlNativeException;
import com.zentaria.nativejni.FlNativeObject;
import com.zentaria.nativejni.server.FlRunnable;

/**
 * Includes data transformation procedures for PostData structs.
 */
public class PostDataTransformation
{

    /**
     * Adds boundary grid data based on existing grid data. For each dimension an extended grid is
     * created with the same number of grid points as the original grid. Linear extrapolation is used
     * on the grid values close the the boundary to get the extended grid data. The PostData struct has
     * the dimension nParams3 + 1 after the operation.
     */
    public static void boundaryGrid(PostData src, PostData dst, int posDegree, int gridDegree, boolean adaptive)
    {
        boundaryGrid(src.getCPointer(), dst.getCPointer(), posDegree, gridDegree, adaptive);
    }

    /**
     * Extrudes data.
     *
     * @param src           - Source data.
     * @param dests         - Destination data.
     * @param extrusionVec  - Extrusion vector.
     * @param extType       - Extrusion type.
     * @param connectForDG  - Connect between extruded elements for discontinuous Galerkin.
     */
    public static void extrude(PostData src, PostData[] dests, double[] extrusionVec, int extType,
                               boolean lgnd, int connectForDG)
    {
        extrude(src.getCPointer(), FlNativeObject.getCPointers(dests), extrusionVec,
                extType, lgnd, connectForDG);
    }

    /**
     * Generate a grid from this PostData.
     * <p>
     * After the operation PostData is 3 row vectors, x,y and z. It is also possible to generate a grid data
     * parametric from this data. In this case two row vectors are used as grid parameters for the x and y
     * parameters. In the generated order the parameters are sorted in a rising order over the rows and than
     * over the columns.
     * </p><p>
     * If any of the parameters xMin, xMax, yMin or yMax are a NaN, a parametric grid is generated.
     * </p><p>
     * It assumed that data is arranged in spatial order with slow varying j components and fast changing k values.
     * Which spatial components that are moving faster or slower determines in which order the new i rows are sorted.
     * </p>
     *
     * @param src       - Source data.
     * @param xyGrid    - Grid points in the x and y dimensions.
     * @param zGrid     - Grid points in the z dimensions.
     * @param gridDim  -  Dimension of the grid to extract.
     * @param gridPos   - Column to extract missing dimension from.
     */
    public static void grid(PostData src, double[] xyGrid, double[] zGrid, int gridDim, int[] gridPos,
                            double[][] extraData)
    {
        grid(src.getCPointer(), xyGrid, zGrid, gridDim, gridPos, extraData);
    }


    /**
     * Calculates 1D or 2D elementwise histograms.
     *
     * @param src         - Source data.
     * @param dst         - Destination data.
     * @param histDim     - Histogram dimension.
     * @param doLogScale - Use logarithmic scale.
     */
    public static void histogram(PostData src, PostData dst, int histDim, double[] binCenters, boolean doLogScale)
    {
        histogram(src.getCPointer(), dst.getCPointer(), histDim, binCenters, doLogScale);
    }


    /**
     * 2D histograms
     *
     * @param src         - Source data.
     * @param dst         - Destination data.
     * @param histDim     - Histogram dimension.
     * @param binCenters  - Segment with bin centers.
     * @param doLogScale - Use logarithmic scale.
     */
    public static void histogram2D(PostData src, PostData dst, int histDim, double[][] binCenters, boolean doLogScale)
    {
        histogram2D(src.getCPointer(), dst.getCPointer(), histDim, binCenters, doLogScale);
    }

    /**
     * Interpolate elemdata.
     *
     * @param src  - Source data.
     * @param dst  - Destination data
     * @param run  - progress cancel
     */
    public static void interpolate(PostData src, PostData dst, FlRunnable run)
    {
        interpolate(src.getCPointer(), dst.getCPointer(), run, FlRunnable.getRunInfoCPtr(run));
    }

    /**
     *
     *  @param data - Source data
     *  @param dataMirr - Mirrored data
     *  @param vNames - Input data column names
     *  @param origin
     *  @param normal
     *  @param rAddCols - A vector of data variable handles to add.
     *  @param rColIdx - Column indices to store the variables referenced in rAddCols.
     */
    public static void mirror(PostData data, PostData dataMirr, PostData vNames, double[] origin, double[] normal, int[] rAddCols, int[] rColIdx, boolean doCompensationTransform, boolean doConcatenate)
    {
        mirror(data.getCPointer(), dataMirr.getCPointer(), vNames.getCPointer(), origin, normal, rAddCols, rColIdx, doCompensationTransform, doConcatenate);
    }

    /**
     * Mirrors the field in data in which components perpendicular to the specified mirror normal are summed with alternating signs.
     * Useful for scalar mirror field computations.
     *
     * @param data - Source data
     * @param normal
     * @param startCol A row index indicating the first row to beging search for eligible data columns for mirror field operation.
     * @param constCols - A set to represent constant columns. Only the column indices are used.
     * @param doCompensationTransform - Set to true to intelligently take in account sign of off-diagonal elements of tensor data.
     */
    public static void mirrorField(PostData data, double[] normal, int startCol, int[] constCols, int[] colIncl, boolean doCompensationTransform)
    {
        mirrorField(data.getCPointer(), normal, startCol, constCols, colIncl, doCompensationTransform);
    }

    /**
     * Mirror projection about the given axis and writes the results to data row 0.
     *
     * @param data[inout] - Source, and output data
     * @param origin
     * @param normal
     */
    public static void mirrorProjection(PostData data, double[] origin, double[] normal)
    {
        mirrorProjection(data.getCPointer(), origin, normal);
    }

    /**
     * Revolve data.
     *
     * @param src         - Source data.
     * @param dests       - Destination data.
     * @param angle       - Revolve angle.
     * @param axis        - The axis.
     * @param point       - A point on the axis.
     */
    public static void revolve(PostData src, PostData[] dests, double angle, double order, double[] axis,
                               double[] point, double[][] eDepFields, boolean pnodesOnly)
    {
        revolve(src.getCPointer(), FlNativeObject.getCPointers(dests),
                angle, order, axis, point, eDepFields, pnodesOnly);
    }

    /**
     * Revolve caps.
     *
     * @param src      - Source data.
     * @param axis     - The axis.
     * @param point    - A point on the axis.
     * @param normal   - The normal at the surface for the level set.
     */
    public static void revolveCaps(PostData src, PostData[] dests, double[] axis, double[] point, double[] normal,
                                   double[][] eDepFields)
    {
        revolveCaps(src.getCPointer(), FlNativeObject.getCPointers(dests), axis, point, normal, eDepFields);
    }

    /**
     * Sector data.
     *
     * @param src  - Source data.
     * @param dest - Destination data.
     * @param symType  - Instead of copying existing sectors, this value is used for creating 2 new sectors. The new sectors will be generated by reflecting the existing sector in a plane that is rotated by the angle for the specified symmetry type from the existing sector.
     * @param origin  - Point for the axis
     * @param axis   - Axis
     */
    public static void sector(PostData src, PostData[] dest, int nRows, int symType,
                              boolean secAngleNegative, double[] origin, double[][] axis,
                              int[] cRowIdx, int[] outArray)
    {
        sector(src.getCPointer(), FlNativeObject.getCPointers(dest), nRows, symType,
               secAngleNegative, origin, axis, cRowIdx, outArray);
    }

    public static void sectorField(PostData data, int sourceFieldDim, boolean useSecAngleDataRange, double[] sectorLines, double[][] sourceButtonsIncl, int sectorSymType, int[] fieldDerivative, int[] inputRowIdx)
    {
        sectorField(data.getCPointer(), sourceFieldDim, useSecAngleDataRange, sectorLines, sourceButtonsIncl, sectorSymType, fieldDerivative, inputRowIdx);
    }

    /**
     * Partition real face elements to disconnect elements smaller than minRadius from larger elements.
     *
     * @param src       - Source data.
     * @param dst       - Destination data 1.
     * @param numSrc    - Destination data 2.
     * @param numb      - Dimension.
     */
    public static void partitionElems(PostData src, PostData dst, PostData numSrc, int numb,
                                      int[] arrayToSort, double minRadius, boolean doTrace, boolean areCellsToBeSplit, FlRunnable run)
    {
        partitionElems(src.getCPointer(), dst.getCPointer(), numSrc.getCPointer(), numb,
                       arrayToSort, minRadius, doTrace, areCellsToBeSplit, run, FlRunnable.getRunInfoCPtr(run));
    }

    /**
     *
     * Cartesian [x y z] to spherical [r th ph] coordinate transformation.
     *
     * @param src - Destination data.
     * @param refPt - A point representing a reference position vector input: [x0 y0 z0]. If the second row vector element is an array, it is indexed and the columns selected are dynammically referenced one for each input coordinate row location. Any column NaN values are skipped.
     * @param cartesianCoordVarNames - input cartesian coordinate names.
     * @param sphericalCoordVarNames - output spherical coordinate names.
     * @param jacobianDim - Excluded row range or a NaN value.
     *
     */
    public static void computeSphericalCoordinates(PostData src, double[] refPt, double[][] cartesianCoordVarNames, int sphericalCoordVarNames, int jacobianDim, int outForm)
    {
        computeSphericalCoordinates(src.getCPointer(), refPt, cartesianCoordVarNames, sphericalCoordVarNames, jacobianDim, outForm);
    }

    /**
     *
     * Cartesian [x y z] to cylindrical coordinate transformation.
     *
     * @param src - Destination data.
     * @param refPt - A point representing a reference position vector input: [x0 y0 z0]. If the second row vector element is an array, it is indexed and the columns selected are dynammically referenced one for each input coordinate row location. Any column NaN values are skipped.
     * @param cartesianCoordVarNames - input cartesian coordinate names.
     * @param sphericalCoordVarNames - output spherical coordinate names.
     * @param jacobianDim - Excluded row range or a NaN value.
     *
     */
    public static void computeCylindricalCoordinates(PostData src, double[] refPt, double[][] cartesianCoordVarNames, int sphericalCoordVarNames, int jacobianDim, int outForm)
    {
        computeCylindricalCoordinates(src.getCPointer(), refPt, cartesianCoordVarNames, sphericalCoordVarNames, jacobianDim, outForm);
    }

    private static native void boundaryGrid(CPointer src, CPointer dst, int posDegree, int gridDegree, boolean isTransition) throws FlNativeException;

    private static native void extrude(CPointer src, CPointer[] destArray, double[] extrusionVec, int numb, boolean numg, int connectForDG) throws FlNativeException;

    private static native void grid(CPointer src, double[] xyGrid, double[] zGrid, int gridDim, int[] gridPos, double[][] extraData) throws FlNativeException;


    private static native void histogram(CPointer src, CPointer dst, int histDim, double[] binCenters, boolean doLogScale) throws FlNativeException;

    private static native void histogram2D(CPointer src, CPointer dst, int histDim, double[][] binCenters, boolean doLogScale) throws FlNativeException;

    private static native void interpolate(CPointer src, CPointer dst, FlRunnable run, CPointer runInfo) throws FlNativeException;

    private static native void mirror(CPointer data, CPointer dataMirr, CPointer vNames, double[] origin, double[] normal, int[] rAddCols, int[] rColIdx, boolean doCompensationTransform, boolean doConcatenate) throws FlNativeException;

    private static native void mirrorField(CPointer data, double[] normal, int startCol, int[] constCols, int[] colIncl, boolean doCompensationTransform) throws FlNativeException;

    private static native void mirrorProjection(CPointer data, double[] origin, double[] normal) throws FlNativeException;

    private static native void partitionElems(CPointer src, CPointer dst, CPointer numSrc, int numb,
                                              int[] arrayToSort, double minRadius, boolean doTrace, boolean areCellsToBeSplit, FlRunnable run, CPointer runInfo) throws FlNativeException;

    private static native void revolve(CPointer src, CPointer[] destArray, double angle, double order, double[] axis, double[] point, double[][] eDepFields, boolean pnodesOnly) throws FlNativeException;

    private static native void revolveCaps(CPointer src, CPointer[] destArray, double[] axis, double[] point, double[] normal, double[][] eDepFields) throws FlNativeException;

    private static native void sector(CPointer src, CPointer[] destArray, int nRows, int symType, boolean secAngleNegative, double[] origin, double[][] axis, int[] cRowIdx, int[] outArray) throws FlNativeException;

    private static native void sectorField(CPointer data, int sourceFieldDim, boolean useSecAngleDataRange, double[] sectorLines, double[][] sourceButtonsIncl, int sectorSymType, int[] fieldDerivative, int[] inputRowIdx) throws FlNativeException;

    private static native void computeSphericalCoordinates(CPointer src, double[] refPt, double[][] cartesianCoordVarNames, int sphericalCoordVarNames, int jacobianDim, int outForm) throws FlNativeException;

    private static native void computeCylindricalCoordinates(CPointer src, double[] refPt, double[][] cartesianCoordVarNames, int sphericalCoordVarNames, int jacobianDim, int outForm) throws FlNativeException;
}
