/*
 * Runs one polling round of a Redshift data change poller. It compares the largest identity value
 * or sort-column value in the source table with the same value in the reference table. When they
 * differ and no poller lock exists, it takes the DataPollerLock and sends a four-statement batch
 * through the Redshift Data API that stores, marks, returns and completes the newly seen rows.
 * State is shared across calls through the event data, the connection resource, the event source
 * context, the lock and the thread name. The lock must be set with setDcpLock before a round
 * reaches its lock check. Client failures are logged and rethrown as AmazonRedshiftPollerSQLFault
 * bound to the context.
 */
package com.tibco.bw.palette.amazonredshift.runtime.datachangepoller;

import com.tibco.bw.palette.amazonredshift.common.AWSClientUtils;
import com.tibco.bw.palette.amazonredshift.common.DataPollerOutput;
import com.tibco.bw.palette.amazonredshift.common.exception.AmazonRedshiftClientException;
import com.tibco.bw.palette.amazonredshift.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.amazonredshift.runtime.common.JdbcLoggingHelper;
import com.tibco.bw.palette.amazonredshift.runtime.common.RedshiftCommandBuilder;
import com.tibco.bw.palette.amazonredshift.runtime.fault.AmazonRedshiftPluginException;
import com.tibco.bw.palette.amazonredshift.runtime.fault.AmazonRedshiftPollerSQLFault;
import com.tibco.bw.palette.amazonredshift.runtime.util.RedshiftClientUtils;
import com.tibco.bw.runtime.EventSourceContext;
import com.tibco.bw.sharedresource.amazonredshift.runtime.RedshiftConnectionResource;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Type parameter N is only carried through to the EventSourceContext, which every thrown poller
 * fault is built with.
 */
public class DataPollerLoadBalancingOperation<N> {

	private long lowPollSeq = -1;
	private long highPollSeq = -1;
	/**
	 * Supplies the source and reference table names, the identity or sort column and the
	 * load-balancing flag that every query in this class is built from.
	 */
	private PollerEventData pollerEventData = null;
	/**
	 * Read for the shared-resource details map, which selects the Redshift connection for every
	 * Data API call.
	 */
	private RedshiftConnectionResource connResource = null;
	private EventSourceContext<N> context = null;
	private String opMode = "" ;
	/**
	 * Owner key handed to the lock on both acquire and release, so it must not change between the
	 * two calls of one round; it defaults to the empty string until setThreadName is called.
	 */
	private String threadName = "";
	/**
	 * Stays null until setDcpLock is called; polling dereferences it as soon as a change is
	 * detected, so it must be set first.
	 */
	private DataPollerLock dcpLock = null;

	/**
	 * Keeps the given references as they are; the thread name and the lock are not constructor
	 * arguments and have to be supplied through their setters before polling.
	 */
	public DataPollerLoadBalancingOperation(
			EventSourceContext<N> ctx,
			PollerEventData eventData,
			RedshiftConnectionResource connRes,
			String mode) {
		this.context = ctx;
		this.pollerEventData = eventData;
		this.connResource = connRes;
		this.opMode = mode;
	}


	public PollerEventData getPollerEventData() {
		return pollerEventData;
	}


	public RedshiftConnectionResource getConnResource() {
		return connResource;
	}


	public EventSourceContext<N> getContext() {
		return context;
	}


	public String getOpMode() {
		return opMode;
	}


	/**
	 * The value set here is the identity the lock sees for this operation, so the same name is
	 * needed for lock and releaseLock to match.
	 */
	public void setThreadName(String tName) {
		this.threadName = tName;
	}
	
	public String getThreadName() {
		return this.threadName;
	}


	public void setDcpLock(DataPollerLock pPollerLock) {
		this.dcpLock = pPollerLock;
	}
	
	public DataPollerLock getDcpLock() {
		return this.dcpLock;
	}
	
