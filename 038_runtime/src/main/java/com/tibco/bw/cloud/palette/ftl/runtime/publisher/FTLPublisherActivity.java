/*
 * Publishes one FTL message per execution to a fixed endpoint. init gets the shared realm
 * connection from CloudFTLRealmServerConnectionResource, reads the endpoint from the configuration
 * and creates a Publisher, which execute reuses and destroy closes, so init must succeed before
 * execute can send. execute takes the input's Message child, builds an FTL message in the
 * configured format, sends it and then destroys it. A failure at each stage maps to its own fault
 * type, and the activity always returns null, producing no output document.
 */
package com.tibco.bw.cloud.palette.ftl.runtime.publisher;

import com.tibco.bw.cloud.palette.ftl.model.ftl.FTLPublisher;
import com.tibco.bw.cloud.palette.ftl.runtime.RuntimeMessageBundle;
import com.tibco.bw.cloud.palette.ftl.runtime.message.builder.FTLMessageBuilder;
import com.tibco.bw.cloud.sharedresource.ftl.runtime.CloudFTLRealmServerConnectionResource;
import com.tibco.bw.cloud.sharedresource.ftl.runtime.FTLRealmServerConnectionResource;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.SyncActivity;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.ftl.Message;
import com.tibco.ftl.Publisher;
import com.tibco.ftl.Realm;
import com.tibco.neo.localized.LocalizedMessage;

import org.genxdm.typed.TypedContext;
import org.genxdm.typed.TypedModel;
import org.genxdm.xs.components.ElementDefinition;

public class FTLPublisherActivity<N, A> extends SyncActivity<N> { 
	
	/**
	 * Supplies endpoint, format and formatName; init reads the endpoint, and execute reads format
	 * and formatName on every call.
	 */
	@Property public FTLPublisher ftlPublisherConfig;	
	/**
	 * Set in init; its realm creates the publisher, while its URL, application name and instance
	 * id appear only in log and fault arguments.
	 */
	public FTLRealmServerConnectionResource ftlRealmServerCon;	
	
	/**
	 * Realm, endpoint and publisher are filled once by init and shared by every execute call; the
	 * realm is also the factory passed to the message builder.
	 */
	Realm mRealm;
	String mEndpoint;
	Publisher mPublisher;
	
	@Override
	public void init() {		
		try {			

			this.ftlRealmServerCon = CloudFTLRealmServerConnectionResource.getInstance();
			if (this.activityLogger.isDebugEnabled()) {
				StringBuilder msg = new StringBuilder();
				msg.append("endpoint=").append(this.ftlPublisherConfig.getEndpoint()).append(",");
				msg.append("format=").append(this.ftlPublisherConfig.getFormat()).append(",");
				msg.append("formatName=").append(this.ftlPublisherConfig.getFormatName());
				Object[] args = new Object[] {
					this.activityContext.getActivityName(),
					msg.toString(),
					this.ftlRealmServerCon.getRealmServerURL(),
					this.ftlRealmServerCon.getApplicationName(),
					this.ftlRealmServerCon.getApplicationInstanceID(),	
					this.activityContext.getProcessName(),
		            this.activityContext.getModuleName(),
		            this.activityContext.getDeploymentUnitName(),
		            this.activityContext.getDeploymentUnitVersion() 
				};
				this.activityLogger.debug(RuntimeMessageBundle.FTL_PUBLISHER_CONFIG_DETAILS,args);	
			}			
			
			this.mEndpoint = this.ftlPublisherConfig.getEndpoint();
			this.mRealm = this.ftlRealmServerCon.getRealm();
			// The single publisher for this activity instance; destroy closes it.
			this.mPublisher = this.mRealm.createPublisher(this.mEndpoint);	
			
		} catch (Throwable th) {
			// The connection is still null if getInstance itself failed, so each of its values is
			// guarded; mEndpoint is null when the failure came before the endpoint was read.
			Object[] args = new Object[] {
				  th.toString(),
				  this.ftlRealmServerCon == null ? null : this.ftlRealmServerCon.getRealmServerURL(),
				  this.ftlRealmServerCon == null ? null : this.ftlRealmServerCon.getApplicationName(),
				  this.ftlRealmServerCon == null ? null : this.ftlRealmServerCon.getApplicationInstanceID(),
				  this.mEndpoint 
			};		
			LocalizedMessage lmessage = new LocalizedMessage(RuntimeMessageBundle.FTL_CREATE_PUBLISHER_ERROR, args);
			// Any Throwable, including runtime errors, is rethrown as a lifecycle fault that keeps
			// the original cause.
			throw new FTLPublisherActivityLifecycleFault(lmessage,th);
		}
	}	

