/*
 * Describes the pulsar model's metadata for EMF: the package name, namespace URI and prefix, the
 * singleton package instance, and integer IDs for the three classes and each of their features.
 * Classifier IDs are 0, 1 and 2 for producer, consumer and key-value property. Feature IDs restart
 * at 0 inside each class and chain by one, ending in a FEATURE_COUNT. The getters return the
 * EClass, EAttribute or EReference objects for the same entries, and the nested Literals interface
 * caches those objects as constants read from eINSTANCE.
 */
package com.tibco.bw.palette.pulsar.model.pulsar;

import com.tibco.bw.palette.pulsar.model.pulsar.impl.PulsarPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

public interface PulsarPackage extends EPackage {
    String eNAME = "pulsar";

    /**
     * Namespace URI naming this package; EMF uses it as the key in EPackage.Registry and as the
     * XML namespace of serialized models.
     */
    String eNS_URI = "http://ns.tibco.com/bw/palette/pulsar";

    /**
     * Prefix bound to that namespace when models are written as XML.
     */
    String eNS_PREFIX = "pulsar";

    /**
     * Set by PulsarPackageImpl.init() when this interface is first initialized; the int IDs below
     * are compile-time constants, so reading them alone does not trigger that initialization, and
     * callers keep inlined copies that need recompiling if an ID changes.
     */
    PulsarPackage eINSTANCE = PulsarPackageImpl.init();

    /**
     * Classifier ID of the producer class; the consumer is 1 and the key-value property 2.
     */
    int PULSAR_PRODUCER = 0;

    /**
     * Producer feature IDs start at 0 in declaration order and each later one is the previous plus
     * one, so inserting a feature shifts every later ID and PULSAR_PRODUCER_FEATURE_COUNT.
     */
    int PULSAR_PRODUCER__PULSAR_CONNECTION = 0;

    int PULSAR_PRODUCER__TOPIC_NAME = PULSAR_PRODUCER__PULSAR_CONNECTION + 1;

    int PULSAR_PRODUCER__SEND_MODE = PULSAR_PRODUCER__TOPIC_NAME + 1;

    int PULSAR_PRODUCER__ACCESS_MODE = PULSAR_PRODUCER__SEND_MODE + 1;

    int PULSAR_PRODUCER__BATCHING = PULSAR_PRODUCER__ACCESS_MODE + 1;

    int PULSAR_PRODUCER__CHUNKING = PULSAR_PRODUCER__BATCHING + 1;

    int PULSAR_PRODUCER__COMPRESSION_TYPE = PULSAR_PRODUCER__CHUNKING + 1;

    /**
     * Resolves to 7: connection 0, topic 1, send mode 2, access mode 3, batching 4, chunking 5,
     * compression 6.
     */
    int PULSAR_PRODUCER__CHUNK_MAX_MESSAGE_SIZE = PULSAR_PRODUCER__COMPRESSION_TYPE
                    + 1;

    int PULSAR_PRODUCER__SEND_TIMEOUT_MS = PULSAR_PRODUCER__CHUNK_MAX_MESSAGE_SIZE
                    + 1;

    int PULSAR_PRODUCER__BATCHING_MAX_MESSAGES = PULSAR_PRODUCER__SEND_TIMEOUT_MS
                    + 1;

    int PULSAR_PRODUCER__BATCHING_MAX_PUBLISH_DELAY_MICROS = PULSAR_PRODUCER__BATCHING_MAX_MESSAGES
                    + 1;

    int PULSAR_PRODUCER__PAYLOAD = PULSAR_PRODUCER__BATCHING_MAX_PUBLISH_DELAY_MICROS
                    + 1;

    /**
     * Resolves to 12 and is the producer's only reference; every other producer feature is an
     * attribute, matching the getter types below.
     */
    int PULSAR_PRODUCER__ADDITONAL_PROPERTIES = PULSAR_PRODUCER__PAYLOAD + 1;

    int PULSAR_PRODUCER__MESSAGE_FORMAT = PULSAR_PRODUCER__ADDITONAL_PROPERTIES
                    + 1;

    int PULSAR_PRODUCER__SCHEMA_JSON_VALUE = PULSAR_PRODUCER__MESSAGE_FORMAT + 1;

    int PULSAR_PRODUCER__SCHEMA_DEFINITION = PULSAR_PRODUCER__SCHEMA_JSON_VALUE
                    + 1;

    /**
     * Equals 16, one past the schema definition's ID 15, so it counts every producer feature.
     */
    int PULSAR_PRODUCER_FEATURE_COUNT = PULSAR_PRODUCER__SCHEMA_DEFINITION + 1;

    int PULSAR_CONSUMER = 1;

