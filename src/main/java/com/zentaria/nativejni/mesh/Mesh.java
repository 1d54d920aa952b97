package com.zentaria.nativejni.mesh;

import com.zentaria.nativejni.CPointer;
import com.zentaria.nativejni.FlNativeException;
import com.zentaria.nativejni.FlNativeSerializable;
import com.zentaria.nativejni.SerializableProxy;
import com.zentaria.nativejni.data.RenderDrawGeomJNI;
import com.zentaria.nativejni.data.RenderMeshCollectionJNI;
import com.zentaria.nativejni.geom.Geom;
import com.zentaria.nativejni.server.FlRunnable;
import com.zentaria.nativejni.util.Prop;
import com.zentaria.systemutils.SystemUtil;
import com.zentaria.util.exceptions.FlException;

/**
 * The Mesh object stores a mesh, i.e. a decomposition of a
 * geometric object into simple shapes. A mesh is either a surface mesh
 * consisting of triangles and quadrilaterals, a volume mesh consisting of
 * tetrahedra, prisms and hexahedra or a mesh in 0, 1 or 2 dimensions.
 */
public class Mesh extends GeomMesh {
    
    // set the classes version for the renumberElem method (native)
    static {
        // Runs once when the class is initialized, before any constructor, so the version is set
        // before any mesh exists. If this native call fails, class initialization fails and no
        // Mesh can be created.
        Mesh.setRenumberElemVersion(SystemUtil.getMeshRenumberElemVersion());
    }

    /**
     * In this class it is called only from the static initializer above.
     */
    static native void setRenumberElemVersion(int aVersion);
    
    /*--------------------------------------------------------------------------
      ---------------------------------------------W o r k spac e  c o n s t .
      -------------------------------------------------------------------------*/
    /**
     * Creates a new empty mesh object. To build a new mesh without
     * an existing mesh, set up a new empty mesh and then use the
     * {@link #buildOperation initialize} function.
     */
    public Mesh() {
        super();
        // initWS uses the pointer set up by super(), so it must stay after that call.
        initWS(getCPointer());
    }

    /**
     * Initializes a new mesh of the given space dimension {@code sDim}.
     */
    public Mesh(int sDim) {
        super();
        // Same order as the no-argument constructor. sDim is passed on unchecked, but toString
        // only describes dimensions 0 to 3.
        initWS1(getCPointer(), sDim);
    }

    /**
     * Will create a mesh from a render object.
     * 
     * @param aData The render object.
     */
    public Mesh(RenderDrawGeomJNI  aData) {
        super();
        // The bounding box is read as a minimum and a maximum per coordinate, so half its length
        // is the space dimension. Six entries give 3 and four give 2. Integer division drops an
        // odd trailing entry.
        int sDim = aData.getBoundingBox().length / 2;
        // The workspace gets its dimension first, so createFromRenderDrawGeom fills a mesh that
        // already exists on the native side with that dimension.
        initWS1(getCPointer(), sDim);
        this.createFromRenderDrawGeom(getCPointer(), aData.getCPointer());
    }

    private native void createFromRenderDrawGeom(CPointer aMesh, CPointer aData);

    /*--------------------------------------------------------------------------
      ----------------------------------------------------------t o S t r i n g
      -------------------------------------------------------------------------*/
    /**
     * Gives a general description of the mesh object.
     */
    @Override
    public String toString() {
        
        int sDim,nPnt,nBlk,nTrig, nQuad, nTet, nHex, nPrism; 
        String theAns = "", dSep = System.lineSeparator();
        int [] sdOrder;
        String[] orderType = {"Lagrange","Serendipity"};
        String[] order = {"Linear", "Quadratic","Cubic","Quartic","Quintic","Sextic","Septic"};
        
        try {
            // Every native getter below may throw FlException. The catch at the end keeps the text
            // built so far and appends the error line, so a partly filled description can be
            // returned.
            sDim = this.getSDim();
            if (sDim == 0)
                theAns += "0D ";
            else if (sDim == 1)
                theAns += "1D ";
            else if (sDim == 2)
                theAns += "2D ";
            else if (sDim == 3)
                theAns += "3D ";
            else {
                // A dimension outside 0 to 3 ends the description here, with no vertex or element
                // counts.
                theAns+="Space dimension not specified." + dSep;
                return theAns;
            }
            
            theAns += "Mesh object" + dSep;
            theAns += "Mesh vertices:        " + this.getNumMeshVtx() + dSep;
    
            // Counts are summed over all element types and grouped by element dimension. Some
            // types are left out of every count: a 2D type that is neither simplex nor block, and
            // a 3D type that is not simplex, block or prism.
            nPnt = nBlk = nTrig = nQuad = nTet = nHex = nPrism = 0;
            // getNumTypes, getEDim and getNumElem are native calls made on each pass, so an
            // exception can stop the loop midway.
            for (int i=0; i<this.getNumTypes(); i++)
                if (this.getEDim(i) == 0) 
                    nPnt += this.getNumElem (i);
                else if (this.getEDim(i) == 1) 
                    nBlk += this.getNumElem (i);
                else if (this.getEDim(i) == 2) {
                    if      (this.isSimplexElem(i))  nTrig += this.getNumElem (i);
                    else if (this.isBlockElem(i))    nQuad += this.getNumElem (i);
                }
                else if (this.getEDim(i) == 3) {
                    if      (this.isSimplexElem(i))  nTet += this.getNumElem (i);
                    else if (this.isBlockElem(i))    nHex += this.getNumElem (i);
                    else if (this.isPrismElem(i))    nPrism += this.getNumElem (i);
                }
    
            // Labels shift with the space dimension. Elements one dimension below the space count
            // as boundary elements: points in 1D, edges in 2D, and triangles plus quadrilaterals
            // in 3D.
            if (sDim == 0) {
                theAns += "Elements:             " + nPnt;
            }
            else if (sDim == 1) {
                theAns += "Boundary elements:    " + nPnt + dSep +
                          "Elements:             " + nBlk;
            }
            else if (sDim == 2) {
                theAns += "Vertex elements:      " + nPnt + dSep +
                          "Boundary elements:    " + nBlk + dSep + 
                          "Elements:             " + (nTrig + nQuad) + dSep + 
                          "  Triangular:         " + nTrig + dSep +
                          "  Quadrilateral:      " + nQuad;
            }
            else {
                theAns += "Vertex elements:      " + nPnt + dSep + 
                          "Edge elements:        " + nBlk + dSep + 
                          "Boundary elements:    " + (nTrig + nQuad) + dSep +
                          "  Triangular:         " + nTrig + dSep +
                          "  Quadrilateral:      " + nQuad + dSep +
                          "Elements:             " + (nTet + nHex + nPrism) + dSep +
                          "  Tetrahedral:        " + nTet + dSep + 
                          "  Prism:              " + nPrism + dSep +
                          "  Hexahedral:         " + nHex;
            }
            // Each key encodes the order in its low byte and the shape type above it.
            sdOrder = this.storedHighOrderDataKeys();
            // Nothing is appended when no high order shape data is stored.
            if (sdOrder.length > 0) {
                theAns += "\n\nHigh order shape data stored for:" + dSep;
                for (int o: sdOrder) {
                    // The low byte minus one indexes order, and the part above it indexes
                    // orderType. Key 0x102 gives order[1] and orderType[1], which is "Quadratic
                    // Serendipity", and key 0x001 gives "Linear Lagrange". Some keys fail the
                    // range test: a low byte of 0 or above 7, a type of 2 or more, or a negative
                    // key (Java's % keeps the sign). These are reported as unknown instead of
                    // throwing an index exception.
                    if ((o % 0x100 -1)>= 0 && (o % 0x100 -1) <order.length && (o/0x100)>=0 && (o/0x100)<orderType.length)
                        theAns+= "  \ufffd " +order[(o % 0x100 -1)] + " " + orderType[(o/0x100)] + dSep;
                    else 
                        theAns += "  \ufffd Unknown or corrupted high order shape data." + dSep;
                }
            }

        } catch (FlException aEx) {
            // This line is appended after the partial text, so the result may hold some counts
            // followed by this error.
            theAns += "Error: corrupt object\n";
        }

        return theAns;
    }

