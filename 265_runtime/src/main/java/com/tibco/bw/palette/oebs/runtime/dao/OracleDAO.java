package com.tibco.bw.palette.oebs.runtime.dao;

import com.tibco.bw.palette.oebs.runtime.conn.OracleEBSConfigurationParameters;
import com.tibco.bw.palette.oebs.metadata.Column;
import com.tibco.bw.palette.oebs.metadata.ConcurrentProgramInfo;
import com.tibco.bw.palette.oebs.metadata.LocalInfo;
import com.tibco.bw.palette.oebs.metadata.Procedure;
import com.tibco.bw.palette.oebs.metadata.TableValues;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * Data access contract for EBS metadata, concurrent programs, interface tables and queue checks.
 * Every query method declares SQLException, so callers must handle database failures.
 */
public interface OracleDAO {

	/**
	 * 
	 * Execute sqls.
	 */
	public void execute(String... sqls) throws SQLException;
	
	/**
	 * 
	 * Get the distinct owner names for all EBS apis from which users can choose. 
	 */
	public List<String> getAPIOwnerName(String userName) throws SQLException;
	
	/**
	 * Get the package name list in Element Tree.
	 */
	public List<String> getAPIPackageName(String ownerName, String userName) throws SQLException;
	
	/**
	 * for searching procedure list in Element Tree panel
	 */
	public List<String> getAPIProcedureName(String ownerName, 
			String packageName, 
			String userName) throws SQLException;
	
	/**
	 * for searching parameter list for the input EBS API procedure.
	 */
	public Procedure getAPIProcedure(String ownerName, 
			String packageName, 
			String procedureName, 
			String userName) throws SQLException;
	
	/**
	 * For searching parameter list in Element Tree panel for selecting a particular procedure
	 */
	public List<String[]> getAPIParameter(String ownerName, 
			String packageName, 
			String procedureName, 
			String userName) throws SQLException;
	
	//For Wrapper API
	/**
	 * for searching wrapper package list in Element Tree panel
	 */
	public List<String> getWrapperPackageName(String ownerName, 
			String packageName, 
			String userName) throws SQLException;
	
	/**
	 * for searching wrapper procedure list in Element Tree panel
	 */
	public List<String> getWrapperProcedureName(String ownerName, 
			String packageName, 
			String userName) throws SQLException;
	
	/**
	 * For searching parameter list in Element Tree panel for selecting a particular procedure
	 */
	public List<Object[]> getWrapperParameter(String ownerName, 
			String packageName, 
			String procedureName, 
			String userName) throws SQLException;
	
	
	/**
	 * For searching attributes of an object type by type name.
	 * @param typeName -- type name
	 * @return List<Object[]> -- the field information of the attributes
	 * @throws SQLException
	 */
	public List<Object[]> getAttributesOfUserTypeByName(String typeName
			) throws SQLException;
	
	/**
	 * For searching attributes of Element of User Collection by collection name.
	 * @param collectionName -- collection name
	 * @return List<Object[]> -- the field information of the elements
	 * @throws SQLException
	 */
	public List<Object[]> getAttributesOfElementOfUserCollectionByName(String collectionName
			) throws SQLException;
	
	/**
	 * For validating ownerName.
	 * @param ownerName -- owner name
	 * @return boolean
	 * @throws SQLException
	 */
	public boolean validateAPIOwnerName(String ownerName
			) throws SQLException;
	
	/**
	 * For validating packageName according to  ownerName.
	 * @param ownerName -- owner name
	 * @param packageName -- package name
	 * @return boolean
	 * @throws SQLException
	 */
	public boolean validateAPIPackageName(String ownerName, String packageName
			) throws SQLException;
	
	/** 
	 * for validating procedureName according to ownerName and packageName. 
	 * @param ownerName -- owner name
	 * @param packageName -- package name
	 * @param procedureName -- procedure name
	 * @return boolean
	 * @throws SQLException
	 */
	public boolean validateAPIProceduceName(String ownerName, 
			String packageName, 
			String procedureName
			) throws SQLException;
	
	/**
	 * for getting database types
	 * @param type
	 * @throws SQLException
	 */
	public String isDatabaseType(String type) throws SQLException;
	
