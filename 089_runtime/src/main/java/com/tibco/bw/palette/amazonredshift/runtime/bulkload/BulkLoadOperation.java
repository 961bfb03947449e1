/*
 * Loads rows into an Amazon Redshift table through a staging table, with S3 holding the files and
 * AWSClientUtils running the SQL and uploads. When data is not already staged, the input rows are
 * split into chunks, uploaded under per-run keys and listed in a JSON manifest; when it is staged,
 * the column list comes from table metadata and the load options come from the input.
 * stageDataAndValidate then creates the staging table if none is configured and runs COPY into it.
 * After that, target rows matching on the key are optionally deleted, the staged rows are inserted
 * into the target, and the staging table is dropped. The steps share mutable fields: table names,
 * bucket path, run id, uploaded keys, the connection details map and the output list that
 * generateOutput turns into items. A failure whose message contains "Unable to execute HTTP"
 * triggers pollToReconnect and then one repeat of the failed call.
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
 * Holds the state of one bulk load between the steps executeOperation calls. Several fields
 * (tableName, stagingTable, bucketPath, runId, uploadedFileList) are set or rewritten by one step
 * and read by later ones, so the steps must run in the order executeOperation uses.
 */
public class BulkLoadOperation<N> extends Operation<N> {

	protected Connection conn;
	/**
	 * Chosen by file format in uploadDataToStage and used there to turn the activity input into
	 * upload chunks.
	 */
	private StageData stageData;
	private FileFormats stageFileFormat;
	private boolean validationMode;
	private int maxErrorCount;
	/**
	 * Configured staging table name. When it is empty, stageDataAndValidate replaces it with a
	 * generated schema-qualified name, which the later delete, insert and drop statements then
	 * use.
	 */
	private String stagingTable;
	/**
	 * Target table. In unstaged mode stageDataAndValidate prefixes the schema in place; staged
	 * mode expects it already in schema.table form.
	 */
	private String tableName;
	private String clusterName;
	private String dbName;
	private String dbUser;
	private String awsRegion;
	private String roleArn;
	private String bucketPath;
	/**
	 * Held per instance. Each getSharedResourceDetails call replaces it with a fresh map.
	 */
	private Map<String, String> connectionResDetails;
	/**
	 * Random UUID drawn once per upload and shared by every chunk key and the manifest name of
	 * that run.
	 */
	private String runId;
	/**
	 * Passed into every AWSClientUtils statement and copy call, which add result entries to it;
	 * generateOutput writes one items element per entry.
	 */
	private List<BulkLoadOutput> bulkLoadOutputList;
	final String S3_BUCKET_PREFIX = "s3://"; 
	final String SYSTEM_ERROR_TABLE = "stl_load_errors";
	/**
	 * These starting values are replaced at the start of each executeOperation call from system
	 * properties, with defaults of 12 attempts and 15000 ms.
	 */
	private long max_conn_retry = 300000;
	private long polling_interval = 10000;
	
	/**
	 * Keys of the connection details map passed to AWSClientUtils. The strings themselves are the
	 * lookup names, so a change here must match what the map's readers look up.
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
	
	/**
	 * Keys of the chunks uploaded successfully, in chunk order; createManifestEntries lists each
	 * one as a manifest entry.
	 */
	private List<String> uploadedFileList = new ArrayList<String>();
	/**
	 * The same column names feed both the COPY column list and the final INSERT, so the two
	 * statements name the same columns.
	 */
	List<String> colInclusionList = new ArrayList<String>();
	/**
	 * Per-instance monitor, held only while the random staging-table prefix is built.
	 */
	private final Object lock = new Object();
	
	/**
	 * Copies settings from the UI fields once. stageDataAndValidate reads validation mode, max
	 * error count and the bucket URI again from the UI fields, not from these copies.
	 */
	public BulkLoadOperation(BulkLoadReadUI<N> bulkLoadReadUI, ActivityContext<N> activityContext) {
		super(bulkLoadReadUI, activityContext);
		this.validationMode = ((BulkLoadUIFields)readUI.getUiFields()).getValidationMode();
		this.maxErrorCount = ((BulkLoadUIFields)readUI.getUiFields()).getMaxErrorCount();		
		this.stagingTable = ((BulkLoadUIFields)readUI.getUiFields()).getStagingTable();
		this.tableName = ((BulkLoadUIFields)readUI.getUiFields()).getTableName();
		this.clusterName = ((BulkLoadUIFields)readUI.getUiFields()).getClusterName();
		this.dbName = ((BulkLoadUIFields)readUI.getUiFields()).getDatabase();
		this.dbUser = ((BulkLoadUIFields)readUI.getUiFields()).getUsername();
		this.awsRegion = ((BulkLoadUIFields)readUI.getUiFields()).getRegion();
		this.roleArn = ((BulkLoadUIFields)readUI.getUiFields()).getRoleArn();
		this.bulkLoadOutputList = new ArrayList<BulkLoadOutput>();

	}

	
	/**
	 * Returns early, with the output tree, when unstaged input has no rows. On that path no
	 * staging table is created or dropped and no statement runs.
	 */
	@Override
	public N executeOperation(N inputData, ProcessingContext<N> processContext)
	throws AmazonRedshiftPluginException {

		// --- Begin - details logging of activity operation ---
		JdbcLoggingHelper.activityLogger.trace(RuntimeMessageBundle.JDBC_EVENTS,
				new Object[] { "Starting Bulk Load operation for activity : " + activityContext.getActivityName() });
		JdbcLoggingHelper.activityLogger.debug(RuntimeMessageBundle.VALIDATION_MODE_INPUT, new Object[] { ((BulkLoadUIFields) readUI.getUiFields()).getValidationMode() });
		// --- End - details logging of activity operation ---
		String manifestFile = "";
		try {
			// Retry settings are read on every call, so each operation starts with a full
			// reconnect budget. An unset or empty property gives 15000 ms between probes and 12
			// attempts.
			String strInterval = System.getProperty("com.tibco.bw.palette.amazonredshift.retry.interval");
			String strMaxAttempts = System.getProperty("com.tibco.bw.palette.amazonredshift.retry.maxAttempts");
			this.polling_interval = Utils.isEmptyString(strInterval) ? 15000 : Long.parseLong(strInterval);
			this.max_conn_retry = Utils.isEmptyString(strMaxAttempts) ? 12 : Long.parseLong(strMaxAttempts);
		} catch(NumberFormatException nfe) {
			String errorMessage = nfe.getMessage() == null ? "" : "\n "+nfe.getMessage();
			Object[] param = new Object[] { errorMessage };
			JdbcLoggingHelper.activityLogger.error(RuntimeMessageBundle.UNEXPECTED_ERROR, param);
			throw new AmazonRedshiftPluginException(
					RuntimeMessageBundle.UNEXPECTED_ERROR.getErrorCode(),RuntimeMessageBundle.UNEXPECTED_ERROR.format(param), false);

		}
		String status="";
		Boolean allowDuplicates = ((BulkLoadUIFields)readUI.getUiFields()).getInsertDuplicateRows();
		String schemaName = ((BulkLoadUIFields)readUI.getUiFields()).getSchema();
		
		// getInputData must run first because it sets activityInput, which both branches below
		// read. getSharedResourceDetails then fills the map that every AWS call uses.
		getInputData(inputData, processContext);
		getSharedResourceDetails();
		if(!( (BulkLoadUIFields)readUI.getUiFields()).getIsDataStaged()) {
			// With no input rows, nothing is uploaded and no manifest is written. The staging
			// steps are skipped.
			if(activityInput.getValues()!=null && activityInput.getValues().size()>0) {
			
			// Column names are taken from the first input row, so every row is expected to carry
			// the same columns.
			colInclusionList = getSelectedColumnList();

			// Upload must come before the manifest: createManifestEntries lists uploadedFileList
			// and reuses the bucketPath and runId set by uploadDataToStage.
			stageFileFormat = getStageFileFormat(activityInput);
			uploadDataToStage();
			manifestFile = createManifestEntries();
			}else {
				JdbcLoggingHelper.activityLogger.warn(RuntimeMessageBundle.NO_INPUT_RECEIVED,
						new Object[] { activityContext.getActivityName()});
				return generateOutput(processContext);
			}
		}else {
			// For staged data the columns come from table metadata, leaving out columns that have
			// a default value.
			colInclusionList = prepareColumnList(connectionResDetails,schemaName,tableName);
		}
		
		// In staged mode manifestFile is "", and the COPY reads the configured bucket URI as it
		// stands.
		try {
		// The status is compared with "FINISHED". The delete runs only after a finished COPY, and
		// the insert runs only when the delete, if it ran, also finished.
		status = stageDataAndValidate(manifestFile);
		if("FINISHED".equals(status)) {
			if(!allowDuplicates) {
				status = deleteOldDataFromTargetTable();
			}
			if("FINISHED".equals(status)) {
				moveDataFromStagingTable();
			}
		}
		} catch(AmazonRedshiftPluginException ex) {
			// The drop is attempted before rethrowing. A drop failure is attached as suppressed,
			// so the load error stays the one reported.
			try {
				dropStagingTable();
			} catch(AmazonRedshiftPluginException dropEx) {
				ex.addSuppressed(dropEx);
			}
			throw ex;
		}
		// Runs whatever status the earlier steps reported. When one of them throws, the drop runs
		// before the exception is passed on.
		dropStagingTable();

		N rootOutputElement = generateOutput(processContext);
		// --- Begin - general detail logging for activity operation ---
		JdbcLoggingHelper.activityLogger.trace(RuntimeMessageBundle.JDBC_EVENTS,
				new Object[] { "Finished Bulk Load operation for activity : " + activityContext.getActivityName() });
		// --- End - general detail logging for activity operation ---

		return rootOutputElement;
	}
	
