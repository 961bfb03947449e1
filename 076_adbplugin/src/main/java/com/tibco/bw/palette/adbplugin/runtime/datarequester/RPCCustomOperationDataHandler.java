/*
 * Runs a configured stored-procedure call for one request and records the outcome on an
 * RPCCustomExecuteOutputData. processMReqResMsg first calls generateCustomOperationData to build a
 * per-request copy of the catalog's operation. That copy takes the request's option overrides,
 * gets a schema/package-qualified procedure name and SQL, receives procedure metadata and is
 * filled with input bind values. doDBOperation then gets a callable statement from
 * callableStmtCache (keyed by SQL text) or creates one, binds in and out parameters, and executes
 * inside a transaction. customRPCSchema is set during generateCustomOperationData and read in
 * bindDBCallableStatement, so the operation must be generated before it is bound.
 */
package com.tibco.bw.palette.adbplugin.runtime.datarequester;

import com.tibco.bw.palette.adbplugin.fault.ADBRequesterSQLExceptionFault;
import com.tibco.bw.palette.adbplugin.fault.DBSQLException;
import com.tibco.bw.palette.adbplugin.runtime.ADBPluginLoggingHelper;
import com.tibco.bw.palette.adbplugin.runtime.ADBPluginMessageBundle;
import com.tibco.bw.palette.adbplugin.runtime.datapoller.DBUtil;
import com.tibco.bw.palette.adbplugin.runtime.datarequester.input.InBindsField;
import com.tibco.bw.palette.adbplugin.runtime.datarequester.input.RequestInputField;
import com.tibco.bw.palette.adbplugin.runtime.db.DBCallableStatement;
import com.tibco.bw.palette.adbplugin.runtime.db.DBColumn;
import com.tibco.bw.palette.adbplugin.runtime.db.DBMSType;
import com.tibco.bw.palette.adbplugin.runtime.db.DBPreparedStatement;
import com.tibco.bw.palette.adbplugin.runtime.db.DBProcedure;
import com.tibco.bw.palette.adbplugin.runtime.db.DBResult;
import com.tibco.bw.palette.adbplugin.runtime.util.ADBUtil;
import com.tibco.bw.palette.adbplugin.runtime.util.UtilHelp;
import com.tibco.bw.sharedresource.adbplugin.runtime.ADBPluginConnectionResource;
import com.tibco.bw.sharedresource.adbplugin.runtime.Procedure;

import java.sql.SQLException;
import java.sql.Types;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

@SuppressWarnings("rawtypes")
public class RPCCustomOperationDataHandler extends AbstractRequesterDataHandler{
	/**
	 * Keyed by the final SQL text after procedure-name rewriting. A hit is reused with its batch
	 * cleared and max rows reapplied; entries are closed only by closeAndclearStatementCache.
	 */
	private Map<String, DBCallableStatement> callableStmtCache;
	private UUID uuid = null;
	/**
	 * Holds the request's effective schema, or null when it is empty; bindDBCallableStatement uses
	 * it to qualify STRUCT and ARRAY out-parameter type names.
	 */
	private String customRPCSchema = null;
	public RPCCustomOperationDataHandler(){
		callableStmtCache = new HashMap<String, DBCallableStatement>();
	}
	
	
	public Map<String, DBCallableStatement> getCallableStmtCache() {
		return callableStmtCache;
	}


	public void setCallableStmtCache(
			Map<String, DBCallableStatement> callableStmtCache) {
		this.callableStmtCache = callableStmtCache;
	}


	public String getCustomRPCSchema() {
		return customRPCSchema;
	}


	public void setCustomRPCSchema(String customRPCSchema) {
		this.customRPCSchema = customRPCSchema;
	}


	@Override
	public ADBPluginConnectionResource getSharedResourceobject() {
		return sharedResourceobject;
	}


	@Override
	public void setSharedResourceobject(
			ADBPluginConnectionResource sharedResourceobject) {
		this.sharedResourceobject = sharedResourceobject;
	}

