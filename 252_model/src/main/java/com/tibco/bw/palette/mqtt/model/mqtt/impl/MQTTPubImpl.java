package com.tibco.bw.palette.mqtt.model.mqtt.impl;

import com.tibco.bw.palette.mqtt.model.mqtt.MQTTPub;
import com.tibco.bw.palette.mqtt.model.mqtt.MqttPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>MQTT Pub</b></em>'.
 *
 * @generated
 */
public class MQTTPubImpl extends EObjectImpl implements MQTTPub {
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
	 * The default value of the '{@link #isIsRetained() <em>Is Retained</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final boolean IS_RETAINED_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isIsRetained() <em>Is Retained</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected boolean isRetained = IS_RETAINED_EDEFAULT;

	/**
	 * @generated
	 */
	protected MQTTPubImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return MqttPackage.Literals.MQTT_PUB;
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
			eNotify(new ENotificationImpl(this, Notification.SET, MqttPackage.MQTT_PUB__SHAREDCONNECTION, oldSharedconnection, sharedconnection));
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
			eNotify(new ENotificationImpl(this, Notification.SET, MqttPackage.MQTT_PUB__TOPIC, oldTopic, topic));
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
			eNotify(new ENotificationImpl(this, Notification.SET, MqttPackage.MQTT_PUB__QOS, oldQos, qos));
	}

	/**
	 * @generated
	 */
	public boolean isIsRetained() {
		return isRetained;
	}

	/**
	 * @generated
	 */
	public void setIsRetained(boolean newIsRetained) {
		boolean oldIsRetained = isRetained;
		isRetained = newIsRetained;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, MqttPackage.MQTT_PUB__IS_RETAINED, oldIsRetained, isRetained));
	}

	/**
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case MqttPackage.MQTT_PUB__SHAREDCONNECTION:
				return getSharedconnection();
			case MqttPackage.MQTT_PUB__TOPIC:
				return getTopic();
			case MqttPackage.MQTT_PUB__QOS:
				return getQos();
			case MqttPackage.MQTT_PUB__IS_RETAINED:
				return isIsRetained();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * @generated
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case MqttPackage.MQTT_PUB__SHAREDCONNECTION:
				setSharedconnection((String)newValue);
				return;
			case MqttPackage.MQTT_PUB__TOPIC:
				setTopic((String)newValue);
				return;
			case MqttPackage.MQTT_PUB__QOS:
				setQos((String)newValue);
				return;
			case MqttPackage.MQTT_PUB__IS_RETAINED:
				setIsRetained((Boolean)newValue);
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
			case MqttPackage.MQTT_PUB__SHAREDCONNECTION:
				setSharedconnection(SHAREDCONNECTION_EDEFAULT);
				return;
			case MqttPackage.MQTT_PUB__TOPIC:
				setTopic(TOPIC_EDEFAULT);
				return;
			case MqttPackage.MQTT_PUB__QOS:
				setQos(QOS_EDEFAULT);
				return;
			case MqttPackage.MQTT_PUB__IS_RETAINED:
				setIsRetained(IS_RETAINED_EDEFAULT);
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
			case MqttPackage.MQTT_PUB__SHAREDCONNECTION:
				return SHAREDCONNECTION_EDEFAULT == null ? sharedconnection != null : !SHAREDCONNECTION_EDEFAULT.equals(sharedconnection);
			case MqttPackage.MQTT_PUB__TOPIC:
				return TOPIC_EDEFAULT == null ? topic != null : !TOPIC_EDEFAULT.equals(topic);
			case MqttPackage.MQTT_PUB__QOS:
				return QOS_EDEFAULT == null ? qos != null : !QOS_EDEFAULT.equals(qos);
			case MqttPackage.MQTT_PUB__IS_RETAINED:
				return isRetained != IS_RETAINED_EDEFAULT;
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
		result.append(", isRetained: ");
		result.append(isRetained);
		result.append(')');
		return result.toString();
	}

} //MQTTPubImpl
