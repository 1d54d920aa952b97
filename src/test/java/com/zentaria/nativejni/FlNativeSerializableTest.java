/*
 * Checks that native-backed objects carry their state across each transfer route used here: Java
 * object streams, cloneCPtr copies, and the block protocol. In the block protocol, a
 * BlockSerialization hands out byte blocks, and a BlockDeserialization takes them through putBlock
 * and completes with done. The helpers written, in and blocks turn an object into stream bytes,
 * reopen those bytes, and drain a serialization into a list of blocks. The second test reads the
 * stream layout by hand, which is an int size followed by byte-array objects. It then forges
 * malformed streams to check the size checks of readSerialStream.
 */
package com.zentaria.nativejni;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.zentaria.nativejni.data.RenderPostDataJNI;
import com.zentaria.nativejni.xmesh.Xmesh;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.BeforeClass;
import org.junit.Test;

public class FlNativeSerializableTest {

    /**
     * Runs once before any test in the class, so the engine is loaded before the first native
     * call.
     */
    @BeforeClass
    public static void start() throws Exception {
        Host.start();
    }

    /** Kept in place by the engine; its state comes and goes only through blocks. */
    static class InPlace extends FlNativeInPlaceSerializable {
        @Override
        protected void doCleanup(CPointer p) {
        }

        @Override
        public void initProxy(SerializableProxy proxy) {
        }

        @Override
        public void updateFromProxy(SerializableProxy proxy) {
        }

        /**
         * Returns a new InPlace, so objects the base class makes through this hook are InPlace
         * again rather than another subclass.
         */
        @Override
        protected FlNativeSerializable newInstance() {
            return new InPlace();
        }
    }

    /**
     * Builds an Xmesh with the given field names and dof version 3, which the round trips check
     * after reading.
     */
    private static Xmesh xmesh(String... fields) {
        Xmesh x = new Xmesh();
        x.setFieldNames(fields);
        x.setDofVersion(3);
        return x;
    }

