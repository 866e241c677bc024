package kjc.com;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import com.Android.FurAndroid_Net.Net;

// Main TV screen: builds the main menu and login views and handles login.
public class tabletTVActivity extends Activity implements SurfaceHolder.Callback{
		 public Handler mAppHandler;
	     private Button mBtnAbout;
	     private Button mBtnExit;
	     private Button mBtnFullscreen;
	     private Button mBtnLanguage;
	     private Button mBtnLogin;
	     private Button mBtnLogout;
	     private Button mBtnSource;
	     private FG_UI_LogFile mLogFile;
	     public FG_UI_Property mProperty;
	     public FG_UI_STATE mState;
	     private VideoView mVvWindow;
	     Net m_net;
	     public String m_SvrIP1 = "203.0.113.10";
	     public String m_SvrIP2 = "203.0.113.20";
	     public String m_BoxSN = "";
	     public String m_BoxSN6 = "";
	     public String m_Account = "";
	     public String m_Password = "\u001d";
	     public String m_Username = "";
	     private ProgressDialog m_ProgessDlg = null;
	     
	     private  int screenwidth = 0;
	     private  int screenheight = 0;
	     private  float screendensity = 1.0f;
	     private  int screentype = 0; //0:QVGA  1:WVGA 800/480  2:WVGA 854/480  3:WVGA  4:QVGA_427  5:800
	   
	     public int mLanguageID = 0;
	     private int mErrorID = 0;
	     boolean mbLoginSuccess = false;
	     private boolean mbIsFullscreen = false;
	     private View mPW_LOGView = null;
	     private PopupWindow mP_TVRemote = null;
	     private PopupWindow mP_CVRemote = null;
	     private PopupWindow mP_CAMRemote = null;
	     private View mPW_MAINMENUView = null;
	     private PopupWindow mP_MAINMenu = null;
	     private boolean mbIsNewVision = false;
	     private int mResolutionFlag = 1;
	     private boolean mbLocalActive = false;
	     private boolean mbIsRelogin = false;
	     
