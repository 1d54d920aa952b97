/*
 * Wraps a native block-deserialization worker bound to one FlNativeSerializable: the constructor
 * creates the native side from both objects' CPointers, putBlock passes byte blocks to it and done
 * ends the input.
 */
package com.zentaria.nativejni;

public class BlockDeserialization
  extends FlNativeObject
{
  public BlockDeserialization(FlNativeSerializable object)
  {
    createWS(getCPointer(), object.getCPointer());
  }
  
  /**
   * Uses only its argument, as FlNativeObject requires, because it can run from CPointer.finalize.
   */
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
  
  protected native void createWS(CPointer pointer, CPointer object)
    throws FlNativeException;
  
  protected native void cleanupWS(CPointer pointer)
    throws FlNativeException;
  
  protected native void putBlock(CPointer pointer, byte[] block)
    throws FlNativeException;
  
  protected native void done(CPointer pointer)
    throws FlNativeException;
}
