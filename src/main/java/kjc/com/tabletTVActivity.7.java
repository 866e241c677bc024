package kjc.com;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.Android.FurAndroid_Net.DesUtil;
import com.Android.FurAndroid_Net.NETSTATE;
import com.Android.FurAndroid_Net.Net;

import dalvik.system.VMRuntime;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import utils.NtpServer;

public class tabletTVActivity extends Activity implements SurfaceHolder.Callback
{
    private static String mQCIFStr = "QCIF:";
    private static String mCIFStr = "CIF:";
    private static String mHD1Str = "CIF:";
    private static String mD1Str = "D1:";

    public FG_UI_STATE mState;

    private LinearLayout mLlInitLayout;

    private VideoView mVvWindow;

    public Handler mAppHandler;

    Net m_net;

    private Button mCAMBtn_open;
    private Button mCAMBtn_close;

    public FG_UI_Property mProperty;
    private FG_UI_LogFile mLogFile;

    public String m_SvrIP1 = "203.0.113.1";
    public String m_SvrIP2 = "203.0.113.2";
    public String m_BoxSN = "";
    public String m_Password = "\u001D";
    public String m_Username = "";
    public String mStrToday = "";
    private String mStrRtspPath = "rtsp://127.0.0.1:5540/aac.mp4";
    private ProgressDialog m_ProgessDlg = null;
    private int mMinTvNum = 999;
    private int mMaxTvNum = 0;
    private String mStrChnlNum = "";
    private String mStrTitleText = "C";
    private String mStrCamTitle = "PTZ-";
    private String mStrLight1Title = "L1-";
    private String mStrLight2Title = "L2-";
    private String mStrCurtainTitle = "CU-";
    private String mStrMACROTitle = "MA-";
    private int screenwidth = 0;
    private int screenheight = 0;
    private int screentype = 0;

    public int mLanguageID = 0;
    private int mErrorID = 0;
    public Timer mPlayTimer = null;
    private String mBitrateStr = "";
    private int mNetType = 0;

    boolean mbLoginSuccess = false;
    private HashMap<String ,String> mFrqTable = null;
    
    private PopupWindow  mP_TVRemote = null;
    private TextView mTV_ChannelNum = null;
    private TextView mTV_Bitrate = null;
    private PopupWindow mP_CVRemote = null;
    private TextView mCV_ChannelNum = null;
    private TextView mCV_Bitrate = null;
    private PopupWindow mP_CAMRemote = null;
    private TextView mCAM_ChannelNum = null;
    private TextView mCAM_Bitrate = null;
    private int mCAMListType = 0;
    
    private PopupWindow mP_MAINMenu = null;

    private int nLastSize = 0;
    private int nTimeoutCount = 0; 
    private int mResolutionFlag = 1;
    private int mLastResolutionFlag = 0; 
    private int mUseDay = 0;
    private boolean mbLocalActive = false;
   
    private int mLastPresetPos = 0;   
    private int mLastL1Num = 1;
    private int mLastL2Num = 1;    
    private int mLastCUNum = 1;
    private int mLastMANum = 1;
    private int mAlarmPos = 0;   // alarm
    private int mSaveFlag =  0;  // save ptz
    private int mTempSource =  -1;
    //---------------------------------------------------------------------------------------------------------------------------------------
    private class logoutTask extends TimerTask
    {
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
        public void run() {

          if (m_net != null) {
            m_net.Net_CmdFirstTimeOpt(1, "");
          }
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
      }    
    //---------------------------------------------------------------------------------------------------------------------------------------
    