	/**
	 * An opCode of "I" selects identity mode; any other value, null included because
	 * "I".equals(null) is false, selects sort-column mode. It returns null when the maxima match,
	 * when a lock already exists, or when the lock cannot be taken. Example: reference max id 120
	 * and source max id 125 differ, so the batch is built with 120 as its bound.
	 */
	public DataPollerOutput pollForChangedRecordsAndUpdateRefTable(String opCode) throws AmazonRedshiftPollerSQLFault {
		long updatedRecords = 0;
		String maxModTimeRef = "", maxModTimeSrc = "";
		long maxIdRef = -1, maxIdSrc = -1;
		DataPollerOutput output = null;
		String sourceTable = pollerEventData.getSourceTable();
		String targetTable = pollerEventData.getReferenceTable();
		Map<String, String> srDetails = RedshiftClientUtils.getSharedResourceDetails(this.connResource);
		String threadName = this.getThreadName();
		String status = "";
		// The connectivity probe runs before any max query; only an AmazonRedshiftPluginException
		// from it ends the round here, rethrown as a poller fault.
		try {
			status = pollToReconnect(srDetails);
		} catch (AmazonRedshiftPluginException cEx) {
			// A null message becomes an empty suffix; otherwise a newline and a space are put
			// before the message so it reads as a continuation of the bundle text.
			String errorMessage = cEx.getMessage() == null ? "" : "\n "
					+ cEx.getMessage();
			Object[] param = { errorMessage };
			JdbcLoggingHelper.activityLogger.error(
					RuntimeMessageBundle.SQL_EXECUTION_FAILED, param);
			throw new AmazonRedshiftPollerSQLFault(context, String.valueOf(RuntimeMessageBundle.SQL_EXECUTION_FAILED.getErrorCode()), RuntimeMessageBundle.SQL_EXECUTION_FAILED.format(param));			
		}
		if ("I".equals(opCode)) {
			// The reference maximum is read first and passed on later as the lower bound for the
			// batch statements.
			maxIdRef = queryMaxIdentity(false, srDetails);
			maxIdSrc = queryMaxIdentity(true, srDetails);
			// Equal maxima mean the source holds nothing beyond what the reference table already
			// has, so no SQL beyond the two max queries runs.
			if (maxIdSrc==maxIdRef) return output;
			// An existing lock ends the round with null instead of contending for it.
			if (dcpLock.isLockAlreadyExists()) return output;
			output = queryAndPopulateRecordsForIdentity(sourceTable, targetTable, maxIdRef, srDetails);
		} else {
			maxModTimeRef = queryLastPollingTime(false, srDetails);
			maxModTimeSrc = queryLastPollingTime(true, srDetails);
			// The two timestamps are compared as the exact strings returned, which works because
			// both come from the same query builder run against the source and the reference
			// table.
			if (maxModTimeSrc.equals(maxModTimeRef)) return output;
			if (dcpLock.isLockAlreadyExists()) return output;
			// Identical rows are not overwritten in this path because false is passed for
			// overwriteIdentical.
			output = queryAndPopulateRecords(false, sourceTable, targetTable, maxModTimeRef, srDetails);
		}
		
		// A null output counts as zero updated records in the trace line.
		updatedRecords = output == null ? 0 : Long.valueOf(output.getChangedRecordCount());
		JdbcLoggingHelper.activityLogger.trace(RuntimeMessageBundle.JDBC_EVENTS, new Object[] { "Num. of updated records : " + String.valueOf(updatedRecords) + " for data change poller operation." });
		return output;
	}
	
	public DataPollerOutput fetchChangedDataFromReferenceTable(boolean truncateRefTable) throws AmazonRedshiftPollerSQLFault {
		DataPollerOutput output = null;
		String referenceTable = pollerEventData.getReferenceTable();
		return output;
	}
	
