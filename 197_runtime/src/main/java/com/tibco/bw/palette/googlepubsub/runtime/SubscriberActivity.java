/*
 * Runs a Google Pub/Sub subscription as an event source: a dedicated thread repeatedly pulls
 * batches of messages and turns each one into an XML event for the process. customizeInit creates
 * the subscriber stub from the shared connection, customizeStart launches run on a new thread,
 * customizeStop clears the loop flags, and customizeDestroy waits for the thread and shuts the
 * stub down. The active and isRunning flags are shared between these lifecycle callbacks and the
 * pull thread. Each message's ack id is added to a per-batch list before the message is processed.
 * In Auto mode run acknowledges the surviving ids after the batch, while in Client mode each event
 * carries its own id for a later confirm.
 */
package com.tibco.bw.palette.googlepubsub.runtime;

import com.google.cloud.pubsub.v1.stub.SubscriberStub;
import com.google.protobuf.util.Timestamps;
import com.google.pubsub.v1.AcknowledgeRequest;
import com.google.pubsub.v1.ProjectSubscriptionName;
import com.google.pubsub.v1.PubsubMessage;
import com.google.pubsub.v1.PullRequest;
import com.google.pubsub.v1.PullResponse;
import com.google.pubsub.v1.ReceivedMessage;
import com.tibco.bw.palette.googlepubsub.model.googlepubsub.Subscriber;
import com.tibco.bw.palette.googlepubsub.runtime.fault.SubscriberEventSourceFault;
import com.tibco.bw.palette.googlepubsub.runtime.receive.IReceiver;
import com.tibco.bw.palette.googlepubsub.runtime.receive.ReceiverEventContext;
import com.tibco.bw.palette.googlepubsub.runtime.utils.GooglePubSubLogUtils;
import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.EventSource;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.runtime.util.XMLUtils;
import com.tibco.bw.sharedresource.googlepubsub.runtime.GooglePubSubConnectionResource;
import com.tibco.bw.sharedresource.googlepubsub.runtime.connection.GooglePubSubConnectionFactory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

@SuppressWarnings("rawtypes")
public class SubscriberActivity<N> extends BaseEventSource<N> implements IReceiver {
	
	
	/**
	 * Supplies the subscription name, project ID, maximum fetch count and ack mode that run and
	 * processReceivedMessageSyncPull read.
	 */
	@Property
	public Subscriber subscriberConfig;
	 
	/**
	 * Assigned in customizeInit; run builds the subscription name from configuration only when
	 * this is non-null.
	 */
	GooglePubSubConnectionFactory googlePubSubConnectionFactory;	
	Thread messagethread = null;
	/**
	 * Volatile so that a stop requested from a lifecycle thread is seen by the pull thread, whose
	 * while loop tests this flag.
	 */
	private volatile boolean active = false;
	@Property(name = "sharedconnection")
	public GooglePubSubConnectionResource googleSharedResource;	
	private boolean isRunning = false;
	/**
	 * Created in customizeInit and used by the pull thread for pull and acknowledge calls; it is
	 * also passed to every Client-mode event context, so those contexts depend on it staying open
	 * until destroy.
	 */
	SubscriberStub subscribernew = null;
	com.google.cloud.pubsub.v1.Subscriber subscriber =null;
	 
	/**
	 * Both flags are cleared first so the loop exits after its current pull. The join is skipped
	 * when destroy runs on the pull thread itself, because a thread that joins itself would wait
	 * forever.
	 */
	protected void customizeDestroy() {
		if(isRunning) {
			active = false;
			isRunning = false;
		}
		// The pull loop may still be acknowledging its last batch, so it ends before the stub closes.
		if(messagethread != null && messagethread != Thread.currentThread()) {
			try {
				messagethread.join();
			} catch (InterruptedException e) {
				// Restores the interrupt status for the caller; the stub is still shut down
				// afterwards.
				Thread.currentThread().interrupt();
			}
			messagethread = null;
		}
		if(subscribernew != null) {
			subscribernew.shutdown();
		}
		subscribernew = null;
		
	}
  
	protected boolean customizeIsStarted() {
		return isRunning;
	}
 
	protected void customizeStart() throws ActivityLifecycleFault  {
		// Both flags must be set before the thread starts, or run's while loop would exit at once.
		active = true;
			isRunning = true;
			// The activity itself is the Runnable, and each start creates a fresh thread.
			messagethread = new Thread(this);
			messagethread.start();
		   if (activityLogger.isDebugEnabled()) {
                 activityLogger.debug("Subscriber activity started...");
		   }		
		
	}
	

