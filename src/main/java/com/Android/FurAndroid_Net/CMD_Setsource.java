/*
 * Converts a packed 9-byte record to and from its fields: source in byte 0, iSysFlag in bytes 1 to
 * 4 and iSysVaule in bytes 5 to 8. There is no padding, so the ints start at odd offsets.
 */
package com.Android.FurAndroid_Net;

class CMD_Setsource{
	byte  source;
	int iSysFlag;
	int iSysVaule;
	
	private byte[] mByteArray = null;

	public byte[] toBytes(){
		mByteArray = new byte[9];
		byte[] temp;
		int begin = 0;

		mByteArray[begin] = source;
		begin = begin + 1;
		temp = FormatTransfer.intTobyte_LH(iSysFlag);
		System.arraycopy(temp, 0, mByteArray, begin, temp.length);
		begin = begin + temp.length;
		temp = FormatTransfer.intTobyte_LH(iSysVaule);
		System.arraycopy(temp, 0, mByteArray, begin, temp.length);
		return mByteArray;
	}

	/**
	 * Reads only the first 9 bytes. A shorter input makes System.arraycopy throw after source has
	 * already been set.
	 */
	public void parseBytes(byte[] byteArray){
		int begin = 0;
		byte[] tempInt = new byte[4];
		source = byteArray[begin];
		begin = begin + 1;
		System.arraycopy(byteArray, begin, tempInt, 0, 4);
		iSysFlag = FormatTransfer.byteToint_LH(tempInt);
		begin = begin + 4;
		System.arraycopy(byteArray, begin, tempInt, 0, 4);
		iSysVaule = FormatTransfer.byteToint_LH(tempInt);
	}
}