	/**
	 * Returns null without running any SQL if the lock cannot be acquired. Otherwise all four
	 * statements are bound to the reference table's max id and sent as one batch in list order:
	 * the storePolledDataWithIdCommand insert, the status-to-new update, the query and the
	 * status-to-complete update. The query therefore sees rows after the new-status update has
	 * run.
	 */
	private DataPollerOutput queryAndPopulateRecordsForIdentity(String fromTable, String toTable, long maxId, Map<String, String> connDetails) throws AmazonRedshiftPollerSQLFault {
    	List<String> sqlList = new ArrayList<String>();
    	DataPollerOutput output = null;
    	boolean isLockAcquired = false;
		try {
			String dbUrl = this.connResource.getJdbcUrl();
			String username = this.connResource.getUsername();
			isLockAcquired = dcpLock.lock(getThreadName());
			if (!isLockAcquired) return output;
	    	String finalInsertCommand = RedshiftCommandBuilder.storePolledDataWithIdCommand(fromTable, toTable, pollerEventData.getIdentityColumn(), maxId);
	    	String updateToNewCommand = RedshiftCommandBuilder.updateRefTableStatusToNewForIdentity(toTable, maxId);
	    	String queryCommand = RedshiftCommandBuilder.queryChangedRefRecordsWithIdCommand(toTable, pollerEventData.getIdentityColumn(), maxId);
	    	String updateToCompleteCommand = RedshiftCommandBuilder.updateRefTableStatusToCompleteForIdentity(toTable, maxId);
			boolean loadBalancing = pollerEventData.isEnableLoadBalance();					
			JdbcLoggingHelper.activityLogger.debug(RuntimeMessageBundle.PRINT_SQL_STATEMENT, new Object[] { finalInsertCommand, ";", updateToNewCommand, ";", queryCommand, ";", updateToCompleteCommand, "."});
			sqlList.add(finalInsertCommand);
			sqlList.add(updateToNewCommand);
			sqlList.add(queryCommand);
			sqlList.add(updateToCompleteCommand);
			// The load-balancing flag from the event data is forwarded to the Data API batch call
			// together with the statement list and connection details.
			output = AWSClientUtils.executeBatchStatementWithDataApi("executeBatchOperation", loadBalancing, sqlList, connDetails);		
			// A status is replaced with "SUCCESS" only when it is not a prefix of "FAILED".
			// Example: "FINISHED" becomes "SUCCESS"; "FAILED" stays; an empty status also stays,
			// because "FAILED".startsWith("") is true.
			if ((output != null ) && (!"FAILED".startsWith(output.getStatus()))) {
				output.setStatus("SUCCESS");
			}
			// The lock is released on this normal path and again in the client-exception handler,
			// so the next round can acquire it after either outcome.
			if (isLockAcquired) dcpLock.releaseLock(getThreadName());
		} catch (AmazonRedshiftClientException cEx) {
			if (isLockAcquired) dcpLock.releaseLock(getThreadName());
			String errorMessage = cEx.getMessage() == null ? "" : "\n "
					+ cEx.getMessage();
			Object[] param = { errorMessage };
			JdbcLoggingHelper.activityLogger.error(
					RuntimeMessageBundle.SQL_EXECUTION_FAILED, param);
			throw new AmazonRedshiftPollerSQLFault(context, String.valueOf(RuntimeMessageBundle.SQL_EXECUTION_FAILED.getErrorCode()), RuntimeMessageBundle.SQL_EXECUTION_FAILED.format(param));
		}
    	
		return output;
	}
	
