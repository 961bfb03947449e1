/*
 * Sends a reply to the inbox of a message received by a subscriber. execute looks up the
 * subscriber's event context named by the replyFor setting and, on the first call, caches its
 * realm, connection details and inbox publisher in fields reused by later calls, while the inbox
 * is fetched anew each time. The reply is built from the input's Message child in the configured
 * format, sent with sendToInbox, and then the message and inbox are destroyed. A missing resource
 * or a failing stage raises its own fault, and the activity always returns null.
 */
package com.tibco.bw.cloud.palette.ftl.runtime.reply;

import com.tibco.bw.cloud.palette.ftl.model.ftl.FTLReply;
import com.tibco.bw.cloud.palette.ftl.runtime.RuntimeMessageBundle;
import com.tibco.bw.cloud.palette.ftl.runtime.message.builder.FTLMessageBuilder;
import com.tibco.bw.cloud.palette.ftl.runtime.subscriber.FTLSubscriberEventContext;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.SyncActivity;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.ftl.Inbox;
import com.tibco.ftl.Message;
import com.tibco.ftl.Publisher;
import com.tibco.ftl.Realm;
import com.tibco.ftl.TibProperties;
import com.tibco.neo.localized.LocalizedMessage;

import org.genxdm.typed.TypedContext;
import org.genxdm.typed.TypedModel;
import org.genxdm.xs.components.ElementDefinition;

public class FTLReplyActivity<N, A> extends SyncActivity<N> { 
	
	/**
	 * replyFor selects the subscriber event context; format and formatName choose how the reply is
	 * built.
	 */
	@Property public FTLReply ftlReplyConfig;		
	
	/**
	 * Both are filled on the first execute from the event context and reused afterwards; each is
	 * checked and cached separately.
	 */
	private Realm replyRealm;
	private Publisher inboxPublisher;	
	
	/**
	 * Captured together with the realm and used as arguments for debug logs and faults.
	 */
	private String serverUrl;
	private String ftlAppName;
	private String appInstanceId;
	private String username;
	private String ftlEndpoint;
	
	@Override
	public void init() {					
			
		// The four nulls fill the slots that execute later fills with server URL, application
		// name, instance id and endpoint, so both log calls use the same message layout.
		if (this.activityLogger.isDebugEnabled()) {					
			StringBuilder msg = new StringBuilder();		
			msg.append("format=").append(this.ftlReplyConfig.getFormat()).append(",");
			msg.append("formatName=").append(this.ftlReplyConfig.getFormatName());
			// connection details are only known once the first reply is executed
			Object[] args = new Object[] {
				this.activityContext.getActivityName(),
				msg.toString(),
				null,
				null,
				null,
				null,
				this.activityContext.getProcessName(),
		        this.activityContext.getModuleName(),
		        this.activityContext.getDeploymentUnitName(),
		        this.activityContext.getDeploymentUnitVersion() 
			};
			this.activityLogger.debug(RuntimeMessageBundle.FTL_REPLY_CONFIG_DETAILS,args);	
		}
	}

