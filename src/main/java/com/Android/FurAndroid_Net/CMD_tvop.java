/*
 * Carries TV tuning and scan values as nine consecutive 4-byte ints in a 36-byte record, written
 * by toBytes and read by parseBytes in declaration order. uSetFreq, uWay, uCountry and uType
 * occupy offsets 0 to 15, uBeginFrq and uEndFrq sit at 16 and 20, and the three scan result fields
 * take 24, 28 and 32. Both methods must keep this order in step, because the record carries no
 * field tags.
 */
package com.Android.FurAndroid_Net;

class CMD_tvop{
	int uSetFreq;
	int uWay;
	int uCountry;
	int uType;
	int uBeginFrq;
	int uEndFrq;
	int uScanResFlag;
	int uScanResChnNo;
	int uScanResChnFreq;
	
	private byte[] mByteArray = null;

	public byte[] toBytes(){
		// 36 = 9 ints × 4 bytes. begin moves by the length that intTobyte_LH returns, so the last
		// int ends exactly at byte 35 only when that length is 4.
		mByteArray = new byte[36];
		byte[] temp;
		int begin = 0;

		temp = FormatTransfer.intTobyte_LH(uSetFreq);
		System.arraycopy(temp, 0, mByteArray, begin, temp.length);
		begin = begin + temp.length;
		temp = FormatTransfer.intTobyte_LH(uWay);
		System.arraycopy(temp, 0, mByteArray, begin, temp.length);
		begin = begin + temp.length;
		temp = FormatTransfer.intTobyte_LH(uCountry);
		System.arraycopy(temp, 0, mByteArray, begin, temp.length);
		begin = begin + temp.length;
		temp = FormatTransfer.intTobyte_LH(uType);
		System.arraycopy(temp, 0, mByteArray, begin, temp.length);
		begin = begin + temp.length;
		temp = FormatTransfer.intTobyte_LH(uBeginFrq);
		System.arraycopy(temp, 0, mByteArray, begin, temp.length);
		begin = begin + temp.length;
		temp = FormatTransfer.intTobyte_LH(uEndFrq);
		System.arraycopy(temp, 0, mByteArray, begin, temp.length);
		begin = begin + temp.length;
		temp = FormatTransfer.intTobyte_LH(uScanResFlag);
		System.arraycopy(temp, 0, mByteArray, begin, temp.length);
		begin = begin + temp.length;
		temp = FormatTransfer.intTobyte_LH(uScanResChnNo);
		System.arraycopy(temp, 0, mByteArray, begin, temp.length);
		begin = begin + temp.length;
		temp = FormatTransfer.intTobyte_LH(uScanResChnFreq);
		System.arraycopy(temp, 0, mByteArray, begin, temp.length);
		return mByteArray;
	}

	/**
	 * Needs at least 36 bytes. A shorter input throws IndexOutOfBoundsException partway through,
	 * leaving the earlier fields already overwritten. Extra bytes are ignored.
	 */
	public void parseBytes(byte[] byteArray){
		int begin = 0;
		byte[] tempInt = new byte[4];
		System.arraycopy(byteArray, begin, tempInt, 0, 4);
		uSetFreq = FormatTransfer.byteToint_LH(tempInt);
		begin = begin + 4;
		System.arraycopy(byteArray, begin, tempInt, 0, 4);
		uWay = FormatTransfer.byteToint_LH(tempInt);
		begin = begin + 4;
		System.arraycopy(byteArray, begin, tempInt, 0, 4);
		uCountry = FormatTransfer.byteToint_LH(tempInt);
		begin = begin + 4;
		System.arraycopy(byteArray, begin, tempInt, 0, 4);
		uType = FormatTransfer.byteToint_LH(tempInt);
		begin = begin + 4;
		System.arraycopy(byteArray, begin, tempInt, 0, 4);
		uBeginFrq = FormatTransfer.byteToint_LH(tempInt);
		begin = begin + 4;
		System.arraycopy(byteArray, begin, tempInt, 0, 4);
		uEndFrq = FormatTransfer.byteToint_LH(tempInt);
		begin = begin + 4;
		System.arraycopy(byteArray, begin, tempInt, 0, 4);
		uScanResFlag = FormatTransfer.byteToint_LH(tempInt);
		begin = begin + 4;
		System.arraycopy(byteArray, begin, tempInt, 0, 4);
		uScanResChnNo = FormatTransfer.byteToint_LH(tempInt);
		begin = begin + 4;
		System.arraycopy(byteArray, begin, tempInt, 0, 4);
		uScanResChnFreq = FormatTransfer.byteToint_LH(tempInt);
	}
}
