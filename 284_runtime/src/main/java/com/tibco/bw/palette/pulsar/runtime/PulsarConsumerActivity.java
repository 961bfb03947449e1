/*
 * Receives messages from one Pulsar topic and turns each one into an XML output event for the
 * hosting process. customizeInit reads the plsrConsumer model and resolves its additional
 * properties, including module property lookups. It then builds one of three consumers and
 * subscribes: a byte[] consumer, a String consumer, or a generic-record consumer whose schema
 * comes from a JSON schema file. Each can be set up for batching, chunking or plain mode.
 * customizeStart starts a thread that runs run() on this object; that loop receives a message, may
 * acknowledge it, builds output with buildStructuredOutput and raises an event. The message
 * fields, consumer fields and the active/isRunning flags are shared between the lifecycle methods
 * and that thread, so init has to create the consumer before start.
 */
package com.tibco.bw.palette.pulsar.runtime;

import com.tibco.bw.palette.pulsar.model.pulsar.KeyValueProperty;
import com.tibco.bw.palette.pulsar.model.pulsar.PulsarConsumer;
import com.tibco.bw.palette.pulsar.runtime.fault.PulsarEventSourceFaultException;
import com.tibco.bw.palette.pulsar.runtime.fault.PulsarPluginException;
import com.tibco.bw.palette.pulsar.runtime.receive.IReceiver;
import com.tibco.bw.palette.pulsar.runtime.receive.ReceiverEventContext;
import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.EventSource;
import com.tibco.bw.runtime.ModulePropertyNotFoundException;
import com.tibco.bw.runtime.ModulePropertyNotRegisteredException;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.sharedresource.pulsar.runtime.PulsarSharedResourceResource;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.apache.pulsar.client.api.BatchReceivePolicy;
import org.apache.pulsar.client.api.Consumer;
import org.apache.pulsar.client.api.ConsumerBuilder;
import org.apache.pulsar.client.api.DeadLetterPolicy;
import org.apache.pulsar.client.api.Message;
import org.apache.pulsar.client.api.PulsarClient;
import org.apache.pulsar.client.api.PulsarClientException;
import org.apache.pulsar.client.api.Schema;
import org.apache.pulsar.client.api.SubscriptionType;
import org.apache.pulsar.client.api.schema.GenericRecord;
import org.apache.pulsar.client.api.schema.RecordSchemaBuilder;
import org.apache.pulsar.client.api.schema.SchemaBuilder;
import org.apache.pulsar.client.impl.schema.generic.GenericAvroRecord;
import org.apache.pulsar.client.impl.schema.generic.GenericJsonRecord;
import org.apache.pulsar.common.schema.SchemaInfo;
import org.apache.pulsar.common.schema.SchemaType;
import org.eclipse.emf.common.util.EList;
import org.genxdm.bridgekit.content.TypedContentHelper;
import org.genxdm.typed.TypedContext;
import org.genxdm.typed.io.SequenceBuilder;
import org.json.JSONArray;
import org.json.JSONObject;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.FrameworkUtil;
import org.osgi.framework.wiring.BundleWire;
import org.osgi.framework.wiring.BundleWiring;

/**
 * Event source that receives messages from a Pulsar topic.
 */
public class PulsarConsumerActivity<N> extends BaseEventSource<N> implements IReceiver 
{
    @Property
    public PulsarConsumer plsrConsumer;
    /**
     * Reported by isStarted(); customizeStop resets it to false.
     */
    private boolean isStarted = false;
    /**
     * Thread created by customizeStart to run the receive loop; customizeStop only drops the
     * reference.
     */
    Thread messagethread = null;
    /**
     * Loop condition of run(); volatile so the receive thread sees changes made by the lifecycle
     * methods on other threads.
     */
    private volatile boolean active = false;
    /**
     * Checked inside every loop pass before receiving; when false, run() returns. Also what
     * customizeIsStarted reports, and run() clears it when a receive fails.
     */
    private boolean isRunning = false;
    private Properties props;
    /**
     * Marker that flags an additional property value as a module property reference; its length,
     * 5, is the offset skipped in registerModuleProperties and setConfigByAdvanceTab.
     */
    private final String prop = "ppty_";
	/**
	 * Taken from the shared resource in customizeInit; every consumer below is created from it.
	 */
	PulsarClient client;
	/**
	 * customizeInit sets at most one of these three consumers, chosen by message format: "None"
	 * gives consumer (byte[]), JSON or AVRO gives recordConsumer, STRING gives stringConsumer.
	 * run() picks which one to read from by the same format value.
	 */
	Consumer consumer = null;
	Consumer<GenericRecord> recordConsumer = null;
	Consumer<String> stringConsumer = null;
    /**
     * Builders are kept only for plain mode, where negative-ack and dead letter options are added
     * conditionally before subscribe().
     */
    ConsumerBuilder<byte[]> consumerBuilder=null;
    ConsumerBuilder<GenericRecord> consumerRecordBuilder=null;
    ConsumerBuilder<String> consumerStringBuilder=null;
	/**
	 * Last message received synchronously. run() writes it and buildStructuredOutput reads it on
	 * the same thread to fill messageId and payload.
	 */
	Message msg = null;
	/**
	 * Future from an Async-mode receive; buildStructuredOutput waits on it when msg is still null.
	 */
	CompletableFuture<Message<String>> msgAsync= null;
	CompletableFuture<Message<GenericRecord>> msgAsyncRecord = null;
	/**
	 * Copied from the model in customizeInit; run() compares receiveMode with "Sync" and subType
	 * with SubscriptionType names.
	 */
	String subscriptionName;
	String receiveMode;
	String subType;

    /**
     * Static, so one queue is shared by every instance of this activity; capacity is fixed at 1000
     * entries.
     */
    private static final LinkedBlockingQueue<CompletableFuture<Message>> outstandingMessages = new LinkedBlockingQueue<CompletableFuture<Message>>(1000);

	/**
	 * Connection shared resource injected under the property name "pulsarConnection";
	 * customizeInit takes the PulsarClient from it.
	 */
	@Property(name = "pulsarConnection")
	public PulsarSharedResourceResource sharedResource;
	private ExecutorService threadPool = null;
	private final ConcurrentHashMap<String, Future> executingTasks = new ConcurrentHashMap<String, Future>();
	
