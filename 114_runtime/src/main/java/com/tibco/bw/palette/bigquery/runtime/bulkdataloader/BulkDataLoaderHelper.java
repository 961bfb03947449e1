/*
 * Runs one bulk-load step against BigQuery: doOperation reads the reconnect settings and the input
 * format options, opens a client by authentication type, then loads either Cloud Storage files
 * through a load job or a Drive spreadsheet through an external table and a query. Each load path
 * appends result or error entries to outputNodeList, and generateOutput turns them into the
 * activity's output node. A BigQueryException whose message mentions googleapis.com is treated as
 * a lost connection. pollToReconnect then probes the dataset until it answers or the retry budget
 * runs out, and the failed step is repeated once. The client and retry fields are set in
 * doOperation, so the load methods rely on it having run first.
 */
package com.tibco.bw.palette.bigquery.runtime.bulkdataloader;

import com.google.api.gax.paging.Page;
import com.google.cloud.RetryOption;
import com.google.cloud.bigquery.AvroOptions;
import com.google.cloud.bigquery.BigQuery;
import com.google.cloud.bigquery.BigQueryError;
import com.google.cloud.bigquery.BigQueryException;
import com.google.cloud.bigquery.CsvOptions;
import com.google.cloud.bigquery.DatasetId;
import com.google.cloud.bigquery.ExternalTableDefinition;
import com.google.cloud.bigquery.FormatOptions;
import com.google.cloud.bigquery.GoogleSheetsOptions;
import com.google.cloud.bigquery.Job;
import com.google.cloud.bigquery.JobException;
import com.google.cloud.bigquery.JobId;
import com.google.cloud.bigquery.JobInfo;
import com.google.cloud.bigquery.JobStatistics;
import com.google.cloud.bigquery.LoadJobConfiguration;
import com.google.cloud.bigquery.ParquetOptions;
import com.google.cloud.bigquery.QueryJobConfiguration;
import com.google.cloud.bigquery.Table;
import com.google.cloud.bigquery.TableId;
import com.google.cloud.bigquery.TableInfo;
import com.google.cloud.bigquery.TableResult;
import com.tibco.bw.palette.bigquery.runtime.BigQueryLoggingHelper;
import com.tibco.bw.palette.bigquery.runtime.BigQueryMessageBundle;
import com.tibco.bw.palette.bigquery.runtime.bulkdataloader.input.ActivityInput;
import com.tibco.bw.palette.bigquery.runtime.bulkdataloader.input.BulkLoadInputReader;
import com.tibco.bw.palette.bigquery.runtime.bulkdataloader.input.BulkLoadOutput;
import com.tibco.bw.palette.bigquery.runtime.common.ConnectionUtil;
import com.tibco.bw.palette.bigquery.runtime.fault.BigQueryPluginException;
import com.tibco.bw.palette.bigquery.runtime.fault.BigQueryPluginFault;
import com.tibco.bw.palette.bigquery.runtime.fault.BigQueryPluginValidationFault;
import com.tibco.bw.palette.bigquery.runtime.util.BigQueryUtil;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.sharedresource.bigquery.runtime.BigQueryConnectionResource;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.genxdm.ProcessingContext;

/**
 * Type parameter N is the node type of the process's XML model, used both for the input tree that
 * is read and for the output tree that is built.
 */
public class BulkDataLoaderHelper<N> {
	protected ActivityContext<N> activityContext = null;
	BulkDataLoaderCatalog dataLoaderCatalog = null;
	/**
	 * Options object returned by BulkLoadInputReader; each load branch casts it to the class its
	 * file type expects, so a mismatched object fails with ClassCastException.
	 */
	Object fileFormatOptions = null;
	/**
	 * Result and error entries added by the load methods, handleCompletedJob and
	 * handleInterruptedException; this class only ever appends to it, and generateOutput renders
	 * every entry it holds.
	 */
	List<BulkLoadOutput> outputNodeList = new ArrayList<BulkLoadOutput>();
	/**
	 * Remaining reconnect attempts; doOperation sets it (12 by default), pollToReconnect lowers it
	 * by one per lost-connection error, and -1 makes pollToReconnect retry without limit.
	 */
	private long max_conn_retry = -1;
	/**
	 * Milliseconds pollToReconnect sleeps between attempts; doOperation sets it to 15000 unless
	 * the shared resource gives a value.
	 */
	private long polling_interval = -1;
	/**
	 * Client opened in doOperation according to the authentication type; it keeps its previous
	 * value, null on a new helper, when neither type matches.
	 */
	BigQuery bigQuery;
	private BigQueryConnectionResource sharedResourceobject;
	
