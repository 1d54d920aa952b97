/*
 * Wraps a native keyed property container: values are stored and read under string keys, and most
 * instance methods just forward to a private native method, passing this object's native handle
 * from getCPointer() first. Values go in through the init* and set* methods and are removed with
 * remove. Before a get* call, the is* checks can be used to pick the reader that matches the
 * stored kind. Getters for object values build an empty Java wrapper first and let native code
 * fill it through that wrapper's handle. Matrix values move through the SparseExch, VSparseExch,
 * MatrixExch and VMatrixExch helpers, which read from or write into this container under a key.
 */
package com.zentaria.nativejni.util;

import com.zentaria.nativejni.CPointer;
import com.zentaria.nativejni.FlNativeObject;
import com.zentaria.nativejni.data.RenderDrawGeomJNI;
import com.zentaria.nativejni.geom.AutomaticVirtualProcessJNI;
import com.zentaria.nativejni.geom.GeomManagerJNI;
import com.zentaria.nativejni.mesh.InterpolationMatrix;
import com.zentaria.nativejni.mesh.Mesh;
import com.zentaria.nativejni.mesh.MeshErrorLogJNI;
import com.zentaria.nativejni.xmesh.Solution;
import com.zentaria.nativejni.xmesh.Xmesh;

public class Prop extends FlNativeObject {

	/**
	 * Hands the uids array unchanged to the native constructor, along with the handle supplied by
	 * the base class.
	 */
	public Prop(String[] uids) {
		super();
		 constructProp(getCPointer(), uids);
	}

	/**
	 * Builds an empty native container on the handle the base class provides.
	 */
	public Prop() {
		super();
		 constructProp(getCPointer());
	}

	/**
	 * The native constructor receives pProp's handle as its source, so pProp cannot be null:
	 * pProp.getCPointer() would throw before any native work starts.
	 */
	public Prop(Prop pProp) {
		super();
		 constructProp(getCPointer(), pProp.getCPointer());
	}

	 /**
	  * The init* methods pass the key and the value straight to native code. Object-valued ones
	  * dereference value first, so a null value throws a NullPointerException and nothing is
	  * stored.
	  */
	 public void initVectorUTF8String(String pUID, String[] value){
		  initVectorUTF8String(getCPointer(), pUID, value);
	  }

	 public void initProp(String pUID, Prop value){
		  initProp(getCPointer(), pUID, value.getCPointer());
	  }

	 /**
	  * The getCPointers helper from the base class turns the Prop array into the handle array that
	  * the native side expects.
	  */
	 public void initVectorProp(String pUID, Prop[] value){
		  initVectorProp(getCPointer(), pUID, getCPointers(value));
	  }

	 public void initUTF8String(String pUID, String value){
		  initUTF8String(getCPointer(), pUID, value);
	  }

	 public void initSolution(String pUID, Solution value){
		  initSolution(getCPointer(), pUID, value.getCPointer());
	  }

	 public void initMesh(String pUID, Mesh value){
		  initMesh(getCPointer(), pUID, value.getCPointer());
	  }

	 public void initGeomMesh(String pUID, Mesh value){
		  initGeomMesh(getCPointer(), pUID, value.getCPointer());
	  }

	 public void initGeomManager(String pUID, GeomManagerJNI value){
		  initGeomManager(getCPointer(), pUID, value.getCPointer());
	  }

	 public void initRender(String pUID, RenderDrawGeomJNI value){
		  initRender(getCPointer(), pUID, value.getCPointer());
	  }

	 public void initInterpolationMatrix(String pUID, InterpolationMatrix value){
		  initInterpolationMatrix(getCPointer(), pUID, value.getCPointer());
	  }

	 public void initAutomaticVirtualProcess(String pUID, AutomaticVirtualProcessJNI value){
		  initAutomaticVirtualProcess(getCPointer(), pUID, value.getCPointer());
	  }

	 public void initXmesh(String pUID, Xmesh value){
		  initXmesh(getCPointer(), pUID, value.getCPointer());
	  }

	 public void check(String pUID, boolean value){
		  check(getCPointer(), pUID, value);
	  }

	 /**
	  * Static, so it passes no instance handle: the name list comes from native code as a whole,
	  * not from this container.
	  */
	 public static String[] getAllPropNames(){
		  return getAllPropNamesNative();
	  }

	 public boolean got(String pUID){
		  return got(getCPointer(), pUID);
	  }

	 /**
	  * The is* checks only report the kind stored under pUID. A caller uses them to choose the
	  * matching get* method, because each getter is a separate native routine for one kind.
	  */
	 public boolean isInt(String pUID){
		  return isInt(getCPointer(), pUID);
	  }

