package kjc.com;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;
import java.util.HashMap;

public class tabletTVActivity extends Activity implements SurfaceHolder.Callback
{

	public FG_UI_Property mProperty;
	
	
	
	
	//	TV rmote control pad
	private PopupWindow			mP_TVRemote					=	null;						//	TV remote pad.
	private View				mPW_TVView					=	null;
	
	private Button				mTVBtn_0					=	null;
	private Button				mTVBtn_1					=	null;
	private Button				mTVBtn_2					=	null;
	private Button				mTVBtn_3					=	null;
	private Button				mTVBtn_4					=	null;
	private Button				mTVBtn_5					=	null;
	private Button				mTVBtn_6					=	null;
	private Button				mTVBtn_7					=	null;
	private Button				mTVBtn_8					=	null;
	private Button				mTVBtn_9					=	null;
	private Button				mTVBtn_ok					=	null;
	private Button				mTVBtn_ChUp					=	null;				
	private Button				mTVBtn_ChDown				=	null;	
	private TextView				mTV_ChannelNum				=	null;	//	channel number	
	private TextView				mTV_Bitrate					=	null;	//	channel bitrate
	private PopupWindow			mP_MAINMenu					=	null;
	private FG_UI_Timer			mTimer						=	null;

	/**
	 * With these start values min is above max, so the OK range check rejects every number until
	 * both are set.
	 */
	private int					mMinTvNum					=	999;						//	min channel number.
	private int					mMaxTvNum					=	0;						//	max channel number.
	/**
	 * Holds the digits typed so far. setChnlNum receives each digit, and OK reads this string and
	 * then empties it.
	 */
	private String				mStrChnlNum					=	"";						//	channel num string (select channel).	
	/**
	 * Prefix placed in front of every channel number shown in mTV_ChannelNum.
	 */
	private String				mStrTitleText				=	"C";					//	string for press remote pad. tittle content.	

	private int					screenwidth					=	0;	
	private int					screenheight				=	0;
	private int					screentype					=	0;						//	screen type; 5 selects the large-screen layouts and images.
	
