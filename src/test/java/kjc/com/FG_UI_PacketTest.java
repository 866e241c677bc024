/*
 * Round-trips the CMS and P2P server packets. Each goes through getSendBuf and then parseRecvBuf
 * into a packet built from zeros and empty strings. Its fields are then compared with the
 * original's through reflection.
 */
package kjc.com;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import org.junit.Test;

/** The CMS and P2P server packets parse back what they build. Slot-filling strings catch overlaps. */
public class FG_UI_PacketTest {

	/**
	 * Only fields declared on the packet's own class are compared, and private ones are skipped.
	 * Each field's name serves as the assertion message.
	 */
	private static void assertFieldsEqual(Object sent, Object read) throws Exception {
		for (Field f : sent.getClass().getDeclaredFields())
			if (!Modifier.isPrivate(f.getModifiers()))
				assertEquals(f.getName(), f.get(sent), f.get(read));
	}

	@Test
	public void cmsPacketRoundTrip() throws Exception {
		// Values such as -2, 0x7FFFFFFF and 0x80000001 check that signs and high bits survive the
		// byte conversion.
		FG_UI_CMSSVRPacket sent = new FG_UI_CMSSVRPacket(0x01020304, -2, "DVSNAME_12ch", "password-of-24-character",
				"203.0.113.100:554xyz", 0x0A0B0C0D, "attest-server-name-24ch!", "p2p-attest-master-20",
				"p2p-attest-slave-20c", "alloc-server-name-24ch!!", "p2p-alloc-master-20c", "p2p-alloc-slave-20ch",
				0x7FFFFFFF, 0x80000001);
		FG_UI_CMSSVRPacket read = new FG_UI_CMSSVRPacket(0, 0, "", "", "", 0, "", "", "", "", "", "", 0, 0);
		read.parseRecvBuf(sent.getSendBuf());
		assertFieldsEqual(sent, read);
	}

	@Test
	public void cmsPacketKeepsLongAndMultiByteStringsInTheirSlots() throws Exception {
		String name = "\u5ba2\u5385\u76d2\u5b50"; // 4 characters, 12 bytes
		// The attest server name is longer than its slot, so it has to be cut without spilling
		// into the next slot.
		FG_UI_CMSSVRPacket sent = new FG_UI_CMSSVRPacket(0, 0, name, "pw", "", 0,
				"attest.server.name.longer.than.24", "master", "", "", "", "", 0, 0);
		FG_UI_CMSSVRPacket read = new FG_UI_CMSSVRPacket(0, 0, "", "", "", 0, "", "", "", "", "", "", 0, 0);
		read.parseRecvBuf(sent.getSendBuf());
		assertEquals(name, read.fur_DvsName);
		// This field reads back wrong if the long name ran over into its slot.
		assertEquals("master", read.fur_p2pAttestSvrM);
	}

	@Test
	public void p2pPacketRoundTrip() throws Exception {
		// The last string is exactly 40 characters long.
		FG_UI_P2PSVRPacket sent = new FG_UI_P2PSVRPacket(0x01020304, -2, "DVSNAME_12ch", "203.0.113.100:554xyz",
				0x0A0B0C0D, 0x1122, 0x33445566, -7, 0x7FFFFFFF, "package-length-text-filling-40-bytes-ok!");
		FG_UI_P2PSVRPacket read = new FG_UI_P2PSVRPacket(0, 0, "", "", 0, 0, 0, 0, 0, "");
		read.parseRecvBuf(sent.getSendBuf());
		assertFieldsEqual(sent, read);
	}
}