    /**
     * Utility function for debugging.
     */
    public void testBlowUpSize(long aPad) {
        this.testBlowUpSize(getCPointer(), aPad);
    }

    public void updateTriMeshCollEdg(int aGeomDim, int[] aEdgelist) {
        this.updateTriMeshCollEdg(getCPointer(), aGeomDim, aEdgelist);
    }

    // native method
    private native void testBlowUpSize (CPointer aMesh, long aPad);

    // native method
    private native void updateTriMeshCollEdg
        (CPointer aMesh, int aGeomDim, int[] aEdgelist);
    
    @Override
    protected FlNativeSerializable newInstance() {
        // Returns a fresh empty mesh built by the no-argument constructor, with its own native
        // workspace. Nothing is taken from this mesh.
        return new Mesh();
    }

    // native methods

    // constructor
    private native void initWS (CPointer aMesh) throws FlNativeException;

    // constructor
    private native void initWS1 (CPointer aMesh, int aSdim) throws FlNativeException;

    /**
     * Destructor.
     */
    @Override
    protected void doCleanup(CPointer aMesh) throws FlNativeException
    {
        // Releases the workspace at the pointer handed in by the caller, not one read through
        // getCPointer here.
        cleanupWS(aMesh);
    }

    private native void cleanupWS (CPointer aMesh) throws FlNativeException;

    /*--------------------------------------------------------------------------
      -------------------------------------------------------------d u p l i c a t e
      -------------------------------------------------------------------------*/
    /**
     * Assigns a duplicate of {@code aMesh} to this mesh object.
     * 
     * @param aMesh a mesh to be duplicated
     */
    public void duplicate(Mesh aMesh) {
        // This mesh is passed first and aMesh second. The public contract is that this mesh
        // receives the copy of aMesh, so keep the order. A null aMesh throws NullPointerException
        // before the native call.
        duplicate(getCPointer(), aMesh.getCPointer());
    }

    private native void 
    duplicate(CPointer aSrcMesh, CPointer aDestMesh) throws FlNativeException;

    /*--------------------------------------------------------------------------
      ------------------------------------------------------------e n r i c h
      -------------------------------------------------------------------------*/
    /**
     * Adds a boundary layer mesh to the mesh.
     * 
     * @param aRunInfo Some input.
     * @param aInfo Some return info.
     * @param aReturnInfo A callback.
     */
    public void enrich(Prop aRunInfo, Prop aInfo, FlRunnable aReturnInfo) {
        // The callback object and the run-info pointer taken from it are passed together. Every
        // callback-taking method in this class follows this pattern. aRunInfo and aInfo must be
        // non-null.
        enrich(
            getCPointer(), 
            aRunInfo.getCPointer(), 
            aInfo.getCPointer(), 
            aReturnInfo,
            FlRunnable.getRunInfoCPtr(aReturnInfo));
    }

    private native void enrich (
        CPointer aMesh, CPointer aRunInfo, CPointer aInfo, FlRunnable aReturnInfo,
        CPointer aInCB) throws FlNativeException;

    /*--------------------------------------------------------------------------
      ---------------------------------------------------c o m p a c t E n t i t y N u m b e r s
      -------------------------------------------------------------------------*/
    /**
     * Ensures that the entity numbers used in the mesh are consecutively
     * numbered.
     * 
     * @param aRunInfo Some input.
     */
    public void compactEntityNumbers(Prop aRunInfo) {
        compactEntityNumbers(getCPointer(), aRunInfo.getCPointer());
    }

    private native void
        compactEntityNumbers(CPointer aMesh, CPointer aRunInfo) throws FlNativeException;

    /*--------------------------------------------------------------------------
      ---------------------------------------------------------c l e a r G e o m D a t a
      -------------------------------------------------------------------------*/
    /**
     * Function used to remove associated geometry data from a
     * {@code Mesh} object.
     */
    public void clearGeomData() {
        clearGeomData(getCPointer());
    }

    private native void clearGeomData (CPointer aMesh);

    /*--------------------------------------------------------------------------
      -----------------------------------------------------------------d e l
      -------------------------------------------------------------------------*/
    public void del(Prop aCri, Prop aInfo) {
        del(getCPointer(), aCri.getCPointer(), aInfo.getCPointer());
    }

    private native void
    del(CPointer aMesh, CPointer aCri, CPointer aInfo) throws FlNativeException;

    /*--------------------------------------------------------------------------
      -----------------------------------------------------------------t o G e o m
      -------------------------------------------------------------------------*/
    /**
     * Creates a geometric object from the mesh.
     * 
     * @param aGeom The geometric object to fill.
     * @param aInfo Mesh extraction properties.
     * @param aReturnInfo A callback.
     */
    public void toGeom(Geom aGeom, Prop aInfo, FlRunnable aReturnInfo) {

        // Same callback pairing as enrich. aGeom and aInfo must be non-null.
        toGeom(
                getCPointer(), 
                aGeom.getCPointer(), 
                aInfo.getCPointer(), 
                aReturnInfo, 
                FlRunnable.getRunInfoCPtr(aReturnInfo));
        
    }

    private native void toGeom (CPointer aMesh, CPointer aGeom, CPointer aInfo, FlRunnable aReturnInfo,
        CPointer aInCB) throws FlNativeException;

    /* ---
     * getSdim
     * ---
     * Returns the space dimension.
     * ---
     */
    public  int getSDim() {
        // The native method is spelled getSdim; only the Java getter uses getSDim.
        return getSdim(getCPointer());
    }
    
    private native int getSdim(CPointer aMesh) throws FlNativeException;

    public  double getGScale() {
        return getGScale(getCPointer());
    }
    
    private native double getGScale(CPointer aMesh) throws FlNativeException;

    public  double getDiameter() {
        return getDiameter(getCPointer());
    }
    
    private native double getDiameter(CPointer aMesh) throws FlNativeException;

    public  int [] getEntityRank(int aLevel) {
        return getEntityRank(getCPointer(), aLevel);
    }
    
    private native int[] getEntityRank(CPointer aMesh, int aLevel) throws FlNativeException;

    public  int getNumEntity(int aLevel) {
        return getNumEntity(getCPointer(), aLevel);
    }
    
    private native int getNumEntity(CPointer aMesh, int aLevel) throws FlNativeException;

    public  int getNumConComp() {
        return getNumConComp(getCPointer());
    }
    
