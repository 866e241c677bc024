/*
 * Holds a flag, a sequence number, an int value and 160 chars.
 */
package com.Android.FurAndroid_Net;

class FD_AV {
	  int flag;
	  int seq;
	  int data;
	  char data1[] = new char[160];
}
