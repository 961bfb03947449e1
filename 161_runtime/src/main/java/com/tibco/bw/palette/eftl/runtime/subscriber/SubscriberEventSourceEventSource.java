/*
 * Subscribes to eFTL messages through a shared connection resource and turns each received message
 * into a process event. init() must run before start(): it sets up the connection listener, the
 * executor and the message processor, and it builds the subscription data (content matcher JSON,
 * durable name, properties). start() checks the connection and subscribes with this object as the
 * listener. onSubscribe() stores the subscription id that unsubscribe() needs, and onMessages()
 * queues each message on a single-thread executor. stop() and exit() remove non-durable
 * subscriptions, and destroy() shuts the executor down and waits for it.
 */
package com.tibco.bw.palette.eftl.runtime.subscriber;

import com.tibco.bw.palette.eftl.model.eftl.SubscriberEventSource;
import com.tibco.bw.palette.eftl.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.eftl.runtime.fault.EFTLSubscriberEventSourceFault;
import com.tibco.bw.palette.eftl.runtime.message.processor.EFTLCustomMessageProcessor;
import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.EventSource;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.sharedresource.eftl.runtime.EftlConnectionResource;
import com.tibco.bw.sharedresource.eftl.runtime.listener.EFTLConnectionListener;
import com.tibco.bw.sharedresource.eftl.runtime.listener.SubscriptionData;
import com.tibco.eftl.Message;
import com.tibco.eftl.SubscriptionListener;
import com.tibco.neo.localized.LocalizedMessage;

import java.util.Properties;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.genxdm.xs.components.ElementDefinition;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

/**
 * Activity class implementation for Subscriber EventSource
 * 
 *
 */
public class SubscriberEventSourceEventSource<N> extends EventSource<N> implements SubscriptionListener{

	/**
	 * Volatile, and also read and written inside synchronized lifecycle methods, so listener
	 * threads see the current value.
	 */
	private volatile boolean isStarted = false;
	private String subscriptionId;
	/**
	 * Decides both which subscribe call is made and whether unsubscribe() removes the
	 * subscription.
	 */
	boolean isDurSubscriber=false;
	@Property
	public SubscriberEventSource eventSourceConfig;

	@Property(name = "eftlConnection")
	public EftlConnectionResource sharedResource;