    private native int getNumConComp(CPointer aMesh) throws FlNativeException;

    public void getBndUpDown(int [][] aUpDown) {
        getBndUpDown(getCPointer(), aUpDown);
    }

    private native void getBndUpDown(CPointer aMesh, int [][] aUpDown) throws FlNativeException;

    public void updateBndUpDown(int [][] aUpDown) {
        updateBndUpDown(getCPointer(), aUpDown);
    }

    private native void updateBndUpDown(CPointer aMesh, int [][] aUpDown) throws FlNativeException;

    public  void getVtxCoord(double [][] aVtxCoord) {
        getVtxCoord(getCPointer(), aVtxCoord);
    }
    
    private native void getVtxCoord(CPointer aMesh, double [][] aVtxCoord) throws FlNativeException;

    public  int getNumTypes() {
        return getNumTypes(getCPointer());
    }
    
    private native int getNumTypes(CPointer aMesh) throws FlNativeException;

    public  String[] getTypes() {
        return getTypes(getCPointer());
    }
    
    private native String[] getTypes(CPointer aMesh) throws FlNativeException;

    public  int getNumVertices (int aEntryIdx){
        return getNumVertices(getCPointer(), aEntryIdx);
    }
    
    private native int getNumVertices(CPointer aMesh, int aEntryIdx) throws FlNativeException;

    public  int getNumNodes (int aEntryIdx){
        return getNumNodes(getCPointer(), aEntryIdx);
    }
    
    private native int getNumNodes(CPointer aMesh, int aEntryIdx) throws FlNativeException;

    public  int getEDim(int aEntryIdx) {
        return getEDim(getCPointer(), aEntryIdx);
    }
    
    private native int getEDim(CPointer aMesh, int aEntryIdx) throws FlNativeException;

    public  int getNumMeshVtx() {
        return getNumMeshVtx(getCPointer());
    }
    
    private native int getNumMeshVtx (CPointer aMesh) throws FlNativeException;

    /**
     * This overload maps to the separately named native getNumMeshVtxSel, while getNumElem
     * overloads share one native name.
     */
    public  int getNumMeshVtx(int aSdim, int[] aSel) {
        return getNumMeshVtxSel(getCPointer(),aSdim,aSel);
    }

    private native int getNumMeshVtxSel (CPointer aMesh, int aSdim, int[] aSel);

    public  int getNumElem(int aTypeIdx) {
        return getNumElem(getCPointer(), aTypeIdx);
    }
    
    private native int getNumElem(CPointer aMesh, int aTypeIdx) throws FlNativeException;

    public  int getNumElem(int aTypeIdx, int[] aSel) {
        return getNumElem(getCPointer(), aTypeIdx, aSel);
    }
    
    private native int getNumElem(CPointer aMesh, int aTypeIdx, int[] aSel) throws FlNativeException;

    public  int getNumEntityType(int aTypeIdx) {
        return getNumEntityType(getCPointer(), aTypeIdx);
    }
    
    private native int getNumEntityType(CPointer aMesh, int aTypeIdx) throws FlNativeException;

    public void getBounds(double [] aBounds) {
        getBounds(getCPointer(), aBounds);
    }

    private native void getBounds(CPointer aMesh, double [] aBounds) throws FlNativeException;

    public void getGeomEntities(int [] aKey, int aFlag) {
        getGeomEntities(getCPointer(), aKey, aFlag);
    }

    private native void getGeomEntities(CPointer aMesh, int [] aKey, int aFlag) throws FlNativeException;

    public int[][] adj(int [][] aPair) {
        return adj(getCPointer(), aPair);
    }

    private native int[][] adj(CPointer aMesh, int [][] aPair) throws FlNativeException;

    public void adjSparse(int [][] aPair, Prop aInfo) {
        adjSparse(getCPointer(), aPair, aInfo.getCPointer());
    }

    private native void adjSparse(CPointer aMesh, int [][] aPair, CPointer aInfo) throws FlNativeException;

    public  boolean isSimplexElem(int aTypeIdx) {
        return isSimplexElem(getCPointer(), aTypeIdx);
    }
    
    private native boolean isSimplexElem(CPointer aMesh, int aTypeIdx) throws FlNativeException;

    public  boolean isBlockElem(int aTypeIdx) {
        return isBlockElem(getCPointer(), aTypeIdx);
    }
    
    private native boolean isBlockElem(CPointer aMesh, int aTypeIdx) throws FlNativeException;

    public  boolean isPrismElem(int aTypeIdx) {
        return isPrismElem(getCPointer(), aTypeIdx);
    }
    
    private native boolean isPrismElem(CPointer aMesh, int aTypeIdx) throws FlNativeException;

    public  int getElemOrder(int aTypeIdx) {
        return getElemOrder(getCPointer(), aTypeIdx);
    }
    
    private native int getElemOrder(CPointer aMesh, int aTypeIdx) throws FlNativeException;

    public  void getCopyMapping(GeomMesh aGeomMesh, Prop aCri, Prop aInfo) {
        getCopyMapping(getCPointer(), aGeomMesh.getCPointer(), aCri.getCPointer(), aInfo.getCPointer());
    }
    
    private native void getCopyMapping(CPointer aMesh, CPointer aGeomMesh, CPointer aCri, CPointer aInfo);

    public  boolean isCoupledTo(GeomMesh aGeomMesh) {
        return isCoupledTo(getCPointer(), aGeomMesh.getCPointer());
    }
    
    private native boolean isCoupledTo(CPointer aMesh, CPointer aGeomMesh);

    public  void checkAgainstGeom(GeomMesh aGeomMesh, boolean aExtra) {
        checkAgainstGeom(getCPointer(), aGeomMesh.getCPointer(), aExtra);
    }
    
    private native void checkAgainstGeom(CPointer aMesh, CPointer aGeomMesh, boolean aExtra) throws FlNativeException;

    public  void checkCompleteMeshCtrl(Geom aGeom) {
        checkCompleteMeshCtrl(getCPointer(), aGeom.getCPointer());
    }
    
    private native void checkCompleteMeshCtrl (CPointer aMesh, CPointer aGeom) throws FlNativeException;

    /*--------------------------------------------------------------------------
      --------------------------------------------------------------------c h e c k
      -------------------------------------------------------------------------*/
    /**
     * Checks if the mesh is valid. Throws an exception if not.
     */
    public  void checkValidMesh() {
        checkValidMesh(getCPointer());
    }
    
    private native void checkValidMesh (CPointer aMesh) throws FlNativeException;
    
    // A null argument is passed on as the null pointer.
    public void checkValid(GeomMesh aCheckTwo) {
        // A null aCheckTwo becomes CPointer.getNullCPointer(), so the native side always receives
        // a CPointer object.
        checkValid(getCPointer(),(aCheckTwo != null? aCheckTwo.getCPointer():CPointer.getNullCPointer()));
    }
    
    private native void checkValid(CPointer aMesh,CPointer aCheckTwo) throws FlNativeException;


    /*--------------------------------------------------------------------------
      ----------------------------------------------------------c h e c k I n v e r t e d E l e m
      -------------------------------------------------------------------------*/
    /**
     * Checks for inverted elements in the mesh.
     * 
     * @param aCri Some criteria.
     * @param aInfo Some info.
     */
    public void checkInvertedElem(Prop aCri, Prop aInfo) {
        checkInvertedElem(getCPointer(),aCri.getCPointer(),aInfo.getCPointer());
    }

