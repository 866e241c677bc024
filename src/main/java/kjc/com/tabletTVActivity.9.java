package kjc.com;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import com.Android.FurAndroid_Net.Net;
import com.Android.FurAndroid_Net.Net_CommonDefine;
import java.util.HashMap;

public class tabletTVActivity extends Activity implements SurfaceHolder.Callback
{
	public Handler mAppHandler;

	public String m_BoxSN = "";
	public String m_BoxSN6 = "";  
	public String m_Account = "";
	public String m_Password = "\u001D";

	private ProgressDialog m_ProgessDlg = null;

	private Button mBtnLogin;
	private Button mBtnLanguage;



	//====================Define net===================
	/*Net and connect object*/
	Net	m_net;


	public FG_UI_Property mProperty;		//property
	private FG_UI_Timer mTimer;			//timer
	private FG_UI_LogFile mLogFile;

	//====================Define Player===================
	private int mMinTvNum = 999;
	private int mMaxTvNum = 0;

	private String mStrChnlNum = "";
	private String mStrTitleText = "C";
	private float		screendensity = 1f;

	public int mLanguageID = 0;

	private HashMap<String, String> mFrqTable = null;

	//====================Define controller===================
	private TextView  mTV_ChannelNum = null;
	
	



	Net_CommonDefine.PTZ_WEB_t     mPTZInfo = new Net_CommonDefine.PTZ_WEB_t();  

	// language selected before the language dialog was opened
	private int nTempID = 0;

	private void sendCAMCmd(int nPresetPos)
	{
		// Sends a camera preset command for the given preset position, but only when a network
		// connection object exists.
		mPTZInfo.MASK_DATA = 20;
		mPTZInfo.Pos_Preset = nPresetPos;  

		if (m_net != null)
			m_net.Net_CmdSendCAMControl(151060543, mPTZInfo.getSendBuf(), mPTZInfo.getSendBuf().length);
	} 