	/**
	 * Target namespace of the activity output.
	 */
	private static final String TARGET_NS = "http://www.tibco.com/namespaces/tnt/plugins/Pulsar/PulsarConsumer";

	/**
	 * Synchronized on this object, the same monitor customizeStop holds while clearing isRunning;
	 * logs the call at debug level, then returns the flag.
	 */
	@Override
    public synchronized boolean isStarted() 
    {
        if (getActivityLogger().isDebugEnabled()) 
        {
            activityLogger.debug(RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_METHOD_CALLED, "isStarted()",eventSourceContext.getEventSourceName(),eventSourceContext.getProcessName(),eventSourceContext.getDeploymentUnitName(),eventSourceContext.getDeploymentUnitVersion());
        }
        return isStarted;
    }

    /**
     * Registers every module property referenced by an additional property value so that
     * setConfigByAdvanceTab can read it later. A ModulePropertyNotFoundException skips only
     * that entry, so later entries are still registered.
     */
    private void registerModuleProperties()
    {
        String val;

        EList<KeyValueProperty> params=plsrConsumer.getAdditonalProperties();
        	for(KeyValueProperty initParam:params)
        	{
        		// Matches the marker anywhere in the value, not only at the start.
        		if ((val = initParam.getValue()).indexOf(prop) > -1)
                {
                    try {
                    // The name is everything after the marker, e.g. "x ppty_Port": indexOf gives
                    // 2, substring(7) gives "Port".
                    getEventSourceContext().registerModuleProperty(val.substring(val.indexOf(prop)+5));
                    } catch (ModulePropertyNotFoundException e) {
                    }
                }
        	}

    }
  
	@Override
    protected void customizeDestroy() 
    {
        if (getActivityLogger().isDebugEnabled()) 
        {
            activityLogger.debug(RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_METHOD_CALLED, "destroy()", eventSourceContext.getEventSourceName(),eventSourceContext.getProcessName(),eventSourceContext.getDeploymentUnitName(),eventSourceContext.getDeploymentUnitVersion());
        }
        
        // Clearing both flags makes the receive loop exit at its next check; nothing changes when
        // it is already stopped.
        if(isRunning)
        {
        	active = false;
        	isRunning = false;
        }
    }

    /**
     * isRunning is set by customizeStart and activate, and cleared by customizeStop,
     * customizeDestroy, deactivate and a failed receive.
     */
    @Override
    protected boolean customizeIsStarted() 
    {
        return isRunning;
    }
   
    @Override
    protected void customizeStart() throws ActivityLifecycleFault 
    {

    	if (getActivityLogger().isDebugEnabled()) 
    	{
            activityLogger.debug(RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_METHOD_CALLED, "start()", eventSourceContext.getEventSourceName(),eventSourceContext.getProcessName(),eventSourceContext.getDeploymentUnitName(),eventSourceContext.getDeploymentUnitVersion());
        }
		// Both flags must be true before the thread starts, because run() loops only while active
		// and returns as soon as isRunning is false.
		active = true;
		isRunning = true;
		// The cast relies on this class being Runnable through its supertypes; the thread executes
		// run() below on this same instance, so it shares the consumer and message fields.
		messagethread = new Thread((Runnable) this);
		messagethread.start();
		
		if (activityLogger.isDebugEnabled())
		{ 
			activityLogger.debug("Consumer activity started...");
		}

    }

    @Override
	protected String getActivityOutputType() 
	{
	    return "PulsarConsumerOutput";
	}
    
