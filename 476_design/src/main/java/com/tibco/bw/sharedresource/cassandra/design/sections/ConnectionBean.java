package com.tibco.bw.sharedresource.cassandra.design.sections;

import com.datastax.driver.core.Session;

/**
 * The outcome of a test connection that runs on its own thread: the session it opened, or the
 * exception that ended it; the dialog polls the one instance until either is set.
 */
public class ConnectionBean {

	private static final ConnectionBean INSTANCE = new ConnectionBean();

	public volatile Session session;
	public volatile Exception exception;

	public static ConnectionBean getInstance() {
		return INSTANCE;
	}
}
