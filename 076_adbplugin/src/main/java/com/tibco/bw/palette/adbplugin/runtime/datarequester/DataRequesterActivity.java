/*
 * Runs a database requester activity. At init it validates the injected shared resource and
 * configuration, picks the named DB requester, and builds an ADBServerCataLog with timeout, row
 * limit, date/time patterns and cache settings. On each call custExecute switches on the
 * requester's mode and hands the input to a request-reply worker or to an RPC worker (custom
 * procedure, single SQL_EXECUTE statement or batch), each reading input then executing it. Worker
 * exceptions become activity faults; postExecute later drops the task from the executing set and
 * either rethrows the fault stored in the ExecuteContext or returns its output. init must run
 * first, since dbRequester and adbServerCataLog are set only there.
 */
package com.tibco.bw.palette.adbplugin.runtime.datarequester;

import com.tibco.bw.palette.adbplugin.fault.ADBDataRequesterException;
import com.tibco.bw.palette.adbplugin.fault.ADBRequesterSQLExceptionFault;
import com.tibco.bw.palette.adbplugin.fault.ADBRequesterValidationExceptionFault;
import com.tibco.bw.palette.adbplugin.fault.DBSQLException;
import com.tibco.bw.palette.adbplugin.model.adbplugin.DataRequester;
import com.tibco.bw.palette.adbplugin.runtime.ADBPluginLoggingHelper;
import com.tibco.bw.palette.adbplugin.runtime.ADBPluginMessageBundle;
import com.tibco.bw.palette.adbplugin.runtime.datarequester.input.RequestInputField;
import com.tibco.bw.palette.adbplugin.runtime.datarequester.input.SqlRequestInputField;
import com.tibco.bw.palette.adbplugin.runtime.datarequester.input.StatementFields;
import com.tibco.bw.palette.adbplugin.runtime.db.DBMSType;
import com.tibco.bw.palette.adbplugin.runtime.util.ADBDatabaseUtil;
import com.tibco.bw.palette.adbplugin.runtime.util.BaseAsyncActivity;
import com.tibco.bw.palette.adbplugin.runtime.util.ExecuteContext;
import com.tibco.bw.palette.adbplugin.runtime.util.RequestReplyOutputUtil;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.AsyncActivityController;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.sharedresource.adbplugin.runtime.ADBPluginConnectionResource;
import com.tibco.bw.sharedresource.adbplugin.runtime.DBRequester;
import com.tibco.bw.sharedresource.adbplugin.runtime.Procedure;

import java.io.Serializable;
import java.util.List;

/**
 * All the basic function will be executed from this activity
 */
public class DataRequesterActivity<N>  extends BaseAsyncActivity<N> {

	/**
	 * Shared resource injected under the property name adbpluginResource; it supplies the JDBC
	 * connection, the vendor, the list of DB requesters and the thread pool.
	 */
	@Property(name="adbpluginResource")
    public ADBPluginConnectionResource sharedResourceobject;
	/**
	 * Activity configuration supplying the requester name (object picker), operation, timeout, row
	 * limit, date/time patterns and statement cache flag.
	 */
	@Property
    public DataRequester activityConfig;
	
	/**
	 * Built once in init from activityConfig and dbRequester, then handed to every worker created
	 * in custExecute.
	 */
	private ADBServerCataLog adbServerCataLog;
	
	/**
	 * Requester chosen in validateAndSetDataRequester; its mode selects the branch taken in
	 * custExecute.
	 */
	private DBRequester dbRequester;
	
	/**
	 * Handed to the request-reply worker and also to the batch worker.
	 */
	RequestReplyOutputData requestReplyOutputData;
	
	/**
	 * Handed to the single-statement RPC worker.
	 */
	RPCStandardExecuteOutputData rpcData;
	
	/**
	 * Handed to the custom procedure worker.
	 */
	RPCCustomExecuteOutputData rpcCustomData;
	
	/**
	 * Order matters: validateAndSetDataRequester sets dbRequester, which parseRequesterNode reads
	 * when building the catalog. A validation fault is rethrown as ActivityLifecycleFault with the
	 * same code and message.
	 */
	public void init() throws ActivityLifecycleFault {

		try {
			// Set ADBPluginLoggingHelper Logger
			ADBPluginLoggingHelper.setActivityLogger(getActivityLogger());
			ADBPluginLoggingHelper.activityLogger.trace(ADBPluginMessageBundle.ADB_DATA_REQUESTER_EVENTS_MSG,
					"Initializing activity");
			validateAndSetDataRequester();
			adbServerCataLog = parseRequesterNode();
			
			// Work runs on the shared resource's thread pool, stored in the inherited threadPool
			// field.
			this.threadPool = this.sharedResourceobject.getThreadPool();
			
			ADBPluginLoggingHelper.activityLogger.trace(ADBPluginMessageBundle.ADB_DATA_REQUESTER_EVENTS_MSG,
					"Initialization of activity is successful");
		} catch (ADBRequesterValidationExceptionFault e) {
			throw new ActivityLifecycleFault(e.getCode(), e.getMessage());
		}
	}
	
