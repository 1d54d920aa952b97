/*
 * Exercises the render data wrappers. Drawing objects are built, given ids and labels, and cloned
 * through cloneCPtr, which must return an object of the same class with the same state. The second
 * test checks that RenderPostDataJNI allows reads only of the info types it was built with. The
 * third checks the mapping between enum constants and the ints that cross into the engine, in both
 * directions, including the messages for values that match no constant.
 */
package com.zentaria.nativejni.data;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.zentaria.nativejni.Host;
import com.zentaria.nativejni.data.RenderPostDataJNI.InfoType;
import com.zentaria.nativejni.data.RenderPostDataJNI.PlotType;
import com.zentaria.util.exceptions.FlException;
import java.util.function.Supplier;
import org.junit.BeforeClass;
import org.junit.Test;

public class RenderPostDataJNITest {

    @BeforeClass
    public static void start() throws Exception {
        Host.start();
    }

    @Test
    public void renderDataRunsOnTheEngine() {
        // The id and label are also set after construction, and the clone must carry both.
        RenderDraw2DJNI draw = new RenderDraw2DJNI(RenderDraw2DJNI.Type2D.Curve, 7, "c1");
        draw.setId(7);
        draw.setLabel("c1");
        RenderDraw2DJNI copy = (RenderDraw2DJNI) draw.cloneCPtr();
        assertEquals(7, copy.getId());
        assertEquals("c1", copy.getLabel());
        // The 2D draw type can also be given as the raw int of a geometry type constant.
        new RenderDraw2DJNI(RenderDrawGeomJNI.Type.Point2D.value(), 1, "p");
        RenderDraw3DJNI draw3 = new RenderDraw3DJNI(RenderDraw3DJNI.Type3D.Face, 2, "f");
        assertSame(RenderDraw3DJNI.class, draw3.cloneCPtr().getClass());
        assertSame(RenderDraw1DJNI.class, new RenderDraw1DJNI(RenderDraw1DJNI.Type1D.values()[0], 3, "e")
            .cloneCPtr().getClass());
        // Each geometry wrapper must clone to its own class, not to the base class.
        for (RenderDrawGeomJNI g : new RenderDrawGeomJNI[] {new RenderGeom1DJNI(1), new RenderGeom2DJNI(2),
            new RenderGeom3DJNI(3), new RenderDrawEdit2DJNI(true), new RenderDrawProj2DJNI(true)})
            assertSame(g.getClass(), g.cloneCPtr().getClass());
        new SelectionEntityGroupingJNI(1, new EntityAngleInfoJNI(draw3), 0.5, 4);
        assertSame(RenderMeshCollectionJNI.class, new RenderMeshCollectionJNI(1).cloneCPtr().getClass());

        CgSymbolDataJNI sym = new CgSymbolDataJNI();
        sym.setString("name", "arrow");
        sym.setVectorDouble("dir", new double[] {1, 0});
        CgSymbolDataJNI symCopy = (CgSymbolDataJNI) sym.cloneCPtr();
        assertEquals("arrow", symCopy.getString("name"));
        assertArrayEquals(new double[] {1, 0}, symCopy.getVectorDouble("dir"), 0);

        // Feature byte data is stored per index and read back unchanged. Event data read into a
        // fresh data object is expected to return 0.
        InteractiveModelStateJNI ims = new InteractiveModelStateJNI();
        ims.setFeatureByteData(2, new byte[] {9, 8});
        assertArrayEquals(new byte[] {9, 8}, ims.getFeatureByteData(2));
        InteractiveModelDataJNI imd = new InteractiveModelDataJNI();
        assertEquals(0, ims.getEventData(imd));
        assertSame(InteractiveModelDataJNI.class, imd.cloneCPtr().getClass());
        DrawEditManagerStateJNI dem = new DrawEditManagerStateJNI();
        dem.setFeatureByteData(1, new byte[] {5});
        assertArrayEquals(new byte[] {5}, dem.getFeatureByteData(1));
        DrawEditManagerUpdateDataJNI upd = new DrawEditManagerUpdateDataJNI();
        assertEquals(0, dem.getEventData(false, true, upd));
        assertSame(DrawEditManagerUpdateDataJNI.class, upd.cloneCPtr().getClass());
        assertSame(FreeDrawEditGenericRepJNI.class, new FreeDrawEditGenericRepJNI().cloneCPtr().getClass());

        // Two info types come with two ints, so the sizes match. The clone must keep the plot
        // type, the object id and the data types in order.
        RenderPostDataJNI post = new RenderPostDataJNI(PlotType.Contour3D, new InfoType[] {InfoType.Color,
            InfoType.Matrix21}, new int[] {0, 0}, 1);
        post.setObjectID(12);
        post.fill(draw3);
        RenderPostDataJNI postCopy = (RenderPostDataJNI) post.cloneCPtr();
        assertEquals(PlotType.Contour3D, postCopy.getType());
        assertEquals(12, postCopy.getObjectID());
        assertArrayEquals(new InfoType[] {InfoType.Color, InfoType.Matrix21}, postCopy.getDataTypes());
    }

