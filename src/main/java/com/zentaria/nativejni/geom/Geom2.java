/*
 * Geom2 wraps a two-dimensional geometry held by native code, reached through the handle from
 * getCPointer(). Each public method forwards that handle, together with the handles of any Prop,
 * Manifold or geometry arguments, to a private native method of the same name. Constructors and
 * static factories create the Java object first and then have native code fill its handle: as a
 * plain geometry, an assembly or a virtual geometry, from coordinate and label arrays, or as a
 * shape such as a rectangle or arc. FlNativeException is declared only on the native methods, and
 * the public wrappers do not declare it, so native failures reach callers unchecked.
 */
package com.zentaria.nativejni.geom;

import com.zentaria.nativejni.CPointer;
import com.zentaria.nativejni.FlNativeException;
import com.zentaria.nativejni.FlNativeSerializable;
import com.zentaria.nativejni.data.DrawEditManagerUpdateDataJNI;
import com.zentaria.nativejni.data.RenderDrawGeomJNI;
import com.zentaria.nativejni.util.Prop;

public class Geom2 extends Geom {
    public static final double DEFAULT_GTOL = 1.0E-10D;

    /**
     * Makes no native call. The static factories rely on this and fill the handle themselves right
     * afterwards.
     */
    public Geom2() {
    }

	/**
	 * isVirtual is checked first, so (nguid, true, true) builds a virtual geometry. isAssembly
	 * only takes effect when isVirtual is false, and (nguid, false, false) builds a plain
	 * geometry.
	 */
	public Geom2(int nguid, boolean isAssembly, boolean isVirtual) {
        if (isVirtual) {
			this.createVirtual(this.getCPointer(), nguid);
        } else if (isAssembly) {
			this.createAssembly2(this.getCPointer(), nguid);
        } else {
			this.createGeom2(this.getCPointer(), nguid);
        }

    }

	/**
	 * Forwards to createNative. bcBaseIds, bcCoords and bcLabels must each hold at least four
	 * entries.
	 */
	public Geom2(int geomId, boolean isAssembly, double[][] lcoord, int[][][] bcBaseIds, double[][][] bcCoords, int[][][] bcLabels) {
		this.createNative(geomId, isAssembly, lcoord, bcBaseIds, bcCoords, bcLabels);
    }

	/**
	 * prop must be non-null because its handle is read directly. manifolds is turned into an array
	 * of handles by getCPointers before the native call.
	 */
	public Geom2(int geomId, boolean isQuad, double[][] coord, int[][] fcomp, double[][] quad, int[][] eLab, Manifold[] manifolds, Prop prop) {
		this.createGeom2Part32(this.getCPointer(), geomId, isQuad, coord, fcomp, quad, eLab, getCPointers(manifolds), prop.getCPointer());
    }

    /**
     * Returns a fresh plain geometry: id -1, not an assembly and not virtual.
     */
    protected FlNativeSerializable newInstance() {
        return new Geom2(-1, false, false);
    }

    /**
     * The space dimension is fixed at 2 for every Geom2, whatever native content the handle holds.
     */
    public int getSDim() {
        return 2;
    }

	private native void createGeom2(CPointer value, int nguid) throws FlNativeException;

	private native void createAssembly2(CPointer value, int nguid) throws FlNativeException;

	private native void createVirtual(CPointer value, int nguid) throws FlNativeException;

	// Each of the three-level arrays holds four parts that are passed on separately.
	public void createNative(int nguid, boolean isAssembly, double[][] lcoord, int[][][] bcBaseIds, double[][][] bcCoords, int[][][] bcLabels) {
        // Index 0..3 of bcBaseIds fills fcomp, feord, feang and fsort. The same indices of
        // bcCoords fill quad, fnml, fmid and feom, and those of bcLabels fill eLabs, fclag, feclag
        // and ffLab. An outer array shorter than four throws ArrayIndexOutOfBoundsException before
        // any native call.
        this.createPart23(nguid, isAssembly, lcoord, bcBaseIds[0], bcBaseIds[1], bcBaseIds[2], bcBaseIds[3], bcCoords[0], bcCoords[1], bcCoords[2], bcCoords[3], bcLabels[0], bcLabels[1], bcLabels[2], bcLabels[3]);
    }

