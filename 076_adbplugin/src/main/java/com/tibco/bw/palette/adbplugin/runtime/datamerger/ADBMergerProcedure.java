/*
 * Runs an optional pre-commit stored procedure for a data-merger subscription and uses its outputs
 * to commit or roll back the subscription's transaction. doCommitWithCheckPrecommitPrced calls
 * checkPreCommitStoredProcedure. That method builds the callable statement through
 * initPreCommitStoredPrcdure and createpreComitPrecedureSql, runs it through
 * executePreCommitStoredProcedure and executeDBStatementForProc, then closes the statement. State
 * is shared through the ADBSubscriptionCache, which holds the cached procedure metadata, the
 * current statement and the count of statements executed without error. The connection, catalog,
 * logging context and thread assistant come from the inherited handler fields.
 */
package com.tibco.bw.palette.adbplugin.runtime.datamerger;

import com.tibco.bw.palette.adbplugin.fault.ADBMergerSQLExceptionFault;
import com.tibco.bw.palette.adbplugin.fault.DBSQLException;
import com.tibco.bw.palette.adbplugin.runtime.ADBPluginLoggingHelper;
import com.tibco.bw.palette.adbplugin.runtime.ADBPluginMessageBundle;
import com.tibco.bw.palette.adbplugin.runtime.datapoller.DBUtil;
import com.tibco.bw.palette.adbplugin.runtime.db.DBCallableStatement;
import com.tibco.bw.palette.adbplugin.runtime.db.DBColumn;
import com.tibco.bw.palette.adbplugin.runtime.db.DBMSType;
import com.tibco.bw.palette.adbplugin.runtime.db.DBMetaData;
import com.tibco.bw.palette.adbplugin.runtime.db.DBPreparedStatement;
import com.tibco.bw.palette.adbplugin.runtime.db.DBProcedure;
import com.tibco.bw.palette.adbplugin.runtime.db.DBResult;
import com.tibco.bw.palette.adbplugin.runtime.util.UtilHelp;

import java.sql.SQLException;
import java.util.List;

import lombok.SneakyThrows;

/**
 * Data-merger handler that adds the pre-commit procedure path; the constructor only passes the
 * shared merger states to the base handler.
 */
@SuppressWarnings("nls")
public class ADBMergerProcedure<N> extends AbstractDataMergerHandler<N> {
	
	public ADBMergerProcedure(ADBMergerStates<N> mStatesObj) {
		super(mStatesObj);
	}

