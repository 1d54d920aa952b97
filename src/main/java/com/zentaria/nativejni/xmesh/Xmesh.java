/*
 * Wraps one native object behind a Java handle. Each instance method passes the pointer from
 * getCPointer() to a native method, along with its own arguments, and Geom, Mesh, Prop, PostData,
 * Solution, XMeshPart and proxy arguments are passed as their own native pointers. The class
 * declares no fields of its own, so all state set here, such as geometries, meshes, element lists,
 * names and flags, lives in the native object and is read back through the matching getters. Six
 * long-running calls also receive an FlRunnable and its run-info pointer. The two public static
 * helpers work without any instance.
 */
package com.zentaria.nativejni.xmesh;

import com.zentaria.nativejni.CPointer;
import com.zentaria.nativejni.FlNativeException;
import com.zentaria.nativejni.FlNativeSerializable;
import com.zentaria.nativejni.NativeModelEntityProvider;
import com.zentaria.nativejni.SerializableProxy;
import com.zentaria.nativejni.geom.Geom;
import com.zentaria.nativejni.mesh.Mesh;
import com.zentaria.nativejni.post.PostData;
import com.zentaria.nativejni.server.FlRunnable;
import com.zentaria.nativejni.util.Prop;
import com.zentaria.util.exceptions.FlException;

/**
 * Supplies the FlNativeSerializable hooks newInstance, doCleanup, initProxy and updateFromProxy.
 * The remaining members are wrappers around natives, plus the natives themselves.
 */
public class Xmesh extends FlNativeSerializable {

  /**
   * Creates the empty native object at construction, so a native object exists behind
   * getCPointer() before any other method is called on the new instance.
   */
  public Xmesh() {
    createEmptyXmesh(getCPointer());
  }

  @Override
  protected FlNativeSerializable newInstance() {
    return new Xmesh();
  }

  public long getNativeInstanceId() {
    // The wrapper declares no throws clause while the native declares FlNativeException, so that
    // exception type must be unchecked. The same holds for every wrapper here, and native failures
    // reach callers without being declared.
    return getNativeInstanceId(getCPointer());
  }

  public void clearNativeXmeshObject() throws FlNativeException {
	// Runs the inherited cleanup first and only then recreates an empty native object, so
	// afterwards the pointer holds a fresh, usable object. Keep this order: creating before
	// cleaning up would leave cleanup as the last step.
	cleanup(getCPointer());
    createEmptyXmesh(getCPointer());
  }

  public void setModelTag(String modelTag) {
    setModelTag(getCPointer(), modelTag);
  }
  
  public void setDofVersion(int ver) {
	// The version is held on the native side only; getDofVersion reads it back from there.
	setDofVersion(getCPointer(), ver);
  }

  public int getDofVersion() {
	return getDofVersion(getCPointer());
  }
  
  public String[] getGeomSDimNames(int sdim) {
	// Looks names up without a frame; getGeomSDimNamesFrame below takes the frame name explicitly.
	return getGeomSDimNames(getCPointer(), sdim);
  }

  public String[] getGeomSDimNamesFrame(int sdim, String frameName) {
	return getGeomSDimNamesFrame(getCPointer(), sdim, frameName);
  }
  
  public String getSpatialFrame(int geomNum) {
	// geomNum is passed to the native unchanged as its geomX argument; getReferenceFrame below
	// does the same.
	return getSpatialFrame(getCPointer(), geomNum);
  }

  public String getReferenceFrame(int geomNum) {
	return getReferenceFrame(getCPointer(), geomNum);
  }

  public void setTimeNames(String tname, String[] enames) {
	// tname and the enames array are handed down unchanged; nothing is checked in Java.
	setTimeNames(getCPointer(), tname, enames);
  }

  public void setUseInteriorBnd(boolean useInteriorBnd) {
	setUseInteriorBnd(getCPointer(), useInteriorBnd);
  }

  public void setResidMCase(int siX, int mcX) {
	// siX becomes the native solverInd parameter and mcX becomes mcaseTagInd; getResidMCase reads
	// the value back with the same solver index.
	setResidMCase(getCPointer(), siX, mcX);
  }
  
  public int getResidMCase(int solverInd) {  
	return getResidMCase(getCPointer(), solverInd);  
  } 
  
  public void clearMCaseData(int nmc) {
	// nmc is passed as the native mcaseTagInd parameter.
	clearMCaseData(getCPointer(), nmc);  
  }

  public void clearErrEstData() {  
	clearErrEstData(getCPointer());  
  }
  
  public void clearCaches() {
	clearCaches(getCPointer());  
  }