    private native void checkInvertedElem (CPointer aMesh,CPointer aCri, CPointer aInfo) throws FlNativeException;

    /*--------------------------------------------------------------------------
     --------------------------------------------------------c h e c k I d e n t i c a l M e s h
     -------------------------------------------------------------------------*/
    /**
     * Checks the mesh for identical entries.
     * 
     * @param aCri Some criteria.
     * @param aInfo Some info.
     */
    public void checkIdenticalMesh(Prop aCri, Prop aInfo) {
        checkIdenticalMesh(getCPointer(),aCri.getCPointer(),aInfo.getCPointer());
    }

    private native void checkIdenticalMesh (CPointer aMesh,CPointer aCri, CPointer aInfo) throws FlNativeException;
    
    //---
    // Mark the mesh vertices and elements with their origin indices and save 
    // the current numbers.
    //---
    public void initOriginIndices (int aSdim) {
        initOriginIndices(getCPointer(), aSdim);
    }
    private native void initOriginIndices (CPointer aMesh, int aSdim);
    
    //---
    // Check if origin indices are present.
    //---
    public boolean hasOriginIndices () {
        return hasOriginIndices(getCPointer());
    }
    private native boolean hasOriginIndices (CPointer aMesh);
    
    /**
     * Adds a new mesh to an existing mesh to create a combined mesh.
     * 
     * @param aMesh A mesh to be appended.
     * @param aGeom An associated geom.
     * @param aRunInfo A runner.
     * @param aInfo Any information.
     * @param aInCB A callback.
     */
    public void copy(Mesh aMesh, GeomMesh aGeom, Prop aRunInfo, Prop aInfo,
            FlRunnable aInCB) {
        
        // aMesh, aGeom, aRunInfo and aInfo must all be non-null. Unlike the general copy, nothing
        // here maps null to a pointer.
        Mesh.this.copy(
                aMesh.getCPointer(), 
                aGeom.getCPointer(), 
                aRunInfo.getCPointer(), 
                aInfo.getCPointer(),
                aInCB, 
                FlRunnable.getRunInfoCPtr(aInCB));
    }

    private native void
    copy (CPointer aMesh, CPointer aMesh2, CPointer aRunInfo, CPointer aInfo,
          FlRunnable aInCB, CPointer aInRunCB) throws FlNativeException;

    /**
     * Adds new meshes to an existing mesh to create a combined mesh.
     * 
     * @param aMesh2 An optional mesh.
     * @param aMesh3 A mesh.
     * @param aMesh4 A mesh.
     * @param aGeom An optional geometry.
     * @param aRunInfo A runner.
     * @param aInfo Any information.
     * @param aInCB A callback.
     */
    public void copy(GeomMesh aMesh2, Mesh aMesh3, Mesh aMesh4,
            GeomMesh aGeom,
            Prop aRunInfo, Prop aInfo, FlRunnable aInCB) {
        
        // aMesh2 and aGeom may be null. They then reach the native side as a Java null reference,
        // not as CPointer.getNullCPointer(). aMesh3, aMesh4, aRunInfo and aInfo must be non-null,
        // or getCPointer throws NullPointerException.
        Mesh.this.copyGeneral(
                (aMesh2 == null ?
                 null : 
                    aMesh2.getCPointer()),
                    aMesh3.getCPointer(),
                    aMesh4.getCPointer(),
                    (aGeom == null ?
                            null : 
                               aGeom.getCPointer()),
                               aRunInfo.getCPointer(), 
                               aInfo.getCPointer(),
                               aInCB, 
                               FlRunnable.getRunInfoCPtr(aInCB));
        
    }

    private native void
    copyGeneral (CPointer aMesh2, CPointer aMesh3, CPointer aMesh4,
                 CPointer aGeom, 
                 CPointer aRunInfo, CPointer aInfo, FlRunnable aInCB,
                 CPointer aInRunCB) throws FlNativeException;


    /*--------------------------------------------------------------------------
      -----------------------------------------------------------------g e t S t a t i s t i c s
      -------------------------------------------------------------------------*/
    /**
     * Returns some statistics on an element quality measure.
     * 
     * @param aTypeIdx
     * @param aSel
     * @param aInfo
     * 
     * @return The statistics.
     */
    public double[] getStatistics(int aTypeIdx, int[] aSel, Prop aInfo) {
        // aInfo must be non-null. aSel is passed to the native side as given.
        return getStatistics(getCPointer(), aTypeIdx, aSel, aInfo.getCPointer());
    }
        
    private native double[] getStatistics
        (CPointer aMesh, int aTypeIdx, int[] aSel, CPointer aInfo) throws FlNativeException;

    /*--------------------------------------------------------------------------
      -----------------------------------------------------------------g e t H G r a d M a x
      -------------------------------------------------------------------------*/
    /**
     * Analyzes the gradient of the element size.
     * 
     * @param aGeom The associated geometry mesh.
     * @param aElemType_ The selected element type to analyze (index).
     * @param aSel_ The selection to analyze.
     */
    public double[] getHGradMax(GeomMesh aGeom, int aElemType_, int[] aSel_) {
        // aGeom must be non-null, as its pointer is read unconditionally.
        return getHGradMax(
                getCPointer(), 
                aGeom.getCPointer(), 
                aElemType_, aSel_);
    }

    private native double[] getHGradMax
        (CPointer aMesh, CPointer aGeom, int aElemType_, int[] aSel_) throws FlNativeException;
    
    /*--------------------------------------------------------------------------
      -----------------------------------------------------------------g e t Q u a l D i s t r i b u t i o n
      -------------------------------------------------------------------------*/
    /**
     * Calculates the histogram for a quality measure.
     * 
     * @return An int array with binned data.
     */
    public int[] getQualDistribution(int aNElem, int[] aQual, int aInfo, Prop aIn) {
        return getQualDistribution(getCPointer(), aNElem, aQual, aInfo, aIn.getCPointer());
    }

    private native int[] getQualDistribution
        (CPointer aMesh, int aNElem, int[] aQual, int aInfo, CPointer aIn) 
            throws FlNativeException;

    /*--------------------------------------------------------------------------
      -------------------------------------------------------getControlEntitiesToKeep
      -------------------------------------------------------------------------*/
    /**
     * Gets the control entities to keep.
     * 
     * @param aExtra The geometry.
     * 
     * @return An array of arrays of geometric entities to keep.
     */
    public int[][] getControlEntitiesToKeep(Geom aExtra) {
        return getControlEntitiesToKeep(getCPointer(), aExtra.getCPointer());
    }

    private native int [][]
        getControlEntitiesToKeep (CPointer aMesh, CPointer aGeom)
            throws FlNativeException;

    /*--------------------------------------------------------------------------
      --------------------------------------------------------------g e t V o l u m e
      -------------------------------------------------------------------------*/
/**
 * Get a measure of the total volume of a selection.
 * 
 * @param aSel_ The array receiving the result.
 * @param aType The element type to consider.
 */
    public void getVolume(double[] aSel_, int aType) {
        // The result array goes into the native parameter named theAns, and the element type into
        // the one named aSel_.
        getVolume(getCPointer(), aSel_, aType);
    }

