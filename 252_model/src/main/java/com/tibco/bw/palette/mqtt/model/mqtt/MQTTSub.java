package com.tibco.bw.palette.mqtt.model.mqtt;

import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>MQTT Sub</b></em>'.
 *
 * @see com.tibco.bw.palette.mqtt.model.mqtt.MqttPackage#getMQTTSub()
 * @model
 * @generated
 */
public interface MQTTSub extends EObject {
	/**
	 * Returns the value of the '<em><b>Sharedconnection</b></em>' attribute.
	 * @see #setSharedconnection(String)
	 * @model
	 * @generated
	 */
	String getSharedconnection();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.mqtt.model.mqtt.MQTTSub#getSharedconnection <em>Sharedconnection</em>}' attribute.
	 * @generated
	 */
	void setSharedconnection(String value);

	/**
	 * Returns the value of the '<em><b>Topic</b></em>' attribute.
	 * @see #setTopic(String)
	 * @model
	 * @generated
	 */
	String getTopic();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.mqtt.model.mqtt.MQTTSub#getTopic <em>Topic</em>}' attribute.
	 * @generated
	 */
	void setTopic(String value);

	/**
	 * Returns the value of the '<em><b>Qos</b></em>' attribute.
	 * @see #setQos(String)
	 * @model
	 * @generated
	 */
	String getQos();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.mqtt.model.mqtt.MQTTSub#getQos <em>Qos</em>}' attribute.
	 * @generated
	 */
	void setQos(String value);
} // MQTTSub
