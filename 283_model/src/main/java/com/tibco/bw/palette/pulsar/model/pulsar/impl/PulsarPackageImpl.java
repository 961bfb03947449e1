/*
 * Builds, at run time, the EMF metamodel for three model types (PulsarProducer, PulsarConsumer and
 * KeyValueProperty) and registers it under its namespace URI in the global package registry. The
 * static init method makes the single package instance. createPackageContents then allocates the
 * metaclasses and their features by position, initializePackageContents names and types them, and
 * three annotation methods attach control metadata. Every feature getter fetches its feature by
 * index from its metaclass's feature list, so those indices tie the getters to the create step.
 * The package is frozen before it is registered, and three one-shot flags keep each build step
 * from running twice.
 */
package com.tibco.bw.palette.pulsar.model.pulsar.impl;

import com.tibco.bw.palette.pulsar.model.pulsar.KeyValueProperty;
import com.tibco.bw.palette.pulsar.model.pulsar.PulsarConsumer;
import com.tibco.bw.palette.pulsar.model.pulsar.PulsarFactory;
import com.tibco.bw.palette.pulsar.model.pulsar.PulsarPackage;
import com.tibco.bw.palette.pulsar.model.pulsar.PulsarProducer;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * Extends the EMF base package implementation, whose protected helpers (createEClass,
 * createEAttribute, initEAttribute, addAnnotation and the rest) do the actual building; instances
 * come only from init, since the constructor is private.
 */
public class PulsarPackageImpl extends EPackageImpl implements PulsarPackage {
	
