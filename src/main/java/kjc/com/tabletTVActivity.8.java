package kjc.com;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.Android.FurAndroid_Net.Net;
import com.Android.FurAndroid_Net.Net_CommonDefine;

/**
 * Login and remote-control screen. It keeps settings in the "netTV_Property" preferences and sends
 * PTZ commands through m_net.
 */
public class tabletTVActivity extends Activity implements SurfaceHolder.Callback {
	Net m_net;
	private String mStrChnlNum		= "";
	private String mStrCamTitle		= "PTZ-";
	private String mStrLight1Title	= "L1-";
	private String mStrLight2Title	= "L2-";
	private String mStrCurtainTitle	= "CU-";
	private String mStrMACROTitle	= "MA-";
	
	private int screenwidth	 = 0;					//--屏幕宽度
	private int screenheight = 0;				//--屏幕高度
	private float screendensity = (float) 1.0;		//--屏幕密度
	private int screentype = 0;			//--屏幕类型	
	
	private LinearLayout mLlInitLayout;
	public FG_UI_Property mProperty;
	private FG_UI_Timer mTimer;
	
	public int mLanguageID = 0;

	private View mPW_LOGView = null;
	private TextView mCAM_ChannelNum = null;
	private int mCAMListType = 0;
	Net_CommonDefine.PTZ_WEB_t mPTZInfo = new Net_CommonDefine.PTZ_WEB_t();
	
	/**
	 * 0 means no camera preset has been chosen yet.
	 */
	private int mLastPresetPos=0;
	/**
	 * Last accepted numbers for the light, curtain and macro lists start at 1, so a bad first
	 * entry still shows a valid number.
	 */
	private int mLastL1Num = 0x01;
	private int mLastL2Num = 0x01;
	private int mLastCUNum = 0x01;
	private int mLastMANum = 0x01;
	
	/**
	 * Assembles a little-endian int: b[0] is the lowest byte, b[3] the highest. Negative bytes are
	 * lifted by 256 so each acts as 0..255. Example: {0x01,0x02,0x00,0x00} gives 0x0201 = 513.
	 * Needs at least four bytes.
	 */
	private int Byte4ArrayToint(byte[] b){
		int i,s=0;	
		// Walks from b[3] down to b[1], shifting the running sum left by one byte after each one,
		// so b[0] is added last and unshifted.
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
	 * mProperty must be created before this runs. Each key falls back to the default given here
	 * when it has never been saved.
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
		// The key is spelled "HavdRecordFirstTime" here and in saveProperty; both spellings must
		// stay the same or the saved value is lost.
		mProperty.mHaveRecordFirstTime = sp.getInt("HavdRecordFirstTime",0);
		mProperty.mActiveCode = sp.getString("ActiveCode", "");
		mProperty.mResolution = sp.getInt("Resolution",1);
		mProperty.mAutoLogin = sp.getInt("AutoLogin",0);
		mProperty.mFullscreenFlag = sp.getInt("FullscreenFlag",0);
		mProperty.mCMSServer1 = sp.getString("CMSServer1", "primary.example");
		mProperty.mCMSServer2 = sp.getString("CMSServer2", "primary.example");
		mProperty.mTopCMSIP1 = sp.getString("TopCMSIP1", "central.example");
		mProperty.mTopCMSIP2 = sp.getString("TopCMSIP2", "central.example");
	}

	private void saveProperty(){
		// The activity's language overwrites the stored one before saving, so mLanguageID must
		// already hold the user's choice.
		mProperty.mLanguageID = mLanguageID;
		// The current channel becomes the last channel, so loadProperty restores it as both
		// mCurrentChnl and mToggleChnl on the next start.
		mProperty.mLastChnl = mProperty.mCurrentChnl;
		SharedPreferences sp = getSharedPreferences(
				"netTV_Property", Context.MODE_PRIVATE);
		SharedPreferences.Editor ed = sp.edit();
		ed.putInt("LanguageID",mProperty.mLanguageID);
		ed.putInt("LastChnl",mProperty.mLastChnl);
		// Writes the channel, not a frequency, under "LastFrq"; loadProperty reads this key back
		// into mLastFrq, whose default is 2324.
		ed.putInt("LastFrq",mProperty.mLastChnl);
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
		// commit() writes synchronously and blocks until the preferences are on storage.
		ed.commit();
	}

	
	/**
	 * createInitLayout reads mProperty and screentype, so loadProperty has to run before this.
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
		sInfo += ", VERSION_CODES.BASE: 1";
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
	    screendensity = dm.density;
	    
	    
	    String strWidth = Integer.toString(screenwidth);
	    String strHeitht = Integer.toString(screenheight);
	    Log.v("screen width = ", strWidth);
	    Log.v("screen height = ", strHeitht);
    }

    /**
     * The login layout and its view ids are picked by screentype; the two switches must stay in
     * step so every id is looked up in the layout that was inflated. Unknown types fall back to
     * the pw_login layout.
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
	    // The login view is sized to the raw screen size in pixels, so getScreenSize must run
	    // first; with width and height still 0 the view gets no size.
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
	    
	    // Language 0 uses one button image and 1 and 2 share another; any other id keeps the
	    // layout's own background.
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
	    
	    // The saved box id, user name and password are placed in the fields only when non-empty,
	    // so an empty value leaves the layout's own text.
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
	 * Gathers key presses into a two-digit number. The first digit shows in white and starts a
	 * 3-second timer; the second cancels the timer, parses both digits and clears the buffer, so
	 * "0"+"5" gives 5.
	 */
	private void setPresetPosNum(String strPresetPosNum)
	{
		if (this.mStrChnlNum.length() <= 2)
		{
			this.mStrChnlNum += strPresetPosNum;
			System.out.println("string ="+this.mStrChnlNum.length());
			// Only two digits are ever parsed. A single digit is never committed here.
			if (this.mStrChnlNum.length() == 2)
			{
				mTimer.cancelTiemr();
				// parseInt throws if a key adds text that is not a digit.
				int nTempNum = Integer.parseInt(this.mStrChnlNum);	
				switch(mCAMListType)
				{
					case 0x00:
						// Camera presets accept 1..16 and send a command; anything else, including
						// 00, sends nothing and shows the last good preset, or plain "PTZ" if none
						// has been chosen.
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
						// The light, curtain and macro lists accept 1..12 and only remember and
						// show the number. An out-of-range value shows the previous one, which
						// starts at 1.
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
				// Cleared only after a two-digit entry; mCAMListType values outside 0..4 still
				// reach this line and drop the digits.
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
	 * Sets the mask to 0x15 and sends the PTZ buffer with a fixed command code. Nothing is sent
	 * while m_net is null.
	 */
	private void sendCamStopCmd()
	{
		System.out.println("stop ptz move cmd ....................");
		
		mPTZInfo.MASK_DATA = 0x00000015;
		if(m_net!=null)
		{
        	// getSendBuf() is called twice, once for the data and once for its length; both calls
        	// must give the same buffer length.
        	m_net.Net_CmdSendCAMControl(151060543, mPTZInfo.getSendBuf(), mPTZInfo.getSendBuf().length);
		}
   }
		
   
}
