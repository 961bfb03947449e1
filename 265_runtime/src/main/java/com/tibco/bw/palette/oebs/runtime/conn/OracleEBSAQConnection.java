/*
 * Holds one Oracle AQ JMS connection, session, destination and consumer, which a subclass's
 * initialize fills in from the shared parameters object. A listener receives messages through the
 * consumer. When the connection reports an error, reConnection closes everything, calls initialize
 * again in a loop, then re-attaches the listener and restarts delivery. setParameters must run
 * before initialize or reConnection, because both read the retry settings, AQ names and data
 * source from it.
 */
package com.tibco.bw.palette.oebs.runtime.conn;

import com.tibco.bw.palette.oebs.runtime.OracleEBSDataConstants;
import com.tibco.bw.palette.oebs.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.oebs.runtime.utils.OracleEBSLogUtil;

import java.sql.Connection;
import java.sql.SQLException;

import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.MessageConsumer;

import oracle.jdbc.pool.OracleDataSource;
import oracle.jms.AQjmsConnection;
import oracle.jms.AQjmsSession;

public abstract class OracleEBSAQConnection implements OracleEBSDataConstants {

	protected AQjmsConnection connection = null;
	
	protected AQjmsSession session = null;
	
	protected Destination destination = null;
	
	protected MessageConsumer consumer = null;
	
	protected OracleDataSource dataSource = null;
	
	/**
	 * The retry loop reads this on every pass, so a change here affects the next reconnection
	 * attempt.
	 */
	protected OracleEBSConfigurationParametersInRuntime parameters = null;
	
	abstract public void initialize(boolean createConsumer) throws JMSException ;
	
	public AQjmsConnection getConnection() {
		return connection;
	}
	
	private OracleEBSLogUtil logutil;

	public OracleEBSAQConnection(OracleEBSLogUtil logutil) {
		this.logutil = logutil;
	}

	public AQjmsSession getSession() {
		return session;
	}
	
	/**
	 * Closes the consumer, then the session, then the connection. A JMSException from one close
	 * does not skip the closes after it.
	 */
	public void closeResource() throws JMSException {
		try {
			if(consumer!=null) consumer.close();
		} finally {
			try {
				if(session!=null) session.close();
			} finally {
				if(connection!=null && connection.isOpen()) connection.close();
			}
		}
	}
	
	/**
	 * Returns true only when an attempt leaves an open session. The caller's listener becomes both
	 * the message listener and the exception listener of the new connection, so a later connection
	 * failure calls back into this method.
	 */
	public boolean reConnection(OracleEBSBusinessEventListener listener){
		boolean connected = false;
		try {
			// If closing fails, the references are still dropped, so initialize starts from
			// nothing instead of closing a broken connection again.
			closeResource();
		} catch (JMSException e1) {
			consumer = null;
			session = null;
			connection = null;
		}
		
		// a negative retry count means retry without limit
		int counter = 0;
		// With a retry count of 3 the loop tries at most three times; with 0 it makes no attempt
		// and the method returns false.
		while(parameters.getReTryCount()<0 || counter<parameters.getReTryCount()){
			counter ++;
			// The wait comes before every attempt, including the first, and is in milliseconds. An
			// interrupt during the wait keeps the interrupt status and stops the retries.
			if(parameters.getTimeInterval()>0){
				try {
					Thread.sleep(parameters.getTimeInterval());
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
					break;
				}
			}
			
			try {
				initialize(true);
				// An attempt that returns without an exception but leaves the session closed
				// counts as a failed try, and the loop goes on without logging.
				if(session!=null && session.isOpen()){
					consumer.setMessageListener(listener);
					connection.setExceptionListener(listener);
					connection.start();
					connected = true;
					logutil.debug(RuntimeMessageBundle.ERROR_RECONNECT_AQ_ERROR, new Object[]{"count(s):" + counter});
					break; //reconnection successful, exit the while
				}
			} catch (JMSException e) {
				connected = false;
				logutil.error(RuntimeMessageBundle.ERROR_RECONNECT_AQ_ERROR , new Object[]{"count(s):" + counter});
			}
		}
		if(!connected){
			logutil.debug(RuntimeMessageBundle.ERROR_RECONNECT_AQ_ERROR , new Object[]{counter+""});
		}
		return connected;
	}
	
	public Connection getDatabaseConnection() throws SQLException{
		return dataSource.getConnection();
	}

	public OracleDataSource getDataSource() {
		return dataSource;
	}

	public void setDataSource(OracleDataSource dataSource) {
		this.dataSource = dataSource;
	}



	public OracleEBSConfigurationParametersInRuntime getParameters() {
		return parameters;
	}

	public void setParameters(OracleEBSConfigurationParametersInRuntime parameters) {
		this.parameters = parameters;
	}

	public Destination getDestination() {
		return destination;
	}

	public MessageConsumer getMessageConsumer() {
		return consumer;
	}
	
}
