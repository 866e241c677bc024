/*
 * Holds the constants and packet layouts for a command protocol between this app and a device:
 * version and lengths, user and client types, result codes, command IDs, field masks and flag
 * bits. Each nested class carries one settings block in public fields that the caller fills.
 * getSendBuf packs those fields into a new fixed-size byte array at fixed offsets, writing each
 * int through FormatTransfer.intTobyte_LH and each string as its encoded bytes in a zero-padded
 * slot. PTZ_WEB_t and GUARD_WEB_t also have parseRecvBuf, which reads fields back from a received
 * buffer at the offsets getSendBuf uses, through FormatTransfer.byteToint_LH and bytesToString.
 * Instances share no state, and each call builds a fresh buffer.
 */
package com.Android.FurAndroid_Net;

// 协议版本及定义协议包长度
public final class Net_CommonDefine 
{
	public static final int CMD_MAX_CMDDATA_LEN = 160;

	public static final int AV_MAX_AVDATA_LEN = 160;

	/**
	 * Width of the version field; CMD_VERSION below is 6 ASCII characters, so it fits with 2 bytes
	 * to spare, and a longer version string would need this width raised.
	 */
	public static final int CMD_VER_LEN = 8;

	public static final  String CMD_VERSION ="FCP1.0";

	// 用户权限
	public static final int NET_USER_TYPE_ADMIN = 0;

	/**
	 * Guest is 1 and admin is 0, so an int left at Java's default of 0 reads as admin.
	 */
	public static final int NET_USER_TYPE_GUEST = 1;

	//客户端类型
	public final static int NET_CLIENT_TYPE_WEB = 0;          // WEB浏览器方式连接
	/**
	 * Client type values 0 to 2 and network type values 0 and 1 reuse the same small numbers, so a
	 * value alone does not show which kind it is.
	 */
	public final static int NET_CLIENT_TYPE_AP = 1;           // AP方式连接
	public final static int NET_CLIENT_TYPE_PHONE = 2;           // PHONE方式连接

	//网络类型
	public final static int NET_NET_TYPE_LAN = 0;           //Lan访问方式
	public final static int NET_NET_TYPE_WAN = 1;           //WAN访问方式
	
	//错误代码定义
	public final static int Net_UM_LOGIN_SUCCESS = 0x1001;               // 登录成功 
	/**
	 * These 0x10xx codes are not declared in numeric order (0x1003 comes before 0x1002, and 0x1021
	 * before 0x1020), so compare against the named constant rather than relying on position or on
	 * ranges.
	 */
	public final static int Net_UM_UNKNOWN_ERR = 0x1000;                 // 未知错误                    
	public final static int Net_UM_LOGIN_PAW_ERR = 0x1003;			       // 密码错误	                   
	public final static int Net_UM_LOGIN_USER_ERR = 0x1002;			        // 用户名错误
	public final static int Net_UM_LOGIN_BOXBUSY_ERR = 0x1004;			// 设备忙碌                   
	public final static int Net_UM_LOGIN_DIFCLI_ERR = 0x1005;			    // 已有用户从同一地址登录设备                  
	public final static int Net_UM_LOGIN_COMUSER_RECORDING_ERR = 0x1006;	    // 超级用户在录像，一般用户不能登录                
	public final static int Net_UM_LOGIN_ADMIN_RECORDING_ERR = 0x1007;	// 设备有用户录像时，要求管理员立馬登录获取控制权
	/**
	 * Most operations get a triple of codes for success, not allowed and failure. Set source is
	 * 0x1008, 0x1009 and 0x1010; the step from 0x1009 to 0x1010 means no constant here takes
	 * 0x100A to 0x100F.
	 */
	public final static int Net_UM_SETSOURCE_SUCCESS = 0x1008;			// 切换源成功          
	public final static int Net_UM_SETSOURCE_OPNOTALLOW_ERR = 0x1009;		 // 不允许切换源
	public final static int Net_UM_SETSOURCE_ERR = 0x1010;				// 切换源失败                     
	public final static int Net_UM_SETCHN_SUCCESS = 0x1011;			// 切换频道成功                
	public final static int Net_UM_SETCHN_OPNOTALLOW_ERR = 0x1012;	// 不允许切换频道
	public final static int Net_UM_SETCHN_ERR = 0x1013;				// 切换频道失败                 
	public final static int Net_UM_REMOTER_SUCCESS = 0x1014;			// 遥控器操作成功                 
	public final static int Net_UM_REMOTER_OPNOTALLOW_ERR = 0x1015;		// 不允许AP遥控                 
	public final static int Net_UM_REMOTER_ERR = 0x1016;				// 遥控器操作失败                     
	public final static int Net_UM_GETFRQTABLE_SUCCESS = 0x1017;		// 获取电视频道表成功                 
	public final static int Net_UM_GETFRQTABLE_FORMAT_ERR = 0x1018;		// 获取电频道表格式错误               
	public final static int Net_UM_GETFRQTABLE_DATA_ERR = 0x1019;		// 获取电视电道表数据错误                
	public final static int Net_UM_GETFRQTABLE_ERR = 0x1021;			// 获取电视电道表失败                 
	public final static int Net_UM_GETFRQTABLE_OPNOTALLOW_ERR = 0x1020;	// 不允许操作获取频道表               
	public final static int Net_UM_AVDATATYPE_UPDATE = 0x1022;			// 视频数据类型    更新 

	/**
	 * RTSP status codes span 0x1023 to 0x1029 but are declared out of order: finish 0x1024 comes
	 * before playing 0x1023, and stop 0x1026 before pause 0x1025.
	 */
	public final static int Net_UM_RTSP_RINGBUF_FINISH = 0x1024;			// RTSP数据播放完成             

	public final static int Net_UM_RTSP_START_PLAYING = 0x1023;			// 正在处理播放命令                  
	public final static int Net_UM_RTSP_START_STOP = 0x1026;				// RTSP播放停止             
	public final static int Net_UM_RTSP_START_PAUSE = 0x1025;				// RTSP播放暂停                   
	public final static int Net_UM_RTSP_START_BUFSIZE = 0x1027;			// RTSP客户端连接buf空间大小                 
	public final static int Net_UM_RTSP_START_BITRATE = 0x1028;			// RTSP客户端连接码流率                 
	public final static int Net_UM_RTSP_START_DATAERROR = 0x1029;			// RTSP客户端连接数据解析失败                 


	public final static int Net_UM_P2PSERVERIP = 0x1040;		// 远程IP地址
	public final static int Net_UM_ISNEWVISIONBOX = 0x1036;		//是否为新版盒子
	
	public final static int Net_UM_UPDATECMSADDRESS = 0x1037;		// 更新CMS地址
	public final static int Net_UM_NETTYPEISLAN = 0x1051;		// 网络类型为局域网
	
