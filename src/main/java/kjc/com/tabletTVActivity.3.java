package kjc.com;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ViewFlipper;
import com.Android.FurAndroid_Net.Net;

/**
 * Activity that shows a TV remote in a PopupWindow and turns each key tap into one
 * m_net.Net_CmdIRNormalPress call with a fixed key code. Key codes used here: Toggle 1, Return 2,
 * Up 3, Ok 4, Down 5, Left 6, Right 7, VolUp 8, Mute 9, ChUp 10, VolDown 11, ChDown 12, Play 13,
 * Pause 14, Stop 15, Record 16, Prev 17, Rewind 18, Forward 19, Next 20, Menu 21, Power 22, digits
 * 1 to 9 are 27 to 35 and 0 is 36. Codes 23 to 26 are not sent from this screen.
 */
public class tabletTVActivity extends Activity implements SurfaceHolder.Callback {

     /**
      * Popup size is taken from screenwidth and screenheight when the popup is built, so both must
      * hold the real screen size first. With the default 0 the popup height comes out negative,
      * for example 0 - 48 = -48.
      */
     private int screenwidth = 0;
	 private int screenheight = 0;
	 /**
	  * Value 5 chooses the pw_cvremote800 layout, the taller height margin and every tb_ drawable;
	  * any other value uses the plain layout and drawables. It must be set before
	  * createCVRemotePopupWindow runs, because that method reads it when sizing the popup and each
	  * touch listener reads it again on every event.
	  */
	 private int screentype = 0;

    /**
     * Every key click calls into m_net, so it must be non-null before the first key is tapped, not
     * just before the popup is created.
     */
    Net m_net;

//TV遥控器按钮
    private Button mCVBtn_more = null;
      private Button mCVBtn_Menu = null;
      private Button mCVBtn_Left = null;
      private Button mCVBtn_Right = null;      
      private Button mCVBtn_Up = null;
      private Button mCVBtn_Down = null;
      private Button mCVBtn_Ok = null;
      private Button mCVBtn_Power = null;
      private Button mCVBtn_Mute = null;
      private Button mCVBtn_VolUp = null;
      private Button mCVBtn_VolDown = null;
      private Button mCVBtn_ChUp = null;
      private Button mCVBtn_ChDown = null;

      private Button mCVBtn_0 = null;
      private Button mCVBtn_1 = null;
      private Button mCVBtn_2 = null;
      private Button mCVBtn_3 = null;      
      private Button mCVBtn_4 = null;
      private Button mCVBtn_5 = null;
      private Button mCVBtn_6 = null;
      private Button mCVBtn_7 = null;
      private Button mCVBtn_8 = null;
      private Button mCVBtn_9 = null;
      
      private Button mCVBtn_Toggle = null;
      private Button mCVBtn_Return = null;
      
      private Button mCVBtn_Play = null;
      private Button mCVBtn_Pause = null;
      private Button mCVBtn_Stop = null;
      private Button mCVBtn_Record = null;
      
      private Button mCVBtn_Prev = null;
      private Button mCVBtn_Forward = null;
      private Button mCVBtn_Rewind = null;
      private Button mCVBtn_Next = null;
      
      private PopupWindow mP_CVRemote = null;
      private PopupWindow mP_MAINMenu = null;
      private View mPW_CVView = null;
      
      private TextView mCV_ChannelNum = null;
      private TextView mCV_Bitrate = null;
      
      private ViewFlipper mViewFlipper = null;   
      
    
    /****************************************创建PopupWindow**********************************************************/
    //创建TV遥控器popupwindow
      private void createCVRemotePopupWindow() {
    	  
      	LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
      	// The height left for the popup differs by layout: 92 pixels are kept free for type 5 and
      	// 48 for the others. On an 800 pixel high screen that gives 708 and 752.
      	if(screentype ==5) {
		    mPW_CVView = inflater.inflate(R.layout.pw_cvremote800, null, false);
	        mP_CVRemote = new PopupWindow(mPW_CVView, screenwidth, screenheight-92);
      	}
      	else {
		    mPW_CVView = inflater.inflate(R.layout.pw_cvremote, null, false);
	        mP_CVRemote = new PopupWindow(mPW_CVView, screenwidth, screenheight-48);		
      	}
      	
        // Touches outside the popup do not dismiss it; closing happens through the content view
        // click below.
        mP_CVRemote.setOutsideTouchable(false);
        // Only taps on parts of the content view that do not consume the click themselves reach
        // this listener, since each key button handles its own click. Such a tap closes the remote
        // and, if present, the main menu as well.
        mP_CVRemote.getContentView().setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mP_CVRemote.dismiss();
				// mP_MAINMenu may still be null because nothing here creates it, so it is checked
				// before being dismissed.
				if (mP_MAINMenu != null) mP_MAINMenu.dismiss();				
			}
		});
          
        // All findViewById lookups must run on mPW_CVView after inflation and before listeners are
        // attached; an id missing from the chosen layout would leave the field null and fail when
        // its listener is set.
        mCVBtn_more = (Button)mPW_CVView.findViewById(R.id.cvbtn_more2);
        
        mCV_ChannelNum = (TextView)mPW_CVView.findViewById(R.id.cvremote_chnaneltext);
        mCV_Bitrate = (TextView)mPW_CVView.findViewById(R.id.cvremote_bitratetext);
        // The channel label starts with the fixed text CV; both labels get the same dark grey, rgb
        // 50,50,50.
        mCV_ChannelNum.setText("CV");
        mCV_ChannelNum.setTextColor(Color.rgb(50,50,50));
        mCV_Bitrate.setTextColor(Color.rgb(50,50,50));
        
        mViewFlipper = (ViewFlipper)mPW_CVView.findViewById(R.id.cvrm_flipper);
         
        // Moves the ViewFlipper to its next page, so the remote keys are split across pages and
        // this key cycles through them.
        mCVBtn_more.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mViewFlipper.showNext();
			}
		});
        // Touch listeners only swap the pressed and normal background images. They return false so
        // the event is not consumed and the button's own click handling still runs and fires the
        // onClick that sends the key code.
        mCVBtn_more.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// ACTION_DOWN shows the pressed image and ACTION_UP restores the normal one; other
				// actions leave the background as it is.
				if(event.getAction() == MotionEvent.ACTION_DOWN) {
					mCVBtn_more.setBackgroundResource(R.drawable.camarrowright_down);
				}
	            if(event.getAction() == MotionEvent.ACTION_UP) {
	            	mCVBtn_more.setBackgroundResource(R.drawable.camarrowright_nor);            	
	            }
				return false;
			}
		});
