/*
 * Feeds serialized byte blocks into an existing native object, building on BlockDeserialization.
 * Workspace creation, block input, completion and cleanup are all native.
 */
package com.zentaria.nativejni;

/**
 * Used to deserialize data blocks into an existing C++ object.
 * 
 */
public class InPlaceBlockDeserialization extends BlockDeserialization {

	public InPlaceBlockDeserialization(FlNativeSerializable serializable) {
		super(serializable);
	}

	/**
	 * Cleanup releases the native workspace through the native cleanupWS.
	 */
	@Override
	protected void doCleanup(CPointer ser) throws FlNativeException {
		cleanupWS(ser);
	}

	@Override
	protected native void createWS(CPointer ser, CPointer data)
			throws FlNativeException;

	@Override
	protected native void cleanupWS(CPointer ser) throws FlNativeException;

	@Override
	protected native void putBlock(CPointer ser, byte[] block)
			throws FlNativeException;

	@Override
	protected native void done(CPointer ser) throws FlNativeException;

}
