package com.tibco.bw.palette.mqtt.model.mqtt;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

/**
 * The <b>Package</b> for the model.
 * It contains accessors for the meta objects to represent
 * <ul>
 *   <li>each class,</li>
 *   <li>each feature of each class,</li>
 *   <li>each enum,</li>
 *   <li>and each data type</li>
 * </ul>
 * @see com.tibco.bw.palette.mqtt.model.mqtt.MqttFactory
 * @model kind="package"
 * @generated
 */
public interface MqttPackage extends EPackage {
	/**
	 * The package name.
	 * @generated
	 */
	String eNAME = "mqtt";

	/**
	 * The package namespace URI.
	 * @generated
	 */
	String eNS_URI = "http://ns.tibco.com/bw/palette/mqtt";

	/**
	 * The package namespace name.
	 * @generated
	 */
	String eNS_PREFIX = "mqtt";

	/**
	 * The singleton instance of the package.
	 * @generated
	 */
	MqttPackage eINSTANCE = com.tibco.bw.palette.mqtt.model.mqtt.impl.MqttPackageImpl.init();

	/**
	 * The meta object id for the '{@link com.tibco.bw.palette.mqtt.model.mqtt.MQTTSub <em>MQTT Sub</em>}' class.
	 * @see com.tibco.bw.palette.mqtt.model.mqtt.impl.MQTTSubImpl
	 * @see com.tibco.bw.palette.mqtt.model.mqtt.impl.MqttPackageImpl#getMQTTSub()
	 * @generated
	 */
	int MQTT_SUB = 0;

	/**
	 * The feature id for the '<em><b>Sharedconnection</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int MQTT_SUB__SHAREDCONNECTION = 0;

	/**
	 * The feature id for the '<em><b>Topic</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int MQTT_SUB__TOPIC = 1;

	/**
	 * The feature id for the '<em><b>Qos</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int MQTT_SUB__QOS = 2;

	/**
	 * The number of structural features of the '<em>MQTT Sub</em>' class.
	 * @generated
	 * @ordered
	 */
	int MQTT_SUB_FEATURE_COUNT = 3;

	/**
	 * The meta object id for the '{@link com.tibco.bw.palette.mqtt.model.mqtt.MQTTPub <em>MQTT Pub</em>}' class.
	 * @see com.tibco.bw.palette.mqtt.model.mqtt.impl.MQTTPubImpl
	 * @see com.tibco.bw.palette.mqtt.model.mqtt.impl.MqttPackageImpl#getMQTTPub()
	 * @generated
	 */
	int MQTT_PUB = 1;

	/**
	 * The feature id for the '<em><b>Sharedconnection</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int MQTT_PUB__SHAREDCONNECTION = 0;

	/**
	 * The feature id for the '<em><b>Topic</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int MQTT_PUB__TOPIC = 1;

	/**
	 * The feature id for the '<em><b>Qos</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int MQTT_PUB__QOS = 2;

	/**
	 * The feature id for the '<em><b>Is Retained</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int MQTT_PUB__IS_RETAINED = 3;

	/**
	 * The number of structural features of the '<em>MQTT Pub</em>' class.
	 * @generated
	 * @ordered
	 */
	int MQTT_PUB_FEATURE_COUNT = 4;

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.mqtt.model.mqtt.MQTTSub <em>MQTT Sub</em>}'.
	 * @generated
	 */
	EClass getMQTTSub();

	/**
	 * Returns the meta object for the attribute '<em>Sharedconnection</em>'.
	 * @generated
	 */
	EAttribute getMQTTSub_Sharedconnection();

	/**
	 * Returns the meta object for the attribute '<em>Topic</em>'.
	 * @generated
	 */
	EAttribute getMQTTSub_Topic();

	/**
	 * Returns the meta object for the attribute '<em>Qos</em>'.
	 * @generated
	 */
	EAttribute getMQTTSub_Qos();

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.mqtt.model.mqtt.MQTTPub <em>MQTT Pub</em>}'.
	 * @generated
	 */
	EClass getMQTTPub();

	/**
	 * Returns the meta object for the attribute '<em>Sharedconnection</em>'.
	 * @generated
	 */
	EAttribute getMQTTPub_Sharedconnection();

	/**
	 * Returns the meta object for the attribute '<em>Topic</em>'.
	 * @generated
	 */
	EAttribute getMQTTPub_Topic();

	/**
	 * Returns the meta object for the attribute '<em>Qos</em>'.
	 * @generated
	 */
	EAttribute getMQTTPub_Qos();

	/**
	 * Returns the meta object for the attribute '<em>Is Retained</em>'.
	 * @generated
	 */
	EAttribute getMQTTPub_IsRetained();

	/**
	 * Returns the factory that creates the instances of the model.
	 * @generated
	 */
	MqttFactory getMqttFactory();

	/**
	 * Defines literals for the meta objects that represent
	 * <ul>
	 *   <li>each class,</li>
	 *   <li>each feature of each class,</li>
	 *   <li>each enum,</li>
	 *   <li>and each data type</li>
	 * </ul>
	 * @generated
	 */
	interface Literals {
		/**
		 * The meta object literal for the '{@link com.tibco.bw.palette.mqtt.model.mqtt.impl.MQTTSubImpl <em>MQTT Sub</em>}' class.
		 * @generated
		 */
		EClass MQTT_SUB = eINSTANCE.getMQTTSub();

		/**
		 * The meta object literal for the '<em><b>Sharedconnection</b></em>' attribute feature.
		 * @generated
		 */
		EAttribute MQTT_SUB__SHAREDCONNECTION = eINSTANCE.getMQTTSub_Sharedconnection();

		/**
		 * The meta object literal for the '<em><b>Topic</b></em>' attribute feature.
		 * @generated
		 */
		EAttribute MQTT_SUB__TOPIC = eINSTANCE.getMQTTSub_Topic();

		/**
		 * The meta object literal for the '<em><b>Qos</b></em>' attribute feature.
		 * @generated
		 */
		EAttribute MQTT_SUB__QOS = eINSTANCE.getMQTTSub_Qos();

		/**
		 * The meta object literal for the '{@link com.tibco.bw.palette.mqtt.model.mqtt.impl.MQTTPubImpl <em>MQTT Pub</em>}' class.
		 * @generated
		 */
		EClass MQTT_PUB = eINSTANCE.getMQTTPub();

		/**
		 * The meta object literal for the '<em><b>Sharedconnection</b></em>' attribute feature.
		 * @generated
		 */
		EAttribute MQTT_PUB__SHAREDCONNECTION = eINSTANCE.getMQTTPub_Sharedconnection();

		/**
		 * The meta object literal for the '<em><b>Topic</b></em>' attribute feature.
		 * @generated
		 */
		EAttribute MQTT_PUB__TOPIC = eINSTANCE.getMQTTPub_Topic();

		/**
		 * The meta object literal for the '<em><b>Qos</b></em>' attribute feature.
		 * @generated
		 */
		EAttribute MQTT_PUB__QOS = eINSTANCE.getMQTTPub_Qos();

		/**
		 * The meta object literal for the '<em><b>Is Retained</b></em>' attribute feature.
		 * @generated
		 */
		EAttribute MQTT_PUB__IS_RETAINED = eINSTANCE.getMQTTPub_IsRetained();
	}

} //MqttPackage
