// Stand-in for Oracle AQ's JMS client (no Oracle server for its queues here): only what the project calls.
package oracle.jms;

import javax.jms.JMSException;

import org.apache.activemq.command.ActiveMQMessage;

/** A message whose payload is a value of the queue's object type (an ADT): the message's plain parts are ActiveMQ's. */
public class AQjmsAdtMessage extends ActiveMQMessage {

	private Object adtPayload;

	public Object getAdtPayload() throws JMSException {
		return adtPayload;
	}

	public void setAdtPayload(Object payload) throws JMSException {
		this.adtPayload = payload;
	}
}
