/*
 * Runs an event source that, on init, starts an HTTP listener on the configured port for
 * invocation events and builds a service object from the connection resource, activity config,
 * logger and context. Start launches the service's worker once, guarded by isStarted. Stop halts
 * it and clears the flag, and destroy forwards to the service. Init must succeed before start or
 * destroy, because both use the service object created there. Any init failure becomes a lifecycle
 * fault whose message carries the cause text and the deployment identifiers.
 */
package com.tibco.bw.palette.drarirex.runtime.ibeventinvocation;

import com.tibco.bw.palette.drarirex.model.drarirex.IBEventInvocation;
import com.tibco.bw.palette.drarirex.runtime.BaseEventSource;
import com.tibco.bw.palette.drarirex.runtime.DrariRexMessageBundle;
import com.tibco.bw.palette.drarirex.runtime.fault.DrariRexActivityLifeCycleFault;
import com.tibco.bw.palette.drarirex.runtime.ib.IBEventType;
import com.tibco.bw.palette.drarirex.runtime.ib.http.HttpSingletonListener;
import com.tibco.bw.palette.drarirex.runtime.util.PaletteUtil;
import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.EventSource;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.sharedresource.drarirex.runtime.DrariRexConfigurationResource;

public class IBEventInvocationEventSource<N> extends BaseEventSource<N> {

	/**
	 * Injected connection resource, passed on to the service, whose worker looks up the message
	 * schema in it by the configured schema name.
	 */
	@Property(name = "Connection")
	public DrariRexConfigurationResource sharedResourceModel;

	@Property
	public IBEventInvocation activityConfig;

	private boolean isStarted;

	/**
	 * Created only in customizeInit, so start and destroy depend on init having completed.
	 */
	private IBEventInvocationService<N> ibEventInvocationService;

	@Override
	protected void customizeInit(EventSource.EventSourceKind eventSourceKind) throws ActivityLifecycleFault {
		try {
			activityLogger.trace(DrariRexMessageBundle.IB_EVENT_INVOCATION_EVENTS,
					"Initializing activity " + PaletteUtil.getQualifiedActivityName(eventSourceContext));
			activityLogger.debug(DrariRexMessageBundle.IB_MESSAGE_NAME,
					PaletteUtil.getQualifiedActivityName(eventSourceContext), activityConfig.getSchema());
			activityLogger.debug(DrariRexMessageBundle.IB_HTTP_PORT,
					PaletteUtil.getQualifiedActivityName(eventSourceContext), activityConfig.getHttpPort());

			// start HTTP listener
			HttpSingletonListener listenerObject = HttpSingletonListener.getInstance();
			// The listener is registered by port and event type, while the worker later reads
			// events under a key built from port, event type and schema, so both sides must use
			// the same configured port.
			listenerObject.startHttpListener(activityConfig.getHttpPort(), IBEventType.IB_INVOCATION_EVENT,
					eventSourceContext, activityLogger);

			// initialise activity service object
			ibEventInvocationService = new IBEventInvocationService<N>();
			ibEventInvocationService.setSharedResourceModel(sharedResourceModel);
			ibEventInvocationService.setActivityConfig(activityConfig);
			ibEventInvocationService.setActivityLogger(activityLogger);
			ibEventInvocationService.setContext(eventSourceContext);

			activityLogger.trace(DrariRexMessageBundle.IB_EVENT_RECEIVER_EVENTS,
					"Initialization of activity [" + PaletteUtil.getQualifiedActivityName(eventSourceContext) + "] is successful");
		} catch (Exception e) {
			// With a null message the text is empty, so no "Error Message" line appears; otherwise
			// the message follows a newline, for example "\nError Message: refused".
			String errorMessage = e.getMessage() == null ? "" : "\nError Message: " + e.getMessage();
			// The order of these values must match the placeholders in the ACTIVITY_INIT_FAILED
			// text.
			Object[] largs = { errorMessage, eventSourceContext.getEventSourceName(), eventSourceContext.getProcessName(),
					eventSourceContext.getModuleName(), eventSourceContext.getDeploymentUnitName(),
					eventSourceContext.getDeploymentUnitVersion() };
			int messageCode = DrariRexMessageBundle.ACTIVITY_INIT_FAILED.getErrorCode();
			String message = DrariRexMessageBundle.ACTIVITY_INIT_FAILED.format(largs);
			// No cause is attached; only the caught exception's message text reaches the fault.
			throw new DrariRexActivityLifeCycleFault(messageCode, message, null);
		}

	}

	@Override
	protected boolean customizeIsStarted() {
		return isStarted;
	}

	@Override
	protected void customizeStart() {
		activityLogger.trace(DrariRexMessageBundle.IB_EVENT_INVOCATION_EVENTS,
				"Starting activity " + PaletteUtil.getQualifiedActivityName(eventSourceContext));
		// The guard keeps a repeated start from launching a second worker thread while one is
		// already running.
		if (!isStarted) {
			ibEventInvocationService.startService();
			isStarted = true;
		}
		activityLogger.trace(DrariRexMessageBundle.IB_EVENT_INVOCATION_EVENTS,
				"Started activity " + PaletteUtil.getQualifiedActivityName(eventSourceContext) + " successfully");
	}

	/**
	 * Overrides the default output type name.
	 */
	@Override
	protected String getActivityOutputType() {
		// Must equal the root element name that the worker thread writes when it builds each
		// event.
		return "ActivityOutput-Invocation";
	}

	@Override
	protected void customizeDestroy() {
		ibEventInvocationService.destroyService();

	}

	@Override
	protected void customizeStop() {
		activityLogger.trace(DrariRexMessageBundle.IB_EVENT_INVOCATION_EVENTS,
				"Stopping activity " + PaletteUtil.getQualifiedActivityName(eventSourceContext));
		// The null check lets stop run even when init failed before the service was created.
		if (ibEventInvocationService != null) {
			ibEventInvocationService.stopService();
		}
		// Clearing the flag lets a later start create and launch a fresh worker thread.
		isStarted = false;
		activityLogger.trace(DrariRexMessageBundle.IB_EVENT_INVOCATION_EVENTS,
				"Stopped activity " + PaletteUtil.getQualifiedActivityName(eventSourceContext) + " successfully");

	}

}
