package com.tibco.bw.sharedresource.mqtt.model.mqtt;

import com.tibco.neo.svar.svarmodel.SubstitutableObject;

/**
 * A representation of the model object '<em><b>MQTTShared Resource</b></em>'.
 *
 * @see com.tibco.bw.sharedresource.mqtt.model.mqtt.MqttPackage#getMQTTSharedResource()
 * @model
 * @generated
 */
public interface MQTTSharedResource extends SubstitutableObject {
	/**
	 * Returns the value of the '<em><b>BrokerUrl</b></em>' attribute.
	 *
	 * @return the value of the '<em>BrokerUrl</em>' attribute.
	 * @see com.tibco.bw.sharedresource.mqtt.model.mqtt.MqttPackage#getMQTTSharedResource_BrokerUrl()
	 * @model
	 * @generated
	 */
	String getBrokerUrl();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.mqtt.model.mqtt.MQTTSharedResource#getBrokerUrl <em>BrokerUrl</em>}' attribute.
	 *
	 * @param value the new value of the '<em>BrokerUrl</em>' attribute.
	 * @see #getBrokerUrl()
	 * @generated
	 */
	void setBrokerUrl(String value);

	/**
	 * Returns the value of the '<em><b>IsAutoGenerateClientID</b></em>' attribute.
	 *
	 * @return the value of the '<em>IsAutoGenerateClientID</em>' attribute.
	 * @see com.tibco.bw.sharedresource.mqtt.model.mqtt.MqttPackage#getMQTTSharedResource_IsAutoGenerateClientID()
	 * @model
	 * @generated
	 */
	boolean isIsAutoGenerateClientID();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.mqtt.model.mqtt.MQTTSharedResource#isIsAutoGenerateClientID <em>IsAutoGenerateClientID</em>}' attribute.
	 *
	 * @param value the new value of the '<em>IsAutoGenerateClientID</em>' attribute.
	 * @see #isIsAutoGenerateClientID()
	 * @generated
	 */
	void setIsAutoGenerateClientID(boolean value);

	/**
	 * Returns the value of the '<em><b>ClientID</b></em>' attribute.
	 *
	 * @return the value of the '<em>ClientID</em>' attribute.
	 * @see com.tibco.bw.sharedresource.mqtt.model.mqtt.MqttPackage#getMQTTSharedResource_ClientID()
	 * @model
	 * @generated
	 */
	String getClientID();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.mqtt.model.mqtt.MQTTSharedResource#getClientID <em>ClientID</em>}' attribute.
	 *
	 * @param value the new value of the '<em>ClientID</em>' attribute.
	 * @see #getClientID()
	 * @generated
	 */
	void setClientID(String value);

	/**
	 * Returns the value of the '<em><b>IsAuthentication</b></em>' attribute.
	 *
	 * @return the value of the '<em>IsAuthentication</em>' attribute.
	 * @see com.tibco.bw.sharedresource.mqtt.model.mqtt.MqttPackage#getMQTTSharedResource_IsAuthentication()
	 * @model
	 * @generated
	 */
	boolean isIsAuthentication();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.mqtt.model.mqtt.MQTTSharedResource#isIsAuthentication <em>IsAuthentication</em>}' attribute.
	 *
	 * @param value the new value of the '<em>IsAuthentication</em>' attribute.
	 * @see #isIsAuthentication()
	 * @generated
	 */
	void setIsAuthentication(boolean value);

	/**
	 * Returns the value of the '<em><b>Username</b></em>' attribute.
	 *
	 * @return the value of the '<em>Username</em>' attribute.
	 * @see com.tibco.bw.sharedresource.mqtt.model.mqtt.MqttPackage#getMQTTSharedResource_Username()
	 * @model
	 * @generated
	 */
	String getUsername();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.mqtt.model.mqtt.MQTTSharedResource#getUsername <em>Username</em>}' attribute.
	 *
	 * @param value the new value of the '<em>Username</em>' attribute.
	 * @see #getUsername()
	 * @generated
	 */
	void setUsername(String value);

	/**
	 * Returns the value of the '<em><b>Password</b></em>' attribute.
	 *
	 * @return the value of the '<em>Password</em>' attribute.
	 * @see com.tibco.bw.sharedresource.mqtt.model.mqtt.MqttPackage#getMQTTSharedResource_Password()
	 * @model
	 * @generated
	 */
	String getPassword();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.mqtt.model.mqtt.MQTTSharedResource#getPassword <em>Password</em>}' attribute.
	 *
	 * @param value the new value of the '<em>Password</em>' attribute.
	 * @see #getPassword()
	 * @generated
	 */
	void setPassword(String value);

