/*
 * Wraps a native solution object and gives access to its metadata, tags, filenames, unit strings
 * and derived parts. Most public methods pass the pointer from getCPointer(), plus the pointers of
 * any wrapper arguments, to a private native method of the same name. Solution declares no
 * instance fields of its own, so state sits behind that pointer. getUnit and setUnit are the
 * exceptions: they convert unit strings on their way through getPUnit and setPUnit. Wrappers
 * without a throws clause still pass up native FlNativeException and FlException, so both of these
 * are unchecked.
 */
package com.zentaria.nativejni.xmesh;

import com.zentaria.nativejni.CPointer;
import com.zentaria.nativejni.FlNativeException;
import com.zentaria.nativejni.FlNativeSerializable;
import com.zentaria.nativejni.SerializableProxy;
import com.zentaria.nativejni.util.Prop;
import com.zentaria.util.exceptions.FlException;
import com.zentaria.util.methods.FlStringUtil;

public class Solution extends FlNativeSerializable {

    /**
     * Marks a unit string that setUnit stored as Base64 because it held characters outside 7-bit
     * ASCII. getUnit strips this prefix and decodes the rest.
     */
    private static final String BASE64_PREFIX = "$64:";

    /**
     * Creates the native solution at once, handing the grid object to createSolution as given.
     */
    public Solution(Object grid) {
        this.createSolution(this.getCPointer(), grid);
    }

    /**
     * Leaves createSolution uncalled, so no native solution is made here; newInstance relies on
     * this.
     */
    public Solution() {
    }

    /**
     * Returns a fresh instance through the empty constructor, so no native solution is created by
     * this call.
     */
    @Override
    protected FlNativeSerializable newInstance() {
        return new Solution();
    }

    /**
     * mcase, type, size, pfloat and dim all pass through unchanged. initVal takes the same
     * arguments plus one double.
     */
    public void initZero(int mcase, String type, int[] size, boolean pfloat,
            long dim) {
        this.initZero(this.getCPointer(), mcase, type, size, pfloat, dim);
    }

    public void initVal(int mcase, String type, int[] size, boolean pfloat,
            long dim, double real) {
        // Same as initZero, except that real goes to the native call as its extra re argument.
        this.initVal(this.getCPointer(), mcase, type, size, pfloat, dim, real);
    }

    /**
     * This is the counterpart of getSolutionStatic, which builds a SolutionStatic wrapper from
     * this solution. staticData must not be null.
     */
    public void setSolutionStatic(SolutionStatic staticData) {
        this.setSolutionStatic(this.getCPointer(), staticData.getCPointer());
    }

    /**
     * getClearedSolution and getSolutionMeta both pass this pointer first and sol's pointer
     * second. sol must already be constructed and non-null.
     */
    public void getClearedSolution(Solution sol) {
        this.getClearedSolution(this.getCPointer(), sol.getCPointer());
    }

    public void getSolutionMeta(Solution sol) {
        this.getSolutionMeta(this.getCPointer(), sol.getCPointer());
    }

    /**
     * The argument order matches getSolutionMeta: this pointer first, obj's pointer second. obj
     * must not be null.
     */
    public void copySolutionMetaTo(Solution obj) {
        this.copySolutionMetaTo(this.getCPointer(), obj.getCPointer());
    }

    public int getMCase() {
        return this.getMCase(this.getCPointer());
    }

    public void setMCase(int mcase) {
        this.setMCase(this.getCPointer(), mcase);
    }

    public boolean isComplex() {
        return this.isComplex(this.getCPointer());
    }

    public boolean isInitialized() {
        return this.isInitialized(this.getCPointer());
    }

    public int getType() {
        return this.getType(this.getCPointer());
    }

    /**
     * Three overloads forward u with zero, one or two int indices, each to its own native getU. u
     * must not be null in all three.
     */
    public void getU(FullSol u) {
        this.getU(this.getCPointer(), u.getCPointer());
    }

    public void getU(FullSol u, int i) {
        this.getU(this.getCPointer(), u.getCPointer(), i);
    }

    public void getU(FullSol u, int i, int j) {
        this.getU(this.getCPointer(), u.getCPointer(), i, j);
    }

