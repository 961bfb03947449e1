package com.tibco.bw.palette.http.model.http;

/**
 * A representation of the model object '<em><b>Wait For HTTP Request</b></em>'.
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.palette.http.model.http.WaitForHTTPRequest#getCandidateEventKey <em>Candidate Event Key</em>}</li>
 *   <li>{@link com.tibco.bw.palette.http.model.http.WaitForHTTPRequest#getEventTimeout <em>Event Timeout</em>}</li>
 * </ul>
 */
public interface WaitForHTTPRequest extends HTTPEventSource {
	/**
	 * Returns the value of the '<em><b>Candidate Event Key</b></em>' attribute.
	 * @return the value of the '<em>Candidate Event Key</em>' attribute.
	 * @see #setCandidateEventKey(String)
	 */
	String getCandidateEventKey();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.http.model.http.WaitForHTTPRequest#getCandidateEventKey <em>Candidate Event Key</em>}' attribute.
	 * @param value the new value of the '<em>Candidate Event Key</em>' attribute.
	 * @see #getCandidateEventKey()
	 */
	void setCandidateEventKey(String value);

	/**
	 * Returns the value of the '<em><b>Event Timeout</b></em>' attribute.
	 * @return the value of the '<em>Event Timeout</em>' attribute.
	 * @see #setEventTimeout(long)
	 */
	long getEventTimeout();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.http.model.http.WaitForHTTPRequest#getEventTimeout <em>Event Timeout</em>}' attribute.
	 * @param value the new value of the '<em>Event Timeout</em>' attribute.
	 * @see #getEventTimeout()
	 */
	void setEventTimeout(long value);

} // WaitForHTTPRequest
