/*
 * Connects Java callers to a native manager object. Each public method forwards to a private
 * native overload of the same name: it puts this object's handle from getCPointer() first,
 * converts Geom arrays to handles through getCPointers and reads single Geoms through getCPointer.
 * The native object is either built fresh by create or built from another manager by createCopy.
 * It is copied to and from a SerializableProxy and freed through cleanupWS when doCleanup runs.
 * The class declares no fields, so all state sits behind the handle and is shared by every call on
 * the same object. Many wrappers declare no throws clause while their natives declare
 * FlNativeException; this compiles only because that exception is unchecked, so it can reach
 * callers from any of them.
 */
package com.zentaria.nativejni.geom;

import com.zentaria.nativejni.CPointer;
import com.zentaria.nativejni.FlNativeException;
import com.zentaria.nativejni.FlNativeSerializable;
import com.zentaria.nativejni.SerializableProxy;

public class GeomManagerJNI extends FlNativeSerializable {

    /**
     * Builds a new native object behind this instance's handle; a native failure surfaces as
     * FlNativeException from the constructor.
     */
    public GeomManagerJNI() throws FlNativeException {
        create(getCPointer());
    }

    /**
     * Has the native side build this object from other's native object. A null other throws
     * NullPointerException before the native call, because other.getCPointer() is evaluated as an
     * argument.
     */
    public GeomManagerJNI(GeomManagerJNI other) {
        createCopy(getCPointer(), other.getCPointer());
    }

    /**
     * Both proxy methods pass this handle first and the proxy's handle second; a null proxy throws
     * NullPointerException before native code runs.
     */
    @Override
    public void initProxy(SerializableProxy to) throws FlNativeException {
        initProxy(getCPointer(), to.getCPointer());
    }

    @Override
    public void updateFromProxy(SerializableProxy from) throws FlNativeException {
        updateFromProxy(getCPointer(), from.getCPointer());
    }

    /**
     * Runs the no-argument constructor, so the returned instance gets its own newly created native
     * object and shares nothing with this one; the copy constructor is the way to duplicate state.
     */
    @Override
    protected FlNativeSerializable newInstance() {
        return new GeomManagerJNI();
    }

    /**
     * Frees the native object for the handle given by the caller rather than re-reading
     * getCPointer().
     */
    @Override
    protected void doCleanup(CPointer handle) throws FlNativeException {
        cleanupWS(handle);
    }

    /**
     * startTag arrives in the native parameter named currentTag, and the two int[][] arrays go
     * through as they are.
     */
    public void addAssoc(Geom[] geoms, int[][] associatedEntities, int[][] currentEntities, int startTag) throws FlNativeException {
        addAssoc(getCPointer(), getCPointers(geoms), associatedEntities, currentEntities, startTag);
    }

    public void addImportAssoc(Geom[] destGeoms, int[][] sourceEntities, int[][] destEntities) {
        addImportAssoc(getCPointer(), getCPointers(destGeoms), sourceEntities, destEntities);
    }

    /**
     * destGeoms and sourceGeoms are both Geom[] and bind by position to the native geometries and
     * cadGeometries parameters, so swapping them at a call site compiles without complaint.
     */
    public void addCADImportAssoc(Geom[] destGeoms, Geom[] sourceGeoms, int[][] sourceEntities, int[][] destEntities) {
        addCADImportAssoc(getCPointer(), getCPointers(destGeoms), getCPointers(sourceGeoms),
                sourceEntities, destEntities);
    }
    
    public void addAssocRef(int[][] entR) {
        addAssocRef(getCPointer(), entR);
    }

    public void addRemoveRefs(int[][] entR, int[] ents) {
        addRemoveRefs(getCPointer(), entR, ents);
    }
    
