/*
 * Wraps a native sparse-matrix exchange object: its row and column sizes, a nonzero count, a
 * real-or-complex flag, and per-entry index and value data. An instance is built either from a key
 * in a Prop or from explicit sizes, filled with addSparseMatrixVals, and written into a Prop with
 * toProp. Readers allocate Java arrays sized from getNnz and let native code fill them in place.
 * The block readers take 1-based inclusive index ranges and clamp the array length to the nonzero
 * count.
 */
package com.zentaria.nativejni.util;

import com.zentaria.nativejni.CPointer;
import com.zentaria.nativejni.FlNativeException;
import com.zentaria.nativejni.FlNativeObject;
import com.zentaria.util.exceptions.FlException;

public class SparseExch extends FlNativeObject {

	public boolean isReal() throws FlNativeException{
		return isReal(getCPointer());
	}

	public int getN() throws FlNativeException{
		return getN(getCPointer());
	}

	public int getM() throws FlNativeException{
		return getM(getCPointer());
	}

	public int getNnz() throws FlNativeException{
		return getNnz(getCPointer());
	}

	/**
	 * Allocates two rows, each of length nnz, so native code can write index data for every
	 * nonzero entry into the caller-visible array.
	 */
	public int[][] getIdx() throws FlNativeException{
		int[][] ind=new int[2][getNnz(getCPointer())];
		getIdx(getCPointer(),ind);
		return ind;
	}

	/**
	 * The indices are 1-based and inclusive. Out-of-order or non-positive bounds are rejected with
	 * FlException before any native call.
	 */
	public int[][] getIdxBlock(int startIndex, int endIndex) throws FlNativeException{

		if (startIndex<1){
			throw new FlException("Start_index_must_be_greater_than_0");
		}
		if (endIndex<1){
			throw new FlException("Stop_index_must_be_greater_than_0");
		}
		if (endIndex<startIndex){
			throw new FlException("Stop_index_must_be_greater_than_or_equal_to_start_index");
		}

		// Clamps the range to the nnz entries that exist. With nnz = 10, the range 4 to 7 gives
		// max 7, min 4 and size 4; 8 to 15 gives max 10, min 8 and size 3; 12 to 15 gives max 10,
		// min 11 and size 0, which is an empty array. The native call still receives the unclamped
		// startIndex and endIndex.
		int totalN=getNnz(getCPointer());
		int largerMaxIndex = totalN>=endIndex?endIndex:totalN;
		int largerMinIndex = totalN>=startIndex?startIndex:totalN+1;
		int size = largerMaxIndex-largerMinIndex+1;
		int[][]ind=new int[2][size];
		getIdxBlock(getCPointer(),ind,startIndex,endIndex);
		return ind;
	}

	/**
	 * Native code fills an array of exactly nnz doubles, one value per nonzero entry.
	 */
	public double[] getReal() throws FlNativeException{
		int lpiNnz=getNnz(getCPointer());
		double[] lpa=new double[lpiNnz];
		getReal(getCPointer(),lpa);
		return lpa;
	}

	/**
	 * Uses the same checks and the same clamping as getIdxBlock, so a range past the end returns a
	 * shorter or empty array.
	 */
	public double[] getRealBlock(int startIndex, int endIndex) throws FlNativeException{

		if (startIndex<1){
			throw new FlException("Start_index_must_be_greater_than_0");
		}
		if (endIndex<1){
			throw new FlException("Stop_index_must_be_greater_than_0");
		}
		if (endIndex<startIndex){
			throw new FlException("Stop_index_must_be_greater_than_or_equal_to_start_index");
		}

		int totalN=getNnz(getCPointer());
		int largerMaxIndex = totalN>=endIndex?endIndex:totalN;
		int largerMinIndex = totalN>=startIndex?startIndex:totalN+1;
		int size = largerMaxIndex-largerMinIndex+1;
		double[] lpa=new double[size];
		getRealBlock(getCPointer(),lpa,startIndex,endIndex);
		return lpa;
	}

	/**
	 * Same as getReal, but reads the imaginary parts into an array of nnz doubles.
	 */
	public double[] getImag() throws FlNativeException{
		int lpiNnz=getNnz(getCPointer());
		double[] lpa=new double[lpiNnz];
		getImag(getCPointer(),lpa);
		return lpa;
	}

