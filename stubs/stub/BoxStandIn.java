/*
 * A stand-in for the vendor's STUN server and the TV box; not the real device. It serves the peers
 * of com.Android.FurAndroid_Net as shared/protocol.md describes them: the LAN search
 * responder (UDP 8955), the STUN server (UDP 4750), and the box's RTSP control, CMD and AV channels
 * (TCP). Every reply is built from the stand-in's own state. For tests (constructor, start/stop,
 * triggers, getters) and for manual runs: java -cp target/test-classes stub.BoxStandIn SERIAL USER
 * PASSWORD [RTSP_PORT CMD_PORT AV_PORT] (ports default to ephemeral; the app learns them from the
 * replies). One line is printed per request received.
 */
package stub;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BoxStandIn {
	public static final int LAN_PORT = 8955, STUN_PORT = 4750;

	// command ids, (base << 24) | (sub << 16) | 0x3F (protocol.md §4.1, §4.3, §4.5)
	public static final int LOGIN = 0x0101003F, LOGOUT = 0x0102003F, TV_SET_CHANNEL = 0x0201003F,
			TV_GET_FRQ_TABLE = 0x0204003F, IR_REMOTE = 0x0304003F, SET_SOURCE = 0x0803003F,
			SET_AV_FORMAT = 0x0804003F, KEEP_LIVE = 0x0806003F, GET_BOX_INFO = 0x0807003F,
			BOX_NOTIFY = 0x0808003F, AP_LOGOUT = 0x0809003F, FORCE_LOGOUT = 0x080F003F,
			PHONE_SAVEDATA = 0x0810003F, PTZ_SET = 0x0901003F, LAMP_SET = 0x0903003F,
			SCENE_SET = 0x0909003F, GUARD_SET = 0x090C003F, WEB_GET_ALL_INFO = 0x0920003F;
	static final int HDR = 161, OK = 203, FAIL = 204, NOT_ALLOWED = 219;
	static final String SOURCES = "CSTD"; // login's source index 0..3 = CV, SV, TV, camera

	private final String serial, sn6, user, password;
	private final int[] wantPorts;
	private DatagramSocket lanSock, stunSock;
	private ServerSocket rtspSrv, cmdSrv, avSrv;
	private final List<Closeable> open = new ArrayList<Closeable>();
	private final List<Thread> listeners = new ArrayList<Thread>();
	private final List<OutputStream> sessions = new ArrayList<OutputStream>(); // logged-in CMD links
	private volatile boolean running;

	// the box's state
	private volatile String boxIp = "127.0.0.1", proVer = "1.8.0", record = null;
	private volatile boolean lanAnswer = true, refuseBoxInfo = false, allInfoPayload = true,
			avStalled = false;
	private final int[][] channels = { { 5, 1860 }, { 12, 2004 }, { 18, 2324 }, { 27, 3540 } };
	private volatile int channel = 18, frequency = 2324, lastIr = -1, lastPtzMask = -1,
			lastPreset = 0, guard = 0, scene = 0, vbitrate, framerate;
	private volatile char source = 'T';
	private volatile Integer badAvLen = null;
	private final Map<String, Integer> lamps = new HashMap<String, Integer>();
	private final List<String> received = new ArrayList<String>();

	public BoxStandIn(String serial, String user, String password) {
		this(serial, user, password, 0, 0, 0);
	}

	/** rtspPort, cmdPort, avPort: 0 = ephemeral. */
	public BoxStandIn(String serial, String user, String password, int rtspPort, int cmdPort,
			int avPort) {
		this.serial = serial;
		this.sn6 = serial.length() > 6 ? serial.substring(0, 6) : serial;
		this.user = user;
		this.password = password;
		this.wantPorts = new int[] { rtspPort, cmdPort, avPort };
	}

	public synchronized void start() throws IOException {
		running = true;
		try {
			lanSock = new DatagramSocket(LAN_PORT);
			stunSock = new DatagramSocket(STUN_PORT);
			rtspSrv = server(wantPorts[0]);
			cmdSrv = server(wantPorts[1]);
			avSrv = server(wantPorts[2]);
		} catch (IOException e) {
			stop();
			throw e;
		}
		listeners.add(thread("lan", () -> udpLoop(lanSock, true)));
		listeners.add(thread("stun", () -> udpLoop(stunSock, false)));
		listeners.add(acceptLoop("rtsp", rtspSrv, 0));
		listeners.add(acceptLoop("cmd", cmdSrv, 1));
		listeners.add(acceptLoop("av", avSrv, 2));
		System.out.println("BOX " + serial + " user=" + user + " lan=" + LAN_PORT + " stun="
				+ STUN_PORT + " rtsp=" + rtspPort() + " cmd=" + cmdPort() + " av=" + avPort());
	}

	/** Closes every socket and waits for the listeners to release their ports. */
	public synchronized void stop() {
		running = false;
		List<Closeable> all = new ArrayList<Closeable>();
		synchronized (open) {
			all.addAll(open);
			open.clear();
		}
		Closeable[] own = { lanSock, stunSock, rtspSrv, cmdSrv, avSrv };
		for (Closeable c : own)
			all.add(c);
		for (Closeable c : all)
			close(c);
		synchronized (sessions) {
			sessions.clear();
		}
		for (Thread t : listeners) // a socket closed under a blocked call is freed on its return
			try {
				t.join(2000);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		listeners.clear();
	}

	// ---- triggers ----

	/** Unsolicited box alarm 0x0808003F with uRFPos; returns the number of sessions sent to. */
	public int sendBoxAlarm(int rfPos) {
		byte[] ins = new byte[128];
		putInt(ins, 0, 1);
		putInt(ins, 4, rfPos);
		return notifySessions(BOX_NOTIFY, ins);
	}

	/** Unsolicited let-AP-logout 0x0809003F. */
	public int sendApLogout() {
		return notifySessions(AP_LOGOUT, new byte[128]);
	}

	/** Unsolicited force logout 0x080F003F. */
	public int sendForceLogout() {
		return notifySessions(FORCE_LOGOUT, new byte[128]);
	}

	/** true: stop sending AV (sockets stay open); false: resume. */
	public void setAvStalled(boolean stalled) {
		avStalled = stalled;
	}

	/** Next AV record gets a bad data_len: tooLong gives data_len + 4 > 131072, else < 4. */
	public void sendBadAvRecord(boolean tooLong) {
		badAvLen = tooLong ? 131069 : -1;
	}

	// ---- setters ----

	public void setLanAnswer(boolean on) { lanAnswer = on; }
	public void setBoxVersion(String ver) { proVer = ver; }
	public void setRefuseBoxInfo(boolean refuse) { refuseBoxInfo = refuse; }
	/** Stored first-use record, 11 chars (`0yyyy-MM-dd` / `1yyyy-MM-dd`), null = none yet. */
	public void setRecord(String rec) { record = rec; }
	/** false: WEB_GET_ALL_INFO is answered 203 without payload. */
	public void setAllInfoPayload(boolean on) { allInfoPayload = on; }
	public void setGuard(int flag) { guard = flag; }
	/** Address given in the LAN and STUN replies (default 127.0.0.1). */
	public void setBoxIp(String ip) { boxIp = ip; }

	// ---- getters ----

	public int rtspPort() { return rtspSrv == null ? 0 : rtspSrv.getLocalPort(); }
	public int cmdPort() { return cmdSrv == null ? 0 : cmdSrv.getLocalPort(); }
	public int avPort() { return avSrv == null ? 0 : avSrv.getLocalPort(); }
	public int lastIrCode() { return lastIr; }
	public int currentChannel() { return channel; }
	public int currentFrequency() { return frequency; }
	/** 'C', 'S', 'T' or 'D'. */
	public char currentSource() { return source; }
	public int lastPtzMask() { return lastPtzMask; }
	public int lastPreset() { return lastPreset; }
	public int guard() { return guard; }
	public int scene() { return scene; }
	public String record() { return record; }
	/** Switch state of lamp id (1-12) in group (1-3), or -1 if never set. */
	public int lamp(int group, int id) {
		synchronized (lamps) {
			Integer v = lamps.get(group + "-" + id);
			return v == null ? -1 : v;
		}
	}
	/** Names of the searches answered and the commands received on CMD, in order (e.g. "STUN", "LOGIN"). */
	public List<String> received() {
		synchronized (received) {
			return new ArrayList<String>(received);
		}
	}
	/** Waits up to ms for a command name to have been received; true if it was. */
	public boolean await(String name, long ms) throws InterruptedException {
		long end = System.currentTimeMillis() + ms;
		while (!received().contains(name)) {
			if (System.currentTimeMillis() > end)
				return false;
			Thread.sleep(20);
		}
		return true;
	}

	// ---- LAN search (§3.1) and STUN (§3.2) ----

	private void udpLoop(DatagramSocket ds, boolean lan) throws IOException {
		byte[] buf = new byte[1024];
		while (running) {
			DatagramPacket p = new DatagramPacket(buf, buf.length);
			ds.receive(p);
			int at = lan ? 1 : 32;
			if (p.getLength() < at + 6)
				continue;
			String sn = str(buf, at, 6);
			System.out.println((lan ? "LAN search sn=" : "STUN sn=") + sn + " from "
					+ p.getSocketAddress());
			if (!sn.equals(sn6) || (lan && !lanAnswer))
				continue;
			byte[] r;
			if (lan) {
				r = new byte[66];
				r[0] = 1;
				putStr(r, 1, sn6);
				putStr(r, 8, "TVBOX");
				putStr(r, 24, "00:11:22:33:44:55");
				putStr(r, 42, boxIp);
				putInt(r, 58, rtspPort());
			} else {
				r = new byte[48];
				putStr(r, 0, boxIp);
				putInt(r, 20, 1); // clientPort, non-zero
				putInt(r, 24, rtspPort()); // UpnpPort_CMD
				putInt(r, 28, avPort());
				putStr(r, 32, sn6);
				putInt(r, 40, 2); // UpnpStunState: linked
			}
			synchronized (received) {
				received.add(lan ? "LAN_SEARCH" : "STUN");
			}
			for (int i = lan ? 1 : 2; i > 0; i--)
				ds.send(new DatagramPacket(r, r.length, p.getSocketAddress()));
		}
	}

	// ---- RTSP control (§3.3) ----

	private void rtspLoop(Socket s) throws IOException {
		InputStream in = s.getInputStream();
		OutputStream out = s.getOutputStream();
		StringBuilder sb = new StringBuilder();
		byte[] buf = new byte[2048];
		int n;
		while ((n = in.read(buf)) > 0) {
			sb.append(new String(buf, 0, n, StandardCharsets.ISO_8859_1));
			int end;
			while ((end = sb.indexOf("\r\n\r\n")) >= 0) {
				String req = sb.substring(0, end);
				sb.delete(0, end + 4);
				String reply = rtspReply(req);
				if (reply != null)
					out.write(reply.getBytes(StandardCharsets.ISO_8859_1)); // one write, < 1024
			}
		}
	}

	private String rtspReply(String req) {
		if (req.startsWith("RTSP/")) // the app's 400/420 answer to a reply it disliked
			return null;
		String method = req.split(" ", 2)[0];
		String cseq = header(req, "CSeq");
		System.out.println("RTSP " + method + " cseq=" + cseq);
		String ok = "RTSP/1.0 200 OK\r\nCSeq: " + cseq + "\r\n";
		if (method.equals("DESCRIBE"))
			return ok + "Content-Type: application/sdp\r\n\r\nv=0\r\nm=video 0 RTP/AVP 96\r\n"
					+ "a=control:trackID=0\r\nm=audio 0 RTP/AVP 97\r\na=control:trackID=1\r\n";
		if (method.equals("SETUP"))
			return ok + "Session: 12345678\r\nTransport: " + header(req, "Transport") + "\r\n\r\n";
		if (method.equals("PLAY"))
			return ok + "fcp_ports:" + cmdPort() + ";\r\navdt_port:" + avPort()
					+ ";\r\nwan_fcpports:" + cmdPort() + ";\r\nwan_avdtport:" + avPort()
					+ ";\r\nwan_rtspport:" + rtspPort() + ";\r\n\r\n";
		if (method.equals("OPTIONS") || method.equals("TEARDOWN"))
			return ok + "Public: DESCRIBE, SETUP, PLAY, TEARDOWN\r\n\r\n";
		return "RTSP/1.0 501 Not Implemented\r\nCSeq: " + cseq + "\r\n\r\n";
	}

	private static String header(String req, String name) {
		for (String line : req.split("\r\n"))
			if (line.regionMatches(true, 0, name + ":", 0, name.length() + 1))
				return line.substring(name.length() + 1).trim();
		return "";
	}

	// ---- CMD channel (§4) ----

	private void cmdLoop(Socket s) throws IOException {
		DataInputStream in = new DataInputStream(s.getInputStream());
		OutputStream out = s.getOutputStream();
		byte[] h = new byte[HDR];
		try {
			while (running) {
				in.readFully(h, 0, 8);
				while (!str(h, 0, 8).equals("FCP1.0")) { // resync on the tag
					System.arraycopy(h, 1, h, 0, 7);
					in.readFully(h, 7, 1);
				}
				in.readFully(h, 8, HDR - 8);
				int len = getInt(h, 153);
				if (len < 0 || len > (1 << 20)) {
					System.out.println("CMD bad ex_data_len=" + len + ", payload ignored");
					len = 0;
				}
				byte[] p = new byte[len];
				in.readFully(p);
				onCmd(out, h, p);
			}
		} finally {
			synchronized (sessions) {
				sessions.remove(out);
			}
		}
	}

	private void onCmd(OutputStream out, byte[] h, byte[] p) throws IOException {
		int maj = getInt(h, 9);
		byte[] ins = new byte[128];
		System.arraycopy(h, 25, ins, 0, 128);
		byte[] rIns = new byte[128], rPay = null;
		int state = OK;
		String name, info = "";
		switch (maj) {
		case LOGIN:
			name = "LOGIN";
			String u = str(ins, 2, 33), pw = str(ins, 35, 33);
			info = " user=" + u + " net_type=" + ins[68] + " source=" + ins[69] + " chn="
					+ getInt(ins, 76) + " frq=" + getInt(ins, 80) + " width=" + getInt(ins, 96)
					+ " height=" + getInt(ins, 100);
			state = !u.equals(user) ? 201 : !pw.equals(password) ? 202 : 200;
			if (state == 200) {
				System.arraycopy(ins, 2, rIns, 2, 33);
				rIns[69] = (byte) SOURCES.indexOf(source);
				rIns[71] = 3;
				putInt(rIns, 76, channel);
				putInt(rIns, 80, frequency);
				synchronized (sessions) {
					if (!sessions.contains(out))
						sessions.add(out);
				}
			} else {
				synchronized (sessions) {
					putInt(rIns, 96, sessions.size()); // LAN clients
				}
			}
			break;
		case LOGOUT:
			name = "LOGOUT";
			state = 0;
			synchronized (sessions) {
				sessions.remove(out);
			}
			break;
		case KEEP_LIVE:
			name = "KEEP_LIVE";
			state = 0;
			break;
		case GET_BOX_INFO:
			name = "GET_BOX_INFO";
			if (refuseBoxInfo) {
				state = NOT_ALLOWED;
				break;
			}
			rPay = new byte[948]; // BOX_INFO_S
			putStr(rPay, 0, "TVBOX-" + sn6);
			putStr(rPay, 32, boxIp);
			putStr(rPay, 48, "255.255.255.0");
			putStr(rPay, 64, "00:11:22:33:44:55");
			putStr(rPay, 148, "stand-in");
			putStr(rPay, 628, proVer);
			info = " proVer=" + proVer;
			break;
		case SET_AV_FORMAT:
			name = "SET_AV_FORMAT";
			vbitrate = getInt(ins, 0);
			framerate = getInt(ins, 4);
			info = " vbitrate=" + vbitrate + " framerate=" + framerate + " autobf="
					+ getInt(ins, 8);
			break;
		case TV_GET_FRQ_TABLE:
			name = "TV_GET_FRQ_TABLE";
			rPay = new byte[2 + 8 * channels.length];
			rPay[0] = (byte) 0xAA;
			rPay[1] = (byte) channels.length;
			for (int i = 0; i < channels.length; i++) {
				putInt(rPay, 2 + 8 * i, channels[i][0]);
				putInt(rPay, 6 + 8 * i, channels[i][1]);
			}
			info = " channels=" + channels.length;
			break;
		case TV_SET_CHANNEL:
			name = "TV_SET_CHANNEL";
			channel = getInt(ins, 28);
			frequency = getInt(ins, 0);
			info = " chn=" + channel + " frq=" + frequency;
			break;
		case SET_SOURCE:
			name = "SET_SOURCE";
			char c = (char) (ins[0] & 0xff);
			info = " source=" + c;
			if (SOURCES.indexOf(c) < 0)
				state = FAIL;
			else
				source = c;
			break;
		case IR_REMOTE:
			name = "IR_REMOTE";
			lastIr = getInt(ins, 0);
			info = " code=" + lastIr;
			break;
		case PTZ_SET:
			name = "PTZ_SET";
			if (p.length >= 416) {
				lastPtzMask = getInt(p, 0);
				lastPreset = getInt(p, 412);
			}
			info = " mask=" + lastPtzMask + " preset=" + lastPreset;
			break;
		case LAMP_SET:
			name = "LAMP_SET";
			int id = p.length >= 12 ? getInt(p, 4) : 0, g = p.length >= 12 ? getInt(p, 8) : 0;
			// group's 13-int switch array; group 2 has its dimmer values first (LAMP_WEB_t)
			int at = 16 + 546 * (g - 1) + 390 + (g == 2 ? 52 : 0) + 4 * id;
			if (g < 1 || g > 3 || id < 0 || id > 12 || p.length < at + 4) {
				state = FAIL;
				info = " bad lamp";
				break;
			}
			synchronized (lamps) {
				lamps.put(g + "-" + id, getInt(p, at));
			}
			info = " mask=" + getInt(p, 0) + " group=" + g + " id=" + id + " sw=" + getInt(p, at);
			break;
		case GUARD_SET:
			name = "GUARD_SET";
			if (p.length >= 8)
				guard = getInt(p, 4);
			info = " flag=" + guard;
			break;
		case SCENE_SET:
			name = "SCENE_SET";
			if (p.length >= 334)
				scene = getInt(p, 330);
			info = " scene=" + scene;
			break;
		case WEB_GET_ALL_INFO:
			name = "WEB_GET_ALL_INFO";
			if (allInfoPayload) {
				rPay = new byte[6830]; // guard block (GUARD_WEB_t) @6498
				putInt(rPay, 6498, 1);
				putInt(rPay, 6502, guard);
			}
			info = " guard=" + (allInfoPayload ? "" + guard : "none");
			break;
		case PHONE_SAVEDATA:
			name = "PHONE_SAVEDATA";
			int flag = getInt(ins, 0);
			String rec = record;
			if (flag == 1) { // GET; no record yet: a failure reply, the app then SETs "0"+today
				info = " get record=" + (rec == null ? "none" : rec);
				if (rec == null) {
					state = FAIL;
					break;
				}
			} else {
				rec = str(ins, 4, 11);
				record = rec;
				info = " set record=" + rec;
			}
			putInt(rIns, 0, flag);
			putStr(rIns, 4, rec);
			break;
		default:
			name = String.format("0x%08X", maj);
			state = FAIL;
		}
		System.out.println("CMD " + name + info + (state == 0 ? "" : " -> " + state));
		synchronized (received) {
			received.add(name);
		}
		if (state != 0) // 0: taken silently
			send(out, frame(maj, getInt(h, 17), state, state == 200 ? 1 : h[8], rIns, rPay));
	}

	private int notifySessions(int maj, byte[] ins) {
		List<OutputStream> to;
		synchronized (sessions) {
			to = new ArrayList<OutputStream>(sessions);
		}
		for (OutputStream o : to) {
			try {
				send(o, frame(maj, 0, OK, 1, ins, null));
			} catch (IOException e) {
				synchronized (sessions) {
					sessions.remove(o);
				}
			}
		}
		System.out.println(String.format("BOX sent 0x%08X to %d session(s)", maj, to.size()));
		return to.size();
	}

	private static byte[] frame(int maj, int seq, int state, int mask, byte[] ins, byte[] pay) {
		int len = pay == null ? 0 : pay.length;
		byte[] f = new byte[HDR + len];
		putStr(f, 0, "FCP1.0");
		f[8] = (byte) mask;
		putInt(f, 9, maj);
		putInt(f, 17, seq);
		putInt(f, 21, state);
		System.arraycopy(ins, 0, f, 25, 128);
		putInt(f, 153, len);
		if (len > 0)
			System.arraycopy(pay, 0, f, HDR, len);
		return f;
	}

	private static void send(OutputStream out, byte[] b) throws IOException {
		synchronized (out) {
			out.write(b);
			out.flush();
		}
	}

	// ---- AV channel (§6, §7.5) ----

	static final byte[] KEY = keyBundle();

	/** SPS, PPS 0, PPS 1, two filler NALs, grey IDR; start codes @0, 12, 20, 28, 37, 46. */
	private static byte[] keyBundle() {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		int[][] nals = { { 0x67, 0x42, 0xe0, 0x0d, 0xda, 0x85, 0x87, 0xc4 }, { 0x68, 0xce, 0x3c, 0x80 },
				{ 0x68, 0x53, 0x8f, 0xa0 }, { 0x0c, 0xff, 0xff, 0xff, 0x80 },
				{ 0x0c, 0xff, 0xff, 0xff, 0x80 }, { 0x65, 0x88, 0x84, 0xa2 } };
		for (int[] nal : nals) {
			b.write(new byte[] { 0, 0, 0, 1 }, 0, 4);
			for (int v : nal)
				b.write(v);
		}
		for (int i = 0; i < 329; i++) // 330 macroblocks `00100111`, packed
			b.write(0x72);
		b.write(0x78);
		return b.toByteArray();
	}

	/** P-slice, all 330 MBs skipped, frame_num n (0..15): 6 bytes after the start code. */
	static byte[] pSlice(int n) {
		String fn = Integer.toBinaryString(16 | n).substring(1);
		String bits = "1" // first_mb_in_slice ue(0)
				+ "00110" // slice_type ue(5)
				+ "1" // pic_parameter_set_id ue(0)
				+ fn // frame_num u(4)
				+ "0" // num_ref_idx_active_override_flag
				+ "0" // ref_pic_list_modification_flag_l0
				+ "0" // adaptive_ref_pic_marking_mode_flag
				+ "1" // slice_qp_delta se(0)
				+ "010" // disable_deblocking_filter_idc ue(1)
				+ "00000000101001011" // mb_skip_run ue(330)
				+ "1"; // rbsp_stop_one_bit, then zero bits
		byte[] r = new byte[5 + (bits.length() + 7) / 8];
		r[3] = 1;
		r[4] = 0x41;
		for (int i = 0; i < bits.length(); i++)
			if (bits.charAt(i) == '1')
				r[5 + i / 8] |= 0x80 >> (i % 8);
		return r;
	}

	private void avLoop(Socket s) throws IOException, InterruptedException {
		OutputStream out = s.getOutputStream();
		long next = System.currentTimeMillis();
		int k = 0; // frame index; 25 fps, a keyframe bundle every 25 frames
		while (running) {
			long wait = next - System.currentTimeMillis();
			if (wait > 0)
				Thread.sleep(wait);
			next += 40;
			if (avStalled)
				continue;
			ByteArrayOutputStream b = new ByteArrayOutputStream(4096);
			if (k == 0) // start: pass the app's 32 KB threshold at once
				record(b, 200, null, 32768 - 8);
			Integer bad = badAvLen;
			if (bad != null) {
				badAvLen = null;
				byte[] r = new byte[8];
				putIntBE(r, 0, bad);
				putInt(r, 4, 210);
				b.write(r, 0, 8);
				System.out.println("AV bad record data_len=" + bad);
			}
			int g = k % 25;
			byte[] nal = g == 0 ? KEY : pSlice(g % 16);
			byte[] vh = new byte[24]; // DATA_VIDEOHEADER_S
			vh[0] = (byte) (g == 0 ? 5 : 1);
			vh[2] = 1; // framePacketNum, index 0
			putInt(vh, 4, k);
			putInt(vh, 8, k);
			putInt(vh, 12, k * 40); // time, ms
			putInt(vh, 20, nal.length);
			record(b, 210, vh, 0);
			b.write(nal, 0, nal.length);
			// padding, 11 empty audio records per frame (dataSize 0: never sent, but counted while
			// the app clears its buffer): each costs the app's reader a pause (§7.4); small
			// records keep its 4 MB ring from filling while nothing plays
			for (int i = 0; i < 11; i++) {
				byte[] r = new byte[24];
				putIntBE(r, 0, 20);
				putInt(r, 4, 211);
				putInt(r, 12, k * 40); // DATA_AUDIOHEADER_S time; dataSize @20 stays 0
				b.write(r, 0, r.length);
			}
			out.write(b.toByteArray());
			k++;
			if (System.currentTimeMillis() - next > 1000) // the app was not reading: no burst
				next = System.currentTimeMillis();
		}
	}

	/** Record head: data_len (big-endian), data_type, sub-header; pad zero bytes follow. */
	private static void record(ByteArrayOutputStream b, int type, byte[] sub, int pad) {
		byte[] r = new byte[8 + (sub == null ? 0 : 24) + pad];
		int payload = sub == null ? pad : getInt(sub, 20);
		putIntBE(r, 0, 4 + (sub == null ? 0 : 24) + payload);
		putInt(r, 4, type);
		if (sub != null)
			System.arraycopy(sub, 0, r, 8, 24);
		b.write(r, 0, r.length);
	}

	// ---- plumbing ----

	private interface Job {
		void run() throws Exception;
	}

	private Thread thread(String name, Job job) {
		Thread t = new Thread(() -> {
			try {
				job.run();
			} catch (java.io.EOFException e) {
				System.out.println("BOX " + name + " closed by peer");
			} catch (Exception e) {
				if (running)
					System.out.println("BOX " + name + " ended: " + e);
			}
		}, "box-" + name);
		t.setDaemon(true);
		t.start();
		return t;
	}

	private Thread acceptLoop(String name, ServerSocket srv, int kind) {
		return thread(name + "-accept", () -> {
			while (running) {
				Socket s = srv.accept();
				s.setTcpNoDelay(true);
				synchronized (open) {
					open.add(s);
				}
				System.out.println("BOX " + name + " connection from " + s.getRemoteSocketAddress());
				thread(name, () -> {
					try {
						if (kind == 0)
							rtspLoop(s);
						else if (kind == 1)
							cmdLoop(s);
						else
							avLoop(s);
					} finally {
						close(s);
						synchronized (open) {
							open.remove(s);
						}
					}
				});
			}
		});
	}

	private static ServerSocket server(int port) throws IOException {
		ServerSocket s = new ServerSocket();
		s.setReuseAddress(true);
		s.bind(new InetSocketAddress(port));
		return s;
	}

	private static void close(Closeable c) {
		try {
			if (c != null)
				c.close();
		} catch (IOException e) {
		}
	}

	static void putInt(byte[] b, int off, int v) {
		for (int i = 0; i < 4; i++)
			b[off + i] = (byte) (v >> (8 * i));
	}

	static void putIntBE(byte[] b, int off, int v) {
		for (int i = 0; i < 4; i++)
			b[off + i] = (byte) (v >> (24 - 8 * i));
	}

	static int getInt(byte[] b, int off) {
		return (b[off] & 0xff) | (b[off + 1] & 0xff) << 8 | (b[off + 2] & 0xff) << 16
				| (b[off + 3] & 0xff) << 24;
	}

	static void putStr(byte[] b, int off, String s) {
		byte[] a = s.getBytes(StandardCharsets.US_ASCII);
		System.arraycopy(a, 0, b, off, a.length);
	}

	/** Text of a NUL-padded slot, up to the first NUL. */
	static String str(byte[] b, int off, int len) {
		int n = 0;
		while (n < len && b[off + n] != 0)
			n++;
		return new String(b, off, n, StandardCharsets.ISO_8859_1);
	}

	public static void main(String[] args) throws Exception {
		if (args.length != 3 && args.length != 6) {
			System.out.println("usage: BoxStandIn SERIAL USER PASSWORD [RTSP_PORT CMD_PORT AV_PORT]");
			System.exit(2);
		}
		int[] ports = new int[3];
		for (int i = 0; i < 3 && args.length == 6; i++)
			ports[i] = Integer.parseInt(args[3 + i]);
		new BoxStandIn(args[0], args[1], args[2], ports[0], ports[1], ports[2]).start();
		Thread.currentThread().join(); // until killed
	}
}
