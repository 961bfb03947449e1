/*
 * Runs a BigQuery bulk load as an asynchronous activity. Init registers the logger, scales the
 * configured timeout by 1000, and checks the shared connection's authentication settings. It then
 * copies the design-time configuration into a BulkDataLoaderCatalog and creates a cached thread
 * pool; any failure in these steps becomes a BigQueryLifecycleFault. On each run, customizeRun
 * re-validates after a hot update, gets the output XML from evalOutput through a fresh
 * BulkDataLoaderHelper, and hands either the result or the exception to the completion notifier.
 * Faults from the helper are rebuilt with this activity's context.
 */
package com.tibco.bw.palette.bigquery.runtime.bulkdataloader;

import com.tibco.bw.palette.bigquery.model.bigquery.BulkDataLoader;
import com.tibco.bw.palette.bigquery.runtime.BigQueryLoggingHelper;
import com.tibco.bw.palette.bigquery.runtime.BigQueryMessageBundle;
import com.tibco.bw.palette.bigquery.runtime.common.BaseAsyncActivity;
import com.tibco.bw.palette.bigquery.runtime.fault.BigQueryLifecycleFault;
import com.tibco.bw.palette.bigquery.runtime.fault.BigQueryPluginException;
import com.tibco.bw.palette.bigquery.runtime.fault.BigQueryPluginFault;
import com.tibco.bw.palette.bigquery.runtime.fault.BigQueryPluginValidationFault;
import com.tibco.bw.runtime.AsyncActivityCompletionNotifier;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.runtime.util.SerializableXMLDocument;
import com.tibco.bw.sharedresource.bigquery.runtime.BigQueryConnectionResource;
import com.tibco.bw.sharedresource.bigquery.runtime.DBBulkDataLoader;

import java.io.Serializable;
import java.util.concurrent.Executors;

import org.genxdm.ProcessingContext;

public class BulkDataLoaderActivity<N> extends BaseAsyncActivity<N> {
	
	@Property
	public BulkDataLoader activityConfig;
	
	@Property (name = "connectionReference")
	public BigQueryConnectionResource sharedResourceobject;
	
	private DBBulkDataLoader dbBulkDataLoader;
	private BulkDataLoaderCatalog bulkDataLoaderCatalog;
	
	@Override
	protected void customizeInit() {
		// setActivityLogger writes a single static field, so each activity that initializes
		// replaces the logger for all users of BigQueryLoggingHelper. It runs first because the
		// trace calls below read that field.
		try {
			BigQueryLoggingHelper.setActivityLogger(getActivityLogger());
			// Example: a configured timeout of 180 gives 180000.
			timeOut = activityConfig.getTimeout() * 1000;
			// Validation runs before the catalog is built, so a missing shared resource stops init
			// here and the catch turns it into a lifecycle fault.
			initialValidation();
			BigQueryLoggingHelper.activityLogger.trace(BigQueryMessageBundle.BQ_EVENTS_MSG, new Object[] {"Initializing activity :"+activityContext.getActivityName()});
			bulkDataLoaderCatalog = parseDataLoaderNode();
			// create threadpool
			threadPool = Executors.newCachedThreadPool();
			BigQueryLoggingHelper.activityLogger.trace(BigQueryMessageBundle.BQ_EVENTS_MSG, new Object[] {"Initialization of activity :"+activityContext.getActivityName()+" is successful"});
		} catch(Exception ex) {
			
			// An exception with no message contributes an empty string. Otherwise the text becomes
			// "\nError Message: " followed by the message.
			String errorMessage = ex.getMessage() == null ? "" : ("\nError Message: " + ex.getMessage());
			Object[] largs = {
					errorMessage, activityContext.getActivityName(), activityContext.getProcessName(), activityContext.getModuleName(),
					activityContext.getDeploymentUnitName(), activityContext.getDeploymentUnitVersion() };
			String messageCode = String.valueOf((BigQueryMessageBundle.ACTIVITY_INIT_FAILED.getErrorCode()));
			String message =  BigQueryMessageBundle.ACTIVITY_INIT_FAILED.format(largs);
			throw new BigQueryLifecycleFault(messageCode,message,null);
		}
	}

	/**
	 * The cancel, execute and post-execute hooks do no work. This class does its work in
	 * customizeRun and evalOutput.
	 */
	@Override
	protected void customizeCancel() {
		
	}

	@Override
	protected void customizeExecute() {
		
	}

	@Override
	protected void customizePostExecute(Serializable value, ProcessContext<N> processContext) {
		
	}

	@Override
	protected void customizeRun(N inputData, ProcessContext<N> processContext,
			AsyncActivityCompletionNotifier notifier) {
		try {
			// The flag is cleared before validating, so only the first run after a hot update
			// checks the settings again. If that check throws, the flag is already false and the
			// fault goes to the notifier.
			if(sharedResourceobject.isHotUpdateInvoked()) 
			{
				sharedResourceobject.setHotUpdateInvoked(false);
					if (this.getActivityLogger().isDebugEnabled()) {
						this.getActivityLogger().info(BigQueryMessageBundle.BQ_HOTUPDATE_VALIDATION, new Object[] {activityContext.getActivityName()});
					}
				initialValidation();
			}
			// The output is wrapped with the same XML processing context it was built with, so the
			// notifier receives a value that can be serialized.
			N output = evalOutput(inputData, processContext.getXMLProcessingContext());
			SerializableXMLDocument<N> wrapper = new SerializableXMLDocument(
					processContext.getXMLProcessingContext(), output);
			notifier.setReady(wrapper);
		} catch (Exception ex) {
			// Any Exception, including a validation fault, is passed to the notifier instead of
			// being thrown, so this method reports either a result or a failure.
			notifier.setReady(ex);
		}
	}
	
