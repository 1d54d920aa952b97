package com.zentaria.nativejni.post;

import com.zentaria.nativejni.CPointer;
import com.zentaria.nativejni.FlNativeException;

/**
 * Wrapper for Server Particle data handling.
 */


public class PostDataParticle
{
    /**
     * Concatenates trajectory particle data into one continuous particle.
     *
     * If expandVariableNames is false, the maximal number of variables are
     * used as variable names and set in the new concatenated map.
     *
     * @param maps              - ParticleMap of input data.
     * @param particleDataInfos - Info about the particles.
     * @param expandVariableNames  - True so only expand based on first variable name set, else use as is.
     *
     * @throws FlNativeException
     */
    public static void concatParticles(PostData maps, PostData particleDataInfos,
                                       int particleHeaderIdx, int rowIndices, boolean expandVariableNames)
    {
        concatParticles(maps.getCPointer(), particleDataInfos.getCPointer(),
                        particleHeaderIdx, rowIndices, expandVariableNames);
    }

    /**
     * Calculates the nearest azimuth and polar angle of the spherelines to erevey valid current particle point.
     *
     * @param maps - ParticleMap of input data.
     * @param particleDataInfos - Info about the particles.
     *
     * @throws FlNativeException
     */
    public static void sphereLineIntersections(PostData maps, PostData particleDataInfos,
                                               double[] r0, double dr, int[] rotDepTheta, boolean activeParticleStatusExpr)
    {
        sphereLineIntersections(maps.getCPointer(), particleDataInfos.getCPointer(),
                            r0, dr, rotDepTheta, activeParticleStatusExpr);
    }

    private static native void concatParticles(CPointer maps,
                                               CPointer particleDataInfos,
                                               int particleHeaderIdx,
                                               int rowIndices,
                                               boolean expandVariableNames)
    throws FlNativeException;

    private static native void sphereLineIntersections(CPointer maps,
                                                       CPointer particleDataInfos,
                                                       double[] r0,
                                                       double dr,
                                                       int[] rotDepTheta,
                                                       boolean activeParticleStatusExpr)
    throws FlNativeException;

}