	/**
	 * Nullary constructor
	 */
	public BulkDataLoaderHelper() {

	}
	
	/**
	 * Parameterized Constructor
	 */
	public BulkDataLoaderHelper(final BigQueryConnectionResource sharedResourceObject,
			final ActivityContext<N> activityContext, final BulkDataLoaderCatalog dataCatalog) {
		this.activityContext = activityContext;
		this.sharedResourceobject = sharedResourceObject;
		dataLoaderCatalog = dataCatalog;
	}
	
	public N doOperation(final N inputData, ProcessingContext<N> processContext) throws IOException, BigQueryPluginException, BigQueryPluginValidationFault, JobException, InterruptedException, BigQueryPluginFault {
		N rootOutputElement = null;
		String status = "";
		String source = this.dataLoaderCatalog.getSource();
		BigQueryLoggingHelper.activityLogger.trace(BigQueryMessageBundle.BQ_EVENTS_MSG,
				  new Object[] { new StringBuilder("Starting operation for activity : ").append(this.activityContext.getActivityName()).toString() });
		// Both settings arrive as strings; null or empty selects the default, and any other
		// non-numeric text makes Long.parseLong throw NumberFormatException before any load
		// starts.
		String pollInt = this.sharedResourceobject.getReconnectInterval();
		String maxRetry = this.sharedResourceobject.getMaxReconnectAttempts();
		this.polling_interval = BigQueryUtil.checkStringIsNullorEmpty(pollInt) ? 15000L : Long.parseLong(pollInt);
		this.max_conn_retry = BigQueryUtil.checkStringIsNullorEmpty(maxRetry) ? 12L : Long.parseLong(maxRetry);
		final BulkLoadInputReader<N> loadInputReader = new BulkLoadInputReader<N>(inputData, processContext);
		// The reader maps the input tree for this source and file type into an options object,
		// kept in a field for the load methods to cast.
		this.fileFormatOptions = loadInputReader.readInputData(this.dataLoaderCatalog.getSource(), this.dataLoaderCatalog.getFileType());
		new ActivityInput(this.fileFormatOptions);
		// The authentication type is compared without regard to case, and the client has to exist
		// before either load path runs.
		if (this.sharedResourceobject.getAuthenticationType().equalsIgnoreCase("Service Account Key")) {
			this.bigQuery = new ConnectionUtil().getAuthorizationUsingServiceAccountKey(this.sharedResourceobject.getJsonFileArray(), this.sharedResourceobject.getProjectID());
		} else if (this.sharedResourceobject.getAuthenticationType().equalsIgnoreCase("OAuth 2.0")) {
			this.bigQuery = new ConnectionUtil().getAuthorizationUsingOAuth(this.sharedResourceobject.getApiKey(), this.sharedResourceobject.getProjectID(), this.sharedResourceobject.getSecretFileUrl(), this.sharedResourceobject.getRefreshToken());
		}
		// A source other than these two leaves status empty and adds no entries, so the output
		// holds only whatever outputNodeList already contains.
		if ("GCS - Google Cloud Storage".equals(source)) {
			status = loadDataFromSourceBasedOnFileType(this.fileFormatOptions);
		} else if ("DRIVE - Google Drive".equals(source)) {
			status = loadDataFromGoogleSheetsFromDrive(this.fileFormatOptions);
		}
		rootOutputElement = generateOutput(processContext);
		BigQueryLoggingHelper.activityLogger.trace(BigQueryMessageBundle.BQ_EVENTS_MSG,
				  new Object[] { new StringBuilder("Finished operation for activity : ").append(this.activityContext.getActivityName()).append(" and with status : ").append(status).toString() });
		return rootOutputElement;
	}
	
