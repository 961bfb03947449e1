package com.tibco.bw.cloud.palette.ftl.runtime.subscriber;

import com.tibco.bw.cloud.palette.ftl.runtime.RuntimeMessageBundle;
import com.tibco.bw.runtime.EventContext;
import com.tibco.bw.runtime.EventContextFault;
import com.tibco.ftl.FTLException;
import com.tibco.ftl.Inbox;
import com.tibco.ftl.Message;
import com.tibco.ftl.Publisher;
import com.tibco.ftl.Realm;
import com.tibco.neo.localized.LocalizedMessage;

/**
 * Engine event context for one received message. The message, realm, publisher and inbox are
 * transient, so a serialized copy keeps only the application name and endpoint.
 */
public class FTLSubscriberEventContext<N> extends EventContext<N> {
	private static final long serialVersionUID = 620L;
	private transient Message message;
	private transient Realm realm;
	private transient Publisher inboxPublisher;
	private transient Inbox inbox;
	private String ftlAppName;
	private String ftlEndpoint;

	public FTLSubscriberEventContext(Message message, Realm realm,
			Publisher inboxPublisher, Inbox inbox, String ftlAppName,
			String ftlEndpoint) {
		this.message = message;
		this.realm = realm;
		this.inboxPublisher = inboxPublisher;
		this.inbox = inbox;
		this.ftlAppName = ftlAppName;
		this.ftlEndpoint = ftlEndpoint;
	}
	
	/**
	 * This method is called by Interface and down cast as EventContext.
	 * Users Should not call this method.
	 */
	@Override
	public void release() {
	}

	/**
	 * This method is called by Interface and down cast as EventContext.
	 * When using Explicit Acknowledge Mode, a BW process should be able to 
	 * acknowledge the incoming FTL message and issue client acknowledgment back to
	 * endpoint manager.
	 * This method should be invoked when engine successfully process the incoming 
	 * FTL message.
	 * @throws EventContextFault
	 */
	@Override
	public void confirm() throws EventContextFault {
		// A null message, which is what non-explicit acknowledgement passes, makes confirm() do
		// nothing.
		try {
			if (message != null)
				message.acknowledge();
		} catch (Throwable e) {
			// After a failed acknowledge the message is destroyed here. The throw below then skips
			// the second destroy.
			try {
				message.destroy();
			} catch (Throwable e1) {}
			Object[] args = new Object[] { e.toString() };
			// If the server URL cannot be read, the fault keeps only the error text.
			try{
				args = new Object[] { 
						e.toString(),  
						realm.getServerUrl(),
						ftlAppName,
						null,
						ftlEndpoint
				};
			}catch (FTLException e1) {}
			LocalizedMessage msg = new LocalizedMessage(
					RuntimeMessageBundle.FTL_ACK_MESSAGE_ERROR, args);
			throw new FTLSubscriberEventContextFault(msg, e);
		}
		// This destroy is reached only after a successful acknowledge.
		if (message != null) {
			try {
			message.destroy();
			} catch (Throwable e) {
				Object[] args = new Object[] { e.toString() };
				try{
					args = new Object[] { 
							e.toString(),  
							realm.getServerUrl(),
							ftlAppName,
							null,
							ftlEndpoint
					};
				}catch (FTLException e1) {}
				LocalizedMessage msg = new LocalizedMessage(
						RuntimeMessageBundle.FTL_DESTROY_MESSAGE_ERROR, args);
				throw new FTLSubscriberEventContextFault(msg, e);
			}
		}
	}

	public Realm getRealm() {
		return realm;
	}

	public Publisher getInboxPublisher() {
		return inboxPublisher;
	}

	public Inbox getInbox() {
		return inbox;
	}

	public String getFTLAppName() {
		return ftlAppName;
	}

	public String getFTLEndpoint() {
		return ftlEndpoint;
	}
	
	public Message getMessage(){
		return this.message;
	}
}