	/**
	 * The FIRSTTIME codes run success, data error, not allowed, error at 0x1030 to 0x1033; 0x1034
	 * and 0x1035 continue the same range with different meanings.
	 */
	public final static int Net_UM_FIRSTTIME_SUCCESS = 0x1030;				// 首次能成功显示视频包
	public final static int Net_UM_FIRSTTIME_DATA_ERR = 0x1031;				// 首次能成功显示视频包错误码
	public final static int Net_UM_FIRSTTIME_OPNOTALLOW_ERR = 0x1032;		// 首次能成功显示视频包错误码
	public final static int Net_UM_FIRSTTIME_ERR = 0x1033;		// 首次能成功显示视频包错误码
	public final static int Net_UM_NETLINKTIMEOUT = 0x1034;		// 网络连接超时
	public final static int Net_UM_RTSP_START_PLAYING_FIRST = 0x1035;		// 首次开始播放
	public final static int Net_UM_LET_AP_LOGOUT = 0x1052;		//关闭AP客户端
	public final static int Net_UM_IE_LOGIN = 0x1053;		//IE登陆

	
	/**
	 * Web box-info and PTZ results use the 0x80xx range, apart from the 0x10xx codes above, again
	 * as success / not allowed / error triples: box info 0x8011 to 0x8013, set PTZ 0x8014 to
	 * 0x8016, get PTZ 0x8017 to 0x8019.
	 */
	public static final int Net_UM_BOXINFO_SUCCESS = 0x8011;				// web获取盒子信息                    
	public static final int Net_UM_BOXINFO_OPNOTALLOW_ERR = 0x8012;     	// web获取盒子信息 不允许操作
	public static final int Net_UM_BOXINFO_ERR = 0x8013;     				// web获取盒子信息错误码
	public static final int Net_UM_SETPTZ_SUCCESS = 0x8014;				// web修改PTZ信息成功                    
	public static final int Net_UM_SETPTZ_OPNOTALLOW_ERR = 0x8015;     	// web修改PTZ信息不允许操作
	public static final int Net_UM_SETPTZ_ERR = 0x8016;     				// web修改PTZ信息错误码
	public static final int Net_UM_GETPTZINFO_SUCCESS = 0x8017;				// web获取PTZ信息成功                  
	public static final int Net_UM_GETPTZINFO_OPNOTALLOW_ERR = 0x8018;     	// web获取PTZ信息不允许操作
	public static final int Net_UM_GETPTZINFO_ERR = 0x8019;     				// web获取PTZ信息错误码
	



	//同数包消息定义
	public final static int PA = 0x30; //Assert（请求数据包）
	/**
	 * PA, PN and PG occupy separate bits (0x30, 0x0C, 0x03), so they never overlap and can be
	 * combined with |; all three together give 0x3F.
	 */
	public final static int PN = 0xC; //Notify（上传数据包）
	public final static int PG = 0x3; //Get（设置数据包）
	//回复代码定义
	public final static int CMDRES_LOG_LOGIN_OK = 200; //登陆成功
	/**
	 * Login replies use 200 to 202 and 205 to 208, and general actions use 203, 204 and 219, so
	 * the value that means OK depends on which command was answered.
	 */
	public final static int CMDRES_LOG_LOGIN_USER_ERR = 201; //用户名错误
	public final static int CMDRES_LOG_LOGIN_PAW_ERR = 202; //密码错误
	public final static int CMDRES_AP_CMD_OK = 203; //动作成功
	public final static int CMDRES_AP_CMD_FAIL = 204; //动作失败
	public final static int CMDRES_LOG_CMD_BOX_BUSY = 205; //设备忙碌（正在被其他AP用户连接使用）
	public final static int CMDRES_LOG_CMD_DIF_CLI = 206; //已有用户从同一地址登录设备
	public final static int CMDRES_LOG_USER_NO_LOG_WHEN_REC = 207; //一般用户不能登录(管理员录像时不能登录)
	public final static int CMDRES_LOG_ADMIN_FIR_LOG_WHEN_REC = 208; //超级用户得到设备控制权(当设备有用户录像时，要求管理员立即登录得到控制权）
	public final static int CMDRES_AP_CMD_OP_NOTALLOW = 219; //操作不允许
	
	//服务器UDP端口
	public static final int PORT_SERVER_PC_UDP = 4750;

	/**
	 * 0x3 has the same bits as MASK_LAMP_SW | MASK_LAMP_DIMMER (1 | 2).
	 */
	public final static int MASK_SET_ALL = 0x3;
	//登录相关的设置
	public static final int CMDID_LOG_BASE = 0x1000000;

	/**
	 * Each command ID holds its group in the top byte, matching the *_BASE value above it, a
	 * per-command number in the next byte, and 0x003F in the low 16 bits. For example,
	 * CMDID_LOG_LOGOUT 0x102003F is 0x1000000 + 0x20000 + 0x3F.
	 */
	public static final int CMDID_LOG_LOGIN = 0x101003F;
	public static final int CMDID_LOG_LOGOUT = 0x102003F;
	//电视相关的设置
	public static final int CMDID_TV_BASE = 0x2000000;
	public static final int CMDID_TV_SET_CHANNEL = 0x201003F;
	public static final int CMDID_TV_GET_FRQ_TABLE = 0x204003F;
	public static final int TUNER_FRQ_TABLE_FLAG = 0xAA;
	//遥控器相关的设置
	public static final int CMDID_REMOTER_BASE = 0x3000000;
	public static final int CMDID_REMOTER_NORMAL_ENTER = 0x304003F;
	public static final int CMDID_REMOTER_GET_CODE_TAB = 0x305003F;
	//其他功能相关的设置
	public static final int CMDID_OTHER_BASE = 0x8000000;
	public static final int CMDID_OTHER_SET_SOURCE = 0x803003F;
	public static final int CMDID_OTHER_GET_BOX_INFO = 0x807003F;
	// 盒子通知AP
	public static final int CMMID_OTHER_BOXNOTIFY_AP = 0x808003F;
	// 盒子主动呼叫退出指令
	public static final int CMMID_OTHER_LET_AP_LOGOUT = 0x809003F;
	// 主动通知AP，机顶盒升级动作
	public static final int CMMID_OTHER_NOTICE_FORCE_LOGOUT = 0x80F003F;

	// 与WEB客户端连接的消息
	public static final int CMDID_WEB_BASE = 0x9000000;
		// 保持数据包
	public static final int CMDID_OTHER_KEEP_LIVE_PACK = 0x806003F;
		// 设置音视频格式
	public static final int CMDID_OTHER_SET_AV_FORMAT = 0x804003F;
		// 手机保存数据
	public static final int CMDID_OTHER_PHONE_SAVEDATA = 0x810003F;
	
