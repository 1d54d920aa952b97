package com.zentaria.nativejni;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.zentaria.nativejni.util.Prop;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import org.junit.BeforeClass;
import org.junit.Test;

public class CPointerTest {

    @BeforeClass
    public static void start() throws Exception {
        Host.start();
    }

    static class Counted implements CPointerContainer {
        int cleanups;

        @Override
        public void cleanup(CPointer p) {
            cleanups++;
        }
    }

    private static String counters() {
        PrintStream out = System.out;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        System.setOut(new PrintStream(bytes, true));
        try {
            CPointer.printCounters();
        } finally {
            System.setOut(out);
        }
        return bytes.toString();
    }

    @Test
    public void releasedObjectRefusesUseAndPointersAreListed() {
        Prop p = new Prop();
        p.setInt("k", 5);
        Prop q = new Prop();
        assertArrayEquals(new CPointer[] {p.getCPointer(), CPointer.getNullCPointer(), q.getCPointer()},
            FlNativeObject.getCPointers(new FlNativeObject[] {p, null, q}));
        assertNull(FlNativeObject.getCPointers(null));

        assertTrue(p.isValid());
        p.releaseNativeData();
        p.releaseNativeData();
        assertFalse(p.isValid());
        try {
            p.getInt("k");
            fail();
        } catch (IllegalStateException expected) {
            assertEquals("Native object is removed", expected.getMessage());
        }
        assertTrue(q.isValid());
    }

    @Test
    public void countersTrackAliveMaxAndAllocated() {
        CPointer.setCountEnable(false);
        assertEquals("CPointer counter is disabled." + System.lineSeparator(), counters());
        CPointer.setCountEnable(true);
        try {
            Counted c = new Counted();
            CPointer a = new CPointer(c);
            CPointer b = new CPointer(c);
            new CPointer(c);
            a.finalize();
            b.finalize();
            assertEquals(2, c.cleanups);
            new CPointer(c);
            assertTrue(counters(), counters().contains(Counted.class.getName() + " = 2 (3, 4)"));
        } finally {
            CPointer.setCountEnable(false);
        }
    }
}
