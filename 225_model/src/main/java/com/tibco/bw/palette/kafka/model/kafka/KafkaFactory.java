package com.tibco.bw.palette.kafka.model.kafka;

import com.tibco.bw.palette.kafka.model.kafka.impl.KafkaFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * The <b>Factory</b> for the model.
 * @see com.tibco.bw.palette.kafka.model.kafka.KafkaPackage
 */
public interface KafkaFactory extends EFactory {
	/**
	 * The singleton instance of the factory.
	 */
	KafkaFactory eINSTANCE = KafkaFactoryImpl.init();

	/**
	 * Returns a new object of class '<em>Send</em>'.
	 * @return a new object of class '<em>Send</em>'.
	 */
	Send createSend();

	/**
	 * Returns a new object of class '<em>Receiver</em>'.
	 * @return a new object of class '<em>Receiver</em>'.
	 */
	Receiver createReceiver();

	/**
	 * Returns a new object of class '<em>Key Value Property</em>'.
	 * @return a new object of class '<em>Key Value Property</em>'.
	 */
	KeyValueProperty createKeyValueProperty();

	/**
	 * Returns a new object of class '<em>Get Messages</em>'.
	 * @return a new object of class '<em>Get Messages</em>'.
	 */
	GetMessages createGetMessages();

	/**
	 * Returns the package supported by this factory.
	 * @return the package supported by this factory.
	 */
	KafkaPackage getKafkaPackage();

} //KafkaFactory