	/**Creates the callable statement for the pre-commit stored procedure and
	registers all of its parameters as output parameters.
	*/
	public DBCallableStatement initPreCommitStoredPrcdure(ADBSubscriptionCache subCache) throws ADBMergerSQLExceptionFault 
	{
		// The SQL is built before the try so that both catch blocks can put it into their
		// messages.
		String preComitPrecedureSQL = createpreComitPrecedureSql(subCache);
		DBProcedure preComitprcd = null;
		try {
			DBMetaData metaData = dbConnection.getDBMetaData();
			if(subCache != null){			
				// Procedure metadata is looked up by name once and cached on the subscription.
				// Later calls reuse it, so a changed procedure signature is not seen until the
				// cache is cleared.
				if(subCache.getDbProcedure() == null){		 
					preComitprcd = metaData.getDBProcedure(subCache.getAdbSubCatalog().getPreComitStodPrcdName());
					subCache.setDbProcedure(preComitprcd);
				} else {
					preComitprcd = subCache.getDbProcedure();				
				}				
				// A fresh callable statement is created on every call and replaces any statement
				// already cached on the subscription.
				subCache.setPreComitPrecedureStmt(dbConnection.createCallableDBStatement(preComitPrecedureSQL));
				subCache.getPreComitPrecedureStmt().initializeParameters(preComitprcd.getOrderedParameterNameList());
				subCache.getPreComitPrecedureStmt().setDBProcedure(preComitprcd);
			}
		} catch (DBSQLException dbEx) {
			// The same three values feed both the warning and the fault text; the fault carries
			// the statement-creation error code.
			Object[] parameter = new Object[3];
			parameter[0]= mergerCatalog.getServiceName();
			parameter[1]= dbEx.toString();
			parameter[2]= preComitPrecedureSQL.toString(); 
			if (ADBPluginLoggingHelper.activityLogger.isWarnEnabled()){
				ADBPluginLoggingHelper.activityLogger.warn(ADBPluginMessageBundle.ADB_DATA_MERGER_INITIALIZE_PRE_COMMIT_STORED_PROCEDURE_FAILED,parameter);
			}
			throw new ADBMergerSQLExceptionFault(
					activityContext,String.valueOf(ADBPluginMessageBundle.ADB_DATA_MERGER_CREATE_STMT_FAILED.getErrorCode()),
					ADBPluginMessageBundle.ADB_DATA_MERGER_CREATE_STMT_FAILED.format(parameter), dbEx);
		}
		try {
			// Every parameter of the procedure, in declared order, is registered as an output
			// parameter, because its values are read back after execution.
			for (int i = 0; i < preComitprcd.getOrderedParameterNameList().size();i++){
				String paramName = preComitprcd.getOrderedParameterNameList().get(i);
				DBColumn parameter = preComitprcd.getParameter(paramName);
				if (parameter != null){
					int sqlType =parameter.getColumnDataType();
					// 1111 is java.sql.Types.OTHER: map the vendor specific type name
					if (sqlType == 1111){
						sqlType = DBUtil.mapDBSpecificType(parameter.getDataTypeName());
					}
					// A parameter name with no metadata entry is skipped and stays unregistered.
					subCache.getPreComitPrecedureStmt().registerOutParameter(paramName, sqlType);
				}
			}
			//trace the procedure bindings.
			threadAssistant.printStmtBindingTrace(subCache.getPreComitPrecedureStmt());
		} catch (DBSQLException dbEx) {
			// A registration failure is reported with the bind-parameter error code, and the
			// procedure object, not the SQL text, goes in the message.
			Object[] parameter = new Object[3];
			parameter[0]= mergerCatalog.getServiceName();
			parameter[1]= dbEx.toString();
			parameter[2]= preComitprcd.toString(); 
			if (ADBPluginLoggingHelper.activityLogger.isWarnEnabled()){
				ADBPluginLoggingHelper.activityLogger.warn(ADBPluginMessageBundle.ADB_DATA_MERGER_REGISTER_OUT_FAILED,parameter);
			}
			throw new ADBMergerSQLExceptionFault(activityContext,String.valueOf(ADBPluginMessageBundle.ADB_DATA_MERGER_STMT_BIND_PARAM_FAILED.getErrorCode()),
					ADBPluginMessageBundle.ADB_DATA_MERGER_STMT_BIND_PARAM_FAILED.format(parameter), dbEx);
		}
		return subCache.getPreComitPrecedureStmt();
	}

	/**
	 * Builds the JDBC call escape with exactly three placeholders. For a procedure named P, SQL
	 * Server or Sybase gives "{? = call P(?,?,?)}", which adds a leading return-value slot. Any
	 * other DBMS gives "{call P(?,?,?)}".
	 */
	public String createpreComitPrecedureSql(ADBSubscriptionCache subCache)
	{
		String preComitPrecedureName = subCache.getAdbSubCatalog().getPreComitStodPrcdName();
		boolean hasReturn = false;
		if (dbConnection.getDbmsType()== DBMSType.TIB_SQLSERVER_DBMS
				|| dbConnection.getDbmsType() == DBMSType.TIB_SYBASE_DBMS){
			hasReturn = true;	
		}	
		String result = hasReturn ? "{? = call "+ preComitPrecedureName : "{call "+ preComitPrecedureName;
		result = result + "(?,?,?)}";
		return result;
	}
	