	public double[] getImagBlock(int startIndex, int endIndex) throws FlNativeException{

		if (startIndex<1){
			throw new FlException("Start_index_must_be_greater_than_0");
		}
		if (endIndex<1){
			throw new FlException("Stop_index_must_be_greater_than_0");
		}
		if (endIndex<startIndex){
			throw new FlException("Stop_index_must_be_greater_than_or_equal_to_start_index");
		}

		int totalN=getNnz(getCPointer());
		int largerMaxIndex = totalN>=endIndex?endIndex:totalN;
		int largerMinIndex = totalN>=startIndex?startIndex:totalN+1;
		int size = largerMaxIndex-largerMinIndex+1;
		double[] lpa=new double[size];
		getImagBlock(getCPointer(),lpa,startIndex,endIndex);
		return lpa;
	}

	public double getColPtr() throws FlNativeException{
		return getColPtr(getCPointer());
	}

	public double getRow() throws FlNativeException{
		return getRow(getCPointer());
	}

	public double getAdr() throws FlNativeException{
		return getAdr(getCPointer());
	}

	/**
	 * Builds the native object from the entry stored under key in pProp. Prop.getSparse uses this
	 * constructor.
	 */
	public SparseExch(Prop pProp, String key) throws FlNativeException{
		super();
		CPointer c_Prop = pProp.getCPointer();
		initWSProp(getCPointer(), c_Prop, key);
	}

	/**
	 * Builds the native object from explicit sizes. m and n are passed in that order to the native
	 * M and N parameters, along with the nonzero count and the real flag.
	 */
	public SparseExch(int m, int n, int nnz, boolean isReal) throws FlNativeException{
		super();
		initWSDim(getCPointer(), m, n, nnz, isReal);
	}

	/**
	 * Writes this matrix into pProp under key. Prop.setMatrixExch uses the same direction for its
	 * matrix type.
	 */
	public void toProp(Prop pProp, String key) throws FlNativeException{
		toProp(getCPointer(), pProp.getCPointer(), key);
	}

	/**
	 * A null index or data array is replaced by an empty one, so native code always receives three
	 * non-null arrays. The boolean is forwarded unchanged.
	 */
	public void addSparseMatrixVals(int[] rowInd, int[] colInd,
			double[] sparseData,
			boolean isReal){
		if (rowInd==null){
			rowInd = new int[0];
		}
		if (colInd==null){
			colInd = new int[0];
		}
		if (sparseData==null){
			sparseData = new double[0];
		}
		addSparseMatrixVals(getCPointer(), rowInd, colInd, sparseData, isReal);
	}

	@Override
	protected void doCleanup(CPointer m_pThis) throws FlNativeException {
		cleanupSparseExch(m_pThis);
	}

	private native void initWSProp(CPointer m_pThis, CPointer c_Prop, String key) throws FlNativeException;

	private native void initWSDim(CPointer m_pThis, int M, int N, int nnz, boolean isReal) throws FlNativeException;

	private native void toProp(CPointer m_pThis, CPointer c_Prop, String key) throws FlNativeException;

	private native boolean isReal(CPointer m_pThis) throws FlNativeException;

	private native int getM(CPointer m_pThis) throws FlNativeException;

	private native int getN(CPointer m_pThis) throws FlNativeException;

	private native int getNnz(CPointer m_pThis) throws FlNativeException;

	private native void getIdx(CPointer m_pThis, int[][] ind2D) throws FlNativeException;

	private native void getIdxBlock(CPointer m_pThis, int[][] ind2D, int startIndex, int endIndex) throws FlNativeException;

	private native void getReal(CPointer m_pThis, double[] real)  throws FlNativeException;

	private native void getRealBlock(CPointer m_pThis, double[] real, int startIndex, int endIndex) throws FlNativeException;

	private native void getImag(CPointer m_pThis, double[] imag) throws FlNativeException;

	private native void getImagBlock(CPointer m_pThis, double[] imag, int startIndex, int endIndex) throws FlNativeException;

	private native void addSparseMatrixVals(CPointer m_pThis, int[] rowInd, int[] colInd, double[] sparseData, boolean isAddImag) throws FlNativeException;

	private native double getColPtr(CPointer m_pThis) throws FlNativeException;

	private native double getRow(CPointer m_pThis) throws FlNativeException;

	private native double getAdr(CPointer m_pThis) throws FlNativeException;

	private native void cleanupSparseExch(CPointer m_pThis) throws FlNativeException;

}
