package com.zentaria.nativejni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.Map;

/** Test helper: an engine object's state in the stand-in's serialized form (plain Java serialization of a map). */
public final class EngineState {

    private EngineState() {
    }

    /** Gives the object a state through its own readSerializable, as bytes from the engine would. */
    public static void load(FlNativeSerializable target, Object... keysAndValues) throws Exception {
        Map<String, Object> state = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2)
            state.put((String) keysAndValues[i], keysAndValues[i + 1]);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(state);
        }
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(stream)) {
            out.writeInt(bytes.size());
            out.writeObject(bytes.toByteArray());
        }
        target.readSerializable(new ObjectInputStream(new ByteArrayInputStream(stream.toByteArray())));
    }

    /** The state the engine keeps for the object, read through its own writeSerializable. */
    @SuppressWarnings("unchecked")
    public static Map<String, Object> of(FlNativeSerializable source) throws Exception {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(stream)) {
            source.writeSerializable(out);
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(stream.toByteArray()))) {
            for (int size = in.readInt(); bytes.size() < size;)
                bytes.write((byte[]) in.readObject());
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
            return (Map<String, Object>) in.readObject();
        }
    }

    /** The engine refuses a file that does not exist, naming it. */
    public static void assertFailsToRead(String file, Runnable read) {
        try {
            read.run();
            fail("read " + file);
        } catch (FlNativeException e) {
            assertEquals("Failure_reading_file", e.getMessage());
            assertArrayEquals(new String[] {"Filename", file}, e.getParameterPairs().get(0)[0]);
        }
    }
}
