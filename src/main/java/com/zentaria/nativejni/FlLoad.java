/*
 * Loads and saves sets of serializable native objects through a native loader that works on a file
 * path or on a Java input or output stream. Each constructor first builds a JavaIOStream, with
 * both streams null for the file case, and then creates the native side. load and save pass the
 * run info together with its C pointer. After a load, getNofObjs, getClassIDs, getTags, getObjs
 * and getOutProp read the results back, while read, write, getError and getBuffer delegate to the
 * stream.
 */
package com.zentaria.nativejni;

import com.zentaria.nativejni.server.FlRunnable;
import com.zentaria.nativejni.util.Prop;

import java.io.InputStream;
import java.io.OutputStream;

public class FlLoad
  extends FlNativeObject
{
  private final JavaIOStream javaStream;
  
  public FlLoad(String absoluteFileName)
  {
    this.javaStream = new JavaIOStream(null, null);
    
    createFlLoad(getCPointer(), absoluteFileName);
  }
  
  public FlLoad(InputStream is)
  {
    this.javaStream = new JavaIOStream(is, null);
    
    createFlLoad2(getCPointer());
  }
  
  public FlLoad(OutputStream os)
  {
    this.javaStream = new JavaIOStream(null, os);
    
    createFlLoad2(getCPointer());
  }
  
  public int read()
  {
    return this.javaStream.read();
  }
  
  public int write(byte[] data)
  {
    return this.javaStream.write(data);
  }
  
  public String getError()
  {
    return this.javaStream.getError();
  }
  
  public byte[] getBuffer()
  {
    return this.javaStream.getBuffer();
  }
  
  /**
   * Final, and uses only its argument because it can run from CPointer.finalize.
   */
  protected final void doCleanup(CPointer pointer)
    throws FlNativeException
  {
    cleanupFlLoad(pointer);
  }
  
  public void load(FlRunnable runInfo)
  {
    doLoad(getCPointer(), runInfo, FlRunnable.getRunInfoCPtr(runInfo));
  }
  
  public void save(FlRunnable runInfo, SerializableProxy[] objs, String[] tags, Prop inProp)
  {
    // inProp must be non-null because its pointer is taken here. A null objs array becomes a null
    // pointer array, and null entries become the NULL pointer, as FlNativeObject.getCPointers
    // does.
    doSave(getCPointer(), runInfo, FlRunnable.getRunInfoCPtr(runInfo), getCPointers(objs), tags, inProp.getCPointer());
  }
  
  public int getNofObjs()
  {
    return getNofObjs(getCPointer());
  }
  
  public void getObjs(SerializableProxy[] objs)
  {
    // Null entries in objs are passed to native code as the NULL pointer.
    getObjs(getCPointer(), getCPointers(objs));
  }
  
  public String[] getClassIDs()
  {
    return getClassIDs(getCPointer());
  }
  
  public String[] getTags()
  {
    return getTags(getCPointer());
  }
  
  public Prop getOutProp(int index)
  {
    // Each call makes a fresh Prop that the native call fills for the given index, so every result
    // is a separate object.
    Prop prop = new Prop();
    
    getOutProp(getCPointer(), prop.getCPointer(), index);
    
    return prop;
  }
  
  private native void createFlLoad(CPointer pointer, String absoluteFileName)
    throws FlNativeException;
  
  private native void createFlLoad2(CPointer pointer)
    throws FlNativeException;
  
  private native void cleanupFlLoad(CPointer pointer)
    throws FlNativeException;
  
  private native void doLoad(CPointer pointer, FlRunnable runInfo, CPointer runInfoPointer)
    throws FlNativeException;
  
  private native void doSave(CPointer pointer, FlRunnable runInfo, CPointer runInfoPointer, CPointer[] objs, String[] tags, CPointer inProp)
    throws FlNativeException;
  
  private native int getNofObjs(CPointer pointer)
    throws FlNativeException;
  
  private native void getObjs(CPointer pointer, CPointer[] objs)
    throws FlNativeException;
  
  private native String[] getClassIDs(CPointer pointer)
    throws FlNativeException;
  
  private native String[] getTags(CPointer pointer)
    throws FlNativeException;
  
  private native void getOutProp(CPointer pointer, CPointer prop, int index)
    throws FlNativeException;
}
