/*
 * Checks image handling through the engine: a 3x2 picture written with ImageIO is read back pixel
 * for pixel, scaled to 6x4 and saved, while missing or undecodable files raise FlException naming
 * the file.
 */
package com.zentaria.nativejni.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.zentaria.nativejni.Host;
import com.zentaria.util.exceptions.FlException;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import javax.imageio.ImageIO;
import org.junit.BeforeClass;
import org.junit.Test;

public class ImageTest {

    @BeforeClass
    public static void start() throws Exception {
        Host.start();
    }

    /**
     * Temporary files are removed when the JVM exits, not after each test.
     */
    static File temp(String suffix) throws Exception {
        File file = File.createTempFile("image", suffix);
        file.deleteOnExit();
        return file;
    }

    /**
     * The first parameter pair of the first message must be Filename with the exact path handed
     * in.
     */
    static void failsReading(Runnable call, String message, String file) {
        try {
            call.run();
            fail();
        } catch (FlException e) {
            assertEquals(message, e.getMessage());
            assertArrayEquals(new String[] {"Filename", file}, e.getParameterPairs().get(0)[0]);
        }
    }

    @Test
    public void pictureIsReadResizedAndSaved() throws Exception {
        int[] pixels = {0xff000000, 0xffff0000, 0xff00ff00, 0xff0000ff, 0xffffffff, 0xff808080};
        BufferedImage picture = new BufferedImage(3, 2, BufferedImage.TYPE_INT_ARGB);
        // Pixels are row-major with a scan width of 3, so pixels[3] is column 0 of row 1, the
        // value getARGB(0, 1) must return.
        picture.setRGB(0, 0, 3, 2, pixels, 0, 3);
        File in = temp(".png");
        ImageIO.write(picture, "png", in);
        Image image = new Image(in.getPath());
        assertEquals(3, image.getWidth());
        assertEquals(2, image.getHeight());
        int[] read = new int[6];
        image.getARGB(read);
        assertArrayEquals(pixels, read);
        assertEquals(0xff0000ff, image.getARGB(0, 1));
        image.resize(6, 4);
        assertEquals(6, image.getWidth());
        assertEquals(4, image.getHeight());
        File out = temp(".png");
        assertTrue(image.save(out.getPath(), "png"));
        BufferedImage saved = ImageIO.read(out);
        assertEquals(4, saved.getHeight());
        // Nearest-pixel scaling maps (5, 3) of the 6x4 image to (5*3/6, 3*2/4) = (2, 1) of the 3x2
        // one, index 5, hence 0xff808080.
        assertEquals(0xff808080, saved.getRGB(5, 3));
        // Only that this call returns without an exception is checked.
        new AnimatorUtilJNI().getAVICompressors();
    }

    @Test
    public void unreadableOrUndecodableFilesAreRefused() throws Exception {
        // The directory does not exist, so neither reading path can find the file.
        String missing = new File("no-such-dir", "picture.png").getPath();
        failsReading(() -> new Image(missing), "Failure_reading_file", missing);
        failsReading(() -> Image.getActualImageDPI(missing), "Failure_reading_file", missing);
        File text = temp(".png");
        Files.write(text.toPath(), "not a picture".getBytes());
        // The file exists but holds no image, so the error turns from a read failure into a load
        // failure.
        failsReading(() -> new Image(text.getPath(), 0), "Failed_to_load_image", text.getPath());
    }
}
