/*
 * Runs mesh, solution and evaluation objects on the engine: values set survive cloneCPtr, and
 * clones keep their class but are new objects. A solution's parts can be read and set back, and
 * units are encoded on the way in and decoded on the way out.
 */
package com.zentaria.nativejni.xmesh;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import com.zentaria.nativejni.FlNativeSerializable;
import com.zentaria.nativejni.Host;
import com.zentaria.nativejni.post.PostData;
import com.zentaria.nativejni.util.Prop;
import org.junit.BeforeClass;
import org.junit.Test;

public class SolutionTest {

    @BeforeClass
    public static void start() throws Exception {
        Host.start();
    }

    @Test
    public void extendedMeshAndSolutionsRunOnTheEngine() {
        Xmesh xmesh = new Xmesh();
        xmesh.setFieldNames(new String[] {"u", "v"});
        xmesh.setDofVersion(4);
        // The clone must carry the field names and DOF version set on the original.
        Xmesh meshCopy = (Xmesh) xmesh.cloneCPtr();
        assertArrayEquals(new String[] {"u", "v"}, meshCopy.getFieldNames());
        assertEquals(4, meshCopy.getDofVersion());
        xmesh.getData(new XMeshPart(), 1);

        Solution sol = new Solution();
        sol.setMCase(3);
        sol.setROMConfig("rom1");
        sol.setPName(new String[] {"t"});
        sol.setUnit(new String[] {"s"});
        // cloneCPtr returns the serializable interface, so class and identity are checked before
        // the cast.
        FlNativeSerializable clone = sol.cloneCPtr();
        assertSame(Solution.class, clone.getClass());
        assertNotSame(sol, clone);
        Solution solCopy = (Solution) clone;
        assertEquals(3, solCopy.getMCase());
        assertEquals("rom1", solCopy.getROMConfig());
        assertArrayEquals(new String[] {"t"}, solCopy.getPName());
        assertArrayEquals(new String[] {"s"}, solCopy.getUnit());

        SolutionStatic st = sol.getSolutionStatic();
        sol.setSolutionStatic(st);
        assertSame(SolutionStatic.class, st.cloneCPtr().getClass());
        SolutionBlock block = sol.getSolBlock(0);
        assertSame(SolutionBlock.class, block.cloneCPtr().getClass());
        // getEmptySolBlock must hand back exactly a SolutionBlock, not a subclass.
        assertSame(SolutionBlock.class, sol.getEmptySolBlock(1).getClass());
        assertSame(ViewFactorData.class, new ViewFactorData().cloneCPtr().getClass());
        assertSame(XMeshPart.class, new XMeshPart().cloneCPtr().getClass());

        FullSol u = new FullSol();
        sol.getU(u, 0);
        // After getU, the exchange Prop of the full solution holds no names.
        assertEquals(0, u.getExch().getPropNames().length);
        ROMData rom = new ROMData();
        sol.getROMData(rom);
        assertEquals("", rom.getUsedEigenvalues());

        Prop st2 = new Prop();
        PostInterp interp = new PostInterp(xmesh, st2, new double[][] {{0.5}}, 1, 0);
        interp.setVar("u", new PostData(2, 3));
        interp.eval(new String[] {"u"}, st2, new PostData(2, 3), null);
        XEvalConstNative eval = new XEvalConstNative(xmesh, null, "n1");
        // The second evaluator takes the first as its parent; addParameter must return an empty
        // array and the revision must be 0.
        XEvalConstNative child = new XEvalConstNative(xmesh, eval, "n2");
        assertEquals(0, child.addParameter("a", "1[m]").length);
        assertEquals(0L, child.getRevision());
    }

    @Test
    public void unitsOutsideSevenBitAsciiAreSentAsBase64AndDecodedOnReturn() {
        Solution sol = new Solution();
        String[] units = {"m", null, "\u00b0C"};
        // setUnit rewrites the caller's array in place: null becomes an empty string and the
        // non-ASCII unit becomes a "$64:"-prefixed Base64 text.
        sol.setUnit(units);
        assertArrayEquals(new String[] {"m", "", "$64:wrBD"}, units);
        // getUnit undoes both steps, so the empty entry comes back as null.
        assertArrayEquals(new String[] {"m", null, "\u00b0C"}, sol.getUnit());

        // A null array reads back as one null entry, not as null or an empty array.
        sol.setUnit(null);
        assertArrayEquals(new String[] {null}, sol.getUnit());
    }
}
