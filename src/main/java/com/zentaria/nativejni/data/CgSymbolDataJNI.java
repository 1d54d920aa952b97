/*
 * Wraps a native table that stores int, String, double and double-array values under string keys,
 * reached through the pointer the superclass provides. Each public accessor passes getCPointer()
 * and its arguments to a private native method of the same name, so all values live on the native
 * side. The constructor sets up the native data, init runs that setup again, and doCleanup
 * releases it by handing a pointer to cleanupWS. The proxy hooks copy between this object and a
 * SerializableProxy by passing both native pointers.
 */
package com.zentaria.nativejni.data;

import com.zentaria.nativejni.CPointer;
import com.zentaria.nativejni.FlNativeException;
import com.zentaria.nativejni.FlNativeSerializable;
import com.zentaria.nativejni.SerializableProxy;

public class CgSymbolDataJNI extends FlNativeSerializable {

    // creates a new instance of this class; the name is fixed by the superclass
    @Override
    protected FlNativeSerializable newInstance() {
        return new CgSymbolDataJNI();
    }

    public CgSymbolDataJNI() {
        // Sets up the native storage during construction, before any accessor reaches it through
        // getCPointer().
        initWS(getCPointer());
    }

    // special access functions
    public boolean got(String str) {
        // The public wrappers declare no throws clause while the natives declare
        // FlNativeException, so that exception must be unchecked and can pass out of any accessor.
        return got(getCPointer(), str);
    }
    public void setInt(String str, int i) {
        setInt(getCPointer(), str, i);
    }
    public int getInt(String str) {
        return getInt(getCPointer(), str);
    }
    public void setString(String str, String str2) {
        setString(getCPointer(), str, str2);
    }
    public String getString(String str) {
        return getString(getCPointer(), str);
    }
    public void setDouble(String str, double d) {
        setDouble(getCPointer(), str, d);
    }
    public double getDouble(String str) {
        return getDouble(getCPointer(), str);
    }
    public void setVectorDouble(String str, double[] d) {
        setVectorDouble(getCPointer(), str, d);
    }
    public double[] getVectorDouble(String str) {
        return getVectorDouble(getCPointer(), str);
    }

    // reinitialize the native symbol data
    public void init() {
        // Runs the same native initializer as the constructor, on the pointer this object already
        // holds.
        initWS(getCPointer());
    }

    @Override
    public void initProxy(SerializableProxy proxy) throws FlNativeException {
        initProxy(getCPointer(), proxy.getCPointer());
    }

    @Override
    public void updateFromProxy(SerializableProxy proxy) throws FlNativeException {
        updateFromProxy(getCPointer(), proxy.getCPointer());
    }

    @Override
    protected void doCleanup(CPointer obj) throws FlNativeException {
        // Uses the pointer passed in rather than getCPointer(), so the superclass decides which
        // native object is released.
        cleanupWS(obj);
    }
    
    // Calling native functions
    private native boolean got(CPointer obj, String str) throws FlNativeException;
    private native void setInt(CPointer obj, String str, int i) throws FlNativeException;
    private native int getInt(CPointer obj, String str) throws FlNativeException;
    private native void setString(CPointer obj, String str, String str2) throws FlNativeException;
    private native String getString(CPointer obj, String str) throws FlNativeException;
    private native void setDouble(CPointer obj, String str, double d) throws FlNativeException;
    private native double getDouble(CPointer obj, String str) throws FlNativeException;
    private native void setVectorDouble(CPointer obj, String str, double[] d) throws FlNativeException;
    private native double [] getVectorDouble(CPointer obj, String str) throws FlNativeException;

    private native void initWS(CPointer obj) throws FlNativeException;
    private native void cleanupWS(CPointer obj) throws FlNativeException;

    private native void initProxy(CPointer obj, CPointer proxyObj) throws FlNativeException;
    private native void updateFromProxy(CPointer obj, CPointer proxyObj) throws FlNativeException;
}
