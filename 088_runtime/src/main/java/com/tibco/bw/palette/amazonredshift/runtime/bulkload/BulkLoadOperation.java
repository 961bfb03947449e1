/*
 * Runs a bulk load into an Amazon Redshift table through AWSClientUtils. When the data is not yet
 * staged, input rows are written to an S3 bucket as CSV or JSON chunks, together with a manifest
 * that lists them; when it is already staged, the bucket URI and the load options from the input
 * are used as given. executeOperation reads the retry settings, parses the input and builds the
 * connection map, then calls stageDataAndValidate. That method creates a staging table, runs COPY
 * into it, can delete target rows that match on the primary key, inserts from staging into the
 * target and drops the staging table. Each SQL statement that fails with an HTTP error waits in
 * pollToReconnect and is retried once, and every poll in one execution draws on the same
 * max_conn_retry budget. The entries collected in bulkLoadOutputList become the items of the XML
 * output built by generateOutput.
 */
package com.tibco.bw.palette.amazonredshift.runtime.bulkload;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.tibco.bw.palette.amazonredshift.common.AWSClientUtils;
import com.tibco.bw.palette.amazonredshift.common.BulkLoadOutput;
import com.tibco.bw.palette.amazonredshift.common.Detail;
import com.tibco.bw.palette.amazonredshift.common.RedshiftColumn;
import com.tibco.bw.palette.amazonredshift.common.exception.AmazonRedshiftClientException;
import com.tibco.bw.palette.amazonredshift.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.amazonredshift.runtime.bulkload.dataload.FileFormats;
import com.tibco.bw.palette.amazonredshift.runtime.bulkload.dataload.FormatTypeOptions;
import com.tibco.bw.palette.amazonredshift.runtime.bulkload.stage.StageData;
import com.tibco.bw.palette.amazonredshift.runtime.bulkload.stage.StageDataFactory;
import com.tibco.bw.palette.amazonredshift.runtime.common.ActivityColumn;
import com.tibco.bw.palette.amazonredshift.runtime.common.ActivityInput;
import com.tibco.bw.palette.amazonredshift.runtime.common.JdbcLoggingHelper;
import com.tibco.bw.palette.amazonredshift.runtime.common.Manifest;
import com.tibco.bw.palette.amazonredshift.runtime.common.ManifestList;
import com.tibco.bw.palette.amazonredshift.runtime.common.Operation;
import com.tibco.bw.palette.amazonredshift.runtime.common.RedshiftCommandBuilder;
import com.tibco.bw.palette.amazonredshift.runtime.fault.AmazonRedshiftPluginException;
import com.tibco.bw.palette.amazonredshift.runtime.util.Utils;
import com.tibco.bw.runtime.ActivityContext;

import java.io.ByteArrayInputStream;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.StringJoiner;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

/**
 * N is the node type of the genxdm model that the input is read from and the output is built in.
 */
public class BulkLoadOperation<N> extends Operation<N> {

	protected Connection conn;
	/**
	 * Chunk writer that StageDataFactory picks for stageFileFormat inside uploadDataToStage.
	 */
	private StageData stageData;
	/**
	 * Set in executeOperation from the UI file format, before uploadDataToStage uses it to pick
	 * the writer and the file extension.
	 */
	private FileFormats stageFileFormat;
	private boolean validationMode;
	private int maxErrorCount;
	/**
	 * Starts as the UI table name. stageDataAndValidate rewrites it to schema.table when the data
	 * is not staged, and the delete and insert statements then use that qualified form. For staged
	 * data it must already contain a dot, because the part after the first dot is read as the bare
	 * table name.
	 */
	private String tableName;
	private String clusterName;
	/**
	 * Database passed to the metadata lookup in prepareColumnList.
	 */
	private String dbName;
	private String dbUser;
	private String awsRegion;
	private String roleArn;
	private String bucketPath;
	/**
	 * Connection settings passed to every AWSClientUtils call. It is rebuilt for each execution by
	 * getSharedResourceDetails.
	 */
	private Map<String, String> connectionResDetails;
	/**
	 * Passed to every AWSClientUtils statement and COPY call. generateOutput writes one items
	 * element for each entry it holds.
	 */
	private List<BulkLoadOutput> bulkLoadOutputList;
	final String S3_BUCKET_PREFIX = "s3://";
	final String SYSTEM_ERROR_TABLE = "stl_load_errors";
	/**
	 * Remaining reconnect attempts, decremented by each failed poll in pollToReconnect.
	 * executeOperation replaces this starting value with the system property, or with 12, before
	 * any poll runs.
	 */
	private long max_conn_retry = 5 * 60 * 1000;
	/**
	 * Milliseconds that pollToReconnect sleeps between attempts. executeOperation sets it from the
	 * system property, or to 15000.
	 */
	private long polling_interval = 10 * 1000; // default interval

	/**
	 * Key strings under which getSharedResourceDetails stores the connection settings in
	 * connectionResDetails.
	 */
	private static String DATABASE_URL = "dbURL";
	private static String USER_NAME = "user";
	private static String PASSWORD = "password";
	private static String CLUSTER_NAME = "clusterName";
	private static String AWS_ACCESS_KEY = "accessKey";
	private static String AWS_SECRET_KEY = "secretKeyId";
	private static String AWS_REGION = "regionName";
	private static String AUTH_TYPE = "authenticationType";
	private static String OKTA_ENDPOINT_URL = "ssoUrl";
	private static String AWS_ROLE_ARN = "roleArn";
	private static String OKTA_PRINCIPAL_ARN = "principalArn";
	private static String ROLE_SESSION_NAME = "roleSessionName";
	private static String DATABASE_NAME = "datbaseName";
	private static String PROVIDER_NAME = "providerName";
	private static String TOKEN_EXPIRATION_DURATION = "tokenExpiration";
	private static String CONNECTION_TIMEOUT = "connectionTimeout";
	private static String MAX_CONNECTIONS = "maxConnections";
	private static String REQUEST_TIMEOUT = "requestTimeout";
	private static String MAX_ERROR_RETRY = "maxErrorRetry";
	private static String USE_CROSS_ACCOUNT = "crossAccountAccess";
	private static String EXPIRATION_DURATION = "expirationDuration";
	private static String CLIENT_EXECUTION_TIMEOUT = "clientExecutionTimeout";

	/**
	 * Names of the chunks that uploaded successfully, in upload order. createManifestEntries turns
	 * each one into a manifest entry.
	 */
	private List<String> uploadedFileList = new ArrayList<String>();
	/**
	 * Column names joined into the column list of the COPY and INSERT statements.
	 */
	List<String> colInclusionList = new ArrayList<String>();
	/**
	 * Per-instance monitor that guards only the creation of the staging-table prefix.
	 */
	private final Object lock = new Object();

	/**
	 * Copies several settings from the UI fields once. The run-time steps read many settings from
	 * the UI fields again, and tableName is changed in place later.
	 */
	public BulkLoadOperation(BulkLoadReadUI<N> bulkLoadReadUI, ActivityContext<N> activityContext) {
		super(bulkLoadReadUI, activityContext);
		this.validationMode = ((BulkLoadUIFields) this.readUI.getUiFields()).getValidationMode();
		this.maxErrorCount = ((BulkLoadUIFields) this.readUI.getUiFields()).getMaxErrorCount();
		this.tableName = ((BulkLoadUIFields) this.readUI.getUiFields()).getTableName();
		this.clusterName = ((BulkLoadUIFields) this.readUI.getUiFields()).getClusterName();
		this.dbName = ((BulkLoadUIFields) this.readUI.getUiFields()).getDatabase();
		this.dbUser = ((BulkLoadUIFields) this.readUI.getUiFields()).getUsername();
		this.awsRegion = ((BulkLoadUIFields) this.readUI.getUiFields()).getRegion();
		this.roleArn = ((BulkLoadUIFields) this.readUI.getUiFields()).getRoleArn();
		this.bulkLoadOutputList = new ArrayList<BulkLoadOutput>();

	}

