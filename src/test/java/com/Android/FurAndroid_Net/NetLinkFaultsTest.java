/*
 * Exercises Net_RTSP, Net_CMD and NET_RTSP_Server against peers run inside the test. A loopback
 * socket plays the box's RTSP and CMD side, while RTSP clients and an RTP receiver play the
 * player. Messages posted to the main handler are collected by their MsgID, and postedWithin
 * drives the Robolectric main looper while waiting for one. The server tests write AV records
 * straight into m_AVRB, in the layout built by record and video, and read the RTP packets back.
 */
package com.Android.FurAndroid_Net;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import kjc.com.FG_UI_LogFile;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The links to the box and the app's RTSP server: replies, endings and clients. */
@RunWith(RobolectricTestRunner.class)
public class NetLinkFaultsTest {
	/**
	 * Holds the MsgID of each message handled on the main looper, in arrival order. It fills while
	 * postedWithin runs the looper.
	 */
	private final List<Integer> posted = new ArrayList<>();
	private final Handler main = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			posted.add(msg.getData().getInt("MsgID"));
		}
	};

	/**
	 * Polls in 50 ms steps, and each step lets the paused main looper run 50 ms of queued
	 * messages, so messages posted from network threads get handled. It returns false once ms of
	 * real time pass without id.
	 */
	private boolean postedWithin(int id, long ms) throws InterruptedException {
		for (long end = System.currentTimeMillis() + ms; System.currentTimeMillis() < end; Thread.sleep(50)) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			if (posted.contains(id))
				return true;
		}
		return false;
	}

	@Test
	public void describeReplyGivesAudioCodec() throws Exception {
		// protocol.md §3.3: the box's DESCRIBE reply; the audio description parsed is G726
		String reply = "RTSP/1.0 200 OK\r\nCSeq: 1\r\nContent-Type: application/sdp\r\n\r\nv=0\r\n"
				+ "m=video 0 RTP/AVP 96\r\na=control:trackID=0\r\nm=audio 0 RTP/AVP 97\r\na=control:trackID=1\r\n";
		try (ServerSocket box = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			new Thread(() -> {
				try (Socket s = box.accept()) {
					// Reads the request once without parsing it, then writes the fixed reply and
					// closes the socket.
					s.getInputStream().read(new byte[1024]);
					s.getOutputStream().write(reply.getBytes());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}).start();
			Net_RTSP rtsp = new Net_RTSP();
			// Runs the exchange on this thread, and the box thread's single accept serves this one
			// connection.
			rtsp.Net_RTSP_MainProgress("127.0.0.1", box.getLocalPort(), 1, new FD_RTSPRETINFOR());
			assertEquals(Net_RTSP.G726_16KBPS, rtsp.m_RtspSessionState[0].RtspStartPara.pAudioInfo.wCodeType);
		}
	}

	@Test
	public void boxClosingCmdLinkAfterLoginIsReported() throws Exception {
		try (ServerSocketChannel srv = ServerSocketChannel.open()) {
			srv.bind(new InetSocketAddress("127.0.0.1", 0));
			SocketChannel app = SocketChannel.open(srv.getLocalAddress());
			SocketChannel box = srv.accept();
			// The second argument is null and the resolution flag is 0, and main receives whatever
			// the CMD threads post.
			Net_CMD cmd = new Net_CMD(main, null, app, 0);
			cmd.Cmd_StartProcess();
			CMD_Header ok = new CMD_Header(); // protocol.md §3.5: the login reply
			ok.version = "FCP1.0";
			ok.maj_id = 0x0101003F;
			ok.proc_state = 200;
			// The header alone, with proc_state 200, is expected to count as a successful login,
			// so 4097 is posted.
			box.write(ByteBuffer.wrap(ok.toBytes()));
			assertTrue(postedWithin(4097, 5000));
			// Closing the box side makes the app's reads see end of stream, which must post 4148.
			box.close();
			assertTrue(postedWithin(4148, 5000)); // ErrID 0: link interrupted
			// Stops the threads that Cmd_StartProcess started, so they do not outlive the test.
			cmd.Cmd_StopProcess();
		}
	}

	@Test
	public void secondPlayerClientEndsTheFirst() throws Exception {
		// The server listens on the fixed port 5540, which the client sockets below connect to.
		NET_RTSP_Server server = new NET_RTSP_Server(RuntimeEnvironment.getApplication(), main,
				new FG_UI_LogFile(RuntimeEnvironment.getApplication()));
		server.StartRtsp_Server();
		try (Socket first = new Socket("127.0.0.1", 5540)) {
			Thread.sleep(2500); // the server looks for new clients about every 2 s
			try (Socket second = new Socket("127.0.0.1", 5540)) {
				first.setSoTimeout(5000);
				// -1 means end of stream, so the server must have closed the first client once the
				// second connected. The 5000 ms timeout turns a close that never comes into a
				// failure instead of a hang.
				assertEquals(-1, first.getInputStream().read());
			}
		} finally {
			server.StopRtsp_Server();
		}
	}

	/** protocol.md §6: an AV record, data_len big-endian, data_type and sub-header little-endian. */
	private static byte[] record(int type, byte[] sub, int payload) {
		// data_len counts data_type, the sub-header and the payload, but not itself. A video
		// record with a 24-byte sub-header and 40-byte payload therefore gets data_len 68 in a
		// 72-byte array.
		ByteBuffer b = ByteBuffer.allocate(8 + sub.length + payload).putInt(4 + sub.length + payload);
		// A new ByteBuffer is big-endian, so the putInt above is big-endian, and the order
		// switches only from here on.
		b.order(ByteOrder.LITTLE_ENDIAN).putInt(type).put(sub);
		// Payloads under 5 bytes get no marker and stay all zero.
		if (payload >= 5)
			b.put(8 + sub.length + 3, (byte) 1).put(8 + sub.length + 4, (byte) 0x41); // start code, P slice
		return b.array();
	}

	private static byte[] video(int timeMs) {
		ByteBuffer h = ByteBuffer.allocate(24).order(ByteOrder.LITTLE_ENDIAN);
		// The time in ms goes at offset 12. The 40 at offset 20 matches the 40-byte payload that
		// record adds.
		h.put(0, (byte) 1).put(2, (byte) 1).putInt(12, timeMs).putInt(20, 40); // one piece per frame
		return record(210, h.array(), 40);
	}

	private static void feed(NET_RTSP_Server server, byte[]... records) {
		// Each record must fit whole in the ring buffer, or the write count differs from its
		// length.
		for (byte[] r : records)
			assertEquals(r.length, server.m_AVRB.RB_Write_X(r, r.length));
	}

	private static String rtsp(Socket s, String req) throws Exception {
		s.getOutputStream().write((req + "\r\n\r\n").getBytes());
		byte[] buf = new byte[4096];
		// Whatever a single read returns is taken as the whole reply.
		return new String(buf, 0, s.getInputStream().read(buf));
	}

	private static int nextVideoTimestamp(DatagramSocket rtp) throws Exception {
		byte[] buf = new byte[2048];
		DatagramPacket p = new DatagramPacket(buf, buf.length);
		// Skips packets whose payload type is not 96, then returns bytes 4 to 7 read big-endian,
		// which hold the RTP timestamp.
		do
			rtp.receive(p);
		while ((buf[1] & 0x7f) != 96);
		return ByteBuffer.wrap(buf, 4, 4).getInt();
	}

	@Test
	public void videoOnlyPlayerGetsVideoPastAudioAndSecondPlayGivesItsTime() throws Exception {
		NET_RTSP_Server server = new NET_RTSP_Server(RuntimeEnvironment.getApplication(), main,
				new FG_UI_LogFile(RuntimeEnvironment.getApplication()));
		// mRtpASock is static, so every server in the process shares it.
		NET_RTSP_Server.mRtpASock = null; // no audio SETUP so far in this process
		server.StartRtsp_Server();
		try (Socket s = new Socket("127.0.0.1", 5540); DatagramSocket rtp = new DatagramSocket()) {
			s.setSoTimeout(10000);
			rtp.setSoTimeout(15000);
			String url = "rtsp://127.0.0.1:5540/aac.mp4";
			rtsp(s, "DESCRIBE " + url + " RTSP/1.0\r\nCSeq: 1");
			// Only the video track is set up, and client_port names this receiver's port and the
			// one after it.
			rtsp(s, "SETUP " + url + "/trackID=65536 RTSP/1.0\r\nCSeq: 2\r\nTransport: RTP/AVP;unicast;client_port="
					+ rtp.getLocalPort() + "-" + (rtp.getLocalPort() + 1));
			assertTrue(rtsp(s, "PLAY " + url + " RTSP/1.0\r\nCSeq: 3").contains("200 OK"));
			// 20 bytes of audio, a video frame, then format info up to the 32 KB start mark
			byte[] audio = new byte[16];
			audio[12] = 20; // dataSize
			// The audio record comes first, so video must reach a player that set up no audio. The
			// type-200 record is 8 plus 32760, exactly 32768 bytes.
			feed(server, record(211, audio, 20), video(0), record(200, new byte[0], 32760));
			int first = nextVideoTimestamp(rtp);
			// The second PLAY's reply must carry an rtptime for the video track.
			Matcher m = Pattern.compile("trackID=65536;rtptime=(\\d+)")
					.matcher(rtsp(s, "PLAY " + url + " RTSP/1.0\r\nCSeq: 4"));
			assertTrue(m.find());
			feed(server, video(40), record(200, new byte[0], 32760));
			int next = nextVideoTimestamp(rtp);
			// The frame at 40 ms must get a new timestamp, and the rtptime announced by the second
			// PLAY must equal the first packet sent after it. parseUnsignedInt lets a value above
			// 2147483647 match the signed int read from the packet.
			assertNotEquals(first, next);
			assertEquals(next, Integer.parseUnsignedInt(m.group(1)));
		} finally {
			server.StopRtsp_Server();
		}
	}
}