	/**
	 * Get the concurrent userName, responsibilityId and responsibilityName. 
	 */
	public TreeMap<String,ConcurrentProgramInfo> getCPUsers(String appShortName, Integer systemId) throws SQLException;
	
	/**
	 * A TreeMap is returned, so entries come back sorted by key.
	 */
	public TreeMap<String, ConcurrentProgramInfo> getResponsibility(String userName,Integer userId,String appShortName
			) throws SQLException;
	
	/**
	 * Returns interface table names for the given event id.
	 */
	public List<String> getInterfaceTables(int eventId
			) throws SQLException;

	/**
	 * The list holds the names for the given program id.
	 */
	public List<String> getSubmitRequest(int programId
			) throws SQLException;
	
	/**
	 * Each array in the list holds the values of one parameter row for the given program and
	 * interface ids.
	 */
	public List<String[]> getConcurentRequestParameters(int programId, int interfaceId
			) throws SQLException;
	
	/**
	 * Keys are sorted because a TreeMap is returned.
	 */
	public TreeMap<String, LocalInfo> getLanguageInfo(String appShortName
			) throws  SQLException;;
	
	/**
	 * Get the concurrent program names.
	 */
	public TreeMap<String, ConcurrentProgramInfo> getConcurrentProgramNameList(String appShortName,
			 String id
			) throws SQLException;
	
	/**
	 * Get the concurrent program names.
	 */
	public TreeMap<String, ConcurrentProgramInfo> getConcurrentProgramName(String appFlag
			) throws SQLException;
	
	/**
	 * Returns column descriptions for a table given by its full name.
	 */
	public List<Column> getTableInfo(String tableFullName
			) throws SQLException;
	
	/**
	 * Returns the user name for the table given by its full name.
	 */
	public String getTableUser(String tableFullName
			) throws SQLException;
	/**
	 * Get the database user names.
	 */
	public List<String> getDBUsers(
			) throws SQLException;
	
	public List<String> getInterfaceTableList(String appFlag) throws SQLException;
	
	/**
	 * Writes the values held in tableValues.
	 */
	public void insertInterfaceTable(TableValues tableValues
			) throws SQLException;
	
	/**
	 * The request arguments map is passed in and a map of strings is returned. The user and
	 * responsibility ids are passed as separate int values.
	 */
	public HashMap<String, String> callSubmitRequest(ConcurrentProgramInfo cpInfo, 
			HashMap<String, String> requestArguments,
			boolean isInt_i,
			int userid,
			int responId,
			String appName
			
			) throws SQLException;
	
	public List<String> getEventNameList(String valueRegex
			) throws SQLException;
	
	public List<String> getEventChildList(String eventName
			) throws SQLException;
	
	/**
	 * The check methods below return a boolean rather than throwing when a name is not found.
	 * SQLException is reserved for database errors.
	 */
	public boolean validateEventName(String eventName) throws SQLException;
	
	public boolean checkAgentName(String agentName, String queueTableName) throws SQLException;
	
	public boolean checkQueueTableName(String queueTableName) throws SQLException;
	
	public boolean checkQueueName(String queueName) throws SQLException;
	
	public boolean checkSubscriberName(String subscriberName, String queueTableName, String queueName) throws SQLException;
	
	/**
	 * A TreeSet is returned, so names are sorted and duplicates are removed.
	 */
	public TreeSet<String> getAgentNames(String queueTableName) throws SQLException;
	
	/**
	 * Unlike the other methods, this one works on a connection supplied by the caller.
	 */
	public void loadAgentDetails(OracleEBSConfigurationParameters params,Connection conn) throws SQLException;
	
	public TreeSet<String> getSubscriberNames(String queueTableName, String queueName) throws SQLException;
	
	/**
	 * The two version getters declare no SQLException, so they cannot throw it as a checked
	 * exception.
	 */
	public String getDatabaseProductVersion();
		
	public String getAppVersion();
	
	/**
	 * 
	 * Close resouces.
	 * @param stmt
	 * @param resultSets
	 * @throws SQLException
	 */
	public void closeResource(Statement stmt, ResultSet... resultSets) throws SQLException;
	
	/**
	 * Returns a boolean for the result of the given query.
	 */
	public boolean commonCheckResult(String query) throws SQLException;
}
