/*
 * Loads the native libraries behind these Java bindings and starts their native side, with a
 * static flag guarding each group of libraries. ensureLibIsLoaded loads the core libraries,
 * registers the callback class loader, initializes native state and IDs, prepares the
 * GraphicsMagick and CUDA paths, starts the image library and adds a shutdown hook. Named
 * libraries go through loadLibrary, which on Linux can retry after loading bundled gcc runtime
 * libraries. A request with load=true first pulls in csdynload and then passes the resolved path
 * to the native loadNative. The boolean flags are the only shared state, and each is set only
 * after its step succeeds.
 */
package com.zentaria.nativejni;

import com.zentaria.nativejni.xmesh.CapeOpenThermo;
import com.zentaria.systemutils.SystemUtil;
import com.zentaria.util.logger.FlLogger;

import java.io.File;
import java.util.Locale;

public class FlNativeUtil {
	
	/**
	 * Set at the end of ensureLibIsLoaded. It stays false when initialization throws, so the next
	 * call starts over from the first library.
	 */
	private static boolean libsLoaded = false;
	/**
	 * Guards loadCsDynLoad so csdynload loads once, even though every load=true request passes
	 * through that method.
	 */
	private static boolean csDynLoadLoaded = false;
	private static boolean cadLoaded = false;
	private static boolean cgHandlerLoaded = false;
	/**
	 * Set by loadGccLibs after both runtime libraries load, so a forced load and a later retry do
	 * not load them twice.
	 */
	private static boolean gccLoaded = false;
	
	/**
	 * Runs before every loadLibrary call. The path changes only in a development build with
	 * cs.timings set to on (default off) and one of the two floptest properties present.
	 */
	private static void addTestLibPath()
	{
	    // In a development setup running floptest timings, add the test library directory to the path
	    if ((System.getProperty("cs.vtunefloptest") != null || System.getProperty("cs.iadvisorfloptest") != null) &&
	        "on".equals(System.getProperty("cs.timings", "off")) &&
	        SystemUtil.isDevelop()) 
		SystemUtil.prependPathEnvironment(File.pathSeparator + SystemUtil.getTestLibDir());
	}
	

	public static void ensureLibIsLoaded() {
		if (!libsLoaded) {
			
			if(SystemUtil.isWindows()) 
				loadLibrary("csutil", true, true);

			loadLibrary("csjni", true, true);
			
			// These steps run in this order once the libraries are loaded. A FlNativeException
			// from any of them becomes a RuntimeException, so libsLoaded stays false and no
			// shutdown hook is added.
			try {
				setCallbackLoader(FlNativeUtil.class.getClassLoader());
				initNativeZENTARIA();
				initIDs();
				
				// Set up environment variables for GraphicsMagick library
				SystemUtil.setGraphicsMagickEnvVars();
								
				loadCudaPath();
				initImageLib(SystemUtil.getGraphicsMagickPath());
			} catch (FlNativeException e) {
				throw new RuntimeException("Exception when initializing ZENTARIA libraries: " + e);
			}			
	
			// Add a shutdown hook
	        Thread shutdownThread = new Thread() {
	        	@Override
	            public void run() {	               
	                CapeOpenThermo.cleanUpOnExit();
	            }
	        };
	        // Reached only while libsLoaded is false, so one successful pass registers a single
	        // hook that calls CapeOpenThermo.cleanUpOnExit when the JVM exits.
	        Runtime.getRuntime().addShutdownHook(shutdownThread);
			
			libsLoaded = true;
		}
	}
			
	/**
	 * Runs only on Windows outside server mode. It takes the first non-null root from the
	 * cs.cudaroot property, then the preferences key gpu.settings.cudaroot, then the platform
	 * default.
	 */
	private static void loadCudaPath() {
		// Prepend the CUDA bin directory to the path on Windows
		if (SystemUtil.isWindows && !SystemUtil.isZentariaServer()) {
			     
			
			String cudaRoot = System.getProperty("cs.cudaroot");
			
			if(cudaRoot == null)
				cudaRoot = com.zentaria.util.preferences.a.a().a("comsolserver.prefs").getProperty("gpu.settings.cudaroot");
			
			if(cudaRoot == null)
				cudaRoot = SystemUtil.getCUDAdefaultPath();
			
			File cudadir ;
			// Any Throwable here is logged and not thrown, so a bad CUDA setting does not stop
			// library initialization.
			try {
			    FlLogger.c("Determine CUDA path to add.");
	
			    // An empty root is skipped silently. For root C:\cuda the candidate is
			    // C:\cuda\bin, which is prepended only if it is an existing directory and
			    // otherwise only logged.
			    if (cudaRoot != null && cudaRoot.length() > 0) {
			        cudadir = new File(cudaRoot, "bin");
	
			        if (cudadir.exists() && cudadir.isDirectory()) {
			            FlLogger.b("CUDA path " + cudadir.getAbsolutePath() + " added.");
			            SystemUtil.prependPathEnvironment(cudadir.getAbsolutePath());
			        } else 
			            FlLogger.e("CUDA path " + cudadir.getAbsolutePath() + " does not exist.");
			        
			    }
			} catch (Throwable e) {
			    FlLogger.e("Unable to determine CUDA path", e);
			}
			    
		}
	}

	/**
	 * Load the library for CAD import
	 */
	public static void ensureCadLibIsLoaded() {
		// cadLoaded is set only after loadLibrary returns, so a failed load leaves it false and a
		// later call retries.
		if (!cadLoaded) {
			loadLibrary("csjcad", true, true);
			cadLoaded = true;
		}
	}
	
