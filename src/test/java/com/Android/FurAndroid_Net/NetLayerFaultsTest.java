/*
 * Four checks of network-layer pieces with no box: a CMD_setavattr record read back from its own
 * bytes, a TCPRingBuffer initialised twice, a multi-byte lamp name in LAMP_WEB_t's send buffer,
 * and Net_RTSP connecting both channels twice on one object.
 */
package com.Android.FurAndroid_Net;

import static org.junit.Assert.*;

import java.net.InetSocketAddress;
import java.nio.channels.ServerSocketChannel;
import java.util.Arrays;
import org.junit.Test;

/** Records, ring buffer and channel connect of the network layer, on plain input. */
public class NetLayerFaultsTest {

	@Test
	public void avAttrRecordParsesItsOwnBytes() {
		CMD_setavattr sent = new CMD_setavattr();
		sent.vbitrate = 200;
		sent.framerate = 15;
		sent.abch = 1;
		CMD_setavattr got = new CMD_setavattr();
		// The record goes through toBytes and parseBytes, and only the three fields set above are
		// compared.
		got.parseBytes(sent.toBytes());
		assertEquals(200, got.vbitrate);
		assertEquals(15, got.framerate);
		assertEquals(1, got.abch);
	}

	@Test
	public void ringBufferInitedAgainWithLargerSizeHoldsIt() {
		TCPRingBuffer rb = new TCPRingBuffer();
		rb.RB_Init(4);
		// The second RB_Init must take the new size, because 10 bytes do not fit in the first size
		// of 4. A short write count or a wrong read would show the old buffer was kept.
		rb.RB_Init(16);
		byte[] data = { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10 };
		assertEquals(10, rb.RB_Write_X(data, 10));
		assertArrayEquals(data, rb.RB_Read_X(10));
	}

	@Test
	public void lampNameKeepsAllItsBytes() {
		Net_CommonDefine.LAMP_WEB_t lamps = new Net_CommonDefine.LAMP_WEB_t();
		// The name has more bytes than characters, so a slot copied by character count would lose
		// bytes. Its bytes are expected from offset 16 of the send buffer.
		lamps.Names_LampG1_1 = "客厅灯";
		byte[] name = lamps.Names_LampG1_1.getBytes();
		assertArrayEquals(name, Arrays.copyOfRange(lamps.getSendBuf(), 16, 16 + name.length));
	}

	@Test
	public void secondChannelConnectWaitsForItsOwnChannels() throws Exception {
		Net_RTSP rtsp = new Net_RTSP();
		try (ServerSocketChannel cmd = ServerSocketChannel.open(); ServerSocketChannel av = ServerSocketChannel.open()) {
			cmd.bind(new InetSocketAddress("127.0.0.1", 0));
			av.bind(new InetSocketAddress("127.0.0.1", 0));
			FD_RTSPRETINFOR ports = new FD_RTSPRETINFOR();
			ports.CmdPort = ((InetSocketAddress) cmd.getLocalAddress()).getPort();
			ports.AVPort = ((InetSocketAddress) av.getLocalAddress()).getPort();
			for (int i = 0; i < 2; i++) { // a login, then a second one on the same object
				FD_RTSPCON2PORTRETCHNINFOR chn = new FD_RTSPCON2PORTRETCHNINFOR();
				// 0 is the success return, and each pass passes in a fresh channel-info object to
				// be filled.
				assertEquals(0, rtsp.Net_RTSP_Connect2Port("127.0.0.1", ports, chn));
				assertTrue(chn.CmdSockChn.isConnected());
				assertTrue(chn.AVSockChn.isConnected());
				// The channels are closed here, so each pass starts with no open channels left
				// from the one before.
				chn.CmdSockChn.close();
				chn.AVSockChn.close();
			}
		}
	}
}
