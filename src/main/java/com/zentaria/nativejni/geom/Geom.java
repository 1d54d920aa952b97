/*
 * Wraps a native geometry object in a Java class. Nearly every public method reads this object's
 * native handle with getCPointer() and forwards it to a private native method of the same name,
 * along with the handles of any Prop, Geom, Manifold or proxy arguments. Methods that build a new
 * geometry first create a concrete subclass through getBaseInstance, chosen by space dimension,
 * and let native code fill it through the new object's handle; coerce, del, extractEntities and
 * split instead return objects made by native code. Long operations (union, grouping, composition,
 * partitioning, virtual processing) also hand native code an FlRunnable and its run-info handle.
 * The class declares no fields of its own, so all geometry state lives behind the handle, and
 * doCleanup releases it through cleanupWS.
 */
package com.zentaria.nativejni.geom;

import com.zentaria.nativejni.CPointer;
import com.zentaria.nativejni.FlNativeException;
import com.zentaria.nativejni.SerializableProxy;
import com.zentaria.nativejni.data.RenderDrawGeomJNI;
import com.zentaria.nativejni.mesh.GeomMesh;
import com.zentaria.nativejni.server.FlRunnable;
import com.zentaria.nativejni.util.Prop;
import com.zentaria.util.exceptions.FlException;
import com.zentaria.util.logger.FlLogger;

public abstract class Geom extends GeomMesh
{
	/**
	 * Used by duplicate, duplicateVirtual, partitionDomains and getMeshGeom to pick the class of a
	 * new result, so every subclass must return a value that getBaseInstance accepts, namely 0 to
	 * 3.
	 */
	public abstract int getSDim();

	/**
	 * Maps a space dimension to a new concrete subclass: 0 gives Geom0, 1 gives Geom1, 2 gives
	 * Geom2 and 3 gives Geom3. Every duplicate and builder path except createNativeSurface goes
	 * through here, so an unsupported dimension fails in Java before any native call. For example,
	 * sdim 4 throws a RuntimeException with the message "Invalid sdim (4).".
	 */
	public static final Geom getBaseInstance(int sdim)
	{
		switch(sdim)
		{
		case 0:
			return new Geom0();
		case 1:
			return new Geom1();
		case 2:
			return new Geom2();
		case 3:
			return new Geom3();
		}
		// Reached only when no case returned, that is for any sdim outside 0 to 3, negatives
		// included.
		throw new RuntimeException("Invalid sdim (" + sdim + ").");
	}

	/**
	 * This wrapper calls a native method that declares FlNativeException, yet it neither declares
	 * nor catches it. The compiler allows that only if FlNativeException is unchecked, and the
	 * same holds for most wrappers here, so native failures reach callers as unchecked exceptions.
	 */
	public void setIdentityAssocHistory()
	{
		setIdentityAssocHistory(getCPointer());
	}

	public int[] getAssocHistorySerialization()
	{
		return getAssocHistorySerialization(getCPointer());
	}

	public int[][] getAssocInputObjectsAndEntities(int index, int[] entities)
	{
		return getAssocInputObjectsAndEntities(getCPointer(), index, entities);
	}

	public int[][] getAssocOutputEntities(int index, int[] entities)
	{
		return getAssocOutputEntities(getCPointer(), index, entities);
	}

	public int getNInputObjects()
	{
		return getNInputObjects(getCPointer());
	}

	/**
	 * The inputs' handles are collected with getCPointers in array order before the call, so
	 * native code sees them in the same order as the array.
	 */
	public void create35aAssocHistory(Geom[] inputs)
	{
		create35aAssocHistory(getCPointer(), getCPointers(inputs));
	}

	/**
	 * Creates the copy as the same dimension class as this object, then has native code copy this
	 * geometry into the copy's handle; duplicateVirtual below follows the same two steps with its
	 * own native call.
	 */
	public final Geom duplicate()
	{
		Geom copy = getBaseInstance(getSDim());
		duplicate(getCPointer(), copy.getCPointer());
		return copy;
	}

	public final Geom duplicateVirtual()
	{
		Geom copy = getBaseInstance(getSDim());
		duplicateVirtual(getCPointer(), copy.getCPointer());
		return copy;
	}

	/**
	 * Releases native resources using the pointer passed in rather than getCPointer(). Because the
	 * method is final, no subclass can change how a geometry is released.
	 */
	@Override
	protected final void doCleanup(CPointer pointer) throws FlNativeException
	{
		cleanupWS(pointer);
	}

