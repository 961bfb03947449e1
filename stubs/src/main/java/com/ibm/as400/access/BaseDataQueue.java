// Stand-in for IBM Toolbox for Java's BaseDataQueue: only what the project calls, on the data queues of the in-memory systems of IBMiServer.
package com.ibm.as400.access;

import com.tibco.bw.runtime.host.IBMiServer;

import java.beans.PropertyVetoException;
import java.io.IOException;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;

/** A data queue of the connection's system, by its path; its text is in the queue's CCSID. */
public abstract class BaseDataQueue implements Serializable {

	private static final long serialVersionUID = 1L;

	private final AS400 system;
	private final String path;
	private int ccsid;

	public BaseDataQueue(AS400 system, String path) {
		this.system = system;
		this.path = path;
	}

	public String getPath() {
		return path;
	}

	public String getName() {
		return new QSYSObjectPathName(path).getObjectName();
	}

	public int getCcsid() {
		return ccsid;
	}

	public void setCcsid(int ccsid) throws PropertyVetoException {
		this.ccsid = ccsid;
	}

	public int getMaxEntryLength() throws AS400SecurityException, ErrorCompletingRequestException, IOException,
			IllegalObjectTypeException, InterruptedException, ObjectDoesNotExistException {
		return ((IBMiServer.DataQueue) system.object(path)).maxEntryLength;
	}

	/** The queue: a missing one fails, and so does a keyed one used as plain, or the other way. */
	IBMiServer.DataQueue queue(boolean keyed) throws AS400SecurityException, IOException, ObjectDoesNotExistException,
			IllegalObjectTypeException {
		IBMiServer.DataQueue queue = (IBMiServer.DataQueue) system.object(path);
		if (keyed != queue.keyLength > 0) {
			throw new IllegalObjectTypeException(path,
					keyed ? IllegalObjectTypeException.DATA_QUEUE_NOT_KEYED : IllegalObjectTypeException.DATA_QUEUE_KEYED);
		}
		return queue;
	}

	String byteArrayToString(byte[] bytes) throws UnsupportedEncodingException {
		return new CharConverter(ccsid == 0 ? system.getCcsid() : ccsid).byteArrayToString(bytes);
	}
}
