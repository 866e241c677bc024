/*
 * Keeps up to a fixed number of objects in first-in, first-out order in a circular array, with
 * elementNum_RB tracking the count so every slot can be filled. RB_Write adds at last and RB_Read
 * takes from first, both wrapping with modulo. The iterator walks the stored items oldest first
 * without removing them.
 */
package com.Android.FurAndroid_Net;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class UDPRingBuffer<Item> implements Iterable<Item> {
	private int capacity_RB = 0;
	private int elementNum_RB = 0;
	private int first = 0;
	private int last = 0;
	private Item[] RB;

	@SuppressWarnings("unchecked")
	public UDPRingBuffer(int capacity) {
		// cannot instantiate generic type
		// in Java as new RB_Type[capacity]. So, Java don't allow generic array creation.
		RB = (Item[]) new Object[capacity];
		capacity_RB = capacity;
	}

	public int RB_Clear() {
		elementNum_RB = 0;
		first = 0;
		last = 0;

		return 0;
	}

	public boolean RB_IsEmpty() {
		return elementNum_RB == 0;
	}

	public int RB_GetRBSize() {
		return capacity_RB;
	}
	
	public int RB_GetMaxReadSize() {
		return elementNum_RB;
	}
	
	public int RB_GetMaxReadPercent() {
		int ReadPersent = elementNum_RB * 100 / capacity_RB;
		return ReadPersent;
	}
	
	public int RB_GetMaxWriteSize() {
		return capacity_RB - elementNum_RB;
	}
	
	public int RB_GetMaxWritePercent() {
		int WritePersent = (capacity_RB - elementNum_RB) * 100 / capacity_RB;
		return WritePersent;
	}

	public int RB_Write(Item item) {
		// A full buffer rejects the new item with -1 rather than overwriting the oldest one.
		if (elementNum_RB == RB.length) {
			return -1;
		}
		
		RB[last] = item;
		last = (last + 1) % RB.length;
		elementNum_RB++;
		return 0;
	}

	public Item RB_Read() {
		if (RB_IsEmpty()) {
			// An empty buffer gives null, which cannot be told apart from a stored null item.
			return null;
		}
		
		Item item = RB[first];
		// Clearing the slot drops the buffer's reference so the item can be garbage collected.
		RB[first] = null;
		elementNum_RB--;
		first = (first + 1) % RB.length;
		return item;
	}

	@Override
	public Iterator<Item> iterator() {
		return new RingBufferIterator();
	}

	private class RingBufferIterator implements Iterator<Item> {
		private int index = 0;

		@Override
		public boolean hasNext() {
			// Reads the live count and first on each call, so reads or writes made during
			// iteration change what it returns.
			return index < elementNum_RB;
		}

		@Override
		public void remove() {
			throw new UnsupportedOperationException();
		}

		@Override
		public Item next() {
			if (!hasNext()) throw new NoSuchElementException();
			// iterate from the oldest element, wrapping around the array end
			Item item = RB[(first + index++) % RB.length];
			return item;
		}
	}
}
