/*
 * Keeps a bounded pool of JDBC connections to one database, handing out idle connections first and
 * opening new ones through an OSGi DataSourceFactory service matched by driver class while fewer
 * than maxConn are checked out. Callers borrow with getConnection and hand each connection back
 * with freeConnection, which wakes threads blocked in the retrying overload. The idle vector and
 * the checked-out count are guarded by the instance monitor. release closes the idle connections,
 * and static helpers split path lists and build a driver folder path.
 */
package com.tibco.bw.sharedresource.s4hanaconnection.runtime.event;

import com.tibco.bw.sharedresource.s4hanaconnection.runtime.RuntimeMessageBundle;
import com.tibco.bw.sharedresource.s4hanaconnection.runtime.S4ConnectionActivator;
import com.tibco.bw.sharedresource.s4hanaconnection.runtime.S4Constants;

import java.io.File;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.sql.DataSource;

import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;
import org.osgi.service.jdbc.DataSourceFactory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@SuppressWarnings({ "rawtypes", "unchecked" })
public class ConnectionPool implements S4Constants {

	// Connections handed out and not yet returned; compared against maxConn to decide whether a
	// new connection may be opened.
	private int checkedOut;

	// Idle connections, taken from index 0 and appended at the end, so they are reused first-in
	// first-out.
	private Vector freeConnections = new Vector();

	private int maxConn;

	private String name;

	private String password;

	private String dbUrl;

	private String user;

	private String driver;
	private final Logger logger;

	public ConnectionPool(String name, String driver, String dbUrl,
			String user, String password, int maxConn) {
		logger = LoggerFactory.getLogger(getClass());
		this.name = name;
		this.driver = driver;
		this.dbUrl = dbUrl;
		this.user = user;
		this.password = password;
		this.maxConn = maxConn;
		
	}

	// Each call lowers checkedOut by one, so it should be called once per connection obtained from
	// this pool.
	public synchronized void freeConnection(Connection con) {
		freeConnections.addElement(con);
		checkedOut--;
		notifyAll();
	}

	// Returns an idle connection if one is open, otherwise a new one while fewer than maxConn are
	// out, otherwise null. Closed, null or unreadable idle entries are dropped by recursing until
	// a usable entry or the empty case is reached. Example: maxConn 2, checkedOut 2, no idle
	// entries gives null.
	public synchronized Connection getConnection(Integer authTimeout) throws Exception {
		Connection con = null;
		if (freeConnections.size() > 0) {
			con = (Connection) freeConnections.firstElement();
			freeConnections.removeElementAt(0);
			try {
				if ((con != null) && (con.isClosed())) {
					return getConnection(authTimeout);
				} else if (con == null) {
					return getConnection(authTimeout);
				}
			} catch (SQLException e1) {
				return getConnection(authTimeout);
			}
			if (freeConnections.size() > maxConn)
				releaseOne();
		} else if (checkedOut < this.maxConn) {
				con = newConnectionByDataSource(authTimeout);
		}
		// A null result leaves the count unchanged, so a refused request does not use up a slot.
		if (con != null)
			checkedOut++;
		return con;
	} 

	// Wraps the single-argument getConnection: it waits for a slot while the pool is full. If
	// obtaining a connection throws, it retries up to connectionRetryCount times, pausing
	// connectionRetryInterval milliseconds between attempts. Example: count 3, interval 1000 gives
	// at most three further attempts about a second apart, then null.
	public synchronized Connection getConnection(Integer connectionRetryCount, 
			Integer connectionRetryInterval, Integer authTimeout) {
		Connection con = null;
		try {
			// Blocks until a connection is free or the thread is interrupted. A null result means the pool has maxConn
			// connections out and none idle; wait() releases this monitor until freeConnection
			// calls notifyAll.
			while ((con = getConnection(authTimeout)) == null) {
				try {
					wait();
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
					return null;
				}
			}
		} catch (Exception e) {
			logger.error(RuntimeMessageBundle.ERROR_SQL_EXCEPTION
					.format(new String[] { e.toString() }));
			int retry = 1;
			while(retry <= connectionRetryCount) {
				try {
					// The guard matters because wait(0) would block until notified. A positive
					// wait releases the monitor, so freeConnection can run and end the pause
					// early.
					if (connectionRetryInterval > 0) wait(connectionRetryInterval);
				} catch (InterruptedException e1) {
					
				}
				try {
					con = getConnection(authTimeout);
				} catch (Exception e1) {
					logger.error(RuntimeMessageBundle.ERROR_SQL_EXCEPTION
							.format(new String[] { e1.toString() }));
				}
				if(con != null) {
					logger.info(RuntimeMessageBundle.MESSAGE_FORMAT1
							.format("The connection has been re-established. count retried: "+retry+", max retry count: "+connectionRetryCount+", interval: "+connectionRetryInterval));
					return con;
				}
				retry++;
				logger.error(RuntimeMessageBundle.ERROR_RETRY_CONNECTION
						.format("Failed to re-establish the connection. Count retried: "+(retry-1)+", max retry count: "+connectionRetryCount+", interval: "+connectionRetryInterval));
			}
		}
		return con;
	} 

