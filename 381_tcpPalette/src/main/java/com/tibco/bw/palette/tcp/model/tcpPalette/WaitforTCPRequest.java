package com.tibco.bw.palette.tcp.model.tcpPalette;

/**
 * <P>
 * Listens for incoming TCP messages on a configured port or host.
 * </P>
 * <P>
 * The following features are supported:
 * <UL>
 * <LI>{@link WaitforTCPRequest#getCandidateEventKey <em>Candidate Event Key</em>}</LI>
 * <LI>{@link WaitforTCPRequest#getEventTimeout <em>Event Timeout</em>}</LI>
 * </UL>
 * </P>
 */
public interface WaitforTCPRequest extends TCPEventSource{

	/**
	 * @return Returns the value of the '<em><b>Candidate Event Key</b></em>' attribute.
	 * @see #setCandidateEventKey
	 */
	String getCandidateEventKey();

	/**
	 * Sets the value of the '{@link WaitforTCPRequest#getCandidateEventKey <em>Candidate Event Key</em>}' attribute.
	 * 
	 * @param value
	 * @see #getCandidateEventKey
	 */
	void setCandidateEventKey(String value);

	/**
	 * @return Returns the value of the '<em><b>Event Timeout</b></em>' attribute.
	 * @see #setEventTimeout
	 */
	String getEventTimeout();

	/**
	 * Sets the value of the '{@link WaitforTCPRequest#getEventTimeout <em>Event Timeout</em>}'
	 * attribute.
	 * 
	 * @param value
	 * @see #getEventTimeout
	 */
	void setEventTimeout(String value);

}
