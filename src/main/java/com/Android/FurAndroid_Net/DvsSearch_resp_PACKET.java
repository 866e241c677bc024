/*
 * Decodes a device search reply: serial from bytes 1–7, name from 8–23, MAC text from 24–41 and IP
 * text from 42–57, then two ints at 58 and 62, so the buffer needs at least 66 bytes.
 */
package com.Android.FurAndroid_Net;

class DvsSearch_resp_PACKET {
	byte   type;
	String deviceSN;
	String dev_name;
	String mac_addr;
	String local_ip;
	int rtsp_port;
	int http_port;
	/**
	 * Empty strings and zero ports keep every field non-null before parseRecvBuf runs.
	 */
	public DvsSearch_resp_PACKET()
	{
		type = 0;
		deviceSN = "";
		dev_name = "";
		mac_addr = "";
		local_ip = "";
		rtsp_port = 0;
		http_port = 0;
	}
	public void parseRecvBuf(byte[] recvBuf)
	{
		byte[] temp = new byte[4];
		byte[] temp_deviceSN = new byte[7];
		byte[] temp_DvsName = new byte[16];
		byte[] temp_mac_addr = new byte[18];
		byte[] temp_local_ip = new byte[16];
		type = recvBuf[0];
		System.arraycopy(recvBuf, 1, temp_deviceSN, 0, 7);
		deviceSN = FormatTransfer.bytesToString(temp_deviceSN);
		System.arraycopy(recvBuf, 8, temp_DvsName, 0, 16);
		dev_name = FormatTransfer.bytesToString(temp_DvsName);
		System.arraycopy(recvBuf, 24, temp_mac_addr, 0, 18);
		mac_addr = FormatTransfer.bytesToString(temp_mac_addr);
		System.arraycopy(recvBuf, 42, temp_local_ip, 0, 16);
		local_ip = FormatTransfer.bytesToString(temp_local_ip);
		System.arraycopy(recvBuf, 58, temp, 0, 4);
		rtsp_port = FormatTransfer.byteToint_LH(temp);
		System.arraycopy(recvBuf, 62, temp, 0, 4);
		http_port = FormatTransfer.byteToint_LH(temp);
	}
}
