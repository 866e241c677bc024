/*
 * A mutable bundle of one RTSP session's values: session ID, URLs, sequence number, flags and play
 * state. It also holds nested settings and start parameters, created fresh for each instance, so
 * no field starts out null.
 */
package com.Android.FurAndroid_Net;

class RTSP_SESSION_STATE 	//RTSP基本会话参数和下层库控制参数
{
	String 				session_id;
	int 	 				flags ;
	int                  	playstate;
	RTSP_SESSION_SETTING   		settings;
	String 					serverurl;
	String					url;
	short 					RTSP_send_seq_num;
	RTSP_START_PARA      RtspStartPara;//播放RTSP服务端控制参数，用于和下层库交互
	int                   	nNetType; 
	
	public RTSP_SESSION_STATE()
	{	
		session_id         = "";
		flags              = 0 ;
		playstate          = 0 ;
		settings           = new RTSP_SESSION_SETTING();
		serverurl		   = "";
		url				   = "";
		RTSP_send_seq_num  =  0;
		RtspStartPara      = new RTSP_START_PARA ();
		nNetType		   =  0;
		   
	}
}
