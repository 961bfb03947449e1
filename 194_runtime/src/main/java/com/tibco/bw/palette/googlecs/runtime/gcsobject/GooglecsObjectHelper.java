/*
 * Chooses and runs one object operation (upsert, delete or read) for the Google Cloud Storage
 * activity and returns its XML result. doSelectOperation first turns the service-account key file
 * named by the connection resource into credentials, and stops with a validation fault if none are
 * produced. It then builds the operation object that matches the configured operation name and
 * passes it the input, contexts, connection resource, credentials and logger. The credentials are
 * kept in a field, so each call replaces the previous ones.
 */
package com.tibco.bw.palette.googlecs.runtime.gcsobject;

import com.google.auth.Credentials;
import com.tibco.bw.palette.googlecs.model.googlecs.GCSObject;
import com.tibco.bw.palette.googlecs.runtime.GooglecsMessageBundle;
import com.tibco.bw.palette.googlecs.runtime.common.ConnectionUtil;
import com.tibco.bw.palette.googlecs.runtime.fault.GooglecsPluginException;
import com.tibco.bw.palette.googlecs.runtime.fault.GooglecsPluginFault;
import com.tibco.bw.palette.googlecs.runtime.fault.GooglecsPluginValidationFault;
import com.tibco.bw.palette.googlecs.runtime.gcsobject.operation.GooglecsObjectDeleteOperation;
import com.tibco.bw.palette.googlecs.runtime.gcsobject.operation.GooglecsObjectReadOperation;
import com.tibco.bw.palette.googlecs.runtime.gcsobject.operation.GooglecsObjectUpsertOperation;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.sharedresource.googlecs.runtime.GooglecsConnectionResource;

import java.io.IOException;

import org.genxdm.ProcessingContext;

public class GooglecsObjectHelper<N> {

	// Activity contexts
	protected ActivityContext<N> activityContext;
	private GooglecsConnectionResource sharedResourceobject;
	private GCSObject activityConfig;
	private Credentials credentials;
	private ActivityLogger activityLogger;

	public GooglecsObjectHelper(final GCSObject activityConfig,
			final GooglecsConnectionResource sharedResourceobject, final ActivityContext<N> activityContext, final ActivityLogger activityLogger) {

		this.activityConfig = activityConfig;
		this.sharedResourceobject = sharedResourceobject;
		this.activityContext = activityContext;
		this.activityLogger = activityLogger;
	}

	/**
	 * Returns null when the operation name matches none of UPSERT, DELETE or READ, because the
	 * switch has no default branch and rootOutputElement keeps its initial value.
	 */
	public N doSelectOperation(N inputData, ProcessingContext<N> processContext)
			throws GooglecsPluginException, GooglecsPluginValidationFault, IOException, GooglecsPluginFault {

		// Of the three operations, only delete receives this flag.
		final boolean isBatchRequest = activityConfig.isBatchRequest();

		N rootOutputElement = null;
		final String jsonFilePath = sharedResourceobject.getJsonFilePath();
		// The switch below compares this string form with its case labels, so the enum's text must
		// match them exactly.
		final String operation = activityConfig.getOperation().toString();
		activityLogger.trace(GooglecsMessageBundle.GCS_EVENTS_MSG,
				"Starting " + operation + " operation for activity : " + activityContext.getActivityName());

		final ConnectionUtil<N> conUtil = new ConnectionUtil<>();
		credentials = conUtil.getAuthorizationUsingServiceAccountKey(jsonFilePath, activityContext);

		// A null from the key loader is treated as bad configuration. It is logged when error
		// logging is on and raised as a validation fault, not as a plugin fault.
		if (credentials == null) {

			final String errorMessage = "Google credentials not formed correctly";
			final Object[] largs = { errorMessage };

			if (activityLogger.isErrorEnabled()) {
				activityLogger.error(GooglecsMessageBundle.OPERATION_ERROR, largs);
			}
			throw new GooglecsPluginValidationFault(activityContext, String.valueOf(GooglecsMessageBundle.OPERATION_ERROR.getErrorCode()),
					GooglecsMessageBundle.OPERATION_ERROR.format(largs));
		} else {

			switch (operation) {

			case "UPSERT":

				final GooglecsObjectUpsertOperation<N> gcsUpsertOperation = new GooglecsObjectUpsertOperation<>(inputData, activityConfig,
						activityContext, processContext, sharedResourceobject, credentials, activityLogger);

				rootOutputElement = gcsUpsertOperation.performOperation();
				break;

			case "DELETE":
 
				final GooglecsObjectDeleteOperation<N> gcsDeleteOperation = new GooglecsObjectDeleteOperation<>(isBatchRequest, inputData,
						activityContext, processContext, sharedResourceobject, credentials, activityLogger);

				rootOutputElement = gcsDeleteOperation.performOperation();
				break;

			case "READ":
				
				// When process data is used, folderPath stays null, so the read operation gets no
				// configured folder, only the flag.
				String folderPath = null;
				final boolean isUseProcessData = activityConfig.isUseProcessData();
				if (!isUseProcessData) {
					folderPath = activityConfig.getFolderPath();
				}
				final GooglecsObjectReadOperation<N> gcsReadOperation = new GooglecsObjectReadOperation<>(isUseProcessData, folderPath, inputData,
						activityContext, processContext, sharedResourceobject, credentials, activityLogger);

				rootOutputElement = gcsReadOperation.performOperation();
				break;
			}
		}
		return rootOutputElement;
	}
}