	/**
	 * Only adds this object's handle in front of the arguments, keeping the native signature
	 * private.
	 */
	private void createPart23(int geomId, boolean isQuad, double[][] coord, int[][] fcomp, int[][] feord, int[][] feang, int[][] fsort, double[][] quad, double[][] fnml, double[][] fmid, double[][] feom, int[][] eLabs, int[][] fclag, int[][] feclag, int[][] ffLab) {
		this.createGeom2Part23(this.getCPointer(), geomId, isQuad, coord, fcomp, feord, feang, fsort, quad, fnml, fmid, feom, eLabs, fclag, feclag, ffLab);
    }

	private native void createGeom2Part23(CPointer value, int geomId, boolean isQuad, double[][] coord, int[][] fcomp, int[][] feord, int[][] feang, int[][] fsort, double[][] quad, double[][] fnml, double[][] fmid, double[][] feom, int[][] eLabs, int[][] fclag, int[][] feclag, int[][] ffLab) throws FlNativeException;

	private native void createGeom2Part32(CPointer value, int geomId, boolean isQuad, double[][] coord, int[][] fcomp, double[][] quad, int[][] eLab, CPointer[] manifolds, CPointer prop) throws FlNativeException;

	/**
	 * Runs the same native initialisation as the plain-geometry constructor, but on an object that
	 * already exists.
	 */
	public void createGeom2(int nguid) {
		this.createGeom2(this.getCPointer(), nguid);
	}

	/**
	 * Manifolds are converted to handles here. gtol and rtol pass through unchanged, so callers
	 * supply their own tolerances.
	 */
	public void createGeom2Part31(int geomId, boolean isQuad, double[][] coord, int[] vtxLabels, int[][] edgComp, double[][] edgParams, int[] edgLabels, int[][] edgMfd, Manifold[] manifolds, double gtol, double rtol) {
		this.createGeom2Part31(this.getCPointer(), geomId, isQuad, coord, vtxLabels, edgComp, edgParams, edgLabels, edgMfd, getCPointers(manifolds), gtol, rtol);
	}

	private native void createGeom2Part31(CPointer value, int geomId, boolean isQuad, double[][] coord, int[] vtxLabels, int[][] edgComp, double[][] edgParams, int[] edgLabels, int[][] edgMfd, CPointer[] manifolds, double gtol, double rtol) throws FlNativeException;

    /**
     * Builds an empty Geom2 and has the static native routine fill its handle. If that throws, no
     * geometry is returned.
     */
    public static Geom2 createNativeRect(int nguid, String baseNameTag, double px, double py, double sLength, double sWidth) {
        Geom2 g = new Geom2();
        createNativeRect(g.getCPointer(), nguid, baseNameTag, px, py, sLength, sWidth);
        return g;
    }

	private static native void createNativeRect(CPointer value, int nguid, String baseNameTag, double px, double py, double sLength, double sWidth) throws FlNativeException;

    /**
     * Uses the same empty-object-then-fill pattern as createNativeRect, with an extra sAngle
     * argument.
     */
    public static Geom2 createNativeEllip(int nguid, String baseNameTag, double px, double py, double sMajor, double sMinor, double sAngle) {
        Geom2 g = new Geom2();
        createNativeEllip(g.getCPointer(), nguid, baseNameTag, px, py, sMajor, sMinor, sAngle);
        return g;
    }

	private static native void createNativeEllip(CPointer value, int nguid, String baseNameTag, double px, double py, double sMajor, double sMinor, double sAngle) throws FlNativeException;

    /**
     * Takes no nguid or name tag, unlike the rectangle and ellipse factories. The two flags pass
     * through as given.
     */
    public static Geom2 createNativeCircularArc(double xc, double yc, double r, double p1, double p2, boolean s0, boolean angleSpecified) {
        Geom2 g = new Geom2();
        createNativeCircularArc(g.getCPointer(), xc, yc, r, p1, p2, s0, angleSpecified);
        return g;
    }

	private static native void createNativeCircularArc(CPointer value, double xc, double yc, double r, double p1, double p2, boolean s0, boolean angleSpecified) throws FlNativeException;

	/**
	 * geom must be non-null. Its handle and this object's handle are passed together to the native
	 * initVirtual.
	 */
	public void initVirtual(Geom2 geom) {
		this.initVirtual(this.getCPointer(), geom.getCPointer());
	}

	/**
	 * Allocates an empty Geom3 as the target. The static native embed gets the source handle, the
	 * target handle and the Prop handle, and the filled Geom3 is returned.
	 */
	public Geom3 embed(Prop prop) {
		Geom3 g = new Geom3();
		embed(this.getCPointer(), g.getCPointer(), prop.getCPointer());
		return g;
	}

