/*
 * Produces byte blocks from a native in-place serializer on top of BlockSerialization. Workspace
 * creation, init, indexed block retrieval and cleanup are implemented natively.
 */
package com.zentaria.nativejni;

public class InPlaceBlockSerialization extends BlockSerialization {

    public InPlaceBlockSerialization(FlNativeInPlaceSerializable serializer) {
    	super(serializer);
    }


	/**
	 * Cleanup passes the workspace pointer to the native cleanupWS.
	 */
	@Override
	protected void doCleanup(CPointer wsPtr) throws FlNativeException {
		cleanupWS(wsPtr);
	}


	// native functions for class InPlaceBlockSerialization
	@Override
	protected native void createWS(CPointer serialization, CPointer serializer)
			throws FlNativeException;

	@Override
	protected native void cleanupWS(CPointer serialization)
			throws FlNativeException;
	
	@Override
	protected native void init(CPointer ser) throws FlNativeException;

	@Override
	protected native byte[] getBlock(CPointer ser, int index)
			throws FlNativeException;
}
