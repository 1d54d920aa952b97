package com.zentaria.nativejni.util;

import com.zentaria.systemutils.SystemUtil;

/**
 * Utility for encrypting/decrypting values in a user-local way through native code.
 */
public final class UserLocalEncryptionUtil {

	private UserLocalEncryptionUtil() {}

	/**
	 * Encrypts the given byte array.
	 *
	 * @param aByteArray A byte array to be encrypted.
	 * @return An encrypted byte array.
	 * @throws UnsupportedOperationException if called on a platform that is not supported.
	 */
	public static byte[] encryptBytes(byte[] aByteArray) {
		final SystemUtil.Platform lPlatform = SystemUtil.Platform.a();
		switch (lPlatform) {
			case d:
				return encryptValueWindows(aByteArray);
			default:
				throw new UnsupportedOperationException("Not supported on current platform");
		}
	}

	/**
	 * Decrypts the given byte array.
	 *
	 * @param aByteArray A byte array to be decrypted.
	 * @return A decrypted byte array.
	 * @throws UnsupportedOperationException if called on a platform that is not supported.
	 */
	public static byte[] decryptBytes(byte[] aByteArray) {
		final SystemUtil.Platform lPlatform = SystemUtil.Platform.a();
		switch (lPlatform) {
			case d:
				return decryptValueWindows(aByteArray);
			default:
				throw new UnsupportedOperationException("Not supported on current platform");
		}
	}

	private static native byte[] encryptValueWindows(byte[] aByteArray);

	private static native byte[] decryptValueWindows(byte[] aByteArray);
}
