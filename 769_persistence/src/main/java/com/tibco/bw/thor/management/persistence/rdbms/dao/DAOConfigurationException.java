package com.tibco.bw.thor.management.persistence.rdbms.dao;

/**
 * The database access is configured wrongly, for example with a driver class that cannot be
 * loaded.
 */
public class DAOConfigurationException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public DAOConfigurationException(String message) {
		super(message);
	}

	public DAOConfigurationException(String message, Throwable cause) {
		super(message, cause);
	}
}