	/**
	 * Loads a Drive spreadsheet by defining an external table with an autodetected schema over the
	 * source URI, creating it under the configured dataset and table name, and running SELECT *
	 * over it. The query's row count becomes the output entry. Failures are recorded as entries
	 * that return "Failure", except interrupts and lost connections that do not recover, which
	 * throw.
	 */
	public String loadDataFromGoogleSheetsFromDrive(final Object fileFormatOptions) throws IOException, BigQueryPluginException, BigQueryPluginValidationFault, JobException, BigQueryPluginFault {
		GoogleSheetsOptions formatOptions = null;
		TableId tableId = null;
		String status = "";
		String reconnectStatus = "";
		TableResult results = null;
		this.dataLoaderCatalog.isAutoCreate();
		this.dataLoaderCatalog.getMaxErrorCount();
		String datasetName = this.sharedResourceobject.getDatasetName();
		String tableName = this.dataLoaderCatalog.getDataTableName();
		String source = this.dataLoaderCatalog.getSourceUri();
		String fileType = this.dataLoaderCatalog.getFileType();
		// Backticks let the pair pass as one identifier; dataset sales and table q1 give SELECT *
		// FROM `sales.q1`.
		String query = String.format("SELECT * FROM `%s.%s`", new Object[] { datasetName, tableName });
		ExternalTableDefinition externalTable = null;
		QueryJobConfiguration queryConfig = null;
		formatOptions = (GoogleSheetsOptions)fileFormatOptions;
		tableId = TableId.of(datasetName, tableName);
		BigQueryLoggingHelper.activityLogger.debug(BigQueryMessageBundle.BQ_QUERY, new Object[] { query });
		externalTable = ExternalTableDefinition.newBuilder(source, formatOptions).setAutodetect(Boolean.valueOf(true)).build();
		try {
			// Table creation and query share one try, so a failure in either follows the same
			// recovery path.
			this.bigQuery.create(TableInfo.of(tableId, externalTable), new BigQuery.TableOption[0]);
			queryConfig = QueryJobConfiguration.of(query);
			results = this.bigQuery.query(queryConfig, new BigQuery.JobOption[0]);
		} catch (InterruptedException e) {
			// handleInterruptedException always throws for an InterruptedException, so the output
			// code below is reached only after the query has returned.
			handleInterruptedException(e, datasetName, tableName, fileType, null);
		} catch (BigQueryException bqe) {
			BulkLoadOutput errorOutput = new BulkLoadOutput();
			String errorMessage = bqe.getMessage();
			// A message naming googleapis.com counts as a lost connection; any other
			// BigQueryException is stored as a Failure entry carrying the exception's error list.
			if (errorMessage.contains("googleapis.com")) {
				reconnectStatus = pollToReconnect();
				// When reconnecting fails, the original exception leaves doOperation without any
				// entry being recorded.
				if (!("Success".equals(reconnectStatus)))
					throw bqe; 
				BigQueryLoggingHelper.activityLogger.debug(BigQueryMessageBundle.BIGQUERY_RECONNECTED_SUCCESSFULLY_MESSAGE);
				// Second and last attempt; a further BigQueryException is recorded through
				// handleInterruptedException and returns Failure before the success entry is
				// built.
				try {
					this.bigQuery.create(TableInfo.of(tableId, externalTable), new BigQuery.TableOption[0]);
					queryConfig = QueryJobConfiguration.of(query);
					results = this.bigQuery.query(queryConfig, new BigQuery.JobOption[0]);
				} catch (InterruptedException e) {
					handleInterruptedException(e, datasetName, tableName, fileType, null);
				} catch (BigQueryException bqe1) {
					status = handleInterruptedException(bqe1, datasetName, tableName, fileType, errorOutput);
					return status;
				} 
			} else {
				List<BigQueryError> errorList = bqe.getErrors();
				status = "Failure";
				errorOutput.setStatus(status);
				errorOutput.setErrorText(errorList);
				this.outputNodeList.add(errorOutput);
				return status;
			}
		} 
		BulkLoadOutput outputNode = new BulkLoadOutput();
		// State is fixed to DONE here, so this path always returns Success; both counts take the
		// query's total rows, so a 250-row sheet records 250 attempted and 250 updated.
		String state = "DONE";
		outputNode.setStatus(state);
		status = "DONE".equals(state) ? "Success" : "Failure";
		outputNode.setRowsAttemptedCount(results.getTotalRows());
		outputNode.setRowsUpdatedCount((results == null) ? Long.valueOf(0L) : Long.valueOf(results.getTotalRows()));
		this.outputNodeList.add(outputNode);
		return status;
	}
	
