/*
 * Asks an NTP server once for the current time and keeps it, so GetNetDate can format it later.
 * InitNetTimes must run first, and any failure leaves the stored time null.
 */
package utils;

import java.net.InetAddress;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.net.ntp.NTPUDPClient;
import org.apache.commons.net.ntp.TimeInfo;

/** Today's date from a network time server, or null when no server answered. */
public class NtpServer {
	private static final String NTP_HOST = "pool.ntp.org";
	private Date mNetTime = null;

	public boolean InitNetTimes() {
		NTPUDPClient client = new NTPUDPClient();
		// A reply that has not come within 2000 ms ends in an exception, which the catch below
		// handles.
		client.setDefaultTimeout(2000);
		try {
			TimeInfo info = client.getTime(InetAddress.getByName(NTP_HOST));
			mNetTime = new Date(info.getMessage().getTransmitTimeStamp().getTime());
		} catch (Exception e) {
			mNetTime = null;
		} finally {
			client.close();
		}
		return mNetTime != null;
	}

	public String GetNetDate() {
		if (mNetTime == null) {
			return null;
		}
		// The date is formatted in the device's default time zone.
		return new SimpleDateFormat("yyyy-MM-dd").format(mNetTime);
	}
}
