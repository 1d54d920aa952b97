/*
 * Checks the gates on external libraries: security properties decide whether a library or MATLAB
 * check succeeds. Setting a path is refused while external processes are disabled, or while the
 * application-server property is set without cs.rwt. The four properties involved are saved once
 * and restored after each test.
 */
package com.zentaria.nativejni.xmesh;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.zentaria.nativejni.Host;
import com.zentaria.util.exceptions.FlException;
import java.util.HashMap;
import java.util.Map;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

public class ExternalLibTest {

    static final String LIBS = "security.zentaria.allowexternallibraries";
    static final String PROCESS = "security.zentaria.allowexternalprocess";
    /**
     * Values of the four properties before any test ran, null for an unset one.
     */
    static final Map<String, String> OLD = new HashMap<>();

    @BeforeClass
    public static void start() throws Exception {
        Host.start();
        for (String key : new String[] {LIBS, PROCESS, "cs.applicationserver", "cs.rwt"})
            OLD.put(key, System.getProperty(key));
    }

    @After
    public void resetProperties() {
        // An unset property is cleared rather than set, since System.setProperty rejects a null
        // value.
        OLD.forEach((k, v) -> {
            if (v == null)
                System.clearProperty(k);
            else
                System.setProperty(k, v);
        });
    }

    @Test
    public void allowedLibraryIsInitializedPathSetAndEvaluated() {
        System.setProperty(LIBS, "true");
        System.setProperty(PROCESS, "true");
        // With both permissions granted each check answers 1, and the calls after it must run
        // without throwing.
        assertEquals(1, ExternalLib.checkFromLib("libext.so"));
        assertEquals(1, ExternalLib.checkFromLibMatlab());
        ExternalLib.initFromLib(1, "/opt/ext");
        ExternalLib.setPathFromLib(1, "/opt/ext");
        ExternalLib.evalFromLib(1, 2);
        ExternalLib.resetFromLib(1, 0);
        ExternalLib.getLastErrorFromLib(1);
    }

    @Test
    public void permissionAndServerChecks() {
        // Starts from the saved property values, which this test expects to grant neither
        // permission, so both checks answer 0.
        assertEquals(0, ExternalLib.checkFromLib("libext.so"));
        assertEquals(0, ExternalLib.checkFromLibMatlab());
        try {
            ExternalLib.setPathFromLib(1, "/opt/ext");
            fail();
        } catch (FlException e) {
            assertEquals("The_[code]library_is_disabled", e.getMessage());
            // The parameter pair names the message key and the property that controls it.
            assertArrayEquals(new String[] {"External_Matlab_functions_are_disabled_in_the_security_preferences",
                PROCESS}, e.getParameterPairs().get(0)[0]);
        }
        System.setProperty(PROCESS, "true");
        System.setProperty("cs.applicationserver", "true");
        try {
            ExternalLib.setPathFromLib(1, "/opt/ext");
            fail();
        } catch (FlException e) {
            assertEquals("MATLAB_evaluation_is_not_allowed_when_a_client_is_connected_to_the_application_server",
                e.getMessage());
        }
        // Setting cs.rwt as well lets the call through despite the application-server property.
        System.setProperty("cs.rwt", "true");
        ExternalLib.setPathFromLib(1, "/opt/ext");
    }
}