	  /**
	    * Process the received message
	  **/
	private void processReceivedMessageSyncPull(PubsubMessage message, List<String> ackIds, String subName)
	  {
			// Exceptions from building or serializing the node are raised outside the try below,
			// so they reach run's catch and end the pull loop.
			N outputInfo = buildStructuredOutput(getEventSourceContext().getXMLProcessingContext(), message);
			String serializedNode = XMLUtils.serializeNode(outputInfo, eventSourceContext.getXMLProcessingContext());
			String ackMode = null;
			
			try {
				GooglePubSubLogUtils.attempToDebugLog(activityLogger, RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_OUTPUT, eventSourceContext.getEventSourceName(), serializedNode, eventSourceContext.getEventSourceName());
				// When no ack mode is configured, no event is raised for this message and its ack
				// id stays in the batch list.
				if(subscriberConfig.getAckmode()!=null &&  outputInfo != null) {
						// In Client mode the last element of ackIds is this message's id, because
						// run appends it just before the call. Copying that one-element sublist
						// gives the context a list separate from the batch list.
						ackMode = subscriberConfig.getAckmode();
							
					// Auto: no event context is passed, and run acknowledges the whole batch after
					// the loop. Client: the context carries this message's ack id so the process can
					// confirm it later.
					if(ackMode.equals("Auto") )
						eventSourceContext.newEvent(outputInfo);
					else if(ackMode.equals("Client"))
						eventSourceContext.newEvent(outputInfo, new ReceiverEventContext(new ArrayList<>(ackIds.subList(ackIds.size() - 1, ackIds.size())),subName,subscribernew,eventSourceContext));
							
				}
			}catch (Exception e) {
				// Only the stack trace array is passed to the logger, not the exception message.
				activityLogger.error(RuntimeMessageBundle.ERROR_SUBSCRIBER_STOPPED_UNEXPECTEDLY,
						e.getStackTrace());
				// Removing the failed message's id keeps it out of run's batch acknowledgement, so
				// Pub/Sub can redeliver it after its ack deadline. If the failure happens before
				// ackMode is set, ackMode is still null and nothing is removed.
				if("Auto".equals(ackMode)) {
					ackIds.remove(ackIds.size() - 1);
				}
			}
	  }

	  /**
	   * Appends children to the output root in a fixed order: MessageID, PublishTime, then Data
	   * and Attributes when present. Each attribute becomes an Attribute element with key and
	   * value children.
	   */
	  private N buildStructuredOutput(ProcessingContext<N> pcx,PubsubMessage message){
		
			String tns = eventSourceContext.getEventSourceOutputType().getTargetNamespace();
			int numberOfAttributes = 0;
			Map<String,String> receivedAttributeMap = null;
			String attributeKey = null;
			String attributeValue = null;
			// the output structure as defined by the "GoogleSubscriberOutput" type
				N outputType = getOutputRootElement(pcx);
			MutableModel<N> mutableModel = pcx.getMutableContext().getModel();
			NodeFactory<N> noteFactory = mutableModel.getFactory(outputType);
			N messageIDNode = noteFactory.createElement(tns, "MessageID", "");
			mutableModel.appendChild(outputType, messageIDNode);
			N messageIDNodeValue = noteFactory.createText(message.getMessageId());
			mutableModel.appendChild(messageIDNode,messageIDNodeValue);
			N publishTimeNode = noteFactory.createElement(tns, "PublishTime", "");
			mutableModel.appendChild(outputType, publishTimeNode);
			// Timestamps.toString gives an RFC 3339 string; for example, a zero timestamp becomes
			// 1970-01-01T00:00:00Z.
			N publishTimeNodeValue = noteFactory.createText(Timestamps.toString(message.getPublishTime()));
			mutableModel.appendChild(publishTimeNode,publishTimeNodeValue);
			if(message.getData() != null) {
				N messageDataNode = noteFactory.createElement(tns, "Data", "");
				mutableModel.appendChild(outputType, messageDataNode);
				// The payload bytes are decoded as UTF-8 text.
				N messageDataNodeValue = noteFactory.createText(message.getData().toStringUtf8());
				mutableModel.appendChild(messageDataNode,messageDataNodeValue);
			}
			if(message.getAttributesMap() != null) {
				numberOfAttributes = message.getAttributesCount();
				// An empty attribute map produces no Attributes element at all.
				if(numberOfAttributes > 0) {
					receivedAttributeMap = message.getAttributesMap();
					N attributeRootElement = noteFactory.createElement(tns, "Attributes", "");
					mutableModel.appendChild(outputType, attributeRootElement);		
					Iterator<Map.Entry<String, String>> attributesIter = receivedAttributeMap.entrySet().iterator();
					while(attributesIter.hasNext()) {
						N attributeChildElement = noteFactory.createElement(tns, "Attribute", "");
						mutableModel.appendChild(attributeRootElement, attributeChildElement);
						Map.Entry<String, String> attributeChild = attributesIter.next();
						attributeKey = attributeChild.getKey();
						attributeValue = attributeChild.getValue();
						N keyElement = noteFactory.createElement(tns,"key","");
						N keyElementValueNode = noteFactory.createText(attributeKey);
						mutableModel.appendChild(attributeChildElement, keyElement);
						mutableModel.appendChild(keyElement,keyElementValueNode);
						N valueElement = noteFactory.createElement(tns,"value","");
						N valueElementValueNode = noteFactory.createText(attributeValue);
						mutableModel.appendChild(attributeChildElement, valueElement);
						mutableModel.appendChild(valueElement,valueElementValueNode);
					}
				}
			}
		
			return outputType;
	  		
	  }
	 