	public String stageDataAndValidate(String manifestFile) throws AmazonRedshiftPluginException {
		String status = "";
		String uniquePrefix = "";
		String reconnectStatus = "";
		BulkLoadUIFields bulkLoadUIFields = (BulkLoadUIFields)readUI.getUiFields();
		String format = bulkLoadUIFields.getFileFormat();
		boolean dataStaged = bulkLoadUIFields.getIsDataStaged();
		String bucketUri = bulkLoadUIFields.getS3BucketUri();
		boolean isValidateMode = bulkLoadUIFields.getValidationMode();
		int maxErrorCount = bulkLoadUIFields.getMaxErrorCount();
		String schemaName = bulkLoadUIFields.getSchema();
		String authType = bulkLoadUIFields.getAuthenticationType();
		
		if(!(bulkLoadUIFields.getIsDataStaged()) && !Utils.isEmptyString(manifestFile)) {
		      bucketUri = bucketUri+"/"+manifestFile;	
		  	}
		boolean emptyAsNull = bulkLoadUIFields.getEmptyAsNullVal();
		FormatTypeOptions formatTypeOptions = activityInput.getFormatTypeOptions();
		// A UUID has 8-4-4-4-12 hex groups. After dashes become underscores, the first 17
		// characters are 8 hex, an underscore, 4 hex, an underscore and 3 hex, e.g.
		// "1a2b3c4d_5e6f_7a8b_..." gives "1a2b3c4d_5e6f_7a8".
		synchronized (lock) {
			uniquePrefix = UUID.randomUUID().toString().replaceAll("-", "_");
			uniquePrefix = uniquePrefix.substring(0, 17);
		}
		
		if(Utils.isEmptyString(stagingTable)) {
		   if(!dataStaged) {
			   // For table "orders" in schema "public" this gives "public.stage_<prefix>_orders",
			   // and tableName becomes "public.orders" for the later statements.
			   stagingTable = "stage_"+uniquePrefix+"_"+tableName;
			   stagingTable =  schemaName+"."+stagingTable;
			   tableName = schemaName+"."+tableName;
		   }else {
			   // Staged mode takes the second dot-separated part of tableName, so "sales.orders"
			   // with schema "public" gives "public.stage_<prefix>_orders". tableName itself is
			   // left unchanged here.
			   stagingTable = "stage_"+uniquePrefix+"_"+tableName.split("[.]")[1];
			   stagingTable =  schemaName+"."+stagingTable;
		   }
		   // Passes the target and staging names; the statement text comes from
		   // RedshiftCommandBuilder.
		   String createTableQuery = RedshiftCommandBuilder.createStageTableCommand(tableName, stagingTable);
		   
		   try {
			        status = AWSClientUtils.executeStatementWithDataApi(false, "createStagingTable", createTableQuery, connectionResDetails, bulkLoadOutputList);
					// A "FAILED" create returns here. executeOperation then skips the delete and
					// insert but still drops the staging table.
					if("FAILED".equals(status)) {
						return status;
					}
				}catch(AmazonRedshiftClientException cEx) {
					String errorMessage = cEx.getMessage()==null?"":"\n "+cEx.getMessage();
					Object [] param = {errorMessage};
					// Client error code 500007 is reported as a failed STS assume-role request and
					// is not retried.
					if(String.valueOf(500007).equals(cEx.getErrorCode())) {
						JdbcLoggingHelper.activityLogger.error(RuntimeMessageBundle.STS_ASSUME_ROLE_REQUEST_FAILED, param);
						throw new AmazonRedshiftPluginException(
								RuntimeMessageBundle.STS_ASSUME_ROLE_REQUEST_FAILED.getErrorCode(),RuntimeMessageBundle.STS_ASSUME_ROLE_REQUEST_FAILED.format(param), false);
					}else {
						// Only messages containing "Unable to execute HTTP" count as lost
						// connectivity. pollToReconnect waits until Redshift answers, then the
						// create runs once more, and a second failure is final.
						if(errorMessage.contains("Unable to execute HTTP")) {
							reconnectStatus = pollToReconnect(connectionResDetails);
							if("SUCCESS".equals(reconnectStatus)) {
								JdbcLoggingHelper.activityLogger.debug(RuntimeMessageBundle.REDSHIFT_RECONNECTED_SUCCESSFULLY_MESSAGE);
								try {
									status = AWSClientUtils.executeStatementWithDataApi(false, "createStagingTable", createTableQuery, connectionResDetails, bulkLoadOutputList);
									if("FAILED".equals(status)) {
										return status;
									}
								}catch(AmazonRedshiftClientException cEx1) {
									errorMessage = cEx1.getMessage()==null?"":"\n "+cEx1.getMessage();
									param = new Object[] {errorMessage};
									if(String.valueOf(500007).equals(cEx1.getErrorCode())) {
										JdbcLoggingHelper.activityLogger.error(RuntimeMessageBundle.STS_ASSUME_ROLE_REQUEST_FAILED, param);
										throw new AmazonRedshiftPluginException(
												RuntimeMessageBundle.STS_ASSUME_ROLE_REQUEST_FAILED.getErrorCode(),RuntimeMessageBundle.STS_ASSUME_ROLE_REQUEST_FAILED.format(param), false);
									}else {
										JdbcLoggingHelper.activityLogger.error(RuntimeMessageBundle.SQL_EXECUTION_FAILED, param);
										throw new AmazonRedshiftPluginException(
												RuntimeMessageBundle.SQL_EXECUTION_FAILED.getErrorCode(), RuntimeMessageBundle.SQL_EXECUTION_FAILED.format(param), false);
									}
								}
							}else if("FAILED".equals(reconnectStatus)){	
								JdbcLoggingHelper.activityLogger.error(RuntimeMessageBundle.SQL_EXECUTION_FAILED, param);
								throw new AmazonRedshiftPluginException(
										RuntimeMessageBundle.SQL_EXECUTION_FAILED.getErrorCode(), RuntimeMessageBundle.SQL_EXECUTION_FAILED.format(param), false);
							}	
						}else {
							JdbcLoggingHelper.activityLogger.error(RuntimeMessageBundle.SQL_EXECUTION_FAILED, param);
							throw new AmazonRedshiftPluginException(
									RuntimeMessageBundle.SQL_EXECUTION_FAILED.getErrorCode(), RuntimeMessageBundle.SQL_EXECUTION_FAILED.format(param), false);
						}
					}
				}
		}else {
			// A configured staging table skips creation, but in unstaged mode the target still
			// needs its schema prefix.
			if(!dataStaged) {
			   tableName = schemaName+"."+tableName;
			}
		}
		
		String commandForStaging = "";
		String selectedCols = "";
		// Staged data uses the load options getInputData read from the input. Unstaged data was
		// written by this operation, so only the empty-as-null UI flag is passed with it.
		if(dataStaged) {
			formatTypeOptions = activityInput.getFormatTypeOptions();
			selectedCols = String.join(",", colInclusionList);
			commandForStaging = RedshiftCommandBuilder.createCopyCommandWithFormatOptions(formatTypeOptions, selectedCols, awsRegion, roleArn, format, bucketUri, stagingTable,isValidateMode,maxErrorCount,authType);
		}else {
			selectedCols = String.join(",", colInclusionList);
			commandForStaging = RedshiftCommandBuilder.createCopyCommand(awsRegion, selectedCols, roleArn, format, bucketUri, stagingTable,emptyAsNull,isValidateMode,maxErrorCount,authType);
		}
		try {
		// The copy call gets the validation mode and the output list, and the status it returns
		// drives the rest of executeOperation.
		status = AWSClientUtils.executeCopyCommandWithDataApi(true, isValidateMode, commandForStaging, connectionResDetails, bulkLoadOutputList);
		return status;
		}catch(AmazonRedshiftClientException cEx) {
			String errorMessage = cEx.getMessage()==null?"":"\n "+cEx.getMessage();
			Object [] param = {errorMessage};
			// Same pattern as the create: reconnect on an HTTP failure, then repeat the COPY once;
			// any other error is raised as SQL_EXECUTION_FAILED.
			if(errorMessage.contains("Unable to execute HTTP")) {
			    reconnectStatus = pollToReconnect(connectionResDetails);
			    if("SUCCESS".equals(reconnectStatus)) {
					JdbcLoggingHelper.activityLogger.debug(RuntimeMessageBundle.REDSHIFT_RECONNECTED_SUCCESSFULLY_MESSAGE);
					try {
						status = AWSClientUtils.executeCopyCommandWithDataApi(true, isValidateMode, commandForStaging, connectionResDetails, bulkLoadOutputList);
						return status;
					}catch(AmazonRedshiftClientException cEx1) {
						errorMessage = cEx1.getMessage()==null?"":"\n "+cEx1.getMessage();
						param = new Object[] {errorMessage};
						JdbcLoggingHelper.activityLogger.error(RuntimeMessageBundle.SQL_EXECUTION_FAILED, param);
						throw new AmazonRedshiftPluginException(
								RuntimeMessageBundle.SQL_EXECUTION_FAILED.getErrorCode(), RuntimeMessageBundle.SQL_EXECUTION_FAILED.format(param), false);
					}
			    }else if("FAILED".equals(reconnectStatus)){	
			    	JdbcLoggingHelper.activityLogger.error(RuntimeMessageBundle.SQL_EXECUTION_FAILED, param);
			    	throw new AmazonRedshiftPluginException(
							RuntimeMessageBundle.SQL_EXECUTION_FAILED.getErrorCode(), RuntimeMessageBundle.SQL_EXECUTION_FAILED.format(param), false);
			    }
			    return status;
			}else {
				JdbcLoggingHelper.activityLogger.error(RuntimeMessageBundle.SQL_EXECUTION_FAILED, param);
				throw new AmazonRedshiftPluginException(
						RuntimeMessageBundle.SQL_EXECUTION_FAILED.getErrorCode(), RuntimeMessageBundle.SQL_EXECUTION_FAILED.format(param), false);
			}
		}
	}
	
