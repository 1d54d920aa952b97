/*
 * Java face of a native mesh import association object. Each instance gets its native state either
 * from initWS or, in the copy constructor, by copying another instance's state. Each public method
 * passes the handle from getCPointer(), together with the handles of its Mesh and Prop arguments,
 * to a private native method. Null Mesh or Prop arguments therefore fail in Java before any native
 * call, and doCleanup frees the state.
 */
package com.zentaria.nativejni.mesh;

import com.zentaria.nativejni.CPointer;
import com.zentaria.nativejni.FlNativeException;
import com.zentaria.nativejni.FlNativeSerializable;
import com.zentaria.nativejni.SerializableProxy;
import com.zentaria.nativejni.server.FlRunnable;
import com.zentaria.nativejni.util.Prop;

public class MeshImportAssoc extends FlNativeSerializable {
  
  public MeshImportAssoc() {
    // Default construction, also used by newInstance, sets up the native state with initWS.
    initWS(getCPointer());
  }
  
  public MeshImportAssoc(MeshImportAssoc c) {
    // Skips initWS: native copy builds this object's state from c's, so c must be non-null.
    copy(getCPointer(), c.getCPointer());
  }
  
  @Override
  protected FlNativeSerializable newInstance() {
    // Returns a default-constructed instance, not a copy of this one; the copy constructor is
    // separate.
    return new MeshImportAssoc();
  }
  
  @Override
  public void initProxy(SerializableProxy proxy) throws FlNativeException{
    initProxy(getCPointer(), proxy.getCPointer());
  }
  
  @Override
  public void updateFromProxy(SerializableProxy proxy) throws FlNativeException{
    updateFromProxy(getCPointer(), proxy.getCPointer());
  }
  
  @Override
  protected void doCleanup(CPointer cPtrToThis) throws FlNativeException{
    // Frees the native state from either constructor path through the handle passed in.
    cleanupWS(cPtrToThis);
  }
  
  private native void initWS(CPointer cPtrToThis) throws FlNativeException;
  private native void copy(CPointer cPtrToThis,CPointer cP) throws FlNativeException;
  private native void initProxy(CPointer cPtrToThis, CPointer cPtrToProxyPtr) throws FlNativeException;
  private native void updateFromProxy(CPointer cPtrToThis, CPointer cPtrToProxyPtr) throws FlNativeException;
  private native void cleanupWS(CPointer cPtrToThis) throws FlNativeException;

  public int updateAssoc(Mesh oldMesh, Mesh newMesh, String key, int featureId, int meshVersion){
    // The Java featureId is passed in the native parameter named dim, and the int result comes
    // straight from native code.
    return updateAssoc(getCPointer(), oldMesh.getCPointer(), newMesh.getCPointer(), key, featureId, meshVersion);
  }
  private native int updateAssoc(CPointer cPtrToThis, CPointer cP1, CPointer cP2,String s,int dim, int meshVersion) throws FlNativeException;
  
  public void setVersion(int version){
    // setVersion and releaseVersion take an int version, while the selection and mapping methods
    // take long versions.
    setVersion(getCPointer(), version);
  }
  private native void setVersion(CPointer cPtrToThis, int version) throws FlNativeException;
  
  public void releaseVersion(int version){
    releaseVersion(getCPointer(), version);
  }
  private native void releaseVersion(CPointer cPtrToThis, int version) throws FlNativeException;
  
  public void getGeomSelection(int i, Mesh mesh, long version, boolean ignoreMeshChanges, Prop resPr){
    // Returns nothing in Java; resPr is passed by handle alongside the index, mesh and version.
    getGeomSelection(getCPointer(), i, mesh.getCPointer(), version, ignoreMeshChanges, resPr.getCPointer());
  }
  private native void getGeomSelection(CPointer cPtrToThis, int i, CPointer mp, long version, boolean ignoreMeshChanges, CPointer resPr) throws FlNativeException;
  
  public int getGeomDim(int i){
    return getGeomDim(getCPointer(), i);
  }
  private native int getGeomDim(CPointer cPtrToThis, int i) throws FlNativeException;
  
  public int[] updateSelectionFromOldToNewMesh(Mesh oldMesh, long oldVersion, Mesh newMesh, long newVersion, int featureId, int[] in_verts, boolean onFull){
    // Forwards to the native mapFinalizedSelectionToCurrent, whose name differs from this
    // method's; in_verts and onFull go through unchanged, and the returned array comes from native
    // code.
    return mapFinalizedSelectionToCurrent(getCPointer(), oldMesh.getCPointer(),oldVersion, newMesh.getCPointer(), newVersion, featureId, in_verts, onFull);
  }
  private native int[] mapFinalizedSelectionToCurrent(CPointer cPtrToThis,CPointer oldMesh, long oldVersion, CPointer newMesh, long newVersion, int featureId, int[] in_verts, boolean onFull) throws FlNativeException;
  
