// Stand-in for the MQ client's queue manager connection: only what the project calls, on the in-memory queue managers of MQService.
package com.ibm.mq;

import com.ibm.mq.constants.MQConstants;
import com.tibco.bw.runtime.host.MQService;

import java.net.URL;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * A connection to a queue manager: in bindings mode (no host name among the properties) to the
 * one of that name; in client mode to the one listening on the port, through its server channel,
 * as one of its users. Puts and gets under syncpoint wait in the connection's unit of work until
 * commit or backout.
 */
public class MQQueueManager {

	private final MQService qmgr;

	private boolean connected = true;

	private final List<Runnable> onCommit = new ArrayList<Runnable>();

	private final List<Runnable> onBackout = new ArrayList<Runnable>();

	public MQQueueManager(String name) throws MQException {
		this(name, new Hashtable<String, Object>());
	}

	public MQQueueManager(String name, int options) throws MQException {
		this(name);
	}

	public MQQueueManager(String name, int options, MQSimpleConnectionManager manager) throws MQException {
		this(name);
	}

	/** A connection whose channel comes from a client channel definition table: the queue manager is found by name. */
	public MQQueueManager(String name, URL channelTable) throws MQException {
		this(name);
	}

	public MQQueueManager(String name, Hashtable<String, Object> properties, URL channelTable) throws MQException {
		this(name, properties);
	}

	public MQQueueManager(String name, Hashtable<String, Object> properties, MQSimpleConnectionManager manager) throws MQException {
		this(name, properties);
	}

	public MQQueueManager(String name, Hashtable<String, Object> properties) throws MQException {
		Object host = properties == null ? null : properties.get(MQConstants.HOST_NAME_PROPERTY);
		boolean named = name != null && !name.trim().isEmpty();
		if (host == null) {
			qmgr = MQService.local(name);
			if (qmgr == null) {
				throw failed(named ? MQConstants.MQRC_Q_MGR_NAME_ERROR : MQConstants.MQRC_Q_MGR_NOT_AVAILABLE);
			}
			return;
		}
		Object port = properties.get(MQConstants.PORT_PROPERTY);
		MQService listener = MQService.listening(port == null ? 1414 : Integer.parseInt(port.toString()));
		if (listener == null) {
			throw failed(MQConstants.MQRC_Q_MGR_NOT_AVAILABLE);
		}
		if (!listener.acceptsChannel((String) properties.get(MQConstants.CHANNEL_PROPERTY))) {
			throw failed(MQConstants.MQRC_UNKNOWN_CHANNEL_NAME);
		}
		if (named && !listener.getName().equals(name.trim())) {
			throw failed(MQConstants.MQRC_Q_MGR_NAME_ERROR);
		}
		Object password = properties.get(MQConstants.PASSWORD_PROPERTY);
		if (!listener.authenticates((String) properties.get(MQConstants.USER_ID_PROPERTY), password == null ? null : password.toString())) {
			throw failed(MQConstants.MQRC_NOT_AUTHORIZED);
		}
		qmgr = listener;
	}

	private MQException failed(int reason) {
		return new MQException(MQConstants.MQCC_FAILED, reason, this);
	}

	/** The queue manager, when this connection still reaches it. */
	MQService service() throws MQException {
		if (!connected) {
			throw failed(MQConstants.MQRC_HCONN_ERROR);
		}
		if (!qmgr.isRunning()) {
			throw failed(MQConstants.MQRC_CONNECTION_BROKEN);
		}
		return qmgr;
	}

	public boolean isConnected() {
		return connected && qmgr.isRunning();
	}

	public String getName() throws MQException {
		return service().getName();
	}

	public int getCommandLevel() throws MQException {
		service();
		return 940;
	}

	public void inquire(int[] selectors, int[] intAttrs, byte[] charAttrs) throws MQException {
		char[] chars = new char[charAttrs.length];
		inquire(selectors, intAttrs, chars);
		for (int i = 0; i < chars.length; i++) {
			charAttrs[i] = (byte) chars[i];
		}
	}

