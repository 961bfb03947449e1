/*
 * Sends one FTL request per execution and finishes asynchronously once a reply arrives or the
 * timeout passes. init builds the shared publisher, reply processor, inbox field name, thread pool
 * and default timeout once. Each execute then creates a fresh inbox subscriber, builds and sends
 * the request, and hands an event-queue dispatcher to the pool. The dispatcher is kept in a shared
 * map keyed by process instance and execution id, so cancel or postExecute can find and stop it
 * later. postExecute turns the completed result, either a reply holder or a Throwable, into the
 * activity output or a fault.
 */
package com.tibco.bw.palette.ftl.runtime.requestreply;

import com.tibco.bw.palette.ftl.model.ftl.FTLRequestReply;
import com.tibco.bw.palette.ftl.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.ftl.runtime.message.builder.FTLInboxInfo;
import com.tibco.bw.palette.ftl.runtime.message.builder.FTLMessageBuilder;
import com.tibco.bw.palette.ftl.runtime.message.processor.FTLKeyedOpaqueMessageProcessor;
import com.tibco.bw.palette.ftl.runtime.message.processor.FTLMessageProcessor;
import com.tibco.bw.palette.ftl.runtime.message.processor.FTLOpaqueMessageProcessor;
import com.tibco.bw.palette.ftl.runtime.message.processor.FTLPredefinedMessageProcessor;
import com.tibco.bw.palette.ftl.runtime.opentelemetry.FTLInjectBuilder;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.AsyncActivity;
import com.tibco.bw.runtime.AsyncActivityCompletionNotifier;
import com.tibco.bw.runtime.AsyncActivityController;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.sharedresource.ftl.runtime.FTLRealmServerConnectionResource;
import com.tibco.bw.tpcl.opentelemetry.TelemetryHelper;
import com.tibco.ftl.EventQueue;
import com.tibco.ftl.FTL;
import com.tibco.ftl.Inbox;
import com.tibco.ftl.InboxSubscriber;
import com.tibco.ftl.Message;
import com.tibco.ftl.Publisher;
import com.tibco.ftl.Realm;
import com.tibco.ftl.TibProperties;
import com.tibco.neo.localized.LocalizedMessage;

import io.opentelemetry.api.trace.Span;
import io.opentelemetry.api.trace.propagation.W3CTraceContextPropagator;
import io.opentelemetry.context.Context;
import io.opentelemetry.context.propagation.TextMapSetter;

import java.io.Serializable;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.xml.namespace.QName;

import org.genxdm.typed.TypedContext;
import org.genxdm.typed.TypedModel;
import org.genxdm.typed.types.AtomBridge;
import org.genxdm.xs.components.ElementDefinition;
import org.genxdm.xs.components.ModelGroup;
import org.genxdm.xs.components.ParticleTerm;
import org.genxdm.xs.components.SchemaParticle;
import org.genxdm.xs.types.ComplexType;
import org.genxdm.xs.types.ContentType;
import org.genxdm.xs.types.SimpleType;
import org.genxdm.xs.types.Type;

/**
 * Generic over the node type N and atom type A of the XML model, so the reply processor and
 * listener build output in whatever typed model the process context supplies.
 */
public class FTLRequestReplyActivity<N, A> extends AsyncActivity<N> {
	
	/**
	 * Injected activity configuration: endpoints, request and reply formats with their names,
	 * retry duration and timeout, read as strings in init and execute.
	 */
	@Property
	public FTLRequestReply ftlRequestReplyConfig;
	
	/**
	 * Connection shared resource that supplies the Realm, plus the server URL, application name
	 * and instance id that go into every log and fault message.
	 */
	@Property(name="ftlRealmServerConnection")
	public FTLRealmServerConnectionResource ftlRealmServerCon;
	
    /**
     * Realm from the connection resource; execute uses it to create a subscriber, a message and an
     * event queue on each call.
     */
    private Realm mRealm;
    
    /**
     * The request endpoint feeds the publisher; the reply endpoint feeds each call's inbox
     * subscriber and falls back to the request endpoint when blank.
     */
    private String mRequestEndpoint;
    private String mReplyEndpoint;
    
    /**
     * One publisher made in init and reused by every execution; destroy closes it.
     */
    private Publisher mPublisher;
    
