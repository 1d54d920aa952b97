/*
 * Checks that a local temp directory is not reported as remote, even when the path reaches it
 * through "..", and that a missing path throws NoSuchFileException. The hash, decompress, invert
 * and multi-byte calls are then run with small inputs and are only required not to throw.
 */
package com.zentaria.nativejni.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import com.zentaria.nativejni.Host;
import com.zentaria.nativejni.geom.ODBppNativeUtil;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.Path;
import java.nio.file.Paths;
import org.junit.BeforeClass;
import org.junit.Test;

public class FileSystemUtilTest {

    @BeforeClass
    public static void start() throws Exception {
        Host.start();
    }

    @Test
    public void localPathIsNotRemoteAndFileUtilitiesReachTheEngine() throws Exception {
        Path dir = Files.createTempDirectory("fs");
        dir.toFile().deleteOnExit();
        // The path goes up through ".." and back into dir, so it names an existing local directory
        // in a form that is not normalised.
        assertFalse(FileSystemUtil.isRemotePath(dir.resolve("..").resolve(dir.getFileName())));
        try {
            // A missing path throws NoSuchFileException rather than returning false.
            FileSystemUtil.isRemotePath(Paths.get("no-such-dir", "file"));
            fail();
        } catch (NoSuchFileException expected) {
        }
        File file = new File(dir.toFile(), "a.txt");
        Files.write(file.toPath(), new byte[] {1});
        file.deleteOnExit();
        FileHashUtil.getFileHash(file.getPath());
        ODBppNativeUtil.deCompress(file.getPath(), file.getPath() + ".out");
        // The output array is created with the 1 x 1 shape of the input.
        NativeUtilJNI.invert(new double[][] {{2}}, new double[1][1]);
        NativeUtilJNI.hasMultiByteRepr("\u00e9");
    }
}
