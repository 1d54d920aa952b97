package com.zentaria.nativejni.xmesh;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.zentaria.nativejni.EngineState;
import com.zentaria.nativejni.Host;
import com.zentaria.util.exceptions.FlException;
import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import org.junit.BeforeClass;
import org.junit.Test;

public class JdbTest {

    private static String steel;

    @BeforeClass
    public static void start() throws Exception {
        Host.start();
        // the library file as the stand-in reads it: answers by native name and arguments
        steel = db("mat\u00e9riaux", "RootGroup", 0, "ChildGroups|0", new int[] {1}, "ChildMats|1", new int[] {5},
            "GroupDescr|1", "Metals", "MatName|5", "Steel", "MatGroup|5", 1, "groupSearch|0|Metals", new int[] {1},
            "matSearch|0|[name]|[Steel]", new int[] {5}, "NMatVars|5", 2, "MatVarName|5|0", "rho", "MatVarName|5|1", "k",
            "NVarPhases|5|1", 2, "VarPhaseName|5|1|0", "liquid", "VarPhaseName|5|1|1", "solid",
            "NPhaseVariants|5|1|0", 1, "VariantProps|5|1|0|0", new String[0],
            "VariantFuncSubtype|5|1|0|0", "general", "VariantIntervals|5|1|0|0", new double[] {100, 200},
            "VariantFuncGenExpr|5|1|0|0|0", "exp(-x)", "VariantFuncSignature|5|1|0|0", "k(T[K])",
            "NPhaseVariants|5|1|1", 2, "VariantProps|5|1|1|0", new String[] {"oriCond", "x"},
            "VariantFuncSubtype|5|1|1|0", "exppoly", "VariantIntervals|5|1|1|0", new double[] {0, 1},
            "VariantFuncCoeffs|5|1|1|0|0", new double[] {-2, 1}, "VariantFuncDegs|5|1|1|0|0", new int[] {0, 1},
            "VariantProps|5|1|1|1", new String[] {"oriCond", "y"}, "VariantFuncSubtype|5|1|1|1", "poly",
            "VariantIntervals|5|1|1|1", new double[] {273.15, 500, 800},
            "VariantFuncCoeffs|5|1|1|1|0", new double[] {1.5, -2, 0.25}, "VariantFuncDegs|5|1|1|1|0",
            new int[] {0, 1, 2}, "VariantFuncCoeffs|5|1|1|1|1", new double[] {3}, "VariantFuncDegs|5|1|1|1|1",
            new int[] {3}, "VariantFuncSignature|5|1|1|1", "k(T[K],p[Pa])");
    }

    /**
     * Writes the answers, given as alternating key and value, to a temporary file as a serialized
     * map; an odd count throws. A key is the native name and its arguments joined by '|', String
     * arrays as Arrays.toString gives them, as in "matSearch|0|[name]|[Steel]". Values must be
     * serializable.
     */
    private static String db(String name, Object... answers) throws Exception {
        HashMap<String, Object> map = new HashMap<>();
        for (int i = 0; i < answers.length; i += 2)
            map.put((String) answers[i], answers[i + 1]);
        File file = File.createTempFile(name, ".jdb");
        file.deleteOnExit();
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(map);
        }
        return file.getPath();
    }

    @Test
    public void materialLibraryIsSearchedAndBrowsed() {
        Jdb jdb = new Jdb(steel);
        int root = jdb.getRootGroup();
        int group = jdb.getChildGroups(root)[0];
        assertEquals("Metals", jdb.getGroupDescr(group));
        assertArrayEquals(new int[] {group}, jdb.groupSearch(root, "Metals"));
        int mat = jdb.getChildMats(group)[0];
        assertArrayEquals(new int[] {mat}, jdb.matSearch(root, new String[] {"name"}, new String[] {"Steel"}));
        assertEquals("Steel", jdb.getMatName(mat));
        assertEquals(group, jdb.getMatGroup(mat));
        // Indices come from the map: k is MatVarName|5|1, solid is VarPhaseName|5|1|1, and y names
        // variant 1 through its VariantProps.
        assertEquals(1, jdb.getVar(mat, "k"));
        assertEquals(1, jdb.getPhase(mat, 1, "solid"));
        assertEquals(1, jdb.getVariant(mat, 1, 1, "y"));
        assertEquals("y", jdb.getVarOriName(mat, 1, 1, 1));
        assertEquals("k(T[K],p[Pa])", jdb.getVariantFuncSignature(mat, "k", "solid", "y", false));
        // Units in brackets are dropped: k(T[K],p[Pa]) gives k(T,p).
        assertEquals("k(T,p)", jdb.getVariantFuncSignatureNoUnits(mat, 1, 1, 1));
        // Liquid has no variant y. With true its one variant's signature is given; with false the
        // empty string is given, as for an unknown phase or variable.
        assertEquals("k(T[K])", jdb.getVariantFuncSignature(mat, "k", "liquid", "y", true));
        assertEquals("", jdb.getVariantFuncSignature(mat, "k", "liquid", "y", false));
        assertEquals("", jdb.getVariantFuncSignature(mat, "k", "gas", "", false));
        assertEquals("", jdb.getVariantFuncSignature(mat, "cp", "solid", "", false));
    }

    @Test
    public void matSearchWritesIntervalsThenOneFunctionPerInterval() {
        // Interval bounds come first, then one function per interval. Bounds 273.15, 500, 800 make
        // two intervals, and coefficients {1.5, -2, 0.25} at degrees {0, 1, 2} read
        // 1.5-2.0*x+0.25*x^2.
        assertArrayEquals(new String[] {"273.15", "500.0", "800.0", "1.5-2.0*x+0.25*x^2", "3.0*x^3"},
            Jdb.matSearch(steel, "Steel", "k", "solid", "y"));
        // A null oriCond picks variant 0 here, and its exppoly function is wrapped in expr(...). A
        // general function keeps its expression text.
        assertArrayEquals(new String[] {"0.0", "1.0", "expr(-2.0+1.0*x)"},
            Jdb.matSearch(steel, "Steel", "k", "solid", null));
        assertArrayEquals(new String[] {"100.0", "200.0", "exp(-x)"},
            Jdb.matSearch(steel, "Steel", "k", "liquid", ""));
    }

    @Test
    public void matSearchRefusesWhatTheLibraryDoesNotHoldOnce() throws Exception {
        // Two materials match here, so the search is not unique.
        String twice = db("twice", "RootGroup", 0, "matSearch|0|[name]|[Steel]", new int[] {5, 6});
        EngineState.assertFailsToRead("none", () -> Jdb.matSearch("none", "Steel", "k", "solid", ""));
        String[][] calls = {{steel, "Copper", "k", "solid", ""}, {twice, "Steel", "k", "solid", ""},
            {steel, "Steel", "cp", "solid", ""}, {steel, "Steel", "k", "gas", ""}, {steel, "Steel", "k", "solid", "z"}};
        String[] messages = {"No unique matching material found.", "No unique matching material found.",
            "Steel has no variable cp.", "Steel has no variable k with phase gas.",
            "Steel has no variable k with phase solid and oriCond z"};
        for (int i = 0; i < calls.length; i++) {
            try {
                Jdb.matSearch(calls[i][0], calls[i][1], calls[i][2], calls[i][3], calls[i][4]);
                fail(messages[i]);
            } catch (FlException e) {
                assertEquals(messages[i], e.getMessage());
            }
        }
    }
}
