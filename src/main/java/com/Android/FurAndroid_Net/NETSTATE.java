/*
 * Lists five states: initial, box login success or failure, playing, play failure.
 */
package com.Android.FurAndroid_Net;

public enum NETSTATE {
	NETSTATE_INIT,
	NETSTATE_LOGINBOXOK,
	NETSTATE_LOGINBOXFAILED,
	
	NETSTATE_PLAYING,
	NETSTATE_PLAYFAILED
}
