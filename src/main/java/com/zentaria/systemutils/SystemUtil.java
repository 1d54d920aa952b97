package com.zentaria.systemutils;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Locale;

/**
 * The platform and the installation: operating system, library folders and the product's
 * modes, read from system properties (the install root is cs.root).
 */
public class SystemUtil {
    private static final String os = System.getProperty("os.name", "").toLowerCase(Locale.ENGLISH);

    public static final boolean isLinux = os.startsWith("linux");
    public static final boolean isWindows = os.startsWith("windows");

    /** The platforms: b Linux, c macOS, d Windows. */
    public enum Platform {
        b, c, d;

        /** The current platform. */
        public static Platform a() {
            return isWindows ? d : os.startsWith("mac") ? c : b;
        }
    }

    private static String getRoot() {
        return System.getProperty("cs.root", ".");
    }

    public static String getArchName() {
        return System.getProperty("os.arch");
    }

    public static String getLibDir() {
        return getRoot() + File.separator + "lib" + File.separator + getArchName();
    }

    /** The file of the named native library in the library folder. */
    public static String getLibPath(String name) {
        return getLibDir() + File.separator + System.mapLibraryName(name);
    }

    public static String getTestLibDir() {
        return getRoot() + File.separator + "lib" + File.separator + "test" + File.separator + getArchName();
    }

    public static String getCUDAdefaultPath() {
        return System.getenv("CUDA_PATH");
    }

    public static String getGraphicsMagickPath() {
        return getLibDir() + File.separator + "graphicsmagick";
    }

    /** Sets MAGICK_HOME, as a system property since Java cannot set environment variables. */
    public static void setGraphicsMagickEnvVars() {
        System.setProperty("MAGICK_HOME", getGraphicsMagickPath());
    }

    /** Puts the path first in java.library.path. */
    public static void prependPathEnvironment(String path) {
        System.setProperty("java.library.path",
                path + File.pathSeparator + System.getProperty("java.library.path", ""));
    }

    public static boolean isWindows() {
        return isWindows;
    }

    public static boolean isDevelop() {
        return Boolean.getBoolean("cs.develop");
    }

    public static boolean isCluster() {
        return Boolean.getBoolean("cs.cluster");
    }

    public static boolean isZentariaServer() {
        return Boolean.getBoolean("cs.server");
    }

    public static boolean isThinClient() {
        return Boolean.getBoolean("cs.thinclient");
    }

    public static boolean isLibLessApplication() {
        return Boolean.getBoolean("cs.liblessapp");
    }

    public static boolean isApplicationServer() {
        return Boolean.getBoolean("cs.applicationserver");
    }

    public static boolean isRWT() {
        return Boolean.getBoolean("cs.rwt");
    }

    /** The path of a new temporary file named prefix...extension, deleted on exit. */
    public static String getTempFilePath(String prefix, String extension) throws IOException {
        File file = File.createTempFile(prefix, "." + extension);
        file.deleteOnExit();
        return file.getAbsolutePath();
    }

    public static void copyFile(File from, File to) throws IOException {
        Files.copy(from.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }

    /** The version of the mesh element renumbering (cs.meshrenumberelemversion, default 1). */
    public static int getMeshRenumberElemVersion() {
        return Integer.getInteger("cs.meshrenumberelemversion", 1);
    }
}