    /**
     * Returns the native int array unchanged; labels binds to the native parameter unititle and
     * reuseable binds to reuse, by position alone.
     */
    public int[] addCADLinkAssoc(Geom[] destGeoms, Geom[] sourceGeoms, int[][] entR, int[][] ents, String[] filenames, String[] labels, boolean[] reuseable, boolean dontMeshGeomRef) throws FlNativeException {
        return addCADLinkAssoc(getCPointer(), getCPointers(destGeoms), getCPointers(sourceGeoms),
                entR, ents, filenames, labels, reuseable, dontMeshGeomRef);
    }

    /**
     * Only destGeoms is converted; numArrays and the handle array come after the four entity
     * arrays in both signatures, and currentTag is the last argument.
     */
    public void addArrayAssoc(int[][] ents, int[][] ents0, int[][] ents1,
            int[][] ents2, int[] numArrays, Geom[] destGeoms, int currentTag) {
        addArrayAssoc(getCPointer(), ents, ents0, ents1, ents2, numArrays, getCPointers(destGeoms), currentTag);
    }

    public void addEmbedAssoc(int[][] ents, int[][] ents0, int[][] ents1, int[][] ents2, Geom[] destGeoms, Geom[] sourceGeoms) {
        addEmbedAssoc(getCPointer(), ents, ents0, ents1, ents2, getCPointers(destGeoms), getCPointers(sourceGeoms));
    }

    /**
     * Passes a second manager's handle along with this one, so two native managers take part in
     * one call. Arguments are evaluated left to right, so a null levelManager throws
     * NullPointerException only after both Geom arrays were converted.
     */
    public void addSubsequenceAssoc(Geom[] destGeoms, Geom[] sourceGeoms, int[][] ents, int[][] ents0,
                    GeomManagerJNI levelManager, int[][] entsList, int[][] ents1) {

        addSubsequenceAssoc(getCPointer(), getCPointers(destGeoms), getCPointers(sourceGeoms), ents, ents0,
                levelManager.getCPointer(), entsList, ents1);

    }

    /**
     * Two Geom arrays are converted here, destGeoms and pointAssocObjs; they reach the native side
     * as its second and seventh arguments, counting the handle first, with the int[][] arrays
     * keeping their order around them.
     */
    public void addCrossSectionAssoc(Geom[] destGeoms, int[][] ents, int[][] ents0, int[][] ents1,
                final int[][] ents2, final Geom[] pointAssocObjs,
                final int[][] entsPts, final int[][] pEnx, final int[][] ents3) {

        addCrossSectionAssoc(getCPointer(), getCPointers(destGeoms), ents, ents0, ents1, ents2, 
                getCPointers(pointAssocObjs), entsPts, pEnx, ents3);

    }

    public void addProjectionAssoc(Geom[] destGeoms, int[][] ents, int[][] ents0,
                    int[][] ents1, int[][] ents2) {

        addProjectionAssoc(getCPointer(), getCPointers(destGeoms), ents, ents0, ents1, ents2);

    }

    /**
     * No Geom handles are involved: only this manager's handle, the four entity arrays and the
     * ent1D flag reach native code.
     */
    public void addExtrudeBaseAssoc(int[][] ents, int[][] ents0, int[][] ents1, int[][] ents2, boolean ent1D) {
        addExtrudeBaseAssoc(getCPointer(), ents, ents0, ents1, ents2, ent1D);
    }

    /**
     * Both Geoms are dereferenced directly, so neither may be null, unlike the selections of
     * calcEntityMaps, which become null handles.
     */
    public void addIntervalAssoc(Geom destGeom, Geom sourceGeom, int[] ents, int[] ents0) {
        addIntervalAssoc(getCPointer(), destGeom.getCPointer(), sourceGeom.getCPointer(), ents, ents0);
    }

    public void addExplicitAssoc(Geom destGeom, int[][] ents, int[] ents0, int[] ents1) {
        addExplicitAssoc(getCPointer(), destGeom.getCPointer(), ents, ents0, ents1);
    }

