/*
 * Packs fourteen values into a fixed 204-byte message and reads them back from one. The
 * constructor stores the values. getSendBuf lays them out at fixed offsets. parseRecvBuf
 * overwrites every field from a received buffer at the same offsets, so the two methods must
 * change together. Integers go through FormatTransfer's _LH conversions, and text goes through
 * String.getBytes and FormatTransfer.bytesToString.
 */
package kjc.com;

import com.Android.FurAndroid_Net.FormatTransfer;

public class FG_UI_CMSSVRPacket {
	//transfer buffer
	private byte[] sendBuf = null;								//buffer of Sending
	
	/**
	 * The fields are declared in the same order as their slots in the buffer, and they are
	 * package-private so classes in kjc.com can read parsed values directly.
	 */
	int fur_MsgHead;
	int fur_MsgType;
	String fur_DvsName;
	String fur_UsrPassword;
	String fur_DvsIP;
	int fur_CommPort;
	String fur_AttestSvrName;
	String fur_p2pAttestSvrM;
	String fur_p2pAttestSvrS;
	String fur_AllocatSvrName;
	String fur_p2pAllocationSvrM;
	String fur_p2pAllocationSvrS;
	int fur_UsrType;
	int fur_UsrPurview;
	
	/**
	 * Each argument is stored as it is, and length limits apply only when the buffer is built. No
	 * String argument may be null, because getSendBuf calls getBytes on every one of them and
	 * would throw NullPointerException.
	 */
	public FG_UI_CMSSVRPacket(int nMsgHead, 
							  int nMsgType,
							  String strDvsName,
							  String strUserPaw,
							  String strDvsIP,
							  int   nCommPort,
							  String AttestSvrName,
							  String strP2PAttestSvrM,
							  String strP2PAttestSvrS,
							  String strAllocatSvrName,
							  String strP2PAllocationSvrM,
							  String strP2PAllocationSvrS,
							  int   nUserType,
							  int   nUsrPurview)
	{
		fur_MsgHead= nMsgHead;
		fur_MsgType= nMsgType;	
		fur_DvsName= strDvsName;
		fur_UsrPassword= strUserPaw;
		fur_DvsIP= strDvsIP;
		fur_CommPort= nCommPort;
		fur_AttestSvrName= AttestSvrName;
		fur_p2pAttestSvrM= strP2PAttestSvrM;
		fur_p2pAttestSvrS= strP2PAttestSvrS;
		fur_AllocatSvrName= strAllocatSvrName;
		fur_p2pAllocationSvrM= strP2PAllocationSvrM;
		fur_p2pAllocationSvrS= strP2PAllocationSvrS;
		fur_UsrType= nUserType;
		fur_UsrPurview= nUsrPurview;
	}
	
	public byte[] getSendBuf()
	{
		// A new array on each call leaves a buffer returned earlier untouched. Java zero-fills it,
		// so short text is padded with zero bytes. 204 is where the last slot ends: 200 plus 4.
		sendBuf = new byte[204];
		//MsgHead ----(0-3-------4)
		byte[] temp = FormatTransfer.intTobyte_LH(fur_MsgHead);
		// Integer slots take the whole array from intTobyte_LH. Text slots copy min(byte length,
		// slot width) bytes of the default-charset encoding. For example, a 15-byte DvsName keeps
		// its first 12 bytes, and a 5-byte one leaves 7 zero bytes after it.
		System.arraycopy(temp, 0, sendBuf, 0, temp.length);
		//MsgType ----(4-7-------4)
		temp = FormatTransfer.intTobyte_LH(fur_MsgType);
		System.arraycopy(temp, 0, sendBuf, 4, temp.length);
		//DvsName ---(8-19------12)
		System.arraycopy(fur_DvsName.getBytes(), 0, sendBuf, 8, Math.min(fur_DvsName.getBytes().length, 12));
		//UserPassword-(20-43----24)
		System.arraycopy(fur_UsrPassword.getBytes(), 0, sendBuf, 20, Math.min(fur_UsrPassword.getBytes().length, 24));
		//DvsIP-----(44-63------20)
		System.arraycopy(fur_DvsIP.getBytes(), 0, sendBuf, 44, Math.min(fur_DvsIP.getBytes().length, 20));
		//CommPort--(64-67-------4)
		temp = FormatTransfer.intTobyte_LH(fur_CommPort);
		System.arraycopy(temp, 0, sendBuf, 64, temp.length);
		//AttestSvrName--(68-91--24)
		System.arraycopy(fur_AttestSvrName.getBytes(), 0, sendBuf, 68, Math.min(fur_AttestSvrName.getBytes().length, 24));
		//p2pAttestSvrM--(92-111--20)
		System.arraycopy(fur_p2pAttestSvrM.getBytes(), 0, sendBuf, 92, Math.min(fur_p2pAttestSvrM.getBytes().length, 20));
		//p2pAttestSvrS--(112-131-20)
		System.arraycopy(fur_p2pAttestSvrS.getBytes(), 0, sendBuf, 112, Math.min(fur_p2pAttestSvrS.getBytes().length, 20));
		//AllocatSvrName--(132-155-24)
		System.arraycopy(fur_AllocatSvrName.getBytes(), 0, sendBuf, 132, Math.min(fur_AllocatSvrName.getBytes().length, 24));
		//p2pAllocationSvrM--(156-175--20)
		System.arraycopy(fur_p2pAllocationSvrM.getBytes(), 0, sendBuf, 156, Math.min(fur_p2pAllocationSvrM.getBytes().length, 20));
		//p2pAllocationSvrS--(176-195--20)
		System.arraycopy(fur_p2pAllocationSvrS.getBytes(), 0, sendBuf, 176, Math.min(fur_p2pAllocationSvrS.getBytes().length, 20));
		//UsrType---(196-199--------4)
		temp = FormatTransfer.intTobyte_LH(fur_UsrType);
		System.arraycopy(temp, 0, sendBuf, 196, temp.length);
		//UsrPurview--(200-203------4)
		temp = FormatTransfer.intTobyte_LH(fur_UsrPurview);
		System.arraycopy(temp, 0, sendBuf, 200, temp.length);
		// The caller gets the same array that sendBuf holds, so edits to it show in that field
		// until the next call.
		return sendBuf;
	}
	
