package com.zentaria.standin;

import com.zentaria.nativejni.CPointer;
import com.zentaria.nativejni.FlLoad;
import com.zentaria.nativejni.FlNativeException;
import com.zentaria.nativejni.FlNativeUtil;
import com.zentaria.nativejni.SerializableProxy;
import com.zentaria.nativejni.util.FlLicense;
import com.zentaria.nativejni.util.Image;
import com.zentaria.nativejni.util.Prop;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarFile;
import java.util.stream.Stream;
import javax.imageio.ImageIO;

/**
 * Stand-in of the ZENTARIA native engine, not the engine: the Java side of the generic JNI
 * bridge in stubs/native. It answers every native method of com.zentaria.nativejni plainly,
 * from what the Java side handed in: handles, a memory of what was set, copies, serialization
 * bytes, FlLoad files and streams, refused licences, engine errors and otherwise empty answers.
 * A few classes get a little more, still computed from their input:
 * images decoded with ImageIO or kept from the pixels handed in, exchange workspaces kept in a Prop,
 * Excel rows echoed, expression values from the evaluator's map, writers that name their writer in
 * the file they write, render data types, a mesh's space dimension, whether a geometry is an assembly,
 * and a material library read from a serialized map of its answers.
 * {@link #handed} lets tests see what the Java side handed in where the engine has no getter.
 */
public final class Engine {

    private static final List<Method> NATIVES = new ArrayList<>();
    private static final Map<Object, Map<String, Object>> STATES = new HashMap<>();
    private static long lastPeer = 0;

    private Engine() {
    }