    /**
     * Consumer feature IDs restart at 0, so same-named features do not share numbers with the
     * producer; message format, for example, is 13 there and 5 here.
     */
    int PULSAR_CONSUMER__PULSAR_CONNECTION = 0;

    int PULSAR_CONSUMER__TOPIC_NAME = PULSAR_CONSUMER__PULSAR_CONNECTION + 1;

    int PULSAR_CONSUMER__RECIEVE_MODE = PULSAR_CONSUMER__TOPIC_NAME + 1;

    int PULSAR_CONSUMER__SUBSCRIPTION_TYPE = PULSAR_CONSUMER__RECIEVE_MODE + 1;

    int PULSAR_CONSUMER__SUBSCRIPTION_NAME = PULSAR_CONSUMER__SUBSCRIPTION_TYPE + 1;

    int PULSAR_CONSUMER__MESSAGE_FORMAT = PULSAR_CONSUMER__SUBSCRIPTION_NAME + 1;

    int PULSAR_CONSUMER__SCHEMA_JSON_VALUE = PULSAR_CONSUMER__MESSAGE_FORMAT + 1;

    /**
     * Resolves to 7, the consumer's only reference; batching follows at 8.
     */
    int PULSAR_CONSUMER__ADDITONAL_PROPERTIES = PULSAR_CONSUMER__SCHEMA_JSON_VALUE
                    + 1;

    int PULSAR_CONSUMER__BATCHING = PULSAR_CONSUMER__ADDITONAL_PROPERTIES + 1;

    int PULSAR_CONSUMER__CHUNKING = PULSAR_CONSUMER__BATCHING + 1;

    int PULSAR_CONSUMER__CHUNK_MAX_MESSAGE_SIZE = PULSAR_CONSUMER__CHUNKING + 1;

    int PULSAR_CONSUMER__BATCHING_MAX_MESSAGES = PULSAR_CONSUMER__CHUNK_MAX_MESSAGE_SIZE
                    + 1;

    int PULSAR_CONSUMER__BATCHING_MAX_PUBLISH_DELAY_MICROS = PULSAR_CONSUMER__BATCHING_MAX_MESSAGES
                    + 1;

    /**
     * Resolves to 13; auto-acknowledge, dead letter topic, max delivery count and nack delay exist
     * only on the consumer, while send mode, access mode, compression, send timeout and payload
     * exist only on the producer.
     */
    int PULSAR_CONSUMER__AUTO_ACKNOWLEDGE = PULSAR_CONSUMER__BATCHING_MAX_PUBLISH_DELAY_MICROS
                    + 1;

    int PULSAR_CONSUMER__SCHEMA_DEFINITION = PULSAR_CONSUMER__AUTO_ACKNOWLEDGE
                    + 1;

    int PULSAR_CONSUMER__DEAD_LETTER_TOPIC = PULSAR_CONSUMER__SCHEMA_DEFINITION
                    + 1;

    int PULSAR_CONSUMER__MAX_DELIVERY_COUNT = PULSAR_CONSUMER__DEAD_LETTER_TOPIC
                    + 1;

    int PULSAR_CONSUMER__NACK_DELAY = PULSAR_CONSUMER__MAX_DELIVERY_COUNT + 1;

    /**
     * Equals 18, one past nack delay's ID 17.
     */
    int PULSAR_CONSUMER_FEATURE_COUNT = PULSAR_CONSUMER__NACK_DELAY + 1;

    /**
     * Classifier ID 2; its features are key 0 and value 1, giving a feature count of 2.
     */
    int KEY_VALUE_PROPERTY = 2;

    int KEY_VALUE_PROPERTY__KEY = 0;

    int KEY_VALUE_PROPERTY__VALUE = KEY_VALUE_PROPERTY__KEY + 1;

    int KEY_VALUE_PROPERTY_FEATURE_COUNT = KEY_VALUE_PROPERTY__VALUE + 1;

    /**
     * Returns the producer class's metadata; each getter after it returns the attribute or
     * reference whose integer ID carries the matching name above.
     */
    EClass getPulsarProducer();

    EAttribute getPulsarProducer_PulsarConnection();

    EAttribute getPulsarProducer_TopicName();

    EAttribute getPulsarProducer_SendMode();

    EAttribute getPulsarProducer_AccessMode();

    EAttribute getPulsarProducer_Batching();

    EAttribute getPulsarProducer_Chunking();

    EAttribute getPulsarProducer_CompressionType();

    EAttribute getPulsarProducer_ChunkMaxMessageSize();

    EAttribute getPulsarProducer_SendTimeoutMs();

    EAttribute getPulsarProducer_BatchingMaxMessages();

    EAttribute getPulsarProducer_BatchingMaxPublishDelayMicros();

    EAttribute getPulsarProducer_Payload();

