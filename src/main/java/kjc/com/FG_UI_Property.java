/*
 * Holds settings as public mutable fields whose initializers give the defaults; fields without an
 * initializer start as null or 0.
 */
package kjc.com;

public class FG_UI_Property {
	public int mResolution = 1;		
	public int mLastSource = 2;		
	public int mActiveFile = 0;		
	public int mSNActive = 0;		
	public String mStartTime = "2010-09-01";
	public int mIsMaturity = 0;
	public int mHaveRecordFirstTime = 0;
	public String mActiveCode = "";		
	public String mBOXID;		
	public int mLastChnl = 18;
	public int mLastFrq = 2324;	
	public int mCurrentChnl;
	public int mToggleChnl;
	public String mUsername;
	public String mPassword;
	public int mLanguageID = 0;
	public int mAutoLogin = 0;
	public int mFullscreenFlag = 0;
	public String mCMSServer1 = "main-server.example";
	public String mCMSServer2 = "main-server.example";
	public String mTopCMSIP1 = "root-server.example";
	public String mTopCMSIP2 = "root-server.example";
	/**
	 * Package-private, so only classes in kjc.com can create one.
	 */
	FG_UI_Property(){}
}