	@Override
	protected void customizeStop() 
    {

    	if (getActivityLogger().isDebugEnabled()) 
        {
            activityLogger.debug(RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_METHOD_CALLED, "stop()", eventSourceContext.getEventSourceName(),eventSourceContext.getProcessName(),eventSourceContext.getDeploymentUnitName(),eventSourceContext.getDeploymentUnitVersion());
        }
		
		// active is cleared first, so the loop does not begin another pass. isRunning is then
		// cleared under the lock that isStarted() uses.
		isStarted = false;
		active = false;

		synchronized (this) 
		{
			isRunning = false;
		}
		
		// The thread is neither interrupted nor joined. A thread blocked in a synchronous receive
		// stays blocked until a message arrives; after that the loop's active check ends it.
		messagethread = null;

		if (activityLogger.isDebugEnabled())
		{ 
			activityLogger.debug("Consumer activity stopped...");
		}
    }
    /**
     * Runs the setup in a fixed order: register module properties, collect additional properties,
     * read the subscription settings, check batching against chunking, get the client, then create
     * the consumer that matches the format and mode. Pulsar and schema failures become fault
     * events through eventSourceContext.newEvent rather than exceptions; the
     * batching-plus-chunking check is thrown before the try and so reaches the caller.
     */
    @Override
	protected void customizeInit(EventSource.EventSourceKind kind) throws ActivityLifecycleFault
	{
    	if (getActivityLogger().isDebugEnabled()) 
        {
            activityLogger.debug(RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_METHOD_CALLED, "init()", eventSourceContext.getEventSourceName(),eventSourceContext.getProcessName(),eventSourceContext.getDeploymentUnitName(),eventSourceContext.getDeploymentUnitVersion());
        }

        // Has to run before setConfigByActivity, which looks up the same module property names.
        registerModuleProperties();
        // Defaults used when the model gives 0: one message per batch receive, and 100 pending
        // chunked messages.
        Integer batchMaxMessages = 1;
        Integer chunkMaxSize = 100;
		Map<String,Object> addProperty = new HashMap<>();
		Properties props = new Properties();
		// If this fails, a fault event is raised and addProperty stays the empty map, so every
		// builder below skips loadConf.
		try {
			addProperty=setConfigByActivity(props);
		} catch (PulsarPluginException e1) {

	          eventSourceContext.newEvent(new PulsarEventSourceFaultException(eventSourceContext,RuntimeMessageBundle.CONSUMER_CREATED_EXCEPTION.getErrorCode(),
	        		  RuntimeMessageBundle.CONSUMER_CREATED_EXCEPTION.format(e1.getMessage()),null));
		   
		}
		
		subscriptionName= plsrConsumer.getSubscriptionName();
		
		receiveMode= plsrConsumer.getRecieveMode();
		
		subType= plsrConsumer.getSubscriptionType();
		
        
	
        // Batching and chunking are rejected together before any Pulsar call is made.
        if(plsrConsumer.isBatching()&&plsrConsumer.isChunking())
	   {
		   throw new ActivityLifecycleFault(RuntimeMessageBundle.ERROR_OCCURED_FOR_BATCHING_CHUNKING+"please provide valid detail, Pulsar donot support both Batching and Chunking simultaneously. Please select one!");
		   
	   }
       else if(plsrConsumer.isBatching()) {
       	
           // A value of 0 means unset and becomes 1; e.g. 0 gives 1 and 50 gives 50.
           if (plsrConsumer.getBatchingMaxMessages() ==0) {
           	batchMaxMessages=1;
           }else {
           	batchMaxMessages=plsrConsumer.getBatchingMaxMessages();
           }
           
           if(plsrConsumer.getBatchingMaxPublishDelayMicros() !=0) {
        	   Integer.valueOf(plsrConsumer.getBatchingMaxPublishDelayMicros());
            	
           }}
       if(plsrConsumer.isChunking()) {
           // Chunk size 0 keeps the default of 100.
           if(plsrConsumer.getChunkMaxMessageSize() != 0) {
           	chunkMaxSize=  plsrConsumer.getChunkMaxMessageSize();
           }
       	
       }

		client=sharedResource.getClient();
		
		// Execution continues after this event. With a null client, the first newConsumer call
		// fails, and the generic catch at the end reports that as a connection error.
		if(client==null)
		{
		 eventSourceContext.newEvent(new PulsarEventSourceFaultException(eventSourceContext,RuntimeMessageBundle.ERROR_OCCURED_INVALIDSHAREDRESOURCE.getErrorCode(),
        		  RuntimeMessageBundle.ERROR_OCCURED_INVALIDSHAREDRESOURCE.toString(),null));
		}
		try {
		
		 // "None" is matched exactly and selects the byte[] consumer. Other values are upper-cased
		 // for the switch, so "String" and "STRING" both reach the STRING case. run() and
		 // buildStructuredOutput compare the spellings "None", "String", "Avro" and "JSON"
		 // exactly.
		 if (!plsrConsumer.getMessageFormat().equals("None"))
       {
       	 // A format other than STRING, JSON or AVRO leaves all three consumers null, so run()
       	 // never receives.
       	 switch(plsrConsumer.getMessageFormat().toUpperCase()) {
        	
        	case "STRING":
        		// Batching mode: batch index acknowledgment is on, the subscription type comes
        		// from getSubscriptionMode (unknown names fall back to Shared), and each batch
        		// receive is capped at batchMaxMessages.
        		if (plsrConsumer.isBatching()&&!plsrConsumer.isChunking()) {
                    // The empty map skips loadConf. Otherwise loadConf applies the additional
                    // properties, and builder settings called after it take precedence over
                    // same-named keys in the map.
                    if (addProperty.isEmpty()) {
               		    stringConsumer =  client.newConsumer(Schema.STRING)
                				.topic(plsrConsumer.getTopicName())
                				.subscriptionName(subscriptionName)
                                .enableBatchIndexAcknowledgment(true)
                                .subscriptionType(getSubscriptionMode(subType))
                                .batchReceivePolicy(BatchReceivePolicy.builder().maxNumMessages(batchMaxMessages).build())
                                .subscribe(); 
                    }else {
               		    stringConsumer =  client.newConsumer(Schema.STRING)
                				.topic(plsrConsumer.getTopicName())
                				.loadConf(addProperty)
                				.subscriptionName(subscriptionName)
                                .enableBatchIndexAcknowledgment(true)
                                .subscriptionType(getSubscriptionMode(subType))
                                .batchReceivePolicy(BatchReceivePolicy.builder().maxNumMessages(batchMaxMessages).build())
                                .subscribe(); 
                    	
                    }
   	
        		}
               else if (!plsrConsumer.isBatching()&&plsrConsumer.isChunking() ) {
               
	               // Chunking is accepted only with Exclusive or Failover, compared
	               // case-insensitively; any other type throws.
	               if(subType.equalsIgnoreCase("Exclusive")||subType.equalsIgnoreCase("Failover")) 
	               {
	            	if (addProperty.isEmpty()) {
	               		    // maxPendingChunkedMessage caps how many chunked messages the consumer
	               		    // reassembles at once, using chunkMaxSize.
	               		    stringConsumer =  client.newConsumer(Schema.STRING)
	                				.topic(plsrConsumer.getTopicName())
	                				.subscriptionName(subscriptionName)
	                				.maxPendingChunkedMessage(chunkMaxSize)
	    		                    .subscriptionType(getSubscriptionMode(subType))
	                				.subscribe();      
	            	}else {
	               		    stringConsumer =  client.newConsumer(Schema.STRING)
	                				.topic(plsrConsumer.getTopicName())
	                				.loadConf(addProperty)
	                				.subscriptionName(subscriptionName)
	                				.maxPendingChunkedMessage(chunkMaxSize)
	    		                    .subscriptionType(getSubscriptionMode(subType))
	                				.subscribe();   
	                  	
	            	}
		 
	               }
	               else {
	            	   
	            		throw new ActivityLifecycleFault(RuntimeMessageBundle.CONSUMER_SUBSCRIPTION_TYPE_EXCEPTION+"please provide valid detail"+subType+"Chunking works with only : "+"Failover"+" and "+"Exclusive");  
	            	   
	               }

               }else {
            	   
	            	// Plain mode uses SubscriptionType.valueOf, which needs the exact enum
	            	// spelling such as "Key_Shared". An unmatched name throws
	            	// IllegalArgumentException, which the generic catch reports.
	            	if (addProperty.isEmpty()) {
	            		consumerStringBuilder = client.newConsumer(Schema.STRING)
	            				.topic(plsrConsumer.getTopicName())
	        					.subscriptionName(subscriptionName)
	        					.subscriptionType(SubscriptionType.valueOf(subType));
	            	}else {
	            		consumerStringBuilder = client.newConsumer(Schema.STRING)
	            				.topic(plsrConsumer.getTopicName())
	            				.loadConf(addProperty)
	        					.subscriptionName(subscriptionName)
	        					.subscriptionType(SubscriptionType.valueOf(subType));
	
	            	}
					// With manual acknowledgement, negatively acked messages are redelivered after
					// the nack delay in seconds. A dead letter policy (max redelivery count and
					// dead letter topic) is added only for Shared and Key_Shared subscriptions.
					if (!plsrConsumer.isAutoAcknowledge()) {

						consumerStringBuilder.negativeAckRedeliveryDelay(plsrConsumer.getNackDelay(), TimeUnit.SECONDS);
						if(plsrConsumer.getSubscriptionType().equals("Key_Shared") ||
								plsrConsumer.getSubscriptionType().equals("Shared")){
							activityLogger.debug("Reading the DeadLetterQueue Configuration & adding it to the consumer");
							consumerStringBuilder.deadLetterPolicy(
									DeadLetterPolicy.builder()
									.maxRedeliverCount(plsrConsumer.getMaxDeliveryCount()) 
									.deadLetterTopic(plsrConsumer.getDeadLetterTopic()) 
									.build());
						} 
					}

	   			// Subscribing after the optional settings means the conditional negative-ack and
	   			// dead letter options apply to this consumer.
	   			stringConsumer=consumerStringBuilder.subscribe();

               }
        		break;
        
		 
	     case "JSON":
	     case "AVRO":  
		    // The schema file is read as text and parsed as a JSON object; only its "name",
		    // "fields" and "type" keys are read. E.g.
		    // {"name":"Order","fields":[{"name":"id","type":"int"}]} builds record "Order" with
		    // field id of type INT32.
		    String schemaDef = getSchemaDefFromFile(plsrConsumer.getSchemaDefinition());
		
			// If the read failed, the returned text may be empty or partial; the JSONObject
			// constructor then throws, and the generic catch reports it.
			JSONObject scDefObj = new JSONObject(schemaDef);
			Set<String> scKeyset = scDefObj.keySet();
			String schemaName="";
			String schemaType="";
			JSONArray fieldArray = null;
			for(String key:scKeyset) {
				if(key.equals("name")) {
					schemaName=scDefObj.getString(key);
				}
				else if(key.equals("fields")) {
					fieldArray=scDefObj.getJSONArray(key);
					
				}
        	else if(key.equals("type")) {
        		schemaType=scDefObj.getString(key);
        		}
				}
		 // schemaName stays "" when the file has no "name" key.
		 RecordSchemaBuilder recordSchemaBuilder = SchemaBuilder.record(schemaName);
		 if(fieldArray!=null) {
	         for(int i=0;i<fieldArray.length();i++) { 
	        	 JSONObject fieldObj=fieldArray.getJSONObject(i);
	        	 // Each field needs string "name" and "type" entries. A type given as an array or
	        	 // object makes getString throw, and getTypefromAvro maps the type name.
	        	 recordSchemaBuilder.field(fieldObj.getString("name")).type(getTypefromAvro(fieldObj.getString("type")));
	        	 
	         }
		 }
		 
		 
		// The record schema type is JSON or AVRO, taken from the upper-cased format.
		SchemaInfo schemaInfo= recordSchemaBuilder.build(SchemaType.valueOf(plsrConsumer.getMessageFormat().toUpperCase()));
	
		// Same three-way choice as the STRING case: batching, chunking with Exclusive or Failover,
		// or plain mode with optional manual-ack settings, all using the generic schema built
		// above.
		if(plsrConsumer.isBatching()&&!plsrConsumer.isChunking())
		{
			if (addProperty.isEmpty()) {
		           recordConsumer = client.newConsumer(Schema.generic(schemaInfo))
		           .topic(plsrConsumer.getTopicName())
					.subscriptionName(subscriptionName)
	                .enableBatchIndexAcknowledgment(true)
	                .subscriptionType(getSubscriptionMode(subType))
	                .batchReceivePolicy(BatchReceivePolicy.builder().maxNumMessages(batchMaxMessages).build())
					.subscribe();
				
			} else {
		           // Here loadConf comes after subscriptionName, so a subscription name key in the
		           // map can replace the configured one; the type and batch policy set afterwards
		           // still win.
		           recordConsumer=client.newConsumer(Schema.generic(schemaInfo))
		        		   .topic(plsrConsumer.getTopicName())
							.subscriptionName(subscriptionName)
							.loadConf(addProperty)
			                .enableBatchIndexAcknowledgment(true)
			                .subscriptionType(getSubscriptionMode(subType))
			                .batchReceivePolicy(BatchReceivePolicy.builder().maxNumMessages(batchMaxMessages).build())
							.subscribe();
			}
			
		}else if(!plsrConsumer.isBatching()&&plsrConsumer.isChunking())
		{
		               if(subType.equalsIgnoreCase("Exclusive")||subType.equalsIgnoreCase("Failover")) 
		               {
		            	if (addProperty.isEmpty()) {
		            		recordConsumer = client.newConsumer(Schema.generic(schemaInfo))
		        					.topic(plsrConsumer.getTopicName())
		        					.subscriptionName(subscriptionName)
		        					.maxPendingChunkedMessage(chunkMaxSize)
		    	                    .subscriptionType(getSubscriptionMode(subType))
		        					.subscribe();
		            		
		            	}
		            	else {
		            		recordConsumer = client.newConsumer(Schema.generic(schemaInfo))
		        					.topic(plsrConsumer.getTopicName())
		        					.subscriptionName(subscriptionName)
		        					.loadConf(addProperty)
		        					.maxPendingChunkedMessage(chunkMaxSize)
		    	                    .subscriptionType(getSubscriptionMode(subType))
		        					.subscribe();
		            	}

			 
		               }
		               else {
		            		throw new ActivityLifecycleFault(RuntimeMessageBundle.CONSUMER_SUBSCRIPTION_TYPE_EXCEPTION+"please provide valid detail"+subType+"Chunking works with only : "+"Failover"+" and "+"Exclusive");  
		               }
		
		}else {
		
			if (addProperty.isEmpty()) {
	            		consumerRecordBuilder =  client.newConsumer(Schema.generic(schemaInfo))
	        					.topic(plsrConsumer.getTopicName())
	        					.subscriptionName(subscriptionName)
	        					.subscriptionType(SubscriptionType.valueOf(subType));  
	                    	
	        		}else {
	            		consumerRecordBuilder =  client.newConsumer(Schema.generic(schemaInfo))
	        					.topic(plsrConsumer.getTopicName())
	        					.loadConf(addProperty)
	        					.subscriptionName(subscriptionName)
	        					.subscriptionType(SubscriptionType.valueOf(subType));  
	                    	
	        		}
			// Manual acknowledgement settings match the STRING plain branch: nack redelivery
			// delay, plus a dead letter policy for Shared and Key_Shared only.
			if (!plsrConsumer.isAutoAcknowledge()) {

				consumerRecordBuilder.negativeAckRedeliveryDelay(plsrConsumer.getNackDelay(), TimeUnit.SECONDS);
				if(plsrConsumer.getSubscriptionType().equals("Key_Shared") ||
						plsrConsumer.getSubscriptionType().equals("Shared")){
					activityLogger.debug("Reading the DeadLetterQueue Configuration & adding it to the consumer");
					consumerRecordBuilder.deadLetterPolicy(
							DeadLetterPolicy.builder()
							.maxRedeliverCount(plsrConsumer.getMaxDeliveryCount()) 
							.deadLetterTopic(plsrConsumer.getDeadLetterTopic()) 
							.build());
				} 
			}

			recordConsumer=consumerRecordBuilder.subscribe();
		}

       }
       }
       else
       {
       	// The "None" format uses newConsumer() with no schema argument, so messages arrive as
       	// byte[].
       	if (plsrConsumer.isBatching()&&!plsrConsumer.isChunking()) {
            if (addProperty.isEmpty()) {
		        consumer= client.newConsumer().topic(plsrConsumer.getTopicName()).subscriptionName(subscriptionName)
		                        .enableBatchIndexAcknowledgment(true)
		                        .subscriptionType(getSubscriptionMode(subType))
		                        .batchReceivePolicy(BatchReceivePolicy.builder().maxNumMessages(batchMaxMessages).build())
		                        .subscribe();
            }
            else {
		        consumer= client.newConsumer().topic(plsrConsumer.getTopicName()).loadConf(addProperty).subscriptionName(subscriptionName)
		                        .enableBatchIndexAcknowledgment(true)
		                        .subscriptionType(getSubscriptionMode(subType))
		                        .batchReceivePolicy(BatchReceivePolicy.builder().maxNumMessages(batchMaxMessages).build())
		                        .subscribe();
            }

       }
      else if (!plsrConsumer.isBatching()&&plsrConsumer.isChunking() ) {
       
       // The same Exclusive or Failover restriction on chunking applies as for the other formats.
       if(subType.equalsIgnoreCase("Exclusive")||subType.equalsIgnoreCase("Failover")) 
       {
    	if (addProperty.isEmpty()) {
	           consumer = client.newConsumer().topic(plsrConsumer.getTopicName())
	           .subscriptionName(subscriptionName)	
	           .maxPendingChunkedMessage(chunkMaxSize)
               .subscriptionType(getSubscriptionMode(subType))
               .subscribe();
    	}
    	else {
		       consumer = client.newConsumer().topic(plsrConsumer.getTopicName())
		       .loadConf(addProperty)
		       .subscriptionName(subscriptionName)	
		       .maxPendingChunkedMessage(chunkMaxSize)
		       .subscriptionType(getSubscriptionMode(subType))
		       .subscribe();

    	}

	 
       }
       else {
    	   
    		throw new ActivityLifecycleFault(RuntimeMessageBundle.CONSUMER_SUBSCRIPTION_TYPE_EXCEPTION+"please provide valid detail"+subType+"Chunking works with only : "+"Failover"+" and "+"Exclusive");  
    	   
       }

       }else {
     	// Plain mode again resolves the type with SubscriptionType.valueOf, so the name must match
     	// the enum exactly.
     	if (addProperty.isEmpty()) {
      		    consumerBuilder =  client.newConsumer().topic(plsrConsumer.getTopicName()).subscriptionName(subscriptionName)
                        .subscriptionType(SubscriptionType.valueOf(subType)); 
      	}else {
   		    consumerBuilder =  client.newConsumer().topic(plsrConsumer.getTopicName()).loadConf(addProperty).subscriptionName(subscriptionName)
                    .subscriptionType(SubscriptionType.valueOf(subType));   	
      	}
		// Same manual-ack settings as the other plain branches.
		if (!plsrConsumer.isAutoAcknowledge()) {

			consumerBuilder.negativeAckRedeliveryDelay(plsrConsumer.getNackDelay(), TimeUnit.SECONDS);
			if(plsrConsumer.getSubscriptionType().equals("Key_Shared") ||
					plsrConsumer.getSubscriptionType().equals("Shared")){
				activityLogger.debug("Reading the DeadLetterQueue Configuration & adding it to the consumer");
				consumerBuilder.deadLetterPolicy(
						DeadLetterPolicy.builder()
						.maxRedeliverCount(plsrConsumer.getMaxDeliveryCount()) 
						.deadLetterTopic(plsrConsumer.getDeadLetterTopic()) 
						.build());
			} 
		}
		
   		consumer=consumerBuilder.subscribe();

        
       }
       }
       
		} catch (PulsarClientException ex) 
		{
            activityLogger.error(RuntimeMessageBundle.CONSUMER_CREATED_EXCEPTION, ex.getStackTrace());

	          eventSourceContext.newEvent(new PulsarEventSourceFaultException(eventSourceContext,RuntimeMessageBundle.CONSUMER_CREATED_EXCEPTION.getErrorCode(),
	        		  RuntimeMessageBundle.CONSUMER_CREATED_EXCEPTION.format(ex.getMessage()),null));
	        
		}catch(Exception ex)
		{

            activityLogger.error(RuntimeMessageBundle.ERROR_PULSAR_CONNECTION_ESTABLISH, ex.getStackTrace());
            eventSourceContext.newEvent(new PulsarEventSourceFaultException(eventSourceContext,RuntimeMessageBundle.ERROR_PULSAR_CONNECTION_ESTABLISH.getErrorCode(),
            		RuntimeMessageBundle.ERROR_PULSAR_CONNECTION_ESTABLISH.format(ex.getMessage()),null));
		}
		
	}
    