	public void edgeDeriv(int[] vdegree, double[] vver, int iEdg, double[][][] evCtrlPts) {
		this.edgeDeriv(this.getCPointer(), vdegree, vver, iEdg, evCtrlPts);
	}

	private native void edgeDeriv(CPointer value, int[] vdegree, double[] vver, int iEdg, double[][][] evCtrlPts) throws FlNativeException;

	public void getEdgMfd(int[] iEdg) {
		this.getEdgMfd(this.getCPointer(), iEdg);
	}

	private native void getEdgMfd(CPointer value, int[] iEdg) throws FlNativeException;

	public void getCopyMapping(FlNativeSerializable copyGeom, Prop obj1, Prop obj2, boolean reversed) {
		this.getCopyMapping(this.getCPointer(), copyGeom.getCPointer(), obj1.getCPointer(), obj2.getCPointer(), reversed);
	}

	private native void getCopyMapping(CPointer value, CPointer copyGeom, CPointer obj1, CPointer obj2, boolean reversed) throws FlNativeException;

	private static native void embed(CPointer src, CPointer dst, CPointer prop) throws FlNativeException;

	/**
	 * geom is optional: a null geom sends a null handle. prop and result must be non-null, because
	 * their handles are read without a check.
	 */
	public void calcTangent(Geom2 geom, double[] dir, Prop prop, Prop result) {
		CPointer geomPointer = null;
		if (geom != null) {
			geomPointer = geom.getCPointer();
		}
		this.calcTangent(this.getCPointer(), geomPointer, dir, prop.getCPointer(), result.getCPointer());
	}

	private native void calcTangent(CPointer value, CPointer ang0, double[] dir, CPointer remove_dir, CPointer nocache) throws FlNativeException;

	public void edgeProject(int iEdg, double[][][] ctrlPtPos, double[] dwparam, double[] normalDirection) {
		this.edgeProject(this.getCPointer(), iEdg, ctrlPtPos, dwparam, normalDirection);
	}

	private native void edgeProject(CPointer value, int iEdg, double[][][] ctrlPtPos, double[] dwparam, double[] normalDirection) throws FlNativeException;

	/**
	 * Both Prop arguments must be non-null, since getCPointer is called on each.
	 */
	public void editObject(Prop cg, Prop dbgWarning) {
		this.editObject(this.getCPointer(), cg.getCPointer(), dbgWarning.getCPointer());
	}

	private native void editObject(CPointer value, CPointer cg, CPointer dbgWarning) throws FlNativeException;

	/**
	 * drit must be non-null. nThPoint and drOpt are forwarded unchanged to native code.
	 */
	public void generateDrawEditRep(DrawEditManagerUpdateDataJNI drit, int nThPoint, int drOpt) {
		this.generateDrawEditRep(this.getCPointer(), drit.getCPointer(), nThPoint, drOpt);
	}

	private native void generateDrawEditRep(CPointer value, CPointer drit, int nThPoint, int drOpt) throws FlNativeException;

	/**
	 * Passes the render object's handle, so render must be non-null.
	 */
	public void generateRenderDrawEdit(RenderDrawGeomJNI render) {
		this.generateRenderDrawEdit(this.getCPointer(), render.getCPointer());
	}

	private native void generateRenderDrawEdit(CPointer value, CPointer render) throws FlNativeException;

	/**
	 * Uses the same empty-object-then-fill pattern as the shape factories, driven only by the Prop
	 * handle.
	 */
	public static Geom2 createInterpolationCurve(Prop prop) {
		Geom2 g = new Geom2();
		createInterpolationCurve(g.getCPointer(), prop.getCPointer());
		return g;
	}

	private static native void createInterpolationCurve(CPointer cp, CPointer prop) throws FlNativeException;

	/**
	 * The tolerance is forwarded unchanged. No range check happens on the Java side.
	 */
	public void removeVertices(double tol) {
		this.removeVertices(this.getCPointer(), tol);
	}

	private native void removeVertices(CPointer value, double startSeed) throws FlNativeException;

	private native void initVirtual(CPointer value, CPointer start_det) throws FlNativeException;

	/**
	 * The answer comes from the native object, not from the flags the constructor received.
	 */
	public boolean isVirtual() {
		return this.isVirtual(this.getCPointer());
	}

	private native boolean isVirtual(CPointer value) throws FlNativeException;