	/**
	 * Builds a load job for the catalog's source URI and file type, runs it to completion and
	 * converts the finished job through handleCompletedJob. With auto-create on, CSV, ORC and JSON
	 * turn on schema autodetection and no branch sets a write disposition. With it off, every type
	 * appends to the existing table. Each branch passes the catalog's max error count as the job's
	 * bad-record limit.
	 */
	public String loadDataFromSourceBasedOnFileType(final Object fileFormatOptions) throws IOException, BigQueryPluginException, BigQueryPluginValidationFault, JobException, BigQueryPluginFault {
		ParquetOptions parquetOptions = null;
		AvroOptions avroOptions = null;
		FormatOptions formatOptions = null;
		CsvOptions csvOptions = null;
		String jobStatus = "";
		String reconnectStatus = "";
		String datasetName = this.sharedResourceobject.getDatasetName();
		String tableName = this.dataLoaderCatalog.getDataTableName();
		this.dataLoaderCatalog.getSource();
		String sourceUri = this.dataLoaderCatalog.getSourceUri();
		String fileType = this.dataLoaderCatalog.getFileType();
		boolean createSchema = this.dataLoaderCatalog.isAutoCreate();
		int maxErrorCount = this.dataLoaderCatalog.getMaxErrorCount();
		LoadJobConfiguration loadConfig = null;
		Job loadJob = null;
		Job completedJob = null;
		// The parameter array is built only when debug logging is on.
		if (BigQueryLoggingHelper.activityLogger.isDebugEnabled()) {
			Object[] parameter = new Object[3];
			parameter[0] = fileType;
			parameter[1] = new StringBuilder(String.valueOf(datasetName)).append(".").append(tableName).toString();
			parameter[2] = sourceUri;
			BigQueryLoggingHelper.activityLogger.debug(BigQueryMessageBundle.BQ_BULKDATA_UPLOADER_PARAMETERS_MSG, parameter);
		} 
		TableId tableId = TableId.of(datasetName, tableName);
		if ("CSV".equals(fileType)) {
			
			csvOptions = (CsvOptions)fileFormatOptions;
			if (createSchema) {
				loadConfig = LoadJobConfiguration.newBuilder(tableId, sourceUri, csvOptions).setAutodetect(Boolean.valueOf(createSchema)).setMaxBadRecords(Integer.valueOf(maxErrorCount)).build();
			} else {
				loadConfig = LoadJobConfiguration.newBuilder(tableId, sourceUri).setFormatOptions((FormatOptions)csvOptions).setMaxBadRecords(Integer.valueOf(maxErrorCount)).setWriteDisposition(JobInfo.WriteDisposition.WRITE_APPEND).build();
			} 
		} else if ("ORC".equals(fileType)) {
			FormatOptions options = (FormatOptions)fileFormatOptions;
			if (createSchema) {
				loadConfig = LoadJobConfiguration.newBuilder(tableId, sourceUri, FormatOptions.orc()).setMaxBadRecords(Integer.valueOf(maxErrorCount)).setAutodetect(Boolean.valueOf(createSchema)).build();
			} else {
				loadConfig = LoadJobConfiguration.newBuilder(tableId, sourceUri, FormatOptions.orc()).setMaxBadRecords(Integer.valueOf(maxErrorCount)).setWriteDisposition(JobInfo.WriteDisposition.WRITE_APPEND).build();
			} 
		} else if ("PARQUET".equals(fileType)) {
			
			parquetOptions = (ParquetOptions)fileFormatOptions;
			if (createSchema) {
				loadConfig = LoadJobConfiguration.newBuilder(tableId, sourceUri, FormatOptions.parquet()).setMaxBadRecords(Integer.valueOf(maxErrorCount)).build();
			} else {
				loadConfig = LoadJobConfiguration.newBuilder(tableId, sourceUri, FormatOptions.parquet()).setMaxBadRecords(Integer.valueOf(maxErrorCount)).setWriteDisposition(JobInfo.WriteDisposition.WRITE_APPEND).build();
			} 
		} else if ("AVRO".equals(fileType)) {
			
			avroOptions = (AvroOptions)fileFormatOptions;
			// Both Avro branches share this builder; useAvroLogicalTypes is copied only when true,
			// so a false value leaves the job option unset.
			LoadJobConfiguration.Builder configBuilder = LoadJobConfiguration.newBuilder(tableId, sourceUri).setFormatOptions((FormatOptions)avroOptions);
			if (createSchema) {
				if (avroOptions.useAvroLogicalTypes())
					configBuilder.setUseAvroLogicalTypes(Boolean.valueOf(avroOptions.useAvroLogicalTypes())); 
				loadConfig = configBuilder.setMaxBadRecords(Integer.valueOf(maxErrorCount)).build();
			} else {
				configBuilder.setWriteDisposition(JobInfo.WriteDisposition.WRITE_APPEND);
				if (avroOptions.useAvroLogicalTypes())
					configBuilder.setUseAvroLogicalTypes(Boolean.valueOf(avroOptions.useAvroLogicalTypes())); 
				loadConfig = configBuilder.setMaxBadRecords(Integer.valueOf(maxErrorCount)).build();
			} 
		} else if ("JSON".equals(fileType)) {
			
			formatOptions = (FormatOptions)fileFormatOptions;
			if (createSchema) {
				loadConfig = LoadJobConfiguration.newBuilder(tableId, sourceUri).setFormatOptions(formatOptions).setAutodetect(Boolean.valueOf(createSchema)).setMaxBadRecords(Integer.valueOf(maxErrorCount)).build();
			} else {
				loadConfig = LoadJobConfiguration.newBuilder(tableId, sourceUri, formatOptions).setMaxBadRecords(Integer.valueOf(maxErrorCount)).setWriteDisposition(JobInfo.WriteDisposition.WRITE_APPEND).build();
			} 
		} else {
			
			Object[] parameter = new Object[2];
			parameter[0] = fileType;
			parameter[1] = new StringBuilder(String.valueOf(datasetName)).append(".").append(tableName).toString();
			BigQueryLoggingHelper.activityLogger.error(BigQueryMessageBundle.BQ_BULKDATA_LOADER_UNKNOWN_FILE_FORMAT_ERROR, parameter);
			throw new BigQueryPluginValidationFault(this.activityContext, String.valueOf(BigQueryMessageBundle.BQ_BULKDATA_LOADER_UNKNOWN_FILE_FORMAT_ERROR.getErrorCode()), BigQueryMessageBundle.BQ_BULKDATA_LOADER_UNKNOWN_FILE_FORMAT_ERROR.format(parameter));
		} 
		// A random UUID gives each load its own job id; the reconnect retry below resubmits under
		// this same id.
		JobId jobId = JobId.of(UUID.randomUUID().toString());
		try {
			loadJob = this.bigQuery.create(JobInfo.newBuilder(loadConfig).setJobId(jobId).build(), new BigQuery.JobOption[0]);
			// waitFor without options blocks until the job ends and returns the final job, or null
			// when the job no longer exists, which handleCompletedJob turns into an exception.
			completedJob = loadJob.waitFor(new RetryOption[0]);
		} catch (InterruptedException e) {
			handleInterruptedException(e, datasetName, tableName, fileType, null);
		} catch (BigQueryException bqe) {
			BulkLoadOutput errorOutput = new BulkLoadOutput();
			String errorMessage = bqe.getMessage();
			// Same lost-connection test as the Drive path; a recovered connection resubmits the
			// job once, an unrecovered one rethrows the original exception.
			if (errorMessage.contains("googleapis.com")) {
				reconnectStatus = pollToReconnect();
				if ("Success".equals(reconnectStatus)) {
					BigQueryLoggingHelper.activityLogger.debug(BigQueryMessageBundle.BIGQUERY_RECONNECTED_SUCCESSFULLY_MESSAGE);
					try {
						loadJob = this.bigQuery.create(JobInfo.newBuilder(loadConfig).setJobId(jobId).build(), new BigQuery.JobOption[0]);
						completedJob = loadJob.waitFor(new RetryOption[0]);
					} catch (InterruptedException e) {
						// An interrupt during the retry leaves through the exception that
						// handleInterruptedException throws.
						handleInterruptedException(e, datasetName, tableName, fileType, errorOutput);
					} catch (BigQueryException bqe1) {
						jobStatus = handleInterruptedException(bqe1, datasetName, tableName, fileType, errorOutput);
						return jobStatus;
					} 
					return handleCompletedJob(completedJob);
				} 
				throw bqe;
			} 
			// Other errors record a Failure entry with attempted rows fixed at 1, the same count
			// handleCompletedJob gives a failed job when zero errors are allowed.
			List<BigQueryError> errorList = bqe.getErrors();
			jobStatus = "Failure";
			errorOutput.setRowsAttemptedCount(Long.valueOf(1L));
			errorOutput.setStatus(jobStatus);
			errorOutput.setErrorText(errorList);
			this.outputNodeList.add(errorOutput);
			return jobStatus;
		} 
		return handleCompletedJob(completedJob);
	}
	
