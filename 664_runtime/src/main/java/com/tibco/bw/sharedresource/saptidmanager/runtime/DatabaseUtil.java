/*
 * Maps the settings of a TID manager resource to a named pool in the shared DBConnectionManager.
 * It then runs the SQL that inserts, reads, updates and deletes transaction ID rows in a
 * TIDManager table. The constructor builds the pool name from the driver literal and the URL and
 * initializes the pool when the manager has clients. For an "Active" resource it also checks that
 * the table exists. Each data method takes a connection through getConnection, picks the SQL
 * dialect from the pool-name prefix, and hands the connection back through freeConnection in its
 * finally block. insert, update and delete also call releaseConnection after a successful
 * statement.
 */
package com.tibco.bw.sharedresource.saptidmanager.runtime;

import com.tibco.bw.sharedresource.saptidmanager.model.saptidmanager.DbDriver;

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

public class DatabaseUtil implements Constants{

	private DBConnectionManager connMgr;
	private SAPTIDmanagerResource tidResource;
	/**
	 * Vendor prefix followed by the URL: a MySQL driver literal with URL u gives "MySQL" + u. The
	 * query methods branch on this prefix with startsWith. It stays null when the driver matches
	 * none of the four literal pairs.
	 */
	String poolName = null;
	/**
	 * Holds the most recent connection from getConnection. Every query method overwrites it, and
	 * freeConnection returns whatever it holds at that moment.
	 */
	private Connection conn = null;
	private final Logger logger = LoggerFactory.getLogger(this.getClass());
	private final String ORACLE_DRIVER = "oracle.jdbc.OracleDriver";
	private final String SQLSERVER_DRIVER = "com.microsoft.sqlserver.jdbc.SQLServerDriver";
	private final String POSTGRES_DRIVER = "org.postgresql.Driver";
	private final String MYSQL_DIRVER = "com.mysql.jdbc.Driver";
	private final String CONNECTION_IS_NULL = "connection is null,can not get database connection!";
	
	public DatabaseUtil(SAPTIDmanagerResource tidResource) {
		this.tidResource = tidResource;
		
		String dbDriver = tidResource.getDbDriver();
		String dbUrl = tidResource.getDbURL();
		String userID = tidResource.getUsername();
		String password = tidResource.getPassword();
		Integer maxConn = tidResource.getMaxConn();
		// Integer division by 1000, so a configured 2500 becomes 2 and anything under 1000 becomes
		// 0.
		Integer loginTimeout = tidResource.getTimeOut()/1000;
		
		connMgr = DBConnectionManager.getInstance();
		
		if (dbDriver.equals(DbDriver.MYSQL.getLiteral()) || dbDriver.equals(DbDriver.DD_MYSQL.getLiteral())) {
			poolName = "MySQL" + dbUrl;
		} else if (dbDriver.equals(DbDriver.ORACLE.getLiteral()) || dbDriver.equals(DbDriver.DD_ORACLE.getLiteral())) {
			poolName = "Oracle" + dbUrl;
		} else if (dbDriver.equals(DbDriver.POSTGRESQL.getLiteral()) || dbDriver.equals(DbDriver.DD_POSTGRESQL.getLiteral())) {
			poolName = "PostgreSQL" + dbUrl;
		}  else if (dbDriver.equals(DbDriver.SQLSERVER.getLiteral()) || dbDriver.equals(DbDriver.DD_SQLSERVER.getLiteral())) {
			poolName = "SQLServer" + dbUrl;
		}
		
		// The pool is set up only while the manager's static clients counter is above zero;
		// otherwise no init call is made here.
		if (DBConnectionManager.clients > 0) {
			connMgr.init(poolName , dbDriver, dbUrl, userID, password, maxConn, loginTimeout);
		}
		logger.info(RuntimeMessageBundle.MESSAGE_TIDMANAGER_MAX_CONNECTION.format(maxConn.toString()));
		// The table probe runs only when the flag is exactly "Active". Probe exceptions are caught
		// into isException, so a failed probe never aborts construction.
		if(tidResource.getIsActive().equals("Active")){
			boolean isExist = false;
			boolean isException = false;
			try {
				isExist = checkIsTableExist();
			} catch (Exception e) {
				isException = true;
			}
			if(isExist){
				logger.info(RuntimeMessageBundle.MESSAGE_TIDMANAGER_TABLE_EXIST.format(dbUrl));
			}else {
				// The missing-table error is logged only when the probe completed and found no
				// table. A probe that threw logs nothing here.
				if(!isExist && !isException){
					logger.error(RuntimeMessageBundle.ERROR_TIDMANAGER_TABLE_NOT_EXIST.format(dbUrl));
				}
			}
		}
	}
	
