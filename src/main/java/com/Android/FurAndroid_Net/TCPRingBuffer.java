/*
 * Stores a byte stream in a fixed-size circular array that writers append to and readers consume
 * from in order. m_WritePos and m_ReadPos chase each other around the array. Equal positions mean
 * empty, and a write is refused unless it leaves at least one byte free, so a full buffer never
 * looks empty. RB_Init must run before use. RB_Write_X, RB_Read_X and the peek RB_Get_FirstXB size
 * their work from RB_MaxReadSize or RB_MaxWriteSize and split a copy in two where it crosses the
 * array end.
 */
package com.Android.FurAndroid_Net;

import android.util.Log;

public class TCPRingBuffer {
	/**
	 * After a re-init with a smaller size the array can be longer than m_RBTotalSize; only its
	 * first m_RBTotalSize bytes are used.
	 */
	private byte[] m_RB = null;
	private int m_RBTotalSize = 0;
	private int m_WritePos = 0;
	private int m_ReadPos = 0;
	/**
	 * Holds the message of the most recent failure; each failing call overwrites it and successful
	 * calls leave it as it was.
	 */
	public String logMsg = "";

	public int RB_Init(int in_RBTotalSize) {
		// A size of zero or less returns -1 and leaves any previous buffer and positions
		// unchanged.
		if (in_RBTotalSize <= 0) {
			return -1;
		}
		else {
			m_RBTotalSize = in_RBTotalSize;
			// An existing array is reused when it holds the new size.
			if (m_RB == null || m_RB.length < m_RBTotalSize) {
				m_RB = new byte[m_RBTotalSize];
			}
			// Resetting both positions discards any data left from earlier use.
			m_WritePos = 0;
			m_ReadPos = 0;			
		}

		return 0;
	}

	public void RB_Destroy() {
		if (m_RB != null) {
			// After this RB_MaxReadSize and RB_MaxWriteSize return -1, so reads and writes fail
			// until RB_Init runs again.
			m_RB = null;
		}
	}

	public void RB_Clear() {
		// Moving the write position onto the read position drops all unread bytes without touching
		// the array.
		m_WritePos = m_ReadPos;
	}

	// 缓冲区最大空间
	public int RB_MAXSize() {
		return m_RBTotalSize;
	}
	
	// 缓冲区最多还能读取多少字节的数据
	public int RB_MaxReadSize() {
		int MaxReadSize = 0;
		if (m_RB == null) {
			logMsg = "RB_MaxReadSize err, RB is null!";
			Log.d("TCPRingBuffer", logMsg);
			return -1;
		}

		if (m_ReadPos == m_WritePos) {
			MaxReadSize = 0;
		}
		else if (m_ReadPos < m_WritePos) {
			MaxReadSize = m_WritePos - m_ReadPos;
		}
		else {
			// Here the data wraps past the end; e.g. size 8, read 6, write 2 gives 8 - 4 = 4
			// readable bytes at indices 6, 7, 0, 1.
			MaxReadSize = m_RBTotalSize - (m_ReadPos - m_WritePos);
		}
		
		return MaxReadSize;
	}
	
	// 缓冲区最多还能写入多少字节的数据
	public int RB_MaxWriteSize() {
		int MaxWriteSize = 0;
		if (m_RB == null) {
			logMsg = "RB_MaxWriteSize err, RB is null!";
			Log.d("TCPRingBuffer", logMsg);
			return -1;
		}
		
		if (m_ReadPos == m_WritePos) {
			// Equal positions count as empty, so the whole size is reported, though RB_Write_X
			// accepts at most one byte less.
			MaxWriteSize = m_RBTotalSize;
		}
		else if (m_ReadPos > m_WritePos) {
			MaxWriteSize = m_ReadPos - m_WritePos;
		}
		else {
			MaxWriteSize = m_RBTotalSize - (m_WritePos - m_ReadPos);
		}
		
		return MaxWriteSize;
	}
	
	// 目前缓冲区的数据量占比
	public int RB_GetMaxReadPercent() {
		int MaxReadSize = RB_MaxReadSize();
		// Integer division truncates; e.g. 37 bytes of 200 gives 18.
		int ReadPersent = MaxReadSize * 100 / m_RBTotalSize;
		return ReadPersent;
	}
	
	// 目前缓冲区的空闲容量占比
	public int RB_GetMaxWritePercent() {
		int MaxWriteSize = RB_MaxWriteSize();
		int WritePersent = MaxWriteSize * 100 / m_RBTotalSize;
		return WritePersent;
	}