	/**
	 * Web IDs from here on carry top byte 0x9. The keep-alive, AV format and phone-save IDs just
	 * above carry 0x8, the CMDID_OTHER_BASE group, even though they are listed under the web base.
	 */
	public static final int CMDID_WEB_LAMP_SET = 0x903003F;
		/**
		 * Lamp masks are the sequential numbers 1 to 4, not single bits, so MASK_PURD_SW (3) has
		 * the same bits as MASK_LAMP_SW | MASK_LAMP_DIMMER. Telling those apart takes an equality
		 * test, not a bit test.
		 */
		public static final int MASK_LAMP_SW = 0x0001;
		public static final int MASK_LAMP_DIMMER = 0x0002;
		public static final int MASK_PURD_SW = 0x0003;
		public static final int MASK_PURD_DIMMER = 0x0004;
		/**
		 * Open is 1 and close is 0, so a zero-filled field reads as closed.
		 */
		public static final int LAMP_PURD_OPEN_FLAG = 0x0001;
		public static final int LAMP_PURD_CLOSE_FLAG = 0x0000;
		public static final int FLAG_LAMP = 0x0000;
		public static final int FLAG_PURD = 0x0001;
	public static final int CMDID_WEB_PTZ_SET = 0x901003F;
		/**
		 * PTZ masks count up from 1 to 0x15, one code per action, so ORing two of them gives a
		 * different action's code: MASK_PTZ_UP | MASK_PTZ_DOWN is 5 | 6 = 7, which is
		 * MASK_PTZ_LEFT.
		 */
		public static final int MASK_PTZ_PRESET_SET = 0x00000001;
		public static final int MASK_PTZ_PRESET_DEL = 0x00000002;
		public static final int MASK_PTZ_BAUDRATE = 0x00000003;
		public static final int MASK_PTZ_PROTOCAL = 0x00000004;
		public static final int MASK_PTZ_UP = 0x00000005;
		public static final int MASK_PTZ_DOWN = 0x00000006;
		public static final int MASK_PTZ_LEFT = 0x00000007;
		public static final int MASK_PTZ_RIGHT = 0x00000008;
		public static final int MASK_PTZ_SPEED = 0x00000009;
		public static final int MASK_PTZ_FOCUS_FAR = 0x0000000a;
		public static final int MASK_PTZ_FOCUS_NEAR = 0x0000000b;
		public static final int MASK_PTZ_FOCUS_AUTO = 0x0000000c;
		public static final int MASK_PTZ_ZOOM_OUT = 0x0000000d;
		public static final int MASK_PTZ_ZOOM_IN = 0x0000000e;
		public static final int MASK_PTZ_IRIS_DEC = 0x0000000f;
		public static final int MASK_PTZ_IRIS_INC = 0x00000010;
		public static final int MASK_PTZ_IRIS_AUTO = 0x00000011;
		public static final int MASK_PTZ_AUTOSCAN_ENABLE = 0x00000012;
		public static final int MASK_PTZ_AUTOSCAN_DISABLE = 0x00000013;
		public static final int MASK_PTZ_PRESET_GO = 0x00000014;
		public static final int MASK_PTZ_STOP_MOVE = 0x00000015;
	public static final int CMDID_WEB_PTZ_GET = 0x902003F;
	public static final int CMDID_WEB_GUARD_SET = 0x90C003F;
		/**
		 * Guard and DO masks are distinct bits (1 and 2), so both can be set in one value.
		 */
		public static final int MASK_GUARD_SW = 0x0001;
		public static final int MASK_DO_SW = 0x0002;
	public static final int CMDID_WEB_SCEN_SET = 0x909003F;
	public static final int CMDID_WEB_BOX_NOTIFY = 0x90B003F;
	public static final int CMDID_WEB_GET_ALL_INFO = 0x920003F;
	/**
	 * These are the same values as CMDRES_AP_CMD_OK and CMDRES_AP_CMD_FAIL (203 and 204), so a
	 * reply code alone does not say which path produced it.
	 */
	public static final int CMDRES_WEB_CMD_OK = 203; //动作成功
	public static final int CMDRES_WEB_CMD_FAIL = 204; //动作失败
	
	//AI
	public final static int AI_MD = 0x1;
	/**
	 * AI_* are single bits 0x1 to 0x8, so several combine into one int, as in AI_MD | AI_RF = 0x5,
	 * and each is tested with (value & AI_DI) != 0.
	 */
	public final static int AI_DI = 0x2;
	public final static int AI_RF = 0x4;
	public final static int AI_VL = 0x8;
	
	// AO
	public final static int AO_SNAP = 0x1;
	/**
	 * AO_* continue as single bits up to AO_DO 0x20, so all six ORed together give 0x3F.
	 */
	public final static int AO_REC = 0x2;
	public final static int AO_MACRO = 0x4;
	public final static int AO_SMS = 0x8;
	public final static int AO_MAIL = 0x10;
	public final static int AO_DO = 0x20;
	
	//RF
	public final static int RF_P1 = 0x0001;
	/**
	 * RF_Pn equals 1 << (n - 1), so RF_P10 is 0x200 and RF_P16 is 0x8000; RF_ALL 0xffff is all
	 * sixteen ORed together.
	 */
	public final static int RF_P2 = 0x0002;
	public final static int RF_P3 = 0x0004;
	public final static int RF_P4 = 0x0008;
	public final static int RF_P5 = 0x0010;
	public final static int RF_P6 = 0x0020;
	public final static int RF_P7 = 0x0040;
	public final static int RF_P8 = 0x0080;
	public final static int RF_P9 = 0x0100;
	public final static int RF_P10 = 0x0200;
	public final static int RF_P11 = 0x0400;
	public final static int RF_P12 = 0x0800;
	public final static int RF_P13 = 0x1000;
	public final static int RF_P14 = 0x2000;
	public final static int RF_P15 = 0x4000;
	public final static int RF_P16 = 0x8000;
	public final static int RF_ALL = 0xffff;
	

	// 定义FUR多次登陆返回值
	public final static int FUR_LINKSVR_OK = 0x02;
	public final static int FUR_SN_NONLICET = 0x04;
	public final static int FUR_PC_RELEASE = 0x0209;
	public final static int FUR_ACK_BOXOUT = 0x0106;
	
	// 本地登陆参数类
	public static class LOGIN_PARAM
	{
		public int nLastSource;   	//上次选中的源
		public int nLastChnID;		//上次的频道号
		public int nLastFreq;		//上次的频率
		public int nLinkType;		//连接状态
		public int nLoginFlag;		//登录标志

		/**
		 * Every field starts at 0, the same value Java gives an int field by default.
		 */
		public LOGIN_PARAM ()
		{
			nLastSource = 0;
			nLastChnID = 0;
			nLastFreq = 0;
			nLinkType = 0;
			nLoginFlag = 0;
		}
	}
	

	//
	//  灯光设置数据结构
	//
	public static class LAMP_WEB_t
	{
		/**
		 * Holds the buffer from the most recent getSendBuf call. Each call puts a new array here
		 * and returns it, so a later call does not change a buffer already handed out.
		 */
		private byte[] sendBuf = null;
		// web发送的灯信息，MASK_DATA标识，MASK_LAMP_SW、MASK_LAMP_DIMMER分别标识Sw、Dimmer数据是否存在
		public	int  MASK_DATA;	
		// 灯地址
		public	int  Id_Lamp;	

		public	int  Group_Lamp;	

		
		//
		//	灯类别
		//
		public	int  Flag_Purd;	

		// 本地灯name
		public	String  Names_LampG1_1;	
		public	String  Names_LampG1_2;	

		public	String  Names_LampG1_3;	

		public	String  Names_LampG1_4;	

		public	String  Names_LampG1_5;	

		public	String  Names_LampG1_6;	

		public	String  Names_LampG1_7;	

		public	String  Names_LampG1_8;	

		public	String  Names_LampG1_9;	

		public	String  Names_LampG1_10;	

		public	String  Names_LampG1_11;	

		public	String  Names_LampG1_12;	

		public	String  Names_LampG1_13;	

		// 开关状态
		public	int[]  Flags_Sw_LampG1;	

		// 调光标志
		public	int[]  Flags_Dimmer_LampG1;	

		// 调光值
		public	int[]  Dimmer_LampG1;	

	// 第2组灯name
		public	String  Names_LampG2_1;	

		public	String  Names_LampG2_2;	

		public	String  Names_LampG2_3;

		public	String  Names_LampG2_4;	

		public	String  Names_LampG2_5;	

		public	String  Names_LampG2_6;

		public	String  Names_LampG2_7;	

		public	String  Names_LampG2_8;	

		public	String  Names_LampG2_9;	

		public	String  Names_LampG2_10;	

		public	String  Names_LampG2_11;	

		public	String  Names_LampG2_12;	

		public	String  Names_LampG2_13;	

		// 开关状态
		public	int[]  Flags_Sw_LampG2;	

