package com.tibco.bw.palette.mqtt.model.mqtt.util;

import com.tibco.bw.palette.mqtt.model.mqtt.MQTTPub;
import com.tibco.bw.palette.mqtt.model.mqtt.MQTTSub;
import com.tibco.bw.palette.mqtt.model.mqtt.MqttPackage;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.util.Switch;

/**
 * The <b>Switch</b> for the model's inheritance hierarchy.
 * @see com.tibco.bw.palette.mqtt.model.mqtt.MqttPackage
 * @generated
 */
public class MqttSwitch<T> extends Switch<T> {
	/**
	 * The cached model package
	 * @generated
	 */
	protected static MqttPackage modelPackage;

	/**
	 * Creates an instance of the switch.
	 * @generated
	 */
	public MqttSwitch() {
		if (modelPackage == null) {
			modelPackage = MqttPackage.eINSTANCE;
		}
	}

	/**
	 * Checks whether this is a switch for the given package.
	 * @generated
	 */
	@Override
	protected boolean isSwitchFor(EPackage ePackage) {
		return ePackage == modelPackage;
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
	 * @generated
	 */
	@Override
	protected T doSwitch(int classifierID, EObject theEObject) {
		switch (classifierID) {
			case MqttPackage.MQTT_SUB: {
				MQTTSub mQTTSub = (MQTTSub)theEObject;
				T result = caseMQTTSub(mQTTSub);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case MqttPackage.MQTT_PUB: {
				MQTTPub mQTTPub = (MQTTPub)theEObject;
				T result = caseMQTTPub(mQTTPub);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			default: return defaultCase(theEObject);
		}
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>MQTT Sub</em>'.
	 * @generated
	 */
	public T caseMQTTSub(MQTTSub object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>MQTT Pub</em>'.
	 * @generated
	 */
	public T caseMQTTPub(MQTTPub object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>EObject</em>'.
	 * @generated
	 */
	@Override
	public T defaultCase(EObject object) {
		return null;
	}

} //MqttSwitch
