/*
 * Reassembles segmented messages: segments are checked, stored under their reference number and,
 * once as many as announced have arrived, joined in sequence order and passed to the Consumer. One
 * byte count across all references caps buffered memory. All buffer state changes under the
 * instance lock, so several session threads may add segments.
 */
package com.tibco.bw.sharedresource.smpp.runtime;

import com.tibco.bw.sharedresource.smpp.runtime.resource.RuntimeMessageBundle;
import com.tibco.bw.tools.smpp.common.bean.SegmentDescriptor;
import com.tibco.bw.tools.smpp.common.util.Util;
import com.tibco.neo.localized.BundleMessage;

import java.nio.ByteBuffer;
import java.util.HashMap;

import org.jsmpp.bean.DeliverSm;

public class LongMessageConcatenator {
	private static final int MAX_SEGMENTS = 255;

	/**
	 * State of one reference: segments is indexed by sequence number minus one, totalLength is the
	 * sum of the stored arrays, and receivedCount counts distinct stored sequences plus every
	 * segment seen after discarding.
	 */
	private static class SegmentBuffer {
		byte[][] segments = new byte[MAX_SEGMENTS][];
		DeliverSm deliverSm;
		int totalLength, receivedCount;
		boolean discarded = false;
	}

	public interface Consumer {
		void longMessage(byte[] message, DeliverSm deliverSm);

		void error(BundleMessage message, Object... arguments);
	}

	/**
	 * In bytes; zero or a negative value turns the cap off.
	 */
	private long memoryLimit;
	private long currentBytes = 0; // update/check in sync block

	/**
	 * Keyed only by reference number, so segments sharing a reference share one buffer whatever
	 * their sender.
	 */
	private HashMap<Integer, SegmentBuffer> buffersByReference = new HashMap<>();

	private Consumer consumer;

	public LongMessageConcatenator(long memoryLimit, Consumer consumer) {
		this.memoryLimit = memoryLimit;
		this.consumer = consumer;
	}

	public void addSegment(SegmentDescriptor descriptor, byte[] segment, DeliverSm deliverSm) {
		int referenceNumber = descriptor.getReferenceNumber();
		int sequenceNumber = descriptor.getSequenceNumber();
		int totalSegments = descriptor.getTotalSegments();
		if (totalSegments < 0) {
			consumer.error(RuntimeMessageBundle.WARN_LONG_MSG_NO_SEQ_COUNT);
			return;
		}
		if (totalSegments == 1 && sequenceNumber == 1) {
			consumer.longMessage(segment, deliverSm);
			return;
		}
		if (sequenceNumber < 1 || sequenceNumber > MAX_SEGMENTS || totalSegments > MAX_SEGMENTS) {
			consumer.error(RuntimeMessageBundle.WARN_RECEIVE_ERROR,
					"Segment sequence number " + sequenceNumber + " of " + totalSegments
							+ " is out of range for reference " + Integer.toUnsignedLong(referenceNumber));
			return;
		}

		synchronized (this) {
			try {
				SegmentBuffer entry = buffersByReference.get(referenceNumber);
				if (entry == null) {
					entry = new SegmentBuffer();
					buffersByReference.put(referenceNumber, entry);
					entry.deliverSm = deliverSm;
				}
				// check if limits exceeded
				if (!entry.discarded && memoryLimit > 0 && currentBytes + segment.length > memoryLimit) {
					// discard all data
					entry.discarded = true;
					entry.segments = null; // reclaim memory
					// Example: cap 1024 with 1000 bytes held, 300 of them by this entry; a
					// 100-byte segment makes 1100, so the entry is discarded and the total falls
					// to 700.
					currentBytes -= entry.totalLength;
					entry.totalLength = 0;
					entry.receivedCount++;
					consumer.error(RuntimeMessageBundle.WARN_LONG_MSG_MEMORY_EXCEEDED, memoryLimit, sequenceNumber,
							Integer.toUnsignedLong(referenceNumber));
				} else if (entry.discarded) {
					// do not store message of discarded entry any longer
					entry.receivedCount++;
					consumer.error(RuntimeMessageBundle.WARN_LONG_MSG_DISCARDED,
							sequenceNumber, Integer.toUnsignedLong(referenceNumber));
				} else {
					currentBytes += segment.length;
					entry.totalLength += segment.length;
					// A repeated sequence number replaces the stored array without counting again;
					// its old length is taken back out of both totals.
					if (entry.segments[sequenceNumber - 1] == null) {
						entry.receivedCount++;
					} else {
						currentBytes -= entry.segments[sequenceNumber - 1].length;
						entry.totalLength -= entry.segments[sequenceNumber - 1].length;
					}
					entry.segments[sequenceNumber - 1] = segment;
				}
				// Completion uses the total from this segment's descriptor; a discarded reference
				// is dropped here without delivery.
				if (entry.receivedCount >= totalSegments) {
					if (!entry.discarded) {
						// assemble and deliver complete message
						byte[] message = concatenate(entry);
						// the address fields of the first received
						// segment will be reported
						consumer.longMessage(message, entry.deliverSm);
					}
					// release the bytes held for this reference
					currentBytes -= entry.totalLength;
					buffersByReference.remove(referenceNumber);
				}
			} catch (Throwable e) {
				String details = Util.getExceptionInfo(e);
				consumer.error(RuntimeMessageBundle.WARN_RECEIVE_ERROR, details);
			}
		}
	}

	/**
	 * Copies stored segments in sequence order, skipping gaps; totalLength equals their summed
	 * length, so segments of 153 and 47 bytes fill a 200-byte array exactly.
	 */
	private byte[] concatenate(SegmentBuffer entry) {
		ByteBuffer byteBuffer = ByteBuffer.allocate(entry.totalLength);
		for (byte[] segment : entry.segments) {
			if (segment != null) {
				byteBuffer.put(segment);
			}
		}
		return byteBuffer.array();
	}

}
