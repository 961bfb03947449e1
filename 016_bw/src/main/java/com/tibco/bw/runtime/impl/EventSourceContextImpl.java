/*
 * Adapts a BX plugin event-source context to the BW EventSourceContext API, so an event source can
 * raise events, report faults and read module, process and system properties. The event source is
 * a process starter when isCreateInstance is true and a signal-in otherwise. Each newEvent
 * overload logs at debug level, wraps the caller's EventContext and any activity resource in a
 * BWBxEventContextImpl, attaches OpenTracing data when tracing is enabled, and hands the output to
 * the BX context; sendEventExecutionError turns a failure into a fault event, an error log entry
 * or an IllegalStateException. A lifecycle state guards most accessors through
 * validateDestroyedState: stopped after construction, switched by setEventSourceStartedState,
 * destroyed by destroy. Module and process property names must be registered before their values
 * can be read, and registrations are kept in two concurrent maps used as name sets.
 */
package com.tibco.bw.runtime.impl;

import com.tibco.bw.core.runtime.BWActivityResourceStore;
import com.tibco.bw.core.runtime.BWCoreException;
import com.tibco.bw.core.runtime.BWUtil;
import com.tibco.bw.core.runtime.InvalidModulePropertyException;
import com.tibco.bw.core.runtime.ProcessStarterEventException;
import com.tibco.bw.core.runtime.ProcessStarterOutputValidationException;
import com.tibco.bw.core.runtime.RuntimeMessageBundle;
import com.tibco.bw.core.runtime.SignalInEventException;
import com.tibco.bw.core.runtime.SignalInOutputValidationException;
import com.tibco.bw.core.runtime.bx.BWActivityInputOutputValidator;
import com.tibco.bw.core.runtime.bx.BWBxEventContextImpl;
import com.tibco.bw.core.runtime.bx.BWJobFaultMessageFormater;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.runtime.ActivityResource;
import com.tibco.bw.runtime.EventContext;
import com.tibco.bw.runtime.EventSourceContext;
import com.tibco.bw.runtime.EventSourceFault;
import com.tibco.bw.runtime.ModulePropertyNotFoundException;
import com.tibco.bw.runtime.ModulePropertyNotRegisteredException;
import com.tibco.bw.runtime.ModuleResource;
import com.tibco.bw.runtime.ProcessPropertyNotFoundException;
import com.tibco.bw.runtime.ProcessPropertyNotRegisteredException;
import com.tibco.bw.runtime.SerializableActivityResource;
import com.tibco.bw.tpcl.io.opentracing.TracingHelper;
import com.tibco.bx.api.BxExtModuleContext;
import com.tibco.bx.plugin.ActivityFault;
import com.tibco.neo.localized.LocalizedMessage;

import io.opentracing.Span;
import io.opentracing.SpanContext;
import io.opentracing.Tracer;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import javax.security.auth.Subject;

import org.genxdm.ProcessingContext;
import org.genxdm.typed.TypedContext;
import org.genxdm.xs.components.ElementDefinition;
import org.osgi.framework.Bundle;
import org.slf4j.Logger;

/**
 * Type parameter N is the XML node type of the event output and of the GenXDM contexts returned by
 * the XML accessors.
 */
public class EventSourceContextImpl<N> implements EventSourceContext <N>
{
	/**
	 * Lifecycle of the event source: only started lets a signal-in report a fault, and destroyed
	 * (or a null state) makes validateDestroyedState throw.
	 */
	private static enum EventSourceState {
		started,
		stopped,
		destroyed
	};
	private boolean mIsActivityOutputValidationRequired = true;// default to true
	/**
	 * Underlying BX context; every name, version, property, tracing and event call in this class
	 * is delegated to it.
	 */
	private final com.tibco.bx.plugin.EventSourceContext mBxEventSourceContext;
	/**
	 * Created in the constructor and set to null by destroy; since destroy also marks the state
	 * destroyed, getModuleResource throws before it could return this null.
	 */
	private ModuleResourceImpl<N> mModuleResourceImpl = null;
	/**
	 * Used as a set of module property names that passed registerModuleProperty; the empty-string
	 * values carry no meaning. ConcurrentHashMap rejects null keys, so callers test for null
	 * before touching it.
	 */
	private final ConcurrentMap<String,String> mRegisteredModulePropertyName = new ConcurrentHashMap<String,String>(1);
	/**
	 * Same set semantics for process property names, filled and read by
	 * ProcessPropertyAccessHelper.
	 */
	private final ConcurrentMap<String,String> mRegisteredProcessPropertyName = new ConcurrentHashMap<String,String>(1);
	private	Logger mLogger = null;
	/**
	 * Starts as destroyed, but the constructor moves it to stopped.
	 */
	private EventSourceState mEventSourceState = EventSourceState.destroyed;
	private final String mEventSourceTypeID;
	/**
	 * Built once in the constructor from application, module, process and activity names; see the
	 * format there.
	 */
	private final String mEventSourceID;
	/**
	 * Reassigned each time extractSpanContextAndReturnSpan has to start a new span.
	 */
	private Tracer tracer;
	/**
	 * Read once when the class loads and shared by all instances; used only as the AppnodeName
	 * span tag.
	 */
	static private String appnodeName = System.getProperty("bw.appnode");
	/**
	 * constructs an input context object for use by an Event Source
	 *
	 * @param bxEventSourceContext
	 *            the event source context
	 * @param isActivityOutputValidationRequired
	 *            if output validation is required for new event generation
	 * @param logger
	 *            the logger for the event source
	 * @param eventSourceType
	 *            the activity type id
	 */
	public EventSourceContextImpl (final com.tibco.bx.plugin.EventSourceContext bxEventSourceContext, final boolean isActivityOutputValidationRequired, final Logger logger, final String eventSourceType) {
		// The module resource is built over the same BX context that this class delegates to.
		mBxEventSourceContext = bxEventSourceContext;
		mModuleResourceImpl = new ModuleResourceImpl<N>(mBxEventSourceContext);
		mLogger = logger;
		// A new source is stopped: accessors work, but a signal-in refuses faults until
		// setEventSourceStartedState(true) is called.
		mEventSourceState = EventSourceState.stopped;
		mEventSourceTypeID = eventSourceType;
		if(isActivityOutputValidationRequired == true){
			mIsActivityOutputValidationRequired = true;
		}else{
			mIsActivityOutputValidationRequired = false;
		}
		
		// The id has the form
		// appName:appVersion/moduleName:moduleVersion/processName/activityName. For example, app
		// orders 1.0, module core 1.0.0, process Main and activity Timer give
		// orders:1.0/core:1.0.0/Main/Timer.
		mEventSourceID = mBxEventSourceContext.getModuleContext().getAppContext().getName() + ":" + mBxEventSourceContext.getModuleContext().getAppContext().getVersion() 
						+ "/" + mBxEventSourceContext.getModuleName() + ":" + mBxEventSourceContext.getVersion() + "/" + mBxEventSourceContext.getProcessName() +
						 "/" + mBxEventSourceContext.getActivityName();
	}

