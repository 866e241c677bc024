/*
 * Reads and writes one 48-byte packet with a fixed layout: client IP text in bytes 0–19, ints at
 * 20, 24 and 28 for the client port and two UPnP ports, serial text in 32–39, and ints at 40 and
 * 44. getSendBuf writes the constructor's fields into this layout and parseRecvBuf fills the same
 * fields back, so the two methods must keep identical offsets.
 */
package com.Android.FurAndroid_Net;

class FD_SVR_PACKET {
	
	String clientIP;
	int clientPort;
	int UpnpPort_CMD;
	int UpnpPort_AV;
	String deviceSN;
	int UpnpStunState;
	int box_in;

    private byte[] sendBuf = null;
    public FD_SVR_PACKET(String clientIP,int clientPort,int UpnpPort_CMD,int UpnpPort_AV,String deviceSN,int UpnpStunState,int box_in)
    {
    	this.clientIP 		= clientIP;
    	this.clientPort 	= clientPort;
    	this.UpnpPort_CMD 	= UpnpPort_CMD;
    	this.UpnpPort_AV 	= UpnpPort_AV;
    	this.deviceSN 		= deviceSN;
    	this.UpnpStunState 	= UpnpStunState;
    	this.box_in 		= box_in;
    }
    /**
     * Each call allocates a new zeroed 48-byte array, so bytes after a short string stay zero.
     * Strings are written before the ints, so text longer than its 20- or 8-byte slot is
     * overwritten by the field that follows.
     */
    public byte[] getSendBuf()
    {
    	sendBuf = new byte[48];
		System.out.println("clientIP len = " + clientIP.getBytes().length);
		System.out.println("deviceSN len = " + deviceSN.getBytes().length);
		System.out.println("sendBuf len = " + sendBuf.length);

    	byte[] temp;
    	System.arraycopy(clientIP.getBytes(), 0, sendBuf, 0, clientIP.length());
    	temp = FormatTransfer.intTobyte_LH(clientPort);
    	System.arraycopy(temp, 0, sendBuf, 20, temp.length);
    	temp = FormatTransfer.intTobyte_LH(UpnpPort_CMD);
    	System.arraycopy(temp, 0, sendBuf, 24, temp.length);
    	temp = FormatTransfer.intTobyte_LH(UpnpPort_AV);
    	System.arraycopy(temp, 0, sendBuf, 28, temp.length);
    	System.arraycopy(deviceSN.getBytes(), 0, sendBuf, 32, deviceSN.length());
    	temp = FormatTransfer.intTobyte_LH(UpnpStunState);
    	System.arraycopy(temp, 0, sendBuf, 40, temp.length);
    	temp = FormatTransfer.intTobyte_LH(box_in);
    	System.arraycopy(temp, 0, sendBuf, 44, temp.length);
    	

    	return sendBuf;
    }
    /**
     * Expects at least 48 bytes; the IP and serial slots go whole to bytesToString, and each int
     * is decoded from its 4-byte slot.
     */
    public void parseRecvBuf(byte[] recvBuf)
    {
    	byte[] temp = new byte[4];
    	byte[] temp_clientIP = new byte[20];
    	byte[] temp_deviceSN = new byte[8];
		System.out.println("recvBuf len = " + recvBuf.length);

    	System.arraycopy(recvBuf, 0, temp_clientIP, 0, 20);
    	clientIP = FormatTransfer.bytesToString(temp_clientIP);

    	System.arraycopy(recvBuf, 20, temp, 0, 4);
    	clientPort = FormatTransfer.byteToint_LH(temp);
    	System.arraycopy(recvBuf, 24, temp, 0, 4);
    	UpnpPort_CMD = FormatTransfer.byteToint_LH(temp);
    	System.arraycopy(recvBuf, 28, temp, 0, 4);
    	UpnpPort_AV = FormatTransfer.byteToint_LH(temp);
    	System.arraycopy(recvBuf, 32, temp_deviceSN, 0, 8);
    	deviceSN = FormatTransfer.bytesToString(temp_deviceSN);
    	System.arraycopy(recvBuf, 40, temp, 0, 4);
    	UpnpStunState = FormatTransfer.byteToint_LH(temp);
    	System.arraycopy(recvBuf, 44, temp, 0, 4);
    	box_in = FormatTransfer.byteToint_LH(temp);
    }
	

}
