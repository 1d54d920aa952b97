package com.zentaria.nativejni;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.zentaria.nativejni.data.RenderPostDataJNI;
import com.zentaria.nativejni.util.Prop;
import com.zentaria.nativejni.xmesh.Xmesh;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import org.junit.BeforeClass;
import org.junit.Test;

public class FlLoadTest {

    @BeforeClass
    public static void start() throws Exception {
        Host.start();
    }

    private static final String[] TAGS = {"xmesh1", "plot1"};

    private static void save(FlLoad saver) {
        Xmesh x = new Xmesh();
        x.setFieldNames(new String[] {"T", "p"});
        RenderPostDataJNI plot = new RenderPostDataJNI(RenderPostDataJNI.PlotType.values()[0],
            new RenderPostDataJNI.InfoType[0], new int[0], 0);
        plot.setObjectID(17);
        saver.save(null, new SerializableProxy[] {new SerializableProxy(x), new SerializableProxy(plot)}, TAGS,
            new Prop());
    }

    private static void assertLoaded(FlLoad loader) {
        loader.load(null);
        assertEquals(2, loader.getNofObjs());
        assertArrayEquals(TAGS, loader.getTags());
        assertArrayEquals(new String[] {"Xmesh", "RenderPostDataJNI"}, loader.getClassIDs());
        Xmesh x = new Xmesh();
        RenderPostDataJNI plot = new RenderPostDataJNI(RenderPostDataJNI.PlotType.values()[0],
            new RenderPostDataJNI.InfoType[0], new int[0], 0);
        SerializableProxy[] proxies = {new SerializableProxy(x), new SerializableProxy(plot)};
        loader.getObjs(proxies);
        assertEquals(x, proxies[0].getSerializable());
        assertEquals(plot, proxies[1].getSerializable());
        assertArrayEquals(new String[] {"T", "p"}, x.getFieldNames());
        assertEquals(17, plot.getObjectID());
    }

    @Test
    public void objectsSavedToFileAndStreamLoadBackWithTagsAndClassIds() throws Exception {
        File file = File.createTempFile("flload", ".bin");
        file.deleteOnExit();
        save(new FlLoad(file.getAbsolutePath()));
        assertLoaded(new FlLoad(file.getAbsolutePath()));

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        save(new FlLoad(bytes));
        assertLoaded(new FlLoad(new ByteArrayInputStream(bytes.toByteArray())));
    }

    @Test
    public void streamErrorsReachTheEngineAsTheirMessages() throws Exception {
        InputStream broken = new InputStream() {
            @Override
            public int read() throws IOException {
                throw new IOException("disk");
            }
        };
        OutputStream full = new OutputStream() {
            @Override
            public void write(int b) throws IOException {
                throw new IOException("disk");
            }
        };
        assertFails("No input stream", () -> new FlLoad(new ByteArrayOutputStream()).load(null));
        assertFails("Error_reading_file", () -> new FlLoad(broken).load(null));
        assertFails("No output stream", () -> save(new FlLoad(new ByteArrayInputStream(new byte[0]))));
        assertFails("Error_writing_file", () -> save(new FlLoad(full)));

        FlLoad empty = new FlLoad(new ByteArrayInputStream(new byte[0]));
        assertEquals(-1, empty.read());
        assertEquals("End_of_file_reached", empty.getError());
        assertEquals(0, empty.read());
        assertEquals(0, empty.write(new byte[] {1}));
        assertEquals("End_of_file_reached", empty.getError());
    }

    private static void assertFails(String message, Runnable job) {
        try {
            job.run();
            fail(message);
        } catch (FlNativeException expected) {
            assertEquals(message, expected.getMessage());
        }
    }
}
