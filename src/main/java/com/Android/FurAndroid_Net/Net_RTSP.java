/*
 * Drives an RTSP handshake with a server over one TCP socket, then opens the two data connections
 * the server announces. Net_RTSP_MainProgress builds the URL and connects. It sends DESCRIBE and
 * reads track IDs from the SDP reply, sends SETUP for up to two tracks and then PLAY, and pulls
 * LAN and WAN ports out of the PLAY reply. Either Net_RTSP_Connect2Port overload then connects to
 * those ports. The request and reply steps share m_InBuffer and m_inSize for the last reply and
 * m_OutBuffer and m_outSize for the request being built, so each sender resets them before
 * composing and each handler reads what the preceding Net_RTSP_ReadIO stored. Per-channel state,
 * including the CSeq counter, URL and play flag, lives in m_RtspSessionState, of which
 * MainProgress uses entry 0.
 */
package com.Android.FurAndroid_Net;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.nio.channels.SocketChannel;
import java.util.Calendar;

public class Net_RTSP {
	public static final int  MAXRTSPBUFSIZE = 1024;
	
	/**
	 * Description formats passed to Net_RTSP_SetStream: SDP when the DESCRIBE reply names
	 * application/sdp, MH otherwise.
	 */
	public static final int  MH = 0;
	
	public static final int  SDP = 1;
	
	/**
	 * Codec codes written to wCodeType by Net_RTSP_ParseInfo from the rtpmap codec name;
	 * ADPCM_DVI4 is used for the name ADPCM_A and G726_16KBPS for G726.
	 */
	public static final int  ADPCM_DVI4 = 3;
	
	public static final int  G726_16KBPS  =		4;
	
	public static final int  G726_24KBPS	=	5;
	
	public static final int  G726_32KBPS	=	6;
	
	public static final int  G726_40KBPS	=	7;
	
	/**
	 * Written to nPacketType when the fmtp line contains packet_type =hisi.
	 */
	public static final int  HISITYPE =6;
	
	public static final int  ADPCM_IMA  =35;
	
	/**
	 * Code stored for an rtpmap name of mpeg4-generic.
	 */
	public static final int  MPEG4_GENERIC = 5;
	
	public static final int  MEDIA_G726_16KBPS	=	36;
	
	public static final int  MEDIA_G726_24KBPS	=	37;
	
	public static final int  MEDIA_G726_32KBPS	=	38;
	
	public static final int  MEDIA_G726_40KBPS	=	39;
	
	/**
	 * Codes stored for the G711_A and G711_U rtpmap names.
	 */
	public static final int  G711_A	= 1;
	public static final int  G711_U = 2;
	
	
	/**
	 * Size of m_RtspSessionState; valid channel indexes are 0 to 3.
	 */
	public static final int  MAXCHANNEL =4;
	
	/**
	 * Version prefix of the status line built by Net_RTSP_SendReply.
	 */
	public static final String RTSP_VER = "RTSP/1.0";
	
	/**
	 * Non-blocking channels opened by the SocketChannel overload of Net_RTSP_Connect2Port and
	 * handed out once both have connected.
	 */
	private SocketChannel cmdSockChannel=null;
	private SocketChannel AVSockChannel = null;
	/**
	 * Set by connThread workers and polled by the connecting thread, hence volatile so the poll
	 * sees the workers' writes.
	 */
	private volatile boolean connCMDFlag = false;
	private volatile boolean connAVFlag = false;
	
	/**
	 * Text of the most recent log message; each step overwrites it.
	 */
	public String logMsg = "";
	
	/**
	 * Outcome of the last Net_RTSP_MainProgress run: one failure state per step, or RTSPSTATE_OK.
	 */
	public RTSPSTATE m_RtspState;
	
	/**
	 * Streams of the RTSP socket, taken in Net_RTSP_MainProgress. Net_RTSP_SendDescribeReq writes
	 * to out, and Net_RTSP_ReadIO reads from in whatever socket it is given.
	 */
	OutputStream out ;
		
	InputStream  in ;

	/**
	 * m_InBuffer holds the raw bytes of the latest reply, with m_inSize counting the valid ones;
	 * m_OutBuffer holds the request being built, with its valid length in m_outSize.
	 */
	byte[] m_InBuffer = new byte[1024];
	byte[] m_OutBuffer = new byte[1024];
	/**
	 * Only ever set to 0, which makes Net_RTSP_Inition clear every channel's play state.
	 */
	int		m_ClientPort;
	int     m_inSize	;
	int     m_outSize ; 

	public RTSP_SESSION_STATE m_RtspSessionState[] = new RTSP_SESSION_STATE[MAXCHANNEL];
	/**
	 * Starts in RTSPSTATE_INIT and fills every session slot, so any channel index below MAXCHANNEL
	 * can be dereferenced at once.
	 */
	public Net_RTSP()
	{
		m_RtspState = RTSPSTATE.RTSPSTATE_INIT;
		for(int i=0;i<m_RtspSessionState.length;i++)
			m_RtspSessionState[i] = new RTSP_SESSION_STATE();
	}

