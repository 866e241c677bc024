/*
 * Serializes user and session settings into a 112-byte record and reads them back in the same
 * order. The layout is two single bytes, two 33-byte text slots for user_name and password at
 * offsets 2 and 35, four bytes at 68 to 71, three ints at 72, 76 and 80, four bytes at 84 to 87,
 * then six ints from 88 to 111. toBytes and parseBytes must keep this order in step, since the
 * record carries no field markers.
 */
package com.Android.FurAndroid_Net;

class CMD_UserManager{
	byte 	user_id;			/* 用户Id */
	byte 	user_level;		/* 用户类别:0-无权限，1-管理员，2-操作员-3游客-4域用户 */
	String 	user_name = "";		/* 用户名 */
	String 	password = "";		/* 密码 */
	byte   	net_type;			/* 网络类型 */
	byte   	video_source;	/*视频源*/
	byte	client_type;	/*客户端类别 0:为pc端,1为手机或者平板*/
	byte	video_size;		/*视频分辨率*/
	int 	country;		/*电视制式*/
	int		tv_channel;		/*电视机频道*/
	int		tv_fre;			/*电视机频率*/
	byte 	cur_user_num;	/*所连接在线用户数*/
	byte 	audio_br;		/*音频类型及输出码率*/
	byte 	rand_port;		/*是否使用随机端口*/
	byte 	cancel_rec;		/*取消录像*/
	int		upnp_vs;				//upnp GUID 0
	int		reserver0;
	int		reserver1;
	int		reserver2;
	int		reserver3;
	int		reserver4;
	
	private byte[] mByteArray = null;
	
