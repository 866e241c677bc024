/*
 * Groups an IP string, an RTSP port and three allocated identifiers, starting empty and zero.
 */
package com.Android.FurAndroid_Net;

class FD_STUNRETINFOR {
	String boxIP;
	int rtspPort;
	String allocBoxID;		
	String allocP2PSVR1;
	String allocP2PSVR2;	
	FD_STUNRETINFOR ()
	{
		boxIP = "";
		rtspPort = 0;
		allocBoxID = "";		
		allocP2PSVR1 = "";	
		allocP2PSVR2 = "";	
	}
}