	/**
	 * Returns true only when the count column reads exactly "1". Throws when the pool returns no
	 * connection or the query fails. Oracle's user_tables is searched for the upper-case name; the
	 * other databases use the mixed-case name.
	 */
	private boolean checkIsTableExist() throws Exception{
		conn = getConnection();
		boolean isExist = false;
		if (conn != null) {
			String sql = null;
			if(poolName.startsWith("Oracle"))
				sql = "select count(*) as num from user_tables where table_name = 'TIDMANAGER'";
			

			if(poolName.startsWith("SQLServer"))
				sql = "select count(name) as num from sysobjects where name = 'TIDManager'";
			

			if(poolName.startsWith("PostgreSQL"))
				sql = "select count(table_name) as num from information_schema.tables where table_name = 'TIDManager'";
			
			if(poolName.startsWith("MySQL"))
				sql = "select count(table_name) as num from information_schema.tables where table_name = 'TIDManager'";
			
			PreparedStatement pstmt = null;
			ResultSet result = null;
			try {
				pstmt = conn.prepareStatement(sql);
				result = pstmt.executeQuery();
				// A count above one, such as 2, leaves isExist false.
				while(result.next()){
					String number = result.getString("num");
					if(number.equals("1")){
						isExist = true;
					}
				}
			} catch (SQLException e) {
				// On a query error the connection is closed before the finally block passes it to
				// freeConnection. The original exception is then rethrown to the constructor,
				// which swallows it.
				conn.close();
				logger.error(RuntimeMessageBundle.ERROR_TIDMANAGER_SQL_EXCEPTION.format(e.toString()));
				throw e;
			} finally {
				try {
					if (result != null) result.close();
					if (pstmt != null) pstmt.close();
					freeConnection();
				} catch (SQLException e) {
					logger.error(RuntimeMessageBundle.ERROR_TIDMANAGER_SQL_EXCEPTION.format(e.toString()));
				}
			}	
		} else {
			throw new Exception(CONNECTION_IS_NULL);
		}
		return isExist;
	}

	/**
	 * Reads the retry count, retry interval and timeout afresh on every call, with the timeout
	 * integer-divided by 1000 as in the constructor. The result is also stored in conn. Each
	 * caller turns a null result into an exception carrying CONNECTION_IS_NULL.
	 */
	public Connection getConnection() {
		Integer retryCount = tidResource.getRetryCount();
		Integer retryInterval = tidResource.getRetryInterval();
		Integer timeout = tidResource.getTimeOut()/1000;
		conn = connMgr.getConnection(poolName, retryCount, retryInterval, timeout);
		return conn;
	}

	/**
	 * Returns the connection currently held in conn to this instance's pool.
	 */
	public void freeConnection() {
		connMgr.freeConnection(poolName, conn);
	}

	/**
	 * Unlike freeConnection, this passes no pool name or connection; its scope is decided by the
	 * manager.
	 */
	public void releaseConnection() {
		connMgr.release();
	}