    /**
     * Typed EReference because this feature holds KeyValueProperty objects rather than a plain
     * value.
     */
    EReference getPulsarProducer_AdditonalProperties();

    EAttribute getPulsarProducer_MessageFormat();

    EAttribute getPulsarProducer_SchemaJSONValue();

    EAttribute getPulsarProducer_SchemaDefinition();

    /**
     * Consumer metadata getters follow, in the same order as the consumer feature IDs.
     */
    EClass getPulsarConsumer();

    EAttribute getPulsarConsumer_PulsarConnection();

    EAttribute getPulsarConsumer_TopicName();

    EAttribute getPulsarConsumer_RecieveMode();

    EAttribute getPulsarConsumer_SubscriptionType();

    EAttribute getPulsarConsumer_SubscriptionName();

    EAttribute getPulsarConsumer_MessageFormat();

    EAttribute getPulsarConsumer_SchemaJSONValue();

    /**
     * The consumer's only reference, again holding KeyValueProperty objects.
     */
    EReference getPulsarConsumer_AdditonalProperties();

    EAttribute getPulsarConsumer_Batching();

    EAttribute getPulsarConsumer_Chunking();

    EAttribute getPulsarConsumer_ChunkMaxMessageSize();

    EAttribute getPulsarConsumer_BatchingMaxMessages();

    EAttribute getPulsarConsumer_BatchingMaxPublishDelayMicros();

    EAttribute getPulsarConsumer_AutoAcknowledge();

    EAttribute getPulsarConsumer_SchemaDefinition();

    EAttribute getPulsarConsumer_DeadLetterTopic();

    EAttribute getPulsarConsumer_MaxDeliveryCount();

    EAttribute getPulsarConsumer_NackDelay();

    /**
     * Metadata for the class whose instances fill both additional-property lists.
     */
    EClass getKeyValueProperty();

    EAttribute getKeyValueProperty_Key();

    EAttribute getKeyValueProperty_Value();

    /**
     * Returns the factory that creates instances of the classes described here.
     */
    PulsarFactory getPulsarFactory();

