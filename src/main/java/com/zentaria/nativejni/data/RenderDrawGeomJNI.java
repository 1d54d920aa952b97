package com.zentaria.nativejni.data;

import com.zentaria.nativejni.CPointer;
import com.zentaria.nativejni.FlNativeException;
import com.zentaria.nativejni.FlNativeSerializable;
import com.zentaria.nativejni.SerializableProxy;
import com.zentaria.util.exceptions.FlException;

public abstract class RenderDrawGeomJNI extends FlNativeSerializable {
	
	/**
	 * These codes are the ints the native side returns from getType. Negative values mark the
	 * general kinds per dimension, and 0 to 8 the specific entity kinds. Changing one breaks the
	 * mapping in Type.fromValue.
	 */
	private static final int TYPE_GENERAL_3D = -3;
	private static final int TYPE_GENERAL_2D = -2;
	private static final int TYPE_GENERAL_1D = -1;

	private static final int TYPE_SOLID_3D = 0;
	private static final int TYPE_FACE_3D = 1;
	private static final int TYPE_CURVE_3D = 2;
	private static final int TYPE_POINT_3D = 3;
	private static final int TYPE_FACE_2D = 4;
	private static final int TYPE_CURVE_2D = 5;
	private static final int TYPE_POINT_2D = 6;
	private static final int TYPE_CURVE_1D = 7;
	private static final int TYPE_POINT_1D = 8;
	
	/**
	 * Each constant carries its native code explicitly, so lookups go by value and never by
	 * ordinal. Constants may be reordered, but values must stay unique or fromValue returns the
	 * first match.
	 */
	public static enum Type {
		General3D(TYPE_GENERAL_3D),
		General2D(TYPE_GENERAL_2D),
		General1D(TYPE_GENERAL_1D), 
		Solid3D(TYPE_SOLID_3D), 
		Face3D(TYPE_FACE_3D), 
		Curve3D(TYPE_CURVE_3D),
		Point3D(TYPE_POINT_3D), 
		Face2D(TYPE_FACE_2D),
		Curve2D(TYPE_CURVE_2D),
		Point2D(TYPE_POINT_2D),
		Curve1D(TYPE_CURVE_1D),
		Point1D(TYPE_POINT_1D);
		
		private final int value;
		
		/**
		 * Linear scan over the twelve constants. Any int not listed raises FlException with the
		 * value in the message; no null or default is ever returned.
		 */
		static Type fromValue(int value) throws FlNativeException {
			for (Type t: values()) {
				if (t.value() == value) {
					return t;
				}
			}
			throw new FlException("Illegal enum value from JNI: " + value);
		}
		
		public int value() {
			return value;
		}
		
		Type(int value) {
			this.value = value;
		}
		
	}
	
    /**
     *  Initializes the object instance to the default state.
     */
    public void init
    ()
    {
        // This calls the base class's private initWS. A subclass's private initWS of the same name
        // is a separate native method and is not reached from here.
        initWS(getCPointer());
    }

    @SuppressWarnings("unused")
	private native void initWS(CPointer  pvThis) throws FlNativeException;

    /**
     * Returns the type of the geometric entity.
     * 
     * @return the type
     */
    @SuppressWarnings("unused")
	private native int getType(CPointer    pvThis) throws FlNativeException;

    /**
     * The native call yields the raw code. The conversion happens here, so an unknown code fails
     * in Java rather than reaching callers as an int.
     */
    public Type getType() {
        return Type.fromValue(getType(
                    getCPointer()));
    }

    /**
     * Returns the id of the object.
     * 
     * @return the id
     */
    @SuppressWarnings("unused")
	private native int getId(CPointer    pvThis) throws FlNativeException;

    public int getId()
    {
        return getId(
                    getCPointer());
    }

    /**
     * Sets the id of the object.
     * 
     * @param ii_id the id
     */
    @SuppressWarnings("unused")
	private native void setId(CPointer    pvThis,
                    int         ii_id) throws FlNativeException;

    public void setId
                    (int        ii_id)

    {
        setId(getCPointer(),
                    ii_id);
    }

    /**
     * Sets the label of the object.
     * 
     * @param pszLabel the label
     */
    @SuppressWarnings("unused")
	private native void setLabel(CPointer    pvThis,
                        String      pszLabel) throws FlNativeException;

    public void setLabel
                        (String     pszLabel)

    {
        setLabel(getCPointer(),
                        pszLabel);
    }

    /**
     * Retrieves the label of the object.
     * @return the label
     */
    @SuppressWarnings("unused")
	private native String getLabel(CPointer    pvThis) throws FlNativeException;

