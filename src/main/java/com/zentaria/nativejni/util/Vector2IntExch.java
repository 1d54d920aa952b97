package com.zentaria.nativejni.util;

import com.zentaria.nativejni.CPointer;
import com.zentaria.nativejni.FlNativeException;
import com.zentaria.nativejni.FlNativeObject;
import com.zentaria.nativejni.mesh.Mesh;

//
// Description: The Vector 2-dim Integer class is a wrapper to a native two-dimensional
//              integer array workspace.
//
public class Vector2IntExch extends FlNativeObject {

	private boolean ownsWorkspace = false;

	/**
	 * Constructor following the workspace being retrieved from an existing
	 * mesh. The workspace is NOT deleted by this class.
	 *
	 * @param mesh the mesh from where the workspace is retrieved
	 * @param dataGroup the data group
	 */
	public Vector2IntExch(Mesh mesh, String dataGroup) throws FlNativeException {
		CPointer meshCPointer = mesh.getCPointer();
		initWSMesh(getCPointer(), meshCPointer, dataGroup);
	}

	/**
	 * Constructor following a workspace created by the user. The workspace is deleted
	 * in the cleanup of this class.
	 *
	 * @param dims
	 *            The array of varying dimensions.
	 */
	public Vector2IntExch(int[] dims) throws FlNativeException {
		ownsWorkspace = true;
		initWSDims(getCPointer(), dims);
	}

	/**
	 * Setting the created workspace array with the provided integer values
	 *
	 * @param index
	 *            The index of the item to set in the dims vector.
	 * @param val
	 *            The value array.
	 * @throws FlNativeException
	 */
	public void setArr(int index, int[] val) throws FlNativeException {
		setArr(getCPointer(), index, val);
	}

	/**
	 * Getting the workspace array with the provided index.
	 *
	 * @param index
	 *            The index of the item to get in the workspace.
	 * @return
	 *            The integer array at that item.
	 * @throws FlNativeException
	 */
	public int[] getArr(int index) throws FlNativeException {
		return getArr(getCPointer(), index);
	}

	/**
	 * Writes the workspace data to the given Prop object under the given
	 * value category.
	 */
	public void toProp(Prop prop, String indexDplOutCat) throws FlNativeException {
		toProp(getCPointer(), prop.getCPointer(), indexDplOutCat);
	}

	public double getAdr(int index) throws FlNativeException {
		return getAdr(getCPointer(), index);
	}

	/**
	 * Retrieves the number of items in the workspace at the provided index.
	 */
	public int getSize(int index) throws FlNativeException {
		return getSize(getCPointer(), index);
	}

	@Override
	protected void doCleanup(CPointer cPointer) throws FlNativeException {

		// Delete the workspace
		if (ownsWorkspace)
			cleanupWS(cPointer);

	}

	/* PRIVATE I N T E R F A C E */
	private native void initWSMesh(CPointer cPointer, CPointer cPointerMesh,
			String dataGroup) throws FlNativeException;

	private native void initWSDims(CPointer cPointer, int[] dims)
			throws FlNativeException;

	private native void setArr(CPointer cPointer, int i, int[] values)
			throws FlNativeException;

	private native int[] getArr(CPointer cPointer, int i)
			throws FlNativeException;

	private native void toProp(CPointer cPointer, CPointer pointer_OutDblMx,
			String indexDplOutCat) throws FlNativeException;

	private native double getAdr(CPointer cPointer, int index)
			throws FlNativeException;

	private native int getSize(CPointer cPointer, int index)
			throws FlNativeException;

	private native void cleanupWS(CPointer cPointer)
			throws FlNativeException;

}
