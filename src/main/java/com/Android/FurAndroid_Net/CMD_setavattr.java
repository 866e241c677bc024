/*
 * Converts seven audio and video settings to and from a 28-byte record of consecutive 4-byte ints,
 * in declaration order: vbitrate at 0, framerate at 4, autobf at 8, video_size at 12, vsch at 16,
 * abitrate at 20 and abch at 24. toBytes and parseBytes share this order, so adding or moving a
 * field means changing both methods and the 28 in toBytes.
 */
package com.Android.FurAndroid_Net;

class CMD_setavattr{
	int vbitrate;   //< 视频码率
	int framerate;  //< 帧率
	int autobf;     //< 自动码率调整
	int video_size; //< 视频分别率
	int vsch;       //< 视频开关
	int abitrate;   //< 音频码率
	int abch;       //< 音频开关

	private byte[] mByteArray = null;

	public byte[] toBytes(){
		// 28 = 7 fields × 4 bytes. The offsets assume intTobyte_LH returns 4 bytes, since begin
		// advances by temp.length.
		mByteArray = new byte[28];
		byte[] temp;
		int begin = 0;

		temp = FormatTransfer.intTobyte_LH(vbitrate);
		System.arraycopy(temp, 0, mByteArray, begin, temp.length);
		begin = begin + temp.length;
		temp = FormatTransfer.intTobyte_LH(framerate);
		System.arraycopy(temp, 0, mByteArray, begin, temp.length);
		begin = begin + temp.length;
		temp = FormatTransfer.intTobyte_LH(autobf);
		System.arraycopy(temp, 0, mByteArray, begin, temp.length);
		begin = begin + temp.length;
		temp = FormatTransfer.intTobyte_LH(video_size);
		System.arraycopy(temp, 0, mByteArray, begin, temp.length);
		begin = begin + temp.length;
		temp = FormatTransfer.intTobyte_LH(vsch);
		System.arraycopy(temp, 0, mByteArray, begin, temp.length);
		begin = begin + temp.length;
		temp = FormatTransfer.intTobyte_LH(abitrate);
		System.arraycopy(temp, 0, mByteArray, begin, temp.length);
		begin = begin + temp.length;
		temp = FormatTransfer.intTobyte_LH(abch);
		System.arraycopy(temp, 0, mByteArray, begin, temp.length);
		return mByteArray;
	}

	/**
	 * The input must hold at least 28 bytes.
	 */
	public void parseBytes(byte[] byteArray){
		int begin = 0;
		// One 4-byte buffer is reused for every field. Each copy overwrites all of it before it is
		// decoded, so no bytes from the previous int leak into the next.
		byte[] tempInt = new byte[4];
		System.arraycopy(byteArray, begin, tempInt, 0, 4);
		vbitrate = FormatTransfer.byteToint_LH(tempInt);
		begin = begin + 4;
		System.arraycopy(byteArray, begin, tempInt, 0, 4);
		framerate = FormatTransfer.byteToint_LH(tempInt);
		begin = begin + 4;
		System.arraycopy(byteArray, begin, tempInt, 0, 4);
		autobf = FormatTransfer.byteToint_LH(tempInt);
		begin = begin + 4;
		System.arraycopy(byteArray, begin, tempInt, 0, 4);
		video_size = FormatTransfer.byteToint_LH(tempInt);
		begin = begin + 4;
		System.arraycopy(byteArray, begin, tempInt, 0, 4);
		vsch = FormatTransfer.byteToint_LH(tempInt);
		begin = begin + 4;
		System.arraycopy(byteArray, begin, tempInt, 0, 4);
		abitrate = FormatTransfer.byteToint_LH(tempInt);
		begin = begin + 4;
		System.arraycopy(byteArray, begin, tempInt, 0, 4);
		abch = FormatTransfer.byteToint_LH(tempInt);
		begin = begin + 4;
	}
}
