package com.tibco.bw.palette.mqtt.model.mqtt.impl;

import com.tibco.bw.palette.mqtt.model.mqtt.MQTTSub;
import com.tibco.bw.palette.mqtt.model.mqtt.MqttPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>MQTT Sub</b></em>'.
 *
 * @generated
 */
public class MQTTSubImpl extends EObjectImpl implements MQTTSub {
	/**
	 * The default value of the '{@link #getSharedconnection() <em>Sharedconnection</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final String SHAREDCONNECTION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getSharedconnection() <em>Sharedconnection</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected String sharedconnection = SHAREDCONNECTION_EDEFAULT;

	/**
	 * The default value of the '{@link #getTopic() <em>Topic</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final String TOPIC_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getTopic() <em>Topic</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected String topic = TOPIC_EDEFAULT;

	/**
	 * The default value of the '{@link #getQos() <em>Qos</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final String QOS_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getQos() <em>Qos</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected String qos = QOS_EDEFAULT;

	/**
	 * @generated
	 */
	protected MQTTSubImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return MqttPackage.Literals.MQTT_SUB;
	}

	/**
	 * @generated
	 */
	public String getSharedconnection() {
		return sharedconnection;
	}

	/**
	 * @generated
	 */
	public void setSharedconnection(String newSharedconnection) {
		String oldSharedconnection = sharedconnection;
		sharedconnection = newSharedconnection;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MqttPackage.MQTT_SUB__SHAREDCONNECTION, oldSharedconnection, sharedconnection));
	}

	/**
	 * @generated
	 */
	public String getTopic() {
		return topic;
	}

	/**
	 * @generated
	 */
	public void setTopic(String newTopic) {
		String oldTopic = topic;
		topic = newTopic;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MqttPackage.MQTT_SUB__TOPIC, oldTopic, topic));
	}

	/**
	 * @generated
	 */
	public String getQos() {
		return qos;
	}

	/**
	 * @generated
	 */
	public void setQos(String newQos) {
		String oldQos = qos;
		qos = newQos;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MqttPackage.MQTT_SUB__QOS, oldQos, qos));
	}

	/**
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case MqttPackage.MQTT_SUB__SHAREDCONNECTION:
				return getSharedconnection();
			case MqttPackage.MQTT_SUB__TOPIC:
				return getTopic();
			case MqttPackage.MQTT_SUB__QOS:
				return getQos();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * @generated
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case MqttPackage.MQTT_SUB__SHAREDCONNECTION:
				setSharedconnection((String)newValue);
				return;
			case MqttPackage.MQTT_SUB__TOPIC:
				setTopic((String)newValue);
				return;
			case MqttPackage.MQTT_SUB__QOS:
				setQos((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * @generated
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case MqttPackage.MQTT_SUB__SHAREDCONNECTION:
				setSharedconnection(SHAREDCONNECTION_EDEFAULT);
				return;
			case MqttPackage.MQTT_SUB__TOPIC:
				setTopic(TOPIC_EDEFAULT);
				return;
			case MqttPackage.MQTT_SUB__QOS:
				setQos(QOS_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * @generated
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case MqttPackage.MQTT_SUB__SHAREDCONNECTION:
				return SHAREDCONNECTION_EDEFAULT == null ? sharedconnection != null : !SHAREDCONNECTION_EDEFAULT.equals(sharedconnection);
			case MqttPackage.MQTT_SUB__TOPIC:
				return TOPIC_EDEFAULT == null ? topic != null : !TOPIC_EDEFAULT.equals(topic);
			case MqttPackage.MQTT_SUB__QOS:
				return QOS_EDEFAULT == null ? qos != null : !QOS_EDEFAULT.equals(qos);
		}
		return super.eIsSet(featureID);
	}

	/**
	 * @generated
	 */
	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (sharedconnection: ");
		result.append(sharedconnection);
		result.append(", topic: ");
		result.append(topic);
		result.append(", qos: ");
		result.append(qos);
		result.append(')');
		return result.toString();
	}

} //MQTTSubImpl