    private native void getVolume(CPointer aMesh,double[] theAns, int aSel_) throws FlNativeException;
    
    
    /*--------------------------------------------------------------------------
      --------------------------------------------------------------c a l c Q u a l
      -------------------------------------------------------------------------*/
    /**
     * Calculates the mesh quality.
     * 
     * @param aQual The array receiving the calculated qualities.
     * @param aTypeIdx The selected element type to analyze.
     * @param aInfo Extra info (properties).
     */
    public void calcQual(double[] aQual, int aTypeIdx, Prop aInfo) {
       calcQual(getCPointer(), aQual, aTypeIdx, aInfo.getCPointer());
    }
    
    private native void calcQual(CPointer aMesh, double[] qual, int aTypeIdx, CPointer aInfo) throws FlNativeException;

    /*--------------------------------------------------------------------------
      -------------------------------------------------------------------s m o o t h
      -------------------------------------------------------------------------*/
/**
 * Optimizes the mesh via smoothing of elements.
 * 
 * @param aRunInfo Some input.
 * @param aInfo Some info.
 * @param aExtra An optional geometry mesh.
 */
    public void smooth(Prop aRunInfo, Prop aInfo, GeomMesh aExtra) {
        // A null aExtra becomes CPointer.getNullCPointer(). aRunInfo and aInfo must be non-null.
        smooth(getCPointer(), aRunInfo.getCPointer(), aInfo.getCPointer(),(aExtra == null? CPointer.getNullCPointer():aExtra.getCPointer()));
    }

    private native void
    smooth(CPointer aMeshClass, CPointer aRunInfo, CPointer aInfo, CPointer aExtra) throws FlNativeException;

    /*--------------------------------------------------------------------------
      ----------------------------------------------------------------------m e r g e
      -------------------------------------------------------------------------*/
    /**
     * Merges the given mesh with this mesh.
     * 
     * @param aMesh The other mesh.
     * @param aInfo Some extra info.
     */
    public void merge(Mesh aMesh, Prop aInfo) {
        merge(getCPointer(), aMesh.getCPointer(), aInfo.getCPointer());
    }

    private native void
    merge(CPointer aMeshClass, CPointer aMesh, CPointer aInfo) throws FlNativeException;

    /*--------------------------------------------------------------------------
      ----------------------------------------------------------------c a n o n i z e
      -------------------------------------------------------------------------*/
/**
 * Canonizes the mesh.
 * 
 * @param aSel_ An optional mesh.
 * 
 * @return A mapping between the old and new numbering.
 */
    public int[][] canonize(Mesh aSel_) {
        // A null aSel_ is passed as a Java null reference, not as the null CPointer that
        // checkValid and smooth use.
        return canonize(getCPointer(), aSel_ == null? null : aSel_.getCPointer());
    }

    private native int[][]
    canonize(CPointer aMeshClass, CPointer aSel_) throws FlNativeException;

    /*--------------------------------------------------------------------------
      -----------------------------------------------------------------------r e n u m b e r E l e m
      -------------------------------------------------------------------------*/
/**
 * Renumbers the elements of the mesh.
 * 
 * @param aInfo_ Some info.
 */
    public void renumberElem(boolean aInfo_) {
        renumberElem(getCPointer(), aInfo_);
    }

    private native void
    renumberElem(CPointer aMeshClass, boolean aInfo_) throws FlNativeException;

    /*--------------------------------------------------------------------------
      -----------------------------------------------------------reparameterizeEdges
      -------------------------------------------------------------------------*/
    /**
     * Reparameterizes the mesh edges.
     */
    public void reparameterizeEdges() {
        reparameterizeEdges(getCPointer());
    }

    private native void reparameterizeEdges(CPointer aMeshClass) throws FlNativeException;

    public boolean needResave() {
        return needResave(getCPointer());
    }

    private native boolean needResave(CPointer aMesh);

    /**
     * Returns the keys of the stored high order shape data.
     */
    public int[] storedHighOrderDataKeys() {
        return storedHighOrderDataKeys(getCPointer());
    }

    private native int[] storedHighOrderDataKeys(CPointer aMesh);

    public int[] meshedEntities(int aSdim, int aFlag) {
        return meshedEntities(getCPointer(), aSdim, aFlag);
    }

    private native int[] meshedEntities(CPointer aMesh, int aSdim, int aFlag) throws FlNativeException;

    /**
     * Makes the current mesh conform to the parameterization of another mesh.
     */
    public void improveParameterization(Mesh aMesh_,Prop aInfo,FlRunnable aCallObj_) {
        // A null aMesh_ becomes the null CPointer, so no reference mesh is needed. aInfo must be
        // non-null.
        improveParameterization(getCPointer(), aMesh_ == null? CPointer.getNullCPointer(): aMesh_.getCPointer(), aInfo.getCPointer(),aCallObj_, FlRunnable.getRunInfoCPtr(aCallObj_));
    }
    private native void improveParameterization(CPointer aMesh_,CPointer aMesh2_,CPointer aInfo_,FlRunnable aCallObj_,CPointer aInRunCB_) throws FlNativeException;


 
/**
 * Partitions the closed edges.
 * 
 * @return The partitions.
 */
    public int[] partitionClosedEdges(int aSdim_) {
        return partitionClosedEdges(getCPointer(), aSdim_);
    }

    private native int [] partitionClosedEdges(CPointer aMeshClass, int aSdim_);

    /*--------------------------------------------------------------------------
      --------------------------------------------------------------------s c a l e
      -------------------------------------------------------------------------*/
    /**
     * Scales the mesh by Sx, Sy, and Sz in x, y and z directions, respectively.
     */
    
      public void scale(double aSx,double aSy,double aSz) {
         scale(getCPointer(), aSx, aSy, aSz);
      }
      
      private native void scale(CPointer aMesh_,double aSx, double aSy, double aSz);


	@Override
	public void initProxy(SerializableProxy aProxy) throws FlNativeException {
		initProxy(getCPointer(), aProxy.getCPointer());
	}
	
	native private void initProxy(CPointer aMesh, CPointer aProxy) 
	throws FlNativeException;

	@Override
	public void updateFromProxy(SerializableProxy aProxy) throws FlNativeException {
		updateFromProxy(getCPointer(), aProxy.getCPointer());
	}
	
	native private void updateFromProxy(CPointer aMesh, CPointer aProxy) 
	throws FlNativeException;
	
 
   /**
    * Generates a render version of the given mesh.
    * 
	* @param aMesh The mesh to render.
	* @param aGeom The associated geometry.
	* @param aOutput The render data.
	* @param aInfo Render information.
	* @param aCallBack Call back interface.
    */
   public void generateRenderDrawGeom(
		   Mesh aMesh,
		   Geom aGeom,
		   int aDomFlags,
		   int aBoundFlags,
		   int aLevel,
		   RenderDrawGeomJNI aOutput,
		   int[][] aCoords,
		   String aInfo,
		   FlRunnable aCallBack) throws FlNativeException{
	   // Works on aMesh's pointer, not on this mesh. This instance's own pointer is never passed,
	   // so one Mesh can call this to render another.
	   generateRenderDrawGeom(
			   aMesh.getCPointer(),
			   aGeom.getCPointer(),
			   aDomFlags, aBoundFlags,aLevel,
			   aOutput.getCPointer(), 
			   aCoords,
			   aInfo, aCallBack,
			   FlRunnable.getRunInfoCPtr(aCallBack));
   }
   private native void generateRenderDrawGeom(
		   CPointer aMesh,
		   CPointer aGeom,
           int aDomFlags,int aBoundFlags,
		   int aLevel,
		   CPointer aOutput, 
		   int[][] aCoords,
		   String aInfo,
		   FlRunnable aCallBack,
		   CPointer aInCBp) throws FlNativeException;
   