	/**
	 * recvBuf must hold at least 204 bytes, and bytes past 203 are ignored. A shorter array makes
	 * System.arraycopy throw IndexOutOfBoundsException partway through, after the earlier fields
	 * have already been overwritten.
	 */
	public void parseRecvBuf(byte[] recvBuf)
	{
		byte[] temp = null;
		byte[] temp_DvsName = null;
		byte[] temp_UsrPassword = null;
		byte[] temp_DvsIP = null;
		byte[] temp_AttestSvrName = null;
		byte[] temp_p2pAttestSvrM = null;
		byte[] temp_p2pAttestSvrS = null;
		byte[] temp_AllocatSvrName = null;
		byte[] temp_p2pAllocationSvrM = null;
		byte[] temp_p2pAllocationSvrS = null;

		// One 4-byte scratch array is reused for every integer slot. Each copy rewrites all four
		// bytes before conversion, so no earlier value leaks into the next.
		temp = new byte[4];
		temp_DvsName = new byte[12];			
		temp_UsrPassword = new byte[24];
		temp_DvsIP = new byte[20];
		temp_AttestSvrName = new byte[24];
		temp_p2pAttestSvrM = new byte[20];
		temp_p2pAttestSvrS = new byte[20];
		temp_AllocatSvrName = new byte[24];
		temp_p2pAllocationSvrM = new byte[20];
		temp_p2pAllocationSvrS = new byte[20];
		//MsgHead ----(0-3-------4)
		System.arraycopy(recvBuf, 0, temp, 0, 4);
		fur_MsgHead = FormatTransfer.byteToint_LH(temp);
		//MsgType ----(4-7-------4)
		System.arraycopy(recvBuf, 4, temp, 0, 4);
		fur_MsgType = FormatTransfer.byteToint_LH(temp);
		//DvsName ---(8-19------12)
		System.arraycopy(recvBuf, 8, temp_DvsName, 0, 12);
		// The whole slot is decoded, including any zero padding; FormatTransfer.bytesToString
		// decides how that padding is treated.
		fur_DvsName = FormatTransfer.bytesToString(temp_DvsName);
		//UserPassword-(20-43----24)
		System.arraycopy(recvBuf, 20, temp_UsrPassword, 0, 24);
		fur_UsrPassword = FormatTransfer.bytesToString(temp_UsrPassword);
		//DvsIP-----(44-63------20)
		System.arraycopy(recvBuf, 44, temp_DvsIP, 0, 20);
		fur_DvsIP = FormatTransfer.bytesToString(temp_DvsIP);
		//CommPort--(64-67-------4)
		System.arraycopy(recvBuf, 64, temp, 0, 4);
		fur_CommPort = FormatTransfer.byteToint_LH(temp);
		//AttestSvrName--(68-91--24)
		System.arraycopy(recvBuf, 68, temp_AttestSvrName, 0, 24);
		fur_AttestSvrName = FormatTransfer.bytesToString(temp_AttestSvrName);
		//p2pAttestSvrM--(92-111--20)
		System.arraycopy(recvBuf, 92, temp_p2pAttestSvrM, 0, 20);
		fur_p2pAttestSvrM = FormatTransfer.bytesToString(temp_p2pAttestSvrM);
		//p2pAttestSvrS--(112-131-20)
		System.arraycopy(recvBuf, 112, temp_p2pAttestSvrS, 0, 20);
		fur_p2pAttestSvrS = FormatTransfer.bytesToString(temp_p2pAttestSvrS);
		//AllocatSvrName--(132-155-24)
		System.arraycopy(recvBuf, 132, temp_AllocatSvrName, 0, 24);
		fur_AllocatSvrName = FormatTransfer.bytesToString(temp_AllocatSvrName);
		//p2pAllocationSvrM--(156-175--20)
		System.arraycopy(recvBuf, 156, temp_p2pAllocationSvrM, 0, 20);
		fur_p2pAllocationSvrM = FormatTransfer.bytesToString(temp_p2pAllocationSvrM);
		//p2pAllocationSvrS--(176-195--20)
		System.arraycopy(recvBuf, 176, temp_p2pAllocationSvrS, 0, 20);
		fur_p2pAllocationSvrS = FormatTransfer.bytesToString(temp_p2pAllocationSvrS);
		//UsrType---(196-199--------4)
		System.arraycopy(recvBuf, 196, temp, 0, 4);
		fur_UsrType = FormatTransfer.byteToint_LH(temp);
		//UsrPurview--(200-203------4)
		System.arraycopy(recvBuf, 200, temp, 0, 4);
		// These offsets must mirror getSendBuf exactly; the last slot ends at byte 203.
		fur_UsrPurview = FormatTransfer.byteToint_LH(temp);
	}
}
