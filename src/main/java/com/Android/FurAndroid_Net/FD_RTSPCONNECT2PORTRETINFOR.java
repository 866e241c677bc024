/*
 * Holds a command Socket and an AV Socket, both starting null.
 */
package com.Android.FurAndroid_Net;

import java.net.Socket;

class FD_RTSPCONNECT2PORTRETINFOR {
	Socket CmdSock = null;
	Socket AVSock = null;
	FD_RTSPCONNECT2PORTRETINFOR()
	{
		CmdSock=null;
		AVSock=null;
	}
}
