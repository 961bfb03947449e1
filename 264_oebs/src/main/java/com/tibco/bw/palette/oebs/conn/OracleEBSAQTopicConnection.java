/*
 * Opens a publish/subscribe Oracle AQ link. It looks up a topic instead of a queue and, when a
 * consumer is wanted, creates a receiver for the configured subscriber name.
 */
package com.tibco.bw.palette.oebs.conn;

import com.tibco.bw.palette.oebs.metadata.WF_EVENT_T;

import javax.jms.JMSException;
import javax.jms.Session;
import javax.jms.Topic;
import javax.jms.TopicConnectionFactory;

import oracle.jms.AQjmsConnection;
import oracle.jms.AQjmsFactory;
import oracle.jms.AQjmsSession;

public class OracleEBSAQTopicConnection extends OracleEBSAQConnection{

	
	/**
	 * Same steps as the queue variant, but failures propagate to the caller without being
	 * printed.
	 */
	public void  initialize(boolean createConsumer) throws JMSException{
		dataSource = getPluginUserOracleDataSource();
		if (connection != null) {
			// Closing the earlier connection first lets initialize be called again to reconnect
			// without leaving the old connection open.
			connection.close();
		}
		TopicConnectionFactory factory = AQjmsFactory
				.getTopicConnectionFactory(dataSource);
		connection = (AQjmsConnection) factory.createTopicConnection();
		session = (AQjmsSession) connection.createTopicSession(true,
				Session.CLIENT_ACKNOWLEDGE);
		destination = session
		.getTopic(parameters.getAqUserName(), parameters
				.getAqName());
		if (createConsumer) {
			// The null selector means every message addressed to that subscriber is received.
			consumer =  session.createTopicReceiver((Topic) destination,parameters.getSubscriberName () , null, WF_EVENT_T.getFactory());
		}
		connection.start();
	}
	
	

}
