/*
 * Connects to a single-consumer AQ queue as the plugin user and, when asked, creates a receiver
 * that reads WF_EVENT_T payloads.
 */
package com.tibco.bw.palette.oebs.runtime.conn;

import com.tibco.bw.palette.oebs.metadata.WF_EVENT_T;
import com.tibco.bw.palette.oebs.runtime.utils.OracleEBSLogUtil;

import javax.jms.JMSException;
import javax.jms.Queue;
import javax.jms.QueueConnectionFactory;
import javax.jms.Session;

import oracle.jms.AQjmsConnection;
import oracle.jms.AQjmsFactory;
import oracle.jms.AQjmsQueueReceiver;
import oracle.jms.AQjmsSession;

public class OracleEBSAQQueueConnection extends OracleEBSAQConnection {

	public OracleEBSAQQueueConnection(OracleEBSLogUtil logutil) {
		super(logutil);
	}

	@Override
	public void initialize(boolean createConsumer) throws JMSException {
		// A fresh data source is built on each call and any earlier connection is closed first, so
		// reConnection can call this repeatedly.
		dataSource = parameters.getPluginUserOracleDataSource();
		if(connection!=null) connection.close();
		QueueConnectionFactory  factory = AQjmsFactory.getQueueConnectionFactory( dataSource );
		connection = (AQjmsConnection) factory.createQueueConnection();
		
		// The session is transacted, so JMS ignores the acknowledge mode, and received messages
		// stay uncommitted until the listener calls commit.
		session = (AQjmsSession) connection.createQueueSession(true, Session.CLIENT_ACKNOWLEDGE);
		destination = session.getQueue( parameters.getAqUserName(), parameters.getAqName() );
		
		if( createConsumer ) {
			consumer = (AQjmsQueueReceiver) session.createReceiver((Queue)destination, WF_EVENT_T.getFactory());
		}
		
		connection.start();
	}

}
