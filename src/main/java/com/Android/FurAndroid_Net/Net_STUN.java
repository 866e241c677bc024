/*
 * Asks up to two STUN servers, in turn, where a box identified by its serial can be reached for
 * RTSP. Each server gets a UDP request up to three times. After each send, one loop waits for a
 * first reply that says whether the server accepted the request, and a second loop waits for a
 * reply with the box address and ports. The per-server outcomes are merged into one STUNSTATE,
 * which is stored in m_StunState and returned. The address and RTSP port are written to
 * out_StunRetInfor only on GETRTSPOK.
 */
package com.Android.FurAndroid_Net;

import android.os.Handler;
import android.util.Log;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

public class Net_STUN 
{
 
	public STUNSTATE	       m_StunState;
	public Handler 		   m_NetHandler;
	
 	public Net_STUN(Handler NetHandler) 
 	{
		m_NetHandler = NetHandler;
 		m_StunState	 = STUNSTATE.STUNSTATE_INIT; 			
 	}
 	
 	public STUNSTATE Stun_GetStunInfor(String in_svrIP1,String in_svrIP2,String in_boxSN,FD_STUNRETINFOR out_StunRetInfor)
 	{
 		m_StunState  		  = STUNSTATE.STUNSTATE_INIT;
 		STUNSTATE StunReturnState_1 = STUNSTATE.STUNSTATE_INIT;
 		STUNSTATE StunReturnState_2 = STUNSTATE.STUNSTATE_INIT;
 		FD_SVR_PACKET        RecvClient		= null;
 		DatagramSocket       ds  				= null;
 		DatagramPacket sendPacket;
		DatagramPacket recvPacket;
		DatagramPacket recvPacket2;
 		
 		int serverPort = Net_CommonDefine.PORT_SERVER_PC_UDP;	//服务器Stun端口
 		String tempSvrIP;
 		
 		try	
 		{  
 			// Server 2 is queried only if server 1 ended in something other than GETRTSPOK or
 			// BOXSNERROR; e.g. BOXNOTINLINE from server 1 still moves on to server 2.
 			for(int sc = 0; sc < 2; sc++)
 			{	
	 			if(sc == 0)
	 			{
	 				tempSvrIP = in_svrIP1;
	 			}
	 			else
	 			{
	 				tempSvrIP = in_svrIP2;
	 			}
	 			   			   		
	 		 	/*发送Stun，通过返回信息获取转发地址等信息*/
	 		 	STUNSTATE temp_StunRet = STUNSTATE.STUNSTATE_INIT;
	 		 	
	 			FD_SVR_PACKET SendClient = new FD_SVR_PACKET("",0,0,0,in_boxSN,0, 0);	//1->创建数据包	
	 			String logMsg = "SendCleint.length:"+SendClient.getSendBuf().length;
	 			Log.d("Stun_GetStunInfor",logMsg); 
	 			
	 			sendPacket = new DatagramPacket(SendClient.getSendBuf(),SendClient.getSendBuf().length, InetAddress.getByName(tempSvrIP), serverPort);//1将目的IP和端口压入发送帧	
	 			if (ds != null)
	 			{
	 				ds.close();
	 			}
	 			// A fresh socket is used for each server. With a 200 ms timeout, 60 receive
	 			// attempts wait about 12 s for each reply.
	 			ds = new DatagramSocket();	  
	 			ds.getSoTimeout();//2设置超时时间 
	 			ds.setSoTimeout(200); 
	 			ds.getSoTimeout();  
	 		
	 			// A resend happens only when the state is still INIT or LINKSVROK after the
	 			// receive loops.
	 			for( int i = 0; i < 3; i++)
	 			{
	 				ds.send(sendPacket);	
	 				logMsg = "sendPacket to Server IP:"+ tempSvrIP +" Port:" + serverPort + " No."+i;
		 			Log.d("Stun_GetStunInfor",logMsg); 
		 			
		 			for( int j = 0; j < 60; j++)	
		 			{
		 				try	
		 				{	
		 					final byte[] recvData = new byte[1024];	
		 					recvPacket = new DatagramPacket(recvData, recvData.length);			
		 					ds.receive(recvPacket);			
		 					
		 					/*解析STUN返回码*/	
		 					RecvClient = new FD_SVR_PACKET("",0,0,0,"",0,0);	 	
		 					RecvClient.parseRecvBuf( recvData);
		 					// Code 2 means accepted. Code 4 and code 262 each set a failure state,
		 					// and any other code leaves the state unchanged. Every code except 2
		 					// ends the wait for this send.
		 					if ( RecvClient.UpnpStunState != 2 ) //服务器未应答OK
		 					{
		 						if ( RecvClient.UpnpStunState == 4 ) 
		 						{
		 							logMsg = "Server:"+ tempSvrIP + " Ack FUR_SN_NONLICET!";
		 			 				Log.d("Stun_GetStunInfor",logMsg); 	
		 				
		 							temp_StunRet = STUNSTATE.STUNSTATE_BOXSNERROR;
		 						}
		 						else if ( RecvClient.UpnpStunState == 262 ) 
		 						{
		 							logMsg = "Server:"+ tempSvrIP + " Ack FUR_ACK_BOXOUT!";
		 			 				Log.d("Stun_GetStunInfor",logMsg); 	
		 				
		 							temp_StunRet = STUNSTATE.STUNSTATE_BOXNOTINLINE;
		 						}
		 						break;	
		 					}
		 					
		 					logMsg = "Link to Server:"+ tempSvrIP + " is OK!";
		 			 		Log.d("Stun_GetStunInfor",logMsg); 	
		 						
		 					temp_StunRet = STUNSTATE.STUNSTATE_LINKSVROK;
						}
						catch (InterruptedIOException e) 
						{	 		
							// A timeout only retries the receive; after 60 timeouts the next send
							// follows.
							continue;
						}	 	   

	 					//不能在这里结束，需要再接着解析RTSP地址等信息
	 			   		for( int k = 0; k < 60; k++)	
	 		 			{
	 						try	
	 						{			
	 							final byte[] recvData = new byte[1024];	
	 							recvPacket2 = new DatagramPacket(recvData, recvData.length);			
	 							ds.receive(recvPacket2);			
	 							
	 							
	 							/*解析STUN返回码*/		
	 							RecvClient = new FD_SVR_PACKET("",0,0,0,"",0,0);	 
	 							RecvClient.parseRecvBuf( recvData);
	 					
	 							// Any code from 0 to 9 with a nonzero clientPort counts as
	 							// success, while a zero port waits for another reply. Code 262
	 							// means the box is offline, and any other code stops waiting with
	 							// the state left at LINKSVROK.
	 							if ( RecvClient.UpnpStunState >= 0 
	 									&& RecvClient.UpnpStunState <= 9 ) 
	 						    { 			
	 								logMsg = "deviceSN:"+RecvClient.deviceSN+"  clientIP:"+RecvClient.clientIP
	 								+"  UpnpPort_AV:"+ RecvClient.UpnpPort_AV+"  UpnpPort_CMD:"+ RecvClient.UpnpPort_CMD
	 								+"  UpnpStunState:"+RecvClient.UpnpStunState;
	 						 		Log.d("Stun_GetStunInfor",logMsg); 
	 						 		
	 								if (RecvClient.clientPort == 0) //端口为0时继续接收下一个应答
	 								{
	 									continue;
	 								}
	 								
	 								temp_StunRet = STUNSTATE.STUNSTATE_GETRTSPOK;
	 							}
	 							else if ( RecvClient.UpnpStunState == 262 ) 
	 							{
	 								logMsg = "Server:"+ tempSvrIP + " Ack FUR_ACK_BOXOUT!";
	 					 			Log.d("Stun_GetStunInfor",logMsg); 	
	 						
	 								temp_StunRet = STUNSTATE.STUNSTATE_BOXNOTINLINE;
	 							}		
	 							break;	
							}
							catch (InterruptedIOException e) 
							{	 		
								continue;
							}	 	   
	 		 			}
	 		
	 					// LINKSVROK also ends this receive loop, so the next send follows without
	 					// further waiting.
	 					if(temp_StunRet == STUNSTATE.STUNSTATE_GETRTSPOK || temp_StunRet == STUNSTATE.STUNSTATE_LINKSVROK)
	 					{
	 						break;	
	 					}
		 			}
		 		
	 				if(temp_StunRet == STUNSTATE.STUNSTATE_GETRTSPOK 
	 						|| temp_StunRet == STUNSTATE.STUNSTATE_BOXSNERROR 
	 						|| temp_StunRet == STUNSTATE.STUNSTATE_BOXNOTINLINE)
	 				{
	 					break;	
	 				}
	 			}
	 			
	 			if(sc == 0)
	 			{
	 				StunReturnState_1 = temp_StunRet;
	 			}
	 			else
	 			{
	 				StunReturnState_2 = temp_StunRet;
	 			}
	 			
	 			// Only server 1's result is checked, so success or an unknown-serial answer from
	 			// it skips server 2.
	 			if(StunReturnState_1 == STUNSTATE.STUNSTATE_GETRTSPOK || StunReturnState_1 == STUNSTATE.STUNSTATE_BOXSNERROR)
	 			{
	 				break;
	 			}
 			} //for
 		
 			ds.close();		
 			
 	
 			// A server that never gave a usable reply is reported as LINKSVRFAILED.
 			if(StunReturnState_1 == STUNSTATE.STUNSTATE_INIT)
 			{
 				StunReturnState_1 = STUNSTATE.STUNSTATE_LINKSVRFAILED;
 			}
 			
 			if(StunReturnState_2 == STUNSTATE.STUNSTATE_INIT)
 			{
 				StunReturnState_2 = STUNSTATE.STUNSTATE_LINKSVRFAILED;
 			}

 		}
 		catch (IOException e) 
 		{
 			// An IOException, such as an unresolvable host, skips the LINKSVRFAILED mapping, so
 			// the result can still be INIT.
 			e.printStackTrace();
 			if (ds != null)
 			{
 				ds.close();
 			}
 		}
 		
 		
 		// GETRTSPOK from either server wins; otherwise server 1's state is returned. E.g. server 1
 		// LINKSVRFAILED and server 2 BOXNOTINLINE gives LINKSVRFAILED.
 		if(StunReturnState_1 == STUNSTATE.STUNSTATE_GETRTSPOK || StunReturnState_2 == STUNSTATE.STUNSTATE_GETRTSPOK)
	 	{
	 		m_StunState  = STUNSTATE.STUNSTATE_GETRTSPOK;
	 	}
 		 else
 		 {
 			 m_StunState = StunReturnState_1;
 		 } 

		
		if(m_StunState == STUNSTATE.STUNSTATE_GETRTSPOK)
		{
			// Both values come from the last parsed packet, which on success is the reply that set
			// GETRTSPOK; the port is taken from UpnpPort_CMD.
			out_StunRetInfor.boxIP 		= RecvClient.clientIP;
			out_StunRetInfor.rtspPort	= RecvClient.UpnpPort_CMD;
		}
		
		return m_StunState;
 		
 	}
 	
 	
} //STUN
