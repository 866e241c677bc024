package kjc.com;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.SurfaceHolder;
import com.Android.FurAndroid_Net.LOGINSTATE;
import com.Android.FurAndroid_Net.Net;
import com.Android.FurAndroid_Net.Net_CommonDefine;

import dalvik.system.VMRuntime;
import java.util.Timer;
import java.util.TimerTask;

public class tabletTVActivity extends Activity implements SurfaceHolder.Callback
{
	public Handler mAppHandler = null;
	private FG_UI_LogFile mLogFile = null;
	public FG_UI_Property mProperty = null;

	public  String m_SvrIP1 = "203.0.113.1";
	public  String m_SvrIP2 = "203.0.113.2";
	public  String m_BoxSN = "";
	Net  m_net = null;
	
	public String m_Password = "\u001d";	
	public String m_Username = "";
	public FG_UI_STATE mState;
	private ProgressDialog m_ProgessDlg = null;
	private int mErrorID = 0;
	
	public Timer mPlayTimer = null;
	
	boolean mbLoginSuccess = false;
	
	private int mResolutionFlag = 1;
	public String m_LanAddress = "";//私有远端IP
	
	private boolean mbMayPlay = false;
	
	@Override
	protected void onPause()
	{
		System.out.println("*****************Activity::onPause!!!");
		// The connection is torn down only when leaving a play or pause state; in other states
		// m_net is kept across the pause.
		if (mState == FG_UI_STATE.UI_STATE_TV_PLAY || mState == FG_UI_STATE.UI_STATE_CV_PLAY || 
				mState == FG_UI_STATE.UI_STATE_SV_PLAY || mState == FG_UI_STATE.UI_STATE_CAM_PLAY || mState == FG_UI_STATE.UI_STATE_TV_PAUSE)
		{
			if (m_net != null)
			{
				m_net.Net_Logout();
				m_net.Net_CloseAll();
				m_net = null;
				System.gc();
			}
			
		}
		
		mLogFile.WriteLog2("text=======onPause\r\n");
		super.onPause();
	}

	@Override
	protected void onResume()
	{
		System.out.println("*****************Activity::onResume!!!");
		if (mState == FG_UI_STATE.UI_STATE_TV_PLAY || mState == FG_UI_STATE.UI_STATE_CV_PLAY || 
				mState == FG_UI_STATE.UI_STATE_SV_PLAY || mState == FG_UI_STATE.UI_STATE_CAM_PLAY || mState == FG_UI_STATE.UI_STATE_TV_PAUSE)
		{
			// Returning from the background while playing restarts from the initial state with a
			// new Net, so the handler must log in again before playback resumes.
			mbLoginSuccess = false;
			mState = FG_UI_STATE.UI_STATE_INIT;
			
			updateLayout(1);
			
			VMRuntime.getRuntime().gcSoftReferences();  
			// This Net uses the mAppHandler and mLogFile fields, so both must already be set
			// before the activity resumes from a play state.
			m_net = new Net(this, mAppHandler, m_SvrIP1, m_SvrIP2,mLogFile,mResolutionFlag);
			if (m_net != null)
			{
				m_net.setResolution(mResolutionFlag);
			}
			if (m_ProgessDlg != null)
			{
				m_ProgessDlg.dismiss();
			}
			HideControlPanel();
			
		}

		mLogFile.WriteLog2("text=======onResume\r\n");
		super.onResume();
	}

	@Override
	protected void onRestart()
	{
		super.onRestart();
		mLogFile.WriteLog2("text=======onRestart\r\n");
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		mLogFile.WriteLog2("text=======onStart\r\n");
	}

	@Override
	protected void onStop()
	{
		System.out.println("*****************Activity::onStop!!!");
		if(mPlayTimer != null)
       	{
			// A cancelled Timer cannot be scheduled again, so any later playback needs a new Timer
			// in mPlayTimer.
			mPlayTimer.cancel();
       	}
		
		mLogFile.writeLog("text=======onStop\r\n");
		
		// Properties are saved on every stop, so values such as the last source and channel read
		// at login come from the most recent stop.
		saveProperty();
		
		super.onStop();
	}
	@Override
	protected void onDestroy()
	{
		System.out.println("*****************Activity::onDestroy!!!");
		super.onDestroy();
        if (m_net != null)
        {        	
			m_net.Net_CloseAll();
        }
        // killProcess ends this process here, so Net_CloseAll is the last cleanup that runs;
        // System.exit and the two log calls below it are not reached.
        android.os.Process.killProcess(android.os.Process.myPid());
		System.exit(0);

		mLogFile.writeLog("text=======onDestroy\r\n");
		mLogFile.logDestroy();
	}	

