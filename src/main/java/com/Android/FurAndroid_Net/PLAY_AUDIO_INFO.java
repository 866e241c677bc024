/*
 * A plain holder of audio format fields, all zero until set; the sample rate is a long and the
 * rest are shorts.
 */
package com.Android.FurAndroid_Net;

class PLAY_AUDIO_INFO 	//播放音频基本包含信息
{
	long 	nSamplesPerSec;	
	short  	wBitsPerSample;	
	short  	nChannels ;
	short 	wCodeType ;   
	short 	nPacketType;	
	 
	public PLAY_AUDIO_INFO()
	{
		nSamplesPerSec = 0;
		wBitsPerSample = 0;
		nChannels      = 0;
		wCodeType      = 0;
		nPacketType    = 0;
	}
}
