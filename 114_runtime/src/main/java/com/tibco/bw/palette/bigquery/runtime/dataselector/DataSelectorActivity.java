/*
 * Runs a BigQuery select as an asynchronous process activity. At init it checks the connection
 * shared resource and finds the selector entry whose name matches the configured object picker. It
 * then copies the activity settings into a catalog, and any init failure becomes a lifecycle
 * fault. Each run repeats that check and rebuild when the shared resource reports a hot update,
 * then hands the catalog to a new helper that performs the select. The run passes either the
 * output document or the exception to the completion notifier. The selector must be set before the
 * catalog is parsed, because the catalog takes the selector.
 */
package com.tibco.bw.palette.bigquery.runtime.dataselector;

import com.tibco.bw.palette.bigquery.model.bigquery.DataSelector;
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
import com.tibco.bw.sharedresource.bigquery.runtime.DBSelector;

import java.io.Serializable;
import java.util.concurrent.Executors;

import org.genxdm.ProcessingContext;

public class DataSelectorActivity<N> extends BaseAsyncActivity<N> {

	@Property
	public DataSelector activityConfig;

	@Property(name = "connectionReference")
	public BigQueryConnectionResource sharedResourceobject;
	
	/**
	 * Set only by validateAndSetDataSelector; parseDataSelectorNode passes it into the catalog, so
	 * it must be resolved first.
	 */
	private DBSelector dbSelector;
	/**
	 * Rebuilt at init and after each hot update; every run reads whatever catalog is current.
	 */
	private DataSelectorCatalog dataCatalog;

 	@Override
	protected void customizeInit() {
		try {
			// Must come first, because the trace calls below and the error logging in evalOutput
			// go through this static helper logger.
			BigQueryLoggingHelper.setActivityLogger(getActivityLogger());
			BigQueryLoggingHelper.activityLogger.trace(BigQueryMessageBundle.BQ_EVENTS_MSG,
					new Object[] {"Initializing activity :" + activityContext.getActivityName() });
			// Validation has to run before parsing: it sets dbSelector, which the catalog
			// constructor receives.
			validateAndSetDataSelector();
			dataCatalog = parseDataSelectorNode();
			threadPool = Executors.newCachedThreadPool();
			BigQueryLoggingHelper.activityLogger.trace(BigQueryMessageBundle.BQ_EVENTS_MSG,
					new Object[] {"Initialization of activity :" + activityContext.getActivityName() + " is successful" });
		} catch (Exception ex) {
			// Leaves the suffix empty when the exception has no message, so the formatted text
			// never shows "null".
			String errorMessage =  (ex.getMessage() == null ? ""
					: "\nError Message: " + ex.getMessage());

			Object[] largs = { errorMessage, activityContext.getActivityName(), activityContext.getProcessName(),
					activityContext.getModuleName(), activityContext.getDeploymentUnitName(),
					activityContext.getDeploymentUnitVersion() };
			String messageCode = String.valueOf(BigQueryMessageBundle.ACTIVITY_INIT_FAILED.getErrorCode());
			String message = BigQueryMessageBundle.ACTIVITY_INIT_FAILED.format(largs);
			// Every failure, validation faults included, is rethrown as this one lifecycle fault;
			// only the message text of the original is carried over.
			throw new BigQueryLifecycleFault(messageCode, message, null);
		}
	}
	
	@Override
	protected void customizeRun(N input, ProcessContext<N> processContext, AsyncActivityCompletionNotifier notifier) {
		try {
			if (sharedResourceobject.isHotUpdateInvoked()) {// When shared resource HOT Updated.
				// The flag is cleared before revalidating, so the rebuild happens once per hot
				// update. A validation failure here reaches the caller through the notifier like
				// any other error.
				sharedResourceobject.setHotUpdateInvoked(false);// Set HotUpdateInvoked property false
				// Logs at info level, but only when debug logging is on.
				if (getActivityLogger().isDebugEnabled()) {
					getActivityLogger().info(BigQueryMessageBundle.BQ_HOTUPDATE_VALIDATION,
							new Object[] { activityContext.getActivityName() });
				}
				validateAndSetDataSelector();
				dataCatalog = parseDataSelectorNode();
			}
			N output = evalOutput(input, processContext.getXMLProcessingContext());
			// The output node is wrapped with its processing context so the notifier receives a
			// serializable result.
			SerializableXMLDocument<N> wrapper = new SerializableXMLDocument<N>(processContext.getXMLProcessingContext(), output);
			notifier.setReady(wrapper);
		} catch (Exception ex) {
			// Errors are not thrown from here; handing the exception to the notifier completes the
			// asynchronous call with that error.
			notifier.setReady(ex);
		}
	}

