/*
 * Holds video and audio track ID strings, both starting empty.
 */
package com.Android.FurAndroid_Net;

class HANDLEDESCRIBEREPLYRET {
	String TrackID_Video;
	String TrackID_Audio;
	HANDLEDESCRIBEREPLYRET ()
	{
		TrackID_Video = "";
		TrackID_Audio = "";
	}
	
}
