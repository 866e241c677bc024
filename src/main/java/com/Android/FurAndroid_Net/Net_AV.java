/*
 * Receives a media byte stream from an already connected TCP channel on a dedicated
 * maximum-priority thread and copies it into the RTSP server's ring buffer m_AVRB. AV_StartProcess
 * builds the runnable, whose constructor clears the ring buffer and makes the channel
 * non-blocking, then starts it. AV_StopProcess sets the runnable's stop flag and waits for the
 * thread to end, and run closes the channel as it exits. While running, the thread polls the
 * channel, refreshes a bit-rate estimate every 8 seconds, and posts messages to the main handler
 * for that refresh and for prolonged read failures.
 */
package com.Android.FurAndroid_Net;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.SocketChannel;
import java.util.Calendar;
import java.util.concurrent.locks.ReentrantLock;

public class Net_AV 
{
	
	/**
	 * Once the receive thread is built, it owns this channel: it switches it to non-blocking mode
	 * and closes it when run returns.
	 */
	private SocketChannel  		m_TcpSockChn	= null;  
	private NET_RTSP_Server		mRtspServer		= null;
	private recvAVDataThread 	mRecvThread		= null;
	private Thread		   		mThread			= null;
	
	private Handler 			m_MainHandler;
	private Handler 			m_NetHandler;
	/**
	 * Written by the receive thread at each 8-second refresh and returned by GetBitRate; stays 0
	 * until the first refresh.
	 */
	private int		   			m_nBitRate		= 0;
	
	private static boolean		mbFirstCount	= true;

	private String logMsg = "";
	///////////////////////////////////////////
	public Net_AV(NET_RTSP_Server rtspServer, Handler MainHandler, Handler NetHandler, SocketChannel in_TcpSockChn)
	{
		mRtspServer			= rtspServer;
		m_MainHandler		= MainHandler;
		m_NetHandler		= NetHandler;
		m_TcpSockChn		= in_TcpSockChn;
	}
	public int GetBitRate()                                                                                                                                           
	{                                                                                                                                                                 
		return m_nBitRate;                                                                                                                                            
	}  
	///////////////////////////////////////////////////////////////
	public boolean AV_StartProcess()
	{
		// The result is false only when the runnable's constructor throws IOException while
		// configuring the channel, and in that case no thread is started.
		boolean ret = true;
		
		try {
			mRecvThread = new recvAVDataThread();
			mThread 		= new Thread(mRecvThread);
			mThread.setPriority(Thread.MAX_PRIORITY);
			mThread.start();
			
			logMsg =  "Create recvAVDataThread Successed.";
			Log.d("AV_StartProcess", logMsg);
			
		} catch (IOException e) {
			e.printStackTrace(); 
			ret = false;
		}
		

 
		return ret;
	}
	
	public boolean AV_PauseProcess()
	{
		return true;
	}
	
	public boolean AV_StopProcess()
	{
		// Blocks until the receive thread has exited, then drops both references so a later start
		// builds new ones.
		StopRecvThread();
		
		mRecvThread = null;
		mThread = null;
		
		logMsg = "Stop recvAVDataThread ...";
		Log.d("AV_StopProcess", logMsg);
		
		return true;
	}
	
//////////////////////////////////////////////////////////////////////////////
	private class recvAVDataThread implements Runnable
	{
	    private SocketChannel AVSockChannel	= null;  
	    private ReentrantLock 	mReentrantLock	= new ReentrantLock();
	    private boolean			mStopRequested	= false;
		
	    
		/**
		 * Non-blocking mode makes read return 0 when no data is waiting, and run treats that as
		 * idle rather than as a failure.
		 */
		public recvAVDataThread() throws IOException
		{
			mRtspServer.m_AVRB.RB_Clear();
			AVSockChannel = m_TcpSockChn;
			boolean isCon = AVSockChannel.isConnected();
			System.out.println("av socket connect =================" + isCon);

			AVSockChannel.socket().setReceiveBufferSize(64*1024);
			// With these weights, bandwidth ranks highest, then latency, then connection time.
			AVSockChannel.socket().setPerformancePreferences(1,2,3);
			AVSockChannel.configureBlocking(false);
			
	        
		}
		//////////////////////////////////////////////////////
		public void StopRequest()
		{
			// The lock makes a stop set from another thread visible to the loop in run.
			mReentrantLock.lock();
			mStopRequested = true;
			mReentrantLock.unlock();
		}
		private boolean getStopRequest()
		{
			mReentrantLock.lock();
			boolean tempStopRequested = mStopRequested;
			mReentrantLock.unlock();
			return tempStopRequested;
		}
		
