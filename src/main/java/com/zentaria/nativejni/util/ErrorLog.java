/*
 * Sends logging settings to the native error log through static native calls: output file, flush
 * behaviour, active state and report level. setReportLevel maps each ReportLevel value to a fixed
 * integer through an explicit switch, so the enum's declaration order does not decide which value
 * is sent.
 */
package com.zentaria.nativejni.util;

import com.zentaria.nativejni.FlNativeException;

/** Controls the native error log: output file, flushing, report level and activation. */
public class ErrorLog {

  // Report level values passed to the native side
  private static final int REPORT_INIT = 1;
  /**
   * The integers 2 to 8 are what the native side receives; for example, WARNING sends 3.
   */
  private static final int REPORT_ERROR = 2;
  private static final int REPORT_WARNING = 3;
  private static final int REPORT_SERVER_ERROR = 4;
  private static final int REPORT_INFO = 5;
  private static final int REPORT_JNI = 6;
  private static final int REPORT_DEBUG = 7;
  private static final int REPORT_MOUSE_DEBUG = 8;

  public static void setOutputFile(String filename) {
    nSetOutputFile(filename);
  }

  public static void flushAfterEachMessage(boolean flush) {
    nFlushAfterEachMessage(flush);
  }

  /**
   * A null level throws NullPointerException at the switch, before any native call.
   */
  public static void setReportLevel(final ReportLevel level) {
    // INIT leaves the native report level unchanged
    switch(level) {
    case ERROR:
      nSetReportLevel(REPORT_ERROR);
      break;
    case WARNING:
      nSetReportLevel(REPORT_WARNING);
      break;
    case SERVER_ERROR:
      nSetReportLevel(REPORT_SERVER_ERROR);
      break;
    case INFO:
      nSetReportLevel(REPORT_INFO);
      break;
    case JNI:
      nSetReportLevel(REPORT_JNI);
      break;
    case DEBUG:
      nSetReportLevel(REPORT_DEBUG);
      break;
    case MOUSE_DEBUG:
      nSetReportLevel(REPORT_MOUSE_DEBUG);
      break;
    case INIT:
    default:
      break;
    }
  }

  public static void setActive(boolean active) {
    // Only the active flag is passed on; the other settings are left as they are.
    nSetActive(active);
  }

  private static native boolean nSetOutputFile(String filename) throws FlNativeException;
  private static native void nFlushAfterEachMessage(boolean flush) throws FlNativeException;
  private static native void nSetReportLevel(int level) throws FlNativeException;
  private static native void nSetActive(boolean active) throws FlNativeException;

  /**
   * The constants follow the same order as these names, but only the switch above links them.
   */
  public enum ReportLevel {
    INIT,
    ERROR,
    WARNING,
    SERVER_ERROR,
    INFO,
    JNI,
    DEBUG,
    MOUSE_DEBUG
  };

}
