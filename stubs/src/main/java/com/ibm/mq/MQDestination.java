// Stand-in for the MQ client's opened queue or topic: only what the project calls.
package com.ibm.mq;

import com.ibm.mq.constants.MQConstants;
import com.tibco.bw.runtime.host.MQService;

import java.util.GregorianCalendar;
import java.util.Iterator;

/**
 * An open queue or topic: puts copy the message into the queue manager's queues, gets take (or,
 * browsing, look at) the first message that matches the ids the match options name, waiting as the
 * options say.
 */
public abstract class MQDestination {

	protected final MQQueueManager connection;

	protected final String name;

	protected final int openOptions;

	protected int closeOptions = MQConstants.MQCO_NONE;

	private boolean open = true;

	private Object browseCursor;

	private byte[] groupInProgress;

	MQDestination(MQQueueManager connection, String name, int openOptions) {
		this.connection = connection;
		this.name = name;
		this.openOptions = openOptions;
	}

	/** The queue that gets read. */
	abstract MQService.Queue source();

	MQException failed(int reason) {
		return new MQException(MQConstants.MQCC_FAILED, reason, this);
	}

	void checkOpen() throws MQException {
		connection.service();
		if (!open) {
			throw failed(MQConstants.MQRC_HOBJ_ERROR);
		}
	}

	public boolean isOpen() {
		return open;
	}

	public String getName() throws MQException {
		return name;
	}

	public String getResolvedQName() {
		return source() == null ? "" : source().name;
	}

	public String getResolvedObjectString() {
		// Always empty here; the MQ client gives the resolved object string, such as a topic's
		// resolved topic string.
		return "";
	}

	public void setCloseOptions(int closeOptions) throws MQException {
		this.closeOptions = closeOptions;
	}

	public void close() throws MQException {
		open = false;
	}

	/** The stored copy of a message put, with its message id (and, when asked, a new correlation id) made. */
	MQMessage prepare(MQMessage message, MQPutMessageOptions options) throws MQException {
		checkOpen();
		if ((openOptions & MQConstants.MQOO_OUTPUT) == 0) {
			throw failed(MQConstants.MQRC_NOT_OPEN_FOR_OUTPUT);
		}
		if ((options.options & MQConstants.MQPMO_NEW_MSG_ID) != 0 || blank(message.messageId)) {
			message.messageId = MQService.newId();
		}
		if ((options.options & MQConstants.MQPMO_NEW_CORREL_ID) != 0) {
			message.correlationId = MQService.newId();
		}
		if ((options.options & MQConstants.MQPMO_LOGICAL_ORDER) != 0
				&& (message.messageFlags & (MQConstants.MQMF_MSG_IN_GROUP | MQConstants.MQMF_LAST_MSG_IN_GROUP)) != 0) {
			if (groupInProgress == null) {
				groupInProgress = MQService.newId();
			}
			message.groupId = groupInProgress;
			if ((message.messageFlags & MQConstants.MQMF_LAST_MSG_IN_GROUP) != 0) {
				groupInProgress = null;
			}
		}
		// Only the put time is stamped; with default context the MQ client also has the user id,
		// application name and type and the other origin fields filled in.
		message.putDateTime = new GregorianCalendar();
		return message.copy();
	}

	/** Adds the copy to the queue, at once or when the unit of work commits. */
	void deliver(MQService.Queue queue, MQMessage stored, MQPutMessageOptions options) {
		if ((options.options & MQConstants.MQPMO_SYNCPOINT) != 0) {
			connection.inUnitOfWork(() -> queue.add(stored), () -> { });
		} else {
			queue.add(stored);
		}
	}

	public void put(MQMessage message, MQPutMessageOptions options) throws MQException {
		deliver(source(), prepare(message, options), options);
	}

