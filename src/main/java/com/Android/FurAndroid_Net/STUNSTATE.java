package com.Android.FurAndroid_Net;

//返回值定义
enum STUNSTATE 
{ 	
	STUNSTATE_INIT,	                  //stun初始状态
	STUNSTATE_LINKSVROK,			  //stun交互中，网络没问题，与服务器能通信
	STUNSTATE_GETRTSPOK,			  //stun成功返回rtsp转发地址
	STUNSTATE_LINKSVRFAILED,		  //网络连接失败
	STUNSTATE_BOXSNERROR,      		  //盒子不存在
	STUNSTATE_PAWERROR,				  //盒子密码错误
	STUNSTATE_SNUNREGIST,			  //盒子的sn号未注册
	STUNSTATE_USERTYPEERROR,		  //盒子使用用户类型错误
	STUNSTATE_NULLSVR,				  //该企业没有可用的server,或将盒子放到不合适的server
	STUNSTATE_OFFUSE,				  //该盒子已欠费不能使用
	STUNSTATE_NOFREE,				  //没有空闲通道
	STUNSTATE_BOXNOTINLINE;			  //盒子不在线
	
	STUNSTATE()
	{
		
	}
}