    @Test
    public void onlyTheDataTypesTheRenderDataWasMadeWithCanBeRead() {
        try {
            // One info type but no ints, so the sizes differ and construction must be refused.
            new RenderPostDataJNI(PlotType.Graph, new InfoType[] {InfoType.Color}, new int[0], 0);
            fail();
        } catch (RuntimeException e) {
            assertEquals("Vector sizes do not match", e.getMessage());
        }
        RenderPostDataJNI post = new RenderPostDataJNI(PlotType.Surface3D, new InfoType[] {InfoType.Height,
            InfoType.TextureV}, new int[] {0, 1}, 1);
        // Reads of types given at construction succeed and return empty arrays here. Color2 was
        // not given, so each of the three read methods must throw FlException with the type name
        // after the # in the message.
        assertEquals(0, post.getData(InfoType.TextureV, 1).length);
        assertEquals(0, post.getDataMinMax(InfoType.Height, 0).length);
        post.hasData(InfoType.Height, 0);
        for (Supplier<?> read : new Supplier<?>[] {() -> post.getData(InfoType.Color2, 0),
            () -> post.getDataMinMax(InfoType.Color2, 0), () -> post.hasData(InfoType.Color2, 0)}) {
            try {
                read.get();
                fail();
            } catch (FlException e) {
                assertEquals("Data_type_X_not_supported#Color2", e.getMessage());
            }
        }
    }

    @Test
    public void enumValuesFromTheEngineMapToTheirConstantsOrAreRefused() {
        // Each constant's value must map back to the same constant, so no two constants can share
        // a value.
        for (RenderDrawGeomJNI.Type t : RenderDrawGeomJNI.Type.values())
            assertSame(t, RenderDrawGeomJNI.Type.fromValue(t.value()));
        for (PlotType t : PlotType.values())
            assertSame(t, PlotType.fromJni(t.value()));
        for (InfoType t : InfoType.values())
            assertSame(t, InfoType.fromJni(t.value()));
        assertEquals(PlotType.Graph, new RenderPostDataJNI(PlotType.Graph, new InfoType[0], new int[0], 0).getType());
        // Values that match no constant must be refused with the value in the message: 9 and -4
        // through the draw constructors, 2 and 27 through fromJni.
        Supplier<?>[] illegal = {() -> new RenderDraw2DJNI(9, 1, "x"), () -> new RenderDraw3DJNI(-4, 1, "x"),
            () -> PlotType.fromJni(2), () -> InfoType.fromJni(27)};
        String[] messages = {"9", "-4", "2", "27"};
        for (int i = 0; i < illegal.length; i++) {
            try {
                illegal[i].get();
                fail(messages[i]);
            } catch (RuntimeException e) {
                assertEquals("Illegal enum value from JNI: " + messages[i], e.getMessage());
            }
        }
        // getType is a separate lookup whose message carries no value.
        try {
            InfoType.getType(27);
            fail();
        } catch (RuntimeException e) {
            assertEquals("Illegal enum value", e.getMessage());
        }
    }
}