	/**
	 * Each operation from here to fillet works in place on this geometry and returns nothing. Both
	 * Prop arguments are dereferenced with getCPointer() in Java first, so a null Prop throws
	 * NullPointerException before native code is reached.
	 */
	public void move(double[] displacement, Prop prop1, Prop prop2)
	{
		move(getCPointer(), displacement, prop1.getCPointer(), prop2.getCPointer());
	}

	public void transform(double[][] matrix, Prop prop1, Prop prop2)
	{
		transform(getCPointer(), matrix, prop1.getCPointer(), prop2.getCPointer());
	}

	/**
	 * The extra double[][] parameter selects the second native overload; both matrices are passed
	 * on as given.
	 */
	public void transform(double[][] matrix, double[][] matrix2, Prop prop1, Prop prop2)
	{
		transform(getCPointer(), matrix, matrix2, prop1.getCPointer(), prop2.getCPointer());
	}

	public void scale(double[] factors, double[] center, Prop prop1, Prop prop2)
	{
		scale(getCPointer(), factors, center, prop1.getCPointer(), prop2.getCPointer());
	}

	public void mirror(double[] point, double[] normal, Prop prop1, Prop prop2)
	{
		mirror(getCPointer(), point, normal, prop1.getCPointer(), prop2.getCPointer());
	}

	/**
	 * Callers pass vector1 then vector2 and the angle goes through unchanged; only the arguments
	 * of the private native call are swapped, so any direct caller of the private rotate must use
	 * the native order.
	 */
	public void rotate(double angle, double[] vector1, double[] vector2, Prop prop1, Prop prop2)
	{
		// The native call takes the two vectors in reverse order.
		rotate(getCPointer(), angle, vector2, vector1, prop1.getCPointer(), prop2.getCPointer());
	}

	public void chamfer(Prop prop1, Prop prop2)
	{
		chamfer(getCPointer(), prop1.getCPointer(), prop2.getCPointer());
	}

	public void fillet(Prop prop1, Prop prop2)
	{
		fillet(getCPointer(), prop1.getCPointer(), prop2.getCPointer());
	}

	/**
	 * Unlike the in-place operations above, coerce, del, extractEntities and split return geometry
	 * objects built by native code rather than through getBaseInstance, so Java does not choose
	 * their class.
	 */
	public Geom coerce(int type, Prop prop1, Prop prop2)
	{
		return coerce(getCPointer(), type, prop1.getCPointer(), prop2.getCPointer());
	}

	public Geom del(Prop prop1, Prop prop2)
	{
		return del(getCPointer(), prop1.getCPointer(), prop2.getCPointer());
	}

	public Geom extractEntities(Prop prop)
	{
		return extractEntities(getCPointer(), prop.getCPointer());
	}

	public Geom[] split(Prop prop1, Prop prop2)
	{
		return split(getCPointer(), prop1.getCPointer(), prop2.getCPointer());
	}

	/**
	 * splitToPrim and getParts return nothing and pass the handles of the geoms array, so that
	 * array must already hold created objects whose handles getCPointers can read.
	 */
	public void splitToPrim(Geom[] geoms, Prop prop1, Prop prop2)
	{
		splitToPrim(getCPointer(), getCPointers(geoms), prop1.getCPointer(), prop2.getCPointer());
	}

	/**
	 * The result is built with the requested sdim through getBaseInstance, so an sdim outside 0 to
	 * 3 throws before any native work starts; the same sdim is also passed to native code. The
	 * runnable and its run-info handle from FlRunnable.getRunInfoCPtr are always passed together
	 * as a pair.
	 */
	public static Geom convertUnion(int type, Geom[] geoms, int sdim, Prop prop1, Prop prop2, FlRunnable runnable)
	{
		Geom result = getBaseInstance(sdim);
		convertUnion(result.getCPointer(), type, getCPointers(geoms), sdim, prop1.getCPointer(), prop2.getCPointer(), runnable, FlRunnable.getRunInfoCPtr(runnable));
		return result;
	}

	/**
	 * Follows the same create-then-fill steps as convertUnion, but without a type argument.
	 */
	public static Geom group(Geom[] geoms, int sdim, Prop prop1, Prop prop2, FlRunnable runnable)
	{
		Geom result = getBaseInstance(sdim);
		group(result.getCPointer(), getCPointers(geoms), sdim, prop1.getCPointer(), prop2.getCPointer(), runnable, FlRunnable.getRunInfoCPtr(runnable));
		return result;
	}

