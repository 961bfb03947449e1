package com.tibco.bw.palette.kafka.model.kafka;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * <!-- begin-user-doc -->
 * The <b>Package</b> for the model.
 * It contains accessors for the meta objects to represent
 * <ul>
 *   <li>each class,</li>
 *   <li>each feature of each class,</li>
 *   <li>each enum,</li>
 *   <li>and each data type</li>
 * </ul>
 * <!-- end-user-doc -->
 * @see com.tibco.bw.palette.kafka.model.kafka.KafkaFactory
 * @model kind="package"
 * @generated
 */
public interface KafkaPackage extends EPackage {
	/**
   * The package name.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
	String eNAME = "kafka";

	/**
   * The package namespace URI.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
	String eNS_URI = "http://ns.tibco.com/bw/palette/kafka";

	/**
   * The package namespace name.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
	String eNS_PREFIX = "kafka";

	/**
   * The singleton instance of the package.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
	KafkaPackage eINSTANCE = com.tibco.bw.palette.kafka.model.kafka.impl.KafkaPackageImpl.init();

	/**
   * The meta object id for the '{@link com.tibco.bw.palette.kafka.model.kafka.impl.SendImpl <em>Send</em>}' class.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.tibco.bw.palette.kafka.model.kafka.impl.SendImpl
   * @see com.tibco.bw.palette.kafka.model.kafka.impl.KafkaPackageImpl#getSend()
   * @generated
   */
	int SEND = 0;

	/**
   * The meta object id for the '<em><b>Topic Name</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
	int SEND__TOPIC_NAME = 0;

	/**
   * The meta object id for the '<em><b>Key Serializer</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
	int SEND__KEY_SERIALIZER = 1;

	/**
   * The meta object id for the '<em><b>Value Serializer</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
	int SEND__VALUE_SERIALIZER = 2;

	int SEND__CUSTOMER_PARTITIONER = 3;
	int SEND__ACKS = 15;
	int SEND__COMPRESSION_TYPE = 4;
	int SEND__IS_CUSTOMER_PARTITION = 5;
	int SEND__KAFKA_CONNECTION = 6;
	int SEND__BUFFER_MEMORY = 7;
	int SEND__RETRIES = 8;
	int SEND__BATCH_SIZE = 9;
	int SEND__LINGER_MS = 10;
	int SEND__CLIENT_ID = 11;
	int SEND__TIMEOUT = 12;
	int SEND__MAX_REQUEST_SIZE = 13;
	int SEND__ADDITONAL_PROPERTIES = 14;


	;
	int SEND__INTERCEPTORS_CLASSES = 16;
	int SEND__AVRO_SCHEMA_NAME = 17;
	int SEND__USE_REGISTRY = 18;
	int SEND__TRANSACTIONAL_ID = 19;
	int SEND__ENABLE_IDEMPOTENCE = 20;
	int SEND__OVERRIDE_TXN_BEHAVIOR = 21;
	int SEND__ENCODING_TYPE = 22;
	int SEND__KEY_AVRO_SCHEMA_NAME = 23;
	/**
   * The number of structural features of the '<em>Send</em>' class.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
	int SEND_FEATURE_COUNT = 24;

	/**
   * The meta object id for the '{@link com.tibco.bw.palette.kafka.model.kafka.impl.ReceiverImpl <em>Receiver</em>}' class.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.tibco.bw.palette.kafka.model.kafka.impl.ReceiverImpl
   * @see com.tibco.bw.palette.kafka.model.kafka.impl.KafkaPackageImpl#getReceiver()
   * @generated
   */
	int RECEIVER = 1;


	int RECEIVER__GROUP_ID = 0;

	int RECEIVER__TOPIC_NAMES = 1;

