package com.zentaria.util.security;

/** The security settings for external code, read from system properties. */
public class ExternalSecurityUtil {

    public static class a {
        /** Whether external libraries may be loaded (security.zentaria.allowexternallibraries). */
        public static boolean a(String lib) {
            return Boolean.getBoolean("security.zentaria.allowexternallibraries");
        }

        /** Whether external processes may run (security.zentaria.allowexternalprocess). */
        public static boolean a() {
            return Boolean.getBoolean("security.zentaria.allowexternalprocess");
        }
    }
}
