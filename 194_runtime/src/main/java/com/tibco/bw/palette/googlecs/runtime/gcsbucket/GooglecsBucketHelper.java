/*
 * Performs one bucket operation against Google Cloud Storage for a single activity run.
 * doSelectOperation reads the service account JSON path from the connection resource and builds
 * Credentials through ConnectionUtil. It then dispatches on the configured operation name to an
 * upsert, read or delete operation object. Each of those receives the same input, contexts,
 * resource, credentials and logger. The operation's performOperation result is returned as the
 * output node. The activity builds a new helper for each evaluation, so the credentials field
 * holds only the current call's value.
 */
package com.tibco.bw.palette.googlecs.runtime.gcsbucket;

import com.google.auth.Credentials;
import com.tibco.bw.palette.googlecs.model.googlecs.GCSBucket;
import com.tibco.bw.palette.googlecs.runtime.GooglecsMessageBundle;
import com.tibco.bw.palette.googlecs.runtime.common.ConnectionUtil;
import com.tibco.bw.palette.googlecs.runtime.fault.GooglecsPluginException;
import com.tibco.bw.palette.googlecs.runtime.fault.GooglecsPluginFault;
import com.tibco.bw.palette.googlecs.runtime.fault.GooglecsPluginValidationFault;
import com.tibco.bw.palette.googlecs.runtime.gcsbucket.operation.GooglecsBucketDeleteOperation;
import com.tibco.bw.palette.googlecs.runtime.gcsbucket.operation.GooglecsBucketReadOperation;
import com.tibco.bw.palette.googlecs.runtime.gcsbucket.operation.GooglecsBucketUpsertOperation;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.sharedresource.googlecs.runtime.GooglecsConnectionResource;

import java.io.IOException;

import org.genxdm.ProcessingContext;

/**
 * 
 * Class responsible for calling underlying Google GCS sdk method with required input and out parameter.
 *
 *
 * @param <N>
 */
public class GooglecsBucketHelper<N> {

	protected ActivityContext<N> activityContext;
	
	private GooglecsConnectionResource sharedResourceobject;
	private GCSBucket activityConfig;
	/**
	 * Set inside doSelectOperation and null until that method runs.
	 */
	private Credentials credentials;
	private ActivityLogger activityLogger;
	
	public GooglecsBucketHelper(GCSBucket activityConfig,
			GooglecsConnectionResource sharedResourceobject,
			ActivityContext<N> activityContext,
			ActivityLogger activityLogger) {
		this.activityConfig = activityConfig;
		this.sharedResourceobject = sharedResourceobject;
		this.activityContext = activityContext;
		this.activityLogger = activityLogger;
	}

	/*
	 * Entry point for calling Google GCS SDK method and getting response.
	 */
	public N doSelectOperation(N inputData, ProcessingContext<N> processContext) throws GooglecsPluginException,
			GooglecsPluginValidationFault, IOException, GooglecsPluginFault  {
		
		// Stays null when the operation name matches no case of the switch, and that null is what
		// gets returned.
		N rootOutputElement = null;
		String jsonFilePath = sharedResourceobject.getJsonFilePath();
		// The toString text of the configured operation drives the switch below, so it must be
		// exactly UPSERT, READ or DELETE for any work to happen.
		String operation = activityConfig.getOperation().toString();
		
		activityLogger
				.trace(GooglecsMessageBundle.GCS_EVENTS_MSG,
						new Object[] {
								"Starting " + operation + " operation for activity : " + activityContext.getActivityName() });
		
		ConnectionUtil<N> conForAuthorization = new ConnectionUtil<N>();
		// Credentials are built from the JSON key file path; a null result is treated below as a
		// validation failure rather than left to fail later in an operation.
		credentials = conForAuthorization.getAuthorizationUsingServiceAccountKey(jsonFilePath, activityContext);

		if (credentials == null) {
			String errorMessage = "Google credentials not formed correctly";
			Object[] largs = new Object[] {errorMessage};

			// Only the log call is guarded by the level check; the fault is thrown whatever the
			// log level.
			if (activityLogger.isErrorEnabled()) {
				activityLogger.error(GooglecsMessageBundle.OPERATION_ERROR, largs);
			}

			// The fault message is formatted with largs, so it carries the same "not formed
			// correctly" text as the log entry.
			throw new GooglecsPluginValidationFault(activityContext,
					String.valueOf(GooglecsMessageBundle.OPERATION_ERROR.getErrorCode()),
					GooglecsMessageBundle.OPERATION_ERROR.format(largs));

		}

		// A switch on a String compares with equals, so matching is case-sensitive, and an
		// unmatched name skips every case silently.
		switch (operation) {

		case "UPSERT": 
			// Each operation object is built fresh and gets the credentials just created, so no
			// operation reuses another call's credentials.
			GooglecsBucketUpsertOperation<N> gcsUpsertOperation = new GooglecsBucketUpsertOperation<N>(inputData,
					activityContext, processContext, sharedResourceobject, credentials, activityLogger);
			rootOutputElement = gcsUpsertOperation.performOperation();
			break;

		case "READ":
			GooglecsBucketReadOperation<N> gcsReadOperation = new GooglecsBucketReadOperation<N>(inputData,
					activityContext, processContext, sharedResourceobject, credentials, activityLogger);
			rootOutputElement = gcsReadOperation.performOperation();
			break;

		case "DELETE":
			GooglecsBucketDeleteOperation<N> gcsDeleteOperation = new GooglecsBucketDeleteOperation<N>(inputData,
					activityContext, processContext, sharedResourceobject, credentials, activityLogger);
			rootOutputElement = gcsDeleteOperation.performOperation();
			break;
		}

		return rootOutputElement;

	}
}
