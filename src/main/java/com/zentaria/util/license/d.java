package com.zentaria.util.license;

import com.zentaria.nativejni.util.FlLicense;
import com.zentaria.util.exceptions.FlException;

/** The licence settings of the product and the licence checks made through FlLicense. */
public class d {

    /** The licence file (system property cs.licensefile), null when unset. */
    public static String i() {
        return System.getProperty("cs.licensefile");
    }

    /** Whether the licence comes from a licence server: the licence file is "port@host". */
    public static boolean k() {
        String file = i();
        return file != null && file.contains("@");
    }

    /** Whether the licence holds the feature (asked without checking it out); false when it does not. */
    public static boolean a(LicenseType type) {
        try {
            return FlLicense.getInstance().totalLicenses(type) > 0;
        } catch (FlException e) {
            return false;
        }
    }

    /** Checks the CAD import licence; throws when the licence refuses it. */
    public static void d() {
        FlLicense.getInstance().hasFeature(LicenseType.CADIMPORT);
    }
}