	public void getParts(Geom[] geoms, Prop prop1, Prop prop2)
	{
		getParts(getCPointer(), getCPointers(geoms), prop1.getCPointer(), prop2.getCPointer());
	}

	/**
	 * Follows the same create-then-fill steps as group, with its own native call.
	 */
	public static Geom comp(Geom[] geoms, int sdim, Prop prop1, Prop prop2, FlRunnable runnable)
	{
		Geom result = getBaseInstance(sdim);
		comp(result.getCPointer(), getCPointers(geoms), sdim, prop1.getCPointer(), prop2.getCPointer(), runnable, FlRunnable.getRunInfoCPtr(runnable));
		return result;
	}

	public void canonize(Prop prop)
	{
		canonize(getCPointer(), prop.getCPointer());
	}

	public void selfUnion(Prop prop)
	{
		selfUnion(getCPointer(), prop.getCPointer());
	}

	public void setUseSurfaceNormal(boolean use)
	{
		setUseSurfaceNormal(getCPointer(), use);
	}

	/**
	 * The wrapper adds no handling of its own; any FlException comes from the native orientBnd,
	 * and unlike the other operations it takes a single Prop.
	 */
	public void orientBnd(Prop prop) throws FlException
	{
		orientBnd(getCPointer(), prop.getCPointer());
	}

	public void swapBndOrient() throws FlException
	{
		swapBndOrient(getCPointer());
	}

	/**
	 * The result takes its dimension class from source rather than from a parameter, so it always
	 * matches the source's subclass; entities and geoms go to native code unchanged.
	 */
	public static Geom partitionDomains(Geom source, int[] entities, Geom[] geoms, Prop prop1, Prop prop2, FlRunnable runnable)
	{
		Geom result = getBaseInstance(source.getSDim());
		partitionDomains(result.getCPointer(), source.getCPointer(), entities, getCPointers(geoms), prop1.getCPointer(), prop2.getCPointer(), runnable, FlRunnable.getRunInfoCPtr(runnable));
		return result;
	}

	/**
	 * Returns the boolean reported by native code, passing the runnable pair just as the static
	 * builders do.
	 */
	public boolean automaticVirtualProcessing(Prop prop1, Prop prop2, FlRunnable runnable)
	{
		return automaticVirtualProcessing(getCPointer(), prop1.getCPointer(), prop2.getCPointer(), runnable, FlRunnable.getRunInfoCPtr(runnable));
	}

	/**
	 * Turns a failure into a RuntimeException that carries only the message text, so callers see
	 * neither the original exception type nor its stack trace.
	 */
	public final int getType()
	{
		try
		{
			return getType(getCPointer());
		}
		catch(FlException e)
		{
			// The exception is logged before it is rethrown; hasCadRep below rethrows without
			// logging, so its failures leave no log entry from this class.
			FlLogger.a(e);
			throw new RuntimeException(e.getMessage());
		}
	}

	public final boolean isAssembly()
	{
		return isAssembly(getCPointer());
	}

	public final boolean hasCadRep()
	{
		try
		{
			return hasCadRep(getCPointer());
		}
		catch(FlException e)
		{
			throw new RuntimeException(e.getMessage());
		}
	}

	public final void setType(int type)
	{
		setType(getCPointer(), type);
	}

	/**
	 * dim selects which entity dimension is counted and is passed to native code without a range
	 * check in Java.
	 */
	public final int getNEntities(int dim)
	{
		return getNEntities(getCPointer(), dim);
	}

	public final int getNFiniteVoids()
	{
		return getNFiniteVoids(getCPointer());
	}

	public int[] getNEntitiesMesh()
	{
		return getNEntitiesMesh(getCPointer());
	}

	/**
	 * Builds the result with the source's dimension class and lets native code fill it from source
	 * and map; unlike the other builders it takes no Prop and no runnable.
	 */
	public static Geom getMeshGeom(Geom source, int[][] map)
	{
		Geom result = getBaseInstance(source.getSDim());
		getMeshGeom(result.getCPointer(), source.getCPointer(), map);
		return result;
	}

	public final int getNPrimEnt()
	{
		return getNPrimEnt(getCPointer());
	}

	public final double getGTol()
	{
		return getGTol(getCPointer());
	}

	public final double getGScale()
	{
		return getGScale(getCPointer());
	}

