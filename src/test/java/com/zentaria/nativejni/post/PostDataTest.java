/*
 * Runs PostData and the postprocessing helpers (transformation, numerics, mesh, particle, IO,
 * plot, iso, flow, spot-diagram and aberration makers) on the engine. The first test checks that
 * each call completes and asserts a few results: values survive cloneCPtr, several queries on this
 * small data give empty results, and makeFlow hands back the destination it was given. The second
 * test checks that concat(n) accepts only counts that divide the data count.
 */
package com.zentaria.nativejni.post;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.zentaria.nativejni.Host;
import com.zentaria.nativejni.data.RenderPostDataJNI;
import com.zentaria.nativejni.data.RenderPostDataJNI.InfoType;
import com.zentaria.nativejni.data.RenderPostDataJNI.PlotType;
import com.zentaria.nativejni.mesh.Mesh;
import com.zentaria.nativejni.server.FlRunnable;
import com.zentaria.nativejni.util.Prop;
import org.junit.BeforeClass;
import org.junit.Test;

public class PostDataTest {

    @BeforeClass
    public static void start() throws Exception {
        Host.start();
    }

    @Test
    public void postprocessingRunsOnTheEngine() {
        PostData data = new PostData(2, 3);
        // p has 2 rows of 3 values, the same numbers passed to the constructor.
        double[][] p = {{0, 1, 0}, {0, 0, 1}};
        data.setP(p);
        data.setNData(4);
        PostData copy = (PostData) data.cloneCPtr();
        // These assertions run before either concat, so they compare the copy with the values just
        // set.
        assertArrayEquals(p, copy.getP());
        assertEquals(4, copy.getNData());
        data.concat(new PostData[] {copy}, true);
        data.concat(2);

        PostData dst = new PostData(2, 0);
        // The same FlRunnable is passed to the transformation, mesh copy, iso and flow calls.
        FlRunnable run = new FlRunnable();
        PostDataTransformation.boundaryGrid(data, dst, 1, 1, false);
        PostDataTransformation.interpolate(data, dst, run);
        PostDataTransformation.extrude(data, new PostData[] {dst}, new double[] {0, 0, 1}, 0, false, 0);
        assertEquals(0, PostDataNum.integrate(data, new int[] {0}, false).length);
        PostDataNum.accumulate(data, new PostData[] {dst}, new double[] {1}, new boolean[] {false}, true);
        PostDataMesh.wireframe(data, dst, 2, copy, 1, false);
        PostDataMesh.copyToMesh(new Mesh(), data, new PostData[] {dst}, 1, run);
        PostDataParticle.concatParticles(data, dst, 0, 1, true);
        PostDataIO.export(new PostData[] {data, copy}, "out.txt", new Prop());
        RenderPostDataJNI render = new RenderPostDataJNI(PlotType.Surface2D, new InfoType[] {InfoType.Color},
            new int[] {0}, 1);
        PostDataPlot.generateCarrierData(data, render, true, 1e-6);

        Prop vent = new Prop();
        PostIsoMaker iso = new PostIsoMaker(data);
        assertEquals(0, iso.makeIso(3, null, false, vent, run).getNData());
        iso.makeIsoFilled(3, new int[] {1}, true, vent, null);
        PostFlowMaker flow = new PostFlowMaker(data, dst, run);
        // makeFlow returns the very dst object passed in, not a new PostData.
        assertSame(dst, flow.makeFlow(vent, dst, run));
        PostSpotDiagramMaker spot = new PostSpotDiagramMaker(data, 0, 0, 10, 1, true, false);
        assertEquals(0, spot.getAnnotationSpotSizeRMS(5).length);
        spot.updatePostDataCoords(copy);
        PostAberrationMaker ab = new PostAberrationMaker(data);
        ab.zernikeCoeffs(0, 0, new double[] {1}, new double[] {0});
        assertEquals(0, ab.copyZernikeCoeffs().getNData());
        ab.zernikeInterp(0, 0, new boolean[] {true}, new double[1]);
    }

    @Test
    public void concatByCountNeedsADivisorOfTheDataCount() {
        PostData data = new PostData(3, 1);
        data.setNData(6);
        // With NData 6, counts 3 and 6 are accepted because each divides 6.
        data.concat(3);
        data.concat(6);
        for (int n : new int[] {4, 7}) {
            try {
                // 4 and 7 do not divide 6 (6 % 4 = 2, 6 % 7 = 6), so each must throw a
                // RuntimeException with the message "Internal error postprocessing".
                data.concat(n);
                fail("concat(" + n + ")");
            } catch (RuntimeException e) {
                assertEquals("Internal error postprocessing", e.getMessage());
            }
        }
    }
}
