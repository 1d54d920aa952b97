/*
 * Wraps a data set held on the native side in a Java object. PostData has no Java fields of its
 * own, and each public method passes the pointer from the inherited getCPointer(), together with
 * its own arguments, to a private native method with a matching purpose. Methods that take other
 * PostData instances, or arrays of them, pass those instances' pointers too, so one call can read
 * or write several native objects. The class joins the FlNativeSerializable machinery through
 * initProxy, updateFromProxy, newInstance and doCleanup. The long-running natives boundary, pack
 * and smoothData also receive an FlRunnable together with its run-info pointer.
 */
package com.zentaria.nativejni.post;

import com.zentaria.nativejni.CPointer;
import com.zentaria.nativejni.FlNativeException;
import com.zentaria.nativejni.FlNativeSerializable;
import com.zentaria.nativejni.SerializableProxy;
import com.zentaria.nativejni.server.FlRunnable;
import com.zentaria.util.exceptions.FlException;

/**
 * Every query and mutation reads or changes the native object reached through getCPointer(), so
 * each result reflects whatever earlier calls left there rather than any Java-side copy.
 */
public class PostData extends FlNativeSerializable {
  /**
   * The superclass constructor finishes before this body runs, so getCPointer() already returns
   * the pointer that initWS receives; sDim and nPoints are passed unchanged, and newInstance calls
   * this constructor with 0 and -1.
   */
  public PostData( int sDim, int nPoints ){ initWS(getCPointer(), sDim, nPoints); }
  /**
   * inmesh.getCPointer() is evaluated before the native call, so a null inmesh fails with
   * NullPointerException in Java. This instance's pointer goes first and inmesh's second, the same
   * order used by share and by every copy method below.
   */
  public PostData( PostData inmesh ){ initWSCopy(getCPointer(), inmesh.getCPointer()); }
  /**
   * clear reaches its own native, distinct from cleanupWS and cleanupWSPtr, which doCleanup and
   * cleanupPtr call.
   */
  public void clear(){ clear(getCPointer()); }

  /**
   * The String comes straight from the native side; this wrapper neither builds nor caches it.
   */
  public String getDescription(){ return getDescription(getCPointer()); }

  /**
   * Serialization hook from FlNativeSerializable. It passes this object's pointer and the proxy's
   * pointer, and unlike most wrappers here it declares FlNativeException to its callers.
   */
  @Override
  public void initProxy(SerializableProxy proxy) throws FlNativeException { initProxy(getCPointer(), proxy.getCPointer()); }
  
  /**
   * Uses the same argument order as initProxy; the native parameter is named winmesh_cpp, but it
   * receives proxy.getCPointer().
   */
  @Override
  public void updateFromProxy(SerializableProxy proxy) throws FlNativeException { updateFromProxy(getCPointer(),proxy.getCPointer()); }

  //*** expert section ***

  @Override
  protected FlNativeSerializable newInstance(){ return new PostData(0,-1); }

  /**
   * Works on an instance that already exists, whereas the copy constructor goes through initWSCopy
   * during construction; each call has its own native.
   */
  public void share( PostData inmesh ){ share(getCPointer(), inmesh.getCPointer()); }

  //*** filtering and transformation section ***

  public void removeNaNInfElems( boolean rmv_nan, boolean rmv_inf ){ removeNaNInfElems(getCPointer(), rmv_nan, rmv_inf); }
  /**
   * Takes the same flag pair as removeNaNInfElems, both forwarded unchanged, but calls a separate
   * native.
   */
  public void removeNaNInfPoints(boolean rmv_nan, boolean rmv_inf){ removeNaNInfPoints(getCPointer(), rmv_nan, rmv_inf); }

  /**
   * Takes no arguments, so the native alone decides which entries it removes.
   */
  public void removeUnusedPoints(){ removeUnusedPoints(getCPointer()); }

  /**
   * The box array is forwarded as-is; Java checks neither its length nor its contents.
   */
  public void removeOutsideBox(double[] box){ removeOutsideBox(getCPointer(), box); }

  /**
   * method and col are plain ints with no Java-side range check; filterData takes the same three
   * arguments but calls a different native.
   */
  public void filterElems(int method, int col, double min_th){ filterElems(getCPointer(), method, col, min_th); }

  /**
   * val_lt is forwarded unchanged to filterParticles.
   */
  public void filterParticles(double val_lt){ filterParticles(getCPointer(), val_lt); }

