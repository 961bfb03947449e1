/*
 * Runs the BigQuery data updater activity. At init it validates the connection shared resource,
 * picks the updater whose name matches the activity's object picker, and copies the activity
 * settings into a DataUpdatorCatalog. Each run builds a DataUpdatorHelper from that catalog and
 * the shared resource, then hands its XML result or any exception to the asynchronous completion
 * notifier. When the shared resource reports a hot update, the run first revalidates and rebuilds
 * the catalog. validateAndSetDataUpdator must come before parseDataSelectorNode, since the catalog
 * takes the updater chosen there.
 */
package com.tibco.bw.palette.bigquery.runtime.dataupdator;

import com.tibco.bw.palette.bigquery.model.bigquery.DataUpdator;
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
import com.tibco.bw.sharedresource.bigquery.runtime.DBUpdator;

import java.io.Serializable;
import java.util.concurrent.Executors;

import org.genxdm.ProcessingContext;

public class DataUpdatorActivity<N> extends BaseAsyncActivity<N> {

	@Property
	public DataUpdator activityConfig;

	@Property(name = "connectionReference")
	public BigQueryConnectionResource sharedResourceobject;

	private DBUpdator dbUpdator;
	private DataUpdatorCatalog dataCatalog;

	@Override
	protected void customizeInit() {

		try {
			// The logger is set before anything else so the trace calls below go through this
			// activity's logger.
			BigQueryLoggingHelper.setActivityLogger(getActivityLogger());
			validateAndSetDataUpdator();

			BigQueryLoggingHelper.activityLogger.trace(BigQueryMessageBundle.BQ_EVENTS_MSG,
					new Object[] { "Initializing activity :" + activityContext.getActivityName() });

			// The catalog captures this.dbUpdator, so it can only be built after validation has
			// chosen the updater.
			dataCatalog = parseDataSelectorNode();
			threadPool = Executors.newCachedThreadPool();

			BigQueryLoggingHelper.activityLogger.trace(BigQueryMessageBundle.BQ_EVENTS_MSG,
					new Object[] { "Initialization of activity :" + activityContext.getActivityName()
							+ " is successful" });

		} catch (Exception ex) {
			// Any failure here, including a validation fault, becomes a lifecycle fault whose text
			// names the activity, process, module and deployment unit. A null exception message
			// adds an empty string instead of a labelled message.
			String errorMessage = ((ex.getMessage() == null) ? "" : ("\nError Message: " + ex.getMessage()));
			Object[] largs = new Object[] { errorMessage, activityContext.getActivityName(),
					activityContext.getProcessName(), activityContext.getModuleName(),
					activityContext.getDeploymentUnitName(), activityContext.getDeploymentUnitVersion() };
			String messageCode = String.valueOf(BigQueryMessageBundle.ACTIVITY_INIT_FAILED.getErrorCode());
			String message = BigQueryMessageBundle.ACTIVITY_INIT_FAILED.format(largs);
			throw new BigQueryLifecycleFault(messageCode, message, null);
		}

	}

	@Override
	protected void customizeRun(N input, ProcessContext<N> processContext, AsyncActivityCompletionNotifier notifier) {

		try {
			// The flag is reset before revalidating, so a validation failure here is not repeated
			// on the next run. this.dbUpdator is refreshed and the catalog is rebuilt with it.
			if (sharedResourceobject.isHotUpdateInvoked()){
				sharedResourceobject.setHotUpdateInvoked(false);
				if (getActivityLogger().isDebugEnabled()) {
					getActivityLogger().info(BigQueryMessageBundle.BQ_HOTUPDATE_VALIDATION, new Object[] { activityContext.getActivityName() });
				}
				validateAndSetDataUpdator();
				dataCatalog = parseDataSelectorNode();
			}
			// Results and failures both go to the notifier rather than being thrown, so the
			// outcome reaches the engine through the asynchronous completion path.
			N output = evalOutput(input, processContext.getXMLProcessingContext());
			SerializableXMLDocument<N> wrapper = new SerializableXMLDocument<N>(
					processContext.getXMLProcessingContext(), output);
			notifier.setReady(wrapper);
		} catch (Exception ex) {
			notifier.setReady(ex);
		}

	}