	// Only idle connections are closed and cleared; checked-out connections stay open and
	// checkedOut is not reset.
	public synchronized void release() {
		Enumeration allConnections = freeConnections.elements();
		while (allConnections.hasMoreElements()) {
			Connection con = (Connection) allConnections.nextElement();
			try {
				con.close();
			} catch (SQLException e) {
				logger.error(RuntimeMessageBundle.ERROR_SQL_EXCEPTION
						.format(new String[] { e.toString() }));
			}
		}
		freeConnections.removeAllElements();
	}

	// Appends a fixed subfolder to the BW_HOME system property.
	public static String getDriversFolder() throws Exception {

        String driverfolder = System.getProperty("BW_HOME")
                + "/config/design/thirdparty";

        if (driverfolder == null || driverfolder.isEmpty()) {
            throw new Exception("JDBC Drivers not set under Preferences");
        }

        return driverfolder;
    }

	// Null gives null and an empty string gives an empty array. Empty segments are dropped, so on
	// Unix "a.jar::b.jar" gives two entries.
	public static String[] getJarListAsArray(String jarList) {
		if (jarList != null) {
			if (jarList.length() == 0)
				return new String[0];
			String[] paths = parseString(jarList, File.pathSeparatorChar + "");
			return paths;
		}
		return null;
	}

	// StringTokenizer treats token as a set of delimiter characters, not as one whole string.
	protected static String[] parseString(String str_list, String token) {
		StringTokenizer tk = new StringTokenizer(str_list, token);
		String[] pieces = new String[tk.countTokens()];
		int index = 0;
		while (tk.hasMoreTokens()) {
			pieces[(index++)] = tk.nextToken();
		}
		return pieces;
	}

	// Closes the connection at the front of the idle list; getConnection calls it when idle
	// entries exceed maxConn.
	public synchronized void releaseOne() {
		if (freeConnections.firstElement() != null) {
			Connection con = (Connection) freeConnections.firstElement();
			try {
				con.close();
			} catch (SQLException e) {
				logger.error(RuntimeMessageBundle.ERROR_SQL_EXCEPTION
						.format(new String[] { e.toString() }));
			}
		}
	}

	// Finds a DataSourceFactory registered for the configured driver class through an LDAP-style
	// service filter, uses the first match and opens one connection from user, password, URL and
	// loginTimeout properties. Returns null when no factory is registered. The finally block
	// releases the service even if connection creation throws.
	private Connection newConnectionByDataSource(Integer authTimeout) throws Exception {
		Connection connection = null;
		
		BundleContext bundleContext = S4ConnectionActivator.getBundleContext();
		
		String filter = "(osgi.jdbc.driver.class="+driver+")";
		ServiceReference[] serviceReferenceArray = bundleContext.getServiceReferences(DataSourceFactory.class.getName(), filter);
		if (serviceReferenceArray != null) {
			ServiceReference reference = serviceReferenceArray[0];
			DataSourceFactory dataSourceFactory = (DataSourceFactory) bundleContext.getService(reference);
			try {
			Properties props = new Properties();
			props.put("user", user);
			props.put("password", password);
			props.put("loginTimeout", authTimeout);
			props.put("url", dbUrl);
			
			DataSource dataSource = dataSourceFactory.createDataSource(props);
			connection = dataSource.getConnection();
			} finally {
				bundleContext.ungetService(reference);
			}
			final String connectionClassName = connection.getClass().toString();
			// Bundled vendor drivers need to be unlocked before use
			if(connectionClassName.contains("gartetec")) {
				try {
					// Found by reflection, so that driver's classes are not needed at compile
					// time; any failure is ignored and the connection is returned as it is.
					Method unlockmethod=connection.getClass().getMethod("unlock", String.class);
					unlockmethod.invoke(connection, "UNLOCK_CODE_PLACEHOLDER");
				}
				catch(Exception e) {
					
				}
			}
		}
		return connection;
	}
}