		// 调光标志
		public	int[]  Flags_Dimmer_LampG2;	

		// 调光值
		public	int[]  Dimmer_LampG2;	
	// 第3组灯name
		public	String  Names_LampG3_1;	

		public	String  Names_LampG3_2;	

		public	String  Names_LampG3_3;

		public	String  Names_LampG3_4;	

		public	String  Names_LampG3_5;	

		public	String  Names_LampG3_6;

		public	String  Names_LampG3_7;	

		public	String  Names_LampG3_8;	

		public	String  Names_LampG3_9;	

		public	String  Names_LampG3_10;	

		public	String  Names_LampG3_11;	

		public	String  Names_LampG3_12;	

		public	String  Names_LampG3_13;	

		// 开关状态
		public	int[]  Flags_Sw_LampG3;	

		// 调光标志
		public	int[]  Flags_Dimmer_LampG3;	

		// 调光值
		public	int[]  Dimmer_LampG3;	

		
		/**
		 * Names start as empty strings so getSendBuf can call getBytes on them, and each of the
		 * nine arrays gets 13 slots, the count getSendBuf loops over. MASK_DATA is not set here
		 * and keeps Java's default of 0. An array assigned later needs at least 13 elements, or
		 * getSendBuf throws ArrayIndexOutOfBoundsException.
		 */
		public  LAMP_WEB_t()
		{
			Id_Lamp=0;
			Group_Lamp=0;
			Flag_Purd=0;
			Names_LampG1_1="";
			Names_LampG1_2="";
			Names_LampG1_3="";
			Names_LampG1_4="";
			Names_LampG1_5="";
			Names_LampG1_6="";
			Names_LampG1_7="";
			Names_LampG1_8="";
			Names_LampG1_9="";
			Names_LampG1_10="";
			Names_LampG1_11="";
			Names_LampG1_12="";
			Names_LampG1_13="";
			Flags_Sw_LampG1 = new int[13];
			for(int i=0;i<13;i++)
			{
				Flags_Sw_LampG1[i]=0;
			}
			Flags_Dimmer_LampG1 = new int[13];
			for(int i=0;i<13;i++)
			{
				Flags_Dimmer_LampG1[i]=0;
			}
			Dimmer_LampG1 = new int[13];
			for(int i=0;i<13;i++)
			{
				Dimmer_LampG1[i]=0;
			}
			Names_LampG2_1="";
			Names_LampG2_2="";
			Names_LampG2_3="";
			Names_LampG2_4="";
			Names_LampG2_5="";
			Names_LampG2_6="";
			Names_LampG2_7="";
			Names_LampG2_8="";
			Names_LampG2_9="";
			Names_LampG2_10="";
			Names_LampG2_11="";
			Names_LampG2_12="";
			Names_LampG2_13="";
			Flags_Sw_LampG2 = new int[13];
			for(int i=0;i<13;i++)
			{
				Flags_Sw_LampG2[i]=0;
			}
			Flags_Dimmer_LampG2 = new int[13];
			for(int i=0;i<13;i++)
			{
				Flags_Dimmer_LampG2[i]=0;
			}
			Dimmer_LampG2 = new int[13];
			for(int i=0;i<13;i++)
			{
				Dimmer_LampG2[i]=0;
			}
			Names_LampG3_1="";
			Names_LampG3_2="";
			Names_LampG3_3="";
			Names_LampG3_4="";
			Names_LampG3_5="";
			Names_LampG3_6="";
			Names_LampG3_7="";
			Names_LampG3_8="";
			Names_LampG3_9="";
			Names_LampG3_10="";
			Names_LampG3_11="";
			Names_LampG3_12="";
			Names_LampG3_13="";
			Flags_Sw_LampG3 = new int[13];
			for(int i=0;i<13;i++)
			{
				Flags_Sw_LampG3[i]=0;
			}
			Flags_Dimmer_LampG3 = new int[13];
			for(int i=0;i<13;i++)
			{
				Flags_Dimmer_LampG3[i]=0;
			}
			Dimmer_LampG3 = new int[13];
			for(int i=0;i<13;i++)
			{
				Dimmer_LampG3[i]=0;
			}
		}
		/**
		 * Packs the fields into a new 1654-byte array: four header ints at 0, 4, 8 and 12, then
		 * three group blocks of 546 bytes starting at 16, 562 and 1108. Each block is 13 name
		 * slots of 30 bytes (390 bytes) plus three arrays of 13 four-byte ints (156 bytes), and 16
		 * + 3 × 546 = 1654. Bytes that are never written stay 0, and a null name throws
		 * NullPointerException at its getBytes call.
		 */
		public byte[] getSendBuf()
		{
			sendBuf = new byte[1654];	
			// Header offsets step by 4, so each converted int must fit in 4 bytes or it overwrites
			// the field after it.
			byte[] temp = FormatTransfer.intTobyte_LH(MASK_DATA);
			System.arraycopy(temp, 0, sendBuf, 0, temp.length);	
			temp = FormatTransfer.intTobyte_LH(Id_Lamp);
			System.arraycopy(temp, 0, sendBuf, 4, temp.length);
			temp = FormatTransfer.intTobyte_LH(Group_Lamp);
			System.arraycopy(temp, 0, sendBuf, 8, temp.length);
			temp = FormatTransfer.intTobyte_LH(Flag_Purd);
			System.arraycopy(temp, 0, sendBuf, 12, temp.length);
			// Each name gets a 30-byte slot (16, 46, 76 … 376). A fresh array is zero-filled, so
			// bytes after a shorter name stay 0. All the encoded bytes are copied, so the name must
			// fit in 30 bytes or it runs into the next slot.
			System.arraycopy(Names_LampG1_1.getBytes(), 0, sendBuf, 16, Names_LampG1_1.getBytes().length);
			System.arraycopy(Names_LampG1_2.getBytes(), 0, sendBuf, 46, Names_LampG1_2.getBytes().length);
			System.arraycopy(Names_LampG1_3.getBytes(), 0, sendBuf, 76, Names_LampG1_3.getBytes().length);
			System.arraycopy(Names_LampG1_4.getBytes(), 0, sendBuf, 106, Names_LampG1_4.getBytes().length);
			System.arraycopy(Names_LampG1_5.getBytes(), 0, sendBuf, 136, Names_LampG1_5.getBytes().length);
			System.arraycopy(Names_LampG1_6.getBytes(), 0, sendBuf, 166, Names_LampG1_6.getBytes().length);
			System.arraycopy(Names_LampG1_7.getBytes(), 0, sendBuf, 196, Names_LampG1_7.getBytes().length);
			System.arraycopy(Names_LampG1_8.getBytes(), 0, sendBuf, 226, Names_LampG1_8.getBytes().length);
			System.arraycopy(Names_LampG1_9.getBytes(), 0, sendBuf, 256, Names_LampG1_9.getBytes().length);
			System.arraycopy(Names_LampG1_10.getBytes(), 0, sendBuf, 286, Names_LampG1_10.getBytes().length);
			System.arraycopy(Names_LampG1_11.getBytes(), 0, sendBuf, 316, Names_LampG1_11.getBytes().length);
			System.arraycopy(Names_LampG1_12.getBytes(), 0, sendBuf, 346, Names_LampG1_12.getBytes().length);
			// The last group 1 name slot starts at 16 + 12 × 30 = 376 and ends at 405, just before
			// the switch flags at 406. Under a UTF-8 default, 10 Chinese characters take 30 bytes
			// and fill a slot exactly.
			System.arraycopy(Names_LampG1_13.getBytes(), 0, sendBuf, 376, Names_LampG1_13.getBytes().length);
			// Group 1 switch flags sit at 406 + 4i; at i = 12 that is 454, so this block ends at
			// 457 and the dimmer flags follow at 458.
			for(int i=0;i<13;i++)
			{
				temp = FormatTransfer.intTobyte_LH(Flags_Sw_LampG1[i]);
				System.arraycopy(temp, 0, sendBuf, (i*4+406), temp.length);
			}
			for(int i=0;i<13;i++)
			{
				temp = FormatTransfer.intTobyte_LH(Flags_Dimmer_LampG1[i]);
				System.arraycopy(temp, 0, sendBuf, (i*4+458), temp.length);
			}
			// Dimmer values end at 510 + 48 + 3 = 561, the last byte of group 1's 546-byte block.
			for(int i=0;i<13;i++)
			{
				temp = FormatTransfer.intTobyte_LH(Dimmer_LampG1[i]);
				System.arraycopy(temp, 0, sendBuf, (i*4+510), temp.length);
			}
			// Group 2 name slots start at 562 = 16 + 546 and follow the same 30-byte fit rule; the
			// last one starts at 562 + 12 × 30 = 922.
			System.arraycopy(Names_LampG2_1.getBytes(), 0, sendBuf, 562, Names_LampG2_1.getBytes().length);
			System.arraycopy(Names_LampG2_2.getBytes(), 0, sendBuf, 592, Names_LampG2_2.getBytes().length);
			System.arraycopy(Names_LampG2_3.getBytes(), 0, sendBuf, 622, Names_LampG2_3.getBytes().length);
			System.arraycopy(Names_LampG2_4.getBytes(), 0, sendBuf, 652, Names_LampG2_4.getBytes().length);
			System.arraycopy(Names_LampG2_5.getBytes(), 0, sendBuf, 682, Names_LampG2_5.getBytes().length);
			System.arraycopy(Names_LampG2_6.getBytes(), 0, sendBuf, 712, Names_LampG2_6.getBytes().length);
			System.arraycopy(Names_LampG2_7.getBytes(), 0, sendBuf, 742, Names_LampG2_7.getBytes().length);
			System.arraycopy(Names_LampG2_8.getBytes(), 0, sendBuf, 772, Names_LampG2_8.getBytes().length);
			System.arraycopy(Names_LampG2_9.getBytes(), 0, sendBuf, 802, Names_LampG2_9.getBytes().length);
			System.arraycopy(Names_LampG2_10.getBytes(), 0, sendBuf, 832, Names_LampG2_10.getBytes().length);
			System.arraycopy(Names_LampG2_11.getBytes(), 0, sendBuf, 862, Names_LampG2_11.getBytes().length);
			System.arraycopy(Names_LampG2_12.getBytes(), 0, sendBuf, 892, Names_LampG2_12.getBytes().length);
			System.arraycopy(Names_LampG2_13.getBytes(), 0, sendBuf, 922, Names_LampG2_13.getBytes().length);
			// In group 2 the int arrays come in a different order from groups 1 and 3: dimmer
			// values at 952, switch flags at 1004, then dimmer flags at 1056.
			for(int i=0;i<13;i++)
			{
				temp = FormatTransfer.intTobyte_LH(Dimmer_LampG2[i]);
				System.arraycopy(temp, 0, sendBuf, (i*4+952), temp.length);
			}
			for(int i=0;i<13;i++)
			{
				temp = FormatTransfer.intTobyte_LH(Flags_Sw_LampG2[i]);
				System.arraycopy(temp, 0, sendBuf, (i*4+1004), temp.length);
			}
			for(int i=0;i<13;i++)
			{
				temp = FormatTransfer.intTobyte_LH(Flags_Dimmer_LampG2[i]);
				System.arraycopy(temp, 0, sendBuf, (i*4+1056), temp.length);
			}
			// Group 3 starts at 1108 = 562 + 546 and uses the group 1 order: names, then switch
			// flags at 1498, dimmer flags at 1550 and dimmer values at 1602.
			System.arraycopy(Names_LampG3_1.getBytes(), 0, sendBuf, 1108, Names_LampG3_1.getBytes().length);
			System.arraycopy(Names_LampG3_2.getBytes(), 0, sendBuf, 1138, Names_LampG3_2.getBytes().length);
			System.arraycopy(Names_LampG3_3.getBytes(), 0, sendBuf, 1168, Names_LampG3_3.getBytes().length);
			System.arraycopy(Names_LampG3_4.getBytes(), 0, sendBuf, 1198, Names_LampG3_4.getBytes().length);
			System.arraycopy(Names_LampG3_5.getBytes(), 0, sendBuf, 1228, Names_LampG3_5.getBytes().length);
			System.arraycopy(Names_LampG3_6.getBytes(), 0, sendBuf, 1258, Names_LampG3_6.getBytes().length);
			System.arraycopy(Names_LampG3_7.getBytes(), 0, sendBuf, 1288, Names_LampG3_7.getBytes().length);
			System.arraycopy(Names_LampG3_8.getBytes(), 0, sendBuf, 1318, Names_LampG3_8.getBytes().length);
			System.arraycopy(Names_LampG3_9.getBytes(), 0, sendBuf, 1348, Names_LampG3_9.getBytes().length);
			System.arraycopy(Names_LampG3_10.getBytes(), 0, sendBuf, 1378, Names_LampG3_10.getBytes().length);
			System.arraycopy(Names_LampG3_11.getBytes(), 0, sendBuf, 1408, Names_LampG3_11.getBytes().length);
			System.arraycopy(Names_LampG3_12.getBytes(), 0, sendBuf, 1438, Names_LampG3_12.getBytes().length);
			System.arraycopy(Names_LampG3_13.getBytes(), 0, sendBuf, 1468, Names_LampG3_13.getBytes().length);
			for(int i=0;i<13;i++)
			{
				temp = FormatTransfer.intTobyte_LH(Flags_Sw_LampG3[i]);
				System.arraycopy(temp, 0, sendBuf, (i*4+1498), temp.length);
			}
			for(int i=0;i<13;i++)
			{
				temp = FormatTransfer.intTobyte_LH(Flags_Dimmer_LampG3[i]);
				System.arraycopy(temp, 0, sendBuf, (i*4+1550), temp.length);
			}
			for(int i=0;i<13;i++)
			{
				temp = FormatTransfer.intTobyte_LH(Dimmer_LampG3[i]);
				// The last value, at i = 12, lands at 1602 + 48 = 1650 and fills bytes 1650 to
				// 1653, the end of the 1654-byte buffer.
				System.arraycopy(temp, 0, sendBuf, (i*4+1602), temp.length);
			}
			return sendBuf;
		}
	}

