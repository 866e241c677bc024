/*
 * Connects the app to a box found by its serial number and gives the UI and the audio/video side
 * one object for commands and streaming. Net_Login first broadcasts a search on the LAN and falls
 * back to STUN through the configured servers to learn the box address and RTSP port. It then runs
 * the RTSP exchange, opens the command and AV channels, and sends the login command. After that it
 * polls m_NetState until another thread reports the box's answer through Net_SetNetStat. The
 * Net_Cmd* methods then forward UI actions to the Net_CMD built by the last successful connect,
 * and Net_CloseAll stops everything.
 */
package com.Android.FurAndroid_Net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

import kjc.com.FG_UI_LogFile;

public class Net implements Net_InterfaceForUI,Net_InterfaceForAV
{
	public Context m_Context = null; 
	/**
	 * Handler passed in by the caller; login progress such as the LAN notice, and the handler
	 * given to Net_AV and Net_CMD, go here.
	 */
	public Handler m_MainHandler = null;    
	/**
	 * Built in the constructor on the constructing thread's looper and handed to Net_STUN, Net_AV
	 * and Net_CMD; its handleMessage has no case, so messages posted to it are dropped.
	 */
	public Handler m_NetHandler = null;
	// Set through Net_SetNetStat by another thread while Net_Login polls it.
	private volatile NETSTATE m_NetState;	
	public Net_CMD m_CMD = null;
	public Net_AV m_AV = null;
	public NET_RTSP_Server m_RtspServer = null;
	private    String  m_CMSIP1 = null;
	private    String  m_CMSIP2 = null;
	private    String  m_TopCMSIP1 = null;
	private    String  m_TopCMSIP2 = null;
	private String m_SvrIP1 = null;
	private String m_SvrIP2 = null;
    /**
     * One RTSP helper reused by every Net_Login call on this object.
     */
    private Net_RTSP rtsp = new Net_RTSP();
	/**
	 * Resolution flag from the constructor, passed to every Net_CMD created at login.
	 */
	private int mResolutionFlag = 0;
	private int mInternelType = 0;
		
	
	/**
	 * Must run on a thread that has a Looper, since NetEventHandler is bound to Looper.myLooper();
	 * it also starts the RTSP server at once and reads the connection type a single time, so
	 * mInternelType does not follow later network changes.
	 */
	public Net(Context context,Handler NetHandler,String SvrIP1, String SvrIP2,FG_UI_LogFile file,int bFlag)
	{
		m_MainHandler=NetHandler;
		m_Context=context;
		m_NetState=NETSTATE.NETSTATE_INIT;
		
		m_SvrIP1=SvrIP1;
		m_SvrIP2=SvrIP2;
		m_NetHandler = new NetEventHandler(Looper.myLooper());
		m_RtspServer = new NET_RTSP_Server(context,NetHandler,file);
		m_RtspServer.StartRtsp_Server();
		mResolutionFlag=bFlag;
		mInternelType = getNetType();
		System.out.println("&&&&&&&&&&&&&&&net connect type = "+ mInternelType +"&&&&&&&&&&&&&&&&&&&&&");
		return;					
	}
	