	 public boolean isDouble(String pUID){
		  return isDouble(getCPointer(), pUID);
	  }

	 public boolean isComplex(String pUID){
		  return isComplex(getCPointer(), pUID);
	  }

	 public boolean isString(String pUID){
		  return isString(getCPointer(), pUID);
	  }

	 public boolean isWString(String pUID){
		  return isWString(getCPointer(), pUID);
	  }

	 public boolean isVectorString(String pUID){
		  return isVectorString(getCPointer(), pUID);
	  }

	 public boolean isArray2DDouble(String pUID){
		  return isArray2DDouble(getCPointer(), pUID);
	  }

	 public boolean isVectorInt(String pUID){
		  return isVectorInt(getCPointer(), pUID);
	  }

	 public boolean isVector2Int(String pUID){
		  return isVector2Int(getCPointer(), pUID);
	  }

	 public boolean isVector2Double(String pUID){
		  return isVector2Double(getCPointer(), pUID);
	  }

	 public boolean isVectorDouble(String pUID){
		  return isVectorDouble(getCPointer(), pUID);
	  }

	 public boolean isProp(String pUID){
		  return isProp(getCPointer(), pUID);
	  }

	 public boolean isSolution(String pUID){
		  return isSolution(getCPointer(), pUID);
	  }

	 public int getInt(String pUID){
		  return getInt(getCPointer(), pUID);
	  }

	 public double getDouble(String pUID){
		  return getDouble(getCPointer(), pUID);
	  }

	 /**
	  * The complex value comes back as a double array built by native code. setComplex writes the
	  * same kind from two separate doubles.
	  */
	 public double[] getComplex(String pUID){
		  return getComplex(getCPointer(), pUID);
	  }

	 public String getString(String pUID){
		  return getString(getCPointer(), pUID);
	  }

	 public String getUTF8String(String pUID){
		  return getUTF8String(getCPointer(), pUID);
	  }

	 public String getWString(String pUID){
		  return getWString(getCPointer(), pUID);
	  }

	 public String[] getVectorWString(String pUID){
		  return getVectorWString(getCPointer(), pUID);
	  }

	 public String[] getVectorString(String pUID){
		  return getVectorString(getCPointer(), pUID);
	  }

	 public String[][] getVector2DString(String pUID){
		  return getVector2DString(getCPointer(), pUID);
	  }

	 public String[] getVectorUTF8String(String pUID){
		  return getVectorUTF8String(getCPointer(), pUID);
	  }

	 public int[] getVectorInt(String pUID){
		  return getVectorInt(getCPointer(), pUID);
	  }

	 public double[] getVectorDouble(String pUID){
		  return getVectorDouble(getCPointer(), pUID);
	  }

	 public double[][] getArray2DDouble(String pUID){
		  return getArray2DDouble(getCPointer(), pUID);
	  }

	 public int[][] getArray2DInt(String pUID){
		  return getArray2DInt(getCPointer(), pUID);
	  }

	 public int[] getArrayInt(String pUID){
		  return getArrayInt(getCPointer(), pUID);
	  }

	 /**
	  * Builds a jagged array one row at a time: it asks for the row count, then fetches each row
	  * by its 0-based index. For example, if the size is 3, arr starts as three null rows, and
	  * getVector2DblInd fills rows 0, 1 and 2. Each row is its own native array, so rows can
	  * differ in length. A size of 0 yields an empty outer array. The read takes size + 1 native
	  * calls.
	  */
	 public double[][] getVector2Double(String pUID){
      int size = getVector2DblSize(pUID);
      double[][] arr = new double[size][];
      for (int i = 0; i < size; i++)
	        arr[i] = getVector2DblInd(pUID, i);
	    return arr;
	  }

	 public int[][] getVector2Int(String pUID){
		  return getVector2Int(getCPointer(), pUID);
	  }

	 public int[][][] getVector3Int(String pUID){
		  return getVector3Int(getCPointer(), pUID);
	  }

 /**
  * Returns one row of the 2D double vector. getVector2Double calls it with indices from 0 to size
  * - 1.
  */
 public double[] getVector2DblInd(String pUID, int ipFirstIndex){
		  return getVector2DblInd(getCPointer(), pUID, ipFirstIndex);
	  }

 /**
  * Returns the row count that getVector2Double uses to size its outer array and to bound its loop.
  */
 public int getVector2DblSize(String pUID){
		  return getVector2DblSize(getCPointer(), pUID);
	  }

