/*
 * Checks that the CAD wrappers pass their arguments through to the engine. A part name set through
 * CadUtilJNI is read back from engine state, and a unit given to getInfo comes back in the info
 * Prop. XtReader loads and saves against files in a per-test temporary folder.
 */
package com.zentaria.nativejni.cad;

import static org.junit.Assert.assertEquals;

import com.zentaria.nativejni.EngineState;
import com.zentaria.nativejni.Host;
import com.zentaria.nativejni.geom.Geom;
import com.zentaria.nativejni.geom.Geom3;
import com.zentaria.nativejni.util.Prop;
import java.io.File;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CadTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @BeforeClass
    public static void start() throws Exception {
        Host.start();
    }

    @Test
    public void cadWrappersHandTheirArgumentsToTheEngine() throws Exception {
        FlCadUtil.startParasolid("key");
        FlCadUtil.checkUserCancel();
        Geom3 part = CadUtilJNI.createEmptyCad3Part();
        CadUtilJNI.setPName(part, "pn1");
        // The name is checked on the engine side through EngineState, not through a Java getter.
        assertEquals("pn1", EngineState.of(part).get("PName"));

        Prop unit = new Prop();
        unit.setString("length", "mm");
        Prop info = new Prop();
        CadVisualizationJNI.getInfo("part.x_t", unit, info);
        assertEquals("mm", info.getString("length"));

        File file = folder.newFile("part.x_t");
        // An empty file loads to no geometry, while a path that was never created must fail to
        // read.
        assertEquals(0, XtReader.load(file.getPath(), new Prop(), new Prop(), null).length);
        String missing = new File(folder.getRoot(), "none.x_t").getPath();
        EngineState.assertFailsToRead(missing, () -> XtReader.load(missing, new Prop(), new Prop(), null));
        // Saving the part to the file is expected to return 0.0, checked with zero tolerance.
        assertEquals(0.0, XtReader.save(file.getPath(), new Geom[] {part}, true, 1e-6, 0, false), 0);
    }
}