	public int GetBitRate(){
		
		// Reports 0 until a login has created the AV object.
		return (m_AV == null) ? 0 : m_AV.GetBitRate();
	}
	/**
	 * This setter and setResolution do nothing once Net_CloseAll has cleared the RTSP server.
	 */
	public void setFirstLinkFlag(boolean bFlag){
		if (m_RtspServer != null){
			m_RtspServer.setFirstLinkFlag(bFlag);
		}
	}
	public void setResolution(int bFlag){
		if (m_RtspServer != null){
			m_RtspServer.setResolutionFlag(bFlag);
		}
	}
	/**
	 * Starts the server built by the constructor again and reports true whatever happens.
	 */
	public boolean CreateRtspServer(Context context, Handler handler){
		
			m_RtspServer.StartRtsp_Server();
			return true;
		
	}
	/**
	 * Stops command, AV and RTSP server in that order and clears each reference, so the
	 * null-checked methods afterwards return -1 or do nothing.
	 */
	public int Net_CloseAll()
	{
		if(m_CMD != null)
		{
			m_CMD.Cmd_StopProcess();
			m_CMD=null;
		}
		if(m_AV != null)
		{
			m_AV.AV_StopProcess();
			m_AV=null;
		}
		if(m_RtspServer != null)
		{
			m_RtspServer.StopRtsp_Server();
			m_RtspServer = null;
		}
		return 0;
	}
	/**
	 * Maps the active network to 0 for Wi-Fi and 1 for mobile; no active network or any other type
	 * gives -1.
	 */
	public int getNetType()  
    {  
        ConnectivityManager connectivityManager = (ConnectivityManager) m_Context  
                .getSystemService(Context.CONNECTIVITY_SERVICE);  
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();  
        if (activeNetInfo != null)  
        {  
            if (activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI)  
            {  
                return 0;  
            }  
            else if (activeNetInfo.getType() == ConnectivityManager.TYPE_MOBILE)  
            {  // wan
            	return 1;
            }  
        }  
        return -1;  
    } 
	/**
	 * Looks for the box with a UDP broadcast and, when a reply carries the same serial, writes its
	 * local IP and RTSP port into out_StunRetInfor and returns true; every other path returns
	 * false with the output untouched.
	 */
	private boolean internalSerarchDev(String strUserSN, String lanAddr,FD_STUNRETINFOR out_StunRetInfor)
	{
		// Throws StringIndexOutOfBoundsException if the serial has fewer than 6 characters; only
		// the first 6 characters are sent in the request.
		String BoxSN6 = strUserSN.substring(0, 6);
		byte[] recvData = new byte[1024];  
		int SearchPort = 8955;
		byte deviceType=0; 
		DatagramSocket ds=null;
		
		try
		{
			DvsSearch_Req_PACKET SendClient=new DvsSearch_Req_PACKET(deviceType,BoxSN6,"");
		    DatagramPacket sendPacket=new DatagramPacket(SendClient.getSendBuf(),SendClient.getSendBuf().length,InetAddress.getByName("255.255.255.255"),SearchPort);
		    // Binds local port 8900; if that port is busy the IOException lands in the outer catch
		    // and the search reports false.
		    ds=new DatagramSocket(8900);
		    ds.setReuseAddress(true);
		    ds.setBroadcast(true);
		    // Each receive waits at most 500 ms, so six attempts bound the search to about 3
		    // seconds.
		    ds.setSoTimeout(500);
			// One request goes out before the loop and another at the start of every attempt, so
			// the box gets up to 7 requests.
			ds.send(sendPacket);
			int nRet =6;
			for(int k=0;k<nRet;k++)
	        {
				try 
				{
					ds.send(sendPacket);
			        recvData = new byte[1024];  
					DatagramPacket recvPacket=new DatagramPacket(recvData,recvData.length);
				    ds.receive(recvPacket);
				    DvsSearch_resp_PACKET RecvClient=new DvsSearch_resp_PACKET();
					RecvClient.parseRecvBuf(recvData);
					// A reply for another device still uses up one of the six attempts.
					if(SendClient.deviceSN.compareTo(RecvClient.deviceSN)==0)
					{
						out_StunRetInfor.boxIP =  RecvClient.local_ip;
						out_StunRetInfor.rtspPort = RecvClient.rtsp_port;
						System.out.println("lan port ========"+Integer.toString(out_StunRetInfor.rtspPort)+"lan ip = "+out_StunRetInfor.boxIP);
						ds.close();
						return true;
					}
					else
					    System.out.println("udp braodcast recv sn error.........!"+(k+1));
				}
				catch(InterruptedIOException e)
				{
					// A timeout only ends this attempt; the loop goes on with the next send.
					System.out.println("udp braodcast time out exception .........!"+(k+1));
				}
	        }
			ds.close();
		} 
		catch (IOException e) 
		{
			e.printStackTrace();
			if(ds != null)
				ds.close();
		}

		return false;
		
	}
	