    /**
     * Overloaded by a single type string or an array of parameter names; each form reaches its own
     * native method.
     */
    public int getNStepsBack(String type) {
        return this.getNStepsBack(this.getCPointer(), type);
    }

    public int getNStepsBack(String[] pname) {
        return this.getNStepsBack(this.getCPointer(), pname);
    }

    public String[] getPName() {
        return this.getPName(this.getCPointer());
    }

    public String getContinuationParam() {
        return this.getContinuationParam(this.getCPointer());
    }

    /**
     * Reverses the encoding done by setUnit. It walks the array from getPUnit, turning each empty
     * string into null. Each entry that starts with $64: is replaced by the Base64 decoding of the
     * text after the prefix. Other entries stay as they are, the array is changed in place, and a
     * null array is returned as null.
     */
    public String[] getUnit() {
        String[] unit = this.getPUnit(this.getCPointer());
        if (unit != null) {
            int count = 0;
            while (count < unit.length) {
                // The empty test comes first, so a stored "" comes back as null, matching how
                // setUnit stores a null entry.
                if ("".equals(unit[count])) {
                    unit[count] = null;
                } else {
                    // The prefix is four characters, so substring(4) drops exactly $64: and only
                    // the remainder is decoded.
                    if (unit[count].startsWith(BASE64_PREFIX)) {
                        unit[count] = FlStringUtil.decodeBase64(unit[count]
                                .substring(BASE64_PREFIX.length()));
                    }
                }
                ++count;
            }
        }
        return unit;
    }

    public void setPName(String[] pname) {
        this.setPName(this.getCPointer(), pname);
    }

    /**
     * Prepares units for the native side by editing the caller's array in place. A null entry
     * becomes "", and an entry with any character outside 7-bit ASCII becomes $64: followed by its
     * Base64 encoding. Plain ASCII entries pass unchanged. For example, {"m", null} is sent as
     * {"m", ""}.
     */
    public void setUnit(String[] unit) {
        if (unit != null) {
            int count = 0;
            while (count < unit.length) {
                if (unit[count] == null) {
                    unit[count] = "";
                } else {
                    // Only non-ASCII text is encoded, so ordinary ASCII units are stored verbatim
                    // and getUnit decodes just the prefixed ones.
                    if (!FlStringUtil.is7bitAscii(unit[count])) {
                        unit[count] = BASE64_PREFIX
                                + FlStringUtil.encodeBase64(unit[count]);
                    }
                }
                ++count;
            }
        } else {
            // A null array is replaced by a one-element array holding "", so the native call
            // always receives an array from this wrapper.
            unit = new String[] { "" };
        }
        this.setPUnit(this.getCPointer(), unit);
    }

    public int sizeTList() {
        return this.sizeTList(this.getCPointer());
    }

    public int getNU(int n) {
        return this.getNU(this.getCPointer(), n);
    }

    /**
     * Reads the double array addressed by n and m; setTagListRe writes u to the same n, m pair
     * through its own native call.
     */
    public double[] getTagListRe(int n, int m) {
        return this.getTagListRe(this.getCPointer(), n, m);
    }

    public void setTagListRe(int n, int m, double[] u) {
        this.setTagListRe(this.getCPointer(), n, m, u);
    }

    public double[] getTListRe() {
        return this.getTListRe(this.getCPointer());
    }

    public double[] getTListIm() {
        return this.getTListIm(this.getCPointer());
    }

    public void getSize(Prop sizeProp) {
        this.getSize(this.getCPointer(), sizeProp.getCPointer());
    }

    /**
     * Returned as a long straight from the native side, so a size beyond int range is not cut down
     * here.
     */
    public long getSolSize() {
        return this.getSolSize(this.getCPointer());
    }

    /**
     * getExch and setExch both pass exchProp's pointer and differ only in the native method they
     * reach. exchProp must not be null.
     */
    public void getExch(Prop exchProp) {
        this.getExch(this.getCPointer(), exchProp.getCPointer());
    }

    public void setExch(Prop exchProp) {
        this.setExch(this.getCPointer(), exchProp.getCPointer());
    }

