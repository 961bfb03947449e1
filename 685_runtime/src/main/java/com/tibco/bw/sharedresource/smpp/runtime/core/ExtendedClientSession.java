/*
 * Abstract SMPP client session that adds an initialize step and makes the receiver-listener
 * accessors abstract, so a subclass must supply them.
 */
package com.tibco.bw.sharedresource.smpp.runtime.core;

import org.jsmpp.session.MessageReceiverListener;
import org.jsmpp.session.SMPPSession;

public abstract class ExtendedClientSession extends SMPPSession {

	public abstract void initialize();

	@Override
	public abstract MessageReceiverListener getMessageReceiverListener();

	@Override
	public abstract void setMessageReceiverListener(
			MessageReceiverListener messageReceiverListener);
}
