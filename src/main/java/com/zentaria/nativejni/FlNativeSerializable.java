/*
 * Base for Java objects with native state. Java serialization writes them as an int size followed
 * by byte-array blocks of at most 65536 bytes and reads them back through a
 * FlNativeDeserialization. cloneCPtr uses the subclass's newInstance and proxy methods to copy
 * native state. An FlException with the message "Unknown_class" makes reading call d.d() and
 * FlNativeUtil.ensureCadLibIsLoaded.
 */
package com.zentaria.nativejni;

import com.zentaria.util.exceptions.FlException;
import com.zentaria.util.license.d;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public abstract class FlNativeSerializable
  extends FlNativeObject
{
  public final void writeSerializable(ObjectOutputStream os)
    throws IOException, FlNativeException
  {
    try {
      FlNativeSerialization writer = new FlNativeSerialization(this);
      
      int size = writer.getSize();
      
      os.writeInt(size);
      
      int stepSize = 65536;
      
      // Ceiling of size/65536: size 100000 gives 1 + floorDiv(99999, 65536) = 2 blocks, the second
      // at offset 65536 with 34464 bytes; size 0 gives 1 + (-1) = 0 blocks, so only the size is
      // written.
      int nBlocks = 1 + Math.floorDiv(size - 1, stepSize);
      for (int i = 0; i < nBlocks; i++)
      {
        int offset = i * stepSize;
        
        int nBytes = stepSize;
        if (offset + nBytes > size)
          nBytes = size - offset;
        
        byte[] bytes = writer.getBlock(offset, nBytes);
        
        os.writeObject(bytes);
      }
    }
    catch (FlException flex)
    {
      throw new IOException(flex.getMessage());
    }
  }

  public FlNativeDeserialization readSerialStream(ObjectInputStream os)
    throws IOException, FlException, ClassNotFoundException
  {
    int size = os.readInt();
    if (size < 0)
      throw new IOException("Invalid serialized size: " + size);
    
    FlNativeDeserialization writer = new FlNativeDeserialization(size);
    
    int offset = 0;
    while (offset < size)
    {
      byte[] bytes = (byte[])os.readObject();
      // The long cast keeps offset plus length from overflowing int. A null block or one past the
      // declared size stops the read.
      if (bytes == null || (long) offset + bytes.length > size)
        throw new IOException("Serialized block exceeds declared size");
      
      writer.setBlock(bytes, offset);
      
      offset += bytes.length;
    }
    
    return writer;
  }
  
  
  public void readSerializable(ObjectInputStream os)
    throws IOException, ClassNotFoundException, FlNativeException, FlException
  {
    FlNativeDeserialization writer;
    try
    {
      writer = readSerialStream(os);
    }
    catch (FlException flex)
    {
      try
      {
        // Any other FlException is rethrown here and turned into an IOException by the catch
        // below.
        if (!"Unknown_class".equals(flex.getMessage())) {
          throw flex;
        }

        d.d();
        
        FlNativeUtil.ensureCadLibIsLoaded();
      }
      catch (FlException flex2)
      {
        throw new IOException(flex2.getMessage());
      }
      throw new IOException(flex.getMessage());
    }
    try
    {
      writer.getSerializable(this);
    }
    catch (FlException flex)
    {
      if (!"Unknown_class".equals(flex.getMessage())) {
        throw flex;
      }
      d.d();
      
      FlNativeUtil.ensureCadLibIsLoaded();
      
      // Second attempt after the library check; a failure now propagates to the caller.
      writer.getSerializable(this);
    }
  }
  
  public abstract void initProxy(SerializableProxy proxy)
    throws FlNativeException;
  
  public abstract void updateFromProxy(SerializableProxy proxy)
    throws FlNativeException;
  
  public BlockSerialization createBlockSerialization()
  {
    return new BlockSerialization(this);
  }
  
  public BlockDeserialization createBlockDeserialization()
  {
    return new BlockDeserialization(this);
  }
  
  protected abstract FlNativeSerializable newInstance();
  
  public final synchronized FlNativeSerializable cloneCPtr()
  {
    FlNativeSerializable destObject = newInstance();
    SerializableProxy proxy = new SerializableProxy(this);
    try
    {
      destObject.updateFromProxy(proxy);
    }
    finally
    {
      // The proxy is cleaned up even if updateFromProxy throws.
      proxy.cleanup(proxy.getCPointer());
    }
    return destObject;
  }
}