	/**
	 * The steps run in this order: retry settings, input parsing and the connection map, then
	 * either upload plus manifest or a poll plus metadata lookup, and finally the staging load and
	 * the output. Any AmazonRedshiftPluginException from these steps reaches the caller unchanged.
	 */
	@Override
	public N executeOperation(N inputData, ProcessingContext<N> processContext) throws AmazonRedshiftPluginException {
		JdbcLoggingHelper.activityLogger.trace(RuntimeMessageBundle.JDBC_EVENTS,
				new Object[] { new StringBuilder("Starting Bulk Load operation for activity : ")
						.append(this.activityContext.getActivityName()).toString() });

		JdbcLoggingHelper.activityLogger.debug(RuntimeMessageBundle.VALIDATION_MODE_INPUT,
				new Object[] { ((BulkLoadUIFields) this.readUI.getUiFields()).getValidationMode() });

		String manifestFile = "";

		String stagingTable = ((BulkLoadUIFields) this.readUI.getUiFields()).getStagingTable();

		try {

			// Both properties are read on every execution. An unset or empty property gives 15000
			// ms and 12 attempts, and a non-numeric one lands in the NumberFormatException branch.
			// Example: with maxAttempts 3 and interval 2000, a poll sleeps 2 s three times before
			// it reports FAILED.
			String pollInt = System.getProperty("com.tibco.bw.palette.amazonredshift.retry.interval");
			String maxRetry = System.getProperty("com.tibco.bw.palette.amazonredshift.retry.maxAttempts");
			if (Utils.isEmptyString(pollInt)) {
				this.polling_interval = 15000;

			} else {
				this.polling_interval = Long.parseLong(pollInt);
			}
			if (Utils.isEmptyString(maxRetry)) {
				this.max_conn_retry = 12;

			} else {
				this.max_conn_retry = Long.parseLong(maxRetry);
			}

		} catch (NumberFormatException nfe) {
			// Every error path in this class builds its message parameter the same way: empty when
			// the exception has no message, otherwise a newline and a space followed by the
			// message.
			String errorMessage = nfe.getMessage() == null ? ""
					: new StringBuilder("\n ").append(nfe.getMessage()).toString();

			Object[] param = new Object[] { errorMessage };
			JdbcLoggingHelper.activityLogger.error(RuntimeMessageBundle.UNEXPECTED_ERROR, param);
			throw new AmazonRedshiftPluginException(RuntimeMessageBundle.UNEXPECTED_ERROR.getErrorCode(),
					RuntimeMessageBundle.UNEXPECTED_ERROR.format(param), false);
		}

		String schemaName = ((BulkLoadUIFields) this.readUI.getUiFields()).getSchema();

		// getInputData fills activityInput. Both branches below depend on it: the unstaged one
		// reads its rows, and stageDataAndValidate reads its load options.
		getInputData(inputData, processContext);
		// connectionResDetails belongs to this instance and is rebuilt on every execution.
		// It must be built before any call below that uses it.
		connectionResDetails = getSharedResourceDetails();

		if (!((BulkLoadUIFields) this.readUI.getUiFields()).getIsDataStaged()) {

			// With no input rows nothing is uploaded or copied, and the output holds no items.
			if (this.activityInput.getValues() != null && this.activityInput.getValues().size() > 0) {
				// Column names come from the first row only, so every row is expected to carry the
				// same columns in the same order.
				this.colInclusionList = getSelectedColumnList();
				this.stageFileFormat = getStageFileFormat(this.activityInput);

				// The order matters. uploadDataToStage sets bucketPath and fills uploadedFileList,
				// and createManifestEntries needs both.
				uploadDataToStage();

				// stageDataAndValidate appends the returned manifest name to the bucket URI, so
				// COPY reads exactly the files the manifest lists.
				manifestFile = createManifestEntries();

			} else {
				JdbcLoggingHelper.activityLogger.warn(RuntimeMessageBundle.NO_INPUT_RECEIVED,
						new Object[] { this.activityContext.getActivityName() });
				return generateOutput(processContext);
			}
		} else {
			// isDataStaged is set to true
			String connStatus = pollToReconnect(connectionResDetails);
			// The connection is checked before the metadata lookup. FAILED means the poll budget
			// ran out, and it is reported with a fixed HTTP message.
			if ("FAILED".equals(connStatus)) {
				Object[] param = new Object[] { "Unable to execute HTTP request: No route to host: connect" };
				JdbcLoggingHelper.activityLogger.error(RuntimeMessageBundle.SQL_EXECUTION_FAILED, param);
				throw new AmazonRedshiftPluginException(RuntimeMessageBundle.SQL_EXECUTION_FAILED.getErrorCode(),
						RuntimeMessageBundle.SQL_EXECUTION_FAILED.format(param), false);
			}
			// For staged data, the column list comes from the target table's metadata instead of
			// from the input rows.
			this.colInclusionList = prepareColumnList(connectionResDetails, schemaName, tableName);
		}

		// The status this returns is not used here. What the activity reports comes from
		// bulkLoadOutputList.
		stageDataAndValidate(manifestFile, stagingTable);

		N rootOutputElement = generateOutput(processContext);

		JdbcLoggingHelper.activityLogger.trace(RuntimeMessageBundle.JDBC_EVENTS, new Object[] {
				new StringBuilder("Finished Bulk Load operation for activity : ").append(activityContext.getActivityName()).toString() });

		return rootOutputElement;
	}

