/*
 * Turns an activity's XML input into BigQuery writes, then builds the activity's XML output from
 * what each write reports. doOperation reads the reconnect settings, parses the input rows and
 * opens a BigQuery client for the configured authentication type. performOperationBasedOnOpcode
 * then uses the first row's opcode to choose a path: streaming inserts, one UPDATE or DELETE
 * statement per row, or a merge that streams rows into a staging table and runs MERGE statements
 * into a target table. Statement text is built in the shared query field by add* methods that must
 * run in order, each appending to what the one before left. Results collect as TableOutputNode
 * entries in tableOutputNodeList, which feeds the output builder. Calls that fail with a message
 * mentioning googleapis.com go through pollToReconnect and are retried once.
 */
package com.tibco.bw.palette.bigquery.runtime.dataupdator;

import com.google.api.gax.paging.Page;
import com.google.cloud.bigquery.BigQuery;
import com.google.cloud.bigquery.BigQueryError;
import com.google.cloud.bigquery.BigQueryException;
import com.google.cloud.bigquery.DatasetId;
import com.google.cloud.bigquery.Field;
import com.google.cloud.bigquery.FieldList;
import com.google.cloud.bigquery.InsertAllRequest;
import com.google.cloud.bigquery.InsertAllResponse;
import com.google.cloud.bigquery.Job;
import com.google.cloud.bigquery.JobException;
import com.google.cloud.bigquery.JobId;
import com.google.cloud.bigquery.JobInfo;
import com.google.cloud.bigquery.JobStatistics;
import com.google.cloud.bigquery.QueryJobConfiguration;
import com.google.cloud.bigquery.Schema;
import com.google.cloud.bigquery.Table;
import com.google.cloud.bigquery.TableId;
import com.google.cloud.bigquery.TableResult;
import com.tibco.bw.palette.bigquery.runtime.BigQueryLoggingHelper;
import com.tibco.bw.palette.bigquery.runtime.BigQueryMessageBundle;
import com.tibco.bw.palette.bigquery.runtime.common.ConnectionUtil;
import com.tibco.bw.palette.bigquery.runtime.dataupdator.input.ColumnInputField;
import com.tibco.bw.palette.bigquery.runtime.dataupdator.input.InputData;
import com.tibco.bw.palette.bigquery.runtime.dataupdator.input.ReadInputData;
import com.tibco.bw.palette.bigquery.runtime.dataupdator.input.TableInputNode;
import com.tibco.bw.palette.bigquery.runtime.dataupdator.input.TableOutputNode;
import com.tibco.bw.palette.bigquery.runtime.fault.BigQueryPluginException;
import com.tibco.bw.palette.bigquery.runtime.fault.BigQueryPluginFault;
import com.tibco.bw.palette.bigquery.runtime.fault.BigQueryPluginValidationFault;
import com.tibco.bw.palette.bigquery.runtime.util.BigQueryUtil;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.sharedresource.bigquery.runtime.BigQueryConnectionResource;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.UUID;

import org.apache.commons.lang.StringUtils;
import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.io.FragmentBuilder;

/**
 * N is the node type of the XML model behind the ProcessingContext. An instance keeps per-call
 * state: query text, table references, the output list, the retry budget and the merge flag.
 * doOperation does not reset tableOutputNodeList or mergeAborted, so a second call on the same
 * instance also sees the first call's results.
 */
public class DataUpdatorHelper<N>
{

	protected ActivityContext<N>							activityContext;
	/**
	 * Statement under construction. Each generateQueryFor* method sets it to "" and its add*
	 * helpers append to it, so a QueryJobConfiguration must be built from it before the next row's
	 * statement replaces it.
	 */
	protected String										query				= "";
	/**
	 * Last "dataset.table" text computed by addTableName, addTargetTableName or
	 * addSourceTableName. Each call overwrites it.
	 */
	protected String										tableReference		= "";
	/**
	 * Backquoted form of tableReference, set only when the reference starts with a digit.
	 */
	protected String										updatedTableReference	= "";
	/**
	 * Opcode of the first input row, stored by performOperationBasedOnOpcode and read later by
	 * generateQueryForMerge to choose between UPDATE/INSERT and DELETE.
	 */
	int														opcode;

	private BigQueryConnectionResource						sharedResourceobject;
	private DataUpdatorCatalog								dataCatalog;
	private BigQuery										bigquery;
	/**
	 * One entry per insertAll call, per executed DML statement, or per batch of dry-run validation
	 * errors; doOperation hands the list to generateOutput.
	 */
	List<TableOutputNode>									tableOutputNodeList	= new ArrayList<TableOutputNode>();
	/**
	 * Remaining reconnect attempts, filled in by doOperation and decremented in place by
	 * pollToReconnect, so every reconnect in one call draws on the same budget. A value of -1
	 * makes pollToReconnect retry with no limit.
	 */
	private long											max_conn_retry		= -1;
	/**
	 * Pause in milliseconds passed to Thread.sleep between reconnect attempts.
	 */
	private long											polling_interval	= -1;
	/**
	 * Set when the staging insert reported row errors; doOperation then reports every output node
	 * instead of only the merge result.
	 */
	private boolean											mergeAborted		= false;

	/**
	 * Leaves dataCatalog, sharedResourceobject and activityContext null, and doOperation
	 * dereferences all three.
	 */
	public DataUpdatorHelper()
	{
	}

	/**
	 * Stores collaborators only. The BigQuery client is created later, inside doOperation.
	 */
	public DataUpdatorHelper(DataUpdatorCatalog dataCatalog, BigQueryConnectionResource sharedResourceobject, ActivityContext<N> activityContext)
	{
		this.dataCatalog = dataCatalog;
		this.sharedResourceobject = sharedResourceobject;
		this.activityContext = activityContext;
	}

	/**
	 * Entry point for one activity run: settings, input parsing, connection, the write operation,
	 * then output building, in that order. Only the generateOutput result is returned; write
	 * failures propagate as the declared exceptions.
	 */
	public N doOperation(N inputData, ProcessingContext<N> processContext) throws IOException, BigQueryPluginException, BigQueryPluginValidationFault,
			JobException, InterruptedException, BigQueryPluginFault
	{
		BigQueryLoggingHelper.activityLogger.trace(BigQueryMessageBundle.BQ_EVENTS_MSG, new Object[] { "Starting operation for activity : " + activityContext.getActivityName() });

		// The reconnect settings arrive as strings. Null or empty falls back to 15000 ms and 12
		// attempts; "5000" gives a 5-second pause; non-numeric text makes Long.parseLong throw
		// NumberFormatException before any input is read.
		String pollInt = sharedResourceobject.getReconnectInterval();
		String maxRetry = sharedResourceobject.getMaxReconnectAttempts();
		polling_interval = BigQueryUtil.checkStringIsNullorEmpty(pollInt) ? 15000 : Long.parseLong(pollInt);
		max_conn_retry = BigQueryUtil.checkStringIsNullorEmpty(maxRetry) ? 12 : Long.parseLong(maxRetry);

		// Input nodes are read against the entity definition held by the catalog, giving one
		// TableInputNode per row with its columns.
		ReadInputData<N> readInputData = new ReadInputData<N>(inputData, processContext);
		InputData data = new InputData(readInputData.readInputData(dataCatalog.getDbUpdator().getEntity()));
		// A batch size of zero passes this check; doInsertOperation then sends every row in a
		// single insertAll call.
		if ((dataCatalog.getBatchSize() < 0) && (BigQueryLoggingHelper.activityLogger.isErrorEnabled()))
		{
			Object[] parameter =
			{ dataCatalog.getUpdatorName(), dataCatalog.getBatchSize() };
			BigQueryLoggingHelper.activityLogger.error(BigQueryMessageBundle.BQ_DATA_UPDATER_NEGATIVE_BATCH_SIZE_MSG, parameter);
			throw new BigQueryPluginValidationFault(activityContext, String.valueOf(BigQueryMessageBundle.BQ_DATA_UPDATER_NEGATIVE_BATCH_SIZE_MSG.getErrorCode()),
					BigQueryMessageBundle.BQ_DATA_UPDATER_NEGATIVE_BATCH_SIZE_MSG.format(parameter));
		}
		N rootOutputElement = null;
		// The type is matched case-insensitively against the two supported values. Any other value
		// leaves bigquery unassigned by this call.
		if (sharedResourceobject.getAuthenticationType().equalsIgnoreCase("Service Account Key"))
		{
			bigquery = new ConnectionUtil().getAuthorizationUsingServiceAccountKey(sharedResourceobject.getJsonFileArray(), sharedResourceobject.getProjectID());
		}
		else if (sharedResourceobject.getAuthenticationType().equalsIgnoreCase("OAuth 2.0"))
		{
			bigquery = new ConnectionUtil().getAuthorizationUsingOAuth(sharedResourceobject.getApiKey(), sharedResourceobject.getProjectID(),
					sharedResourceobject.getSecretFileUrl(), sharedResourceobject.getRefreshToken());
		}

		// Fills tableOutputNodeList, and mergeAborted on the merge path.
		performOperationBasedOnOpcode(data, processContext);

		// For a successful merge, the list holds both the staging insert node(s) and the MERGE
		// node(s). After the ascending sort by rows-updated count, only the last node (the largest
		// count) is reported. With counts 3 and 5, the output shows 5.
		if ((dataCatalog.isMergeData()) && (mergeAborted == false))
		{
			sortOutputNodeList(tableOutputNodeList);
			List<TableOutputNode> outputNodeList = new ArrayList<TableOutputNode>();
			outputNodeList.add(tableOutputNodeList.get(tableOutputNodeList.size() - 1));
			rootOutputElement = generateOutput(activityContext, data, outputNodeList);
		}
		else
		{
			// Non-merge runs, and merges aborted by insert errors, report every collected node.
			rootOutputElement = generateOutput(activityContext, data, tableOutputNodeList);
		}
		BigQueryLoggingHelper.activityLogger.trace(BigQueryMessageBundle.BQ_EVENTS_MSG, new Object[] { "Finished operation for activity : " + activityContext.getActivityName() });
		return rootOutputElement;
	}

