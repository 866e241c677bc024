package kjc.com;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.TextView;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import stub.BoxStandIn;

/** Test support: the activity as its host starts it, pointed at the stand-in box by the prefs. */
public class AppRun {
	/**
	 * The box is built with these three, so a login with them succeeds.
	 */
	public static final String SN = "ABCDEF5AWp", USER = "admin", PW = "1234";
	public BoxStandIn box;
	public tabletTVActivity app;

	/** Starts the stand-in (when box is true) and the activity, created, started and resumed. */
	public AppRun(boolean box) throws Exception {
		if (box) {
			this.box = new BoxStandIn(SN, USER, PW);
			this.box.start();
		}
		// Both CMS servers point at loopback before the activity starts. commit writes them
		// synchronously, before setup reads them.
		RuntimeEnvironment.getApplication().getSharedPreferences("netTV_Property", 0).edit()
				.putString("CMSServer1", "127.0.0.1").putString("CMSServer2", "127.0.0.1").commit();
		app = Robolectric.buildActivity(tabletTVActivity.class).setup().get();
	}

	public void close() {
		// Closes the network layer only when the activity has one.
		if (app.m_net != null) {
			app.m_net.Net_CloseAll();
		}
		if (box != null) {
			box.stop();
		}
	}

	/** Types serial, user name and password into the login form and presses login. */
	public void login(String sn, String user, String pw) {
		((TextView) app.findViewById(R.id.logintv800_id)).setText(sn);
		((TextView) app.findViewById(R.id.logintv800_username)).setText(user);
		((TextView) app.findViewById(R.id.logintv800_paw)).setText(pw);
		app.findViewById(R.id.loginbutton_800).performClick();
	}

	/** Logs in with the stand-in's serial, user name and password; true once the video view shows. */
	public boolean loginToVideo() throws InterruptedException {
		login(SN, USER, PW);
		// Waits up to 30 s of real time for view 1011.
		return until(() -> app.findViewById(1011) != null, 30000);
	}

	/** How many times the box has received this command. */
	public int count(String cmd) {
		// Counts every receipt since the box started, duplicates included.
		return Collections.frequency(box.received(), cmd);
	}

	/** Runs the main looper in step with real time, until cond holds or ms have passed. */
	public boolean until(BooleanSupplier cond, long ms) throws InterruptedException {
		long end = System.currentTimeMillis() + ms;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			if (cond.getAsBoolean()) {
				return true;
			}
			Thread.sleep(50);
		}
		return false;
	}

	/** The windows on the screen, bottom first: the activity, popups and dialogs. */
	@SuppressWarnings("unchecked")
	public static List<View> windows() throws Exception {
		// Reads the hidden mViews list by reflection. It is copied so that views removed later do
		// not change the loop.
		Field f = WindowManagerGlobal.class.getDeclaredField("mViews");
		f.setAccessible(true);
		List<View> all = new ArrayList<>((List<View>) f.get(WindowManagerGlobal.getInstance()));
		// Hidden windows are left out, so index order is bottom-first among shown windows only.
		all.removeIf(v -> !v.isShown());
		return all;
	}

	/** The view with this id, shown in any window on the screen, or null. */
	public View find(int id) {
		try {
			for (View w : windows()) {
				View v = w.findViewById(id);
				// A window can be shown while this view inside it is not.
				if (v != null && v.isShown()) {
					return v;
				}
			}
			return null;
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** The texts of the visible views of every window, one line each, ids by name. */
	public String screen() throws Exception {
		StringBuilder sb = new StringBuilder();
		for (View w : windows()) {
			sb.append("[window ").append(w.getClass().getSimpleName()).append(" at ").append(frame(w)).append("]\n");
			texts(w, sb);
		}
		return sb.toString();
	}

	private void texts(View v, StringBuilder sb) {
		if (!v.isShown()) {
			return;
		}
		if (v instanceof TextView) {
			TextView t = (TextView) v;
			// Ids above 0x7f000000 are app resources with an entry name. Others, including -1 for
			// no id, print as numbers.
			String id = v.getId() > 0x7f000000 ? app.getResources().getResourceEntryName(v.getId()) : "" + v.getId();
			// Shows the hint, in parentheses, only when the text is empty and a hint exists.
			sb.append("  ").append(id).append(": ").append(t.getText().length() > 0 || t.getHint() == null ? t.getText() : "(" + t.getHint() + ")").append('\n');
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				texts(((ViewGroup) v).getChildAt(i), sb);
			}
		}
	}

	/** Where the window manager puts a window: at its gravity and offset, moved into the screen. */
	private Rect frame(View w) {
		View decor = app.getWindow().getDecorView();
		// The screen is the activity window's size. frame stays the full screen for the activity
		// window itself.
		Rect screen = new Rect(0, 0, decor.getWidth(), decor.getHeight()), frame = new Rect(screen);
		if (w != decor) {
			WindowManager.LayoutParams lp = (WindowManager.LayoutParams) w.getLayoutParams();
			// Places the window by gravity and lp.x/lp.y, then applyDisplay moves it back inside
			// the screen.
			Gravity.apply(lp.gravity, w.getWidth(), w.getHeight(), screen, lp.x, lp.y, frame);
			Gravity.applyDisplay(lp.gravity, screen, frame);
		}
		return frame;
	}

	/** Draws every window at its place on the screen into one PNG. */
	public void screenshot(String file) throws Exception {
		View decor = app.getWindow().getDecorView();
		// The bitmap has the activity window's size, so parts of other windows outside it are cut
		// off.
		Bitmap bmp = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(bmp);
		for (View w : windows()) {
			Rect at = frame(w);
			// save and restore keep one window's translation from adding to the next.
			c.save();
			c.translate(at.left, at.top);
			w.draw(c);
			c.restore();
		}
		try (FileOutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so the quality 100 has no effect.
			bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