	/**
	 * Drops whatever table stagingTable names, generated or configured. It uses the same
	 * reconnect-and-repeat-once handling as the other statements, and a final failure is raised as
	 * SQL_EXECUTION_FAILED.
	 */
	public void dropStagingTable() throws AmazonRedshiftPluginException {
		String reconnectStatus = "";
		String dropTableStat = RedshiftCommandBuilder.createDropTableCommand(stagingTable);
        try {
        	AWSClientUtils.executeStatementWithDataApi(false, "deleteStageTable", dropTableStat, connectionResDetails, bulkLoadOutputList);
        	JdbcLoggingHelper.activityLogger.debug(RuntimeMessageBundle.JDBC_EVENTS, new Object[] { "Operation completed"});
        }catch(AmazonRedshiftClientException cEx){
        	String errorMessage = cEx.getMessage()==null?"":"\n "+cEx.getMessage();
			Object [] param = {errorMessage};
        	if(errorMessage.contains("Unable to execute HTTP")) {
        		reconnectStatus = pollToReconnect(connectionResDetails);
        		if("SUCCESS".equals(reconnectStatus)) {
					JdbcLoggingHelper.activityLogger.debug(RuntimeMessageBundle.REDSHIFT_RECONNECTED_SUCCESSFULLY_MESSAGE);
					try {
			        	AWSClientUtils.executeStatementWithDataApi(false, "deleteStageTable", dropTableStat, connectionResDetails, bulkLoadOutputList);
					}catch(AmazonRedshiftClientException cExDrop) {
			        	errorMessage = cExDrop.getMessage()==null?"":"\n "+cExDrop.getMessage();
						param = new Object[] {errorMessage};
						JdbcLoggingHelper.activityLogger.error(RuntimeMessageBundle.SQL_EXECUTION_FAILED, param);
						throw new AmazonRedshiftPluginException(
								RuntimeMessageBundle.SQL_EXECUTION_FAILED.getErrorCode(), RuntimeMessageBundle.SQL_EXECUTION_FAILED.format(param), false);
					}
        		}else if("FAILED".equals(reconnectStatus)){	
					JdbcLoggingHelper.activityLogger.error(RuntimeMessageBundle.SQL_EXECUTION_FAILED, param);
					throw new AmazonRedshiftPluginException(
							RuntimeMessageBundle.SQL_EXECUTION_FAILED.getErrorCode(), RuntimeMessageBundle.SQL_EXECUTION_FAILED.format(param), false);
        		}	
        	}else {
        		JdbcLoggingHelper.activityLogger.error(RuntimeMessageBundle.SQL_EXECUTION_FAILED, param);
				throw new AmazonRedshiftPluginException(
						RuntimeMessageBundle.SQL_EXECUTION_FAILED.getErrorCode(), RuntimeMessageBundle.SQL_EXECUTION_FAILED.format(param), false);
        	}
        }
	}

