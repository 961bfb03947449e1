package com.tibco.bw.palette.kafka.model.kafka.impl;

import com.tibco.bw.palette.kafka.model.kafka.KafkaPackage;
import com.tibco.bw.palette.kafka.model.kafka.KeyValueProperty;
import com.tibco.bw.palette.kafka.model.kafka.Receiver;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EDataTypeUniqueEList;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>Receiver</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.palette.kafka.model.kafka.impl.ReceiverImpl#getGroupId <em>Group Id</em>}</li>
 *   <li>{@link com.tibco.bw.palette.kafka.model.kafka.impl.ReceiverImpl#getTopicNames <em>Topic Names</em>}</li>
 *   <li>{@link com.tibco.bw.palette.kafka.model.kafka.impl.ReceiverImpl#getKeyDeserializer <em>Key Deserializer</em>}</li>
 *   <li>{@link com.tibco.bw.palette.kafka.model.kafka.impl.ReceiverImpl#getValueDeserializer <em>Value Deserializer</em>}</li>
 *   <li>{@link com.tibco.bw.palette.kafka.model.kafka.impl.ReceiverImpl#getKafkaConnection <em>Kafka Connection</em>}</li>
 *   <li>{@link com.tibco.bw.palette.kafka.model.kafka.impl.ReceiverImpl#getFetchMinBytes <em>Fetch Min Bytes</em>}</li>
 *   <li>{@link com.tibco.bw.palette.kafka.model.kafka.impl.ReceiverImpl#getFetchMaxWaitMs <em>Fetch Max Wait Ms</em>}</li>
 *   <li>{@link com.tibco.bw.palette.kafka.model.kafka.impl.ReceiverImpl#getHeartbeatIntervalMs <em>Heartbeat Interval Ms</em>}</li>
 *   <li>{@link com.tibco.bw.palette.kafka.model.kafka.impl.ReceiverImpl#getMaxPartitionFetchBytes <em>Max Partition Fetch Bytes</em>}</li>
 *   <li>{@link com.tibco.bw.palette.kafka.model.kafka.impl.ReceiverImpl#getSessionTimeoutMs <em>Session Timeout Ms</em>}</li>
 *   <li>{@link com.tibco.bw.palette.kafka.model.kafka.impl.ReceiverImpl#isEnableAutoCommit <em>Enable Auto Commit</em>}</li>
 *   <li>{@link com.tibco.bw.palette.kafka.model.kafka.impl.ReceiverImpl#getAutoCommitIntervalMs <em>Auto Commit Interval Ms</em>}</li>
 *   <li>{@link com.tibco.bw.palette.kafka.model.kafka.impl.ReceiverImpl#getAutoOffsetReset <em>Auto Offset Reset</em>}</li>
 *   <li>{@link com.tibco.bw.palette.kafka.model.kafka.impl.ReceiverImpl#getAdditonalProperties <em>Additonal Properties</em>}</li>
 *   <li>{@link com.tibco.bw.palette.kafka.model.kafka.impl.ReceiverImpl#getFetchTimeout <em>Fetch Timeout</em>}</li>
 *   <li>{@link com.tibco.bw.palette.kafka.model.kafka.impl.ReceiverImpl#isIsCustomerPartition <em>Is Customer Partition</em>}</li>
 *   <li>{@link com.tibco.bw.palette.kafka.model.kafka.impl.ReceiverImpl#getCustomerPartitioner <em>Customer Partitioner</em>}</li>
 *   <li>{@link com.tibco.bw.palette.kafka.model.kafka.impl.ReceiverImpl#getInterceptorsClasses <em>Interceptors Classes</em>}</li>
 *   <li>{@link com.tibco.bw.palette.kafka.model.kafka.impl.ReceiverImpl#getConsumerCount <em>Consumer Count</em>}</li>
 *   <li>{@link com.tibco.bw.palette.kafka.model.kafka.impl.ReceiverImpl#getAvroSchemaString <em>Avro Schema String</em>}</li>
 *   <li>{@link com.tibco.bw.palette.kafka.model.kafka.impl.ReceiverImpl#isUseRegistry <em>Use Registry</em>}</li>
 *   <li>{@link com.tibco.bw.palette.kafka.model.kafka.impl.ReceiverImpl#getIsolationLevel <em>Isolation Level</em>}</li>
 *   <li>{@link com.tibco.bw.palette.kafka.model.kafka.impl.ReceiverImpl#getEncodingType <em>Encoding Type</em>}</li>
 *   <li>{@link com.tibco.bw.palette.kafka.model.kafka.impl.ReceiverImpl#getKeyAvroSchemaString <em>Key Avro Schema String</em>}</li>
 *   <li>{@link com.tibco.bw.palette.kafka.model.kafka.impl.ReceiverImpl#getWriterAvroSchema <em>Writer Avro Schema</em>}</li>
 *   <li>{@link com.tibco.bw.palette.kafka.model.kafka.impl.ReceiverImpl#getKeyWriterAvroSchema <em>Key Writer Avro Schema</em>}</li>
 *   <li>{@link com.tibco.bw.palette.kafka.model.kafka.impl.ReceiverImpl#isBatchOutput <em>Batch Output</em>}</li>
 *   <li>{@link com.tibco.bw.palette.kafka.model.kafka.impl.ReceiverImpl#isUseExceptionHandlingDeserializer <em>Use Exception Handling Deserializer</em>}</li>
 * </ul>
 */
public class ReceiverImpl extends EObjectImpl implements Receiver {
	/**
	 * The default value of the '{@link #getGroupId() <em>Group Id</em>}' attribute.
	 * @see #getGroupId()
	 */
	protected static final String GROUP_ID_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getGroupId() <em>Group Id</em>}' attribute.
	 * @see #getGroupId()
	 */
	protected String groupId = GROUP_ID_EDEFAULT;

	/**
	 * The default value of the '{@link #getTopicNames() <em>Topic Names</em>}' attribute.
	 * @see #getTopicNames()
	 */
	protected static final String TOPIC_NAMES_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getTopicNames() <em>Topic Names</em>}' attribute.
	 * @see #getTopicNames()
	 */
	protected String topicNames = TOPIC_NAMES_EDEFAULT;

	/**
	 * The default value of the '{@link #getKeyDeserializer() <em>Key Deserializer</em>}' attribute.
	 * @see #getKeyDeserializer()
	 */
	protected static final String KEY_DESERIALIZER_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getKeyDeserializer() <em>Key Deserializer</em>}' attribute.
	 * @see #getKeyDeserializer()
	 */
	protected String keyDeserializer = KEY_DESERIALIZER_EDEFAULT;

	/**
	 * The default value of the '{@link #getValueDeserializer() <em>Value Deserializer</em>}' attribute.
	 * @see #getValueDeserializer()
	 */
	protected static final String VALUE_DESERIALIZER_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getValueDeserializer() <em>Value Deserializer</em>}' attribute.
	 * @see #getValueDeserializer()
	 */
	protected String valueDeserializer = VALUE_DESERIALIZER_EDEFAULT;

	/**
	 * The default value of the '{@link #getKafkaConnection() <em>Kafka Connection</em>}' attribute.
	 * @see #getKafkaConnection()
	 */
	protected static final String KAFKA_CONNECTION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getKafkaConnection() <em>Kafka Connection</em>}' attribute.
	 * @see #getKafkaConnection()
	 */
	protected String kafkaConnection = KAFKA_CONNECTION_EDEFAULT;

	/**
	 * The default value of the '{@link #getFetchMinBytes() <em>Fetch Min Bytes</em>}' attribute.
	 * @see #getFetchMinBytes()
	 */
	protected static final int FETCH_MIN_BYTES_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getFetchMinBytes() <em>Fetch Min Bytes</em>}' attribute.
	 * @see #getFetchMinBytes()
	 */
	protected int fetchMinBytes = FETCH_MIN_BYTES_EDEFAULT;

	/**
	 * The default value of the '{@link #getFetchMaxWaitMs() <em>Fetch Max Wait Ms</em>}' attribute.
	 * @see #getFetchMaxWaitMs()
	 */
	protected static final int FETCH_MAX_WAIT_MS_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getFetchMaxWaitMs() <em>Fetch Max Wait Ms</em>}' attribute.
	 * @see #getFetchMaxWaitMs()
	 */
	protected int fetchMaxWaitMs = FETCH_MAX_WAIT_MS_EDEFAULT;

	/**
	 * The default value of the '{@link #getHeartbeatIntervalMs() <em>Heartbeat Interval Ms</em>}' attribute.
	 * @see #getHeartbeatIntervalMs()
	 */
	protected static final int HEARTBEAT_INTERVAL_MS_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getHeartbeatIntervalMs() <em>Heartbeat Interval Ms</em>}' attribute.
	 * @see #getHeartbeatIntervalMs()
	 */
	protected int heartbeatIntervalMs = HEARTBEAT_INTERVAL_MS_EDEFAULT;

	/**
	 * The default value of the '{@link #getMaxPartitionFetchBytes() <em>Max Partition Fetch Bytes</em>}' attribute.
	 * @see #getMaxPartitionFetchBytes()
	 */
	protected static final int MAX_PARTITION_FETCH_BYTES_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getMaxPartitionFetchBytes() <em>Max Partition Fetch Bytes</em>}' attribute.
	 * @see #getMaxPartitionFetchBytes()
	 */
	protected int maxPartitionFetchBytes = MAX_PARTITION_FETCH_BYTES_EDEFAULT;

	/**
	 * The default value of the '{@link #getSessionTimeoutMs() <em>Session Timeout Ms</em>}' attribute.
	 * @see #getSessionTimeoutMs()
	 */
	protected static final int SESSION_TIMEOUT_MS_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getSessionTimeoutMs() <em>Session Timeout Ms</em>}' attribute.
	 * @see #getSessionTimeoutMs()
	 */
	protected int sessionTimeoutMs = SESSION_TIMEOUT_MS_EDEFAULT;

	/**
	 * The default value of the '{@link #isEnableAutoCommit() <em>Enable Auto Commit</em>}' attribute.
	 * @see #isEnableAutoCommit()
	 */
	protected static final boolean ENABLE_AUTO_COMMIT_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isEnableAutoCommit() <em>Enable Auto Commit</em>}' attribute.
	 * @see #isEnableAutoCommit()
	 */
	protected boolean enableAutoCommit = ENABLE_AUTO_COMMIT_EDEFAULT;

	/**
	 * The default value of the '{@link #getAutoCommitIntervalMs() <em>Auto Commit Interval Ms</em>}' attribute.
	 * @see #getAutoCommitIntervalMs()
	 */
	protected static final int AUTO_COMMIT_INTERVAL_MS_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getAutoCommitIntervalMs() <em>Auto Commit Interval Ms</em>}' attribute.
	 * @see #getAutoCommitIntervalMs()
	 */
	protected int autoCommitIntervalMs = AUTO_COMMIT_INTERVAL_MS_EDEFAULT;

	/**
	 * The default value of the '{@link #getAutoOffsetReset() <em>Auto Offset Reset</em>}' attribute.
	 * @see #getAutoOffsetReset()
	 */
	protected static final String AUTO_OFFSET_RESET_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getAutoOffsetReset() <em>Auto Offset Reset</em>}' attribute.
	 * @see #getAutoOffsetReset()
	 */
	protected String autoOffsetReset = AUTO_OFFSET_RESET_EDEFAULT;

	/**
	 * The cached value of the '{@link #getAdditonalProperties() <em>Additonal Properties</em>}' containment reference list.
	 * @see #getAdditonalProperties()
	 */
	protected EList<KeyValueProperty> additonalProperties;

	/**
	 * The default value of the '{@link #getFetchTimeout() <em>Fetch Timeout</em>}' attribute.
	 * @see #getFetchTimeout()
	 */
	protected static final int FETCH_TIMEOUT_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getFetchTimeout() <em>Fetch Timeout</em>}' attribute.
	 * @see #getFetchTimeout()
	 */
	protected int fetchTimeout = FETCH_TIMEOUT_EDEFAULT;

	/**
	 * The default value of the '{@link #isIsCustomerPartition() <em>Is Customer Partition</em>}' attribute.
	 * @see #isIsCustomerPartition()
	 */
	protected static final boolean IS_CUSTOMER_PARTITION_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isIsCustomerPartition() <em>Is Customer Partition</em>}' attribute.
	 * @see #isIsCustomerPartition()
	 */
	protected boolean isCustomerPartition = IS_CUSTOMER_PARTITION_EDEFAULT;

	/**
	 * The default value of the '{@link #getCustomerPartitioner() <em>Customer Partitioner</em>}' attribute.
	 * @see #getCustomerPartitioner()
	 */
	protected static final String CUSTOMER_PARTITIONER_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getCustomerPartitioner() <em>Customer Partitioner</em>}' attribute.
	 * @see #getCustomerPartitioner()
	 */
	protected String customerPartitioner = CUSTOMER_PARTITIONER_EDEFAULT;

	/**
	 * The cached value of the '{@link #getInterceptorsClasses() <em>Interceptors Classes</em>}' attribute list.
	 * @see #getInterceptorsClasses()
	 */
	protected EList<String> interceptorsClasses;

	/**
	 * The default value of the '{@link #getConsumerCount() <em>Consumer Count</em>}' attribute.
	 * @see #getConsumerCount()
	 */
	protected static final int CONSUMER_COUNT_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getConsumerCount() <em>Consumer Count</em>}' attribute.
	 * @see #getConsumerCount()
	 */
	protected int consumerCount = CONSUMER_COUNT_EDEFAULT;

	/**
	 * The default value of the '{@link #getAvroSchemaString() <em>Avro Schema String</em>}' attribute.
	 * @see #getAvroSchemaString()
	 */
	protected static final String AVRO_SCHEMA_STRING_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getAvroSchemaString() <em>Avro Schema String</em>}' attribute.
	 * @see #getAvroSchemaString()
	 */
	protected String avroSchemaString = AVRO_SCHEMA_STRING_EDEFAULT;

	/**
	 * The default value of the '{@link #isUseRegistry() <em>Use Registry</em>}' attribute.
	 * @see #isUseRegistry()
	 */
	protected static final boolean USE_REGISTRY_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isUseRegistry() <em>Use Registry</em>}' attribute.
	 * @see #isUseRegistry()
	 */
	protected boolean useRegistry = USE_REGISTRY_EDEFAULT;

	/**
	 * The default value of the '{@link #getIsolationLevel() <em>Isolation Level</em>}' attribute.
	 * @see #getIsolationLevel()
	 */
	protected static final String ISOLATION_LEVEL_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getIsolationLevel() <em>Isolation Level</em>}' attribute.
	 * @see #getIsolationLevel()
	 */
	protected String isolationLevel = ISOLATION_LEVEL_EDEFAULT;

	/**
	 * The default value of the '{@link #getEncodingType() <em>Encoding Type</em>}' attribute.
	 * @see #getEncodingType()
	 */
	protected static final String ENCODING_TYPE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getEncodingType() <em>Encoding Type</em>}' attribute.
	 * @see #getEncodingType()
	 */
	protected String encodingType = ENCODING_TYPE_EDEFAULT;

	/**
	 * The default value of the '{@link #getKeyAvroSchemaString() <em>Key Avro Schema String</em>}' attribute.
	 * @see #getKeyAvroSchemaString()
	 */
	protected static final String KEY_AVRO_SCHEMA_STRING_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getKeyAvroSchemaString() <em>Key Avro Schema String</em>}' attribute.
	 * @see #getKeyAvroSchemaString()
	 */
	protected String keyAvroSchemaString = KEY_AVRO_SCHEMA_STRING_EDEFAULT;

	/**
	 * The default value of the '{@link #getWriterAvroSchema() <em>Writer Avro Schema</em>}' attribute.
	 * @see #getWriterAvroSchema()
	 */
	protected static final String WRITER_AVRO_SCHEMA_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getWriterAvroSchema() <em>Writer Avro Schema</em>}' attribute.
	 * @see #getWriterAvroSchema()
	 */
	protected String writerAvroSchema = WRITER_AVRO_SCHEMA_EDEFAULT;

	/**
	 * The default value of the '{@link #getKeyWriterAvroSchema() <em>Key Writer Avro Schema</em>}' attribute.
	 * @see #getKeyWriterAvroSchema()
	 */
	protected static final String KEY_WRITER_AVRO_SCHEMA_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getKeyWriterAvroSchema() <em>Key Writer Avro Schema</em>}' attribute.
	 * @see #getKeyWriterAvroSchema()
	 */
	protected String keyWriterAvroSchema = KEY_WRITER_AVRO_SCHEMA_EDEFAULT;

	/**
	 * The default value of the '{@link #isBatchOutput() <em>Batch Output</em>}' attribute.
	 * @see #isBatchOutput()
	 */
	protected static final boolean BATCH_OUTPUT_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isBatchOutput() <em>Batch Output</em>}' attribute.
	 * @see #isBatchOutput()
	 */
	protected boolean batchOutput = BATCH_OUTPUT_EDEFAULT;

	/**
	 * The default value of the '{@link #isUseExceptionHandlingDeserializer() <em>Use Exception Handling Deserializer</em>}' attribute.
	 * @see #isUseExceptionHandlingDeserializer()
	 */
	protected static final boolean USE_EXCEPTION_HANDLING_DESERIALIZER_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isUseExceptionHandlingDeserializer() <em>Use Exception Handling Deserializer</em>}' attribute.
	 * @see #isUseExceptionHandlingDeserializer()
	 */
	protected boolean useExceptionHandlingDeserializer = USE_EXCEPTION_HANDLING_DESERIALIZER_EDEFAULT;

	/**
	 * Model object holding a receiver's Kafka settings, each stored as a plain field. Attributes
	 * start at their defaults: null for strings, 0 for ints and false for booleans, and both lists
	 * start absent until first fetched. The constructor is protected, so only code in this package
	 * or a subclass can create an instance directly.
	 */
	protected ReceiverImpl() {
		super();
	}

	/**
	 * Ties this object to the RECEIVER entry in KafkaPackage. Reflective access and feature lookup
	 * by ID start from this class.
	 */
	@Override
	protected EClass eStaticClass() {
		return KafkaPackage.Literals.RECEIVER;
	}

	@Override
	public String getGroupId() {
		return groupId;
	}

	/**
	 * The number passed to ENotificationImpl is this feature's ID. It must equal the case that
	 * handles the same attribute in eGet, eSet, eUnset and eIsSet, here 0. Each setter below uses
	 * the ID its attribute has in those switches, and a listener relies on that ID to know which
	 * attribute changed.
	 */
	@Override
	public void setGroupId(String newGroupId) {
		String oldGroupId = groupId;
		groupId = newGroupId;
		// The notification is built only when eNotificationRequired() is true, so with no listener
		// a set costs only the assignment. It is sent even when the new value equals the old one.
		// The old value is read before the assignment so that both values reach the listener.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldGroupId, groupId));
	}

	@Override
	public String getTopicNames() {
		return topicNames;
	}

	@Override
	public void setTopicNames(String newTopicNames) {
		String oldTopicNames = topicNames;
		topicNames = newTopicNames;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldTopicNames, topicNames));
	}

	@Override
	public String getKeyDeserializer() {
		return keyDeserializer;
	}

	@Override
	public void setKeyDeserializer(String newKeyDeserializer) {
		String oldKeyDeserializer = keyDeserializer;
		keyDeserializer = newKeyDeserializer;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldKeyDeserializer, keyDeserializer));
	}

	@Override
	public String getValueDeserializer() {
		return valueDeserializer;
	}

	@Override
	public void setValueDeserializer(String newValueDeserializer) {
		String oldValueDeserializer = valueDeserializer;
		valueDeserializer = newValueDeserializer;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldValueDeserializer, valueDeserializer));
	}

	@Override
	public String getKafkaConnection() {
		return kafkaConnection;
	}

	@Override
	public void setKafkaConnection(String newKafkaConnection) {
		String oldKafkaConnection = kafkaConnection;
		kafkaConnection = newKafkaConnection;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldKafkaConnection, kafkaConnection));
	}

	@Override
	public int getFetchMinBytes() {
		return fetchMinBytes;
	}

	/**
	 * No setter checks its argument. Any int, including zero and negatives, is stored and returned
	 * unchanged by the getter.
	 */
	@Override
	public void setFetchMinBytes(int newFetchMinBytes) {
		int oldFetchMinBytes = fetchMinBytes;
		fetchMinBytes = newFetchMinBytes;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldFetchMinBytes, fetchMinBytes));
	}

	@Override
	public int getFetchMaxWaitMs() {
		return fetchMaxWaitMs;
	}

	@Override
	public void setFetchMaxWaitMs(int newFetchMaxWaitMs) {
		int oldFetchMaxWaitMs = fetchMaxWaitMs;
		fetchMaxWaitMs = newFetchMaxWaitMs;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldFetchMaxWaitMs, fetchMaxWaitMs));
	}

	@Override
	public int getHeartbeatIntervalMs() {
		return heartbeatIntervalMs;
	}

	@Override
	public void setHeartbeatIntervalMs(int newHeartbeatIntervalMs) {
		int oldHeartbeatIntervalMs = heartbeatIntervalMs;
		heartbeatIntervalMs = newHeartbeatIntervalMs;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldHeartbeatIntervalMs, heartbeatIntervalMs));
	}

	@Override
	public int getMaxPartitionFetchBytes() {
		return maxPartitionFetchBytes;
	}

	@Override
	public void setMaxPartitionFetchBytes(int newMaxPartitionFetchBytes) {
		int oldMaxPartitionFetchBytes = maxPartitionFetchBytes;
		maxPartitionFetchBytes = newMaxPartitionFetchBytes;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, oldMaxPartitionFetchBytes, maxPartitionFetchBytes));
	}

	@Override
	public int getSessionTimeoutMs() {
		return sessionTimeoutMs;
	}

	@Override
	public void setSessionTimeoutMs(int newSessionTimeoutMs) {
		int oldSessionTimeoutMs = sessionTimeoutMs;
		sessionTimeoutMs = newSessionTimeoutMs;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 9, oldSessionTimeoutMs, sessionTimeoutMs));
	}

	@Override
	public boolean isEnableAutoCommit() {
		return enableAutoCommit;
	}

	@Override
	public void setEnableAutoCommit(boolean newEnableAutoCommit) {
		boolean oldEnableAutoCommit = enableAutoCommit;
		enableAutoCommit = newEnableAutoCommit;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 10, oldEnableAutoCommit, enableAutoCommit));
	}

	@Override
	public int getAutoCommitIntervalMs() {
		return autoCommitIntervalMs;
	}

	@Override
	public void setAutoCommitIntervalMs(int newAutoCommitIntervalMs) {
		int oldAutoCommitIntervalMs = autoCommitIntervalMs;
		autoCommitIntervalMs = newAutoCommitIntervalMs;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 11, oldAutoCommitIntervalMs, autoCommitIntervalMs));
	}

	@Override
	public String getAutoOffsetReset() {
		return autoOffsetReset;
	}

	@Override
	public void setAutoOffsetReset(String newAutoOffsetReset) {
		String oldAutoOffsetReset = autoOffsetReset;
		autoOffsetReset = newAutoOffsetReset;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 12, oldAutoOffsetReset, autoOffsetReset));
	}

	@Override
	public EList<KeyValueProperty> getAdditonalProperties() {
		if (additonalProperties == null) {
			additonalProperties = new EObjectContainmentEList<KeyValueProperty>(KeyValueProperty.class, this, 13);
		}
		return additonalProperties;
	}

	@Override
	public int getFetchTimeout() {
		return fetchTimeout;
	}

	@Override
	public void setFetchTimeout(int newFetchTimeout) {
		int oldFetchTimeout = fetchTimeout;
		fetchTimeout = newFetchTimeout;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 14, oldFetchTimeout, fetchTimeout));
	}

	@Override
	public boolean isIsCustomerPartition() {
		return isCustomerPartition;
	}

	@Override
	public void setIsCustomerPartition(boolean newIsCustomerPartition) {
		boolean oldIsCustomerPartition = isCustomerPartition;
		isCustomerPartition = newIsCustomerPartition;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 15, oldIsCustomerPartition, isCustomerPartition));
	}

	@Override
	public String getCustomerPartitioner() {
		return customerPartitioner;
	}

	@Override
	public void setCustomerPartitioner(String newCustomerPartitioner) {
		String oldCustomerPartitioner = customerPartitioner;
		customerPartitioner = newCustomerPartitioner;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 16, oldCustomerPartitioner, customerPartitioner));
	}

	@Override
	public EList<String> getInterceptorsClasses() {
		if (interceptorsClasses == null) {
			interceptorsClasses = new EDataTypeUniqueEList<String>(String.class, this, 17);
		}
		return interceptorsClasses;
	}

	@Override
	public int getConsumerCount() {
		return consumerCount;
	}

	@Override
	public void setConsumerCount(int newConsumerCount) {
		int oldConsumerCount = consumerCount;
		consumerCount = newConsumerCount;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 18, oldConsumerCount, consumerCount));
	}

	@Override
	public String getAvroSchemaString() {
		return avroSchemaString;
	}

	@Override
	public void setAvroSchemaString(String newAvroSchemaString) {
		String oldAvroSchemaString = avroSchemaString;
		avroSchemaString = newAvroSchemaString;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 19, oldAvroSchemaString, avroSchemaString));
	}

	@Override
	public boolean isUseRegistry() {
		return useRegistry;
	}

	@Override
	public void setUseRegistry(boolean newUseRegistry) {
		boolean oldUseRegistry = useRegistry;
		useRegistry = newUseRegistry;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 20, oldUseRegistry, useRegistry));
	}

	@Override
	public String getIsolationLevel() {
		return isolationLevel;
	}

	@Override
	public void setIsolationLevel(String newIsolationLevel) {
		String oldIsolationLevel = isolationLevel;
		isolationLevel = newIsolationLevel;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 21, oldIsolationLevel, isolationLevel));
	}

	@Override
	public String getEncodingType() {
		return encodingType;
	}

	@Override
	public void setEncodingType(String newEncodingType) {
		String oldEncodingType = encodingType;
		encodingType = newEncodingType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 22, oldEncodingType, encodingType));
	}

	@Override
	public String getKeyAvroSchemaString() {
		return keyAvroSchemaString;
	}

	@Override
	public void setKeyAvroSchemaString(String newKeyAvroSchemaString) {
		String oldKeyAvroSchemaString = keyAvroSchemaString;
		keyAvroSchemaString = newKeyAvroSchemaString;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 23, oldKeyAvroSchemaString, keyAvroSchemaString));
	}

	@Override
	public String getWriterAvroSchema() {
		return writerAvroSchema;
	}

	@Override
	public void setWriterAvroSchema(String newWriterAvroSchema) {
		String oldWriterAvroSchema = writerAvroSchema;
		writerAvroSchema = newWriterAvroSchema;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 24, oldWriterAvroSchema, writerAvroSchema));
	}

	@Override
	public String getKeyWriterAvroSchema() {
		return keyWriterAvroSchema;
	}

	@Override
	public void setKeyWriterAvroSchema(String newKeyWriterAvroSchema) {
		String oldKeyWriterAvroSchema = keyWriterAvroSchema;
		keyWriterAvroSchema = newKeyWriterAvroSchema;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 25, oldKeyWriterAvroSchema, keyWriterAvroSchema));
	}

	@Override
	public boolean isBatchOutput() {
		return batchOutput;
	}

	@Override
	public void setBatchOutput(boolean newBatchOutput) {
		boolean oldBatchOutput = batchOutput;
		batchOutput = newBatchOutput;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 26, oldBatchOutput, batchOutput));
	}

	@Override
	public boolean isUseExceptionHandlingDeserializer() {
		return useExceptionHandlingDeserializer;
	}

	@Override
	public void setUseExceptionHandlingDeserializer(boolean newUseExceptionHandlingDeserializer) {
		boolean oldUseExceptionHandlingDeserializer = useExceptionHandlingDeserializer;
		useExceptionHandlingDeserializer = newUseExceptionHandlingDeserializer;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 27, oldUseExceptionHandlingDeserializer, useExceptionHandlingDeserializer));
	}

	/**
	 * Runs when a contained KeyValueProperty is being detached from this object from its own side,
	 * for example when it is added to another container. Only feature 13 is a containment list
	 * here, so it is the only case needing this bookkeeping. basicRemove takes the child out of
	 * the list without sending another inverse call back to it, which would otherwise loop between
	 * the two ends. Every other ID is passed to the superclass.
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 13:
				// The cast to InternalEList is needed because basicRemove is not part of the plain
				// EList interface. It goes through the getter, so the list is created here if it
				// did not yet exist.
				return ((InternalEList<?>)getAdditonalProperties()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/**
	 * Reflective getter keyed by the same IDs as the setters. int and boolean attributes come back
	 * boxed. resolve and coreType are not used for any attribute of this class and only reach the
	 * superclass for other IDs. Lists are returned as the live instance and are created here if
	 * still absent.
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getGroupId();
			case 1:
				return getTopicNames();
			case 2:
				return getKeyDeserializer();
			case 3:
				return getValueDeserializer();
			case 4:
				return getKafkaConnection();
			case 5:
				return getFetchMinBytes();
			case 6:
				return getFetchMaxWaitMs();
			case 7:
				return getHeartbeatIntervalMs();
			case 8:
				return getMaxPartitionFetchBytes();
			case 9:
				return getSessionTimeoutMs();
			case 10:
				return isEnableAutoCommit();
			case 11:
				return getAutoCommitIntervalMs();
			case 12:
				return getAutoOffsetReset();
			case 13:
				return getAdditonalProperties();
			case 14:
				return getFetchTimeout();
			case 15:
				return isIsCustomerPartition();
			case 16:
				return getCustomerPartitioner();
			case 17:
				return getInterceptorsClasses();
			case 18:
				return getConsumerCount();
			case 19:
				return getAvroSchemaString();
			case 20:
				return isUseRegistry();
			case 21:
				return getIsolationLevel();
			case 22:
				return getEncodingType();
			case 23:
				return getKeyAvroSchemaString();
			case 24:
				return getWriterAvroSchema();
			case 25:
				return getKeyWriterAvroSchema();
			case 26:
				return isBatchOutput();
			case 27:
				return isUseExceptionHandlingDeserializer();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				setGroupId((String)newValue);
				return;
			case 1:
				setTopicNames((String)newValue);
				return;
			case 2:
				setKeyDeserializer((String)newValue);
				return;
			case 3:
				setValueDeserializer((String)newValue);
				return;
			case 4:
				setKafkaConnection((String)newValue);
				return;
			case 5:
				setFetchMinBytes((Integer)newValue);
				return;
			case 6:
				setFetchMaxWaitMs((Integer)newValue);
				return;
			case 7:
				setHeartbeatIntervalMs((Integer)newValue);
				return;
			case 8:
				setMaxPartitionFetchBytes((Integer)newValue);
				return;
			case 9:
				setSessionTimeoutMs((Integer)newValue);
				return;
			case 10:
				setEnableAutoCommit((Boolean)newValue);
				return;
			case 11:
				setAutoCommitIntervalMs((Integer)newValue);
				return;
			case 12:
				setAutoOffsetReset((String)newValue);
				return;
			// A list feature is replaced in place: the existing list is cleared and the new items
			// are added to it. The list object itself is kept, so anyone already holding it sees
			// the new contents. The items become contained by this receiver.
			case 13:
				getAdditonalProperties().clear();
				getAdditonalProperties().addAll((Collection<? extends KeyValueProperty>)newValue);
				return;
			case 14:
				setFetchTimeout((Integer)newValue);
				return;
			case 15:
				setIsCustomerPartition((Boolean)newValue);
				return;
			case 16:
				setCustomerPartitioner((String)newValue);
				return;
			case 17:
				// Same replace-in-place as case 13. Because the list is unique, repeated names in
				// newValue collapse to one entry.
				getInterceptorsClasses().clear();
				getInterceptorsClasses().addAll((Collection<? extends String>)newValue);
				return;
			case 18:
				setConsumerCount((Integer)newValue);
				return;
			case 19:
				setAvroSchemaString((String)newValue);
				return;
			case 20:
				setUseRegistry((Boolean)newValue);
				return;
			case 21:
				setIsolationLevel((String)newValue);
				return;
			case 22:
				setEncodingType((String)newValue);
				return;
			case 23:
				setKeyAvroSchemaString((String)newValue);
				return;
			case 24:
				setWriterAvroSchema((String)newValue);
				return;
			case 25:
				setKeyWriterAvroSchema((String)newValue);
				return;
			case 26:
				setBatchOutput((Boolean)newValue);
				return;
			case 27:
				setUseExceptionHandlingDeserializer((Boolean)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * Each attribute is restored to its default through its own setter, so listeners still get a
	 * SET notification for the change. Lists are only cleared, never set back to null, so a list
	 * instance already handed out stays valid.
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				setGroupId(GROUP_ID_EDEFAULT);
				return;
			case 1:
				setTopicNames(TOPIC_NAMES_EDEFAULT);
				return;
			case 2:
				setKeyDeserializer(KEY_DESERIALIZER_EDEFAULT);
				return;
			case 3:
				setValueDeserializer(VALUE_DESERIALIZER_EDEFAULT);
				return;
			case 4:
				setKafkaConnection(KAFKA_CONNECTION_EDEFAULT);
				return;
			case 5:
				setFetchMinBytes(FETCH_MIN_BYTES_EDEFAULT);
				return;
			case 6:
				setFetchMaxWaitMs(FETCH_MAX_WAIT_MS_EDEFAULT);
				return;
			case 7:
				setHeartbeatIntervalMs(HEARTBEAT_INTERVAL_MS_EDEFAULT);
				return;
			case 8:
				setMaxPartitionFetchBytes(MAX_PARTITION_FETCH_BYTES_EDEFAULT);
				return;
			case 9:
				setSessionTimeoutMs(SESSION_TIMEOUT_MS_EDEFAULT);
				return;
			case 10:
				setEnableAutoCommit(ENABLE_AUTO_COMMIT_EDEFAULT);
				return;
			case 11:
				setAutoCommitIntervalMs(AUTO_COMMIT_INTERVAL_MS_EDEFAULT);
				return;
			case 12:
				setAutoOffsetReset(AUTO_OFFSET_RESET_EDEFAULT);
				return;
			case 13:
				getAdditonalProperties().clear();
				return;
			case 14:
				setFetchTimeout(FETCH_TIMEOUT_EDEFAULT);
				return;
			case 15:
				setIsCustomerPartition(IS_CUSTOMER_PARTITION_EDEFAULT);
				return;
			case 16:
				setCustomerPartitioner(CUSTOMER_PARTITIONER_EDEFAULT);
				return;
			case 17:
				getInterceptorsClasses().clear();
				return;
			case 18:
				setConsumerCount(CONSUMER_COUNT_EDEFAULT);
				return;
			case 19:
				setAvroSchemaString(AVRO_SCHEMA_STRING_EDEFAULT);
				return;
			case 20:
				setUseRegistry(USE_REGISTRY_EDEFAULT);
				return;
			case 21:
				setIsolationLevel(ISOLATION_LEVEL_EDEFAULT);
				return;
			case 22:
				setEncodingType(ENCODING_TYPE_EDEFAULT);
				return;
			case 23:
				setKeyAvroSchemaString(KEY_AVRO_SCHEMA_STRING_EDEFAULT);
				return;
			case 24:
				setWriterAvroSchema(WRITER_AVRO_SCHEMA_EDEFAULT);
				return;
			case 25:
				setKeyWriterAvroSchema(KEY_WRITER_AVRO_SCHEMA_EDEFAULT);
				return;
			case 26:
				setBatchOutput(BATCH_OUTPUT_EDEFAULT);
				return;
			case 27:
				setUseExceptionHandlingDeserializer(USE_EXCEPTION_HANDLING_DESERIALIZER_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * A feature counts as set only when its value differs from its default, not when its setter
	 * was called. An int set to 0, a boolean set to false or a string set to null therefore reads
	 * as unset. For example, setFetchMinBytes(0) leaves eIsSet(5) false, while setFetchMinBytes(1)
	 * makes it true. Every string default is null, so any non-null string reads as set. After
	 * eUnset on any ID handled here, eIsSet for that ID is false.
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				// The defaults are null, so only the null test on the left is ever taken. The
				// equals branch keeps the check correct if a default ever becomes non-null.
				return GROUP_ID_EDEFAULT == null ? groupId != null : !GROUP_ID_EDEFAULT.equals(groupId);
			case 1:
				return TOPIC_NAMES_EDEFAULT == null ? topicNames != null : !TOPIC_NAMES_EDEFAULT.equals(topicNames);
			case 2:
				return KEY_DESERIALIZER_EDEFAULT == null ? keyDeserializer != null : !KEY_DESERIALIZER_EDEFAULT.equals(keyDeserializer);
			case 3:
				return VALUE_DESERIALIZER_EDEFAULT == null ? valueDeserializer != null : !VALUE_DESERIALIZER_EDEFAULT.equals(valueDeserializer);
			case 4:
				return KAFKA_CONNECTION_EDEFAULT == null ? kafkaConnection != null : !KAFKA_CONNECTION_EDEFAULT.equals(kafkaConnection);
			case 5:
				return fetchMinBytes != FETCH_MIN_BYTES_EDEFAULT;
			case 6:
				return fetchMaxWaitMs != FETCH_MAX_WAIT_MS_EDEFAULT;
			case 7:
				return heartbeatIntervalMs != HEARTBEAT_INTERVAL_MS_EDEFAULT;
			case 8:
				return maxPartitionFetchBytes != MAX_PARTITION_FETCH_BYTES_EDEFAULT;
			case 9:
				return sessionTimeoutMs != SESSION_TIMEOUT_MS_EDEFAULT;
			case 10:
				return enableAutoCommit != ENABLE_AUTO_COMMIT_EDEFAULT;
			case 11:
				return autoCommitIntervalMs != AUTO_COMMIT_INTERVAL_MS_EDEFAULT;
			case 12:
				return AUTO_OFFSET_RESET_EDEFAULT == null ? autoOffsetReset != null : !AUTO_OFFSET_RESET_EDEFAULT.equals(autoOffsetReset);
			// Both lists are tested through their fields, not their getters, so asking whether a
			// list is set never creates it. A list that exists but holds no items reports false,
			// the same as one that was never created.
			case 13:
				return additonalProperties != null && !additonalProperties.isEmpty();
			case 14:
				return fetchTimeout != FETCH_TIMEOUT_EDEFAULT;
			case 15:
				return isCustomerPartition != IS_CUSTOMER_PARTITION_EDEFAULT;
			case 16:
				return CUSTOMER_PARTITIONER_EDEFAULT == null ? customerPartitioner != null : !CUSTOMER_PARTITIONER_EDEFAULT.equals(customerPartitioner);
			case 17:
				return interceptorsClasses != null && !interceptorsClasses.isEmpty();
			case 18:
				return consumerCount != CONSUMER_COUNT_EDEFAULT;
			case 19:
				return AVRO_SCHEMA_STRING_EDEFAULT == null ? avroSchemaString != null : !AVRO_SCHEMA_STRING_EDEFAULT.equals(avroSchemaString);
			case 20:
				return useRegistry != USE_REGISTRY_EDEFAULT;
			case 21:
				return ISOLATION_LEVEL_EDEFAULT == null ? isolationLevel != null : !ISOLATION_LEVEL_EDEFAULT.equals(isolationLevel);
			case 22:
				return ENCODING_TYPE_EDEFAULT == null ? encodingType != null : !ENCODING_TYPE_EDEFAULT.equals(encodingType);
			case 23:
				return KEY_AVRO_SCHEMA_STRING_EDEFAULT == null ? keyAvroSchemaString != null : !KEY_AVRO_SCHEMA_STRING_EDEFAULT.equals(keyAvroSchemaString);
			case 24:
				return WRITER_AVRO_SCHEMA_EDEFAULT == null ? writerAvroSchema != null : !WRITER_AVRO_SCHEMA_EDEFAULT.equals(writerAvroSchema);
			case 25:
				return KEY_WRITER_AVRO_SCHEMA_EDEFAULT == null ? keyWriterAvroSchema != null : !KEY_WRITER_AVRO_SCHEMA_EDEFAULT.equals(keyWriterAvroSchema);
			case 26:
				return batchOutput != BATCH_OUTPUT_EDEFAULT;
			case 27:
				return useExceptionHandlingDeserializer != USE_EXCEPTION_HANDLING_DESERIALIZER_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy has no loaded attribute values to show, so only the base text is printed for it.
		if (eIsProxy()) return super.toString();

		// additonalProperties is left out of this text. interceptorsClasses is appended from the
		// field rather than the getter, so it prints as null until the list has first been
		// fetched, and this call never creates it.
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (groupId: ");
		result.append(groupId);
		result.append(", topicNames: ");
		result.append(topicNames);
		result.append(", keyDeserializer: ");
		result.append(keyDeserializer);
		result.append(", valueDeserializer: ");
		result.append(valueDeserializer);
		result.append(", kafkaConnection: ");
		result.append(kafkaConnection);
		result.append(", fetchMinBytes: ");
		result.append(fetchMinBytes);
		result.append(", fetchMaxWaitMs: ");
		result.append(fetchMaxWaitMs);
		result.append(", heartbeatIntervalMs: ");
		result.append(heartbeatIntervalMs);
		result.append(", maxPartitionFetchBytes: ");
		result.append(maxPartitionFetchBytes);
		result.append(", sessionTimeoutMs: ");
		result.append(sessionTimeoutMs);
		result.append(", enableAutoCommit: ");
		result.append(enableAutoCommit);
		result.append(", autoCommitIntervalMs: ");
		result.append(autoCommitIntervalMs);
		result.append(", autoOffsetReset: ");
		result.append(autoOffsetReset);
		result.append(", fetchTimeout: ");
		result.append(fetchTimeout);
		result.append(", isCustomerPartition: ");
		result.append(isCustomerPartition);
		result.append(", customerPartitioner: ");
		result.append(customerPartitioner);
		result.append(", interceptorsClasses: ");
		result.append(interceptorsClasses);
		result.append(", consumerCount: ");
		result.append(consumerCount);
		result.append(", avroSchemaString: ");
		result.append(avroSchemaString);
		result.append(", useRegistry: ");
		result.append(useRegistry);
		result.append(", isolationLevel: ");
		result.append(isolationLevel);
		result.append(", encodingType: ");
		result.append(encodingType);
		result.append(", keyAvroSchemaString: ");
		result.append(keyAvroSchemaString);
		result.append(", writerAvroSchema: ");
		result.append(writerAvroSchema);
		result.append(", keyWriterAvroSchema: ");
		result.append(keyWriterAvroSchema);
		result.append(", batchOutput: ");
		result.append(batchOutput);
		result.append(", useExceptionHandlingDeserializer: ");
		result.append(useExceptionHandlingDeserializer);
		result.append(')');
		return result.toString();
	}

}
