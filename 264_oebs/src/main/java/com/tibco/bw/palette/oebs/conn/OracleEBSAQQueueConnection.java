/*
 * Opens a point-to-point Oracle AQ link. It builds the data source from the parameters and closes
 * any earlier connection. It then creates a transacted queue session and looks up the queue owned
 * by the AQ user. When asked, it attaches a receiver that maps payloads with the WF_EVENT_T
 * factory, and finally starts delivery.
 */
package com.tibco.bw.palette.oebs.conn;

import com.tibco.bw.palette.oebs.metadata.WF_EVENT_T;

import javax.jms.JMSException;
import javax.jms.Queue;
import javax.jms.QueueConnectionFactory;
import javax.jms.Session;

import oracle.jms.AQjmsConnection;
import oracle.jms.AQjmsFactory;
import oracle.jms.AQjmsQueueReceiver;
import oracle.jms.AQjmsSession;

public class OracleEBSAQQueueConnection extends OracleEBSAQConnection{


	public void  initialize(boolean createConsumer) throws JMSException{
		dataSource = getPluginUserOracleDataSource();
		if (connection != null) {
			connection.close();
		}
		// Any Throwable from here on is printed and rethrown to the caller. Fields assigned before the
		// failure keep their new values.
		try {			
			QueueConnectionFactory factory = AQjmsFactory
			.getQueueConnectionFactory(dataSource);
			connection = (AQjmsConnection) factory.createQueueConnection();
			// With a transacted session JMS ignores the acknowledge mode, so receipt is settled by
			// commit or rollback on the session.
			session = (AQjmsSession) connection.createQueueSession(true,
					Session.CLIENT_ACKNOWLEDGE);

			destination  = session
					.getQueue(parameters.getAqUserName(), parameters
							.getAqName());
			if (createConsumer) {
				consumer = (AQjmsQueueReceiver) session.createReceiver((Queue) destination,
						WF_EVENT_T.getFactory());
			}
			// Started last so that messages flow only after the receiver, if any, is attached.
			connection.start();
		} catch (Throwable e) {
			e.printStackTrace();
			throw e;
		}
	}
}
