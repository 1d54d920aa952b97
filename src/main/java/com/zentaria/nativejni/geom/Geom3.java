/*
 * Wraps a native volume geometry: each Java method passes this object's pointer from getCPointer,
 * and the pointers of any Geom, Manifold or Prop arguments, to a private, protected or static
 * native method of the same name. Objects get their native content in one of two ways. Either a
 * constructor calls a native create function at once, or a static factory makes an empty Geom3
 * with the no-argument constructor and then lets a static native overload fill it through its
 * pointer. Most getters just return the arrays the native side builds, while the partitioning
 * methods reshape data: partitionFaces flattens nested face parts into one pointer array plus
 * per-group counts, and the two createPartitioningObjects methods cut a flat native result back
 * into rows using counts the native call writes. FlNativeException is unchecked, since most public
 * wrappers call throwing natives without declaring it.
 */
package com.zentaria.nativejni.geom;

import com.zentaria.nativejni.CPointer;
import com.zentaria.nativejni.FlNativeException;
import com.zentaria.nativejni.FlNativeSerializable;
import com.zentaria.nativejni.server.FlRunnable;
import com.zentaria.nativejni.util.Prop;

/**
 * The class for storing volume geometry.
 */
public class Geom3 extends Geom {

    /**
     * The three plain create natives are called from the constructors with this object's own
     * pointer. The existsOK value is forwarded unchanged from the caller.
     */
    private native void createGeom3(CPointer geom3,int existsOK) throws FlNativeException;
    private native void createAssembly3(CPointer geom3,int existsOK) throws FlNativeException;
    private native void createVirtual(CPointer geom3,int existsOK) throws FlNativeException;
    /**
     * Takes edge manifolds as well as vertex and face manifolds, so the native side receives three
     * manifold pointer arrays, each converted by getCPointers.
     */
    private native void createGeom3Part55(CPointer geom3,int existsOK,boolean trustworthySolidCoords,double vtxVtxCoord[][],int vtxVtxLabel[][],double vtxFacCoord[][],int vtxFacLabel[][],double edgFacCoord[][],int edgFacLabel[][],double facFacCoord[][],int facFacLabel[][],double edgVtxCoord[][],int edgVtxLabel[][], CPointer vtxManifold[],CPointer edgManifold[],CPointer facManifold[],CPointer prop) throws FlNativeException;
    /**
     * Same parameter list as the Part55 form except that the edge manifold array is absent.
     */
    private native void createGeom3Part32(CPointer geom3,int existsOK,boolean trustworthySolidCoords,double vtxVtxCoord[][],int vtxVtxLabel[][],double vtxFacCoord[][],int vtxFacLabel[][],double edgFacCoord[][],int edgFacLabel[][],double facFacCoord[][],int facFacLabel[][],double edgVtxCoord[][],int edgVtxLabel[][], CPointer vtxManifold[],CPointer facManifold[],CPointer prop) throws FlNativeException;
    /**
     * Shaped differently from the other two part creators. Vertex labels are one-dimensional,
     * there are no vertex-face or face-face coordinates, face-edge labels are added, and two
     * trailing doubles, spaceDim and blend, come last.
     */
    private native void createGeom3Part31(CPointer geom3,int existsOK,boolean trustworthySolidCoords,double vtxVtxCoord[][],int vtxVtxLabel[],int vtxFacLabel[][],double edgFacCoord[][],int edgFacLabel[][],int facFacLabel[][],int facEdgLabel[][],int edgVtxLabel[][], CPointer vtxManifold[],CPointer facManifold[],double spaceDim,double blend) throws FlNativeException;
    /** Constructs an empty Geom3 */
    public Geom3(){}
    /** Creates a new native Geom3 instance. */
    @Override
    protected FlNativeSerializable newInstance() {
        // Uses the int constructor with -1, so the returned instance already has its native Geom3
        // created, unlike one made by the empty no-argument constructor.
        return new Geom3(-1);
    }
    /** Returns the space dimension, 3. */
    @Override
    public int getSDim(){
        // A constant; no native call is made for it.
        return 3;
    }