  /**
   * The filterPoints overloads map to differently named natives: this one to filterPoints4, then
   * filterPoints, filterPoints2 and filterPoints5. A change to one Java signature has to be
   * matched in the corresponding native.
   */
  public void filterPoints(  int col, double min_th, double max_th){ filterPoints4(getCPointer(), col, min_th, max_th); }
  /**
   * This is the only filterPoints overload whose native keeps the Java name.
   */
  public void filterPoints( int[] keep_points ){ filterPoints(getCPointer(), keep_points); }
  /**
   * Goes to filterPoints2; ismesh is an int, not a boolean, and passes through untouched.
   */
  public void filterPoints( int ismesh, int[] keep_points ){ filterPoints2(getCPointer(), ismesh, keep_points); }
  /**
   * Although it sits among the filterPoints overloads, it has its own native, filterPointsRandom.
   */
  public void filterPointsRandom(int n_lt_data, double maxdist){ filterPointsRandom(getCPointer(), n_lt_data, maxdist); }
  /**
   * Goes to filterPoints5; Java does not compare the length of is_bdr with getNPoints().
   */
  public void filterPoints( boolean[] is_bdr ){ filterPoints5(getCPointer(), is_bdr); }

  /**
   * mesh's pointer follows this one's; a null mesh throws before the native is reached.
   */
  public void filterPointsElementIndex(PostData mesh){ filterPointsElementIndex(getCPointer(), mesh.getCPointer()); }

  /**
   * Takes the same argument list as filterElems but goes to a separate native.
   */
  public void filterData(int method, int col, double min_th){ filterData(getCPointer(), method, col, min_th); }

  /**
   * The second PostData travels as a pointer; com and val follow unchanged.
   */
  public void scaleElems( PostData mesh, int com, double val){ scaleElems(getCPointer(), mesh.getCPointer(), com, val); }

  public void scalePoints( double rscale){ scalePoints(getCPointer(), rscale); }
  /**
   * The array form goes to scalePoints2; the scalar form on the line above goes to scalePoints.
   */
  public void scalePoints( double[] rscale ){ scalePoints2(getCPointer(), rscale); }
  /**
   * scaleData has a whole-set form here and a column form below, taking int[] col; both use the
   * same native name, overloaded on the native side.
   */
  public void scaleData( double rscale ){ scaleData(getCPointer(), rscale); }

  /**
   * inval is forwarded unchanged to shiftData.
   */
  public void shiftData( double inval ){ shiftData(getCPointer(), inval); }
  public void scaleData( int[] col, double rscale ){ scaleData(getCPointer(), col, rscale); }

  /**
   * The array is named col here and mask in the native signature; both names refer to the same
   * int[].
   */
  public double[] getPMinMaxNoNaN( int[] col ){  return getPMinMaxNoNaN(getCPointer(), col); }
  /**
   * Also passes col under the native name mask, and returns a single double.
   */
  public double getDataMaxNorm( int[] col ){ return getDataMaxNorm(getCPointer(), col ); }

  /**
   * All seven arguments go through in the same order as the native declaration, so any reordering
   * has to be made on both sides.
   */
  public void concatSolNum( double[] time, int ntome_save_sols, int isreplace, boolean is_data_sol_num, double[][] data_sol_num, int dseval_defined, int build_combined ){ concatSolNum(getCPointer(), time, ntome_save_sols, isreplace, is_data_sol_num, data_sol_num, dseval_defined, build_combined); }

  /**
   * The inherited getCPointers turns the PostData array into a CPointer array in one call;
   * splitByGroup instead builds its array by hand.
   */
  public void concat(PostData[] newmesh, boolean useoffset){ concat(getCPointer(), getCPointers(newmesh), useoffset); }

