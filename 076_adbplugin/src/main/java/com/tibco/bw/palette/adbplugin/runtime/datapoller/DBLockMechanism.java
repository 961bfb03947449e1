/*
 * Guards polling with an exclusive lock on a mutex table, held on a connection of this object's
 * own. init opens that connection, chooses the create, lock, set and release SQL for the DBMS
 * type, runs any session setting, and creates the mutex table if it is absent. init must run, or
 * setConnection be called, before acquire, because acquire uses dbConn. acquire turns auto-commit
 * off and retries the lock statement every 100 ms, reconnecting when the connection is lost.
 * release runs any vendor unlock statement and then commits, and clear resets local state without
 * touching the database.
 */
package com.tibco.bw.palette.adbplugin.runtime.datapoller;

import com.tibco.bw.palette.adbplugin.fault.ADBSQLExceptionFault;
import com.tibco.bw.palette.adbplugin.fault.DBSQLException;
import com.tibco.bw.palette.adbplugin.runtime.ADBPluginLoggingHelper;
import com.tibco.bw.palette.adbplugin.runtime.ADBPluginMessageBundle;
import com.tibco.bw.palette.adbplugin.runtime.db.DBConnection;
import com.tibco.bw.palette.adbplugin.runtime.db.DBMSType;
import com.tibco.bw.palette.adbplugin.runtime.db.DBStatement;
import com.tibco.bw.palette.adbplugin.runtime.util.ADBUtil;
import com.tibco.bw.runtime.EventSourceContext;

import java.sql.Connection;
import java.sql.SQLException;

public class DBLockMechanism<N> {

    /**
     * Each template takes the qualified mutex table name through %s and creates a table with a
     * single column.
     */
    public static String ORACLE_CREATE_TABLE_TEMPLATE = "CREATE TABLE %s (COL1 int)";

    public static String SYBASE_CREATE_TABLE_TEMPLATE = "CREATE TABLE %s (COL1 int)";

    public static String SQLSERVER_CREATE_TABLE_TEMPLATE = "CREATE TABLE %s (COL1 int)";

    public static String DB2UDB_CREATE_TABLE_TEMPLATE = "CREATE TABLE %s (COL1 int)";

    public static String POSTGRESQL_CREATE_TABLE_TEMPLATE = "CREATE TABLE %s (COL1 int)";
    
    public static String TERADATA_CREATE_TABLE_TEMPLATE = "CREATE TABLE %s (COL1 int)";

    public static String DB2AS400_CREATE_TABLE_TEMPLATE = "CREATE TABLE %s (COL1 int)";
    
    public static String DB2OS390_CREATE_TABLE_TEMPLATE = "CREATE TABLE %s (COL1 int)";

	public static String ASA_CREATE_TABLE_TEMPLATE = "CREATE TABLE %s (COL1 int)";

	public static String MYSQL_CREATE_TABLE_TEMPLATE = "CREATE TABLE %s (COL1 char(1))";

	public static String INFORMIX_CREATE_TABLE_TEMPLATE = "CREATE TABLE %s (COL1 int)";

    /**
     * These lock forms use NOWAIT, so a lock held elsewhere makes the statement fail at once and
     * hands control to acquire's retry loop.
     */
    public static String ORACLE_LOCK_TABLE_TEMPLATE = "LOCK TABLE %s IN EXCLUSIVE MODE NOWAIT";

    public static String SYBASE_LOCK_TABLE_TEMPLATE = "LOCK TABLE %s IN EXCLUSIVE MODE NOWAIT";

    public static String TERADATA_LOCK_TABLE_TEMPLATE = "LOCK TABLE %s IN EXCLUSIVE MODE NOWAIT";
    
    public static String DB2UDB_LOCK_TABLE_TEMPLATE = "LOCK TABLE %s IN EXCLUSIVE MODE";

    public static String DB2AS400_LOCK_TABLE_TEMPLATE = "LOCK TABLE %s IN EXCLUSIVE MODE";
    
    public static String DB2OS390_LOCK_TABLE_TEMPLATE = "LOCK TABLE %s IN EXCLUSIVE MODE";

    // TABLOCKX holds an exclusive lock on the mutex table until commit or rollback
    public static String SQLSERVER_LOCK_TABLE_TEMPLATE = "SELECT COL1 FROM %s WITH(TABLOCKX)";
	
