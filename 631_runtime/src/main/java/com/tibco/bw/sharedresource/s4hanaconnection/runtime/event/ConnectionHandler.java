/*
 * Keeps one process-wide registry of named connection pools, keyed by the names the event handlers
 * build, plus a count of clients. getInstance creates the singleton on first use and counts each
 * caller. initialize registers a pool, and getConnection and freeConnection route to that pool by
 * name. release closes every pool and deregisters the listed drivers only when the count reaches
 * zero.
 */
package com.tibco.bw.sharedresource.s4hanaconnection.runtime.event;

import com.tibco.bw.sharedresource.s4hanaconnection.runtime.RuntimeMessageBundle;
import com.tibco.bw.sharedresource.s4hanaconnection.runtime.S4Constants;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ConnectionHandler implements S4Constants {

	private static ConnectionHandler instance = null;
	/**
	 * Incremented by each getInstance call and decremented by release; BusinessEventHandler also
	 * reads it directly.
	 */
	public static int clients = 0;
	/**
	 * Drivers that the final release deregisters from DriverManager.
	 */
	private Vector drivers = new Vector();
	/**
	 * Maps a pool name to its ConnectionPool. Being a Hashtable, each single get or put is
	 * synchronized.
	 */
	private Hashtable pools = new Hashtable();

	private final Logger logger = LoggerFactory.getLogger(getClass());

	public static synchronized ConnectionHandler getInstance() {
		if (instance == null) {
			instance = new ConnectionHandler();
		}
		clients++;
		return instance;
	}

	public void freeConnection(String name, Connection con) {
		ConnectionPool pool = (ConnectionPool) pools.get(name);
		if (pool != null) {
			pool.freeConnection(con);
		}
	}

	/**
	 * Returns null when no pool is registered under the name.
	 */
	public Connection getConnection(String name, Integer retryCount, Integer retryInterval, Integer timeout) {
		ConnectionPool pool = (ConnectionPool) pools.get(name);
		if (pool != null) {
			return pool.getConnection(retryCount, retryInterval, timeout);
		}
		return null;
	}

	public synchronized void release() {
		// Pre-decrement: with three clients, the first two calls leave 2 and then 1 and return,
		// and only the third reaches 0 and releases everything.
		if (--clients != 0) {
			return;
		}
		Enumeration allPools = pools.elements();
		while (allPools.hasMoreElements()) {
			ConnectionPool pool = (ConnectionPool) allPools.nextElement();
			pool.release();
		}
		Enumeration allDrivers = drivers.elements();
		while (allDrivers.hasMoreElements()) {
			Driver driver = (Driver) allDrivers.nextElement();
			try {
				DriverManager.deregisterDriver(driver);
				logger.info(RuntimeMessageBundle.INFO_DEREGISTERED_JDBC_DRIVER
						.format(new String[] { driver.getClass().getName() }));
			} catch (SQLException e) {
				logger.error(RuntimeMessageBundle.ERROR_DEREGISTER_JDBC_DRIVER_FAILED
						.format(new String[] { driver.getClass().getName() }));
			}
		}
	}

	private void createPools(String name, String driver, String url, String user, String passwd, int maxconn) {
		ConnectionPool pool = new ConnectionPool(name, driver, url, user, passwd, maxconn);

		// put returns the pool formerly stored under this name, which is then released in favour
		// of the new one.
		ConnectionPool previous = (ConnectionPool) pools.put(name, pool);
		if (previous != null) {
			previous.release();
		}
		// Derives the database label for the log line from the pool name's prefix; it stays null
		// when no prefix matches.
		String NAME = null;
		if (name.startsWith(DB_PREFIX_ORACLE)) {
			NAME = DB_PREFIX_ORACLE;
		}
		if (name.startsWith(DB_PREFIX_SQLSERVER)) {
			NAME = DB_PREFIX_SQLSERVER;
		}
		if (name.startsWith(DB_PREFIX_POSTGRESQL)) {
			NAME = DB_PREFIX_POSTGRESQL;
		}
		if (name.startsWith(DB_PREFIX_MYSQL)) {
			NAME = DB_PREFIX_MYSQL;
		}

		logger.info(RuntimeMessageBundle.INFO_DATABASE_INITIALIZED.format(new String[] { NAME }));
	}
	
	/**
	 * Registers the pool under name, replacing and releasing any pool already stored there.
	 */
	public void initialize(String name, String driver, String url, String user, String passwd, int maxconn,
			int loginTimeout) {
		createPools(name, driver, url, user, passwd, maxconn);
	}

}