	/**
	 * Get the getGooglePubSubConnectionFactory
	 */
	private GooglePubSubConnectionFactory getGooglePubSubConnectionFactory() {
		// Returns null when no shared resource is set; customizeInit rejects that case before
		// calling this.
		GooglePubSubConnectionFactory googlePubSubConnectionFactory = null;

		if (googleSharedResource != null) {
			googlePubSubConnectionFactory = googleSharedResource
					.getGooglePubSubConnectionFactory();
		}

		return googlePubSubConnectionFactory;
	}
	
	 /**
     * Returns the activity's output type.
     *
     * @return The output type.
     */
	 protected String getActivityOutputType() {
	        return "GoogleSubscriberOutput";
	 }

	 /**
	  * Clearing active ends the pull loop after the current pull. The thread is not joined here;
	  * customizeDestroy waits for it and then closes the stub.
	  */
	 protected void customizeStop() {
		 active = false;
		 synchronized (this) {
			isRunning = false;
		}
		 if (activityLogger.isDebugEnabled()) {
           activityLogger.debug("Subscriber activity stopped...");
		}		
		   
	 }

	 /**
	  * The stub is created once here. customizeDestroy closes it and sets it to null.
	  */
	 protected void customizeInit(EventSource.EventSourceKind arg0)throws ActivityLifecycleFault {
		 if (googleSharedResource == null) {
				// The lifecycle fault stops initialization before the factory is used.
				throw new ActivityLifecycleFault("The Google PubSub Connection Resource is null, please confirm it.");
			} 
		 googlePubSubConnectionFactory = getGooglePubSubConnectionFactory();
		 try {
			 // A failure is logged and rethrown as a lifecycle fault that wraps the cause, so the
			 // activity never reaches start without a stub.
			 subscribernew = googlePubSubConnectionFactory.getGoogleSubscriber();
		 }catch(final Exception ex) {
			 activityLogger.error(RuntimeMessageBundle.ERROR_OCCURRED_SUBSCRIPTION_MESSAGE,
						ex.getStackTrace());
			 throw new ActivityLifecycleFault(RuntimeMessageBundle.ERROR_OCCURED_CREATE_CONNECTION.format(ex.getMessage()), ex);
		 }
		
		
	 }
	 
	 public void init() throws ActivityLifecycleFault {
	        
	    }
	    
	    /**
	     * These set both flags directly and neither start nor stop the pull thread.
	     */
	    public void activate() {
	    	active = true;
	    	isRunning = true;
	    }
	    
	    public void deactivate() {
	    	active = false;
	    	isRunning = false;
	    }
	
