/*
 * Event source for the IB event receiver activity, tying the shared HTTP listener to an
 * IBEventReceiverService. Init starts the listener on the configured port for publication events
 * and fills the service with the connection resource, activity config, context and logger. Start
 * and stop run or halt the service's processor thread, guarded by isStarted. Destroy halts the
 * service, then stops the listener on that port. Any init failure becomes an ACTIVITY_INIT_FAILED
 * lifecycle fault carrying the activity and deployment names.
 */
package com.tibco.bw.palette.drarirex.runtime.ibeventreceiver;

import com.tibco.bw.palette.drarirex.model.drarirex.IBEventReceiver;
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

public class IBEventReceiverEventSource<N> extends BaseEventSource<N> {

	@Property(name = "Connection")
	public DrariRexConfigurationResource sharedResourceModel;
	@Property
	public IBEventReceiver activityConfig;
	private IBEventReceiverService<N> ibEventReceiverService;
	/**
	 * True between a completed customizeStart and the next customizeStop; customizeIsStarted
	 * reports it.
	 */
	private boolean isStarted;

	@Override
	protected void customizeInit(EventSource.EventSourceKind eventSourceKind) throws ActivityLifecycleFault {
		try {

			activityLogger.trace(DrariRexMessageBundle.IB_EVENT_RECEIVER_EVENTS, 
					 "Initializing activity " + PaletteUtil.getQualifiedActivityName(eventSourceContext));
			activityLogger.debug(DrariRexMessageBundle.IB_MESSAGE_NAME, PaletteUtil.getQualifiedActivityName(eventSourceContext),
					 	activityConfig.getSchema());
			activityLogger.debug(DrariRexMessageBundle.IB_HTTP_PORT, PaletteUtil.getQualifiedActivityName(eventSourceContext),
						String.valueOf(activityConfig.getHttpPort()));
			// Get the singleton object for HttpServer
			final HttpSingletonListener listenerObject = HttpSingletonListener.getInstance();
			// The listener starts during init, while the processor thread that reads its events
			// starts only in customizeStart.
			listenerObject.startHttpListener(activityConfig.getHttpPort(), IBEventType.IB_PUBLICATION_EVENT, eventSourceContext, activityLogger);

			ibEventReceiverService = new IBEventReceiverService<N>();
			ibEventReceiverService.setSharedResourceModel(sharedResourceModel);
			ibEventReceiverService.setActivityConfig(activityConfig);
			ibEventReceiverService.setContext(eventSourceContext);
			ibEventReceiverService.setActivityLogger(activityLogger);

			activityLogger.trace(DrariRexMessageBundle.IB_EVENT_RECEIVER_EVENTS, 
					"Initialization of activity [" + PaletteUtil.getQualifiedActivityName(eventSourceContext)+ "] is successful");

		} catch (Exception e) {
			
			// Empty when the exception has no message, so the formatted text then has no Error
			// Message part.
			final String errorMessage = (e.getMessage() == null) ? "" : "\nError Message: " + e.getMessage();

			Object[] largs = {errorMessage, 
					eventSourceContext.getEventSourceName(), 
					eventSourceContext.getProcessName(), 
					eventSourceContext.getModuleName(), 
					eventSourceContext.getDeploymentUnitName(), 
					eventSourceContext.getDeploymentUnitVersion() 
				};

			int messageCode = DrariRexMessageBundle.ACTIVITY_INIT_FAILED.getErrorCode();
			String message = DrariRexMessageBundle.ACTIVITY_INIT_FAILED.format(largs);

			// The caught exception is not passed as a cause; only its message text reaches the
			// fault.
			throw new DrariRexActivityLifeCycleFault(messageCode, message, null);
		} 
	}

	@Override
	protected boolean customizeIsStarted() {
		return isStarted;
	}

	@Override
	protected void customizeStart() {
		this.activityLogger.trace(DrariRexMessageBundle.IB_EVENT_RECEIVER_EVENTS, "Starting activity " + PaletteUtil.getQualifiedActivityName(eventSourceContext));
		// Prevents a second processor thread when start is called twice without a stop in between.
		if(! this.isStarted){ 
			this.ibEventReceiverService.startService();
			this.isStarted = true;
		}
		this.activityLogger.trace(DrariRexMessageBundle.IB_EVENT_RECEIVER_EVENTS, "Started activity " + PaletteUtil.getQualifiedActivityName(eventSourceContext) + " successfully");
	}

	@Override
	protected String getActivityOutputType() {
		// Matches the name of the root element that the processor thread builds for each event.
		return "ActivityOutput";
	}

	@Override
	protected void customizeDestroy() { 
		this.activityLogger.trace(DrariRexMessageBundle.IB_EVENT_RECEIVER_EVENTS, "Destoying activity " + PaletteUtil.getQualifiedActivityName(eventSourceContext));
		// Null when init failed before the service was created; the listener is still stopped
		// below.
		if (this.ibEventReceiverService != null) {
			ibEventReceiverService.destroyService();
		}
		
		HttpSingletonListener listenerObject = HttpSingletonListener.getInstance(); 
		listenerObject.stopHttpListener(activityConfig.getHttpPort());
		
		this.activityLogger.trace(DrariRexMessageBundle.IB_EVENT_RECEIVER_EVENTS, "Destoyed activity " + PaletteUtil.getQualifiedActivityName(eventSourceContext) + " successfully");
	}

	@Override
	protected void customizeStop() {
		this.activityLogger.trace(DrariRexMessageBundle.IB_EVENT_RECEIVER_EVENTS, "Stopping activity " + PaletteUtil.getQualifiedActivityName(eventSourceContext));
		if (this.ibEventReceiverService != null) {
			ibEventReceiverService.stopService();
		}
		// Cleared so that a later customizeStart creates and starts a fresh processor thread.
		this.isStarted = false;
		this.activityLogger.trace(DrariRexMessageBundle.IB_EVENT_RECEIVER_EVENTS, "Stopped activity " + PaletteUtil.getQualifiedActivityName(eventSourceContext) + " successfully");		
	}

}
