package com.zentaria.nativejni.server;

/**
 * A basic implementation of FlRunLog.
 * Calls to stop() or cancel() will do nothing.
 */
public class BasicRunLog extends FlRunLog {

	public BasicRunLog(FlRunnable runnable, String fileName, boolean append) {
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
