/*
 * Listens on a JMS queue for IDoc confirmation messages and turns each one into a process event.
 * init builds the configuration and a JMSReceiver with this object as the callback handler. start
 * activates the receiver with a deserializer bound to the SAP client connection, stop deactivates
 * it and destroy releases it. The receiver field is null until init runs, so init must come before
 * start, stop or destroy. The isStarted flag is shared with onException, which raises fault events
 * only while the source is started.
 */
package com.tibco.bw.palette.sap.runtime.idocconfirmation;

import com.tibco.bw.jms.shared.api.config.ReceiverConfiguration;
import com.tibco.bw.jms.shared.api.receive.JMSMessageCallBackHandler;
import com.tibco.bw.jms.shared.api.receive.ManualAcknowledgeSupport;
import com.tibco.bw.jms.shared.primitives.JMSReceiver;
import com.tibco.bw.palette.sap.model.sap.IDocConfirmation;
import com.tibco.bw.palette.sap.runtime.IDocJMSEventContext;
import com.tibco.bw.palette.sap.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.sap.runtime.fault.JMSActivityLifeCycleFault;
import com.tibco.bw.palette.sap.runtime.fault.JMSEventSourceFault;
import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.EventSource;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.sharedresource.sapconnection.runtime.SAPConnectionResource;
import com.tibco.neo.localized.LocalizedMessage;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.QueueConnectionFactory;
import javax.naming.NamingException;
import javax.naming.ServiceUnavailableException;

public class IDocConfirmationEventSourceEx <N, A>  extends EventSource<N> implements JMSMessageCallBackHandler<N> {
	
	@Property
	public IDocConfirmation eventSourceConfig;
	
	
	@Property(name="sapConnection")
	public SAPConnectionResource sapSharedResource;	
	
	@Property
	(name="jmsConnection")
	public QueueConnectionFactory jmsSharedResource;
	
	
	private JMSReceiver receiver = null;
	private ReceiverConfiguration config = null;
	private boolean isStarted;
	
	
	
	public SAPConnectionResource getSapSharedResource() {
		return sapSharedResource;
	}
	
	public void onException(Throwable exception, String queueName) {
		if (isStarted) {
			if (getActivityLogger().isDebugEnabled()) {
				Object[] args = { isStarted };
				activityLogger.debug(RuntimeMessageBundle.IDOC_CONFIRMATION_JMS_ON_EXCEPTION, args);
			}
			try {
			// If the fault event cannot be raised because of an IllegalStateException, the source
			// marks itself stopped and deactivates the receiver. Any JMSException thrown during
			// that deactivation is dropped.
			eventSourceContext.newEvent(new JMSEventSourceFault(getEventSourceContext(),
					new LocalizedMessage(RuntimeMessageBundle.JMS_ES_MSG_RECEIVE_ERROR),exception));
			}catch (IllegalStateException e){
				isStarted = false;		
				try {
					receiver.deactivate();	
				} catch (JMSException exception1) {
				}
			}
		}
	}
	
	/**
	 * @param message onMessage
	 * @param destinationName onMessage
	 */
	public void onMessage(N message, String destinationName, Message rawMessage, ManualAcknowledgeSupport receiver)
			throws JMSException {
		// The event context carries the raw message, the connection factory, the acknowledgement
		// support passed in (the parameter hides the receiver field) and the configuration built
		// in init.
		eventSourceContext.newEvent(message, new IDocJMSEventContext(rawMessage,
				jmsSharedResource, receiver , config));
	}
		
	public void destroy() { 
		receiver.destroy();
	}
	
	
	public void init(EventSource.EventSourceKind kind) throws ActivityLifecycleFault {	
		
		config = new IDocConfirmationConfiguration(eventSourceConfig);	
		// The configuration must exist before the receiver, because the receiver is constructed
		// with it and start later reads the destination name from it.
		receiver = new JMSReceiver(config, jmsSharedResource, this);
			
		try {
			receiver.init();	
		} catch (JMSException e) {							
			// Every JMSException from receiver.init becomes a connection-create fault carrying the
			// exception's message. A NamingException becomes a queue lookup fault.
			Exception linkedException = e.getLinkedException();
			
			if (linkedException != null && 
					(linkedException instanceof ServiceUnavailableException || linkedException instanceof NamingException)) {						
				throw new JMSActivityLifeCycleFault(RuntimeMessageBundle.JMS_CONNECTION_CREATE_ERROR
						.getErrorCode(), RuntimeMessageBundle.JMS_CONNECTION_CREATE_ERROR
						.format(e.getMessage()), e);
			}
			throw new JMSActivityLifeCycleFault(RuntimeMessageBundle.JMS_CONNECTION_CREATE_ERROR
					.getErrorCode(), RuntimeMessageBundle.JMS_CONNECTION_CREATE_ERROR
					.format(e.getMessage()), e);
			
		} catch (NamingException e) {
			throw new JMSActivityLifeCycleFault (RuntimeMessageBundle.JMS_QUEUE_LOOKUP_ERROR1.getErrorCode(),
					RuntimeMessageBundle.JMS_QUEUE_LOOKUP_ERROR1.format(), e);
			
		}
	}
	 
	/**
	 * @return isStarted
	 */
	public boolean isStarted() {
		return isStarted;
	}
	
	/**
	 * @throws ActivityLifecycleFault start
	 */
	public void start() throws ActivityLifecycleFault {
		try {			
			// The SAP client connection is fetched at start time and handed to the deserializer.
			// The destination name is passed along for log messages.
			receiver.activate(new IDocConfirmationJMSMessageDeserializer<>(eventSourceContext, activityLogger, sapSharedResource.getClientConnection(), config.getDestinationName()));
			
		} catch (JMSException e) {
			throw new JMSActivityLifeCycleFault (RuntimeMessageBundle.CONSUMER_CREATE_ERROR.getErrorCode(),
					RuntimeMessageBundle.CONSUMER_CREATE_ERROR.format(), e);
		} 
		// The flag is set only after activate returns, so a failed activation leaves the source
		// marked as not started.
		isStarted = true;
	}
	
	/**
	 * @throws ActivityLifecycleFault stop
	 */
	public void stop() {
		// The flag is cleared before deactivating, so an onException callback that arrives during
		// shutdown raises no fault event.
		isStarted = false;	
		try {
			receiver.deactivate();

			if (getActivityLogger().isDebugEnabled() ) {
				Object[] args = { isStarted };
				activityLogger
						.debug(RuntimeMessageBundle.IDOC_CONFIRMATION_JMS_ON_STOP, args);
			}
		} catch (JMSException e) {
			// The debug message above is logged only when deactivation succeeds. A JMSException is
			// rethrown as an ActivityLifecycleFault.
			throw new ActivityLifecycleFault(e);
		} 
		
	}
}
