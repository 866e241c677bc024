/*
 * Wraps a 128-byte record made of a 4-byte nSetOrGet int followed by 124 opaque data bytes.
 * toBytes builds the record and parseBytes reads it back.
 */
package com.Android.FurAndroid_Net;

class CMD_firsttimedata{
	
	int nSetOrGet;
	byte data[] = new byte[124];	
	
	private byte[] mByteArray = null;

	public byte[] toBytes(){
		mByteArray = new byte[128];
		byte[] temp;
		int begin = 0;

		temp = FormatTransfer.intTobyte_LH(nSetOrGet);
		System.arraycopy(temp, 0, mByteArray, begin, temp.length);
		begin = begin + temp.length;
		System.arraycopy(data, 0, mByteArray, begin, 124);
		return mByteArray;
	}
	
	public void parseBytes(byte[] byteArray){
		int begin = 0;
		byte[] tempInt = new byte[4];
		System.arraycopy(byteArray, begin, tempInt, 0, 4);
		nSetOrGet = FormatTransfer.byteToint_LH(tempInt);
		begin = begin + 4;
		// Fills the existing data array in place, so data must still be at least 124 bytes long.
		System.arraycopy(byteArray, begin, data, 0, 124);
	}
}