	/**
	 * Keys are channel numbers as Integer.toString strings; only the keys are checked in this
	 * class.
	 */
	private HashMap<String,String>	mFrqTable					=	null;					//	save the frequency channel (<channel number, frequency>).
	
	
																//	Create the TV remote popup window.
	private void createTVRemotePopupWindow()
	{		
		LayoutInflater inflater							=	(LayoutInflater)this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Screen type 5 uses the larger layout. The popup height is the screen height less 92
		// pixels on type 5 and less 48 pixels otherwise.
		if(screentype ==5)
		{
		mPW_TVView										=	inflater.inflate(R.layout.pw_tvremote800, null, false);
		mP_TVRemote										=	new PopupWindow(mPW_TVView, screenwidth, screenheight-92);
		}
		else
		{
			mPW_TVView										=	inflater.inflate(R.layout.pw_tvremote, null, false);
			mP_TVRemote										=	new PopupWindow(mPW_TVView, screenwidth, screenheight-48);
		}
		// With this set to false, touches outside the popup are not delivered to it.
		mP_TVRemote.setOutsideTouchable(false);											//	the popup does not react to touches outside it.
		
		// A click on the pad's background closes the pad and, if it exists, the main menu as well.
		mP_TVRemote.getContentView().setOnClickListener(
				new OnClickListener()															
				{
					@Override
					public void onClick(View v)
					{
							mP_TVRemote.dismiss();
							if( mP_MAINMenu != null )
							{
								mP_MAINMenu.dismiss();
							}
					}
				}
													
				);
		
		mTVBtn_0										=	(Button)(mPW_TVView.findViewById(R.id.tvremote_0btn));
		mTVBtn_1										=	(Button)(mPW_TVView.findViewById(R.id.tvremote_1btn));
		mTVBtn_2										=	(Button)(mPW_TVView.findViewById(R.id.tvremote_2btn));
		mTVBtn_3										=	(Button)(mPW_TVView.findViewById(R.id.tvremote_3btn));
		mTVBtn_4										=	(Button)(mPW_TVView.findViewById(R.id.tvremote_4btn));
		mTVBtn_5										=	(Button)(mPW_TVView.findViewById(R.id.tvremote_5btn));
		mTVBtn_6										=	(Button)(mPW_TVView.findViewById(R.id.tvremote_6btn));
		mTVBtn_7										=	(Button)(mPW_TVView.findViewById(R.id.tvremote_7btn));
		mTVBtn_8										=	(Button)(mPW_TVView.findViewById(R.id.tvremote_8btn));
		mTVBtn_9										=	(Button)(mPW_TVView.findViewById(R.id.tvremote_9btn));
		mTVBtn_ok										=	(Button)(mPW_TVView.findViewById(R.id.tvremote_okbtn));
		mTVBtn_ChUp										=	(Button)(mPW_TVView.findViewById(R.id.tvremote_upbtn));
		mTVBtn_ChDown									=	(Button)(mPW_TVView.findViewById(R.id.tvremote_downbtn));
		mTV_ChannelNum									=	(TextView)(mPW_TVView.findViewById(R.id.tvremote_channeltext));
		mTV_Bitrate										=	(TextView)(mPW_TVView.findViewById(R.id.tvremote_bitratetext));
		// The bitrate text starts in the same grey that is used for a rejected channel number.
		mTV_Bitrate.setTextColor(Color.rgb(50, 50, 50));
		
		mTVBtn_0.setOnClickListener															
																			(
				new OnClickListener()															
				{
					@Override
					public void onClick(View v)
					{
							if( mProperty.mLastSource == 2)
							{
								setChnlNum("0");
							}

					}
				}
																			
																			);
		mTVBtn_0.setOnTouchListener(
				
				new OnTouchListener()														
				{
					
					@Override
					public boolean onTouch(View arg0, MotionEvent arg1)
					{
						// Screen type 5 uses the tb_ drawable set; every other type uses the plain
						// set.
						if(screentype == 5)
						{
							if( arg1.getAction() == MotionEvent.ACTION_DOWN)
							{
								if( mProperty.mLastSource == 2 )
								{
									mTVBtn_0.setBackgroundResource(R.drawable.tb_tv0_down);
								}
								
							}
							if( arg1.getAction() == MotionEvent.ACTION_UP)
							{	
								
								mTVBtn_0.setBackgroundResource(R.drawable.tb_tv0_nor);
								
							}
						}
						else
						{
						if( arg1.getAction() == MotionEvent.ACTION_DOWN)
						{
							if( mProperty.mLastSource == 2 )
							{
								mTVBtn_0.setBackgroundResource(R.drawable.tv0_down);
							}
							
						}
						if( arg1.getAction() == MotionEvent.ACTION_UP)
						{	
							
							mTVBtn_0.setBackgroundResource(R.drawable.tv0_nor);
							
						}
						}
						// Returning false leaves the event unconsumed, so the button still
						// receives it and the click listener above still fires. The pressed image
						// is set only when the source is 2, but ACTION_UP always restores the
						// normal image.
						return false;
					}
				}
				
				);
		
		mTVBtn_1.setOnClickListener(														
				
				new OnClickListener()
				{

					@Override

					public void onClick(View v)
					{
							if( mProperty.mLastSource == 2)
							{
								setChnlNum("1");
							}

					}
				}
																			
																			);
		mTVBtn_1.setOnTouchListener(
				
				new OnTouchListener()														
				{
					
					@Override
					public boolean onTouch(View arg0, MotionEvent arg1)
					{
						if(screentype == 5)
						{
							if( arg1.getAction() == MotionEvent.ACTION_DOWN)
							{
								if( mProperty.mLastSource == 2 )
								{
									mTVBtn_1.setBackgroundResource(R.drawable.tb_tv1_down);
								}
								
							}
							if( arg1.getAction() == MotionEvent.ACTION_UP)
							{	
								
								mTVBtn_1.setBackgroundResource(R.drawable.tb_tv1_nor);
								
							}
						}
						else
						{
						if( arg1.getAction() == MotionEvent.ACTION_DOWN)
						{
							if( mProperty.mLastSource == 2 )
							{
								mTVBtn_1.setBackgroundResource(R.drawable.tv1_down);
							}
							
						}
						if( arg1.getAction() == MotionEvent.ACTION_UP)
						{	
							
							mTVBtn_1.setBackgroundResource(R.drawable.tv1_nor);
							
						}
						}
						return false;
					}
				}
				
				);
		
		mTVBtn_2.setOnClickListener(														
				
				new OnClickListener()
				{

					@Override

					public void onClick(View v)
					{
							if( mProperty.mLastSource == 2)
							{
								setChnlNum("2");
							}

					}
				}
																			
																			);
		mTVBtn_2.setOnTouchListener(
				
				new OnTouchListener()														
				{
					
					@Override
					public boolean onTouch(View arg0, MotionEvent arg1)
					{
						if(screentype == 5)
						{
							if( arg1.getAction() == MotionEvent.ACTION_DOWN)
							{
								if( mProperty.mLastSource == 2 )
								{
									mTVBtn_2.setBackgroundResource(R.drawable.tb_tv2_down);
								}
								
							}
							if( arg1.getAction() == MotionEvent.ACTION_UP)
							{	
								
								mTVBtn_2.setBackgroundResource(R.drawable.tb_tv2_nor);
								
							}
						}
						else
						{
						if( arg1.getAction() == MotionEvent.ACTION_DOWN)
						{
							if( mProperty.mLastSource == 2 )
							{
								mTVBtn_2.setBackgroundResource(R.drawable.tv2_down);
							}
							
						}
						if( arg1.getAction() == MotionEvent.ACTION_UP)
						{	
							
							mTVBtn_2.setBackgroundResource(R.drawable.tv2_nor);
							
						}
						}
						return false;
					}
				}
				
				);
		
		mTVBtn_3.setOnClickListener(														
				
				new OnClickListener()
				{

					@Override

					public void onClick(View v)
					{
							if( mProperty.mLastSource == 2)
							{
								setChnlNum("3");
							}

					}
				}
																			
																			);
		mTVBtn_3.setOnTouchListener(
				
				new OnTouchListener()														
				{
					
					@Override
					public boolean onTouch(View arg0, MotionEvent arg1)
					{
						if(screentype == 5)
						{
							if( arg1.getAction() == MotionEvent.ACTION_DOWN)
							{
								if( mProperty.mLastSource == 2 )
								{
									mTVBtn_3.setBackgroundResource(R.drawable.tb_tv3_down);
								}
								
							}
							if( arg1.getAction() == MotionEvent.ACTION_UP)
							{	
								
								mTVBtn_3.setBackgroundResource(R.drawable.tb_tv3_nor);
								
							}
						}
						else
						{
						if( arg1.getAction() == MotionEvent.ACTION_DOWN)
						{
							if( mProperty.mLastSource == 2 )
							{
								mTVBtn_3.setBackgroundResource(R.drawable.tv3_down);
							}
							
						}
						if( arg1.getAction() == MotionEvent.ACTION_UP)
						{	
							
							mTVBtn_3.setBackgroundResource(R.drawable.tv3_nor);
							
						}
						}
						return false;
					}
				}
				
				);
		
		mTVBtn_4.setOnClickListener(														
				
				new OnClickListener()
				{

					@Override

					public void onClick(View v)
					{
							if( mProperty.mLastSource == 2)
							{
								setChnlNum("4");
							}

					}
				}
																			
																			);
		mTVBtn_4.setOnTouchListener(
				
				new OnTouchListener()														
				{
					
					@Override
					public boolean onTouch(View arg0, MotionEvent arg1)
					{
						if(screentype == 5)
						{
							if( arg1.getAction() == MotionEvent.ACTION_DOWN)
							{
								if( mProperty.mLastSource == 2 )
								{
									mTVBtn_4.setBackgroundResource(R.drawable.tb_tv4_down);
								}
								
							}
							if( arg1.getAction() == MotionEvent.ACTION_UP)
							{	
								
								mTVBtn_4.setBackgroundResource(R.drawable.tb_tv4_nor);
								
							}
						}
						else
						{
						if( arg1.getAction() == MotionEvent.ACTION_DOWN)
						{
							if( mProperty.mLastSource == 2 )
							{
								mTVBtn_4.setBackgroundResource(R.drawable.tv4_down);
							}
							
						}
						if( arg1.getAction() == MotionEvent.ACTION_UP)
						{	
							
							mTVBtn_4.setBackgroundResource(R.drawable.tv4_nor);
							
						}
						}
						return false;
					}
				}
				
				);
		
		
		mTVBtn_5.setOnClickListener(														
				
				new OnClickListener()
				{

					@Override

					public void onClick(View v)
					{
							if( mProperty.mLastSource == 2)
							{
								setChnlNum("5");
							}

					}
				}
																			
																			);
		mTVBtn_5.setOnTouchListener(
				
				new OnTouchListener()														
				{
					
					@Override
					public boolean onTouch(View arg0, MotionEvent arg1)
					{
						if(screentype == 5)
						{
							if( arg1.getAction() == MotionEvent.ACTION_DOWN)
							{
								if( mProperty.mLastSource == 2 )
								{
									mTVBtn_5.setBackgroundResource(R.drawable.tb_tv5_down);
								}
								
							}
							if( arg1.getAction() == MotionEvent.ACTION_UP)
							{	
								
								mTVBtn_5.setBackgroundResource(R.drawable.tb_tv5_nor);
								
							}
						}
						else
						{
						if( arg1.getAction() == MotionEvent.ACTION_DOWN)
						{
							if( mProperty.mLastSource == 2 )
							{
								mTVBtn_5.setBackgroundResource(R.drawable.tv5_down);
							}
							
						}
						if( arg1.getAction() == MotionEvent.ACTION_UP)
						{	
							
							mTVBtn_5.setBackgroundResource(R.drawable.tv5_nor);
							
						}
						}
						return false;
					}
				}
				
				);
		
		
		mTVBtn_6.setOnClickListener(														
				
				new OnClickListener()
				{

					@Override

					public void onClick(View v)
					{
							if( mProperty.mLastSource == 2)
							{
								setChnlNum("6");
							}

					}
				}
																			
																			);
		mTVBtn_6.setOnTouchListener(
				
				new OnTouchListener()														
				{
					
					@Override
					public boolean onTouch(View arg0, MotionEvent arg1)
					{
						if(screentype == 5)
						{
							if( arg1.getAction() == MotionEvent.ACTION_DOWN)
							{
								if( mProperty.mLastSource == 2 )
								{
									mTVBtn_6.setBackgroundResource(R.drawable.tb_tv6_down);
								}
								
							}
							if( arg1.getAction() == MotionEvent.ACTION_UP)
							{	
								
								mTVBtn_6.setBackgroundResource(R.drawable.tb_tv6_nor);
								
							}
						}
						else
						{
						if( arg1.getAction() == MotionEvent.ACTION_DOWN)
						{
							if( mProperty.mLastSource == 2 )
							{
								mTVBtn_6.setBackgroundResource(R.drawable.tv6_down);
							}
							
						}
						if( arg1.getAction() == MotionEvent.ACTION_UP)
						{	
							
							mTVBtn_6.setBackgroundResource(R.drawable.tv6_nor);
							
						}
						}
						return false;
					}
				}
				
				);
		
		mTVBtn_7.setOnClickListener(														
				
				new OnClickListener()
				{

					@Override

					public void onClick(View v)
					{
							if( mProperty.mLastSource == 2)
							{
								setChnlNum("7");
							}

					}
				}
																			
																			);
		mTVBtn_7.setOnTouchListener(
				
				new OnTouchListener()														
				{
					
					@Override
					public boolean onTouch(View arg0, MotionEvent arg1)
					{
						if(screentype == 5)
						{
							if( arg1.getAction() == MotionEvent.ACTION_DOWN)
							{
								if( mProperty.mLastSource == 2 )
								{
									mTVBtn_7.setBackgroundResource(R.drawable.tb_tv7_down);
								}
								
							}
							if( arg1.getAction() == MotionEvent.ACTION_UP)
							{	
								
								mTVBtn_7.setBackgroundResource(R.drawable.tb_tv7_nor);
								
							}
						}
						else
						{
						if( arg1.getAction() == MotionEvent.ACTION_DOWN)
						{
							if( mProperty.mLastSource == 2 )
							{
								mTVBtn_7.setBackgroundResource(R.drawable.tv7_down);
							}
							
						}
						if( arg1.getAction() == MotionEvent.ACTION_UP)
						{	
							
							mTVBtn_7.setBackgroundResource(R.drawable.tv7_nor);
							
						}
						}
						return false;
					}
				}
				
				);
		
		
		mTVBtn_8.setOnClickListener(														
				
				new OnClickListener()
				{

					@Override

					public void onClick(View v)
					{
							if( mProperty.mLastSource == 2)
							{
								setChnlNum("8");
							}

					}
				}
																			
																			);
		mTVBtn_8.setOnTouchListener(
				
				new OnTouchListener()														
				{
					
					@Override
					public boolean onTouch(View arg0, MotionEvent arg1)
					{
						if(screentype == 5)
						{
							if( arg1.getAction() == MotionEvent.ACTION_DOWN)
							{
								if( mProperty.mLastSource == 2 )
								{
									mTVBtn_8.setBackgroundResource(R.drawable.tb_tv8_down);
								}
								
							}
							if( arg1.getAction() == MotionEvent.ACTION_UP)
							{	
								
								mTVBtn_8.setBackgroundResource(R.drawable.tb_tv8_nor);
								
							}
						}
						else
						{
						if( arg1.getAction() == MotionEvent.ACTION_DOWN)
						{
							if( mProperty.mLastSource == 2 )
							{
								mTVBtn_8.setBackgroundResource(R.drawable.tv8_down);
							}
							
						}
						if( arg1.getAction() == MotionEvent.ACTION_UP)
						{	
							
							mTVBtn_8.setBackgroundResource(R.drawable.tv8_nor);
							
						}
						}
						return false;
					}
				}
				
				);
		
		mTVBtn_9.setOnClickListener(														
				
				new OnClickListener()
				{

					@Override

					public void onClick(View v)
					{
							if( mProperty.mLastSource == 2)
							{
								setChnlNum("9");
							}

					}
				}
																			
																			);
		mTVBtn_9.setOnTouchListener(
				
				new OnTouchListener()														
				{
					
					@Override
					public boolean onTouch(View arg0, MotionEvent arg1)
					{
						if(screentype == 5)
						{
							if( arg1.getAction() == MotionEvent.ACTION_DOWN)
							{
								if( mProperty.mLastSource == 2 )
								{
									mTVBtn_9.setBackgroundResource(R.drawable.tb_tv9_down);
								}
								
							}
							if( arg1.getAction() == MotionEvent.ACTION_UP)
							{	
								
								mTVBtn_9.setBackgroundResource(R.drawable.tb_tv9_nor);
								
							}
						}
						else
						{
						if( arg1.getAction() == MotionEvent.ACTION_DOWN)
						{
							if( mProperty.mLastSource == 2 )
							{
								mTVBtn_9.setBackgroundResource(R.drawable.tv9_down);
							}
							
						}
						if( arg1.getAction() == MotionEvent.ACTION_UP)
						{	
							
							mTVBtn_9.setBackgroundResource(R.drawable.tv9_nor);
							
						}
						}
						return false;
					}
				}
				
				);
		
		
		mTVBtn_ok.setOnClickListener(														
				
				new OnClickListener()
				{

					@Override

					public void onClick(View v)
					{
							// Every button reacts only when mProperty.mLastSource is 2; otherwise
							// a click is ignored.
							if( mProperty.mLastSource == 2)
							{
								// Pressing OK with no digits typed only logs a message; nothing is
								// sent and the text stays unchanged.
								if( mStrChnlNum.equals("") )
								{
									System.out.println("mStrChnlNum ==============error!!!!!!!!!!!!!!!!!!");
								}
								else
								{
									// Stop the timer before the typed number is acted on.
									mTimer.cancelTiemr();										
									// Parsing and reformatting removes leading zeros, so typing
									// "007" looks up and sends "7", in the same form the up/down
									// search uses. A string without any digit would make parseInt
									// throw, but the digit buttons only ever append "0" to "9".
									int		nTempNum		=	Integer.parseInt(mStrChnlNum);				
									String	strTest			=	Integer.toString(nTempNum);
									boolean	bRet			=	mFrqTable.containsKey(strTest);			
									// Order matters here: the three channel fields are rotated
									// forward, the next channel is searched through mCurrentChnl,
									// and then the fields are rotated back before the command is
									// sent. Afterwards mCurrentChnl and mToggleChnl hold the same
									// values as before the press, and mLastChnl holds the old
									// toggle value. Only the text view and the string passed to
									// sendChnlCmd carry the new channel. For example, with current
									// 5, toggle 3, table keys {5, 7} and max 7: last=3, toggle=5,
									// current=6, then 7 is found, "7" is shown and sent, and
									// current goes back to 5 and toggle to 3.
									if( ( nTempNum <=  mMaxTvNum )	&&	( nTempNum >=  mMinTvNum ) && ( bRet == true ))										
									{
										mStrChnlNum						=	Integer.toString(nTempNum);		
										sendChnlCmd(mStrChnlNum);
										String strTemp					=	mStrTitleText + mStrChnlNum;
										mTV_ChannelNum.setText(strTemp);							
									}
									else
									{
										// On a rejected number, show the current channel again in
										// grey instead of the typed digits.
										mTV_ChannelNum.setText(mStrTitleText + Integer.toString(	mProperty.mCurrentChnl	)	);									
										mTV_ChannelNum.setTextColor(Color.rgb(50, 50, 50));
									}
										// Clear the typed digits after either outcome, so the next
										// entry starts fresh.
										mStrChnlNum						=	"";
								}
							}

					}
				}
																			
																			);
		mTVBtn_ok.setOnTouchListener(
				
				new OnTouchListener()														
				{
					
					@Override
					public boolean onTouch(View arg0, MotionEvent arg1)
					{
						// Unlike the digit buttons, OK uses the same drawables for both screen
						// types.
						if(screentype == 5)
						{
							if( arg1.getAction() == MotionEvent.ACTION_DOWN)
							{
								if( mProperty.mLastSource == 2 )
								{
									mTVBtn_ok.setBackgroundResource(R.drawable.tvok_down);
								}
								
							}
							if( arg1.getAction() == MotionEvent.ACTION_UP)
							{	
								
								mTVBtn_ok.setBackgroundResource(R.drawable.tvok_nor);
								
							}
						}
						else
						{
						if( arg1.getAction() == MotionEvent.ACTION_DOWN)
						{
							if( mProperty.mLastSource == 2 )
							{
								mTVBtn_ok.setBackgroundResource(R.drawable.tvok_down);
							}
							
						}
						if( arg1.getAction() == MotionEvent.ACTION_UP)
						{	
							
							mTVBtn_ok.setBackgroundResource(R.drawable.tvok_nor);
							
						}
						}
						return false;
					}
				}
				
				);
		
		
		mTVBtn_ChUp.setOnClickListener(														
																	
				new OnClickListener()
				{

					@Override

					public void onClick(View v)
					{
							if( mProperty.mLastSource == 2)
							{

									    // Save the toggle in mLastChnl and move the current
									    // channel into the toggle, so that both can be restored
									    // after the search below uses mCurrentChnl as a cursor.
									    mProperty.mLastChnl		=	mProperty.mToggleChnl;
									    mProperty.mToggleChnl	=	mProperty.mCurrentChnl;											
									
										mProperty.mCurrentChnl++;
										// Step upward until a number that is a key of mFrqTable is
										// found. The loop is capped at mMaxTvNum tries, so it ends
										// even if no key matches. Keys are compared as
										// Integer.toString values, so a key must be stored without
										// leading zeros to be found.
										for( int i = 0 ; i < mMaxTvNum ;	i++	)
										{
											String	strTest			=	Integer.toString(mProperty.mCurrentChnl);
											boolean	bRet			=	mFrqTable.containsKey(strTest);	
											
											if( bRet == true)
											{
												break;
											}
											else
											{
												mProperty.mCurrentChnl++;
											}
										}
										
										// Wrap around: past the highest channel the cursor jumps
										// to mMinTvNum. That number is used as it stands, without
										// a check against mFrqTable.
										if( 		mProperty.mCurrentChnl  >  mMaxTvNum  )
										{
											mProperty.mCurrentChnl   = 	mMinTvNum;						
										}
										
										String strTemp	=	mStrTitleText + Integer.toString( mProperty.mCurrentChnl	);						
										mTV_ChannelNum.setText(strTemp);				
										mTV_ChannelNum.setTextColor(Color.WHITE);
										String temp			=	Integer.toString(mProperty.mCurrentChnl);										
										
										// Restore the two rotated fields before sending, so the
										// property keeps its pre-press channel values (see the
										// comment above the up handler).
										mProperty.mCurrentChnl	=	mProperty.mToggleChnl;										
										mProperty.mToggleChnl	=	mProperty.mLastChnl;										
										sendChnlCmd(temp);	


							}


					}
				}
																			
			);
		mTVBtn_ChUp.setOnTouchListener(
					
					new OnTouchListener()														
					{
						
						@Override
						public boolean onTouch(View arg0, MotionEvent arg1)
						{
							if(screentype == 5)
							{
								if( arg1.getAction() == MotionEvent.ACTION_DOWN)
								{
									if( mProperty.mLastSource == 2 )
									{
										mTVBtn_ChUp.setBackgroundResource(R.drawable.tb_tvprev_down);
									}
									
								}
								if( arg1.getAction() == MotionEvent.ACTION_UP)
								{	
									
									mTVBtn_ChUp.setBackgroundResource(R.drawable.tb_tvprev_nor);
									
								}
							}
							else
							{
							if( arg1.getAction() == MotionEvent.ACTION_DOWN)
							{
								if( mProperty.mLastSource == 2 )
								{
									mTVBtn_ChUp.setBackgroundResource(R.drawable.tvprev_down);
								}
								
							}
							if( arg1.getAction() == MotionEvent.ACTION_UP)
							{	
								
								mTVBtn_ChUp.setBackgroundResource(R.drawable.tvprev_nor);
								
							}
							}
							return false;
						}
					}
					
					);
		mTVBtn_ChDown.setOnClickListener(														
				
				new OnClickListener()
				{

					@Override

					public void onClick(View v)
					{
							if( mProperty.mLastSource == 2)
							{
								
										// Same rotate, search and restore order as channel up, but
										// stepping downward.
										mProperty.mLastChnl		=	mProperty.mToggleChnl;
									    mProperty.mToggleChnl	=	mProperty.mCurrentChnl;											
										
										mProperty.mCurrentChnl--;
										// Step downward until a key of mFrqTable is found, with at
										// most mMaxTvNum tries. Numbers may go below zero during
										// the search, and those are never keys here.
										for( int i = 0 ; i < mMaxTvNum ;	i++	)
										{
											String	strTest			=	Integer.toString(mProperty.mCurrentChnl);
											boolean	bRet			=	mFrqTable.containsKey(strTest);
											
											if( bRet == true)
											{
												break;
											}
											else
											{
												mProperty.mCurrentChnl--;
											}
										}
										
										// Wrap around: below the lowest channel the cursor jumps
										// to mMaxTvNum, which is likewise used without a table
										// check.
										if( mProperty.mCurrentChnl < mMinTvNum )
										{
											mProperty.mCurrentChnl =	 mMaxTvNum;				
										}
										
										String strTemp	=	mStrTitleText + Integer.toString( mProperty.mCurrentChnl	);										
										mTV_ChannelNum.setText(strTemp);
										mTV_ChannelNum.setTextColor(Color.WHITE);
										String temp			=	Integer.toString(mProperty.mCurrentChnl);										
										
										// Put the toggle and current channel back to their
										// pre-press values before the command goes out.
										mProperty.mCurrentChnl	=	mProperty.mToggleChnl;										
										mProperty.mToggleChnl	=	mProperty.mLastChnl;										
										sendChnlCmd(temp);	

							}

					}
				}
																			
			);
		mTVBtn_ChDown.setOnTouchListener(
				
				new OnTouchListener()														
				{
					
					@Override
					public boolean onTouch(View arg0, MotionEvent arg1)
					{
						if(screentype == 5)
						{
							if( arg1.getAction() == MotionEvent.ACTION_DOWN)
							{
								if( mProperty.mLastSource == 2 )
								{
									mTVBtn_ChDown.setBackgroundResource(R.drawable.tb_tvnext_down);
								}
								
							}
							if( arg1.getAction() == MotionEvent.ACTION_UP)
							{	
								
								mTVBtn_ChDown.setBackgroundResource(R.drawable.tb_tvnext_nor);
								
							}
						}
						else
						{
						if( arg1.getAction() == MotionEvent.ACTION_DOWN)
						{
							if( mProperty.mLastSource == 2 )
							{
								mTVBtn_ChDown.setBackgroundResource(R.drawable.tvnext_down);
							}
							
						}
						if( arg1.getAction() == MotionEvent.ACTION_UP)
						{	
							
							mTVBtn_ChDown.setBackgroundResource(R.drawable.tvnext_nor);
							
						}
						}
						return false;
					}
				}
				
				);
		
	}

}
