/*
 * Wraps a native render-post-data object. Each public method forwards to a private native method,
 * passing the handle from getCPointer() plus its arguments, and converts enums to and from their
 * integer codes at that boundary. The public constructor builds the native side through initWS
 * from a plot type and parallel arrays of info types and indices. The private no-argument
 * constructor exists for newInstance. Cleanup and proxy exchange go through doCleanup, initProxy
 * and updateFromProxy, and data queries check the requested InfoType against getDataTypes before
 * reaching native code.
 */
package com.zentaria.nativejni.data;

import com.zentaria.nativejni.BlockDeserialization;
import com.zentaria.nativejni.CPointer;
import com.zentaria.nativejni.FlNativeException;
import com.zentaria.nativejni.FlNativeSerializable;
import com.zentaria.nativejni.InPlaceBlockDeserialization;
import com.zentaria.nativejni.SerializableProxy;
import com.zentaria.util.exceptions.FlException;
import com.zentaria.util.methods.w;

public class RenderPostDataJNI extends FlNativeSerializable {
	/**
	 * Integer plot-type codes exchanged with native code, one per PlotType constant; code 2 has no
	 * constant here, so PlotType.fromJni rejects it.
	 */
	private static final int TYPE_ARROW_2D = 0;
	private static final int TYPE_ARROW_3D = 1;
	private static final int TYPE_SURFACE_2D = 3;
	private static final int TYPE_SURFACE_3D = 4;
	private static final int TYPE_EDGE_2D = 5;
	private static final int TYPE_EDGE_3D = 6;
	private static final int TYPE_EDGE_3D_TUBE = 7;
	private static final int TYPE_ISOSURFACE = 8;
	private static final int TYPE_MESH_2D = 9;
	private static final int TYPE_MESH_3D = 10;
	private static final int TYPE_GRAPH = 11;
	private static final int TYPE_EDGE_2D_TUBE = 12;
	private static final int TYPE_SPHERE_2D = 13;
	private static final int TYPE_SPHERE_3D = 14;
	private static final int TYPE_INTERACTIVE = 15;
	private static final int TYPE_CONTOUR_2D = 16;
	private static final int TYPE_CONTOUR_3D = 17;
	private static final int TYPE_PRINCIPAL_2D = 18;
	private static final int TYPE_PRINCIPAL_3D = 19;
	private static final int TYPE_COORD_SYS_2D = 20;
	private static final int TYPE_COORD_SYS_3D = 21;
	private static final int TYPE_MARKER_2D = 22;
	private static final int TYPE_MARKER_3D = 23;
	private static final int TYPE_EDGE_3D_RIBBON = 24;
	private static final int TYPE_ISOSURFACE_INTERACTIVE = 25;
	private static final int TYPE_COMET_2D = 26;
	private static final int TYPE_COMET_3D = 27;
	private static final int TYPE_ELLIPSE_3D = 28;
	private static final int TYPE_GRAPH_FILLED = 29;
	private static final int TYPE_SURFACE_SLIT_3D = 30;
	private static final int TYPE_BOUNDING_BOX_2D_3D = 31;
	private static final int TYPE_ARROW_EDGE_2D = 32;
	private static final int TYPE_ARROW_EDGE_3D = 33;
	private static final int TYPE_SPHERE_EDGE_2D = 34;
	private static final int TYPE_SPHERE_EDGE_3D = 35;
	private static final int TYPE_SHAPE_2D = 36;
	private static final int TYPE_SHAPE_3D = 37;
	private static final int TYPE_POINT_2D = 38;
	private static final int TYPE_POINT_3D = 39;
	private static final int TYPE_IMAGE_2D = 40;
	private static final int TYPE_IMAGE_3D = 41;
	private static final int TYPE_FILLED_CONTOUR_INTERACTIVE_3D = 42;
	private static final int TYPE_FILLED_CONTOUR_INTERACTIVE_FILL_OUTSIDE_3D = 43;
	private static final int KIND_0 = 0;
	private static final int KIND_1 = 1;
	private static final int KIND_2 = 2;
	private static final int KIND_3 = 3;
	private static final int KIND_4 = 4;
	private static final int KIND_5 = 5;
	private static final int KIND_6 = 6;
	private static final int KIND_7 = 7;
	private static final int KIND_8 = 8;
	private static final int KIND_9 = 9;
	private static final int KIND_10 = 10;
	private static final int KIND_11 = 11;
	private static final int KIND_12 = 12;
	private static final int KIND_13 = 13;
	private static final int KIND_14 = 14;
	private static final int KIND_15 = 15;
	private static final int KIND_16 = 16;
	private static final int KIND_17 = 17;
	private static final int KIND_18 = 18;
	private static final int KIND_19 = 19;
	private static final int KIND_20 = 20;
	private static final int KIND_21 = 21;
	private static final int KIND_22 = 22;
	private static final int KIND_23 = 23;
	private static final int KIND_24 = 24;
	private static final int KIND_25 = 25;
	private static final int KIND_26 = 26;
	/**
	 * Each constant carries a fixed integer code used in native calls. The codes cover 0 to 26
	 * without gaps, but declaration order differs from code order, so ordinal() can never stand in
	 * for value().
	 */
	public static enum InfoType {
		Color(0),
		Color2(20),
		DeformX(7),
		DeformY(8),
		DeformZ(9),
		Height(1),
		Mesh(10),
		Radius(2),
		VectorX(3),
		VectorY(4),
		VectorZ(5),
		IsoLevel(6),
		MaterialX(24),
		MaterialY(25),
		MaterialZ(26),
		Matrix11(11),
		Matrix12(12),
		Matrix13(13),
		Matrix21(14),
		Matrix22(15),
		Matrix23(16),
		Matrix31(17),
		Matrix32(18),
		Matrix33(19),
		Parameter(21),
		TextureU(22),
		TextureV(23);
		
