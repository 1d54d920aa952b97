/*
 * Wraps a native selection entity grouping. The only constructor creates it through the native
 * create call, using a type code, the native pointer of an EntityAngleInfoJNI, an area factor and
 * a seed entity id. doCleanup frees it through cleanupWS.
 */
package com.zentaria.nativejni.data;

import com.zentaria.nativejni.CPointer;
import com.zentaria.nativejni.FlNativeException;
import com.zentaria.nativejni.FlNativeObject;

public class SelectionEntityGroupingJNI extends FlNativeObject {
		
	public SelectionEntityGroupingJNI (int type, EntityAngleInfoJNI angleInfo, double areaFactor, int seedEntityId){
	    // angleInfo must be non-null because its getCPointer() is called here before the native
	    // create runs.
	    create(getCPointer(),type,angleInfo.getCPointer(),areaFactor,seedEntityId);		
	}
	
	@SuppressWarnings("unused")
    private native void create(
			CPointer pvThis,
            int vi_type,
      		CPointer pviAngleInfo,
      		double vi_areaFactor,
      		int seedEntityId) throws FlNativeException;
	
	@SuppressWarnings("unused")
    private native void cleanupWS(CPointer pvThis) throws FlNativeException;

	@Override
	protected void doCleanup(CPointer pvThis) throws FlNativeException {
        cleanupWS(pvThis);
	}
}
