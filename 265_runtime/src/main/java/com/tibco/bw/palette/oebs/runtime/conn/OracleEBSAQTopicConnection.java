/*
 * Connects to a multi-consumer AQ topic as the plugin user and, when asked, creates a durable
 * receiver for WF_EVENT_T payloads.
 */
package com.tibco.bw.palette.oebs.runtime.conn;

import com.tibco.bw.palette.oebs.metadata.WF_EVENT_T;
import com.tibco.bw.palette.oebs.runtime.utils.OracleEBSLogUtil;

import javax.jms.JMSException;
import javax.jms.Session;
import javax.jms.Topic;
import javax.jms.TopicConnectionFactory;

import oracle.jms.AQjmsConnection;
import oracle.jms.AQjmsFactory;
import oracle.jms.AQjmsSession;

public class OracleEBSAQTopicConnection extends OracleEBSAQConnection{
	
	public OracleEBSAQTopicConnection(OracleEBSLogUtil logutil) {
		super(logutil);
	}

	@Override
	public void initialize(boolean createConsumer) throws JMSException {
		dataSource = parameters.getPluginUserOracleDataSource();
		// Any previous connection is closed before the new one is made, so repeated calls hold one
		// connection at a time.
		if(connection!=null) connection.close();
		TopicConnectionFactory  factory = AQjmsFactory.getTopicConnectionFactory( dataSource );
		connection = (AQjmsConnection) factory.createTopicConnection();
		
		session = (AQjmsSession)connection.createTopicSession(true, Session.CLIENT_ACKNOWLEDGE);
		destination = session.getTopic( parameters.getAqUserName(), parameters.getAqName() );
		
		if( createConsumer ) {
			// The receiver is named by the configured subscriber name and has no message selector,
			// so every message for that subscriber arrives and the listener does the filtering.
			consumer = session.createTopicReceiver((Topic)destination, parameters.getSubscriberName(), null, WF_EVENT_T.getFactory());
		}
		
		connection.start();
	}

}
