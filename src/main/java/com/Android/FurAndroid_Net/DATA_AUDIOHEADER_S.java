/*
 * Decodes a 16-byte audio frame header: two single bytes, a 2-byte codec_id at 2, time at 4 to 7,
 * 2-byte checksum and reserve at 8 and 10, and dataSize at 12 to 15. getLength reports the same
 * 16, and the two must stay equal to the bytes parseBytes consumes.
 */
package com.Android.FurAndroid_Net;

class DATA_AUDIOHEADER_S
{
	byte  audio_type;     //<数据类型8 或 10
	byte  channelId;	 //<音频通道 0(保留) 或 0(对讲) 或 1(有线) 或 2(无线)....
	short codec_id;	 //<编解码信息*/
	int   time;	  //<时间戳*/
	short checksum;	     //<简单校验和*/
	short reserve;		     //<保留*/
	int   dataSize;		 //<数据长度*/
	public static int getLength(){
		return 16;
	}
	/**
	 * The input must hold at least 16 bytes. Shorts are read from 2-byte buffers and ints from
	 * 4-byte ones.
	 */
	public void parseBytes(byte[] byteArray){
		byte[] tempInt   = new byte[4];
		byte[] tempShort  = new byte[2];
		int begin = 0;
		audio_type = byteArray[begin];
		begin = begin + 1;
		channelId = byteArray[begin];
		begin = begin + 1;
		System.arraycopy(byteArray, begin, tempShort, 0, 2);
		codec_id = FormatTransfer.lBytesToShort(tempShort);	
		begin = begin + 2;
		System.arraycopy(byteArray, begin, tempInt, 0, 4);
		time = FormatTransfer.byteToint_LH(tempInt);	
		begin = begin + 4;
		System.arraycopy(byteArray, begin, tempShort, 0, 2);
		checksum = FormatTransfer.lBytesToShort(tempShort);	
		begin = begin + 2;
		System.arraycopy(byteArray, begin, tempShort, 0, 2);
		reserve = FormatTransfer.lBytesToShort(tempShort);	
		begin = begin + 2;
		System.arraycopy(byteArray, begin, tempInt, 0, 4);
		dataSize = FormatTransfer.byteToint_LH(tempInt);	
	}
};