	/**
	 * Returns the status of the final drop, or an earlier status where a step stops the flow.
	 * tableName and colInclusionList must already be set by executeOperation, and
	 * connectionResDetails must be built.
	 */
	public String stageDataAndValidate(String manifestFile, String stagingTable) throws AmazonRedshiftPluginException {
		String status = "";
		String uniquePrefix = "";
		String reconnectStatus = "";
		BulkLoadUIFields bulkLoadUIFields = (BulkLoadUIFields) this.readUI.getUiFields();

		// This is a Boolean that is unboxed further down when it is compared with false.
		Boolean insertDuplicateRows = ((BulkLoadUIFields) this.readUI.getUiFields()).getInsertDuplicateRows();

		String format = bulkLoadUIFields.getFileFormat();

		boolean dataStaged = bulkLoadUIFields.getIsDataStaged();

		String bucketUri = bulkLoadUIFields.getS3BucketUri();
		boolean isValidateMode = bulkLoadUIFields.getValidationMode();
		int maxErrorCount = bulkLoadUIFields.getMaxErrorCount();
		String schemaName = bulkLoadUIFields.getSchema();
		String authType = bulkLoadUIFields.getAuthenticationType();
		// If data is not staged and manifest file is created propagate manifest
		// file URL to SQL COPY command
		if (!bulkLoadUIFields.getIsDataStaged() && !Utils.isEmptyString(manifestFile)) {
			bucketUri = new StringBuilder(String.valueOf(bucketUri)).append("/").append(manifestFile).toString();
		}
		boolean emptyAsNull = bulkLoadUIFields.getEmptyAsNullVal();
		this.activityInput.getFormatTypeOptions();
		// A supplied staging table is not created here, so it must already exist, and its name is
		// used as given. At the end it is dropped in the same way as a generated one.
		if (!Utils.isEmptyString(stagingTable)) {
			// staging table name given by the user
			if (!dataStaged) {
				// Qualifies the target with the schema so that the delete and insert statements
				// name it fully, for example sales plus orders gives sales.orders.
				tableName = new StringBuilder(String.valueOf(schemaName)).append(".").append(tableName).toString();
			}
		} else {
			synchronized (lock) {

				// The UUID's hyphens become underscores and the first 17 characters are kept. For
				// example 1a2b3c4d-5e6f-4a7b-... becomes 1a2b3c4d_5e6f_4a7, so concurrent loads
				// get different staging names.
				uniquePrefix = UUID.randomUUID().toString().replaceAll("-", "_");
				uniquePrefix = uniquePrefix.substring(0, 17);
			}
			if (!dataStaged) {

				// With schema sales and table orders, this gives
				// sales.stage_1a2b3c4d_5e6f_4a7_orders. The target becomes sales.orders.
				stagingTable = new StringBuilder("stage_").append(uniquePrefix).append("_").append(tableName)
						.toString();
				stagingTable = new StringBuilder(String.valueOf(schemaName)).append(".").append(stagingTable).toString();
				tableName = new StringBuilder(String.valueOf(schemaName)).append(".").append(tableName).toString();
			} 
			else {
					// Staged data already has a qualified tableName, so only the part after the
					// first dot goes into the staging name, and the target name is left unchanged.
					stagingTable = new StringBuilder("stage_").append(uniquePrefix).append("_").append(tableName.split("[.]")[1])
					.toString();
					stagingTable = new StringBuilder(String.valueOf(schemaName)).append(".").append(stagingTable).toString();
			}
			// CREATE STAGING TABLE
			String createTableQuery = RedshiftCommandBuilder.createStageTableCommand(tableName, stagingTable);
			try {
				// A FAILED status from the create statement returns at once, before any COPY runs.
				status = AWSClientUtils.executeStatementWithDataApi(false, "createStagingTable", createTableQuery, connectionResDetails,
						bulkLoadOutputList);
				if ("FAILED".equals(status)) {
					return status;
	
				}
			} catch (AmazonRedshiftClientException cEx) {
				String errorMessage = cEx.getMessage() == null ? ""
						: new StringBuilder("\n ").append(cEx.getMessage()).toString();
				Object[] param = new Object[] { errorMessage };
				// Error code 500007 is reported as an STS assume-role failure and is not retried.
				if (String.valueOf(500007).equals(cEx.getErrorCode())) {
					JdbcLoggingHelper.activityLogger.error(RuntimeMessageBundle.STS_ASSUME_ROLE_REQUEST_FAILED, param);
					throw new AmazonRedshiftPluginException(RuntimeMessageBundle.STS_ASSUME_ROLE_REQUEST_FAILED.getErrorCode(),
							RuntimeMessageBundle.STS_ASSUME_ROLE_REQUEST_FAILED.format(param), false);
				}
				// Only errors whose message contains "Unable to execute HTTP" lead to a reconnect.
				// Every other client error is thrown as a SQL failure.
				if (!errorMessage.contains("Unable to execute HTTP")) {
					JdbcLoggingHelper.activityLogger.error(RuntimeMessageBundle.SQL_EXECUTION_FAILED, param);
					throw new AmazonRedshiftPluginException(RuntimeMessageBundle.SQL_EXECUTION_FAILED.getErrorCode(),
							RuntimeMessageBundle.SQL_EXECUTION_FAILED.format(param), false);
				}
				// After a successful reconnect the statement is run exactly once more. A second
				// failure of any kind is thrown.
				reconnectStatus = pollToReconnect(connectionResDetails);
				if ("SUCCESS".equals(reconnectStatus)) {
					JdbcLoggingHelper.activityLogger.debug(RuntimeMessageBundle.REDSHIFT_RECONNECTED_SUCCESSFULLY_MESSAGE);
					try {
						status = AWSClientUtils.executeStatementWithDataApi(false, "createStagingTable", createTableQuery, connectionResDetails,
								bulkLoadOutputList);
						if ("FAILED".equals(status)) {
							return status;
						}
					} catch (AmazonRedshiftClientException cEx1) {
						errorMessage = cEx1.getMessage() == null ? ""
								: new StringBuilder("\n ").append(cEx1.getMessage()).toString();

						param = new Object[] { errorMessage };
						if (String.valueOf(500007).equals(cEx1.getErrorCode())) {
							JdbcLoggingHelper.activityLogger.error(RuntimeMessageBundle.STS_ASSUME_ROLE_REQUEST_FAILED,
									param);
							throw new AmazonRedshiftPluginException(
									RuntimeMessageBundle.STS_ASSUME_ROLE_REQUEST_FAILED.getErrorCode(),
									RuntimeMessageBundle.STS_ASSUME_ROLE_REQUEST_FAILED.format(param), false);
						}
						JdbcLoggingHelper.activityLogger.error(RuntimeMessageBundle.SQL_EXECUTION_FAILED, param);
						throw new AmazonRedshiftPluginException(RuntimeMessageBundle.SQL_EXECUTION_FAILED.getErrorCode(),
								RuntimeMessageBundle.SQL_EXECUTION_FAILED.format(param), false);
					}

				} else if ("FAILED".equals(reconnectStatus)) {
					JdbcLoggingHelper.activityLogger.error(RuntimeMessageBundle.SQL_EXECUTION_FAILED, param);
					throw new AmazonRedshiftPluginException(RuntimeMessageBundle.SQL_EXECUTION_FAILED.getErrorCode(),
							RuntimeMessageBundle.SQL_EXECUTION_FAILED.format(param), false);
				}
			}
		}
		// Covers the COPY, delete and insert steps. The catch below relies on stagingTable already
		// holding its final name.
		try {
		String commandForStaging = "";
		String selectedCols = "";
		// Staged data uses the load options parsed from the input. Uploaded data uses the UI
		// empty-as-null setting instead.
		if (dataStaged) {
			FormatTypeOptions options = this.activityInput.getFormatTypeOptions();
			// Joins the column names with commas, for example [id, name, amount] gives
			// id,name,amount.
			selectedCols = String.join(",", colInclusionList);
			commandForStaging = RedshiftCommandBuilder.createCopyCommandWithFormatOptions(options, selectedCols,
					awsRegion, roleArn, format, bucketUri, stagingTable, isValidateMode, maxErrorCount, authType);
		} else {
			selectedCols = String.join(",", colInclusionList);
			commandForStaging = RedshiftCommandBuilder.createCopyCommand(awsRegion, selectedCols, roleArn, format,
					bucketUri, stagingTable, emptyAsNull, isValidateMode, maxErrorCount, authType);

		}
		try {
			// The status returned by COPY decides below whether any rows move on to the target
			// table.
			status = AWSClientUtils.executeCopyCommandWithDataApi(true, isValidateMode, commandForStaging, connectionResDetails,
					bulkLoadOutputList);

		} catch (AmazonRedshiftClientException cEx) {
			String errorMessage = cEx.getMessage() == null ? ""
					: new StringBuilder("\n ").append(cEx.getMessage()).toString();

			Object[] param = new Object[] { errorMessage };
			if (!errorMessage.contains("Unable to execute HTTP")) {
				JdbcLoggingHelper.activityLogger.error(RuntimeMessageBundle.SQL_EXECUTION_FAILED, param);
				throw new AmazonRedshiftPluginException(RuntimeMessageBundle.SQL_EXECUTION_FAILED.getErrorCode(),
						RuntimeMessageBundle.SQL_EXECUTION_FAILED.format(param), false);
			}
			reconnectStatus = pollToReconnect(connectionResDetails);
			if ("SUCCESS".equals(reconnectStatus)) {
				JdbcLoggingHelper.activityLogger.debug(RuntimeMessageBundle.REDSHIFT_RECONNECTED_SUCCESSFULLY_MESSAGE);
				try {
					status = AWSClientUtils.executeCopyCommandWithDataApi(true, isValidateMode, commandForStaging,
							connectionResDetails, bulkLoadOutputList);
					return status;
				} catch (AmazonRedshiftClientException e) {
					errorMessage = e.getMessage() == null ? ""
							: new StringBuilder("\n ").append(e.getMessage()).toString();

					param = new Object[] { errorMessage };
					JdbcLoggingHelper.activityLogger.error(RuntimeMessageBundle.SQL_EXECUTION_FAILED, param);
					throw new AmazonRedshiftPluginException(RuntimeMessageBundle.SQL_EXECUTION_FAILED.getErrorCode(),
							RuntimeMessageBundle.SQL_EXECUTION_FAILED.format(param), false);
				}

			} else if ("FAILED".equals(reconnectStatus)) {
				JdbcLoggingHelper.activityLogger.error(RuntimeMessageBundle.SQL_EXECUTION_FAILED, param);
				throw new AmazonRedshiftPluginException(RuntimeMessageBundle.SQL_EXECUTION_FAILED.getErrorCode(),
						RuntimeMessageBundle.SQL_EXECUTION_FAILED.format(param), false);
			}
		}
		// Only a FINISHED COPY leads to the delete and insert. Any other status skips them, and
		// the staging table is still dropped.
		if (("FINISHED".equals(status))) {

			// When duplicates are not wanted, target rows that match staging rows on the primary
			// key are deleted first, so the insert replaces them.
			if (false == insertDuplicateRows) {
				status = deleteOldDataFromTargetTable(stagingTable);
			}

			// The insert runs only when the delete, if one was run, also finished.
			if (("FINISHED".equals(status))) {

				moveDataFromStagingTable(stagingTable);
			}
		}
		} catch (AmazonRedshiftPluginException ex) {
			// A failed COPY, delete or insert still drops the staging table before it is passed on.
			try {
				dropStagingTable(stagingTable);
			} catch (AmazonRedshiftPluginException dropEx) {
				ex.addSuppressed(dropEx);
			}
			throw ex;
		}
		// Reached after the insert or after a skipped load. The drop's status becomes the method's
		// result.
		status = dropStagingTable(stagingTable);
		return status;
	}