	/**
	 * Returns the state reached. Each step runs only if the previous one succeeded; a failing step
	 * sets its own RTSPSTATE value and the rest is skipped. On success, out_RtspRetInfor receives
	 * the command and AV ports and channel 0 is marked as playing.
	 */
	public RTSPSTATE Net_RTSP_MainProgress(String in_RtspIP, int in_RtspPort, int in_NetType, FD_RTSPRETINFOR out_RtspRetInfor)
	{
		int j;
		String RtspUrl;
		PARSEURLRET  ParseUrlRet  = new PARSEURLRET();
		HANDLEDESCRIBEREPLYRET HandleDescribeReplyRet = new HANDLEDESCRIBEREPLYRET();	
		SENDSETUPREQRET SendSetupReqRet = new SENDSETUPREQRET();
		HANDLEPLAYREPLYRET HandlePlayReplyRet = new HANDLEPLAYREPLYRET();
		PLAY_AUDIO_INFO Audio_info = new PLAY_AUDIO_INFO();
		j = 0;	
		int nRet = 0;
		m_ClientPort = 0;
		// Fresh buffers and zero sizes keep bytes from an earlier run out of the DESCRIBE reply,
		// since Net_RTSP_ReadIO writes from offset 0.
		m_InBuffer = new byte[1024];
		m_OutBuffer = new byte[1024];
		m_inSize = 0;
		m_outSize = 0;
		
		m_RtspSessionState[j].RtspStartPara.pAudioInfo = Audio_info;
		// CSeq starts at 1: DESCRIBE uses 1, the first SETUP 2, an optional second SETUP 3, then
		// PLAY the next number.
		m_RtspSessionState[j].RTSP_send_seq_num =1;		
		m_RtspSessionState[j].nNetType = in_NetType;

		RtspUrl = "rtsp://"+in_RtspIP+":"+in_RtspPort+"/jp2.mp4";
	
		nRet = Net_RTSP_ParseUrl(RtspUrl, ParseUrlRet);
		if(nRet==0)
        {
			logMsg = "RTSP parserUrl:server:"+ParseUrlRet.Server+" port:"+ParseUrlRet.Port+" filename:"+ParseUrlRet.FileName;
			Log.d("Net_RTSP_MainProgress", logMsg);
			Net_RTSP_Inition(j,ParseUrlRet.Server,ParseUrlRet.FileName);
			nRet = Net_RTSP_ServerConnect(ParseUrlRet.Server, ParseUrlRet.Port, j);
			if(nRet==0)
			{
				logMsg = "Net_RTSP_ServerConnect Success.";
				Log.d("Net_RTSP_MainProgress", logMsg);
				try {
					// With a 10 second read timeout, a silent server makes Net_RTSP_ReadIO fail
					// with SocketTimeoutException instead of blocking forever.
					m_RtspSessionState[j].settings.data_port.setSoTimeout(10000);
					out = m_RtspSessionState[j].settings.data_port.getOutputStream();
					in = m_RtspSessionState[j].settings.data_port.getInputStream();
				} catch (IOException e1) {
					e1.printStackTrace();
				}					
				// Must follow the stream setup above, because the DESCRIBE is written through the
				// field out.
				Net_RTSP_SendDescribeReq(j); /* Ask for the media */

				// One read is taken as the whole reply, so the reply can hold at most 1024 bytes.
				nRet = Net_RTSP_ReadIO(m_RtspSessionState[j].settings.data_port);	 
				if(nRet==0)
				{							
					logMsg = "Net_RTSP_ReadIO Success.";
					Log.d("Net_RTSP_MainProgress", logMsg);

					if(Net_RTSP_HandleDescribeReply(j,HandleDescribeReplyRet)==0)
					{
						logMsg = "Net_RTSP_HandleDescribeReply Success.";
						Log.d("Net_RTSP_MainProgress", logMsg);
						// Net_RTSP_SendSetupReq reads and checks its own SETUP replies, so the
						// next read here gets the PLAY reply.
						Net_RTSP_SendSetupReq(j, HandleDescribeReplyRet.TrackID_Video, HandleDescribeReplyRet.TrackID_Audio,SendSetupReqRet);
						Net_RTSP_SendPlayReq(j);
						nRet = Net_RTSP_ReadIO(m_RtspSessionState[j].settings.data_port);
						if(nRet==0)
						{
							if(Net_RTSP_HandlePlayReply(j,HandlePlayReplyRet)==0) 
							{
								logMsg = "Net_RTSP_HandlePlayReply Success, cmdPort:"+HandlePlayReplyRet.WAN_FcpPort
										 +" avPort:"+HandlePlayReplyRet.WAN_AvdtPort;
								Log.d("Net_RTSP_MainProgress", logMsg);
								// Type 1 selects the ports from fcp_ports and avdt_port; any other
								// type selects the WAN ports.
								if(in_NetType==1)
								{
									out_RtspRetInfor.CmdPort = HandlePlayReplyRet.fcpPort;
									out_RtspRetInfor.AVPort = HandlePlayReplyRet.avdtPort;
								}
								else
								{
									out_RtspRetInfor.CmdPort = HandlePlayReplyRet.WAN_FcpPort;
									out_RtspRetInfor.AVPort = HandlePlayReplyRet.WAN_AvdtPort;
								}
								m_RtspState = RTSPSTATE.RTSPSTATE_OK;
								m_RtspSessionState[j].playstate = 1;
							} 
							else
							{
								logMsg = "Net_RTSP_HandlePlayReply Error.";
								Log.d("Net_RTSP_MainProgress", logMsg);
								m_RtspState = RTSPSTATE.RTSPSTATE_HPLAYFAILED;
							}
						}
						else
						{
							logMsg = "Net_RTSP_SendPlayReq no response ,Net_RTSP_ReadIO error.";
							Log.d("Net_RTSP_MainProgress", logMsg);
							m_RtspState = RTSPSTATE.RTSPSTATE_SENDPLAYFAILED;
						}
					}
					else
					{
						logMsg = "Net_RTSP_HandleDescribeReply error.";
						Log.d("Net_RTSP_MainProgress", logMsg);
						m_RtspState = RTSPSTATE.RTSPSTATE_HDESCRIBEFAILED;
					}
				}
				else
				{
					logMsg = "Net_RTSP_SendDescribeReq no response ,Net_RTSP_ReadIO error.";
					Log.d("Net_RTSP_MainProgress", logMsg);
					m_RtspState = RTSPSTATE.RTSPSTATE_SENDDESCRIBEFAILED;
				}
			}
			else
			{
				logMsg = "Net_RTSP_ServerConnect error.";
				Log.d("Net_RTSP_MainProgress", logMsg);
				m_RtspState = RTSPSTATE.RTSPSTATE_SVRCONNECTFAILED;
			}
		}
		else
		{
			logMsg = "Net_RTSP_ParseUrl error.";
			Log.d("Net_RTSP_MainProgress", logMsg);
			m_RtspState = RTSPSTATE.RTSPSTATE_PARSEURLFAILED;
		}
		return m_RtspState;		
			
	}

	/**
	 * Blocking variant: resolves the host, then connects the AV port and the command port with a 5
	 * second limit each. On success it clears both read timeouts and returns 0 with the sockets in
	 * out_2Sock; any lookup, timeout or I/O failure returns -1.
	 */
	public int Net_RTSP_Connect2Port(String in_RtspIP, FD_RTSPRETINFOR in_2Port, FD_RTSPCONNECT2PORTRETINFOR out_2Sock)
	{		
		InetAddress serverAddr;
		int AVPort,CMDPort;
		Socket AVSock = new Socket();
		Socket CmdSock = new Socket();
		AVPort = in_2Port.AVPort;
		CMDPort = in_2Port.CmdPort;
		try {
			serverAddr = InetAddress.getByName(in_RtspIP);
			if(serverAddr == null)
				return -1;
		} catch (UnknownHostException e1) {
			e1.printStackTrace();
			return -1;
		}

		try {				
			AVSock.connect(new InetSocketAddress(in_RtspIP,AVPort), 5000);	
			// Runs only after the AV connect succeeds, so a timeout here leaves the AV socket
			// connected and the command socket not.
			CmdSock.connect(new InetSocketAddress(in_RtspIP,CMDPort), 5000);	
		}
		catch (SocketTimeoutException e) {						
			// A timeout while either socket is already connected is logged as a read timeout,
			// otherwise as a connect timeout; both cases return -1.
			if(((AVSock.isClosed()==false) && (AVSock.isConnected()==true)) || (CmdSock.isClosed()==false) && (CmdSock.isConnected()==true))
			{
				logMsg = "read AVSock or CmdSock data timeout!";
				Log.d("Net_RTSP_Connect2Port", logMsg);
			}
			else
			{
				logMsg = "connect AVSock or CmdSock timeout!";
				Log.d("Net_RTSP_Connect2Port", logMsg);

			} 
			return -1;
		}
		catch (IOException e) {
			e.printStackTrace();
			return -1;
		}		
		if(AVSock.isConnected()==true && CmdSock.isConnected()==true)
		{
		      try {
		    	 // A timeout of 0 means reads on the returned sockets block with no limit.
		    	 AVSock.setSoTimeout(0);
		    	 CmdSock.setSoTimeout(0);
		       } catch (SocketException e) {
				e.printStackTrace();
				return -1;
		      }
		      out_2Sock.AVSock = AVSock;
		      out_2Sock.CmdSock = CmdSock;
			return 0;
		}
		else
		{
		    return -1;
		}

	}
	/**
	 * Connects one non-blocking channel on its own thread and sets connCMDFlag when typeFlag is 0,
	 * connAVFlag otherwise. A failed or unfinished connect leaves the flag false.
	 */
	class connThread implements Runnable
	{
		private SocketChannel tempChannel=null;
		private String tempAddress = null;
		private int tempPort = 0;
		private int typeFlag = 0;
		
