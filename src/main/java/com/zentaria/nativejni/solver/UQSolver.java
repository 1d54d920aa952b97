/*
 * Creates a native solver tied to this object's handle and initialises it from a method Prop.
 * Native workspace is released through the FlNativeObject cleanup hook.
 */
package com.zentaria.nativejni.solver;

import com.zentaria.nativejni.CPointer;
import com.zentaria.nativejni.FlNativeException;
import com.zentaria.nativejni.FlNativeObject;
import com.zentaria.nativejni.util.Prop;

public class UQSolver extends FlNativeObject {

	public UQSolver(Prop method) {
		super();
		// The handle is read only after super() returns, and init sets up the solver through it.
		init(getCPointer(), method.getCPointer());
	}

	@Override
	protected void doCleanup(CPointer cPtr) throws FlNativeException {
		cleanupWS(cPtr);
	}

	//******************* Native methods *******************************************************
	private native void init(CPointer cPtr, CPointer methodCPtr) throws FlNativeException;

	private native void cleanupWS(CPointer cPtr) throws FlNativeException;
}