	public String getStageDataLogMessage(List<String> uploadDataChunkList) {
		// The result starts and ends with a newline, e.g. "\nFile Format : <format>\n<chunk
		// 1>\n<chunk 2>\n", so it logs as a block of its own.
		StringJoiner stageData = new StringJoiner("\n","\n","\n");
		stageData.add("File Format : "+stageFileFormat)
				 .add(uploadDataChunkList.stream().collect(Collectors.joining("\n")));
		return stageData.toString();
	}

	/**
	 * Turns the input into chunks and uploads each one as its own S3 object, recording every key
	 * in uploadedFileList. It also sets bucketPath and runId for createManifestEntries.
	 */
	public void uploadDataToStage() throws AmazonRedshiftPluginException {

		BulkLoadUIFields bulkLoadUIFields = (BulkLoadUIFields)readUI.getUiFields();
		String bucketUri;
		bucketUri = bulkLoadUIFields.getS3BucketUri();
		bucketPath = bucketUri.indexOf("//") == -1 ? bucketUri : bucketUri.substring(bucketUri.indexOf("//")+2);
		runId = UUID.randomUUID().toString();
		// The format from getStageFileFormat decides which StageData prepares the chunks.
		stageData = StageDataFactory.getStageData(stageFileFormat);
		List<String> uploadDataChunkList = stageData.prepareData(activityInput);
		String stageDataLogMessage = getStageDataLogMessage(uploadDataChunkList);
		JdbcLoggingHelper.activityLogger.debug(RuntimeMessageBundle.STAGE_DATA, new Object[] {stageDataLogMessage});

		int i = 0;
		while(i<uploadDataChunkList.size()) {
			String uploadDataChunk = uploadDataChunkList.get(i);
			String destinationPrefix = getDestinationPrefix(activityContext);
			// Keys depend on deployment unit, appspace, appnode, process, activity, the run id and
			// chunk index, so each run writes its own keys. Prefix, run id and file name are joined
			// with underscores: "du/as/an/proc/act" plus CSV chunk 1 gives
			// "du/as/an/proc/act_<run id>_BulkLoadInput1.csv.gz".
			String destinationFileName = destinationPrefix + "_" + runId + "_" + getDestinationFileName(stageFileFormat,i+1);
			// Connectivity is probed before every chunk. If the reconnect budget runs out, the
			// upload stops with a fixed connection-error message.
			String connStatus = pollToReconnect(connectionResDetails);
			if("FAILED".equals(connStatus)) {
				Object [] param = new Object[] { "Unable to execute HTTP request: No route to host: connect"  };
				JdbcLoggingHelper.activityLogger.error(RuntimeMessageBundle.SQL_EXECUTION_FAILED, param);
				throw new AmazonRedshiftPluginException(
						RuntimeMessageBundle.SQL_EXECUTION_FAILED.getErrorCode(), RuntimeMessageBundle.SQL_EXECUTION_FAILED.format(param), false);
			}
			// The index advances only after a successful upload, and every failure throws, so each
			// chunk is uploaded at most once per call.
			try {
				AWSClientUtils.uploadDataToS3Bucket(connectionResDetails, uploadDataChunk, bucketPath, destinationFileName);
				uploadedFileList.add(destinationFileName);
				i++;
			}catch(AmazonRedshiftClientException cEx) {
				String errorMessage = cEx.getMessage()==null?"":"\n "+cEx.getMessage();
				Object [] param = {errorMessage};
				// Code 500007 maps to the assume-role failure; all other upload errors become
				// DATA_UPLOAD_FAILED.
				if(String.valueOf(500007).equals(cEx.getErrorCode())) {
					JdbcLoggingHelper.activityLogger.error(RuntimeMessageBundle.STS_ASSUME_ROLE_REQUEST_FAILED, param);
					throw new AmazonRedshiftPluginException(
							RuntimeMessageBundle.STS_ASSUME_ROLE_REQUEST_FAILED.getErrorCode(),RuntimeMessageBundle.STS_ASSUME_ROLE_REQUEST_FAILED.format(param), false);
				}else {
					JdbcLoggingHelper.activityLogger.error(RuntimeMessageBundle.DATA_UPLOAD_FAILED, param);
					throw new AmazonRedshiftPluginException(
							RuntimeMessageBundle.DATA_UPLOAD_FAILED.getErrorCode(),RuntimeMessageBundle.DATA_UPLOAD_FAILED.format(param), false);
				}
			}
		}
	}