  /**
   * Splits according to n_add, but only after a Java-side check against the current getNData().
   */
  public void concat(int n_add){
    // getNData() is a native call and runs once per condition. Example: with 12 data, n_add 4
    // passes because 12%4 is 0; n_add 5 throws because 12%5 is 2; n_add 24 throws on the first
    // test without reaching the modulo.
    if(n_add > getNData() || getNData()%n_add != 0)
      throw new RuntimeException("Internal error postprocessing");
    // The native runs only after the check, so the n_add it receives never exceeds getNData() and
    // divides it exactly.
    concat(getCPointer(), n_add ); }
  /**
   * sdim_new is forwarded unchanged; compare getSDim() to read the current value.
   */
  public void embed(int sdim_new){ embed(getCPointer(), sdim_new); }
  /**
   * amat and avec are forwarded without any Java-side shape check.
   */
  public void affineTransform( double[][] amat, double[] avec ){ affineTransform(getCPointer(), amat, avec ); }
  /**
   * This overload of affineTransformD goes to affineTransformD1 and adds the dseval_defined and
   * transform_dim arrays.
   */
  public void affineTransformD( double[][] amat, double[] avec, int[] dseval_defined, int[] transform_dim ){ affineTransformD1(getCPointer(), amat, avec, dseval_defined, transform_dim); }
  /**
   * This overload goes to affineTransformD2 with scalars a and b and the bounds start and stop.
   */
  public void affineTransformD( double a, double b, int start, int stop ){ affineTransformD2(getCPointer(), a, b, start, stop); }
  /**
   * Takes only amat, with no offset vector, unlike affineTransform.
   */
  public void transformNormals( double[][] amat ){ transformNormals(getCPointer(), amat); }

  public void invertElements(){ invertElements(getCPointer()); }
  /**
   * Calls a native of its own, separate from invertElements; getNInvertedElements below returns
   * the count as an int.
   */
  public void invertInvertedElements(){ invertInvertedElements(getCPointer()); }
  /**
   * Its native declares no exception, unlike the two methods above.
   */
  public int  getNInvertedElements(){ return getNInvertedElements(getCPointer()); }

  /**
   * deform is passed as a 2D array together with the scalar cylrad and deformscale.
   */
  public void cylProjection(double[] axis_t, double[] basepoint, double cylrad, double deformscale, double[][] deform){ cylProjection(getCPointer(), axis_t, basepoint, cylrad, deformscale, deform); }

  /**
   * Both int arrays and the flag are forwarded unchanged to dataProjection.
   */
  public void dataProjection(int[] old_dseval_defined, int[] rev_projmap, boolean dsvertical_is_defined){ dataProjection(getCPointer(), old_dseval_defined, rev_projmap, dsvertical_is_defined); }

  /**
   * Five copyD overloads share one native name, so the native side tells them apart by argument
   * types.
   */
  public void copyD( PostData inmesh ){ copyD(getCPointer(), inmesh.getCPointer()); }
  public void copyD( PostData inmesh, int[] common_dsrank ){ copyD(getCPointer(), inmesh.getCPointer(), common_dsrank); }
  /**
   * Sits among the copyD overloads but calls its own native, filterDataRows, with rows unchanged.
   */
  public void filterDataRows(int[] rows) { filterDataRows(getCPointer(), rows); }
  /**
   * des2src and src2des are passed as separate arrays; Java does not check them against each
   * other.
   */
  public void copyD( PostData inmesh , int[] des2src, int[]src2des){ copyD(getCPointer(), inmesh.getCPointer(), des2src, src2des); }
  public void copyD( PostData inmesh, int rank, int hasdata, int isdeform ){ copyD(getCPointer(), inmesh.getCPointer(), rank, hasdata, isdeform); }
  /**
   * Involves three objects: this one, every element of inmesh_array through getCPointers, and
   * outmesh, which fails in Java if null.
   */
  public void copyD( PostData[] inmesh_array, PostData outmesh, int dprecision){ copyD(getCPointer(), getCPointers(inmesh_array), outmesh.getCPointer(), dprecision); }
  /**
   * rank is forwarded unchanged to copyNormalsToD.
   */
  public void copyNormalsToD( int rank ){ copyNormalsToD(getCPointer(), rank); }

  public void copyPtoD( PostData inmesh, int[] map_to_p ){ copyPtoD(getCPointer(), inmesh.getCPointer(), map_to_p ); }
  /**
   * This copyPtoD overload goes to copyPtoD2, taking offset_dseval_defined and ptr_vertex.
   */
  public void copyPtoD( PostData inmesh, int[] offset_dseval_defined, int[] ptr_vertex ){ copyPtoD2(getCPointer(), inmesh.getCPointer(), offset_dseval_defined, ptr_vertex ); }

  /**
   * Here the other object is named outmesh, but its pointer still comes second.
   */
  public void copyDtoP( PostData outmesh, int[] map_to_p ){ copyDtoP(getCPointer(), outmesh.getCPointer(), map_to_p ); }
  /**
   * isdeform and copyelemp are ints, not booleans, and pass through as given.
   */
  public void copyP( PostData inmesh, int isdeform, int copyelemp ){ copyP(getCPointer(), inmesh.getCPointer(), isdeform, copyelemp); }
  public void copyT( PostData inmesh ){ copyT(getCPointer(), inmesh.getCPointer()); }

