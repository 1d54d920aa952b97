/*
 * One-dimensional Geom whose constructors choose among several native builders. Geometry can be
 * built from a vertex count and coordinates alone, from those plus an int[][] fci, or as an empty
 * geometry or assembly with a vertex count of -1.
 */
package com.zentaria.nativejni.geom;

import com.zentaria.nativejni.CPointer;
import com.zentaria.nativejni.FlNativeException;
import com.zentaria.nativejni.FlNativeSerializable;

public class Geom1 extends Geom {
	@Override
	public int getSDim() {
		return 1;
	}

	@Override
	protected FlNativeSerializable newInstance() {
		// Builds an empty non-assembly geometry: createGeom1 with -1 vertices, no coordinates and
		// two empty index rows.
		return new Geom1(false);
	}

	//Public methods
	public Geom1(int nVert, double[] vc) {
		createGeom1s(getCPointer(), nVert, vc);
	}

	public Geom1(int nVert, double[] vc, int[][] fci) {
		createGeom1(getCPointer(), nVert, vc, fci);
	}

	public Geom1() {
		super(); //dummy
	}
	
	/**
	 * true calls createAssembly1 with -1; false builds the same empty geometry that newInstance
	 * produces.
	 */
	public Geom1(boolean createAssembly) {
		if (createAssembly) {
			createAssembly1(getCPointer(), -1);
		} else {
			createGeom1(getCPointer(), -1, new double[] {}, new int[][] {{}, {}});
		}		
	}
	
	public void createGeom1f(int nx, double[] vc, int[][] fci, double uu, double vv) {
		createGeom1f(getCPointer(), nx, vc, fci, uu, vv);
	}
	
	// Native methods
	private native void createGeom1(CPointer ptr, int nVert, double[] vc, int[][] fci) throws FlNativeException;
	private native void createAssembly1(CPointer ptr, int nVert) throws FlNativeException;
	private native void createGeom1f(CPointer ptr, int nx, double[] vc, int[][] fci, double uu, double vv) throws FlNativeException; 
	private native void createGeom1s(CPointer ptr, int nVert, double[] vc) throws FlNativeException;




}
