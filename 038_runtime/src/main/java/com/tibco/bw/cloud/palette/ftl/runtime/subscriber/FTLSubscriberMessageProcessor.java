/*
 * Converts one FTL message into a BW event on a worker thread, and setMessage must be called
 * before run. Run asks the message processor for an XML node and a reply inbox. If conversion
 * fails, it raises a fault event, acknowledges the message when the mode is explicit, and then
 * destroys it. On success the event carries an FTLSubscriberEventContext. In explicit mode that
 * context holds the message, so a later confirm acknowledges and destroys it; otherwise it holds
 * null and the message is destroyed here.
 */
package com.tibco.bw.cloud.palette.ftl.runtime.subscriber;

import com.tibco.bw.cloud.palette.ftl.model.ftl.FTLSubscriber;
import com.tibco.bw.cloud.palette.ftl.runtime.RuntimeMessageBundle;
import com.tibco.bw.cloud.palette.ftl.runtime.message.processor.FTLMessageProcessor;
import com.tibco.bw.cloud.palette.ftl.runtime.message.processor.FTLProcessedMessageDetails;
import com.tibco.bw.cloud.sharedresource.ftl.runtime.FTLRealmServerConnectionResource;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.runtime.EventSourceContext;
import com.tibco.ftl.Inbox;
import com.tibco.ftl.Message;
import com.tibco.ftl.Publisher;
import com.tibco.ftl.Realm;
import com.tibco.neo.localized.LocalizedMessage;

import org.genxdm.typed.TypedContext;

public class FTLSubscriberMessageProcessor<N, A> implements Runnable {
	private final FTLSubscriber subscriberConfig;
	private final EventSourceContext<N> eventSourceContext;
	private final FTLRealmServerConnectionResource realmServerCon;
	private final FTLMessageProcessor<N, A> msgProcessor;
	private Message message; 
	private ActivityLogger activityLogger;
	private Realm realm;
	private Publisher inboxPublisher;
	
	
	public FTLSubscriberMessageProcessor(FTLSubscriberInfo<N, A> subInfo) {
		subscriberConfig = subInfo.ftlSubscriberConfig;
		eventSourceContext = subInfo.eventSourceContext;
		msgProcessor = subInfo.msgProcessor;
		activityLogger = subInfo.activityLogger;
		realm = subInfo.realm;
		inboxPublisher = subInfo.inboxPublisher;
		realmServerCon = subInfo.ftlRealmServerCon;
	}
	
	public void setMessage(Message message) {
		this.message = message;
	}
	
	@Override
	public void run() {
		Object msgNode = null;
		Inbox inbox = null;
		try {
			TypedContext ctx = eventSourceContext.getXMLTypedContext();
			FTLProcessedMessageDetails details = msgProcessor.process(message, ctx);
			msgNode = details.getMessageNode();
			inbox = details.getInbox();
		} catch (Throwable t) {
			Object[] args = new Object[] {t.toString(), realmServerCon.getRealmServerURL(), 
					realmServerCon.getApplicationName(), 
					realmServerCon.getApplicationInstanceID(), 
					subscriberConfig.getEndpoint()};
			LocalizedMessage msg = new LocalizedMessage(
					RuntimeMessageBundle.FTL_PROCESS_MESSAGE_ERROR, args);
			FTLSubscriberEventSourceFault fault = new FTLSubscriberEventSourceFault(
					eventSourceContext, msg, t);
			eventSourceContext.newEvent(fault);
			try {
				// The mode is matched case-sensitively against "explicit"; in that mode a message
				// that failed conversion is still acknowledged here so it is not left pending.
				if (subscriberConfig.getAcknowledgementMode().equals("explicit")) {
					message.acknowledge();
				}
				message.destroy();
			} catch (Throwable e) {
				if (activityLogger.isErrorEnabled()) {
					activityLogger.error(RuntimeMessageBundle.FTL_DESTROY_MESSAGE_ERROR, new Object[] {
							e.toString(), realmServerCon.getRealmServerURL(),
							realmServerCon.getApplicationName(),
							realmServerCon.getApplicationInstanceID(),
							subscriberConfig.getEndpoint()});
				}
			}
			// Returning here means no regular event is raised and the success debug log is skipped
			// for this message.
			return;
		}
		String ackMode = subscriberConfig.getAcknowledgementMode();
		// Any mode other than exactly "explicit" takes the else branch, so the message is released
		// without waiting for the process to confirm.
		if (ackMode.equals("explicit")) {
			// Passing the message hands its acknowledgement and destruction to
			// FTLSubscriberEventContext.confirm, so this branch does not destroy it; the raw cast
			// on the next call lets the Object node be passed where the context is typed on N.
			FTLSubscriberEventContext<N> evenCtx = new FTLSubscriberEventContext<N>(
					message, realm, inboxPublisher, inbox, realmServerCon.getApplicationName(),
					subscriberConfig.getEndpoint());
			((EventSourceContext) eventSourceContext).newEvent(msgNode, evenCtx);
		} else {
			// With a null message, confirm on this context does nothing; the context carries the
			// realm, inbox publisher, reply inbox, application name and endpoint, but no message.
			FTLSubscriberEventContext<N> evenCtx = new FTLSubscriberEventContext<N>(
					null, realm, inboxPublisher, inbox, realmServerCon.getApplicationName(), 
					subscriberConfig.getEndpoint());
			((EventSourceContext) eventSourceContext).newEvent(msgNode, evenCtx);
			// Without explicit acknowledgement the message is destroyed right after the event is raised
			try {
			message.destroy();
			}catch (Throwable e){
				Object[] args = new Object[] { e.toString(), realmServerCon.getRealmServerURL(),
						realmServerCon.getApplicationName(), 
						realmServerCon.getApplicationInstanceID(), 
						subscriberConfig.getEndpoint()};
				if (activityLogger.isErrorEnabled()) {
					activityLogger.error(RuntimeMessageBundle.FTL_DESTROY_MESSAGE_ERROR, args);
				}
			}
		}
		// Reached after both branches, so success is logged even when destroying the message
		// failed above.
		if (activityLogger.isDebugEnabled()) {
			Object[] args = new Object[] { 
					eventSourceContext.getEventSourceName(), 
					realmServerCon.getRealmServerURL(),
					realmServerCon.getApplicationName(),
					realmServerCon.getApplicationInstanceID(), 
					subscriberConfig.getEndpoint(), 
					eventSourceContext.getProcessName(), 
					eventSourceContext.getModuleName(),
			eventSourceContext.getDeploymentUnitName(), 
			eventSourceContext.getDeploymentUnitVersion()};
			activityLogger.debug(RuntimeMessageBundle.FTL_NEW_BW_EVENT_SUCCESSFUL, args);					
		}
	}
}
