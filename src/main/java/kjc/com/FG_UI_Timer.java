package kjc.com;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.util.Timer;
import java.util.TimerTask;

/**
 * One-shot timer that posts a message to the app Handler after a delay; only one pending task at a
 * time.
 */
public class FG_UI_Timer {
	private Timer mTimer;
	private Handler mAppHandler;
	FG_UI_Timer(Handler appHandler){
		mAppHandler = appHandler;
		mTimer = new Timer();
	}

	/**
	 * The message is picked by delay: 3000 ms gives UM_UPDATETVREMOTESCREEN, 5000 or 15000 ms give
	 * UM_UPDATEHIDEMENU, any other delay sends a Bundle without "MsgID".
	 */
	public void setTimer(final long nDelay){
		if(mTimer != null)
		{
			// A cancelled Timer cannot schedule again, so a new one replaces it; this also drops a
			// task still pending.
			mTimer.cancel();
			mTimer = new Timer();
		}
		final Timer timer = mTimer;
		TimerTask tt = new TimerTask() {
			@Override
			public void run() {
				Message msg = new Message();
				Bundle bdl = new Bundle();
				if(nDelay == 3000)
				{
					bdl.putInt("MsgID",FG_UI_Message.UM_UPDATETVREMOTESCREEN);
				}else if(nDelay == 5000 || nDelay == 15000)
				{
					bdl.putInt("MsgID", FG_UI_Message.UM_UPDATEHIDEMENU);
				}
				msg.setData(bdl);
				mAppHandler.sendMessage(msg);
				// Runs on the timer thread; ends only the Timer this task ran on, so a Timer that
				// setTimer has installed meanwhile keeps its task. The next setTimer replaces it.
				timer.cancel();
			}
		};
		mTimer.schedule(tt, nDelay);
	}
	
	public void cancelTiemr(){
		if(mTimer != null)
		{
			mTimer.cancel();
			mTimer = new Timer(); 
		}
	}
}
