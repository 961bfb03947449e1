package com.tibco.bw.palette.adbplugin.runtime.datarequester;

import com.tibco.bw.palette.adbplugin.fault.DBSQLException;
import com.tibco.bw.palette.adbplugin.runtime.db.DBPreparedStatement;
import com.tibco.bw.palette.adbplugin.runtime.db.DBResult;

/**
 * This interface lists a collection of methods that are available for ADB
 * Requests. These methods will be used to perform the ADB request.
 * 
 */
public interface IRequesterDataHandler {
	/**
	 * @throws DBSQLException
	 *             if an error occurred.
	 */
	void beginTransaction() throws DBSQLException;
	
	/**
	 * @throws DBSQLException
	 *             if an error occurred.
	 */
	void commitTransaction() throws DBSQLException;
	
	/**
	 * @throws DBSQLException
	 *             if an error occurred.
	 */
	void rollBackTransaction() throws DBSQLException;
	
	/**
	 * @param dbPreparedStatement
	 *             prepared statement.
	 * @throws DBSQLException
	 *             if an error occurred.
	 */
	DBResult executeDBStatement(DBPreparedStatement dbPreparedStatement) throws DBSQLException;
}
