/*
 * Base event source that drives a shared JMSReceiver. init builds a
 * DefaultJMSReceiverConfiguration from the subclass model and creates the receiver, start
 * activates it with a deserializer for the event output type, and stop deactivates it. The
 * receiver calls back onMessage and onException, which turn each message or error into an event on
 * the event source context. The started flag is shared by these paths: start sets it after
 * activation, stop clears it, and a rejected event also clears it and deactivates the receiver.
 * When tracing is on, setOpenTracingTags either starts a consumer span or tags the event context.
 */
package com.tibco.bw.palette.jms.runtime.receive;

import com.tibco.bw.jms.shared.api.config.IReceiverConfiguration;
import com.tibco.bw.jms.shared.api.exceptions.JMSMessageReceiveException;
import com.tibco.bw.jms.shared.api.receive.JMSMessageCallBackHandler;
import com.tibco.bw.jms.shared.api.receive.ManualAcknowledgeSupport;
import com.tibco.bw.jms.shared.primitives.JMSReceiver;
import com.tibco.bw.palette.jms.model.jms.MessageType;
import com.tibco.bw.palette.jms.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.jms.runtime.configimpl.DefaultJMSMessageDeserializer;
import com.tibco.bw.palette.jms.runtime.eventcontext.JMSReceiverEventContext;
import com.tibco.bw.palette.jms.runtime.fault.JMSActivityLifeCycleFault;
import com.tibco.bw.palette.jms.runtime.fault.JMSEventSourceFault;
import com.tibco.bw.palette.jms.runtime.openTracing.JMSExtractBuilder;
import com.tibco.bw.palette.jms.runtime.util.JMSObjectRefSerializableResource;
import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.BWTracingContext;
import com.tibco.bw.runtime.EventSource;
import com.tibco.bw.runtime.SerializableActivityResource;
import com.tibco.bw.tpcl.io.opentracing.TracingHelper;
import com.tibco.neo.localized.LocalizedMessage;

import io.opentracing.Span;
import io.opentracing.SpanContext;
import io.opentracing.Tracer;
import io.opentracing.propagation.Format;
import io.opentracing.tag.Tags;

import java.io.Serializable;

import javax.jms.ConnectionFactory;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.ObjectMessage;
import javax.naming.NamingException;
import javax.naming.ServiceUnavailableException;

import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

public abstract class AbstractJMSReceive<N> extends EventSource<N> implements JMSMessageCallBackHandler<N> {
	/**
	 * Created in init. destroy, start, stop and the rejection handlers all dereference it, so init
	 * must run first.
	 */
	private JMSReceiver receiver = null;
	boolean  started = false;
	IReceiverConfiguration config = null;
	/**
	 * Holds the span most recently started by setOpenTracingTags for a process starter. onMessage
	 * reads it right after that call so it can finish the span on failure.
	 */
	Span jmsReceiverSpan = null;
	/**
	 * Set on every init call. It chooses whether a span is built or only tags are set, and whether
	 * a failed span is finished.
	 */
	boolean isProcessStarter = false;
	
	@SuppressWarnings("rawtypes")
	public void destroy() {
		receiver.destroy();
	}
	
