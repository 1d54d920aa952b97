/*
 * Checks the geometry file readers and writers against files in a temporary folder. Readers are
 * built on empty files and must report no geometries, layers or warnings. Each writer must leave a
 * file whose whole content names the engine routine that wrote it. Each reader built on a missing
 * path must fail. The written helper reads a file back as a string for those checks.
 */
package com.zentaria.nativejni.geom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.zentaria.nativejni.EngineState;
import com.zentaria.nativejni.FlNativeSerializable;
import com.zentaria.nativejni.Host;
import com.zentaria.nativejni.mesh.Mesh;
import com.zentaria.nativejni.util.Prop;
import com.zentaria.util.exceptions.FlException;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.function.Consumer;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class GeomFilesTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @BeforeClass
    public static void start() throws Exception {
        Host.start();
    }

    private String path(String name) {
        return new File(folder.getRoot(), name).getPath();
    }

    private String written(String name) throws Exception {
        // new String(byte[]) uses the platform default charset, which is enough for the plain
        // ASCII content compared here.
        return new String(Files.readAllBytes(new File(folder.getRoot(), name).toPath()));
    }

    @Test
    public void geometryIsImportedAndExportedThroughTheEngine() throws Exception {
        Prop defaults = new Prop();
        GeomImporterJNI.getDefaults(defaults);
        File stl = folder.newFile("part.stl");
        StlReaderJNI reader = new StlReaderJNI(stl.getPath());
        // The array passed to getGeoms is sized from getNofGeoms, which is 0 for the empty file.
        reader.convertToGeoms(defaults, null);
        reader.getGeoms(new Geom[reader.getNofGeoms()]);
        assertEquals(0, reader.getNofGeoms());
        DxfReaderJNI dxf = new DxfReaderJNI(folder.newFile("part.dxf").getPath());
        assertEquals(0, dxf.getLayers().length);
        assertEquals(0, dxf.getWarnings().length);

        Geom2 rect = Geom2.createNativeRect(1, "r", 0, 0, 2, 1);
        new DxfWriterJNI(path("out.dxf")).save(new Prop(), new Geom[] {rect}, new Geom[0], "2D", new String[] {"0"}, null);
        // The whole file must be exactly the routine name and one newline.
        assertEquals("writeDxf\n", written("out.dxf"));
        new OasisWriterJNI(path("out.oas")).save(new Prop(), new Geom[] {rect}, new Geom[0]);
        assertEquals("writeOasis\n", written("out.oas"));
    }

    @Test
    public void readersHandTheirFileNameToTheEngine() throws Exception {
        String missing = path("missing.geo");
        // Each reader constructor gets the same missing path and must fail to read it.
        for (Consumer<String> read : Arrays.<Consumer<String>>asList(StlReaderJNI::new, VrmlReaderJNI::new,
            DxfReaderJNI::new))
            EngineState.assertFailsToRead(missing, () -> read.accept(missing));
    }

    @Test
    public void stlWriterChoosesTheMeshOrTheGeometryWriter() throws Exception {
        // The writer picks its routine from the kind of object: a Mesh goes to the mesh routine
        // and a Geom3 to the geometry routine, and the file content tells the two apart.
        new StlWriterJNI(path("mesh.stl")).save(new Prop(), new FlNativeSerializable[] {new Mesh(3)}, new String[] {"m"}, null);
        assertEquals("writeMeshToStl\n", written("mesh.stl"));
        new StlWriterJNI(path("geom.stl")).save(new Prop(), new FlNativeSerializable[] {new Geom3(1)}, new String[] {"g"}, null);
        assertEquals("writeGeomToStl\n", written("geom.stl"));
        // save on a VRML reader must be refused with Unrecognized_file_type.
        try {
            new VrmlReaderJNI(folder.newFile("part.wrl").getPath()).save(new Prop(), new FlNativeSerializable[0], null, null);
            fail();
        } catch (FlException e) {
            assertEquals("Unrecognized_file_type", e.getMessage());
        }
    }
}