	     private void createMainMenuPopupWindow(){
	    	 LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    	 // Screentype 5 uses the 800 layout with a 72 pixel tall bar; all others use a 48
	    	 // pixel bar. Both span the full screen width.
	    	 if (screentype == 5)
	    	 {
	    		 mPW_MAINMENUView = inflater.inflate(R.layout.pw_mainmenu800, null, false);
	    		 mP_MAINMenu = new PopupWindow(mPW_MAINMENUView, screenwidth, 72);
	    	 }else{
	    		 mPW_MAINMENUView = inflater.inflate(R.layout.pw_mainmenu, null, false);
	    		 mP_MAINMenu = new PopupWindow(mPW_MAINMENUView, screenwidth, 48); 
	    	 }
	    	 mP_MAINMenu.setOutsideTouchable(false);
	    	 // Tapping the menu background closes the menu together with any remote panel that is
	    	 // showing.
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
	    		mBtnLogout.setOnClickListener(new View.OnClickListener() {
	    			public void onClick(View v) {
	    				// Logout closes every connection and drops the old Net before a new one is
	    				// built below, so only one Net instance is live at a time.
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
    		        			    		        	
    		            // The current channel is saved as the last channel before teardown so the
    		            // next login can return to it.
    		            mProperty.mLastChnl = mProperty.mCurrentChnl;
    		            saveProperty();
    		            
	    				if (mVvWindow != null)
				    	{
					    	if (mVvWindow.isPlaying() == true)
					    	{
					    		
					    		mVvWindow.stopPlayback();
					    	}
					    	
					    	// Short pause after stopPlayback before the reference is dropped; an
					    	// interrupt only prints the trace and continues.
					    	try{
					    		Thread.sleep(100);
					    	}catch(InterruptedException e){
					    	    e.printStackTrace();
					    	}
					    	mVvWindow = null;
				    	}
	    				
	    				updateLayout(1);	
	    				
	    				// A fresh Net is created right after logout so the login screen has a
	    				// client ready; the following null check can never fail since new never
	    				// returns null.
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
	    		mBtnSource.setOnClickListener(new View.OnClickListener() {
	    			public void onClick(View v) {
	    				showDialog(4355);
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
	    		mBtnFullscreen.setOnClickListener(new View.OnClickListener() {
	    			public void onClick(View v) {
	    				
	    				// Fullscreen toggling is disabled for resolution flag 2 on a screen wider
	    				// than 569 and taller than 320 at density 1.0.
	    				if ((mResolutionFlag == 2) && (screenwidth > 569) && (screenheight > 320) && (screendensity == 1.0))
	    				{
	    					return;
	    				}
		    			if (mbIsFullscreen == false)
				    	{
		    				mbIsFullscreen = true;
		    				if (mVvWindow != null)
		    					mVvWindow.setVideoScale(screenwidth, screenheight);
		    				mProperty.mFullscreenFlag = 1;
				    	}else
				    	{
				    		mProperty.mFullscreenFlag = 0;
				    		// Leaving fullscreen on any screentype but 0 reserves 60 pixels of
				    		// width, e.g. an 800 wide screen scales video to 740.
				    		if (screentype == 0)
				    		{
				    			// Unlike the entering branch, mVvWindow is not null-checked here,
				    			// so toggling back after logout has cleared it throws.
				    			mVvWindow.setVideoScale(screenwidth, screenheight);
				    		}else
				    		{
				    			int nWidth = screenwidth - 60;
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
	    				showDialog(4357);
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
	    				showDialog(4358);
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
	     
	    private void hideSoftInput(){
	    	InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
	    	View view = getCurrentFocus();
	    	if (view != null) {
	            // The keyboard is shown and then immediately hidden for the focused view; nothing
	            // happens when no view has focus.
	            imm.showSoftInput(view, 0);
	            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	        }
	    }
	    
	    private void login_setOnClickEvent()
	    {
	    	if (mPW_LOGView != null)
	    	{
	    		// Each screentype has its own layout with its own button ids; the default falls
	    		// back to the 800/480 ids, so an unknown type finds buttons only if that layout
	    		// was the one inflated, otherwise findViewById returns null and setOnClickListener
	    		// below throws.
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
	    				// The keyboard is hidden before onLogin so it does not cover the progress
	    				// dialog that login may open.
	    				hideSoftInput();
	    				onLogin(mPW_LOGView);
	    			}
	    		});
	    		
	    		mBtnLogin.setOnTouchListener(new View.OnTouchListener() { 
	    		    public boolean onTouch(View view, MotionEvent motionevent) { 
	    		        if(motionevent.getAction() == MotionEvent.ACTION_DOWN) 
	    		        { 
	    		        	 // Only language ids 0, 1 and 2 have pressed and normal artwork; for
	    		        	 // other ids the background is left unchanged.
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
	    		        // Returning false lets the click listener still receive the tap after the
	    		        // background swap.
	    		        return false; 
	    		    }
	    		});
	    		
	    		mBtnLanguage.setOnClickListener(new View.OnClickListener() {
	    			public void onClick(View v) {
	    	    		showDialog(4356);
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
	    
	    
	    private int getDeviceType(String strDevType)
	    {
	    	// strDevType must have at least 3 characters or substring throws. The prefix match is
	    	// case-sensitive: "wtq" gives 0, "wtV" gives 2, anything else gives 1.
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
	        
        private void onLogin(View vDlg){
        	mbIsRelogin = false;
            mbLocalActive = false;
        	EditText etBoxSN = null;
        	EditText etPassword = null;
        	EditText etUsername = null;
        	
            switch (screentype)
        	{
            case 0:
            	// Cases 0 to 2 look up fields in vDlg, cases 3 to 5 in mPW_LOGView; the only
            	// caller passes mPW_LOGView, so both refer to the same view. For a screentype
            	// outside 0 to 5 all three fields stay null and the getText calls below throw
            	// NullPointerException.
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
            // String.trim returns a new string and the result is discarded, so m_BoxSN keeps any
            // leading or trailing whitespace at this point; only the remove call on the next line
            // strips spaces (every ' ', not just outer ones).
            m_BoxSN.trim();
            m_BoxSN = remove(m_BoxSN,' ');
            
            m_Username = etUsername.getText().toString();
            // The trim result is discarded, so m_Username is validated and sent with surrounding
            // whitespace intact; " a " passes the empty check below.
            m_Username.trim();
            
            m_Password = etPassword.getText().toString();
            // The trim result is discarded here too; a password of only spaces is non-empty and
            // passes the check below.
            m_Password.trim();
            
            // The serial must be exactly 10 characters after spaces are removed, e.g. "12 3456
            // 7890" becomes "1234567890" and passes the length test. Any failure sets mErrorID to
            // 1 before showing dialog 4361, so the dialog can read which error to report.
            if (m_BoxSN.equals("") || m_Password.equals("") || (m_BoxSN.length() != 10) || m_Username.equals(""))
            {
            	mErrorID = 1;
            	showDialog(4361);
            }else
            {
            	// Safe because the branch above guarantees length 10. The full serial must equal
            	// CalUserID applied to its first 6 characters, so the last 4 act as a check on the
            	// first 6.
            	m_BoxSN6 = m_BoxSN.substring(0, 6);
	            String temp = CalUserID(m_BoxSN6);
	               	
	            if (!m_BoxSN.equals(temp))
	            {
	            	mErrorID = 1;
	            	showDialog(4361);
	            }else
	            {
	            	m_Account = "admin";
                	if (!isAlphaNumEx(m_BoxSN) || !isValidSerialNumber(m_BoxSN))
                	{
                		mErrorID = 1;
                		showDialog(4361);
                	}else
                	{
        	            CharSequence strTitle = getUIString(mLanguageID,R.string.logindlg_wait1_def);
    	    	        CharSequence strMsg = getUIString(mLanguageID,R.string.logindlg_wait2_def);
    	    	        // mIsMaturity is forced to 0 right before it is tested, so the dialog 4360
    	    	        // branch below is never taken from this method and the login always
    	    	        // proceeds to the network thread.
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
    		                // ProgressDialog.show on a finishing activity can fail to attach a
    		                // window, so the dialog is skipped then; m_ProgessDlg keeps its old,
    		                // already dismissed reference in that case.
    		                if(!isFinishing()) {
    		                	m_ProgessDlg = ProgressDialog.show(this,strTitle,strMsg);
    		                }
    	    		                
    		            	// The flag is set on m_net after the thread starts, so it races with
    		            	// StartNetThread; if that thread assigns m_net, this call may act on
    		            	// the previous instance or be skipped when it is still null.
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
		 * Returns str with every occurrence of ch removed; an empty string yields an empty string
		 * and a null str throws.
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
		
}