	/**
	 * Writes a JSON manifest listing every uploaded chunk and returns its key, which
	 * stageDataAndValidate appends to the bucket URI for COPY.
	 */
	private String createManifestEntries() throws AmazonRedshiftPluginException {
		BulkLoadUIFields bulkLoadUIFields = (BulkLoadUIFields)readUI.getUiFields();
		String manifestJson = "";
		String bucketUri = bulkLoadUIFields.getS3BucketUri();
		// The manifest name comes from the entity name, session name and run id. It is written at
		// the root of the bucket path, not under the chunk prefix.
		String destinationFileName = bulkLoadUIFields.getEntity()+"_"+bulkLoadUIFields.getSessionName()+"_"+runId+".manifest";
        if(bucketUri.indexOf(S3_BUCKET_PREFIX)==-1) {
		  bucketUri = S3_BUCKET_PREFIX+this.bucketPath;
		  bulkLoadUIFields.setS3BucketUri(bucketUri);
        }
		ManifestList mfList = new ManifestList();
		for(String uploadedFile:uploadedFileList) {
			Manifest mfst = new Manifest();
			mfst.setUrl(bucketUri+"/"+uploadedFile);
			mfst.setMandatory(true);
			mfList.addEntries(mfst);
		}
		ObjectMapper objectMapper;
		try {
			objectMapper = new ObjectMapper();
			// Jackson serializes the ManifestList bean, and the resulting JSON text is uploaded as
			// the manifest object.
			manifestJson = objectMapper.writeValueAsString(mfList);
			new ByteArrayInputStream(manifestJson.getBytes());
			AWSClientUtils.uploadDataToS3Bucket(connectionResDetails, manifestJson, bucketPath, destinationFileName);
			return destinationFileName;
		} catch(JsonProcessingException jpEx) {
			String errorMessage = jpEx.getMessage()==null?"":"\n "+jpEx.getMessage();
			Object [] param = {errorMessage};
			JdbcLoggingHelper.activityLogger.error(RuntimeMessageBundle.MANIFEST_CREATE_FAILED, param);
			throw new AmazonRedshiftPluginException(
					RuntimeMessageBundle.DATA_UPLOAD_FAILED.getErrorCode(),RuntimeMessageBundle.MANIFEST_CREATE_FAILED.format(param), false);
        }catch(AmazonRedshiftClientException cEx) {
		  String errorMessage = cEx.getMessage()==null?"":"\n "+cEx.getMessage();
		  Object [] param = {errorMessage};
		  JdbcLoggingHelper.activityLogger.error(RuntimeMessageBundle.DATA_UPLOAD_FAILED, param);
		  throw new AmazonRedshiftPluginException(
					RuntimeMessageBundle.DATA_UPLOAD_FAILED.getErrorCode(),RuntimeMessageBundle.DATA_UPLOAD_FAILED.format(param), false);
		  }
		}
	
	/**
	 * The result depends only on the configured file format string; the CSV starting value is
	 * replaced before the return.
	 */
	public FileFormats getStageFileFormat(ActivityInput activityInput) {
		FileFormats fileFormat = FileFormats.CSV;
		BulkLoadUIFields bulkLoadUIFields = (BulkLoadUIFields)readUI.getUiFields();
		fileFormat = FileFormats.getFileFormat(bulkLoadUIFields.getFileFormat());

		return fileFormat;
	}
	
	/**
	 * Deletes target rows that match staging rows on the configured primary key, so the insert
	 * that follows does not duplicate them. It returns the statement status, which
	 * executeOperation checks for "FINISHED" before inserting.
	 */
	public String deleteOldDataFromTargetTable() throws AmazonRedshiftPluginException {
		String reconnectStatus = "";
		String status = "";
		BulkLoadUIFields bulkLoadUIFields = (BulkLoadUIFields)readUI.getUiFields();
		String compareKey = bulkLoadUIFields.getPrimaryKey();
		String deleteDataStat = RedshiftCommandBuilder
				.createDeleteDataCommand(tableName,stagingTable ,compareKey);
		
		 try {
             status = AWSClientUtils.executeStatementWithDataApi(false, "deleteOldData", deleteDataStat, connectionResDetails, bulkLoadOutputList);
         }catch(AmazonRedshiftClientException cEx) {
    	  String errorMessage = cEx.getMessage()==null?"":"\n "+cEx.getMessage();
    	  Object [] param = {errorMessage};
    	  // Reconnect and one repeat on an HTTP failure; a second failure or a failed reconnect is
    	  // raised as SQL_EXECUTION_FAILED.
    	  if(errorMessage.contains("Unable to execute HTTP")){
    	      reconnectStatus = pollToReconnect(connectionResDetails);
    	      if("SUCCESS".equals(reconnectStatus)) {
					JdbcLoggingHelper.activityLogger.debug(RuntimeMessageBundle.REDSHIFT_RECONNECTED_SUCCESSFULLY_MESSAGE);
					try {
			        	status = AWSClientUtils.executeStatementWithDataApi(false, "deleteOldData", deleteDataStat, connectionResDetails, bulkLoadOutputList);
					}catch(AmazonRedshiftClientException cExDelete) {
			        	errorMessage = cExDelete.getMessage()==null?"":"\n "+cExDelete.getMessage();
						param = new Object[] {errorMessage};
						JdbcLoggingHelper.activityLogger.error(RuntimeMessageBundle.SQL_EXECUTION_FAILED, param);
						throw new AmazonRedshiftPluginException(
								RuntimeMessageBundle.SQL_EXECUTION_FAILED.getErrorCode(), RuntimeMessageBundle.SQL_EXECUTION_FAILED.format(param), false);
					}
    	      }else if("FAILED".equals(reconnectStatus)){	
					JdbcLoggingHelper.activityLogger.error(RuntimeMessageBundle.SQL_EXECUTION_FAILED, param);
					throw new AmazonRedshiftPluginException(
							RuntimeMessageBundle.SQL_EXECUTION_FAILED.getErrorCode(), RuntimeMessageBundle.SQL_EXECUTION_FAILED.format(param), false);
    	      }	
    	  }else{
			  JdbcLoggingHelper.activityLogger.error(RuntimeMessageBundle.SQL_EXECUTION_FAILED, param);
			  throw new AmazonRedshiftPluginException(
      				RuntimeMessageBundle.SQL_EXECUTION_FAILED.getErrorCode(), RuntimeMessageBundle.SQL_EXECUTION_FAILED.format(param), false);
    	  }
		} 
		 return status;
	}