		private final int value;
		private InfoType(int value) {
			this.value = value;
		}
		
		public int value() {
			return value;
		}
		
		/**
		 * Linear search over values() for a matching code, e.g. 2 gives Radius; any code outside 0
		 * to 26 ends in a RuntimeException that names the code.
		 */
		static InfoType fromJni(int value) throws FlNativeException {
			for (InfoType result: values())
				if (result.value() == value)
					return result;
			throw new RuntimeException("Illegal enum value from JNI: " + value);
		}
		
		/**
		 * Same lookup as fromJni, but the error message leaves out the offending code;
		 * getDataTypes relies on this variant.
		 */
		public static InfoType getType(int value){
			for (InfoType result: values())
				if (result.value == value)
					return result;
			throw new RuntimeException("Illegal enum value");
		}
		
	}

	/**
	 * Binds each plot kind to one of the TYPE_ codes; the constructor sends value() to native code
	 * and getType maps the native result back through fromJni.
	 */
	public enum PlotType {
		Arrow2D(TYPE_ARROW_2D),
		ArrowEdge2D(TYPE_ARROW_EDGE_2D),
		ArrowEdge3D(TYPE_ARROW_EDGE_3D),
		BoundingBox2D3D(TYPE_BOUNDING_BOX_2D_3D),
		Arrow3D(TYPE_ARROW_3D),
		Comet2D(TYPE_COMET_2D),
		Comet3D(TYPE_COMET_3D),
		Contour2D(TYPE_CONTOUR_2D),
		Contour3D(TYPE_CONTOUR_3D),
		CoordSys2D(TYPE_COORD_SYS_2D),
		CoordSys3D(TYPE_COORD_SYS_3D),
		Edge2D(TYPE_EDGE_2D),
		Edge2DTube(TYPE_EDGE_2D_TUBE),
		Edge3D(TYPE_EDGE_3D),
		Edge3DRibbon(TYPE_EDGE_3D_RIBBON),
		Edge3DTube(TYPE_EDGE_3D_TUBE),
		Ellipse3D(TYPE_ELLIPSE_3D),
		FilledContourInteractive3D(TYPE_FILLED_CONTOUR_INTERACTIVE_3D),
		FilledContourInteractiveFillOutside3D(TYPE_FILLED_CONTOUR_INTERACTIVE_FILL_OUTSIDE_3D),
		Graph(TYPE_GRAPH),
		GraphFilled(TYPE_GRAPH_FILLED),
		Image2D(TYPE_IMAGE_2D),
		Image3D(TYPE_IMAGE_3D),
		Interactive(TYPE_INTERACTIVE),
		Isosurface(TYPE_ISOSURFACE),
		IsosurfaceInteractive(TYPE_ISOSURFACE_INTERACTIVE),
		Marker2D(TYPE_MARKER_2D),
		Marker3D(TYPE_MARKER_3D),
		Mesh2D(TYPE_MESH_2D),
		Mesh3D(TYPE_MESH_3D),
		Point2D(TYPE_POINT_2D),
		Point3D(TYPE_POINT_3D),
		Principal2D(TYPE_PRINCIPAL_2D),
		Principal3D(TYPE_PRINCIPAL_3D),
		Shape2D(TYPE_SHAPE_2D),
		Shape3D(TYPE_SHAPE_3D),
		Sphere2D(TYPE_SPHERE_2D),
		Sphere3D(TYPE_SPHERE_3D),
		SphereEdge2D(TYPE_SPHERE_EDGE_2D),
		SphereEdge3D(TYPE_SPHERE_EDGE_3D),
		Surface2D(TYPE_SURFACE_2D),
		Surface3D(TYPE_SURFACE_3D),
		SurfaceSlit3D(TYPE_SURFACE_SLIT_3D);
		