		public connThread(SocketChannel channel, String address, int nPort, int ntypeFlag)
		{
		    tempChannel = channel;
		    tempAddress = address;
		    tempPort = nPort;
		    typeFlag = ntypeFlag;
		}
		public void run()
		{
			try {
				// A non-blocking connect returns true only when the connection is established at
				// once; otherwise finishConnect is polled about every millisecond for up to 4
				// seconds.
				if(!tempChannel.connect(new InetSocketAddress(tempAddress,tempPort)))
				{
					long curTime = System.currentTimeMillis();
					long lastTime = curTime;
				    long intervalTime = curTime-lastTime;
				    while(intervalTime<4*1000)
				    {
				   if(tempChannel.finishConnect())
				    {
					if(typeFlag==0)
					{ 
						connCMDFlag = true;
					}
					else
					{
						connAVFlag = true;
					}
					break;
				    }
				   intervalTime = System.currentTimeMillis() - lastTime;
				   try {
					Thread.sleep(1);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				  }
				}
				else
				{
					if(typeFlag==0)
					{
						connCMDFlag = true;
					}
					else
					{
						connAVFlag = true;
					}
				}	
			} catch (IOException e) {
				e.printStackTrace();
			}		
			
		}
		
	}
	/**
	 * Non-blocking variant: opens both channels, starts one connThread per channel and busy-waits
	 * for both flags. Returns 0 with the channels in out_2SockChn, or -1 after 30 seconds. Because
	 * a worker gives up after about 4 seconds, a failed connect still costs the full 30 second
	 * wait.
	 */
	public int Net_RTSP_Connect2Port(String in_RtspIP,FD_RTSPRETINFOR in_2Port,FD_RTSPCON2PORTRETCHNINFOR out_2SockChn)
	{		 
		int AVPort,CMDPort;
		try {
			cmdSockChannel = SocketChannel.open();
			AVSockChannel = SocketChannel.open();
			// Preference order for both channels: short connection time first, then low latency,
			// then bandwidth.
			cmdSockChannel.socket().setPerformancePreferences(3,2,1);
			AVSockChannel.socket().setPerformancePreferences(3,2,1);
			// The channels must be non-blocking before connect so that connThread can poll
			// finishConnect.
			cmdSockChannel.configureBlocking(false);
			AVSockChannel.configureBlocking(false);
		} catch (IOException e) {

			e.printStackTrace();
			return -1;
		}
		AVPort = in_2Port.AVPort;
		CMDPort = in_2Port.CmdPort;
		// Flags left set by an earlier connect must not count for these channels.
		connCMDFlag = false;
		connAVFlag = false;
		new Thread(new connThread(cmdSockChannel,in_RtspIP,CMDPort,0)).start();
		new Thread(new connThread(AVSockChannel,in_RtspIP,AVPort,1)).start();
		long curTime = System.currentTimeMillis();
		long lastTime = curTime;
		long intervalTime = curTime-lastTime;
		// The loop does not sleep, so it keeps a core busy while waiting.
		while(intervalTime<30*1000)
		{	
		   if(connCMDFlag && connAVFlag)
		   {
			   out_2SockChn.CmdSockChn = cmdSockChannel;
			   out_2SockChn.AVSockChn = AVSockChannel;
			   return 0;
		   }
		   intervalTime = System.currentTimeMillis()-lastTime;
		}	
		return -1;
	}

    /**
     * Sends TEARDOWN only while the channel is marked as playing, then closes the RTSP socket.
     * data_port must already have been set by Net_RTSP_ServerConnect. Returns 0 even if sending or
     * closing fails.
     */
    public int Net_RTSP_Stop(int in_Channel)
    {
    	if (m_RtspSessionState[in_Channel].playstate == 1)
    	{    		
    		Net_RTSP_SendCloseReq(in_Channel);
        	m_RtspSessionState[in_Channel].playstate = 0; 
		}

		// Close the TCP connection
    	if(m_RtspSessionState[in_Channel].settings.data_port.isConnected())
    	{
	    	try {
	    		m_RtspSessionState[in_Channel].settings.data_port.close();
			} catch (IOException e) {
	  		   e.printStackTrace();
			}
	    	logMsg = "losesocket OK. Channel:"+in_Channel;
			Log.d("Net_RTSP_Stop", logMsg);	
    	}
    	
		return 0;
    }

	private int Net_RTSP_ParseUrl(String in_Url,PARSEURLRET out_ParseUrlRet)
    {
		int ret = 0;
		int len_server;
		int len_portstr = 0;
		String temp_url = in_Url;

		boolean hasPortInUrl = false;
		if(temp_url.startsWith("rtsp://"))
		{			
			// The search starts at 7 to skip the colon of the scheme.
			if(-1 != temp_url.indexOf(":", 7)) {
				hasPortInUrl = true;
			}
			String[] token = temp_url.substring(7).split(":", 2);
			out_ParseUrlRet.Server = token[0];
			len_server = 7 + out_ParseUrlRet.Server.length();
			if(hasPortInUrl) {
				String port_str[] = temp_url.substring(len_server + 1).split("/", 2);
				if(port_str[0] !="" ) {
					out_ParseUrlRet.Port = Integer.parseInt(port_str[0]);
					len_portstr = port_str[0].length();
				} else {
					out_ParseUrlRet.Port = 554;
				}
			} else {
				out_ParseUrlRet.Port = 554;
			}
			// Skips the port colon and the slash before the file name; the name ends at the first
			// space.
			token = temp_url.substring(len_server + 1 + 1 + len_portstr).split(" ", 2);
			if(token[0] != "")
			{
				out_ParseUrlRet.FileName = token[0];
			}
			else
				out_ParseUrlRet.FileName = "";
		}
		else
		{
			// A string without the scheme is taken as a bare file name, cut at the first " \r\n"
			// sequence, with an empty server.
			String[] token = temp_url.split(" \r\n", 2);
			out_ParseUrlRet.FileName = token[0];
			out_ParseUrlRet.Server = "";
		}
		return ret;
    }

	private void Net_RTSP_Inition(int in_Channel,String in_Server, String in_FileName)
    {
		int Channelnum;
		m_RtspSessionState[in_Channel].serverurl = "rtsp://";
		m_RtspSessionState[in_Channel].serverurl += in_Server;
		m_RtspSessionState[in_Channel].serverurl += "/";
		m_RtspSessionState[in_Channel].url = m_RtspSessionState[in_Channel].serverurl;
		m_RtspSessionState[in_Channel].url += in_FileName;
	    // We might already have a connection when we request a new file
		if (0 == m_ClientPort)
		{
	    	// Because m_ClientPort is never set to anything but 0, this clears every play state,
	    	// so the Net_RTSP_Stop call below does not run from here.
	    	for (  Channelnum = 0; Channelnum < MAXCHANNEL; Channelnum++)
	    	{
	    		m_RtspSessionState[Channelnum].playstate = 0;
			}
		}
		
		if (1 == m_RtspSessionState[in_Channel].playstate)
		{
			Net_RTSP_Stop(in_Channel);
		}
    }
	/**
	 * Resolves the server, connects with a 5 second timeout and stores the socket as the channel's
	 * data_port. Returns 0 on success; on lookup, timeout or I/O failure it returns -1 and leaves
	 * data_port untouched.
	 */
	private int Net_RTSP_ServerConnect( String in_Server, int in_Port, int in_Channel)
    {	
		InetAddress serverAddr; 
		Socket ConSvrSock = new Socket();
		try {
			serverAddr = InetAddress.getByName(in_Server);
			if(serverAddr == null)
				return -1;
		}
		catch (UnknownHostException e1) {
			e1.printStackTrace();
			return -1;
		}
		try {
			System.out.print("connect server : " + in_Server+ "port:" +in_Port+"\n");
			ConSvrSock.connect(new InetSocketAddress(in_Server,in_Port), 5000);	
		}
		catch (SocketTimeoutException e) {						
			if((ConSvrSock.isClosed()==false) && (ConSvrSock.isConnected()==true))
			{
				logMsg = "read data timeout!";
				Log.d("Net_RTSP_ServerConnect", logMsg);
			}
			else
			{
				logMsg = "connect timeout!";
				Log.d("Net_RTSP_ServerConnect", logMsg);

			} 
			return -1;
		}
		catch (IOException e) {
			e.printStackTrace();
			return -1;
		}	
		if(ConSvrSock.isConnected()==true)
        {
			m_RtspSessionState[in_Channel].settings.data_port = ConSvrSock;
			logMsg = "connect to Rtsp Server is Success!";
			Log.d("Net_RTSP_ServerConnect", logMsg);

			return 0;
        }
		else
		{
		    return -1;
		}

    }
    
