/*
 * The network operations offered to a user interface. Login takes a box serial, credentials, LAN
 * address and parameters and returns a LOGINSTATE. The other calls cover logout, closing, network
 * state, live play, tuner, video format, IR key, camera control, source selection and error text,
 * and most return an int code.
 */
package com.Android.FurAndroid_Net;

public interface Net_InterfaceForUI 
{	
	public LOGINSTATE Net_Login(String boxSN, String userName, String password,String lanAddr,Net_CommonDefine.LOGIN_PARAM loginParam);
	public int        Net_Logout();
	public int        Net_CloseAll();
	public NETSTATE   Net_GetNetStat();
	public int        Net_SetNetStat(NETSTATE NetState);
	public int		Net_Cmdsetattr();

	public int 		Net_PlayLive(); 
	
	public int        Net_CmdTunerSetFRQ(int chnNum, int freq);	
	public int        Net_CmdTunerGetFRQTable();

	public int		Net_CmdSetVideoFormat(int vtcnt, int hz, int bright, int contr, boolean mirror, boolean flip);
	public String	Net_GetErrorStr(int errid);
	
	public int		Net_CmdIRNormalPress(int boxkey);
	
	public int		Net_CmdSendLivePack();
	 
	public int		Net_CmdSendCAMControl(int majID, byte[] data, int dataLen);
	   
	public int		Net_CmdFirstTimeOpt(int opt, String streamid);
  	
	public int		Net_CmdSetSource(byte sourceID);
}