	/**
   * The meta object id for the '<em><b>Key Deserializer</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
	int RECEIVER__KEY_DESERIALIZER = 2;

	/**
   * The meta object id for the '<em><b>Value Deserializer</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
	int RECEIVER__VALUE_DESERIALIZER = 3;

	int RECEIVER__KAFKA_CONNECTION = 4;
	int RECEIVER__FETCH_MIN_BYTES = 5;
	int RECEIVER__FETCH_MAX_WAIT_MS = 6;
	int RECEIVER__HEARTBEAT_INTERVAL_MS = 7;
	int RECEIVER__MAX_PARTITION_FETCH_BYTES = 8;
	int RECEIVER__SESSION_TIMEOUT_MS = 9;
	int RECEIVER__ENABLE_AUTO_COMMIT = 10;
	int RECEIVER__AUTO_COMMIT_INTERVAL_MS = 11;
	int RECEIVER__AUTO_OFFSET_RESET = 12;
	int RECEIVER__ADDITONAL_PROPERTIES = 13;
	int RECEIVER__FETCH_TIMEOUT = 14;
	int RECEIVER__IS_CUSTOMER_PARTITION = 16;
	int RECEIVER__CUSTOMER_PARTITIONER = 17;
	;

	int RECEIVER__MAX_POLL_RECORDS = 15;
	int RECEIVER__INTERCEPTORS_CLASSES = 18;
	int RECEIVER__CONSUMER_COUNT = 19;
	int RECEIVER__AVRO_SCHEMA_STRING = 20;
	int RECEIVER__USE_REGISTRY = 21;
	int RECEIVER__ISOLATION_LEVEL = 22;
	int RECEIVER__ENCODING_TYPE = 23;
	int RECEIVER__KEY_AVRO_SCHEMA_STRING = 24;
	int RECEIVER__WRITER_AVRO_SCHEMA = 25;
	int RECEIVER__KEY_WRITER_AVRO_SCHEMA = 26;
	int RECEIVER__BATCH_OUTPUT = 27;
	int RECEIVER__USE_EXCEPTION_HANDLING_DESERIALIZER = 28;
	/**
	 * The number of structural features of the '<em>Receiver</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int RECEIVER_FEATURE_COUNT = 29;

	/**
   * The meta object id for the '{@link com.tibco.bw.palette.kafka.model.kafka.impl.KeyValuePropertyImpl <em>Key Value Property</em>}' class.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.tibco.bw.palette.kafka.model.kafka.impl.KeyValuePropertyImpl
   * @see com.tibco.bw.palette.kafka.model.kafka.impl.KafkaPackageImpl#getKeyValueProperty()
   * @generated
   */
	int KEY_VALUE_PROPERTY = 2;

	/**
   * The feature id for the '<em><b>Key</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
	int KEY_VALUE_PROPERTY__KEY = 0;

	/**
   * The feature id for the '<em><b>Value</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
	int KEY_VALUE_PROPERTY__VALUE = 1;

	/**
   * The number of structural features of the '<em>Key Value Property</em>' class.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
	int KEY_VALUE_PROPERTY_FEATURE_COUNT = 2;


	/**
   * Returns the meta object for class '{@link com.tibco.bw.palette.kafka.model.kafka.Send <em>Send</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for class '<em>Send</em>'.
   * @see com.tibco.bw.palette.kafka.model.kafka.Send
   * @generated
   */
	int GET_MESSAGES = 3;
	int GET_MESSAGES__GROUP_ID = 0;
	int GET_MESSAGES__TOPIC_NAMES = 1;
	int GET_MESSAGES__KEY_DESERIALIZER = 2;
	int GET_MESSAGES__VALUE_DESERIALIZER = 3;
	int GET_MESSAGES__KAFKA_CONNECTION = 4;
	int GET_MESSAGES__ENABLE_MANUAL_COMMIT = 5;
	int GET_MESSAGES__AUTO_OFFSET_RESET = 6;
	int GET_MESSAGES__ADDITONAL_PROPERTIES = 7;
	int GET_MESSAGES__FETCH_TIMEOUT = 8;
	int GET_MESSAGES__IS_CUSTOMER_PARTITION = 9;
	int GET_MESSAGES__CUSTOMER_PARTITIONER = 10;
	int GET_MESSAGES__INTERCEPTORS_CLASSES = 11;
	int GET_MESSAGES__AVRO_SCHEMA_STRING = 12;
	int GET_MESSAGES__USE_REGISTRY = 13;
	int GET_MESSAGES__ISOLATION_LEVEL = 14;
	int GET_MESSAGES__ENCODING_TYPE = 15;
	int GET_MESSAGES__KEY_AVRO_SCHEMA_STRING = 16;
	int GET_MESSAGES__MAX_POLL_RECORDS = 17;
	int GET_MESSAGES__POLL_ITERATIONS = 18;
	int GET_MESSAGES__WRITER_AVRO_SCHEMA = 19;
	int GET_MESSAGES__KEY_WRITER_AVRO_SCHEMA = 20;
	int GET_MESSAGES__USE_EXCEPTION_HANDLING_DESERIALIZER = 21;
	int GET_MESSAGES_FEATURE_COUNT = 22;