    /** Called by the bridge on load: class, name, JNI signature and type codes of each native. */
    static Object[] natives() throws Exception {
        Path root = Paths.get(FlNativeUtil.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        List<String> names = new ArrayList<>();
        if (Files.isDirectory(root)) {
            try (Stream<Path> files = Files.walk(root.resolve("com/zentaria/nativejni"))) {
                files.forEach(f -> names.add(root.relativize(f).toString()));
            }
        } else {
            try (JarFile jar = new JarFile(root.toFile())) {
                jar.stream().forEach(e -> names.add(e.getName()));
            }
        }
        List<Object> list = new ArrayList<>();
        for (String name : names) {
            if (!name.startsWith("com/zentaria/nativejni/") || !name.endsWith(".class"))
                continue;
            String className = name.substring(0, name.length() - 6).replace('/', '.').replace(File.separatorChar, '.');
            Class<?> c = Class.forName(className, false, FlNativeUtil.class.getClassLoader());
            for (Method m : c.getDeclaredMethods()) {
                if (!Modifier.isNative(m.getModifiers()))
                    continue;
                StringBuilder sig = new StringBuilder("(");
                StringBuilder codes = new StringBuilder(Modifier.isStatic(m.getModifiers()) ? "S" : "I");
                codes.append(code(m.getReturnType()));
                for (Class<?> p : m.getParameterTypes()) {
                    sig.append(descriptor(p));
                    codes.append(code(p));
                }
                sig.append(')').append(descriptor(m.getReturnType()));
                NATIVES.add(m);
                list.addAll(Arrays.asList(c, m.getName(), sig.toString(), codes.toString()));
            }
        }
        return list.toArray();
    }

    private static char code(Class<?> c) {
        return c.isPrimitive() ? descriptor(c).charAt(0) : 'L';
    }

    private static String descriptor(Class<?> c) {
        if (c.isArray())
            return "[" + descriptor(c.getComponentType());
        if (!c.isPrimitive())
            return "L" + c.getName().replace('.', '/') + ";";
        return String.valueOf("ZBCSIJFDV".charAt(Arrays.asList(boolean.class, byte.class, char.class, short.class,
            int.class, long.class, float.class, double.class, void.class).indexOf(c)));
    }

    /** Called by the bridge for every native call. */
    static synchronized Object call(int id, Object self, Object[] args) throws Exception {
        Method m = NATIVES.get(id);
        Object answer = answer(m, self, args);
        if (answer != null && answer.getClass().isArray())
            answer = copy(answer);
        return fits(answer, m.getReturnType()) ? box(answer, m.getReturnType()) : empty(m.getReturnType());
    }

    /** What the Java side handed in under a key: a pointer's state, or a class's for static natives. */
    public static synchronized Object handed(Object owner, String key) throws Exception {
        Map<String, Object> state = owner instanceof CPointer ? state((CPointer) owner) : STATES.get(owner);
        return state == null ? null : state.get(key);
    }

    private static Object answer(Method m, Object self, Object[] args) throws Exception {
        String name = m.getName().matches("n[SG]et[A-Z].*") ? m.getName().substring(1, 2).toLowerCase()
            + m.getName().substring(2) : m.getName();
        Class<?> owner = m.getDeclaringClass();
        List<CPointer> pointers = new ArrayList<>();
        for (Object a : args)
            if (a instanceof CPointer)
                pointers.add((CPointer) a);
        if (name.startsWith("cleanup")) {
            for (CPointer p : pointers)
                release(p);
            return null;
        }
        for (Object a : args)
            if (a instanceof CPointer[])
                for (CPointer p : (CPointer[]) a)
                    state(p);
        Map<String, Object> state = pointers.isEmpty() ? STATES.computeIfAbsent(self != null ? self : owner,
            k -> new HashMap<>()) : state(pointers.get(0));
        Object last = args.length > 0 ? args[args.length - 1] : null;

        // Licences: every request is refused
        if (owner == FlLicense.class) {
            if (name.equals("hasFeature") || name.startsWith("borrow"))
                throw error("Failed_to_check_out_license_for_X#" + args[1], "Feature", String.valueOf(args[1]));
            return null;
        }
        // Files the engine reads
        if ((owner.getSimpleName().contains("Reader") || owner == Image.class) && (name.startsWith("create")
            || name.equals("load"))) {
            String file = firstString(args);
            if (file != null && !new File(file).exists())
                throw error("Failure_reading_file", "Filename", file);
            if (owner == Image.class)
                return file == null ? pixels(state, args) : readImage(state, file);
            state.put("FileName", file);
            return null;
        }
        if (owner == Image.class && (name.equals("resize") || name.equals("save") || name.equals("getARGB2")))
            return image(name, state, args);
        String simple = owner.getSimpleName();
        // Workspaces made to a size, or moved to and from a Prop under a name
        if (simple.endsWith("Exch") && name.equals("initWSDim")) {
            String[] keys = args.length == 3 ? new String[] {"Dim", "Real"} : new String[] {"M", "N", "Nnz", "Real"};
            for (int i = 0; i < keys.length; i++)
                state.put(keys[i], args[i + 1]);
            return null;
        }
        if (simple.endsWith("Exch") && pointers.size() == 2 && args.length == 3 && args[2] instanceof String) {
            Map<String, Object> prop = state(pointers.get(1));
            if (name.equals("toProp"))
                prop.put((String) args[2], copy(state));
            else if (prop.get(args[2]) instanceof Map)
                setState(pointers.get(0), copy(prop.get(args[2])));
            return null;
        }
        if (simple.equals("BinaryDataBlock") && (name.equals("readFile") || name.equals("size"))) {
            if (name.equals("size"))
                return state.get("Size");
            state.put("Size", new File((String) args[1]).length());
            return new File((String) args[1]).canRead();
        }
        // Expressions: the value given for a name, as the real part of a complex result
        if (simple.equals("NativeEvaluator")) {
            if (name.equals("init"))
                for (int i = 0; i + 1 < ((String[]) args[1]).length; i += 2)
                    state.put(((String[]) args[1])[i], ((String[]) args[1])[i + 1]);
            if (name.equals("init") || !state.containsKey(args[1]))
                return null;
            double value = Double.parseDouble((String) state.get(args[1]));
            if (last instanceof double[])
                ((double[]) last)[0] = value;
            return value;
        }
        // Excel: rows written are read back, counted from 1; past the last one the end mark
        if (simple.equals("ExcelUtil")) {
            @SuppressWarnings("unchecked")
            List<String> rows = (List<String>) state.computeIfAbsent("Rows", k -> new ArrayList<String>());
            if (name.equals("openWrite2"))
                rows.clear();
            else if (name.startsWith("writeChar"))
                rows.addAll(last instanceof String[] ? Arrays.asList((String[]) last) : Arrays.asList((String) last));
            else if (name.equals("getNumRows2"))
                return rows.size();
            else if (name.equals("getRow2"))
                return (Integer) last <= rows.size() ? rows.get((Integer) last - 1) : "\u0004";
            return null;
        }
        // Files the engine writes: the writer called is named in the file
        if (owner.getSimpleName().contains("Writer") && name.startsWith("write")) {
            String file = firstString(args);
            Files.write(Paths.get(file), (name + "\n").getBytes());
            return null;
        }
        if (owner == FlLoad.class)
            return flLoad(name, (FlLoad) self, state, args, pointers);
        // Serialization
        switch (name) {
            case "createSerialization":
                state.put("Bytes", toBytes(state(pointers.get(1))));
                return null;
            case "createDeserialization":
                state.put("Bytes", new byte[(Integer) args[1]]);
                return null;
            case "getSize":
                return state.containsKey("Bytes") ? ((byte[]) state.get("Bytes")).length : null;
            case "getBlock":
                byte[] bytes = (byte[]) state.get("Bytes");
                if (bytes == null)
                    return null;
                if (args.length == 3)
                    return Arrays.copyOfRange(bytes, (Integer) args[1], (Integer) args[1] + (Integer) args[2]);
                int from = (Integer) args[1];
                return Arrays.copyOfRange(bytes, from, Math.min(bytes.length, from + 65536));
            case "setBlock":
                System.arraycopy(args[1], 0, state.get("Bytes"), (Integer) args[2], ((byte[]) args[1]).length);
                return null;
            case "getSerializable":
                setState(pointers.get(1), fromBytes((byte[]) state.get("Bytes")));
                return null;
            case "createWS":
                if (owner.getSimpleName().contains("Deserialization")) {
                    state.put("Target", pointers.get(1));
                    state.put("Bytes", new byte[0]);
                } else
                    state.put("Source", pointers.get(1));
                return null;
            case "init":
                if (state.containsKey("Source"))
                    state.put("Bytes", toBytes(state((CPointer) state.get("Source"))));
                return null;
            case "putBlock":
                byte[] had = (byte[]) state.get("Bytes");
                byte[] put = (byte[]) args[1];
                byte[] joined = Arrays.copyOf(had, had.length + put.length);
                System.arraycopy(put, 0, joined, had.length, put.length);
                state.put("Bytes", joined);
                return null;
            case "done":
                setState((CPointer) state.get("Target"), fromBytes((byte[]) state.get("Bytes")));
                return null;
            default:
        }
        // Copies between objects, and to and from a proxy
        if (pointers.size() == 2 && (name.startsWith("construct") || name.startsWith("copy")
            || name.equals("createCopy") || name.equals("initWSCopy"))) {
            move(state(pointers.get(1)), state);
            return null;
        }
        if (pointers.size() == 2 && name.startsWith("duplicate")) {
            move(state, state(pointers.get(1)));
            return null;
        }
        if (pointers.size() == 2 && name.equals("updateFromProxy")) {
            setState(pointers.get(0), copy(state(pointers.get(1))));
            return null;
        }
        if (pointers.size() == 2 && name.equals("initProxy")) {
            setState(pointers.get(1), copy(state));
            return null;
        }
        // Memory of what was set
        int first = pointers.isEmpty() ? 0 : Arrays.asList(args).indexOf(pointers.get(0)) + 1;
        // Render data keeps the plot type and data types it was made with
        if (owner.getSimpleName().equals("RenderPostDataJNI") && name.equals("initWS")) {
            state.put("Type", args[1]);
            state.put("DataTypes", args[2]);
            return null;
        }
        // A mesh keeps the space dimension it is made with
        if (simple.equals("Mesh") && name.equals("initWS1")) {
            state.put("Sdim", args[1]);
            return null;
        }
        // An assembly knows it is one
        if (name.startsWith("createAssembly")) {
            state.put("Assembly", true);
            return null;
        }
        // The material library answers from the file it opens: a serialized map of the answers by key
        if (owner.getSimpleName().equals("Jdb") && !name.startsWith("get")) {
            if (!name.equals("createJdb"))
                return state.get(key(name, args, first, -1));
            if (!new File((String) args[1]).isFile())
                throw error("Failure_reading_file", "Filename", (String) args[1]);
            state.putAll((Map<String, Object>) fromBytes(Files.readAllBytes(Paths.get((String) args[1]))));
            return null;
        }
        boolean prop = owner == Prop.class;
        if (prop && (name.startsWith("set") || name.startsWith("init")) && args.length > first + 1) {
            Object value = args.length > first + 2 ? Arrays.copyOfRange(args, first + 1, args.length) : last;
            if (value instanceof Object[] && ((Object[]) value)[0] instanceof Double)
                value = Arrays.stream((Object[]) value).mapToDouble(v -> (Double) v).toArray();
            state.put((String) args[first], stored(value));
            return null;
        }
        if (prop)
            return propAnswer(name, m, state, args, first, last);
        if (name.startsWith("set") && args.length > first) {
            int at = valueAt(args, first);
            state.put(key(name.substring(3), args, first, at), stored(args[at]));
            return null;
        }
        String rest = name.startsWith("get") ? name.substring(3) : name.startsWith("is") ? name.substring(2) : null;
        if (rest == null)
            return null;
        if (m.getReturnType() != void.class)
            return state.get(key(rest, args, first, -1));
        int at = valueAt(args, first);
        Object value = state.get(key(rest, args, first, at));
        Object into = at >= 0 ? args[at] : null;
        if (last instanceof CPointer && last != pointers.get(0))
            move(value instanceof Map ? (Map<String, Object>) value : state, state((CPointer) last));
        else if (into != null && into.getClass().isArray() && value != null && value.getClass() == into.getClass())
            fill(value, into);
        return null;
    }

    /** The value argument of a set… or void get…: its last array other than a String[] key, else its last
     * String[], else its last argument. */
    private static int valueAt(Object[] args, int first) {
        int at = -1;
        for (int i = first; i < args.length; i++)
            if (args[i] != null && args[i].getClass().isArray()
                && (at < 0 || args[at] instanceof String[] || !(args[i] instanceof String[])))
                at = i;
        return at < 0 ? args.length - 1 : at;
    }

    /** Copies a stored array into the caller's array, into the rows it already has. */
    private static void fill(Object from, Object into) throws Exception {
        for (int i = 0; i < Math.min(Array.getLength(from), Array.getLength(into)); i++) {
            Object item = Array.get(from, i), row = Array.get(into, i);
            if (item != null && row != null && row.getClass().isArray() && row.getClass() == item.getClass())
                fill(item, row);
            else
                Array.set(into, i, item != null && item.getClass().isArray() ? copy(item) : item);
        }
    }

    /** Moves values between two objects: to the one that holds none from the one that does, else added to the second. */
    @SuppressWarnings("unchecked")
    private static void move(Map<String, Object> from, Map<String, Object> to) throws Exception {
        if (from.isEmpty())
            from.putAll((Map<String, Object>) copy(to));
        else
            to.putAll((Map<String, Object>) copy(from));
    }

    /** Prop keeps its values by uid alone. */
    private static Object propAnswer(String name, Method m, Map<String, Object> state, Object[] args, int first,
        Object last) throws Exception {
        if (name.equals("getPropNames"))
            return state.keySet().toArray(new String[0]);
        if (name.equals("got"))
            return state.containsKey((String) args[first]);
        if (name.equals("remove"))
            return state.remove((String) args[first]);
        if (!name.startsWith("get") && !name.startsWith("is") || args.length <= first)
            return null;
        Object value = state.get((String) args[first]);
        if (name.startsWith("is")) {
            Method getter = Arrays.stream(Prop.class.getDeclaredMethods()).filter(g -> Modifier.isNative(g.getModifiers())
                && g.getName().equals("get" + name.substring(2))).findFirst().orElse(null);
            return getter != null && (getter.getReturnType() == void.class ? value instanceof Map
                : fits(value, getter.getReturnType()));
        }
        if (name.endsWith("Size"))
            return value != null && value.getClass().isArray() ? Array.getLength(value) : 0;
        if (args.length == first + 2 && args[first + 1] instanceof Integer && value != null && value.getClass().isArray())
            value = Array.get(value, (Integer) args[first + 1]);
        if (last instanceof CPointer && value instanceof Map)
            move((Map<String, Object>) value, state((CPointer) last));
        else if (last instanceof CPointer[] && value instanceof Object[])
            for (int i = 0; i < ((CPointer[]) last).length; i++)
                setState(((CPointer[]) last)[i], copy(((Object[]) value)[i]));
        return value;
    }

    /** Saves and loads objects through a file or the FlLoad's own stream. */
    private static Object flLoad(String name, FlLoad self, Map<String, Object> state, Object[] args,
        List<CPointer> pointers) throws Exception {
        switch (name) {
            case "createFlLoad":
                state.put("File", args[1]);
                return null;
            case "doSave":
                CPointer[] objs = (CPointer[]) args[3];
                Object[] saved = new Object[objs.length];
                String[] classIds = new String[objs.length];
                for (int i = 0; i < objs.length; i++) {
                    saved[i] = state(objs[i]);
                    classIds[i] = classId(objs[i]);
                }
                byte[] bytes = toBytes(new Object[] {saved, classIds, args[4]});
                if (state.get("File") != null)
                    Files.write(Paths.get((String) state.get("File")), bytes);
                else if (self.write(bytes) == 0)
                    throw error(self.getError(), null, null);
                return null;
            case "doLoad":
                byte[] read;
                String file = (String) state.get("File");
                if (file != null) {
                    if (!new File(file).exists())
                        throw error("Failure_reading_file", "Filename", file);
                    read = Files.readAllBytes(Paths.get(file));
                } else {
                    ByteArrayOutputStream all = new ByteArrayOutputStream();
                    for (int n = self.read(); n > 0; n = self.read())
                        all.write(self.getBuffer(), 0, n);
                    if (!self.getError().equals("End_of_file_reached"))
                        throw error(self.getError(), null, null);
                    read = all.toByteArray();
                }
                Object[] loaded = (Object[]) fromBytes(read);
                state.put("Objs", loaded[0]);
                state.put("ClassIDs", loaded[1]);
                state.put("Tags", loaded[2]);
                state.put("NofObjs", ((Object[]) loaded[0]).length);
                return null;
            case "getObjs":
                Object[] states = (Object[]) state.get("Objs");
                CPointer[] into = (CPointer[]) args[1];
                for (int i = 0; i < into.length && states != null && i < states.length; i++)
                    setState(into[i], copy(states[i]));
                return null;
            default:
                return name.startsWith("get") ? state.get(name.substring(3)) : null;
        }
    }

    /** Decodes an image file into its size and pixels; the status tells whether it could be read. */
    private static String[] readImage(Map<String, Object> state, String file) throws IOException {
        BufferedImage image = ImageIO.read(new File(file));
        if (image == null)
            return new String[] {"error", "Unsupported image format"};
        state.put("Width", image.getWidth());
        state.put("Height", image.getHeight());
        state.put("ARGB", image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth()));
        return new String[] {"ok", ""};
    }