  /**
   * Writes through outmesh's pointer, which is passed after this object's own.
   */
  public void transposeD( PostData outmesh ){ transposeD(getCPointer(), outmesh.getCPointer()); }

  public void boundary( PostData outmesh, boolean noreset, boolean keepuv, boolean keepcom, FlRunnable runnable ){
    // The same runnable is passed twice: as the object itself and as the pointer
    // FlRunnable.getRunInfoCPtr derives from it. pack and smoothData follow the same pattern.
    boundary(getCPointer(), outmesh.getCPointer(), noreset, keepuv, keepcom, runnable, FlRunnable.getRunInfoCPtr(runnable)); }

  /**
   * Returns the double[] the native builds from deform, color and com0.
   */
  public double[] autoFocusRays( double[] deform, double[]color, int com0 ){ return autoFocusRays(getCPointer(), deform, color, com0); }

  public void pack( boolean deleteisolated, boolean isdeletenan, boolean isdeleteinf, boolean issort, int[] des2src, boolean optsize, boolean savemem, FlRunnable runnable ){

    // Eight arguments plus the runnable pair, in the same order as the native declaration; des2src
    // is passed as a Java int[].
    pack(getCPointer(), deleteisolated, isdeletenan, isdeleteinf, issort, des2src, optsize, savemem, runnable, FlRunnable.getRunInfoCPtr(runnable)); }


  public void smoothData( int[] dseval_defined, int[] idone, boolean dim_neighbor_only, double force, FlRunnable runnable ){
    // dseval_defined and idone are int arrays forwarded as-is, alongside the scalar force.
    smoothData(getCPointer(), dseval_defined, idone, dim_neighbor_only, force, runnable, FlRunnable.getRunInfoCPtr(runnable)); }

  public void splitByGroup( PostData[] mesharr ){
    // The array length equals mesharr.length, so the native receives exactly one pointer per
    // target.
    CPointer[] cptr = new CPointer[mesharr.length];
    // A null element makes getCPointer() throw at that index, before splitByGroup is reached.
    for(int i=0; i<mesharr.length; i++) cptr[i] = mesharr[i].getCPointer();
    splitByGroup(getCPointer(),cptr);
  }

  /**
   * Retrieves mesh points
   */
  public double[][] getP(){ return getP(getCPointer()); }
  /**
   * This overload goes to the same-named native with start and stop; Java applies no bound check.
   */
  public double[][] getP(int start, int stop){ return getP(getCPointer(), start, stop); }
  /**
   * Selects by dseval_defined rather than by range.
   */
  public double[][] getP( int[] dseval_defined ){ return getP(getCPointer(), dseval_defined); }
  /**
   * d is forwarded unchanged; getPMax below takes the same index.
   */
  public double getPMin( int d ){ return getPMin(getCPointer(), d); }
  public double getPMax( int d ){ return getPMax(getCPointer(), d); }


  /**
   * Retrieves mesh elements
   */
  public int[][] getT(){ return getT(getCPointer()); }
  /**
   * Range form of getT; start and stop are passed unchecked.
   */
  public int[][] getT(int start, int stop){ return getT(getCPointer(), start, stop); }

  /**
   * Retrieves data
   */
  public double[][] getD(boolean b){ return getD(getCPointer(), b);}
  /**
   * Shares the getD native name with the boolean form; the row-range form below goes to getD3.
   */
  public double[][] getD(int[] subrange) { return getD(getCPointer(), subrange); }
  public double[][] getD(int row0, int rows) { return getD3(getCPointer(), row0, rows); }
  public double[] getDColumn(int icol) { return getDColumn(getCPointer(), icol); }
  /**
   * The noNanInf flag goes to the native, which computes the returned pair.
   */
  public double[] getDMinMax( int col, boolean noNanInf ){ return getDMinMax(getCPointer(), col, noNanInf); }
  /**
   * col and min_level_gt are forwarded unchanged to getDMinThreshold.
   */
  public double getDMinThreshold(int col, double min_level_gt){ return getDMinThreshold(getCPointer(), col, min_level_gt); }

  /**
   * Retrieves points group
   */
  public int[] getGrouping(){ return getGrouping(getCPointer()); }
  public int[] getPartstill(){ return getPartstill(getCPointer()); }
  public double[] getParttime(){ return getParttime(getCPointer()); }
  public double[][] getPartvel(){ return getPartvel(getCPointer()); }
  public int[] getElind(){ return getElind(getCPointer()); }