    /**
     * Static equivalent of the Part31 constructor. It first builds the object with the no-argument
     * constructor, which calls no create native, and then fills it through its pointer.
     */
    public static Geom3 createNative(int existsOK,boolean trustworthySolidCoords,double vtxVtxCoord[][],int vtxVtxLabel[],int vtxFacLabel[][],
                  double edgFacCoord[][],int edgFacLabel[][],int facFacLabel[][],int facEdgLabel[][],
                  int edgVtxLabel[][], Manifold ManifoldsA[],Manifold ManifoldsB[]){
        Geom3 g = new Geom3();
        g.createGeom3Part31(g.getCPointer(),existsOK,trustworthySolidCoords,vtxVtxCoord,vtxVtxLabel,vtxFacLabel,edgFacCoord,edgFacLabel,
                          facFacLabel,facEdgLabel,edgVtxLabel,getCPointers(ManifoldsA),getCPointers(ManifoldsB),0,0);
        return g;
    }
    /** Constructs an empty Geom3. */
    public Geom3(int existsOk) {
        createGeom3(getCPointer(),existsOk);
    }
    /** Constructs an empty Geom3, assembly or virtual geometry. */
    public Geom3(int existsOk, boolean consistent, boolean virtual) {

        // virtual is tested before consistent, so it takes priority: virtual=true with
        // consistent=false still creates a virtual geometry. Only when virtual is false does
        // consistent choose between an assembly (false) and an ordinary Geom3 (true).
        if(virtual) {
            createVirtual(getCPointer(),existsOk);
        } else if(!consistent) {
            createAssembly3(getCPointer(),existsOk);
        } else {
            createGeom3(getCPointer(),existsOk);
        }
    }

    /**
     * Constructs a Geom3 from vertex, edge and face data.
     */
    public Geom3(int exists, boolean trustworthySolidCoords, double vtxVtxCoord[][],int vtxVtxLabel[][],
                  double vtxFacCoord[][],int vtxFacLabel[][],double edgFacCoord[][],int edgFacLabel[][],
                  double facFacCoord[][],int facFacLabel[][],double edgVtxCoord[][],int edgVtxLabel[][],
                  Manifold vtxManifold[],Manifold edgManifold[],Manifold facManifold[],Prop prop) {
        // Arguments are evaluated left to right, so the manifold arrays are converted before prop
        // is touched. A null prop then fails with a NullPointerException on prop.getCPointer()
        // before the native method runs.
        createGeom3Part55(getCPointer(),exists,trustworthySolidCoords,vtxVtxCoord,vtxVtxLabel,vtxFacCoord,vtxFacLabel,
                          edgFacCoord,edgFacLabel,facFacCoord,facFacLabel,edgVtxCoord,edgVtxLabel,
                          getCPointers(vtxManifold),getCPointers(edgManifold),getCPointers(facManifold),prop.getCPointer());
    }
    /**
     * Constructs a Geom3 from vertex, edge and face data.
     */
    public Geom3(int exists,boolean trustworthySolidCoords,double vtxVtxCoord[][],int vtxVtxLabel[][],
                  double vtxFacCoord[][],int vtxFacLabel[][],double edgFacCoord[][],int edgFacLabel[][],
                  double facFacCoord[][],int facFacLabel[][],double edgVtxCoord[][],int edgVtxLabel[][],
                  Manifold vtxManifold[],Manifold facManifold[],Prop prop) {
        // Has the same data shape as the Part55 constructor but no edge manifolds, so only the
        // vertex and face manifold arrays are converted.
        createGeom3Part32(getCPointer(),exists,trustworthySolidCoords,vtxVtxCoord,vtxVtxLabel,vtxFacCoord,vtxFacLabel,
                          edgFacCoord,edgFacLabel,facFacCoord,facFacLabel,edgVtxCoord,edgVtxLabel,
                          getCPointers(vtxManifold),getCPointers(facManifold),prop.getCPointer());
    }
    /**
     * Constructs a Geom3 from vertex, edge and face data.
     */
    public Geom3(int exists, boolean trustworthySolidCoords, double vtxVtxCoord[][],int vtxVtxLabel[],int vtxFacLabel[][],
                 double edgFacCoord[][],int edgFacLabel[][],int facFacLabel[][],int facEdgLabel[][],int edgVtxLabel[][],
                 Manifold vtxManifold[],Manifold facManifold[]) {
        // Passes 0 for both spaceDim and blend, exactly as createNative does.
        createGeom3Part31(getCPointer(),exists,trustworthySolidCoords,vtxVtxCoord,vtxVtxLabel,vtxFacLabel,edgFacCoord,edgFacLabel,facFacLabel,facEdgLabel,edgVtxLabel,getCPointers(vtxManifold),getCPointers(facManifold),0,0);
    }