	@Override
	public N execute(N input, ProcessContext<N> context) throws ActivityFault {
		
		// Get TypedContext
		TypedContext tc = context.getXMLProcessingContext().getTypedContext(null);
		// The payload is the input's first child element named Message with no namespace; it is
		// what every builder call receives.
		TypedModel tm = tc.getModel();
		
		// Get Message
		Object ftlMsgNode = tm.getFirstChildElementByName(input, null, "Message");
				
		Message msg = null;		
		// opaque and keyed_opaque build from the Message node alone, while predefined and custom
		// make the identical call that also passes the whole input, its schema element definition
		// and the configured formatName.
		String strFormat = this.ftlPublisherConfig.getFormat();
		ElementDefinition elementDef = this.activityContext.getActivityInputType();
		// Any builder failure becomes FTLCreateMessageFault, so nothing has been sent when that
		// fault appears.
		try {
			if (strFormat.equals("opaque")) {
				msg = FTLMessageBuilder.buildOpaque(ftlMsgNode, tc, this.mRealm);
			} else if (strFormat.equals("keyed_opaque")) {
				msg = FTLMessageBuilder.buildKeyedOpaque(ftlMsgNode, tc, this.mRealm);
			} else if (strFormat.equals("predefined")) {
				msg = FTLMessageBuilder.build(input, elementDef, ftlMsgNode, tc, mRealm, this.ftlPublisherConfig.getFormatName(), null);
			} else if (strFormat.equals("custom")) {
				msg = FTLMessageBuilder.build(input, elementDef, ftlMsgNode, tc, mRealm, this.ftlPublisherConfig.getFormatName(), null);
			}
		} catch (Throwable th) {
			Object[] args = new Object[] {
				  th.toString(),
				  this.ftlRealmServerCon.getRealmServerURL(),
				  this.ftlRealmServerCon.getApplicationName(),
				  this.ftlRealmServerCon.getApplicationInstanceID(),
				  this.mEndpoint	
			};		
			LocalizedMessage lmessage = new LocalizedMessage(RuntimeMessageBundle.FTL_CREATE_MESSAGE_ERROR, args);
			throw new FTLCreateMessageFault(this.activityContext,lmessage,th);
		}
		
		try {
			
			// Publish	
			this.mPublisher.send(msg);			
			
		} catch (Throwable th) {
			Object[] args = new Object[] {
				  th.toString(),
				  this.ftlRealmServerCon.getRealmServerURL(),
				  this.ftlRealmServerCon.getApplicationName(),
				  this.ftlRealmServerCon.getApplicationInstanceID(),
				  this.mEndpoint	
			};		
			LocalizedMessage lmessage = new LocalizedMessage(RuntimeMessageBundle.FTL_SEND_MESSAGE_ERROR, args);
			// The unsent message is destroyed before the fault is thrown; an error during that
			// cleanup is swallowed so the send failure stays the reported cause.
			if (msg != null) {
				try {
					msg.destroy();
				} catch (Throwable ignore) {
				}
			}
			throw new FTLSendMessageFault(activityContext,lmessage,th);
		}	
		
		// Logged only after send returned without throwing.
		if (this.activityLogger.isDebugEnabled()) {
			Object[] args = new Object[] {
				  this.activityContext.getActivityName(),
				  this.ftlRealmServerCon.getRealmServerURL(),
				  this.ftlRealmServerCon.getApplicationName(),
				  this.ftlRealmServerCon.getApplicationInstanceID(),
				  this.mEndpoint,
				  this.activityContext.getProcessName(),
				  this.activityContext.getModuleName(),
				  this.activityContext.getDeploymentUnitName(),
				  this.activityContext.getDeploymentUnitVersion() 
			};
			this.activityLogger.debug(RuntimeMessageBundle.FTL_PUBLISH_MESSAGE_SUCCESSFUL,args);			
		}
		
			
		// Reached only after a successful send, so a failure here raises the generic
		// FTLPublisherActivityFault even though the message was already published.
		try {
			// Destroy resources
			msg.destroy();
		} catch (Throwable th) {
			Object[] args = new Object[] {
				  th.toString(),
				  this.ftlRealmServerCon.getRealmServerURL(),
				  this.ftlRealmServerCon.getApplicationName(),
				  this.ftlRealmServerCon.getApplicationInstanceID(),
				  this.mEndpoint	
			};		
			LocalizedMessage lmessage = new LocalizedMessage(RuntimeMessageBundle.FTL_DESTROY_MESSAGE_ERROR, args);
			throw new FTLPublisherActivityFault(activityContext,lmessage,th);
		}
		
		return null;
	}

	/**
	 * Closes the publisher made in init.
	 */
	@Override
	public void destroy() {
		// Errors from close are swallowed so shutdown continues; mPublisher is null when init
		// failed before creating it.
		try {
			if (this.mPublisher != null) {
				this.mPublisher.close();
			}
		} catch (Throwable th) {}
	}
}
