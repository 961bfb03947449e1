/*
 * Publishes one FTL message per execution on a publisher that init creates from the shared realm
 * connection and configured endpoint, and that destroy closes. init also parses the optional retry
 * duration, which goes into the publisher properties and is later reported on the trace span.
 * execute builds the message from the input's Message element according to the configured format,
 * optionally records span attributes and injects W3C trace context through FTLInjectBuilder, then
 * sends and destroys the message. Failures in creating, building, sending and destroying are
 * wrapped in faults that carry the realm URL, application name, instance ID and endpoint.
 */
package com.tibco.bw.palette.ftl.runtime.publisher;

import com.tibco.bw.palette.ftl.model.ftl.FTLPublisher;
import com.tibco.bw.palette.ftl.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.ftl.runtime.message.builder.FTLMessageBuilder;
import com.tibco.bw.palette.ftl.runtime.opentelemetry.FTLInjectBuilder;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.SyncActivity;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.sharedresource.ftl.runtime.FTLRealmServerConnectionResource;
import com.tibco.bw.tpcl.opentelemetry.TelemetryHelper;
import com.tibco.ftl.FTL;
import com.tibco.ftl.Message;
import com.tibco.ftl.Publisher;
import com.tibco.ftl.Realm;
import com.tibco.ftl.TibProperties;
import com.tibco.neo.localized.LocalizedMessage;

import io.opentelemetry.api.trace.Span;
import io.opentelemetry.api.trace.propagation.W3CTraceContextPropagator;
import io.opentelemetry.context.Context;
import io.opentelemetry.context.propagation.TextMapSetter;

import org.genxdm.typed.TypedContext;
import org.genxdm.typed.TypedModel;
import org.genxdm.xs.components.ElementDefinition;

/**
 * N is the process's XML node type and A its attribute type, as used with the genxdm typed context
 * in execute.
 */
public class FTLPublisherActivity<N, A> extends SyncActivity<N> {

	@Property
	public FTLPublisher ftlPublisherConfig;    

	@Property(name = "ftlRealmServerConnection")
	public FTLRealmServerConnectionResource ftlRealmServerCon;

	// FTL Specific
	Realm mRealm;
	/**
	 * Set in init and read by execute, the span attributes and every error message, so init must
	 * run first; mRealm and mPublisher follow the same rule.
	 */
	String mEndpoint;
	Publisher mPublisher;
	
	/**
	 * mRetryDuration means something only when isValidRetryDuration is true. Both keep their
	 * defaults of 0 and false if no retry duration is configured or it fails to parse.
	 */
	double mRetryDuration;
	boolean isValidRetryDuration;
	
