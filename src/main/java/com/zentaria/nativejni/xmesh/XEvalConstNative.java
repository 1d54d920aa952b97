/*
 * Wraps a native constant evaluator, forwarding each public call to a private native method with
 * this object's handle from getCPointer as the first argument. The constructor ties the new
 * evaluator to a mesher and to an optional parent evaluator. Functions and parameters can then be
 * added or removed, constEval fills values through two Prop handles, and getRevision reads a
 * native counter. doCleanup releases the native side through cleanupWS.
 */
package com.zentaria.nativejni.xmesh;

import com.zentaria.nativejni.CPointer;
import com.zentaria.nativejni.FlNativeException;
import com.zentaria.nativejni.FlNativeObject;
import com.zentaria.nativejni.util.Prop;

public class XEvalConstNative extends FlNativeObject {
    private native void create(CPointer handle, CPointer mesher_handle, CPointer parent_handle, String nodeTag);

    private native void constEval(CPointer handle, String spatialFrameTag, CPointer actualTmpPoint, CPointer actualSol);

    private native String[][] addFunctions(CPointer handle, java.lang.String[] reserved_names, java.lang.String[] user_names);

    private native void addErrorFunction(CPointer handle, String arg, String err);

    private native void cleanupWS(CPointer handle) throws FlNativeException;

    private native void removeParameter(CPointer handle, java.lang.String name);

    private native void removeFunctions(CPointer handle, java.lang.String[] names);

    private native String[][] addParameter(CPointer handle, java.lang.String name, java.lang.String settings);

    private native long getRevision(CPointer handle);

    /**
     * Creates the native evaluator for the given mesher, optionally based on a parent evaluator.
     */
    public XEvalConstNative(Xmesh mesher, XEvalConstNative parent, String nodeTag) {
        // A missing parent is sent as a null pointer instead of calling getCPointer on null, so
        // passing no parent does not throw here.
        create(this.getCPointer(), mesher.getCPointer(), parent == null ? null : parent.getCPointer(), nodeTag);
    }

    public void constEval(String spatialFromTag, Prop actualTmpPoint, Prop actualSol) {
        // Both Prop arguments must be non-null, because their getCPointer is called before the
        // native call.
        constEval(this.getCPointer(), spatialFromTag, actualTmpPoint.getCPointer(), actualSol.getCPointer());
    }

    /** Add new functions to the system */
    public String[][] addFunctions(String[] reserved_names, String[] user_names) {
        // The String[][] comes straight from native code and is returned without any change or
        // check in Java.
        return addFunctions(this.getCPointer(), reserved_names, user_names);
    }

    public void addErrorFunction(String arg, String err) {
        addErrorFunction(this.getCPointer(), arg, err);
    }

    /** Remove functions from the system */
    public void removeFunctions(String[] reserved_names) {
        removeFunctions(this.getCPointer(), reserved_names);
    }

    public String[][] addParameter(String name, String value) {
        // The value string is passed as the native settings argument, and the native result is
        // returned unchanged.
        return addParameter(this.getCPointer(), name, value);
    }

    public void removeParameter(String name) {
        removeParameter(this.getCPointer(), name);
    }

    public long getRevision() {
        return getRevision(this.getCPointer());
    }

    @Override
    protected void doCleanup(CPointer pointer) throws FlNativeException{
        cleanupWS(pointer);
    }

}
