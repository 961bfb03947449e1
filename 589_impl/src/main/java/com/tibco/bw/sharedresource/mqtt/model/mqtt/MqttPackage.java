package com.tibco.bw.sharedresource.mqtt.model.mqtt;

import com.tibco.bw.sharedresource.mqtt.model.mqtt.impl.MqttPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

/** The EMF package of the MQTT shared resource model: the MQTTSharedResource class and its attributes. */
public interface MqttPackage extends EPackage {

	String eNAME = "mqtt";

	String eNS_URI = "http://ns.tibco.com/bw/sharedresource/mqtt";

	String eNS_PREFIX = "mqtt";

	MqttPackage eINSTANCE = MqttPackageImpl.init();

	EClass getMQTTSharedResource();

	EAttribute getMQTTSharedResource_BrokerUrl();

	EAttribute getMQTTSharedResource_IsAutoGenerateClientID();

	EAttribute getMQTTSharedResource_ClientID();

	EAttribute getMQTTSharedResource_IsAuthentication();

	EAttribute getMQTTSharedResource_Username();

	EAttribute getMQTTSharedResource_Password();

	EAttribute getMQTTSharedResource_IsUsedSSL();

	EAttribute getMQTTSharedResource_MinConnectionNumber();

	EAttribute getMQTTSharedResource_MaxConnectionNumber();

	EAttribute getMQTTSharedResource_ReconnectionTryTimes();

	EAttribute getMQTTSharedResource_RetryIntervalTime();

	EAttribute getMQTTSharedResource_IsCleanSession();

	EAttribute getMQTTSharedResource_IsPersistence();

	EAttribute getMQTTSharedResource_PersistenceDirectory();

	EAttribute getMQTTSharedResource_KeepAlive();

	EAttribute getMQTTSharedResource_ConnectionTimeout();

	EAttribute getMQTTSharedResource_EnableHighAvaiability();

	EAttribute getMQTTSharedResource_ServerURLs();

	EAttribute getMQTTSharedResource_EnableLWT();

	EAttribute getMQTTSharedResource_LwtTopic();

	EAttribute getMQTTSharedResource_LwtQos();

	EAttribute getMQTTSharedResource_LwtIsRetained();

	EAttribute getMQTTSharedResource_LwtMessage();

	EAttribute getMQTTSharedResource_LwtHex();

	MqttFactory getMqttFactory();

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
}
