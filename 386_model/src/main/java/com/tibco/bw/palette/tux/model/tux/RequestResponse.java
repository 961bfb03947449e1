package com.tibco.bw.palette.tux.model.tux;

import com.tibco.neo.svar.svarmodel.SubstitutableObject;

/**
 * Configuration model of the request-response activity. As with ReceiveNotification, feature ID 0
 * is the inherited substitution bindings and the six attributes here take IDs 1 to 6, in the order
 * declared below. The string attributes start as null and the request timeout as 0.
 * RequestResponseValidator reports the connection, input schema, output schema and service name
 * when both the value and its property binding are blank; the WSN address and request timeout are
 * not checked there.
 */
public interface RequestResponse extends SubstitutableObject
{
	/**
	 * Returns the value of the '<em><b>Tuxedo Connection</b></em>' attribute.
	 * @return the value of the '<em>Tuxedo Connection</em>' attribute.
	 * @see #setTuxConnection(String)
	 */
	String getTuxConnection();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.tux.model.tux.RequestResponse#getTuxConnection <em>Tuxedo Connection</em>}' attribute.
	 * @param value the new value of the '<em>Tuxedo Connection</em>' attribute.
	 * @see #getTuxConnection()
	 */
	void setTuxConnection(String value);

	/**
	 * Returns the value of the '<em><b>Input Schema</b></em>' attribute.
	 * @return the value of the '<em>Input Schema</em>' attribute.
	 * @see #setInputSchema(String)
	 */
	String getInputSchema();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.tux.model.tux.RequestResponse#getInputSchema <em>Input Schema</em>}' attribute.
	 * @param value the new value of the '<em>Input Schema</em>' attribute.
	 * @see #getInputSchema()
	 */
	void setInputSchema(String value);

	/**
	 * Returns the value of the '<em><b>Output Schema</b></em>' attribute.
	 * @return the value of the '<em>Output Schema</em>' attribute.
	 * @see #setOutputSchema(String)
	 */
	String getOutputSchema();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.tux.model.tux.RequestResponse#getOutputSchema <em>Output Schema</em>}' attribute.
	 * @param value the new value of the '<em>Output Schema</em>' attribute.
	 * @see #getOutputSchema()
	 */
	void setOutputSchema(String value);

	/**
	 * Returns the value of the '<em><b>Wsn Addr</b></em>' attribute.
	 * @return the value of the '<em>Wsn Addr</em>' attribute.
	 * @see #setWsnAddr(String)
	 */
	String getWsnAddr();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.tux.model.tux.RequestResponse#getWsnAddr <em>Wsn Addr</em>}' attribute.
	 * @param value the new value of the '<em>Wsn Addr</em>' attribute.
	 * @see #getWsnAddr()
	 */
	void setWsnAddr(String value);

	/**
	 * Returns the value of the '<em><b>Request Timeout</b></em>' attribute.
	 * @return the value of the '<em>Request Timeout</em>' attribute.
	 * @see #setRequestTimeout(int)
	 */
	int getRequestTimeout();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.tux.model.tux.RequestResponse#getRequestTimeout <em>Request Timeout</em>}' attribute.
	 * @param value the new value of the '<em>Request Timeout</em>' attribute.
	 * @see #getRequestTimeout()
	 */
	void setRequestTimeout(int value);

	/**
	 * Returns the value of the '<em><b>Service Name</b></em>' attribute.
	 * @return the value of the '<em>Service Name</em>' attribute.
	 * @see #setServiceName(String)
	 */
	String getServiceName();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.tux.model.tux.RequestResponse#getServiceName <em>Service Name</em>}' attribute.
	 * @param value the new value of the '<em>Service Name</em>' attribute.
	 * @see #getServiceName()
	 */
	void setServiceName(String value);

} // RequestResponse
