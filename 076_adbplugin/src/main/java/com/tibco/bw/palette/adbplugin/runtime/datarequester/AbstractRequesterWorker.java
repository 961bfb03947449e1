/*
 * Base for requester workers that keep the request input, process context, service catalog and
 * shared connection resource given at construction. From the shared resource it derives the
 * database type and new JDBC connections. createConnection turns a java.sql SQLException into the
 * plugin's requester fault, carrying the activity context.
 */
package com.tibco.bw.palette.adbplugin.runtime.datarequester;

import com.tibco.bw.palette.adbplugin.fault.ADBRequesterSQLExceptionFault;
import com.tibco.bw.palette.adbplugin.runtime.ADBPluginMessageBundle;
import com.tibco.bw.palette.adbplugin.runtime.db.DBMSType;
import com.tibco.bw.palette.adbplugin.runtime.util.ADBDatabaseUtil;
import com.tibco.bw.palette.adbplugin.runtime.util.ADBUtil;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.sharedresource.adbplugin.runtime.ADBPluginConnectionResource;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Abstract class extended by more specific RPCServiceWorker classes.
 *
 */
public abstract class AbstractRequesterWorker<N>
{

	protected N inputXml;

	protected ProcessContext<N> processContext;

	protected ADBServerCataLog adbServerCataLog;

	protected ADBPluginConnectionResource sharedResourceobject;

	/**
	 * Constructor.
	 * 
	 * @param inputXml
	 * @param processContext
	 * @param adbServerCataLog
	 * @param sharedResourceobject
	 */
	public AbstractRequesterWorker(N inputXml, ProcessContext<N> processContext,
			ADBServerCataLog adbServerCataLog, ADBPluginConnectionResource sharedResourceobject)
	{
		this.inputXml = inputXml;
		this.processContext = processContext;
		this.adbServerCataLog = adbServerCataLog;
		this.sharedResourceobject = sharedResourceobject;
	}

	/**
	 * Get the Database type
	 * 
	 * @return
	 */
	public DBMSType getDBType()
	{
		// Upper-cases the vendor name before lookup, so input case does not matter; getVendor must
		// not return null.
		return ADBDatabaseUtil.getDBType(sharedResourceobject.getVendor().toUpperCase());
	}

	/**
	 * Create a Connection for the Database.
	 * 
	 * @param activityContext
	 * @return
	 * @throws ADBRequesterSQLExceptionFault
	 */
	public Connection createConnection(ActivityContext<N> activityContext) throws ADBRequesterSQLExceptionFault
	{

		Connection conn = null;

		try
		{
			// Opens a new connection from the shared resource on each call and hands it to the
			// caller.
			conn = ADBUtil.createConnection(sharedResourceobject);
		}
		catch (SQLException e)
		{
			// The fault carries the ADB_SQL_ERROR error code as a string and the bundle message
			// formatted with the SQL error text, and it keeps the SQLException as its cause.
			throw new ADBRequesterSQLExceptionFault(activityContext, String.valueOf(ADBPluginMessageBundle.ADB_SQL_ERROR
					.getErrorCode()), ADBPluginMessageBundle.ADB_SQL_ERROR.format(e.getMessage()), e);

		}

		return conn;
	}

}