	/**
	 * Returns the value of the '<em><b>IsUsedSSL</b></em>' attribute.
	 *
	 * @return the value of the '<em>IsUsedSSL</em>' attribute.
	 * @see com.tibco.bw.sharedresource.mqtt.model.mqtt.MqttPackage#getMQTTSharedResource_IsUsedSSL()
	 * @model
	 * @generated
	 */
	boolean isIsUsedSSL();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.mqtt.model.mqtt.MQTTSharedResource#isIsUsedSSL <em>IsUsedSSL</em>}' attribute.
	 *
	 * @param value the new value of the '<em>IsUsedSSL</em>' attribute.
	 * @see #isIsUsedSSL()
	 * @generated
	 */
	void setIsUsedSSL(boolean value);

	/**
	 * Returns the value of the '<em><b>MinConnectionNumber</b></em>' attribute.
	 *
	 * @return the value of the '<em>MinConnectionNumber</em>' attribute.
	 * @see com.tibco.bw.sharedresource.mqtt.model.mqtt.MqttPackage#getMQTTSharedResource_MinConnectionNumber()
	 * @model
	 * @generated
	 */
	int getMinConnectionNumber();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.mqtt.model.mqtt.MQTTSharedResource#getMinConnectionNumber <em>MinConnectionNumber</em>}' attribute.
	 *
	 * @param value the new value of the '<em>MinConnectionNumber</em>' attribute.
	 * @see #getMinConnectionNumber()
	 * @generated
	 */
	void setMinConnectionNumber(int value);

	/**
	 * Returns the value of the '<em><b>MaxConnectionNumber</b></em>' attribute.
	 *
	 * @return the value of the '<em>MaxConnectionNumber</em>' attribute.
	 * @see com.tibco.bw.sharedresource.mqtt.model.mqtt.MqttPackage#getMQTTSharedResource_MaxConnectionNumber()
	 * @model
	 * @generated
	 */
	int getMaxConnectionNumber();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.mqtt.model.mqtt.MQTTSharedResource#getMaxConnectionNumber <em>MaxConnectionNumber</em>}' attribute.
	 *
	 * @param value the new value of the '<em>MaxConnectionNumber</em>' attribute.
	 * @see #getMaxConnectionNumber()
	 * @generated
	 */
	void setMaxConnectionNumber(int value);

	/**
	 * Returns the value of the '<em><b>ReconnectionTryTimes</b></em>' attribute.
	 *
	 * @return the value of the '<em>ReconnectionTryTimes</em>' attribute.
	 * @see com.tibco.bw.sharedresource.mqtt.model.mqtt.MqttPackage#getMQTTSharedResource_ReconnectionTryTimes()
	 * @model
	 * @generated
	 */
	int getReconnectionTryTimes();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.mqtt.model.mqtt.MQTTSharedResource#getReconnectionTryTimes <em>ReconnectionTryTimes</em>}' attribute.
	 *
	 * @param value the new value of the '<em>ReconnectionTryTimes</em>' attribute.
	 * @see #getReconnectionTryTimes()
	 * @generated
	 */
	void setReconnectionTryTimes(int value);

	/**
	 * Returns the value of the '<em><b>RetryIntervalTime</b></em>' attribute.
	 *
	 * @return the value of the '<em>RetryIntervalTime</em>' attribute.
	 * @see com.tibco.bw.sharedresource.mqtt.model.mqtt.MqttPackage#getMQTTSharedResource_RetryIntervalTime()
	 * @model
	 * @generated
	 */
	int getRetryIntervalTime();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.mqtt.model.mqtt.MQTTSharedResource#getRetryIntervalTime <em>RetryIntervalTime</em>}' attribute.
	 *
	 * @param value the new value of the '<em>RetryIntervalTime</em>' attribute.
	 * @see #getRetryIntervalTime()
	 * @generated
	 */
	void setRetryIntervalTime(int value);

	/**
	 * Returns the value of the '<em><b>IsCleanSession</b></em>' attribute.
	 *
	 * @return the value of the '<em>IsCleanSession</em>' attribute.
	 * @see com.tibco.bw.sharedresource.mqtt.model.mqtt.MqttPackage#getMQTTSharedResource_IsCleanSession()
	 * @model
	 * @generated
	 */
	boolean isIsCleanSession();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.mqtt.model.mqtt.MQTTSharedResource#isIsCleanSession <em>IsCleanSession</em>}' attribute.
	 *
	 * @param value the new value of the '<em>IsCleanSession</em>' attribute.
	 * @see #isIsCleanSession()
	 * @generated
	 */
	void setIsCleanSession(boolean value);