	/**
	 * Collects typed digits into a channel number. After three digits it tunes if the number is in
	 * range and listed in mFrqTable; otherwise it falls back to showing the current channel. Fewer
	 * than three digits restart the 3000 ms timer.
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
				// A leading zero is removed by the parse, so "007" is looked up as "7".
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

				// The buffer is cleared after every three-digit attempt, whether or not it
				// succeeded, so the next key press starts a new number.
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
	 * Tunes to a channel using its frequency from mFrqTable. The number must lie between mMinTvNum
	 * and mMaxTvNum, and the table entry must be present and not empty.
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
					// Shifts the history before changing channel: the toggle channel becomes the
					// last channel, and the current channel becomes the toggle channel.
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
		Dialog dialog;
		switch (id) {
		case 4353:
			dialog = showLoginDlg(tabletTVActivity.this);
			break;
		case 4354:
			dialog = showMainMenuDlg(tabletTVActivity.this);
			break;
		case 4355:
			dialog = showSourceMenuDlg(tabletTVActivity.this);
			break;
		case 4356:
			dialog = showLanguageDlg(tabletTVActivity.this);
			break;
		case 4357:
			dialog = showAboutDlg(tabletTVActivity.this);
			break;
		case 4358:
			dialog = showExitDlg(tabletTVActivity.this);
			break;
		case 4359:
			dialog = showActiveDlg(tabletTVActivity.this);
			break;
		case 4360:
			dialog = showAlertDlg(tabletTVActivity.this);
			break;
		case 4361:
			dialog = showErrorDlg(tabletTVActivity.this);
			break;
		case 4369:
			dialog = showCAMListDlg(tabletTVActivity.this);
			break;
		case 4370:
			dialog = showCAMListDlg(tabletTVActivity.this);
			break;
		case 4368:
			dialog = showQualityDlg(tabletTVActivity.this);
			break;
		default:
			dialog = super.onCreateDialog(id);
		}
		return dialog;
	}



	/**
	 * Sizes dialogs by screen density. The widths at density 1.5 are the widths at 1.0 times 1.5,
	 * for example 280 becomes 420. Any other density keeps the layout's own size.
	 */
	@Override
	protected void onPrepareDialog(int id, Dialog dialog) 
	{

		Window window = dialog.getWindow();
		WindowManager.LayoutParams wl = window.getAttributes();

		switch (id) {			
		case 4354:

			break;
		case 4355:
			if (screendensity == 1.0f)
			{
				wl.width = 280;
			}
			else if (screendensity == 1.5)
			{
				wl.width = 420;
			}

			break;
		case 4356:
			if (screendensity == 1.0f)
			{
				wl.width = 280;
			}
			else if (screendensity == 1.5)
			{
				wl.width = 420;
			}

			break;
		case 4357:
		case 4358:
			if (screendensity == 1.0f)
			{
				wl.width = 280;
			}
			else if (screendensity == 1.5)
			{
				wl.width = 420;
			}

			break;

		case 4370:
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
	
	/**
	 * True only if every character is an ASCII digit (48-57), lowercase letter (97-122) or
	 * uppercase letter (65-90). An empty string passes.
	 */
	private boolean isAlphaNumEx(String str){
		// 判断字符串中是否只包含数字和大小写字母
		
		int j = 0;
		for(int i=0; i < str.length(); i++ ){
			if((str.charAt(i) >= 48 && str.charAt(i) <=57) || (str.charAt(i) >= 97 &&  str.charAt(i) <=122) ||
					(str.charAt(i) >= 65 && str.charAt(i) <=90) )
				j++;
		}
		return j == str.length();
	 }
	
	
	/**
	 * Rejects serials containing characters easily confused with one another: '0', '1', 'I', 'O',
	 * 'l' and 'o'.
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
	 * Derives the full serial number from its first six characters: the six are kept and four
	 * check characters chosen from code_str are appended. Each input character must occur in
	 * code_str, or indexOf gives -1 and the sums can turn negative.
	 */
	private String CalUserID(String ID1)
	{
		String code_str="qwertyuipzxcvbnmkjhgfdsaPUYTREWQASDFGHLKJZMXNBVC29873456";
		long code_strlen = code_str.length();
		// nCount1 sums the code_str positions of characters 0 to 3, and nCount2 sums those of
		// characters 4 and 5. For example, "qwerty" gives nCount1 = 0+1+2+3 = 6 and nCount2 = 4+5
		// = 9.
		long nCount1 = code_str.indexOf(ID1.substring(0,1)) + code_str.indexOf(ID1.substring(1,2)) 
				+ code_str.indexOf(ID1.substring(2,3)) + code_str.indexOf(ID1.substring(3,4));
		long nCount2 = code_str.indexOf(ID1.substring(4,5)) + code_str.indexOf(ID1.substring(5,6));
		
		// Every digit is reduced modulo the length of code_str, so it is a valid index. With
		// nCount1 = 6 and nCount2 = 9 and a length of 56: d1 = 15, d2 = 54, d3 = 13, d4 = 30.
		long d1 = (nCount1+nCount2) % code_strlen;
		long d2 = ((nCount1) * ((nCount2))) % code_strlen;
		long d3 = (d1 + d2) % code_strlen;
		long d4 = (d2 * d3) % code_strlen;
		

		String res="";
		// A character missing from code_str can make a sum negative, and then the modulo stays
		// negative. Returning "error" here stops substring from throwing on a negative index.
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
				// CalUserID reads characters 0 to 5, so it is only called when six or more
				// characters were entered. Otherwise temp stays "", and no entry can equal it once
				// the input has passed the length check.
				if (m_BoxSN.length() >= 6)
				{
					m_BoxSN6 = m_BoxSN.substring(0, 6);
					temp = CalUserID(m_BoxSN6);
				}
				
				// The entered serial must be exactly its first six characters plus the four check
				// characters from CalUserID, which is ten characters in total. Any mismatch posts
				// the same message ID as the other failed checks below.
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
				
					// Even with a matching check, the serial is rejected if it holds a character
					// outside 0-9, a-z or A-Z, or any of '0', '1', 'I', 'O', 'l' or 'o'.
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
							// When both flags show maturity reached but the serial not yet active,
							// the alert dialog opens instead of the network thread starting.
							if(mProperty.mIsMaturity == 1 && mProperty.mSNActive ==0)
							{
								showDialog(4360);
							}
							else
							{
								// The progress dialog is skipped while the activity is finishing,
								// to avoid attaching a window to a dead activity. The network
								// thread starts in either case.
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
					showDialog(4357);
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
	
	private Dialog showLanguageDlg(Context context)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(getUIString(mLanguageID,R.string.languagedlg_title_def));
		builder.setIcon(R.drawable.icon);

		LayoutInflater factory = LayoutInflater.from(context);
		final View vLanguageDlg = factory.inflate(R.layout.pw_language, null);

		RadioButton rb_float_language = (RadioButton) vLanguageDlg.findViewById(R.id.RB_Tra);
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

		// The language in use when the dialog opens is saved here, so Cancel can restore it after
		// radio clicks have changed mLanguageID live.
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
				// Restores the language saved when the dialog opened, undoing any radio selection
				// made before Cancel.
				mLanguageID = nTempID;
				updateUIText();
			}
		});

		builder.setPositiveButton(getUIString(mLanguageID,R.string.aboutdlg_btn_def),
				new DialogInterface.OnClickListener() 
		{
			public void onClick(DialogInterface dialog, int whichButton) 
			{
				
				// The button background is chosen from the language confirmed here. Languages 1
				// and 2 share one login image, and the language button is only changed for
				// language 0.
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
				
				// The auto-login flag is written to mProperty before saveProperty is called, so
				// the saved state includes it.
				saveProperty();
				updateUIText();
			}
		});
		AlertDialog dlg = builder.create();

		Window window = dlg.getWindow();
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.height =300;
		wl.width =300;
		window.setAttributes(wl);
		dlg.setView(vLanguageDlg, 1, 0, 1, 5);

		return dlg;
	}
	
	

}