	public void virtualize(Prop prop, Prop dbgWarning) {
		this.virtualize(this.getCPointer(), prop.getCPointer(), dbgWarning.getCPointer());
	}

	private native void virtualize(CPointer value, CPointer prop, CPointer dbg_warning) throws FlNativeException;

	/**
	 * Native code returns an array, and only element 0 is used. An empty array throws
	 * ArrayIndexOutOfBoundsException, and a null one throws NullPointerException.
	 */
	public Geom2 getGeomReal() {
		return this.getGeomReal(this.getCPointer())[0];
	}

	private native Geom2[] getGeomReal(CPointer value) throws FlNativeException;

	/**
	 * vtxMaskLab is passed as is. prop must be non-null.
	 */
	public void partitionEdges(int[] vtxMaskLab, Prop prop) {
		this.partitionEdges(this.getCPointer(), vtxMaskLab, prop.getCPointer());
	}

	private native void partitionEdges(CPointer value, int[] vtxMaskLab, CPointer prop) throws FlNativeException;

	/**
	 * Both geometry arrays are converted to handle arrays, and each labels array pairs with its
	 * geometry array. The result array comes straight from native code.
	 */
	public static Geom2[] createPartitioningCurvesFromVtx(Geom[] geoms, int[][] labels, Geom[] interiorGeoms, int[][] interiorLabels, Prop prop) {
		return createPartitioningCurvesFromVtx(getCPointers(geoms), labels, getCPointers(interiorGeoms), interiorLabels, prop.getCPointer());
	}

	private static native Geom2[] createPartitioningCurvesFromVtx(CPointer[] geoms, int[][] labels, CPointer[] interiorGeoms, int[][] interiorLabels, CPointer pProp) throws FlNativeException;

	/**
	 * Same argument handling as createPartitioningCurvesFromVtx, routed to the edge-based native
	 * routine.
	 */
	public static Geom2[] createPartitioningCurvesFromEdg(Geom[] geoms, int[][] labels, Geom[] interiorGeoms, int[][] interiorLabels, Prop prop) {
		return createPartitioningCurvesFromEdg(getCPointers(geoms), labels, getCPointers(interiorGeoms), interiorLabels, prop.getCPointer());
	}

	private static native Geom2[] createPartitioningCurvesFromEdg(CPointer[] geoms, int[][] labels, CPointer[] interiorGeoms, int[][] interiorLabels, CPointer pProp) throws FlNativeException;

	/**
	 * Calls a static native method, so this object's handle is passed explicitly along with the
	 * edge index.
	 */
	public void getCircularEdgeData(int iEdg, Prop prop) {
		getCircularEdgeData(this.getCPointer(), iEdg, prop.getCPointer());
	}

	private static native void getCircularEdgeData(CPointer value, int iEdg, CPointer prop) throws FlNativeException;

	/**
	 * Unlike the factories, no Geom2 is preallocated here. The native method returns the new
	 * object itself.
	 */
	public Geom2 createOffsetCurve(Prop prop, Prop dbgWarning) {
		return this.createOffsetCurve(this.getCPointer(), prop.getCPointer(), dbgWarning.getCPointer());
	}

	private native Geom2 createOffsetCurve(CPointer value, CPointer revertQualify, CPointer ignoreTrimming) throws FlNativeException;

	/**
	 * Also receives its result object directly from native code. Both Prop arguments must be
	 * non-null.
	 */
	public Geom2 createThicken(Prop prop, Prop dbgWarning) {
		return this.createThicken(this.getCPointer(), prop.getCPointer(), dbgWarning.getCPointer());
	}

	private native Geom2 createThicken(CPointer value, CPointer disableMerge, CPointer dbg_warning) throws FlNativeException;

	/**
	 * Returns whatever int array native code produces for the given tolerance.
	 */
	public int[] findVerticesWithContEdgeDeriv(double tol) {
		return this.findVerticesWithContEdgeDeriv(this.getCPointer(), tol);
	}

	private native int[] findVerticesWithContEdgeDeriv(CPointer value, double tol) throws FlNativeException;

	/**
	 * Like findVerticesWithContEdgeDeriv, the tolerance goes in unchanged and the native int array
	 * is returned directly.
	 */
	public int[] findAdjVtxToShortEdges(double tol) {
		return this.findAdjVtxToShortEdges(this.getCPointer(), tol);
	}

	private native int[] findAdjVtxToShortEdges(CPointer value, double tol) throws FlNativeException;
}