	public void get(MQMessage message, MQGetMessageOptions options) throws MQException {
		checkOpen();
		boolean browse = (options.options & (MQConstants.MQGMO_BROWSE_FIRST | MQConstants.MQGMO_BROWSE_NEXT)) != 0;
		int input = MQConstants.MQOO_INPUT_AS_Q_DEF | MQConstants.MQOO_INPUT_SHARED | MQConstants.MQOO_INPUT_EXCLUSIVE;
		if ((openOptions & (browse ? MQConstants.MQOO_BROWSE : input)) == 0) {
			throw failed(MQConstants.MQRC_NOT_OPEN_FOR_INPUT);
		}
		MQService.Queue queue = source();
		boolean wait = (options.options & MQConstants.MQGMO_WAIT) != 0;
		long deadline = options.waitInterval < 0 ? Long.MAX_VALUE : System.currentTimeMillis() + options.waitInterval;
		synchronized (queue) {
			while (true) {
				MQMessage found = find(queue, message, options, browse);
				if (found != null) {
					if (browse) {
						browseCursor = found;
					} else {
						queue.messages.remove(found);
						if ((options.options & MQConstants.MQGMO_SYNCPOINT) != 0) {
							connection.inUnitOfWork(() -> { }, () -> {
								found.backoutCount++;
								queue.restore(found);
							});
						}
					}
					message.copyFrom(found);
					options.groupStatus = (found.messageFlags & MQConstants.MQMF_LAST_MSG_IN_GROUP) != 0 ? MQConstants.MQGS_LAST_MSG_IN_GROUP
							: (found.messageFlags & MQConstants.MQMF_MSG_IN_GROUP) != 0 ? MQConstants.MQGS_MSG_IN_GROUP
									: MQConstants.MQGS_NOT_IN_GROUP;
					options.segmentStatus = (found.messageFlags & MQConstants.MQMF_LAST_SEGMENT) != 0 ? MQConstants.MQSS_LAST_SEGMENT
							: (found.messageFlags & MQConstants.MQMF_SEGMENT) != 0 ? MQConstants.MQSS_SEGMENT
									: MQConstants.MQSS_NOT_A_SEGMENT;
					return;
				}
				long left = deadline - System.currentTimeMillis();
				if (!wait || left <= 0) {
					throw failed(MQConstants.MQRC_NO_MSG_AVAILABLE);
				}
				try {
					queue.wait(Math.min(left, 200));
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
					throw failed(MQConstants.MQRC_NO_MSG_AVAILABLE);
				}
				checkOpen();
			}
		}
	}

	/** The first message after the browse cursor (browse next) or from the start that matches the asked ids. */
	private MQMessage find(MQService.Queue queue, MQMessage wanted, MQGetMessageOptions options, boolean browse) {
		Iterator<Object> messages = queue.messages.iterator();
		// When the cursor's message has left the queue, browse next starts again from the first
		// message, whereas the MQ client carries on from the cursor's place.
		if (browse && (options.options & MQConstants.MQGMO_BROWSE_NEXT) != 0 && queue.messages.contains(browseCursor)) {
			while (messages.next() != browseCursor) {
				// skip up to the cursor
			}
		}
		while (messages.hasNext()) {
			MQMessage candidate = (MQMessage) messages.next();
			if (matches(options.matchOptions, MQConstants.MQMO_MATCH_MSG_ID, wanted.messageId, candidate.messageId)
					&& matches(options.matchOptions, MQConstants.MQMO_MATCH_CORREL_ID, wanted.correlationId, candidate.correlationId)
					&& matches(options.matchOptions, MQConstants.MQMO_MATCH_GROUP_ID, wanted.groupId, candidate.groupId)) {
				return candidate;
			}
		}
		return null;
	}

	private static boolean matches(int matchOptions, int option, byte[] wanted, byte[] id) {
		return (matchOptions & option) == 0 || blank(wanted) || java.util.Arrays.equals(wanted, id);
	}

	private static boolean blank(byte[] id) {
		if (id == null) {
			return true;
		}
		for (byte b : id) {
			if (b != 0) {
				return false;
			}
		}
		return true;
	}
}
