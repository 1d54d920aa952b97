package com.zentaria.nativejni.util;

import com.zentaria.nativejni.CPointer;
import com.zentaria.nativejni.FlNativeException;
import com.zentaria.nativejni.FlNativeObject;
import com.zentaria.nativejni.internal.CsPlugin;
import com.zentaria.util.classes.CsAbstractPlugin;
import com.zentaria.util.exceptions.FlException;

import java.io.File;

public class Image extends FlNativeObject
{
	/**
	 * Constructs an Image from a picture file.
	 */
	public Image(String aFilename) throws FlException
	{
		this(aFilename, 0);
	}
	
	/**
	 * Constructs an Image from a picture file.
	 * 
	 * @param aFlags Flags passed on to the native image loader.
	 */
	public Image(String aFilename, int aFlags) throws FlException
	{
		File file = new File(aFilename);
		if (!file.canRead())
		{
			FlException e = new FlException("Failure_reading_file");
			e.addParameterPair("Filename", aFilename);
			throw e;
		}
		
		String[] result = createNative(getCPointer(), aFilename, aFlags);
		
		if (result != null && result[0].equals("ok"))
		{
			if (!result[1].isEmpty())
			{
				CsPlugin.log(CsAbstractPlugin.LogLevel.WARNING, result[1] + "    Image Path: " + aFilename);
			}
			return;
		}
		
		if (result != null && !result[1].isEmpty())
		{
			CsPlugin.log(CsAbstractPlugin.LogLevel.ERROR, result[1] + "    Image Path: " + aFilename);
		}
		FlException e = new FlException("Failed_to_load_image");
		e.addParameterPair("Filename", aFilename);
		throw e;
	}

	/**
	 * Constructor for creating the Image from a byte[].
	 * 
	 * @param pixels
	 * 		The pixel data of the image.
	 */
	public Image(int aWidth, int aHeight, int aBytesPerPixel, byte[] pixels)
	{
		if (!createNativeFromByteBuffer(getCPointer(), aWidth, aHeight, aBytesPerPixel, pixels))
		{
			throw new FlException("Failed_to_load_image");
		}
	}

	/**
	 * Reads the DPI of the provided image.
	 */
	public static int getActualImageDPI(String aFilename)
	{
		File file = new File(aFilename);
		if (!file.canRead())
		{
			FlException e = new FlException("Failure_reading_file");
			e.addParameterPair("Filename", aFilename);
			throw e;
		}
		
		return getActualImageDPINative(aFilename);
	}

	// Save the image as the specified format.
	public boolean save(String aFname, String aFormat)
	{
		return save(getCPointer(), aFname, aFormat);
	}

	public int getWidth()
	{
		return getWidth(getCPointer());
	}

	public int getHeight()
	{
		return getHeight(getCPointer());
	}

	public int getResolution()
	{
		return getResolution(getCPointer());
	}
	
	public void resize(int aWidth, int aHeight)
	{
		resize(getCPointer(), aWidth, aHeight);
	}
	
	
	/* *** FlNativeObject methods *** */
	
	@Override
	protected void doCleanup(CPointer aCPointer) throws FlNativeException
	{
		cleanupNative(aCPointer);
	}
	
	
	/**
	 * Gets the pixel data of this image in 32-bit ARGB format.
	 */
	public void getARGB(int[] pixels) throws FlNativeException
	{
		getARGB(getCPointer(), pixels);
	}
	
	
	/**
	 * Accesses a single pixel of this image in 32-bit ARGB format.
	 */
	public int getARGB(int x, int y)
	{
		return getARGB2(getCPointer(), x, y);
	}

	/* *** native methods *** */

	private native String[] createNative(CPointer aCPointer, String aFilePath, int aFlags) throws FlNativeException;

	private native void cleanupNative(CPointer aCPointer) throws FlNativeException;
	
	private native boolean createNativeFromByteBuffer(CPointer aCPointer,
				int aWidth, int aHeight, int aBytesPerPixel, byte[] aBytes) throws FlNativeException;

	private native void resize(CPointer aCPointer, int aWidth, int aHeight) throws FlNativeException;
	
	private native boolean save(CPointer aCPointer, String aFname, String aFormat) throws FlNativeException;

	private native int getWidth(CPointer aCPointer) throws FlNativeException;

	private native int getHeight(CPointer aCPointer) throws FlNativeException;

	private native int getResolution(CPointer aCPointer) throws FlNativeException;

	private native void getARGB(CPointer aCPointer, int[] pixels) throws FlNativeException;
	
	private native int getARGB2(CPointer aCPointer, int x, int y) throws FlNativeException;
	
	private static native int getActualImageDPINative(String aFilename) throws FlNativeException;
}