    public String getLabel
                        ()

    {
        return getLabel(
                    getCPointer());
    }

    /**
     * Retrieves the measure of the geometric entities.
	 * 
	 * @param ii_dim the dimension
	 * @param mnLenSize the entities
	 * 
	 * @return the measure
	 */
    @SuppressWarnings("unused")
	private native double getMeasure(
    		CPointer    pvThis,
            int         ii_dim,
            int[]       mnLenSize) throws FlNativeException;

    /**
     * Pass-through only: ii_dim and mnLenSize reach the native side without any check here, and
     * the same holds for getBndMeasure.
     */
    public double getMeasure
            (int         ii_dim,
            int[]        mnLenSize) {
    	return getMeasure(
                getCPointer(),
                ii_dim,
                mnLenSize);
    }

    /**
     * Retrieves the boundary measure of the geometric entities.
	 * 
	 * @param ii_dim the dimension
	 * @param mnLenSize the entities
	 * 
	 * @return the boundary measure
	 */
    @SuppressWarnings("unused")
	private native double getBndMeasure(
    		CPointer    pvThis,
            int         ii_dim,
            int[]       mnLenSize) throws FlNativeException;

    public double getBndMeasure
            (int         ii_dim,
            int[]        mnLenSize) {
    	return getBndMeasure(
                getCPointer(),
                ii_dim,
                mnLenSize);
    }

    /**
     * Calculates the points of intersection between a line and the object.
     * 
     * @param afPoint
     * @param afDir
     * 
     * @return the intersection points
     */
    @SuppressWarnings("unused")
   	private native double[][] findLineIntersections(
      		CPointer    pvThis,
                   double[]    afPoint,
                   double[]    afDir) throws FlNativeException;

      /**
       * Three-argument variant. The four-argument overload below routes to a differently named
       * native method.
       */
      public double[][] findLineIntersections
              (double[]         afPoint,
               double[]        afDir) {
      	return findLineIntersections(
                  getCPointer(),
                  afPoint,
                  afDir);
      }


    /**
     * Calculates the points of intersection between a line and the given entities of the object.
     * 
     * @param afPoint
     * @param afDir
     * @param pnIE
     * 
     * @return the intersection points
     */
    @SuppressWarnings("unused")
	private native double[][] findLineIntersections2(
            CPointer    pvThis,
            double[]    afPoint,
            double[]    afDir,
            int[]       pnIE) throws FlNativeException;

    /**
     * Forwards to findLineIntersections2. A native method is bound by its Java name, so renaming
     * either native breaks the link to its library symbol.
     */
    public double[][] findLineIntersections
            (double[]         afPoint,
             double[]        afDir,
              int[]        pnIE) {
    	return findLineIntersections2(
                getCPointer(),
                afPoint,
                afDir,
                pnIE);
    }

    /**
     * Finds the closest point on the object to a given point.
     */
    @SuppressWarnings("unused")
	private native int findClosestPoint(
            CPointer    pvThis,
            double[]    pma_p,                      
            int[]       pma_lS,                     
            double[]       ac) throws FlNativeException;


    public int findClosestPoint
                            (double[]         pma_p,
                             int[]        pma_lS,
                             double[]        ac)
    {
        return findClosestPoint(
                getCPointer(),                       
                pma_p,                     
                pma_lS,
                ac);
    }

    /**
     * Finds the intersections between the object and a plane given by a point and a direction.
     * The result is written to the given post data.
     */
    @SuppressWarnings("unused")
	private native void findPlaneIntersections(
            CPointer    pvThis,
            CPointer    pPostData,
            double[]    oriPlane,
            double[]    dirPlane) throws FlNativeException;

    /**
     * The post data comes last here but second in the native call. A null pPostData throws
     * NullPointerException before any native work, since its pointer is read first.
     */
    public void findPlaneIntersections (
            double[]    oriPlane,
            double[]    dirPlane,
            RenderPostDataJNI pPostData)
    {
        findPlaneIntersections(
                getCPointer(),
                pPostData.getCPointer(),
                oriPlane,
                dirPlane);
    }


	/**
	 * Computes the render data of the object in the given plane.
	 */
    @SuppressWarnings("unused")
	private native void getRenderPlane(
            CPointer    pvThis,
            CPointer    rdProj2D,
            double[][]  pPlane,
            boolean		dVolume,
            boolean		doCalculate,
            boolean		isGlobalAxes,
            boolean		isFrontForced,
            int[]		pFront,
            int[]		pBack)		throws FlNativeException;
	
