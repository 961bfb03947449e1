// Stand-in for the EMS message server client (not served by Maven Central): only what the project calls; hands on to an ActiveMQ broker at the configured URL.
package com.tibco.tibjms;

import javax.jms.JMSException;
import javax.jms.Message;

public class Tibjms {

	/** Gives back one message of an explicit-client session: the broker has no such acknowledge mode. */
	public static void recoverMsg(Message message) throws JMSException {
		throw new JMSException("The server has no explicit client acknowledge mode: message " + message.getJMSMessageID() + " can't be recovered alone");
	}
}
