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

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.StringTokenizer;
import java.util.Timer;

public class tabletTVActivity extends Activity implements  SurfaceHolder.Callback
{
	private static final int WC = ViewGroup.LayoutParams.WRAP_CONTENT;
	
	/**
	 * The dialog IDs must stay distinct from each other, because each number selects which dialog
	 * is meant.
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
	private static final int CAMLISTDLG = 4370;
	private static final int MODIFYPAWDLG = 4369;
	private static final int QUALITYDLG = 4368;
	
	/**
	 * The swipe limits are in raw pixels from the touch events, not density-independent units, so
	 * the same gesture is judged differently on screens with different densities.
	 */
	private static final int SWIPE_MIN_DISTANCE = 10;
	private static final int SWIPE_MAX_OFF_PATH = 250;
	private static final int SWIPE_THRESHOLD_VELOCITY = 100;
    private GestureDetector mGestureDetector = null;
	
    private static String mQCIFStr = "QCIF:";
    private static String mCIFStr = "CIF:";
    private static String mHD1Str = "CIF:";
    private static String mD1Str = "D1:";
	
    public 	String m_SvrIP1 = "203.0.113.10";
    public 	String m_SvrIP2 = "203.0.113.20";
    public 	String m_BoxSN = "";
    public 	String m_BoxSN6 = "";
    public 	String m_Account = "";
   	public String m_Password = "\u001D";
   	public String m_Username = "";
    private String m_ActiveCode = "";
    
    public String mEndStartDate = "2010-11-31";
    public String mStrToday = "";
    
    private String mStrRtspPath = "rtsp://127.0.0.1:5540/aac.mp4";
    
    private ProgressDialog m_ProgessDlg = null;
    
    /**
     * The starting values are chosen so that the first channel number seen replaces both: any
     * number below 999 lowers the minimum, and any number above 0 raises the maximum.
     */
    private int mMinTvNum = 999;
    private int mMaxTvNum = 0;
    
    private String mStrChnlNum = "";
    private String mStrTitleText= "C";
    private String mStrCamTitle= "PTZ-";
    private String mStrLight1Title = "L1-";
    private String mStrLight2Title = "L2-";
    private String mStrCurtainTitle = "CU-";
    private String mStrMACROTitle = "MA-";
    private String mStr10Num = "";
   
   	private int screenwidth = 0;
	private int screenheight = 0;
	private float screendensity = (float) 1.0;
	private int screentype = 0;
	
	public int mLanguageID = 0;
	private int mErrorID = 0;
	
	boolean mbShowPW = false;
	
	 public Timer mPlayTimer = null;
	 public Timer m5MinTimer = null;
	 
	 private String mBitrateStr = "";
	 
	 private int mNetType = 0;
	 	 
	 boolean mbLoginSuccess = false;
	 
	 boolean mbFullScreen = false;
	 boolean mbIsMute = false;
	 boolean mbShowTVRemote = false;
	 boolean mbShowCVRemote = false;
	 boolean mbShowCAMRemote = false;
	 
	 
	private HashMap<String, String> mFrqTable = null;
	
	
	private boolean mbIsFullscreen = false;
	
	private View mPW_LOGView = null;
	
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
	

      public Handler mAppHandler;  
      private FG_UI_Timer mTimer;
      
      public FG_UI_Property mProperty;
      
      private FG_UI_LogFile mLogFile;
      
      public FG_UI_STATE mState;
      
      private Animation mSlideLeftIn;
      private Animation mSlideLeftOut;
      private Animation mSlideRightIn;
      private Animation mSlideRightOut;
      
      private ViewFlipper mViewFlipper;
      private ViewFlipper mViewFlipper_cam;
    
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
	  
	  private int mCAMListType = 0;
	  
	  Net m_net;
	  Net_CommonDefine.PTZ_WEB_t mPTZInfo = new Net_CommonDefine.PTZ_WEB_t();
	 
	   	
	  private int nLastSize = 0;
	  private int nTimeoutCount = 0; 
	  private boolean mbIsNewVision = false; 
	  /**
	   * Starts at 1 but is replaced in onCreate by the saved property value. The last flag starts
	   * at 0, so it differs from the current one until the two are synced.
	   */
	  private int mResolutionFlag = 1;
	  private int mLastResolutionFlag = 0;
	 

	  private int mUseDay = 0;
	  private int mAckFlag = 0;
	  private boolean mbLocalActive = false;
	  private boolean mbIsRelogin = false;
	  
	  public String m_LanAddress = "";
	  
	  private int mLastPresetPos = 0;
	  private int mLastL1Num = 1;
	  private int mLastL2Num = 1;
	  private int mLastCUNum = 1;
	  private int mLastMANum = 1;
	  private int mAlarmPos = 0;
	  private int mSaveFlag = 0;
	  private boolean mbMayPlay = false;
	  
	  private int nTempID = 0;
	  /**
	   * -1 means no source has been picked yet.
	   */
	  private int mTempSource = -1;
	  /**
	   * -1 means no camera type has been picked yet.
	   */
	  private int mTempCAMType = -1;
	

	  private static final int CWJ_HEAP_SIZE = 6* 1048576;
		
      private final static float TARGET_HEAP_UTILIZATION = 0.75f;						
      
      /**
       * This counter is static, so it is shared by every instance of the activity and is not reset
       * when the activity is recreated.
       */
      private static int mGetFRQTErrorCount = 0;
                    
