/*
 * Checks the plug-in lifecycle: start makes the new plugin the shared instance and binds the
 * engine's natives, which the FlNativeUtil calls then use, and stop clears the instance. The first
 * test ends by starting the host again, so tests that run later find a loaded engine.
 */
package com.zentaria.nativejni.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.zentaria.nativejni.FlNativeUtil;
import com.zentaria.nativejni.Host;
import org.junit.Test;

public class CsPluginTest {

    @Test
    public void startLoadsTheEngineAndStopClearsTheInstance() throws Exception {
        CsPlugin plugin = new CsPlugin();
        plugin.start();
        assertSame(plugin, CsPlugin.getInstance());
        // natives of the start are bound: the engine answers
        assertEquals("", FlNativeUtil.getEnv("PATH"));
        FlNativeUtil.ensureCadLibIsLoaded();
        FlNativeUtil.ensureCGHandlerLibIsLoaded();
        FlNativeUtil.testLibLoading();
        FlNativeUtil.loadNativeLibrary("csjni");
        plugin.stop();
        assertNull(CsPlugin.getInstance());
        Host.start();
    }

    @Test
    public void aLibraryThatIsNotInTheFolderFailsToLoad() throws Exception {
        Host.start();
        try {
            // A library name absent from the folder must raise UnsatisfiedLinkError.
            FlNativeUtil.loadLibrary("csnosuchlib", false, true);
            fail();
        } catch (UnsatisfiedLinkError expected) {
        }
    }
}
