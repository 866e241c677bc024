/*
 * Holds thd, RtspIP, Channel and a nested audio-info object, all initialized and never null at
 * construction.
 */
package com.Android.FurAndroid_Net;

class RTSP_START_PARA 
{		
	int                   	thd;
	String   				RtspIP;
	int		                Channel;
	PLAY_AUDIO_INFO         pAudioInfo;

	public RTSP_START_PARA()
	{
		thd         = 0;
		RtspIP      = "";
		Channel     = 0;
		pAudioInfo  = new PLAY_AUDIO_INFO();
	}		
}
