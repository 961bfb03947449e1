/*
 * Runs the IDoc parser as an event source fed by a shared JMS receiver. init must come before
 * start. init builds the receiver configuration from the activity model, initializes the receiver,
 * and loads segment maps through an XSD helper to build the message processor. start activates the
 * receiver with a deserializer that wraps that processor. The receiver reports back through
 * onMessage and onException. The started flag gates onException; stop clears it, and so does an
 * IllegalStateException raised while creating an event.
 */
package com.tibco.bw.palette.sap.runtime.idocparser;

import com.tibco.bw.jms.shared.api.config.ReceiverConfiguration;
import com.tibco.bw.jms.shared.api.exceptions.JMSMessageReceiveException;
import com.tibco.bw.jms.shared.api.receive.JMSMessageCallBackHandler;
import com.tibco.bw.jms.shared.api.receive.ManualAcknowledgeSupport;
import com.tibco.bw.jms.shared.primitives.JMSReceiver;
import com.tibco.bw.palette.sap.model.sap.AckMode;
import com.tibco.bw.palette.sap.model.sap.IDocParser;
import com.tibco.bw.palette.sap.runtime.IDocJMSEventContext;
import com.tibco.bw.palette.sap.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.sap.runtime.fault.JMSActivityLifeCycleFault;
import com.tibco.bw.palette.sap.runtime.fault.JMSEventSourceFault;
import com.tibco.bw.palette.sap.runtime.util.IDocXSDHelper;
import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.EventSource;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.sharedresource.sapconnection.runtime.SAPConnectionResource;
import com.tibco.neo.localized.LocalizedMessage;

import java.util.List;
import java.util.Map;

import javax.jms.ConnectionFactory;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.naming.NamingException;
import javax.naming.ServiceUnavailableException;

/**
 * Expanded EventSource implementation. IDOCParser using JMS as underly
 * reference implementation.
 * 
 */
