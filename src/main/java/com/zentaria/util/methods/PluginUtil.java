package com.zentaria.util.methods;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.lang.reflect.Array;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;

/**
 * The plug-in registry. The handlers of an extension point are listed, one class name a line,
 * in the resources META-INF/extensions/&lt;extension point&gt; on the class path.
 */
public class PluginUtil {
    private static final Set<String> started = Collections.synchronizedSet(new HashSet<String>());

    /** New instances of the handlers registered for the extension point that are of the type. */
    public static <T> T[] a(String extensionPoint, Class<T> type) {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        if (loader == null)
            loader = PluginUtil.class.getClassLoader();
        ArrayList<T> handlers = new ArrayList<T>();
        String name = null;
        try {
            Enumeration<URL> lists = loader.getResources("META-INF/extensions/" + extensionPoint);
            while (lists.hasMoreElements()) {
                try (BufferedReader in = new BufferedReader(
                        new InputStreamReader(lists.nextElement().openStream(), StandardCharsets.UTF_8))) {
                    for (String line; (line = in.readLine()) != null;) {
                        name = line.trim();
                        if (name.isEmpty() || name.startsWith("#"))
                            continue;
                        Object handler = Class.forName(name, true, loader).getDeclaredConstructor().newInstance();
                        if (type.isInstance(handler))
                            handlers.add(type.cast(handler));
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create handler " + name + " of " + extensionPoint, e);
        }
        @SuppressWarnings("unchecked")
        T[] result = (T[]) Array.newInstance(type, handlers.size());
        return handlers.toArray(result);
    }

    /** Activates the plug-in with the given id. */
    public static void d(String plugin) {
        started.add(plugin);
    }
}
