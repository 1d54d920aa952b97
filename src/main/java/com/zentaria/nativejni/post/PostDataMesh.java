/*
 * Static bridge that unwraps PostData, Mesh and Prop objects into their native pointers and
 * forwards each call to a matching private native method. No state is kept here, so every
 * operation acts only on the objects passed in.
 */
package com.zentaria.nativejni.post;

import com.zentaria.nativejni.CPointer;
import com.zentaria.nativejni.FlNativeException;
import com.zentaria.nativejni.FlNativeObject;
import com.zentaria.nativejni.mesh.Mesh;
import com.zentaria.nativejni.server.FlRunnable;
import com.zentaria.nativejni.util.Prop;

public class PostDataMesh
{
    public static void getGridInterpolationData(PostData data, Mesh mesh, Prop prop)
    {
        getGridInterpolationData(data.getCPointer(), mesh.getCPointer(), prop.getCPointer());
    }

    public static void copyToMesh(Mesh mesh, PostData data, PostData[] facetData, int numbView, FlRunnable run)
    {
        // The facetData array is converted to a pointer array in one step, and run is passed both
        // as itself and as its run-info pointer.
        copyToMesh(mesh.getCPointer(), data.getCPointer(), FlNativeObject.getCPointers(facetData), numbView, run, FlRunnable.getRunInfoCPtr(run));
    }

    public static void wireframe(PostData data, PostData edge, int facetSize, PostData topology, int nCells, boolean addRadius)
    {
        wireframe(data.getCPointer(), edge.getCPointer(), facetSize, topology.getCPointer(), nCells, addRadius);
    }

    public static void generateQualityMatrix(PostData data, Prop vent)
    {
        generateQualityMatrix(data.getCPointer(), vent.getCPointer());
    }

    /**
     * These natives declare FlNativeException while the public wrappers do not, so it must be
     * unchecked and reaches callers of the wrappers unchanged.
     */
    private static native void wireframe(CPointer data, CPointer edge, int facetSize, CPointer topology, int nCells, boolean addRadius) throws FlNativeException;

    private static native void getGridInterpolationData(CPointer data, CPointer mesh, CPointer prop) throws FlNativeException;

    /**
     * copyToMesh passes its numbView value into this int slot.
     */
    private static native void copyToMesh(CPointer mesh, CPointer data, CPointer[] facetData, int bndDim, FlRunnable run, CPointer runInfoCPtr) throws FlNativeException;

    private static native void generateQualityMatrix(CPointer data, CPointer prop)
    throws FlNativeException;

}
