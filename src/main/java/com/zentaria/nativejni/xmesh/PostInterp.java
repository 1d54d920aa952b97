/*
 * Wraps a native interpolation object built from an Xmesh, a Prop and a table of local
 * coefficients. Every public method forwards this instance's pointer plus the native pointers of
 * its Java arguments to a private native method. setPoints and setVar hand PostData to the native
 * object. eval passes a PostData and a FlRunnable. evalJac and evalJac2 pass a Prop named as the
 * Jacobian matrix. doCleanup releases the native object through cleanupWS.
 */
package com.zentaria.nativejni.xmesh;

import com.zentaria.nativejni.CPointer;
import com.zentaria.nativejni.FlNativeException;
import com.zentaria.nativejni.FlNativeObject;
import com.zentaria.nativejni.post.PostData;
import com.zentaria.nativejni.server.FlRunnable;
import com.zentaria.nativejni.util.Prop;

/**
 * Class for interpolation.
 */
public class PostInterp extends FlNativeObject {
	/**
	 * Constructor.
	 */
	public PostInterp(final Xmesh xfemdata, final Prop pSt,
			final double[][] dofLoc, final int nLoc, final int uoi) {
		// dofLoc, nLoc and uoi reach the native call in this order, after the pointers of this
		// object, the mesh and pSt.
		this.createPostInterp(this.getCPointer(), xfemdata.getCPointer(),
				pSt.getCPointer(), dofLoc, nLoc, uoi);
	}

	public void eval(final String[] vars, final Prop pSt,
			final PostData sol, final FlRunnable runnable) {
		// The runnable is passed both as an object and as the run-info pointer that FlRunnable
		// derives from it.
		this.eval(this.getCPointer(), vars, pSt.getCPointer(), sol
				.getCPointer(), runnable, FlRunnable.getRunInfoCPtr(runnable));
	}

	public void evalJac(final String[] vars, final Prop pSt,
			final Prop pJacMat) {
		this.evalJac(this.getCPointer(), vars, pSt.getCPointer(), pJacMat
				.getCPointer());
	}

	public void evalJac2(final String[] vars, final Prop pSt,
			final Prop pJacMat) {
		this.evalJac2(this.getCPointer(), vars, pSt.getCPointer(), pJacMat
				.getCPointer());
	}

	public void setPoints(final PostData sol) {
		this.setPoints(this.getCPointer(), sol.getCPointer());
	}

	public void setVar(final String var, final PostData value) {
		this.setVar(this.getCPointer(), var, value.getCPointer());
	}

	/**
	 * Implements method for cleaning up the C++ object.
	 */
	@Override
	protected void doCleanup(final CPointer xpostinterp) throws FlNativeException {
		this.cleanupWS(xpostinterp);
	}

	private native void createPostInterp(CPointer xpostinterp,
			CPointer xfemdata, CPointer pSt, double[][] locShapeCoeff,
			int nDofLoc, int nLoc) throws FlNativeException;

	private native void cleanupWS(CPointer xpostinterp) throws FlNativeException;

	private native void eval(CPointer xpostinterp, String[] vars, CPointer pSt,
			CPointer sol, FlRunnable runnable, CPointer ri) throws FlNativeException;

	private native void evalJac(CPointer xpostinterp, String[] vars,
			CPointer pSt, CPointer pJacMat) throws FlNativeException;

	private native void evalJac2(CPointer xpostinterp, String[] vars,
			CPointer pSt, CPointer pJacMat) throws FlNativeException;

	private native void setPoints(CPointer xpostinterp, CPointer sol) throws FlNativeException;

	private native void setVar(CPointer xpostinterp, String var,
			CPointer value) throws FlNativeException;

}