	@SuppressWarnings("rawtypes")
	public void init(EventSource.EventSourceKind eventSourceKind) throws ActivityLifecycleFault {
		if (EventSource.EventSourceKind.PROCESS_STARTER == eventSourceKind) {
			isProcessStarter = true;
		}else {
			isProcessStarter = false;
		}
		config = new DefaultJMSReceiverConfiguration(getEventSourceModel(), eventSourceContext.getActivityLogger(this.getClass()));
		// The tracer name is "<unit name>:<unit version>", for example "orders:1.0.0".
		// setOpenTracingTags later uses it to look up the tracer.
		config.setTracerName(eventSourceContext.getDeploymentUnitName() + ":" + eventSourceContext.getDeploymentUnitVersion());
		// A null or empty destination fails init before any receiver or connection is created.
		if (getEventSourceModel().getDestinationName() == null || getEventSourceModel().getDestinationName().isEmpty()) {
			throw new JMSActivityLifeCycleFault(RuntimeMessageBundle.JMS_NO_DESTINATION_ERROR.getErrorCode(), RuntimeMessageBundle.JMS_NO_DESTINATION_ERROR.format(), null);
		}
		// The cast passes this instance as the message callback. threadFactory is inherited from
		// EventSource.
		receiver = new JMSReceiver(config, getConnectionFactory(), (JMSMessageCallBackHandler)this, super.threadFactory);
		try {
			receiver.init();
		} catch (JMSException e) {
			// Connection failures become a JMS_CONNECTION_CREATE_ERROR fault, including those
			// whose linked exception is a JNDI naming or service-unavailable error. The fault
			// carries the JMSException message and the exception itself as its cause.
			Exception ex = e.getLinkedException();
			if (ex != null
					&& (ex instanceof ServiceUnavailableException || ex instanceof NamingException)) {
				throw new JMSActivityLifeCycleFault(
						RuntimeMessageBundle.JMS_CONNECTION_CREATE_ERROR
								.getErrorCode(),
						RuntimeMessageBundle.JMS_CONNECTION_CREATE_ERROR
								.format(e.getMessage()), e);
			} else {
				throw new JMSActivityLifeCycleFault(
						RuntimeMessageBundle.JMS_CONNECTION_CREATE_ERROR
								.getErrorCode(),
						RuntimeMessageBundle.JMS_CONNECTION_CREATE_ERROR
								.format(e.getMessage()), e);
			}
		} catch (NamingException e) {
			// A NamingException escaping receiver.init is reported as a queue lookup failure.
			throw new JMSActivityLifeCycleFault(
					RuntimeMessageBundle.JMS_QUEUE_LOOKUP_ERROR1
							.getErrorCode(),
					RuntimeMessageBundle.JMS_QUEUE_LOOKUP_ERROR1
							.format(), e);
		}
	}
	
	public boolean isStarted() {
		return started;
	}
	
	public void start() throws ActivityLifecycleFault {
		try {
			// The deserializer converts incoming messages using the event source's XML context,
			// output type and that type's target namespace.
			receiver.activate(new DefaultJMSMessageDeserializer<N, Object>(eventSourceContext.getXMLProcessingContext(), (eventSourceContext.getEventSourceOutputType().getTargetNamespace()),getEventSourceContext().getEventSourceOutputType()));
		} catch (JMSException e) {
			// The fault code depends on whether the configuration asks for a durable subscriber.
			// When activation fails, started stays false.
			if (config.isDurable()) {
				throw new JMSActivityLifeCycleFault(RuntimeMessageBundle.DURABLE_SUBSCRIBER_CREATE.getErrorCode(), RuntimeMessageBundle.DURABLE_SUBSCRIBER_CREATE.format(), e);
			} else {
				throw new JMSActivityLifeCycleFault(RuntimeMessageBundle.CONSUMER_CREATE_ERROR.getErrorCode(), RuntimeMessageBundle.CONSUMER_CREATE_ERROR.format(), e);
			}
		}
		started = true;
	}
	
	public void stop() throws ActivityLifecycleFault {
		// Cleared before deactivation, so onException ignores any errors the receiver raises while
		// shutting down.
		started = false;
		try {
			receiver.deactivate();
			if (getActivityLogger().isDebugEnabled())
				getActivityLogger().debug("TIBCO-BW-PALETTE-JMS-RECEVIER-200001 - " + "Deactivated JMS RECEIVER from AbstractJmsReceive. Started value is " +started);
			
		} catch (JMSException e) {
			
			 // The JMSException is wrapped as a plain ActivityLifecycleFault, and started stays
			 // false.
			 throw new ActivityLifecycleFault(e);
		}
	}
	
