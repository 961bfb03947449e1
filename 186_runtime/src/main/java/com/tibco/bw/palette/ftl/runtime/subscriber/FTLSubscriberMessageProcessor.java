/*
 * Turns one received FTL message into a process event, run as a Runnable task after setMessage
 * supplies the message. run passes the message to the shared message processor to get an XML node
 * and an inbox, then raises either a fault event or a normal event with an event context. When
 * OpenTelemetry is enabled, run starts a span whose parent is the trace context taken from the
 * message, tags it with subscriber settings, and hands it to the event context. The
 * acknowledgement mode decides how long the message lives: with "explicit" it travels with the
 * event context, and otherwise it is destroyed before the event is raised.
 */
package com.tibco.bw.palette.ftl.runtime.subscriber;

import com.tibco.bw.palette.ftl.model.ftl.FTLSubscriber;
import com.tibco.bw.palette.ftl.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.ftl.runtime.message.processor.FTLMessageProcessor;
import com.tibco.bw.palette.ftl.runtime.message.processor.FTLProcessedMessageDetails;
import com.tibco.bw.palette.ftl.runtime.opentelemetry.FTLExtractBuilder;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.runtime.BWTracingContext;
import com.tibco.bw.runtime.EventSourceContext;
import com.tibco.bw.sharedresource.ftl.runtime.FTLRealmServerConnectionResource;
import com.tibco.bw.tpcl.opentelemetry.TelemetryHelper;
import com.tibco.ftl.FTLException;
import com.tibco.ftl.Inbox;
import com.tibco.ftl.Message;
import com.tibco.ftl.MessageFieldRef;
import com.tibco.ftl.MessageIterator;
import com.tibco.ftl.Publisher;
import com.tibco.ftl.Realm;
import com.tibco.neo.localized.LocalizedMessage;

import io.opentelemetry.api.trace.Span;
import io.opentelemetry.api.trace.SpanBuilder;
import io.opentelemetry.api.trace.Tracer;
import io.opentelemetry.api.trace.propagation.W3CTraceContextPropagator;
import io.opentelemetry.context.Context;

import java.util.HashMap;
import java.util.Map;

import org.genxdm.typed.TypedContext;

public class FTLSubscriberMessageProcessor <N, A> implements Runnable {

	private final FTLSubscriber mFTLSubscriberConfig;
	private final EventSourceContext<N> mEventSourceContext;
	private final FTLRealmServerConnectionResource mFTLRealmServerCon;

	private final FTLMessageProcessor<N, A> mFTLMessageProcessor;

	/**
	 * Not final and read throughout run, so setMessage must be called before each run and not
	 * while a run is in progress.
	 */
	private Message mMessage;
	private ActivityLogger mLogger;
	private Realm mRealm;
	private Publisher mInboxPublisher;

	/**
	 * Copies every collaborator out of the subscriber info; none of them is checked for null here.
	 */
	public FTLSubscriberMessageProcessor (FTLSubscriberInfo<N, A> subInfo) {
	
		this.mFTLSubscriberConfig = subInfo.ftlSubscriberConfig;
		this.mEventSourceContext = subInfo.eventSourceContext;
		this.mFTLMessageProcessor = subInfo.msgProcessor;
		this.mLogger = subInfo.activityLogger;
		this.mRealm = subInfo.realm;
		this.mInboxPublisher = subInfo.inboxPublisher;
		this.mFTLRealmServerCon = subInfo.ftlRealmServerCon;
		
	}

	public void setMessage(Message msg) {
		this.mMessage = msg ;
	}
	