	//
	//  云台设置数据结构
	//
	public static class PTZ_WEB_t
	{
		/**
		 * Each getSendBuf call replaces this with a new array and returns it.
		 */
		private byte[] sendBuf = null;
		// 摄像机云台设置
		public	int  MASK_DATA;
		// 预置位名称
		public	String  Names_Preset1;	

		public	String  Names_Preset2;	

		public	String  Names_Preset3;	

		public	String  Names_Preset4;	

		public	String  Names_Preset5;	

		public	String  Names_Preset6;	

		public	String  Names_Preset7;	

		public	String  Names_Preset8;	

		public	String  Names_Preset9;	

		public	String  Names_Preset10;	

		public	String  Names_Preset11;	

		public	String  Names_Preset12;	

		public	String  Names_Preset13;	

		public	String  Names_Preset14;	

		public	String  Names_Preset15;	

		public	String  Names_Preset16;	

		public	String  Names_Preset17;	

		// 云台转动到的预设位置
		public	int  Pos_Preset;	

		// 摄像机云台控制使用串口波特率
		public	int  Baudrate_Cam;	

		// 摄像机云台控制使用协议
		public	int  Protocol_Cam;	

		// 预设自动扫描
		public int  Autoscan_Enable;
		// 移动速度
		public	int  Speed_Move;	

