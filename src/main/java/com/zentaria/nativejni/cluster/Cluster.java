/*
 * Exposes native messaging calls as instance methods that rename and forward to private static
 * natives; the class has no fields, so every instance reaches the same native state. Arguments go
 * through unchanged and native results come back as they are. The natives declare
 * FlNativeException but the public methods do not, which compiles only because that exception is
 * unchecked, so native failures reach callers unwrapped.
 */
package com.zentaria.nativejni.cluster;

import com.zentaria.nativejni.FlNativeException;

public class Cluster 
{
	public int getCommand() {
		return getCommandType();
	}
	
	public void sendStartSignal() {
		sendWorkSignal();
	}
	private static native void sendWorkSignal()
	throws FlNativeException;
	
	public void sendCommand(int pCommand) {
		sendCommandType(pCommand);
	}

	public int getNodeNumber() {
		return getNodeID();
	}

	public int getNumberOfNodes() {
		return getNumberNodes();
	}

	public void waitForWorkSignal() {
		waitForWorkSignalNative();
	}
	
	/**
	 * Static, unlike its neighbours, so callers may invoke it without a Cluster instance; it has
	 * no native counterpart.
	 */
	public static void synchComm() {
		// Does nothing
	}
	
	/**
	 * The byte array and node index are forwarded unchecked; a null array reaches the native as
	 * null.
	 */
	public void sendByteArrayToNode(byte[] bytearr, int node) {
		sendByteArray(bytearr, node);
	}
	
	public byte[] recvByteArrayFromNode(int node) {
		return recvByteArray(node);
	}
	
	public void broadcastByteArray(byte[] arr,int command) {
		sendCommandByteArray(arr, command);
	}
	
	public byte[] recvBroadcastByteArray(int command) {
		return recvCommandByteArray(command);
	}
	
	public void gatherSendByteArray(byte[] byteData, int node) {
		gatherOutErrorByteArray(byteData,node);
	}
	
	public int[] gatherRecvIntArray(int node) {
		return gatherErrorIntArray(node);
	}	
	
	/**
	 * None of the three arrays is checked or sized in Java; the returned array comes straight from
	 * the native.
	 */
	public byte[] gatherRecvByteArray(byte[] bytearr, int[] receivecount, int[] displacement) {
		return gatherErrorByteArray(bytearr, receivecount, displacement);
	}
	
	/**
	 * Sends a single int and returns the int array that the native produces.
	 */
	public int[] allgatherIntArray(int senddata) {
		return allGatherIntArray(senddata);
	}

	public byte[] allgatherByteArray(byte[] byteData, int[] receiveCount, int[] displacement) {
		return allGatherByteArray(byteData, receiveCount, displacement);
	}
	
	/**
	 * Returns the native int unchanged; its partner poplibComm takes no argument and returns
	 * nothing.
	 */
	public int pushlibComm(int newCommunicator) {
		return pushLibComm(newCommunicator);
	}

	public void poplibComm() {
		popLibComm();
	}	
	
	/**
	 * The root-only flag is read from native code on every call; no Java field caches what
	 * setClusterRootOnlyOperation wrote.
	 */
	public boolean getClusterRootOnlyOperation(){
		return getClusterRootOnlyOp();
	}
	
	public void setClusterRootOnlyOperation(boolean onlyRoot){
		setClusterRootOnlyOp(onlyRoot);
	}
	
	/**
	 * Returns the native initializer's boolean as it is; the filename is not checked in Java.
	 */
	public boolean initMPIIO(String filename) {
		return initializeMPIIO(filename); 
	}
	
	// Native methods below
	
	private static native int getCommandType() throws FlNativeException;
	
	private static native void sendCommandType(int pCommandType) 
		throws FlNativeException;
	
	private static native int getNodeID() 
		throws FlNativeException;
	
	private static native int getNumberNodes() 
		throws FlNativeException;
	
	private static native void waitForWorkSignalNative()
	throws FlNativeException;
	
	private static native void sendByteArray(byte[] arg, int command) 
		throws FlNativeException;
	
	private static native byte[] recvByteArray(int command) 
		throws FlNativeException;	
	
	private static native void sendCommandByteArray(byte[] byteData, int command) 
		throws FlNativeException;	
	
	private static native byte[] recvCommandByteArray(int command)
		throws FlNativeException;	
	
	private static native void gatherOutErrorByteArray(byte[] byteData, int errorChar)
		throws FlNativeException;	
	
	private static native int[] gatherErrorIntArray(int errorInt)
		throws FlNativeException;	
	
	private static native byte[] gatherErrorByteArray(byte[] byteData, int[] receiveCount, int[] displacement)
		throws FlNativeException;	
	
	private static native int[] allGatherIntArray(int senddata)
		throws FlNativeException;		
	
	private static native byte[] allGatherByteArray(byte[] byteData, int[] receiveCount, int[] displacement)
		throws FlNativeException;

	private static native int pushLibComm(int newCommunicator)
		throws FlNativeException;	
	
	private static native void popLibComm()
		throws FlNativeException;	
	
	private static native boolean getClusterRootOnlyOp()
		throws FlNativeException;	
	
	private static native void setClusterRootOnlyOp(boolean onlyRoot)
		throws FlNativeException;
	
	private static native boolean initializeMPIIO(String filename)
		throws FlNativeException;	
	
}