  public void addGeometry(int geomnum,
			  Geom geom,
			  double scales,
			  Mesh mesh,
			  boolean doMap,
			  String[][] groups,
			  String[] pairLabels,
			  String frame,
		      long idNames,
		      String guiNames,
		      String guiNamespace,
		      long idpinit_exts) {
	// Dereferences geom and mesh for their native pointers, so neither may be null. The remaining
	// arguments, including the group and label arrays, the frame and the two long values, keep
	// their order. Only the public scales parameter is renamed, to the native's s_scales.
	addGeometry(getCPointer(),
			geomnum, geom.getCPointer(),
			scales,
			mesh.getCPointer(),doMap,
			groups, pairLabels, frame,
			idNames, guiNames, guiNamespace, idpinit_exts);
  }

  public void addUndefGeomTag(int geomnum,
		  String guiNames, 
		  long guiName_exts) {
	// This native declares no exception, unlike most natives in this class.
	addUndefGeomTag(getCPointer(),
			geomnum, guiNames, 
			guiName_exts);
  }

  public Object[] getGeomTagPairs() {  
	// The Java signature gives only Object[]; the element types of the array are set by the native
	// code.
	return getGeomTagPairs(getCPointer());  
  }

  public int[] getGeomNums() {
	return getGeomNums(getCPointer());
  }

  public String[] getGeomTags() {   
	return getGeomTags(getCPointer());  
  }

  public int getGeomNum(String geomTag) {
	// Maps a tag to a number entirely in native code; the wrapper adds no check for an unknown
	// tag.
	return getGeomNum(getCPointer(), geomTag);
  }

  public Object[] getUsedMeshes(int geomNum) { 
	// As with getGeomTagPairs, the element types of the returned Object[] are decided natively.
	return getUsedMeshes(getCPointer(), geomNum);
  }

  public void init() {
	// The native init returns a boolean, but this wrapper discards it, so callers cannot see that
	// result.
	init(getCPointer());
  }

  public void meshExtend(Prop prop, FlRunnable fr) {
	// Passes both the runnable and FlRunnable.getRunInfoCPtr(fr), so the native code gets the Java
	// object and its run-info pointer together. postEval, postInt, postSum, postParticlePlot and
	// postMinMax pass the same pair. prop is dereferenced, so it must not be null.
	meshExtend(getCPointer(), prop.getCPointer(), fr, FlRunnable.getRunInfoCPtr(fr));
  }
  
  public void addElemReinit(String[] eguiNames,
		  int[] elemPointers,
		  int[] elemFeatures, 
		  int numElem) {
	// numElem is forwarded as given beside the three arrays; nothing here checks it against their
	// lengths.
	addElemReinit(getCPointer(),
			eguiNames, elemPointers, elemFeatures, numElem);
  }

  public void setMesh(int type,
		  Mesh mesh,
		  String guiName,
		  long guiName_ext,
		  int[] geomList) {
	// mesh is dereferenced for its pointer, so it must not be null. geomList arrives at the native
	// as its geomlist parameter.
	setMesh(getCPointer(), 
			type, mesh.getCPointer(), guiName, guiName_ext, geomList);
  }

  public void getMesh(Mesh mesh, int type, int meshnum) {
	// The public order (mesh, type, meshnum) differs from the native order (type, meshnum, mesh
	// pointer), so keep this mapping if either signature changes. The method returns nothing, so
	// any result comes back through the native object behind mesh.
	getMesh(getCPointer(), type, meshnum, mesh.getCPointer());  
  }

  public void setMCaseTags(String[] arcs) {  
	setMCaseTags(getCPointer(), arcs);
  }

  public String[] getMCaseTags() {
	return getMCaseTags(getCPointer());
  }

  public boolean existGeom(int type) {
	return existGeom(getCPointer(), type);  
  }

  public void getGeom(Geom geom, int type) {
	// As in getMesh, the Geom pointer goes last, after type, and the method itself returns
	// nothing.
	getGeom(getCPointer(), type, geom.getCPointer());
  }

  public double getGeometryScale(int type) {
	return getGeometryScale(getCPointer(), type);
  }

  public void getMeshGeom(Mesh mesh, int type) {
	// Same order as getGeom: type first, then the Mesh pointer.
	getMeshGeom(getCPointer(), type, mesh.getCPointer());  
  }

  public boolean checkSameGeometries(Xmesh xmesh) {
    // Compares against another instance by passing both native pointers, so xmesh must not be
    // null.
    return checkSameGeometries(getCPointer(), xmesh.getCPointer());
  }

  public boolean checkSameGeometry(int thisGeomX, Xmesh otherXmesh, int otherGeomX) {
    // thisGeomX indexes a geometry of this instance and otherGeomX one of otherXmesh; each travels
    // next to its own pointer.
    return checkSameGeometry(getCPointer(), thisGeomX, otherXmesh.getCPointer(), otherGeomX);
  }

  public int getSDim(int geomnum) {
	// Forwards to the native getSdim, whose name differs in case from this wrapper.
	return getSdim(getCPointer(), geomnum);
  }

  public void assemInit(Prop prop, Solution sol) {
    // Passes the Prop and Solution pointers in that order, after this instance's pointer.
    assemInit(getCPointer(), prop.getCPointer(), sol.getCPointer());
  }

