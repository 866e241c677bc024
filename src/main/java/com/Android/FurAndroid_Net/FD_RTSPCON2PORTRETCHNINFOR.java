/*
 * Holds two SocketChannel references, command and AV, both starting null.
 */
package com.Android.FurAndroid_Net;

import java.nio.channels.SocketChannel;

class FD_RTSPCON2PORTRETCHNINFOR {
	SocketChannel CmdSockChn = null;
	SocketChannel AVSockChn;
	FD_RTSPCON2PORTRETCHNINFOR ()
	{
		CmdSockChn = null;
	}
}
