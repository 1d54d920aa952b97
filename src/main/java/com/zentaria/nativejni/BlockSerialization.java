package com.zentaria.nativejni;

public class BlockSerialization
  extends FlNativeObject
{
  public BlockSerialization(FlNativeSerializable object)
  {
    createWS(getCPointer(), object.getCPointer());
  }
  
  protected void doCleanup(CPointer pointer)
    throws FlNativeException
  {
    cleanupWS(pointer);
  }
  
  public void init()
  {
    init(getCPointer());
  }
  
  public byte[] getBlock(int nofTransmitted)
  {
    return getBlock(getCPointer(), nofTransmitted);
  }
  
  protected native void createWS(CPointer paramCPointer1, CPointer paramCPointer2)
    throws FlNativeException;
  
  protected native void cleanupWS(CPointer paramCPointer)
    throws FlNativeException;
  
  protected native void init(CPointer paramCPointer)
    throws FlNativeException;
  
  protected native byte[] getBlock(CPointer paramCPointer, int paramInt)
    throws FlNativeException;
}
