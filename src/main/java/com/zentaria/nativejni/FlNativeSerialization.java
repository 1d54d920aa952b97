package com.zentaria.nativejni;

public class FlNativeSerialization
  extends FlNativeObject
{
  public FlNativeSerialization(FlNativeSerializable serObject)
  {
    SerializableProxy sp = new SerializableProxy(serObject);
    
    createSerialization(getCPointer(), sp.getCPointer());
  }
  
  protected final void doCleanup(CPointer pointer)
    throws FlNativeException
  {
    cleanupWS(pointer);
  }
  
  public int getSize()
  {
    return getSize(getCPointer());
  }
  
  public byte[] getBlock(int offset, int nofBytes)
  {
    return getBlock(getCPointer(), offset, nofBytes);
  }
  
  private native void createSerialization(CPointer paramCPointer1, CPointer paramCPointer2)
    throws FlNativeException;
  
  private native void cleanupWS(CPointer paramCPointer)
    throws FlNativeException;
  
  private native int getSize(CPointer paramCPointer)
    throws FlNativeException;
  
  private native byte[] getBlock(CPointer paramCPointer, int paramInt1, int paramInt2)
    throws FlNativeException;
}