	/**
	 * Issues the DROP for the staging table and returns the statement status. HTTP failures get
	 * one reconnect and one retry, as in the other statements.
	 */
	public String dropStagingTable(String stagingTable) throws AmazonRedshiftPluginException {
		String reconnectStatus = "";
		String status = "";

		// DROP TEMPTABLE
		String dropTableStat = RedshiftCommandBuilder.createDropTableCommand(stagingTable);
		try {
			status = AWSClientUtils.executeStatementWithDataApi(false, "deleteStageTable", dropTableStat, connectionResDetails,
					this.bulkLoadOutputList);
			JdbcLoggingHelper.activityLogger.debug(RuntimeMessageBundle.JDBC_EVENTS,
					new Object[] { "Operation completed" });

		} catch (AmazonRedshiftClientException cEx) {
			String errorMessage = cEx.getMessage() == null ? ""
					: new StringBuilder("\n ").append(cEx.getMessage()).toString();

			Object[] param = new Object[] { errorMessage };
			if (!errorMessage.contains("Unable to execute HTTP")) {
				JdbcLoggingHelper.activityLogger.error(RuntimeMessageBundle.SQL_EXECUTION_FAILED, param);
				throw new AmazonRedshiftPluginException(RuntimeMessageBundle.SQL_EXECUTION_FAILED.getErrorCode(),
						RuntimeMessageBundle.SQL_EXECUTION_FAILED.format(param), false);
			}
			reconnectStatus = pollToReconnect(connectionResDetails);
			if ("SUCCESS".equals(reconnectStatus)) {
				JdbcLoggingHelper.activityLogger.debug(RuntimeMessageBundle.REDSHIFT_RECONNECTED_SUCCESSFULLY_MESSAGE);
				try {
					status = AWSClientUtils.executeStatementWithDataApi(false, "deleteStageTable", dropTableStat, connectionResDetails,
							bulkLoadOutputList);
				} catch (AmazonRedshiftClientException e) {
					errorMessage = e.getMessage() == null ? ""
							: new StringBuilder("\n ").append(e.getMessage()).toString();

					param = new Object[] { errorMessage };
					JdbcLoggingHelper.activityLogger.error(RuntimeMessageBundle.SQL_EXECUTION_FAILED, param);
					throw new AmazonRedshiftPluginException(RuntimeMessageBundle.SQL_EXECUTION_FAILED.getErrorCode(),
							RuntimeMessageBundle.SQL_EXECUTION_FAILED.format(param), false);
				}

			} else if ("FAILED".equals(reconnectStatus)) {
				JdbcLoggingHelper.activityLogger.error(RuntimeMessageBundle.SQL_EXECUTION_FAILED, param);
				throw new AmazonRedshiftPluginException(RuntimeMessageBundle.SQL_EXECUTION_FAILED.getErrorCode(),
						RuntimeMessageBundle.SQL_EXECUTION_FAILED.format(param), false);
			}
		}
		return status;
	}

	/**
	 * Example: CSV format with chunks a and b gives a newline, then "File Format : CSV", then a,
	 * then b, each on its own line, with a trailing newline.
	 */
	public String getStageDataLogMessage(List<String> uploadDataChunkList) {

		StringJoiner stageData = new StringJoiner("\n", "\n", "\n");
		stageData.add(new StringBuilder("File Format : ").append(this.stageFileFormat).toString()).add(
				uploadDataChunkList.stream().collect(Collectors.joining("\n")));

		return stageData.toString();
	}

	/**
	 * Writes each prepared chunk to S3 and records its name. bucketPath and uploadedFileList are
	 * left for createManifestEntries.
	 */
	public void uploadDataToStage() throws AmazonRedshiftPluginException {
		BulkLoadUIFields bulkLoadUIFields = (BulkLoadUIFields) this.readUI.getUiFields();
		String bucketUri = bulkLoadUIFields.getS3BucketUri();
		// Everything after the first "//" is kept, and a URI without "//" is used as it is.
		bucketPath = bucketUri.indexOf("//") == -1 ? bucketUri : bucketUri.substring(bucketUri.indexOf("//") + 2);
		this.stageData = StageDataFactory.getStageData(stageFileFormat);
		// The chosen writer splits activityInput into one string per file to upload.
		List<String> uploadDataChunkList = this.stageData.prepareData(this.activityInput);
		String stageDataLogMessage = getStageDataLogMessage(uploadDataChunkList);
		JdbcLoggingHelper.activityLogger.debug(RuntimeMessageBundle.STAGE_DATA,
				new Object[] { stageDataLogMessage });
		for (int i = 0; i < uploadDataChunkList.size(); i++) {
			String uploadDataChunk = uploadDataChunkList.get(i);
			// The prefix is recomputed for each chunk from the activity context and system
			// properties.
			String destinationPrefix = getDestinationPrefix(activityContext);
			// Files are numbered from 1, for example BulkLoadInput1.csv.gz for the first CSV
			// chunk.
			String destinationFileName = new StringBuilder(String.valueOf(destinationPrefix))
					.append(getDestinationFileName(this.stageFileFormat, i + 1)).toString();
			// The connection is polled before every chunk. When the retry budget is exhausted, the
			// upload stops with a SQL failure.
			String connStatus = pollToReconnect(connectionResDetails);
			if ("FAILED".equals(connStatus)) {
				Object[] param = new Object[] { "Unable to execute HTTP request: No route to host: connect" };
				JdbcLoggingHelper.activityLogger.error(RuntimeMessageBundle.SQL_EXECUTION_FAILED, param);
				throw new AmazonRedshiftPluginException(RuntimeMessageBundle.SQL_EXECUTION_FAILED.getErrorCode(),
						RuntimeMessageBundle.SQL_EXECUTION_FAILED.format(param), false);
			}
			try {
				AWSClientUtils.uploadDataToS3Bucket(connectionResDetails, uploadDataChunk, bucketPath, destinationFileName);
				// A name is recorded only after its upload succeeds, so the manifest never lists a
				// chunk whose upload failed.
				uploadedFileList.add(destinationFileName);
			} catch (AmazonRedshiftClientException cEx) {
				String errorMessage = cEx.getMessage() == null ? ""
						: new StringBuilder("\n ").append(cEx.getMessage()).toString();

				Object[] param = new Object[] { errorMessage };
				// Code 500007 is reported as an STS assume-role failure. Every other upload error
				// becomes DATA_UPLOAD_FAILED with no reconnect.
				if (String.valueOf(500007).equals(cEx.getErrorCode())) {
					JdbcLoggingHelper.activityLogger.error(RuntimeMessageBundle.STS_ASSUME_ROLE_REQUEST_FAILED, param);
					throw new AmazonRedshiftPluginException(
							RuntimeMessageBundle.STS_ASSUME_ROLE_REQUEST_FAILED.getErrorCode(),
							RuntimeMessageBundle.STS_ASSUME_ROLE_REQUEST_FAILED.format(param), false);
				}
				JdbcLoggingHelper.activityLogger.error(RuntimeMessageBundle.DATA_UPLOAD_FAILED, param);
				throw new AmazonRedshiftPluginException(RuntimeMessageBundle.DATA_UPLOAD_FAILED.getErrorCode(),
						RuntimeMessageBundle.DATA_UPLOAD_FAILED.format(param), false);
			}
		}

	}