	EClass getSend();

	/**
   * Returns the meta object for the attribute '{@link com.tibco.bw.palette.kafka.model.kafka.Send#getTopicName <em>Topic Name</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for the attribute '<em>Topic Name</em>'.
   * @see com.tibco.bw.palette.kafka.model.kafka.Send#getTopicName()
   * @see #getSend()
   * @generated
   */
	EAttribute getSend_TopicName();

	/**
   * Returns the meta object for the attribute '{@link com.tibco.bw.palette.kafka.model.kafka.Send#getKeySerializer <em>Key Serializer</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for the attribute '<em>Key Serializer</em>'.
   * @see com.tibco.bw.palette.kafka.model.kafka.Send#getKeySerializer()
   * @see #getSend()
   * @generated
   */
	EAttribute getSend_KeySerializer();

	/**
   * Returns the meta object for the attribute '{@link com.tibco.bw.palette.kafka.model.kafka.Send#getValueSerializer <em>Value Serializer</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for the attribute '<em>Value Serializer</em>'.
   * @see com.tibco.bw.palette.kafka.model.kafka.Send#getValueSerializer()
   * @see #getSend()
   * @generated
   */
	EAttribute getSend_ValueSerializer();


	EAttribute getSend_CustomerPartitioner();

	EAttribute getSend_Acks();

	EAttribute getSend_CompressionType();

	EAttribute getSend_IsCustomerPartition();

	EAttribute getSend_KafkaConnection();

	EAttribute getSend_BufferMemory();

	EAttribute getSend_Retries();

	EAttribute getSend_BatchSize();

	EAttribute getSend_LingerMs();

	EAttribute getSend_ClientID();

	EAttribute getSend_Timeout();

	EAttribute getSend_MaxRequestSize();



	/**
   * Returns the meta object for the containment reference list '{@link com.tibco.bw.palette.kafka.model.kafka.Send#getAdditonalProperties <em>Additonal Properties</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for the containment reference list '<em>Additonal Properties</em>'.
   * @see com.tibco.bw.palette.kafka.model.kafka.Send#getAdditonalProperties()
   * @see #getSend()
   * @generated
   */
	EReference getSend_AdditonalProperties();



	/**
   * Returns the meta object for class '{@link com.tibco.bw.palette.kafka.model.kafka.Receiver <em>Receiver</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for class '<em>Receiver</em>'.
   * @see com.tibco.bw.palette.kafka.model.kafka.Receiver
   * @generated
   */
	EClass getReceiver();

	/**
   * Returns the meta object for the attribute '{@link com.tibco.bw.palette.kafka.model.kafka.Receiver#getGroupId <em>Group ID</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for the attribute '<em>Group ID</em>'.
   * @see com.tibco.bw.palette.kafka.model.kafka.Receiver#getGroupId()
   * @see #getReceiver()
   * @generated
   */

	EAttribute getReceiver_GroupId();
	EAttribute getReceiver_TopicNames();
	/**
   * Returns the meta object for the attribute '{@link com.tibco.bw.palette.kafka.model.kafka.Receiver#getKeyDeserializer <em>Key Deserializer</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for the attribute '<em>Key Deserializer</em>'.
   * @see com.tibco.bw.palette.kafka.model.kafka.Receiver#getKeyDeserializer()
   * @see #getReceiver()
   * @generated
   */
	EAttribute getReceiver_KeyDeserializer();

	/**
   * Returns the meta object for the attribute '{@link com.tibco.bw.palette.kafka.model.kafka.Receiver#getValueDeserializer <em>Value Deserializer</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for the attribute '<em>Value Deserializer</em>'.
   * @see com.tibco.bw.palette.kafka.model.kafka.Receiver#getValueDeserializer()
   * @see #getReceiver()
   * @generated
   */
	EAttribute getReceiver_ValueDeserializer();


	EAttribute getReceiver_KafkaConnection();

	EAttribute getReceiver_FetchMinBytes();

	EAttribute getReceiver_FetchMaxWaitMs();

	EAttribute getReceiver_HeartbeatIntervalMs();

	EAttribute getReceiver_MaxPartitionFetchBytes();

	EAttribute getReceiver_SessionTimeoutMs();

