// Stand-in for the MQ client's PCF agent: only what the project calls, answered from the in-memory queue manager.
package com.ibm.mq.headers.pcf;

import com.ibm.mq.MQException;
import com.ibm.mq.MQQueueManager;
import com.ibm.mq.constants.MQConstants;
import com.ibm.mq.headers.MQDataException;
import com.tibco.bw.runtime.host.MQService;

import java.util.List;

/**
 * Sends administration commands to the connection's queue manager: the queue names that match a
 * filter (of a type), the topic names (none: no topic objects are defined here) and the durable
 * subscriptions, one response each; other commands are refused.
 */
public class PCFMessageAgent {

	/** The command that lists topic names, its topic name filter, and the names answered. */
	private static final int INQUIRE_TOPIC_NAMES = 175, TOPIC_NAME = 2092, TOPIC_NAMES = 3151;

	/** The command that lists subscriptions, and the subscription name of each response. */
	private static final int INQUIRE_SUBSCRIPTION = 176, SUBSCRIPTION_NAME = 3152;

	private final MQService qmgr;

	public PCFMessageAgent(MQQueueManager connection) throws MQDataException {
		try {
			this.qmgr = MQService.local(connection.getName());
		} catch (MQException e) {
			throw new MQDataException(e.completionCode, e.reasonCode, this);
		}
	}

	public PCFMessage[] send(PCFMessage request) throws PCFException, MQException {
		PCFMessage response = new PCFMessage(request.getCommand());
		if (request.getCommand() == MQConstants.MQCMD_INQUIRE_Q_NAMES) {
			Object type = request.getParameterValue(MQConstants.MQIA_Q_TYPE);
			List<String> names = qmgr.queueNames((String) request.getParameterValue(MQConstants.MQCA_Q_NAME),
					type == null ? 0 : (Integer) type);
			response.addParameter(MQConstants.MQCACF_Q_NAMES, names.toArray(new String[0]));
			return new PCFMessage[] { response };
		}
		if (request.getCommand() == INQUIRE_TOPIC_NAMES) {
			response.addParameter(TOPIC_NAMES, new String[0]);
			return new PCFMessage[] { response };
		}
		if (request.getCommand() == INQUIRE_SUBSCRIPTION) {
			List<String> names = qmgr.durableSubscriptions();
			PCFMessage[] responses = new PCFMessage[names.size()];
			for (int i = 0; i < responses.length; i++) {
				responses[i] = new PCFMessage(INQUIRE_SUBSCRIPTION);
				responses[i].addParameter(SUBSCRIPTION_NAME, names.get(i));
			}
			return responses;
		}
		throw new PCFException(MQConstants.MQCC_FAILED, 3007, this);
	}

	public void disconnect() throws MQException {
	}
}
