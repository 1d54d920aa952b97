/*
 * Tests ExternalCall. Without the security property set to "true", the single-argument constructor
 * refuses to load a library. Once a call is built, invoke and invokeWide run until close and throw
 * afterwards. Each argument type is either coded or refused with a nested FlException naming the
 * argument position and the method. The property is restored after every test.
 */
package com.zentaria.nativejni.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.zentaria.nativejni.Host;
import com.zentaria.util.exceptions.FlException;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

public class ExternalCallTest {

    static final String LIBS = "security.zentaria.allowexternallibraries";
    static final String OLD = System.getProperty(LIBS);

    @BeforeClass
    public static void start() throws Exception {
        Host.start();
    }

    @After
    public void resetProperty() {
        if (OLD == null)
            System.clearProperty(LIBS);
        else
            System.setProperty(LIBS, OLD);
    }

    @Test
    public void allowedLibraryIsCalledUntilClosed() {
        System.setProperty(LIBS, "true");
        // checkPermission passes once the property is "true".
        ExternalCall.checkPermission("libext.so");
        ExternalCall call = new ExternalCall("libext.so");
        call.invoke("f", 1, 2.5, "s", new double[] {1}, null);
        call.invokeWide("g", new int[][] {{1}});
        call.close();
        try {
            // After close, any invoke throws "External library has been unloaded."
            call.invoke("f");
            fail();
        } catch (RuntimeException e) {
            assertEquals("External library has been unloaded.", e.getMessage());
        }
    }

    @Test
    public void everyArgumentTypeIsCodedOrRefused() {
        ExternalCall call = new ExternalCall("libext.so", false);
        // Boxed primitives, null, String and String[], the 1-D primitive arrays and int and double
        // 2-D arrays are all accepted.
        call.invoke("all", 1, (short) 2, (byte) 3, 'c', 4L, true, 1.5f, 2.5, null, "s", new String[] {"t"},
            new double[0], new boolean[0], new byte[0], new short[0], new int[0], new long[0], new float[0],
            new int[0][0], new double[0][0]);
        try {
            // A plain Object as argument 2 is refused. The message carries the 1-based position
            // and the method name after #, and the cause names the type by its simple class name.
            call.invoke("f", 1, new Object(), 2);
            fail();
        } catch (FlException e) {
            assertEquals("Failed_to_evaluate_argument_X_when_calling_method_Y#2#f", e.getMessage());
            FlException cause = (FlException) e.getCause();
            assertEquals("Incorrect_argument_type", cause.getMessage());
            assertArrayEquals(new String[] {"Type", "Object"}, cause.getParameterPairs().get(0)[0]);
        }
        try {
            // The cast passes the Integer[] as one argument, position 1, and a boxed array is not
            // accepted.
            call.invokeWide("g", (Object) new Integer[] {1});
            fail();
        } catch (FlException e) {
            assertEquals("Failed_to_evaluate_argument_X_when_calling_method_Y#1#g", e.getMessage());
        }
    }

    @Test
    public void librariesAreRefusedUnlessAllowed() {
        // An unset property and any value other than "true", here "yes", are both refused with the
        // same message and parameters.
        for (String value : new String[] {null, "yes"}) {
            if (value != null)
                System.setProperty(LIBS, value);
            else
                System.clearProperty(LIBS);
            try {
                new ExternalCall("libext.so");
                fail();
            } catch (FlException e) {
                assertEquals("The_[code]library_is_disabled", e.getMessage());
                assertArrayEquals(new String[] {"External_function_libraries_are_disabled_in_the_security_preferences",
                    LIBS}, e.getParameterPairs().get(0)[0]);
            }
        }
    }
}
