package com.tibco.bw.palette.adbplugin.runtime.datapoller;

import com.tibco.bw.palette.adbplugin.fault.ADBSQLExceptionFault;
import com.tibco.bw.palette.adbplugin.runtime.db.DBPreparedStatement;
import com.tibco.bw.palette.adbplugin.runtime.db.DBResultSet;

/**
 * One polling cycle runs against a sequence range. checkAndGetMaxSeq takes the value returned by
 * checkAndGetMiniSeq, so the minimum has to be read first. Every method reports database errors as
 * ADBSQLExceptionFault.
 */
public interface IEventPoller {
	
	/**
	 * According to the input data to build a new polling statement
	 * 
	 * @return DBPreparedStatement
	 * @throws ADBSQLExceptionFault 
	 */
	public DBPreparedStatement buildQuerySelector() throws ADBSQLExceptionFault;
	
	/**
	 * bind the input data with polling statement
	 * 
	 * @return DBPreparedStatement
	 * @throws ADBSQLExceptionFault 
	 */
	public DBPreparedStatement bindQuerySelector() throws ADBSQLExceptionFault;
	
	/**
	 * check and get the minimum value of sequence
	 * 
	 * @return String - the sequence value
	 * @throws ADBSQLExceptionFault 
	 */
	public String checkAndGetMiniSeq() throws ADBSQLExceptionFault;
	
	
	/**
	 * Check and get the maximum value of sequence
	 * 
	 * @param miniSeqValue
	 * @return String - the sequence value
	 * @throws ADBSQLExceptionFault 
	 */
	public String checkAndGetMaxSeq(String miniSeqValue) throws ADBSQLExceptionFault;
	
	
	/**
	 * build the DBPreparedStatement for pub Table's minimum sequence
	 * 
	 * @return
	 * @throws ADBSQLExceptionFault
	 */
	public DBPreparedStatement buildPubTableMiniSeqSelector() throws ADBSQLExceptionFault;
	
	/**
	 * build the DBPreparedStatement for pub Table's maximum sequence
	 * 
	 * @return
	 * @throws ADBSQLExceptionFault
	 */
	public DBPreparedStatement buildPubTableMaxSeqSelector() throws ADBSQLExceptionFault;
	
	
	
	/**
	 * Execute the minimum or maximum sequence query
	 * 
	 * @param res
	 * @return
	 * @throws ADBSQLExceptionFault
	 */
	public DBResultSet executeQuerySelector(DBResultSet res) throws ADBSQLExceptionFault;
	

	
	/**
	 * Retrieve Data From Database
	 * @return
	 * @throws ADBSQLExceptionFault
	 */
	public DBResultSet retrieveDataFromDatabase() throws ADBSQLExceptionFault;


}
