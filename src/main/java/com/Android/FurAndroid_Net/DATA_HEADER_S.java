/*
 * Decodes a packed 20-byte frame header, the size that getLength reports: data_type at 0, data_len
 * at 1 to 4, a 2-byte channel at 5, source and video_size at 7 and 8, reserve at 9 to 12, pts at
 * 13 to 16, then nal_type, FieldEnd and FrameEnd at 17, 18 and 19. There is no padding, so the
 * ints start at odd offsets.
 */
package com.Android.FurAndroid_Net;

class DATA_HEADER_S
{
	byte  data_type;     //< 数据类型, 0-音视频数据
	int   data_len;	 //< 数据长度,紧随其后
	short channel;		 //< 通道
	byte  source;		 //< 视频源
	byte  video_size;	 //< 视频分辨率
	int   reserve;		 //< 保留
	int   pts;		  //< 时间戳
	byte  nal_type;		 //< 视频帧的类型
	byte  FieldEnd;		 //< Field结束标志, 0-Frame | 1-Field
	byte  FrameEnd;		 //< Frame结束标志,
	public static int getLength(){
		return 20;
	}
	/**
	 * Requires at least 20 bytes. Bytes after offset 19 are not read.
	 */
	public void parseBytes(byte[] byteArray){
		int begin = 0;
		byte[] tempInt   = new byte[4];
		byte[] tempShort  = new byte[2];
		
		data_type = byteArray[begin];
		begin = begin + 1;
		System.arraycopy(byteArray, begin, tempInt, 0, 4);
		data_len = FormatTransfer.byteToint_LH(tempInt);
		begin = begin + 4;
		System.arraycopy(byteArray, begin, tempShort, 0, 2);
		channel = FormatTransfer.lBytesToShort(tempShort);
		begin = begin + 2;
		source = byteArray[begin];
		begin = begin + 1;
		video_size = byteArray[begin];
		begin = begin + 1;
		System.arraycopy(byteArray, begin, tempInt, 0, 4);
		reserve = FormatTransfer.byteToint_LH(tempInt);
		begin = begin + 4;
		System.arraycopy(byteArray, begin, tempInt, 0, 4);
		pts = FormatTransfer.byteToint_LH(tempInt);
		begin = begin + 4;
		nal_type = byteArray[begin];
		begin = begin + 1;
		FieldEnd = byteArray[begin];
		begin = begin + 1;
		FrameEnd = byteArray[begin];
	}
};