    // Functions of general use.
    public static Geom3 createNativeBlock (int createAssoc,String workpath,double l,double w,double h) {
        // Pattern shared by the block, sphere, torus, cone2, sweep and interpolation-curve
        // factories. An empty object from the no-argument constructor is filled by a static native
        // overload that takes its pointer first. The Java and native overloads differ only by that
        // leading CPointer parameter.
        Geom3 b = new Geom3();
        Geom3.createNativeBlock(b.getCPointer(),createAssoc,workpath,l,w,h);
        return b;
    }
    private static native void createNativeBlock (CPointer g,int createAssoc,String workpath,double l,double w,double h) throws FlNativeException;

    public static Geom3 createNativeSphere(int createAssoc,String workpath){
        Geom3 s = new Geom3();
        Geom3.createNativeSphere(s.getCPointer(),createAssoc,workpath);
        return s;
    }

    private static native void createNativeSphere(CPointer g,int createAssoc,String workpath) throws FlNativeException;

    public static Geom3 createNativeTorus(int createAssoc,String workpath,double d,double r1,double r2){
        Geom3 t = new Geom3();
        Geom3.createNativeTorus(t.getCPointer(),createAssoc,workpath,d,r1,r2);
        return t;
    }
    private static native void createNativeTorus(CPointer g,int createAssoc,String workpath,double d,double r1,double r2) throws FlNativeException;

    /**
     * Unlike the static factories, this instance method fills this existing object. The geometry r
     * is passed only by its native pointer.
     */
    public void createNativeCone (int createAssoc,String workpath,Geom r,double h,
                                  double tanAngle){
        createNativeCone(getCPointer(),createAssoc,workpath,r.getCPointer(),h,tanAngle);
    }
    private native void createNativeCone (CPointer g,int createAssoc,String workpath,CPointer r,double h,double tanAngle) throws FlNativeException;

    public static Geom3 createNativeCone2 (int createAssoc,double r1,double r2,double h)
    {
        Geom3 c = new Geom3();
        Geom3.createNativeCone2(c.getCPointer(),createAssoc,r1,r2,h);
        return c;
    }

    private static native void createNativeCone2 (CPointer g,int createAssoc,double r1,double r2,double h) throws FlNativeException;

    public void createNativeHelix (Prop prop) {
        // Also fills this existing object rather than returning a new one; all shape settings
        // travel in the prop pointer.
        createNativeHelix(getCPointer(),prop.getCPointer());
    }
    private native void createNativeHelix (CPointer g,CPointer prop) throws FlNativeException;
    public void initVirtual(Geom3 p)
    {
       // Pointer order is this object first and p second, matching g1 and g2 in the native
       // signature.
       initVirtual(getCPointer(),p.getCPointer());
    }
    private native void initVirtual(CPointer g1,CPointer g2) throws FlNativeException;
    public double[] extractEdges(Geom3[] parent,int[][] parentTag,double size,boolean tag)
    {
       // The parent geometries go over as a pointer array alongside the parentTag matrix. The
       // native result array is returned as is.
       return  this.extractEdges(getCPointer(),getCPointers(parent),parentTag,size,tag);
    }
    private native double[] extractEdges(CPointer vpart,CPointer[] p,int[][] tag,double size,boolean b) throws FlNativeException;
    public static Geom3 createNativeSweep(Geom3 profile,Geom3[] domains,Prop prop,Prop profileMeshProp)
    {
        Geom3 s = new Geom3();
        // Five pointers are passed: the new result, the profile, the domain array and both
        // property sets. A null profile, prop or profileMeshProp fails with a NullPointerException
        // before the native call.
        Geom3.createNativeSweep(s.getCPointer(),profile.getCPointer(),getCPointers(domains),prop.getCPointer(),profileMeshProp.getCPointer());
        return s;
    }
    private static native void createNativeSweep(CPointer sweepPart,CPointer profile,CPointer[] domainsSurface,CPointer prop,CPointer profileMeshProp) throws FlNativeException;
    public static Geom3 createInterpolationCurve(Prop prop) {
        Geom3 g = new Geom3();
        Geom3.createInterpolationCurve(g.getCPointer(),prop.getCPointer());
        return g;
    }

