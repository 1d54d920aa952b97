/*
 * Checks the mesh readers and writers against files in a temporary folder. Readers created on
 * empty files must report no meshes, entries or labels. Four writers export a Mesh(3) to the path
 * in the filename setting. Each of the five readers created on a missing path must fail to read.
 */
package com.zentaria.nativejni.mesh;

import static org.junit.Assert.assertEquals;

import com.zentaria.nativejni.CPointer;
import com.zentaria.nativejni.EngineState;
import com.zentaria.nativejni.Host;
import com.zentaria.nativejni.util.Prop;
import java.io.File;
import java.util.Arrays;
import java.util.function.Consumer;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MeshFilesTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @BeforeClass
    public static void start() throws Exception {
        Host.start();
    }

    @Test
    public void meshesAreImportedAndExportedThroughTheEngine() throws Exception {
        NastranReaderJNI nastran = new NastranReaderJNI();
        nastran.createNastranReader(folder.newFile("part.nas").getPath());
        nastran.convertToMeshes(new Prop(), new Prop(), null);
        // The array is sized from getNofMeshes, which is 0 for the empty file.
        nastran.getMeshes(new Mesh[nastran.getNofMeshes()]);
        assertEquals(0, nastran.getEntries().length);
        StlMeshReaderJNI stl = new StlMeshReaderJNI();
        stl.createStlMeshReader(folder.newFile("part.stl").getPath());
        assertEquals(0, stl.getSelLabels().length);
        ThreeMFReaderJNI threeMF = new ThreeMFReaderJNI();
        threeMF.createThreeMFReader();
        // One triangle and a build item with the identity matrix are added, but the reader must
        // still report no meshes.
        threeMF.addMesh(1, new double[][] {{0, 0, 0}, {1, 0, 0}, {0, 1, 0}}, new int[][] {{0, 1, 2}}, new int[] {1});
        threeMF.addBuildItem(1, new double[][] {{1, 0, 0}, {0, 1, 0}, {0, 0, 1}});
        assertEquals(0, threeMF.getNofMeshes());

        Mesh mesh = new Mesh(3);
        Prop settings = new Prop();
        // All four writers share one settings Prop and the same output path.
        settings.setString("filename", new File(folder.getRoot(), "out").getPath());
        new NastranWriterJNI().export(settings, mesh);
        new PlyWriterJNI().export(settings, mesh);
        new SectionwiseWriterJNI().export(settings, mesh);
        new ThreeMFWriterJNI().export(settings, mesh);

        NastranEntryJNI entry = NastranEntryJNI.getInstance();
        entry.getProp(new Prop());

        PlyReaderJNI ply = new PlyReaderJNI();
        ply.createPlyReader(folder.newFile("part.ply").getPath());
        // The pointer is taken before the release so that cleanup gets the pointer the object
        // held.
        CPointer pointer = ply.getCPointer();
        ply.releaseNativeData();
        ply.cleanup(pointer); // what the finalizer does after a release
    }

    @Test
    public void meshReadersHandTheirFileNameToTheEngine() {
        String missing = new File(folder.getRoot(), "missing.mesh").getPath();
        // Each lambda builds a fresh reader and passes it the path, and assertFailsToRead expects
        // that path to be refused.
        for (Consumer<String> read : Arrays.<Consumer<String>>asList(f -> new NastranReaderJNI().createNastranReader(f),
            f -> new PlyReaderJNI().createPlyReader(f), f -> new SectionwiseReaderJNI().createSectionwiseReader(f),
            f -> new StlMeshReaderJNI().createStlMeshReader(f), f -> new VrmlMeshReaderJNI().createVrmlMeshReader(f)))
            EngineState.assertFailsToRead(missing, () -> read.accept(missing));
    }
}
