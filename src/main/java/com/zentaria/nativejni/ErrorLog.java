package com.zentaria.nativejni;

/**
 * Class to control the ZENTARIA error log.
 */
public class ErrorLog {

	/**
	 * <p>
	 * Defines what kinds of messages shall be reported by ZENTARIA. The lowest
	 * possible report level is ERROR and it means that only error messages are
	 * reported. Here is a list of all levels supported:
	 * </p>
	 * <p>
	 * ERROR: Only report error messages.<br>
	 * WARNING: Report both warning and error messages. <br>
	 * INFO: Report info, warning and error messages.<br>
	 * JNI: Report info, warning, error and program information as well as JNI
	 * messages, e.g. when entering a native implementation or writing to the
	 * log directly from the JNI.<br>
	 * DEBUG: Report debug messages.<br>
	 * MOUSE_DEBUG: Report mouse event debug messages. Use with care, since a
	 * huge number of logs are produced.<br>
	 * </p>
	 */
	public enum ReportLevel {
		ERROR, WARNING, INFO, JNI, DEBUG, MOUSE_DEBUG
	};

	/**
	 * Sets the file to write the debug log to.
	 * 
	 * @param filename
	 *            the name of the log file.
	 */
	public static void setOutputFile(String filename) {
		nSetOutputFile(filename);
	}

	/**
	 * Enables or disables flushing of the log to file after each debug message
	 * is written.
	 * 
	 * @param flush
	 *            <code>true</code> to flush after each message.
	 */
	public static void flushAfterEachMessage(boolean flush) {
		nFlushAfterEachMessage(flush);
	}

	/**
	 * Sets the report level.
	 * 
	 * @param level
	 *            the report level to set
	 */
	public static void setReportLevel(ReportLevel level) {
		final int LEVEL_1 = 1;
		final int LEVEL_2 = 2;
		final int LEVEL_3 = 3;
		final int LEVEL_4 = 4;
		final int LEVEL_5 = 5;
		final int LEVEL_6 = 6;
		
		switch (level) {
		case ERROR:
			nSetReportLevel(LEVEL_1);
			break;
		case WARNING:
			nSetReportLevel(LEVEL_2);
			break;
		case INFO:
			nSetReportLevel(LEVEL_3);
			break;
		case JNI:
			nSetReportLevel(LEVEL_4);
			break;
		case DEBUG:
			nSetReportLevel(LEVEL_5);
			break;
		case MOUSE_DEBUG:
			nSetReportLevel(LEVEL_6);
			break;
		default:
			// Do nothing
			break;
		}
	}

	/**
	 * Activates or deactivates the logging.
	 * 
	 * @param bActive
	 *            <code>true</code> to activate logging or <code>false</code>
	 *            otherwise.
	 */
	public static void setActive(boolean bActive) {
		nSetActive(bActive);
	}

	// ##########
	// Private section. Here comes all the private methods.
	// ##########
	private static native boolean nSetOutputFile(String filename)
			throws FlNativeException;

	private static native void nFlushAfterEachMessage(boolean flush)
			throws FlNativeException;

	private static native void nSetReportLevel(int reportLevel)
			throws FlNativeException;

	private static native void nSetActive(boolean bActive)
			throws FlNativeException;
}