    private static native void createInterpolationCurve(CPointer g,CPointer prop) throws FlNativeException;

    public int getNumFac() {
        // From here the getters are thin wrappers. Each passes this object's pointer, plus an
        // index where one is given, and returns the native result without copying or checking it.
        return getNumFac(getCPointer());
    }
    private native int getNumFac(CPointer g)
            throws FlNativeException;

    public double[][] getVtxFacPar() {
        return getVtxFacPar(getCPointer());
    }
    private native double[][] getVtxFacPar(CPointer g)
            throws FlNativeException;

    public double[] getVtxCoord(int iVtx) {
        return getVtxCoord(getCPointer(),iVtx);
    }
    private native double[] getVtxCoord(CPointer g,int iVtx)
            throws FlNativeException;

    public int[] getEdgDom() {
        return getEdgDom(getCPointer());
    }
    private native int[] getEdgDom(CPointer g)
            throws FlNativeException;

    public int[][] getFacInt() {
        return getFacInt(getCPointer());
    }
    private native int[][] getFacInt(CPointer g)
            throws FlNativeException;

    public double[][] getFacDbl() {
        return getFacDbl(getCPointer());
    }
    private native double[][] getFacDbl(CPointer g)
            throws FlNativeException;

    public int[][] getParVtxInt() {
        return getParVtxInt(getCPointer());
    }
    private native int[][] getParVtxInt(CPointer g)
            throws FlNativeException;

    public double[][] getParVtxDbl() {
       return getParVtxDbl(getCPointer());
    }
    private native double[][] getParVtxDbl(CPointer g)
            throws FlNativeException;

    public int[][] getParEdgInt() {
        return getParEdgInt(getCPointer());
    }
    private native int[][] getParEdgInt(CPointer g)
            throws FlNativeException;

    public double[][] getParEdgDbl() {
        return getParEdgDbl(getCPointer());
    }
    private native double[][] getParEdgDbl(CPointer g)
            throws FlNativeException;

    public double[][] getFacParBox(int iFac) {
        return getFacParBox(getCPointer(),iFac);
    }
    private native double[][] getFacParBox(CPointer g,int iFac)
            throws FlNativeException;

    public double[][] getEdgFacPar() {
        return getEdgFacPar(getCPointer());
    }
    private native double[][] getEdgFacPar(CPointer g)
            throws FlNativeException;

    public void getCadSelectionData(String str, Prop constants) {
        // The Java method returns nothing, so any output of this call can only be left by the
        // native side in the objects it was given.
        getCadSelectionData(getCPointer(),str,constants.getCPointer());
    }
    private native void getCadSelectionData(CPointer g,String str, CPointer constants)
            throws FlNativeException;
    public void transform(double[] grobKoor, double[] finKoor,double tol,double[][] p) throws FlNativeException
    {
      // One of the few wrappers that declares FlNativeException. The arrays and tolerance are
      // forwarded unchanged, in the same order.
      transform(getCPointer(),grobKoor,finKoor,tol,p);
    }
    private native void transform(CPointer g, double[] grobKoor, double[] finKoor,double tol, double[][] p)
        throws FlNativeException;
    public void extrude(Geom3 result,Prop prop) throws FlNativeException {
        // Only result's pointer and prop's pointer are passed explicitly. Because this is an
        // instance native method, JNI also hands the native side this object itself.
        extrude(result.getCPointer(),prop.getCPointer());
    }
    private native void extrude(CPointer h,CPointer p)
            throws FlNativeException;
    public static Geom3 extrudeEntities(Geom3 entities, Prop prop) {
        Geom3 e = new Geom3();
        // Static counterpart of extrude: it returns a fresh object filled from the entities
        // geometry, instead of writing into a caller-supplied result.
        Geom3.extrudeEntities(e.getCPointer(),entities.getCPointer(),prop.getCPointer());
        return e;
    }
    private static native void extrudeEntities(CPointer e, CPointer g, CPointer prop) throws FlNativeException;
    public void revolve(Geom3 result,Prop prop,Prop dirtyMap) throws FlNativeException {
        // Like extrude, it passes result's pointer explicitly and relies on the instance native
        // receiving this object. It adds the dirtyMap pointer as a third argument.
        revolve(result.getCPointer(),prop.getCPointer(),dirtyMap.getCPointer());
    }

