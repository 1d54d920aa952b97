/*
 * Wraps a native serializer created from a SerializableProxy of the given object. getSize reports
 * the total byte count and getBlock returns a slice at an offset.
 * FlNativeSerializable.writeSerializable calls getSize once, then getBlock for each chunk of up to
 * 65536 bytes.
 */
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
  
  private native void createSerialization(CPointer pointer, CPointer proxy)
    throws FlNativeException;
  
  private native void cleanupWS(CPointer pointer)
    throws FlNativeException;
  
  private native int getSize(CPointer pointer)
    throws FlNativeException;
  
  private native byte[] getBlock(CPointer pointer, int offset, int nofBytes)
    throws FlNativeException;
}
