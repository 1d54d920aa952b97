/*
 * Exposes static entry points for native library operations and runs each of them on one shared
 * single-thread executor, so init, setPath, reset, getLastError and eval run one at a time on the
 * executor's worker thread. Every public FromLib method forwards to a private Lib helper. That
 * helper wraps the native call in a Callable, submits it, and blocks the caller until the result
 * is ready. Failures reach the caller as FlException: an FlException thrown by the task is
 * rethrown unchanged, any other cause is wrapped, and an interrupt while waiting restores the
 * thread's interrupt flag before wrapping. Native handles travel as double values.
 */
package com.zentaria.nativejni.xmesh;

import com.zentaria.nativejni.CPointer;
import com.zentaria.nativejni.FlNativeException;
import com.zentaria.nativejni.FlNativeObject;
import com.zentaria.systemutils.SystemUtil;
import com.zentaria.util.exceptions.FlException;
import com.zentaria.util.security.ExternalSecurityUtil;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Class for loading external libraries.
 */
public abstract class ExternalLib extends FlNativeObject
{
	/**
	 * Shared by every call in this class; being single-threaded, it runs tasks in submission
	 * order, so a call from one thread waits behind any call already queued by another.
	 */
	private static ExecutorService executor = Executors
			.newSingleThreadExecutor();

	public static int checkFromLib(final String jName)
	{
		// Returns 1 when ExternalSecurityUtil.a.a accepts jName and 0 otherwise, an int flag
		// rather than a boolean; it runs on the calling thread, not on the executor.
		return (ExternalSecurityUtil.a.a(jName)) ? 1 : 0;
	}

	public static int checkFromLibMatlab()
	{
		return (ExternalSecurityUtil.a.a()) ? 1 : 0;
	}

	/**
	 * initFromLib, resetFromLib, getLastErrorFromLib and evalFromLib add no checks of their own;
	 * only setPathFromLib guards before queuing.
	 */
	public static int initFromLib(final double refPtr, final String basePath)
	{
		return initLib(refPtr, basePath);
	}
	
	public static int setPathFromLib(final double refPtr, final String basePath)
	{
		// Both guards run on the calling thread before anything is queued, so a rejected request
		// never reaches the native setPath.
		if (SystemUtil.isApplicationServer() && !SystemUtil.isRWT())
			throw new FlException(
					"MATLAB_evaluation_is_not_allowed_when_a_client_is_connected_to_the_application_server");

		if (!ExternalSecurityUtil.a.a())
		{
			// The parameter pair attaches a message key together with the name of the preference
			// involved.
			FlException e = new FlException("The_[code]library_is_disabled");
			e.addParameterPair(
					"External_Matlab_functions_are_disabled_in_the_security_preferences", 
					"security.zentaria.allowexternalprocess");
			throw e;
		}

		return setPathLib(refPtr, basePath);
	}

	public static int resetFromLib(final double refPtr,
			final int destroyZentariaClient)
	{
		return resetLib(refPtr, destroyZentariaClient);
	}

	private static int initLib(final double refPtr, final String basePath)
	{

		Callable<Integer> task = new Callable<Integer>()
		{
			@Override
			public Integer call() throws Exception
			{
				return init(refPtr, basePath);
			}
		};

		Future<Integer> future = executor.submit(task);
		try
		{
			// Blocks until the executor has run this task, which can include waiting for tasks
			// queued earlier.
			return future.get();
		} catch (InterruptedException e)
		{
			// Setting the flag again keeps the interrupt visible to callers further up after it is
			// turned into an FlException.
			Thread.currentThread().interrupt();
			throw new FlException(e);
		} catch (ExecutionException e)
		{
			Throwable cause = e.getCause();
			// Unwrapping keeps the native layer's FlException, with its message and parameters,
			// instead of nesting it inside the ExecutionException.
			if (cause instanceof FlException)
			{
				throw (com.zentaria.util.exceptions.FlException) cause;
			} else
			{
				throw new FlException(cause);
			}
		}
	}

	private static int setPathLib(final double refPtr, final String basePath)
	{
		Callable<Integer> task = new Callable<Integer>()
		{
			@Override
			public Integer call() throws Exception
			{
				return setPath(refPtr, basePath);
			}
		};

		Future<Integer> future = executor.submit(task);
		try
		{
			return future.get();
		} catch (InterruptedException e)
		{
			Thread.currentThread().interrupt();
			throw new FlException(e);
		} catch (ExecutionException e)
		{
			Throwable cause = e.getCause();
			if (cause instanceof FlException)
			{
				throw (com.zentaria.util.exceptions.FlException) cause;
			} else
			{
				throw new FlException(cause);
			}
		}
	}

	private static int resetLib(final double refPtr,
			final int destroyZentariaClient)
	{
		Callable<Integer> task = new Callable<Integer>()
		{
			@Override
			public Integer call() throws Exception
			{
				return reset(refPtr, destroyZentariaClient);
			}
		};

		Future<Integer> future = executor.submit(task);
		try
		{
			return future.get();
		} catch (InterruptedException e)
		{
			Thread.currentThread().interrupt();
			throw new FlException(e);
		} catch (ExecutionException e)
		{
			Throwable cause = e.getCause();
			if (cause instanceof FlException)
			{
				throw (com.zentaria.util.exceptions.FlException) cause;
			} else
			{
				throw new FlException(cause);
			}
		}
	}

	public static String getLastErrorFromLib(double refPtr)
	{
		return getLastErrorLib(refPtr);
	}

	private static String getLastErrorLib(final double refPtr)
	{

		Callable<String> task = new Callable<String>()
		{
			@Override
			public String call() throws Exception
			{
				return getLastError(refPtr);
			}
		};

		Future<String> future = executor.submit(task);
		try
		{
			return future.get();
		} catch (InterruptedException e)
		{
			Thread.currentThread().interrupt();
			throw new FlException(e);
		} catch (ExecutionException e)
		{
			Throwable cause = e.getCause();
			if (cause instanceof FlException)
			{
				throw (com.zentaria.util.exceptions.FlException) cause;
			} else
			{
				throw new FlException(cause);
			}
		}
	}

	public static int evalFromLib(final double refPtr, final double cellPtr)
	{
		return evalLib(refPtr, cellPtr);
	}

	private static int evalLib(final double refPtr, final double cellPtr)
	{
		Callable<Integer> task = new Callable<Integer>()
		{
			@Override
			public Integer call() throws Exception
			{
				return eval(refPtr, cellPtr);
			}
		};

		Future<Integer> future = executor.submit(task);
		try
		{
			return future.get();
		} catch (InterruptedException e)
		{
			Thread.currentThread().interrupt();
			throw new FlException(e);
		} catch (ExecutionException e)
		{
			Throwable cause = e.getCause();
			if (cause instanceof FlException)
			{
				throw (com.zentaria.util.exceptions.FlException) cause;
			} else
			{
				throw new FlException(cause);
			}
		}
	}

	/**
	 * Nothing is released here; all work goes through the static methods, which take the handle as
	 * refPtr.
	 */
	@Override
	protected void doCleanup(CPointer p) throws FlNativeException
	{
	}

	/**
	 * These natives are called only from tasks submitted to the executor, never directly on a
	 * caller's thread.
	 */
	private static native int init(double refPtr, String libPath) throws FlNativeException;

	private static native int setPath(double refPtr, String p) throws FlNativeException;

   private static native int reset(double refPtr, int destroyZentariaClient) throws FlNativeException;

   private static native String getLastError(double refPtr) throws FlNativeException;

   private static native int eval(double refPtr, double cellPtr) throws FlNativeException;

}