		/////////////////////////////////////////////////////
		public void run() 
		{
			
			ByteBuffer byteBuffer = ByteBuffer.allocate(4*1024);
			int iRecvLength    = 0;
			// preTime starts the bit-rate window, and preTime_to marks the last read that did not
			// fail.
			long preTime		= Calendar.getInstance().getTimeInMillis(); 
			Calendar cal_to			= Calendar.getInstance();	
			long preTime_to		= cal_to.getTimeInMillis();  
			
	   	    
	        while( getStopRequest() == false )
	        {
	        	try
	        	{
                   	
	        		int nbytes = 0;
	        		long curTime = Calendar.getInstance().getTimeInMillis(); 
	        		//每8秒统计一次码率并通知主线程
	        		if((curTime - preTime) >= 8000)
	        		{
	        			long interval = curTime - preTime;
	        			// Whole bytes per millisecond, times 7; e.g. 800000 bytes over 8000 ms
	        			// gives 100, so the rate is 700.
	        			m_nBitRate = (int)(iRecvLength/interval)*7;
	        			
	        			preTime			= curTime;
	        			iRecvLength		= 0;
	        			
	        			// The message carries only the ID, not the rate, which stays in
	        			// m_nBitRate.
	        			Message msg = new Message();
	        	 		Bundle bdl  = new Bundle();
	        	 		bdl.putInt("MsgID", Net_CommonDefine.Net_UM_RTSP_START_BITRATE);
	        	 		msg.setData(bdl);
	        	 		m_MainHandler.sendMessage(msg);
	        		}
	        		
			     
                    byteBuffer.clear();
		            try {
		            	nbytes = AVSockChannel.read(byteBuffer);
		            } catch (IOException e) {
		            	// A failed read, e.g. a reset connection, counts as a read failure below.
		            	nbytes = -1;
		            }
		            if (nbytes <= 0) 
		            {
		            	// A zero-byte read resets the failure clock and idles for 100 ms.
		            	if(nbytes == 0)
						{
		            		cal_to		= Calendar.getInstance();	
		        			preTime_to	= cal_to.getTimeInMillis();
			 				Thread.sleep(100);

			 				continue;
						}
		            	
		            	AVSockChannel.isConnected();
							
		            	cal_to			= Calendar.getInstance();
		            	long curTime_to = cal_to.getTimeInMillis();
		            
		            	//读取失败持续40秒则上报超时
		            	if ((curTime_to - preTime_to) >= (80 * 500)) 
						{
			            	preTime_to = curTime_to;

		            		Message msg = new Message();
		        	 		Bundle bdl = new Bundle();
		        	 		bdl.putInt("MsgID", Net_CommonDefine.Net_UM_NETLINKTIMEOUT);
		        	 		bdl.putInt("ErrID",	0);		        	 	
		        	 		msg.setData(bdl);
		        	 		m_MainHandler.sendMessage(msg);	
		        	 	}
						
			 			Thread.sleep(100);

			 			continue;
		            }
				    else 
				    {
		            	preTime_to = Calendar.getInstance().getTimeInMillis();  
				 	    iRecvLength += nbytes; 
					    // When the ring buffer has no room, the thread waits a second before the
					    // next read.
					    if(mRtspServer.m_AVRB.RB_MaxWriteSize() <= 0)
    					{
    					    System.out.print("ringbuffer full wait for !\r\n");
    					    Thread.sleep(1000);
    					    continue;
    					}

						// After flip the data starts at index 0 of the backing array, which is
						// what the write reads nbytes bytes from.
						byteBuffer.flip();

						if (byteBuffer.hasArray()) 
						{
							int nRet;
							boolean success = false;
							// Retries every 1 ms until the ring buffer accepts data or a stop is
							// requested.
							do
							{
								nRet = mRtspServer.m_AVRB.RB_Write_X(byteBuffer.array(), nbytes);
								if(nRet > 0)
								{
									success = true;
								}
								else
								{
									Thread.sleep(1);
								}
							}
							while (!success && !getStopRequest());    
						}
					}			
				}
		        catch(Exception e)
		        {
		            // Any other exception is logged and the loop continues, so only a stop request
		            // ends the thread.
		            e.printStackTrace();
		        }

				// Slows each pass by 10 ms while more than 3 MiB sit unread in the ring buffer.
				if (mRtspServer.m_AVRB.RB_MaxReadSize() > 3*1024*1024)
				{
					try 
					{
						Thread.sleep(10);
					} 
					catch (InterruptedException e)
					{
						e.printStackTrace();
					}										
				}	
			}
	        
		    try {
			    if (AVSockChannel != null) 
			    {
					AVSockChannel.close();
			    }
		    } 
		    catch (IOException e) 
		    {
		    	e.printStackTrace(); 
		    }
	        
	        logMsg = "Out recvAVDataThread.";
            Log.d("recvAVDataThread",logMsg);
		}
		
	}
	
	/////////////////////////////////////////////////////////////////////////////////////////

	private void StopRecvThread()
	{
		// Polls every 20 ms with no time limit; run checks the flag at least once per pass, and
		// its longest sleep is one second.
		try 
		{
			if(mRecvThread != null)
			{
				mRecvThread.StopRequest();
			}

			if(mThread != null)
			{
				while(mThread.isAlive() )
				{
					try 
					{
						Thread.sleep(20);
					} 
					catch (InterruptedException e) 
					{
						
						e.printStackTrace();
					}
				}
			}
		} 
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
}
