package com.tibco.bw.sharedresource.mqtt.model.mqtt;

import com.tibco.neo.svar.svarmodel.SvarmodelPackage;
import com.tibco.bw.sharedresource.mqtt.model.mqtt.impl.MqttPackageImpl;

import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;

/**
 * The <b>Package</b> for the model.
 * It contains accessors for the meta objects to represent
 * <ul>
 *   <li>each class,</li>
 *   <li>each feature of each class,</li>
 *   <li>each enum,</li>
 *   <li>and each data type</li>
 * </ul>
 *
 * @see com.tibco.bw.sharedresource.mqtt.model.mqtt.MqttFactory
 * @generated
 */
public interface MqttPackage extends EPackage {
	/**
	 * The package name.
	 *
	 * @generated
	 */
	String eNAME = "mqtt";

	/**
	 * The package namespace URI.
	 *
	 * @generated
	 */
	String eNS_URI = "http://ns.tibco.com/bw/sharedresource/mqtt";

	/**
	 * The package namespace name.
	 *
	 * @generated
	 */
	String eNS_PREFIX = "mqtt";

	/**
	 * The singleton instance of the package.
	 *
	 * @generated
	 */
	MqttPackage eINSTANCE = MqttPackageImpl.init();

	/**
	 * The meta object id for the '{@link com.tibco.bw.sharedresource.mqtt.model.mqtt.MQTTSharedResource <em>MQTTSharedResource</em>}' class.
	 *
	 * @generated
	 */
	int MQTT_SHARED_RESOURCE = 0;

	int MQTT_SHARED_RESOURCE__SUBSTITUTION_BINDINGS = 0;

	/**
	 * The feature id for the '<em><b>BrokerUrl</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int MQTT_SHARED_RESOURCE__BROKER_URL = 1;

	/**
	 * The feature id for the '<em><b>IsAutoGenerateClientID</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int MQTT_SHARED_RESOURCE__IS_AUTO_GENERATE_CLIENT_ID = 2;

	/**
	 * The feature id for the '<em><b>ClientID</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int MQTT_SHARED_RESOURCE__CLIENT_ID = 3;

	/**
	 * The feature id for the '<em><b>IsAuthentication</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int MQTT_SHARED_RESOURCE__IS_AUTHENTICATION = 4;

	/**
	 * The feature id for the '<em><b>Username</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int MQTT_SHARED_RESOURCE__USERNAME = 5;

	/**
	 * The feature id for the '<em><b>Password</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int MQTT_SHARED_RESOURCE__PASSWORD = 6;

	/**
	 * The feature id for the '<em><b>IsUsedSSL</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int MQTT_SHARED_RESOURCE__IS_USED_SSL = 7;

	/**
	 * The feature id for the '<em><b>MinConnectionNumber</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int MQTT_SHARED_RESOURCE__MIN_CONNECTION_NUMBER = 8;

	/**
	 * The feature id for the '<em><b>MaxConnectionNumber</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int MQTT_SHARED_RESOURCE__MAX_CONNECTION_NUMBER = 9;

	/**
	 * The feature id for the '<em><b>ReconnectionTryTimes</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int MQTT_SHARED_RESOURCE__RECONNECTION_TRY_TIMES = 10;

	/**
	 * The feature id for the '<em><b>RetryIntervalTime</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int MQTT_SHARED_RESOURCE__RETRY_INTERVAL_TIME = 11;

	/**
	 * The feature id for the '<em><b>IsCleanSession</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int MQTT_SHARED_RESOURCE__IS_CLEAN_SESSION = 12;

	/**
	 * The feature id for the '<em><b>IsPersistence</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int MQTT_SHARED_RESOURCE__IS_PERSISTENCE = 13;

	/**
	 * The feature id for the '<em><b>PersistenceDirectory</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int MQTT_SHARED_RESOURCE__PERSISTENCE_DIRECTORY = 14;

	/**
	 * The feature id for the '<em><b>KeepAlive</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int MQTT_SHARED_RESOURCE__KEEP_ALIVE = 15;

	/**
	 * The feature id for the '<em><b>ConnectionTimeout</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int MQTT_SHARED_RESOURCE__CONNECTION_TIMEOUT = 16;

	/**
	 * The feature id for the '<em><b>EnableHighAvaiability</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int MQTT_SHARED_RESOURCE__ENABLE_HIGH_AVAIABILITY = 17;

	/**
	 * The feature id for the '<em><b>ServerURLs</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int MQTT_SHARED_RESOURCE__SERVER_UR_LS = 18;

	/**
	 * The feature id for the '<em><b>EnableLWT</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int MQTT_SHARED_RESOURCE__ENABLE_LWT = 19;

	/**
	 * The feature id for the '<em><b>LwtTopic</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int MQTT_SHARED_RESOURCE__LWT_TOPIC = 20;

	/**
	 * The feature id for the '<em><b>LwtQos</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int MQTT_SHARED_RESOURCE__LWT_QOS = 21;

	/**
	 * The feature id for the '<em><b>LwtIsRetained</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int MQTT_SHARED_RESOURCE__LWT_IS_RETAINED = 22;

	/**
	 * The feature id for the '<em><b>LwtMessage</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int MQTT_SHARED_RESOURCE__LWT_MESSAGE = 23;

	/**
	 * The feature id for the '<em><b>LwtHex</b></em>' attribute.
	 *
	 * @generated
	 * @ordered
	 */
	int MQTT_SHARED_RESOURCE__LWT_HEX = 24;

