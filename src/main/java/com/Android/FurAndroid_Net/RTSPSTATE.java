/*
 * Result codes for an RTSP playback start: INIT before any attempt, OK on success, and one
 * constant for each failure stage.
 */
package com.Android.FurAndroid_Net;

enum RTSPSTATE 
{
	RTSPSTATE_INIT,             //RTSP初始状态
	RTSPSTATE_OK,               //OK
	RTSPSTATE_HPLAYFAILED,      //RTSP解析等启动失败
	RTSPSTATE_SENDPLAYFAILED,   //URL提交的PLAY消息发送失败导致播放失败
	RTSPSTATE_HDESCRIBEFAILED,  //RTSP交互的DESCRIBE消息返回错误导致播放失败
	RTSPSTATE_SENDDESCRIBEFAILED,//URL提交的DESCRIBE消息发送失败发送消息发送失败导致播放失败
	RTSPSTATE_SVRCONNECTFAILED,  //和RTSP服务器端连接失败
	RTSPSTATE_PARSEURLFAILED;    //URL解析失败
	
	RTSPSTATE()
	{
		
	}
}
