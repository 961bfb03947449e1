package com.tibco.bw.sharedresource.kafka.model.kafka.impl;

import com.tibco.bw.sharedresource.kafka.model.kafka.KafkaConnection;
import com.tibco.bw.sharedresource.kafka.model.kafka.KafkaFactory;
import com.tibco.bw.sharedresource.kafka.model.kafka.KafkaPackage;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * An implementation of the model <b>Factory</b>.
 * @generated
 */
public class KafkaFactoryImpl extends EFactoryImpl implements KafkaFactory {
	public static KafkaFactory init() {
		try {
			KafkaFactory theKafkaFactory = (KafkaFactory)EPackage.Registry.INSTANCE.getEFactory(KafkaPackage.eNS_URI);
			if (theKafkaFactory != null) {
				return theKafkaFactory;
			}
		}
		catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		return new KafkaFactoryImpl();
	}

	public KafkaFactoryImpl() {
		super();
	}

	@Override
	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
			case KafkaPackage.KAFKA_CONNECTION: return createKafkaConnection();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	public KafkaConnection createKafkaConnection() {
		KafkaConnectionImpl kafkaConnection = new KafkaConnectionImpl();
		return kafkaConnection;
	}

	public KafkaPackage getKafkaPackage() {
		return (KafkaPackage)getEPackage();
	}

	@Deprecated
	public static KafkaPackage getPackage() {
		return KafkaPackage.eINSTANCE;
	}

} //KafkaFactoryImpl
