package com.zentaria.nativejni.util;

import com.zentaria.nativejni.FlNativeException;

public class NativeUtilJNI {

	/**
	 * Computes the eigenvalues and eigenvectors of a symmetric tridiagonal
	 * matrix.
	 * 
	 * @param d
	 *            the diagonal of the tridiagonal matrix
	 * @param e
	 *            the upper diagonal of the tridiagonal matrix
	 * @param v
	 *            the computed eigenvectors stored as rows of a matrix;
	 * @throws FlNativeException
	 */
	public static native void eigSymmetric(double[] d, double[] e, double[][] v)
			throws FlNativeException;

	/**
	 * Computes the eigenvalues and eigenvectors of an n-by-n matrix.
	 * 
	 * @param mat
	 *            matrix
	 * @param realev
	 *            eigenvalues real part
	 * @param imagev
	 *            eigenvalues complex part
	 * @throws FlNativeException
	 */
	public static native void eig(double[][] mat, double[] realev,
			double[] imagev) throws FlNativeException;

	/**
	 * Compute the inverse of a matrix
	 * 
	 * @param mat
	 *            initial matrix
	 * @param invmat
	 *            inverse of the matrix mat
	 * @throws FlNativeException
	 */
	public static native void invert(double[][] mat, double[][] invmat)
			throws FlNativeException;

	/**
	 * Inverts 2x2 block matrices
	 * 
	 * @param matA
	 *            matrix A
	 * @param matB
	 *            matrix B
	 * @param invA
	 *            inverse of matrix A for output
	 * @param invB
	 *            inverse of matrix B for output
	 * @throws FlNativeException
	 */
	public static native void invert2(double[][] matA, double[][] matB,
			double[][] invA, double[][] invB) throws FlNativeException;

	/**
	 * Returns the invariants of a chemical equation network
	 * 
	 * @param aSMat
	 *            stoichiometric matrix.
	 * @param aLHint
	 *            hint about what to send to left hand side where there are ties.
	 * @return array of double arrays for invariants.
	 * @throws FlNativeException
	 */

	public static native double[][] chemEqNetworkInvariants(double[][] aSMat,
			String aLHint) throws FlNativeException;

	/**
	 * Finds the z value associated with the probability argument
	 * 
	 * @param aVal
	 *            probability to compute z value
	 * @return z value associated with aVal probability
	 * @throws FlNativeException
	 */
	public static native double invNormalCDF(double[] aVal)
			throws FlNativeException;

	/**
	 * Finds the rank of an input matrix
	 * 
	 * @param aVal
	 *            input matrix
	 * @return the rank of the matrix
	 * @throws FlNativeException
	 */
	public static native int rank(double[][] aVal)
			throws FlNativeException;
	
	/**
	 * hasMultiByteRepr checks whether a string has a representation which may be multiByte
	 * @param aText
	 * 
	 * @return if multiBytes are in the string
	 */
	public static native boolean hasMultiByteRepr(String aText);
}
