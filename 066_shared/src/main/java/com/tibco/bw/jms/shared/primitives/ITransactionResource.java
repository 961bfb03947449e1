/*
 * Describes a resource holding a transacted session. Producers and consumers from both the classic
 * and simplified JMS APIs can be attached to it, and it also reports a shared-subscription flag.
 */
package com.tibco.bw.jms.shared.primitives;

import javax.jms.JMSConsumer;
import javax.jms.JMSProducer;
import javax.jms.MessageConsumer;
import javax.jms.MessageProducer;
import javax.jms.Session;

public interface ITransactionResource {
	public Session getTransactedSession();

	public void setMessageProducer(MessageProducer producer);

	public void setMessageConsumer(MessageConsumer consumer);
	
	public void setJMSProducer(JMSProducer producer);
	
	public void setJMSConsumer(JMSConsumer consumer);

	public boolean isSharedSubscription();
}
