/*
 * Creates a new read-message-queue activity model with defaults. It reads one message from offset
 * zero and selects only messages that need a reply, excluding no-reply and sender's copy messages.
 */
package com.tibco.bw.palette.as400.design.readmessagequeue;

import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.palette.as400.model.as400.As400Factory;
import com.tibco.bw.palette.as400.model.as400.ReadMessageQueue;

import org.eclipse.emf.ecore.EObject;

public class ReadMessageQueueModelHelper extends BWAbstractModelHelper {
	public EObject createInstance() {
		ReadMessageQueue activity = As400Factory.eINSTANCE.createReadMessageQueue();
		activity.setMessagesNeedReply (true);
		activity.setMessagesNoNeedReply (false);
		activity.setSendersCopyMessagesNeedReply(false);
		activity.setNumMessages(1);
		activity.setOffset(0);
		return activity;
	}
}