    /**
     * Mixes a single destGeom, read through getCPointer, with a pointAssocObjs array converted
     * through getCPointers; currentTag arrives in the native parameter named cse.
     */
    public void addLoftAssoc(Geom destGeom, int[] ents, int[][] ents0,
            Geom[] pointAssocObjs, int[][] ents1, int[][] ents2, int currentTag) {
        addLoftAssoc(getCPointer(), destGeom.getCPointer(), ents, ents0, getCPointers(pointAssocObjs),
                ents1, ents2, currentTag);
    }

    /**
     * This method and the sketch methods after it pass only int arrays and int or boolean scalars
     * besides this handle, so no Geom conversion occurs.
     */
    public void addSketchAuxPointAssoc(int[] destEnts, int[] srcEntts, int[][] srcPoss) {
        addSketchAuxPointAssoc(getCPointer(), destEnts, srcEntts, srcPoss);
    }

    public void addSketchAuxEntAssoc(int[] destEnts, int[] srcEnts, int srcNumOfPoints, int destNumOfPoints) {
        addSketchAuxEntAssoc(getCPointer(), destEnts, srcEnts, srcNumOfPoints, destNumOfPoints);
    }

    public void addSketchCircleSectorAssoc(int[] destEnts, int[] srcEnts, int[] srcPoss) {
        addSketchCircleSectorAssoc(getCPointer(), destEnts, srcEnts, srcPoss);
    }

    public void addSketchPolygonAssoc(int[] destEnts, int[][] srcEnts, int parts) {
        addSketchPolygonAssoc(getCPointer(), destEnts, srcEnts, parts);
    }

    public void addSketchIpolCurveAssoc(int[] destEnts, int[] srcEnts,
            int[][] ents, int typeInd, int g) {

        addSketchIpolCurveAssoc(getCPointer(), destEnts, srcEnts, ents, typeInd, g);

    }

    /**
     * optimize binds by position to the native parameter named isLast.
     */
    public void addSketchCompositeCurveAssoc(int[] destEnts, int[][] srcEnts, int[] curveIndOffs,
            int[] ptIndOffs, int[] edgeCounts, boolean optimize) {

        addSketchCompositeCurveAssoc(getCPointer(), destEnts, srcEnts, curveIndOffs, ptIndOffs, edgeCounts,
                optimize);

    }

    /**
     * Returns the native int[][] unchanged; fp and np bind to the native parameters type and ados.
     */
    public int[][] adj(int[] fp, int[][] np) {
        return adj(getCPointer(), fp, np);
    }
    
    /**
     * cp must be non-null, since its handle is read directly.
     */
    public void setAdjInfo(int[] ne, Geom cp) {
        setAdjInfo(getCPointer(), ne, cp.getCPointer());
    }
    
    public void removeAssoc(int[] rlObj) {
        removeAssoc(getCPointer(), rlObj);
    }

    /**
     * Like the other queries below, the result comes straight from native code on each call;
     * nothing is cached on the Java side.
     */
    public int[] getNEntities(int[] type) {
        return getNEntities(getCPointer(), type);
    }

    public int getNFiniteVoids(int[] type) {
        return getNFiniteVoids(getCPointer(), type);
    }

    public int[][] getAdjInfoEdgVtx(int[] dime) {
        return getAdjInfoEdgVtx(getCPointer(), dime);
    }

    /**
     * type binds to the native parameter named ados, after dime.
     */
    public int[][] getGeomToMeshMapEncoded(int[] dime, int type) {
        return getGeomToMeshMapEncoded(getCPointer(), dime, type);
    }

    public long calculateChecksum() {
        return calculateChecksum(getCPointer());
    }

    /**
     * Forwards the six arguments in the native signature's own order and returns its int[][]
     * unchanged; surfaceEntsInvalid is the last one.
     */
    public int[][] mapEntities(final int[][] cenx, final int[][] pEnx, final int type,
            final int[][] sEnx, final int[][] dEnx, final boolean surfaceEntsInvalid) {
        return mapEntities(getCPointer(), cenx, pEnx, type, sEnx, dEnx, surfaceEntsInvalid);
    }