    /** Keeps an image handed in as bytes: the bytes of each pixel, first byte highest, make its ARGB value. */
    private static boolean pixels(Map<String, Object> state, Object[] args) {
        int w = (Integer) args[1], h = (Integer) args[2], n = (Integer) args[3];
        byte[] bytes = (byte[]) args[4];
        if (bytes == null || bytes.length < w * h * n)
            return false;
        int[] argb = new int[w * h];
        for (int i = 0; i < argb.length * n; i++)
            argb[i / n] = argb[i / n] << 8 | bytes[i] & 0xFF;
        state.put("Width", w);
        state.put("Height", h);
        state.put("ARGB", argb);
        return true;
    }

    /** Resizes (nearest pixel), saves or reads one pixel of a decoded image. */
    private static Object image(String name, Map<String, Object> state, Object[] args) throws IOException {
        int w = (Integer) state.get("Width"), h = (Integer) state.get("Height");
        int[] argb = (int[]) state.get("ARGB");
        if (name.equals("getARGB2"))
            return argb[(Integer) args[2] * w + (Integer) args[1]];
        if (name.equals("save")) {
            BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
            image.setRGB(0, 0, w, h, argb, 0, w);
            return ImageIO.write(image, (String) args[2], new File((String) args[1]));
        }
        int nw = (Integer) args[1], nh = (Integer) args[2];
        int[] to = new int[nw * nh];
        for (int i = 0; i < to.length; i++)
            to[i] = argb[i / nw * h / nh * w + i % nw * w / nw];
        state.put("Width", nw);
        state.put("Height", nh);
        state.put("ARGB", to);
        return null;
    }

