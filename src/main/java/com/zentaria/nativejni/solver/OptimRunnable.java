package com.zentaria.nativejni.solver;

import com.zentaria.nativejni.CPointer;
import com.zentaria.nativejni.FlNativeException;
import com.zentaria.nativejni.util.Prop;

public class OptimRunnable {

	/**
	 * @param parameters parameters for paramoptim.
	 * @param data basic model data
	 */
	public void paramOptimSolver(Prop parameters, Prop data) {
		paramOptimSolver(parameters.getCPointer(), data.getCPointer());
	}

	private native void paramOptimSolver(CPointer params, CPointer data) throws FlNativeException;
}