    public boolean analyzeMergeFacPairs(Prop constants) {
        return analyzeMergeFacPairs(getCPointer(),constants.getCPointer());
    }

    private native boolean analyzeMergeFacPairs(CPointer g,CPointer constants)
            throws FlNativeException;
    private native void revolve(CPointer s,CPointer prop,CPointer dirtyMap)
            throws FlNativeException;
    public static Geom3 revolveEntities(Geom3 entities,Prop prop,Prop dirtyMap) {
        Geom3 e = new Geom3();
        // Same fresh-object pattern as extrudeEntities, with the extra dirtyMap pointer.
        Geom3.revolveEntities(e.getCPointer(),entities.getCPointer(),prop.getCPointer(),dirtyMap.getCPointer());
        return e;
    }
    private static native void revolveEntities(CPointer e, CPointer g, CPointer prop, CPointer dirtyMap) throws FlNativeException;
    public void partitionEdges(int[] iEdg,Prop prop) {
        partitionEdges(getCPointer(),iEdg,prop.getCPointer());
    }
    private native void partitionEdges(CPointer g,int[] iEdg, CPointer prop) throws FlNativeException;
    public static Geom3[] createPartitioningSurfFromFac(Geom[] entityTop, int[][] iFac,
                                                        Geom[] entityTop2, int[][] iFac2, Prop prop) {
        // Both entity arrays are converted to pointer arrays, each paired with its own face-index
        // matrix. The native call returns the Geom3 objects directly instead of filling a pointer.
        return Geom3.createPartitioningSurfFromFac(getCPointers(entityTop), iFac,getCPointers(entityTop2), iFac2,prop.getCPointer());
    }
    private static native Geom3[] createPartitioningSurfFromFac(CPointer[] entityTop, int[][] iFac,
            CPointer[] entityTop2, int[][] iFac2, CPointer prop) throws FlNativeException;
    public static Geom3 createPartitioningRectangle(double[][] size, double[][] meshSize) {
        // Only element 0 of the native array is returned. An empty array would throw
        // ArrayIndexOutOfBoundsException here.
        return Geom3.createPartitioningRect(size, meshSize)[0];
    }
    private static native Geom3[] createPartitioningRect(double[][] size, double[][] meshSize) throws FlNativeException;
    public Geom2 extractCrossSection(Prop prop) {
        Geom2 ret = new Geom2();
        // The result is an empty Geom2 that the native call fills through its pointer. This
        // geometry is passed first as the source.
        this.extractCrossSection(getCPointer(),ret.getCPointer(),prop.getCPointer());
        return ret;
    }
    private native void extractCrossSection(CPointer g,CPointer r,CPointer prop) throws FlNativeException;
    public Geom2 projectTo2D(Prop constants, Prop entities, FlRunnable callback) {
        Geom2 ret = new Geom2();
        // The callback is passed twice: as the Java object and as the run-info pointer obtained
        // from FlRunnable.getRunInfoCPtr.
        this.projectTo2D(getCPointer(),ret.getCPointer() ,constants.getCPointer(), entities.getCPointer(), callback,FlRunnable.getRunInfoCPtr(callback));
        return ret;
    }
    private native void projectTo2D(CPointer geom3, CPointer geom2, CPointer constants, CPointer entities, FlRunnable callback, CPointer callbackCPtr) throws FlNativeException;


    public void getParCurves(Manifold[] m) {
        // Converts the array with Manifold.toPointers rather than the getCPointers helper used
        // elsewhere in this class.
        this.getParCurves(getCPointer(),Manifold.toPointers(m));
    }
    private native void getParCurves(CPointer g,CPointer[] m)
            throws FlNativeException;
    public String[] getParCurveTypes() {
        return getParCurveTypes(getCPointer());
    }
    private native String[] getParCurveTypes(CPointer g)
            throws FlNativeException;

