/*
 * Runs one pass of a change-data poller against Amazon Redshift through AWSClientUtils calls,
 * copying new source rows into a reference table and returning them as a DataPollerOutput.
 * pollForChangedRecordsAndUpdateRefTable is the entry point. It first checks the connection. It
 * then compares the highest identity value, or the highest sort-column value, in the source and
 * reference tables. Only when they differ does it run a batch that inserts, marks and reads the
 * new rows. Table names, columns and the load-balance flag come from the shared PollerEventData,
 * and client exceptions from queries and batches are logged and rethrown as
 * AmazonRedshiftPollerSQLFault, while a failed connection check just yields null.
 */
package com.tibco.bw.palette.amazonredshift.runtime.datachangepoller;

import com.tibco.bw.palette.amazonredshift.common.AWSClientUtils;
import com.tibco.bw.palette.amazonredshift.common.DataPollerOutput;
import com.tibco.bw.palette.amazonredshift.common.exception.AmazonRedshiftClientException;
import com.tibco.bw.palette.amazonredshift.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.amazonredshift.runtime.common.JdbcLoggingHelper;
import com.tibco.bw.palette.amazonredshift.runtime.common.RedshiftCommandBuilder;
import com.tibco.bw.palette.amazonredshift.runtime.fault.AmazonRedshiftPollerSQLFault;
import com.tibco.bw.palette.amazonredshift.runtime.util.RedshiftClientUtils;
import com.tibco.bw.palette.amazonredshift.runtime.util.Utils;
import com.tibco.bw.runtime.EventSourceContext;
import com.tibco.bw.sharedresource.amazonredshift.runtime.RedshiftConnectionResource;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Generic in N only so it can carry the EventSourceContext<N> of the event source that owns it;
 * one instance is bound to one poller configuration, one connection resource and one mode string
 * for its whole life.
 */
public class DataPollerOperation<N> {

	/**
	 * This Class provides all the necessary methods required for polling
	 * operation. Methods like find changed data, get maximum modification time
	 * from both actual table and reference table and change reference table
	 * state methods are included in this class.
	 */
	private long lowPollSeq = -1;
	private long highPollSeq = -1;
	/**
	 * Supplies the source and reference table names, the sort and identity columns and the
	 * load-balance flag that the command-builder calls below read on each poll.
	 */
	private PollerEventData pollerEventData = null;
	/**
	 * Turned into the shared-resource details map at the start of each poll; that map, not this
	 * field, is what the AWSClientUtils query and batch calls receive.
	 */
	private RedshiftConnectionResource connResource = null;
	/**
	 * Attached to every AmazonRedshiftPollerSQLFault thrown in this class, so faults surface
	 * through the owning event source.
	 */
	private EventSourceContext<N> context = null;
	/**
	 * Stored as given and exposed through getOpMode; the poll method chooses between identity and
	 * time polling from its own opCode argument instead.
	 */
	private String opMode = "";

