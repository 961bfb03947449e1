/*
 * Declares the database operations the palette runs against an Oracle EBS database. These cover
 * listing and validating API owners, packages, procedures and their parameters; wrapper packages
 * and user-defined types; concurrent programs, responsibilities, languages and interface tables;
 * submitting requests; and queue agents, subscribers and event data. Apart from the two version
 * getters, every method is declared to throw SQLException or Exception, so query failures reach
 * the caller. OracleIREPDAO overrides several of these signatures with queries on the Integration
 * Repository tables.
 */
package com.tibco.bw.palette.oebs.dao;

import com.tibco.bw.palette.oebs.conn.OracleEBSConfigurationParameters;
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

public interface OracleDAO {

	public void execute(String... params) throws SQLException;

	public List<String> getAPIOwnerName(String owner) throws SQLException;

	public List<String> getAPIPackageName(String packageName, String owner) throws SQLException;

	/**
	 * OracleIREPDAO formats each entry as name, overload and parameter count, for example
	 * "CREATE_ITEM (1) (4 parameter(s))".
	 */
	public List<String> getAPIProcedureName(String packageName, String procedureName, String owner)
			throws SQLException;

	public Procedure getAPIProcedure(String packageName, String procedureName, String overload, String owner)
			throws SQLException;

	/**
	 * OracleIREPDAO may replace the overload argument before delegating to its parent, so the
	 * overload actually queried can differ from the one passed in.
	 */
	public List<String[]> getAPIParameter(String packageName, String procedureName, String overload, String owner)
			throws SQLException;

	public List<String> getWrapperPackageName(String objectName, String objectType, String procedureOrFunction)
			throws SQLException;

	public List<String> getWrapperProcedureName(String packageName, String objectType, String procedureOrFunction)
			throws SQLException;

	public List<Object[]> getWrapperParameter(String owner, String packageName, String procedureName, String objectType)
			throws SQLException;

	public List<Object[]> getAttributesOfUserTypeByName(String procdeureName) throws SQLException;

	public List<Object[]> getAttributesOfElementOfUserCollectionByName(String procedureName) throws SQLException;

	/**
	 * OracleIREPDAO builds an exact-match SELECT for both package and procedure validation and
	 * returns whatever commonCheckResult gives for it.
	 */
	public boolean validateAPIOwnerName(String owner) throws SQLException;

	public boolean validateAPIPackageName(String packageName, String apiOwner) throws SQLException;

	public boolean validateAPIProceduceName(String apiPackage, String procedureName, String apiOwner) throws SQLException;

	public String isDatabaseType(String typeName) throws SQLException;

	public TreeMap<String, ConcurrentProgramInfo> getCPUsers(String userName, Integer userID) throws SQLException;

	public TreeMap<String, ConcurrentProgramInfo> getResponsibility(String userName, Integer userID, String language)
			throws SQLException;

	public List<String> getInterfaceTables(int application) throws SQLException;;

	public List<String> getSubmitRequest(int application) throws SQLException;;

	public List<String[]> getConcurentRequestParameters(int programId, int language) throws SQLException;;

	public TreeMap<String, LocalInfo> getLanguageInfo(String column) throws SQLException;

	/**
	 * OracleIREPDAO keys the map by display text built from the program name and its description,
	 * and adds the application short name when two rows produce the same key.
	 */
	public TreeMap<String, ConcurrentProgramInfo> getConcurrentProgramNameList(String CPName, String lang)
			throws SQLException;

	public TreeMap<String, ConcurrentProgramInfo> getConcurrentProgramName(String CPName) throws SQLException;

	public List<Column> getTableInfo(String tableName) throws SQLException;

	public String getTableUser(String schema) throws SQLException;

	public List<String> getDBUsers() throws SQLException;

	public List<String> getInterfaceTableList(String dbUser) throws SQLException;

	public void insertInterfaceTable(TableValues values) throws SQLException;

	public HashMap<String, String> callSubmitRequest(ConcurrentProgramInfo program, HashMap<String, String> values,
			boolean isSelect, int userID, int applicationId, String language) throws SQLException;

	public List<String> getEventNameList(String queueName) throws SQLException;

	public List<String> getEventChildList(String subscriberName) throws SQLException;

	public boolean validateEventName(String eventName) throws SQLException;

	public boolean checkAgentName(String agentName, String owner) throws SQLException;

	public boolean checkQueueTableName(String queueTableName) throws SQLException;

	public boolean checkQueueName(String queueName) throws SQLException;

	public boolean checkSubscriberName(String subscriber, String agentName, String owner) throws SQLException;

	public TreeSet<String> getAgentNames(String owner) throws SQLException;

	public void loadAgentDetails(OracleEBSConfigurationParameters model, Connection conn) throws SQLException;

	public TreeSet<String> getSubscriberNames(String queueName, String owner) throws SQLException;

	public String getEventDataStr(OracleEBSConfigurationParameters model, String correlationId) throws Exception;

	public String getDatabaseProductVersion();

	public String getAppVersion();

	/**
	 * OracleIREPDAO calls this from finally blocks, passing null for any result set not yet opened
	 * and a null statement if createStatement failed, so implementations must accept null
	 * arguments.
	 */
	public void closeResource(Statement statement, ResultSet... resultSet) throws SQLException;

	/**
	 * Receives a complete SELECT text built by the caller; OracleIREPDAO's validate methods return
	 * its result unchanged.
	 */
	public boolean commonCheckResult(String query) throws SQLException;

}