  public int[][] mapFullMeshSelection(Mesh oldMesh, long oldVersion, Mesh newMesh, long newVersion){
    // Unlike the previous method, this one takes no feature id or input vertices, only two mesh
    // and version pairs.
    return mapFullMeshSelection(getCPointer(), oldMesh.getCPointer(), oldVersion, newMesh.getCPointer(), newVersion);
  }
  private native int[][] mapFullMeshSelection(CPointer cPtrToThis, CPointer cP0, long vers0, CPointer cP1, long vers1) throws FlNativeException;
    
  public int setGeomSelection(int i, int dim, Mesh mp, long id, Prop pr){
    // dim and the long id go along with the mesh and property handles, and the int result is
    // native code's.
    return setGeomSelection(getCPointer(), i, dim, mp.getCPointer(), id, pr.getCPointer());
  }
  private native int setGeomSelection(CPointer cPtrToThis, int i, int dim, CPointer mp, long id, CPointer pr) throws FlNativeException;
  
  public void resetOriginIndices(int meshCreatorVersion, int origMeshVersion){
    resetOriginIndices(getCPointer(), meshCreatorVersion, origMeshVersion);
  }
  private native void resetOriginIndices(CPointer cPtrToThis, int meshCreatorVersion, int origMeshVersion) throws FlNativeException;
  
  public int migrator(Mesh inmesh, Mesh outmesh, Prop resPr){
    // Both meshes and resPr are passed by handle, and the int result comes from native code.
    return migrator(getCPointer(), inmesh.getCPointer(), outmesh.getCPointer(), resPr.getCPointer());
  }
  private native int migrator(CPointer cPtrToThis, CPointer inmesh, CPointer outmesh, CPointer resPr) throws FlNativeException;
  
  public boolean isLightMigrated(){
    return isLightMigrated(getCPointer());
  }
  private native boolean isLightMigrated(CPointer cPtrToThis) throws FlNativeException;
  
  public void updateFinalAssoc(Mesh inmesh, long inMeshVer, Prop in_assocProp, Prop remapProp, FlRunnable runnable){
    // runnable goes to native code together with its run-info handle from
    // FlRunnable.getRunInfoCPtr, in the native parameter named cPtrToProxyPtr.
    updateFinalAssoc(getCPointer(), inmesh.getCPointer(), inMeshVer, in_assocProp.getCPointer(), remapProp.getCPointer(), runnable, FlRunnable.getRunInfoCPtr(runnable));
  }
  private native void updateFinalAssoc(CPointer cPtrToThis, CPointer inmesh, long inMeshVer, CPointer in_assocProp, CPointer remapProp, FlRunnable runnable, CPointer cPtrToProxyPtr) throws FlNativeException;
  
  public void updateOriginIndices(Mesh oldMesh, long ver1, Mesh newMesh, long ver2, int featId){
    // The old and new meshes are each paired with their own version, ver1 and ver2.
    updateOriginIndices(getCPointer(), oldMesh.getCPointer(), ver1, newMesh.getCPointer(), ver2, featId);
  }
  private native void updateOriginIndices(CPointer cPtrToThis,CPointer oldMesh, long ver1, CPointer newMesh, long ver2, int featId) throws FlNativeException;
  
  public void setDeleteMap(int featId, int dim, Prop keepverts){
    setDeleteMap(getCPointer(), featId, dim, keepverts.getCPointer());
  }
  private native void setDeleteMap(CPointer cPtrToThis,int featId, int dim, CPointer keepverts) throws FlNativeException;
  
  public int duplicateFeature(int featId, int newFeatureId, int newVersion){
    return duplicateFeature(getCPointer(), featId, newFeatureId, newVersion);
  }
  private native int duplicateFeature(CPointer cPtrToThis,int featId, int newFeatureId, int newVersion) throws FlNativeException;
  
  public void disposeFeature(int featId, int newVersion){
    disposeFeature(getCPointer(), featId, newVersion);
  }
  private native void disposeFeature(CPointer cPtrToThis,int featId, int newVersion) throws FlNativeException;
  
  private native void removeUnusedAssocEnt(CPointer cPtrToThis) throws FlNativeException;

  public String getKey(){
    // The read-only queries from here on each take only the handle.
    return getKey(getCPointer());
  }
  private native String getKey(CPointer cPtrToThis) throws FlNativeException;
  
  public int getNumAssocEntries(){
    return getNumAssocEntries(getCPointer());
  }
  private native int getNumAssocEntries(CPointer cPtrToThis) throws FlNativeException;
  
  public int getNewAssocFeatureID(){
    return getNewAssocFeatureID(getCPointer());
  }
  private native int getNewAssocFeatureID(CPointer cPtrToThis) throws FlNativeException;
  
  public boolean containsOld(){
    return containsOld(getCPointer());
  }
  private native boolean containsOld(CPointer cPtrToThis) throws FlNativeException;
}
