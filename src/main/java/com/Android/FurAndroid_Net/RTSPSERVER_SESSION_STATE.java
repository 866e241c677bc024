/*
 * Five session-state constants, with an empty constructor; BUTT is the last entry.
 */
package com.Android.FurAndroid_Net;

enum RTSPSERVER_SESSION_STATE 
{ 
	RTSP_STATE_INIT,
	RTSP_STATE_REQ_IFRAME,
	RTSP_STATE_READY,
	RTSP_STATE_PLAY,
	RTSP_STATE_BUTT; 
	
	RTSPSERVER_SESSION_STATE()
	{
		
	}
}
