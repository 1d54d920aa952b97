package com.zentaria.nativejni;

/**
 * Interface for objects owning a CPointer.
 * @invisible
 */
public interface CPointerContainer
{
	/**
	 * Java wrapper objects need to release any objects
	 * that this Java wrapper creates. The cleanup is
	 * invoked from the CPointer's finalize method.
	 * @inv
	 */
	abstract void cleanup(CPointer cPointer)
	  throws FlNativeException;
}