	// Returns the string resource for the given language; language variants follow the base ID
	public String getUIString(int nLanguageID, int nResourceID)
	{
		String strResult = "";
		switch(nLanguageID)
		{
		case 0:
			strResult = getString(nResourceID);
			break;
		case 1:
			strResult = getString(nResourceID+1);
			break;
		case 2:
			strResult = getString(nResourceID+2);
			break;
		}
		return strResult;
	}
	
	 @Override
		public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
		{
		}
		
		@Override
		public void surfaceCreated(SurfaceHolder holder)
		{
			setTitle("test");
		}
		
		@Override
		public void surfaceDestroyed(SurfaceHolder holder)
		{
			setTitle("surface destroy!!!!!");
		}
		
	//登录线程
	class StartNetThread implements Runnable
	{
		public void run()
		{
			try{
			 
				// Looper.prepare() must come before anything on this thread that needs a Looper;
				// calling it twice on one thread throws, so each StartNetThread needs its own
				// Thread.
				Looper.prepare();
				Net_CommonDefine.LOGIN_PARAM loginParam = new Net_CommonDefine.LOGIN_PARAM();
				loginParam.nLastSource = mProperty.mLastSource;
				loginParam.nLastChnID = mProperty.mLastChnl;
				loginParam.nLastFreq = mProperty.mLastFrq;
				// Net_Login runs on this worker thread, not the UI thread, and blocks until the
				// server answers; every result is reported back only as a message to mAppHandler,
				// with the code under the "MsgID" key.
				LOGINSTATE nState = m_net.Net_Login(m_BoxSN, m_Username, m_Password,m_LanAddress,loginParam);
				Message msg = null;
				Bundle bdl = null;
				
						
						switch (nState)
						{
						//登录成功
						case LOGINSTATE_OK:		
							msg = new Message();
							bdl = new Bundle();
							
							// login succeeded
							bdl.putInt("MsgID", 268496897);
							msg.setData(bdl);
							mAppHandler.sendMessage(msg);
							
                            // Playback starts only after the login-success message has been
                            // posted; -1 posts a failure and ends the thread, 0 posts success, and
                            // any other value posts nothing but still enters the loop below.
                            int nRet = m_net.Net_PlayLive();
                            switch (nRet)
					   		{
					   		case -1:
					   			msg = new Message();
							    bdl = new Bundle();
							    
							    // play failed
							    bdl.putInt("MsgID", 21);
							    msg.setData(bdl);
							    mAppHandler.sendMessage(msg);
					   			return;					   			
							case 0:
								msg = new Message();
							    bdl = new Bundle();
							    
							    // play succeeded
							    bdl.putInt("MsgID", 20);
							    msg.setData(bdl);
							    mAppHandler.sendMessage(msg);									    
								break;
							default:
								break;
						    }
					   		// Looper.loop() does not return until this thread's looper is quit, so
					   		// after a successful login this thread stays alive and the dismiss
					   		// call at the end of run is not reached on this path.
					   		Looper.loop();
							break;//LOGINSTATE_OK:	
						//登录服务器失败
						case LOGINSTATE_LINKSVRFAILED:
							msg = new Message();
							bdl = new Bundle();
							
							bdl.putInt("MsgID", 268496898);
							bdl.putInt("ErrorID", 0);
							msg.setData(bdl);
							mAppHandler.sendMessage(msg);
							return;//LOGINSTATE_LINKSVRFAILED:
						//抓包开关设置错误
						case LOGINSTATE_NORTSPACK:
							msg = new Message();
							bdl = new Bundle();

							bdl.putInt("MsgID", 268496898);
							bdl.putInt("ErrorID", 1);
							msg.setData(bdl);
							mAppHandler.sendMessage(msg);
							return;//LOGINSTATE_NORTSPACK:
						//机顶盒序列号错误
						case LOGINSTATE_BOXSNERROR:
							msg = new Message();
							bdl = new Bundle();

							bdl.putInt("MsgID", 268496898);
							bdl.putInt("ErrorID", 2);
							msg.setData(bdl);
							mAppHandler.sendMessage(msg);
							return;//LOGINSTATE_BOXSNERROR:
						//机顶盒不在线
						case LOGINSTATE_BOXNOTINLINE:
							msg = new Message();
							bdl = new Bundle();

							bdl.putInt("MsgID", 268496898);
							bdl.putInt("ErrorID", 3);
							msg.setData(bdl);
							mAppHandler.sendMessage(msg);
							return;//LOGINSTATE_BOXNOTINLINE:
						//发送HTTP PLAY请求失败
						case LOGINSTATE_HPLAYFAILED:
							msg = new Message();
							bdl = new Bundle();

							bdl.putInt("MsgID", 268496898);
							bdl.putInt("ErrorID", 4);
							msg.setData(bdl);
							mAppHandler.sendMessage(msg);
							return;//LOGINSTATE_HPLAYFAILED:
						//接收HTTP PLAY回应超时
						case LOGINSTATE_SENDPLAYFAILED:
							msg = new Message();
							bdl = new Bundle();

							bdl.putInt("MsgID", 268496898);
							bdl.putInt("ErrorID", 5);
							msg.setData(bdl);
							mAppHandler.sendMessage(msg);
							return;//LOGINSTATE_SENDPLAYFAILED:
						//发送DESCRIBE失败
						case LOGINSTATE_HDESCRIBEFAILED:
							msg = new Message();
							bdl = new Bundle();

							bdl.putInt("MsgID", 268496898);
							bdl.putInt("ErrorID", 6);
							msg.setData(bdl);
							mAppHandler.sendMessage(msg);
							return;//LOGINSTATE_HDESCRIBEFAILED:
						//接收DESCRIBE回应失败
						case LOGINSTATE_SENDDESCRIBEFAILED:
							msg = new Message();
							bdl = new Bundle();

							bdl.putInt("MsgID", 268496898);
							bdl.putInt("ErrorID", 7);
							msg.setData(bdl);
							mAppHandler.sendMessage(msg);
							return;//LOGINSTATE_SENDDESCRIBEFAILED:
						//请求服务器发送信息时连接失败
						case LOGINSTATE_SVRCONNECTFAILED:
							msg = new Message();
							bdl = new Bundle();

							bdl.putInt("MsgID", 268496898);
							bdl.putInt("ErrorID", 8);
							msg.setData(bdl);
							mAppHandler.sendMessage(msg);
							return;//LOGINSTATE_SVRCONNECTFAILED:
						//解析URL失败
						case LOGINSTATE_PARSEURLFAILED:
							msg = new Message();
							bdl = new Bundle();

							bdl.putInt("MsgID", 268496898);
							bdl.putInt("ErrorID", 9);
							msg.setData(bdl);
							mAppHandler.sendMessage(msg);
							return;//LOGINSTATE_PARSEURLFAILED:
						//不能连接到远端主机的RTSP端口
						case LOGINSTATE_CONNECT2PORTFAILED:
							msg = new Message();
							bdl = new Bundle();

							bdl.putInt("MsgID", 268496898);
							bdl.putInt("ErrorID", 10);
							msg.setData(bdl);
							mAppHandler.sendMessage(msg);
							return;//LOGINSTATE_CONNECT2PORTFAILED:
						//连接到机顶盒失败
						case LOGINSTATE_CONNECTBOXFAILED:
							// Only this failure also records mErrorID, set to 2, which differs
							// from the ErrorID of 11 sent in the message.
							mErrorID = 2;
							msg = new Message();
							bdl = new Bundle();

							bdl.putInt("MsgID", 268496898);
							bdl.putInt("ErrorID", 11);
							msg.setData(bdl);
							mAppHandler.sendMessage(msg);
							return;//LOGINSTATE_CONNECTBOXFAILED:
						//密码错误
						case LOGINSTATE_PAWERROR:
							msg = new Message();
							bdl = new Bundle();

							bdl.putInt("MsgID", 268496898);
							bdl.putInt("ErrorID", 12);
							msg.setData(bdl);
							mAppHandler.sendMessage(msg);
							return;//LOGINSTATE_PAWERROR:
						//序列号未注册
						case LOGINSTATE_SNUNREGIST:
							msg = new Message();
							bdl = new Bundle();

							bdl.putInt("MsgID", 268496898);
							bdl.putInt("ErrorID", 13);
							msg.setData(bdl);
							mAppHandler.sendMessage(msg);
							return;//LOGINSTATE_SNUNREGIST:
						//用户类型不符
						case LOGINSTATE_USERTYPEERROR:
							msg = new Message();
							bdl = new Bundle();

							bdl.putInt("MsgID", 268496898);
							bdl.putInt("ErrorID", 14);
							msg.setData(bdl);
							mAppHandler.sendMessage(msg);
							return;//LOGINSTATE_USERTYPEERROR:
						//用户服务器为空
						case LOGINSTATE_NULLSVR:
							msg = new Message();
							bdl = new Bundle();

							bdl.putInt("MsgID", 268496898);
							bdl.putInt("ErrorID", 15);
							msg.setData(bdl);
							mAppHandler.sendMessage(msg);
							return;//LOGINSTATE_NULLSVR:
						//账户未启用
						case LOGINSTATE_OFFUSE:
							msg = new Message();
							bdl = new Bundle();

							bdl.putInt("MsgID", 268496898);
							bdl.putInt("ErrorID", 16);
							msg.setData(bdl);
							mAppHandler.sendMessage(msg);
							return;//LOGINSTATE_OFFUSE:
						//账户已过期
						case LOGINSTATE_NOFREE:
							msg = new Message();
							bdl = new Bundle();

							bdl.putInt("MsgID", 268496898);
							bdl.putInt("ErrorID", 17);
							msg.setData(bdl);
							mAppHandler.sendMessage(msg);
							return;//LOGINSTATE_NOFREE:
						default:
							msg = new Message();
							bdl = new Bundle();

							// Any login state not listed above is reported with ErrorID 12, the
							// same code as a wrong password.
							bdl.putInt("MsgID", 268496898);
							bdl.putInt("ErrorID", 12);
							msg.setData(bdl);
							mAppHandler.sendMessage(msg);
							return;
							
						}
				}
			    
			catch (Exception e) {
				// Any exception in login or playback, including a null m_net or mProperty, is
				// turned into message 30 rather than ending the thread with a stack trace.
				Message msg = new Message();
				Bundle bdl = new Bundle();
				
				bdl.putInt("MsgID", 30);
				msg.setData(bdl);
				mAppHandler.sendMessage(msg);
			}
			m_ProgessDlg.dismiss();
		}
	}	