	/**
	 * get Timeout from Activity Configuration Only
	 */
	@Override
	public long getTimeout() {
		// Converts the configured timeout to milliseconds, e.g. 30 becomes 30000; it reads the
		// configured value directly, not the 180 floor that parseRequesterNode applies to the
		// catalog.
		return this.activityConfig.getTimeout() * 1000;
	}

	
	
	@SuppressWarnings("unchecked")
	@Override
	public N custExecute(N input, ProcessContext<N> processContext, AsyncActivityController asyncActivityController)
			throws ActivityFault {
		
		// Stays null when the mode matches neither case or no custom procedure name matches, so
		// null is then returned.
		N outPutData = null;
		
		try {
			
			// logging debug logs
			if (ADBPluginLoggingHelper.activityLogger.isDebugEnabled()) {
				ADBPluginLoggingHelper.activityLogger.debug(ADBPluginMessageBundle.DEBUG_INPUT_MESSAGE,
						activityContext.getActivityName(), com.tibco.bw.runtime.util.XMLUtils.prettyPrintXml(input, activityContext.getXMLProcessingContext()));
			}
			
			// The mode string is compared exactly, so any other value, including different
			// capitalisation, falls through to default.
			switch(dbRequester.getMode()) {
			case "Request Reply" :
				 
				 RequestReplyWorker<N> requestReplyWorker = new RequestReplyWorker<N> ( input,processContext,adbServerCataLog,sharedResourceobject);
				
				 List<SqlRequestInputField> sqlRequestInputFields = requestReplyWorker.readInput();
				
				 outPutData = requestReplyWorker.customizeExecute(sqlRequestInputFields, requestReplyOutputData ,activityContext);
				
				break;
			
			case "RPC" :
				
				if(dbRequester.getUseCustomOperation() == true) {
					// The loop has no break, so every procedure whose name equals the operation
					// ignoring case is read and executed, and only the output of the last one is
					// kept.
					for (Procedure rpcCustomRequester : adbServerCataLog.getDbRequester().getProcedures()) {	
						
						if (rpcCustomRequester.getOperationName().equalsIgnoreCase(activityConfig.getOperation())) {
							RPCCustomOperationWorker<N> rpcCustomOperationWorker = new RPCCustomOperationWorker<N> (input,processContext,adbServerCataLog,sharedResourceobject,rpcCustomRequester);
							
							RequestInputField requestInputFiled = rpcCustomOperationWorker.readInput();
							
							outPutData = rpcCustomOperationWorker.customizeExecute(requestInputFiled, rpcCustomData, activityContext);

						}
					}
				}
				else {
					// Only SQL_EXECUTE, ignoring case, runs one statement; any other non-custom
					// operation is handled as a batch of statements.
					if (activityConfig.getOperation().equalsIgnoreCase("SQL_EXECUTE")) {
					
						RPCStandardOperationWorker<N> rpcStandardOperationWorker = new RPCStandardOperationWorker<N>(input,processContext,adbServerCataLog,sharedResourceobject);

						StatementFields statementFields = rpcStandardOperationWorker.readInput();

						outPutData = rpcStandardOperationWorker.customizeExecute(statementFields, rpcData, activityContext);
						
					}else {
						
						RPCStandardBatchOperationWorker<N> rpcStandardBatchOperationWorker = new RPCStandardBatchOperationWorker<N>(input,processContext,adbServerCataLog,sharedResourceobject);
						
						List<StatementFields> statementFields = rpcStandardBatchOperationWorker.readInput();
						
						// The batch worker receives requestReplyOutputData rather than rpcData.
						outPutData = rpcStandardBatchOperationWorker.customizeExecute(statementFields, requestReplyOutputData, activityContext);
					
					}
					
				}
				
				break;
			
			default:
				break;
			
			}
		}catch(ADBDataRequesterException adbDataRequesterException) {
			// Input or validation problems raised by the workers become a validation fault
			// carrying the exception's own error code.
			throw new ADBRequesterValidationExceptionFault((ActivityContext<Object>) getActivityContext(),
					adbDataRequesterException.getErrorCode(),
					adbDataRequesterException.getMessage());
		}catch(DBSQLException dbSQLException) {
			// SQL failures are reported under the ADB_SQL_ERROR code, with the exception text
			// formatted into the message and the exception kept as the cause.
			throw new ADBRequesterSQLExceptionFault(activityContext, String.valueOf(ADBPluginMessageBundle.ADB_SQL_ERROR.getErrorCode()),
					ADBPluginMessageBundle.ADB_SQL_ERROR.format(dbSQLException.toString()), dbSQLException);
		}

		return outPutData;
	}
	