		private final int value;
		private PlotType(int value) {
			this.value = value;
		}
		
		public int value() {
			return value;
		}

		/**
		 * Linear search by code, e.g. 24 gives Edge3DRibbon, while an unmapped code such as 2
		 * throws FlException.
		 */
		static PlotType fromJni(int value) throws FlNativeException {
			for (PlotType result: values())
				if (result.value() == value)
					return result;
			throw new FlException("Illegal enum value from JNI: " + value);
		} 
	}
	/**
	 * infoType and index are parallel arrays, so entry i pairs infoType[i] with index[i]. Unequal
	 * lengths are rejected before any native call. A null array or null element throws
	 * NullPointerException before initWS.
	 */
	public RenderPostDataJNI(PlotType type, InfoType[] infoType, int[] index, int value){
		if(infoType.length != index.length){
			throw new RuntimeException("Vector sizes do not match");
		}
		// Replaces each InfoType by its code, e.g. {Color, Height} with indices {0, 1} sends codes
		// {0, 1} and indices {0, 1}; Radius would send 2 and Color2 would send 20.
		int[] infoValues = new int[index.length];
		for(int i = 0; i < infoType.length; i++){
			infoValues[i] = infoType[i].value();
		}
		initWS(getCPointer(), type.value(), infoValues, index, value);
	}
	
	
	/**
	 * Creates the Java object without calling initWS; newInstance is its only caller here.
	 */
	private RenderPostDataJNI() {
	}

	
	public void addImage(int value) {
		addImage(getCPointer(), value);
	}
	
	/**
	 * geom must be non-null, because its pointer is read before the native call.
	 */
	public void fill(RenderDrawGeomJNI geom) {			
		fill(getCPointer(), geom.getCPointer());
	}
	
	public void clear() {
		clear(getCPointer());
	}
	
	@Override
	protected FlNativeSerializable newInstance() {
		return new RenderPostDataJNI();
	}
	
	/**
	 * Maps the native code through PlotType.fromJni, so a code with no constant surfaces here as
	 * FlException.
	 */
	public PlotType getType() {
		return PlotType.fromJni(getType(getCPointer()));
	}
	
	public int getObjectID() {
		return getObjectID(getCPointer());
	}
	
	public void setObjectID(int value) {
		setObjectID(getCPointer(), value);
	}
		
	public void setProperty(String str1, String str2) {
		setProperty(getCPointer(), str1, str2);
	}
	