	/**
	 * Adds a row with status "CREATED", a GMT creation time and a null update time. It returns the
	 * executeUpdate row count. A SQL failure surfaces as an unchecked RuntimeException, whereas
	 * the other data methods throw SQLException.
	 */
	public int insert(String tid) {
		conn = getConnection();
		int i = 0;
		if (conn != null) {
			String sql = "insert into TIDManager (TID,status,creationDate,updateDate) values(?,?,?,?)";
			
			// PostgreSQL gets quoted identifiers so the mixed-case table and column names match.
			// The date text goes through TO_TIMESTAMP there, TIMESTAMP() on MySQL and to_date on
			// Oracle; SQL Server binds the string as is.
			if(poolName.startsWith("PostgreSQL"))
				sql = "insert into \"TIDManager\" (\"TID\",\"status\",\"creationDate\",\"updateDate\") values(?,?,TO_TIMESTAMP(?, 'YYYY/MM/DD HH24:MI:SS'),TO_TIMESTAMP(?, 'YYYY/MM/DD HH24:MI:SS'))";
			
			if(poolName.startsWith("MySQL"))
				sql = "insert into TIDManager (TID, status, creationDate, updateDate) values(?, ?, TIMESTAMP(?), TIMESTAMP(?))";
			
			if(poolName.startsWith("Oracle"))
				sql = "insert into TIDManager (TID,status,creationDate,updateDate) values(?,?,to_date(?, 'yyyy-mm-dd HH24:mi:ss'),to_date(?, 'yyyy-mm-dd HH24:mi:ss'))";
			
			PreparedStatement pstmt = null;
			try {
				pstmt = conn.prepareStatement(sql);
				pstmt.setString(1, tid);
				pstmt.setString(2, "CREATED");
				pstmt.setString(3, getSystemDate());
				// The update time is bound as a null string, so a new row carries no update time
				// until update runs.
				pstmt.setString(4, null);
				i = pstmt.executeUpdate();
			} catch (SQLException e) {
				try {
					conn.close();
				} catch (SQLException e1) {
				}
				logger.error(RuntimeMessageBundle.ERROR_TIDMANAGER_SQL_EXCEPTION.format(e.toString()));
				// The message keeps only the text after the first ":" and the space after it:
				// "java.sql.SQLException: duplicate key" becomes "duplicate key".
				throw new RuntimeException(e.toString().substring(e.toString().indexOf(":")+2, e.toString().length()));
			} finally {
				try {
					if (pstmt != null) pstmt.close();
					freeConnection();
				} catch (SQLException e) {
					logger.error(RuntimeMessageBundle.ERROR_TIDMANAGER_SQL_EXCEPTION.format(e.toString()));
				}
			}	
		} else {
			throw new RuntimeException(CONNECTION_IS_NULL);
		}	
		// Reached only after a successful insert; the exception paths leave the method before this
		// call.
		releaseConnection();
		return i;
	}
	
	/**
	 * Sets the status of the row with the given TID and stamps the update time. It returns the
	 * affected row count, 0 when no row has that TID. Status and TID are bound parameters, while
	 * the GMT time string is written into the SQL text.
	 */
	public int update(String tid,String status) throws Exception {
		conn = getConnection();
		int i = 0;
		if (conn != null) {
			String sql = "update TIDManager set status=?, updateDate = '"+getSystemDate()+"' where TID=?";
			
			if(poolName.startsWith("PostgreSQL"))
				sql = "update \"TIDManager\" set \"status\"=?, \"updateDate\" = '"+getSystemDate()+"' where \"TID\"=?";
			
			// Only Oracle wraps the date literal in to_date; the other databases receive it as a
			// plain quoted string.
			if(poolName.startsWith("Oracle"))
				sql = "update TIDManager set status=?, updateDate = to_date('"+getSystemDate()+"', 'yyyy-mm-dd HH24:mi:ss') where TID=?";
			
			PreparedStatement pstmt = null;
			try {
				pstmt = conn.prepareStatement(sql);
				pstmt.setString(1, status);
				pstmt.setString(2, tid);
				i = pstmt.executeUpdate();
			} catch (SQLException e) {
				conn.close();
				logger.error(RuntimeMessageBundle.ERROR_TIDMANAGER_SQL_EXCEPTION.format(e.toString()));
				// Rethrown as a new SQLException with the same message trimming as insert, so the
				// caller sees only the text after the first colon.
				throw new SQLException(e.toString().substring(e.toString().indexOf(":")+2, e.toString().length()));
			} finally {
				try {
					if (pstmt != null) pstmt.close();
					freeConnection();
				} catch (SQLException e) {
					logger.error(RuntimeMessageBundle.ERROR_TIDMANAGER_SQL_EXCEPTION.format(e.toString()));
				}
			}	
		} else {
			throw new Exception(CONNECTION_IS_NULL);
		}	
		releaseConnection();
		return i;
	}
	
