/*
 * Wraps a native solution object: the constructor has native code set it up behind this instance's
 * pointer, size and getExch query it, and doCleanup releases it through cleanupWS when the base
 * class cleans up.
 */
package com.zentaria.nativejni.xmesh;

import com.zentaria.nativejni.CPointer;
import com.zentaria.nativejni.FlNativeException;
import com.zentaria.nativejni.FlNativeObject;
import com.zentaria.nativejni.util.Prop;

/**
 * Class representing the full solution.
 */
public class FullSol extends FlNativeObject
{

	/**
	 * Constructor.
	 */
	public FullSol()
	{
		createFullSol(this.getCPointer());
	}

	/**
	 * Gets number of elements.
	 */
	public long size()
	{
		return size(this.getCPointer());
	}

	/**
	 * Returns the result.
	 */
	public Prop getExch()
	{
		final Prop prop = new Prop();
		// The new Prop's pointer is passed so the native call can write into it, and each call
		// returns a separate Prop.
		getExch(this.getCPointer(), prop.getCPointer());
		return prop;
	}

	@Override
	protected void doCleanup(CPointer p) throws FlNativeException
	{
		cleanupWS(p);
	}

	private native void createFullSol(CPointer xfullsol) throws FlNativeException;

	private native long size(CPointer xfullsol) throws FlNativeException;

	private native void getExch(CPointer xfullsol, CPointer pExch) throws FlNativeException;

	private native void cleanupWS(CPointer xfullsol) throws FlNativeException;
}