	/**
	 * Looks up the default operation by the procedure's operation name. Every exception from
	 * generation or execution is caught below, so callers learn of failure only through
	 * isException and error_des on the output data, never by a throw.
	 */
	public void processMReqResMsg(Procedure procedure, RequestInputField reqInputField, 
			RPCCustomExecuteOutputData rpcCustomExecuteOutputData)  
					throws ADBRequesterSQLExceptionFault, DBSQLException{
		uuid = UUID.randomUUID();
		RPCCustomOperation defaultOperation = adbServerCataLog.getCustomOperationMap().get(procedure.getOperationName());
		RPCCustomOperation msgCustomOperationData = null;
		
		try{
			try {
				msgCustomOperationData = generateCustomOperationData(reqInputField, defaultOperation);
			} catch (DBSQLException e) {
				Object[] parameter = new Object[3];
				parameter[0] = adbServerCataLog.getServiceName();
				parameter[1] = e.toString();
				parameter[2] = reqInputField;
				if(ADBPluginLoggingHelper.activityLogger.isTraceEnabled()){
					ADBPluginLoggingHelper.activityLogger.trace(ADBPluginMessageBundle.ADB_DATA_REQUESTER_PARSE_MSG_FAILED, parameter);
				}
				// This rethrow only escapes the inner try; the outer catch records it on the
				// output data like any other failure.
				throw e;
			}
			rpcCustomExecuteOutputData.setDefaultOperation(msgCustomOperationData);
			DBResult result = doDBOperation(msgCustomOperationData);
			rpcCustomExecuteOutputData.setDbResult(result);
			rpcCustomExecuteOutputData.setMessage("Success");
			rpcCustomExecuteOutputData.setIsException(false);

		if(ADBPluginLoggingHelper.activityLogger.isTraceEnabled()) {
            Object[] parameter = new Object[1];
            parameter[0] = adbServerCataLog.getServiceName();
            ADBPluginLoggingHelper.activityLogger.trace(ADBPluginMessageBundle.ADB_DATA_REQUESTER_OPERATION_SUCCESSFUL_MSG, parameter);
        }

		}catch(Exception e){
			Object[] parameter=new Object[1];
			parameter[0] = e.toString();

			if(ADBPluginLoggingHelper.activityLogger.isTraceEnabled()){
				ADBPluginLoggingHelper.activityLogger.trace(ADBPluginMessageBundle.ADB_EXCEPTION_DISPLAY_MESSAGE,parameter);
			}
			parameter[0] = adbServerCataLog.getServiceName();
			if(ADBPluginLoggingHelper.activityLogger.isTraceEnabled()){
				ADBPluginLoggingHelper.activityLogger.trace(ADBPluginMessageBundle.ADB_DATA_REQUESTER_OPERATION_UNSUCCESSFUL_MSG, parameter);
			}
			rpcCustomExecuteOutputData.setIsException(true);

			rpcCustomExecuteOutputData.setError_des(e.toString());
			// Rolls back whatever the failed attempt began, since the commit in doDBOperation may
			// not have been reached.
			rollBackTransaction();
		}
	}
	
