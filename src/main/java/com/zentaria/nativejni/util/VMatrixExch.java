/*
 * Wraps a native object that is set up from a Prop and then read through indexed accessors. Each
 * public method passes this object's CPointer, and for Prop arguments that Prop's CPointer too, to
 * a private native method of the same name, so no data is held in Java. The constructor runs the
 * native set-up before any accessor can be called.
 */
package com.zentaria.nativejni.util;

import com.zentaria.nativejni.CPointer;
import com.zentaria.nativejni.FlNativeException;
import com.zentaria.nativejni.FlNativeObject;

public class VMatrixExch extends FlNativeObject
{

	public VMatrixExch(Prop aProp, String aCaller) throws FlNativeException
	{
		super();
		CPointer cPP = aProp.getCPointer();
		// Both pointers and the caller string go to native code; if this throws, construction
		// fails and no instance reaches a caller.
		initWSProp(getCPointer(), cPP, aCaller);
	}

	public void toProp(Prop aP, String aCaller) throws FlNativeException
	{
		toProp(getCPointer(), aP.getCPointer(), aCaller);
	}

	public int getLen() throws FlNativeException
	{
		return getLen(getCPointer());
	}

	/**
	 * The index is handed on unchecked; Java does no range test here or in the other accessors.
	 */
	public boolean isReal(int i) throws FlNativeException
	{
		return isReal(getCPointer(), i);
	}

	public int[] getDim(int i) throws FlNativeException
	{
		return getDim(getCPointer(), i);
	}

	public double[] getVal(int i) throws FlNativeException
	{
		return getVal(getCPointer(), i);
	}

	/**
	 * The native result comes back as a double.
	 */
	public double getAdr(int i) throws FlNativeException
	{
		return getAdr(getCPointer(), i);
	}

	/* *** FlNativeObject methods *** */

	@Override
	protected void doCleanup(CPointer aCPointer) throws FlNativeException
	{
		// Works on the pointer passed in, not on getCPointer().
		cleanupWS(aCPointer);
	}

	/* *** private native methods *** */

	private native void initWSProp(CPointer aCP1, CPointer aCP2, String aCaller)
			throws FlNativeException;

	private native void toProp(CPointer aCPointer, CPointer aCP, String aCaller)
			throws FlNativeException;

	private native int getLen(CPointer aCPointer) throws FlNativeException;

	private native boolean isReal(CPointer aCPointer, int i) throws FlNativeException;

	private native int[] getDim(CPointer aCPointer, int i) throws FlNativeException;

	private native double[] getVal(CPointer aCPointer, int i)
			throws FlNativeException;

	private native double getAdr(CPointer aCPointer, int i) throws FlNativeException;

	private native void cleanupWS(CPointer aCPointer) throws FlNativeException;
}
