/*
 * Gives Java access to a native thermodynamics component through a handle from getCPointer(),
 * which the inherited FlNativeObject supplies. The public instance methods pass that handle first,
 * followed by their own arguments, to a private native method, mostly of the same name. The data
 * therefore lives on the native side and is addressed by manager index, then package index, then a
 * phase, compound or property index or name. The constructor runs native create, and doCleanup
 * hands the handle to cleanupWS. Wrappers from createPackage onward first ask isCapeOpenManager
 * and throw FlException for such managers before the native call.
 */
package com.zentaria.nativejni.xmesh;

import com.zentaria.nativejni.CPointer;
import com.zentaria.nativejni.FlNativeException;
import com.zentaria.nativejni.FlNativeObject;
import com.zentaria.systemutils.SystemUtil;
import com.zentaria.util.exceptions.FlException;
import com.zentaria.util.methods.FlStringUtil;
import com.zentaria.util.methods.w;

/**
 * Declares no fields of its own. The managers, packages, phases and compounds it works on sit
 * behind the inherited handle, so each result is whatever native code returns at the time of the
 * call.
 */
public class CapeOpenThermo extends FlNativeObject
{
  /**
   * Hands the inherited handle and guiOn to native create, so the other methods called on this
   * instance reach a native object that create has already been given.
   */
  public CapeOpenThermo(boolean guiOn)
    throws FlException
  {
    create(getCPointer(), guiOn);
  }

  /**
   * Hook inherited from FlNativeObject. It uses the handle passed in as its parameter rather than
   * calling getCPointer(), and gives that handle to native cleanupWS.
   */
  protected void doCleanup(CPointer cPtr)
    throws FlNativeException
  {
    cleanupWS(cPtr);
  }

  /**
   * Takes no index and returns nothing: it acts on the native object as a whole, as clear and
   * getNManagers do.
   */
  public void initCapeOpenManagers()
  {
    initCapeOpenManagers(getCPointer());
  }

  public void clear()
    throws FlNativeException
  {
    clear(getCPointer());
  }

  /**
   * Manager count as reported by native code. Manager indexes passed to other methods are not
   * checked against it in Java; the only Java-side check is the negative test in
   * isCapeOpenManager.
   */
  public int getNManagers()
    throws FlNativeException
  {
    return getNManagers(getCPointer());
  }

  /**
   * prop is a key string passed unchanged to native code, which decides what it selects and which
   * string comes back. getPackageData, getPhaseData and getCompoundData use the same
   * one-key-per-call scheme at deeper levels.
   */
  public String getManagerData(int idxManager, String prop)
    throws FlNativeException
  {
    return getManagerData(getCPointer(), idxManager, prop);
  }

  /**
   * Turns a name and a manager type into a manager index for the other calls. The int is returned
   * just as native code gives it, with no check here.
   */
  public int getManagerIndex(String name, String managerType)
  {
    return getManagerIndex(getCPointer(), name, managerType);
  }

  /**
   * Package count for one manager. Together with getPackageData it lets a caller step through
   * packages by index, with no range check on the Java side.
   */
  public int getNPackages(int idxManager)
    throws FlNativeException
  {
    return getNPackages(getCPointer(), idxManager);
  }

  public String getPackageData(int idxManager, int idxPackage, String prop)
    throws FlNativeException
  {
    return getPackageData(getCPointer(), idxManager, idxPackage, prop);
  }

  /**
   * Shorthand for getPackageData with the key "persist". For example, getPersistenceData(1, 0)
   * makes the same native call as getPackageData(1, 0, "persist"), so the two paths always agree.
   */
  public String getPersistenceData(int idxManager, int idxPackage)
    throws FlNativeException
  {
    return getPackageData(getCPointer(), idxManager, idxPackage, "persist");
  }

  /**
   * Builds a package from a name and a persistence string in native code, and returns the boolean
   * it reports. Unlike createPackage it has no isCapeOpenManager guard, so it runs for any manager
   * index.
   */
  public boolean createPackageFromPersistenceData(int idxManager, String package_name, String data)
    throws FlNativeException
  {
    return createPackageFromPersistenceData(getCPointer(), idxManager, package_name, data);
  }

  /**
   * Also unguarded, and it picks the package by name rather than by index, matching
   * createPackageFromPersistenceData.
   */
  public void clearPackageFromPersistenceData(int idxManager, String package_name)
    throws FlNativeException
  {
    clearPackageFromPersistenceData(getCPointer(), idxManager, package_name);
  }

