/*
 * Event context for one received mail, identified by its UID. Confirming adds the UID to a delete
 * list supplied by the caller, at most once per context. Confirming after the mail was marked
 * deleted fails with a fault.
 */
package com.tibco.bw.palette.mail.runtime.primitive;

import com.tibco.bw.palette.mail.runtime.BWMailPaletteMessageBundle;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.runtime.BWTracingContext;
import com.tibco.bw.runtime.EventContext;
import com.tibco.bw.runtime.EventContextFault;
import com.tibco.neo.localized.LocalizedMessage;

import java.util.ArrayList;
import java.util.List;

public class MailEventContext extends EventContext {
	transient ArrayList deleteList;
	boolean confirmed = false;
	boolean deletemail;
	transient String messageUID;

	private transient ActivityLogger logger;
	transient BWTracingContext spanContext;
	public MailEventContext(MailReceiver eventSource, List deleteList,
			String uid) {
		// The list passed in must be an ArrayList or this cast throws ClassCastException; the same
		// list object is kept, so UIDs added here are visible to its owner.
		this.deleteList = (ArrayList) deleteList;
		this.messageUID = uid;
	}

	public MailEventContext(MailReceiver eventSource, List deleteList,
			String uid, ActivityLogger logger) {
		this(eventSource, deleteList, uid);
		this.logger = logger;
	}

	public MailEventContext() {
		this.logger = this.logger;
	}

	void setDeleted(boolean deleted) {

		this.deletemail = deleted;
	}

	@Override
	public void confirm() throws EventContextFault {
		// Checked before the confirmed flag, so once setDeleted(true) has been called every
		// confirm throws, even if an earlier one succeeded.
		if (deletemail) {
			LocalizedMessage msg = new LocalizedMessage(
					BWMailPaletteMessageBundle.MAIL_RECEIVER_ALREADY_DELETED);
			MailEventContextFault fault = new MailEventContextFault(msg);
			throw fault;
		}

		// Repeat confirmations log nothing and add no duplicate UID to the delete list.
		if (!confirmed) {
			if ((this.logger != null) && (this.logger.isInfoEnabled())) {
				Object[] params = { messageUID };
				this.logger
						.info(
								BWMailPaletteMessageBundle.MAIL_RECEIVER_CONFIRMATION,
								params);
			}

			deleteList.add(messageUID);
			confirmed = true;
		}
	}

	@Override
	public void release() {

	}
	
	public BWTracingContext getEventSpan() {
		return spanContext;
	}

	public void setEventSpan(BWTracingContext tracingContext) {
		spanContext = tracingContext;
	}
}
