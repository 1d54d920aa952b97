package com.zentaria.nativejni;

import com.zentaria.util.logger.FlLogger;

import java.util.HashMap;
import java.util.Map;

/**
 * C pointer object.
 * Supports optional reference counting of the objects based on the input object.
 * @invisible
 */
public class CPointer
{
	//-----[ START: reference counting ]---------------------------------------
	// By default the counting is disabled.
	private static volatile boolean countEnabled = false;

	// Internal data structure.
	// Maps class name into a CPointer counter array of:
	//  - alive
	//  - maxAlive
	//  - allocated
	private static volatile HashMap<String, long[]> counters = null;
	//-----[ STOP: reference counting ]---------------------------------------


	// CPointer to the NULL object.
	private static final CPointer NULL_POINTER = new CPointer();


	// NOTE : The container is *strong* referenced.
	private CPointerContainer container;


	/**
	 * Creates a new C Pointer object for the given container.
	 */
	public CPointer(CPointerContainer container)
	{
		// A container is required because finalize calls cleanup on it with no null check.
		if (container == null)
			throw new RuntimeException("Input can't be null.");

		this.container = container;

		// Only pointers created while counting is on are counted as allocated, but finalize
		// decrements whenever counting is on at that time.
		if (countEnabled)
			updateCounter(container, true);
	}


	/**
	 * Constructor used only for the special NULL_POINTER object.
	 */
	private CPointer() {}


	// The native code will set this one as needed.
	private volatile long peer = 0L;

	/**
	 * Returns a C Pointer to the NULL object.
	 */
	static final public CPointer getNullCPointer()
	{
		// Shared instance with no container and peer 0, and it is never counted.
		return NULL_POINTER;
	}


	/**
	 * Finalize.
	 * Lets the container clean up the native data.
	 */
	protected void finalize()
	{
		// A failed native cleanup is logged and does not stop the counter update below.
		try
		{
			container.cleanup(this);
		}
		catch (FlNativeException ex)
		{
			FlLogger.a(ex);
		}

		if (countEnabled)
			updateCounter(container, false);
	}


	/**
	 *  Enable or disable CPointer reference counting.
	 */
	static final synchronized public void setCountEnable(boolean enable)
	{
		// Enabling keeps any existing counts. Disabling drops them, so re-enabling starts from
		// zero.
		if (enable)
		{
			if (counters == null)
				counters = new HashMap<String, long[]>();
		}
		else
		{
			counters = null;
		}

		countEnabled = enable;
	}


	/**
	 * Might be slow.
	 */
	static final synchronized private void updateCounter(Object obj, boolean plus)
	{
		// Checked again under the lock because setCountEnable may have cleared counters after the
		// caller's unsynchronized check.
		if (! countEnabled || obj == null || counters == null)
			return;

		String name = obj.getClass().getName();
		long[] cts = counters.get(name);
		if (cts == null)
		{
			// We don't have this in the data structure yet.
			cts = new long[3];
		}

		// Example: two allocations then one finalize give alive 1, maxAlive 2, allocated 2.
		cts[0] = plus ? cts[0] + 1 : cts[0] - 1; // alive+1, alive-1
		cts[1] = cts[0] > cts[1] ? cts[0] : cts[1]; // maxalive
		cts[2] = plus ? cts[2] + 1 : cts[2]; // allocated

		counters.put(name, cts);
	}


	static final synchronized public void printCounters()
	{
		// Print.
		if (countEnabled && counters != null)
		{
			for (Map.Entry<String,long[]> entry : counters.entrySet())
			{
				long[] value = entry.getValue();
				System.out.println(entry.getKey() + " = " + value[0] +
								   " (" + value[1] + ", " + value[2] + ")");
			}
		}
		else
			System.out.println("CPointer counter is disabled.");
	}
}
