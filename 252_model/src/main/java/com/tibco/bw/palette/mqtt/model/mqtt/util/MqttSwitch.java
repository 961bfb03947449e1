package com.tibco.bw.palette.mqtt.model.mqtt.util;

import com.tibco.bw.palette.mqtt.model.mqtt.MQTTPub;
import com.tibco.bw.palette.mqtt.model.mqtt.MQTTSub;
import com.tibco.bw.palette.mqtt.model.mqtt.MqttPackage;

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * The Switch for the model's inheritance hierarchy: doSwitch calls the case method of the
 * object's class, and defaultCase when that returns null.
 */
public class MqttSwitch<T> {
	protected static MqttPackage modelPackage;

	public MqttSwitch() {
		if (modelPackage == null) {
			modelPackage = MqttPackage.eINSTANCE;
		}
	}

	public T doSwitch(EObject theEObject) {
		return doSwitch(theEObject.eClass(), theEObject);
	}

	protected T doSwitch(EClass theEClass, EObject theEObject) {
		if (theEClass.eContainer() == modelPackage) {
			return doSwitch(theEClass.getClassifierID(), theEObject);
		}
		List<EClass> eSuperTypes = theEClass.getESuperTypes();
		return eSuperTypes.isEmpty() ? defaultCase(theEObject) : doSwitch(eSuperTypes.get(0), theEObject);
	}

	protected T doSwitch(int classifierID, EObject theEObject) {
		T result;
		switch (classifierID) {
			case MqttPackage.MQTT_SUB:
				result = caseMQTTSub((MQTTSub) theEObject);
				break;
			case MqttPackage.MQTT_PUB:
				result = caseMQTTPub((MQTTPub) theEObject);
				break;
			default:
				return defaultCase(theEObject);
		}
		return result != null ? result : defaultCase(theEObject);
	}

	public T caseMQTTSub(MQTTSub object) {
		return null;
	}

	public T caseMQTTPub(MQTTPub object) {
		return null;
	}

	public T defaultCase(EObject object) {
		return null;
	}
}