	/**
	 * When a message arrives, a new event is sent to the event source context.
	 * For object reference messages the object is wrapped in a serializable
	 * resource and its id is written into the Body element. If the context
	 * rejects the event, the receiver is deactivated.
	 */
	@SuppressWarnings("unchecked")
	public void onMessage(N process, String taskid, Message rawMessage, ManualAcknowledgeSupport receiver) throws JMSException {
		// For object reference messages the payload object is not put into the XML. It is wrapped
		// in a resource keyed by the event source name, and that name is written as text into
		// Body.
		if (getEventSourceModel().getMessageType() == MessageType.OBJECT_REF) {
			String id = eventSourceContext.getEventSourceName();
			ObjectMessage msg = (ObjectMessage) rawMessage;
			Serializable objectMessage = null;
			Span messageSpan = null;
			try {
				boolean tryOldMethod = false;
				// The first attempt deserializes with the event source's class loader set as the
				// thread context loader, so the application's payload classes can be resolved.
				// finally restores the original loader either way.
				ClassLoader originalCl = Thread.currentThread().getContextClassLoader();
				try {
					Thread.currentThread().setContextClassLoader(getEventSourceContext().getClassLoader());
					objectMessage = msg.getObject();
				} catch (Exception e) {
					tryOldMethod = true;
				} finally {
					Thread.currentThread().setContextClassLoader(originalCl);
				}
				if (tryOldMethod) { // If exception is thrown then as a fallback just try with old classloader
					// If this second attempt fails, its exception propagates; a JMSException goes
					// through the outer catch.
					objectMessage = msg.getObject();
				}
				SerializableActivityResource resource = new JMSObjectRefSerializableResource(id, objectMessage);
				NodeFactory<N> factory = eventSourceContext.getXMLProcessingContext().getMutableContext().getNodeFactory();
	    		MutableModel<N> model =eventSourceContext.getXMLProcessingContext().getMutableContext().getModel();                                                                    
	    		N bodyvalue = factory.createText(id);
	    		// Body is looked up as a child with no namespace under the process node, and the
	    		// id text is appended to it.
	    		N body = model.getFirstChildElementByName(process, "", "Body");
	    		model.appendChild(body,bodyvalue);
	    		JMSReceiverEventContext<N> jmsReceiverEventContext =new JMSReceiverEventContext<N>(rawMessage, this.getConnectionFactory(), receiver, this.config,eventSourceContext);
	    		if (TracingHelper.isOpenTracingEnabled()){
	    			setOpenTracingTags(jmsReceiverEventContext, config, rawMessage);
	    			// Captures the span just started for a process starter, so the catch below can
	    			// mark it failed.
	    			messageSpan = jmsReceiverSpan;
		    	}
				try {
					eventSourceContext.newEvent(process, resource, id, jmsReceiverEventContext);
				} catch (IllegalStateException ex) {
					// A rejection means the context accepts no more events. The flag is cleared
					// and the receiver deactivated, and the message is not rethrown.
					started = false;
					try {
						this.receiver.deactivate();
					} catch (JMSException e1) {
						// Swallowing this exception as the event source is already hit with an error
					}
				}
			} catch (JMSException ex) {
				if (TracingHelper.isOpenTracingEnabled()){
					// Only a process starter owns this span, so only then is it tagged as an error
					// and finished before the exception is rethrown.
					if (messageSpan != null && isProcessStarter) {
						messageSpan.setTag(Tags.ERROR.getKey(), true);
						messageSpan.setTag("ErrorMessage", ex.getLocalizedMessage());
						messageSpan.finish();
					}
				}
				throw ex;
			}
		} else {
			// Other message types pass the process node through unchanged and attach only the
			// event context.
			JMSReceiverEventContext<N> jmsReceiverEventContext =new JMSReceiverEventContext<N>(rawMessage, this.getConnectionFactory(), receiver, this.config,eventSourceContext);
			if (TracingHelper.isOpenTracingEnabled()){
    			setOpenTracingTags(jmsReceiverEventContext, config, rawMessage);
	    	}
			// Unlike the object reference path, an IllegalStateException from newEvent is not
			// caught here and propagates to the receiver.
			eventSourceContext.newEvent(process, jmsReceiverEventContext);
		}
	}
	
