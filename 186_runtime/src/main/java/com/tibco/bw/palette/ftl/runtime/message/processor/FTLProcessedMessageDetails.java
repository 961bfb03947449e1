package com.tibco.bw.palette.ftl.runtime.message.processor;

import com.tibco.ftl.Inbox;

/**
 * Result of process: the built root element, plus an Inbox that stays null unless a processor sets
 * it.
 */
public class FTLProcessedMessageDetails<N, A> {
	
	private N mMessageNode; // The "parsed" message
	
	private Inbox mInbox;	// Inbox associated with message

	/**
	 * @param cMessageNode the message node to set
	 */
	public void setMessageNode(N cMessageNode) {
		mMessageNode = cMessageNode;
	}

	/**
	 * @param cInbox the inbox to set
	 */
	public void setInbox(Inbox cInbox) {
		mInbox = cInbox;
	}

	/**
	 * @return the message node
	 */
	public N getMessageNode() {
		return mMessageNode;
	}

	/**
	 * @return the inbox
	 */
	public Inbox getInbox() {
		return mInbox;
	}

}