	 /**
	  * Each call creates a new Prop with the no-argument constructor and lets native code fill it
	  * through that Prop's handle. The caller owns the returned wrapper.
	  */
	 public Prop getProp(String pUID){
		  Prop lRes = new Prop();
		  getProp(getCPointer(), pUID, lRes.getCPointer());
		  return lRes;
	  }

	 /**
	  * Unlike getProp, the result array comes from the caller. The handles of its elements are
	  * gathered by getCPointers and passed to native code, which writes into those objects.
	  * getVectorPropSize reports the entry count for sizing the array.
	  */
	 public void getVectorProp(String pUID, Prop[] ppRes){
		  getVectorProp(getCPointer(), pUID, getCPointers(ppRes));
	  }

	 public int getVectorPropSize(String pUID){
		  return getVectorPropSize(getCPointer(), pUID);
	  }

	 /**
	  * Takes any FlNativeObject: only its handle reaches native code, which fills it.
	  */
	 public void getSolution(String pUID, FlNativeObject pRes){
		  getSolution(getCPointer(), pUID, pRes.getCPointer());
	  }

	 public void getXmesh(String pUID, Xmesh pRes){
		  getXmesh(getCPointer(), pUID, pRes.getCPointer());
	  }

	 /**
	  * Same pattern as getProp: a fresh Mesh is built, native code fills it through its handle,
	  * and it is returned.
	  */
	 public Mesh getMesh(String pUID) {
		  Mesh lRes = new Mesh();
		  getMesh(getCPointer(), pUID, lRes.getCPointer());
		  return lRes;
	  }

	 public InterpolationMatrix getInterpolationMatrix(String pUID) {
		  InterpolationMatrix lRes = new InterpolationMatrix();
		  getInterpolationMatrix(getCPointer(), pUID, lRes.getCPointer());
		  return lRes;
	  }

	 /**
	  * Follows the fresh-wrapper pattern; setMeshErrorLog below is its write counterpart.
	  */
	 public MeshErrorLogJNI getMeshErrorLog(String pUID) {
		  MeshErrorLogJNI lRes = new MeshErrorLogJNI();
		  getMeshErrorLog(getCPointer(), pUID, lRes.getCPointer());
		  return lRes;
	  }

	 public void setMeshErrorLog(String pUID, MeshErrorLogJNI po) {
		  setMeshErrorLog(getCPointer(), pUID, po.getCPointer());
	  }

	 public AutomaticVirtualProcessJNI getAutomaticVirtualProcess(String pUID) {
		  AutomaticVirtualProcessJNI lRes = new AutomaticVirtualProcessJNI();
		  getAutomaticVirtualProcess(getCPointer(), pUID, lRes.getCPointer());
		  return lRes;
	  }

	 public String[] getPropNames(){
		  return getPropNames(getCPointer());
	  }

	 /**
	  * Returns a long that the native side computes for the entry under pUID.
	  */
	 public long getPropHash(String pUID) {
		  return getPropHash(getCPointer(), pUID);
	  }

	 /**
	  * Most setters call an overload of the native set. Java picks the overload from the static
	  * type of the value argument, so changing a parameter type here silently sends the data to a
	  * different native routine.
	  */
	 public void setInt(String pUID, int pi){
		  set(getCPointer(), pUID, pi);
	  }

	 public void setDouble(String pUID, double pd){
		  set(getCPointer(), pUID, pd);
	  }

	 /**
	  * The real and imaginary parts are passed as two separate doubles, real part first.
	  */
	 public void setComplex(String pUID, double pdRe, double pdIm){
		  set(getCPointer(), pUID, pdRe, pdIm);
	  }

	 public void setString(String pUID, String ps){
		  set(getCPointer(), pUID, ps);
	  }

	 public void setVectorString(String pUID, String[] ps){
		  set(getCPointer(), pUID, ps);
	  }

	 public void setVector2String(String pUID, String[][] ps){
		  set(getCPointer(), pUID, ps);
	  }

	 public void setVectorInt(String pUID, int[] md){
		  set(getCPointer(), pUID, md);
	  }

	 public void setVector2Int(String pUID, int[][] md){
		  set(getCPointer(), pUID, md);
	  }

	 public void setVector3Int(String pUID, int[][][] md){
		  set(getCPointer(), pUID, md);
	  }

	 public void setVectorDouble(String pUID, double[] md){
		  set(getCPointer(), pUID, md);
	  }

