/*
 * Runs the command channel to a box over TCP, on either a non-blocking SocketChannel (mode 0) or a
 * blocking Socket (mode 1). The Cmd_Send* methods each build a CMD_Header tagged "FCP1.0" with a
 * major id and the current user mask, and hand the bytes to sendData. Cmd_StartProcess starts two
 * threads that share the ring buffer m_CMDRB. The receive thread copies socket bytes into it and
 * sends keep-alives after login; the handle thread cuts headers and extra data back out and passes
 * each command to OnHandleRecvCmd. OnHandleRecvCmd reports results as Bundles keyed "MsgID" on
 * m_MainHandler and can send follow-up commands, chaining login, box info, AV attributes, the
 * frequency table and the web info request.
 */
package com.Android.FurAndroid_Net;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.SocketChannel;
import java.util.Calendar;
import java.util.concurrent.locks.ReentrantLock;

public class Net_CMD {

	/**
	 * Size of the chunk read per call from the blocking socket's input stream in mode 1.
	 */
	private static int MAX_BUFFER_SZIE = 8192;
	/**
	 * Capacity of the command ring buffer. It is also the largest ex_data_len the handle thread
	 * will try to read; anything larger could never fit and is dropped.
	 */
	private static final int CMD_RB_SIZE = 32768;

	/**
	 * Used only in mode 0. In mode 1 it stays null and is still passed to sendData, which then
	 * ignores it and writes to mCmdOut.
	 */
	private SocketChannel m_TcpSockChn = null;
	/**
	 * Filled by the receive thread and drained by the handle thread, so it is the only path by
	 * which received bytes reach OnHandleRecvCmd.
	 */
	private TCPRingBuffer m_CMDRB = null;
	private recvCmdThread mRecvCmdThread = null;
	private handleCmdThread mhandleCmdThread = null;
	private Thread mRecvThread = null;
	private Thread mHandleThread = null;
	/**
	 * Receives every result as a Message whose Bundle carries an int "MsgID" plus case-specific
	 * keys.
	 */
	public Handler m_MainHandler;
	public Handler m_NetHandler;

	/**
	 * Stays 0 until a login success reply sets it from that reply's header. Every later command
	 * except login stamps it into user_mask.
	 */
	public byte m_BoxUserMaskFlag = 0;
	/**
	 * Scratch text for log lines, written by the caller's thread and both worker threads alike.
	 */
	public String logMsg = "";
	/**
	 * Set by the handle thread on login success. The receive thread reads it to decide whether to
	 * send keep-alives and whether a lost link gets reported.
	 */
	public boolean m_bLoginOK = false;
	/**
	 * Selects 0, 1 or 2 for the login video size and the AV attribute values. Any other value
	 * leaves those fields at their defaults.
	 */
	private int mResolutionFlag = 0;
	// 0: SocketChannel, 1: blocking Socket
	private int mNetType = 0;

	Socket mCmdSock = null;
	InputStream mCmdIn = null;
	OutputStream mCmdOut = null;

	/**
	 * Allocated only by the Socket constructor, so mode 0 never touches it.
	 */
	byte[] mCmdRecvBuf = null;

	/**
	 * Only stored and returned through getVersionFlag and setVersionFlag here.
	 */
	public boolean mbIsNewVerion = false;

	/**
	 * Mode 0 constructor. The channel is not switched to non-blocking here; recvCmdThread's
	 * constructor does that when Cmd_StartProcess runs.
	 */
	public Net_CMD(Handler parentMainHandler, Handler parentNetHandler,
			SocketChannel in_TcpSockChn, int nResolutionFlag) {
		m_MainHandler = parentMainHandler;
		m_NetHandler = parentNetHandler;
		m_CMDRB = new TCPRingBuffer();
		m_CMDRB.RB_Init(CMD_RB_SIZE);
		m_TcpSockChn = in_TcpSockChn;
		mResolutionFlag = nResolutionFlag;
		mNetType = 0;
	}

