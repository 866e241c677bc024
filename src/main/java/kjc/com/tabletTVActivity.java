/*
 * Runs a landscape screen that logs in to a set-top box through Net, plays the box's live stream
 * in a VideoView and drives the box with popup remotes for TV tuning, CV and SV infrared keys, and
 * camera, lamp, curtain and scene control. onCreate sorts the display into a screentype, builds
 * the login form and four popup windows, creates mAppHandler and a Net bound to it, and may log in
 * at once. Login, network and timer work runs off the UI thread and reports back only through
 * mAppHandler messages keyed by "MsgID". The handler's switch moves mState between INIT and the
 * play states, and on failure it shows ERRORDLG with a chosen mErrorID. Channel history and
 * settings live in mProperty and are persisted through SharedPreferences by loadProperty and
 * saveProperty. Each teardown path logs out, drops m_net, returns to the login form and builds a
 * fresh Net, so the next login never reuses a closed one.
 */
package kjc.com;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.GestureDetector;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ViewFlipper;
import com.Android.FurAndroid_Net.Net;
import com.Android.FurAndroid_Net.Net_CommonDefine;
import dalvik.system.VMRuntime;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.StringTokenizer;
import java.util.Timer;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.media.MediaPlayer;
import android.view.Gravity;
import android.view.KeyEvent;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import android.net.Uri;
import android.os.Message;
import android.widget.Toast;
import com.Android.FurAndroid_Net.DesUtil;
import com.Android.FurAndroid_Net.NETSTATE;
import java.util.Date;
import java.util.TimerTask;
import utils.NtpServer;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.CompoundButton;
import android.os.Looper;
import com.Android.FurAndroid_Net.LOGINSTATE;



/**
 * The activity is registered as a SurfaceHolder.Callback, but its three callbacks only change the
 * window title. All real work goes through the popup listeners, the key and touch handlers and the
 * mAppHandler switch built in startMsgHandle.
 */
public class tabletTVActivity extends Activity implements  SurfaceHolder.Callback
{
	private static final int WC = ViewGroup.LayoutParams.WRAP_CONTENT;
	
	/**
	 * Dialog IDs for showDialog. onCreateDialog maps each one to a builder method. The bare
	 * numbers 4359, 4360 and 4361 used elsewhere in the class are the same values as ACTIVEDLG,
	 * ALERTDLG and ERRORDLG, so renumbering these constants means updating those literals too.
	 */
	private static final int LANGUAGEDLG = 4356;
	private static final int SOURCEMENUDLG = 4355;
	private static final int MAINMENUDLG = 4354;
	private static final int LOGINDLG = 4353;
	private static final int ABOUTDLG = 4357;
	private static final int EXITDLG = 4358;	
	private static final int ACTIVEDLG = 4359;
    private static final int ALERTDLG = 4360;
    private static final int ERRORDLG = 4361;	
	/**
	 * CAMLISTDLG and MODIFYPAWDLG are both handled by showCAMListDlg in onCreateDialog, and
	 * updateUIText removes both.
	 */
	private static final int CAMLISTDLG = 4370;
	private static final int MODIFYPAWDLG = 4369;
	private static final int QUALITYDLG = 4368;
	
	private static final int SWIPE_MIN_DISTANCE = 10;
	private static final int SWIPE_MAX_OFF_PATH = 250;
	private static final int SWIPE_THRESHOLD_VELOCITY = 100;
    private GestureDetector mGestureDetector = null;
	
    /**
     * Prefixes for the bitrate label. The Net_UM_RTSP_START_BITRATE case picks one from mNetType
     * and mResolutionFlag, then appends the rate and "k".
     */
    private static String mQCIFStr = "QCIF:";
    private static String mCIFStr = "CIF:";
    private static String mHD1Str = "CIF:";
    private static String mD1Str = "D1:";
	
    /**
     * Defaults only. loadProperty runs in onCreate before the first Net is built and overwrites
     * both with the stored CMSServer1 and CMSServer2 values, so the saved settings decide which
     * servers are used.
     */
    public 	String m_SvrIP1 = "203.0.113.10";
    public 	String m_SvrIP2 = "203.0.113.20";
    /**
     * m_BoxSN holds the serial typed at login, with every space removed. m_BoxSN6 holds its first
     * six characters, the input from which CalUserID rebuilds the whole serial.
     */
    public 	String m_BoxSN = "";
    public 	String m_BoxSN6 = "";
    public 	String m_Account = "";
   	/**
   	 * Replaced with the trimmed text of the password field in onLogin and showLoginDlg before any
   	 * login thread reads it. It is saved to the preferences after a successful login.
   	 */
   	public String m_Password = "\u001D";
   	public String m_Username = "";
    /**
     * Text typed into the activation dialog. It must be exactly 16 hexadecimal characters before
     * DesUtil.Decode is tried on it.
     */
    private String m_ActiveCode = "";
    
    public String mEndStartDate = "2010-11-31";
    /**
     * Today's date as yyyy-MM-dd, set at login success from NtpServer or from the device clock.
     * The first-use and activation code sends it to the box through Net_CmdFirstTimeOpt with "0"
     * or "1" in front.
     */
    public String mStrToday = "";
    
    /**
     * The VideoView is pointed at this local RTSP path when the first-play message arrives and
     * again after a stream stop.
     */
    private String mStrRtspPath = "rtsp://127.0.0.1:5540/aac.mp4";
    
    /**
     * Shown while a login runs. The handler cases, TeardownNet and StartNetThread all dismiss it,
     * so any path that ends a login attempt closes it.
     */
    private ProgressDialog m_ProgessDlg = null;
    
    /**
     * Sentinels for the channel range. Each frequency table replaces them with its smallest and
     * largest channel numbers. Until the first table arrives, no number can be both at most 0 and
     * at least 999, so every range check fails.
     */
    private int mMinTvNum = 999;
    private int mMaxTvNum = 0;
    
    /**
     * Digits typed so far on a keypad. setChnlNum commits the TV entry at three digits,
     * setPresetPosNum commits the camera entry at two, and the OK key, the timer message and the
     * channel and preset replies clear it.
     */
    private String mStrChnlNum = "";
    /**
     * Label prefixes: "C" plus a channel number for TV, and three-character prefixes for camera
     * presets, lamp groups 1 and 2, curtains and macros. The camera close and open handlers cut
     * the first three characters off the label to read the number, so each prefix must stay
     * exactly three characters long.
     */
    private String mStrTitleText= "C";
    private String mStrCamTitle= "PTZ-";
    private String mStrLight1Title = "L1-";
    private String mStrLight2Title = "L2-";
    private String mStrCurtainTitle = "CU-";
    private String mStrMACROTitle = "MA-";
    private String mStr10Num = "";
   
   	/**
   	 * Screen size in pixels and density, from getScreenSize. screentype is set once in onCreate
   	 * and picks the layouts, drawables and popup sizes; 5 selects the larger "800" layouts and the
   	 * "tb_" drawables.
   	 */
   	private int screenwidth = 0;
	private int screenheight = 0;
	private float screendensity = (float) 1.0;
	private int screentype = 0;
	
	/**
	 * 0, 1 or 2. getUIString adds it to a string resource ID, the login button art depends on it,
	 * and saveProperty copies it into mProperty before writing.
	 */
	public int mLanguageID = 0;
	/**
	 * Selects the message of the next ERRORDLG. It has to be set before showDialog(ERRORDLG), and
	 * the dialog must have been removed since its last build for the new value to show.
	 */
	private int mErrorID = 0;
	
	boolean mbShowPW = false;
	
	 /**
	  * mPlayTimer runs startPlayTask 12 seconds after login success. It is cancelled on link
	  * timeout, box-info errors, the return to the login form and in onStop.
	  */
	 public Timer mPlayTimer = null;
	 public Timer m5MinTimer = null;
	 
	 private String mBitrateStr = "";
	 
	 /**
	  * Becomes 1 after a Net_UM_NETTYPEISLAN message. The bitrate label then uses the higher set
	  * of resolution names for the same mResolutionFlag.
	  */
	 private int mNetType = 0;
	 	 
	 /**
	  * Set true in the login-success case and false on every teardown path.
	  */
	 boolean mbLoginSuccess = false;
	 
	 boolean mbFullScreen = false;
	 boolean mbIsMute = false;
	 boolean mbShowTVRemote = false;
	 boolean mbShowCVRemote = false;
	 boolean mbShowCAMRemote = false;
	 
	 
	/**
	 * Maps a channel number to its frequency, both kept as decimal strings and filled by
	 * Net_UM_GETFRQTABLE_SUCCESS. Keys use the plain Integer.toString form, so typed digits are
	 * parsed first: "007" looks up "7".
	 */
	private HashMap<String, String> mFrqTable = null;
	
	
	/**
	 * Seeded from the stored FullscreenFlag and flipped by the full-screen button. The video's
	 * prepared listener reads it to choose the video scale.
	 */
	private boolean mbIsFullscreen = false;
	
	/**
	 * The login form. createInitLayout and updateLayout(1) inflate it and give it view ID 1012, so
	 * updateLayout(0) can find and remove it when the video takes its place.
	 */
	private View mPW_LOGView = null;
	
	/**
	 * TV remote popup with its channel and bitrate labels. It is built once in
	 * createTVRemotePopupWindow and then only shown and dismissed.
	 */
	private View mPW_TVView = null;
	private PopupWindow mP_TVRemote = null;
	private TextView mTV_ChannelNum = null;
	private TextView mTV_Bitrate = null;
	
	private View mPW_CVView = null;
	private PopupWindow mP_CVRemote = null;
	private TextView mCV_ChannelNum = null;
	private TextView mCV_Bitrate = null;
	
	private View mPW_CAMView = null;
	private PopupWindow mP_CAMRemote = null;
	private TextView mCAM_ChannelNum = null;
	private TextView mCAM_Bitrate = null;
	
	private View mPW_MAINMENUView = null;
	private PopupWindow mP_MAINMenu = null;
	

      /**
       * Created in startMsgHandle on the UI thread. Worker threads, timers and Net post here, so
       * all view changes in the switch run on that thread.
       */
      public Handler mAppHandler;  
      /**
       * Armed for 3000 by the keypads after a partial entry, and cancelled as soon as an entry is
       * committed.
       */
      private FG_UI_Timer mTimer;
      
      public FG_UI_Property mProperty;
      
      private FG_UI_LogFile mLogFile;
      
      /**
       * INIT or LOGIN before a session, and one of the play states or TV_PAUSE during one. Touch
       * handling, reLogin, onPause and onResume all branch on it.
       */
      public FG_UI_STATE mState;
      
      private Animation mSlideLeftIn;
      private Animation mSlideLeftOut;
      private Animation mSlideRightIn;
      private Animation mSlideRightOut;
      
      /**
       * Flippers that page the CV and camera remotes. The "more" and "next page" buttons call
       * showNext, and the camera-list dialog resets the camera flipper to page 0.
       */
      private ViewFlipper mViewFlipper;
      private ViewFlipper mViewFlipper_cam;
    
      /**
       * Created by updateLayout(0) with view ID 1011 and set to null on teardown. The play-start
       * cases of the handler use it.
       */
      private VideoView mVvWindow;
	   private Button mBtnSource;
       private Button mBtnLogout;
       private Button mBtnAbout;
       private Button mBtnLanguage;
       private Button mBtnExit;
	  
	  private LinearLayout mLlInitLayout;   
	  
	  private Button mBtnLogin;
	  
	
      private Button mTVBtn_0;
	  private Button mTVBtn_1;
	  private Button mTVBtn_2;
	  private Button mTVBtn_3;
	  private Button mTVBtn_4;
	  private Button mTVBtn_5;
	  private Button mTVBtn_6;
	  private Button mTVBtn_7;
	  private Button mTVBtn_8;
	  private Button mTVBtn_9;
	  private Button mTVBtn_ChUp;
	  private Button mTVBtn_ChDown;	
	  private Button mTVBtn_ok;
	  
	  private Button mCVBtn_Power;
	  private Button mCVBtn_Mute;
	  private Button mCVBtn_Prev;
	  private Button mCVBtn_Rewind;
	  private Button mCVBtn_Stop;
	  private Button mCVBtn_Pause;
	  private Button mCVBtn_Play;
	  private Button mCVBtn_Forward;
	  private Button mCVBtn_Next;
	  private Button mCVBtn_Toggle;
	  private Button mCVBtn_Menu;
	  private Button mCVBtn_Return;
	  private Button mCVBtn_Up;
	  private Button mCVBtn_Right;
	  private Button mCVBtn_Down;
	  private Button mCVBtn_Left;
	  private Button mCVBtn_Ok;
	  private Button mCVBtn_Record;
	  private Button mCVBtn_VolUp;
	  private Button mCVBtn_VolDown;
	  private Button mCVBtn_ChUp;
	  private Button mCVBtn_ChDown;
		
	  private Button mCVBtn_0;
	  private Button mCVBtn_1;
	  private Button mCVBtn_2;
	  private Button mCVBtn_3;
	  private Button mCVBtn_4;
	  private Button mCVBtn_5;
	  private Button mCVBtn_6;
	  private Button mCVBtn_7;
	  private Button mCVBtn_8;
	  private Button mCVBtn_9;
	  private Button mCVBtn_more;
	  
	  private Button mBtnFullscreen;
	  
	  private AudioManager audioMa;
	  
	  private Button mCAMBtn_right;
	  private Button mCAMBtn_left;
	  private Button mCAMBtn_up;
	  private Button mCAMBtn_down;
	  private Button mCAMBtn_0;
	  private Button mCAMBtn_1;
	  private Button mCAMBtn_2;
	  private Button mCAMBtn_3;
	  private Button mCAMBtn_4;
	  private Button mCAMBtn_5;
	  private Button mCAMBtn_6;
	  private Button mCAMBtn_7;
	  private Button mCAMBtn_8;
	  private Button mCAMBtn_9;
	  private Button mCAMBtn_nextpage;
	  private Button mCAMBtn_focusin;
	  private Button mCAMBtn_focusout;
	  private Button mCAMBtn_focusauto;
	  private Button mCAMBtn_zoomin;
	  private Button mCAMBtn_zoomout;
	  private Button mCAMBtn_diapauto;
	  private Button mCAMBtn_diapsmall;
	  private Button mCAMBtn_diapbig;
	  private Button mCAMBtn_open;
	  private Button mCAMBtn_close;
	  private Button mCAMBtn_showlist;
	  
	  /**
	   * The device set the camera remote drives: 0 the PTZ camera, 1 and 2 lamp groups, 3 curtains
	   * (sent as lamp group 3) and 4 scenes under the MA- label. The camera-list dialog sets it,
	   * and switching to the camera source resets it to 0.
	   */
	  private int mCAMListType = 0;
	  
	  /**
	   * The current network session. It is set to null between the logout of one session and the
	   * creation of the next Net, so most senders check it first.
	   */
	  Net m_net;
	  /**
	   * One PTZ request reused for every camera command. onCreate fills the baud rate, protocol
	   * and speed; each button changes only MASK_DATA, and presets also change Pos_Preset, before
	   * getSendBuf is called.
	   */
	  Net_CommonDefine.PTZ_WEB_t mPTZInfo = new Net_CommonDefine.PTZ_WEB_t();
	 
	   	
	  /**
	   * nTimeoutCount counts consecutive buffer reports below 4 KB. Past 30 the session is torn
	   * down with error 9.
	   */
	  private int nLastSize = 0;
	  private int nTimeoutCount = 0; 
	  private boolean mbIsNewVision = false; 
	  /**
	   * Stream quality: 0 high, 1 mid, 2 low, stored under the key Resolution. mLastResolutionFlag
	   * is the value in use at login success, and the dialogs call reLogin only when the two
	   * differ.
	   */
	  private int mResolutionFlag = 1;
	  private int mLastResolutionFlag = 0;
	 

	  /**
	   * Days left in the trial, 30 minus the days since first use. The about dialog shows it.
	   */
	  private int mUseDay = 0;
	  private int mAckFlag = 0;
	  /**
	   * True once the serial is activated here or the box reports it as active. The about dialog
	   * then shows the encoded serial instead of the days left.
	   */
	  private boolean mbLocalActive = false;
	  /**
	   * Set by reLogin so that updateLayout(1) rebuilds the login form even when no video view is
	   * present.
	   */
	  private boolean mbIsRelogin = false;
	  
	  /**
	   * The broadcast form of the local IPv4 address. StartNetThread passes it to Net_Login.
	   */
	  public String m_LanAddress = "";
	  
	  /**
	   * The last camera preset and the last lamp, curtain and macro numbers chosen. Each is shown
	   * again when a new entry falls out of range.
	   */
	  private int mLastPresetPos = 0;
	  private int mLastL1Num = 1;
	  private int mLastL2Num = 1;
	  private int mLastCUNum = 1;
	  private int mLastMANum = 1;
	  /**
	   * Alarm position from Net_UM_LET_AP_LOGOUT. Error 24 includes it in its message.
	   */
	  private int mAlarmPos = 0;
	  /**
	   * Guard state of the PTZ camera, 1 on and 0 off. Net_UM_GETPTZINFO_SUCCESS sets it from the
	   * box, and the close and open buttons flip it, so each button sends only when it changes the
	   * state.
	   */
	  private int mSaveFlag = 0;
	  private boolean mbMayPlay = false;
	  
	  /**
	   * nTempID holds the language when the language dialog opened, for cancel. mTempSource stays
	   * -1 until a source button is checked, and while it is -1 the source dialog sends no source
	   * command. mTempCAMType holds the camera-list type when that dialog opened.
	   */
	  private int nTempID = 0;
	  private int mTempSource = -1;
	  private int mTempCAMType = -1;
	

	  /**
	   * 6 * 1048576 = 6291456 bytes, the minimum heap size requested in onCreate.
	   */
	  private static final int CWJ_HEAP_SIZE = 6* 1048576;
		
      private final static float TARGET_HEAP_UTILIZATION = 0.75f;						
      
      private static int mGetFRQTErrorCount = 0;
                    
    @Override
    public void onCreate(Bundle savedInstanceState) {
       // Landscape is requested first. The screen sizes tested below are all landscape, with width
       // as the larger side.
       setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);    
            
    	super.onCreate(savedInstanceState);
    	
    	//***********************************************************************
        // heap size
    	//***********************************************************************	
     
        final VMRuntime runtime = VMRuntime.getRuntime();

        runtime.getMinimumHeapSize();
        // set the target heap utilization and the minimum heap size
        runtime.setTargetHeapUtilization(TARGET_HEAP_UTILIZATION);
        // VMRuntime is a Dalvik-only class. These two calls ask the VM to aim for 75% heap use and
        // to keep the heap at least 6291456 bytes large.
        runtime.setMinimumHeapSize(CWJ_HEAP_SIZE);  
         
        Runtime.getRuntime().totalMemory();
		
        long nTotal = runtime.getMinimumHeapSize();
        System.out.print("use memory2  = "+nTotal+"\n");
    	   
