/*
 * Models the fixed 161-byte command header, converting it to and from bytes in one shared field
 * order. toBytes writes version in an 8-byte slot, user_mask at offset 8, four ints from offset 9,
 * 128 bytes of data_ins from 25, then ex_data_len and check_sum ending at 160; parseBytes reads
 * the same offsets back. CMD_Header_Length holds the same 161 once the constructor has run, so
 * callers can size a header without building one.
 */
package com.Android.FurAndroid_Net;

class CMD_Header{
	
	/**
	 * Stays zero until the constructor sets it.
	 */
	int CMD_Header_Length = 0;

	private byte[] mByteArray = null;
	CMD_Header(){
		CMD_Header_Length = 161;
	}

	String  version = ""; 		/* 协议接口版本号, 8字节 */
	byte  	user_mask;		/* 用户 ID，反掩码*/
	int  	maj_id; 		/* 请求接收的主id */
	int  	sub_id; 		/* 请求接收的子id */
	int  	seq;    		/* 每次交互中请求和应答的包顺序号*/
	int  	proc_state;     	/*  处理过程状态。 < 0, 失败, 0:  成功 */
	byte  	data_ins[] = new byte[128];     	/* 数据指令，根据 data_type 改变 */
	int     ex_data_len;    	/* 扩展数据大小 */
	int     check_sum;    		/* 检验和 */

	public byte[] toBytes(){
		// A fresh array is made on each call, so arrays returned earlier are not changed by a
		// later call; mByteArray keeps only the latest one.
		mByteArray = new byte[161];
		byte[] temp32;
		int begin = 0;
		
		// version must encode, in the platform default charset, to at most 8 bytes, because every
		// encoded byte is copied and user_mask is written at offset 8. A shorter version leaves
		// the rest of its slot zero.
		System.arraycopy(version.getBytes(), 0, mByteArray, begin, version.getBytes().length);
		begin = begin + 8;
		mByteArray[begin] = user_mask;
		begin = begin + 1;
		temp32 = FormatTransfer.intTobyte_LH(maj_id);
		System.arraycopy(temp32, 0, mByteArray, begin, temp32.length);
		begin = begin + temp32.length;
		temp32 = FormatTransfer.intTobyte_LH(sub_id);
		System.arraycopy(temp32, 0, mByteArray, begin, temp32.length);
		begin = begin + temp32.length;
		temp32 = FormatTransfer.intTobyte_LH(seq);
		System.arraycopy(temp32, 0, mByteArray, begin, temp32.length);
		begin = begin + temp32.length;
		temp32 = FormatTransfer.intTobyte_LH(proc_state);
		System.arraycopy(temp32, 0, mByteArray, begin, temp32.length);
		begin = begin + temp32.length;
		// data_ins must hold at least 128 bytes or this copy throws.
		System.arraycopy(data_ins, 0, mByteArray, begin, 128);
		begin = begin + 128;
		temp32 = FormatTransfer.intTobyte_LH(ex_data_len);
		System.arraycopy(temp32, 0, mByteArray, begin, temp32.length);
		begin = begin + temp32.length;
		temp32 = FormatTransfer.intTobyte_LH(check_sum);
		System.arraycopy(temp32, 0, mByteArray, begin, temp32.length);
		return mByteArray;
	}	
	public void parseBytes(byte[] byteArray){
		int begin = 0;
		byte[] tempInt   = new byte[4];
		byte[] tempString8   = new byte[8];

		System.arraycopy(byteArray, begin, tempString8, 0, 8);
		version= FormatTransfer.bytesToString(tempString8);
		begin = begin + 8;
		user_mask = byteArray[begin];
		begin = begin + 1;
		System.arraycopy(byteArray, begin, tempInt, 0, 4);
		maj_id = FormatTransfer.byteToint_LH(tempInt);
		begin = begin + 4;
		System.arraycopy(byteArray, begin, tempInt, 0, 4);
		sub_id = FormatTransfer.byteToint_LH(tempInt);
		begin = begin + 4;
		System.arraycopy(byteArray, begin, tempInt, 0, 4);
		seq = FormatTransfer.byteToint_LH(tempInt);
		begin = begin + 4;
		System.arraycopy(byteArray, begin, tempInt, 0, 4);
		proc_state  = FormatTransfer.byteToint_LH(tempInt);
		begin = begin + 4;
		// Copies into the existing data_ins array instead of replacing it, so any reference a
		// caller holds to data_ins sees the new bytes.
		System.arraycopy(byteArray, begin, data_ins, 0, 128);
		begin = begin + 128;
		System.arraycopy(byteArray, begin, tempInt, 0, 4);
		ex_data_len = FormatTransfer.byteToint_LH(tempInt);	
		begin = begin + 4;
		System.arraycopy(byteArray, begin, tempInt, 0, 4);
		check_sum = FormatTransfer.byteToint_LH(tempInt);	
	}
}
