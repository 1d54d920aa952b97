package com.zentaria.nativejni.geom;

import com.zentaria.nativejni.CPointer;
import com.zentaria.nativejni.FlNativeException;
import com.zentaria.nativejni.FlNativeObject;
import com.zentaria.nativejni.FlNativeSerializable;
import com.zentaria.nativejni.server.FlRunnable;
import com.zentaria.nativejni.util.Prop;
import com.zentaria.util.exceptions.FlException;

/**
 * The base class for geometry import objects.
 */
public abstract class GeomImporterJNI extends FlNativeObject {
    protected String type;
    private native static void getDefaults(CPointer cp) throws FlNativeException;

    public GeomImporterJNI(String typeName) {
       type = typeName;
    }

	/**
	 * Fills in the default properties of the geometry import JNI.
	 */
    static public void getDefaults(Prop p) throws FlNativeException {
        getDefaults(p.getCPointer());
    }

	/**
	 * Saves geometry data to a file; not supported by this base class.
	 */
	public void save(Prop p, FlNativeSerializable[] data, String[] nickName,
			FlRunnable callbacks) throws FlNativeException{
	    throw new FlException("Unrecognized_file_type");
	}


}//EndClass
