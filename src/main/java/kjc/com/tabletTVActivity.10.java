package kjc.com;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.Android.FurAndroid_Net.DesUtil;
import com.Android.FurAndroid_Net.Net;

//专门为TABLET做的TVActivity
public class tabletTVActivity extends Activity implements SurfaceHolder.Callback {
	Net m_net;
	public String m_BoxSN      = ""  ;    //Box序列号 	
	public int mLanguageID = 0;
	public FG_UI_Property mProperty;
	
	private PopupWindow mP_TVRemote = null;	
	private PopupWindow mP_CVRemote = null;
	private PopupWindow mP_CAMRemote = null;
	private PopupWindow mP_MAINMenu = null;
	private int mResolutionFlag = 1;
	private int mLastResolutionFlag = 0;
	private int mUseDay     = 0; //体验时间
	
	private boolean mbLocalActive = false;

	
	
	/**
	 * Removes the cached dialogs so that the next showDialog call builds each one again, picking
	 * up the strings for the current mLanguageID.
	 */
	private void updateUIText() {
		//需要多国语言支持
		removeDialog(4356);
		removeDialog(4357);
		removeDialog(4353);
		removeDialog(4358);
		removeDialog(4355);
		removeDialog(4359);
		removeDialog(4360);
		removeDialog(4361);
		removeDialog(4368);
		removeDialog(4369);
		removeDialog(4370);
		
	}