  /**
   * These four natives declare FlException rather than FlNativeException.
   */
  public double getParthstart(){ return getParthstart(getCPointer()); }
  public double getParthmax(){ return getParthmax(getCPointer()); }
  public double getParttend(){ return getParttend(getCPointer()); }
  public int getPartmaxsteps(){ return getPartmaxsteps(getCPointer()); }

  /**
   * Returns various properties
   */
  public int getSDim(){ return getSDim(getCPointer()); }
  /**
   * getNPoints and getNPointsD call separate natives, so the two counts may differ.
   */
  public int getNPoints(){ return getNPoints(getCPointer()); }
  public int getNPointsD(){ return getNPointsD(getCPointer()); }
  public int getNElemsT(){ return getNElemsT(getCPointer()); }
  public int getNRowsT(){ return getNRowsT(getCPointer()); }
  /**
   * concat(int) calls this to validate n_add.
   */
  public int getNData(){ return getNData(getCPointer()); }
  public int getNGroups(){ return getNGroups(getCPointer()); }
  /**
   * Returns a long, unlike the other counts here.
   */
  public long getSizeInMemory(){ return getSizeInMemory(getCPointer()); }
  public double getTotalElemVolume() { return getTotalElemVolume(getCPointer()); }

  /**
   * Returns the volume of each element
   */
  public double[] getAllElemVolumes(){ return getAllElemVolumes(getCPointer()); }

  /**
   * Adds a point with its data and group id
   */
  public int addPoint( double[] p, double[] pointdata, int groupid){
    // Returns the int the native yields for the added point.
    return addPoint(getCPointer(), p, pointdata, groupid);
  }

  /**
   * Sets mesh points
   */
  public void setP(double[][] p){setP(getCPointer(), p);}
  public void setNPoints(int n_points){setNPoints(getCPointer(), n_points);}

  /**
   * Sets mesh element
   */
  public void setT(int[][] element){setT(getCPointer(), element);}

  /**
   * Sets data
   */
  public void setD(double[][] dseval){setD(getCPointer(), dseval);}
  /**
   * isassign is passed unchanged beside dseval_defined.
   */
  public void setD(double[][] newdata, int[] dseval_defined, boolean isassign){setD(getCPointer(), newdata, dseval_defined, isassign);}
  /**
   * Goes to setDRow with data and rank.
   */
  public void setD(double[] data, int rank) {setDRow(getCPointer(), data, rank); }
  /**
   * Goes to setDRow2; idt arrives in the native parameter named rank.
   */
  public void setD(double pointdata, int idt){setDRow2(getCPointer(),pointdata,idt);}

  /**
   * All five arguments, including mask and markarr, pass through without checks.
   */
  public void setDConditional(double value, int onlychangevalue, int[] mask, int[] markarr, boolean ismask_mode){ setDConditional(getCPointer(), value, onlychangevalue, mask, markarr, ismask_mode); }

  /**
   * Sets number of data
   */
  public void setNData(int n_data) {setNData(getCPointer(), n_data); }

  /**
   * Sets data projection for cross-section plot
   */
  public void setDataProj(double[] data) { setDataProj(getCPointer(), data); }

  /**
   * grouping.length is sent as the count, so a null grouping throws NullPointerException in Java
   * before the native runs.
   */
  public void setGrouping(int[] grouping){ setGrouping(getCPointer(), grouping, grouping.length); }

  /**
   * Compares meshes
   */
  public boolean isEqualMesh(PostData newmesh_cpp, double tol){ return isEqualMesh(getCPointer(), newmesh_cpp.getCPointer(), tol); }

  /**
   * Both sort methods take a single idt index, forwarded unchanged.
   */
  public void sortByCoordinate( int idt){ sortByCoordinate(getCPointer(), idt); }
  public void sortByData( int idt ){ sortByData(getCPointer(), idt); }

    // Split edge elements into a series of 2-node elements
  public void decomposeEdgeChains() {
    // Takes no arguments and works on this object's native state.
    decomposeEdgeChains(getCPointer());
  }


  /*
   * Clean-up and destructor
   */
  @Override
  protected void doCleanup(CPointer thisptr) throws FlNativeException {
    // Uses the thisptr handed in by the base class, not getCPointer(), and calls cleanupWS.
    cleanupWS(thisptr);
  }

  /**
   *
   * @throws com.zentaria.nativejni.FlNativeException
   * This should be called to clean up resources allocated by native code.
   */
  public void cleanupPtr() throws FlNativeException {
    // Calls a different native, cleanupWSPtr, on the current pointer.
    cleanupWSPtr(getCPointer());
  }