	/**
	 * Returns the status of the last matching row read, or null when no row has this TID. Unlike
	 * insert, update and delete, it does not call releaseConnection.
	 */
	public String checkStatus(String tid) throws Exception {
		conn = getConnection();
		String status = null;
		if (conn != null) {
			String sql = "select status from TIDManager where TID = ?";
			
			if(poolName.startsWith("PostgreSQL"))
				sql = "select status from \"TIDManager\" where \"TID\" = ?";
			
			PreparedStatement pstmt = null;
			ResultSet result = null;
			try {
				pstmt = conn.prepareStatement(sql);
				pstmt.setString(1, tid);
				result = pstmt.executeQuery();
				// The select lists one column, so the count is 1 and the row loop runs.
				int col = result.getMetaData().getColumnCount();
				if(col > 0){
					while(result.next()){
						status = result.getString("status");
					}
				}
			} catch (SQLException e) {
				conn.close();
				logger.error(RuntimeMessageBundle.ERROR_TIDMANAGER_SQL_EXCEPTION.format(e.toString()));
				throw new SQLException(e.toString().substring(e.toString().indexOf(":")+2, e.toString().length()));
			} finally {
				try {
					if (result != null) result.close();
					if (pstmt != null) pstmt.close();
					freeConnection();
				} catch (SQLException e) {
					logger.error(RuntimeMessageBundle.ERROR_TIDMANAGER_SQL_EXCEPTION.format(e.toString()));
				}
			}	
		} else {
			throw new Exception(CONNECTION_IS_NULL);
		}	
		return status;
	}
	
	/**
	 * True when at least one row has this TID. It uses the same query as checkStatus but ignores
	 * the value read.
	 */
	public boolean checkIsExist(String tid) throws Exception {
		conn = getConnection();
		boolean isExist = false;
		if (conn != null) {
			String sql = "select status from TIDManager where TID = ?";

			if(poolName.startsWith("PostgreSQL"))
				sql = "select status from \"TIDManager\" where \"TID\" = ?";

			PreparedStatement pstmt = null;
			ResultSet result = null;
			try {
				pstmt = conn.prepareStatement(sql);
				pstmt.setString(1, tid);
				result = pstmt.executeQuery();
				int col = result.getMetaData().getColumnCount();
				if(col > 0){

					while(result.next()){
						isExist = true;
					}
				}
			} catch (SQLException e) {
				conn.close();
				logger.error(RuntimeMessageBundle.ERROR_TIDMANAGER_SQL_EXCEPTION.format(e.toString()));
				throw new SQLException(e.toString().substring(e.toString().indexOf(":")+2, e.toString().length()));
			} finally {
				try {
					if (result != null) result.close();
					if (pstmt != null) pstmt.close();
					freeConnection();
				} catch (SQLException e) {
					logger.error(RuntimeMessageBundle.ERROR_TIDMANAGER_SQL_EXCEPTION.format(e.toString()));
				}
			}	
		} else {
			throw new Exception(CONNECTION_IS_NULL);
		}	

		return isExist;
	}
	
	
	/**
	 * Removes the rows with the given TID and returns how many were deleted, 0 when none matched.
	 */
	public int delete(String tid) throws Exception {
		conn = getConnection();
		int i = 0;
		if (conn != null) {
			String sql = "delete from TIDManager where TID=?";
			
			if(poolName.startsWith("PostgreSQL"))
				sql = "delete from \"TIDManager\" where \"TID\"=?";
			
			PreparedStatement pstmt = null;
			try {
				pstmt = conn.prepareStatement(sql);
				pstmt.setString(1, tid);
				i = pstmt.executeUpdate();
			} catch (SQLException e) {
				conn.close();
				logger.error(RuntimeMessageBundle.ERROR_TIDMANAGER_SQL_EXCEPTION.format(e.toString()));
				throw new SQLException(e.toString().substring(e.toString().indexOf(":")+2, e.toString().length()));
			} finally {
				try {
					if (pstmt != null) pstmt.close();
					freeConnection();
				} catch (SQLException e) {
					logger.error(RuntimeMessageBundle.ERROR_TIDMANAGER_SQL_EXCEPTION.format(e.toString()));
				}
			}	
		} else {
			throw new Exception(CONNECTION_IS_NULL);
		}
		
		releaseConnection();
		
		return i;
	}
	
	// Current time in GMT as "yyyy-MM-dd HH:mm:ss" (the trailing zone name is cut off)
	private static String getSystemDate(){
		Calendar now = Calendar.getInstance();
		Date dt = now.getTime();
		
		SimpleDateFormat sdf = null; 
		sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss z");
		TimeZone namTimeZone = TimeZone.getTimeZone("GMT");
		sdf.setTimeZone(namTimeZone);
		
		String date = sdf.format(dt);
		// The pattern renders 19 characters plus " GMT", so removing four characters leaves
		// exactly the date and time.
		date = date.substring(0,date.length() - 4);
		return date;
	}

}
