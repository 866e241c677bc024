/*
 * Holds a single string that starts empty, so it is never null.
 */
package com.Android.FurAndroid_Net;

class PARSEAUDIORET 	//RTSP音频解析结果
{
	String VedioAudio;
	public PARSEAUDIORET()
	{
		VedioAudio = "";
	}			
}