       // requestWindowFeature must come before any content view is set, which is why it runs here,
       // before initAppLayout and setLayoutShow.
       requestWindowFeature(Window.FEATURE_NO_TITLE);
       // FLAG_KEEP_SCREEN_ON keeps the display awake while this window is visible, so the screen
       // timeout does not interrupt playback.
       getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
       getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);   
       
      
       audioMa = (AudioManager)getSystemService(AUDIO_SERVICE);
       
       
       // Defaults for every PTZ request: 2400 baud, protocol 6, speed 3 and preset 0. Later
       // commands change only the mask and the preset.
       mPTZInfo.Baudrate_Cam = 2400;
	   mPTZInfo.Protocol_Cam = 6;
	   mPTZInfo.Speed_Move = 3;
	   mPTZInfo.Pos_Preset = 0;
	   
	
    	// Stays empty until the box sends a frequency table. sendChnlCmd does nothing while it is
    	// empty, so channel keys have no effect before then.
    	mFrqTable = new HashMap<String, String>();
    	
    	// The log file and mProperty are created before loadProperty, which writes into mProperty.
    	mLogFile = new FG_UI_LogFile(this);
      	
      	mProperty  = new FG_UI_Property();
      	

        mSlideLeftIn			= AnimationUtils.loadAnimation(this, R.anim.slide_left_in);       
    	mSlideLeftOut			= AnimationUtils.loadAnimation(this, R.anim.slide_left_out);      
    	mSlideRightIn			= AnimationUtils.loadAnimation(this, R.anim.slide_right_in);    
    	mSlideRightOut			= AnimationUtils.loadAnimation(this, R.anim.slide_right_out); 
  
    	/*
    	 * read property from local file
    	 */        
        loadProperty();
        // The rest of the class reads these copies. saveProperty writes mLanguageID back, and the
        // dialogs write mResolutionFlag back.
        mLanguageID = mProperty.mLanguageID;
        mResolutionFlag =mProperty.mResolution;
        System.out.println("inti resolution ============== "+mResolutionFlag);
        
        if( mProperty.mFullscreenFlag == 1 )
        {
        	mbIsFullscreen = true;
        }
        
        
        getScreenSize();
        
        // The order of the tests matters. 800x480 at density 1.5 matches type 2 before the type 5
        // list, which also lists 800x480. So 800x480 at 1.5 gives 2, 854x480 at 1.5 gives 3,
        // 800x480 at 1.0 and 1280x800 give 5, and any size not listed falls back to 1.
        if(screenwidth == 320 && screenheight == 240 && screendensity == 0.75)
   		{
   			screentype = 0 ;
   		}
       	else if(screenwidth == 480 && screenheight == 320)
   		{
       		screentype = 1 ;
   		}				
   		else if(screendensity == 1.5 && screenwidth == 800 && screenheight == 480)
   		{
   			screentype = 2 ;
   		}
   		else if(screendensity == 1.5 && screenwidth == 854 && screenheight == 480)
   		{
   			screentype = 3 ;
   		}
   		else if(screenwidth == 427 && screenheight == 320)
   		{
       		screentype = 4 ;
   		}
       	else if((screenwidth == 800 && screenheight == 480)||(screenwidth == 800 && screenheight == 600) || (screenwidth == 1024 && screenheight == 600) || (screenwidth == 1024 && screenheight == 756) || (screenwidth == 1280 && screenheight == 752) || (screenwidth == 1280 && screenheight == 800))
   		{
   			screentype = 5 ; 
   		}
       	else
       	{
       		screentype = 1 ;
       		
       	}
       	
       	System.out.println("screen denstiy = "+screendensity);
        
        String strType = Integer.toString(screentype);
        Log.v("screen type = ",strType);
        
        // initAppLayout needs screentype and mProperty. startMsgHandle must run before FG_UI_Timer
        // and Net are handed mAppHandler.
        initAppLayout();
        
        startMsgHandle();
   
        // The activity starts in INIT with the login form as content. onTouchEvent ignores touches
        // in this state.
        mState = FG_UI_STATE.UI_STATE_INIT;
        setLayoutShow( mLlInitLayout );
        
        
        mLogFile.WriteLog2("UI Activity::onCleate! screenwidth = "+screenwidth+"    ,screenheight = "+screenheight+" ,screendensity ="+screendensity+"   ,screentype = "+screentype+"\r\n");
       
      
       // Built only after startMsgHandle, so it receives a non-null handler.
       mTimer = new  FG_UI_Timer(mAppHandler);
       
       // Binds the login and language buttons of the form that initAppLayout just created.
       login_setOnClickEvent();
       
       // The popups are created once here and reused. Later code only shows and dismisses them,
       // and never rebuilds them.
       createMainMenuPopupWindow();
       createTVRemotePopupWindow();
       createCVRemotePopupWindow();
       createCAMRemotePopupWindow();
       
       // getBroadcastIP returns "" when no address is found. StartNetThread passes m_LanAddress to
       // Net_Login either way.
       m_LanAddress = getBroadcastIP();
       getNetType();
       
       
       System.out.println("Broadcast IP Address = " + m_LanAddress); 
       
       // Asks the Java networking layer to prefer IPv4 addresses for the sockets Net opens after
       // this point.
       System.setProperty("java.net.preferIPv6Addresses", "false");
       // Net receives the activity, the handler that gets its replies, both server addresses, the
       // log file and the quality.
       m_net = new Net(this,mAppHandler,m_SvrIP1,m_SvrIP2,mLogFile,mResolutionFlag );
       if(m_net!= null)
       {
    	   m_net.setResolution(mResolutionFlag);
       }
       
       
       // With AutoLogin 1, the stored credentials that createInitLayout put into the form are
       // submitted at once through onLogin.
       if(mProperty.mAutoLogin == 1)
       {
     	  onLogin(mPW_LOGView);
       }
    }
	
	//*****************************************************************************************
	
	public  String getLocalIpAddress() {   
	    try {   
	        // Returns the first IPv4 address that is neither loopback nor link-local, in the order
	        // the system lists the interfaces: getBroadcastIP splits it into four parts.
	        for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {   
	            NetworkInterface intf = en.nextElement();   
	            for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr
	                    .hasMoreElements();) {     

	                InetAddress inetAddress = enumIpAddr.nextElement();   
	                if (!inetAddress.isLoopbackAddress() && !inetAddress.isLinkLocalAddress() && inetAddress instanceof Inet4Address) {   
	                    return inetAddress.getHostAddress().toString();   
	                }   
	            }   
	        }   
	    } catch (SocketException ex) {   
	        
	    }   
	    // Reached when no interface has a matching address or when the interface list cannot be
	    // read.
	    return null;   
	}
	
	/**
	 * Replaces the last part of the local IPv4 address with 255, so an address a.b.c.d becomes
	 * a.b.c.255. Returns "" rather than null when no address is found.
	 */
	public String getBroadcastIP()
	{
		String myIP = getLocalIpAddress();
	
		if(myIP != null)
		{
			System.out.println("Local IP Address = " + myIP);
			StringTokenizer tokens = new StringTokenizer(myIP ,"."); 
			String broadcast = "";
			
			// Takes exactly three tokens. getHostAddress of an Inet4Address is a dotted four-part
			// string, so three tokens are always there.
			for(int count = 0;count < 3;count++)
			{
				broadcast = broadcast + tokens.nextToken() +"."; 
			}
			broadcast = broadcast + "255";
			
			return broadcast;
		}
		else
		{
			System.out.println("don't get local ip...............");
			return "";
		}
	
		
	}
	
	/**
	 * Only logs whether the active network is Wi-Fi or mobile. mNetType is set from the
	 * Net_UM_NETTYPEISLAN message, not here.
	 */
	public void getNetType()
	{
		ConnectivityManager connectivityManager  = (ConnectivityManager)this.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE );  	
		NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();  	
		if(activeNetInfo != null)
		{
			if(activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI)
			{
				System.out.println("you is use wifi.........");
				
			}
			else if(activeNetInfo.getType() == ConnectivityManager.TYPE_MOBILE)
			{
				System.out.println("you is use 3g.........");
			}
				
		}
		
	}



	
	
																//	Create the TV remote popup window.
	private void createTVRemotePopupWindow()
	{		
		// Type 5 screens use the 800 layout and leave a 92-pixel band for the main menu; other
		// screens leave 48 pixels. A 1280x800 screen gets a 1280x708 remote, and a 480x320 screen
		// gets 480x272.
		LayoutInflater inflater							=	(LayoutInflater)this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if(screentype ==5)
		{
		mPW_TVView										=	inflater.inflate(R.layout.pw_tvremote800, null, false);
		mP_TVRemote										=	new PopupWindow(mPW_TVView, screenwidth, screenheight-92);
		}
		else
		{
			mPW_TVView										=	inflater.inflate(R.layout.pw_tvremote, null, false);
			mP_TVRemote										=	new PopupWindow(mPW_TVView, screenwidth, screenheight-48);
		}
		mP_TVRemote.setOutsideTouchable(false);											//	the popup does not react to touches outside it.
		
		// A tap on the popup's background, not on a button, closes this remote and the main menu
		// together.
		mP_TVRemote.getContentView().setOnClickListener(
				new OnClickListener()															
				{
					@Override
					public void onClick(View v)
					{
							mP_TVRemote.dismiss();
							if( mP_MAINMenu != null )
							{
								mP_MAINMenu.dismiss();
							}
					}
				}
													
				);
		
		// Each keypad button is looked up once from the inflated view, and its listeners are bound
		// below.
		mTVBtn_0										=	(Button)(mPW_TVView.findViewById(R.id.tvremote_0btn));
		mTVBtn_1										=	(Button)(mPW_TVView.findViewById(R.id.tvremote_1btn));
		mTVBtn_2										=	(Button)(mPW_TVView.findViewById(R.id.tvremote_2btn));
		mTVBtn_3										=	(Button)(mPW_TVView.findViewById(R.id.tvremote_3btn));
		mTVBtn_4										=	(Button)(mPW_TVView.findViewById(R.id.tvremote_4btn));
		mTVBtn_5										=	(Button)(mPW_TVView.findViewById(R.id.tvremote_5btn));
		mTVBtn_6										=	(Button)(mPW_TVView.findViewById(R.id.tvremote_6btn));
		mTVBtn_7										=	(Button)(mPW_TVView.findViewById(R.id.tvremote_7btn));
		mTVBtn_8										=	(Button)(mPW_TVView.findViewById(R.id.tvremote_8btn));
		mTVBtn_9										=	(Button)(mPW_TVView.findViewById(R.id.tvremote_9btn));
		mTVBtn_ok										=	(Button)(mPW_TVView.findViewById(R.id.tvremote_okbtn));
		mTVBtn_ChUp										=	(Button)(mPW_TVView.findViewById(R.id.tvremote_upbtn));
		mTVBtn_ChDown									=	(Button)(mPW_TVView.findViewById(R.id.tvremote_downbtn));
		mTV_ChannelNum									=	(TextView)(mPW_TVView.findViewById(R.id.tvremote_channeltext));
		mTV_Bitrate										=	(TextView)(mPW_TVView.findViewById(R.id.tvremote_bitratetext));
		mTV_Bitrate.setTextColor(Color.rgb(50, 50, 50));
		
		// Digit keys act only while the TV source (mLastSource 2) is active. setChnlNum collects
		// up to three digits before it commits.
		mTVBtn_0.setOnClickListener															
																			(
				new OnClickListener()															
				{
					@Override
					public void onClick(View v)
					{
							if( mProperty.mLastSource == 2)
							{
								setChnlNum("0");
							}

					}
				}
																			
																			);
		// Pressed art is shown only for the TV source, but the normal art is restored on every
		// release. Returning false leaves the event unconsumed, so the click listener above still
		// fires.
		mTVBtn_0.setOnTouchListener(
				
				new OnTouchListener()														
				{
					
					@Override
					public boolean onTouch(View arg0, MotionEvent arg1)
					{
						if(screentype == 5)
						{
							if( arg1.getAction() == MotionEvent.ACTION_DOWN)
							{
								if( mProperty.mLastSource == 2 )
								{
									mTVBtn_0.setBackgroundResource(R.drawable.tb_tv0_down);
								}
								
							}
							if( arg1.getAction() == MotionEvent.ACTION_UP)
							{	
								
								mTVBtn_0.setBackgroundResource(R.drawable.tb_tv0_nor);
								
							}
						}
						else
						{
						if( arg1.getAction() == MotionEvent.ACTION_DOWN)
						{
							if( mProperty.mLastSource == 2 )
							{
								mTVBtn_0.setBackgroundResource(R.drawable.tv0_down);
							}
							
						}
						if( arg1.getAction() == MotionEvent.ACTION_UP)
						{	
							
							mTVBtn_0.setBackgroundResource(R.drawable.tv0_nor);
							
						}
						}
						return false;
					}
				}
				
				);
		
		mTVBtn_1.setOnClickListener(														
				
				new OnClickListener()
				{

					@Override

					public void onClick(View v)
					{
							if( mProperty.mLastSource == 2)
							{
								setChnlNum("1");
							}

					}
				}
																			
																			);
		// Type 5 screens use the tb_ drawables and other screens the plain ones. The same split
		// repeats for every keypad key below.
		mTVBtn_1.setOnTouchListener(
				
				new OnTouchListener()														
				{
					
					@Override
					public boolean onTouch(View arg0, MotionEvent arg1)
					{
						if(screentype == 5)
						{
							if( arg1.getAction() == MotionEvent.ACTION_DOWN)
							{
								if( mProperty.mLastSource == 2 )
								{
									mTVBtn_1.setBackgroundResource(R.drawable.tb_tv1_down);
								}
								
							}
							if( arg1.getAction() == MotionEvent.ACTION_UP)
							{	
								
								mTVBtn_1.setBackgroundResource(R.drawable.tb_tv1_nor);
								
							}
						}
						else
						{
						if( arg1.getAction() == MotionEvent.ACTION_DOWN)
						{
							if( mProperty.mLastSource == 2 )
							{
								mTVBtn_1.setBackgroundResource(R.drawable.tv1_down);
							}
							
						}
						if( arg1.getAction() == MotionEvent.ACTION_UP)
						{	
							
							mTVBtn_1.setBackgroundResource(R.drawable.tv1_nor);
							
						}
						}
						return false;
					}
				}
				
				);
		
		mTVBtn_2.setOnClickListener(														
				
				new OnClickListener()
				{

					@Override

					public void onClick(View v)
					{
							if( mProperty.mLastSource == 2)
							{
								setChnlNum("2");
							}

					}
				}
																			
																			);
		mTVBtn_2.setOnTouchListener(
				
				new OnTouchListener()														
				{
					
					@Override
					public boolean onTouch(View arg0, MotionEvent arg1)
					{
						if(screentype == 5)
						{
							if( arg1.getAction() == MotionEvent.ACTION_DOWN)
							{
								if( mProperty.mLastSource == 2 )
								{
									mTVBtn_2.setBackgroundResource(R.drawable.tb_tv2_down);
								}
								
							}
							if( arg1.getAction() == MotionEvent.ACTION_UP)
							{	
								
								mTVBtn_2.setBackgroundResource(R.drawable.tb_tv2_nor);
								
							}
						}
						else
						{
						if( arg1.getAction() == MotionEvent.ACTION_DOWN)
						{
							if( mProperty.mLastSource == 2 )
							{
								mTVBtn_2.setBackgroundResource(R.drawable.tv2_down);
							}
							
						}
						if( arg1.getAction() == MotionEvent.ACTION_UP)
						{	
							
							mTVBtn_2.setBackgroundResource(R.drawable.tv2_nor);
							
						}
						}
						return false;
					}
				}
				
				);
		
		mTVBtn_3.setOnClickListener(														
				
				new OnClickListener()
				{

					@Override

					public void onClick(View v)
					{
							if( mProperty.mLastSource == 2)
							{
								setChnlNum("3");
							}

					}
				}
																			
																			);
		mTVBtn_3.setOnTouchListener(
				
				new OnTouchListener()														
				{
					
					@Override
					public boolean onTouch(View arg0, MotionEvent arg1)
					{
						if(screentype == 5)
						{
							if( arg1.getAction() == MotionEvent.ACTION_DOWN)
							{
								if( mProperty.mLastSource == 2 )
								{
									mTVBtn_3.setBackgroundResource(R.drawable.tb_tv3_down);
								}
								
							}
							if( arg1.getAction() == MotionEvent.ACTION_UP)
							{	
								
								mTVBtn_3.setBackgroundResource(R.drawable.tb_tv3_nor);
								
							}
						}
						else
						{
						if( arg1.getAction() == MotionEvent.ACTION_DOWN)
						{
							if( mProperty.mLastSource == 2 )
							{
								mTVBtn_3.setBackgroundResource(R.drawable.tv3_down);
							}
							
						}
						if( arg1.getAction() == MotionEvent.ACTION_UP)
						{	
							
							mTVBtn_3.setBackgroundResource(R.drawable.tv3_nor);
							
						}
						}
						return false;
					}
				}
				
				);
		
		mTVBtn_4.setOnClickListener(														
				
				new OnClickListener()
				{

					@Override

					public void onClick(View v)
					{
							if( mProperty.mLastSource == 2)
							{
								setChnlNum("4");
							}

					}
				}
																			
																			);
		mTVBtn_4.setOnTouchListener(
				
				new OnTouchListener()														
				{
					
					@Override
					public boolean onTouch(View arg0, MotionEvent arg1)
					{
						if(screentype == 5)
						{
							if( arg1.getAction() == MotionEvent.ACTION_DOWN)
							{
								if( mProperty.mLastSource == 2 )
								{
									mTVBtn_4.setBackgroundResource(R.drawable.tb_tv4_down);
								}
								
							}
							if( arg1.getAction() == MotionEvent.ACTION_UP)
							{	
								
								mTVBtn_4.setBackgroundResource(R.drawable.tb_tv4_nor);
								
							}
						}
						else
						{
						if( arg1.getAction() == MotionEvent.ACTION_DOWN)
						{
							if( mProperty.mLastSource == 2 )
							{
								mTVBtn_4.setBackgroundResource(R.drawable.tv4_down);
							}
							
						}
						if( arg1.getAction() == MotionEvent.ACTION_UP)
						{	
							
							mTVBtn_4.setBackgroundResource(R.drawable.tv4_nor);
							
						}
						}
						return false;
					}
				}
				
				);
		
		
		mTVBtn_5.setOnClickListener(														
				
				new OnClickListener()
				{

					@Override

					public void onClick(View v)
					{
							if( mProperty.mLastSource == 2)
							{
								setChnlNum("5");
							}

					}
				}
																			
																			);
		mTVBtn_5.setOnTouchListener(
				
				new OnTouchListener()														
				{
					
					@Override
					public boolean onTouch(View arg0, MotionEvent arg1)
					{
						if(screentype == 5)
						{
							if( arg1.getAction() == MotionEvent.ACTION_DOWN)
							{
								if( mProperty.mLastSource == 2 )
								{
									mTVBtn_5.setBackgroundResource(R.drawable.tb_tv5_down);
								}
								
							}
							if( arg1.getAction() == MotionEvent.ACTION_UP)
							{	
								
								mTVBtn_5.setBackgroundResource(R.drawable.tb_tv5_nor);
								
							}
						}
						else
						{
						if( arg1.getAction() == MotionEvent.ACTION_DOWN)
						{
							if( mProperty.mLastSource == 2 )
							{
								mTVBtn_5.setBackgroundResource(R.drawable.tv5_down);
							}
							
						}
						if( arg1.getAction() == MotionEvent.ACTION_UP)
						{	
							
							mTVBtn_5.setBackgroundResource(R.drawable.tv5_nor);
							
						}
						}
						return false;
					}
				}
				
				);
		
		
		mTVBtn_6.setOnClickListener(														
				
				new OnClickListener()
				{

					@Override

					public void onClick(View v)
					{
							if( mProperty.mLastSource == 2)
							{
								setChnlNum("6");
							}

					}
				}
																			
																			);
		mTVBtn_6.setOnTouchListener(
				
				new OnTouchListener()														
				{
					
					@Override
					public boolean onTouch(View arg0, MotionEvent arg1)
					{
						if(screentype == 5)
						{
							if( arg1.getAction() == MotionEvent.ACTION_DOWN)
							{
								if( mProperty.mLastSource == 2 )
								{
									mTVBtn_6.setBackgroundResource(R.drawable.tb_tv6_down);
								}
								
							}
							if( arg1.getAction() == MotionEvent.ACTION_UP)
							{	
								
								mTVBtn_6.setBackgroundResource(R.drawable.tb_tv6_nor);
								
							}
						}
						else
						{
						if( arg1.getAction() == MotionEvent.ACTION_DOWN)
						{
							if( mProperty.mLastSource == 2 )
							{
								mTVBtn_6.setBackgroundResource(R.drawable.tv6_down);
							}
							
						}
						if( arg1.getAction() == MotionEvent.ACTION_UP)
						{	
							
							mTVBtn_6.setBackgroundResource(R.drawable.tv6_nor);
							
						}
						}
						return false;
					}
				}
				
				);
		
		mTVBtn_7.setOnClickListener(														
				
				new OnClickListener()
				{

					@Override

					public void onClick(View v)
					{
							if( mProperty.mLastSource == 2)
							{
								setChnlNum("7");
							}

					}
				}
																			
																			);
		mTVBtn_7.setOnTouchListener(
				
				new OnTouchListener()														
				{
					
					@Override
					public boolean onTouch(View arg0, MotionEvent arg1)
					{
						if(screentype == 5)
						{
							if( arg1.getAction() == MotionEvent.ACTION_DOWN)
							{
								if( mProperty.mLastSource == 2 )
								{
									mTVBtn_7.setBackgroundResource(R.drawable.tb_tv7_down);
								}
								
							}
							if( arg1.getAction() == MotionEvent.ACTION_UP)
							{	
								
								mTVBtn_7.setBackgroundResource(R.drawable.tb_tv7_nor);
								
							}
						}
						else
						{
						if( arg1.getAction() == MotionEvent.ACTION_DOWN)
						{
							if( mProperty.mLastSource == 2 )
							{
								mTVBtn_7.setBackgroundResource(R.drawable.tv7_down);
							}
							
						}
						if( arg1.getAction() == MotionEvent.ACTION_UP)
						{	
							
							mTVBtn_7.setBackgroundResource(R.drawable.tv7_nor);
							
						}
						}
						return false;
					}
				}
				
				);
		
		
		mTVBtn_8.setOnClickListener(														
				
				new OnClickListener()
				{

					@Override

					public void onClick(View v)
					{
							if( mProperty.mLastSource == 2)
							{
								setChnlNum("8");
							}

					}
				}
																			
																			);
		mTVBtn_8.setOnTouchListener(
				
				new OnTouchListener()														
				{
					
					@Override
					public boolean onTouch(View arg0, MotionEvent arg1)
					{
						if(screentype == 5)
						{
							if( arg1.getAction() == MotionEvent.ACTION_DOWN)
							{
								if( mProperty.mLastSource == 2 )
								{
									mTVBtn_8.setBackgroundResource(R.drawable.tb_tv8_down);
								}
								
							}
							if( arg1.getAction() == MotionEvent.ACTION_UP)
							{	
								
								mTVBtn_8.setBackgroundResource(R.drawable.tb_tv8_nor);
								
							}
						}
						else
						{
						if( arg1.getAction() == MotionEvent.ACTION_DOWN)
						{
							if( mProperty.mLastSource == 2 )
							{
								mTVBtn_8.setBackgroundResource(R.drawable.tv8_down);
							}
							
						}
						if( arg1.getAction() == MotionEvent.ACTION_UP)
						{	
							
							mTVBtn_8.setBackgroundResource(R.drawable.tv8_nor);
							
						}
						}
						return false;
					}
				}
				
				);
		
		mTVBtn_9.setOnClickListener(														
				
				new OnClickListener()
				{

					@Override

					public void onClick(View v)
					{
							if( mProperty.mLastSource == 2)
							{
								setChnlNum("9");
							}

					}
				}
																			
																			);
		mTVBtn_9.setOnTouchListener(
				
				new OnTouchListener()														
				{
					
					@Override
					public boolean onTouch(View arg0, MotionEvent arg1)
					{
						if(screentype == 5)
						{
							if( arg1.getAction() == MotionEvent.ACTION_DOWN)
							{
								if( mProperty.mLastSource == 2 )
								{
									mTVBtn_9.setBackgroundResource(R.drawable.tb_tv9_down);
								}
								
							}
							if( arg1.getAction() == MotionEvent.ACTION_UP)
							{	
								
								mTVBtn_9.setBackgroundResource(R.drawable.tb_tv9_nor);
								
							}
						}
						else
						{
						if( arg1.getAction() == MotionEvent.ACTION_DOWN)
						{
							if( mProperty.mLastSource == 2 )
							{
								mTVBtn_9.setBackgroundResource(R.drawable.tv9_down);
							}
							
						}
						if( arg1.getAction() == MotionEvent.ACTION_UP)
						{	
							
							mTVBtn_9.setBackgroundResource(R.drawable.tv9_nor);
							
						}
						}
						return false;
					}
				}
				
				);
		
		
		// Commits a partial entry at once instead of waiting for the timer. "12" becomes channel
		// 12 if the table has it and it lies in mMinTvNum..mMaxTvNum; otherwise the label falls
		// back to the current channel. mStrChnlNum is cleared either way.
		mTVBtn_ok.setOnClickListener(														
				
				new OnClickListener()
				{

					@Override

					public void onClick(View v)
					{
							if( mProperty.mLastSource == 2)
							{
								// An empty buffer means no digit has been typed, so the key only
								// logs.
								if( mStrChnlNum.equals("") )
								{
									System.out.println("mStrChnlNum ==============error!!!!!!!!!!!!!!!!!!");
								}
								else
								{
									mTimer.cancelTiemr();										
									// parseInt drops leading zeros, so "07" is looked up as key
									// "7".
									int		nTempNum		=	Integer.parseInt(mStrChnlNum);				
									String	strTest			=	Integer.toString(nTempNum);
									boolean	bRet			=	mFrqTable.containsKey(strTest);			
									// The range check alone is not enough, because the table can
									// have gaps between its lowest and highest channel numbers.
									if( ( nTempNum <=  mMaxTvNum )	&&	( nTempNum >=  mMinTvNum ) && ( bRet == true ))										
									{
										mStrChnlNum						=	Integer.toString(nTempNum);		
										sendChnlCmd(mStrChnlNum);
										String strTemp					=	mStrTitleText + mStrChnlNum;
										mTV_ChannelNum.setText(strTemp);							
									}
									else
									{
										mTV_ChannelNum.setText(mStrTitleText + Integer.toString(	mProperty.mCurrentChnl	)	);									
										mTV_ChannelNum.setTextColor(Color.rgb(50, 50, 50));
									}
										mStrChnlNum						=	"";
								}
							}

					}
				}
																			
																			);
		// Unlike the digit keys, this key uses the same ok drawables on every screen type.
		mTVBtn_ok.setOnTouchListener(
				
				new OnTouchListener()														
				{
					
					@Override
					public boolean onTouch(View arg0, MotionEvent arg1)
					{
						if(screentype == 5)
						{
							if( arg1.getAction() == MotionEvent.ACTION_DOWN)
							{
								if( mProperty.mLastSource == 2 )
								{
									mTVBtn_ok.setBackgroundResource(R.drawable.tvok_down);
								}
								
							}
							if( arg1.getAction() == MotionEvent.ACTION_UP)
							{	
								
								mTVBtn_ok.setBackgroundResource(R.drawable.tvok_nor);
								
							}
						}
						else
						{
						if( arg1.getAction() == MotionEvent.ACTION_DOWN)
						{
							if( mProperty.mLastSource == 2 )
							{
								mTVBtn_ok.setBackgroundResource(R.drawable.tvok_down);
							}
							
						}
						if( arg1.getAction() == MotionEvent.ACTION_UP)
						{	
							
							mTVBtn_ok.setBackgroundResource(R.drawable.tvok_nor);
							
						}
						}
						return false;
					}
				}
				
				);
		
		
		// Steps to the next channel number present in mFrqTable, trying at most mMaxTvNum numbers,
		// and wraps to mMinTvNum past the top. With keys 5, 7 and 12 and current channel 7, it
		// tries 8 to 11 and stops at 12. From 12 it runs past the top and wraps to 5.
		mTVBtn_ChUp.setOnClickListener(														
																	
				new OnClickListener()
				{

					@Override

					public void onClick(View v)
					{
							if( mProperty.mLastSource == 2)
							{

									    // The history is rotated here only so the search can start
									    // from mCurrentChnl. The lines below restore it, and
									    // sendChnlCmd rotates it again only when it actually sends
									    // a frequency.
									    mProperty.mLastChnl		=	mProperty.mToggleChnl;
									    mProperty.mToggleChnl	=	mProperty.mCurrentChnl;											
									
										mProperty.mCurrentChnl++;
										for( int i = 0 ; i < mMaxTvNum ;	i++	)
										{
											String	strTest			=	Integer.toString(mProperty.mCurrentChnl);
											boolean	bRet			=	mFrqTable.containsKey(strTest);	
											
											if( bRet == true)
											{
												break;
											}
											else
											{
												mProperty.mCurrentChnl++;
											}
										}
										
										// When the search ran past the highest channel without a
										// hit, the number is above mMaxTvNum and wraps to the
										// lowest channel.
										if( 		mProperty.mCurrentChnl  >  mMaxTvNum  )
										{
											mProperty.mCurrentChnl   = 	mMinTvNum;						
										}
										
										String strTemp	=	mStrTitleText + Integer.toString( mProperty.mCurrentChnl	);						
										mTV_ChannelNum.setText(strTemp);				
										mTV_ChannelNum.setTextColor(Color.WHITE);
										// temp keeps the chosen channel. mCurrentChnl is then
										// restored, so sendChnlCmd sees the old channel and
										// records it as the toggle channel.
										String temp			=	Integer.toString(mProperty.mCurrentChnl);										
										
										mProperty.mCurrentChnl	=	mProperty.mToggleChnl;										
										mProperty.mToggleChnl	=	mProperty.mLastChnl;										
										sendChnlCmd(temp);	


							}


					}
				}
																			
			);
		mTVBtn_ChUp.setOnTouchListener(
					
					new OnTouchListener()														
					{
						
						@Override
						public boolean onTouch(View arg0, MotionEvent arg1)
						{
							if(screentype == 5)
							{
								if( arg1.getAction() == MotionEvent.ACTION_DOWN)
								{
									if( mProperty.mLastSource == 2 )
									{
										mTVBtn_ChUp.setBackgroundResource(R.drawable.tb_tvprev_down);
									}
									
								}
								if( arg1.getAction() == MotionEvent.ACTION_UP)
								{	
									
									mTVBtn_ChUp.setBackgroundResource(R.drawable.tb_tvprev_nor);
									
								}
							}
							else
							{
							if( arg1.getAction() == MotionEvent.ACTION_DOWN)
							{
								if( mProperty.mLastSource == 2 )
								{
									mTVBtn_ChUp.setBackgroundResource(R.drawable.tvprev_down);
								}
								
							}
							if( arg1.getAction() == MotionEvent.ACTION_UP)
							{	
								
								mTVBtn_ChUp.setBackgroundResource(R.drawable.tvprev_nor);
								
							}
							}
							return false;
						}
					}
					
					);
		// Mirror of channel up: it searches downward and wraps to mMaxTvNum below mMinTvNum. With
		// keys 5, 7 and 12 and current channel 5, it goes below 5 without a hit and wraps to 12.
		mTVBtn_ChDown.setOnClickListener(														
				
				new OnClickListener()
				{

					@Override

					public void onClick(View v)
					{
							if( mProperty.mLastSource == 2)
							{
								
										mProperty.mLastChnl		=	mProperty.mToggleChnl;
									    mProperty.mToggleChnl	=	mProperty.mCurrentChnl;											
										
										mProperty.mCurrentChnl--;
										for( int i = 0 ; i < mMaxTvNum ;	i++	)
										{
											String	strTest			=	Integer.toString(mProperty.mCurrentChnl);
											boolean	bRet			=	mFrqTable.containsKey(strTest);
											
											if( bRet == true)
											{
												break;
											}
											else
											{
												mProperty.mCurrentChnl--;
											}
										}
										
										if( mProperty.mCurrentChnl < mMinTvNum )
										{
											mProperty.mCurrentChnl =	 mMaxTvNum;				
										}
										
										String strTemp	=	mStrTitleText + Integer.toString( mProperty.mCurrentChnl	);										
										mTV_ChannelNum.setText(strTemp);
										mTV_ChannelNum.setTextColor(Color.WHITE);
										String temp			=	Integer.toString(mProperty.mCurrentChnl);										
										
										mProperty.mCurrentChnl	=	mProperty.mToggleChnl;										
										mProperty.mToggleChnl	=	mProperty.mLastChnl;										
										sendChnlCmd(temp);	

							}

					}
				}
																			
			);
		mTVBtn_ChDown.setOnTouchListener(
				
				new OnTouchListener()														
				{
					
					@Override
					public boolean onTouch(View arg0, MotionEvent arg1)
					{
						if(screentype == 5)
						{
							if( arg1.getAction() == MotionEvent.ACTION_DOWN)
							{
								if( mProperty.mLastSource == 2 )
								{
									mTVBtn_ChDown.setBackgroundResource(R.drawable.tb_tvnext_down);
								}
								
							}
							if( arg1.getAction() == MotionEvent.ACTION_UP)
							{	
								
								mTVBtn_ChDown.setBackgroundResource(R.drawable.tb_tvnext_nor);
								
							}
						}
						else
						{
						if( arg1.getAction() == MotionEvent.ACTION_DOWN)
						{
							if( mProperty.mLastSource == 2 )
							{
								mTVBtn_ChDown.setBackgroundResource(R.drawable.tvnext_down);
							}
							
						}
						if( arg1.getAction() == MotionEvent.ACTION_UP)
						{	
							
							mTVBtn_ChDown.setBackgroundResource(R.drawable.tvnext_nor);
							
						}
						}
						return false;
					}
				}
				
				);
		
	}
      
    
    /****************************************创建PopupWindow**********************************************************/
    //创建TV遥控器popupwindow
      private void createCVRemotePopupWindow() {
    	  
      	// Same sizing rule as the TV remote: a 92-pixel band on type 5 screens and 48 pixels
      	// elsewhere.
      	LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
      	if(screentype ==5) {
		    mPW_CVView = inflater.inflate(R.layout.pw_cvremote800, null, false);
	        mP_CVRemote = new PopupWindow(mPW_CVView, screenwidth, screenheight-92);
      	}
      	else {
		    mPW_CVView = inflater.inflate(R.layout.pw_cvremote, null, false);
	        mP_CVRemote = new PopupWindow(mPW_CVView, screenwidth, screenheight-48);		
      	}
      	
        mP_CVRemote.setOutsideTouchable(false);
        mP_CVRemote.getContentView().setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mP_CVRemote.dismiss();
				if (mP_MAINMenu != null) mP_MAINMenu.dismiss();				
			}
		});
          
        mCVBtn_more = (Button)mPW_CVView.findViewById(R.id.cvbtn_more2);
        
        mCV_ChannelNum = (TextView)mPW_CVView.findViewById(R.id.cvremote_chnaneltext);
        mCV_Bitrate = (TextView)mPW_CVView.findViewById(R.id.cvremote_bitratetext);
        // The label reads "CV" until Net_UM_SETSOURCE_SUCCESS switches it to "SV" for source 1.
        mCV_ChannelNum.setText("CV");
        mCV_ChannelNum.setTextColor(Color.rgb(50,50,50));
        mCV_Bitrate.setTextColor(Color.rgb(50,50,50));
        
        mViewFlipper = (ViewFlipper)mPW_CVView.findViewById(R.id.cvrm_flipper);
         
        mCVBtn_more.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Pages the keys forward. ViewFlipper wraps from its last child back to the first,
				// so the one button cycles through every page.
				mViewFlipper.showNext();
			}
		});
        mCVBtn_more.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction() == MotionEvent.ACTION_DOWN) {
					mCVBtn_more.setBackgroundResource(R.drawable.camarrowright_down);
				}
	            if(event.getAction() == MotionEvent.ACTION_UP) {
	            	mCVBtn_more.setBackgroundResource(R.drawable.camarrowright_nor);            	
	            }
				return false;
			}
		});
//菜单等按键事件        
        mCVBtn_Menu = (Button)mPW_CVView.findViewById(R.id.cvbtnmenu);
        mCVBtn_Left = (Button)mPW_CVView.findViewById(R.id.cvbtnleft);
        mCVBtn_Right = (Button)mPW_CVView.findViewById(R.id.cvbtnright);
        mCVBtn_Up = (Button)mPW_CVView.findViewById(R.id.cvbtnup);
        mCVBtn_Down = (Button)mPW_CVView.findViewById(R.id.cvbtndown);
        mCVBtn_Ok = (Button)mPW_CVView.findViewById(R.id.cvbtnenter);
        
        mCVBtn_Power = (Button)mPW_CVView.findViewById(R.id.cvbtnpower);
        mCVBtn_Mute = (Button)mPW_CVView.findViewById(R.id.cvbtnmute);
        mCVBtn_VolUp = (Button)mPW_CVView.findViewById(R.id.cvbtnadd);
        mCVBtn_VolDown = (Button)mPW_CVView.findViewById(R.id.cvbtndec);
        mCVBtn_ChUp = (Button)mPW_CVView.findViewById(R.id.cvbtnprev);
        mCVBtn_ChDown = (Button)mPW_CVView.findViewById(R.id.cvbtnnext);
        
        mCVBtn_0 = (Button)mPW_CVView.findViewById(R.id.cvbtn0);
        mCVBtn_1 = (Button)mPW_CVView.findViewById(R.id.cvbtn1);
        mCVBtn_2 = (Button)mPW_CVView.findViewById(R.id.cvbtn2);
        mCVBtn_3 = (Button)mPW_CVView.findViewById(R.id.cvbtn3); 
        mCVBtn_4 = (Button)mPW_CVView.findViewById(R.id.cvbtn4);
        mCVBtn_5 = (Button)mPW_CVView.findViewById(R.id.cvbtn5);
        mCVBtn_6 = (Button)mPW_CVView.findViewById(R.id.cvbtn6);
        mCVBtn_7 = (Button)mPW_CVView.findViewById(R.id.cvbtn7);
        mCVBtn_8 = (Button)mPW_CVView.findViewById(R.id.cvbtn8);
        mCVBtn_9 = (Button)mPW_CVView.findViewById(R.id.cvbtn9);
        
        mCVBtn_Toggle = (Button)mPW_CVView.findViewById(R.id.cvbtntoggle);
        mCVBtn_Return = (Button)mPW_CVView.findViewById(R.id.cvbtnreturn);
        
        mCVBtn_Play = (Button)mPW_CVView.findViewById(R.id.cvbtnplay);
        mCVBtn_Pause = (Button)mPW_CVView.findViewById(R.id.cvbtnpause);
        mCVBtn_Stop = (Button)mPW_CVView.findViewById(R.id.cvbtnstop);
        mCVBtn_Record = (Button)mPW_CVView.findViewById(R.id.cvbtnrecord);
        
        mCVBtn_Prev = (Button)mPW_CVView.findViewById(R.id.cvbtnfront);
        mCVBtn_Forward = (Button)mPW_CVView.findViewById(R.id.cvbtnforward);
        mCVBtn_Rewind = (Button)mPW_CVView.findViewById(R.id.cvbtnrewind);
        mCVBtn_Next = (Button)mPW_CVView.findViewById(R.id.cvbtnback);
        
        // Each CV key sends a fixed IR key number through Net_CmdIRNormalPress on click, while the
        // touch listener only swaps the pressed art. Menu sends 21 and power sends 22.
        mCVBtn_Menu.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				m_net.Net_CmdIRNormalPress(21);
			}
		});
        mCVBtn_Menu.setOnTouchListener(new View.OnTouchListener() {			
			@Override
			public boolean onTouch(View v, MotionEvent event) {				
				if(screentype ==5) {
				   if(event.getAction() == MotionEvent.ACTION_DOWN){
					   mCVBtn_Menu.setBackgroundResource(R.drawable.tb_cvmenu_down);
				   }
	               if(event.getAction() == MotionEvent.ACTION_UP)
	            	   mCVBtn_Menu.setBackgroundResource(R.drawable.tb_cvmenu_nor);
				}
				else {
			       if(event.getAction() == MotionEvent.ACTION_DOWN){
				       mCVBtn_Menu.setBackgroundResource(R.drawable.cvmenu_down);
			       }
	               if(event.getAction() == MotionEvent.ACTION_UP)
            	       mCVBtn_Menu.setBackgroundResource(R.drawable.cvmenu_nor);
				}
				return false;
			}
		});
        
        mCVBtn_Power.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				m_net.Net_CmdIRNormalPress(22);
			}
		});
        mCVBtn_Power.setOnTouchListener(new View.OnTouchListener() {			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(screentype ==5) {
				    if(event.getAction() == MotionEvent.ACTION_DOWN) {
					    mCVBtn_Power.setBackgroundResource(R.drawable.tb_cvpower_down);
				    }
	                if(event.getAction() == MotionEvent.ACTION_UP) {
	            	    mCVBtn_Power.setBackgroundResource(R.drawable.tb_cvpower_nor);
	                }
				}
				else {
				    if(event.getAction() == MotionEvent.ACTION_DOWN) {
					    mCVBtn_Power.setBackgroundResource(R.drawable.cvpower_down);
				    }
	                if(event.getAction() == MotionEvent.ACTION_UP) {
	            	    mCVBtn_Power.setBackgroundResource(R.drawable.cvpower_nor);
	                }				
				}
				return false;
			}
		});
        //play pause stop etc
        mCVBtn_Play.setOnClickListener(new View.OnClickListener() {
			
			// Transport keys use IR numbers 13 to 20: play 13, pause 14, stop 15, record 16, front
			// 17, rewind 18, forward 19 and back 20.
			@Override
			public void onClick(View v) {
				m_net.Net_CmdIRNormalPress(13);
			}
		});
        mCVBtn_Play.setOnTouchListener(new View.OnTouchListener() {			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(screentype ==5) {
			        if(event.getAction() == MotionEvent.ACTION_DOWN) {
				        mCVBtn_Play.setBackgroundResource(R.drawable.tb_cvplay_down);
			        }
	                if(event.getAction() == MotionEvent.ACTION_UP) {
	            	    mCVBtn_Play.setBackgroundResource(R.drawable.tb_cvplay_nor);           	
	                }
				}
				else {
				    if(event.getAction() == MotionEvent.ACTION_DOWN) {
					    mCVBtn_Play.setBackgroundResource(R.drawable.cvplay_down);
				    }
	                if(event.getAction() == MotionEvent.ACTION_UP) {
	            	    mCVBtn_Play.setBackgroundResource(R.drawable.cvplay_nor);            	
	                }
				}
				return false;
			}
		});
        
        mCVBtn_Pause.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				m_net.Net_CmdIRNormalPress(14);
			}
		});
        mCVBtn_Pause.setOnTouchListener(new View.OnTouchListener() {			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(screentype ==5) {
			        if(event.getAction() == MotionEvent.ACTION_DOWN) {
				        mCVBtn_Pause.setBackgroundResource(R.drawable.tb_cvpause_down);
			        }
	                if(event.getAction() == MotionEvent.ACTION_UP) {
	            	    mCVBtn_Pause.setBackgroundResource(R.drawable.tb_cvpause_nor);           	
	                }
				}
				else {
				    if(event.getAction() == MotionEvent.ACTION_DOWN) {
					    mCVBtn_Pause.setBackgroundResource(R.drawable.cvpause_down);
				    }
	                if(event.getAction() == MotionEvent.ACTION_UP) {
	            	    mCVBtn_Pause.setBackgroundResource(R.drawable.cvpause_nor);            	
	                }
				}
				return false;
			}
		});
        
        mCVBtn_Stop.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				m_net.Net_CmdIRNormalPress(15);
			}
		});
        mCVBtn_Stop.setOnTouchListener(new View.OnTouchListener() {			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(screentype ==5) {
			        if(event.getAction() == MotionEvent.ACTION_DOWN) {
				        mCVBtn_Stop.setBackgroundResource(R.drawable.tb_cvstop_down);
			        }
	                if(event.getAction() == MotionEvent.ACTION_UP) {
	            	    mCVBtn_Stop.setBackgroundResource(R.drawable.tb_cvstop_nor);           	
	                }
				}
				else {
				    if(event.getAction() == MotionEvent.ACTION_DOWN) {
					    mCVBtn_Stop.setBackgroundResource(R.drawable.cvstop_down);
				    }
	                if(event.getAction() == MotionEvent.ACTION_UP) {
	            	    mCVBtn_Stop.setBackgroundResource(R.drawable.cvstop_nor);          	
	                }
				}
				return false;
			}
		});
        
        mCVBtn_Forward.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				m_net.Net_CmdIRNormalPress(19);
			}
		});
        mCVBtn_Forward.setOnTouchListener(new View.OnTouchListener() {			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(screentype ==5) {
			        if(event.getAction() == MotionEvent.ACTION_DOWN) {
				        mCVBtn_Forward.setBackgroundResource(R.drawable.tb_cvforward_down);
			        }
	                if(event.getAction() == MotionEvent.ACTION_UP) {
	            	    mCVBtn_Forward.setBackgroundResource(R.drawable.tb_cvforward_nor);           	
	                }
				}
				else {
			        if(event.getAction() == MotionEvent.ACTION_DOWN) {
				        mCVBtn_Forward.setBackgroundResource(R.drawable.cvforward_down);
			        }
	                if(event.getAction() == MotionEvent.ACTION_UP) {
	            	    mCVBtn_Forward.setBackgroundResource(R.drawable.cvforward_nor);                	
	                }
				}
				return false;
			}
		});
        
        mCVBtn_Rewind.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				m_net.Net_CmdIRNormalPress(18);
			}
		});
        mCVBtn_Rewind.setOnTouchListener(new View.OnTouchListener() {			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(screentype ==5) {
			        if(event.getAction() == MotionEvent.ACTION_DOWN) {
				        mCVBtn_Rewind.setBackgroundResource(R.drawable.tb_cvrewind_down);
			        }
	                if(event.getAction() == MotionEvent.ACTION_UP) {
	            	    mCVBtn_Rewind.setBackgroundResource(R.drawable.tb_cvrewind_nor);           	
	                }
				}
				else {
			        if(event.getAction() == MotionEvent.ACTION_DOWN) {
				        mCVBtn_Rewind.setBackgroundResource(R.drawable.cvrewind_down);
			        }
	                if(event.getAction() == MotionEvent.ACTION_UP) {
	            	    mCVBtn_Rewind.setBackgroundResource(R.drawable.cvrewind_nor);            	
	                }
				}
				return false;
			}
		});
        
        mCVBtn_Record.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				m_net.Net_CmdIRNormalPress(16);
			}
		});
        mCVBtn_Record.setOnTouchListener(new View.OnTouchListener() {			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(screentype ==5) {
			        if(event.getAction() == MotionEvent.ACTION_DOWN) {
				        mCVBtn_Record.setBackgroundResource(R.drawable.tb_cvrecord_down);
			        }
	                if(event.getAction() == MotionEvent.ACTION_UP) {
	            	    mCVBtn_Record.setBackgroundResource(R.drawable.tb_cvrecord_nor);           	
	                }
				}
				else {
			        if(event.getAction() == MotionEvent.ACTION_DOWN) {
				        mCVBtn_Record.setBackgroundResource(R.drawable.cvrecord_down);
			        }
	                if(event.getAction() == MotionEvent.ACTION_UP) {
	            	    mCVBtn_Record.setBackgroundResource(R.drawable.cvrecord_nor);            	
	                }
				}
				return false;
			}
		});
        
        mCVBtn_Prev.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				m_net.Net_CmdIRNormalPress(17);
			}
		});
        
        mCVBtn_Prev.setOnTouchListener(new View.OnTouchListener() {			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(screentype ==5) {
			        if(event.getAction() == MotionEvent.ACTION_DOWN) {
				        mCVBtn_Prev.setBackgroundResource(R.drawable.tb_cvfront_down);
			        }
	                if(event.getAction() == MotionEvent.ACTION_UP) {
	            	    mCVBtn_Prev.setBackgroundResource(R.drawable.tb_cvfront_nor);           	
	                }
				}
				else {
			        if(event.getAction() == MotionEvent.ACTION_DOWN) {
				        mCVBtn_Prev.setBackgroundResource(R.drawable.cvfront_down);
			        }
	                if(event.getAction() == MotionEvent.ACTION_UP) {
	            	    mCVBtn_Prev.setBackgroundResource(R.drawable.cvfront_nor);            	
	                }
				}
				return false;
			}
		});
        
        
        mCVBtn_Next.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				m_net.Net_CmdIRNormalPress(20);
			}
		});
        
        mCVBtn_Next.setOnTouchListener(new View.OnTouchListener() {			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(screentype ==5) {
			        if(event.getAction() == MotionEvent.ACTION_DOWN) {
				        mCVBtn_Next.setBackgroundResource(R.drawable.tb_cvback_down);
			        }
	                if(event.getAction() == MotionEvent.ACTION_UP) {
	            	    mCVBtn_Next.setBackgroundResource(R.drawable.tb_cvback_nor);           	
	                }
				}
				else {
				    if(event.getAction() == MotionEvent.ACTION_DOWN) {
					    mCVBtn_Next.setBackgroundResource(R.drawable.cvback_down);
				    }
	                if(event.getAction() == MotionEvent.ACTION_UP) {
	            	    mCVBtn_Next.setBackgroundResource(R.drawable.cvback_nor);            	
	                }
				}
				return false;
			}
		});
//更多按键事件响应------------------------------------------------------------------------------------------------------------
        mCVBtn_Mute.setOnClickListener(new View.OnClickListener() {
			
			// Volume and channel keys use IR numbers 8 to 12: volume up 8, mute 9, channel up 10,
			// volume down 11 and channel down 12.
			@Override
			public void onClick(View v) {
				m_net.Net_CmdIRNormalPress(9);
			}
		});
        mCVBtn_Mute.setOnTouchListener(new View.OnTouchListener() {			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(screentype ==5) {
				   if(event.getAction() == MotionEvent.ACTION_DOWN) {
					   mCVBtn_Mute.setBackgroundResource(R.drawable.tb_cvmute_down);
				   }
	               if(event.getAction() == MotionEvent.ACTION_UP) {
	            	   mCVBtn_Mute.setBackgroundResource(R.drawable.tb_cvmute_nor);
	               }
				}
				else {
					if(event.getAction() == MotionEvent.ACTION_DOWN) {
						mCVBtn_Mute.setBackgroundResource(R.drawable.cvmute_down);
					}
	                if(event.getAction() == MotionEvent.ACTION_UP) {
	            	    mCVBtn_Mute.setBackgroundResource(R.drawable.cvmute_nor);                	
	                }
				}
				return false;
			}
		});
        
        mCVBtn_VolUp.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				m_net.Net_CmdIRNormalPress(8);
			}
		});
        mCVBtn_VolUp.setOnTouchListener(new View.OnTouchListener() {			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(screentype ==5) {
				   if(event.getAction() == MotionEvent.ACTION_DOWN) {
					   mCVBtn_VolUp.setBackgroundResource(R.drawable.tb_cvadd_down);
				   }
	               if(event.getAction() == MotionEvent.ACTION_UP) {
	            	   mCVBtn_VolUp.setBackgroundResource(R.drawable.tb_cvadd_nor);
	               }
				}
				else {
				   if(event.getAction() == MotionEvent.ACTION_DOWN) {
					   mCVBtn_VolUp.setBackgroundResource(R.drawable.cvadd_down);
				   }
	               if(event.getAction() == MotionEvent.ACTION_UP) {
	               	   mCVBtn_VolUp.setBackgroundResource(R.drawable.cvadd_nor);
	               }
				}
				return false;
			}
		});
        
        mCVBtn_VolDown.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				m_net.Net_CmdIRNormalPress(11);
			}
		});
        mCVBtn_VolDown.setOnTouchListener(new View.OnTouchListener() {			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(screentype ==5) {
				   if(event.getAction() == MotionEvent.ACTION_DOWN) {
					   mCVBtn_VolDown.setBackgroundResource(R.drawable.tb_cvdec_down);
				   }
	               if(event.getAction() == MotionEvent.ACTION_UP) {
	            	   mCVBtn_VolDown.setBackgroundResource(R.drawable.tb_cvdec_nor);
	               }
				}
				else {
					if(event.getAction() == MotionEvent.ACTION_DOWN) {
						mCVBtn_VolDown.setBackgroundResource(R.drawable.cvdec_down);	
					}
	                if(event.getAction() == MotionEvent.ACTION_UP) {
	            	    mCVBtn_VolDown.setBackgroundResource(R.drawable.cvdec_nor);            	
	                }
				}
				return false;
			}
		});
        
        mCVBtn_ChUp.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				m_net.Net_CmdIRNormalPress(10);
			}
		});
        
        // The CV channel keys reuse the TV remote's prev and next drawables.
        mCVBtn_ChUp.setOnTouchListener(new View.OnTouchListener() {			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(screentype ==5) {
				   if(event.getAction() == MotionEvent.ACTION_DOWN) {
					   mCVBtn_ChUp.setBackgroundResource(R.drawable.tb_tvprev_down);
				   }
	               if(event.getAction() == MotionEvent.ACTION_UP) {
	            	   mCVBtn_ChUp.setBackgroundResource(R.drawable.tb_tvprev_nor);
	               }
				}
				else {
					if(event.getAction() == MotionEvent.ACTION_DOWN) {
						mCVBtn_ChUp.setBackgroundResource(R.drawable.tvprev_down);
					}
	                if(event.getAction() == MotionEvent.ACTION_UP) {
	            	    mCVBtn_ChUp.setBackgroundResource(R.drawable.tvprev_nor);                	
	                }
				}
				return false;
			}
		});
        
        mCVBtn_ChDown.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				m_net.Net_CmdIRNormalPress(12);
			}
		});
        
        mCVBtn_ChDown.setOnTouchListener(new View.OnTouchListener() {			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(screentype ==5) {
				    if(event.getAction() == MotionEvent.ACTION_DOWN) {
					    mCVBtn_ChDown.setBackgroundResource(R.drawable.tb_tvnext_down);
				    }
	                if(event.getAction() == MotionEvent.ACTION_UP) {
	            	    mCVBtn_ChDown.setBackgroundResource(R.drawable.tb_tvnext_nor);            	
	                }			
				}
				else {
					if(event.getAction() == MotionEvent.ACTION_DOWN) {
						mCVBtn_ChDown.setBackgroundResource(R.drawable.tvnext_down);
					}
	                if(event.getAction() == MotionEvent.ACTION_UP) {
	            	    mCVBtn_ChDown.setBackgroundResource(R.drawable.tvnext_nor);                	
	                }								
				}
				return false;
			}
		});
