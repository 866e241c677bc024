/*
 * Fills three int fields from the first 12 bytes of a buffer, four bytes each in order, through
 * FormatTransfer.byteToint_LH; a null or shorter buffer leaves the fields unchanged and bytes past
 * 12 are ignored.
 */
package com.Android.FurAndroid_Net;

class boxNotifyAP {
	int MASK_DATA;
	int uRFPos;
	int uResever;

	public void parseBytes(byte[] byteArray) {
		if (byteArray == null || byteArray.length < 12) {
			return;
		}

		byte[] tempInt = new byte[4];

		System.arraycopy(byteArray, 0, tempInt, 0, 4);
		MASK_DATA = FormatTransfer.byteToint_LH(tempInt);
		System.arraycopy(byteArray, 4, tempInt, 0, 4);
		uRFPos = FormatTransfer.byteToint_LH(tempInt);
		System.arraycopy(byteArray, 8, tempInt, 0, 4);
		uResever = FormatTransfer.byteToint_LH(tempInt);
	}
}
