/*
 * Holds a device's network settings and version strings, filled only by parseBytes from one
 * fixed-layout byte record. The record is read front to back with a running offset: seven text
 * slots of 32 or 16 bytes, one 4-byte mode int at offset 144, then ten 80-byte text slots, 948
 * bytes in all. Text slots go through FormatTransfer.bytesToString and the int goes through
 * FormatTransfer.byteToint_LH.
 */
package com.Android.FurAndroid_Net;

class BOX_INFO_S{	
	String szDevNICName;		//网卡名称,形如eth0
	String szDevNICIPAddr;		//IP地址，点分格式，形如"192.168.1.1" \n
	String szDevNICMaskAddr;	//子网掩码，点分格式，形如"255.255.255.0" \n
	String szDevNICMacAddr;		//Mac地址，点分格式，形如"00.11.22.33.44.55" \n
	String szDevNICGwAddr;		//网关地址，点分格式，形如"192.168.1.1" \n
	String szDevNICDNSAddr1;	//DNS地址，点分格式，形如"192.168.1.1" \n
	String szDevNICDNSAddr2;	//DNS地址2，点分格式，形如"192.168.1.1" \n
	int uDevNICMode;			//地址配置模式，0-手动设置，1-动态获取 \n
	String szProductVer;	//产品型号字符串，形如：RB-8260C \n
	String szRootBoxVer;	//软件版本信息, 80字节, 格式如下：SOC软件版本信息[空2格]日期[空2格]BOA_IPC_M3软件版本信息[空2格]日期","
	String szLinuxVer;		//linux系统版本号，形如：2.6.26 
	String szMspVer;		//单片机型号版本， 形如：D01(STC89C52RC/RD+),D02,D03(STM32),D04V1(S3C9532),D04V2(STM32F103) \n
	String szAlgVer;		//算法版本号，形如：V1.0 \n
	String szChipVer;		//芯片版本号，80字节，格式如下： SOC规格+DDR容量", 例如: "Hi3511, DDR2-128MB"\n
	String szProVer;		//当前SOC的驱动版本号，形如"V1.0" \n
	String szProTime;		//当前SOC的驱动编译时间，形如"绝对时间", 例如: "2009-06-19 11:06:35"\n
	String szKoVer;			//编解码驱动版本号，形如"OV0.24" \n
	String szKoTime;		//编解码驱动编译时间，形如"绝对时间", 例如: "2009-06-19 11:06:35" \n
	
	/**
	 * Needs at least 948 bytes. A shorter array makes a System.arraycopy throw
	 * IndexOutOfBoundsException partway through, leaving the fields before that point already
	 * updated and the rest as they were. Bytes past offset 947 are ignored.
	 */
	public void parseBytes(byte[] byteArray){
		int begin = 0;
		// The scratch buffers are reused across fields. This works because every copy fills its
		// buffer completely, so no bytes from an earlier field survive into the next string.
		byte[] tempInt   = new byte[4];
		byte[] tempString16  = new byte[16];
		byte[] tempString32  = new byte[32];
		byte[] tempString80  = new byte[80];
		
		System.arraycopy(byteArray, begin, tempString32, 0, 32);
		szDevNICName = FormatTransfer.bytesToString(tempString32);	
		begin = begin + 32;
		System.arraycopy(byteArray, begin, tempString16, 0, 16);
		szDevNICIPAddr = FormatTransfer.bytesToString(tempString16);
		begin = begin + 16;
		System.arraycopy(byteArray, begin, tempString16, 0, 16);
		szDevNICMaskAddr = FormatTransfer.bytesToString(tempString16);
		begin = begin + 16;
		// The MAC slot is 32 bytes wide like the name, not 16, so it spans offsets 64 to 95 and
		// the gateway starts at 96.
		System.arraycopy(byteArray, begin, tempString32, 0, 32);
		szDevNICMacAddr = FormatTransfer.bytesToString(tempString32);
		begin = begin + 32;
		System.arraycopy(byteArray, begin, tempString16, 0, 16);
		szDevNICGwAddr = FormatTransfer.bytesToString(tempString16);
		begin = begin + 16;
		System.arraycopy(byteArray, begin, tempString16, 0, 16);
		szDevNICDNSAddr1 = FormatTransfer.bytesToString(tempString16);
		begin = begin + 16;
		System.arraycopy(byteArray, begin, tempString16, 0, 16);
		szDevNICDNSAddr2 = FormatTransfer.bytesToString(tempString16);
		begin = begin + 16;
		
		// The mode int sits at offset 144, right after the 16-byte second DNS slot at 128 to 143.
		System.arraycopy(byteArray, begin, tempInt, 0, 4);
		uDevNICMode = FormatTransfer.byteToint_LH(tempInt);
		
		begin = begin + 4;
		// From offset 148 on, ten 80-byte text slots follow back to back. The last one, szKoTime,
		// starts at 148 + 9 × 80 = 868 and ends at 947.
		System.arraycopy(byteArray, begin, tempString80, 0, 80);
		szProductVer = FormatTransfer.bytesToString(tempString80);
		begin = begin + 80;
		System.arraycopy(byteArray, begin, tempString80, 0, 80);
		szRootBoxVer = FormatTransfer.bytesToString(tempString80);
		begin = begin + 80;
		System.arraycopy(byteArray, begin, tempString80, 0, 80);
		szLinuxVer = FormatTransfer.bytesToString(tempString80);
		begin = begin + 80;
		System.arraycopy(byteArray, begin, tempString80, 0, 80);
		szMspVer = FormatTransfer.bytesToString(tempString80);
		begin = begin + 80;
		System.arraycopy(byteArray, begin, tempString80, 0, 80);
		szAlgVer = FormatTransfer.bytesToString(tempString80);
		begin = begin + 80;
		System.arraycopy(byteArray, begin, tempString80, 0, 80);
		szChipVer = FormatTransfer.bytesToString(tempString80);
		begin = begin + 80;
		System.arraycopy(byteArray, begin, tempString80, 0, 80);
		szProVer = FormatTransfer.bytesToString(tempString80);
		begin = begin + 80;
		System.arraycopy(byteArray, begin, tempString80, 0, 80);
		szProTime = FormatTransfer.bytesToString(tempString80);
		begin = begin + 80;
		System.arraycopy(byteArray, begin, tempString80, 0, 80);
		szKoVer = FormatTransfer.bytesToString(tempString80);
		begin = begin + 80;
		System.arraycopy(byteArray, begin, tempString80, 0, 80);
		szKoTime = FormatTransfer.bytesToString(tempString80);
	}
}
