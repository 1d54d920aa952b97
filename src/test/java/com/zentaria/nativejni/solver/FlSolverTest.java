/*
 * Drives FlSolver's fem entry points, the data sampler, the optimizer, UQ runs and the DnnJNI and
 * FunctionDataJNI training objects through the engine. Each test checks what the calls leave in
 * the caller's Prop and Solution. The second test checks that development mode, read from system
 * properties, makes the fem runs write flop-count keys into the solver Prop.
 */
package com.zentaria.nativejni.solver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import com.zentaria.nativejni.Host;
import com.zentaria.nativejni.dnn.DnnJNI;
import com.zentaria.nativejni.functiondata.FunctionDataJNI;
import com.zentaria.nativejni.util.Prop;
import com.zentaria.nativejni.xmesh.Solution;
import com.zentaria.nativejni.xmesh.Xmesh;
import org.junit.BeforeClass;
import org.junit.Test;

public class FlSolverTest {

    @BeforeClass
    public static void start() throws Exception {
        Host.start();
    }

    @Test
    public void solversSamplersAndTrainingRunOnTheEngine() {
        FlSolver solver = new FlSolver();
        Xmesh xmesh = new Xmesh();
        Prop sp = new Prop();
        // maxiter is the only property set, so after all the calls the Prop must still hold
        // exactly one name with value 25, and the solution case must still be 2.
        sp.setInt("maxiter", 25);
        Prop dprop = new Prop();
        Solution sol = new Solution();
        sol.setMCase(2);
        solver.femStatic(xmesh, sp, dprop, sol);
        solver.femEig(xmesh, sp, dprop, sol);
        solver.femTime(xmesh, sp, dprop, sol);
        solver.femPOD(xmesh, sp, dprop, sol);
        solver.femAwe(xmesh, sp, dprop, sol);
        solver.femCmbSol(xmesh, sp, dprop, sol);
        solver.femOptim(xmesh, sp, dprop, sol);
        solver.femFFT(xmesh, sp, dprop, sol);
        solver.femModal(xmesh, sp, dprop, sol);
        solver.solutionMerge(xmesh, sp, dprop, sol);
        solver.femState(xmesh, sp, dprop);
        solver.assemble(xmesh, sp, dprop);
        solver.flnull(sp, dprop);
        assertEquals(1, sp.getPropNames().length);
        assertEquals(25, sp.getInt("maxiter"));
        assertEquals(2, sol.getMCase());

        DataSampler sampler = new DataSampler();
        sampler.initialSample(sp, dprop);
        sampler.sequentialSample(sp, dprop);
        new OptimRunnable().paramOptimSolver(sp, dprop);

        UQSolver uq = new UQSolver(sp);
        UQRunnable run = new UQRunnable(sp);
        FunctionDataJNI fd = new FunctionDataJNI();
        run.run(uq, dprop, sp);
        run.run(uq, fd, dprop, sp);
        assertEquals(0, run.getExch(uq).getPropNames().length);

        DnnJNI dnn = new DnnJNI();
        // train returns false when either the data network or the solver argument is null.
        assertFalse(dnn.train(sp, null, solver));
        assertFalse(dnn.train(sp, new DnnJNI(), null));
        assertEquals(0L, dnn.calculateCheckSum());
        // cloneCPtr returns an object of the same concrete class.
        assertSame(DnnJNI.class, dnn.cloneCPtr().getClass());
        assertFalse(fd.train(sp, run));
        fd.test(sp, dprop);
        assertSame(FunctionDataJNI.class, fd.cloneCPtr().getClass());
    }

    @Test
    public void inDevelopmentModeTheFemRunsAskForFlopCounting() {
        FlSolver solver = new FlSolver();
        Xmesh xmesh = new Xmesh();
        Solution sol = new Solution();
        // Both test properties are set to the empty string; while cs.develop is unset they have no
        // effect, as the Prop named off shows.
        System.setProperty("cs.vtunefloptest", "");
        System.setProperty("cs.iadvisorfloptest", "");
        try {
            Prop off = new Prop();
            solver.femStatic(xmesh, off, new Prop(), sol);
            assertFalse(off.got("vtuneflopcount"));

            // Once cs.develop is "true", femStatic writes 1 into each flop-count key left unset.
            System.setProperty("cs.develop", "true");
            Prop fresh = new Prop();
            solver.femStatic(xmesh, fresh, new Prop(), sol);
            assertEquals(1, fresh.getInt("vtuneflopcount"));
            assertEquals(1, fresh.getInt("iadvisorflopcount"));

            Prop set = new Prop();
            // An existing 5 is kept, but an existing 0 is replaced by 1, so only a nonzero value
            // survives.
            set.setInt("vtuneflopcount", 5);
            set.setInt("iadvisorflopcount", 0);
            solver.femAwe(xmesh, set, new Prop(), sol);
            assertEquals(5, set.getInt("vtuneflopcount"));
            assertEquals(1, set.getInt("iadvisorflopcount"));

            Prop cmb = new Prop();
            // femCmbSol writes no flop-count key even in development mode.
            solver.femCmbSol(xmesh, cmb, new Prop(), sol);
            assertFalse(cmb.got("vtuneflopcount"));

            // Clearing one test property drops only its key; the other key is still set to 1.
            System.clearProperty("cs.iadvisorfloptest");
            Prop vtuneOnly = new Prop();
            solver.femEig(xmesh, vtuneOnly, new Prop(), sol);
            assertEquals(1, vtuneOnly.getInt("vtuneflopcount"));
            assertFalse(vtuneOnly.got("iadvisorflopcount"));
        } finally {
            // The properties are cleared in finally, so tests run later in the same JVM do not
            // inherit development mode.
            System.clearProperty("cs.develop");
            System.clearProperty("cs.vtunefloptest");
            System.clearProperty("cs.iadvisorfloptest");
        }
    }
}
