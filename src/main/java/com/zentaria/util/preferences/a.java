package com.zentaria.util.preferences;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Properties;

/** The user's preference files, in the folder .zentaria of the user's home. */
public class a {
    private static final a instance = new a();

    public static a a() {
        return instance;
    }

    /** The properties of the preference file, empty when it does not exist. */
    public Properties a(String prefsFile) {
        Properties properties = new Properties();
        File file = new File(new File(System.getProperty("user.home"), ".zentaria"), prefsFile);
        if (file.isFile()) {
            try (InputStream in = new FileInputStream(file)) {
                properties.load(in);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return properties;
    }
}
