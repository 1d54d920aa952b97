package com.zentaria.nativejni.server;

/**
 * A run log without cancel/stop functionality.
 */
public class JavaRunLog extends FlRunLog {

	/**
	 * Constructs a JavaRunLog object.
	 * 
	 * @param runnable The FlRunnable (computation) that logging is for.
	 * @param fileName The name of the log file.
	 * @param append	If true, the log file is appended to if present, otherwise
	 * 					an existing log file is overwritten.
	 */	
	public JavaRunLog(FlRunnable runnable, String fileName, boolean append) {
		super(runnable, fileName, append);
	}

	/* (non-Javadoc)
	 * @see com.zentaria.nativejni.server.FlRunLog#cancel()
	 */
	@Override
	public void cancel() {
		// Canceling not supported in base implementation
	}

	/* (non-Javadoc)
	 * @see com.zentaria.nativejni.server.FlRunLog#stop()
	 */
	@Override
	public void stop() {
		// Stopping not supported in base implementation
	}
}