  /**
   * getNProps and getProp form a count-and-index pair for one type string. If the count is 3,
   * idxProp values 0, 1 and 2 are the ones a caller would walk, but no range check is made here.
   */
  public int getNProps(int idxManager, int idxPackage, String type)
    throws FlNativeException
  {
    return getNProps(getCPointer(), idxManager, idxPackage, type);
  }

  public String getProp(int idxManager, int idxPackage, String type, int idxProp)
    throws FlNativeException
  {
    return getProp(getCPointer(), idxManager, idxPackage, type, idxProp);
  }

  /**
   * Both int arrays go to native code as they are; their lengths and meaning are set there. The
   * result is the string table that native code builds.
   */
  public String[][] getOneTwoPhaseFunctions(int idxManager, int idxPackage, String type, int[] calcIndices, int[] props)
  {
    return getOneTwoPhaseFunctions(getCPointer(), idxManager, idxPackage, type, calcIndices, props);
  }

  /**
   * Unit string for one property. phase and basis are free strings that native code uses to choose
   * which unit to report.
   */
  public String getPropUnit(int idxManager, int idxPackage, String prop, String phase, String basis)
    throws FlNativeException
  {
    return getPropUnit(getCPointer(), idxManager, idxPackage, prop, phase, basis);
  }

  /**
   * getNPhases and getPhaseData form a count-and-index pair for the phases of one package, like
   * getNCompounds and getCompoundData below.
   */
  public int getNPhases(int idxManager, int idxPackage)
    throws FlNativeException
  {
    return getNPhases(getCPointer(), idxManager, idxPackage);
  }

  public String getPhaseData(int idxManager, int idxPackage, int idxPhase, String prop)
    throws FlNativeException
  {
    return getPhaseData(getCPointer(), idxManager, idxPackage, idxPhase, prop);
  }

  /**
   * Compound count for one package. idxCompound in getCompoundData is passed without a check
   * against it.
   */
  public int getNCompounds(int idxManager, int idxPackage)
    throws FlNativeException
  {
    return getNCompounds(getCPointer(), idxManager, idxPackage);
  }

  public String getCompoundData(int idxManager, int idxPackage, int idxCompound, String prop)
    throws FlNativeException
  {
    return getCompoundData(getCPointer(), idxManager, idxPackage, idxCompound, prop);
  }

  /**
   * Inputs and result are all strings, so any conversion to or from numbers happens in native code
   * or in the caller.
   */
  public String evalConstant(int idxManager, int idxPackage, String prop, String in1, String in2)
  {
    return evalConstant(getCPointer(), idxManager, idxPackage, prop, in1, in2);
  }

  /**
   * Passes the composition, flash property and flash spec arrays, plus the scalar strings,
   * straight to native code and returns its two-dimensional string table. None of the arguments is
   * checked here.
   */
  public String[][] getFlashFunNameUnitDescr(int idxManager, int idxPackage, String[] composition, String[] flashProp, String[] flashSpec, String distr, String phasesIn, String key1In, String key2In, String statusIn, String phasesOut)
  {
    return getFlashFunNameUnitDescr(getCPointer(), idxManager, idxPackage, composition, flashProp, flashSpec, distr, phasesIn, key1In, key2In, statusIn, phasesOut);
  }

  /**
   * The only Java-side index check in the class. A negative idxManager, for example -1, throws
   * "Illegal_manager_index." before native code is reached, while 0 and above go to native
   * isCapeOpenManager unchecked. The guarded wrappers below call this first, so a negative index
   * reaches their callers as this message rather than the cape-open one.
   */
  public boolean isCapeOpenManager(int idxManager)
  {
    if (idxManager < 0)
      throw new FlException("Illegal_manager_index.");
    return isCapeOpenManager(getCPointer(), idxManager);
  }

  /**
   * Guard pattern repeated by every wrapper from here to isPhaseEquilibriumSupported. For example,
   * createPackage(2, ...) makes two native calls, isCapeOpenManager(2) and then createPackage. If
   * the first returns true, FlException is thrown and the second never runs.
   */
  public void createPackage(int idxManager, String name, String refs)
  {
    if (isCapeOpenManager(idxManager))
      throw new FlException("Illegal_operation_on_cape_open_manager");
    createPackage(getCPointer(), idxManager, name, refs);
  }