	public String getProperty(String str) {
		return getProperty(getCPointer(), str);
	}
	
	
	public int getSDim() {
		return getSDim(getCPointer());
	}
	
	public int getGroups() {
		return getGroups(getCPointer());
	}
	
	/**
	 * The arrays come from native code; the Java side adds no bounds check on index, and the same
	 * holds for getNormals, getElementIndices and getVertexElements.
	 */
	public float[][] getVertices(int index) {
		return getVertices(getCPointer(), index);
	}
	
	public float[][] getNormals(int index) {
		return getNormals(getCPointer(), index);
	}
	
	public int[][] getElementIndices(int index) {
		return getElementIndices(getCPointer(), index);
	}
	
	
	public int[] getVertexElements(int index) {
		return getVertexElements(getCPointer(), index);
	}

	/**
	 * Converts native codes to constants one by one, e.g. {0, 6} becomes {Color, IsoLevel}. A null
	 * result from native code yields an empty array rather than null, and an unknown code throws
	 * RuntimeException from InfoType.getType.
	 */
	public InfoType[] getDataTypes() {
		int[] dataTypes = getDataTypes(getCPointer());
		InfoType[] types = new InfoType[dataTypes != null ? dataTypes.length : 0];
		for(int i = 0; i < types.length; i++){
			types[i] = InfoType.getType(dataTypes[i]);
		}
		return types;
	} 
	
	/**
	 * Guard shared with getDataMinMax and hasData. Each call fetches the full type list again
	 * through getDataTypes, and when w.a returns false for that list and type, an FlException
	 * whose message ends in '#' plus the type name is thrown before native code is reached.
	 */
	public float[] getData(InfoType type, int index) {
		if(!w.a(getDataTypes(), type))
			throw new FlException("Data_type_X_not_supported#" + type.toString());
		// The enum's code, not its ordinal, goes to native code, e.g. TextureU sends 22.
		return getData(getCPointer(), type.value, index);
	}
	
	public double[] getDataMinMax(InfoType type, int index) {
		if(!w.a(getDataTypes(), type))
			throw new FlException("Data_type_X_not_supported#" + type.toString());
		return getDataMinMax(getCPointer(), type.value, index);
	} 
	
	
	/**
	 * Because of the guard, this throws rather than returning false when the type check fails;
	 * only types that pass reach the native hasData.
	 */
	public boolean hasData(InfoType type, int index) {
		if(!w.a(getDataTypes(), type))
			throw new FlException("Data_type_X_not_supported#" + type.toString());
		return hasData(getCPointer(), type.value, index);
	}
	
	public float[] getBoundingBox() {
		return getBoundingBox(getCPointer());
	}
	
	
	/**
	 * Takes raw integer codes rather than InfoType constants, and passes them through unchecked.
	 */
	public void scaleData(int[] type, double val) {
		scaleData(getCPointer(), type, val);
	}
	
	/**
	 * Both InfoType arguments are converted to codes before the call; a null one throws
	 * NullPointerException.
	 */
	public double[][] findLineTriangleIntersections(double[] first, double[] second, InfoType type1, InfoType type2) {
		return findLineTriangleIntersections(getCPointer(), first, second, type1.value, type2.value);
	}
	
	public double[][] findLineEdgeIntersections(double[][] lines) {
		return findLineEdgeIntersections(getCPointer(), lines);
	}
	
	public double[][] findLineSphereIntersections(double[] first, double[] second, double value) {
		return findLineSphereIntersections(getCPointer(), first, second, value);
	}


	public double[][] findLineIsosurfaceIntersections(double[] first, double[] second, double[] value) {
		return findLineIsosurfaceIntersections(getCPointer(), first, second, value);
	}
	
	
	/**
	 * The argument order changes at the native boundary: the other object's handle comes second,
	 * ahead of the two arrays. data must be non-null.
	 */
	public void findPlaneIntersections(double[] first, double[] second, RenderPostDataJNI data) {
		findPlaneIntersections(getCPointer(), data.getCPointer(), first, second);
	}	
	