//菜单等按键事件        
        mCVBtn_Menu = (Button)mPW_CVView.findViewById(R.id.cvbtnmenu);
        mCVBtn_Left = (Button)mPW_CVView.findViewById(R.id.cvbtnleft);
        mCVBtn_Right = (Button)mPW_CVView.findViewById(R.id.cvbtnright);
        mCVBtn_Up = (Button)mPW_CVView.findViewById(R.id.cvbtnup);
        mCVBtn_Down = (Button)mPW_CVView.findViewById(R.id.cvbtndown);
        mCVBtn_Ok = (Button)mPW_CVView.findViewById(R.id.cvbtnenter);
        
        mCVBtn_Power = (Button)mPW_CVView.findViewById(R.id.cvbtnpower);
        mCVBtn_Mute = (Button)mPW_CVView.findViewById(R.id.cvbtnmute);
        mCVBtn_VolUp = (Button)mPW_CVView.findViewById(R.id.cvbtnadd);
        mCVBtn_VolDown = (Button)mPW_CVView.findViewById(R.id.cvbtndec);
        mCVBtn_ChUp = (Button)mPW_CVView.findViewById(R.id.cvbtnprev);
        mCVBtn_ChDown = (Button)mPW_CVView.findViewById(R.id.cvbtnnext);
        
        mCVBtn_0 = (Button)mPW_CVView.findViewById(R.id.cvbtn0);
        mCVBtn_1 = (Button)mPW_CVView.findViewById(R.id.cvbtn1);
        mCVBtn_2 = (Button)mPW_CVView.findViewById(R.id.cvbtn2);
        mCVBtn_3 = (Button)mPW_CVView.findViewById(R.id.cvbtn3); 
        mCVBtn_4 = (Button)mPW_CVView.findViewById(R.id.cvbtn4);
        mCVBtn_5 = (Button)mPW_CVView.findViewById(R.id.cvbtn5);
        mCVBtn_6 = (Button)mPW_CVView.findViewById(R.id.cvbtn6);
        mCVBtn_7 = (Button)mPW_CVView.findViewById(R.id.cvbtn7);
        mCVBtn_8 = (Button)mPW_CVView.findViewById(R.id.cvbtn8);
        mCVBtn_9 = (Button)mPW_CVView.findViewById(R.id.cvbtn9);
        
        mCVBtn_Toggle = (Button)mPW_CVView.findViewById(R.id.cvbtntoggle);
        mCVBtn_Return = (Button)mPW_CVView.findViewById(R.id.cvbtnreturn);
        
        mCVBtn_Play = (Button)mPW_CVView.findViewById(R.id.cvbtnplay);
        mCVBtn_Pause = (Button)mPW_CVView.findViewById(R.id.cvbtnpause);
        mCVBtn_Stop = (Button)mPW_CVView.findViewById(R.id.cvbtnstop);
        mCVBtn_Record = (Button)mPW_CVView.findViewById(R.id.cvbtnrecord);
        
        mCVBtn_Prev = (Button)mPW_CVView.findViewById(R.id.cvbtnfront);
        mCVBtn_Forward = (Button)mPW_CVView.findViewById(R.id.cvbtnforward);
        mCVBtn_Rewind = (Button)mPW_CVView.findViewById(R.id.cvbtnrewind);
        mCVBtn_Next = (Button)mPW_CVView.findViewById(R.id.cvbtnback);
        
        // From here each key gets a pair of listeners: a click listener that sends its code and a
        // touch listener that swaps its image. Adding a key needs both, with drawables for both
        // the tb_ and the plain set.
        mCVBtn_Menu.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				m_net.Net_CmdIRNormalPress(21);
			}
		});
        // Same press feedback as the more key, but the image set depends on screentype, read at
        // event time rather than when the listener was made.
        mCVBtn_Menu.setOnTouchListener(new View.OnTouchListener() {			
			@Override
			public boolean onTouch(View v, MotionEvent event) {				
				if(screentype ==5) {
				   if(event.getAction() == MotionEvent.ACTION_DOWN){
					   mCVBtn_Menu.setBackgroundResource(R.drawable.tb_cvmenu_down);
				   }
	               if(event.getAction() == MotionEvent.ACTION_UP)
	            	   mCVBtn_Menu.setBackgroundResource(R.drawable.tb_cvmenu_nor);
				}
				else {
			       if(event.getAction() == MotionEvent.ACTION_DOWN){
				       mCVBtn_Menu.setBackgroundResource(R.drawable.cvmenu_down);
			       }
	               if(event.getAction() == MotionEvent.ACTION_UP)
            	       mCVBtn_Menu.setBackgroundResource(R.drawable.cvmenu_nor);
				}
				return false;
			}
		});
        
        mCVBtn_Power.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				m_net.Net_CmdIRNormalPress(22);
			}
		});
        mCVBtn_Power.setOnTouchListener(new View.OnTouchListener() {			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(screentype ==5) {
				    if(event.getAction() == MotionEvent.ACTION_DOWN) {
					    mCVBtn_Power.setBackgroundResource(R.drawable.tb_cvpower_down);
				    }
	                if(event.getAction() == MotionEvent.ACTION_UP) {
	            	    mCVBtn_Power.setBackgroundResource(R.drawable.tb_cvpower_nor);
	                }
				}
				else {
				    if(event.getAction() == MotionEvent.ACTION_DOWN) {
					    mCVBtn_Power.setBackgroundResource(R.drawable.cvpower_down);
				    }
	                if(event.getAction() == MotionEvent.ACTION_UP) {
	            	    mCVBtn_Power.setBackgroundResource(R.drawable.cvpower_nor);
	                }				
				}
				return false;
			}
		});
        //play pause stop etc
        mCVBtn_Play.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				m_net.Net_CmdIRNormalPress(13);
			}
		});
        mCVBtn_Play.setOnTouchListener(new View.OnTouchListener() {			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(screentype ==5) {
			        if(event.getAction() == MotionEvent.ACTION_DOWN) {
				        mCVBtn_Play.setBackgroundResource(R.drawable.tb_cvplay_down);
			        }
	                if(event.getAction() == MotionEvent.ACTION_UP) {
	            	    mCVBtn_Play.setBackgroundResource(R.drawable.tb_cvplay_nor);           	
	                }
				}
				else {
				    if(event.getAction() == MotionEvent.ACTION_DOWN) {
					    mCVBtn_Play.setBackgroundResource(R.drawable.cvplay_down);
				    }
	                if(event.getAction() == MotionEvent.ACTION_UP) {
	            	    mCVBtn_Play.setBackgroundResource(R.drawable.cvplay_nor);            	
	                }
				}
				return false;
			}
		});
        
        mCVBtn_Pause.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				m_net.Net_CmdIRNormalPress(14);
			}
		});
        mCVBtn_Pause.setOnTouchListener(new View.OnTouchListener() {			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(screentype ==5) {
			        if(event.getAction() == MotionEvent.ACTION_DOWN) {
				        mCVBtn_Pause.setBackgroundResource(R.drawable.tb_cvpause_down);
			        }
	                if(event.getAction() == MotionEvent.ACTION_UP) {
	            	    mCVBtn_Pause.setBackgroundResource(R.drawable.tb_cvpause_nor);           	
	                }
				}
				else {
				    if(event.getAction() == MotionEvent.ACTION_DOWN) {
					    mCVBtn_Pause.setBackgroundResource(R.drawable.cvpause_down);
				    }
	                if(event.getAction() == MotionEvent.ACTION_UP) {
	            	    mCVBtn_Pause.setBackgroundResource(R.drawable.cvpause_nor);            	
	                }
				}
				return false;
			}
		});
        
        mCVBtn_Stop.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				m_net.Net_CmdIRNormalPress(15);
			}
		});
        mCVBtn_Stop.setOnTouchListener(new View.OnTouchListener() {			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(screentype ==5) {
			        if(event.getAction() == MotionEvent.ACTION_DOWN) {
				        mCVBtn_Stop.setBackgroundResource(R.drawable.tb_cvstop_down);
			        }
	                if(event.getAction() == MotionEvent.ACTION_UP) {
	            	    mCVBtn_Stop.setBackgroundResource(R.drawable.tb_cvstop_nor);           	
	                }
				}
				else {
				    if(event.getAction() == MotionEvent.ACTION_DOWN) {
					    mCVBtn_Stop.setBackgroundResource(R.drawable.cvstop_down);
				    }
	                if(event.getAction() == MotionEvent.ACTION_UP) {
	            	    mCVBtn_Stop.setBackgroundResource(R.drawable.cvstop_nor);          	
	                }
				}
				return false;
			}
		});
        
        mCVBtn_Forward.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				m_net.Net_CmdIRNormalPress(19);
			}
		});
        mCVBtn_Forward.setOnTouchListener(new View.OnTouchListener() {			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(screentype ==5) {
			        if(event.getAction() == MotionEvent.ACTION_DOWN) {
				        mCVBtn_Forward.setBackgroundResource(R.drawable.tb_cvforward_down);
			        }
	                if(event.getAction() == MotionEvent.ACTION_UP) {
	            	    mCVBtn_Forward.setBackgroundResource(R.drawable.tb_cvforward_nor);           	
	                }
				}
				else {
			        if(event.getAction() == MotionEvent.ACTION_DOWN) {
				        mCVBtn_Forward.setBackgroundResource(R.drawable.cvforward_down);
			        }
	                if(event.getAction() == MotionEvent.ACTION_UP) {
	            	    mCVBtn_Forward.setBackgroundResource(R.drawable.cvforward_nor);                	
	                }
				}
				return false;
			}
		});
        
        mCVBtn_Rewind.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				m_net.Net_CmdIRNormalPress(18);
			}
		});
        mCVBtn_Rewind.setOnTouchListener(new View.OnTouchListener() {			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(screentype ==5) {
			        if(event.getAction() == MotionEvent.ACTION_DOWN) {
				        mCVBtn_Rewind.setBackgroundResource(R.drawable.tb_cvrewind_down);
			        }
	                if(event.getAction() == MotionEvent.ACTION_UP) {
	            	    mCVBtn_Rewind.setBackgroundResource(R.drawable.tb_cvrewind_nor);           	
	                }
				}
				else {
			        if(event.getAction() == MotionEvent.ACTION_DOWN) {
				        mCVBtn_Rewind.setBackgroundResource(R.drawable.cvrewind_down);
			        }
	                if(event.getAction() == MotionEvent.ACTION_UP) {
	            	    mCVBtn_Rewind.setBackgroundResource(R.drawable.cvrewind_nor);            	
	                }
				}
				return false;
			}
		});
        
        mCVBtn_Record.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				m_net.Net_CmdIRNormalPress(16);
			}
		});
        mCVBtn_Record.setOnTouchListener(new View.OnTouchListener() {			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(screentype ==5) {
			        if(event.getAction() == MotionEvent.ACTION_DOWN) {
				        mCVBtn_Record.setBackgroundResource(R.drawable.tb_cvrecord_down);
			        }
	                if(event.getAction() == MotionEvent.ACTION_UP) {
	            	    mCVBtn_Record.setBackgroundResource(R.drawable.tb_cvrecord_nor);           	
	                }
				}
				else {
			        if(event.getAction() == MotionEvent.ACTION_DOWN) {
				        mCVBtn_Record.setBackgroundResource(R.drawable.cvrecord_down);
			        }
	                if(event.getAction() == MotionEvent.ACTION_UP) {
	            	    mCVBtn_Record.setBackgroundResource(R.drawable.cvrecord_nor);            	
	                }
				}
				return false;
			}
		});
        
        // Prev uses the cvfront drawables and code 17, while Next uses the cvback drawables and
        // code 20.
        mCVBtn_Prev.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				m_net.Net_CmdIRNormalPress(17);
			}
		});
        
        mCVBtn_Prev.setOnTouchListener(new View.OnTouchListener() {			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(screentype ==5) {
			        if(event.getAction() == MotionEvent.ACTION_DOWN) {
				        mCVBtn_Prev.setBackgroundResource(R.drawable.tb_cvfront_down);
			        }
	                if(event.getAction() == MotionEvent.ACTION_UP) {
	            	    mCVBtn_Prev.setBackgroundResource(R.drawable.tb_cvfront_nor);           	
	                }
				}
				else {
			        if(event.getAction() == MotionEvent.ACTION_DOWN) {
				        mCVBtn_Prev.setBackgroundResource(R.drawable.cvfront_down);
			        }
	                if(event.getAction() == MotionEvent.ACTION_UP) {
	            	    mCVBtn_Prev.setBackgroundResource(R.drawable.cvfront_nor);            	
	                }
				}
				return false;
			}
		});
        
        
        mCVBtn_Next.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				m_net.Net_CmdIRNormalPress(20);
			}
		});
        
        mCVBtn_Next.setOnTouchListener(new View.OnTouchListener() {			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(screentype ==5) {
			        if(event.getAction() == MotionEvent.ACTION_DOWN) {
				        mCVBtn_Next.setBackgroundResource(R.drawable.tb_cvback_down);
			        }
	                if(event.getAction() == MotionEvent.ACTION_UP) {
	            	    mCVBtn_Next.setBackgroundResource(R.drawable.tb_cvback_nor);           	
	                }
				}
				else {
				    if(event.getAction() == MotionEvent.ACTION_DOWN) {
					    mCVBtn_Next.setBackgroundResource(R.drawable.cvback_down);
				    }
	                if(event.getAction() == MotionEvent.ACTION_UP) {
	            	    mCVBtn_Next.setBackgroundResource(R.drawable.cvback_nor);            	
	                }
				}
				return false;
			}
		});
