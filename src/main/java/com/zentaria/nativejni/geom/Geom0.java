/*
 * Zero-dimensional Geom. Its int constructors build the native side with createGeom0; the no-arg
 * constructor leaves setup to the base class.
 */
package com.zentaria.nativejni.geom;

import com.zentaria.nativejni.CPointer;
import com.zentaria.nativejni.FlNativeException;
import com.zentaria.nativejni.FlNativeSerializable;

public class Geom0 extends Geom {
	
	@Override
	public int getSDim() {
		return 0;
	}

	@Override
	protected FlNativeSerializable newInstance() {
		// Uses point type 0, which the one-argument constructor passes to createGeom0 together
		// with area 0.
		return new Geom0(0);
	}

	//Public methods
	public Geom0(int ptType) {
		createGeom0(getCPointer(), ptType, 0);
	}

	public Geom0(int ptType, int area) {
		createGeom0(getCPointer(), ptType, area);
	}
	
	public Geom0() {
		super();
	}
	
	/**
	 * Forwards the two counts and the two coordinates unchanged to the native builder.
	 */
	public void createGeom0f(int nx, int ny, double xCoord, double yCoord) {
		createGeom0f(getCPointer(), nx, ny, xCoord, yCoord);
	}
	
	//Native
	private native void createGeom0(CPointer ptr, int ptType, int area) throws FlNativeException;
	private native void createGeom0f(CPointer ptr, int nx, int ny, double xCoord, double yCoord) throws FlNativeException;

}
