/*
 * Checks that a Prop keeps typed values under their uid, reports their type, holds child Props,
 * copies independently and stores a vector of Props that can be read back into objects the caller
 * supplies.
 */
package com.zentaria.nativejni.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zentaria.nativejni.Host;
import java.util.Arrays;
import java.util.HashSet;
import org.junit.BeforeClass;
import org.junit.Test;

public class PropTest {

    @BeforeClass
    public static void start() throws Exception {
        Host.start();
    }

    @Test
    public void typedValuesAndChildPropsRoundTripByUid() {
        Prop p = new Prop();
        p.setInt("n", 7);
        p.setDouble("tol", 1.5e-3);
        p.setString("name", "beam");
        p.setVectorInt("ids", new int[] {3, 1, 4});
        p.setVectorDouble("xs", new double[] {0.5, 2.5});
        p.setVectorString("vars", new String[] {"u", "v"});
        // Ragged rows are kept as given: three values in the first row, two in the second.
        p.setVector2Double("pts", new double[][] {{1, 2, 3}, {4, 5}});
        // The two parts come back as a two-element array in the order they were set.
        p.setComplex("z", 2.0, -1.0);
        Prop child = new Prop();
        child.setString("unit", "m");
        p.setProp("sub", child);

        assertEquals(7, p.getInt("n"));
        assertEquals(1.5e-3, p.getDouble("tol"), 0);
        assertEquals("beam", p.getString("name"));
        assertArrayEquals(new int[] {3, 1, 4}, p.getVectorInt("ids"));
        assertArrayEquals(new double[] {0.5, 2.5}, p.getVectorDouble("xs"), 0);
        assertArrayEquals(new String[] {"u", "v"}, p.getVectorString("vars"));
        assertArrayEquals(new double[][] {{1, 2, 3}, {4, 5}}, p.getVector2Double("pts"));
        assertArrayEquals(new double[] {2.0, -1.0}, p.getComplex("z"), 0);
        assertTrue(p.isInt("n"));
        // isInt is false for a double value, so the type test looks at what is stored, not only at
        // the uid.
        assertFalse(p.isInt("tol"));
        assertTrue(p.isProp("sub"));
        assertEquals("m", p.getProp("sub").getString("unit"));

        // The copy is taken before the removal and must still hold name, together with every other
        // uid, sub included.
        Prop copy = new Prop(p);
        p.remove("name");
        assertFalse(p.got("name"));
        assertTrue(copy.got("name"));
        assertEquals(new HashSet<>(Arrays.asList("n", "tol", "name", "ids", "xs", "vars", "pts", "z", "sub")),
            new HashSet<>(Arrays.asList(copy.getPropNames())));

        Prop a = new Prop();
        a.setInt("k", 1);
        Prop b = new Prop();
        b.setInt("k", 2);
        p.initVectorProp("list", new Prop[] {a, b});
        // getVectorProp fills the Props handed in, one per stored entry, so the array is sized to
        // the two stored.
        Prop[] out = {new Prop(), new Prop()};
        p.getVectorProp("list", out);
        assertEquals(1, out[0].getInt("k"));
        assertEquals(2, out[1].getInt("k"));
    }
}