    public int[][][] mapObjectsToEntities(final int[][] obx, final int type,
            final int[][] ssob, final int[][] dsob) {
        return mapObjectsToEntities(getCPointer(), obx, type, ssob, dsob);
    }

    /**
     * Differs from mapIndividualObjects in two ways: srob is an int[][] rather than an int[], and
     * there is a reverseSearch flag. Both methods return the native int[] unchanged.
     */
    public int[] mapObjects(final int[][] ssob, final int[][] sdob, final int[][] srob,
            final boolean reverseSearch) {
        return mapObjects(getCPointer(), ssob, sdob, srob, reverseSearch);
    }

    public int[] mapIndividualObjects(int[][] ssob, int[][] sdob, int[] srob) {
        return mapIndividualObjects(getCPointer(), ssob, sdob, srob);
    }

    /**
     * type binds to the native parameter named indexOffset and surf binds to order, by position.
     */
    public int[][] extrudeEntities(int[][] vol, int type, int[][] surf) {
        return extrudeEntities(getCPointer(), vol, type, surf);
    }

    /**
     * Either selection may be null: the ternaries send a null handle instead of calling
     * getCPointer on null. For example, calcEntityMaps(ent, tags, g, null, false) passes g's
     * handle and null.
     */
    public int[][] calcEntityMaps(int[] ent, int[] edgetags, Geom selection1, 
                    Geom selection2, boolean isZeroDimFive) {
        return calcEntityMaps(getCPointer(), ent, edgetags, selection1 == null ? null : selection1.getCPointer(),
                selection2 == null ? null : selection2.getCPointer(), isZeroDimFive);
    }

    /**
     * Same null handling as calcEntityMaps; sourceEnts and targetEnts bind to the native
     * selection1 and selection2, and op binds to nodeMapping.
     */
    public int[][] getRefinedMapping(Geom sourceEnts, Geom targetEnts, int[] pn0, int[] pn1,
            int[][][] op, boolean zeroDimFive) {
        return getRefinedMapping(getCPointer(), sourceEnts == null ? null : sourceEnts.getCPointer(),
                targetEnts == null ? null : targetEnts.getCPointer(), pn0, pn1, op, zeroDimFive);
    }

    /**
     * Uses the same null handling for both selections; the six booleans follow in one fixed order,
     * so swapping two of them compiles but sends different flags.
     */
    public int[][][][] calcAssocSolverResult(int[] faces, int[] pi, Geom selection1, Geom selection2,
            boolean explicitGroups, boolean implicitGroups, boolean explicitSelection1, boolean explicitSelection2,
            boolean virtualOp, boolean allowVirtual) {
        return calcAssocSolverResult(getCPointer(), faces, pi, selection1 == null ? null : selection1.getCPointer(),
                selection2 == null ? null : selection2.getCPointer(), explicitGroups, implicitGroups, explicitSelection1,
                explicitSelection2, virtualOp, allowVirtual);
    }

    /**
     * Converts destGeoms and sourceGeoms to handle arrays in that order; the int[][] arrays and
     * attribute names pass through unchanged.
     */
    public void propagateAttributes(Geom[] destGeoms, Geom[] sourceGeoms,
            int[][] entsDest, int[][] entsSource, int[][] values, String[] attributes) {
        propagateAttributes(getCPointer(), getCPointers(destGeoms), getCPointers(sourceGeoms),
                entsDest, entsSource, values, attributes);
    }

    public void cleanupGraph() {
        cleanupGraph(getCPointer());
    }

    /**
     * The three version calls each take one int tag and keep no record of tags on the Java side.
     */
    public void createNewVersion(int tag) {
        createNewVersion(getCPointer(), tag);
    }

    public void setVersion(int tag) {
        setVersion(getCPointer(), tag);
    }

    public void releaseVersion(int tag) {
        releaseVersion(getCPointer(), tag);
    }

    public void printAssocGraph() {
        printAssocGraph(getCPointer());
    }

