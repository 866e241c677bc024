/*
 * Runs a small RTSP server on port 5540 that serves one client at a time and answers OPTIONS,
 * DESCRIBE, SETUP, PLAY, PAUSE and TEARDOWN. It streams H.264 video and AAC audio as RTP over UDP
 * to the loopback address. SendAVDataThread drains length-prefixed records from the public 4 MiB
 * ring buffer m_AVRB once PLAY sets mbSendFlag, and passes them to OnHandleVideoData and
 * OnHandleAudioData, which packetize the data, send it and emit RTCP sender reports. SETUP of a
 * track must come first, because it creates that track's datagram sockets and records the client
 * port the packets go to. The CSeq, the RTP sequence numbers and the sockets are static, so every
 * instance shares them. The main Handler is told when playback can start, when the buffer runs
 * low, when TEARDOWN arrives, when a record is bad and, at intervals, about buffer size.
 */
package com.Android.FurAndroid_Net;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.nio.channels.DatagramChannel;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

import kjc.com.FG_UI_LogFile;

public class NET_RTSP_Server {

	/**
	 * Selector wait in milliseconds for each select loop. When a wait ends with nothing ready, the
	 * loop sleeps another second before it checks its stop flag, so a stop can take about two
	 * seconds to be seen.
	 */
	private static final int    TIMEOUT = 1000;  // ms
	
	/**
	 * Keyed by the decimal id as a string. RTSP_Valid_Req finds the request's method text among
	 * the values and returns the parsed key, and RTSP_Handle_Event switches on that id. Every
	 * constructor call rebuilds the table.
	 */
	public static HashMap<String, String> mRtspMethod = null;
	/**
	 * Status code to reason phrase. The replies built in this class write "200 OK" literally and
	 * do not look it up here.
	 */
	public static HashMap<String, String> mRtspState = null;
	
	private static final int NAL_TYPE_SEI = 6;
	/**
	 * SPS, PPS, IDR and SLICE are whole first bytes of a NAL unit, compared against Buff[4]. 103
	 * is 0x67 (type 7), 104 is 0x68 (type 8), 101 is 0x65 (type 5) and 97 is 0x61 (type 1), each
	 * with both NRI bits set. packet_h264n reuses their NRI and type bits to build fragment
	 * headers.
	 */
	private static final int NAL_TYPE_SPS = 103;
	private static final int NAL_TYPE_PPS = 104;   
	private static final int NAL_TYPE_IDR = 101;
	private static final int NAL_TYPE_SLICE = 97;
	
	private int mActiveSockets;
	private Selector mSelector;
	private ServerSocketChannel mServer;
	public boolean mServerThread;
	
	/**
	 * CSeq of the request being handled, echoed by every reply. RTSP_Handle_Event raises it by one
	 * when it answers a DESCRIBE that came in the same read as an OPTIONS.
	 */
	private static int mCseq = -1;
	/**
	 * Readable byte count of the ring buffer as last seen by SendAVDataThread on one of its
	 * passes. GetBufSize returns it.
	 */
	private int m_nBufSize = 0; 

	/**
	 * While true, SendAVDataThread drops records instead of sending them. The thread clears the
	 * flag itself once it has dropped all but about 3 KiB of what was readable when dropping
	 * began.
	 */
	private boolean mbClearBuffer = false;
	private boolean mbIsIDR = false;	
	
	/**
	 * The only RTSP client served. Each accept replaces it, and sendData writes only to this
	 * channel.
	 */
	private SocketChannel mClientChannel = null;
	/**
	 * A single read of up to 8192 bytes is parsed as the whole request text.
	 */
	private ByteBuffer mRecvBuffer =  ByteBuffer.allocate(8192);
	private SocketChannel mAudioSockChannel = null;
	private SocketChannel mVideoSockChannel = null;
	
	/**
	 * Set by SetRTPPause. While true, SendAVDataThread posts no pause message when the buffer runs
	 * low, and TEARDOWN posts no stop message.
	 */
	private boolean mbThreadPause = false;

	public FileOutputStream mFosVideo;
	
	/**
	 * Selects the fmtp and framesize lines in the DESCRIBE reply: 0 and 1 give one set, 2 another,
	 * and any other value the default set.
	 */
	private int mResolutionFlag = 0;
	
	private SendAVDataThread  mSendAVDataThread  = null;
	private RtspServerThread  mRtspServerThread  = null;
	private RtcpRecvThread    mRtcpRecvThread    = null;
	private RtpRecvThread     mRtpRecvThread     = null;

	private int mPort;
	/**
	 * Destination host for every RTP and RTCP datagram, and the source address named in SETUP
	 * replies.
	 */
	private static String mRtpIPAdress = "127.0.0.1";
	/**
	 * Advertised as server_port in every SETUP reply, paired with mServerRtcpPort2.
	 */
	private int mServerRtpPort1 = 0;
	private int mServerRtcpPort2 = 0;
	/**
	 * Client RTP ports from the last SETUP of the audio and video tracks. RTCP sender reports go
	 * to these ports plus one.
	 */
	public static int mRtpAPort = 0;
	public static int mRtpVPort = 0;

	private Thread mRtspThread = null;
	/**
	 * API level. It picks the RTP-Info form in PLAY, enables sender reports at 9 and above, and
	 * forces the first video delay to 400 below 11.
	 */
	private int mSDKLevel = 4;
	private static String playerName = "HTC Streaming Player fet_tw";

	public static DatagramSocket mRtpASock, mRtcpASock;
	public static DatagramSocket mRtpVSock, mRtcpVSock;
	public  Handler m_MainHandler;
	public  Context mContext;
	public  boolean mbSendFlag;
	public  TCPRingBuffer m_AVRB;
	public  FG_UI_LogFile mLogFile;
	/**
	 * Static, so once the first playback start has posted the FIRST message it stays false for
	 * every later instance, until setFirstLinkFlag sets it back.
	 */
	private static boolean mbFirstLink = true;

	// video
	private int  mInterval = 0;
	/**
	 * Next video RTP sequence number. As a short it wraps from 32767 to -32768, and it is masked
	 * with 0xffff wherever it is printed.
	 */
	private static short m_video_Seq = 6060;  //0x17ac
	/**
	 * Timestamp for the next video packet in 90 kHz ticks. It grows by the delay in milliseconds
	 * times 90, for example 40 ms adds 3600.
	 */
	private int m_video_TS = 0;
	/**
	 * Timestamp of the last video packet built. Video sender reports use it as their RTP time.
	 */
	private int m_current_video_TS =0;
	private rtp_header mH264RtpHeader = new rtp_header();
	/**
	 * Reused for every video datagram: a 12- or 14-byte header, then the payload.
	 */
	private byte [] mH264RtpSenderBuf = new byte [65536]; 
	private int mVideoPacketCount = 0; 
	/**
	 * Counts the video records handled, starting at 1. A sender report is due when it is 1 modulo
	 * video_senderPackPer (214), that is on records 1, 215, 429 and so on.
	 */
	private int mVideoFrameCount = 0x1;
	private int mVideoSendByteCount = 0;

	// audio
	private static int video_senderPackPer = 214;
	/**
	 * Next audio sequence number. It is static and wraps like the video one.
	 */
	private static short m_audio_Seq =  8187;   //0x1FFB
	private static int audio_senderPackPer = 224;
	/**
	 * Next audio RTP timestamp in 32 kHz ticks, matching the SDP clock rate. It grows by the delay
	 * times 32.
	 */
	private int m_audio_TS = 14336; 
	private int m_current_audio_TS =0;
	private rtp_header mAACRtpHeader = new rtp_header();
	/**
	 * Holds a 12-byte RTP header, a 4-byte AU header section and at most 2032 bytes of AAC data.
	 */
	private byte [] mAACRtpSenderBuf = new byte [2048];
	private boolean senderReport = false;	
	
	byte[] sendAACBuf = new byte[1600];
	int sendDataLen = 0;
	int frameCount = 0x1;
	int indexCount = 0x1;

	/**
	 * Starts at 1 so that the first audio packet triggers a sender report. Another follows every
	 * 224 packets.
	 */
	private int audio_packetCount = 0x1;
	/**
	 * Counts the AAC bytes plus the 4-byte AU section of each packet, for the audio sender report.
	 */
	private int audio_sendByteCount = 0;
	
	// RTP
	public DatagramChannel mRtpChannel = null;
	public Selector mRtpSelector = null;
	private int  mRtpActiveSock = 0;
	private  ByteBuffer mRtpBuffer =  ByteBuffer.allocate(1400);
	
	public DatagramChannel mRtcpChannel = null;
	public Selector mRtcpSelector = null;
	private  int  mRtcpActiveSock = 0;
	private  ByteBuffer mRtcpBuffer =  ByteBuffer.allocate(1400);
	
	NET_RTSP_Server(Context context, Handler handler, FG_UI_LogFile logFile){
		m_MainHandler = handler;
		mContext = context; 

		// h264.dat is opened for appending in the app's private file area. If opening fails,
		// mFosVideo stays null and the error is only printed.
		try {
			mFosVideo = mContext.openFileOutput("h264.dat", Context.MODE_APPEND);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}

		mLogFile = logFile;
		m_AVRB = new TCPRingBuffer();
		// 4 MiB capacity. SendAVDataThread is the reader, and ReleaseRTP destroys the buffer.
		m_AVRB.RB_Init(1024 * 1024 * 4);
		
		mbSendFlag = false;
		// The DESCRIBE and PLAY replies also name 5540 in their URLs, so the port and those
		// strings must change together.
		mPort = 5540;
		mServerRtpPort1  = 6970;
		mServerRtcpPort2 = 6971;
		// Build.VERSION.SDK holds the API level as a decimal string.
		mSDKLevel = Integer.parseInt(Build.VERSION.SDK);
		System.out.println("this is device use sdk level ************************ "+mSDKLevel);

		// Only ids 0, 1, 2, 3, 6 and 7 have handlers in RTSP_Handle_Event. Other known methods are
		// accepted but get no reply.
		mRtspMethod = new HashMap<String, String>();
		mRtspMethod.put("0", "PLAY");
		mRtspMethod.put("1", "PAUSE");
		mRtspMethod.put("2", "DESCRIBE");
		mRtspMethod.put("3", "SETUP");
		mRtspMethod.put("4", "REDIRECT");
		mRtspMethod.put("5", "SESSION");
		mRtspMethod.put("6", "OPTIONS");
		mRtspMethod.put("7", "TEARDOWN");
		mRtspMethod.put("8", "RECORD");
		mRtspMethod.put("9", "GET_PARAMETER");
		mRtspMethod.put("10", "SET_PARAMETER");
		mRtspMethod.put("11", "EXT-");

		mRtspState = new HashMap<String, String>();
		mRtspState.put("100","Continue");
		mRtspState.put("200","OK"); 
		mRtspState.put("201","Created"); 
		mRtspState.put("202","Accepted"); 
		mRtspState.put("203","Non-Authoritative Information"); 
		mRtspState.put("204","No Content"); 
		mRtspState.put("205","Reset Content"); 
		mRtspState.put("206","Partial Content"); 
		mRtspState.put("300","Multiple Choices");
		mRtspState.put("301","Moved Permanently");
		mRtspState.put("302","Moved Temporarily");
		mRtspState.put("400","Bad Request"); 
		mRtspState.put("401","Unauthorized"); 
		mRtspState.put("402","Payment Required"); 
		mRtspState.put("403","Forbidden"); 
		mRtspState.put("404","Not Found"); 
		mRtspState.put("405","Method Not Allowed"); 
		mRtspState.put("406","Not Acceptable"); 
		mRtspState.put("407","Proxy Authentication Required"); 
		mRtspState.put("408","Request Time-out"); 
		mRtspState.put("409","Conflict"); 
		mRtspState.put("410","Gone"); 
		mRtspState.put("411","Length Required"); 
		mRtspState.put("412","Precondition Failed"); 
		mRtspState.put("413","Request Entity Too Large"); 
		mRtspState.put("414","Request-URI Too Large"); 
		mRtspState.put("415","Unsupported Media Type"); 
		mRtspState.put("420","Bad Extension");
		mRtspState.put("450","Invalid Parameter"); 
		mRtspState.put("451","Parameter Not Understood"); 
		mRtspState.put("452","Conference Not Found"); 
		mRtspState.put("453","Not Enough Bandwidth"); 
		mRtspState.put("454","Session Not Found"); 
		mRtspState.put("455","Method Not Valid In This State"); 
		mRtspState.put("456","Header Field Not Valid for Resource"); 
		mRtspState.put("457","Invalid Range"); 
		mRtspState.put("458","Parameter Is Read-Only"); 
		mRtspState.put("500","Internal Server Error"); 
		mRtspState.put("501","Not Implemented"); 
		mRtspState.put("502","Bad Gateway"); 
		mRtspState.put("503","Service Unavailable"); 
		mRtspState.put("504","Gateway Time-out"); 
		mRtspState.put("505","RTSP Version Not Supported"); 
		mRtspState.put("911","Extended Error:"); 
	}
	