	@Override
	protected void customizePostExecute(Serializable value, ProcessContext<N> processContext) {
	}

	@Override
	protected void customizeCancel() {
	}

	@Override
	protected void customizeExecute() {
	}

	/**
	 * Runs the select operation for the given input.
	 * 
	 * @param inputData
	 * @param processContext
	 * @return the output document
	 * @throws BigQueryPluginFault
	 * @throws BigQueryPluginValidationFault
	 */
	@SuppressWarnings("unchecked")
	protected N evalOutput(N inputData, ProcessingContext<N> processContext) throws BigQueryPluginFault, BigQueryPluginValidationFault {
		try {
			// A new helper is built on each call from the shared catalog, resource and activity
			// context, so no per-call state is kept on the activity.
			DataSelectorHelper<N> selectorHelper = new DataSelectorHelper<N>(dataCatalog, sharedResourceobject, activityContext);
			return selectorHelper.doSelectOperation(inputData, processContext);
		} catch (BigQueryPluginValidationFault e) {
			// Rebuilt with this activity's context while keeping the original code and message.
			throw new BigQueryPluginValidationFault(activityContext, e.getCode(), e.getMessage());
		} catch (BigQueryPluginException e) {
			// Plugin exceptions keep their own error code but become faults tied to this activity.
			throw new BigQueryPluginFault(activityContext, e.getErrorCode(), e.getMessage());
		} catch (Exception e) {
			String errorMessage =  (e.getMessage() == null ? ""
					: "\nError Message: " + e.getMessage());
			Object[] param = new Object[1];
			param[0] = errorMessage;
			// Messages mentioning the BigQuery API host get a connection-lost hint added; for
			// example "\nError Message: ...googleapis.com..." becomes that text followed by "
			// Connection to BigQuery lost...".
			if (errorMessage.contains("googleapis.com")) {
				param[0] = errorMessage + " Connection to BigQuery lost and attempts to reconnect failed... Please check the connection";
			} 
			// The same formatted unexpected-error text is both logged and used as the fault
			// message.
			BigQueryLoggingHelper.activityLogger.error(BigQueryMessageBundle.BQ_UNEXPECTED_ERROR, param);
			throw new BigQueryPluginFault(activityContext,
					String.valueOf(BigQueryMessageBundle.BQ_UNEXPECTED_ERROR.getErrorCode()), BigQueryMessageBundle.BQ_UNEXPECTED_ERROR.format(param));
		}
	}