  public void xMapSolJac(Xmesh otherXmesh, Prop prop, Prop propAll) {
    // This instance's pointer goes first and otherXmesh's second, followed by prop and then
    // propAll.
    xMapSolJac(getCPointer(), otherXmesh.getCPointer(), prop.getCPointer(), propAll.getCPointer());
  }

  public long getNDofs(int solInx) {
    // Returns the count as a long; getNDofsInt below is the int-typed form of the same query.
    return getNDofs(getCPointer(), solInx);
  }

  public int getNDofsInt(int solInx) {
    return getNDofsInt(getCPointer(), solInx);
  }
  
  public long[] getNDofsAll() {
    // Array form returning longs; getNDofsAllInt returns the int-typed form.
    return getNDofsAll(getCPointer());
  }
  
  public int[] getNDofsAllInt() {
    return getNDofsAllInt(getCPointer());
  }
  
  public int getNExplEvents() {
    return getNExplEvents(getCPointer());
  }
  
  public void setOwnParts(int[] ownParts) {
    setOwnParts(getCPointer(), ownParts);
  }

  public void getData(XMeshPart xmPart, int geom) {
    // getData passes the part pointer before geom, while the loadData native takes geom before the
    // part pointer. The public signatures mirror that difference, so check the argument order when
    // calling either one.
    getData(getCPointer(), xmPart.getCPointer(), geom);
  }
  
  public void releaseData(int geom) {
    releaseData(getCPointer(), geom);
  }
  
  public void loadData(int geom, XMeshPart xmPart) {
    loadData(getCPointer(), geom, xmPart.getCPointer());  
  }
  
  public void initGeomMeshData(NativeModelEntityProvider provider) {
    // A null provider is replaced by CPointer.getNullCPointer(), so the native code always
    // receives a CPointer object. The provider is registered before initGeomMeshData runs, so the
    // initialisation works with the provider given in this call.
    CPointer providerPtr = provider == null ? CPointer.getNullCPointer() : provider.getCPointer();
    setNativeModelEntityProvider(getCPointer(), providerPtr);
	initGeomMeshData(getCPointer());    
  }
  
  public int getNImplEvents() {
    return getNImplEvents(getCPointer());
  }
  
  public void getDeformedMesh(Mesh mesh, Prop prop) {
    // The public order is (mesh, prop), but the native call takes the Prop pointer before the Mesh
    // pointer.
    getDeformedMesh(getCPointer(), prop.getCPointer(), mesh.getCPointer());
  }
  
  public int getSolverMCase(Prop prop) {
    return getSolverMCase(getCPointer(), prop.getCPointer());
  }
  
  public void xmeshInfo(Prop prop, Prop list) {
    // Its native declares FlException instead of FlNativeException. The wrapper declares neither,
    // so FlException also propagates unchecked.
    xmeshInfo(getCPointer(), prop.getCPointer(), list.getCPointer());
  }
  
  public void postEval(String[] dofnames, Prop prop, Prop varsel, PostData data, FlRunnable fr) {
    // Unlike postInt and postSum, this also takes a PostData, whose pointer is passed after varsel
    // and before the runnable pair.
    postEval(getCPointer(), dofnames, prop.getCPointer(), varsel.getCPointer(), data.getCPointer(),
             fr, FlRunnable.getRunInfoCPtr(fr)); 
  }
  
  public void postInt(String[] dofnames, Prop prop, Prop varsel, FlRunnable fr) {
    postInt(getCPointer(), dofnames, prop.getCPointer(), varsel.getCPointer(),
             fr, FlRunnable.getRunInfoCPtr(fr)); 
  }
  
  public void postSum(String[] dofnames, Prop prop, Prop varsel, FlRunnable fr) {
    postSum(getCPointer(), dofnames, prop.getCPointer(), varsel.getCPointer(),
             fr, FlRunnable.getRunInfoCPtr(fr)); 
  }
  
  public void parseLSQFile(Prop prop, Prop options, String[] fnames) {
    // prop and options are passed as pointers and fnames as a plain string array.
    parseLSQFile(getCPointer(), prop.getCPointer(), options.getCPointer(), fnames); 
  }
  
  public void getLSQtListsAndParams(Prop options, Prop solInfo) {
    getLSQtListsAndParams(getCPointer(), options.getCPointer(), solInfo.getCPointer()); 
  }
  
  public void setGlobalPnamesAndValues(Prop prop) {
    setGlobalPnamesAndValues(getCPointer(), prop.getCPointer()); 
  }
  
  public void addElems(String[] names, int[] vec) {
	addElems(getCPointer(), names, vec);  
  }

  public void replaceElems(String[] names, int[] vec) {
	replaceElems(getCPointer(), names, vec);
  }

  public String[] getElems() {
	return getElems(getCPointer());
  }

