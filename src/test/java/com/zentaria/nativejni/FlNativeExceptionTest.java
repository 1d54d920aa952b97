package com.zentaria.nativejni;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.lang.reflect.Method;
import java.util.ArrayList;
import org.junit.BeforeClass;
import org.junit.Test;

public class FlNativeExceptionTest {

    @BeforeClass
    public static void start() throws Exception {
        Host.start();
    }

    private static void call(String name, Object... args) throws Exception {
        for (Method m : FlNativeException.class.getDeclaredMethods())
            if (m.getName().equals(name)) {
                m.setAccessible(true);
                m.invoke(null, args);
                return;
            }
        throw new NoSuchMethodException(name);
    }

    /** Fills the pending messages the way the engine does: each row is message, detail, file, line, pairs... */
    private static FlNativeException raise(String[]... rows) throws Exception {
        call("setNMessages", rows.length);
        for (int i = 0; i < rows.length; i++) {
            String[] r = rows[i];
            call("setMessage", i, r[0]);
            call("setDetail", i, r[1]);
            call("setFile", i, r[2]);
            call("setLine", i, r[3]);
            call("setNParameters", i, (r.length - 4) / 2);
            for (int k = 4; k + 1 < r.length; k += 2)
                call("setParameterPair", i, (k - 4) / 2, r[k], r[k + 1]);
        }
        return new FlNativeException("thrown");
    }

    @Test
    public void engineErrorCarriesMessageDetailsAndNativeFrame() throws Exception {
        FlNativeException e = raise(new String[] {"Failed_to_mesh_domain_X", "mesher", "mesh.c", "42", "Domain", "3"});
        assertEquals("Failed_to_mesh_domain_X", e.getMessage());
        assertArrayEquals(new String[][] {{"Domain", "3"}}, e.getParameterPairs().get(0));
        assertArrayEquals(new String[] {"mesher"}, e.getDetails());
        StackTraceElement top = e.getStackTrace()[0];
        assertEquals("mesh.c", top.getClassName());
        assertEquals(" Row: 42", top.getMethodName());
        assertEquals("Detail: mesher", top.getFileName());

        e.substituteSymbols("_", " ");
        assertEquals("Failed to mesh domain X", e.getMessage());
        assertEquals("Failed to mesh domain X", e.getMessages()[0]);
        e.appendMessage("Then", null).prependMessage("First", null);
        assertArrayEquals(new String[] {"", "mesher", ""}, e.getDetails());
        assertArrayEquals(new String[] {"First", "Failed to mesh domain X", "Then"}, e.getMessages());
    }

    @Test
    public void pendingMessagesBecomeOneExceptionInOrderWithNativeFramesFirst() throws Exception {
        FlNativeException e = raise(new String[] {"Outer", "d0", "a.c", "1", "P", "0"},
            new String[] {"Middle", "d1", "b.c", "2"},
            new String[] {"Inner", "d2", "c.c", "3", "Q", "q", "R", "r"});
        assertEquals("Inner", e.getMessage());
        assertArrayEquals(new String[] {"Outer", "Middle", "Inner"}, e.getMessages());
        ArrayList<String[][]> pairs = e.getParameterPairs();
        assertArrayEquals(new String[][] {{"P", "0"}}, pairs.get(0));
        assertArrayEquals(new String[0][], pairs.get(1));
        assertArrayEquals(new String[][] {{"Q", "q"}, {"R", "r"}}, pairs.get(2));
        assertArrayEquals(new String[] {"d0", "d1", "d2"}, e.getDetails());
        StackTraceElement[] stack = e.getStackTrace();
        assertEquals("c.c", stack[0].getClassName());
        assertEquals("b.c", stack[1].getClassName());
        assertEquals("a.c", stack[2].getClassName());
        assertEquals(getClass().getName(), stack[3].getClassName());

        // the pending messages are used once
        FlNativeException plain = new FlNativeException("Java_side");
        assertEquals("Java_side", plain.getMessage());
        assertNull(plain.getDetails());
        assertEquals(getClass().getName(), plain.getStackTrace()[0].getClassName());
    }

    @Test
    public void prettifyCoordinatesMergesCoordinatePairs() throws Exception {
        FlNativeException e = raise(new String[] {"Edge", "", "g.c", "1", "x-coordinate", "1.5", "Entity", "4",
            "y-coordinate", "2"},
            new String[] {"None", "", "g.c", "2", "Entity", "7"},
            new String[] {"Points", "", "g.c", "3", "x-coordinate", "0,9", "y-coordinate", "1", "z-coordinate", "2,8"});
        e.appendMessage("Java", null);
        e.prettifyCoordinates();
        ArrayList<String[][]> pairs = e.getParameterPairs();
        assertArrayEquals(new String[][] {{"Entity", "4"}, {"Coordinates", "(1.5, 2)"}}, pairs.get(0));
        assertArrayEquals(new String[][] {{"Entity", "7"}}, pairs.get(1));
        assertArrayEquals(new String[][] {{"Coordinates", "(0, 1, 2), ..."}}, pairs.get(2));
        assertNull(pairs.get(3));
    }
}
