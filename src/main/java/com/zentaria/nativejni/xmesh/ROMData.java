/*
 * Wraps a native data object so Java code can read from it. Each public query passes this object's
 * pointer from getCPointer(), the pointer of a Prop, a name and an int array to a private native
 * method of the same name. A ROMData gets its content through Solution, whose getROMData and
 * initStaticROMSolution take its pointer. The queries then work on that same pointer.
 */
package com.zentaria.nativejni.xmesh;

import com.zentaria.nativejni.CPointer;
import com.zentaria.nativejni.FlNativeException;
import com.zentaria.nativejni.FlNativeObject;
import com.zentaria.nativejni.util.Prop;

public class ROMData extends FlNativeObject {

    /**
     * The Prop argument must not be null, because its getCPointer() is called before the native
     * method runs. The same holds for every query here that takes a Prop.
     */
    public boolean isReal(Prop prop, String str) {
        return this.isReal(this.getCPointer(), prop.getCPointer(), str);
    }

    /**
     * The name and the int array go to the native side exactly as the caller gives them. This
     * wrapper does no Java-side check on them.
     */
    public int getM(Prop prop, String str, int[] iArr) {
        return this.getM(this.getCPointer(), prop.getCPointer(), str, iArr);
    }

    public int getN(Prop prop, String str, int[] iArr) {
        return this.getN(this.getCPointer(), prop.getCPointer(), str, iArr);
    }

    public double[] getVector(Prop prop, String str, int[] iArr) {
        return this.getVector(this.getCPointer(), prop.getCPointer(), str, iArr);
    }

    public double[] getVectorImag(Prop prop, String str, int[] iArr) {
        return this.getVectorImag(this.getCPointer(), prop.getCPointer(), str, iArr);
    }

    public String getUsedEigenvalues() {
        return this.getUsedEigenvalues(this.getCPointer());
    }

    @Override
    protected void doCleanup(CPointer fln) throws FlNativeException {
    }

    private native void createROMData(CPointer pfln) throws FlNativeException;

    private native boolean isReal(CPointer pfln, CPointer prop, String name) throws FlNativeException;
    private native int getM(CPointer pfln, CPointer prop, String name, int[] dim) throws FlNativeException;
    private native int getN(CPointer pfln, CPointer prop, String name, int[] dim) throws FlNativeException;
    private native double[] getVector(CPointer pfln, CPointer prop, String name, int[] dim) throws FlNativeException;
    private native double[] getVectorImag(CPointer pfln, CPointer prop, String name, int[] dim) throws FlNativeException;
    private native String getUsedEigenvalues(CPointer pfln) throws FlNativeException;

}