//遥感事件        
        mCVBtn_Left.setOnClickListener(new View.OnClickListener() {
			
			// The navigation pad uses IR numbers 3 to 7: up 3, OK 4, down 5, left 6 and right 7.
			@Override
			public void onClick(View v) {
				m_net.Net_CmdIRNormalPress(6);
			}
		});
        
        mCVBtn_Left.setOnTouchListener(new View.OnTouchListener() {			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(screentype ==5) {
				   if(event.getAction() == MotionEvent.ACTION_DOWN) {
					   mCVBtn_Left.setBackgroundResource(R.drawable.tb_cvleft_down);
				   }
	               if(event.getAction() == MotionEvent.ACTION_UP) {
	            	   mCVBtn_Left.setBackgroundResource(R.drawable.tb_cvleft_nor);
	               }
				}
				else {
				   if(event.getAction() == MotionEvent.ACTION_DOWN) {
					   mCVBtn_Left.setBackgroundResource(R.drawable.cvleft_down);
				   }
	               if(event.getAction() == MotionEvent.ACTION_UP) {
	            	   mCVBtn_Left.setBackgroundResource(R.drawable.cvleft_nor);
	               }
				}
				return false;
			}
		});
       
        mCVBtn_Right.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				m_net.Net_CmdIRNormalPress(7);
			}
		});
        mCVBtn_Right.setOnTouchListener(new View.OnTouchListener() {			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(screentype ==5) {
				   if(event.getAction() == MotionEvent.ACTION_DOWN) {
					   mCVBtn_Right.setBackgroundResource(R.drawable.tb_cvright_down);
				   }
	               if(event.getAction() == MotionEvent.ACTION_UP) {
	            	   mCVBtn_Right.setBackgroundResource(R.drawable.tb_cvright_nor);
	               }
				}
				else {
					if(event.getAction() == MotionEvent.ACTION_DOWN) {
						mCVBtn_Right.setBackgroundResource(R.drawable.cvright_down);
					}
	                if(event.getAction() == MotionEvent.ACTION_UP) {
	            	    mCVBtn_Right.setBackgroundResource(R.drawable.cvright_nor);                	
	                }				
				}
				return false;
			}
		});
        
        mCVBtn_Up.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				m_net.Net_CmdIRNormalPress(3);
			}
		});
        
        mCVBtn_Up.setOnTouchListener(new View.OnTouchListener() {			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(screentype ==5) {
				   if(event.getAction() == MotionEvent.ACTION_DOWN) {
					   mCVBtn_Up.setBackgroundResource(R.drawable.tb_cvup_down);
				   }
	               if(event.getAction() == MotionEvent.ACTION_UP) {
	            	   mCVBtn_Up.setBackgroundResource(R.drawable.tb_cvup_nor);
	               }
				}
				else {
				   if(event.getAction() == MotionEvent.ACTION_DOWN) {
					   mCVBtn_Up.setBackgroundResource(R.drawable.cvup_down);
				   }
	               if(event.getAction() == MotionEvent.ACTION_UP) {
	            	   mCVBtn_Up.setBackgroundResource(R.drawable.cvup_nor);
	               }
				}
				return false;
			}
		});
        
        mCVBtn_Down.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				m_net.Net_CmdIRNormalPress(5);
			}
		});
        
        mCVBtn_Down.setOnTouchListener(new View.OnTouchListener() {			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(screentype ==5) {
				   if(event.getAction() == MotionEvent.ACTION_DOWN) {
					   mCVBtn_Down.setBackgroundResource(R.drawable.tb_cvdown_down);
				   }
	               if(event.getAction() == MotionEvent.ACTION_UP) {
	            	   mCVBtn_Down.setBackgroundResource(R.drawable.tb_cvdown_nor);
	               }
				}
				else {
				   if(event.getAction() == MotionEvent.ACTION_DOWN) {
					   mCVBtn_Down.setBackgroundResource(R.drawable.cvdown_down);
				   }
	               if(event.getAction() == MotionEvent.ACTION_UP) {
	            	   mCVBtn_Down.setBackgroundResource(R.drawable.cvdown_nor);
	               }
				}
				return false;
			}
		});
        
        mCVBtn_Ok.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				m_net.Net_CmdIRNormalPress(4);
			}
		});
        
        mCVBtn_Ok.setOnTouchListener(new View.OnTouchListener() {			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(screentype ==5) {
				   if(event.getAction() == MotionEvent.ACTION_DOWN) {
					   mCVBtn_Ok.setBackgroundResource(R.drawable.tb_cventer_down);
				   }
	               if(event.getAction() == MotionEvent.ACTION_UP) {
	            	   mCVBtn_Ok.setBackgroundResource(R.drawable.tb_cventer_nor);     
	               }
				}
				else {
				   if(event.getAction() == MotionEvent.ACTION_DOWN) {
					   mCVBtn_Ok.setBackgroundResource(R.drawable.cventer_down);
				   }
	               if(event.getAction() == MotionEvent.ACTION_UP) {
	            	   mCVBtn_Ok.setBackgroundResource(R.drawable.cventer_nor);     
	               }
				}
				return false;
			}
		});