	EAttribute getReceiver_EnableAutoCommit();

	EAttribute getReceiver_AutoCommitIntervalMs();

	EAttribute getReceiver_AutoOffsetReset();

	EAttribute getReceiver_IsCustomerPartition();

	EAttribute getReceiver_CustomerPartitioner();

	/**
   * Returns the meta object for the containment reference list '{@link com.tibco.bw.palette.kafka.model.kafka.Receiver#getAdditonalProperties <em>Additonal Properties</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for the containment reference list '<em>Additonal Properties</em>'.
   * @see com.tibco.bw.palette.kafka.model.kafka.Receiver#getAdditonalProperties()
   * @see #getReceiver()
   * @generated
   */
	EReference getReceiver_AdditonalProperties();

	/**
   * Returns the meta object for the attribute '{@link com.tibco.bw.palette.kafka.model.kafka.Receiver#getFetchTimeout <em>Fetch Timeout</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for the attribute '<em>Fetch Timeout</em>'.
   * @see com.tibco.bw.palette.kafka.model.kafka.Receiver#getFetchTimeout()
   * @see #getReceiver()
   * @generated
   */
	EAttribute getReceiver_FetchTimeout();

	/**
   * Returns the meta object for class '{@link com.tibco.bw.palette.kafka.model.kafka.KeyValueProperty <em>Key Value Property</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for class '<em>Key Value Property</em>'.
   * @see com.tibco.bw.palette.kafka.model.kafka.KeyValueProperty
   * @generated
   */
	EClass getKeyValueProperty();

	/**
   * Returns the meta object for the attribute '{@link com.tibco.bw.palette.kafka.model.kafka.KeyValueProperty#getKey <em>Key</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for the attribute '<em>Key</em>'.
   * @see com.tibco.bw.palette.kafka.model.kafka.KeyValueProperty#getKey()
   * @see #getKeyValueProperty()
   * @generated
   */
	EAttribute getKeyValueProperty_Key();

	/**
   * Returns the meta object for the attribute '{@link com.tibco.bw.palette.kafka.model.kafka.KeyValueProperty#getValue <em>Value</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for the attribute '<em>Value</em>'.
   * @see com.tibco.bw.palette.kafka.model.kafka.KeyValueProperty#getValue()
   * @see #getKeyValueProperty()
   * @generated
   */
	EAttribute getKeyValueProperty_Value();

	/**
   * Returns the factory that creates the instances of the model.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the factory that creates the instances of the model.
   * @generated
   */
	EAttribute getSend_InterceptorsClasses();

	EAttribute getSend_AvroSchemaName();

	EAttribute getSend_UseRegistry();

	EAttribute getSend_TransactionalId();

	EAttribute getSend_EnableIdempotence();

	EAttribute getSend_OverrideTxnBehavior();

	EAttribute getSend_EncodingType();

	EAttribute getSend_KeyAvroSchemaName();

	EAttribute getReceiver_MaxPollRecords();

	EAttribute getReceiver_InterceptorsClasses();

	EAttribute getReceiver_ConsumerCount();

	EAttribute getReceiver_AvroSchemaString();

	EAttribute getReceiver_UseRegistry();

	EAttribute getReceiver_IsolationLevel();

	EAttribute getReceiver_EncodingType();

	EAttribute getReceiver_KeyAvroSchemaString();

	EAttribute getReceiver_WriterAvroSchema();

	EAttribute getReceiver_KeyWriterAvroSchema();

	EAttribute getReceiver_BatchOutput();

	EAttribute getReceiver_UseExceptionHandlingDeserializer();

	EClass getGetMessages();

	EAttribute getGetMessages_GroupId();

	EAttribute getGetMessages_TopicNames();

	EAttribute getGetMessages_KeyDeserializer();

	EAttribute getGetMessages_ValueDeserializer();

	EAttribute getGetMessages_KafkaConnection();

	EAttribute getGetMessages_EnableManualCommit();

	EAttribute getGetMessages_AutoOffsetReset();

	EReference getGetMessages_AdditonalProperties();

	EAttribute getGetMessages_FetchTimeout();

	EAttribute getGetMessages_IsCustomerPartition();

	EAttribute getGetMessages_CustomerPartitioner();

	EAttribute getGetMessages_InterceptorsClasses();

	EAttribute getGetMessages_AvroSchemaString();

	EAttribute getGetMessages_UseRegistry();