    /**
     * Default timeout in milliseconds after init's clamping, so it is either 0 or at least 100.
     */
    private long mActivityTimeout;
    
    /**
     * Parsed retry duration; used only while isValidRetryDuration is true and the value is -1 or
     * not negative.
     */
    private double mRetryDuration;
    
    private boolean isValidRetryDuration;
    
    /**
     * Local name of the ftlInbox-typed field inside the input Message element; it is resolved only
     * for the predefined request format and otherwise stays null.
     */
    private String mInboxField = null;
 
    /**
     * Reply processor chosen from the reply format and shared by every listener.
     */
    private FTLMessageProcessor<N, A> mMsgProcessor;
    
    /**
     * Cached pool that runs each execution's reply dispatcher on a pooled thread.
     */
    private ExecutorService mExecutorService;
    
    /**
     * Holds the pending reply dispatchers, keyed by process instance id, a colon and the activity
     * execution id. execute, cancel and postExecute must build the key the same way. Only the
     * caller whose remove returns the entry cancels it, so these paths cancel each dispatcher at
     * most once.
     */
    private final ConcurrentHashMap<String, FTLReplyEventQueueDispatcher> mExecutingTasks = new ConcurrentHashMap<String, FTLReplyEventQueueDispatcher>();
    
    
    /**
     * Runs before any execute. Each failing stage is wrapped in a lifecycle fault that carries the
     * connection details and the request endpoint.
     */
    @Override
    public void init() {
       
        try {
        	
    	// The configuration string is built only when debug logging is on.
    	if(activityLogger.isDebugEnabled()){
    		
    		//write request reply information in log for debug level	
    		StringBuilder builder = new StringBuilder();
    		builder.append("requestEndpoint=").append(this.ftlRequestReplyConfig.getEndpoint()).append(",");
    		builder.append("replyEndpoint=").append(this.ftlRequestReplyConfig.getReplyEndpoint()).append(",");
    		builder.append("requestFormat=").append(this.ftlRequestReplyConfig.getRequestFormat()).append(",");
    		builder.append("requestFormatName=").append(this.ftlRequestReplyConfig.getRequestFormatName()).append(",");
    		builder.append("replyFormat=").append(this.ftlRequestReplyConfig.getReplyFormat()).append(",");
    		builder.append("replyFormatName=").append(this.ftlRequestReplyConfig.getReplyFormatName()).append(",");
    		builder.append("activityTimeout=").append(this.ftlRequestReplyConfig.getActivityTimeout());
    		
    		Object[] largs = { activityContext.getActivityName(),
    						   builder.toString(),
    						   ftlRealmServerCon.getRealmServerURL(), ftlRealmServerCon.getApplicationName(),
    						   ftlRealmServerCon.getApplicationInstanceID(), activityContext.getProcessName(), activityContext.getModuleName(), activityContext.getDeploymentUnitName(), activityContext.getDeploymentUnitVersion() };
    		activityLogger.debug(RuntimeMessageBundle.FTL_REQUESTREPLY_CONFIG_DETAILS, largs);
    	}
    	
    	/************* Create publisher ************/
        	
        	/// Get retry duration
        	String retryDuration = this.ftlRequestReplyConfig.getRetryDuration();
        	
        	//Parse retry duration if its set
        	if (retryDuration != null && retryDuration.trim() != "") {
        		// A value that does not parse leaves isValidRetryDuration false, so no retry
        		// property is set on the publisher or on later subscribers; e.g. "abc" is ignored
        		// and "5" gives 5.0.
        		try{
                	mRetryDuration = Double.parseDouble(retryDuration);
                    
                    isValidRetryDuration = true;
        		}catch (Throwable th) {
        			isValidRetryDuration = false;
        		}
        	}
        	
        	TibProperties tibPropertiesPublisher;
        	tibPropertiesPublisher = FTL.createProperties();
            
            mRequestEndpoint = this.ftlRequestReplyConfig.getEndpoint();
            mReplyEndpoint = this.ftlRequestReplyConfig.getReplyEndpoint();
            
            // A blank or missing reply endpoint means replies are subscribed on the request
            // endpoint.
            if (mReplyEndpoint == null || mReplyEndpoint.trim().equals("")) {
            	mReplyEndpoint = mRequestEndpoint;
            }
            
    		mRealm = this.ftlRealmServerCon.getRealm();
    		
    		// Set retry duration only if its valid 
    		if (isValidRetryDuration && (mRetryDuration >= 0 || mRetryDuration == -1)) {
    			tibPropertiesPublisher.set("com.tibco.ftl.client.publisher.persistence.retry.duration", mRetryDuration);
    		}
            
            mPublisher = mRealm.createPublisher(mRequestEndpoint, tibPropertiesPublisher);
    		
    		// The properties are needed only to create the publisher, so they are released right
    		// after.
    		tibPropertiesPublisher.destroy();

    		String replyFormat = this.ftlRequestReplyConfig.getReplyFormat();
    		ElementDefinition outputRootElement = getActivityContext().getActivityOutputType();
	
    		// The reply format fixes the processor here, and the processor caches namespaces from
    		// the activity output schema before any reply arrives; custom uses the same processor
    		// class as predefined.
    		if (replyFormat.equals("opaque")) {
		
    			mMsgProcessor = new FTLOpaqueMessageProcessor<N, A>(3);

    			mMsgProcessor.cacheSchemaElementsNamespaces(outputRootElement);
    			
    		} else if (replyFormat.equals("keyed_opaque")) {
    			
    			mMsgProcessor = new FTLKeyedOpaqueMessageProcessor<N, A>(3);

    			mMsgProcessor.cacheSchemaElementsNamespaces(outputRootElement);
    			
    		} else if (replyFormat.equals("predefined")) {
    			
    			mMsgProcessor = new FTLPredefinedMessageProcessor<N, A>(3);
    			
    			mMsgProcessor.cacheSchemaElementsNamespaces(outputRootElement);
    			
    		} else if (replyFormat.equals("custom")) {
    			
    			mMsgProcessor = new FTLPredefinedMessageProcessor<N, A>(3);
    			
    			mMsgProcessor.cacheSchemaElementsNamespaces(outputRootElement);
    		} 

		} catch (Throwable th) {
			Object[] largs = { th.toString(), ftlRealmServerCon.getRealmServerURL(), ftlRealmServerCon.getApplicationName(),
							   ftlRealmServerCon.getApplicationInstanceID(), mRequestEndpoint };
			
			LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.FTL_CREATE_REQUEST_PUBLISHER_ERROR, largs);
			
			throw new FTLRequestReplyActivityLifecycleFault(locMsg, th);
		} 
		