	public N postExecute(Serializable value, ProcessContext<N> processContext) throws ActivityFault {
		// The task is untracked first, so it is removed even when the stored fault is rethrown
		// below.
		executingTasks.remove(createTaskID(processContext));
		// The value is expected to be the ExecuteContext filled in by the asynchronous run; any
		// other type causes a ClassCastException here.
		ExecuteContext<N> context = (ExecuteContext<N>) value;
		N output = context.getOutput();
		if (ADBPluginLoggingHelper.activityLogger.isDebugEnabled() && output != null) {
			ADBPluginLoggingHelper.activityLogger.debug(ADBPluginMessageBundle.DEBUG_OUTPUT_MESSAGE,
					activityContext.getActivityName(),
					com.tibco.bw.runtime.util.XMLUtils.prettyPrintXml(output, activityContext.getXMLProcessingContext()));
		}
		// A fault stored during the asynchronous run takes precedence over any output.
		if (context.getActivityFault() != null) {
			throw context.getActivityFault();
		} else {
			return context.getOutput();
		}
	}
	
	
	/**
	 * Checks run in a fixed order and stop at the first failure, each raising a validation fault
	 * with the same error code. The JDBC connection is checked for null before its getResource is
	 * called, so that call is never made on a missing connection.
	 */
	public void validateAndSetDataRequester() throws ADBRequesterValidationExceptionFault {
		
		// validating shared resource object
		if(sharedResourceobject == null) {
			throw new ADBRequesterValidationExceptionFault((ActivityContext<Object>) getActivityContext(),
					String.valueOf(ADBPluginMessageBundle.ADB_DATA_REQUESTER_VALIDATION_ERROR.getErrorCode()),
					ADBPluginMessageBundle.ADB_DATA_REQUESTER_VALIDATION_ERROR.format("Shared Resource not found."));
		}
		
		// validating JDBC Connection
		if(sharedResourceobject.getJdbcconnection() == null) {
			throw new ADBRequesterValidationExceptionFault((ActivityContext<Object>) getActivityContext(),
					String.valueOf(ADBPluginMessageBundle.ADB_DATA_REQUESTER_VALIDATION_ERROR.getErrorCode()),
					ADBPluginMessageBundle.ADB_DATA_REQUESTER_VALIDATION_ERROR.format("Please check JDBC Connection."));
		}
		
		// validating JDBC Connection
		if(sharedResourceobject.getJDBCResource() == null) {
			throw new ADBRequesterValidationExceptionFault((ActivityContext<Object>) getActivityContext(),
					String.valueOf(ADBPluginMessageBundle.ADB_DATA_REQUESTER_VALIDATION_ERROR.getErrorCode()),
					ADBPluginMessageBundle.ADB_DATA_REQUESTER_VALIDATION_ERROR.format("Please check JDBC Connection."));
		}
		
		// validating JDBC Connection
		if(sharedResourceobject.getJdbcconnection().getResource() == null) {
			throw new ADBRequesterValidationExceptionFault((ActivityContext<Object>) getActivityContext(),
					String.valueOf(ADBPluginMessageBundle.ADB_DATA_REQUESTER_VALIDATION_ERROR.getErrorCode()),
					ADBPluginMessageBundle.ADB_DATA_REQUESTER_VALIDATION_ERROR.format("Please check JDBC Connection."));
		}
		
		// validate DB Type
		DBMSType jdbcVendorType = getDBTypeInJDBCConnection(sharedResourceobject.getJDBCResource().getDriver());
		DBMSType sharedResouceVendorType = getDBType();
		if(!jdbcVendorType.equals(sharedResouceVendorType)) {
			throw new ADBRequesterValidationExceptionFault((ActivityContext<Object>) getActivityContext(),
					String.valueOf(ADBPluginMessageBundle.ADB_DATA_REQUESTER_VALIDATION_ERROR.getErrorCode()),
					ADBPluginMessageBundle.ADB_DATA_REQUESTER_VALIDATION_ERROR.format("DB Type in JDBC Connection and shared schema do not match."));
		}
		
		// validate DB Requester available
		// get dbRequester from shared schema
		if (sharedResourceobject.getDbRequesters() == null || sharedResourceobject.getDbRequesters().size() == 0) {
			 throw new ADBRequesterValidationExceptionFault((ActivityContext<Object>) getActivityContext(),
						String.valueOf(ADBPluginMessageBundle.ADB_DATA_REQUESTER_VALIDATION_ERROR.getErrorCode()),
						ADBPluginMessageBundle.ADB_DATA_REQUESTER_VALIDATION_ERROR.format("Data Requester service not found."));
		} else {
			// Names are compared case-sensitively against the object picker, and the first match
			// wins.
			for (DBRequester dbRequester : sharedResourceobject.getDbRequesters()) {
				if (dbRequester.getName().equals(activityConfig.getObjectPicker())) {
					this.dbRequester = dbRequester;
					break;
				}
			}

			// Reached when the requester list is non-empty but no name matched.
			if (this.dbRequester == null) {
				throw new ADBRequesterValidationExceptionFault((ActivityContext<Object>) getActivityContext(),
						String.valueOf(ADBPluginMessageBundle.ADB_DATA_REQUESTER_VALIDATION_ERROR.getErrorCode()),
						ADBPluginMessageBundle.ADB_DATA_REQUESTER_VALIDATION_ERROR.format("Data Requester service not found."));
			}
			
			// validate DB type of requester
			if(DBMSType.TIB_UNKNOWN_DBMS.equals(getDBType())) {
				// Raised when the shared resource's vendor maps to TIB_UNKNOWN_DBMS.
				throw new ADBRequesterValidationExceptionFault((ActivityContext<Object>) getActivityContext(),
						String.valueOf(ADBPluginMessageBundle.ADB_DATA_REQUESTER_VALIDATION_ERROR.getErrorCode()),
						ADBPluginMessageBundle.ADB_DATA_REQUESTER_VALIDATION_ERROR.format("DB type not supported."));
			}
			
		}
	}
	
	
	/**
	 * Builds the output node through RequestReplyOutputUtil by calling init, addbody and addParent
	 * in that order; addParent attaches the data and returns the node.
	 */
	public N generateOutput(ActivityContext<N> activityContext,RequestReplyOutputData data) throws DBSQLException {
		
		
		RequestReplyOutputUtil<N> requestReplyOutputUtilHelper = new RequestReplyOutputUtil<N> ();
		requestReplyOutputUtilHelper.init(activityContext);
		requestReplyOutputUtilHelper.addbody();
		
		N n = requestReplyOutputUtilHelper.addParent(data);
		return n;
	}
	
	
	
