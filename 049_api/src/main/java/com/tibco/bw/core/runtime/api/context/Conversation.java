package com.tibco.bw.core.runtime.api.context;

/**
 * Conversation interface.
 * Note: This interface is a placeholder and currently does not provide functionality associated with
 * SCA conversations.
 * 
 */
public interface Conversation extends org.osoa.sca.Conversation {

	/**
	 * Tells a finished conversation apart from an active one.
	 */
	boolean hasEnded();

}
