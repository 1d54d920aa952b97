/*
 * Java face of a native log that holds errors and notifications for mesh operations. The
 * constructor creates the native log, each public method passes the handle from getCPointer() to a
 * native counterpart, and doCleanup releases the log. Errors and notifications are each addressed
 * by an index. Most per-entry queries also take a level, and errorDepth and notificationDepth give
 * the depth of one entry.
 */
package com.zentaria.nativejni.mesh;

import com.zentaria.nativejni.CPointer;
import com.zentaria.nativejni.FlNativeObject;

/**
 * Mesh error log, to store exceptions in a temporary state. 
 */
public class MeshErrorLogJNI extends FlNativeObject {

  public MeshErrorLogJNI() {
    // The native log exists only after this call.
    initWS(getCPointer());
  }
  
  public boolean isEmpty(){
    // isEmpty and hasWarningOrError check the whole log and take no index.
    return isEmpty(getCPointer());
  }
  public boolean hasWarningOrError(){
    return hasWarningOrError(getCPointer());
  }
  
  /**
   * Errors and notifications are counted separately; error indices feed errorDepth and the
   * getError methods, and notification indices feed the notification methods.
   */
  public int nErrors(){
    return nErrors(getCPointer());
  }
  public int nNotifications(){
    return nNotifications(getCPointer());
  }
  public int errorDepth(int errInd){ 
    return errorDepth(getCPointer(),  errInd);
  }
  public String getErrorMessage(int errInd, int lev){
    // Reads the text stored for error errInd at level lev; getErrorDetail, getErrorFile and
    // getErrorLine take the same index pair.
    return getErrorMessage(getCPointer(), errInd, lev);
  }
  public String getErrorDetail(int errInd, int lev){
    return getErrorDetail(getCPointer(), errInd, lev);
  }
  public void setErrorDetail(int errInd, int lev, String detailTxt){
    // Unlike the other error accessors, this one writes to the native log for the given errInd and
    // lev.
    setErrorDetail(getCPointer(), errInd, lev, detailTxt);
  }
  public String getErrorFile(int errInd, int lev){
    return getErrorFile(getCPointer(), errInd, lev);
  }
  public String getErrorLine(int errInd, int lev){
    return getErrorLine(getCPointer(), errInd, lev);
  }
  public int nErrorParams(int errInd, int lev){
    return nErrorParams(getCPointer(), errInd, lev);
  }
  public String getErrorParamFirst(int errInd, int lev, int paramNo){
    // Each error parameter is read as two strings, first and second, selected by paramNo;
    // nErrorParams gives the count for that error and level.
    return getErrorParamFirst(getCPointer(), errInd, lev, paramNo);
  }
  public String getErrorParamSecond(int errInd, int lev, int paramNo){
    return getErrorParamSecond(getCPointer(), errInd, lev, paramNo);
  }
  
  public int notificationDepth(int notInd){ 
    return notificationDepth(getCPointer(),  notInd);
  }
  public int getNotificationDim(int notInd, int lev){ 
    return getNotificationDim(getCPointer(),  notInd, lev);
  }
  public int getNotificationEntIx(int notInd, int lev){
    return getNotificationEntIx(getCPointer(),  notInd, lev);
  }
  public int getNotificationType(int notInd){
    return getNotificationType(getCPointer(),  notInd);
  }
  public String getNotificationIdTag(int notInd, int lev){
    // The public name differs from its native counterpart, which is getNotificationTag.
    return getNotificationTag(getCPointer(), notInd, lev);
  }
  public String getNotificationMessage(int notInd, int lev){
    return getNotificationMessage(getCPointer(), notInd, lev);
  }
  