	EAttribute getGetMessages_IsolationLevel();

	EAttribute getGetMessages_EncodingType();

	EAttribute getGetMessages_KeyAvroSchemaString();

	EAttribute getGetMessages_MaxPollRecords();

	EAttribute getGetMessages_PollIterations();

	EAttribute getGetMessages_WriterAvroSchema();

	EAttribute getGetMessages_KeyWriterAvroSchema();

	EAttribute getGetMessages_UseExceptionHandlingDeserializer();

	KafkaFactory getKafkaFactory();

	/**
   * <!-- begin-user-doc -->
   * Defines literals for the meta objects that represent
   * <ul>
   *   <li>each class,</li>
   *   <li>each feature of each class,</li>
   *   <li>each enum,</li>
   *   <li>and each data type</li>
   * </ul>
   * <!-- end-user-doc -->
   * @generated
   */
	interface Literals {
		/**
     * The meta object literal for the '{@link com.tibco.bw.palette.kafka.model.kafka.impl.SendImpl <em>Send</em>}' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see com.tibco.bw.palette.kafka.model.kafka.impl.SendImpl
     * @see com.tibco.bw.palette.kafka.model.kafka.impl.KafkaPackageImpl#getSend()
     * @generated
     */
		EClass SEND = eINSTANCE.getSend();

		/**
     * The meta object literal for the '<em><b>Topic Name</b></em>' attribute feature.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
		EAttribute SEND__TOPIC_NAME = eINSTANCE.getSend_TopicName();

		/**
     * The meta object literal for the '<em><b>Key Serializer</b></em>' attribute feature.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
		EAttribute SEND__KEY_SERIALIZER = eINSTANCE.getSend_KeySerializer();

		/**
     * The meta object literal for the '<em><b>Value Serializer</b></em>' attribute feature.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
		EAttribute SEND__VALUE_SERIALIZER = eINSTANCE.getSend_ValueSerializer();


		EAttribute SEND__CUSTOMER_PARTITIONER = eINSTANCE.getSend_CustomerPartitioner();

		EAttribute SEND__ACKS= eINSTANCE.getSend_Acks();

		EAttribute SEND__COMPRESSION_TYPE = eINSTANCE.getSend_CompressionType();

		EAttribute SEND__IS_CUSTOMER_PARTITION = eINSTANCE.getSend_IsCustomerPartition();

		EAttribute SEND__KAFKA_CONNECTION = eINSTANCE.getSend_KafkaConnection();

		EAttribute SEND__BUFFER_MEMORY = eINSTANCE.getSend_BufferMemory();

		EAttribute SEND__RETRIES = eINSTANCE.getSend_Retries();

		EAttribute SEND__BATCH_SIZE = eINSTANCE.getSend_BatchSize();

		EAttribute SEND__LINGER_MS = eINSTANCE.getSend_LingerMs();

		EAttribute SEND__CLIENT_ID = eINSTANCE.getSend_ClientID();

		EAttribute SEND__TIMEOUT = eINSTANCE.getSend_Timeout();

		EAttribute SEND__MAX_REQUEST_SIZE = eINSTANCE.getSend_MaxRequestSize();


		/**
     * The meta object literal for the '<em><b>Additonal Properties</b></em>' containment reference list feature.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
		EReference SEND__ADDITONAL_PROPERTIES = eINSTANCE.getSend_AdditonalProperties();


		/**
     * The meta object literal for the '{@link com.tibco.bw.palette.kafka.model.kafka.impl.ReceiverImpl <em>Receiver</em>}' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see com.tibco.bw.palette.kafka.model.kafka.impl.ReceiverImpl
     * @see com.tibco.bw.palette.kafka.model.kafka.impl.KafkaPackageImpl#getReceiver()
     * @generated
     */
		EClass RECEIVER = eINSTANCE.getReceiver();