    /**
     * The string goes to the native side unchanged; getROMConfig reads a string back through its
     * own native call.
     */
    public void setROMConfig(String romConfig) {
        setROMConfig(this.getCPointer(), romConfig);
    }

    public String getROMConfig() {
        return getROMConfig(this.getCPointer());
    }

    /**
     * solProp's pointer is passed as the second argument, so solProp must not be null.
     */
    public void setupROMDataUtil(Prop solProp) {
        setupROMDataUtil(this.getCPointer(), solProp.getCPointer());
    }

    @Override
    protected void doCleanup(final CPointer fln) throws FlNativeException {
        // Hands the pointer given by the caller, rather than getCPointer(), to cleanupWS.
        this.cleanupWS(fln);
    }

    /**
     * initProxy and updateFromProxy forward this pointer and the proxy's pointer, in that order,
     * to native methods of the same names.
     */
    @Override
    public void initProxy(final SerializableProxy sp) throws FlNativeException {
        this.initProxy(this.getCPointer(), sp.getCPointer());
    }

    @Override
    public void releaseNativeData() {
    }

    @Override
    public void updateFromProxy(final SerializableProxy sp)
            throws FlNativeException {
        this.updateFromProxy(this.getCPointer(), sp.getCPointer());
    }

    /**
     * getSolBlock and getEmptySolBlock take an int block index, and this count comes from the same
     * native object.
     */
    public int getNumBlocks() throws FlNativeException {
        return this.getNumBlocks(this.getCPointer());
    }

    public void writeLastSolBlockToDisk() throws FlNativeException {
        this.writeLastSolBlockToDisk(this.getCPointer());
    }

    /**
     * Builds a new SolutionStatic through its Solution constructor on each call, so two calls give
     * two separate Java objects.
     */
    public SolutionStatic getSolutionStatic() throws FlNativeException {
        return new SolutionStatic(this);
    }

    /**
     * Builds a new SolutionBlock from this solution and iSolBlock with empty set to false, so the
     * block constructor calls getSolutionBlock.
     */
    public SolutionBlock getSolBlock(final int iSolBlock)
            throws FlNativeException {
        return new SolutionBlock(this, iSolBlock, false);
    }

    /**
     * Same as getSolBlock, but with empty set to true, which makes the block constructor call
     * getEmptySolutionBlock instead.
     */
    public SolutionBlock getEmptySolBlock(final int iSolBlock)
            throws FlNativeException {
        return new SolutionBlock(this, iSolBlock, true);
    }

    /**
     * Block tags come back as one long array. getSolutionTag and getSolutionStaticTag return
     * single longs, which setSolutionTag and setSolutionStaticTag replace.
     */
    public long[] getSolBlockTags() throws FlNativeException {
        return this.getSolBlockTags(this.getCPointer());
    }

    public long getSolutionTag() throws FlNativeException {
        return this.getSolutionTag(this.getCPointer());
    }

    public long getSolutionStaticTag() throws FlNativeException {
        return this.getSolutionStaticTag(this.getCPointer());
    }

    public void attachToCpp(final Object cppObj) {
        this.attachToCpp(this.getCPointer(), cppObj);
    }

    public void setSolutionTag(final long newTag) throws FlNativeException {
        this.setSolutionTag(this.getCPointer(), newTag);
    }

    public void setSolutionStaticTag(final long newTag)
            throws FlNativeException {
        this.setSolutionStaticTag(this.getCPointer(), newTag);
    }

    /**
     * Sets the tag and the filename of the block at index in one native call.
     * setTagForSolBlockInRAM takes an index and a tag but no filename.
     */
    public void setSolBlockTagAndFilename(final int index, final long newTag,
            final String filename) throws FlNativeException {
        this.setSolBlockTagAndFilename(this.getCPointer(), index, newTag,
                filename);
    }

    public void setTagForSolBlockInRAM(final int index, final long newTag)
            throws FlNativeException {
        this.setTagForSolBlockInRAM(this.getCPointer(), index, newTag);
    }

    public String getSolBlockFilename(final int index) {
        return this.getSolBlockFilename(this.getCPointer(), index);
    }

    public String[] getAllSolBlockFilenames() {
        return this.getAllSolBlockFilenames(this.getCPointer());
    }