	/**
	 * The opcode of the first row decides for the whole group: 1 insert, 2 update, 3 delete. With
	 * merge enabled, all three go to the merge path, where 3 becomes WHEN MATCHED THEN DELETE.
	 * Opcodes on later rows are ignored.
	 */
	public void performOperationBasedOnOpcode(InputData inputData, ProcessingContext<N> processContext) throws BigQueryPluginException,
			BigQueryPluginValidationFault, IOException, JobException, InterruptedException, BigQueryPluginFault
	{
		// Needs at least one input row, because get(0) on an empty list throws
		// IndexOutOfBoundsException.
		opcode = getOpcode(inputData.getTableInputNodesList().get(0));

		// An unsupported code stops the run with a validation fault before any call to BigQuery.
		if (BigQueryUtil.isValidOpcode(opcode) == false)
		{
			Object[] parameter =
			{ dataCatalog.getUpdatorName(), opcode };
			if (BigQueryLoggingHelper.activityLogger.isErrorEnabled())
			{
				BigQueryLoggingHelper.activityLogger.error(BigQueryMessageBundle.BQ_DATA_UPDATER_INVALID_OPCODE_MSG, parameter);
			}
			throw new BigQueryPluginValidationFault(activityContext, String.valueOf(BigQueryMessageBundle.BQ_DATA_UPDATER_INVALID_OPCODE_MSG.getErrorCode()),
					BigQueryMessageBundle.BQ_DATA_UPDATER_INVALID_OPCODE_MSG.format(parameter));
		}

		if (opcode == 1)
		{
			if (dataCatalog.isMergeData())
			{
				doMergeOnInsertUpdateOperation(inputData, processContext);
			}
			else
			{
				doInsertOperation(inputData, processContext);
			}
		}
		else if (opcode == 2)
		{
			if (dataCatalog.isMergeData())
			{
				doMergeOnInsertUpdateOperation(inputData, processContext);
			}
			else
			{
				doUpdateOpeartion(inputData, processContext);
			}
		}
		else if (opcode == 3)
		{
			if (dataCatalog.isMergeData())
			{
				doMergeOnInsertUpdateOperation(inputData, processContext);
			}
			else
			{
				doDeleteOpeartion(inputData, processContext);
			}
		}
	}

	private void doDeleteOpeartion(InputData inputData, ProcessingContext<N> processContext) throws BigQueryPluginValidationFault, JobException, IOException,
			InterruptedException
	{
		// One DELETE per input row; all statements are built before the first one runs.
		List<QueryJobConfiguration> reqList = getInputDataForDelete(inputData.getTableInputNodesList(), processContext);
		executeDeleteQuery(reqList, inputData);
	}

	/**
	 * Each statement is built into the shared query field, so its configuration is captured right
	 * away, before the next row overwrites query.
	 */
	private List<QueryJobConfiguration> getInputDataForDelete(List<TableInputNode> tableInputNodesList, ProcessingContext<N> processContext)
			throws BigQueryPluginValidationFault
	{
		List<QueryJobConfiguration> reqList = new ArrayList<QueryJobConfiguration>();
		for (TableInputNode inputNode : tableInputNodesList)
		{
			generateQueryForDelete(inputNode, processContext);
			QueryJobConfiguration dmlQueryConfig = QueryJobConfiguration.newBuilder(query).build();
			reqList.add(dmlQueryConfig);
		}
		return reqList;
	}

	/**
	 * Builds DELETE FROM dataset.table WHERE ... from the user-key columns. With key id = 7 of an
	 * integer type: "DELETE" + " FROM " + "ds.t" + " WHERE " + "id = 7 AND ", and dropping the
	 * trailing " AND " gives DELETE FROM ds.t WHERE id = 7.
	 */
	public void generateQueryForDelete(TableInputNode inputData, ProcessingContext<N> processContext) throws BigQueryPluginValidationFault
	{
		query = "";
		addDeleteClause();
		addFromClause();
		addTableName();
		addDeleteOperationWhereClause(inputData);
		BigQueryLoggingHelper.activityLogger.debug(BigQueryMessageBundle.BQ_QUERY, new Object[] { query });
	}

	/**
	 * Runs the statements in list order and stops at the first failure, leaving earlier deletes
	 * applied. Each statement is submitted as a job and awaited, which supplies the DML
	 * statistics, and is then passed to bigquery.query for the TableResult.
	 */
	private void executeDeleteQuery(List<QueryJobConfiguration> reqList, InputData inputData) throws IOException, JobException, InterruptedException
	{
		String reconnectStatus = "";
		TableResult queryResponse = null;
		Job job = null;
		JobStatistics.QueryStatistics statistics = null;
		for (QueryJobConfiguration queryRequest : reqList)
		{
			try
			{
				job = bigquery.create(JobInfo.of(queryRequest));
				job = job.waitFor();
				statistics = job.getStatistics();
				queryResponse = bigquery.query(queryRequest);
				processDeleteQueryResponse(queryResponse, statistics);
			}
			catch (BigQueryException e)
			{
				// The prefixed message is what the "Syntax error" and "googleapis.com" checks
				// below inspect; a null message leaves it empty, which matches neither check.
				String errorMessage = "";
				if (e.getMessage() == null)
				{
					errorMessage = "";
				}
				else
				{
					errorMessage = "\nError Message: " + e.getMessage();
				}
				Object[] param =
				{ errorMessage };

				// Invalid SQL is logged with the query error message and rethrown as is, with no
				// retry.
				if (errorMessage.contains("Syntax error"))
				{
					BigQueryLoggingHelper.activityLogger.error(BigQueryMessageBundle.BQ_DATA_UPDATER_INVALID_UPDATE_QUERY_ERROR, param);
					throw e;
				}
				else if (errorMessage.contains("googleapis.com"))
				{
					// A connection problem gets one retry of the same statement after
					// pollToReconnect succeeds. A second failure is rethrown whatever its kind.
					reconnectStatus = pollToReconnect();
					if ("Success".equals(reconnectStatus))
					{
						BigQueryLoggingHelper.activityLogger.debug(BigQueryMessageBundle.BIGQUERY_RECONNECTED_SUCCESSFULLY_MESSAGE);
						try
						{
							job = bigquery.create(JobInfo.of(queryRequest));
							job = job.waitFor();
							statistics = job.getStatistics();
							queryResponse = bigquery.query(queryRequest);
							processDeleteQueryResponse(queryResponse, statistics);
						}
						catch (Exception cEx1)
						{
							errorMessage = "";
							if (cEx1.getMessage() == null)
							{
								errorMessage = "";
							}
							else
							{
								errorMessage = "\nError Message: " + cEx1.getMessage();
							}
							param = new Object[]
							{ errorMessage };
							if (errorMessage.contains("Syntax error"))
							{
								BigQueryLoggingHelper.activityLogger.error(BigQueryMessageBundle.BQ_DATA_UPDATER_INVALID_UPDATE_QUERY_ERROR, param);
								throw cEx1;
							}
							throw cEx1;
						}
					}
					else
						throw e;
				}
				else
					throw e;
			}
		}
	}

	/**
	 * Adds one output node per executed statement, holding the affected-row count from the job
	 * statistics. A null TableResult adds nothing.
	 */
	private void processDeleteQueryResponse(TableResult queryResponse, JobStatistics.QueryStatistics statistics)
	{
		if (queryResponse != null)
		{
			TableOutputNode outputNode = new TableOutputNode();
			Long updatedrowsCount = statistics.getNumDmlAffectedRows();
			outputNode.setRowsUpdatedCount(updatedrowsCount.intValue());

			if (BigQueryLoggingHelper.activityLogger.isTraceEnabled())
			{
				Object[] parameter =
				{ dataCatalog.getUpdatorName(), updatedrowsCount.intValue(), "updated" };
				BigQueryLoggingHelper.activityLogger.trace(BigQueryMessageBundle.BQ_DATA_UPDATER_ROWS_UPDATED_MSG, parameter);
			}
			/* BQ_DATA_UPDATER_ROWS_UPDATED_MSG ends */
			tableOutputNodeList.add(outputNode);
		}
	}

	private void addDeleteClause()
	{
		query += "DELETE";
	}

	/**
	 * Builds the WHERE part from columns flagged as user key, skipping key columns whose value is
	 * null. With no key column at all, the condition is WHERE TRUE, which matches every row of the
	 * table. When keys exist but all their values are null, the method throws a validation fault
	 * instead.
	 */
	private void addDeleteOperationWhereClause(TableInputNode inputData) throws BigQueryPluginValidationFault
	{
		if ((inputData.getInputFieldList() != null) && (inputData.getInputFieldList().size() > 0))
		{
			query += " WHERE ";
			boolean hasUserKey = false;
			for (ColumnInputField inputColumn : inputData.getInputFieldList())
			{
				if (inputColumn.isUserKey())
				{
					hasUserKey = true;
					break;
				}
			}

			if (!hasUserKey)
			{
				query += " TRUE ";
				return;
			}

			boolean isUserKeyValuePresent = false;
			for (ColumnInputField inputColumn : inputData.getInputFieldList())
			{
				if (inputColumn.isUserKey() && (inputColumn.getColumnValue() != null))
				{
					isUserKeyValuePresent = true;
					// Null mode is defaulted to NULLABLE so the equalsIgnoreCase calls below do
					// not dereference null. The default is written back onto the column object.
					if (inputColumn.getMode() == null)
					{
						inputColumn.setMode("NULLABLE");
					}
					// Non-repeated strings go in double quotes with embedded double quotes and
					// backslashes escaped. With emptyStringAsNull, "" becomes "col IS null",
					// because concatenating the null reference yields the text null.
					if (inputColumn.getDbDataType().equalsIgnoreCase("String") && (!inputColumn.getMode().equalsIgnoreCase("REPEATED")))
					{
						if (dataCatalog.isEmptyStringAsNull() && (inputColumn.getColumnValue().isEmpty()))
						{
							query += inputColumn.getColumnName() + " IS " + null + " AND ";
						}
						else
						{
							query += inputColumn.getColumnName() + " = " + "\"" + escapeQuoted(inputColumn.getColumnValue(), '"') + "\"" + " AND ";

						}
					}

					else if (inputColumn.getDbDataType().equalsIgnoreCase("Bytes"))
					{
						// Bytes values become b'...' literals, with single quotes escaped.
						query += inputColumn.getColumnName() + " = " + "b" + "'" + escapeQuoted(inputColumn.getColumnValue(), '\'') + "'" + " AND ";
					}

					else if (checkDateTimeDatatype(inputColumn.getDbDataType()))
					{
						// DATE, TIME, DATETIME and TIMESTAMP keys are compared with single-quoted
						// literals, which BigQuery coerces to the column type.
						query += inputColumn.getColumnName() + " = " + "'" + escapeQuoted(inputColumn.getColumnValue(), '\'') + "'" + " AND ";

					}

					else if (inputColumn.getDbDataType().equalsIgnoreCase("Geography"))
					{
						// Geography equality needs ST_EQUALS on a value parsed from WKT with
						// st_geogfromtext. The text sits in triple single quotes, BigQuery's
						// triple-quoted string form.
						query += "ST_EQUALS(" + inputColumn.getColumnName() + "," + "st_geogfromtext('''" + escapeQuoted(inputColumn.getColumnValue(), '\'') + "''')" + ")" + " AND ";
					}
					else if (inputColumn.getDbDataType().equalsIgnoreCase("Record"))
					{
						// A record key is written as a struct tuple. The JSON is parsed to a map,
						// and each subfield is rendered by the type the live table schema gives
						// for its name. With n STRING and k INTEGER, {"n":"x","k":2} gives ('x' ,
						// 2) in the map's iteration order.
						Map<String, Object> recordObj = new HashMap<String, Object>();
						Map<String, String> sfTypeMap = getSubFieldsTypeMap();

						String recordDataAsJsonString = inputColumn.getColumnValue();
						recordObj = BigQueryUtil.getRecordDataMap(recordDataAsJsonString);

						String updatedRecord = "(";

						for (Map.Entry<String, Object> entrySet : recordObj.entrySet())
						{
							String sfName = entrySet.getKey();
							String sfType = sfTypeMap.get(sfName);

							if (sfType.equalsIgnoreCase("STRING") || checkDateTimeDatatype(sfType))
							{
								updatedRecord += "'" + escapeQuoted(entrySet.getValue().toString(), '\'') + "'" + " , ";
							}

							else if (sfType.equalsIgnoreCase("BYTES"))
							{
								updatedRecord += "b'" + escapeQuoted(entrySet.getValue().toString(), '\'') + "'" + " , ";

							}
							else
							{
								updatedRecord += toRecordLiteral(entrySet.getValue()) + " , ";
							}
						}
						// Drops the separator after the last subfield; an empty record leaves just
						// "(" and becomes "()".
						if (updatedRecord.contains(" , "))
						{
							updatedRecord = BigQueryUtil.removeLastSubstring(updatedRecord, " , ");
						}
						updatedRecord += ")";

						query += inputColumn.getColumnName() + " = " + updatedRecord + " AND ";
					}

					else
					{
						// Remaining types go through toLiteral: numbers, true, false and null stay
						// bare, and anything else is single-quoted.
						query += inputColumn.getColumnName() + " = " + toLiteral(inputColumn.getColumnValue()) + " AND ";
					}
				}
			}
			// Key columns exist but none had a value, so no condition was appended. This is
			// rejected rather than left as a bare WHERE.
			if ((hasUserKey) && (!isUserKeyValuePresent))
			{
				Object[] param =
				{ dataCatalog.getDbUpdator().getEntity().getName() };
				BigQueryLoggingHelper.activityLogger.error(BigQueryMessageBundle.BQ_DATA_DELETER_USER_KEY_ERROR, param);
				throw new BigQueryPluginValidationFault(activityContext, String.valueOf(BigQueryMessageBundle.BQ_DATA_DELETER_USER_KEY_ERROR.getErrorCode()),
						BigQueryMessageBundle.BQ_DATA_DELETER_USER_KEY_ERROR.format(param));
			}
			// The trimmed, upper-cased query is tested for a trailing AND, so the strip only runs
			// when at least one condition was added.
			if (query.toUpperCase().trim().endsWith((" AND ").trim()))
			{
				query = BigQueryUtil.removeLastSubstring(query, " AND ");
			}
		}
	}

