package com.zentaria.nativejni;

public class FlNativeDeserialization
  extends FlNativeObject
{
  public FlNativeDeserialization(int nofBytes)
  {
    createDeserialization(getCPointer(), nofBytes);
  }
  
  protected final void doCleanup(CPointer pointer)
    throws FlNativeException
  {
    cleanupWS(pointer);
  }
  
  public void setBlock(byte[] bytes, int offset)
  {
    setBlock(getCPointer(), bytes, offset);
  }
  
  public void getSerializable(FlNativeSerializable deserilizable)
  {
    SerializableProxy sp = new SerializableProxy(deserilizable);
    
    getSerializable(getCPointer(), sp.getCPointer());
    
    sp.getSerializable();
  }
  
  private native void createDeserialization(CPointer paramCPointer, int paramInt)
    throws FlNativeException;
  
  private native void cleanupWS(CPointer paramCPointer)
    throws FlNativeException;
  
  private native void getSerializable(CPointer paramCPointer1, CPointer paramCPointer2)
    throws FlNativeException;
  
  private native void setBlock(CPointer paramCPointer, byte[] paramArrayOfByte, int paramInt)
    throws FlNativeException;
}
