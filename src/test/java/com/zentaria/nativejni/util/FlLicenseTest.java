/*
 * Checks the licence layer when no licence can be checked out: refusals arrive as
 * FlNativeException naming the feature, product dependency tables expand into the features to
 * borrow, and malformed activation keys are turned down before a licence file is written. It also
 * checks that clear() derives the batch licence from system properties and an input XML file, and
 * that a fresh instance tells its block listeners of a lost server and then of expiry. The
 * batch-licence properties are shared JVM state, so they are cleared after each test, and the
 * listener test replaces the private static instance by reflection.
 */
package com.zentaria.nativejni.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.zentaria.nativejni.FlNativeException;
import com.zentaria.nativejni.Host;
import com.zentaria.util.license.LicenseType;
import com.zentaria.util.license.b;
import com.zentaria.util.license.d;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FlLicenseTest {

    /**
     * The system properties the batch-licence tests set; resetProperties clears them after every
     * test so a value left by one test cannot turn batch use on in the next.
     */
    private static final String[] PROPS = {"cs.batchlic", "cs.usebatchlic", "cs.inputfile"};

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @BeforeClass
    public static void start() throws Exception {
        Host.start();
        FlLicense.loadUtil();
    }

    @After
    public void resetProperties() {
        for (String p : PROPS)
            System.clearProperty(p);
    }

    /**
     * Runs a request that must be refused, since reaching fail means a licence was granted. The
     * refusal must carry the feature after '#' in its text and exactly one parameter pair for its
     * first message, e.g. "Failed_to_check_out_license_for_X#CFD" with {"Feature", "CFD"}.
     */
    private static void assertRefused(Runnable request, String feature) {
        try {
            request.run();
            fail("licence granted");
        } catch (FlNativeException e) {
            assertEquals("Failed_to_check_out_license_for_X#" + feature, e.getMessage());
            assertArrayEquals(new String[][] {{"Feature", feature}}, e.getParameterPairs().get(0));
        }
    }

    @Test
    public void aFeatureRequestIsRefusedWithTheEnginesError() {
        // Even hasFeature is expected to throw here rather than answer false.
        assertRefused(() -> FlLicense.getLicenseNoDaemon().hasFeature(LicenseType.CFD), "CFD");
    }

    @Test
    public void everyCheckOfTheProductIsRefused() throws Exception {
        FlLicense lic = new FlLicense(tmp.getRoot().getPath());
        assertRefused(() -> lic.borrowFeature(LicenseType.COMSOLCOMPILER, "7"), "COMSOLCOMPILER");
        // the CAD import check made before the CAD library is loaded
        assertRefused(d::d, "CADIMPORT");
        // Unlike the other checks, this one answers false for an unlicensed feature instead of
        // throwing.
        assertFalse(d.a(LicenseType.MODELMANAGER));
    }

    @Test
    public void dependencyTables() {
        // getFeatures gives the features a product needs directly: one each for CFD and CATIA5,
        // none for CADREADER, and null for ZENTARIA, which the test keeps apart from an empty
        // array.
        assertArrayEquals(new LicenseType[] {LicenseType.ZENTARIA}, FlLicense.getFeatures(LicenseType.CFD));
        assertArrayEquals(new LicenseType[] {LicenseType.CADIMPORT}, FlLicense.getFeatures(LicenseType.CATIA5));
        assertEquals(0, FlLicense.getFeatures(LicenseType.CADREADER).length);
        assertNull(FlLicense.getFeatures(LicenseType.ZENTARIA));

        // The results are compared as EnumSets, so neither order nor repeats in the returned array
        // matter.
        FlLicense lic = FlLicense.getLicenseNoDaemon();
        // CATIA5 -> CADIMPORT -> ZENTARIA; borrowed with them: CADREADER, COMSOLGUI, SERIAL (no MODELMANAGER licence)
        assertEquals(EnumSet.of(LicenseType.CATIA5, LicenseType.CADIMPORT, LicenseType.ZENTARIA, LicenseType.CADREADER,
            LicenseType.COMSOLGUI, LicenseType.SERIAL),
            EnumSet.copyOf(Arrays.asList(lic.getFeaturesToBorrow(Collections.singletonList(LicenseType.CATIA5)))));
        // borrow dependencies are taken one level deep only
        assertEquals(EnumSet.of(LicenseType.LLMATLAB, LicenseType.ZENTARIA, LicenseType.SERIAL),
            EnumSet.copyOf(Arrays.asList(lic.getFeaturesToBorrow(Collections.singletonList(LicenseType.LLMATLAB)))));
    }

    @Test
    public void activationKeysWithoutFivePartsAreRefusedBeforeTheEngine() throws Exception {
        FlLicense lic = FlLicense.getLicenseNoDaemon();
        File licFile = new File(tmp.getRoot(), "license.dat");
        for (String key : new String[] {"", "1234", "1234-LA-x-KEY", "1234-L-x-KEY-2024", "1234-LA5-x-KEY-20240101"})
            assertFalse(key, lic.clf(licFile.getPath(), key));
        // No licence file may appear, so each key was turned down before anything was written.
        assertFalse(licFile.exists());
    }

    @Test
    public void clearTakesTheBatchLicenceFromTheInputFile() throws Exception {
        File input = tmp.newFile("input.xml");
        // The input file names batch licence BL-42; with batch use on, the constructor must copy
        // that key into cs.batchlic and leave cs.usebatchlic on.
        Files.write(input.toPath(), "<input><batchLicInfo batchLic=\"BL-42\"/></input>".getBytes("UTF-8"));
        System.setProperty("cs.usebatchlic", "on");
        System.setProperty("cs.inputfile", input.getPath());
        FlLicense lic = new FlLicense(tmp.getRoot().getPath());
        assertEquals("BL-42", System.getProperty("cs.batchlic"));
        assertEquals("on", System.getProperty("cs.usebatchlic"));
        assertTrue(lic.isValidBatchLic());

        // no key in the file, no batchLicInfo, or no file: batch licence switched off
        for (String xml : new String[] {"<input><batchLicInfo/></input>", "<input/>", null}) {
            // A null entry stands for the case where the input file is deleted instead of
            // rewritten.
            if (xml == null)
                input.delete();
            else
                Files.write(input.toPath(), xml.getBytes("UTF-8"));
            // Batch use is switched back on in every round, because the previous clear(false)
            // turned it off.
            System.setProperty("cs.usebatchlic", "on");
            lic.clear(false);
            // The XML text serves as the assertion message so a failure names its case;
            // cs.batchlic must become empty, not be removed.
            assertEquals(xml, "", System.getProperty("cs.batchlic"));
            assertEquals(xml, "off", System.getProperty("cs.usebatchlic"));
            assertFalse(xml, lic.isValidBatchLic());
        }

        // without an input file cs.batchlic is taken as it is, unless it is on/off or batch use is off
        System.clearProperty("cs.inputfile");
        System.setProperty("cs.batchlic", "BL-7");
        System.setProperty("cs.usebatchlic", "on");
        lic.clear(false);
        assertEquals("BL-7", System.getProperty("cs.batchlic"));
        assertTrue(lic.isValidBatchLic());
        System.setProperty("cs.usebatchlic", "off");
        // No clear runs in between, so isValidBatchLic is expected to read the property anew on
        // each call.
        assertFalse(lic.isValidBatchLic());
        System.clearProperty("cs.usebatchlic");
        for (String v : new String[] {"on", "off"}) {
            System.setProperty("cs.batchlic", v);
            assertFalse(v, lic.isValidBatchLic());
        }
    }

    @Test
    public void listenersAreToldWhenTheServerIsLostAndTheLicenceExpires() throws Exception {
        Field instance = FlLicense.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // getInstance below then builds a new instance for this test alone.
        instance.set(null, null); // a fresh daemon instance, whose monitor has not polled yet
        // Events may be added by another thread while this one polls the list, so a copy-on-write
        // list is used.
        List<String> events = new CopyOnWriteArrayList<>();
        FlLicense.getInstance().registerBlockListener(new b() {
            public void licenseExpired() {
                events.add("expired");
            }

            public void connectionLost(boolean fatal) {
                events.add("lost " + fatal);
            }

            public void connectionReestablished() {
                events.add("reestablished");
            }
        });
        // notifyAll must be called while holding this same static lock object, hence the
        // synchronized block below.
        Field lockField = FlLicense.class.getDeclaredField("lock");
        lockField.setAccessible(true);
        Object lock = lockField.get(null);
        // wake the monitor instead of waiting for its poll
        for (int i = 0; i < 100 && events.size() < 2; i++) {
            synchronized (lock) {
                lock.notifyAll();
            }
            // At most 100 rounds of 100 ms, about 10 s, before the assertion runs on whatever was
            // recorded.
            Thread.sleep(100);
        }
        // Exactly two events in this order: a non-fatal loss of connection, then expiry, with no
        // reestablished event.
        assertEquals(Arrays.asList("lost false", "expired"), events);
    }
}