	/**
	 * Returns the fill level the sender thread wrote on one of its passes, not a fresh reading of
	 * the buffer.
	 */
	public int GetBufSize()
	{
		return m_nBufSize;
	}
	
	public void SetClearBuffer(boolean inIsOk)
	{
		mbClearBuffer = inIsOk;
	}
	
	/**
	 * Only silences the pause and stop messages to the main handler. RTP sending is governed by
	 * mbSendFlag and carries on.
	 */
	public void SetRTPPause(){
		mbThreadPause = true;
	}
	
	public void SetRTPResume(){
		mbThreadPause = false;
	}
	
	/**
	 * Takes effect at the next DESCRIBE reply.
	 */
	public void setResolutionFlag(int bFlag){
		mResolutionFlag = bFlag;
	}
	
	/**
	 * Opens two non-blocking TCP channels to the loopback audio and video RTP ports set by SETUP.
	 * Returns 0 when both connects start pending and then finish. Returns -1 on an IOException, or
	 * when connect() reports it finished at once.
	 */
	public int ConnectMediaPlayer(){
		 try {
			 String  strIp = "127.0.0.1";

			 mAudioSockChannel = SocketChannel.open();
			 mVideoSockChannel = SocketChannel.open();
			 mAudioSockChannel.configureBlocking(false);
		 	 mVideoSockChannel.configureBlocking(false);

	    	 if(false==mAudioSockChannel.connect(new InetSocketAddress(strIp, mRtpAPort)))
	 	     {
	 	     	// Spins without sleeping and logs on every pass. It ends only when the connect
	 	     	// finishes or finishConnect throws.
	 	     	while(false == mAudioSockChannel.finishConnect()) 
				{
					String logMsg = "RTP connect Audio SocketChannel.....";
					Log.d("RTP Thread connect Audio Port", logMsg);
					
				}
	 	    }	    
	 	    else
			{ 
				return -1;
			}

	    	if(false==mVideoSockChannel.connect(new InetSocketAddress(strIp, mRtpVPort)))
		    {
				while(false == mVideoSockChannel.finishConnect()) 
				{
					String logMsg = "RTP connect Video SocketChannel.....";
					Log.d("RTP Thread connect Video Port", logMsg);
				}
			}
		    else
			{ 
				return -1;
			}
	    	
	     } catch (IOException e) {
			e.printStackTrace();  
			return -1;
	     }
		 
		 return 0;
	}

	/**
	 * Makes a single write call. A non-blocking channel may take fewer than len bytes, and the
	 * rest is not retried. Returns true unless an exception is thrown.
	 */
	public boolean sendAVData(SocketChannel tcpSockChn, byte[] sendBuf, int len){
		boolean nRet = false;
		try {
				ByteBuffer writeBuf = ByteBuffer.wrap(sendBuf, 0, len);
				
				if(writeBuf.hasRemaining()){
					tcpSockChn.write(writeBuf);
				}
				nRet = true;
		 } catch (Exception e) {
		  	 e.printStackTrace();
		 }

		 return nRet;
	}
	
	/**
	 * The RtspServerThread constructor binds port 5540 before its thread starts. The sender thread
	 * begins polling the ring buffer at once, but sends nothing until PLAY sets mbSendFlag.
	 */
	public boolean StartRtsp_Server(){
		mRtspServerThread = new RtspServerThread();
   	   	mRtspThread = new Thread(mRtspServerThread);
   	   	mRtspThread.start();
   	   
   	   
   	   	mSendAVDataThread = new SendAVDataThread();
   	   	mSendAVDataThread.start();
   	   	mSendAVDataThread.setPriority(Thread.MAX_PRIORITY);
   		return true;
	}
	
	/**
	 * Stops in a fixed order: the RTSP thread, then the sender thread, and only then ReleaseRTP.
	 * The sender thread reads m_AVRB and the packet buffers that ReleaseRTP destroys and nulls, so
	 * it must be gone first. StartRtsp_Server does not recreate those buffers.
	 */
	public boolean StopRtsp_Server(){
		// stop RTSP thread
		if(mRtspServerThread != null)
		{
			StopRtspThread();
			mRtspServerThread = null;
		}
		mRtspThread = null;
		
		// stop RTP thread
		if(mSendAVDataThread  != null)
		{
			StopRtpThread();
			mSendAVDataThread = null;
		}
		ReleaseRTP();
			
		// stop rtcp thread
		if(mRtcpRecvThread != null)
		{
			StopRtcpThread();
			mRtcpRecvThread = null;
		}
		
		return true;
	}

