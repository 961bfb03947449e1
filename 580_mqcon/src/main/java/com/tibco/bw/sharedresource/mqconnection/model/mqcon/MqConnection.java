package com.tibco.bw.sharedresource.mqconnection.model.mqcon;

import com.tibco.neo.svar.svarmodel.SubstitutableObject;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Mq Connection</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.sharedresource.mqconnection.model.mqcon.MqConnection#getBinding <em>Binding</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.mqconnection.model.mqcon.MqConnection#getHost <em>Host</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.mqconnection.model.mqcon.MqConnection#getPort <em>Port</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.mqconnection.model.mqcon.MqConnection#getUserid <em>Userid</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.mqconnection.model.mqcon.MqConnection#getPassword <em>Password</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.mqconnection.model.mqcon.MqConnection#isPoolEnabled <em>Pool Enabled</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.mqconnection.model.mqcon.MqConnection#getPoolMax <em>Pool Max</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.mqconnection.model.mqcon.MqConnection#getPoolMaxUnused <em>Pool Max Unused</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.mqconnection.model.mqcon.MqConnection#getPoolTimeout <em>Pool Timeout</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.mqconnection.model.mqcon.MqConnection#getSslClient <em>Ssl Client</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.mqconnection.model.mqcon.MqConnection#isTLSEnabled <em>TLS Enabled</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.mqconnection.model.mqcon.MqConnection#getQueueManagerName <em>Queue Manager Name</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.mqconnection.model.mqcon.MqConnection#getServerChannel <em>Server Channel</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.mqconnection.model.mqcon.MqConnection#getCctUrl <em>Cct Url</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.mqconnection.model.mqcon.MqConnection#getCipher <em>Cipher</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.mqconnection.model.mqcon.MqConnection#getHdrComp <em>Hdr Comp</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.mqconnection.model.mqcon.MqConnection#getMsgComp <em>Msg Comp</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.mqconnection.model.mqcon.MqConnection#isNoVerify <em>No Verify</em>}</li>
 * </ul>
 *
 * @see com.tibco.bw.sharedresource.mqconnection.model.mqcon.MqconPackage#getMqConnection()
 * @model
 * @generated
 */
public interface MqConnection extends SubstitutableObject {
	/**
	 * Returns the value of the '<em><b>Binding</b></em>' attribute.
	 * The literals are from the enumeration {@link com.tibco.bw.sharedresource.mqconnection.model.mqcon.Binding}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Binding</em>' attribute.
	 * @see com.tibco.bw.sharedresource.mqconnection.model.mqcon.Binding
	 * @see #setBinding(Binding)
	 * @see com.tibco.bw.sharedresource.mqconnection.model.mqcon.MqconPackage#getMqConnection_Binding()
	 * @model
	 * @generated
	 */
	Binding getBinding();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.mqconnection.model.mqcon.MqConnection#getBinding <em>Binding</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Binding</em>' attribute.
	 * @see com.tibco.bw.sharedresource.mqconnection.model.mqcon.Binding
	 * @see #getBinding()
	 * @generated
	 */
	void setBinding(Binding value);

	/**
	 * Returns the value of the '<em><b>Host</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Host</em>' attribute.
	 * @see #setHost(String)
	 * @see com.tibco.bw.sharedresource.mqconnection.model.mqcon.MqconPackage#getMqConnection_Host()
	 * @model
	 * @generated
	 */
	String getHost();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.mqconnection.model.mqcon.MqConnection#getHost <em>Host</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Host</em>' attribute.
	 * @see #getHost()
	 * @generated
	 */
	void setHost(String value);

	/**
	 * Returns the value of the '<em><b>Port</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Port</em>' attribute.
	 * @see #setPort(int)
	 * @see com.tibco.bw.sharedresource.mqconnection.model.mqcon.MqconPackage#getMqConnection_Port()
	 * @model
	 * @generated
	 */
	int getPort();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.mqconnection.model.mqcon.MqConnection#getPort <em>Port</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Port</em>' attribute.
	 * @see #getPort()
	 * @generated
	 */
	void setPort(int value);

	/**
	 * Returns the value of the '<em><b>Userid</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Userid</em>' attribute.
	 * @see #setUserid(String)
	 * @see com.tibco.bw.sharedresource.mqconnection.model.mqcon.MqconPackage#getMqConnection_Userid()
	 * @model
	 * @generated
	 */
	String getUserid();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.mqconnection.model.mqcon.MqConnection#getUserid <em>Userid</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Userid</em>' attribute.
	 * @see #getUserid()
	 * @generated
	 */
	void setUserid(String value);

