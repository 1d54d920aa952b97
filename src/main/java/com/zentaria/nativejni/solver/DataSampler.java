package com.zentaria.nativejni.solver;

import com.zentaria.nativejni.CPointer;
import com.zentaria.nativejni.FlNativeException;
import com.zentaria.nativejni.server.FlRunnable;
import com.zentaria.nativejni.util.Prop;

/**
 * Used to generate initial and sequential samples in QMC.
 */
public class DataSampler extends FlRunnable {

	/**
	 * @param parameters parameters for the quasirandom sequence method
	 * @param dprop basic model data
	 */
	public void initialSample(Prop parameters, Prop dprop) {
		getInitialSample(this, getRunInfoPointer(), parameters.getCPointer(), dprop.getCPointer());
	}

	/**
	 * @param parameters parameters for the quasirandom sequence method
	 * @param dprop basic model data
	 */
	public void sequentialSample(Prop parameters, Prop dprop) {
		getSequentialSample(this, getRunInfoPointer(), parameters.getCPointer(), dprop.getCPointer());
	}

	// **************** Native methods ****************************************************
	private native void getInitialSample(FlRunnable thisRunnable, CPointer cPtrRunInfo,
			CPointer cPtrParameters, CPointer cPtrBasicModelData) throws FlNativeException;
	private native void getSequentialSample(FlRunnable thisRunnable, CPointer cPtrRunInfo,
			CPointer cPtrParameters, CPointer cPtrBasicModelData) throws FlNativeException;
}