	/**
	 * The entities array and flag pass through unchanged, and the returned arrays are created by
	 * native code.
	 */
	public int[][] adj(int[][] entities, boolean flag)
	{
		return adj(getCPointer(), entities, flag);
	}

	/**
	 * Unlike adj, this returns nothing and takes a Prop; the adjacency array is handed to native
	 * code as the caller's own array.
	 */
	public final void adjSparse(int[][] adjacency, Prop prop)
	{
		adjSparse(getCPointer(), adjacency, prop.getCPointer());
	}

	public int getNumVtx()
	{
		return getNumVtx(getCPointer());
	}

	public int getNumEdg()
	{
		return getNumEdg(getCPointer());
	}

	public int getNumSub()
	{
		return getNumSub(getCPointer());
	}

	public int getNumParts()
	{
		return getNumParts(getCPointer());
	}

	public int getNumConComp()
	{
		return getNumConComp(getCPointer());
	}

	public double[][] getVtxCoord()
	{
		return getVtxCoord(getCPointer());
	}

	public double[][] getVtxCoordMesh()
	{
		return getVtxCoordMesh(getCPointer());
	}

	public int[] getVtxDom()
	{
		return getVtxDom(getCPointer());
	}

	/**
	 * Reads a single integer kept in native state, which setEdgeParamVersion below writes without
	 * any check in Java.
	 */
	public int getEdgeParamVersion()
	{
		return getEdgeParamVersion(getCPointer());
	}

	public void setEdgeParamVersion(int version)
	{
		setEdgeParamVersion(getCPointer(), version);
	}

	public double[][] getEdgParam()
	{
		return getEdgParam(getCPointer());
	}

	public int[][] getEdgVtx()
	{
		return getEdgVtx(getCPointer());
	}

	public final int[][] getUpDownExt()
	{
		return getUpDownExt(getCPointer());
	}

	public int[][] getGeomToMeshMapEncoded(int dim)
	{
		return getGeomToMeshMapEncoded(getCPointer(), dim);
	}

	public void checkValidity()
	{
		checkValidity(getCPointer());
	}

	/**
	 * initProxy and updateFromProxy are the only methods that take a SerializableProxy; each
	 * passes this object's handle first and the proxy's handle second.
	 */
	@Override
	public void initProxy(SerializableProxy proxy) throws FlNativeException
	{
		initProxy(getCPointer(), proxy.getCPointer());
	}

	@Override
	public void updateFromProxy(SerializableProxy proxy) throws FlNativeException
	{
		updateFromProxy(getCPointer(), proxy.getCPointer());
	}

	public boolean voidsAreLabeled()
	{
		return voidsAreLabeled(getCPointer());
	}

	/**
	 * The four vertex and edge readers for int and double data return arrays created by native
	 * code; unlike most readers above, their wrappers declare FlNativeException.
	 */
	public int[][] getVtxInt() throws FlNativeException
	{
		return getVtxInt(getCPointer());
	}

	public double[][] getVtxDbl() throws FlNativeException
	{
		return getVtxDbl(getCPointer());
	}

	public int[][] getEdgInt() throws FlNativeException
	{
		return getEdgInt(getCPointer());
	}

	public double[][] getEdgDbl() throws FlNativeException
	{
		return getEdgDbl(getCPointer());
	}

	/**
	 * Works in three ordered steps: ask native code for the curve count, put a placeholder from
	 * Manifold.createNullManifold in each slot, then give their handles to native code to fill.
	 * The placeholders must exist before the last call because native code receives only their
	 * pointers. With a count of 0 the array is empty and native code still gets an empty pointer
	 * array.
	 */
	public Manifold[] getCurves()
	{
		int count = getNrCurves(getCPointer());
		Manifold[] curves = new Manifold[count];

		for(int i = 0; i < count; ++i)
		{
			curves[i] = Manifold.createNullManifold();
		}

		getCurves(getCPointer(), Manifold.toPointers(curves));
		return curves;
	}

	/**
	 * Follows the same three steps as getCurves, using the surface count and getSurfaces.
	 */
	public Manifold[] getSurfaces()
	{
		int count = getNrSurfaces(getCPointer());
		Manifold[] surfaces = new Manifold[count];

		for(int i = 0; i < count; ++i)
		{
			surfaces[i] = Manifold.createNullManifold();
		}

		getSurfaces(getCPointer(), Manifold.toPointers(surfaces));
		return surfaces;
	}

