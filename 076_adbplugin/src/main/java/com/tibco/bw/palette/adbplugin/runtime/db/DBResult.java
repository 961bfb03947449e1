package com.tibco.bw.palette.adbplugin.runtime.db;

import com.tibco.bw.palette.adbplugin.fault.DBSQLException;

/**
 * Result returned after executing a statement.
 * 
 */
public class DBResult {

	private boolean isResultSet;
	private DBStatement dbStmt;
	/**
	 * Lets the first hasNextResult or nextResult call report the result from execute without
	 * advancing. Later calls move on with getMoreResults. Both methods share this flag.
	 */
	private boolean isFirstResult;

	/**
	 * isResultSet starts as the value returned by the statement's execute.
	 */
	DBResult(boolean isResultSet, DBStatement stmt) {
		this.isResultSet = isResultSet;
		this.dbStmt = stmt;
		isFirstResult = true;
	}

	/**
	 * To get the current result set
	 * 
	 * @return DBResultSet
	 * @throws DBSQLException
	 */
	public DBResultSet getResultSet() throws DBSQLException {
		return dbStmt.getResultSet();
	}

	/**
	 * To get the update count of the statement
	 * 
	 * @return update count
	 * @throws DBSQLException
	 */
	public int getUpdateCount() throws DBSQLException {
		return dbStmt.getUpdateCount();
	}

	/**
	 * To check if there is next result set
	 * 
	 * @return
	 * @throws DBSQLException
	 */
	public boolean hasNextResult() throws DBSQLException {
		if (isFirstResult) {
			isFirstResult = false;
		} else {
			isResultSet = dbStmt.getMoreResults();
		}
		return isResultSet;

	}

	public boolean isResultSet() {
		return isResultSet;
	}

	   /**
     * To check if there are any more results or update counts.
     */
    public boolean hasMoreResult() throws DBSQLException
    {
        // Results are exhausted only when the current result is not a result set and the update
        // count is -1.
        if (isResultSet || (getUpdateCount() != -1))
        {
            return true;
        }
        else
        {
            return false;
        }
    }
    
    /**
     * To move to the next result set since there are more results or update counts.
     */
    public boolean nextResult() throws DBSQLException
    {
        if (isFirstResult)
        {
            isFirstResult = false;
        }
        else
        {
            isResultSet = dbStmt.getMoreResults();
        }
        return isResultSet;
    }
    
    public DBStatement getDbStmt() {
    	return dbStmt;
    }
}