	/**
	 * Turns a finished load job into an output entry, or throws when the job is missing or failed
	 * as a whole. Returns "Success" when the job's state is DONE, else "Failure".
	 */
	public String handleCompletedJob(final Job completedJob) throws BigQueryPluginException {
		if (completedJob == null) {
			BigQueryLoggingHelper.activityLogger.error(BigQueryMessageBundle.BQ_BULKDATA_LOADER_JOB_NOT_EXECUTED_ERROR);
			throw new BigQueryPluginException(String.valueOf(BigQueryMessageBundle.BQ_BULKDATA_LOADER_JOB_NOT_EXECUTED_ERROR.getErrorCode()), BigQueryMessageBundle.BQ_BULKDATA_LOADER_JOB_NOT_EXECUTED_ERROR.format(new Object[0]));
		} 
		// Only a job-level error throws here; execution errors without one are reported in the
		// output entry further down.
		if (completedJob.getStatus().getError() != null) {
			BigQueryLoggingHelper.activityLogger.error(BigQueryMessageBundle.BQ_BULKDATA_LOADER_LOAD_EXECUTION_ERROR, completedJob.getStatus().getExecutionErrors().toArray());
			throw new BigQueryPluginException(String.valueOf(BigQueryMessageBundle.BQ_BULKDATA_LOADER_LOAD_EXECUTION_ERROR.getErrorCode()), BigQueryMessageBundle.BQ_BULKDATA_LOADER_LOAD_EXECUTION_ERROR.format(new Object[] { new StringBuilder(String.valueOf(completedJob.getStatus().getError().getMessage())).append("; ").append(completedJob.getStatus().getError().getReason()).toString() }));
		} 
		String state = completedJob.getStatus().getState().name();
		String jobStatus = "DONE".equals(state) ? "Success" : "Failure";
		// A job that is not done adds no entry but still returns its status.
		if (completedJob.isDone()) {
			BulkLoadOutput outputNode = new BulkLoadOutput();
			// Jobs built by loadDataFromSourceBasedOnFileType are load jobs, so their statistics
			// are LoadStatistics and the cast holds for them.
			JobStatistics.LoadStatistics stats = (JobStatistics.LoadStatistics)completedJob.getStatistics();
			outputNode.setStatus(jobStatus);
			Long rowsUploaded = stats.getOutputRows();
			Long rowsAttempted = Long.valueOf(0L);
			outputNode.setRowsUpdatedCount(rowsUploaded);
			// Attempted rows follow the error budget: with max error count 5, 100 output rows, 3
			// bad records and execution errors, attempted is 103; with count 0 and errors it is 1;
			// without errors it equals the output rows.
			if (this.dataLoaderCatalog.getMaxErrorCount() > 0 && completedJob.getStatus().getExecutionErrors() != null && completedJob.getStatus().getExecutionErrors().size() > 0) {
				rowsAttempted = Long.valueOf(rowsUploaded.longValue() + stats.getBadRecords());
				outputNode.setRowsAttemptedCount(rowsAttempted);
			} else if (this.dataLoaderCatalog.getMaxErrorCount() == 0 && completedJob.getStatus().getExecutionErrors() != null && completedJob.getStatus().getExecutionErrors().size() > 0) {
				rowsAttempted = Long.valueOf(1L);
				outputNode.setRowsAttemptedCount(rowsAttempted);
			} else {
				rowsAttempted = rowsUploaded;
				outputNode.setRowsAttemptedCount(rowsAttempted);
			} 
			final List<BigQueryError> executionErrors = completedJob.getStatus().getExecutionErrors();
			if (!BigQueryUtil.checkListIsNullOrEmpty(executionErrors))
				outputNode.setErrorText(executionErrors); 
			this.outputNodeList.add(outputNode);
		} 
		return jobStatus;
	}
	