	public String[] getMfdTypes() throws FlNativeException
	{
		return getMfdTypes(getCPointer());
	}

	/**
	 * sdim chooses the Java class of the result through getBaseInstance and is also passed to
	 * native code along with the manifold's handle.
	 */
	public static Geom createNativeCurve(int sdim, Manifold manifold)
	{
		Geom result = getBaseInstance(sdim);
		createNativeCurve(result.getCPointer(), sdim, manifold.getCPointer());
		return result;
	}

	/**
	 * Always builds a Geom3 directly, without getBaseInstance, and returns that type; value goes
	 * to native code as given.
	 */
	public static Geom3 createNativeSurface(Manifold manifold, double value)
	{
		Geom3 result = new Geom3();
		createNativeSurface(result.getCPointer(), manifold.getCPointer(), value);
		return result;
	}

	public void createGeom()
	{
		createGeom(getCPointer());
	}

	public long getSizeInMemory() throws FlNativeException
	{
		return getSizeInMemory(getCPointer());
	}

	/**
	 * calculateCheckSum returns a long and calcAdjChecksum below returns an int; native code
	 * computes both from this geometry.
	 */
	public long calculateCheckSum() throws FlNativeException
	{
		return calculateCheckSum(getCPointer());
	}

	public int calcAdjChecksum()
	{
		return calcAdjChecksum(getCPointer());
	}

	/**
	 * other must be non-null because its handle is read in Java; tolerance goes to native code
	 * unchanged.
	 */
	public boolean isEqualTo(Geom other, double tolerance)
	{
		return isEqualTo(getCPointer(), other.getCPointer(), tolerance);
	}

	public boolean isEntityLinear(int dim, int entity) throws FlNativeException
	{
		return isEntityLinear(getCPointer(), dim, entity);
	}

	public double[] getEdgLength()
	{
		return getEdgLength(getCPointer());
	}

	public void classifyLinearEntities(int dim, int[] entities, Prop prop)
	{
		classifyLinearEntities(getCPointer(), dim, entities, prop.getCPointer());
	}

	public void getCurvatureProperties(int dim, int entity, boolean flag, Prop prop)
	{
		getCurvatureProperties(getCPointer(), dim, entity, flag, prop.getCPointer());
	}

	/**
	 * Returns nothing; bounds is passed to native code as the caller's own array, so any values
	 * written into it are visible to the caller afterwards.
	 */
	public void getBounds(double[] bounds, boolean flag)
	{
		getBounds(getCPointer(), bounds, flag);
	}

	public int[] isEdgeCircular()
	{
		return isEdgeCircular(getCPointer());
	}

	/**
	 * As with getBounds, the result array is supplied by the caller and handed to native code
	 * along with edge and points.
	 */
	public void edgeProjectExtended(int edge, double[][] points, double[][] result)
	{
		edgeProjectExtended(getCPointer(), edge, points, result);
	}

	/**
	 * Static, with no target and no handle of its own; it works only on the given geometries, the
	 * entities and projections arrays, and the Prop.
	 */
	public static void findPartitionEdgeProjections(Geom[] geoms, int[][] entities, int[][] projections, Prop prop)
	{
		findPartitionEdgeProjections(getCPointers(geoms), entities, projections, prop.getCPointer());
	}

	/**
	 * The manager's handle is passed along with this geometry's handle, the geoms' handles and the
	 * Prop; nothing is returned.
	 */
	public void assembleRenderingMeshCache(Geom[] geoms, GeomManagerJNI manager, Prop prop)
	{
		assembleRenderingMeshCache(getCPointer(), getCPointers(geoms), manager.getCPointer(), prop.getCPointer());
	}

	/**
	 * Passes index and renderGeom's handle to native code with this geometry's handle and returns
	 * nothing.
	 */
	public void getRenderDrawGeomFromRenderingMeshCache(RenderDrawGeomJNI renderGeom, int index)
	{
		getRenderDrawGeomFromRenderingMeshCache(getCPointer(), renderGeom.getCPointer(), index);
	}

	/**
	 * The attribute methods pass names, types, rows, columns and values to native code as Java
	 * strings with no checks in Java. Among their natives, the setters and printAttributeTable
	 * declare no exception, while copyGeomAttr and the readers declare FlNativeException.
	 */
	public void createGeomAttribute(String name, String type)
	{
		createGeomAttribute(getCPointer(), name, type);
	}