	public static String ASA_LOCK_TABLE_TEMPLATE = "LOCK TABLE %s IN EXCLUSIVE MODE";

	public static String MYSQL_LOCK_TABLE_TEMPLATE = "LOCK TABLES %s WRITE";

    public static String POSTGRESQL_LOCK_TABLE_TEMPLATE = "LOCK TABLE %s IN EXCLUSIVE MODE NOWAIT";

	public static String INFORMIX_LOCK_TABLE_TEMPLATE = "LOCK TABLE %s IN EXCLUSIVE MODE";
    
    /**
     * Runs once per connection in set(), for DB2 UDB only, so that its lock requests fail instead
     * of waiting.
     */
    public static String DB2UDB_SET_SQL = "SET CURRENT LOCK TIMEOUT NOT WAIT";

	public static String ASA_SET_SQL = "set OPTIONS BLOCKING = off";
    
    /**
     * MySQL and DB2 AS400 are the only types with a statement that release runs before its commit.
     */
    public static String MYSQL_RELEASE_LOCK_SQL = "unlock tables";
    
    public static String DB2AS400_RELEASE_LOCK_SQL = "commit";

    private DBConnection dbConn = null;

    private ADBPubService<N> adbPubService = null;

    private EventSourceContext<N> context=null;

    protected String createTableSql = null;

    protected String setSql = null;

    protected String lockTableSql = null;

    protected String releaseLockSql = null;

    /**
     * Set true by a successful lock statement and cleared once release commits. release does
     * nothing while it is false.
     */
    private boolean shouldRelease = false;

    /**
     * Kept across acquire calls so the lock statement is reused. It is recreated whenever the
     * connection is replaced.
     */
    private DBStatement lockStmt = null;

    /**
     * Opens the lock connection and runs the session setting before the table check, so an
     * existing mutex table skips only the CREATE.
     */
    public void init() throws ADBSQLExceptionFault {
        try {
            set();
            if (dbConn.getDBMetaData().tableExists(null, adbPubService.getPubCatalog().getPubMutexName())) {
                return;
            }
            createTable();
        } catch (DBSQLException e) {
            throw new ADBSQLExceptionFault(context, null, e.getMessage(), e.isConnected());
        }
    }

    public DBLockMechanism(ADBPubService<N> adbPubService, EventSourceContext<N> context) {
        this.adbPubService = adbPubService;
        this.context=context;
    }

    /**
     * Fills the SQL fields from the templates by DBMS type. For DB2, the shared resource's subtype
     * picks OS390, AS400 or UDB. Any other type or subtype leaves the fields null, and createTable
     * then does nothing.
     */
    private void setSQLs() {
        DBMSType dbmsType = dbConn.getDbmsType();
        String mutexTableName = getMutexTableName();
        switch (dbmsType) {
        case TIB_ORACLE_DBMS:
            createTableSql = String.format(ORACLE_CREATE_TABLE_TEMPLATE, mutexTableName);
            lockTableSql = String.format(ORACLE_LOCK_TABLE_TEMPLATE, mutexTableName);
            break;
        case TIB_SQLSERVER_DBMS:
            createTableSql = String.format(SQLSERVER_CREATE_TABLE_TEMPLATE, mutexTableName);
            lockTableSql = String.format(SQLSERVER_LOCK_TABLE_TEMPLATE, mutexTableName);
            break;
        case TIB_SYBASE_DBMS:
            createTableSql = String.format(SYBASE_CREATE_TABLE_TEMPLATE, mutexTableName);
            lockTableSql = String.format(SYBASE_LOCK_TABLE_TEMPLATE, mutexTableName);
            break;
        case TIB_PROGRESS_DBMS:
            createTableSql = String.format(POSTGRESQL_CREATE_TABLE_TEMPLATE, mutexTableName);
            lockTableSql = String.format(POSTGRESQL_LOCK_TABLE_TEMPLATE, mutexTableName);
            break;
        case TIB_MYSQL_DBMS:
            createTableSql = String.format(MYSQL_CREATE_TABLE_TEMPLATE, mutexTableName);
            lockTableSql = String.format(MYSQL_LOCK_TABLE_TEMPLATE, mutexTableName);
            releaseLockSql = MYSQL_RELEASE_LOCK_SQL;
            break;
        case TIB_TERADATA_DBMS:
            createTableSql = String.format(TERADATA_CREATE_TABLE_TEMPLATE, mutexTableName);
            lockTableSql = String.format(TERADATA_LOCK_TABLE_TEMPLATE, mutexTableName);
            break;
        case TIB_DB2:
        	if (adbPubService.getSharedResourceobject().getDb2Type().equals("OS390")) {
        		 createTableSql = String.format(DB2OS390_CREATE_TABLE_TEMPLATE, mutexTableName);
                 lockTableSql = String.format(DB2OS390_LOCK_TABLE_TEMPLATE, mutexTableName);
        	} else if (adbPubService.getSharedResourceobject().getDb2Type().equals("AS400")) {
        		 createTableSql = String.format(DB2AS400_CREATE_TABLE_TEMPLATE, mutexTableName);
                 lockTableSql = String.format(DB2AS400_LOCK_TABLE_TEMPLATE, mutexTableName);
                 releaseLockSql = DB2AS400_RELEASE_LOCK_SQL;
        	} else if (adbPubService.getSharedResourceobject().getDb2Type().equals("UDB")) {
	            createTableSql = String.format(DB2UDB_CREATE_TABLE_TEMPLATE, mutexTableName);
	            lockTableSql = String.format(DB2UDB_LOCK_TABLE_TEMPLATE, mutexTableName);
	            setSql = DB2UDB_SET_SQL;
        	}
            break;
        default:
            break;
        }
    }