	private Dialog showQualityDlg(Context ctx){    //分辨率
		AlertDialog.Builder ad = new AlertDialog.Builder(this);
		ad.setTitle(getUIString(mLanguageID,R.string.sourcedlg_quality_def));
		

		
		LayoutInflater inflater = LayoutInflater.from(ctx);						
			   
			View vSourceDlg = (View)inflater.inflate(R.layout.pw_quality,null);
			ad.setView(vSourceDlg);
			
			
			RadioButton RB_HIGH = (RadioButton)vSourceDlg.findViewById(R.id.radiobtn_higha1);        
			RB_HIGH.setText(getUIString(mLanguageID, R.string.sourcedlg_high_def));		
			RadioButton RB_MID = (RadioButton)vSourceDlg.findViewById(R.id.radiobtn_mida1);        
			RB_MID.setText(getUIString(mLanguageID, R.string.sourcedlg_mid_def));
			RadioButton RB_LOW = (RadioButton)vSourceDlg.findViewById(R.id.radiobtn_lowa1);        
			RB_LOW.setText(getUIString(mLanguageID, R.string.sourcedlg_low_def));		
			RadioGroup rg_quality = (RadioGroup)vSourceDlg.findViewById(R.id.RadioGroup_qualitya1);
			
		// The radio button is checked before the listener is attached, so this initial check never
		// overwrites mResolutionFlag.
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
	            	// The setting is saved and a new login is made only when the choice differs
	            	// from mLastResolutionFlag; choosing the same quality again just closes the
	            	// dialog.
	            	if(mLastResolutionFlag != mResolutionFlag){
	            		mProperty.mResolution = mResolutionFlag;
	            		saveProperty();
	            		reLogin();
	            	}
	            	// The dialog is removed rather than only dismissed, so the next time it opens
	            	// it is rebuilt and shows the current mResolutionFlag.
	            	removeDialog(4355);
	            }
	       });
		   ad.setNegativeButton (getUIString(mLanguageID, R.string.logindlg_cancelbtn_def), new DialogInterface.OnClickListener() {
				public void onClick (DialogInterface dialog, int whichButton) {
					// Cancel puts back the value that was in effect before the dialog, undoing any
					// change the listener made while the dialog was open.
					mResolutionFlag = mLastResolutionFlag;
					removeDialog(4355);
					
				}
	       });
	 

		return ad.create();
	}			
	
  /**
   * Holds the source picked in the dialog. A value of -1 means nothing was picked, and then the
   * positive button sends no source command.
   */
  private int mTempSource = -1;
	private Dialog showSourceMenuDlg(Context ctx){  //源
		AlertDialog.Builder ad = new AlertDialog.Builder(this);
		ad.setTitle(getUIString(mLanguageID, R.string.sourcedlg_title_def));
		

		
		   LayoutInflater inflater = LayoutInflater.from(ctx);
		   
		   View vSourceDlg = (View)inflater.inflate(R.layout.pw_source,null);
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
		// The source codes are 0 for CV, 1 for SV, 2 for TV and 3 for CAM, the same codes the
		// button listeners below write to mTempSource. Any other value leaves all source buttons
		// unchecked.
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
		
				
			
		
		// Each source listener clears the other three buttons and checks its own button in
		// rg_source by hand, so only one source shows as selected. mTempSource changes only when
		// the button becomes checked.
		RB_TV.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
			public void onCheckedChanged(CompoundButton arg0,
					boolean arg1) {
				if(arg1){
					
					System.out.println("tv==========");
					mTempSource = 2;
				}
				
				rg_source.check (R.id.radiobtn_tv);
				RB_SV.setChecked(false);  
				RB_CV.setChecked(false);  
				RB_CAM.setChecked(false); 
			}
		    
		});
		RB_CV.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
			public void onCheckedChanged(CompoundButton arg0,
					boolean arg1) {
				
				if(arg1){
					System.out.println("cv==========");
					mTempSource = 0;
				}
				RB_SV.setChecked(false);  
				RB_TV.setChecked(false);  
				RB_CAM.setChecked(false);  
				rg_source.check (R.id.radiobtn_cv);
			}
		    
		});
		
		RB_SV.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
			public void onCheckedChanged(CompoundButton arg0,
					boolean arg1) {
				
				if(arg1){
					System.out.println("sv==========");
					mTempSource = 1;
				}
				rg_source.check (R.id.radiobtn_sv);
				RB_TV.setChecked(false);  
				RB_CV.setChecked(false);  
				RB_CAM.setChecked(false);  
			}
		    
		});
		
		RB_CAM.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
			public void onCheckedChanged(CompoundButton arg0,
					boolean arg1) {
				
				if(arg1){
					System.out.println("cam==========");
					mTempSource = 3;
				}
				rg_source.check (R.id.radiobtn_cam);
				RB_SV.setChecked(false);  
				RB_CV.setChecked(false);  
				RB_TV.setChecked(false);  
			}
		    
		});
		
		
	
		
		
		// As in the quality dialog, the initial check is made before the listener is attached, so
		// mResolutionFlag stays as it is until the user changes it.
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
	            	// The source command is sent right away for codes 0 to 3. For example, picking
	            	// SV (code 1) sends the byte 'S'. If m_net is null, no command is sent.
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
	            	// mLastSource is stored only inside this branch, so a new source is saved to
	            	// the property only when the resolution changed as well.
	            	if(mLastResolutionFlag != mResolutionFlag){
	            		if(mTempSource >= 0 && mTempSource <= 4)
	            		mProperty.mLastSource = mTempSource;
	            		mProperty.mResolution = mResolutionFlag;
	            		saveProperty();
	            		reLogin();
	            	}
	            	removeDialog(4355);
	            }
	       });
		   ad.setNegativeButton (getUIString(mLanguageID, R.string.logindlg_cancelbtn_def), new DialogInterface.OnClickListener() {
					public void onClick (DialogInterface dialog, int whichButton) {
						mResolutionFlag = mLastResolutionFlag;
						removeDialog(4355);
						
					}
	       });
		 

		return ad.create();
	}
	
	private Dialog showAboutDlg(Context ctx) {				
		LayoutInflater inflater = LayoutInflater.from(ctx);						
		View vDlg = (View)inflater.inflate(R.layout.about,null);
		TextView tvProduct = (TextView)vDlg.findViewById(R.id.TextView01);       	
		TextView tvVersion = (TextView)vDlg.findViewById(R.id.TextView02);       	
		TextView tvCompTime = (TextView)vDlg.findViewById(R.id.TextView03);
		TextView tvStatus = (TextView)vDlg.findViewById(R.id.TextView04);
		tvVersion.setText(getUIString(mLanguageID,R.string.aboutdlg_version_def) );
		tvProduct.setText(getUIString(mLanguageID,R.string.aboutdlg_product_def) );
		
		// While the box is not activated, the dialog shows the trial time. Once it is activated,
		// it shows an encoded code taken from the serial number.
		if(!mbLocalActive ){         //Activation
			tvCompTime.setText(getUIString(mLanguageID,R.string.aboutdlg_comptime_def) );
		    String str = null;
		    String str1 = getUIString(mLanguageID,R.string.aboutdlg_version2_def);  
		    String str2 = Integer.toString(mUseDay);      
		    // For language 0 the unit is singular only when mUseDay is 1, for example "1day" but
		    // "3days". Languages 1 and 2 use "天". Any other language leaves str null, so the
		    // status line shows no text.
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
			// m_BoxSN must hold at least 8 characters, or substring throws
			// StringIndexOutOfBoundsException. Only the first 8 characters are encoded.
			String strTemp = m_BoxSN.substring(0, 8);
			String strActiveCode = des.Encode(strTemp);                   //显示加密后的，用于激活
			tvStatus.setText(strActiveCode);
			
		}
		

	     ViewGroup.LayoutParams p = tvStatus.getLayoutParams();	

	   // The margin is changed only when the view sits in a LinearLayout. The value 200 is always
	   // replaced, by 97 for language 0 and by 88 for every other language.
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
					// Closing the About dialog removes all cached dialogs, so they are rebuilt the
					// next time they are shown.
					updateUIText();
					
				}
		}); 
		ad.setPositiveButton (getUIString(mLanguageID,R.string.aboutdlg_btn2_def), new DialogInterface.OnClickListener () {
				public void onClick (DialogInterface dialog, int whichButton) {
				    // Both this button and the one in the alert dialog open dialog 4359.
				    showDialog (4359);	
				}
		});
		
		
		return ad.create();
		
	}
	
	private Dialog showExitDlg(Context ctx) {				
		AlertDialog.Builder ad = new AlertDialog.Builder (ctx);
		
		ad.setTitle ("VC-mobile");
		ad.setIcon (R.drawable.icon);			
		
		String str = getUIString(mLanguageID,R.string.exitdlg_msg_def);  //需要多国语言支持
		ad.setMessage (str);
		ad.setPositiveButton (getUIString(mLanguageID,R.string.exitdlg_yesbtn_def), new DialogInterface.OnClickListener () {
				public void onClick (DialogInterface dialog, int whichButton) {
					  // Confirming exit finishes the activity. Cancel only closes this dialog.
					  finish (); 
				}
		});
		ad.setNegativeButton (getUIString(mLanguageID,R.string.logindlg_cancelbtn_def), new DialogInterface.OnClickListener () {
				public void onClick (DialogInterface dialog, int whichButton) {
				}
		});
		return ad.create ();
	}
	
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
					// Cancel closes any remote or main-menu popup that is open. Popups that were
					// never created are null and are skipped.
					if(mP_CVRemote != null) mP_CVRemote.dismiss();
					if(mP_MAINMenu != null) mP_MAINMenu.dismiss();
					if(mP_TVRemote != null) mP_TVRemote.dismiss();
					if(mP_CAMRemote != null) mP_CAMRemote.dismiss();
				}
		});
		return ad.create ();
	}
}
