/*
 * Pairs an unconnected Socket, created at construction, with a duration that starts at 0.
 */
package com.Android.FurAndroid_Net;

import java.net.Socket;

class RTSP_SESSION_SETTING 
{		
	Socket data_port;
	long duration;
		
	public RTSP_SESSION_SETTING()
	{
		data_port = new Socket();
		duration  = 0;
	}
}
