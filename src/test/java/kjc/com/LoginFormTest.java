/*
 * Starts the activity with no box and checks the login form. First it checks that the three text
 * fields and both buttons show. Then it checks that four bad entries each bring the same error
 * dialog: an empty user name, a 9-character serial, and two 10-character serials other than the
 * box's.
 */
package kjc.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class LoginFormTest {
	private AppRun run;

	@Before
	public void start() throws Exception {
		// No box is started, so nothing answers a login.
		run = new AppRun(false);
	}

	@After
	public void close() {
		run.close();
	}

	@Test
	public void startShowsLoginForm() {
		assertTrue(run.app.findViewById(1012).isShown());
		for (int id : new int[] { R.id.logintv800_id, R.id.logintv800_username, R.id.logintv800_paw }) {
			assertTrue(run.app.findViewById(id) instanceof EditText && run.app.findViewById(id).isShown());
		}
		assertTrue(run.app.findViewById(R.id.loginbutton_800).isShown());
		assertTrue(run.app.findViewById(R.id.languagebutton_800).isShown());
	}

	@Test
	public void loginChecksRefuseBadInput() throws Exception {
		// Each entry differs from the good serial, user name and password in one field only, and
		// each must bring errordlg_erruorp_def.
		String[][] bad = { { AppRun.SN, "", AppRun.PW }, { "ABCDEF5AW", AppRun.USER, AppRun.PW },
				{ "ABCDEF5AWq", AppRun.USER, AppRun.PW }, { "ABCDE1hqhq", AppRun.USER, AppRun.PW } };
		for (String[] in : bad) {
			run.login(in[0], in[1], in[2]);
			// The latest dialog is read after each click. If an attempt opened none, this is the
			// previous, already dismissed dialog, and the isShowing check fails.
			AlertDialog dlg = ShadowAlertDialog.getLatestAlertDialog();
			assertTrue(in[0], dlg.isShowing());
			assertEquals(run.app.getString(R.string.errordlg_erruorp_def), shadowOf(dlg).getMessage().toString());
			dlg.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			// Waits for the dismissal to be handled on the main looper before the next attempt.
			run.until(() -> !dlg.isShowing(), 1000);
		}
	}
}
