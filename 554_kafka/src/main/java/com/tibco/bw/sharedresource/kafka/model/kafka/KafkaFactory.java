package com.tibco.bw.sharedresource.kafka.model.kafka;

import com.tibco.bw.sharedresource.kafka.model.kafka.impl.KafkaFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

public interface KafkaFactory extends EFactory {
	/**
	 * The singleton instance of the factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	KafkaFactory eINSTANCE = KafkaFactoryImpl.init();

	/**
	 * Returns a new object of class '<em>Kafka Connection</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Kafka Connection</em>'.
	 * @generated
	 */
	KafkaConnection createKafkaConnection();

	/**
	 * Returns the package supported by this factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the package supported by this factory.
	 * @generated
	 */
	KafkaPackage getKafkaPackage();

}