    private static String classId(CPointer p) throws Exception {
        Object container = field(CPointer.class, "container").get(p);
        if (container instanceof SerializableProxy)
            return ((SerializableProxy) container).toString();
        return container.getClass().getSimpleName();
    }

    /** The file name a reader or writer is handed: its first String argument. */
    private static String firstString(Object[] args) {
        return (String) Arrays.stream(args).filter(a -> a instanceof String).findFirst().orElse(null);
    }

    /** The key of a value: the rest of the native's name and its Strings, String arrays and numbers but one. */
    private static String key(String rest, Object[] args, int from, int skip) {
        StringBuilder key = new StringBuilder(rest);
        for (int i = from; i < args.length; i++)
            if (i != skip && (args[i] instanceof String || args[i] instanceof Number))
                key.append('|').append(args[i]);
            else if (i != skip && args[i] instanceof String[])
                key.append('|').append(Arrays.toString((String[]) args[i]));
        return key.toString();
    }

    /** A pointer's state, giving it a fresh peer the first time it reaches the engine. */
    private static Map<String, Object> state(CPointer p) throws Exception {
        if (p == null || p == CPointer.getNullCPointer())
            return new HashMap<>();
        Field peer = field(CPointer.class, "peer");
        if (peer.getLong(p) == 0) {
            peer.setLong(p, ++lastPeer);
            STATES.put(lastPeer, new LinkedHashMap<>());
        }
        return STATES.get(peer.getLong(p));
    }