    public void edgeDeriv(int[] iEdg,double[] param,int degree,double[][][] val) {
        // Wraps param as a single row, so param {0.2, 0.7} is sent as {{0.2, 0.7}}. This matches
        // the two-dimensional parameter shape that the faceDeriv native takes directly.
        this.edgeDeriv(getCPointer(),iEdg,new double[][] {param},degree,val);
    }
    public final double[][] faceParallelWorkPlane(int iEdg,String iRel,boolean worldCoord)
    {
       return faceParallelWorkPlane(getCPointer(),iEdg,iRel,worldCoord);
    }
    public final double[][] edgeFaceWorkPlane(int i1, int i2, double cog,boolean worldCoord)
    {
        return edgeFaceWorkPlane(getCPointer(),i1,i2,cog,worldCoord);
    }
    public double[][] getWorkPlaneFromCircularEdge(int iEdg,boolean worldCoord)
    {
       return getWorkPlaneFromCircularEdge(getCPointer(),iEdg,worldCoord);
    }
    public double[][] getWorkPlaneFromPlanarEdge(int iEdg,boolean worldCoord)
    {
       return getWorkPlaneFromPlanarEdge(getCPointer(),iEdg,worldCoord);
    }
    public int[] getEdgeSpannedDimension()
    {
       return getEdgeSpannedDimension(getCPointer());
    }
    public int[] isFaceVirtual()
    {
       return isFaceVirtual(getCPointer());
    }
    public int[] isFaceCylindrical()
    {
       return isFaceCylindrical(getCPointer());
    }
    public int[] isFaceSpherical()
    {
       return isFaceSpherical(getCPointer());
    }
    public void faceDeriv(int[] iFac,double[][] param,int degree,double[][][] val) {
        this.faceDeriv(getCPointer(),iFac,param,degree,val);
    }
    public void faceNormal(int[] iFac,double[][] param,double[][] normals) {
        this.faceNormal(getCPointer(),iFac,param,normals);
    }
    public double[] edgeMaxFaceAngle(int[] iEdg1,int[] iFac1,int[] iFac2,boolean divide)
    {
        return this.edgeMaxFaceAngle(getCPointer(),iEdg1,iFac1,iFac2,divide);
    }
    public double[][] edgeProject(int iEdg,double[][] inPos)
    {
        return this.edgeProject(getCPointer(),iEdg,inPos);
    }
    public double[][] faceProject(int iFac,double[][] inPos,boolean hasMultipleMatches)
    {
        return this.faceProject(getCPointer(),iFac,inPos,hasMultipleMatches);
    }
    public void createGeom3(int existsOk) {
        // Lets an already constructed object, such as one from the no-argument constructor, have
        // its native Geom3 created later.
        createGeom3(getCPointer(),existsOk);
    }
    public void createGeom3Part31(int existsOK,boolean trustworthySolidCoords,double vtxVtxCoord[][],int vtxVtxLabel[],int vtxFacLabel[][],
                  double edgFacCoord[][],int edgFacLabel[][],int facFacLabel[][],int facEdgLabel[][],
                  int edgVtxLabel[][], Manifold ManifoldsA[],Manifold ManifoldsB[],double spaceDim,double blend) {
        // Public form of the Part31 creator that applies caller-chosen spaceDim and blend values
        // to this existing object.
        createGeom3Part31(getCPointer(),existsOK,trustworthySolidCoords,vtxVtxCoord,vtxVtxLabel,vtxFacLabel,edgFacCoord,edgFacLabel,
                          facFacLabel,facEdgLabel,edgVtxLabel,getCPointers(ManifoldsA),getCPointers(ManifoldsB),spaceDim,blend);
    }
    /**
     * Protected rather than private, so subclasses can call these natives directly with any
     * pointer.
     */
    protected native void edgeDeriv(CPointer g,int[] iEdg,double[][] param,int degree,double[][][] val)
            throws FlNativeException;

    protected native double[][] faceParallelWorkPlane(CPointer g,int iEdg,String iRel,boolean worldCoord)
            throws FlNativeException;
    protected native double[][] edgeFaceWorkPlane(CPointer g,int i1, int i2, double cog,boolean worldCoord)
            throws FlNativeException;
    private native double[][] getWorkPlaneFromCircularEdge(CPointer g,int iEdg,boolean worldCoord)
            throws FlNativeException;
    private native double[][] getWorkPlaneFromPlanarEdge(CPointer g,int iEdg,boolean worldCoord)
            throws FlNativeException;
    private native int[] getEdgeSpannedDimension(CPointer g)
            throws FlNativeException;
    private native int[] isFaceVirtual(CPointer g) throws FlNativeException;
    private native int[] isFaceCylindrical(CPointer g) throws FlNativeException;
    private native int[] isFaceSpherical(CPointer g) throws FlNativeException;

