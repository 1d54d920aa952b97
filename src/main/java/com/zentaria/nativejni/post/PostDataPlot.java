/*
 * Static bridge for plot data: one public method unwraps PostData and RenderPostDataJNI to native
 * pointers and passes them, with the rotation flag and eps, to native generateCarrier.
 */
package com.zentaria.nativejni.post;

import com.zentaria.nativejni.CPointer;
import com.zentaria.nativejni.FlNativeException;
import com.zentaria.nativejni.data.RenderPostDataJNI;

public class PostDataPlot
{
    /**
     * Extends data with carrier data in the fourth dimension.
     */
    public static void generateCarrierData(PostData data, RenderPostDataJNI renderData, boolean compensateForRotation,
                                           double eps)
    {
        generateCarrier(data.getCPointer(), renderData.getCPointer(), compensateForRotation, eps);
    }

    private static native void generateCarrier(CPointer data, CPointer renderData, boolean compensateForRotation,
            double eps) throws FlNativeException;

}
