/*
 * Holds server, port and file-name fields, starting as empty strings and 0.
 */
package com.Android.FurAndroid_Net;

class PARSEURLRET 
{
	String	Server;
	int   	Port;
	String 	FileName;	
	
	public PARSEURLRET()
	{
		Server = "";
		Port   = 0;
		FileName= "";
		
	}
}