   /**
 * Generates render data for a collection of meshes.
 *
 * @param aMeshes - Meshes that should be rendered.
 * @param aGeoms - Geoms that should be rendered.
 * @param aDoDomain - Render flags.
 * @param aSdim - The sdim of this collection.
 * @param aType - The render type.
 * @param aCallBack - Call back interface.
 */
   public static void generateRenderDraw(
		   CPointer[] aMeshes, CPointer[] aGeoms, boolean[] aDoDomain,
		   int aSdim,
		   String aType,FlRunnable aCallBack) {
 
	   // Takes raw CPointer arrays rather than mesh objects. The three arrays go to the native
	   // side unchanged, and any agreement between their lengths is left to the native code.
	   Mesh.generateRenderDraw(aMeshes, aGeoms,aDoDomain, aSdim, aType,aCallBack,FlRunnable.getRunInfoCPtr(aCallBack));
   }

   static native private void generateRenderDraw(
		   CPointer[] aMeshes, CPointer[] aGeoms,boolean[] aDoDomain,
		   int aSdim,
		   String aType,
		   FlRunnable aCallBack,
		   CPointer aInCBp) throws FlNativeException;

   /**
 * Generates the render data of this mesh.
 */
   public void generateRenderDrawGeom(RenderDrawGeomJNI aOutput) throws FlNativeException{
	   // This overload works on this mesh's own pointer, unlike the one taking aMesh.
	   generateRenderDrawGeom(
			   getCPointer(),
			   aOutput.getCPointer()
	   );
   }
   private native void generateRenderDrawGeom(
		   CPointer aMesh,
		   CPointer aOutput) throws FlNativeException;

   /**
 * Fills a render mesh collection.
 *
 * @param aGeometry The optional geometry mesh.
 * @param aParentKeys Entity keys.
 * @param aRenderDraw The rendering data.
 */
   public void getRenderMeshCollection(GeomMesh aGeometry,int[][] aParentKeys,RenderMeshCollectionJNI aRenderDraw)throws FlNativeException{
	   // A null aGeometry is passed as a Java null reference. aRenderDraw must be non-null.
	   getRenderMeshCollection(getCPointer(),aGeometry == null? null: aGeometry.getCPointer(),aParentKeys,aRenderDraw.getCPointer());
   }
   native private void getRenderMeshCollection(
			CPointer aMesh_,
			CPointer aGeometry_,
			int[][] aParentKeys,
			CPointer aRenderDraw_
   	)throws FlNativeException;


   /**
	 * Returns the size in memory (bytes) that this object occupies.
	 * @throws FlNativeException 
	 */
	public long getSizeInMemory() throws FlNativeException {
		return getSizeInMemory(getCPointer());
	}

	native private long getSizeInMemory(CPointer aClassPointer) 
	throws FlNativeException;	
  
   /**
	 * Calculates the mesh check sum. 
	 * 
	 * @return The calculated check sum.
	 * @throws FlNativeException 
	 */
	public long calculateCheckSum() throws FlNativeException {
		long theCheckSum;
		theCheckSum = calculateCheckSum(getCPointer());
		return theCheckSum;
	}
	
	private native long calculateCheckSum(CPointer aMeshClass) 
	throws FlNativeException;

   /**
	 * Retrieves the mesh vertex coordinates.
	 */
	public void getMeshVertex(double[][] aData, int aSdim)  {
		// Unlike setMeshVertex, no null check is made before the native call.
		getMeshVertexBlk(getCPointer(), aData, aSdim);	
	}
	
	private native void getMeshVertexBlk(CPointer aMesh, double[][] aData, int aSdim);
	
	/**
	 * Sets the mesh vertex coordinates.
	 * @throws FlException if the data or one of its rows is null.
	 */
	public void setMeshVertex(double[][] aData, int aSdim) {
		// Null input is rejected in Java with FlException before any native call. An empty array
		// passes both checks and reaches the native side.
		if (aData == null) // null pointer check
			throw (new FlException ("Illegal_input_argument"));

		// no row may be null
		for (double[] ds : aData)
		{
			// Every row is checked before the native call, so a single null row rejects the whole
			// call and nothing is written.
			if (ds == null) // null pointer check
				throw (new FlException ("Illegal_input_argument"));
		}

		setMeshVertexBlk(getCPointer(),aData,aSdim);	
	}
	
	private native void setMeshVertexBlk(CPointer aMesh, double[][] aData, int aSdim);

	
	public void getElem(String aType, int[][] aNode,int aLocalNodes)  {
		getElemBlk(getCPointer(), aType,aNode,aLocalNodes);
		
	}
	private native void getElemBlk(CPointer aMesh,String aType,int[][] aNode, int aLocalNodes);

	public void setElem(String aType, int[][] aNode,int aLocalNodes)  {
		// Same rule as setMeshVertex: the array and each of its rows must be non-null. aType is
		// not checked.
		if (aNode == null)
		throw (new FlException ("Illegal_input_argument"));
		
	for (int[] ds : aNode)
	{
		if (ds == null) // null pointer check
			throw (new FlException ("Illegal_input_argument"));
	}
	// aLocalNodes arrives in the native parameter named aSdim.
	setElemBlk(getCPointer(), aType,aNode,aLocalNodes);
	}
   private native void setElemBlk(CPointer aMesh,String aType,int[][] aNode, int aSdim);

	
   public void getElemEntity(String aType, int[] aEntList,int aLocalNodes) {
	getElemEntityBlk(getCPointer(),aType, aEntList, aLocalNodes);
   }
   private native void getElemEntityBlk(CPointer aMesh,String aType,int[] aEntList, int aLocalNodes);

   public void setElemEntity(String aType, int[] aEntList,int aLocalNodes)  {
   // Only the array itself is checked for null, because it has no rows. aType is passed as given.
   if (aEntList == null)
		   throw (new FlException ("Illegal_input_argument"));
	   setElemEntityBlk(getCPointer(),aType, aEntList, aLocalNodes);
	   }
  private native void setElemEntityBlk(CPointer aMesh,String aType,int[] aEntList, int aLocalNodes);
  
  
  /**
	 * Computes the maximum angle between the faces at an edge element.
	 * @param aEdgElements Edge elements.
	 * @param aDom Domains.
	 * @param aBnd Boundaries.
	 * @param aUseMappedNormal Normal mode flag.
	 * @return Vector of max angles.
	 */
	public double[] edgeMaxFaceAngle(int[] aEdgElements,int[] aDom, int[] aBnd, boolean aUseMappedNormal) {
		// aUseMappedNormal arrives in the native parameter named aUseMappedCombined.
		return edgeMaxFaceAngle(getCPointer(), aEdgElements, aDom,aBnd,aUseMappedNormal);
	}
	
