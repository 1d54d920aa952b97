/*
 * Checks that NativeModelEntityProvider.getNativeModelEntity routes a type string to the matching
 * accessor method and returns that method's pointer unchanged. The anonymous accessor records each
 * call in asked. The final assertion therefore proves that each valid call reached the accessor
 * once with its tag and variant, and that the refused "sol" type reached neither method.
 */
package com.zentaria.nativejni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.zentaria.nativejni.util.Prop;
import org.junit.BeforeClass;
import org.junit.Test;

public class NativeModelEntityProviderTest {

    @BeforeClass
    public static void start() throws Exception {
        Host.start();
    }

    @Test
    public void geometryAndMeshAreAskedOfTheAccessor() {
        CPointer geom = new Prop().getCPointer();
        CPointer mesh = new Prop().getCPointer();
        StringBuilder asked = new StringBuilder();
        NativeModelEntityProvider.IModelObjectNativeAccessor accessor =
            new NativeModelEntityProvider.IModelObjectNativeAccessor() {
                public CPointer getNativeGeometry(String tag, long variant) {
                    asked.append("geom ").append(tag).append(variant).append(';');
                    return geom;
                }

                public CPointer getNativeMesh(String tag, long variant) {
                    asked.append("mesh ").append(tag).append(variant).append(';');
                    return mesh;
                }
            };
        // releaseNativeData on a provider instance is expected to leave the static lookup working.
        new NativeModelEntityProvider(accessor).releaseNativeData();
        assertSame(geom, NativeModelEntityProvider.getNativeModelEntity(accessor, "geom", "g1", 7));
        assertSame(mesh, NativeModelEntityProvider.getNativeModelEntity(accessor, "mesh", "m1", 2));
        try {
            NativeModelEntityProvider.getNativeModelEntity(accessor, "sol", "s1", 0);
            fail();
        } catch (RuntimeException e) {
            assertEquals("Invalid type for NativeModelEntityProvider.getNativeModelEntity", e.getMessage());
        }
        // Tag and variant are appended with no separator, so g1 with 7 reads g17.
        assertEquals("geom g17;mesh m12;", asked.toString());
    }
}
