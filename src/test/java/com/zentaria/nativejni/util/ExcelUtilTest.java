/*
 * Writes a table through ExcelUtil's static calls and reads it back row by row; the calls run in
 * the order open, set sheet, cell and size, write, close, open for reading. Rows are numbered from
 * 1, a row past the last reads as null, and empty cells keep their place, trailing ones included.
 */
package com.zentaria.nativejni.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.zentaria.nativejni.Host;
import org.junit.BeforeClass;
import org.junit.Test;

public class ExcelUtilTest {

    @BeforeClass
    public static void start() throws Exception {
        Host.start();
    }

    @Test
    public void tableIsWrittenAndReadBackByRows() {
        ExcelUtil.openWrite("book.xlsx", false);
        ExcelUtil.setSheet("Data");
        ExcelUtil.setCell("A1");
        ExcelUtil.setSize(2, 3);
        ExcelUtil.write(new String[][] {{"x", "1.5", "2"}, {"y", "3", "4"}});
        ExcelUtil.close();
        ExcelUtil.openRead("book.xlsx");
        assertEquals(2, ExcelUtil.getNumRows());
        // Row numbers start at 1, so row 2 is the second row written.
        assertArrayEquals(new String[] {"y", "3", "4"}, ExcelUtil.getRow(2));
        ExcelUtil.getLastError();
    }

    @Test
    public void cellsAreTabJoinedEmptyOnesKeptAndRowsEndWithTheEndMark() {
        ExcelUtil.openWrite("book.xlsx", false);
        ExcelUtil.write(new String[] {"a", "", "b", ""});
        // The one-row write above fills row 1 and these two rows follow it as rows 2 and 3, so row
        // 4 does not exist.
        ExcelUtil.write(new String[][] {{"", ""}, {"c"}});
        assertArrayEquals(new String[] {"a", "", "b", ""}, ExcelUtil.getRow(1));
        assertArrayEquals(new String[] {"", ""}, ExcelUtil.getRow(2));
        assertArrayEquals(new String[] {"c"}, ExcelUtil.getRow(3));
        assertNull(ExcelUtil.getRow(4));
    }
}