	/**
	 * All setup happens in customizeInit.
	 */
	@Override
	public void init() throws ActivityLifecycleFault {
		// This method is not required
	}  

	/**
	 * Receive loop executed by the thread from customizeStart. Each pass picks the consumer by
	 * message format, receives one message, auto-acknowledges it if configured, builds the output
	 * element and raises an event. Any exception ends the loop and clears isRunning, so receiving
	 * only resumes after another customizeStart.
	 */
	@Override
	public void run()
	{

		// This class's class loader is set as the thread context loader for the whole loop and
		// restored in finally, so library code that loads classes through the context loader
		// resolves them from this bundle.
		ClassLoader loader = Thread.currentThread().getContextClassLoader(); 
		Thread.currentThread().setContextClassLoader(this.getClass().getClassLoader());

		if (activityLogger.isDebugEnabled()) 
		{
			activityLogger.debug(RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_METHOD_CALLED, "Subscription name: "+plsrConsumer.getSubscriptionName());
		}
	
        try 
        {
		// A pass whose consumer is null skips receiving and goes straight to the next active
		// check.
		while (active) 
		{	
            	if(plsrConsumer.getMessageFormat().equals("None")) {
               	 if(consumer!=null) {
    						if(isRunning) {
    							// Async is matched case-insensitively. In Async mode only msgAsync
    							// is set and msg keeps its previous value, which the
    							// acknowledgement and output steps below use;
    							// buildStructuredOutput waits on msgAsync only while msg is null.
    							if(plsrConsumer.getRecieveMode().equalsIgnoreCase("Async")){
    								msgAsync = consumer.receiveAsync();
    							}
    							else {
    							msg = consumer.receive();
    							}
    							// For Exclusive and Failover, cumulative acknowledgement confirms
    							// this message and every earlier one; Pulsar does not accept
    							// cumulative acks on Shared or Key_Shared subscriptions, so those
    							// get individual acks. receiveMode must equal "Sync" exactly for
    							// the blocking calls; any other value uses the async calls, whose
    							// futures are not awaited.
    							if (plsrConsumer.isAutoAcknowledge()) {
    	    						if (receiveMode.equals("Sync")) {
    									if (!subType.equals(SubscriptionType.Exclusive.name()) && 
    											!subType.equals(SubscriptionType.Failover.name()))
    			    						consumer.acknowledge(msg);
    									else
    			    						consumer.acknowledgeCumulative(msg);
    	    						}
    	    						else {
    	    							if (!subType.equals(SubscriptionType.Exclusive.name()) && 
    	    									!subType.equals(SubscriptionType.Failover.name()))
    	    	    						consumer.acknowledgeAsync(msg);
    	    	    					else
    	    	    						consumer.acknowledgeCumulativeAsync(msg);
    	    						}
    							}
    							
    	    				// The output is built from the shared msg field. The event context
    	    				// carries the same message and its consumer along with the output.
    	    				N outputInfo = buildStructuredOutput(getEventSourceContext()
    	    								.getXMLTypedContext());
    	    				eventSourceContext.newEvent(outputInfo, new ReceiverEventContext(msg, consumer, plsrConsumer, eventSourceContext, activityLogger));
    						}
    						else {
    							// isRunning was cleared while active was still true; returning
    							// ends the thread, and finally still restores the class loader.
    							return;
    						}
                 }
               }else if(plsrConsumer.getMessageFormat().equals("Avro")||plsrConsumer.getMessageFormat().equals("JSON") ){
          			 if(recordConsumer!=null) {
       						if(isRunning) {
       							if(plsrConsumer.getRecieveMode().equalsIgnoreCase("Async")){
       								msgAsyncRecord = recordConsumer.receiveAsync();
       							}
       							else {
       								// msg is a raw Message, so a GenericRecord message fits it;
       								// buildStructuredOutput later reads its value as an Avro or
       								// JSON record.
       								msg = recordConsumer.receive();
       							}
       							if (plsrConsumer.isAutoAcknowledge()) {
       	    						if (receiveMode.equals("Sync")) {
    									if (!subType.equals(SubscriptionType.Exclusive.name()) && 
    											!subType.equals(SubscriptionType.Failover.name()))
                   	    					recordConsumer.acknowledge(msg);
    									else
                   	    					recordConsumer.acknowledgeCumulative(msg);
       	    						}
       	    						else {
    									if (!subType.equals(SubscriptionType.Exclusive.name()) && 
    											!subType.equals(SubscriptionType.Failover.name()))
                   	    					recordConsumer.acknowledgeAsync(msg);
        	    	    					else
                   	    					recordConsumer.acknowledgeCumulativeAsync(msg);
       	    						}
       							}
       							
       	    				N outputInfo = buildStructuredOutput(getEventSourceContext()
       	    								.getXMLTypedContext());
       	    				eventSourceContext.newEvent(outputInfo, new ReceiverEventContext(msg, recordConsumer, plsrConsumer, eventSourceContext, activityLogger));
       						}
       						else {
       							return;
       						}
          			 }
   				 
   			 }else{
   				 // Same receive, acknowledge and emit steps as the byte[] branch, using the String
   				 // consumer.
   				 if(stringConsumer!=null) {

   						if(isRunning) {
   							if(plsrConsumer.getRecieveMode().equalsIgnoreCase("Async")){
   								msgAsync = stringConsumer.receiveAsync();
   							}
   							else {
   							msg = stringConsumer.receive();
   							}
   							if (plsrConsumer.isAutoAcknowledge()) {
   								if (receiveMode.equals("Sync")) {
									if (!subType.equals(SubscriptionType.Exclusive.name()) && 
											!subType.equals(SubscriptionType.Failover.name()))
                	    				stringConsumer.acknowledge(msg);
									else
                	    				stringConsumer.acknowledgeCumulative(msg);
   								}
   								else {
									if (!subType.equals(SubscriptionType.Exclusive.name()) && 
											!subType.equals(SubscriptionType.Failover.name()))
                	    				stringConsumer.acknowledgeAsync(msg);
    	    	    					else
                	    				stringConsumer.acknowledgeCumulativeAsync(msg);

   								}
   							}
   							
   	    				N outputInfo = buildStructuredOutput(getEventSourceContext()
   	    								.getXMLTypedContext());
   	    				eventSourceContext.newEvent(outputInfo, new ReceiverEventContext(msg, stringConsumer, plsrConsumer, eventSourceContext, activityLogger));
   						}
   						else {
   							return;
   						}
   				 }
   			 }

   			}
        }
            catch (PulsarClientException e) 
            {
                if (activityLogger.isErrorEnabled()) 
                {
                    activityLogger.error(RuntimeMessageBundle.ERROR_OCCURED_RETRIEVE_RESULT, e.getMessage());
        	          eventSourceContext.newEvent(new PulsarEventSourceFaultException(eventSourceContext,RuntimeMessageBundle.ERROR_OCCURED_RETRIEVE_RESULT.getErrorCode(),
                		  RuntimeMessageBundle.ERROR_OCCURED_RETRIEVE_RESULT.format(e.getMessage()),null));
        	          
                }

                isRunning = false;
            }catch(Exception e)
            {
                if (activityLogger.isErrorEnabled()) 
                {
                    activityLogger.error(RuntimeMessageBundle.ERROR_PULSAR_CONNECTION_ESTABLISH, e.getMessage());
        	          eventSourceContext.newEvent(new PulsarEventSourceFaultException(eventSourceContext,RuntimeMessageBundle.ERROR_PULSAR_CONNECTION_ESTABLISH.getErrorCode(),
                		  RuntimeMessageBundle.ERROR_PULSAR_CONNECTION_ESTABLISH.format(e.getMessage()),null));
        	          
                }

                isRunning = false;
            }
            finally {
            	Thread.currentThread().setContextClassLoader(loader);
            }
	}

