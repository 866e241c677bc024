/*
 * Decodes a fixed 24-byte video header: four single bytes at offsets 0–3, ints at 4, 8 and 12,
 * shorts at 16 and 18, and an int at 20, each multi-byte value converted by FormatTransfer.
 */
package com.Android.FurAndroid_Net;

class DATA_VIDEOHEADER_S
{
	byte video_type = 0;
	byte channelId = 0;
	byte framePacketNum = 0;
	byte framePacketIndex = 0;
	int   packetIndex = 0;
	int   frameIndex = 0;
	int   time = 0;
	short checksum = 0;
	short reserve = 0;
	int   dataSize = 0;
	/**
	 * Equals the end of dataSize (offset 20 plus 4 bytes); parseBytes reads exactly this many
	 * bytes, and a shorter array throws ArrayIndexOutOfBoundsException.
	 */
	public static int getLength(){return 24;}
	public void parseBytes(byte [] byteArray){
		byte[] tempInt = new byte[4];
		byte[] tempShort  = new byte[2];
		
		video_type = byteArray[0];
		channelId = byteArray[1];
		framePacketNum = byteArray[2];
		framePacketIndex = byteArray[3];
		System.arraycopy(byteArray, 4, tempInt, 0, 4);
		packetIndex = FormatTransfer.byteToint_LH(tempInt);
		System.arraycopy(byteArray, 8, tempInt, 0, 4);
		frameIndex  = FormatTransfer.byteToint_LH(tempInt);
		System.arraycopy(byteArray, 12, tempInt, 0, 4);
		time   = FormatTransfer.byteToint_LH(tempInt);
		System.arraycopy(byteArray, 16, tempShort, 0, 2);
		checksum  = FormatTransfer.lBytesToShort(tempShort);
		System.arraycopy(byteArray, 18, tempShort, 0, 2);
		reserve   = FormatTransfer.lBytesToShort(tempShort);
		System.arraycopy(byteArray, 20, tempInt, 0, 4);
		dataSize  = FormatTransfer.byteToint_LH(tempInt);

	}

}