	/**
	 * Validates the shared resource and selects the configured data selector.
	 * 
	 * @throws BigQueryPluginValidationFault
	 */
	public void validateAndSetDataSelector() throws BigQueryPluginValidationFault {
		// Checks run in order and the first one that fails throws, so only one problem is reported
		// at a time.
		if (sharedResourceobject == null) {
			throw new BigQueryPluginValidationFault(getActivityContext(),
					String.valueOf(BigQueryMessageBundle.BQ_DATA_SELECTOR_VALIDATION_ERROR.getErrorCode()),
					BigQueryMessageBundle.BQ_DATA_SELECTOR_VALIDATION_ERROR.format("Shared Resource not found."));
		} 
		// Validate authentication type
		if (sharedResourceobject.getAuthenticationType() == null) {
			throw new BigQueryPluginValidationFault(getActivityContext(),
					String.valueOf(BigQueryMessageBundle.BQ_DATA_SELECTOR_VALIDATION_ERROR.getErrorCode()),
					BigQueryMessageBundle.BQ_DATA_SELECTOR_VALIDATION_ERROR.format("Authentication Type not selected."));
		}
		// Validate presence of Service Account key (JSON file path)
		if (sharedResourceobject.getAuthenticationType().equalsIgnoreCase("Service Account Key") &&
			sharedResourceobject.getJsonFilePath() == null) {
			throw new BigQueryPluginValidationFault(getActivityContext(),
					String.valueOf(BigQueryMessageBundle.BQ_DATA_UPDATER_VALIDATION_ERROR.getErrorCode()),
					BigQueryMessageBundle.BQ_DATA_UPDATER_VALIDATION_ERROR.format("JSON File Path not specified."));
		}
		// Validate presence of Client Secret (JSON file path)
		if (sharedResourceobject.getAuthenticationType().equalsIgnoreCase("OAuth 2.0") &&
			sharedResourceobject.getApiKey() == null) {
			throw new BigQueryPluginValidationFault(getActivityContext(),
					String.valueOf(BigQueryMessageBundle.BQ_DATA_UPDATER_VALIDATION_ERROR.getErrorCode()),
					BigQueryMessageBundle.BQ_DATA_UPDATER_VALIDATION_ERROR.format("Client Secret File Path not specified."));
		}
		if (sharedResourceobject.getDbSelectorList() == null
				|| sharedResourceobject.getDbSelectorList().size() == 0) {
			throw new BigQueryPluginValidationFault(getActivityContext(),
					String.valueOf(BigQueryMessageBundle.BQ_DATA_SELECTOR_VALIDATION_ERROR.getErrorCode()),
					BigQueryMessageBundle.BQ_DATA_SELECTOR_VALIDATION_ERROR.format("Data Selector service not found."));
		} else {

			// Cleared before searching, so a selector found on an earlier call is not kept if a
			// hot update removed it.
			this.dbSelector = null;
			for (DBSelector dbSelector : sharedResourceobject.getDbSelectorList()) {
				// The match is exact and case-sensitive, and the first matching entry wins. A null
				// object picker matches nothing, which ends in the not-found fault below.
				if (dbSelector.getName().equals(activityConfig.getObjectPicker())) {
					this.dbSelector = dbSelector;
					break;
				}
			}

			if (this.dbSelector == null) {
				throw new BigQueryPluginValidationFault(getActivityContext(),
						String.valueOf(BigQueryMessageBundle.BQ_DATA_SELECTOR_VALIDATION_ERROR.getErrorCode()),
						BigQueryMessageBundle.BQ_DATA_SELECTOR_VALIDATION_ERROR
								.format("Data Selector service not found."));
			} else if (this.dbSelector.getEntity() == null) {
				throw new BigQueryPluginValidationFault(getActivityContext(),
						String.valueOf(BigQueryMessageBundle.BQ_DATA_SELECTOR_VALIDATION_ERROR.getErrorCode()),
						BigQueryMessageBundle.BQ_DATA_SELECTOR_VALIDATION_ERROR
								.format("Data Selector table not found."));
			} else if (this.dbSelector.getEntity().getEntityConfiguration() == null) {
				throw new BigQueryPluginValidationFault(getActivityContext(),
						String.valueOf(BigQueryMessageBundle.BQ_DATA_SELECTOR_VALIDATION_ERROR.getErrorCode()),
						BigQueryMessageBundle.BQ_DATA_SELECTOR_VALIDATION_ERROR
								.format("Data Selector table configuration not found."));
			}
		}
	}
	
	/**
	 * @return the catalog built from the activity configuration
	 */
	private DataSelectorCatalog parseDataSelectorNode() {
		// The object picker serves as the catalog's selector name and is also stored as its object
		// picker.
		DataSelectorCatalog dataCatalog = new DataSelectorCatalog(activityConfig.getObjectPicker(), dbSelector);

		dataCatalog.setObjectPicker(activityConfig.getObjectPicker());
		dataCatalog.setConnectionReference(activityConfig.getConnectionReference());
		dataCatalog.setMaxRows(activityConfig.getMaxRows());
		dataCatalog.setLegacySQL(activityConfig.isLegacySQL());
		dataCatalog.setOverrideDataSetName(activityConfig.getOverrideDataSetName());
		dataCatalog.setEmptyStringAsNull(activityConfig.isEmptyStringAsNull());
		// Only a positive timeout is copied; zero or a negative value leaves the catalog's default
		// of 0.
		if(activityConfig.getQueryTimeout()>0) dataCatalog.setQueryTimeout(activityConfig.getQueryTimeout());
		return dataCatalog;
	}
}
