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
	int SEND__ACKS = 4;
	int SEND__COMPRESSION_TYPE = 5;
	int SEND__IS_CUSTOMER_PARTITION = 6;
	int SEND__KAFKA_CONNECTION = 7;
	int SEND__BUFFER_MEMORY = 8;
	int SEND__RETRIES = 9;
	int SEND__BATCH_SIZE = 10;
	int SEND__LINGER_MS = 11;
	int SEND__CLIENT_ID = 12;
	int SEND__TIMEOUT = 13;
	int SEND__MAX_REQUEST_SIZE = 14;
	int SEND__ADDITONAL_PROPERTIES = 15;


	;
	/**
   * The number of structural features of the '<em>Send</em>' class.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
	int SEND_FEATURE_COUNT = 16;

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
	int RECEIVER__IS_CUSTOMER_PARTITION = 15;
	int RECEIVER__CUSTOMER_PARTITIONER = 16;
	;

	/**
	 * The number of structural features of the '<em>Receiver</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int RECEIVER_FEATURE_COUNT = 17;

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

	}

} //KafkaPackage
