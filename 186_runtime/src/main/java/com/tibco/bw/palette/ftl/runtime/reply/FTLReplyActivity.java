/*
 * Sends a reply message back to the inbox carried by a request that an FTL subscriber event
 * delivered. execute looks up the subscriber event context named by the configuration's replyFor,
 * then, under a lock on the activity, caches the realm and creates one inbox publisher on first
 * use. It builds an FTL message from the input's Message child according to the configured format,
 * sends it to the request's inbox, and destroys the message and inbox afterwards. Realm, publisher
 * and connection details live in fields shared by every call, and destroy closes the publisher.
 * Each failure becomes a localized fault and, when OpenTelemetry is enabled, is also recorded on
 * the activity span.
 */
package com.tibco.bw.palette.ftl.runtime.reply;

import com.tibco.bw.palette.ftl.model.ftl.FTLReply;
import com.tibco.bw.palette.ftl.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.ftl.runtime.message.builder.FTLMessageBuilder;
import com.tibco.bw.palette.ftl.runtime.subscriber.FTLSubscriberEventContext;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.SyncActivity;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.tpcl.opentelemetry.TelemetryHelper;
import com.tibco.ftl.FTL;
import com.tibco.ftl.Inbox;
import com.tibco.ftl.Message;
import com.tibco.ftl.Publisher;
import com.tibco.ftl.Realm;
import com.tibco.ftl.TibProperties;
import com.tibco.neo.localized.LocalizedMessage;

import io.opentelemetry.api.trace.Span;

import org.genxdm.typed.TypedContext;
import org.genxdm.typed.TypedModel;
import org.genxdm.xs.components.ElementDefinition;

/**
 * 
 *  This class FTLReplyActivity represents the Reply Activity of the FTL plugin.
 *
 */
public class FTLReplyActivity<N,A> extends SyncActivity<N> {

	/**
	 * data object: FTLReply
	 */
	@Property
	public FTLReply ftlReplyConfig;
	
	/**
	 * Taken from the first event context that execute sees; reused by later calls both to create
	 * the publisher and to build messages.
	 */
	private Realm mRealm;
	/**
	 * One publisher for all replies, created on the first execute and closed in destroy; null
	 * means the next execute creates it again.
	 */
	private Publisher mInboxPublisher;
	
	/**
	 * Connection details read once, together with the realm; they only fill debug log arguments,
	 * fault message arguments and span attributes, so they may stay null.
	 */
	private String mFTLRealmServerURL;
	private String mFTLAppName;
	private String mFTLAppInstanceID;
	private String mFTLUsername;
	private String mFTLRequestEndpoint;
	/**
	 * Reassigned on every execute call, but the publisher keeps the endpoint it was created with.
	 */
	private String mFTLReplyEndpoint;
	
	//Retry duration 
	private double mRetryDuration;
	/**
	 * True only when the configured text parsed as a double; it gates both the publisher retry
	 * property and the span attribute.
	 */
	private boolean isValidRetryDuration;

	/**
	 * SyncActivity::init()
	 */
	public void init() {
		
		// Logged before any realm is known, so the realm fields of the message are passed as null.
		if (activityLogger.isDebugEnabled()) {
			StringBuilder builder = new StringBuilder();
			builder.append("format=").append(ftlReplyConfig.getFormat()).append(",");
			builder.append("formatName=").append(ftlReplyConfig.getFormatName());
			
			// realm details are not known yet, so their slots stay empty
			Object[] args = new Object[]
			{
					activityContext.getActivityName(),
					builder.toString(),
					null,
					null,
					null,
					null,
					activityContext.getProcessName(),
					activityContext.getModuleName(),
					activityContext.getDeploymentUnitName(),
					activityContext.getDeploymentUnitVersion()
			};
			activityLogger.debug(RuntimeMessageBundle.FTL_REPLY_CONFIG_DETAILS, args);
		}
		
		// Example: "30" parses to 30.0 and sets the flag; "abc" throws NumberFormatException,
		// which is caught and leaves the flag false; a null value leaves 0.0 and false.
		String retryDuration = ftlReplyConfig.getRetryDuration();
		if (retryDuration != null && retryDuration.trim() != "") {
			try {
				mRetryDuration = Double.parseDouble(retryDuration);
				isValidRetryDuration = true;
			} catch (Throwable ex) {
				isValidRetryDuration = false;
			}
		}
	}