//更多按键事件响应------------------------------------------------------------------------------------------------------------
        mCVBtn_Mute.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				m_net.Net_CmdIRNormalPress(9);
			}
		});
        mCVBtn_Mute.setOnTouchListener(new View.OnTouchListener() {			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(screentype ==5) {
				   if(event.getAction() == MotionEvent.ACTION_DOWN) {
					   mCVBtn_Mute.setBackgroundResource(R.drawable.tb_cvmute_down);
				   }
	               if(event.getAction() == MotionEvent.ACTION_UP) {
	            	   mCVBtn_Mute.setBackgroundResource(R.drawable.tb_cvmute_nor);
	               }
				}
				else {
					if(event.getAction() == MotionEvent.ACTION_DOWN) {
						mCVBtn_Mute.setBackgroundResource(R.drawable.cvmute_down);
					}
	                if(event.getAction() == MotionEvent.ACTION_UP) {
	            	    mCVBtn_Mute.setBackgroundResource(R.drawable.cvmute_nor);                	
	                }
				}
				return false;
			}
		});
        
        mCVBtn_VolUp.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				m_net.Net_CmdIRNormalPress(8);
			}
		});
        mCVBtn_VolUp.setOnTouchListener(new View.OnTouchListener() {			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(screentype ==5) {
				   if(event.getAction() == MotionEvent.ACTION_DOWN) {
					   mCVBtn_VolUp.setBackgroundResource(R.drawable.tb_cvadd_down);
				   }
	               if(event.getAction() == MotionEvent.ACTION_UP) {
	            	   mCVBtn_VolUp.setBackgroundResource(R.drawable.tb_cvadd_nor);
	               }
				}
				else {
				   if(event.getAction() == MotionEvent.ACTION_DOWN) {
					   mCVBtn_VolUp.setBackgroundResource(R.drawable.cvadd_down);
				   }
	               if(event.getAction() == MotionEvent.ACTION_UP) {
	               	   mCVBtn_VolUp.setBackgroundResource(R.drawable.cvadd_nor);
	               }
				}
				return false;
			}
		});
        
        mCVBtn_VolDown.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				m_net.Net_CmdIRNormalPress(11);
			}
		});
        mCVBtn_VolDown.setOnTouchListener(new View.OnTouchListener() {			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(screentype ==5) {
				   if(event.getAction() == MotionEvent.ACTION_DOWN) {
					   mCVBtn_VolDown.setBackgroundResource(R.drawable.tb_cvdec_down);
				   }
	               if(event.getAction() == MotionEvent.ACTION_UP) {
	            	   mCVBtn_VolDown.setBackgroundResource(R.drawable.tb_cvdec_nor);
	               }
				}
				else {
					if(event.getAction() == MotionEvent.ACTION_DOWN) {
						mCVBtn_VolDown.setBackgroundResource(R.drawable.cvdec_down);	
					}
	                if(event.getAction() == MotionEvent.ACTION_UP) {
	            	    mCVBtn_VolDown.setBackgroundResource(R.drawable.cvdec_nor);            	
	                }
				}
				return false;
			}
		});
        
        // ChUp is drawn with the tvprev images and ChDown with the tvnext images, unlike the
        // cv-prefixed images of the other keys.
        mCVBtn_ChUp.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				m_net.Net_CmdIRNormalPress(10);
			}
		});
        
        mCVBtn_ChUp.setOnTouchListener(new View.OnTouchListener() {			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(screentype ==5) {
				   if(event.getAction() == MotionEvent.ACTION_DOWN) {
					   mCVBtn_ChUp.setBackgroundResource(R.drawable.tb_tvprev_down);
				   }
	               if(event.getAction() == MotionEvent.ACTION_UP) {
	            	   mCVBtn_ChUp.setBackgroundResource(R.drawable.tb_tvprev_nor);
	               }
				}
				else {
					if(event.getAction() == MotionEvent.ACTION_DOWN) {
						mCVBtn_ChUp.setBackgroundResource(R.drawable.tvprev_down);
					}
	                if(event.getAction() == MotionEvent.ACTION_UP) {
	            	    mCVBtn_ChUp.setBackgroundResource(R.drawable.tvprev_nor);                	
	                }
				}
				return false;
			}
		});
        
        mCVBtn_ChDown.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				m_net.Net_CmdIRNormalPress(12);
			}
		});
        
        mCVBtn_ChDown.setOnTouchListener(new View.OnTouchListener() {			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(screentype ==5) {
				    if(event.getAction() == MotionEvent.ACTION_DOWN) {
					    mCVBtn_ChDown.setBackgroundResource(R.drawable.tb_tvnext_down);
				    }
	                if(event.getAction() == MotionEvent.ACTION_UP) {
	            	    mCVBtn_ChDown.setBackgroundResource(R.drawable.tb_tvnext_nor);            	
	                }			
				}
				else {
					if(event.getAction() == MotionEvent.ACTION_DOWN) {
						mCVBtn_ChDown.setBackgroundResource(R.drawable.tvnext_down);
					}
	                if(event.getAction() == MotionEvent.ACTION_UP) {
	            	    mCVBtn_ChDown.setBackgroundResource(R.drawable.tvnext_nor);                	
	                }								
				}
				return false;
			}
		});