  public void addElemInit(String[] names, int[] vec) {
	addElemInit(getCPointer(), names, vec);
  }

  public void replaceElemInit(String[] names, int[] vec) { 	  
	replaceElemInit(getCPointer(), names, vec);
  }

  public String[] getElemInit() {	  
	return getElemInit(getCPointer());
  }
  
  public void addGeomSDimNames(int sdim, String[] guiNames, String frame) {
    addGeomSDimNames(getCPointer(), sdim, guiNames, frame);
  }
  
  public void setGeomFrames(int sdim, String[] frames) {
    setGeomFrames(getCPointer(), sdim, frames);
  }
  
  public void postParticlePlot(Prop prop, PostData data, FlRunnable fr) {
    // Takes no dofnames or varsel, only prop, the PostData and the runnable pair.
    postParticlePlot(getCPointer(), prop.getCPointer(), data.getCPointer(), fr, FlRunnable.getRunInfoCPtr(fr)); 
  }
  
  public String[] getParticlePosNames() {
    return getParticlePosNames(getCPointer());
  }
  
  public int getNParticles(int geomNum) {
    return getNParticles(getCPointer(), geomNum);
  }
  
  public boolean isParticleGeometry(int geomNum) {
    return isParticleGeometry(getCPointer(), geomNum);
  }
  
  public void postMinMax(String[] dofnames, String[] gnames, Prop varsel, double[] d1, double[] d2, double[] d3, FlRunnable fr) {
    // The three double arrays are passed by reference, not copied in Java, so native code can
    // write into the caller's arrays; the method itself returns nothing.
    postMinMax(getCPointer(), dofnames, gnames, varsel.getCPointer(), d1, d2, d3,
             fr, FlRunnable.getRunInfoCPtr(fr)); 
  }

  @Override
  protected void doCleanup(CPointer ptr) throws FlNativeException {
    // Uses the ptr argument instead of getCPointer(), so it releases whichever pointer it is
    // handed, through the native cleanupWS.
    cleanupWS(ptr);
  }

  @Override
  public void initProxy(SerializableProxy proxy) throws FlNativeException {
    // Passes the proxy's native pointer, so proxy must not be null; updateFromProxy uses the same
    // pattern.
    initProxy(getCPointer(), proxy.getCPointer());
  }

  @Override
  public void updateFromProxy(SerializableProxy proxy) throws FlNativeException {
    updateFromProxy(getCPointer(), proxy.getCPointer());
  }

  public int createTempDatabase() {
    // Returns an int index for the new temporary database. That index is what setTempExpr and
    // disposeTempDatabase take to address it.
    return createTempDatabase(getCPointer());    
  }

  public void disposeTempDatabase(int index) {
    // Takes the index from createTempDatabase; the wrapper keeps no record of indices already
    // disposed.
    disposeTempDatabase(getCPointer(), index);     
  }

  public void setTempExpr(int index, String name, String expr) {
    // index, name and expr go to the native unchanged.
    setTempExpr(getCPointer(), index, name, expr);    
  }
  
  public void createSplineApproximation(Prop prop, Prop splineApproxProp) {
    createSplineApproximation(getCPointer(), prop.getCPointer(), splineApproxProp.getCPointer()); 
  }
  
  // Decomposes the given set of edges into chains of edges.
  // isclosed : whether the curve is closed (a loop) or open
  public static int[][] decomposeEdgesToChains(int[] val, int[] inval, boolean isclosed) {
    // Static, so it needs no native object and can be called without constructing an Xmesh. The
    // arrays and the flag go straight to decomposeEdgesToChainsN.
    return decomposeEdgesToChainsN(val, inval, isclosed);
  }

  public void setFieldNames(String[] val) {
    setFieldNames(getCPointer(), val);  
  }
  
  public String[] getFieldNames() {
    return getFieldNames(getCPointer());
  }

  public void setFieldCompNames(String[][] val) {
    // Kept separate from setFieldCompNamesInternal; each setter has its own native store and
    // getter.
    setFieldCompNames(getCPointer(), val);  
  }
  
  public String[][] getFieldCompNames() {
    return getFieldCompNames(getCPointer());
  }

  public void setFieldCompNamesInternal(String[][] val) {
    setFieldCompNamesInternal(getCPointer(), val);  
  }
  
  public String[][] getFieldCompNamesInternal() {
    return getFieldCompNamesInternal(getCPointer());
  }

  public void setSplitComplex(boolean val) {
    setSplitComplex(getCPointer(), val);
  }

  public void setUseSubmesh(boolean val) {
    setUseSubmesh(getCPointer(), val);
  }

  public void setMeshOnGeomNum(int[] val) {
    // The array arrives at the native as its geomList parameter, as do the arguments of
    // setMeshOnEdim and setMeshOnEnts.
    setMeshOnGeomNum(getCPointer(), val);  
  }

  public void setMeshOnEdim(int[] val) {
    setMeshOnEdim(getCPointer(), val);  
  }
  
