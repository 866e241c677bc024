package com.Android.FurAndroid_Net;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import kjc.com.FG_UI_LogFile;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The links to the box and the app's RTSP server: replies, endings and clients. */
@RunWith(RobolectricTestRunner.class)
public class NetLinkFaultsTest {
	private final List<Integer> posted = new ArrayList<>();
	private final Handler main = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			posted.add(msg.getData().getInt("MsgID"));
		}
	};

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
					s.getInputStream().read(new byte[1024]);
					s.getOutputStream().write(reply.getBytes());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}).start();
			Net_RTSP rtsp = new Net_RTSP();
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
			Net_CMD cmd = new Net_CMD(main, null, app, 0);
			cmd.Cmd_StartProcess();
			CMD_Header ok = new CMD_Header(); // protocol.md §3.5: the login reply
			ok.version = "FCP1.0";
			ok.maj_id = 0x0101003F;
			ok.proc_state = 200;
			box.write(ByteBuffer.wrap(ok.toBytes()));
			assertTrue(postedWithin(4097, 5000));
			box.close();
			assertTrue(postedWithin(4148, 5000)); // ErrID 0: link interrupted
			cmd.Cmd_StopProcess();
		}
	}

	@Test
	public void secondPlayerClientEndsTheFirst() throws Exception {
		NET_RTSP_Server server = new NET_RTSP_Server(RuntimeEnvironment.getApplication(), main,
				new FG_UI_LogFile(RuntimeEnvironment.getApplication()));
		server.StartRtsp_Server();
		try (Socket first = new Socket("127.0.0.1", 5540)) {
			Thread.sleep(2500); // the server looks for new clients about every 2 s
			try (Socket second = new Socket("127.0.0.1", 5540)) {
				first.setSoTimeout(5000);
				assertEquals(-1, first.getInputStream().read());
			}
		} finally {
			server.StopRtsp_Server();
		}
	}
}