    @Override
    public void onCreate(Bundle savedInstanceState) {
       // The orientation is requested before super.onCreate so the activity starts in landscape
       // and the screen-size checks below see landscape width and height.
       setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);    
            
    	super.onCreate(savedInstanceState);
    	
    	//***********************************************************************
        // heap size
    	//***********************************************************************	
     
        final VMRuntime runtime = VMRuntime.getRuntime();

        // The return value is thrown away; this call has no effect.
        runtime.getMinimumHeapSize();
        // set the target heap utilization and the minimum heap size
        runtime.setTargetHeapUtilization(TARGET_HEAP_UTILIZATION);
        // Raises Dalvik's minimum heap to 6 * 1048576 = 6291456 bytes (6 MB) and aims for 75% heap
        // use. VMRuntime is an internal Dalvik class, so this only works on runtimes that still
        // provide it.
        runtime.setMinimumHeapSize(CWJ_HEAP_SIZE);  
         
        // The return value is thrown away; this call has no effect.
        Runtime.getRuntime().totalMemory();
		
        long nTotal = runtime.getMinimumHeapSize();
        System.out.print("use memory2  = "+nTotal+"\n");
    	   
       // requestWindowFeature must run before any content view is set, so it has to stay ahead of
       // initAppLayout.
       requestWindowFeature(Window.FEATURE_NO_TITLE);
       getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
       getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);   
       
      
       audioMa = (AudioManager)getSystemService(AUDIO_SERVICE);
       
       
       // These are the starting PTZ settings (baud rate, protocol, move speed, preset) that the
       // camera controls begin with.
       mPTZInfo.Baudrate_Cam = 2400;
	   mPTZInfo.Protocol_Cam = 6;
	   mPTZInfo.Speed_Move = 3;
	   mPTZInfo.Pos_Preset = 0;
	   
	
    	mFrqTable = new HashMap<String, String>();
    	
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
        // loadProperty has to run first; these fields are copied from what it reads.
        mLanguageID = mProperty.mLanguageID;
        mResolutionFlag =mProperty.mResolution;
        System.out.println("inti resolution ============== "+mResolutionFlag);
        
        if( mProperty.mFullscreenFlag == 1 )
        {
        	mbIsFullscreen = true;
        }
        
        
        getScreenSize();
        
        // The checks run in order and the first match wins. For example, 800x480 at density 1.5
        // becomes type 2, while 800x480 at any other density falls through to type 5. Any size not
        // listed gets type 1.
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
        
        // The layouts have to exist before setLayoutShow shows mLlInitLayout.
        initAppLayout();
        
        startMsgHandle();
   
        mState = FG_UI_STATE.UI_STATE_INIT;
        setLayoutShow( mLlInitLayout );
        
        
        mLogFile.WriteLog2("UI Activity::onCleate! screenwidth = "+screenwidth+"    ,screenheight = "+screenheight+" ,screendensity ="+screendensity+"   ,screentype = "+screentype+"\r\n");
       
      
       // The timer and Net both get mAppHandler, so they must be created after startMsgHandle.
       mTimer = new  FG_UI_Timer(mAppHandler);
       
       login_setOnClickEvent();
       
       createMainMenuPopupWindow();
       createTVRemotePopupWindow();
       createCVRemotePopupWindow();
       createCAMRemotePopupWindow();
       
       // Returns "" when no usable local address is found, so m_LanAddress is never null.
       m_LanAddress = getBroadcastIP();
       getNetType();
       
       
       System.out.println("Broadcast IP Address = " + m_LanAddress); 
       
       // This property is set before Net is created, so the networking code it starts sees IPv4
       // preferred.
       System.setProperty("java.net.preferIPv6Addresses", "false");
       m_net = new Net(this,mAppHandler,m_SvrIP1,m_SvrIP2,mLogFile,mResolutionFlag );
       if(m_net!= null)
       {
    	   m_net.setResolution(mResolutionFlag);
       }
       
       
       // Auto-login runs last, once the popups, network object and click handlers all exist.
       if(mProperty.mAutoLogin == 1)
       {
     	  onLogin(mPW_LOGView);
       }
    }
	
	//*****************************************************************************************
	
	public  String getLocalIpAddress() {   
	    try {   
	        // Returns the first address that is neither loopback nor link-local, in the order the
	        // system lists the interfaces. That can be an IPv4 or an IPv6 address.
	        for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {   
	            NetworkInterface intf = en.nextElement();   
	            for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr
	                    .hasMoreElements();) {     

	                InetAddress inetAddress = enumIpAddr.nextElement();   
	                if (!inetAddress.isLoopbackAddress() && !inetAddress.isLinkLocalAddress()) {   
	                    return inetAddress.getHostAddress().toString();   
	                }   
	            }   
	        }   
	    } catch (SocketException ex) {   
	        
	    }   
	    // Also returns null if the interfaces cannot be listed (SocketException) or if no
	    // interface has a matching address.
	    return null;   
	}
	
	public String getBroadcastIP()
	{
		String myIP = getLocalIpAddress();
	
		if(myIP != null)
		{
			System.out.println("Local IP Address = " + myIP);
			StringTokenizer tokens = new StringTokenizer(myIP ,"."); 
			String broadcast = "";
			
			// Exactly three parts are taken; the fourth part of the local address is dropped.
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
	 * Only logs whether the active network is Wi-Fi or mobile. When there is no active network,
	 * getActiveNetworkInfo returns null and nothing is logged.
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



}