  public void setMeshOnEnts(int[][] val) {
    setMeshOnEnts(getCPointer(), val);  
  }
  
  public boolean meshExtendOK() {
    return meshExtendOK(getCPointer());    
  }

  public void printReport(String file) {
    printReport(getCPointer(), file);  
  }

  public static void clearMATLABFunctions() {
    // Static, so the native is called without any instance pointer.
    clearMATLABFunctions2();  
  }

  public final void setNativeModelEntityProvider(NativeModelEntityProvider provider) {
    CPointer providerPtr = provider == null ? CPointer.getNullCPointer() : provider.getCPointer();
	// Same null-to-getNullCPointer substitution as initGeomMeshData and restoreState. Being final,
	// this registration cannot be overridden.
	setNativeModelEntityProvider(getCPointer(), providerPtr);  
  }

  public final void addFileResource(String descr, String filename) {
	addFileResource(getCPointer(), descr, filename);  
  }
  
  public final void restoreState(NativeModelEntityProvider provider, Prop prop) {
    CPointer providerPtr = provider == null ? CPointer.getNullCPointer() : provider.getCPointer();
    // Registers the provider before restoring from prop. If the restore then throws, the new
    // provider stays registered.
    setNativeModelEntityProvider(getCPointer(), providerPtr);  
	restoreState(getCPointer(), prop.getCPointer());  
  }

  public long getSizeInMemory() {
    // Reports the size as computed by the native side; nothing is measured in Java.
    return getSizeInMemory(getCPointer());
  }
  
  public void addXDAttachment(int startDim, int useDim, int[] geomList, int[] pairs) {
	// Both arrays go down unchanged; this native declares no exception.
	addXDAttachment(getCPointer(), startDim, useDim, geomList, pairs);  
  }
  
  public void setPointsToAttach(int sdim, int[] pts) {
	setPointsToAttach(getCPointer(), sdim, pts);  
  }

  public void setExtraDimension(int sdim, boolean val) {
	setExtraDimension(getCPointer(), sdim, val);  
  }

  public void setXmeshScopeDot(int dim, String sdot) {
	setXmeshScopeDot(getCPointer(), dim, sdot);  
  }

  public void setReconstructions(String geomRecon) {
	setReconstructions(getCPointer(), geomRecon);  
  }

  public boolean isLocked(){
    return isLocked(getCPointer());
  }
  
  public boolean isVar(int sdim, String name) {
    return isVar(getCPointer(), sdim, name);
  }

  public void getMeshRefinementVectorFromErrorSol(Prop prop, Prop propAll, Mesh mesh) {
    getMeshRefinementVectorFromErrorSol(getCPointer(), prop.getCPointer(), propAll.getCPointer(),
                                        mesh.getCPointer());
  }

  public boolean getMeshRefinementVectorFromSizeSol(Mesh mesh, Prop prop, Prop propAll) {
    // Here the Mesh pointer goes before the two Props, whereas getMeshRefinementVectorFromErrorSol
    // passes it last.
    return getMeshRefinementVectorFromSizeSol(getCPointer(), mesh.getCPointer(),
                                              prop.getCPointer(), propAll.getCPointer());
  }

  public void getMeshSizeFieldFromErrorSol(Prop prop, Prop minElemSize, Prop maxElemSize) {
    // All three Props are passed as pointers, so none may be null.
    getMeshSizeFieldFromErrorSol(getCPointer(), prop.getCPointer(), minElemSize.getCPointer(),
                                 maxElemSize.getCPointer());
  }

  public void getMeshSizeField(Prop prop, Prop propAll) {
    getMeshSizeField(getCPointer(), prop.getCPointer(), propAll.getCPointer());
  }

  public String[] getDimNames(Prop prop) {
    // prop is passed as the native listCPointer argument.
    return getDimNames(getCPointer(), prop.getCPointer());  
  }

  public void clearWarnings() {
	clearWarnings(getCPointer());  
  }

  public String[] getWarnings() {
	return getWarnings(getCPointer());  
  }

  public boolean isDistributed() {
	return isDistributed(getCPointer());  
  }
  
  public boolean hasSmallDofIndType() {
	return hasSmallDofIndType(getCPointer());  
  }

  public double[] getHorder() {
	return getHorder(getCPointer());  
  } 

  public int getMaxShapeOrder(Prop prop, int solInx) {
	  // solInx becomes the native solverInd parameter.
	  return getMaxShapeOrder(getCPointer(), prop.getCPointer(), solInx);  
  }
  
  public int getMaxGeomShapeOrder(Prop prop) {
	  return getMaxGeomShapeOrder(getCPointer(), prop.getCPointer());
  }
  
  public String[][] getUndefValuesNames() {
    // This and the other getUndefValues wrappers forward to natives that are declared public.
    return getUndefValuesNames(getCPointer());
  }

