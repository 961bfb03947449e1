/*
 * Result of a processor, holding the built root element node and, only when the predefined
 * processor met an Inbox field, a copy of that inbox; otherwise the inbox stays null.
 */
package com.tibco.bw.cloud.palette.ftl.runtime.message.processor;

import com.tibco.ftl.Inbox;

public class FTLProcessedMessageDetails<N, A> {

	private N mMessageNode;
	private Inbox mInbox;

	public void setMessageNode(N messageNode) {
		mMessageNode = messageNode;
	}

	public void setInbox(Inbox inbox) {
		mInbox = inbox;
	}

	public N getMessageNode() {
		return mMessageNode;
	}

	public Inbox getInbox() {
		return mInbox;
	}

}
