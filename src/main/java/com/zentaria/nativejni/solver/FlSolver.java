package com.zentaria.nativejni.solver;

import com.zentaria.nativejni.CPointer;
import com.zentaria.nativejni.FlNativeException;
import com.zentaria.nativejni.server.FlRunnable;
import com.zentaria.nativejni.util.Prop;
import com.zentaria.nativejni.xmesh.Solution;
import com.zentaria.nativejni.xmesh.Xmesh;
import com.zentaria.systemutils.SystemUtil;

/**
 * Java interface to solvers.
 */
public class FlSolver extends FlRunnable {

	/**
	 * Run a stationary analysis.
	 * @param xmesh
	 * 		The xmesh.
	 * @param solverprop
	 * 		Solver parameters.
	 * @param dprop
	 * 		Basic model data.
	 * @param solution
	 * 		The solution.
	 */
	public void femStatic(Xmesh xmesh, Prop solverprop, Prop dprop, Solution solution) {
		setProfilingFlops(solverprop);
		femStatic(this, getRunInfoPointer(), xmesh.getCPointer(), solverprop.getCPointer(), dprop.getCPointer(), solution.getCPointer());
	}

	/**
	 * Run an eigenvalue analysis.
	 * @param xmesh
	 * 		The xmesh.
	 * @param solverprop
	 * 		Parameters.
	 * @param dprop
	 * 		Basic model data.
	 * @param solution
	 * 		The solution. That Java object will be filled up by what the solver generates.
	 *  	It is then possible to make calculations and generate plots using that Java object.
	 */
	public void femEig(Xmesh xmesh, Prop solverprop, Prop dprop, Solution solution) {
		setProfilingFlops(solverprop);
		femEig(this, getRunInfoPointer(), xmesh.getCPointer(), solverprop.getCPointer(), dprop.getCPointer(), solution.getCPointer());
	}

	/**
	 * Run an time-dependent analysis.
	 * @param xmesh
	 * 		The xmesh.
	 * @param solverprop
	 * 		Parameters.
	 * @param dprop
	 * 		Basic model data.
	 * @param solution
	 * 		The solution. That Java object will be filled up by what the solver generates.
	 *  	It is then possible to make calculations and generate plots using that Java object.
	 */
	public void femTime(Xmesh xmesh, Prop solverprop, Prop dprop, Solution solution) {
		setProfilingFlops(solverprop);
		femTime(this, getRunInfoPointer(), xmesh.getCPointer(), solverprop.getCPointer(), dprop.getCPointer(), solution.getCPointer());
	}

	/**
	 * Run an POD analysis.
	 * @param xmesh
	 * 		The xmesh.
	 * @param solverprop
	 * 		Parameters.
	 * @param dprop
	 * 		Basic model data.
	 * @param solution
	 * 		The solution. That Java object will be filled up by what the solver generates.
	 *  	It is then possible to make calculations and generate plots using that Java object.
	 */
	public void femPOD(Xmesh xmesh, Prop solverprop, Prop dprop, Solution solution) {
		setProfilingFlops(solverprop);
		femPOD(this, getRunInfoPointer(), xmesh.getCPointer(), solverprop.getCPointer(), dprop.getCPointer(), solution.getCPointer());
	}

	/**
	 * In development builds, enables FLOP counting in the solver parameters when
	 * requested through system properties and not already enabled.
	 * @param solverprop Solver parameters.
	 */
	private void setProfilingFlops(Prop solverprop) {
		if (SystemUtil.isDevelop() && System.getProperty("cs.vtunefloptest") != null) {
			if (solverprop.got("vtuneflopcount") && solverprop.getInt("vtuneflopcount") != 0) {
				// Already set
			} else {
				solverprop.setInt("vtuneflopcount",1);
			}
		}
		if (SystemUtil.isDevelop() && SystemUtil.isLinux && System.getProperty("cs.iadvisorfloptest") != null) {
			if (solverprop.got("iadvisorflopcount") && solverprop.getInt("iadvisorflopcount") != 0) {
				// Already set
			} else {
				solverprop.setInt("iadvisorflopcount", 1);
			}
		}
	}

