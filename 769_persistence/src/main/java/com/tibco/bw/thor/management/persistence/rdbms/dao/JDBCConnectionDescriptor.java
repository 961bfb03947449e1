package com.tibco.bw.thor.management.persistence.rdbms.dao;

/**
 * What JDBCPool keeps beside each pooled connection: who opened it, where to, and when it was
 * last handed out.
 */
public class JDBCConnectionDescriptor {

	private final String username;
	private final String password;
	private final String url;
	private long modificationTime = System.currentTimeMillis();

	public JDBCConnectionDescriptor(String username, String password, String url) {
		this.username = username;
		this.password = password;
		this.url = url;
	}

	public void setModificationTime(long modificationTime) {
		this.modificationTime = modificationTime;
	}
}