    /**
     * Qualifies the catalog's mutex name for the DBMS type, the shared resource and the runtime
     * schema mapping, so the create and lock statements use the same name.
     */
    private String getMutexTableName() {
        return DBUtil.adjustQualifierForTableName(adbPubService.getPubCatalog().getPubMutexName(),
                dbConn.getDbmsType(), adbPubService.getSharedResourceobject(), adbPubService.getPubCatalog().getRuntimeSchemaMapping());
    }

    /**
     * If opening a fresh connection throws SQLException, it falls back to the service's reConnect.
     * That call passes the current dbConn, which is still null on the first call from init.
     */
    private Connection createConnection() {
    	Connection conn = null;
		try {
			conn = ADBUtil.createConnection(adbPubService.getSharedResourceobject());
		} catch (SQLException e) {
			conn = adbPubService.reConnect(dbConn);
		}
        return conn;
    }

    private void set() throws DBSQLException {
        // dbConn must be replaced before setSQLs runs, because setSQLs reads its DBMS type.
        dbConn = new DBConnection(createConnection(), adbPubService.getDBType(), adbPubService.getSharedResourceobject().getDb2Type());
        setSQLs();
        if (setSql != null) {
            DBStatement setStmt = null;
            try {
                setStmt = dbConn.createDBStatement();
                setStmt.execute(setSql);
            } finally {
                if (setStmt != null) {
                    setStmt.close();
                }
            }
        }
    }

    /**
     * Traces the mutex name when trace is on. The statement is closed even if the CREATE fails.
     */
    private void createTable() throws DBSQLException {
        if (createTableSql != null) {
            DBStatement createStmt = null;
            try {
                createStmt = dbConn.createDBStatement();
                if (ADBPluginLoggingHelper.activityLogger.isTraceEnabled()) {
                	Object parameter[] = new Object[1];
                	parameter[0] = adbPubService.getPubCatalog().getPubMutexName();
            		ADBPluginLoggingHelper.activityLogger.trace(ADBPluginMessageBundle.ADB_PUB_INIT_DBLOCK_MECHANISM_CREATE_TABLE_MSG, parameter);
            		}
                createStmt.execute(createTableSql);
            } finally {
                if (createStmt != null) {
                    createStmt.close();
                }
            }
        }
    }

