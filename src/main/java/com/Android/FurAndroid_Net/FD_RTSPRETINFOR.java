/*
 * Groups two ports and a Socket; the constructor sets the ports to 0 and the socket to null.
 */
package com.Android.FurAndroid_Net;

import java.net.Socket;

class FD_RTSPRETINFOR {
	int CmdPort;
	int AVPort;
	Socket RtspSocket;
	FD_RTSPRETINFOR()
	{
		CmdPort=0;
		AVPort=0;
		RtspSocket=null;
	}
}
