/*
 * Runs DES in ECB mode without padding on exactly one 8-byte block under a fixed key.
 * FormatTransfer adds the NUL padding before encryption and cuts the text at the first NUL after
 * decryption.
 */
package com.Android.FurAndroid_Net;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * DES on one 8-byte block: Encode turns 8 characters into 16 hex characters, Decode turns them
 * back.
 */
public class DesUtil {
	private static final byte[] KEY = { 0x45, 0x4E, 0x68, 0x75, 0x53, 0x4C, 0x00, 0x29 };

	public String Encode(String str) {
		// Text shorter than 8 bytes is padded with NULs, so "abc" becomes abc followed by five
		// NULs. Text longer than 8 bytes keeps its length, but only its first 8 bytes are
		// encrypted.
		byte[] b = crypt(Cipher.ENCRYPT_MODE, FormatTransfer.stringToBytes(str, 8));
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < 8; i++) {
			sb.append(String.format("%02X", b[i] & 0xff));
		}
		return sb.toString();
	}

	public String Decode(String str) {
		byte[] b = new byte[8];
		// Hex input shorter than 16 digits leaves the rest of the block zero, and an odd last
		// digit is skipped.
		for (int i = 0; i < 8 && 2 * i + 2 <= str.length(); i++) {
			b[i] = (byte) Integer.parseInt(str.substring(2 * i, 2 * i + 2), 16);
		}
		return FormatTransfer.bytesToString(crypt(Cipher.DECRYPT_MODE, b));
	}

	private byte[] crypt(int mode, byte[] block) {
		try {
			Cipher cipher = Cipher.getInstance("DES/ECB/NoPadding");
			cipher.init(mode, new SecretKeySpec(KEY, "DES"));
			return cipher.doFinal(block, 0, 8);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
