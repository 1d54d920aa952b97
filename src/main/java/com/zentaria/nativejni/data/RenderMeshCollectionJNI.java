/*
 * Wraps a native render mesh collection that can sync with a SerializableProxy. It is built either
 * by id or through init(), which is public so an instance made with false can be set up later.
 * initProxy and updateFromProxy pass this object's pointer and the proxy's pointer together to
 * native code. getSDim reads a value from the native object, and doCleanup frees it through
 * cleanupWS.
 */
package com.zentaria.nativejni.data;

import com.zentaria.nativejni.CPointer;
import com.zentaria.nativejni.FlNativeException;
import com.zentaria.nativejni.FlNativeSerializable;
import com.zentaria.nativejni.SerializableProxy;

public class RenderMeshCollectionJNI extends FlNativeSerializable {
	
	public RenderMeshCollectionJNI (boolean initCPointer){		
		if(initCPointer){
			// init() is the same default native setup that callers can run later on a false-built
			// instance.
			init();
		}
	}
	
	public RenderMeshCollectionJNI (int id){
		initWS(getCPointer(),id);
	}

	public void init() {
		initWSDefault(getCPointer());
	}

	@Override
	protected FlNativeSerializable newInstance() {
		return (new RenderMeshCollectionJNI(true));
	}

	public static final RenderMeshCollectionJNI getInstance() {
			// Unlike newInstance, which passes true, this passes false, so no native setup runs
			// until init() is called.
			return new RenderMeshCollectionJNI(false);
	}

	public int getSDim() {
		// Returns the int produced by the native getSDim for this object's pointer.
		return getSDim(getCPointer());
	}
	
	@SuppressWarnings("unused")
    private native void initWS (CPointer pvThis, int vi_id) throws FlNativeException;

	@SuppressWarnings("unused")
    private native void initWSDefault(CPointer pvThis) throws FlNativeException;

	@SuppressWarnings("unused")
	private native int getSDim(CPointer pvThis) throws FlNativeException;
	
	@SuppressWarnings("unused")
    private native void initProxy(CPointer pviObject, CPointer pviProxy) throws FlNativeException;

	@SuppressWarnings("unused")
    private native void updateFromProxy(CPointer pviObject, CPointer pviProxy) throws FlNativeException;
	
	@SuppressWarnings("unused")
    private native void cleanupWS(CPointer pvThis) throws FlNativeException;

	@Override
	protected void doCleanup(CPointer pvThis) throws FlNativeException {
        cleanupWS(pvThis);
	}

    @Override
    public void initProxy(SerializableProxy _pProxy) throws FlNativeException {
        // Both pointers go to native code in the order object first, then proxy.
        initProxy(
            getCPointer(),
            _pProxy.getCPointer()
        );
    }

    @Override
    public void updateFromProxy(SerializableProxy _pProxy) throws FlNativeException
    {
        // Uses the same object-then-proxy pointer order as initProxy, letting native code read the
        // proxy's state into this object.
        updateFromProxy(
            getCPointer(),
            _pProxy.getCPointer()
        );
    }
	
}
