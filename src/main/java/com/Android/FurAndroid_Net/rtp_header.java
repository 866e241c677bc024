/*
 * Serializes a 12-byte header: b1 and b2, then seq, ts and ssrc with the high byte first at
 * offsets 2, 4 and 8. The three scratch arrays are allocated once and overwritten by every toBytes
 * call. Release drops them, after which toBytes throws NullPointerException.
 */
package com.Android.FurAndroid_Net;

class rtp_header {
	private byte[] mByteArray = null;
	private byte[] mIntToByte = null;
	private byte[] mShortToByte = null;

	public byte b1 = 0;
	public byte b2 = 0;
	public short seq = 0;
	public int ts = 0;
	public int ssrc = 0;
	
	rtp_header() {
		mByteArray = new byte[12];
		mIntToByte = new byte[4];
		mShortToByte = new byte[2];
	}
	
	public void Release() {
		if (mByteArray != null) {
			mByteArray = null;
		}
		
		if (mIntToByte != null) {
			mIntToByte = null;
		}
		
		if (mShortToByte != null) {
			mShortToByte = null;
		}
	}
	
	private byte[] intTobyte_HL(int n) {
		mIntToByte[3] = (byte) (n & 0xff);
		mIntToByte[2] = (byte) (n >> 8 & 0xff);
		mIntToByte[1] = (byte) (n >> 16 & 0xff);
		mIntToByte[0] = (byte) (n >> 24 & 0xff);
		return mIntToByte;
	}
	
	private byte[] shortTobyte_HL(short n) {
		mShortToByte[1] = (byte) (n & 0xff);
		// e.g. seq 0x1234 gives 0x12 then 0x34.
		mShortToByte[0] = (byte) (n >> 8 & 0xff);
		return mShortToByte;
	}
	
	public byte[] toBytes() {
		mByteArray[0] = b1;
		mByteArray[1] = b2;
		byte[] temp = shortTobyte_HL(seq);
		System.arraycopy(temp, 0, mByteArray, 2, 2);
		
		temp = intTobyte_HL(ts);
		System.arraycopy(temp, 0, mByteArray, 4, 4);
		
		temp = intTobyte_HL(ssrc);
		System.arraycopy(temp, 0, mByteArray, 8, 4);
		
		// The same array is returned each time, so a caller that keeps it must copy it before the
		// next call overwrites it.
		return mByteArray;
	}
}
