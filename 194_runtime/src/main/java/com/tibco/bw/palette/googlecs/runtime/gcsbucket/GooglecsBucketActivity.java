/*
 * Runs a Google Cloud Storage bucket activity asynchronously inside the process engine.
 * customizeInit sets up the inherited thread pool. On each invocation, customizeRun calls
 * evalOutput, which builds a new GooglecsBucketHelper from activityConfig, the shared connection
 * resource, the activity context and the logger, and returns the node the helper produces. The
 * result, or any exception, goes to the async completion notifier instead of being returned. Along
 * the way, evalOutput turns failures into plugin faults tied to activityContext.
 */
package com.tibco.bw.palette.googlecs.runtime.gcsbucket;

import com.tibco.bw.palette.googlecs.model.googlecs.GCSBucket;
import com.tibco.bw.palette.googlecs.runtime.GooglecsMessageBundle;
import com.tibco.bw.palette.googlecs.runtime.common.BaseAsyncActivity;
import com.tibco.bw.palette.googlecs.runtime.fault.GooglecsLifecycleFault;
import com.tibco.bw.palette.googlecs.runtime.fault.GooglecsPluginException;
import com.tibco.bw.palette.googlecs.runtime.fault.GooglecsPluginFault;
import com.tibco.bw.palette.googlecs.runtime.fault.GooglecsPluginValidationFault;
import com.tibco.bw.runtime.AsyncActivityCompletionNotifier;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.runtime.util.SerializableXMLDocument;
import com.tibco.bw.sharedresource.googlecs.runtime.GooglecsConnectionResource;

import java.io.Serializable;
import java.util.concurrent.Executors;

import org.genxdm.ProcessingContext;

public class GooglecsBucketActivity<N> extends BaseAsyncActivity<N> {

	/**
	 * Activity configuration handed to the helper; its operation value picks the work done.
	 */
	@Property
	public GCSBucket activityConfig;

	/**
	 * Connection resource bound under the property name googlecsConnection; the helper reads the
	 * service account JSON path from it.
	 */
	@Property(name = "googlecsConnection")
	public GooglecsConnectionResource sharedResourceobject;

	/** Customize activity initialization */
	@Override
	protected void customizeInit() {
		try {
			getActivityLogger()
					.trace(GooglecsMessageBundle.GCS_EVENTS_MSG, new Object[] {
							"Initializing activity :" + activityContext.getActivityName() });
			// A cached pool creates threads on demand and reuses idle ones; it is stored in the
			// inherited threadPool field.
			threadPool = Executors.newCachedThreadPool();
			getActivityLogger()
					.trace(GooglecsMessageBundle.GCS_EVENTS_MSG,
							new Object[] {
									"Initialization of activity :" + activityContext.getActivityName() + " is successful" });
		} catch (Exception ex) {
			// A null exception message becomes an empty string, so the formatted text then carries
			// no Error Message line.
			String errorMessage = (ex.getMessage() == null) ? ""
					: ("\nError Message: " + ex.getMessage());
			// Values are passed to ACTIVITY_INIT_FAILED in this order: detail text, then activity,
			// process, module, deployment unit name and version.
			Object[] largs = new Object[] {
					errorMessage,
					activityContext.getActivityName(),
					activityContext.getProcessName(),
					activityContext.getModuleName(),
					activityContext.getDeploymentUnitName(),
					activityContext.getDeploymentUnitVersion() };

			String messageCode = String.valueOf(GooglecsMessageBundle.ACTIVITY_INIT_FAILED.getErrorCode());
			String message = GooglecsMessageBundle.ACTIVITY_INIT_FAILED.format(largs);
			// Initialization failure surfaces as a lifecycle fault with no cause attached, so only
			// the message text survives.
			throw new GooglecsLifecycleFault(messageCode, message, null);
		}
	}

	/** Customize activity execution behavior */
	@Override
	protected void customizeExecute() {

	}

	/** Customize activity work behavior */

	@Override
	protected void customizeRun(N input, ProcessContext<N> processContext,
			AsyncActivityCompletionNotifier asyncCompletionNotifier) {

		try {
			final N output = evalOutput(input,
					processContext.getXMLProcessingContext());
			// The output node is wrapped together with its XML processing context so it can be
			// handed to the notifier as a Serializable.
			final SerializableXMLDocument<N> wrapper = new SerializableXMLDocument(
					processContext.getXMLProcessingContext(), output);
			asyncCompletionNotifier.<Serializable> setReady(wrapper);
		} catch (Exception ex) {
			// Exceptions are delivered through the notifier rather than thrown, so the engine
			// receives the failure as the completion value.
			asyncCompletionNotifier.<Serializable> setReady(ex);
		}
	}

	@Override
	protected N evalOutput(N inputData,
			ProcessingContext<N> processContext) throws GooglecsPluginFault,
			GooglecsPluginValidationFault {

		try {
			GooglecsBucketHelper<N> selectorHelper = new GooglecsBucketHelper<N>(
					activityConfig, sharedResourceobject, activityContext,
					getActivityLogger());
			return selectorHelper.doSelectOperation(inputData, processContext);

		} catch (GooglecsPluginValidationFault e) {
			// Validation faults are re-created against this activity's context, keeping their code
			// and message.
			throw new GooglecsPluginValidationFault(activityContext, e.getCode(), e.getMessage());

		} catch (GooglecsPluginException e) {
			// Checked plugin exceptions become plugin faults that carry the same error code and
			// message.
			throw new GooglecsPluginFault(activityContext, e.getErrorCode(), e.getMessage());

		} catch (Exception e) {
			String errorMessage = (e.getMessage() == null) ? ""
					: ("\nError Message: " + e.getMessage());

			Object[] param = new Object[1];
			param[0] = errorMessage;
			// Example: a message naming a googleapis.com host gets a lost-connection hint
			// appended; a null message became an empty string and never matches.
			if (errorMessage.contains("googleapis.com")) {
				param[0] = errorMessage
						+ " Connection to Google Cloud Storage is lost... Please check the connection";
			}
			// The same param array feeds both the log entry and the fault text, so they read
			// alike.
			getActivityLogger().error(GooglecsMessageBundle.GCS_UNEXPECTED_ERROR, param);
			throw new GooglecsPluginFault(activityContext,
							String.valueOf(GooglecsMessageBundle.GCS_UNEXPECTED_ERROR.getErrorCode()),
							GooglecsMessageBundle.GCS_UNEXPECTED_ERROR.format(param));
		}
	}

	@Override
	protected void customizeCancel() {
	}

	@Override
	protected void customizePostExecute(Serializable value,
			ProcessContext<N> processContext) {

	}

}