 /**
  * The value type is the same double[][] as in setArray2DDouble, but this goes to the native
  * setVector and that one goes to set. They match the separate getVector2Double and
  * getArray2DDouble readers, so the two must not be swapped.
  */
 public void setVector2Double(String pUID, double[][] md){
		  setVector(getCPointer(), pUID, md);
	  }

 public void setArray2DDouble(String pUID, double[][] md){
		  set(getCPointer(), pUID, md);
	  }

 public void setArray3DDouble(String pUID, double[][][] md){
		  set(getCPointer(), pUID, md);
	  }

	 /**
	  * Passes pProp's handle, so a null pProp throws before the native call.
	  */
	 public void setProp(String pUID, Prop pProp){
		  setProp(getCPointer(), pUID, pProp.getCPointer());
	  }

	 public void setWString(String pUID, String ps){
		  setWString(getCPointer(), pUID, ps);
	  }

	 public void setSolution(String pUID, Solution pSol){
		  setSolution(getCPointer(), pUID, pSol.getCPointer());
	  }

	 /**
	  * Removes the entry under pUID through the native remove.
	  */
	 public void remove(String pUID){
		  remove(getCPointer(), pUID);
	  }

	@Override
	protected void doCleanup(CPointer m_pThis) {
      cleanupProp(m_pThis);
	}

	/**
	 * Each call builds a new SparseExch whose constructor reads the entry under pUID from this
	 * container.
	 */
	public SparseExch getSparse(String pUID){
		return new SparseExch(this, pUID);
	}

	/**
	 * Retrieves a ZENTARIA Runtime sparse matrix.
	 * For more information, see {@link VSparseExch}
	 */
	public VSparseExch getVSparse(String pUID){
		return new VSparseExch(this, pUID);
	}

	/**
	 * Reading goes through the MatrixExch constructor, and writing (setMatrixExch below) goes the
	 * other way: the matrix writes itself into this container through toProp.
	 */
	public MatrixExch getMatrixExch(String pUID){
		return new MatrixExch(this, pUID);
	}

	public void setMatrixExch(String pUID, MatrixExch mat){
		mat.toProp(this, pUID);
	}

    /**
     * Retrieves a ZENTARIA Runtime matrix, as a vector matrix.
     * For more information, see {@link VMatrixExch}
     */
    public VMatrixExch getVMatrixExch(String pUID){
        return new VMatrixExch(this, pUID);
    }

    /**
     * Writes a ZENTARIA Runtime matrix object to a property tree.
     */
    public void setVMatrixExch(String pUID, VMatrixExch mat){
        mat.toProp(this, pUID);
    }

    /**
     * Passes this container's handle, the destination's handle, the key and ipOption unchanged to
     * a single native call.
     */
    public void transferProp(Prop pDestination, String pKey, int ipOption) {
        transferProp(getCPointer(), pDestination.getCPointer(), pKey, ipOption);
    }

	/**
	 * Every native instance method takes the object's handle as its first argument. The public
	 * wrappers above always supply getCPointer() there.
	 */
	private native void constructProp(CPointer m_pThis);

	private native void constructProp(CPointer m_pThis, CPointer pThat);

	private native void constructProp(CPointer m_pThis, String[] uids);

	private native void initProp(CPointer m_pThis, String pUID, CPointer pProp);

	private native void initVectorProp(CPointer m_pThis, String pUID, CPointer[] ppProp);

	private native void initUTF8String(CPointer m_pThis, String pUID, String ps);

	private native void initVectorUTF8String(CPointer m_pThis, String pUID, String[] ps);

	private native void initSolution(CPointer m_pThis, String pUID, CPointer pSol);

	private native void initMesh(CPointer m_pThis, String pUID, CPointer pMs);

	private native void initGeomMesh(CPointer m_pThis, String pUID, CPointer pMs);

	private native void initGeomManager(CPointer m_pThis, String pUID, CPointer pMgr);

	private native void initRender(CPointer m_pThis, String pUID, CPointer pRend);

	private native void initInterpolationMatrix(CPointer m_pThis, String pUID, CPointer pIm);

	private native void initAutomaticVirtualProcess(CPointer m_pThis, String pUID, CPointer op);

	private native void initXmesh(CPointer m_pThis, String pUID, CPointer pXm);

	private native void check(CPointer m_pThis, String pUID, boolean pbSwitch);

	private static native String[] getAllPropNamesNative();

	private native boolean got(CPointer m_pThis, String pUID);

	private native boolean isInt(CPointer m_pThis, String pUID);

	private native boolean isDouble(CPointer m_pThis, String pUID);

	private native boolean isComplex(CPointer m_pThis, String pUID);