  /**
   * Picks the package by index, while createPackage names the new package with a string.
   */
  public void removePackage(int idxManager, int idxPackage)
  {
    if (isCapeOpenManager(idxManager))
      throw new FlException("Illegal_operation_on_cape_open_manager");
    removePackage(getCPointer(), idxManager, idxPackage);
  }

  /**
   * mode and the id array go to native code unchanged. removeCompounds takes ids the same way but
   * has no mode.
   */
  public void addCompounds(int idxManager, int idxPackage, String mode, String[] idArray)
  {
    if (isCapeOpenManager(idxManager))
      throw new FlException("Illegal_operation_on_cape_open_manager");
    addCompounds(getCPointer(), idxManager, idxPackage, mode, idArray);
  }

  public void removeCompounds(int idxManager, int idxPackage, String[] idArray)
  {
    if (isCapeOpenManager(idxManager))
      throw new FlException("Illegal_operation_on_cape_open_manager");
    removeCompounds(getCPointer(), idxManager, idxPackage, idArray);
  }

  /**
   * Both string arrays are passed as they are. isPhaseEquilibriumSupported takes the same two
   * arrays plus a name.
   */
  public void setPhases(int idxManager, int idxPackage, String[] phases, String[] statusArray)
  {
    if (isCapeOpenManager(idxManager))
      throw new FlException("Illegal_operation_on_cape_open_manager");
    setPhases(getCPointer(), idxManager, idxPackage, phases, statusArray);
  }

  /**
   * The model is set and read back as a string through setModel and getModel. getAllModels returns
   * the model strings known to a manager.
   */
  public void setModel(int idxManager, int idxPackage, String model)
  {
    if (isCapeOpenManager(idxManager))
      throw new FlException("Illegal_operation_on_cape_open_manager");
    setModel(getCPointer(), idxManager, idxPackage, model);
  }

  public String getModel(int idxManager, int idxPackage)
  {
    if (isCapeOpenManager(idxManager))
      throw new FlException("Illegal_operation_on_cape_open_manager");
    return getModel(getCPointer(), idxManager, idxPackage);
  }

  /**
   * getAllowedModelParams, setModelParam, getModelParamValue and getAllowedModelParamValues all
   * name parameters by string and carry values as strings, so number formatting is up to the
   * caller.
   */
  public String[] getAllowedModelParams(int idxManager, int idxPackage)
  {
    if (isCapeOpenManager(idxManager))
      throw new FlException("Illegal_operation_on_cape_open_manager");
    return getAllowedModelParams(getCPointer(), idxManager, idxPackage);
  }

  public void setModelParam(int idxManager, int idxPackage, String paramName, String paramValue)
  {
    if (isCapeOpenManager(idxManager))
      throw new FlException("Illegal_operation_on_cape_open_manager");
    setModelParam(getCPointer(), idxManager, idxPackage, paramName, paramValue);
  }

  public String getModelParamValue(int idxManager, int idxPackage, String paramName)
  {
    if (isCapeOpenManager(idxManager))
      throw new FlException("Illegal_operation_on_cape_open_manager");
    return getModelParamValue(getCPointer(), idxManager, idxPackage, paramName);
  }

  public String[] getAllowedModelParamValues(int idxManager, int idxPackage, String paramName)
  {
    if (isCapeOpenManager(idxManager))
      throw new FlException("Illegal_operation_on_cape_open_manager");
    return getAllowedModelParamValues(getCPointer(), idxManager, idxPackage, paramName);
  }

  /**
   * Binary parameters are keyed by two compound strings and a parameter type string, and their
   * values travel as strings in both setBinaryParameter and getBinaryParameter.
   */
  public String[] getAllBinaryParameterTypes(int idxManager, int idxPackage)
  {
    if (isCapeOpenManager(idxManager))
      throw new FlException("Illegal_operation_on_cape_open_manager");
    return getAllBinaryParameterTypes(getCPointer(), idxManager, idxPackage);
  }

  public void setBinaryParameter(int idxManager, int idxPackage, String compound1, String compound2, String paramType, String value)
  {
    if (isCapeOpenManager(idxManager))
      throw new FlException("Illegal_operation_on_cape_open_manager");
    setBinaryParameter(getCPointer(), idxManager, idxPackage, compound1, compound2, paramType, value);
  }