	/**
	 * Mode 1 constructor. It tunes the socket and caches its streams and read buffer. If any of
	 * these steps throws, the streams and buffer stay null, and the receive thread's first use of
	 * them throws and ends that thread.
	 */
	public Net_CMD(Handler parentMainHandler, Handler parentNetHandler,
			Socket in_TcpSockChn, int nResolutionFlag) {
		m_MainHandler = parentMainHandler;
		m_NetHandler = parentNetHandler;
		m_CMDRB = new TCPRingBuffer();
		m_CMDRB.RB_Init(CMD_RB_SIZE);
		mCmdSock = in_TcpSockChn;
		mResolutionFlag = nResolutionFlag;
		mNetType = 1;
		try {
			// The 1000 ms read timeout makes a blocked read return with SocketTimeoutException, so
			// the receive loop comes back to check for a stop request.
			mCmdSock.setSoTimeout(1000);
			mCmdSock.setTcpNoDelay(true);
			mCmdSock.setSendBufferSize(32768);
			mCmdSock.setReceiveBufferSize(32768);
			mCmdIn = mCmdSock.getInputStream();
			mCmdOut = mCmdSock.getOutputStream();

			mCmdRecvBuf = new byte[MAX_BUFFER_SZIE];
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	public boolean getVersionFlag() {
		return mbIsNewVerion;
	}

	/**
	 * Stores a caller-supplied flag. OnHandleRecvCmd computes its own version flag and does not
	 * write this field.
	 */
	public void setVersionFlag(boolean bFlag) {
		mbIsNewVerion = bFlag;
	}

	/**
	 * Takes effect for the next login or AV attribute command, since both read mResolutionFlag
	 * when they build their payload.
	 */
	public void setResolution(int bFlag) {
		mResolutionFlag = bFlag;
	}

	/**
	 * Always returns true. recvCmdThread is constructed first, and its constructor clears the ring
	 * buffer and sets the channel non-blocking before either thread starts.
	 */
	public boolean Cmd_StartProcess() {

		mRecvCmdThread = new recvCmdThread();
		mRecvThread = new Thread(mRecvCmdThread);
		mRecvThread.start();

		mhandleCmdThread = new handleCmdThread();
		mHandleThread = new Thread(mhandleCmdThread);
		mHandleThread.start();

		logMsg = "Create recvCmdThread and handleCmdThread Successed.";
		Log.d("Cmd_StartProcess", logMsg);

		return true;
	}

	/**
	 * Blocks until both workers have exited, then drops the references so a later Cmd_StartProcess
	 * builds new runnables and threads.
	 */
	public void Cmd_StopProcess() {

		// The receive thread is stopped first. On exit it closes the socket or channel, so no new
		// bytes enter the ring buffer while the handle thread winds down.
		StopRecvCmdThread();
		StopHandCmdThread();

		mRecvCmdThread = null;
		mRecvThread = null;

		mhandleCmdThread = null;
		mHandleThread = null;

	}

	/**
	 * Requests a stop and polls isAlive every 20 ms until the thread ends. If Cmd_StartProcess
	 * never ran, the null fields throw and the outer catch swallows it.
	 */
	private void StopRecvCmdThread() {
		try {
			mRecvCmdThread.StopRequest();

			while (true == mRecvThread.isAlive()) {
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
	 * Same pattern for the handle thread. Its loop checks the stop flag each pass and clears the
	 * ring buffer as it exits.
	 */
	private void StopHandCmdThread() {
		try {
			mhandleCmdThread.StopRequest();

			while (true == mHandleThread.isAlive()) {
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
	 * Builds the login command; it is the only sender whose header keeps user_mask 0 and carries
	 * its payload both ways. The serialized CMD_UserManager is copied into the header's data_ins
	 * and also appended after the header, with ex_data_len set to its length. The result is
	 * written in one call from a 512-byte buffer.
	 */
	public boolean Cmd_SendLogin(String szUsername, String szPaw,
			Net_CommonDefine.LOGIN_PARAM loginPM) {
		byte sendBuf[] = new byte[512];
		int sendLen = 0;

		CMD_Header cmdLogin = new CMD_Header();
		CMD_UserManager userManager = new CMD_UserManager();

		userManager.user_id = 0;
		userManager.user_level = 0;
		userManager.reserver0 = 0;
		userManager.user_name = szUsername;
		userManager.password = szPaw;
		userManager.client_type = 2;
		userManager.net_type = 1;
		userManager.video_source = (byte) loginPM.nLastSource;
		userManager.tv_fre = loginPM.nLastFreq;
		userManager.tv_channel = loginPM.nLastChnID;
		System.out.println("last chnID = " + userManager.tv_channel
				+ " ===last frq = " + loginPM.nLastFreq);
		userManager.cancel_rec = (byte) loginPM.nLoginFlag;
		userManager.video_size = 3;
		userManager.reserver0 = 0;

		// reserver1/reserver2 carry the requested video width/height
		switch (mResolutionFlag) {
		case 0:
		case 1:
			userManager.reserver1 = 352;
			userManager.reserver2 = 240;
			break;
		case 2:
			userManager.reserver1 = 176;
			userManager.reserver2 = 144;
			break;

		default:
			break;
		}
		userManager.reserver3 = 0;

		cmdLogin.version = "FCP1.0";
		cmdLogin.maj_id = 16842815; // CMDID_LOG_LOGIN
		cmdLogin.seq = 0;
		cmdLogin.user_mask = 0;

		// The same payload is placed in data_ins and after the header. sendLen below is therefore
		// header length plus payload length, and both must fit in 512 bytes.
		System.arraycopy(userManager.toBytes(), 0, cmdLogin.data_ins, 0,
				userManager.toBytes().length);
		cmdLogin.ex_data_len = userManager.toBytes().length;

		System.arraycopy(cmdLogin.toBytes(), 0, sendBuf, 0,
				cmdLogin.toBytes().length);
		System.arraycopy(userManager.toBytes(), 0, sendBuf,
				cmdLogin.toBytes().length, userManager.toBytes().length);

		sendLen = cmdLogin.ex_data_len + cmdLogin.toBytes().length;
		logMsg = "sendLen = " + sendLen;
		Log.d("Cmd_SendLogin", logMsg);
		return sendData(m_TcpSockChn, sendBuf, sendLen);
	}

	/**
	 * Unlike login, nothing follows the header: ex_data_len is 0 and the user payload goes only
	 * into data_ins. The mask from the login reply identifies the session.
	 */
	public boolean Cmd_SendLogout() {
		byte sendBuf[] = new byte[512];
		int sendLen = 0;

		CMD_Header cmdLogout = new CMD_Header();
		CMD_UserManager userManager = new CMD_UserManager();

		userManager.client_type = 2;
		userManager.user_level = 0;
		userManager.net_type = 1;

		cmdLogout.version = "FCP1.0";
		cmdLogout.maj_id = 16908351; // CMDID_LOG_LOGOUT
		cmdLogout.seq = 0;
		cmdLogout.user_mask = m_BoxUserMaskFlag;

		cmdLogout.ex_data_len = 0;

		System.arraycopy(userManager.toBytes(), 0, cmdLogout.data_ins, 0,
				userManager.toBytes().length);

		System.arraycopy(cmdLogout.toBytes(), 0, sendBuf, 0,
				cmdLogout.toBytes().length);

		sendLen = cmdLogout.toBytes().length;
		logMsg = "sendLen = " + sendLen;
		Log.d("Cmd_SendLogin", logMsg);
		return sendData(m_TcpSockChn, sendBuf, sendLen);

	}

	/**
	 * Sends a remote key code with the device name in the payload. sendLen is fixed at 16 + 2 +
	 * 143 = 161 bytes, although the buffer is 4096.
	 */
	public boolean Cmd_SendIRRemoteEnter(int nPressdCode) {
		byte sendBuf[] = new byte[4096];
		int sendLen = 0;
		CMD_Header cmdIRRemoteEnter = new CMD_Header();
		CMD_Remoterop fcpRemoterop = new CMD_Remoterop();

		cmdIRRemoteEnter.version = "FCP1.0";
		cmdIRRemoteEnter.maj_id = 50593855; // CMDID_REMOTER_NORMAL_ENTER
		cmdIRRemoteEnter.seq = 0;
		cmdIRRemoteEnter.user_mask = m_BoxUserMaskFlag;
		cmdIRRemoteEnter.ex_data_len = 0;

		fcpRemoterop.uCode = nPressdCode;
		fcpRemoterop.szDevname = "furmobileir";

		System.arraycopy(fcpRemoterop.toBytes(), 0, cmdIRRemoteEnter.data_ins,
				0, fcpRemoterop.toBytes().length);
		System.arraycopy(cmdIRRemoteEnter.toBytes(), 0, sendBuf, 0,
				cmdIRRemoteEnter.toBytes().length);

		// Every fixed-length command here sends 161 bytes: 16 + 2 + 143, 16 + 145 and 16 + 1 + 144
		// all sum to 161.
		sendLen = 16 + 2 + 143;
		logMsg = "sendLen = " + sendLen;
		Log.d("Cmd_SendIRRemoteEnter", logMsg);
		return sendData(m_TcpSockChn, sendBuf, sendLen);
	}

	/**
	 * Header-only request. The buffer is 162 bytes and 161 of them are sent, so the header's
	 * serialized form must fit in 162.
	 */
	public boolean Cmd_SendTunerGetFrqtable() {
		byte sendBuf[] = new byte[162];
		CMD_Header cmdTunerGetFrqtable = new CMD_Header();
		int sendLen = 0;

		cmdTunerGetFrqtable.version = "FCP1.0";
		cmdTunerGetFrqtable.maj_id = 33816639; // CMDID_TV_GET_FRQ_TABLE
		cmdTunerGetFrqtable.seq = 0;
		cmdTunerGetFrqtable.user_mask = m_BoxUserMaskFlag;

		cmdTunerGetFrqtable.ex_data_len = 0;
		System.arraycopy(cmdTunerGetFrqtable.toBytes(), 0, sendBuf, 0,
				cmdTunerGetFrqtable.toBytes().length);

		sendLen = 16 + 145;
		logMsg = "sendLen = " + sendLen;
		Log.d("Cmd_SendTunerGetFrqtable", logMsg);
		return sendData(m_TcpSockChn, sendBuf, sendLen);
	}

	/**
	 * Carries the frequency and channel number inside data_ins and sends the fixed 161 bytes.
	 */
	public boolean Cmd_SendTunerSetChn(int in_ChnNum, int in_FreqNum)
	{
		byte sendBuf[] = new byte[162];
		CMD_Header cmdTunerSetChn = new CMD_Header();
		CMD_tvop cmdTvop = new CMD_tvop();
		int sendLen = 0;

		cmdTunerSetChn.version = "FCP1.0";
		cmdTunerSetChn.maj_id = 33620031; // CMDID_TV_SET_CHANNEL
		cmdTunerSetChn.seq = 0;
		cmdTunerSetChn.user_mask = m_BoxUserMaskFlag;

		cmdTunerSetChn.ex_data_len = 0;

		cmdTvop.uSetFreq = in_FreqNum;
		cmdTvop.uScanResChnNo = in_ChnNum;

		System.arraycopy(cmdTvop.toBytes(), 0, cmdTunerSetChn.data_ins, 0,
				cmdTvop.toBytes().length);

		System.arraycopy(cmdTunerSetChn.toBytes(), 0, sendBuf, 0,
				cmdTunerSetChn.toBytes().length);

		sendLen = 16 + 2 + 143;
		return sendData(m_TcpSockChn, sendBuf, sendLen);
	}

	/**
	 * Sends the source byte inside data_ins, so no extra data follows the header.
	 */
	public boolean Cmd_SendSetSource(byte nSource) {
		byte sendBuf[] = new byte[162];
		CMD_Header cmdSetSource = new CMD_Header();
		CMD_Setsource fcpsetsource = new CMD_Setsource();
		int sendLen = 0;

		cmdSetSource.version = "FCP1.0";
		cmdSetSource.maj_id = 134414399; // CMDID_OTHER_SET_SOURCE
		cmdSetSource.seq = 0;
		cmdSetSource.user_mask = m_BoxUserMaskFlag;

		cmdSetSource.ex_data_len = 0;

		fcpsetsource.source = nSource;

		System.arraycopy(fcpsetsource.toBytes(), 0, cmdSetSource.data_ins, 0,
				fcpsetsource.toBytes().length);

		System.arraycopy(cmdSetSource.toBytes(), 0, sendBuf, 0,
				cmdSetSource.toBytes().length);

		sendLen = 16 + 1 + 144;
		logMsg = "sendLen = " + sendLen;
		Log.d("Cmd_SendSetSource", logMsg);

		return sendData(m_TcpSockChn, sendBuf, sendLen);

	}

	/**
	 * OnHandleRecvCmd sends this automatically when a box reports version "1.8.0" or higher. Its
	 * reply in turn triggers the frequency table request.
	 */
	public boolean Cmd_SendSetAvAttr() {
		byte sendBuf[] = new byte[162];
		CMD_Header cmdSetavattr = new CMD_Header();
		CMD_setavattr Setavattr = new CMD_setavattr();
		int sendLen = 0;

		cmdSetavattr.version = "FCP1.0";
		cmdSetavattr.maj_id = 134479935; // CMDID_OTHER_SET_AV_FORMAT
		cmdSetavattr.seq = 0;
		cmdSetavattr.user_mask = m_BoxUserMaskFlag;

		cmdSetavattr.ex_data_len = 0;

		// Worked values: flag 0 asks for bitrate 500 at 25 fps with autobf 0, flag 1 for 200 at 15
		// with autobf 1, flag 2 for 110 at 15 with autobf 1. Other flags leave these fields unset.
		switch (mResolutionFlag) {
		case 0:
			Setavattr.vbitrate = 500;
			Setavattr.framerate = 25;
			Setavattr.autobf = 0;
			break;
		case 1:
			Setavattr.vbitrate = 200;
			Setavattr.framerate = 15;
			Setavattr.autobf = 1;
			break;
		case 2:
			Setavattr.vbitrate = 110;
			Setavattr.framerate = 15;
			Setavattr.autobf = 1;
			break;

		default:
			break;
		}

		Setavattr.video_size = 0;
		Setavattr.vsch = 0;
		Setavattr.abitrate = 0;
		Setavattr.abch = 0;

		System.arraycopy(Setavattr.toBytes(), 0, cmdSetavattr.data_ins, 0,
				Setavattr.toBytes().length);

		System.arraycopy(cmdSetavattr.toBytes(), 0, sendBuf, 0,
				cmdSetavattr.toBytes().length);

		sendLen = 16 + 1 + 144;

		return sendData(m_TcpSockChn, sendBuf, sendLen);

	}

	/**
	 * Called from the receive thread every 5 s once m_bLoginOK is set. It is the only sender on
	 * that thread; the others run on the caller's thread or on the handle thread.
	 */
	public boolean Cmd_SendKeepLivePack() {
		byte sendBuf[] = new byte[162];
		int sendLen = 0;

		CMD_Header cmdKeepLivePack = new CMD_Header();

		cmdKeepLivePack.version = "FCP1.0";
		cmdKeepLivePack.maj_id = 134611007; // CMDID_OTHER_KEEP_LIVE_PACK
		cmdKeepLivePack.seq = 1;
		cmdKeepLivePack.user_mask = m_BoxUserMaskFlag;
		cmdKeepLivePack.ex_data_len = 0;

		System.arraycopy(cmdKeepLivePack.toBytes(), 0, sendBuf, 0,
				cmdKeepLivePack.toBytes().length);

		sendLen = 16 + 1 + 144;
		return sendData(m_TcpSockChn, sendBuf, sendLen);
	}

	/**
	 * nFlag goes into nSetOrGet. The reply handler treats 1 as a get that returns a time string
	 * and 0 as a set.
	 */
	public boolean Cmd_SendFirstTimeOpt(int nFlag, String strTime) {
		byte sendBuf[] = new byte[1024];

		CMD_Header cmdFirstTimeopt = new CMD_Header();
		CMD_firsttimedata firstTime = new CMD_firsttimedata();

		firstTime.nSetOrGet = nFlag;
		// Copies strTime.length() bytes of the platform-encoded string, so strTime must fit in
		// firstTime.data or the copy throws.
		System.arraycopy(strTime.getBytes(), 0, firstTime.data, 0,
				strTime.length());

		cmdFirstTimeopt.version = "FCP1.0";
		cmdFirstTimeopt.maj_id = 135266367; // CMDID_OTHER_PHONE_SAVEDATA
		cmdFirstTimeopt.seq = 1;
		cmdFirstTimeopt.user_mask = m_BoxUserMaskFlag;
		cmdFirstTimeopt.ex_data_len = 0;

		System.arraycopy(firstTime.toBytes(), 0, cmdFirstTimeopt.data_ins, 0,
				firstTime.toBytes().length);

		System.arraycopy(cmdFirstTimeopt.toBytes(), 0, sendBuf, 0,
				cmdFirstTimeopt.toBytes().length);

		return sendData(m_TcpSockChn, sendBuf, 16 + 1 + 144);

	}

	/**
	 * Sent automatically right after a login success, with the user mask already updated from that
	 * reply.
	 */
	public boolean Cmd_SendGetBoxInfo() {
		byte sendBuf[] = new byte[1024];

		CMD_Header cmdGetBoxInfo = new CMD_Header();

		cmdGetBoxInfo.version = "FCP1.0";
		cmdGetBoxInfo.maj_id = 134676543; // CMDID_OTHER_GET_BOX_INFO
		cmdGetBoxInfo.seq = 1;
		cmdGetBoxInfo.user_mask = m_BoxUserMaskFlag;
		cmdGetBoxInfo.ex_data_len = 0;

		System.arraycopy(cmdGetBoxInfo.toBytes(), 0, sendBuf, 0,
				cmdGetBoxInfo.toBytes().length);

		return sendData(m_TcpSockChn, sendBuf, 16 + 1 + 144);

	}

	/**
	 * Generic sender with a caller-chosen major id. The header is written first, then uDataLen
	 * bytes of pData are appended. Header plus data must fit the 2048-byte buffer and pData must
	 * hold uDataLen bytes, or System.arraycopy throws.
	 */
	public boolean Cmd_SendCAMControl(int uCmdMajID, byte[] pData,
			int uDataLen) {
		int sendLen = 0;

		byte sendBuf[] = new byte[2048];

		CMD_Header cmdCAMControl = new CMD_Header();

		cmdCAMControl.version = "FCP1.0";
		cmdCAMControl.maj_id = uCmdMajID;
		cmdCAMControl.seq = 1;
		cmdCAMControl.user_mask = m_BoxUserMaskFlag;
		cmdCAMControl.ex_data_len = uDataLen;

		System.arraycopy(cmdCAMControl.toBytes(), 0, sendBuf, 0,
				cmdCAMControl.toBytes().length);
		sendLen = cmdCAMControl.toBytes().length;

		// When uDataLen is 0, pData is never touched, so null is allowed; the handle thread passes
		// null this way.
		if (uDataLen > 0) {
			System.arraycopy(pData, 0, sendBuf, cmdCAMControl.toBytes().length,
					uDataLen);
			sendLen = cmdCAMControl.ex_data_len + cmdCAMControl.toBytes().length;
		}

		logMsg = "sendLen byte =========================" + sendLen;
		Log.d("Cmd_SendCAMControl", logMsg);
		return sendData(m_TcpSockChn, sendBuf, sendLen);
	}

	/**
	 * Consumer side of the ring buffer. It cuts the stream into header plus optional extra data
	 * and calls OnHandleRecvCmd synchronously, so replies are dispatched one at a time in arrival
	 * order.
	 */
	private class handleCmdThread implements Runnable {
		/**
		 * Counts consecutive failed header reads after a valid tag was seen. It resets on success.
		 */
		int recvNullCmdHeaderTimes = 0;
		private byte[] cmdData = null;
		int maxReadLen = 0;
		private ReentrantLock mReentrantLock = new ReentrantLock();
		private boolean mStopRequested = false;
		/**
		 * One header object is reused for every command. This works because OnHandleRecvCmd
		 * returns before the next header is parsed into it.
		 */
		private CMD_Header cmdHandled = new CMD_Header();

		/**
		 * The lock makes the flag set by StopRequest on another thread visible to this loop.
		 */
		private boolean getStopRequest() {
			boolean tempStopRequested;
			mReentrantLock.lock();
			tempStopRequested = mStopRequested;
			mReentrantLock.unlock();
			return tempStopRequested;
		}

		public void StopRequest() {
			mReentrantLock.lock();
			mStopRequested = true;
			mReentrantLock.unlock();
		}

		@Override
		public void run() {
			logMsg = "Start Handle CMD thread.";
			Log.d("handleCmdThread", logMsg);

			// Each pass handles at most one command, or one recovery step, before checking the
			// stop flag again.
			while (false == getStopRequest()) {
				maxReadLen = m_CMDRB.RB_MaxReadSize();

				if (maxReadLen > 0) {
					logMsg = "m_CMDRB maxReadLen = " + maxReadLen;
					Log.d("handleCmdThread", logMsg);

					// peek the first bytes to check for the "FCP1.0" tag
					byte[] temp_CmdFirstHead = m_CMDRB.RB_Get_FirstXB(8);
					if (null == temp_CmdFirstHead) {
						try {
							Thread.sleep(10);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}

						continue;
					}

					String strCmdFirstHead = new String(temp_CmdFirstHead);
					// Bytes that do not start with the tag are treated as out of sync. The whole
					// buffer is discarded rather than scanned for the next tag.
					if (strCmdFirstHead.startsWith("FCP1.0")) {
						// Consumes exactly one header. The extra data, if any, is read as a
						// separate step below.
						byte[] temp_CmdHead = m_CMDRB
								.RB_Read_X(cmdHandled.CMD_Header_Length);

						if (null != temp_CmdHead) {
							recvNullCmdHeaderTimes = 0;
							cmdHandled.parseBytes(temp_CmdHead);

							// A length above the ring capacity could never be satisfied. The
							// buffer is cleared so parsing restarts at fresh bytes, and the header
							// is dispatched without data.
							if (cmdHandled.ex_data_len > CMD_RB_SIZE) {
								logMsg = "Ext data len exceeds buffer size, only handle cmd Header!";
								Log.d("handleCmdThread", logMsg);
								m_CMDRB.RB_Clear();
								OnHandleRecvCmd(cmdHandled, 0, null);
							} else if (cmdHandled.ex_data_len > 0) {
								// Up to 50 attempts 10 ms apart, about 500 ms, for the full extra
								// data to arrive. A success breaks out with recvTime still
								// positive, so the timeout branch below is skipped.
								int recvTime = 50;
								while (recvTime > 0) {
									cmdData = m_CMDRB
											.RB_Read_X(cmdHandled.ex_data_len);

									if (null != cmdData) {
										logMsg = "m_CMDRB RB_Read_X len = "
												+ (cmdHandled.CMD_Header_Length + cmdHandled.ex_data_len);
										Log.d("handleCmdThread", logMsg);

										OnHandleRecvCmd(cmdHandled,
												cmdHandled.ex_data_len, cmdData);

										break;

									} else {
										recvTime--;
										try {
											Thread.sleep(10);
										} catch (InterruptedException e) {
											e.printStackTrace();
										}
									}
								}
								// On timeout, any partial extra data still buffered is dropped
								// with everything else, and the handlers get the header alone with
								// length 0.
								if (0 == recvTime) {
									logMsg = "Recv Ext data len error, only handle cmd Header!";
									Log.d("handleCmdThread", logMsg);
									m_CMDRB.RB_Clear();
									OnHandleRecvCmd(cmdHandled, 0, null);
								}
							} else {
								logMsg = "m_CMDRB RB_Read_X len = "
										+ cmdHandled.CMD_Header_Length;
								Log.d("handleCmdThread", logMsg);

								OnHandleRecvCmd(cmdHandled, 0, null);
							}
						} else {
							// After 51 failed header reads in a row, about half a second at 10 ms
							// each, the buffer is cleared to get unstuck.
							recvNullCmdHeaderTimes++;
							if (recvNullCmdHeaderTimes > 50) {
								m_CMDRB.RB_Clear();
								recvNullCmdHeaderTimes = 0;
							}
							try {
								Thread.sleep(10);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}

							continue;
						}

					} else {
						m_CMDRB.RB_Clear();

						try {
							Thread.sleep(10);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}

						continue;
					}

				} else {
					// An empty buffer costs only a 1 ms sleep, which keeps reply latency low at
					// the price of frequent wakeups.
					try {
						Thread.sleep(1);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

			}

			// Clearing on exit leaves no stale bytes for the next run.
			m_CMDRB.RB_Clear();
			logMsg = "OUT handleCmdThread()!";
			Log.d("handleCmdThread", logMsg);
		}

	}

	/**
	 * Producer side. It moves socket bytes into the ring buffer, sends keep-alives after login,
	 * and owns closing the connection when it ends.
	 */
	private class recvCmdThread implements Runnable {
		private SocketChannel cmdSockChannel = null;
		private CMD_Header cmdRecived = null;
		private ReentrantLock mReentrantLock = new ReentrantLock();
		private boolean mStopRequested = false;

		/**
		 * Runs on the caller's thread inside Cmd_StartProcess, before either worker starts, so
		 * clearing the ring buffer here races with nothing.
		 */
		public recvCmdThread() {
			m_CMDRB.RB_Clear();

			cmdRecived = new CMD_Header();
			if (mNetType == 0) {
				try {
					cmdSockChannel = m_TcpSockChn;
					// Non-blocking mode lets read return 0 when nothing is waiting, so this loop
					// can check the stop flag and keep-alive timer instead of hanging.
					cmdSockChannel.configureBlocking(false);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		private boolean getStopRequest() {
			boolean tempStopRequested;
			mReentrantLock.lock();
			tempStopRequested = mStopRequested;
			mReentrantLock.unlock();
			return tempStopRequested;
		}

		public void StopRequest() {
			mReentrantLock.lock();
			mStopRequested = true;
			mReentrantLock.unlock();
		}

		@Override
		public void run() {
			logMsg = "Start recv CMD thread.";
			Log.d("recvCmdThread", logMsg);

			Calendar calendar = Calendar.getInstance();
			long curTime = 0;
			long preTime = calendar.getTimeInMillis();

			// Reused on every mode 0 read; at most 4096 bytes move per pass.
			ByteBuffer byteBuffer = ByteBuffer.allocate(4096);
			int nbytes = 0;

			while (false == getStopRequest()) {
				try {
					// send a keep-alive packet every 5 seconds after login
					if (true == m_bLoginOK) {
						curTime = Calendar.getInstance().getTimeInMillis();
						// preTime starts when the thread starts, not at login. For example, a
						// login completing 3 s in gets its first keep-alive at the 5 s mark, 2 s
						// after login.
						if (curTime - preTime >= 1000 * 5) {
							Cmd_SendKeepLivePack();
							preTime = curTime;
						}
					}

					if (mNetType == 1) {
						// Checking available first means the blocking read below normally returns
						// at once; with nothing waiting the thread sleeps 100 ms instead.
						if (mCmdIn.available() > 0) {

							try {
								// A read timeout is not an error here; the loop simply comes
								// around again.
								nbytes = mCmdIn.read(mCmdRecvBuf);
							} catch (SocketTimeoutException e) {
								Thread.sleep(1);
								continue;
							}

							if (nbytes > 0) {
								// RB_Write_X takes all nbytes or nothing, so it is retried until
								// the handle thread has made room.
								if (m_CMDRB.RB_MaxWriteSize() > 0) {
									while (m_CMDRB.RB_Write_X(mCmdRecvBuf, nbytes) < 0 && false == getStopRequest())
										Thread.sleep(10);

								} else {
									Thread.sleep(10);
								}

							} else if (-1 == nbytes) {
								Thread.sleep(1);
							}

						} else {
							Thread.sleep(100);
							continue;
						}

					} else {
						((Buffer) byteBuffer).clear();
						// In non-blocking mode this returns 0 when nothing is waiting, a positive
						// count when data arrived, and -1 once the peer has closed.
						nbytes = cmdSockChannel.read(byteBuffer);

						if (nbytes > 0) {
							// 有命令进入RB
							if (m_CMDRB.RB_MaxWriteSize() > 0) {

								((Buffer) byteBuffer).flip();
								// The buffer came from allocate, so its backing array starts at
								// offset 0 and the first nbytes entries are exactly the bytes
								// read.
								if (byteBuffer.hasArray()) {
									// write to RB, retried until the handle thread has made room
									while (m_CMDRB.RB_Write_X(byteBuffer.array(),
											nbytes) < 0 && false == getStopRequest())
										Thread.sleep(10);
								}
							} else {
								// CMD_RingBuffer 满了
								Thread.sleep(10);
							}
						} else if (nbytes == 0) {
							// socket中没有数据

							Thread.sleep(10);
						} else {
							// The box has closed the connection.
							break;

						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					// A reset connection or missing streams: the link is gone.
					break;
				}

			}

			// A link lost after login, not stopped from here, is reported as a link timeout.
			if (m_bLoginOK && false == getStopRequest()) {
				// Reports Net_UM_NETLINKTIMEOUT with ErrID 0 only when the loop ended by itself,
				// through peer close or an exception, while logged in.
				Message msg = new Message();
				Bundle bdl = new Bundle();
				bdl.putInt("MsgID", Net_CommonDefine.Net_UM_NETLINKTIMEOUT);
				bdl.putInt("ErrID", 0);
				msg.setData(bdl);
				m_MainHandler.sendMessage(msg);
			}

			logMsg = "Out recv CMD thread.";
			Log.d("recvCmdThread", logMsg);

			// The socket or channel is closed here, from this thread, as soon as a stop is
			// requested or the link is lost. Any send made after that fails inside sendData.
			try {
				if (mNetType == 1) {
					mCmdSock.close();
				} else {
					if (null != cmdSockChannel) {
						cmdSockChannel.close();
					}
				}

			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	// proc_state: 203 = CMDRES_AP_CMD_OK, 219 = CMDRES_AP_CMD_OP_NOTALLOW
	private void OnHandleRecvCmd(CMD_Header in_CmdHead, int in_CmdExaDataLen,
			byte[] in_CmdExaData) {

		// Dispatches on maj_id and then on proc_state, with 203 as success and 219 as not allowed
		// per the note above. Each result posts a Bundle to m_MainHandler, and some cases send
		// follow-up commands. It runs on the handle thread, so a slow case delays every later
		// reply. Unknown major ids fall to the default and are ignored.
		switch (in_CmdHead.maj_id) {
		case 16842815: { // CMDID_LOG_LOGIN
			switch (in_CmdHead.proc_state) {
			case 200: { // CMDRES_LOG_LOGIN_OK

				logMsg = "recv Msg : CMDRES_LOG_LOGIN_OK, Login OK!";
				Log.d("OnHandleRecvCmd", logMsg);

				CMD_UserManager userManager = new CMD_UserManager();
				// The login reply's data_ins holds a CMD_UserManager whose video_source is passed
				// up as "LastSource".
				userManager.parseBytes(in_CmdHead.data_ins);
				byte uSource = userManager.video_source;
				byte videosize = userManager.video_size;
				System.out
						.println("=================== videosize ="
								+ videosize);
				byte uUserMask = in_CmdHead.user_mask;

				// The mask is stored before Cmd_SendGetBoxInfo so that request already carries the
				// session mask.
				m_BoxUserMaskFlag = in_CmdHead.user_mask;

				// get box info
				Cmd_SendGetBoxInfo();

				// Setting this enables keep-alives on the receive thread and makes a later link
				// loss reportable.
				m_bLoginOK = true;

				Message msg = new Message();
				Bundle bdl = new Bundle();
				bdl.putInt("MsgID", Net_CommonDefine.Net_UM_LOGIN_SUCCESS);
				bdl.putByte("LastSource", uSource);
				bdl.putByte("UserMark", uUserMask);
				msg.setData(bdl);
				m_MainHandler.sendMessage(msg);

			}
				break;
			case 201: { // CMDRES_LOG_LOGIN_USER_ERR
				logMsg = "recv Msg : CMDRES_LOG_LOGIN_USER_ERR, Login Failed!";
				Log.d("OnHandleRecvCmd", logMsg);

				Message msg = new Message();
				Bundle bdl = new Bundle();
				bdl.putInt("MsgID", Net_CommonDefine.Net_UM_LOGIN_USER_ERR);
				msg.setData(bdl);
				m_MainHandler.sendMessage(msg);
			}
				break;
			case 202: { // CMDRES_LOG_LOGIN_PAW_ERR

				logMsg = "recv Msg : CMDRES_LOG_LOGIN_PAW_ERR, Login Failed!";
				Log.d("OnHandleRecvCmd", logMsg);

				// For a password error, the reply's reserver1, reserver2 and reserver3 are passed
				// up as LAN, WAN and recording client counts.
				CMD_UserManager userManager = new CMD_UserManager();
				userManager.parseBytes(in_CmdHead.data_ins);

				Message msg = new Message();
				Bundle bdl = new Bundle();
				bdl.putInt("MsgID", Net_CommonDefine.Net_UM_LOGIN_PAW_ERR);
				bdl.putInt("LanClientNum", userManager.reserver1);
				bdl.putInt("WanClientNum", userManager.reserver2);
				bdl.putInt("RecordanClientNum", userManager.reserver3);
				msg.setData(bdl);
				m_MainHandler.sendMessage(msg);
			}
				break;

			case 205: { // CMDRES_LOG_CMD_BOX_BUSY

				logMsg = "recv Msg : CMDRES_LOG_CMD_BOX_BUSY, Login Failed!";
				Log.d("OnHandleRecvCmd", logMsg);

				Message msg = new Message();
				Bundle bdl = new Bundle();
				bdl.putInt("MsgID", Net_CommonDefine.Net_UM_LOGIN_BOXBUSY_ERR);
				msg.setData(bdl);
				m_MainHandler.sendMessage(msg);
			}
				break;

			case 206: { // CMDRES_LOG_CMD_DIF_CLI

				logMsg = "recv Msg : CMDRES_LOG_CMD_DIF_CLI, Login Failed!";
				Log.d("OnHandleRecvCmd", logMsg);

				Message msg = new Message();
				Bundle bdl = new Bundle();
				bdl.putInt("MsgID", Net_CommonDefine.Net_UM_LOGIN_DIFCLI_ERR);
				msg.setData(bdl);
				m_MainHandler.sendMessage(msg);
			}
				break;
			case 207: { // CMDRES_LOG_USER_NO_LOG_WHEN_REC
				logMsg = "recv Msg : CMDRES_LOG_USER_NO_LOG_WHEN_REC, Login Failed!";
				Log.d("OnHandleRecvCmd", logMsg);

				Message msg = new Message();
				Bundle bdl = new Bundle();
				bdl.putInt("MsgID", Net_CommonDefine.Net_UM_LOGIN_COMUSER_RECORDING_ERR);
				msg.setData(bdl);
				m_MainHandler.sendMessage(msg);
			}
				break;
			case 208: { // CMDRES_LOG_ADMIN_FIR_LOG_WHEN_REC
				logMsg = "recv Msg : CMDRES_LOG_ADMIN_FIR_LOG_WHEN_REC, Login Failed!";
				Log.d("OnHandleRecvCmd", logMsg);

				Message msg = new Message();
				Bundle bdl = new Bundle();
				bdl.putInt("MsgID", Net_CommonDefine.Net_UM_LOGIN_ADMIN_RECORDING_ERR);
				msg.setData(bdl);
				m_MainHandler.sendMessage(msg);
			}
				break;
			// Any other login proc_state is reported as Net_UM_UNKNOWN_ERR.
			default: {
				logMsg = "recv Unknown Msg , Login Failed!";
				Log.d("OnHandleRecvCmd", logMsg);

				Message msg = new Message();
				Bundle bdl = new Bundle();
				bdl.putInt("MsgID", Net_CommonDefine.Net_UM_UNKNOWN_ERR);
				msg.setData(bdl);
				m_MainHandler.sendMessage(msg);
			}
				break;

			}

		}
			break;
		case 134414399: { // CMDID_OTHER_SET_SOURCE
			// Any proc_state other than 203 or 219 is reported as a plain failure; the same
			// three-way split recurs in the later cases.
			if (in_CmdHead.proc_state == 203) {
				logMsg = "recv Msg : CMDID_OTHER_SET_SOURCE (CMDRES_AP_CMD_OK), SetSource OK!";
				Log.d("OnHandleRecvCmd", logMsg);

				Message msg = new Message();
				Bundle bdl = new Bundle();
				bdl.putInt("MsgID", Net_CommonDefine.Net_UM_SETSOURCE_SUCCESS);
				msg.setData(bdl);
				m_MainHandler.sendMessage(msg);
			} else if (in_CmdHead.proc_state == 219) {
				logMsg = "recv Msg : CMDID_OTHER_SET_SOURCE (CMDRES_AP_CMD_OP_NOTALLOW), SetSource Failed!";
				Log.d("OnHandleRecvCmd", logMsg);

				Message msg = new Message();
				Bundle bdl = new Bundle();
				bdl.putInt("MsgID", Net_CommonDefine.Net_UM_SETSOURCE_OPNOTALLOW_ERR);
				msg.setData(bdl);
				m_MainHandler.sendMessage(msg);
			} else {
				logMsg = "recv Msg : CMDID_OTHER_SET_SOURCE (CMDRES_AP_CMD_FAIL), SetSource Failed!";
				Log.d("OnHandleRecvCmd", logMsg);

				Message msg = new Message();
				Bundle bdl = new Bundle();
				bdl.putInt("MsgID", Net_CommonDefine.Net_UM_SETSOURCE_ERR);
				msg.setData(bdl);
				m_MainHandler.sendMessage(msg);
			}
		}
			break;
		case 134676543: { // CMDID_OTHER_GET_BOX_INFO

			if (in_CmdHead.proc_state == 203) {

				logMsg = "recv Msg : CMDID_OTHER_GET_BOX_INFO (CMDRES_AP_CMD_OK)";
				Log.d("OnHandleRecvCmd", logMsg);

				BOX_INFO_S boxInfo = new BOX_INFO_S();

				// Without extra data, boxInfo keeps its default szProVer and that default is
				// compared below.
				if (in_CmdExaDataLen > 0 && null != in_CmdExaData) {
					boxInfo.parseBytes(in_CmdExaData);
				}
				int nVerFlag = 0;
				// This is a String comparison, character by character, not numeric. "1.9.2"
				// passes, but "1.10.0" fails because '1' sorts before '8' at index 2. Passing
				// boxes get the AV attribute command, which starts the rest of the setup chain.
				if (boxInfo.szProVer.compareTo("1.8.0") >= 0) {
					// new version
					Cmd_SendSetAvAttr();
					nVerFlag = 1;
					System.out.println("box is new ver! current ver = "
							+ boxInfo.szProVer);
				} else {
					// old version
					System.out.println("box is old ver! current ver = "
							+ boxInfo.szProVer);
				}

				Message msg = new Message();
				Bundle bdl = new Bundle();
				bdl.putInt("MsgID", Net_CommonDefine.Net_UM_BOXINFO_SUCCESS);
				bdl.putInt("BoxVer", nVerFlag);
				msg.setData(bdl);
				m_MainHandler.sendMessage(msg);
			} else if (in_CmdHead.proc_state == 219) {
				logMsg = "recv Msg : CMDID_OTHER_GET_BOX_INFO (CMDRES_AP_CMD_OP_NOTALLOW)!";
				Log.d("OnHandleRecvCmd", logMsg);

				Message msg = new Message();
				Bundle bdl = new Bundle();
				bdl.putInt("MsgID", Net_CommonDefine.Net_UM_BOXINFO_OPNOTALLOW_ERR);
				msg.setData(bdl);
				m_MainHandler.sendMessage(msg);
			} else {
				logMsg = "recv Msg : CMDID_OTHER_GET_BOX_INFO (CMDRES_AP_CMD_FAIL), Failed!";
				Log.d("OnHandleRecvCmd", logMsg);

				Message msg = new Message();
				Bundle bdl = new Bundle();
				bdl.putInt("MsgID", Net_CommonDefine.Net_UM_BOXINFO_ERR);
				msg.setData(bdl);
				m_MainHandler.sendMessage(msg);
			}
		}
			break;
		// Every reply to the AV attribute command, whatever its proc_state, moves on to the
		// frequency table request.
		case 134479935: { // CMDID_OTHER_SET_AV_FORMAT

			logMsg = "recv Msg : CMDID_OTHER_SET_AV_FORMAT (CMDRES_AP_CMD_OK), SET AV FORMAT OK!";
			Log.d("OnHandleRecvCmd", logMsg);

			Cmd_SendTunerGetFrqtable();
		}
			break;

		case 135266367: { // CMDID_OTHER_PHONE_SAVEDATA
			if (in_CmdHead.proc_state == 203) {

				CMD_firsttimedata temp = new CMD_firsttimedata();
				temp.parseBytes(in_CmdHead.data_ins);
				int flag = temp.nSetOrGet;
				String time = null;
				try {
					time = new String(temp.data, "ASCII");
					time.trim();
					// Keeps the first 11 characters (4 + 3 + 4) of the ASCII text.
					time = time.substring(0, 4 + 3 + 4);
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				System.out.println("flag = " + flag + ", get first time ="
						+ time);

				if (flag == 1) {
					logMsg = "recv Msg : CMDID_OTHER_PHONE_SAVEDATA (CMDRES_AP_CMD_OK), GET FIRST TIME OK!";
					Log.d("OnHandleRecvCmd", logMsg);

					Message msg = new Message();
					Bundle bdl = new Bundle();
					// These numeric MsgIDs are literals rather than Net_CommonDefine constants, so
					// the receiving handler must use the same values.
					bdl.putInt("MsgID", 4144);
					bdl.putInt("flag", flag);
					bdl.putString("TimeString", time);
					msg.setData(bdl);
					m_MainHandler.sendMessage(msg);

				} else if (flag == 0) {
					logMsg = "recv Msg : CMDID_OTHER_PHONE_SAVEDATA (CMDRES_AP_CMD_OK), SET SET TIME OK!";
					Log.d("OnHandleRecvCmd", logMsg);

					Message msg = new Message();
					Bundle bdl = new Bundle();
					bdl.putInt("MsgID", 4144);
					bdl.putInt("flag", flag);
					msg.setData(bdl);
					m_MainHandler.sendMessage(msg);
				}
				try {
					Thread.sleep(50);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

			} else if (in_CmdHead.proc_state == 219) {

				logMsg = "recv Msg : CMDID_OTHER_PHONE_SAVEDATA (CMDRES_AP_CMD_OP_NOTALLOW),  SET FIRST USE TIME Failed!";
				Log.d("OnHandleRecvCmd", logMsg);

				Message msg = new Message();
				Bundle bdl = new Bundle();
				bdl.putInt("MsgID", 4146);
				msg.setData(bdl);
				m_MainHandler.sendMessage(msg);
			} else {

				logMsg = "recv Msg : CMDID_OTHER_PHONE_SAVEDATA (CMDRES_AP_CMD_FAIL),  SET FIRST USE TIME Failed!";
				Log.d("OnHandleRecvCmd", logMsg);

				Message msg = new Message();
				Bundle bdl = new Bundle();
				bdl.putInt("MsgID", 4147);
				msg.setData(bdl);
				m_MainHandler.sendMessage(msg);
			}

		}
			break;
		case 33620031: { // CMDID_TV_SET_CHANNEL
			if (in_CmdHead.proc_state == 203) {
				logMsg = "recv Msg : CMDID_TV_SET_CHANNEL (CMDRES_AP_CMD_OK), TV SET CHANNEL OK!";
				Log.d("OnHandleRecvCmd", logMsg);

				Message msg = new Message();
				Bundle bdl = new Bundle();
				bdl.putInt("MsgID", Net_CommonDefine.Net_UM_SETCHN_SUCCESS);
				msg.setData(bdl);
				m_MainHandler.sendMessage(msg);
			} else if (in_CmdHead.proc_state == 219) {
				logMsg = "recv Msg : CMDID_TV_SET_CHANNEL (CMDRES_AP_CMD_OP_NOTALLOW), TV SET CHANNEL Failed!";
				Log.d("OnHandleRecvCmd", logMsg);

				Message msg = new Message();
				Bundle bdl = new Bundle();
				bdl.putInt("MsgID", Net_CommonDefine.Net_UM_SETCHN_OPNOTALLOW_ERR);
				msg.setData(bdl);
				m_MainHandler.sendMessage(msg);
			} else {
				logMsg = "recv Msg : CMDID_TV_SET_CHANNEL (CMDRES_AP_CMD_FAIL), TV SET CHANNEL Failed!";
				Log.d("OnHandleRecvCmd", logMsg);

				Message msg = new Message();
				Bundle bdl = new Bundle();
				bdl.putInt("MsgID", Net_CommonDefine.Net_UM_SETCHN_ERR);
				msg.setData(bdl);
				m_MainHandler.sendMessage(msg);
			}

		}
			break;
		// The web info request goes out before proc_state is checked, so it follows every
		// frequency table reply, successful or not.
		case 33816639: { // CMDID_TV_GET_FRQ_TABLE

			Cmd_SendCAMControl(153092159, null, 0);
			if (in_CmdHead.proc_state == 203) {
				// Extra data is accepted only if present and at least as long as the length the
				// header claimed.
				if (in_CmdExaDataLen > 0 && null != in_CmdExaData
						&& in_CmdExaDataLen <= in_CmdExaData.length) {
					// The first byte is read as unsigned and must equal TUNER_FRQ_TABLE_FLAG;
					// otherwise a format error is reported instead of the table.
					int i = in_CmdExaData[0] & 0xff;

					if (i == Net_CommonDefine.TUNER_FRQ_TABLE_FLAG) {
						// A fresh array of exactly in_CmdExaDataLen bytes is what goes into the
						// Bundle as "FrqTable".
						byte[] FrqTableBuf = new byte[in_CmdExaDataLen];
						System.arraycopy(in_CmdExaData, 0, FrqTableBuf, 0,
								in_CmdExaDataLen);

						logMsg = "recv Msg : CMDID_TV_GET_FRQ_TABLE (CMDRES_AP_CMD_OK), Get Frquest Table OK!";
						Log.d("OnHandleRecvCmd", logMsg);
						// notify UI

						Message msg = new Message();
						Bundle bdl = new Bundle();
						bdl.putInt("MsgID", Net_CommonDefine.Net_UM_GETFRQTABLE_SUCCESS);
						bdl.putByteArray("FrqTable", FrqTableBuf);
						msg.setData(bdl);
						m_MainHandler.sendMessage(msg);

					} else {

						logMsg = "recv Msg : CMDID_TV_GET_FRQ_TABLE (CMDRES_AP_CMD_OK), Get Frquest Table Format Error!";
						Log.d("OnHandleRecvCmd", logMsg);

						Message msg = new Message();
						Bundle bdl = new Bundle();
						bdl.putInt("MsgID", Net_CommonDefine.Net_UM_GETFRQTABLE_FORMAT_ERR);
						msg.setData(bdl);
						m_MainHandler.sendMessage(msg);
					}
				} else {
					logMsg = "recv Msg : CMDID_TV_GET_FRQ_TABLE (CMDRES_AP_CMD_OK), Get Frquest Table Data Error!";
					Log.d("OnHandleRecvCmd", logMsg);

					Message msg = new Message();
					Bundle bdl = new Bundle();
					bdl.putInt("MsgID", Net_CommonDefine.Net_UM_GETFRQTABLE_DATA_ERR);
					msg.setData(bdl);
					m_MainHandler.sendMessage(msg);
				}
			} else if (in_CmdHead.proc_state == 219) {
				logMsg = "recv Msg : CMDID_TV_GET_FRQ_TABLE (CMDRES_AP_CMD_OP_NOTALLOW), Get Frquest Table Denied!";
				Log.d("OnHandleRecvCmd", logMsg);

				Message msg = new Message();
				Bundle bdl = new Bundle();
				bdl.putInt("MsgID", Net_CommonDefine.Net_UM_GETFRQTABLE_OPNOTALLOW_ERR);
				msg.setData(bdl);
				m_MainHandler.sendMessage(msg);

				try {
					Thread.sleep(10);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			} else {
				logMsg = "recv Msg : CMDID_TV_GET_FRQ_TABLE (CMDRES_AP_CMD_FAIL), Get Frquest Table Failed!";
				Log.d("OnHandleRecvCmd", logMsg);

				Message msg = new Message();
				Bundle bdl = new Bundle();
				bdl.putInt("MsgID", Net_CommonDefine.Net_UM_GETFRQTABLE_ERR);
				msg.setData(bdl);
				m_MainHandler.sendMessage(msg);

				try {
					Thread.sleep(10);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
			break;
		case 50593855: { // CMDID_REMOTER_NORMAL_ENTER
			if (in_CmdHead.proc_state == 203) {
				logMsg = "recv Msg : CMDID_REMOTER_NORMAL_ENTER (CMDRES_AP_CMD_OK), IR NORMAL ENTER OK!";
				Log.d("OnHandleRecvCmd", logMsg);

				Message msg = new Message();
				Bundle bdl = new Bundle();
				bdl.putInt("MsgID", Net_CommonDefine.Net_UM_REMOTER_SUCCESS);
				msg.setData(bdl);
				m_MainHandler.sendMessage(msg);
			} else if (in_CmdHead.proc_state == 219) {
				logMsg = "recv Msg : CMDID_REMOTER_NORMAL_ENTER (CMDRES_AP_CMD_OP_NOTALLOW), Get Frquest Table Denied!";
				Log.d("OnHandleRecvCmd", logMsg);

				Message msg = new Message();
				Bundle bdl = new Bundle();
				bdl.putInt("MsgID", Net_CommonDefine.Net_UM_REMOTER_OPNOTALLOW_ERR);
				msg.setData(bdl);
				m_MainHandler.sendMessage(msg);
			} else {
				logMsg = "recv Msg : CMDID_REMOTER_NORMAL_ENTER (CMDRES_AP_CMD_FAIL), IR NORMAL ENTER Failed!";
				Log.d("OnHandleRecvCmd", logMsg);

				Message msg = new Message();
				Bundle bdl = new Bundle();
				bdl.putInt("MsgID", Net_CommonDefine.Net_UM_REMOTER_ERR);
				msg.setData(bdl);
				m_MainHandler.sendMessage(msg);
			}
		}
			break;
		case 151060543: { // CMDID_WEB_PTZ_SET
			if (in_CmdHead.proc_state == 203) {

				logMsg = "recv Msg : CMDID_WEB_PTZ_SET (CMDRES_AP_CMD_OK), SetPTZOK!";
				Log.d("OnHandleRecvCmd", logMsg);

				Message msg = new Message();
				Bundle bdl = new Bundle();
				bdl.putInt("MsgID", Net_CommonDefine.Net_UM_SETPTZ_SUCCESS);
				msg.setData(bdl);
				m_MainHandler.sendMessage(msg);
			} else if (in_CmdHead.proc_state == 219) {

				logMsg = "recv Msg : CMDID_WEB_PTZ_SET (CMDRES_AP_CMD_OP_NOTALLOW), SetPTZOK Failed!";
				Log.d("OnHandleRecvCmd", logMsg);

				Message msg = new Message();
				Bundle bdl = new Bundle();
				bdl.putInt("MsgID", Net_CommonDefine.Net_UM_SETPTZ_OPNOTALLOW_ERR);
				msg.setData(bdl);
				m_MainHandler.sendMessage(msg);
			} else {

				logMsg = "recv Msg : CMDID_WEB_PTZ_SET (CMDRES_AP_CMD_FAIL), SetPTZOK Failed!";
				Log.d("OnHandleRecvCmd", logMsg);

				Message msg = new Message();
				Bundle bdl = new Bundle();
				bdl.putInt("MsgID", Net_CommonDefine.Net_UM_SETPTZ_ERR);
				msg.setData(bdl);
				m_MainHandler.sendMessage(msg);
			}
		}
			break;
		// Lamp and guard replies are only printed; nothing is posted to the main handler for them.
		case 151191615: { // CMDID_WEB_LAMP_SET
			if (in_CmdHead.proc_state == 203) {
				System.out.println("CMDID_WEB_LAMP_SET handle success!!");
			} else if (in_CmdHead.proc_state == 219) {
				System.out.println("CMDID_WEB_LAMP_SET handle notallow!!");
			} else {
				System.out.println("CMDID_WEB_LAMP_SET handle failed!!");
			}

		}
			break;
		case 151781439: { // CMDID_WEB_GUARD_SET

			if (in_CmdHead.proc_state == 203) {
				System.out
						.println("CMDID_WEB_GUARD_SET handle success************************!!");
			} else if (in_CmdHead.proc_state == 219) {
				System.out
						.println("CMDID_WEB_GUARD_SET handle notallow*********************8**!!");
			} else {
				System.out
						.println("CMDID_WEB_GUARD_SET handle failed**************************!!");
			}

		}
			break;
		case 153092159: { // CMDID_WEB_GET_ALL_INFO

			if (in_CmdHead.proc_state == 203) {

				logMsg = "recv Msg : CMDID_WEB_GET_ALL_INFO (CMDRES_AP_CMD_OK), GetWebAllInfoOK!";
				Log.d("OnHandleRecvCmd", logMsg);

				int len = in_CmdHead.ex_data_len;
				System.out
						.println("all web info data len =========== " + len);
				// guard settings block: 328 bytes at offset 6498
				byte[] GUARDInfo = new byte[328];
				int saveFlag = 0;

				// The guard block spans offsets 6498 to 6825. The extra data must be longer than
				// 6826 bytes, or saveFlag stays 0 and success is still reported.
				if ((null != in_CmdExaData)
						&& (in_CmdExaData.length > (6498 + 328))) {
					System.arraycopy(in_CmdExaData, 6498, GUARDInfo, 0, 328);

					Net_CommonDefine.GUARD_WEB_t temp = new Net_CommonDefine.GUARD_WEB_t();
					temp.parseRecvBuf(GUARDInfo);
					saveFlag = temp.Flag_Sw_Guard;
				}

				Message msg = new Message();
				Bundle bdl = new Bundle();
				bdl.putInt("MsgID", Net_CommonDefine.Net_UM_GETPTZINFO_SUCCESS);
				bdl.putInt("saveFlag", saveFlag);
				msg.setData(bdl);
				m_MainHandler.sendMessage(msg);
			} else if (in_CmdHead.proc_state == 219) {

				logMsg = "recv Msg : CMDID_WEB_GET_ALL_INFO (CMDRES_AP_CMD_OP_NOTALLOW),GetWebAllInfo Failed!";
				Log.d("OnHandleRecvCmd", logMsg);

				Message msg = new Message();
				Bundle bdl = new Bundle();
				bdl.putInt("MsgID", Net_CommonDefine.Net_UM_GETPTZINFO_OPNOTALLOW_ERR);
				msg.setData(bdl);
				m_MainHandler.sendMessage(msg);
			} else {

				logMsg = "recv Msg : CMDID_WEB_GET_ALL_INFO (CMDRES_AP_CMD_FAIL), GetWebAllInfo Failed!";
				Log.d("OnHandleRecvCmd", logMsg);

				Message msg = new Message();
				Bundle bdl = new Bundle();
				bdl.putInt("MsgID", Net_CommonDefine.Net_UM_GETPTZINFO_ERR);
				msg.setData(bdl);
				m_MainHandler.sendMessage(msg);
			}
		}
			break;
		// The box notice carries an RF position that is passed up as "RFPos" under
		// Net_UM_LET_AP_LOGOUT.
		case 134742079: { // CMMID_OTHER_BOXNOTIFY_AP
			if (null != in_CmdHead.data_ins) {
				boxNotifyAP temp = new boxNotifyAP();
				temp.parseBytes(in_CmdHead.data_ins);
				int maskData = temp.MASK_DATA;
				int rfPos = temp.uRFPos;

				Message msg = new Message();
				Bundle bdl = new Bundle();
				bdl.putInt("MsgID", Net_CommonDefine.Net_UM_LET_AP_LOGOUT);
				bdl.putInt("RFPos", rfPos);
				msg.setData(bdl);
				m_MainHandler.sendMessage(msg);
			}

		}
			break;
		// Posts Net_UM_IE_LOGIN with no extra fields.
		case 134807615: { // CMMID_OTHER_LET_AP_LOGOUT
			System.out
					.println("recv force exit notify............................============================");
			Message msg = new Message();
			Bundle bdl = new Bundle();
			bdl.putInt("MsgID", Net_CommonDefine.Net_UM_IE_LOGIN);
			msg.setData(bdl);
			m_MainHandler.sendMessage(msg);

		}
			break;
		// Posts MsgID 4148 with ErrID 1, a value distinct from the ErrID 0 the receive thread uses
		// for a lost link.
		case 135200831: { // CMMID_OTHER_NOTICE_FORCE_LOGOUT
			System.out
					.println("recv force exit notify............................============================");
			Message msg = new Message();
			Bundle bdl = new Bundle();
			bdl.putInt("MsgID", 4148);
			bdl.putInt("ErrID", 1);
			msg.setData(bdl);
			m_MainHandler.sendMessage(msg);
		}
			break;

		default:
			break;

		}
	}

	/**
	 * Writes len bytes of sendBuf in one call, to the cached output stream in mode 1 or the
	 * channel in mode 0. It returns false only when an exception is thrown, for example after the
	 * receive thread has closed the socket.
	 */
	private boolean sendData(SocketChannel tcpSockChn, byte[] sendBuf, int len) {
		boolean sendResult = true;

		try {
			if (1 == mNetType) {
				// In mode 1 an unconnected socket is skipped silently, and the method still
				// returns true.
				if (mCmdSock.isConnected()) {
					mCmdOut.write(sendBuf, 0, len);
				}
			} else {
				ByteBuffer writeBuf;
				// Wrapping with length len limits the write to the command's bytes, not the whole
				// buffer.
				writeBuf = ByteBuffer.wrap(sendBuf, 0, len);
				if (writeBuf.hasRemaining()) {
					tcpSockChn.write(writeBuf);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			sendResult = false;
		}

		return sendResult;
	}

}
