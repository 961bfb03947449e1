package com.tibco.bw.palette.mqtt.model.mqtt.impl;

import com.tibco.bw.palette.mqtt.model.mqtt.MQTTPub;
import com.tibco.bw.palette.mqtt.model.mqtt.MQTTSub;
import com.tibco.bw.palette.mqtt.model.mqtt.MqttFactory;
import com.tibco.bw.palette.mqtt.model.mqtt.MqttPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * An implementation of the model <b>Factory</b>.
 * @generated
 */
public class MqttFactoryImpl extends EFactoryImpl implements MqttFactory {
	/**
	 * Creates the default factory implementation.
	 * @generated
	 */
	public static MqttFactory init() {
		try {
			MqttFactory theMqttFactory = (MqttFactory)EPackage.Registry.INSTANCE.getEFactory(MqttPackage.eNS_URI);
			if (theMqttFactory != null) {
				return theMqttFactory;
			}
		}
		catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		return new MqttFactoryImpl();
	}

	/**
	 * Creates an instance of the factory.
	 * @generated
	 */
	public MqttFactoryImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
			case MqttPackage.MQTT_SUB: return createMQTTSub();
			case MqttPackage.MQTT_PUB: return createMQTTPub();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	/**
	 * @generated
	 */
	public MQTTSub createMQTTSub() {
		MQTTSubImpl mQTTSub = new MQTTSubImpl();
		return mQTTSub;
	}

	/**
	 * @generated
	 */
	public MQTTPub createMQTTPub() {
		MQTTPubImpl mQTTPub = new MQTTPubImpl();
		return mQTTPub;
	}

	/**
	 * @generated
	 */
	public MqttPackage getMqttPackage() {
		return (MqttPackage)getEPackage();
	}

	/**
	 * @deprecated
	 * @generated
	 */
	@Deprecated
	public static MqttPackage getPackage() {
		return MqttPackage.eINSTANCE;
	}

} //MqttFactoryImpl
