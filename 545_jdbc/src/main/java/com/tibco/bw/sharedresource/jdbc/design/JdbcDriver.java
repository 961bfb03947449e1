package com.tibco.bw.sharedresource.jdbc.design;

/**
 * A JDBC driver that the JDBC connection offers, known by its driver class.
 */
public class JdbcDriver {

	private final String jdbcClassName;

	public JdbcDriver(String jdbcClassName) {
		this.jdbcClassName = jdbcClassName;
	}

	public String getJdbcClassName() {
		return jdbcClassName;
	}
}
