/*
 * Checks that ErrorLog's static settings reach the engine and that JniThread behaves like a
 * Thread. A JniThread runs its own overridden run or a given Runnable target, passes an uncaught
 * exception to its handler and responds to interrupt.
 */
package com.zentaria.nativejni.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zentaria.nativejni.Host;
import com.zentaria.standin.Engine;
import java.util.ArrayList;
import java.util.List;
import org.junit.BeforeClass;
import org.junit.Test;

public class EngineLogTest {

    @BeforeClass
    public static void start() throws Exception {
        Host.start();
    }

    @Test
    public void reportLevelsMapTwoToEightAndInitKeepsTheLevel() throws Exception {
        for (ErrorLog.ReportLevel level : ErrorLog.ReportLevel.values())
            if (level != ErrorLog.ReportLevel.INIT) {
                ErrorLog.setReportLevel(level);
                // Each level other than INIT is handed on as its ordinal plus 1; an ordinal of 3,
                // for example, becomes 4.
                assertEquals(level.ordinal() + 1, Engine.handed(ErrorLog.class, "ReportLevel"));
            }
        ErrorLog.setReportLevel(ErrorLog.ReportLevel.INIT);
        // INIT changes nothing, so the engine keeps 8, the value from the last level set in the
        // loop.
        assertEquals(8, Engine.handed(ErrorLog.class, "ReportLevel"));
        ErrorLog.setOutputFile("engine.log");
        assertEquals("engine.log", Engine.handed(ErrorLog.class, "OutputFile"));
    }

    @Test
    public void threadsRunTheirTargetOrThemselvesAndAreInterrupted() throws Exception {
        List<String> ran = new ArrayList<>();
        JniThread sub = new JniThread("sub") {
            @Override
            public void run() {
                ran.add(Thread.currentThread().getName());
                throw new IllegalStateException("failed");
            }
        };
        // The handler is set before start, so the exception thrown by run is recorded in ran.
        sub.setUncaughtExceptionHandler((t, e) -> ran.add(e.getMessage()));
        sub.start();
        // join makes sub's two entries land before anything the worker adds.
        sub.join();
        // The worker spins until it sees its own interrupt flag, so it cannot finish before
        // interrupt is called.
        JniThread waiting = new JniThread(() -> {
            while (!Thread.currentThread().isInterrupted())
                Thread.onSpinWait();
            ran.add("interrupted " + Thread.currentThread().getName());
        }, "worker");
        assertFalse(waiting.isInterrupted());
        waiting.start();
        waiting.interrupt();
        assertTrue(waiting.isInterrupted());
        waiting.join();
        // The list order shows sub's thread name, then its exception message, then the worker's
        // line.
        assertEquals(List.of("sub", "failed", "interrupted worker"), ran);
    }
}
