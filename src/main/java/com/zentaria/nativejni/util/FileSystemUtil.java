package com.zentaria.nativejni.util;

import com.zentaria.systemutils.SystemUtil;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.text.Normalizer;

public final class FileSystemUtil {

    private FileSystemUtil() {
        // empty
    }
    
    /**
     * Tests if the specified path is on a remote file system.
     * 
     * @param path path to test
     * @return true if the path is on a remote file system, false otherwise
     * @throws IOException if any failure occurs while trying to obtain the real path of the file.
     */
    public static boolean isRemotePath(final Path path) throws IOException {
        final Path absPath = path.toRealPath();
        switch(SystemUtil.Platform.a()) {
        case b:
            return isRemoteLinuxPath(absPath.toString().getBytes(StandardCharsets.UTF_8));
        case c:
            final String nfdPath = Normalizer.normalize(absPath.toString(), Normalizer.Form.NFD);
            return isRemoteMacOSXPath(nfdPath.getBytes(StandardCharsets.UTF_8));
        case d:
            return isRemoteWindowsPath(absPath.toString());
        default:
            throw new UnsupportedOperationException("Internal error. Unhandled platform type: " + SystemUtil.Platform.a());
        }
    }

    private native static boolean isRemoteLinuxPath(byte[] path);
    private native static boolean isRemoteMacOSXPath(byte[] path);
    private native static boolean isRemoteWindowsPath(final String path);
}
