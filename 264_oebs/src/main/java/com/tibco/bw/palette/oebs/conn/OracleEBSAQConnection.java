/*
 * Holds the Oracle AQ JMS connection, session, destination and optional consumer that a subclass
 * builds in initialize, together with a JDBC data source made from the configuration parameters.
 * setParameters must be called before initialize, since getPluginUserOracleDataSource reads the
 * URL, AQ user name and password from those parameters. closeResource tears the JMS objects down
 * in reverse order of creation.
 */
package com.tibco.bw.palette.oebs.conn;

import com.tibco.bw.palette.oebs.source.OracleEBSDataConstants;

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
	
	protected OracleEBSConfigurationParameters parameters =  null;
	
	
	/**
	 * Subclasses build the data source, connection, session and destination here, and create the
	 * consumer only when createConsumer is true.
	 */
	public abstract void initialize(boolean createConsumer)
	throws JMSException;
	
	public AQjmsConnection getConnection() {
		return connection;
	}


	public AQjmsSession getSession() {
		return session;
	}

	/**
	 * Create the data source for the AQ user.
	 * 
	 * @return the data source, or null if it could not be created
	 */
	public OracleDataSource getPluginUserOracleDataSource() {
		OracleDataSource dataSource = null;
		try {
			dataSource = new OracleDataSource();
			dataSource.setURL(parameters.getUrl());
			dataSource.setUser(parameters.getAqUserName());
			dataSource
					.setPassword(parameters.getAqUserPassword());
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return dataSource;
	}

	/**
	 * Each close runs in a finally of the one before, so a failure closing the consumer still
	 * closes the session and the connection; the connection is stopped before it is closed.
	 */
	public void closeResource() throws JMSException {
		try {
			if (consumer != null) {
				consumer.close();
			}
		} finally {
			try {
				if (session != null) {
					session.close();
				}
			} finally {
				if (connection != null) {
					connection.stop();
					connection.close();
				}
			}
		}
	}

	/**
	 * Reads the dataSource field, which stays null until initialize or setDataSource assigns it.
	 */
	public Connection getDatabaseConnection() throws SQLException {
		return dataSource.getConnection();
	}

	public OracleDataSource getDataSource() {
		return dataSource;
	}

	public void setDataSource(OracleDataSource dataSource) {
		this.dataSource = dataSource;
	}

	public OracleEBSConfigurationParameters getParameters() {
		return parameters;
	}

	public void setParameters(OracleEBSConfigurationParameters parameters) {
		this.parameters = parameters;
	}

	public Destination getDestination() {
		return destination;
	}
	
	public MessageConsumer getMessageConsumer(){
		return consumer;
	}

}
