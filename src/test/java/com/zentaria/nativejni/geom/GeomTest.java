/*
 * Checks the geometry wrappers against the engine. Geom0 to Geom3 are built, duplicated and
 * cloned, with their engine state compared. getBaseInstance must map space dimension to class.
 * Selection entities must shift when their dimension differs from the selection's. CGHandlerJNI
 * must turn engine edge flags into booleans. EngineState.load seeds engine-side values by name
 * before the wrapper reads them.
 */
package com.zentaria.nativejni.geom;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.zentaria.nativejni.CPointer;
import com.zentaria.nativejni.EngineState;
import com.zentaria.nativejni.Host;
import com.zentaria.nativejni.mesh.Mesh;
import com.zentaria.nativejni.util.Prop;
import org.junit.BeforeClass;
import org.junit.Test;

public class GeomTest {

    @BeforeClass
    public static void start() throws Exception {
        Host.start();
    }

    @Test
    public void geometryObjectsAreBuiltCopiedAndClonedThroughTheEngine() throws Exception {
        Geom1 curve = new Geom1(2, new double[] {0, 1});
        curve.setType(7);
        // duplicate keeps both the subclass and the type set on the original.
        Geom copy = curve.duplicate();
        assertEquals(Geom1.class, copy.getClass());
        assertEquals(7, copy.getType());
        Geom2 rect = Geom2.createNativeRect(1, "r", 0, 0, 2, 1);
        rect.setEdgeParamVersion(3);
        // For each dimension, a clone must have the same class and equal engine state, and the
        // rectangle's edge parameter version must survive the clone.
        for (Geom g : new Geom[] {new Geom0(1), curve, rect, new Geom3(1)}) {
            Geom clone = (Geom) g.cloneCPtr();
            assertEquals(g.getClass(), clone.getClass());
            assertEquals(EngineState.of(g), EngineState.of(clone));
        }
        assertEquals(3, ((Geom) rect.cloneCPtr()).getEdgeParamVersion());
        // The second constructor flag works inverted: true gives no assembly, and false gives one.
        assertFalse(new Geom3(1, true, false).isAssembly());
        assertTrue(new Geom3(1, false, false).isAssembly());

        // With NrCurves 2 and NrSurfaces 1 loaded, the rectangle must report two curves and a
        // valid first surface.
        EngineState.load(rect, "NrCurves", 2, "NrSurfaces", 1);
        assertEquals(2, rect.getCurves().length);
        assertTrue(rect.getSurfaces()[0].isValid());

        GeomManagerJNI manager = new GeomManagerJNI();
        manager.setVersion(4);
        GeomManagerJNI managerClone = (GeomManagerJNI) manager.cloneCPtr();
        assertEquals(4, EngineState.of(managerClone).get("Version"));
        CGHandlerJNI handler = new CGHandlerJNI();
        assertEquals(CGHandlerJNI.class, handler.cloneCPtr().getClass());
        handler.initialize(manager);

        AutomaticVirtualProcessJNI process = new AutomaticVirtualProcessJNI(rect, new Mesh(2), new Prop());
        assertEquals(0, process.getRemovedDetailsInfo().length);
        // The pointer is taken before the release so that cleanup gets the pointer the object
        // held.
        CPointer pointer = process.getCPointer();
        process.releaseNativeData();
        process.cleanup(pointer); // what the finalizer does after a release
    }

    @Test
    public void getBaseInstanceSwitchesOnTheSpaceDimension() {
        Class<?>[] classes = {Geom0.class, Geom1.class, Geom2.class, Geom3.class};
        // sdim 0 to 3 map to Geom0 to Geom3, and each instance reports that sdim. -1 and 4 must be
        // refused with the value in the message.
        for (int sdim = 0; sdim < 4; sdim++) {
            Geom g = Geom.getBaseInstance(sdim);
            assertEquals(classes[sdim], g.getClass());
            assertEquals(sdim, g.getSDim());
        }
        for (int sdim : new int[] {-1, 4}) {
            try {
                Geom.getBaseInstance(sdim);
                fail();
            } catch (RuntimeException e) {
                assertEquals("Invalid sdim (" + sdim + ").", e.getMessage());
            }
        }
    }

    @Test
    public void selectionEntitiesAreShiftedOnlyAcrossDimensions() throws Exception {
        SelectionSerializable sel = new SelectionSerializable(new byte[] {1}, "sel1", 2, 2, new int[] {1, 2});
        EngineState.load(sel, "Dim", 2);
        // Updating with dimension 2, equal to the loaded Dim, stores 3 and 5 as given. Updating
        // with dimension 1 stores them one lower, as 2 and 4, for dimension 2, while dimension 3
        // still reads 3 and 5.
        sel.updateEntities(new int[] {3, 5}, 2);
        assertArrayEquals(new int[] {3, 5}, sel.getEntities(2));
        sel.updateEntities(new int[] {3, 5}, 1);
        assertArrayEquals(new int[] {2, 4}, sel.getEntities(2));
        assertArrayEquals(new int[] {3, 5}, sel.getEntities(3));
        SelectionSerializable clone = (SelectionSerializable) sel.cloneCPtr();
        assertArrayEquals(new int[] {2, 4}, clone.getEntities(2));
    }

    @Test
    public void edgeFlagsOfTheEngineBecomeBooleans() throws Exception {
        CGHandlerJNI handler = new CGHandlerJNI();
        // Before any flags are loaded, the handler answers with an empty array.
        assertEquals(0, handler.isEdgeLinear(new int[] {1}).length);
        // Edges 1 to 3 read positions 0 to 2, and only the value 1 counts as true. So EdgeLinear
        // {1,2,0} gives true, false, false.
        EngineState.load(handler, "EdgeLinear", new int[] {1, 2, 0}, "EdgeCircular", new int[] {0, 2, 1});
        assertArrayEquals(new boolean[] {true, false, false}, handler.isEdgeLinear(new int[] {1, 2, 3}));
        assertArrayEquals(new boolean[] {false, false, true}, handler.isEdgeCircular(new int[] {1, 2, 3}));
    }
}
