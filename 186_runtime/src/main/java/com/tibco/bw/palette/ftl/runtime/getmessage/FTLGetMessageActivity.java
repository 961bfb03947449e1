/*
 * Implements an asynchronous activity that takes one message from an FTL durable subscriber on
 * each execution. init reads the realm and endpoint from the shared connection resource, picks a
 * message processor for the configured format, and parses the default timeout and the retry
 * duration. Each execute builds its own subscriber, event queue and dispatcher, and registers the
 * dispatcher under a per-run id. It then attaches a listener, marks the activity pending and
 * submits the dispatcher to a thread pool. postExecute or cancel later removes that dispatcher and
 * cancels it; postExecute turns a delivered holder into the output node, or a Throwable into a
 * fault.
 */
package com.tibco.bw.palette.ftl.runtime.getmessage;

import com.tibco.bw.palette.ftl.model.ftl.FTLGetMessage;
import com.tibco.bw.palette.ftl.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.ftl.runtime.message.processor.FTLKeyedOpaqueMessageProcessor;
import com.tibco.bw.palette.ftl.runtime.message.processor.FTLMessageProcessor;
import com.tibco.bw.palette.ftl.runtime.message.processor.FTLOpaqueMessageProcessor;
import com.tibco.bw.palette.ftl.runtime.message.processor.FTLPredefinedMessageProcessor;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.AsyncActivity;
import com.tibco.bw.runtime.AsyncActivityCompletionNotifier;
import com.tibco.bw.runtime.AsyncActivityController;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.sharedresource.ftl.runtime.FTLRealmServerConnectionResource;
import com.tibco.bw.tpcl.opentelemetry.TelemetryHelper;
import com.tibco.ftl.ContentMatcher;
import com.tibco.ftl.EventQueue;
import com.tibco.ftl.FTL;
import com.tibco.ftl.FTLException;
import com.tibco.ftl.Realm;
import com.tibco.ftl.Subscriber;
import com.tibco.ftl.TibProperties;
import com.tibco.neo.localized.LocalizedMessage;

import io.opentelemetry.api.trace.Span;

import java.io.Serializable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.genxdm.typed.TypedContext;
import org.genxdm.typed.TypedModel;
import org.genxdm.xs.components.ElementDefinition;

public class FTLGetMessageActivity<N, A> extends AsyncActivity<N> {
	
	/**
	 * Set through the ftlRealmServerConnection property; it supplies the realm, plus the server
	 * URL, application name and instance id used in log, span and fault arguments.
	 */
	@Property(name="ftlRealmServerConnection")
	public FTLRealmServerConnectionResource ftlRealmServerCon;

	@Property
	public FTLGetMessage  ftlGetMessageConfig;

	/**
	 * Taken from the connection resource in init and shared by every execution to create content
	 * matchers, subscribers and event queues.
	 */
	private Realm mRealm;

	private String mEndpoint;

	/**
	 * Cached pool created in init; each execution submits its dispatcher here, so threads are
	 * added as concurrent executions need them and idle ones are reused.
	 */
	private ExecutorService mExecutorService;

	/**
	 * One processor, chosen by format in init and passed to the listener of every execution.
	 */
	private FTLMessageProcessor<N, A> mMsgProcessor;

	/**
	 * Default timeout from configuration, at least 100 once init has run; used when the input has
	 * no parseable Timeout.
	 */
	private long mActivityTimeout;
	
	/**
	 * Parsed retry duration, read only when isValidRetryDuration is true.
	 */
	private double mRetryDuration;
	private boolean isValidRetryDuration;

	/**
	 * Keyed by process instance id, a colon and the activity execution id, so execute, cancel and
	 * postExecute reach the dispatcher of the same run. Example: instance 12 and execution 3 give
	 * "12:3".
	 */
	private final ConcurrentHashMap<String, FTLGetMessageEventQueueDispatcher> mExecutingTasks = new ConcurrentHashMap<String, FTLGetMessageEventQueueDispatcher>();