	@Override
	public void onException(Throwable exception, String msgId) {
		// Errors that arrive after stop, or after a rejected event, are dropped without logging.
		if (started) {
			if (getActivityLogger().isDebugEnabled())
				getActivityLogger().debug("TIBCO-BW-PALETTE-JMS-RECEVIER-200002 - " + "onExceptionin  JMS RECEIVER from AbstractJmsReceive. Started value is " +started);
			try {
				JMSMessageReceiveException ex = null;
				if (exception instanceof JMSMessageReceiveException) {
					ex = (JMSMessageReceiveException) exception;
				}
				// A JMSMessageReceiveException with code 200006 that carries a receiver is still
				// delivered as a normal event, built from its receiver message and raw message.
				// Every other error becomes a JMSEventSourceFault event.
				if(ex != null && ex.getErrorCode().equals("TIBCO-BW-PALETTE-JMS-RECEIVE-200006") && ex.getReceiver() != null) {
					eventSourceContext.newEvent((N) ex.getReceiverMessage(), new JMSReceiverEventContext(ex.getRawMessage(), this.getConnectionFactory(), ex.getReceiver(), this.config,eventSourceContext));
				} else {
					eventSourceContext.newEvent(new JMSEventSourceFault(this.getEventSourceContext(), new LocalizedMessage(RuntimeMessageBundle.JMS_ES_MSG_RECEIVE_ERROR), exception));
				}
			} catch (IllegalStateException ex) {
				// Handled as in onMessage: the context refused the event, so delivery is stopped.
				started = false;
				try {
					this.receiver.deactivate();
				} catch (JMSException e1) {
					// Swallowing this exception as the event source is already hit with an error
				}
			}
		}
	}

	/**
	 * Subclasses supply the model. init reads its destination, and the configuration reads all
	 * other settings from it.
	 */
	protected abstract com.tibco.bw.palette.jms.model.jms.JMSReceiver getEventSourceModel();
	
	public abstract ConnectionFactory getConnectionFactory();
	
	private void setOpenTracingTags(JMSReceiverEventContext<N> jmsReceiverEventContext, IReceiverConfiguration receiverConfiguration, Message rawMessage){
		// Uses the tracer registered under the name set in init.
		Tracer tracer= TracingHelper.getTracingService().getTracer(config.getTracerName());
		
		if (isProcessStarter) { // Process starter
			Tracer.SpanBuilder spanBuilder= tracer.buildSpan(eventSourceContext.getProcessName());
			// for a process starter, add follows_from to the incoming span context
			SpanContext parentSpanContext = tracer.extract(Format.Builtin.TEXT_MAP, new JMSExtractBuilder(rawMessage));
			if (parentSpanContext != null) {
				spanBuilder.addReference("follows_from", parentSpanContext);
			}
			// The span is stored in the field and handed to the event context, but it is not
			// finished here.
			jmsReceiverSpan = spanBuilder.start();
			jmsReceiverSpan.setTag(Tags.SPAN_KIND.getKey(), Tags.SPAN_KIND_CONSUMER);	
			jmsReceiverSpan.setTag(Tags.MESSAGE_BUS_DESTINATION.getKey(), config.getDestinationName());
			jmsReceiverSpan.setTag("MessagingStyle", config.getMessagingStyle().toString());
			jmsReceiverSpan.setTag("MessageType", config.getMessageType());
			
			BWTracingContext jmsReceiverTracingContext = new BWTracingContext(jmsReceiverSpan);
			jmsReceiverEventContext.setEventSpan(jmsReceiverTracingContext);
	    	}  else {
	    		// A source that is not a process starter builds no span and sets only the
	    		// destination, messaging style and message type tags, on the event context.
	    		jmsReceiverEventContext.setOpenTracingTag(Tags.MESSAGE_BUS_DESTINATION.getKey(), config.getDestinationName());
	    		jmsReceiverEventContext.setOpenTracingTag("MessagingStyle", config.getMessagingStyle().toString());
	    		jmsReceiverEventContext.setOpenTracingTag("MessageType", config.getMessageType());
	    	}
	}
}