		/******************************************/
        
        String requestFormat = this.ftlRequestReplyConfig.getRequestFormat();
        
        // A predefined request must name an inbox field in its schema, so the field name is
        // resolved once here; other request formats skip this lookup.
        if (requestFormat.equals("predefined")) {
        	
        	try {
        		mInboxField = getInboxFieldName(this.getActivityContext().getActivityInputType());
        	} catch (Throwable th) {
        		
        		Object[] largs = { this.ftlRequestReplyConfig.getRequestFormatName(), 
        						   th.toString(), 
        						   ftlRealmServerCon.getRealmServerURL(), ftlRealmServerCon.getApplicationName(),
        						   ftlRealmServerCon.getApplicationInstanceID(), mRequestEndpoint };
        		
        		LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.FTL_REQUEST_INBOX_FIELD_NOT_DEFINED_ERROR, largs);
        		
        		throw new FTLRequestReplyActivityLifecycleFault(locMsg, th);
        	}
		
        	// A schema with no Message element, or with no ftlInbox-typed child under it, is a
        	// configuration error and is reported with an empty cause text.
        	if (mInboxField == null) {
        		Object[] largs = { this.ftlRequestReplyConfig.getRequestFormatName(), 
        						   "",
        						   ftlRealmServerCon.getRealmServerURL(), ftlRealmServerCon.getApplicationName(),
        						   ftlRealmServerCon.getApplicationInstanceID(), mRequestEndpoint };
        		
        		LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.FTL_REQUEST_INBOX_FIELD_NOT_DEFINED_ERROR, largs);
        		