    protected native void faceDeriv(CPointer g,int[] iFac,double[][] param,int degree,double[][][] val)
            throws FlNativeException;
    protected native void faceNormal(CPointer g,int[] iFac,double[][] param,double[][] normals)
            throws FlNativeException;

     protected native double[] edgeMaxFaceAngle(CPointer g,int[] iEdg1,int[] iFac1,int[] iFac2,boolean divide)
            throws FlNativeException;
     protected native double[][] edgeProject(CPointer g,int iEdg,double[][] inPos) throws FlNativeException;
     protected native double[][] faceProject(CPointer g,int iFac,double[][] inPos,boolean hasMultipleMatches) throws FlNativeException;

    private native void virtualize(CPointer g,CPointer cpp,CPointer gp)
            throws FlNativeException;
    public Geom3[] makeManifoldBodies() {
       return makeManifoldBodies(getCPointer());
    }
    private native Geom3[] makeManifoldBodies(CPointer g) throws FlNativeException;
    public String[][] getNameAttributes() {
       return this.getNameAttributes(getCPointer());
    }
    private native String[][] getNameAttributes(CPointer g) throws FlNativeException;
    public String getNameAttribute(String name) {
        return this.getNameAttribute(getCPointer(),name);
    }
    private native String getNameAttribute(CPointer g,String attr) throws FlNativeException;
    public String getBodyID() {
        return this.getBodyID(getCPointer());
    }
    private native String getBodyID(CPointer g) throws FlNativeException;
    public int[][] getEntityIDs() {
        return this.getEntityIDs(getCPointer());
    }
    private native int[][] getEntityIDs(CPointer g) throws FlNativeException;
    public double getScaleFactor() {
        return this.getScaleFactor(getCPointer());

    }
    private native double getScaleFactor(CPointer g) throws FlNativeException;
    public void removeCadGroups() {
        this.removeCadGroups(getCPointer());
    }
    private native void removeCadGroups(CPointer g) throws FlNativeException;
    public int getFacSurfSense(int iFacGlob) {
        return getFacSurfSense(getCPointer(),iFacGlob);
    }
    private native int getFacSurfSense(CPointer g,int iFacGlob) throws FlNativeException;
    public boolean isMeshBased() {
        return isMeshBased(getCPointer());
    }
    private native boolean isMeshBased(CPointer g) throws FlNativeException;
    public boolean isVirtual() {
        return isVirtual(getCPointer());
    }
    private native boolean isVirtual(CPointer g) throws FlNativeException;
    public Geom3 getGeomReal() {
        // Returns element 0 of the native array. An empty array throws
        // ArrayIndexOutOfBoundsException.
        return getGeomReal(getCPointer())[0];
    }
    private native Geom3[] getGeomReal(CPointer g) throws FlNativeException;
    public int[][] getRealToVirtualMap(int[][] map) {
      // The caller's map matrix is passed in, and whatever matrix the native returns is handed
      // back.
      return getRealToVirtualMap(getCPointer(),map);
    }
    private native int[][] getRealToVirtualMap(CPointer g,int[][] map) throws FlNativeException;
    public void getCopyMapping(FlNativeSerializable other,Prop ignoredDomains,Prop realEquilibrium,boolean tension) {
        // Passes four pointers, this object's first, and tension as a plain boolean. A null
        // argument fails before the native call.
        getCopyMapping(getCPointer(),other.getCPointer(),ignoredDomains.getCPointer(),realEquilibrium.getCPointer(),tension);
    }
    private native void getCopyMapping(CPointer me,CPointer other,CPointer ignoredDomains,CPointer realEquilibrium,boolean tension) throws FlNativeException;
    public void virtualize(Prop entityParent,Prop globalParent)
    {
       // Pointer order is this object, entityParent, globalParent, matching g, cpp and gp in the
       // private native virtualize.
       virtualize(getCPointer(),entityParent.getCPointer(),globalParent.getCPointer());
    }
    private static native void partitionFaces(CPointer result,CPointer partitioner,int[] includeDomains,int[] partCounts,CPointer[] facePart,
                                                CPointer prop,CPointer dirtyMap,FlRunnable runner,CPointer runnerC);
    private native Geom3[] createPartitioningObjectsFromVtx(CPointer partitioner,int[] vtxToPartition,int[] partDim, int[] numParts,
                                                     CPointer entitiesDirtyMap);
    private native Geom3[] createPartitioningObjectsFromEdg(CPointer partitioner,int[] edgToPartition,int[] partDim, int[] numParts);


