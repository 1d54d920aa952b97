/*
 * Tests Mesh and three related engine-backed objects: InterpolationMatrix, MeshImportAssoc and
 * MeshErrorLogJNI. Data set on a mesh survives cloneCPtr and is read back into arrays the caller
 * allocates. A null array, or an array with a null row, is refused with "Illegal_input_argument"
 * before any block key appears in EngineState. toString builds a per-dimension text summary from
 * counts loaded straight into the mesh's engine state.
 */
package com.zentaria.nativejni.mesh;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import com.zentaria.nativejni.CPointer;
import com.zentaria.nativejni.EngineState;
import com.zentaria.nativejni.Host;
import com.zentaria.util.exceptions.FlException;
import java.util.Arrays;
import java.util.List;
import org.junit.BeforeClass;
import org.junit.Test;

public class MeshTest {

    @BeforeClass
    public static void start() throws Exception {
        Host.start();
    }

    @Test
    public void meshesAndTheirCompanionsAreBuiltAndQueriedThroughTheEngine() throws Exception {
        // The trailing number on each setter becomes part of the key the block is stored under, as
        // the checks for "MeshVertexBlk|2" and "ElemBlk|tri|3" further down show.
        Mesh mesh = new Mesh(2);
        mesh.setMeshVertex(new double[][] {{0, 1, 0}, {0, 0, 1}}, 2);
        mesh.setElem("tri", new int[][] {{0}, {1}, {2}}, 3);
        mesh.setElemEntity("edg", new int[] {1, 2, 3}, 2);
        // All reads go to the clone, so the assertions check that the vertex, element and entity
        // blocks each carried over into the copy.
        Mesh clone = (Mesh) mesh.cloneCPtr();
        // The getters fill arrays the caller allocates, so each array is created in the shape of
        // the stored block: 2 x 3 for the vertices, 3 x 1 for the elements and 3 for the entities.
        double[][] vertices = new double[2][3];
        clone.getMeshVertex(vertices, 2);
        assertArrayEquals(new double[][] {{0, 1, 0}, {0, 0, 1}}, vertices);
        int[][] elems = new int[3][1];
        clone.getElem("tri", elems, 3);
        assertArrayEquals(new int[][] {{0}, {1}, {2}}, elems);
        int[] entities = new int[3];
        clone.getElemEntity("edg", entities, 2);
        assertArrayEquals(new int[] {1, 2, 3}, entities);

        InterpolationMatrix matrix = new InterpolationMatrix();
        // The part after the bar in "NCols|1" is the argument that getNCols takes, so getNCols(1)
        // reads back 3.
        EngineState.load(matrix, "NRows", 2, "NCols|1", 3);
        InterpolationMatrix matrixClone = (InterpolationMatrix) matrix.cloneCPtr();
        assertEquals(2, matrixClone.getNRows());
        assertEquals(3, matrixClone.getNCols(1));

        MeshImportAssoc assoc = new MeshImportAssoc();
        assoc.setVersion(7);
        // Version 7 must survive both the copy constructor and cloneCPtr.
        assertEquals(7, EngineState.of(new MeshImportAssoc(assoc)).get("Version"));
        assertEquals(7, EngineState.of((MeshImportAssoc) assoc.cloneCPtr()).get("Version"));

        MeshErrorLogJNI log = new MeshErrorLogJNI();
        log.setErrorDetail(1, 2, "too coarse");
        assertEquals("too coarse", log.getErrorDetail(1, 2));
        // The detail slots are ordered, so (2, 1) is a different slot from (1, 2); an unset slot
        // reads back as the empty string, not null.
        assertEquals("", log.getErrorDetail(2, 1));
        // The pointer is taken before releaseNativeData, so cleanup can be handed the handle left
        // after the release, and the call must not throw.
        CPointer pointer = log.getCPointer();
        log.releaseNativeData();
        log.cleanup(pointer); // what the finalizer does after a release
    }