    public void acquire() throws ADBSQLExceptionFault {
        try {
        	// A connection that fails its test is replaced, and the old statement is dropped
        	// because it belongs to that connection.
        	if(!dbConn.testConnection()) {
    			dbConn = new DBConnection(adbPubService.reConnect(dbConn), adbPubService.getDBType(), adbPubService.getSharedResourceobject().getDb2Type());
    			lockStmt = null;
        	}
            // With auto-commit off, the lock is held inside a transaction that release ends by
            // committing.
            dbConn.setAutoCommit(false);
            if (lockStmt == null)
                lockStmt = dbConn.createDBStatement();
            // retry every 100 ms until the lock on the mutex table is obtained
            lockLoop: while (true) {
                try {
    				lockStmt.execute(lockTableSql);
                    shouldRelease = true;
                    break lockLoop;
                } catch (DBSQLException e) {
                	// The exception reports the connection as up, but the statement's connection
                	// fails its test, so only a new statement on dbConn is created.
                	if (e.isConnected() && !lockStmt.getDBConnection().testConnection()) {
            			lockStmt = dbConn.createDBStatement();
        			}
					// A lost connection is replaced and the loop retries after the pause.
					// Otherwise the failure is treated as the lock being held elsewhere, and it is
					// only traced.
					if (!e.isConnected()) {//Invalid Connection
						dbConn = new DBConnection(adbPubService.reConnect(dbConn), adbPubService.getDBType(), adbPubService.getSharedResourceobject().getDb2Type());
						lockStmt = dbConn.createDBStatement();
					} else {
						if (ADBPluginLoggingHelper.activityLogger.isTraceEnabled()) {
							Object parameter[] = new Object[1];
							parameter[0] = adbPubService.getPubCatalog().getPubMutexName();
							ADBPluginLoggingHelper.activityLogger.trace(ADBPluginMessageBundle.ADB_PUB_ALREADY_ACQUIRED_TABLE_LOCK_MSG,
									parameter);
						}
					}
					// The pause follows every failed attempt. An interrupt ends the wait with an
					// ADB_SQL_ERROR fault built from the lock failure's message.
					try {
                        Thread.sleep(100);
    				} catch (InterruptedException e1) {
						throw new ADBSQLExceptionFault(context, String.valueOf(ADBPluginMessageBundle.ADB_SQL_ERROR.getErrorCode()), ADBPluginMessageBundle.ADB_SQL_ERROR.format(e.getMessage()), true);
    				}
                }
            }

        } catch (DBSQLException e) {
            // A failure outside the loop, such as in setAutoCommit or createDBStatement, only
            // prepares a new statement or connection for the next call. The method then returns
            // with shouldRelease unchanged, and only a failure during this recovery is thrown.
            try {
            	if (e.isConnected() && lockStmt != null && !lockStmt.getDBConnection().testConnection()) {
        			lockStmt = dbConn.createDBStatement();
    			}
				if (!e.isConnected()) {//Invalid Connection
					dbConn = new DBConnection(adbPubService.reConnect(dbConn), adbPubService.getDBType(), adbPubService.getSharedResourceobject().getDb2Type());
					lockStmt = dbConn.createDBStatement();
				}
            } catch (DBSQLException e1) {
				throw new ADBSQLExceptionFault(context, null, e1.getMessage(), e1.isConnected());
            }
		}
    }

    public void release() throws ADBSQLExceptionFault {
        // The commit runs after any vendor unlock statement. The flag is cleared only after both
        // succeed, so a failed release stays pending for a later call.
        if (shouldRelease) {
            try {
            	if (releaseLockSql != null) {
            		DBStatement unLockStmt = dbConn.createDBStatement();
            		try {
            			unLockStmt.execute(releaseLockSql);
            		} finally {
            			unLockStmt.close();
            		}
            	}
                dbConn.commitTransaction();
                shouldRelease = false;
            } catch (DBSQLException e) {
				throw new ADBSQLExceptionFault(context, null, e.getMessage(), e.isConnected());
            }
        }
    }

    /**
     * After this, the next acquire creates a new statement, and release skips the commit until a
     * lock is taken again.
     */
    public void clear() {
        lockStmt = null;
        shouldRelease = false;
    }

    public DBConnection getConnection() {
        return dbConn;
    }

    public void setConnection(DBConnection dbConn) {
        this.dbConn = dbConn;
    }

    /**
     * Sets whether release will commit, without running the lock statement.
     */
    public void setShouldRelease(boolean shouldRelease) {
        this.shouldRelease = shouldRelease;
    }

}