   private void startMsgHandle() {
        mAppHandler = new Handler() {
          public void handleMessage(Message msg)
          {
            int nTemp = 0;
            Bundle bdl = new Bundle();
            bdl = msg.getData();
            nTemp = bdl.getInt("MsgID");
            switch (nTemp) {
        case 4096:
          m_net.Net_SetNetStat(NETSTATE.NETSTATE_LOGINBOXFAILED);
          m_ProgessDlg.dismiss();
          
          mErrorID = 0;
          showDialog(4361);

          break;
        case 4098:
          m_net.Net_SetNetStat(NETSTATE.NETSTATE_LOGINBOXFAILED);
          m_ProgessDlg.dismiss();         
          mErrorID = 1;
          showDialog(4361);
          break;

        case 4099:
          m_net.Net_SetNetStat(NETSTATE.NETSTATE_LOGINBOXFAILED);
          m_ProgessDlg.dismiss();
          mErrorID = 1;
          showDialog(4361);
          break;
        case 4100:
          m_net.Net_SetNetStat(NETSTATE.NETSTATE_LOGINBOXFAILED);
          m_ProgessDlg.dismiss();
          mErrorID = 2;
          showDialog(4361);
          break;
        case 4101: {
          m_ProgessDlg.dismiss();
          m_net.Net_SetNetStat(NETSTATE.NETSTATE_LOGINBOXFAILED);

          mErrorID = 26;
          showDialog(4361);
          break;

        }        
        case 4102:
          m_net.Net_SetNetStat(NETSTATE.NETSTATE_LOGINBOXFAILED);
          m_ProgessDlg.dismiss();

          mErrorID = 3;
          showDialog(4361);
          break;
        case 4103:
          m_net.Net_SetNetStat(NETSTATE.NETSTATE_LOGINBOXFAILED);
          m_ProgessDlg.dismiss();

          mErrorID = 3;
          showDialog(4361);

          break;
        case 4097:
          m_net.Net_SetNetStat(NETSTATE.NETSTATE_LOGINBOXOK);
          
          break;

        case 4105: {
          int mLastSource = mProperty.mLastSource;
          break;
        }

        case 4112: {
          int mLastSource = mProperty.mLastSource;
          break;
        }

        case 4133: {
          mState = FG_UI_STATE.UI_STATE_TV_PAUSE;
          break;
        }

        case 32788: {
          if (m_net != null && m_net.m_RtspServer != null) {
            m_net.m_RtspServer.SetClearBuffer(true);
          }
          mStrChnlNum = "";
          break;
        }
        case 32789: {
          mStrChnlNum = "";
          break;
        }
        case 32790: {
          mStrChnlNum = "";
          break;
        }

        case 32791: {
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

        case 4177: {
          mNetType = 1;
          System.out.println("@@@@@@@@@@@@@@@@@@@@@@@@net type is lan@@@@@@@@@@@@@@@@@!!");
          break;
        }

        case 4104: {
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
            mCAMListType = 0;
            break;
          default:
            System.out.print("invalid source!");
            break;
          }
          break;
        }  
       
        case 4131:
        {          
          if ((mState == FG_UI_STATE.UI_STATE_TV_PLAY) || (mState == FG_UI_STATE.UI_STATE_CV_PLAY)
              || (mState == FG_UI_STATE.UI_STATE_SV_PLAY)||(mState == FG_UI_STATE.UI_STATE_CAM_PLAY)) {
            mVvWindow.requestFocus();         
            mVvWindow.start();                       
          } 
          break;
        }
       
        case 4134:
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
        case 4135:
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
                showDialog(4361);
                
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
        
        case 4136:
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
        case 4137: 
        {
          mTV_Bitrate.setText("AV Data Error!");
          reLogin();
          break;
        }
        case 4116: {
          setTitle("cv send cmd success!");
          break;
        }

        case 4117: {
          setTitle("cv send cmd failed!");
          break;
        }

        case 4118: {
          setTitle("cv send cmd failed!");
          break;
        }
        
        case 4119: {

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
          String strTime = bdl.getString("TimeString");
          int nFlag = bdl.getInt("flag");
          if (nFlag != 0 && nFlag == 1) {
            if (strTime.length() == 0 && strTime.equals("")) {
              System.out.println("time null.......");
              if (m_net != null) {
                DesUtil desUtil = new DesUtil();
                String minwen = desUtil.Decode(mProperty.mActiveCode).toString();
                String strTemp = m_BoxSN.substring(0, 8);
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
        case 4147: {
          if (m_net != null) {
            String strSend = "0" + mStrToday;
            m_net.Net_CmdFirstTimeOpt(0, strSend);
          }
          break;
        }

        case 4148: {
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
          showDialog(4361);
          break;
        }
        
        case 4149: {
          if ((mState == FG_UI_STATE.UI_STATE_TV_PLAY) || (mState == FG_UI_STATE.UI_STATE_CV_PLAY)
              || (mState == FG_UI_STATE.UI_STATE_SV_PLAY) || (mState == FG_UI_STATE.UI_STATE_CAM_PLAY)) {
            mVvWindow.setVideoURI(Uri.parse(mStrRtspPath));
            mVvWindow.requestFocus();         
            mVvWindow.start();
            mLogFile.WriteLog2("start link rtsp server..\r\n");
          }
          break;
        }
        
        case 268496898: {
          m_ProgessDlg.dismiss();
          switch (bdl.getInt("ErrorID")) {
          case 0: {
            mErrorID = 8;
            showDialog(4361);
            break;

          }
          case 1:
            break;

          case 2:
            break;

          case 3: {
            mErrorID = 22;
            showDialog(4361);
            break;
          }
          case 4: {
            mErrorID = 4;
            showDialog(4361);
            break;
          }
          case 5: {
            mErrorID = 4;
            showDialog(4361);
            break;
          }
          case 6: {
            mErrorID = 4;
            showDialog(4361);
            break;
          }
          case 7: {
            mErrorID = 4;
            showDialog(4361);
            break;
          }
          case 8:
          case 9: {
            mErrorID = 4;
            showDialog(4361);
            break;
          }
          case 10: {
            mErrorID = 4;
            showDialog(4361);
            break;
          }
          case 11: {
            mErrorID = 4;
            showDialog(4361);
            break;
          }
          case 12: {
            mErrorID = 13;
            showDialog(4361);
            break;
          }
          case 13: {
            mErrorID = 14;
            showDialog(4361);
            break;
          }

          case 14: {
            mErrorID = 17;
            showDialog(4361);
            break;
          }
          case 15: {
            mErrorID = 18;
            showDialog(4361);
            break;
          }
          case 16: {
            mErrorID = 19;
            showDialog(4361);
            break;
          }
          case 17: {
            mErrorID = 20;
            showDialog(4361);
            break;
          }
          default:
            mErrorID = 4;
            showDialog(4361);
            break;
          }
          break;
        }
        
        case 32786:
        case 32787: {
          if (mPlayTimer != null) {
            mPlayTimer.cancel();
          }
          TeardownNet();
          mErrorID = 12;
          showDialog(4361);
          break;
        }
        case 4178: {
          mAlarmPos = bdl.getInt("RFPos");
          TeardownNet();
          if(mAlarmPos ==16){
            mErrorID = 25;
          }
          else{
          mErrorID = 24;
          }
          showDialog(4361);
          break;
        }

        case 4179: {
          TeardownNet();
          mErrorID = 23;
          showDialog(4361);
          break;
        }
        
        case 32785: {
          int nBoxVer = bdl.getInt("BoxVer");
          if (nBoxVer == 0) {
            if (mPlayTimer != null) {
              mPlayTimer.cancel();
            }
            TeardownNet();
            mErrorID = 12;
            showDialog(4361);
          } else {
           System.out.println("new ver box.....");
          }
          break;
        }

        case 268496897:
        {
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
         
         
          mLastResolutionFlag = mResolutionFlag;
          updateLayout(0);
          mbLoginSuccess = true;

          mProperty.mBOXID= m_BoxSN;
          mProperty.mPassword = m_Password;
          mProperty.mUsername = m_Username;

          saveProperty();
          //--------------------------------------------------------------------------------
          switch (mProperty.mLastSource) {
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

          mPlayTimer = new Timer();
          mPlayTimer.schedule(new startPlayTask(), 12 * 1000);
 
            break;
        }

        case 268496901: {
          TeardownNet();
          showDialog(4360);
          break;
        }

        case 268496902: {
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

        case 268496903: {
          TeardownNet();
          mErrorID = 12;
          showDialog(4361);
          break;
        }

        case 268496904: {
          HideControlPanel();
          break;
        }

        case 268496905: {
          TeardownNet();
          break;
        }

        case 268496900:
          if (mProperty.mLastSource == 3) {
            int nTempNum = Integer.parseInt(mStrChnlNum);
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
        case 4113:{
          if (m_net != null && m_net.m_RtspServer != null) {
            m_net.m_RtspServer.SetClearBuffer(true);
          }
          if (mProperty.mLastSource == 2) {
              mTV_ChannelNum.setText(mStrTitleText + Integer.toString(mProperty.mCurrentChnl));
              mTV_ChannelNum.setTextColor(Color.rgb(50, 50, 50));
              String strChnl = Integer.toString(mProperty.mCurrentChnl);
              String strFrqNum = mFrqTable.get(strChnl);
              mProperty.mLastFrq = Integer.parseInt(strFrqNum);

          }
          mStrChnlNum = "";
          break;
        }
        case 4114: {
          mProperty.mCurrentChnl = mProperty.mToggleChnl;
          mProperty.mToggleChnl = mProperty.mLastChnl;
         
          if (mProperty.mLastSource == 2) {
                mTV_ChannelNum.setText(mStrTitleText + Integer.toString(mProperty.mCurrentChnl));
                mTV_ChannelNum.setTextColor(Color.rgb(50, 50, 50));
          }
          mStrChnlNum = "";
          break;
        }
        case 4115: {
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

}
