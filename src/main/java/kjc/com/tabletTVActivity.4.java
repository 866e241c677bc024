package kjc.com;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ViewFlipper;
import com.Android.FurAndroid_Net.Net;
import com.Android.FurAndroid_Net.Net_CommonDefine;

/**
 * Full-screen remote for a pan/tilt camera and for lamp and scene switching. The popup, its
 * buttons and their listeners are built in createCAMRemotePopupWindow(). Camera and lamp commands
 * go out through m_net.
 */
@SuppressWarnings("unused")
public class tabletTVActivity extends Activity implements
		SurfaceHolder.Callback {

	/**
	 * May be null. Every send below checks it first, so with no connection a press only changes
	 * the button image.
	 */
	Net m_net;

	private ViewFlipper mViewFlipper_cam;

	/** ptz camera */
	private Button mCAMBtn_nextpage;
	private Button mCAMBtn_showlist;
	private Button mCAMBtn_1;
	private Button mCAMBtn_2;
	private Button mCAMBtn_3;
	private Button mCAMBtn_4;
	private Button mCAMBtn_5;
	private Button mCAMBtn_6;
	private Button mCAMBtn_7;
	private Button mCAMBtn_8;
	private Button mCAMBtn_9;
	private Button mCAMBtn_0;
	private Button mCAMBtn_close;
	private Button mCAMBtn_open;

	private Button mCAMBtn_zoomout;
	private Button mCAMBtn_zoomin;
	private Button mCAMBtn_up;
	private Button mCAMBtn_down;
	private Button mCAMBtn_left;
	private Button mCAMBtn_right;

	private Button mCAMBtn_focusout;
	private Button mCAMBtn_focusauto;
	private Button mCAMBtn_focusin;
	private Button mCAMBtn_diapsmall;
	private Button mCAMBtn_diapauto;
	private Button mCAMBtn_diapbig;

	private int screenwidth = 0;
	private int screenheight = 0;
	/**
	 * Value 5 picks the pw_camremote800 layout and the tb_* images. Any other value picks
	 * pw_camremote and the plain images.
	 */
	private int screentype = 0;

	/** cam remote */
	private View mPW_CAMView = null;
	private PopupWindow mP_CAMRemote = null;
	private TextView mCAM_ChannelNum = null;
	private TextView mCAM_Bitrate = null;

	/**
	 * Decides what the close/open buttons do. 0 is the PTZ guard lock, 1 to 3 are lamp groups 1 to
	 * 3, and 4 is a scene. The open button has no case 4.
	 */
	private int mCAMListType = 0;

	/**
	 * Shared by every PTZ button. Each press overwrites MASK_DATA before sending, so only the
	 * latest button's code goes out.
	 */
	Net_CommonDefine.PTZ_WEB_t mPTZInfo = new Net_CommonDefine.PTZ_WEB_t();

	private PopupWindow mP_MAINMenu = null;
	/**
	 * PTZ lock state shown by the close/open pair. 0 means unlocked and 1 means locked. A guard
	 * command is sent only when the state actually changes, so repeated presses send nothing.
	 */
	private int mSaveFlag = 0;

	@SuppressWarnings("deprecation")
	private void createCAMRemotePopupWindow() {
		LayoutInflater inflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Screen type 5 uses the larger layout and leaves 92 pixels of height free. Other types
		// leave 48. For example, with screenheight 800 the popup is 708 or 752 pixels tall.
		if (screentype == 5) {
			mPW_CAMView = inflater.inflate(R.layout.pw_camremote800, null,
					false);
			mP_CAMRemote = new PopupWindow(mPW_CAMView, screenwidth,
					screenheight - 92);
		} else {
			mPW_CAMView = inflater
					.inflate(R.layout.pw_camremote, null, false);
			mP_CAMRemote = new PopupWindow(mPW_CAMView, screenwidth,
					screenheight - 48);
		}

		// Touches outside the popup do not close it. Only a click on the content view closes it.
		mP_CAMRemote.setOutsideTouchable(false);
		// A click on the background closes this popup and the main menu together. Clicks on child
		// buttons are taken by their own listeners and do not reach here.
		mP_CAMRemote.getContentView().setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						mP_CAMRemote.dismiss();
						if (mP_MAINMenu != null)
							mP_MAINMenu.dismiss();

					}
				});

		mCAMBtn_nextpage = (Button) mPW_CAMView.findViewById(R.id.cambtn_nextpage);
		mCAMBtn_showlist = (Button) mPW_CAMView.findViewById(R.id.cambtn_camlist);
		mCAM_ChannelNum = (TextView) mPW_CAMView.findViewById(R.id.camR_chnaneltext);
		mCAM_Bitrate = (TextView) mPW_CAMView.findViewById(R.id.camR_bitratetext);

		// Starts in PTZ mode. mCAMListType 0 never reads this text, so the label is never parsed.
		mCAM_ChannelNum.setText("PTZ");
		mViewFlipper_cam = (ViewFlipper) mPW_CAMView
				.findViewById(R.id.camrm_flipper);

		mCAMBtn_showlist.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showDialog(4370);
			}
		});

		// Only swaps the button image. It returns false so the click listener still gets the
		// event.
		mCAMBtn_showlist.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View view, MotionEvent motionevent) {
				if (motionevent.getAction() == MotionEvent.ACTION_DOWN) {
					mCAMBtn_showlist
							.setBackgroundResource(R.drawable.camarrowdown_down);
				}

				if (motionevent.getAction() == MotionEvent.ACTION_UP) {
					mCAMBtn_showlist
							.setBackgroundResource(R.drawable.camarrowdown_nor);
				}

				return false;
			}
		});

		mCAMBtn_nextpage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mViewFlipper_cam.showNext();
			}
		});

		mCAMBtn_nextpage.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View view, MotionEvent motionevent) {
				if (motionevent.getAction() == MotionEvent.ACTION_DOWN) {
					mCAMBtn_nextpage
							.setBackgroundResource(R.drawable.camarrowright_down);
				}

				if (motionevent.getAction() == MotionEvent.ACTION_UP) {
					mCAMBtn_nextpage
							.setBackgroundResource(R.drawable.camarrowright_nor);
				}

				return false;
			}
		});

		// Digit buttons 0 to 9 pass their digit as a string to setPresetPosNum.
		mCAMBtn_1 = (Button) mPW_CAMView.findViewById(R.id.cambtn1);
		mCAMBtn_2 = (Button) mPW_CAMView.findViewById(R.id.cambtn2);
		mCAMBtn_3 = (Button) mPW_CAMView.findViewById(R.id.cambtn3);
		mCAMBtn_4 = (Button) mPW_CAMView.findViewById(R.id.cambtn4);
		mCAMBtn_5 = (Button) mPW_CAMView.findViewById(R.id.cambtn5);
		mCAMBtn_6 = (Button) mPW_CAMView.findViewById(R.id.cambtn6);
		mCAMBtn_7 = (Button) mPW_CAMView.findViewById(R.id.cambtn7);
		mCAMBtn_8 = (Button) mPW_CAMView.findViewById(R.id.cambtn8);
		mCAMBtn_9 = (Button) mPW_CAMView.findViewById(R.id.cambtn9);
		mCAMBtn_0 = (Button) mPW_CAMView.findViewById(R.id.cambtn0);

		mCAMBtn_close = (Button) mPW_CAMView.findViewById(R.id.camclose);
		mCAMBtn_open = (Button) mPW_CAMView.findViewById(R.id.camopen);

		mCAMBtn_zoomout = (Button) mPW_CAMView.findViewById(R.id.cambtnzoomout);
		mCAMBtn_zoomin = (Button) mPW_CAMView.findViewById(R.id.cambtnzoomin);
		mCAMBtn_up = (Button) mPW_CAMView.findViewById(R.id.cambtnup);
		mCAMBtn_down = (Button) mPW_CAMView.findViewById(R.id.cambtndown);
		mCAMBtn_left = (Button) mPW_CAMView.findViewById(R.id.cambtnleft);
		mCAMBtn_right = (Button) mPW_CAMView.findViewById(R.id.cambtnright);

		mCAMBtn_focusout = (Button) mPW_CAMView
				.findViewById(R.id.cambtnfocusout);
		mCAMBtn_focusauto = (Button) mPW_CAMView
				.findViewById(R.id.cambtnfocusauto);
		mCAMBtn_focusin = (Button) mPW_CAMView.findViewById(R.id.cambtnfocusin);
		mCAMBtn_diapsmall = (Button) mPW_CAMView
				.findViewById(R.id.cambtndiapsmall);
		mCAMBtn_diapauto = (Button) mPW_CAMView
				.findViewById(R.id.cambtndiapauto);
		mCAMBtn_diapbig = (Button) mPW_CAMView.findViewById(R.id.cambtndiapbig);

		mCAMBtn_1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setPresetPosNum("1");
			}
		});

		// Every touch listener in this method returns false, so the matching click listener still
		// fires after the image changes.
		mCAMBtn_1.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionevent) {
				if (screentype == 5) {
					if (motionevent.getAction() == MotionEvent.ACTION_DOWN) {
						mCAMBtn_1.setBackgroundResource(R.drawable.tb_tv1_down);
					}

					if (motionevent.getAction() == MotionEvent.ACTION_UP) {
						mCAMBtn_1.setBackgroundResource(R.drawable.tb_tv1_nor);
					}
				} else {
					if (motionevent.getAction() == MotionEvent.ACTION_DOWN) {
						mCAMBtn_1.setBackgroundResource(R.drawable.tv1_down);
					}

					if (motionevent.getAction() == MotionEvent.ACTION_UP) {
						mCAMBtn_1.setBackgroundResource(R.drawable.tv1_nor);
					}
				}

				return false;
			}
		});

		mCAMBtn_2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setPresetPosNum("2");
			}
		});

		mCAMBtn_2.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionevent) {
				if (screentype == 5) {
					if (motionevent.getAction() == MotionEvent.ACTION_DOWN) {
						mCAMBtn_2.setBackgroundResource(R.drawable.tb_tv2_down);
					}

					if (motionevent.getAction() == MotionEvent.ACTION_UP) {
						mCAMBtn_2.setBackgroundResource(R.drawable.tb_tv2_nor);
					}
				} else {
					if (motionevent.getAction() == MotionEvent.ACTION_DOWN) {
						mCAMBtn_2.setBackgroundResource(R.drawable.tv2_down);
					}

					if (motionevent.getAction() == MotionEvent.ACTION_UP) {
						mCAMBtn_2.setBackgroundResource(R.drawable.tv2_nor);
					}
				}

				return false;
			}
		});

		mCAMBtn_3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setPresetPosNum("3");
			}
		});

		mCAMBtn_3.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionevent) {
				if (screentype == 5) {
					if (motionevent.getAction() == MotionEvent.ACTION_DOWN) {
						mCAMBtn_3.setBackgroundResource(R.drawable.tb_tv3_down);
					}

					if (motionevent.getAction() == MotionEvent.ACTION_UP) {
						mCAMBtn_3.setBackgroundResource(R.drawable.tb_tv3_nor);
					}
				} else {
					if (motionevent.getAction() == MotionEvent.ACTION_DOWN) {
						mCAMBtn_3.setBackgroundResource(R.drawable.tv3_down);
					}

					if (motionevent.getAction() == MotionEvent.ACTION_UP) {
						mCAMBtn_3.setBackgroundResource(R.drawable.tv3_nor);
					}
				}

				return false;
			}
		});

		mCAMBtn_4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setPresetPosNum("4");
			}
		});

		mCAMBtn_4.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionevent) {
				if (screentype == 5) {
					if (motionevent.getAction() == MotionEvent.ACTION_DOWN) {
						mCAMBtn_4.setBackgroundResource(R.drawable.tb_tv4_down);
					}

					if (motionevent.getAction() == MotionEvent.ACTION_UP) {
						mCAMBtn_4.setBackgroundResource(R.drawable.tb_tv4_nor);
					}
				} else {
					if (motionevent.getAction() == MotionEvent.ACTION_DOWN) {
						mCAMBtn_4.setBackgroundResource(R.drawable.tv4_down);
					}

					if (motionevent.getAction() == MotionEvent.ACTION_UP) {
						mCAMBtn_4.setBackgroundResource(R.drawable.tv4_nor);
					}
				}
				return false;
			}
		});

		mCAMBtn_5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setPresetPosNum("5");
			}
		});

		mCAMBtn_5.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionevent) {
				if (screentype == 5) {
					if (motionevent.getAction() == MotionEvent.ACTION_DOWN) {
						mCAMBtn_5.setBackgroundResource(R.drawable.tb_tv5_down);
					}

					if (motionevent.getAction() == MotionEvent.ACTION_UP) {
						mCAMBtn_5.setBackgroundResource(R.drawable.tb_tv5_nor);
					}
				} else {
					if (motionevent.getAction() == MotionEvent.ACTION_DOWN) {
						mCAMBtn_5.setBackgroundResource(R.drawable.tv5_down);
					}

					if (motionevent.getAction() == MotionEvent.ACTION_UP) {
						mCAMBtn_5.setBackgroundResource(R.drawable.tv5_nor);
					}
				}

				return false;
			}
		});

		mCAMBtn_6.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setPresetPosNum("6");
			}
		});

		mCAMBtn_6.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionevent) {
				if (screentype == 5) {
					if (motionevent.getAction() == MotionEvent.ACTION_DOWN) {
						mCAMBtn_6.setBackgroundResource(R.drawable.tb_tv6_down);
					}

					if (motionevent.getAction() == MotionEvent.ACTION_UP) {
						mCAMBtn_6.setBackgroundResource(R.drawable.tb_tv6_nor);
					}
				} else {
					if (motionevent.getAction() == MotionEvent.ACTION_DOWN) {
						mCAMBtn_6.setBackgroundResource(R.drawable.tv6_down);
					}

					if (motionevent.getAction() == MotionEvent.ACTION_UP) {
						mCAMBtn_6.setBackgroundResource(R.drawable.tv6_nor);
					}
				}
				return false;
			}
		});

		mCAMBtn_7.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setPresetPosNum("7");
			}
		});

		mCAMBtn_7.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionevent) {
				if (screentype == 5) {
					if (motionevent.getAction() == MotionEvent.ACTION_DOWN) {
						mCAMBtn_7.setBackgroundResource(R.drawable.tb_tv7_down);
					}

					if (motionevent.getAction() == MotionEvent.ACTION_UP) {
						mCAMBtn_7.setBackgroundResource(R.drawable.tb_tv7_nor);
					}
				} else {
					if (motionevent.getAction() == MotionEvent.ACTION_DOWN) {
						mCAMBtn_7.setBackgroundResource(R.drawable.tv7_down);
					}

					if (motionevent.getAction() == MotionEvent.ACTION_UP) {
						mCAMBtn_7.setBackgroundResource(R.drawable.tv7_nor);
					}
				}
				return false;
			}
		});

		mCAMBtn_8.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setPresetPosNum("8");
			}
		});

		mCAMBtn_8.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionevent) {
				if (screentype == 5) {
					if (motionevent.getAction() == MotionEvent.ACTION_DOWN) {
						mCAMBtn_8.setBackgroundResource(R.drawable.tb_tv8_down);
					}

					if (motionevent.getAction() == MotionEvent.ACTION_UP) {
						mCAMBtn_8.setBackgroundResource(R.drawable.tb_tv8_nor);
					}
				} else {
					if (motionevent.getAction() == MotionEvent.ACTION_DOWN) {
						mCAMBtn_8.setBackgroundResource(R.drawable.tv8_down);
					}

					if (motionevent.getAction() == MotionEvent.ACTION_UP) {
						mCAMBtn_8.setBackgroundResource(R.drawable.tv8_nor);
					}
				}
				return false;
			}
		});

		mCAMBtn_9.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setPresetPosNum("9");
			}
		});

		mCAMBtn_9.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionevent) {
				if (screentype == 5) {
					if (motionevent.getAction() == MotionEvent.ACTION_DOWN) {
						mCAMBtn_9.setBackgroundResource(R.drawable.tb_tv9_down);
					}

					if (motionevent.getAction() == MotionEvent.ACTION_UP) {
						mCAMBtn_9.setBackgroundResource(R.drawable.tb_tv9_nor);
					}
				} else {
					if (motionevent.getAction() == MotionEvent.ACTION_DOWN) {
						mCAMBtn_9.setBackgroundResource(R.drawable.tv9_down);
					}

					if (motionevent.getAction() == MotionEvent.ACTION_UP) {
						mCAMBtn_9.setBackgroundResource(R.drawable.tv9_nor);
					}
				}
				return false;
			}
		});

		mCAMBtn_0.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setPresetPosNum("0");
			}
		});

		mCAMBtn_0.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionevent) {
				if (screentype == 5) {
					if (motionevent.getAction() == MotionEvent.ACTION_DOWN) {
						mCAMBtn_0.setBackgroundResource(R.drawable.tb_tv0_down);
					}

					if (motionevent.getAction() == MotionEvent.ACTION_UP) {
						mCAMBtn_0.setBackgroundResource(R.drawable.tb_tv0_nor);
					}
				} else {
					if (motionevent.getAction() == MotionEvent.ACTION_DOWN) {
						mCAMBtn_0.setBackgroundResource(R.drawable.tv0_down);
					}

					if (motionevent.getAction() == MotionEvent.ACTION_UP) {
						mCAMBtn_0.setBackgroundResource(R.drawable.tv0_nor);
					}
				}
				return false;
			}
		});

		// The close button switches a target on: it engages the PTZ guard or turns a lamp on. The
		// open button does the reverse.
		mCAMBtn_close.setOnClickListener(new View.OnClickListener() {

			@SuppressWarnings("static-access")
			@Override
			public void onClick(View v) {
				switch (mCAMListType) {
				case 0: // ptz
					// Sends the lock only from the unlocked state. It then shows the pressed image
					// on close and the normal image on open, so the pair reflects the lock.
					if (mSaveFlag == 0) {
						Net_CommonDefine.GUARD_WEB_t tempGUARDWEBt = new Net_CommonDefine.GUARD_WEB_t();
						// Flag_Sw_Guard 1 engages the guard. The open button sends 0 with the same
						// command code.
						tempGUARDWEBt.MASK_DATA = 0x0001;
						tempGUARDWEBt.Flag_Sw_Guard = 0x0001;
						tempGUARDWEBt.Delay_Sw = 0;
						if (m_net != null)
							m_net.Net_CmdSendCAMControl(
									0x090C003F,
									tempGUARDWEBt.getSendBuf(),
									tempGUARDWEBt.getSendBuf().length);

						mCAMBtn_close
								.setBackgroundResource(R.drawable.tb_ptz_lock_dn);
						mCAMBtn_open
								.setBackgroundResource(R.drawable.tb_ptz_unlock);

						mSaveFlag = 1;
					}
					break;

				// Lamp group 1. The lamp number is read from the channel label after its first
				// three characters. For example, a label of four characters ending in "7" gives 7.
				case 1:
					CharSequence lampNum = mCAM_ChannelNum.getText();
					String strLampID = lampNum.toString();
					if (strLampID == "") {

					}

					String value = strLampID.substring(3);
					int nn = Integer.parseInt(value);

					// Lamp ids run from 1 to 12. Anything outside that range is logged and nothing
					// is sent.
					if (nn < 1 || nn > 12) {
						System.out
								.println("invalid lamp id...don't send cmd.!");
						break;
					}

					Net_CommonDefine.LAMP_WEB_t tempLAMPWEBt = new Net_CommonDefine.LAMP_WEB_t();
					tempLAMPWEBt.MASK_DATA = 0x0001;
					tempLAMPWEBt.Group_Lamp = 0x0001;
					tempLAMPWEBt.Id_Lamp = nn;

					// Only the chosen lamp's slot in the group 1 array is set to 1 (on). The other
					// slots keep whatever the new object starts with.
					tempLAMPWEBt.Flags_Sw_LampG1[tempLAMPWEBt.Id_Lamp] = 0x0001;

					if (m_net != null)
						m_net.Net_CmdSendCAMControl(0x0903003F,
								tempLAMPWEBt.getSendBuf(),
								tempLAMPWEBt.getSendBuf().length);
					break;

				// Same as case 1, but for group 2 and its own flag array.
				case 2:
					CharSequence lampNum1 = mCAM_ChannelNum.getText();
					String strLampID1 = lampNum1.toString();
					if (strLampID1 == "") {

					}

					String value1 = strLampID1.substring(3);
					int nn1 = Integer.parseInt(value1);

					if (nn1 < 1 || nn1 > 12) {
						System.out
								.println("invalid lamp id...don't send cmd.!");
						break;
					}

					Net_CommonDefine.LAMP_WEB_t tempLAMPWEBt1 = new Net_CommonDefine.LAMP_WEB_t();
					tempLAMPWEBt1.MASK_DATA = 0x0001;
					tempLAMPWEBt1.Group_Lamp = 0x0002;
					tempLAMPWEBt1.Id_Lamp = nn1;

					tempLAMPWEBt1.Flags_Sw_LampG2[tempLAMPWEBt1.Id_Lamp] = 0x0001;

					if (m_net != null)
						m_net.Net_CmdSendCAMControl(0x0903003F,
								tempLAMPWEBt1.getSendBuf(),
								tempLAMPWEBt1.getSendBuf().length);
					break;

				// Same as case 1, but for group 3 and its own flag array.
				case 3:
					CharSequence lampNum2 = mCAM_ChannelNum.getText();
					String strLampID2 = lampNum2.toString();
					if (strLampID2 == "") {

					}

					String value2 = strLampID2.substring(3);
					int nn2 = Integer.parseInt(value2);

					if (nn2 < 1 || nn2 > 12) {
						System.out
								.println("invalid lamp id...don't send cmd.!");
						break;
					}

					Net_CommonDefine.LAMP_WEB_t tempLAMPWEBt2 = new Net_CommonDefine.LAMP_WEB_t();
					tempLAMPWEBt2.MASK_DATA = 0x0001;
					tempLAMPWEBt2.Group_Lamp = 0x0003;
					tempLAMPWEBt2.Id_Lamp = nn2;

					tempLAMPWEBt2.Flags_Sw_LampG3[tempLAMPWEBt2.Id_Lamp] = 0x0001;

					if (m_net != null)
						m_net.Net_CmdSendCAMControl(0x0903003F,
								tempLAMPWEBt2.getSendBuf(),
								tempLAMPWEBt2.getSendBuf().length);
					break;

				// Scene selection. It accepts 1 to 10 rather than 1 to 12 and sends a scene
				// command instead of a lamp command.
				case 4:
					CharSequence lampNum3 = mCAM_ChannelNum.getText();
					String strLampID3 = lampNum3.toString();
					if (strLampID3 == "") {

					}

					String value3 = strLampID3.substring(3);
					int nn3 = Integer.parseInt(value3);

					if (nn3 < 1 || nn3 > 10) {
						System.out
								.println("invalid lamp id...don't send cmd.!");
						break;
					}

					Net_CommonDefine.SCEN_WEB_t tempSCENWEBt = new Net_CommonDefine.SCEN_WEB_t();
					tempSCENWEBt.Scen_Current = nn3;

					if (m_net != null)
						m_net.Net_CmdSendCAMControl(0x0909003F,
								tempSCENWEBt.getSendBuf(),
								tempSCENWEBt.getSendBuf().length);
					break;
				}
			}
		});

		// In PTZ mode it returns before changing images, so the lock images set by the click
		// handlers stay in place. The screen-type branches do the same thing.
		mCAMBtn_close.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionevent) {
				if (screentype == 5) {
					if (mCAMListType == 0)
						return false;

					if (motionevent.getAction() == MotionEvent.ACTION_DOWN) {
						mCAMBtn_close
								.setBackgroundResource(R.drawable.cam_on_dn);
					}

					if (motionevent.getAction() == MotionEvent.ACTION_UP) {
						mCAMBtn_close.setBackgroundResource(R.drawable.cam_on);
					}

				} else {
					if (mCAMListType == 0)
						return false;

					if (motionevent.getAction() == MotionEvent.ACTION_DOWN) {
						mCAMBtn_close
								.setBackgroundResource(R.drawable.cam_on_dn);
					}

					if (motionevent.getAction() == MotionEvent.ACTION_UP) {
						mCAMBtn_close.setBackgroundResource(R.drawable.cam_on);
					}
				}
				return false;
			}
		});

		mCAMBtn_open.setOnClickListener(new View.OnClickListener() {

			@SuppressWarnings("static-access")
			@Override
			public void onClick(View v) {
				switch (mCAMListType) {
				case 0: // ptz
					// Sends the unlock only from the locked state and clears mSaveFlag.
					if (mSaveFlag == 1) {
						Net_CommonDefine.GUARD_WEB_t tempGUARDWEBt = new Net_CommonDefine.GUARD_WEB_t();
						tempGUARDWEBt.MASK_DATA = 0x0001;
						tempGUARDWEBt.Flag_Sw_Guard = 0x0000;
						tempGUARDWEBt.Delay_Sw = 0;
						if (m_net != null)
							m_net.Net_CmdSendCAMControl(
									0x090C003F,
									tempGUARDWEBt.getSendBuf(),
									tempGUARDWEBt.getSendBuf().length);

						mCAMBtn_close
								.setBackgroundResource(R.drawable.tb_ptz_lock);
						mCAMBtn_open
								.setBackgroundResource(R.drawable.tb_ptz_unlock_dn);

						mSaveFlag = 0;
					}
					break;

				case 1:
					CharSequence lampNum = mCAM_ChannelNum.getText();
					String strLampID = lampNum.toString();
					if (strLampID == "") {

					}

					String value = strLampID.substring(3);
					int nn = Integer.parseInt(value);

					if (nn < 1 || nn > 12) {
						System.out
								.println("invalid lamp id...don't send cmd.!");
						break;
					}

					Net_CommonDefine.LAMP_WEB_t tempLAMPWEBt = new Net_CommonDefine.LAMP_WEB_t();
					tempLAMPWEBt.MASK_DATA = 0x0001;
					tempLAMPWEBt.Group_Lamp = 0x0001;
					tempLAMPWEBt.Id_Lamp = nn;

					// A value of 0 turns off the selected lamp in group 1.
					tempLAMPWEBt.Flags_Sw_LampG1[tempLAMPWEBt.Id_Lamp] = 0x0000;

					if (m_net != null)
						m_net.Net_CmdSendCAMControl(0x0903003F,
								tempLAMPWEBt.getSendBuf(),
								tempLAMPWEBt.getSendBuf().length);
					break;

				case 2:
					CharSequence lampNum1 = mCAM_ChannelNum.getText();
					String strLampID1 = lampNum1.toString();
					if (strLampID1 == "") {

					}

					String value1 = strLampID1.substring(3);
					int nn1 = Integer.parseInt(value1);

					if (nn1 < 1 || nn1 > 12) {
						System.out
								.println("invalid lamp id...don't send cmd.!");
						break;
					}

					Net_CommonDefine.LAMP_WEB_t tempLAMPWEBt1 = new Net_CommonDefine.LAMP_WEB_t();
					tempLAMPWEBt1.MASK_DATA = 0x0001;
					tempLAMPWEBt1.Group_Lamp = 0x0002;
					tempLAMPWEBt1.Id_Lamp = nn1;

					tempLAMPWEBt1.Flags_Sw_LampG2[tempLAMPWEBt1.Id_Lamp] = 0x0000;

					if (m_net != null)
						m_net.Net_CmdSendCAMControl(0x0903003F,
								tempLAMPWEBt1.getSendBuf(),
								tempLAMPWEBt1.getSendBuf().length);
					break;

				case 3:
					CharSequence lampNum2 = mCAM_ChannelNum.getText();
					String strLampID2 = lampNum2.toString();
					if (strLampID2 == "") {

					}

					String value2 = strLampID2.substring(3);
					int nn2 = Integer.parseInt(value2);

					if (nn2 < 1 || nn2 > 12) {
						System.out
								.println("invalid lamp id...don't send cmd.!");
						break;
					}

					Net_CommonDefine.LAMP_WEB_t tempLAMPWEBt2 = new Net_CommonDefine.LAMP_WEB_t();
					tempLAMPWEBt2.MASK_DATA = 0x0001;
					tempLAMPWEBt2.Group_Lamp = 0x0003;
					tempLAMPWEBt2.Id_Lamp = nn2;

					tempLAMPWEBt2.Flags_Sw_LampG3[tempLAMPWEBt2.Id_Lamp] = 0x0000;

					if (m_net != null)
						m_net.Net_CmdSendCAMControl(0x0903003F,
								tempLAMPWEBt2.getSendBuf(),
								tempLAMPWEBt2.getSendBuf().length);
					break;
				}
			}
		});

		// Mirrors the close button's touch handling, using the off images.
		mCAMBtn_open.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionevent) {
				if (screentype == 5) {
					if (mCAMListType == 0)
						return false;

					if (motionevent.getAction() == MotionEvent.ACTION_DOWN) {
						mCAMBtn_open
								.setBackgroundResource(R.drawable.cam_off_dn);
					}

					if (motionevent.getAction() == MotionEvent.ACTION_UP) {
						mCAMBtn_open.setBackgroundResource(R.drawable.cam_off);
					}

				} else {
					if (mCAMListType == 0)
						return false;

					if (motionevent.getAction() == MotionEvent.ACTION_DOWN) {
						mCAMBtn_open
								.setBackgroundResource(R.drawable.cam_off_dn);
					}

					if (motionevent.getAction() == MotionEvent.ACTION_UP) {
						mCAMBtn_open.setBackgroundResource(R.drawable.cam_off);
					}
				}
				return false;
			}
		});

		// The PTZ buttons act on press and release, not on click. ACTION_DOWN sends a start code
		// through mPTZInfo, and ACTION_UP calls sendCamStopCmd, so the motion lasts only while the
		// button is held.
		mCAMBtn_zoomout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});

		mCAMBtn_zoomout.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionevent) {
				if (screentype == 5) {
					if (motionevent.getAction() == MotionEvent.ACTION_DOWN) {
						mCAMBtn_zoomout
								.setBackgroundResource(R.drawable.tb_ptz_zoom_out_dn);
						// Start code for zoom out. Zoom in is 0x000D, up to right are 0x0005 to
						// 0x0008, focus is 0x000A to 0x000C, and iris is 0x000F to 0x0011.
						mPTZInfo.MASK_DATA = 0x000E;
						if (m_net != null)
							m_net.Net_CmdSendCAMControl(0x0901003F,
									mPTZInfo.getSendBuf(),
									mPTZInfo.getSendBuf().length);
					}

					if (motionevent.getAction() == MotionEvent.ACTION_UP) {
						mCAMBtn_zoomout
								.setBackgroundResource(R.drawable.tb_ptz_zoom_out);
						sendCamStopCmd();
					}
				} else {
					if (motionevent.getAction() == MotionEvent.ACTION_DOWN) {
						mCAMBtn_zoomout
								.setBackgroundResource(R.drawable.cam_ptz_zoom_out_dn);
						mPTZInfo.MASK_DATA = 0x000E;
						if (m_net != null)
							m_net.Net_CmdSendCAMControl(0x0901003F,
									mPTZInfo.getSendBuf(),
									mPTZInfo.getSendBuf().length);
					}

					if (motionevent.getAction() == MotionEvent.ACTION_UP) {
						mCAMBtn_zoomout
								.setBackgroundResource(R.drawable.cam_ptz_zoom_out);
						sendCamStopCmd();
					}
				}
				return false;
			}
		});

		mCAMBtn_zoomin.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

			}
		});

		mCAMBtn_zoomin.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionevent) {
				if (screentype == 5) {
					if (motionevent.getAction() == MotionEvent.ACTION_DOWN) {
						mCAMBtn_zoomin
								.setBackgroundResource(R.drawable.tb_ptz_zoom_in_dn);
						mPTZInfo.MASK_DATA = 0x000D;
						if (m_net != null)
							m_net.Net_CmdSendCAMControl(0x0901003F,
									mPTZInfo.getSendBuf(),
									mPTZInfo.getSendBuf().length);
					}

					if (motionevent.getAction() == MotionEvent.ACTION_UP) {
						mCAMBtn_zoomin
								.setBackgroundResource(R.drawable.tb_ptz_zoom_in);
						sendCamStopCmd();
					}
				} else {
					if (motionevent.getAction() == MotionEvent.ACTION_DOWN) {
						mCAMBtn_zoomin
								.setBackgroundResource(R.drawable.cam_ptz_zoom_in_dn);
						mPTZInfo.MASK_DATA = 0x000D;
						if (m_net != null)
							m_net.Net_CmdSendCAMControl(0x0901003F,
									mPTZInfo.getSendBuf(),
									mPTZInfo.getSendBuf().length);
					}

					if (motionevent.getAction() == MotionEvent.ACTION_UP) {
						mCAMBtn_zoomin
								.setBackgroundResource(R.drawable.cam_ptz_zoom_in);
						sendCamStopCmd();
					}
				}
				return false;
			}
		});

		mCAMBtn_up.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});

		mCAMBtn_up.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionevent) {
				if (screentype == 5) {
					if (motionevent.getAction() == MotionEvent.ACTION_DOWN) {
						mCAMBtn_up.setBackgroundResource(R.drawable.tb_cvup_down);
						mPTZInfo.MASK_DATA = 0x0005;
						if (m_net != null)
							m_net.Net_CmdSendCAMControl(0x0901003F,
									mPTZInfo.getSendBuf(),
									mPTZInfo.getSendBuf().length);
					}

					if (motionevent.getAction() == MotionEvent.ACTION_UP) {
						mCAMBtn_up.setBackgroundResource(R.drawable.tb_cvup_nor);
						sendCamStopCmd();
					}
				} else {
					if (motionevent.getAction() == MotionEvent.ACTION_DOWN) {
						mCAMBtn_up.setBackgroundResource(R.drawable.cvup_down);
						mPTZInfo.MASK_DATA = 0x0005;
						if (m_net != null)
							m_net.Net_CmdSendCAMControl(0x0901003F,
									mPTZInfo.getSendBuf(),
									mPTZInfo.getSendBuf().length);
					}

					if (motionevent.getAction() == MotionEvent.ACTION_UP) {
						mCAMBtn_up.setBackgroundResource(R.drawable.cvup_nor);
						sendCamStopCmd();
					}
				}
				return false;
			}
		});

		mCAMBtn_down.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});

		mCAMBtn_down.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionevent) {
				if (screentype == 5) {
					if (motionevent.getAction() == MotionEvent.ACTION_DOWN) {
						mCAMBtn_down
								.setBackgroundResource(R.drawable.tb_cvdown_down);
						mPTZInfo.MASK_DATA = 0x0006;
						if (m_net != null)
							m_net.Net_CmdSendCAMControl(0x0901003F,
									mPTZInfo.getSendBuf(),
									mPTZInfo.getSendBuf().length);
					}

					if (motionevent.getAction() == MotionEvent.ACTION_UP) {
						mCAMBtn_down
								.setBackgroundResource(R.drawable.tb_cvdown_nor);
						sendCamStopCmd();
					}
				} else {
					if (motionevent.getAction() == MotionEvent.ACTION_DOWN) {
						mCAMBtn_down.setBackgroundResource(R.drawable.cvdown_down);
						mPTZInfo.MASK_DATA = 0x0006;
						if (m_net != null)
							m_net.Net_CmdSendCAMControl(0x0901003F,
									mPTZInfo.getSendBuf(),
									mPTZInfo.getSendBuf().length);
					}

					if (motionevent.getAction() == MotionEvent.ACTION_UP) {
						mCAMBtn_down.setBackgroundResource(R.drawable.cvdown_nor);
						sendCamStopCmd();
					}
				}
				return false;
			}
		});

		mCAMBtn_left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});

		mCAMBtn_left.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionevent) {
				if (screentype == 5) {
					if (motionevent.getAction() == MotionEvent.ACTION_DOWN) {
						mCAMBtn_left
								.setBackgroundResource(R.drawable.tb_cvleft_down);
						mPTZInfo.MASK_DATA = 0x0007;
						if (m_net != null)
							m_net.Net_CmdSendCAMControl(0x0901003F,
									mPTZInfo.getSendBuf(),
									mPTZInfo.getSendBuf().length);
					}

					if (motionevent.getAction() == MotionEvent.ACTION_UP) {
						mCAMBtn_left
								.setBackgroundResource(R.drawable.tb_cvleft_nor);
						sendCamStopCmd();
					}
				} else {
					if (motionevent.getAction() == MotionEvent.ACTION_DOWN) {
						mCAMBtn_left
								.setBackgroundResource(R.drawable.cvleft_down);
						mPTZInfo.MASK_DATA = 0x0007;
						if (m_net != null)
							m_net.Net_CmdSendCAMControl(0x0901003F,
									mPTZInfo.getSendBuf(),
									mPTZInfo.getSendBuf().length);
					}

					if (motionevent.getAction() == MotionEvent.ACTION_UP) {
						mCAMBtn_left
								.setBackgroundResource(R.drawable.cvleft_nor);
						sendCamStopCmd();
					}
				}
				return false;
			}
		});

		mCAMBtn_right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});

		mCAMBtn_right.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionevent) {
				if (screentype == 5) {
					if (motionevent.getAction() == MotionEvent.ACTION_DOWN) {
						mCAMBtn_right
								.setBackgroundResource(R.drawable.tb_cvright_down);
						mPTZInfo.MASK_DATA = 0x0008;
						if (m_net != null)
							m_net.Net_CmdSendCAMControl(0x0901003F,
									mPTZInfo.getSendBuf(),
									mPTZInfo.getSendBuf().length);
					}

					if (motionevent.getAction() == MotionEvent.ACTION_UP) {
						mCAMBtn_right
								.setBackgroundResource(R.drawable.tb_cvright_nor);
						sendCamStopCmd();
					}
				} else {
					if (motionevent.getAction() == MotionEvent.ACTION_DOWN) {
						mCAMBtn_right
								.setBackgroundResource(R.drawable.cvright_down);
						mPTZInfo.MASK_DATA = 0x0008;
						if (m_net != null)
							m_net.Net_CmdSendCAMControl(0x0901003F,
									mPTZInfo.getSendBuf(),
									mPTZInfo.getSendBuf().length);
					}

					if (motionevent.getAction() == MotionEvent.ACTION_UP) {
						mCAMBtn_right
								.setBackgroundResource(R.drawable.cvright_nor);
						sendCamStopCmd();
					}
				}
				return false;
			}
		});

		mCAMBtn_focusout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});

		mCAMBtn_focusout.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionevent) {
				if (screentype == 5) {
					if (motionevent.getAction() == MotionEvent.ACTION_DOWN) {
						mCAMBtn_focusout
								.setBackgroundResource(R.drawable.tb_focus_out_dn);
						mPTZInfo.MASK_DATA = 0x000A;
						if (m_net != null)
							m_net.Net_CmdSendCAMControl(0x0901003F,
									mPTZInfo.getSendBuf(),
									mPTZInfo.getSendBuf().length);
					}

					if (motionevent.getAction() == MotionEvent.ACTION_UP) {
						mCAMBtn_focusout
								.setBackgroundResource(R.drawable.tb_focus_out);
						sendCamStopCmd();
					}
				} else {
					if (motionevent.getAction() == MotionEvent.ACTION_DOWN) {
						mCAMBtn_focusout
								.setBackgroundResource(R.drawable.camfocusout_down);
						mPTZInfo.MASK_DATA = 0x000A;
						if (m_net != null)
							m_net.Net_CmdSendCAMControl(0x0901003F,
									mPTZInfo.getSendBuf(),
									mPTZInfo.getSendBuf().length);
					}

					if (motionevent.getAction() == MotionEvent.ACTION_UP) {
						mCAMBtn_focusout
								.setBackgroundResource(R.drawable.camfocusout_nor);
						sendCamStopCmd();
					}
				}
				return false;
			}
		});

		mCAMBtn_focusauto.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});

		mCAMBtn_focusauto.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionevent) {
				if (screentype == 5) {
					if (motionevent.getAction() == MotionEvent.ACTION_DOWN) {
						mCAMBtn_focusauto
								.setBackgroundResource(R.drawable.tb_focus_auto_dn);
						mPTZInfo.MASK_DATA = 0x000C;
						if (m_net != null)
							m_net.Net_CmdSendCAMControl(0x0901003F,
									mPTZInfo.getSendBuf(),
									mPTZInfo.getSendBuf().length);
					}

					if (motionevent.getAction() == MotionEvent.ACTION_UP) {
						mCAMBtn_focusauto
								.setBackgroundResource(R.drawable.tb_focus_auto);
						sendCamStopCmd();
					}
				} else {
					if (motionevent.getAction() == MotionEvent.ACTION_DOWN) {
						mCAMBtn_focusauto
								.setBackgroundResource(R.drawable.cam_focus_auto_dn);
						mPTZInfo.MASK_DATA = 0x000C;
						if (m_net != null)
							m_net.Net_CmdSendCAMControl(0x0901003F,
									mPTZInfo.getSendBuf(),
									mPTZInfo.getSendBuf().length);
					}

					if (motionevent.getAction() == MotionEvent.ACTION_UP) {
						mCAMBtn_focusauto
								.setBackgroundResource(R.drawable.cam_focus_auto);
						sendCamStopCmd();
					}
				}
				return false;
			}
		});

		mCAMBtn_focusin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});

		mCAMBtn_focusin.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionevent) {
				if (screentype == 5) {
					if (motionevent.getAction() == MotionEvent.ACTION_DOWN) {
						mCAMBtn_focusin
								.setBackgroundResource(R.drawable.tb_focus_in_dn);
						mPTZInfo.MASK_DATA = 0x000B;
						if (m_net != null)
							m_net.Net_CmdSendCAMControl(0x0901003F,
									mPTZInfo.getSendBuf(),
									mPTZInfo.getSendBuf().length);
					}

					if (motionevent.getAction() == MotionEvent.ACTION_UP) {
						mCAMBtn_focusin
								.setBackgroundResource(R.drawable.tb_focus_in);
						sendCamStopCmd();
					}
				} else {
					if (motionevent.getAction() == MotionEvent.ACTION_DOWN) {
						mCAMBtn_focusin
								.setBackgroundResource(R.drawable.cam_focus_in_dn);
						mPTZInfo.MASK_DATA = 0x000B;
						if (m_net != null)
							m_net.Net_CmdSendCAMControl(0x0901003F,
									mPTZInfo.getSendBuf(),
									mPTZInfo.getSendBuf().length);
					}

					if (motionevent.getAction() == MotionEvent.ACTION_UP) {
						mCAMBtn_focusin
								.setBackgroundResource(R.drawable.cam_focus_in);
						sendCamStopCmd();
					}
				}
				return false;
			}
		});

		mCAMBtn_diapsmall.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});

		mCAMBtn_diapsmall.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionevent) {
				if (screentype == 5) {
					if (motionevent.getAction() == MotionEvent.ACTION_DOWN) {
						mCAMBtn_diapsmall
								.setBackgroundResource(R.drawable.tb_diaphragm_small_dn);
						mPTZInfo.MASK_DATA = 0x000F;
						if (m_net != null)
							m_net.Net_CmdSendCAMControl(0x0901003F,
									mPTZInfo.getSendBuf(),
									mPTZInfo.getSendBuf().length);
					}

					if (motionevent.getAction() == MotionEvent.ACTION_UP) {
						mCAMBtn_diapsmall
								.setBackgroundResource(R.drawable.tb_diaphragm_small);
						sendCamStopCmd();
					}
				} else {
					if (motionevent.getAction() == MotionEvent.ACTION_DOWN) {
						mCAMBtn_diapsmall
								.setBackgroundResource(R.drawable.cam_diaphragm_small_dn);
						mPTZInfo.MASK_DATA = 0x000F;
						if (m_net != null)
							m_net.Net_CmdSendCAMControl(0x0901003F,
									mPTZInfo.getSendBuf(),
									mPTZInfo.getSendBuf().length);
					}

					if (motionevent.getAction() == MotionEvent.ACTION_UP) {
						mCAMBtn_diapsmall
								.setBackgroundResource(R.drawable.cam_diaphragm_small);
						sendCamStopCmd();
					}
				}
				return false;
			}
		});

		mCAMBtn_diapauto.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});

		mCAMBtn_diapauto.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionevent) {
				if (screentype == 5) {
					if (motionevent.getAction() == MotionEvent.ACTION_DOWN) {
						mCAMBtn_diapauto
								.setBackgroundResource(R.drawable.tb_diaphragm_auto_dn);
						// Auto iris uses 0x0011, while the big iris button uses 0x0010. The codes
						// do not follow the button order.
						mPTZInfo.MASK_DATA = 0x0011;
						if (m_net != null)
							m_net.Net_CmdSendCAMControl(0x0901003F,
									mPTZInfo.getSendBuf(),
									mPTZInfo.getSendBuf().length);
					}

					if (motionevent.getAction() == MotionEvent.ACTION_UP) {
						mCAMBtn_diapauto
								.setBackgroundResource(R.drawable.tb_diaphragm_auto);
						sendCamStopCmd();
					}
				} else {
					if (motionevent.getAction() == MotionEvent.ACTION_DOWN) {
						mCAMBtn_diapauto
								.setBackgroundResource(R.drawable.cam_diaphragm_auto_dn);
						mPTZInfo.MASK_DATA = 0x0011;
						if (m_net != null)
							m_net.Net_CmdSendCAMControl(0x0901003F,
									mPTZInfo.getSendBuf(),
									mPTZInfo.getSendBuf().length);
					}

					if (motionevent.getAction() == MotionEvent.ACTION_UP) {
						mCAMBtn_diapauto
								.setBackgroundResource(R.drawable.cam_diaphragm_auto);
						sendCamStopCmd();
					}
				}
				return false;
			}
		});

		mCAMBtn_diapbig.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});

		mCAMBtn_diapbig.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionevent) {
				if (screentype == 5) {
					if (motionevent.getAction() == MotionEvent.ACTION_DOWN) {
						mCAMBtn_diapbig
								.setBackgroundResource(R.drawable.tb_diaphragm_big_dn);
						mPTZInfo.MASK_DATA = 0x0010;
						if (m_net != null)
							m_net.Net_CmdSendCAMControl(0x0901003F,
									mPTZInfo.getSendBuf(),
									mPTZInfo.getSendBuf().length);
					}

					if (motionevent.getAction() == MotionEvent.ACTION_UP) {
						mCAMBtn_diapbig
								.setBackgroundResource(R.drawable.tb_diaphragm_big);
						sendCamStopCmd();
					}
				} else {
					if (motionevent.getAction() == MotionEvent.ACTION_DOWN) {
						mCAMBtn_diapbig
								.setBackgroundResource(R.drawable.cam_diaphragm_big_dn);
						mPTZInfo.MASK_DATA = 0x0010;
						if (m_net != null)
							m_net.Net_CmdSendCAMControl(0x0901003F,
									mPTZInfo.getSendBuf(),
									mPTZInfo.getSendBuf().length);
					}

					if (motionevent.getAction() == MotionEvent.ACTION_UP) {
						mCAMBtn_diapbig
								.setBackgroundResource(R.drawable.cam_diaphragm_big);
						sendCamStopCmd();
					}
				}
				return false;
			}
		});
	}
}
