package com.zentaria.nativejni.server;

import com.zentaria.nativejni.CPointer;
import com.zentaria.nativejni.CPointerContainer;
import com.zentaria.nativejni.FlNativeException;

/**
 * Common base class for all runnable objects.
 */
public class FlRunnable implements CPointerContainer {
	/**
	 * Pointer to internal state data, used by many native functions.
	 */
	private final CPointer runInfo;

	/**
	 * @param runInfo An FlRunnable or a null reference.
	 * @return runInfo's cPtr or a null pointer if runInfo is a null reference.
	 */
	public static CPointer getRunInfoCPtr(FlRunnable runInfo) {
		return runInfo == null ? CPointer.getNullCPointer() : runInfo.getRunInfoPointer();
	}

	protected CPointer getRunInfoPointer() {
		return runInfo;
	}

	/**
	 * Creates the native run info.
	 */
	public FlRunnable() {
		runInfo = new CPointer(this);
		createRunInfo(runInfo);
	}

	/**
	 * Call before running to initialize logging.
	 * 
	 * @param enableMessages
	 * 				If false, no MESSAGES table is created for the runinfo component.
	 * @param enableParams
	 * 				If false, no PARAMS table is created for the runinfo component.
	 */
	public synchronized void initRun(boolean enableMessages, boolean enableParams) {
		initRun(runInfo, enableMessages, enableParams);
	}

	/**
	 * Set a message describing current state of this runnable.
	 * @param msg
	 * 		The message.
	 * @throws FlNativeException
	 * 		If the native function throws an exception.
	 */
	public synchronized void setProgressMessage(String msg) throws FlNativeException {
		setProgressMessage(runInfo, msg);
	}

	/**
	 * To cancel this runnable, if the back-end supports this.
	 */
	public void cancel() throws FlNativeException {
	    cancel(runInfo);
	}

	/**
	 * To stop this runnable, if the back-end supports this.
	 * 
	 * @param timeOutMillis
	 * 			Maximum time in ms to wait.
	 */
	public void stop(int timeOutMillis) throws FlNativeException {
	    stop(runInfo, timeOutMillis);
	}

	/**
	 * Returns the number of logs in this runnable.
	 */
	public synchronized int getNLogs() throws FlNativeException {
		return getNLogs(runInfo);
	}

	/**
	 * Get the current number of log entries.
	 */
	public int getNMessages() throws FlNativeException {
		return getNMessages(runInfo);
	}

	/**
	 * Get the descriptions of all PARAMS entries.
	 */
	public String[] getRunInfoDescr() throws FlNativeException {
		return getRunInfoDescr(runInfo);
	}

	/**
	 * Get all PARAMS values.
	 */
	public double[] getRunInfoValues() throws FlNativeException {
		return getRunInfoValues(runInfo);
	}

	/**
	 * Get info about which PARAMS entries the stopper is interested in.
	 */
	public int[] getRunInfoStoppable() throws FlNativeException {
		return getRunInfoStoppable(runInfo);
	}

	/**
	 * Get info about the "depths" of the entries in MESSAGES.
	 */
	public int[] getMessageDepths() throws FlNativeException {
		return getMessageDepths(runInfo);
	}

	/**
	 * Get all MESSAGES.
	 */
	public String[] getMessages() throws FlNativeException {
		return getMessages(runInfo);
	}

	/**
	 * Get the descriptions of all CONVERGENCE data entries.
	 */
	public String[] getConvDescr() throws FlNativeException {
		return getConvDescr(runInfo);
	}

	/**
	 * Get the titles of all plots in CONVERGENCE.
	 */
	public String[] getConvTitle() throws FlNativeException {
		return getConvTitle(runInfo);
	}

	/**
	 * Get the xlabels of all CONVERGENCE plots.
	 */
	public String[] getConvXlabel() throws FlNativeException {
		return getConvXlabel(runInfo);
	}

	/**
	 * Get the ylabels of all CONVERGENCE plots.
	 */
	public String[] getConvYlabel() throws FlNativeException {
		return getConvYlabel(runInfo);
	}
	
	/**
	 * Get the axis type of all CONVERGENCE plots.
	 */
	public int[] getConvAxis()  {
		return getConvAxis(runInfo);
	}

	/**
	 * Get all CONVERGENCE data (the plot data series).
	 */
	public double[][] getConvergence() throws FlNativeException {
		return getConvergence(runInfo);
	}

	/**
	 * Get titles of solver plots.
	 */
	public String[] getSolverPlotTitles() throws FlNativeException {
		return getSolverPlotTitles(runInfo);
	}

	/**
	 * Get local titles of solver plots.
	 */
	public String[] getSolverPlotTitlesLocal() throws FlNativeException {
		return getSolverPlotTitlesLocal(runInfo);
	}

	/**
	 * Get the data of all SOLVERPLOTS plots.
	 */
	public double[][] getSolverPlotData() throws FlNativeException {
		return getSolverPlotData(runInfo);
	}

	// ******************** Native methods ******************************
	private native void createRunInfo(CPointer cPtr) throws FlNativeException;
	private native void initRun(CPointer cPtr, boolean enableMessages, boolean enableParams) throws FlNativeException;
	private native void cancel(CPointer cPtr) throws FlNativeException;
	private native void stop(CPointer cPtr, int timeOutMillis) throws FlNativeException;
	private native int getNLogs(CPointer cPtr) throws FlNativeException;
	private native int getNMessages(CPointer cPtr) throws FlNativeException;
	private native String[] getRunInfoDescr(CPointer cPtr) throws FlNativeException;
	private native double[] getRunInfoValues(CPointer cPtr) throws FlNativeException;
	private native int[] getRunInfoStoppable(CPointer cPtr) throws FlNativeException;
	private native int[] getMessageDepths(CPointer cPtr) throws FlNativeException;
	private native String[] getMessages(CPointer cPtr) throws FlNativeException;
	private native String[] getConvDescr(CPointer cPtr) throws FlNativeException;
	private native String[] getConvTitle(CPointer cPtr) throws FlNativeException;
	private native String[] getConvXlabel(CPointer cPtr) throws FlNativeException;
	private native String[] getConvYlabel(CPointer cPtr) throws FlNativeException;
	private native int[] getConvAxis(CPointer cPtr) throws FlNativeException;
	private native double[][] getConvergence(CPointer cPtr) throws FlNativeException;
	private native String[] getSolverPlotTitles(CPointer cPtr) throws FlNativeException;
	private native String[] getSolverPlotTitlesLocal(CPointer cPtr) throws FlNativeException;
	private native double[][] getSolverPlotData(CPointer cPtr) throws FlNativeException;
	private native void setProgressMessage(CPointer cPtr, String msg) throws FlNativeException;
	private native void cleanupWS(CPointer cPtr) throws FlNativeException;

	@Override
	public final synchronized void cleanup(CPointer cPtr) throws FlNativeException {
		cleanupWS(cPtr);
	}
}
