/*
 * Decodes a received 32-byte buffer into the public fields. The first byte is split into bit
 * fields, and the other fields are gathered a byte at a time into scratch arrays and passed to
 * FormatTransfer.byteToint_LH or byteTolong_LH. A null or shorter buffer leaves every field
 * unchanged, and bytes past 32 are ignored.
 */
package com.Android.FurAndroid_Net;

class rtcpPacket {
	public byte bPV;
	public byte bPadding;
	public byte bRC;
	public int nPT;
	public int nPL;
	public int nSenderSSRC;
	public int nSSRC;
	public byte bLF;
	public int nLN;
	public long nLSR;
	public long nDLSR;
	public long nJitter;
	public long nMaxSN;

	public void parseRecvBuf(byte[] recvBuf) {
		if (recvBuf == null || recvBuf.length < 32) {
			return;
		}

		byte[] temp = new byte[4];
		byte[] temp8 = new byte[8];

		// The byte is promoted to a sign-extended int before shifting, so bPV gets bits 7-6,
		// bPadding bit 5 and bRC bits 4-0; e.g. 0x81 gives 2, 0 and 1.
		bPV = (byte) (((recvBuf[0] >> 6) & 0x3));
		bPadding = (byte) (((recvBuf[0] << 2) >> 7) & 0x01);
		bRC = (byte) (((recvBuf[0] << 3) >> 3) & 0x1F);
		// Only byte 1 is used, with the upper three bytes zeroed.
		System.arraycopy(recvBuf, 1, temp, 0, 1);
		temp[1] = 0;
		temp[2] = 0;
		temp[3] = 0;
		nPT = FormatTransfer.byteToint_LH(temp);
		// Bytes 3 and 2 go in reversed order with the upper two zeroed, so temp[0] holds the last
		// byte of the field.
		System.arraycopy(recvBuf, 3, temp, 0, 1);
		System.arraycopy(recvBuf, 2, temp, 1, 1);
		temp[2] = 0;
		temp[3] = 0;
		nPL = FormatTransfer.byteToint_LH(temp);
		// These four bytes are copied in buffer order, with no reversal.
		System.arraycopy(recvBuf, 4, temp, 0, 4);
		nSenderSSRC = FormatTransfer.byteToint_LH(temp);
		System.arraycopy(recvBuf, 11, temp, 0, 1);
		System.arraycopy(recvBuf, 10, temp, 1, 1);
		System.arraycopy(recvBuf, 9, temp, 2, 1);
		System.arraycopy(recvBuf, 8, temp, 3, 1);
		nSSRC = FormatTransfer.byteToint_LH(temp);
		bLF = recvBuf[12];
		// 一个byte不够放
		System.arraycopy(recvBuf, 15, temp, 0, 1);
		System.arraycopy(recvBuf, 14, temp, 1, 1);
		System.arraycopy(recvBuf, 13, temp, 2, 1);
		// Zeroing is needed because temp[3] still holds a byte from nSSRC.
		temp[3] = 0;
		nLN = FormatTransfer.byteToint_LH(temp);
		// Bytes 16-19 are reversed into temp8, the same way as for the three long fields after it.
		System.arraycopy(recvBuf, 19, temp8, 0, 1);
		System.arraycopy(recvBuf, 18, temp8, 1, 1);
		System.arraycopy(recvBuf, 17, temp8, 2, 1);
		System.arraycopy(recvBuf, 16, temp8, 3, 1);
		// Only four source bytes are used; the upper four are zeroed so the long carries just that
		// 4-byte value.
		temp8[4] = 0;
		temp8[5] = 0;
		temp8[6] = 0;
		temp8[7] = 0;
		nMaxSN = FormatTransfer.byteTolong_LH(temp8);
		System.arraycopy(recvBuf, 23, temp8, 0, 1);
		System.arraycopy(recvBuf, 22, temp8, 1, 1);
		System.arraycopy(recvBuf, 21, temp8, 2, 1);
		System.arraycopy(recvBuf, 20, temp8, 3, 1);
		temp8[4] = 0;
		temp8[5] = 0;
		temp8[6] = 0;
		temp8[7] = 0;
		nJitter = FormatTransfer.byteTolong_LH(temp8);
		System.arraycopy(recvBuf, 27, temp8, 0, 1);
		System.arraycopy(recvBuf, 26, temp8, 1, 1);
		System.arraycopy(recvBuf, 25, temp8, 2, 1);
		System.arraycopy(recvBuf, 24, temp8, 3, 1);
		temp8[4] = 0;
		temp8[5] = 0;
		temp8[6] = 0;
		temp8[7] = 0;
		nLSR = FormatTransfer.byteTolong_LH(temp8);
		System.arraycopy(recvBuf, 31, temp8, 0, 1);
		System.arraycopy(recvBuf, 30, temp8, 1, 1);
		System.arraycopy(recvBuf, 29, temp8, 2, 1);
		System.arraycopy(recvBuf, 28, temp8, 3, 1);
		temp8[4] = 0;
		temp8[5] = 0;
		temp8[6] = 0;
		temp8[7] = 0;
		nDLSR = FormatTransfer.byteTolong_LH(temp8);
	}
}