	/**
	 * Metaclass for PulsarProducer; stays null until createPackageContents assigns it classifier
	 * id 0, so any producer getter called earlier throws a NullPointerException.
	 */
	private EClass pulsarProducerEClass = null;

	
	/**
	 * Metaclass for PulsarConsumer, created with classifier id 1 by createPackageContents.
	 */
	private EClass pulsarConsumerEClass = null;

	
	/**
	 * Metaclass for KeyValueProperty, classifier id 2; it is also the target type of both
	 * additonalProperties containment references.
	 */
	private EClass keyValuePropertyEClass = null;

	
/**
 * Private so that init is the only way to get an instance; passes the namespace URI and the
 * factory singleton to the base class, which is where getEFactoryInstance later finds the factory.
 */
private PulsarPackageImpl() {
 super("http://ns.tibco.com/bw/palette/pulsar", PulsarFactory.eINSTANCE);
}
	
/**
 * Static, so it holds across every call in this class loader; once true, init skips building and
 * only looks the package up in the global registry.
 */
private static boolean isInited = false;

/**
 * Returns the package for this namespace and builds it on the first call: it reuses a registered
 * instance of this class or constructs one, then creates, initializes, freezes and registers it.
 */
public static PulsarPackage init() {
 // Early return path: the registry lookup yields the package stored by the earlier call, cast to
 // the package interface.
 if (isInited) return (PulsarPackage)EPackage.Registry.INSTANCE.getEPackage("http://ns.tibco.com/bw/palette/pulsar");

 // The registry may hold something other than this class under the URI, such as a package
 // descriptor, and the instanceof test below replaces that with a new instance; a registered
 // instance of this exact class is reused and filled in.
 Object registeredPulsarPackage = EPackage.Registry.INSTANCE.get("http://ns.tibco.com/bw/palette/pulsar");
 PulsarPackageImpl thePulsarPackage = registeredPulsarPackage instanceof PulsarPackageImpl ? (PulsarPackageImpl)registeredPulsarPackage : new PulsarPackageImpl();

 // Set before the contents are built, so a repeated call to init during or after the build takes
 // the early return instead of starting a second build.
 isInited = true;

 // Must run before initializePackageContents, because the feature getters used there index into
 // the lists this step fills.
 thePulsarPackage.createPackageContents();

 thePulsarPackage.initializePackageContents();

 // Marks the package as complete once creation and initialization are done, before it is published
 // in the registry below.
 thePulsarPackage.freeze();

  
 // Putting the package under the namespace URI replaces whatever entry was there, such as a
 // descriptor fetched above, so later lookups by that URI get this built package.
 EPackage.Registry.INSTANCE.put("http://ns.tibco.com/bw/palette/pulsar", thePulsarPackage);
 return thePulsarPackage;
}


/**
 * Returns the producer metaclass field as it stands, which is null before createPackageContents.
 */
public EClass getPulsarProducer() {
 return pulsarProducerEClass;
}


/**
 * Each producer getter maps to a fixed position in the feature list that createPackageContents
 * builds, positions 0 to 15, and this getter uses position 0. Reordering the create calls without
 * changing these indices would return the wrong feature or fail the cast.
 */
public EAttribute getPulsarProducer_PulsarConnection() {
 return (EAttribute)pulsarProducerEClass.getEStructuralFeatures().get(0);
}


public EAttribute getPulsarProducer_TopicName() {
 return (EAttribute)pulsarProducerEClass.getEStructuralFeatures().get(1);
}


public EAttribute getPulsarProducer_SendMode() {
 return (EAttribute)pulsarProducerEClass.getEStructuralFeatures().get(2);
}


public EAttribute getPulsarProducer_AccessMode() {
 return (EAttribute)pulsarProducerEClass.getEStructuralFeatures().get(3);
}


public EAttribute getPulsarProducer_Batching() {
 return (EAttribute)pulsarProducerEClass.getEStructuralFeatures().get(4);
}


public EAttribute getPulsarProducer_Chunking() {
 return (EAttribute)pulsarProducerEClass.getEStructuralFeatures().get(5);
}


public EAttribute getPulsarProducer_CompressionType() {
 return (EAttribute)pulsarProducerEClass.getEStructuralFeatures().get(6);
}


public EAttribute getPulsarProducer_ChunkMaxMessageSize() {
 return (EAttribute)pulsarProducerEClass.getEStructuralFeatures().get(7);
}


public EAttribute getPulsarProducer_SendTimeoutMs() {
 return (EAttribute)pulsarProducerEClass.getEStructuralFeatures().get(8);
}


public EAttribute getPulsarProducer_BatchingMaxMessages() {
 return (EAttribute)pulsarProducerEClass.getEStructuralFeatures().get(9);
}


public EAttribute getPulsarProducer_BatchingMaxPublishDelayMicros() {
 return (EAttribute)pulsarProducerEClass.getEStructuralFeatures().get(10);
}


public EAttribute getPulsarProducer_Payload() {
 return (EAttribute)pulsarProducerEClass.getEStructuralFeatures().get(11);
}


/**
 * Position 12 is the only producer feature created with createEReference, so it is cast to
 * EReference; an attribute at this index would throw a ClassCastException.
 */
public EReference getPulsarProducer_AdditonalProperties() {
 return (EReference)pulsarProducerEClass.getEStructuralFeatures().get(12);
}


public EAttribute getPulsarProducer_MessageFormat() {
 return (EAttribute)pulsarProducerEClass.getEStructuralFeatures().get(13);
}


public EAttribute getPulsarProducer_SchemaJSONValue() {
 return (EAttribute)pulsarProducerEClass.getEStructuralFeatures().get(14);
}


public EAttribute getPulsarProducer_SchemaDefinition() {
 return (EAttribute)pulsarProducerEClass.getEStructuralFeatures().get(15);
}


public EClass getPulsarConsumer() {
 return pulsarConsumerEClass;
}


/**
 * Consumer getters index the consumer metaclass's own list, so their positions restart at 0 and
 * run to 17 independently of the producer's.
 */
public EAttribute getPulsarConsumer_PulsarConnection() {
 return (EAttribute)pulsarConsumerEClass.getEStructuralFeatures().get(0);
}


public EAttribute getPulsarConsumer_TopicName() {
 return (EAttribute)pulsarConsumerEClass.getEStructuralFeatures().get(1);
}


public EAttribute getPulsarConsumer_RecieveMode() {
 return (EAttribute)pulsarConsumerEClass.getEStructuralFeatures().get(2);
}


public EAttribute getPulsarConsumer_SubscriptionType() {
 return (EAttribute)pulsarConsumerEClass.getEStructuralFeatures().get(3);
}


public EAttribute getPulsarConsumer_SubscriptionName() {
 return (EAttribute)pulsarConsumerEClass.getEStructuralFeatures().get(4);
}


public EAttribute getPulsarConsumer_MessageFormat() {
 return (EAttribute)pulsarConsumerEClass.getEStructuralFeatures().get(5);
}


public EAttribute getPulsarConsumer_SchemaJSONValue() {
 return (EAttribute)pulsarConsumerEClass.getEStructuralFeatures().get(6);
}


/**
 * Position 7 is the consumer's reference slot and matches the createEReference call for this
 * metaclass.
 */
public EReference getPulsarConsumer_AdditonalProperties() {
 return (EReference)pulsarConsumerEClass.getEStructuralFeatures().get(7);
}


public EAttribute getPulsarConsumer_Batching() {
 return (EAttribute)pulsarConsumerEClass.getEStructuralFeatures().get(8);
}


public EAttribute getPulsarConsumer_Chunking() {
 return (EAttribute)pulsarConsumerEClass.getEStructuralFeatures().get(9);
}


public EAttribute getPulsarConsumer_ChunkMaxMessageSize() {
 return (EAttribute)pulsarConsumerEClass.getEStructuralFeatures().get(10);
}


public EAttribute getPulsarConsumer_BatchingMaxMessages() {
 return (EAttribute)pulsarConsumerEClass.getEStructuralFeatures().get(11);
}


public EAttribute getPulsarConsumer_BatchingMaxPublishDelayMicros() {
 return (EAttribute)pulsarConsumerEClass.getEStructuralFeatures().get(12);
}


/**
 * Position 13; initializePackageContents gives this attribute the default literal false, while
 * most attributes get a null default literal.
 */
public EAttribute getPulsarConsumer_AutoAcknowledge() {
 return (EAttribute)pulsarConsumerEClass.getEStructuralFeatures().get(13);
}


public EAttribute getPulsarConsumer_SchemaDefinition() {
 return (EAttribute)pulsarConsumerEClass.getEStructuralFeatures().get(14);
}


public EAttribute getPulsarConsumer_DeadLetterTopic() {
 return (EAttribute)pulsarConsumerEClass.getEStructuralFeatures().get(15);
}


public EAttribute getPulsarConsumer_MaxDeliveryCount() {
 return (EAttribute)pulsarConsumerEClass.getEStructuralFeatures().get(16);
}


public EAttribute getPulsarConsumer_NackDelay() {
 return (EAttribute)pulsarConsumerEClass.getEStructuralFeatures().get(17);
}


/**
 * KeyValueProperty has just two features, the key at position 0 and the value at 1.
 */
public EClass getKeyValueProperty() {
 return keyValuePropertyEClass;
}


public EAttribute getKeyValueProperty_Key() {
 return (EAttribute)keyValuePropertyEClass.getEStructuralFeatures().get(0);
}


public EAttribute getKeyValueProperty_Value() {
 return (EAttribute)keyValuePropertyEClass.getEStructuralFeatures().get(1);
}


/**
 * Casts the factory passed to the base constructor back to its specific interface.
 */
public PulsarFactory getPulsarFactory() {
 return (PulsarFactory)getEFactoryInstance();
}

/**
 * Guards createPackageContents, so a second call leaves the metaclasses already created alone
 * instead of allocating new ones.
 */
private boolean isCreated = false;

/**
 * Allocates the three metaclasses and their still unnamed features; names, types and bounds come
 * later from initializePackageContents. The numbers passed are ids, and each create call appends
 * to the owning class's feature list in call order, so list position equals id only because the
 * calls run from 0 upward.
 */
public void createPackageContents() {
 if (isCreated) return;
 isCreated = true;
 
 // feature ids follow the order of the getters above
 pulsarProducerEClass = createEClass(0);
 createEAttribute(pulsarProducerEClass, 0);
 createEAttribute(pulsarProducerEClass, 1);
 createEAttribute(pulsarProducerEClass, 2);
 createEAttribute(pulsarProducerEClass, 3);
 createEAttribute(pulsarProducerEClass, 4);
 createEAttribute(pulsarProducerEClass, 5);
 createEAttribute(pulsarProducerEClass, 6);
 createEAttribute(pulsarProducerEClass, 7);
 createEAttribute(pulsarProducerEClass, 8);
 createEAttribute(pulsarProducerEClass, 9);
 createEAttribute(pulsarProducerEClass, 10);
 createEAttribute(pulsarProducerEClass, 11);
 // The producer's single reference sits between attributes, yet the id sequence stays unbroken
 // across both kinds of feature.
 createEReference(pulsarProducerEClass, 12);
 createEAttribute(pulsarProducerEClass, 13);
 createEAttribute(pulsarProducerEClass, 14);
 createEAttribute(pulsarProducerEClass, 15);

 // Consumer features: 18 of them, ids 0 to 17, with the reference at 7.
 pulsarConsumerEClass = createEClass(1);
 createEAttribute(pulsarConsumerEClass, 0);
 createEAttribute(pulsarConsumerEClass, 1);
 createEAttribute(pulsarConsumerEClass, 2);
 createEAttribute(pulsarConsumerEClass, 3);
 createEAttribute(pulsarConsumerEClass, 4);
 createEAttribute(pulsarConsumerEClass, 5);
 createEAttribute(pulsarConsumerEClass, 6);
 createEReference(pulsarConsumerEClass, 7);
 createEAttribute(pulsarConsumerEClass, 8);
 createEAttribute(pulsarConsumerEClass, 9);
 createEAttribute(pulsarConsumerEClass, 10);
 createEAttribute(pulsarConsumerEClass, 11);
 createEAttribute(pulsarConsumerEClass, 12);
 createEAttribute(pulsarConsumerEClass, 13);
 createEAttribute(pulsarConsumerEClass, 14);
 createEAttribute(pulsarConsumerEClass, 15);
 createEAttribute(pulsarConsumerEClass, 16);
 createEAttribute(pulsarConsumerEClass, 17);

 // Two attributes for the key and the value of one pair.
 keyValuePropertyEClass = createEClass(2);
 createEAttribute(keyValuePropertyEClass, 0);
 createEAttribute(keyValuePropertyEClass, 1);
}

/**
 * Guards initializePackageContents, so a second call does not repeat the naming, typing and
 * annotation steps.
 */
private boolean isInitialized = false;

/**
 * Sets the package name, prefix and namespace, then names and types every feature, then attaches
 * annotations; it relies on createPackageContents having already filled the feature lists.
 */
public void initializePackageContents() {
 if (isInitialized) return;
 isInitialized = true;
 
 setName("pulsar");
 setNsPrefix("pulsar");
 setNsURI("http://ns.tibco.com/bw/palette/pulsar");
 // Binds the metaclass to the PulsarProducer interface and marks it neither abstract nor an
 // interface.
 initEClass(pulsarProducerEClass, PulsarProducer.class, "PulsarProducer", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
 // The arguments give the data type, the feature name, the default literal (null here), lower
 // bound 0 and upper bound 1, so the value is optional and single. The flags that follow make it
 // stored, changeable and not derived.
 initEAttribute(getPulsarProducer_PulsarConnection(), ecorePackage.getEString(), "pulsarConnection", null, 0, 1, PulsarProducer.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
 initEAttribute(getPulsarProducer_TopicName(), ecorePackage.getEString(), "topicName", null, 0, 1, PulsarProducer.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
 initEAttribute(getPulsarProducer_SendMode(), ecorePackage.getEString(), "sendMode", null, 0, 1, PulsarProducer.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
 initEAttribute(getPulsarProducer_AccessMode(), ecorePackage.getEString(), "accessMode", null, 0, 1, PulsarProducer.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
 // Batching and chunking use the boolean data type; the size, timeout, count and delay attributes
 // below use the int type.
 initEAttribute(getPulsarProducer_Batching(), ecorePackage.getEBoolean(), "batching", null, 0, 1, PulsarProducer.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
 initEAttribute(getPulsarProducer_Chunking(), ecorePackage.getEBoolean(), "chunking", null, 0, 1, PulsarProducer.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
 initEAttribute(getPulsarProducer_CompressionType(), ecorePackage.getEString(), "compressionType", null, 0, 1, PulsarProducer.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
 initEAttribute(getPulsarProducer_ChunkMaxMessageSize(), ecorePackage.getEInt(), "chunkMaxMessageSize", null, 0, 1, PulsarProducer.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
 initEAttribute(getPulsarProducer_SendTimeoutMs(), ecorePackage.getEInt(), "sendTimeoutMs", null, 0, 1, PulsarProducer.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
 initEAttribute(getPulsarProducer_BatchingMaxMessages(), ecorePackage.getEInt(), "batchingMaxMessages", null, 0, 1, PulsarProducer.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
 initEAttribute(getPulsarProducer_BatchingMaxPublishDelayMicros(), ecorePackage.getEInt(), "batchingMaxPublishDelayMicros", null, 0, 1, PulsarProducer.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
 initEAttribute(getPulsarProducer_Payload(), ecorePackage.getEString(), "payload", null, 0, 1, PulsarProducer.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
 // Upper bound -1 makes this an unbounded list of KeyValueProperty objects. IS_COMPOSITE makes it
 // a containment, so those objects belong to the producer, and proxy resolution is turned off.
 initEReference(getPulsarProducer_AdditonalProperties(), this.getKeyValueProperty(), null, "additonalProperties", null, 0, -1, PulsarProducer.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
 initEAttribute(getPulsarProducer_MessageFormat(), ecorePackage.getEString(), "messageFormat", null, 0, 1, PulsarProducer.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
 initEAttribute(getPulsarProducer_SchemaJSONValue(), ecorePackage.getEString(), "schemaJSONValue", null, 0, 1, PulsarProducer.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
 initEAttribute(getPulsarProducer_SchemaDefinition(), ecorePackage.getEString(), "schemaDefinition", null, 0, 1, PulsarProducer.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
 initEClass(pulsarConsumerEClass, PulsarConsumer.class, "PulsarConsumer", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
 initEAttribute(getPulsarConsumer_PulsarConnection(), ecorePackage.getEString(), "pulsarConnection", null, 0, 1, PulsarConsumer.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
 initEAttribute(getPulsarConsumer_TopicName(), ecorePackage.getEString(), "topicName", null, 0, 1, PulsarConsumer.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
 initEAttribute(getPulsarConsumer_RecieveMode(), ecorePackage.getEString(), "recieveMode", null, 0, 1, PulsarConsumer.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
 initEAttribute(getPulsarConsumer_SubscriptionType(), ecorePackage.getEString(), "subscriptionType", null, 0, 1, PulsarConsumer.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
 initEAttribute(getPulsarConsumer_SubscriptionName(), ecorePackage.getEString(), "subscriptionName", null, 0, 1, PulsarConsumer.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
 initEAttribute(getPulsarConsumer_MessageFormat(), ecorePackage.getEString(), "messageFormat", null, 0, 1, PulsarConsumer.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
 initEAttribute(getPulsarConsumer_SchemaJSONValue(), ecorePackage.getEString(), "schemaJSONValue", null, 0, 1, PulsarConsumer.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
 // Same containment list as the producer's, here owned by each consumer.
 initEReference(getPulsarConsumer_AdditonalProperties(), this.getKeyValueProperty(), null, "additonalProperties", null, 0, -1, PulsarConsumer.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
 initEAttribute(getPulsarConsumer_Batching(), ecorePackage.getEBoolean(), "batching", null, 0, 1, PulsarConsumer.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
 initEAttribute(getPulsarConsumer_Chunking(), ecorePackage.getEBoolean(), "chunking", null, 0, 1, PulsarConsumer.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
 initEAttribute(getPulsarConsumer_ChunkMaxMessageSize(), ecorePackage.getEInt(), "chunkMaxMessageSize", null, 0, 1, PulsarConsumer.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
 initEAttribute(getPulsarConsumer_BatchingMaxMessages(), ecorePackage.getEInt(), "batchingMaxMessages", null, 0, 1, PulsarConsumer.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
 initEAttribute(getPulsarConsumer_BatchingMaxPublishDelayMicros(), ecorePackage.getEInt(), "batchingMaxPublishDelayMicros", null, 0, 1, PulsarConsumer.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
 // The literal false becomes this boolean attribute's default value, the first non-null default
 // literal in this method.
 initEAttribute(getPulsarConsumer_AutoAcknowledge(), ecorePackage.getEBoolean(), "autoAcknowledge", "false", 0, 1, PulsarConsumer.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
 initEAttribute(getPulsarConsumer_SchemaDefinition(), ecorePackage.getEString(), "schemaDefinition", null, 0, 1, PulsarConsumer.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
 initEAttribute(getPulsarConsumer_DeadLetterTopic(), ecorePackage.getEString(), "deadLetterTopic", null, 0, 1, PulsarConsumer.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
 // maxDeliveryCount and nackDelay carry the default literals 10 and 60, and each feature's int
 // default value is read from its literal.
 initEAttribute(getPulsarConsumer_MaxDeliveryCount(), ecorePackage.getEInt(), "maxDeliveryCount", "10", 0, 1, PulsarConsumer.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
 initEAttribute(getPulsarConsumer_NackDelay(), ecorePackage.getEInt(), "nackDelay", "60", 0, 1, PulsarConsumer.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
 initEClass(keyValuePropertyEClass, KeyValueProperty.class, "KeyValueProperty", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
 // These two feature names start with a capital letter, unlike every other feature here, so
 // anything that looks a feature up by name must match that case.
 initEAttribute(getKeyValueProperty_Key(), ecorePackage.getEString(), "Key", null, 0, 1, KeyValueProperty.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
 initEAttribute(getKeyValueProperty_Value(), ecorePackage.getEString(), "Value", null, 0, 1, KeyValueProperty.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
 // Creates a resource for the package under its namespace URI before any annotations are added.
 createResource("http://ns.tibco.com/bw/palette/pulsar");
 createCbactivityconfigAnnotations();
 createCbgeneralcontrolAnnotations();
 createCbadvancedcontrolAnnotations();
}

/**
 * Tags both activity metaclasses with the cbactivityconfig source. Each details array alternates
 * keys and values, so here it yields three pairs: isgenerate, activitytype and bw5resourcetype.
 */
protected void createCbactivityconfigAnnotations() {
	String source = "cbactivityconfig";												
	addAnnotation
	  (pulsarProducerEClass, 
	   source, 
	   new String[] {
		 "isgenerate", "yes",
		 "activitytype", "AsyncActivity",
		 "bw5resourcetype", ""
	   });	
	addAnnotation
	  (pulsarConsumerEClass, 
	   source, 
	   new String[] {
		 "isgenerate", "yes",
		 "activitytype", "AsyncActivity",
		 "bw5resourcetype", ""
	   });
}
/**
 * Adds cbgeneralcontrol annotations to the first producer and consumer attributes (connection,
 * topic, mode and subscription) and to both KeyValueProperty attributes. Each call builds one
 * annotation whose details come from the alternating key and value strings, such as label, type
 * and control.
 */
protected void createCbgeneralcontrolAnnotations() {
	String source = "cbgeneralcontrol";													
	// The connection annotation carries four pairs, adding a qualified name and an injected
	// resource class name to the label and type.
	addAnnotation
	  (getPulsarProducer_PulsarConnection(), 
	   source, 
	   new String[] {
		 "label", "parameter:",
		 "type", "PropertyField",
		 "qname", "{http://ns.tibco.com/bw/sharedresource/pulsar}PulsarSharedResource",
		 "injectresource", "com.tibco.bw.sharedresource.pulsar.runtime.PulsarSharedResourceResource"
	   });			
	addAnnotation
	  (getPulsarProducer_TopicName(), 
	   source, 
	   new String[] {
		 "label", "parameter1:",
		 "type", "AttributeBindingField",
		 "control", "CheckBox"
	   });			
	addAnnotation
	  (getPulsarProducer_SendMode(), 
	   source, 
	   new String[] {
		 "label", "parameter2:",
		 "type", "AttributeBindingField",
		 "control", "TextBox"
	   });	
	// Only two pairs here: the Spinner type comes with no control key.
	addAnnotation
	  (getPulsarProducer_AccessMode(), 
	   source, 
	   new String[] {
		 "label", "parameter3:",
		 "type", "Spinner"
	   });
	addAnnotation
    (getPulsarConsumer_PulsarConnection(), 
     source, 
     new String[] {
       "label", "parameter:",
       "type", "PropertyField",
       "qname", "{http://ns.tibco.com/bw/sharedresource/pulsar}PulsarSharedResource",
       "injectresource", "com.tibco.bw.sharedresource.pulsar.runtime.PulsarSharedResourceResource"
     });       
    addAnnotation
      (getPulsarConsumer_TopicName(), 
       source, 
       new String[] {
         "label", "parameter1:",
         "type", "AttributeBindingField",
         "control", "CheckBox"
       });       
    addAnnotation
      (getPulsarConsumer_RecieveMode(), 
       source, 
       new String[] {
         "label", "parameter2:",
         "type", "AttributeBindingField",
         "control", "TextBox"
       });   
    addAnnotation
      (getPulsarConsumer_SubscriptionType(), 
       source, 
       new String[] {
         "label", "parameter3:",
         "type", "Spinner"
       });
    addAnnotation
      (getPulsarConsumer_SubscriptionName(), 
       source, 
       new String[] {
         "label", "parameter1:",
         "type", "AttributeBindingField",
         "control", "CheckBox"
       });           
	addAnnotation
	  (getKeyValueProperty_Key(), 
	   source, 
	   new String[] {
		 "label", "parameter:",
		 "type", "PropertyField",
		 "qname", "{http://ns.tibco.com/bw/sharedresource/pulsar}PulsarSharedResource",
		 "injectresource", "com.tibco.bw.sharedresource.pulsar.runtime.PulsarSharedResourceResource"
	   });			
	addAnnotation
	  (getKeyValueProperty_Value(), 
	   source, 
	   new String[] {
		 "label", "parameter1:",
		 "type", "AttributeBindingField",
		 "control", "CheckBox"
	   });	
}
/**
 * Adds cbadvancedcontrol annotations to most of the remaining producer and consumer attributes.
 * Features that neither this method nor the general one lists, such as both schemaDefinition
 * attributes and the consumer's autoAcknowledge, get no control annotation from this class.
 */
protected void createCbadvancedcontrolAnnotations() {
	String source = "cbadvancedcontrol";																
	// The ComboViewer entries add a fourth pair, value, whose string holds a comma-separated list
	// of quoted strings.
	addAnnotation
	  (getPulsarProducer_Batching(), 
	   source, 
	   new String[] {
		 "label", "parameter4:",
		 "type", "AttributeBindingField",
		 "control", "ComboViewer",
		 "value", "\"value1\",\"value2\""
	   });		
	addAnnotation
	  (getPulsarProducer_Chunking(), 
	   source, 
	   new String[] {
		 "label", "parameter5:",
		 "type", "AttributeBindingField",
		 "control", "PasswordField"
	   });		
	addAnnotation
	  (getPulsarProducer_CompressionType(), 
	   source, 
	   new String[] {
		 "label", "parameter6:",
		 "type", "AttributeBindingField",
		 "control", "TextBox"
	   });	
	addAnnotation
	  (getPulsarProducer_ChunkMaxMessageSize(), 
	   source, 
	   new String[] {
		 "label", "parameter6:",
		 "type", "AttributeBindingField",
		 "control", "TextBox"
	   });	
	addAnnotation
	  (getPulsarProducer_SendTimeoutMs(), 
	   source, 
	   new String[] {
		 "label", "parameter6:",
		 "type", "AttributeBindingField",
		 "control", "TextBox"
	   });	
	addAnnotation
	  (getPulsarProducer_BatchingMaxMessages(), 
	   source, 
	   new String[] {
		 "label", "parameter6:",
		 "type", "AttributeBindingField",
		 "control", "TextBox"
	   });	
	addAnnotation
	  (getPulsarProducer_BatchingMaxPublishDelayMicros(), 
	   source, 
	   new String[] {
		 "label", "parameter6:",
		 "type", "AttributeBindingField",
		 "control", "TextBox"
	   });	
	addAnnotation
	  (getPulsarProducer_Payload(), 
	   source, 
	   new String[] {
		 "label", "parameter6:",
		 "type", "AttributeBindingField",
		 "control", "TextBox"
	   });	
	addAnnotation
	  (getPulsarProducer_MessageFormat(), 
	   source, 
	   new String[] {
		 "label", "parameter6:",
		 "type", "AttributeBindingField",
		 "control", "TextBox"
	   });	
	addAnnotation
	  (getPulsarProducer_SchemaJSONValue(), 
	   source, 
	   new String[] {
		 "label", "parameter6:",
		 "type", "AttributeBindingField",
		 "control", "TextBox"
	   });	
	addAnnotation
	  (getPulsarConsumer_MessageFormat(), 
	   source, 
	   new String[] {
		 "label", "parameter6:",
		 "type", "AttributeBindingField",
		 "control", "TextBox"
	   });	
	addAnnotation
	  (getPulsarConsumer_SchemaJSONValue(), 
	   source, 
	   new String[] {
		 "label", "parameter6:",
		 "type", "AttributeBindingField",
		 "control", "TextBox"
	   });	
	// From here on, the consumer's labels run from parameter7 to parameter11 in call order.
	addAnnotation
      (getPulsarConsumer_Batching(), 
       source, 
       new String[] {
         "label", "parameter7:",
         "type", "AttributeBindingField",
         "control", "ComboViewer",
         "value", "\"value1\",\"value2\""
       });      
    addAnnotation
      (getPulsarConsumer_Chunking(), 
       source, 
       new String[] {
         "label", "parameter8:",
         "type", "AttributeBindingField",
         "control", "PasswordField"
       });      
    addAnnotation
      (getPulsarConsumer_ChunkMaxMessageSize(), 
       source, 
       new String[] {
         "label", "parameter9:",
         "type", "AttributeBindingField",
         "control", "TextBox"
       });  
    addAnnotation
      (getPulsarConsumer_BatchingMaxMessages(), 
       source, 
       new String[] {
         "label", "parameter10:",
         "type", "AttributeBindingField",
         "control", "TextBox"
       });  
    addAnnotation
      (getPulsarConsumer_BatchingMaxPublishDelayMicros(), 
       source, 
       new String[] {
         "label", "parameter11:",
         "type", "AttributeBindingField",
         "control", "TextBox"
       });  
}

} //PulsarPackageImpl