	/**
	 * Sort-column counterpart of the identity batch: the same lock handling and four-statement
	 * order, with every statement keyed on the sort column and maxModTime, and overwriteIdentical
	 * forwarded only to the insert builder.
	 */
	private DataPollerOutput queryAndPopulateRecords(boolean overwriteIdentical, String fromTable, String toTable, String maxModTime, Map<String, String> connDetails) throws AmazonRedshiftPollerSQLFault {
    	DataPollerOutput dpOutput = null;
		List<String> sqlList = new ArrayList<String>();
		boolean isLockAcquired = false;
		try {
			String dbUrl = this.connResource.getJdbcUrl();
			String username = this.connResource.getUsername();
			isLockAcquired = dcpLock.lock(getThreadName());
			if (!isLockAcquired) return dpOutput;
	    	String finalInsertCommand = RedshiftCommandBuilder.storePolledDataCommand(fromTable, toTable, pollerEventData.getSortColumn(), maxModTime, overwriteIdentical);
	    	String updateToNewCommand = RedshiftCommandBuilder.updateRefTableStatusToNew(toTable, pollerEventData.getSortColumn(), maxModTime);
	    	String queryCommand = RedshiftCommandBuilder.queryChangedRefRecordsCommand(toTable, pollerEventData.getSortColumn(), maxModTime);
	    	String updateToCompleteCommand = RedshiftCommandBuilder.updateRefTableStatusToComplete(toTable, pollerEventData.getSortColumn(), maxModTime);
			boolean loadBalancing = pollerEventData.isEnableLoadBalance();					
			// Only the insert statement is written to the debug log here, unlike the identity
			// path, which logs all four.
			JdbcLoggingHelper.activityLogger.debug(RuntimeMessageBundle.PRINT_SQL_STATEMENT, new Object[] { finalInsertCommand});			
			sqlList.add(finalInsertCommand);
			sqlList.add(updateToNewCommand);
			sqlList.add(queryCommand);
			sqlList.add(updateToCompleteCommand);
			dpOutput = AWSClientUtils.executeBatchStatementWithDataApi("executeBatchOperation", loadBalancing, sqlList, connDetails);		
			if ((dpOutput != null ) && (!"FAILED".startsWith(dpOutput.getStatus()))) {
				dpOutput.setStatus("SUCCESS");
			}
			if (isLockAcquired) dcpLock.releaseLock(getThreadName());
		} catch (AmazonRedshiftClientException cEx) {
			if (isLockAcquired) dcpLock.releaseLock(getThreadName());
			String errorMessage = cEx.getMessage() == null ? "" : "\n "
					+ cEx.getMessage();
			Object[] param = { errorMessage };
			JdbcLoggingHelper.activityLogger.error(
					RuntimeMessageBundle.SQL_EXECUTION_FAILED, param);
			throw new AmazonRedshiftPollerSQLFault(context, String.valueOf(RuntimeMessageBundle.SQL_EXECUTION_FAILED.getErrorCode()), RuntimeMessageBundle.SQL_EXECUTION_FAILED.format(param));
		}
    	
		return dpOutput;
	}
	
	
	/**
	 * Runs one select against the reference table for rows keyed by maxModTime and returns the
	 * converted result from getChangedDataFromRefTable. It does not take the lock or change any
	 * row status.
	 */
	public DataPollerOutput queryChangedRefData(String maxModTime, Map<String, String> connDetails) throws AmazonRedshiftPollerSQLFault {
		DataPollerOutput output = null;
		String sqlCommand = "";
		String referenceTable = pollerEventData.getReferenceTable();
		try {
			sqlCommand = RedshiftCommandBuilder.queryChangedRefRecordsCommand(referenceTable, pollerEventData.getSortColumn(), maxModTime);
			// The debug-enabled guard means the argument array is only built when the statement
			// will actually be logged.
			if (JdbcLoggingHelper.activityLogger.isDebugEnabled()) {
				JdbcLoggingHelper.activityLogger.debug(RuntimeMessageBundle.PRINT_SQL_STATEMENT,new Object[] { sqlCommand });
			}
			output=AWSClientUtils.getChangedDataFromRefTable(maxModTime, sqlCommand, connDetails);
		} catch (AmazonRedshiftClientException cEx) {
			String errorMessage = cEx.getMessage() == null ? "" : "\n "
					+ cEx.getMessage();
			Object[] param = { errorMessage };
			JdbcLoggingHelper.activityLogger.error(
					RuntimeMessageBundle.SQL_EXECUTION_FAILED, param);
			throw new AmazonRedshiftPollerSQLFault(context, String.valueOf(RuntimeMessageBundle.SQL_EXECUTION_FAILED.getErrorCode()), RuntimeMessageBundle.SQL_EXECUTION_FAILED.format(param));
		}
		return output;
	}
	
	/**
	 * Identity counterpart of queryChangedRefData: it selects reference-table rows bound by maxId
	 * on the identity column, without locking or status updates.
	 */
	public DataPollerOutput queryChangedRefDataWithIdentity(long maxId, Map<String, String> connDetails) throws AmazonRedshiftPollerSQLFault {
		DataPollerOutput output = null;
		String sqlCommand = "";
		String referenceTable = pollerEventData.getReferenceTable();
		try {
			sqlCommand = RedshiftCommandBuilder.queryChangedRefRecordsWithIdCommand(referenceTable, pollerEventData.getIdentityColumn(), maxId);
			if (JdbcLoggingHelper.activityLogger.isDebugEnabled()) {
				JdbcLoggingHelper.activityLogger.debug(RuntimeMessageBundle.PRINT_SQL_STATEMENT,new Object[] { sqlCommand });
			}
			output=AWSClientUtils.getChangedDataFromRefTableWithIdentity(maxId, sqlCommand, connDetails);
		} catch (AmazonRedshiftClientException cEx) {
			String errorMessage = cEx.getMessage() == null ? "" : "\n "
					+ cEx.getMessage();
			Object[] param = { errorMessage };
			JdbcLoggingHelper.activityLogger.error(
					RuntimeMessageBundle.SQL_EXECUTION_FAILED, param);
			throw new AmazonRedshiftPollerSQLFault(context, String.valueOf(RuntimeMessageBundle.SQL_EXECUTION_FAILED.getErrorCode()), RuntimeMessageBundle.SQL_EXECUTION_FAILED.format(param));
		}
		return output;
	}	
	