	/*
	 * Runs the pre-commit stored procedure if it is configured and commits or rolls back
	 * according to its DO_ROLLBACK output. Without the procedure, commits when at least
	 * one statement was executed successfully.
	 */
	public boolean doCommitWithCheckPrecommitPrced(ADBSubscriptionCache subCache) throws DBSQLException, ADBMergerSQLExceptionFault {
		// Returns false only when the procedure asks for a rollback; every other path returns
		// true.
		ADBPreCommitProcedureResult resultOfPreComitPrcd;
		boolean isConfirm = true;
		resultOfPreComitPrcd = checkPreCommitStoredProcedure(subCache);
		// Null means the catalog does not use a pre-commit procedure.
		if (resultOfPreComitPrcd != null){
			// The return code only chooses which trace message is written; the commit decision
			// rests on the rollback flag alone.
			if (resultOfPreComitPrcd.getReturn_code() == 0){	
				if(ADBPluginLoggingHelper.activityLogger.isTraceEnabled()){
					Object[] parameter = new Object[1];
					parameter[0] = mergerCatalog.getServiceName();
					ADBPluginLoggingHelper.activityLogger.trace(ADBPluginMessageBundle.ADB_DATA_MERGER_PRE_COMMIT_SUCCESSFUL_MSG,parameter);
				}
			} else {
				if (ADBPluginLoggingHelper.activityLogger.isTraceEnabled()){
					Object[] parameter = new Object[1];
					parameter[0] = mergerCatalog.getServiceName();
					ADBPluginLoggingHelper.activityLogger.trace(ADBPluginMessageBundle.ADB_DATA_MERGER_PRE_COMMIT_UNSUCCESSFUL_MSG,parameter);
				}
				String sp_text = resultOfPreComitPrcd.getSq_text();
				// Empty text is turned into null so the trace shows no text, not an empty string.
				if (sp_text == null || sp_text.equals("")){
					sp_text = null;	
				}				
				if (ADBPluginLoggingHelper.activityLogger.isTraceEnabled()){
					Object[] parameter = new Object[2];
					parameter[0] = mergerCatalog.getServiceName();
					parameter[1] = sp_text;
					ADBPluginLoggingHelper.activityLogger.trace(ADBPluginMessageBundle.ADB_DATA_MERGER_ERROR_PRECOMMIT_OUTPUT_PARAMTER_SPTEXT,parameter);
				}				
			}			
			// Zero commits; any other value, such as 1 or -1, rolls back and makes the method
			// return false.
			if (resultOfPreComitPrcd.getDo_rollback()==0){
				commitTransaction();
			} else {
				rollBackTransaction();
				isConfirm = false;
			}
		} else {
			if(ADBPluginLoggingHelper.activityLogger.isTraceEnabled()){
				Object[] parameter = new Object[2];
				parameter[0] = mergerCatalog.getServiceName();
				parameter[1] = subCache.getExecuteStatementSuccessfulCount();
				// the usingPreCommitStPrcd not enable and this subscription successfully executed at least 1 SQL Statement, then we will commit it
				ADBPluginLoggingHelper.activityLogger.trace(ADBPluginMessageBundle.ADB_DATA_MERGER_EXECUTE_STATEMENT_SUCCESSFUL_COUNT,parameter);
			}
			// Without a procedure, the transaction is committed only if at least one statement
			// ran. With a count of 0, nothing is committed or rolled back, and the method still
			// returns true.
			if (subCache.getExecuteStatementSuccessfulCount()>0){
				commitTransaction();
			} else {
				if (ADBPluginLoggingHelper.activityLogger.isTraceEnabled()){
					Object[] parameter = new Object[2];
					parameter[0] = mergerCatalog.getServiceName();
					parameter[1] = subCache.getExecuteStatementSuccessfulCount();
					ADBPluginLoggingHelper.activityLogger.trace(ADBPluginMessageBundle.ADB_DATA_MERGER_NO_DATA_CHANGE_IN_DATABASE,parameter);
				}
			}
		}
		return isConfirm;
	}
	/**
	 *Get the result of PreCommit stored procedure response.
	 * 
	 * @param subCache
	 *            the sub cache
	 * @return the pre commit procedure result, or null if no pre-commit procedure is used
	 * @throws DBSQLException the dB sql exception
	 * @throws ADBMergerSQLExceptionFault the ADB sub merger sql exception fault
	 */
	public ADBPreCommitProcedureResult checkPreCommitStoredProcedure(ADBSubscriptionCache subCache) throws DBSQLException, ADBMergerSQLExceptionFault {
		if (mergerCatalog.isUsingPreCommitStPrcd()) {
			// The statement is built lazily when none is cached for this subscription.
			if (subCache.getPreComitPrecedureStmt() == null)
				subCache.setPreComitPrecedureStmt(initPreCommitStoredPrcdure(subCache));
			// This empty result is replaced straight away by the executed result.
			ADBPreCommitProcedureResult result =  new ADBPreCommitProcedureResult();	
			result = executePreCommitStoredProcedure(subCache);	
			if (ADBPluginLoggingHelper.activityLogger.isTraceEnabled()){
				Object[] parameter = new Object[3];
				parameter[0] = mergerCatalog.getServiceName();
				parameter[1] = mergerCatalog.getPreComitStodPrcdName();
				parameter[2] = result;
				ADBPluginLoggingHelper.activityLogger.trace(ADBPluginMessageBundle.ADB_DATA_MERGER_PRINT_PRE_COMMIT_PROCEDURE_RESULT,parameter);
			}
			// The statement is closed and removed after every run, so the lazy check above
			// rebuilds it through initPreCommitStoredPrcdure on each call.
			if (subCache.getPreComitPrecedureStmt()!=null) {
				subCache.getPreComitPrecedureStmt().close();
				subCache.setPreComitPrecedureStmt(null);
			}
			return result;
		} else {
			return null;
		}
	}
	
