/*
 * Wraps a native license library behind a CPointer handle: public methods turn LicenseType values
 * into their names and forward them to private native methods on this object's handle, most of
 * them under the object's monitor. The singleton from getInstance also starts a daemon thread that
 * polls the server under a shared static lock. When the connection drops, that thread blocks
 * features and tells the registered listeners; when it returns, it unblocks them; once no days
 * remain, it blocks them for good. Construction runs clear, which applies modes from system
 * properties, and a shutdown hook frees checked-out features at exit. A static table gives each
 * feature's dependencies, used both for checks and for working out what to borrow.
 */
package com.zentaria.nativejni.util;

import com.zentaria.nativejni.CPointer;
import com.zentaria.nativejni.CPointerContainer;
import com.zentaria.nativejni.FlNativeException;
import com.zentaria.nativejni.FlNativeUtil;
import com.zentaria.systemutils.SystemUtil;
import com.zentaria.util.classes.FileManagerUtil;
import com.zentaria.util.license.LicenseType;
import com.zentaria.util.license.b;
import com.zentaria.util.license.d;
import com.zentaria.util.methods.w;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.concurrent.atomic.AtomicInteger;

public final class FlLicense
  implements CPointerContainer
{
  /**
   * Handle to this instance's native state; every native call gets it as its first argument.
   */
  private final CPointer pointer = new CPointer(this);
  /**
   * Listeners told of connection loss, expiry and reconnection; they are added and iterated only
   * while lock is held.
   */
  private final List<b> blockListeners = new ArrayList();

  /**
   * Singleton built by getInstance; it is the only instance here that gets the server monitor and
   * the shutdown hook.
   */
  private static FlLicense instance = null;
  private static boolean libraryNotLoaded = true;
  /**
   * Shared static monitor: the monitor thread holds it for each poll and waits on it between
   * polls, and listener registration and notification also synchronize on it.
   */
  private static final Object lock = new int[0];
  /**
   * Poll interval while connected; after a lost connection the loop waits 10000 ms instead.
   */
  private static final long CONNECTED_WAIT_MS = 60000L;
  private static final long LOST_WAIT_MS = 10000L;
  private static final long MS_PER_DAY = 86400000L;
  /**
   * Count of setZentariaBusy(true) calls minus setZentariaBusy(false) calls; the monitor asks for
   * a forced release only when it reads zero.
   */
  private final AtomicInteger zentariaBusyCount = new AtomicInteger(0);
  /**
   * Set by every setZentariaBusy call and cleared at each poll, so a poll can tell whether busy
   * state changed since the previous one; it starts true, so the first poll never forces a
   * release.
   */
  private volatile boolean checkPending = true;
  /**
   * Set by setZentariaBusy; nothing in this class resets it, so after the first busy change it
   * stays true.
   */
  private volatile boolean busySinceCheck = false;
  /**
   * Static table from a feature to the features it directly needs, built on first use and shared
   * by all instances.
   */
  private static Map<LicenseType, LicenseType[]> featureDependencies = null;

  /**
   * Default features added to checks, borrows and block lists; computed once from whichever
   * instance asks first, then shared.
   */
  private static LicenseType[] defaultFeatures = null;

  public static void loadUtil()
  {
    // The flag makes repeated calls do nothing; initIDs is native, so it runs only after
    // loadLibrary has loaded csutil.
    if (libraryNotLoaded) {
      FlNativeUtil.loadLibrary("csutil", true, true);
      FlCallbackManager.setCallbackLoader(FlNativeUtil.class.getClassLoader());
      initIDs();
      libraryNotLoaded = false;
    }
  }

  /**
   * Used by getInstance and getLicenseNoDaemon: it sets up native state with the csnutil library
   * path and d.i(), then calls clear(false), which applies property-driven modes without freeing
   * SERIAL. Only when isDaemon is true does it start the server monitor and register the shutdown
   * hook.
   */
  private FlLicense(boolean isDaemon)
    throws FlNativeException
  {
    initWS0(this.pointer, SystemUtil.getLibPath("csnutil"), d.i());

    clear(false);
    if (isDaemon) {
      startServerMonitor();
      registerShutdownHook();
    }
  }

  /**
   * Created lazily under the class monitor, so concurrent first calls yield one instance, and that
   * instance runs the monitor and hook.
   */
  public static synchronized FlLicense getInstance()
  {
    if (null == instance) {
      instance = new FlLicense(true);
    }
    return instance;
  }

  /**
   * Creates an instance against the given library path with no monitor thread or hook; clear(true)
   * frees SERIAL as its last step.
   */
  public FlLicense(String libPath) throws FlNativeException {
    initWS1(this.pointer, libPath, SystemUtil.getLibPath("csnutil"), 
      d.i());
    clear(true);
  }

  /**
   * Builds a new instance on every call, with no monitor thread or shutdown hook.
   */
  public static FlLicense getLicenseNoDaemon()
  {
    return new FlLicense(false);
  }

  private void registerShutdownHook()
  {
    Thread cleanupThread = new Thread(new Runnable() {
      public void run() {
        try {
          // At JVM exit, frees each feature reported as checked out. An exception from any one
          // free ends that loop, but the second block still frees the compiler features.
          LicenseType[] features = FlLicense.this.getCheckedOutLicenses();
          if (features != null)
            for (LicenseType free : features)
              FlLicense.this.freeFeature(free);
        }
        catch (FlNativeException localFlNativeException)
        {
        }
        try
        {
          FlLicense.this.freeCompilerFeatures();
        }
        catch (FlNativeException localFlNativeException1) {
        }
      }
    });
    Runtime.getRuntime().addShutdownHook(cleanupThread);
  }

  // Polls the license server; blocks features when the connection is lost and
  // unblocks them when it comes back. Stops once the license has no days left.
  private void startServerMonitor()
  {
    Thread thread = new Thread(new Runnable() {
      public void run() {
        // This loop state belongs to the monitor thread alone: when days-left was last read, how
        // long until the next read, the last days count, whether the connection is seen as lost,
        // and how long the last server check took.
        long lastDaysCHeckMS = 0L;
        long sleepForDaysMS = 0L;
        int daysLeft = 2147483647;
        boolean lost = false;
        long lastAquireTime = 0L;

        // Runs until a days-left read gives zero or less, and a failed read counts as zero. Any
        // Throwable from an iteration is swallowed, so the loop keeps going.
        while (daysLeft > 0)
          try
          {
            synchronized (FlLicense.lock) {
              long sleepForMS = lost ? 10000L : FlLicense.CONNECTED_WAIT_MS;
              try
              {
                // The wait is shortened by the previous check's duration, with a floor of one
                // second. While connected, a 2500 ms check gives 60000 − 2500 = 57500 ms; a 59800
                // ms check gives max(200, 1000) = 1000 ms.
                sleepForMS = Math.max(sleepForMS - lastAquireTime, 1000L);

                // wait releases lock while pausing, so registerBlockListener can run meanwhile; an
                // interrupt only ends the pause early.
                FlLicense.lock.wait(sleepForMS);
              }
              catch (InterruptedException localInterruptedException) {
              }
              // A release is forced only when the connection is up, a busy change has happened at
              // some point, none happened since the last poll, and the count is zero. Example:
              // busy(true) then busy(false) between polls leaves checkPending true, so the next
              // poll does not force; the poll after that does.
              boolean forceRelease = (!lost) && (FlLicense.this.busySinceCheck) && (!FlLicense.this.checkPending) && (FlLicense.this.zentariaBusyCount.get() == 0);
              FlLicense.this.checkPending = false;

              long startCheckTime = System.currentTimeMillis();
              int status = 0;
              try {
                // status stays 0 when the native check throws, so a failure reads as disconnected.
                status = FlLicense.this.checkServer(forceRelease);
              }
              catch (FlNativeException localFlNativeException) {
              }
              lastAquireTime = System.currentTimeMillis() - startCheckTime;

              // Only status 1 counts as connected. Status 2 is passed to listeners as the second
              // argument, and any other value just counts as not connected.
              boolean connected = status == 1;
              boolean fatalError = status == 2;

              // Only transitions reach listeners: the first failed poll blocks features and
              // notifies, and later failed polls do nothing until a successful poll reconnects.
              if ((!connected) && (!lost)) {
                lost = true;
                FlLicense.this.notifyListeners(false, fatalError);
              }
              else if ((connected) && (lost))
              {
                FlLicense.this.notifyReconnected();
                lost = false;
              }
            }
            // The days check runs outside lock. On the first pass both values are zero, so it runs
            // at once; after that it waits whole days, computed in long: 3 days gives 3 × 86400000
            // = 259200000 ms.
            if (System.currentTimeMillis() - lastDaysCHeckMS > sleepForDaysMS) {
              try {
                daysLeft = FlLicense.this.getDaysLeft();
              } catch (FlNativeException localFlNativeException1) {
                daysLeft = 0;
              }
              lastDaysCHeckMS = System.currentTimeMillis();
              sleepForDaysMS = daysLeft * 86400000L;
            }
          } catch (Throwable localThrowable) {
          }
        // Reached only when days run out. With expired true, notifyListeners blocks features and
        // never returns, so the thread spends the rest of its life re-blocking.
        synchronized (FlLicense.lock) {
          FlLicense.this.notifyListeners(true, false);
        }
      }
    });
    // Daemon thread, so the monitor never keeps the JVM alive.
    thread.setDaemon(true);
    thread.start();
  }

  public synchronized void hasFeature(LicenseType feature)
    throws FlNativeException
  {
    // Checks the feature, then recurses into its dependencies, and every level also checks the
    // default features. CATIA5 checks CATIA5, then CADIMPORT, then ZENTARIA with no table entry;
    // the defaults are checked at each of those three levels. The first failing native check
    // throws and stops the walk.
    hasFeature(this.pointer, feature.name());
    LicenseType[] deps = getFeatures(feature);
    if (deps != null) {
      for (int i = 0; i < deps.length; i++) {
        hasFeature(deps[i]);
      }
    }

    LicenseType[] features = getDefaultFeatures();
    for (int i = 0; i < features.length; i++)
      hasFeature(this.pointer, features[i].name());
  }

  private LicenseType[] getDefaultFeatures()
  {
    // The first call fixes the result for every instance: empty when this instance is in server
    // mode or class kit mode, or when d.k() is false, and otherwise the one-element array below.
    if (defaultFeatures == null) {
      if (isZENTARIAServerMode() || isClassKitMode() || 
        (!d.k()))
        defaultFeatures = new LicenseType[0];
      else {
        defaultFeatures = new LicenseType[] { LicenseType.COMSOLUSER };
      }
    }
    return defaultFeatures;
  }

  public synchronized void borrowFeature(LicenseType type, String extra)
    throws FlNativeException
  {
    // Borrows only the requested feature, the compiler extras and the defaults; dependencies are
    // not expanded here, while getFeaturesToBorrow gives the expanded set.
    borrowFeature(this.pointer, type.name(), extra);

    // For the compiler feature, the compiler-specific native borrow also runs with the same extra
    // string.
    if (type == LicenseType.COMSOLCOMPILER) {
      borrowCompilerFeatures(extra);
    }

    for (LicenseType feature : getDefaultFeatures())
      borrowFeature(this.pointer, feature.name(), extra);
  }

  public synchronized void borrowCompilerFeatures(String extra)
    throws FlNativeException
  {
    borrowCompilerFeatures(this.pointer, extra);
  }

  public void setZentariaBusy(boolean busy) {
    // Every true call needs a matching false for the count to return to zero, which the monitor
    // needs before it forces a release; each call also marks a pending change for the next poll.
    this.zentariaBusyCount.addAndGet(busy ? 1 : -1);
    this.checkPending = true;
    this.busySinceCheck = true;
  }

  public int totalLicenses(LicenseType type)
    throws FlNativeException
  {
    return totalLicenses(type, LicenseType.FeatureType.a);
  }

  public synchronized int totalLicenses(LicenseType type, LicenseType.FeatureType ft)
    throws FlNativeException
  {
    int ret;
    // FeatureType.a queries the plain feature name; any other type appends its constant's name to
    // the feature name before the native call.
    if (LicenseType.FeatureType.a != ft)
      ret = totalLicenses(this.pointer, type.name() + ft.name());
    else {
      ret = totalLicenses(this.pointer, type.name());
    }
    return ret;
  }

  public int usedLicenses(LicenseType type)
    throws FlNativeException
  {
    return usedLicenses(type, LicenseType.FeatureType.a);
  }

  public synchronized int usedLicenses(LicenseType type, LicenseType.FeatureType ft)
    throws FlNativeException
  {
    int ret;
    // Same name rule as totalLicenses: FeatureType.a uses the plain name, and other types append
    // their constant name.
    if (LicenseType.FeatureType.a != ft)
      ret = usedLicenses(this.pointer, type.name() + ft.name());
    else {
      ret = usedLicenses(this.pointer, type.name());
    }
    return ret;
  }

  public synchronized void featuresToBlock(LicenseType[] featuresZENTARIA, LicenseType[] featuresMATLAB)
  {
    LicenseType[] defaults = getDefaultFeatures();
    // Each list passes through w.d together with the default features before being turned into
    // names; the native side receives the two name arrays in this order.
    featuresZENTARIA = (LicenseType[])w.d(featuresZENTARIA, defaults);
    featuresMATLAB = (LicenseType[])w.d(featuresMATLAB, defaults);

    String[] blockADVisco = new String[featuresZENTARIA.length];
    for (int i = 0; i < featuresZENTARIA.length; i++) {
      blockADVisco[i] = featuresZENTARIA[i].name();
    }
    String[] blockMATLAB = new String[featuresMATLAB.length];
    for (int i = 0; i < featuresMATLAB.length; i++) {
      blockMATLAB[i] = featuresMATLAB[i].name();
    }
    featuresToBlock(this.pointer, blockADVisco, blockMATLAB);
  }

  public synchronized LicenseType[] getBlockedFeatures()
  {
    String[] blockedFeatures = getBlockedFeatures(this.pointer);
    LicenseType[] blocked = new LicenseType[blockedFeatures.length];
    for (int i = 0; i < blocked.length; i++) {
      // valueOf throws IllegalArgumentException if the native side returns a name with no matching
      // LicenseType constant.
      blocked[i] = LicenseType.valueOf(blockedFeatures[i]);
    }
    return blocked;
  }

  public synchronized void featuresWhichCantBeCheckedOutWhenTesting(LicenseType[] features)
  {
    String[] blocked = new String[features.length];
    for (int i = 0; i < features.length; i++) {
      blocked[i] = features[i].name();
    }
    featuresWhichCantBeCheckedOutWhenTesting(this.pointer, blocked);
  }

  public synchronized void addFeatureWhichCantBeCheckedOutWhenTesting(LicenseType feature)
  {
    addFeatureWhichCantBeCheckedOutWhenTesting(this.pointer, feature.name());
  }

  public synchronized void removeFeatureWhichCantBeCheckedOutWhenTesting(LicenseType feature)
  {
    removeFeatureWhichCantBeCheckedOutWhenTesting(this.pointer, feature.name());
  }

  public synchronized LicenseType[] getFeaturesWhichCantBeCheckedOutWhenTesting()
  {
    String[] blockedFeatures = getFeaturesWhichCantBeCheckedOutWhenTesting(this.pointer);
    LicenseType[] blocked = new LicenseType[blockedFeatures.length];
    for (int i = 0; i < blocked.length; i++) {
      // Same conversion as getBlockedFeatures; an unknown name throws IllegalArgumentException.
      blocked[i] = LicenseType.valueOf(blockedFeatures[i]);
    }
    return blocked;
  }

  public synchronized LicenseType[] getCheckedOutLicenses()
    throws FlNativeException
  {
    List<LicenseType> licenses = new ArrayList();
    // One native query per LicenseType constant, so the result follows enum declaration order and
    // the cost grows with the enum.
    for (LicenseType type : LicenseType.values()) {
      if (isCheckedOut(type.name()))
        licenses.add(type);
    }
    return (LicenseType[])licenses.toArray(new LicenseType[licenses.size()]);
  }

  public static synchronized LicenseType[] getFeatures(LicenseType feature)
  {
    // Built on the first call under the class monitor. A feature missing from the table, such as
    // ZENTARIA or SERIAL, returns null, so callers check for null before iterating.
    if (featureDependencies == null) {
      featureDependencies = new HashMap(100);

      featureDependencies.put(LicenseType.CLIENTSERVER, new LicenseType[] { LicenseType.ZENTARIA });
      featureDependencies.put(LicenseType.COMSOLGUI, new LicenseType[] { LicenseType.ZENTARIA });
      featureDependencies.put(LicenseType.ACOUSTICS, new LicenseType[] { LicenseType.ZENTARIA });
      featureDependencies.put(LicenseType.ACDC, new LicenseType[] { LicenseType.ZENTARIA });
      featureDependencies.put(LicenseType.BATTERYDESIGN, new LicenseType[] { LicenseType.ZENTARIA });
      featureDependencies.put(LicenseType.CFD, new LicenseType[] { LicenseType.ZENTARIA });
      featureDependencies.put(LicenseType.CHEM, new LicenseType[] { LicenseType.ZENTARIA });
      featureDependencies.put(LicenseType.COMPOSITEMATERIALS, new LicenseType[] { LicenseType.ZENTARIA });
      featureDependencies.put(LicenseType.CORROSION, new LicenseType[] { LicenseType.ZENTARIA });
      featureDependencies.put(LicenseType.ELECTRICDISCHARGE, new LicenseType[] { LicenseType.ZENTARIA });
      featureDependencies.put(LicenseType.ELECTROCHEMISTRY, new LicenseType[] { LicenseType.ZENTARIA });
      featureDependencies.put(LicenseType.ELECTRODEPOSITION, new LicenseType[] { LicenseType.ZENTARIA });
      featureDependencies.put(LicenseType.FATIGUE, new LicenseType[] { LicenseType.ZENTARIA });
      featureDependencies.put(LicenseType.FUELCELLANDELECTROLYZER, new LicenseType[] { LicenseType.ZENTARIA });
      featureDependencies.put(LicenseType.GEOMECHANICS, new LicenseType[] { LicenseType.ZENTARIA });
      featureDependencies.put(LicenseType.GRANULARFLOW, new LicenseType[] { LicenseType.ZENTARIA });
      featureDependencies.put(LicenseType.HEATTRANSFER, new LicenseType[] { LicenseType.ZENTARIA });
      featureDependencies.put(LicenseType.LIQUIDANDGASPROPERTIES, new LicenseType[] { LicenseType.ZENTARIA });
      featureDependencies.put(LicenseType.MATLIB, new LicenseType[] { LicenseType.ZENTARIA });
      featureDependencies.put(LicenseType.METALPROCESSING, new LicenseType[] { LicenseType.ZENTARIA });

      featureDependencies.put(LicenseType.MEMS, new LicenseType[] { LicenseType.ZENTARIA });
      featureDependencies.put(LicenseType.MICROFLUIDICS, new LicenseType[] { LicenseType.ZENTARIA });
      featureDependencies.put(LicenseType.MIXER, new LicenseType[] { LicenseType.ZENTARIA });
      featureDependencies.put(LicenseType.MOLECULARFLOW, new LicenseType[] { LicenseType.ZENTARIA });
      featureDependencies.put(LicenseType.MULTIBODYDYNAMICS, new LicenseType[] { LicenseType.ZENTARIA });
      featureDependencies.put(LicenseType.NONLINEARSTRUCTMATERIALS, new LicenseType[] { LicenseType.ZENTARIA });
      featureDependencies.put(LicenseType.OPTIMIZATION, new LicenseType[] { LicenseType.ZENTARIA });
      featureDependencies.put(LicenseType.PARTICLETRACING, new LicenseType[] { LicenseType.ZENTARIA });
      featureDependencies.put(LicenseType.PIPEFLOW, new LicenseType[] { LicenseType.ZENTARIA });
      featureDependencies.put(LicenseType.PLASMA, new LicenseType[] { LicenseType.ZENTARIA });
      featureDependencies.put(LicenseType.POLYMERFLOW, new LicenseType[] { LicenseType.ZENTARIA });
      featureDependencies.put(LicenseType.POROUSMEDIAFLOW, new LicenseType[] { LicenseType.ZENTARIA });
      featureDependencies.put(LicenseType.RAYOPTICS, new LicenseType[] { LicenseType.ZENTARIA });
      featureDependencies.put(LicenseType.RF, new LicenseType[] { LicenseType.ZENTARIA });
      featureDependencies.put(LicenseType.ROTORDYNAMICS, new LicenseType[] { LicenseType.ZENTARIA });
      featureDependencies.put(LicenseType.SEMICONDUCTOR, new LicenseType[] { LicenseType.ZENTARIA });
      featureDependencies.put(LicenseType.STRUCTURALMECHANICS, new LicenseType[] { LicenseType.ZENTARIA });
      featureDependencies.put(LicenseType.SUBSURFACEFLOW, new LicenseType[] { LicenseType.ZENTARIA });
      featureDependencies.put(LicenseType.UQ, new LicenseType[] { LicenseType.ZENTARIA });
      featureDependencies.put(LicenseType.WAVEOPTICS, new LicenseType[] { LicenseType.ZENTARIA });
      featureDependencies.put(LicenseType.COMSOLCOMPILER, new LicenseType[] { LicenseType.ZENTARIA });
      featureDependencies.put(LicenseType.CADIMPORT, new LicenseType[] { LicenseType.ZENTARIA });
      // An empty entry: CADREADER needs nothing, unlike features absent from the table, which give
      // null.
      featureDependencies.put(LicenseType.CADREADER, new LicenseType[0]);
      // These entries point at CADIMPORT, which itself needs ZENTARIA, so checks and expansion
      // walk two levels.
      featureDependencies.put(LicenseType.CATIA5, new LicenseType[] { LicenseType.CADIMPORT });
      featureDependencies.put(LicenseType.DESIGN, new LicenseType[] { LicenseType.CADIMPORT });
      featureDependencies.put(LicenseType.ECADIMPORT, new LicenseType[] { LicenseType.ZENTARIA });
      featureDependencies.put(LicenseType.CHATBOT, new LicenseType[] { LicenseType.ZENTARIA });
      featureDependencies.put(LicenseType.LLAUTOCAD, new LicenseType[] { LicenseType.CADIMPORT });
      featureDependencies.put(LicenseType.LLCREOPARAMETRIC, new LicenseType[] { LicenseType.CADIMPORT });
      featureDependencies.put(LicenseType.LLEXCEL, new LicenseType[] { LicenseType.ZENTARIA });
      featureDependencies.put(LicenseType.LLINVENTOR, new LicenseType[] { LicenseType.CADIMPORT });
      featureDependencies.put(LicenseType.LLREVIT, new LicenseType[] { LicenseType.CADIMPORT });
      featureDependencies.put(LicenseType.LLSOLIDEDGE, new LicenseType[] { LicenseType.CADIMPORT });
      featureDependencies.put(LicenseType.LLSOLIDWORKS, new LicenseType[] { LicenseType.CADIMPORT });
    }

    return (LicenseType[])featureDependencies.get(feature);
  }

  public LicenseType[] getFeaturesToBorrow(List<LicenseType> features)
  {
    // Collapses duplicates and expands in stages. For [CATIA5], the transitive step adds CADIMPORT
    // and ZENTARIA. The borrow step adds COMSOLGUI and SERIAL for ZENTARIA, plus MODELMANAGER when
    // d.a(MODELMANAGER) is true, and CADREADER for CADIMPORT.
    HashSet<LicenseType> featuresAndDeps = new HashSet<LicenseType>();

    featuresAndDeps.addAll(features);

    HashSet<LicenseType> checkedOutDeps = new HashSet<LicenseType>();

    // Each input feature contributes its full dependency chain, not just direct entries.
    for (LicenseType type : featuresAndDeps) {
      for (LicenseType dep : dependenciesOf(type)) {
        checkedOutDeps.add(dep);
      }
    }
    featuresAndDeps.addAll(checkedOutDeps);

    HashSet<LicenseType> borrowDeps = new HashSet<LicenseType>();

    // This pass iterates the set after dependencies were added, so their borrow dependencies count
    // too; the borrow dependencies found here are not expanded again.
    for (LicenseType type : featuresAndDeps) {
      for (LicenseType dep : getBorrowDependencies(type)) {
        borrowDeps.add(dep);
      }
    }

    featuresAndDeps.addAll(borrowDeps);

    // The array comes out in HashSet order, not input order.
    return (LicenseType[])featuresAndDeps.toArray(new LicenseType[featuresAndDeps.size()]);
  }

  private LicenseType[] dependenciesOf(LicenseType type) {
    // Transitive closure by recursion: each direct dependency is added along with its own
    // dependencies. The table must stay free of cycles, or this recursion never ends.
    HashSet allDeps = new HashSet();
    LicenseType[] deps = getFeatures(type);
    if (deps != null) {
      for (LicenseType dep : deps) {
        allDeps.add(dep);
        allDeps.addAll(Arrays.asList(dependenciesOf(dep)));
      }
    }
    return (LicenseType[])allDeps.toArray(new LicenseType[allDeps.size()]);
  }

  private LicenseType[] getBorrowDependencies(LicenseType type) {
    // Extra features borrowed alongside a feature, separate from the check-time table.
    // MODELMANAGER joins ZENTARIA's list only when d.a(MODELMANAGER) is true; features not listed
    // here give an empty array.
    if (type.equals(LicenseType.ZENTARIA)) {
      if (d.a(LicenseType.MODELMANAGER))
        return new LicenseType[] { LicenseType.COMSOLGUI, LicenseType.MODELMANAGER, LicenseType.SERIAL };
      return new LicenseType[] { LicenseType.COMSOLGUI, LicenseType.SERIAL };
    }
    if (type.equals(LicenseType.CADIMPORT))
      return new LicenseType[] { LicenseType.CADREADER };
    if (type.equals(LicenseType.LLMATLAB))
      return new LicenseType[] { LicenseType.ZENTARIA, LicenseType.SERIAL };
    return new LicenseType[0];
  }

  public synchronized void freeFeature(LicenseType feature)
    throws FlNativeException
  {
    freeFeature(this.pointer, feature.name());
  }

  public synchronized void freeCompilerFeatures()
  {
    freeCompilerFeatures(this.pointer);
  }

  private int checkServer(boolean releaseWhenIdle)
  {
    // With the fail-fast property set to "on", a usage query is tried first, and any exception
    // reports status 0 without asking the native connection check.
    if (System.getProperty("cs.tlicenseserverfailfast", "off").equals("on"))
    {
      try
      {
        usedLicenses(LicenseType.ZENTARIA);
      } catch (Exception e) {
        return 0;
      }
    }
    // The flag is the monitor's forceRelease value; the returned int is read as 1 connected, 2
    // fatal, anything else not connected.
    return isConnectedToServer(this.pointer, releaseWhenIdle);
  }

  private void notifyListeners(boolean expired, boolean connectionLost) {
    synchronized (lock) {
      // Features are blocked before any listener runs, so listeners already see the blocked state.
      blockFeatures();
      for (b listener : this.blockListeners) {
        if (expired)
          listener.licenseExpired();
        else {
          // The second argument carries the fatal-status flag from the monitor, not the connection
          // state itself.
          listener.connectionLost(connectionLost);
        }
      }
      // An expired license keeps the features blocked for good.
      if (expired)
        for (; ; ) {
          try {
            // wait releases lock during each 10 s pause, so this endless loop does not shut out
            // other users of lock.
            lock.wait(10000L);
          }
          catch (InterruptedException localInterruptedException)
          {
          }
          blockFeatures();
        }
    }
  }

  private synchronized void blockFeatures()
  {
    // Callers here hold lock and then take this object's monitor; every path in this class that
    // holds both takes lock first.
    blockInternal(this.pointer);
  }

  private void notifyReconnected() {
    synchronized (lock) {
      // Listeners are told before features are unblocked, the reverse of the order on loss.
      for (b listener : this.blockListeners) {
        listener.connectionReestablished();
      }
      unblockFeatures();
    }
  }

  private synchronized void unblockFeatures() {
    unblockInternal(this.pointer);
  }

  public void registerBlockListener(b listener) {
    // Taking lock makes a registration wait while a poll or notification holds it, and keeps the
    // list from changing during iteration.
    synchronized (lock) {
      this.blockListeners.add(listener);
    }
  }

  private boolean isCheckedOut(String license)
    throws FlNativeException
  {
    return isCheckedOut(this.pointer, license);
  }

  public synchronized void clear(boolean freeSerial)
    throws FlNativeException
  {
    // Mode switches driven by system properties come first, so the batch, user and SERIAL steps
    // run with those modes already set.
    if (System.getProperty("cs.ckl") != null) {
      setClassKitMode();
    }
    if (System.getProperty("cs.csl") != null) {
      setZENTARIAServerMode();
    }
    if ((System.getProperty("cs.usebatchlic") != null) && 
      (System.getProperty("cs.inputfile") != null)) {
      // Runs only when batch use and an input file are both requested: the batchLic value of the
      // file's first batchLicInfo child becomes the key, otherwise the empty default stays.
      String BATCHLICKey = "";
      com.zentaria.util.interfaces.d inputFile = 
        FileManagerUtil.a(System.getProperty("cs.inputfile"), false);
      if (inputFile != null) {
        com.zentaria.util.interfaces.d[] batchLicProperties = 
          inputFile.getChildrenOfType("batchLicInfo");
        if (batchLicProperties.length > 0) {
          BATCHLICKey = batchLicProperties[0].get("batchLic");
        }
      }

      // The key replaces cs.batchlic; when none was found, cs.usebatchlic is turned off so
      // isValidBatchLic rejects batch mode.
      System.setProperty("cs.batchlic", BATCHLICKey);
      if ("".equals(BATCHLICKey)) {
        System.setProperty("cs.usebatchlic", "off");
      }
    }

    // Runs after the file step, so a key just read from the input file takes effect.
    if (isValidBatchLic()) {
      setBatchMode(System.getProperty("cs.batchlic"));
    }

    if (System.getProperty("cs.userlic") != null) {
      setUserMode(System.getProperty("cs.userlic"));
    }

    // Frees SERIAL by its literal name straight through the native call, bypassing freeFeature's
    // synchronized wrapper.
    if (freeSerial)
      freeFeature(this.pointer, "SERIAL");
  }

  public boolean isValidBatchLic()
  {
    // True only when cs.batchlic is set to something other than "on" or "off" and cs.usebatchlic
    // is not "off"; for example, cs.batchlic set to a key with cs.usebatchlic unset gives true.
    if ((System.getProperty("cs.batchlic") != null) && 
      (!"on".equals(System.getProperty("cs.batchlic"))) && 
      (!"off".equals(System.getProperty("cs.batchlic"))) && 
      (!"off".equals(System.getProperty("cs.usebatchlic")))) {
      return true;
    }
    return false;
  }

  public synchronized String getVendorString()
    throws FlNativeException
  {
    // Uses d.i() as the file name, the same value passed at construction.
    return getVendorString(d.i());
  }

  public synchronized String getVendorString(String filename)
    throws FlNativeException
  {
    return getVendorString(this.pointer, filename);
  }

  public synchronized String getCompilerVendorString()
    throws FlNativeException
  {
    return getCompilerVendorString(this.pointer);
  }

  public synchronized String[] getAllLicenseNumbers(boolean licensesOnLine)
    throws FlNativeException
  {
    return getAllLicenseNumbers(this.pointer, licensesOnLine);
  }

  public synchronized String getLicenseNumber()
    throws FlNativeException
  {
    return getLicenseNumber(this.pointer);
  }

  public synchronized String getHostID()
    throws FlNativeException
  {
    return getHostID(this.pointer);
  }

  public synchronized int getDaysLeft()
    throws FlNativeException
  {
    return getDaysLeft(this.pointer);
  }

  public synchronized boolean isLicenseServer()
    throws FlNativeException
  {
    return isLicenseServer(this.pointer);
  }

  public synchronized void setClassKitMode()
    throws FlNativeException
  {
    setClassKitMode(this.pointer);
  }

  public synchronized void setZENTARIAServerMode()
    throws FlNativeException
  {
    setZENTARIAServerMode(this.pointer);
  }

  public synchronized void setRuntimeMode(String filename)
  {
    setRuntimeMode(this.pointer, filename);
  }

  public synchronized void setBatchMode(String key)
    throws FlNativeException
  {
    // Does nothing unless cs.batchlic is set, whatever key is passed.
    if (System.getProperty("cs.batchlic") != null)
      setBatchMode(this.pointer, key);
  }

  public synchronized boolean isClassKitMode()
    throws FlNativeException
  {
    return isClassKitMode(this.pointer);
  }

  public synchronized boolean isBatchMode()
    throws FlNativeException
  {
    return isBatchMode(this.pointer);
  }

  public synchronized boolean isZENTARIAServerMode()
    throws FlNativeException
  {
    return isZENTARIAServerMode(this.pointer);
  }

  public synchronized void setUserMode(String file)
    throws FlNativeException
  {
    // Does nothing unless cs.userlic is set, whatever file is passed.
    if (System.getProperty("cs.userlic") != null)
      setUserMode(this.pointer, file);
  }

  public synchronized void setLicenseUsername(String licenseUsername)
    throws FlNativeException
  {
    setLicenseUsername(this.pointer, licenseUsername);
  }

  public synchronized String getUS()
    throws FlNativeException
  {
    return getUS(this.pointer);
  }

  public synchronized void setPreMode()
    throws FlNativeException
  {
    setPreMode(this.pointer);
  }

  public synchronized boolean isPreMode()
    throws FlNativeException
  {
    return isPreMode(this.pointer);
  }

  public synchronized void disablePreMode()
    throws FlNativeException
  {
    disablePreMode(this.pointer);
  }

  public synchronized boolean isInRuntimeMode()
    throws FlNativeException
  {
    return getRuntimeMode(this.pointer);
  }

  public synchronized void checkOutCompilerLicenses()
  {
    checkOutCompilerLicenses(this.pointer);
  }

  public String getRuntimeCadReaderKey()
  {
    return getRuntimeCadReaderKey(this.pointer);
  }

  public synchronized boolean clf(String licfile, String activationKey)
    throws FlNativeException
  {
    // StringTokenizer skips empty tokens, so repeated dashes count as one separator; the key must
    // give exactly five tokens, which the token helpers below rely on.
    if (new StringTokenizer(activationKey, "-").countTokens() != 5)
      return false;

    // Example: "p1-Ab-c-d9-e5" gives key "d9", owner "b,p1" and regdate "e5" for the native call.
    String key = fourthToken(activationKey);
    String owner = keyFromToken(activationKey);
    if ((key.length() == 0) || (owner.length() == 0))
      return false;

    String regdate = fifthToken(activationKey);
    return clfNative(this.pointer, licfile, activationKey, owner, key, 
      regdate);
  }

  /**
   * Skips four tokens and returns the fifth; with fewer than five, nextToken throws
   * NoSuchElementException, so clf checks the count first.
   */
  private static String fifthToken(String license) {
    StringTokenizer st = new StringTokenizer(license, "-");
    st.nextToken();
    st.nextToken();
    st.nextToken();
    st.nextToken();
    return st.nextToken();
  }

  /**
   * The owner string is the lower-cased second character of the second token, a comma, then the
   * first token; a second token under two characters gives an empty result, which clf rejects.
   */
  private static String keyFromToken(String license) {
    StringTokenizer st = new StringTokenizer(license, "-");
    String key = st.nextToken();
    String licenseString = st.nextToken();
    if (licenseString.length() < 2) {
      return "";
    }
    // Locale.ENGLISH keeps lower-casing independent of the default locale.
    char licenseType = licenseString.toLowerCase(Locale.ENGLISH).charAt(1);
    return licenseType + "," + key;
  }

  private static String fourthToken(String license) {
    // Skips three tokens and returns the fourth.
    StringTokenizer st = new StringTokenizer(license, "-");
    st.nextToken();
    st.nextToken();
    st.nextToken();
    return st.nextToken();
  }

  public synchronized void setBlockedSerialNumbers(String[] blockedSerials)
  {
    setBlockedSerialNumbers(this.pointer, blockedSerials);
  }

  /**
   * Uses the pointer argument rather than the field, under the same monitor as the other native
   * calls.
   */
  public final synchronized void cleanup(CPointer pointer)
    throws FlNativeException
  {
    cleanupWS(pointer);
  }

  /**
   * The natives below all take the instance's CPointer first and name features by LicenseType name
   * strings.
   */
  private native void initWS0(CPointer paramCPointer, String paramString1, String paramString2)
    throws FlNativeException;

  private native void initWS1(CPointer paramCPointer, String paramString1, String paramString2, String paramString3)
    throws FlNativeException;

  private native void featuresToBlock(CPointer paramCPointer, String[] paramArrayOfString1, String[] paramArrayOfString2)
    throws FlNativeException;

  private native String[] getBlockedFeatures(CPointer paramCPointer)
    throws FlNativeException;

  private native void featuresWhichCantBeCheckedOutWhenTesting(CPointer paramCPointer, String[] paramArrayOfString)
    throws FlNativeException;

  private native void addFeatureWhichCantBeCheckedOutWhenTesting(CPointer paramCPointer, String paramString)
    throws FlNativeException;

  private native void removeFeatureWhichCantBeCheckedOutWhenTesting(CPointer paramCPointer, String paramString)
    throws FlNativeException;

  private native String[] getFeaturesWhichCantBeCheckedOutWhenTesting(CPointer paramCPointer)
    throws FlNativeException;

  private native void hasFeature(CPointer paramCPointer, String paramString)
    throws FlNativeException;

  private native void borrowFeature(CPointer paramCPointer, String paramString1, String paramString2)
    throws FlNativeException;

  private native void borrowCompilerFeatures(CPointer paramCPointer, String paramString)
    throws FlNativeException;

  private native int totalLicenses(CPointer paramCPointer, String paramString)
    throws FlNativeException;

  private native int usedLicenses(CPointer paramCPointer, String paramString)
    throws FlNativeException;

  private native void freeFeature(CPointer paramCPointer, String paramString)
    throws FlNativeException;

  private native int isConnectedToServer(CPointer paramCPointer, boolean paramBoolean)
    throws FlNativeException;

  private native void blockInternal(CPointer paramCPointer)
    throws FlNativeException;

  private native void unblockInternal(CPointer paramCPointer)
    throws FlNativeException;

  private native boolean isCheckedOut(CPointer paramCPointer, String paramString)
    throws FlNativeException;

  private native String getVendorString(CPointer paramCPointer, String paramString)
    throws FlNativeException;

  private native String getCompilerVendorString(CPointer paramCPointer)
    throws FlNativeException;

  private native String[] getAllLicenseNumbers(CPointer paramCPointer, boolean paramBoolean)
    throws FlNativeException;

  private native String getLicenseNumber(CPointer paramCPointer)
    throws FlNativeException;

  private native String getHostID(CPointer paramCPointer)
    throws FlNativeException;

  private native int getDaysLeft(CPointer paramCPointer)
    throws FlNativeException;

  private native boolean isLicenseServer(CPointer paramCPointer)
    throws FlNativeException;

  private native void setClassKitMode(CPointer paramCPointer)
    throws FlNativeException;

  private native void setZENTARIAServerMode(CPointer paramCPointer)
    throws FlNativeException;

  private native void setRuntimeMode(CPointer paramCPointer, String paramString)
    throws FlNativeException;

  private native void setBatchMode(CPointer paramCPointer, String paramString)
    throws FlNativeException;

  private native boolean isClassKitMode(CPointer paramCPointer)
    throws FlNativeException;

  private native boolean isBatchMode(CPointer paramCPointer)
    throws FlNativeException;

  private native boolean isZENTARIAServerMode(CPointer paramCPointer)
    throws FlNativeException;

  private native void setUserMode(CPointer paramCPointer, String paramString)
    throws FlNativeException;

  private native void setLicenseUsername(CPointer paramCPointer, String paramString)
    throws FlNativeException;

  private native String getUS(CPointer paramCPointer)
    throws FlNativeException;

  private native boolean isPreMode(CPointer paramCPointer)
    throws FlNativeException;

  private native void setPreMode(CPointer paramCPointer)
    throws FlNativeException;

  private native void disablePreMode(CPointer paramCPointer)
    throws FlNativeException;

  private native boolean getRuntimeMode(CPointer paramCPointer)
    throws FlNativeException;

  private native void checkOutCompilerLicenses(CPointer paramCPointer)
    throws FlNativeException;

  private native void freeCompilerFeatures(CPointer paramCPointer)
    throws FlNativeException;

  private native String getRuntimeCadReaderKey(CPointer paramCPointer)
    throws FlNativeException;

  private native boolean clfNative(CPointer paramCPointer, String paramString1, String paramString2, String paramString3, String paramString4, String paramString5)
    throws FlNativeException;

  /**
   * The only native here declared without FlNativeException.
   */
  private native void setBlockedSerialNumbers(CPointer paramCPointer, String[] paramArrayOfString);

  private native void cleanupWS(CPointer paramCPointer)
    throws FlNativeException;

  /**
   * Static native, run once by loadUtil after the library loads.
   */
  private static native void initIDs();
}