	/**
	 * isSrc chooses between the source table and the reference table; the identity column is the
	 * same for both, so the two results can be compared directly by the caller.
	 */
	public long queryMaxIdentity(boolean isSrc, Map<String, String> srDetails) throws AmazonRedshiftPollerSQLFault {
		long maxId = -1;
		String targetTable = this.pollerEventData.getReferenceTable();
		String sourceTable = this.pollerEventData.getSourceTable();
		String idColumn = this.pollerEventData.getIdentityColumn();
		String dbUrl = this.connResource.getJdbcUrl();
		String username = this.connResource.getUsername();
		String maxIdQuery = "";
		try {
			if (isSrc) {
				maxIdQuery = RedshiftCommandBuilder.buildMaxIdentityQuery(sourceTable, idColumn);
			} else {
				maxIdQuery = RedshiftCommandBuilder.buildMaxIdentityQuery(targetTable, idColumn);				
			}
			maxId = AWSClientUtils.querySingleColumnNumValue(maxIdQuery, srDetails);
		} catch (AmazonRedshiftClientException cEx) {
			String errorMessage = cEx.getMessage() == null ? "" : "\n "
					+ cEx.getMessage();
			Object[] param = { errorMessage };
			// 500007: STS assume-role request failure
			if(String.valueOf(500007).equals(cEx.getErrorCode())){
				JdbcLoggingHelper.activityLogger.error(
						RuntimeMessageBundle.STS_ASSUME_ROLE_REQUEST_FAILED, param);
				throw new AmazonRedshiftPollerSQLFault(context, String.valueOf(RuntimeMessageBundle.STS_ASSUME_ROLE_REQUEST_FAILED.getErrorCode()), RuntimeMessageBundle.STS_ASSUME_ROLE_REQUEST_FAILED.format(param));
				
				
			} else {
				JdbcLoggingHelper.activityLogger.error(
						RuntimeMessageBundle.SQL_EXECUTION_FAILED, param);
				throw new AmazonRedshiftPollerSQLFault(context, String.valueOf(RuntimeMessageBundle.SQL_EXECUTION_FAILED.getErrorCode()), RuntimeMessageBundle.SQL_EXECUTION_FAILED.format(param));
			}
		}
		return maxId;
	}
	
	
	/**
	 * Same table selection as queryMaxIdentity, but it reads the sort column's latest value as a
	 * string, which the caller compares with equals.
	 */
	public String queryLastPollingTime(boolean isSrc, Map<String, String> srDetails) throws AmazonRedshiftPollerSQLFault {
		String modTime = "";
		String targetTable = this.pollerEventData.getReferenceTable();
		String sourceTable = this.pollerEventData.getSourceTable();
		String sortColumn = this.pollerEventData.getSortColumn();
		String dbUrl = this.connResource.getJdbcUrl();
		String username = this.connResource.getUsername();
		String lastPollingTimeQuery = "";
		try {
			if (isSrc) {
				lastPollingTimeQuery = RedshiftCommandBuilder.buildLastPollingTimeQuery(sourceTable, sortColumn);
			} else {
				lastPollingTimeQuery = RedshiftCommandBuilder.buildLastPollingTimeQuery(targetTable, sortColumn);				
			}
			modTime=AWSClientUtils.querySingleColumnStringValue(lastPollingTimeQuery, srDetails);
		} catch (AmazonRedshiftClientException cEx) {
			String errorMessage = cEx.getMessage() == null ? "" : "\n "
					+ cEx.getMessage();
			Object[] param = { errorMessage };
			// 500007: STS assume-role request failure
			if(String.valueOf(500007).equals(cEx.getErrorCode())){
				JdbcLoggingHelper.activityLogger.error(
						RuntimeMessageBundle.STS_ASSUME_ROLE_REQUEST_FAILED, param);
				throw new AmazonRedshiftPollerSQLFault(context, String.valueOf(RuntimeMessageBundle.STS_ASSUME_ROLE_REQUEST_FAILED.getErrorCode()), RuntimeMessageBundle.STS_ASSUME_ROLE_REQUEST_FAILED.format(param));
				
				
			} else {
				JdbcLoggingHelper.activityLogger.error(
						RuntimeMessageBundle.SQL_EXECUTION_FAILED, param);
				throw new AmazonRedshiftPollerSQLFault(context, String.valueOf(RuntimeMessageBundle.SQL_EXECUTION_FAILED.getErrorCode()), RuntimeMessageBundle.SQL_EXECUTION_FAILED.format(param));
			}
		}
		return modTime;
	}
	
