/*
 * Static shortcuts onto one shared java.util.logging logger; each method logs at a fixed level
 * (severe, info or fine), so filtering follows that logger's configuration.
 */
package com.zentaria.util.logger;

import java.util.logging.Level;
import java.util.logging.Logger;

/** The product's log, the java.util.logging logger "com.zentaria" (to System.err by default). */
public class FlLogger {
    private static final Logger logger = Logger.getLogger("com.zentaria");

    /**
     * Uses the Throwable's own message, which may be null.
     */
    public static void a(Throwable t) {
        logger.log(Level.SEVERE, t.getMessage(), t);
    }

    public static void b(String message) {
        logger.info(message);
    }

    public static void c(String message) {
        logger.fine(message);
    }

    public static void e(String message) {
        logger.severe(message);
    }

    public static void e(String message, Throwable t) {
        logger.log(Level.SEVERE, message, t);
    }
}