  public String getBinaryParameter(int idxManager, int idxPackage, String compound1, String compound2, String paramType)
  {
    if (isCapeOpenManager(idxManager))
      throw new FlException("Illegal_operation_on_cape_open_manager");
    return getBinaryParameter(getCPointer(), idxManager, idxPackage, compound1, compound2, paramType);
  }

  /**
   * savePackage writes a package chosen by index to path. createPackageFromFile reads from path
   * into a package given by name. Both pass the path string unchanged.
   */
  public void savePackage(int idxManager, int idxPackage, String path)
  {
    if (isCapeOpenManager(idxManager))
      throw new FlException("Illegal_operation_on_cape_open_manager");
    savePackage(getCPointer(), idxManager, idxPackage, path);
  }

  public void createPackageFromFile(int idxManager, String packageName, String path)
  {
    if (isCapeOpenManager(idxManager))
      throw new FlException("Illegal_operation_on_cape_open_manager");
    createPackageFromFile(getCPointer(), idxManager, packageName, path);
  }

  /**
   * filter is a string passed unchanged to native code, as in getAllCompoundsInformation and
   * getAllCompoundsAliases. The latter two return two-dimensional tables.
   */
  public String[] getAllCompounds(int idxManager, String filter)
  {
    if (isCapeOpenManager(idxManager))
      throw new FlException("Illegal_operation_on_cape_open_manager");
    return getAllCompounds(getCPointer(), idxManager, filter);
  }

  public String[][] getAllCompoundsInformation(int idxManager, String filter, String[] compounds)
  {
    if (isCapeOpenManager(idxManager))
      throw new FlException("Illegal_operation_on_cape_open_manager");
    return getAllCompoundsInformation(getCPointer(), idxManager, filter, compounds);
  }

  public String[][] getAllCompoundsAliases(int idxManager, String filter)
  {
    if (isCapeOpenManager(idxManager))
      throw new FlException("Illegal_operation_on_cape_open_manager");
    return getAllCompoundsAliases(getCPointer(), idxManager, filter);
  }

  public String[] getAllModels(int idxManager)
  {
    if (isCapeOpenManager(idxManager))
      throw new FlException("Illegal_operation_on_cape_open_manager");
    return getAllModels(getCPointer(), idxManager);
  }

  /**
   * The spelling Paramater is part of both method names. JNI binds a native method to its native
   * symbol by class and method name, so renaming the private native also needs a matching change
   * on the native side.
   */
  public String[] getUsedBinaryParamaterTypes(int idxManager, int idxPackage)
  {
    if (isCapeOpenManager(idxManager))
      throw new FlException("Illegal_operation_on_cape_open_manager");
    return getUsedBinaryParamaterTypes(getCPointer(), idxManager, idxPackage);
  }

  public String getBinaryParameterTypeUnitOfMeasure(int idxManager, int idxPackage, String parameterType)
  {
    if (isCapeOpenManager(idxManager))
      throw new FlException("Illegal_operation_on_cape_open_manager");
    return getBinaryParameterTypeUnitOfMeasure(getCPointer(), idxManager, idxPackage, parameterType);
  }

  /**
   * isBinaryParameterTypeSymmetric, isBinaryParameterTypeDiagonal and
   * isBinaryParameterTypeRequired each ask native code one yes-or-no question about the same
   * parameter type string.
   */
  public boolean isBinaryParameterTypeSymmetric(int idxManager, int idxPackage, String parameterType)
  {
    if (isCapeOpenManager(idxManager))
      throw new FlException("Illegal_operation_on_cape_open_manager");
    return isBinaryParameterTypeSymmetric(getCPointer(), idxManager, idxPackage, parameterType);
  }

  public boolean isBinaryParameterTypeDiagonal(int idxManager, int idxPackage, String parameterType)
  {
    if (isCapeOpenManager(idxManager))
      throw new FlException("Illegal_operation_on_cape_open_manager");
    return isBinaryParameterTypeDiagonal(getCPointer(), idxManager, idxPackage, parameterType);
  }

  public boolean isBinaryParameterTypeRequired(int idxManager, int idxPackage, String parameterType)
  {
    if (isCapeOpenManager(idxManager))
      throw new FlException("Illegal_operation_on_cape_open_manager");
    return isBinaryParameterTypeRequired(getCPointer(), idxManager, idxPackage, parameterType);
  }