	/**
	 * Inserts the colInclusionList columns from the staging table into the target. Its status is
	 * not returned, so only failures surface, as exceptions.
	 */
	public void moveDataFromStagingTable() throws AmazonRedshiftPluginException {
		String reconnectStatus = "";
	    String selectedCols = String.join(",", colInclusionList);
	    String insertDataStat = RedshiftCommandBuilder.createInsertDataCommand(tableName,selectedCols, stagingTable);
      try {
    	AWSClientUtils.executeStatementWithDataApi(false, "finalCopy", insertDataStat, connectionResDetails, bulkLoadOutputList);
      }catch(AmazonRedshiftClientException cEx) {
    	  String errorMessage = cEx.getMessage()==null?"":"\n "+cEx.getMessage();
    	  Object [] param = {errorMessage};
    	  // Same reconnect and repeat-once handling as the delete.
    	  if(errorMessage.contains("Unable to execute HTTP")){
    	      reconnectStatus = pollToReconnect(connectionResDetails);
    	      if("SUCCESS".equals(reconnectStatus)) {
					JdbcLoggingHelper.activityLogger.debug(RuntimeMessageBundle.REDSHIFT_RECONNECTED_SUCCESSFULLY_MESSAGE);
					try {
			        	AWSClientUtils.executeStatementWithDataApi(false, "finalCopy", insertDataStat, connectionResDetails, bulkLoadOutputList);
					}catch(AmazonRedshiftClientException cExmove) {
			        	errorMessage = cExmove.getMessage()==null?"":"\n "+cExmove.getMessage();
						param = new Object[] {errorMessage};
						JdbcLoggingHelper.activityLogger.error(RuntimeMessageBundle.SQL_EXECUTION_FAILED, param);
						throw new AmazonRedshiftPluginException(
								RuntimeMessageBundle.SQL_EXECUTION_FAILED.getErrorCode(), RuntimeMessageBundle.SQL_EXECUTION_FAILED.format(param), false);
					}
    	      }else if("FAILED".equals(reconnectStatus)){	
					JdbcLoggingHelper.activityLogger.error(RuntimeMessageBundle.SQL_EXECUTION_FAILED, param);
					throw new AmazonRedshiftPluginException(
							RuntimeMessageBundle.SQL_EXECUTION_FAILED.getErrorCode(), RuntimeMessageBundle.SQL_EXECUTION_FAILED.format(param), false);
    	      }	
    	  }else{
			  JdbcLoggingHelper.activityLogger.error(RuntimeMessageBundle.SQL_EXECUTION_FAILED, param);
			  throw new AmazonRedshiftPluginException(
      				RuntimeMessageBundle.SQL_EXECUTION_FAILED.getErrorCode(), RuntimeMessageBundle.SQL_EXECUTION_FAILED.format(param), false);
    	  }
      }
	}

	/**
	 * Gathers the connection, credential and role settings from the UI fields into the map that
	 * AWSClientUtils reads for every statement, upload, probe and metadata lookup.
	 */
	public Map<String, String> getSharedResourceDetails() {
		// Builds a fresh map on every call. executeOperation ignores the return value and relies
		// on the field.
		connectionResDetails = new ConcurrentHashMap<String,String>();
		BulkLoadUIFields bulkLoadUIFields = (BulkLoadUIFields)readUI.getUiFields();
		connectionResDetails.put(DATABASE_URL, bulkLoadUIFields.getDatabaseURL());
	    connectionResDetails.put(USER_NAME, bulkLoadUIFields.getUsername());
	    connectionResDetails.put(PASSWORD, bulkLoadUIFields.getPassword());
	    connectionResDetails.put(CLUSTER_NAME, bulkLoadUIFields.getClusterName());
	    connectionResDetails.put(AWS_ACCESS_KEY, bulkLoadUIFields.getAwsAccessKey());
	    connectionResDetails.put(AWS_SECRET_KEY, bulkLoadUIFields.getAwsSecretKey());
	    connectionResDetails.put(AWS_REGION, bulkLoadUIFields.getRegion());
	    connectionResDetails.put(AUTH_TYPE, bulkLoadUIFields.getAuthenticationType());
	    // Federated settings are added only for this exact authentication type string; for any
	    // other type those keys are absent.
	    if("Federated Authentication And SSO".equals(bulkLoadUIFields.getAuthenticationType())) {
	    	connectionResDetails.put(OKTA_ENDPOINT_URL, bulkLoadUIFields.getOktaEndpointUrl());
	    	connectionResDetails.put(PROVIDER_NAME, bulkLoadUIFields.getProvider());
	    	connectionResDetails.put(OKTA_PRINCIPAL_ARN, bulkLoadUIFields.getPrincipalArn());
	    	// The map holds only strings, so the expiration duration is stored as its text form.
	    	connectionResDetails.put(TOKEN_EXPIRATION_DURATION, String.valueOf(bulkLoadUIFields.getTokenExpirationDuration()));
	    }
	    connectionResDetails.put(AWS_ROLE_ARN, bulkLoadUIFields.getRoleArn());
	    connectionResDetails.put(ROLE_SESSION_NAME, bulkLoadUIFields.getSessionName());
	    connectionResDetails.put(DATABASE_NAME, bulkLoadUIFields.getDatabase());
	    return connectionResDetails;
	}
	