		/**
		 * All 17 names start empty so getSendBuf can call getBytes on each one without a null
		 * check; the ints start at 0.
		 */
		public  PTZ_WEB_t()
		{
			MASK_DATA = 0;
			
			Names_Preset1="";
			Names_Preset2="";
			Names_Preset3="";
			Names_Preset4="";
			Names_Preset5="";
			Names_Preset6="";
			Names_Preset7="";
			Names_Preset8="";
			Names_Preset9="";
			Names_Preset10="";
			Names_Preset11="";
			Names_Preset12="";
			Names_Preset13="";
			Names_Preset14="";
			Names_Preset15="";
			Names_Preset16="";
			Names_Preset17="";
			Pos_Preset=0;
			Baudrate_Cam=0;
			Protocol_Cam=0;
			Autoscan_Enable=0;
			Speed_Move=0;
		}
		/**
		 * Packs a 432-byte buffer: MASK_DATA at 0, then 17 name slots of 24 bytes at 4 + 24k (the
		 * last at 388, ending at 411), then five ints at 412 to 428; 4 + 17 × 24 + 5 × 4 = 432. A
		 * name's full encoded bytes are copied, so a name longer than 24 bytes spills into the
		 * next slot. Under UTF-8, 8 Chinese characters fill a slot exactly.
		 */
		public byte[] getSendBuf()
		{
			sendBuf = new byte[432];		
			byte[] temp = FormatTransfer.intTobyte_LH(MASK_DATA);
			System.arraycopy(temp, 0, sendBuf, 0, temp.length);
			System.arraycopy(Names_Preset1.getBytes(), 0, sendBuf, 4, Names_Preset1.getBytes().length);
			System.arraycopy(Names_Preset2.getBytes(), 0, sendBuf, 28, Names_Preset2.getBytes().length);
			System.arraycopy(Names_Preset3.getBytes(), 0, sendBuf, 52, Names_Preset3.getBytes().length);
			System.arraycopy(Names_Preset4.getBytes(), 0, sendBuf, 76, Names_Preset4.getBytes().length);
			System.arraycopy(Names_Preset5.getBytes(), 0, sendBuf, 100, Names_Preset5.getBytes().length);
			System.arraycopy(Names_Preset6.getBytes(), 0, sendBuf, 124, Names_Preset6.getBytes().length);
			System.arraycopy(Names_Preset7.getBytes(), 0, sendBuf, 148, Names_Preset7.getBytes().length);
			System.arraycopy(Names_Preset8.getBytes(), 0, sendBuf, 172, Names_Preset8.getBytes().length);
			System.arraycopy(Names_Preset9.getBytes(), 0, sendBuf, 196, Names_Preset9.getBytes().length);
			System.arraycopy(Names_Preset10.getBytes(), 0, sendBuf, 220, Names_Preset10.getBytes().length);
			System.arraycopy(Names_Preset11.getBytes(), 0, sendBuf, 244, Names_Preset11.getBytes().length);
			System.arraycopy(Names_Preset12.getBytes(), 0, sendBuf, 268, Names_Preset12.getBytes().length);
			System.arraycopy(Names_Preset13.getBytes(), 0, sendBuf, 292, Names_Preset13.getBytes().length);
			System.arraycopy(Names_Preset14.getBytes(), 0, sendBuf, 316, Names_Preset14.getBytes().length);
			System.arraycopy(Names_Preset15.getBytes(), 0, sendBuf, 340, Names_Preset15.getBytes().length);
			System.arraycopy(Names_Preset16.getBytes(), 0, sendBuf, 364, Names_Preset16.getBytes().length);
			System.arraycopy(Names_Preset17.getBytes(), 0, sendBuf, 388, Names_Preset17.getBytes().length);
			// The fixed ints start right after the last name slot, at 4 + 17 × 24 = 412, and are
			// written after the names.
			temp = FormatTransfer.intTobyte_LH(Pos_Preset);
			System.arraycopy(temp, 0, sendBuf, 412, temp.length);
			temp = FormatTransfer.intTobyte_LH(Baudrate_Cam);
			System.arraycopy(temp, 0, sendBuf, 416, temp.length);
			temp = FormatTransfer.intTobyte_LH(Protocol_Cam);
			System.arraycopy(temp, 0, sendBuf, 420, temp.length);
			temp = FormatTransfer.intTobyte_LH(Autoscan_Enable);
			System.arraycopy(temp, 0, sendBuf, 424, temp.length);
			temp = FormatTransfer.intTobyte_LH(Speed_Move);
			System.arraycopy(temp, 0, sendBuf, 428, temp.length);
			return sendBuf;
		}
		
		//解析返回的网络数据
		public void parseRecvBuf(byte[] recvBuf)
		{
			// Reads from the same offsets that getSendBuf writes, so recvBuf must hold at least
			// 432 bytes. Otherwise System.arraycopy throws partway through, and the fields already
			// assigned keep their new values.
			byte[] temp = new byte[4];
			// One 24-byte scratch array is reused for every name. Each copy overwrites all 24
			// bytes, so nothing from the previous name is left behind.
			byte[] temp_name = new byte[24];
			System.arraycopy(recvBuf, 0, temp, 0, 4);
			MASK_DATA = FormatTransfer.byteToint_LH(temp);
			System.arraycopy(recvBuf, 4, temp_name, 0, 24);
			Names_Preset1 = FormatTransfer.bytesToString(temp_name);
			System.arraycopy(recvBuf, 28, temp_name, 0, 24);
			Names_Preset2 = FormatTransfer.bytesToString(temp_name);
			System.arraycopy(recvBuf, 52, temp_name, 0, 24);
			Names_Preset3 = FormatTransfer.bytesToString(temp_name);
			System.arraycopy(recvBuf, 76, temp_name, 0, 24);
			Names_Preset4 = FormatTransfer.bytesToString(temp_name);
			System.arraycopy(recvBuf, 100, temp_name, 0, 24);
			Names_Preset5 = FormatTransfer.bytesToString(temp_name);
			System.arraycopy(recvBuf, 124, temp_name, 0, 24);
			Names_Preset6 = FormatTransfer.bytesToString(temp_name);
			System.arraycopy(recvBuf, 148, temp_name, 0, 24);
			Names_Preset7 = FormatTransfer.bytesToString(temp_name);
			System.arraycopy(recvBuf, 172, temp_name, 0, 24);
			Names_Preset8 = FormatTransfer.bytesToString(temp_name);
			System.arraycopy(recvBuf, 196, temp_name, 0, 24);
			Names_Preset9 = FormatTransfer.bytesToString(temp_name);
			System.arraycopy(recvBuf, 220, temp_name, 0, 24);
			Names_Preset10 = FormatTransfer.bytesToString(temp_name);
			System.arraycopy(recvBuf, 244, temp_name, 0, 24);
			Names_Preset11 = FormatTransfer.bytesToString(temp_name);
			System.arraycopy(recvBuf, 268, temp_name, 0, 24);
			Names_Preset12 = FormatTransfer.bytesToString(temp_name);
			System.arraycopy(recvBuf, 292, temp_name, 0, 24);
			Names_Preset13 = FormatTransfer.bytesToString(temp_name);
			System.arraycopy(recvBuf, 316, temp_name, 0, 24);
			Names_Preset14 = FormatTransfer.bytesToString(temp_name);
			System.arraycopy(recvBuf, 340, temp_name, 0, 24);
			Names_Preset15 = FormatTransfer.bytesToString(temp_name);
			System.arraycopy(recvBuf, 364, temp_name, 0, 24);
			Names_Preset16 = FormatTransfer.bytesToString(temp_name);
			System.arraycopy(recvBuf, 388, temp_name, 0, 24);
			Names_Preset17 = FormatTransfer.bytesToString(temp_name);
			// The 4-byte array used for MASK_DATA is reused for each trailing int, read from 412,
			// 416, 420, 424 and 428.
			System.arraycopy(recvBuf, 412, temp, 0, 4);
			Pos_Preset = FormatTransfer.byteToint_LH(temp);
			System.arraycopy(recvBuf, 416, temp, 0, 4);
			Baudrate_Cam = FormatTransfer.byteToint_LH(temp);
			System.arraycopy(recvBuf, 420, temp, 0, 4);
			Protocol_Cam = FormatTransfer.byteToint_LH(temp);
			System.arraycopy(recvBuf, 424, temp, 0, 4);
			Autoscan_Enable = FormatTransfer.byteToint_LH(temp);
			System.arraycopy(recvBuf, 428, temp, 0, 4);
			Speed_Move = FormatTransfer.byteToint_LH(temp);
		}
	}
	// 智能家居情景设置
	public static class SCEN_WEB_t
	{
		private byte[] sendBuf = null;
		//设置情景名称
		public	String  Names_Scen1;	