    /**
     * A null rd fails the same way before the native call. The four booleans are passed in
     * declared order; the compiler cannot catch a swap between them.
     */
    public void getRenderPlane (RenderDrawProj2DJNI rd,
    		double[][] pPlane, 
    		boolean		dVolume,
            boolean		doCalculate,
            boolean		isGlobalAxes,
            boolean		isFrontForced,
            int[]				pFront,
            int[]				pBack){
        getRenderPlane(
                getCPointer(),
                rd.getCPointer(),
                pPlane,
                dVolume,
                doCalculate,
                isGlobalAxes,
                isFrontForced,
                pFront,
                pBack);
    }

    /**
     * Calculates the box of the object projected on the given plane.
     * 
     * @return the projected box
     */
    @SuppressWarnings("unused")
	private native float[] calcProjectedBox(
            CPointer    pvThis,
            double[][]  a2__rPlane,
            boolean		doResetToZero,
            int[]		pFront,
            int[]		pBack)		throws FlNativeException;

       
    public float[] calcProjectedBox (double[][] a2__rPlane,
    		boolean doResetToZero, int[] pFront, int[] pBack){
    	
    	return calcProjectedBox(
                getCPointer(),
                a2__rPlane,
    			doResetToZero,
    			pFront,
    			pBack);
    }
    
    /**
     * Finds the entities that are within a ball of a given radius centered at a given point.
     * 
     * @return the entities found
     */
    @SuppressWarnings("unused")
	private native int[] findEntitiesInBall(
            CPointer    pvThis,
            double[]    dPoint,
            double      d_head,
            int			thisDim,
            boolean	    dDuplicates,
            int[]		pLS)		throws FlNativeException;
    
    /**
     * The find and is methods for ball, disk, box and cylinder take identical arguments. The find
     * form returns the entities found as int[], the is form only a boolean.
     */
    public int[] findEntitiesInBall (double[] dPoint, double d_head, int thisDim, boolean dDuplicates, int[] pLS){
    	return findEntitiesInBall(
                getCPointer(),
                dPoint,
                d_head,
                thisDim,
    			dDuplicates,
    			pLS);
    }

    /**
     * Checks whether the object is within a ball of a given radius centered at a given point.
     * 
     * @return true or false
     */
    @SuppressWarnings("unused")
   	private native boolean isInBall(
               CPointer    pvThis,
               double[]    dPoint,
               double      d_head,
               int			thisDim,
               boolean	    dDuplicates,
               int[]		pLS)		throws FlNativeException;
       
       public boolean isInBall (double[] dPoint, double d_head, int thisDim, boolean dDuplicates, int[] pLS){
       	return isInBall(
                   getCPointer(),
                   dPoint,
                   d_head,
                   thisDim,
       			dDuplicates,
       			pLS);
       }

    /**
     * Finds the entities that are within a disk.
     * 
     * @return the entities found
     */
    @SuppressWarnings("unused")
	private native int[] findEntitiesInDisk(
            CPointer    pvThis,
            double      dCylRadius,
            double[]    dPoint,
            double      dHeight, 
            double      dLI,
            double		dTA,
            double		dBT,
            int			thisDim,
            boolean	    dDuplicates,
            int[]		pLS)		throws FlNativeException;
    
    /**
     * Several doubles are passed positionally. Keep the order dCylRadius, dPoint, dHeight, dLI,
     * dTA, dBT in step with the native declaration, since swapped doubles still compile.
     */
    public int[] findEntitiesInDisk  (double dCylRadius, double[] dPoint, double dHeight, double dLI, double dTA, double dBT, int thisDim, boolean dDuplicates, int[] pLS){
    	return findEntitiesInDisk(
                getCPointer(),
                dCylRadius,
                dPoint,
                dHeight,
                dLI,
                dTA,
                dBT,
    			thisDim,
    			dDuplicates,
    			pLS);
    }

    /**
     * Checks whether the object is within a disk.
     * 
     * @return true or false
     */
    @SuppressWarnings("unused")
   	private native boolean isInDisk(
           CPointer    pvThis,
           double      dCylRadius,
           double[]    dPoint,
           double      dHeight, 
           double      dLI,
           double		dTA,
           double		dBT,
           int			thisDim,
           boolean	    dDuplicates,
           int[]		pLS)		throws FlNativeException;

       public boolean isInDisk  (double dCylRadius, double[] dPoint, double dHeight, double dLI, double dTA, double dBT, int thisDim, boolean dDuplicates, int[] pLS){
    	return isInDisk(
                getCPointer(),
                dCylRadius,
                dPoint,
                dHeight,
                dLI,
                dTA,
                dBT,
    			thisDim,
    			dDuplicates,
    			pLS);
    }
    