	/**
	 * Copies the shared default operation, then overrides maxRows, cache, package, schema and SQL
	 * from the request's option fields; null or empty strings leave the default in place, and
	 * string overrides are trimmed.
	 */
	public RPCCustomOperation generateCustomOperationData(RequestInputField requestInstance, RPCCustomOperation defaultOperationData) throws DBSQLException{
		RPCCustomOperation msgCustomOperationData = new RPCCustomOperation(defaultOperationData);
		boolean sqlOverridden = false;
		if(requestInstance != null) {
			Object maxRowsVal = requestInstance.getOptionFields().getMaxRows();
			if(maxRowsVal != null) {
				// A non-numeric maxRows value throws NumberFormatException, which
				// processMReqResMsg's general catch records as an error.
				int maxRows = Integer.parseInt(maxRowsVal.toString());
				msgCustomOperationData.setDefaultMaxrows(maxRows);
			}

			Object cacheVal = requestInstance.getOptionFields().isCache();
			if(cacheVal != null) {
				msgCustomOperationData.setDefaultCache(cacheVal.toString());
			}

			String packageVal = requestInstance.getOptionFields().getProcPackage();
			if(packageVal != null && !packageVal.isEmpty()) {
				msgCustomOperationData.setDefaultPackage(packageVal.trim());
			}


			String schemaVal = requestInstance.getOptionFields().getSchema();
			if(schemaVal != null && !schemaVal.isEmpty()) {
				msgCustomOperationData.setDefaultSchema(schemaVal.trim());
			}

			String sqlVal = requestInstance.getOptionFields().getSql();
			if(sqlVal != null && !sqlVal.isEmpty()) {
				msgCustomOperationData.setDefaultSql(sqlVal.trim());
				sqlOverridden = true;
			}
		}

		/*Qualify the procedure name with the schema and package, if any*/
		String schema = msgCustomOperationData.getDefaultSchema();
		String defaultPackage = msgCustomOperationData.getDefaultPackage();
		String sqlStr = msgCustomOperationData.getDefaultSql();
		String procedureName = msgCustomOperationData.getDefaultProcedureName();

		customRPCSchema = schema.length() > 0 ? schema : null;
		// Example: schema "HR", package "PKG" and SQL naming "OLD.GETEMP" give "HR.PKG.GETEMP". If
		// the SQL name has no dot, the operation's default procedure name is qualified instead.
		// With neither schema nor package set, the name is left as is.
		if (schema.length() > 0 || defaultPackage.length() > 0) {
			String procNameInSQL = ADBUtil.parseProcedureName(sqlStr);
			if(procNameInSQL.indexOf('.') != -1){
				procedureName = procNameInSQL.substring(procNameInSQL.lastIndexOf('.') + 1,procNameInSQL.length());
			}

			procedureName = (schema.equals("") ? "" : schema + ".")
					+ (defaultPackage.equals("") ? "" : defaultPackage	+ ".")
					+ procedureName;
		}
		msgCustomOperationData.setDefaultProcedureName(procedureName);
		sqlStr = ADBUtil.modifyProcNameInSQL(sqlStr,procedureName);

		msgCustomOperationData.setDefaultSql(sqlStr);

		// Without a request SQL override, the qualified SQL is written back to the shared default
		// operation, so it also changes what later copies of that operation start from.
		if(!sqlOverridden) {
			defaultOperationData.setDefaultSql(sqlStr);
		}

		/*Get the procedure instance that is specified in the msgCustomOperationData. This involves database querying if there is no cached object*/
		DBProcedure dbProcedure = defaultOperationData.getDefaultDBProcedure();
		// The metadata query runs only when the default operation has no procedure yet. The result
		// is stored on both objects, so later requests against the same default operation skip the
		// lookup.
		if(dbProcedure == null){
			String procName = msgCustomOperationData.getDefaultProcedureName();
			dbProcedure = getDBProcedure(procName);
			defaultOperationData.setDefaultDBProcedure(dbProcedure);
			msgCustomOperationData.setDefaultDBProcedure(dbProcedure);
		}
		dumpInbindsData(requestInstance, msgCustomOperationData);
		return msgCustomOperationData;
	}
	@SuppressWarnings("unchecked")
	public void dumpInbindsData(RequestInputField requestInstance, RPCCustomOperation msgCustomOperationData) throws DBSQLException{
		Map<String, Object> inbindAttrValueMap = msgCustomOperationData.getDefaultInbindsMap();

		List<InBindsField> inbindsInstance = requestInstance == null ? null : requestInstance
				.getInbindsField();

		if(inbindsInstance != null){
			String attrName;
			Object attrVal;
			Iterator<String> inbindsMapIterator = inbindAttrValueMap.keySet().iterator();
			while(inbindsMapIterator.hasNext()){
				attrName = inbindsMapIterator.next();
				Iterator<InBindsField> inbindsItr = inbindsInstance.iterator();
				while(inbindsItr.hasNext()){
					InBindsField inBindsField = inbindsItr.next();
					if(attrName.equals(inBindsField.getColumnName())){
						attrVal   = inBindsField.getColumnValue();
						
						//skip null and empty values
						if(attrVal != null && !"".equals(attrVal)){

							/*Date/Time/Timestamp data processing*/
							if(attrVal != null &&
									("DATE".equalsIgnoreCase(inBindsField.getDbDataType())
											||"TIME".equalsIgnoreCase(inBindsField.getDbDataType())
											||"TIMESTAMP".equalsIgnoreCase(inBindsField.getDbDataType()))){
								try {
									String[] datePatter = new String[3];
									datePatter[0] = adbServerCataLog.getDatePattern();
									datePatter[1] = adbServerCataLog.getTimePattern();
									datePatter[2] = adbServerCataLog.getTimestampPattern();
									int dateType = msgCustomOperationData.getDefaultDBProcedure().getParameter(attrName).getColumnDataType();
									attrVal = UtilHelp.getSwitchDateType(dateType, datePatter, attrVal.toString());
								} catch (SQLException e) {
									Object[] parameter = new Object[2];
									parameter[0] = e.getMessage();
									parameter[1] = attrVal;
									if (ADBPluginLoggingHelper.activityLogger.isErrorEnabled()) {
										ADBPluginLoggingHelper.activityLogger.error(ADBPluginMessageBundle.ADB_SWITCH_DATE_TYPE_ERROR, parameter);
									}
									// The SQLException is logged and rethrown as a DBSQLException
									// built with the current connection.
									throw DBUtil.generateDBSQLException(e, dbConn);
								}
							}

							// Replacing the value of a key taken from keySet is not a structural
							// change, so the outer key iterator stays valid.
							inbindAttrValueMap.put(attrName, attrVal);
						}
					}
				}
			}
		}
	}