	private native double[] edgeMaxFaceAngle(CPointer aMesh, 
			int[] aEdgElements,int[] aDom, int[] aBnd, boolean aUseMappedCombined) 
		throws FlNativeException;
	public double[] edgeMaxFaceAngle(int[] aEdgElements,int[] aDom, int[] aBnd) {
			// Defaults aUseMappedNormal to true.
			return edgeMaxFaceAngle(aEdgElements,aDom,aBnd,true); 
		}
	
	
  /**
 * Computes the edge tangent at the given vertices.
 * @return The direction vectors of each vertex.
 * */

 public double[][] getEdgTangentAtVtx(int[] aEntIdx, int[] aVtxIdx, int aInfo)
 { 
     return getEdgTangentAtVtx( getCPointer(),aEntIdx,aVtxIdx,aInfo);
 }
 
 private native double[][] getEdgTangentAtVtx(CPointer aMeshClass,int[] aEntIdx,int[] aVtxIdx,int aInfo)
     throws FlNativeException;
 
 
 /**
  * Retrieves the edge parameters.
  */
 
 public double[][] getEdgParam() 
 { 
     return getEdgParam( getCPointer());
 }
 
 private native double[][] getEdgParam(CPointer aMesh)
 	throws FlNativeException;

 /**
  * Builds mesh importing operation.
  */
 
 public void buildMeshImportOperation(Prop aSel_, Prop aInfo_, FlRunnable aCallBack_){
	 // Same callback pairing as enrich. aSel_ and aInfo_ must be non-null.
	 buildMeshImportOperation(getCPointer(), aSel_.getCPointer(), aInfo_.getCPointer(),aCallBack_,FlRunnable.getRunInfoCPtr(aCallBack_));
 }
 private native void buildMeshImportOperation(CPointer aMesh_,CPointer aSel_,CPointer aInfo_,FlRunnable aCallBack_,CPointer aInCBp_) throws FlNativeException;

 /**
	 * Builds the mesh operation.
	 * aGeom_ - optional associated geometry object.
	 * aSel_ - geometry entities.
	 * aInfo_ - operation parameters. 
	 */
	public void buildOperation(GeomMesh aGeom_, 
		    Prop aSel_,
		    Prop aInfo_,
	        FlRunnable aCallBack_){
		 			// A null aGeom_ becomes the null CPointer, so a mesh can be built without
		 			// geometry. aSel_ and aInfo_ must be non-null. The native method is named
		 			// buildMeshOperation, not buildOperation.
		 			buildMeshOperation(
					getCPointer(), 
					(aGeom_ == null ? 
							CPointer.getNullCPointer(): 
							aGeom_.getCPointer()),
					aSel_.getCPointer(), 
					aInfo_.getCPointer(),
					aCallBack_,
					FlRunnable.getRunInfoCPtr(aCallBack_));
	 }
	private native void buildMeshOperation(
		CPointer aHObject_,
		CPointer aGeom_,
		CPointer aSel_,
		CPointer aInfo_,
		FlRunnable aCallBack_, 
		CPointer aInCBp_);

	/**
	 * Gets the mesh operation defaults. 
	 * aGeom_ - optional associated geometry object.
	 * aSel_ - geometry entities.
	 * aInfo_ - operation parameters.
	 */

	 public void getOperationDefaults(
			 GeomMesh aGeom_,
		     Prop aSel_,
		     Prop aInfo_){
		 			// Same null handling as buildOperation, so defaults can be queried without a
		 			// geometry.
		 			getOperationDefaults(
					getCPointer(), 
					(aGeom_ == null ? 
							CPointer.getNullCPointer(): 
							aGeom_.getCPointer()),
					aSel_.getCPointer(), 
					aInfo_.getCPointer());
	 }
	private native void getOperationDefaults(
			CPointer aHObject_,
			CPointer aGeom_,
			CPointer aSel_,
			CPointer aInfo_);
	
	/**
	 * Returns true if not all domains have been meshed.
	 */
	
	public boolean hasUnmeshedDomains(){
		return hasUnmeshedDomains(getCPointer());
	}
	private native boolean hasUnmeshedDomains(CPointer aMesh)throws FlNativeException;
	 
	/**
	 * Returns the indices of the unmeshed domains.
	 */
	
	public int[] getUnmeshedDomains(){
		return getUnmeshedDomains(getCPointer());
	}
	private native int[] getUnmeshedDomains(CPointer aMesh)throws FlNativeException;
	
	
	/**
	 * Classifies linear entities.
	 * @param aDim Entity dimension to classify.
	 * @param aEntIdx Entities to be classified.
	 * @param aInfo_ Additional information.
	 */
	public void classifyLinearEntities(int aDim,int[] aEntIdx,Prop aInfo_){
		classifyLinearEntities(getCPointer(), aDim, aEntIdx, aInfo_.getCPointer());
	}
	
	private native void classifyLinearEntities(CPointer aMesh, int aDim,int[] aEntIdx,CPointer aInfo)
	throws FlNativeException;

	
	/**
	 * Calculates curvature properties.
	 * 
	 * @param aEdgIdx
	 * @param aEdgVtx
	 * @param aUseParametrization
	 * @param aOutputFlag The output values.
	 */
	public void getCurvatureProperties(int aEdgIdx, int aEdgVtx,boolean aUseParametrization,Prop aOutputFlag){
		getCurvatureProperties(getCPointer(), aEdgIdx, aEdgVtx,aUseParametrization, aOutputFlag.getCPointer());
	}
	
	private native void getCurvatureProperties(CPointer aMesh,int aEdgIdx, int aEdgVtx, boolean aUseParametrization, CPointer aOutputFlag)
	throws FlNativeException;
	
    /**
	 * Checks selection geom entity indices.
	 * 
	 * @param aSelections Pointers to the selections.
	 * @param aZeroAllowed If true then indices of 0 are considered valid.
	 * @return Found invalid selections.
	 */
	public int[] checkSelections(CPointer[] aSelections,boolean aZeroAllowed){
		// The selections are passed as raw CPointer values, with no owning objects.
		return checkSelections(this.getCPointer(), aSelections,aZeroAllowed);
	}
	
	private native int[] checkSelections(CPointer aMesh,CPointer[] aSelections,boolean aZeroAllowed)throws FlNativeException;
	
	
	/**
	 * Removes all unreferenced vtx.
	 */
	public void removeUnusedMeshVtx(){
		removeUnusedMeshVtx(getCPointer());
	}
	
	private native void removeUnusedMeshVtx(CPointer aMesh);

	/**
	 * Will remove high order information and replace the use of high order elements with linear elements.
	 */
	public void makeLinear(){
		makeLinear(getCPointer());
	}
	
	private native void makeLinear(CPointer aMesh);
	
	/**
	 * Will convert the mesh to a 3D mesh.
	 */
	
	public void convertTo3D() {
		convertTo3D(getCPointer());
	}
	
	private native void convertTo3D(CPointer aMesh);

	
	/**
	 * Validates the raw mesh data.
	 */
	public void rawMeshDataValidation() {
		rawMeshDataValidation(getCPointer());
	}

	private native void rawMeshDataValidation(CPointer aMeshPtr);

	/**
	 * Returns the mean element size.
	 */
	public double getMeanElemSize(int[][] aMesh){
		return getMeanElemSize(getCPointer(), aMesh);
	}
	