	/**
	 * Builds a truncate statement for the named table and runs it as a single Data API statement;
	 * a client failure becomes a poller fault.
	 */
	private void truncateReferenceTable(Map<String, String> connDetails, String refTableName) throws AmazonRedshiftPollerSQLFault {
		try {
			String truncateCommand = RedshiftCommandBuilder.truncateTableCommand(refTableName);
			AWSClientUtils.executeStatementWithDataApi("truncateRefTable", truncateCommand, connDetails);
		} catch (AmazonRedshiftClientException cEx) {
			String errorMessage = cEx.getMessage() == null ? "" : "\n "
					+ cEx.getMessage();
			Object[] param = { errorMessage };
			JdbcLoggingHelper.activityLogger.error(
					RuntimeMessageBundle.SQL_EXECUTION_FAILED, param);
			throw new AmazonRedshiftPollerSQLFault(context, String.valueOf(RuntimeMessageBundle.SQL_EXECUTION_FAILED.getErrorCode()), RuntimeMessageBundle.SQL_EXECUTION_FAILED.format(param));
		}
	}
	
	
	/**
	 * isNew chooses between the status-to-new and the status-to-complete update, both keyed on the
	 * sort column and maxModTime. The statement runs on its own, not in a batch, under the
	 * operation label also used by truncateReferenceTable.
	 */
	private void updateRefTableProcessStatus(String refTable, String maxModTime, Map<String, String> connDetails, boolean isNew) throws AmazonRedshiftPollerSQLFault {
		try {
			String updateCommand = "";
			if (isNew) {
				updateCommand = RedshiftCommandBuilder.updateRefTableStatusToNew(refTable, pollerEventData.getSortColumn(), maxModTime);
			} else {
				updateCommand = RedshiftCommandBuilder.updateRefTableStatusToComplete(refTable, pollerEventData.getSortColumn(), maxModTime);
			}
			
			AWSClientUtils.executeStatementWithDataApi("truncateRefTable", updateCommand, connDetails);	
		} catch (AmazonRedshiftClientException cEx) {
			String errorMessage = cEx.getMessage() == null ? "" : "\n "
					+ cEx.getMessage();
			Object[] param = { errorMessage };
			JdbcLoggingHelper.activityLogger.error(
					RuntimeMessageBundle.SQL_EXECUTION_FAILED, param);
			throw new AmazonRedshiftPollerSQLFault(context, String.valueOf(RuntimeMessageBundle.SQL_EXECUTION_FAILED.getErrorCode()), RuntimeMessageBundle.SQL_EXECUTION_FAILED.format(param));
		}
	}
	
	/**
	 * Identity counterpart of updateRefTableProcessStatus: the update is keyed on maxId instead of
	 * the sort column, with the same single-statement execution.
	 */
	private void updateRefTableProcessStatusWithIdentity(String refTable, long maxId, Map<String, String> connDetails, boolean isNew) throws AmazonRedshiftPollerSQLFault {
		try {
			String updateCommand = "";
			if (isNew) {
				updateCommand = RedshiftCommandBuilder.updateRefTableStatusToNewForIdentity(refTable, maxId);
			} else {
				updateCommand = RedshiftCommandBuilder.updateRefTableStatusToCompleteForIdentity(refTable, maxId);
			}
			
			AWSClientUtils.executeStatementWithDataApi("truncateRefTable", updateCommand, connDetails);	
		} catch (AmazonRedshiftClientException cEx) {
			String errorMessage = cEx.getMessage() == null ? "" : "\n "
					+ cEx.getMessage();
			Object[] param = { errorMessage };
			JdbcLoggingHelper.activityLogger.error(
					RuntimeMessageBundle.SQL_EXECUTION_FAILED, param);
			throw new AmazonRedshiftPollerSQLFault(context, String.valueOf(RuntimeMessageBundle.SQL_EXECUTION_FAILED.getErrorCode()), RuntimeMessageBundle.SQL_EXECUTION_FAILED.format(param));
		}
	}	
	