	@SuppressWarnings("unchecked")
	@Override
	protected N evalOutput(N inputData, ProcessingContext<N> processContext)
			throws BigQueryPluginFault, BigQueryPluginValidationFault {

		try {
			// A new helper is made on each call from the current dataCatalog, so a catalog
			// replaced by a hot update is used from the next call on.
			DataUpdatorHelper<N> selectorHelper = new DataUpdatorHelper<N>(dataCatalog, sharedResourceobject,
					activityContext);
			return selectorHelper.doOperation(inputData, processContext);
		} catch (BigQueryPluginValidationFault e) {
			// Each known exception is rebuilt as the activity fault type carrying this activity's
			// context, keeping its code and message.
			throw new BigQueryPluginValidationFault(activityContext, e.getCode(), e.getMessage());
		} catch (BigQueryPluginException e) {
			throw new BigQueryPluginFault(activityContext, e.getErrorCode(), e.getMessage());
		} catch (Exception e) {
			String errorMessage = ((e.getMessage() == null) ? "" : ("\nError Message: " + e.getMessage()));
			Object[] param = new Object[] { errorMessage };
			// Example: a message such as "Read timed out calling bigquery.googleapis.com" gets the
			// connection-lost hint appended before it is logged and rethrown; other messages are
			// passed as they are.
			if (errorMessage.contains("googleapis.com"))
				param[0] = errorMessage
						+ " Connection to BigQuery lost, and attempts to reconnect failed... Please check the connection";
			BigQueryLoggingHelper.activityLogger.error(BigQueryMessageBundle.BQ_UNEXPECTED_ERROR, param);
			throw new BigQueryPluginFault(activityContext,
					String.valueOf(BigQueryMessageBundle.BQ_UNEXPECTED_ERROR.getErrorCode()),
					BigQueryMessageBundle.BQ_UNEXPECTED_ERROR.format(param));
		}

	}

	/**
	 * No post-execute, cancel or execute work is done in these hooks; output is delivered through
	 * the notifier in customizeRun.
	 */
	@Override
	protected void customizePostExecute(Serializable value, ProcessContext<N> processContext) {

	}

	@Override
	protected void customizeCancel() {

	}

	@Override
	protected void customizeExecute() {

	}

