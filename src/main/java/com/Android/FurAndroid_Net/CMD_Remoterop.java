/*
 * Packs and unpacks a 72-byte record: uCode in bytes 0 to 3, a 64-byte szDevname slot at 4 to 67,
 * and uTabSize at 68 to 71. toBytes and parseBytes use the same offsets, so a record built by one
 * reads back through the other.
 */
package com.Android.FurAndroid_Net;

class CMD_Remoterop{
	int	uCode;  		/* 函数返回值,>0只用于显示, uCode<0表示错误 */
	String szDevname = "";		/* 设备编号 */
	int uTabSize;       		/* 结果结构数组的大小*/

	
	private byte[] mByteArray = null;

	public byte[] toBytes(){
		mByteArray = new byte[72];
		byte[] temp;

		temp = FormatTransfer.intTobyte_LH(uCode);
		System.arraycopy(temp, 0, mByteArray, 0, temp.length);
		// All the encoded bytes are copied; names over 64 bytes spill into uTabSize.
		System.arraycopy(szDevname.getBytes(), 0, mByteArray, 4, szDevname.getBytes().length);
		temp = FormatTransfer.intTobyte_LH(uTabSize);
		System.arraycopy(temp, 0, mByteArray, 68, temp.length);
		return mByteArray;
	}
	
	public void parseBytes(byte[] byteArray){
		int begin = 0;
		byte[] tempInt   = new byte[4];
		byte[] tempString   = new byte[64];
		
		System.arraycopy(byteArray, begin, tempInt, 0, 4);
		uCode = FormatTransfer.byteToint_LH(tempInt);
		begin = begin + tempInt.length;
		// The whole 64-byte slot, including any zero tail left by a short name in toBytes, is
		// handed to bytesToString.
		System.arraycopy(byteArray, begin, tempString, 0, 64);
		szDevname  = FormatTransfer.bytesToString(tempString);
		begin = begin + tempString.length;
		System.arraycopy(byteArray, begin, tempInt, 0, 4);
		uTabSize  = FormatTransfer.byteToint_LH(tempInt);
	}
}