		public	String  Names_Scen2;	

		public	String  Names_Scen3;	

		public	String  Names_Scen4;	

		public	String  Names_Scen5;	

		public	String  Names_Scen6;	

		public	String  Names_Scen7;	

		public	String  Names_Scen8;	

		public	String  Names_Scen9;	

		public	String  Names_Scen10;	

		public	String  Names_Scen11;	

		// 当前情景
		public	int  Scen_Current;	

		/**
		 * Names start empty so getSendBuf can encode each one, and Scen_Current starts at 0.
		 */
		public  SCEN_WEB_t()
		{
			Names_Scen1="";
			Names_Scen2="";
			Names_Scen3="";
			Names_Scen4="";
			Names_Scen5="";
			Names_Scen6="";
			Names_Scen7="";
			Names_Scen8="";
			Names_Scen9="";
			Names_Scen10="";
			Names_Scen11="";
			Scen_Current=0;
		}
		
		/**
		 * Packs 11 names into 30-byte slots at 30k (0 to 300) and Scen_Current at 330, giving 11 ×
		 * 30 + 4 = 334 bytes with no header int. A Names_Scen11 longer than 30 bytes runs into
		 * 330, where Scen_Current is written afterwards and overwrites those bytes.
		 */
		public byte[] getSendBuf()
		{
			sendBuf = new byte[334];	
			System.arraycopy(Names_Scen1.getBytes(), 0, sendBuf, 0, Names_Scen1.getBytes().length);
			System.arraycopy(Names_Scen2.getBytes(), 0, sendBuf, 30, Names_Scen2.getBytes().length);
			System.arraycopy(Names_Scen3.getBytes(), 0, sendBuf, 60, Names_Scen3.getBytes().length);
			System.arraycopy(Names_Scen4.getBytes(), 0, sendBuf, 90, Names_Scen4.getBytes().length);
			System.arraycopy(Names_Scen5.getBytes(), 0, sendBuf, 120, Names_Scen5.getBytes().length);
			System.arraycopy(Names_Scen6.getBytes(), 0, sendBuf, 150, Names_Scen6.getBytes().length);
			System.arraycopy(Names_Scen7.getBytes(), 0, sendBuf, 180, Names_Scen7.getBytes().length);
			System.arraycopy(Names_Scen8.getBytes(), 0, sendBuf, 210, Names_Scen8.getBytes().length);
			System.arraycopy(Names_Scen9.getBytes(), 0, sendBuf, 240, Names_Scen9.getBytes().length);
			System.arraycopy(Names_Scen10.getBytes(), 0, sendBuf, 270, Names_Scen10.getBytes().length);
			System.arraycopy(Names_Scen11.getBytes(), 0, sendBuf, 300, Names_Scen11.getBytes().length);
			byte[] temp = FormatTransfer.intTobyte_LH(Scen_Current);
			System.arraycopy(temp, 0, sendBuf, 330, temp.length);
			return sendBuf;
		}
	}
	
	public static class GUARD_WEB_t
	{
		private byte[] sendBuf = null;	
		//数据标识掩码
		public int MASK_DATA;
		//布防状态
		public	int  Flag_Sw_Guard;	

		//布防延时
		public	int  Delay_Sw;	

		// Ai使能
		public	int  Ai_Sel;	

		// Ao使能
		public	int  Ao_Sel;	

		//
		//	移动侦测
		//	安排布防点个数
		//
		public	int  Num_Md;	

		// 移动侦测灵敏度
		public	int  Sen_Md;	

		// 移动侦测阈值
		public	int  Thr_Md;	

		// 激活时间比例
		public	int  Ratio_Md;	

		// X 坐标
		public	int[]  X_Md;	

		// Y 坐标
		public	int[]  Y_Md;	

		// 宽度
		public	int[]  W_Md;	

		// 高度
		public	int [] H_Md;
		
	// 终端感应器电平
		public	int  Di_Level;

	// 射频布防点组合
		public	int Points_Rf;

	// Jpeg抓拍频率  秒为
		public	int  Freq_Snap;

	// Jpeg抓拍张数
		public	int Store_Snap;

	// 本地录像时间
		public	int Len_Record;

	// 报警联动
		public	int A_Macro;

	// 撤防联动
		public	int B_Macro;

	// 联动接口
		public	int  Inter_Macro;

	// 短信设置 账号
		public	String  Account_Sms;

	// 短信设置 密码
		public	String Password_Sms;

	// 手机号码
		public	String  Phone_Sms1;

	// 手机号码
		public	String Phone_Sms2;

	// 手机号码
		public	String  Phone_Sms3;

	// 手机号码
		public	String  Phone_Sms4;		
		
	// 手机号码
		public	String  Phone_Sms5;		
		
	// 手机号码
		public	String  Phone_Sms6;	
		// 终端do开关
		public	int Flag_Sw_Do;

	// 终端do电平
		public	int  Level_Do;

	// 终端do激活时间
		public	int  Dur_Do;

	// 终端do激活经过时间
		public	int OutputTimeSpan;
		
