package com.Android.FurAndroid_Net;

import static org.junit.Assert.*;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import org.junit.Test;

/** protocol.md §3.1 and §3.2: the replies that give the login its box IP and RTSP port. */
public class LoginReplyPacketTest {

	private static ByteBuffer filled(int n) { // neighbours non-NUL, so a slot read past its end shows
		byte[] b = new byte[n];
		Arrays.fill(b, (byte) 'x');
		return ByteBuffer.wrap(b).order(ByteOrder.LITTLE_ENDIAN);
	}

	@Test
	public void lanSearchReplyGivesSerialIpAndPort() {
		// 66 bytes: serial at 1, a 16-byte IP slot at 42, then little-endian ints at 58 and 62.
		ByteBuffer b = filled(66);
		b.put(1, "ABC123\0".getBytes());
		// The IP ends in NULs before its slot's end, so a parse that ignores the NUL would pick up
		// the 'x' bytes after it.
		b.put(42, "192.168.10.77\0\0\0".getBytes());
		b.putInt(58, 0x1234).putInt(62, 0x5678);
		DvsSearch_resp_PACKET r = new DvsSearch_resp_PACKET();
		r.parseRecvBuf(b.array());
		// Net.java:167 compares it with the request's BoxSN6
		assertEquals(0, "ABC123".compareTo(r.deviceSN));
		assertEquals("192.168.10.77", r.local_ip);
		assertEquals(0x1234, r.rtsp_port);
	}

	@Test
	public void stunReplyGivesIpPortAndState() {
		ByteBuffer b = filled(48);
		b.put(0, "203.0.113.77\0".getBytes());
		// Ints at 20, 24, 28, 40 and 44. Only 20, 24 and 40 are asserted.
		b.putInt(20, 0x0102).putInt(24, 0x1235).putInt(28, 0x5679).putInt(40, 0x0106).putInt(44, 7);
		// The asserted fields must come from the buffer, not from these constructor values.
		FD_SVR_PACKET r = new FD_SVR_PACKET("", 0, 0, 0, "", 0, 0);
		r.parseRecvBuf(b.array());
		assertEquals("203.0.113.77", r.clientIP);
		assertEquals(0x0102, r.clientPort);
		assertEquals(0x1235, r.UpnpPort_CMD);
		assertEquals(0x0106, r.UpnpStunState);
	}
}
