package com.zentaria.nativejni.util;

import com.zentaria.nativejni.FlNativeException;
import com.zentaria.nativejni.FlNativeUtil;

/**
 * Static wrapper for the native Excel read and write utilities.
 */
public class ExcelUtil {

  private static boolean loaded = false;
  
  private static void ensureLoaded() {
    if (!loaded) {
      FlNativeUtil.loadLibrary("csutil", true, true);
      loaded = true;
    }
  }

  public static String getLastError() {
    ensureLoaded();
    return getLastError2();
  }

  public static int openWrite(String filename, boolean showExcel) {
    ensureLoaded();
    return openWrite2(filename, showExcel);
  }
  
  public static int openRead(String filename) {
    ensureLoaded();
    return openRead2(filename);
  }

  public static int close() {
    ensureLoaded();
    return close2();
  }
    
  public static int setSheet(String sheetname) {
    ensureLoaded();
    return setSheet2(sheetname);
  }

  public static int setCell(String cellname) {
    ensureLoaded();
    return setCell2(cellname);
  }

  public static int setSize(int numRows, int numColumns) {
    ensureLoaded();
    return setSize2(numRows, numColumns);
  }

  public static int write(String s) {
    ensureLoaded();
    return writeChar2(s);
  }
  
  private static String joinTabs(String[] column) {
    StringBuilder sb = new StringBuilder();
    boolean first = true;
    for (String value : column) {
      if (!first) {
        sb.append('\t');
      }
      first = false;
      sb.append(value);
    }
    return sb.toString();
  }
  
  public static int write(String[] column) {
    ensureLoaded();
    return writeChars2(joinTabs(column));
  }

  public static int write(String[][] table) {
    ensureLoaded();
    String[] insertion = new String[table.length];
    for (int i = 0; i < table.length; ++i) {
      insertion[i] = joinTabs(table[i]);
    }
    return writeChars3(insertion);
  }
  
  public static int getNumRows() {
    ensureLoaded();
    return getNumRows2();
  }
  
  public static int getNumCols() {
    ensureLoaded();   
    return getNumCols2();
  }
  
  public static String[] getRow(int numRow) {
    ensureLoaded();
    final String row = getRow2(numRow);
    if ("\u0004".equals(row)) {
      return null;
    }
    return row.split("\t", -1); // str.split() ignores empty trailing strings by default, so use the
                                // keepEmpty option instead.
  }
  
  public static int queryFeatureVersion(String featurename) {
    ensureLoaded();
    return queryFeatureVersion2(featurename);
  }

  public static String queryFeatureType(String featurename) {
    ensureLoaded();
    return queryFeatureType2(featurename);
  }


  private static native String getLastError2() throws FlNativeException;

  private static native int openWrite2(String filename, boolean showExcel) throws FlNativeException;
  
  private static native int openRead2(String filename) throws FlNativeException;

  private static native int close2() throws FlNativeException;

  private static native int setSheet2(String sheetname) throws FlNativeException;

  private static native int setCell2(String cellname) throws FlNativeException;

  private static native int setSize2(int numRows, int numColumns) throws FlNativeException;

  private static native int writeChar2(String s) throws FlNativeException;
  
  private static native int writeChars2(String s /* associated column */) throws FlNativeException;
  
  private static native int writeChars3(String[] table) throws FlNativeException;
    
  private static native int getNumRows2() throws FlNativeException;
  
  private static native int getNumCols2() throws FlNativeException;
  
  private static native String getRow2(int i) throws FlNativeException;
  
  private static native int queryFeatureVersion2(String featurename) throws FlNativeException;
  
  private static native String queryFeatureType2(String featurename) throws FlNativeException;  
}