		/**
		 * Every int starts at 0, and X_Md, Y_Md, W_Md and H_Md each get 4 slots, the count
		 * getSendBuf reads. The SMS strings start empty so getSendBuf can call getBytes on them.
		 */
		public GUARD_WEB_t()
		{	
			MASK_DATA = 0;
			Flag_Sw_Guard=0;
			Delay_Sw=0;			
			Ai_Sel=0;			
			Ao_Sel=0;			
			Num_Md=0;			
			Sen_Md=0;			
			Thr_Md=0;			
			Ratio_Md=0;
			X_Md = new int[4];
			for(int i=0;i<4;i++)
			{
				X_Md[i]=0;
			}	
			Y_Md = new int[4];
			for(int i=0;i<4;i++)
			{
				Y_Md[i]=0;
			}		
			W_Md = new int[4];
			for(int i=0;i<4;i++)
			{
				W_Md[i]=0;
			}
			H_Md = new int[4];
			for(int i=0;i<4;i++)
			{
				H_Md[i]=0;
			}
			Di_Level = 0;
			Points_Rf =0;
			Freq_Snap=0;			
			Store_Snap=0;			
			Len_Record=0;	
			A_Macro=0;			
			B_Macro=0;			
			Inter_Macro=0;			
			Account_Sms="";			
			Password_Sms="";			
			Phone_Sms1="";			
			Phone_Sms2="";			
			Phone_Sms3="";			
			Phone_Sms4="";			
			Phone_Sms5="";			
			Phone_Sms6="";			
			Flag_Sw_Do=0;			
			Level_Do=0;			
			Dur_Do=0;			
			OutputTimeSpan=0;
		}
		/**
		 * Packs a 328-byte buffer: nine ints at 0 to 32, the X_Md, Y_Md, W_Md and H_Md arrays at
		 * 36, 52, 68 and 84 with four ints each, eight ints at 100 to 128, then the SMS strings
		 * from 132, and finally four ints at 312 to 324 ending at byte 327.
		 */
		public byte[] getSendBuf()
		{
			sendBuf = new byte[328];		
			byte[] temp = FormatTransfer.intTobyte_LH(MASK_DATA);
			System.arraycopy(temp, 0, sendBuf, 0, temp.length);		
			temp = FormatTransfer.intTobyte_LH(Flag_Sw_Guard);
			System.arraycopy(temp, 0, sendBuf, 4, temp.length);
			temp = FormatTransfer.intTobyte_LH(Delay_Sw);
			System.arraycopy(temp, 0, sendBuf, 8, temp.length);
			temp = FormatTransfer.intTobyte_LH(Ai_Sel);
			System.arraycopy(temp, 0, sendBuf, 12, temp.length);
			temp = FormatTransfer.intTobyte_LH(Ao_Sel);
			System.arraycopy(temp, 0, sendBuf, 16, temp.length);
			temp = FormatTransfer.intTobyte_LH(Num_Md);
			System.arraycopy(temp, 0, sendBuf, 20, temp.length);
			temp = FormatTransfer.intTobyte_LH(Sen_Md);
			System.arraycopy(temp, 0, sendBuf, 24, temp.length);
			temp = FormatTransfer.intTobyte_LH(Thr_Md);
			System.arraycopy(temp, 0, sendBuf, 28, temp.length);
			temp = FormatTransfer.intTobyte_LH(Ratio_Md);
			System.arraycopy(temp, 0, sendBuf, 32, temp.length);
			for(int i=0;i<4;i++)
			{
				temp = FormatTransfer.intTobyte_LH(X_Md[i]);
				System.arraycopy(temp, 0, sendBuf, (i*4+36), temp.length);
			}
			for(int i=0;i<4;i++)
			{
				temp = FormatTransfer.intTobyte_LH(Y_Md[i]);
				System.arraycopy(temp, 0, sendBuf, (i*4+52), temp.length);
			}
			for(int i=0;i<4;i++)
			{
				temp = FormatTransfer.intTobyte_LH(W_Md[i]);
				System.arraycopy(temp, 0, sendBuf, (i*4+68), temp.length);
			}
			for(int i=0;i<4;i++)
			{
				temp = FormatTransfer.intTobyte_LH(H_Md[i]);
				System.arraycopy(temp, 0, sendBuf, (i*4+84), temp.length);
			}
			// Offsets resume at 100 = 84 + 4 × 4, right after the last H_Md entry.
			temp = FormatTransfer.intTobyte_LH(Di_Level);
			System.arraycopy(temp, 0, sendBuf, 100, temp.length);
			temp = FormatTransfer.intTobyte_LH(Points_Rf);
			System.arraycopy(temp, 0, sendBuf, 104, temp.length);
			temp = FormatTransfer.intTobyte_LH(Freq_Snap);
			System.arraycopy(temp, 0, sendBuf, 108, temp.length);
			temp = FormatTransfer.intTobyte_LH(Store_Snap);
			System.arraycopy(temp, 0, sendBuf, 112, temp.length);
			temp = FormatTransfer.intTobyte_LH(Len_Record);
			System.arraycopy(temp, 0, sendBuf, 116, temp.length);
			temp = FormatTransfer.intTobyte_LH(A_Macro);
			System.arraycopy(temp, 0, sendBuf, 120, temp.length);
			temp = FormatTransfer.intTobyte_LH(B_Macro);
			System.arraycopy(temp, 0, sendBuf, 124, temp.length);
			temp = FormatTransfer.intTobyte_LH(Inter_Macro);
			System.arraycopy(temp, 0, sendBuf, 128, temp.length);
			// These copies take String.length() bytes, the char count, from the encoded array.
			// Each value must encode to one byte per char, as ASCII digits and letters do, and
			// must fit its slot: 30 bytes for the account and password at 132 and 162, and 20
			// bytes for each phone number at 192 + 20k, up to 292.
			System.arraycopy(Account_Sms.getBytes(), 0, sendBuf, 132, Account_Sms.length());
			System.arraycopy(Password_Sms.getBytes(), 0, sendBuf, 162, Password_Sms.length());
			System.arraycopy(Phone_Sms1.getBytes(), 0, sendBuf, 192, Phone_Sms1.length());
			System.arraycopy(Phone_Sms2.getBytes(), 0, sendBuf, 212, Phone_Sms2.length());
			System.arraycopy(Phone_Sms3.getBytes(), 0, sendBuf, 232, Phone_Sms3.length());
			System.arraycopy(Phone_Sms4.getBytes(), 0, sendBuf, 252, Phone_Sms4.length());
			System.arraycopy(Phone_Sms5.getBytes(), 0, sendBuf, 272, Phone_Sms5.length());
			System.arraycopy(Phone_Sms6.getBytes(), 0, sendBuf, 292, Phone_Sms6.length());
			// Phone slot 6 ends at 292 + 19 = 311, so the DO ints start at 312.
			temp = FormatTransfer.intTobyte_LH(Flag_Sw_Do);
			System.arraycopy(temp, 0, sendBuf, 312, temp.length);
			temp = FormatTransfer.intTobyte_LH(Level_Do);
			System.arraycopy(temp, 0, sendBuf, 316, temp.length);
			temp = FormatTransfer.intTobyte_LH(Dur_Do);
			System.arraycopy(temp, 0, sendBuf, 320, temp.length);
			temp = FormatTransfer.intTobyte_LH(OutputTimeSpan);
			System.arraycopy(temp, 0, sendBuf, 324, temp.length);
			return sendBuf;
		}
		/**
		 * Reads only the first 8 bytes: MASK_DATA from offset 0 and Flag_Sw_Guard from offset 4,
		 * the offsets getSendBuf uses. All other fields keep their current values, and recvBuf
		 * needs at least 8 bytes.
		 */
		public void parseRecvBuf(byte[] recvBuf)
		{
			byte[] temp = new byte[4];
			System.arraycopy(recvBuf, 0, temp, 0, 4);
			MASK_DATA = FormatTransfer.byteToint_LH(temp);
			System.arraycopy(recvBuf, 4, temp, 0, 4);
			Flag_Sw_Guard = FormatTransfer.byteToint_LH(temp);
		}
	}
}