  /**
   * This method returns a long and has its own name, so it does not override Object.hashCode and
   * does not affect hashing in Java collections.
   */
  public long getHashCode() throws FlNativeException {
    return getHashCode(getCPointer());
  }

  /**
   * Takes no arguments and works on this object's native state.
   */
  public void delaunay(){ delaunay(getCPointer()); }

  public void createRibbon( int startrank, int nelem ){ createRibbon(getCPointer(), startrank, nelem); }

  /**
   * partition is an int[] passed alongside sol's pointer.
   */
  public void generatePointPartition( PostData sol, int points_per_group, int[] partition){ generatePointPartition(getCPointer(), sol.getCPointer(), points_per_group, partition); }

  /**
   * idt and rangedef are forwarded unchanged to remapPeriodicData.
   */
  public void remapPeriodicData( int idt, double rangedef ){ remapPeriodicData(getCPointer(), idt, rangedef); }

  /**
   * Each native below takes the object's pointer first, as this_cpp.
   */
  private native void initWS( CPointer this_cpp,  int sdim, int n_point ) throws FlNativeException;
  private native void initWSCopy( CPointer this_cpp,  CPointer winmesh_cpp ) throws FlNativeException;

  private native void clear(CPointer this_cpp) throws FlNativeException;

  private native void initProxy( CPointer this_cpp,  CPointer proxy_ptr ) throws FlNativeException;
  private native void updateFromProxy( CPointer this_cpp,  CPointer winmesh_cpp ) throws FlNativeException;
  private native String getDescription( CPointer this_cpp ) throws FlNativeException;
  private native void share(CPointer this_cpp,  CPointer winmesh_cpp) throws FlNativeException;

  private native void concatSolNum(CPointer this_cpp,  double[] time,  int ntome_save_sols, int isreplace,  boolean is_data_sol_num, double[][] data_sol_num, int dseval_defined, int build_combined) throws FlNativeException;
  private native void concat(CPointer this_cpp,  CPointer[] newmesh,  boolean useoffset) throws FlNativeException;
  private native void concat(CPointer this_cpp,  int n) throws FlNativeException;
  private native void embed(CPointer this_cpp,  int sdim) throws FlNativeException;
  private native void affineTransform(CPointer this_cpp,  double[][] amat, double[] avec) throws FlNativeException;

  private native void affineTransformD1(CPointer this_cpp,  double[][] amat, double[] avec, int[] dseval_defined, int[] transform_dim) throws FlNativeException;
  private native void affineTransformD2(CPointer this_cpp,  double a, double b, int start, int stop) throws FlNativeException;

  private native void transformNormals(CPointer this_cpp,  double[][] amat) throws FlNativeException;

  private native void invertElements(CPointer this_cpp) throws FlNativeException;
  private native void invertInvertedElements(CPointer this_cpp) throws FlNativeException;
  /**
   * Declares no exception.
   */
  private native int  getNInvertedElements(CPointer this_cpp);

  private native void cylProjection(CPointer this_cpp, double[] axis_t, double[] basepoint, double cylrad, double deformscale,double[][] deform) throws FlNativeException;

  private native void dataProjection(CPointer this_cpp, int[] old_dseval_defined, int[] rev_projmap, boolean dsvertical_is_defined) throws FlNativeException;

  private native void copyD( CPointer this_cpp,  CPointer inmesh) throws FlNativeException;
  private native void copyD( CPointer this_cpp,  CPointer inmesh, int[] common_dsrank) throws FlNativeException;
  private native void filterDataRows(CPointer this_cpp, int[] rows) throws FlNativeException;
  private native void copyD( CPointer this_cpp,  CPointer inmesh, int[] des2src, int[]src2des) throws FlNativeException;
  private native void copyD( CPointer this_cpp,  CPointer inmesh, int rank, int hasdata, int isdeform) throws FlNativeException;
  private native void copyD( CPointer this_cpp,  CPointer[] inmesh_array, CPointer outmesh, int dprecision) throws FlNativeException;
  private native void copyNormalsToD( CPointer this_cpp,  int rank) throws FlNativeException;

  private native void copyPtoD(CPointer this_cpp,  CPointer inmesh, int[] map_to_p) throws FlNativeException;
  private native void copyPtoD2(CPointer this_cpp, CPointer inmesh,  int[] offset_dseval_defined, int[] ptr_vertex) throws FlNativeException;

