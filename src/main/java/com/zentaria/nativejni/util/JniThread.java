package com.zentaria.nativejni.util;

import com.zentaria.nativejni.CPointer;
import com.zentaria.nativejni.CPointerContainer;
import com.zentaria.nativejni.FlNativeException;

public class JniThread implements CPointerContainer, Runnable
{
	public JniThread(String aName)
	{
		this.createNative(pointer, aName);
		thread = new Thread(new AttachingRunnable(this), aName);
	}
	
	public JniThread(Runnable aTarget, String aName)
	{
		this.createNative(pointer, aName);
		thread = new Thread(new AttachingRunnable(aTarget), aName);
	}
	
	/**
	 * Returns this thread's name.
	 * 
	 * @return the name of this thread
	 */
	public final String getName()
	{
		return thread.getName();
	}

	/**
	 * Interrupts this thread.
	 */
	public void interrupt()
	{
		//interrupt native flag
		interrupt(pointer);
		thread.interrupt();
	}
	
	/**
	 * Tests whether this thread has been interrupted.
	 */
	public boolean isInterrupted()
	{
		if(thread.isInterrupted() || isInterrupted(pointer))
			return true;
		return false;
	}
	
	/**
	 * Causes this thread to begin execution.
	 */
	public void start()
	{
		thread.start();
	}

	/**
	 * Waits for this thread to die.
	 */
	public void join() throws InterruptedException
	{
		//joins the java thread
		thread.join();
	}
	
	/**
	 * Set the handler invoked when this thread abruptly terminates
	 * due to an uncaught exception.
	 * 
	 * @param eh The object to use as this thread's uncaught exception
	 * handler. If <tt>null</tt> then this thread has no explicit handler.
	 */
	public void setUncaughtExceptionHandler(Thread.UncaughtExceptionHandler eh)
	{
		thread.setUncaughtExceptionHandler(eh);
	}
	
	/**
	 * Returns the handler invoked when this thread abruptly terminates
	 * due to an uncaught exception.
	 */
	public Thread.UncaughtExceptionHandler getUncaughtExceptionHandler()
	{
		return thread.getUncaughtExceptionHandler();
	}
	
	
	/**
	 * Overridden by subclasses.  This implementation does nothing.
	 */
	@Override
	public void run()
	{
	}
	
	/**
	 * Do not call this method.
	 * 
	 * @throws FlNativeException
	 */
	@Override
	public void cleanup(CPointer aCPointer) throws FlNativeException
	{
		cleanupNative(aCPointer);
	}

	/* *** native methods *** */
	
	private native void attachThread(CPointer aCPointer) throws FlNativeException;
	
	private native void detachThread(CPointer aCPointer) throws FlNativeException;
	
	private native void createNative(CPointer aCPointer, String aName) throws FlNativeException;
	
	/** Do not call this method from your code. Instead, call cleanup(). It is called from cleanup().  */
	private native void cleanupNative(CPointer aCPointer) throws FlNativeException;
	
	private native void interrupt(CPointer aCPointer) throws FlNativeException;
	
	private native boolean isInterrupted(CPointer aCPointer) throws FlNativeException;
	
	
	/* *** instance variables *** */
	
	/** The pointer to the native object. */
	protected transient CPointer pointer = new CPointer(this);
	
	/* java variables*/
	
	private Thread thread = null;
	// The actual thread
	
	private class AttachingRunnable implements Runnable
	{
		private Runnable target = null;
		
		AttachingRunnable(Runnable aTarget)
		{
			target = aTarget;
		}
		
		@Override
		public void run()
		{
			//attach the running thread natively before the target runs
			attachThread(pointer);
			
			//the thread stays attached while the target runs and is detached when it stops
			try
			{
				target.run();
			}
			finally
			{
				detachThread(pointer);
			}
		}
	}
}