  public void getUndefValuesCoords(Prop prop) {
    // The method returns nothing; its result, if any, comes back through the native object behind
    // prop.
    getUndefValuesCoords(getCPointer(), prop.getCPointer());
  }

  public String[] getUndefValuesMeshList() {
    return getUndefValuesMeshList(getCPointer());
  }

  public void getUndefValuesCoordVecSize(Prop list) {
    getUndefValuesCoordVecSize(getCPointer(), list.getCPointer());
  }

  public void setLsqObjScale(double val) {
	 setLsqObjScale(getCPointer(), val);  
  }

  /**
   * Called by the constructor and again by clearNativeXmeshObject after cleanup.
   */
  private native void createEmptyXmesh(CPointer thisXmesh) throws FlNativeException;
  
  /**
   * Returns a boolean that the public init wrapper discards.
   */
  private native boolean init(CPointer thisXmesh) throws FlNativeException; 

  private native long getNativeInstanceId(CPointer thisXmesh) throws FlNativeException;

  private native void setModelTag(CPointer thisXmesh, String modelTag) throws FlNativeException;
  
  private native void setDofVersion(CPointer thisXmesh, int ver) throws FlNativeException; 

  private native int getDofVersion(CPointer thisXmesh) throws FlNativeException;

  private native void addGeometry(CPointer thisXmesh,
		  int geomnum,
		  CPointer geomCPointer,
		  double s_scales,
		  CPointer meshCPointer,
		  boolean doMap,
		  String[][] groups,
		  String[] pairLabels,
		  String frame,
	      long idNames,
	      String guiNames,
	      String guiNamespace,
	      long idpinit_exts) throws FlNativeException;
  
  private native void addUndefGeomTag(CPointer thisXmesh,
		  int geomnum, 
		  String guiNames, long guiName_exts);

  private native Object[] getGeomTagPairs(CPointer thisXmesh);
  
  private native int[] getGeomNums(CPointer thisXmesh) throws FlNativeException;
  
  private native String[] getGeomTags(CPointer thisXmesh) throws FlNativeException;

  private native int getGeomNum(CPointer thisXmesh, String geomTag) throws FlNativeException;
  
  private native Object[] getUsedMeshes(CPointer thisXmesh, int geomNum) throws FlNativeException;

  private native void meshExtend(CPointer thisXmesh, CPointer propCPointer, FlRunnable fr, CPointer runCPointer) throws FlNativeException;
  
  private native void addElems(CPointer thisXmesh, String[] names, int[] vec) throws FlNativeException;
  
  private native void replaceElems(CPointer thisXmesh, String[] names, int[] vec) throws FlNativeException;
  
  private native String[] getElems(CPointer thisXmesh) throws FlNativeException;
  
  private native void addElemInit(CPointer thisXmesh, String[] names, int[] vec) throws FlNativeException;
  
  private native void replaceElemInit(CPointer thisXmesh, String[] names, int[] vec) throws FlNativeException;
  
  private native String[] getElemInit(CPointer thisXmesh) throws FlNativeException;
  
  private native void addElemReinit(CPointer thisXmesh,
		  String[] eguiNames,
		  int[] elemPointers,
		  int[] elemFeatures, 
		  int numElem) throws FlNativeException;

  private native void setMesh(CPointer thisXmesh, int type, CPointer meshCPointer,
		  String guiName, long guiName_ext, int[] geomlist) throws FlNativeException;

  private native void getMesh(CPointer thisXmesh, int type, int meshnum, CPointer meshCPointer) throws FlNativeException;

  private native void setMCaseTags(CPointer thisXmesh, String[] arcs) throws FlNativeException;

  private native String[] getMCaseTags(CPointer thisXmesh) throws FlNativeException;

  private native boolean existGeom(CPointer thisXmesh, int type) throws FlNativeException;

  private native void getGeom(CPointer thisXmesh, int type, CPointer geomCPointer) throws FlNativeException;

  private native double getGeometryScale(CPointer thisXmesh, int type) throws FlNativeException;

  private native void getMeshGeom(CPointer thisXmesh, int type, CPointer meshCPointer) throws FlNativeException;

  private native boolean checkSameGeometries(CPointer thisXmesh, CPointer otherXmesh) throws FlNativeException;
  
  private native boolean checkSameGeometry(CPointer thisXmesh, int thisGeomX, CPointer otherXmesh, int otherGeomX) throws FlNativeException;

  private native int getSdim(CPointer thisXmesh, int geomX) throws FlNativeException;

  private native String[] getGeomSDimNames(CPointer thisXmesh, int sdim) throws FlNativeException;

  private native String[] getGeomSDimNamesFrame(CPointer thisXmesh, int sdim, String frameName) throws FlNativeException;

  private native String getSpatialFrame(CPointer thisXmesh, int geomX) throws FlNativeException;
  
  private native String getReferenceFrame(CPointer thisXmesh, int geomX) throws FlNativeException;