  /**
   * Takes a compound and two property strings, and returns the single comment string that native
   * code supplies for that combination.
   */
  public String getCompoundPropertyCorrelationComment(int idxManager, int idxPackage, String compound, String property1, String property2)
  {
    if (isCapeOpenManager(idxManager))
      throw new FlException("Illegal_operation_on_cape_open_manager");
    return getCompoundPropertyCorrelationComment(getCPointer(), idxManager, idxPackage, compound, property1, property2);
  }

  public String[][] getAllowedCompoundCorrelationProperties(int idxManager, int idxPackage)
  {
    if (isCapeOpenManager(idxManager))
      throw new FlException("Illegal_operation_on_cape_open_manager");
    return getAllowedCompoundCorrelationProperties(getCPointer(), idxManager, idxPackage);
  }

  public String[] getCompoundAliases(int idxManager, int idxPackage, String compound)
  {
    if (isCapeOpenManager(idxManager))
      throw new FlException("Illegal_operation_on_cape_open_manager");
    return getCompoundAliases(getCPointer(), idxManager, idxPackage, compound);
  }

  public String getCompoundPropertyInfo(int idxManager, int idxPackage, String compound, String property)
  {
    if (isCapeOpenManager(idxManager))
      throw new FlException("Illegal_operation_on_cape_open_manager");
    return getCompoundPropertyInfo(getCPointer(), idxManager, idxPackage, compound, property);
  }

  public String[] getCompoundRealProperties(int idxManager, int idxPackage)
  {
    if (isCapeOpenManager(idxManager))
      throw new FlException("Illegal_operation_on_cape_open_manager");
    return getCompoundRealProperties(getCPointer(), idxManager, idxPackage);
  }

  /**
   * The only wrapper that changes a native result in Java; the others return what native code
   * gives back.
   */
  public String[] getCompoundStringProperties(int idxManager, int idxPackage)
  {
    if (isCapeOpenManager(idxManager))
      throw new FlException("Illegal_operation_on_cape_open_manager");
    String[] list = getCompoundStringProperties(getCPointer(), idxManager, idxPackage);
    // Leave out the "Alias" entry if present
    int idx = FlStringUtil.indexOf(list, "Alias");
    // A negative idx counts as absent, and then the native list is returned as it came. Otherwise
    // the list and idx are passed to w.a, and its result, cast to String[], is returned.
    if (idx > -1)
      return (String[])w.a(list, idx);
    return list;
  }

  /**
   * The limits come back as a double array straight from native code. Its length and order are set
   * there.
   */
  public double[] getTDepPropertyLimits(int idxManager, int idxPackage, String compoundID, String property)
  {
    if (isCapeOpenManager(idxManager))
      throw new FlException("Illegal_operation_on_cape_open_manager");
    return getTDepPropertyLimits(getCPointer(), idxManager, idxPackage, compoundID, property);
  }

  public String[] getAvailableSinglePhaseProperties(int idxManager, int idxPackage, int idxPhase)
  {
    if (isCapeOpenManager(idxManager))
      throw new FlException("Illegal_operation_on_cape_open_manager");
    return getAvailableSinglePhaseProperties(getCPointer(), idxManager, idxPackage, idxPhase);
  }

  /**
   * getLog, clearLog and addToLog work on a log kept per manager and package index. Entries go in
   * and come out as strings.
   */
  public String[] getLog(int idxManager, int idxPackage)
  {
    if (isCapeOpenManager(idxManager))
      throw new FlException("Illegal_operation_on_cape_open_manager");
    return getLog(getCPointer(), idxManager, idxPackage);
  }

  public void clearLog(int idxManager, int idxPackage)
  {
    if (isCapeOpenManager(idxManager))
      throw new FlException("Illegal_operation_on_cape_open_manager");
    clearLog(getCPointer(), idxManager, idxPackage);
  }

  public void addToLog(int idxManager, int idxPackage, String logEntry)
  {
    if (isCapeOpenManager(idxManager))
      throw new FlException("Illegal_operation_on_cape_open_manager");
    addToLog(getCPointer(), idxManager, idxPackage, logEntry);
  }

  /**
   * Renames a package picked by index. Other calls that pick packages by name then need the new
   * string.
   */
  public void setPackageName(int idxManager, int idxPackage, String name)
  {
    if (isCapeOpenManager(idxManager))
      throw new FlException("Illegal_operation_on_cape_open_manager");
    setPackageName(getCPointer(), idxManager, idxPackage, name);
  }

