/*
 * Keeps a native object that create sets up in the constructor and that doCleanup hands to
 * cleanupWS, and forwards each public method to a private native overload taking getCPointer()
 * first. getEventData, setRevision, applyEventData and the two selection methods also pass the
 * pointer of a DrawEditManagerUpdateDataJNI, so those calls always involve both native objects. No
 * Java fields hold state here; every call fetches the pointer again.
 */
package com.zentaria.nativejni.data;

import com.zentaria.nativejni.CPointer;
import com.zentaria.nativejni.FlNativeException;
import com.zentaria.nativejni.FlNativeObject;

public class DrawEditManagerStateJNI extends FlNativeObject
{
	/**
	 * getCPointer() runs after the FlNativeObject constructor, as Java orders construction, and
	 * create receives whatever pointer it returns.
	 */
	public DrawEditManagerStateJNI()  {
		create(getCPointer());		
	}
	
	@Override
	protected void doCleanup(CPointer p) throws FlNativeException {
		cleanupWS(p);
	}
	
	/**
	 * All three arrays go to the native as given; the Java side checks neither nulls nor that
	 * their lengths agree.
	 */
	public void setVisibleAndConstructionObjectIDs(int[][] visObjIDs, int[] visOffset, int[] visCount)
	{ 
		setVisibleAndConstructionObjectIDs(getCPointer(), visObjIDs, visOffset, visCount); 
	}
	public void setFeatureAndObjectTags(int[] featureTags, String [] objectTags, String [][] objectImportIDs)
	{
		setFeatureAndObjectTags(getCPointer(), featureTags, objectTags, objectImportIDs);
	}
	public void clearCGHandlerState()
	{
		clearCGHandlerState(getCPointer());
	}
	public void 	clearFreeDrawEditState()
	{
		clearFreeDrawEditState(getCPointer());
	}
	/**
	 * Pairs with getFeatureByteData, which takes the same index argument and addresses the same
	 * native object.
	 */
	public void setFeatureByteData(int index, byte [] data)
	{
		setFeatureByteData(getCPointer(), index, data); 
	}
	public byte [] getFeatureByteData(int index)
	{
		return getFeatureByteData(getCPointer(), index); 
	}
	public void 	featureDeleteUnused(int [] featureIdsList)
	{
		featureDeleteUnused(getCPointer(), featureIdsList);
	}
	/**
	 * The two flags and the update object's pointer go straight to the native and its int is
	 * returned unchanged; a null data argument fails with NullPointerException first.
	 */
	public int 	getEventData(boolean nonInteractive, boolean noApply, DrawEditManagerUpdateDataJNI data)
	{
		return getEventData(getCPointer(), nonInteractive, noApply, data.getCPointer());
	}
	public void setRevision(DrawEditManagerUpdateDataJNI updateData)
	{
		setRevision(getCPointer(), updateData.getCPointer());
	}
	public boolean applyEventData(DrawEditManagerUpdateDataJNI updateData)
	{
		return applyEventData(getCPointer(), updateData.getCPointer());
	}
	/**
	 * Combines this state's pointer with updateData's, as the other update methods do; the int
	 * arguments and both arrays pass through without checks.
	 */
	public void getSelectionDiffEventData(DrawEditManagerUpdateDataJNI updateData, int variable, int cur_ntype, int cur_obj,  int [] cur_de, int [] cur_se)
	{
		getSelectionDiffEventData(getCPointer(), updateData.getCPointer(), variable, cur_ntype, cur_obj, cur_de, cur_se);
	}
	public void getSymbolSelectEventData(DrawEditManagerUpdateDataJNI updateData, int [] cur_sel, int objectNr)
	{
		getSymbolSelectEventData(getCPointer(), updateData.getCPointer(), cur_sel, objectNr);
	}
	
	
	private native void create(CPointer p)
	throws FlNativeException;		
	
	private native void cleanupWS(CPointer p)
	throws FlNativeException;	
	
	private native void setVisibleAndConstructionObjectIDs(CPointer instr,  int[][] visObjIDs, int[] visOffset, int[] visCount)
	throws FlNativeException;	
	
	private native void setFeatureAndObjectTags(CPointer instr, int[] featureTags, String [] objectTags, String [][] objectImportIDs)
	throws FlNativeException;	
	
	private native void clearCGHandlerState(CPointer instr)
	throws FlNativeException;	
	
	private native void clearFreeDrawEditState(CPointer instr)
	throws FlNativeException;
	
	private native void setFeatureByteData(CPointer instr, int index, byte [] data)
	throws FlNativeException;
	
	private native byte [] getFeatureByteData(CPointer instr, int index)
	throws FlNativeException;
	
	private native void featureDeleteUnused(CPointer instr,  int [] featureIdsList)
	throws FlNativeException;

	private native int getEventData(CPointer instr, boolean nonInteractive, boolean noApply, CPointer updateData)
	throws FlNativeException;	

	private native void setRevision(CPointer instr, CPointer c)
	throws FlNativeException;	

	private native boolean applyEventData(CPointer instr, CPointer updateData)
	throws FlNativeException;	
	
	private native void getSelectionDiffEventData(CPointer instr, CPointer updateData, int variable, int cur_ntype, int cur_obj,  int [] cur_de, int [] cur_se)
	throws FlNativeException;	

	private native void getSymbolSelectEventData(CPointer instr, CPointer updateData, int [] cur_sel, int objectNr)
	throws FlNativeException;
}