	/**
	 * Returns the value of the '<em><b>IsPersistence</b></em>' attribute.
	 *
	 * @return the value of the '<em>IsPersistence</em>' attribute.
	 * @see com.tibco.bw.sharedresource.mqtt.model.mqtt.MqttPackage#getMQTTSharedResource_IsPersistence()
	 * @model
	 * @generated
	 */
	boolean isIsPersistence();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.mqtt.model.mqtt.MQTTSharedResource#isIsPersistence <em>IsPersistence</em>}' attribute.
	 *
	 * @param value the new value of the '<em>IsPersistence</em>' attribute.
	 * @see #isIsPersistence()
	 * @generated
	 */
	void setIsPersistence(boolean value);

	/**
	 * Returns the value of the '<em><b>PersistenceDirectory</b></em>' attribute.
	 *
	 * @return the value of the '<em>PersistenceDirectory</em>' attribute.
	 * @see com.tibco.bw.sharedresource.mqtt.model.mqtt.MqttPackage#getMQTTSharedResource_PersistenceDirectory()
	 * @model
	 * @generated
	 */
	String getPersistenceDirectory();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.mqtt.model.mqtt.MQTTSharedResource#getPersistenceDirectory <em>PersistenceDirectory</em>}' attribute.
	 *
	 * @param value the new value of the '<em>PersistenceDirectory</em>' attribute.
	 * @see #getPersistenceDirectory()
	 * @generated
	 */
	void setPersistenceDirectory(String value);

	/**
	 * Returns the value of the '<em><b>KeepAlive</b></em>' attribute.
	 *
	 * @return the value of the '<em>KeepAlive</em>' attribute.
	 * @see com.tibco.bw.sharedresource.mqtt.model.mqtt.MqttPackage#getMQTTSharedResource_KeepAlive()
	 * @model
	 * @generated
	 */
	int getKeepAlive();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.mqtt.model.mqtt.MQTTSharedResource#getKeepAlive <em>KeepAlive</em>}' attribute.
	 *
	 * @param value the new value of the '<em>KeepAlive</em>' attribute.
	 * @see #getKeepAlive()
	 * @generated
	 */
	void setKeepAlive(int value);

	/**
	 * Returns the value of the '<em><b>ConnectionTimeout</b></em>' attribute.
	 *
	 * @return the value of the '<em>ConnectionTimeout</em>' attribute.
	 * @see com.tibco.bw.sharedresource.mqtt.model.mqtt.MqttPackage#getMQTTSharedResource_ConnectionTimeout()
	 * @model
	 * @generated
	 */
	int getConnectionTimeout();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.mqtt.model.mqtt.MQTTSharedResource#getConnectionTimeout <em>ConnectionTimeout</em>}' attribute.
	 *
	 * @param value the new value of the '<em>ConnectionTimeout</em>' attribute.
	 * @see #getConnectionTimeout()
	 * @generated
	 */
	void setConnectionTimeout(int value);

	/**
	 * Returns the value of the '<em><b>EnableHighAvaiability</b></em>' attribute.
	 *
	 * @return the value of the '<em>EnableHighAvaiability</em>' attribute.
	 * @see com.tibco.bw.sharedresource.mqtt.model.mqtt.MqttPackage#getMQTTSharedResource_EnableHighAvaiability()
	 * @model
	 * @generated
	 */
	boolean isEnableHighAvaiability();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.mqtt.model.mqtt.MQTTSharedResource#isEnableHighAvaiability <em>EnableHighAvaiability</em>}' attribute.
	 *
	 * @param value the new value of the '<em>EnableHighAvaiability</em>' attribute.
	 * @see #isEnableHighAvaiability()
	 * @generated
	 */
	void setEnableHighAvaiability(boolean value);

	/**
	 * Returns the value of the '<em><b>ServerURLs</b></em>' attribute.
	 *
	 * @return the value of the '<em>ServerURLs</em>' attribute.
	 * @see com.tibco.bw.sharedresource.mqtt.model.mqtt.MqttPackage#getMQTTSharedResource_ServerURLs()
	 * @model
	 * @generated
	 */
	String getServerURLs();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.mqtt.model.mqtt.MQTTSharedResource#getServerURLs <em>ServerURLs</em>}' attribute.
	 *
	 * @param value the new value of the '<em>ServerURLs</em>' attribute.
	 * @see #getServerURLs()
	 * @generated
	 */
	void setServerURLs(String value);