	/**
	 * Builds a JSON manifest that marks every uploaded chunk as mandatory, uploads it and returns
	 * its file name. uploadDataToStage must have run first.
	 */
	private String createManifestEntries() throws AmazonRedshiftPluginException {
		BulkLoadUIFields bulkLoadUIFields = (BulkLoadUIFields) this.readUI.getUiFields();
		String manifestJson = "";
		String bucketUri = bulkLoadUIFields.getS3BucketUri();

		// Example: entity Orders and session name sess give Orders_sess.manifest.
		String destinationFileName = new StringBuilder(String.valueOf(bulkLoadUIFields.getEntity())).append("_").append(bulkLoadUIFields.getSessionName()).append(".manifest").toString();
		if (bucketUri.indexOf(S3_BUCKET_PREFIX) == -1) {
			bucketUri = new StringBuilder("s3://").append(bucketPath).toString();
			bulkLoadUIFields.setS3BucketUri(bucketUri);
		}

		// Create list of the uploaded file from the uploadedFileList
		ManifestList mfList = new ManifestList();
		// Each entry's URL is the bucket URI, a slash and the uploaded file name, taken in upload
		// order.
		for (String uploadedFile : uploadedFileList) {
			Manifest mfst = new Manifest();
			mfst.setUrl(new StringBuilder(String.valueOf(bucketUri)).append("/").append(uploadedFile).toString());
			mfst.setMandatory(true);
			mfList.addEntries(mfst);

		}
		try {
			ObjectMapper objectMapper = new ObjectMapper();
			// Jackson serializes ManifestList from its properties. The JSON is uploaded under
			// bucketPath with the bare manifest name, not under the activity prefix used for the
			// data files.
			manifestJson = objectMapper.writeValueAsString(mfList);
			new ByteArrayInputStream(manifestJson.getBytes());
			// manifest file is stored in the specified S3 bucket

			AWSClientUtils.uploadDataToS3Bucket(connectionResDetails, manifestJson, bucketPath, destinationFileName);
			return destinationFileName;
		} catch (JsonProcessingException jpEx) {
			String errorMessage = jpEx.getMessage() == null ? ""
					: new StringBuilder("\n ").append(jpEx.getMessage()).toString();

			Object[] param = new Object[] { errorMessage };
			JdbcLoggingHelper.activityLogger.error(RuntimeMessageBundle.MANIFEST_CREATE_FAILED, param);
			throw new AmazonRedshiftPluginException(RuntimeMessageBundle.DATA_UPLOAD_FAILED.getErrorCode(),
					RuntimeMessageBundle.MANIFEST_CREATE_FAILED.format(param), false);

		} catch (AmazonRedshiftClientException cEx) {
			String errorMessage = cEx.getMessage() == null ? ""
					: new StringBuilder("\n ").append(cEx.getMessage()).toString();
			Object[] param = new Object[] { errorMessage };
			JdbcLoggingHelper.activityLogger.error(RuntimeMessageBundle.DATA_UPLOAD_FAILED, param);
			throw new AmazonRedshiftPluginException(RuntimeMessageBundle.DATA_UPLOAD_FAILED.getErrorCode(),
					RuntimeMessageBundle.DATA_UPLOAD_FAILED.format(param), false);
		}
	}

	/**
	 * The result depends only on the UI file format string, resolved through
	 * FileFormats.getFileFormat.
	 */
	public FileFormats getStageFileFormat(ActivityInput activityInput) {
		FileFormats fileFormat = FileFormats.CSV;
		BulkLoadUIFields bulkLoadUIFields = (BulkLoadUIFields) this.readUI.getUiFields();
		fileFormat = FileFormats.getFileFormat(bulkLoadUIFields.getFileFormat());
		return fileFormat;
	}
	/**
	 * Deletes target rows that have a matching compareKey in the staging table, and returns the
	 * statement status. tableName must already be schema-qualified.
	 */
	public String deleteOldDataFromTargetTable(String stagingTable) throws AmazonRedshiftPluginException {

		String reconnectStatus = "";
		String status = "";
		BulkLoadUIFields bulkLoadUIFields = (BulkLoadUIFields) this.readUI.getUiFields();

		String compareKey = bulkLoadUIFields.getPrimaryKey();

		String deleteDataStat = RedshiftCommandBuilder.createDeleteDataCommand(tableName, stagingTable, compareKey);

		try {
			status = AWSClientUtils.executeStatementWithDataApi(false, "deleteOldData", deleteDataStat, connectionResDetails, 
					this.bulkLoadOutputList);
		} catch (AmazonRedshiftClientException cEx) {
			String errorMessage = cEx.getMessage() == null ? ""
					: new StringBuilder("\n ").append(cEx.getMessage()).toString();

			Object[] param = new Object[] { errorMessage };
			if (!errorMessage.contains("Unable to execute HTTP")) {
				JdbcLoggingHelper.activityLogger.error(RuntimeMessageBundle.SQL_EXECUTION_FAILED, param);
				throw new AmazonRedshiftPluginException(RuntimeMessageBundle.SQL_EXECUTION_FAILED.getErrorCode(),
						RuntimeMessageBundle.SQL_EXECUTION_FAILED.format(param), false);
			}
			reconnectStatus = pollToReconnect(connectionResDetails);
			if ("SUCCESS".equals(reconnectStatus)) {
				JdbcLoggingHelper.activityLogger.debug(RuntimeMessageBundle.REDSHIFT_RECONNECTED_SUCCESSFULLY_MESSAGE);
				try {
					status = AWSClientUtils.executeStatementWithDataApi(false, "deleteOldData", deleteDataStat, connectionResDetails,
							bulkLoadOutputList);
				} catch (AmazonRedshiftClientException e) {
					errorMessage = e.getMessage() == null ? ""
							: new StringBuilder("\n ").append(e.getMessage()).toString();

					param = new Object[] { errorMessage };
					JdbcLoggingHelper.activityLogger.error(RuntimeMessageBundle.SQL_EXECUTION_FAILED, param);
					throw new AmazonRedshiftPluginException(RuntimeMessageBundle.SQL_EXECUTION_FAILED.getErrorCode(),
							RuntimeMessageBundle.SQL_EXECUTION_FAILED.format(param), false);
				}

			} else if ("FAILED".equals(reconnectStatus)) {
				JdbcLoggingHelper.activityLogger.error(RuntimeMessageBundle.SQL_EXECUTION_FAILED, param);
				throw new AmazonRedshiftPluginException(RuntimeMessageBundle.SQL_EXECUTION_FAILED.getErrorCode(),
						RuntimeMessageBundle.SQL_EXECUTION_FAILED.format(param), false);
			}
		}
		return status;
	}

