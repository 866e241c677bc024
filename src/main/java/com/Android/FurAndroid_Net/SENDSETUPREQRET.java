/*
 * Carries one client port value, which is 0 until set.
 */
package com.Android.FurAndroid_Net;

class SENDSETUPREQRET 	//发送SETUP消息返回结果封装
{
	int ClientPort;
	
	public SENDSETUPREQRET()
	{
		ClientPort = 0;
	}		
}