	/**
	 * names, types and values are passed as separate arrays; Java does not check that their
	 * lengths agree.
	 */
	public void assignAllAttributes(String[] names, String[] types, String[] values, int[] entities, boolean flag)
	{
		assignAllAttributes(getCPointer(), names, types, values, entities, flag);
	}

	public void assignAttributeToEntities(String name, String type, int dim, int[] entities, boolean flag)
	{
		assignAttributeToEntities(getCPointer(), name, type, dim, entities, flag);
	}

	public void addAttributeFieldTags(String name, String[] tags)
	{
		addAttributeFieldTags(getCPointer(), name, tags);
	}

	public void setAttributeField(String name, String row, String column, String value)
	{
		setAttributeField(getCPointer(), name, row, column, value);
	}

	public void setAttributeFieldRow(String name, String row, String[] values)
	{
		setAttributeFieldRow(getCPointer(), name, row, values);
	}

	public void setAttributeFieldCol(String name, String column, String[] rows, String[] values)
	{
		setAttributeFieldCol(getCPointer(), name, column, rows, values);
	}

	/**
	 * This object's handle is passed first and source's second, so source must be non-null.
	 */
	public void copyGeomAttr(Geom source)
	{
		copyGeomAttr(getCPointer(), source.getCPointer());
	}

	public int[] getEntitiesWithGeomAttr(String name, String type, int dim) throws FlNativeException
	{
		return getEntitiesWithGeomAttr(getCPointer(), name, type, dim);
	}

	public boolean hasGeomAttr(String name, String type) throws FlNativeException
	{
		return hasGeomAttr(getCPointer(), name, type);
	}

	public int[] getEntitiesWithAttrField(String name, String field, String value, int dim)
	{
		return getEntitiesWithAttrField(getCPointer(), name, field, value, dim);
	}

	public String[] getAttrValues(String name)
	{
		return getAttrValues(getCPointer(), name);
	}

	public String getAttrFieldValue(String name, String row, String column)
	{
		return getAttrFieldValue(getCPointer(), name, row, column);
	}

	public String[] getAttrFieldRow(String name, String row)
	{
		return getAttrFieldRow(getCPointer(), name, row);
	}

	public void printAttributeTable(String name)
	{
		printAttributeTable(getCPointer(), name);
	}

	/**
	 * Each native below takes the target's or this object's handle as its first argument, except
	 * findPartitionEdgeProjections, which takes only the array of geometry handles first.
	 */
	private native void createGeom(CPointer pointer) throws FlNativeException;

	private native void duplicate(CPointer pointer, CPointer target) throws FlNativeException;

	private native void duplicateVirtual(CPointer pointer, CPointer target) throws FlNativeException;

	private native static void comp(CPointer target, CPointer[] geoms, int sdim, CPointer prop1, CPointer prop2, FlRunnable runnable, CPointer runInfo) throws FlNativeException;

	private native Geom coerce(CPointer pointer, int type, CPointer prop1, CPointer prop2) throws FlNativeException;

	private native static void convertUnion(CPointer target, int type, CPointer[] geoms, int sdim, CPointer prop1, CPointer prop2, FlRunnable runnable, CPointer runInfo) throws FlNativeException;

	private native static void group(CPointer target, CPointer[] geoms, int sdim, CPointer prop1, CPointer prop2, FlRunnable runnable, CPointer runInfo) throws FlNativeException;

	private native void getParts(CPointer pointer, CPointer[] geoms, CPointer prop1, CPointer prop2) throws FlNativeException;

	private native Geom del(CPointer pointer, CPointer prop1, CPointer prop2) throws FlNativeException;

	private native Geom extractEntities(CPointer pointer, CPointer prop) throws FlNativeException;

	private native void canonize(CPointer pointer, CPointer prop) throws FlNativeException;

	private native void selfUnion(CPointer pointer, CPointer prop) throws FlNativeException;

	private native void setUseSurfaceNormal(CPointer pointer, boolean use) throws FlNativeException;

	private native void orientBnd(CPointer pointer, CPointer prop) throws FlNativeException;

	private native void swapBndOrient(CPointer pointer) throws FlNativeException;

	private native Geom[] split(CPointer pointer, CPointer prop1, CPointer prop2) throws FlNativeException;

	private native void splitToPrim(CPointer pointer, CPointer[] geoms, CPointer prop1, CPointer prop2) throws FlNativeException;

