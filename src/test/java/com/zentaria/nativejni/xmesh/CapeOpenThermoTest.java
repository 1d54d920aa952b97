/*
 * Checks thermodynamic package editing: with no CAPE-OPEN managers found, a built-in manager takes
 * a package, compounds, a model and binary parameters. A negative manager index, and edits on a
 * manager reported as CAPE-OPEN, are refused with FlException.
 */
package com.zentaria.nativejni.xmesh;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import com.zentaria.nativejni.Host;
import com.zentaria.util.exceptions.FlException;
import org.junit.BeforeClass;
import org.junit.Test;

public class CapeOpenThermoTest {

    @BeforeClass
    public static void start() throws Exception {
        Host.start();
    }

    @Test
    public void thermodynamicPackagesAreEditedOnTheEngine() {
        CapeOpenThermo thermo = new CapeOpenThermo(false);
        thermo.initCapeOpenManagers();
        assertEquals(0, thermo.getNManagers());
        // The index is looked up by name and type, and the built-in manager is not counted as a
        // CAPE-OPEN one.
        int m = thermo.getManagerIndex("Built-in", "internal");
        assertFalse(thermo.isCapeOpenManager(m));
        thermo.createPackage(m, "pkg", "");
        thermo.addCompounds(m, 0, "id", new String[] {"water", "ethanol"});
        thermo.setModel(m, 0, "NRTL");
        assertEquals("NRTL", thermo.getModel(m, 0));
        thermo.setBinaryParameter(m, 0, "water", "ethanol", "alpha", "0.3");
        assertEquals("0.3", thermo.getBinaryParameter(m, 0, "water", "ethanol", "alpha"));
        // Binary parameters are ordered pairs: the reverse pair was never set and reads as an
        // empty string.
        assertEquals("", thermo.getBinaryParameter(m, 0, "ethanol", "water", "alpha"));
        assertArrayEquals(new String[0], thermo.getCompoundStringProperties(m, 0));
        thermo.addToLog(m, 0, "done");
        thermo.clear();
    }

    @Test
    public void managerIndexAndCapeOpenManagersAreGuarded() {
        // The override marks index 1 as a CAPE-OPEN manager, and the editing methods are expected
        // to consult it through this overridable call.
        CapeOpenThermo thermo = new CapeOpenThermo(false) {
            @Override
            public boolean isCapeOpenManager(int idxManager) {
                return super.isCapeOpenManager(idxManager) || idxManager == 1;
            }
        };
        try {
            // super runs first and refuses -1 before the override's own test is reached.
            thermo.isCapeOpenManager(-1);
            fail();
        } catch (FlException e) {
            assertEquals("Illegal_manager_index.", e.getMessage());
        }
        thermo.setModel(0, 0, "SRK");
        Runnable[] edits = {() -> thermo.createPackage(1, "p", ""), () -> thermo.setModel(1, 0, "SRK"),
            () -> thermo.getModel(1, 0), () -> thermo.removeCompounds(1, 0, new String[] {"water"}),
            () -> thermo.getCompoundStringProperties(1, 0), () -> thermo.savePackage(1, 0, "p.xml")};
        for (Runnable edit : edits) {
            try {
                edit.run();
                fail();
            } catch (FlException e) {
                assertEquals("Illegal_operation_on_cape_open_manager", e.getMessage());
            }
        }
        // The refused edits on manager 1 must leave manager 0's model as it was set before them.
        assertEquals("SRK", thermo.getModel(0, 0));
    }
}
