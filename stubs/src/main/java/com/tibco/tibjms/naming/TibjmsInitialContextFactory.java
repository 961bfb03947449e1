// Stand-in for the EMS client's JNDI provider (not served by Maven Central): hands on to ActiveMQ's, on the broker at the provider URL.
package com.tibco.tibjms.naming;

import org.apache.activemq.jndi.ActiveMQInitialContextFactory;

/** Connection factories by their names, and queues and topics as dynamicQueues/NAME, dynamicTopics/NAME. */
public class TibjmsInitialContextFactory extends ActiveMQInitialContextFactory {
}
