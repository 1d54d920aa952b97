package com.zentaria.nativejni.server;

import com.zentaria.nativejni.CPointer;
import com.zentaria.nativejni.FlNativeException;
import com.zentaria.nativejni.FlNativeObject;

/**
 * Manages logging.
 * <p>
 * A log object is for logging to one log file.<br>
 * A runnable (FlRunnable) may contain several log objects.
 * </p>
 * <p>
 * Use BasicRunLog if you don't need cancel/stop functionality.
 * </p>
 */
public abstract class FlRunLog extends FlNativeObject {
	/**
	 * Index of this runlog, initialized to 0.
	 */
	protected int index;

	protected FlRunnable runnable;

	public FlRunLog(FlRunnable runnable_, String fileName, boolean append) {
		this.runnable = runnable_;
		this.index = 0;
		// Every native call locks the runnable when there is one, otherwise this log, so logs that
		// share a runnable never call into native code at the same time as each other or as the
		// runnable. Keep this rule for any new native call.
		synchronized(runnable != null ? runnable : this) {
			createNativeRunLog(this.getCPointer(), FlRunnable.getRunInfoCPtr(runnable), runnable, fileName, append);
		}
	}

	/* (non-Javadoc)
	 * @see com.zentaria.nativejni.FlNativeObject#doCleanup(com.zentaria.nativejni.CPointer)
	 */
	@Override
	protected final void doCleanup(CPointer cPtr_) throws FlNativeException {
		// Cleanup follows the same lock rule. Without a runnable it runs unlocked and passes null
		// for the runnable.
		if (runnable != null) {
			synchronized(runnable) {
				cleanupWS(cPtr_, runnable, FlRunnable.getRunInfoCPtr(runnable));
			}
		}
		else {
			cleanupWS(cPtr_, runnable, FlRunnable.getRunInfoCPtr(runnable));
		}
	}

	/**
	 * Starts at 0 and is set only by this class or its subclasses.
	 */
	public final int getIndex() {
		return index;
	}

	/**
	 * Cancel the computation being logged.
	 */
	public abstract void cancel();

	/**
	 * Stop the computation being logged.
	 */
	public abstract void stop();

	public boolean isStopped() throws FlNativeException {
		return isStopped(getCPointer());
	}

	public void finished() throws FlNativeException {
		// Ends this log by passing its pointer to the inherited cleanup.
		cleanup(getCPointer());
	}

	/**
	 * Set a message describing current state of the computation
	 * being logged.
	 * @param msg
	 * 		The message.
	 * @throws FlNativeException
	 * 		If the native function throws an exception.
	 */
	public void setProgressMessage(String msg) throws FlNativeException {
		// Without a runnable the message is dropped.
		if (runnable != null) {
			synchronized(runnable) {
				runnable.setProgressMessage(msg);
			}
		}
	}

	// Low level native methods
	public void nativeSetParam(String descr, double value) throws FlNativeException {
		synchronized(runnable != null ? runnable : this) {
			setParam(getCPointer(), descr, value);
		}
	}
	public void nativeAddMessage(String msg) throws FlNativeException {
		synchronized(runnable != null ? runnable : this) {
			addMessage(getCPointer(), msg);
		}
	}
	public void nativeAddGUIMessage(String msg) throws FlNativeException {
		synchronized(runnable != null ? runnable : this) {
			addGUIMessage(getCPointer(), msg);
		}
	}
	public void nativeAddWarning(String msg) throws FlNativeException {
		synchronized(runnable != null ? runnable : this) {
			addWarning(getCPointer(), msg);
		}
	}
	public void nativeSetProgress(double progress) throws FlNativeException {
		synchronized(runnable != null ? runnable : this) {
			setProgress(getCPointer(), progress);
		}
	}
	public void nativeSetProgressScale(double scale) throws FlNativeException {
		synchronized(runnable != null ? runnable : this) {
			setProgressScale(getCPointer(), scale);
		}
	}
	public void nativeSetDescription(String description) throws FlNativeException {
		synchronized(runnable != null ? runnable : this) {
			setDescription(getCPointer(), description);
		}
	}

	// Native methods
	private native void createNativeRunLog(CPointer cPtr, CPointer runInfoCPtr,
			FlRunnable runnable, String fileName, boolean append) throws FlNativeException;
	/**
	 * Being synchronized, this also takes this log's monitor inside the runnable lock from
	 * nativeSetParam, so the order is runnable, then log. Never lock them the other way round.
	 */
	private synchronized native void setParam(CPointer cPtr, String descr, double value) throws FlNativeException;
	private native void addMessage(CPointer cPtr, String msg) throws FlNativeException;
	private native void addGUIMessage(CPointer cPtr, String msg) throws FlNativeException;
	private native void addWarning(CPointer cPtr, String msg) throws FlNativeException;
	private native void setProgress(CPointer cPtr, double progress) throws FlNativeException;
	private native void setProgressScale(CPointer cPtr, double scale) throws FlNativeException;
	private native void setDescription(CPointer cPtr, String description) throws FlNativeException;
	private native boolean isStopped(CPointer cPtr) throws FlNativeException;
	private native void cleanupWS(CPointer cPtr, FlRunnable runnable, CPointer runInfoCPtr) throws FlNativeException;
}
