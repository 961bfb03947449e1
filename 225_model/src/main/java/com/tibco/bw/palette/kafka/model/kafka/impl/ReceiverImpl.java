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
 * The following features are implemented (feature IDs 0 to 28, in this order):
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
 *   <li>{@link com.tibco.bw.palette.kafka.model.kafka.impl.ReceiverImpl#getMaxPollRecords <em>Max Poll Records</em>}</li>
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
public class ReceiverImpl extends EObjectImpl implements Receiver
{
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
	 * The default value of the '{@link #getMaxPollRecords() <em>Max Poll Records</em>}' attribute.
	 * @see #getMaxPollRecords()
	 */
	protected static final int MAX_POLL_RECORDS_EDEFAULT = 500;

	/**
	 * The cached value of the '{@link #getMaxPollRecords() <em>Max Poll Records</em>}' attribute.
	 * @see #getMaxPollRecords()
	 */
	protected int maxPollRecords = MAX_POLL_RECORDS_EDEFAULT;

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
	 * Protected, so code outside this package and its subclasses cannot create instances with new.
	 * A new instance starts with every attribute at its EDEFAULT value, maxPollRecords at 500, and
	 * both lists null.
	 */
	protected ReceiverImpl()
	{
		super();
	}

	/**
	 * EMF uses the class returned here to map integer feature IDs to features. Every hard-coded ID
	 * in this class, from setter notifications to the switch statements and list constructors,
	 * must follow RECEIVER's feature order, 0 to 28. Reordering features in the model means
	 * renumbering all of them together.
	 */
	@Override
	protected EClass eStaticClass()
	{
		return KafkaPackage.Literals.RECEIVER;
	}

	public String getGroupId()
	{
		return groupId;
	}

	/**
	 * All setters follow this pattern: keep the old value, assign the new one, then notify with
	 * the feature ID. The eNotificationRequired check skips building a notification when no
	 * adapter is listening. The SET notification is sent even when the new value equals the old
	 * one. The ID given must be the same one eGet, eSet, eUnset and eIsSet use for this feature.
	 */
	public void setGroupId(String newGroupId)
	{
		String oldGroupId = groupId;
		groupId = newGroupId;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldGroupId, groupId));
	}

	public String getTopicNames()
	{
		return topicNames;
	}

	public void setTopicNames(String newTopicNames)
	{
		String oldTopicNames = topicNames;
		topicNames = newTopicNames;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldTopicNames, topicNames));
	}

	public String getKeyDeserializer()
	{
		return keyDeserializer;
	}

	public void setKeyDeserializer(String newKeyDeserializer)
	{
		String oldKeyDeserializer = keyDeserializer;
		keyDeserializer = newKeyDeserializer;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldKeyDeserializer, keyDeserializer));
	}

	public String getValueDeserializer()
	{
		return valueDeserializer;
	}

	public void setValueDeserializer(String newValueDeserializer)
	{
		String oldValueDeserializer = valueDeserializer;
		valueDeserializer = newValueDeserializer;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldValueDeserializer, valueDeserializer));
	}

	public String getKafkaConnection()
	{
		return kafkaConnection;
	}

	public void setKafkaConnection(String newKafkaConnection)
	{
		String oldKafkaConnection = kafkaConnection;
		kafkaConnection = newKafkaConnection;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldKafkaConnection, kafkaConnection));
	}

	public int getFetchMinBytes()
	{
		return fetchMinBytes;
	}

	/**
	 * Accepts any int, including zero and negatives; no range is checked here. Because the default
	 * is 0, storing 0 makes eIsSet report this feature as unset. The other int setters behave the
	 * same way, except for maxPollRecords, whose default is 500.
	 */
	public void setFetchMinBytes(int newFetchMinBytes)
	{
		int oldFetchMinBytes = fetchMinBytes;
		fetchMinBytes = newFetchMinBytes;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldFetchMinBytes, fetchMinBytes));
	}

	public int getFetchMaxWaitMs()
	{
		return fetchMaxWaitMs;
	}

	public void setFetchMaxWaitMs(int newFetchMaxWaitMs)
	{
		int oldFetchMaxWaitMs = fetchMaxWaitMs;
		fetchMaxWaitMs = newFetchMaxWaitMs;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldFetchMaxWaitMs, fetchMaxWaitMs));
	}

	public int getHeartbeatIntervalMs()
	{
		return heartbeatIntervalMs;
	}

	public void setHeartbeatIntervalMs(int newHeartbeatIntervalMs)
	{
		int oldHeartbeatIntervalMs = heartbeatIntervalMs;
		heartbeatIntervalMs = newHeartbeatIntervalMs;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldHeartbeatIntervalMs, heartbeatIntervalMs));
	}

	public int getMaxPartitionFetchBytes()
	{
		return maxPartitionFetchBytes;
	}

	public void setMaxPartitionFetchBytes(int newMaxPartitionFetchBytes)
	{
		int oldMaxPartitionFetchBytes = maxPartitionFetchBytes;
		maxPartitionFetchBytes = newMaxPartitionFetchBytes;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, oldMaxPartitionFetchBytes, maxPartitionFetchBytes));
	}

	public int getSessionTimeoutMs()
	{
		return sessionTimeoutMs;
	}

	public void setSessionTimeoutMs(int newSessionTimeoutMs)
	{
		int oldSessionTimeoutMs = sessionTimeoutMs;
		sessionTimeoutMs = newSessionTimeoutMs;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 9, oldSessionTimeoutMs, sessionTimeoutMs));
	}

	public boolean isEnableAutoCommit()
	{
		return enableAutoCommit;
	}

	/**
	 * False is the default, so storing false makes eIsSet report this feature as unset. The other
	 * boolean setters follow the same rule.
	 */
	public void setEnableAutoCommit(boolean newEnableAutoCommit)
	{
		boolean oldEnableAutoCommit = enableAutoCommit;
		enableAutoCommit = newEnableAutoCommit;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 10, oldEnableAutoCommit, enableAutoCommit));
	}

	public int getAutoCommitIntervalMs()
	{
		return autoCommitIntervalMs;
	}

	public void setAutoCommitIntervalMs(int newAutoCommitIntervalMs)
	{
		int oldAutoCommitIntervalMs = autoCommitIntervalMs;
		autoCommitIntervalMs = newAutoCommitIntervalMs;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 11, oldAutoCommitIntervalMs, autoCommitIntervalMs));
	}

	public String getAutoOffsetReset()
	{
		return autoOffsetReset;
	}

	public void setAutoOffsetReset(String newAutoOffsetReset)
	{
		String oldAutoOffsetReset = autoOffsetReset;
		autoOffsetReset = newAutoOffsetReset;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 12, oldAutoOffsetReset, autoOffsetReset));
	}

	/**
	 * Never returns null. The first call creates the list, and later calls return that same live
	 * instance, not a copy. Adding or removing through the returned list changes this receiver
	 * directly and sends notifications.
	 */
	public EList<KeyValueProperty> getAdditonalProperties()
	{
		if (additonalProperties == null)
		{
			// Created on first access, so the field stays null until some caller asks for the
			// list. Feature ID 13 binds the list to this feature. Because it is a containment
			// list, this receiver becomes the container of each added property, and a property
			// already held by another container is moved here rather than shared.
			additonalProperties = new EObjectContainmentEList<KeyValueProperty>(KeyValueProperty.class, this, 13);
		}
		return additonalProperties;
	}

	public int getFetchTimeout()
	{
		return fetchTimeout;
	}

	public void setFetchTimeout(int newFetchTimeout)
	{
		int oldFetchTimeout = fetchTimeout;
		fetchTimeout = newFetchTimeout;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 14, oldFetchTimeout, fetchTimeout));
	}

	public int getMaxPollRecords()
	{
		return maxPollRecords;
	}

	public void setMaxPollRecords(int newMaxPollRecords)
	{
		int oldMaxPollRecords = maxPollRecords;
		maxPollRecords = newMaxPollRecords;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 15, oldMaxPollRecords, maxPollRecords));
	}

	public boolean isIsCustomerPartition()
	{
		return isCustomerPartition;
	}

	public void setIsCustomerPartition(boolean newIsCustomerPartition)
	{
		boolean oldIsCustomerPartition = isCustomerPartition;
		isCustomerPartition = newIsCustomerPartition;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 16, oldIsCustomerPartition, isCustomerPartition));
	}

	public String getCustomerPartitioner()
	{
		return customerPartitioner;
	}

	public void setCustomerPartitioner(String newCustomerPartitioner)
	{
		String oldCustomerPartitioner = customerPartitioner;
		customerPartitioner = newCustomerPartitioner;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 17, oldCustomerPartitioner, customerPartitioner));
	}

	/**
	 * Never returns null, and returns the same live list on every call after the first. Changes
	 * made through it change this receiver.
	 */
	public EList<String> getInterceptorsClasses()
	{
		if (interceptorsClasses == null)
		{
			// Created on first access, like the additional properties list, and bound to feature
			// ID 18. A unique data-type list ignores an add of a string already present, so the
			// list never holds the same class name twice. Its entries are plain strings with no
			// container link back to this receiver.
			interceptorsClasses = new EDataTypeUniqueEList<String>(String.class, this, 18);
		}
		return interceptorsClasses;
	}

	public int getConsumerCount()
	{
		return consumerCount;
	}

	public void setConsumerCount(int newConsumerCount)
	{
		int oldConsumerCount = consumerCount;
		consumerCount = newConsumerCount;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 19, oldConsumerCount, consumerCount));
	}

	public String getAvroSchemaString()
	{
		return avroSchemaString;
	}

	public void setAvroSchemaString(String newAvroSchemaString)
	{
		String oldAvroSchemaString = avroSchemaString;
		avroSchemaString = newAvroSchemaString;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 20, oldAvroSchemaString, avroSchemaString));
	}

	public boolean isUseRegistry()
	{
		return useRegistry;
	}

	public void setUseRegistry(boolean newUseRegistry)
	{
		boolean oldUseRegistry = useRegistry;
		useRegistry = newUseRegistry;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 21, oldUseRegistry, useRegistry));
	}

	public String getIsolationLevel()
	{
		return isolationLevel;
	}

	public void setIsolationLevel(String newIsolationLevel)
	{
		String oldIsolationLevel = isolationLevel;
		isolationLevel = newIsolationLevel;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 22, oldIsolationLevel, isolationLevel));
	}

	public String getEncodingType()
	{
		return encodingType;
	}

	public void setEncodingType(String newEncodingType)
	{
		String oldEncodingType = encodingType;
		encodingType = newEncodingType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 23, oldEncodingType, encodingType));
	}

	public String getKeyAvroSchemaString()
	{
		return keyAvroSchemaString;
	}

	public void setKeyAvroSchemaString(String newKeyAvroSchemaString)
	{
		String oldKeyAvroSchemaString = keyAvroSchemaString;
		keyAvroSchemaString = newKeyAvroSchemaString;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 24, oldKeyAvroSchemaString, keyAvroSchemaString));
	}

	public String getWriterAvroSchema()
	{
		return writerAvroSchema;
	}

	public void setWriterAvroSchema(String newWriterAvroSchema)
	{
		String oldWriterAvroSchema = writerAvroSchema;
		writerAvroSchema = newWriterAvroSchema;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 25, oldWriterAvroSchema, writerAvroSchema));
	}

	public String getKeyWriterAvroSchema()
	{
		return keyWriterAvroSchema;
	}

	public void setKeyWriterAvroSchema(String newKeyWriterAvroSchema)
	{
		String oldKeyWriterAvroSchema = keyWriterAvroSchema;
		keyWriterAvroSchema = newKeyWriterAvroSchema;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 26, oldKeyWriterAvroSchema, keyWriterAvroSchema));
	}

	public boolean isBatchOutput()
	{
		return batchOutput;
	}

	public void setBatchOutput(boolean newBatchOutput)
	{
		boolean oldBatchOutput = batchOutput;
		batchOutput = newBatchOutput;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 27, oldBatchOutput, batchOutput));
	}

	public boolean isUseExceptionHandlingDeserializer()
	{
		return useExceptionHandlingDeserializer;
	}

	public void setUseExceptionHandlingDeserializer(boolean newUseExceptionHandlingDeserializer)
	{
		boolean oldUseExceptionHandlingDeserializer = useExceptionHandlingDeserializer;
		useExceptionHandlingDeserializer = newUseExceptionHandlingDeserializer;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 28, oldUseExceptionHandlingDeserializer, useExceptionHandlingDeserializer));
	}

	/**
	 * Called by EMF when a contained child is taken by another container or otherwise detached
	 * from the containment side. Only feature 13 holds contained objects, so it is the only case
	 * handled here. All other IDs go to the superclass.
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs)
	{
		switch (featureID)
		{
			case 13:
				// basicRemove drops the child from the list without sending the inverse removal
				// back to the child, which is already detaching itself. The pending notifications
				// are chained onto msgs.
				return ((InternalEList<?>)getAdditonalProperties()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/**
	 * Reflective getter. Int and boolean values come back boxed. The two list features come back
	 * as the live lists, and asking for them creates them if absent. The resolve and coreType
	 * flags are only passed on for IDs outside 0 to 28, which go to the superclass.
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType)
	{
		switch (featureID)
		{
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
				return getMaxPollRecords();
			case 16:
				return isIsCustomerPartition();
			case 17:
				return getCustomerPartitioner();
			case 18:
				return getInterceptorsClasses();
			case 19:
				return getConsumerCount();
			case 20:
				return getAvroSchemaString();
			case 21:
				return isUseRegistry();
			case 22:
				return getIsolationLevel();
			case 23:
				return getEncodingType();
			case 24:
				return getKeyAvroSchemaString();
			case 25:
				return getWriterAvroSchema();
			case 26:
				return getKeyWriterAvroSchema();
			case 27:
				return isBatchOutput();
			case 28:
				return isUseExceptionHandlingDeserializer();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * Reflective setter. Each case casts newValue to the feature's Java type. Int and boolean
	 * features are unboxed, so a null value throws NullPointerException and a wrapper of the wrong
	 * type throws ClassCastException. IDs outside 0 to 28 fall through to the superclass.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue)
	{
		switch (featureID)
		{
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
			case 13:
				// The list is cleared before the collection is added, so the result is the new
				// contents rather than a merge. Each removal and addition sends its own
				// notification. Properties added here are taken out of any container that held
				// them before.
				getAdditonalProperties().clear();
				getAdditonalProperties().addAll((Collection<? extends KeyValueProperty>)newValue);
				return;
			case 14:
				setFetchTimeout((Integer)newValue);
				return;
			case 15:
				setMaxPollRecords((Integer)newValue);
				return;
			case 16:
				setIsCustomerPartition((Boolean)newValue);
				return;
			case 17:
				setCustomerPartitioner((String)newValue);
				return;
			case 18:
				// Repeated strings in newValue collapse to a single entry, because the unique list
				// ignores an add of a value already present.
				getInterceptorsClasses().clear();
				getInterceptorsClasses().addAll((Collection<? extends String>)newValue);
				return;
			case 19:
				setConsumerCount((Integer)newValue);
				return;
			case 20:
				setAvroSchemaString((String)newValue);
				return;
			case 21:
				setUseRegistry((Boolean)newValue);
				return;
			case 22:
				setIsolationLevel((String)newValue);
				return;
			case 23:
				setEncodingType((String)newValue);
				return;
			case 24:
				setKeyAvroSchemaString((String)newValue);
				return;
			case 25:
				setWriterAvroSchema((String)newValue);
				return;
			case 26:
				setKeyWriterAvroSchema((String)newValue);
				return;
			case 27:
				setBatchOutput((Boolean)newValue);
				return;
			case 28:
				setUseExceptionHandlingDeserializer((Boolean)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * Returns each feature to its declared default through the normal setter, so listeners still
	 * receive a SET notification. List features are cleared rather than set to null, so the list
	 * object survives and later getters return the same instance.
	 */
	@Override
	public void eUnset(int featureID)
	{
		switch (featureID)
		{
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
				// Restores 500, the declared default, not 0. Afterwards getMaxPollRecords returns
				// 500 and eIsSet(15) returns false.
				setMaxPollRecords(MAX_POLL_RECORDS_EDEFAULT);
				return;
			case 16:
				setIsCustomerPartition(IS_CUSTOMER_PARTITION_EDEFAULT);
				return;
			case 17:
				setCustomerPartitioner(CUSTOMER_PARTITIONER_EDEFAULT);
				return;
			case 18:
				getInterceptorsClasses().clear();
				return;
			case 19:
				setConsumerCount(CONSUMER_COUNT_EDEFAULT);
				return;
			case 20:
				setAvroSchemaString(AVRO_SCHEMA_STRING_EDEFAULT);
				return;
			case 21:
				setUseRegistry(USE_REGISTRY_EDEFAULT);
				return;
			case 22:
				setIsolationLevel(ISOLATION_LEVEL_EDEFAULT);
				return;
			case 23:
				setEncodingType(ENCODING_TYPE_EDEFAULT);
				return;
			case 24:
				setKeyAvroSchemaString(KEY_AVRO_SCHEMA_STRING_EDEFAULT);
				return;
			case 25:
				setWriterAvroSchema(WRITER_AVRO_SCHEMA_EDEFAULT);
				return;
			case 26:
				setKeyWriterAvroSchema(KEY_WRITER_AVRO_SCHEMA_EDEFAULT);
				return;
			case 27:
				setBatchOutput(BATCH_OUTPUT_EDEFAULT);
				return;
			case 28:
				setUseExceptionHandlingDeserializer(USE_EXCEPTION_HANDLING_DESERIALIZER_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * Decides, per feature, whether the value differs from its default. EMF serialization uses
	 * this to choose what to write, and eUnset uses it as its inverse. Most int defaults are 0 and
	 * all boolean defaults are false, so an explicit 0 or false reads as unset and cannot be told
	 * apart from never being set. maxPollRecords is the exception: its default is 500, so 500
	 * reads as unset while 0 reads as set.
	 */
	@Override
	public boolean eIsSet(int featureID)
	{
		switch (featureID)
		{
			case 0:
				// With a null default this reduces to a null check, so any non-null string counts
				// as set. The equals branch only matters if the default constant becomes a
				// non-null string.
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
			case 13:
				// Reads the field directly instead of calling the getter, so this query never
				// creates the list. A list that was never created and an empty list both count as
				// unset.
				return additonalProperties != null && !additonalProperties.isEmpty();
			case 14:
				return fetchTimeout != FETCH_TIMEOUT_EDEFAULT;
			case 15:
				// The comparison is against 500, not 0. This is the one int feature where a stored
				// 0 is reported as set and a stored 500 is reported as unset.
				return maxPollRecords != MAX_POLL_RECORDS_EDEFAULT;
			case 16:
				return isCustomerPartition != IS_CUSTOMER_PARTITION_EDEFAULT;
			case 17:
				return CUSTOMER_PARTITIONER_EDEFAULT == null ? customerPartitioner != null : !CUSTOMER_PARTITIONER_EDEFAULT.equals(customerPartitioner);
			case 18:
				// Same rule as the additional properties list: the list is not created here, and
				// null or empty both count as unset.
				return interceptorsClasses != null && !interceptorsClasses.isEmpty();
			case 19:
				return consumerCount != CONSUMER_COUNT_EDEFAULT;
			case 20:
				return AVRO_SCHEMA_STRING_EDEFAULT == null ? avroSchemaString != null : !AVRO_SCHEMA_STRING_EDEFAULT.equals(avroSchemaString);
			case 21:
				return useRegistry != USE_REGISTRY_EDEFAULT;
			case 22:
				return ISOLATION_LEVEL_EDEFAULT == null ? isolationLevel != null : !ISOLATION_LEVEL_EDEFAULT.equals(isolationLevel);
			case 23:
				return ENCODING_TYPE_EDEFAULT == null ? encodingType != null : !ENCODING_TYPE_EDEFAULT.equals(encodingType);
			case 24:
				return KEY_AVRO_SCHEMA_STRING_EDEFAULT == null ? keyAvroSchemaString != null : !KEY_AVRO_SCHEMA_STRING_EDEFAULT.equals(keyAvroSchemaString);
			case 25:
				return WRITER_AVRO_SCHEMA_EDEFAULT == null ? writerAvroSchema != null : !WRITER_AVRO_SCHEMA_EDEFAULT.equals(writerAvroSchema);
			case 26:
				return KEY_WRITER_AVRO_SCHEMA_EDEFAULT == null ? keyWriterAvroSchema != null : !KEY_WRITER_AVRO_SCHEMA_EDEFAULT.equals(keyWriterAvroSchema);
			case 27:
				return batchOutput != BATCH_OUTPUT_EDEFAULT;
			case 28:
				return useExceptionHandlingDeserializer != USE_EXCEPTION_HANDLING_DESERIALIZER_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString()
	{
		// Returns only the superclass form for an unresolved proxy. An unresolved proxy's fields
		// hold defaults rather than real values, so listing them would be misleading.
		if (eIsProxy()) return super.toString();

		// The additional properties list is left out of this text. interceptorsClasses is read
		// from the field rather than the getter, so it prints as "null" until something has
		// created the list.
		StringBuilder result = new StringBuilder(super.toString());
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
		result.append(", MaxPollRecords: ");
		result.append(maxPollRecords);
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

} //ReceiverImpl
