/*
 * Creates instances of the producer, consumer and key-value classes and returns their package;
 * eINSTANCE is the shared factory from PulsarFactoryImpl.init().
 */
package com.tibco.bw.palette.pulsar.model.pulsar;

import com.tibco.bw.palette.pulsar.model.pulsar.impl.PulsarFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

public interface PulsarFactory extends EFactory {
    PulsarFactory eINSTANCE = PulsarFactoryImpl.init();

    PulsarProducer createPulsarProducer();

    PulsarConsumer createPulsarConsumer();

    KeyValueProperty createKeyValueProperty();

    PulsarPackage getPulsarPackage();
}
