/*
 * Holds a native workspace tied to this object's pointer and runs flow generation against it. One
 * of the two constructors must set the workspace up, from a PostData alone or with particle status
 * and a run object, before makeFlow uses it. doCleanup releases it through cleanupWS.
 */
package com.zentaria.nativejni.post;

import com.zentaria.nativejni.CPointer;
import com.zentaria.nativejni.FlNativeException;
import com.zentaria.nativejni.FlNativeObject;
import com.zentaria.nativejni.server.FlRunnable;
import com.zentaria.nativejni.util.Prop;

/**
 * PostFlowMaker
 *
 * Native C class in util.post
 */

public class PostFlowMaker extends FlNativeObject
{
    public PostFlowMaker(PostData pData)
    {
        initWS1(getCPointer(), pData.getCPointer());
    }

    public PostFlowMaker(PostData pData, PostData particleStatusData, FlRunnable run)
    {
        // This form also passes the particle status data and the run object, together with its
        // run-info pointer, to native set-up.
        initWS2(getCPointer(), pData.getCPointer(), particleStatusData.getCPointer(), run, FlRunnable.getRunInfoCPtr(run));
    }

    public PostData makeFlow(Prop flowProp, PostData posInput, FlRunnable run)
    {
        makeFlow(getCPointer(), flowProp.getCPointer(), posInput.getCPointer(), run, FlRunnable.getRunInfoCPtr(run));
        // makeFlow creates no new PostData; it hands back the same posInput reference it was
        // given.
        return posInput;
    }

    @Override
    protected void doCleanup(CPointer token) throws FlNativeException
    {
        // This override releases the native workspace for the token it receives.
        cleanupWS(token);
    }

    private native void initWS1(CPointer self, CPointer pData)
    throws FlNativeException;

    private native void initWS2(CPointer self, CPointer pData, CPointer particleStatusData, FlRunnable run, CPointer runInfo)
    throws FlNativeException;

    private native void makeFlow(CPointer propToken, CPointer posInput, CPointer iso, FlRunnable run, CPointer runInfo)
    throws FlNativeException;

    private native void cleanupWS(CPointer token)
    throws FlNativeException;

}