	/**
	 * Run the assembling step of a static problem.
	 * @param cm
	 * 		The xmesh.
	 * @param solverprop
	 * 		Solver parameters.
	 * @param dprop
	 * 		Basic model data.
	 */
	public void assemble(Xmesh cm, Prop solverprop, Prop dprop) {
		assemble(this, getRunInfoPointer(), cm.getCPointer(), solverprop.getCPointer(), dprop.getCPointer());
	}

	/**
	 * The SOLCMB method of the Globals extension.
	 * @param xmesh
	 * 		The xmesh.
	 * @param solprop
	 * 		Solver parameters.
	 * @param dprop
	 * 		Basic model data.
	 * @param solution
	 * 		The solution. That Java object will be filled up by what the solver generates.
	 *  	It is then possible to make calculations and generate plots using that Java object.
	 */
	public void femCmbSol(Xmesh xmesh, Prop solprop, Prop dprop, Solution solution) {
		femCmbSol(this, getRunInfoPointer(), xmesh.getCPointer(), solprop.getCPointer(), dprop.getCPointer(), solution.getCPointer());
	}

	/**
	 * The Null solver.
	 * @param solverprop
	 * 		Solver parameters.
	 * @param dprop
	 * 		Basic model data.
	 */
	public void flnull(Prop solverprop, Prop dprop) {
		flnull(this, getRunInfoPointer(), solverprop.getCPointer(), dprop.getCPointer());
	}

	/**
	 * Run an optimization analysis.
	 * @param xmesh
	 * 		The xmesh.
	 * @param solprop
	 * 		Solver parameters.
	 * @param dprop
	 * 		Basic model data.
	 * @param solution
	 * 		The solution. That Java object will be filled up by what the solver generates.
	 *  	It is then possible to make calculations and generate plots using that Java object.
	 * @throws FlNativeException
	 */
	public void femOptim(Xmesh xmesh, Prop solprop, Prop dprop, Solution solution) throws FlNativeException {
		femOptim(this, getRunInfoPointer(), xmesh.getCPointer(), solprop.getCPointer(), dprop.getCPointer(), solution.getCPointer());
	}

	/**
	 * Run an AWE analysis.
	 * @param xmesh
	 * 		The xmesh.
	 * @param dummy
	 * 		Solver parameters.
	 * @param dprop
	 * 		Basic model data.
	 * @param solution
	 * 		The solution. That Java object will be filled up by what the solver generates.
	 *  	It is then possible to make calculations and generate plots using that Java object.
	 */
	public void femAwe(Xmesh xmesh, Prop dummy, Prop dprop, Solution solution) {
		setProfilingFlops(dummy);
		femAwe(this, getRunInfoPointer(), xmesh.getCPointer(), dummy.getCPointer(), dprop.getCPointer(), solution.getCPointer());
	}

	/**
	 * Copy all solutions from solindata to solution
	 * @param xmesh
	 * 		The xmesh.
	 * @param dummy
	 * 		Solver parameters.
	 * @param dprop
	 * 		Basic model data.
	 * @param solution
	 * 		The solution. That Java object will be filled up by what the solver generates.
	 *  	It is then possible to make calculations and generate plots using that Java object.
	 */
	public void solutionMerge(Xmesh xmesh, Prop dummy, Prop dprop, Solution solution) {
		solutionMerge(this, getRunInfoPointer(), xmesh.getCPointer(), dummy.getCPointer(), dprop.getCPointer(), solution.getCPointer());
	}

	/**
	 * Compute FFT of a list of solution fields and store the resulting solution structs in 'solution'. Perform
	 * a possible inverse transform backto the original input fields, as well as a possible shift in the zero mode.
	 * @param xmesh
	 * 		The xmesh.
	 * @param dummy
	 * 		Solver parameters.
	 * @param dprop
	 * 		Basic model data.
	 * @param solution
	 * 		The solution. That Java object will be filled up by what the solver generates.
	 *  	It is then possible to make calculations and generate plots using that Java object.
	 */
	public void femFFT(Xmesh xmesh, Prop dummy, Prop dprop, Solution solution) {
		femFFT(this, getRunInfoPointer(), xmesh.getCPointer(), dummy.getCPointer(), dprop.getCPointer(), solution.getCPointer());
	}


