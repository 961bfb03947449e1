package com.tibco.bw.palette.adbplugin.design.exceptiontable;

/**
 * This Strategy interface provides exception table generation functionality for any ADB Supported DBMS. 
 * Any new DBMS support is expected to implement this interface
 */

public interface ExceptionTableStrategy {

	/**
	 * Creates or Applies Exception Table 
	 * @return boolean
	 * @throws Exception
	 */
	public boolean createExceptionTable() throws Exception;
	
	/**
	 * Get connection to the database
	 * 
	 * @throws Exception
	 */
	public void connect() throws Exception;
	
	/**
	 * Disconnect from the database
	 * 
	 * @throws Exception
	 */
	public void disconnect() throws Exception;
	
	/**
	 * Returns the location where exception create sql file is generated 
	 * @return String
	 */
	public String getExceptionTableLocation();
	
	/**
	 * Returns whether it's generate or not
	 * If generate is not true, it will indicate apply
	 * @return boolean 
	 */
	public boolean isGenerate();
}