	private native int[][] adj(CPointer pointer, int[][] entities, boolean flag) throws FlNativeException;

	private native void adjSparse(CPointer pointer, int[][] adjacency, CPointer prop) throws FlNativeException;

	private native void move(CPointer pointer, double[] displacement, CPointer prop1, CPointer prop2) throws FlNativeException;

	private native void scale(CPointer pointer, double[] factors, double[] center, CPointer prop1, CPointer prop2) throws FlNativeException;

	private native void transform(CPointer pointer, double[][] matrix, CPointer prop1, CPointer prop2) throws FlNativeException;

	private native void transform(CPointer pointer, double[][] matrix, double[][] matrix2, CPointer prop1, CPointer prop2) throws FlNativeException;

	private native void mirror(CPointer pointer, double[] point, double[] normal, CPointer prop1, CPointer prop2) throws FlNativeException;

	private native void rotate(CPointer pointer, double angle, double[] vector1, double[] vector2, CPointer prop1, CPointer prop2) throws FlNativeException;

	private native int getNEntities(CPointer pointer, int dim) throws FlNativeException;

	private native int getNFiniteVoids(CPointer pointer) throws FlNativeException;

	private native int[] getNEntitiesMesh(CPointer pointer) throws FlNativeException;

	private native static void getMeshGeom(CPointer target, CPointer source, int[][] map);

	private native int getNPrimEnt(CPointer pointer) throws FlNativeException;

	private native void setType(CPointer pointer, int type) throws FlNativeException;

	private native int getType(CPointer pointer) throws FlNativeException;

	/**
	 * isAssembly and hasCadRep are the only public natives here; each is also reached through the
	 * final wrapper of the same name.
	 */
	public native boolean isAssembly(CPointer pointer) throws FlNativeException;

	public native boolean hasCadRep(CPointer pointer) throws FlNativeException;

	private native boolean voidsAreLabeled(CPointer pointer) throws FlNativeException;

	private native double getGTol(CPointer pointer) throws FlNativeException;

	private native double getGScale(CPointer pointer) throws FlNativeException;

	private native int getNumVtx(CPointer pointer) throws FlNativeException;

	private native int getNumEdg(CPointer pointer) throws FlNativeException;

	private native int getNumSub(CPointer pointer) throws FlNativeException;

	private native int getNumParts(CPointer pointer) throws FlNativeException;

	private native int getNumConComp(CPointer pointer) throws FlNativeException;

	private native double[][] getVtxCoord(CPointer pointer) throws FlNativeException;

	private native double[][] getVtxCoordMesh(CPointer pointer) throws FlNativeException;

	private native int[] getVtxDom(CPointer pointer) throws FlNativeException;

	private native int getEdgeParamVersion(CPointer pointer) throws FlNativeException;

	private native void setEdgeParamVersion(CPointer pointer, int version) throws FlNativeException;

	private native double[][] getEdgParam(CPointer pointer) throws FlNativeException;

	private native int[][] getEdgVtx(CPointer pointer) throws FlNativeException;

	private native int[][] getUpDownExt(CPointer pointer) throws FlNativeException;

	private native int[][] getGeomToMeshMapEncoded(CPointer pointer, int dim);

	/**
	 * Called only from doCleanup, with the pointer handed to it.
	 */
	private native void cleanupWS(CPointer pointer) throws FlNativeException;

	private native void checkValidity(CPointer pointer) throws FlNativeException;

	private native void chamfer(CPointer pointer, CPointer prop1, CPointer prop2) throws FlNativeException;

	private native void fillet(CPointer pointer, CPointer prop1, CPointer prop2) throws FlNativeException;

	private native static void createNativeCurve(CPointer target, int sdim, CPointer manifold) throws FlNativeException;

	private native static void createNativeSurface(CPointer target, CPointer manifold, double value) throws FlNativeException;

	private native int[][] getVtxInt(CPointer pointer) throws FlNativeException;

	private native double[][] getVtxDbl(CPointer pointer) throws FlNativeException;

	private native int[][] getEdgInt(CPointer pointer) throws FlNativeException;

	private native double[][] getEdgDbl(CPointer pointer) throws FlNativeException;

	private native String[] getMfdTypes(CPointer pointer) throws FlNativeException;

	private native void getCurves(CPointer pointer, CPointer[] curves) throws FlNativeException;

	private native void getSurfaces(CPointer pointer, CPointer[] surfaces) throws FlNativeException;