    public int getNAssocObjects() {
        return getNAssocObjects(getCPointer());
    }
    
    /**
     * retqORextv and isPLC are ints, not booleans, and are forwarded as given.
     */
    public int[][] computeEntityOrigin(int[] dime, int retqORextv, int isPLC) {
        return computeEntityOrigin(getCPointer(), dime, retqORextv, isPLC);
    }
    
    // Native methods

    private native void create(CPointer handle) throws FlNativeException;

    /**
     * Each native overload shares its name with a public wrapper and takes the manager handle as
     * an extra first argument, which is how Java tells them apart.
     */
    private native void createCopy(CPointer handle, CPointer other) throws FlNativeException;

    private native void initProxy(CPointer handle, CPointer proxyHandle) throws FlNativeException;

    private native void updateFromProxy(CPointer handle, CPointer proxyHandle) throws FlNativeException;

    private native void cleanupWS(CPointer handle) throws FlNativeException;

    /**
     * Native parameter names such as emso, ent2 and ent3 differ from the wrapper names; only
     * argument position links the two signatures.
     */
    private native void addAssoc(CPointer handle, CPointer[] emso, int[][] ent2,
            int[][] ent3, int currentTag) throws FlNativeException;

    private native void addImportAssoc(CPointer handle, CPointer[] geometries,
            int[][] sourceEntities, int[][] destEntities) throws FlNativeException;
    
    private native void addCADImportAssoc(CPointer handle, CPointer[] geometries, CPointer[] cadGeometries,
            int[][] sourceEntities, int[][] destEntities) throws FlNativeException;

    private native void addAssocRef(CPointer handle, int[][] ref) throws FlNativeException;
    
    private native void addRemoveRefs(CPointer handle, int[][] entR, int[] ents) throws FlNativeException;

    private native int[] addCADLinkAssoc(CPointer handle, CPointer[] emso, CPointer[] cads, 
            int[][] entid, int[][] entef, String[] filename, String[] unititle,
            boolean[] reuse, boolean dontMeshGeomRef) throws FlNativeException;
    
    private native void addArrayAssoc(CPointer handle, int[][] en2, int[][] ent3,
            int[][] ent4, int[][] ent5, int[] ent6, CPointer[] emso, int currentTag) throws FlNativeException;

    private native void addEmbedAssoc(CPointer handle, int[][] ent2, int[][] ent3,
            int[][] ent4, int[][] ent5, CPointer[] emso, CPointer[] earrsso) throws FlNativeException;

    private native void addSubsequenceAssoc(CPointer handle, CPointer[] emso,
            CPointer[] earrsso, int[][] ent2, int[][] ent3, CPointer levelManager,
            int[][] entsList, int[][] ent4) throws FlNativeException;

    private native void addCrossSectionAssoc(CPointer handle, CPointer[] emso8, int[][] ent8, int[][] ent9, int[][] ent10,
            int[][] ent11, CPointer[] pointAssocObjs, int[][]entsPts, int[][] pEnx, int[][] ent12) throws FlNativeException;

    private native void addProjectionAssoc(CPointer handle, CPointer[] emso, int[][] ent2, int[][] ent3,
            int[][] ent4, int[][] ent5) throws FlNativeException;

    private native void addExtrudeBaseAssoc(CPointer handle, int[][] ent12, int[][] ent2, int[][] ent3,
            int[][] ent4, boolean ent1D) throws FlNativeException;

    private native void addIntervalAssoc(CPointer handle, CPointer c4p,
            CPointer c5p, int[] pn3, int[] pn4) throws FlNativeException;

    private native void addExplicitAssoc(CPointer handle, CPointer c4p, int[][] ent5,
            int[] ent6, int[] ent7) throws FlNativeException;

    private native void addLoftAssoc(CPointer handle, CPointer c4p, int[] ent5,
            int[][] ent6, CPointer[] pointAssocObjs, int[][] ent7, int[][] ent8, int cse)
            throws FlNativeException;