	/**
	 * SyncActivity::execute()
	 */
	@Override
	public N execute(N input, ProcessContext<N> processContext)
			throws ActivityFault {
		
		// get the FTL event context
		FTLSubscriberEventContext<N> eventContext = (FTLSubscriberEventContext<N>)
				processContext.getEventContext(ftlReplyConfig.getReplyFor());
		
		// Stays null when OpenTelemetry is disabled, and every span update below checks for null
		// first.
		Span activitySpan = null;
		
		if(TelemetryHelper.isOpenTelemetryEnabled()) {
			// get the activity span
			activitySpan = processContext.getOtlpActivitySpan();
		}
		
		// Serializes the lazy realm and publisher setup and the write of the shared endpoint
		// field, so concurrent jobs create only one publisher.
		synchronized (this) {
		// get the reply endpoint
		mFTLReplyEndpoint = ftlReplyConfig.getReplyEndpoint();
		// if reply endpoint is not configured, then derive it from the original request message
		if (mFTLReplyEndpoint == null || mFTLReplyEndpoint.trim().equals(""))
		{
			// Example: a blank configured endpoint sends the reply on the same endpoint the
			// request arrived on.
			mFTLReplyEndpoint = eventContext.getFTLEndpoint();
		}
		
		if (mRealm == null)
		{
			// Only the first event context supplies the realm; later requests reuse it even if
			// their context holds another realm.
			mRealm = eventContext.getRealm();

			// Validate realm
			if ((mRealm == null))
			{
				// Arguments come from the event context, since the realm details are not yet read.
				Object[] args = new Object[]
						{
						eventContext.getFTLAppName(),
						eventContext.getFTLEndpoint()
						};
				LocalizedMessage locMsg =
						new LocalizedMessage(RuntimeMessageBundle.FTL_REALM_NOT_AVAILABLE_ERROR, args);
				
				if(activitySpan != null) {
					activitySpan.setAttribute("error", true);
					if(locMsg != null) {
						activitySpan.setAttribute("errorMessage", locMsg.getLocalizedMessage());
					}
				}
				
				throw new FTLReplyActivityFault(activityContext, locMsg, null);
			}
			
			// Failures while reading realm details are ignored; the affected fields stay null and
			// show as null in logs and messages.
			try
			{
				mFTLRealmServerURL = mRealm.getServerUrl();
				mFTLAppName = eventContext.getFTLAppName();
				//get the username for confirming the user identity
				TibProperties tibProps = mRealm.getProperties();
				// Each property is read in its own try so that a missing username does not stop
				// the instance identifier from being read.
				try {
					mFTLUsername =
							tibProps.getString("com.tibco.ftl.client.username");
				} catch (Throwable e) {
					
				}
				try {
					mFTLAppInstanceID =
							tibProps.getString("com.tibco.ftl.client.appinstance.identifier");
				} catch (Throwable e) {
					
				}
			} catch (Throwable ex) {
				
			}
			
			//Print all the info related to the the realm
			if (activityLogger.isDebugEnabled()) {
				StringBuilder builder = new StringBuilder();
				builder.append("format=").append(ftlReplyConfig.getFormat()).append(",");
				builder.append("formatName=").append(ftlReplyConfig.getFormatName());
				
				Object[] args = new Object[]
						{
						activityContext.getActivityName(),
						builder.toString(),
						mFTLRealmServerURL,
						mFTLAppName,
						mFTLAppInstanceID,
						mFTLReplyEndpoint,
						activityContext.getProcessName(),
						activityContext.getModuleName(),
						activityContext.getDeploymentUnitName(),
						activityContext.getDeploymentUnitVersion()
						};
				activityLogger.debug(RuntimeMessageBundle.FTL_REPLY_CONFIG_DETAILS, args);
			}
		}
		
		// get publisher
		if (mInboxPublisher == null)
		{
			try
			{
				// creating publisher properties
				TibProperties tibPropertiesPublisher = FTL.createProperties();
				// Example: 30.0, 0.0 or -1.0 is set as the retry duration; -5.0, or an unparsed
				// value, sets nothing and leaves FTL's default.
				if (isValidRetryDuration && ((mRetryDuration >= 0.0) || (mRetryDuration == -1.0)))
				{
					tibPropertiesPublisher.set("com.tibco.ftl.client.publisher.persistence.retry.duration",
					                           mRetryDuration);
				}
				// create reply-to inbox publisher
				mInboxPublisher =
						mRealm.createPublisher(mFTLReplyEndpoint, tibPropertiesPublisher);
				// Destroy property object
				tibPropertiesPublisher.destroy();
			} catch (Throwable th)
			{
				// The causing throwable is recorded on the span but not passed to the fault.
				Object[] args = new Object[] { mFTLRealmServerURL, mFTLAppName, mFTLAppInstanceID, mFTLReplyEndpoint };
				LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.FTL_REPLY_CREATE_PUBLISHER_ERROR, args);
				
				if(activitySpan != null) {
					activitySpan.setAttribute("error", true);
					activitySpan.recordException(th);
					if(locMsg != null) {
						activitySpan.setAttribute("errorMessage", locMsg.getLocalizedMessage());
					}
				}
				
				throw new FTLReplyActivityFault(activityContext, locMsg, null);
			}
			
			// Covers createPublisher returning null without throwing.
			if (mInboxPublisher == null)
			{
				Object[] args = new Object[] { mFTLRealmServerURL, mFTLAppName,
						mFTLAppInstanceID, mFTLReplyEndpoint };
				LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.FTL_INBOX_PUBLISHER_NOT_AVAILABLE_ERROR, args);
				
				if(activitySpan != null) {
					activitySpan.setAttribute("error", true);
					if(locMsg != null) {
						activitySpan.setAttribute("errorMessage", locMsg.getLocalizedMessage());
					}
				}
				
				throw new FTLReplyActivityFault(activityContext, locMsg, null);
			}
		}
		
		}
		
		// get inbox
		Inbox inbox = eventContext.getInbox();

		// The inbox is the request's reply address; without it the reply cannot be sent.
		if (inbox == null)
		{
			Object[] args = new Object[] { mFTLRealmServerURL, mFTLAppName,
					mFTLAppInstanceID, mFTLReplyEndpoint };
			LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.FTL_INBOX_NOT_AVAILABLE_ERROR, args);
			
			if(activitySpan != null) {
				activitySpan.setAttribute("error", true);
				if(locMsg != null) {
					activitySpan.setAttribute("errorMessage", locMsg.getLocalizedMessage());
				}
			}
			
			throw new FTLReplyActivityFault(activityContext, locMsg, null);
		}
		
		TypedContext<N, A> typedContext = processContext.getXMLProcessingContext().getTypedContext(null);
		TypedModel<N, A> model = typedContext.getModel();
		Message message = null;
		// Only the Message child of the input, matched with a null namespace, becomes the FTL
		// message body.
		N messageNode = model.getFirstChildElementByName(input, null, "Message");
		String format = ftlReplyConfig.getFormat();
		ElementDefinition inputDefinition = activityContext.getActivityInputType();
		
		// create FTL message
		try
		{
			// The opaque formats use their own builders; predefined and custom call the same
			// builder with the configured format name.
			if (format.equals("opaque"))
			{
				message = FTLMessageBuilder.buildOpaque(messageNode, typedContext, mRealm);
			} else if (format.equals("keyed_opaque"))
			{
				message = FTLMessageBuilder.buildKeyedOpaque(messageNode, typedContext, mRealm);
			} else if(format.equals("predefined"))
			{
				message = FTLMessageBuilder.build(input, inputDefinition, messageNode, typedContext,
				                                  mRealm, ftlReplyConfig.getFormatName(), 
				                                  null);
			} else if (format.equals("custom"))
			{
				message = FTLMessageBuilder.build(input, inputDefinition, messageNode, typedContext,
				                                  mRealm, ftlReplyConfig.getFormatName(), 
				                                  null);
			}
		} catch (Throwable th)
		{
			Object[] args = new Object[] { th.toString(), mFTLRealmServerURL,
					mFTLAppName, mFTLAppInstanceID, mFTLReplyEndpoint };

			LocalizedMessage lm = new LocalizedMessage(
					RuntimeMessageBundle.FTL_CREATE_REPLY_MESSAGE_ERROR, args);
			
			if(activitySpan != null) {
				activitySpan.setAttribute("error", true);
				activitySpan.recordException(th);
				if(lm != null) {
					activitySpan.setAttribute("errorMessage", lm.getLocalizedMessage());
				}
			}
			
			throw new FTLCreateReplyMessageFault(activityContext, lm, th);
		}
		
		// send reply inbox message to reply-to inbox
		try
		{
			// The publisher is shared, but the inbox and message belong to this request.
			mInboxPublisher.sendToInbox(inbox, message);
		} catch (Throwable th)
		{
			Object[] args = new Object[] { th.toString(), mFTLRealmServerURL,
					mFTLAppName, mFTLAppInstanceID, mFTLReplyEndpoint };

			LocalizedMessage lm = new LocalizedMessage(
					RuntimeMessageBundle.FTL_SEND_REPLY_MESSAGE_ERROR, args);

			if(activitySpan != null) {
				activitySpan.setAttribute("error", true);
				activitySpan.recordException(th);
				if(lm != null) {
					activitySpan.setAttribute("errorMessage", lm.getLocalizedMessage());
				}
			}
			
			// Cleanup errors are dropped so the send failure is the one reported.
			try {
				message.destroy();
				inbox.destroy();
			} catch (Throwable th1) {
				// Ignore
			}
			throw new FTLSendReplyMessageFault(activityContext, lm, th);
		}
		
		// Logged only after the send has returned without error.
		if (activityLogger.isDebugEnabled()) {
			
			Object[] args = new Object[] { activityContext.getActivityName(),
					mFTLRealmServerURL, mFTLAppName, mFTLAppInstanceID,
					mFTLReplyEndpoint, activityContext.getProcessName(),
					activityContext.getModuleName(),
					activityContext.getDeploymentUnitName(),
					activityContext.getDeploymentUnitVersion() };
			activityLogger.debug(
					RuntimeMessageBundle.FTL_REPLY_INBOX_MESSAGE_SUCCESSFUL,
					args);
		}

		// Sending to OTLP
		if(activitySpan != null) {
			setOtlpAttributes(activitySpan);
		}
		
		//Destroy Message object
		try {
			// Runs after every successful send; if destroying fails, the already-sent reply still
			// ends in a fault.
			message.destroy();
			inbox.destroy();
		} catch (Throwable th) {
			Object[] args = new Object[] { th.toString(),
					mFTLRealmServerURL, mFTLAppName, mFTLAppInstanceID,
					mFTLReplyEndpoint };

			LocalizedMessage lm = new LocalizedMessage(
					RuntimeMessageBundle.FTL_DESTROY_MESSAGE_ERROR, args);
			
			if(activitySpan != null) {
				activitySpan.setAttribute("error", true);
				activitySpan.recordException(th);
				if(lm != null) {
					activitySpan.setAttribute("errorMessage", lm.getLocalizedMessage());
				}
			}
			
			throw new FTLReplyActivityFault(activityContext, lm, th);
		}

		// Set only after the send and cleanup have both completed.
		if(activitySpan != null) {
			activitySpan.setAttribute("error", false);
		}
		
		// The activity produces no output document.
		return null;
	}
	
	/**
	 * @param activitySpan Span
	 */
	private void setOtlpAttributes(Span activitySpan) {
		// The retry duration, instance identifier and format name are added only when present; the
		// application name, endpoint and format are always set.
		if (isValidRetryDuration) {
			activitySpan.setAttribute("Retry Duration", mRetryDuration);
		}
		activitySpan.setAttribute("FTL Application Name", mFTLAppName);
		
		if(mFTLAppInstanceID != null) {
			activitySpan.setAttribute("Application Instance ID", mFTLAppInstanceID);
		}
		
		activitySpan.setAttribute("Reply Endpoint", mFTLReplyEndpoint);
		activitySpan.setAttribute("Format", ftlReplyConfig.getFormat());

		if(ftlReplyConfig.getFormatName() != null) {
			activitySpan.setAttribute("Format Name", ftlReplyConfig.getFormatName());
		}
	}

	/**
	 * SyncActivity::destroy()
	 */
	public void destroy() {
		// Takes the same lock as execute so the publisher is not closed while it is being created.
		synchronized (this) {
			if (mInboxPublisher != null) {
				try {
					// Close errors are ignored so the field is still cleared and a later execute
					// can create a new publisher.
					mInboxPublisher.close();
				} catch (Throwable th) {
				}
				mInboxPublisher = null;
			}
		}
	}

}
