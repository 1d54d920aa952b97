/*
 * Wraps a native evaluator: the constructor flattens the map into a string array for init, eval
 * and evalComplex pass expressions to the native object, and doCleanup forwards to cleanupWS.
 */
package com.zentaria.nativejni.constants;

import com.zentaria.nativejni.CPointer;
import com.zentaria.nativejni.FlNativeException;
import com.zentaria.nativejni.FlNativeObject;
import com.zentaria.util.classes.FlStringList;
import com.zentaria.util.classes.u;

import java.util.Map;

public class NativeEvaluator extends FlNativeObject
{
	/**
	 * Keys and values alternate, so {a=1, b=2} becomes [a, 1, b, 2], in the map's iteration order.
	 */
	public NativeEvaluator(Map<String,String> ranges) {
		FlStringList list = new FlStringList();
		for (Map.Entry<String,String> r : ranges.entrySet()) {
			list.add(r.getKey());
			list.add(r.getValue());
		}
		
		init(getCPointer(), list.toArray());
	}

	@Override
	protected void doCleanup(CPointer p) throws FlNativeException {
		cleanupWS(p);
	}
	
	public double eval(String exp) {
		return eval(getCPointer(), exp); 
	}

	/**
	 * ret starts as two zeros; whatever the native leaves in slots 0 and 1 becomes the u
	 * arguments, in that order.
	 */
	public u evalComplex(String exp) {
		double [] ret = new double[2];
		evalComplex(getCPointer(), exp, ret);
		
		return new u(ret[0], ret[1]);
	}
	
	private native void init(CPointer pEval, String [] vars) 
	throws FlNativeException;
	
	private native void cleanupWS(CPointer pEval)
	throws FlNativeException;
	
	private native double eval(CPointer pEval, String exp)
	throws FlNativeException;	
	
	private native void evalComplex(CPointer pEval, String exp, double [] ret)
	throws FlNativeException;			
}
