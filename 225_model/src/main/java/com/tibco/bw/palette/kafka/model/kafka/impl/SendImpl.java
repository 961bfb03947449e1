package com.tibco.bw.palette.kafka.model.kafka.impl;

import com.tibco.bw.palette.kafka.model.kafka.KafkaPackage;
import com.tibco.bw.palette.kafka.model.kafka.KeyValueProperty;
import com.tibco.bw.palette.kafka.model.kafka.Send;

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
 * Model object for one Kafka send configuration. Each attribute has a fixed feature ID from 0 to
 * 23, and that ID is written out as a literal in its setter's notification and in the eGet, eSet,
 * eUnset and eIsSet switches. These numbers must follow the feature order of
 * KafkaPackage.Literals.SEND. If one place is renumbered without the others, reflective access and
 * listeners will read or write the wrong attribute.
 */
public class SendImpl extends EObjectImpl implements Send {
	/**
	 * The default value of the '{@link #getTopicName() <em>Topic Name</em>}' attribute.
	 * @see #getTopicName()
	 */
	protected static final String TOPIC_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getTopicName() <em>Topic Name</em>}' attribute.
	 * @see #getTopicName()
	 */
	protected String topicName = TOPIC_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getKeySerializer() <em>Key Serializer</em>}' attribute.
	 * @see #getKeySerializer()
	 */
	protected static final String KEY_SERIALIZER_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getKeySerializer() <em>Key Serializer</em>}' attribute.
	 * @see #getKeySerializer()
	 */
	protected String keySerializer = KEY_SERIALIZER_EDEFAULT;

	/**
	 * The default value of the '{@link #getValueSerializer() <em>Value Serializer</em>}' attribute.
	 * @see #getValueSerializer()
	 */
	protected static final String VALUE_SERIALIZER_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getValueSerializer() <em>Value Serializer</em>}' attribute.
	 * @see #getValueSerializer()
	 */
	protected String valueSerializer = VALUE_SERIALIZER_EDEFAULT;

	/**
	 * The default value of the '{@link #getCustomerPartitioner() <em>Customer Partitioner</em>}' attribute.
	 * @see #getCustomerPartitioner()
	 */
	protected static final int CUSTOMER_PARTITIONER_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getCustomerPartitioner() <em>Customer Partitioner</em>}' attribute.
	 * @see #getCustomerPartitioner()
	 */
	protected int customerPartitioner = CUSTOMER_PARTITIONER_EDEFAULT;

	/**
	 * The default value of the '{@link #getCompressionType() <em>Compression Type</em>}' attribute.
	 * @see #getCompressionType()
	 */
	protected static final String COMPRESSION_TYPE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getCompressionType() <em>Compression Type</em>}' attribute.
	 * @see #getCompressionType()
	 */
	protected String compressionType = COMPRESSION_TYPE_EDEFAULT;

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
	 * The default value of the '{@link #getBufferMemory() <em>Buffer Memory</em>}' attribute.
	 * @see #getBufferMemory()
	 */
	protected static final long BUFFER_MEMORY_EDEFAULT = 0L;

	/**
	 * The cached value of the '{@link #getBufferMemory() <em>Buffer Memory</em>}' attribute.
	 * @see #getBufferMemory()
	 */
	protected long bufferMemory = BUFFER_MEMORY_EDEFAULT;

	/**
	 * The default value of the '{@link #getRetries() <em>Retries</em>}' attribute.
	 * @see #getRetries()
	 */
	protected static final int RETRIES_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getRetries() <em>Retries</em>}' attribute.
	 * @see #getRetries()
	 */
	protected int retries = RETRIES_EDEFAULT;

	/**
	 * The default value of the '{@link #getBatchSize() <em>Batch Size</em>}' attribute.
	 * @see #getBatchSize()
	 */
	protected static final int BATCH_SIZE_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getBatchSize() <em>Batch Size</em>}' attribute.
	 * @see #getBatchSize()
	 */
	protected int batchSize = BATCH_SIZE_EDEFAULT;

	/**
	 * The default value of the '{@link #getLingerMs() <em>Linger Ms</em>}' attribute.
	 * @see #getLingerMs()
	 */
	protected static final long LINGER_MS_EDEFAULT = 0L;

	/**
	 * The cached value of the '{@link #getLingerMs() <em>Linger Ms</em>}' attribute.
	 * @see #getLingerMs()
	 */
	protected long lingerMs = LINGER_MS_EDEFAULT;

	/**
	 * The default value of the '{@link #getClientID() <em>Client ID</em>}' attribute.
	 * @see #getClientID()
	 */
	protected static final String CLIENT_ID_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getClientID() <em>Client ID</em>}' attribute.
	 * @see #getClientID()
	 */
	protected String clientID = CLIENT_ID_EDEFAULT;

	/**
	 * The default value of the '{@link #getTimeout() <em>Timeout</em>}' attribute.
	 * @see #getTimeout()
	 */
	protected static final int TIMEOUT_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getTimeout() <em>Timeout</em>}' attribute.
	 * @see #getTimeout()
	 */
	protected int timeout = TIMEOUT_EDEFAULT;

	/**
	 * The default value of the '{@link #getMaxRequestSize() <em>Max Request Size</em>}' attribute.
	 * @see #getMaxRequestSize()
	 */
	protected static final int MAX_REQUEST_SIZE_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getMaxRequestSize() <em>Max Request Size</em>}' attribute.
	 * @see #getMaxRequestSize()
	 */
	protected int maxRequestSize = MAX_REQUEST_SIZE_EDEFAULT;

	/**
	 * The cached value of the '{@link #getAdditonalProperties() <em>Additonal Properties</em>}' containment reference list.
	 * @see #getAdditonalProperties()
	 */
	protected EList<KeyValueProperty> additonalProperties;

	/**
	 * The default value of the '{@link #getAcks() <em>Acks</em>}' attribute.
	 * @see #getAcks()
	 */
	protected static final String ACKS_EDEFAULT = "";

	/**
	 * The cached value of the '{@link #getAcks() <em>Acks</em>}' attribute.
	 * @see #getAcks()
	 */
	protected String acks = ACKS_EDEFAULT;

	/**
	 * The cached value of the '{@link #getInterceptorsClasses() <em>Interceptors Classes</em>}' attribute list.
	 * @see #getInterceptorsClasses()
	 */
	protected EList<String> interceptorsClasses;

	/**
	 * The default value of the '{@link #getAvroSchemaName() <em>Avro Schema Name</em>}' attribute.
	 * @see #getAvroSchemaName()
	 */
	protected static final String AVRO_SCHEMA_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getAvroSchemaName() <em>Avro Schema Name</em>}' attribute.
	 * @see #getAvroSchemaName()
	 */
	protected String avroSchemaName = AVRO_SCHEMA_NAME_EDEFAULT;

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
	 * The default value of the '{@link #getTransactionalId() <em>Transactional Id</em>}' attribute.
	 * @see #getTransactionalId()
	 */
	protected static final String TRANSACTIONAL_ID_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getTransactionalId() <em>Transactional Id</em>}' attribute.
	 * @see #getTransactionalId()
	 */
	protected String transactionalId = TRANSACTIONAL_ID_EDEFAULT;

	/**
	 * The default value of the '{@link #isEnableIdempotence() <em>Enable Idempotence</em>}' attribute.
	 * @see #isEnableIdempotence()
	 */
	protected static final boolean ENABLE_IDEMPOTENCE_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isEnableIdempotence() <em>Enable Idempotence</em>}' attribute.
	 * @see #isEnableIdempotence()
	 */
	protected boolean enableIdempotence = ENABLE_IDEMPOTENCE_EDEFAULT;

	/**
	 * The default value of the '{@link #isOverrideTxnBehavior() <em>Override Txn Behavior</em>}' attribute.
	 * @see #isOverrideTxnBehavior()
	 */
	protected static final boolean OVERRIDE_TXN_BEHAVIOR_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isOverrideTxnBehavior() <em>Override Txn Behavior</em>}' attribute.
	 * @see #isOverrideTxnBehavior()
	 */
	protected boolean overrideTxnBehavior = OVERRIDE_TXN_BEHAVIOR_EDEFAULT;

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
	 * The default value of the '{@link #getKeyAvroSchemaName() <em>Key Avro Schema Name</em>}' attribute.
	 * @see #getKeyAvroSchemaName()
	 */
	protected static final String KEY_AVRO_SCHEMA_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getKeyAvroSchemaName() <em>Key Avro Schema Name</em>}' attribute.
	 * @see #getKeyAvroSchemaName()
	 */
	protected String keyAvroSchemaName = KEY_AVRO_SCHEMA_NAME_EDEFAULT;

	/**
	 * Every field starts at its *_EDEFAULT value, so a fresh instance reports every feature as
	 * unset through eIsSet.
	 */
	protected SendImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// This class defines the feature IDs that the switches below rely on.
		return KafkaPackage.Literals.SEND;
	}

	@Override
	public String getTopicName() {
		return topicName;
	}

	@Override
	public void setTopicName(String newTopicName) {
		// Setters store the new value first and then notify with the old and new values. A
		// notification is sent even when the value did not change, and none is built when no
		// adapter is listening.
		String oldTopicName = topicName;
		topicName = newTopicName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldTopicName, topicName));
	}

	@Override
	public String getKeySerializer() {
		return keySerializer;
	}

	@Override
	public void setKeySerializer(String newKeySerializer) {
		String oldKeySerializer = keySerializer;
		keySerializer = newKeySerializer;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldKeySerializer, keySerializer));
	}

	@Override
	public String getValueSerializer() {
		return valueSerializer;
	}

	@Override
	public void setValueSerializer(String newValueSerializer) {
		String oldValueSerializer = valueSerializer;
		valueSerializer = newValueSerializer;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldValueSerializer, valueSerializer));
	}

	@Override
	public int getCustomerPartitioner() {
		return customerPartitioner;
	}

	@Override
	public void setCustomerPartitioner(int newCustomerPartitioner) {
		int oldCustomerPartitioner = customerPartitioner;
		customerPartitioner = newCustomerPartitioner;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldCustomerPartitioner, customerPartitioner));
	}

	/**
	 * Acks and the attributes after it carry IDs 15 to 23. They follow the additonalProperties
	 * list at 14, even though their fields and accessors sit in a different order in this file.
	 */
	@Override
	public String getAcks() {
		return acks;
	}

	/**
	 * Unlike the other string attributes, acks defaults to the empty string rather than null, and
	 * eUnset restores that empty string.
	 */
	@Override
	public void setAcks(String newAcks) {
		String oldAcks = acks;
		acks = newAcks;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 15, oldAcks, acks));
	}

	@Override
	public EList<String> getInterceptorsClasses() {
		// The list is created on first access, so this getter never returns null. It is a unique
		// list, so adding a string that is already present leaves the list unchanged.
		if (interceptorsClasses == null) {
			interceptorsClasses = new EDataTypeUniqueEList<String>(String.class, this, 16);
		}
		return interceptorsClasses;
	}

	@Override
	public String getAvroSchemaName() {
		return avroSchemaName;
	}

	@Override
	public void setAvroSchemaName(String newAvroSchemaName) {
		String oldAvroSchemaName = avroSchemaName;
		avroSchemaName = newAvroSchemaName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 17, oldAvroSchemaName, avroSchemaName));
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
			eNotify(new ENotificationImpl(this, Notification.SET, 18, oldUseRegistry, useRegistry));
	}

	@Override
	public String getTransactionalId() {
		return transactionalId;
	}

	@Override
	public void setTransactionalId(String newTransactionalId) {
		String oldTransactionalId = transactionalId;
		transactionalId = newTransactionalId;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 19, oldTransactionalId, transactionalId));
	}

	@Override
	public boolean isEnableIdempotence() {
		return enableIdempotence;
	}

	@Override
	public void setEnableIdempotence(boolean newEnableIdempotence) {
		boolean oldEnableIdempotence = enableIdempotence;
		enableIdempotence = newEnableIdempotence;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 20, oldEnableIdempotence, enableIdempotence));
	}

	@Override
	public boolean isOverrideTxnBehavior() {
		return overrideTxnBehavior;
	}

	@Override
	public void setOverrideTxnBehavior(boolean newOverrideTxnBehavior) {
		boolean oldOverrideTxnBehavior = overrideTxnBehavior;
		overrideTxnBehavior = newOverrideTxnBehavior;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 21, oldOverrideTxnBehavior, overrideTxnBehavior));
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
	public String getKeyAvroSchemaName() {
		return keyAvroSchemaName;
	}

	@Override
	public void setKeyAvroSchemaName(String newKeyAvroSchemaName) {
		String oldKeyAvroSchemaName = keyAvroSchemaName;
		keyAvroSchemaName = newKeyAvroSchemaName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 23, oldKeyAvroSchemaName, keyAvroSchemaName));
	}

	@Override
	public String getCompressionType() {
		return compressionType;
	}

	@Override
	public void setCompressionType(String newCompressionType) {
		String oldCompressionType = compressionType;
		compressionType = newCompressionType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldCompressionType, compressionType));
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
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldIsCustomerPartition, isCustomerPartition));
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
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldKafkaConnection, kafkaConnection));
	}

	@Override
	public long getBufferMemory() {
		return bufferMemory;
	}

	@Override
	public void setBufferMemory(long newBufferMemory) {
		long oldBufferMemory = bufferMemory;
		bufferMemory = newBufferMemory;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldBufferMemory, bufferMemory));
	}

	@Override
	public int getRetries() {
		return retries;
	}

	@Override
	public void setRetries(int newRetries) {
		int oldRetries = retries;
		retries = newRetries;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, oldRetries, retries));
	}

	@Override
	public int getBatchSize() {
		return batchSize;
	}

	@Override
	public void setBatchSize(int newBatchSize) {
		int oldBatchSize = batchSize;
		batchSize = newBatchSize;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 9, oldBatchSize, batchSize));
	}

	@Override
	public long getLingerMs() {
		return lingerMs;
	}

	@Override
	public void setLingerMs(long newLingerMs) {
		long oldLingerMs = lingerMs;
		lingerMs = newLingerMs;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 10, oldLingerMs, lingerMs));
	}

	@Override
	public String getClientID() {
		return clientID;
	}

	@Override
	public void setClientID(String newClientID) {
		String oldClientID = clientID;
		clientID = newClientID;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 11, oldClientID, clientID));
	}

	@Override
	public int getTimeout() {
		return timeout;
	}

	@Override
	public void setTimeout(int newTimeout) {
		int oldTimeout = timeout;
		timeout = newTimeout;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 12, oldTimeout, timeout));
	}

	@Override
	public int getMaxRequestSize() {
		return maxRequestSize;
	}

	@Override
	public void setMaxRequestSize(int newMaxRequestSize) {
		int oldMaxRequestSize = maxRequestSize;
		maxRequestSize = newMaxRequestSize;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 13, oldMaxRequestSize, maxRequestSize));
	}

	@Override
	public EList<KeyValueProperty> getAdditonalProperties() {
		// The list is created on first access and registered as containment feature 14. Adding a
		// KeyValueProperty makes this object its container, which takes it out of any container it
		// had before.
		if (additonalProperties == null) {
			additonalProperties = new EObjectContainmentEList<KeyValueProperty>(KeyValueProperty.class, this, 14);
		}
		return additonalProperties;
	}

	/**
	 * EMF calls this when a contained property is detached from the other side, for example when
	 * it is added to another container. basicRemove drops it from the list without sending a
	 * second inverse update back to it. Feature IDs other than 14 are passed to the superclass.
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 14:
				return ((InternalEList<?>)getAdditonalProperties()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/**
	 * Primitive attributes are returned boxed. The two lists are returned live, not copied, and
	 * reading ID 14 or 16 creates an empty list if none exists yet.
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getTopicName();
			case 1:
				return getKeySerializer();
			case 2:
				return getValueSerializer();
			case 3:
				return getCustomerPartitioner();
			case 4:
				return getCompressionType();
			case 5:
				return isIsCustomerPartition();
			case 6:
				return getKafkaConnection();
			case 7:
				return getBufferMemory();
			case 8:
				return getRetries();
			case 9:
				return getBatchSize();
			case 10:
				return getLingerMs();
			case 11:
				return getClientID();
			case 12:
				return getTimeout();
			case 13:
				return getMaxRequestSize();
			case 14:
				return getAdditonalProperties();
			case 15:
				return getAcks();
			case 16:
				return getInterceptorsClasses();
			case 17:
				return getAvroSchemaName();
			case 18:
				return isUseRegistry();
			case 19:
				return getTransactionalId();
			case 20:
				return isEnableIdempotence();
			case 21:
				return isOverrideTxnBehavior();
			case 22:
				return getEncodingType();
			case 23:
				return getKeyAvroSchemaName();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				setTopicName((String)newValue);
				return;
			case 1:
				setKeySerializer((String)newValue);
				return;
			case 2:
				setValueSerializer((String)newValue);
				return;
			case 3:
				setCustomerPartitioner((Integer)newValue);
				return;
			case 4:
				setCompressionType((String)newValue);
				return;
			case 5:
				setIsCustomerPartition((Boolean)newValue);
				return;
			case 6:
				setKafkaConnection((String)newValue);
				return;
			case 7:
				setBufferMemory((Long)newValue);
				return;
			case 8:
				setRetries((Integer)newValue);
				return;
			case 9:
				setBatchSize((Integer)newValue);
				return;
			case 10:
				setLingerMs((Long)newValue);
				return;
			case 11:
				setClientID((String)newValue);
				return;
			case 12:
				setTimeout((Integer)newValue);
				return;
			case 13:
				setMaxRequestSize((Integer)newValue);
				return;
			case 14:
				// A list is replaced by clearing it and then adding every element of newValue,
				// which must be a Collection. Passing this object's own live list leaves it empty,
				// because the list is cleared before its elements are read.
				getAdditonalProperties().clear();
				getAdditonalProperties().addAll((Collection<? extends KeyValueProperty>)newValue);
				return;
			case 15:
				setAcks((String)newValue);
				return;
			case 16:
				// Duplicate strings in newValue are dropped because the interceptor list is
				// unique.
				getInterceptorsClasses().clear();
				getInterceptorsClasses().addAll((Collection<? extends String>)newValue);
				return;
			case 17:
				setAvroSchemaName((String)newValue);
				return;
			case 18:
				setUseRegistry((Boolean)newValue);
				return;
			case 19:
				setTransactionalId((String)newValue);
				return;
			case 20:
				setEnableIdempotence((Boolean)newValue);
				return;
			case 21:
				setOverrideTxnBehavior((Boolean)newValue);
				return;
			case 22:
				setEncodingType((String)newValue);
				return;
			case 23:
				setKeyAvroSchemaName((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		// Unsetting goes through the setters so that listeners are told of the reset. The lists
		// are cleared, but they are not set back to null.
		switch (featureID) {
			case 0:
				setTopicName(TOPIC_NAME_EDEFAULT);
				return;
			case 1:
				setKeySerializer(KEY_SERIALIZER_EDEFAULT);
				return;
			case 2:
				setValueSerializer(VALUE_SERIALIZER_EDEFAULT);
				return;
			case 3:
				setCustomerPartitioner(CUSTOMER_PARTITIONER_EDEFAULT);
				return;
			case 4:
				setCompressionType(COMPRESSION_TYPE_EDEFAULT);
				return;
			case 5:
				setIsCustomerPartition(IS_CUSTOMER_PARTITION_EDEFAULT);
				return;
			case 6:
				setKafkaConnection(KAFKA_CONNECTION_EDEFAULT);
				return;
			case 7:
				setBufferMemory(BUFFER_MEMORY_EDEFAULT);
				return;
			case 8:
				setRetries(RETRIES_EDEFAULT);
				return;
			case 9:
				setBatchSize(BATCH_SIZE_EDEFAULT);
				return;
			case 10:
				setLingerMs(LINGER_MS_EDEFAULT);
				return;
			case 11:
				setClientID(CLIENT_ID_EDEFAULT);
				return;
			case 12:
				setTimeout(TIMEOUT_EDEFAULT);
				return;
			case 13:
				setMaxRequestSize(MAX_REQUEST_SIZE_EDEFAULT);
				return;
			case 14:
				getAdditonalProperties().clear();
				return;
			case 15:
				setAcks(ACKS_EDEFAULT);
				return;
			case 16:
				getInterceptorsClasses().clear();
				return;
			case 17:
				setAvroSchemaName(AVRO_SCHEMA_NAME_EDEFAULT);
				return;
			case 18:
				setUseRegistry(USE_REGISTRY_EDEFAULT);
				return;
			case 19:
				setTransactionalId(TRANSACTIONAL_ID_EDEFAULT);
				return;
			case 20:
				setEnableIdempotence(ENABLE_IDEMPOTENCE_EDEFAULT);
				return;
			case 21:
				setOverrideTxnBehavior(OVERRIDE_TXN_BEHAVIOR_EDEFAULT);
				return;
			case 22:
				setEncodingType(ENCODING_TYPE_EDEFAULT);
				return;
			case 23:
				setKeyAvroSchemaName(KEY_AVRO_SCHEMA_NAME_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		// A feature counts as set only when its value differs from its default. An explicit 0,
		// false or null therefore cannot be told apart from a feature that was never set.
		switch (featureID) {
			case 0:
				return TOPIC_NAME_EDEFAULT == null ? topicName != null : !TOPIC_NAME_EDEFAULT.equals(topicName);
			case 1:
				return KEY_SERIALIZER_EDEFAULT == null ? keySerializer != null : !KEY_SERIALIZER_EDEFAULT.equals(keySerializer);
			case 2:
				return VALUE_SERIALIZER_EDEFAULT == null ? valueSerializer != null : !VALUE_SERIALIZER_EDEFAULT.equals(valueSerializer);
			case 3:
				return customerPartitioner != CUSTOMER_PARTITIONER_EDEFAULT;
			case 4:
				return COMPRESSION_TYPE_EDEFAULT == null ? compressionType != null : !COMPRESSION_TYPE_EDEFAULT.equals(compressionType);
			case 5:
				return isCustomerPartition != IS_CUSTOMER_PARTITION_EDEFAULT;
			case 6:
				return KAFKA_CONNECTION_EDEFAULT == null ? kafkaConnection != null : !KAFKA_CONNECTION_EDEFAULT.equals(kafkaConnection);
			case 7:
				return bufferMemory != BUFFER_MEMORY_EDEFAULT;
			case 8:
				return retries != RETRIES_EDEFAULT;
			case 9:
				return batchSize != BATCH_SIZE_EDEFAULT;
			case 10:
				return lingerMs != LINGER_MS_EDEFAULT;
			case 11:
				return CLIENT_ID_EDEFAULT == null ? clientID != null : !CLIENT_ID_EDEFAULT.equals(clientID);
			case 12:
				return timeout != TIMEOUT_EDEFAULT;
			case 13:
				return maxRequestSize != MAX_REQUEST_SIZE_EDEFAULT;
			case 14:
				// The fields are read directly so that asking about a list does not create it. A
				// list counts as set only when it holds at least one element.
				return additonalProperties != null && !additonalProperties.isEmpty();
			case 15:
				// Because acks defaults to the empty string, an empty acks reads as unset and a
				// null acks reads as set.
				return ACKS_EDEFAULT == null ? acks != null : !ACKS_EDEFAULT.equals(acks);
			case 16:
				return interceptorsClasses != null && !interceptorsClasses.isEmpty();
			case 17:
				return AVRO_SCHEMA_NAME_EDEFAULT == null ? avroSchemaName != null : !AVRO_SCHEMA_NAME_EDEFAULT.equals(avroSchemaName);
			case 18:
				return useRegistry != USE_REGISTRY_EDEFAULT;
			case 19:
				return TRANSACTIONAL_ID_EDEFAULT == null ? transactionalId != null : !TRANSACTIONAL_ID_EDEFAULT.equals(transactionalId);
			case 20:
				return enableIdempotence != ENABLE_IDEMPOTENCE_EDEFAULT;
			case 21:
				return overrideTxnBehavior != OVERRIDE_TXN_BEHAVIOR_EDEFAULT;
			case 22:
				return ENCODING_TYPE_EDEFAULT == null ? encodingType != null : !ENCODING_TYPE_EDEFAULT.equals(encodingType);
			case 23:
				return KEY_AVRO_SCHEMA_NAME_EDEFAULT == null ? keyAvroSchemaName != null : !KEY_AVRO_SCHEMA_NAME_EDEFAULT.equals(keyAvroSchemaName);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// For a proxy, only the base text with its proxy URI is shown, not the attribute values.
		if (eIsProxy()) return super.toString();

		// The containment list additonalProperties is left out of this text.
		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (topicName: ");
		result.append(topicName);
		result.append(", keySerializer: ");
		result.append(keySerializer);
		result.append(", valueSerializer: ");
		result.append(valueSerializer);
		result.append(", customerPartitioner: ");
		result.append(customerPartitioner);
		result.append(", compressionType: ");
		result.append(compressionType);
		result.append(", isCustomerPartition: ");
		result.append(isCustomerPartition);
		result.append(", kafkaConnection: ");
		result.append(kafkaConnection);
		result.append(", bufferMemory: ");
		result.append(bufferMemory);
		result.append(", retries: ");
		result.append(retries);
		result.append(", batchSize: ");
		result.append(batchSize);
		result.append(", lingerMs: ");
		result.append(lingerMs);
		result.append(", clientID: ");
		result.append(clientID);
		result.append(", timeout: ");
		result.append(timeout);
		result.append(", maxRequestSize: ");
		result.append(maxRequestSize);
		result.append(", acks: ");
		result.append(acks);
		result.append(", interceptorsClasses: ");
		// This reads the field directly, so it prints "null" until the interceptor list has been
		// accessed once.
		result.append(interceptorsClasses);
		result.append(", avroSchemaName: ");
		result.append(avroSchemaName);
		result.append(", useRegistry: ");
		result.append(useRegistry);
		result.append(", transactionalId: ");
		result.append(transactionalId);
		result.append(", enableIdempotence: ");
		result.append(enableIdempotence);
		result.append(", overrideTxnBehavior: ");
		result.append(overrideTxnBehavior);
		result.append(", encodingType: ");
		result.append(encodingType);
		result.append(", keyAvroSchemaName: ");
		result.append(keyAvroSchemaName);
		result.append(')');
		return result.toString();
	}

} //SendImpl