  /**
   * Returns the two-dimensional string table built by native code for one package, with no
   * processing here.
   */
  public String[][] checkCalculator(int idxManager, int idxPackage)
  {
    if (isCapeOpenManager(idxManager))
      throw new FlException("Illegal_operation_on_cape_open_manager");
    return checkCalculator(getCPointer(), idxManager, idxPackage);
  }

  public boolean isPhaseEquilibriumSupported(int idxManager, int idxPackage, String[] phases, String[] statusArray, String name)
  {
    if (isCapeOpenManager(idxManager))
      throw new FlException("Illegal_operation_on_cape_open_manager");
    return isPhaseEquilibriumSupported(getCPointer(), idxManager, idxPackage, phases, statusArray, name);
  }

  /**
   * Static, so it takes no handle and needs no instance. It can be called when no CapeOpenThermo
   * exists.
   */
  public static native void cleanUpOnExit();

  /**
   * Every private native below takes the handle from getCPointer() as its first argument. JNI
   * binds each one by its name and parameter types, so changing a signature here needs a matching
   * change in native code.
   */
  private native void create(CPointer cPtr, boolean guiOn) throws FlNativeException;

  private native void initCapeOpenManagers(CPointer cPtr) throws FlNativeException;

  private native void cleanupWS(CPointer cPtr) throws FlNativeException;

  private native void clear(CPointer cPtr) throws FlNativeException;

  private native int getNManagers(CPointer cPtr) throws FlNativeException;

  private native String getManagerData(CPointer cPtr, int idxManager, String prop) throws FlNativeException;

  private native int getManagerIndex(CPointer cPtr, String name, String managerType) throws FlNativeException;

  private native int getNPackages(CPointer cPtr, int idxManager) throws FlNativeException;

  private native String getPackageData(CPointer cPtr, int idxManager, int idxPackage, String prop) throws FlNativeException;

  private native boolean createPackageFromPersistenceData(CPointer cPtr, int idxManager, String package_name, String data) throws FlNativeException;

  private native void clearPackageFromPersistenceData(CPointer cPtr, int idxManager, String package_name) throws FlNativeException;

  private native int getNProps(CPointer cPtr, int idxManager, int idxPackage, String type) throws FlNativeException;

  private native String getProp(CPointer cPtr, int idxManager, int idxPackage, String type, int idxProp) throws FlNativeException;

  private native String[][] getOneTwoPhaseFunctions(CPointer cPtr, int idxManager, int idxPackage, String type, int[] calcIndices, int[] props);

  private native String getPropUnit(CPointer cPtr, int idxManager, int idxPackage, String prop, String phase, String basis) throws FlNativeException;

  private native int getNPhases(CPointer cPtr, int idxManager, int idxPackage) throws FlNativeException;

  private native String getPhaseData(CPointer cPtr, int idxManager, int idxPackage, int idxPhase, String prop) throws FlNativeException;

  private native int getNCompounds(CPointer cPtr, int idxManager, int idxPackage) throws FlNativeException;

  private native String getCompoundData(CPointer cPtr, int idxManager, int idxPackage, int idxCompound, String prop) throws FlNativeException;

  private native String evalConstant(CPointer cPtr, int idxManager, int idxPackage, String prop, String in1, String in2) throws FlNativeException;

  private native String[][] getFlashFunNameUnitDescr(CPointer cPtr, int idxManager, int idxPackage, String[] composition, String[] flashProp, String[] flashSpec, String distr, String phasesIn, String key1In, String key2In, String statusIn, String phasesOut) throws FlNativeException;

  private native boolean isCapeOpenManager(CPointer cPtr, int idxManager) throws FlNativeException;

  private native void createPackage(CPointer cPtr, int idxManager, String name, String refs) throws FlNativeException;

  private native void removePackage(CPointer cPtr, int idxManager, int idxPackage) throws FlNativeException;

  private native String[] getAllCompounds(CPointer cPtr, int idxManager, String filter) throws FlNativeException;

  private native String[][] getAllCompoundsInformation(CPointer cPtr, int idxManager, String filter, String[] compounds) throws FlNativeException;

  private native String[][] getAllCompoundsAliases(CPointer cPtr, int idxManager, String filter) throws FlNativeException;

  private native String[] getAllModels(CPointer cPtr, int idxManager) throws FlNativeException;

  private native void addCompounds(CPointer cPtr, int idxManager, int idxPackage, String mode, String[] idArray) throws FlNativeException;

  private native void removeCompounds(CPointer cPtr, int idxManager, int idxPackage, String[] idArray) throws FlNativeException;