    /**
     * Both arrays reach the native side in one call, as given; this wrapper does not compare their
     * lengths.
     */
    public void addSolBlockTagsAndFilenames(final long[] tags,
            final String[] filenames) {
        this.addSolBlockTagsAndFilenames(this.getCPointer(), tags, filenames);
    }

    /**
     * Each filename setter here has a matching getter below. None of them checks the string on the
     * Java side.
     */
    public void setSolFilename(final String filename) {
        this.setSolFilename(this.getCPointer(), filename);
    }

    public void setSolStaticFilename(final String filename) {
        this.setSolStaticFilename(this.getCPointer(), filename);
    }

    public String getSolFilename() {
        return this.getSolFilename(this.getCPointer());
    }

    public String getSolStaticFilename() {
        return this.getSolStaticFilename(this.getCPointer());
    }

    public boolean areStaticDofsUpdated() {
        return this.areStaticDofsUpdated(this.getCPointer());
    }

    public boolean getUsedUtypes(final int utype) {
        return this.getUsedUtypes(this.getCPointer(), utype);
    }

    /**
     * Passes the flag as given; hasUntrackedTmpFiles reads the state back with its own native
     * call.
     */
    public void untrackedTmpFiles(boolean val) {
        this.untrackedTmpFiles(this.getCPointer(), val);
    }

    public boolean hasUntrackedTmpFiles() {
        return this.hasUntrackedTmpFiles(this.getCPointer());
    }

    /**
     * The description array goes to the native side unchanged; getTransform returns an array from
     * a separate native call.
     */
    public void setTransform(String[] tdesc) {
        this.setTransform(this.getCPointer(), tdesc);
    }

    public String[] getTransform() {
        return this.getTransform(this.getCPointer());
    }

    public void setTransVar(String tvar) {
        this.setTransVar(this.getCPointer(), tvar);
    }

    public String getTransVar() {
        return this.getTransVar(this.getCPointer());
    }

    public void setEigDescr(String descr) {
        this.setEigDescr(this.getCPointer(), descr);
    }

    public void setAnalysisName(String name) {
        this.setAnalysisName(this.getCPointer(), name);
    }

    public void setOperationType(String optype) {
        this.setOperationType(this.getCPointer(), optype);
    }

    public void setOperationBaseType(String basetype) {
        this.setOperationBaseType(this.getCPointer(), basetype);
    }

    public String getEigDescr() {
        return this.getEigDescr(this.getCPointer());
    }

    public void setTDescr(String descr) {
        this.setTDescr(this.getCPointer(), descr);
    }

    public String getTDescr() {
        return this.getTDescr(this.getCPointer());
    }

    /**
     * Load case names pass unchanged; unlike setUnit, no null or non-ASCII handling is applied to
     * these strings.
     */
    public void setLoadCases(String[] loadCases) {
        this.setLoadCases(this.getCPointer(), loadCases);
    }

    public String[] getLoadCases() {
        return this.getLoadCases(this.getCPointer());
    }

    /**
     * The int array is forwarded as given; getLibLoop returns an int array from the native side.
     */
    public void setLibLoop(int[] intRes) {
        this.setLibLoop(this.getCPointer(), intRes);
    }

    public int[] getLibLoop() {
        return this.getLibLoop(this.getCPointer());
    }

    public void setHasMpfParams(String pname) {
        this.setHasMpfParams(this.getCPointer(), pname);
    }

    public String getHasMpfParams() {
        return this.getHasMpfParams(this.getCPointer());
    }

    /**
     * Hands romData's pointer to the native side. The ROMData queries, such as getVector, then
     * work on that same pointer. romData must not be null.
     */
    public void getROMData(ROMData romData) {
        this.getROMData(this.getCPointer(), romData.getCPointer());
    }

    /**
     * Takes a ROMData the same way getROMData does, but reaches a different native method.
     */
    public void initStaticROMSolution(ROMData romData) {
        this.initStaticROMSolution(this.getCPointer(), romData.getCPointer());
    }

    public void setFinished(boolean finished) {
        this.setFinished(this.getCPointer(), finished);
    }

    public String getClusterStorage() {
        return this.getClusterStorage(this.getCPointer());
    }