  private native void addGeomSDimNames(CPointer thisXmesh, int sdim, String[] guiNames, String frameName) throws FlNativeException;
  
  private native void setTimeNames(CPointer thisXmesh, String tname, String[] enames) throws FlNativeException;

  private native void setUseInteriorBnd(CPointer thisXmesh, boolean useInteriorBnd) throws FlNativeException;

  private native void setGeomFrames(CPointer thisXmesh, int sdim, String[] frames) throws FlNativeException;

  private native void setResidMCase(CPointer thisXmesh, int solverInd, int mcaseTagInd) throws FlNativeException;
  
  private native int getResidMCase(CPointer thisXmesh, int solverInd) throws FlNativeException;
  
  private native void clearMCaseData(CPointer thisXmesh, int mcaseTagInd) throws FlNativeException;

  private native void clearErrEstData(CPointer thisXmesh) throws FlNativeException;
  
  private native void clearCaches(CPointer thisXmesh) throws FlNativeException;
  
  private native void assemInit(CPointer thisXmesh, CPointer propCPointer, CPointer solCPointer) throws FlNativeException;
  
  private native void xMapSolJac(CPointer thisXmeshCPointer,  CPointer otherXmeshCPointer, CPointer propCPointer1, CPointer propCPointer2) throws FlNativeException;

  private native long getNDofs(CPointer thisXmesh, int solInx) throws FlNativeException;
  
  private native int getNDofsInt(CPointer thisXmesh, int solInx) throws FlNativeException;

  private native long[] getNDofsAll(CPointer thisXmesh) throws FlNativeException;

  private native int[] getNDofsAllInt(CPointer thisXmesh) throws FlNativeException;
  
  private native int getNExplEvents(CPointer thisXmesh) throws FlNativeException;
  
  private native void setOwnParts(CPointer thisXmesh, int[] ownParts) throws FlNativeException;

  private native void getData(CPointer thisXmeshCPointer, CPointer xmPart, int geom) throws FlNativeException;

  private native void releaseData(CPointer thisXmeshCPointer, int geom) throws FlNativeException;

  private native void loadData(CPointer thisXmeshCPointer, int geom, CPointer xmPart) throws FlNativeException;
  
  private native void initGeomMeshData(CPointer thisXmesh) throws FlNativeException;
  
  private native int getNImplEvents(CPointer thisXmesh) throws FlNativeException;

  private native void getDeformedMesh(CPointer thisXmesh, CPointer xmPart, CPointer xmPart1) throws FlNativeException;
  
  private native int getSolverMCase(CPointer thisXmesh, CPointer propCPointer) throws FlNativeException;
  
  private native void xmeshInfo(CPointer thisXmesh, CPointer propCPointer, CPointer listCPointer) throws FlException;
  
  private native void postEval(CPointer thisXmesh, String[] dofnames, CPointer propCPointer, CPointer varselCPointer, CPointer dataCPointer, FlRunnable fr, CPointer runCPointer) throws FlNativeException;
  
  private native String[] getParticlePosNames(CPointer thisXmesh) throws FlNativeException;
  
  private native int getNParticles(CPointer thisXmesh, int geomNum) throws FlNativeException;

  private native boolean isParticleGeometry(CPointer thisXmesh, int geomNum) throws FlNativeException;
  
  private native void postParticlePlot(CPointer thisXmesh, CPointer propCPointer, CPointer dataCPointer, FlRunnable fr, CPointer runCPointer) throws FlNativeException;

  private native void postInt(CPointer thisXmesh, String[] dofnames, CPointer propCPointer, CPointer varselCPointer, FlRunnable fr, CPointer runCPointer) throws FlNativeException;
  
  private native void postSum(CPointer thisXmesh, String[] dofnames, CPointer propCPointer, CPointer varselCPointer, FlRunnable fr, CPointer runCPointer) throws FlNativeException;

  private native void postMinMax(CPointer thisXmesh, String[] dofnames, String[] gnames, CPointer varselCPointer, double[] d1, double[] d2, double[] d3, FlRunnable fr, CPointer runCPointer) throws FlNativeException;

  private native int createTempDatabase(CPointer thisXmesh) throws FlNativeException;
  
  private native void disposeTempDatabase(CPointer thisXmesh, int index) throws FlNativeException;
  
  public native void setTempExpr(CPointer thisXmesh, int index, String name, String expr) throws FlNativeException;

  /**
   * Called only from doCleanup, with the pointer that method receives.
   */
  private native void cleanupWS(CPointer thisXmesh) throws FlNativeException;
    
  private native void initProxy(CPointer thisXmesh, CPointer proxy) throws FlNativeException;

  private native void updateFromProxy(CPointer thisXmesh, CPointer proxy) throws FlNativeException;

  private native void createSplineApproximation(CPointer thisXmesh, CPointer propCPointer, CPointer propCPointer1) throws FlNativeException;
  