    public static Geom3 partitionFaces(Geom partitioner, int[] includeDomains, Geom[][] facePart,
                                       Prop prop, Prop dirtyMap, FlRunnable run)
    {
        // The result comes from getBaseInstance(3) and is cast. A returned object that is not a
        // Geom3 throws ClassCastException.
        Geom3 ret = (Geom3)Geom3.getBaseInstance(3);
        CPointer[] fpcp;
        int[] partCounts = new int[facePart.length];
        int total=0;
        // Records each group's size and their sum. With facePart lengths 2 and 3, partCounts
        // becomes {2, 3} and total becomes 5. An empty facePart gives total 0 and an empty pointer
        // array.
        for(int i=0;i<partCounts.length;i++){
            int l = facePart[i].length;
            partCounts[i] = l;
            total+=l;
        }
        // Flatten the face partitioning objects into one pointer array.
        fpcp = new CPointer[total];
        int ind=0;
        // Fills fpcp in group order. For lengths {2, 3}, indices 0 to 1 hold group 0 and indices 2
        // to 4 hold group 1, so ind ends equal to total.
        for(int i=0;i<partCounts.length;i++){
            int l = facePart[i].length;
            for(int j=0;j<l;j++){
                fpcp[ind]=facePart[i][j].getCPointer();
                ind++;
            }
        }
        // partCounts is sent alongside the flat fpcp, so the native side can tell which pointers
        // belong to which group. The run object and its run-info pointer are passed together.
        Geom3.partitionFaces(ret.getCPointer(),partitioner.getCPointer(),includeDomains,partCounts,fpcp,prop.getCPointer(),
                             dirtyMap.getCPointer(),run,FlRunnable.getRunInfoCPtr(run));
        return ret;
    }

    public Geom3[][] createPartitioningObjectsFromVtx(int[] vtxToPartition,int[] partDim,Prop dirtyMap) {
        // numParts starts as zeros and is handed to the native call, which must write each entry's
        // object count. The loop below reads those counts back.
        int[] numParts = new int[vtxToPartition.length];
        Geom3[] ret = this.createPartitioningObjectsFromVtx(getCPointer(),vtxToPartition,partDim,numParts,
                                   dirtyMap.getCPointer());
        // Slices the flat array into rows in order. With numParts {1, 2} and ret {a, b, c}, row 0
        // is {a} and row 1 is {b, c}. If the counts sum to more than ret.length,
        // ArrayIndexOutOfBoundsException is thrown; any unused tail of ret is dropped.
        int ind=0;
        Geom3[][] retArr = new Geom3[vtxToPartition.length][];
        for(int i=0;i<vtxToPartition.length;i++){
            retArr[i] = new Geom3[numParts[i]];
            for(int j=0;j<numParts[i];j++){
                retArr[i][j] = ret[ind];
                ind++;
            }
        }
        return retArr;
    }
    public Geom3[][] createPartitioningObjectsFromEdg(int[] edgToPartition,int[] partDim) {
        // Uses the same count-and-slice scheme as createPartitioningObjectsFromVtx, but with no
        // dirty map. Counts come back through numParts, sized to edgToPartition.
        int[] numParts = new int[edgToPartition.length];
        Geom3[] ret = this.createPartitioningObjectsFromEdg(getCPointer(),edgToPartition,partDim,numParts);
        int ind=0;
        Geom3[][] retArr = new Geom3[edgToPartition.length][];
        for(int i=0;i<edgToPartition.length;i++){
            retArr[i] = new Geom3[numParts[i]];
            for(int j=0;j<numParts[i];j++){
                retArr[i][j] = ret[ind];
                ind++;
            }
        }
        return retArr;
    }
}//EndClass