	/**
	 * Sets the flags only; the receive thread is created by customizeStart alone.
	 */
	@Override
	public void activate() 
	{  
		active = true;
		isRunning = true;
	}

	/**
	 * With both flags false, the loop exits after its current receive returns.
	 */
	@Override
	public void deactivate() 
	{
		active = false;
		isRunning = false;
	}

	/**
	 * Finds the schema file in three ways, tried in order: a resource of this module; a
	 * "{SharedModule}path" reference into a shared module wired to this application module; or a
	 * plain file system path. The content is read as UTF-8. On any failure a schema-read fault
	 * event is raised and the text read so far, possibly empty, is returned.
	 */
	private String getSchemaDefFromFile(String filePath)
			throws PulsarEventSourceFaultException
	{
		
		StringBuilder textBuilder = new StringBuilder();
        InputStream returnedInputStream = null;
        try
        {
            URL fileUrl = getEventSourceContext().getModuleResource().getResourceURL(filePath);
            if (fileUrl != null)
            {
                returnedInputStream = fileUrl.openStream();
            }

            /** Handles shared module resources.
             *
             *  1. Identify App Module Bundle through app module name and version.
             *  2. Identify Shared Module Bundles that are wired to the App Module Bundle on the above step.
             *  3. Get the Shared Resource from the above identified shared module bundle.
             */
            else if (filePath.contains("{"))
            {
                // Assumes "{" is the first character. E.g. "{Shared}/Schemas/a.json": tempFilePath
                // is "Shared}/Schemas/a.json", the module name is "Shared", and the path is
                // "/Schemas/a.json".
                String tempFilePath = filePath.substring(1);

                String sharedModuleName = tempFilePath.substring(0, tempFilePath.indexOf("}"));
                String SharedModFilePath = filePath.substring(filePath.indexOf("}") + 1);
                BundleContext bundleContext = FrameworkUtil.getBundle(this.getClass()).getBundleContext();
                Bundle appBundle = null;

                Bundle[] bundleList = bundleContext.getBundles();
                for (int i = 0; i < bundleList.length; i++)
                {
                    // The application bundle is the one whose symbolic name and version string
                    // both equal the module's. If none matches, appBundle stays null, adapt
                    // throws, and the catch reports a schema-read fault.
                    if (bundleList[i].getSymbolicName().equals(eventSourceContext.getModuleName()) &&
                            bundleList[i].getVersion().toString().equals(eventSourceContext.getModuleVersion()))
                    {
                        appBundle = bundleList[i];
                        break;
                    }
                }

                Bundle sharedModBundle = null;
                BundleWiring bundleWiring = appBundle.adapt(BundleWiring.class);
                // Only bundles wired to the application bundle in this module namespace are
                // searched, and the first whose symbolic name equals the module name inside the
                // braces is used.
                List<BundleWire> bundleWires = bundleWiring.getRequiredWires("com.tibco.bw.module");

                for (int i = 0; i < bundleWires.toArray().length; i++)
                {
                    if (bundleWires.get(i).getProvider().getBundle().getSymbolicName().equals(sharedModuleName))
                    {
                        sharedModBundle = bundleWires.get(i).getProvider().getBundle();
                        break;
                    }
                }

                URL url = null;
                if (sharedModBundle != null)
                {
                    url = sharedModBundle.getResource(SharedModFilePath);
                }
                // If no shared module or resource is found, the stream stays null; the
                // InputStreamReader below then throws NullPointerException, which becomes the
                // schema-read fault.
                if (url != null)
                    returnedInputStream = url.openStream();
            }
            else
                returnedInputStream = new FileInputStream(new File(filePath));
            // try-with-resources closes the reader and the stream it wraps; the finally block
            // closes the stream again, which has no further effect.
            try (Reader reader = new BufferedReader(
                    new InputStreamReader(returnedInputStream, Charset.forName(StandardCharsets.UTF_8.name()))))
            {
                int c = 0;
                // Reads one char at a time; the BufferedReader keeps this from being one I/O call
                // per character.
                while ((c = reader.read()) != -1)
                {
                    textBuilder.append((char) c);
                }
            }

        }catch(Exception e)
        {

          eventSourceContext.newEvent(new PulsarEventSourceFaultException(eventSourceContext,RuntimeMessageBundle.CONSUMER_SCHEMAREAD_EXCEPTION.getErrorCode(),
        		  RuntimeMessageBundle.CONSUMER_SCHEMAREAD_EXCEPTION.format(e.getMessage()),null));
        }
        finally
        {
            if (returnedInputStream != null)
            {
                try
                {
                    returnedInputStream.close();
                }
                catch (IOException e)
                {
                    // Not required to propagate.
                }
            }
        }
        // Returns the accumulated text, which is partial or empty after a failure.
        return textBuilder.toString();
		
	}