//遥感事件        
        mCVBtn_Left.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				m_net.Net_CmdIRNormalPress(6);
			}
		});
        
        mCVBtn_Left.setOnTouchListener(new View.OnTouchListener() {			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(screentype ==5) {
				   if(event.getAction() == MotionEvent.ACTION_DOWN) {
					   mCVBtn_Left.setBackgroundResource(R.drawable.tb_cvleft_down);
				   }
	               if(event.getAction() == MotionEvent.ACTION_UP) {
	            	   mCVBtn_Left.setBackgroundResource(R.drawable.tb_cvleft_nor);
	               }
				}
				else {
				   if(event.getAction() == MotionEvent.ACTION_DOWN) {
					   mCVBtn_Left.setBackgroundResource(R.drawable.cvleft_down);
				   }
	               if(event.getAction() == MotionEvent.ACTION_UP) {
	            	   mCVBtn_Left.setBackgroundResource(R.drawable.cvleft_nor);
	               }
				}
				return false;
			}
		});
       
        mCVBtn_Right.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				m_net.Net_CmdIRNormalPress(7);
			}
		});
        mCVBtn_Right.setOnTouchListener(new View.OnTouchListener() {			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(screentype ==5) {
				   if(event.getAction() == MotionEvent.ACTION_DOWN) {
					   mCVBtn_Right.setBackgroundResource(R.drawable.tb_cvright_down);
				   }
	               if(event.getAction() == MotionEvent.ACTION_UP) {
	            	   mCVBtn_Right.setBackgroundResource(R.drawable.tb_cvright_nor);
	               }
				}
				else {
					if(event.getAction() == MotionEvent.ACTION_DOWN) {
						mCVBtn_Right.setBackgroundResource(R.drawable.cvright_down);
					}
	                if(event.getAction() == MotionEvent.ACTION_UP) {
	            	    mCVBtn_Right.setBackgroundResource(R.drawable.cvright_nor);                	
	                }				
				}
				return false;
			}
		});
        
        mCVBtn_Up.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				m_net.Net_CmdIRNormalPress(3);
			}
		});
        
        mCVBtn_Up.setOnTouchListener(new View.OnTouchListener() {			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(screentype ==5) {
				   if(event.getAction() == MotionEvent.ACTION_DOWN) {
					   mCVBtn_Up.setBackgroundResource(R.drawable.tb_cvup_down);
				   }
	               if(event.getAction() == MotionEvent.ACTION_UP) {
	            	   mCVBtn_Up.setBackgroundResource(R.drawable.tb_cvup_nor);
	               }
				}
				else {
				   if(event.getAction() == MotionEvent.ACTION_DOWN) {
					   mCVBtn_Up.setBackgroundResource(R.drawable.cvup_down);
				   }
	               if(event.getAction() == MotionEvent.ACTION_UP) {
	            	   mCVBtn_Up.setBackgroundResource(R.drawable.cvup_nor);
	               }
				}
				return false;
			}
		});
        
        mCVBtn_Down.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				m_net.Net_CmdIRNormalPress(5);
			}
		});
        
        mCVBtn_Down.setOnTouchListener(new View.OnTouchListener() {			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(screentype ==5) {
				   if(event.getAction() == MotionEvent.ACTION_DOWN) {
					   mCVBtn_Down.setBackgroundResource(R.drawable.tb_cvdown_down);
				   }
	               if(event.getAction() == MotionEvent.ACTION_UP) {
	            	   mCVBtn_Down.setBackgroundResource(R.drawable.tb_cvdown_nor);
	               }
				}
				else {
				   if(event.getAction() == MotionEvent.ACTION_DOWN) {
					   mCVBtn_Down.setBackgroundResource(R.drawable.cvdown_down);
				   }
	               if(event.getAction() == MotionEvent.ACTION_UP) {
	            	   mCVBtn_Down.setBackgroundResource(R.drawable.cvdown_nor);
	               }
				}
				return false;
			}
		});
        
        mCVBtn_Ok.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				m_net.Net_CmdIRNormalPress(4);
			}
		});
        
        mCVBtn_Ok.setOnTouchListener(new View.OnTouchListener() {			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(screentype ==5) {
				   if(event.getAction() == MotionEvent.ACTION_DOWN) {
					   mCVBtn_Ok.setBackgroundResource(R.drawable.tb_cventer_down);
				   }
	               if(event.getAction() == MotionEvent.ACTION_UP) {
	            	   mCVBtn_Ok.setBackgroundResource(R.drawable.tb_cventer_nor);     
	               }
				}
				else {
				   if(event.getAction() == MotionEvent.ACTION_DOWN) {
					   mCVBtn_Ok.setBackgroundResource(R.drawable.cventer_down);
				   }
	               if(event.getAction() == MotionEvent.ACTION_UP) {
	            	   mCVBtn_Ok.setBackgroundResource(R.drawable.cventer_nor);     
	               }
				}
				return false;
			}
		});
