/*
 * Packs ten values into a fixed 100-byte message and reads them back. getSendBuf writes the
 * constructor's fields at fixed offsets, and parseRecvBuf overwrites every field from a received
 * buffer at the same offsets, so the two must change together. Integers use FormatTransfer's _LH
 * conversions, and text uses String.getBytes and FormatTransfer.bytesToString.
 */
package kjc.com;

import com.Android.FurAndroid_Net.FormatTransfer;

public class FG_UI_P2PSVRPacket {
	//transfer buffer
	private byte[] sendBuf = null;								//buffer of Sending
	
	/**
	 * The fields are declared in the same order as their slots in the buffer.
	 */
	int fur_MsgHead;
	int fur_MsgType;
	String fur_DvsName;
	String fur_DvsIP;
	int fur_CommPort;
	int fur_RtspPort;
	int fur_OpenSevice;
	int fur_PrivateUse;
	int fur_Protect;
	String fur_Packagelen;

	/**
	 * No String argument may be null, since getSendBuf calls getBytes on each one. strPackagelen
	 * is stored and sent as text, not as a number.
	 */
	public FG_UI_P2PSVRPacket(int nMsgHead, 
			  int nMsgType,
			  String strDvsName,
			  String strDvsIP,
			  int   nCommPort,
			  int   nRtspPort,
			  int   nOpenService,
			  int   nPrivateUse,
			  int   nProtect,
			  String strPackagelen
			  )
	{
		fur_MsgHead= nMsgHead;
		fur_MsgType= nMsgType;	
		fur_DvsName= strDvsName;
		fur_DvsIP= strDvsIP;
		fur_CommPort= nCommPort;
		fur_RtspPort = nRtspPort;
		fur_OpenSevice = nOpenService;
		fur_PrivateUse = nPrivateUse;
		fur_Protect = nProtect;
		fur_Packagelen = strPackagelen;
	}
	
	public byte[] getSendBuf()
	{
		// A fresh zero-filled array is made on each call. The slots add up to 100: 8 bytes of
		// header, a 12-byte name, a 20-byte IP, 20 bytes for five integers and 40 bytes of text.
		sendBuf = new byte[100];

		//MsgHead ----(0-3-------4)
		byte[] temp = FormatTransfer.intTobyte_LH(fur_MsgHead);
		System.arraycopy(temp, 0, sendBuf, 0, temp.length);
		//MsgType ----(4-7-------4)
		temp = FormatTransfer.intTobyte_LH(fur_MsgType);
		System.arraycopy(temp, 0, sendBuf, 4, temp.length);
		//DvsName ---(8-19------12)
		System.arraycopy(fur_DvsName.getBytes(), 0, sendBuf, 8, Math.min(fur_DvsName.getBytes().length, 12));
		//DvsIP-----(20-39------20)
		System.arraycopy(fur_DvsIP.getBytes(), 0, sendBuf, 20, Math.min(fur_DvsIP.getBytes().length, 20));
		//CommPort--(40-43-------4)
		temp = FormatTransfer.intTobyte_LH(fur_CommPort);
		System.arraycopy(temp, 0, sendBuf, 40, temp.length);
		//RtspPort--(44-47-------4)
		temp = FormatTransfer.intTobyte_LH(fur_RtspPort);
		System.arraycopy(temp, 0, sendBuf, 44, temp.length);
		//OpenSevice--(48-51-------4)
		temp = FormatTransfer.intTobyte_LH(fur_OpenSevice);
		System.arraycopy(temp, 0, sendBuf, 48, temp.length);
		//PrivateUse--(52-55-------4)
		temp = FormatTransfer.intTobyte_LH(fur_PrivateUse);
		System.arraycopy(temp, 0, sendBuf, 52, temp.length);
		//Protect--(56-59-------4)
		temp = FormatTransfer.intTobyte_LH(fur_Protect);
		// The last slot, at offset 60, takes at most 40 bytes of fur_Packagelen's default-charset
		// encoding. Longer text is cut to 40 bytes, and shorter text leaves zero bytes after it.
		System.arraycopy(temp, 0, sendBuf, 56, temp.length);
		//Packagelen --(60-99------40)
		System.arraycopy(fur_Packagelen.getBytes(), 0, sendBuf, 60, Math.min(fur_Packagelen.getBytes().length, 40));
		
		// The caller gets the same array that sendBuf holds until the next call.
		return sendBuf;
	}
	
	/**
	 * recvBuf needs at least 100 bytes, and extra bytes are ignored. A shorter one makes
	 * System.arraycopy throw IndexOutOfBoundsException after the earlier fields are already set.
	 */
	public void parseRecvBuf(byte[] recvBuf)
	{
		byte[] temp = null;
		byte[] temp_DvsName = null;
		byte[] temp_DvsIP = null;
		byte[] temp_Packagelen = null;

		// The 4-byte temp array is shared by all seven integer slots; each copy rewrites all four
		// bytes first.
		temp = new byte[4];
		temp_DvsName = new byte[12];			
		temp_DvsIP = new byte[20];
		temp_Packagelen = new byte[40];
		//MsgHead ----(0-3-------4)
		System.arraycopy(recvBuf, 0, temp, 0, 4);
		fur_MsgHead = FormatTransfer.byteToint_LH(temp);
		//MsgType ----(4-7-------4)
		System.arraycopy(recvBuf, 4, temp, 0, 4);
		fur_MsgType = FormatTransfer.byteToint_LH(temp);
		//DvsName ---(8-19------12)
		System.arraycopy(recvBuf, 8, temp_DvsName, 0, 12);
		fur_DvsName = FormatTransfer.bytesToString(temp_DvsName);
		//DvsIP-----(20-39------20)
		System.arraycopy(recvBuf, 20, temp_DvsIP, 0, 20);
		fur_DvsIP = FormatTransfer.bytesToString(temp_DvsIP);
		//CommPort--(40-43-------4)
		System.arraycopy(recvBuf, 40, temp, 0, 4);
		fur_CommPort = FormatTransfer.byteToint_LH(temp);
		//RtspPort--(44-47-------4)
		System.arraycopy(recvBuf, 44, temp, 0, 4);
		fur_RtspPort = FormatTransfer.byteToint_LH(temp);
		//OpenSevice--(48-51-------4)
		System.arraycopy(recvBuf, 48, temp, 0, 4);
		fur_OpenSevice = FormatTransfer.byteToint_LH(temp);
		//PrivateUse--(52-55-------4)
		System.arraycopy(recvBuf, 52, temp, 0, 4);
		fur_PrivateUse = FormatTransfer.byteToint_LH(temp);
		//Protect--(56-59-------4)
		System.arraycopy(recvBuf, 56, temp, 0, 4);
		fur_Protect = FormatTransfer.byteToint_LH(temp);
		//Packagelen--(60-99------40)
		System.arraycopy(recvBuf, 60, temp_Packagelen, 0, 40);
		// This offset and width must mirror getSendBuf's last slot.
		fur_Packagelen = FormatTransfer.bytesToString(temp_Packagelen);
	}
}
