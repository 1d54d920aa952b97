package com.zentaria.nativejni;

public class BlockDeserialization
  extends FlNativeObject
{
  public BlockDeserialization(FlNativeSerializable object)
  {
    createWS(getCPointer(), object.getCPointer());
  }
  
  protected void doCleanup(CPointer pointer)
    throws FlNativeException
  {
    cleanupWS(pointer);
  }
  
  public void putBlock(byte[] block)
  {
    putBlock(getCPointer(), block);
  }
  
  public void done()
  {
    done(getCPointer());
  }
  
  protected native void createWS(CPointer paramCPointer1, CPointer paramCPointer2)
    throws FlNativeException;
  
  protected native void cleanupWS(CPointer paramCPointer)
    throws FlNativeException;
  
  protected native void putBlock(CPointer paramCPointer, byte[] paramArrayOfByte)
    throws FlNativeException;
  
  protected native void done(CPointer paramCPointer)
    throws FlNativeException;
}