  private native void copyDtoP( CPointer this_cpp,  CPointer outmesh, int[] map_to_p) throws FlNativeException;
  private native void copyP( CPointer this_cpp,  CPointer inmesh, int isdeform, int copyelemp) throws FlNativeException;

  private native void copyT( CPointer this_cpp, CPointer inmesh ) throws FlNativeException;

  private native void transposeD(CPointer this_cpp, CPointer outmesh ) throws FlNativeException;

  private native void boundary( CPointer this_cpp,  CPointer outmesh, boolean noreset, boolean keepuv, boolean keepcom, FlRunnable runnable,  CPointer runnableStatus ) throws FlNativeException;

  private native double[] autoFocusRays( CPointer this_cpp,  double[] deform, double[] color, int com0) throws FlNativeException;

  private native void pack( CPointer this_cpp,  boolean deleteisolated, boolean isdeletenan, boolean isdeleteinf, boolean issort,
                            int[] des2src, boolean optsize, boolean savemem, FlRunnable runnable, CPointer runnableStatus  ) throws FlNativeException;

  private native void smoothData( CPointer this_cpp, int[] dseval_defined, int[] idone, boolean dim_neighbor_only, double force,
                                  FlRunnable runnable, CPointer runnableStatus  ) throws FlNativeException;

  private native void splitByGroup( CPointer this_cpp,  CPointer[] mesharr ) throws FlNativeException;

  private native int getSDim( CPointer this_cpp ) throws FlNativeException;
  private native int getNPoints( CPointer this_cpp ) throws FlNativeException;
  private native int getNPointsD( CPointer this_cpp ) throws FlNativeException;
  private native int getNElemsT( CPointer this_cpp ) throws FlNativeException;
  private native int getNRowsT( CPointer this_cpp ) throws FlNativeException;
  private native int getNData( CPointer this_cpp ) throws FlNativeException;
  private native int getNGroups( CPointer this_cpp ) throws FlNativeException;
  private native long getSizeInMemory( CPointer this_cpp ) throws FlNativeException;
  private native double getTotalElemVolume(CPointer this_cpp) throws FlNativeException;
  private native double[] getAllElemVolumes(CPointer this_cpp) throws FlNativeException;

  private native int addPoint(CPointer this_cpp , double[] coord, double[] data, int groupid) throws FlNativeException;

  private native double[][] getP( CPointer this_cpp ) throws FlNativeException;
  private native double[][] getP( CPointer this_cpp, int start, int stop ) throws FlNativeException;
  private native double[][] getP( CPointer this_cpp, int[] dseval_defined ) throws FlNativeException;
  private native double getPMin( CPointer this_cpp, int d ) throws FlNativeException;
  private native double getPMax( CPointer this_cpp, int d ) throws FlNativeException;
  private native double[] getPMinMaxNoNaN( CPointer this_cpp, int[] mask ) throws FlNativeException;
  private native double getDataMaxNorm(CPointer this_cpp, int[] mask) throws FlNativeException;
  private native int[][] getT( CPointer this_cpp ) throws FlNativeException;
  private native int[][] getT( CPointer this_cpp, int start, int stop) throws FlNativeException;
  private native double[][] getD(CPointer this_cpp,  boolean b) throws FlNativeException;
  private native double[][] getD(CPointer this_cpp,  int[] subrange) throws FlNativeException;
  private native double[][] getD3(CPointer this_cpp, int row0, int rows) throws FlNativeException;
  private native double[] getDColumn(CPointer this_cpp,  int icol) throws FlNativeException;
  private native double[] getDMinMax( CPointer this_cpp, int col, boolean noNanInf ) throws FlNativeException;
  private native double getDMinThreshold(CPointer this_cpp, int col, double min_level_gt) throws FlNativeException;
  private native int[] getGrouping(CPointer this_cpp) throws FlNativeException;
  private native int[] getPartstill(CPointer this_cpp) throws FlNativeException;
  private native double[] getParttime(CPointer this_cpp) throws FlNativeException;
  private native double[][] getPartvel(CPointer this_cpp) throws FlNativeException;
  private native int[] getElind(CPointer this_cpp) throws FlNativeException;
  private native double getParthstart(CPointer this_cpp) throws FlException;
  private native double getParthmax(CPointer this_cpp) throws FlException;
  private native double getParttend(CPointer this_cpp) throws FlException;
  private native int getPartmaxsteps(CPointer this_cpp) throws FlException;

  private native void removeNaNInfElems(CPointer this_cpp,  boolean rmv_nan, boolean rmv_inf) throws FlNativeException;