	/**
	 * Returns LOGINSTATE_OK only after the box has answered the login command; each failing step
	 * returns its own LOGINSTATE and stops the sequence there.
	 */
	public LOGINSTATE Net_Login(String in_BoxSN,String in_UserAccount,
	                             String in_Password,String in_LanAddr,Net_CommonDefine.LOGIN_PARAM in_LoginParam)
	{
		//激发STUN:
		String logMsg= "";
		int nNetType = 0;
		// The 6-character prefix is used both for the LAN search and for STUN.
		String BoxSN6 = in_BoxSN.substring(0, 6);
		
		Net_STUN stun = new Net_STUN(m_NetHandler);
		FD_STUNRETINFOR stunRetInfor =new FD_STUNRETINFOR();
		// search the LAN first, fall back to STUN
		boolean bRetsult = false;
		STUNSTATE stunret =   null;
		// stunret stays null when the LAN search succeeds; it is only switched on below when
		// nNetType is still 0.
		bRetsult = internalSerarchDev(BoxSN6, in_LanAddr, stunRetInfor);
		if(!bRetsult)
	    {
		 stunret = stun.Stun_GetStunInfor(m_SvrIP1,m_SvrIP2,BoxSN6,stunRetInfor);
	   
		 }
		else
		   {
			// nNetType 1 marks a LAN connection and is passed to the RTSP step; 0 means the
			// address came from STUN.
			nNetType=1;
			Message msg=new Message();
		    Bundle b=new Bundle();
		    b.putInt("MsgID",Net_CommonDefine.Net_UM_NETTYPEISLAN);
		    msg.setData(b);
	        m_MainHandler.sendMessage(msg);
		   }
		if(0 == nNetType)
	    { 
		// Only STUNSTATE_GETRTSPOK, or a state with no case, goes on to RTSP; every listed failure
		// maps to a login state and returns.
		switch(stunret)
		{
			//已通过stun获得box ip地址和端口，可通过udp或tcp连接到box
			case STUNSTATE_GETRTSPOK:
				logMsg = "Stun_GetStunInfor is OK! boxIP:" + stunRetInfor.boxIP +
								                             " rtspPort:" + stunRetInfor.rtspPort ;
				Log.d("Net_Login", logMsg);
				
				break;
			case STUNSTATE_PAWERROR:
				return LOGINSTATE.LOGINSTATE_PAWERROR;			
			case STUNSTATE_SNUNREGIST:
				return LOGINSTATE.LOGINSTATE_SNUNREGIST;
			case STUNSTATE_USERTYPEERROR:
				return LOGINSTATE.LOGINSTATE_USERTYPEERROR;									
			case STUNSTATE_BOXSNERROR:
				logMsg = "Stun_GetStunInfor is Failed! Error: LOGINSTATE_BOXSNERROR" ;
				Log.d("Net_Login", logMsg);
				return LOGINSTATE.LOGINSTATE_BOXSNERROR;
			case STUNSTATE_BOXNOTINLINE:
				logMsg = "Stun_GetStunInfor is Failed! Error: STUNSTATE_BOXNOTINLINE" ;
				Log.d("Net_Login", logMsg);
				return LOGINSTATE.LOGINSTATE_BOXNOTINLINE;				
			case STUNSTATE_NULLSVR:
				return LOGINSTATE.LOGINSTATE_NULLSVR;
			case STUNSTATE_LINKSVRFAILED:
				logMsg = "Stun_GetStunInfor is Failed! Error: STUNSTATE_LINKSVRFAILED" ;
				Log.d("Net_Login", logMsg);
				return LOGINSTATE.LOGINSTATE_LINKSVRFAILED;
			case STUNSTATE_OFFUSE:
				return LOGINSTATE.LOGINSTATE_OFFUSE;
			case STUNSTATE_NOFREE:
				return LOGINSTATE.LOGINSTATE_NOFREE;
		    case STUNSTATE_INIT:
		    	logMsg = "Stun_GetStunInfor is Failed! Error: STUNSTATE_INIT" ;
		    	Log.d("Net_Login", logMsg);
		    	return LOGINSTATE.LOGINSTATE_LINKSVRFAILED;
		   // The server link worked but no RTSP answer came back, so there is no box address to
		   // use.
		   case STUNSTATE_LINKSVROK:
		    	logMsg = "Stun_GetStunInfor is Failed! Error: NO RTSP ACK" ;
				Log.d("Net_Login", logMsg);
				return LOGINSTATE.LOGINSTATE_NORTSPACK;
			default:
				break;		   	
				   
		}
	    }
		
       //连接TORTSPSERVERPORT获取与box建立连接使用的端口号
		
		FD_RTSPRETINFOR RtspRetInfor = new FD_RTSPRETINFOR();
		RTSPSTATE rtspret = rtsp.Net_RTSP_MainProgress(stunRetInfor.boxIP,
				                                 stunRetInfor.rtspPort,nNetType,
	                                             RtspRetInfor);
		// As with STUN, RTSPSTATE_OK and any state without a case go on; each named failure
		// returns at once.
		switch(rtspret)
		{
			case RTSPSTATE_PARSEURLFAILED:
				logMsg = "Net_RTSP_MainProgress is Failed! Error: RTSPSTATE_PARSEURLFAILED" ;
				Log.d("Net_Login", logMsg);
				return LOGINSTATE.LOGINSTATE_PARSEURLFAILED;
			case RTSPSTATE_SVRCONNECTFAILED:
				logMsg = "Net_RTSP_MainProgress is Failed! Error: RTSPSTATE_SVRCONNECTFAILED" ;
				Log.d("Net_Login", logMsg);
				return LOGINSTATE.LOGINSTATE_SVRCONNECTFAILED;
			case RTSPSTATE_SENDDESCRIBEFAILED:
				logMsg = "Net_RTSP_MainProgress is Failed! Error: RTSPSTATE_SENDDESCRIBEFAILED" ;
				Log.d("Net_Login", logMsg);
				return LOGINSTATE.LOGINSTATE_SENDDESCRIBEFAILED;
			case RTSPSTATE_HDESCRIBEFAILED:
				logMsg = "Net_RTSP_MainProgress is Failed! Error: RTSPSTATE_HDESCRIBEFAILED" ;
				Log.d("Net_Login", logMsg);
				return LOGINSTATE.LOGINSTATE_HDESCRIBEFAILED;			
			case RTSPSTATE_SENDPLAYFAILED:
				logMsg = "Net_RTSP_MainProgress is Failed! Error: RTSPSTATE_SENDPLAYFAILED" ;
				Log.d("Net_Login", logMsg);
				return LOGINSTATE.LOGINSTATE_SENDPLAYFAILED;
			case RTSPSTATE_HPLAYFAILED:
				logMsg = "Net_RTSP_MainProgress is Failed! Error: RTSPSTATE_HPLAYFAILED" ;
				Log.d("Net_Login", logMsg);
				return LOGINSTATE.LOGINSTATE_HPLAYFAILED;
			case RTSPSTATE_OK:
				
				logMsg = "Net_RTSP_MainProgress is OK! CmdPort:"+RtspRetInfor.CmdPort + " AVPort:"+RtspRetInfor.AVPort ;
				Log.d("Net_Login", logMsg);
				break;
			default:
				break;
		}
		System.out.println("wan----ceate socketchannel recv data===========================");	 
		FD_RTSPCON2PORTRETCHNINFOR Rtsp2SockRetInfor = new FD_RTSPCON2PORTRETCHNINFOR();
		
		// Uses the command and AV ports from the RTSP reply; -1 means the channel connect failed.
		int ret = rtsp.Net_RTSP_Connect2Port(stunRetInfor.boxIP,RtspRetInfor,Rtsp2SockRetInfor);
		if( -1 == ret)
		{
			logMsg = "Wan-----------Net_RTSP_Connect2Port is Failed!" ;
			Log.d("Net_Login", logMsg);
			return LOGINSTATE.LOGINSTATE_CONNECT2PORTFAILED;
		}
		else
		{
			logMsg = "Wan-----------Net_RTSP_Connect2Port is OK!" ;
			Log.d("Net_Login", logMsg);
			//为cmd/av/video/audio分配音视通道
			if (Rtsp2SockRetInfor.CmdSockChn == null ||
					Rtsp2SockRetInfor.AVSockChn == null )
			{
				// Both channels are needed, because Net_AV and Net_CMD below each take one of
				// them.
				logMsg = "Wan-----------CmdSockChn and AVSockChn is Failed!" ;
				Log.d("Net_Login", logMsg);
				
				return LOGINSTATE.LOGINSTATE_CONNECT2PORTFAILED;

			}
			logMsg = "Wan-----------CmdSockChn and AVSockChn is OK!" ;
			Log.d("Net_Login", logMsg);
			//建立音视对象
            // Objects of an earlier login are stopped: the links just opened replace theirs.
            if(m_AV != null)
            	m_AV.AV_StopProcess();
            // The AV object is only created here; streaming begins later, when Net_PlayLive calls
            // AV_StartProcess.
            m_AV = new Net_AV(m_RtspServer,m_MainHandler,m_NetHandler,Rtsp2SockRetInfor.AVSockChn);
            if(m_CMD != null)
            	m_CMD.Cmd_StopProcess();
            m_CMD = new Net_CMD(m_MainHandler,m_NetHandler,Rtsp2SockRetInfor.CmdSockChn,mResolutionFlag);
            // The command loop must be running before Cmd_SendLogin so the box's answer can be
            // handled and reported back through Net_SetNetStat.
            m_CMD.Cmd_StartProcess();
		}
		//取得连接harbor权限
		if(m_CMD.Cmd_SendLogin(in_UserAccount,in_Password,in_LoginParam))
		{   
			logMsg = "Send CMD_ConnectBOX is OK!" ;
			Log.d("Net_Login", logMsg);
		}
		else
		{
			logMsg = "Send CMD_ConnectBOX is Failed!" ;
			Log.d("Net_Login", logMsg);
			return LOGINSTATE.LOGINSTATE_SENDCONNECTBOXFAILED;
		}	
		// Polls every 100 ms: the 110th pass returns without sleeping, so the wait lasts about 109
		// x 100 ms = 10.9 s before LOGINSTATE_CONNECTBOXFAILED.
		for(int i=0;i<110;i++)
		{
			if(NETSTATE.NETSTATE_LOGINBOXOK == m_NetState)
			{
				logMsg = "m_NetState == NETSTATE_LOGINBOXOK, break wait!" ;
				Log.d("Net_Login", logMsg);
				break;
			}
			if(NETSTATE.NETSTATE_LOGINBOXFAILED == m_NetState)
			{
				logMsg = "m_NetState == NETSTATE_LOGINBOXFAILED, break wait and return!" ;
				Log.d("Net_Login", logMsg);
				// Resets the failure state so the next login does not stop on this old answer.
				m_NetState = NETSTATE.NETSTATE_INIT;
				return LOGINSTATE.LOGINSTATE_CONNECTBOXFAILED;

			}
			try
			{
				if(i==109)
					return LOGINSTATE.LOGINSTATE_CONNECTBOXFAILED;
				Thread.sleep(100);			
			}
			catch(InterruptedException e)
			{
				e.printStackTrace();
			}
		}
		// Reached only after the break on LOGINBOXOK; the state is read again, so LOGINSTATE_INIT
		// comes back only if another thread changed it in between.
		return (NETSTATE.NETSTATE_LOGINBOXOK == m_NetState)? LOGINSTATE.LOGINSTATE_OK : LOGINSTATE.LOGINSTATE_INIT;
	}
	