	/**
	 * Writes the DESCRIBE request through the field out and raises the CSeq only after a
	 * successful write; Accept asks for an SDP body. Example: the first call on channel 0 sends
	 * CSeq 1.
	 */
	private int Net_RTSP_SendDescribeReq(int in_Channel)
{
	String DescribeReqStr = "DESCRIBE " + m_RtspSessionState[in_Channel].url + " RTSP/1.0\r\nCSeq: "
			+ (int) m_RtspSessionState[in_Channel].RTSP_send_seq_num
			+ "\r\nAccept: application/sdp\r\nUser-Agent: Hi3510 demo\r\n\r\n";
	m_OutBuffer = DescribeReqStr.getBytes();

	try {
		out.write(m_OutBuffer);
	} catch (IOException e) {
		e.printStackTrace();
		return -1;
	}

	m_RtspSessionState[in_Channel].RTSP_send_seq_num++;		
	logMsg = "SendDescribeReq:" + DescribeReqStr;
	Log.d("Net_RTSP_SendDescribeReq", logMsg);
	return 0;
}

/**
 * Does a single read into m_InBuffer starting at offset 0, so callers reset m_inSize to 0 first.
 * Adds the count read to m_inSize and returns 0; returns -1 on end of stream or any IOException,
 * including the read timeout.
 */
private int Net_RTSP_ReadIO(Socket in_Sock)
{
	int nRet = -1;
	try {	
		logMsg = "start readIO.....len = "+(m_InBuffer.length - m_inSize);
		Log.d("Net_RTSP_ReadIO", logMsg);
		int byteRecv= in.read(m_InBuffer, 0, m_InBuffer.length - m_inSize);
		if(byteRecv==-1)
		{
			logMsg = "Net_RTSP_ReadIO error";
			Log.d("Net_RTSP_ReadIO", logMsg);
		}
		else
		{			
			logMsg = "ReadIO byteRecv = "+byteRecv+" Infor:"+new String(m_InBuffer);
			Log.d("Net_RTSP_ReadIO", logMsg);		
			m_inSize += byteRecv;
			nRet = 0;
		}
	} catch (IOException e) {
		e.printStackTrace();
		nRet = -1;
	}	

	return nRet;
}
/**
 * Checks the DESCRIBE reply in m_InBuffer. A PEP block requiring strength must is answered with
 * 420, and a reply without 200 OK with 400; both return -1. For an SDP body it takes the character
 * after the first and second trackID= as the video and audio track IDs, then hands the part after
 * the header to Net_RTSP_SetStream and passes on its -1.
 */
private int Net_RTSP_HandleDescribeReply(int in_Channel,HANDLEDESCRIBEREPLYRET out_HandleDescribeReplyRet)
{
	int DscrFm;
	GETMSGLENRET GetMsgLenRet = new GETMSGLENRET();
	String PointTrack1 = null;
	String PointTrack2 = null;
	Net_RTSP_GetMsgLen(GetMsgLenRet);
	int hl = GetMsgLenRet.HeadLen;
	int bl = GetMsgLenRet.BodyLen;
	String inBufStr = new String(m_InBuffer);
	inBufStr = inBufStr.substring(0, hl+bl);
	if(Net_RTSP_HandlePEP(inBufStr, hl)==0)
	{
		 Net_RTSP_SendReply(420, null, in_Channel);
		 return -1;
	}
	if (-1 == inBufStr.indexOf("200 OK", 0))
	{
		Net_RTSP_SendReply(400, null, in_Channel);
		return -1;
	}
	if (-1 != inBufStr.indexOf("application/sdp", 0))
	{	
		DscrFm = SDP;				
		// Example: a body with a=control:trackID=0 and later a=control:trackID=1 gives "0" here
		// and, searching the rest, "1" below. Only one character is kept, so IDs above 9 are cut
		// to their first digit.
		PointTrack1 = Net_RTSP_GetLatStr(inBufStr, inBufStr.length(), "trackID=", "");
		if(PointTrack1 != "")
		out_HandleDescribeReplyRet.TrackID_Video = PointTrack1.substring(0,1);
		PointTrack2 = Net_RTSP_GetLatStr(PointTrack1, PointTrack1.length(), "trackID=", "");
		if(PointTrack2 != "")
		out_HandleDescribeReplyRet.TrackID_Audio = PointTrack2.substring(0,1);

	}		
	else
		DscrFm = MH;
	if(-1==Net_RTSP_SetStream(inBufStr.substring(hl), inBufStr.substring(hl).length(),in_Channel,DscrFm))			
		return -1;		

	return 0;
}
/**
 * Sends SETUP for the first track and reads and checks its reply with Net_RTSP_HandleSetupReply.
 * If that read succeeds and the second ID is 0 to 9, it does the same for the second track. A
 * first ID outside 0 to 9 gives a SETUP on the base URL; a non-numeric ID throws
 * NumberFormatException. Returns -1 only when a write fails.
 */
private int Net_RTSP_SendSetupReq(int in_Channel,String in_TrackID1,String in_TrackID2,SENDSETUPREQRET out_ClientUDPPort) 
{	
	String sendStr;
	m_InBuffer = new byte[1024];
	m_OutBuffer = new byte[1024];
	m_inSize = 0;
	m_outSize = 0;
	if(Integer.parseInt(in_TrackID1)>=0 && Integer.parseInt(in_TrackID1)<=9)
	{
		sendStr = "SETUP ";
		sendStr +=  m_RtspSessionState[in_Channel].url;			
		sendStr += "/trackID=";
		sendStr += in_TrackID1;
		sendStr += " RTSP/1.0\r\nCSeq: ";
		sendStr += (int) m_RtspSessionState[in_Channel].RTSP_send_seq_num++;
		sendStr +=	"\r\n";
	}			
	else
	{
		sendStr = "SETUP ";
		sendStr += m_RtspSessionState[in_Channel].url;
		sendStr += "/";
		sendStr += " RTSP/1.0\r\nCSeq: ";
		sendStr += (int) m_RtspSessionState[in_Channel].RTSP_send_seq_num++;
		sendStr += "\r\n";
	}		
	// Client RTP port is taken even
	if(out_ClientUDPPort.ClientPort == 0)
	{
		out_ClientUDPPort.ClientPort = m_RtspSessionState[in_Channel].settings.data_port.getPort()+1;
		if(1 == out_ClientUDPPort.ClientPort % 2)
			out_ClientUDPPort.ClientPort++;
	}	
	sendStr +=	"Transport: RTP/AVP;unicast;client_port=";			
	sendStr += out_ClientUDPPort.ClientPort;
	sendStr += "-";
	sendStr += out_ClientUDPPort.ClientPort + 1;
	sendStr += "\r\nUser-Agent: Hi3510 demo\r\n\r\n";


	// Appends to the emptied m_OutBuffer, which then holds exactly this request, so writing the
	// whole array sends nothing extra.
	Net_RTSP_Bwrite(sendStr.getBytes(), sendStr.length());	

	OutputStream out;
	try {
		out = m_RtspSessionState[in_Channel].settings.data_port.getOutputStream();
		out.write(m_OutBuffer);
	} catch (IOException e) {
		e.printStackTrace();
		return -1;
	}
	logMsg = "SendSetupReq_1:"+sendStr;
	Log.d("Net_RTSP_SendSetupReq", logMsg);

	if(Net_RTSP_ReadIO(m_RtspSessionState[in_Channel].settings.data_port)==0)
	{
		Net_RTSP_HandleSetupReply(in_Channel);
		if(Integer.parseInt(in_TrackID2)>=0 && Integer.parseInt(in_TrackID2)<=9)
		{
			m_InBuffer = new byte[1024];
			m_OutBuffer = new byte[1024];
			m_inSize = 0;
			m_outSize = 0;

			sendStr = "SETUP ";
			sendStr += m_RtspSessionState[in_Channel].url;			
			sendStr += "/trackID=";
			sendStr += in_TrackID2;
			sendStr += " RTSP/1.0\r\nCSeq: ";
			sendStr += (int) m_RtspSessionState[in_Channel].RTSP_send_seq_num++;
			sendStr +=	"\r\n";
			sendStr += "Transport: RTP/AVP;unicast;client_port=";
			sendStr += out_ClientUDPPort.ClientPort + 2;
			sendStr += "-";
			sendStr += out_ClientUDPPort.ClientPort + 3;
			// The second SETUP carries the session_id held in the session state.
			sendStr += "\r\nSession: ";
			sendStr += m_RtspSessionState[in_Channel].session_id;
			sendStr += "\r\nUser-Agent: Hi3510 demo\r\n\r\n";
			Net_RTSP_Bwrite(sendStr.getBytes(), sendStr.length());
			try {
				out = m_RtspSessionState[in_Channel].settings.data_port.getOutputStream();
				out.write(m_OutBuffer);
			} catch (IOException e) {
				e.printStackTrace();
				return -1;
			}
			logMsg = "SendSetupReq_2:"+sendStr;		
			Log.d("Net_RTSP_SendSetupReq", logMsg);
			if(Net_RTSP_ReadIO(m_RtspSessionState[in_Channel].settings.data_port)==0)
			{
				Net_RTSP_HandleSetupReply(in_Channel);
			}
		}
	}

	return 0;
}
/**
 * Sends PLAY with the session_id and the caller's net type as an extra nNetType header;
 * Net_RTSP_MainProgress reads and checks the reply.
 */
private int Net_RTSP_SendPlayReq(int in_Channel)
{
	String sendStr;
	m_InBuffer = new byte[1024];
	m_OutBuffer = new byte[1024];
	m_inSize = 0;
	m_outSize = 0;
	sendStr = "PLAY ";
	sendStr += m_RtspSessionState[in_Channel].url;			
	sendStr += " RTSP/1.0\r\nCSeq: ";
	sendStr += (int) m_RtspSessionState[in_Channel].RTSP_send_seq_num++;
	sendStr += "\r\nSession: ";
	sendStr += m_RtspSessionState[in_Channel].session_id;
	sendStr += "\r\nRang: npt=0.000-\r\nnNetType:";
	sendStr += m_RtspSessionState[in_Channel].nNetType;
	sendStr += "\r\n\r\n";
	Net_RTSP_Bwrite(sendStr.getBytes(), sendStr.length());
	try {
		OutputStream out = m_RtspSessionState[in_Channel].settings.data_port.getOutputStream();
		out.write(m_OutBuffer);
	} catch (IOException e) {
		e.printStackTrace();
		return -1;
	}
	logMsg = "SendPlayReq:"+sendStr;
	Log.d("Net_RTSP_SendPlayReq", logMsg);
	return 0;
}
/**
 * Needs 200 OK and no PEP block requiring strength must; otherwise it answers 400 or 420 and
 * returns -1. It then reads ports from a block of labelled values, each ended by ';' and separated
 * by "\r\n", in the order fcp_ports, avdt_port, wan_fcpports, wan_avdtport, wan_rtspport.
 */
private int Net_RTSP_HandlePlayReply(int in_Channel,HANDLEPLAYREPLYRET out_HandlePlayReplyRet)
{
	GETMSGLENRET GetMsgLenRet = new GETMSGLENRET();
	Net_RTSP_GetMsgLen(GetMsgLenRet);
	int hl = GetMsgLenRet.HeadLen;
	int bl = GetMsgLenRet.BodyLen;
	String inBufStr = new String(m_InBuffer);
	if (-1 == inBufStr.indexOf("200 OK", 0))		
	{
		Net_RTSP_SendReply(400, null, in_Channel);
		return -1;
	}

	int pos1,len1,len2,len3,len4,len5;
	int nRet = 0;
	if(Net_RTSP_HandlePEP(inBufStr,hl)==0)
	{
		Net_RTSP_SendReply(420, "Bad Extension\n", in_Channel);
		return -1;
	}				
	// Read the LAN and WAN ports announced in the reply
	pos1 = inBufStr.indexOf("fcp_ports:",0);
	// Each label after the first is skipped by its length only, not matched. Example:
	// "fcp_ports:6000;\r\navdt_port:6001;" gives fcpPort 6000, then skipping the 12 characters of
	// "\r\navdt_port:" gives avdtPort 6001. A LAN value with no following ';' returns -1, a WAN
	// value with none returns 0 and leaves the later fields as they were, and a reply without
	// fcp_ports: returns 0 with nothing set.
	if(-1 != pos1)
	{		
			String tempStr = "fcp_ports:";
			len1 = tempStr.length();
			if(-1 == inBufStr.substring( pos1 + len1).indexOf(";", 0))
			return -1;
			String[] token = inBufStr.substring( pos1 + len1).split(";", 2);
			if(token[0] == "")
			 return -1;
			String port_str = token[0];
			out_HandlePlayReplyRet.fcpPort = Integer.parseInt(port_str);

			len2 = "\r\navdt_port:".length();
			if(-1 == token[1].substring(len2).indexOf(";", 0))
				return -1;

			token = token[1].substring(len2).split(";", 2);
			if(token[0] == "")
				return -1;
			out_HandlePlayReplyRet.avdtPort = Integer.parseInt(token[0]);

			len3 = "\r\nwan_fcpports:".length();
			if(-1 == token[1].substring(len3).indexOf(";", 0))
				return 0;

			token = token[1].substring(len3).split(";", 2);
			if(token[0] == "")
				return 0;
			out_HandlePlayReplyRet.WAN_FcpPort= Integer.parseInt(token[0]);

			len4 = "\r\nwan_avdtport:".length();
			if(-1 == token[1].substring(len4).indexOf(";", 0))
				return 0;

			token = token[1].substring(len4).split(";", 2);
			if(token[0] == "")
				return 0;
			out_HandlePlayReplyRet.WAN_AvdtPort= Integer.parseInt(token[0]);

			len5 = "\r\nwan_rtspport:".length();
			if(-1 == token[1].substring(len5).indexOf(";", 0))
				return 0;
			token = token[1].substring(len5).split(";", 2);
			if(token[0] == "")
				return 0;
			out_HandlePlayReplyRet.WAN_RtspPort= Integer.parseInt(token[0]);
	}


	return nRet;
}
/**
 * Sends TEARDOWN with the session_id and does not wait for a reply; returns -1 only when the write
 * fails.
 */
private int Net_RTSP_SendCloseReq(int in_Channel)
{

	String sendStr;
	int nRet = 0;
	m_InBuffer = new byte[1024];
	m_OutBuffer = new byte[1024];
	m_inSize = 0;
	m_outSize = 0;
	sendStr = "TEARDOWN ";
	sendStr += m_RtspSessionState[in_Channel].url;			
	sendStr += " RTSP/1.0\r\nCSeq: ";
	sendStr += (int) m_RtspSessionState[in_Channel].RTSP_send_seq_num++;
	sendStr += "\r\nSession: ";
	sendStr += m_RtspSessionState[in_Channel].session_id;
	sendStr += "\r\nUser-Agent: Hi3510 Demo\r\n\r\n";
	Net_RTSP_Bwrite(sendStr.getBytes(), sendStr.length());
	try {
		OutputStream out = m_RtspSessionState[in_Channel].settings.data_port.getOutputStream();
		out.write(m_OutBuffer);
	} catch (IOException e) {
		e.printStackTrace();
		return -1;
	}
	logMsg = "SendCloseReq:"+sendStr;
	Log.d("Net_RTSP_SendCloseReq", logMsg);
	return nRet;
}
/**
 * Answers the server with a status line such as "RTSP/1.0 400 Bad Request \r\n", a Date line, a
 * Cseq from this client's own counter (which it raises), a Public line and the optional addon
 * text, ending with a blank line. It clears both buffers first, so the reply being handled is gone
 * afterwards.
 */
private int Net_RTSP_SendReply(int in_Error, String in_Addon,int in_Channel)
{
	String sendStr;
	int nRet = 0;
	m_InBuffer = new byte[1024];
	m_OutBuffer = new byte[1024];
	m_inSize = 0;
	m_outSize = 0;
	sendStr = RTSP_VER;
	sendStr += " ";
	sendStr += in_Error;
	sendStr += " ";
	sendStr += Net_RTSP_GetError(in_Error);
	sendStr += " \r\n";
	sendStr = Net_RTSP_AddTimeStamp(sendStr);				
	sendStr += "Cseq: ";
	sendStr += m_RtspSessionState[in_Channel].RTSP_send_seq_num++;
	sendStr += "\r\n";
	sendStr += "Public: SETUP, TEARDOWN, PLAY, PAUSE\n";

	if (in_Addon != null)
	{
		sendStr += in_Addon;
	}
	sendStr += "\r\n\r\n";
	Net_RTSP_Bwrite(sendStr.getBytes(), sendStr.length());
	try {
		OutputStream out = m_RtspSessionState[in_Channel].settings.data_port.getOutputStream();
		out.write(m_OutBuffer);
	} catch (IOException e) {
		e.printStackTrace();
		return -1;
	}
	logMsg = "SendCloseReq:"+sendStr;
	Log.d("Net_RTSP_SendCloseReq", logMsg);
	return nRet;

}
/**
 * Walks the description body after the header. For SDP, each pass finds the next "m=" and counts a
 * media section; on even-numbered sections that mention audio, Net_RTSP_ParseAudio fills the audio
 * parameters. Returns 0 once at least one section was counted and an "m=" is found again from the
 * start. For MH only a Duration is looked for and StreamNum stays 0, so that path returns -1
 * whether or not one is found.
 */
private int Net_RTSP_SetStream(String in_Buf,int in_Len,int in_Channel,int in_DscrFm)
{
	int nRet, StreamNum;
	String VedioAudioStr = null;
	String TempStr = null;
	int LimitSearch;
	nRet = -1;
	StreamNum = 0;	
	// A fresh PLAY_AUDIO_INFO replaces the one set in Net_RTSP_MainProgress, so the audio fields
	// come from this parse.
	m_RtspSessionState[in_Channel].RtspStartPara.pAudioInfo = new PLAY_AUDIO_INFO();	

	if(in_DscrFm != 0 )
	{
		// Walk the SDP media sections, each starting with "m="
		TempStr = in_Buf;
		LimitSearch = in_Len;
		while (true)
		{
			VedioAudioStr = Net_RTSP_GetLatStr(TempStr, LimitSearch, "m=", "");
			if("" == VedioAudioStr)
				break;
			// Keeps the limit equal to the unsearched length by dropping what the match consumed.
			// Example: with 100 characters left and 60 after "m=", 40 were consumed and the limit
			// becomes 60.
			LimitSearch = LimitSearch - (TempStr.length() - VedioAudioStr.length());
			TempStr = VedioAudioStr;
			StreamNum++;
			// Example: for sections video then audio, the audio one is number 2 and is parsed; an
			// audio section in first place is not.
			if (StreamNum % 2 == 0)
			{
				if (-1 != VedioAudioStr.indexOf("audio", 0))
				{
					PARSEAUDIORET parseAudioRet = new PARSEAUDIORET();
					Net_RTSP_ParseAudio(parseAudioRet, in_Len, in_Channel);
					VedioAudioStr = parseAudioRet.VedioAudio;
				}
			}

		}
	}
	else
	{
		VedioAudioStr = Net_RTSP_GetLatStr(in_Buf,in_Len, "Duration", "");
		if("" == VedioAudioStr)
			return nRet;
		LimitSearch = in_Len - (in_Buf.length() - VedioAudioStr.length());
	}
	if (StreamNum != 0)
	{
		if(in_DscrFm ==  MH)
		{
			VedioAudioStr = Net_RTSP_GetLatStr(VedioAudioStr, LimitSearch, "<MediaStreams>", " \t\r\n");
			if("" == VedioAudioStr)
				return nRet;
		}
		else
		{
			VedioAudioStr = Net_RTSP_GetLatStr(in_Buf, in_Len, "m=", "");
			if("" == VedioAudioStr)
				return nRet;
		}
		nRet = 0;
	}

	return nRet;
}
/**
 * Finds the first PEP:, PEP-Info:, C-PEP: or C-PEP-Info: header and scans from its opening brace
 * to the matching closing one, returning -1 if there is no brace or the scan passes in_StrLen.
 * Returns 0 only when the text from the header on contains "{strength must}"; callers treat 0 as a
 * required extension and reject it with 420. Example: "PEP: {{map x}{strength must}}" within the
 * limit gives 0.
 */
private int Net_RTSP_HandlePEP(String in_buf,int in_StrLen)
{
	int nRet;
	String TempStr = "";
	int ParenCount = 1;
	int PEP_Start,PEP_End,startpos;

	startpos = in_buf.indexOf("PEP:", 0);
	if(-1 == startpos)
	{
		startpos = in_buf.indexOf("PEP-Info:", 0);
		if(-1 == startpos)
		{
			startpos = in_buf.indexOf("C-PEP:", 0);
			if(-1 == startpos)
			{
				startpos = in_buf.indexOf("C-PEP-Info:", 0);
				if(startpos >= 0)
				   TempStr = in_buf.substring(startpos);
			}
			else
				TempStr = in_buf.substring(startpos);
		}
		else
			TempStr = in_buf.substring(startpos);
	}
	else
		TempStr = in_buf.substring(startpos);
	nRet = -1;
	// The "" literal set above survives only when no header was found, so this reference test
	// detects that case.
	if("" == TempStr)
		return nRet;//no PEP

	PEP_Start = (in_buf.length() - TempStr.length()) ;
	startpos = TempStr.indexOf("{", 0);
	if(startpos >= 0)
		TempStr = TempStr.substring(startpos);
	else
		return nRet;
	PEP_End = (in_buf.length() - TempStr.length()) ;
	// Find the brace closing the PEP block
	do
	{
		// The count starts at 1 for the opening brace, which the pre-increment steps past before
		// reading.
		if(++PEP_End > in_StrLen)
			return nRet;
		char cc = in_buf.charAt(PEP_End);
		if(cc == '{')
			ParenCount++;
		if(cc == '}')
			ParenCount--;

	}while(ParenCount > 0);

	if(in_buf.substring(PEP_Start).indexOf("{strength must}", 0) >= 0)
	{
		nRet = 0;
	}
	return nRet;
}
/**
 * Checks a SETUP reply for 200 OK and then for a required PEP, sending 400 or 420 and returning -1
 * when either check fails; nothing is taken from the reply.
 */
private int Net_RTSP_HandleSetupReply(int in_Channel)
{
	int nRet = -1;
	GETMSGLENRET GetMsgLenRet = new GETMSGLENRET();
	Net_RTSP_GetMsgLen(GetMsgLenRet);
	int hl = GetMsgLenRet.HeadLen;
	int bl = GetMsgLenRet.BodyLen;
	String inBufStr = new String(m_InBuffer);
	if (-1 == inBufStr.indexOf("200 OK", 0))
	{
		Net_RTSP_SendReply(400, null, in_Channel);
		return -1;
	}
	if(Net_RTSP_HandlePEP(inBufStr, hl)==0)
	{
		Net_RTSP_SendReply(420, null, in_Channel);
		return -1;
	}
	nRet = 0;
	return nRet;
}
/**
 * Splits the m_inSize received bytes into header and body lengths. Each pass jumps to the next
 * "\r\n" and counts every remaining character as newline, blank or other; more than two '\n' end
 * the scan, with the remainder as body. Example: for "RTSP/1.0 200 OK\r\n" followed by several
 * header lines, the first pass stops at 15 and counts the rest, so HeadLen is 15 and BodyLen is
 * m_inSize - 15. Zero characters after the measured end are then added to the body.
 */
private void Net_RTSP_GetMsgLen(GETMSGLENRET out_MsgLen)
{
	boolean EndOfMsg,Msgbody;
	EndOfMsg = false;
	Msgbody = false;
	int MsgLen,BodyLen,InLen;
	MsgLen = BodyLen = 0;
	String inBufStr = new String(m_InBuffer, 0, m_inSize);
	while ( MsgLen <= m_inSize)
	{
		MsgLen += inBufStr.substring(MsgLen).indexOf("\r\n");
		if(MsgLen > m_inSize)
			break;
		int TermCount,BlankNum,ComCharNum;
		TermCount = BlankNum = ComCharNum =0;
		while ( (EndOfMsg == false) && ((MsgLen + TermCount + BlankNum + ComCharNum) < m_inSize) )
		{

			char character = inBufStr.charAt(MsgLen + TermCount + BlankNum + ComCharNum);
			if('\n' == character)
			{
				TermCount++;
			}
			else if(TermCount < 3 && (character == ' ' || character == '\t') )
			{
				BlankNum++;
			}
			else
				ComCharNum++;
		}
		if ( (TermCount > 2) || (2 == TermCount) && 
				inBufStr.substring(MsgLen) ==inBufStr.substring(MsgLen + 1))
		{
			EndOfMsg = true;
		}
		BodyLen = (TermCount + BlankNum + ComCharNum);
		if (EndOfMsg)
		{
			MsgLen +=  (BodyLen);
			break;
		}
		if (MsgLen >= m_inSize)
			break;
		// A Content-Length name at the current position is stepped over together with the colons
		// and spaces after it; Msgbody limits this to once.
		if ((Msgbody == false) && inBufStr.substring(MsgLen,(MsgLen + "Content-Length".length())).equalsIgnoreCase("Content-Length"))
		{
			Msgbody = true;
			MsgLen += ("Content-Length".length() - 1);
			while ( MsgLen < m_inSize)
			{
				char character = inBufStr.charAt(MsgLen);
				if(character == ':' || character == ' ')
					MsgLen++;
				else
					break;
			}

		}	
	}
	out_MsgLen.HeadLen = MsgLen - BodyLen;			
	InLen = m_inSize - MsgLen;			
	int indexPos = MsgLen;
	// Trailing zero bytes are counted into the body
	while(InLen > 0)
	{
		if(inBufStr.charAt(indexPos) == '\0')
		{
			BodyLen++;
			indexPos++;
			InLen--;
		}
		else
			break;
	}
	out_MsgLen.BodyLen = BodyLen;

}
/**
 * Gives the reason phrase for a status code: 400 and 420 have their own, and any other code gives
 * Invalid Method.
 */
private String Net_RTSP_GetError(int in_code)
{
	String out_String = "Invalid Method";
	switch (in_code)
	{
	case 400:
		out_String = "Bad Request";
		break;
	case 420:
		out_String = "Bad Extension";
		break;
	}

	return out_String;
}
/**
 * Looks only at the first in_hLen characters. With an empty separator the result starts right
 * after the token, so token trackID= in "a=control:trackID=1\r\n" gives "1\r\n". With a separator,
 * the result starts where the separator first appears after the token, and is "" when the
 * separator is absent or directly follows the token. A miss returns the "" literal itself, which
 * callers test with ==.
 */
private String Net_RTSP_GetLatStr(String in_Buf, int in_hLen, String in_Tkn, String in_Sep)
{
	// Case-insensitive search; returns the lowercased rest after the token, or ""
	String out_String = "";
	int tlen;
	
	String temp = null;
	String buffer = null;
	int num;

	tlen = in_Tkn.length();
	buffer = in_Buf.substring(0, in_hLen);
	temp = in_Tkn;
	buffer = buffer.toLowerCase();
	temp = temp.toLowerCase();
	int i=buffer.indexOf(temp);
	if(-1 != i)
	{
		out_String = buffer.substring(i);
		num = out_String.substring(tlen).indexOf(in_Sep);
		if(num > 0 || in_Sep.length() == 0)
		{
			out_String = out_String.substring(tlen + num);
		}
		else
		{	
			out_String = "";
		}
	}
	return out_String;
}
/**
 * Appends in_len characters of in_buffer to the first m_outSize characters of m_OutBuffer and
 * replaces the array with the joined bytes, so its length matches the content. After a reset,
 * m_outSize 0 makes the kept part empty and the array becomes exactly the request; in_len counts
 * characters, which equals bytes for ASCII text.
 */
private void Net_RTSP_Bwrite(byte[] in_buffer, int in_len)
{
	String inStr = new String(in_buffer);
	inStr = inStr.substring(0, in_len);
	String outBufStr = new String(m_OutBuffer);
	outBufStr = outBufStr.substring(0, m_outSize);
	outBufStr += inStr;
	m_OutBuffer = new byte[1024];
	m_OutBuffer = outBufStr.getBytes();
	m_outSize += in_len;
}
/**
 * Appends a header of the form "Date: DD Mon YYYY HH:MM:SS" in local time, ending with "\n\r\n".
 * Day, hour, minute and second are padded to two digits, so day 5 becomes "05".
 */
private String Net_RTSP_AddTimeStamp(String in_String)
{
	String temp;
	Calendar c =Calendar.getInstance();
	String data = "";
	String month = "";
	String hour = "";
	String minute = "";
	String second = "";
	if(c.get(Calendar.DATE)<10)
		data = "0" +c.get(Calendar.DATE);
	else
		data += c.get(Calendar.DATE);
	
	// Calendar.MONTH counts from 0, so 0 maps to Jan and 11 to Dec.
	switch (c.get(Calendar.MONTH)) {
	case 0:
		month="Jan";
		break;
	case 1:
		month="Feb";
		break;
	case 2:
		month="Mar";
		break;
	case 3:
		month="Apr";
		break;
	case 4:
		month="May";
		break;
	case 5:
		month="Jun";
		break;
	case 6:
		month="Jul";
		break;
	case 7:
		month="Aug";
		break;
	case 8:
		month="Sep";
		break;
	case 9:
		month="Oct";
		break;
	case 10:
		month="Nov";
		break;
	case 11:
		month="Dec";
		break;

	default:
		break;
	}
	
	if(c.get(Calendar.HOUR_OF_DAY)<10)
		hour = "0" + c.get(Calendar.HOUR_OF_DAY);
	else
		hour +=  c.get(Calendar.HOUR_OF_DAY);
	
	if(c.get(Calendar.MINUTE)<10)
		minute  = "0" + c.get(Calendar.MINUTE);
	else
		minute += c.get(Calendar.MINUTE);
	
	if(c.get(Calendar.SECOND)<10)
		second  = "0" + c.get(Calendar.SECOND);
	else
		second += c.get(Calendar.SECOND);


	temp = in_String;
	temp +=  "Date: ";
	temp += data;
	temp += " ";
	temp += month;
	temp += " ";
	temp += c.get(Calendar.YEAR);
	temp += " ";
	temp += hour;
	temp += ":";
	temp += minute;			
	temp += ":";
	temp += second;
	temp += "\n\r\n";
	return temp;
}
/**
 * Parses a fixed audio description, not the received one, and stores codec, rate, channels, packet
 * type and bit width in the channel's audio info. Trace: the payload type after RTP/AVP is "97",
 * and the lowercased rtpmap rest "97 g726/8000/1" must start with it. Then "g726" sets
 * G726_16KBPS, "8000" the sample rate and "1" the channel count. The fmtp line for 97 contains
 * packet_type =hisi, setting HISITYPE, and bit_width=16 gives 16 bits. Returns -1 on a payload
 * mismatch, otherwise 0.
 */
private int Net_RTSP_ParseAudio(PARSEAUDIORET out_VedioAudio,int in_len,int in_Channel)
{
	String TempStr = null;
	String TempStr1 = null;
	String afmp;
	int nRet = 0;

	// The audio description is a fixed SDP fragment
	out_VedioAudio.VedioAudio = "audio 0 RTP/AVP 97\r\na=control:trackID=1\r\na=rtpmap:97 G726/8000/1\r\na=fmtp:97 packet_type =hisi; bit_width=16\r\n\r\n";
	TempStr = Net_RTSP_GetLatStr(out_VedioAudio.VedioAudio, out_VedioAudio.VedioAudio.length(), "RTP/AVP ", "");		
	if(-1 == TempStr.indexOf("\r\n", 0))
		return -1; 
	String[] token = TempStr.split("\r\n", 2);
	if(token[0] == "")
		return -1;
	String temptoken = token[0];
	int tokenlen = token[0].length();
	TempStr1 = Net_RTSP_GetLatStr(out_VedioAudio.VedioAudio, out_VedioAudio.VedioAudio.length(), "a=rtpmap:", "");

	if(!TempStr1.substring(0, tokenlen).equalsIgnoreCase(temptoken))
	{
		nRet = -1;
		return nRet; 
	}
	afmp = "a=fmtp:";
	// rtpmap entry: codec/sample rate/channels
	TempStr1 = TempStr1.substring(tokenlen + 1);
	TempStr = TempStr1;
	if(-1 != TempStr.indexOf("/", 0))
	{
		token = TempStr.split("/", 2);				
		Net_RTSP_ParseInfo(token[0],1,in_Channel);
	}
	// Moves past the codec name and its slash, so the text now starts at the sample rate.
	TempStr1 = TempStr1.substring(token[0].length()+ 1);
	TempStr = TempStr1;
	if(-1 != TempStr.indexOf("/", 0))
	{
		token = TempStr.split("/", 2);				
		Net_RTSP_ParseInfo(token[0],2,in_Channel);
	}
	// Moves past the sample rate and its slash to the channel count.
	TempStr1 = TempStr1.substring(token[0].length() + 1);
	TempStr = TempStr1;
	if(-1 != TempStr.indexOf("\r\n", 0))
	{
		token = TempStr.split("\r\n", 2);				
		Net_RTSP_ParseInfo(token[0],3,in_Channel);
	}
	// Builds "a=fmtp:97 " so only the fmtp line of this payload type is searched.
	afmp = afmp + temptoken;
	afmp = afmp + " ";
	TempStr1 = Net_RTSP_GetLatStr(TempStr1, TempStr1.length() , afmp, "");
	if(TempStr1 != "")
	{
		TempStr = TempStr1;
			if("" != Net_RTSP_GetLatStr(TempStr, TempStr1.length(), "packet_type =hisi", ""))
				m_RtspSessionState[in_Channel].RtspStartPara.pAudioInfo.nPacketType = HISITYPE;
	}

	TempStr1 = Net_RTSP_GetLatStr(out_VedioAudio.VedioAudio, out_VedioAudio.VedioAudio.length() , "bit_width=", "");
	if(TempStr1 != "")
	{
		TempStr = TempStr1;
		if(-1 != TempStr.indexOf("\r\n", 0))
		{
			token = TempStr.split("\r\n", 2);				
			Net_RTSP_ParseInfo(token[0],4,in_Channel);
			nRet = 0;
		}
	}

	return nRet;
}
/**
 * in_Num picks the field. 1 maps a codec name to wCodeType (0 if unknown; mpeg4-generic is
 * compared case-sensitively). 2 reads the sample rate, 3 takes the channel count from the first
 * character, and 4 reads the bits per sample. Digits are folded left to right, so "8000" goes 8,
 * 80, 800, 8000; each character is taken as a digit.
 */
private void Net_RTSP_ParseInfo(String in_Token,int in_Num,int in_Channel)
{
	long nSamplesPerSec = 0;
	int len = 0;
	int nChannels = 0;
	int wBitsPerSample = 0;

	if(1 == in_Num)
	{
		if (in_Token.equalsIgnoreCase("G711_A"))
		{
			m_RtspSessionState[in_Channel].RtspStartPara.pAudioInfo.wCodeType = G711_A;
		}
		else if (in_Token.equalsIgnoreCase("G711_U"))
		{
			m_RtspSessionState[in_Channel].RtspStartPara.pAudioInfo.wCodeType = G711_U;				
		}
		else if (in_Token.equalsIgnoreCase("ADPCM_A"))
		{
			m_RtspSessionState[in_Channel].RtspStartPara.pAudioInfo.wCodeType = ADPCM_DVI4;
		}
		else if (in_Token.equalsIgnoreCase("G726"))
		{
			m_RtspSessionState[in_Channel].RtspStartPara.pAudioInfo.wCodeType = G726_16KBPS;
		}
		else if (in_Token.equals("mpeg4-generic"))
		{
			m_RtspSessionState[in_Channel].RtspStartPara.pAudioInfo.wCodeType = MPEG4_GENERIC;
		}
		else 
			m_RtspSessionState[in_Channel].RtspStartPara.pAudioInfo.wCodeType = 0;
	}
	else if(2 == in_Num)
	{
		len = in_Token.length();
		for(int i=0;i<len;i++)
		{
			nSamplesPerSec = nSamplesPerSec*10 + (in_Token.charAt(i)- '0');
		}
		m_RtspSessionState[in_Channel].RtspStartPara.pAudioInfo.nSamplesPerSec = nSamplesPerSec;
	}
	else if(3 == in_Num)
	{
		nChannels = in_Token.charAt(0) - '0';
		m_RtspSessionState[in_Channel].RtspStartPara.pAudioInfo.nChannels = (short) nChannels;
	}
	else if(4 == in_Num)
	{
		len = in_Token.length();
		for(int i=0;i<len;i++)
		{
			wBitsPerSample = wBitsPerSample * 10 + (in_Token.charAt(i)- '0');
		}
		m_RtspSessionState[in_Channel].RtspStartPara.pAudioInfo.wBitsPerSample = (short) wBitsPerSample;			
	}

}
}
