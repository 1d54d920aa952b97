/*
 * Wraps a native section-wise reader. createSectionwiseReader hands this object's native pointer
 * and a file path to native code, and doCleanup releases that reader through
 * cleanupSectionwiseReader.
 */
package com.zentaria.nativejni.mesh;

import com.zentaria.nativejni.CPointer;
import com.zentaria.nativejni.FlNativeException;

public class SectionwiseReaderJNI extends MeshImporterJNI {

    // Native methods
    private native void createSectionwiseReader(CPointer prop, String fileFullName) throws FlNativeException;
    private native void cleanupSectionwiseReader(CPointer prop) throws FlNativeException;

    // Java methods
    @Override
    protected void doCleanup(CPointer cp) throws FlNativeException { cleanupSectionwiseReader(cp); }

    // Public methods
    public void createSectionwiseReader(String fileFullName) {
        createSectionwiseReader(getCPointer(), fileFullName);
    }

}
