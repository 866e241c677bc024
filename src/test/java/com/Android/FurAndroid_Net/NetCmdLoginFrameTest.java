/*
 * Sends one login through Net_CMD over a loopback socket pair and compares every byte the box side
 * receives with a frame built by hand. The expected frame holds a header with the version text,
 * the command id and zeroed ints. It then has the login record at offset 25 and again at 161, with
 * a length and a zero between the two copies.
 */
package com.Android.FurAndroid_Net;

import static org.junit.Assert.*;

import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** protocol.md §3.5, §4.1, §4.4: the 273-byte login frame as it leaves the CMD channel. */
@RunWith(RobolectricTestRunner.class)
public class NetCmdLoginFrameTest {

	@Test
	public void loginFrameMatchesLayout() throws Exception {
		Net_CommonDefine.LOGIN_PARAM pm = new Net_CommonDefine.LOGIN_PARAM();
		pm.nLastSource = 'T';
		pm.nLastChnID = 18;
		pm.nLastFreq = 0x01020914;
		pm.nLoginFlag = 1;
		ByteBuffer got = ByteBuffer.allocate(1024);
		// Binding to port 0 lets the system pick a free port.
		try (ServerSocketChannel srv = ServerSocketChannel.open()) {
			srv.bind(new InetSocketAddress("127.0.0.1", 0));
			try (SocketChannel app = SocketChannel.open(srv.getLocalAddress());
					SocketChannel box = srv.accept()) {
				// as Net.java:350: channel transport, resolution flag 0; threads not started
				assertTrue(new Net_CMD(null, null, app, 0).Cmd_SendLogin("admin", "\u001D", pm));
				// Closing the app side ends the stream, so the read loop below stops at end of
				// stream instead of blocking.
				app.close();
				// Reads until end of stream or until 1024 bytes have arrived. Any length other
				// than 273 makes the array comparison fail.
				while (got.hasRemaining() && box.read(got) >= 0) { }
			}
		}

		ByteBuffer want = ByteBuffer.allocate(273).order(ByteOrder.LITTLE_ENDIAN);
		want.put(0, "FCP1.0".getBytes());
		want.put(8, (byte) 0).putInt(9, 0x0101003F).putInt(13, 0).putInt(17, 0).putInt(21, 0);
		for (int b : new int[] { 25, 161 }) { // data_ins, then the payload repeating it
			want.put(b + 2, "admin".getBytes()).put(b + 35, (byte) 0x1D);
			want.put(b + 68, (byte) 1).put(b + 69, (byte) 'T').put(b + 70, (byte) 2).put(b + 71, (byte) 3);
			want.putInt(b + 76, 18).putInt(b + 80, 0x01020914).put(b + 87, (byte) 1);
			// The two ints 352 and 240 are expected with the resolution flag 0 given to Net_CMD.
			want.putInt(b + 96, 352).putInt(b + 100, 240);
		}
		// 112 is the length of the repeated payload: 273 minus 161 is 112 bytes, from 161 to the
		// end of the frame.
		want.putInt(153, 112).putInt(157, 0);
		byte[] frame = new byte[got.position()];
		got.flip().get(frame);
		assertArrayEquals(want.array(), frame);
	}
}
