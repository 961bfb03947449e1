package com.tibco.bw.sharedresource.eftl.model.eftl;

import com.tibco.neo.svar.svarmodel.SubstitutableObject;

/**
 * A representation of the model object '<em><b>Eftl Connection</b></em>'.
 *
 * @see com.tibco.bw.sharedresource.eftl.model.eftl.EftlPackage#getEftlConnection()
 * @model
 * @generated
 */
public interface EftlConnection extends SubstitutableObject {
	/**
	 * Returns the value of the '<em><b>ConnectionUrl</b></em>' attribute.
	 *
	 * @return the value of the '<em>ConnectionUrl</em>' attribute.
	 * @see com.tibco.bw.sharedresource.eftl.model.eftl.EftlPackage#getEftlConnection_ConnectionUrl()
	 * @model
	 * @generated
	 */
	String getConnectionUrl();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.eftl.model.eftl.EftlConnection#getConnectionUrl <em>ConnectionUrl</em>}' attribute.
	 *
	 * @param value the new value of the '<em>ConnectionUrl</em>' attribute.
	 * @see #getConnectionUrl()
	 * @generated
	 */
	void setConnectionUrl(String value);

	/**
	 * Returns the value of the '<em><b>AuthKey</b></em>' attribute.
	 *
	 * @return the value of the '<em>AuthKey</em>' attribute.
	 * @see com.tibco.bw.sharedresource.eftl.model.eftl.EftlPackage#getEftlConnection_AuthKey()
	 * @model
	 * @generated
	 */
	String getAuthKey();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.eftl.model.eftl.EftlConnection#getAuthKey <em>AuthKey</em>}' attribute.
	 *
	 * @param value the new value of the '<em>AuthKey</em>' attribute.
	 * @see #getAuthKey()
	 * @generated
	 */
	void setAuthKey(String value);

	/**
	 * Returns the value of the '<em><b>Timeout</b></em>' attribute.
	 *
	 * @return the value of the '<em>Timeout</em>' attribute.
	 * @see com.tibco.bw.sharedresource.eftl.model.eftl.EftlPackage#getEftlConnection_Timeout()
	 * @model
	 * @generated
	 */
	int getTimeout();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.eftl.model.eftl.EftlConnection#getTimeout <em>Timeout</em>}' attribute.
	 *
	 * @param value the new value of the '<em>Timeout</em>' attribute.
	 * @see #getTimeout()
	 * @generated
	 */
	void setTimeout(int value);

	/**
	 * Returns the value of the '<em><b>AutoReconnectAttempts</b></em>' attribute.
	 *
	 * @return the value of the '<em>AutoReconnectAttempts</em>' attribute.
	 * @see com.tibco.bw.sharedresource.eftl.model.eftl.EftlPackage#getEftlConnection_AutoReconnectAttempts()
	 * @model
	 * @generated
	 */
	int getAutoReconnectAttempts();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.eftl.model.eftl.EftlConnection#getAutoReconnectAttempts <em>AutoReconnectAttempts</em>}' attribute.
	 *
	 * @param value the new value of the '<em>AutoReconnectAttempts</em>' attribute.
	 * @see #getAutoReconnectAttempts()
	 * @generated
	 */
	void setAutoReconnectAttempts(int value);

	/**
	 * Returns the value of the '<em><b>AutoReconnectMaxDelay</b></em>' attribute.
	 *
	 * @return the value of the '<em>AutoReconnectMaxDelay</em>' attribute.
	 * @see com.tibco.bw.sharedresource.eftl.model.eftl.EftlPackage#getEftlConnection_AutoReconnectMaxDelay()
	 * @model
	 * @generated
	 */
	int getAutoReconnectMaxDelay();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.eftl.model.eftl.EftlConnection#getAutoReconnectMaxDelay <em>AutoReconnectMaxDelay</em>}' attribute.
	 *
	 * @param value the new value of the '<em>AutoReconnectMaxDelay</em>' attribute.
	 * @see #getAutoReconnectMaxDelay()
	 * @generated
	 */
	void setAutoReconnectMaxDelay(int value);

	/**
	 * Returns the value of the '<em><b>ClientId</b></em>' attribute.
	 *
	 * @return the value of the '<em>ClientId</em>' attribute.
	 * @see com.tibco.bw.sharedresource.eftl.model.eftl.EftlPackage#getEftlConnection_ClientId()
	 * @model
	 * @generated
	 */
	String getClientId();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.eftl.model.eftl.EftlConnection#getClientId <em>ClientId</em>}' attribute.
	 *
	 * @param value the new value of the '<em>ClientId</em>' attribute.
	 * @see #getClientId()
	 * @generated
	 */
	void setClientId(String value);

} // EftlConnection
