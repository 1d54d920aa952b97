/*
 * Reads a DXF file through a native reader created in the constructor. It exposes the file's
 * layers and warnings as string arrays and converts its content into Geom objects. For list
 * results, native code fills a fresh Prop, and the Java side then reads a named string vector from
 * it. The reader is released through cleanupDxfReader.
 */
package com.zentaria.nativejni.geom;

import com.zentaria.nativejni.CPointer;
import com.zentaria.nativejni.FlNativeException;
import com.zentaria.nativejni.server.FlRunnable;
import com.zentaria.nativejni.util.Prop;
import com.zentaria.util.exceptions.FlException;

public class DxfReaderJNI extends GeomImporterJNI {

  public DxfReaderJNI(String fileName) {
    super(fileName);
    createDxfReader(getCPointer(), type);
  }

  public final String[] getLayers() throws FlNativeException, FlException {
    // A new Prop is created on each call, so results from earlier calls are never mixed in; the
    // native side writes the "layers" vector that is read back below.
    Prop layers = new Prop();
    getLayers(getCPointer(), layers.getCPointer());
    return layers.getVectorString("layers");
  }

  public void convertToGeoms(Prop settings, FlRunnable runnable) {
    // Hands the native conversion both the runnable object and its run-info pointer from
    // FlRunnable.getRunInfoCPtr.
    convertToGeoms(getCPointer(), settings.getCPointer(), runnable, FlRunnable.getRunInfoCPtr(runnable));
  }

  /**
   * Gives the count a caller can use to size the Geom array before getGeoms, which passes only the
   * pointers of the existing array elements.
   */
  public int getNofGeoms() {
    return getNofGeoms(getCPointer());
  }

  public void getGeoms(Geom[] geoms) {
    getGeoms(getCPointer(), getCPointers(geoms));
  }

  public final String[] getWarnings() throws FlNativeException, FlException {
    Prop warnings = new Prop();
    getWarnings(getCPointer(), warnings.getCPointer());
    return warnings.getVectorString("warnings");
  }

  // Private stuff

  @Override
  protected final void doCleanup(CPointer ptr) throws FlNativeException {
    cleanupDxfReader(ptr);
  }

  private native void createDxfReader(CPointer ptr, String fileName) throws FlNativeException;
  private native void cleanupDxfReader(CPointer ptr) throws FlNativeException;
  private native void convertToGeoms(CPointer ptr, CPointer settings, FlRunnable runnable, CPointer runnableInfo) throws FlNativeException;
  private native void getLayers(CPointer ptr, CPointer layers) throws FlNativeException;
  private native int getNofGeoms(CPointer ptr) throws FlNativeException;
  private native void getGeoms(CPointer ptr, CPointer[] geoms) throws FlNativeException;
  private native void getWarnings(CPointer ptr, CPointer warnings) throws FlNativeException;

}
