package com.zentaria.nativejni;

/**
 * JniThread is a Java Thread wrapper that attaches and detaches the running
 * thread to a native counterpart.
 */
public class JniThread implements CPointerContainer, Runnable {

    /**
     * Constructor.
     *
     * @param name - the name of this thread.
     */
    public JniThread(String name) {
        // Create the native counterpart.
        createNative(pointer, name);
        // use AttachingRunnable as target to attach and detach
        // and run configured Runnable
        thread = new Thread(new AttachingRunnable(this), name);
    }

    /**
     * Constructor.
     *
     * @param target - the Runnable object whose run() method is called to execute.
     * @param name - the name of this thread.
     */
    public JniThread(Runnable target, String name) {
        createNative(pointer, name);
        // use AttachingRunnable as target to attach and detach
        // and run configured Runnable
        thread = new Thread(new AttachingRunnable(target), name);
    }

    /**
     * Returns the name of this native JniThread object.
     *
     * @return the name of this JniThread object
     */
    public final String getName() {
        return thread.getName();
    }

    /**
     * Interrupt this thread and the underlying native thread.
     */
    public void interrupt() {
        interrupt(pointer);
        thread.interrupt();
    }

    /**
     * Checks whether JniThread or the underlying native thread was interrupted.
     *
     * @return true if the JniThread or the underlying native thread was interrupted, false otherwise.
     */
    public boolean isInterrupted() {
        return thread.isInterrupted() || isInterrupted(pointer);
    }

    /**
     * Calls the start method of the underlying thread.
     */
    public void start() {
        thread.start();
    }

    /**
     * Calls the join method of the underlying thread.
     */
    public void join() throws InterruptedException {
        thread.join();
    }

    /**
     * Calls the setUncaughtExceptionHandler method of the underlying thread.
     *
     * @param ueh - The uncaught exception handler for this thread.
     */
    public void setUncaughtExceptionHandler(Thread.UncaughtExceptionHandler ueh) {
        thread.setUncaughtExceptionHandler(ueh);
    }

    /**
     * Calls the getUncaughtExceptionHandler method of the underlying thread.
     *
     * @return  The uncaught exception handler for this Thread.
     */
    public Thread.UncaughtExceptionHandler getUncaughtExceptionHandler() {
        return thread.getUncaughtExceptionHandler();
    }

    /**
     * Run method. Does nothing here; subclasses created with the name-only
     * constructor override it to provide the work of the thread.
     */
    @Override
    public void run() {
        // Do nothing
    }

    /**
     * Free the underlying native JniThread object.
     */
    @Override
    public void cleanup(CPointer pointer) throws FlNativeException {
        cleanupNative(pointer);
    }

    /* PRIVATE I N T E R F A C E */

    private native void attachThread(CPointer pointer) throws FlNativeException;

    private native void detachThread(CPointer pointer) throws FlNativeException;

    private native void createNative(CPointer pointer, String name) throws FlNativeException;

    private native void cleanupNative(CPointer pointer) throws FlNativeException;

    private native void interrupt(CPointer pointer) throws FlNativeException;

    private native boolean isInterrupted(CPointer pointer) throws FlNativeException;

    /* runnable to attach and detach native threads */
    private class AttachingRunnable implements java.lang.Runnable {

        private java.lang.Runnable target = null;

        AttachingRunnable(java.lang.Runnable target) {
            this.target = target;
        }

        @Override
        public void run() {
            attachThread(pointer);
            try {
                target.run();
            } finally {
                detachThread(pointer);
            }
        }

    }

    /* Native workspace reference */
    protected transient CPointer pointer = new CPointer(this);

    /* Java thread */
    private Thread thread = null;

}