	public void moveDataFromStagingTable(String stagingTable) throws AmazonRedshiftPluginException {
		String reconnectStatus = "";

		// Uses the same column list as COPY, so the insert copies exactly the columns that were
		// loaded.
		String selectedCols = String.join(",", colInclusionList);
		String insertDataStat = RedshiftCommandBuilder.createInsertDataCommand(tableName, selectedCols, stagingTable);
		
		try {
				// The status of the insert is not checked. Only exceptions count as failure here.
				AWSClientUtils.executeStatementWithDataApi(false, "finalCopy", insertDataStat, connectionResDetails,
					this.bulkLoadOutputList);

		} catch (AmazonRedshiftClientException cEx) {
			String errorMessage = cEx.getMessage() == null ? ""
					: new StringBuilder("\n ").append(cEx.getMessage()).toString();

			Object[] param = new Object[] { errorMessage };
			if (!errorMessage.contains("Unable to execute HTTP")) {
				JdbcLoggingHelper.activityLogger.error(RuntimeMessageBundle.SQL_EXECUTION_FAILED, param);
				throw new AmazonRedshiftPluginException(RuntimeMessageBundle.SQL_EXECUTION_FAILED.getErrorCode(),
						RuntimeMessageBundle.SQL_EXECUTION_FAILED.format(param), false);
			}
			reconnectStatus = pollToReconnect(connectionResDetails);
			if ("SUCCESS".equals(reconnectStatus)) {
				JdbcLoggingHelper.activityLogger.debug(RuntimeMessageBundle.REDSHIFT_RECONNECTED_SUCCESSFULLY_MESSAGE);
				try {
					AWSClientUtils.executeStatementWithDataApi(false, "finalCopy", insertDataStat, connectionResDetails,
							bulkLoadOutputList);

				} catch (AmazonRedshiftClientException e) {
					errorMessage = e.getMessage() == null ? ""
							: new StringBuilder("\n ").append(e.getMessage()).toString();

					param = new Object[] { errorMessage };
					JdbcLoggingHelper.activityLogger.error(RuntimeMessageBundle.SQL_EXECUTION_FAILED, param);
					throw new AmazonRedshiftPluginException(RuntimeMessageBundle.SQL_EXECUTION_FAILED.getErrorCode(),
							RuntimeMessageBundle.SQL_EXECUTION_FAILED.format(param), false);
				}

			} else if ("FAILED".equals(reconnectStatus)) {
				JdbcLoggingHelper.activityLogger.error(RuntimeMessageBundle.SQL_EXECUTION_FAILED, param);
				throw new AmazonRedshiftPluginException(RuntimeMessageBundle.SQL_EXECUTION_FAILED.getErrorCode(),
						RuntimeMessageBundle.SQL_EXECUTION_FAILED.format(param), false);
			}
		}
	}
	/**
	 * Builds a fresh map of connection settings from the UI fields, stores it in
	 * connectionResDetails and returns it.
	 */
	public Map<String, String> getSharedResourceDetails() {
		// ConcurrentHashMap rejects null values with a NullPointerException, so every value put
		// below must be non-null.
		connectionResDetails = new ConcurrentHashMap<String, String>();
		BulkLoadUIFields bulkLoadUIFields = (BulkLoadUIFields) this.readUI.getUiFields();
		connectionResDetails.put(DATABASE_URL, bulkLoadUIFields.getDatabaseURL());
		connectionResDetails.put(USER_NAME, bulkLoadUIFields.getUsername());
		connectionResDetails.put(PASSWORD, bulkLoadUIFields.getPassword());
		connectionResDetails.put(CLUSTER_NAME, bulkLoadUIFields.getClusterName());
		connectionResDetails.put(AWS_ACCESS_KEY, bulkLoadUIFields.getAwsAccessKey());
		connectionResDetails.put(AWS_SECRET_KEY, bulkLoadUIFields.getAwsSecretKey());
		connectionResDetails.put(AWS_REGION, bulkLoadUIFields.getRegion());
		connectionResDetails.put(AUTH_TYPE, bulkLoadUIFields.getAuthenticationType());

		// The SSO endpoint, provider, principal and token lifetime are added only for "SAML
		// Authentication".
		if ("SAML Authentication".equals(bulkLoadUIFields.getAuthenticationType())) {
			connectionResDetails.put(OKTA_ENDPOINT_URL, bulkLoadUIFields.getOktaEndpointUrl());
			connectionResDetails.put(PROVIDER_NAME, bulkLoadUIFields.getProvider());
			connectionResDetails.put(OKTA_PRINCIPAL_ARN, bulkLoadUIFields.getPrincipalArn());
			connectionResDetails.put(TOKEN_EXPIRATION_DURATION,
					String.valueOf(bulkLoadUIFields.getTokenExpirationDuration()));
		}

		connectionResDetails.put(AWS_ROLE_ARN, bulkLoadUIFields.getRoleArn());

		connectionResDetails.put(ROLE_SESSION_NAME, bulkLoadUIFields.getSessionName());
		connectionResDetails.put(DATABASE_NAME, bulkLoadUIFields.getDatabase());
		
		// Numeric settings are stored as their String.valueOf text, for example 30000 becomes
		// "30000".
		connectionResDetails.put(CLIENT_EXECUTION_TIMEOUT,
				String.valueOf(bulkLoadUIFields.getClientExecutionTimeout()));
		connectionResDetails.put(CONNECTION_TIMEOUT, String.valueOf(bulkLoadUIFields.getConnectionTimeout()));
		connectionResDetails.put(MAX_CONNECTIONS, String.valueOf(bulkLoadUIFields.getMaxConnections()));
		connectionResDetails.put(REQUEST_TIMEOUT, String.valueOf(bulkLoadUIFields.getRequestTimeout()));
		connectionResDetails.put(MAX_ERROR_RETRY, String.valueOf(bulkLoadUIFields.getMaxErrorRetry()));

		return connectionResDetails;

	}

