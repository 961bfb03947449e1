// Stand-in for the MQ client's opened queue: only what the project calls.
package com.ibm.mq;

import com.ibm.mq.constants.MQConstants;
import com.tibco.bw.runtime.host.MQService;

/** An open queue and its attributes; a temporary dynamic queue is deleted when it is closed. */
public class MQQueue extends MQDestination {

	private final MQService.Queue queue;

	private final boolean dynamic;

	MQQueue(MQQueueManager connection, String name, MQService.Queue queue, int openOptions, boolean dynamic) {
		super(connection, dynamic ? queue.name : name, openOptions);
		this.queue = queue;
		this.dynamic = dynamic;
		synchronized (queue) {
			if ((openOptions & (MQConstants.MQOO_INPUT_AS_Q_DEF | MQConstants.MQOO_INPUT_SHARED | MQConstants.MQOO_INPUT_EXCLUSIVE)) != 0) {
				queue.openInput++;
			}
			if ((openOptions & MQConstants.MQOO_OUTPUT) != 0) {
				queue.openOutput++;
			}
		}
	}

	@Override
	MQService.Queue source() {
		return queue;
	}

	@Override
	public void close() throws MQException {
		if (!isOpen()) {
			return;
		}
		super.close();
		synchronized (queue) {
			if ((openOptions & (MQConstants.MQOO_INPUT_AS_Q_DEF | MQConstants.MQOO_INPUT_SHARED | MQConstants.MQOO_INPUT_EXCLUSIVE)) != 0) {
				queue.openInput--;
			}
			if ((openOptions & MQConstants.MQOO_OUTPUT) != 0) {
				queue.openOutput--;
			}
		}
		if (dynamic) {
			connection.service().deleteQueue(queue);
		}
	}

	public int getCurrentDepth() throws MQException {
		checkOpen();
		synchronized (queue) {
			return queue.messages.size();
		}
	}

	/**
	 * The maximum depth is a fixed number in this stub, whatever the queue; the MQ client asks the
	 * queue manager for the queue's own maximum depth.
	 */
	public int getMaximumDepth() throws MQException {
		checkOpen();
		return 5000;
	}

	public int getMaximumMessageLength() throws MQException {
		checkOpen();
		return 4 * 1024 * 1024;
	}

	public int getOpenInputCount() throws MQException {
		checkOpen();
		return queue.openInput;
	}

	public int getOpenOutputCount() throws MQException {
		checkOpen();
		return queue.openOutput;
	}

	/**
	 * The type is always local in this stub; the MQ client reports the type the queue manager
	 * holds for the queue.
	 */
	public int getQueueType() throws MQException {
		checkOpen();
		return MQConstants.MQQT_LOCAL;
	}

	/** 1: the queue can be opened for input by several at once. */
	public int getShareability() throws MQException {
		checkOpen();
		return 1;
	}

	public int getTriggerDepth() throws MQException {
		checkOpen();
		return 1;
	}
}
