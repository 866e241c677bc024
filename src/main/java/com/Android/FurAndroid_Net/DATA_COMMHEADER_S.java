/*
 * Decodes an 8-byte common header into data_len and data_type; getLength returns that 8.
 */
package com.Android.FurAndroid_Net;

class DATA_COMMHEADER_S
{
	int data_len;   	/* 除数据结构头外的数据长度 */  
	int data_type; 		/* 数据类型 */
	public static int getLength(){
		return 8;
	}
	public void parseBytes(byte[] byteArray){
		int begin = 0;
		byte[] tempInt   = new byte[4];
		System.arraycopy(byteArray, begin, tempInt, 0, 4);
		// data_len is decoded with hBytesToInt while data_type uses byteToint_LH, so the two
		// fields are not read by the same routine.
		data_len = FormatTransfer.hBytesToInt(tempInt);
		begin = begin + tempInt.length;
		System.arraycopy(byteArray, begin, tempInt, 0, 4);
		data_type = FormatTransfer.byteToint_LH(tempInt);
	}
};
