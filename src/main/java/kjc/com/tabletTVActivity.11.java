package kjc.com;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.Android.FurAndroid_Net.DesUtil;
import com.Android.FurAndroid_Net.Net;

public  class tabletTVActivity extends Activity implements  SurfaceHolder.Callback {

    private Button mCAMBtn_close;
    private Button mCAMBtn_nextpage;
    private Button mCAMBtn_open;

    private ViewFlipper mViewFlipper_cam;

    public String m_BoxSN = "";
    private String m_ActiveCode = "";
    public String mStrToday = "";
    private String mStrCamTitle = "PTZ-";
    
    private String mStrLight1Title = "L1-";
    private String mStrLight2Title = "L2-";
    
    private String mStrCurtainTitle = "CU-";
    private String mStrMACROTitle = "MA-";
    public int mLanguageID = 0;
    private int mErrorID = 0;

    private PopupWindow mP_TVRemote = null;
    private PopupWindow mP_CVRemote = null;
    private PopupWindow mP_CAMRemote = null;
    private TextView mCAM_ChannelNum = null;
        
    private int mCAMListType = 0;  
    
    private PopupWindow mP_MAINMenu = null;

    private boolean mbLocalActive = false;
   
    private int mLastPresetPos = 0;
    private int mLastL1Num = 1;
    private int mLastL2Num = 1;
    private int mLastCUNum = 1;
    private int mLastMANum = 1;
    
    private int mAlarmPos = 0;

    private int mTempCAMType = -1;

    public FG_UI_Property mProperty;
    
    public FG_UI_STATE mState;
        
    Net m_net;
    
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
    	 	    	showDialog(4361);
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
		 	    	showDialog(4361);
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
		 	    		showDialog(4361);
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
    	        	
    	        	updateUIText();
    	        	saveProperty();
    	        	//register success
    	        	mErrorID = 6;
		 	    	showDialog(4361);
		 	    	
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
		 	    	showDialog(4361);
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

    			removeDialog(4370);
    		}
    	});
    	builder.setNegativeButton(getUIString(mLanguageID, R.string.logindlg_cancelbtn_def), new DialogInterface.OnClickListener(){
    		public void onClick(DialogInterface dialog, int whichButton) {
    			
    			mCAMListType = mTempCAMType;

    			removeDialog(4370);
    		}		
    	});
       	 
    	return builder.create();
    }
  
}