	/**
	 * Builds one output element in TARGET_NS, bound to prefix ns0: PulsarConsumerByteOutput for
	 * the "None" format, otherwise PulsarConsumerOutput. It holds topic, messageId and, for a
	 * known format, payload. The type parameters N and A are the method's own and hide the class's
	 * N. The result is the first child element of the built sequence, which is that root element.
	 */
	private <N, A> N buildStructuredOutput(TypedContext<N, A> tcx)
			throws InterruptedException, ExecutionException {
		Map<String, String> nsBindings = new HashMap<String, String>();
		nsBindings.put("ns0", TARGET_NS);

		SequenceBuilder<N, A> nodeSource = tcx.newSequenceBuilder();
		TypedContentHelper<A> helper = new TypedContentHelper<A>(nodeSource,
				tcx.getSchema().getComponentProvider(), tcx.getAtomBridge());

		helper.start();
		if (plsrConsumer.getMessageFormat().equals("None")) {
			helper.startComplex(TARGET_NS, "PulsarConsumerByteOutput", nsBindings, null);
		}
		else {
	
			helper.startComplex(TARGET_NS, "PulsarConsumerOutput", nsBindings,
					null);
		}
		helper.simpleElement(TARGET_NS, "topic", plsrConsumer.getTopicName());
		// With a message at hand, messageId and payload are written. Otherwise messageId comes
		// from msgAsync.get(), which blocks until the async receive completes, and no payload is
		// written.
		if(msg!=null && msg.toString()!=null) {
				helper.simpleElement(TARGET_NS, "messageId", msg.getMessageId().toString());
			String str="";
			if (plsrConsumer.getMessageFormat().equals("None")) {
				// The bytes are read as UTF-8 text and put through a Base64 decode and re-encode,
				// so the payload must already be Base64 text. Anything else makes decode throw
				// IllegalArgumentException, which ends the receive loop in run().
				str=new String(msg.getData(),StandardCharsets.UTF_8);
				helper.simpleElement(TARGET_NS, "payload", str.getBytes() == null ? null : Base64.getEncoder().encodeToString(Base64.getDecoder().decode(str)));
			}
			
			
			else if(plsrConsumer.getMessageFormat().equals("String")){
				str=new String(msg.getData(),StandardCharsets.UTF_8);
				helper.simpleElement(TARGET_NS, "payload", str);
			}
			else if(plsrConsumer.getMessageFormat().equals("Avro")) {
				// The value is cast to the library's generic Avro record, and the payload is the
				// Avro record's JSON-style text.
				GenericAvroRecord payloadObject = GenericAvroRecord.class.cast(msg.getValue());
				str=payloadObject.getAvroRecord().toString();
				helper.simpleElement(TARGET_NS, "payload", str);
			
			}
			else if(plsrConsumer.getMessageFormat().equals("JSON")) {
				// The payload is the record's JSON node serialized as text.
				GenericJsonRecord payloadObject=GenericJsonRecord.class.cast(msg.getValue());
				str= payloadObject.getJsonNode().toString();
				helper.simpleElement(TARGET_NS, "payload", str);
			}

		}else {
			helper.simpleElement(TARGET_NS, "messageId", msgAsync.get().toString());
			}

		// Both end calls are needed before the sequence node holds the finished element read on
		// the next line.
		helper.endComplex();
		helper.end();

		return tcx.getModel().getFirstChildElement(nodeSource.getNode());
	}