//其他按钮事件
        mCVBtn_1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				m_net.Net_CmdIRNormalPress(27);
			}
		});
        mCVBtn_1.setOnTouchListener(new View.OnTouchListener() {			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(screentype ==5) {
					if(event.getAction() == MotionEvent.ACTION_DOWN) {
		            	mCVBtn_1.setBackgroundResource(R.drawable.tb_tv1_down);
		            }
		            if(event.getAction() == MotionEvent.ACTION_UP) {
		            	mCVBtn_1.setBackgroundResource(R.drawable.tb_tv1_nor);
		            }
				}
				else {
					if(event.getAction() == MotionEvent.ACTION_DOWN) {
		            	mCVBtn_1.setBackgroundResource(R.drawable.tv1_down);
		            }
		            if(event.getAction() == MotionEvent.ACTION_UP) {
		            	mCVBtn_1.setBackgroundResource(R.drawable.tv1_nor);
		            }					
				}
				return false;
			}
		});
        
        mCVBtn_2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				m_net.Net_CmdIRNormalPress(28);
			}
		});
        
        mCVBtn_2.setOnTouchListener(new View.OnTouchListener() {			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(screentype ==5) {
					if(event.getAction() == MotionEvent.ACTION_DOWN) {
						mCVBtn_2.setBackgroundResource(R.drawable.tb_tv2_down);
		            }
		            if(event.getAction() == MotionEvent.ACTION_UP) {
		            	mCVBtn_2.setBackgroundResource(R.drawable.tb_tv2_nor);
		            }
				}
				else {
					if(event.getAction() == MotionEvent.ACTION_DOWN) {
						mCVBtn_2.setBackgroundResource(R.drawable.tv2_down);
		            }
		            if(event.getAction() == MotionEvent.ACTION_UP) {
		            	mCVBtn_2.setBackgroundResource(R.drawable.tv2_nor);
		            }					
				}
				return false;
			}
		});
       
        mCVBtn_3.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The title text is updated before the code is sent, so it changes even if the
				// send call throws; keys 3 to 9, 0, Toggle and Return do this, while 1 and 2 do
				// not touch the title.
				setTitle("yout select 3!");
				m_net.Net_CmdIRNormalPress(29);
			}
		});
        
        mCVBtn_3.setOnTouchListener(new View.OnTouchListener() {			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(screentype ==5) {
					if(event.getAction() == MotionEvent.ACTION_DOWN) {
		            	mCVBtn_3.setBackgroundResource(R.drawable.tb_tv3_down);
		            }
		            if(event.getAction() == MotionEvent.ACTION_UP) {
		            	mCVBtn_3.setBackgroundResource(R.drawable.tb_tv3_nor);
		            }
				}
				else {
					if(event.getAction() == MotionEvent.ACTION_DOWN) {
		            	mCVBtn_3.setBackgroundResource(R.drawable.tv3_down);
		            }
		            if(event.getAction() == MotionEvent.ACTION_UP) {
		            	mCVBtn_3.setBackgroundResource(R.drawable.tv3_nor);
		            }					
				}
				return false;
			}
		});
        
        mCVBtn_4.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				setTitle("yout select 4!");
				m_net.Net_CmdIRNormalPress(30);
			}
		});
        
        mCVBtn_4.setOnTouchListener(new View.OnTouchListener() {			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(screentype ==5) {
					if(event.getAction() == MotionEvent.ACTION_DOWN) {
		            	mCVBtn_4.setBackgroundResource(R.drawable.tb_tv4_down);
		            }
		            if(event.getAction() == MotionEvent.ACTION_UP) {
		            	mCVBtn_4.setBackgroundResource(R.drawable.tb_tv4_nor);
		            }
				}
				else {
					if(event.getAction() == MotionEvent.ACTION_DOWN) {
		            	mCVBtn_4.setBackgroundResource(R.drawable.tv4_down);
		            }
		            if(event.getAction() == MotionEvent.ACTION_UP) {
		            	mCVBtn_4.setBackgroundResource(R.drawable.tv4_nor);
		            }					
				}
				return false;
			}
		});
        
        mCVBtn_5.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				setTitle("yout select 5!");
				m_net.Net_CmdIRNormalPress(31);
			}
		});
        
        mCVBtn_5.setOnTouchListener(new View.OnTouchListener() {			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(screentype ==5) {
					if(event.getAction() == MotionEvent.ACTION_DOWN) {
		            	mCVBtn_5.setBackgroundResource(R.drawable.tb_tv5_down);
		            }
		            if(event.getAction() == MotionEvent.ACTION_UP) {
		            	mCVBtn_5.setBackgroundResource(R.drawable.tb_tv5_nor);
		            }
				}
				else {
					if(event.getAction() == MotionEvent.ACTION_DOWN) {
		            	mCVBtn_5.setBackgroundResource(R.drawable.tv5_down);
		            }
		            if(event.getAction() == MotionEvent.ACTION_UP) {
		            	mCVBtn_5.setBackgroundResource(R.drawable.tv5_nor);
		            }					
				}
				return false;
			}
		});
        
        mCVBtn_6.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				setTitle("yout select 6!");
				m_net.Net_CmdIRNormalPress(32);
			}
		});
        mCVBtn_6.setOnTouchListener(new View.OnTouchListener() {			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(screentype ==5) {
					if(event.getAction() == MotionEvent.ACTION_DOWN) {
		            	mCVBtn_6.setBackgroundResource(R.drawable.tb_tv6_down);
		            }
		            if(event.getAction() == MotionEvent.ACTION_UP) {
		            	mCVBtn_6.setBackgroundResource(R.drawable.tb_tv6_nor);
		            }
				}
				else {
					if(event.getAction() == MotionEvent.ACTION_DOWN) {
		            	mCVBtn_6.setBackgroundResource(R.drawable.tv6_down);
		            }
		            if(event.getAction() == MotionEvent.ACTION_UP) {
		            	mCVBtn_6.setBackgroundResource(R.drawable.tv6_nor);
		            }					
				}
				return false;
			}
		});
        
        mCVBtn_7.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				setTitle("yout select 7!");
				m_net.Net_CmdIRNormalPress(33);
			}
		});
        
        mCVBtn_7.setOnTouchListener(new View.OnTouchListener() {			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(screentype ==5) {
					if(event.getAction() == MotionEvent.ACTION_DOWN) {
		            	mCVBtn_7.setBackgroundResource(R.drawable.tb_tv7_down);
		            }
		            if(event.getAction() == MotionEvent.ACTION_UP) {
		            	mCVBtn_7.setBackgroundResource(R.drawable.tb_tv7_nor);
		            }
				}
				else {
					if(event.getAction() == MotionEvent.ACTION_DOWN) {
		            	mCVBtn_7.setBackgroundResource(R.drawable.tv7_down);
		            }
		            if(event.getAction() == MotionEvent.ACTION_UP) {
		            	mCVBtn_7.setBackgroundResource(R.drawable.tv7_nor);
		            }					
				}
				return false;
			}
		});
        
        mCVBtn_8.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				setTitle("yout select 8!");
				m_net.Net_CmdIRNormalPress(34);
			}
		});
        
        mCVBtn_8.setOnTouchListener(new View.OnTouchListener() {			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(screentype ==5) {
					if(event.getAction() == MotionEvent.ACTION_DOWN) {
		            	mCVBtn_8.setBackgroundResource(R.drawable.tb_tv8_down);
		            }
		            if(event.getAction() == MotionEvent.ACTION_UP) {
		            	mCVBtn_8.setBackgroundResource(R.drawable.tb_tv8_nor);
		            }
				}
				else {
					if(event.getAction() == MotionEvent.ACTION_DOWN) {
		            	mCVBtn_8.setBackgroundResource(R.drawable.tv8_down);
		            }
		            if(event.getAction() == MotionEvent.ACTION_UP) {
		            	mCVBtn_8.setBackgroundResource(R.drawable.tv8_nor);
		            }					
				}
				return false;
			}
		});
        
        mCVBtn_9.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				setTitle("yout select 9!");
				m_net.Net_CmdIRNormalPress(35);
			}
		});
        
        mCVBtn_9.setOnTouchListener(new View.OnTouchListener() {			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(screentype ==5) {
					if(event.getAction() == MotionEvent.ACTION_DOWN) {
						mCVBtn_9.setBackgroundResource(R.drawable.tb_tv9_down);
		            }
		            if(event.getAction() == MotionEvent.ACTION_UP) {
		            	mCVBtn_9.setBackgroundResource(R.drawable.tb_tv9_nor);
		            }
				}
				else {
					if(event.getAction() == MotionEvent.ACTION_DOWN) {
		            	mCVBtn_9.setBackgroundResource(R.drawable.tv9_down);
		            }
		            if(event.getAction() == MotionEvent.ACTION_UP) {
		            	mCVBtn_9.setBackgroundResource(R.drawable.tv9_nor);
		            }					
				}
				return false;
			}
		});
        
        mCVBtn_0.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				setTitle("yout select 0!");
				m_net.Net_CmdIRNormalPress(36);
			}
		});
        
        mCVBtn_0.setOnTouchListener(new View.OnTouchListener() {			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(screentype ==5) {
					if(event.getAction() == MotionEvent.ACTION_DOWN) {
						mCVBtn_0.setBackgroundResource(R.drawable.tb_tv0_down);
		            }
		            if(event.getAction() == MotionEvent.ACTION_UP) {
		            	mCVBtn_0.setBackgroundResource(R.drawable.tb_tv0_nor);
		            }
				}
				else {
					if(event.getAction() == MotionEvent.ACTION_DOWN) {
						mCVBtn_0.setBackgroundResource(R.drawable.tv0_down);
		            }
		            if(event.getAction() == MotionEvent.ACTION_UP) {
		            	mCVBtn_0.setBackgroundResource(R.drawable.tv0_nor);
		            }					
				}
				return false;
			}
		});
        
        // Toggle and Return send 1 and 2, the lowest codes used on this screen.
        mCVBtn_Toggle.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				setTitle("yout select Toggle!");
				m_net.Net_CmdIRNormalPress(1);
			}
		});
        
        mCVBtn_Toggle.setOnTouchListener(new View.OnTouchListener() {			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(screentype ==5) {
					if(event.getAction() == MotionEvent.ACTION_DOWN) {
						mCVBtn_Toggle.setBackgroundResource(R.drawable.tb_cvtoggle_down);
					}
		            if(event.getAction() == MotionEvent.ACTION_UP) {
		            	mCVBtn_Toggle.setBackgroundResource(R.drawable.tb_cvtoggle_nor);
		            }
				}
				else {
					if(event.getAction() == MotionEvent.ACTION_DOWN) {
						mCVBtn_Toggle.setBackgroundResource(R.drawable.cvtoggle_down);
					}
		            if(event.getAction() == MotionEvent.ACTION_UP) {
		            	mCVBtn_Toggle.setBackgroundResource(R.drawable.cvtoggle_nor);
		            }
				}
				return false;
			}
		});
        
        mCVBtn_Return.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				setTitle("yout select Return!");
				m_net.Net_CmdIRNormalPress(2);
			}
		});
        
        mCVBtn_Return.setOnTouchListener(new View.OnTouchListener() {			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(screentype ==5) {
					if(event.getAction() == MotionEvent.ACTION_DOWN) {
						mCVBtn_Return.setBackgroundResource(R.drawable.tb_cvreturn_down);
		            }
		            if(event.getAction() == MotionEvent.ACTION_UP) {
		            	mCVBtn_Return.setBackgroundResource(R.drawable.tb_cvreturn_nor);
		            }	
				}
				else {
				    if(event.getAction() == MotionEvent.ACTION_DOWN) {
				   	    mCVBtn_Return.setBackgroundResource(R.drawable.cvreturn_down);
				    }
		            if(event.getAction() == MotionEvent.ACTION_UP) {
		       	        mCVBtn_Return.setBackgroundResource(R.drawable.cvreturn_nor);
		            }					
				}
				return false;
			}
		});
          
       
    }
    
}
