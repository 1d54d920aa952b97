/*
 * Pairs a Java serializable with a native proxy object. The native side is initialized first, and
 * then the proxy registers itself with the serializable.
 */
package com.zentaria.nativejni;

public class SerializableProxy extends FlNativeObject {

	private final FlNativeSerializable serializable;

	/**
	 * The native proxy is initialized before serializable.initProxy receives this object.
	 */
	public SerializableProxy(FlNativeSerializable serializable) throws FlNativeException {
		this.serializable = serializable;
		initSerializableProxy(getCPointer());
		serializable.initProxy(this);		
	}
	
	/**
	 * Each call runs updateFromProxy and then returns the same wrapped instance.
	 */
	public FlNativeSerializable getSerializable() throws FlNativeException {
		serializable.updateFromProxy(this);
		return serializable;
	}

	@Override
	protected void doCleanup(CPointer ws) throws FlNativeException {
		cleanupWS(ws);
	}

	@Override
	public String toString() {
		if (serializable == null)
			return "null";
		return serializable.getClass().getSimpleName();			
	}
	
	private native void initSerializableProxy(CPointer serWS) throws FlNativeException;
	private native void cleanupWS(CPointer serWS) throws FlNativeException;
}
