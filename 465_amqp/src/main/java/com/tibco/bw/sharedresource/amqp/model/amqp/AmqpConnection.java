package com.tibco.bw.sharedresource.amqp.model.amqp;

import com.tibco.neo.svar.svarmodel.SubstitutableObject;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Connection</b></em>'.
 * <!-- end-user-doc -->
 *
 * @see com.tibco.bw.sharedresource.amqp.model.amqp.AmqpPackage#getAmqpConnection()
 * @model
 * @generated
 */
public interface AmqpConnection extends SubstitutableObject {

    String getBrokerType();

    void setBrokerType(String value);
	
	/**
	 * Returns the value of the '<em><b>Connection Url</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Connection Url</em>' attribute.
	 * @see #setConnectionUrl(String)
	 * @see com.tibco.bw.sharedresource.amqp.model.amqp.AmqpPackage#getAmqpConnection_ConnectionUrl()
	 * @generated
	 */
	String getConnectionUrl();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.amqp.model.amqp.AmqpConnection#getConnectionUrl <em>Connection Url</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Connection Url</em>' attribute.
	 * @see #getConnectionUrl()
	 * @generated
	 */
	void setConnectionUrl(String value);

    /**
     * Returns the value of the '<em><b>Host</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the value of the '<em>Host</em>' attribute.
     * @see #setHost(String)
     * @see com.tibco.bw.sharedresource.amqp.model.amqp.AmqpPackage#getAmqpConnection_Host()
     * @generated
     */
    String getHost();

    /**
     * Sets the value of the '{@link com.tibco.bw.sharedresource.amqp.model.amqp.AmqpConnection#getHost <em>Host</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @param value the new value of the '<em>Host</em>' attribute.
     * @see #getHost()
     * @generated
     */
    void setHost(String value);

    String getVirtualhost();

    void setVirtualhost(String value);

    /**
     * Returns the value of the '<em><b>User Name</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the value of the '<em>User Name</em>' attribute.
     * @see #setUserName(String)
     * @see com.tibco.bw.sharedresource.amqp.model.amqp.AmqpPackage#getAmqpConnection_UserName()
     * @generated
     */
    String getUserName();

    /**
     * Sets the value of the '{@link com.tibco.bw.sharedresource.amqp.model.amqp.AmqpConnection#getUserName <em>User Name</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @param value the new value of the '<em>User Name</em>' attribute.
     * @see #getUserName()
     * @generated
     */
    void setUserName(String value);

    /**
     * Returns the value of the '<em><b>Pass Word</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the value of the '<em>Pass Word</em>' attribute.
     * @see #setPassWord(String)
     * @see com.tibco.bw.sharedresource.amqp.model.amqp.AmqpPackage#getAmqpConnection_PassWord()
     * @generated
     */
    String getPassWord();

    /**
     * Sets the value of the '{@link com.tibco.bw.sharedresource.amqp.model.amqp.AmqpConnection#getPassWord <em>Pass Word</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @param value the new value of the '<em>Pass Word</em>' attribute.
     * @see #getPassWord()
     * @generated
     */
    void setPassWord(String value);

    /**
     * Returns the value of the '<em><b>Use SSL</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the value of the '<em>Use SSL</em>' attribute.
     * @see #setUseSSL(boolean)
     * @see com.tibco.bw.sharedresource.amqp.model.amqp.AmqpPackage#getAmqpConnection_UseSSL()
     * @generated
     */
    boolean isUseSSL();

    /**
     * Sets the value of the '{@link com.tibco.bw.sharedresource.amqp.model.amqp.AmqpConnection#isUseSSL <em>Use SSL</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @param value the new value of the '<em>Use SSL</em>' attribute.
     * @see #isUseSSL()
     * @generated
     */
    void setUseSSL(boolean value);

    int getRequestedChannelMax();

    void setRequestedChannelMax(int value);

    int getMaxSessions();

    void setMaxSessions(int value);

    int getConnectionTimeout();

    void setConnectionTimeout(int value);

    boolean isAutomaticRecovery();

    void setAutomaticRecovery(boolean value);

    int getNetworkRecoveryInterval();

    void setNetworkRecoveryInterval(int value);

    boolean isSyncPublish();

    void setSyncPublish(boolean value);

    String getTestConnection();

    void setTestConnection(String value);

    boolean isAutoAck();

    void setAutoAck(boolean value);

    String getAckMode();

    void setAckMode(String ackMode);

    boolean isQueueDurable();

    void setQueueDurable(boolean value);

    String getHostQpid();

    void setHostQpid(String value);

    String getVirtualHostQpid();

    void setVirtualHostQpid(String virtualHostQpid);

    String getUsernameQpid();

    void setUsernameQpid(String usernameQpid);

    String getPasswordQpid();

    void setPasswordQpid(String passwordQpid);

    boolean isAutomaticRecoveryQpid();

    void setAutomaticRecoveryQpid(boolean automaticRecoveryQpid);

    int getConnectionTimeoutQpid();

    void setConnectionTimeoutQpid(int connectionTimeoutQpid);

    int getReconnectionTryTimes();

    void setReconnectionTryTimes(int reconnectionTryTimes);

    int getRetryIntervalTime();

    void setRetryIntervalTime(int retryIntervalTime);
}