    /**
     * Finds the entities that are within the given box.
     * 
     * @return the entities found
     */
    @SuppressWarnings("unused")
	private native int[] findEntitiesInBox(
            CPointer    pvThis,
            double[]    dBox,
            int			thisDim,
            boolean	    dDuplicates,
            int[]		pLS)		throws FlNativeException;
    
    public int[] findEntitiesInBox  (double[] dBox, int thisDim, boolean dDuplicates, int[] pLS){
    	return findEntitiesInBox(
                getCPointer(),
                dBox,
    			thisDim,
    			dDuplicates,
    			pLS);
    }

    /**
     * Checks whether the object is within the given box.
     * 
     * @return true or false
     */
    @SuppressWarnings("unused")
   	private native boolean isInBox(
           CPointer    pvThis,
           double[]    dBox,
           int			thisDim,
           boolean	    dDuplicates,
           int[]		pLS)		throws FlNativeException;

       public boolean isInBox  (double[] dBox, int thisDim, boolean dDuplicates, int[] pLS){
    	return isInBox(
                getCPointer(),
                dBox,
    			thisDim,
    			dDuplicates,
    			pLS);
    }

    /**
     * Finds the entities that are within a cylinder.
     * 
     * @return the entities found
     */
    @SuppressWarnings("unused")
	private native int[] findEntitiesInCylinder(
	        CPointer    pvThis,
	        double      dCylRadius,
            double[]    dPoint1,
            double[]    dPoint2,
            double[]    dCutArray,
	        double      dHeight, 
	        double      dLI,
	        double      dTA,
	        double		dBT,
	        double		dDxAngle,
	        double		dDuplicate,
	        int			thisDim,
	        boolean	    dDuplicates,
	        int[]		pLS)		throws FlNativeException;

    /**
     * dDuplicate, a double, and dDuplicates, a boolean, are distinct arguments; each goes through
     * in its declared position.
     */
    public int[] findEntitiesInCylinder  (double dCylRadius, double[] dPoint1, double[] dPoint2, double[] dCutArray, 
    		double dHeight, double dLI, double dTA, double dBT, double dDxAngle, double dDuplicate, int thisDim, 
    		boolean dDuplicates, int[] pLS){
	return findEntitiesInCylinder(
	            getCPointer(),
	            dCylRadius,
	            dPoint1,
	            dPoint2,
	            dCutArray,
	            dHeight,
	            dLI,
	            dTA,
	            dBT,
	            dDxAngle,
	            dDuplicate,
				thisDim,
				dDuplicates,
				pLS);
    }

    /**
     * Checks whether the object is within a cylinder.
     * 
     * @return true or false
     */
    @SuppressWarnings("unused")
	private native boolean isInCylinder(
	        CPointer    pvThis,
	        double      dCylRadius,
	        double[]    dPoint1,
	        double[]    dPoint2,
	        double[]    dCutArray,
	        double      dHeight, 
	        double      dLI,
	        double      dTA,
	        double		dBT,
	        double		dDxAngle,
	        double		dDuplicate,
	        int			thisDim,
	        boolean	    dDuplicates,
	        int[]		pLS)		throws FlNativeException;

 public boolean isInCylinder  (double dCylRadius, double[] dPoint1, double[] dPoint2, double[] dCutArray, 
		 double dHeight, double dLI, double dTA, double dBT, double dDxAngle, double dDuplicate, int thisDim, 
		 boolean dDuplicates, int[] pLS){
	return isInCylinder(
	            getCPointer(),
	            dCylRadius,
	            dPoint1,
	            dPoint2,
	            dCutArray,
	            dHeight,
	            dLI,
	            dTA,
	            dBT,
	            dDxAngle,
	            dDuplicate,
				thisDim,
				dDuplicates,
				pLS);
    }
    /**
     * Retrieves the bounding box of the object.
     * 
     * @return the bounding box
     */
    
    @SuppressWarnings("unused")
     private native float[] getBoundingBox(
            CPointer    pvThis)       throws FlNativeException;

    /**
     * The no-argument form returns float[]. The overload taking limitT and lluRenderP returns
     * double[], so the two results are not interchangeable.
     */
    public float[] getBoundingBox
                        ()

    {
        return getBoundingBox(
                        getCPointer());
    }
    