	/**
	 * The number of structural features of the '<em>MQTTSharedResource</em>' class.
	 *
	 * @generated
	 * @ordered
	 */
	int MQTT_SHARED_RESOURCE_FEATURE_COUNT = 25;

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.sharedresource.mqtt.model.mqtt.MQTTSharedResource <em>MQTTSharedResource</em>}'.
	 *
	 * @generated
	 */
	EClass getMQTTSharedResource();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.mqtt.model.mqtt.MQTTSharedResource#getBrokerUrl <em>BrokerUrl</em>}'.
	 *
	 * @generated
	 */
	EAttribute getMQTTSharedResource_BrokerUrl();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.mqtt.model.mqtt.MQTTSharedResource#getIsAutoGenerateClientID <em>IsAutoGenerateClientID</em>}'.
	 *
	 * @generated
	 */
	EAttribute getMQTTSharedResource_IsAutoGenerateClientID();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.mqtt.model.mqtt.MQTTSharedResource#getClientID <em>ClientID</em>}'.
	 *
	 * @generated
	 */
	EAttribute getMQTTSharedResource_ClientID();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.mqtt.model.mqtt.MQTTSharedResource#getIsAuthentication <em>IsAuthentication</em>}'.
	 *
	 * @generated
	 */
	EAttribute getMQTTSharedResource_IsAuthentication();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.mqtt.model.mqtt.MQTTSharedResource#getUsername <em>Username</em>}'.
	 *
	 * @generated
	 */
	EAttribute getMQTTSharedResource_Username();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.mqtt.model.mqtt.MQTTSharedResource#getPassword <em>Password</em>}'.
	 *
	 * @generated
	 */
	EAttribute getMQTTSharedResource_Password();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.mqtt.model.mqtt.MQTTSharedResource#getIsUsedSSL <em>IsUsedSSL</em>}'.
	 *
	 * @generated
	 */
	EAttribute getMQTTSharedResource_IsUsedSSL();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.mqtt.model.mqtt.MQTTSharedResource#getMinConnectionNumber <em>MinConnectionNumber</em>}'.
	 *
	 * @generated
	 */
	EAttribute getMQTTSharedResource_MinConnectionNumber();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.mqtt.model.mqtt.MQTTSharedResource#getMaxConnectionNumber <em>MaxConnectionNumber</em>}'.
	 *
	 * @generated
	 */
	EAttribute getMQTTSharedResource_MaxConnectionNumber();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.mqtt.model.mqtt.MQTTSharedResource#getReconnectionTryTimes <em>ReconnectionTryTimes</em>}'.
	 *
	 * @generated
	 */
	EAttribute getMQTTSharedResource_ReconnectionTryTimes();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.mqtt.model.mqtt.MQTTSharedResource#getRetryIntervalTime <em>RetryIntervalTime</em>}'.
	 *
	 * @generated
	 */
	EAttribute getMQTTSharedResource_RetryIntervalTime();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.mqtt.model.mqtt.MQTTSharedResource#getIsCleanSession <em>IsCleanSession</em>}'.
	 *
	 * @generated
	 */
	EAttribute getMQTTSharedResource_IsCleanSession();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.mqtt.model.mqtt.MQTTSharedResource#getIsPersistence <em>IsPersistence</em>}'.
	 *
	 * @generated
	 */
	EAttribute getMQTTSharedResource_IsPersistence();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.mqtt.model.mqtt.MQTTSharedResource#getPersistenceDirectory <em>PersistenceDirectory</em>}'.
	 *
	 * @generated
	 */
	EAttribute getMQTTSharedResource_PersistenceDirectory();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.mqtt.model.mqtt.MQTTSharedResource#getKeepAlive <em>KeepAlive</em>}'.
	 *
	 * @generated
	 */
	EAttribute getMQTTSharedResource_KeepAlive();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.mqtt.model.mqtt.MQTTSharedResource#getConnectionTimeout <em>ConnectionTimeout</em>}'.
	 *
	 * @generated
	 */
	EAttribute getMQTTSharedResource_ConnectionTimeout();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.mqtt.model.mqtt.MQTTSharedResource#getEnableHighAvaiability <em>EnableHighAvaiability</em>}'.
	 *
	 * @generated
	 */
	EAttribute getMQTTSharedResource_EnableHighAvaiability();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.mqtt.model.mqtt.MQTTSharedResource#getServerURLs <em>ServerURLs</em>}'.
	 *
	 * @generated
	 */
	EAttribute getMQTTSharedResource_ServerURLs();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.mqtt.model.mqtt.MQTTSharedResource#getEnableLWT <em>EnableLWT</em>}'.
	 *
	 * @generated
	 */
	EAttribute getMQTTSharedResource_EnableLWT();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.mqtt.model.mqtt.MQTTSharedResource#getLwtTopic <em>LwtTopic</em>}'.
	 *
	 * @generated
	 */
	EAttribute getMQTTSharedResource_LwtTopic();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.mqtt.model.mqtt.MQTTSharedResource#getLwtQos <em>LwtQos</em>}'.
	 *
	 * @generated
	 */
	EAttribute getMQTTSharedResource_LwtQos();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.mqtt.model.mqtt.MQTTSharedResource#getLwtIsRetained <em>LwtIsRetained</em>}'.
	 *
	 * @generated
	 */
	EAttribute getMQTTSharedResource_LwtIsRetained();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.mqtt.model.mqtt.MQTTSharedResource#getLwtMessage <em>LwtMessage</em>}'.
	 *
	 * @generated
	 */
	EAttribute getMQTTSharedResource_LwtMessage();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.mqtt.model.mqtt.MQTTSharedResource#getLwtHex <em>LwtHex</em>}'.
	 *
	 * @generated
	 */
	EAttribute getMQTTSharedResource_LwtHex();

	/**
	 * Returns the factory that creates the instances of the model.
	 *
	 * @generated
	 */
	MqttFactory getMqttFactory();

	/**
	 * Defines literals for the meta objects that represent each class, each feature of each class,
	 * each enum, and each data type.
	 *
	 * @generated
	 */
	interface Literals {
		EClass MQTT_SHARED_RESOURCE = eINSTANCE.getMQTTSharedResource();

		EAttribute MQTT_SHARED_RESOURCE__BROKER_URL = eINSTANCE.getMQTTSharedResource_BrokerUrl();

		EAttribute MQTT_SHARED_RESOURCE__IS_AUTO_GENERATE_CLIENT_ID = eINSTANCE.getMQTTSharedResource_IsAutoGenerateClientID();

		EAttribute MQTT_SHARED_RESOURCE__CLIENT_ID = eINSTANCE.getMQTTSharedResource_ClientID();

		EAttribute MQTT_SHARED_RESOURCE__IS_AUTHENTICATION = eINSTANCE.getMQTTSharedResource_IsAuthentication();

		EAttribute MQTT_SHARED_RESOURCE__USERNAME = eINSTANCE.getMQTTSharedResource_Username();

		EAttribute MQTT_SHARED_RESOURCE__PASSWORD = eINSTANCE.getMQTTSharedResource_Password();

		EAttribute MQTT_SHARED_RESOURCE__IS_USED_SSL = eINSTANCE.getMQTTSharedResource_IsUsedSSL();

		EAttribute MQTT_SHARED_RESOURCE__MIN_CONNECTION_NUMBER = eINSTANCE.getMQTTSharedResource_MinConnectionNumber();

		EAttribute MQTT_SHARED_RESOURCE__MAX_CONNECTION_NUMBER = eINSTANCE.getMQTTSharedResource_MaxConnectionNumber();

		EAttribute MQTT_SHARED_RESOURCE__RECONNECTION_TRY_TIMES = eINSTANCE.getMQTTSharedResource_ReconnectionTryTimes();

		EAttribute MQTT_SHARED_RESOURCE__RETRY_INTERVAL_TIME = eINSTANCE.getMQTTSharedResource_RetryIntervalTime();

		EAttribute MQTT_SHARED_RESOURCE__IS_CLEAN_SESSION = eINSTANCE.getMQTTSharedResource_IsCleanSession();

		EAttribute MQTT_SHARED_RESOURCE__IS_PERSISTENCE = eINSTANCE.getMQTTSharedResource_IsPersistence();

		EAttribute MQTT_SHARED_RESOURCE__PERSISTENCE_DIRECTORY = eINSTANCE.getMQTTSharedResource_PersistenceDirectory();

		EAttribute MQTT_SHARED_RESOURCE__KEEP_ALIVE = eINSTANCE.getMQTTSharedResource_KeepAlive();

		EAttribute MQTT_SHARED_RESOURCE__CONNECTION_TIMEOUT = eINSTANCE.getMQTTSharedResource_ConnectionTimeout();

		EAttribute MQTT_SHARED_RESOURCE__ENABLE_HIGH_AVAIABILITY = eINSTANCE.getMQTTSharedResource_EnableHighAvaiability();

		EAttribute MQTT_SHARED_RESOURCE__SERVER_UR_LS = eINSTANCE.getMQTTSharedResource_ServerURLs();

		EAttribute MQTT_SHARED_RESOURCE__ENABLE_LWT = eINSTANCE.getMQTTSharedResource_EnableLWT();

		EAttribute MQTT_SHARED_RESOURCE__LWT_TOPIC = eINSTANCE.getMQTTSharedResource_LwtTopic();

		EAttribute MQTT_SHARED_RESOURCE__LWT_QOS = eINSTANCE.getMQTTSharedResource_LwtQos();

		EAttribute MQTT_SHARED_RESOURCE__LWT_IS_RETAINED = eINSTANCE.getMQTTSharedResource_LwtIsRetained();

		EAttribute MQTT_SHARED_RESOURCE__LWT_MESSAGE = eINSTANCE.getMQTTSharedResource_LwtMessage();

		EAttribute MQTT_SHARED_RESOURCE__LWT_HEX = eINSTANCE.getMQTTSharedResource_LwtHex();

	}

} //MqttPackage
