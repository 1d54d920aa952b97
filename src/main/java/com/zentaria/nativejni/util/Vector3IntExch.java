package com.zentaria.nativejni.util;

import com.zentaria.nativejni.CPointer;
import com.zentaria.nativejni.FlNativeException;
import com.zentaria.nativejni.FlNativeObject;

//
// Description: The Vector 3-dim Integer class is a wrapper to a native three-dimensional
//              integer array workspace.
//
public class Vector3IntExch extends FlNativeObject {

	private boolean ownsWorkspace = false;

	/**
	 * Constructor following a workspace created by the user. The workspace is deleted
	 * in the cleanup of this class.
	 *
	 * @param dims
	 *            The array of varying dimensions.
	 */
	public Vector3IntExch(int[][] dims) throws FlNativeException {
		ownsWorkspace = true;
		initWSDims(getCPointer(), dims);
	}

	/**
	 * Constructor following the workspace being retrieved from an existing
	 * Prop object. The workspace is deleted in the cleanup of this class.
	 *
	 * @param prop the Prop from where the member variable would be retrieved for initiation
	 * @param valCat the value category of the varied workspace
	 * @throws FlNativeException
	 */
	public Vector3IntExch(Prop prop, String valCat) throws FlNativeException {
		ownsWorkspace = true;
		CPointer propCPointer = prop.getCPointer();
		initWSProp(getCPointer(), propCPointer, valCat);
	}

	/**
	 * Setting the created workspace array with the provided integer values.
	 *
	 * @param indices
	 *            The indices of the item to set in the dims vector. The length of the indices variable
	 *            must consist of each of the three dimensions in sequence, e.g. {1,2,28}
	 * @param values
	 *            The value array.
	 * @throws FlNativeException
	 */

	public void setArr(int[] indices, int[] values) throws FlNativeException {
		setArr(getCPointer(), indices, values);
	}

	/**
	 * Writes the workspace data to the given Prop object under the given
	 * value category.
	 */
	public void toProp(Prop prop, String valCat) throws FlNativeException {
		toProp(getCPointer(), prop.getCPointer(), valCat);
	}

	/**
	 * Retrieves the integer array at the provided indices.
	 */
	public int[] getArr(int[] indices) throws FlNativeException {
		return getArr(getCPointer(), indices);
	}

	/**
	 * Retrieves the number of items in the workspace at the provided indices.
	 */
	public int getSize(int[] indices) throws FlNativeException {
		return getSize(getCPointer(), indices);
	}

	/**
	 * Provides the cleanup of the underlying resources associated with that this
	 * object refer to.
	 */
	 @Override
	 protected void doCleanup(CPointer cPointer) throws FlNativeException {

		// Delete the workspace
		if (ownsWorkspace)
			cleanupWS(cPointer);

	}

	/* PRIVATE I N T E R F A C E */

   /**
	* Initiates a native workspace with the provided dimensions.
	*
	* @param cPointer The native pointer of this object.
	* @param dims The array of varying dimensions.
	* @throws FlNativeException
	*/
	private native void initWSDims(CPointer cPointer,
			int[][] dims) throws FlNativeException;

	/**
	 * Initiates a native workspace from the provided Prop object.
	 *
	 * @param cPointer The native pointer of this object.
	 * @param pointerProp The native pointer of the Prop object.
	 * @param valCat The value category of the workspace.
	 * @throws FlNativeException
	 */
	private native void initWSProp(CPointer cPointer,
			CPointer pointerProp, String valCat) throws FlNativeException;

	private native void setArr(CPointer cPointer, int[] indices, int[] values)
			throws FlNativeException;

	private native void toProp(CPointer cPointer, CPointer pointer_OutDblMx,
			String valCat) throws FlNativeException;

	private native int[] getArr(CPointer cPointer, int[] indices)
			throws FlNativeException;

	private native int getSize(CPointer cPointer, int[] indices)
			throws FlNativeException;

	private native void cleanupWS(CPointer cPointer)
			throws FlNativeException;

}
