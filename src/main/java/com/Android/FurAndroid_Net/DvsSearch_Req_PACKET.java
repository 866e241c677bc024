/*
 * Builds a 16-byte search request with the type byte at offset 0, the serial copied from offset 1
 * and the reserve string from offset 8; unfilled bytes stay zero.
 */
package com.Android.FurAndroid_Net;

class DvsSearch_Req_PACKET{
	byte   type;
	String deviceSN;
	String reserve;
	private byte[] sendBuf = null;
	public DvsSearch_Req_PACKET(byte type,String boxSN,String reserve)
	{
		this.type 		= type;
		deviceSN 	= boxSN;     
		this.reserve		= reserve;
	}
	public byte[] getSendBuf()
	{
		sendBuf = new byte[16];
		
		sendBuf[0] = type;
		System.arraycopy(deviceSN.getBytes(), 0, sendBuf, 1, deviceSN.length());
		System.arraycopy(reserve.getBytes(), 0, sendBuf, 8, reserve.length());
		
		return sendBuf;
	}
	
	
}