	private native boolean isString(CPointer m_pThis, String pUID);

	private native boolean isWString(CPointer m_pThis, String pUID);

	private native boolean isVectorString(CPointer m_pThis, String pUID);

	private native boolean isArray2DDouble(CPointer m_pThis, String pUID);

	private native boolean isVectorInt(CPointer m_pThis, String pUID);

	private native boolean isVector2Int(CPointer m_pThis, String pUID);

	private native boolean isVector2Double(CPointer m_pThis, String pUID);

	private native boolean isVectorDouble(CPointer m_pThis, String pUID);

	private native boolean isProp(CPointer m_pThis, String pUID);

	private native boolean isSolution(CPointer m_pThis, String pUID);

	private native int getInt(CPointer m_pThis, String pUID);

	private native double getDouble(CPointer m_pThis, String pUID);

	private native double[] getComplex(CPointer m_pThis, String pUID);

	private native String getString(CPointer m_pThis, String pUID);

	private native String getUTF8String(CPointer m_pThis, String pUID);

	private native String getWString(CPointer m_pThis, String pUID);

	private native String[] getVectorWString(CPointer m_pThis, String pUID);

	private native String[] getVectorString(CPointer m_pThis, String pUID);

	private native String[][] getVector2DString(CPointer m_pThis, String pUID);

	private native String[] getVectorUTF8String(CPointer m_pThis, String pUID);

	private native int[] getVectorInt(CPointer m_pThis, String pUID);

	private native int[][] getVector2Int(CPointer m_pThis, String pUID);

	private native int[][][] getVector3Int(CPointer m_pThis, String pUID);

	private native double[] getVectorDouble(CPointer m_pThis, String pUID);

	private native double[][] getArray2DDouble(CPointer m_pThis, String pUID);

	private native int[][] getArray2DInt(CPointer m_pThis, String pUID);

	private native int[] getArrayInt(CPointer m_pThis, String pUID);

	private native double[] getVector2DblInd(CPointer m_pThis, String pUID, int ipFirstIndex);

	private native int getVector2DblSize(CPointer m_pThis, String pUID);

	private native void getProp(CPointer m_pThis, String pUID, CPointer pRes);

 private native void getVectorProp(CPointer m_pThis, String pUID, CPointer[] ppRes);

	private native int getVectorPropSize(CPointer m_pThis, String pUID);

	private native void getSolution(CPointer m_pThis, String pUID, CPointer pRes);

	private native void getXmesh(CPointer m_pThis, String pUID, CPointer pRes);

	private native void getMesh(CPointer m_pThis, String pUID, CPointer pRes);

	private native void getInterpolationMatrix(CPointer m_pThis, String pUID, CPointer pRes);

	private native void getMeshErrorLog(CPointer m_pThis, String pUID, CPointer pRes);

	private native void setMeshErrorLog(CPointer m_pThis, String pUID, CPointer po);

	private native void getAutomaticVirtualProcess(CPointer m_pThis, String pUID, CPointer pRes);

	private native String[] getPropNames(CPointer m_pThis);

	private native void set(CPointer m_pThis, String pUID, int pi);

	private native void set(CPointer m_pThis, String pUID, double pd);

	private native void set(CPointer m_pThis, String pUID, double pdRe, double pdIm);

	private native void set(CPointer m_pThis, String pUID, String ps);

	private native void set(CPointer m_pThis, String pUID, String[] ps);

	private native void set(CPointer m_pThis, String pUID, String[][] ps);

	private native void set(CPointer m_pThis, String pUID, int[] md);

	private native void set(CPointer m_pThis, String pUID, int[][] md);

	private native void set(CPointer m_pThis, String pUID, int[][][] md);

	private native void set(CPointer m_pThis, String pUID, double[] md);

	private native void setVector(CPointer m_pThis, String pUID, double[][] md);

	private native void set(CPointer m_pThis, String pUID, double[][] md);

	private native void set(CPointer m_pThis, String pUID, double[][][] md);

	private native void setProp(CPointer m_pThis, String pUID, CPointer pProp);

	private native void setWString(CPointer m_pThis, String pUID, String ps);

	private native void remove(CPointer m_pThis, String pUID);

	private native void setSolution(CPointer m_pThis, String pUID, CPointer pSol);

    private native long getPropHash(CPointer m_pThis, String pUID);

    /**
     * Releases the native state. It is reached only through doCleanup.
     */
    private native void cleanupProp(CPointer m_pThis);

private native void transferProp(CPointer m_pThis, CPointer pDestination, String pKey, int ipOption);

}
