/*
 * Turns a password into a lowercase hex string and back. Encryption takes the password's UTF-8
 * bytes, passes them through a byte transform chosen by SystemUtil.Platform.a(), then hex-encodes
 * them; decryption runs those steps in reverse. Platforms b and c use the injected a instance, d
 * uses UserLocalEncryptionUtil, and any other platform throws IllegalStateException.
 */
package com.zentaria.nativejni.util;

import com.zentaria.systemutils.SystemUtil;
import com.zentaria.util.a.a;

import java.nio.charset.StandardCharsets;
import java.util.Locale;

/**
 * Handles all the logic regarding password encryption
 */
public class PasswordEncryptionUtil
{

	private final a encryption;

	public PasswordEncryptionUtil(final a aEncryption)
	{
		encryption = aEncryption;
	}

	public String doEncryptPassword(String aPassword)
	{
		byte[] bytes = aPassword.getBytes(StandardCharsets.UTF_8);
		switch (SystemUtil.Platform.a())
		{
		case b:
		case c:
			bytes = encryption.a(bytes);
			break;
		case d:
			bytes = UserLocalEncryptionUtil.encryptBytes(bytes);
			break;
		default:
			throw new IllegalStateException("Platform not supported");
		}
		return toHex(bytes);
	}

	public String doDecryptPassword(String aPassword)
	{
		byte[] bytes = fromHex(aPassword);
		switch (SystemUtil.Platform.a())
		{
		case b:
		case c:
			bytes = encryption.b(bytes);
			break;
		case d:
			bytes = UserLocalEncryptionUtil.decryptBytes(bytes);
			break;
		default:
			throw new IllegalStateException("Platform not supported");
		}
		return new String(bytes, StandardCharsets.UTF_8);
	}

	private static String toHex(byte[] aBytes)
	{
		StringBuilder sb = new StringBuilder(128);
		for (byte b : aBytes)
		{
			// Negative bytes still give two digits, so -1 becomes "ff".
			sb.append(String.format(Locale.US, "%02x", b));
		}
		return sb.toString();
	}

	private static byte[] fromHex(String aHexString)
	{
		// An odd trailing character is ignored because the length is halved.
		byte[] bytes = new byte[aHexString.length() / 2];
		for (int i = 0; i < bytes.length; i++)
		{
			// "a3" gives 10*16+3 = 163, which the cast stores as -93.
			bytes[i] = (byte) (hexValue(aHexString.charAt(2 * i)) * 16 + hexValue(aHexString.charAt(2 * i + 1)));
		}
		return bytes;
	}

	private static int hexValue(char aC)
	{
		if (aC >= '0' && aC <= '9')
		{
			return aC - '0';
		}
		else if (aC >= 'A' && aC <= 'F')
		{
			return aC - 'A' + 10;
		}
		else if (aC >= 'a' && aC <= 'f')
		{
			return aC - 'a' + 10;
		}
		else
		{
			// Characters that are not hex digits count as zero instead of raising an error.
			return 0;
		}
	}
}