	/***
	 * Checks that the shared resource, authentication type, JSON file path, client secret path,
	 * Data Updater service, its table and table configuration are set, and picks the Data Updater
	 * matching the activity configuration
	 * @throws BigQueryPluginValidationFault 
	 ***/
	public void validateAndSetDataUpdator() throws BigQueryPluginValidationFault {

		// The checks run in this order and stop at the first failure, so each call reports a
		// single message.
		if (sharedResourceobject == null){
			throw new BigQueryPluginValidationFault(getActivityContext(),
					String.valueOf(BigQueryMessageBundle.BQ_DATA_UPDATER_VALIDATION_ERROR.getErrorCode()),
					BigQueryMessageBundle.BQ_DATA_UPDATER_VALIDATION_ERROR.format("Shared Resource not found."));
		}
		
		if (sharedResourceobject.getAuthenticationType() == null){
			throw new BigQueryPluginValidationFault(getActivityContext(),
					String.valueOf(BigQueryMessageBundle.BQ_DATA_UPDATER_VALIDATION_ERROR.getErrorCode()),
					BigQueryMessageBundle.BQ_DATA_UPDATER_VALIDATION_ERROR.format("Authentication Type not selected."));
		}

		// Authentication types are compared ignoring case, and only these two types require a
		// path; any other type skips both checks.
		if (sharedResourceobject.getAuthenticationType().equalsIgnoreCase("Service Account Key")
				&& sharedResourceobject.getJsonFilePath() == null) {
			throw new BigQueryPluginValidationFault(getActivityContext(),
					String.valueOf(BigQueryMessageBundle.BQ_DATA_UPDATER_VALIDATION_ERROR.getErrorCode()),
					BigQueryMessageBundle.BQ_DATA_UPDATER_VALIDATION_ERROR.format("JSON File Path not specified."));
		}
		if (sharedResourceobject.getAuthenticationType().equalsIgnoreCase("OAuth 2.0")
				&& sharedResourceobject.getApiKey() == null) {
			throw new BigQueryPluginValidationFault(getActivityContext(),
					String.valueOf(BigQueryMessageBundle.BQ_DATA_UPDATER_VALIDATION_ERROR.getErrorCode()),
					BigQueryMessageBundle.BQ_DATA_UPDATER_VALIDATION_ERROR.format("Client Secret File Path not specified."));
		}
		if (sharedResourceobject.getDbUpdatorList() == null || sharedResourceobject.getDbUpdatorList().size() == 0) {
			throw new BigQueryPluginValidationFault(getActivityContext(),
					String.valueOf(BigQueryMessageBundle.BQ_DATA_UPDATER_VALIDATION_ERROR.getErrorCode()),
					BigQueryMessageBundle.BQ_DATA_UPDATER_VALIDATION_ERROR.format("Data Updater service not found."));
		} else {
			// Cleared first so that, when revalidating after a hot update, an updater chosen
			// earlier is not kept if its name no longer matches.
			this.dbUpdator = null;
			for (DBUpdator dbUpdator : sharedResourceobject.getDbUpdatorList()) {
				// The first updater whose name equals the picker wins; a null picker matches none.
				if (dbUpdator.getName().equals(activityConfig.getObjectPicker())) {
					this.dbUpdator = dbUpdator;
					break;
				}
			}
			// A picker with no matching name leaves dbUpdator null and is reported as not
			// found.
			if (this.dbUpdator == null) {
				throw new BigQueryPluginValidationFault(getActivityContext(),
						String.valueOf(BigQueryMessageBundle.BQ_DATA_UPDATER_VALIDATION_ERROR.getErrorCode()),
						BigQueryMessageBundle.BQ_DATA_UPDATER_VALIDATION_ERROR
								.format("Data Updater service not found."));
			}
			// An updater is usable only if it has a table and that table has a configuration; if
			// either is missing, validation fails.
			if (this.dbUpdator.getEntity() == null) {
				throw new BigQueryPluginValidationFault(getActivityContext(),
						String.valueOf(BigQueryMessageBundle.BQ_DATA_UPDATER_VALIDATION_ERROR.getErrorCode()),
						BigQueryMessageBundle.BQ_DATA_UPDATER_VALIDATION_ERROR.format("Data Updater table not found."));
			}
			if (this.dbUpdator.getEntity().getEntityConfiguration() == null) {
				throw new BigQueryPluginValidationFault(getActivityContext(),
						String.valueOf(BigQueryMessageBundle.BQ_DATA_UPDATER_VALIDATION_ERROR.getErrorCode()),
						BigQueryMessageBundle.BQ_DATA_UPDATER_VALIDATION_ERROR
								.format("Data Updater table configuration not found."));
			}
		}
	}

	/***
	 * Sets values on the DataUpdatorCatalog object used for further
	 * processing
	 ***/

	private DataUpdatorCatalog parseDataSelectorNode() {

		// The object picker serves as both the catalog's updator name and its picker value.
		DataUpdatorCatalog dataCatalog = new DataUpdatorCatalog(activityConfig.getObjectPicker(), dbUpdator);
		dataCatalog.setObjectPicker(activityConfig.getObjectPicker());
		dataCatalog.setConnectionReference(activityConfig.getConnectionReference());
		// Settings are renamed on the way in: bulk insert size becomes batch size, staging table
		// becomes target table, merge-on becomes merge column, and skip-invalid-rows becomes
		// skip-error-rows.
		dataCatalog.setBatchSize(activityConfig.getBulkInsertSize());
		dataCatalog.setOverrideDataSetName(activityConfig.getOverrideDataSetName());
		dataCatalog.setEmptyStringAsNull(activityConfig.isEmptyStringAsNull());
		dataCatalog.setTimeout(activityConfig.getTimeout());
		dataCatalog.setMergeData(activityConfig.isMergeData());
		dataCatalog.setMergeOnColumn(activityConfig.getMergeOn());
		dataCatalog.setTargetTable(activityConfig.getStagingTable());
		dataCatalog.setSkipErrorRows(activityConfig.isSkipInvalidRows());
		return dataCatalog;
	}

}