	/**
	 * Reads the procedure through the connection's database metadata; a failure is logged at warn
	 * level with the service and procedure name, then rethrown unchanged.
	 */
	public DBProcedure getDBProcedure(String procName) throws DBSQLException{
		DBProcedure dbProcedure = null;
		try {
			dbProcedure = dbConn.getDBMetaData().getDBProcedure(procName);
		}catch(DBSQLException e) {
			Object[] parameter = new Object[3];
			parameter[0] = adbServerCataLog.getServiceName();
			parameter[1] = e.toString();
			parameter[2] = procName;
			if (ADBPluginLoggingHelper.activityLogger.isWarnEnabled()) {
				ADBPluginLoggingHelper.activityLogger.warn(ADBPluginMessageBundle.ADB_DATA_REQUESTER_GET_PROCEDURE_FAILED_MSG, parameter);
			}
			throw e;
		}//get procedure instance via the database meta data
		return dbProcedure;
	}
	

	/**
	 * Only a newly created statement is put in the cache, after creation succeeds. Binding,
	 * transaction start, execution and commit then run in that order for both new and cached
	 * statements.
	 */
	public DBResult doDBOperation(RPCCustomOperation operation) throws DBSQLException {
		DBResult result = null;
		DBCallableStatement cStmt = null;
		String sqlStr = operation.getDefaultSql();
		cStmt = getStatementFromCache(sqlStr);
		if (cStmt == null) {
			try {
				cStmt = createDBCallableStatement(operation);
				Object[] parameter = new Object[1];
				parameter[0] = adbServerCataLog.getServiceName();
				if(ADBPluginLoggingHelper.activityLogger.isTraceEnabled()){
					ADBPluginLoggingHelper.activityLogger.trace(ADBPluginMessageBundle.ADB_DATA_REQUESTER_CREATE_STMT, parameter);
				}
			} catch (DBSQLException e) {
				Object[] parameter = new Object[3];
				parameter[0] = adbServerCataLog.getServiceName();
				parameter[1] = e.toString();
				parameter[2] = operation;
				if(ADBPluginLoggingHelper.activityLogger.isTraceEnabled()){
					ADBPluginLoggingHelper.activityLogger.trace(ADBPluginMessageBundle.ADB_DATA_REQUESTER_CREATE_STMT_FAILED, parameter);
				}
				throw e;
			}
			putStatementIntoCache(sqlStr, cStmt);
		} else {
			// A cached statement may carry settings from an earlier request, so its batch is
			// cleared and max rows recomputed from this request's operation.
			cStmt.clearBatch();
			applyMaxRows(cStmt, operation);
		}
		bindDBCallableStatement(cStmt, operation);
		
		beginTransaction();
		result = executeDBStatement(cStmt);
		// When the DB2 type is "UDB" no commit is issued here, and the begun transaction is left
		// open for the connection's later handling.
		if(!(sharedResourceobject.getDb2Type().equals("UDB"))) {
			commitTransaction();
		}
		return result;
	}

	public DBCallableStatement createDBCallableStatement(RPCCustomOperation operation) throws DBSQLException{
		DBCallableStatement cStmt = dbConn.createCallableDBStatement(operation.getDefaultSql());
		applyMaxRows(cStmt, operation);
		return cStmt;
	}
	
