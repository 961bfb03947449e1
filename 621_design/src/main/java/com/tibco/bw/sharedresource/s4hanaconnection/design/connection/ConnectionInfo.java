package com.tibco.bw.sharedresource.s4hanaconnection.design.connection;

/**
 * What ConnectionFactory.createConnection gives back: the connection made, or the message that
 * says why none could be made.
 */
public class ConnectionInfo {

	private Connection connection = null;
	private String errorMessage = null;

	public Connection getConnection() {
		return connection;
	}

	public void setConnection(Connection connection) {
		this.connection = connection;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}
}