	/**
	 * Returns the value of the '<em><b>Password</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Password</em>' attribute.
	 * @see #setPassword(String)
	 * @see com.tibco.bw.sharedresource.mqconnection.model.mqcon.MqconPackage#getMqConnection_Password()
	 * @model
	 * @generated
	 */
	String getPassword();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.mqconnection.model.mqcon.MqConnection#getPassword <em>Password</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Password</em>' attribute.
	 * @see #getPassword()
	 * @generated
	 */
	void setPassword(String value);

	/**
	 * Returns the value of the '<em><b>Pool Enabled</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Pool Enabled</em>' attribute.
	 * @see #setPoolEnabled(boolean)
	 * @see com.tibco.bw.sharedresource.mqconnection.model.mqcon.MqconPackage#getMqConnection_PoolEnabled()
	 * @model
	 * @generated
	 */
	boolean isPoolEnabled();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.mqconnection.model.mqcon.MqConnection#isPoolEnabled <em>Pool Enabled</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Pool Enabled</em>' attribute.
	 * @see #isPoolEnabled()
	 * @generated
	 */
	void setPoolEnabled(boolean value);

	/**
	 * Returns the value of the '<em><b>Pool Max</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Pool Max</em>' attribute.
	 * @see #setPoolMax(int)
	 * @see com.tibco.bw.sharedresource.mqconnection.model.mqcon.MqconPackage#getMqConnection_PoolMax()
	 * @model
	 * @generated
	 */
	int getPoolMax();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.mqconnection.model.mqcon.MqConnection#getPoolMax <em>Pool Max</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Pool Max</em>' attribute.
	 * @see #getPoolMax()
	 * @generated
	 */
	void setPoolMax(int value);

	/**
	 * Returns the value of the '<em><b>Pool Max Unused</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Pool Max Unused</em>' attribute.
	 * @see #setPoolMaxUnused(int)
	 * @see com.tibco.bw.sharedresource.mqconnection.model.mqcon.MqconPackage#getMqConnection_PoolMaxUnused()
	 * @model
	 * @generated
	 */
	int getPoolMaxUnused();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.mqconnection.model.mqcon.MqConnection#getPoolMaxUnused <em>Pool Max Unused</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Pool Max Unused</em>' attribute.
	 * @see #getPoolMaxUnused()
	 * @generated
	 */
	void setPoolMaxUnused(int value);

	/**
	 * Returns the value of the '<em><b>Pool Timeout</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Pool Timeout</em>' attribute.
	 * @see #setPoolTimeout(int)
	 * @see com.tibco.bw.sharedresource.mqconnection.model.mqcon.MqconPackage#getMqConnection_PoolTimeout()
	 * @model
	 * @generated
	 */
	int getPoolTimeout();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.mqconnection.model.mqcon.MqConnection#getPoolTimeout <em>Pool Timeout</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Pool Timeout</em>' attribute.
	 * @see #getPoolTimeout()
	 * @generated
	 */
	void setPoolTimeout(int value);

	/**
	 * Returns the value of the '<em><b>Ssl Client</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Ssl Client</em>' attribute.
	 * @see #setSslClient(String)
	 * @see com.tibco.bw.sharedresource.mqconnection.model.mqcon.MqconPackage#getMqConnection_SslClient()
	 * @model
	 * @generated
	 */
	String getSslClient();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.mqconnection.model.mqcon.MqConnection#getSslClient <em>Ssl Client</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Ssl Client</em>' attribute.
	 * @see #getSslClient()
	 * @generated
	 */
	void setSslClient(String value);

	/**
	 * Returns the value of the '<em><b>TLS Enabled</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>TLS Enabled</em>' attribute.
	 * @see #setTLSEnabled(boolean)
	 * @see com.tibco.bw.sharedresource.mqconnection.model.mqcon.MqconPackage#getMqConnection_TLSEnabled()
	 * @model
	 * @generated
	 */
	boolean isTLSEnabled();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.mqconnection.model.mqcon.MqConnection#isTLSEnabled <em>TLS Enabled</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>TLS Enabled</em>' attribute.
	 * @see #isTLSEnabled()
	 * @generated
	 */
	void setTLSEnabled(boolean value);

	/**
	 * Returns the value of the '<em><b>Queue Manager Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Queue Manager Name</em>' attribute.
	 * @see #setQueueManagerName(String)
	 * @see com.tibco.bw.sharedresource.mqconnection.model.mqcon.MqconPackage#getMqConnection_QueueManagerName()
	 * @model
	 * @generated
	 */
	String getQueueManagerName();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.mqconnection.model.mqcon.MqConnection#getQueueManagerName <em>Queue Manager Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Queue Manager Name</em>' attribute.
	 * @see #getQueueManagerName()
	 * @generated
	 */
	void setQueueManagerName(String value);