  private native void removeNaNInfPoints(CPointer this_cpp,  boolean rmv_nan, boolean rmv_inf) throws FlNativeException;

  private native void removeUnusedPoints(CPointer this_cpp) throws FlNativeException;

  private native void removeOutsideBox(CPointer this_cpp,  double[] box) throws FlNativeException;

  private native void filterElems(CPointer this_cpp,  int method, int col, double min_th) throws FlNativeException;

  private native void filterParticles(CPointer this_cpp,  double val_lt) throws FlNativeException;

  private native void filterPoints(CPointer this_cpp,  int[] keep_points) throws FlNativeException;
  private native void filterPoints2(CPointer this_cpp,  int ismesh, int[] keep_points ) throws FlNativeException;
  private native void filterPointsRandom(CPointer this_cpp,  int n_lt_data, double maxdist ) throws FlNativeException;
  private native void filterPoints4(CPointer this_cpp,  int col, double min_th, double max_th ) throws FlNativeException;
  private native void filterPoints5(CPointer this_cpp,  boolean[] is_bdr) throws FlNativeException;

  private native void filterPointsElementIndex(CPointer this_cpp,  CPointer mesh ) throws FlNativeException;

  private native void filterData(CPointer this_cpp,  int method, int col, double min_th) throws FlNativeException;

  private native void scaleElems(CPointer this_cpp,  CPointer mesh,  int com, double val) throws FlNativeException;

  private native void scalePoints( CPointer this_cpp,  double rscale) throws FlNativeException;
  private native void scalePoints2( CPointer this_cpp,  double[] rscale) throws FlNativeException;
  private native void scaleData( CPointer this_cpp,  double rscale ) throws FlNativeException;

  private native void shiftData(CPointer this_cpp,  double inval) throws FlNativeException;
  private native void scaleData( CPointer this_cpp,  int[] cols, double rscale ) throws FlNativeException;

  private native void setP(CPointer this_cpp,  double[][] p) throws FlNativeException;
  private native void setNPoints(CPointer this_cpp, int n_points) throws FlNativeException;
  private native void setT(CPointer this_cpp,  int[][] element) throws FlNativeException;
  private native void setD(CPointer this_cpp,  double[][] linearData) throws FlNativeException;
  private native void setD(CPointer this_cpp,  double[][] newdata, int[] dseval_defined, boolean is_assign) throws FlNativeException;
  private native void setDRow(CPointer this_cpp,  double[] data, int rank) throws FlNativeException;
  private native void setDRow2(CPointer this_cpp,  double pointdata, int rank) throws FlNativeException;
  private native void setDConditional(CPointer this_cpp,  double value, int onlychangevalue, int[] mask, int[] markarr, boolean ismask_mode) throws FlNativeException;
  private native void setNData(CPointer this_cpp,  int n_data) throws FlNativeException;
  /**
   * Declares no exception, unlike most natives here.
   */
  private native void setDataProj(CPointer this_cpp,  double[] data);
  /**
   * npoints receives grouping.length from setGrouping.
   */
  private native void setGrouping(CPointer this_cpp, int[] group_assignments, int npoints) throws FlNativeException;

  private native boolean isEqualMesh(CPointer this_cpp, CPointer mesh_cpp, double tol) throws FlNativeException;

  private native void decomposeEdgeChains(CPointer this_cpp) throws FlNativeException;

  private native void sortByCoordinate(CPointer this_cpp,  int idt) throws FlNativeException;
  private native void sortByData(CPointer this_cpp,  int idt) throws FlNativeException;

  private native void cleanupWS(CPointer this_cpp) throws FlNativeException;
  private native void cleanupWSPtr(CPointer this_cpp) throws FlNativeException;

  private native void delaunay(CPointer this_cpp) throws FlNativeException;
  private native void createRibbon(CPointer this_cpp, int startrank, int nelem) throws FlNativeException;
  private native void generatePointPartition( CPointer this_cpp,  CPointer sol, int points_per_group, int[] partition) throws FlNativeException;
  private native void remapPeriodicData(CPointer this_cpp, int idt, double rangedef ) throws FlNativeException;

  private native void getGridInterpolationData(CPointer this_cpp, CPointer g0, CPointer g1) throws FlNativeException;
  private static native void copyToMesh(CPointer src, CPointer dst[], CPointer renum[], int dstep) throws FlNativeException;
  private native long getHashCode( CPointer this_cpp ) throws FlNativeException;
}