	private native double getMeanElemSize(CPointer aMesh,int[][] aCurve);

	/**
	 * Finds the closest mesh vertex.
	 * 
	 * @param aEntType
	 * @param aInfo The settings.
	 */
	public void findClosestMeshVertex(long aEntType,Prop aInfo){
		findClosestMeshVertex(getCPointer(), aEntType, aInfo.getCPointer());
	}
	private native void findClosestMeshVertex(CPointer aMesh,long aEntType,CPointer aInfo);

	/**
	 * Gets edges from midpoint coordinates.
	 */	
	public double[][] getEdgesFromMidpointCoord(double[][] aEndPnts, long aInfo){
		return getEdgesFromMidpointCoord(getCPointer(),aEndPnts,aInfo);
	}
	private native double[][] getEdgesFromMidpointCoord(CPointer aMesh, double[][] aEndPnts, long aInfo);

	
	/**
	 * Updates an edge vertex specification.
	 */
	public double[][] updateEdgeVertexSpec(double[][] aVertices, int[][] aInfo, String aGlobal){
		return updateEdgeVertexSpec(getCPointer(), aVertices, aInfo,aGlobal);
	}
	private native double[][] updateEdgeVertexSpec(CPointer aMesh, double[][] aVertices, int[][] aInfo ,String aGlobal);

	/**
	 * Checks if coordinates are close to a selectable vertex.
	 */
	public int[] isCoordCloseToSelectableVertex(double[][]aEntIdx ,long aCoord){
		return isCoordCloseToSelectableVertex(getCPointer(),aEntIdx,aCoord);
	}
	private native int[] isCoordCloseToSelectableVertex(CPointer aMeshClass,double[][]aEntIdx ,long aCoord);

	/**
	 * Calculates the workplane specifications.
	 * @param aEntIdx
	 */
	public double[][] getEntityWorkPlaneSpecifications(int aEntIdx){
		return getEntityWorkPlaneSpecifications(getCPointer(), aEntIdx);
	}
	private native double[][] getEntityWorkPlaneSpecifications(CPointer aClassPtr,int aEntIdx);

	
	/**
	 * Calculates a projected box.
	 */
	public float[] calcProjectedBox(double[] aProjectionEdges,double[]aPrincipalCurvDir,double[]aCurvF){
		return calcProjectedBox(getCPointer(),aProjectionEdges,aPrincipalCurvDir,aCurvF);
	}
	
	private native float[] calcProjectedBox(CPointer aMesh,double[] aProjectionEdges,double[]aPrincipalCurvDir,double[]aCurvF);

	/**
	 * Transforms the mesh.
	 */
	public void transform(double[] aPos_,double[] aU_,double[] aV_,double aScale_,
		double[] aU,double[] aV,double[] aW){
		transform(getCPointer(), aPos_, aU_, aV_, aScale_, aU, aV, aW);	
	}
	
	private native void transform(CPointer aMeshClass,double[] aPos_,double[] aU_,double[] aV_,double aScale_,
			double[] aU,double[] aV,double[] aW);

	
	/**
	 * Extracts entities into the given mesh.
	 * 
	 * @param aMesh The target mesh.
	 * @param aGeom The optional geometry.
	 * @param aSels Selections.
	 */
	public void extractEntities(Mesh aMesh,Geom aGeom,int[][] aSels){
		// A null aGeom becomes the null CPointer. aMesh is the target and must be non-null.
		extractEntities(getCPointer(), aMesh.getCPointer(), aGeom != null? aGeom.getCPointer():CPointer.getNullCPointer(), aSels);
	}
	private native void extractEntities(CPointer aMesh,CPointer aMesh1,CPointer aGeom, int[][] aSels);
	
	/**
	 * Adds unmeshed domains.
	 * @param aDomIdx The unmeshed domains.
	 */
	
	public void addUnmeshedDomains(int[] aDomIdx,Geom aGeom){
		// aGeom must be non-null here; unlike extractEntities, there is no null mapping.
		addUnmeshedDomains(getCPointer(), aDomIdx, aGeom.getCPointer());
	}
	
	private native void addUnmeshedDomains(CPointer aMesh,int[] aDomIdx,CPointer aGeom);
	
	/**
	 * Resets the origin indices.
	 * @param aSdim
	 * @param aGeomIdx
	 */
	public void resetOriginIndices(int aSdim,int aGeomIdx){
		resetOriginIndices(getCPointer(), aSdim, aGeomIdx);
	}

	private native void resetOriginIndices(CPointer aMesh,int aSdim,int aGeomIdx);
 
	/**
	 * Updates the origin indices.
	 * @param aTopMesh The other mesh.
	 */
	public void updateOriginIndices(int aVtxIdx,int aSdim,int[]aIdx,Mesh aTopMesh){
		// aTopMesh must be non-null, as its pointer is read unconditionally.
		updateOriginIndices(getCPointer(), aVtxIdx, aSdim, aIdx, aTopMesh.getCPointer());
	}
	
	private native void updateOriginIndices(CPointer aMesh,int aVtxIdx,int aSdim,int[]aIdx,CPointer aTopMesh);
	
	/**
	 * Returns the entities generated by an operation.
	 */
	public int[] getEntitiesGeneratedByOperation(int aSdim,int aEntIdx){
		return getEntitiesGeneratedByOperation(getCPointer(),aSdim,aEntIdx);
	}
	
	private native int[] getEntitiesGeneratedByOperation(CPointer aMesh,int aSdim,int aEntIdx);

	public void analyze(Geom aGeom, Prop aSel, Prop aInfo, FlRunnable aCallBack) {
		// A null aGeom is passed as a Java null reference. aSel and aInfo must be non-null.
		analyze(getCPointer(), aGeom != null ? aGeom.getCPointer() : null, aSel.getCPointer(), aInfo.getCPointer(),
				aCallBack, FlRunnable.getRunInfoCPtr(aCallBack));
	}

	private native void analyze(CPointer aMesh, CPointer aGeom, CPointer aSel, CPointer aInfo, FlRunnable aCallBack,
			CPointer aInCBp);

	public double[][] edgeProject(int aElemType,double[][] aCoord){
		return edgeProject(getCPointer(),aElemType,aCoord);
	}

	private native double[][] edgeProject(CPointer aMesh,int aElemType,double[][] aCoord);
	
	public double[][] project(int aDim,int[] aIdx,double[][] aCoord){
		return project(getCPointer(),aDim,aIdx,aCoord);
	}
	
	private native double[][] project(CPointer aMesh,int aDim,int[] aIdx,double[][] aCoord);

	  /**
	 * The edge derivatives at a local coordinate along a set of selected edge elements. 
	 * @param aEdgElements The edge elements.
	 * @param aLocalCoord The local coord along the edge element.
	 * @param aDerivOrder The number of derivatives to take.
	 * @param aVal Receives the derivative results.
	 */
    public void edgeDeriv(int[] aEdgElements,double[]aLocalCoord,int aDerivOrder,double[][][] aVal) {
		edgeDeriv(getCPointer(), aEdgElements, aLocalCoord,  aDerivOrder,aVal);
	}

    private native void edgeDeriv(
    		CPointer aMesh, 
    		int[] aEdgElements,
    		double[]aLocalCoord,
    		int aDerivOrder,
    		double[][][] aVal);
    
  }
