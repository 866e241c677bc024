/*
 * Drives the logged-in app through the remote-control popups as a user would, with clicks, touches
 * and key events. It checks both the commands BoxStandIn records and the labels the app shows once
 * the box answers. Each test starts from a login with the TV remote up. sends waits for one more
 * command of a given name, tunes also checks the channel, frequency and grey label, and source
 * switches remotes through the menu's dialog. find searches every window, so views in popups and
 * dialogs are reached the same way as the activity's own.
 */
package kjc.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** The remote-control jobs (jobs.md J5-J10, J21): from the user's touch or key to the stand-in box and back. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class RemoteJobsTest {
	/**
	 * The label colour the tests take as the sign that the box confirmed a channel.
	 */
	private static final int GREY = Color.rgb(50, 50, 50);
	private AppRun run;

	/** Logged in; about 12 s later the menu bar and the TV remote (last source TV) show and the trial check is done. */
	@Before
	public void start() throws Exception {
		run = new AppRun(true);
		run.login(AppRun.SN, AppRun.USER, AppRun.PW);
		// The three conditions are polled together for up to 60 s while the main looper runs.
		assertTrue(run.until(() -> shown(R.id.mainmenu_source) && shown(R.id.tvremote_okbtn)
				&& run.count("PHONE_SAVEDATA") == 2, 60000));
	}

	@After
	public void close() {
		run.close();
	}

	@Test
	public void touchShowsMenuAndRemoteTheirBackgroundHidesThem() throws Exception {
		// Each round first hides both popups by clicking one popup's background. A touch at
		// 400,240, the middle of the 800x480 screen, then brings both back.
		for (int background : new int[] { R.id.tvremote_okbtn, R.id.mainmenu_source }) {
			root(background).performClick();
			idle();
			assertFalse(shown(R.id.mainmenu_source) || shown(R.id.tvremote_okbtn));
			run.app.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 400, 240, 0));
			idle();
			assertTrue(shown(R.id.mainmenu_source) && shown(R.id.tvremote_okbtn));
		}
	}

	@Test
	public void tvRemoteTunesChannelsOfTheBoxTable() throws Exception {
		TextView label = text(R.id.tvremote_channeltext);
		// Digits 2 and 7 followed by OK tune to channel 27, which the box's table gives frequency
		// 3540.
		tunes(27, 3540, () -> click(R.id.tvremote_2btn, R.id.tvremote_7btn, R.id.tvremote_okbtn));
		int n = run.count("TV_SET_CHANNEL"); // 13 lies between 5 and 27 but is not in the table
		// Typing 1 and 3 only changes the label. OK on a channel not in the table then puts back
		// C27 in grey and sends nothing, as the unchanged count after a second shows.
		click(R.id.tvremote_1btn, R.id.tvremote_3btn);
		assertEquals("C13", label.getText().toString());
		click(R.id.tvremote_okbtn);
		assertEquals("C27", label.getText().toString());
		assertEquals(GREY, label.getCurrentTextColor());
		// Waits one second of real time, so a late command would still arrive before the count.
		run.until(() -> false, 1000);
		assertEquals(n, run.count("TV_SET_CHANNEL"));
		tunes(5, 1860, () -> click(R.id.tvremote_upbtn)); // past 27: wraps to the lowest
		tunes(27, 3540, () -> click(R.id.tvremote_downbtn)); // below 5: wraps to the highest
		tunes(5, 1860, () -> key(KeyEvent.KEYCODE_DPAD_CENTER)); // back to the channel before
		// Up steps from 5 to 12 and then from 12 to 18, so in the table 12 follows 5 and 18
		// follows 12.
		tunes(12, 2004, () -> key(KeyEvent.KEYCODE_DPAD_UP));
		tunes(18, 2324, () -> key(KeyEvent.KEYCODE_DPAD_UP));
		tunes(12, 2004, () -> key(KeyEvent.KEYCODE_DPAD_DOWN));
		// Center goes back to the channel before 12, which is 18, just as it went back from 27 to
		// 5 above.
		tunes(18, 2324, () -> key(KeyEvent.KEYCODE_DPAD_CENTER));
	}

	@Test
	public void sourceDialogSwitchesRemoteAndQualityLogsInAgain() throws Exception {
		source(R.id.radiobtn_sv, 'S');
		assertFalse(shown(R.id.tvremote_okbtn));
		assertEquals("SV", text(R.id.cvremote_chnaneltext).getText().toString());
		source(R.id.radiobtn_tv, 'T');
		assertFalse(shown(R.id.cvbtnmenu));
		assertEquals("C18", text(R.id.tvremote_channeltext).getText().toString());
		// The source dialog also holds the quality choice. Picking high and confirming makes the
		// app log in again, seen as a second LOGIN.
		click(R.id.mainmenu_source);
		AlertDialog dlg = ShadowAlertDialog.getLatestAlertDialog();
		dlg.findViewById(R.id.radiobtn_high).performClick();
		dlg.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertTrue(run.until(() -> run.count("LOGIN") == 2, 30000));
		// High quality is stored as Resolution 0 in the prefs.
		assertEquals(0, run.app.getSharedPreferences("netTV_Property", 0).getInt("Resolution", -1));
		TextView rate = text(R.id.tvremote_bitratetext); // LAN, quality high: D1
		// After the new login, the bitrate label starts with D1 instead of CIF.
		assertTrue(run.until(() -> rate.getText().toString().startsWith("D1:"), 30000));
	}

	@Test
	public void cvRemoteKeysSendTheirIrCodes() throws Exception {
		source(R.id.radiobtn_cv, 'C');
		assertEquals("CV", text(R.id.cvremote_chnaneltext).getText().toString());
		// Three pages of CV keys, each paired with the IR code the box must receive. cvbtn_more2
		// turns the page, and after the third page it is back on the first, where cvbtnmenu shows.
		int[][][] pages = { { { R.id.cvbtnmenu, 21 }, { R.id.cvbtnup, 3 }, { R.id.cvbtnenter, 4 }, { R.id.cvbtnpower, 22 },
				{ R.id.cvbtnadd, 8 }, { R.id.cvbtnprev, 10 }, { R.id.cvbtnleft, 6 }, { R.id.cvbtndown, 5 },
				{ R.id.cvbtnright, 7 }, { R.id.cvbtnmute, 9 }, { R.id.cvbtndec, 11 }, { R.id.cvbtnnext, 12 } },
				{ { R.id.cvbtn1, 27 }, { R.id.cvbtn2, 28 }, { R.id.cvbtn3, 29 }, { R.id.cvbtn4, 30 }, { R.id.cvbtn5, 31 },
						{ R.id.cvbtntoggle, 1 }, { R.id.cvbtn6, 32 }, { R.id.cvbtn7, 33 }, { R.id.cvbtn8, 34 },
						{ R.id.cvbtn9, 35 }, { R.id.cvbtn0, 36 }, { R.id.cvbtnreturn, 2 } },
				{ { R.id.cvbtnplay, 13 }, { R.id.cvbtnpause, 14 }, { R.id.cvbtnstop, 15 }, { R.id.cvbtnrecord, 16 },
						{ R.id.cvbtnfront, 17 }, { R.id.cvbtnrewind, 18 }, { R.id.cvbtnforward, 19 }, { R.id.cvbtnback, 20 } } };
		for (int[][] page : pages) {
			for (int[] k : page) {
				sends("IR_REMOTE", () -> click(k[0]));
				assertEquals(k[1], run.box.lastIrCode());
			}
			click(R.id.cvbtn_more2);
		}
		assertTrue(shown(R.id.cvbtnmenu));
	}

	@Test
	public void camRemoteSendsPresetsMovesGuardLampsAndScenes() throws Exception {
		source(R.id.radiobtn_cam, 'D');
		TextView label = text(R.id.camR_chnaneltext);
		assertEquals("PTZ", label.getText().toString());
		// Digits 1 then 2 send preset 12 as one PTZ_SET with mask 20, and the label becomes
		// PTZ-12.
		sends("PTZ_SET", () -> click(R.id.cambtn1, R.id.cambtn2));
		assertEquals(20, run.box.lastPtzMask());
		assertEquals(12, run.box.lastPreset());
		assertEquals("PTZ-12", label.getText().toString());
		// camclose sets the box's guard to 1 and camopen sets it back to 0.
		sends("GUARD_SET", () -> click(R.id.camclose));
		assertEquals(1, run.box.guard());
		sends("GUARD_SET", () -> click(R.id.camopen));
		assertEquals(0, run.box.guard());
		click(R.id.cambtn1, R.id.cambtn_nextpage); // one digit; the moves' replies clear it before its 3 s timer ends
		// Each key sends its own PTZ mask on touch down and 0x15 on touch up.
		int[][] holds = { { R.id.cambtnup, 5 }, { R.id.cambtndown, 6 }, { R.id.cambtnleft, 7 }, { R.id.cambtnright, 8 },
				{ R.id.cambtnzoomin, 0x0D }, { R.id.cambtnzoomout, 0x0E }, { R.id.cambtnfocusout, 0x0A },
				{ R.id.cambtnfocusin, 0x0B }, { R.id.cambtnfocusauto, 0x0C }, { R.id.cambtndiapsmall, 0x0F },
				{ R.id.cambtndiapbig, 0x10 }, { R.id.cambtndiapauto, 0x11 } };
		for (int[] h : holds) {
			sends("PTZ_SET", () -> touch(h[0], MotionEvent.ACTION_DOWN));
			assertEquals(h[1], run.box.lastPtzMask());
			sends("PTZ_SET", () -> touch(h[0], MotionEvent.ACTION_UP));
			assertEquals(0x15, run.box.lastPtzMask());
		}
		// Waiting past the 3 s digit timer shows that the pending 1 left no mark, since the label
		// still reads PTZ-12.
		run.until(() -> false, 3500);
		assertEquals("PTZ-12", label.getText().toString());
		// Each lamp list hides nextpage, and digits 0 then 5 pick item 5. camclose then sets that
		// item to 1 in the box and camopen sets it to 0.
		int[][] lamps = { { R.id.rb_light1, 1 }, { R.id.rb_light2, 2 }, { R.id.rb_curtain, 3 } };
		for (int[] l : lamps) {
			camList(l[0]);
			assertFalse(shown(R.id.cambtn_nextpage));
			click(R.id.cambtn0, R.id.cambtn5);
			// Item 3, the curtain, is labelled CU-5, while items 1 and 2 give L1-5 and L2-5.
			assertEquals((l[1] == 3 ? "CU" : "L" + l[1]) + "-5", label.getText().toString());
			sends("LAMP_SET", () -> click(R.id.camclose));
			assertEquals(1, run.box.lamp(l[1], 5));
			sends("LAMP_SET", () -> click(R.id.camopen));
			assertEquals(0, run.box.lamp(l[1], 5));
		}
		// In the macro list, digits 0 then 3 give MA-3, and camclose sends scene 3.
		camList(R.id.rb_macro);
		click(R.id.cambtn0, R.id.cambtn3);
		assertEquals("MA-3", label.getText().toString());
		sends("SCENE_SET", () -> click(R.id.camclose));
		assertEquals(3, run.box.scene());
		// Back on the camera list, the label returns to the preset PTZ-12 and camclose acts on the
		// guard again.
		camList(R.id.rb_cam);
		assertEquals("PTZ-12", label.getText().toString());
		assertTrue(shown(R.id.cambtn_nextpage));
		sends("GUARD_SET", () -> click(R.id.camclose));
		assertEquals(1, run.box.guard());
	}

	@Test
	public void fullscreenButtonTogglesVideoSizeAndFlag() throws Exception {
		View video = run.app.findViewById(1011);
		// Counts every command except KEEP_LIVE, which keeps arriving on its own, so the end check
		// shows the button sent nothing to the box.
		int n = run.box.received().size() - run.count("KEEP_LIVE");
		for (int flag : new int[] { 1, 0 }) {
			click(R.id.mainmenu_fullscreen);
			idle();
			// The video is 800 wide, the full screen width, with the flag at 1, and 740 wide with
			// the flag at 0.
			assertEquals(flag == 1 ? 800 : 740, video.getWidth());
			assertEquals(flag, run.app.mProperty.mFullscreenFlag);
		}
		assertEquals(n, run.box.received().size() - run.count("KEEP_LIVE"));
	}

	@Test
	public void remotesShowQualityAndMeasuredBitrate() throws Exception {
		TextView rate = text(R.id.tvremote_bitratetext); // LAN, quality mid: CIF
		// Waits until the measured bitrate is above zero and the label reads CIF: followed by that
		// number and k, such as CIF:512k for 512.
		assertTrue(run.until(() -> run.app.m_net.GetBitRate() > 0
				&& rate.getText().toString().equals("CIF:" + run.app.m_net.GetBitRate() + "k"), 30000));
	}

	// ---- the user's side ----

	private boolean shown(int id) {
		// find only returns views shown in some window, so null means not shown anywhere.
		return run.find(id) != null;
	}

	private TextView text(int id) {
		return (TextView) run.find(id);
	}

	/** The background of the popup that shows the view with that id. */
	private View root(int id) {
		return ((ViewGroup) run.find(id).getRootView()).getChildAt(0);
	}

	private void click(int... ids) {
		for (int id : ids) {
			// find gives null for a hidden view, so clicking a hidden button throws.
			run.find(id).performClick();
		}
	}

	private void touch(int id, int action) {
		// The touch lands at 5,5 inside the view. Down and up are separate calls, so a held key
		// can be checked between them.
		run.find(id).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 5, 5, 0));
	}

	private void key(int code) {
		// Only ACTION_DOWN is sent, and no key-up follows it.
		run.app.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
	}


	/** Runs the user's action and waits until the box has received one more cmd. */
	private void sends(String cmd, Runnable action) throws Exception {
		// Counting before the action keeps an earlier command from being taken as the new one.
		int n = run.count(cmd);
		action.run();
		// The message names the command that did not arrive within 5 s.
		assertTrue(cmd, run.until(() -> run.count(cmd) > n, 5000));
	}

	/** The action tunes the box; its reply shows the channel in grey. */
	private void tunes(int chn, int frq, Runnable action) throws Exception {
		TextView label = text(R.id.tvremote_channeltext);
		sends("TV_SET_CHANNEL", action);
		assertEquals(chn, run.box.currentChannel());
		assertEquals(frq, run.box.currentFrequency());
		// The colour is polled because it changes only when the reply is handled on the main
		// looper.
		assertTrue(run.until(() -> label.getCurrentTextColor() == GREY, 5000));
		assertEquals("C" + chn, label.getText().toString());
	}

	/** Picks a source in the menu's source dialog; on the box's reply its remote shows. */
	private void source(int radio, char box) throws Exception {
		click(R.id.mainmenu_source);
		AlertDialog dlg = ShadowAlertDialog.getLatestAlertDialog();
		dlg.findViewById(radio).performClick();
		assertTrue(((RadioButton) dlg.findViewById(radio)).isChecked());
		sends("SET_SOURCE", () -> dlg.getButton(DialogInterface.BUTTON_POSITIVE).performClick());
		assertEquals(box, run.box.currentSource());
		// Each source has a key that shows only with its remote: OK for T, the camera list for D,
		// and the CV menu button for S and C.
		int key = box == 'T' ? R.id.tvremote_okbtn : box == 'D' ? R.id.cambtn_camlist : R.id.cvbtnmenu;
		assertTrue(run.until(() -> shown(key), 5000));
	}

	/** Picks a type in the camera remote's list dialog. */
	private void camList(int radio) throws Exception {
		click(R.id.cambtn_camlist);
		AlertDialog dlg = ShadowAlertDialog.getLatestAlertDialog();
		dlg.findViewById(radio).performClick();
		dlg.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	private static void idle() {
		// Runs the tasks already due on the main looper without moving its clock on.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
