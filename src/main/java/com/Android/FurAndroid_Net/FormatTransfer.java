package com.Android.FurAndroid_Net;

/**
 * Byte-order conversions of the wire structures: _LH and l are little-endian (low byte first),
 * _HL and h big-endian (high byte first).
 */
public class FormatTransfer {

	/**
	 * Example: 0x01020304 gives {04, 03, 02, 01}.
	 */
	public static byte[] intTobyte_LH(int n) {
		byte[] b = new byte[4];
		for (int i = 0; i < 4; i++) {
			b[i] = (byte) (n >> (8 * i));
		}
		return b;
	}

	public static int byteToint_LH(byte[] b) {
		return (int) byteTolong(b, 4);
	}

	public static long byteTolong_LH(byte[] b) {
		return byteTolong(b, 8);
	}

	public static short lBytesToShort(byte[] b) {
		return (short) byteTolong(b, 2);
	}

	/**
	 * Reads b[0..n-1] with b[0] as the lowest byte, so b needs at least n bytes. Example: {04, 03,
	 * 02, 01} with n = 4 gives 0x01020304.
	 */
	private static long byteTolong(byte[] b, int n) {
		long v = 0;
		for (int i = n - 1; i >= 0; i--) {
			// The & 0xff keeps a negative byte from sign-extending over the bytes already read.
			v = (v << 8) | (b[i] & 0xff);
		}
		return v;
	}

	/**
	 * Big-endian: {01, 02, 03, 04} gives 0x01020304. Only the first 4 bytes are read.
	 */
	public static int hBytesToInt(byte[] b) {
		int v = 0;
		for (int i = 0; i < 4; i++) {
			v = (v << 8) | (b[i] & 0xff);
		}
		return v;
	}

	public static byte[] shortTobyte_HL(short n) {
		return new byte[] { (byte) (n >> 8), (byte) n };
	}

	/** The text up to the first NUL byte. */
	public static String bytesToString(byte[] b) {
		int n = 0;
		while (n < b.length && b[n] != 0) {
			n++;
		}
		// Decoded in the platform default charset, as stringToBytes encodes.
		return new String(b, 0, n);
	}

	/** The bytes of s, padded with NUL bytes to at least n. */
	public static byte[] stringToBytes(String s, int n) {
		// getBytes uses the default charset, so a multi-byte character takes several bytes of n.
		byte[] src = s.getBytes();
		byte[] b = new byte[Math.max(n, src.length)];
		System.arraycopy(src, 0, b, 0, src.length);
		return b;
	}
}