	public byte[] toBytes(){
		// Allocated fresh on each call, so any slot bytes that are not written, such as the tail
		// of a short name, stay zero.
		mByteArray = new byte[112];
		byte[] temp;
		int begin = 0;

		mByteArray[begin] = user_id;
		begin = begin + 1;
		mByteArray[begin] = user_level;
		begin = begin + 1;
		// The copy length is user_name.length(), the character count, so a name must be at most 33
		// characters to stay within its slot. The offset then jumps a full 33 regardless of the
		// name's length; for example, a 5-character name still puts password at offset 35.
		System.arraycopy(FormatTransfer.stringToBytes(user_name,user_name.length()), 0, mByteArray, begin, user_name.length());
		begin = begin + 33;
		System.arraycopy(FormatTransfer.stringToBytes(password, password.length()), 0, mByteArray, begin, password.length());
		begin = begin + 33;
		mByteArray[begin] = net_type;
		begin = begin + 1;
		mByteArray[begin] = video_source;
		begin = begin + 1;
		mByteArray[begin] = client_type;
		begin = begin + 1;
		mByteArray[begin] = video_size;
		begin = begin + 1;
		// After the four single-byte fields at 68 to 71, country lands at 72, tv_channel at 76 and
		// tv_fre at 80.
		temp = FormatTransfer.intTobyte_LH(country);
		System.arraycopy(temp, 0, mByteArray, begin, temp.length);
		begin = begin + temp.length;
		temp = FormatTransfer.intTobyte_LH(tv_channel);
		System.arraycopy(temp, 0, mByteArray, begin, temp.length);
		begin = begin + temp.length;
		temp = FormatTransfer.intTobyte_LH(tv_fre);
		System.arraycopy(temp, 0, mByteArray, begin, temp.length);
		begin = begin + temp.length;
		mByteArray[begin] = cur_user_num;
		begin = begin + 1;
		mByteArray[begin] = audio_br;
		begin = begin + 1;
		mByteArray[begin] = rand_port;
		begin = begin + 1;
		mByteArray[begin] = cancel_rec;
		begin = begin + 1;
		temp = FormatTransfer.intTobyte_LH(upnp_vs);
		System.arraycopy(temp, 0, mByteArray, begin, temp.length);
		begin = begin + temp.length;
		temp = FormatTransfer.intTobyte_LH(reserver0);
		System.arraycopy(temp, 0, mByteArray, begin, temp.length);
		begin = begin + temp.length;
		temp = FormatTransfer.intTobyte_LH(reserver1);
		System.arraycopy(temp, 0, mByteArray, begin, temp.length);
		begin = begin + temp.length;
		temp = FormatTransfer.intTobyte_LH(reserver2);
		System.arraycopy(temp, 0, mByteArray, begin, temp.length);
		begin = begin + temp.length;
		temp = FormatTransfer.intTobyte_LH(reserver3);
		System.arraycopy(temp, 0, mByteArray, begin, temp.length);
		begin = begin + temp.length;
		temp = FormatTransfer.intTobyte_LH(reserver4);
		System.arraycopy(temp, 0, mByteArray, begin, temp.length);
		return mByteArray;
	}
	public void parseBytes(byte[] byteArray){
		int begin = 0;
		byte[] tempInt = new byte[4];
		// The buffer is 34 bytes, but only 33 are ever copied in. The last byte therefore stays
		// zero from allocation, and each string handed to bytesToString ends in at least one zero
		// byte.
		byte[] tempString = new byte[34];
		
		user_id = byteArray[begin];
		begin = begin + 1;
		user_level = byteArray[begin];
		begin = begin + 1;
		System.arraycopy(byteArray, begin, tempString, 0, 33);
		user_name = FormatTransfer.bytesToString(tempString);
		begin = begin + 33;
		// The password copy overwrites all 33 leading bytes, so nothing of the user name carries
		// into it.
		System.arraycopy(byteArray, begin, tempString, 0, 33);
		password = FormatTransfer.bytesToString(tempString);
		begin = begin + 33;
		net_type = byteArray[begin];
		begin = begin + 1;
		video_source = byteArray[begin];
		begin = begin + 1;
		client_type = byteArray[begin];
		begin = begin + 1;
		video_size = byteArray[begin];
		begin = begin + 1;
		System.arraycopy(byteArray, begin, tempInt, 0, 4);
		country = FormatTransfer.byteToint_LH(tempInt);
		begin = begin + 4;
		System.arraycopy(byteArray, begin, tempInt, 0, 4);
		tv_channel = FormatTransfer.byteToint_LH(tempInt);
		begin = begin + 4;
		System.arraycopy(byteArray, begin, tempInt, 0, 4);
		tv_fre = FormatTransfer.byteToint_LH(tempInt);
		begin = begin + 4;
		cur_user_num = byteArray[begin];
		begin = begin + 1;
		audio_br = byteArray[begin];
		begin = begin + 1;
		rand_port = byteArray[begin];
		begin = begin + 1;
		cancel_rec = byteArray[begin];
		begin = begin + 1;
		// upnp_vs starts at 88 and reserver4 ends at 111, matching the 112 bytes that toBytes
		// produces.
		System.arraycopy(byteArray, begin, tempInt, 0, 4);
		upnp_vs = FormatTransfer.byteToint_LH(tempInt);	
		begin = begin + 4;
		System.arraycopy(byteArray, begin, tempInt, 0, 4);
		reserver0 = FormatTransfer.byteToint_LH(tempInt);	
		begin = begin + 4;
		System.arraycopy(byteArray, begin, tempInt, 0, 4);
		reserver1 = FormatTransfer.byteToint_LH(tempInt);	
		begin = begin + 4;
		System.arraycopy(byteArray, begin, tempInt, 0, 4);
		reserver2 = FormatTransfer.byteToint_LH(tempInt);	
		begin = begin + 4;
		System.arraycopy(byteArray, begin, tempInt, 0, 4);
		reserver3 = FormatTransfer.byteToint_LH(tempInt);	
		begin = begin + 4;
		System.arraycopy(byteArray, begin, tempInt, 0, 4);
		reserver4 = FormatTransfer.byteToint_LH(tempInt);	
	}
	
}