  /**
   * Static native: it takes no CPointer and works only on its arguments.
   */
  private native static int[][] decomposeEdgesToChainsN(int[] val, int[] inval, boolean isclosed) throws FlNativeException;
  
  private native void setFieldNames(CPointer thisXmesh, String[] val);
  
  private native String[] getFieldNames(CPointer thisXmesh) throws FlNativeException;
  
  private native void setFieldCompNames(CPointer thisXmesh, String[][] val);  

  private native String[][] getFieldCompNames(CPointer thisXmesh) throws FlNativeException;
  
  private native void setFieldCompNamesInternal(CPointer thisXmesh, String[][] val);  

  private native String[][] getFieldCompNamesInternal(CPointer thisXmesh) throws FlNativeException;

  private native void setSplitComplex(CPointer thisXmesh, boolean val);  

  private native void setUseSubmesh(CPointer thisXmesh, boolean val);  

  private native void setMeshOnGeomNum(CPointer thisXmesh, int[] geomList);

  private native void setMeshOnEdim(CPointer thisXmesh, int[] geomList);

  private native void setMeshOnEnts(CPointer thisXmesh, int[][] geomList);

  private native boolean meshExtendOK(CPointer thisXmesh) throws FlNativeException;

  private native void printReport(CPointer thisXmesh, String file) throws FlNativeException;

  /**
   * Static native with no parameters, reached through clearMATLABFunctions.
   */
  private static native void clearMATLABFunctions2() throws FlNativeException;

  /**
   * Takes the provider pointer, or the null CPointer substituted by the wrappers above.
   */
  private native void setNativeModelEntityProvider(CPointer thisXmesh, CPointer provider) throws FlNativeException;

  private native void addFileResource(CPointer thisXmesh, String descr, String filename) throws FlNativeException; 

  private native void restoreState(CPointer thisXmesh, CPointer prop) throws FlNativeException;
  
  private native long getSizeInMemory(CPointer thisXmesh) throws FlNativeException;
  
  private native void addXDAttachment(CPointer thisXmesh, int startDim, int useDim, int[] geomList, int[] pairs);  

  private native void setPointsToAttach(CPointer thisXmesh, int sdim, int[] pts);  

  private native void setExtraDimension(CPointer thisXmesh, int sdim, boolean val);  

  private native void setXmeshScopeDot(CPointer thisXmesh, int dim, String sdot);  
  
  private native void setReconstructions(CPointer thisXmesh, String geomRecon) throws FlNativeException;  

  private native void parseLSQFile(CPointer thisXmesh, CPointer listCPointer, CPointer listCPointer1, String[] fnames) throws FlNativeException;

  private native void getLSQtListsAndParams(CPointer thisXmesh, CPointer paramsListCPointer, CPointer listCPointer) throws FlNativeException;

  private native void setGlobalPnamesAndValues(CPointer thisXmesh, CPointer paramsListCPointer) throws FlNativeException;
  
  private native boolean isLocked(CPointer thisXmesh) throws FlNativeException;
  
  private native boolean isVar(CPointer thisXmesh, int sdim, String name) throws FlNativeException;
  
  private native void getMeshRefinementVectorFromErrorSol(CPointer thisXmesh, CPointer errorNamesCPointer, CPointer paramsListCPointer, CPointer meshCPointer);

  private native boolean getMeshRefinementVectorFromSizeSol(CPointer thisXmesh, CPointer meshCPointer, CPointer paramsListCPointer, CPointer inParamsListCPointer);

  private native void getMeshSizeFieldFromErrorSol(CPointer thisXmesh, CPointer paramsListCPointer, CPointer paramsListCPointer1, CPointer paramsListCPointer2);

  private native void getMeshSizeField(CPointer thisXmesh, CPointer paramsListCPointer, CPointer paramsListCPointer1);
  
  private native String[] getDimNames(CPointer thisXmesh, CPointer listCPointer);
  
  private native void clearWarnings(CPointer thisXmesh);
  
  private native String[] getWarnings(CPointer thisXmesh);
  
  private native double[] getHorder(CPointer thisXmesh);
  
  private native boolean isDistributed(CPointer thisXmesh);  

  private native boolean hasSmallDofIndType(CPointer thisXmesh);  
  
  private native int getMaxShapeOrder(CPointer thisXmesh, CPointer paramsListCPointer, int solverInd) throws FlNativeException;

  private native int getMaxGeomShapeOrder(CPointer thisXmesh, CPointer paramsListCPointer) throws FlNativeException;
  
  public native String[][] getUndefValuesNames(CPointer thisXmesh);

  public native void getUndefValuesCoords(CPointer thisXmesh, CPointer list);
  
  public native String[] getUndefValuesMeshList(CPointer thisXmesh);

  public native void getUndefValuesCoordVecSize(CPointer thisXmesh, CPointer list);
  
  private native void setLsqObjScale(CPointer thisXmesh, double val);  
}