    /**
     * Runs writeSerializable into an in-memory object stream. Try-with-resources closes, and so
     * flushes, the stream before toByteArray; otherwise data still buffered in the
     * ObjectOutputStream would be missing from the result.
     */
    private static byte[] written(FlNativeSerializable s) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            s.writeSerializable(out);
        }
        return bytes.toByteArray();
    }

    private static ObjectInputStream in(byte[] bytes) throws IOException {
        return new ObjectInputStream(new ByteArrayInputStream(bytes));
    }

    /**
     * Drains a serialization. init comes first, then getBlock is asked with the running count of
     * bytes already taken, and an empty block ends the loop. For example, with blocks of 3 and 2
     * bytes, getBlock is called with 0, 3 and 5, and the empty answer at 5 stops it.
     */
    private static List<byte[]> blocks(BlockSerialization ser) {
        ser.init();
        List<byte[]> blocks = new ArrayList<>();
        int sent = 0;
        for (byte[] b = ser.getBlock(sent); b.length > 0; b = ser.getBlock(sent)) {
            blocks.add(b);
            sent += b.length;
        }
        return blocks;
    }

    @Test
    public void objectsRoundTripThroughStreamsClonesAndBlocks() throws Exception {
        // Stream round trip: both the field names and the dof version must survive a write and a
        // read.
        Xmesh x = xmesh("T", "p");
        Xmesh read = new Xmesh();
        read.readSerializable(in(written(x)));
        assertArrayEquals(new String[] {"T", "p"}, read.getFieldNames());
        assertEquals(3, read.getDofVersion());

        // The clone is taken before x changes, and the later change to x must not reach the clone,
        // so cloneCPtr has to give separate state.
        Xmesh clone = (Xmesh) x.cloneCPtr();
        x.setFieldNames(new String[] {"changed"});
        assertArrayEquals(new String[] {"T", "p"}, clone.getFieldNames());

        // Block round trip: the clone's blocks are fed to a fresh Xmesh's deserialization, and
        // done must be called before the names are read.
        Xmesh viaBlocks = new Xmesh();
        BlockDeserialization des = viaBlocks.createBlockDeserialization();
        for (byte[] b : blocks(clone.createBlockSerialization()))
            des.putBlock(b);
        des.done();
        assertArrayEquals(new String[] {"T", "p"}, viaBlocks.getFieldNames());

        // in place: into an in-place object and out again, and into a render object
        InPlace held = new InPlace();
        // x now holds the changed names. Reading held back out into a new Xmesh must yield them,
        // so the in-place object keeps exactly the state it was given.
        BlockDeserialization into = new InPlaceBlockDeserialization(held);
        for (byte[] b : blocks(x.createBlockSerialization()))
            into.putBlock(b);
        into.done();
        Xmesh back = new Xmesh();
        BlockDeserialization out = back.createBlockDeserialization();
        for (byte[] b : blocks(new InPlaceBlockSerialization(held)))
            out.putBlock(b);
        out.done();
        assertArrayEquals(new String[] {"changed"}, back.getFieldNames());

        // The render object's own createBlockDeserialization is expected to be the in-place kind.
        // Feeding it the blocks of a clone whose color was changed to blue must therefore
        // overwrite plot's red.
        RenderPostDataJNI plot = new RenderPostDataJNI(RenderPostDataJNI.PlotType.values()[0],
            new RenderPostDataJNI.InfoType[0], new int[0], 0);
        plot.setProperty("color", "red");
        RenderPostDataJNI other = (RenderPostDataJNI) plot.cloneCPtr();
        other.setProperty("color", "blue");
        BlockDeserialization render = plot.createBlockDeserialization();
        assertTrue(render instanceof InPlaceBlockDeserialization);
        for (byte[] b : blocks(other.createBlockSerialization()))
            render.putBlock(b);
        render.done();
        assertEquals("blue", plot.getProperty("color"));
    }

    @Test
    public void largeStateIsWrittenIn64KiBBlocksAndSizesAreChecked() throws Exception {
        // 100000 characters push the serialized state past one 64 KiB block, so the stream must
        // hold two chunks.
        char[] big = new char[100000];
        Arrays.fill(big, 'a');
        Xmesh x = xmesh(new String(big), "b");
        byte[] bytes = written(x);
        try (ObjectInputStream s = in(bytes)) {
            // The layout is an int total size, then byte-array objects. The first chunk is 65536
            // bytes and the second holds the rest; a size of 100020, for example, would leave
            // 34484.
            int size = s.readInt();
            assertTrue(size > 100000);
            assertEquals(65536, ((byte[]) s.readObject()).length);
            assertEquals(size - 65536, ((byte[]) s.readObject()).length);
        }
        // The same two-chunk bytes must still read back into the full names.
        Xmesh read = new Xmesh();
        read.readSerializable(in(bytes));
        assertArrayEquals(new String[] {new String(big), "b"}, read.getFieldNames());

        // A negative size must be refused before any block is read.
        assertReadFails("Invalid serialized size: -1", -1, new byte[0]);
        // The declared size is 4, but blocks of 2 and 3 add up to 5, so the second block overruns
        // the size.
        assertReadFails("Serialized block exceeds declared size", 4, new byte[] {1, 2}, new byte[] {3, 4, 5});
        // A single null block must be refused with the same overrun message.
        assertReadFails("Serialized block exceeds declared size", 4, (byte[]) null);
    }

    /**
     * Writes a stream with the given declared size and blocks, then expects readSerialStream on a
     * fresh Xmesh to throw an IOException with exactly this message. If the read returns normally,
     * fail ends the test.
     */
    private static void assertReadFails(String message, int size, byte[]... blocks) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeInt(size);
            for (byte[] b : blocks)
                out.writeObject(b);
        }
        try {
            new Xmesh().readSerialStream(in(bytes.toByteArray()));
            fail();
        } catch (IOException expected) {
            assertEquals(message, expected.getMessage());
        }
    }
}