	public static void ensureCGHandlerLibIsLoaded(){
		if(!cgHandlerLoaded){
			loadLibrary("csjnicghandler", true, true);
			cgHandlerLoaded = true;
		}
	}
	
	/**
	 * Makes sure csdynload is present, then asks the native side to load the resolved path.
	 * loadLibraryFiles calls this for every load=true request, so csdynload is always loaded
	 * before such a library.
	 */
	public static void loadNativeLibrary(String libraryPath) {
		try {
			loadCsDynLoad();
			loadNative(SystemUtil.getLibPath(libraryPath));
		} catch (FlNativeException e) {
			throw new RuntimeException("Exception when initializing ZENTARIA libraries: " + e);
		}
	}

	public static void testLibLoading() throws FlNativeException {
		loadCsDynLoad();
	}
	
	/**
	 * The recursive call passes load=false, so csdynload goes straight to System.load and does not
	 * re-enter this method.
	 */
	private static void loadCsDynLoad() throws FlNativeException {
		if (!csDynLoadLoaded) {
			loadLibrary("csdynload", false, true);
			csDynLoadLoaded = true;
		}
	}

	/**
	 * On Linux, any Throwable from the first attempt causes the bundled gcc runtime to be loaded
	 * and one retry; a second failure propagates. Setting cs.forcegcc loads the gcc runtime before
	 * the first attempt.
	 */
	public static void loadLibrary(String name, boolean load, boolean systemLoad) {
		addTestLibPath();
		if (SystemUtil.isLinux) {
			// On failure, load the gcc libraries first and retry
			try {
				if(System.getProperty("cs.forcegcc") != null)
					loadGccLibs();
				
				loadLibraryFiles(name, load, systemLoad);
			} catch (Throwable e) {
				loadGccLibs();
				loadLibraryFiles(name, load, systemLoad);
			}
		}
		else
			loadLibraryFiles(name, load, systemLoad);
	}
	
	/**
	 * load selects native loading through loadNativeLibrary and systemLoad adds System.load.
	 * (true,true) does both in that order, (true,false) does only the native load, and load=false
	 * does only System.load.
	 */
	private static void loadLibraryFiles(String name, boolean load, boolean systemLoad) {
		if (load)
			loadNativeLibrary(name);

		if (!load || systemLoad) 
			System.load(SystemUtil.getLibPath(name));  
	}
	
    private static void loadGccLibs() {
		if (!gccLoaded) {
			String arch = SystemUtil.getArchName();
			// An English locale keeps the directory name independent of the default locale.
			arch = arch.toLowerCase(Locale.ENGLISH);
	        String dir = SystemUtil.getLibDir() + File.separator + "gcc" + File.separator;
	        String gccVersion = "";
	        String stdVersion = "";

	        // Use the gcc libraries under cs.mlroot when that directory exists
	        if (System.getProperty("cs.mlroot") != null) {
	            dir = System.getProperty("cs.mlroot") + File.separator + "sys" + File.separator + "os" + File.separator + arch + File.separator;

	            File mlDir = new File(dir);
	            // When the cs.mlroot directory exists the files get version suffixes, giving
	            // libgcc_s.so.1 and libstdc++.so.6. Otherwise the default gcc folder and
	            // unsuffixed names are used.
	            if (mlDir.isDirectory()) {
	            	gccVersion = ".1";
	            	stdVersion = ".6";
	            } else {
	                dir = SystemUtil.getLibDir() + File.separator + "gcc" + File.separator;
	            }
	        }

			// libgcc_s is loaded before libstdc++. An error from either propagates and leaves
			// gccLoaded false.
			System.load(dir + "libgcc_s.so" + gccVersion); 
			System.load(dir + "libstdc++.so" + stdVersion);
			gccLoaded = true;
		}
    }
    
	/**
	 * Does nothing outside cluster mode. A native failure becomes a RuntimeException, as in
	 * abortCluster.
	 */
	public static void finalizeCluster() {
		if (SystemUtil.isCluster()) {
			try {
				finalizeNativeCluster();
			} catch (FlNativeException e) {
				throw new RuntimeException("Exception when finalizing ZENTARIA cluster: " + e);
			}
		}
	}

	public static void abortCluster() {
		if (SystemUtil.isCluster()) {
			try {
				abortNativeCluster();
			} catch (FlNativeException e) {
				throw new RuntimeException("Exception when aborting ZENTARIA cluster: " + e);
			}
		}
	}
	
	public native static double getCpuTime() throws FlNativeException;

	private static native void initIDs();

	public static native void loadNative(String libName)
			throws FlNativeException;

	private static native void initNativeZENTARIA() throws FlNativeException;

	private static native void initImageLib(String gmPath)
			throws FlNativeException;

	public static void heapFindLeaksOnExit() throws FlNativeException {
	}

	private native static int heapFindLeaksOnExitJNI() throws FlNativeException;

	private native static int heapAllocationReport() throws FlNativeException;

	private native static void heapDump(String file) throws FlNativeException;

	private native static long heapCount(String file, String id)
			throws FlNativeException;

	public static native String getEnv(String varName) throws FlNativeException;

	public static native void setCallbackLoader(ClassLoader loader);

	private static native void finalizeNativeCluster() throws FlNativeException;

	private static native void abortNativeCluster() throws FlNativeException;

	/**
	 * Pass a SolutionFactory to the native side.
	 */
	public static native void attachSolutionFactory(Object sf)
			throws FlNativeException;
}