    @SuppressWarnings("unchecked")
    private static void setState(CPointer p, Object state) throws Exception {
        Map<String, Object> target = state(p);
        target.clear();
        if (state instanceof Map)
            target.putAll((Map<String, Object>) state);
    }

    private static void release(CPointer p) throws Exception {
        Field peer = field(CPointer.class, "peer");
        STATES.remove(peer.getLong(p));
        peer.setLong(p, 0);
    }

    /** What is kept of a value: another object's state in place of its pointer. */
    private static Object stored(Object value) throws Exception {
        if (value instanceof CPointer)
            return copy(state((CPointer) value));
        if (value instanceof CPointer[]) {
            Object[] states = new Object[((CPointer[]) value).length];
            for (int i = 0; i < states.length; i++)
                states[i] = copy(state(((CPointer[]) value)[i]));
            return states;
        }
        return value != null && value.getClass().isArray() ? copy(value) : value;
    }

    private static Object copy(Object value) throws Exception {
        return fromBytes(toBytes(value));
    }

    private static byte[] toBytes(Object value) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(value);
        }
        return bytes.toByteArray();
    }

    private static Object fromBytes(byte[] bytes) throws Exception {
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes))) {
            return in.readObject();
        }
    }

    private static boolean fits(Object value, Class<?> type) {
        if (value == null || type == void.class)
            return false;
        if (!type.isPrimitive())
            return type.isInstance(value);
        if (type == boolean.class)
            return value instanceof Boolean;
        if (type == char.class)
            return value instanceof Character;
        return value instanceof Number && (type == double.class || type == float.class
            || !(value instanceof Double || value instanceof Float));
    }

    private static Object box(Object value, Class<?> type) {
        if (!(value instanceof Number))
            return value;
        Number n = (Number) value;
        if (type == int.class)
            return n.intValue();
        if (type == long.class)
            return n.longValue();
        if (type == double.class)
            return n.doubleValue();
        if (type == float.class)
            return n.floatValue();
        if (type == short.class)
            return n.shortValue();
        return type == byte.class ? (Object) n.byteValue() : value;
    }

    /** The empty value of a return type. */
    private static Object empty(Class<?> type) {
        if (type.isArray())
            return Array.newInstance(type.getComponentType(), 0);
        if (type == String.class)
            return "";
        if (type == boolean.class)
            return false;
        if (type == char.class)
            return (char) 0;
        return type.isPrimitive() && type != void.class ? box(0, type) : null;
    }

    /** An engine error, raised the way the engine raises it: through the pending messages. */
    private static FlNativeException error(String message, String parameter, String value) throws Exception {
        invoke("setNMessages", new Class<?>[] {int.class}, 1);
        invoke("setMessage", new Class<?>[] {int.class, String.class}, 0, message);
        invoke("setNParameters", new Class<?>[] {int.class, int.class}, 0, parameter == null ? 0 : 1);
        if (parameter != null)
            invoke("setParameterPair", new Class<?>[] {int.class, int.class, String.class, String.class}, 0, 0,
                parameter, value);
        invoke("setDetail", new Class<?>[] {int.class, String.class}, 0, "stand-in of the native engine");
        invoke("setFile", new Class<?>[] {int.class, String.class}, 0, "standin.c");
        invoke("setLine", new Class<?>[] {int.class, String.class}, 0, "1");
        return new FlNativeException(message);
    }

    private static void invoke(String name, Class<?>[] types, Object... args) throws Exception {
        Method m = FlNativeException.class.getDeclaredMethod(name, types);
        m.setAccessible(true);
        m.invoke(null, args);
    }

    private static Field field(Class<?> c, String name) throws NoSuchFieldException {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }
}
