/*
 * Plain holder of seven int fields and a 160-char array.
 */
package com.Android.FurAndroid_Net;

class FD_CMD {
	  int zero;
	  int zero1;
	  int flag;
	  int seq;
	  int data;
	  int checksum;
	  int ID;
	  char data1[] = new char[160];
}