	@Override
	public void run() {
		
 
	        // IMPORTANT: Must save the old ClassLoader before setting the context class loader.
	        ClassLoader loader = Thread.currentThread().getContextClassLoader();
	        // The pull thread takes the plugin's class loader so that library classes resolve from
	        // it; the finally block restores the saved loader.
	        Thread.currentThread().setContextClassLoader(this.getClass().getClassLoader());
	        if(activityLogger.isDebugEnabled()) {
	        	activityLogger.debug(RuntimeMessageBundle.DEBUG_COMMON, new String[]{"Subscription name: "+subscriberConfig.getSubscriptionname()});
	        	activityLogger.debug(RuntimeMessageBundle.DEBUG_COMMON, new String[]{"ProjectID: "+subscriberConfig.getProjectID()});
	        }
	        try {
		        	String subscriptionID = null;
					String projectID = null;
					if(googlePubSubConnectionFactory !=null){
						if ((subscriberConfig.getSubscriptionname() != null || !subscriberConfig.getSubscriptionname().isEmpty())){
							subscriptionID = subscriberConfig.getSubscriptionname();
							projectID =  subscriberConfig.getProjectID();
						} 
					}
					// Produces the resource path projects/{project}/subscriptions/{subscription};
					// for example, project p1 and subscription s1 give
					// projects/p1/subscriptions/s1.
					String subscriptionName = ProjectSubscriptionName.format(projectID, subscriptionID);
					
		           
		         
		            activityLogger.debug(new StringBuilder().append("Maximum Message Fetch Count : ").append(subscriberConfig.getMaxmsgfetchcount()).toString());
		            // Built once and reused on every pull. returnImmediately makes each pull
		            // return at once, with an empty list when nothing is waiting, so the loop
		            // polls continuously instead of blocking.
		            PullRequest pullRequest = PullRequest.newBuilder()
							.setMaxMessages(subscriberConfig.getMaxmsgfetchcount())
							.setReturnImmediately(true)
							.setSubscription(subscriptionName)
							.build();
		            
		            while(active) {	    		           
		            	// While active is true and isRunning is false, the loop keeps iterating
		            	// without pulling.
		            	if(isRunning) {	
		            	   // A stub set to null by destroy ends the loop.
		            	   if(subscribernew != null) {
		            		   PullResponse pullResponse = null;
		            		   pullResponse = subscribernew.pullCallable().call(pullRequest);
		            		   if(!pullResponse.getReceivedMessagesList().isEmpty()) {
		            			   List<String> ackIds = new ArrayList<>();
		            			    activityLogger.debug("Processing received messages");
									for (ReceivedMessage message : pullResponse.getReceivedMessagesList()) {
										// The id is appended before processing because
										// processReceivedMessageSyncPull reads this message's id
										// as the list's last element.
										ackIds.add(message.getAckId());				
										processReceivedMessageSyncPull(message.getMessage(),ackIds,subscriptionName);
									}
									// Only Auto mode acknowledges here, and all surviving ids go
									// in one request. For example, in a batch of 3 where one
									// message fails, 2 ids are acknowledged.
									if(subscriberConfig.getAckmode().equals("Auto") && !ackIds.isEmpty()) {
										AcknowledgeRequest acknowledgeRequest = AcknowledgeRequest.newBuilder()
												.setSubscription(subscriptionName)
												.addAllAckIds(ackIds)
												.build();
										subscribernew.acknowledgeCallable().call(acknowledgeRequest);	
										ackIds.clear();
										ackIds=null;
										
									}
								
		            		   }
		            		   
		            	   }else {
		            		   break;
		            	   }
		            	
		            	}
		            }
		      
	        } catch (final Exception e) {
	    	   // Any exception from pulling, acknowledging or building output ends the loop. A
	    	   // fault event is then raised and isRunning is cleared so customizeIsStarted reports
	    	   // false, while active is left true.
	    	   if(activityLogger.isErrorEnabled()) {
	        	activityLogger.error(RuntimeMessageBundle.ERROR_OCCURRED_SUBSCRIPTION_MESSAGE, new String[]{e.getMessage()});
	    	   }	  
	        	eventSourceContext.newEvent(new SubscriberEventSourceFault(eventSourceContext, RuntimeMessageBundle.ERROR_OCCURRED_SUBSCRIPTION_MESSAGE.getErrorCode(), RuntimeMessageBundle.ERROR_OCCURRED_SUBSCRIPTION_MESSAGE.format(e.getMessage()),null));	        
	    	   isRunning = false;
	        }finally {
	        	
	        	// IMPORTANT: ensure proper cleanup by restoring the saved classloader
	            Thread.currentThread().setContextClassLoader(loader);
	        }
	       
		
	}
	
	 class MyDirectExecutor implements Executor {
	    	/**
	    	 * Runs each task synchronously on the calling thread.
	    	 */
	    	public void execute(Runnable r) {
	    	    r.run();
	    	 }
	   }

}