		/**
     * The meta object literal for the '<em><b>Group ID</b></em>' attribute feature.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
		EAttribute RECEIVER__GROUP_ID = eINSTANCE.getReceiver_GroupId();

		EAttribute RECEIVER__TOPIC_NAMES = eINSTANCE.getReceiver_TopicNames();

		/**
     * The meta object literal for the '<em><b>Key Deserializer</b></em>' attribute feature.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
		EAttribute RECEIVER__KEY_DESERIALIZER = eINSTANCE.getReceiver_KeyDeserializer();

		/**
     * The meta object literal for the '<em><b>Value Deserializer</b></em>' attribute feature.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
		EAttribute RECEIVER__VALUE_DESERIALIZER = eINSTANCE.getReceiver_ValueDeserializer();

		EAttribute RECEIVER__KAFKA_CONNECTION = eINSTANCE.getReceiver_KafkaConnection();

		EAttribute RECEIVER__FETCH_MIN_BYTES = eINSTANCE.getReceiver_FetchMinBytes();

		EAttribute RECEIVER__FETCH_MAX_WAIT_MS = eINSTANCE.getReceiver_FetchMaxWaitMs();

		EAttribute RECEIVER__HEARTBEAT_INTERVAL_MS = eINSTANCE.getReceiver_HeartbeatIntervalMs();

		EAttribute RECEIVER__MAX_PARTITION_FETCH_BYTES = eINSTANCE.getReceiver_MaxPartitionFetchBytes();

		EAttribute RECEIVER__SESSION_TIMEOUT_MS = eINSTANCE.getReceiver_SessionTimeoutMs();

		EAttribute RECEIVER__ENABLE_AUTO_COMMIT = eINSTANCE.getReceiver_EnableAutoCommit();

		EAttribute RECEIVER__AUTO_COMMIT_INTERVAL_MS = eINSTANCE.getReceiver_AutoCommitIntervalMs();

		EAttribute RECEIVER__AUTO_OFFSET_RESET = eINSTANCE.getReceiver_AutoOffsetReset();

		EReference RECEIVER__ADDITONAL_PROPERTIES = eINSTANCE.getReceiver_AdditonalProperties();

		EAttribute RECEIVER__FETCH_TIMEOUT = eINSTANCE.getReceiver_FetchTimeout();
		EAttribute RECEIVER__IS_CUSTOMER_PARTITION = eINSTANCE.getReceiver_IsCustomerPartition();

		EAttribute RECEIVER__CUSTOMER_PARTITIONER = eINSTANCE.getReceiver_CustomerPartitioner();

		/**
     * The meta object literal for the '{@link com.tibco.bw.palette.kafka.model.kafka.impl.KeyValuePropertyImpl <em>Key Value Property</em>}' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see com.tibco.bw.palette.kafka.model.kafka.impl.KeyValuePropertyImpl
     * @see com.tibco.bw.palette.kafka.model.kafka.impl.KafkaPackageImpl#getKeyValueProperty()
     * @generated
     */
		EClass KEY_VALUE_PROPERTY = eINSTANCE.getKeyValueProperty();