//其他按钮事件
        mCVBtn_1.setOnClickListener(new View.OnClickListener() {
			
			// Unlike the TV keypad, these digits do not collect a number. Each click sends one IR
			// number: 1 to 9 send 27 to 35 and 0 sends 36. Toggle sends 1 and return sends 2.
			@Override
			public void onClick(View v) {
				m_net.Net_CmdIRNormalPress(27);
			}
		});
        mCVBtn_1.setOnTouchListener(new View.OnTouchListener() {			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(screentype ==5) {
					if(event.getAction() == MotionEvent.ACTION_DOWN) {
		            	mCVBtn_1.setBackgroundResource(R.drawable.tb_tv1_down);
		            }
		            if(event.getAction() == MotionEvent.ACTION_UP) {
		            	mCVBtn_1.setBackgroundResource(R.drawable.tb_tv1_nor);
		            }
				}
				else {
					if(event.getAction() == MotionEvent.ACTION_DOWN) {
		            	mCVBtn_1.setBackgroundResource(R.drawable.tv1_down);
		            }
		            if(event.getAction() == MotionEvent.ACTION_UP) {
		            	mCVBtn_1.setBackgroundResource(R.drawable.tv1_nor);
		            }					
				}
				return false;
			}
		});
        
        mCVBtn_2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				m_net.Net_CmdIRNormalPress(28);
			}
		});
        
        mCVBtn_2.setOnTouchListener(new View.OnTouchListener() {			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(screentype ==5) {
					if(event.getAction() == MotionEvent.ACTION_DOWN) {
						mCVBtn_2.setBackgroundResource(R.drawable.tb_tv2_down);
		            }
		            if(event.getAction() == MotionEvent.ACTION_UP) {
		            	mCVBtn_2.setBackgroundResource(R.drawable.tb_tv2_nor);
		            }
				}
				else {
					if(event.getAction() == MotionEvent.ACTION_DOWN) {
						mCVBtn_2.setBackgroundResource(R.drawable.tv2_down);
		            }
		            if(event.getAction() == MotionEvent.ACTION_UP) {
		            	mCVBtn_2.setBackgroundResource(R.drawable.tv2_nor);
		            }					
				}
				return false;
			}
		});
       
        mCVBtn_3.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				setTitle("yout select 3!");
				m_net.Net_CmdIRNormalPress(29);
			}
		});
        
        mCVBtn_3.setOnTouchListener(new View.OnTouchListener() {			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(screentype ==5) {
					if(event.getAction() == MotionEvent.ACTION_DOWN) {
		            	mCVBtn_3.setBackgroundResource(R.drawable.tb_tv3_down);
		            }
		            if(event.getAction() == MotionEvent.ACTION_UP) {
		            	mCVBtn_3.setBackgroundResource(R.drawable.tb_tv3_nor);
		            }
				}
				else {
					if(event.getAction() == MotionEvent.ACTION_DOWN) {
		            	mCVBtn_3.setBackgroundResource(R.drawable.tv3_down);
		            }
		            if(event.getAction() == MotionEvent.ACTION_UP) {
		            	mCVBtn_3.setBackgroundResource(R.drawable.tv3_nor);
		            }					
				}
				return false;
			}
		});
        
        mCVBtn_4.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				setTitle("yout select 4!");
				m_net.Net_CmdIRNormalPress(30);
			}
		});
        
        mCVBtn_4.setOnTouchListener(new View.OnTouchListener() {			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(screentype ==5) {
					if(event.getAction() == MotionEvent.ACTION_DOWN) {
		            	mCVBtn_4.setBackgroundResource(R.drawable.tb_tv4_down);
		            }
		            if(event.getAction() == MotionEvent.ACTION_UP) {
		            	mCVBtn_4.setBackgroundResource(R.drawable.tb_tv4_nor);
		            }
				}
				else {
					if(event.getAction() == MotionEvent.ACTION_DOWN) {
		            	mCVBtn_4.setBackgroundResource(R.drawable.tv4_down);
		            }
		            if(event.getAction() == MotionEvent.ACTION_UP) {
		            	mCVBtn_4.setBackgroundResource(R.drawable.tv4_nor);
		            }					
				}
				return false;
			}
		});
        
        mCVBtn_5.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				setTitle("yout select 5!");
				m_net.Net_CmdIRNormalPress(31);
			}
		});
        
        mCVBtn_5.setOnTouchListener(new View.OnTouchListener() {			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(screentype ==5) {
					if(event.getAction() == MotionEvent.ACTION_DOWN) {
		            	mCVBtn_5.setBackgroundResource(R.drawable.tb_tv5_down);
		            }
		            if(event.getAction() == MotionEvent.ACTION_UP) {
		            	mCVBtn_5.setBackgroundResource(R.drawable.tb_tv5_nor);
		            }
				}
				else {
					if(event.getAction() == MotionEvent.ACTION_DOWN) {
		            	mCVBtn_5.setBackgroundResource(R.drawable.tv5_down);
		            }
		            if(event.getAction() == MotionEvent.ACTION_UP) {
		            	mCVBtn_5.setBackgroundResource(R.drawable.tv5_nor);
		            }					
				}
				return false;
			}
		});
        
        mCVBtn_6.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				setTitle("yout select 6!");
				m_net.Net_CmdIRNormalPress(32);
			}
		});
        mCVBtn_6.setOnTouchListener(new View.OnTouchListener() {			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(screentype ==5) {
					if(event.getAction() == MotionEvent.ACTION_DOWN) {
		            	mCVBtn_6.setBackgroundResource(R.drawable.tb_tv6_down);
		            }
		            if(event.getAction() == MotionEvent.ACTION_UP) {
		            	mCVBtn_6.setBackgroundResource(R.drawable.tb_tv6_nor);
		            }
				}
				else {
					if(event.getAction() == MotionEvent.ACTION_DOWN) {
		            	mCVBtn_6.setBackgroundResource(R.drawable.tv6_down);
		            }
		            if(event.getAction() == MotionEvent.ACTION_UP) {
		            	mCVBtn_6.setBackgroundResource(R.drawable.tv6_nor);
		            }					
				}
				return false;
			}
		});
        
        mCVBtn_7.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				setTitle("yout select 7!");
				m_net.Net_CmdIRNormalPress(33);
			}
		});
        
        mCVBtn_7.setOnTouchListener(new View.OnTouchListener() {			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(screentype ==5) {
					if(event.getAction() == MotionEvent.ACTION_DOWN) {
		            	mCVBtn_7.setBackgroundResource(R.drawable.tb_tv7_down);
		            }
		            if(event.getAction() == MotionEvent.ACTION_UP) {
		            	mCVBtn_7.setBackgroundResource(R.drawable.tb_tv7_nor);
		            }
				}
				else {
					if(event.getAction() == MotionEvent.ACTION_DOWN) {
		            	mCVBtn_7.setBackgroundResource(R.drawable.tv7_down);
		            }
		            if(event.getAction() == MotionEvent.ACTION_UP) {
		            	mCVBtn_7.setBackgroundResource(R.drawable.tv7_nor);
		            }					
				}
				return false;
			}
		});
        
        mCVBtn_8.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				setTitle("yout select 8!");
				m_net.Net_CmdIRNormalPress(34);
			}
		});
        
        mCVBtn_8.setOnTouchListener(new View.OnTouchListener() {			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(screentype ==5) {
					if(event.getAction() == MotionEvent.ACTION_DOWN) {
		            	mCVBtn_8.setBackgroundResource(R.drawable.tb_tv8_down);
		            }
		            if(event.getAction() == MotionEvent.ACTION_UP) {
		            	mCVBtn_8.setBackgroundResource(R.drawable.tb_tv8_nor);
		            }
				}
				else {
					if(event.getAction() == MotionEvent.ACTION_DOWN) {
		            	mCVBtn_8.setBackgroundResource(R.drawable.tv8_down);
		            }
		            if(event.getAction() == MotionEvent.ACTION_UP) {
		            	mCVBtn_8.setBackgroundResource(R.drawable.tv8_nor);
		            }					
				}
				return false;
			}
		});
        
        mCVBtn_9.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				setTitle("yout select 9!");
				m_net.Net_CmdIRNormalPress(35);
			}
		});
        
        mCVBtn_9.setOnTouchListener(new View.OnTouchListener() {			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(screentype ==5) {
					if(event.getAction() == MotionEvent.ACTION_DOWN) {
						mCVBtn_9.setBackgroundResource(R.drawable.tb_tv9_down);
		            }
		            if(event.getAction() == MotionEvent.ACTION_UP) {
		            	mCVBtn_9.setBackgroundResource(R.drawable.tb_tv9_nor);
		            }
				}
				else {
					if(event.getAction() == MotionEvent.ACTION_DOWN) {
		            	mCVBtn_9.setBackgroundResource(R.drawable.tv9_down);
		            }
		            if(event.getAction() == MotionEvent.ACTION_UP) {
		            	mCVBtn_9.setBackgroundResource(R.drawable.tv9_nor);
		            }					
				}
				return false;
			}
		});
        
        mCVBtn_0.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				setTitle("yout select 0!");
				m_net.Net_CmdIRNormalPress(36);
			}
		});
        
        mCVBtn_0.setOnTouchListener(new View.OnTouchListener() {			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(screentype ==5) {
					if(event.getAction() == MotionEvent.ACTION_DOWN) {
						mCVBtn_0.setBackgroundResource(R.drawable.tb_tv0_down);
		            }
		            if(event.getAction() == MotionEvent.ACTION_UP) {
		            	mCVBtn_0.setBackgroundResource(R.drawable.tb_tv0_nor);
		            }
				}
				else {
					if(event.getAction() == MotionEvent.ACTION_DOWN) {
						mCVBtn_0.setBackgroundResource(R.drawable.tv0_down);
		            }
		            if(event.getAction() == MotionEvent.ACTION_UP) {
		            	mCVBtn_0.setBackgroundResource(R.drawable.tv0_nor);
		            }					
				}
				return false;
			}
		});
        
        mCVBtn_Toggle.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				setTitle("yout select Toggle!");
				m_net.Net_CmdIRNormalPress(1);
			}
		});
        
        mCVBtn_Toggle.setOnTouchListener(new View.OnTouchListener() {			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(screentype ==5) {
					if(event.getAction() == MotionEvent.ACTION_DOWN) {
						mCVBtn_Toggle.setBackgroundResource(R.drawable.tb_cvtoggle_down);
					}
		            if(event.getAction() == MotionEvent.ACTION_UP) {
		            	mCVBtn_Toggle.setBackgroundResource(R.drawable.tb_cvtoggle_nor);
		            }
				}
				else {
					if(event.getAction() == MotionEvent.ACTION_DOWN) {
						mCVBtn_Toggle.setBackgroundResource(R.drawable.cvtoggle_down);
					}
		            if(event.getAction() == MotionEvent.ACTION_UP) {
		            	mCVBtn_Toggle.setBackgroundResource(R.drawable.cvtoggle_nor);
		            }
				}
				return false;
			}
		});
        
        mCVBtn_Return.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				setTitle("yout select Return!");
				m_net.Net_CmdIRNormalPress(2);
			}
		});
        
        mCVBtn_Return.setOnTouchListener(new View.OnTouchListener() {			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(screentype ==5) {
					if(event.getAction() == MotionEvent.ACTION_DOWN) {
						mCVBtn_Return.setBackgroundResource(R.drawable.tb_cvreturn_down);
		            }
		            if(event.getAction() == MotionEvent.ACTION_UP) {
		            	mCVBtn_Return.setBackgroundResource(R.drawable.tb_cvreturn_nor);
		            }	
				}
				else {
				    if(event.getAction() == MotionEvent.ACTION_DOWN) {
				   	    mCVBtn_Return.setBackgroundResource(R.drawable.cvreturn_down);
				    }
		            if(event.getAction() == MotionEvent.ACTION_UP) {
		       	        mCVBtn_Return.setBackgroundResource(R.drawable.cvreturn_nor);
		            }					
				}
				return false;
			}
		});
          
       
    }

	@SuppressWarnings("deprecation")
	private void createCAMRemotePopupWindow() {
		// Sized like the other remotes. A tap on the background closes this remote and the main
		// menu.
		LayoutInflater inflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		if (screentype == 5) {
			mPW_CAMView = inflater.inflate(R.layout.pw_camremote800, null,
					false);
			mP_CAMRemote = new PopupWindow(mPW_CAMView, screenwidth,
					screenheight - 92);
		} else {
			mPW_CAMView = inflater
					.inflate(R.layout.pw_camremote, null, false);
			mP_CAMRemote = new PopupWindow(mPW_CAMView, screenwidth,
					screenheight - 48);
		}

		mP_CAMRemote.setOutsideTouchable(false);
		mP_CAMRemote.getContentView().setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						mP_CAMRemote.dismiss();
						if (mP_MAINMenu != null)
							mP_MAINMenu.dismiss();

					}
				});

		mCAMBtn_nextpage = (Button) mPW_CAMView.findViewById(R.id.cambtn_nextpage);
		mCAMBtn_showlist = (Button) mPW_CAMView.findViewById(R.id.cambtn_camlist);
		mCAM_ChannelNum = (TextView) mPW_CAMView.findViewById(R.id.camR_chnaneltext);
		mCAM_Bitrate = (TextView) mPW_CAMView.findViewById(R.id.camR_bitratetext);

		mCAM_ChannelNum.setText("PTZ");
		mViewFlipper_cam = (ViewFlipper) mPW_CAMView
				.findViewById(R.id.camrm_flipper);

		// Opens the camera-list dialog, which chooses which device set (mCAMListType) the close,
		// open and digit keys address.
		mCAMBtn_showlist.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showDialog(CAMLISTDLG);
			}
		});

		mCAMBtn_showlist.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View view, MotionEvent motionevent) {
				if (motionevent.getAction() == MotionEvent.ACTION_DOWN) {
					mCAMBtn_showlist
							.setBackgroundResource(R.drawable.camarrowdown_down);
				}

				if (motionevent.getAction() == MotionEvent.ACTION_UP) {
					mCAMBtn_showlist
							.setBackgroundResource(R.drawable.camarrowdown_nor);
				}

				return false;
			}
		});

		mCAMBtn_nextpage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mViewFlipper_cam.showNext();
			}
		});

		mCAMBtn_nextpage.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View view, MotionEvent motionevent) {
				if (motionevent.getAction() == MotionEvent.ACTION_DOWN) {
					mCAMBtn_nextpage
							.setBackgroundResource(R.drawable.camarrowright_down);
				}

				if (motionevent.getAction() == MotionEvent.ACTION_UP) {
					mCAMBtn_nextpage
							.setBackgroundResource(R.drawable.camarrowright_nor);
				}

				return false;
			}
		});

		mCAMBtn_1 = (Button) mPW_CAMView.findViewById(R.id.cambtn1);
		mCAMBtn_2 = (Button) mPW_CAMView.findViewById(R.id.cambtn2);
		mCAMBtn_3 = (Button) mPW_CAMView.findViewById(R.id.cambtn3);
		mCAMBtn_4 = (Button) mPW_CAMView.findViewById(R.id.cambtn4);
		mCAMBtn_5 = (Button) mPW_CAMView.findViewById(R.id.cambtn5);
		mCAMBtn_6 = (Button) mPW_CAMView.findViewById(R.id.cambtn6);
		mCAMBtn_7 = (Button) mPW_CAMView.findViewById(R.id.cambtn7);
		mCAMBtn_8 = (Button) mPW_CAMView.findViewById(R.id.cambtn8);
		mCAMBtn_9 = (Button) mPW_CAMView.findViewById(R.id.cambtn9);
		mCAMBtn_0 = (Button) mPW_CAMView.findViewById(R.id.cambtn0);

		mCAMBtn_close = (Button) mPW_CAMView.findViewById(R.id.camclose);
		mCAMBtn_open = (Button) mPW_CAMView.findViewById(R.id.camopen);

		mCAMBtn_zoomout = (Button) mPW_CAMView.findViewById(R.id.cambtnzoomout);
		mCAMBtn_zoomin = (Button) mPW_CAMView.findViewById(R.id.cambtnzoomin);
		mCAMBtn_up = (Button) mPW_CAMView.findViewById(R.id.cambtnup);
		mCAMBtn_down = (Button) mPW_CAMView.findViewById(R.id.cambtndown);
		mCAMBtn_left = (Button) mPW_CAMView.findViewById(R.id.cambtnleft);
		mCAMBtn_right = (Button) mPW_CAMView.findViewById(R.id.cambtnright);

		mCAMBtn_focusout = (Button) mPW_CAMView
				.findViewById(R.id.cambtnfocusout);
		mCAMBtn_focusauto = (Button) mPW_CAMView
				.findViewById(R.id.cambtnfocusauto);
		mCAMBtn_focusin = (Button) mPW_CAMView.findViewById(R.id.cambtnfocusin);
		mCAMBtn_diapsmall = (Button) mPW_CAMView
				.findViewById(R.id.cambtndiapsmall);
		mCAMBtn_diapauto = (Button) mPW_CAMView
				.findViewById(R.id.cambtndiapauto);
		mCAMBtn_diapbig = (Button) mPW_CAMView.findViewById(R.id.cambtndiapbig);

		// Preset digits go through setPresetPosNum, which commits at two digits and checks the
		// range for the current list type.
		mCAMBtn_1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setPresetPosNum("1");
			}
		});

		mCAMBtn_1.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionevent) {
				if (screentype == 5) {
					if (motionevent.getAction() == MotionEvent.ACTION_DOWN) {
						mCAMBtn_1.setBackgroundResource(R.drawable.tb_tv1_down);
					}

					if (motionevent.getAction() == MotionEvent.ACTION_UP) {
						mCAMBtn_1.setBackgroundResource(R.drawable.tb_tv1_nor);
					}
				} else {
					if (motionevent.getAction() == MotionEvent.ACTION_DOWN) {
						mCAMBtn_1.setBackgroundResource(R.drawable.tv1_down);
					}

					if (motionevent.getAction() == MotionEvent.ACTION_UP) {
						mCAMBtn_1.setBackgroundResource(R.drawable.tv1_nor);
					}
				}

				return false;
			}
		});

		mCAMBtn_2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setPresetPosNum("2");
			}
		});

		mCAMBtn_2.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionevent) {
				if (screentype == 5) {
					if (motionevent.getAction() == MotionEvent.ACTION_DOWN) {
						mCAMBtn_2.setBackgroundResource(R.drawable.tb_tv2_down);
					}

					if (motionevent.getAction() == MotionEvent.ACTION_UP) {
						mCAMBtn_2.setBackgroundResource(R.drawable.tb_tv2_nor);
					}
				} else {
					if (motionevent.getAction() == MotionEvent.ACTION_DOWN) {
						mCAMBtn_2.setBackgroundResource(R.drawable.tv2_down);
					}

					if (motionevent.getAction() == MotionEvent.ACTION_UP) {
						mCAMBtn_2.setBackgroundResource(R.drawable.tv2_nor);
					}
				}

				return false;
			}
		});

		mCAMBtn_3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setPresetPosNum("3");
			}
		});

		mCAMBtn_3.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionevent) {
				if (screentype == 5) {
					if (motionevent.getAction() == MotionEvent.ACTION_DOWN) {
						mCAMBtn_3.setBackgroundResource(R.drawable.tb_tv3_down);
					}

					if (motionevent.getAction() == MotionEvent.ACTION_UP) {
						mCAMBtn_3.setBackgroundResource(R.drawable.tb_tv3_nor);
					}
				} else {
					if (motionevent.getAction() == MotionEvent.ACTION_DOWN) {
						mCAMBtn_3.setBackgroundResource(R.drawable.tv3_down);
					}

					if (motionevent.getAction() == MotionEvent.ACTION_UP) {
						mCAMBtn_3.setBackgroundResource(R.drawable.tv3_nor);
					}
				}

				return false;
			}
		});

		mCAMBtn_4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setPresetPosNum("4");
			}
		});

		mCAMBtn_4.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionevent) {
				if (screentype == 5) {
					if (motionevent.getAction() == MotionEvent.ACTION_DOWN) {
						mCAMBtn_4.setBackgroundResource(R.drawable.tb_tv4_down);
					}

					if (motionevent.getAction() == MotionEvent.ACTION_UP) {
						mCAMBtn_4.setBackgroundResource(R.drawable.tb_tv4_nor);
					}
				} else {
					if (motionevent.getAction() == MotionEvent.ACTION_DOWN) {
						mCAMBtn_4.setBackgroundResource(R.drawable.tv4_down);
					}

					if (motionevent.getAction() == MotionEvent.ACTION_UP) {
						mCAMBtn_4.setBackgroundResource(R.drawable.tv4_nor);
					}
				}
				return false;
			}
		});

		mCAMBtn_5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setPresetPosNum("5");
			}
		});

		mCAMBtn_5.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionevent) {
				if (screentype == 5) {
					if (motionevent.getAction() == MotionEvent.ACTION_DOWN) {
						mCAMBtn_5.setBackgroundResource(R.drawable.tb_tv5_down);
					}

					if (motionevent.getAction() == MotionEvent.ACTION_UP) {
						mCAMBtn_5.setBackgroundResource(R.drawable.tb_tv5_nor);
					}
				} else {
					if (motionevent.getAction() == MotionEvent.ACTION_DOWN) {
						mCAMBtn_5.setBackgroundResource(R.drawable.tv5_down);
					}

					if (motionevent.getAction() == MotionEvent.ACTION_UP) {
						mCAMBtn_5.setBackgroundResource(R.drawable.tv5_nor);
					}
				}

				return false;
			}
		});

		mCAMBtn_6.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setPresetPosNum("6");
			}
		});

		mCAMBtn_6.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionevent) {
				if (screentype == 5) {
					if (motionevent.getAction() == MotionEvent.ACTION_DOWN) {
						mCAMBtn_6.setBackgroundResource(R.drawable.tb_tv6_down);
					}

					if (motionevent.getAction() == MotionEvent.ACTION_UP) {
						mCAMBtn_6.setBackgroundResource(R.drawable.tb_tv6_nor);
					}
				} else {
					if (motionevent.getAction() == MotionEvent.ACTION_DOWN) {
						mCAMBtn_6.setBackgroundResource(R.drawable.tv6_down);
					}

					if (motionevent.getAction() == MotionEvent.ACTION_UP) {
						mCAMBtn_6.setBackgroundResource(R.drawable.tv6_nor);
					}
				}
				return false;
			}
		});

		mCAMBtn_7.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setPresetPosNum("7");
			}
		});

		mCAMBtn_7.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionevent) {
				if (screentype == 5) {
					if (motionevent.getAction() == MotionEvent.ACTION_DOWN) {
						mCAMBtn_7.setBackgroundResource(R.drawable.tb_tv7_down);
					}

					if (motionevent.getAction() == MotionEvent.ACTION_UP) {
						mCAMBtn_7.setBackgroundResource(R.drawable.tb_tv7_nor);
					}
				} else {
					if (motionevent.getAction() == MotionEvent.ACTION_DOWN) {
						mCAMBtn_7.setBackgroundResource(R.drawable.tv7_down);
					}

					if (motionevent.getAction() == MotionEvent.ACTION_UP) {
						mCAMBtn_7.setBackgroundResource(R.drawable.tv7_nor);
					}
				}
				return false;
			}
		});

		mCAMBtn_8.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setPresetPosNum("8");
			}
		});

		mCAMBtn_8.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionevent) {
				if (screentype == 5) {
					if (motionevent.getAction() == MotionEvent.ACTION_DOWN) {
						mCAMBtn_8.setBackgroundResource(R.drawable.tb_tv8_down);
					}

					if (motionevent.getAction() == MotionEvent.ACTION_UP) {
						mCAMBtn_8.setBackgroundResource(R.drawable.tb_tv8_nor);
					}
				} else {
					if (motionevent.getAction() == MotionEvent.ACTION_DOWN) {
						mCAMBtn_8.setBackgroundResource(R.drawable.tv8_down);
					}

					if (motionevent.getAction() == MotionEvent.ACTION_UP) {
						mCAMBtn_8.setBackgroundResource(R.drawable.tv8_nor);
					}
				}
				return false;
			}
		});

		mCAMBtn_9.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setPresetPosNum("9");
			}
		});

		mCAMBtn_9.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionevent) {
				if (screentype == 5) {
					if (motionevent.getAction() == MotionEvent.ACTION_DOWN) {
						mCAMBtn_9.setBackgroundResource(R.drawable.tb_tv9_down);
					}

					if (motionevent.getAction() == MotionEvent.ACTION_UP) {
						mCAMBtn_9.setBackgroundResource(R.drawable.tb_tv9_nor);
					}
				} else {
					if (motionevent.getAction() == MotionEvent.ACTION_DOWN) {
						mCAMBtn_9.setBackgroundResource(R.drawable.tv9_down);
					}

					if (motionevent.getAction() == MotionEvent.ACTION_UP) {
						mCAMBtn_9.setBackgroundResource(R.drawable.tv9_nor);
					}
				}
				return false;
			}
		});

		mCAMBtn_0.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setPresetPosNum("0");
			}
		});

		mCAMBtn_0.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionevent) {
				if (screentype == 5) {
					if (motionevent.getAction() == MotionEvent.ACTION_DOWN) {
						mCAMBtn_0.setBackgroundResource(R.drawable.tb_tv0_down);
					}

					if (motionevent.getAction() == MotionEvent.ACTION_UP) {
						mCAMBtn_0.setBackgroundResource(R.drawable.tb_tv0_nor);
					}
				} else {
					if (motionevent.getAction() == MotionEvent.ACTION_DOWN) {
						mCAMBtn_0.setBackgroundResource(R.drawable.tv0_down);
					}

					if (motionevent.getAction() == MotionEvent.ACTION_UP) {
						mCAMBtn_0.setBackgroundResource(R.drawable.tv0_nor);
					}
				}
				return false;
			}
		});

		// For the PTZ camera this turns the guard on: it sends CMDID_WEB_GUARD_SET with flag 1
		// only while mSaveFlag is 0, shows the lock as pressed and sets mSaveFlag to 1, so a
		// second press sends nothing. For lamp groups 1 to 3 it sets one lamp's flag to 1, and for
		// type 4 it selects a scene.
		mCAMBtn_close.setOnClickListener(new View.OnClickListener() {

			@SuppressWarnings("static-access")
			@Override
			public void onClick(View v) {
				switch (mCAMListType) {
				case 0: // ptz
					if (mSaveFlag == 0) {
						Net_CommonDefine.GUARD_WEB_t tempGUARDWEBt = new Net_CommonDefine.GUARD_WEB_t();
						tempGUARDWEBt.MASK_DATA = Net_CommonDefine.MASK_GUARD_SW;
						tempGUARDWEBt.Flag_Sw_Guard = 0x0001;
						tempGUARDWEBt.Delay_Sw = 0;
						if (m_net != null)
							m_net.Net_CmdSendCAMControl(
									Net_CommonDefine.CMDID_WEB_GUARD_SET,
									tempGUARDWEBt.getSendBuf(),
									tempGUARDWEBt.getSendBuf().length);

						mCAMBtn_close
								.setBackgroundResource(R.drawable.tb_ptz_lock_dn);
						mCAMBtn_open
								.setBackgroundResource(R.drawable.tb_ptz_unlock);

						// mSaveFlag also changes when Net_UM_GETPTZINFO_SUCCESS reports the box's
						// guard state.
						mSaveFlag = 1;
					}
					break;

				case 1:
					CharSequence lampNum = mCAM_ChannelNum.getText();
					String strLampID = lampNum.toString();
					if (strLampID == "") {

					}

					// The lamp number is read from the label after its three-character prefix, so
					// "L1-7" gives 7 and "L1-12" gives 12.
					String value = strLampID.substring(3);
					int nn = Integer.parseInt(value);

					// A lamp outside 1 to 12 is not sent, and the message is only logged.
					if (nn < 1 || nn > 12) {
						System.out
								.println("invalid lamp id...don't send cmd.!");
						break;
					}

					Net_CommonDefine.LAMP_WEB_t tempLAMPWEBt = new Net_CommonDefine.LAMP_WEB_t();
					tempLAMPWEBt.MASK_DATA = Net_CommonDefine.MASK_LAMP_SW;
					tempLAMPWEBt.Group_Lamp = 0x0001;
					tempLAMPWEBt.Id_Lamp = nn;

					// Only the chosen lamp's slot is set in the fresh request, indexed by the lamp
					// number itself.
					tempLAMPWEBt.Flags_Sw_LampG1[tempLAMPWEBt.Id_Lamp] = 0x0001;

					if (m_net != null)
						m_net.Net_CmdSendCAMControl(Net_CommonDefine.CMDID_WEB_LAMP_SET,
								tempLAMPWEBt.getSendBuf(),
								tempLAMPWEBt.getSendBuf().length);
					break;

				// Same as type 1, but for lamp group 2 and its Flags_Sw_LampG2 array.
				case 2:
					CharSequence lampNum1 = mCAM_ChannelNum.getText();
					String strLampID1 = lampNum1.toString();
					if (strLampID1 == "") {

					}

					String value1 = strLampID1.substring(3);
					int nn1 = Integer.parseInt(value1);

					if (nn1 < 1 || nn1 > 12) {
						System.out
								.println("invalid lamp id...don't send cmd.!");
						break;
					}

					Net_CommonDefine.LAMP_WEB_t tempLAMPWEBt1 = new Net_CommonDefine.LAMP_WEB_t();
					tempLAMPWEBt1.MASK_DATA = Net_CommonDefine.MASK_LAMP_SW;
					tempLAMPWEBt1.Group_Lamp = 0x0002;
					tempLAMPWEBt1.Id_Lamp = nn1;

					tempLAMPWEBt1.Flags_Sw_LampG2[tempLAMPWEBt1.Id_Lamp] = 0x0001;

					if (m_net != null)
						m_net.Net_CmdSendCAMControl(Net_CommonDefine.CMDID_WEB_LAMP_SET,
								tempLAMPWEBt1.getSendBuf(),
								tempLAMPWEBt1.getSendBuf().length);
					break;

				// Type 3, the curtains, is sent as lamp group 3 through Flags_Sw_LampG3.
				case 3:
					CharSequence lampNum2 = mCAM_ChannelNum.getText();
					String strLampID2 = lampNum2.toString();
					if (strLampID2 == "") {

					}

					String value2 = strLampID2.substring(3);
					int nn2 = Integer.parseInt(value2);

					if (nn2 < 1 || nn2 > 12) {
						System.out
								.println("invalid lamp id...don't send cmd.!");
						break;
					}

					Net_CommonDefine.LAMP_WEB_t tempLAMPWEBt2 = new Net_CommonDefine.LAMP_WEB_t();
					tempLAMPWEBt2.MASK_DATA = Net_CommonDefine.MASK_LAMP_SW;
					tempLAMPWEBt2.Group_Lamp = 0x0003;
					tempLAMPWEBt2.Id_Lamp = nn2;

					tempLAMPWEBt2.Flags_Sw_LampG3[tempLAMPWEBt2.Id_Lamp] = 0x0001;

					if (m_net != null)
						m_net.Net_CmdSendCAMControl(Net_CommonDefine.CMDID_WEB_LAMP_SET,
								tempLAMPWEBt2.getSendBuf(),
								tempLAMPWEBt2.getSendBuf().length);
					break;

				// Type 4 sends a scene number from 1 to 10 instead of a lamp flag.
				case 4:
					CharSequence lampNum3 = mCAM_ChannelNum.getText();
					String strLampID3 = lampNum3.toString();
					if (strLampID3 == "") {

					}

					String value3 = strLampID3.substring(3);
					int nn3 = Integer.parseInt(value3);

					if (nn3 < 1 || nn3 > 10) {
						System.out
								.println("invalid lamp id...don't send cmd.!");
						break;
					}

					Net_CommonDefine.SCEN_WEB_t tempSCENWEBt = new Net_CommonDefine.SCEN_WEB_t();
					tempSCENWEBt.Scen_Current = nn3;

					if (m_net != null)
						m_net.Net_CmdSendCAMControl(Net_CommonDefine.CMDID_WEB_SCEN_SET,
								tempSCENWEBt.getSendBuf(),
								tempSCENWEBt.getSendBuf().length);
					break;
				}
			}
		});

		// Shows no press art for the PTZ camera; that art comes from the click handler and the PTZ
		// info reply.
		mCAMBtn_close.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionevent) {
				if (screentype == 5) {
					if (mCAMListType == 0)
						return false;

					if (motionevent.getAction() == MotionEvent.ACTION_DOWN) {
						mCAMBtn_close
								.setBackgroundResource(R.drawable.cam_on_dn);
					}

					if (motionevent.getAction() == MotionEvent.ACTION_UP) {
						mCAMBtn_close.setBackgroundResource(R.drawable.cam_on);
					}

				} else {
					if (mCAMListType == 0)
						return false;

					if (motionevent.getAction() == MotionEvent.ACTION_DOWN) {
						mCAMBtn_close
								.setBackgroundResource(R.drawable.cam_on_dn);
					}

					if (motionevent.getAction() == MotionEvent.ACTION_UP) {
						mCAMBtn_close.setBackgroundResource(R.drawable.cam_on);
					}
				}
				return false;
			}
		});

		// Inverse of the close button. For the PTZ camera it sends guard flag 0 only while
		// mSaveFlag is 1 and then clears it. For lamp groups 1 to 3 it sets the lamp's flag to 0.
		// Type 4 has no case here, so the button sends nothing for scenes.
		mCAMBtn_open.setOnClickListener(new View.OnClickListener() {

			@SuppressWarnings("static-access")
			@Override
			public void onClick(View v) {
				switch (mCAMListType) {
				case 0: // ptz
					if (mSaveFlag == 1) {
						Net_CommonDefine.GUARD_WEB_t tempGUARDWEBt = new Net_CommonDefine.GUARD_WEB_t();
						tempGUARDWEBt.MASK_DATA = Net_CommonDefine.MASK_GUARD_SW;
						tempGUARDWEBt.Flag_Sw_Guard = 0x0000;
						tempGUARDWEBt.Delay_Sw = 0;
						if (m_net != null)
							m_net.Net_CmdSendCAMControl(
									Net_CommonDefine.CMDID_WEB_GUARD_SET,
									tempGUARDWEBt.getSendBuf(),
									tempGUARDWEBt.getSendBuf().length);

						mCAMBtn_close
								.setBackgroundResource(R.drawable.tb_ptz_lock);
						mCAMBtn_open
								.setBackgroundResource(R.drawable.tb_ptz_unlock_dn);

						mSaveFlag = 0;
					}
					break;

				case 1:
					CharSequence lampNum = mCAM_ChannelNum.getText();
					String strLampID = lampNum.toString();
					if (strLampID == "") {

					}

					String value = strLampID.substring(3);
					int nn = Integer.parseInt(value);

					if (nn < 1 || nn > 12) {
						System.out
								.println("invalid lamp id...don't send cmd.!");
						break;
					}

					Net_CommonDefine.LAMP_WEB_t tempLAMPWEBt = new Net_CommonDefine.LAMP_WEB_t();
					tempLAMPWEBt.MASK_DATA = Net_CommonDefine.MASK_LAMP_SW;
					tempLAMPWEBt.Group_Lamp = 0x0001;
					tempLAMPWEBt.Id_Lamp = nn;

					tempLAMPWEBt.Flags_Sw_LampG1[tempLAMPWEBt.Id_Lamp] = 0x0000;

					if (m_net != null)
						m_net.Net_CmdSendCAMControl(Net_CommonDefine.CMDID_WEB_LAMP_SET,
								tempLAMPWEBt.getSendBuf(),
								tempLAMPWEBt.getSendBuf().length);
					break;

				case 2:
					CharSequence lampNum1 = mCAM_ChannelNum.getText();
					String strLampID1 = lampNum1.toString();
					if (strLampID1 == "") {

					}

					String value1 = strLampID1.substring(3);
					int nn1 = Integer.parseInt(value1);

					if (nn1 < 1 || nn1 > 12) {
						System.out
								.println("invalid lamp id...don't send cmd.!");
						break;
					}

					Net_CommonDefine.LAMP_WEB_t tempLAMPWEBt1 = new Net_CommonDefine.LAMP_WEB_t();
					tempLAMPWEBt1.MASK_DATA = Net_CommonDefine.MASK_LAMP_SW;
					tempLAMPWEBt1.Group_Lamp = 0x0002;
					tempLAMPWEBt1.Id_Lamp = nn1;

					tempLAMPWEBt1.Flags_Sw_LampG2[tempLAMPWEBt1.Id_Lamp] = 0x0000;

					if (m_net != null)
						m_net.Net_CmdSendCAMControl(Net_CommonDefine.CMDID_WEB_LAMP_SET,
								tempLAMPWEBt1.getSendBuf(),
								tempLAMPWEBt1.getSendBuf().length);
					break;

				case 3:
					CharSequence lampNum2 = mCAM_ChannelNum.getText();
					String strLampID2 = lampNum2.toString();
					if (strLampID2 == "") {

					}

					String value2 = strLampID2.substring(3);
					int nn2 = Integer.parseInt(value2);

					if (nn2 < 1 || nn2 > 12) {
						System.out
								.println("invalid lamp id...don't send cmd.!");
						break;
					}

					Net_CommonDefine.LAMP_WEB_t tempLAMPWEBt2 = new Net_CommonDefine.LAMP_WEB_t();
					tempLAMPWEBt2.MASK_DATA = Net_CommonDefine.MASK_LAMP_SW;
					tempLAMPWEBt2.Group_Lamp = 0x0003;
					tempLAMPWEBt2.Id_Lamp = nn2;

					tempLAMPWEBt2.Flags_Sw_LampG3[tempLAMPWEBt2.Id_Lamp] = 0x0000;

					if (m_net != null)
						m_net.Net_CmdSendCAMControl(Net_CommonDefine.CMDID_WEB_LAMP_SET,
								tempLAMPWEBt2.getSendBuf(),
								tempLAMPWEBt2.getSendBuf().length);
					break;
				}
			}
		});

		mCAMBtn_open.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionevent) {
				if (screentype == 5) {
					if (mCAMListType == 0)
						return false;

					if (motionevent.getAction() == MotionEvent.ACTION_DOWN) {
						mCAMBtn_open
								.setBackgroundResource(R.drawable.cam_off_dn);
					}

					if (motionevent.getAction() == MotionEvent.ACTION_UP) {
						mCAMBtn_open.setBackgroundResource(R.drawable.cam_off);
					}

				} else {
					if (mCAMListType == 0)
						return false;

					if (motionevent.getAction() == MotionEvent.ACTION_DOWN) {
						mCAMBtn_open
								.setBackgroundResource(R.drawable.cam_off_dn);
					}

					if (motionevent.getAction() == MotionEvent.ACTION_UP) {
						mCAMBtn_open.setBackgroundResource(R.drawable.cam_off);
					}
				}
				return false;
			}
		});

		// Camera motion keys act on touch, not on click: a press sends the move mask in a PTZ_SET
		// command, and the release sends the stop command from sendCamStopCmd. The click listeners
		// are empty.
		mCAMBtn_zoomout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});

		mCAMBtn_zoomout.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionevent) {
				if (screentype == 5) {
					if (motionevent.getAction() == MotionEvent.ACTION_DOWN) {
						mCAMBtn_zoomout
								.setBackgroundResource(R.drawable.tb_ptz_zoom_out_dn);
						// MASK_DATA is shared state in mPTZInfo. Every release leaves the stop
						// mask there, so each press sets its own mask before it sends.
						mPTZInfo.MASK_DATA = 0x000E;
						if (m_net != null)
							m_net.Net_CmdSendCAMControl(Net_CommonDefine.CMDID_WEB_PTZ_SET,
									mPTZInfo.getSendBuf(),
									mPTZInfo.getSendBuf().length);
					}

					if (motionevent.getAction() == MotionEvent.ACTION_UP) {
						mCAMBtn_zoomout
								.setBackgroundResource(R.drawable.tb_ptz_zoom_out);
						sendCamStopCmd();
					}
				} else {
					if (motionevent.getAction() == MotionEvent.ACTION_DOWN) {
						mCAMBtn_zoomout
								.setBackgroundResource(R.drawable.cam_ptz_zoom_out_dn);
						mPTZInfo.MASK_DATA = 0x000E;
						if (m_net != null)
							m_net.Net_CmdSendCAMControl(Net_CommonDefine.CMDID_WEB_PTZ_SET,
									mPTZInfo.getSendBuf(),
									mPTZInfo.getSendBuf().length);
					}

					if (motionevent.getAction() == MotionEvent.ACTION_UP) {
						mCAMBtn_zoomout
								.setBackgroundResource(R.drawable.cam_ptz_zoom_out);
						sendCamStopCmd();
					}
				}
				return false;
			}
		});

		mCAMBtn_zoomin.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

			}
		});

		mCAMBtn_zoomin.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionevent) {
				if (screentype == 5) {
					if (motionevent.getAction() == MotionEvent.ACTION_DOWN) {
						mCAMBtn_zoomin
								.setBackgroundResource(R.drawable.tb_ptz_zoom_in_dn);
						mPTZInfo.MASK_DATA = 0x000D;
						if (m_net != null)
							m_net.Net_CmdSendCAMControl(Net_CommonDefine.CMDID_WEB_PTZ_SET,
									mPTZInfo.getSendBuf(),
									mPTZInfo.getSendBuf().length);
					}

					if (motionevent.getAction() == MotionEvent.ACTION_UP) {
						mCAMBtn_zoomin
								.setBackgroundResource(R.drawable.tb_ptz_zoom_in);
						sendCamStopCmd();
					}
				} else {
					if (motionevent.getAction() == MotionEvent.ACTION_DOWN) {
						mCAMBtn_zoomin
								.setBackgroundResource(R.drawable.cam_ptz_zoom_in_dn);
						mPTZInfo.MASK_DATA = 0x000D;
						if (m_net != null)
							m_net.Net_CmdSendCAMControl(Net_CommonDefine.CMDID_WEB_PTZ_SET,
									mPTZInfo.getSendBuf(),
									mPTZInfo.getSendBuf().length);
					}

					if (motionevent.getAction() == MotionEvent.ACTION_UP) {
						mCAMBtn_zoomin
								.setBackgroundResource(R.drawable.cam_ptz_zoom_in);
						sendCamStopCmd();
					}
				}
				return false;
			}
		});

		mCAMBtn_up.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});

		mCAMBtn_up.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionevent) {
				if (screentype == 5) {
					if (motionevent.getAction() == MotionEvent.ACTION_DOWN) {
						mCAMBtn_up.setBackgroundResource(R.drawable.tb_cvup_down);
						mPTZInfo.MASK_DATA = Net_CommonDefine.MASK_PTZ_UP;
						if (m_net != null)
							m_net.Net_CmdSendCAMControl(Net_CommonDefine.CMDID_WEB_PTZ_SET,
									mPTZInfo.getSendBuf(),
									mPTZInfo.getSendBuf().length);
					}

					if (motionevent.getAction() == MotionEvent.ACTION_UP) {
						mCAMBtn_up.setBackgroundResource(R.drawable.tb_cvup_nor);
						sendCamStopCmd();
					}
				} else {
					if (motionevent.getAction() == MotionEvent.ACTION_DOWN) {
						mCAMBtn_up.setBackgroundResource(R.drawable.cvup_down);
						mPTZInfo.MASK_DATA = Net_CommonDefine.MASK_PTZ_UP;
						if (m_net != null)
							m_net.Net_CmdSendCAMControl(Net_CommonDefine.CMDID_WEB_PTZ_SET,
									mPTZInfo.getSendBuf(),
									mPTZInfo.getSendBuf().length);
					}

					if (motionevent.getAction() == MotionEvent.ACTION_UP) {
						mCAMBtn_up.setBackgroundResource(R.drawable.cvup_nor);
						sendCamStopCmd();
					}
				}
				return false;
			}
		});

		mCAMBtn_down.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});

		mCAMBtn_down.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionevent) {
				if (screentype == 5) {
					if (motionevent.getAction() == MotionEvent.ACTION_DOWN) {
						mCAMBtn_down
								.setBackgroundResource(R.drawable.tb_cvdown_down);
						mPTZInfo.MASK_DATA = Net_CommonDefine.MASK_PTZ_DOWN;
						if (m_net != null)
							m_net.Net_CmdSendCAMControl(Net_CommonDefine.CMDID_WEB_PTZ_SET,
									mPTZInfo.getSendBuf(),
									mPTZInfo.getSendBuf().length);
					}

					if (motionevent.getAction() == MotionEvent.ACTION_UP) {
						mCAMBtn_down
								.setBackgroundResource(R.drawable.tb_cvdown_nor);
						sendCamStopCmd();
					}
				} else {
					if (motionevent.getAction() == MotionEvent.ACTION_DOWN) {
						mCAMBtn_down.setBackgroundResource(R.drawable.cvdown_down);
						mPTZInfo.MASK_DATA = Net_CommonDefine.MASK_PTZ_DOWN;
						if (m_net != null)
							m_net.Net_CmdSendCAMControl(Net_CommonDefine.CMDID_WEB_PTZ_SET,
									mPTZInfo.getSendBuf(),
									mPTZInfo.getSendBuf().length);
					}

					if (motionevent.getAction() == MotionEvent.ACTION_UP) {
						mCAMBtn_down.setBackgroundResource(R.drawable.cvdown_nor);
						sendCamStopCmd();
					}
				}
				return false;
			}
		});

		mCAMBtn_left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});

		mCAMBtn_left.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionevent) {
				if (screentype == 5) {
					if (motionevent.getAction() == MotionEvent.ACTION_DOWN) {
						mCAMBtn_left
								.setBackgroundResource(R.drawable.tb_cvleft_down);
						mPTZInfo.MASK_DATA = Net_CommonDefine.MASK_PTZ_LEFT;
						if (m_net != null)
							m_net.Net_CmdSendCAMControl(Net_CommonDefine.CMDID_WEB_PTZ_SET,
									mPTZInfo.getSendBuf(),
									mPTZInfo.getSendBuf().length);
					}

					if (motionevent.getAction() == MotionEvent.ACTION_UP) {
						mCAMBtn_left
								.setBackgroundResource(R.drawable.tb_cvleft_nor);
						sendCamStopCmd();
					}
				} else {
					if (motionevent.getAction() == MotionEvent.ACTION_DOWN) {
						mCAMBtn_left
								.setBackgroundResource(R.drawable.cvleft_down);
						mPTZInfo.MASK_DATA = Net_CommonDefine.MASK_PTZ_LEFT;
						if (m_net != null)
							m_net.Net_CmdSendCAMControl(Net_CommonDefine.CMDID_WEB_PTZ_SET,
									mPTZInfo.getSendBuf(),
									mPTZInfo.getSendBuf().length);
					}

					if (motionevent.getAction() == MotionEvent.ACTION_UP) {
						mCAMBtn_left
								.setBackgroundResource(R.drawable.cvleft_nor);
						sendCamStopCmd();
					}
				}
				return false;
			}
		});

		mCAMBtn_right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});

		mCAMBtn_right.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionevent) {
				if (screentype == 5) {
					if (motionevent.getAction() == MotionEvent.ACTION_DOWN) {
						mCAMBtn_right
								.setBackgroundResource(R.drawable.tb_cvright_down);
						mPTZInfo.MASK_DATA = Net_CommonDefine.MASK_PTZ_RIGHT;
						if (m_net != null)
							m_net.Net_CmdSendCAMControl(Net_CommonDefine.CMDID_WEB_PTZ_SET,
									mPTZInfo.getSendBuf(),
									mPTZInfo.getSendBuf().length);
					}

					if (motionevent.getAction() == MotionEvent.ACTION_UP) {
						mCAMBtn_right
								.setBackgroundResource(R.drawable.tb_cvright_nor);
						sendCamStopCmd();
					}
				} else {
					if (motionevent.getAction() == MotionEvent.ACTION_DOWN) {
						mCAMBtn_right
								.setBackgroundResource(R.drawable.cvright_down);
						mPTZInfo.MASK_DATA = Net_CommonDefine.MASK_PTZ_RIGHT;
						if (m_net != null)
							m_net.Net_CmdSendCAMControl(Net_CommonDefine.CMDID_WEB_PTZ_SET,
									mPTZInfo.getSendBuf(),
									mPTZInfo.getSendBuf().length);
					}

					if (motionevent.getAction() == MotionEvent.ACTION_UP) {
						mCAMBtn_right
								.setBackgroundResource(R.drawable.cvright_nor);
						sendCamStopCmd();
					}
				}
				return false;
			}
		});

		mCAMBtn_focusout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});

		// Focus keys map out to MASK_PTZ_FOCUS_FAR, auto to MASK_PTZ_FOCUS_AUTO and in to
		// MASK_PTZ_FOCUS_NEAR. Each sends the stop command on release, auto included.
		mCAMBtn_focusout.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionevent) {
				if (screentype == 5) {
					if (motionevent.getAction() == MotionEvent.ACTION_DOWN) {
						mCAMBtn_focusout
								.setBackgroundResource(R.drawable.tb_focus_out_dn);
						mPTZInfo.MASK_DATA = Net_CommonDefine.MASK_PTZ_FOCUS_FAR;
						if (m_net != null)
							m_net.Net_CmdSendCAMControl(Net_CommonDefine.CMDID_WEB_PTZ_SET,
									mPTZInfo.getSendBuf(),
									mPTZInfo.getSendBuf().length);
					}

					if (motionevent.getAction() == MotionEvent.ACTION_UP) {
						mCAMBtn_focusout
								.setBackgroundResource(R.drawable.tb_focus_out);
						sendCamStopCmd();
					}
				} else {
					if (motionevent.getAction() == MotionEvent.ACTION_DOWN) {
						mCAMBtn_focusout
								.setBackgroundResource(R.drawable.camfocusout_down);
						mPTZInfo.MASK_DATA = Net_CommonDefine.MASK_PTZ_FOCUS_FAR;
						if (m_net != null)
							m_net.Net_CmdSendCAMControl(Net_CommonDefine.CMDID_WEB_PTZ_SET,
									mPTZInfo.getSendBuf(),
									mPTZInfo.getSendBuf().length);
					}

					if (motionevent.getAction() == MotionEvent.ACTION_UP) {
						mCAMBtn_focusout
								.setBackgroundResource(R.drawable.camfocusout_nor);
						sendCamStopCmd();
					}
				}
				return false;
			}
		});

		mCAMBtn_focusauto.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});

		mCAMBtn_focusauto.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionevent) {
				if (screentype == 5) {
					if (motionevent.getAction() == MotionEvent.ACTION_DOWN) {
						mCAMBtn_focusauto
								.setBackgroundResource(R.drawable.tb_focus_auto_dn);
						mPTZInfo.MASK_DATA = Net_CommonDefine.MASK_PTZ_FOCUS_AUTO;
						if (m_net != null)
							m_net.Net_CmdSendCAMControl(Net_CommonDefine.CMDID_WEB_PTZ_SET,
									mPTZInfo.getSendBuf(),
									mPTZInfo.getSendBuf().length);
					}

					if (motionevent.getAction() == MotionEvent.ACTION_UP) {
						mCAMBtn_focusauto
								.setBackgroundResource(R.drawable.tb_focus_auto);
						sendCamStopCmd();
					}
				} else {
					if (motionevent.getAction() == MotionEvent.ACTION_DOWN) {
						mCAMBtn_focusauto
								.setBackgroundResource(R.drawable.cam_focus_auto_dn);
						mPTZInfo.MASK_DATA = Net_CommonDefine.MASK_PTZ_FOCUS_AUTO;
						if (m_net != null)
							m_net.Net_CmdSendCAMControl(Net_CommonDefine.CMDID_WEB_PTZ_SET,
									mPTZInfo.getSendBuf(),
									mPTZInfo.getSendBuf().length);
					}

					if (motionevent.getAction() == MotionEvent.ACTION_UP) {
						mCAMBtn_focusauto
								.setBackgroundResource(R.drawable.cam_focus_auto);
						sendCamStopCmd();
					}
				}
				return false;
			}
		});

		mCAMBtn_focusin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});

		mCAMBtn_focusin.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionevent) {
				if (screentype == 5) {
					if (motionevent.getAction() == MotionEvent.ACTION_DOWN) {
						mCAMBtn_focusin
								.setBackgroundResource(R.drawable.tb_focus_in_dn);
						mPTZInfo.MASK_DATA = Net_CommonDefine.MASK_PTZ_FOCUS_NEAR;
						if (m_net != null)
							m_net.Net_CmdSendCAMControl(Net_CommonDefine.CMDID_WEB_PTZ_SET,
									mPTZInfo.getSendBuf(),
									mPTZInfo.getSendBuf().length);
					}

					if (motionevent.getAction() == MotionEvent.ACTION_UP) {
						mCAMBtn_focusin
								.setBackgroundResource(R.drawable.tb_focus_in);
						sendCamStopCmd();
					}
				} else {
					if (motionevent.getAction() == MotionEvent.ACTION_DOWN) {
						mCAMBtn_focusin
								.setBackgroundResource(R.drawable.cam_focus_in_dn);
						mPTZInfo.MASK_DATA = Net_CommonDefine.MASK_PTZ_FOCUS_NEAR;
						if (m_net != null)
							m_net.Net_CmdSendCAMControl(Net_CommonDefine.CMDID_WEB_PTZ_SET,
									mPTZInfo.getSendBuf(),
									mPTZInfo.getSendBuf().length);
					}

					if (motionevent.getAction() == MotionEvent.ACTION_UP) {
						mCAMBtn_focusin
								.setBackgroundResource(R.drawable.cam_focus_in);
						sendCamStopCmd();
					}
				}
				return false;
			}
		});

		mCAMBtn_diapsmall.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});

		// The diaphragm keys map small to MASK_PTZ_IRIS_DEC, auto to MASK_PTZ_IRIS_AUTO and big to
		// MASK_PTZ_IRIS_INC, with a stop on release.
		mCAMBtn_diapsmall.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionevent) {
				if (screentype == 5) {
					if (motionevent.getAction() == MotionEvent.ACTION_DOWN) {
						mCAMBtn_diapsmall
								.setBackgroundResource(R.drawable.tb_diaphragm_small_dn);
						mPTZInfo.MASK_DATA = Net_CommonDefine.MASK_PTZ_IRIS_DEC;
						if (m_net != null)
							m_net.Net_CmdSendCAMControl(Net_CommonDefine.CMDID_WEB_PTZ_SET,
									mPTZInfo.getSendBuf(),
									mPTZInfo.getSendBuf().length);
					}

					if (motionevent.getAction() == MotionEvent.ACTION_UP) {
						mCAMBtn_diapsmall
								.setBackgroundResource(R.drawable.tb_diaphragm_small);
						sendCamStopCmd();
					}
				} else {
					if (motionevent.getAction() == MotionEvent.ACTION_DOWN) {
						mCAMBtn_diapsmall
								.setBackgroundResource(R.drawable.cam_diaphragm_small_dn);
						mPTZInfo.MASK_DATA = Net_CommonDefine.MASK_PTZ_IRIS_DEC;
						if (m_net != null)
							m_net.Net_CmdSendCAMControl(Net_CommonDefine.CMDID_WEB_PTZ_SET,
									mPTZInfo.getSendBuf(),
									mPTZInfo.getSendBuf().length);
					}

					if (motionevent.getAction() == MotionEvent.ACTION_UP) {
						mCAMBtn_diapsmall
								.setBackgroundResource(R.drawable.cam_diaphragm_small);
						sendCamStopCmd();
					}
				}
				return false;
			}
		});

		mCAMBtn_diapauto.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});

		mCAMBtn_diapauto.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionevent) {
				if (screentype == 5) {
					if (motionevent.getAction() == MotionEvent.ACTION_DOWN) {
						mCAMBtn_diapauto
								.setBackgroundResource(R.drawable.tb_diaphragm_auto_dn);
						mPTZInfo.MASK_DATA = Net_CommonDefine.MASK_PTZ_IRIS_AUTO;
						if (m_net != null)
							m_net.Net_CmdSendCAMControl(Net_CommonDefine.CMDID_WEB_PTZ_SET,
									mPTZInfo.getSendBuf(),
									mPTZInfo.getSendBuf().length);
					}

					if (motionevent.getAction() == MotionEvent.ACTION_UP) {
						mCAMBtn_diapauto
								.setBackgroundResource(R.drawable.tb_diaphragm_auto);
						sendCamStopCmd();
					}
				} else {
					if (motionevent.getAction() == MotionEvent.ACTION_DOWN) {
						mCAMBtn_diapauto
								.setBackgroundResource(R.drawable.cam_diaphragm_auto_dn);
						mPTZInfo.MASK_DATA = Net_CommonDefine.MASK_PTZ_IRIS_AUTO;
						if (m_net != null)
							m_net.Net_CmdSendCAMControl(Net_CommonDefine.CMDID_WEB_PTZ_SET,
									mPTZInfo.getSendBuf(),
									mPTZInfo.getSendBuf().length);
					}

					if (motionevent.getAction() == MotionEvent.ACTION_UP) {
						mCAMBtn_diapauto
								.setBackgroundResource(R.drawable.cam_diaphragm_auto);
						sendCamStopCmd();
					}
				}
				return false;
			}
		});

		mCAMBtn_diapbig.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});

		mCAMBtn_diapbig.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionevent) {
				if (screentype == 5) {
					if (motionevent.getAction() == MotionEvent.ACTION_DOWN) {
						mCAMBtn_diapbig
								.setBackgroundResource(R.drawable.tb_diaphragm_big_dn);
						mPTZInfo.MASK_DATA = Net_CommonDefine.MASK_PTZ_IRIS_INC;
						if (m_net != null)
							m_net.Net_CmdSendCAMControl(Net_CommonDefine.CMDID_WEB_PTZ_SET,
									mPTZInfo.getSendBuf(),
									mPTZInfo.getSendBuf().length);
					}

					if (motionevent.getAction() == MotionEvent.ACTION_UP) {
						mCAMBtn_diapbig
								.setBackgroundResource(R.drawable.tb_diaphragm_big);
						sendCamStopCmd();
					}
				} else {
					if (motionevent.getAction() == MotionEvent.ACTION_DOWN) {
						mCAMBtn_diapbig
								.setBackgroundResource(R.drawable.cam_diaphragm_big_dn);
						mPTZInfo.MASK_DATA = Net_CommonDefine.MASK_PTZ_IRIS_INC;
						if (m_net != null)
							m_net.Net_CmdSendCAMControl(Net_CommonDefine.CMDID_WEB_PTZ_SET,
									mPTZInfo.getSendBuf(),
									mPTZInfo.getSendBuf().length);
					}

					if (motionevent.getAction() == MotionEvent.ACTION_UP) {
						mCAMBtn_diapbig
								.setBackgroundResource(R.drawable.cam_diaphragm_big);
						sendCamStopCmd();
					}
				}
				return false;
			}
		});
	}
	     
	     private void createMainMenuPopupWindow(){
	    	 // The menu strip is screenwidth wide and 72 pixels tall on type 5 screens, 48 pixels
	    	 // otherwise.
	    	 LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    	 if (screentype == 5)
	    	 {
	    		 mPW_MAINMENUView = inflater.inflate(R.layout.pw_mainmenu800, null, false);
	    		 mP_MAINMenu = new PopupWindow(mPW_MAINMENUView, screenwidth, 72);
	    	 }else{
	    		 mPW_MAINMENUView = inflater.inflate(R.layout.pw_mainmenu, null, false);
	    		 mP_MAINMenu = new PopupWindow(mPW_MAINMENUView, screenwidth, 48); 
	    	 }
	    	 mP_MAINMenu.setOutsideTouchable(false);
	    	 // A tap on the menu's background closes the menu and whichever remote is showing.
	    	 mP_MAINMenu.getContentView().setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					mP_MAINMenu.dismiss();
					if ((mP_TVRemote != null) && (mP_TVRemote.isShowing())){
						mP_TVRemote.dismiss();
					}
					
					if ((mP_CVRemote != null) && (mP_CVRemote.isShowing())){
						mP_CVRemote.dismiss();
					}
					
					if ((mP_CAMRemote != null) && (mP_CAMRemote.isShowing())){
						mP_CAMRemote.dismiss();
					}
				}
	    	 });
	    	 
	    	 mBtnLogout = (Button) mPW_MAINMENUView.findViewById(R.id.minamenu_logout);
	    		// Ends the session as TeardownNet does and also closes every popup. It saves the
	    		// channel before the video stops, waits 100 ms after stopPlayback, returns to the
	    		// login form and then builds a fresh Net so the next login never reuses the closed
	    		// one.
	    		mBtnLogout.setOnClickListener(new View.OnClickListener() {
	    			public void onClick(View v) {
	    				if (m_net != null)
	    				{
	    					m_net.Net_Logout();
	    					m_net.Net_CloseAll();
	    					m_net = null;
	    					System.gc();
	    				}
	    				
	    				mbLoginSuccess = false;
    		        	mState = FG_UI_STATE.UI_STATE_INIT;
    		        	HideControlPanel();
    		        			    		        	
    		            // saveProperty copies mCurrentChnl into mLastChnl as well, so it is set
    		            // here first and both agree.
    		            mProperty.mLastChnl = mProperty.mCurrentChnl;
    		            saveProperty();
    		            
	    				if (mVvWindow != null)
				    	{
					    	if (mVvWindow.isPlaying() == true)
					    	{
					    		
					    		mVvWindow.stopPlayback();
					    	}
					    	
					    	try{
					    		Thread.sleep(100);
					    	}catch(InterruptedException e){
					    	    e.printStackTrace();
					    	}
					    	mVvWindow = null;
				    	}
	    				
	    				// updateLayout(1) removes the video view by its ID 1011 and inflates a new
	    				// login form with its buttons bound.
	    				updateLayout(1);	
	    				
	    				m_net = new Net(tabletTVActivity.this,mAppHandler,m_SvrIP1,m_SvrIP2,mLogFile, mResolutionFlag);
		    			if (m_net != null)
		    			{
		    				m_net.setResolution(mResolutionFlag);
		    			}
		    			if (m_ProgessDlg != null)
		    			{
		    				m_ProgessDlg.dismiss();
		    			}
		    			if (mP_MAINMenu != null)
			   			{
			   				mP_MAINMenu.dismiss();
			   			}
		    			
		    			if ((mP_TVRemote != null) && (mP_TVRemote.isShowing())){
		    				mP_TVRemote.dismiss();
						}
						
						if ((mP_CVRemote != null) && (mP_CVRemote.isShowing())){
							mP_CVRemote.dismiss();
		    			}
						
						if ((mP_CAMRemote != null) && (mP_CAMRemote.isShowing())){
							mP_CAMRemote.dismiss();
		    			}
		    			mbIsNewVision = false;
	    			}
	    		});
	    		 
	    		mBtnLogout.setOnTouchListener(new View.OnTouchListener() {
	    				public boolean onTouch(View view, MotionEvent motionevent) {
	    					if(motionevent.getAction() == MotionEvent.ACTION_DOWN)
	    					{
	    						mBtnLogout.setBackgroundResource(R.drawable.tvremote_logout_down); 	
	    					}
	    					if(motionevent.getAction() == MotionEvent.ACTION_UP)
	    					{
	    						mBtnLogout.setBackgroundResource(R.drawable.tvremote_logout_nor);
	    					}
	                        return false;
	    				}
	    		});
	    		
	    		
	    		mBtnSource = (Button) mPW_MAINMENUView.findViewById(R.id.mainmenu_source);
	    		// Opens the source and quality dialog, which sends the source command itself.
	    		mBtnSource.setOnClickListener(new View.OnClickListener() {
	    			public void onClick(View v) {
	    				showDialog(SOURCEMENUDLG);
	    			}
	    		});
	    		mBtnSource.setOnTouchListener(new View.OnTouchListener() {
	    				public boolean onTouch(View view, MotionEvent motionevent) {
	    					if(motionevent.getAction() == MotionEvent.ACTION_DOWN)
	    					{
	    						mBtnSource.setBackgroundResource(R.drawable.tvremote_source_down); 	
	    					}
	    					if(motionevent.getAction() == MotionEvent.ACTION_UP)
	    					{
	    						mBtnSource.setBackgroundResource(R.drawable.tvremote_source_nor);
	    					}
	                        return false;
	    				}
	    		});
	    		
	    		mBtnFullscreen = (Button) mPW_MAINMENUView.findViewById(R.id.mainmenu_fullscreen);
	    		// Does nothing for low quality on a 1.0-density screen larger than 569x320, where
	    		// the prepared video is fixed at 480x320. Otherwise it flips between the full
	    		// screen and screenwidth minus 60 (the whole width on type 0): 1024 wide gives
	    		// 964. The choice is stored in mFullscreenFlag for the next start.
	    		mBtnFullscreen.setOnClickListener(new View.OnClickListener() {
	    			public void onClick(View v) {
	    				
	    				if ((mResolutionFlag == 2) && (screenwidth > 569) && (screenheight > 320) && (screendensity == 1.0))
	    				{
	    					return;
	    				}
		    			if (mbIsFullscreen == false)
				    	{
		    				// mVvWindow is null on the login screen. The flag still flips and
		    				// takes effect when the next stream is prepared.
		    				mbIsFullscreen = true;
		    				if (mVvWindow != null)
		    					mVvWindow.setVideoScale(screenwidth, screenheight);
		    				mProperty.mFullscreenFlag = 1;
				    	}else
				    	{
				    		mProperty.mFullscreenFlag = 0;
				    		if (screentype == 0)
				    		{
				    			if (mVvWindow != null)
				    				mVvWindow.setVideoScale(screenwidth, screenheight);
				    		}else
				    		{
				    			int nWidth = screenwidth - 60;
				    			if (mVvWindow != null)
				    				mVvWindow.setVideoScale(nWidth, screenheight);
				    		}
				    		mbIsFullscreen = false;
				    	}
				    }
	    		});
	    		mBtnFullscreen.setOnTouchListener(new View.OnTouchListener() {
	    				public boolean onTouch(View view, MotionEvent motionevent) {
	    					if(motionevent.getAction() == MotionEvent.ACTION_DOWN)
	    					{
	    						mBtnFullscreen.setBackgroundResource(R.drawable.tvremote_fullscreen_down); 	
	    					}
	    					if(motionevent.getAction() == MotionEvent.ACTION_UP)
	    					{
	    						mBtnFullscreen.setBackgroundResource(R.drawable.tvremote_fullscreen_nor);
	    					}
	                        return false;
	    				}
	    		});
	    		
	    		mBtnAbout = (Button) mPW_MAINMENUView.findViewById(R.id.mainmenu_about);
	    		mBtnAbout.setOnClickListener(new View.OnClickListener() {
	    			public void onClick(View v) {
	    				showDialog(ABOUTDLG);
	    			}
	    		});
	    		mBtnAbout.setOnTouchListener(new View.OnTouchListener() {
	    				public boolean onTouch(View view, MotionEvent motionevent) {
	    					if(motionevent.getAction() == MotionEvent.ACTION_DOWN)
	    					{
	    						mBtnAbout.setBackgroundResource(R.drawable.tvremote_about_down); 	
	    					}
	    					if(motionevent.getAction() == MotionEvent.ACTION_UP)
	    					{
	    						mBtnAbout.setBackgroundResource(R.drawable.tvremote_about_about);
	    					}
	                        return false;
	    				}
	    		});
	    		
	    		mBtnExit = (Button) mPW_MAINMENUView.findViewById(R.id.mainmenu_exit);
	    		mBtnExit.setOnClickListener(new View.OnClickListener() {
	    			public void onClick(View v) {
	    				showDialog(EXITDLG);
	    			}
	    		});
	    		mBtnExit.setOnTouchListener(new View.OnTouchListener() {
	    				public boolean onTouch(View view, MotionEvent motionevent) {
	    					if(motionevent.getAction() == MotionEvent.ACTION_DOWN)
	    					{
	    						mBtnExit.setBackgroundResource(R.drawable.tvremote_exit_down); 	
	    					}
	    					if(motionevent.getAction() == MotionEvent.ACTION_UP)
	    					{
	    						mBtnExit.setBackgroundResource(R.drawable.tvremote_exit_nor);
	    					}
	                        return false;
	    				}
	    		});
	    	
	    }
	     
	    /**
	     * Hides the keyboard from the focused view. Nothing happens when no view has focus.
	     */
	    private void hideSoftInput(){
	    	InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
	    	View view = getCurrentFocus();
	    	if (view != null) {
	            imm.showSoftInput(view, 0);
	            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	        }
	    }
	    
	    /**
	     * Binds the login and language buttons of the current login form. It must run again
	     * whenever updateLayout(1) inflates a new form, because the old buttons go away with the
	     * old view. The IDs differ per screentype because each layout names its own buttons.
	     */
	    private void login_setOnClickEvent()
	    {
	    	if (mPW_LOGView != null)
	    	{
	    		switch (screentype)
	        	{
	        	case 0:
	        		// qvga
	        		mBtnLogin = (Button) mPW_LOGView.findViewById(R.id.loginbutton_qvga);
	        		mBtnLanguage = (Button) mPW_LOGView.findViewById(R.id.languagebutton_qvga);
	        		break;
	        	case 1:
	        		// wvga 800/480
	        		mBtnLogin = (Button) mPW_LOGView.findViewById(R.id.loginbutton);
	        		mBtnLanguage = (Button) mPW_LOGView.findViewById(R.id.languagebutton);
	        		break;
	        	case 2:
	        		// wvga 854/480
	        		mBtnLogin = (Button) mPW_LOGView.findViewById(R.id.loginbutton_wvga37);
	        		mBtnLanguage = (Button) mPW_LOGView.findViewById(R.id.languagebutton_wvga37);
	        		break;
	        	case 3:
	        		mBtnLogin = (Button) mPW_LOGView.findViewById(R.id.loginbutton_wvga);
	        		mBtnLanguage = (Button) mPW_LOGView.findViewById(R.id.languagebutton_wvga);
	        		break;
	        	case 4:
	        		mBtnLogin = (Button) mPW_LOGView.findViewById(R.id.loginbutton_qvga427);
	        		mBtnLanguage = (Button) mPW_LOGView.findViewById(R.id.languagebutton_qvga427);
	        		break;
	        	case 5:
	        		mBtnLogin = (Button) mPW_LOGView.findViewById(R.id.loginbutton_800);
	        		mBtnLanguage = (Button) mPW_LOGView.findViewById(R.id.languagebutton_800);
	        		break;
	        	default:
	        		// wvga 800/480
	        		mBtnLogin = (Button) mPW_LOGView.findViewById(R.id.loginbutton);
	        		mBtnLanguage = (Button) mPW_LOGView.findViewById(R.id.languagebutton);
	        		break;
	        	}
	    		
	    		mBtnLogin.setOnClickListener(new View.OnClickListener() {
	    			public void onClick(View v) {
	    				hideSoftInput();
	    				onLogin(mPW_LOGView);
	    			}
	    		});
	    		
	    		mBtnLogin.setOnTouchListener(new View.OnTouchListener() { 
	    		    public boolean onTouch(View view, MotionEvent motionevent) { 
	    		        if(motionevent.getAction() == MotionEvent.ACTION_DOWN) 
	    		        { 
	    		        	 // Languages 1 and 2 share the Chinese login art; any other language
	    		        	 // ID leaves the art as it is.
	    		        	 switch (mLanguageID)
	    		        	 {
	    		        	 case 0:
	    		        		 mBtnLogin.setBackgroundResource(R.drawable.login_down);
	    		        		 break;
	    		        	 case 1:
	    		        	 case 2:
	    		        		 mBtnLogin.setBackgroundResource(R.drawable.login_simandtra_down);
	    		        		 break;
	    		        	 default:
	    		        		 break;
	    		        	 }
	    		        } 
	    
	    		        if(motionevent.getAction() == MotionEvent.ACTION_UP) 
	    		        { 
	    		        	 switch (mLanguageID)
	    		        	 {
	    		        	 case 0:
	    		        		 mBtnLogin.setBackgroundResource(R.drawable.login_nor);
	    		        		 break;
	    		        	 case 1:
	    		        	 case 2:
	    		        		 mBtnLogin.setBackgroundResource(R.drawable.login_simandtra_nar);
	    		        		 break;
	    		        	 default:
	    		        		 break;
	    		        	 }
	    		        } 
	    		        return false; 
	    		    }
	    		});
	    		
	    		mBtnLanguage.setOnClickListener(new View.OnClickListener() {
	    			public void onClick(View v) {
	    	    		showDialog(LANGUAGEDLG);
	    	    	}
	    		});
	    		mBtnLanguage.setOnTouchListener(new View.OnTouchListener() { 
	    		    public boolean onTouch(View view, MotionEvent motionevent) { 
	    		        if(motionevent.getAction() == MotionEvent.ACTION_DOWN) 
	    		        { 
	    		        	mBtnLanguage.setBackgroundResource(R.drawable.language_down);
	    		        } 
	    
	    		        if(motionevent.getAction() == MotionEvent.ACTION_UP) 
	    		        { 
	    		            mBtnLanguage.setBackgroundResource(R.drawable.language_nor);
	    		        } 
	    		        return false; 
	    		    }
	    		});
	    			
	    	}else
	    	{
	    		System.out.println("login view don,t create!");
	    	}
	    	
	    }
	    
	    
	    /**
	     * Maps the first three characters to 0 for "wtq", 2 for "wtV" and 1 for anything else. The
	     * string needs at least three characters, or substring throws.
	     */
	    private int getDeviceType(String strDevType)
	    {
	    	String subStr = strDevType.substring(0, 3);
	    	int nRet = 1; 
	    	
	    	if (subStr.compareTo("wtq") == 0)  // qpid
	    	{
	    		nRet = 0;
	    	}else if (subStr.compareTo("wtV") == 0)  // k540
	    	{
	    		nRet = 2;
	    	}else // k720
	    	{
	    		nRet = 1;
	    	}
	    	return nRet;
	    }
	        
        /**
         * Checks the login form and, if the checks pass, starts StartNetThread behind a progress
         * dialog. The fields are found by screentype-specific IDs: from vDlg for types 0 to 2 and
         * from mPW_LOGView for 3 to 5. Each failed check sets mErrorID 1 and shows ERRORDLG
         * (4361).
         */
        private void onLogin(View vDlg){
        	mbIsRelogin = false;
            mbLocalActive = false;
        	EditText etBoxSN = null;
        	EditText etPassword = null;
        	EditText etUsername = null;
        	
            switch (screentype)
        	{
            case 0:
            	etBoxSN = (EditText) vDlg.findViewById(R.id.login_qvga_id);
                etPassword = (EditText) vDlg.findViewById(R.id.login_qvga_paw);
                etUsername = (EditText) vDlg.findViewById(R.id.login_qvga_username);
            	break;
            case 1:
            	etBoxSN = (EditText) vDlg.findViewById(R.id.logintv_id);
                etPassword = (EditText) vDlg.findViewById(R.id.logintv_paw);
                etUsername = (EditText) vDlg.findViewById(R.id.logintv_username);
        		break;
            case 2:
            	etBoxSN = (EditText) vDlg.findViewById(R.id.login_wvga37_id);
                etPassword = (EditText) vDlg.findViewById(R.id.login_wvga37_paw);
                etUsername = (EditText) vDlg.findViewById(R.id.login_wvga37_username);
        		break;
            case 3:
            	etBoxSN = (EditText) mPW_LOGView.findViewById(R.id.login_wvga_id);
                etPassword = (EditText) mPW_LOGView.findViewById(R.id.login_wvga_paw);
                etUsername = (EditText) mPW_LOGView.findViewById(R.id.login_wvga_username);
        		break;
            case 4:
            	etBoxSN = (EditText) mPW_LOGView.findViewById(R.id.login_qvga427_id);
                etPassword = (EditText) mPW_LOGView.findViewById(R.id.login_qvga427_paw);
                etUsername = (EditText) mPW_LOGView.findViewById(R.id.login_qvga427_username);
        		break;
            case 5:
            	etBoxSN = (EditText) mPW_LOGView.findViewById(R.id.logintv800_id);
                etPassword = (EditText) mPW_LOGView.findViewById(R.id.logintv800_paw);
                etUsername = (EditText) mPW_LOGView.findViewById(R.id.logintv800_username);
        		break;
        	default:
        		break;
        	}
            
            m_BoxSN = etBoxSN.getText().toString();
            m_BoxSN.trim();
            // remove strips every space, not only those at the ends, so "AB CD" becomes "ABCD".
            m_BoxSN = remove(m_BoxSN,' ');
            
            m_Username = etUsername.getText().toString();
            // Trimmed before the empty check below, so a name of only spaces counts as empty.
            m_Username = m_Username.trim();
            
            m_Password = etPassword.getText().toString();
            // Trimmed as well; a password of only spaces counts as empty.
            m_Password = m_Password.trim();
            
            // The serial must be exactly 10 characters, and all three fields must be non-empty
            // after trimming.
            if (m_BoxSN.equals("") || m_Password.equals("") || (m_BoxSN.length() != 10) || m_Username.equals(""))
            {
            	mErrorID = 1;
            	showDialog(4361);
            }else
            {
            	// The last four characters of the serial are check characters that CalUserID
            	// computes from the first six, so the whole serial must equal its result.
            	m_BoxSN6 = m_BoxSN.substring(0, 6);
	            String temp = CalUserID(m_BoxSN6);
	               	
	            if (!m_BoxSN.equals(temp))
	            {
	            	mErrorID = 1;
	            	showDialog(4361);
	            }else
	            {
	            	m_Account = "admin";
                	// The serial must also contain only ASCII letters and digits, and none of 0,
                	// 1, I, O, l or o.
                	if (!isAlphaNumEx(m_BoxSN) || !isValidSerialNumber(m_BoxSN))
                	{
                		mErrorID = 1;
                		showDialog(4361);
                	}else
                	{
        	            CharSequence strTitle = getUIString(mLanguageID,R.string.logindlg_wait1_def);
    	    	        CharSequence strMsg = getUIString(mLanguageID,R.string.logindlg_wait2_def);
    	    	        mProperty.mIsMaturity = 0;
    	                
    	    	        if ((mProperty.mIsMaturity == 1) && (mProperty.mSNActive == 0))
    	    	        {
    	    	        	showDialog(4360);
    	    	        }else
    	    	        {
    	    	        	if (m_ProgessDlg != null)
    		                {
    		                    m_ProgessDlg.dismiss();
    		            	}
    		                // No progress dialog is shown once the activity is finishing, but the
    		                // login thread still starts.
    		                if(!isFinishing()) {
    		                	m_ProgessDlg = ProgressDialog.show(this,strTitle,strMsg);
    		                }
    	    		                
    		            	// Login blocks on the network, so it runs on its own thread and
    		            	// reports back through mAppHandler messages.
    		            	new Thread(new StartNetThread()).start();
    		            	if (m_net != null)
    		    			{
    		            		m_net.setFirstLinkFlag(true);
    		    			}
    	    	        }
                	}
                }
            }
        }
        
		/**
		 * Returns str with every occurrence of ch removed and the rest in order; "a-b-c" with '-'
		 * gives "abc".
		 */
		public String remove(String str,char ch) {
			StringBuffer buf = new StringBuffer();
			for (int i = 0; i < str.length(); ) {
				char current = str.charAt(i++);
				if (current != ch) {
					buf.append(current);
				}
			}
			return buf.toString();
		}
	
    /**
     * Restarts a running session. Only in a play or pause state does it log out, remove the video
     * view, save the channel, build a new Net and start StartNetThread again with the wait3
     * message. In any other state it only sets mbIsRelogin.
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
				// The video view is found by ID 1011, the ID that updateLayout(0) gave it.
				View delView = mLlInitLayout.findViewById(1011);
				if (delView != null) {
					mLlInitLayout.removeView(delView);
				}	
				
				mVvWindow = null;
			}
			
			// saveProperty copies the current channel into LastChnl, and StartNetThread then sends
			// it to the box as the starting channel.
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
        	
        	// m_net is reassigned above and is non-null here. The flag is set after the
        	// login thread has started.
        	m_net.setFirstLinkFlag(true);
		}
    	
    }
	/**
	 * 检查网络是否可用
	 * @return true 可用  false 不可用
	 */
	public boolean isNetworkAvailable() {
        // Returns true as soon as any network reports CONNECTED, and false when there is no
        // connectivity service or no network info.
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
			// Swaps the login form (ID 1012) for a new VideoView (ID 1011) with full-screen layout
			// size.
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
			// The video scale is chosen only once the stream is prepared. Not in full screen and
			// not on a type 0 screen, the width is screenwidth minus 60 (1024 gives 964), or a
			// fixed 480x320 for low quality on a 1.0-density screen larger than 569x320. Full
			// screen or type 0 uses the screen size minus one pixel.
			mVvWindow.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
				@Override
				public void onPrepared(MediaPlayer mp) {
					mLogFile.WriteLog2("videoview play prepared!!!\r\n");
					System.out.println("video view play prepare!!!");
					if (screentype != 0 && mbIsFullscreen == false) {
						if (mResolutionFlag == 2 &&
								screenwidth > 569 && screenheight > 320 && screendensity == 1.0f) {
							mVvWindow.setVideoScale(480, 320);
						} else {
							int nWidth = screenwidth - 60;
							mVvWindow.setVideoScale(nWidth, screenheight);
						}
						
					} else {
						mVvWindow.setVideoScale(screenwidth - 1, screenheight - 1);
					}
				}
			});
			// A playback error restarts the whole session. Returning false lets VideoView continue
			// with its own error handling as well.
			mVvWindow.setOnErrorListener(new MediaPlayer.OnErrorListener() {
				@Override
				public boolean onError(MediaPlayer mp, int what, int extra) {
					reLogin();
					return false;
				}
			});
		} else if (nChange == 1) {
			// Cancels a pending startPlayTask so it cannot fire after the session has ended.
			if (mPlayTimer != null) {
				mPlayTimer.cancel();
			}
			View delView = mLlInitLayout.findViewById(1011);
			// The form is rebuilt only when a video view existed or a relogin is pending, so a
			// second call does not add a second form.
			if (delView != null || mbIsRelogin == true) {
				mLlInitLayout.removeView(delView);
				
				switch(screentype) 
				{
				case 0:
					mPW_LOGView = getLayoutInflater().inflate(R.layout.pw_login_qvga, null);
					break;
				case 1:
					mPW_LOGView = getLayoutInflater().inflate(R.layout.pw_login, null);	
					break;
				case 2:
					mPW_LOGView = getLayoutInflater().inflate(R.layout.pw_login_wvga37, null);	
					break;
				case 3:
					mPW_LOGView = getLayoutInflater().inflate(R.layout.pw_login_wvga, null);
					break;
				case 4:
					mPW_LOGView = getLayoutInflater().inflate(R.layout.pw_login_qvga427, null);
					break;
				case 5:
					mPW_LOGView = getLayoutInflater().inflate(R.layout.pw_login800480, null);
					break;
				default:
					mPW_LOGView = getLayoutInflater().inflate(R.layout.pw_login, null);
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

				// Prefills the new form from the saved serial, username and password, as
				// createInitLayout does.
				if (mProperty.mBOXID.length() != 0 && !mProperty.mBOXID.equals("")) {
					etBoxSN.setText(mProperty.mBOXID);
				}
				
				if (mProperty.mUsername.length() != 0 && !mProperty.mUsername.equals("")) {
					etUsername.setText(mProperty.mUsername);
				}
				
				if (mProperty.mPassword.length() != 0 && !mProperty.mPassword.equals("")) {
					etPassword.setText(mProperty.mPassword);
				}
					
				// The new form has new buttons, so their listeners must be bound again.
				login_setOnClickEvent();
			}
		}
	}
	
	/**
	 * Up and down step the TV channel, center jumps to the toggle channel, and left and right only
	 * set the title. Every case that breaks out of the switch also passes the key on to the
	 * default handling.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		  switch (keyCode) {
		  case KeyEvent.KEYCODE_HOME:
		      System.out.println("press home key..............");
			  // Home and Back are both consumed and open EXITDLG instead of leaving the
			  // activity.
			  showDialog(EXITDLG);
		  	  return true;

		  case KeyEvent.KEYCODE_BACK:
			  showDialog(EXITDLG);
			  return true;

		  // Same search and restore steps as the TV remote's channel-up key, wrapping to the
		  // lowest channel past the top.
		  case KeyEvent.KEYCODE_DPAD_UP:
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
					
					// Put the two rotated fields back, as the up button does: sendChnlCmd rotates
					// them itself.
					String temp = Integer.toString(mProperty.mCurrentChnl);
					mProperty.mCurrentChnl = mProperty.mToggleChnl;
					mProperty.mToggleChnl = mProperty.mLastChnl;
					sendChnlCmd(temp);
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
		  // Same as the channel-down key: searches downward and wraps to the highest channel below
		  // the lowest.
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
					String temp = Integer.toString(mProperty.mCurrentChnl);
					mProperty.mCurrentChnl = mProperty.mToggleChnl;
					mProperty.mToggleChnl = mProperty.mLastChnl;
					sendChnlCmd(temp);
			  }	 
			  break;
		  // Jumps back to the toggle channel, the one shown before the last change.
		  case KeyEvent.KEYCODE_DPAD_CENTER:
			  if (mProperty.mLastSource == 2) {
				  	// The label carries the mStrTitleText prefix; the table is keyed by the bare number,
				  	// as in the up and down keys.
				  	String strTemp = mStrTitleText + Integer.toString(mProperty.mToggleChnl);
					boolean bRet = mFrqTable.containsKey(Integer.toString(mProperty.mToggleChnl));
					
					if (bRet) {
						mTV_ChannelNum.setText(strTemp);
			        	mTV_ChannelNum.setTextColor(Color.WHITE);
						sendChnlCmd(Integer.toString(mProperty.mToggleChnl));
						break;
					}
					// When the toggle channel is not in the table, the key is consumed and nothing
					// is sent.
					return true;
			  }
			  break;
			  
		  default:
			  break;
		  }	 
		  return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * During a session, a touch outside the popups shows the main menu and the remote for the
	 * current source (CV for sources 0 and 1, TV for 2, camera for 3) and sets mState to that
	 * source's play state. Touches before login do nothing, and the method always returns false.
	 */
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN){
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
				default:
					break;	
				}
			}
		}
		return false;
	}
	
	/**
	 * Returns true when strStart is an earlier date than strEnd, both as yyyy-MM-dd. A date that
	 * fails to parse leaves its calendar at the current time.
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
	
	/**
	 * Dismisses all four popups. PopupWindow.dismiss does nothing for a popup that is not showing,
	 * so no isShowing checks are needed.
	 */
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
     * Ends the session and readies a new login: logs out and closes the Net, resets to INIT, hides
     * the popups, saves the current channel as the last one, stops the video, shows the login form
     * and creates a fresh Net. The progress dialog is dismissed last. Most callers then show an
     * error dialog.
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
			try {
				Thread.sleep(100);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}
			mVvWindow = null;
		}
		
       	updateLayout(1);
	    
       	// Logs the minimum heap size and asks the VM to clear soft references before the new Net
       	// is created.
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
    //---------------------------------------------------------------------------------------------------------------------------------------
    private class logoutTask extends TimerTask
    {
        /**
         * Runs on a Timer thread and only posts message 268496901; the handler case with that
         * value runs TeardownNet and shows ALERTDLG (4360).
         */
        public void run()
        {
            Message msg = new Message();            
            Bundle bdl = new Bundle();
            bdl.putInt("MsgID", 268496901);
            msg.setData(bdl);
            mAppHandler.sendMessage(msg);
        }
    }
    
    private class startPlayTask extends TimerTask {
        /**
         * Runs 12 seconds after login success on the Timer thread. It calls Net_CmdFirstTimeOpt(1,
         * "") and posts UM_SHOWLOGINPOPUPWINDOW so the UI thread shows the menu and remote.
         */
        public void run() {

          if (m_net != null) {
            m_net.Net_CmdFirstTimeOpt(1, "");
          }
          mbMayPlay = true; 
          if (mbMayPlay) 
          {
              Message msg = new Message();
              Bundle bdl = new Bundle();
              bdl.putInt("MsgID", FG_UI_Message.UM_SHOWLOGINPOPUPWINDOW);
              msg.setData(bdl);
              mAppHandler.sendMessage(msg);
          } 
          else 
          {           
              m_ProgessDlg.dismiss();
          }
        }
      }    
    //---------------------------------------------------------------------------------------------------------------------------------------
    
   private void startMsgHandle() {
        // The handler is created on the UI thread, so every message from Net, the login thread and
        // the timers is handled there. Each message carries its code as the int "MsgID" in its
        // data bundle, and a message without that key reads as 0.
        mAppHandler = new Handler() {
          public void handleMessage(Message msg)
          {
            int nTemp = 0;
            Bundle bdl = new Bundle();
            bdl = msg.getData();
            nTemp = bdl.getInt("MsgID");
            switch (nTemp) {
        // Login errors mark the Net as LOGINBOXFAILED, close the progress dialog and pick the
        // error text: 0 unknown, 1 wrong user or password, 2 box busy, 3 recording, and 26 for
        // LOGIN_DIFCLI_ERR.
        case Net_CommonDefine.Net_UM_UNKNOWN_ERR:
          m_net.Net_SetNetStat(NETSTATE.NETSTATE_LOGINBOXFAILED);
          m_ProgessDlg.dismiss();
          
          mErrorID = 0;
          showDialog(ERRORDLG);

          break;
        case Net_CommonDefine.Net_UM_LOGIN_USER_ERR:
          m_net.Net_SetNetStat(NETSTATE.NETSTATE_LOGINBOXFAILED);
          m_ProgessDlg.dismiss();         
          mErrorID = 1;
          showDialog(ERRORDLG);
          break;

        case Net_CommonDefine.Net_UM_LOGIN_PAW_ERR:
          m_net.Net_SetNetStat(NETSTATE.NETSTATE_LOGINBOXFAILED);
          m_ProgessDlg.dismiss();
          mErrorID = 1;
          showDialog(ERRORDLG);
          break;
        case Net_CommonDefine.Net_UM_LOGIN_BOXBUSY_ERR:
          m_net.Net_SetNetStat(NETSTATE.NETSTATE_LOGINBOXFAILED);
          m_ProgessDlg.dismiss();
          mErrorID = 2;
          showDialog(ERRORDLG);
          break;
        case Net_CommonDefine.Net_UM_LOGIN_DIFCLI_ERR: {
          m_ProgessDlg.dismiss();
          m_net.Net_SetNetStat(NETSTATE.NETSTATE_LOGINBOXFAILED);

          mErrorID = 26;
          showDialog(ERRORDLG);
          break;

        }        
        case Net_CommonDefine.Net_UM_LOGIN_COMUSER_RECORDING_ERR:
          m_net.Net_SetNetStat(NETSTATE.NETSTATE_LOGINBOXFAILED);
          m_ProgessDlg.dismiss();

          mErrorID = 3;
          showDialog(ERRORDLG);
          break;
        case Net_CommonDefine.Net_UM_LOGIN_ADMIN_RECORDING_ERR:
          m_net.Net_SetNetStat(NETSTATE.NETSTATE_LOGINBOXFAILED);
          m_ProgessDlg.dismiss();

          mErrorID = 3;
          showDialog(ERRORDLG);

          break;
        // Only records the state. UM_LOGINSUCCESS from the login thread checks it before switching
        // to playback.
        case Net_CommonDefine.Net_UM_LOGIN_SUCCESS:
          m_net.Net_SetNetStat(NETSTATE.NETSTATE_LOGINBOXOK);
          
          break;

        case Net_CommonDefine.Net_UM_SETSOURCE_OPNOTALLOW_ERR: {
          int mLastSource = mProperty.mLastSource;
          break;
        }

        case Net_CommonDefine.Net_UM_SETSOURCE_ERR: {
          int mLastSource = mProperty.mLastSource;
          break;
        }

        case Net_CommonDefine.Net_UM_RTSP_START_PAUSE: {
          mState = FG_UI_STATE.UI_STATE_TV_PAUSE;
          break;
        }

        // A camera preset reply clears the stream buffer and the pending digits.
        case Net_CommonDefine.Net_UM_SETPTZ_SUCCESS: {
          if (m_net != null && m_net.m_RtspServer != null) {
            m_net.m_RtspServer.SetClearBuffer(true);
          }
          mStrChnlNum = "";
          break;
        }
        case Net_CommonDefine.Net_UM_SETPTZ_OPNOTALLOW_ERR: {
          mStrChnlNum = "";
          break;
        }
        case Net_CommonDefine.Net_UM_SETPTZ_ERR: {
          mStrChnlNum = "";
          break;
        }

        // The box's saveFlag sets the guard art: lock pressed when the guard is on and the list
        // type is PTZ, unlock pressed otherwise.
        case Net_CommonDefine.Net_UM_GETPTZINFO_SUCCESS: {
          mSaveFlag = bdl.getInt("saveFlag");
          System.out.println("Get web ptz info success...saveFlag==============" + mSaveFlag);
          if (mSaveFlag == 1 && mCAMListType == 0) {
            if (mCAMBtn_close != null) {
              mCAMBtn_close.setBackgroundResource(R.drawable.tb_ptz_lock_dn);
            }
          } else {
            if (mCAMBtn_open != null) {
              mCAMBtn_open.setBackgroundResource(R.drawable.tb_ptz_unlock_dn);
            }
          }
          break;
        }

        case Net_CommonDefine.Net_UM_NETTYPEISLAN: {
          mNetType = 1;
          System.out.println("@@@@@@@@@@@@@@@@@@@@@@@@net type is lan@@@@@@@@@@@@@@@@@!!");
          break;
        }

        // Applies the source chosen in the source dialog (mTempSource) only after the box confirms
        // it, then shows that source's remote and hides the others.
        case Net_CommonDefine.Net_UM_SETSOURCE_SUCCESS: {
          mProperty.mLastSource = mTempSource;
          switch (mProperty.mLastSource) {
          case 0:
            mState = FG_UI_STATE.UI_STATE_CV_PLAY;
            if (mP_TVRemote != null && mP_TVRemote.isShowing()) {
              mP_TVRemote.dismiss();
            }
            if (mP_CAMRemote != null && mP_CAMRemote.isShowing()) {
              mP_CAMRemote.dismiss();
            }
            mCV_ChannelNum.setText("CV");
            mCV_ChannelNum.setTextColor(Color.rgb(50, 50, 50));
            mP_CVRemote.showAtLocation(mLlInitLayout, Gravity.TOP | Gravity.LEFT, 48, screenheight - 48);
            break;
          case 1:
            mState = FG_UI_STATE.UI_STATE_SV_PLAY;
            if (mP_TVRemote != null && mP_TVRemote.isShowing()) {
              mP_TVRemote.dismiss();
            }
            if (mP_CAMRemote != null && mP_CAMRemote.isShowing()) {
              mP_CAMRemote.dismiss();
            }
            mCV_ChannelNum.setText("SV");
            mCV_ChannelNum.setTextColor(Color.rgb(50, 50, 50));
            mP_CVRemote.showAtLocation(mLlInitLayout, Gravity.TOP | Gravity.LEFT, 48, screenheight - 48);
            break;
          case 2:
            mState = FG_UI_STATE.UI_STATE_TV_PLAY;
            if (mP_CVRemote != null && mP_CVRemote.isShowing()) {
              mP_CVRemote.dismiss();
            }
            if (mP_CAMRemote != null && mP_CAMRemote.isShowing()) {
              mP_CAMRemote.dismiss();
            }
            if (!mP_TVRemote.isShowing()) {
              mP_TVRemote.showAtLocation(mLlInitLayout, Gravity.TOP | Gravity.LEFT, 48, screenheight - 48);
            }
            mTV_ChannelNum.setText(mStrTitleText + Integer.toString(mProperty.mCurrentChnl));
            mTV_ChannelNum.setTextColor(Color.rgb(50, 50, 50));
            break;
          case 3:
            mState = FG_UI_STATE.UI_STATE_CAM_PLAY;
            if (mP_CVRemote != null && mP_CVRemote.isShowing()) {
              mP_CVRemote.dismiss();
            }
            if (mP_TVRemote != null && mP_TVRemote.isShowing()) {
              mP_TVRemote.dismiss();
            }
            if (!mP_CAMRemote.isShowing()) {
              mP_CAMRemote.showAtLocation(mLlInitLayout, Gravity.TOP | Gravity.LEFT, 48, screenheight - 48);
            }
            if (mLastPresetPos == 0) {
              mCAM_ChannelNum.setText("PTZ");
              mCAM_ChannelNum.setTextColor(Color.rgb(50, 50, 50));
            } else {
              String strTemp = mStrCamTitle + Integer.toString(mLastPresetPos);
              mCAM_ChannelNum.setText(strTemp);
              mCAM_ChannelNum.setTextColor(Color.rgb(50, 50, 50));
            }
            // Switching to the camera source resets the list type to PTZ.
            mCAMListType = 0;
            break;
          default:
            System.out.print("invalid source!");
            break;
          }
          break;
        }  
       
        // Starts the VideoView only in a play state. The URI was set by the first-play message.
        case Net_CommonDefine.Net_UM_RTSP_START_PLAYING:
        {          
          if ((mState == FG_UI_STATE.UI_STATE_TV_PLAY) || (mState == FG_UI_STATE.UI_STATE_CV_PLAY)
              || (mState == FG_UI_STATE.UI_STATE_SV_PLAY)||(mState == FG_UI_STATE.UI_STATE_CAM_PLAY)) {
            mVvWindow.requestFocus();         
            mVvWindow.start();                       
          } 
          break;
        }
       
        // After a stream stop the VideoView is pointed at the same local path again and restarted,
        // after a 100 ms pause.
        case Net_CommonDefine.Net_UM_RTSP_START_STOP:
         {
          System.gc();
          try {
            Thread.sleep(100);
          } catch (InterruptedException e) {
            e.printStackTrace();
          }
          if (mVvWindow != null) {
            mVvWindow.setVideoURI(Uri.parse(mStrRtspPath));
            mVvWindow.start();
          }
          break;
        }
        // Watches the local stream buffer. A size under 4096 bytes (nSize / 1024 below 4) counts
        // one strike, and a larger size resets the count. The 31st strike in a row tears the
        // session down as TeardownNet does and shows error 9. Reports before login are ignored.
        case Net_CommonDefine.Net_UM_RTSP_START_BUFSIZE:
        {         
          if ((mState == FG_UI_STATE.UI_STATE_INIT) || (mState == FG_UI_STATE.UI_STATE_LOGIN)) {
            break;
          }
          if(m_net != null)
          {
            int nSize = m_net.m_RtspServer.GetBufSize();
           if (nSize / 1024 < 4) 
           {
              nTimeoutCount++;
              if (nTimeoutCount > 30) {
                nTimeoutCount = 0;
                nLastSize = 0;               
                if (m_net != null) {
                  m_net.Net_Logout();
                  m_net.Net_CloseAll();
                  m_net = null;
                  System.gc();
                }

                if (mP_MAINMenu != null && mP_MAINMenu.isShowing()) 
                {
                        mP_MAINMenu.dismiss();
                }

                if (mP_TVRemote != null && mP_TVRemote.isShowing()) 
                {
                        mP_TVRemote.dismiss(); 
                }

                if (mP_CVRemote != null && mP_CVRemote.isShowing()) 
                {
                        mP_CVRemote.dismiss(); 
                }

                if (mP_CAMRemote != null && mP_CAMRemote.isShowing()) 
                {
                        mP_CAMRemote.dismiss(); 
                }

                mbLoginSuccess = false;

                mState = FG_UI_STATE.UI_STATE_INIT;

                HideControlPanel();

                mProperty.mLastChnl = mProperty.mCurrentChnl;
                saveProperty();
                updateLayout(1);
                mVvWindow.stopPlayback();
                VMRuntime.getRuntime().gcSoftReferences();
                m_net = new Net(tabletTVActivity.this, mAppHandler, m_SvrIP1,
                                       m_SvrIP2, mLogFile,mResolutionFlag);
                if (m_net != null) {
                  m_net.setResolution(mResolutionFlag);
                }
                if (m_ProgessDlg != null) {
                  m_ProgessDlg.dismiss();
                }              
                mErrorID = 9;
                showDialog(ERRORDLG);
                
              }
            } 
            else 
            {
              nTimeoutCount = 0;
            }
            nLastSize = nSize;
          }
          break;
        }
        
        // Rebuilds the bitrate label on all three remotes. On a LAN (mNetType 1), quality 0 gets
        // the D1 prefix and 2 the CIF prefix. Otherwise 1 gets CIF and 2 QCIF, so a rate of 512 at
        // quality 2 off the LAN reads "QCIF:512k".
        case Net_CommonDefine.Net_UM_RTSP_START_BITRATE:
        {
         if ((mState == FG_UI_STATE.UI_STATE_INIT) || (mState == FG_UI_STATE.UI_STATE_LOGIN)) {
            break;
          }
          if(m_net != null)
          {
             int nBitRate = m_net.GetBitRate();

            if (mNetType == 1)
            {
              switch (mResolutionFlag) {
              case 0:
                mBitrateStr = mD1Str + nBitRate + "k";
                break;
              case 1:
                mBitrateStr = mHD1Str + nBitRate + "k";
                break;
              case 2:
                mBitrateStr = mCIFStr + nBitRate + "k";
                break;
              default:
                break;
              }
            } 
            else 
            {
              switch (mResolutionFlag) {
              case 0:
                mBitrateStr = mHD1Str + nBitRate + "k";
                break;
              case 1:
                mBitrateStr = mCIFStr + nBitRate + "k";
                break;
              case 2:
                mBitrateStr = mQCIFStr + nBitRate + "k";
                break;
              default:
                break;
              }
            }
               mTV_Bitrate.setText(mBitrateStr);
               mCV_Bitrate.setText(mBitrateStr);
              mCAM_Bitrate.setText(mBitrateStr);  
          }         
          break;
        }
        // Corrupt stream data restarts the session through reLogin.
        case Net_CommonDefine.Net_UM_RTSP_START_DATAERROR: 
        {
          mTV_Bitrate.setText("AV Data Error!");
          reLogin();
          break;
        }
        case Net_CommonDefine.Net_UM_REMOTER_SUCCESS: {
          setTitle("cv send cmd success!");
          break;
        }

        case Net_CommonDefine.Net_UM_REMOTER_OPNOTALLOW_ERR: {
          setTitle("cv send cmd failed!");
          break;
        }

        case Net_CommonDefine.Net_UM_REMOTER_ERR: {
          setTitle("cv send cmd failed!");
          break;
        }
        
        // Byte 1 holds the entry count, and entries start at byte 2. Both numbers in an entry are
        // read low byte first by Byte4ArrayToint. Two entries need 18 bytes, and the loop stops
        // early if the array ends.
        case Net_CommonDefine.Net_UM_GETFRQTABLE_SUCCESS: {

          byte[] frqtable = bdl.getByteArray("FrqTable");         
          if ((frqtable == null) || (frqtable.length < 2)) {
            setTitle("recv frqtable error!");
            break;
          }
          int nCount = frqtable[1] & 0xFF;
          if ((nCount == 0) || (nCount > 128))//設置主板頻道數據有問題  
          {
            setTitle("recv frqtable error!");
          }
          int index = 2;

          if ((mFrqTable.size() > 0) && (mFrqTable != null)) {
            // The range is reset before the new entries are scanned, so it describes only this
            // table's channel numbers.
            mMinTvNum = 999;
            mMaxTvNum = 0;
          }
          // each entry is a 4-byte channel number followed by a 4-byte frequency
          for (int i = 0; i < nCount && index + 8 <= frqtable.length; i++) {
            byte[] btTvNum = new byte[4];
            System.arraycopy(frqtable, index, btTvNum, 0, 4);
            int nTvNum = Byte4ArrayToint(btTvNum);
            index += 4;           
            if (nTvNum < mMinTvNum) {
              mMinTvNum = nTvNum;
            }
            if (nTvNum > mMaxTvNum) {
              mMaxTvNum = nTvNum;
            }
            byte[] btFrqNum = new byte[4];
            System.arraycopy(frqtable, index, btFrqNum, 0, 4);
            int nFrqNum = Byte4ArrayToint(btFrqNum);
            index += 4;
            mFrqTable.put(Integer.toString(nTvNum), Integer.toString(nFrqNum));
           
          } 
          
          // Tunes to the saved last channel if the table has it and it is in range, and otherwise
          // to the lowest channel. The channel history is rotated the same way sendChnlCmd rotates
          // it.
          if (((!mFrqTable.isEmpty()))) 
          {
            System.out.println("last chnel *************"+mProperty.mLastChnl);
            int nChnlNum = mProperty.mLastChnl;
            String strTest = Integer.toString(nChnlNum);
            boolean bRet = mFrqTable.containsKey(strTest);
            if ((nChnlNum > mMaxTvNum) || (nChnlNum < mMinTvNum) || (!bRet)) {
              String strChnl = Integer.toString(mMinTvNum);
              String strFrqNum = mFrqTable.get(strChnl);
              if ((strFrqNum != null) && (!strFrqNum.equals(""))) {
                mProperty.mLastChnl = mProperty.mToggleChnl;
                mProperty.mToggleChnl = mProperty.mCurrentChnl;
                mProperty.mCurrentChnl = mMinTvNum;
                m_net.Net_CmdTunerSetFRQ(mMinTvNum, Integer.parseInt(strFrqNum));
              }

            } else {
              String strChnl = Integer.toString(nChnlNum);
              String strFrqNum = mFrqTable.get(strChnl);
              if ((strFrqNum != null) && (!strFrqNum.equals(""))) {
                mProperty.mLastChnl = mProperty.mToggleChnl;
                mProperty.mToggleChnl = mProperty.mCurrentChnl;
                mProperty.mCurrentChnl = Integer.parseInt(strChnl);
                if (m_net != null) {
                  m_net.Net_CmdTunerSetFRQ(Integer.parseInt(strChnl), Integer.parseInt(strFrqNum));
                }           
              }
            }
          }       
          break;
        }

        case 4144: {
          // Handles the box's first-use record, and only when flag is 1. TimeString is either
          // empty or a one-digit flag followed by a yyyy-MM-dd date.
          String strTime = bdl.getString("TimeString");
          int nFlag = bdl.getInt("flag");
          if (nFlag != 0 && nFlag == 1) {
            if (strTime.length() == 0 && strTime.equals("")) {
              System.out.println("time null.......");
              if (m_net != null) {
                DesUtil desUtil = new DesUtil();
                String minwen = desUtil.Decode(mProperty.mActiveCode).toString();
                String strTemp = m_BoxSN.substring(0, 8);
                // The stored activation code is decoded and compared with the serial's first eight
                // characters. On a match "1" plus today is sent and the serial counts as active;
                // otherwise "0" plus today is sent and 30 trial days begin.
                if (mProperty.mSNActive == 1 && minwen.compareTo(strTemp) == 0) {
                  System.out.println("time0 .......");
                  String strSend = "1" + mStrToday;
                  m_net.Net_CmdFirstTimeOpt(0, strSend);
                  mProperty.mSNActive = 0;
                  saveProperty();
                  mbLocalActive = true;
                } else {
                  System.out.println("time1 .......");
                  String strSend = "0" + mStrToday;
                  m_net.Net_CmdFirstTimeOpt(0, strSend);
                  mUseDay = 30;
                }
              }
            } else {
              System.out.println("time no null .......");
              // A record starting with 0 means trial use unless the stored activation matches. Any
              // other first digit counts as active.
              if (Integer.parseInt(strTime.substring(0, 1)) == 0) {
                DesUtil desUtil = new DesUtil();
                String minwen = desUtil.Decode(mProperty.mActiveCode).toString();
                System.out.println("minwen:[" + minwen + "]");
                String strTemp = m_BoxSN.substring(0, 8);
                System.out.println("strTemp=====" + strTemp);
                if (mProperty.mSNActive == 1 && minwen.compareTo(strTemp) == 0) {
                  if (m_net != null) {
                    String strSend = "1" + mStrToday;
                    m_net.Net_CmdFirstTimeOpt(0, strSend);
                    mProperty.mSNActive = 0;
                    saveProperty();
                    mbLocalActive = true;
                  }
                } else {
                  // trial period: 30 days counted from the first-use date
                  mbLocalActive = false;
                  // Characters 1 to 10 of the record hold the first-use date.
                  String strFirstTime = strTime.substring(1, 11);
                  DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                  Calendar cToday = Calendar.getInstance();
                  Calendar cFirstDay = Calendar.getInstance();
                  try {
                    if (mStrToday != null) {
                      cToday.setTime(df.parse(mStrToday));
                    } else {
                      SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                      Date curDate = new Date(System.currentTimeMillis());
                      mStrToday = formatter.format(curDate);
                      cToday.setTime(df.parse(mStrToday));
                    }
                  } catch (ParseException e) {
                    e.printStackTrace();
                  }
                  long timethis = cToday.getTimeInMillis();
                  try {
                    cFirstDay.setTime(df.parse(strFirstTime));
                  } catch (ParseException e) {
                    e.printStackTrace();
                  }
                  long timeFirst = cFirstDay.getTimeInMillis();
                  // Whole days between the first-use date and today, at 86400000 ms per day: 10
                  // days gives useday 10 and mUseDay 20. More than 30 days without activation
                  // marks the trial as expired and schedules logoutTask 12 seconds later.
                  int useday = (int) ((timethis - timeFirst) / 86400000L);
                  mUseDay = 30 - useday;
                  System.out.println("use date = " + useday + "remain date" + mUseDay);
                  if (useday > 30 && mProperty.mSNActive == 0) {
                    mProperty.mIsMaturity = 1;
                    System.out.println("Maturity");
                  } else {
                    mProperty.mIsMaturity = 0;
                    System.out.println("don't Maturity");
                  }
                  saveProperty();
                  if (mProperty.mIsMaturity == 1) {
                    Timer timer = new Timer();
                    timer.schedule(new logoutTask(), 12000L);
                  }
                }
              } else {
                mbLocalActive = true;
              }
            }
          }
          break;
        }

        case 4146:
        {
          Toast.makeText(tabletTVActivity.this, "Sorry,get FIRSTTIME failed!", Toast.LENGTH_LONG)
              .show();
          break;
        }
        // Answers with "0" plus today and a fresh 30-day count.
        case 4147: {
          if (m_net != null) {
            String strSend = "0" + mStrToday;
            m_net.Net_CmdFirstTimeOpt(0, strSend);
            mUseDay = 30;
          }
          break;
        }

        // On link timeout the session is torn down as the buffer watchdog does it. ErrID 1 shows
        // error 21 and anything else error 9.
        case Net_CommonDefine.Net_UM_NETLINKTIMEOUT: {
          int nErrID = bdl.getInt("ErrID");
          if (mPlayTimer != null) {
            mPlayTimer.cancel();
          }
          if (m_net != null) {
            m_net.Net_Logout();
            m_net.Net_CloseAll();
            m_net = null;
            System.gc();
          }
          if (mP_MAINMenu != null && mP_MAINMenu.isShowing()) {
            mP_MAINMenu.dismiss();
          }
          if (mP_TVRemote != null && mP_TVRemote.isShowing()) {
            mP_TVRemote.dismiss();
          }
          if (mP_CVRemote != null && mP_CVRemote.isShowing()) {
            mP_CVRemote.dismiss();
          }
          if (mP_CAMRemote != null && mP_CAMRemote.isShowing()) {
            mP_CAMRemote.dismiss();
          }
          mbLoginSuccess = false;
          mState = FG_UI_STATE.UI_STATE_INIT;
          HideControlPanel();
          mProperty.mLastChnl = mProperty.mCurrentChnl;
          saveProperty();
          updateLayout(1);
          mVvWindow.stopPlayback();
          VMRuntime.getRuntime().gcSoftReferences();
          m_net = new Net(tabletTVActivity.this, mAppHandler, m_SvrIP1,
                                 m_SvrIP2, mLogFile, mResolutionFlag);
          if (m_net != null) {
            m_net.setResolution(mResolutionFlag);
          }
          if (m_ProgessDlg != null) {
            m_ProgessDlg.dismiss();
          }
          if (nErrID == 1) {
            mErrorID = 21;
          } else {
            mErrorID = 9;
          }
          showDialog(ERRORDLG);
          break;
        }
        
        // Only the first playing message sets the stream URI; later start messages just restart
        // playback.
        case Net_CommonDefine.Net_UM_RTSP_START_PLAYING_FIRST: {
          if ((mState == FG_UI_STATE.UI_STATE_TV_PLAY) || (mState == FG_UI_STATE.UI_STATE_CV_PLAY)
              || (mState == FG_UI_STATE.UI_STATE_SV_PLAY) || (mState == FG_UI_STATE.UI_STATE_CAM_PLAY)) {
            mVvWindow.setVideoURI(Uri.parse(mStrRtspPath));
            mVvWindow.requestFocus();         
            mVvWindow.start();
            mLogFile.WriteLog2("start link rtsp server..\r\n");
          }
          break;
        }
        
        // Maps the login thread's ErrorID to an error text: 0 to 8, 3 to 22, 12 to 13, 13 to 14,
        // 14 to 17, 15 to 18, 16 to 19 and 17 to 20. 1 and 2 show nothing, and every other value
        // shows 4.
        case FG_UI_Message.UM_LOGINFAILED: {
          m_ProgessDlg.dismiss();
          switch (bdl.getInt("ErrorID")) {
          case 0: {
            mErrorID = 8;
            showDialog(ERRORDLG);
            break;

          }
          case 1:
            break;

          case 2:
            break;

          case 3: {
            mErrorID = 22;
            showDialog(ERRORDLG);
            break;
          }
          case 4: {
            mErrorID = 4;
            showDialog(ERRORDLG);
            break;
          }
          case 5: {
            mErrorID = 4;
            showDialog(ERRORDLG);
            break;
          }
          case 6: {
            mErrorID = 4;
            showDialog(ERRORDLG);
            break;
          }
          case 7: {
            mErrorID = 4;
            showDialog(ERRORDLG);
            break;
          }
          case 8:
          case 9: {
            mErrorID = 4;
            showDialog(ERRORDLG);
            break;
          }
          case 10: {
            mErrorID = 4;
            showDialog(ERRORDLG);
            break;
          }
          case 11: {
            mErrorID = 4;
            showDialog(ERRORDLG);
            break;
          }
          case 12: {
            mErrorID = 13;
            showDialog(ERRORDLG);
            break;
          }
          case 13: {
            mErrorID = 14;
            showDialog(ERRORDLG);
            break;
          }

          case 14: {
            mErrorID = 17;
            showDialog(ERRORDLG);
            break;
          }
          case 15: {
            mErrorID = 18;
            showDialog(ERRORDLG);
            break;
          }
          case 16: {
            mErrorID = 19;
            showDialog(ERRORDLG);
            break;
          }
          case 17: {
            mErrorID = 20;
            showDialog(ERRORDLG);
            break;
          }
          default:
            mErrorID = 4;
            showDialog(ERRORDLG);
            break;
          }
          break;
        }
        
        // Box-info errors end the session with error 12.
        case Net_CommonDefine.Net_UM_BOXINFO_OPNOTALLOW_ERR:
        case Net_CommonDefine.Net_UM_BOXINFO_ERR: {
          if (mPlayTimer != null) {
            mPlayTimer.cancel();
          }
          TeardownNet();
          mErrorID = 12;
          showDialog(ERRORDLG);
          break;
        }
        // RFPos 16 gives error 25; any other position gives error 24, whose text includes the
        // position.
        case Net_CommonDefine.Net_UM_LET_AP_LOGOUT: {
          mAlarmPos = bdl.getInt("RFPos");
          TeardownNet();
          if(mAlarmPos ==16){
            mErrorID = 25;
          }
          else{
          mErrorID = 24;
          }
          showDialog(ERRORDLG);
          break;
        }

        // Ends the session and shows error 23.
        case Net_CommonDefine.Net_UM_IE_LOGIN: {
          TeardownNet();
          mErrorID = 23;
          showDialog(ERRORDLG);
          break;
        }
        
        case Net_CommonDefine.Net_UM_BOXINFO_SUCCESS: {
          // A box version of 0 ends the session with error 12, as a box-info error does; any other
          // version continues.
          int nBoxVer = bdl.getInt("BoxVer");
          if (nBoxVer == 0) {
            if (mPlayTimer != null) {
              mPlayTimer.cancel();
            }
            TeardownNet();
            mErrorID = 12;
            showDialog(ERRORDLG);
          } else {
           System.out.println("new ver box.....");
          }
          break;
        }

        case FG_UI_Message.UM_LOGINSUCCESS:
        {
          // A box-info reply (32785-32787) may have ended the session first: m_net is then a
          // new Net that has not logged in.
          if (m_net == null || m_net.Net_GetNetStat() != NETSTATE.NETSTATE_LOGINBOXOK) {
            break;
          }
          // Reloads the saved settings, updates the progress message, and fetches today's date
          // from NtpServer, falling back to the device clock formatted as yyyy-MM-dd.
          loadProperty();
          CharSequence strMsg = getUIString(mLanguageID, R.string.logindlg_wait4_def);
          m_ProgessDlg.setMessage(strMsg);
          NtpServer mNtpServer = new NtpServer();
          mNtpServer.InitNetTimes();
          mStrToday = mNtpServer.GetNetDate();
          
          if (mStrToday != null) {
            mStrToday.trim();
             System.out.println("today Network time = "+ mStrToday);
          } else {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            Date curDate = new Date(System.currentTimeMillis());//获取当前时间  
            mStrToday = formatter.format(curDate);
            System.out.println("today local time = "+ mStrToday);
          }
         
         
          // Records the quality in use, so the quality and source dialogs can tell whether the
          // user changed it.
          mLastResolutionFlag = mResolutionFlag;
          updateLayout(0);
          mbLoginSuccess = true;

          // The credentials that just worked are saved for prefill and auto-login.
          mProperty.mBOXID= m_BoxSN;
          mProperty.mPassword = m_Password;
          mProperty.mUsername = m_Username;

          saveProperty();
          //--------------------------------------------------------------------------------
          switch (mProperty.mLastSource) {
          // Sets the play state and the label for the saved source. The remotes themselves appear
          // only once startPlayTask posts UM_SHOWLOGINPOPUPWINDOW.
          case 0:
            mState = FG_UI_STATE.UI_STATE_CV_PLAY;            
            mCV_ChannelNum.setText("CV");
            break;
          case 1:
            mState = FG_UI_STATE.UI_STATE_SV_PLAY;            
            mCV_ChannelNum.setText("SV");
              break;
          case 2: 
            mState = FG_UI_STATE.UI_STATE_TV_PLAY;
            mTV_ChannelNum.setText(mStrTitleText + Integer.toString(mProperty.mLastChnl));
            mTV_ChannelNum.setTextColor(Color.rgb(50, 50, 50));
            break;
          case 3: // camera
            mState = FG_UI_STATE.UI_STATE_CAM_PLAY;
            mCAM_ChannelNum.setText("PTZ");
            mCAM_ChannelNum.setTextColor(Color.rgb(50, 50, 50));
            mCAMListType = 0;
            break;
          default:
              break;
          }

          // startPlayTask fires 12 seconds later to show the remotes.
          mPlayTimer = new Timer();
          mPlayTimer.schedule(new startPlayTask(), 12 * 1000);
 
            break;
        }

        // Posted by logoutTask after the trial has expired.
        case 268496901: {
          TeardownNet();
          showDialog(4360);
          break;
        }

        // Shows the menu and the remote for the current source after the play delay. All remotes
        // are dismissed first, so only one stays up.
        case FG_UI_Message.UM_SHOWLOGINPOPUPWINDOW: {
          m_ProgessDlg.dismiss();
          if(screentype==5)
          {
            mP_MAINMenu.showAtLocation(mLlInitLayout, Gravity.FILL_VERTICAL , screenwidth,72); 
          }
          else
          {
            mP_MAINMenu.showAtLocation(mLlInitLayout, Gravity.FILL_VERTICAL , 480,48);
          }
          if(mP_CVRemote != null)     
          {
            mP_CVRemote.dismiss();            
          }
          if(mP_TVRemote != null)     
          {
            mP_TVRemote.dismiss();            
          }
          
          if(mP_CAMRemote != null)     
          {
            mP_CAMRemote.dismiss();            
          }
          
           switch (mProperty.mLastSource) 
           {
          case 0:
          case 1:          
            if(screentype==5)
            {
              mP_CVRemote.showAtLocation(mLlInitLayout, Gravity.TOP | Gravity.LEFT, 92 , screenheight -92);
            }
            else
            {
              mP_CVRemote.showAtLocation(mLlInitLayout, Gravity.TOP | Gravity.LEFT, 48 , screenheight -48);
            }           
              break;
          case 2: 
            if(screentype==5)
            {
              mP_TVRemote.showAtLocation(mLlInitLayout, Gravity.TOP | Gravity.LEFT, 92 , screenheight -92);
            }
            else
            {
            mP_TVRemote.showAtLocation(mLlInitLayout, Gravity.TOP | Gravity.LEFT, 48 , screenheight -48);
            }
            break;
          case 3: // camera
            mState = FG_UI_STATE.UI_STATE_CAM_PLAY;
            if(screentype==5)
            {
            mP_CAMRemote.showAtLocation(mLlInitLayout, Gravity.TOP | Gravity.LEFT, 92 , screenheight -92);
            }
            else
            {
              mP_CAMRemote.showAtLocation(mLlInitLayout, Gravity.TOP | Gravity.LEFT, 48 , screenheight -48);
            }
            mCAM_ChannelNum.setText("PTZ");
            mCAM_ChannelNum.setTextColor(Color.rgb(50, 50, 50));
            break;
          default:
            break;
            } 
           
          break;
        }

        case FG_UI_Message.UM_OLDBOXEXIT: {
          TeardownNet();
          mErrorID = 12;
          showDialog(ERRORDLG);
          break;
        }

        // Hides all popups.
        case FG_UI_Message.UM_UPDATEHIDEMENU: {
          HideControlPanel();
          break;
        }

        // Posted by fiveMinEndTask; ends the session without an error dialog.
        case FG_UI_Message.UM_FIVEMINEXIT: {
          TeardownNet();
          break;
        }

        // Commits a partial keypad entry. In camera mode it uses the same rules as
        // setPresetPosNum: presets 1 to 16 for PTZ and 1 to 12 for the other types. Otherwise the
        // entry is a TV channel, which must be in the table and in range.
        case FG_UI_Message.UM_UPDATETVREMOTESCREEN:
          if (mProperty.mLastSource == 3) {
            int nTempNum = 0;
            if (!mStrChnlNum.equals("")) {
              nTempNum = Integer.parseInt(mStrChnlNum);
            }
            switch (mCAMListType) {
            case 0: {
              if (nTempNum > 0 && nTempNum <= 16) {
                sendCAMCmd(nTempNum);
                mLastPresetPos = nTempNum;
                String strTemp = mStrCamTitle + mStrChnlNum;
                mCAM_ChannelNum.setText(strTemp);
                mCAM_ChannelNum.setTextColor(Color.rgb(50, 50, 50));
              } else if (mLastPresetPos == 0) {
                mCAM_ChannelNum.setText("PTZ");
                mCAM_ChannelNum.setTextColor(Color.rgb(50, 50, 50));
              } else {
                String strTemp = mStrCamTitle + Integer.toString(mLastPresetPos);
                mCAM_ChannelNum.setText(strTemp);
                mCAM_ChannelNum.setTextColor(Color.rgb(50, 50, 50));
              }
              break;
            }
            case 1: {
              if (nTempNum > 0 && nTempNum <= 12) {
                mLastL1Num = nTempNum;
                String strTemp = mStrLight1Title + Integer.toString(nTempNum);
                mCAM_ChannelNum.setText(strTemp);
                mCAM_ChannelNum.setTextColor(Color.rgb(50, 50, 50));
              } else {
                String strTemp = mStrLight1Title + Integer.toString(mLastL1Num);
                mCAM_ChannelNum.setText(strTemp);
                mCAM_ChannelNum.setTextColor(Color.rgb(50, 50, 50));
              }
              break;
            }
            case 2: {
              if (nTempNum > 0 && nTempNum <= 12) {
                mLastL2Num = nTempNum;
                String strTemp = mStrLight2Title + Integer.toString(nTempNum);
                mCAM_ChannelNum.setText(strTemp);
                mCAM_ChannelNum.setTextColor(Color.rgb(50, 50, 50));
              } else {
                String strTemp = mStrLight2Title + Integer.toString(mLastL2Num);
                mCAM_ChannelNum.setText(strTemp);
                mCAM_ChannelNum.setTextColor(Color.rgb(50, 50, 50));
              }
              break;
            }
            case 3: {
              if (nTempNum > 0 && nTempNum <= 12) {
                mLastCUNum = nTempNum;
                String strTemp = mStrCurtainTitle + Integer.toString(nTempNum);
                mCAM_ChannelNum.setText(strTemp);
                mCAM_ChannelNum.setTextColor(Color.rgb(50, 50, 50));
              } else {
                String strTemp = mStrCurtainTitle + Integer.toString(mLastCUNum);
                mCAM_ChannelNum.setText(strTemp);
                mCAM_ChannelNum.setTextColor(Color.rgb(50, 50, 50));
              }
              break;
            }
            case 4: {
              if (nTempNum > 0 && nTempNum <= 12) {
                mLastMANum = nTempNum;
                String strTemp = mStrMACROTitle + Integer.toString(nTempNum);
                mCAM_ChannelNum.setText(strTemp);
                mCAM_ChannelNum.setTextColor(Color.rgb(50, 50, 50));
              } else {
                String strTemp = mStrMACROTitle + Integer.toString(mLastMANum);
                mCAM_ChannelNum.setText(strTemp);
                mCAM_ChannelNum.setTextColor(Color.rgb(50, 50, 50));
              }
              break;
            }
            default:
              break;
            }
          } else {
            int nTempNum = 0;
            if (!mStrChnlNum.equals("")) {
              nTempNum = Integer.parseInt(mStrChnlNum);
            }
            String strTest = Integer.toString(nTempNum);
            boolean bRet = mFrqTable.containsKey(strTest);
            if (nTempNum <= mMaxTvNum && nTempNum >= mMinTvNum && bRet) {
              sendChnlCmd(mStrChnlNum);
              String strTemp = mStrTitleText + mStrChnlNum;
              mTV_ChannelNum.setText(strTemp);
            } else {
              mTV_ChannelNum.setText(mStrTitleText + Integer.toString(mProperty.mCurrentChnl));
              mTV_ChannelNum.setTextColor(Color.rgb(50, 50, 50));
            }
          }
          mStrChnlNum = "";
          break;
        // The channel change is confirmed: clears the stream buffer, shows mCurrentChnl and stores
        // its frequency as mLastFrq.
        case Net_CommonDefine.Net_UM_SETCHN_SUCCESS:{
          if (m_net != null && m_net.m_RtspServer != null) {
            m_net.m_RtspServer.SetClearBuffer(true);
          }
          if (mProperty.mLastSource == 2) {
              mTV_ChannelNum.setText(mStrTitleText + Integer.toString(mProperty.mCurrentChnl));
              mTV_ChannelNum.setTextColor(Color.rgb(50, 50, 50));
              String strChnl = Integer.toString(mProperty.mCurrentChnl);
              String strFrqNum = mFrqTable.get(strChnl);
              if (strFrqNum != null) {
                mProperty.mLastFrq = Integer.parseInt(strFrqNum);
              }

          }
          mStrChnlNum = "";
          break;
        }
        // Undoes the rotation sendChnlCmd made: the previous channel comes back from mToggleChnl,
        // and the toggle channel from mLastChnl.
        case Net_CommonDefine.Net_UM_SETCHN_OPNOTALLOW_ERR: {
          mProperty.mCurrentChnl = mProperty.mToggleChnl;
          mProperty.mToggleChnl = mProperty.mLastChnl;
         
          if (mProperty.mLastSource == 2) {
                mTV_ChannelNum.setText(mStrTitleText + Integer.toString(mProperty.mCurrentChnl));
                mTV_ChannelNum.setTextColor(Color.rgb(50, 50, 50));
          }
          mStrChnlNum = "";
          break;
        }
        case Net_CommonDefine.Net_UM_SETCHN_ERR: {
          mProperty.mCurrentChnl = mProperty.mToggleChnl;
          mProperty.mToggleChnl = mProperty.mLastChnl;           
          if (mProperty.mLastSource == 2) {
              mTV_ChannelNum.setText(mStrTitleText + Integer.toString(mProperty.mCurrentChnl));
              mTV_ChannelNum.setTextColor(Color.rgb(50, 50, 50));
            }
          mStrChnlNum = "";
          break;
        }        
        default:
          break;
            }


            super.handleMessage(msg);
          }
        };
      
    }
	
	/**
	 * Reads b[0..3] as an unsigned little-endian int, so {0x14, 0x09, 0, 0} gives 0x0914 = 2324.
	 * Each negative byte is raised by 256 first. A high byte of 0x80 or more overflows into a
	 * negative int.
	 */
	private int Byte4ArrayToint(byte[] b){
		int i,s=0;	
		for(i=0;i<3;i++)
		{
			if(b[3-i]>=0) s=s+b[3-i];
			else s=s+256+b[3-i];
			s=s*256;
		 }
		if(b[0]>=0) s=s+b[0];
		else s=s+256+b[0];	 
		return s;
	 }

	/**
	 * Reads every setting from the private "netTV_Property" preferences, with first-run defaults
	 * such as channel 18, frequency 2324, TV source 2 and mid quality 1. Current and toggle
	 * channels both start at the last channel. It also copies the stored server names into
	 * m_SvrIP1 and m_SvrIP2, so it must run before a Net is built.
	 */
	private void loadProperty(){
		SharedPreferences sp = getSharedPreferences("netTV_Property",
				Context.MODE_PRIVATE);
		mProperty.mLanguageID = sp.getInt("LanguageID",0);
		mProperty.mLastChnl = sp.getInt("LastChnl",18);
		mProperty.mLastFrq = sp.getInt("LastFrq",2324);
		mProperty.mLastSource = sp.getInt("LastSource",2);
		mProperty.mBOXID = sp.getString("boxID", "");
		mProperty.mPassword = sp.getString("Password","");
		mProperty.mUsername = sp.getString("Username","");
		mProperty.mCurrentChnl = mProperty.mLastChnl;
		mProperty.mToggleChnl = mProperty.mLastChnl;
		mProperty.mActiveFile = sp.getInt("ActiveFile",0);
		mProperty.mSNActive = sp.getInt("SNActive",0);
		mProperty.mStartTime = sp.getString("StartTime", "2010-09-01");
		mProperty.mIsMaturity = sp.getInt("IsMaturity",0);
		mProperty.mHaveRecordFirstTime = sp.getInt("HavdRecordFirstTime",0);
		mProperty.mActiveCode = sp.getString("ActiveCode", "");
		mProperty.mResolution = sp.getInt("Resolution",1);
		mProperty.mAutoLogin = sp.getInt("AutoLogin",0);
		mProperty.mFullscreenFlag = sp.getInt("FullscreenFlag",0);
		mProperty.mCMSServer1 = sp.getString("CMSServer1", "primary.example");
		mProperty.mCMSServer2 = sp.getString("CMSServer2", "primary.example");
		m_SvrIP1 = mProperty.mCMSServer1;
		m_SvrIP2 = mProperty.mCMSServer2;
		mProperty.mTopCMSIP1 = sp.getString("TopCMSIP1", "central.example");
		mProperty.mTopCMSIP2 = sp.getString("TopCMSIP2", "central.example");
	}

	/**
	 * Writes the keys loadProperty reads and commits them at once. It first copies mLanguageID and
	 * mCurrentChnl into mProperty, so the current channel always becomes LastChnl. The key
	 * "HavdRecordFirstTime" must keep that spelling to match loadProperty.
	 */
	private void saveProperty(){
		mProperty.mLanguageID = mLanguageID;
		mProperty.mLastChnl = mProperty.mCurrentChnl;
		SharedPreferences sp = getSharedPreferences(
				"netTV_Property", Context.MODE_PRIVATE);
		SharedPreferences.Editor ed = sp.edit();
		ed.putInt("LanguageID",mProperty.mLanguageID);
		ed.putInt("LastChnl",mProperty.mLastChnl);
		ed.putInt("LastFrq",mProperty.mLastFrq);
		ed.putInt("LastSource",mProperty.mLastSource);
		ed.putString("boxID", mProperty.mBOXID);
		ed.putString("Password", mProperty.mPassword);
		ed.putString("Username", mProperty.mUsername);
		ed.putInt("ActiveFile", mProperty.mActiveFile);
		ed.putInt("SNActive", mProperty.mSNActive);
		ed.putString("StartTime", mProperty.mStartTime);
		ed.putInt("IsMaturity", mProperty.mIsMaturity);
		ed.putInt("HavdRecordFirstTime", mProperty.mHaveRecordFirstTime);
		ed.putString("ActiveCode", mProperty.mActiveCode);
		ed.putInt("Resolution", mProperty.mResolution);
		ed.putInt("AutoLogin", mProperty.mAutoLogin);
		ed.putInt("FullscreenFlag", mProperty.mFullscreenFlag);
		ed.putString("CMSServer1", mProperty.mCMSServer1);
		ed.putString("CMSServer2", mProperty.mCMSServer2);
		ed.putString("TopCMSIP1", mProperty.mTopCMSIP1);
		ed.putString("TopCMSIP2", mProperty.mTopCMSIP2);
		// commit writes the file before returning, so the values survive even if onDestroy ends
		// the process right after.
		ed.commit();
	}

	
	/**
	 * Creates the root LinearLayout and fills it with the login form; setLayoutShow then makes it
	 * the content view.
	 */
	private void initAppLayout(){
		mLlInitLayout = new LinearLayout(this);
		mLlInitLayout = createInitLayout(mLlInitLayout);
	}
	
	private void setLayoutShow(LinearLayout llShow){
		setContentView(llShow);
	} 


	// Prints the device's android.os.Build properties.
	private void getSystemInfo() {
		String sInfo = null;
		sInfo = "Product: " + Build.PRODUCT;
		sInfo += ", CPU_ABI: " + Build.CPU_ABI;
		sInfo += ", TAGS: " + Build.TAGS;
		sInfo += ", VERSION_CODES.BASE: " + Build.VERSION_CODES.BASE;
		sInfo += ", MODEL: " + Build.MODEL;
		sInfo += ", SDK: " + Build.VERSION.SDK;
		sInfo += ", VERSION.RELEASE: " + Build.VERSION.RELEASE;
		sInfo += ", DEVICE: " + Build.DEVICE;
		sInfo += ", DISPLAY: " + Build.DISPLAY;
		sInfo += ", BRAND: " + Build.BRAND;
		sInfo += ", BOARD: " + Build.BOARD;
		sInfo += ", FINGERPRINT: " + Build.FINGERPRINT;
		sInfo += ", ID: " + Build.ID;
		sInfo += ", MANUFACTURER: " + Build.MANUFACTURER;
		sInfo += ", USER: " + Build.USER;
		System.out.println(sInfo);
	} 


    // Reads the screen size and density.
    private void getScreenSize(){
	    WindowManager manager = getWindowManager();
	    Display display = manager.getDefaultDisplay();
	    screenwidth = display.getWidth();
	    screenheight = display.getHeight();
	    
	    DisplayMetrics dm = new DisplayMetrics();
	    display.getMetrics(dm);
	    // density is 0.75, 1.0 or 1.5 on the screens that onCreate and onPrepareDialog test for.
	    screendensity = dm.density;
	    
	    
	    String strWidth = Integer.toString(screenwidth);
	    String strHeitht = Integer.toString(screenheight);
	    Log.v("screen width = ", strWidth);
	    Log.v("screen height = ", strHeitht);
    }

    /**
     * Inflates the login form for the current screentype, sizes it to the full screen, gives it ID
     * 1012 and prefills it from mProperty. updateLayout(1) repeats the same inflation and lookup
     * switch, so a new screentype needs both updated.
     */
    private LinearLayout createInitLayout(LinearLayout LlInitLayout) {
	    EditText etBoxSN;
	    EditText etPassword;
	    EditText etUsername;
	    Button btLogin;
	    
	    switch(screentype)
	    {	    
	    case 0:	    	
	    	mPW_LOGView = getLayoutInflater().inflate(R.layout.pw_login_qvga, null);
	    	break;
	    case 1:	    	
	    	mPW_LOGView = getLayoutInflater().inflate(R.layout.pw_login, null);
	    	break;
	    case 2:
	    	mPW_LOGView = getLayoutInflater().inflate(R.layout.pw_login_wvga37, null);
	    	break;
	    case 3:
	    	mPW_LOGView = getLayoutInflater().inflate(R.layout.pw_login_wvga, null);
	    	break;
	    case 4:
	    	mPW_LOGView = getLayoutInflater().inflate(R.layout.pw_login_qvga427, null);
	    	break;	    	
	    case 5:
	    	mPW_LOGView = getLayoutInflater().inflate(R.layout.pw_login800480, null);
	    	break;	    
	    default:
	    	mPW_LOGView = getLayoutInflater().inflate(R.layout.pw_login, null);
	    	break;
	    }
	    
	    LinearLayout.LayoutParams vv_param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
	    vv_param.width = screenwidth;
	    vv_param.height = screenheight;
	    mPW_LOGView.setLayoutParams(vv_param);
	    LlInitLayout.setHorizontalGravity(Gravity.CENTER_HORIZONTAL);		    
	    LlInitLayout.addView(mPW_LOGView);
	    mPW_LOGView.setId(1012);	    

	    switch(screentype)
	    {	    
	    case 0:	    		    	
	    	etBoxSN = (EditText) mPW_LOGView.findViewById(R.id.login_qvga_id);
		    etPassword = (EditText) mPW_LOGView.findViewById(R.id.login_qvga_paw);
		    etUsername = (EditText) mPW_LOGView.findViewById(R.id.login_qvga_username);
		    btLogin = (Button)mPW_LOGView.findViewById(R.id.loginbutton_qvga);
	    	break;	    
	    case 1:
	    	etBoxSN = (EditText) mPW_LOGView.findViewById(R.id.logintv_id);
		    etPassword = (EditText) mPW_LOGView.findViewById(R.id.logintv_paw);
		    etUsername = (EditText) mPW_LOGView.findViewById(R.id.logintv_username);
		    btLogin = (Button)mPW_LOGView.findViewById(R.id.loginbutton);
	    	break;
	    case 2:
	    	etBoxSN = (EditText) mPW_LOGView.findViewById(R.id.login_wvga37_id);
		    etPassword = (EditText) mPW_LOGView.findViewById(R.id.login_wvga37_paw);
		    etUsername = (EditText) mPW_LOGView.findViewById(R.id.login_wvga37_username);
		    btLogin = (Button)mPW_LOGView.findViewById(R.id.loginbutton_wvga37);
		    break;
	    case 3:
	    	etBoxSN = (EditText) mPW_LOGView.findViewById(R.id.login_wvga_id);
		    etPassword = (EditText) mPW_LOGView.findViewById(R.id.login_wvga_paw);
		    etUsername = (EditText) mPW_LOGView.findViewById(R.id.login_wvga_username);
		    btLogin = (Button)mPW_LOGView.findViewById(R.id.loginbutton_wvga);
		    break;
	    case 4:
    		etBoxSN = (EditText) mPW_LOGView.findViewById(R.id.login_qvga427_id);
		    etPassword = (EditText) mPW_LOGView.findViewById(R.id.login_qvga427_paw);
		    etUsername = (EditText) mPW_LOGView.findViewById(R.id.login_qvga427_username);
		    btLogin = (Button)mPW_LOGView.findViewById(R.id.loginbutton_qvga427);
		    break;		    
	    case 5:
	    	etBoxSN = (EditText) mPW_LOGView.findViewById(R.id.logintv800_id);
		    etPassword = (EditText) mPW_LOGView.findViewById(R.id.logintv800_paw);
		    etUsername = (EditText) mPW_LOGView.findViewById(R.id.logintv800_username);
		    btLogin = (Button)mPW_LOGView.findViewById(R.id.loginbutton_800);
		    break;
	    default:
	    	etBoxSN = (EditText) mPW_LOGView.findViewById(R.id.logintv_id);
		    etPassword = (EditText) mPW_LOGView.findViewById(R.id.logintv_paw);
		    etUsername = (EditText) mPW_LOGView.findViewById(R.id.logintv_username);
		    btLogin = (Button)mPW_LOGView.findViewById(R.id.loginbutton);
		    break;
	    }
	    
	    // Languages 1 and 2 share the Chinese login art; other IDs keep the layout's own art.
	    switch(mLanguageID)
		{
		case 0:
			btLogin.setBackgroundResource(R.drawable.login_nor);
			break;
		case 1:
		case 2:
			btLogin.setBackgroundResource(R.drawable.login_simandtra_nar);
		    break;
		}
	    
	    if (mProperty.mBOXID.length() != 0 && !mProperty.mBOXID.equals("")) {
			etBoxSN.setText(mProperty.mBOXID);
		}
		if (mProperty.mUsername.length() != 0 && !mProperty.mUsername.equals("")) {
			etUsername.setText(mProperty.mUsername);
		}
		if (mProperty.mPassword.length() != 0 && !mProperty.mPassword.equals("")) {
			etPassword.setText(mProperty.mPassword);
		}
	    		
		return LlInitLayout;
    	    	
   }
	
	/**
	 * Collects camera-keypad digits. The first digit is shown in white after the list type's
	 * prefix and arms the 3000 timer. The second digit commits: for PTZ a preset 1 to 16 is sent
	 * through sendCAMCmd, and for the other types a number 1 to 12 is stored. "0" then "5" gives
	 * 5, while "2" then "0" gives 20 and is rejected.
	 */
	private void setPresetPosNum(String strPresetPosNum)
	{
		if (this.mStrChnlNum.length() <= 2)
		{
			this.mStrChnlNum += strPresetPosNum;
			System.out.println("string ="+this.mStrChnlNum.length());
			if (this.mStrChnlNum.length() == 2)
			{
				mTimer.cancelTiemr();
				int nTempNum = Integer.parseInt(this.mStrChnlNum);	
				switch(mCAMListType)
				{
					case 0x00:
						if (nTempNum > 0x00 && nTempNum <= 16)
						{
							sendCAMCmd(nTempNum);
							mLastPresetPos = nTempNum;
							String strTemp = this.mStrCamTitle+Integer.toString(nTempNum);
							mCAM_ChannelNum.setText(strTemp);
							mCAM_ChannelNum.setTextColor(Color.rgb(50, 50, 50));
						}
						else
						{
							if (mLastPresetPos == 0x00)
							{
								mCAM_ChannelNum.setText("PTZ");
								mCAM_ChannelNum.setTextColor(Color.rgb(50, 50, 50));
							}
							else
							{
								String strTemp = this.mStrCamTitle+Integer.toString(mLastPresetPos);
								mCAM_ChannelNum.setText(strTemp);
								mCAM_ChannelNum.setTextColor(Color.rgb(50, 50, 50));
							}
						}
						break;
						
					case 0x01:
						if (nTempNum > 0x00 && nTempNum <= 12)
						{
							mLastL1Num = nTempNum;
							String strTemp = this.mStrLight1Title+Integer.toString(nTempNum);
							mCAM_ChannelNum.setText(strTemp);
							mCAM_ChannelNum.setTextColor(Color.rgb(50, 50, 50));
						}
						else
						{
							String strTemp = this.mStrLight1Title+Integer.toString(mLastL1Num);
							mCAM_ChannelNum.setText(strTemp);
							mCAM_ChannelNum.setTextColor(Color.rgb(50, 50, 50));
						}
						break;
						
					case 0x02:
						if (nTempNum > 0x00 && nTempNum <= 12)
						{
							mLastL2Num = nTempNum;
							String strTemp = this.mStrLight2Title+Integer.toString(nTempNum);
							mCAM_ChannelNum.setText(strTemp);
							mCAM_ChannelNum.setTextColor(Color.rgb(50, 50, 50));
						}
						else
						{
							String strTemp = this.mStrLight2Title+Integer.toString(mLastL2Num);
							mCAM_ChannelNum.setText(strTemp);
							mCAM_ChannelNum.setTextColor(Color.rgb(50, 50, 50));
						}
						break;
						
					case 0x03:
						if (nTempNum > 0x00 && nTempNum <= 12)
						{
							mLastCUNum = nTempNum;
							String strTemp = this.mStrCurtainTitle+Integer.toString(nTempNum);
							mCAM_ChannelNum.setText(strTemp);
							mCAM_ChannelNum.setTextColor(Color.rgb(50, 50, 50));
						}
						else
						{
							String strTemp = this.mStrCurtainTitle+Integer.toString(mLastCUNum);
							mCAM_ChannelNum.setText(strTemp);
							mCAM_ChannelNum.setTextColor(Color.rgb(50, 50, 50));
						}
						break;
						
					case 0x04:
						if (nTempNum > 0x00 && nTempNum <= 12)
						{
							mLastMANum = nTempNum;
							String strTemp = this.mStrMACROTitle+Integer.toString(nTempNum);
							mCAM_ChannelNum.setText(strTemp);
							mCAM_ChannelNum.setTextColor(Color.rgb(50, 50, 50));
						}
						else
						{
							String strTemp = this.mStrMACROTitle+Integer.toString(mLastMANum);
							mCAM_ChannelNum.setText(strTemp);
							mCAM_ChannelNum.setTextColor(Color.rgb(50, 50, 50));
						}
						break;
				}
				// The buffer is cleared after every two-digit commit, valid or not.
				this.mStrChnlNum = "";
			}
			else {
				switch(mCAMListType)
				{
					case 0x00:					
						String strTemp = this.mStrCamTitle+this.mStrChnlNum;
						mCAM_ChannelNum.setText(strTemp);
						mCAM_ChannelNum.setTextColor(Color.WHITE);
						mTimer.setTimer(3000);
						break;
						
					case 0x01:
						strTemp = this.mStrLight1Title+this.mStrChnlNum;
						mCAM_ChannelNum.setText(strTemp);
						mCAM_ChannelNum.setTextColor(Color.WHITE);
						mTimer.setTimer(3000);
						break;
						
					case 0x02:
						strTemp = this.mStrLight2Title+this.mStrChnlNum;
						mCAM_ChannelNum.setText(strTemp);
						mCAM_ChannelNum.setTextColor(Color.WHITE);
						mTimer.setTimer(3000);
						break;
						
					case 0x03:
						strTemp = this.mStrCurtainTitle+this.mStrChnlNum;
						mCAM_ChannelNum.setText(strTemp);
						mCAM_ChannelNum.setTextColor(Color.WHITE);
						mTimer.setTimer(3000);
						break;
						
					case 0x04:
						strTemp = this.mStrMACROTitle+this.mStrChnlNum;
						mCAM_ChannelNum.setText(strTemp);
						mCAM_ChannelNum.setTextColor(Color.WHITE);
						mTimer.setTimer(3000);
						break;
				}
			}
		}
	}
	
	
	
	/**
	 * Sets the mask to 0x15 and sends the PTZ buffer as a CMDID_WEB_PTZ_SET command. Nothing is
	 * sent while m_net is null.
	 */
	private void sendCamStopCmd()
	{
		System.out.println("stop ptz move cmd ....................");
		
		mPTZInfo.MASK_DATA = Net_CommonDefine.MASK_PTZ_STOP_MOVE;
		if(m_net!=null)
		{
        	m_net.Net_CmdSendCAMControl(Net_CommonDefine.CMDID_WEB_PTZ_SET, mPTZInfo.getSendBuf(), mPTZInfo.getSendBuf().length);
		}
   }

	/**
	 * Asks the camera to go to a stored preset. mPTZInfo keeps this preset number for the commands
	 * that follow.
	 */
	private void sendCAMCmd(int nPresetPos)
	{
		mPTZInfo.MASK_DATA = Net_CommonDefine.MASK_PTZ_PRESET_GO;
		mPTZInfo.Pos_Preset = nPresetPos;  

		if (m_net != null)
			m_net.Net_CmdSendCAMControl(Net_CommonDefine.CMDID_WEB_PTZ_SET, mPTZInfo.getSendBuf(), mPTZInfo.getSendBuf().length);
	} 



	/**
	 * Collects TV-keypad digits, and the third one commits. "0","0","7" parses to 7, which is sent
	 * only if the table has key "7" and 7 lies in mMinTvNum..mMaxTvNum; otherwise the label shows
	 * mCurrentChnl again. Shorter entries are shown in white and arm the 3000 timer.
	 */
	private void setChnlNum(String strChnlNum)
	{
		if(mStrChnlNum.length() <= 3)
		{
			mStrChnlNum += strChnlNum;

			System.out.println("string =" + mStrChnlNum.length());

			if(mStrChnlNum.length() > 2)
			{
				mTimer.cancelTiemr();
				int nTempNum = Integer.parseInt(mStrChnlNum);
				String strTest = Integer.toString(nTempNum);
				boolean bRet = mFrqTable.containsKey(strTest);

				if( (nTempNum <= mMaxTvNum) && (nTempNum >= mMinTvNum) && bRet)
				{
					mStrChnlNum = Integer.toString(nTempNum);

					//set frequency 
					sendChnlCmd(mStrChnlNum);

					String strTemp = mStrTitleText + mStrChnlNum;

					//set channel number
					mTV_ChannelNum.setText(strTemp);
				}
				else
				{
					mTV_ChannelNum.setText(mStrTitleText + Integer.toString(mProperty.mCurrentChnl));
					mTV_ChannelNum.setTextColor(Color.rgb(50, 50, 50));
				}

				mStrChnlNum = "";         

			}
			else
			{
				String strTemp = mStrTitleText + mStrChnlNum;

				mTV_ChannelNum.setText(strTemp);
				mTV_ChannelNum.setTextColor(Color.WHITE);
				mTimer.setTimer(3000);
			}
		}
	}



	/**
	 * Tunes the box to a channel. It looks up the frequency, rotates the history (last gets
	 * toggle, toggle gets current, current gets the new channel) and sends Net_CmdTunerSetFRQ. The
	 * SETCHN error replies undo that rotation. An out-of-range number only resets the label, and
	 * an empty table does nothing.
	 */
	private void sendChnlCmd(String strChnlNum)
	{
		if( (strChnlNum != "" || strChnlNum.length() != 0) && mFrqTable.isEmpty() != true )
		{
			int nChnlNum = Integer.parseInt(strChnlNum);

			if( (nChnlNum <= mMaxTvNum) && (nChnlNum >= mMinTvNum) )
			{
				int nTempChnl = Integer.parseInt(strChnlNum);
				String strNum = Integer.toString(nTempChnl);
				//get frequency
				String strFrqNum = mFrqTable.get(strNum);
				if (strFrqNum.equals("")!=true)
				{
					mProperty.mLastChnl = mProperty.mToggleChnl;
					mProperty.mToggleChnl = mProperty.mCurrentChnl; 
					mProperty.mCurrentChnl = Integer.parseInt(strNum);
					mLogFile.WriteLog2("Start send  num = " + mProperty.mCurrentChnl  +"\r\n");
					m_net.Net_CmdTunerSetFRQ(Integer.parseInt(strNum), Integer.parseInt(strFrqNum));
				}
			}
			else
			{
				mTV_ChannelNum.setText(mStrTitleText + Integer.toString(mProperty.mCurrentChnl));
				mTV_ChannelNum.setTextColor(Color.rgb(50, 50, 50));
			}
		}
	}
	
	
	//====================Define dialog===================
	@Override
	protected Dialog onCreateDialog(int id) 
	{
		// Called once per ID until removeDialog drops it, so each dialog's text reflects
		// mLanguageID and mErrorID at its first show. updateUIText forces a rebuild.
		Dialog dialog;
		switch (id) {
		case LOGINDLG:
			dialog = showLoginDlg(tabletTVActivity.this);
			break;
		case MAINMENUDLG:
			dialog = showMainMenuDlg(tabletTVActivity.this);
			break;
		case SOURCEMENUDLG:
			dialog = showSourceMenuDlg(tabletTVActivity.this);
			break;
		case LANGUAGEDLG:
			dialog = showLanguageDlg(tabletTVActivity.this);
			break;
		case ABOUTDLG:
			dialog = showAboutDlg(tabletTVActivity.this);
			break;
		case EXITDLG:
			dialog = showExitDlg(tabletTVActivity.this);
			break;
		case ACTIVEDLG:
			dialog = showActiveDlg(tabletTVActivity.this);
			break;
		case ALERTDLG:
			dialog = showAlertDlg(tabletTVActivity.this);
			break;
		case ERRORDLG:
			dialog = showErrorDlg(tabletTVActivity.this);
			break;
		case MODIFYPAWDLG:
			dialog = showCAMListDlg(tabletTVActivity.this);
			break;
		case CAMLISTDLG:
			dialog = showCAMListDlg(tabletTVActivity.this);
			break;
		case QUALITYDLG:
			dialog = showQualityDlg(tabletTVActivity.this);
			break;
		default:
			dialog = super.onCreateDialog(id);
		}
		return dialog;
	}



	@Override
	protected void onPrepareDialog(int id, Dialog dialog) 
	{

		// Runs before every show. It sets width 280 at density 1.0 and 420 at 1.5 for the source,
		// language, about and exit dialogs, and 260x350 or 400x525 for the camera list. Other
		// densities keep the size the builder gave.
		Window window = dialog.getWindow();
		WindowManager.LayoutParams wl = window.getAttributes();

		switch (id) {			
		case MAINMENUDLG:

			break;
		case SOURCEMENUDLG:
			if (screendensity == 1.0f)
			{
				wl.width = 280;
			}
			else if (screendensity == 1.5)
			{
				wl.width = 420;
			}

			break;
		case LANGUAGEDLG:
			if (screendensity == 1.0f)
			{
				wl.width = 280;
			}
			else if (screendensity == 1.5)
			{
				wl.width = 420;
			}

			break;
		case ABOUTDLG:
		case EXITDLG:
			if (screendensity == 1.0f)
			{
				wl.width = 280;
			}
			else if (screendensity == 1.5)
			{
				wl.width = 420;
			}

			break;

		case CAMLISTDLG:
		{
			if (screendensity == 1)
			{
				wl.height =350;
				wl.width = 260;
			}
			else if (screendensity == 1.5)
			{
				wl.height =525; 
				wl.width = 400;
			}
		}
		break;
		default:
			break;     
		}
		window.setAttributes(wl);			
		super.onPrepareDialog(id, dialog);
	}
	
	private boolean isAlphaNumEx(String str){
		// 判断字符串中是否只包含数字和大小写字母
		
		int j = 0;
		for(int i=0; i < str.length(); i++ ){
			if((str.charAt(i) >= 48 && str.charAt(i) <=57) || (str.charAt(i) >= 97 &&  str.charAt(i) <=122) ||
					(str.charAt(i) >= 65 && str.charAt(i) <=90) )
				j++;
		}
		// An empty string passes, because zero matches equal its zero length.
		return j == str.length();
	 }
	
	
	/**
	 * Rejects any of 0, 1, I, O, l and o, the six characters absent from CalUserID's table. An
	 * empty string passes.
	 */
	private boolean isValidSerialNumber(String strSN)
	{
		boolean bValid = true;
		for (int i=0; i < strSN.length(); i++) {

			if(strSN.charAt(i) == '0' || strSN.charAt(i) == '1' || strSN.charAt(i) == 'I' 
					|| strSN.charAt(i) == 'O'|| strSN.charAt(i) == 'l' || strSN.charAt(i) == 'o')
			{
				bValid = false;
				break;
			}
			
		}
		return bValid;
	}
	
	
	/**
	 * Builds the full serial from its first six characters. Each character's position in code_str
	 * is summed, the first four into nCount1 and the last two into nCount2, and four check
	 * characters are taken from code_str modulo its 56 characters. For "qwerty": 6 and 9 give d1
	 * 15 (m), d2 54 (5), d3 69 mod 56 = 13 (b), d4 702 mod 56 = 30 (W), so "qwertym5bW".
	 */
	private String CalUserID(String ID1)
	{
		String code_str="qwertyuipzxcvbnmkjhgfdsaPUYTREWQASDFGHLKJZMXNBVC29873456";
		long code_strlen = code_str.length();
		long nCount1 = code_str.indexOf(ID1.substring(0,1)) + code_str.indexOf(ID1.substring(1,2)) 
				+ code_str.indexOf(ID1.substring(2,3)) + code_str.indexOf(ID1.substring(3,4));
		long nCount2 = code_str.indexOf(ID1.substring(4,5)) + code_str.indexOf(ID1.substring(5,6));
		
		long d1 = (nCount1+nCount2) % code_strlen;
		long d2 = ((nCount1) * ((nCount2))) % code_strlen;
		long d3 = (d1 + d2) % code_strlen;
		long d4 = (d2 * d3) % code_strlen;
		

		String res="";
		// A character missing from code_str counts -1 in a sum, and Java's % keeps the sign, so a
		// negative d returns "error". That never equals a 10-character serial.
		if (d1 < 0 || d2 < 0 || d3 < 0 || d4 < 0)
		{
			res = "error";
			
		}
		else
		{
			
			String res1 = code_str.substring((int)d1,(int)d1+1);
			String res2 = code_str.substring((int)d2,(int)d2+1);
			String res3 = code_str.substring((int)d3,(int)d3+1);
			String res4 = code_str.substring((int)d4,(int)d4+1);
			
			res = ID1 + res1 + res2 + res3 + res4;
		}
		return res;   	
	}

	/**
	 * Builds the dialog form of the login. On the login button it checks the serial against
	 * CalUserID and the character rules and posts message 268496899 to mAppHandler on any failure.
	 * Otherwise it starts StartNetThread behind a progress dialog, or shows ALERTDLG (4360) when
	 * the trial has expired.
	 */
	private Dialog showLoginDlg(Context context)
	{
		// get login prompt layout
		LayoutInflater factory = LayoutInflater.from(context);
		final View vDlg = factory.inflate(R.layout.login, null);
		TextView tvPassword = (TextView) vDlg.findViewById(R.id.tv_password);
		tvPassword.setText(getUIString(mLanguageID,R.string.logindlg_password_def));	

		EditText etBoxSN = (EditText) vDlg.findViewById(R.id.et_id);
		if (mProperty.mBOXID.length()!=0 || mProperty.mBOXID!="")
			etBoxSN.setText(mProperty.mBOXID);

		EditText etPassword = (EditText) vDlg.findViewById(R.id.et_password);
		if (mProperty.mPassword.length()!=0 && mProperty.mPassword.equals("")!=true)
			etPassword.setText(mProperty.mPassword);

		AlertDialog.Builder builder = new AlertDialog.Builder(context); 					
		builder.setTitle(getUIString(mLanguageID,R.string.logindlg_title_def));
		builder.setView(vDlg);
		// set login click listener
		builder.setPositiveButton(getUIString(mLanguageID,R.string.logindlg_loginbtn_def),
				new DialogInterface.OnClickListener() 
		{
			public void onClick(DialogInterface dialog, int whichButton) 
			{
				EditText etBoxSN = (EditText) vDlg.findViewById(R.id.et_id);
				EditText etPassword = (EditText) vDlg.findViewById(R.id.et_password);

				m_BoxSN = etBoxSN.getText().toString();
				m_BoxSN = m_BoxSN.trim();
				
				m_Password = etPassword.getText().toString();
				m_Password = m_Password.trim();
				

				
				// a serial number shorter than six characters can never match
				String temp = "";
				if (m_BoxSN.length() >= 6)
				{
					m_BoxSN6 = m_BoxSN.substring(0, 6);
					temp = CalUserID(m_BoxSN6);
				}
				
				if (m_BoxSN.equals(temp)!=true)
				{
					Message msg = new Message();
					Bundle bdl = new Bundle();
					bdl.putInt("MsgID", 268496899);
					msg.setData(bdl);
					mAppHandler.sendMessage(msg);
				}
				else
				{
					m_Account = "admin";
				
					if(isAlphaNumEx(m_BoxSN) != true || isValidSerialNumber(m_BoxSN) != true)
					{
						Message msg = new Message();
						Bundle bdl = new Bundle();
						bdl.putInt("MsgID", 268496899);
						msg.setData(bdl);
						mAppHandler.sendMessage(msg);
					}
					else
					{
						if(m_BoxSN.equals("") != true && m_Password.equals("") != true)
						{
							CharSequence strTitle = getUIString(mLanguageID,R.string.logindlg_wait1_def);
							CharSequence strMsg = getUIString(mLanguageID,R.string.logindlg_wait2_def);
							if(mProperty.mIsMaturity == 1 && mProperty.mSNActive ==0)
							{
								showDialog(4360);
							}
							else
							{
								if(isFinishing() != true)
									m_ProgessDlg = ProgressDialog.show(tabletTVActivity.this, strTitle, strMsg);					
								new Thread(new  StartNetThread()).start();
							}
						}
						else
						{
							Message msg = new Message();
							Bundle bdl = new Bundle();
							bdl.putInt("MsgID", 268496899);
							msg.setData(bdl);
							mAppHandler.sendMessage(msg);
						}
					}
				}
				
				


			}
		});

		// setting cancel click listener
		builder.setNegativeButton(getUIString(mLanguageID,R.string.logindlg_cancelbtn_def), 
				new DialogInterface.OnClickListener() 
		{
			public void onClick(DialogInterface dialog, int whichButton) 
			{
				mLogFile.writeLog("text=======onLoigndlg!\r\n");
				mProperty.mLanguageID=1;
			}
		});

		return builder.create();
	}



	/**
	 * A list dialog. The language entry opens a second list that sets English or simplified
	 * Chinese and rebuilds the dialogs through updateUIText; about opens ABOUTDLG, and exit
	 * finishes the activity.
	 */
	private Dialog showMainMenuDlg(Context context)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(tabletTVActivity.this); 					
		builder.setTitle(getUIString(mLanguageID,R.string.nettv_mainmenu_def));

		String strItem1 = getUIString(mLanguageID,R.string.menuitem_language_def);
		String strItem2 = getUIString(mLanguageID,R.string.menuitem_about_def);
		String strItem3 = getUIString(mLanguageID,R.string.menuitem_exit_def);
		final CharSequence[] memuItem = {strItem1, strItem2, strItem3};
		builder.setItems(memuItem, new DialogInterface.OnClickListener() 
		{ 
			public void onClick(DialogInterface dialog, int which)
			{
				switch(which)
				{
				case 0:
				{
					AlertDialog.Builder builder2 = new AlertDialog.Builder(tabletTVActivity.this); 					
					builder2.setTitle(getUIString(mLanguageID,R.string.language_submenu_def));
					String strItem1 = getUIString(mLanguageID,R.string.menuitem_english_def);
					String strItem2 = getUIString(mLanguageID,R.string.menuitem_ChineseSimplified_def);
					final CharSequence[] memuItem = {strItem1,strItem2};
					builder2.setItems(memuItem, new DialogInterface.OnClickListener() 
					{ 
						public void onClick(DialogInterface dialog, int which) 
						{
							switch (which) {
							case 0:
								mLanguageID = 0;
								updateUIText();
								break;
							case 1:
								mLanguageID = 1;
								updateUIText();
								break;
							default:
								break;
							}										 
						}
					});
					builder2.show();
					break;
				}
				case 1:
					showDialog(ABOUTDLG);
					break;
				case 2:
					
					tabletTVActivity.this.finish();
					break;
				default:
					break;
				}

			}
		});

		return builder.create();
	}
	
	/**
	 * Radio buttons change mLanguageID at once, so the auto-login label follows the choice, and
	 * nTempID keeps the old ID for cancel. OK updates the login button art, stores the auto-login
	 * box, saves and calls updateUIText so the dialogs are rebuilt in the new language.
	 */
	private Dialog showLanguageDlg(Context context)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(getUIString(mLanguageID,R.string.languagedlg_title_def));
		builder.setIcon(R.drawable.icon);

		LayoutInflater factory = LayoutInflater.from(context);
		final View vLanguageDlg = factory.inflate(R.layout.pw_language, null);

		RadioButton rb_float_language = (RadioButton) vLanguageDlg.findViewById(R.id.RB_Tra);
		// The traditional Chinese label is set in code rather than through getUIString.
		rb_float_language.setText("      繁體中文");

		final CheckBox cb_autologin = (CheckBox)vLanguageDlg.findViewById(R.id.CB_AutoLogin);
		if (screendensity==1.5)
		{
			cb_autologin.setPadding(105, 0, 0, 0);
		}
		else
			cb_autologin.setPadding(68, 0, 0, 0);
		cb_autologin.setText(getUIString(mLanguageID,R.string.languagedlg_autolink_def));
		
		if (mProperty.mAutoLogin==1)
			cb_autologin.setChecked(true);
		else
			cb_autologin.setChecked(false);

		nTempID = mLanguageID;
		final RadioGroup rg_language = (RadioGroup)vLanguageDlg.findViewById(R.id.RG_Language);
		switch (mLanguageID) {
		case 0:
			rg_language.check(R.id.RB_English);
			break;
		case 1:
			rg_language.check(R.id.RB_Sam);
			break;

		case 2:
			rg_language.check(R.id.RB_Tra);
			break;
		default:
			break;
		}
		rg_language.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.RB_English:
					mLanguageID = 0;
					cb_autologin.setText(getUIString(mLanguageID,R.string.languagedlg_autolink_def));
					break;
				case R.id.RB_Sam:
					mLanguageID = 1;
					cb_autologin.setText(getUIString(mLanguageID,R.string.languagedlg_autolink_def));
					break;
				case R.id.RB_Tra:
					mLanguageID = 2;
					cb_autologin.setText(getUIString(mLanguageID,R.string.languagedlg_autolink_def));
					break;
				default:
					break;
				}

			}
		});

		builder.setNegativeButton(getUIString(mLanguageID,R.string.logindlg_cancelbtn_def), 
				new DialogInterface.OnClickListener() 
		{
			public void onClick(DialogInterface dialog, int whichButton) 
			{
				mLanguageID = nTempID;
				updateUIText();
			}
		});

		builder.setPositiveButton(getUIString(mLanguageID,R.string.aboutdlg_btn_def),
				new DialogInterface.OnClickListener() 
		{
			public void onClick(DialogInterface dialog, int whichButton) 
			{
				
				switch (mLanguageID) {
				case 0:
					mBtnLogin.setBackgroundResource(R.drawable.login_nor); 
					mBtnLanguage.setBackgroundResource(R.drawable.language_nor); 
					break;
				case 1:
					mBtnLogin.setBackgroundResource(R.drawable.login_simandtra_nar); 
					break;	
				case 2:
					mBtnLogin.setBackgroundResource(R.drawable.login_simandtra_nar); 
					break;
				default:
					break;
				}
				
				boolean bRet = cb_autologin.isChecked();
				if (bRet)
				{
					mProperty.mAutoLogin =1;
				}
				else
				{
					mProperty.mAutoLogin =0;
				}
				
				saveProperty();
				updateUIText();
			}
		});
		AlertDialog dlg = builder.create();

		Window window = dlg.getWindow();
		WindowManager.LayoutParams wl = window.getAttributes();
		// The window is set to 300x300 here, and onPrepareDialog then overrides the width with 280
		// or 420 at densities 1.0 and 1.5.
		wl.height =300;
		wl.width =300;
		window.setAttributes(wl);
		dlg.setView(vLanguageDlg, 1, 0, 1, 5);

		return dlg;
	}

	
	
	/**
	 * Drops every managed dialog, so the next showDialog rebuilds it through onCreateDialog with
	 * the current language and error state. It changes no visible text by itself.
	 */
	private void updateUIText() {
		//需要多国语言支持
		removeDialog(LANGUAGEDLG);
		removeDialog(ABOUTDLG);
		removeDialog(LOGINDLG);
		removeDialog(EXITDLG);
		removeDialog(SOURCEMENUDLG);
		removeDialog(ACTIVEDLG);
		removeDialog(ALERTDLG);
		removeDialog(ERRORDLG);
		removeDialog(QUALITYDLG);
		removeDialog(MODIFYPAWDLG);
		removeDialog(CAMLISTDLG);
		
	}



	/**
	 * Checks the current quality, lets the radio group change mResolutionFlag, and on OK saves and
	 * restarts the session only when the choice differs from the quality at login. Cancel restores
	 * mLastResolutionFlag.
	 */
	private Dialog showQualityDlg(Context ctx){    //分辨率
		AlertDialog.Builder ad = new AlertDialog.Builder(this);
		ad.setTitle(getUIString(mLanguageID,R.string.sourcedlg_quality_def));
		

		
		LayoutInflater inflater = LayoutInflater.from(ctx);						
			   
			View vSourceDlg = inflater.inflate(R.layout.pw_quality,null);
			ad.setView(vSourceDlg);
			
			
			RadioButton RB_HIGH = (RadioButton)vSourceDlg.findViewById(R.id.radiobtn_higha1);        
			RB_HIGH.setText(getUIString(mLanguageID, R.string.sourcedlg_high_def));		
			RadioButton RB_MID = (RadioButton)vSourceDlg.findViewById(R.id.radiobtn_mida1);        
			RB_MID.setText(getUIString(mLanguageID, R.string.sourcedlg_mid_def));
			RadioButton RB_LOW = (RadioButton)vSourceDlg.findViewById(R.id.radiobtn_lowa1);        
			RB_LOW.setText(getUIString(mLanguageID, R.string.sourcedlg_low_def));		
			RadioGroup rg_quality = (RadioGroup)vSourceDlg.findViewById(R.id.RadioGroup_qualitya1);
			
		switch (mResolutionFlag){
				case 0:
					rg_quality.check (R.id.radiobtn_higha1);
					break;
				case 1:
					rg_quality.check (R.id.radiobtn_mida1);
					break;
				case 2:
					rg_quality.check (R.id.radiobtn_lowa1);					
					break;
				default:
					rg_quality.check (R.id.radiobtn_higha1);      //default resolution
					break;
		}
		
		
		rg_quality.setOnCheckedChangeListener(
				new RadioGroup.OnCheckedChangeListener(){        	               
					public void onCheckedChanged(RadioGroup group,int checkedId){
						switch(checkedId){
							case R.id.radiobtn_higha1:                          
								mResolutionFlag = 0;                            
								break;
							case R.id.radiobtn_mida1:                          
								mResolutionFlag = 1;                            
								break;
							case R.id.radiobtn_lowa1:                          
								mResolutionFlag = 2;                            
								break;
					    }		    	    		    	    		   
					}
				}
		);
		
		     ad.setPositiveButton(getUIString(mLanguageID, R.string.aboutdlg_btn_def), new DialogInterface.OnClickListener() {
	            public void onClick(DialogInterface dialog, int whichButton) {
	            	if(mLastResolutionFlag != mResolutionFlag){
	            		mProperty.mResolution = mResolutionFlag;
	            		saveProperty();
	            		reLogin();
	            	}
	            	removeDialog(SOURCEMENUDLG);
	            }
	       });
		   ad.setNegativeButton (getUIString(mLanguageID, R.string.logindlg_cancelbtn_def), new DialogInterface.OnClickListener() {
				public void onClick (DialogInterface dialog, int whichButton) {
					mResolutionFlag = mLastResolutionFlag;
					removeDialog(SOURCEMENUDLG);
					
				}
	       });
	 

		return ad.create();
	}			
	/**
	 * Combines the source and quality choices. On OK the source goes to the box at once as one
	 * byte, 'C', 'S', 'T' or 'D' for sources 0 to 3, and mProperty.mLastSource changes only when
	 * Net_UM_SETSOURCE_SUCCESS confirms it. A quality change also stores the source and quality
	 * and calls reLogin.
	 */
	private Dialog showSourceMenuDlg(Context ctx){  //源
		AlertDialog.Builder ad = new AlertDialog.Builder(this);
		ad.setTitle(getUIString(mLanguageID, R.string.sourcedlg_title_def));
		

		
		   LayoutInflater inflater = LayoutInflater.from(ctx);
		   
		   View vSourceDlg = inflater.inflate(R.layout.pw_source,null);
		   ad.setView(vSourceDlg);
			TextView tv1 = (TextView)vSourceDlg.findViewById(R.id.tv_quality);        
			tv1.setText(getUIString(mLanguageID, R.string.sourcedlg_quality_def));  
			RadioButton RB_HIGH = (RadioButton)vSourceDlg.findViewById(R.id.radiobtn_high);        
			RB_HIGH.setText(getUIString(mLanguageID, R.string.sourcedlg_high_def));		
			RadioButton RB_MID = (RadioButton)vSourceDlg.findViewById(R.id.radiobtn_mid);        
			RB_MID.setText(getUIString(mLanguageID, R.string.sourcedlg_mid_def));
			RadioButton RB_LOW = (RadioButton)vSourceDlg.findViewById(R.id.radiobtn_low);        
			RB_LOW.setText(getUIString(mLanguageID, R.string.sourcedlg_low_def));
			
			final RadioGroup rg_source = (RadioGroup)vSourceDlg.findViewById(R.id.RadioGroup_source);
			RadioGroup rg_quality = (RadioGroup)vSourceDlg.findViewById(R.id.RadioGroup_quality);
			
			final RadioButton RB_TV = (RadioButton)vSourceDlg.findViewById(R.id.radiobtn_tv);   
			final RadioButton RB_SV = (RadioButton)vSourceDlg.findViewById(R.id.radiobtn_sv);  
			final RadioButton RB_CV = (RadioButton)vSourceDlg.findViewById(R.id.radiobtn_cv);  
			final RadioButton RB_CAM = (RadioButton)vSourceDlg.findViewById(R.id.radiobtn_cam);  
		switch (mProperty.mLastSource) {
		case 0:
			rg_source.check (R.id.radiobtn_cv);
			break;
		case 1:
			rg_source.check (R.id.radiobtn_sv);
			break;
		case 2:
			rg_source.check (R.id.radiobtn_tv);

			break;
		case 3:
			rg_source.check (R.id.radiobtn_cam);
			break;
		default:
			break;
		}
		
				
			
		
		// When its button becomes checked, each source listener clears the other three buttons
		// and checks its own button in rg_source by hand, so only one source shows as selected.
		RB_TV.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
			public void onCheckedChanged(CompoundButton arg0,
					boolean arg1) {
				if(arg1){
					
					System.out.println("tv==========");
					mTempSource = 2;
				
				rg_source.check (R.id.radiobtn_tv);
				RB_SV.setChecked(false);  
				RB_CV.setChecked(false);  
				RB_CAM.setChecked(false); 
				}
			}
		    
		});
		RB_CV.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
			public void onCheckedChanged(CompoundButton arg0,
					boolean arg1) {
				
				if(arg1){
					System.out.println("cv==========");
					mTempSource = 0;
				RB_SV.setChecked(false);  
				RB_TV.setChecked(false);  
				RB_CAM.setChecked(false);  
				rg_source.check (R.id.radiobtn_cv);
				}
			}
		    
		});
		
		RB_SV.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
			public void onCheckedChanged(CompoundButton arg0,
					boolean arg1) {
				
				if(arg1){
					System.out.println("sv==========");
					mTempSource = 1;
				rg_source.check (R.id.radiobtn_sv);
				RB_TV.setChecked(false);  
				RB_CV.setChecked(false);  
				RB_CAM.setChecked(false);  
				}
			}
		    
		});
		
		RB_CAM.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
			public void onCheckedChanged(CompoundButton arg0,
					boolean arg1) {
				
				if(arg1){
					System.out.println("cam==========");
					mTempSource = 3;
				rg_source.check (R.id.radiobtn_cam);
				RB_SV.setChecked(false);  
				RB_CV.setChecked(false);  
				RB_TV.setChecked(false);  
				}
			}
		    
		});
		
		
	
		
		
		// The quality buttons start at the current mResolutionFlag, and high is checked for any
		// other value.
		switch (mResolutionFlag){
			case 0:
				rg_quality.check (R.id.radiobtn_high);
				break;
			case 1:
				rg_quality.check (R.id.radiobtn_mid);
				break;
			case 2:
				rg_quality.check (R.id.radiobtn_low);
				
			break;
			default:
				rg_quality.check (R.id.radiobtn_high);      //default resolution
				
			break;
		}
		
		
		rg_quality.setOnCheckedChangeListener(
				new RadioGroup.OnCheckedChangeListener(){        	               
					public void onCheckedChanged(RadioGroup group,int checkedId){
						switch(checkedId){
						case R.id.radiobtn_high:                          
							mResolutionFlag = 0;                            
							break;
						case R.id.radiobtn_mid:                          
							mResolutionFlag = 1;                            
							break;
						case R.id.radiobtn_low:                          
							mResolutionFlag = 2;                            
							break;
						}
						
					}
				}
		);
		ad.setPositiveButton(getUIString(mLanguageID, R.string.aboutdlg_btn_def), new DialogInterface.OnClickListener() {
	            public void onClick(DialogInterface dialog, int whichButton) {
	            	switch(mTempSource){
	            	case 0:
	            		if(m_net != null)
        		    		 m_net.Net_CmdSetSource((byte) 'C');
	            		break;
	            	case 1:
	            		if(m_net != null)
        		    		 m_net.Net_CmdSetSource((byte) 'S');
	            		break;
	            	case 2:
	            		if(m_net != null)
        		    		 m_net.Net_CmdSetSource((byte) 'T');
	            		break;
	            	case 3:
	            		if(m_net != null)
        		    		 m_net.Net_CmdSetSource((byte) 'D');
	            		break;
	            	}
	            	if(mLastResolutionFlag != mResolutionFlag){
	            		if(mTempSource >= 0 && mTempSource <= 4)
	            		mProperty.mLastSource = mTempSource;
	            		mProperty.mResolution = mResolutionFlag;
	            		saveProperty();
	            		reLogin();
	            	}
	            	// Removing the dialog makes the next open rebuild it from the current source
	            	// and quality.
	            	removeDialog(SOURCEMENUDLG);
	            }
	       });
		   ad.setNegativeButton (getUIString(mLanguageID, R.string.logindlg_cancelbtn_def), new DialogInterface.OnClickListener() {
					public void onClick (DialogInterface dialog, int whichButton) {
						mResolutionFlag = mLastResolutionFlag;
						removeDialog(SOURCEMENUDLG);
						
					}
	       });
		 

		return ad.create();
	}
	
	/**
	 * Shows product and version text and then either the remaining trial days or, once activated,
	 * the DesUtil encoding of the serial's first eight characters. English uses "day" for exactly
	 * one day and "days" otherwise; Chinese uses the 天 suffix. The second button opens ACTIVEDLG
	 * (4359).
	 */
	private Dialog showAboutDlg(Context ctx) {				
		LayoutInflater inflater = LayoutInflater.from(ctx);						
		View vDlg = inflater.inflate(R.layout.about,null);
		TextView tvProduct = (TextView)vDlg.findViewById(R.id.TextView01);       	
		TextView tvVersion = (TextView)vDlg.findViewById(R.id.TextView02);       	
		TextView tvCompTime = (TextView)vDlg.findViewById(R.id.TextView03);
		TextView tvStatus = (TextView)vDlg.findViewById(R.id.TextView04);
		tvVersion.setText(getUIString(mLanguageID,R.string.aboutdlg_version_def) );
		tvProduct.setText(getUIString(mLanguageID,R.string.aboutdlg_product_def) );
		
		if(!mbLocalActive ){         //Activation
			tvCompTime.setText(getUIString(mLanguageID,R.string.aboutdlg_comptime_def) );
		    String str = null;
		    String str1 = getUIString(mLanguageID,R.string.aboutdlg_version2_def);  
		    String str2 = Integer.toString(mUseDay);      
		    switch (mLanguageID) {
			case 0:
				if(mUseDay == 1) str = str1 + str2 + "day";
			    else             str = str1 + str2 + "days";
				break;
			case 1:
			case 2: 
				str =str1 + str2 + "天";
				break;
			default:
				break;
			}
			tvStatus.setText(str);
		}
		else{
			tvCompTime.setText(getUIString(mLanguageID,R.string.aboutdlg_comptime2_def) );
			DesUtil des = new DesUtil();
			String strTemp = m_BoxSN.substring(0, 8);
			String strActiveCode = des.Encode(strTemp);                   //显示加密后的，用于激活
			tvStatus.setText(strActiveCode);
			
		}
		

	     // The status line's left margin ends up 97 pixels in English and 88 otherwise; the 200
	     // set first is replaced in both cases.
	     ViewGroup.LayoutParams p = tvStatus.getLayoutParams();	

	   if (p != null && p instanceof LinearLayout.LayoutParams ) {
      LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) p;
      lp.leftMargin = 200;
      if(mLanguageID == 0) lp.leftMargin = 97;
      else lp.leftMargin = 88;
      tvStatus.setLayoutParams(lp);
	   
	   }
		    	   
		AlertDialog.Builder ad = new AlertDialog.Builder (ctx);
		ad.setTitle ("VC-mobile");
		ad.setIcon (R.drawable.icon);			
		ad.setView (vDlg);
		ad.setNegativeButton (getUIString(mLanguageID,R.string.aboutdlg_btn_def), new DialogInterface.OnClickListener() {
				public void onClick (DialogInterface dialog, int whichButton) {
					updateUIText();
					
				}
		}); 
		ad.setPositiveButton (getUIString(mLanguageID,R.string.aboutdlg_btn2_def), new DialogInterface.OnClickListener () {
				public void onClick (DialogInterface dialog, int whichButton) {
				    showDialog (4359);	
				}
		});
		
		
		return ad.create();
		
	}
	
	/**
	 * Yes finishes the activity, which leads to onDestroy ending the process; cancel does nothing.
	 */
	private Dialog showExitDlg(Context ctx) {				
		AlertDialog.Builder ad = new AlertDialog.Builder (ctx);
		
		ad.setTitle ("VC-mobile");
		ad.setIcon (R.drawable.icon);			
		
		String str = getUIString(mLanguageID,R.string.exitdlg_msg_def);  //需要多国语言支持
		ad.setMessage (str);
		ad.setPositiveButton (getUIString(mLanguageID,R.string.exitdlg_yesbtn_def), new DialogInterface.OnClickListener () {
				public void onClick (DialogInterface dialog, int whichButton) {
					  finish (); 
				}
		});
		ad.setNegativeButton (getUIString(mLanguageID,R.string.logindlg_cancelbtn_def), new DialogInterface.OnClickListener () {
				public void onClick (DialogInterface dialog, int whichButton) {
				}
		});
		return ad.create ();
	}
	
	/**
	 * Shown when the trial has expired. The positive button opens the activation dialog (4359),
	 * and cancel closes every popup.
	 */
	private Dialog showAlertDlg(Context ctx) {				
		AlertDialog.Builder ad = new AlertDialog.Builder (ctx);
		
		ad.setTitle ("VC-mobile");
		ad.setIcon (R.drawable.icon);			
		
		String str = getUIString(mLanguageID,R.string.alertdlg_msg_def);  //需要多国语言支持
		ad.setMessage (str);
		ad.setPositiveButton (getUIString(mLanguageID,R.string.aboutdlg_btn2_def), new DialogInterface.OnClickListener () {
			public void onClick (DialogInterface dialog, int whichButton) {
				showDialog (4359);	
			}
	    });

		ad.setNegativeButton (getUIString(mLanguageID,R.string.logindlg_cancelbtn_def), new DialogInterface.OnClickListener () {
				public void onClick (DialogInterface dialog, int whichButton) {
					if(mP_CVRemote != null) mP_CVRemote.dismiss();
					if(mP_MAINMenu != null) mP_MAINMenu.dismiss();
					if(mP_TVRemote != null) mP_TVRemote.dismiss();
					if(mP_CAMRemote != null) mP_CAMRemote.dismiss();
				}
		});
		return ad.create ();
	}
    
    /**
     * The code must be exactly 16 hex digits and the box ID a valid 10-character serial. The code
     * is decoded with DesUtil and must equal the ID's first eight characters. On a match,
     * mSNActive, the code and mbLocalActive are stored and text 6 is shown; during a session for
     * the same serial, "1" plus today is also sent. Failures show error 5 or 7.
     */
    private Dialog showActiveDlg(final Context context) {
    	LayoutInflater factory = LayoutInflater.from(context);
		final View vDlg = factory.inflate(R.layout.active, null);
    
    	AlertDialog.Builder builder = new AlertDialog.Builder(context);
    	
		TextView tvBoxID = (TextView) vDlg.findViewById(R.id.tv_activeboxid);
		tvBoxID.setText(getUIString(mLanguageID, R.string.activedlg_boxid_def));
		
		TextView tvRegister = (TextView) vDlg.findViewById(R.id.tv_serial);
		tvRegister.setText(getUIString(mLanguageID, R.string.activedlg_register_def));
		
    	builder.setTitle(getUIString(mLanguageID, R.string.activedlg_title_def));
    	
    	builder.setIcon(R.drawable.icon);
    	builder.setView(vDlg);

    	builder.setPositiveButton(getUIString(mLanguageID, R.string.exitdlg_yesbtn_def), new DialogInterface.OnClickListener() {
    		public void onClick(DialogInterface dialog, int whichButton) {				 
    			EditText etActiveID = (EditText) vDlg.findViewById(R.id.et_activeid);
    			String strActiveID = etActiveID.getText().toString();
			
    			EditText etActiveNum = (EditText) vDlg.findViewById(R.id.et_activenum);
    			m_ActiveCode = etActiveNum.getText().toString();

    			DesUtil m = new DesUtil();   
    			
    			if(m_ActiveCode.length() != 16)
    			{
    				//register code length error
    				mErrorID = 5;
    	 	    	showDialog(ERRORDLG);
    	 	    	System.out.println("sdfd4");
    				return;
    			}
    			
    			//validate the box serial number
    			if( !isAlphaNumEx(strActiveID) || 
    				!isValidSerialNumber(strActiveID) || 
    				strActiveID.equals("")  || 
    				strActiveID.length() != 10)
    			{
    				System.out.println("sdfd1");
	    			mErrorID = 7;
		 	    	showDialog(ERRORDLG);
	    			return;
    			}
    			
    			int nLen = m_ActiveCode.length();
    	        for(int i = 0; i < nLen; i ++)
    	        {
    	        	if( m_ActiveCode.charAt(i) != '0' &&
    	        		m_ActiveCode.charAt(i) != '1' &&
    	        		m_ActiveCode.charAt(i) != '2' &&
    	        		m_ActiveCode.charAt(i) != '3' &&
    	        		m_ActiveCode.charAt(i) != '4' &&
    	        		m_ActiveCode.charAt(i) != '5' &&
    	        		m_ActiveCode.charAt(i) != '6' &&
    	        		m_ActiveCode.charAt(i) != '7' &&
    	        		m_ActiveCode.charAt(i) != '8' &&
    	        		m_ActiveCode.charAt(i) != '9' &&
    	        		m_ActiveCode.charAt(i) != 'a' &&
    	        		m_ActiveCode.charAt(i) != 'b' &&
    	        		m_ActiveCode.charAt(i) != 'c' &&
    	        		m_ActiveCode.charAt(i) != 'd' &&
    	        		m_ActiveCode.charAt(i) != 'e' &&
    	        		m_ActiveCode.charAt(i) != 'f' &&
    	        		m_ActiveCode.charAt(i) != 'A' &&
    	        		m_ActiveCode.charAt(i) != 'B' &&
    	        		m_ActiveCode.charAt(i) != 'C' &&
    	        		m_ActiveCode.charAt(i) != 'D' &&
    	        		m_ActiveCode.charAt(i) != 'E' &&
    	        		m_ActiveCode.charAt(i) != 'F' )
    	        	{
    	        		//register code invalid
    	    			mErrorID = 5;
		 	    		showDialog(ERRORDLG);
		 	    		System.out.println("sdfd3");
    	        		return;
    	        	}
    	        }
    	        
    	        String minwen = m.Decode(m_ActiveCode).toString();
    	        System.out.println("minwen:["+minwen+"]");

    	        String strTemp = strActiveID.substring(0, 8);
    	        if (minwen.compareTo(strTemp) == 0)
    	        {
    	        	mProperty.mSNActive = 1;
    	        	mProperty.mActiveCode = m_ActiveCode;
    	        	System.out.println("regidit===============");
    	        	mbLocalActive = true;
    	        	
    	        	// updateUIText runs before showDialog, so ERRORDLG is rebuilt with text 6.
    	        	updateUIText();
    	        	saveProperty();
    	        	//register success
    	        	mErrorID = 6;
		 	    	showDialog(ERRORDLG);
		 	    	
		 	    	if (m_net != null    &&
		 	    		mState != FG_UI_STATE.UI_STATE_INIT  &&
		 	    		(strActiveID.compareTo(m_BoxSN) == 0))
		 	    	{
		 	    		String strSend = "1"+mStrToday;
		 	    		m_net.Net_CmdFirstTimeOpt(0, strSend);
		 	    	}
		 	    	

    	        }
    	        else
    	        {
    	        	//register fail
    	        	mErrorID = 5;
		 	    	showDialog(ERRORDLG);
    	        }
    		}
    	});
    	builder.setNegativeButton(getUIString(mLanguageID, R.string.logindlg_cancelbtn_def), new DialogInterface.OnClickListener(){
    		public void onClick(DialogInterface dialog, int whichButton) {
    			updateUIText();
    		}		
    	});
       	 
    	return builder.create();
    }
    
  
 
  /**
   * The message is fixed from mErrorID when the dialog is built. OK after errors 0, 1, 2, 4, 8, 10
   * or 11 also tears down the session and closes the popups. Every OK calls updateUIText, so the
   * next error builds a fresh dialog.
   */
  private Dialog showErrorDlg(final Context context) {
    	AlertDialog.Builder builder = new AlertDialog.Builder(context);
    	builder.setTitle("VC-mobile");
    	builder.setIcon(R.drawable.icon);

    	String str = "";
    	
    	switch(mErrorID)
    	{
    	case 0://unknown error
    		str = getUIString(mLanguageID, R.string.errordlg_nknown_def);
    		break;
    	case 1:
    		str = getUIString(mLanguageID, R.string.errordlg_erruorp_def);
    		break;
    	case 2:
    		str = getUIString(mLanguageID, R.string.errordlg_boxbusy_def);
    		break;
    	case 3:
    		str = getUIString(mLanguageID, R.string.errordlg_recording_def);
    		break;
    	case 4:
    		str = getUIString(mLanguageID, R.string.errordlg_rtspporg_def);
    		break;
    	case 5:
    		str = getUIString(mLanguageID, R.string.errordlg_registererr_def);
    		break;
    	case 6:
    		str = getUIString(mLanguageID, R.string.errordlg_registersucc_def);
    		break;
    	case 7:
    		str = getUIString(mLanguageID, R.string.errordlg_boxiderr_def);
    		break;
    	case 8:
    		str = getUIString(mLanguageID, R.string.errordlg_linkserver_def);
    		break;
    	case 9:
    		str = getUIString(mLanguageID, R.string.errordlg_linkinterrupted_def);
    		break;
    	case 10:
    		str = getUIString(mLanguageID, R.string.errordlg_videoviewerror_def);
    		break;
    	case 11:
    		str = getUIString(mLanguageID, R.string.errordlg_getfrqtable_def);
    		break;
    	case 12:
    		str = getUIString(mLanguageID, R.string.errordlg_oldversion_def);
    		 
    		break;
    	case 13:
    		str = getUIString(mLanguageID, R.string.doubletunea1_new1_def);
    		break;
    	case 14:
    		str = getUIString(mLanguageID, R.string.doubletunea1_new2_def);
    		break;
    	case 15:
    		str = getUIString(mLanguageID, R.string.doubletunea1_new3_def);
    		break;
    	case 16:
    		str = getUIString(mLanguageID, R.string.doubletunea1_new4_def);
    		break;
    	case 17:
    		str = getUIString(mLanguageID, R.string.doubletunea1_new5_def);
    		break;
    	case 18:
    		str = getUIString(mLanguageID, R.string.doubletunea1_new6_def);
    		break; 
    	case 19:
    		str = getUIString(mLanguageID, R.string.doubletunea1_new7_def);
    		break;
    	case 20:
    		str = getUIString(mLanguageID, R.string.doubletunea1_new8_def);
    		break;    		    		    		    		
    	case 21:
    		str = getUIString(mLanguageID, R.string.errordlg_forceexit_def);
    		break;
    	case 22:
    		str = getUIString(mLanguageID, R.string.errordlg_boxoffline_def);
    		break;
    	case 23:
    		str = getUIString(mLanguageID, R.string.ielogin_err1_def);
    		break;
    	case 24:
    		str = getUIString(mLanguageID, R.string.ielogin_alert_def);
    		break;    		
    	case 25:
    		str = getUIString(mLanguageID, R.string.ielogin_alert2_def);
    		break; 
    	case 26:
    		str = getUIString(mLanguageID, R.string.ielogin_err2_def);
    		break;    		    		
    	default:
    		str = "";
    		break;    		
    	}
    	
    	// Error 24 adds the alarm position: in English "  5 Alarm!" is appended for position 5,
    	// and in Chinese the number is put in front.
    	if(mErrorID == 24)
    	{
    		switch(mLanguageID)
    		{
    		case 0:
    			str += ("  " + Integer.toString(mAlarmPos) + " Alarm!");
    			break;
    		case 1:
    		case 2:
    			str = Integer.toString(mAlarmPos) + "  " + str;
    			break;
    		}
    	}
    	
     	builder.setMessage(str);
     
    	builder.setPositiveButton(getUIString(mLanguageID, R.string.aboutdlg_btn_def), new DialogInterface.OnClickListener() {
    		public void onClick(DialogInterface dialog, int whichButton) {				 
    			if((mErrorID == 10) || (mErrorID == 11) || (mErrorID == 0)|| (mErrorID == 1)|| (mErrorID == 2)|| (mErrorID == 4)|| (mErrorID == 8))
    			{
    				TeardownNet();

    	    		if (mP_MAINMenu != null  && mP_MAINMenu.isShowing())
    	    		{
    	    			mP_MAINMenu.dismiss(); 
    	    		}
    	    		
    	    		if (mP_TVRemote != null  && mP_TVRemote.isShowing())
    	    		{
    	    			mP_TVRemote.dismiss(); 
    	    		}
    	    		
    	    		if (mP_CVRemote != null  && mP_CVRemote.isShowing())
    	    		{
    	    			mP_CVRemote.dismiss();
    	    		}
    	    		

    	    		
    	    		if (mP_CAMRemote != null  && mP_CAMRemote.isShowing())
    	    		{
    	    			mP_CAMRemote.dismiss(); 
    	    		}

    			}
    			
				updateUIText();
    		}
    	});
    
    	return builder.create();
    }

  /**
   * A radio choice writes mCAMListType at once, and cancel restores mTempCAMType. On OK with a
   * changed type, the close and open art, the page button and the label are reset. PTZ shows the
   * preset label and the next-page key; the other types hide that key, show page 0 and restart
   * their number at 1.
   */
  private Dialog showCAMListDlg(final Context context) {
    	LayoutInflater factory = LayoutInflater.from(context);
		final View vDlg = factory.inflate(R.layout.pw_camlist, null);
    
    	AlertDialog.Builder builder = new AlertDialog.Builder(context);
    	
    	builder.setTitle("VC-mobile");
    	builder.setView(vDlg);

    	mTempCAMType = mCAMListType;
    	
    	RadioGroup rg_camtype = (RadioGroup)vDlg.findViewById(R.id.RadioGroup_camlist);
    	
    	switch (mCAMListType)
    	{
    	case 0:
    		rg_camtype.check(R.id.rb_cam);
    		break;
    	case 1:
    		rg_camtype.check(R.id.rb_light1);
    		break;
    	case 2:
    		rg_camtype.check(R.id.rb_light2);
    		break;
    	case 3:
    		rg_camtype.check(R.id.rb_curtain);
    		break;
    	case 4:
    		rg_camtype.check(R.id.rb_macro);
    		break;
    	default:
    		break;
    	}
    	
    	
    	rg_camtype.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                public void onCheckedChanged(RadioGroup group, int checkedId) {

            		  switch(checkedId)
            		  {
            		  case R.id.rb_cam:
            			  mCAMListType  = 0;
            			  break;
            		  case R.id.rb_light1:
            			  mCAMListType  = 1;
            			  break;
            		  
            		  case R.id.rb_light2:
            			  mCAMListType  = 2;
            			  break;            			  
            		  case R.id.rb_curtain:
            			  mCAMListType  = 3;
            			  break;
            		  case R.id.rb_macro:
            			  mCAMListType  = 4;
            			  break;
            		 }
                  

                   }
        });
    	
    
    	builder.setPositiveButton(getUIString(mLanguageID, R.string.exitdlg_yesbtn_def), new DialogInterface.OnClickListener() {
    		public void onClick(DialogInterface dialog, int whichButton) {				 

    			if(mTempCAMType != mCAMListType)
        		{
    				switch (mCAMListType)
    				{
    				case 0:
    					mCAM_ChannelNum.setText("PTZ");
    					if(mCAMBtn_close != null && mCAMBtn_open != null)
        				{    
							mCAMBtn_close.setBackgroundResource(R.drawable.cam_ptz_lock);
							mCAMBtn_open.setBackgroundResource(R.drawable.cam_ptz_unlock);
							
							mCAMBtn_nextpage.setVisibility(View.VISIBLE);
							
							String strTemp = mStrCamTitle + Integer.toString(mLastPresetPos);
							mCAM_ChannelNum.setText(strTemp);
							mCAM_ChannelNum.setTextColor(Color.rgb(50, 50, 50));
        				}
    					break;
    				case 1:
    					if(mCAMBtn_close != null && mCAMBtn_open != null)
        				{    
        					mCAMBtn_close.setBackgroundResource(R.drawable.cam_on);
        					mCAMBtn_open.setBackgroundResource(R.drawable.cam_off);
        					mCAMBtn_nextpage.setVisibility(View.GONE);
        					
        					mViewFlipper_cam.setDisplayedChild(0);
        					
        					mLastL1Num = 1;
        					
        					String strTemp = mStrLight1Title+"1";
        					mCAM_ChannelNum.setText(strTemp);
        					mCAM_ChannelNum.setTextColor(Color.rgb(50, 50, 50));
        				}
    					break;
    				case 2:
    					if(mCAMBtn_close != null && mCAMBtn_open != null)
        				{    
        					mCAMBtn_close.setBackgroundResource(R.drawable.cam_on);
        					mCAMBtn_open.setBackgroundResource(R.drawable.cam_off);
        					mCAMBtn_nextpage.setVisibility(View.GONE);
        					
        					mViewFlipper_cam.setDisplayedChild(0);
        					
        					mLastL2Num = 1;
        					
        					String strTemp = mStrLight2Title+"1";
        					mCAM_ChannelNum.setText(strTemp);
        					mCAM_ChannelNum.setTextColor(Color.rgb(50, 50, 50));
        				}
        				break;
    					
    				case 3:
    					if(mCAMBtn_close != null && mCAMBtn_open != null)
        				{    
        					mCAMBtn_close.setBackgroundResource(R.drawable.cam_on);
        					mCAMBtn_open.setBackgroundResource(R.drawable.cam_off);
        					mCAMBtn_nextpage.setVisibility(View.GONE);
        					
        					mViewFlipper_cam.setDisplayedChild(0);
        					
        					mLastCUNum = 1;
        					
        					String strTemp = mStrCurtainTitle+"1";
        					mCAM_ChannelNum.setText(strTemp);
        					mCAM_ChannelNum.setTextColor(Color.rgb(50, 50, 50));
        				}
        				break;        				
    				case 4:
    					if(mCAMBtn_close != null && mCAMBtn_open != null)
        				{    
        					mCAMBtn_close.setBackgroundResource(R.drawable.cam_on);
        					mCAMBtn_open.setBackgroundResource(R.drawable.cam_off);
        					mCAMBtn_nextpage.setVisibility(View.GONE);
        					
        					mViewFlipper_cam.setDisplayedChild(0);
        					
        					mLastMANum = 1;
        					
        					String strTemp = mStrMACROTitle+"1";
        					mCAM_ChannelNum.setText(strTemp);
        					mCAM_ChannelNum.setTextColor(Color.rgb(50, 50, 50));
        				}
        				break;
    				}
        		}

    			removeDialog(CAMLISTDLG);
    		}
    	});
    	builder.setNegativeButton(getUIString(mLanguageID, R.string.logindlg_cancelbtn_def), new DialogInterface.OnClickListener(){
    		public void onClick(DialogInterface dialog, int whichButton) {
    			
    			mCAMListType = mTempCAMType;

    			removeDialog(CAMLISTDLG);
    		}		
    	});
       	 
    	return builder.create();
    }
	
	/**
	 * Closes the network session when the activity is left during playback, but keeps mState,
	 * which onResume uses to tell that a session was cut.
	 */
	@Override
	protected void onPause()
	{
		System.out.println("*****************Activity::onPause!!!");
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

	/**
	 * After an interrupted session it returns to the login form with a fresh Net instead of
	 * resuming the stream.
	 */
	@Override
	protected void onResume()
	{
		System.out.println("*****************Activity::onResume!!!");
		if (mState == FG_UI_STATE.UI_STATE_TV_PLAY || mState == FG_UI_STATE.UI_STATE_CV_PLAY || 
				mState == FG_UI_STATE.UI_STATE_SV_PLAY || mState == FG_UI_STATE.UI_STATE_CAM_PLAY || mState == FG_UI_STATE.UI_STATE_TV_PAUSE)
		{
			mbLoginSuccess = false;
			mState = FG_UI_STATE.UI_STATE_INIT;
			
			updateLayout(1);
			
			VMRuntime.getRuntime().gcSoftReferences();  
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

	/**
	 * Cancels the play timer and saves the settings every time the activity is hidden.
	 */
	@Override
	protected void onStop()
	{
		System.out.println("*****************Activity::onStop!!!");
		if(mPlayTimer != null)
       	{
			mPlayTimer.cancel();
       	}
		
		mLogFile.writeLog("text=======onStop\r\n");
		
		saveProperty();
		
		super.onStop();
	}
	/**
	 * Closes the Net, then kills the process and exits the VM, so nothing in memory carries over
	 * to the next start.
	 */
	@Override
	protected void onDestroy()
	{
		System.out.println("*****************Activity::onDestroy!!!");
		super.onDestroy();
        if (m_net != null)
        {        	
			m_net.Net_CloseAll();
        }
        android.os.Process.killProcess(android.os.Process.myPid());
		System.exit(0);

		mLogFile.writeLog("text=======onDestroy\r\n");
		mLogFile.logDestroy();
	}	

	// Returns the string resource for the given language; language variants follow the base ID
	public String getUIString(int nLanguageID, int nResourceID)
	{
		String strResult = "";
		// Language 2 with base ID X reads X+2. An ID other than 0, 1 or 2 returns "".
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
	
	 /**
	  * The surface callbacks only change the window title.
	  */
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
		/**
		 * Logs in on a worker thread, giving the saved source, channel and frequency as the
		 * starting point. On success it posts UM_LOGINSUCCESS, calls Net_PlayLive, posts 21 and
		 * returns for -1 or posts 20 for 0, then stays in Looper.loop. Each failure state posts
		 * UM_LOGINFAILED with an ErrorID from 0 to 17, and any exception posts 30.
		 */
		public void run()
		{
			try{
			 
				// Looper.prepare gives this thread its own message queue, which Looper.loop runs
				// after a successful login.
				Looper.prepare();
				Net_CommonDefine.LOGIN_PARAM loginParam = new Net_CommonDefine.LOGIN_PARAM();
				loginParam.nLastSource = mProperty.mLastSource;
				loginParam.nLastChnID = mProperty.mLastChnl;
				loginParam.nLastFreq = mProperty.mLastFrq;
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
							bdl.putInt("MsgID", FG_UI_Message.UM_LOGINSUCCESS);
							msg.setData(bdl);
							mAppHandler.sendMessage(msg);
							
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
					   		Looper.loop();
							break;//LOGINSTATE_OK:	
						//登录服务器失败
						case LOGINSTATE_LINKSVRFAILED:
							msg = new Message();
							bdl = new Bundle();
							
							bdl.putInt("MsgID", FG_UI_Message.UM_LOGINFAILED);
							bdl.putInt("ErrorID", 0);
							msg.setData(bdl);
							mAppHandler.sendMessage(msg);
							return;//LOGINSTATE_LINKSVRFAILED:
						//抓包开关设置错误
						case LOGINSTATE_NORTSPACK:
							msg = new Message();
							bdl = new Bundle();

							bdl.putInt("MsgID", FG_UI_Message.UM_LOGINFAILED);
							bdl.putInt("ErrorID", 1);
							msg.setData(bdl);
							mAppHandler.sendMessage(msg);
							return;//LOGINSTATE_NORTSPACK:
						//机顶盒序列号错误
						case LOGINSTATE_BOXSNERROR:
							msg = new Message();
							bdl = new Bundle();

							bdl.putInt("MsgID", FG_UI_Message.UM_LOGINFAILED);
							bdl.putInt("ErrorID", 2);
							msg.setData(bdl);
							mAppHandler.sendMessage(msg);
							return;//LOGINSTATE_BOXSNERROR:
						//机顶盒不在线
						case LOGINSTATE_BOXNOTINLINE:
							msg = new Message();
							bdl = new Bundle();

							bdl.putInt("MsgID", FG_UI_Message.UM_LOGINFAILED);
							bdl.putInt("ErrorID", 3);
							msg.setData(bdl);
							mAppHandler.sendMessage(msg);
							return;//LOGINSTATE_BOXNOTINLINE:
						//发送HTTP PLAY请求失败
						case LOGINSTATE_HPLAYFAILED:
							msg = new Message();
							bdl = new Bundle();

							bdl.putInt("MsgID", FG_UI_Message.UM_LOGINFAILED);
							bdl.putInt("ErrorID", 4);
							msg.setData(bdl);
							mAppHandler.sendMessage(msg);
							return;//LOGINSTATE_HPLAYFAILED:
						//接收HTTP PLAY回应超时
						case LOGINSTATE_SENDPLAYFAILED:
							msg = new Message();
							bdl = new Bundle();

							bdl.putInt("MsgID", FG_UI_Message.UM_LOGINFAILED);
							bdl.putInt("ErrorID", 5);
							msg.setData(bdl);
							mAppHandler.sendMessage(msg);
							return;//LOGINSTATE_SENDPLAYFAILED:
						//发送DESCRIBE失败
						case LOGINSTATE_HDESCRIBEFAILED:
							msg = new Message();
							bdl = new Bundle();

							bdl.putInt("MsgID", FG_UI_Message.UM_LOGINFAILED);
							bdl.putInt("ErrorID", 6);
							msg.setData(bdl);
							mAppHandler.sendMessage(msg);
							return;//LOGINSTATE_HDESCRIBEFAILED:
						//接收DESCRIBE回应失败
						case LOGINSTATE_SENDDESCRIBEFAILED:
							msg = new Message();
							bdl = new Bundle();

							bdl.putInt("MsgID", FG_UI_Message.UM_LOGINFAILED);
							bdl.putInt("ErrorID", 7);
							msg.setData(bdl);
							mAppHandler.sendMessage(msg);
							return;//LOGINSTATE_SENDDESCRIBEFAILED:
						//请求服务器发送信息时连接失败
						case LOGINSTATE_SVRCONNECTFAILED:
							msg = new Message();
							bdl = new Bundle();

							bdl.putInt("MsgID", FG_UI_Message.UM_LOGINFAILED);
							bdl.putInt("ErrorID", 8);
							msg.setData(bdl);
							mAppHandler.sendMessage(msg);
							return;//LOGINSTATE_SVRCONNECTFAILED:
						//解析URL失败
						case LOGINSTATE_PARSEURLFAILED:
							msg = new Message();
							bdl = new Bundle();

							bdl.putInt("MsgID", FG_UI_Message.UM_LOGINFAILED);
							bdl.putInt("ErrorID", 9);
							msg.setData(bdl);
							mAppHandler.sendMessage(msg);
							return;//LOGINSTATE_PARSEURLFAILED:
						//不能连接到远端主机的RTSP端口
						case LOGINSTATE_CONNECT2PORTFAILED:
							msg = new Message();
							bdl = new Bundle();

							bdl.putInt("MsgID", FG_UI_Message.UM_LOGINFAILED);
							bdl.putInt("ErrorID", 10);
							msg.setData(bdl);
							mAppHandler.sendMessage(msg);
							return;//LOGINSTATE_CONNECT2PORTFAILED:
						//连接到机顶盒失败
						case LOGINSTATE_CONNECTBOXFAILED:
							// This failure also sets mErrorID from the worker thread; the handler
							// then sets it again from ErrorID 11, to 4.
							mErrorID = 2;
							msg = new Message();
							bdl = new Bundle();

							bdl.putInt("MsgID", FG_UI_Message.UM_LOGINFAILED);
							bdl.putInt("ErrorID", 11);
							msg.setData(bdl);
							mAppHandler.sendMessage(msg);
							return;//LOGINSTATE_CONNECTBOXFAILED:
						//密码错误
						case LOGINSTATE_PAWERROR:
							msg = new Message();
							bdl = new Bundle();

							bdl.putInt("MsgID", FG_UI_Message.UM_LOGINFAILED);
							bdl.putInt("ErrorID", 12);
							msg.setData(bdl);
							mAppHandler.sendMessage(msg);
							return;//LOGINSTATE_PAWERROR:
						//序列号未注册
						case LOGINSTATE_SNUNREGIST:
							msg = new Message();
							bdl = new Bundle();

							bdl.putInt("MsgID", FG_UI_Message.UM_LOGINFAILED);
							bdl.putInt("ErrorID", 13);
							msg.setData(bdl);
							mAppHandler.sendMessage(msg);
							return;//LOGINSTATE_SNUNREGIST:
						//用户类型不符
						case LOGINSTATE_USERTYPEERROR:
							msg = new Message();
							bdl = new Bundle();

							bdl.putInt("MsgID", FG_UI_Message.UM_LOGINFAILED);
							bdl.putInt("ErrorID", 14);
							msg.setData(bdl);
							mAppHandler.sendMessage(msg);
							return;//LOGINSTATE_USERTYPEERROR:
						//用户服务器为空
						case LOGINSTATE_NULLSVR:
							msg = new Message();
							bdl = new Bundle();

							bdl.putInt("MsgID", FG_UI_Message.UM_LOGINFAILED);
							bdl.putInt("ErrorID", 15);
							msg.setData(bdl);
							mAppHandler.sendMessage(msg);
							return;//LOGINSTATE_NULLSVR:
						//账户未启用
						case LOGINSTATE_OFFUSE:
							msg = new Message();
							bdl = new Bundle();

							bdl.putInt("MsgID", FG_UI_Message.UM_LOGINFAILED);
							bdl.putInt("ErrorID", 16);
							msg.setData(bdl);
							mAppHandler.sendMessage(msg);
							return;//LOGINSTATE_OFFUSE:
						//账户已过期
						case LOGINSTATE_NOFREE:
							msg = new Message();
							bdl = new Bundle();

							bdl.putInt("MsgID", FG_UI_Message.UM_LOGINFAILED);
							bdl.putInt("ErrorID", 17);
							msg.setData(bdl);
							mAppHandler.sendMessage(msg);
							return;//LOGINSTATE_NOFREE:
						// Any other state is reported as ErrorID 12, the same as a wrong password.
						default:
							msg = new Message();
							bdl = new Bundle();

							bdl.putInt("MsgID", FG_UI_Message.UM_LOGINFAILED);
							bdl.putInt("ErrorID", 12);
							msg.setData(bdl);
							mAppHandler.sendMessage(msg);
							return;
							
						}
				}
			    
			catch (Exception e) {
				Message msg = new Message();
				Bundle bdl = new Bundle();
				
				bdl.putInt("MsgID", 30);
				msg.setData(bdl);
				mAppHandler.sendMessage(msg);
			}
			if (m_ProgessDlg != null)
				m_ProgessDlg.dismiss();
		}
	}	

	//循环播放定时器
	private class fiveMinEndTask extends TimerTask
	{
		/**
		 * Posts UM_FIVEMINEXIT, which the handler answers with TeardownNet.
		 */
		public void run()
		{
			Message msg = new Message();
			Bundle bdl = new Bundle();

			bdl.putInt("MsgID", FG_UI_Message.UM_FIVEMINEXIT);
			msg.setData(bdl);
			mAppHandler.sendMessage(msg);
		
		}
	};
}
