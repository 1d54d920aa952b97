/*
 * Wraps a native block-serialization worker bound to one FlNativeSerializable, created from both
 * objects' CPointers. init and getBlock forward this object's pointer to native code, and getBlock
 * returns whatever bytes the native side produces for the given nofTransmitted value.
 */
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
  
  protected native void createWS(CPointer pointer, CPointer object)
    throws FlNativeException;
  
  protected native void cleanupWS(CPointer pointer)
    throws FlNativeException;
  
  protected native void init(CPointer pointer)
    throws FlNativeException;
  
  protected native byte[] getBlock(CPointer pointer, int nofTransmitted)
    throws FlNativeException;
}