	/**
	 * Run Modal analysis.
	 * @param xmesh
	 * 		The xmesh.
	 * @param dummy
	 * 		Solver parameters.
	 * @param dprop
	 * 		Basic model data.
	 * @param solution
	 * 		The solution. That Java object will be filled up by what the solver generates.
	 *  	It is then possible to make calculations and generate plots using that Java object.
	 */
	public void femModal(Xmesh xmesh, Prop dummy, Prop dprop, Solution solution) {
		femModal(this, getRunInfoPointer(), xmesh.getCPointer(), dummy.getCPointer(), dprop.getCPointer(), solution.getCPointer());
	}

	/**
	 * Update/compute states.
	 * @param xmesh
	 * 		The xmesh.
	 * @param solprop
	 * 		Solver parameters.
	 * @param dprop
	 * 		Basic model data.
	 */
	public void femState(Xmesh xmesh, Prop solprop, Prop dprop) {
		femState(this, getRunInfoPointer(), xmesh.getCPointer(), solprop.getCPointer(), dprop.getCPointer());
	}

	// **************** Native methods ****************************************************
	private native void femStatic(FlRunnable thisRunnable, CPointer cPtrRunInfo,
			CPointer cPtrCm, CPointer cPtrSolverprop, CPointer cPtrDprop, CPointer solution) throws FlNativeException;
	private native void femEig(FlRunnable thisRunnable, CPointer cPtrRunInfo,
			CPointer cPtrCm, CPointer cPtrSolverprop, CPointer cPtrDprop, CPointer solution) throws FlNativeException;
	private native void femTime(FlRunnable thisRunnable, CPointer cPtrRunInfo,
	        CPointer cPtrCm, CPointer cPtrSolverprop, CPointer cPtrDprop, CPointer cPtrSolution) throws FlNativeException;
	private native void femPOD(FlRunnable thisRunnable, CPointer cPtrRunInfo,
	        CPointer cPtrCm, CPointer cPtrSolverprop, CPointer cPtrDprop, CPointer cPtrSolution) throws FlNativeException;
	private native void assemble(FlRunnable thisRunnable, CPointer cPtrRunInfo,
			CPointer cPtrCm, CPointer cPtrSolverprop, CPointer cPtrDprop) throws FlNativeException;
	private native void femCmbSol(FlRunnable thisRunnable, CPointer cPtrRunInfo,
			CPointer cPtrCm, CPointer cPtrSolverprop, CPointer cPtrDprop, CPointer cPtrSolution) throws FlNativeException;
	private native void femOptim(FlRunnable thisRunnable, CPointer cPtrRunInfo,
			CPointer cPtrCm, CPointer cPtrSolverprop, CPointer cPtrDprop, CPointer cPtrSolution) throws FlNativeException;
	private native void femAwe(FlRunnable thisRunnable, CPointer cPtrRunInfo,
			CPointer cPtrCm, CPointer cPtrDummy, CPointer cPtrDprop, CPointer cPtrSolution) throws FlNativeException;
	private native void femFFT(FlRunnable thisRunnable, CPointer cPtrRunInfo,
			CPointer cPtrCm, CPointer cPtrDummy, CPointer cPtrDprop, CPointer cPtrSolution) throws FlNativeException;
	private native void femModal(FlRunnable thisRunnable, CPointer cPtrRunInfo,
			CPointer cPtrCm, CPointer cPtrDummy, CPointer cPtrDprop, CPointer cPtrSolution) throws FlNativeException;
	private native void femState(FlRunnable thisRunnable, CPointer cPtrRunInfo,
			CPointer cPtrCm, CPointer cPtrSolverprop, CPointer cPtrDprop) throws FlNativeException;
	private native void flnull(FlRunnable thisRunnable, CPointer cPtrRunInfo,
			CPointer cPtrSolverprop, CPointer cPtrDprop) throws FlNativeException;
	private native void solutionMerge(FlRunnable thisRunnable, CPointer cPtrRunInfo,
			CPointer cPtrCm, CPointer cPtrDummy, CPointer cPtrDprop, CPointer cPtrSolution) throws FlNativeException;
}