	/**
	 * Returns 0 only when a command object exists and the logout command was sent; otherwise -1.
	 */
	public int Net_Logout()
	{
		if(m_CMD != null)
		{
		if(m_CMD.Cmd_SendLogout())
		{
			return 0;
		}
		else
		{
			return -1;
		}
		}
		return -1;
	}
	
	/**
	 * Starts the AV object created by the last successful Net_Login.
	 */
	public int Net_PlayLive()
	{
		m_AV.AV_StartProcess();
		
		return 0;
	}

	@Override
	public NETSTATE Net_GetNetStat() 
	{
		return m_NetState;
	}

	/**
	 * Called from another thread when the box answers; Net_Login's wait loop reads this value.
	 */
	@Override
	public int Net_SetNetStat(NETSTATE in_Stat) 
	{
		m_NetState = in_Stat;
		return 0;
	}
	
	@Override
	public int Net_CmdIRNormalPress(int in_Code)
	{
		if(!m_CMD.Cmd_SendIRRemoteEnter(in_Code))
		{
			return -1;
		}
		else
		return 0;

	}
	@Override
	public int Net_CmdSetSource(byte in_SourceID)
	{
		if(!m_CMD.Cmd_SendSetSource(in_SourceID))
		{
			return -1;
		}
		else
		return 0;

	}
	@Override
	public int Net_CmdSetVideoFormat(int in_Framerate, int in_Bitrate1, int in_Bitrate2, int in_Format, 
			                          boolean in_CapisChange, boolean in_AudioisChange)
	{
		return 0;
	}
	@Override
	public int Net_CmdTunerGetFRQTable()
	{
		//发送cmd;
		if(!m_CMD.Cmd_SendTunerGetFrqtable())
		{
			return -1;
		}
		else
		return 0;	
		
	}
	@Override
	public int Net_Cmdsetattr()
	{
		if(!m_CMD.Cmd_SendSetAvAttr())
		{
			return -1;
		}
		else
		return 0;			
		
	}

