/*
 * Builds a model in native memory from Java arrays. createThreeMFReader sets up the native object
 * on this wrapper's pointer, and addMesh, addComponent and addBuildItem push meshes, components
 * and transformed build items into it. Each public method only prefixes getCPointer() to its
 * arguments, and doCleanup frees the native object through cleanupThreeMFReader.
 */
package com.zentaria.nativejni.mesh;

import com.zentaria.nativejni.CPointer;
import com.zentaria.nativejni.FlNativeException;

public class ThreeMFReaderJNI extends MeshImporterJNI {

    // Native methods
    private native void createThreeMFReader(CPointer prop) throws FlNativeException;
    private native void cleanupThreeMFReader(CPointer prop) throws FlNativeException;
    private native void addMesh(CPointer prop, int id, double[][] vertexCoords,
                                int[][] vertexIndices, int[] tagIndices) throws FlNativeException;
    private native void addBuildItem(CPointer prop, int id, double[][] transform) throws FlNativeException;
    private native void addComponent(CPointer prop, int id, int meshId,
                                     double[][] transform) throws FlNativeException;

    // Java methods
    @Override
    protected void doCleanup(CPointer cp) throws FlNativeException { cleanupThreeMFReader(cp); }

    // Public methods
    public void createThreeMFReader() { createThreeMFReader(getCPointer()); }
    /**
     * No shape or length check is made here before the coordinate, index and tag arrays reach
     * native code.
     */
    public void addMesh(int id, double[][] vertexCoords, int[][] vertexIndices, int[] tagIndices) {
        addMesh(getCPointer(), id, vertexCoords, vertexIndices, tagIndices);
    }
    public void addBuildItem(int meshId, double[][] transform) {
        // meshId is passed in the native id position, next to the transform matrix.
        addBuildItem(getCPointer(), meshId, transform);
    }
    public void addComponent(int id, int meshId, double[][] transform) {
        // The component id and the mesh id travel as two separate ints, followed by the transform.
        addComponent(getCPointer(), id, meshId, transform);
    }

}
