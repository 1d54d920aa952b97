/*
 * Holds a native buffer of a fixed byte count that is filled block by block and then turned into a
 * serializable object. setBlock copies bytes at an offset. getSerializable wraps the target in a
 * SerializableProxy, lets native code fill the proxy and then calls getSerializable on it.
 * FlNativeSerializable.readSerialStream drives the filling.
 */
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
  
  private native void createDeserialization(CPointer pointer, int nofBytes)
    throws FlNativeException;
  
  private native void cleanupWS(CPointer pointer)
    throws FlNativeException;
  
  private native void getSerializable(CPointer pointer, CPointer proxy)
    throws FlNativeException;
  
  private native void setBlock(CPointer pointer, byte[] bytes, int offset)
    throws FlNativeException;
}