	/**
	 * For staged data, only the loadOptions element is parsed, into FormatTypeOptions for CSV or
	 * JSON. Row parsing for unstaged data is left to the base implementation.
	 */
	@Override
	protected void getInputData(N inputData, ProcessingContext<N> processContext) {

		BulkLoadUIFields bulkLoadUIFields = (BulkLoadUIFields) this.readUI.getUiFields();
		boolean dataStaged = bulkLoadUIFields.getIsDataStaged();
		String fileFormat = bulkLoadUIFields.getFileFormat();
		this.activityInput = new ActivityInput();
		if (dataStaged) {
			Model<N> model = processContext.getMutableContext().getModel();

			// When loadOptions is absent, activityInput keeps no format options.
			N loadOptionsNode = getInputElement(model, inputData, "loadOptions");
			if (loadOptionsNode != null) {
				FormatTypeOptions formatTypeOptions = null;
				// "CSV" and "CSV,MANIFEST" share the CSV options: compression, empty as null,
				// quote, escape and header rows.
				if ("CSV".equals(fileFormat) || "CSV,MANIFEST".equals(fileFormat)) {
					formatTypeOptions = new FormatTypeOptions();
					formatTypeOptions.setFileFormats(FileFormats.CSV);
					N compressionNode = getInputElement(model, loadOptionsNode, "compression");
					if (compressionNode != null) {
						String attributeValue = null;
						attributeValue = model.getStringValue(compressionNode);
						// Blank values leave the option unset instead of setting an empty string.
						if (Utils.isEmptyString(attributeValue) == false) {
							formatTypeOptions.setCompression(attributeValue);
						}
					}
					N emptyAsNullNode = getInputElement(model, loadOptionsNode, "emptyFieldAsNullValue");
					if (emptyAsNullNode != null) {
						String blankAsNullVal = model.getStringValue(emptyAsNullNode);
						boolean blankAsNull = false;

						if (Utils.isEmptyString(blankAsNullVal) == false) {

							// Boolean.parseBoolean gives true only for "true" in any letter case.
							// Every other text, and an empty value, gives false.
							blankAsNull = Boolean.parseBoolean(blankAsNullVal);
						}
						formatTypeOptions.setEmptyFieldAsNull(blankAsNull);
					}
					N quoteCharNode = getInputElement(model, loadOptionsNode, "quoteCharacter");
					if (quoteCharNode != null) {
						String attributeValue = null;
						attributeValue = model.getStringValue(quoteCharNode);
						if (Utils.isEmptyString(attributeValue) == false) {
							formatTypeOptions.setQuote(attributeValue);
						}
					}
					N escapeNode = getInputElement(model, loadOptionsNode, "escape");
					if (escapeNode != null) {
						String escapeStrVal = model.getStringValue(escapeNode);
						boolean escape = false;
						if (Utils.isEmptyString(escapeStrVal) == false) {

							escape = Boolean.parseBoolean(escapeStrVal);
						}
						formatTypeOptions.setEscape(escape);
					}
					N skipHeaderNode = getInputElement(model, loadOptionsNode, "headerRowsToIgnore");
					if (skipHeaderNode != null) {
						String attributeValue = null;
						attributeValue = model.getStringValue(skipHeaderNode);
						int skipHeader = 0;
						if (Utils.isEmptyString(attributeValue) == false) {
							// A non-numeric value throws NumberFormatException, which this method
							// does not catch. An empty value leaves the skip count unset.
							skipHeader = Integer.parseInt(attributeValue);
							formatTypeOptions.setSkipHeader(skipHeader);
						}

					}
				} else if ("JSON".equals(fileFormat) || "JSON,PATHFILE".equals(fileFormat)) {
					// "JSON" and "JSON,PATHFILE" share the JSON options: path file, ignore column
					// case and compression.
					formatTypeOptions = new FormatTypeOptions();
					formatTypeOptions.setFileFormats(FileFormats.JSON);

					N pathFileNode = getInputElement(model, loadOptionsNode, "jsonPathFile");
					if (pathFileNode != null) {
						String attributeValue = null;
						attributeValue = model.getStringValue(pathFileNode);
						if (Utils.isEmptyString(attributeValue) == false) {
							formatTypeOptions.setJsonPathFile(attributeValue);
						}
					}
					N ignoreCaseNode = getInputElement(model, loadOptionsNode, "ignoreColumnCase");
					if (ignoreCaseNode != null) {
						String ignoreCaseVal = model.getStringValue(ignoreCaseNode);
						boolean ignoreCase = false;
						if (Utils.isEmptyString(ignoreCaseVal) == false) {
							ignoreCase = Boolean.parseBoolean(ignoreCaseVal);
						}
						formatTypeOptions.setIgnoreColumnCase(ignoreCase);

					}
					N compressionNode = getInputElement(model, loadOptionsNode, "compression");
					if (compressionNode != null) {
						String attributeValue = null;
						attributeValue = model.getStringValue(compressionNode);
						if (Utils.isEmptyString(attributeValue) == false) {
							formatTypeOptions.setCompression(attributeValue);
						}
					}
				}

				// Any other file format produces no options, so nothing is set.
				if (formatTypeOptions != null) {
					this.activityInput.setFormatTypeOptions(formatTypeOptions);
				}
			}

		} else {
			super.getInputData(inputData, processContext);

		}
	}

	/**
	 * Left empty. The statements this operation runs are built in stageDataAndValidate and the
	 * methods it calls.
	 */
	@Override
	public void generateQuery(N inputData, ProcessingContext<N> processContext) {

	}

	/**
	 * Builds the output under the root element: one items element for each entry in
	 * bulkLoadOutputList. With no entries, the root stays empty.
	 */
	@Override
	public N generateOutput(ProcessingContext<N> processContext) {
		BulkLoadUIFields bulkLoadUIFields = (BulkLoadUIFields) this.readUI.getUiFields();

		N rootElement = getOutputRootElement(processContext);
		MutableModel<N> mutableModel = processContext.getMutableContext().getModel();
		NodeFactory<N> factory = mutableModel.getFactory(rootElement);

		for (BulkLoadOutput bulkLoadOutput : this.bulkLoadOutputList) {
			// Elements are created with an empty namespace and an empty prefix.
			N itemsNode = factory.createElement("", "items", "");
			mutableModel.appendChild(rootElement, itemsNode);

			/**
			 * S3 Bucket Reference
			 * 
			 */
			N s3RefNode = factory.createElement("", "s3_bucket_reference", "");
			N s3RefValue = factory.createText(bulkLoadUIFields.getS3BucketUri());
			mutableModel.appendChild(s3RefNode, s3RefValue);
			mutableModel.appendChild(itemsNode, s3RefNode);

			/**
			 * Status
			 * 
			 */
			N statusNode = factory.createElement("", "status", "");
			N statusValue = factory.createText(bulkLoadOutput.getStatus());
			mutableModel.appendChild(statusNode, statusValue);
			mutableModel.appendChild(itemsNode, statusNode);

			/**
			 * Parsed rows
			 * 
			 */
			N rowsParsedNode = factory.createElement("", "rows_processed", "");
			N rowsParsedValue = factory.createText(String.valueOf(bulkLoadOutput.getRowsParsed()));
			mutableModel.appendChild(rowsParsedNode, rowsParsedValue);
			mutableModel.appendChild(itemsNode, rowsParsedNode);

			/**
			 * Loaded rows
			 * 
			 */
			N rowsLoadedNode = factory.createElement("", "rows_loaded", "");
			N rowsLoadedValue = factory.createText(String.valueOf(bulkLoadOutput.getRowsLoaded()));
			mutableModel.appendChild(rowsLoadedNode, rowsLoadedValue);
			mutableModel.appendChild(itemsNode, rowsLoadedNode);

			/**
			 * Error Seen
			 * 
			 */
			N errorSeenNode = factory.createElement("", "errors_encountered", "");
			N errorSeenValue = factory.createText(String.valueOf(bulkLoadOutput.getErrorSeen()));
			mutableModel.appendChild(errorSeenNode, errorSeenValue);
			mutableModel.appendChild(itemsNode, errorSeenNode);

			/**
			 * Max Error Num
			 * 
			 */
			N errorLimitNode = factory.createElement("", "max_error_count", "");
			// Reports the configured limit from the UI, not a value from the load result.
			N errorLimitValue = factory.createText(String.valueOf(bulkLoadUIFields.getMaxErrorCount()));
			mutableModel.appendChild(errorLimitNode, errorLimitValue);
			mutableModel.appendChild(itemsNode, errorLimitNode);

			// Without error details, a single error_message holds the load's message. Otherwise
			// one error_records element is written for each detail.
			if (Utils.isEmptyList(bulkLoadOutput.getErrorDetails())) {
				N errorMessageNode = factory.createElement("", "error_message", "");
				// String.valueOf writes the text "null" when the entry has no message.
				N errorMessageValue = factory.createText(String.valueOf(bulkLoadOutput.getErrorMessage()));
				mutableModel.appendChild(errorMessageNode, errorMessageValue);
				mutableModel.appendChild(itemsNode, errorMessageNode);
			} else {
				// Each error_records element holds the file, row, column, column data, raw data
				// and message of one detail.
				for (Detail errorDetails : bulkLoadOutput.getErrorDetails()) {
					N errorRecordsNode = factory.createElement("", "error_records", "");

					mutableModel.appendChild(itemsNode, errorRecordsNode);

					/**
					 * File Name Path of File Having Error
					 * 
					 */
					N fileNode = factory.createElement("", "file_name", "");
					N fileValue = factory.createText(errorDetails.getFile());
					mutableModel.appendChild(fileNode, fileValue);
					mutableModel.appendChild(errorRecordsNode, fileNode);

					/**
					 * Error Row in File Having Error
					 * 
					 */
					N firstErrorLineNode = factory.createElement("", "error_row", "");
					N firstErrorLineValue = factory.createText(String.valueOf(errorDetails.getErrorRow()));
					mutableModel.appendChild(firstErrorLineNode, firstErrorLineValue);
					mutableModel.appendChild(errorRecordsNode, firstErrorLineNode);

					/**
					 * Column that Contains Erroneous Data
					 * 
					 */
					N errorColumnNode = factory.createElement("", "error_column", "");
					N errorColumnValue = factory.createText(String.valueOf(errorDetails.getColName()));
					mutableModel.appendChild(errorColumnNode, errorColumnValue);
					mutableModel.appendChild(errorRecordsNode, errorColumnNode);

					/**
					 * Column Data as per Error Table
					 * 
					 */
					N errorColumnDataNode = factory.createElement("", "error_column_data", "");
					N errorColumnDataValue = factory.createText(String.valueOf(errorDetails.getColValue()));
					mutableModel.appendChild(errorColumnDataNode, errorColumnDataValue);
					mutableModel.appendChild(errorRecordsNode, errorColumnDataNode);

					/**
					 * Erroneous Data
					 * 
					 */
					N errorDataNode = factory.createElement("", "error_data", "");
					N errorDataValue = factory.createText(errorDetails.getErrorData());
					mutableModel.appendChild(errorDataNode, errorDataValue);
					mutableModel.appendChild(errorRecordsNode, errorDataNode);

					/**
					 * Error message
					 * 
					 */
					N errorReasonNode = factory.createElement("", "error_message", "");
					N errorReasonValue = factory.createText(errorDetails.getErrorMessage());
					mutableModel.appendChild(errorReasonNode, errorReasonValue);
					mutableModel.appendChild(errorRecordsNode, errorReasonNode);
				}
			}
		}
		return rootElement;
	}