    public void setClusterStorage(String storage) {
        this.setClusterStorage(this.getCPointer(), storage);
    }

    /**
     * prevSol must not be null, because its pointer is read and passed as the second argument.
     */
    public void setPreviousSolution(Solution prevSol) {
        this.setPreviousSolution(this.getCPointer(), prevSol.getCPointer());
    }

    private native void createSolution(CPointer pfln, Object cppObj)
            throws FlNativeException;

    private native void initZero(CPointer pfln, int mcase, String type,
            int[] size, boolean pfloat, long dim) throws FlNativeException;

    private native void initVal(CPointer pfln, int mcase, String type,
            int[] size, boolean pfloat, long dim, double re)
            throws FlNativeException;

    private native void clearSolutionData(final CPointer fln);

    private native void getClearedSolution(final CPointer fln, final CPointer fln_sol);

    private native void getSolutionMeta(final CPointer fln, final CPointer fln_sol);

    private native void copySolutionMetaTo(final CPointer fln, final CPointer fln_sol);

    private native void setupROMDataUtil(CPointer fln_sol, CPointer fln_prop) throws FlNativeException;

    private native int getMCase(final CPointer fln) throws FlNativeException;

    private native void setMCase(final CPointer fln, int mcase) throws FlNativeException;

    private native boolean isComplex(final CPointer fln) throws FlNativeException;

    private native boolean isInitialized(final CPointer fln)
            throws FlNativeException;

    private native int getType(final CPointer fln) throws FlNativeException;

    private native void getPreviousSolution(final CPointer fln, final CPointer fln_sol) throws FlNativeException;

    private native void setPreviousSolution(final CPointer fln, final CPointer fln_sol) throws FlNativeException;

    private native boolean hasPreviousSolution(final CPointer fln) throws FlNativeException;

    private native int getNStepsBack(final CPointer fln, String type)
            throws FlNativeException;

    private native int getNStepsBack(final CPointer fln, String[] pname)
            throws FlNativeException;

    private native void getU(final CPointer fln, final CPointer nativeFullSol)
            throws FlNativeException;

    private native void getU(final CPointer fln, final CPointer nativeFullSol,
            final int i) throws FlNativeException;

    private native void getU(final CPointer fln, final CPointer nativeFullSol,
            final int i, final int j) throws FlNativeException;

    private native String[] getPName(CPointer fln) throws FlException;

    private native String getContinuationParam(CPointer fln) throws FlException;

    private native String[] getPUnit(CPointer fln) throws FlException;

    private native void setPName(CPointer fln, String[] pname)
            throws FlException;

    private native void setPUnit(CPointer fln, String[] unit)
            throws FlException;

    private native int sizeTList(final CPointer fln) throws FlNativeException;

    private native int getNU(final CPointer fln, int n) throws FlNativeException;

    private native double[] getTagListRe(final CPointer fln, int n, int m)
            throws FlNativeException;

    private native void setTagListRe(final CPointer fln, int n, int m, double[] u) throws FlNativeException;

    private native double[] getTListRe(final CPointer fln)
            throws FlNativeException;

    private native double[] getTListIm(final CPointer fln)
            throws FlNativeException;

    private native void getSize(final CPointer fln, final CPointer pfln_prop)
            throws FlNativeException;

    private native long getSolSize(final CPointer fln) throws FlNativeException;

    private native void getExch(final CPointer fln, final CPointer pfln_prop)
            throws FlNativeException;

    private native void setExch(final CPointer fln, final CPointer pfln_prop)
            throws FlNativeException;

    /**
     * Called only from doCleanup in this class, with the pointer that doCleanup receives.
     */
    private native void cleanupWS(final CPointer fln) throws FlNativeException;

    private native void initProxy(final CPointer fln, final CPointer spPtr)
            throws FlNativeException;

    private native void updateFromProxy(final CPointer fln, final CPointer spPtr) throws FlNativeException;

    private native int getNumBlocks(final CPointer fln) throws FlNativeException;

    private native void writeLastSolBlockToDisk(final CPointer fln) throws FlNativeException;

    private native void setEMFIndex(final CPointer fln, int[] emfccs)
            throws FlNativeException;