	/**
	 * Lombok's SneakyThrows lets the checked SQLException below be rethrown even though it is not
	 * declared.
	 */
	@SneakyThrows
	public ADBPreCommitProcedureResult executePreCommitStoredProcedure(ADBSubscriptionCache subCache) throws DBSQLException, ADBMergerSQLExceptionFault {
		ADBPreCommitProcedureResult result =  new ADBPreCommitProcedureResult();	
		// These names are adjusted per DBMS below, then matched against the statement's parameter
		// list.
		String sub_return_code = "RETURN_CODE";   // default output parameter names
		String sub_sq_text = "SP_TEXT";
		String sub_do_rollback = "DO_ROLLBACK";	
		try {
			if (isDB2()){
				// register the output parameters again for DB2
				try {
					// Uses the metadata that initPreCommitStoredPrcdure attached to the statement,
					// with the same type mapping as that method.
					DBProcedure preDBProcedure = subCache.getPreComitPrecedureStmt().getDBProcedure();	
					for (int i = 0; i < preDBProcedure.getOrderedParameterNameList().size();i++){
						String paramName = preDBProcedure.getOrderedParameterNameList().get(i);
						DBColumn parameter = preDBProcedure.getParameter(paramName);
						if (parameter != null){
							int sqlType =parameter.getColumnDataType();
							// 1111 is java.sql.Types.OTHER: map the vendor specific type name
							if (sqlType == 1111){
								sqlType = DBUtil.mapDBSpecificType(parameter.getDataTypeName());
							}
							subCache.getPreComitPrecedureStmt().registerOutParameter(paramName, sqlType);
						}
					}
					//trace the procedure bindings.
					threadAssistant.printStmtBindingTrace(subCache.getPreComitPrecedureStmt());
				} catch (SQLException bSqlEx){
					if (ADBPluginLoggingHelper.activityLogger.isWarnEnabled()){
						Object[] parameter = new Object[3];
						parameter[0] = mergerCatalog.getServiceName();
						parameter[1] = bSqlEx.toString();
						parameter[2] = subCache.getPreComitPrecedureStmt().getSqlStr().toString();
						ADBPluginLoggingHelper.activityLogger.warn(ADBPluginMessageBundle.ADB_DATA_MERGER_REGISTER_OUT_FAILED,parameter);
					}
					// The rethrow reaches the outer catch, which logs the execution failure as
					// well and rethrows again.
					throw bSqlEx;	
				}
			}
			// Outputs can be read only after this run. A failure here surfaces as
			// ADBMergerSQLExceptionFault, not through the SQLException catch.
			executeDBStatementForProc(subCache.getPreComitPrecedureStmt());			
			if (dbConnection.getDbmsType() == DBMSType.TIB_SQLSERVER_DBMS
					|| dbConnection.getDbmsType() == DBMSType.TIB_SYBASE_DBMS){
				// SQL Server and Sybase name parameters with an "@" prefix, e.g. "@DO_ROLLBACK".
				sub_return_code = "@"+sub_return_code;
				sub_sq_text = "@"+sub_sq_text;
				sub_do_rollback = "@"+sub_do_rollback;
			}
			if (DBMSType.TIB_PROGRESS_DBMS == dbConnection.getDbmsType()){
				// Progress expects lowercase names, e.g. "do_rollback".
				sub_return_code = sub_return_code.toLowerCase();
				sub_sq_text = sub_sq_text.toLowerCase();
				sub_do_rollback = sub_do_rollback.toLowerCase();
			}				
			DBCallableStatement preComitPrecedureStmt = subCache.getPreComitPrecedureStmt();
			List<String> parameterList = preComitPrecedureStmt.getParameterNameList();
			// When the lookup finds a match, the name is taken from the statement's own list and
			// used as written there; with no match, the adjusted default stays.
			int sub_return_code_index = UtilHelp.getStringIndex(parameterList, sub_return_code);
			if (sub_return_code_index != -1){
				sub_return_code = parameterList.get(sub_return_code_index);
			}
			int sub_sq_test_index = UtilHelp.getStringIndex(parameterList, sub_sq_text);
			if (sub_sq_test_index != -1){
				sub_sq_text = parameterList.get(sub_sq_test_index);
			}
			int sub_do_rollback_index = UtilHelp.getStringIndex(parameterList, sub_do_rollback);
			if (sub_do_rollback_index != -1){
				sub_do_rollback =parameterList.get(sub_do_rollback_index);
			}
			Object return_code = subCache.getPreComitPrecedureStmt().getOutputParameterValue(sub_return_code);
			Object sq_text = subCache.getPreComitPrecedureStmt().getOutputParameterValue(sub_sq_text);
			Object do_rollback = subCache.getPreComitPrecedureStmt().getOutputParameterValue(sub_do_rollback);			
			// A missing return code or rollback flag counts as 0, which leads to a commit. A value
			// that is not an integer string, e.g. "1.0", makes parseInt throw
			// NumberFormatException.
			if (return_code !=null){
				result.setReturn_code(Integer.parseInt(return_code.toString()));
			} else {
				result.setReturn_code(Integer.parseInt("0"));
			}
			// A missing text output becomes "", which doCommitWithCheckPrecommitPrced later treats
			// like no text.
			if (sq_text == null){
				result.setSq_text("");
			} else {
				result.setSq_text(sq_text.toString());
			}
			if (do_rollback != null){
				result.setDo_rollback(Integer.parseInt(do_rollback.toString()));
			} else {
				result.setDo_rollback(Integer.parseInt("0"));
			}			
		} catch (SQLException sqlex) {
			Object[] parameter = new Object[2];
			parameter[0] = mergerCatalog.getServiceName();
			parameter[1] = sqlex.getMessage();
			if (ADBPluginLoggingHelper.activityLogger.isWarnEnabled()){
				ADBPluginLoggingHelper.activityLogger.warn(ADBPluginMessageBundle.ADB_DATA_MERGER_EXECUTE_PRE_COMMIT_STORED_PROCEDURE_FAILED,parameter);
			}
			throw sqlex;
		}
		return result;
	}

