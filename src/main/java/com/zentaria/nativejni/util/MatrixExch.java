/*
 * Wraps a native matrix workspace reached through this object's CPointer. It is created either
 * from a dimension array with a real/complex flag or from a Prop, and the accessors pass the
 * pointer to native methods. Values move as flat double arrays sized by totalLength, which is
 * doubled when the matrix is not real. Block reads and writes take 1-based indices along the first
 * dimension. For non-real matrices a start index n is turned into 2n-1 before the native call.
 * doCleanup releases the workspace.
 */
package com.zentaria.nativejni.util;

import com.zentaria.nativejni.CPointer;
import com.zentaria.nativejni.FlNativeException;
import com.zentaria.nativejni.FlNativeObject;
import com.zentaria.util.exceptions.FlException;

public class MatrixExch extends FlNativeObject
{

	public MatrixExch(final int[] aDim) throws FlNativeException
	{
		super();
		initWSDim(getCPointer(), aDim, true); //real flag = true
	}

	public MatrixExch(final int[] aDim, boolean aRealFlag)
			throws FlNativeException
	{
		super();
		initWSDim(getCPointer(), aDim, aRealFlag);
	}

	public MatrixExch(Prop aProp, String aCaller) throws FlNativeException
	{
		super();
		CPointer cPP = aProp.getCPointer();
		initWSProp(getCPointer(), cPP, aCaller);
	}

	public void toProp(Prop aP, String aCaller) throws FlNativeException
	{
		toProp(getCPointer(), aP.getCPointer(), aCaller);
	}

	public boolean isReal() throws FlNativeException
	{
		return isReal(getCPointer());
	}

	public int[] getDim() throws FlNativeException
	{
		return getDim(getCPointer());
	}

	public double[] getVal() throws FlNativeException
	{
		double[] val = new double[this.totalLength()];
		getVal(getCPointer(), val);
		return val;
	}

	public double[] getVal(int start, int stop)
	{
		// Both indices are 1-based, and stop may equal start.
		if (start < 1)
			throw new FlException("Start_index_must_be_greater_than_0");
		else if (stop < 1)
			throw new FlException("Stop_index_must_be_greater_than_0");
		else if (stop < start)
			throw new FlException(
					"Stop_index_must_be_greater_than_or_equal_to_start_index");

		double[] rets = new double[blockLength(start, stop)];
		// For a non-real matrix, index 3 becomes 5.
		if (!isReal())
			start = start * 2 - 1;
		getValBlock(getCPointer(), rets, start);
		return rets;
	}

	public void setVal(double[] aVal) throws FlNativeException
	{
		// A full write must supply exactly totalLength values.
		if (aVal.length != totalLength())
			throw new FlException(
					"Length_of_values_must_equal_total_length");
		setVal(getCPointer(), aVal);
	}

	public void setValBlock(double[] aVal, int start)
	{
		// The check uses the converted start. For a real 2x3 matrix, start 5 with 3 values reaches
		// 5+3-1=7, which is more than 6, so it throws.
		if (start < 1)
			throw new FlException("Start_index_must_be_greater_than_0");
		else if ((isReal() ? start : start * 2 - 1) + aVal.length - 1 > totalLength())
			throw new FlException(
					"Length_of_values_is_greater_than_total_length");
		
		if (!isReal())
			start = start * 2 - 1;
		setValBlock(getCPointer(), aVal, start);
	}

	public void copy(MatrixExch aME)
	{
		int length = aME.totalLength();
		// The length passed to native code is taken from the source aME, not from this matrix.
		copy(getCPointer(), aME.getCPointer(), length);
	}

	public double getAdr(int aKind) throws FlNativeException
	{
		return getAdr(getCPointer());
	}

	public double getAdr() throws FlNativeException
	{
		return getAdr(getCPointer());
	}
	
	private int totalLength() throws FlNativeException
	{
		// Multiplies all dimensions. For dims {2,3} this gives 6 if real and 12 if not; an empty
		// dims array gives 1.
		int[] dim = getDim();
		int len = 1;
		for (int i = 0; i < dim.length; i++)
		{
			len = len * dim[i];
		}
		if (!isReal())
			len = len * 2;
		return len;
	}
	
	private int blockLength(int start, int stop) throws FlNativeException
	{
		int[] dim = getDim();
		int block = 1;
		if (dim.length > 0)
		{
			// The row count is min(stop, dim0) - min(start, dim0+1) + 1. For dims {4,3}, start 2
			// and stop 5 give 4-2+1=3 rows, so 9 values, or 18 if not real. A start above dim0
			// gives 0 rows.
			block = dim[0] >= stop ? stop : dim[0];
			block -= (dim[0] >= start ? start : (dim[0] + 1));
			block++;

			for (int i = 1; i < dim.length; i++)
				block = block * dim[i];
			if (!isReal())
				block = block * 2;
			return block;
		} else
			return block;
	}

	/* *** FlNativeObject methods *** */

	@Override
	protected void doCleanup(CPointer aCPointer) throws FlNativeException
	{
		cleanupWS(aCPointer);
	}

	/* *** private native methods *** */

	private native void initWSProp(CPointer aCP1, CPointer aCP2, String aCaller)
			throws FlNativeException;

	private native void initWSDim(CPointer aCPointer, final int[] aDim,
			boolean aRealFlag) throws FlNativeException;

	private native void toProp(CPointer aCPointer, CPointer aCP, String aCaller)
			throws FlNativeException;

	private native boolean isReal(CPointer aCPointer) throws FlNativeException;

	private native int[] getDim(CPointer aCPointer) throws FlNativeException;

	private native void getVal(CPointer aCPointer, double[] rets)
			throws FlNativeException;

	private native void getValBlock(CPointer aCPointer, double[] rets,
			int start) throws FlNativeException;

	private native void setVal(CPointer aCPointer, double[] aVal)
			throws FlNativeException;

	private native void setValBlock(CPointer aCPointer, double[] aVal,
			int start) throws FlNativeException;

	private native void copy(CPointer aCP1, CPointer aCP2, int aLen)
			throws FlNativeException;
	
	private native double getAdr(CPointer aCPointer) throws FlNativeException;

	private native void cleanupWS(CPointer aCPointer) throws FlNativeException;
}
