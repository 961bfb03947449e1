/*
 * Connects a JMS queue receiver to the process engine as an event source that turns received IDoc
 * messages into process events. init builds the receiver from an IDocReaderConfiguration and loads
 * segment metadata unless raw format is set. It then opens a queue connection and session with a
 * producer for the error destination, plus, when confirmation is enabled, a producer and map
 * message for the confirmation destination, and packs all of these into an InboundInfo for an
 * IDocReaderMsgProcessor. start wraps that processor in a deserializer and activates the receiver;
 * each deserialized object comes back through onMessage as a new event, and receive failures come
 * back through onException as faults. init must run before start, because start uses the receiver,
 * processor and helper that init creates, and the started flag decides whether onException posts
 * faults.
 */
package com.tibco.bw.palette.sap.runtime.idocreader;

import com.tibco.bw.jms.shared.api.config.ReceiverConfiguration;
import com.tibco.bw.jms.shared.api.exceptions.JMSMessageReceiveException;
import com.tibco.bw.jms.shared.api.receive.JMSMessageCallBackHandler;
import com.tibco.bw.jms.shared.api.receive.ManualAcknowledgeSupport;
import com.tibco.bw.jms.shared.primitives.JMSReceiver;
import com.tibco.bw.palette.sap.model.sap.IDocReader;
import com.tibco.bw.palette.sap.runtime.IDocJMSEventContext;
import com.tibco.bw.palette.sap.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.sap.runtime.fault.JMSActivityLifeCycleFault;
import com.tibco.bw.palette.sap.runtime.fault.JMSEventSourceFault;
import com.tibco.bw.palette.sap.runtime.fault.SAPActivityLifecycleFault;
import com.tibco.bw.palette.sap.runtime.util.IDocXSDHelper;
import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.EventSource;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.sharedresource.sapconnection.runtime.SAPConnectionResource;
import com.tibco.neo.localized.LocalizedMessage;

import java.util.List;
import java.util.Map;

import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.JMSException;
import javax.jms.MapMessage;
import javax.jms.Message;
import javax.jms.MessageProducer;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.Session;
import javax.naming.NamingException;
import javax.naming.ServiceUnavailableException;

