/*
 * Records processed business events in a BusinessEvents table of a configured JDBC database. It
 * can also report whether an event GUID is already stored and what the largest stored creation
 * time is. The constructor derives a pool name from the driver type and URL, registers that pool
 * with the shared ConnectionHandler and logs whether the table exists. Each operation borrows a
 * connection through getConnection, keeps it in the conn field, picks its SQL by the pool name's
 * prefix, and hands the connection back through freeConnection in a finally block.
 * releaseConnection decrements the shared client count, and only the last release closes the
 * pools.
 */
package com.tibco.bw.sharedresource.s4hanaconnection.runtime.event;

import com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.DbDriver;
import com.tibco.bw.sharedresource.s4hanaconnection.runtime.RuntimeMessageBundle;
import com.tibco.bw.sharedresource.s4hanaconnection.runtime.S4ConnectionResource;
import com.tibco.bw.sharedresource.s4hanaconnection.runtime.S4Constants;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BusinessEventHandler implements S4Constants {

	private ConnectionHandler connHandler;
	/**
	 * Pool key: the DB prefix followed by the raw URL, so a MYSQL driver gives DB_PREFIX_MYSQL
	 * immediately followed by the URL. It stays null when the driver literal matches no branch,
	 * and the later startsWith calls then throw NullPointerException.
	 */
	String poolName = null;
	/**
	 * Last connection borrowed by any method of this instance. Each operation overwrites it, and
	 * freeConnection returns whatever it holds at that moment, so calls on one instance must not
	 * overlap.
	 */
	private Connection conn = null;

	private final Logger logger = LoggerFactory.getLogger(getClass());

	private final String CONNECTION_IS_NULL = "connection is null,can not get database connection!";

	private S4ConnectionResource resource;

	public BusinessEventHandler(S4ConnectionResource resource) {
		String dbDriver = resource.getDbDriver();
		String dbUrl = resource.getDbUrl();
		String userID = resource.getUserName();
		String password = resource.getPassword();
		Integer maxConn = resource.getMaxConn();
		// The timeout is turned into whole seconds by integer division, so 2500 becomes 2 and
		// anything under 1000 becomes 0.
		Integer loginTimeout = resource.getTimeout().intValue() / 1000;
		this.resource = resource;
		// The plain and DD_ literal of each database map to the same prefix, so both use the same
		// SQL below.
		if (dbDriver.equals(DbDriver.MYSQL.getLiteral()) || dbDriver.equals(DbDriver.DD_MYSQL.getLiteral())) {
			poolName = new StringBuilder(DB_PREFIX_MYSQL).append(dbUrl).toString();
		} else if (dbDriver.equals(DbDriver.ORACLE.getLiteral()) || dbDriver.equals(DbDriver.DD_ORACLE.getLiteral())) {
			poolName = new StringBuilder(DB_PREFIX_ORACLE).append(dbUrl).toString();
		} else if (dbDriver.equals(DbDriver.POSTGRESQL.getLiteral())
				|| dbDriver.equals(DbDriver.DD_POSTGRESQL.getLiteral())) {
			poolName = new StringBuilder(DB_PREFIX_POSTGRESQL).append(dbUrl).toString();
		} else if (dbDriver.equals(DbDriver.SQLSERVER.getLiteral())
				|| dbDriver.equals(DbDriver.DD_SQLSERVER.getLiteral())) {
			// The SQL Server name includes the URL, so each SQL Server database gets its own pool key.
			poolName = new StringBuilder(DB_PREFIX_SQLSERVER).append(dbUrl).toString();
		}

		// getInstance has just incremented clients, and release later decrements that count to
		// decide when to close the pools.
		connHandler = ConnectionHandler.getInstance();
		if (ConnectionHandler.clients > 0) {
			// A second handler built with the same prefix and URL replaces the pool already
			// registered under that name, and createPools releases the old one.
			connHandler.initialize(poolName, dbDriver, dbUrl, userID, password, maxConn, loginTimeout);
		}

		logger.info(RuntimeMessageBundle.INFO_MAX_CONNECTION.format(new String[] { maxConn.toString() }));
		
		boolean isExist = false;
		boolean isException = false;
		// An exception that escapes the check, such as a missing connection, sets isException and
		// suppresses both log lines. Only a check that returns normally with false logs the error.
		try {
			isExist = checkIsTableExist();
		} catch (Exception e) {
			isException = true;
		}
		if (isExist) {
			logger.info(RuntimeMessageBundle.INFO_TABLE_EXIST.format(dbUrl));
		} else if (!isExist && !isException) {
			logger.error(RuntimeMessageBundle.ERROR_TABLE_NOT_EXIST.format(dbUrl));
		}
	}

	/**
	 * Returns true when at least one BusinessEvents row has the given GUID. It throws when no
	 * connection is available, and on an SQL failure it closes the connection and rethrows a
	 * trimmed message.
	 */
	public boolean checkIsExist(String eventGuid) throws Exception {
		conn = getConnection();

		boolean isExist = false;
		if (conn != null) {
			String sql = "select eventGuid from BusinessEvents where eventGuid = ?";
			// DB_PREFIX_POSTGRESQL pools quote the mixed-case table and column names, because
			// unquoted identifiers would be folded to lower case there.
			if (poolName.startsWith(DB_PREFIX_POSTGRESQL)) {
				sql = "select \"eventGuid\" from \"BusinessEvents\" where \"eventGuid\" = ?";
			}
			PreparedStatement pstmt = null;
			ResultSet result = null;

			try {
				pstmt = conn.prepareStatement(sql);
				pstmt.setString(1, eventGuid);
				result = pstmt.executeQuery();
				int col = result.getMetaData().getColumnCount();

				if (col > 0) {
					// Any returned row sets isExist. The one-column select always passes the
					// column-count test above.
					while (result.next()) {
						isExist = true;
					}
				}
			} catch (SQLException e) {
				// The failed connection is closed before the finally block passes it to
				// freeConnection.
				conn.close();
				logger.error(RuntimeMessageBundle.ERROR_SQL_EXCEPTION.format(new String[] { e.toString() }));
				// The new message drops everything up to the first colon and the space after it,
				// so "java.sql.SQLException: Table missing" becomes "Table missing". With no
				// colon, indexOf gives -1 and only the first character is dropped.
				throw new SQLException(e.toString().substring(e.toString().indexOf(":") + 2, e.toString().length()));
			} finally {
				try {
					if (result != null) {
						result.close();
					}
					if (pstmt != null) {
						pstmt.close();
					}
					freeConnection();

				} catch (SQLException e) {
					logger.error(RuntimeMessageBundle.ERROR_SQL_EXCEPTION.format(new String[] { e.toString() }));
				}
			}
		} else {
			throw new Exception(CONNECTION_IS_NULL);
		}
		return isExist;
	}

	/**
	 * Counts catalog entries named BusinessEvents in the view each database provides. An SQL error
	 * is logged and yields false instead of propagating.
	 */
	private boolean checkIsTableExist() throws Exception {
		conn = getConnection();

		boolean isExist = false;
		String sql = null;
		if (conn != null) {
			if (poolName.startsWith(DB_PREFIX_ORACLE)) {
				// Oracle keeps unquoted table names in upper case, hence BUSINESSEVENTS here.
				sql = "select count(*) as num from user_tables where table_name = 'BUSINESSEVENTS'";
			} else if (poolName.startsWith(DB_PREFIX_SQLSERVER)) {
				sql = "select count(name) as num from sysobjects where name = 'BusinessEvents'";
			} else if (poolName.startsWith(DB_PREFIX_POSTGRESQL)) {
				sql = "select count(table_name) as num from information_schema.tables where table_name = 'BusinessEvents'";
			} else if (poolName.startsWith(DB_PREFIX_MYSQL)) {
				sql = "select count(table_name) as num from information_schema.tables where table_name = 'BusinessEvents'";
			}
			PreparedStatement pstmt = null;
			ResultSet result = null;

			try {
				pstmt = conn.prepareStatement(sql);
				result = pstmt.executeQuery();
				while (result.next()) {
					String number = result.getString("num");
					// The count is compared as text, so any count other than exactly 1, including
					// 0 or 2, leaves isExist false.
					if (number.equals("1")) {
						isExist = true;
					}
				}
			} catch (SQLException e) {
				conn.close();
				logger.error(RuntimeMessageBundle.ERROR_SQL_EXCEPTION.format(new String[] { e.toString() }));
			} finally {
				try {
					if (result != null) {
						result.close();
					}
					if (pstmt != null) {
						pstmt.close();
					}
					freeConnection();

				} catch (SQLException e) {
					logger.error(RuntimeMessageBundle.ERROR_SQL_EXCEPTION.format(new String[] { e.toString() }));
				}
			}
		} else {
			throw new Exception(CONNECTION_IS_NULL);
		}
		return isExist;
	}

	/**
	 * Reads the retry count, retry interval and timeout from the resource on each call. It returns
	 * null when no pool is registered under poolName, and every caller then throws
	 * CONNECTION_IS_NULL.
	 */
	public Connection getConnection() {
		Integer retryCount = resource.getRetryCount();
		Integer retryInterval = resource.getRetryInterval();
		Integer timeout = resource.getTimeout().intValue() / 1000;
		conn = connHandler.getConnection(poolName, retryCount, retryInterval, timeout);
		return conn;
	}

	public void freeConnection() {
		connHandler.freeConnection(poolName, conn);
	}

	public void releaseConnection() {
		connHandler.release();
	}

	/**
	 * Writes one event row, stamped with the current GMT time as processedUTCDateTime, and returns
	 * the update count. Unlike the query methods, it reports failures as unchecked
	 * RuntimeException.
	 */
	public int insert(String eventGuid, String creationUTCDateTime, String eventMessage) {
		conn = getConnection();
		int i = 0;
		if (conn != null) {
			String sql = "insert into BusinessEvents (eventGuid,creationUTCDateTime,processedUTCDateTime,eventMessage) values(?,?,?,?)";
			// Each branch converts the getSystemDate text into a timestamp in its own SQL; the
			// DB_PREFIX_SQLSERVER branch passes the string as it is.
			if (poolName.startsWith(DB_PREFIX_POSTGRESQL)) {
				sql = "insert into \"BusinessEvents\" (\"eventGuid\",\"creationUTCDateTime\",\"processedUTCDateTime\",\"eventMessage\") values(?,?,TO_TIMESTAMP(?, 'YYYY/MM/DD HH24:MI:SS'),?)";
			} else if (poolName.startsWith(DB_PREFIX_MYSQL)) {
				sql = "insert into BusinessEvents (eventGuid, creationUTCDateTime, processedUTCDateTime, eventMessage) values(?, ?, TIMESTAMP(?), ?)";
			} else if (poolName.startsWith(DB_PREFIX_ORACLE)) {
				sql = "insert into BusinessEvents (eventGuid,creationUTCDateTime,processedUTCDateTime,eventMessage) values(?,?,to_date(?, 'yyyy-mm-dd HH24:mi:ss'),?)";
			} else if (poolName.startsWith(DB_PREFIX_SQLSERVER)) {
				sql = "insert into BusinessEvents (eventGuid,creationUTCDateTime,processedUTCDateTime,eventMessage) values(?,?,?,?)";
			}

			PreparedStatement pstmt = null;
			try {
				pstmt = conn.prepareStatement(sql);
				pstmt.setString(1, eventGuid);

				pstmt.setString(2, creationUTCDateTime);
				// Parameter 3 is the time of this call, not a value taken from the event.
				pstmt.setString(3, getSystemDate());

				pstmt.setString(4, eventMessage);

				i = pstmt.executeUpdate();
			} catch (SQLException e) {
				try {
					// A failure to close is dropped, so the caller sees the trimmed message of the
					// first SQLException.
					conn.close();
				} catch (SQLException ex) {

				}
				throw new RuntimeException(e.toString().substring(e.toString().indexOf(":") + 2, e.toString().length()));
			} finally {
				try {
					if (pstmt != null) {
						pstmt.close();
					}
					freeConnection();
				} catch (SQLException e) {
					logger.error(RuntimeMessageBundle.ERROR_SQL_EXCEPTION.format(new String[] { e.toString() }));
				}
			}
		} else {
			throw new RuntimeException(CONNECTION_IS_NULL);
		}
		return i;
	}

	/**
	 * Returns creationUTCDateTime from the first row in descending order, which is the column's
	 * largest value, or an empty string when the table has no rows.
	 */
	public String getStartDateTime() throws Exception {
		conn = getConnection();

		String creationUTCDateTime = "";

		if (conn != null) {
			String sql = "select creationUTCDateTime from BusinessEvents order by creationUTCDateTime desc";
			if (poolName.startsWith(DB_PREFIX_POSTGRESQL)) {
				sql = "select \"creationUTCDateTime\" from \"BusinessEvents\" order by \"creationUTCDateTime\" desc";
			}
			PreparedStatement pstmt = null;
			ResultSet result = null;

			try {
				pstmt = conn.prepareStatement(sql);
				result = pstmt.executeQuery();
				int col = result.getMetaData().getColumnCount();

				if (col > 0) {
					if (result.next()) {
						creationUTCDateTime = result.getString("creationUTCDateTime");
					}
				}
			} catch (SQLException e) {
				conn.close();
				logger.error(RuntimeMessageBundle.ERROR_SQL_EXCEPTION.format(new String[] { e.toString() }));
				throw new SQLException(e.toString().substring(e.toString().indexOf(":") + 2, e.toString().length()));
			} finally {
				try {
					if (result != null) {
						result.close();
					}
					if (pstmt != null) {
						pstmt.close();
					}
					freeConnection();
				} catch (SQLException e) {
					logger.error(RuntimeMessageBundle.ERROR_SQL_EXCEPTION.format(new String[] { e.toString() }));
				}
			}

		} else {
			throw new Exception(CONNECTION_IS_NULL);
		}

		return creationUTCDateTime;
	}

	/**
	 * Formats the current time in GMT with pattern yyyy-MM-dd HH:mm:ss z, giving 23 characters.
	 * Cutting the last 4 leaves the 19-character date and time.
	 */
	private static String getSystemDate() {
		Calendar now = Calendar.getInstance();
		Date dt = now.getTime();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss z");
		sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
		String date = sdf.format(dt);
		// strip the trailing " GMT" zone suffix
		date = date.substring(0, (date.length()-4));
		return date;
	}
		
}