	/**
	 * Maps a failure to an outcome. An InterruptedException is logged and always rethrown as
	 * BigQueryPluginException; a BigQueryException adds a Failure entry with its error list and
	 * returns "Failure". Any other exception returns "Failure" and records nothing. A null
	 * errorOutput is replaced by a fresh entry.
	 */
	private String handleInterruptedException(Exception ex, String datasetName, String tableName, String fileType, BulkLoadOutput errorOutput ) throws BigQueryPluginException {
		String status = "Failure";
		if(null == errorOutput){
			errorOutput = new BulkLoadOutput();
		}
		if (ex instanceof InterruptedException) {
			InterruptedException e = (InterruptedException) ex;
			Object[] parameter = new Object[3];
			parameter[0] = new StringBuilder(String.valueOf(datasetName)).append(".").append(tableName).toString();
			parameter[1] = fileType;
			parameter[2] = e.toString();
			if (BigQueryLoggingHelper.activityLogger.isErrorEnabled())
				BigQueryLoggingHelper.activityLogger.error(BigQueryMessageBundle.BQ_BULKDATA_LOADER_OPERATION_INTERRUPTED_ERROR, parameter); 
			throw new BigQueryPluginException(String.valueOf(BigQueryMessageBundle.BQ_BULKDATA_LOADER_OPERATION_INTERRUPTED_ERROR.getErrorCode()), BigQueryMessageBundle.BQ_BULKDATA_LOADER_OPERATION_INTERRUPTED_ERROR.format(parameter));
		} else if (ex instanceof BigQueryException) {
			BigQueryException bqe = (BigQueryException) ex;
			List<BigQueryError> errorList = bqe.getErrors();
			status = "Failure";
			errorOutput.setStatus(status);
			errorOutput.setErrorText(errorList);
			this.outputNodeList.add(errorOutput);
		} 
		return status;
	}

