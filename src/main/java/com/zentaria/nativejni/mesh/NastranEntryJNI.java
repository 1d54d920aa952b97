/*
 * Java face of a native Nastran entry. The constructor creates the native entry, each accessor
 * forwards to a private native method with the handle from getCPointer(), and doCleanup frees the
 * entry.
 */
package com.zentaria.nativejni.mesh;

import com.zentaria.nativejni.CPointer;
import com.zentaria.nativejni.FlNativeException;
import com.zentaria.nativejni.FlNativeObject;
import com.zentaria.nativejni.util.Prop;

public class NastranEntryJNI extends FlNativeObject {
  
  public NastranEntryJNI() {
    createNastranEntry(getCPointer());
  }
  
  public static NastranEntryJNI getInstance() {
    // Creates a new entry on every call; nothing is cached or shared.
    return new NastranEntryJNI();
  }
  
  @Override
  protected void doCleanup(CPointer cPtrToThis) throws FlNativeException{
    cleanupNastranEntry(cPtrToThis);
  }
  
  private native void createNastranEntry(CPointer cPtrToThis) throws FlNativeException;
  private native void cleanupNastranEntry(CPointer cPtrToThis) throws FlNativeException;
  
  public String getTag(){
    return getTag(getCPointer());
  }
  private native String getTag(CPointer cPtrToThis) throws FlNativeException;
  
  public int getSelDim(){
    return getSelDim(getCPointer());
  }
  private native int getSelDim(CPointer cPtrToThis) throws FlNativeException;
  
  public int getNumSelEntities(){
    return getNumSelEntities(getCPointer());
  }
  private native int getNumSelEntities(CPointer cPtrToThis) throws FlNativeException;
  
  public void getSelEntities(int[] views){
    // Native code writes into the caller's views array; getNumSelEntities returns a count from the
    // same entry.
    getSelEntities(getCPointer(), views);
  }
  private native void getSelEntities(CPointer cPtrToThis, int[] views) throws FlNativeException;
  
  public void updateEntities(int ip){
    updateEntities(getCPointer(), ip);
  }
  private native void updateEntities(CPointer cPtrToThis, int ip) throws FlNativeException;

  public void getProp(Prop prout){
    // Writes into the caller's Prop through its handle, so prout must be non-null.
    getProp(getCPointer(), prout.getCPointer());
  }
  private native void getProp(CPointer cPtrToThis, CPointer prout);
}
