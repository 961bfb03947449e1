/*
 * Wraps the transaction and execution calls of a DBConnection with logging for requester data
 * handlers. Subclasses receive the connection, service catalog and shared connection resource
 * through setters, and these must be set before the wrappers run. dbConn is used on every call,
 * and the catalog supplies the service name for log parameters. Each wrapper logs, delegates to
 * the connection or the statement, and on DBSQLException logs the failure and rethrows the same
 * exception. This leaves the choice to roll back with callers such as processDataEvent.
 */
package com.tibco.bw.palette.adbplugin.runtime.datarequester;

import com.tibco.bw.palette.adbplugin.fault.DBSQLException;
import com.tibco.bw.palette.adbplugin.runtime.ADBPluginLoggingHelper;
import com.tibco.bw.palette.adbplugin.runtime.ADBPluginMessageBundle;
import com.tibco.bw.palette.adbplugin.runtime.db.DBConnection;
import com.tibco.bw.palette.adbplugin.runtime.db.DBPreparedStatement;
import com.tibco.bw.palette.adbplugin.runtime.db.DBResult;
import com.tibco.bw.sharedresource.adbplugin.runtime.ADBPluginConnectionResource;

/**
 * Abstract class extended by more specific DataHelderWorker classes.
 *
 */
public abstract class AbstractRequesterDataHandler implements IRequesterDataHandler
{

	protected DBConnection dbConn;
    
	protected ADBServerCataLog adbServerCataLog;
    
	/**
	 * Stored for subclasses; no method in this class reads it.
	 */
	protected ADBPluginConnectionResource sharedResourceobject;
	
    /**
	 * @return the dbConn
	 */
	public DBConnection getDbConn()
	{
		return dbConn;
	}

	/**
	 * @param dbConn the dbConn to set
	 */
	public void setDbConn(DBConnection dbConn)
	{
		this.dbConn = dbConn;
	}

	/**
	 * @return the adbServerCataLog
	 */
	public ADBServerCataLog getAdbServerCataLog()
	{
		return adbServerCataLog;
	}

	/**
	 * @param adbServerCataLog the adbServerCataLog to set
	 */
	public void setAdbServerCataLog(ADBServerCataLog adbServerCataLog)
	{
		this.adbServerCataLog = adbServerCataLog;
	}

	/**
	 * @return the sharedResourceobject
	 */
	public ADBPluginConnectionResource getSharedResourceobject()
	{
		return sharedResourceobject;
	}

	/**
	 * @param sharedResourceobject the sharedResourceobject to set
	 */
	public void setSharedResourceobject(ADBPluginConnectionResource sharedResourceobject)
	{
		this.sharedResourceobject = sharedResourceobject;
	}

	@Override
    public void beginTransaction() throws DBSQLException 
    {
        // The start message is logged before calling dbConn, so the trace shows the attempt even
        // when beginning fails; the catalog is read only when trace is on.
        if (ADBPluginLoggingHelper.activityLogger.isTraceEnabled())
        {
        	Object[] parameter = new Object[] { adbServerCataLog.getServiceName() };   
        	ADBPluginLoggingHelper.activityLogger.trace(ADBPluginMessageBundle.ADB_DATA_REQUESTER_BEGIN_TRANSACTION, parameter);   
        }
                
        try {
            dbConn.beginTransaction();
        } catch (DBSQLException e) {
            if (ADBPluginLoggingHelper.activityLogger.isTraceEnabled())
            {
            	Object[] parameter = new Object[] { adbServerCataLog.getServiceName(), e.toString() };
            	ADBPluginLoggingHelper.activityLogger.trace(ADBPluginMessageBundle.ADB_DATA_REQUESTER_BEGIN_TRANSACTION_FAILED, parameter);
            }
            // Rethrows the original exception, so the caller's catch still sees its type and stack
            // trace.
            throw e;
        }
    }
    
    @Override
    public void commitTransaction() throws DBSQLException 
    {            
        try {
        	if (ADBPluginLoggingHelper.activityLogger.isTraceEnabled())
            {
	        	Object[] parameter = new Object[] { adbServerCataLog.getServiceName() };
	            ADBPluginLoggingHelper.activityLogger.trace(ADBPluginMessageBundle.ADB_DATA_REQUESTER_COMMIT_TRANSACTION, parameter);
            }
        	// A failed commit is rethrown without a rollback here; the caller handles that, as
        	// processDataEvent does in its catch block.
        	dbConn.commitTransaction();
        } catch (DBSQLException e) {
            if (ADBPluginLoggingHelper.activityLogger.isTraceEnabled())
            {
            	Object[] parameter = new Object[] { adbServerCataLog.getServiceName(), e.toString() };
                ADBPluginLoggingHelper.activityLogger.trace(ADBPluginMessageBundle.ADB_DATA_REQUESTER_COMMIT_TRANSACTION_FAILED, parameter);
            }
            throw e;
        }
    }
    
    @Override
    public void rollBackTransaction() throws DBSQLException 
    {
        try {
        	if (ADBPluginLoggingHelper.activityLogger.isTraceEnabled())
            {
        		Object[] parameter = new Object[] { adbServerCataLog.getServiceName() };
        		ADBPluginLoggingHelper.activityLogger.trace(ADBPluginMessageBundle.ADB_DATA_REQUESTER_ROLL_BACK_TRANSACTION, parameter);
            }
        	// Rollback failures are rethrown as well, so a caller that rolls back inside its own
        	// catch block propagates the rollback error instead of the original one.
        	dbConn.rollbackTransaction();
        } catch (DBSQLException e) {
            if (ADBPluginLoggingHelper.activityLogger.isTraceEnabled())
            {
            	Object[] parameter = new Object[] { adbServerCataLog.getServiceName(), e.toString() };
                ADBPluginLoggingHelper.activityLogger.trace(ADBPluginMessageBundle.ADB_DATA_REQUESTER_ROLL_BACK_TRANSACTION_FAILED, parameter);
            }
            throw e;
        }
    }
    
    @Override
    public DBResult executeDBStatement(DBPreparedStatement stmt) throws DBSQLException
    {
        DBResult dbResult = null;        
        try {
        	// Returns whatever stmt.execute produces; stmt is dereferenced directly, so it must be
        	// a built statement.
        	dbResult = stmt.execute();
        } catch (DBSQLException e) {
        	// Unlike the transaction wrappers, this path logs at warn level and includes the
        	// statement. The parameter array, which reads the catalog, is built even when warn
        	// logging is off.
        	Object[] parameter = new Object[] { adbServerCataLog.getServiceName(), e.toString(), stmt };
            if (ADBPluginLoggingHelper.activityLogger.isWarnEnabled())
            {        	
            	ADBPluginLoggingHelper.activityLogger.warn(ADBPluginMessageBundle.ADB_DATA_REQUESTER_EXECUTE_STMT_FAILED, parameter);
            }            
             throw e;
        }
        
        return dbResult;
    }
}