	/**
	 * Asks the loop to stop, then polls every 20 ms until run() has returned. This can take about
	 * two seconds, because the loop sleeps a further second after an idle select.
	 */
	private void StopRtspThread(){
		try {
				mRtspServerThread.StopRequest();
				while(mRtspThread.isAlive())
				{
					try {
						Thread.sleep(20);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
		 } catch (Exception e) {
		  	 e.printStackTrace();
		 }

	}

	private void StopRtpThread(){
		try {
			mSendAVDataThread.StopRequest();
			while(mSendAVDataThread.isAlive()) {
				try {
					Thread.sleep(20);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			} 
	 	 } catch (Exception e) {
	  	 e.printStackTrace();
		}
	}

	private void StopRtcpThread(){
		try {
			mRtcpRecvThread.StopRequest();
			while(mRtcpRecvThread.isAlive()) {
				try {
					Thread.sleep(20);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			} 
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Tells replies from requests. Text starting "RTSP/" yields its status, so "RTSP/1.0 200 OK"
	 * gives 200; anything else gives -3. Text shorter than five characters throws
	 * StringIndexOutOfBoundsException, and a non-numeric status throws NumberFormatException; the
	 * RTSP loop catches both.
	 */
	private int RTSP_Valid_RespMsg(String strResp){
		int nIndex;
		int nRet = -3;
		
		if(strResp.substring(0, 5).compareTo("RTSP/") == 0){	
			nIndex = strResp.indexOf(" ");
		    strResp = strResp.substring(nIndex + 1);
		    nIndex  = strResp.indexOf(" ");
		    String strStat = strResp.substring(0, nIndex);
		    int stat  = Integer.parseInt(strStat);
		    
		    if(stat != 0){
		       nRet = stat;
		    }
		}
    	
		return nRet;
	}

	private int RTSP_Valid_Req(String strReq){
		int nRet = -1;
		int nIndex;
		String strMethod;
		
		if(strReq != null && strReq.length() > 0){
			
			 nIndex = strReq.indexOf("rtsp:");
			 if(nIndex != -1){
				/* opt -> method, method -> id   */ 
			  strMethod = strReq.substring(0,nIndex-1);
			  Iterator<String> iterater = mRtspMethod.keySet().iterator();
			  while(iterater.hasNext()){
			      // key
				  String key = iterater.next();
				  
				  // value  
				  String value = mRtspMethod.get(key);

				  if(value.compareTo(strMethod)==0){
					  nRet = Integer.parseInt(key);
					  break;
				  }
			 }
			 }
		}
		   
		return   nRet;
	}

	/**
	 * Reads from one character after "CSeq:" up to the next CRLF, so "CSeq: 4\r\n" gives 4. A
	 * non-numeric value gives -1 after the exception is printed, and RTSP_Session_Proc then drops
	 * the request.
	 */
	private int RTSP_Get_Cseq(String strReq) {
		int nIndex;
		int nCseq  = -1;
		
		if(strReq != null && strReq.length() > 0){
	 		nIndex = strReq.indexOf("CSeq:");
	 		String strCseq = strReq.substring(nIndex + 6);
	 		nIndex = strCseq.indexOf("\r\n");
	 		String strNo = strCseq.substring(0,nIndex);
	 		
	 		try {
				nCseq = Integer.parseInt(strNo);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
		
		return nCseq;
	}
	
	// true when the request does not carry a DESCRIBE command
	private boolean  isStandardCMD(String strReq){
		int index = strReq.indexOf("DESCRIBE rtsp://");  
		
		if(index == -1){
			return true;
		}
		
		return false;
	}

	/**
	 * Handles only requests; replies and unknown methods are dropped with a console line. A valid
	 * CSeq is stored in mCseq before dispatch, because every handler builds its reply from mCseq.
	 * Returns the handler's result, or -1 when nothing was handled.
	 */
	private int RTSP_Session_Proc(String strReq){
		int nRet = -1;
		int nRep;
		int nOpCode;
		int nCseq;

		nRep = RTSP_Valid_RespMsg(strReq);
		if(nRep == -3){
		   	nOpCode = RTSP_Valid_Req(strReq);
		   	if(nOpCode == -1){
		   		System.out.print("RTSP PARSE:Request method invalid, discard\n");
		   	}else if(nOpCode==-2){
		   		System.out.print("RTSP PARSE:Request bad discard\n");
		   	}else{
		   		nCseq = RTSP_Get_Cseq(strReq);
		   		if(nCseq >= 0){
		   		   mCseq = nCseq;
		   		   nRet = RTSP_Handle_Event(strReq, nOpCode);
		   		}else{
		   	       System.out.print("RTSP PARSE:Invalid cseq number\n");
		   		}
		   	}
		}else if(nRep == -4){
			System.out.print("RTSP PARSE: Get response, discard\n");
		}else{
			System.out.print("RTSP PARSE: Get response, discard\n");
		}
		
		return nRet;
	}

	/**
	 * Methods without a handler, such as GET_PARAMETER (9), return 0 and get no reply.
	 */
	private int RTSP_Handle_Event(String strReq, int nOpCode){
		int ret = 0;
		switch(nOpCode){
		  case   0: // PLAY
			  ret = RTSP_Handle_Play(strReq);
			  break;
		  case   1: // PAUSE
			  ret = RTSP_Handle_Pause(strReq);
			  break;
		  case   6: // OPTIONS
			  // Each OPTIONS adds a time line to the log file. hh is the 12-hour clock field.
			  SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd   hh:mm:ss");   
	    	  String date = sDateFormat.format(new Date());
	    	  mLogFile.WriteLog2(date + "\r\n");
			  
			  ret = RTSP_Handle_Options(strReq);
			  // Handles an OPTIONS and a DESCRIBE that arrive in one read. The DESCRIBE reply then
			  // carries the OPTIONS CSeq plus one, for example 2 then 3, which is right only if
			  // the client numbered them that way.
			  if(ret == 0 && !isStandardCMD(strReq)){
				  mCseq ++;
				  ret = RTSP_Handle_Describe(strReq);
			  }
			  break;
		  case   2: // DESCRIBE
			  ret = RTSP_Handle_Describe(strReq);
			  break;
		  case   3: // SETUP
			  ret = RTSP_Handle_Setup(strReq);
			  break;
		  case   7: // TEARDOWN
			  ret = RTSP_Handle_Teardown(strReq);
			  break;
		  default:
			  break;
		}
		
		return ret;
	}
	
	/**
	 * Loops until the whole reply is written, because the non-blocking channel may take only part
	 * of it per call. With no connected client nothing is written and the result is still true;
	 * only an exception gives false.
	 */
	private boolean sendData(byte[] sendBuf, int nlen){
		boolean nRet = false;
		
		try {
			ByteBuffer writeBuf = ByteBuffer.wrap(sendBuf, 0, nlen);
			
			if (writeBuf.hasRemaining())
			{
				if(mClientChannel != null && mClientChannel.isConnected())
				{
					while (writeBuf.hasRemaining()) 
					{
						mClientChannel.write(writeBuf);
					}
				}
			}
			nRet = true;
		} 
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return nRet;
	}

	/**
	 * Public lists the six methods RTSP_Handle_Event handles. The reply ends in a blank line and
	 * has no body.
	 */
	private int RTSP_Handle_Options(String strReq){
		int nRet=-1;
		System.out.println("RTSP Server recv Options\r\n");
		String strTemp = "RTSP/1.0 200 OK\r\n";
		strTemp = strTemp.concat("CSeq: ");
		strTemp = strTemp.concat(Integer.toString(mCseq));
		strTemp = strTemp.concat("\r\nServer: Further Streaming Media\r\n");
		String  pPublic = "Public: DESCRIBE, SETUP, TEARDOWN, PLAY, PAUSE,OPTIONS\r\n\r\n";
		strTemp = strTemp.concat(pPublic); 
		mLogFile.WriteLog2("server response option info:==============================\r\n");
		mLogFile.WriteLog2(strTemp);
		
		boolean ret = false;
		ret = sendData(strTemp.getBytes(), strTemp.getBytes().length);
		if(false == ret){
		   	nRet = -1;
		}else{
			nRet = 0;
		}
		   
		return nRet;
	}

	/**
	 * The SDP has one H.264 track (payload 96, 90 kHz, trackID=65536) and one AAC track (payload
	 * 97, mpeg4-generic at 32 kHz, two channels, trackID=65537). The track ids must match the ones
	 * RTSP_Handle_Setup compares against. The payload types match the RTP headers built by
	 * packet_h264s, packet_h264n and packet_acc.
	 */
	private int RTSP_Handle_Describe(String strReq){
		boolean nRet = false;
		int nRetv=-1;

	    String strTemp = "RTSP/1.0 200 OK\r\n";
	    strTemp = strTemp.concat("CSeq: ");
	    strTemp = strTemp.concat(Integer.toString(mCseq));
	    strTemp = strTemp.concat("\r\nServer: Further Streaming Media\r\n");
	    strTemp = strTemp.concat("Content-Type: application/sdp\r\n");
	    String sdpBody = "v=0\r\n";
	    sdpBody = sdpBody.concat("o=StreamingServer 3512255265 1303105917000 IN IP4 127.0.0.1\r\n");
	    sdpBody = sdpBody.concat("s=\\aac.mp4\r\n");
	    sdpBody = sdpBody.concat("c=IN IP4 0.0.0.0\r\n");
	    sdpBody = sdpBody.concat("t=0 0\r\n");
	    sdpBody = sdpBody.concat("a=control:*\r\n");
	    sdpBody = sdpBody.concat("a=range:npt=now-\r\n"); 
	    sdpBody = sdpBody.concat("m=video 0 RTP/AVP 96\r\n");
	    sdpBody = sdpBody.concat("a=rtpmap:96 H264/90000\r\n");
	    sdpBody = sdpBody.concat("a=control:trackID=65536\r\n"); 
	    // Each resolution flag maps to fixed fmtp strings, so a change in the encoder's parameter
	    // sets must be mirrored here.
	    switch(mResolutionFlag)
	    {
	    		case 0:
	    		case 1:
	    			String videoCodec1 = "a=fmtp:96 profile-level-id=42E00D; packetization-mode=1; sprop-parameter-sets=Z0LgDdqFh8Q=,aM48gA==,aFOPoA==\r\n";
	    			sdpBody = sdpBody.concat(videoCodec1);
	    			String videoCodecSize1 = "a=framesize:96 352-240\r\n";
	    			sdpBody = sdpBody.concat(videoCodecSize1);
	    			break;
	    		case 2:
	    			String videoCodec2 = "a=fmtp:96 profile-level-id=42E00A; packetization-mode=1; sprop-parameter-sets=Z0LgCtoLExA=,aM4wpIA=\r\n";
	    			sdpBody = sdpBody.concat(videoCodec2);
	    			String videoCodecSize2 = "a=framesize:96 176-144\r\n";
	    			sdpBody = sdpBody.concat(videoCodecSize2);
	    			break;
	    		default:
	    			String videoCodec0 = "a=fmtp:96 profile-level-id=42E014; packetization-mode=1; sprop-parameter-sets=Z0LgFNoFh8Q=,aM4wpIA=\r\n";
	    			sdpBody = sdpBody.concat(videoCodec0);
	    			String videoCodecSize0 = "a=framesize:96 352-240\r\n";
	    			sdpBody = sdpBody.concat(videoCodecSize0);
	    			break;
	    }
	    
	    sdpBody = sdpBody.concat("m=audio 0 RTP/AVP 97\r\n");
	    sdpBody = sdpBody.concat("a=control:trackID=65537\r\n"); 
	    sdpBody = sdpBody.concat("a=rtpmap:97 mpeg4-generic/32000/2\r\n");
	    
	     // sizeLength=13 and indexLength=3 define the AU header that OnHandleAudioData writes: a
	     // 13-bit size followed by a 3-bit index of 0.
	     String audioCodec1 = "a=fmtp:97 profile-level-id=41;config=";
	     audioCodec1 = audioCodec1.concat("1290");
	     audioCodec1 = audioCodec1.concat(";streamType=5;mode=AAC-hbr;objectType=64;constantDuration=1024;sizeLength=13;indexLength=3;indexDeltaLength=3\r\n");
	     sdpBody = sdpBody.concat(audioCodec1);
	     
	    // Counts characters, which equals bytes because the SDP is all ASCII.
	    int sdpLength = sdpBody.length();
	    strTemp = strTemp.concat("Content-length: "+Integer.toString(sdpLength)+"\r\n");
	    // The trailing slash makes the client's track URLs end in aac.mp4/trackID=65536 or 65537,
	    // which is the form SETUP parses.
	    strTemp = strTemp.concat("Content-Base: rtsp://127.0.0.1:5540/aac.mp4/\r\n\r\n");
	    strTemp = strTemp.concat(sdpBody);
	    mLogFile.WriteLog2("server response describe info:==============================\r\n");
	    mLogFile.WriteLog2(strTemp);
	    
	    nRet = sendData(strTemp.getBytes(), strTemp.getBytes().length);
	    if(false == nRet){
	       	nRetv = -1;
	    }else{
	    	nRetv = 0;
	    }

    	return nRetv;
	}

	/**
	 * Reads client_port and the track id, then replaces that track's sockets and records the
	 * client RTP port as the send destination. The reply carries the ports, a fixed session and
	 * the track's ssrc. Any track id other than the two from DESCRIBE returns -1 with no reply.
	 */
	private int RTSP_Handle_Setup(String strReq){
 		boolean nRet = false;
 		int nRetv=-1;
 		String  strNo;
 		int nRtpPort;
 		int nRtcpPort = 0;
 		int nIndex = strReq.indexOf("Transport:");
 		String strTransport = strReq.substring(nIndex);

 		int nTrackNo;
 		String strTrackNo;

		// For "client_port=5000-5001;" the RTP port is the digits between "=" and the first "-" of
		// the Transport text, giving 5000. The RTCP port is the run of digits after that dash,
		// giving 5001.
		nIndex =  strTransport.indexOf("client_port=");
	 	if(nIndex != -1)
	 	{
	 		int index1 = strTransport.indexOf("-");
	 		strNo = strTransport.substring(nIndex + 12,index1);
	 		nRtpPort = Integer.parseInt(strNo);
	 		strNo = strTransport.substring(index1+1);
	 		int end = 0;
	 		for(int i = 0 ;i<strNo.length();i++)
	 		{
	 			char a = strNo.charAt(i);
	 			if((a>'9') || (a<'0'))
	 			  {
	 				break;
	 			  }
	 			end++;
	 		}
	 		strNo = strNo.substring(0, end);
	 		nRtcpPort = Integer.parseInt(strNo);
	 	}else{
		         // With no client_port, eight distinct digits (at most 98765432) are taken mod
		         // 30000, plus 10240, then rounded up to even. The port falls in 10240..40240; for
		         // example 12345678 gives 15678 + 10240 = 25918. The RTCP port in the reply then
		         // stays 0.
		         nRtpPort = Integer.parseInt(randomNum(8)) % 30000 + 10240;
		         if((nRtpPort%2)==1){
		        	 nRtpPort += 1;
		         }
	    }
	 		
	 	nIndex = strReq.indexOf("trackID=");
	 	nTrackNo = strReq.indexOf("RTSP/");
	 	strTrackNo = strReq.substring(nIndex+8,nTrackNo-1);
	 	if(strTrackNo.compareTo("65536") == 0)
	 	{
	 		try {
				// Fresh, unbound sockets are opened on every SETUP, in place of the earlier ones,
				// which are closed, and the ports the client asked for become the send
				// destinations. The SDP declared the matching track ids.
				if(mRtpVSock != null)
					mRtpVSock.close();
				if(mRtcpVSock != null)
					mRtcpVSock.close();
				mRtpVSock = new  DatagramSocket();
				mRtcpVSock = new  DatagramSocket();
				mRtpVPort = nRtpPort;
			} catch (SocketException e) {
				e.printStackTrace();
			}
		}else if(strTrackNo.compareTo("65537") == 0){ 
	 		try {
				if(mRtpASock != null)
					mRtpASock.close();
				if(mRtcpASock != null)
					mRtcpASock.close();
				mRtpASock = new  DatagramSocket();
				mRtcpASock = new  DatagramSocket();
				mRtpAPort = nRtpPort;
			} catch (SocketException e) {
				e.printStackTrace();
			}
		}else{
			return nRetv; 
		}
	 	
	    String strTemp = "RTSP/1.0 200 OK\r\n";
	    strTemp = strTemp.concat("CSeq: ");
	    strTemp = strTemp.concat(Integer.toString(mCseq));
	    strTemp = strTemp.concat("\r\nServer: Further Streaming Media\r\n");
	    strTemp = strTemp.concat("Session: 12345678\r\n");
	    strTemp = strTemp.concat("Transport: RTP/AVP/UDP;unicast;client_port=");
	    strTemp = strTemp.concat(Integer.toString(nRtpPort));
	    strTemp = strTemp.concat("-");
	    strTemp = strTemp.concat(Integer.toString(nRtcpPort));
	    strTemp = strTemp.concat(";source=");
	    strTemp = strTemp.concat(mRtpIPAdress);
	    strTemp = strTemp.concat(";server_port=");
	    strTemp = strTemp.concat(Integer.toString(mServerRtpPort1));
	    strTemp = strTemp.concat("-");
	    strTemp = strTemp.concat(Integer.toString(mServerRtcpPort2));
	    
	    // These ssrc values equal the ones written into the video and audio RTP headers and sender
	    // reports.
	    if(strTrackNo.compareTo("65536") == 0)
	    {
	    	strTemp = strTemp.concat(";ssrc=00002B79\r\n\r\n");
	    }
	    else if(strTrackNo.compareTo("65537") == 0)
	    {
	    	strTemp = strTemp.concat(";ssrc=000066EB\r\n\r\n");
	    }
	    
	    mLogFile.WriteLog2("server response setup info:==============================\r\n");
	    mLogFile.WriteLog2(strTemp);
 
	    nRet = sendData(strTemp.getBytes(), strTemp.getBytes().length);
	    if(false == nRet){
	       	nRetv = -1;
	    }else{
	    	nRetv = 0;
	    }
 		
 		
 		return nRetv;
	}

	private int RTSP_Handle_Play(String strReq){
		boolean nRet = false;
		int    nRetv=-1;
		
		mLogFile.WriteLog2("RTP audio port = "+mRtpAPort+"----RTP video port = "+mRtpVPort+"\r\n");
		
		String strTemp = "RTSP/1.0 200 OK\r\n";
		strTemp = strTemp.concat("CSeq: ");
		strTemp = strTemp.concat(Integer.toString(mCseq));
		strTemp = strTemp.concat("\r\nsession: 12345678\r\n");
	    strTemp = strTemp.concat("Range:npt=now-\r\n");
	    // On SDK 10 and above the video RTP-Info carries no seq. Each seq and rtptime is the one
	    // the next packet of its track gets: 6060, 0, 8187 and 14336 before any was sent.
	    if(mSDKLevel >= 10)
	    {
	    	    strTemp = strTemp.concat("RTP-Info: url=rtsp://127.0.0.1:5540/aac.mp4/trackID=65536;rtptime=" + (m_video_TS & 0xffffffffL) + ",url=rtsp://127.0.0.1:5540/aac.mp4/trackID=65537;seq=" + (m_audio_Seq & 0xffff) + ";rtptime=" + (m_audio_TS & 0xffffffffL) + "\r\n\r\n");
	    }
	    else
	    {
	    	strTemp = strTemp.concat("RTP-Info: url=rtsp://127.0.0.1:5540/aac.mp4/trackID=65536;seq=" + (m_video_Seq & 0xffff) + ";rtptime=" + (m_video_TS & 0xffffffffL) + ",url=rtsp://127.0.0.1:5540/aac.mp4/trackID=65537;seq=" + (m_audio_Seq & 0xffff) + ";rtptime=" + (m_audio_TS & 0xffffffffL) + "\r\n\r\n");
	    }

	    mLogFile.WriteLog2("server response play info:==============================\r\n");
	    mLogFile.WriteLog2(strTemp);
	    	
	    nRet = sendData(strTemp.getBytes(), strTemp.getBytes().length);
	    // Sending is switched on even when the reply could not be written. From here
	    // SendAVDataThread drains the ring buffer once it is full enough.
	    mbSendFlag = true;
	    if(false == nRet){
	       nRetv = -1;
	    }else{
		   nRetv = 0;
	    }

	    return  nRetv;
	}

	/**
	 * Only stops SendAVDataThread from reading. Sequence numbers and timestamps resume where they
	 * were at the next PLAY.
	 */
	private int RTSP_Handle_Pause(String strReq){
		boolean nRet = false;
		int nRetv=-1;
		mbSendFlag = false;
		String strTemp = "RTSP/1.0 200 OK\r\n";
		strTemp = strTemp.concat("CSeq: ");
		strTemp = strTemp.concat(Integer.toString(mCseq));
		strTemp = strTemp.concat("\r\nsession: 12345678\r\n");
		
		nRet = sendData(strTemp.getBytes(), strTemp.getBytes().length);
	    
	    
	    if(false == nRet)
	    {
	       	nRetv = -1;
	    }
	    else
	    {
	    	nRetv = 0;
	    }

		return  nRetv;
	}

	/**
	 * Switches sending off and, unless SetRTPPause was called, posts Net_UM_RTSP_START_STOP to the
	 * main handler. Sockets and sequence state stay as they are.
	 */
	private int RTSP_Handle_Teardown(String strReq){
		boolean nRet = false;
		int nRetv=0;
		
		mbSendFlag = false;
		
		String strTemp = "RTSP/1.0 200 OK\r\n";
		strTemp = strTemp.concat("CSeq: ");
		strTemp = strTemp.concat(Integer.toString(mCseq));
		strTemp = strTemp.concat("\r\nServer: Further Streaming Media\r\n\r\n");
		mLogFile.WriteLog2("server response teardown info:==============================\r\n");
		mLogFile.WriteLog2(strTemp);
		
		nRet = sendData(strTemp.getBytes(), strTemp.getBytes().length);
		if(!mbThreadPause)
		{
			Message msg = new Message();
			Bundle bdl = new Bundle();
			bdl.putInt("MsgID", Net_CommonDefine.Net_UM_RTSP_START_STOP);
			msg.setData(bdl);
			m_MainHandler.sendMessage(msg);
		}
		
	    if(false == nRet)
	    {
	       	nRetv = -1;
	    }
	    else
	    {
	    	nRetv = 0;
	    }
	    
		return  nRetv;
	}
	
	/**
	 * Draws random digits and keeps only new ones, with a non-zero first digit, until nlen digits
	 * are kept. Only ten digits exist, so nlen must be at most 10 or the loop never ends.
	 */
	private String randomNum(int nlen)
	{
		String str = "0123456789";
		Random random=new Random();
		StringBuffer sb=new StringBuffer();
		ArrayList<Integer> list=new ArrayList<Integer>();
		
		while(sb.length()<nlen)
		{
		  
			int number=random.nextInt(10);
			
			// A draw is kept when it differs from every digit already kept, which is when the
			// mismatch count n equals the current length.
			if(sb.length()>0&&!"0".equals(sb.substring(0, 1)))
			{
				int n=0;	    	    
				for (int i = 0; i < list.size(); i++)
				{
					if(!Integer.valueOf(number).equals(list.get(i)))
					{
					    ++n;
					}
				}
			
				if(n==sb.length())
				{
					sb.append(str.charAt(number));	    
					list.add(number);
				}
			}
			else if(!"0".equals(String.valueOf(str.charAt(number)))&&sb.length()==0)
			{
				sb.append(str.charAt(number));	    
				list.add(number);
			}
			}
		return sb.toString();
	}
	
	public void setFirstLinkFlag(boolean bFlag)
	{
		mbFirstLink = bFlag;
	}

	/**
	 * Header for a packet that carries a whole unit. 0xe0 is the marker bit plus payload type 96.
	 * The timestamp then moves on by times*90 for the next unit, so 40 ms adds 3600; with times 0
	 * the next unit shares this timestamp.
	 */
	private byte[] packet_h264s(int times){
		mH264RtpHeader.b1 = (byte)0x80;
		mH264RtpHeader.b2 = (byte)(0xe0);
		mH264RtpHeader.seq = m_video_Seq;
		m_video_Seq+=1;
		mH264RtpHeader.ts = m_video_TS;
		m_current_video_TS = m_video_TS;
		if(times!=0){
			m_video_TS+=times * 90;
		}
		mH264RtpHeader.ssrc = 0x00002B79;
		
		return mH264RtpHeader.toBytes();
	}
	/**
	 * No marker and no timestamp step. The pieces sent ahead of an IDR picture therefore carry the
	 * same timestamp as the picture.
	 */
	private byte[] packet_h264s_0(){
		mH264RtpHeader.b1 = (byte)0x80;
		mH264RtpHeader.b2 = (byte)0x60;
		mH264RtpHeader.seq = m_video_Seq;
		m_video_Seq+=1;
		mH264RtpHeader.ts = m_video_TS;
		m_current_video_TS = m_video_TS;
		
		mH264RtpHeader.ssrc = 0x00002B79;
		
		return mH264RtpHeader.toBytes();
	}
	/**
	 * Builds a 14-byte FU-A header: 12 RTP bytes, the FU indicator and the FU header. st=1 marks
	 * the first fragment (S bit 0x80), and mk=1 the last (marker plus E bit 0x40). The timestamp
	 * steps only on the last fragment, so all fragments share one. For 0x65 the indicator is 0x7c,
	 * and the FU header is 0x85, 0x05 or 0x45 for first, middle and last.
	 */
	private byte[] packet_h264n(int mk, int st, int times, byte nalType){
		rtp_header rtph   = new rtp_header();
		rtph.b1 = (byte)0x80;
		if(mk==0){
			rtph.b2 = (byte)0x60;
		}else{
			rtph.b2 =(byte)0xe0;
		}
		rtph.seq = m_video_Seq;
		m_video_Seq+=1;
		rtph.ts = m_video_TS;
		m_current_video_TS = m_video_TS;
		if(mk==1&&st==0){
			m_video_TS+=times * 90;
		}
		rtph.ssrc = 0x00002B79;
		// The indicator keeps the unit's NRI bits (0x60) and sets type 28 (0x1c). The FU header
		// carries the unit's five-bit type.
		byte fuind = (byte) ((nalType&0x60) | 0x1c);
		byte fuh = (byte) (nalType&0x1f);
		if(st==1){
			fuh = (byte)(fuh|0x80);
		}else if(mk==1){
			fuh = (byte)(fuh|0x40);
		}
		byte[] ret = new byte[14];
		System.arraycopy(rtph.toBytes(), 0, ret, 0, 12);
		
		ret[12]= fuind;
		ret[13]= fuh;

		
		return ret;	
		
	}
	
	private void wirteLogFile(byte[] temp, int len){
		try { 
			   /* write data */
			   mFosVideo.write(temp, 0, len);
			   mFosVideo.flush();
		 } catch (IOException e) {
			  e.printStackTrace();
		 }
	}
	
	/**
	 * Buff holds one video record, with the unit's header byte at index 4, and uLen is its size.
	 * Records are sent three ways: an SPS-led record as fixed pieces plus an IDR picture, a slice,
	 * or any other type whole. Returns -1 when nothing is sent and 0 otherwise, including when a
	 * send failed.
	 */
	private int OnHandleVideoData(byte[] Buff, int uLen, int uTimestamp, int uNaluType, int uFrameEnd){
		int times = uTimestamp;

		// Without a video SETUP there is no video socket, and the unit is not sent.
		if(mRtpVSock == null || uLen < 4 || uLen > Buff.length)
		{
			return -1;
		}

		// Compared as a whole header byte, so a unit of the same type with other NRI bits falls to
		// the last branch.
		byte naluType = Buff[4];
		if(naluType==NAL_TYPE_SPS)
		{ 
			// video sps
			if(uLen < 50)
			{
				return -1;
			}
			// Pieces are read at fixed places: 8 bytes at 4, 4 at 16, 4 at 24, 5 at 32 and 5 at
			// 41. Each follows a 4-byte gap that is not sent, and each goes in its own packet. The
			// picture follows with its header byte at 50. At least 50 bytes are required.
			byte[] rtpHeader = packet_h264s_0();
			System.arraycopy(rtpHeader, 0, mH264RtpSenderBuf, 0, 12);
			System.arraycopy(Buff, 4, mH264RtpSenderBuf, 12, 8);
			int nSenderSize = 8 + 12;
			try {
					DatagramPacket sendPacket = new DatagramPacket(mH264RtpSenderBuf, nSenderSize,
									                               InetAddress.getByName(mRtpIPAdress), mRtpVPort);
					mRtpVSock.send(sendPacket);
					mVideoSendByteCount += (nSenderSize - 12);
			   		mVideoPacketCount++;
			   		// For an SPS-led record, only this first piece can trigger the video sender
			   		// report.
			   		if((mVideoFrameCount%video_senderPackPer)==0x1)
			   		{
					   senderReport_Packet(0,mVideoSendByteCount, mVideoPacketCount);
				    }
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			rtpHeader = packet_h264s_0();
			System.arraycopy(rtpHeader, 0, mH264RtpSenderBuf, 0, 12);
			System.arraycopy(Buff, 16, mH264RtpSenderBuf, 12, 4);
			nSenderSize = 4+ 12;
			try {
					DatagramPacket sendPacket = new DatagramPacket(mH264RtpSenderBuf, nSenderSize, 
							                                       InetAddress.getByName(mRtpIPAdress), mRtpVPort);
					mRtpVSock.send(sendPacket);
					mVideoSendByteCount += (nSenderSize - 12);
			   		mVideoPacketCount++;
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			rtpHeader = packet_h264s_0();
			System.arraycopy(rtpHeader, 0, mH264RtpSenderBuf, 0, 12);
			System.arraycopy(Buff, 24, mH264RtpSenderBuf, 12, 4);
			nSenderSize = 4 + 12;
			try {
					DatagramPacket sendPacket = new DatagramPacket(mH264RtpSenderBuf, nSenderSize, 
							                                       InetAddress.getByName(mRtpIPAdress), mRtpVPort);
					mRtpVSock.send(sendPacket);
					mVideoSendByteCount += (nSenderSize - 12);
			   	mVideoPacketCount++;
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			rtpHeader = packet_h264s_0();
			System.arraycopy(rtpHeader, 0, mH264RtpSenderBuf, 0, 12);
			System.arraycopy(Buff, 32, mH264RtpSenderBuf, 12, 5);
			nSenderSize = 5 + 12;
			try {
					DatagramPacket sendPacket = new DatagramPacket(mH264RtpSenderBuf, nSenderSize, 
							                                       InetAddress.getByName(mRtpIPAdress), mRtpVPort);
					mRtpVSock.send(sendPacket);
					mVideoSendByteCount += (nSenderSize - 12);
			   	mVideoPacketCount++;
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			rtpHeader = packet_h264s_0();
			System.arraycopy(rtpHeader, 0, mH264RtpSenderBuf, 0, 12);
			System.arraycopy(Buff, 41, mH264RtpSenderBuf, 12, 5);
			nSenderSize = 5 + 12;
			try {
					DatagramPacket sendPacket = new DatagramPacket(mH264RtpSenderBuf, nSenderSize,
							                                       InetAddress.getByName(mRtpIPAdress), mRtpVPort);
					mRtpVSock.send(sendPacket);
					mVideoSendByteCount += (nSenderSize - 12);
			   	mVideoPacketCount++;
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			// The skipped and sent prefix adds up to 51 bytes, so this is the picture data after
			// its header byte at 50. For example, uLen 3051 gives 3000.
			int realDataLen=uLen-4-8-4-4-4-4-4-5-4-5-4-1;
			// More than 1478 bytes are split into FU-A fragments of 1478 payload bytes, in
			// 1492-byte datagrams. The header byte at 50 is not sent; its bits come from
			// NAL_TYPE_IDR instead.
			if(realDataLen > 1478){
				rtpHeader=packet_h264n(0, 1, times, (byte)NAL_TYPE_IDR);
				System.arraycopy(rtpHeader, 0, mH264RtpSenderBuf, 0, 14);
				System.arraycopy(Buff, 51, mH264RtpSenderBuf, 14, 1478);
				realDataLen -= 1478;
				try {
						DatagramPacket sendPacket = new DatagramPacket(mH264RtpSenderBuf, 1492,
								                                       InetAddress.getByName(mRtpIPAdress), mRtpVPort);
						mRtpVSock.send(sendPacket);
						mVideoSendByteCount += (1492 - 12);
				   	mVideoPacketCount++;
				} catch (IOException e) {
					e.printStackTrace();
				}
				int offset=1478;
				while(realDataLen>1478){
					rtpHeader=packet_h264n(0, 0, times,(byte)NAL_TYPE_IDR);
					System.arraycopy(rtpHeader, 0, mH264RtpSenderBuf, 0, 14);
					System.arraycopy(Buff, offset+51, mH264RtpSenderBuf, 14, 1478);
					offset+=1478;
					realDataLen-=1478;
					try {
							DatagramPacket sendPacket = new DatagramPacket(mH264RtpSenderBuf, 1492,
									                                       InetAddress.getByName(mRtpIPAdress), mRtpVPort);
							mRtpVSock.send(sendPacket);
							mVideoSendByteCount += (1492 - 12);
					   	mVideoPacketCount++;
					} catch (IOException e) {
						e.printStackTrace();
					}
				 }
				 rtpHeader=packet_h264n(1, 0, times,(byte)NAL_TYPE_IDR);
				 System.arraycopy(rtpHeader, 0, mH264RtpSenderBuf, 0, 14);
				 System.arraycopy(Buff, offset+51, mH264RtpSenderBuf, 14, realDataLen);
				try {
						DatagramPacket sendPacket = new DatagramPacket(mH264RtpSenderBuf, realDataLen+14,
								                                       InetAddress.getByName(mRtpIPAdress), mRtpVPort);
						mRtpVSock.send(sendPacket);
						mVideoSendByteCount += (realDataLen+14 - 12);
				   	mVideoPacketCount++;
				} catch (IOException e) {
					e.printStackTrace();
				}

				
			}else{
				// Up to 1478 bytes go in one packet, starting with the header byte at offset 50.
				rtpHeader=packet_h264s(times);
				System.arraycopy(rtpHeader, 0, mH264RtpSenderBuf, 0, 12);
				System.arraycopy(Buff, 50, mH264RtpSenderBuf, 12, uLen - 50);
				nSenderSize = uLen - 50 + 12;
				try {
					DatagramPacket sendPacket = new DatagramPacket(mH264RtpSenderBuf, nSenderSize,
							                                       InetAddress.getByName(mRtpIPAdress), mRtpVPort);
					mRtpVSock.send(sendPacket);
					mVideoSendByteCount += (nSenderSize - 12);
			   		mVideoPacketCount++;	
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}else if(naluType == NAL_TYPE_SLICE){
			// Slice data after its header byte. uLen 4005 gives 4000: a first fragment from 5
			// (1478 bytes), a middle one from 1483 (1478), then 1044 bytes from 2961 in a
			// 1058-byte datagram, ending exactly at 4005.
			int realDataLen = uLen - 4 - 1;
			if(realDataLen>1478){
				byte[] rtpHeader=packet_h264n(0, 1, times,(byte)NAL_TYPE_SLICE);
			    System.arraycopy(rtpHeader, 0, mH264RtpSenderBuf, 0, 14);
				System.arraycopy(Buff, 5, mH264RtpSenderBuf, 14, 1478);
				realDataLen -= 1478;
				try {
					DatagramPacket sendPacket = new DatagramPacket(mH264RtpSenderBuf, 1492, 
							                                       InetAddress.getByName(mRtpIPAdress), mRtpVPort);
					mRtpVSock.send(sendPacket);
					mVideoSendByteCount += (1492 - 12);
			   		mVideoPacketCount++;
					if((mVideoFrameCount%video_senderPackPer)==0x1)
					{
						senderReport_Packet(0,mVideoSendByteCount, mVideoPacketCount);
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
				int offset=1478;
				while(realDataLen>1478){
			     	rtpHeader=packet_h264n(0, 0, times,(byte)NAL_TYPE_SLICE);
					System.arraycopy(rtpHeader, 0, mH264RtpSenderBuf, 0, 14);
					System.arraycopy(Buff, offset + 5, mH264RtpSenderBuf, 14, 1478);
					offset+=1478;
					realDataLen-=1478;
					try {
						DatagramPacket sendPacket = new DatagramPacket(mH264RtpSenderBuf, 1492,
								                                       InetAddress.getByName(mRtpIPAdress), mRtpVPort);
						mRtpVSock.send(sendPacket);
						mVideoSendByteCount += (1492 - 12);
				   		mVideoPacketCount++;	
					} catch (IOException e) {
						e.printStackTrace();
					}
			    }
			    rtpHeader=packet_h264n(1, 0, times, (byte)NAL_TYPE_SLICE);
			    System.arraycopy(rtpHeader, 0, mH264RtpSenderBuf, 0, 14);
				System.arraycopy(Buff, offset+5, mH264RtpSenderBuf, 14, realDataLen);
				try {
						DatagramPacket sendPacket = new DatagramPacket(mH264RtpSenderBuf, realDataLen + 14,
								                                       InetAddress.getByName(mRtpIPAdress), mRtpVPort);
						mRtpVSock.send(sendPacket);
						mVideoSendByteCount += (realDataLen + 14 - 12);
				   	mVideoPacketCount++;
				} catch (IOException e) {
					e.printStackTrace();
				}
			}else{
				// A single packet with the header byte and data from offset 4, at most 1491 bytes
				// in all.
				byte[] rtpHeader = packet_h264s(times);
				System.arraycopy(rtpHeader, 0, mH264RtpSenderBuf, 0, 12);
				System.arraycopy(Buff, 4, mH264RtpSenderBuf, 12, uLen - 4);
				int nSenderSize = uLen - 4 + 12;
				try {
					DatagramPacket sendPacket = new DatagramPacket(mH264RtpSenderBuf, nSenderSize,
							                                       InetAddress.getByName(mRtpIPAdress), mRtpVPort);
					mRtpVSock.send(sendPacket);
					mVideoSendByteCount += (nSenderSize - 12);
			   		mVideoPacketCount++;	
					if((mVideoFrameCount%video_senderPackPer)==0x1)
					{
						senderReport_Packet(0,mVideoSendByteCount, mVideoPacketCount);
					}
					
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}else{
			// Other unit types go whole in one packet, limited only by the 65536-byte buffer.
			// Their bytes are not added to the sender report counts.
			if(uLen - 4 + 12 > mH264RtpSenderBuf.length)
			{
				return -1;
			}
			byte[] rtpHeader = packet_h264s(times);
			System.arraycopy(rtpHeader, 0, mH264RtpSenderBuf, 0, 12);
			System.arraycopy(Buff, 4, mH264RtpSenderBuf, 12, uLen - 4);
			int nSenderSize = uLen - 4 + 12;
			try {
				DatagramPacket sendPacket = new DatagramPacket(mH264RtpSenderBuf, nSenderSize,
						                                       InetAddress.getByName(mRtpIPAdress), mRtpVPort);
				mRtpVSock.send(sendPacket);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		// Counted once for each record sent, whatever its type. The sender report checks above see
		// the value before this increment.
		mVideoFrameCount++;
		return 0;
	}
	
	/********************test***************************/
	
	private int OnHandleVideoData_test(byte[] Buff, int uLen, int uTimestamp, int uNaluType, int uFrameEnd){
		int times = uTimestamp;

		if(uLen < 4 || uLen > Buff.length)
		{
			return -1;
		}

		byte naluType=Buff[4];

		if(naluType==NAL_TYPE_SPS){
			
			int realDataLen=uLen-4-8-4-4-4-4-4-5-4-5-4-1;
			if(realDataLen > 1478){
				byte[] rtpHeader=packet_h264n(0, 1, times, (byte)NAL_TYPE_IDR);
				System.arraycopy(rtpHeader, 0, mH264RtpSenderBuf, 0, 14);
				System.arraycopy(Buff, 51, mH264RtpSenderBuf, 14, 1478);
				realDataLen-=1478;
				try {
					DatagramPacket sendPacket = new DatagramPacket(mH264RtpSenderBuf, 1492,
							                                       InetAddress.getByName(mRtpIPAdress), mRtpVPort);
					mRtpVSock.send(sendPacket);
				} catch (IOException e) {
					e.printStackTrace();
				}
				int offset=1478;
				while(realDataLen>1478){
				     rtpHeader=packet_h264n(0, 0, times,(byte)NAL_TYPE_IDR);
				     System.arraycopy(rtpHeader, 0, mH264RtpSenderBuf, 0, 14);
				     System.arraycopy(Buff, offset+51, mH264RtpSenderBuf, 14, 1478);
				     offset+=1478;
				     realDataLen-=1478;
					try {
						DatagramPacket sendPacket = new DatagramPacket(mH264RtpSenderBuf, 1492,
								                                       InetAddress.getByName(mRtpIPAdress), mRtpVPort);
						mRtpVSock.send(sendPacket);
					} catch (IOException e) {
						e.printStackTrace();
					}
					
				}
				 rtpHeader=packet_h264n(1, 0, times,(byte)NAL_TYPE_IDR);
				 System.arraycopy(rtpHeader, 0, mH264RtpSenderBuf, 0, 14);
				 System.arraycopy(Buff, offset+51, mH264RtpSenderBuf, 14, realDataLen);
					try {
						DatagramPacket sendPacket = new DatagramPacket(mH264RtpSenderBuf, realDataLen+14,
								                                       InetAddress.getByName(mRtpIPAdress), mRtpVPort);
						mRtpVSock.send(sendPacket);
					} catch (IOException e) {
						e.printStackTrace();
					}

				
			}else{
			  byte[] rtpHeader=packet_h264s(times);
			  System.arraycopy(rtpHeader, 0, mH264RtpSenderBuf, 0, 12);
			  System.arraycopy(Buff, 4, mH264RtpSenderBuf, 12, uLen - 4);
			  int nSenderSize = uLen - 4 + 12;
			  try {
				  DatagramPacket sendPacket = new DatagramPacket(mH264RtpSenderBuf, nSenderSize,
						                                         InetAddress.getByName(mRtpIPAdress), mRtpVPort);
				  mRtpVSock.send(sendPacket);
			  } catch (IOException e) {
				  e.printStackTrace();
			  }
			}

		}else if(naluType == NAL_TYPE_SLICE){
			
			int realDataLen=uLen-4-1;
			if(realDataLen>1478){
		     	byte[] rtpHeader=packet_h264n(0, 1, times,(byte)NAL_TYPE_SLICE);
				System.arraycopy(rtpHeader, 0, mH264RtpSenderBuf, 0, 14);
				System.arraycopy(Buff, 5, mH264RtpSenderBuf, 14, 1478);
				realDataLen-=1478;
				try {
					DatagramPacket sendPacket = new DatagramPacket(mH264RtpSenderBuf, 1492,
							                                       InetAddress.getByName(mRtpIPAdress), mRtpVPort);
					mRtpVSock.send(sendPacket);
				} catch (IOException e) {
					e.printStackTrace();
				}
				int offset=1478;
				while(realDataLen>1478){
			     	rtpHeader=packet_h264n(0, 0, times,(byte)NAL_TYPE_SLICE);
					System.arraycopy(rtpHeader, 0, mH264RtpSenderBuf, 0, 14);
					System.arraycopy(Buff, offset+5, mH264RtpSenderBuf, 14, 1478);
					offset+=1478;
					realDataLen-=1478;
					try {
						DatagramPacket sendPacket = new DatagramPacket(mH264RtpSenderBuf, 1492,
								                                       InetAddress.getByName(mRtpIPAdress), mRtpVPort);
						mRtpVSock.send(sendPacket);
					} catch (IOException e) {
						e.printStackTrace();
					}
			    }
			    rtpHeader=packet_h264n(1, 0, times,(byte)NAL_TYPE_SLICE);
			    System.arraycopy(rtpHeader, 0, mH264RtpSenderBuf, 0, 14);
				System.arraycopy(Buff,offset+5, mH264RtpSenderBuf, 14, realDataLen);
				try {
					DatagramPacket sendPacket = new DatagramPacket(mH264RtpSenderBuf,realDataLen+14,
							                                       InetAddress.getByName(mRtpIPAdress), mRtpVPort);
					mRtpVSock.send(sendPacket);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}else{
			  byte[] rtpHeader=packet_h264s(times);
			  System.arraycopy(rtpHeader, 0, mH264RtpSenderBuf, 0, 12);
				System.arraycopy(Buff, 4, mH264RtpSenderBuf, 12, uLen-4);
				int nSenderSize = uLen - 4 + 12;
				try {
					DatagramPacket sendPacket = new DatagramPacket(mH264RtpSenderBuf, nSenderSize,
							                                       InetAddress.getByName(mRtpIPAdress), mRtpVPort);
					mRtpVSock.send(sendPacket);
				} catch (IOException e) {
					e.printStackTrace();
				}
			
			}
		}else{
		  if(uLen - 4 + 12 > mH264RtpSenderBuf.length)
		  {
			  return -1;
		  }
		  byte[] rtpHeader=packet_h264s(times);
		  System.arraycopy(rtpHeader, 0, mH264RtpSenderBuf, 0, 12);
		  System.arraycopy(Buff, 4, mH264RtpSenderBuf, 12, uLen - 4);
		  int nSenderSize = uLen - 4 + 12;
		  try {
			  DatagramPacket sendPacket = new DatagramPacket(mH264RtpSenderBuf, nSenderSize,
					                                         InetAddress.getByName(mRtpIPAdress), mRtpVPort);
			  	mRtpVSock.send(sendPacket);
		  } catch (IOException e) {
			  e.printStackTrace();
		  }
		  
		}

		return 0;
	}

	////	 ACC
	public static long dwordBytesToLong(byte[] data) {
		return ((data[3] << 24) + (data[2] << 16) + (data[1] << 8) + data[0]);
	}
 
	  /**
	   * Returns the low 32 bits in big-endian order, by filling little-endian and then reversing.
	   * 0x01020304 gives {1, 2, 3, 4}, and higher bits are dropped.
	   */
	  public static byte[] longToDword(long value){
		   byte[]data = new byte[4]; 
		   byte[]data1 = new byte[4];
		   for(int i=0;i<data.length;i++){
		   data[i]=(byte)(value>>((i)*8));
		 }
		 data1[0]=data[3];
		 data1[1]=data[2];
		 data1[2]=data[1];
		 data1[3]=data[0];	 
		 return data1;
	 }
	
	/**
	 * Each audio packet has the marker set (0xe1 is the marker plus payload type 97). The
	 * timestamp steps by times*32 afterwards, so 32 ms adds 1024 ticks, one 1024-sample frame at
	 * 32 kHz.
	 */
	private byte[] packet_acc(int times){
		mAACRtpHeader.b1 = (byte) 0x80;
		mAACRtpHeader.b2 = (byte)0xe1;
		mAACRtpHeader.seq = m_audio_Seq;
		m_audio_Seq+=1;
		mAACRtpHeader.ts = m_audio_TS;
		m_current_audio_TS = m_audio_TS;
		m_audio_TS+=times * 32;
		mAACRtpHeader.ssrc = 0x000066EB;//26347;
		
		return mAACRtpHeader.toBytes();
	}	

	////rtcp
	private void senderReport_Packet(int type, int dataLen, int pkCount)
	{
		// Builds an 84-byte compound RTCP packet: a 28-byte sender report, a 28-byte SDES and a
		// 28-byte APP part. It goes to the track's client RTP port plus one, where type 0 is video
		// and type 1 is audio. Below API level 9 nothing is sent.
		if(mSDKLevel >= 9)
		{
			byte [] temp;
			byte[] data;
			int    nSSRC = 0,nST = 0,nRtcpPort=0;
			int    nPktCount = 0,nBytesCount =0;
			
			nPktCount = pkCount;
			nBytesCount = dataLen;
			byte[] readerbuf = new byte[84];
			
			
			if(type==0)
			{
				nSSRC = 0x00002B79;
				nST = m_current_video_TS;
				nRtcpPort = mRtpVPort + 1;
			}
			else if(type==1)
			{
				nSSRC = 0x000066EB;
				nST = m_current_audio_TS;
				nRtcpPort = mRtpAPort + 1;
			}
			
			// head 
			readerbuf[0] = (byte)0x80;
			// Version 2, payload type 200 (sender report) and length 6, meaning seven 32-bit
			// words, 28 bytes.
			readerbuf[1] = (byte)0xc8;
			readerbuf[2] = (byte)0x00;
			readerbuf[3] = (byte)0x06;
			
			// SSRC
			temp =  intTobyte_HL(nSSRC);
			System.arraycopy(temp, 0, readerbuf, 4, 4);
			
			//MSW
			long sec70 = System.currentTimeMillis()/1000;
			// NTP time. The seconds since 1900 are Unix seconds plus 2208988800, and the low word
			// scales the milliseconds to 2^32, so 500 ms gives 2147483648.
			long msw = sec70 + 2208988800L;
			long lsw = ( (System.currentTimeMillis() % 1000) * 4294967296L ) / 1000;
			
			data = longToDword(msw);
			readerbuf[8]  = data[0];
			readerbuf[9]  = data[1];
			readerbuf[10] = data[2];
			readerbuf[11] = data[3];
			
			//LSW
 		    data = longToDword(lsw);
 		    readerbuf[12] = data[0];
 		    readerbuf[13] = data[1];
 		    readerbuf[14] = data[2];
 		    readerbuf[15] = data[3];
 		   
 		    //nST
			temp =  intTobyte_HL(nST);
			// RTP timestamp of the last packet built on this track, followed by the packet and
			// byte counts passed in.
			System.arraycopy(temp, 0, readerbuf, 16, 4);
			
			// senderPackCount
			temp =  intTobyte_HL(nPktCount);
			System.arraycopy(temp, 0, readerbuf, 20, 4);
			
			// senderByteCount 
			temp =  intTobyte_HL(nBytesCount);
			System.arraycopy(temp, 0, readerbuf, 24, 4);
			
			// Source-description header
			readerbuf[28] = (byte)0x81;
			// Payload type 202 (SDES), one chunk, length 6, covering bytes 28 to 55.
			readerbuf[29] = (byte)0xca;
			readerbuf[30] = (byte)0x00;
			readerbuf[31] = (byte)0x06;
			
			// SSRC
			temp =  intTobyte_HL(nSSRC);
			System.arraycopy(temp, 0, readerbuf, 32, 4);
			
			// CNAME
			readerbuf[36] = (byte)0x01;
			readerbuf[37] = (byte)0x0E;
			readerbuf[38] = (byte)0x51;
			readerbuf[39] = (byte)0x54;
			readerbuf[40] = (byte)0x53;
			readerbuf[41] = (byte)0x53;
			readerbuf[42] = (byte)0x31;
			readerbuf[43] = (byte)0x33;
			readerbuf[44] = (byte)0x30;
			readerbuf[45] = (byte)0x32;
			readerbuf[46] = (byte)0x37;
			readerbuf[47] = (byte)0x38;
			readerbuf[48] = (byte)0x37;
			readerbuf[49] = (byte)0x34;
			readerbuf[50] = (byte)0x39;
			readerbuf[51] = (byte)0x37;
			readerbuf[52] = (byte)0x00;
			readerbuf[53] = (byte)0x00;
			readerbuf[54] = (byte)0x00;
			readerbuf[55] = (byte)0x00;
	
			// APP packet
			readerbuf[56] = (byte)0x81;
			// Payload type 204 (APP) with subtype 1 and length 6, covering bytes 56 to 83.
			readerbuf[57] = (byte)0xcc;
			readerbuf[58] = (byte)0x00;
			readerbuf[59] = (byte)0x06;
			// SSRC
			temp =  intTobyte_HL(nSSRC);
			System.arraycopy(temp, 0, readerbuf, 60, 4);
			// APP
			readerbuf[64] = (byte)0x71;
			readerbuf[65] = (byte)0x74;
			readerbuf[66] = (byte)0x73;
			readerbuf[67] = (byte)0x69;
			readerbuf[68] = (byte)0xde;
			readerbuf[69] = (byte)0xad;
			readerbuf[70] = (byte)0xbe;
			readerbuf[71] = (byte)0xef;
			readerbuf[72] = (byte)0x00;
			readerbuf[73] = (byte)0x00;
			readerbuf[74] = (byte)0x00;
			readerbuf[75] = (byte)0x02;
			readerbuf[76] = (byte)0x61;
			readerbuf[77] = (byte)0x74;
			readerbuf[78] = (byte)0x00;
			readerbuf[79] = (byte)0x04;
			readerbuf[80] = (byte)0x00;
			readerbuf[81] = (byte)0x00;
			readerbuf[82] = (byte)0x00;
			readerbuf[83] = (byte)0x14;

		
			// Each report goes out on its own track's RTCP socket, the one SETUP created.
			if(type == 0)
			{
				DatagramPacket sendPacket;
				try {
					sendPacket = new DatagramPacket(readerbuf, 84, InetAddress.getByName(mRtpIPAdress), nRtcpPort);
					System.out.println("send  video RTCP packet to ip = "+mRtpIPAdress+":"+nRtcpPort);
					mLogFile.WriteLog2("send  video RTCP packet:==============\r\n");
					mRtcpVSock.send(sendPacket);
				} catch (UnknownHostException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			else if(type == 1)
			{
				DatagramPacket sendPacket1;
				try {
					sendPacket1 = new DatagramPacket(readerbuf, 84, InetAddress.getByName(mRtpIPAdress), nRtcpPort);
					System.out.println("send  audio RTCP packet to ip = "+mRtpIPAdress+":"+nRtcpPort);
					mLogFile.WriteLog2("send  audio RTCP packet:==============\r\n");
					mRtcpASock.send(sendPacket1);
				} catch (UnknownHostException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			
			}
		}
		return;
	}
	
	/**
	 * Sends one audio record as one RTP packet in the AAC-hbr form the SDP declares. The packet
	 * holds the header, an AU-headers-length of 16 bits, one AU header, then the data after the
	 * record's first 7 bytes. uLen 307 gives 300 data bytes, an AU header of 300<<3 = 0x0960 and a
	 * 316-byte datagram. A failed send is printed and still returns 0.
	 */
	private int  OnHandleAudioData(byte[] Buff, int uLen, int uTimestamp)
	{
		
		// The buffer bound means uLen can be at most 2039, since uLen - 7 + 16 must fit in 2048.
		int times=uTimestamp;

			// Without an audio SETUP there is no audio socket, and the record is not sent.
			if(mRtpASock == null || uLen < 7 || uLen > Buff.length || uLen - 7 + 16 > mAACRtpSenderBuf.length)
			{
				return -1;
			}

			byte[] rtpHeader = packet_acc(times);
			System.arraycopy(rtpHeader, 0, mAACRtpSenderBuf, 0, 12);
			
			byte[] temp=FormatTransfer.shortTobyte_HL((short)0x10);
			System.arraycopy(temp, 0, mAACRtpSenderBuf, 12, 2);
			int aacdataLen = uLen - 7;
			// Puts the size in the top 13 bits and index 0 in the low 3. A size above 8191 loses
			// its high bits.
			short len = (short) ((aacdataLen << 3)&0xfff8);
			temp = FormatTransfer.shortTobyte_HL(len);
			System.arraycopy(temp, 0, mAACRtpSenderBuf, 12 + 2, 2);
			System.arraycopy(Buff, 7, mAACRtpSenderBuf, 12 + 4 , uLen - 7);
			int nSenderSize = uLen - 7 + 16;
			try {
					DatagramPacket sendPacket = new DatagramPacket(mAACRtpSenderBuf, nSenderSize,
							                                       InetAddress.getByName(mRtpIPAdress), mRtpAPort);
					mRtpASock.send(sendPacket);
					
					int nn = (uLen - 7 + 4);
			   		audio_sendByteCount += nn;
			   		// Checked before the increment, so reports go out on packets 1, 225, 449 and
			   		// so on.
			   		if((audio_packetCount%audio_senderPackPer)==0x1)
			   		{
					   senderReport_Packet(1, audio_sendByteCount, audio_packetCount);
				    }
					audio_packetCount++;
			} catch (IOException e) {
				e.printStackTrace();
			}
			

		return 0;
	}

	/**
	 * Big-endian, highest byte first: 0x2B79 gives {0, 0, 0x2B, 0x79}.
	 */
	private byte[] intTobyte_HL(int n){
		byte[] mIntToByte = new byte[4];

		mIntToByte[3] = (byte) (n & 0xff);
		mIntToByte[2] = (byte) ((n >> 8) & 0xff);
		mIntToByte[1] = (byte) ((n >> 16) & 0xff);
		mIntToByte[0] = (byte) ((n >> 24) & 0xff);

		return mIntToByte;
	}
	
	/**
	 * Destroys the ring buffer and drops both send buffers and RTP headers. It must run only after
	 * SendAVDataThread has stopped, because that thread uses all of them.
	 */
	private void ReleaseRTP()
	{
		if(m_AVRB != null)
		{
			m_AVRB.RB_Destroy();
		}
		m_AVRB = null;

		if(mAACRtpSenderBuf != null)
		{
			mAACRtpSenderBuf = null;
		}
		if(mAACRtpHeader != null)
		{
			mAACRtpHeader.Release();
		}
		mAACRtpHeader = null;
		if(mH264RtpSenderBuf != null)
		{
			mH264RtpSenderBuf = null;
		}

		if(mH264RtpHeader != null)
		{
			mH264RtpHeader.Release();
		}
		mH264RtpHeader = null;
		
	}

	/**
	 * Accepts RTSP connections on mPort (5540) and reads requests. Only the most recently accepted
	 * client is kept in mClientChannel, an earlier one is closed, and replies always go to that
	 * channel. The constructor binds the port; a bind failure is only printed, and run() would
	 * then fail on a null selector.
	 */
	private class RtspServerThread implements Runnable {
		private ReentrantLock mReentrantLock = new ReentrantLock();
		private boolean mStopRequested;
		
		RtspServerThread()
		{
			mStopRequested = false;
	    	try  
	    	{
	    		// non-blocking listening socket for RTSP requests
				mServer = ServerSocketChannel.open();
				mSelector = Selector.open();
				ServerSocket socket = mServer.socket();
				// Lets the port be bound again straight after an earlier listener on it was
				// closed.
				socket.setReuseAddress(true);
				socket.bind(new InetSocketAddress(mPort));
			    mServer.configureBlocking(false);
			    mServer.register(mSelector,SelectionKey.OP_ACCEPT);
				
 	    	}
	 		catch(IOException ioe){
				 ioe.printStackTrace();
			}
		}

		/**
		 * getStopRequest reads the flag under the same lock, so run() sees it at the top of its
		 * next pass.
		 */
		public void StopRequest()
		{
			mReentrantLock.lock();
			mStopRequested = true;
			mReentrantLock.unlock();
		}

		private boolean getStopRequest()
		{
			mReentrantLock.lock();
			boolean tempStopRequested = mStopRequested;
            mReentrantLock.unlock();
            return tempStopRequested;
        }

		@Override
		public void run()
		{
			while(getStopRequest() == false)
			{
				try {
					// When nothing is ready within TIMEOUT, the loop sleeps another second. A
					// request arriving then waits up to that long.
					if( mSelector.select(TIMEOUT)==0)
					{
						Thread.sleep(1000);
						continue;
					}
				} catch (IOException e) {
				    e.printStackTrace();
				    try {
				    	Thread.sleep(1);
					} catch (InterruptedException e1) {
						e1.printStackTrace();
					}
					continue;
				} catch (InterruptedException e) {
					e.printStackTrace();
					try {
						Thread.sleep(1);
					} catch (InterruptedException e1) {
						e1.printStackTrace();
					}
					continue;
				}
			
				Set<SelectionKey> keys=mSelector.selectedKeys();
				mActiveSockets=keys.size();
				if(mActiveSockets==0)
				{
					try {
						Thread.sleep(1);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					continue;
				}
			
				Iterator<SelectionKey> keyIter=mSelector.selectedKeys().iterator();
				
				// Service the n sockets
				while (keyIter.hasNext())
				{
					SelectionKey key=keyIter.next();
					if(key.isValid() && key.isAcceptable())
					{
						doServerSocketEvent(key);
					}

					if (key.isValid() && key.isReadable()) { //data to be read
							// On malformed text the parsers throw IndexOutOfBoundsException or
							// NumberFormatException. Both are caught below, so one bad request
							// does not end the loop.
							try {
								// Reads mClientChannel rather than key.channel(), so only the
								// newest client's data is parsed.
								if(mClientChannel != null && mClientChannel.isConnected())
								{
									mRecvBuffer.clear();
									int  nRet = mClientChannel.read(mRecvBuffer);
									if(nRet > 0)
									{
				
										mRecvBuffer.flip();
										if(mRecvBuffer.hasArray())
										{
				                   		  // The string is built from the whole backing array with
				                   		  // the default charset and cut to nRet characters, which
				                   		  // matches the bytes read for ASCII text. Nothing is kept
				                   		  // between reads, so a request split over two reads is
				                   		  // parsed as two pieces.
				                   		  String requestText = new String(mRecvBuffer.array()).substring(0, nRet);
				                   		  mLogFile.WriteLog2("********************************************************************\r\n");
				                   		  mLogFile.WriteLog2(requestText);
				                   		 
				                   		  RTSP_Session_Proc(requestText);
				                   		}
									}
									else if(nRet < 0)
									{
										// The client has closed: closing the channel cancels its key.
										mClientChannel.close();
									}
								}
							} 
						    catch (IOException e) {
								e.printStackTrace();
							}
						    catch (IndexOutOfBoundsException e) {
								e.printStackTrace();
							}
						    catch (NumberFormatException e) {
								e.printStackTrace();
							}
					  }
					  // Without this removal the key would stay in the selected set and be handled
					  // again after the next select.
					  keyIter.remove();
					  try {
							// A connected client is registered for OP_WRITE, so its key is usually
							// ready and select seldom waits. This 100 ms pause per key paces the
							// loop.
							Thread.sleep(100);
					  } catch (InterruptedException e) {
							e.printStackTrace();
					  }
				}
			}
			
			String logMsg = "Rtsp server thread exit!";
			Log.d("Net_Rtsp_Server", logMsg);
			
			try {
					if(mServer != null)
					{
					   mServer.close();
					}
					if(mSelector != null)
					{
					   mSelector.close();
					}
			} 
		    catch (IOException e) {
				e.printStackTrace();
			}
		}
		
		/**
		 * Accepts one pending connection, closes and replaces the current client, and registers
		 * the new channel for reads and writes on the same selector.
		 */
		private void doServerSocketEvent(SelectionKey key)
	    {
	 	   try {
	 			ServerSocketChannel server =(ServerSocketChannel)key.channel();
	 			SocketChannel tempChnl = server.accept();
	 			if(tempChnl != null)
	 			{
	 				// The client before it is no longer served: its channel is closed.
	 				if(mClientChannel != null)
	 					mClientChannel.close();
	 				mClientChannel = tempChnl;
	 				// non blocking
	 				mClientChannel.configureBlocking(false); 
	 				System.out.print("client ip address = "+tempChnl.socket().getInetAddress().toString().substring(1)+"\n");
	 				mClientChannel.register(mSelector, SelectionKey.OP_READ|SelectionKey.OP_WRITE);
	 			}
	 		}
	 		catch (IOException e) 
	 		{
				try {
						System.out.print("mClientChannel error!\n");
						mClientChannel.close();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
	 		}
	    }
	}
	
	/**
	 * Binds mServerRtcpPort2 (6971) in its constructor. For each readable key it receives one
	 * datagram into mRtcpBuffer and parses it with rtcpPacket.parseRecvBuf. For one fixed SSRC it
	 * stores in mInterval the gap between the next video sequence number and the reported highest
	 * one, and prints the report fields.
	 */
	private class RtcpRecvThread extends Thread
	{
		private ReentrantLock mReentrantLock = new ReentrantLock();
		private boolean mStopRequested ;
    	private rtcpPacket LastPacket = null;
    	private rtcpPacket CurrentPacket = null;
    	
		RtcpRecvThread()
		{
			mStopRequested = false;
			
	    	try  
	    	{
	    		mRtcpChannel=DatagramChannel.open();
        	    mRtcpSelector=Selector.open();
        	    DatagramSocket socket=mRtcpChannel.socket();
        	    socket.setReuseAddress(true);
        	    System.out.println("rtcp bind port = "+mServerRtcpPort2);
        	    socket.bind(new InetSocketAddress(mServerRtcpPort2));
        	    mRtcpChannel.configureBlocking(false);
        	    mRtcpChannel.register(mRtcpSelector,SelectionKey.OP_READ);
            	CurrentPacket = new  rtcpPacket();
	 		}
	 		catch(IOException ioe){
				 ioe.printStackTrace();
			}
		}
		
		public void StopRequest()
		{
			mReentrantLock.lock();
			mStopRequested = true;
			mReentrantLock.unlock();
		}
		private boolean getStopRequest()
		{
		    mReentrantLock.lock();
		    boolean tempStopRequested = mStopRequested;
            mReentrantLock.unlock();
            return tempStopRequested;
        }

		@Override
		public void run()
		{
			
			while(getStopRequest() == false)
			{
				try {
					if( mRtcpSelector.select(TIMEOUT)==0)
					{
						sleep(1000);
						continue;
					}
				} catch (IOException e) {
				    try {
				    	sleep(100);
					} catch (InterruptedException e1) {
						e1.printStackTrace();
					}
					continue;
				} catch (InterruptedException e) {
					try {
						sleep(100);
					} catch (InterruptedException e1) {
						e1.printStackTrace();
					}
					continue;
				}
			
				Set<SelectionKey> keys=mRtcpSelector.selectedKeys();
				mRtcpActiveSock=keys.size();
				if(mRtcpActiveSock==0)
				{
					try {
						sleep(100);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					continue;
				}
			
				Iterator<SelectionKey> keyIter=mRtcpSelector.selectedKeys().iterator();
				// Service the n sockets
				DatagramChannel dc;
				while (keyIter.hasNext())
				{
					SelectionKey key=keyIter.next();
					if(key.isValid() && key.isReadable()){
						System.out.println("recv rtcp &&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&& packet!!");
						dc=(DatagramChannel) key.channel();
		   				try {
		   					mRtcpBuffer.clear();
		   					dc.receive(mRtcpBuffer );
		   					mRtcpBuffer.flip();
						} catch (IOException e) {
							e.printStackTrace();
						}
		   				
		   				CurrentPacket.parseRecvBuf(mRtcpBuffer.array());
		   				                           
		   			    mRtcpBuffer.remaining();    
		   				if(CurrentPacket.nSSRC == 0x3D6C)
		   				{
		   					mInterval = m_video_Seq - (int)CurrentPacket.nMaxSN;
		   					System.out.println("rtp ssrc **************** "+ CurrentPacket.nSSRC);
				   			System.out.println("Fraction lost = "+CurrentPacket.nLSR);
				   			System.out.println("Number of packets lost = "+CurrentPacket.nLN);
				   			System.out.println("Highest sequence number = "+CurrentPacket.nMaxSN+"interval = "+( m_video_Seq - CurrentPacket.nMaxSN));
				   			System.out.println("Interarrival jitter = "+CurrentPacket.nJitter);
				   			System.out.println("Last SR timestamp = "+CurrentPacket.nLSR);
				   			System.out.println("Delay since last SR timestamp =" +CurrentPacket.nDLSR);
		   				}
		   			}
					keyIter.remove();
				}
			}
			
			String logMsg = "Rtcp recv thread exit!";
			Log.d("Net_Rtsp_Server", logMsg);
			
			try {
					mRtcpChannel.close();
					mRtcpSelector.close();
			} 
		    catch (IOException e) {
				e.printStackTrace();
			} 
		}
	}
	
	private class RtpRecvThread extends Thread
	{
		private ReentrantLock mReentrantLock = new ReentrantLock();
		private boolean mStopRequested ;
		
		RtpRecvThread()
		{
			mStopRequested = false;
			
	    	try  
	    	{
	    		mRtpChannel=DatagramChannel.open();
        	    mRtpSelector=Selector.open();
        	    DatagramSocket socket=mRtpChannel.socket();
        	    socket.setReuseAddress(true);
        	    System.out.println("rtp bind  port =============== "+mServerRtpPort1);
        	    socket.bind(new InetSocketAddress(mServerRtpPort1));
        	    mRtpChannel.configureBlocking(false);
        	    mRtpChannel.register(mRtpSelector,SelectionKey.OP_READ);

	 		}
	 		catch(IOException ioe){
				 ioe.printStackTrace();
			}
		}
		
		public void StopRequest()
		{
			mReentrantLock.lock();
			mStopRequested = true;
			mReentrantLock.unlock();
		}
		private boolean getStopRequest()
		{
		    mReentrantLock.lock();
		    boolean tempStopRequested = mStopRequested;
            mReentrantLock.unlock();
            return tempStopRequested;
        }

		@Override
		public void run()
		{
			
			while(getStopRequest() == false)
			{
				try {
					if( mRtpSelector.select(TIMEOUT)==0)
					{
						sleep(1000);
						continue;
					}
				} catch (IOException e) {
				    try {
				    	sleep(100);
					} catch (InterruptedException e1) {
						e1.printStackTrace();
					}
					continue;
				} catch (InterruptedException e) {
					try {
						sleep(100);
					} catch (InterruptedException e1) {
						e1.printStackTrace();
					}
					continue;
				}
			
				Set<SelectionKey> keys=mRtpSelector.selectedKeys();
				mRtpActiveSock=keys.size();
				if(mRtpActiveSock==0)
				{
					try {
						sleep(100);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					continue;
				}
			
				Iterator<SelectionKey> keyIter=mRtpSelector.selectedKeys().iterator();
				// Service the n sockets
				DatagramChannel dc;
				while (keyIter.hasNext())
				{
					SelectionKey key=keyIter.next();
					if(key.isValid() && key.isReadable()){
						System.out.println("recv rtp********************************** packet!!");
						dc=(DatagramChannel) key.channel();
		   				try {
		   					mRtpBuffer.clear();
		   					dc.receive(mRtpBuffer );
		   					mRtpBuffer.flip();
						} catch (IOException e) {
							e.printStackTrace();
						}
		   			}
					keyIter.remove();
				}
			}
			
			String logMsg = "Rtp recv thread exit!";
			Log.d("Net_Rtp_Server", logMsg);
			
			try {
					mRtpChannel.close();
					mRtpSelector.close();
			} 
		    catch (IOException e) {
				e.printStackTrace();
			} 
		}
	}
	
	/**
	 * Drains records from m_AVRB, paces them by buffer fill and passes video and audio units to
	 * OnHandleVideoData and OnHandleAudioData. It tells the main handler when playback can start,
	 * when the buffer runs low and when a record length is bad. Every 400 counted passes it also
	 * sends a buffer-size message.
	 */
	private class SendAVDataThread extends Thread
	{
		private ReentrantLock mReentrantLock = new ReentrantLock();
		private boolean mStopRequested;
		private DATA_COMMHEADER_S AVCOMMHead = new DATA_COMMHEADER_S();
		private int nIDRFlag = 0;

		/**
		 * data_type values in the common header. 210 and 211 are sent, 200 is skipped, and any
		 * other value is printed as a header error.
		 */
		private final static int MSG_STREAM_VIDEO_AUDIO_DATA = 212;
		private final static int MSG_STREAM_VIDEO_DATA = 210;
		private final static int MSG_STREAM_AUDIO_DATA = 211;
		private final static int MSG_STREAM_FORMAT_INFO = 200;	
		
		SendAVDataThread()
		{
			mStopRequested = false;
		}
		
	   public void StopRequest()
	   {
			mReentrantLock.lock();
			mStopRequested = true;
			mReentrantLock.unlock();
	   }
	   
	   private boolean getStopRequest()
       {
		 	    mReentrantLock.lock();
		 	    boolean tempStopRequested = mStopRequested;
	            mReentrantLock.unlock();
	            return tempStopRequested;
       }

	   @Override
	   public void run()
	   {
			 byte[] TempVideoHeadData = new byte[DATA_VIDEOHEADER_S.getLength()];
			 byte[] TempAudioHeadData = new byte[DATA_AUDIOHEADER_S.getLength()];

			 int len_CommHead = DATA_COMMHEADER_S.getLength();
			 int len_VideoHead = DATA_VIDEOHEADER_S.getLength();
			 int len_AudioHead = DATA_AUDIOHEADER_S.getLength();

			 // The fill threshold has hysteresis. Sending waits until 32 KiB are readable, then
			 // continues while at least 4 KiB remain, after which the threshold returns to 32 KiB.
			 // With 20 KiB buffered nothing is sent; at 40 KiB sending starts and keeps going down
			 // to 4 KiB.
			 int nBufSize = (1024 * 32);
			 int maxReadLen = 0;
			 int lastVideoPts = 0;
			 int lastAudioPts = 0;
			 boolean bFirst = true;
			 int nBufferCount = 0;
			 long nClearMaxSize = 0;
			 long nClearFinishSize = 0;
			 boolean bClearSucceeded = false;
			 boolean bAVDataError = false;
			 boolean bPlay = false;
			 boolean bVSleepFlag = true;
			 boolean bASleepFlag = true;
			 byte[] tempAVDataCommHead;
			 int DataType = 0;
    	     int DataLen = 0;
    	     int readLen = 0;
    	     int NaluType = 0;
    	     byte channelId = 0;
    	     int FramePacketNum = 0;
    	     int FramePacketIndex = 0;
    	     int TimeStamp = 0;
    	     int PureDataSize = 0;
    	     int FrameEnd = 0;
    	     byte[] AVData;

			 // Holds one record's payload. Its 128 KiB size matches the largest readLen accepted
			 // below.
			 byte[] TempData = new byte [1024 * 128];
			 
			 while(getStopRequest() == false)
			 {
				 maxReadLen = m_AVRB.RB_MaxReadSize();
				 m_nBufSize = maxReadLen;
				 if(maxReadLen >= nBufSize)
				 {
					 nBufSize = (1024) * 4;
					 
					 // bPlay is reset when the buffer runs low, so a start message goes out each
					 // time the threshold is reached again. The 2 s sleep then delays the first
					 // data.
					 if(bPlay == false)
					 {
						if(mbFirstLink)
						{
						   Message msg = new Message();
						   Bundle bdl = new Bundle();
						   bdl.putInt("MsgID", Net_CommonDefine.Net_UM_RTSP_START_PLAYING_FIRST);
						   msg.setData(bdl);
						   m_MainHandler.sendMessage(msg);
						   mbFirstLink = false;
						}
						else
						{
							Message msg = new Message();
						    Bundle bdl = new Bundle();
						    bdl.putInt("MsgID", Net_CommonDefine.Net_UM_RTSP_START_PLAYING);
						    msg.setData(bdl);
						    m_MainHandler.sendMessage(msg);
						}
		                bPlay = true;
		    			try {
		    				Thread.sleep(2000);
		    			} catch (InterruptedException e) {
		    				e.printStackTrace();
		    			}
		    		}
					
					 // Before PLAY, and after PAUSE or TEARDOWN, records stay in the buffer while
					 // this polls every millisecond. The continue also skips the buffer-size
					 // counter.
					 if(!mbSendFlag)
					 {
						 try {
								Thread.sleep(1);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							continue;
					 }
					
					 // data_len + 4 is the size of the whole record read next. The video or audio
					 // header is taken from offset len_CommHead of what is read, so the record
					 // begins with this 8-byte common header.
					 tempAVDataCommHead = m_AVRB.RB_Get_FirstXB(8);
					 if(tempAVDataCommHead == null)
					 {
						 try {
								Thread.sleep(1);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							continue;
					 }
					
					 AVCOMMHead.parseBytes(tempAVDataCommHead);

					 DataType = AVCOMMHead.data_type;
					 DataLen = AVCOMMHead.data_len;
					 readLen = AVCOMMHead.data_len + 4;

					 // Accepts lengths from 4 bytes to 128 KiB. bAVDataError is never cleared, so
					 // the data-error message is posted only once for the life of the thread.
					 if((readLen > (128 * 1024)) || (readLen < 4))
				     {
						 if(!bAVDataError)
						 {
							System.out.print("AV packet data lenght error = "+readLen+"&&&&&&&&&&&&&&&&&&&\r\n");
							Message msg = new Message();
		                    Bundle bdl = new Bundle();
		                    bdl.putInt("MsgID", Net_CommonDefine.Net_UM_RTSP_START_DATAERROR);
		            		msg.setData(bdl);
		                    m_MainHandler.sendMessage(msg);
		                    bAVDataError = true;
						 }
		            	 try {
		            			Thread.sleep(1);
		            	} catch (InterruptedException e1) {
		            			e1.printStackTrace();
		            	}
		            	continue;
				     }
					 
					 AVData = m_AVRB.RB_Read_X(readLen);
					 if(AVData != null)
					 {
						if(DataType == MSG_STREAM_VIDEO_DATA)
						{
							// Skips records too short for their headers, or whose dataSize does
							// not fit after them.
							if(readLen < len_CommHead + len_VideoHead)
							{
								continue;
							}
							System.arraycopy( AVData, len_CommHead, TempVideoHeadData, 0, len_VideoHead );
							DATA_VIDEOHEADER_S videoHead = new DATA_VIDEOHEADER_S();
							videoHead.parseBytes(TempVideoHeadData);
							 
							NaluType = videoHead.video_type;
							channelId = videoHead.channelId;
							FramePacketNum = videoHead.framePacketNum;
							FramePacketIndex = videoHead.framePacketIndex;
							TimeStamp = videoHead.time;
							PureDataSize = videoHead.dataSize;
							if(PureDataSize < 0 || PureDataSize > readLen - len_CommHead - len_VideoHead)
							{
								continue;
							}
							FrameEnd = 0;
							// FrameEnd is 1 on the last packet of a frame, for example index 2 of
							// 3.
							if(FramePacketIndex + 1 >= FramePacketNum)
							{ 
								FrameEnd = 1;
							}

							System.arraycopy( AVData, len_CommHead + len_VideoHead, TempData, 0, readLen- len_CommHead - len_VideoHead);
							// The gap to the previous video record becomes the millisecond step
							// for the next RTP timestamp. Gaps in (0, 50000] are shortened as they
							// grow: 350 becomes 320, 450 becomes 408, 800 becomes 750 and 1500
							// becomes 1400. Zero, negative or larger gaps become 40.
							long nDelayVideoPts = TimeStamp - lastVideoPts;
							lastVideoPts = TimeStamp;
							
							if(nDelayVideoPts > 0 && nDelayVideoPts <= 50000)
							{
								if(nDelayVideoPts > 300 && nDelayVideoPts <= 400)
								{
									nDelayVideoPts -= 30;
								}
								else if(nDelayVideoPts > 400 && nDelayVideoPts <= 500)
								{
									nDelayVideoPts -= 42;
								}
								else if(nDelayVideoPts > 500 && nDelayVideoPts <= 1000)
								{
									nDelayVideoPts -= 50;
								}
								else if(nDelayVideoPts > 1000)
								{
									nDelayVideoPts -= 100;
								}
							}
							else
							{
								nDelayVideoPts = 40;
							}

							// While clearing, each video record adds its data_len to the dropped
							// total, and the readable size when dropping began is the target.
							// Dropping stops once less than 3 KiB of the target is left; from
							// 100000 it stops after more than 96928 bytes are dropped, and that
							// record is sent.
							if(mbClearBuffer == true)
							{
								nClearFinishSize += DataLen;
								if(!bClearSucceeded)
								{
									nClearMaxSize = maxReadLen;
									bClearSucceeded = true;
								}
								if((nClearMaxSize - nClearFinishSize) >= (1024 * 3))
								{
									continue;
								}
								else
								{
									nClearFinishSize = 0;
									mbClearBuffer = false;
									
									bClearSucceeded = false;
									mbIsIDR = true;
								}
							}
							// The pause before sending depends on fill: fuller buffers get shorter
							// pauses, so 70 KiB gives 20 + 6 = 26 ms. At 32 KiB or less, or 178
							// KiB or more, this unit gets no pause, and the flag is restored so
							// the next unit is paced again.
							int nSleepTimes = 0;
							if(maxReadLen > (1024 * 32) && maxReadLen < (1024 * 64))
							{
								nSleepTimes = 25;
							}
							else if(maxReadLen >= (1024 * 64) && maxReadLen < (1024 * 74))
							{
								nSleepTimes = 20;
							}
							else if(maxReadLen >= (1024 * 74) && maxReadLen < (1024 * 86))
							{
								nSleepTimes = 19;
							}
							else if(maxReadLen >= (1024 * 86) && maxReadLen < (1024 * 96))
							{
								nSleepTimes = 17;
							}
							else if(maxReadLen >= (1024 * 96) && maxReadLen < (1024 * 118))
							{
								nSleepTimes = 16;
							}
							else if(maxReadLen >= (1024 * 118) && maxReadLen < (1024 * 128))
							{
								nSleepTimes = 14;
							}
							else if(maxReadLen >= (1024 * 128) && maxReadLen < (1024 * 178))
							{
								nSleepTimes = 9;
							}
							else
							{
								bVSleepFlag = false;
							}
							
							nSleepTimes += 6;
							
							if(bVSleepFlag)
							{
								try {
									Thread.sleep(nSleepTimes);
								} catch (InterruptedException e1) {
									e1.printStackTrace();
								}
							}
							else
							{
								bVSleepFlag = true;
							}
							
							// Below API level 11 the first video unit's delay is forced to 400 ms,
							// or 36000 ticks. At 11 and above bFirst stays true and has no effect.
							if(bFirst)
							{
								if(mSDKLevel < 11)
								{
									nDelayVideoPts = 400;
									bFirst = false;
								}
							}
							
							OnHandleVideoData(TempData, PureDataSize, (int)nDelayVideoPts, NaluType, FrameEnd);
						}
						else if(DataType == MSG_STREAM_AUDIO_DATA)
						{
							if(readLen < len_CommHead + len_AudioHead)
							{
								continue;
							}
							System.arraycopy( AVData, len_CommHead, TempAudioHeadData, 0, len_AudioHead );
							DATA_AUDIOHEADER_S audioHead = new DATA_AUDIOHEADER_S();
							audioHead.parseBytes(TempAudioHeadData);
							TimeStamp = audioHead.time;
							PureDataSize = audioHead.dataSize;
							if(PureDataSize < 0 || PureDataSize > readLen - len_CommHead - len_AudioHead)
							{
								continue;
							}

							System.arraycopy( AVData, len_CommHead + len_AudioHead, TempData, 0, readLen- len_CommHead - len_AudioHead);
							long nDelayAudioPts = TimeStamp - lastAudioPts;
							lastAudioPts = TimeStamp;
							
							// Missing or implausible gaps fall back to 32, one 1024-sample frame
							// at 32 kHz.
							if(nDelayAudioPts <= 0 || nDelayAudioPts > 20000)
							{
								nDelayAudioPts = 32;
							}
							int nSleepTimes = 0;
							
							// Audio is dropped while clearing as well, but only a video record can
							// end the clearing.
							if(mbClearBuffer == true)
							{
								nClearFinishSize += DataLen;
								continue;
							}

							OnHandleAudioData(TempData, PureDataSize, (int)nDelayAudioPts);
							
							// Uses the same fill table as video, without the extra 6 ms, and
							// pauses after sending rather than before.
							if(maxReadLen > (1024 * 32) && maxReadLen < (1024 * 64))
							{
								nSleepTimes = 25;
							}
							else if(maxReadLen >= (1024 * 64) && maxReadLen < (1024 * 74))
							{
								nSleepTimes = 20;
							}
							else if(maxReadLen >= (1024 * 74) && maxReadLen < (1024 * 86))
							{
								nSleepTimes = 19;
							}
							else if(maxReadLen >= (1024 * 86) && maxReadLen < (1024 * 96))
							{
								nSleepTimes = 17;
							}
							else if(maxReadLen >= (1024 * 96) && maxReadLen < (1024 * 118))
							{
								nSleepTimes = 16;
							}
							else if(maxReadLen >= (1024 * 118) && maxReadLen < (1024 * 128))
							{
								nSleepTimes = 14;
							}
							else if(maxReadLen >= (1024 * 128) && maxReadLen < (1024 * 178))
							{
								nSleepTimes = 9;
							}
							else
							{
								bASleepFlag = false;
							}
							

							if(bASleepFlag)
							{
								try {
									Thread.sleep(nSleepTimes);
								} catch (InterruptedException e1) {
									e1.printStackTrace();
								}
							}
							else
							{
								bASleepFlag = true;
							}
						}
						else if(DataType == MSG_STREAM_FORMAT_INFO)
						{
							// format info packets are skipped
						}
						else
						{
							System.out.print("AV packet header error!\r\n");
						}
					 }
				 }
				 else
				 {
					 // Below the threshold the loop goes back to requiring 32 KiB. If playback was
					 // running and SetRTPPause was not called, the main handler is told to pause.
					 nBufSize = (1024) * 32;
				
					 if(bPlay && !mbThreadPause)
					 {
						 Message msg = new Message();
						 Bundle bdl = new Bundle();
						 bdl.putInt("MsgID", Net_CommonDefine.Net_UM_RTSP_START_PAUSE);
						 msg.setData(bdl);
						 m_MainHandler.sendMessage(msg);
				    	 bPlay = false;
				     }
				 }
				 // Only passes that reach this point are counted; passes that end in continue are
				 // not.
				 nBufferCount++;
				 if(nBufferCount == 400)
				 {
					 nBufferCount = 0;
					 Message msg = new Message();
                     Bundle bdl = new Bundle();
                     bdl.putInt("MsgID", Net_CommonDefine.Net_UM_RTSP_START_BUFSIZE);
                     msg.setData(bdl);
                     m_MainHandler.sendMessage(msg);
				 }
				 try {
					 Thread.sleep(1);
				 } catch (InterruptedException e) {
					 e.printStackTrace();
				 }
			 }
			 
			 String logMsg = "Send av data thread exit!";
			 Log.d("Net_RTSP_Server", logMsg);
	   }
	}
}