    private native void addSketchAuxPointAssoc(CPointer handle, int[] setp, int[] edid,
            int[][] corp) throws FlNativeException;

    private native void addSketchAuxEntAssoc(CPointer handle, int[] ent6, int[] ent7,
            int pn3, int pn4) throws FlNativeException;

    private native void addSketchCircleSectorAssoc(CPointer handle, int[] ent11, int[] ent12,
            int[] ep6) throws FlNativeException;

    private native void addSketchPolygonAssoc(CPointer handle, int[] entsList, int[][] ented, int pn3) throws FlNativeException;

    private native void addSketchIpolCurveAssoc(CPointer handle, int[] ent4, int[] ent5,
            int[][] ent6, int cse, int g) throws FlNativeException;

    private native void addSketchCompositeCurveAssoc(CPointer handle, int[] ent6, int[][] pn0,
            int[] pn1, int[] pn2, int[] pn3, boolean isLast) throws FlNativeException;

    private native int[][] adj(CPointer handle, int[] type, int[][] ados);
    
    private native void setAdjInfo(CPointer handle, int[] dime, CPointer unititle) throws FlNativeException;
    
    private native void removeAssoc(CPointer handle, int[] rlObj) throws FlNativeException;

    private native int[] getNEntities(CPointer handle, int[] type) throws FlNativeException;

    private native int getNFiniteVoids(CPointer handle, int[] type) throws FlNativeException;

    private native int[][] getAdjInfoEdgVtx(CPointer handle, int[] dime) throws FlNativeException;

    private native int[][] getGeomToMeshMapEncoded(CPointer handle, int[] type, int ados);

    private native long calculateChecksum(CPointer handle) throws FlNativeException;

    private native int[][] mapEntities(CPointer handle, final int[][] cenx, final int[][] pEnx,
            final int type, final int[][] sEnx, final int[][] dEnx, final boolean surfaceEntsInvalid)
            throws FlNativeException;

    private native int[][][] mapObjectsToEntities(CPointer handle, final int[][] obx,
            final int type, final int[][] ssob, final int[][] dsob)
            throws FlNativeException;

    private native int[] mapObjects(CPointer handle, final int[][] ssob, final int[][] sdob,
            final int[][] srob, final boolean reverseSearch)
            throws FlNativeException;

    private native int[] mapIndividualObjects(CPointer handle, int[][] ssob, int[][] sdob, int[] srob)
            throws FlNativeException;

    private native int[][] extrudeEntities(CPointer handle, int[][] vol, int indexOffset, int[][] order)
            throws FlNativeException;

    private native int[][] calcEntityMaps(CPointer handle, int[] ent, int[] edgetags, CPointer unititle,
            CPointer ent5, boolean zeroDimFive) throws FlNativeException;

    private native int[][] getRefinedMapping(CPointer handle, CPointer selection1, CPointer selection2,
            int[] entitySource, int[] entityTarget, int[][][] nodeMapping, boolean zeroDimFive) throws FlNativeException;

    private native int[][][][] calcAssocSolverResult(CPointer handle, int[] dc0, int[] nodesID,
                    CPointer selection1, CPointer selection2, boolean explicitGroups, boolean implicitGroups,
                    boolean explicitSelection1, boolean explicitSelection2, boolean virtualOp, boolean allowVirtual) throws FlNativeException;

    private native void propagateAttributes(CPointer handle, CPointer[] dest, CPointer[] sources,
            int[][] entsDest, int[][] entsSource, int[][] values, String[] attributes);

    private native void cleanupGraph(CPointer handle);

    private native void createNewVersion(CPointer handle, int tag);

    private native void setVersion(CPointer handle, int tag);

    private native void releaseVersion(CPointer handle, int tag);

    private native void printAssocGraph(CPointer handle);

    private native int getNAssocObjects(CPointer handle);
    
    private native int[][] computeEntityOrigin(CPointer handle, final int[] dime, final int retqORextv, final int isPLC);
}