    /**
     * Holds the same metadata objects as constants, each read from eINSTANCE when this nested
     * interface is first initialized, so code can name a class or feature without calling the
     * getters.
     */
    interface Literals {
        /**
         * Same object getPulsarProducer() returns; each constant mirrors the getter of matching
         * name, so a feature can be referred to by integer ID or by object.
         */
        EClass PULSAR_PRODUCER = PulsarPackage.eINSTANCE.getPulsarProducer();
        EAttribute PULSAR_PRODUCER__PULSAR_CONNECTION = PulsarPackage.eINSTANCE
                        .getPulsarProducer_PulsarConnection();
        EAttribute PULSAR_PRODUCER__TOPIC_NAME = PulsarPackage.eINSTANCE
                        .getPulsarProducer_TopicName();
        EAttribute PULSAR_PRODUCER__SEND_MODE = PulsarPackage.eINSTANCE
                        .getPulsarProducer_SendMode();
        EAttribute PULSAR_PRODUCER__ACCESS_MODE = PulsarPackage.eINSTANCE
                        .getPulsarProducer_AccessMode();
        EAttribute PULSAR_PRODUCER__BATCHING = PulsarPackage.eINSTANCE
                        .getPulsarProducer_Batching();
        EAttribute PULSAR_PRODUCER__CHUNKING = PulsarPackage.eINSTANCE
                        .getPulsarProducer_Chunking();
        EAttribute PULSAR_PRODUCER__COMPRESSION_TYPE = PulsarPackage.eINSTANCE
                        .getPulsarProducer_CompressionType();
        EAttribute PULSAR_PRODUCER__CHUNK_MAX_MESSAGE_SIZE = PulsarPackage.eINSTANCE
                        .getPulsarProducer_ChunkMaxMessageSize();
        EAttribute PULSAR_PRODUCER__SEND_TIMEOUT_MS = PulsarPackage.eINSTANCE
                        .getPulsarProducer_SendTimeoutMs();
        EAttribute PULSAR_PRODUCER__BATCHING_MAX_MESSAGES = PulsarPackage.eINSTANCE
                        .getPulsarProducer_BatchingMaxMessages();
        EAttribute PULSAR_PRODUCER__BATCHING_MAX_PUBLISH_DELAY_MICROS = PulsarPackage.eINSTANCE
                        .getPulsarProducer_BatchingMaxPublishDelayMicros();
        EAttribute PULSAR_PRODUCER__PAYLOAD = PulsarPackage.eINSTANCE
                        .getPulsarProducer_Payload();
        /**
         * Typed EReference like its getter; the other producer literals are attributes apart from
         * the EClass.
         */
        EReference PULSAR_PRODUCER__ADDITONAL_PROPERTIES = PulsarPackage.eINSTANCE
                        .getPulsarProducer_AdditonalProperties();
        EAttribute PULSAR_PRODUCER__MESSAGE_FORMAT = PulsarPackage.eINSTANCE
                        .getPulsarProducer_MessageFormat();
        EAttribute PULSAR_PRODUCER__SCHEMA_JSON_VALUE = PulsarPackage.eINSTANCE
                        .getPulsarProducer_SchemaJSONValue();
        EAttribute PULSAR_PRODUCER__SCHEMA_DEFINITION = PulsarPackage.eINSTANCE
                        .getPulsarProducer_SchemaDefinition();
        /**
         * Consumer literals begin here, in the order of the consumer's feature IDs.
         */
        EClass PULSAR_CONSUMER = PulsarPackage.eINSTANCE.getPulsarConsumer();
        EAttribute PULSAR_CONSUMER__PULSAR_CONNECTION = PulsarPackage.eINSTANCE
                        .getPulsarConsumer_PulsarConnection();
        EAttribute PULSAR_CONSUMER__TOPIC_NAME = PulsarPackage.eINSTANCE
                        .getPulsarConsumer_TopicName();
        EAttribute PULSAR_CONSUMER__RECIEVE_MODE = PulsarPackage.eINSTANCE
                        .getPulsarConsumer_RecieveMode();
        EAttribute PULSAR_CONSUMER__SUBSCRIPTION_TYPE = PulsarPackage.eINSTANCE
                        .getPulsarConsumer_SubscriptionType();
        EAttribute PULSAR_CONSUMER__SUBSCRIPTION_NAME = PulsarPackage.eINSTANCE
                        .getPulsarConsumer_SubscriptionName();
        EAttribute PULSAR_CONSUMER__MESSAGE_FORMAT = PulsarPackage.eINSTANCE
                        .getPulsarConsumer_MessageFormat();
        EAttribute PULSAR_CONSUMER__SCHEMA_JSON_VALUE = PulsarPackage.eINSTANCE
                        .getPulsarConsumer_SchemaJSONValue();
        /**
         * Typed EReference like its getter.
         */
        EReference PULSAR_CONSUMER__ADDITONAL_PROPERTIES = PulsarPackage.eINSTANCE
                        .getPulsarConsumer_AdditonalProperties();
        EAttribute PULSAR_CONSUMER__BATCHING = PulsarPackage.eINSTANCE
                        .getPulsarConsumer_Batching();
        EAttribute PULSAR_CONSUMER__CHUNKING = PulsarPackage.eINSTANCE
                        .getPulsarConsumer_Chunking();
        EAttribute PULSAR_CONSUMER__CHUNK_MAX_MESSAGE_SIZE = PulsarPackage.eINSTANCE
                        .getPulsarConsumer_ChunkMaxMessageSize();
        EAttribute PULSAR_CONSUMER__BATCHING_MAX_MESSAGES = PulsarPackage.eINSTANCE
                        .getPulsarConsumer_BatchingMaxMessages();
        EAttribute PULSAR_CONSUMER__BATCHING_MAX_PUBLISH_DELAY_MICROS = PulsarPackage.eINSTANCE
                        .getPulsarConsumer_BatchingMaxPublishDelayMicros();
        EAttribute PULSAR_CONSUMER__AUTO_ACKNOWLEDGE = PulsarPackage.eINSTANCE
                        .getPulsarConsumer_AutoAcknowledge();
        EAttribute PULSAR_CONSUMER__SCHEMA_DEFINITION = PulsarPackage.eINSTANCE
                        .getPulsarConsumer_SchemaDefinition();
        EAttribute PULSAR_CONSUMER__DEAD_LETTER_TOPIC = PulsarPackage.eINSTANCE
                        .getPulsarConsumer_DeadLetterTopic();
        EAttribute PULSAR_CONSUMER__MAX_DELIVERY_COUNT = PulsarPackage.eINSTANCE
                        .getPulsarConsumer_MaxDeliveryCount();
        EAttribute PULSAR_CONSUMER__NACK_DELAY = PulsarPackage.eINSTANCE
                        .getPulsarConsumer_NackDelay();
        /**
         * Key-value literals close the list: its class, then key and value.
         */
        EClass KEY_VALUE_PROPERTY = PulsarPackage.eINSTANCE
                        .getKeyValueProperty();
        EAttribute KEY_VALUE_PROPERTY__KEY = PulsarPackage.eINSTANCE
                        .getKeyValueProperty_Key();
        /**
         * Last of 39 constants: three classes, 16 producer features, 18 consumer features and 2
         * key-value features.
         */
        EAttribute KEY_VALUE_PROPERTY__VALUE = PulsarPackage.eINSTANCE
                        .getKeyValueProperty_Value();
    }
}