public class IDocParserEventSourceEx<N, A> extends EventSource<N> implements
		JMSMessageCallBackHandler<N> {

	@Property
	public IDocParser activityConfig;

	@Property(name = "connectionReference")
	public SAPConnectionResource sharedResource;

	/**
	 * JMS connection factory used by the receiver.
	 */
	@Property(name = "jmsConnection")
	public ConnectionFactory connectionFactory;

	private boolean started = false;

	/**
	 * Built once in init and handed to the deserializer created in start, so init must run first.
	 */
	private IDocParserMessageProcesser<N, A> processer = null;
	
	private String basicType = null;

	private JMSReceiver receiver = null;

	private ReceiverConfiguration config = null;

	/**
	 * A second helper, created without a basic type; start reads the control and data field
	 * metadata maps from it.
	 */
	private IDocXSDHelper<N> idocXSDHelper2 = null;
	
	public void destroy() {
		// Assumes init has already created the receiver.
		receiver.destroy();
	}

	public void init(EventSourceKind kind) throws ActivityLifecycleFault {
		config = new IDocParserConfiguration(activityConfig);
		receiver = new JMSReceiver(config, connectionFactory, this);
		try {
			// Receiver setup failures surface as JMSActivityLifeCycleFault: JMS errors as
			// connection-create faults, naming errors as queue lookup faults.
			receiver.init();
		} catch (JMSException e) {
			Exception linkedException = e.getLinkedException();
			if (linkedException != null
					&& (linkedException instanceof ServiceUnavailableException || linkedException instanceof NamingException)) {
				throw new JMSActivityLifeCycleFault(
						RuntimeMessageBundle.JMS_CONNECTION_CREATE_ERROR
								.getErrorCode(),
						RuntimeMessageBundle.JMS_CONNECTION_CREATE_ERROR
								.format(e.getMessage()), e);
			}
			throw new JMSActivityLifeCycleFault(
					RuntimeMessageBundle.JMS_CONNECTION_CREATE_ERROR
							.getErrorCode(),
					RuntimeMessageBundle.JMS_CONNECTION_CREATE_ERROR.format(e
							.getMessage()), e);
		} catch (NamingException e) {
			throw new JMSActivityLifeCycleFault(
					RuntimeMessageBundle.JMS_QUEUE_LOOKUP_ERROR1.getErrorCode(),
					RuntimeMessageBundle.JMS_QUEUE_LOOKUP_ERROR1.format(), e);
		}
		
		// The configured IDoc name is both the schema key for the helper and the type the
		// deserializer compares incoming messages against.
		basicType = activityConfig.getIdocName();

		IDocXSDHelper<N> idocXSDHelper = new IDocXSDHelper<N>(getEventSourceContext(), basicType);
		
		Map<String, String> segDefAndSegTypeMap = idocXSDHelper.getSegDefAndSegTypeMap();
		
		Map<String, String> segTypeAndSegDefMap = idocXSDHelper.getSegTypeAndSegDefMap();
		
		Map<String, List<String>> segTypeAndFieldMap = idocXSDHelper.getSegTypeAndFieldMap();

		idocXSDHelper2 = new IDocXSDHelper<N>(getEventSourceContext());
		
		/**
		 * Initialize message processor,which is used for process deserialized message
		 */
		processer = new IDocParserMessageProcesser<N, A>(segDefAndSegTypeMap, segTypeAndSegDefMap, segTypeAndFieldMap);
	}

	public boolean isStarted() {
		return started;
	}

	public void start() throws ActivityLifecycleFault {
		/**
		 * Call this method to register deserializer. After this, receiver will trigger onMessage callback
		 */
		try {
			// Registering the deserializer starts delivery. Each received message goes through
			// deserialize before this source's callbacks see it.
			receiver.activate(new IDocParserJMSMessageDeserializer<N, A>(getActivityLogger(), eventSourceContext, processer, basicType, idocXSDHelper2.getControMetadata(),idocXSDHelper2.getDataMetadata()));
		} catch (JMSException e) {
			throw new JMSActivityLifeCycleFault(
					RuntimeMessageBundle.CONSUMER_CREATE_ERROR.getErrorCode(),
					RuntimeMessageBundle.CONSUMER_CREATE_ERROR
							.format(),e);
		} 
		// Set only after activation succeeds, so a failed start leaves onException inert.
		started = true;
	}

	public void stop() {
		// Cleared before deactivating, so exceptions the receiver reports during shutdown are
		// ignored by onException.
		started = false;
		try {
			receiver.deactivate();
			if(getActivityLogger().isDebugEnabled())
			{
				Object [] arg = new Object[]{started};
				activityLogger.debug(RuntimeMessageBundle.IDOC_PARSER_JMS_ON_STOP,arg);
			}
		} catch (JMSException e) {
			// stop declares no checked exceptions, so ActivityLifecycleFault must be unchecked for
			// this to compile.
			throw new ActivityLifecycleFault(e);
		}
	}

	public void onException(Throwable exception, String taskID) {
		if (started) {
			if(getActivityLogger().isDebugEnabled())
			{
				Object [] arg = new Object[]{started};
				activityLogger.debug(RuntimeMessageBundle.IDOC_PARSER_JMS_ON_EXCEPTION,arg);
			}
			try {
				JMSMessageReceiveException receiveException = null;
				if((Object)exception instanceof JMSMessageReceiveException)
					receiveException = (JMSMessageReceiveException)(Object)exception;
					 
				// A receive exception with this exact error code and a non-null receiver still
				// delivers the receiver's message as a normal event, with an IDoc event context.
				// Every other failure becomes a JMSEventSourceFault. Its cause is the linked
				// exception for receive exceptions and the original throwable otherwise.
				if (receiveException != null && receiveException.getErrorCode().equals("TIBCO-BW-PALETTE-JMS-RECEIVE-200006")
						&& (receiveException.getReceiver() != null)) {
					eventSourceContext.newEvent((N) receiveException.getReceiverMessage(),
							new IDocJMSEventContext(receiveException.getRawMessage(), connectionFactory, receiveException.getReceiver(), config));
				} else {
					eventSourceContext.newEvent(new JMSEventSourceFault(getEventSourceContext(), new LocalizedMessage(
							RuntimeMessageBundle.JMS_ES_MSG_RECEIVE_ERROR),
							receiveException != null ? receiveException.getLinkedException() : exception));
				}
			} catch (IllegalStateException ise) {
				// If raising the event throws IllegalStateException, the source stops itself:
				// started is cleared and the receiver deactivated, and a failed deactivation is
				// swallowed.
				started = false;
				try {
					receiver.deactivate();
				} catch (JMSException e) {
					// ignored while shutting down the receiver
				}
			}
			
		}
	}

	public void onMessage(N message, String taskID, Message rawMsg,
			ManualAcknowledgeSupport receiver) throws JMSException {
		// A null message means the deserializer produced no output, for example after it raised
		// its own fault event. No event is created and the receiver is told to keep receiving.
		if (message != null) {
			eventSourceContext.newEvent(message,
					new IDocJMSEventContext(rawMsg, connectionFactory, receiver, config));
			// Acknowledge message only if not manual Ack
			if ( activityConfig.getAckMode() != AckMode.CLIENT){
				rawMsg.acknowledge();
			}
		}else{
			// No message was produced; continue receiving
			receiver.startReceiving();
		}
	}
}
