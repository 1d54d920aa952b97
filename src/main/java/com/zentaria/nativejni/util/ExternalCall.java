/*
 * Loads a native library by name and calls its functions with boxed Java arguments. The
 * constructor can run a permission check, then binds the library to this object's native pointer
 * through initWS. invoke and invokeWide both go through callNative, which turns each argument into
 * a numeric type code and, for scalars, a value in a long or double slot, then passes everything
 * to externalMethodCall. After close or doCleanup, the closed flag makes any further call throw.
 */
package com.zentaria.nativejni.util;

import com.zentaria.nativejni.CPointer;
import com.zentaria.nativejni.FlNativeException;
import com.zentaria.nativejni.FlNativeObject;
import com.zentaria.util.exceptions.FlException;
import com.zentaria.util.security.ExternalSecurityUtil;

/**
 * Calls functions in an external native library.
 * 
 */
public class ExternalCall extends FlNativeObject {
	
	/**
	 * The codes are what callNative writes into the types array for the native side; a slot still
	 * at 0 means no case matched.
	 */
	enum AllowedTypes {
		INTEGER(1),
		DOUBLE(2),
		NULL(3),
		STRING(4),
		BOOLEANARRAY(6),
		BYTEARRAY(7),
		SHORTARRAY(8),
		INTARRAY(9),
		INTMATRIX(10),
		LONGARRAY(11),
		STRINGARRAY(12),
		FLOATARRAY(13),
		DOUBLEARRAY(15),
		DOUBLEMATRIX(16);

		final int value;

		private AllowedTypes(int value) {
			this.value = value;
		}
	}

	/**
	 * Set by close and doCleanup and checked at the start of callNative.
	 */
	boolean closed = false;
	final String libraryName;
	
	/**
	 * Throws unless the check on libPath passes; the exception carries the message key paired with
	 * the preference key.
	 */
	public static void checkPermission(final String libPath) {
	    if (!ExternalSecurityUtil.a.a(libPath)) {
	        FlException ex = new FlException("The_[code]library_is_disabled");
	        String msg = "External_function_libraries_are_disabled_in_the_security_preferences";
	        String srcKey = "security.zentaria.allowexternallibraries";
	        ex.addParameterPair(msg, srcKey);
	        throw ex;
	    }
	}
	
	/**
	 * The one-argument form always runs the permission check.
	 */
	public ExternalCall(String libraryName) {
	    this(libraryName, true);
	}

	public ExternalCall(String libraryName, boolean doCheck) {
	    if (doCheck) {
	        checkPermission(libraryName);
	    }
		this.libraryName = libraryName;
		// Runs only after the check, so a refused library is never handed to native code.
		initWS(getCPointer(), this.libraryName);
	}

	public long invoke(String methodName,Object...args) {
		return callNative(methodName, false, args);
	}

	public long invokeWide(String methodName,Object...args) {
		return callNative(methodName, true, args);
	}

