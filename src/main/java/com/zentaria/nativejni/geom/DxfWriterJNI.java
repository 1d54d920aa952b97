/*
 * Writes geometry to a DXF file in a single native call that takes settings, geometry and gus
 * pointer arrays and two strings. No native object is created or kept per instance.
 */
package com.zentaria.nativejni.geom;

import com.zentaria.nativejni.CPointer;
import com.zentaria.nativejni.FlNativeException;
import com.zentaria.nativejni.FlNativeSerializable;
import com.zentaria.nativejni.server.FlRunnable;
import com.zentaria.nativejni.util.Prop;

public class DxfWriterJNI extends GeomImporterJNI {

  public DxfWriterJNI(String fileName) {
    super(fileName);
  }

  public final void save(Prop props, FlNativeSerializable[] geoms, FlNativeSerializable[] gus, String type, String[] layerNames, FlRunnable runnable) throws FlNativeException {
	  writeDxf(props.getCPointer(), getCPointers(geoms), getCPointers(gus), this.type, type);
  }

  @Override
  protected final void doCleanup(CPointer ptr) throws FlNativeException {}

  private native void writeDxf(CPointer settings, CPointer[] geoms, CPointer[] gus, String fileName, String geomType);
}