public class IDocReaderEventSourceEx<N, A> extends EventSource<N> 
				implements JMSMessageCallBackHandler<N> {
	/**
	 * Injected activity settings; init reads every destination, mode, format and expiration value
	 * from here.
	 */
	@Property
	public IDocReader activityConfig;
	
	@Property(name = "sapConnection")
	public SAPConnectionResource sharedResource;
	
	@Property(name = "jmsConnection")
	public ConnectionFactory connectionFactory;
	
	// flag to indicate online/offline status
    private boolean started = false;
    
	// connection and session used to send IDocs to the error and confirmation queues
    private Connection connection = null;
    /**
     * Shared by the error producer and the confirmation producer, and closed in destroy.
     */
    private Session session = null;
    
    private MessageProducer producer = null;
    /**
     * Created at the end of init and handed to the deserializer in start, which also fills its
     * metadata maps.
     */
    private IDocReaderMsgProcessor subscriptionImpl = null;
    private JMSReceiver receiver = null;
    /**
     * Reused in onMessage so that each event context carries the same receiver settings.
     */
    private ReceiverConfiguration config = null;
    
    // support idoc confirmation properties
    private MessageProducer confirmProducer = null;
    private MapMessage confirmMsg = null;
    /**
     * Built without a schema name; start reads the control and data metadata maps from it.
     */
    private IDocXSDHelper<N> idocXSDHelper2 = null;
    
    /* (non-Javadoc)
     * @see com.tibco.bw.runtime.EventSource#init(com.tibco.bw.runtime.EventSource.EventSourceKind)
     */
    @Override
    public void init(EventSourceKind eventSourceKind) throws ActivityLifecycleFault {
    	// The configuration fixes a queue domain, client acknowledge, manual acknowledgement and a
    	// single session, so the receiver never runs transacted or durable.
    	config = new IDocReaderConfiguration(activityConfig);
    	receiver = new JMSReceiver(config, connectionFactory, this);
    	Map<String, String> segDefAndSegTypeMap = null;
    	Map<String, List<String>> segTypeAndFieldMap = null;
    	
		try {
			// The JMSException handler throws the same connection-create fault whether or not the
			// linked cause is a naming failure.
			receiver.init(); 
		} catch (JMSException e) {
			 Exception linkedException = e.getLinkedException();
             if (linkedException != null
                             && (linkedException instanceof ServiceUnavailableException
                             		|| linkedException instanceof NamingException)) {
                     throw new JMSActivityLifeCycleFault(RuntimeMessageBundle.JMS_CONNECTION_CREATE_ERROR
                     		.getErrorCode(), RuntimeMessageBundle.JMS_CONNECTION_CREATE_ERROR.format(e.getMessage()),
                                     e);
             }
             
             throw new JMSActivityLifeCycleFault(RuntimeMessageBundle.JMS_CONNECTION_CREATE_ERROR.getErrorCode(),
                             RuntimeMessageBundle.JMS_CONNECTION_CREATE_ERROR.format(e.getMessage()), e);
		} catch (javax.naming.NamingException e) {
			// A NamingException thrown directly, for example when the destination lookup fails,
			// maps to the queue lookup error instead.
			throw new JMSActivityLifeCycleFault(RuntimeMessageBundle.JMS_QUEUE_LOOKUP_ERROR1
					.getErrorCode(), RuntimeMessageBundle.JMS_QUEUE_LOOKUP_ERROR1.format(), e);
		}
		
		// In raw format both segment maps stay null and reach InboundInfo as null.
		if (!activityConfig.isRawFormat()){
    		//Get Segment definition/type and segment type/field mapping
    		String localPart = activityConfig.getIDocSchemaName();
    		
    		// Resolves the schema named by getIDocSchemaName under the SAP connection alias to
    		// build the segment definition/type and segment type/field maps.
    		IDocXSDHelper<N> idocXSDHelper = new IDocXSDHelper<N>(this.getEventSourceContext(), sharedResource.getSapConnAlias(), localPart);
    		segDefAndSegTypeMap = idocXSDHelper.getSegDefAndSegTypeMap();
    		segTypeAndFieldMap = idocXSDHelper.getSegTypeAndFieldMap();
    	}
		
		idocXSDHelper2 = new IDocXSDHelper<N>(this.getEventSourceContext());
		
    	// idoc process mode
    	String inputMode = activityConfig.getIDocMode(); 
    	// Stays null for every mode except qRFC; getIDocMode must not return null, because equals
    	// is called on it.
    	String queueName = null;
    	
    	// in qRFC mode read the SAP queue name
    	if (inputMode.equals("qRFC")) {
    		queueName = activityConfig.getSapQueueName();
    	}
    	
    	// get error destination
		String errorDestination = activityConfig.getErrorDestination();
		
		try {    		
			// createQueueSession below and the cast passed to setFactory at the end both assume a
			// queue connection factory; with any other factory the connection stays null.
			if(connectionFactory instanceof QueueConnectionFactory) {
				connection = ((QueueConnectionFactory)connectionFactory).createQueueConnection();
        	}

    		// Non-transacted and client-acknowledge, the same ack mode the receiver configuration
    		// reports.
    		session= ((QueueConnection)connection).createQueueSession(false, Session.CLIENT_ACKNOWLEDGE);
        	
        	// create queue to put all bad requests
        	Queue destQueue = session.createQueue(errorDestination);
    		producer = session.createProducer(destQueue);
    		// set JMS expiration for IDocs that end up in error queue
    		long errExpiration = activityConfig.getIDocErrorJMSExpiration();
    		// Negative values become 0, which JMS treats as never expiring: -5 gives 0, while
    		// 60000 stays 60000 ms.
    		long jmsExpiration = (errExpiration < 0) ? 0 : errExpiration;
    		producer.setTimeToLive(jmsExpiration);
    		
    	} catch (JMSException e) {
    		{
    			String errMsg = e.getMessage();
    			// A provider message starting with "Invalid destination" is reported as a bad
    			// error queue, naming the configured destination. Any other JMS failure becomes a
    			// generic processing fault.
    			if (errMsg.startsWith("Invalid destination")) {
    				Object[] subs = new Object[] {errorDestination, errMsg};
    				
    				if(getActivityLogger().isErrorEnabled()) activityLogger.error(RuntimeMessageBundle.IDOC_READER_INVALID_ERROR_QUEUE, subs);
    				
    				// invalidate activity on error
       				throw new SAPActivityLifecycleFault(RuntimeMessageBundle.IDOC_READER_INVALID_ERROR_QUEUE.getErrorCode(),
                       		RuntimeMessageBundle.IDOC_READER_INVALID_ERROR_QUEUE.format(errorDestination, e.getMessage()),
                       		e);
    			}
    			
    			// log exception if enabled
        		Object[] subs = new Object[] {errMsg};
        		if(getActivityLogger().isErrorEnabled()) activityLogger.error(RuntimeMessageBundle.IDOC_READER_PROCESS_ERROR, subs);
        		
				throw new SAPActivityLifecycleFault(RuntimeMessageBundle.IDOC_READER_PROCESS_ERROR.getErrorCode(),
            			RuntimeMessageBundle.IDOC_READER_PROCESS_ERROR.format(e.getMessage()), e);
			}
    	}
		// set up idoc confirmation producer
		String destination = null;
		// When confirmation is off, confirmProducer, confirmMsg and destination stay null and are
		// passed on as null.
		try {
			boolean sendConfirmation = activityConfig.isIdocConfirmation();
			if (sendConfirmation) {
				destination = activityConfig.getConfirmIDocDestination();
				Queue sapQueue = session.createQueue(destination);
				confirmProducer = session.createProducer(sapQueue);
				// A single MapMessage is created here and shared through InboundInfo, not created
				// per IDoc.
				confirmMsg = session.createMapMessage();
			}
		} catch (JMSException e) {
			{
    			String errMsg = e.getMessage();
    			// The same split as for the error queue, but reported as an invalid confirmation
    			// queue with the confirmation destination name.
    			if (errMsg.startsWith("Invalid destination")) {
    				Object[] subs = new Object[] {destination, errMsg};
    				
    				if(getActivityLogger().isErrorEnabled()) activityLogger.error(RuntimeMessageBundle.IDOC_READER_INVALID_CONFIRM_QUEUE, subs);
    				
       				throw new SAPActivityLifecycleFault(RuntimeMessageBundle.IDOC_READER_INVALID_CONFIRM_QUEUE.getErrorCode(),
                       		RuntimeMessageBundle.IDOC_READER_INVALID_CONFIRM_QUEUE.format(destination, e.getMessage()),
                       		e);
    			}
    			
    			// log exception if enabled
        		Object[] subs = new Object[] {errMsg};
        		if(getActivityLogger().isErrorEnabled()) activityLogger.error(RuntimeMessageBundle.IDOC_READER_PROCESS_ERROR, subs);
        		
				throw new SAPActivityLifecycleFault(RuntimeMessageBundle.IDOC_READER_PROCESS_ERROR.getErrorCode(),
            			RuntimeMessageBundle.IDOC_READER_PROCESS_ERROR.format(e.getMessage()), e);
			}
		} 
		
    	// create info object to store all the read-only parameters needed to process the message
    	InboundInfo inboundInfo = new InboundInfo();
    	// Groups the read-only values the processor needs for each message: metadata maps, mode,
    	// SAP queue, producers and destination names.
    	inboundInfo.setSegDefAndSegTypeMap(segDefAndSegTypeMap);
    	inboundInfo.setSegTypeAndFieldMap(segTypeAndFieldMap);
   		inboundInfo.setSharedResource(sharedResource);
   		inboundInfo.setInputMode(inputMode);
   		inboundInfo.setQueueName(queueName);
   		inboundInfo.setProducer(producer);
   		inboundInfo.setActivityLogger(getActivityLogger());
   		inboundInfo.setPostIDocDest(activityConfig.getPostIDocDestination());
   		inboundInfo.setErrorDest(errorDestination);
   		
   		// support idoc confirmation
   		inboundInfo.setConfirmProducer(confirmProducer);
   		inboundInfo.setConfirmMsg(confirmMsg);
   		inboundInfo.setIdocName(activityConfig.getIDocSchemaName());
   		
    	// Beyond InboundInfo, the processor also gets the raw-format flag, the factory, the live
    	// connection and the confirmation destination name.
    	subscriptionImpl= new IDocReaderMsgProcessor(inboundInfo);
    	subscriptionImpl.setRawFormat(activityConfig.isRawFormat());
    	subscriptionImpl.setFactory((QueueConnectionFactory)connectionFactory);
    	subscriptionImpl.setConn(connection);
    	subscriptionImpl.setConfirmDest(destination);
    }


	/* (non-Javadoc)
     * @see com.tibco.bw.runtime.EventSource#isStarted()
     */
    @Override
    public boolean isStarted() {
        // Set true by start and cleared by stop, or by onException when a fault can no longer be
        // posted.
        return started;
    }

    /* (non-Javadoc)
     * @see com.tibco.bw.runtime.EventSource#start()
     */
    @Override
    public void start() throws ActivityLifecycleFault {
    	try {
            // A new deserializer is built on each start, and the processor's metadata maps are
            // refreshed from idocXSDHelper2 before the receiver is activated.
            MessageDeserializerInfo messageInfo= new MessageDeserializerInfo();
            messageInfo.setActivityLogger(activityLogger);
            messageInfo.setEventContext(eventSourceContext);
            messageInfo.setSharedResource(sharedResource);
            subscriptionImpl.setControlMetadataMap(idocXSDHelper2.getControMetadata());
            subscriptionImpl.setDataMetadataMap(idocXSDHelper2.getDataMetadata());
            messageInfo.setSubscriptionImpl(subscriptionImpl);
            IDocReaderJMSMessageDeserializer<N> deserializer= new IDocReaderJMSMessageDeserializer<N>(messageInfo);
            // If activation fails, a consumer-create fault is thrown and started stays false.
            receiver.activate(deserializer);
        } catch (JMSException e) {
            throw new JMSActivityLifeCycleFault(RuntimeMessageBundle.CONSUMER_CREATE_ERROR.getErrorCode(),
                        RuntimeMessageBundle.CONSUMER_CREATE_ERROR.format(), e);
        }
        // Reached only after activation succeeds.
        this.started = true;
    }

    /* (non-Javadoc)
     * @see com.tibco.bw.runtime.EventSource#stop()
     */
    @Override
    public void stop() {
    	// set to offline mode
    	started = false;
    	try {
    		// started is cleared before deactivation, so exceptions raised during shutdown are no
    		// longer posted; the debug entry therefore always logs false.
    		receiver.deactivate();
    		
    		// log stop status
    		if(getActivityLogger().isDebugEnabled()) {
    			Object[] subs = new Object[] {started};
    			activityLogger.debug(RuntimeMessageBundle.IDOC_READER_JMS_ON_STOP, subs);
    		}
    		
    	} catch (JMSException e) {
    		// stop declares no checked exceptions, so ActivityLifecycleFault must be unchecked
    		// here.
    		throw new ActivityLifecycleFault(e);
    	}
    }
    
	/* (non-Javadoc)
	 * @see com.tibco.bw.runtime.EventSource#destroy()
	 */
    @Override
	public void destroy() {
		// Close failures on the session are ignored because the session is being discarded.
		receiver.destroy();
		if (session != null) {
			try {
				session.close();
			} catch (JMSException e) {
				// session is being discarded during shutdown
			}
		}
	}
    
    // report receive errors as faults of the event source
    public void onException(Throwable exception, String destination) {
    	// Errors that arrive while stopped are dropped without logging or a fault.
    	if(started) {
    		// log message if enabled
        	if(getActivityLogger().isDebugEnabled()) {
        		Object[] subs = new Object[] {started};
        		activityLogger.debug(RuntimeMessageBundle.IDOC_READER_JMS_ON_EXCEPTION, subs);
        	}
        	
        	// raise dedicated faults for jcoattr and reconnect failures
        	if (exception instanceof JMSMessageReceiveException) {
        		JMSMessageReceiveException ex = (JMSMessageReceiveException)exception;
        		Exception linkedException = ex.getLinkedException();
        		
        		// Only these two linked causes get a dedicated IDocReaderFault with their own
        		// message; the method returns right after posting it.
        		if (linkedException != null 
        				&& linkedException instanceof JCoAttributeFailedException) {
        			Object[] subs = new Object[] {linkedException.getMessage()};
        			LocalizedMessage lMsg = new LocalizedMessage(RuntimeMessageBundle.ERROR_GET_JCOATTR, subs);
        			eventSourceContext.newEvent(new IDocReaderFault(this.getEventSourceContext(), lMsg));
        			return;
        		} else if (linkedException != null 
        				&& linkedException instanceof ReconnectFailedException) {
        			Object[] subs = new Object[] {linkedException.getMessage()};
        			LocalizedMessage lMsg = new LocalizedMessage(RuntimeMessageBundle.RECONNECT_FAILED, subs);
        			eventSourceContext.newEvent(new IDocReaderFault(this.getEventSourceContext(), lMsg));
        			return;
        		}
        	}
        	
        	try {
        		// Every other error becomes a generic receive fault with the original throwable
        		// attached.
        		eventSourceContext.newEvent(new JMSEventSourceFault(this.getEventSourceContext(), 
            			new LocalizedMessage(RuntimeMessageBundle.JMS_ES_MSG_RECEIVE_ERROR), exception));
        	} catch (IllegalStateException e) {
        		// IllegalStateException comes from eventSourceContext
        		// because a fault can not be posted to a stopped/inactive event source;
        		// stop the event source
        		started = false;
        		// When the context rejects the fault, the source marks itself stopped and
        		// deactivates the receiver, ignoring any error from deactivation.
        		try {
        			receiver.deactivate();
        		} catch (JMSException e2) {
        			// problem is in deactivate ...
        			// chances are that activity is already inactive
        		}
        	}
    	}
    	
	}

	/* (non-Javadoc)
	 * @see com.tibco.bw.jms.shared.api.receive.JMSMessageCallBackHandler#onMessage(java.lang.Object, java.lang.String, javax.jms.Message, com.tibco.bw.jms.shared.api.receive.ManualAcknowledgeSupport)
	 */
	@Override
	public void onMessage(N messageObject,String destinationName,Message message,ManualAcknowledgeSupport manAckSupport) throws JMSException {		
				// Each deserialized object becomes one event; the original message, factory,
				// manual acknowledge support and receiver configuration travel with it in an
				// IDocJMSEventContext.
				eventSourceContext.newEvent(messageObject, new IDocJMSEventContext(message,connectionFactory,
						manAckSupport,this.config));
		
			}

}