	//循环播放定时器
	private class fiveMinEndTask extends TimerTask
	{
		/**
		 * Posts one message to the UI handler each time the timer fires; all the work happens in
		 * the handler.
		 */
		public void run()
		{
			Message msg = new Message();
			Bundle bdl = new Bundle();

			bdl.putInt("MsgID", 268496905);
			msg.setData(bdl);
			mAppHandler.sendMessage(msg);
		
		}
	};
	//登出服务器定时
	private class logoutTask extends TimerTask
	{
		/**
		 * Only posts the logout message; the handler running on the UI thread does the actual
		 * logout.
		 */
		public void run()
		{
			Message msg = new Message();
			Bundle bdl = new Bundle();

			bdl.putInt("MsgID", 268496901);
			msg.setData(bdl);
			mAppHandler.sendMessage(msg);
		}
	};
	//播放定时器
	private class startPlayTask extends TimerTask
	{
		public void run()
		{
			// m_net can be null here if onPause has already logged out before this timer task
			// fires.
			if (m_net != null)
			{
				m_net.Net_CmdFirstTimeOpt(1,"");
			}
			
			// mbMayPlay is set to true just before it is tested, so the play message is always
			// sent and the else branch never runs.
			mbMayPlay = true;
			
			if (mbMayPlay)
			{
				Message msg = new Message();
				Bundle bdl = new Bundle();
	
				bdl.putInt("MsgID", 268496902);
				msg.setData(bdl);
				mAppHandler.sendMessage(msg);
			}
			else
			{
				m_ProgessDlg.dismiss();
			}
		}
	};
}