    private native void getEMFIndex(final CPointer fln, int[] emfccs)
            throws FlNativeException;

    private native void setSolutionStatic(final CPointer fln, final CPointer pFlnSolutionStatic) throws FlNativeException;

    private native long[] getSolBlockTags(final CPointer fln) throws FlNativeException;

    private native long getSolutionTag(final CPointer fln) throws FlNativeException;

    private native long getSolutionStaticTag(final CPointer fln) throws FlNativeException;

    private native void setSolBlockTagAndFilename(final CPointer fln, final int index, final long newTag, final String filename) throws FlNativeException;

    private native void setTagForSolBlockInRAM(CPointer fln, int index, long newTag) throws FlNativeException;

    private native void appendSolutionBlockMetadata(CPointer fln, String filename) throws FlNativeException;

    private native void setSolutionTag(CPointer fln, long newTag) throws FlNativeException;

    private native void setSolutionStaticTag(CPointer fln, long newTag) throws FlNativeException;

    private native String getSolBlockFilename(final CPointer fln, final int index) throws FlNativeException;

    private native String[] getAllSolBlockFilenames(final CPointer fln) throws FlNativeException;

    private native void addSolBlockTagsAndFilenames(CPointer fln,
            long[] tags, String[] filenames) throws FlNativeException;

    private native void setSolFilename(final CPointer fln, final String filename) throws FlNativeException;

    private native void setSolStaticFilename(final CPointer fln, final String filename) throws FlNativeException;

    private native String getSolFilename(final CPointer fln) throws FlNativeException;

    private native String getSolStaticFilename(final CPointer fln) throws FlNativeException;

    /**
     * attachToCpp and createSolution both accept a plain Object, which reaches native code with no
     * Java-side type check.
     */
    private native void attachToCpp(CPointer fln, Object cppObj) throws FlNativeException;

    private native void setROMConfig(CPointer fln, String romConfig) throws FlNativeException;

    private native String getROMConfig(CPointer fln) throws FlNativeException;

    private native boolean areStaticDofsUpdated(CPointer fln) throws FlNativeException;

    private native boolean getUsedUtypes(CPointer fln, int utype) throws FlNativeException;

    private native void untrackedTmpFiles(CPointer fln, boolean val) throws FlNativeException;

    private native boolean hasUntrackedTmpFiles(CPointer fln) throws FlNativeException;

    private native void setTransform(CPointer fln, String[] tdesc) throws FlNativeException;

    private native String[] getTransform(CPointer fln) throws FlNativeException;

    private native void setTransVar(CPointer fln, String tvar) throws FlNativeException;

    private native String getTransVar(CPointer fln) throws FlNativeException;

    private native void setEigDescr(CPointer fln, String descr) throws FlNativeException;

    private native void setAnalysisName(CPointer fln, String name) throws FlNativeException;

    private native void setOperationType(CPointer fln, String optype) throws FlNativeException;

    private native void setOperationBaseType(CPointer fln, String basetype) throws FlNativeException;

    private native String getEigDescr(CPointer fln) throws FlNativeException;

    private native void setTDescr(CPointer fln, String tdesc) throws FlNativeException;

    private native String getTDescr(CPointer fln) throws FlNativeException;

    private native void setLoadCases(CPointer fln, String[] loadCases) throws FlNativeException;

    private native String[] getLoadCases(CPointer fln) throws FlNativeException;

    private native void setLibLoop(CPointer fln, int[] intRes) throws FlNativeException;

    private native int[] getLibLoop(CPointer fln) throws FlNativeException;

    private native void setHasMpfParams(CPointer fln, String pname) throws FlNativeException;

    private native String getHasMpfParams(CPointer fln) throws FlNativeException;

    private native void getROMData(CPointer fln, CPointer flnROMData) throws FlNativeException;

    private native void initStaticROMSolution(CPointer fln, CPointer flnROMData) throws FlNativeException;

    private native void setFinished(CPointer fln, boolean finished) throws FlNativeException;

    private native String getClusterStorage(CPointer fln) throws FlNativeException;

    private native void setClusterStorage(CPointer fln, String storage) throws FlNativeException;

}