	private native int getNrCurves(CPointer pointer) throws FlNativeException;

	private native int getNrSurfaces(CPointer pointer) throws FlNativeException;

	private native void setIdentityAssocHistory(CPointer pointer) throws FlNativeException;

	private native int[] getAssocHistorySerialization(CPointer pointer) throws FlNativeException;

	private native int[][] getAssocInputObjectsAndEntities(CPointer pointer, int index, int[] entities) throws FlNativeException;

	private native int[][] getAssocOutputEntities(CPointer pointer, int index, int[] entities) throws FlNativeException;

	private native int getNInputObjects(CPointer pointer) throws FlNativeException;

	private native void create35aAssocHistory(CPointer pointer, CPointer[] inputs) throws FlNativeException;

	private native long getSizeInMemory(CPointer pointer) throws FlNativeException;

	private native long calculateCheckSum(CPointer pointer) throws FlNativeException;

	private native int calcAdjChecksum(CPointer pointer) throws FlNativeException;

	private native boolean isEqualTo(CPointer pointer, CPointer other, double tolerance) throws FlNativeException;

	private native void initProxy(CPointer pointer, CPointer proxy) throws FlNativeException;

	private native void updateFromProxy(CPointer pointer, CPointer proxy) throws FlNativeException;

	private native boolean isEntityLinear(CPointer pointer, int dim, int entity) throws FlNativeException;

	private native int[] isEdgeCircular(CPointer pointer) throws FlNativeException;

	private native double[] getEdgLength(CPointer pointer) throws FlNativeException;

	private native void classifyLinearEntities(CPointer pointer, int dim, int[] entities, CPointer prop) throws FlNativeException;

	private native void getCurvatureProperties(CPointer pointer, int dim, int entity, boolean flag, CPointer prop) throws FlNativeException;

	private native void edgeProjectExtended(CPointer pointer, int edge, double[][] points, double[][] result) throws FlNativeException;

	private native void getBounds(CPointer pointer, double[] bounds, boolean flag) throws FlNativeException;

	private native static void findPartitionEdgeProjections(CPointer[] geoms, int[][] entities, int[][] projections, CPointer prop) throws FlNativeException;

	/**
	 * Like getMeshGeom, this builder native declares no exception, unlike comp, convertUnion and
	 * group.
	 */
	private native static void partitionDomains(CPointer target, CPointer source, int[] entities, CPointer[] geoms, CPointer prop1, CPointer prop2, FlRunnable runnable, CPointer runInfo);

	private native boolean automaticVirtualProcessing(CPointer pointer, CPointer prop1, CPointer prop2, FlRunnable runnable, CPointer runInfo) throws FlNativeException;

	/**
	 * The rendering-cache natives, like the attribute setters, declare no exception.
	 */
	private native void assembleRenderingMeshCache(CPointer pointer, CPointer[] geoms, CPointer manager, CPointer prop);

	private native void getRenderDrawGeomFromRenderingMeshCache(CPointer pointer, CPointer renderGeom, int index);

	private native void createGeomAttribute(CPointer pointer, String name, String type);

	private native void assignAllAttributes(CPointer pointer, String[] names, String[] types, String[] values, int[] entities, boolean flag);

	private native void assignAttributeToEntities(CPointer pointer, String name, String type, int dim, int[] entities, boolean flag);

	private native void addAttributeFieldTags(CPointer pointer, String name, String[] tags);

	private native void setAttributeField(CPointer pointer, String name, String row, String column, String value);

	private native void setAttributeFieldRow(CPointer pointer, String name, String row, String[] values);

	private native void setAttributeFieldCol(CPointer pointer, String name, String column, String[] rows, String[] values);

	private native void copyGeomAttr(CPointer pointer, CPointer source) throws FlNativeException;

	private native int[] getEntitiesWithGeomAttr(CPointer pointer, String name, String type, int dim) throws FlNativeException;

	private native boolean hasGeomAttr(CPointer pointer, String name, String type) throws FlNativeException;

	private native int[] getEntitiesWithAttrField(CPointer pointer, String name, String field, String value, int dim) throws FlNativeException;

	private native String[] getAttrValues(CPointer pointer, String name) throws FlNativeException;

	private native String getAttrFieldValue(CPointer pointer, String name, String row, String column) throws FlNativeException;

	private native String[] getAttrFieldRow(CPointer pointer, String name, String row) throws FlNativeException;

	private native void printAttributeTable(CPointer pointer, String name);
}