	/**
	 * Maps a field's type name to a SchemaType. An empty name gives null, "int" gives INT32 and
	 * "long" gives INT64; any other name is upper-cased and must name a SchemaType constant. E.g.
	 * "string" gives STRING, while "record" throws IllegalArgumentException.
	 */
	private SchemaType getTypefromAvro(String type) {
		if(type.isEmpty() || type==null) {
			return null;
		}
		else if(type.equals("int")) {
			return SchemaType.INT32;
		}
		else if(type.equals("long")) {
			return SchemaType.INT64;
		}
		else {
			return (SchemaType.valueOf(type.toUpperCase()));
		}
	}
		
	/**
	 * Matches Exclusive, Failover and Key_Shared case-insensitively; any other value, including
	 * null, gives Shared. E.g. "failover" gives Failover, and "Shared" or "shard" both give
	 * Shared.
	 */
	private SubscriptionType getSubscriptionMode(String subscriptionType) {
		if (subscriptionType != null) {
			if (subscriptionType.equalsIgnoreCase(String.valueOf(SubscriptionType.Exclusive)))
				return SubscriptionType.Exclusive;
			else if (subscriptionType.equalsIgnoreCase(String.valueOf(SubscriptionType.Failover)))
				return SubscriptionType.Failover;
			else if (subscriptionType.equalsIgnoreCase(String.valueOf(SubscriptionType.Key_Shared)))
				return SubscriptionType.Key_Shared;
		}
		return SubscriptionType.Shared;
	}