  private native void setPhases(CPointer cPtr, int idxManager, int idxPackage, String[] phases, String[] statusArray) throws FlNativeException;

  private native void setModel(CPointer cPtr, int idxManager, int idxPackage, String model) throws FlNativeException;

  private native String getModel(CPointer cPtr, int idxManager, int idxPackage) throws FlNativeException;

  private native String[] getAllowedModelParams(CPointer cPtr, int idxManager, int idxPackage) throws FlNativeException;

  private native void setModelParam(CPointer cPtr, int idxManager, int idxPackage, String paramName, String paramValue) throws FlNativeException;

  private native String getModelParamValue(CPointer cPtr, int idxManager, int idxPackage, String paramName) throws FlNativeException;

  private native String[] getAllowedModelParamValues(CPointer cPtr, int idxManager, int idxPackage, String paramName) throws FlNativeException;

  private native String[] getAllBinaryParameterTypes(CPointer cPtr, int idxManager, int idxPackage) throws FlNativeException;

  private native void setBinaryParameter(CPointer cPtr, int idxManager, int idxPackage, String compound1, String compound2, String paramType, String value) throws FlNativeException;

  private native String getBinaryParameter(CPointer cPtr, int idxManager, int idxPackage, String compound1, String compound2, String paramType) throws FlNativeException;

  private native void savePackage(CPointer cPtr, int idxManager, int idxPackage, String path) throws FlNativeException;

  private native void createPackageFromFile(CPointer cPtr, int idxManager, String packageName, String path) throws FlNativeException;

  private native String[] getUsedBinaryParamaterTypes(CPointer cPtr, int idxManager, int idxPackage) throws FlNativeException;

  private native String getBinaryParameterTypeUnitOfMeasure(CPointer cPtr, int idxManager, int idxPackage, String parameterType) throws FlNativeException;

  private native boolean isBinaryParameterTypeSymmetric(CPointer cPtr, int idxManager, int idxPackage, String parameterType) throws FlNativeException;

  private native boolean isBinaryParameterTypeDiagonal(CPointer cPtr, int idxManager, int idxPackage, String parameterType) throws FlNativeException;

  private native boolean isBinaryParameterTypeRequired(CPointer cPtr, int idxManager, int idxPackage, String parameterType) throws FlNativeException;

  private native String getCompoundPropertyCorrelationComment(CPointer cPtr, int idxManager, int idxPackage, String compound, String property1, String property2) throws FlNativeException;

  private native String[] getCompoundAliases(CPointer cPtr, int idxManager, int idxPackage, String compound) throws FlNativeException;

  private native String getCompoundPropertyInfo(CPointer cPtr, int idxManager, int idxPackage, String compound, String property) throws FlNativeException;

  private native String[][] getAllowedCompoundCorrelationProperties(CPointer cPtr, int idxManager, int idxPackage) throws FlNativeException;

  private native String[] getCompoundRealProperties(CPointer cPtr, int idxManager, int idxPackage) throws FlNativeException;

  private native String[] getCompoundStringProperties(CPointer cPtr, int idxManager, int idxPackage) throws FlNativeException;

  private native String[] getAvailableSinglePhaseProperties(CPointer cPtr, int idxManager, int idxPackage, int idxPhase) throws FlNativeException;

  private native String[] getLog(CPointer cPtr, int idxManager, int idxPackage) throws FlNativeException;

  private native double[] getTDepPropertyLimits(CPointer cPtr, int idxManager, int idxPackage, String compoundID, String property) throws FlNativeException;

  private native void clearLog(CPointer cPtr, int idxManager, int idxPackage) throws FlNativeException;

  private native void addToLog(CPointer cPtr, int idxManager, int idxPackage, String logEntry) throws FlNativeException;

  private native void setPackageName(CPointer cPtr, int idxManager, int idxPackage, String name) throws FlNativeException;

  private native String[][] checkCalculator(CPointer cPtr, int idxManager, int idxPackage) throws FlNativeException;

  private native boolean isPhaseEquilibriumSupported(CPointer cPtr, int idxManager, int idxPackage, String[] phases, String[] statusArray, String name) throws FlNativeException;

  /**
   * Static and independent of the native handle. It returns SystemUtil.getLibDir() unchanged, so
   * it can be used before any instance is built.
   */
  public static String getLibDir()
  {
    return SystemUtil.getLibDir();
  }
}
