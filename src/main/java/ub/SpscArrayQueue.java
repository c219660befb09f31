/*
 * Bounded queue for one producer thread and one consumer thread, stored in an atomic reference
 * array whose length is the requested capacity rounded up to a power of two. A null slot means
 * free. offer writes the element and then advances producerIndex; poll reads a slot, advances
 * consumerIndex and then clears the slot. Writes use lazySet. The producer probes a slot
 * lookAheadStep ahead, so it can skip the full check until it reaches producerLookAhead.
 */
package ub;

import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReferenceArray;

import app.queue.i_2;

import io.reactivex.internal.util.Pow2;

public final class SpscArrayQueue extends AtomicReferenceArray implements i_2 {

	private static final Integer MAX_LOOKAHEAD_STEP = Integer.getInteger("jctools.spsc.max.lookahead.step", 4096);

	final AtomicLong consumerIndex = new AtomicLong();

	final int lookAheadStep;

	/**
	 * The length is a power of two, so index & mask wraps around; with length 8, index 11 maps to
	 * slot 3.
	 */
	final int mask = (length() - 1);

	final AtomicLong producerIndex = new AtomicLong();

	long producerLookAhead;

	public SpscArrayQueue(int i) {
		super(Pow2.roundToPowerOfTwo(i));
		// The step uses the requested size, not the rounded one: a size of 100 gives min(25, 4096)
		// = 25.
		lookAheadStep = Math.min(i / 4, MAX_LOOKAHEAD_STEP.intValue());
	}

	int index(long j) {
		return ((int)j) & mask;
	}

	int indexWithMask(long j, int mask) {
		return ((int)j) & mask;
	}

	Object element(int i) {
		return get(i);
	}

	void setConsumerIndex(long j) {
		consumerIndex.lazySet(j);
	}

	void setElement(int i, Object obj) {
		lazySet(i, obj);
	}

	void setProducerIndex(long j) {
		producerIndex.lazySet(j);
	}

	@Override
	public boolean offer(Object obj) {
		if(obj == null)
			throw new NullPointerException("Null is not a valid element");
		int mask = this.mask;
		long index = producerIndex.get();
		int offset = indexWithMask(index, mask);
		// Checks a slot further ahead so the full-queue check is not repeated on every offer
		if(index >= producerLookAhead) {
			long lookAhead = lookAheadStep + index;
			// If the far slot is free, offers can skip the check up to it; otherwise only the
			// current slot decides, and an occupied slot means the queue is full.
			if(element(indexWithMask(lookAhead, mask)) == null)
				producerLookAhead = lookAhead;
			else if(element(offset) != null)
				return false;
		}
		setElement(offset, obj);
		setProducerIndex(index + 1L);
		return true;
	}

	@Override
	public Object poll() {
		long currentIndex = consumerIndex.get();
		int offset = index(currentIndex);
		Object value = element(offset);
		if(value == null)
			return null;
		setConsumerIndex(currentIndex + 1L);
		setElement(offset, null);
		return value;
	}

	@Override
	public void clear() {
		while(true) {
			if(poll() == null && isEmpty())
				return;
		}
	}

	@Override
	public boolean isEmpty() {
		return producerIndex.get() == consumerIndex.get();
	}
}