	EFTLConnectionListener connectionListener = null;
	EFTLCustomMessageProcessor msgProcessor = null;
	ExecutorService executorService;
	SubscriptionData subdata=null;
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public synchronized boolean isStarted() {
		return isStarted;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void init(EventSourceKind eventSourceKind)throws ActivityLifecycleFault {

		if (activityLogger.isDebugEnabled()) {
			activityLogger.debug("Initializing subscriber..");
		}
		connectionListener = sharedResource.getConnectionListener();
		// A single worker thread processes messages one at a time in submission order; later
		// messages wait in the executor's queue.
		executorService= Executors.newFixedThreadPool(1);
		msgProcessor = new EFTLCustomMessageProcessor();
        ElementDefinition rootElement = eventSourceContext.getEventSourceOutputType();
        // Schema namespaces of the output element are cached once here, so each message-processing
        // run reuses them.
        msgProcessor.cacheSchemaElementsNamespaces(rootElement);

		subdata=new SubscriptionData();
		isDurSubscriber=false;
		// The setting is compared with "true" ignoring case; any other value leaves the subscriber
		// non-durable.
		if(eventSourceConfig.getDurableSubscriber().equalsIgnoreCase("true")){
			isDurSubscriber=true;
		}
		String durName="";
		String durType="standard";
		Properties subProps = new Properties();
		// In explicit mode, client acknowledgement is requested to match the deferred acknowledge
		// done in the event context.
		if ("explicit".equalsIgnoreCase(eventSourceConfig.getAckMode()))
            subProps.setProperty("ack", "client");

		if(isDurSubscriber){
			
			durType=eventSourceConfig.getDurableType();
			durName=eventSourceConfig.getDurableName();
			// A durable name that is empty or only whitespace stops initialization before any
			// subscription is attempted.
			if(durName==null || durName.trim().equalsIgnoreCase("")){
				throw new ActivityLifecycleFault("Durable name must be set for durable subscription");
		
			}
			if(durType.equalsIgnoreCase("shared"))
		          subProps.setProperty("type", "shared");
		}
		else{
			// An empty durable name is the signal activateSubscriber uses to choose the
			// non-durable subscribe call.
			durName="";
			durType="";
		}
		subdata.setDurableName(durName);
		String contentmatcher="";
		try{
			//Validation 
			String destination=eventSourceConfig.getDestination();
			String matcher=eventSourceConfig.getContentMatcher();
			// When neither destination nor matcher is set, the matcher stays an empty string
			// instead of becoming the JSON "{}".
			if ((destination==null || destination.equalsIgnoreCase(""))
				   && (matcher ==null || matcher.equalsIgnoreCase(""))){
				contentmatcher="";
			}
			else {
				contentmatcher=buildContentMatcher(matcher, destination);
			}

		} catch(Exception ex){	
			// JSON parse errors, and a non-object matcher that fails the cast, become a lifecycle
			// fault, so init() fails.
			throw new ActivityLifecycleFault(ex.getMessage(), ex);			
		}
		
		subdata.setMatcher(contentmatcher);
		subdata.setSubProps(subProps);

		if(activityLogger.isDebugEnabled())
		{
			String log="";
			if(isDurSubscriber){
				log="Subscriber type: Durable, Durable Name: "+durName;
			}
			else {
				log="Subscriber type: Non-durable";
			}
			log +=" ,Ack mode: "+eventSourceConfig.getAckMode();
			activityLogger.debug(log);
		}
    }
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public synchronized void start() {
		if (activityLogger.isDebugEnabled()) {
			activityLogger.debug("Starting subscriber..");
		}
		// The flag makes a repeated start() without a stop() in between skip subscribing again.
		if (!isStarted) {
			isStarted = true;
			// The listener must exist and hold a connected connection; otherwise the error is
			// logged and start() throws a lifecycle fault.
			if (connectionListener ==null || (connectionListener.getConnection()==null || !connectionListener.getConnection().isConnected())){
				Object[] largs = {"Connection not found"};
				LocalizedMessage  locMsg = new LocalizedMessage(RuntimeMessageBundle.EFTL_CONNECTION_MESSAGE_ERROR, largs);
				if(activityLogger.isErrorEnabled())             
				{                                                                             
					activityLogger.error(RuntimeMessageBundle.EFTL_CONNECTION_MESSAGE_ERROR,largs);                                                      
				}
				throw new ActivityLifecycleFault(locMsg);
			}
			activateSubscriber(this,subdata);
		}
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public synchronized void stop() {

		if (activityLogger.isDebugEnabled()) {
			activityLogger.debug("Stopping..");
		}
		isStarted = false;
		// The executor is left running, so a later start() can subscribe again and queue work.
		unsubscribe();
	}
	
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public synchronized void destroy() {

		if (activityLogger.isDebugEnabled()) {
			activityLogger.debug("Destroying..");
		}
		try{
		      // Errors from exit() are discarded so that destroy() still reaches its wait loop and
		      // resets the flag.
		      exit();
		}catch(Exception e){
			
		}
		// isActive() turns false once shutdown has been requested, which exit() does first; tasks
		// already queued can still finish after that.
		while (this.isActive()) {
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {

			}
		}
		if(isStarted){
			isStarted = false;
		}
	}
	
	/**
	 * Shut down the executor service and unsubscribe.
	 */
	public void exit(){
		executorService.shutdown();
		unsubscribe();
	}

	/**
	 * Method which returns whether the executor thread for the message
	 * processor is still active.
	 * 
	 * @return true if the executor thread is still active else false.
	 */
	public boolean isActive() {
		boolean active = true;
		if (executorService.isShutdown()) {
			active = false;
		}
		return active;
	}

	/**
	 * Parses the matcher as a JSON object and adds the destination under "_dest". For example,
	 * matcher {"type":"hello"} with destination "orders" gives an object holding both "type" and
	 * "_dest" (key order not fixed). A "_dest" key already in the matcher is replaced by the
	 * destination.
	 */
	public String buildContentMatcher(String matcher,String destination) throws ParseException{
		JSONObject jsonObject = new JSONObject();
		JSONParser jsonParser = new JSONParser();
		
		if(matcher !=null && !matcher.trim().equalsIgnoreCase("")){
			try{
			    jsonObject=(JSONObject) jsonParser.parse(matcher); 			
			} catch(ParseException e){
				new Exception("Verify content matcher value is provided correctly");
				throw e;
			}
		}		
		
		if(destination !=null && !destination.trim().equalsIgnoreCase("")){
			jsonObject.put("_dest",destination);
		}
		
		return jsonObject.toString();
	}


	public <N> void activateSubscriber(SubscriptionListener listener,SubscriptionData data){

		if(activityLogger.isDebugEnabled()) {
			activityLogger.debug("Subscribing to.."+data.getMatcher());
		}

		// An empty durable name gives a plain subscription; otherwise the durable name and the
		// properties built in init() go with the subscribe call.
		if(data.getDurableName().equalsIgnoreCase("")){
			connectionListener.getConnection().subscribe(data.getMatcher(),listener);

		}
		else{
			connectionListener.getConnection().subscribe(data.getMatcher(),data.getDurableName(),data.getSubProps(),listener);
		}
		
    }



	public void unsubscribe(){
		//Unsubscribe only if non-durable
		if(!isDurSubscriber){
			if(connectionListener.getConnection() !=null && subscriptionId !=null && !subscriptionId.equalsIgnoreCase("")){
				if(activityLogger.isDebugEnabled()) {
					activityLogger.debug("Unsubscribed: "+subscriptionId);
				}
				connectionListener.getConnection().unsubscribe(subscriptionId);
			}
		}
	}


		

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onError(String subId, int code, String reason) 
	{
    	// Error code 21 leads to a reconnect through the shared connection listener, and a fault
    	// event is raised only if that fails. Every other code is logged with its reason and
    	// raised as a fault event.
    	if(code == 21)
    	{
			Object[] largs1 = {"onError()", "Subscriber"};
			activityLogger.info(RuntimeMessageBundle.CONNECTION_RESET_ATTEMPT, largs1);
			boolean isConSuccessful = connectionListener.reconnect();
			if(!isConSuccessful){
				Object[] largs = {"Subscriber "+subId+" failed to reconnect."};
				LocalizedMessage  locMsg = new LocalizedMessage(RuntimeMessageBundle.EFTL_CONNECTION_MESSAGE_ERROR, largs);
				if(activityLogger.isErrorEnabled())             
				{                                                                             
					activityLogger.error(RuntimeMessageBundle.EFTL_CONNECTION_MESSAGE_ERROR,largs);                                                      
				}
				eventSourceContext.newEvent(new EFTLSubscriberEventSourceFault(eventSourceContext, locMsg));
			}
		}
		else {
    		Object[] largs = {"Subscription error code:"+code+" reason: "+reason};
            LocalizedMessage  locMsg = new LocalizedMessage(RuntimeMessageBundle.EFTL_SUBSCRIBTION_ERROR, largs);
            if(activityLogger.isErrorEnabled())
            {
                activityLogger.error(RuntimeMessageBundle.EFTL_SUBSCRIBTION_ERROR,largs);
            }
            eventSourceContext.newEvent(new EFTLSubscriberEventSourceFault(eventSourceContext, locMsg));
		}
	}



	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onMessages(Message[] messages) 
	{
		if(activityLogger.isDebugEnabled()) {
			activityLogger.debug("Received messages: "+messages.length);
		}
		// Messages in the array are queued in array order, and the single executor thread keeps
		// that order.
		for(Message message : messages) {

		    if(activityLogger.isDebugEnabled()) {
		        activityLogger.debug("Received message by "+subscriptionId+" "+message.toString());
    		}

		    processMessage(message);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onSubscribe(String subId) 
	{
		if(activityLogger.isDebugEnabled()) {
			activityLogger.debug("Subscriber subscribed: "+subId);
		}
		// Stored for unsubscribe() and copied into each message processor created after this
		// point.
		this.subscriptionId = subId;
	}

	 /**
	  * Each message gets its own processor, which captures the current subscription id, ack mode
	  * and connection at submission time.
	  */
	 public <A> void processMessage(Message message) {
        try
        {
            // execute the message processor with message
            EFTLSubscriberMessageProcessor<N,A> subscriberMessageProcessor =
                    new EFTLSubscriberMessageProcessor<N,A>(subscriptionId, eventSourceContext, activityLogger, msgProcessor, message,eventSourceConfig.getAckMode(),connectionListener.getConnection());
            // After the executor has been shut down, submit() rejects the task; the catch below
            // prints that rejection instead of propagating it.
            executorService.submit(subscriberMessageProcessor);
        }
        catch (Throwable th)
        {
            th.printStackTrace();
        }
        
	}
}