    /**
     * Retrieves the bounding box of the given entities.
     * @param limitT
     * @param lluRenderP
     * 
     * @return the bounding box
    */
    @SuppressWarnings("unused")
    private native double[] getBoundingBox(
           CPointer    pvThis,
           int		   limitT,
           int[]	   lluRenderP)       throws FlNativeException;

	public double[] getBoundingBox(int limitT, int[] lluRenderP) 
	{ 
	return getBoundingBox(
          getCPointer(),
          limitT,
          lluRenderP);
	}

    /**
     * Both initProxy and updateFromProxy read the proxy's pointer first, so a null proxy throws
     * NullPointerException without any native call.
     */
    @Override
    public void initProxy
                (SerializableProxy _pProxy)
        throws FlNativeException
    {
        initProxy(getCPointer(), _pProxy.getCPointer());
    }


    @SuppressWarnings("unused")
	private native void initProxy(
        CPointer    pObject,
        CPointer    pProxy) throws FlNativeException;

    @Override
    public void updateFromProxy(SerializableProxy _pProxy) throws FlNativeException {
        updateFromProxy(
            getCPointer(),
            _pProxy.getCPointer()
        );
    }

  @SuppressWarnings("unused")
  private native void updateFromProxy (
    final CPointer   pviObject,
    final CPointer   pviProxy)
      throws FlNativeException;

	    /**
	     * Retrieves the size of the render vertex data.
	     */
    @SuppressWarnings("unused")
	private native int getMLRenderVtxSize(
            CPointer    pvThis)       throws FlNativeException;

    public int getMLRenderVtxSize
                        ()
    {
        return getMLRenderVtxSize(
                getCPointer());
    }
    
    /**
     * Retrieves the size of the render edge data.
     */
    @SuppressWarnings("unused")
	private native int getMLRenderEdgSize(
            CPointer    pvThis)       throws FlNativeException;	    	
    	
    public int getMLRenderEdgSize
                        ()
    {
        return getMLRenderEdgSize(
                getCPointer());
    }
    
    /**
     * Retrieves the size of the render triangle data.
     */
    @SuppressWarnings("unused")
	private native int getMLRenderTriSize(
            CPointer    pvThis)       throws FlNativeException;
    
    public int getMLRenderTriSize
                        () 
    {
        return getMLRenderTriSize(
                getCPointer());
    }
    
    /**
     * Retrieves the render data.
     * 
     * @param peaRenderData
     * @return the requested data
     */
    @SuppressWarnings("unused")
	private native float[][] getMLRenderData(
            CPointer    pvThis,
            int[][]		peaRenderData) throws FlNativeException;
    
        public float[][] getMLRenderData (
                int[][]               peaRenderData)
        {
            return getMLRenderData(
                    getCPointer(),
                    peaRenderData);
        }   
    
    /**
     * Retrieves the render vertices of the object.
     * 
     * @param type
     * @param pldVtxSize
     * @return the requested data
     */
    
    @SuppressWarnings("unused")
	private native float[][] getRenderVertices(
            CPointer    pvThis,
            int		type,
            int[]       pldVtxSize);

    /**
     * Unlike the natives above, getRenderVertices, getRenderElements, getRenderNormals and
     * getSizeInMemory declare no FlNativeException, so callers are not required to handle it.
     */
    public float[][] getRenderVertices
            (int               type,
            int[]              pldVtxSize)
    {
        return getRenderVertices(
                getCPointer(),
                type,
                pldVtxSize);
    }


    /**
     * Retrieves the render elements of the object.
     * 
     * @param type
     * @param pldVtxSize
     * @return the requested data
     */

    @SuppressWarnings("unused")
	private native int[][] getRenderElements(
    		CPointer    pvThis,
            int		type,
            int[]       pldVtxSize);

	public int[][] getRenderElements
    		(int               type,
    		int[]       pldVtxSize)
	{
        return getRenderElements(
            getCPointer(),
            type,
            pldVtxSize);
	}


  /**
     * Retrieves the render normals of the object.
     * 
     * @param pldVtxSize
     * @return the requested normals
     */

    @SuppressWarnings("unused")
	private native float[][] getRenderNormals(
    		CPointer    pvThis,
            int[]       pldVtxSize);

	public float[][] getRenderNormals
    		(int[]       pldVtxSize)
	{
        return getRenderNormals(
            getCPointer(),
            pldVtxSize);
	}

    /**
     * Returns the size of the object in memory.
     */
    @SuppressWarnings("unused")
	private native int getSizeInMemory(
            CPointer    pvThis);

    public int getSizeInMemory
                        ()

    {
        return getSizeInMemory(
                        getCPointer());
    }

}
