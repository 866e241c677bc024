/*
 * Runs the app's session features under Robolectric against the box that AppRun starts, one fresh
 * AppRun per test. Helpers poll with run.until and read dialogs through ShadowAlertDialog's latest
 * alert dialog, so each step waits for the dialog it expects before pressing a button. A session
 * counts as ended when LOGOUT appears in the box's received list, view 1012 is shown, and view
 * 1011 and the menu bar are gone. Preferences in "netTV_Property" carry language, auto login,
 * trial and channel state between steps, and the autoLogin test seeds them before the app starts.
 */
package kjc.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.TextView;
import com.Android.FurAndroid_Net.Net;
import java.io.InputStream;
import java.net.DatagramSocket;
import java.net.Socket;
import java.time.LocalDate;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** Language, auto login, about, trial, activation, logout, exit, and how the box ends a session. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class SessionJobsTest {
	/**
	 * Set first in every test; close() dereferences it, and each test replaces it.
	 */
	private AppRun run;

	@After
	public void close() {
		// The timer may never have been created when a test ended before login.
		if (run.app.mPlayTimer != null) {
			run.app.mPlayTimer.cancel(); // no 12 s task of this test runs in the next
		}
		run.close();
	}

	private static SharedPreferences prefs() {
		// The file the app keeps its settings in, read here to check what a dialog or logout
		// saved.
		return RuntimeEnvironment.getApplication().getSharedPreferences("netTV_Property", 0);
	}

	private static AlertDialog dialog() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static String message() {
		CharSequence m = shadowOf(dialog()).getMessage();
		return m == null ? null : m.toString();
	}

	/** Waits for an alert dialog showing this text. */
	private void awaitMessage(String text) throws Exception {
		// Polls for up to 60 s, because some alerts only appear after the box answers or a timer
		// fires.
		assertTrue(text, run.until(() -> dialog() != null && dialog().isShowing() && text.equals(message()), 60000));
	}

	private void awaitMessage(int res) throws Exception {
		awaitMessage(run.app.getString(res));
	}

	/** Presses a button of the latest dialog and waits until it has closed. */
	private void press(int which) throws Exception {
		AlertDialog dlg = dialog();
		// The dialog variable keeps the old instance, so the wait below still works after a newer
		// dialog opens.
		dlg.getButton(which).performClick();
		assertTrue(run.until(() -> !dlg.isShowing(), 5000));
	}

	private void click(int id) throws Exception {
		assertTrue(run.until(() -> run.find(id) != null, 5000));
		run.find(id).performClick();
		// A plain 200 ms pause: the condition is never true, so until just lets queued work run.
		run.until(() -> false, 200);
	}

	private String text(int id) {
		return ((TextView) run.find(id)).getText().toString();
	}

	/** Logs in with the form and waits for the video view. */
	private void login() throws Exception {
		assertTrue(run.loginToVideo());
	}

	/** Logs in and touches the video, which brings up the menu bar and the remote. */
	private void loginAndTouch() throws Exception {
		login();
		long t = SystemClock.uptimeMillis();
		// A touch in the middle of the 800x480 screen brings up the menu.
		run.app.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 400, 240, 0));
		assertTrue(run.until(() -> run.find(R.id.minamenu_logout) != null, 5000));
	}

	/** The login form is back and the box has been told of the logout. */
	private void assertSessionEnded() throws Exception {
		assertTrue(run.until(() -> run.box.received().contains("LOGOUT"), 5000));
		// 1012 and 1011 are the ids the app gives the login form and the video view; this and the
		// next line check that the form has replaced the video.
		assertTrue(run.app.findViewById(1012).isShown());
		assertNull(run.app.findViewById(1011));
		assertNull(run.find(R.id.minamenu_logout));
	}

	@Test
	public void languageDialogSwitchesTextsAndSavesChoice() throws Exception {
		run = new AppRun(false);
		String[] lang = { "_def", "_sim", "_tra" };
		int[] radio = { R.id.RB_English, R.id.RB_Sam, R.id.RB_Tra };
		// The language active before each pass; the dialog's title must still be in it, since the
		// choice only applies on OK.
		int was = 0;
		// Order 1, 2, 0 visits every language and ends on English, so each switch starts from a
		// different previous language.
		for (int i : new int[] { 1, 2, 0 }) {
			run.app.findViewById(R.id.languagebutton_800).performClick();
			AlertDialog dlg = dialog();
			assertEquals(str("languagedlg_title" + lang[was]), shadowOf(dlg).getTitle().toString());
			dlg.findViewById(radio[i]).performClick();
			assertEquals(str("languagedlg_autolink" + lang[i]), ((TextView) dlg.findViewById(R.id.CB_AutoLogin)).getText().toString());
			press(DialogInterface.BUTTON_POSITIVE);
			assertEquals(i, prefs().getInt("LanguageID", -1));
			assertEquals(i == 0 ? R.drawable.login_nor : R.drawable.login_simandtra_nar,
					shadowOf(run.app.findViewById(R.id.loginbutton_800).getBackground()).getCreatedFromResId());
			// Empty fields are refused locally, and the error dialog shows the chosen language's
			// text and button label.
			run.login("", "", ""); // refused: an error dialog in the chosen language
			awaitMessage(str("errordlg_erruorp" + lang[i]));
			assertEquals(str("aboutdlg_btn" + lang[i]), dialog().getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
			press(DialogInterface.BUTTON_POSITIVE);
			was = i;
		}
		// Choosing the last radio button and then Cancel must leave LanguageID at 0.
		run.app.findViewById(R.id.languagebutton_800).performClick(); // Cancel keeps English
		dialog().findViewById(R.id.RB_Tra).performClick();
		press(DialogInterface.BUTTON_NEGATIVE);
		run.login("", "", "");
		awaitMessage(R.string.errordlg_erruorp_def);
		assertEquals(0, prefs().getInt("LanguageID", -1));
	}

	private String str(String name) {
		// Looks a string up by name, so the language suffixes can be joined at run time.
		return run.app.getString(run.app.getResources().getIdentifier(name, "string", "kjc.com"));
	}

	@Test
	public void autoLoginLogsInAtNextStartWithSavedFields() throws Exception {
		// Saved fields written before the app starts, so it has them when auto login runs.
		prefs().edit().putString("boxID", AppRun.SN).putString("Username", AppRun.USER).putString("Password", AppRun.PW).commit();
		run = new AppRun(true);
		run.app.findViewById(R.id.languagebutton_800).performClick();
		dialog().findViewById(R.id.CB_AutoLogin).performClick();
		press(DialogInterface.BUTTON_POSITIVE);
		assertEquals(1, prefs().getInt("AutoLogin", 0));
		// Ticking auto login alone does not log in during the current run.
		assertFalse(run.box.received().contains("LOGIN"));
		run.app.m_net.Net_CloseAll(); // the next start: a new activity
		// A second activity reads AutoLogin=1 and logs in without the form, shown by view 1011.
		run.app = Robolectric.buildActivity(tabletTVActivity.class).setup().get();
		assertTrue(run.until(() -> run.app.findViewById(1011) != null, 30000));
		assertTrue(run.box.received().contains("LOGIN"));
	}

	@Test
	public void aboutShowsProductVersionAndDaysLeftOfNewTrial() throws Exception {
		run = new AppRun(true);
		login();
		// The record is "0" followed by the ISO date, for example "02024-05-01" style; the app
		// writes one for today when the box has none.
		String today = "0" + LocalDate.now();
		assertTrue(run.until(() -> today.equals(run.box.record()), 30000)); // a box with no record gets one
		click(R.id.mainmenu_about);
		assertEquals(run.app.getString(R.string.aboutdlg_product_def), text(R.id.TextView01));
		assertEquals(run.app.getString(R.string.aboutdlg_version_def), text(R.id.TextView02));
		assertEquals(run.app.getString(R.string.aboutdlg_comptime_def), text(R.id.TextView03));
		// A trial started today shows 30 days left.
		assertEquals(run.app.getString(R.string.aboutdlg_version2_def) + "30days", text(R.id.TextView04));
		press(DialogInterface.BUTTON_NEGATIVE);
	}

	@Test
	public void expiredTrialEndsSessionWithActivationAlert() throws Exception {
		run = new AppRun(true);
		// A record 40 days old makes the app treat the trial as expired.
		run.box.setRecord("0" + LocalDate.now().minusDays(40));
		login();
		assertTrue(run.until(() -> run.box.received().contains("PHONE_SAVEDATA"), 30000));
		long got = System.currentTimeMillis();
		awaitMessage(R.string.alertdlg_msg_def);
		// The expiry alert comes more than 10 s after the trial record is exchanged, not at once.
		assertTrue(System.currentTimeMillis() - got > 10000);
		assertSessionEnded();
		// The app saves the expired state before the Activate dialog is offered.
		assertEquals(1, prefs().getInt("IsMaturity", 0));
		press(DialogInterface.BUTTON_POSITIVE); // Activate
		assertEquals(run.app.getString(R.string.activedlg_title_def), shadowOf(dialog()).getTitle().toString());
	}

	@Test
	public void activationRefusesBadCodeAndBoxId() throws Exception {
		run = new AppRun(true);
		loginAndTouch();
		// A 15-character code, a 16-character code with a non-hex letter, a box id other than
		// AppRun.SN, and a well-formed code that is still wrong. Only the box id case gives the
		// box id error.
		String[][] tries = { { AppRun.SN, "0123456789ABCDE", "errordlg_registererr_def" },
				{ AppRun.SN, "0123456789ABCDEG", "errordlg_registererr_def" },
				{ "ABCDEF5AWO", "0123456789ABCDEF", "errordlg_boxiderr_def" },
				{ AppRun.SN, "0123456789ABCDEF", "errordlg_registererr_def" } };
		for (String[] t : tries) {
			click(R.id.mainmenu_about);
			press(DialogInterface.BUTTON_POSITIVE); // Activate
			AlertDialog dlg = dialog();
			((TextView) dlg.findViewById(R.id.et_activeid)).setText(t[0]);
			((TextView) dlg.findViewById(R.id.et_activenum)).setText(t[1]);
			press(DialogInterface.BUTTON_POSITIVE);
			awaitMessage(str(t[2]));
			press(DialogInterface.BUTTON_POSITIVE);
		}
		// No try marked the box active.
		assertEquals(0, prefs().getInt("SNActive", -1));
		assertTrue(run.app.findViewById(1011) != null); // the session goes on
	}

	@Test
	public void logoutSavesChannelAndShowsLoginFormWithNewNet() throws Exception {
		run = new AppRun(true);
		loginAndTouch();
		click(R.id.tvremote_5btn);
		click(R.id.tvremote_okbtn);
		// Digit 5 then OK tunes the box to channel 5 before logout saves it.
		assertTrue(run.until(() -> run.box.currentChannel() == 5, 5000));
		Net old = run.app.m_net;
		click(R.id.minamenu_logout);
		assertSessionEnded();
		assertEquals(5, prefs().getInt("LastChnl", 0));
		// Logout builds a new Net object; the login after it checks that the new one works.
		assertNotSame(old, run.app.m_net);
		login(); // the new Net logs in
	}

	@Test
	public void backAndMenuExitAskThenYesFinishes() throws Exception {
		run = new AppRun(true);
		loginAndTouch();
		click(R.id.mainmenu_exit);
		awaitMessage(R.string.exitdlg_msg_def);
		press(DialogInterface.BUTTON_NEGATIVE);
		assertFalse(run.app.isFinishing());
		// Back asks the same question as the menu's exit item.
		run.app.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		awaitMessage(R.string.exitdlg_msg_def);
		press(DialogInterface.BUTTON_POSITIVE);
		assertTrue(run.app.isFinishing());
	}

	@Test
	public void boxNoticesEndSessionWithTheirError() throws Exception {
		run = new AppRun(true);
		String alarm = run.app.getString(R.string.ielogin_alert_def);
		// Two alarm positions, an AP logout and a forced logout, paired by index with the expected
		// messages below.
		Runnable[] notice = { () -> run.box.sendBoxAlarm(5), () -> run.box.sendBoxAlarm(16), run.box::sendApLogout,
				run.box::sendForceLogout };
		// Position 5 gives the generic alarm text with the position appended; 16 has its own
		// message.
		String[] error = { alarm + "  5 Alarm!", str("ielogin_alert2_def"), str("ielogin_err1_def"), str("errordlg_forceexit_def") };
		for (int i = 0; i < notice.length; i++) {
			login();
			// Counted before each notice, so a rise proves this notice caused a logout even after
			// earlier rounds.
			int logouts = run.count("LOGOUT");
			notice[i].run();
			awaitMessage(error[i]);
			assertTrue(run.until(() -> run.count("LOGOUT") > logouts, 5000));
			assertTrue(run.app.findViewById(1012).isShown());
			assertNull(run.app.findViewById(1011));
			press(DialogInterface.BUTTON_POSITIVE);
		}
	}

	@Test
	public void refusedBoxInfoOrOldBoxEndsWithOldVersionError() throws Exception {
		run = new AppRun(true);
		run.box.setRefuseBoxInfo(true);
		// Round 0 has box info refused; round 1 accepts it, but the box reports version 1.7.9.
		// Both must end with the old-version error.
		for (int i = 0; i < 2; i++) {
			run.login(AppRun.SN, AppRun.USER, AppRun.PW);
			awaitMessage(R.string.errordlg_oldversion_def);
			// A 3 s pause lets the app tear the session down before the login form is checked.
			run.until(() -> false, 3000);
			assertTrue(run.app.findViewById(1012).isShown());
			assertNull(run.app.findViewById(1011));
			press(DialogInterface.BUTTON_POSITIVE);
			run.box.setRefuseBoxInfo(false);
			run.box.setBoxVersion("1.7.9");
		}
	}

	/** Plays the app's stream as its video view would: DESCRIBE, SETUP, PLAY on port 5540. */
	private Socket play() throws Exception {
		// Port 5540 serves the app's own RTSP stream, the one its video view would open.
		Socket s = new Socket("127.0.0.1", 5540);
		// A fresh UDP socket's port serves as client_port, and the port after it completes the
		// pair.
		int port = new DatagramSocket().getLocalPort();
		String url = "rtsp://127.0.0.1:5540/aac.mp4";
		for (String req : new String[] { "DESCRIBE " + url + " RTSP/1.0\r\nCSeq: 1\r\n\r\n",
				"SETUP " + url + "/trackID=65536 RTSP/1.0\r\nCSeq: 2\r\nTransport: RTP/AVP;unicast;client_port=" + port + "-" + (port + 1) + "\r\n\r\n",
				"PLAY " + url + " RTSP/1.0\r\nCSeq: 3\r\nSession: 12345678\r\n\r\n" }) {
			s.getOutputStream().write(req.getBytes());
			InputStream in = s.getInputStream();
			// Sleeps, then does one read to take the reply before the next request; only the
			// server's progress matters, not the reply's content.
			Thread.sleep(300);
			in.read(new byte[4096]);
		}
		return s;
	}

	@Test
	public void badAvRecordLogsInAgainAndStalledStreamEndsSession() throws Exception {
		run = new AppRun(true);
		login();
		try (Socket p = play()) {
			run.box.sendBadAvRecord(true);
			// A data length that does not fit makes the app drop the link and log in a second
			// time.
			assertTrue(run.until(() -> run.count("LOGIN") == 2, 60000));
			assertTrue(run.until(() -> run.app.findViewById(1011) != null, 30000));
		}
		try (Socket p = play()) {
			// the box stops once the app plays from a full buffer (32 KB): it drains below 4 KB
			assertTrue(run.until(() -> run.app.m_net.m_RtspServer.GetBufSize() >= 32 * 1024, 30000));
			run.box.setAvStalled(true);
			// The stalled feed lets the buffer drain, and the app reports the link as interrupted.
			awaitMessage(R.string.errordlg_linkinterrupted_def);
			assertSessionEnded();
		}
	}
}