	/**
     * Processes the message and raises a new event for it.
     */
	@Override
	public void run () {
		
		N node = null;
		Inbox inbox = null;
		Span activitySpan = null;
		SpanBuilder spanBuilder = null;
		
		if (TelemetryHelper.isOpenTelemetryEnabled()) {

			/**
			 * The span is started with the trace context carried by the message as its parent.
			 */			
			
			spanBuilder = createSpanBuilder();
			// getCarrier also strips the trace data out of the message, so this step has to come
			// before the processor parses the message; otherwise the trace field or marker would
			// reach the payload.
			Context parentContext = W3CTraceContextPropagator.getInstance().extract(Context.root(), getCarrier(mMessage), new FTLExtractBuilder());
			if (parentContext != null) {
				spanBuilder.setParent(parentContext);
			}
			activitySpan = spanBuilder.startSpan();
		}
		
		try
		{     	
			TypedContext<N, A> tcx = (TypedContext<N, A>) mEventSourceContext.getXMLTypedContext();
			// Any Throwable from parsing, errors included, lands in the catch below, which raises
			// a fault event instead of a normal one.
			FTLProcessedMessageDetails<N, A> msgDetails = mFTLMessageProcessor.process(mMessage, tcx);
			node = msgDetails.getMessageNode();
			inbox = msgDetails.getInbox();

		} catch (final Throwable th) {
			final Object[] largs = new Object[] {
					th.toString(),
					mFTLRealmServerCon.getRealmServerURL(),
					mFTLRealmServerCon.getApplicationName(),
					mFTLRealmServerCon.getApplicationInstanceID(),
					mFTLSubscriberConfig.getEndpoint()
			};
			final LocalizedMessage locMsg = new LocalizedMessage(
					RuntimeMessageBundle.FTL_PROCESS_MESSAGE_ERROR,
					largs);

			// The span is ended here because the early return below means it never reaches an
			// event context.
			if (activitySpan != null) {
				activitySpan.setAttribute("error", true);
				activitySpan.recordException(th);
				activitySpan.setAttribute("errorMessage", locMsg.getLocalizedMessage());
				activitySpan.end();
			}

			mEventSourceContext.newEvent(new FTLSubscriberEventSourceFault(mEventSourceContext, locMsg, th));
			try {
				// No event context carries the message onward after a fault, so in explicit mode
				// it is acknowledged here, and in every mode it is destroyed.
				if (mFTLSubscriberConfig.getAcknowledgementMode().equals("explicit")) {
					mMessage.acknowledge();
				}
				mMessage.destroy();
			} catch (final Throwable th1) {
				if (mLogger.isErrorEnabled()) {
					mLogger.error(RuntimeMessageBundle.FTL_DESTROY_MESSAGE_ERROR, new Object[] { th1.toString(),
							mFTLRealmServerCon.getRealmServerURL(), mFTLRealmServerCon.getApplicationName(),
							mFTLRealmServerCon.getApplicationInstanceID(), mFTLSubscriberConfig.getEndpoint() });
				}
			}
			// Returning stops run from also raising a normal event with a null node.
			return;
		}

		FTLSubscriberEventContext<N> eventContext = null;

		// Both branches call equals on the configured mode, so it must not be null. Explicit mode
		// passes the message so the event context can acknowledge it later; other modes pass null
		// and free the message at once.
		if (mFTLSubscriberConfig.getAcknowledgementMode().equals("explicit")) {
			eventContext = new FTLSubscriberEventContext<N>(mMessage, mRealm, mInboxPublisher, inbox, mFTLRealmServerCon.getApplicationName(), mFTLSubscriberConfig.getEndpoint());

		} else {
			eventContext = new FTLSubscriberEventContext<N>(null, mRealm, mInboxPublisher, inbox, mFTLRealmServerCon.getApplicationName(), mFTLSubscriberConfig.getEndpoint());
			// destroy the message if Ack mode is not explicit
			try {

				mMessage.destroy();
				
			}
			catch (final Throwable th) {

				final Object[] largs = new Object[] {
						th.toString(),
						mFTLRealmServerCon.getRealmServerURL(),
						mFTLRealmServerCon.getApplicationName(),
						mFTLRealmServerCon.getApplicationInstanceID(),
						mFTLSubscriberConfig.getEndpoint()
				};
				final LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.FTL_DESTROY_MESSAGE_ERROR, largs);
				
				if (activitySpan != null) {
					activitySpan.setAttribute("error", true);
					activitySpan.recordException(th);
					activitySpan.setAttribute("errorMessage", locMsg.getLocalizedMessage());
				}

				if (mLogger.isErrorEnabled()) {
					mLogger.error(RuntimeMessageBundle.FTL_DESTROY_MESSAGE_ERROR, largs);
				}
			}
		}

		if (eventContext != null) {
			// Appropriate tag or attributes will be added in spans and tags made available to the process level
			if (TelemetryHelper.isOpenTelemetryEnabled()) {

				// activitySpan is non-null here because the same enabled check created it at the
				// start of run. The span is not ended here but handed to the event through
				// BWTracingContext.
				setAttributes(activitySpan);
				BWTracingContext ftlTracingContext = new BWTracingContext(activitySpan);
				eventContext.setEventSpan(ftlTracingContext);
			}
		}
		

