/*
 * Collects five port numbers, three of them named WAN, all starting at zero.
 */
package com.Android.FurAndroid_Net;

class HANDLEPLAYREPLYRET {
		int fcpPort;
	    int avdtPort;
	    int WAN_RtspPort;
	    int WAN_AvdtPort;
	    int WAN_FcpPort;
	    HANDLEPLAYREPLYRET ()
	    {
	    	fcpPort = 0;
	    	avdtPort = 0;
	    	WAN_RtspPort = 0;
	    	WAN_AvdtPort = 0;
	    	WAN_FcpPort = 0;
	    }
}