	 private DBMSType getDBTypeInJDBCConnection(String driver) {
	    	// Delegates to ADBDatabaseUtil, which also receives the shared resource.
	    	return ADBDatabaseUtil.getDBTypeInJDBCConnection(driver,sharedResourceobject);
		}
	    
	    private DBMSType getDBType() {
	    	// The vendor is upper-cased before lookup, so its case in the shared resource does not
	    	// affect the result.
	    	return ADBDatabaseUtil.getDBType(sharedResourceobject.getVendor().toUpperCase());
		}
	    
	    private ADBServerCataLog parseRequesterNode() {

			// Sets the logger again before the timeout warning below may use it.
			ADBPluginLoggingHelper.setActivityLogger(getActivityLogger());
			int timeout = 0;
			ADBServerCataLog adbServerCataLog = new ADBServerCataLog(activityConfig.getObjectPicker(),dbRequester);
			if (activityConfig != null) {
				timeout = activityConfig.getTimeout();
				// timeouts below 180 seconds are raised to 180
				if (timeout < 180) {
					// Example: a configured 60 is stored as 180 and a warning logs the requester
					// name, 60 and 180; a configured 300 is stored unchanged.
					adbServerCataLog.setTimeout(180);
					if (ADBPluginLoggingHelper.activityLogger.isWarnEnabled()) {
						ADBPluginLoggingHelper.activityLogger.warn(ADBPluginMessageBundle.ADB_DATA_REQUESTER_SET_DEFAULT_TIMEOUT,
								activityConfig.getObjectPicker(), timeout, 180);
					}
				} else {
					adbServerCataLog.setTimeout(activityConfig.getTimeout());
				}
				// The row limit, the three patterns and the statement cache flag are copied as
				// configured, without checks.
				adbServerCataLog.setMaxRows(activityConfig.getMaximumRows());
				adbServerCataLog.setDatePattern(activityConfig.getDatePattern());
				adbServerCataLog.setTimePattern((activityConfig.getTimePattern()));
				adbServerCataLog.setTimestampPattern(activityConfig.getTimestampPattern());
				adbServerCataLog.setStatementCacheEnabled(activityConfig.isStmtCache());
				
			}
		
			// set DBRequester
			adbServerCataLog.setDbRequester(dbRequester);
			
		
			return adbServerCataLog;
		}
	    
	    
}
