/*
 * Runs a native solver over a data Prop and a solver-parameter Prop by passing their native
 * handles, together with the run-info pointer inherited from FlRunnable, to native methods. The
 * overload that also takes a FunctionDataJNI sends its handle to runPostProcess instead of run.
 * getExch allocates an empty Prop and lets native code fill it through that Prop's handle.
 */
package com.zentaria.nativejni.solver;

import com.zentaria.nativejni.CPointer;
import com.zentaria.nativejni.FlNativeException;
import com.zentaria.nativejni.functiondata.FunctionDataJNI;
import com.zentaria.nativejni.server.FlRunnable;
import com.zentaria.nativejni.util.Prop;

public class UQRunnable extends FlRunnable {

	public UQRunnable(Prop method) {
		super();
	}

	public void run(UQSolver solver, Prop data, Prop solverParams) {
		// The runnable itself is passed along with the raw pointers, so native code receives the
		// Java object as well as the handles.
		run(this, solver.getCPointer(), super.getRunInfoPointer(), data.getCPointer(), solverParams.getCPointer());
	}

	public void run(UQSolver solver, FunctionDataJNI funcSrv, Prop data, Prop solverParams) {
		runPostProcess(this, solver.getCPointer(), funcSrv.getCPointer(), super.getRunInfoPointer(), data.getCPointer(), solverParams.getCPointer());
	}

	public Prop getExch(UQSolver solver) {
		Prop exch = new Prop();
		getExch(solver.getCPointer(), exch.getCPointer());
		return exch;
	}

	//******************* Native methods *******************************************************
	private native void getExch(CPointer solverCPtr, CPointer exchCPtr) throws FlNativeException;

	private native void run(FlRunnable runnable, CPointer solverCPtr, CPointer runInfoCPtr, CPointer dataCPtr, CPointer solverParamsCPtr) throws FlNativeException;

	private native void runPostProcess(FlRunnable runnable, CPointer solverCPtr, CPointer functionDataJNICPtr, CPointer runInfoCPtr, CPointer dataCPtr, CPointer solverParamsCPtr) throws FlNativeException;
}