	/**
	 * Runs one statement inside a transaction and counts it as successful for the commit decision.
	 */
	public void executeDBStatementForProc(DBPreparedStatement stmt) throws ADBMergerSQLExceptionFault {
		DBResult result = null;	
		// A null statement is only traced: no transaction is begun and the count is unchanged.
		if (stmt == null){
			if (ADBPluginLoggingHelper.activityLogger.isTraceEnabled()){
				Object[] parameter = new Object[1];
				parameter[0]= mergerCatalog.getServiceName();
				ADBPluginLoggingHelper.activityLogger.trace(ADBPluginMessageBundle.ADB_DATA_MERGER_STATEMENT_IS_NULL_WHEN_EXECUTE,parameter);
			}
			return;
		}
		try {
			threadAssistant.printStmtExecutingTrace(stmt);
			// no explicit transaction begin for Teradata
			if (dbConnection.getDbmsType() != DBMSType.TIB_TERADATA_DBMS){				
				// The transaction is begun here and ended by the caller's commit or rollback.
				dbConnection.beginTransaction();
			}
			result = stmt.execute();	
			// The count rises only after execute returns without an exception;
			// doCommitWithCheckPrecommitPrced commits only when this count is above zero.
			subCache.setExecuteStatementSuccessfulCount(subCache.getExecuteStatementSuccessfulCount() + 1);			
			// The update count is logged only for results that are not result sets.
			if(result.isResultSet() != true){				
				int updateCount = result.getUpdateCount();
				if (ADBPluginLoggingHelper.activityLogger.isTraceEnabled()){
					Object[] parameter = new Object[2];
					parameter[0]= mergerCatalog.getServiceName();
					parameter[1]= updateCount;
					ADBPluginLoggingHelper.activityLogger.trace(ADBPluginMessageBundle.ADB_DATA_MERGER_AFFECT_DATABASE_ROWS_MSG,parameter);
				}
			}
		} catch (DBSQLException e) { 				
			Object[] parameter = new Object[3];
			parameter[0]= mergerCatalog.getServiceName();
			parameter[1]= e.toString();
			parameter[2]= stmt;
			if (ADBPluginLoggingHelper.activityLogger.isWarnEnabled()){
				ADBPluginLoggingHelper.activityLogger.warn(ADBPluginMessageBundle.ADB_DATA_MERGER_EXECUTE_STMT_FAILED_MSG,parameter);
			}
			// Execution failures are wrapped with the execute-failed error code and the original
			// exception as cause.
			throw new ADBMergerSQLExceptionFault(
					activityContext,
					String.valueOf(ADBPluginMessageBundle.ADB_DATA_MERGER_EXECUTE_STMT_FAILED_MSG.getErrorCode()),
					ADBPluginMessageBundle.ADB_DATA_MERGER_EXECUTE_STMT_FAILED_MSG.format(parameter),e);			 
		} finally {
			// The statement is cleared and any result set is closed whether or not execution
			// succeeded.
			stmt.clear();					
			try {
				if (result != null && result.getResultSet()!= null)
					result.getResultSet().close();
			} catch (DBSQLException e) {
				Object[] parameter = new Object[2];
				parameter[0]= mergerCatalog.getServiceName();
				parameter[1]= e.toString();  
				if (ADBPluginLoggingHelper.activityLogger.isWarnEnabled()){
					ADBPluginLoggingHelper.activityLogger.warn(ADBPluginMessageBundle.ADB_DATA_MERGER_CLOSE_RESULTSET_FAILED,parameter);
				}
				// A fault thrown here, in the finally block, replaces any fault already
				// propagating from the try block.
				throw new ADBMergerSQLExceptionFault(activityContext, String.valueOf(ADBPluginMessageBundle.ADB_SQL_ERROR.getErrorCode()),
						ADBPluginMessageBundle.ADB_DATA_MERGER_EXECUTE_STMT_FAILED_MSG.format(e.toString()), e);
			}
		}
	}		
}
