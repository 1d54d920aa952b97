package com.zentaria.nativejni.internal;

import com.zentaria.nativejni.FlNativeUtil;
import com.zentaria.systemutils.SystemUtil;
import com.zentaria.util.classes.CsAbstractPlugin;
import com.zentaria.util.methods.PluginUtil;

/** Main plugin class. */
public class CsPlugin extends CsAbstractPlugin {

  // Static
  
  private static CsPlugin instance;
  
  // Public interface
  
  /** Returns the one and only instance of the CsPlugin class. */
  public static synchronized CsPlugin getInstance() {
    return instance;
  }

  // Should be used only by CsAbstractPlugin
  
  @Override
  protected final void internalLoadLib(String libPath) throws Exception{
    System.load(libPath);
  }
  
  @Override
  protected void doStart() throws Exception{
    
    if (!SystemUtil.isThinClient()) {
      // Save the instance
      instance = this;
      
      PluginUtil.d("com.zentaria.systemutils");
      
      // Load the native library unless an install property is set or the application runs without libraries
      if (System.getProperty("cs.install") == null 
          && SystemUtil.isLibLessApplication() == false){
        FlNativeUtil.ensureLibIsLoaded();
      }
    }
  }
  
  @Override
  protected void doStop() throws Exception{
    instance = null;
  }
  
  /** Logs a message with the specified log level. */
  public static void log(LogLevel level, String message) {
    log(level, message, emptyArray);
  }
  
  /** Logs a message with the specified log level. */
  public static void log(LogLevel level, String message, Object... args) {
    if (instance != null) {
      instance.internalLog(level, message, args);
    }
  }

  public static void throwError(RuntimeException e) {
    if (instance != null) {
      instance.internalLog(LogLevel.ERROR, e.getMessage(), e);
    }
    throw e;
  }
}