    @Test
    public void nullMeshDataIsRefusedBeforeReachingTheEngine() throws Exception {
        Mesh mesh = new Mesh(2);
        // Each call passes either a null array or an array with one null row, and each must throw
        // before anything is stored.
        List<Runnable> calls = Arrays.asList(() -> mesh.setMeshVertex(null, 2),
            () -> mesh.setMeshVertex(new double[][] {{0, 1}, null}, 2), () -> mesh.setElem("tri", null, 3),
            () -> mesh.setElem("tri", new int[][] {{0}, null}, 3), () -> mesh.setElemEntity("tri", null, 1));
        for (Runnable call : calls) {
            try {
                call.run();
                fail();
            } catch (FlException e) {
                assertEquals("Illegal_input_argument", e.getMessage());
            }
        }
        // After all five refused calls neither block key exists, which shows the check runs before
        // any data reaches the engine.
        assertFalse(EngineState.of(mesh).containsKey("MeshVertexBlk|2"));
        assertFalse(EngineState.of(mesh).containsKey("ElemBlk|tri|3"));
    }

    /**
     * Builds an empty Mesh, loads the given key/value pairs into its engine state and returns its
     * toString, so a summary can be tested without real mesh data.
     */
    private static String summary(Object... keysAndValues) throws Exception {
        Mesh mesh = new Mesh();
        EngineState.load(mesh, keysAndValues);
        return mesh.toString();
    }

    /**
     * Joins with the platform line separator, the separator the expected summaries are built with.
     */
    private static String lines(String... lines) {
        return String.join(System.lineSeparator(), lines);
    }

    @Test
    public void toStringSummarizesTheMeshByDimension() throws Exception {
        // A fresh 3D mesh prints every line, including the per-type breakdowns, with zero counts.
        assertEquals(lines("3D Mesh object", "Mesh vertices:        0", "Vertex elements:      0",
            "Edge elements:        0", "Boundary elements:    0", "  Triangular:         0", "  Quadrilateral:      0",
            "Elements:             0", "  Tetrahedral:        0", "  Prism:              0", "  Hexahedral:         0"),
            new Mesh(3).toString());
        // An Sdim outside 1 to 3, here 5, gives the fixed message followed by one line separator.
        assertEquals(lines("Space dimension not specified.", ""), summary("Sdim", 5));
        // Type 0 has no EDim entry and counts as dimension 0, so its 2 elements are the boundary
        // elements; type 1 has EDim 1, equal to Sdim, so its 2 elements are the elements.
        assertEquals(lines("1D Mesh object", "Mesh vertices:        3", "Boundary elements:    2",
            "Elements:             2"), summary("Sdim", 1, "NumMeshVtx", 3, "NumTypes", 2, "EDim|1", 1,
            "NumElem|0", 2, "NumElem|1", 2));
        // Type 0 (dimension 0, 4 elements) gives the vertex elements and type 1 (dimension 1, 5)
        // the boundary elements. Types 2 and 3 (dimension 2) add up to 3 elements, split into 2
        // triangular (SimplexElem) and 1 quadrilateral (BlockElem).
        assertEquals(lines("2D Mesh object", "Mesh vertices:        4", "Vertex elements:      4",
            "Boundary elements:    5", "Elements:             3", "  Triangular:         2", "  Quadrilateral:      1"),
            summary("Sdim", 2, "NumMeshVtx", 4, "NumTypes", 4, "NumElem|0", 4, "EDim|1", 1, "NumElem|1", 5, "EDim|2", 2,
                "NumElem|2", 2, "SimplexElem|2", true, "EDim|3", 2, "NumElem|3", 1, "BlockElem|3", true));
        // Here EDim starts at 1. Type 0 gives 12 edges and type 1 gives 6 triangular boundary
        // elements. Types 2 and 3 give 1 hexahedral (BlockElem) plus 2 prism elements, 3 in total.
        // No type has dimension 0, so the vertex elements read 0.
        assertEquals(lines("3D Mesh object", "Mesh vertices:        8", "Vertex elements:      0",
            "Edge elements:        12", "Boundary elements:    6", "  Triangular:         6", "  Quadrilateral:      0",
            "Elements:             3", "  Tetrahedral:        0", "  Prism:              2", "  Hexahedral:         1"),
            summary("Sdim", 3, "NumMeshVtx", 8, "NumTypes", 4, "EDim|0", 1, "NumElem|0", 12, "EDim|1", 2,
                "NumElem|1", 6, "SimplexElem|1", true, "EDim|2", 3, "NumElem|2", 1, "BlockElem|2", true, "EDim|3", 3,
                "NumElem|3", 2, "PrismElem|3", true));
    }
}
