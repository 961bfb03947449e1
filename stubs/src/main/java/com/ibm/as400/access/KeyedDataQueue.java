// Stand-in for IBM Toolbox for Java's KeyedDataQueue: only what the project calls, on the data queues of the in-memory systems of IBMiServer.
package com.ibm.as400.access;

import java.io.IOException;

/** A keyed data queue: an entry is read by how its key compares to the one asked (EQ, NE, LT, LE, GT, GE). */
public class KeyedDataQueue extends BaseDataQueue {

	private static final long serialVersionUID = 1L;

	public KeyedDataQueue(AS400 system, String path) {
		super(system, path);
	}

	/** The key length; a plain queue fails with IllegalObjectTypeException. */
	public int getKeyLength() throws AS400SecurityException, ErrorCompletingRequestException, IOException,
			IllegalObjectTypeException, InterruptedException, ObjectDoesNotExistException {
		return queue(true).keyLength;
	}

	public KeyedDataQueueEntry read(byte[] key, int wait, String searchType) throws AS400SecurityException,
			ErrorCompletingRequestException, IOException, IllegalObjectTypeException, InterruptedException,
			ObjectDoesNotExistException {
		byte[][] entry = queue(true).read(key, searchType, wait, false);
		return entry == null ? null : new KeyedDataQueueEntry(this, entry[0], entry[1], null);
	}

	public KeyedDataQueueEntry peek(byte[] key, int wait, String searchType) throws AS400SecurityException,
			ErrorCompletingRequestException, IOException, IllegalObjectTypeException, InterruptedException,
			ObjectDoesNotExistException {
		byte[][] entry = queue(true).read(key, searchType, wait, true);
		return entry == null ? null : new KeyedDataQueueEntry(this, entry[0], entry[1], null);
	}

	public void write(byte[] key, byte[] data) throws AS400SecurityException, ErrorCompletingRequestException, IOException,
			IllegalObjectTypeException, InterruptedException, ObjectDoesNotExistException {
		queue(true).write(key.clone(), data.clone());
	}
}
