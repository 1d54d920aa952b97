/*
 * Drives one CadConnectionJNI through its lifecycle: creation from an install folder, temp dir and
 * compat setup, a feature query, the active document, opening a model and terminate. With nothing
 * loaded, the queries return empty results and openModel returns false. After releaseNativeData
 * the object reports invalid.
 */
package com.zentaria.nativejni.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.zentaria.nativejni.Host;
import java.io.File;
import org.junit.BeforeClass;
import org.junit.Test;

public class CadConnectionJNITest {

    @BeforeClass
    public static void start() throws Exception {
        Host.start();
    }

    @Test
    public void aCadConnectionIsDrivenThroughTheEngine() {
        CadConnectionJNI connection = new CadConnectionJNI();
        connection.createCadConnection(new File("cadinstall"));
        connection.setTempDir("tmp");
        connection.setCompat(2);
        assertEquals("", connection.queryFeatureType("Extrude1"));
        assertEquals(0, connection.getActiveDocument(true).length);
        assertFalse(connection.openModel("part.sldprt"));
        connection.terminate();
        // terminate comes before releaseNativeData, and isValid is read after the release.
        connection.releaseNativeData();
        assertFalse(connection.isValid());
    }
}
