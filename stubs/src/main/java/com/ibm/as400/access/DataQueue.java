// Stand-in for IBM Toolbox for Java's DataQueue: only what the project calls, on the data queues of the in-memory systems of IBMiServer.
package com.ibm.as400.access;

import java.io.IOException;

/** A plain data queue: entries are read first in, first out. */
public class DataQueue extends BaseDataQueue {

	private static final long serialVersionUID = 1L;

	public DataQueue(AS400 system, String path) {
		super(system, path);
	}

	/** Takes the first entry, waiting up to the seconds given (forever when negative); null when none comes. */
	public DataQueueEntry read(int wait) throws AS400SecurityException, ErrorCompletingRequestException, IOException,
			IllegalObjectTypeException, InterruptedException, ObjectDoesNotExistException {
		byte[][] entry = queue(false).read(null, "EQ", wait, false);
		return entry == null ? null : new DataQueueEntry(this, entry[1], null);
	}

	/** As read, leaving the entry on the queue. */
	public DataQueueEntry peek(int wait) throws AS400SecurityException, ErrorCompletingRequestException, IOException,
			IllegalObjectTypeException, InterruptedException, ObjectDoesNotExistException {
		byte[][] entry = queue(false).read(null, "EQ", wait, true);
		return entry == null ? null : new DataQueueEntry(this, entry[1], null);
	}

	public void write(byte[] data) throws AS400SecurityException, ErrorCompletingRequestException, IOException,
			IllegalObjectTypeException, InterruptedException, ObjectDoesNotExistException {
		queue(false).write(null, data.clone());
	}
}