	/** The platform, and the queue manager's or its dead-letter queue's name, blank-padded. */
	public void inquire(int[] selectors, int[] intAttrs, char[] charAttrs) throws MQException {
		MQService service = service();
		java.util.Arrays.fill(charAttrs, ' ');
		int ints = 0;
		for (int selector : selectors) {
			String text = null;
			if (selector == MQConstants.MQIA_PLATFORM) {
				intAttrs[ints++] = MQConstants.MQPL_UNIX;
			} else if (selector == MQConstants.MQCA_Q_MGR_NAME) {
				text = service.getName();
			} else if (selector == MQConstants.MQCA_DEAD_LETTER_Q_NAME) {
				text = service.getDeadLetterQueue();
			} else {
				throw failed(2067);
			}
			if (text != null) {
				text.getChars(0, Math.min(text.length(), charAttrs.length), charAttrs, 0);
			}
		}
	}

	public MQQueue accessQueue(String queueName, int openOptions) throws MQException {
		return accessQueue(queueName, openOptions, null, null, null);
	}

	/** Opens a queue; a model queue opens a new temporary dynamic queue of the dynamic name. */
	public MQQueue accessQueue(String queueName, int openOptions, String queueManagerName, String dynamicQueueName,
			String alternateUserId) throws MQException {
		MQService.Queue queue = service().findQueue(queueName);
		if (queue == null) {
			throw failed(MQConstants.MQRC_UNKNOWN_OBJECT_NAME);
		}
		boolean dynamic = queue.type == MQService.Queue.MODEL;
		if (dynamic) {
			queue = qmgr.dynamicQueue(dynamicQueueName);
		}
		return new MQQueue(this, queueName, queue, openOptions, dynamic);
	}

	/** Opens a topic to publish on, or (open as subscription) a non-durable managed subscription to it. */
	public MQTopic accessTopic(String topicString, String topicObject, int openAs, int options, String alternateUserId)
			throws MQException {
		return new MQTopic(this, topicObject, topicString, openAs == MQConstants.MQTOPIC_OPEN_AS_SUBSCRIPTION, options, null);
	}

	/** Opens a durable subscription of that name, resumed when it exists. */
	public MQTopic accessTopic(String topicString, String topicObject, int options, String alternateUserId,
			String subscriptionName) throws MQException {
		return new MQTopic(this, topicObject, topicString, true, options, subscriptionName);
	}

	/** Puts one message on a queue, opening and closing it. */
	public void put(String queueName, MQMessage message, MQPutMessageOptions options) throws MQException {
		MQQueue queue = accessQueue(queueName, MQConstants.MQOO_OUTPUT);
		try {
			queue.put(message, options);
		} finally {
			queue.close();
		}
	}

	public void put(String queueName, MQMessage message) throws MQException {
		put(queueName, message, new MQPutMessageOptions());
	}

	public int getMaximumMessageLength() throws MQException {
		service();
		return 4 * 1024 * 1024;
	}

	void inUnitOfWork(Runnable commit, Runnable backout) {
		synchronized (onCommit) {
			onCommit.add(commit);
			onBackout.add(backout);
		}
	}

	public void commit() throws MQException {
		service();
		List<Runnable> actions;
		synchronized (onCommit) {
			actions = new ArrayList<Runnable>(onCommit);
			onCommit.clear();
			onBackout.clear();
		}
		actions.forEach(Runnable::run);
	}

	public void backout() throws MQException {
		service();
		List<Runnable> actions;
		synchronized (onCommit) {
			actions = new ArrayList<Runnable>(onBackout);
			onCommit.clear();
			onBackout.clear();
		}
		for (int i = actions.size() - 1; i >= 0; i--) {
			actions.get(i).run();
		}
	}

	/** Ends the connection; what its unit of work holds is backed out. */
	public void disconnect() throws MQException {
		if (connected && qmgr.isRunning()) {
			backout();
		}
		connected = false;
	}

	public void close() throws MQException {
		disconnect();
	}
}