    /**
     * Marks the source destroyed and releases the module resource; a second call only sets the
     * state again, because the resource reference is cleared and null-checked.
     */
    public void destroy(){
		mEventSourceState = EventSourceState.destroyed;
		if(mModuleResourceImpl != null) {
			mModuleResourceImpl.destroy();
			mModuleResourceImpl = null;
		}
	}
	
	/**
	 * Guard used by most accessors: throws IllegalStateException with the destroyed-state message
	 * when the state is destroyed or null; stopped and started both pass.
	 */
	private void validateDestroyedState() {
		if (this.mEventSourceState == null || EventSourceState.destroyed.equals(this.mEventSourceState)) {
			final LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_EVENTSOURCE_IN_DESTROYED_STATE_ERROR);
			throw new IllegalStateException(locMsg.getLocalizedMessage());
		}
	}
	
	/**
	 * Builds a process-starter or signal-in output-validation fault from the validation failure,
	 * logs it with validation details at debug level, and in both cases sends it to the BX context
	 * as an ActivityFault event.
	 */
	private void sendOutputValidationError(final Throwable validationFault, final N eventSourceOutput) {
		final String validationFaultMsg = BWUtil.getValiationFaultMsg(validationFault);
		final Object[] largs = { mBxEventSourceContext.getActivityName(), validationFaultMsg };
		EventSourceFault eventSourceFault =null;
		if (mBxEventSourceContext.isCreateInstance()) {
			final LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_PROCESSSTARTER_OUTPUT_VALIDATION_ERROR, largs);
			eventSourceFault = new ProcessStarterOutputValidationException(this ,locMsg);
			if (mLogger.isDebugEnabled()) {
				BWUtil.logEventSourceFaultedState(BWUtil.EventSourceType.processStarter, mBxEventSourceContext, mLogger, eventSourceFault);
				// Validation details are computed only when debug logging is on, because this log
				// line is their only use.
				final String validationDetails = BWActivityInputOutputValidator.getValidationDetails(getEventSourceOutputType(), eventSourceOutput, getXMLProcessingContext());
				final String debugMsg = BWUtil.formatActivityInputOutputValidationDebugMsg(locMsg.getLocalizedMessage(), validationDetails);
				mLogger.debug("{}", debugMsg, validationFault);
			}
		}else {
			final LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_SIGNALIN_OUTPUT_VALIDATION_ERROR, largs);
			eventSourceFault =  new SignalInOutputValidationException(this, locMsg);
			if (mLogger.isDebugEnabled()) {
				BWUtil.logEventSourceFaultedState(BWUtil.EventSourceType.signalIn, mBxEventSourceContext, mLogger, eventSourceFault);
				final String validationDetails = BWActivityInputOutputValidator.getValidationDetails(getEventSourceOutputType(), eventSourceOutput, getXMLProcessingContext());
				final String debugMsg = BWUtil.formatActivityInputOutputValidationDebugMsg(locMsg.getLocalizedMessage(), validationDetails);
				mLogger.debug("{}", debugMsg, validationFault);
			}
		}
		// Both kinds of fault are delivered the same way, as an event carrying the fault's QName
		// and data.
		ActivityFault bxActivityFault =new ActivityFault(eventSourceFault,eventSourceFault.getQName(),eventSourceFault.getData());
		mBxEventSourceContext.newEvent(bxActivityFault);	
	}

	/**
	 * Turns a Throwable from the BX newEvent call into the outcome for this kind of source. A
	 * destroyed source first gets the destroyed-state error. An IllegalStateException cause is
	 * rethrown as a stop-state IllegalStateException. For a process starter, any other cause
	 * becomes a ProcessStarterEventException sent back as a fault event. For a signal-in, it
	 * becomes a SignalInEventException that is only logged, so the caller sees no exception.
	 */
	private void sendEventExecutionError(final Throwable cause) {
		validateDestroyedState();
		// Default message arguments hold just the activity name; the stop-state messages below
		// replace them with activity, process and module names.
		Object[] largs = new Object[] { mBxEventSourceContext.getActivityName() };
		if (mBxEventSourceContext.isCreateInstance()) {
 			if (cause instanceof IllegalStateException) {
				largs = new Object[] { mBxEventSourceContext.getActivityName(), mBxEventSourceContext.getProcessName(), mBxEventSourceContext.getModuleName() };
				final LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_PROCESSSTARTER_IN_STOP_STATE_ERROR, largs);
				if (mLogger.isDebugEnabled()) {
					mLogger.debug(locMsg.getLocalizedMessage(), cause);
				}
				throw new IllegalStateException(locMsg.getLocalizedMessage(), cause);
			}
			final LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_PROCESSSTARTER_NEW_EVENT_ERROR, largs);
			// The fault gets null where sendOutputValidationError passes this context.
			EventSourceFault eventSourceFault = new ProcessStarterEventException(null, locMsg, cause);
			if (mLogger.isDebugEnabled()) {
				BWUtil.logEventSourceFaultedState(BWUtil.EventSourceType.processStarter, mBxEventSourceContext, mLogger, eventSourceFault);
			}
			ActivityFault bxActivityFault =new ActivityFault(eventSourceFault,eventSourceFault.getQName(),eventSourceFault.getData());
			// The failure reaches the BX context as a fault event, so the caller of newEvent
			// returns normally.
			mBxEventSourceContext.newEvent(bxActivityFault);
		}else {
			if (cause instanceof IllegalStateException) {
				largs = new Object[] { mBxEventSourceContext.getActivityName(), mBxEventSourceContext.getProcessName(), mBxEventSourceContext.getModuleName() };
				final LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_SIGNALIN_IN_STOP_STATE_ERROR, largs);
				throw new IllegalStateException(locMsg.getLocalizedMessage(), cause);
			}
			final LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_SIGNALIN_NEW_EVENT_ERROR, largs);
			EventSourceFault eventSourceFault = new SignalInEventException(null, locMsg, cause);
			if (mLogger.isDebugEnabled()) {
				BWUtil.logEventSourceFaultedState(BWUtil.EventSourceType.signalIn, mBxEventSourceContext, mLogger, eventSourceFault);
			}
			// Signal-in event failures end here: logged at error level, not rethrown, and no fault
			// event is sent.
			mLogger.error(eventSourceFault.getLocalizedMessage(), cause);
		}
	}
	
	/**
	 * Builds the exception a signal-in gets from the resource-carrying newEvent overloads. The
	 * message names the three-argument signature when no EventContext was passed and the
	 * four-argument one otherwise, whichever overload was actually called.
	 */
	private UnsupportedOperationException createUnsupportedOperationException(final EventContext<N> bwEventContext) {
		UnsupportedOperationException exp = null;
		if(bwEventContext == null){
			final Object[] largs = { "EventSourceContext.newEvent(Object, ActivityResource, String)", mBxEventSourceContext.getActivityName(), mBxEventSourceContext.getProcessName()};
			final LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_SIGNALIN_NEWEVENT_UNSUPPORTED_ERROR, largs);
			exp = new UnsupportedOperationException(locMsg.getLocalizedMessage());
		}else{
			final Object[] largs = { "EventSourceContext.newEvent(Object, ActivityResource, String, EventContext)", mBxEventSourceContext.getActivityName(), mBxEventSourceContext.getProcessName()};
			final LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_SIGNALIN_NEWEVENT_UNSUPPORTED_ERROR, largs);
			exp = new UnsupportedOperationException(locMsg.getLocalizedMessage());
		}
		return exp;
	}
	
	/**
	 * {@inheritDoc}
	 */ 
    @Override
	public String getEventSourceName()  {
		return mBxEventSourceContext.getActivityName();
	}

	/**
	 * returns the unique name of an activity type within the scope of an
	 * activity package
	 * 
	 * @return the unique name of an activity type
	 */
	public String getActivityTypeId()  {
		return mEventSourceTypeID;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
    public String getEventSourceId()  {
		return mEventSourceID;
	}
	
	/**
	 * {@inheritDoc}
	 */
    public String getEventSourceInstanceId()  {
		// The process template instance id is followed directly by the module id with no
		// separator; for example, 42 and modA give 42modA.
		return String.valueOf(mBxEventSourceContext.getProcessTemplateInstanceId()) + mBxEventSourceContext.getModuleId();
	}

	/**
	 * {@inheritDoc}
	 */
    public ClassLoader getClassLoader()  {
		return mBxEventSourceContext.getModuleContext().getClassLoader();
	}

	/**
	 * {@inheritDoc}
	 */
    public ElementDefinition getEventSourceOutputType()  {
		// The cast assumes the BX output schema element is a GenXDM ElementDefinition; any other
		// type fails with ClassCastException.
		return (ElementDefinition)mBxEventSourceContext.getOutputSchemaElement();
	}
	
	/**
	 * {@inheritDoc}
	 */
	public void newEvent(final N eventSourceOutput)  {
		// Equivalent to passing a null EventContext, which skips copying tracing tags for a
		// signal-in.
		newEvent(eventSourceOutput, null);
	}

	/**
	 * {@inheritDoc}
	 */
	public void newEvent(final N eventSourceOutput, final EventContext<N> bwEventContext)  {
		// Debug trace of the new event, labelled process starter or signal-in.
		if (mLogger.isDebugEnabled()) {
			if (mBxEventSourceContext.isCreateInstance()) {
				BWUtil.logEventSourceNewEventState(BWUtil.EventSourceType.processStarter, mBxEventSourceContext, mLogger);
			} else {
				BWUtil.logEventSourceNewEventState(BWUtil.EventSourceType.signalIn, mBxEventSourceContext, mLogger);
			}
		}
		// No activity resource travels with this kind of event, so the store is null.
		BWActivityResourceStore resourceStore = null;
		final EventContext eventContext = bwEventContext;
		// The BX event context carries the activity name, the caller's context and the resource
		// store under the PROCESSKEY scope name.
		com.tibco.bx.plugin.EventContext bxEventContext = new BWBxEventContextImpl(mBxEventSourceContext.getActivityName(), eventContext, "com.tibco.bw.core.runtime.BWActivityResourceStore.PROCESSKEY", resourceStore);
		// Tracing setup runs outside the try below, so a failure here reaches the caller directly
		// instead of going through sendEventExecutionError; an example is the destroyed-state
		// error thrown by isProcessStarter.
		if (TracingHelper.isOpenTracingEnabled()) {
			// A process starter gets a root span, reused or newly started; a signal-in only
			// forwards the caller's tracing tags, and forwards nothing when the context is null.
			if (isProcessStarter()) {
				bxEventContext.setRootSpan(extractSpanContextAndReturnSpan(bwEventContext));
			}
			else {
				if (bwEventContext != null) {
					bxEventContext.setOpenTracingTags(bwEventContext.getOpentracingTags());
				}
			}
		}
		// Any Throwable from the BX context, errors included, goes to sendEventExecutionError,
		// which decides whether it is rethrown, sent as a fault or logged.
		try {
			mBxEventSourceContext.newEvent(eventSourceOutput, bxEventContext);
		}catch (Throwable exp) {
			sendEventExecutionError(exp);
		}
	}
	
	/**
	 * Returns the span to use as the job's root span. If the caller's context has an event span,
	 * that span is reused. Otherwise a new span named after the process is started with the tracer
	 * for appName:appVersion, linked by follows_from to the caller's span context when there is
	 * one. In both cases the same five tags are then set on the span.
	 */
	private Span extractSpanContextAndReturnSpan(EventContext<N> bwEventContext) {
		SpanContext parent = null;
		Span span = null;
		if (bwEventContext != null && bwEventContext.getEventSpan() != null) {
			parent = bwEventContext.getEventSpan().getTracingContext();
			span = bwEventContext.getEventSpan().getTracingSpan();
		}
		
		if (span == null) {
			tracer = TracingHelper.getTracingService().getTracer(mBxEventSourceContext.getModuleContext().getAppContext().getName() + ":" +
					mBxEventSourceContext.getModuleContext().getAppContext().getVersion());
			Tracer.SpanBuilder spanBuilder = tracer.buildSpan(getProcessName());
			// The parent context can only be non-null here when the event span held a tracing
			// context but no span.
			if (parent != null) {
				spanBuilder.addReference("follows_from", parent);
			}
			span = spanBuilder.start();
		}
		// The getters called for these tags check the lifecycle state, so this throws on a
		// destroyed source.
		span.setTag("AppnodeName", appnodeName);
		span.setTag("DeploymentUnitName", getDeploymentUnitName());
		span.setTag("DeploymentUnitVersion", getDeploymentUnitVersion());
		span.setTag("SpanInitiator", getEventSourceName());
		span.setTag("ProcessName", getProcessName());
		return span;
	}
	
	/**
	 * {@inheritDoc}
	 */
	public void newEvent(final N eventSourceOutput, final EventContext <N>eventContext, final Subject subject) {
		// Same flow as newEvent(N, EventContext), except that the Subject is passed through to the
		// BX context together with the output.
		if (mLogger.isDebugEnabled()) {
			if (mBxEventSourceContext.isCreateInstance()) {
				BWUtil.logEventSourceNewEventState(BWUtil.EventSourceType.processStarter, mBxEventSourceContext, mLogger);
			} else {
				BWUtil.logEventSourceNewEventState(BWUtil.EventSourceType.signalIn, mBxEventSourceContext, mLogger);
			}
		}
		// No activity resource travels with this variant either.
		BWActivityResourceStore resourceStore = null;
		final EventContext tempEventContext = eventContext;
		com.tibco.bx.plugin.EventContext bxEventContext = new BWBxEventContextImpl(mBxEventSourceContext.getActivityName(), tempEventContext, "com.tibco.bw.core.runtime.BWActivityResourceStore.PROCESSKEY", resourceStore);
		if (TracingHelper.isOpenTracingEnabled()) {
			if (isProcessStarter()) {
				bxEventContext.setRootSpan(extractSpanContextAndReturnSpan(eventContext));
			}
			else {
				if (eventContext != null) {
					bxEventContext.setOpenTracingTags(eventContext.getOpentracingTags());
				}
			}
		}
		try {
			mBxEventSourceContext.newEvent(eventSourceOutput, bxEventContext, subject);
		}catch (Throwable exp) {
			sendEventExecutionError(exp);
		}
	}
	
	/**
	 * {@inheritDoc}
	 */
    public void newEvent(final N eventSourceOutput, final ActivityResource javaObject, final String javaObjectId)throws UnsupportedOperationException{
		// Equivalent to the four-argument overload with a null EventContext.
		newEvent(eventSourceOutput, javaObject, javaObjectId, null);
	}
	
	/**
	 * {@inheritDoc}
	 */
    public void newEvent(final N eventSourceOutput, final ActivityResource javaObject, final String javaObjectId, final EventContext<N> bwEventContext)throws UnsupportedOperationException{
		// Only process starters accept an activity resource; a signal-in gets an
		// UnsupportedOperationException before anything is built or sent.
		if (mLogger.isDebugEnabled()) {
			if (mBxEventSourceContext.isCreateInstance()) {
				BWUtil.logEventSourceNewEventState(BWUtil.EventSourceType.processStarter, mBxEventSourceContext, mLogger);
			} else {
				BWUtil.logEventSourceNewEventState(BWUtil.EventSourceType.signalIn, mBxEventSourceContext, mLogger);
			}
		}
		// The check comes before the store is built, so a signal-in never receives the resource.
		if (mBxEventSourceContext.isCreateInstance() ==false) {
			UnsupportedOperationException exp = createUnsupportedOperationException(bwEventContext);
			if (mLogger.isDebugEnabled()) {
				BWUtil.logEventSourceFaultedState(BWUtil.EventSourceType.signalIn, mBxEventSourceContext, mLogger, exp);
			}
			throw exp;
		}
		// A new store for each event holds the resource under the caller's id, scoped by the
		// PROCESSKEY name; id conn is stored as conn.
		final BWActivityResourceStore resourceStore = new BWActivityResourceStore();
		resourceStore.put(javaObjectId,javaObject); 
		final EventContext eventContext = bwEventContext;
		com.tibco.bx.plugin.EventContext bxEventContext = new BWBxEventContextImpl(mBxEventSourceContext.getActivityName(), eventContext,
										"com.tibco.bw.core.runtime.BWActivityResourceStore.PROCESSKEY", resourceStore);
		if (TracingHelper.isOpenTracingEnabled()) {
			if (isProcessStarter()) {
				bxEventContext.setRootSpan(extractSpanContextAndReturnSpan(bwEventContext));
			}
			else {
				if (bwEventContext != null) {
					bxEventContext.setOpenTracingTags(bwEventContext.getOpentracingTags());
				}
			}
		}
		try {
			mBxEventSourceContext.newEvent(eventSourceOutput,bxEventContext);
		}catch (Throwable exp) {
			sendEventExecutionError(exp);
		}
	}
	
	/**
	 * {@inheritDoc}
	 */
	public void newEvent(final N eventSourceOutput, final SerializableActivityResource javaObject, final String javaObjectId)throws UnsupportedOperationException{
		// The cast selects the four-argument overload that takes an EventContext.
		newEvent(eventSourceOutput, javaObject, javaObjectId, (EventContext<N>)null);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public void newEvent(final N eventSourceOutput, final SerializableActivityResource javaObject, final String javaObjectId, final EventContext<N> bwEventContext) throws UnsupportedOperationException {
		// Same flow as the ActivityResource overload, for a SerializableActivityResource.
		if (mLogger.isDebugEnabled()) {
			if (mBxEventSourceContext.isCreateInstance()) {
				BWUtil.logEventSourceNewEventState(BWUtil.EventSourceType.processStarter, mBxEventSourceContext, mLogger);
			} else {
				BWUtil.logEventSourceNewEventState(BWUtil.EventSourceType.signalIn, mBxEventSourceContext, mLogger);
			}
		}
		// Signal-in sources are rejected here, as in the other resource overloads.
		if (mBxEventSourceContext.isCreateInstance() ==false) {
			UnsupportedOperationException exp = createUnsupportedOperationException(bwEventContext);
			if (mLogger.isDebugEnabled()) {
				BWUtil.logEventSourceFaultedState(BWUtil.EventSourceType.signalIn, mBxEventSourceContext, mLogger, exp);
			}
			throw exp;
		}
		final BWActivityResourceStore resourceStore = new BWActivityResourceStore();
		resourceStore.put(javaObjectId,javaObject); 
		final EventContext eventContext = bwEventContext;
		com.tibco.bx.plugin.EventContext bxEventContext = new BWBxEventContextImpl(mBxEventSourceContext.getActivityName(), eventContext,
										"com.tibco.bw.core.runtime.BWActivityResourceStore.PROCESSKEY", resourceStore);
		if (TracingHelper.isOpenTracingEnabled()) {
			if (isProcessStarter()) {
				bxEventContext.setRootSpan(extractSpanContextAndReturnSpan(bwEventContext));
			}
			else {
				if (bwEventContext != null) {
					bxEventContext.setOpenTracingTags(bwEventContext.getOpentracingTags());
				}
			}
		}
		try {
			mBxEventSourceContext.newEvent(eventSourceOutput,bxEventContext);
		}catch (Throwable exp) {
			sendEventExecutionError(exp);
		}
	}
	
	/**
	 * {@inheritDoc}
	 */
    public void newEvent(final N eventSourceOutput, final ActivityResource javaObject, final String javaObjectId, final boolean nonRecoverableResourceJobAccess)throws UnsupportedOperationException{
		// Equivalent to the five-argument overload with a null EventContext.
		newEvent(eventSourceOutput, javaObject, javaObjectId, nonRecoverableResourceJobAccess, null);
	}

	/**
	 * {@inheritDoc}
	 */
    public void newEvent(final N eventSourceOutput, final ActivityResource javaObject, final String javaObjectId, final boolean nonRecoverableResourceJobAccess, final EventContext<N> bwEventContext)throws UnsupportedOperationException{
		if (mLogger.isDebugEnabled()) {
			if (mBxEventSourceContext.isCreateInstance()) {
				BWUtil.logEventSourceNewEventState(BWUtil.EventSourceType.processStarter, mBxEventSourceContext, mLogger);
			} else {
				BWUtil.logEventSourceNewEventState(BWUtil.EventSourceType.signalIn, mBxEventSourceContext, mLogger);
			}
		}
		// Signal-in sources are rejected here, as in the other resource overloads.
		if (mBxEventSourceContext.isCreateInstance() ==false) {
			UnsupportedOperationException exp = createUnsupportedOperationException(bwEventContext);
			if (mLogger.isDebugEnabled()) {
				BWUtil.logEventSourceFaultedState(BWUtil.EventSourceType.signalIn, mBxEventSourceContext, mLogger, exp);
			}
			throw exp;
		}
		// Assigned in exactly one of the two branches below.
		com.tibco.bx.plugin.EventContext bxEventContext=null;
		// When true, the resource goes under com.tibco.bw.runtime.BWJOBKEY_ plus the id in a store
		// scoped by the JOBKEY name; for example, id conn becomes
		// com.tibco.bw.runtime.BWJOBKEY_conn. When false, the flow matches the four-argument
		// overload, with a PROCESSKEY store keyed by the plain id.
		if(nonRecoverableResourceJobAccess){
			final BWActivityResourceStore resourceStore = new BWActivityResourceStore();
			final String key = "com.tibco.bw.runtime.BWJOBKEY_"+javaObjectId;
			resourceStore.put(key,javaObject); 
			bxEventContext = new BWBxEventContextImpl(mBxEventSourceContext.getActivityName(), bwEventContext,
											"com.tibco.bw.core.runtime.BWActivityResourceStore.JOBKEY", resourceStore);
			if (TracingHelper.isOpenTracingEnabled()) {
				if (isProcessStarter()) {
					bxEventContext.setRootSpan(extractSpanContextAndReturnSpan(bwEventContext));
				}
				else {
					if (bwEventContext != null) {
						bxEventContext.setOpenTracingTags(bwEventContext.getOpentracingTags());
					}
				}
			}					
		} else {
			final BWActivityResourceStore resourceStore = new BWActivityResourceStore();
			resourceStore.put(javaObjectId,javaObject); 
			bxEventContext = new BWBxEventContextImpl(mBxEventSourceContext.getActivityName(), bwEventContext,
											"com.tibco.bw.core.runtime.BWActivityResourceStore.PROCESSKEY", resourceStore);
			if (TracingHelper.isOpenTracingEnabled()) {
				if (isProcessStarter()) {
					bxEventContext.setRootSpan(extractSpanContextAndReturnSpan(bwEventContext));
				}
				else {
					if (bwEventContext != null) {
						bxEventContext.setOpenTracingTags(bwEventContext.getOpentracingTags());
					}
				}
			}					
		}
		// Failures are routed the same way as in the other newEvent overloads.
		try {
			mBxEventSourceContext.newEvent(eventSourceOutput, bxEventContext);
		}catch (Throwable exp) {
			sendEventExecutionError(exp);
		}
		
	}

	/**
	 * {@inheritDoc}
	 */
    public void newEvent(final N eventSourceOutput, final SerializableActivityResource javaObject, final String javaObjectId, final boolean nonRecoverableResourceJobAccess)throws UnsupportedOperationException{
		// Equivalent to the five-argument overload with a null EventContext.
		newEvent(eventSourceOutput, javaObject, javaObjectId, nonRecoverableResourceJobAccess, null);
	}

	/**
	 * {@inheritDoc}
	 */
    public void newEvent(final N eventSourceOutput, final SerializableActivityResource javaObject, final String javaObjectId, final boolean nonRecoverableResourceJobAccess, final EventContext<N> bwEventContext)throws UnsupportedOperationException{
		if (mLogger.isDebugEnabled()) {
			if (mBxEventSourceContext.isCreateInstance()) {
				BWUtil.logEventSourceNewEventState(BWUtil.EventSourceType.processStarter, mBxEventSourceContext, mLogger);
			} else {
				BWUtil.logEventSourceNewEventState(BWUtil.EventSourceType.signalIn, mBxEventSourceContext, mLogger);
			}
		}
		// Signal-in sources are rejected here, as in the other resource overloads.
		if (mBxEventSourceContext.isCreateInstance() ==false) {
			UnsupportedOperationException exp = createUnsupportedOperationException(bwEventContext);

			if (mLogger.isDebugEnabled()) {
				BWUtil.logEventSourceFaultedState(BWUtil.EventSourceType.signalIn, mBxEventSourceContext, mLogger, exp);
			}
			throw exp;
		}
		com.tibco.bx.plugin.EventContext bxEventContext=null;
		// The true branch prefixes the key with com.tibco.bw.runtime.BWJOBKEY_ as in the
		// ActivityResource overload, but passes the PROCESSKEY scope name to the BX event context,
		// not JOBKEY.
		if(nonRecoverableResourceJobAccess){
			final String key = "com.tibco.bw.runtime.BWJOBKEY_"+javaObjectId;
			final BWActivityResourceStore resourceStore = new BWActivityResourceStore();
			resourceStore.put(key,javaObject); 
			bxEventContext = new BWBxEventContextImpl(mBxEventSourceContext.getActivityName(), bwEventContext,
										"com.tibco.bw.core.runtime.BWActivityResourceStore.PROCESSKEY", resourceStore);
			if (TracingHelper.isOpenTracingEnabled()) {
				if (isProcessStarter()) {
					bxEventContext.setRootSpan(extractSpanContextAndReturnSpan(bwEventContext));
				}
				else {
					if (bwEventContext != null) {
						bxEventContext.setOpenTracingTags(bwEventContext.getOpentracingTags());
					}
				}
			}					
		} else {
			final BWActivityResourceStore resourceStore = new BWActivityResourceStore();
			resourceStore.put(javaObjectId,javaObject); 
			bxEventContext = new BWBxEventContextImpl(mBxEventSourceContext.getActivityName(), bwEventContext,
											"com.tibco.bw.core.runtime.BWActivityResourceStore.PROCESSKEY", resourceStore);
			if (TracingHelper.isOpenTracingEnabled()) {
				if (isProcessStarter()) {
					bxEventContext.setRootSpan(extractSpanContextAndReturnSpan(bwEventContext));
				}
				else {
					if (bwEventContext != null) {
						bxEventContext.setOpenTracingTags(bwEventContext.getOpentracingTags());
					}
				}
			}					
		}
		try {
			mBxEventSourceContext.newEvent(eventSourceOutput, bxEventContext);
		}catch (Throwable exp) {
			sendEventExecutionError(exp);
		}
	}
	
	/**
	 * {@inheritDoc}
	 */
	public void newEvent(final EventSourceFault eventSourceFault) {
		// Reports a fault raised by the event source itself. An IllegalStateException from
		// newFaultEvent passes through unchanged. Any other Throwable becomes a BWCoreException
		// when the source is started; in any other state, stopped included, it becomes the
		// destroyed-state IllegalStateException.
		validateDestroyedState();
		try {
			newFaultEvent(eventSourceFault);
		} catch (final IllegalStateException exp) {
			throw exp;
		}catch (final Throwable exp) {
			// Started means the failure was not a lifecycle problem, so it is reported as an
			// engine error that wraps the cause.
			if (isEventSourceStarted()) {
				final Object[] largs = new Object[]{"Unable generate new event"};
				final LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_ENG_ERROR_FORMAT1, largs);
				throw new BWCoreException(locMsg.getLocalizedMessage(), exp);
			}
			final LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_EVENTSOURCE_IN_DESTROYED_STATE_ERROR);
			throw new IllegalStateException(locMsg.getLocalizedMessage());
		}
	}
	
	/**
	 * Process starters turn the fault into a fault event with its tracking info; a signal-in must
	 * be started and then only logs the fault.
	 */
	private void newFaultEvent(final EventSourceFault eventSourceFault) {
		if (mLogger.isDebugEnabled()) {
			if (mBxEventSourceContext.isCreateInstance()) {
				BWUtil.logEventSourceNewEventWithFault(BWUtil.EventSourceType.processStarter, mBxEventSourceContext, mLogger, eventSourceFault);
			} else {
				BWUtil.logEventSourceNewEventWithFault(BWUtil.EventSourceType.signalIn, mBxEventSourceContext, mLogger, eventSourceFault);
			}
		}
		if (mBxEventSourceContext.isCreateInstance()) {
			// Fault data is built from the XML processing context only when absent, so a fault
			// that already has data is sent as it is.
			if (eventSourceFault.getData() == null) {
				eventSourceFault.buildFault(getXMLProcessingContext());
			}
			try {
				ActivityFault bxActivityFault =new ActivityFault(eventSourceFault,eventSourceFault.getQName(),eventSourceFault.getData());
				// This path does not check the local started state; a stopped starter shows up as
				// the IllegalStateException thrown by the BX context, which is rethrown with the
				// stop-state message.
				mBxEventSourceContext.newEvent(bxActivityFault,eventSourceFault.getTrackingInfo());
			}catch (IllegalStateException exp) {
				final Object[] largs = new Object[]{ mBxEventSourceContext.getActivityName(), mBxEventSourceContext.getProcessName(), mBxEventSourceContext.getModuleName()};
				final LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_PROCESSSTARTER_IN_STOP_STATE_ERROR, largs);
				if (mLogger.isDebugEnabled()) {
					mLogger.debug(locMsg.getLocalizedMessage(), exp);
				}
				throw new IllegalStateException(locMsg.getLocalizedMessage(), exp);
			}
		}else {
			// Signal-ins check the local state, so a fault from a stopped source is refused before
			// anything is logged.
			if (isEventSourceStarted()==false) {
				final Object[] largs = new Object[]{ mBxEventSourceContext.getActivityName(), mBxEventSourceContext.getProcessName(), mBxEventSourceContext.getModuleName()};
				final LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_SIGNALIN_IN_STOP_STATE_ERROR, largs);
				if (mLogger.isDebugEnabled()) {
					mLogger.debug(locMsg.getLocalizedMessage());
				}
				throw new IllegalStateException(locMsg.getLocalizedMessage());
			}
			// No event is created for a signal-in fault; it is only written to the error log.
			logSignalInGeneratedFault(eventSourceFault);
		}
	}
	
	/**
	 * Logs a signal-in fault with activity, process, module and application names and versions,
	 * plus the fault class name and its formatted cause.
	 */
	private void logSignalInGeneratedFault(final EventSourceFault eventSourceFault) {
		// Placeholders kept for any value that cannot be read.
		String activityName = "UnKnown";
		String processName = "UnKnown";
		String moduleName =  "UnKnown";
		String moduleVersion =  "0";
		String applicationName =  "UnKnown";
		String applicationVersion =  "0";
		boolean isShutdown = false;
		try {
			activityName = mBxEventSourceContext.getActivityName();
			processName = mBxEventSourceContext.getProcessName();
			moduleName = mBxEventSourceContext.getModuleName();
			moduleVersion = mBxEventSourceContext.getModuleContext().getVersion();
			applicationName = mBxEventSourceContext.getApplicationModuleContext().getAppContext().getName();
			applicationVersion = mBxEventSourceContext.getApplicationModuleContext().getAppContext().getVersion();
		}catch (final Throwable e) {
			isShutdown = true;
		}
		String eventSourceFaultCause = null;
		String eventSourceFaultName = null;
		// A null fault leaves both fault arguments null instead of failing.
		if (eventSourceFault != null) {
			eventSourceFaultName = eventSourceFault.getClass().getName();
			eventSourceFaultCause = BWJobFaultMessageFormater.formatJobFaultCause(eventSourceFault);
		}
		LocalizedMessage locMsg = null;
		final Object[] largs = new Object[]{activityName, processName, moduleName, moduleVersion, applicationName, applicationVersion, eventSourceFaultName, eventSourceFaultCause};
		if (isShutdown) {
			locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_SIGNALIN_GENERATED_FAULT_ON_SHUTDOWN, largs);
		}else {
			locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_SIGNALIN_GENERATED_FAULT, largs);
		}
		mLogger.error("{}", locMsg);
	}
	
	/**
	 * gets the XML processing context to access an XML database and factory services
	 * 
	 * @return the XML processing context
	 */
	public ProcessingContext <N> getXMLProcessingContext()  {
		// The processing context comes from the same default typed context that getXMLTypedContext
		// returns.
		TypedContext<N, ?> typedContext = getXMLTypedContext();
		return typedContext.getProcessingContext();
	}

	/**
	 * gets a typed context to allow access to XML schema model components
	 * 
	 * @return the XML schema model component context
	 */
	@SuppressWarnings("unchecked")
	public <A> TypedContext<N, A> getXMLTypedContext()  {
		// The cast is unchecked, so a wrong choice of A only surfaces later, when values of that
		// type are used.
		return  (TypedContext<N, A>) mBxEventSourceContext.getDefaultTypedContext();
	}

	/**
	 * gets the activity logger for the class.
	 * 
	 * @param clazz
	 * 		   the class whose name is used for the logger
	 * @return the activity logger
	 */
	public ActivityLogger getActivityLogger(Class clazz) {
		// A new ActivityLoggerImpl is created on each call, named after the given class and tagged
		// with the application name.
		final String appName = mBxEventSourceContext.getModuleContext().getAppContext().getName();
		return new ActivityLoggerImpl(clazz.getName(), appName);
	}

	/**
	 * return the module resources
	 * 
	 * @return the interface to the module resource
	 */
	public ModuleResource <N>getModuleResource()
	{
		// validateDestroyedState throws once destroy has run, so the null that destroy leaves in
		// the field is never returned.
		validateDestroyedState();
		return mModuleResourceImpl;
	}
	
	/**
	* get the process name 
	* 
	* @return the process name
	*/
	@Override
	public String getProcessName() {
		// Throws once the source is destroyed; extractSpanContextAndReturnSpan uses this getter to
		// name spans and to tag them.
		validateDestroyedState();
		return mBxEventSourceContext.getProcessName();
	}
	
	/**
	 * gets the isCreateInstance value
	 * 
	 * @return  is Create Instance
	 */
	public boolean isProcessStarter() {
		// isCreateInstance true means process starter and false means signal-in throughout this
		// class.
		validateDestroyedState();
		return mBxEventSourceContext.isCreateInstance();
	}
	/**
	 *  get the module name
	 * 
	 * @return the module name
	 */	  
	@Override
	public String getModuleName() {
		validateDestroyedState();
		return mBxEventSourceContext.getModuleName();
	}
	/**
	 * get the module version
	 * 
	 * @return the module version
	 */
	@Override
	public String getModuleVersion() {
		validateDestroyedState();
		// The module version is the BX context's own version, the same value used in the event
		// source id.
		return mBxEventSourceContext.getVersion();
	}
	/**
	 * get the name of the deployment unit
	 * 
	 * @return deployment unit name
	 */
	@Override
	public String getDeploymentUnitName() {
		validateDestroyedState();
		return mBxEventSourceContext.getModuleContext().getAppContext().getName();
	}
	
	/**
	 * get the version of the deployment unit
	 * 
	 * @return deployment unit version
	 */
	@Override
	public String getDeploymentUnitVersion(){
		validateDestroyedState();
		// Same value as the application version in the event source id and in the tracer name.
		return mBxEventSourceContext.getModuleContext().getAppContext().getVersion();
	} 
		
	/**
	 * registers the modules property for use by an Event Source. The value is
	 * not available until after the module is deployed.
	 * 
	 * @param modulePropertyName
	 *            the module property name.
	 * 
	 * @throws ModulePropertyNotFoundException
	 */
	public void registerModuleProperty(String modulePropertyName) throws ModulePropertyNotFoundException {  
		// Registration is idempotent: a name already cached returns at once without touching the
		// module context.
		validateDestroyedState();
		// The non-null test comes first because ConcurrentHashMap.containsKey throws
		// NullPointerException for a null key.
		if (modulePropertyName != null && mRegisteredModulePropertyName.containsKey(modulePropertyName)) {
			return; // already validated and cached
		}
		// A null name is reported as an undefined property, with null among the message arguments.
		if (modulePropertyName == null) {
			Object[] largs = new Object[] { modulePropertyName, getModuleName(), getModuleVersion() };
			LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_ACTIVITY_MODULE_PROPERTY_NOT_DEFINED_ERROR, largs);
			throw new ModulePropertyNotFoundException(locMsg.getMessage(), null);
		}
		
		// Check if the module property is defined in the model by calling contexts getProperty method.
		try {
			// The returned value is discarded; the call only shows that the property exists and
			// resolves.
			mBxEventSourceContext.getModuleContext().getProperty(BxExtModuleContext.PropertyType.MODULE, modulePropertyName);
		} catch (InvalidModulePropertyException e) {
			final Object[] largs = new Object[] { modulePropertyName, getModuleName(), getModuleVersion() };
			final LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_ACTIVITY_MODULE_PROPERTY_NOT_DEFINED_ERROR, largs);
			throw new ModulePropertyNotFoundException(locMsg.getMessage(), null);
		}catch (final Throwable exp) { // if some other exception encountered, throw ModulePropertyNotFoundException
			final Object[] largs = new Object[] { modulePropertyName, getModuleName(), getModuleVersion() };
			final LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_ACTIVITY_MODULE_PROPERTY_RESOLVE_ERROR, largs);
			throw new ModulePropertyNotFoundException(locMsg.getMessage(), exp);
		}
		// Only names that resolved are recorded; the empty string is a placeholder value.
		mRegisteredModulePropertyName.put(modulePropertyName, "");
	}
	
	/**
	 * gets the value of a modules property
	 *
	 * @param modulePropertyName
	 *            the module property to get the value for
	 *            
	 * @return the value of a modules property
	 * 
	 * @throws ModulePropertyNotRegisteredException
	 * @throws ModulePropertyNotFoundException
	 */ 
	public String getModuleProperty(String modulePropertyName) throws ModulePropertyNotRegisteredException, ModulePropertyNotFoundException {
		// Null is rejected before the map lookup, for the same reason as in
		// registerModuleProperty.
		validateDestroyedState();
		// module property name should not be null.
		if (modulePropertyName == null) {
			final Object[] largs = new Object[] { modulePropertyName, getModuleName(), getModuleVersion() };
			final LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_ACTIVITY_MODULE_PROPERTY_NOT_DEFINED_ERROR,largs);
			throw new ModulePropertyNotFoundException(locMsg.getMessage(), null);
		}
		
		// if module property is not registered, throws exception.
		if (!mRegisteredModulePropertyName.containsKey(modulePropertyName)) {
			final Object[] largs = new Object[] { modulePropertyName };
			final LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_ACTIVITY_MODULE_PROPERTY_NOT_REGISTERED_ERROR,largs);
			throw new ModulePropertyNotRegisteredException(locMsg.getMessage(), null);
		}
		
		String modulePropertyValue;
		try {
			// The value is fetched from the module context on every call; registration records
			// only the name.
			modulePropertyValue = mBxEventSourceContext.getModuleContext().getProperty(BxExtModuleContext.PropertyType.MODULE, modulePropertyName);
			return modulePropertyValue;
		} catch (InvalidModulePropertyException e) {
			final Object[] largs = new Object[] { modulePropertyName, getModuleName(), getModuleVersion() };
			final LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_ACTIVITY_MODULE_PROPERTY_NOT_DEFINED_ERROR, largs);
			throw new ModulePropertyNotFoundException(locMsg.getMessage(), null);
		}catch (final Throwable exp) { // if some other exception encountered, throw ModulePropertyNotFoundException
			final Object[] largs = new Object[] { modulePropertyName, getModuleName(), getModuleVersion() };
			final LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_ACTIVITY_MODULE_PROPERTY_RESOLVE_ERROR, largs);
			throw new ModulePropertyNotFoundException(locMsg.getMessage(), exp);
		}
	}

	/**
	 * set the event state of the process if it is started or stopped, used by
	 * engine core
	 * 
	 * @param startState
	 *            event state of the process
	 */
	public void setEventSourceStartedState(final boolean startState) {
		// Overwrites the current state without looking at it, destroyed included.
		if (startState) {
			mEventSourceState = EventSourceState.started;
		} else {
			mEventSourceState = EventSourceState.stopped;
		}
	}
	
	/**
	 * get the event started state of the process
	 *
	 * @return true if event source is started to generate new events
	 */
	private boolean isEventSourceStarted() {
		// Only started counts; stopped and destroyed both return false.
		if (EventSourceState.started.equals( mEventSourceState)) {
			return true;
		}
		return false;
	}
	
	/**
	 * registers a process property for use by an Event Source. The value is not
	 * available until after the module is deployed.
	 * 
	 * @param processPropertyName
	 *            process property name to be registered
	 * @throws ProcessPropertyNotFoundException
	 */
	public void registerProcessProperty(String processPropertyName) throws ProcessPropertyNotFoundException{  
		// getProcessName runs first, so a destroyed source throws before the helper is reached;
		// the helper records the name in the shared process-property set.
		ProcessPropertyAccessHelper.registerProcessProperty(processPropertyName, getProcessName(), mBxEventSourceContext.getModuleContext(), mRegisteredProcessPropertyName);
	}
	
	/**
	 *  Gets the value of a process property
	 * @param processPropertyName
	 *            process property name to get the value for
	 * @throws ProcessPropertyNotRegisteredException, ProcessPropertyNotFoundException 
	 */
	public String getProcessProperty(String processPropertyName) throws ProcessPropertyNotRegisteredException, ProcessPropertyNotFoundException {
		// Reads through the same helper and set, so the name must have gone through
		// registerProcessProperty.
		return ProcessPropertyAccessHelper.getProcessProperty(processPropertyName, getProcessName(), mBxEventSourceContext.getModuleContext(), mRegisteredProcessPropertyName);
	}
	
	public String getSystemProperty(String systemPropertyName){
		// No lifecycle check here; the name is looked up through the OSGi bundle context of the
		// module's bundle, which also searches Java system properties. With no bundle the result
		// is null.
		Bundle bundle = mBxEventSourceContext.getModuleContext().getBundle();
		return bundle!=null?bundle.getBundleContext().getProperty(systemPropertyName):null;
	}
}
