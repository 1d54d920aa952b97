/*
 * Checks that BasicRunLog and JavaRunLog both write progress messages to the run info of their
 * FlRunnable, while parameters and descriptions stay on each log's own pointer. finished clears
 * the basic log's parameter but leaves the other log's description in place.
 */
package com.zentaria.nativejni.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.zentaria.nativejni.Host;
import com.zentaria.standin.Engine;
import org.junit.BeforeClass;
import org.junit.Test;

public class FlRunLogTest {

    @BeforeClass
    public static void start() throws Exception {
        Host.start();
    }

    @Test
    public void runLogsReportToTheirRunnable() throws Exception {
        FlRunnable run = new FlRunnable();
        // The run is initialised before either log is attached to it.
        run.initRun(true, true);
        FlRunLog basic = new BasicRunLog(run, "run.log", false);
        FlRunLog java = new JavaRunLog(run, "java.log", true);
        basic.setProgressMessage("Meshing");
        assertEquals("Meshing", Engine.handed(FlRunnable.getRunInfoCPtr(run), "ProgressMessage"));
        java.setProgressMessage("Solving");
        // Both logs write to the same ProgressMessage slot, so the second message replaces the
        // first.
        assertEquals("Solving", Engine.handed(FlRunnable.getRunInfoCPtr(run), "ProgressMessage"));
        basic.nativeSetParam("tol", 0.01);
        java.nativeSetDescription("Stationary");
        basic.cancel();
        java.stop();
        // Neither cancel nor stop leaves the basic log reporting stopped.
        assertFalse(basic.isStopped());
        assertEquals(0.01, Engine.handed(basic.getCPointer(), "Param|tol"));
        assertEquals("Stationary", Engine.handed(java.getCPointer(), "Description"));
        basic.finished();
        // finished removes the basic log's "tol" parameter; the separate JavaRunLog keeps
        // "Stationary".
        assertNull(Engine.handed(basic.getCPointer(), "Param|tol"));
        assertEquals("Stationary", Engine.handed(java.getCPointer(), "Description"));
    }
}