	/**
	 * Method for this activity initialization
	 */
	 @Override
	public void init() {
	    		
	    	try{
			
		            // DEBUG Logging
	    		if (activityLogger.isDebugEnabled()) {
			        StringBuilder logMessage = new StringBuilder();
			        logMessage.append("endpoint=").append(ftlPublisherConfig.getEndpoint()).append(",");
			        logMessage.append("format=").append(ftlPublisherConfig.getFormat()).append(",");
			        logMessage.append("formatName=").append(ftlPublisherConfig.getFormatName());
			
			        Object[] largs = new Object[] {activityContext.getActivityName(),
			        					logMessage.toString(),
			        					ftlRealmServerCon.getRealmServerURL(),
			        					ftlRealmServerCon.getApplicationName(),
			        					ftlRealmServerCon.getApplicationInstanceID(),			        					
			        					activityContext.getProcessName(),
			        					activityContext.getModuleName(),
			        					activityContext.getDeploymentUnitName(),
			        					activityContext.getDeploymentUnitVersion()
			        					};
			        					
			        activityLogger.debug(RuntimeMessageBundle.FTL_PUBLISHER_CONFIG_DETAILS, largs);
	    		}        
        
	    	// create publisher
	            TibProperties tibPropertiesPublisher = FTL.createProperties();
	            
	    		// endpoint
	    		mEndpoint = ftlPublisherConfig.getEndpoint();
	    		
	    		// realm
	            mRealm = ftlRealmServerCon.getRealm();	    		
	    		
	            // retry duration
	            String retryDuration = ftlPublisherConfig.getRetryDuration();	            
	            if (retryDuration != null && retryDuration.trim() != "") {
	            	try {
	            		// A parse failure, such as "5s", leaves the flag false instead of failing
	            		// init, so the publisher is created without a retry setting.
	            		mRetryDuration = Double.parseDouble(retryDuration);
	            		isValidRetryDuration = true;
	            	}
	            	catch (Throwable th)
	            	{
	            		isValidRetryDuration = false;
	            	}
	            }
	            
	            
	    		if (isValidRetryDuration)
	    		{
	                // Only zero, positive values or exactly -1 reach the publisher properties. A
	                // parsed -2 still counts as valid for the span attribute in execute but is not
	                // applied.
	                if (mRetryDuration >= 0 || mRetryDuration == -1)
	    				tibPropertiesPublisher.set("com.tibco.ftl.client.publisher.persistence.retry.duration",mRetryDuration);
	    		} 

	    		// create publisher
	    		try {
	    			// This is the publisher that every execute call sends on and that destroy
	    			// closes.
	    			mPublisher = mRealm.createPublisher(mEndpoint, tibPropertiesPublisher);
	    		} finally {
	            // Runs whether or not createPublisher returns. The properties object is not used
	            // after this.
	            tibPropertiesPublisher.destroy(); 			
	    		}
	            
	    	} catch (Throwable th) {
	            // Catches Throwable so any failure, including bad configuration, becomes a
	            // lifecycle fault; mEndpoint may still be null here if the failure came before it
	            // was assigned.
	            Object[] largs = new Object[]{th.toString(),
	            		ftlRealmServerCon.getRealmServerURL(),
	            		ftlRealmServerCon.getApplicationName(),
	            		ftlRealmServerCon.getApplicationInstanceID(),
	            		mEndpoint
	            		};	            
	            LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.FTL_CREATE_PUBLISHER_ERROR, largs);    		
	            throw (new FTLPublisherActivityLifecycleFault(locMsg, th));
	    	}
	    }
	
    @Override
    public N execute(final N input, ProcessContext<N> processContext) throws ActivityFault
    {
           	  
    	
        TypedContext<N, A> tcx = processContext.getXMLProcessingContext().getTypedContext(null);
        TypedModel<N, A> model = tcx.getModel();
        Span activitySpan = null;
        // The span is fetched only when OpenTelemetry is on; a null span turns off every
        // attribute, error record and trace injection below.
        if (TelemetryHelper.isOpenTelemetryEnabled()) {
        	activitySpan = processContext.getOtlpActivitySpan();
        }
        
        // Constructing the message, if we fail, then throw exception and exit
        Message message = null;
		ElementDefinition eDefinition = activityContext.getActivityInputType();
		// Takes the first child named Message with no namespace. The opaque formats build from
		// this node alone, while predefined and custom also receive the whole input and the
		// activity's input type.
		N messageNode = model.getFirstChildElementByName(input, null, "Message");
		
		String format = ftlPublisherConfig.getFormat();
        try{
    		// These format comparisons are case-sensitive, while FTLInjectBuilder matches the
    		// opaque names ignoring case. The predefined and custom branches make the same call
    		// with the configured format name.
    		if (format.equals("opaque"))
    			message = FTLMessageBuilder.buildOpaque( messageNode,  tcx, mRealm);
    		else if (format.equals("keyed_opaque"))
    			message = FTLMessageBuilder.buildKeyedOpaque( messageNode,  tcx, mRealm);
    		else if (format.equals("predefined"))
    			message = FTLMessageBuilder.build(input, eDefinition, messageNode,  tcx, mRealm , ftlPublisherConfig.getFormatName() , null);
    		else if (format.equals("custom"))
    			message = FTLMessageBuilder.build(input, eDefinition, messageNode,  tcx, mRealm , ftlPublisherConfig.getFormatName() , null);

        } catch(Throwable th){
            // A build failure is recorded on the span with the localized text and surfaces as
            // FTLCreateMessageFault; message is still null here, so nothing is destroyed.
            Object[] largs = new Object[]{th.toString(),
            		ftlRealmServerCon.getRealmServerURL(),
            		ftlRealmServerCon.getApplicationName(),
            		ftlRealmServerCon.getApplicationInstanceID(),
            		mEndpoint
            		};	          	
		
			LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.FTL_CREATE_MESSAGE_ERROR, largs);
			
			if (activitySpan != null) {
				activitySpan.setAttribute("error", true);
				activitySpan.recordException(th);
				if (locMsg != null) {
					activitySpan.setAttribute("errorMessage", locMsg.getLocalizedMessage());				
				}
			}
		
		throw (new FTLCreateMessageFault(activityContext, locMsg, th));		
        }      
                
        if (activitySpan != null) {
        	activitySpan.setAttribute("Realm server URL", ftlRealmServerCon.getRealmServerURL());
        	activitySpan.setAttribute("FTL Application name", ftlRealmServerCon.getApplicationName());
        	activitySpan.setAttribute("Application instance ID", ftlRealmServerCon.getApplicationInstanceID());	
        	activitySpan.setAttribute("Endpoint", mEndpoint);
        	activitySpan.setAttribute("Format", ftlPublisherConfig.getFormat());
        	if (ftlPublisherConfig.getFormatName() != null) {
        		activitySpan.setAttribute("Format name", ftlPublisherConfig.getFormatName());
        	}
        	if (isValidRetryDuration) {
        		activitySpan.setAttribute("Publisher retry duration", mRetryDuration);
        	}
        	String username = ftlRealmServerCon.getUsername();
        	if (username != null) {
        		activitySpan.setAttribute("Realm connection username", username);
        	}
        	
        	// The setter is built per call from the configured format, so FTLInjectBuilder decides
        	// whether trace headers go into the opaque payload or into string fields.
        	TextMapSetter<Message> setter = new FTLInjectBuilder(ftlPublisherConfig.getFormat());
        	// Wrapping only the span context in the root context makes the propagator write this
        	// activity span as the parent, independent of whatever context is current on the
        	// thread.
        	W3CTraceContextPropagator.getInstance().inject(Context.root().with(Span.wrap(activitySpan.getSpanContext())),message, setter);
        }
        
		// Sending the message, if we fail, then throw exception and exit
		try{			
			//Publish message
			mPublisher.send(message);
			
		}catch (Throwable th){
            Object[] largs = new Object[]{th.toString(),
            		ftlRealmServerCon.getRealmServerURL(),
            		ftlRealmServerCon.getApplicationName(),
            		ftlRealmServerCon.getApplicationInstanceID(),
            		mEndpoint
            		};	 
			
            LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.FTL_SEND_MESSAGE_ERROR, largs);
            
            if (activitySpan != null) {
				activitySpan.setAttribute("error", true);
				activitySpan.recordException(th);
				if (locMsg != null) {
					activitySpan.setAttribute("errorMessage", locMsg.getLocalizedMessage());				
				}
			}

			try {
				// The message is destroyed here because no later step runs after the throw. A
				// failure at this point is ignored, so the send error remains the reported cause.
				message.destroy();
			} catch (Throwable th1) {
				// Ignore
			}
			throw (new FTLSendMessageFault(activityContext, locMsg, th));		
        }
		
    	// DEBUG Logging	
	    if (activityLogger.isDebugEnabled()) {
	        Object[] largs = new Object[] {activityContext.getActivityName(),
	        					ftlRealmServerCon.getRealmServerURL(),
	        					ftlRealmServerCon.getApplicationName(),
	        					ftlRealmServerCon.getApplicationInstanceID(),
	        					mEndpoint,
	        					activityContext.getProcessName(),
	        					activityContext.getModuleName(),
	        					activityContext.getDeploymentUnitName(),
	        					activityContext.getDeploymentUnitVersion()
	        					};
	        					
	        activityLogger.debug(RuntimeMessageBundle.FTL_PUBLISH_MESSAGE_SUCCESSFUL, largs);
	    }        
        
        
        // Destroy message
        try{
            // Destroyed only after a successful send. A failure here is reported as
            // FTLPublisherActivityFault even though the message was already published.
            message.destroy();
    	}catch (Throwable th){
            Object[] largs = new Object[]{th.toString(),
            		ftlRealmServerCon.getRealmServerURL(),
            		ftlRealmServerCon.getApplicationName(),
            		ftlRealmServerCon.getApplicationInstanceID(),
            		mEndpoint
            		};	          	            
            
			LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.FTL_DESTROY_MESSAGE_ERROR, largs);
			
			if (activitySpan != null) {
				activitySpan.setAttribute("error", true);
				activitySpan.recordException(th);
				if (locMsg != null) {
					activitySpan.setAttribute("errorMessage", locMsg.getLocalizedMessage());				
				}
			}
		
			throw (new FTLPublisherActivityFault(activityContext, locMsg, th));		
        
        }        
    		
    	// Set false only when every step succeeded; each failure path above sets it true before
    	// throwing.
    	if (activitySpan != null) {
    		activitySpan.setAttribute("error", false);
    	}
    	// The activity produces no output document.
    	return null;        
    }

    /**
     * Closes the publisher made in init.
     */
    @Override
    public void destroy() {
    	// A close failure is ignored so shutdown continues; the null check covers an init that
    	// failed before the publisher was created.
    	try {
    		if (mPublisher != null) {
    			mPublisher.close();
    		}
    	} catch (Throwable th) {
    		//Ignore
    	}
    }
     
	
}