	/**
	 * For example, invoke("f", 3, 2.5, "x") gives types [1, 2, 4], longValues[0] = 3 and
	 * doubleValues[1] = 2.5; the string reaches native code only through args.
	 */
	private long callNative(String methodName, boolean wide,Object...args) {
		if (closed) {
			throw new RuntimeException("External library has been unloaded.");
		}

		// The three arrays run parallel to args; slots not used for an argument stay 0.
		int[] types = new int[args.length];
		long[] longValues = new long[args.length];
		double[] doubleValues = new double[args.length];

		for (int i = 0; i < args.length; i++) {
		  	try {
		  		Object obt = args[i];
			    if (obt instanceof Integer) {
			    	longValues[i] = (Integer) obt;
			    	types[i] = AllowedTypes.INTEGER.value;
			    } else if (obt instanceof Short) {
			    	longValues[i] = (Short) obt;
			    	types[i] = AllowedTypes.INTEGER.value;
			    } else if (obt instanceof Byte) {
			    	longValues[i] = (Byte) obt;
			    	types[i] = AllowedTypes.INTEGER.value;
			    } else if (obt instanceof Character) {
			    	longValues[i] = (Character) obt;
			    	types[i] = AllowedTypes.INTEGER.value;
			    } else if (obt instanceof Long) {
			    	longValues[i] = (Long) obt;
			    	types[i] = AllowedTypes.INTEGER.value;
			    } else if (obt instanceof Boolean) {
			    	// Booleans become 1 or 0 and are typed as INTEGER.
			    	longValues[i] = (Boolean) obt ? 1 : 0;
			    	types[i] = AllowedTypes.INTEGER.value;
			    } else if (obt instanceof Float) {
			    	doubleValues[i] = (Float) obt;
			    	types[i] = AllowedTypes.DOUBLE.value;
			    } else if (obt instanceof Double) {
			    	doubleValues[i] = (Double) obt;
			    	types[i] = AllowedTypes.DOUBLE.value;
			    } else if (obt instanceof double[]) {
			    	types[i] = AllowedTypes.DOUBLEARRAY.value;
			    } else if (obt instanceof boolean[]) {
		    		types[i] = AllowedTypes.BOOLEANARRAY.value;
		    	} else if(obt instanceof byte[]) {
		    		types[i] = AllowedTypes.BYTEARRAY.value;
		    	} else if(obt instanceof short[]) {
					types[i] = AllowedTypes.SHORTARRAY.value;
		    	} else if (obt instanceof int[]) {
		    		types[i] = AllowedTypes.INTARRAY.value;
		    	} else if (obt instanceof long[]) {
		    		types[i] = AllowedTypes.LONGARRAY.value;
			    } else if (obt instanceof float[]) {
			    	types[i] = AllowedTypes.FLOATARRAY.value;
			    } else if (obt instanceof int[][]) {
			    	types[i] = AllowedTypes.INTMATRIX.value;
			    } else if (obt instanceof double[][]) {
			    	types[i] = AllowedTypes.DOUBLEMATRIX.value;
			    } else if (obt == null) {
			    	// A null argument gets the NULL code here, since instanceof is false for null
			    	// in every branch above.
			    	types[i] = AllowedTypes.NULL.value;
			    } else if (obt instanceof String) {
			    	types[i] = AllowedTypes.STRING.value;
			    } else if (obt instanceof String[]) {
			    	types[i] = AllowedTypes.STRINGARRAY.value;
			    }

		  		// Reached only for a non-null object of an unlisted class, such as a List or
		  		// Integer[].
		  		if (types[i]==0) {
                    throw new FlException("Incorrect_argument_type")
                            .addParameterPair("Type", obt.getClass().getSimpleName());
		  		}

		  	} catch (RuntimeException rte) {
		  	  // Rewraps any failure, including the type error above, with the 1-based argument
		  	  // index and the method name.
		  	  throw new FlException("Failed_to_evaluate_argument_X_when_calling_method_Y#" + Integer.toString(i+1)
                          + "#" + methodName, rte);
		  	}
		}

		return externalMethodCall(getCPointer(), methodName, wide, types, longValues, doubleValues, args);
	}

	public void close() {
		// closed is set only after the native close returns, so if that call throws, the object
		// still counts as open.
		close(getCPointer());
		closed = true;
	}
	
	/* (@inheritDoc) */
	@Override
	protected void doCleanup(CPointer cp) throws FlNativeException {
		// The flag is set before cleanupWS, so the object stays unusable even if the native
		// cleanup throws.
		closed = true;
		cleanupWS(cp);
	}


	// Native methods
	private native void initWS(final CPointer cp,final String libName) throws FlNativeException;
	private native void cleanupWS(final CPointer cp) throws FlNativeException;
	private native long externalMethodCall(final CPointer cp,final String methodName, final boolean wide, int[] types, long[] longValues, double[] doubleValues, Object[] arguments);
	private native void close(final CPointer cp);

}
