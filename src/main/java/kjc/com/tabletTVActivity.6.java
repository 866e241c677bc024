package kjc.com;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import com.Android.FurAndroid_Net.Net;

import dalvik.system.VMRuntime;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Timer;

public class tabletTVActivity extends Activity implements
		SurfaceHolder.Callback {
	private LinearLayout mLlInitLayout = null;
	private FG_UI_LogFile mLogFile;
	public FG_UI_Property mProperty;
	private VideoView mVvWindow = null;
	public Handler mAppHandler = null;			//通告Handler
	public String m_SvrIP1 = "203.0.113.1";
	public String m_SvrIP2 = "203.0.113.2";
	private ProgressDialog m_ProgessDlg = null;
	public FG_UI_STATE mState;
	
	/**
	 * Start values are inverted (min 999, max 0) so that the first real channel lowers the minimum
	 * and raises the maximum. Until then, with max 0, the channel search loops never run.
	 */
	private int mMinTvNum = 999;			//最小频道
	private int mMaxTvNum = 00;				//最大频道

	private String mStrTitleText = "C";		//频道号前缀
	private int screenwidth = 0;			//手机屏幕宽度
	private int screenheight = 0;			//手机屏幕高度
	private float screendensity = 1.0f;		//手机屏幕分辨率
	private int screentype = 0;				//手机屏幕类型
	public  int mLanguageID = 0;			//当前语言ID
	public Timer mPlayTimer = null;

	boolean mbLoginSuccess = false;			//登录标志
	private HashMap<String, String> mFrqTable = null;  //获取从网络加载的频率表
	private boolean mbIsFullscreen = false;      //true表示全屏，false表示非全屏
	private View mPW_LOGView = null;		//登录弹出框
	private PopupWindow mP_TVRemote = null;		//视频频道弹出框
	private TextView mTV_ChannelNum = null;	//视频频道
	private PopupWindow mP_CVRemote = null;		//视频通道弹出框
    private PopupWindow mP_CAMRemote = null;    //摄像头通道弹出框
	private PopupWindow mP_MAINMenu = null;		//主菜单选择弹出框
	
	private int mResolutionFlag = 1;

	private boolean mbIsRelogin = false;
	
    /**
     * Tears down the stream and the Net session, then starts a new login in the background. It
     * runs only when the state is a play or pause state, so errors raised during login or init do
     * nothing.
     */
    private void reLogin() {
		mbIsRelogin = true;
		if (mState == FG_UI_STATE.UI_STATE_TV_PLAY
				|| mState == FG_UI_STATE.UI_STATE_CV_PLAY
				|| mState == FG_UI_STATE.UI_STATE_SV_PLAY
				|| mState == FG_UI_STATE.UI_STATE_CAM_PLAY
				|| mState == FG_UI_STATE.UI_STATE_TV_PAUSE) {
			if (m_net != null) {
				m_net.Net_Logout();
				m_net.Net_CloseAll();		//停止所有视频,音频监控播放
		    	m_net = null;
		    	System.gc();
		    }
			mbLoginSuccess = false;

			mState =  FG_UI_STATE.UI_STATE_INIT;
			if (mVvWindow != null) {
				if (mVvWindow.isPlaying()) {
		    		mVvWindow.stopPlayback();
		    	}
				// View id 1011 is the VideoView added by updateLayout(0); it is removed here so a
				// fresh one can be built after the new login.
				View delView = mLlInitLayout.findViewById(1011);
				if (delView != null) {
					mLlInitLayout.removeView(delView);
				}	
				
				mVvWindow = null;
			}
			
			// The current channel is saved as the last channel before the session drops, so the
			// next login can restore it.
			mProperty.mLastChnl = mProperty.mCurrentChnl;
	    	saveProperty();
			
			m_net = new Net(this, mAppHandler, m_SvrIP1, m_SvrIP2, mLogFile, mResolutionFlag);
			if (m_net != null) {
				m_net.setResolution(mResolutionFlag);
			}
			new Thread(new StartNetThread()).start();
			String strTitle = getUIString(mLanguageID, R.string.logindlg_wait1_def);
        	String strMsg = getUIString(mLanguageID, R.string.logindlg_wait3_def);

			if (m_ProgessDlg != null) {
				m_ProgessDlg.dismiss();
			}
        	if (!isFinishing()) {
    		    m_ProgessDlg = ProgressDialog.show(this, strTitle, strMsg);
        	}
        	
        	// m_net is reassigned on line 100 and is non-null here. The flag is set after the
        	// login thread has started.
        	m_net.setFirstLinkFlag(true);
		}
    	
    }
	Net m_net;					//网络连接封装类
	/**
	 * 检查网络是否可用
	 * @return true 可用  false 不可用
	 */
	public boolean isNetworkAvailable() {
        ConnectivityManager connectivity = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null) {
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
	}
	
	/**
	 * 根据参数决定显示视频播放界面，还是登录界面
	 * @param nChange  0: 显示视频播放  1：显示登录界面
	 */
	private void updateLayout(int nChange) {

		if (nChange == 0) {
			// removeView is given whatever findViewById returns, which is null when no login form
			// is present.
			View delView = mLlInitLayout.findViewById(1012);
			mLlInitLayout.removeView(delView);

			mVvWindow = new VideoView(this);
			LinearLayout.LayoutParams vv_param=new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			
			vv_param.width = screenwidth;
			vv_param.height = screenheight;
			
			mVvWindow.setLayoutParams(vv_param );
			mLlInitLayout.setHorizontalGravity(Gravity.CENTER_HORIZONTAL);
			mLlInitLayout.setVerticalGravity(Gravity.CENTER_VERTICAL);
			mLlInitLayout.addView(mVvWindow);
			mVvWindow.setId(1011);	
			mVvWindow.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
				@Override
				public void onPrepared(MediaPlayer mp) {
					mLogFile.WriteLog2("videoview play prepared!!!\r\n");
					System.out.println("video view play prepare!!!");
					// When windowed on a screen type other than 0, 60 px of width is left over.
					// Example: 800 wide gives 740. Resolution flag 2 on a large mdpi screen uses a
					// fixed 480x320 instead.
					if (screentype != 0 && mbIsFullscreen == false) {
						if (mResolutionFlag == 2 &&
								screenwidth > 569 && screenheight > 320 && screendensity == 1.0f) {
							mVvWindow.setVideoScale(480, 320);
						} else {
							int nWidth = screenwidth - 60;
							mVvWindow.setVideoScale(nWidth, screenheight);
						}
						
					} else {
						// Full screen, or screen type 0, scales to one pixel less than the screen
						// in each dimension.
						mVvWindow.setVideoScale(screenwidth - 1, screenheight - 1);
					}
				}
			});
			mVvWindow.setOnErrorListener(new MediaPlayer.OnErrorListener() {
				@Override
				public boolean onError(MediaPlayer mp, int what, int extra) {
					// Any playback error triggers a full relogin. Returning false leaves
					// MediaPlayer to call its completion listener.
					reLogin();
					return false;
				}
			});
		} else if (nChange == 1) {
			if (mPlayTimer != null) {
				mPlayTimer.cancel();
			}
			View delView = mLlInitLayout.findViewById(1011);
			// On relogin the form is rebuilt even if no video view exists; removeView(null) is
			// then passed.
			if (delView != null || mbIsRelogin == true) {
				mLlInitLayout.removeView(delView);
				
				switch(screentype) 
				{
				case 0:
					mPW_LOGView = (View) getLayoutInflater().inflate(R.layout.pw_login_qvga, null);
					break;
				case 1:
					mPW_LOGView = (View) getLayoutInflater().inflate(R.layout.pw_login, null);	
					break;
				case 2:
					mPW_LOGView = (View) getLayoutInflater().inflate(R.layout.pw_login_wvga37, null);	
					break;
				case 3:
					mPW_LOGView = (View) getLayoutInflater().inflate(R.layout.pw_login_wvga, null);
					break;
				case 4:
					mPW_LOGView = (View) getLayoutInflater().inflate(R.layout.pw_login_qvga427, null);
					break;
				case 5:
					mPW_LOGView = (View) getLayoutInflater().inflate(R.layout.pw_login800480, null);
					break;
				default:
					mPW_LOGView = (View) getLayoutInflater().inflate(R.layout.pw_login, null);
					break;
				}
				
				LinearLayout.LayoutParams vv_param=new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				
				vv_param.width = screenwidth;
				vv_param.height = screenheight;
				mPW_LOGView.setLayoutParams(vv_param);
				
				mLlInitLayout.setHorizontalGravity(Gravity.CENTER_HORIZONTAL);					
				mLlInitLayout.addView(mPW_LOGView);
				mPW_LOGView.setId(1012);	
				
				EditText etBoxSN;
				EditText etPassword;
				EditText etUsername;
				Button btLogin;
				
				// The field and button ids must match the layout inflated for the same screentype
				// above. Any unknown type falls back to pw_login and the logintv_* ids.
				switch(screentype) 
				{
				case 0:
					etBoxSN = (EditText) mPW_LOGView.findViewById(R.id.login_qvga_id);
					etPassword = (EditText) mPW_LOGView.findViewById(R.id.login_qvga_paw);
					etUsername = (EditText) mPW_LOGView.findViewById(R.id.login_qvga_username);
					btLogin = (Button) mPW_LOGView.findViewById(R.id.loginbutton_qvga);
					break;
				case 1:
					etBoxSN = (EditText) mPW_LOGView.findViewById(R.id.logintv_id);
					etPassword = (EditText) mPW_LOGView.findViewById(R.id.logintv_paw);
					etUsername = (EditText) mPW_LOGView.findViewById(R.id.logintv_username);
					btLogin = (Button) mPW_LOGView.findViewById(R.id.loginbutton);
					break;
				case 2:
					etBoxSN = (EditText) mPW_LOGView.findViewById(R.id.login_wvga37_id);
					etPassword = (EditText) mPW_LOGView.findViewById(R.id.login_wvga37_paw);
					etUsername = (EditText) mPW_LOGView.findViewById(R.id.login_wvga37_username);
					btLogin = (Button) mPW_LOGView.findViewById(R.id.loginbutton_wvga37);
					break;
				case 3:
					etBoxSN = (EditText) mPW_LOGView.findViewById(R.id.login_wvga_id);
					etPassword = (EditText) mPW_LOGView.findViewById(R.id.login_wvga_paw);
					etUsername = (EditText) mPW_LOGView.findViewById(R.id.login_wvga_username);
					btLogin = (Button) mPW_LOGView.findViewById(R.id.loginbutton_wvga);
					break;
				case 4:
					etBoxSN = (EditText) mPW_LOGView.findViewById(R.id.login_qvga427_id);
					etPassword = (EditText) mPW_LOGView.findViewById(R.id.login_qvga427_paw);
					etUsername = (EditText) mPW_LOGView.findViewById(R.id.login_qvga427_username);
					btLogin = (Button) mPW_LOGView.findViewById(R.id.loginbutton_qvga427);
					break;
				case 5:
					etBoxSN = (EditText) mPW_LOGView.findViewById(R.id.logintv800_id);
					etPassword = (EditText) mPW_LOGView.findViewById(R.id.logintv800_paw);
					etUsername = (EditText) mPW_LOGView.findViewById(R.id.logintv800_username);
					btLogin = (Button) mPW_LOGView.findViewById(R.id.loginbutton_800);
					break;
				default:
					etBoxSN = (EditText) mPW_LOGView.findViewById(R.id.logintv_id);
					etPassword = (EditText) mPW_LOGView.findViewById(R.id.logintv_paw);
					etUsername = (EditText) mPW_LOGView.findViewById(R.id.logintv_username);
					btLogin = (Button) mPW_LOGView.findViewById(R.id.loginbutton);
					break;
				}
				
				switch (mLanguageID) {
				case 0:
	            	 btLogin.setBackgroundResource(R.drawable.login_nor);
					break;
				case 1:
				case 2:	 
					btLogin.setBackgroundResource(R.drawable.login_simandtra_nar);
					break;

				default:
					break;
				}

				// Fields are filled only from non-empty saved values. The mBOXID, mUsername and
				// mPassword properties must be non-null or length() throws.
				if (mProperty.mBOXID.length() != 0 && !mProperty.mBOXID.equals("")) {
					etBoxSN.setText(mProperty.mBOXID);
				}
				
				if (mProperty.mUsername.length() != 0 && !mProperty.mUsername.equals("")) {
					etUsername.setText(mProperty.mUsername);
				}
				
				if (mProperty.mPassword.length() != 0 && !mProperty.mPassword.equals("")) {
					etPassword.setText(mProperty.mPassword);
				}
					
				login_setOnClickEvent();
			}
		}
	}
	
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		  switch (keyCode) {
		  case KeyEvent.KEYCODE_HOME:
		      System.out.println("press home key..............");
			  // Home and Back are both consumed and open dialog 4358 instead of leaving the
			  // activity.
			  showDialog(4358);
		  	  return true;

		  case KeyEvent.KEYCODE_BACK:
			  showDialog(4358);
			  return true;

		  case KeyEvent.KEYCODE_DPAD_UP:
			  // Channel stepping applies only when the last source is 2, which onTouchEvent treats
			  // as TV play. The previous toggle channel becomes the last channel before the
			  // current one moves.
			  if (mProperty.mLastSource == 2) {
				    mProperty.mLastChnl = mProperty.mToggleChnl;
				    mProperty.mToggleChnl = mProperty.mCurrentChnl;
				  
					mProperty.mCurrentChnl += 1;
					
					for (int i = 0; i < mMaxTvNum; i++) {
						String strTest = Integer.toString(mProperty.mCurrentChnl);
						boolean bRet = mFrqTable.containsKey(strTest);
						if (bRet) {
							break;
						}
						mProperty.mCurrentChnl += 1;
					}
							
					if (mProperty.mCurrentChnl > mMaxTvNum) {
						mProperty.mCurrentChnl = mMinTvNum;
					}
					
					String strTemp = mStrTitleText + Integer.toString(mProperty.mCurrentChnl);
					mTV_ChannelNum.setText(strTemp);
		        	mTV_ChannelNum.setTextColor(Color.WHITE);
					
					sendChnlCmd(Integer.toString(mProperty.mCurrentChnl));
			  }
			  break;
			  
		  case KeyEvent.KEYCODE_DPAD_LEFT:
			  setTitle("press left!!!!!!!!!!!!!!!!!!!!!!");
			  System.out.print("press left!!!!!!!!!!!!!!!!!!!!!!\n");
			  break;
		  case KeyEvent.KEYCODE_DPAD_RIGHT:
			  setTitle("press right!!!!!!!!!!!!!!!!!!!!!!");
			  System.out.print("press right!!!!!!!!!!!!!!!!!!!!!!\n");
			  break;
		  case KeyEvent.KEYCODE_DPAD_DOWN:
			  if (mProperty.mLastSource == 2) {
				    mProperty.mLastChnl = mProperty.mToggleChnl;
				    mProperty.mToggleChnl = mProperty.mCurrentChnl;
				    
					mProperty.mCurrentChnl -= 1;
					
					for (int i = 0; i < mMaxTvNum; i++) {
						String strTest = Integer.toString(mProperty.mCurrentChnl);
						boolean bRet = mFrqTable.containsKey(strTest);
						if (bRet) {
							break;
						}
						mProperty.mCurrentChnl -= 1;
					}
					
					if (mProperty.mCurrentChnl < mMinTvNum) {
						mProperty.mCurrentChnl = mMaxTvNum;
					}
					
					String strTemp = mStrTitleText + Integer.toString(mProperty.mCurrentChnl);
					mTV_ChannelNum.setText(strTemp);
		        	mTV_ChannelNum.setTextColor(Color.WHITE);
					sendChnlCmd(Integer.toString(mProperty.mCurrentChnl));
			  }	 
			  break;
		  case KeyEvent.KEYCODE_DPAD_CENTER:
			  if (mProperty.mLastSource == 2) {
				  	// The lookup key here carries the mStrTitleText prefix, while the up and down
				  	// keys look up the bare number, so a table keyed by bare numbers never matches
				  	// and the key is consumed without switching.
				  	String strTemp = mStrTitleText + Integer.toString(mProperty.mToggleChnl);
					boolean bRet = mFrqTable.containsKey(strTemp);
					
					if (bRet) {
						mTV_ChannelNum.setText(strTemp);
			        	mTV_ChannelNum.setTextColor(Color.WHITE);
						sendChnlCmd(Integer.toString(mProperty.mToggleChnl));
						break;
					}
					return true;
			  }
			  break;
			  
		  default:
			  break;
		  }	 
		  return super.onKeyDown(keyCode, event);
	}
	
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN){
			// Touch has no effect until logged in. It shows the main menu plus the remote popup
			// for the last source. Screen type 5 uses larger offsets: 92 px against 48.
			if (mState != FG_UI_STATE.UI_STATE_INIT && mState != FG_UI_STATE.UI_STATE_LOGIN) {
				if (!mP_MAINMenu.isShowing()) {
					if (screentype == 5) {
						mP_MAINMenu.showAtLocation(mLlInitLayout, Gravity.FILL_VERTICAL, screenwidth, 72);
					} else {
						mP_MAINMenu.showAtLocation(mLlInitLayout, Gravity.FILL_VERTICAL, 480, 48);
					}
				}
				switch (mProperty.mLastSource) {
				case 0:
					mState = FG_UI_STATE.UI_STATE_CV_PLAY;
					if (screentype == 5) {
						mP_CVRemote.showAtLocation(mLlInitLayout, Gravity.LEFT | Gravity.TOP, 92, screenheight - 92);
					} else {
						mP_CVRemote.showAtLocation(mLlInitLayout, Gravity.LEFT | Gravity.TOP, 48, screenheight - 48);
					}
					mP_CVRemote.update();
					break;
				case 1:
					mState = FG_UI_STATE.UI_STATE_SV_PLAY;
					if (screentype == 5) {
						mP_CVRemote.showAtLocation(mLlInitLayout, Gravity.LEFT | Gravity.TOP, 92, screenheight - 92);
					} else {
						mP_CVRemote.showAtLocation(mLlInitLayout, Gravity.LEFT | Gravity.TOP, 48, screenheight - 48);
					}
				
					mP_CVRemote.update();
					break;
				case 2:	
					mState = FG_UI_STATE.UI_STATE_TV_PLAY;
					if (!mP_TVRemote.isShowing()) {
						if (screentype == 5) {
							mP_TVRemote.showAtLocation(mLlInitLayout, Gravity.LEFT | Gravity.TOP, 92, screenheight - 92);
						} else {
							mP_TVRemote.showAtLocation(mLlInitLayout, Gravity.LEFT | Gravity.TOP, 48, screenheight - 48);
						}
					}
					break;
				case 3:
				    mState = FG_UI_STATE.UI_STATE_CAM_PLAY;
				    if (!mP_CAMRemote.isShowing()) {
				    	if (screentype == 5) {
							mP_CAMRemote.showAtLocation(mLlInitLayout, Gravity.LEFT | Gravity.TOP, 92, screenheight - 92);
				    	} else {
				    		mP_CAMRemote.showAtLocation(mLlInitLayout, Gravity.LEFT | Gravity.TOP, 48, screenheight - 48);
				    	}
				    }
				    
					mP_CAMRemote.update();
				// Case 3 has no break and falls into default, which only breaks, so the outcome is
				// the same.
				default:
					break;	
				}
			}
		}
		// Returning false means the touch is never marked as consumed.
		return false;
	}
	
	/**
	 * Returns true only when strStart falls on an earlier day than strEnd. If either string fails
	 * to parse, that Calendar keeps the current time, so the result compares against now.
	 */
	private boolean isMaturity(String strStart, String strEnd) {
		 boolean isMaturity2 = false;
		 DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		 Calendar c1 = Calendar.getInstance();
		 Calendar c2 = Calendar.getInstance();
		 try {
			 c1.setTime(df.parse(strStart));
			 c2.setTime(df.parse(strEnd));
		 } catch (ParseException e) {
			 e.printStackTrace();
		 }
		 int result = c1.compareTo(c2);
		 if (result < 0) isMaturity2 = true;
		 else isMaturity2 = false;
		 
		 return isMaturity2;
	}
	
	private void HideControlPanel() {
		if (mP_CVRemote != null) {
			mP_CVRemote.dismiss();
		}
		
		if (mP_MAINMenu != null) {
			mP_MAINMenu.dismiss();
		}
		
		if (mP_TVRemote != null) {
			mP_TVRemote.dismiss();
		}
		
		if (mP_CAMRemote != null) {
			mP_CAMRemote.dismiss();
		}
	}
	
    /**
     * Logs out, hides every popup, saves the channel and falls back to the login form. A new Net
     * is created but not started; the login thread is launched elsewhere.
     */
    private void TeardownNet(){
		if (m_net != null) {
    		m_net.Net_Logout();
    		m_net.Net_CloseAll();		//停止所有视频,音频监控播放
        	m_net = null;				//销毁网络连接类
        	System.gc();				//系统垃圾回收
    	}
		mbLoginSuccess = false;
		mState =  FG_UI_STATE.UI_STATE_INIT;
		HideControlPanel();
		mProperty.mLastChnl = mProperty.mCurrentChnl;
    	saveProperty();
    	
       	if (mVvWindow != null) {
			if (mVvWindow.isPlaying()) {
	    		mVvWindow.stopPlayback();
	    	}
			// Short pause after stopping playback, before the view reference is dropped.
			try {
				Thread.sleep(100);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}
			mVvWindow = null;
		}
		
       	// updateLayout(1) only rebuilds the form if view 1011 is still attached or a relogin was
       	// flagged.
       	updateLayout(1);
	    
       	long nTotal = VMRuntime.getRuntime().getMinimumHeapSize();
    	System.out.print("use memory2  = " + nTotal + "\n");
    	 
    	VMRuntime.getRuntime().gcSoftReferences();
    	
    	m_net = new Net(this, mAppHandler, m_SvrIP1, m_SvrIP2, mLogFile, mResolutionFlag);
    	if (m_net != null) {
			m_net.setResolution(mResolutionFlag);
		}
        if (m_ProgessDlg != null) {
			m_ProgessDlg.dismiss();
		}
	}
}
