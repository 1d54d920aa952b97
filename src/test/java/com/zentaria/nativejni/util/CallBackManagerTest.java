/*
 * Tests the order in which CallBackManager asks registered ICallbackEvalutor handlers and which
 * answer GetSolutionManager returns. Each handler records its calls in the shared static CALLS
 * list, and the static willing flag lets a test switch one handler's answer.
 */
package com.zentaria.nativejni.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.zentaria.nativejni.Host;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.BeforeClass;
import org.junit.Test;

public class CallBackManagerTest {

    /**
     * These fields are shared by the handlers and the tests; a test clears CALLS before the calls
     * it checks, so the assertions see only those calls.
     */
    static final List<String> CALLS = new ArrayList<>();
    static boolean willing = true;
    static Object[] data;

    public static class Picky implements ICallbackEvalutor {
        public boolean eval(String procedureName, Object[] d) {
            CALLS.add("picky:" + procedureName);
            // Picky accepts only procedure names that start with "picky".
            return procedureName.startsWith("picky");
        }
    }

    public static class Willing implements ICallbackEvalutor {
        public boolean eval(String procedureName, Object[] d) {
            CALLS.add("willing:" + procedureName);
            // Keeps the array the manager passed in, so the test can check it arrives as the same
            // object.
            data = d;
            return willing;
        }
    }

    public static class Replaces implements IGetSolution {
        public Prop eval(Prop in) {
            CALLS.add("replaces");
            return new Prop();
        }
    }

    public static class Keeps implements IGetSolution {
        public Prop eval(Prop in) {
            return in;
        }
    }

    @BeforeClass
    public static void start() throws Exception {
        Host.start();
    }

    @Test
    public void callbacksReachTheRegisteredHandlers() {
        CALLS.clear();
        Object[] args = {1.5, "x"};
        CallBackManager.eval("job", args);
        // Picky is asked first and refuses "job", then Willing accepts it.
        assertEquals(Arrays.asList("picky:job", "willing:job"), CALLS);
        assertSame(args, data);
        Prop in = new Prop();
        // every handler is asked, the last one's answer counts
        assertSame(in, GetSolutionManager.eval(in));
        // Replaces is called and returns a new Prop, yet the returned object is still the original
        // in.
        assertEquals("replaces", CALLS.get(2));
    }

    @Test
    public void theHandlerThatLastAcceptedIsAskedFirst() {
        willing = true;
        // Makes Willing the last handler to accept "cached", before CALLS is cleared.
        CallBackManager.eval("cached", null);
        CALLS.clear();
        // The remembered handler is kept per procedure name: "cached" goes straight to Willing,
        // while "pickyOne" is accepted by Picky, the first handler in normal order.
        CallBackManager.eval("cached", null);
        CallBackManager.eval("pickyOne", null);
        CallBackManager.eval("pickyOne", null);
        assertEquals(Arrays.asList("willing:cached", "picky:pickyOne", "picky:pickyOne"), CALLS);
        CALLS.clear();
        willing = false;
        // When the remembered handler refuses, every handler is asked again in order, so Willing
        // appears twice.
        CallBackManager.eval("cached", null);
        willing = true;
        assertEquals(Arrays.asList("willing:cached", "picky:cached", "willing:cached"), CALLS);
    }
}