	/**
	 * Example: unit DU1, appspace space1, appnode node1, process proc.Main and activity BulkLoad
	 * give DU1/space1/node1/proc.Main/BulkLoad.
	 */
	public String getDestinationPrefix(ActivityContext<?> activityContext) {

		// Build the destination prefix of the input file. Prefix is of
		// format
		// <dunitName>/<appSpace>/<appNode>/<processName>/<activityName>
		StringJoiner destinationPrefix = new StringJoiner("/");

		String deploymentunitname = activityContext.getDeploymentUnitName();
		// StringJoiner adds the text "null" for a missing system property, so an unset bw.appspace
		// shows up as a null segment.
		String appspace = System.getProperty("bw.appspace");
		String appnode = System.getProperty("bw.appnode");
		String processName = activityContext.getProcessName();
		String activityName = activityContext.getActivityName();

		destinationPrefix.add(deploymentunitname);
		destinationPrefix.add(appspace);
		destinationPrefix.add(appnode);
		destinationPrefix.add(processName);
		destinationPrefix.add(activityName);

		return destinationPrefix.toString();
	}

	/**
	 * The parts are joined with an empty delimiter. Example: CSV and index 2 give
	 * BulkLoadInput2.csv.gz.
	 */
	public String getDestinationFileName(FileFormats stageFileFormat, int index) {
		// Create destination file name. It is of the format
		// BulkLoadInput<index><fileextension>
		StringJoiner destinationFileName = new StringJoiner("");
		destinationFileName.add("BulkLoadInput");
		destinationFileName.add(String.valueOf(index));
		destinationFileName.add(getDestinationFileExtension(stageFileFormat));

		return destinationFileName.toString();
	}

	public String getDestinationFileExtension(FileFormats stageFileFormat) {

		String fileExtension = "";
		// A null format throws NullPointerException at this switch. Every non-null format other
		// than JSON gets .csv.gz.
		switch (stageFileFormat) {
		case CSV:
			fileExtension = ".csv.gz";
			break;
		case JSON:
			fileExtension = ".json.gz";
			break;
		default:
			// CSV file
			fileExtension = ".csv.gz";
			break;
		}
		return fileExtension;
	}

	/**
	 * Returns, in metadata order, the names of the target's columns that have no default value.
	 * Columns with a default are left out of the COPY and INSERT column lists.
	 */
	private List<String> prepareColumnList(Map<String, String> sharedResDetails, String schemaName, String entityName)
			throws AmazonRedshiftPluginException {
		List<String> fields = new ArrayList<String>();
		// Takes the part after the first dot, for example sales.orders gives orders. This runs
		// outside the try, so a name without a dot fails here with ArrayIndexOutOfBoundsException.
		String tblName = tableName.split("[.]")[1];
		try {
			// The table name is lowercased for the lookup, for example Orders becomes orders,
			// while schemaName is passed unchanged.
			List<RedshiftColumn> columns = AWSClientUtils.getEntityMetadata(sharedResDetails, this.dbName, schemaName, tblName.toLowerCase());
			ListIterator<RedshiftColumn> fItr = columns.listIterator();
			while (fItr.hasNext()) {
				RedshiftColumn col = fItr.next();
				if (Utils.isEmptyString(col.getDefaultValue())) {
					fields.add(col.getName());
				}
			}
			return fields;

		} catch (Exception ex) {
			// Any failure of the metadata lookup, whatever its type, is reported as
			// SQL_EXECUTION_FAILED.
			String errorMessage = ex.getMessage() == null ? ""
					: new StringBuilder("\n ").append(ex.getMessage()).toString();
			Object[] param = new Object[] { errorMessage };
			JdbcLoggingHelper.activityLogger.error(RuntimeMessageBundle.SQL_EXECUTION_FAILED, param);
			throw new AmazonRedshiftPluginException(RuntimeMessageBundle.SQL_EXECUTION_FAILED.getErrorCode(),
					RuntimeMessageBundle.SQL_EXECUTION_FAILED.format(param), false);
		}

	}
	private List<String> getSelectedColumnList() {
		List<String> columnList = new ArrayList<>();
		List<List<ActivityColumn>> activityColList = this.activityInput.getValues();
		// Only the first row's column names are read. The caller guarantees that there is at least
		// one row.
		List<ActivityColumn> acList = activityColList.get(0);

		for (int j = 0; j < acList.size(); j++) {
			ActivityColumn ac = acList.get(j);

			columnList.add(ac.getName());

		}
		return columnList;
	}

	/**
	 * Checks the connection until a status starting with "Success" arrives, and returns SUCCESS or
	 * FAILED. It throws only for UnrecognizedClientException.
	 */
	private String pollToReconnect(Map<String, String> sharedResDetails) throws AmazonRedshiftPluginException {

		String status = "";

		// A budget that has already reached zero fails without even one attempt.
		if (max_conn_retry == 0) {
			return "FAILED";
		}
		while (true) {
			try {
				// a status other than success counts as a failed attempt
				status = AWSClientUtils.getRedshiftClientMetadata(sharedResDetails);
				// Any other status text is thrown so the catch below counts it as a failed
				// attempt.
				if (!status.startsWith("Success")) {
					throw new IllegalStateException(status);
				}
				return "SUCCESS";
			} catch (Exception ex) {
				String message = ex.getMessage();
				// An unrecognized-client error is thrown at once and is not retried.
				if (message != null && message.contains("UnrecognizedClientException")) {
					String errorMessage = ex.getMessage() == null ? ""
							: new StringBuilder("\n ").append(ex.getMessage()).toString();

					Object[] param = new Object[] { errorMessage };
					JdbcLoggingHelper.activityLogger.error(RuntimeMessageBundle.SQL_EXECUTION_FAILED, param);
					throw new AmazonRedshiftPluginException(RuntimeMessageBundle.SQL_EXECUTION_FAILED.getErrorCode(),
							RuntimeMessageBundle.SQL_EXECUTION_FAILED.format(param), false);
				}
				JdbcLoggingHelper.activityLogger.debug(RuntimeMessageBundle.REDSHIFT_CONNECTION_LOST_MESSAGE);
				// -1 means retry without limit
				if (max_conn_retry == -1) {
					// Retries immediately, without sleeping and without decrementing.
					continue;
				}
				// With 12: each failure decrements, and a sleep follows while the count is still 0
				// or more. The 13th failure brings it to -1 and returns FAILED, after 12 sleeps of
				// 15 s, or 180 s.
				max_conn_retry--;
				if (max_conn_retry >= 0) {
					try {
						Thread.sleep(polling_interval);
					} catch (InterruptedException e) {
						// Restores the interrupt flag so callers can see it, and gives up the wait
						// as FAILED.
						Thread.currentThread().interrupt();
						return "FAILED";
					}
				} else {
					return "FAILED";
				}
			}
		}
	}

}