	@Override
	public N execute(N input, ProcessContext<N> context) throws ActivityFault {
		
		// The cast assumes the event context named by replyFor was created by an FTL subscriber.
		FTLSubscriberEventContext eventContext = (FTLSubscriberEventContext) context.getEventContext(ftlReplyConfig.getReplyFor());
		
		// Only the first call, or a call after the event context had no realm, enters this block.
		if (this.replyRealm == null) {
			
			this.replyRealm = eventContext.getRealm();
			// No realm means no reply can be built, so the fault is raised with no cause, naming
			// the subscriber's application and endpoint.
			if (this.replyRealm==null) {
				Object[] args = new Object[] {				  
					eventContext.getFTLAppName(),
					eventContext.getFTLEndpoint()
				};		
				LocalizedMessage lmessage = new LocalizedMessage(RuntimeMessageBundle.FTL_REALM_NOT_AVAILABLE_ERROR, args);
				throw new FTLReplyActivityFault(this.activityContext,lmessage,null);
			}
			
			// These lookups are best effort: any failure leaves the field null, and each property
			// read has its own guard so one missing property does not stop the other being read.
			try {
				this.serverUrl = this.replyRealm.getServerUrl();
				this.ftlAppName = eventContext.getFTLAppName();
				this.ftlEndpoint = eventContext.getFTLEndpoint();
				
				TibProperties props = this.replyRealm.getProperties();
				try {this.username = props.getString("com.tibco.ftl.client.username"); }catch (Throwable th) {} 
				try {this.appInstanceId = props.getString("com.tibco.ftl.client.appinstance.identifier"); }catch (Throwable th) {} 		
			}catch (Throwable th) {}		
					
			// The config details are logged again, now with the real connection values.
			if (this.activityLogger.isDebugEnabled()) {					
				StringBuilder msg = new StringBuilder();		
				msg.append("format=").append(this.ftlReplyConfig.getFormat()).append(",");
				msg.append("formatName=").append(this.ftlReplyConfig.getFormatName());
				Object[] args = new Object[] {
					this.activityContext.getActivityName(),
					msg.toString(),
					this.serverUrl,
					this.ftlAppName,
					this.appInstanceId,
					this.ftlEndpoint,
					this.activityContext.getProcessName(),
			        this.activityContext.getModuleName(),
			        this.activityContext.getDeploymentUnitName(),
			        this.activityContext.getDeploymentUnitVersion() 
				};
				this.activityLogger.debug(RuntimeMessageBundle.FTL_REPLY_CONFIG_DETAILS,args);	
			}					
		}
		
		// Checked even when the realm was already cached, since the two are cached independently.
		if (this.inboxPublisher == null) {
			this.inboxPublisher = eventContext.getInboxPublisher();
			if (this.inboxPublisher==null) {
				Object[] args = new Object[] {
					this.serverUrl,
					this.ftlAppName,
					this.appInstanceId,
					this.ftlEndpoint
				};		
				LocalizedMessage lmessage = new LocalizedMessage(RuntimeMessageBundle.FTL_INBOX_PUBLISHER_NOT_AVAILABLE_ERROR, args);
				throw new FTLReplyActivityFault(this.activityContext,lmessage,null);
			}
		}
		
		// Looked up on every call, unlike the realm and publisher, and destroyed at the end of
		// each call.
		Inbox inbox = eventContext.getInbox();
		if (inbox==null) {
			Object[] args = new Object[] {
				this.serverUrl,
				this.ftlAppName,
				this.appInstanceId,
				this.ftlEndpoint	
			};		
			LocalizedMessage lmessage = new LocalizedMessage(RuntimeMessageBundle.FTL_INBOX_NOT_AVAILABLE_ERROR, args);
			throw new FTLReplyActivityFault(this.activityContext,lmessage,null);
		}
				
		// Get TypedContext
		TypedContext tc = context.getXMLProcessingContext().getTypedContext(null);
		TypedModel tm = tc.getModel();
		
		// Get Message
		Object ftlMsgNode = tm.getFirstChildElementByName(input, null, "Message");
				
		Message msg = null;		
		String strFormat = this.ftlReplyConfig.getFormat();
		ElementDefinition elementDef = this.activityContext.getActivityInputType();
		try {
			// opaque and keyed_opaque build from the Message node alone; predefined and custom
			// both make the same call that also passes the input, its element definition and
			// formatName, using the reply realm as factory.
			if (strFormat.equals("opaque")) {
				msg = FTLMessageBuilder.buildOpaque(ftlMsgNode, tc, this.replyRealm);
			} else if (strFormat.equals("keyed_opaque")) {
				msg = FTLMessageBuilder.buildKeyedOpaque(ftlMsgNode, tc, this.replyRealm);
			} else if (strFormat.equals("predefined")) {
				msg = FTLMessageBuilder.build(input, elementDef, ftlMsgNode, tc, replyRealm, this.ftlReplyConfig.getFormatName(), null);
			} else if (strFormat.equals("custom")) {
				msg = FTLMessageBuilder.build(input, elementDef, ftlMsgNode, tc, replyRealm, this.ftlReplyConfig.getFormatName(), null);
			}
		} catch (Throwable th) {
			Object[] args = new Object[] {
				th.toString(),
				this.serverUrl,
				this.ftlAppName,
				this.appInstanceId,
				this.ftlEndpoint	
			};		
			LocalizedMessage lmessage = new LocalizedMessage(RuntimeMessageBundle.FTL_CREATE_REPLY_MESSAGE_ERROR, args);
			throw new FTLCreateReplyMessageFault(this.activityContext,lmessage,th);
		}
		
		try {			
			// Publish to inbox
			this.inboxPublisher.sendToInbox(inbox, msg);			
			
		} catch (Throwable th) {
			Object[] args = new Object[] {
				th.toString(),
				this.serverUrl,
				this.ftlAppName,
				this.appInstanceId,
				this.ftlEndpoint	
			};		
			LocalizedMessage lmessage = new LocalizedMessage(RuntimeMessageBundle.FTL_SEND_REPLY_MESSAGE_ERROR, args);
			// Message and inbox are destroyed before the fault is thrown; cleanup errors are
			// ignored so the send failure is the reported cause.
			try { if (msg != null) { msg.destroy(); } inbox.destroy(); } catch (Throwable ignored) {}
			throw new FTLSendReplyMessageFault(activityContext,lmessage,th);
		}	

		if (this.activityLogger.isDebugEnabled()) {
			Object[] args = new Object[] {
				this.activityContext.getActivityName(),
				this.serverUrl,
				this.ftlAppName,
				this.appInstanceId,
				this.ftlEndpoint,
				this.activityContext.getProcessName(),
			    this.activityContext.getModuleName(),
			    this.activityContext.getDeploymentUnitName(),
			    this.activityContext.getDeploymentUnitVersion() 
			};
			this.activityLogger.debug(RuntimeMessageBundle.FTL_REPLY_INBOX_MESSAGE_SUCCESSFUL,args);			
		}			
			
		// Reached only after the reply was sent, so a failure here is a generic
		// FTLReplyActivityFault although the reply was delivered to the inbox publisher.
		try {
			// Destroy resources
			msg.destroy();
			inbox.destroy();
		} catch (Throwable th) {
			Object[] args = new Object[] {
				th.toString(),
				this.serverUrl,
				this.ftlAppName,
				this.appInstanceId,
				this.ftlEndpoint	
			};		
			LocalizedMessage lmessage = new LocalizedMessage(RuntimeMessageBundle.FTL_DESTROY_MESSAGE_ERROR, args);
			throw new FTLReplyActivityFault(activityContext,lmessage,th);
		}
		
		// The activity has no output document.
		return null;
	}
}