	public void deform() {
		deform(getCPointer());
	}
	
	public void translate(double[] offset) {
		translate(getCPointer(), offset);
	}

	
	@Override
	public BlockDeserialization createBlockDeserialization() {
		return new InPlaceBlockDeserialization(this);
	}

	/**
	 * Uses the pointer supplied by the base class rather than getCPointer(), so cleanup acts on
	 * whatever handle the caller passes in.
	 */
	@Override
	protected void doCleanup(CPointer cPointer) throws FlNativeException {
		cleanupWS(cPointer);					
	}

	/**
	 * Both proxy methods pass this object's handle first and the proxy's handle second.
	 */
	@Override
	public void initProxy(SerializableProxy proxy) throws FlNativeException {				
		initProxy(getCPointer(), proxy.getCPointer());
	}
	
	@Override
	public void updateFromProxy(SerializableProxy proxy) throws FlNativeException {
		updateFromProxy(getCPointer(), proxy.getCPointer());
	}

	/**
	 * Each native method takes this object's handle as its first argument and may throw
	 * FlNativeException; enum parameters arrive only as integer codes.
	 */
	private native void initWS(CPointer cPointer, int type, int[] infoType, int[] index, int value) throws FlNativeException;
	private native int getType(CPointer cPointer) throws FlNativeException;
	private native void clear(CPointer cPointer) throws FlNativeException;
	private native void cleanupWS(CPointer cPointer) throws FlNativeException;
	private native void fill(CPointer cPointer, CPointer geom) throws FlNativeException;
	private native void addImage(CPointer cPointer, int value) throws FlNativeException;
	private native int getObjectID(CPointer cPointer) throws FlNativeException;
	private native void setObjectID(CPointer cPointer, int value) throws FlNativeException;
	private native void setProperty(CPointer cPointer, String value, String name) throws FlNativeException;
	private native String getProperty(CPointer cPointer, String value) throws FlNativeException;	
	private native int getSDim(CPointer cPointer) throws FlNativeException;
	private native int getGroups(CPointer cPointer) throws FlNativeException;
	private native float[][] getVertices(CPointer cPointer, int value) throws FlNativeException;
	private native float[][] getNormals(CPointer cPointer, int value) throws FlNativeException;
	private native int[][] getElementIndices(CPointer cPointer, int value) throws FlNativeException;
	private native int[] getVertexElements(CPointer cPointer, int value) throws FlNativeException;
	private native int[] getDataTypes(CPointer cPointer) throws FlNativeException;	
	private native float[] getData(CPointer cPointer, int type, int index) throws FlNativeException;
	private native double[] getDataMinMax(CPointer cPointer, int type, int index) throws FlNativeException;
	private native boolean hasData(CPointer cPointer, int type, int index) throws FlNativeException;
	private native float[] getBoundingBox(CPointer cPointer) throws FlNativeException;	
	private native void scaleData(CPointer cPointer, int[] type, double value) throws FlNativeException;
	private native double[][] findLineTriangleIntersections(CPointer cPointer, double[] first, double[] second, int type1, int type2) throws FlNativeException;
	private native double[][] findLineEdgeIntersections(CPointer cPointer, double[][] lines)throws FlNativeException;
	private native double[][] findLineSphereIntersections(CPointer cPointer, double[] first, double[] second, double value)throws FlNativeException;
	private native double[][] findLineIsosurfaceIntersections(CPointer cPointer, double[] first, double[] second, double[] value)throws FlNativeException;
	private native void findPlaneIntersections(CPointer cPointer, CPointer data, double[] first, double[] second)throws FlNativeException;
	private native void deform(CPointer cPointer) throws FlNativeException;
	private native void translate(CPointer cPointer, double[] offset) throws FlNativeException;
	private native void initProxy(CPointer cPointer, CPointer proxyPointer) throws FlNativeException;
	private native void updateFromProxy(CPointer cPointer, CPointer proxyPointer) throws FlNativeException;
}
