/*
 * Reassembles multi-part messages from segments grouped by reference number, storing each part at
 * its sequence position until the expected number of parts has arrived. The joined bytes then go
 * to the Consumer, together with the DeliverSm of the first segment seen for that reference. The
 * total bytes held across all pending messages is tracked in currentSize and capped by maxMemory.
 * Going over the cap discards that reference's parts, but later parts are still counted so the
 * entry is removed once the count is reached. Problems are reported to the Consumer rather than
 * thrown.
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
    
    public interface Consumer {
        void longMessage(byte[] message, DeliverSm deliverSm);
        void error(BundleMessage msg, Object... params);
    }

    /**
     * Sequence numbers are 1-based and capped here, so index sequence - 1 stays within 0..254 of
     * each buffer.
     */
    private static final int MAX_SEGMENTS = 255;

    private static class SegmentBuffer {
        byte[][] segments = new byte[MAX_SEGMENTS][];
        boolean discarded = false;
        DeliverSm deliverSm;
        int totalLength = 0;
        int receivedCount = 0;
    }
    
    private long maxMemory;
    private long currentSize = 0;
    private HashMap<Integer, SegmentBuffer> references = new HashMap<>();
    private Consumer consumer;
    
    public LongMessageConcatenator(long maxMemory, Consumer consumer) {
    	this.maxMemory = maxMemory;
    	this.consumer = consumer;
    }
    
    public void addSegment(SegmentDescriptor descriptor, byte[] segment, DeliverSm deliverSm) {
        int reference = descriptor.getReferenceNumber();
        int sequence = descriptor.getSequenceNumber();
        int segmentCount = descriptor.getTotalSegments();
    	
		if (segmentCount < 0) {
		    consumer.error(RuntimeMessageBundle.WARN_LONG_MSG_NO_SEQ_COUNT);
		    return;
		}

		// A one-part message skips buffering and goes straight to the consumer.
		if (segmentCount == 1 && sequence == 1) {
		    consumer.longMessage(segment, deliverSm);
		    return;
		}

		if (sequence < 1 || sequence > segmentCount || sequence > MAX_SEGMENTS) {
		    consumer.error(RuntimeMessageBundle.WARN_LONG_MSG_DISCARDED, sequence, Integer.toUnsignedLong(reference));
		    return;
		}
		
        synchronized (this) {
            try {
				SegmentBuffer buffer = references.get(reference);
		
				if (buffer == null) {
					buffer = new SegmentBuffer();
					references.put(reference, buffer);
					buffer.deliverSm = deliverSm;
				}
				
				// A maxMemory of zero or less disables the cap.
				if (!buffer.discarded && (maxMemory > 0) && (currentSize + segment.length > maxMemory)) {
				    buffer.discarded = true;
				    buffer.segments = null;
				    currentSize -= buffer.totalLength;
				    buffer.totalLength = 0;
				    buffer.receivedCount++;
				    consumer.error(RuntimeMessageBundle.WARN_LONG_MSG_MEMORY_EXCEEDED, maxMemory, sequence, Integer.toUnsignedLong(reference));
				} else if (buffer.discarded) {
				    buffer.receivedCount++;
				    consumer.error(RuntimeMessageBundle.WARN_LONG_MSG_DISCARDED, sequence, Integer.toUnsignedLong(reference));
				} else {
					currentSize += segment.length;	
					buffer.totalLength += segment.length;
					// A repeated sequence number replaces the earlier part without raising
					// receivedCount, and the old part's length is subtracted back out of both
					// totals.
					if (buffer.segments[sequence - 1] == null) {
						buffer.receivedCount++;
					} else {
						currentSize -= buffer.segments[sequence - 1].length;
						buffer.totalLength -= buffer.segments[sequence - 1].length;
					}
					buffer.segments[sequence - 1] = segment;
				}
				
				// Discarded buffers also count the parts they receive, so their entries are
				// removed too; their totalLength is already zero by then.
				if (buffer.receivedCount >= segmentCount) {
					if (!buffer.discarded) {
						byte[] message = assemble(buffer);
						consumer.longMessage(message, buffer.deliverSm);
	                }
					currentSize -= buffer.totalLength;
					references.remove(reference);
				}
            }
            catch (Throwable t) {
            	String msg = Util.getExceptionInfo(t);
				consumer.error(RuntimeMessageBundle.WARN_RECEIVE_ERROR, msg);
            }
        }
    }

	private byte[] assemble(SegmentBuffer segmentBuffer) {
		// Parts are copied in sequence order, and totalLength equals the sum of the stored parts,
		// so the buffer fills exactly. For example, parts of 153, 153 and 40 bytes give a 346-byte
		// message.
		ByteBuffer assembly = ByteBuffer.allocate(segmentBuffer.totalLength);
		for (byte[] segment : segmentBuffer.segments) {
			if (segment != null) {
				assembly.put(segment);
			}
		}
		return assembly.array();
	}
}
