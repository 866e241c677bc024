/*
 * Carries a header length and a body length, both starting 0.
 */
package com.Android.FurAndroid_Net;

class GETMSGLENRET {
    int HeadLen;
    int BodyLen;
    GETMSGLENRET()
    {
    	HeadLen = 0;
        BodyLen = 0;
    }
}
