package com.tibco.bw.palette.kafka.model.kafka.impl;

import com.tibco.bw.palette.kafka.model.kafka.GetMessages;
import com.tibco.bw.palette.kafka.model.kafka.KafkaPackage;
import com.tibco.bw.palette.kafka.model.kafka.KeyValueProperty;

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
 * An implementation of the model object '<em><b>Get Messages</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.palette.kafka.model.kafka.impl.GetMessagesImpl#getGroupId <em>Group Id</em>}</li>
 *   <li>{@link com.tibco.bw.palette.kafka.model.kafka.impl.GetMessagesImpl#getTopicNames <em>Topic Names</em>}</li>
 *   <li>{@link com.tibco.bw.palette.kafka.model.kafka.impl.GetMessagesImpl#getKeyDeserializer <em>Key Deserializer</em>}</li>
 *   <li>{@link com.tibco.bw.palette.kafka.model.kafka.impl.GetMessagesImpl#getValueDeserializer <em>Value Deserializer</em>}</li>
 *   <li>{@link com.tibco.bw.palette.kafka.model.kafka.impl.GetMessagesImpl#getKafkaConnection <em>Kafka Connection</em>}</li>
 *   <li>{@link com.tibco.bw.palette.kafka.model.kafka.impl.GetMessagesImpl#isEnableManualCommit <em>Enable Manual Commit</em>}</li>
 *   <li>{@link com.tibco.bw.palette.kafka.model.kafka.impl.GetMessagesImpl#getAutoOffsetReset <em>Auto Offset Reset</em>}</li>
 *   <li>{@link com.tibco.bw.palette.kafka.model.kafka.impl.GetMessagesImpl#getAdditonalProperties <em>Additonal Properties</em>}</li>
 *   <li>{@link com.tibco.bw.palette.kafka.model.kafka.impl.GetMessagesImpl#getFetchTimeout <em>Fetch Timeout</em>}</li>
 *   <li>{@link com.tibco.bw.palette.kafka.model.kafka.impl.GetMessagesImpl#isIsCustomerPartition <em>Is Customer Partition</em>}</li>
 *   <li>{@link com.tibco.bw.palette.kafka.model.kafka.impl.GetMessagesImpl#getCustomerPartitioner <em>Customer Partitioner</em>}</li>
 *   <li>{@link com.tibco.bw.palette.kafka.model.kafka.impl.GetMessagesImpl#getInterceptorsClasses <em>Interceptors Classes</em>}</li>
 *   <li>{@link com.tibco.bw.palette.kafka.model.kafka.impl.GetMessagesImpl#getAvroSchemaString <em>Avro Schema String</em>}</li>
 *   <li>{@link com.tibco.bw.palette.kafka.model.kafka.impl.GetMessagesImpl#isUseRegistry <em>Use Registry</em>}</li>
 *   <li>{@link com.tibco.bw.palette.kafka.model.kafka.impl.GetMessagesImpl#getIsolationLevel <em>Isolation Level</em>}</li>
 *   <li>{@link com.tibco.bw.palette.kafka.model.kafka.impl.GetMessagesImpl#getEncodingType <em>Encoding Type</em>}</li>
 *   <li>{@link com.tibco.bw.palette.kafka.model.kafka.impl.GetMessagesImpl#getKeyAvroSchemaString <em>Key Avro Schema String</em>}</li>
 *   <li>{@link com.tibco.bw.palette.kafka.model.kafka.impl.GetMessagesImpl#getMaxPollRecords <em>Max Poll Records</em>}</li>
 *   <li>{@link com.tibco.bw.palette.kafka.model.kafka.impl.GetMessagesImpl#getPollIterations <em>Poll Iterations</em>}</li>
 *   <li>{@link com.tibco.bw.palette.kafka.model.kafka.impl.GetMessagesImpl#getWriterAvroSchema <em>Writer Avro Schema</em>}</li>
 *   <li>{@link com.tibco.bw.palette.kafka.model.kafka.impl.GetMessagesImpl#getKeyWriterAvroSchema <em>Key Writer Avro Schema</em>}</li>
 *   <li>{@link com.tibco.bw.palette.kafka.model.kafka.impl.GetMessagesImpl#isUseExceptionHandlingDeserializer <em>Use Exception Handling Deserializer</em>}</li>
 * </ul>
 */
public class GetMessagesImpl extends EObjectImpl implements GetMessages {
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
	 * The default value of the '{@link #isEnableManualCommit() <em>Enable Manual Commit</em>}' attribute.
	 * @see #isEnableManualCommit()
	 */
	protected static final boolean ENABLE_MANUAL_COMMIT_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isEnableManualCommit() <em>Enable Manual Commit</em>}' attribute.
	 * @see #isEnableManualCommit()
	 */
	protected boolean enableManualCommit = ENABLE_MANUAL_COMMIT_EDEFAULT;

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
	 * The default value of the '{@link #getMaxPollRecords() <em>Max Poll Records</em>}' attribute.
	 * @see #getMaxPollRecords()
	 */
	protected static final int MAX_POLL_RECORDS_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getMaxPollRecords() <em>Max Poll Records</em>}' attribute.
	 * @see #getMaxPollRecords()
	 */
	protected int maxPollRecords = MAX_POLL_RECORDS_EDEFAULT;

	/**
	 * The default value of the '{@link #getPollIterations() <em>Poll Iterations</em>}' attribute.
	 * @see #getPollIterations()
	 */
	protected static final int POLL_ITERATIONS_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getPollIterations() <em>Poll Iterations</em>}' attribute.
	 * @see #getPollIterations()
	 */
	protected int pollIterations = POLL_ITERATIONS_EDEFAULT;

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
	 * The constructor is protected, so only this package and subclasses can call it. The object's
	 * model class comes from eStaticClass rather than from a constructor argument.
	 */
	protected GetMessagesImpl() {
		super();
	}

	/**
	 * The ids 0 to 21 used throughout this class are positions of features within the EClass
	 * returned here. The setters' notifications, the two list constructors, eGet, eSet, eUnset,
	 * eIsSet and eInverseRemove all repeat the same literals. A feature added to or reordered in
	 * the model therefore needs every one of them changed together, or reflective access and
	 * listeners will address the wrong field.
	 */
	@Override
	protected EClass eStaticClass() {
		return KafkaPackage.Literals.GET_MESSAGES;
	}

	@Override
	public String getGroupId() {
		return groupId;
	}

	@Override
	public void setGroupId(String newGroupId) {
		String oldGroupId = groupId;
		groupId = newGroupId;
		// A notification is built only when adapters are attached. When it is built, it is sent on
		// every call, even when the new value equals the old one, and its id 0 tells listeners
		// which feature changed. Every setter below follows this same pattern with its own id.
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
	public boolean isEnableManualCommit() {
		return enableManualCommit;
	}

	@Override
	public void setEnableManualCommit(boolean newEnableManualCommit) {
		boolean oldEnableManualCommit = enableManualCommit;
		enableManualCommit = newEnableManualCommit;
		// For boolean and int features, the old and new values go into the notification as
		// primitives, so listeners read them with the matching primitive accessor rather than as
		// objects.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldEnableManualCommit, enableManualCommit));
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
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldAutoOffsetReset, autoOffsetReset));
	}

	/**
	 * Callers get the same list instance on every call and change the contents through it; there
	 * is no setter for this feature.
	 */
	@Override
	public EList<KeyValueProperty> getAdditonalProperties() {
		if (additonalProperties == null) {
			// The list is created on first access, never in the constructor, so a fresh object
			// holds no list at all. It is bound to this object and feature id 7. Adding a
			// KeyValueProperty makes this object its container, which detaches it from any
			// container it had before, and removing it clears that link through eInverseRemove.
			additonalProperties = new EObjectContainmentEList<KeyValueProperty>(KeyValueProperty.class, this, 7);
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
		// Any int is accepted, with no range check here. Zero equals the default, so a timeout of
		// 0 counts as unset in eIsSet.
		fetchTimeout = newFetchTimeout;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, oldFetchTimeout, fetchTimeout));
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
			eNotify(new ENotificationImpl(this, Notification.SET, 9, oldIsCustomerPartition, isCustomerPartition));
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
			eNotify(new ENotificationImpl(this, Notification.SET, 10, oldCustomerPartitioner, customerPartitioner));
	}

	/**
	 * As with the properties list, there is no setter. Entries are changed through the returned
	 * list, and the uniqueness rule applies to every add made there.
	 */
	@Override
	public EList<String> getInterceptorsClasses() {
		if (interceptorsClasses == null) {
			// This is a unique data-type list bound to feature id 11. Adding a class name that is
			// already present is refused, so each interceptor name appears at most once. Like the
			// properties list, it exists only after the first call to this getter.
			interceptorsClasses = new EDataTypeUniqueEList<String>(String.class, this, 11);
		}
		return interceptorsClasses;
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
			eNotify(new ENotificationImpl(this, Notification.SET, 12, oldAvroSchemaString, avroSchemaString));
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
			eNotify(new ENotificationImpl(this, Notification.SET, 13, oldUseRegistry, useRegistry));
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
			eNotify(new ENotificationImpl(this, Notification.SET, 14, oldIsolationLevel, isolationLevel));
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
			eNotify(new ENotificationImpl(this, Notification.SET, 15, oldEncodingType, encodingType));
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
			eNotify(new ENotificationImpl(this, Notification.SET, 16, oldKeyAvroSchemaString, keyAvroSchemaString));
	}

	@Override
	public int getMaxPollRecords() {
		return maxPollRecords;
	}

	@Override
	public void setMaxPollRecords(int newMaxPollRecords) {
		int oldMaxPollRecords = maxPollRecords;
		// Any int is accepted here as well. A value of 0 equals the default and counts as unset.
		maxPollRecords = newMaxPollRecords;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 17, oldMaxPollRecords, maxPollRecords));
	}

	@Override
	public int getPollIterations() {
		return pollIterations;
	}

	@Override
	public void setPollIterations(int newPollIterations) {
		int oldPollIterations = pollIterations;
		// Zero is the default and counts as unset. No lower or upper bound is enforced in this
		// class.
		pollIterations = newPollIterations;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 18, oldPollIterations, pollIterations));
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
			eNotify(new ENotificationImpl(this, Notification.SET, 19, oldWriterAvroSchema, writerAvroSchema));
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
			eNotify(new ENotificationImpl(this, Notification.SET, 20, oldKeyWriterAvroSchema, keyWriterAvroSchema));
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
			eNotify(new ENotificationImpl(this, Notification.SET, 21, oldUseExceptionHandlingDeserializer, useExceptionHandlingDeserializer));
	}

	/**
	 * Only additonalProperties, id 7, is a containment reference, so it is the only feature with
	 * an inverse side to handle here. When one of its KeyValueProperty children is moved to
	 * another container or deleted, the list drops it through basicRemove without sending a second
	 * inverse update back to the child. Every other id falls through to the superclass.
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 7: // additonalProperties
				return ((InternalEList<?>)getAdditonalProperties()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	// Feature ids follow the attribute order: 0 = groupId ... 21 = useExceptionHandlingDeserializer.
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		// Primitive features come back boxed as Boolean or Integer. Ids outside 0 to 21 are passed
		// on to the superclass.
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
				return isEnableManualCommit();
			case 6:
				return getAutoOffsetReset();
			case 7:
				// This returns the live list, not a copy, so changes made through it change this
				// object and notify its listeners.
				return getAdditonalProperties();
			case 8:
				return getFetchTimeout();
			case 9:
				return isIsCustomerPartition();
			case 10:
				return getCustomerPartitioner();
			case 11:
				return getInterceptorsClasses();
			case 12:
				return getAvroSchemaString();
			case 13:
				return isUseRegistry();
			case 14:
				return getIsolationLevel();
			case 15:
				return getEncodingType();
			case 16:
				return getKeyAvroSchemaString();
			case 17:
				return getMaxPollRecords();
			case 18:
				return getPollIterations();
			case 19:
				return getWriterAvroSchema();
			case 20:
				return getKeyWriterAvroSchema();
			case 21:
				return isUseExceptionHandlingDeserializer();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * This reflective setter is used by generic EMF code in place of the typed setters. The value
	 * must match the feature type: a String for text features, a Boolean or an Integer for flags
	 * and numbers, and a collection for the two lists. A null passed for a boolean or int feature
	 * throws NullPointerException when it is unboxed, and a value of the wrong type throws
	 * ClassCastException.
	 */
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
				setEnableManualCommit((Boolean)newValue);
				return;
			case 6:
				setAutoOffsetReset((String)newValue);
				return;
			// A list feature is replaced as a whole. The old entries are removed before the new
			// ones are added, so the result holds only the supplied elements, in their given
			// order. Children removed here lose this object as their container.
			case 7:
				getAdditonalProperties().clear();
				getAdditonalProperties().addAll((Collection<? extends KeyValueProperty>)newValue);
				return;
			case 8:
				setFetchTimeout((Integer)newValue);
				return;
			case 9:
				setIsCustomerPartition((Boolean)newValue);
				return;
			case 10:
				setCustomerPartitioner((String)newValue);
				return;
			// The unique list drops any duplicates in the supplied collection, so afterwards the
			// list can be shorter than the input.
			case 11:
				getInterceptorsClasses().clear();
				getInterceptorsClasses().addAll((Collection<? extends String>)newValue);
				return;
			case 12:
				setAvroSchemaString((String)newValue);
				return;
			case 13:
				setUseRegistry((Boolean)newValue);
				return;
			case 14:
				setIsolationLevel((String)newValue);
				return;
			case 15:
				setEncodingType((String)newValue);
				return;
			case 16:
				setKeyAvroSchemaString((String)newValue);
				return;
			case 17:
				setMaxPollRecords((Integer)newValue);
				return;
			case 18:
				setPollIterations((Integer)newValue);
				return;
			case 19:
				setWriterAvroSchema((String)newValue);
				return;
			case 20:
				setKeyWriterAvroSchema((String)newValue);
				return;
			case 21:
				setUseExceptionHandlingDeserializer((Boolean)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * Each feature is restored to its default through the normal setter, so listeners still
	 * receive a SET notification. Lists are cleared rather than set back to null, which is enough
	 * for eIsSet to report them as unset.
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
				setEnableManualCommit(ENABLE_MANUAL_COMMIT_EDEFAULT);
				return;
			case 6:
				setAutoOffsetReset(AUTO_OFFSET_RESET_EDEFAULT);
				return;
			case 7:
				getAdditonalProperties().clear();
				return;
			case 8:
				setFetchTimeout(FETCH_TIMEOUT_EDEFAULT);
				return;
			case 9:
				setIsCustomerPartition(IS_CUSTOMER_PARTITION_EDEFAULT);
				return;
			case 10:
				setCustomerPartitioner(CUSTOMER_PARTITIONER_EDEFAULT);
				return;
			case 11:
				getInterceptorsClasses().clear();
				return;
			case 12:
				setAvroSchemaString(AVRO_SCHEMA_STRING_EDEFAULT);
				return;
			case 13:
				setUseRegistry(USE_REGISTRY_EDEFAULT);
				return;
			case 14:
				setIsolationLevel(ISOLATION_LEVEL_EDEFAULT);
				return;
			case 15:
				setEncodingType(ENCODING_TYPE_EDEFAULT);
				return;
			case 16:
				setKeyAvroSchemaString(KEY_AVRO_SCHEMA_STRING_EDEFAULT);
				return;
			case 17:
				setMaxPollRecords(MAX_POLL_RECORDS_EDEFAULT);
				return;
			case 18:
				setPollIterations(POLL_ITERATIONS_EDEFAULT);
				return;
			case 19:
				setWriterAvroSchema(WRITER_AVRO_SCHEMA_EDEFAULT);
				return;
			case 20:
				setKeyWriterAvroSchema(KEY_WRITER_AVRO_SCHEMA_EDEFAULT);
				return;
			case 21:
				setUseExceptionHandlingDeserializer(USE_EXCEPTION_HANDLING_DESERIALIZER_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * This reports whether a feature differs from its default, and that decides what generic code
	 * treats as present, for example when saving. All string defaults are null, so any non-null
	 * string counts as set, including an empty one. Booleans count only when true and ints only
	 * when non-zero, so an explicit false or 0 reads the same as never set.
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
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
				return enableManualCommit != ENABLE_MANUAL_COMMIT_EDEFAULT;
			case 6:
				return AUTO_OFFSET_RESET_EDEFAULT == null ? autoOffsetReset != null : !AUTO_OFFSET_RESET_EDEFAULT.equals(autoOffsetReset);
			case 7:
				// This reads the field and not the getter, so asking never creates the list. A
				// list that was created but is empty also counts as unset.
				return additonalProperties != null && !additonalProperties.isEmpty();
			case 8:
				return fetchTimeout != FETCH_TIMEOUT_EDEFAULT;
			case 9:
				return isCustomerPartition != IS_CUSTOMER_PARTITION_EDEFAULT;
			case 10:
				return CUSTOMER_PARTITIONER_EDEFAULT == null ? customerPartitioner != null : !CUSTOMER_PARTITIONER_EDEFAULT.equals(customerPartitioner);
			case 11:
				return interceptorsClasses != null && !interceptorsClasses.isEmpty();
			case 12:
				return AVRO_SCHEMA_STRING_EDEFAULT == null ? avroSchemaString != null : !AVRO_SCHEMA_STRING_EDEFAULT.equals(avroSchemaString);
			case 13:
				return useRegistry != USE_REGISTRY_EDEFAULT;
			case 14:
				return ISOLATION_LEVEL_EDEFAULT == null ? isolationLevel != null : !ISOLATION_LEVEL_EDEFAULT.equals(isolationLevel);
			case 15:
				return ENCODING_TYPE_EDEFAULT == null ? encodingType != null : !ENCODING_TYPE_EDEFAULT.equals(encodingType);
			case 16:
				return KEY_AVRO_SCHEMA_STRING_EDEFAULT == null ? keyAvroSchemaString != null : !KEY_AVRO_SCHEMA_STRING_EDEFAULT.equals(keyAvroSchemaString);
			case 17:
				return maxPollRecords != MAX_POLL_RECORDS_EDEFAULT;
			case 18:
				return pollIterations != POLL_ITERATIONS_EDEFAULT;
			case 19:
				return WRITER_AVRO_SCHEMA_EDEFAULT == null ? writerAvroSchema != null : !WRITER_AVRO_SCHEMA_EDEFAULT.equals(writerAvroSchema);
			case 20:
				return KEY_WRITER_AVRO_SCHEMA_EDEFAULT == null ? keyWriterAvroSchema != null : !KEY_WRITER_AVRO_SCHEMA_EDEFAULT.equals(keyWriterAvroSchema);
			case 21:
				return useExceptionHandlingDeserializer != USE_EXCEPTION_HANDLING_DESERIALIZER_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// For a proxy, only the superclass text is returned, without the attribute list below.
		if (eIsProxy()) return super.toString();

		// additonalProperties is left out of this text. interceptorsClasses prints as null until
		// its list is first accessed, and as a bracketed list after that.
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
		result.append(", enableManualCommit: ");
		result.append(enableManualCommit);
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
		result.append(", MaxPollRecords: ");
		result.append(maxPollRecords);
		result.append(", PollIterations: ");
		result.append(pollIterations);
		result.append(", writerAvroSchema: ");
		result.append(writerAvroSchema);
		result.append(", keyWriterAvroSchema: ");
		result.append(keyWriterAvroSchema);
		result.append(", useExceptionHandlingDeserializer: ");
		result.append(useExceptionHandlingDeserializer);
		result.append(')');
		return result.toString();
	}

} //GetMessagesImpl