	/**
	 * Builds a count query on the reference table keyed by the sort column and maxModTime and
	 * returns the number that getChangedDataCount reports.
	 */
	private long getChangedDataCount(String maxModTime, Map<String, String> connDetails) throws AmazonRedshiftPollerSQLFault {
		long queryCount = 0;
		String dbUrl = this.connResource.getJdbcUrl();
		String username = this.connResource.getUsername();
		try {
			String countCommand = RedshiftCommandBuilder.changedRecordsCountCommand(pollerEventData.getReferenceTable(), pollerEventData.getSortColumn(), maxModTime);
			JdbcLoggingHelper.activityLogger.debug(RuntimeMessageBundle.PRINT_SQL_STATEMENT, new Object[] { countCommand});
			queryCount = AWSClientUtils.getChangedDataCount(countCommand, connDetails);
		} catch (AmazonRedshiftClientException cEx) {
			String errorMessage = cEx.getMessage() == null ? "" : "\n "
					+ cEx.getMessage();
			Object[] param = { errorMessage };
			JdbcLoggingHelper.activityLogger.error(
					RuntimeMessageBundle.SQL_EXECUTION_FAILED, param);
			throw new AmazonRedshiftPollerSQLFault(context, String.valueOf(RuntimeMessageBundle.SQL_EXECUTION_FAILED.getErrorCode()), RuntimeMessageBundle.SQL_EXECUTION_FAILED.format(param));
		}
		
		return queryCount;
	}

	/**
	 * Identity counterpart of getChangedDataCount: the count is keyed on the identity column and
	 * maxId and read through the same client call.
	 */
	private long getChangedDataCountWithIdentity(long maxId, Map<String, String> connDetails) throws AmazonRedshiftPollerSQLFault {
		long queryCount = 0;
		String dbUrl = this.connResource.getJdbcUrl();
		String username = this.connResource.getUsername();
		try {
			String countCommand = RedshiftCommandBuilder.changedRecordsCountWithIdCommand(pollerEventData.getReferenceTable(), pollerEventData.getIdentityColumn(), maxId);
			JdbcLoggingHelper.activityLogger.debug(RuntimeMessageBundle.PRINT_SQL_STATEMENT, new Object[] { countCommand});
			queryCount = AWSClientUtils.getChangedDataCount(countCommand, connDetails);
		} catch (AmazonRedshiftClientException cEx) {
			String errorMessage = cEx.getMessage() == null ? "" : "\n "
					+ cEx.getMessage();
			Object[] param = { errorMessage };
			JdbcLoggingHelper.activityLogger.error(
					RuntimeMessageBundle.SQL_EXECUTION_FAILED, param);
			throw new AmazonRedshiftPollerSQLFault(context, String.valueOf(RuntimeMessageBundle.SQL_EXECUTION_FAILED.getErrorCode()), RuntimeMessageBundle.SQL_EXECUTION_FAILED.format(param));
		}
		
		return queryCount;
	}
	
	/**
	 * Uses a metadata request as a connectivity probe. An exception whose message contains
	 * "UnrecognizedClientException" is logged and rethrown as AmazonRedshiftPluginException. Any
	 * other exception, including one with a null message, is logged at debug as a lost connection
	 * and yields "FAILED" without throwing.
	 */
	private String pollToReconnect(Map<String, String> sharedResDetails) throws AmazonRedshiftPluginException
	{
		String status = "";
		try{
			status = AWSClientUtils.getRedshiftClientMetadata(sharedResDetails);
			if(!status.startsWith("Success")){
				return "SUCCESS";
			}
			return "SUCCESS";
		}catch (Exception e) {
			String message = e.getMessage();
			if(message != null && message.contains("UnrecognizedClientException")){
				String errorMessage = e.getMessage() == null ? "" : "\n "
						+ e.getMessage();
				Object[] param = { errorMessage };
				JdbcLoggingHelper.activityLogger.error(
						RuntimeMessageBundle.SQL_EXECUTION_FAILED, param);
				// The false argument is passed through to the plugin exception as given; the
				// caller turns this exception into a poller fault.
				throw new AmazonRedshiftPluginException(RuntimeMessageBundle.SQL_EXECUTION_FAILED.getErrorCode(),RuntimeMessageBundle.SQL_EXECUTION_FAILED.format(param),false);
			}
			else{
				JdbcLoggingHelper.activityLogger.debug(RuntimeMessageBundle.REDSHIFT_CONNECTION_LOST_MESSAGE);
				return "FAILED";
			}
		}
	}	
}