	/**
	 * Must run before execute, which reads mRealm, mMsgProcessor, mActivityTimeout and
	 * mExecutorService without checking them.
	 */
	public void init() {
        

		// The configuration summary is built only when debug logging is on, so the string work is
		// skipped otherwise.
		if (activityLogger.isDebugEnabled()) {
			StringBuilder builder = new StringBuilder();
			builder.append("endpoint=").append(ftlGetMessageConfig.getEndpoint()).append(",");
			builder.append("format=").append(ftlGetMessageConfig.getFormat()).append(",");
			builder.append("formatName=").append(ftlGetMessageConfig.getFormatName());

			Object[] largs = new Object[] {activityContext.getActivityName(), builder.toString(),
					ftlRealmServerCon.getRealmServerURL(),
					ftlRealmServerCon.getApplicationName(), ftlRealmServerCon.getApplicationInstanceID(),
					activityContext.getProcessName(), activityContext.getModuleName(),
					activityContext.getDeploymentUnitName(), activityContext.getDeploymentUnitVersion() };
			activityLogger.debug(RuntimeMessageBundle.FTL_GETMESSAGE_CONFIG_DETAILS, largs);
		}

		
		// The endpoint kept here goes only into log and fault arguments; execute reads the
		// endpoint again from the config when it creates the subscriber.
		mRealm = ftlRealmServerCon.getRealm();
		mEndpoint = ftlGetMessageConfig.getEndpoint();
		String format = ftlGetMessageConfig.getFormat();

		ElementDefinition outputRootElement = getActivityContext().getActivityOutputType();

		// The format string selects the processor, and custom gets the same predefined processor.
		// Each processor is built with the value 4 and given the output root element so it can
		// cache schema namespaces.
		if (format.equals("opaque")) {
			mMsgProcessor = new FTLOpaqueMessageProcessor<N, A>(4);
			mMsgProcessor.cacheSchemaElementsNamespaces(outputRootElement);
		} else
			if (format.equals("keyed_opaque")) {
				mMsgProcessor = new FTLKeyedOpaqueMessageProcessor<N, A>(4);
				mMsgProcessor.cacheSchemaElementsNamespaces(outputRootElement);
			}
			else
				if (format.equals("predefined")) {
					mMsgProcessor = new FTLPredefinedMessageProcessor<N, A>(4);
					mMsgProcessor.cacheSchemaElementsNamespaces(outputRootElement);
				}
				else
					if (format.equals("custom")) {
						mMsgProcessor = new FTLPredefinedMessageProcessor<N, A>(4);
						mMsgProcessor.cacheSchemaElementsNamespaces(outputRootElement);
					}

		
		String retryDuration = ftlGetMessageConfig.getRetryDuration();
		// Retry duration is optional; a value that does not parse as a double leaves
		// isValidRetryDuration false, so the subscriber property is skipped later.
		if (retryDuration != null && retryDuration.trim() != "") {
			try {
				mRetryDuration = Double.parseDouble(retryDuration);
				isValidRetryDuration = true;
			}
			catch (Throwable th) {
				isValidRetryDuration = false;
			}
		}

		try {
			mExecutorService = Executors.newCachedThreadPool();

			// Example: a missing or unparseable value throws, becomes 0 and then 100; 50 becomes
			// 100; -5 becomes 0 and then 100; 3000 stays 3000.
			String activityTimeout = ftlGetMessageConfig.getActivityTimeout();
			try {
				mActivityTimeout = Long.parseLong(activityTimeout);
			} catch (Throwable th2) {
				mActivityTimeout = Long.parseLong("0");
			}
			if (mActivityTimeout < 0)
				mActivityTimeout = 0;
			if (mActivityTimeout >= 0 && mActivityTimeout < 100)
				mActivityTimeout = 100;

		} catch (Throwable th) {
			// Any failure while creating the pool or setting up the timeout becomes a lifecycle
			// fault carrying the error text, connection details and endpoint.
			Object[] largs = new Object[] { th.toString(), ftlRealmServerCon.getRealmServerURL(),
					ftlRealmServerCon.getApplicationName(), ftlRealmServerCon.getApplicationInstanceID(),
					mEndpoint };
			LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.FTL_ERROR, largs);
			throw new FTLGetMessageActivityLifecycleFault(locMsg, th);
		}
	}

    @SuppressWarnings("unchecked")
	@Override
    public void execute(N input, ProcessContext<N> processContext, AsyncActivityController controller) throws ActivityFault {

    	// The typed context is fetched on each execution; its model reads the Timeout child below,
    	// and the context itself is handed to the listener.
    	TypedContext<N, A> tcx = (TypedContext<N, A>) processContext.getXMLProcessingContext().getTypedContext(null);
        TypedModel<N, A> model = tcx.getModel();

        // Span attributes are set only when OpenTelemetry is enabled and the context returns a
        // span; every later span call checks for null.
        Span activitySpan = null;
        if(TelemetryHelper.isOpenTelemetryEnabled())
        	activitySpan = processContext.getOtlpActivitySpan();
        if (activitySpan != null) {
        	activitySpan.setAttribute("Realm Server URL", ftlRealmServerCon.getRealmServerURL());
        	activitySpan.setAttribute("FTL Application Name", ftlRealmServerCon.getApplicationName());
        	activitySpan.setAttribute("FTL Application Instance ID", ftlRealmServerCon.getApplicationInstanceID());
        	activitySpan.setAttribute("Endpoint", ftlGetMessageConfig.getEndpoint());
        	activitySpan.setAttribute("Format", ftlGetMessageConfig.getFormat());
        	if(isValidRetryDuration) {
        		activitySpan.setAttribute("Retry Duration", ftlGetMessageConfig.getRetryDuration());
        	}
        	if(ftlGetMessageConfig.getFormatName() != null) {
        		activitySpan.setAttribute("Format Name", ftlGetMessageConfig.getFormatName());
        	}
        	
        }
    	// Declared outside the try so that the finally block can destroy the properties and the
    	// matcher whether subscriber creation succeeds or throws.
    	ContentMatcher contentMatcher = null;
    	TibProperties tibPropertiesSubscriber = null;
    	Subscriber subscriber = null;
    	try {
    		String strContentMatcher = ftlGetMessageConfig.getContentMatcher();
    		// A null or blank matcher string leaves contentMatcher null, and null is what goes to
    		// createSubscriber.
    		if (strContentMatcher != null && !strContentMatcher.trim().isEmpty()) {
    			contentMatcher = mRealm.createContentMatcher(ftlGetMessageConfig.getContentMatcher());
    			if (activitySpan != null) {
					activitySpan.setAttribute("Content Matcher", strContentMatcher);
				}
    		}

    		tibPropertiesSubscriber = FTL.createProperties();

    		String subscriberName = ftlGetMessageConfig.getSubscriberName();
    		if (subscriberName != null && !subscriberName.trim().isEmpty()) {
    			tibPropertiesSubscriber.set("com.tibco.ftl.client.subscriber.name", subscriberName);
    			if (activitySpan != null) {
    				activitySpan.setAttribute("Subscriber Name", subscriberName);
    			}
    		}

    		String durableName = ftlGetMessageConfig.getDurableName();
    		// A durable name is required; without one the run faults before any subscriber is
    		// created, and the finally block still destroys the properties.
    		if (durableName == null || durableName.trim().isEmpty()) {
    			Object[] largs = new Object[] { ftlRealmServerCon.getRealmServerURL(),
    					ftlRealmServerCon.getApplicationName(), ftlRealmServerCon.getApplicationInstanceID(),
    					mEndpoint };
    			LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.FTL_GETMESSAGE_DURABLE_ERROR,
    					largs);

    			if (activitySpan != null) {
    				activitySpan.setAttribute("error", true);
    				if (locMsg != null)
    					activitySpan.setAttribute("errorMessage", locMsg.getLocalizedMessage());
    			}
    			throw new FTLGetMessageFault(null, locMsg, null);
    		}
    		tibPropertiesSubscriber.set("com.tibco.ftl.client.durable.name", durableName);
    		if (activitySpan != null) {
    			activitySpan.setAttribute("Durable Name", durableName);
    		}
    		tibPropertiesSubscriber.set("com.tibco.ftl.client.subscriber.release", true);
    		// Retry duration is passed only when it parsed and is either non-negative or exactly
    		// -1; for example 2.5 and -1 are set, but -2 is not.
    		if(isValidRetryDuration && (mRetryDuration >= 0 || mRetryDuration == -1)) {
    			tibPropertiesSubscriber.set("com.tibco.ftl.client.subscriber.persistence.retry.duration", mRetryDuration);
    		}

    		// Each execution keeps its own subscriber.
    		subscriber = mRealm.createSubscriber(ftlGetMessageConfig.getEndpoint(), contentMatcher, tibPropertiesSubscriber);
    	} catch (FTLException th) {
    		Object[] largs = new Object[] { th.toString(), ftlRealmServerCon.getRealmServerURL(),
    				ftlRealmServerCon.getApplicationName(), ftlRealmServerCon.getApplicationInstanceID(),
    				mEndpoint };
    		LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.FTL_CREATE_SUBSCRIBER_ERROR, largs);
    		if (activitySpan != null) {
    			activitySpan.setAttribute("error", true);
    			activitySpan.recordException(th);
    			if (locMsg != null)
    				activitySpan.setAttribute("errorMessage", locMsg.getLocalizedMessage());
    		}
    		throw new FTLGetMessageFault(null, locMsg, th);
    	} finally {
    		// The properties and the content matcher are only needed to create the subscriber.
    		try {
    			if (tibPropertiesSubscriber != null)
    				tibPropertiesSubscriber.destroy();
    			if (contentMatcher != null)
    				contentMatcher.destroy();
    		} catch (Throwable th4) {
    			// Ignore
    		}
    	}

    	// The input's Timeout overrides the configured default, and the same clamping as in init
    	// follows. Example: a Timeout of 40 becomes 100, and 3000 stays 3000.
    	Long activityTimeout = 100L;
    	String timeout = null;
    	N messageNode = null;
    	if (input != null) {
    		// A null input or a missing Timeout element leaves timeout null, which fails to parse
    		// and so selects mActivityTimeout.
    		messageNode = model.getFirstChildElementByName(input, null, "Timeout");
    		if (messageNode != null) {
    			timeout = model.getStringValue(messageNode);
    		}
    	}
    	try {
    		activityTimeout = Long.parseLong(timeout);
    	} catch (Throwable th2) {
    		activityTimeout = mActivityTimeout;
    	}
    	if (activityTimeout < 0)
    		activityTimeout = 0L;
    	if (activityTimeout >= 0 && activityTimeout < 100)
    		activityTimeout = 100L;

    	if (activitySpan != null) {
			activitySpan.setAttribute("Timeout", activityTimeout.longValue());
		}
    	
    	FTLGetMessageEventQueueDispatcher getMessageQueueDispatcher = null;
    	try {
    		// Each run gets its own event queue, shared by the notifier from setPending, the
    		// dispatcher and the listener. The dispatcher is registered before the subscriber is
    		// added, so if adding fails, the error path below can find it and cancel it.
    		EventQueue eventQueue = mRealm.createEventQueue();
    		AsyncActivityCompletionNotifier notifier = controller.setPending(activityTimeout);
    		getMessageQueueDispatcher = new FTLGetMessageEventQueueDispatcher(eventQueue, notifier, activityLogger, subscriber);
    		String id = String.valueOf(processContext.getProcessInstanceId()) + ":" + String.valueOf(processContext.getActivityExecutionId());
    		mExecutingTasks.put(id, getMessageQueueDispatcher);
    		FTLGetMessageListener<N, A> messageListener = new FTLGetMessageListener<N, A>(notifier, getMessageQueueDispatcher, tcx,
    				mMsgProcessor);
    		eventQueue.addSubscriber(subscriber, messageListener);
    	} catch (Throwable th) {
    		// If the dispatcher was registered, it was built with the subscriber and is cancelled;
    		// if the failure came before registration, the subscriber is closed here. Cleanup
    		// errors are ignored so that the original failure is the one reported.
    		try {
    			String id = String.valueOf(processContext.getProcessInstanceId()) + ":" + String.valueOf(processContext.getActivityExecutionId());
    			FTLGetMessageEventQueueDispatcher dispatcer = mExecutingTasks.remove(id);
    			if (dispatcer != null)
    				dispatcer.cancel();
    			else
    				subscriber.close();
    		}
    		catch (Throwable th3) {
    			// Ignore
    		}
    		Object[] largs = new Object[] { th.toString(), ftlRealmServerCon.getRealmServerURL(),
    				ftlRealmServerCon.getApplicationName(), ftlRealmServerCon.getApplicationInstanceID(),
    				mEndpoint };
    		LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.FTL_GETMESSAGE_LISTENER_ERROR, largs);
    		if (activitySpan != null) {
    			activitySpan.setAttribute("error", true);
    			activitySpan.recordException(th);
    			if (locMsg != null)
    				activitySpan.setAttribute("errorMessage", locMsg.getLocalizedMessage());
    		}
    		throw new FTLGetMessageFault(activityContext, locMsg, th);
    	}

    	try {
    		// Submitting hands the dispatcher to a pool thread, so execute returns without waiting
    		// for a message; if the submit fails, the dispatcher is removed, cancelled and a fault
    		// is raised.
    		mExecutorService.submit(getMessageQueueDispatcher);
    	} catch (Throwable th) {
    		try {
    			String id = String.valueOf(processContext.getProcessInstanceId()) + ":" + String.valueOf(processContext.getActivityExecutionId());
    			FTLGetMessageEventQueueDispatcher dispatcer = mExecutingTasks.remove(id);
    			if (dispatcer != null)
    				dispatcer.cancel();
    		}
    		catch (Throwable th3) {
    			// Ignore
    		}
    		Object[] largs = new Object[] { th.toString(), ftlRealmServerCon.getRealmServerURL(),
    				ftlRealmServerCon.getApplicationName(), ftlRealmServerCon.getApplicationInstanceID(),
    				mEndpoint };
    		LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.FTL_GETMESSAGE_RECEIVE_ERROR, largs);
    		if (activitySpan != null) {
    			activitySpan.setAttribute("error", true);
    			activitySpan.recordException(th);
    			if (locMsg != null)
    				activitySpan.setAttribute("errorMessage", locMsg.getLocalizedMessage());
    		}
    		throw new FTLGetMessageFault(activityContext, locMsg, th);
    	}
    	// Marks the span as successful for the execute phase only; postExecute sets its own
    	// outcome later.
    	if (activitySpan != null) {
			activitySpan.setAttribute("error", false);
		}
    }

    @Override
    public void cancel(ProcessContext<N> processContext) {
    	String id = String.valueOf(processContext.getProcessInstanceId()) + ":" + String.valueOf(processContext.getActivityExecutionId());
    	FTLGetMessageEventQueueDispatcher dispatcer = mExecutingTasks.remove(id);
    	if (dispatcer != null)
    		dispatcer.cancel();
    }

    @SuppressWarnings("unchecked")
	@Override
    public N postExecute(Serializable serializable, ProcessContext<N> processContext) throws ActivityFault {

    	N node = null;

    	Span activitySpan = null;
        if(TelemetryHelper.isOpenTelemetryEnabled())
        	activitySpan = processContext.getOtlpActivitySpan();
        
    	String id = String.valueOf(processContext.getProcessInstanceId()) + ":" + String.valueOf(processContext.getActivityExecutionId());
    	FTLGetMessageEventQueueDispatcher dispatcer = mExecutingTasks.remove(id);
    	if (dispatcer != null)
    		dispatcer.cancel();

    	// A holder yields the output node, and a Throwable becomes a process-message fault. Any
    	// other value returns a null node, with the span marked as successful.
    	if (serializable instanceof FTLGetMessageHolder<?>) {
    		FTLGetMessageHolder<N> nodeHolder = (FTLGetMessageHolder<N>) serializable;
    		node = nodeHolder.getMessageNode();
    	} else
    		if (serializable instanceof Throwable) {
    			Throwable th = (Throwable) serializable;
    			Object[] largs = new Object[] { th.toString(), ftlRealmServerCon.getRealmServerURL(),
    					ftlRealmServerCon.getApplicationName(), ftlRealmServerCon.getApplicationInstanceID(),
    					mEndpoint };
    			LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.FTL_GETMESSAGE_PROCESS_MESSAGE_ERROR, largs);
    			if (activitySpan != null) {
    				activitySpan.setAttribute("error", true);
    				activitySpan.recordException(th);
    				if (locMsg != null)
    					activitySpan.setAttribute("errorMessage", locMsg.getLocalizedMessage());
    			}
    			throw new FTLGetMessageFault(activityContext, locMsg, th);
    		}
    	
    	if (activitySpan != null) {
			activitySpan.setAttribute("error", false);
		}

    	return node;
    }

}