	@Override
	protected N evalOutput(N inputData, ProcessingContext<N> processContext) throws Exception {
		try {
			// A new helper is made for every call, so no per-run state carries over, while the
			// catalog built at init is shared by all runs.
			BulkDataLoaderHelper<N> dataLoaderHelper = new BulkDataLoaderHelper<N>(sharedResourceobject, activityContext, bulkDataLoaderCatalog);
			N doOperationResponse = dataLoaderHelper.doOperation(inputData,processContext);
			return doOperationResponse;

		} catch (BigQueryPluginValidationFault e) {
			// The helper's fault is rebuilt with this activity's context, keeping its code and
			// message.
			throw new BigQueryPluginValidationFault(activityContext, e.getCode(), e.getMessage());
		} catch (BigQueryPluginException e) {
			throw new BigQueryPluginFault(activityContext, e.getErrorCode(), e.getMessage());
		} catch (Exception e) {
			String errorMessage = e.getMessage() == null ? "" : ("\nError Message: " + e.getMessage());
			Object[] param = new Object[1];
			param[0] = errorMessage;
			// Only a non-empty message can match, and a match adds a note that reconnecting
			// failed. For example, a message naming bigquery.googleapis.com gets that note
			// appended.
			if((errorMessage).contains("googleapis.com"))
			{
				errorMessage = errorMessage + " Connection to BigQuery lost, and attempts to reconnect failed... Please check the connection";
				param[0] = errorMessage;
			}
			
			BigQueryLoggingHelper.activityLogger.error(BigQueryMessageBundle.BQ_UNEXPECTED_ERROR, param);
			throw new BigQueryPluginFault(activityContext, String.valueOf(BigQueryMessageBundle.BQ_UNEXPECTED_ERROR.getErrorCode()),
					BigQueryMessageBundle.BQ_UNEXPECTED_ERROR.format(param));
		}
	}
	
	/**
	 * The checks run in order and stop at the first failure. The authentication type is compared
	 * ignoring case, only null values fail, and types other than the two named pass with no
	 * further check.
	 */
	public void initialValidation() throws BigQueryPluginValidationFault {
		if(sharedResourceobject == null) {
			throw new BigQueryPluginValidationFault(getActivityContext(),
					String.valueOf(BigQueryMessageBundle.BQ_DATA_UPDATER_VALIDATION_ERROR.getErrorCode()),
					BigQueryMessageBundle.BQ_DATA_UPDATER_VALIDATION_ERROR.format("Shared Resource not found."));
		}
		if(sharedResourceobject.getAuthenticationType() == null) {
			throw new BigQueryPluginValidationFault(getActivityContext(),
					String.valueOf(BigQueryMessageBundle.BQ_DATA_UPDATER_VALIDATION_ERROR.getErrorCode()),
					BigQueryMessageBundle.BQ_DATA_UPDATER_VALIDATION_ERROR.format("Authentication Type not selected."));
		}
		if((sharedResourceobject.getAuthenticationType()).equalsIgnoreCase("Service Account Key") && sharedResourceobject.getJsonFilePath() == null) {
			throw new BigQueryPluginValidationFault(getActivityContext(),
					String.valueOf(BigQueryMessageBundle.BQ_DATA_UPDATER_VALIDATION_ERROR.getErrorCode()),
					BigQueryMessageBundle.BQ_DATA_UPDATER_VALIDATION_ERROR.format("JSON File Path not specified."));
		}
		
		if((sharedResourceobject.getAuthenticationType()).equalsIgnoreCase("OAuth 2.0") && sharedResourceobject.getApiKey() == null) {
			throw new BigQueryPluginValidationFault(getActivityContext(),
					String.valueOf(BigQueryMessageBundle.BQ_DATA_UPDATER_VALIDATION_ERROR.getErrorCode()),
					BigQueryMessageBundle.BQ_DATA_UPDATER_VALIDATION_ERROR.format("Client Secret File Path not specified."));
		}
			
	}
	
	/**
	 * Only the configured values are copied. The staging table, merge flag and permanent link keep
	 * their catalog defaults (null, false, false), while the configured timeout replaces the
	 * default of 180.
	 */
	private BulkDataLoaderCatalog parseDataLoaderNode() {
		BulkDataLoaderCatalog dataCatalog = new BulkDataLoaderCatalog(dbBulkDataLoader);
		dataCatalog.setConnectionReference(activityConfig.getConnectionReference());
		dataCatalog.setFileType(activityConfig.getFileTypes());
		dataCatalog.setSource(activityConfig.getSource());
		dataCatalog.setSourceUri(activityConfig.getSourceUri());
		dataCatalog.setDataTableName(activityConfig.getDataTableName());
		dataCatalog.setAutoCreate(activityConfig.isAutoCreate());
		dataCatalog.setTimeout(activityConfig.getTimeout());
		dataCatalog.setMaxErrorCount(activityConfig.getMaxErrorCount());
		return dataCatalog;
	}

}