	@Override
    protected  void getInputData(N inputData, ProcessingContext<N> processContext ) {
		BulkLoadUIFields bulkLoadUIFields = (BulkLoadUIFields)readUI.getUiFields();
	   	boolean dataStaged = bulkLoadUIFields.getIsDataStaged();
		String fileFormat = bulkLoadUIFields.getFileFormat();
		// A fresh ActivityInput on every call, so options or rows from an earlier call don't carry
		// over.
		this.activityInput = new ActivityInput();
		if(dataStaged) {
			Model<N> model = processContext.getMutableContext().getModel();
			N loadOptionsNode = this.getInputElement(model, inputData, "loadOptions");
			if(loadOptionsNode!=null) {
			   String attributeValue = null;
			   FormatTypeOptions formatTypeOptions = null;
			   // Both "CSV" and "CSV,MANIFEST" take the CSV options, and both JSON forms take the
			   // JSON options. Any other format string leaves no options set.
			   if("CSV".equals(fileFormat) || "CSV,MANIFEST".equals(fileFormat)) {
				  formatTypeOptions = new FormatTypeOptions();
				  formatTypeOptions.setFileFormats(FileFormats.CSV);
				  N compressionNode = this.getInputElement(model, loadOptionsNode, "compression");
				  if(compressionNode!=null) {
				    attributeValue = null;
				    attributeValue = model.getStringValue(compressionNode);
				    // An empty compression value leaves the option unset rather than setting it to
				    // an empty string.
				    if(!(Utils.isEmptyString(attributeValue))) {
				     formatTypeOptions.setCompression(attributeValue);
				    }
				  }
				  N emptyAsNullNode = this.getInputElement(model, loadOptionsNode, "emptyFieldAsNullValue");
				  if(emptyAsNullNode!=null) {
					String blankAsNullVal = model.getStringValue(emptyAsNullNode);
					boolean blankAsNull = false;
					if(!(Utils.isEmptyString(blankAsNullVal))) {
						// Boolean.parseBoolean gives true only for "true", in any letter case; any
						// other text gives false.
						blankAsNull = Boolean.parseBoolean(blankAsNullVal);
					}
					formatTypeOptions.setEmptyFieldAsNull(blankAsNull);
				  }
				  N quoteCharNode = this.getInputElement(model, loadOptionsNode, "quoteCharacter");
				  if(quoteCharNode!=null) {
				    attributeValue = null;
				    attributeValue = model.getStringValue(quoteCharNode);
				    if(!(Utils.isEmptyString(attributeValue))) {
				     formatTypeOptions.setQuote(attributeValue);
				    }
				  }
				  N escapeNode = this.getInputElement(model, loadOptionsNode, "escape");
				  if(escapeNode!=null) {
					String escapeStrVal = model.getStringValue(escapeNode);
					boolean escape = false;
					if(!(Utils.isEmptyString(escapeStrVal))) {
					  escape = Boolean.parseBoolean(escapeStrVal);
					}

					formatTypeOptions.setEscape(escape);
				  }
				  N skipHeaderNode = this.getInputElement(model, loadOptionsNode, "headerRowsToIgnore");
				  if(skipHeaderNode!=null) {
					    attributeValue = null;
					    attributeValue = model.getStringValue(skipHeaderNode);
					    int skipHeader = 0;
					    if(!(Utils.isEmptyString(attributeValue))) {
					    	// Integer.parseInt throws NumberFormatException for non-numeric text
					    	// such as "one". An empty value leaves the skip-header setting
					    	// untouched.
					    	skipHeader = Integer.parseInt(attributeValue);
						    formatTypeOptions.setSkipHeader(skipHeader);
					    }
					    
					 }
			   }else if("JSON".equals(fileFormat) || "JSON,PATHFILE".equals(fileFormat)) {
				  formatTypeOptions = new FormatTypeOptions();
				  formatTypeOptions.setFileFormats(FileFormats.JSON);
				  // The JSON path file value is passed on as it is; an empty element leaves it
				  // unset.
				  N pathFileNode = this.getInputElement(model, loadOptionsNode, "jsonPathFile");
				  if(pathFileNode!=null) {
				    attributeValue = null;
				    attributeValue = model.getStringValue(pathFileNode);
				    if(!(Utils.isEmptyString(attributeValue))) {
				     formatTypeOptions.setJsonPathFile(attributeValue);
				    }
				  }
				  N ignoreCaseNode = this.getInputElement(model, loadOptionsNode, "ignoreColumnCase");
				  if(ignoreCaseNode!=null) {
				    String ignoreCaseVal = model.getStringValue(ignoreCaseNode);
				    boolean ignoreCase = false;
				    if(!(Utils.isEmptyString(ignoreCaseVal))) {
				    	ignoreCase = Boolean.parseBoolean(ignoreCaseVal);
				    }
					formatTypeOptions.setIgnoreColumnCase(ignoreCase);
				  }
				  N compressionNode = this.getInputElement(model, loadOptionsNode, "compression");
				  if(compressionNode!=null) {
				    attributeValue = null;
				    attributeValue = model.getStringValue(compressionNode);
				    if(!(Utils.isEmptyString(attributeValue))) {
				     formatTypeOptions.setCompression(attributeValue);
				    }
				  }
			   }
			   // Options are attached only when a known format produced them, and only when
			   // loadOptions was present.
			   if(formatTypeOptions!=null) {
				  activityInput.setFormatTypeOptions(formatTypeOptions);
			   }
			}
		}else {
		 super.getInputData(inputData, processContext);
		}
    }
	
    @Override
    public N generateOutput(ProcessingContext<N> processContext) {
		   BulkLoadUIFields bulkLoadUIFields = (BulkLoadUIFields)readUI.getUiFields();
           N rootElement = this.getOutputRootElement(processContext);
           MutableModel<N> mutableModel = processContext.getMutableContext().getModel();
           NodeFactory<N> factory = mutableModel.getFactory(rootElement);
           // One items element per entry, in the order the AWSClientUtils calls added them.
           for(BulkLoadOutput bulkLoadOutput : bulkLoadOutputList) {
        	   N itemsNode = factory.createElement("", "items", "");
               mutableModel.appendChild(rootElement, itemsNode);
           
        	   N s3RefNode = factory.createElement("", "s3_bucket_reference", "");
        	   // The bucket URI comes from the UI fields, so it shows the scheme-prefixed value
        	   // when createManifestEntries rewrote it.
        	   N s3RefValue = factory.createText(bulkLoadUIFields.getS3BucketUri());
        	   mutableModel.appendChild(s3RefNode, s3RefValue);
        	   mutableModel.appendChild(itemsNode, s3RefNode);
               
        	   N statusNode = factory.createElement("", "status", "");
               N statusValue = factory.createText(bulkLoadOutput.getStatus());
               mutableModel.appendChild(statusNode, statusValue);
               mutableModel.appendChild(itemsNode, statusNode);
              
               N rowsParsedNode = factory.createElement("", "rows_processed", "");
               N rowsParsedValue = factory.createText(String.valueOf(bulkLoadOutput.getRowsParsed()));
               mutableModel.appendChild(rowsParsedNode, rowsParsedValue);
               mutableModel.appendChild(itemsNode, rowsParsedNode);
               
               N rowsLoadedNode = factory.createElement("", "rows_loaded", "");
	               N rowsLoadedValue = factory.createText(String.valueOf(bulkLoadOutput.getRowsLoaded()));
	               mutableModel.appendChild(rowsLoadedNode, rowsLoadedValue);
	               mutableModel.appendChild(itemsNode, rowsLoadedNode);
	     
            
               N errorSeenNode = factory.createElement("", "errors_encountered", "");
               N errorSeenValue = factory.createText(String.valueOf(bulkLoadOutput.getErrorSeen()));
               mutableModel.appendChild(errorSeenNode, errorSeenValue);
               mutableModel.appendChild(itemsNode, errorSeenNode);
         
               N errorLimitNode = factory.createElement("", "max_error_count", "");
               // max_error_count reports the configured limit, which is the same for every item.
               N errorLimitValue = factory.createText(String.valueOf(bulkLoadUIFields.getMaxErrorCount()));
               mutableModel.appendChild(errorLimitNode, errorLimitValue);
               mutableModel.appendChild(itemsNode, errorLimitNode);
               // An entry without error details gets a single error_message. Otherwise one
               // error_records element is written per detail, each with its own error_message
               // child.
               if(Utils.isEmptyList(bulkLoadOutput.getErrorDetails())) {
            	   N errorMessageNode = factory.createElement("", "error_message", "");
                   N errorMessageValue = factory.createText(String.valueOf(bulkLoadOutput.getErrorMessage()));
                   mutableModel.appendChild(errorMessageNode, errorMessageValue);
                   mutableModel.appendChild(itemsNode, errorMessageNode);
               }else{
    			   for(Detail errorDetails : bulkLoadOutput.getErrorDetails()) {
    				N errorRecordsNode = factory.createElement("", "error_records", "");
    		           mutableModel.appendChild(itemsNode, errorRecordsNode);
    		           N fileNode = factory.createElement("", "file_name", "");
            			N fileValue = factory.createText(errorDetails.getFile());
    		            mutableModel.appendChild(fileNode, fileValue);
    		            mutableModel.appendChild(errorRecordsNode, fileNode);
    		           N firstErrorLineNode = factory.createElement("", "error_row", "");
            			N firstErrorLineValue = factory.createText(String.valueOf(errorDetails.getErrorRow()));
            			mutableModel.appendChild(firstErrorLineNode, firstErrorLineValue);
            			mutableModel.appendChild(errorRecordsNode, firstErrorLineNode);
            		   N errorColumnNode = factory.createElement("", "error_column", "");
              			N errorColumnValue = factory.createText(String.valueOf(errorDetails.getColName()));
              			mutableModel.appendChild(errorColumnNode, errorColumnValue);
           			    mutableModel.appendChild(errorRecordsNode,errorColumnNode);
              		   N errorColumnDataNode = factory.createElement("", "error_column_data", "");
              			N errorColumnDataValue = factory.createText(String.valueOf(errorDetails.getColValue()));
              			mutableModel.appendChild(errorColumnDataNode, errorColumnDataValue);
           			    mutableModel.appendChild(errorRecordsNode,errorColumnDataNode);
           			   N errorDataNode = factory.createElement("", "error_data", "");
	         			 N errorDataValue = factory.createText(errorDetails.getErrorData());
	         			 mutableModel.appendChild(errorDataNode, errorDataValue);
              			 mutableModel.appendChild(errorRecordsNode,errorDataNode);
              		     N errorReasonNode = factory.createElement("", "error_message", "");
            			 N errorReasonValue = factory.createText(errorDetails.getErrorMessage());
         				 mutableModel.appendChild(errorReasonNode, errorReasonValue);
              			 mutableModel.appendChild(errorRecordsNode,errorReasonNode);
            		   }
              	   }
           		}

           return rootElement;
    }
    