	private void addFromClause()
	{
		query += " FROM ";
	}

	/**
	 * More than one input row counts as a group message; null input or a single row does not.
	 */
	public boolean isGroupMessage(InputData data)
	{
		if ((data != null) && (data.getTableInputNodesList().size() > 1))
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	// **************************************************************************************************************************************************************//

	/** Update Operation */

	private void doUpdateOpeartion(InputData inputData, ProcessingContext<N> processContext) throws BigQueryPluginException, BigQueryPluginValidationFault,
			IOException, JobException, InterruptedException, BigQueryPluginFault
	{
		// One UPDATE per row. Rows rejected by dry-run validation are left out here and reported
		// through tableOutputNodeList.
		List<QueryJobConfiguration> reqList = getInputDataForUpdate(inputData.getTableInputNodesList(), processContext);
		executeUpdateQuery(reqList, inputData);
	}

	/**
	 * With skipErrorRows on, each statement first runs as a dry run. A row whose dry run returns
	 * an invalid-query error is dropped and its error collected, and all collected errors go into
	 * one output node. Any other validation failure is wrapped in a validation fault, which stops
	 * the whole run.
	 */
	private List<QueryJobConfiguration> getInputDataForUpdate(List<TableInputNode> inputNodeList, ProcessingContext<N> processContext)
			throws BigQueryPluginValidationFault
	{
		List<QueryJobConfiguration> reqList = new ArrayList<QueryJobConfiguration>();
		List<BigQueryError> validationErrors = new ArrayList<BigQueryError>();
		TableOutputNode outputNode = new TableOutputNode();
		BigQueryError validationError = null;

		for (TableInputNode inputNode : inputNodeList)
		{
			// Reset for each row so an error from the previous row does not drop this one.
			validationError = null;
			generateQueryForUpdate(inputNode, processContext);
			if (dataCatalog.isSkipErrorRows())
			{
				// Dry run lets BigQuery check the statement without changing data.
				QueryJobConfiguration queryConfig = QueryJobConfiguration.newBuilder(query).setDryRun(true).build();
				try
				{
					validationError = executeValidation(queryConfig);
				}
				catch (IOException | JobException | InterruptedException | BigQueryPluginFault e1)
				{
					throw new BigQueryPluginValidationFault(activityContext, String.valueOf(BigQueryMessageBundle.BQ_UPDATE_ERROR.getErrorCode()),
							BigQueryMessageBundle.BQ_UPDATE_ERROR.format(new Object[] { "Fault thrown during validation ::: " + e1.getMessage() }));
				}
			}
			if (validationError == null)
			{
				QueryJobConfiguration dmlQueryConfig = QueryJobConfiguration.newBuilder(query).build();
				reqList.add(dmlQueryConfig);
			}
			else
			{
				validationErrors.add(validationError);
			}
		}
		// Collected errors are reported once, in a single node with no row counts.
		if (!BigQueryUtil.checkListIsNullOrEmpty(validationErrors))
		{
			outputNode.setErrorText(validationErrors);
			tableOutputNodeList.add(outputNode);
		}
		return reqList;
	}

	/**
	 * Builds UPDATE dataset.table SET ... WHERE ... with non-key columns in SET and key columns in
	 * WHERE. Example: name "x" plus integer key id 7 gives UPDATE ds.t SET name = "x" WHERE id =
	 * 7.
	 */
	public void generateQueryForUpdate(TableInputNode inputData, ProcessingContext<N> processContext) throws BigQueryPluginValidationFault
	{
		query = "";
		addUpdateClause();
		addTableName();
		addSetClause(inputData);
		addWhereClause(inputData);
		BigQueryLoggingHelper.activityLogger.debug(BigQueryMessageBundle.BQ_QUERY, new Object[] { query });
	}

	private void addUpdateClause()
	{
		query += "UPDATE ";
	}

	/**
	 * An override dataset name from the catalog takes precedence over the shared resource's
	 * dataset. A reference starting with a digit, such as 9ds.orders, is wrapped in backquotes as
	 * `9ds.orders` so it is read as one identifier.
	 */
	private void addTableName()
	{
		if (StringUtils.isNotEmpty(dataCatalog.getOverrideDataSetName()))
		{
			tableReference = dataCatalog.getOverrideDataSetName() + "." + dataCatalog.getDbUpdator().getEntity().getName();
		}
		else
		{
			tableReference = sharedResourceobject.getDatasetName() + "." + dataCatalog.getDbUpdator().getEntity().getName();
		}
		if (Character.isDigit(tableReference.charAt(0)))
		{
			updatedTableReference = "`" + tableReference + "`";
			query += updatedTableReference;
		}
		else
		{
			query += tableReference;
		}
	}

	/**
	 * SET covers every column except OPCODE and the user keys, each rendered by type and mode and
	 * followed by " , ". The last separator is stripped after the loop.
	 */
	private void addSetClause(TableInputNode inputData)
	{
		if ((inputData.getInputFieldList() != null) && (inputData.getInputFieldList().size() > 0))
		{
			query += " SET ";
			for (ColumnInputField inputColumn : inputData.getInputFieldList())
			{
				if ((!inputColumn.getColumnName().equals("OPCODE")) && (!inputColumn.isUserKey()))
				{
					if (inputColumn.getMode() == null)
					{
						inputColumn.setMode("NULLABLE");
					}
					// A null string value misses this branch and reaches toLiteral in the final
					// else, giving "col = null".
					if ((inputColumn.getDbDataType().equalsIgnoreCase("String") && (!inputColumn.getMode().equalsIgnoreCase("REPEATED")))
							&& (inputColumn.getColumnValue() != null))
					{
						if (dataCatalog.isEmptyStringAsNull() && (inputColumn.getColumnValue().isEmpty()))
						{
							query += inputColumn.getColumnName() + " = " + null + " , ";
						}
						else
						{
							query += inputColumn.getColumnName() + " = " + "\"" + escapeQuoted(inputColumn.getColumnValue(), '"') + "\"" + " , ";

						}
					}

					else if ((inputColumn.getDbDataType().equalsIgnoreCase("Bytes") && (!inputColumn.getMode().equalsIgnoreCase("REPEATED")))
							&& (inputColumn.getColumnValue() != null))
					{
						query += inputColumn.getColumnName() + " = " + "b" + "'" + escapeQuoted(inputColumn.getColumnValue(), '\'') + "'" + " , ";
					}

					else if ((checkDateTimeDatatype(inputColumn.getDbDataType())) && (!inputColumn.getMode().equalsIgnoreCase("REPEATED")))
					{
						// A null date/time value becomes SQL null instead of a quoted empty
						// literal.
						if (inputColumn.getColumnValue() == null)
						{
							query += inputColumn.getColumnName() + " = " + null + " , ";
						}
						else
						{
							query += inputColumn.getColumnName() + " = " + "'" + escapeQuoted(inputColumn.getColumnValue(), '\'') + "'" + " , ";
						}
					}
					else if ((inputColumn.getDbDataType().equalsIgnoreCase("Geography")) && (!inputColumn.getMode().equalsIgnoreCase("REPEATED")))
					{
						// A null geography value concatenates as the text null, which sets the
						// column to NULL.
						if (inputColumn.getColumnValue() == null)
						{
							query += inputColumn.getColumnName() + " = " + inputColumn.getColumnValue() + " , ";
						}
						else
						{
							query += inputColumn.getColumnName() + " = " + "st_geogfromtext('''" + escapeQuoted(inputColumn.getColumnValue(), '\'') + "''')" + " , ";
						}
					}

					else if (inputColumn.getDbDataType().equalsIgnoreCase("Record"))
					{
						// The schema is fetched from BigQuery for every record column of every
						// row. Subfield types are looked up by name only.
						Map<String, String> sfTypeMap = getSubFieldsTypeMap();
						String recordDataAsJsonString = inputColumn.getColumnValue();

						// Repeated records become an array of struct tuples, for example [('a' ,
						// 1) , ('b' , 2)]. The trailing " , " is removed once after each tuple and
						// once after the last one.
						if (inputColumn.getMode().equalsIgnoreCase("REPEATED"))
						{
							List<Map<String, Object>> dataMapList = BigQueryUtil.parseRecordData(recordDataAsJsonString);

							String updatedRecord = "[";
							for (Map<String, Object> dataObj : dataMapList)
							{
								updatedRecord += "(";
								for (Map.Entry<String, Object> entrySet : dataObj.entrySet())
								{
									String sfName = entrySet.getKey();
									String sfType = sfTypeMap.get(sfName);

									if (sfType.equalsIgnoreCase("STRING") || checkDateTimeDatatype(sfType))
									{
										updatedRecord += "'" + escapeQuoted(entrySet.getValue().toString(), '\'') + "'" + " , ";
									}

									else if (sfType.equalsIgnoreCase("BYTES"))
									{
										updatedRecord += "b'" + escapeQuoted(entrySet.getValue().toString(), '\'') + "'" + " , ";

									}
									else
									{
										updatedRecord += toRecordLiteral(entrySet.getValue()) + " , ";
									}
								}
								if (updatedRecord.contains(" , "))
								{
									updatedRecord = BigQueryUtil.removeLastSubstring(updatedRecord, " , ");
								}
								updatedRecord += ") , ";
							}
							if (updatedRecord.contains(" , "))
							{
								updatedRecord = BigQueryUtil.removeLastSubstring(updatedRecord, " , ");
							}

							updatedRecord += "]";

							query += inputColumn.getColumnName() + " = " + updatedRecord + " , ";
						}

						else
						{
							Map<String, Object> recordObj = new HashMap<String, Object>();
							recordObj = BigQueryUtil.getRecordDataMap(recordDataAsJsonString);

							String updatedRecord = "(";

							for (Map.Entry<String, Object> entrySet : recordObj.entrySet())
							{
								String sfName = entrySet.getKey();
								String sfType = sfTypeMap.get(sfName);

								if (sfType.equalsIgnoreCase("STRING") || checkDateTimeDatatype(sfType))
								{
									updatedRecord += "'" + escapeQuoted(entrySet.getValue().toString(), '\'') + "'" + " , ";
								}

								else if (sfType.equalsIgnoreCase("BYTES"))
								{
									updatedRecord += "b'" + escapeQuoted(entrySet.getValue().toString(), '\'') + "'" + " , ";

								}
								else
								{
									updatedRecord += toRecordLiteral(entrySet.getValue()) + " , ";
								}
							}
							if (updatedRecord.contains(" , "))
							{
								updatedRecord = BigQueryUtil.removeLastSubstring(updatedRecord, " , ");
							}
							updatedRecord += ")";

							query += inputColumn.getColumnName() + " = " + updatedRecord + " , ";
						}

					}
					else
					{
						// Repeated scalars are expected in bracket form such as "[a,b]". For the
						// listed types, the brackets are cut off and the rest is split on commas,
						// or on "|" for geography because WKT text itself contains commas.
						if ((!inputColumn.getDbDataType().equalsIgnoreCase("Record")) && (inputColumn.getMode().equalsIgnoreCase("REPEATED")))
						{
							String inputString = inputColumn.getColumnValue();
							if ((inputColumn.getDbDataType().equalsIgnoreCase("STRING")) || (checkDateTimeDatatype(inputColumn.getDbDataType()))
									|| (inputColumn.getDbDataType().equalsIgnoreCase("Geography")) || (inputColumn.getDbDataType().equalsIgnoreCase("BYTES"))
									|| (inputColumn.getDbDataType().equalsIgnoreCase("NUMERIC")))
							{
								inputString = inputString.substring(1, inputString.length() - 1);
								String[] dataArr = null;

								if (inputColumn.getDbDataType().equalsIgnoreCase("Geography"))
								{
									dataArr = inputString.split("\\|");
								}
								else
								{
									dataArr = inputString.split(",");
								}

								String data = "[";
								for (int j = 0; j < dataArr.length; j++)
								{
									if (inputColumn.getDbDataType().equalsIgnoreCase("TIMESTAMP"))
									{
										data += "TIMESTAMP(" + "'" + escapeQuoted(dataArr[j].trim(), '\'') + "'" + ")" + " , ";
									}
									else if (inputColumn.getDbDataType().equalsIgnoreCase("DATE"))
									{
										data += "DATE(" + "'" + escapeQuoted(dataArr[j].trim(), '\'') + "'" + ")" + " , ";
									}
									else if (inputColumn.getDbDataType().equalsIgnoreCase("TIME"))
									{
										data += "TIME " + "'" + escapeQuoted(dataArr[j].trim(), '\'') + "'" + " , ";
									}
									else if (inputColumn.getDbDataType().equalsIgnoreCase("DATETIME"))
									{
										data += "DATETIME " + "'" + escapeQuoted(dataArr[j].trim(), '\'') + "'" + " , ";
									}
									else if (inputColumn.getDbDataType().equalsIgnoreCase("Geography"))
									{
										data += "st_geogfromtext('''" + escapeQuoted(dataArr[j].trim(), '\'') + "''')" + " , ";
									}
									else if (inputColumn.getDbDataType().equalsIgnoreCase("BYTES"))
									{
										data += "b'" + escapeQuoted(dataArr[j].trim(), '\'') + "'" + " , ";
									}
									else if (inputColumn.getDbDataType().equalsIgnoreCase("NUMERIC"))
									{
										// NUMERIC elements are normalised with
										// BigDecimal.toPlainString so exponent forms become plain
										// digits: "1E+3" becomes CAST('1000' AS NUMERIC).
										// Non-numeric text throws NumberFormatException.
										data += "CAST('" + (new BigDecimal(dataArr[j].trim()).toPlainString()) + "' AS NUMERIC) " + " , ";
									}
									else
									{
										// Repeated STRING elements are quoted without trimming, so
										// "[a, b]" yields 'a' and ' b', the second keeping its
										// leading space.
										data += "'" + escapeQuoted(dataArr[j], '\'') + "'" + " , ";
									}

								}
								if (data.contains(" , "))
								{
									data = BigQueryUtil.removeLastSubstring(data, " , ");
								}
								data += "]";
								query += inputColumn.getColumnName() + " = " + data + " , ";
							}
							else
							{
								// Other repeated types (integers, floats, booleans) go through
								// toArrayLiteral, which keeps numbers bare: "[1, 2]" stays [1, 2].
								query += inputColumn.getColumnName() + " = " + toArrayLiteral(inputString) + " , ";
							}
						}

						else
						{
							query += inputColumn.getColumnName() + " = " + toLiteral(inputColumn.getColumnValue()) + " , ";
						}
					}
				}
			}
			// Strips the separator after the last SET entry. If every column was a key or OPCODE,
			// no entry was added and the text still ends in " SET ".
			if (query.contains(" , "))
			{
				query = BigQueryUtil.removeLastSubstring(query, " , ");
			}
		}
	}

	/**
	 * Unlike the delete variant, an update with no user-key column is rejected, so UPDATE never
	 * runs without a key condition. A null string key becomes "col IS null"; other null keys fall
	 * through to toLiteral.
	 */
	private void addWhereClause(TableInputNode inputData) throws BigQueryPluginValidationFault
	{
		if ((inputData.getInputFieldList() != null) && (inputData.getInputFieldList().size() > 0))
		{
			query += " WHERE ";
			boolean hasUserKey = false;
			for (ColumnInputField inputColumn : inputData.getInputFieldList())
			{
				if (inputColumn.isUserKey())
				{
					hasUserKey = true;
					break;
				}
			}
			if (!hasUserKey)
			{
				Object[] param =
				{ dataCatalog.getDbUpdator().getEntity().getName() };
				BigQueryLoggingHelper.activityLogger.error(BigQueryMessageBundle.BQ_DATA_UPDATER_USER_KEY_ERROR, param);
				throw new BigQueryPluginValidationFault(activityContext, String.valueOf(BigQueryMessageBundle.BQ_DATA_UPDATER_USER_KEY_ERROR.getErrorCode()),
						BigQueryMessageBundle.BQ_DATA_UPDATER_USER_KEY_ERROR.format(param));
			}
			for (ColumnInputField inputColumn : inputData.getInputFieldList())
			{
				if (inputColumn.isUserKey())
				{
					if (inputColumn.getMode() == null)
					{
						inputColumn.setMode("NULLABLE");
					}
					if ((inputColumn.getDbDataType().equalsIgnoreCase("String")) && (!inputColumn.getMode().equalsIgnoreCase("REPEATED")))
					{
						if ((inputColumn.getColumnValue() == null) || (dataCatalog.isEmptyStringAsNull() && (inputColumn.getColumnValue().isEmpty())))
						{
							query += inputColumn.getColumnName() + " IS " + null + " AND ";
						}
						else
						{
							query += inputColumn.getColumnName() + " = " + "\"" + escapeQuoted(inputColumn.getColumnValue(), '"') + "\"" + " AND ";
						}
					}

					else if (inputColumn.getDbDataType().equalsIgnoreCase("Bytes") && inputColumn.getColumnValue() != null)
					{
						query += inputColumn.getColumnName() + " = " + "b" + "'" + escapeQuoted(inputColumn.getColumnValue(), '\'') + "'" + " AND ";
					}

					else if (checkDateTimeDatatype(inputColumn.getDbDataType()))
					{
						query += inputColumn.getColumnName() + " = " + "'" + escapeQuoted(inputColumn.getColumnValue(), '\'') + "'" + " AND ";

					}

					else if (inputColumn.getDbDataType().equalsIgnoreCase("Geography"))
					{
						query += "ST_EQUALS(" + inputColumn.getColumnName() + "," + "st_geogfromtext('''" + escapeQuoted(inputColumn.getColumnValue(), '\'') + "''')" + ")" + " AND ";
					}

					else if (inputColumn.getDbDataType().equalsIgnoreCase("Record"))
					{
						Map<String, Object> recordObj = new HashMap<String, Object>();
						Map<String, String> sfTypeMap = getSubFieldsTypeMap();

						String recordDataAsJsonString = inputColumn.getColumnValue();
						recordObj = BigQueryUtil.getRecordDataMap(recordDataAsJsonString);

						String updatedRecord = "(";

						for (Map.Entry<String, Object> entrySet : recordObj.entrySet())
						{
							String sfName = entrySet.getKey();
							String sfType = sfTypeMap.get(sfName);

							if (sfType.equalsIgnoreCase("STRING") || checkDateTimeDatatype(sfType))
							{
								updatedRecord += "'" + escapeQuoted(entrySet.getValue().toString(), '\'') + "'" + " , ";
							}

							else if (sfType.equalsIgnoreCase("BYTES"))
							{
								updatedRecord += "b'" + escapeQuoted(entrySet.getValue().toString(), '\'') + "'" + " , ";

							}
							else
							{
								updatedRecord += toRecordLiteral(entrySet.getValue()) + " , ";
							}
						}
						if (updatedRecord.contains(" , "))
						{
							updatedRecord = BigQueryUtil.removeLastSubstring(updatedRecord, " , ");
						}
						updatedRecord += ")";

						query += inputColumn.getColumnName() + " = " + updatedRecord + " AND ";
					}

					else
					{
						query += inputColumn.getColumnName() + " = " + toLiteral(inputColumn.getColumnValue()) + " AND ";
					}

				}
			}
			// Runs unconditionally, because at least one key column is known to exist and each key
			// column appends a trailing " AND ".
			query = BigQueryUtil.removeLastSubstring(query, " AND ");

		}
	}

	/**
	 * Returns null when the dry-run job is accepted, or the BigQueryError when BigQuery rejects
	 * the statement with an invalidQuery reason. Syntax errors and other rejections become
	 * BigQueryPluginFault. The random UUID job id is reused on the retry after a reconnect.
	 */
	private BigQueryError executeValidation(QueryJobConfiguration dmlQueryConfig) throws IOException, JobException, InterruptedException, BigQueryPluginFault
	{
		Job job = null;
		String reconnectStatus = "";
		String jobName = "";
		JobId jobId = null;
		BigQueryError queryError = null;
		try
		{
			jobName = "jobId_" + UUID.randomUUID().toString();
			jobId = JobId.newBuilder().setJob(jobName).build();
			job = bigquery.create(JobInfo.of(jobId, dmlQueryConfig));
			// The job is read back by id only to log that it exists; the result does not affect
			// the return value.
			job = bigquery.getJob(jobId);
			if ((job != null) && (job.getJobId().getJob().equals(jobId.getJob())))
			{
				BigQueryLoggingHelper.activityLogger.debug(BigQueryMessageBundle.BIGQUERY_JOB_CREATED_SUCCESSFULLY_MESSAGE + job.getJobId().getJob());
			}
		}
		catch (BigQueryException e)
		{
			String errorMessage = "";
			if (e.getMessage() == null)
			{
				errorMessage = "";
			}
			else
			{
				errorMessage = "\nError Message: " + e.getMessage();
			}
			Object[] param =
			{ errorMessage };
			if (errorMessage.contains("Syntax error"))
			{
				BigQueryLoggingHelper.activityLogger.error(BigQueryMessageBundle.BQ_DATA_UPDATER_INVALID_UPDATE_QUERY_ERROR, param);
				throw new BigQueryPluginFault(activityContext, String.valueOf(BigQueryMessageBundle.BQ_UNEXPECTED_ERROR.getErrorCode()),
						BigQueryMessageBundle.BQ_UNEXPECTED_ERROR.format(param));
			}
			else if (errorMessage.contains("googleapis.com"))
			{
				reconnectStatus = pollToReconnect();
				if ("Success".equals(reconnectStatus))
				{
					BigQueryLoggingHelper.activityLogger.debug(BigQueryMessageBundle.BIGQUERY_RECONNECTED_SUCCESSFULLY_MESSAGE);
					try
					{
						job = bigquery.create(JobInfo.of(jobId, dmlQueryConfig));
					}
					catch (Exception cEx1)
					{
						errorMessage = "";
						if (cEx1.getMessage() == null)
						{
							errorMessage = "";
						}
						else
						{
							errorMessage = "\nError Message: " + cEx1.getMessage();
						}
						param = new Object[]
						{ errorMessage };
						if (errorMessage.contains("Syntax error"))
						{
							BigQueryLoggingHelper.activityLogger.error(BigQueryMessageBundle.BQ_DATA_UPDATER_INVALID_UPDATE_QUERY_ERROR, param);
							throw new BigQueryPluginFault(activityContext, String.valueOf(BigQueryMessageBundle.BQ_UNEXPECTED_ERROR.getErrorCode()),
									BigQueryMessageBundle.BQ_UNEXPECTED_ERROR.format(param));
						}
						else if ((cEx1 instanceof BigQueryException) && (((BigQueryException) cEx1).getReason().contains("invalidQuery")))
						{
							queryError = ((BigQueryException) cEx1).getError();
							return queryError;
						}
						throw cEx1;
					}
				}
				else
					throw e;
			}
			else if (e.getReason().contains("invalidQuery"))
			{
				queryError = e.getError();
				return queryError;
			}
			else
				throw new BigQueryPluginFault(activityContext, String.valueOf(BigQueryMessageBundle.BQ_UNEXPECTED_ERROR.getErrorCode()),
						BigQueryMessageBundle.BQ_UNEXPECTED_ERROR.format(param));

		}
		return queryError;

	}

	/**
	 * Runs UPDATE statements and also the MERGE statements of the merge path, in list order,
	 * stopping at the first failure. Affected rows come from the job statistics; the statement is
	 * then passed to bigquery.query for the TableResult.
	 */
	private void executeUpdateQuery(List<QueryJobConfiguration> reqList, InputData inputData) throws IOException, JobException, InterruptedException,
			BigQueryPluginFault
	{
		String reconnectStatus = "";
		for (QueryJobConfiguration queryRequest : reqList)
		{
			TableResult queryResponse = null;
			Job job = null;
			try
			{
				job = bigquery.create(JobInfo.of(queryRequest));
				job = job.waitFor();
				JobStatistics.QueryStatistics statistics = job.getStatistics();
				queryResponse = bigquery.query(queryRequest);
				processUpdateQueryResponse(queryResponse, statistics);
			}
			catch (BigQueryException e)
			{
				String errorMessage = "";
				if (e.getMessage() == null)
				{
					errorMessage = "";
				}
				else
				{
					errorMessage = "\nError Message: " + e.getMessage();
				}
				Object[] param =
				{ errorMessage };

				if (errorMessage.contains("Syntax error"))
				{
					BigQueryLoggingHelper.activityLogger.error(BigQueryMessageBundle.BQ_DATA_UPDATER_INVALID_UPDATE_QUERY_ERROR, param);
					throw new BigQueryPluginFault(activityContext, String.valueOf(BigQueryMessageBundle.BQ_UNEXPECTED_ERROR.getErrorCode()),
							BigQueryMessageBundle.BQ_UNEXPECTED_ERROR.format(param));
				}
				else if (errorMessage.contains("googleapis.com"))
				{
					reconnectStatus = pollToReconnect();
					if ("Success".equals(reconnectStatus))
					{
						BigQueryLoggingHelper.activityLogger.debug(BigQueryMessageBundle.BIGQUERY_RECONNECTED_SUCCESSFULLY_MESSAGE);
						try
						{
							job = bigquery.create(JobInfo.of(queryRequest));
							job = job.waitFor();
							JobStatistics.QueryStatistics statistics = job.getStatistics();
							queryResponse = bigquery.query(queryRequest);
							processUpdateQueryResponse(queryResponse, statistics);
						}
						catch (Exception cEx1)
						{
							errorMessage = "";
							if (cEx1.getMessage() == null)
							{
								errorMessage = "";
							}
							else
							{
								errorMessage = "\nError Message: " + cEx1.getMessage();
							}
							param = new Object[]
							{ errorMessage };
							if (errorMessage.contains("Syntax error"))
							{
								BigQueryLoggingHelper.activityLogger.error(BigQueryMessageBundle.BQ_DATA_UPDATER_INVALID_UPDATE_QUERY_ERROR, param);
								throw new BigQueryPluginFault(activityContext, String.valueOf(BigQueryMessageBundle.BQ_UNEXPECTED_ERROR.getErrorCode()),
										BigQueryMessageBundle.BQ_UNEXPECTED_ERROR.format(param));
							}
							else
								throw cEx1;
						}
					}
					else
						throw e;
				}
				else
				{
					// On the merge path, a failure other than syntax or connection empties the
					// staging table before the fault is raised, so the next run starts from an
					// empty table.
					if (dataCatalog.isMergeData())
					{
						String truncTableName = getTruncateTableName();
						truncateStagingTable(truncTableName);
					}
					throw new BigQueryPluginFault(activityContext, String.valueOf(BigQueryMessageBundle.BQ_UNEXPECTED_ERROR.getErrorCode()),
							BigQueryMessageBundle.BQ_UNEXPECTED_ERROR.format(param));
				}
			}
		}
	}

	/**
	 * Names the staging table, which is the entity itself. Unlike addTableName, it always uses the
	 * shared resource's dataset and ignores any override, matching where invokeInsertAll writes
	 * during a merge.
	 */
	private String getTruncateTableName()
	{
		String tableName = sharedResourceobject.getDatasetName() + "." + dataCatalog.getDbUpdator().getEntity().getName();
		if (Character.isDigit(tableName.charAt(0)))
		{
			tableName = "`" + tableName + "`";
		}
		return tableName;
	}

	/**
	 * Adds a node with the affected-row count. For merges it also records the TableResult's total
	 * row count as the attempted count.
	 */
	private void processUpdateQueryResponse(TableResult queryResponse, JobStatistics.QueryStatistics statistics)
	{
		if (queryResponse != null)
		{
			TableOutputNode outputNode = new TableOutputNode();
			Long updatedrowsCount = statistics.getNumDmlAffectedRows();
			outputNode.setRowsUpdatedCount(updatedrowsCount.intValue());
			if (dataCatalog.isMergeData())
			{
				Long attemptedCount = queryResponse.getTotalRows();
				outputNode.setRowsAttemptedCount(attemptedCount.intValue());
			}
			if (BigQueryLoggingHelper.activityLogger.isTraceEnabled())
			{
				Object[] parameter =
				{ dataCatalog.getUpdatorName(), updatedrowsCount.intValue(), "updated" };
				BigQueryLoggingHelper.activityLogger.trace(BigQueryMessageBundle.BQ_DATA_UPDATER_ROWS_UPDATED_MSG, parameter);
			}
			/* BQ_DATA_UPDATER_ROWS_UPDATED_MSG ends */
			tableOutputNodeList.add(outputNode);
		}
	}

	/* ******************************************************************************************************************************************************** */

	/**
	 * Insert Operation
	 */

	private void doInsertOperation(InputData inputData, ProcessingContext<N> processContext) throws BigQueryPluginException
	{
		// Converts each input row into a column-name-to-value map and streams the maps with
		// insertAll in batches. With 5 rows and batch size 2, calls go out after rows 2 and 4 and
		// then for the last row; batch size 0 sends all 5 in one call.
		List<Map<String, Object>> rowList = null;
		try
		{
			if ((inputData != null) && (inputData.getTableInputNodesList().size() > 0))
			{
				if (isGroupMessage(inputData))
				{
					if (BigQueryLoggingHelper.activityLogger.isTraceEnabled())
					{
						Object[] parameter =
						{ dataCatalog.getUpdatorName(), inputData.getTableInputNodesList().size() };
						BigQueryLoggingHelper.activityLogger.trace(BigQueryMessageBundle.BQ_DATA_UPDATER_RECEIVE_GROUPMSG, parameter);
					}

					// The batch size is logged only for group messages; the single-row path uses
					// the same batching logic.
					BigQueryLoggingHelper.activityLogger.debug(BigQueryMessageBundle.BQ_DATAUPDATER_BATCH_SIZE, new Object[] { dataCatalog.getBatchSize() });
				}
				else
				{
					if (BigQueryLoggingHelper.activityLogger.isTraceEnabled())
					{
						Object[] parameter =
						{ dataCatalog.getUpdatorName(), inputData.getTableInputNodesList().size() };
						BigQueryLoggingHelper.activityLogger.trace(BigQueryMessageBundle.BQ_DATA_UPDATER_RECEIVE_SINGLEMSG, parameter);
					}
				}
				int batchSize = dataCatalog.getBatchSize();
				rowList = new ArrayList<Map<String, Object>>();

				for (int i = 0; i < inputData.getTableInputNodesList().size(); i++)
				{
					Map<String, Object> rowMap = new HashMap<String, Object>();
					TableInputNode node = inputData.getTableInputNodesList().get(i);
					List<Map<String, Object>> recordList = new ArrayList<Map<String, Object>>();

					// The OPCODE pseudo-column is routing data, not a table column, so it never
					// enters the row map.
					for (ColumnInputField colums : node.getInputFieldList())
					{
						if (!colums.getColumnName().equalsIgnoreCase("OPCODE"))
						{
							if (colums.getMode() == null)
							{
								colums.setMode("NULLABLE");
							}
							// With emptyStringAsNull, an empty non-repeated string is stored as
							// null instead of "".
							if ((colums.getDbDataType().equalsIgnoreCase("String")) && (!colums.getMode().equalsIgnoreCase("REPEATED"))
									&& (colums.getColumnValue() != null) && (colums.getColumnValue().isEmpty()) && dataCatalog.isEmptyStringAsNull())
							{
								rowMap.put(colums.getColumnName(), null);
							}

							else if (colums.getDbDataType().equalsIgnoreCase("Record"))
							{
								String recordDataAsJsonString = colums.getColumnValue();
								// Repeated records become an array of maps, one per element; a
								// single record takes the first map the parser returns. A null
								// record stays null.
								if (colums.getMode().equalsIgnoreCase("REPEATED"))
								{
									recordList = BigQueryUtil.parseRecordData(recordDataAsJsonString);
									rowMap.put(colums.getColumnName(), recordList.toArray(new HashMap[recordList.size()]));
								}
								else
								{
									if (recordDataAsJsonString == null)
									{
										rowMap.put(colums.getColumnName(), recordDataAsJsonString);
									}
									else
									{
										recordList = BigQueryUtil.parseRecordData(recordDataAsJsonString);
										rowMap.put(colums.getColumnName(), recordList.get(0));
									}
								}
							}
							else if ((colums.getDbDataType().equalsIgnoreCase("Geography")) && (!colums.getMode().equalsIgnoreCase("REPEATED")))
							{
								String geoData = colums.getColumnValue();
								rowMap.put(colums.getColumnName(), geoData);
							}
							else if ((!colums.getDbDataType().equalsIgnoreCase("Record")) && (colums.getMode().equalsIgnoreCase("REPEATED")))
							{
								String inputString = colums.getColumnValue();
								inputString = inputString.substring(1, inputString.length() - 1);
								String[] dataArr = null;

								if (colums.getDbDataType().equalsIgnoreCase("Geography"))
								{
									dataArr = inputString.split("\\|");
								}
								else
								{
									dataArr = inputString.split(",");
								}

								// STRING, BYTES, GEOGRAPHY and date/time elements are passed on as
								// the split strings, untrimmed.
								if (colums.getDbDataType().equalsIgnoreCase("STRING"))
									rowMap.put(colums.getColumnName(), dataArr);

								else if (colums.getDbDataType().equalsIgnoreCase("INTEGER"))
								{
									Long[] intArr = new Long[dataArr.length];
									for (int j = 0; j < dataArr.length; j++)
									{
										// INTEGER and INT64 elements are trimmed and parsed to
										// Long; a bad element throws NumberFormatException, which
										// the catch below turns into BigQueryPluginException.
										intArr[j] = Long.valueOf((dataArr[j].trim()));
									}
									rowMap.put(colums.getColumnName(), intArr);
								}
								else if (colums.getDbDataType().equalsIgnoreCase("INT64"))
								{
									Long[] longArr = new Long[dataArr.length];
									for (int j = 0; j < dataArr.length; j++)
									{
										longArr[j] = Long.valueOf((dataArr[j].trim()));
									}
									rowMap.put(colums.getColumnName(), longArr);
								}

								else if (colums.getDbDataType().equalsIgnoreCase("NUMERIC"))
								{
									BigDecimal[] numericArr = new BigDecimal[dataArr.length];
									for (int j = 0; j < dataArr.length; j++)
									{
										numericArr[j] = new BigDecimal(dataArr[j].trim());
									}
									rowMap.put(colums.getColumnName(), numericArr);
								}

								else if (colums.getDbDataType().equalsIgnoreCase("FLOAT64"))
								{
									Double[] floatArr = new Double[dataArr.length];
									for (int j = 0; j < dataArr.length; j++)
									{
										floatArr[j] = Double.valueOf((dataArr[j].trim()));
									}
									rowMap.put(colums.getColumnName(), floatArr);
								}

								else if (colums.getDbDataType().equalsIgnoreCase("BOOLEAN"))
								{
									Boolean[] boolArr = new Boolean[dataArr.length];
									for (int j = 0; j < dataArr.length; j++)
									{
										boolArr[j] = Boolean.valueOf((dataArr[j].trim()));
									}
									rowMap.put(colums.getColumnName(), boolArr);
								}

								else if (colums.getDbDataType().equalsIgnoreCase("BYTES"))
									rowMap.put(colums.getColumnName(), dataArr);

								else if (colums.getDbDataType().equalsIgnoreCase("Geography"))
									rowMap.put(colums.getColumnName(), dataArr);

								else if (checkDateTimeDatatype(colums.getDbDataType()))
									rowMap.put(colums.getColumnName(), dataArr);
							}

							else
							{
								// Remaining types are sent as their raw string, so BigQuery
								// converts them using the column's type.
								rowMap.put(colums.getColumnName(), colums.getColumnValue());
							}
						}
					}
					rowList.add(rowMap);
					// Sends a batch each time the count of rows processed reaches a multiple of
					// batchSize. Clearing afterwards reuses the list; the row maps already added
					// to the request are separate objects.
					if ((batchSize > 0) && ((i + 1) % batchSize == 0))
					{
						invokeInsertAll(rowList, inputData);
						rowList.clear();
					}
				}

				// Sends the leftover rows that did not fill a complete batch.
				if (rowList.size() > 0)
				{
					invokeInsertAll(rowList, inputData);
				}
			}
		}
		catch (Exception e)
		{
			Object[] parameter =
			{ dataCatalog.getUpdatorName(), e.toString(), rowList };
			// Connection-related failures are rethrown unchanged as BigQueryException. Any other
			// failure is logged with the rows of the current batch and wrapped in
			// BigQueryPluginException.
			if ((e.getMessage() != null) && e.getMessage().contains("googleapis.com"))
			{
				throw (BigQueryException) e;
			}
			else
			{
				if (BigQueryLoggingHelper.activityLogger.isErrorEnabled())
				{
					BigQueryLoggingHelper.activityLogger.error(BigQueryMessageBundle.BQ_DATA_UPDATER_INSERT_EXECUTE_STMT_FAILED_MSG, parameter);
				}
			}
			throw new BigQueryPluginException(String.valueOf(BigQueryMessageBundle.BQ_DATA_UPDATER_INSERT_EXECUTE_STMT_FAILED_MSG.getErrorCode()),
					BigQueryMessageBundle.BQ_DATA_UPDATER_INSERT_EXECUTE_STMT_FAILED_MSG.format(parameter));
		}
	}

	/* ******************************************************************************************************************************************************** */

	/**
	 * Merge Operation
	 */

	private void doMergeOnInsertUpdateOperation(InputData inputData, ProcessingContext<N> processContext) throws BigQueryPluginException,
			BigQueryPluginValidationFault, IOException, JobException, InterruptedException, BigQueryPluginFault
	{
		// Merge is three steps: stream the rows into the staging table (the entity), run one MERGE
		// per row from staging into the target table, then truncate staging. If the insert
		// produced no output node, only the truncate runs.
		doInsertOperation(inputData, processContext);
		// Abort the merge and truncate the staging table if the insert reported errors
		if (!(BigQueryUtil.checkListIsNullOrEmpty(tableOutputNodeList)))
		{
			for (TableOutputNode outputNode : tableOutputNodeList)
			{
				if (!(BigQueryUtil.checkListIsNullOrEmpty(outputNode.getErrorText())))
				{
					String tableName = getTruncateTableName();
					truncateStagingTable(tableName);
					mergeAborted = true;
					BigQueryLoggingHelper.activityLogger.debug(BigQueryMessageBundle.BQ_EVENTS_MSG,
							new Object[] { "Merge operation is aborted due to data errors." });
					return;
				}
			}
			// Runs only when every insert node is free of errors.
			List<QueryJobConfiguration> reqList = getInputDataForUpsertDelete(inputData.getTableInputNodesList(), processContext);
			executeUpdateQuery(reqList, inputData);
			// Empties staging after the MERGE statements, so a later run only merges its own rows.
			String tableName = getTruncateTableName();
			truncateStagingTable(tableName);
		}
		else
		{
			String tableName = getTruncateTableName();
			truncateStagingTable(tableName);
		}
	}

	/**
	 * One MERGE per input row, but the text depends only on the row's column names and the catalog
	 * settings, not on its values. Each statement reads the whole staging table.
	 */
	private List<QueryJobConfiguration> getInputDataForUpsertDelete(List<TableInputNode> inputNodeList, ProcessingContext<N> processContext)
			throws BigQueryPluginValidationFault
	{
		List<QueryJobConfiguration> reqList = new ArrayList<QueryJobConfiguration>();
		for (TableInputNode inputNode : inputNodeList)
		{
			generateQueryForMerge(inputNode);
			QueryJobConfiguration dmlQueryConfig = QueryJobConfiguration.newBuilder(query).build();
			reqList.add(dmlQueryConfig);
		}
		return reqList;
	}

	/**
	 * For merge key id, columns id and name, and opcode 1 or 2, the text is MERGE ds.tgt T USING
	 * ds.stg S ON T.id = S.id  WHEN MATCHED THEN UPDATE  SET T.id = S.id , T.name = S.name WHEN
	 * NOT MATCHED THEN INSERT (id , name) VALUES(id , name). For opcode 3 it ends in WHEN MATCHED
	 * THEN DELETE.
	 */
	private void generateQueryForMerge(TableInputNode inputData) throws BigQueryPluginValidationFault
	{
		query = "";
		addMergeClause();
		addTargetTableName();
		addUsingClause();
		addSourceTableName();
		addMatchingCondition(inputData);
		addSetClauseForMerge(inputData, opcode);
		// Deletes only touch matched rows, so unmatched staging rows get no INSERT clause.
		if (3 != opcode)
		{
			notMatchingCondition(inputData);
		}
		BigQueryLoggingHelper.activityLogger.debug(BigQueryMessageBundle.BQ_QUERY, new Object[] { query });
	}

	private void addMergeClause()
	{
		query += "MERGE ";
	}

	/**
	 * The override dataset applies to the merge target only; the source always comes from the
	 * shared resource's dataset. The alias T is what the ON and SET clauses refer to.
	 */
	private void addTargetTableName()
	{
		if (StringUtils.isNotEmpty(dataCatalog.getOverrideDataSetName()))
		{
			tableReference = dataCatalog.getOverrideDataSetName() + "." + dataCatalog.getTargetTable();
		}
		else
		{
			tableReference = sharedResourceobject.getDatasetName() + "." + dataCatalog.getTargetTable();
		}
		if (Character.isDigit(tableReference.charAt(0)))
		{
			updatedTableReference = "`" + tableReference + "`";
			query += updatedTableReference;
		}
		else
		{
			query += tableReference;
		}
		query += " T";
	}

	private void addUsingClause()
	{
		query += " USING ";
	}

	/**
	 * Source is the staging table where invokeInsertAll just wrote the rows, aliased S.
	 */
	private void addSourceTableName()
	{
		tableReference = sharedResourceobject.getDatasetName() + "." + dataCatalog.getDbUpdator().getEntity().getName();
		if (Character.isDigit(tableReference.charAt(0)))
		{
			updatedTableReference = "`" + tableReference + "`";
			query += updatedTableReference;
		}
		else
		{
			query += tableReference;
		}
		query += " S";
	}

	/**
	 * The catalog's merge column may be a comma-separated list. Each name is looked up among the
	 * row's columns to choose ST_EQUALS for geography or plain equality otherwise. For "id,
	 * region" the condition is T.id = S.id  AND T.region = S.region, with names trimmed only in
	 * the list case.
	 */
	private void addMatchingCondition(TableInputNode inputData)
	{
		String matchOnCol = "";
		String[] conditionArr = null;
		List<ColumnInputField> columnFields = inputData.getInputFieldList();
		ColumnInputField colField;
		if (dataCatalog.getMergeOnColumn().indexOf(",") != -1)
		{
			conditionArr = dataCatalog.getMergeOnColumn().split(",");
		}
		else
		{
			matchOnCol = dataCatalog.getMergeOnColumn();
		}
		query += " ON ";
		if (conditionArr != null && conditionArr.length > 1)
		{
			for (int i = 0; i < conditionArr.length; i++)
			{
				String col = conditionArr[i].trim();
				colField = findByFieldName(columnFields, col);
				if (colField.getDbDataType().equalsIgnoreCase("Geography"))
				{
					query += "ST_EQUALS(T." + col + ", " + "S." + col + ")" + " AND ";
				}
				else
				{
					query += "T." + col + " = " + "S." + col + " " + " AND ";
				}
			}
			query = BigQueryUtil.removeLastSubstring(query, " AND ");
		}
		else
		{
			colField = findByFieldName(columnFields, matchOnCol);
			if (colField.getDbDataType().equalsIgnoreCase("Geography"))
				query += "ST_EQUALS(T." + matchOnCol + ", " + "S." + matchOnCol + ")";
			else
				query += "T." + matchOnCol + " = " + "S." + matchOnCol + " ";

		}
		query += " WHEN MATCHED THEN ";
	}

	/**
	 * Case-sensitive exact match; returns the first match, or null when no column has that name.
	 * colName must not be null, since equals is called on it.
	 */
	public static ColumnInputField findByFieldName(Collection<ColumnInputField> inputFields, String colName)
	{
		return inputFields.stream().filter(columnField -> colName.equals(columnField.getColumnName())).findFirst().orElse(null);
	}

	/**
	 * Opcodes 1 and 2 copy every non-OPCODE column from source to target, including the merge key
	 * columns. Opcode 3 appends DELETE; other values append nothing.
	 */
	private void addSetClauseForMerge(TableInputNode inputData, int opCode)
	{
		if ((1 == opCode) || (2 == opCode))
		{
			if ((inputData.getInputFieldList() != null) && (inputData.getInputFieldList().size() > 0))
			{
				query += "UPDATE  SET ";
				for (ColumnInputField inputColumn : inputData.getInputFieldList())
				{
					if (inputColumn.getColumnName().equalsIgnoreCase("OPCODE"))
						continue;
					query += "T." + inputColumn.getColumnName() + " = " + "S." + inputColumn.getColumnName() + " , ";
				}
				if (query.contains(" , "))
				{
					query = BigQueryUtil.removeLastSubstring(query, " , ");
				}
			}
		}

		else if (3 == opCode)
		{
			query += "DELETE";
		}
	}

	/**
	 * The INSERT lists every non-OPCODE column twice, once as the target column list and once as
	 * the VALUES list of bare names.
	 */
	private void notMatchingCondition(TableInputNode inputData)
	{
		query += " WHEN NOT MATCHED THEN ";
		if ((inputData.getInputFieldList() != null) && (inputData.getInputFieldList().size() > 0))
		{
			query += "INSERT (";
			for (ColumnInputField inputColumn : inputData.getInputFieldList())
			{
				if (inputColumn.getColumnName().equalsIgnoreCase("OPCODE"))
					continue;
				query += inputColumn.getColumnName() + " , ";

			}
			if (query.contains(" , "))
			{
				query = BigQueryUtil.removeLastSubstring(query, " , ");
			}
			query += ") VALUES(";
			for (ColumnInputField inputColumn : inputData.getInputFieldList())
			{
				if (inputColumn.getColumnName().equalsIgnoreCase("OPCODE"))
					continue;
				query += inputColumn.getColumnName() + " , ";

			}
			if (query.contains(" , "))
			{
				query = BigQueryUtil.removeLastSubstring(query, " , ");
			}
			query += ")";
		}
	}

	/* ******************************************************************************************************************************************************** */

	private void invokeInsertAll(List<Map<String, Object>> rowList, InputData inputData) throws Exception
	{
		// When merging, the target dataset is always the shared resource's, even with an override
		// set, so rows land in the staging table that MERGE reads and truncate clears.
		InsertAllResponse response = null;
		TableId tableId = null;
		String reconnectStatus = "";
		InsertAllRequest.Builder builder = null;
		try
		{

			if (rowList != null)
			{
				BigQueryLoggingHelper.activityLogger.debug(BigQueryMessageBundle.BQ_DATAUPDATER_DATA_ROWS, new Object[] { rowList });
			}

			if (!dataCatalog.isMergeData() && StringUtils.isNotEmpty(dataCatalog.getOverrideDataSetName()))
			{
				tableId = TableId.of(dataCatalog.getOverrideDataSetName(), dataCatalog.getDbUpdator().getEntity().getName());
			}
			else
			{
				tableId = TableId.of(sharedResourceobject.getDatasetName(), dataCatalog.getDbUpdator().getEntity().getName());
			}

			builder = InsertAllRequest.newBuilder(tableId);
			for (int i = 0; i < rowList.size(); i++)
			{
				builder.addRow(rowList.get(i));
			}

			// With skipErrorRows, BigQuery stores the valid rows of the request and reports the
			// invalid ones as insert errors.
			if (dataCatalog.isSkipErrorRows())
			{
				builder.setSkipInvalidRows(true);
			}

			response = bigquery.insertAll(builder.build());
			processInsertAllResponse(response, rowList);

			return;
		}

		catch (Exception e)
		{
			if (e instanceof BigQueryException)
			{
				BigQueryException be = (BigQueryException) e;
				String errorMessage = "";
				if (e.getMessage() == null)
				{
					errorMessage = "";
				}
				else
				{
					errorMessage = "\n " + e.getMessage();
				}

				// Only messages mentioning googleapis.com lead to a reconnect and one resend of
				// the same built request; everything else is rethrown.
				if (errorMessage.contains("googleapis.com"))
				{
					reconnectStatus = pollToReconnect();
					if ("Success".equals(reconnectStatus))
					{
						BigQueryLoggingHelper.activityLogger.debug(BigQueryMessageBundle.BIGQUERY_RECONNECTED_SUCCESSFULLY_MESSAGE);
						try
						{
							response = bigquery.insertAll(builder.build());
							processInsertAllResponse(response, rowList);

						}
						catch (Exception cEx1)
						{
							throw cEx1;
						}
					}
					else
						throw be;
				}
				else
				{
					throw be;
				}
			}
			else
				throw e;
		}
	}

	/**
	 * Insert errors are keyed by row index, so insertErrorCount counts failed rows, not errors.
	 * With 10 rows and errors on rows 2 and 7, the node gets 8 updated and 10 attempted, and every
	 * individual error goes into its error text.
	 */
	private void processInsertAllResponse(InsertAllResponse response, List<Map<String, Object>> rowList)
	{
		if (response != null)
		{
			TableOutputNode outputNode = new TableOutputNode();
			int insertErrorCount = 0;
			if (response.getInsertErrors() != null)
			{
				insertErrorCount = response.getInsertErrors().size();
				for (Map.Entry<Long, List<BigQueryError>> entry : response.getInsertErrors().entrySet())
				{
					List<BigQueryError> errorList = entry.getValue();
					for (BigQueryError bqError : errorList)
					{
						outputNode.addErrorText(bqError);
					}
				}
			}
			int updatedrowsCount = rowList.size() - insertErrorCount;
			outputNode.setRowsUpdatedCount(updatedrowsCount);
			outputNode.setRowsAttemptedCount(rowList.size());
			/* InputRowsCount for each insertAll call */
			if (BigQueryLoggingHelper.activityLogger.isTraceEnabled())
			{
				Object[] parameter =
				{ dataCatalog.getUpdatorName(), rowList.size() };
				BigQueryLoggingHelper.activityLogger.trace(BigQueryMessageBundle.BQ_DATA_UPDATER_ROWS_ATTEMPTED_MSG, parameter);
			}
			if (BigQueryLoggingHelper.activityLogger.isTraceEnabled())
			{
				Object[] parameter =
				{ dataCatalog.getUpdatorName(), updatedrowsCount, "inserted" };
				BigQueryLoggingHelper.activityLogger.trace(BigQueryMessageBundle.BQ_DATA_UPDATER_ROWS_UPDATED_MSG, parameter);
			}
			if (response.getInsertErrors() != null && response.getInsertErrors().size() > 0)
			{
				for (Map.Entry<Long, List<BigQueryError>> entry : response.getInsertErrors().entrySet())
				{
					BigQueryLoggingHelper.activityLogger.debug(BigQueryMessageBundle.BQ_INSERT_ERROR, new Object[] { "Insert error index: " + entry.getKey() });
					BigQueryLoggingHelper.activityLogger.debug(BigQueryMessageBundle.BQ_INSERT_ERROR, new Object[] { "Insert errors: " + entry.getValue() });
				}
			}
			tableOutputNodeList.add(outputNode);
		}
	}

	/**
	 * Returns 1 (insert) when the OPCODE value is null. The row must contain an OPCODE column, and
	 * a non-numeric value throws NumberFormatException. The local variable shadows the opcode
	 * field.
	 */
	public int getOpcode(TableInputNode data)
	{
		int opcode = 1;
		Object opcodeObj = data.getColumn("OPCODE").getColumnValue();
		if (opcodeObj != null)
		{
			opcode = Integer.parseInt(opcodeObj.toString());
		}
		return opcode;
	}

	/**
	 * Empties the staging table, for example "truncate table ds.stg" for dataset ds and entity
	 * stg.
	 */
	private void truncateStagingTable(String tableName) throws IOException, JobException, InterruptedException, BigQueryPluginFault
	{
		/* Truncate staging Table */
		String truncateSql = "truncate table " + tableName;
		List<QueryJobConfiguration> reqList = new ArrayList<QueryJobConfiguration>();
		QueryJobConfiguration dmlQueryConfig = QueryJobConfiguration.newBuilder(truncateSql).build();
		reqList.add(dmlQueryConfig);
		executeTruncateQuery(reqList);
	}

	/**
	 * Same submit-then-query pattern and error handling as the DELETE runner; the loop ends once
	 * the job reports DONE.
	 */
	private void executeTruncateQuery(List<QueryJobConfiguration> reqList) throws IOException, JobException, InterruptedException, BigQueryPluginFault
	{
		String reconnectStatus = "";
		TableResult queryResponse = null;
		for (QueryJobConfiguration queryRequest : reqList)
		{
			Job job = null;
			try
			{
				job = bigquery.create(JobInfo.of(queryRequest));
				job = job.waitFor();
				JobStatistics.QueryStatistics statistics = job.getStatistics();
				queryResponse = bigquery.query(queryRequest);
				if (queryResponse != null && job.getStatus().getState().name().equalsIgnoreCase("Done"))
					break;
			}

			catch (BigQueryException e)
			{
				String errorMessage = "";
				if (e.getMessage() == null)
				{
					errorMessage = "";
				}
				else
				{
					errorMessage = "\nError Message: " + e.getMessage();
				}
				Object[] param =
				{ errorMessage };

				if (errorMessage.contains("Syntax error"))
				{
					BigQueryLoggingHelper.activityLogger.error(BigQueryMessageBundle.BQ_DATA_UPDATER_INVALID_UPDATE_QUERY_ERROR, param);
					throw e;
				}
				else if (errorMessage.contains("googleapis.com"))
				{
					reconnectStatus = pollToReconnect();
					if ("Success".equals(reconnectStatus))
					{
						BigQueryLoggingHelper.activityLogger.debug(BigQueryMessageBundle.BIGQUERY_RECONNECTED_SUCCESSFULLY_MESSAGE);
						try
						{
							job = bigquery.create(JobInfo.of(queryRequest));
							job = job.waitFor();
							JobStatistics.QueryStatistics statistics = job.getStatistics();
							queryResponse = bigquery.query(queryRequest);
							if (queryResponse != null && job.getStatus().getState().name().equalsIgnoreCase("Done"))
								break;
						}
						catch (Exception cEx1)
						{
							errorMessage = "";
							if (cEx1.getMessage() == null)
							{
								errorMessage = "";
							}
							else
							{
								errorMessage = "\nError Message: " + cEx1.getMessage();
							}
							param = new Object[]
							{ errorMessage };
							if (errorMessage.contains("Syntax error"))
							{
								BigQueryLoggingHelper.activityLogger.error(BigQueryMessageBundle.BQ_DATA_UPDATER_INVALID_UPDATE_QUERY_ERROR, param);
								throw cEx1;
							}
							throw cEx1;
						}
					}
					else
						throw e;
				}
				else
					throw e;
			}
		}
	}

	/**
	 * Sorts the shared list in place by ascending rows-updated count, so the caller finds the
	 * largest count at the end.
	 */
	private void sortOutputNodeList(List<TableOutputNode> tableOutputNodeList)
	{
		Collections.sort(tableOutputNodeList, (TableOutputNode o1, TableOutputNode o2) -> (o1.getRowsUpdatedCount() - o2.getRowsUpdatedCount()));

	}

	/************ Output Generation **************************/

	public N generateOutput(ActivityContext<N> activityContext, InputData data, List<TableOutputNode> tableOutputNodeList)
	{
		// The output helper needs init, then addbody, then addParent, in that order. The
		// activityContext parameter shadows the field of the same name.
		DataUpdatorOutputUtil<N> outputUtil = new DataUpdatorOutputUtil<N>();
		outputUtil.init(dataCatalog, activityContext);
		N output = null;
		outputUtil.addbody();
		output = outputUtil.addParent(data, tableOutputNodeList);
		return output;
	}

	/**
	 * Builds a document holding one empty ActivityOutput element in the activity's output
	 * namespace with prefix ns0, and returns that element, the first child of the document node.
	 * finally closes the document even if startElement throws.
	 */
	protected N getOutputRootElement(ProcessingContext<N> processContext)
	{
		FragmentBuilder<N> builder = processContext.newFragmentBuilder();
		Model<N> model = processContext.getModel();

		builder.startDocument(null, "xml");
		try
		{
			builder.startElement(activityContext.getActivityOutputType().getTargetNamespace(), "ActivityOutput", "ns0");
			builder.endElement();
		}
		finally
		{
			builder.endDocument();
		}
		N output = builder.getNode();
		return model.getFirstChild(output);
	}

	/**
	 * Maps subfield name to type name for the direct subfields of top-level RECORD columns, read
	 * from the live table in the shared resource's dataset. Subfields of different records that
	 * share a name collide, and the one seen later wins.
	 */
	private Map<String, String> getSubFieldsTypeMap()
	{
		TableId tableId;
		Map<String, String> typeMap = new HashMap<String, String>();
		tableId = TableId.of(sharedResourceobject.getDatasetName(), dataCatalog.getDbUpdator().getEntity().getName());
		Table table = bigquery.getTable(tableId);
		Schema schema = table.getDefinition().getSchema();
		ListIterator<Field> fieldIterator = schema.getFields().listIterator();
		while (fieldIterator.hasNext())
		{
			Field field = fieldIterator.next();
			String type_name = field.getType().name();
			if (type_name.equalsIgnoreCase("RECORD"))
			{
				FieldList subFields = field.getSubFields();
				for (Field subField : subFields)
				{
					typeMap.put(subField.getName(), subField.getType().name());
				}
			}
		}
		return typeMap;
	}

	/**
	 * Case-insensitive test for DATE, TIME, DATETIME and TIMESTAMP; a null type throws
	 * NullPointerException from toUpperCase.
	 */
	public static boolean checkDateTimeDatatype(String type)
	{
		switch (type.toUpperCase())
		{
		case "DATETIME":
			return true;
		case "DATE":
			return true;
		case "TIME":
			return true;
		case "TIMESTAMP":
			return true;
		default:
			return false;
		}
	}

	/**
	 * Puts a backslash before every backslash and every occurrence of the given quote character,
	 * so with '"' the text a"b\c becomes a\"b\\c. Null is returned as null and later concatenates
	 * as the text null.
	 */
	private static String escapeQuoted(String value, char quote)
	{
		if (value == null)
		{
			return value;
		}
		StringBuilder escaped = new StringBuilder(value.length());
		for (int i = 0; i < value.length(); i++)
		{
			char c = value.charAt(i);
			if ((c == '\\') || (c == quote))
			{
				escaped.append('\\');
			}
			escaped.append(c);
		}
		return escaped.toString();
	}

	/**
	 * Anything BigDecimal can parse stays bare, as do true, false and null in any case; those are
	 * returned untrimmed. "42" stays 42, "1e3" stays 1e3, and O'Neil becomes 'O\'Neil'.
	 */
	private static String toLiteral(String value)
	{
		if (value == null)
		{
			return value;
		}
		String trimmed = value.trim();
		if (trimmed.equalsIgnoreCase("true") || trimmed.equalsIgnoreCase("false") || trimmed.equalsIgnoreCase("null"))
		{
			return value;
		}
		try
		{
			new BigDecimal(trimmed);
			return value;
		}
		catch (NumberFormatException e)
		{
			return "'" + escapeQuoted(value, '\'') + "'";
		}
	}

	/**
	 * Text in brackets becomes a list of per-item literals printed by List.toString: "[1, x]"
	 * becomes [1, 'x'] and "[]" stays []. Text without brackets is handled as a single literal.
	 */
	private static String toArrayLiteral(String value)
	{
		if (value == null)
		{
			return value;
		}
		String trimmed = value.trim();
		if (!(trimmed.startsWith("[") && trimmed.endsWith("]")))
		{
			return toLiteral(value);
		}
		String inner = trimmed.substring(1, trimmed.length() - 1);
		List<String> items = new ArrayList<String>();
		if (!inner.trim().isEmpty())
		{
			for (String item : inner.split(","))
			{
				items.add(toLiteral(item.trim()));
			}
		}
		return items.toString();
	}

	/**
	 * Numbers and booleans from the parsed JSON print as is; collections become bracketed lists
	 * rendered item by item; anything else goes through toLiteral on its string form.
	 */
	private static String toRecordLiteral(Object value)
	{
		if ((value instanceof Number) || (value instanceof Boolean))
		{
			return value.toString();
		}
		if (value instanceof Collection)
		{
			List<String> items = new ArrayList<String>();
			for (Object item : (Collection<?>) value)
			{
				items.add(toRecordLiteral(item));
			}
			return items.toString();
		}
		return toLiteral(value.toString());
	}

	/**
	 * Probes the connection by listing the tables of the configured dataset; a non-null page means
	 * "Success". Each connection-related failure uses up one attempt from max_conn_retry and waits
	 * polling_interval. With a budget of 2, that allows three probes and two pauses before
	 * "Failure".
	 */
	private String pollToReconnect()
	{
		String pollStatus = "Success";
		long counter = 0;

		// A budget of zero means no reconnect attempt at all.
		if (max_conn_retry == 0)
		{
			return "Failure";
		}

		while (true)
		{
			try
			{
				if (bigquery != null)
				{
					DatasetId datasetId = DatasetId.of(sharedResourceobject.getProjectID(), sharedResourceobject.getDatasetName());
					Page<Table> tables = bigquery.listTables(datasetId);

					if (tables != null)
					{
						break;
					}
				}
			}
			catch (Exception ex)
			{
				String errorMessage = "";
				if (ex.getMessage() == null)
				{
					errorMessage = "";
				}
				else
				{
					errorMessage = "\n " + ex.getMessage();
				}

				Object[] param =
				{ max_conn_retry, counter };
				if (errorMessage.contains("googleapis.com"))
				{
					BigQueryLoggingHelper.activityLogger.debug(BigQueryMessageBundle.BIGQUERY_CONNECTION_LOST_MESSAGE.format(param));

					// At -1 the loop probes again right away, with no pause and no limit.
					if (max_conn_retry == -1)
					{
						continue;
					}

					max_conn_retry--;
					counter++;

					// The check comes after the decrement, so the last unit of budget still buys
					// one pause and one more probe; the next failure drops the budget to -1 and
					// ends with Failure.
					if (max_conn_retry >= 0)
					{
						try
						{
							Thread.sleep(polling_interval);
						}
						catch (InterruptedException e)
						{
							// Restores the interrupt flag for callers up the stack and gives up on
							// reconnecting.
							Thread.currentThread().interrupt();
							pollStatus = "Failure";
							break;

						}
						continue;
					}
					else
					{
						pollStatus = "Failure";
						break;
					}
				}
				else
				{
					break;
				}
			}
		}
		return pollStatus;
	}

}