	/**
	 * This method, Net_CmdSendCAMControl and Net_CmdSendLivePack return -1 when there is no
	 * command object as well as when the send fails.
	 */
	@Override
	public int Net_CmdTunerSetFRQ(int in_ChnNum, int in_FreqNum)
	{
		//发送cmd;
		if(m_CMD == null || !m_CMD.Cmd_SendTunerSetChn(in_ChnNum, in_FreqNum))
		{
			return -1;
		}
		else
		return 0;	
		
	}
	
	@Override
	public int Net_CmdFirstTimeOpt(int in_Flag, String in_Time)
	{
		//发送cmd;
		if(!m_CMD.Cmd_SendFirstTimeOpt(in_Flag, in_Time))
			return -1;
		else
			return 0;
	}
	public int Net_CmdSendCAMControl(int uCmdMajID, byte[] pData, int uDataLen)
	{
		//发送cmd;
		if(m_CMD == null || !m_CMD.Cmd_SendCAMControl(uCmdMajID, pData, uDataLen))
			return -1;
		else
			return 0;
	}
	  
	public int Net_CmdSendLivePack()
	{
		
		//发送cmd;
		if(m_CMD == null || !m_CMD.Cmd_SendKeepLivePack())
			return -1;
		else
			return 0;
	}
	/**
	 * Turns a Net_UM error ID into a user-facing Chinese message; an ID with no case gives an
	 * empty string.
	 */
	public String Net_GetErrorStr(int in_ErrorID)
	{
		String out_ErrorStr = "";
		switch(in_ErrorID)
		{
			case Net_CommonDefine.Net_UM_LOGIN_USER_ERR :		
				{
					out_ErrorStr = "用户登入出错：用户名错误";
					break;
				}			
			case Net_CommonDefine.Net_UM_LOGIN_PAW_ERR :		
				{
					out_ErrorStr = "用户登入出错：用户密码错误";
					break;
				}			
			case Net_CommonDefine.Net_UM_LOGIN_BOXBUSY_ERR :		
				{
					out_ErrorStr = "用户登入出错：BOX忙";
					break;
				}			
			case Net_CommonDefine.Net_UM_LOGIN_DIFCLI_ERR :		
				{
					out_ErrorStr = "用户登入出错：其他客户类型已登入";
					break;
				}		
			case Net_CommonDefine.Net_UM_LOGIN_COMUSER_RECORDING_ERR :		
				{
					out_ErrorStr = "用户登入出错：普通用户登入时BOX端正在录制，不允许登入";
					break;
				}		
			case Net_CommonDefine.Net_UM_LOGIN_ADMIN_RECORDING_ERR :		
				{
					out_ErrorStr = "用户登入出错：管理用户登入时BOX端正在录制，不允许登入";
					break;
				}		
			case Net_CommonDefine.Net_UM_UNKNOWN_ERR :		
				{
					out_ErrorStr = "未知错误";
					break;
				}		
			case Net_CommonDefine.Net_UM_SETSOURCE_OPNOTALLOW_ERR :		
				{
					out_ErrorStr = "切源操作未允许";
					break;
				}		
			case Net_CommonDefine.Net_UM_SETSOURCE_ERR :		
				{
					out_ErrorStr = "切源出错";
					break;
				}		
			case Net_CommonDefine.Net_UM_SETCHN_OPNOTALLOW_ERR :		
				{
					out_ErrorStr = "切台操作未允许";
					break;
				}		
			case Net_CommonDefine.Net_UM_SETCHN_ERR :		
				{
					out_ErrorStr = "切台出错";
					break;
				}		
			case Net_CommonDefine.Net_UM_REMOTER_OPNOTALLOW_ERR :		
				{
					out_ErrorStr = "IR控制(获取IR表)操作未允许";
					break;
				}		
			case Net_CommonDefine.Net_UM_REMOTER_ERR :		
				{
					out_ErrorStr = "IR控制出错";
					break;
				}		
			case Net_CommonDefine.Net_UM_GETFRQTABLE_FORMAT_ERR :		
				{
					out_ErrorStr = "取频率表失败（频率表格式错误）";
					break;
				}		
			case Net_CommonDefine.Net_UM_GETFRQTABLE_DATA_ERR :		
				{
					out_ErrorStr = "取频率表失败（频率表数据错误）";
					break;
				}		
			case Net_CommonDefine.Net_UM_GETFRQTABLE_OPNOTALLOW_ERR :		
				{
					out_ErrorStr = "取频率表操作未允许";
					break;
				}		
			case Net_CommonDefine.Net_UM_GETFRQTABLE_ERR :		
				{
					out_ErrorStr = "取频率表出错";
					break;
				}		
			default :
				{
					break;
				}
		}
		return out_ErrorStr;
	}
	class NetEventHandler extends Handler 
	{	
		public NetEventHandler(Looper looper)
		{
			super(looper);
		}
		@Override
		public void handleMessage(Message msg)
		{
			Bundle b = new Bundle();
			b = msg.getData();
			// The message ID is read from the bundle under the key "MsgID", the same key used when
			// posting to the main handler.
			int msgID = b.getInt("MsgID");			
			switch(msgID)
			{
				default :
					{
						break;
					}
			}
		}
	}	
}