    /**
     * Joins deployment unit, appspace, appnode, process and activity with "/". The appspace and
     * appnode come from system properties, and StringJoiner writes an unset one as "null".
     */
    public String getDestinationPrefix(ActivityContext<?> activityContext) {
 		
 		StringJoiner destinationPrefix = new StringJoiner("/");
 		String deploymentunitname = activityContext.getDeploymentUnitName();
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
 	 * Index 3 with JSON gives "BulkLoadInput3.json.gz". uploadDataToStage passes indexes starting
 	 * at 1.
 	 */
 	public String getDestinationFileName(FileFormats stageFileFormat, int index) {
 		StringJoiner destinationFileName = new StringJoiner("");
 		destinationFileName.add("BulkLoadInput");
 		destinationFileName.add(String.valueOf(index));
 		destinationFileName.add(getDestinationFileExtension(stageFileFormat));
 		return destinationFileName.toString();
 		
 	}
 	
 	/**
 	 * Any format other than CSV and JSON falls back to ".csv.gz".
 	 */
 	public String getDestinationFileExtension(FileFormats stageFileFormat) {
        String fileExtension = "";
 		
 		switch (stageFileFormat) {
 		case CSV:
 			fileExtension = ".csv.gz";
 			break;
 		case JSON:
 			fileExtension = ".json.gz";
 			break;
 		default:
 			fileExtension = ".csv.gz";
 			break;
 		}
 		return fileExtension;
 	}
 	
 	/**
 	 * Reads the target's column metadata and returns the names of columns without a default value,
 	 * in metadata order. Those names become the COPY and INSERT column lists in staged mode.
 	 */
 	private List<String> prepareColumnList(Map<String, String> sharedResDetails,String schemaName,String entityName) throws AmazonRedshiftPluginException {
        List<String> fields = new ArrayList<String>();
        // Expects tableName as schema.table and takes the second dot-separated part, so
        // "sales.orders" gives "orders".
        String tblName = tableName.split("[.]")[1];
        try {	
        	// The table name is lower-cased for the lookup, e.g. "Orders" becomes "orders". The
        	// database comes from the dbName field.
        	List<RedshiftColumn> columns = AWSClientUtils.getEntityMetadata(sharedResDetails, dbName, schemaName, tblName.toLowerCase());
            ListIterator<RedshiftColumn> fItr = columns.listIterator();
            while (fItr.hasNext()) {
                RedshiftColumn col = fItr.next();
                // columns that have a default value are left out of the column list
                if (!Utils.isEmptyString(col.getDefaultValue())) {
                    continue;
                }
                fields.add(col.getName());
            }
            return fields;
        } catch(Exception ex) {
			String errorMessage = ex.getMessage()==null?"":"\n "+ex.getMessage();
			Object [] param = {errorMessage};
			JdbcLoggingHelper.activityLogger.error(RuntimeMessageBundle.SQL_EXECUTION_FAILED, param);
			throw new AmazonRedshiftPluginException(
					RuntimeMessageBundle.SQL_EXECUTION_FAILED.getErrorCode(), RuntimeMessageBundle.SQL_EXECUTION_FAILED.format(param), false);        
        }
    }

	/**
	 * Reads names from the first row only. executeOperation calls this only after checking that at
	 * least one row exists, so get(0) has a row to read.
	 */
	private List<String> getSelectedColumnList() {
	    List<String> columnList = new ArrayList<String>();
		List<List<ActivityColumn>> activityColList = activityInput.getValues();
		List<ActivityColumn> acList = activityColList.get(0);
		for(int j=0;j<acList.size();j++) {
			 ActivityColumn ac = acList.get(j);
			 columnList.add(ac.getName());
		}
		return columnList;
	}

	/**
	 * Probes Redshift until a probe reports success or the budget in max_conn_retry is spent,
	 * sleeping polling_interval between probes. With 12 attempts and 15000 ms, up to 13 probes run
	 * and 12 sleeps add 180 s of waiting before "FAILED".
	 */
	private String pollToReconnect(Map<String, String> sharedResDetails) {
		String status = "";
		// A budget of zero returns at once without probing.
		if(max_conn_retry == 0)
			return "FAILED";
		// Returns only "SUCCESS" or "FAILED". A probe that returns without throwing but whose
		// status doesn't start with "Success" is handled like a failed probe.
		while(true) {
			try {
				status = AWSClientUtils.getRedshiftClientMetadata(sharedResDetails);
				if(status.startsWith("Success")) {
					break;
				}
				throw new IllegalStateException(status);
			}catch(Exception ex) {
				JdbcLoggingHelper.activityLogger.debug(RuntimeMessageBundle.REDSHIFT_CONNECTION_LOST_MESSAGE);
				// a retry count of -1 retries without limit
				if (max_conn_retry == -1) {
					continue;
				} else {
					// The field itself is decremented, so probes used by one reconnect reduce what
					// is left for later reconnects in the same executeOperation call.
					max_conn_retry--;
					if (max_conn_retry >= 0)
						try {

							Thread.sleep(polling_interval);
							continue;
						} catch (InterruptedException e1) {
							// An interrupt ends polling with "FAILED" and restores the thread's
							// interrupt flag for the caller.
							Thread.currentThread().interrupt();
							return "FAILED";
						}
					else
						return "FAILED";
				}
			}
		}
		return "SUCCESS";
	}


	/**
	 * Required by Operation but has no body here; the statements are built by
	 * RedshiftCommandBuilder in the step methods.
	 */
	@Override
	public void generateQuery(N inputData, ProcessingContext<N> processContext) {
		
	}

}
