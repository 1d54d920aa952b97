package com.zentaria.nativejni;

public abstract class FlNativeObject implements CPointerContainer
{
    // Must not be released more than once.
    private transient CPointer cPointer = new CPointer(this);

    protected FlNativeObject()
    {
    }


    public CPointer getCPointer()
    {
        if(this.cPointer == null)
            throw new java.lang.IllegalStateException("Native object is removed");
        return cPointer;
    }
    
    
    static public CPointer[] getCPointers(FlNativeObject[] natObjs)
    {
        if (natObjs == null) return null;

        CPointer[] cPointers = new CPointer[natObjs.length];
        for (int i = 0; i < natObjs.length; ++i)
            cPointers[i] = natObjs[i] == null ? CPointer.getNullCPointer() : natObjs[i].getCPointer();
        return cPointers;
    }


    /**
     * Method does not access any instance fields since it is called from finalize()
     * @inv
     * @synchronized
     */
    final public synchronized void cleanup(CPointer cPointer)
        throws FlNativeException
    {
        doCleanup(cPointer);
    }


    /**
     * Cleanup natives resources on the java-side.
     * Method must not access any instance fields since it is called from
     * finalize()
     * @inv
     */
    abstract protected void doCleanup(CPointer cPointer)
      throws FlNativeException;
    

    public void releaseNativeData()
    {
        // Clean up once, then mark the object as removed.
        if (this.cPointer != null)
            cleanup(this.getCPointer());
        this.cPointer = null;
    }
    
    
    public final boolean isValid()
    {
        if(this.cPointer != null)
            return true;
        else
            return false;
    }
}