	public DataPollerOperation(EventSourceContext<N> ctx, PollerEventData eventData, RedshiftConnectionResource connRes, String mode) {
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
	 * Returns null when the connection check fails, when both tables report the same high-water
	 * mark, or when both modification times are empty; otherwise it returns the batch output. For
	 * example, with opCode "I", a reference maximum of 100 and a source maximum of 105, the batch
	 * is built around id 100; with both at 105 nothing runs and null comes back.
	 */
	public DataPollerOutput pollForChangedRecordsAndUpdateRefTable(String opCode) throws AmazonRedshiftPollerSQLFault {

		long updatedRecords = 0;
		String maxModTimeRef = "";
		String maxModTimeSrc = "";
		long maxIdRef = -1;
		long maxIdSrc = -1;
		DataPollerOutput output = null;
		String sourceTable = this.pollerEventData.getSourceTable();
		String targetTable = this.pollerEventData.getReferenceTable();
		// Rebuilt on every call, so changes to the connection resource are picked up on the next
		// pass without recreating this object.
		Map<String, String> srDetails = RedshiftClientUtils.getSharedResourceDetails(this.connResource);
		// Checked before any query; only a "FAILED" result stops the pass, and it does so by
		// returning null rather than by throwing a fault.
		String connStatus = this.pollToReconnect(srDetails);
		if ("FAILED".equals(connStatus)) {
			return output;
		}
		// "I" polls by identity column, otherwise by modification time
		if ("I".equals(opCode)) {
			// The reference table's maximum (isSrc false) becomes the bound handed to the batch;
			// the source maximum is read only to decide whether anything changed.
			maxIdRef = this.queryMaxIdentity(false, srDetails);
			maxIdSrc = this.queryMaxIdentity(true, srDetails);
			// Equal maxima mean no new identity values since the last pass, so no batch runs and
			// the still-null output is returned.
			if (maxIdSrc == maxIdRef) {
				return output;
			}
			output = this.queryAndPopulateRecordsForIdentity(sourceTable, targetTable, maxIdRef, srDetails);
		} else {
			maxModTimeRef = this.queryLastPollingTime(false, srDetails);
			maxModTimeSrc = this.queryLastPollingTime(true, srDetails);

			// Empty on both sides is treated as nothing to poll. If only the reference time is
			// empty, the pass continues and the batch is built with an empty string as its bound.
			if (Utils.isEmptyString(maxModTimeRef) && Utils.isEmptyString(maxModTimeSrc)) {
				return output;
			}
			// Plain string equality: both values come from querySingleColumnStringValue, so an
			// unchanged table is skipped only when the two texts match exactly.
			if (maxModTimeSrc.equals(maxModTimeRef)) {
				return output;
			}
			// overwriteIdentical is passed as false here, so the insert command is always built
			// without that option on this path.
			output = this.queryAndPopulateRecords(false, sourceTable, targetTable, maxModTimeRef, srDetails);
		}
		// A null output counts as zero; the count is only written to the trace log, and the caller
		// gets it through the returned output.
		updatedRecords = (output == null) ? 0 : Long.valueOf(output.getChangedRecordCount());
		JdbcLoggingHelper.activityLogger.trace(RuntimeMessageBundle.JDBC_EVENTS, new Object[] {
				"Num. of updated records : " + String.valueOf(updatedRecords) + " for data change poller operation." });
		return output;
	}

	public DataPollerOutput fetchChangedDataFromReferenceTable(boolean truncateRefTable) throws AmazonRedshiftPollerSQLFault {
		DataPollerOutput output = null;
		String refTableName = this.pollerEventData.getReferenceTable();
		return output;
	}

	/*
	 * Queries the reference table for records changed after the given
	 * modification time.
	 */
	public DataPollerOutput queryChangedRefData(String maxModTime, Map<String, String> connDetails)
			throws AmazonRedshiftPollerSQLFault {

		DataPollerOutput output = null;
		String sqlCommand = "";
		String referenceTable = this.pollerEventData.getReferenceTable();
		try {
			// The query is bounded by the sort column and the given time, and maxModTime is passed
			// again to getChangedDataFromRefTable alongside the finished SQL.
			sqlCommand = RedshiftCommandBuilder.queryChangedRefRecordsCommand(referenceTable, this.pollerEventData.getSortColumn(), maxModTime);
			// The isDebugEnabled guard avoids building the argument array when debug logging is
			// off.
			if (JdbcLoggingHelper.activityLogger.isDebugEnabled()) {
				JdbcLoggingHelper.activityLogger.debug(RuntimeMessageBundle.PRINT_SQL_STATEMENT, new Object[] { sqlCommand });
			}
			output = AWSClientUtils.getChangedDataFromRefTable(maxModTime, sqlCommand, connDetails);

		} catch (AmazonRedshiftClientException cEx) {
			// A null exception message becomes an empty string; otherwise it is prefixed with a
			// newline and a space so it reads as a second line after the bundle's
			// SQL_EXECUTION_FAILED text.
			String errorMessage = (cEx.getMessage() == null) ? "" : "\n " + cEx.getMessage();
			Object param[] = { errorMessage };
			JdbcLoggingHelper.activityLogger.error(RuntimeMessageBundle.SQL_EXECUTION_FAILED, param);
			// The fault carries the bundle error code as a string plus the same formatted message
			// that was just logged, so callers and logs show matching text.
			throw new AmazonRedshiftPollerSQLFault(this.context,
					String.valueOf(RuntimeMessageBundle.SQL_EXECUTION_FAILED.getErrorCode()),
					RuntimeMessageBundle.SQL_EXECUTION_FAILED.format(param));
		}
		return output;
	}

	/**
	 * Identity counterpart of queryChangedRefData: same logging and fault handling, but the bound
	 * is a numeric identity value compared against the configured identity column instead of a
	 * time on the sort column.
	 */
	public DataPollerOutput queryChangedRefDataWithIdentity(long maxId, Map<String, String> connDetails)
			throws AmazonRedshiftPollerSQLFault {

		DataPollerOutput output = null;
		String sqlCommand = "";
		String referenceTable = this.pollerEventData.getReferenceTable();
		try {
			sqlCommand = RedshiftCommandBuilder.queryChangedRefRecordsWithIdCommand(referenceTable, this.pollerEventData.getIdentityColumn(),
					maxId);
			if (JdbcLoggingHelper.activityLogger.isDebugEnabled()) {
				JdbcLoggingHelper.activityLogger.debug(RuntimeMessageBundle.PRINT_SQL_STATEMENT, new Object[] { sqlCommand });
			}
			output = AWSClientUtils.getChangedDataFromRefTableWithIdentity(maxId, sqlCommand, connDetails);
		} catch (AmazonRedshiftClientException cEx) {
			String errorMessage = (cEx.getMessage() == null) ? "" : "\n " + cEx.getMessage();
			Object param[] = { errorMessage };
			JdbcLoggingHelper.activityLogger.error(RuntimeMessageBundle.SQL_EXECUTION_FAILED, param);
			throw new AmazonRedshiftPollerSQLFault(this.context,
					String.valueOf(RuntimeMessageBundle.SQL_EXECUTION_FAILED.getErrorCode()),
					RuntimeMessageBundle.SQL_EXECUTION_FAILED.format(param));
		}

		return output;
	}

	/**
	 * isSrc picks the source table when true and the reference table when false; both use the same
	 * identity column, and the single numeric value read back is returned as the maximum.
	 */
	public long queryMaxIdentity(boolean isSrc, Map<String, String> srDetails) throws AmazonRedshiftPollerSQLFault {
		long maxId = -1;
		String targetTable = this.pollerEventData.getReferenceTable();
		String sourceTable = this.pollerEventData.getSourceTable();

		String idColumn = this.pollerEventData.getIdentityColumn();
		String url = this.connResource.getJdbcUrl();
		String userName = this.connResource.getUsername();

		String maxIdQuery = "";
		try {
			if (isSrc) {
				maxIdQuery = RedshiftCommandBuilder.buildMaxIdentityQuery(sourceTable, idColumn);
			} else {
				maxIdQuery = RedshiftCommandBuilder.buildMaxIdentityQuery(targetTable, idColumn);
			}
			maxId = AWSClientUtils.querySingleColumnNumValue(maxIdQuery, srDetails);
		} catch (AmazonRedshiftClientException cEx) {
			String errorMessage = (cEx.getMessage() == null) ? "" : "\n " + cEx.getMessage();
			Object param[] = { errorMessage };
			// A client error code of "500007" is logged and thrown with the STS assume-role
			// message and its error code; any other code falls through to the generic SQL failure
			// fault below.
			if (String.valueOf(500007).equals(cEx.getErrorCode())) {
				JdbcLoggingHelper.activityLogger.error(RuntimeMessageBundle.STS_ASSUME_ROLE_REQUEST_FAILED, param);
				throw new AmazonRedshiftPollerSQLFault(this.context,
						String.valueOf(RuntimeMessageBundle.STS_ASSUME_ROLE_REQUEST_FAILED.getErrorCode()),
						RuntimeMessageBundle.STS_ASSUME_ROLE_REQUEST_FAILED.format(param));
			}
			JdbcLoggingHelper.activityLogger.error(RuntimeMessageBundle.SQL_EXECUTION_FAILED, param);
			throw new AmazonRedshiftPollerSQLFault(this.context,
					String.valueOf(RuntimeMessageBundle.SQL_EXECUTION_FAILED.getErrorCode()),
					RuntimeMessageBundle.SQL_EXECUTION_FAILED.format(param));
		}

		return maxId;

	}

	/**
	 * Same shape as queryMaxIdentity but reads the sort column and returns its value as a string,
	 * so the caller compares times textually rather than as timestamps.
	 */
	public String queryLastPollingTime(boolean isSrc, Map<String, String> srDetails) throws AmazonRedshiftPollerSQLFault {
		String modTime = "";

		String targetTable = this.pollerEventData.getReferenceTable();
		String sourceTable = this.pollerEventData.getSourceTable();

		String sortColumn = this.pollerEventData.getSortColumn();
		String url = this.connResource.getJdbcUrl();
		String userName = this.connResource.getUsername();

		String lastPollingTimeQuery = "";
		try {
			if (isSrc) {
				lastPollingTimeQuery = RedshiftCommandBuilder.buildLastPollingTimeQuery(sourceTable, sortColumn);
			} else {
				lastPollingTimeQuery = RedshiftCommandBuilder.buildLastPollingTimeQuery(targetTable, sortColumn);
			}
			modTime = AWSClientUtils.querySingleColumnStringValue(lastPollingTimeQuery, srDetails);
		} catch (AmazonRedshiftClientException cEx) {
			String errorMessage = (cEx.getMessage() == null) ? "" : "\n " + cEx.getMessage();
			Object param[] = { errorMessage };
			if (String.valueOf(500007).equals(cEx.getErrorCode())) {
				JdbcLoggingHelper.activityLogger.error(RuntimeMessageBundle.STS_ASSUME_ROLE_REQUEST_FAILED, param);
				throw new AmazonRedshiftPollerSQLFault(this.context,
						String.valueOf(RuntimeMessageBundle.STS_ASSUME_ROLE_REQUEST_FAILED.getErrorCode()),
						RuntimeMessageBundle.STS_ASSUME_ROLE_REQUEST_FAILED.format(param));
			}
			JdbcLoggingHelper.activityLogger.error(RuntimeMessageBundle.SQL_EXECUTION_FAILED, param);
			throw new AmazonRedshiftPollerSQLFault(this.context,
					String.valueOf(RuntimeMessageBundle.SQL_EXECUTION_FAILED.getErrorCode()),
					RuntimeMessageBundle.SQL_EXECUTION_FAILED.format(param));
		}

		return modTime;

	}

	// Getting records with identity

	private DataPollerOutput queryAndPopulateRecordsForIdentity(String fromTable, String toTable, long maxId, Map<String, String> connDetails)
			throws AmazonRedshiftPollerSQLFault {

		// Collects the statements for one batch call; the list order is the order they are handed
		// to executeBatchStatementWithDataApi.
		List<String> sqlList = new ArrayList<String>();
		DataPollerOutput output = null;

		try {
			String url = this.connResource.getJdbcUrl();
			String userName = this.connResource.getUsername();

			String lockCommand = RedshiftCommandBuilder.tableLockCommand(fromTable, toTable);
			// The insert, both status updates and the query all take the same maxId bound read
			// from the reference table, so they are built around one and the same identity range.
			String finalInsertCommand = RedshiftCommandBuilder.storePolledDataWithIdCommand(fromTable, toTable,
					this.pollerEventData.getIdentityColumn(), maxId);
			String updateToNewCommand = RedshiftCommandBuilder.updateRefTableStatusToNewForIdentity(toTable, maxId);
			String queryCommand = RedshiftCommandBuilder.queryChangedRefRecordsWithIdCommand(toTable, this.pollerEventData.getIdentityColumn(), maxId);
			String updateToCompleteCommand = RedshiftCommandBuilder.updateRefTableStatusToCompleteForIdentity(toTable, maxId);

			// The load-balance flag is passed straight through to the batch call together with the
			// statement list.
			boolean loadBalancing = this.pollerEventData.isEnableLoadBalance();

			// Logged without an isDebugEnabled guard, so the joined string is built on every poll
			// regardless of log level.
			JdbcLoggingHelper.activityLogger
					.debug(RuntimeMessageBundle.PRINT_SQL_STATEMENT,
							new Object[] { finalInsertCommand + "\n " + updateToNewCommand + "\n " + queryCommand + "\n " + updateToCompleteCommand + "\n" });

			// Insert comes first so the query that follows, built for the same table and bound,
			// runs after the rows are copied; the two status updates sit on either side of that
			// query.
			sqlList.add(finalInsertCommand);
			sqlList.add(updateToNewCommand);
			sqlList.add(queryCommand);
			sqlList.add(updateToCompleteCommand);

			output = AWSClientUtils.executeBatchStatementWithDataApi("executeBatchOperation", loadBalancing, sqlList, connDetails);
			// Any status that is not a prefix of "FAILED" is rewritten to "SUCCESS": "FAILED"
			// stays as it is, while a value such as "FINISHED" becomes "SUCCESS". An empty status
			// is also a prefix of "FAILED" and is left unchanged.
			if ((output != null) && (("FAILED").startsWith(output.getStatus()) == false)) {
				output.setStatus("SUCCESS");
			}
		}

		catch (AmazonRedshiftClientException cEx) {
			String errorMessage = (cEx.getMessage() == null) ? "" : "\n " + cEx.getMessage();
			Object param[] = { errorMessage };
			JdbcLoggingHelper.activityLogger.error(RuntimeMessageBundle.SQL_EXECUTION_FAILED, param);
			throw new AmazonRedshiftPollerSQLFault(this.context,
					String.valueOf(RuntimeMessageBundle.SQL_EXECUTION_FAILED.getErrorCode()),
					RuntimeMessageBundle.SQL_EXECUTION_FAILED.format(param));
		}

		return output;

	}

	/**
	 * Modification-time version of the identity batch: the same four statements bounded by
	 * maxModTime on the sort column, with overwriteIdentical forwarded only to the insert command.
	 * Client exceptions become a SQL_EXECUTION_FAILED fault and the status is normalised the same
	 * way as in the identity path.
	 */
	private DataPollerOutput queryAndPopulateRecords(boolean overwriteIdentical, String fromTable, String toTable, String maxModTime,
			Map<String, String> connDetails) throws AmazonRedshiftPollerSQLFault {
		DataPollerOutput dpOutput = null;
		List<String> sqlList = new ArrayList<String>();
		try {
			String url = this.connResource.getJdbcUrl();
			String userName = this.connResource.getUsername();
			String lockCommand = RedshiftCommandBuilder.tableLockCommand(fromTable, toTable);
			String finalInsertCommand = RedshiftCommandBuilder.storePolledDataCommand(fromTable, toTable, this.pollerEventData.getSortColumn(),
					maxModTime, overwriteIdentical);
			String updateToNewCommand = RedshiftCommandBuilder.updateRefTableStatusToNew(toTable, this.pollerEventData.getSortColumn(), maxModTime);
			String queryCommand = RedshiftCommandBuilder.queryChangedRefRecordsCommand(toTable, this.pollerEventData.getSortColumn(), maxModTime);
			String updateToCompleteCommand = RedshiftCommandBuilder.updateRefTableStatusToComplete(toTable, this.pollerEventData.getSortColumn(),
					maxModTime);

			boolean loadBalancing = this.pollerEventData.isEnableLoadBalance();

			// Arguments here are separate array entries with ";" and "." separators, unlike the
			// single joined string in the identity path; how they appear depends on the bundle's
			// message pattern.
			JdbcLoggingHelper.activityLogger.debug(RuntimeMessageBundle.PRINT_SQL_STATEMENT,
					new Object[] { finalInsertCommand, ";", updateToNewCommand, ";", queryCommand, ";", updateToCompleteCommand, "." });
			// Added before the insert so that, when load balancing is on, the table lock is the
			// first statement the batch runs and the remaining four follow it.
			if (loadBalancing) {
				sqlList.add(lockCommand);
			}
			sqlList.add(finalInsertCommand);
			sqlList.add(updateToNewCommand);
			sqlList.add(queryCommand);
			sqlList.add(updateToCompleteCommand);
			dpOutput = AWSClientUtils.executeBatchStatementWithDataApi("executeBatchOperation", loadBalancing, sqlList, connDetails);

			if ((dpOutput != null) && (("FAILED").startsWith(dpOutput.getStatus()) == false)) {
				dpOutput.setStatus("SUCCESS");
			}
		}

		catch (AmazonRedshiftClientException cEx) {
			String errorMessage = (cEx.getMessage() == null) ? "" : "\n " + cEx.getMessage();
			Object param[] = { errorMessage };
			JdbcLoggingHelper.activityLogger.error(RuntimeMessageBundle.SQL_EXECUTION_FAILED, param);
			throw new AmazonRedshiftPollerSQLFault(this.context,
					String.valueOf(RuntimeMessageBundle.SQL_EXECUTION_FAILED.getErrorCode()),
					RuntimeMessageBundle.SQL_EXECUTION_FAILED.format(param));
		}

		return dpOutput;

	}

	/**
	 * Builds a truncate statement for the named table and runs it as a single Data API statement
	 * under the label "truncateRefTable"; a client failure becomes a SQL_EXECUTION_FAILED fault.
	 */
	private void truncateReferenceTable(Map<String, String> connDetails, String refTableName) throws AmazonRedshiftPollerSQLFault {

		try {
			String truncateCommand = RedshiftCommandBuilder.truncateTableCommand(refTableName);
			AWSClientUtils.executeStatementWithDataApi("truncateRefTable", truncateCommand, connDetails);

		} catch (AmazonRedshiftClientException cEx) {
			String errorMessage = (cEx.getMessage() == null) ? "" : "\n " + cEx.getMessage();
			Object param[] = { errorMessage };
			JdbcLoggingHelper.activityLogger.error(RuntimeMessageBundle.SQL_EXECUTION_FAILED, param);
			throw new AmazonRedshiftPollerSQLFault(this.context,
					String.valueOf(RuntimeMessageBundle.SQL_EXECUTION_FAILED.getErrorCode()),
					RuntimeMessageBundle.SQL_EXECUTION_FAILED.format(param));
		}
	}

	/**
	 * isNew picks between the new-status and complete-status updates; both are bounded by the sort
	 * column and maxModTime and run as one standalone statement rather than inside a batch.
	 */
	private void updateRefTableProcessStatus(String refTable, String maxModTime, Map<String, String> connDetails, boolean isNew)
			throws AmazonRedshiftPollerSQLFault {

		try {
			String updateCommand = "";
			if (isNew) {
				updateCommand = RedshiftCommandBuilder.updateRefTableStatusToNew(refTable, this.pollerEventData.getSortColumn(), maxModTime);
			} else {
				updateCommand = RedshiftCommandBuilder.updateRefTableStatusToComplete(refTable, this.pollerEventData.getSortColumn(), maxModTime);
			}
			AWSClientUtils.executeStatementWithDataApi("truncateRefTable", updateCommand, connDetails);

		} catch (AmazonRedshiftClientException cEx) {
			String errorMessage = (cEx.getMessage() == null) ? "" : "\n " + cEx.getMessage();
			Object param[] = { errorMessage };
			JdbcLoggingHelper.activityLogger.error(RuntimeMessageBundle.SQL_EXECUTION_FAILED, param);
			throw new AmazonRedshiftPollerSQLFault(this.context,
					String.valueOf(RuntimeMessageBundle.SQL_EXECUTION_FAILED.getErrorCode()),
					RuntimeMessageBundle.SQL_EXECUTION_FAILED.format(param));
		}
	}

	// updating ref table with identity
	private void updateRefTableProcessStatusWithIdentity(String refTable, long maxId, Map<String, String> connDetails, boolean isNew)
			throws AmazonRedshiftPollerSQLFault {

		try {
			String updateCommand = "";
			// True selects the new-status update and false the complete-status update; both are
			// keyed only on the table name and maxId, with no column argument.
			if (isNew) {
				updateCommand = RedshiftCommandBuilder.updateRefTableStatusToNewForIdentity(refTable, maxId);
			} else {
				updateCommand = RedshiftCommandBuilder.updateRefTableStatusToCompleteForIdentity(refTable, maxId);
			}
			AWSClientUtils.executeStatementWithDataApi("truncateRefTable", updateCommand, connDetails);

		}

		catch (AmazonRedshiftClientException cEx) {
			String errorMessage = (cEx.getMessage() == null) ? "" : "\n " + cEx.getMessage();
			Object param[] = { errorMessage };
			JdbcLoggingHelper.activityLogger.error(RuntimeMessageBundle.SQL_EXECUTION_FAILED, param);
			throw new AmazonRedshiftPollerSQLFault(this.context,
					String.valueOf(RuntimeMessageBundle.SQL_EXECUTION_FAILED.getErrorCode()),
					RuntimeMessageBundle.SQL_EXECUTION_FAILED.format(param));
		}
	}

	/**
	 * Counts reference-table rows past maxModTime on the sort column through
	 * AWSClientUtils.getChangedDataCount; the table always comes from pollerEventData rather than
	 * from a parameter.
	 */
	private long getChangedDataCount(String maxModTime, Map<String, String> connDetails) throws AmazonRedshiftPollerSQLFault {
		long queryCount = 0;
		String url = this.connResource.getJdbcUrl();
		String userName = this.connResource.getUsername();
		try {
			String countCommand = RedshiftCommandBuilder.changedRecordsCountCommand(this.pollerEventData.getReferenceTable(),
					this.pollerEventData.getSortColumn(), maxModTime);
			JdbcLoggingHelper.activityLogger.debug(RuntimeMessageBundle.PRINT_SQL_STATEMENT, new Object[] { countCommand });
			queryCount = AWSClientUtils.getChangedDataCount(countCommand, connDetails);
		} catch (AmazonRedshiftClientException cEx) {
			String errorMessage = (cEx.getMessage() == null) ? "" : "\n " + cEx.getMessage();
			Object param[] = { errorMessage };
			JdbcLoggingHelper.activityLogger.error(RuntimeMessageBundle.SQL_EXECUTION_FAILED, param);
			throw new AmazonRedshiftPollerSQLFault(this.context,
					String.valueOf(RuntimeMessageBundle.SQL_EXECUTION_FAILED.getErrorCode()),
					RuntimeMessageBundle.SQL_EXECUTION_FAILED.format(param));
		}

		return queryCount;

	}

	// Counting changed records with identity

	private long getChangedDataCountWithIdentity(long maxId, Map<String, String> connDetails) throws AmazonRedshiftPollerSQLFault {
		long queryCount = 0;
		String url = this.connResource.getJdbcUrl();
		String userName = this.connResource.getUsername();

		try {
			// Same counting path as getChangedDataCount, but with the identity column and a
			// numeric bound in place of the sort column and time.
			String countCommand = RedshiftCommandBuilder.changedRecordsCountWithIdCommand(this.pollerEventData.getReferenceTable(),
					this.pollerEventData.getIdentityColumn(), maxId);
			JdbcLoggingHelper.activityLogger.debug(RuntimeMessageBundle.PRINT_SQL_STATEMENT, new Object[] { countCommand });
			queryCount = AWSClientUtils.getChangedDataCount(countCommand, connDetails);
		} catch (AmazonRedshiftClientException cEx) {
			String errorMessage = (cEx.getMessage() == null) ? "" : "\n " + cEx.getMessage();
			Object param[] = { errorMessage };
			JdbcLoggingHelper.activityLogger.error(RuntimeMessageBundle.SQL_EXECUTION_FAILED, param);
			throw new AmazonRedshiftPollerSQLFault(this.context,
					String.valueOf(RuntimeMessageBundle.SQL_EXECUTION_FAILED.getErrorCode()),
					RuntimeMessageBundle.SQL_EXECUTION_FAILED.format(param));
		}

		return queryCount;

	}

	/**
	 * Returns "FAILED" only when getRedshiftClientMetadata throws; otherwise it returns "SUCCESS".
	 * The catch takes any Exception and logs the connection-lost message at debug level only, so
	 * the caller sees no fault.
	 */
	private String pollToReconnect(Map<String, String> sharedResDetails) {
		String status = "";
		try {
			status = AWSClientUtils.getRedshiftClientMetadata(sharedResDetails);
			if (status.startsWith("Success") == false) {

				return "SUCCESS";
			}
			return "SUCCESS";
		} catch (Exception e) {
			JdbcLoggingHelper.activityLogger.debug(RuntimeMessageBundle.REDSHIFT_CONNECTION_LOST_MESSAGE);
			return "FAILED";
		}

	}

}