		/**
     * The meta object literal for the '<em><b>Key</b></em>' attribute feature.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
		EAttribute KEY_VALUE_PROPERTY__KEY = eINSTANCE.getKeyValueProperty_Key();

		/**
     * The meta object literal for the '<em><b>Value</b></em>' attribute feature.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
		EAttribute KEY_VALUE_PROPERTY__VALUE = eINSTANCE.getKeyValueProperty_Value();

		EAttribute SEND__INTERCEPTORS_CLASSES = eINSTANCE.getSend_InterceptorsClasses();
		EAttribute SEND__AVRO_SCHEMA_NAME = eINSTANCE.getSend_AvroSchemaName();
		EAttribute SEND__USE_REGISTRY = eINSTANCE.getSend_UseRegistry();
		EAttribute SEND__TRANSACTIONAL_ID = eINSTANCE.getSend_TransactionalId();
		EAttribute SEND__ENABLE_IDEMPOTENCE = eINSTANCE.getSend_EnableIdempotence();
		EAttribute SEND__OVERRIDE_TXN_BEHAVIOR = eINSTANCE.getSend_OverrideTxnBehavior();
		EAttribute SEND__ENCODING_TYPE = eINSTANCE.getSend_EncodingType();
		EAttribute SEND__KEY_AVRO_SCHEMA_NAME = eINSTANCE.getSend_KeyAvroSchemaName();
		EAttribute RECEIVER__MAX_POLL_RECORDS = eINSTANCE.getReceiver_MaxPollRecords();
		EAttribute RECEIVER__INTERCEPTORS_CLASSES = eINSTANCE.getReceiver_InterceptorsClasses();
		EAttribute RECEIVER__CONSUMER_COUNT = eINSTANCE.getReceiver_ConsumerCount();
		EAttribute RECEIVER__AVRO_SCHEMA_STRING = eINSTANCE.getReceiver_AvroSchemaString();
		EAttribute RECEIVER__USE_REGISTRY = eINSTANCE.getReceiver_UseRegistry();
		EAttribute RECEIVER__ISOLATION_LEVEL = eINSTANCE.getReceiver_IsolationLevel();
		EAttribute RECEIVER__ENCODING_TYPE = eINSTANCE.getReceiver_EncodingType();
		EAttribute RECEIVER__KEY_AVRO_SCHEMA_STRING = eINSTANCE.getReceiver_KeyAvroSchemaString();
		EAttribute RECEIVER__WRITER_AVRO_SCHEMA = eINSTANCE.getReceiver_WriterAvroSchema();
		EAttribute RECEIVER__KEY_WRITER_AVRO_SCHEMA = eINSTANCE.getReceiver_KeyWriterAvroSchema();
		EAttribute RECEIVER__BATCH_OUTPUT = eINSTANCE.getReceiver_BatchOutput();
		EAttribute RECEIVER__USE_EXCEPTION_HANDLING_DESERIALIZER = eINSTANCE.getReceiver_UseExceptionHandlingDeserializer();
		EClass GET_MESSAGES = eINSTANCE.getGetMessages();
		EAttribute GET_MESSAGES__GROUP_ID = eINSTANCE.getGetMessages_GroupId();
		EAttribute GET_MESSAGES__TOPIC_NAMES = eINSTANCE.getGetMessages_TopicNames();
		EAttribute GET_MESSAGES__KEY_DESERIALIZER = eINSTANCE.getGetMessages_KeyDeserializer();
		EAttribute GET_MESSAGES__VALUE_DESERIALIZER = eINSTANCE.getGetMessages_ValueDeserializer();
		EAttribute GET_MESSAGES__KAFKA_CONNECTION = eINSTANCE.getGetMessages_KafkaConnection();
		EAttribute GET_MESSAGES__ENABLE_MANUAL_COMMIT = eINSTANCE.getGetMessages_EnableManualCommit();
		EAttribute GET_MESSAGES__AUTO_OFFSET_RESET = eINSTANCE.getGetMessages_AutoOffsetReset();
		EReference GET_MESSAGES__ADDITONAL_PROPERTIES = eINSTANCE.getGetMessages_AdditonalProperties();
		EAttribute GET_MESSAGES__FETCH_TIMEOUT = eINSTANCE.getGetMessages_FetchTimeout();
		EAttribute GET_MESSAGES__IS_CUSTOMER_PARTITION = eINSTANCE.getGetMessages_IsCustomerPartition();
		EAttribute GET_MESSAGES__CUSTOMER_PARTITIONER = eINSTANCE.getGetMessages_CustomerPartitioner();
		EAttribute GET_MESSAGES__INTERCEPTORS_CLASSES = eINSTANCE.getGetMessages_InterceptorsClasses();
		EAttribute GET_MESSAGES__AVRO_SCHEMA_STRING = eINSTANCE.getGetMessages_AvroSchemaString();
		EAttribute GET_MESSAGES__USE_REGISTRY = eINSTANCE.getGetMessages_UseRegistry();
		EAttribute GET_MESSAGES__ISOLATION_LEVEL = eINSTANCE.getGetMessages_IsolationLevel();
		EAttribute GET_MESSAGES__ENCODING_TYPE = eINSTANCE.getGetMessages_EncodingType();
		EAttribute GET_MESSAGES__KEY_AVRO_SCHEMA_STRING = eINSTANCE.getGetMessages_KeyAvroSchemaString();
		EAttribute GET_MESSAGES__MAX_POLL_RECORDS = eINSTANCE.getGetMessages_MaxPollRecords();
		EAttribute GET_MESSAGES__POLL_ITERATIONS = eINSTANCE.getGetMessages_PollIterations();
		EAttribute GET_MESSAGES__WRITER_AVRO_SCHEMA = eINSTANCE.getGetMessages_WriterAvroSchema();
		EAttribute GET_MESSAGES__KEY_WRITER_AVRO_SCHEMA = eINSTANCE.getGetMessages_KeyWriterAvroSchema();
		EAttribute GET_MESSAGES__USE_EXCEPTION_HANDLING_DESERIALIZER = eINSTANCE.getGetMessages_UseExceptionHandlingDeserializer();
	}

} //KafkaPackage
