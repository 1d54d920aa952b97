package com.zentaria.nativejni.data;

import com.zentaria.nativejni.CPointer;
import com.zentaria.nativejni.FlNativeException;
import com.zentaria.nativejni.FlNativeSerializable;

public class RenderDrawEdit2DJNI extends RenderDrawGeomJNI {
	public RenderDrawEdit2DJNI (int id, String label){
		initWS(getCPointer(),id,label);		
	}

	public RenderDrawEdit2DJNI (boolean initCPointer){		
		if(initCPointer){
			initWS(getCPointer());
		}
	}
        
    @SuppressWarnings("unused")
	private native void initWS(CPointer pvThis) throws FlNativeException;

    @SuppressWarnings("unused")
	private native void initWS(CPointer pvThis, int iId, String pszLabel) throws FlNativeException;

    @Override
    protected FlNativeSerializable newInstance() {
            return (new RenderDrawEdit2DJNI(true));
    }

    @SuppressWarnings("unused")
	private native void cleanupWS(CPointer pvThis) throws FlNativeException;

    @Override
    protected void doCleanup(CPointer pvThis)
    		throws FlNativeException
    {
        cleanupWS(pvThis);
    }

    /**
     * Copies the contents of the native object from the other object.
     */
    @SuppressWarnings("unused")
	private native void copyFrom(
            CPointer pvThis,
            CPointer    pvRenderDrawEdit2DOut);

    public void copyFrom(
    		RenderDrawEdit2DJNI otherObj)
    {
        copyFrom(getCPointer(),
        		otherObj.getCPointer());
    }
    
    @SuppressWarnings("unused")
   	private native void connectNative(CPointer pvThis, CPointer pRDEI) throws FlNativeException;

    /**
     * Returns the number of edges.
     * 
     * @return the number of edges
     */
    @SuppressWarnings("unused")
	private native int getNEdges(
            CPointer    pvThis)       throws FlNativeException;

    public int getNEdges
                        ()
    {
        return getNEdges(
                getCPointer());
    }

    /**
     * Checks whether the edge with the given index has been modified.
     * 
     * @param ii_e edge index
     * @return true or false
     */
    @SuppressWarnings("unused")
	private native boolean isEdgeModified(
            CPointer    pvThis,
            int         ii_e)        throws FlNativeException;

    public boolean isEdgeModified
                            (int        ii_e)
    {
        return isEdgeModified(
                getCPointer(),
                ii_e);
    }

    /**
     * Gets the data of the edge with the given index.
     * 
     * @param ii_e edge index
     * @return the edge data
     */
    @SuppressWarnings("unused")
	private native double[][] getEdgeData(
            CPointer    pvThis,
            int         ii_e)        throws FlNativeException;

    public double[][] getEdgeData
                            (int        ii_e)
    {
        return getEdgeData(
                getCPointer(),
                ii_e);
    }

    /**
     * Gets the degree of the edge with the given index.
     * 
     * @param ii_e edge index
     * @return the edge degree
     */
    @SuppressWarnings("unused")
	private native int getEdgeDegree(
            CPointer    pvThis,
            int         ii_e)        throws FlNativeException;

    public int getEdgeDegree
                            (int        ii_e)
    {
        return getEdgeDegree(
                getCPointer(),
                ii_e);
    }

    /**
     * Returns the number of vertices.
     * 
     * @return the number of vertices
     */
    @SuppressWarnings("unused")
	private native int getNVertices(
            CPointer    pvThis)   throws FlNativeException;

    public int getNVertices
                        ()
    {
        return getNVertices(
                    getCPointer());
    }

    /**
     * Checks whether the vertex with the given index has been modified.
     * 
     * @param ii_v vertex index
     * @return true or false
     */
    @SuppressWarnings("unused")
	private native boolean isVertexModified(
            CPointer    pvThis,
            int         ii_v)        throws FlNativeException;

    public boolean isVertexModified
                            (int        ii_v)
    {
        return isVertexModified(
                getCPointer(),
                ii_v);
    }

    /**
     * Gets the data of the vertex with the given index.
     * 
     * @param ii_v vertex index
     * @return the vertex data
     */
    @SuppressWarnings("unused")
	private native double[] getVertexData(
            CPointer    pvThis,
            int         ii_v)        throws FlNativeException;

    public double[] getVertexData
                            (int        ii_v)
    {
        return getVertexData(
                getCPointer(),
                ii_v);
    }

}
