/*
 * Logs in against BoxStandIn, which AppRun starts, and checks four outcomes. A LAN login plays the
 * app's own RTSP URL and then shows the menu and the TV remote on channel 18. A login still goes
 * through STUN when the LAN search is not answered, and a wrong password ends in the error dialog.
 * Finally, a test client receives RTP video from the app's RTSP server on port 5540.
 */
package kjc.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.TextView;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.Socket;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class LoginTest {
	private AppRun run;

	@After
	public void close() {
		run.close();
	}

	private VideoView loginToVideo() throws Exception {
		assertTrue(run.loginToVideo());
		return (VideoView) run.app.findViewById(1011);
	}

	@Test
	public void lanLoginPlaysThenShowsMenuAndRemote() throws Exception {
		run = new AppRun(true);
		VideoView video = loginToVideo();
		// The URI is set some time after the view appears, so it is polled for up to 10 s.
		assertTrue(run.until(() -> shadowOf(video).getVideoURIString() != null, 10000));
		// The player points at the app's own RTSP server on loopback, not at the box.
		assertEquals("rtsp://127.0.0.1:5540/aac.mp4", shadowOf(video).getVideoURIString());
		assertTrue(run.box.received().contains("LAN_SEARCH"));
		assertTrue(run.until(() -> run.find(R.id.mainmenu_source) != null, 20000));
		assertEquals("C18", ((TextView) run.find(R.id.tvremote_channeltext)).getText().toString());
		// The box's channel 18 is the one the remote's C18 label shows.
		assertEquals(18, run.box.currentChannel());
	}

	@Test
	public void stunLoginWhenNoLanAnswer() throws Exception {
		run = new AppRun(true);
		// With the LAN search unanswered, the login must go through STUN and still send LOGIN.
		run.box.setLanAnswer(false);
		loginToVideo();
		assertTrue(run.box.received().contains("STUN"));
		assertTrue(run.box.received().contains("LOGIN"));
	}

	@Test
	public void wrongPasswordEndsInErrorDialog() throws Exception {
		run = new AppRun(true);
		run.login(AppRun.SN, AppRun.USER, "wrong");
		String text = run.app.getString(R.string.errordlg_erruorp_def);
		assertTrue(run.until(() -> {
			AlertDialog dlg = ShadowAlertDialog.getLatestAlertDialog();
			// String.valueOf turns a null message into text instead of throwing.
			return dlg != null && dlg.isShowing() && text.equals(String.valueOf(shadowOf(dlg).getMessage()));
		}, 30000));
		// The login button is still present after the dialog.
		assertTrue(run.app.findViewById(R.id.loginbutton_800) != null);
	}

	@Test
	public void rtspServerSendsBoxVideoAsRtp() throws Exception {
		run = new AppRun(true);
		loginToVideo();
		try (Socket s = new Socket("127.0.0.1", 5540); DatagramSocket rtp = new DatagramSocket()) {
			String url = "rtsp://127.0.0.1:5540/aac.mp4";
			// DESCRIBE must list the video under payload type 96, the type checked in the RTP
			// header below.
			assertTrue(rtsp(s, "DESCRIBE " + url + " RTSP/1.0\r\nCSeq: 1\r\n\r\n").contains("m=video 0 RTP/AVP 96"));
			assertTrue(rtsp(s, "SETUP " + url + "/trackID=65536 RTSP/1.0\r\nCSeq: 2\r\nTransport: RTP/AVP;unicast;client_port="
					+ rtp.getLocalPort() + "-" + (rtp.getLocalPort() + 1) + "\r\n\r\n").contains("200 OK"));
			// The session id is sent as a fixed value, not read from the SETUP reply.
			assertTrue(rtsp(s, "PLAY " + url + " RTSP/1.0\r\nCSeq: 3\r\nSession: 12345678\r\n\r\n").contains("200 OK"));
			rtp.setSoTimeout(20000);
			byte[] buf = new byte[2048];
			DatagramPacket p = new DatagramPacket(buf, buf.length);
			// Waits up to 20 s for the first datagram on the client port named in SETUP.
			rtp.receive(p);
			// A first byte of 0x80 means RTP version 2 with no padding, no extension and no CSRCs.
			assertEquals(0x80, buf[0] & 0xff);
			// Masking off the marker bit leaves the payload type.
			assertEquals(96, buf[1] & 0x7f);
		}
	}

	private static String rtsp(Socket s, String req) throws Exception {
		OutputStream out = s.getOutputStream();
		out.write(req.getBytes());
		InputStream in = s.getInputStream();
		byte[] buf = new byte[4096];
		// The pause gives the server time to send its reply before the single read.
		Thread.sleep(300);
		return new String(buf, 0, in.read(buf));
	}
}