	/**
	 * The Properties argument is passed along to setConfigByAdvanceTab, which builds the map only
	 * from the model's additional properties.
	 */
	private  Map<String,Object> setConfigByActivity( Properties props) throws PulsarPluginException {
		  
		  return setConfigByAdvanceTab(props);

	}
	
	/**
	 * Turns the additional properties into the key-to-value map passed to loadConf. A value
	 * containing "ppty_" is replaced by the module property it names. A later entry with the same
	 * key overwrites an earlier one.
	 */
	private Map<String,Object> setConfigByAdvanceTab(Properties props) 
	{
		List<KeyValueProperty> properties = plsrConsumer.getAdditonalProperties();
		Map<String, Object> addProperty = new HashMap<>();
		for (KeyValueProperty property : properties)
		{
			String prmValue = property.getValue();
			String paramValue = null;
			// index is the position of "ppty_", or -1 when there is none.
			int index = prmValue.indexOf("nrml_") == -1 ? prmValue.indexOf("ppty_") == -1 ? -1 : prmValue.indexOf("ppty_")
							: prmValue.indexOf("ppty_");
			// "nrml_" values skip six characters from index, so with index -1 the text after a
			// leading marker remains: "nrml_1000" gives substring(5), "1000".
			if (prmValue.contains("nrml_"))
			{
				paramValue = index >= -1 ? prmValue.substring(index + 6) : prmValue;
			} else
			{
				// A leading "ppty_" skips five characters: "ppty_Timeout" has index 0, so
				// substring(5) gives "Timeout".
				paramValue = index >= -1 ? prmValue.substring(index + 5) : prmValue;
			}

			String pValue = paramValue;

			// If the property is missing or not registered, the bare name, e.g. "Timeout", is
			// stored as the value.
			try
			{
				if (prmValue.indexOf("ppty_") > -1)
				{
					pValue = getEventSourceContext().getModuleProperty(paramValue);
				}
			} catch (ModulePropertyNotFoundException e)
			{
			} catch (ModulePropertyNotRegisteredException e)
			{
			}
			addProperty.put(property.getKey(), pValue);

		}
	 return addProperty; 
	}
}