	/**
	 * Renders the catalog settings and every collected entry into one output node, so it belongs
	 * after the load methods have finished.
	 */
	public N generateOutput( final ProcessingContext<N> processContext){
		
		final BulkLoaderOutputUtil<N> outputUtil = new BulkLoaderOutputUtil<N>( processContext, activityContext );
		final N outputNode = outputUtil.generateOutput(this.dataLoaderCatalog,this.outputNodeList);
		return outputNode;
	}
	
	/**
	 * 
	 * @return "Success" - if connection is restored.
	 * @return "Failure" - if retry attempts are exhausted.
	 */
	private String pollToReconnect(){
		// counter only numbers attempts in the log message; the budget itself is kept in
		// max_conn_retry.
		long counter = 0L;
		// A budget of 0 turns reconnecting off, so callers rethrow their original exception.
		if(this.max_conn_retry == 0L)
			return "Failure"; 
		do{
			try {
				// Listing the configured dataset's tables serves as the connectivity probe; any
				// non-null page counts as reconnected.
				if(null != this.bigQuery){
					final DatasetId datasetId = DatasetId.of(this.sharedResourceobject.getProjectID(), this.sharedResourceobject.getDatasetName());
					final Page<Table> tables = this.bigQuery.listTables(datasetId, new BigQuery.TableListOption[0]);
					if(null != tables){
						return "Success";
					}
				}
				// In a do-while(true), continue just begins the next pass, so a null client or
				// null page retries at once without sleeping or spending budget.
				continue;
			} catch (Exception ex) {
				final String errorMessage = (ex.getMessage() == null) ?"" : ("\n " + ex.getMessage());
				final Object[] param = new Object[2];
				param[0] = this.max_conn_retry;
				param[1] = counter;
				// Only connection-style messages spend budget: with the default 12, each failure
				// lowers it and sleeps 15 s, the twelfth leaves 0 and still sleeps, and the
				// thirteenth drops it to -1 and returns Failure after about 180 s of sleep.
				if(errorMessage.contains("googleapis.com")){
					BigQueryLoggingHelper.activityLogger.debug(BigQueryMessageBundle.BIGQUERY_CONNECTION_LOST_MESSAGE.format(param));
					// At -1 the probe repeats at once with no sleep and no limit.
					if(this.max_conn_retry == -1L){
						continue;
					}
					this.max_conn_retry--;
					counter++;
					if(this.max_conn_retry >= 0){
						try{
							Thread.sleep(this.polling_interval);
						} catch(InterruptedException e){
							// An interrupt during the sleep restores the flag and stops polling.
							Thread.currentThread().interrupt();
							return "Failure";
						}
						continue;
					} 
					return "Failure";
				}  
			}
			// Any other error was answered by the service, so the connection works again.
			return "Success";
		} while(true);
	}
}