	// 将数据拷贝到缓冲区，返回拷贝的数据长度字节数
	public int RB_Write_X(byte[] in_Data, int in_DataLen) {
		if (in_DataLen <= 0) {
			logMsg = "RB_Write_X err, write data len = 0!";
			Log.d("TCPRingBuffer", logMsg);
			return -1;
		}
		
		// 空间不足时不写入，返回-1
		int writeSize = in_DataLen;
		int MaxWriteSize = RB_MaxWriteSize();
		// Using >= keeps one byte free, so a write can never make the positions equal; on a
		// destroyed buffer MaxWriteSize is -1, which also rejects the write here.
		if (writeSize >= MaxWriteSize) {
			logMsg = "RB_Write_X err, buffer is full,can not write any more!";
			Log.d("TCPRingBuffer", logMsg);
			return -1;
		}
		
		// Strictly less: a write ending exactly at the array end takes the else branch with
		// leftFront 0, so m_WritePos wraps to 0 instead of reaching m_RBTotalSize.
		if (m_WritePos + writeSize < m_RBTotalSize) {
			// Only the first in_DataLen bytes of in_Data are copied, starting at its index 0.
			System.arraycopy(in_Data, 0, m_RB, m_WritePos, writeSize);
			m_WritePos += writeSize;
		} else {
			// 第一块在后部
			int leftBack = m_RBTotalSize - m_WritePos;

			// 第二块在前部
			int leftFront = writeSize - leftBack;

			System.arraycopy(in_Data, 0, m_RB, m_WritePos, leftBack);
			System.arraycopy(in_Data, leftBack, m_RB, 0, leftFront);
			// e.g. size 8, write position 6, 3 bytes: 2 go to indices 6 and 7, 1 to index 0, and
			// the write position becomes 1.
			m_WritePos = leftFront;
		}
			
		return writeSize;
	}
	
	// 读取数据，若可读数据不够in_readlen字节数则返回null
	public byte[] RB_Read_X(int in_readlen) {
		byte[] out_Data = null;
		if (in_readlen <= 0 || in_readlen > m_RBTotalSize) {
			logMsg = "RB_Read_X err, read size error!";
			Log.d("TCPRingBuffer", logMsg);
			return null;
		}
		
		int readSize = in_readlen;
		int MaxReadSize = RB_MaxReadSize();
		// Covers both an empty buffer (0) and a destroyed one (-1).
		if (MaxReadSize <= 0) {
			logMsg = "RB_Read_X err, buffer is empty or null!";
			Log.d("TCPRingBuffer", logMsg);
			return null;
		}
	
		if (readSize > MaxReadSize) {
			// Asking for more than is stored returns null without logging and consumes nothing, so
			// the same request can succeed once more data arrives.
			return null;
		}

		out_Data = new byte[readSize];
		if (m_ReadPos + readSize < m_RBTotalSize) {
			System.arraycopy(m_RB, m_ReadPos, out_Data, 0, readSize);
			m_ReadPos += readSize;
		}
		else {
			// 第一块在后部
			int leftBack = m_RBTotalSize - m_ReadPos;

			// 第二块在前部
			int leftFront = readSize - leftBack;

			System.arraycopy(m_RB, m_ReadPos, out_Data, 0, leftBack);
			System.arraycopy(m_RB, 0, out_Data, leftBack, leftFront);
			// Same split as in RB_Write_X; the read position wraps to the count taken from the
			// front.
			m_ReadPos = leftFront;
		}

		return out_Data;
	}

	// 得到最初的一定数目的字节数据，不更新读操作
	public byte[] RB_Get_FirstXB(int in_getlen) {
		byte[] out_Data = null;
		if (in_getlen <= 0 || in_getlen > m_RBTotalSize) {
			logMsg= "RB_Read_X err, read size error!";
			Log.d("TCPRingBuffer", logMsg);
			return null;
		}

		int readSize = in_getlen;
		int MaxReadSize = RB_MaxReadSize();
		if (MaxReadSize <= 0) {
			logMsg = "RB_Read_X err, buffer is empty or null!";
			Log.d("TCPRingBuffer", logMsg);
			return null;
		}
	
		if (readSize > MaxReadSize) {
			return null;
		}

		out_Data = new byte[readSize];
		// Copies the same bytes as RB_Read_X but never moves m_ReadPos, so a following RB_Read_X
		// of the same length returns these bytes again.
		if (m_ReadPos + readSize < m_RBTotalSize) {
			System.arraycopy(m_RB, m_ReadPos, out_Data, 0, readSize);
		}
		else {
			// 第一块在后部
			int leftBack = m_RBTotalSize - m_ReadPos;

			// 第二块在前部
			int leftFront = readSize - leftBack;

			System.arraycopy(m_RB, m_ReadPos, out_Data, 0, leftBack);
			System.arraycopy(m_RB, 0, out_Data, leftBack, leftFront);
		}

		return out_Data;
	}
}