        		throw new FTLRequestReplyActivityLifecycleFault(locMsg, null);
        	}
        }

        try {
        	
            mExecutorService = Executors.newCachedThreadPool();
            
            String activityTimeout = this.ftlRequestReplyConfig.getActivityTimeout();
            
            // A timeout that does not parse becomes 0. Values are then clamped: a negative value
            // goes to 0, and 1 to 99 goes up to 100. E.g. "50" gives 100, "-3" gives 0 and "2000"
            // stays 2000.
            try {
            	mActivityTimeout = Long.parseLong(activityTimeout);
            } catch (Throwable th) {
            	mActivityTimeout = Long.parseLong("0");
            }
            
            if (mActivityTimeout < 0) {
            	mActivityTimeout = 0;
            }
            
			if (mActivityTimeout > 0 && mActivityTimeout < 100) {
				mActivityTimeout = 100;
			}
            
        } catch (Throwable th) {
        	
        	Object[] largs = { th.toString(), 
        					   this.ftlRealmServerCon.getRealmServerURL(),
        					   this.ftlRealmServerCon.getApplicationName(), 
        					   this.ftlRealmServerCon.getApplicationInstanceID(), 
        					   mRequestEndpoint };
        	
        	LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.FTL_ERROR, largs);

        	throw new FTLRequestReplyActivityLifecycleFault(locMsg, th);
        }
    }

    /**
     * Each call creates its own inbox subscriber, request message and event queue. Only the realm,
     * publisher and processor are shared. Map entries are keyed by process instance and execution
     * id, so concurrent calls keep separate dispatchers.
     */
    @Override
    public void execute(N input, ProcessContext<N> processContext, AsyncActivityController controller) throws ActivityFault {        	
    	
    	TypedContext<N, A> tcx = processContext.getXMLProcessingContext().getTypedContext(null);
    	
    	TypedModel<N, A> model = tcx.getModel();
    	
		AtomBridge<A> atomBridge = tcx.getAtomBridge();
		
        Inbox inbox = null;
        
        FTLInboxInfo inboxInfo = new FTLInboxInfo();
        
        InboxSubscriber inboxSub = null;
        
        // Starts from the configured default; the per-request Metadata value may replace it.
        long activityTimeout = mActivityTimeout;
        
        Span activitySpan = null;
        
        if(TelemetryHelper.isOpenTelemetryEnabled()){
	        activitySpan = processContext.getOtlpActivitySpan();
        }
        
        /******* Read Activity Timeout from Metadata *******/
        try {
        	
	        // An optional Metadata/activityTimeoutMilliSec in the input overrides the default,
	        // with the same clamping as init; e.g. 10 becomes 100. Any error while reading it,
	        // such as an element with no value making next() throw, falls back to the default.
	        N metadataNode = model.getFirstChildElementByName(input, null, "Metadata");
	        
	        if (metadataNode != null) {
	        	N activityTimeoutNode = model.getFirstChildElementByName(metadataNode, null, "activityTimeoutMilliSec");
	        	
	        	if (activityTimeoutNode != null) {
	        		A atom = model.getValue(activityTimeoutNode).iterator().next();
	        		activityTimeout = atomBridge.getLong(atom);
	        		
	        		if (activityTimeout < 0) {
	        			activityTimeout = 0;
	        		}
        			
		            if (activityTimeout > 0 && activityTimeout < 100) {
		            	activityTimeout = 100;
		            }
	        	}
	        }
        } catch (Throwable th) {
        	activityTimeout = mActivityTimeout;
        }
        
        /************* Create inbox subscriber ************/
        try {
        	
        	// The subscriber is created before the message because its inbox goes into inboxInfo,
        	// and inboxInfo is passed to the predefined and custom builders.
        	TibProperties tibPropertiesSubscriber = FTL.createProperties();
        	
            // Set retry duration only if its valid 
        	if (isValidRetryDuration && (mRetryDuration >= 0 || mRetryDuration == -1)) {
        		tibPropertiesSubscriber.set("com.tibco.ftl.client.subscriber.persistence.retry.duration", mRetryDuration);
        	}
        	
            inboxSub = mRealm.createInboxSubscriber(mReplyEndpoint, tibPropertiesSubscriber);
            tibPropertiesSubscriber.destroy();
			inbox = inboxSub.getInbox();
			
	        inboxInfo.setInbox(inbox);
	        inboxInfo.setInboxField(mInboxField);
			        
		} catch (Throwable th) {
			
			Object[] largs = { th.toString(), ftlRealmServerCon.getRealmServerURL(),
							   ftlRealmServerCon.getApplicationName(),
							   ftlRealmServerCon.getApplicationInstanceID(), mReplyEndpoint };
			
			LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.FTL_CREATE_REPLY_INBOX_SUBSCRIBER_ERROR, largs);
			
			if (activitySpan != null) {
				activitySpan.setAttribute("error", true);
				activitySpan.recordException(th);
				if (locMsg != null) { 
					activitySpan.setAttribute("errorMessage", locMsg.getLocalizedMessage()); 
				}
			}
			
			throw new FTLRequestReplyActivityFault(this.activityContext, locMsg, th);
		} 

		/******************************************/
        
		Message message = null;
		
		/********* Create message payload ************/
        N messageNode = model.getFirstChildElementByName(input, null, "Message");
        
        String requestFormat = this.ftlRequestReplyConfig.getRequestFormat();
        
        ElementDefinition eDefinition = this.activityContext.getActivityInputType();
        
        try {
        	// The format string selects the builder. opaque and keyed_opaque use only the Message
        	// node, while predefined and custom also receive the full input, the input schema, the
        	// format name and inboxInfo.
        	if (requestFormat.equals("opaque")) {
                message = FTLMessageBuilder.buildOpaque(messageNode, tcx, mRealm);
        	} else if (requestFormat.equals("keyed_opaque")) {
                	message = FTLMessageBuilder.buildKeyedOpaque(messageNode, tcx, mRealm);
        	} else if (requestFormat.equals("predefined")) {
                	message = FTLMessageBuilder.build(input, eDefinition, messageNode, tcx, mRealm, this.ftlRequestReplyConfig.getRequestFormatName(), inboxInfo);
        	} else if (requestFormat.equals("custom")) {
                	message = FTLMessageBuilder.build(input, eDefinition, messageNode, tcx, mRealm, this.ftlRequestReplyConfig.getRequestFormatName(), inboxInfo);
        	}
        	
		} catch (Throwable th) {
			
			Object[] largs = { th.toString(), ftlRealmServerCon.getRealmServerURL(),
							   ftlRealmServerCon.getApplicationName(),
							   ftlRealmServerCon.getApplicationInstanceID(), mRequestEndpoint };
			
			LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.FTL_CREATE_REQUEST_MESSAGE_ERROR, largs);
			if (activitySpan != null) {
				activitySpan.setAttribute("error", true);
				activitySpan.recordException(th);
				if (locMsg != null) { 
					activitySpan.setAttribute("errorMessage", locMsg.getLocalizedMessage()); 
				}
			}
			
			// No dispatcher owns the subscriber yet, so it is closed here. Close errors are
			// ignored so that the build fault is the one thrown.
			try {
				inboxSub.close();
			} catch (Throwable th1) {
				// Ignore
			}
			throw new FTLCreateRequestMessageFault(this.activityContext, locMsg, th);
		}

		/**************************************************/
        FTLReplyEventQueueDispatcher replyQueueDispatcher;
        
        /********* Create Reply EventQueue **********/
        try {
            // setPending must come before the dispatcher and listener are built, because both hold
            // the notifier it returns; the already clamped timeout is passed through unchanged.
            EventQueue eventQueue = mRealm.createEventQueue();
            
            AsyncActivityCompletionNotifier notifier = controller.setPending(activityTimeout);
            
            replyQueueDispatcher = new FTLReplyEventQueueDispatcher(eventQueue, notifier, this.activityLogger, inboxSub);
            
            // The dispatcher is registered before the listener is attached, so from this point
            // cancel or postExecute can find it under the same key.
            String id = new StringBuilder().append(processContext.getProcessInstanceId()).append(":").append(processContext.getActivityExecutionId()).toString();
            mExecutingTasks.put(id, replyQueueDispatcher);
            
            FTLReplyListener<N, A> replyListener = new FTLReplyListener<N, A>(notifier, replyQueueDispatcher, tcx, mMsgProcessor);
            
            // Replies to the inbox subscriber are delivered through this event queue to the
            // listener, which also holds the dispatcher and the notifier.
            eventQueue.addSubscriber(inboxSub, replyListener);
            
        } catch (Throwable th) {
            
        	// Undoes this stage: the dispatcher is removed and cancelled if it was registered, and
        	// the subscriber is closed. Any cleanup error is dropped so the listener fault is
        	// thrown.
        	try {
	        	String id = new StringBuilder().append(processContext.getProcessInstanceId()).append(":").append(processContext.getActivityExecutionId()).toString();
	        	
	        	FTLReplyEventQueueDispatcher dispatcher = mExecutingTasks.remove(id);
	        	
	        	if (dispatcher != null) {
	        		dispatcher.cancel();
	        	}
	        	inboxSub.close();
	        	
        	} catch (Throwable th1) {
        		//Ignore
        	}
        	
        	Object[] largs = { th.toString(), 
        			   		   this.ftlRealmServerCon.getRealmServerURL(),
        			   		   this.ftlRealmServerCon.getApplicationName(),
        			   		   this.ftlRealmServerCon.getApplicationInstanceID(),
        			   		   mReplyEndpoint };
        	
        	LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.FTL_CREATE_REPLY_LISTENER_ERROR, largs);
        	if (activitySpan != null) {
				activitySpan.setAttribute("error", true);
				activitySpan.recordException(th);
				if (locMsg != null) { 
					activitySpan.setAttribute("errorMessage", locMsg.getLocalizedMessage()); 
				}
			}
            throw new FTLRequestReplyActivityFault(this.activityContext, locMsg, th);
        }
        
        /**************************************************/
        if (activitySpan != null) {
        	// Trace context is written into the message before send, so it travels with the
        	// request.
        	injectOtlpAttributes(message, activitySpan);
		}
        
        /********* Send and process the reply ***************/
        try {
            // The dispatcher is submitted only after send returns. If send throws, the dispatcher
            // never runs and is removed and cancelled below instead.
            mPublisher.send(message);
            
            mExecutorService.submit(replyQueueDispatcher);
            
        } catch (Throwable th) {
        	// Same cleanup as the event-queue failure path, plus destroying the unsent message.
        	try {
	        	String id = new StringBuilder().append(processContext.getProcessInstanceId()).append(":").append(processContext.getActivityExecutionId()).toString();
	        	
	        	FTLReplyEventQueueDispatcher dispatcher = mExecutingTasks.remove(id);
	        	
	        	if (dispatcher != null) {
	        		dispatcher.cancel();
	        	}
	        	message.destroy();
	        	inboxSub.close();
	        	
        	} catch (Throwable th1) {
        		//Ignore
        	}
        	
        	Object[] largs = { th.toString(),
        			   		   this.ftlRealmServerCon.getRealmServerURL(),
        			   		   this.ftlRealmServerCon.getApplicationName(),
        			   		   this.ftlRealmServerCon.getApplicationInstanceID(),
        			   		   mRequestEndpoint };
        	
        	LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.FTL_SEND_REQUEST_MESSAGE_ERROR, largs);
        	
        	if (activitySpan != null) {
				activitySpan.setAttribute("error", true);
				activitySpan.recordException(th);
				if (locMsg != null) { 
					activitySpan.setAttribute("errorMessage", locMsg.getLocalizedMessage()); 
				}
			}
        	
        	throw new FTLSendRequestMessageFault(this.activityContext, locMsg, th);
        }
        
        /***************************************************/
        if (activityLogger.isDebugEnabled()) { 
    		Object[] largs = { activityContext.getActivityName(),
    						   ftlRealmServerCon.getRealmServerURL(), 
    						   ftlRealmServerCon.getApplicationName(),
    						   ftlRealmServerCon.getApplicationInstanceID(), 
    						   mRequestEndpoint,
    						   activityContext.getProcessName(), activityContext.getModuleName(), 
    						   activityContext.getDeploymentUnitName(), activityContext.getDeploymentUnitVersion() };
    		activityLogger.debug(RuntimeMessageBundle.FTL_REQUEST_MESSAGE_SUCCESSFUL, largs);
    	}
        
        /********* Destroy the FTL Message object **********/
        try {
            // The message is released after sending. A failure here only produces a warning log
            // and a warning on the span, because the request has already been published.
            message.destroy();
        } catch (Throwable th) {
        	
			Object[] largs = { th.toString(), ftlRealmServerCon.getRealmServerURL(),
							   ftlRealmServerCon.getApplicationName(),
							   ftlRealmServerCon.getApplicationInstanceID(), mRequestEndpoint };
			
			LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.FTL_DESTROY_MESSAGE_ERROR, largs);
			if (activitySpan != null) {
				activitySpan.setAttribute("warning", true);
				activitySpan.recordException(th);
				if (locMsg != null) { 
					activitySpan.setAttribute("warningMessage", locMsg.getLocalizedMessage()); 
				}
			}
			activityLogger.warn(RuntimeMessageBundle.FTL_DESTROY_MESSAGE_ERROR, largs);
        }       
    } 
    
    /**
     * Records connection and configuration attributes on the span, then writes W3C trace context
     * into the FTL message through a setter built from the request format. Only the span's context
     * is wrapped into a root context, so no other context values are injected. The Timeout
     * attribute is the configured default, not a Metadata override.
     */
    private void injectOtlpAttributes(Message message, Span activitySpan) {
		activitySpan.setAttribute("Realm Server URL", this.ftlRealmServerCon.getRealmServerURL());
		activitySpan.setAttribute("FTL Application Name", this.ftlRealmServerCon.getApplicationName());
		activitySpan.setAttribute("Request Endpoint", mRequestEndpoint);
		activitySpan.setAttribute("Reply Endpoint", mReplyEndpoint);
		activitySpan.setAttribute("Request Format", this.ftlRequestReplyConfig.getRequestFormat());
		activitySpan.setAttribute("Reply Format", this.ftlRequestReplyConfig.getReplyFormat());
		activitySpan.setAttribute("Timeout", mActivityTimeout);
		if(isValidRetryDuration) {
			activitySpan.setAttribute("Retry Duration", mRetryDuration);
		}
		// Format names are optional and are added only when set.
		if (this.ftlRequestReplyConfig.getReplyFormatName() != null) {
			activitySpan.setAttribute("Reply Format Name", this.ftlRequestReplyConfig.getReplyFormatName());
		}
		if (this.ftlRequestReplyConfig.getRequestFormatName() != null) {
			activitySpan.setAttribute("Request Format Name", this.ftlRequestReplyConfig.getRequestFormatName());
		}
		TextMapSetter<Message> setter = new FTLInjectBuilder(this.ftlRequestReplyConfig.getRequestFormat());
		W3CTraceContextPropagator.getInstance()
				.inject(Context.root().with(Span.wrap(activitySpan.getSpanContext())), message, setter);
	}
    
    /**
     * Shuts down the dispatcher threads and closes the request publisher made in init.
     */
    @Override
    public void destroy() {
    	// shutdown stops new submissions but lets already running dispatchers finish.
    	if (mExecutorService != null) {
    		mExecutorService.shutdown();
    	}
    	// Close errors are ignored so destroy always returns normally.
    	try {
    		if (mPublisher != null) {
    			mPublisher.close();
    		}
    	} catch (Throwable th) {
    		//Ignore
    	}
    }

    /**
     * Removes and cancels the dispatcher for this execution if it is still registered. Because
     * remove hands the entry to one caller only, a later postExecute or failure path with the same
     * key finds nothing and does not cancel again.
     */
    @Override
    public void cancel(ProcessContext<N> processContext) {
    	String id = new StringBuilder().append(processContext.getProcessInstanceId()).append(":").append(processContext.getActivityExecutionId()).toString();
    	
    	FTLReplyEventQueueDispatcher dispatcher = mExecutingTasks.remove(id);
    	
    	if (dispatcher != null) {
    		dispatcher.cancel();
    	}
    }   
    
	/**
	 * The dispatcher is removed and cancelled first, then the result is mapped. An
	 * FTLReplyNodeHolder yields its reply node and a Throwable becomes a process-reply fault; any
	 * other value, null included, returns a null output.
	 */
	@Override    
	public N postExecute(Serializable result, ProcessContext<N> processContext) throws ActivityFault {

		
		N node = null;
		Span activitySpan = null;
		
		if(TelemetryHelper.isOpenTelemetryEnabled()){
			activitySpan = processContext.getOtlpActivitySpan();
		}
		// Cancel the reply dispatcher if it is still registered
		String id = new StringBuilder().append(processContext.getProcessInstanceId())
				.append(":").append(processContext.getActivityExecutionId()).toString();

		FTLReplyEventQueueDispatcher dispatcher = mExecutingTasks.remove(id);

		if (dispatcher != null) {
			dispatcher.cancel();
		}

		if (result instanceof FTLReplyNodeHolder) {

			FTLReplyNodeHolder<N> nodeHolder = (FTLReplyNodeHolder<N>) result;
			node = nodeHolder.getReplyNode();

		} 
		
		else if (result instanceof Throwable) {
			
			Throwable th = (Throwable) result;

			Object[] largs = { th.toString(), ftlRealmServerCon.getRealmServerURL(),
							   ftlRealmServerCon.getApplicationName(),
							   ftlRealmServerCon.getApplicationInstanceID(), mReplyEndpoint };
			
			LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.FTL_REPLY_PROCESS_MESSAGE_ERROR, largs);
			if (activitySpan != null) {
				activitySpan.setAttribute("error", true);
				activitySpan.recordException(th);
				if (locMsg != null) { 
					activitySpan.setAttribute("errorMessage", locMsg.getLocalizedMessage()); 
				}
			}
			
			throw new FTLProcessReplyMessageFault(this.activityContext, locMsg, th);
	
		} 
		    // Reached only for non-Throwable results, so the span is marked as not in error.
		    if (activitySpan != null) {
				activitySpan.setAttribute("error", false);
			}
			return node;
	}
    
    
    
	/**
	 * Looks two levels into the input schema. It first scans the root's direct particles for an
	 * element named Message, then scans that element's direct particles for the first element
	 * whose simple type has the local name ftlInbox, and returns that element's local name.
	 * Particles inside nested model groups are not examined. E.g. Message holding replyTo of type
	 * ftlInbox returns "replyTo". A root or Message type that is not complex makes the cast throw,
	 * and init reports that as the inbox-field fault.
	 */
	private String getInboxFieldName(ElementDefinition inputRootElement) {

		// Set default inbox field as null
		String inboxField = null;
		// Set default Message element as null
		ElementDefinition messageElement = null;

		// -------------------------------------------------------
		// Lets parse the input root element
		// -------------------------------------------------------

		// Get root element type, one we need to deal with is complex type.
		ComplexType type = (ComplexType) inputRootElement.getType();

		// Get the content type
		ContentType contentType = type.getContentType();
		
		// Only element-only or mixed content has particles to scan; with simple or empty content
		// the search is skipped and null is returned.
		if (contentType.isElementOnly() || contentType.isMixed()) {
			
			ModelGroup modelGroup = contentType.getContentModel().getTerm();
			
			List<SchemaParticle> list = modelGroup.getParticles();
			
			for (SchemaParticle particle : list) {
				
				// More specifically, the underlying term of this particle
				ParticleTerm particleTerm = particle.getTerm();

				if (particleTerm instanceof ElementDefinition) {
					
					ElementDefinition elementDefParticle = (ElementDefinition) particleTerm;
					
					QName elementQName = elementDefParticle.getName();
					
					if (elementQName != null) {
						
						String elementName = elementQName.getLocalPart();
						
						// The match uses the local name only, so the namespace of Message is not
						// checked, and the first match wins.
						if (elementName != null && elementName.equals("Message")) {
							
							messageElement = elementDefParticle;
							
							break;
						}
					}
				}
			}
		}

		if (messageElement != null) {
			// Now lets look for elements in "Message" element and get the
			// inbox field.

			// Get "Message" element type, make sure its complex type.
			type = (ComplexType) messageElement.getType();

			// Get the content type
			contentType = type.getContentType();

			// If content type is element only or mixed
			if (contentType.isElementOnly() || contentType.isMixed()) {
				
				ModelGroup modelGroup = contentType.getContentModel().getTerm();
				
				List<SchemaParticle> list = modelGroup.getParticles();
				
				for (SchemaParticle particle : list) {
					
					// More specifically, the underlying term of this particle
					ParticleTerm particleTerm = particle.getTerm();

					if (particleTerm instanceof ElementDefinition) {
						
						ElementDefinition elementDefParticle = (ElementDefinition) particleTerm;
		
						Type typeParticle = elementDefParticle.getType();
		
						// Only simple-typed children are considered, and the type is matched on
						// the local part of its name whatever its namespace.
						if (typeParticle instanceof SimpleType) {
							
							QName typeQName = typeParticle.getName();

							if (typeQName != null) {
								
								String typeName = typeQName.getLocalPart();
		
								if (typeName != null && typeName.equals("ftlInbox")) {
									
									inboxField = elementDefParticle.getName().getLocalPart();
									
									break;
								}
							}
						}
					}
				}
			}
		}
    	// null means either no Message element or no ftlInbox field; init treats both as the same
    	// error.
    	return inboxField;
	}
}