	@SuppressWarnings("unchecked")
	public void bindDBCallableStatement(DBCallableStatement cStmt, RPCCustomOperation operation) throws DBSQLException{
		// Parameters are initialized from the procedure's ordered name list, so binding by name
		// depends on the metadata fetched in generateCustomOperationData.
		DBProcedure dbProcedure = operation.getDefaultDBProcedure();//it should not be null
		/*Initialize the callable statement object*/
		cStmt.initializeParameters(dbProcedure.getOrderedParameterNameList());

		/*Set the value of the input params in the stmt object based on cpd setting and XML input*/
		Map<String, Object> inbindAttrValueMap = operation.getDefaultInbindsMap();
		Iterator<Map.Entry<String, Object>> inbindAttrValueItrt = inbindAttrValueMap.entrySet().iterator();
		while(inbindAttrValueItrt.hasNext()){
			Map.Entry entry =inbindAttrValueItrt.next();
			Object dataVal = entry.getValue();
			// Both branches convert non-null values by the parameter's type name. Only Progress
			// also passes the JDBC type, so null values there still carry a type; elsewhere null
			// is set without one.
			if(dbConn.getDbmsType() == DBMSType.TIB_PROGRESS_DBMS){
				if(dataVal != null){
					dataVal = ADBUtil.convertDataType(dbConn, 
							dbProcedure.getParameter(entry.getKey().toString()).getDataTypeName(),
							dataVal);
				}
				cStmt.setParameterValue(entry.getKey().toString(), 
						dataVal,
						dbProcedure.getParameter(entry.getKey().toString()).getColumnDataType());
			}else{
				if(dataVal != null){
					dataVal = ADBUtil.convertDataType(dbConn, 
							dbProcedure.getParameter(entry.getKey().toString()).getDataTypeName(),
							dataVal);
				}
				cStmt.setParameterValue(entry.getKey().toString(), dataVal);
			}
		}

		/*Set the out parameter in the stmt object based on cpd setting and XML input*/
		List<String> outputBindsList = operation.getOutputBindsList(); 
		if(outputBindsList != null){
			Iterator<String> iterator = outputBindsList.iterator();
			while(iterator.hasNext()){
				String outputParamName = iterator.next();
				DBColumn parameter = dbProcedure.getParameter(outputParamName);
				// Output bind names not found in the procedure metadata are skipped without error.
				if(parameter != null){
					int sqlType = parameter.getColumnDataType() ;

					if(dbConn.getDbmsType() == DBMSType.TIB_ORACLE_DBMS && parameter.getDataTypeName().equalsIgnoreCase("TIMESTAMP WITH TIME ZONE"))	{
						sqlType = Types.VARCHAR;
					}

					/* Map database specific types */
					if(sqlType == Types.OTHER){
						sqlType = DBUtil.mapDBSpecificType(parameter.getDataTypeName());
					}
					// Example: type name "HR"."ADDR_T" in quotes splits on the double quote to a
					// last piece ADDR_T. That gives "SALES.ADDR_T" when customRPCSchema is
					// "SALES", or "ADDR_T" when it is null. An unquoted name is kept whole as the
					// last piece.
					if(sqlType == Types.STRUCT || sqlType == Types.ARRAY) {
						// Prefix the type name with the custom schema when one is set
						String typeName = parameter.getDataTypeName();
						String[] temp = typeName.split("\"");
						if(customRPCSchema != null) {
							typeName = customRPCSchema + '.' + temp[temp.length - 1];
						} else {
							typeName = temp[temp.length - 1]; 
						}
						cStmt.registerOutParameter(outputParamName, sqlType, typeName);
					} else {
						cStmt.registerOutParameter(outputParamName, sqlType);
					}
				}
			}
		}
	}
	/**
	 * Example: a request maxRows of 50 sets 50. With 0 or less, the catalog value is used, and
	 * zero is applied too. If the catalog value is negative, setMaxRows is not called at all.
	 */
	private void applyMaxRows(DBCallableStatement cStmt, RPCCustomOperation operation) throws DBSQLException {
		int maxRows = operation.getDefaultMaxrows();
		if(maxRows > 0){
			cStmt.setMaxRows(maxRows);
		}else{
			int maximum_Rows = adbServerCataLog.getMaxRows();
			if(maximum_Rows >= 0){
				cStmt.setMaxRows(maximum_Rows);
			}
		}
	}

	private DBCallableStatement getStatementFromCache(String sqlStr) {
		return callableStmtCache.get(sqlStr);
	}
	
	private void putStatementIntoCache(String sqlStr, DBCallableStatement cStmt) {
		callableStmtCache.put(sqlStr, cStmt);
	}
	
	/**
	 * Drops cache entries without closing the statements; closeAndclearStatementCache closes them
	 * first.
	 */
	public void clearStatementCache(){
		callableStmtCache.clear();
	}
	
	/**
	 * A statement that fails to close is logged at trace level and the loop moves on. The map is
	 * cleared only after every entry has been tried.
	 */
	public void closeAndclearStatementCache(){
		if(callableStmtCache != null){
			Set keySet = callableStmtCache.keySet(); 

			Iterator iter = keySet.iterator(); // get iterator

			while(iter.hasNext()){
			String key = (String) iter.next();
			DBPreparedStatement value = callableStmtCache.get(key); 
				if(value != null){
					try {
						value.close();
					} catch (DBSQLException e1) {
						Object[] parameter=new Object[1];
						parameter[0] = e1.toString();
						if(ADBPluginLoggingHelper.activityLogger.isTraceEnabled()){
							ADBPluginLoggingHelper.activityLogger.trace(ADBPluginMessageBundle.ADB_EXCEPTION_DISPLAY_MESSAGE,parameter);
						}
					} 
				}
			}
			callableStmtCache.clear();
		}
	}
	
}