		mEventSourceContext.newEvent(node, eventContext);
		if (mLogger.isDebugEnabled()) {

			final Object[] largs = new Object[] {
					mEventSourceContext.getEventSourceName(),
					mFTLRealmServerCon.getRealmServerURL(),
					mFTLRealmServerCon.getApplicationName(),
					mFTLRealmServerCon.getApplicationInstanceID(),
					mFTLSubscriberConfig.getEndpoint(),
					mEventSourceContext.getProcessName(),
					mEventSourceContext.getModuleName(),
					mEventSourceContext.getDeploymentUnitName(),
					mEventSourceContext.getDeploymentUnitVersion()
			};
			mLogger.debug(RuntimeMessageBundle.FTL_NEW_BW_EVENT_SUCCESSFUL, largs);
		}	
	}
	
	/**
	 * Creates a span builder named after the process, using a tracer for the deployment unit name and version.
	 */
	private SpanBuilder createSpanBuilder() {
		
		// The tracer is named from the deployment unit; for example, unit "orders" at version
		// "1.0" gives "orders:1.0", and the span is named after the process.
		Tracer tracer = TelemetryHelper.getTracingService().getTracer(mEventSourceContext.getDeploymentUnitName() + ":" + mEventSourceContext.getDeploymentUnitVersion());
		
		return tracer.spanBuilder(mEventSourceContext.getProcessName());
	}
	
	/**
	 * Builds the map the W3C propagator reads, preferring a message field and falling back to a
	 * marker in the opaque data, and removes whichever source it used from the message.
	 */
	private Map<String, String> getCarrier (Message message) {
		
		final Map<String, String> mCarrier = new HashMap<String, String>();
		
		try {
			
			MessageIterator msgIterator = message.iterator();
				while (msgIterator.hasNext()) {			
					
					MessageFieldRef fieldRef = msgIterator.next();
					String fieldName = fieldRef.getFieldName();
					// A field named "_traceparent" is read, cleared from the message, and stored
					// with all underscores removed, giving the key "traceparent" that the
					// propagator expects.
					if (fieldName.equals("_traceparent")) {
						String msgString = "";
						msgString = message.getString(fieldRef);
						message.clearField(fieldRef);
						mCarrier.put(fieldName.replace("_", ""), msgString);
					}
				}
				
				// fall back to a trace context appended to the opaque data field
				if (mCarrier.isEmpty()) {		
					// The text uses the platform default charset, both here and when it is written
					// back below. For example, data "abc@tibftl_traceparent:00-xyz" gives the
					// context "00-xyz", and the opaque field is reset to "abc". The split uses the
					// first marker, and replace strips every copy of the marker from the tail.
					String data = new String(message.getOpaque("_data"));
					if (data.contains("@tibftl_traceparent:")) {
						String traceContext = data.substring(data.indexOf("@tibftl_traceparent:")).replace("@tibftl_traceparent:", "");				
						String newData = data.substring(0, data.indexOf("@tibftl_traceparent:"));
						mCarrier.put("traceparent", traceContext);
						message.setOpaque("_data", newData.getBytes());
					}			
				}
				
		} catch (FTLException e) {
			//nothing to handle
		}		
	
		return mCarrier;
	}
	
	/**
	 * Adds the subscriber configuration attributes to the span.
	 */		
	protected void setAttributes(Span activitySpan) {
		
		// Optional settings are added only when present. Realm Server URL, Queue Size,
		// Acknowledgement Mode, End Point, Format and Queue Dispatcher Threads are set without a
		// check.
		if (mFTLSubscriberConfig.getFtlRealmServerConnection() != null) {
			activitySpan.setAttribute("Realm Server Connection", mFTLSubscriberConfig.getFtlRealmServerConnection());
		}
		
		activitySpan.setAttribute("Realm Server URL", mFTLRealmServerCon.getRealmServerURL());
		
		if (mFTLSubscriberConfig.getQueueOverflowDiscardPolicy() != null) {
			activitySpan.setAttribute("Queue Overflow Discard Policy", mFTLSubscriberConfig.getQueueOverflowDiscardPolicy());
		}
		
		if (mFTLSubscriberConfig.getRetryDuration() != null) {
			activitySpan.setAttribute("Retry Duration", mFTLSubscriberConfig.getRetryDuration());
		}
		
		if (mFTLSubscriberConfig.getSubscriberName() != null) {
			activitySpan.setAttribute("Subscriber Name", mFTLSubscriberConfig.getSubscriberName());
		}
		
		activitySpan.setAttribute("Queue Size", mFTLSubscriberConfig.getQueueSize());
		
		activitySpan.setAttribute("Acknowledgement Mode", mFTLSubscriberConfig.getAcknowledgementMode());
		
		// A content matcher that is blank after trimming is left off the span, as well as a null
		// one.
		if (mFTLSubscriberConfig.getContentMatcher() != null && mFTLSubscriberConfig.getContentMatcher().trim().length() != 0) {
			activitySpan.setAttribute("Content Matcher", mFTLSubscriberConfig.getContentMatcher());
		}
		
		if (mFTLSubscriberConfig.getDurableName() != null) {
			activitySpan.setAttribute("Durable Name", mFTLSubscriberConfig.getDurableName());
		}
		
		activitySpan.setAttribute("End Point", mFTLSubscriberConfig.getEndpoint());

		activitySpan.setAttribute("Format", mFTLSubscriberConfig.getFormat());
		
		if (mFTLSubscriberConfig.getFormatName() != null) {
			activitySpan.setAttribute("Format Name", mFTLSubscriberConfig.getFormatName());
		}
		
		if (mFTLRealmServerCon.getApplicationName() != null) {
			activitySpan.setAttribute("FTL Application Name", mFTLRealmServerCon.getApplicationName());
		}
		
		activitySpan.setAttribute("Queue Dispatcher Threads", mFTLSubscriberConfig.getQueueDispatcherThreads());
	}
}