  public void mapNotifications(int[][] oldToNewEnt){
    // oldToNewEnt is passed to native code as is, in one call.
    mapNotifications(getCPointer(), oldToNewEnt);
  }
  public void convertErrorsToNotifications(int notType, int notShortTag){
    // Here the tag is an int, while addNotification and appendToNotificationId take the short tag
    // as a String.
    convertErrorsToNotifications(getCPointer(), notType, notShortTag);
  }
  public String[][] getOutputData(){
    // Returns a table of strings that native code builds from the log.
    return getOutputData(getCPointer());
  }
  public void throwError(int[][] fatalInfo){
    // fatalInfo is handed to native code unchanged, and any exception raised there propagates to
    // the caller.
    throwError(getCPointer(),fatalInfo);
  }
  public void generateBadElemQualInfo(int[][] badElemsOrVerts, Mesh mesh, boolean useQuality){
    // mesh must be non-null, since its handle is read before the native call.
    generateBadElemQualInfo(getCPointer(), badElemsOrVerts, mesh.getCPointer(), useQuality);
  }
  public void addNotification(int notType, String notShortTag, String message){
    // This overload carries no dimension or entity index; the next one adds dim and ind.
    addNotification(getCPointer(), notType, notShortTag, message);
  }
  public void addNotification(int dim, int ind, int notType, String notShortTag, String message){
    addNotification(getCPointer(), dim, ind, notType, notShortTag, message);
  }
  public void appendToNotificationId(String notShortTag) {
    // Works on the log as a whole, with no notification index.
    appendToNotificationId(getCPointer(), notShortTag);
  }
  
  public void updateNotificationCoordinates(int n0, int n1, double[][] out_coords) {
    // n0, n1 and out_coords go to the native overload below unchanged.
    updateNotificationCoordinates(getCPointer(), n0, n1, out_coords);
  }
  
  @Override
  protected void doCleanup(CPointer cPtrToThis) {
    // Frees the native log through the handle passed in rather than through getCPointer().
    cleanupWS(cPtrToThis);
  }
  
  private native void initWS(CPointer cPtrToThis);
  private native void cleanupWS(CPointer cPtrToThis);
  
  private native boolean isEmpty(CPointer cPtrToThis);
  private native boolean hasWarningOrError(CPointer cPtrToThis);
  
  private native int nErrors(CPointer cPtrToThis);
  private native int nNotifications(CPointer cPtrToThis);
  
  private native int errorDepth(CPointer cPtrToThis, int errInd);
  private native String getErrorMessage(CPointer cPtrToThis, int errInd, int lev);
  private native String getErrorDetail(CPointer cPtrToThis, int errInd, int lev);
  private native void setErrorDetail(CPointer cPtrToThis, int errInd, int lev, String detailTxt);
  private native String getErrorFile(CPointer cPtrToThis, int errInd, int lev);
  private native String getErrorLine(CPointer cPtrToThis, int errInd, int lev);
  private native int nErrorParams(CPointer cPtrToThis, int errInd, int lev);
  private native String getErrorParamFirst(CPointer cPtrToThis, int errInd, int lev, int paramNo);
  private native String getErrorParamSecond(CPointer cPtrToThis, int errInd, int lev, int paramNo);
  
  private native int getNotificationDim(CPointer cPtrToThis, int notInd, int lev);
  private native int getNotificationEntIx(CPointer cPtrToThis, int notInd, int lev);
  private native int getNotificationType(CPointer cPtrToThis, int notInd);
  private native String getNotificationTag(CPointer cPtrToThis, int notInd, int lev);
  private native String getNotificationMessage(CPointer cPtrToThis, int notInd, int lev);
  private native int notificationDepth(CPointer cPtrToThis, int notInd);
  
  private native void mapNotifications(CPointer cPtrToThis, int[][] oldToNewEnt);
  private native void convertErrorsToNotifications(CPointer cPtrToThis, int notType, int notShortTag);
  
  private native void throwError(CPointer cPtrToThis, int[][] fatalInfo);
  private native void generateBadElemQualInfo(CPointer cPtrToThis, int[][] badElemsOrVerts, CPointer mptr, boolean useQuality);
  private native String[][] getOutputData(CPointer cPtrToThis);
  private native void addNotification(CPointer cPtrToThis, int notType, String notShortTag, String message);
  private native void addNotification(CPointer cPtrToThis, int dim, int ind, int notType, String notShortTag, String message);
  private native void appendToNotificationId(CPointer cPtrToThis, String notShortTag);
  public native void updateNotificationCoordinates(CPointer cPtrToThis, int n0, int n1, double[][] out_coords);
}