	/**
	 * Returns the value of the '<em><b>Server Channel</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Server Channel</em>' attribute.
	 * @see #setServerChannel(String)
	 * @see com.tibco.bw.sharedresource.mqconnection.model.mqcon.MqconPackage#getMqConnection_ServerChannel()
	 * @model
	 * @generated
	 */
	String getServerChannel();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.mqconnection.model.mqcon.MqConnection#getServerChannel <em>Server Channel</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Server Channel</em>' attribute.
	 * @see #getServerChannel()
	 * @generated
	 */
	void setServerChannel(String value);

	/**
	 * Returns the value of the '<em><b>Cct Url</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Cct Url</em>' attribute.
	 * @see #setCctUrl(String)
	 * @see com.tibco.bw.sharedresource.mqconnection.model.mqcon.MqconPackage#getMqConnection_CctUrl()
	 * @model
	 * @generated
	 */
	String getCctUrl();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.mqconnection.model.mqcon.MqConnection#getCctUrl <em>Cct Url</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Cct Url</em>' attribute.
	 * @see #getCctUrl()
	 * @generated
	 */
	void setCctUrl(String value);

	/**
	 * Returns the value of the '<em><b>Cipher</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Cipher</em>' attribute.
	 * @see #setCipher(String)
	 * @see com.tibco.bw.sharedresource.mqconnection.model.mqcon.MqconPackage#getMqConnection_Cipher()
	 * @model
	 * @generated
	 */
	String getCipher();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.mqconnection.model.mqcon.MqConnection#getCipher <em>Cipher</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Cipher</em>' attribute.
	 * @see #getCipher()
	 * @generated
	 */
	void setCipher(String value);

	/**
	 * Returns the value of the '<em><b>Hdr Comp</b></em>' attribute.
	 * The literals are from the enumeration {@link com.tibco.bw.sharedresource.mqconnection.model.mqcon.HeaderCompression}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Hdr Comp</em>' attribute.
	 * @see com.tibco.bw.sharedresource.mqconnection.model.mqcon.HeaderCompression
	 * @see #setHdrComp(HeaderCompression)
	 * @see com.tibco.bw.sharedresource.mqconnection.model.mqcon.MqconPackage#getMqConnection_HdrComp()
	 * @model
	 * @generated
	 */
	HeaderCompression getHdrComp();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.mqconnection.model.mqcon.MqConnection#getHdrComp <em>Hdr Comp</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Hdr Comp</em>' attribute.
	 * @see com.tibco.bw.sharedresource.mqconnection.model.mqcon.HeaderCompression
	 * @see #getHdrComp()
	 * @generated
	 */
	void setHdrComp(HeaderCompression value);

	/**
	 * Returns the value of the '<em><b>Msg Comp</b></em>' attribute.
	 * The literals are from the enumeration {@link com.tibco.bw.sharedresource.mqconnection.model.mqcon.MessageCompression}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Msg Comp</em>' attribute.
	 * @see com.tibco.bw.sharedresource.mqconnection.model.mqcon.MessageCompression
	 * @see #setMsgComp(MessageCompression)
	 * @see com.tibco.bw.sharedresource.mqconnection.model.mqcon.MqconPackage#getMqConnection_MsgComp()
	 * @model
	 * @generated
	 */
	MessageCompression getMsgComp();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.mqconnection.model.mqcon.MqConnection#getMsgComp <em>Msg Comp</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Msg Comp</em>' attribute.
	 * @see com.tibco.bw.sharedresource.mqconnection.model.mqcon.MessageCompression
	 * @see #getMsgComp()
	 * @generated
	 */
	void setMsgComp(MessageCompression value);

	/**
	 * Returns the value of the '<em><b>No Verify</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>No Verify</em>' attribute.
	 * @see #setNoVerify(boolean)
	 * @see com.tibco.bw.sharedresource.mqconnection.model.mqcon.MqconPackage#getMqConnection_NoVerify()
	 * @model
	 * @generated
	 */
	boolean isNoVerify();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.mqconnection.model.mqcon.MqConnection#isNoVerify <em>No Verify</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>No Verify</em>' attribute.
	 * @see #isNoVerify()
	 * @generated
	 */
	void setNoVerify(boolean value);

	/** Whether the client channel definition table URL is read with a user name and password. */
	boolean isCctUrlAuthentication();

	void setCctUrlAuthentication(boolean value);

	String getCctUrlUsername();

	void setCctUrlUsername(String value);

	String getCctUrlPassword();

	void setCctUrlPassword(String value);

} // MqConnection
