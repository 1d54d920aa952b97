/*
 * Moves matrices, arrays and sparse data through a Prop and the Exch classes, and checks their
 * 1-based index rules. Start and stop must be at least 1, stop must not be below start, ranges are
 * clipped to the data there is, and a value block must fit inside the total length. A complex
 * matrix stores two doubles per entry. Reading a missing block file throws an FlException that
 * names the file.
 */
package com.zentaria.nativejni.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.zentaria.nativejni.Host;
import com.zentaria.util.exceptions.FlException;
import java.io.File;
import java.nio.file.Files;
import org.junit.BeforeClass;
import org.junit.Test;

public class ExchTest {

    @BeforeClass
    public static void start() throws Exception {
        Host.start();
    }

    /**
     * An AssertionError from fail is not an FlException, so a call that does not throw makes the
     * test fail with the expected message.
     */
    static void fails(Runnable call, String message) {
        try {
            call.run();
            fail(message);
        } catch (FlException e) {
            assertEquals(message, e.getMessage());
        }
    }

    @Test
    public void matricesAndArraysGoThroughAPropAndTheExchanges() throws Exception {
        Prop p = new Prop();
        double[] vals = {1, 2, 3, 4, 5, 6};
        // A real 2 x 3 matrix holds exactly 6 values.
        MatrixExch m = new MatrixExch(new int[] {2, 3});
        m.setVal(vals);
        p.setMatrixExch("A", m);
        MatrixExch back = p.getMatrixExch("A");
        assertArrayEquals(new int[] {2, 3}, back.getDim());
        assertTrue(back.isReal());
        assertArrayEquals(vals, back.getVal(), 0);
        // An ArrayExch built from key "A" sees the same dimensions and values as the MatrixExch
        // stored there.
        ArrayExch array = new ArrayExch(p, "A");
        assertArrayEquals(new int[] {2, 3}, array.getDim());
        assertArrayEquals(vals, array.getVal(), 0);
        p.setVMatrixExch("B", p.getVMatrixExch("A"));
        assertArrayEquals(vals, p.getMatrixExch("B").getVal(), 0);

        // 4 x 5 with 3 nonzeros, not real, so each index row and the imaginary part hold 3
        // entries.
        new SparseExch(4, 5, 3, false).toProp(p, "S");
        SparseExch s = p.getSparse("S");
        assertEquals(4, s.getM());
        assertEquals(5, s.getN());
        assertFalse(s.isReal());
        assertEquals(3, s.getIdx()[1].length);
        assertEquals(3, s.getImag().length);
        p.getVSparse("S").getLen();
        new VVSparseExch(p, "S").getLen();
        new VArrayExch(p, "A").getLen();

        Vector2DblExch d = new Vector2DblExch(new int[] {3, 1});
        d.setArr(1, new double[] {7, 8});
        assertArrayEquals(new double[] {7, 8}, d.getArr(1), 0);
        // Slot 0 was never set and reads back empty.
        assertEquals(0, d.getArr(0).length);
        Vector2IntExch i = new Vector2IntExch(new int[] {2});
        i.setArr(0, new int[] {4, 5});
        assertArrayEquals(new int[] {4, 5}, i.getArr(0));
        Vector3IntExch t = new Vector3IntExch(new int[][] {{1, 2}});
        t.setArr(new int[] {0, 1, 1}, new int[] {9});
        assertArrayEquals(new int[] {9}, t.getArr(new int[] {0, 1, 1}));

        File file = File.createTempFile("block", ".bin");
        file.deleteOnExit();
        Files.write(file.toPath(), new byte[] {1, 2, 3, 4, 5});
        BinaryDataBlock block = new BinaryDataBlock();
        block.readFile(file.getPath());
        assertEquals(5, block.getSize());
    }

    @Test
    public void matrixIndexAndLengthChecks() {
        MatrixExch m = new MatrixExch(new int[] {2, 3});
        fails(() -> m.getVal(0, 1), "Start_index_must_be_greater_than_0");
        fails(() -> m.getVal(1, 0), "Stop_index_must_be_greater_than_0");
        fails(() -> m.getVal(2, 1), "Stop_index_must_be_greater_than_or_equal_to_start_index");
        fails(() -> m.setVal(new double[5]), "Length_of_values_must_equal_total_length");
        // setValBlock needs start >= 1 and start + length - 1 <= 6: 2 values from 6 would end at
        // 7, while 1 value at 6 fits.
        fails(() -> m.setValBlock(new double[1], 0), "Start_index_must_be_greater_than_0");
        fails(() -> m.setValBlock(new double[2], 6), "Length_of_values_is_greater_than_total_length");
        m.setValBlock(new double[1], 6);
        // rows start..stop of 2 x 3 columns, clipped to the rows there are
        assertEquals(6, m.getVal(1, 2).length);
        // getVal(2, 9) keeps only row 2, giving 3 values, and getVal(3, 4) starts past the last
        // row, giving none.
        assertEquals(3, m.getVal(2, 9).length);
        assertEquals(0, m.getVal(3, 4).length);
        // The false flag makes the matrix complex, so it takes 12 doubles, two for each of its 6
        // entries.
        MatrixExch complex = new MatrixExch(new int[] {2, 3}, false);
        complex.setVal(new double[12]);
        fails(() -> complex.setVal(new double[6]), "Length_of_values_must_equal_total_length");
        // The start index counts entries, so start 2 skips one entry, 2 doubles; 10 doubles then
        // fill up to 12, while 11 would need 13.
        complex.setValBlock(new double[10], 2);
        fails(() -> complex.setValBlock(new double[11], 2), "Length_of_values_is_greater_than_total_length");
        // Row 2 has 3 complex entries, giving 6 doubles.
        assertEquals(6, complex.getVal(2, 2).length);
    }

    @Test
    public void sparseIndexChecksAndBlockLengths() {
        SparseExch s = new SparseExch(3, 3, 4, true);
        fails(() -> s.getRealBlock(0, 1), "Start_index_must_be_greater_than_0");
        fails(() -> s.getImagBlock(1, 0), "Stop_index_must_be_greater_than_0");
        fails(() -> s.getIdxBlock(3, 2), "Stop_index_must_be_greater_than_or_equal_to_start_index");
        // There are 4 nonzeros, so (2, 3) gives 2 values, (3, 10) is clipped to 3..4 and gives 2,
        // and (5, 8) is empty.
        assertEquals(2, s.getRealBlock(2, 3).length);
        assertEquals(2, s.getImagBlock(3, 10).length);
        assertEquals(0, s.getRealBlock(5, 8).length);
        // Entries 1..4 of the index block come back as 2 index rows of 4 entries each.
        int[][] idx = s.getIdxBlock(1, 4);
        assertEquals(2, idx.length);
        assertEquals(4, idx[0].length);
    }

    @Test
    public void unreadableBlockFileNamesTheFile() {
        // The parent directory does not exist, so the read fails and the exception carries the
        // path under "Filename".
        String missing = new File("no-such-dir", "block.bin").getPath();
        try {
            new BinaryDataBlock().readFile(missing);
            fail();
        } catch (FlException e) {
            assertEquals("Failure_reading_file", e.getMessage());
            assertArrayEquals(new String[] {"Filename", missing}, e.getParameterPairs().get(0)[0]);
        }
    }
}