	/**
	 * Returns the value of the '<em><b>EnableLWT</b></em>' attribute.
	 *
	 * @return the value of the '<em>EnableLWT</em>' attribute.
	 * @see com.tibco.bw.sharedresource.mqtt.model.mqtt.MqttPackage#getMQTTSharedResource_EnableLWT()
	 * @model
	 * @generated
	 */
	boolean isEnableLWT();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.mqtt.model.mqtt.MQTTSharedResource#isEnableLWT <em>EnableLWT</em>}' attribute.
	 *
	 * @param value the new value of the '<em>EnableLWT</em>' attribute.
	 * @see #isEnableLWT()
	 * @generated
	 */
	void setEnableLWT(boolean value);

	/**
	 * Returns the value of the '<em><b>LwtTopic</b></em>' attribute.
	 *
	 * @return the value of the '<em>LwtTopic</em>' attribute.
	 * @see com.tibco.bw.sharedresource.mqtt.model.mqtt.MqttPackage#getMQTTSharedResource_LwtTopic()
	 * @model
	 * @generated
	 */
	String getLwtTopic();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.mqtt.model.mqtt.MQTTSharedResource#getLwtTopic <em>LwtTopic</em>}' attribute.
	 *
	 * @param value the new value of the '<em>LwtTopic</em>' attribute.
	 * @see #getLwtTopic()
	 * @generated
	 */
	void setLwtTopic(String value);

	/**
	 * Returns the value of the '<em><b>LwtQos</b></em>' attribute.
	 *
	 * @return the value of the '<em>LwtQos</em>' attribute.
	 * @see com.tibco.bw.sharedresource.mqtt.model.mqtt.MqttPackage#getMQTTSharedResource_LwtQos()
	 * @model
	 * @generated
	 */
	String getLwtQos();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.mqtt.model.mqtt.MQTTSharedResource#getLwtQos <em>LwtQos</em>}' attribute.
	 *
	 * @param value the new value of the '<em>LwtQos</em>' attribute.
	 * @see #getLwtQos()
	 * @generated
	 */
	void setLwtQos(String value);

	/**
	 * Returns the value of the '<em><b>LwtIsRetained</b></em>' attribute.
	 *
	 * @return the value of the '<em>LwtIsRetained</em>' attribute.
	 * @see com.tibco.bw.sharedresource.mqtt.model.mqtt.MqttPackage#getMQTTSharedResource_LwtIsRetained()
	 * @model
	 * @generated
	 */
	boolean isLwtIsRetained();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.mqtt.model.mqtt.MQTTSharedResource#isLwtIsRetained <em>LwtIsRetained</em>}' attribute.
	 *
	 * @param value the new value of the '<em>LwtIsRetained</em>' attribute.
	 * @see #isLwtIsRetained()
	 * @generated
	 */
	void setLwtIsRetained(boolean value);

	/**
	 * Returns the value of the '<em><b>LwtMessage</b></em>' attribute.
	 *
	 * @return the value of the '<em>LwtMessage</em>' attribute.
	 * @see com.tibco.bw.sharedresource.mqtt.model.mqtt.MqttPackage#getMQTTSharedResource_LwtMessage()
	 * @model
	 * @generated
	 */
	String getLwtMessage();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.mqtt.model.mqtt.MQTTSharedResource#getLwtMessage <em>LwtMessage</em>}' attribute.
	 *
	 * @param value the new value of the '<em>LwtMessage</em>' attribute.
	 * @see #getLwtMessage()
	 * @generated
	 */
	void setLwtMessage(String value);

	/**
	 * Returns the value of the '<em><b>LwtHex</b></em>' attribute.
	 *
	 * @return the value of the '<em>LwtHex</em>' attribute.
	 * @see com.tibco.bw.sharedresource.mqtt.model.mqtt.MqttPackage#getMQTTSharedResource_LwtHex()
	 * @model
	 * @generated
	 */
	boolean isLwtHex();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.mqtt.model.mqtt.MQTTSharedResource#isLwtHex <em>LwtHex</em>}' attribute.
	 *
	 * @param value the new value of the '<em>LwtHex</em>' attribute.
	 * @see #isLwtHex()
	 * @generated
	 */
	void setLwtHex(boolean value);

} // MQTTSharedResource
