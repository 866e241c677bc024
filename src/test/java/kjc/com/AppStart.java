package kjc.com;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (README): the activity under Robolectric at 800x480, with the stand-in box when a
 * serial is given; logs in, runs the main looper for the given seconds, prints the screen and
 * writes a screenshot. Properties: seconds, sn, user, pw, shot.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
	@Test
	public void start() throws Exception {
		// An empty sn means no box and no login, so only the login form shows.
		String sn = System.getProperty("sn", "");
		AppRun run = new AppRun(!sn.isEmpty());
		try {
			if (!sn.isEmpty()) {
				run.login(sn, System.getProperty("user", AppRun.USER), System.getProperty("pw", AppRun.PW));
			}
			// The condition never holds, so the looper runs for the whole time, 3 s by default.
			run.until(() -> false, 1000L * Integer.getInteger("seconds", 3));
			System.out.println("=== screen\n" + run.screen());
			run.screenshot(System.getProperty("shot", "target/screen.png"));
		} finally {
			// Closes the network layer and the box even when a step throws.
			run.close();
		}
	}
}
