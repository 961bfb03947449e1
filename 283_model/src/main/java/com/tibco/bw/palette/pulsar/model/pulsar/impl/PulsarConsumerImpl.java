package com.tibco.bw.palette.pulsar.model.pulsar.impl;

import com.tibco.bw.palette.pulsar.model.pulsar.KeyValueProperty;
import com.tibco.bw.palette.pulsar.model.pulsar.PulsarConsumer;
import com.tibco.bw.palette.pulsar.model.pulsar.PulsarPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Consumer</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 * <li>{@link com.tibco.bw.palette.pulsar.model.pulsar.impl.PulsarConsumerImpl#getPulsarConnection <em>Pulsar Connection</em>}</li>
 * <li>{@link com.tibco.bw.palette.pulsar.model.pulsar.impl.PulsarConsumerImpl#getTopicName <em>Topic Name</em>}</li>
 * <li>{@link com.tibco.bw.palette.pulsar.model.pulsar.impl.PulsarConsumerImpl#getRecieveMode <em>Recieve Mode</em>}</li>
 * <li>{@link com.tibco.bw.palette.pulsar.model.pulsar.impl.PulsarConsumerImpl#getSubscriptionType <em>Subscription Type</em>}</li>
 * <li>{@link com.tibco.bw.palette.pulsar.model.pulsar.impl.PulsarConsumerImpl#getSubscriptionName <em>Subscription Name</em>}</li>
 * <li>{@link com.tibco.bw.palette.pulsar.model.pulsar.impl.PulsarConsumerImpl#getMessageFormat <em>Message Format</em>}</li>
 * <li>{@link com.tibco.bw.palette.pulsar.model.pulsar.impl.PulsarConsumerImpl#getSchemaJSONValue <em>Schema JSON Value</em>}</li>
 * <li>{@link com.tibco.bw.palette.pulsar.model.pulsar.impl.PulsarConsumerImpl#getAdditonalProperties <em>Additonal Properties</em>}</li>
 * <li>{@link com.tibco.bw.palette.pulsar.model.pulsar.impl.PulsarConsumerImpl#isBatching <em>Batching</em>}</li>
 * <li>{@link com.tibco.bw.palette.pulsar.model.pulsar.impl.PulsarConsumerImpl#isChunking <em>Chunking</em>}</li>
 * <li>{@link com.tibco.bw.palette.pulsar.model.pulsar.impl.PulsarConsumerImpl#getChunkMaxMessageSize <em>Chunk Max Message Size</em>}</li>
 * <li>{@link com.tibco.bw.palette.pulsar.model.pulsar.impl.PulsarConsumerImpl#getBatchingMaxMessages <em>Batching Max Messages</em>}</li>
 * <li>{@link com.tibco.bw.palette.pulsar.model.pulsar.impl.PulsarConsumerImpl#getBatchingMaxPublishDelayMicros <em>Batching Max Publish Delay Micros</em>}</li>
 * <li>{@link com.tibco.bw.palette.pulsar.model.pulsar.impl.PulsarConsumerImpl#isAutoAcknowledge <em>Auto Acknowledge</em>}</li>
 * <li>{@link com.tibco.bw.palette.pulsar.model.pulsar.impl.PulsarConsumerImpl#getSchemaDefinition <em>Schema Definition</em>}</li>
 * <li>{@link com.tibco.bw.palette.pulsar.model.pulsar.impl.PulsarConsumerImpl#getDeadLetterTopic <em>Dead Letter Topic</em>}</li>
 * <li>{@link com.tibco.bw.palette.pulsar.model.pulsar.impl.PulsarConsumerImpl#getMaxDeliveryCount <em>Max Delivery Count</em>}</li>
 * <li>{@link com.tibco.bw.palette.pulsar.model.pulsar.impl.PulsarConsumerImpl#getNackDelay <em>Nack Delay</em>}</li>
 * </ul>
 *
 * @generated
 */
public class PulsarConsumerImpl extends EObjectImpl implements PulsarConsumer {
	/**
	 * The default value of the '{@link #getPulsarConnection() <em>Pulsar Connection</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getPulsarConnection()
	 * @generated
	 * @ordered
	 */
	protected static final String PULSAR_CONNECTION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getPulsarConnection() <em>Pulsar Connection</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getPulsarConnection()
	 * @generated
	 * @ordered
	 */
	protected String pulsarConnection = PULSAR_CONNECTION_EDEFAULT;

	/**
	 * The default value of the '{@link #getTopicName() <em>Topic Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getTopicName()
	 * @generated
	 * @ordered
	 */
	protected static final String TOPIC_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getTopicName() <em>Topic Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getTopicName()
	 * @generated
	 * @ordered
	 */
	protected String topicName = TOPIC_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getRecieveMode() <em>Recieve Mode</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getRecieveMode()
	 * @generated
	 * @ordered
	 */
	protected static final String RECIEVE_MODE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getRecieveMode() <em>Recieve Mode</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getRecieveMode()
	 * @generated
	 * @ordered
	 */
	protected String recieveMode = RECIEVE_MODE_EDEFAULT;

	/**
	 * The default value of the '{@link #getSubscriptionType() <em>Subscription Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getSubscriptionType()
	 * @generated
	 * @ordered
	 */
	protected static final String SUBSCRIPTION_TYPE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getSubscriptionType() <em>Subscription Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getSubscriptionType()
	 * @generated
	 * @ordered
	 */
	protected String subscriptionType = SUBSCRIPTION_TYPE_EDEFAULT;

	/**
	 * The default value of the '{@link #getSubscriptionName() <em>Subscription Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getSubscriptionName()
	 * @generated
	 * @ordered
	 */
	protected static final String SUBSCRIPTION_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getSubscriptionName() <em>Subscription Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getSubscriptionName()
	 * @generated
	 * @ordered
	 */
	protected String subscriptionName = SUBSCRIPTION_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getMessageFormat() <em>Message Format</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getMessageFormat()
	 * @generated
	 * @ordered
	 */
	protected static final String MESSAGE_FORMAT_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getMessageFormat() <em>Message Format</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getMessageFormat()
	 * @generated
	 * @ordered
	 */
	protected String messageFormat = MESSAGE_FORMAT_EDEFAULT;

	/**
	 * The default value of the '{@link #getSchemaJSONValue() <em>Schema JSON Value</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getSchemaJSONValue()
	 * @generated
	 * @ordered
	 */
	protected static final String SCHEMA_JSON_VALUE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getSchemaJSONValue() <em>Schema JSON Value</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getSchemaJSONValue()
	 * @generated
	 * @ordered
	 */
	protected String schemaJSONValue = SCHEMA_JSON_VALUE_EDEFAULT;

	/**
	 * The cached value of the '{@link #getAdditonalProperties() <em>Additonal Properties</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getAdditonalProperties()
	 * @generated
	 * @ordered
	 */
	protected EList<KeyValueProperty> additonalProperties;

	/**
	 * The default value of the '{@link #isBatching() <em>Batching</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isBatching()
	 * @generated
	 * @ordered
	 */
	protected static final boolean BATCHING_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isBatching() <em>Batching</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isBatching()
	 * @generated
	 * @ordered
	 */
	protected boolean batching = BATCHING_EDEFAULT;

	/**
	 * The default value of the '{@link #isChunking() <em>Chunking</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isChunking()
	 * @generated
	 * @ordered
	 */
	protected static final boolean CHUNKING_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isChunking() <em>Chunking</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isChunking()
	 * @generated
	 * @ordered
	 */
	protected boolean chunking = CHUNKING_EDEFAULT;

	/**
	 * The default value of the '{@link #getChunkMaxMessageSize() <em>Chunk Max Message Size</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getChunkMaxMessageSize()
	 * @generated
	 * @ordered
	 */
	protected static final int CHUNK_MAX_MESSAGE_SIZE_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getChunkMaxMessageSize() <em>Chunk Max Message Size</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getChunkMaxMessageSize()
	 * @generated
	 * @ordered
	 */
	protected int chunkMaxMessageSize = CHUNK_MAX_MESSAGE_SIZE_EDEFAULT;

	/**
	 * The default value of the '{@link #getBatchingMaxMessages() <em>Batching Max Messages</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getBatchingMaxMessages()
	 * @generated
	 * @ordered
	 */
	protected static final int BATCHING_MAX_MESSAGES_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getBatchingMaxMessages() <em>Batching Max Messages</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getBatchingMaxMessages()
	 * @generated
	 * @ordered
	 */
	protected int batchingMaxMessages = BATCHING_MAX_MESSAGES_EDEFAULT;

	/**
	 * The default value of the '{@link #getBatchingMaxPublishDelayMicros() <em>Batching Max Publish Delay Micros</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getBatchingMaxPublishDelayMicros()
	 * @generated
	 * @ordered
	 */
	protected static final int BATCHING_MAX_PUBLISH_DELAY_MICROS_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getBatchingMaxPublishDelayMicros() <em>Batching Max Publish Delay Micros</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getBatchingMaxPublishDelayMicros()
	 * @generated
	 * @ordered
	 */
	protected int batchingMaxPublishDelayMicros = BATCHING_MAX_PUBLISH_DELAY_MICROS_EDEFAULT;

	/**
	 * The default value of the '{@link #isAutoAcknowledge() <em>Auto Acknowledge</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isAutoAcknowledge()
	 * @generated
	 * @ordered
	 */
	protected static final boolean AUTO_ACKNOWLEDGE_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isAutoAcknowledge() <em>Auto Acknowledge</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isAutoAcknowledge()
	 * @generated
	 * @ordered
	 */
	protected boolean autoAcknowledge = AUTO_ACKNOWLEDGE_EDEFAULT;

	/**
	 * The default value of the '{@link #getSchemaDefinition() <em>Schema Definition</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getSchemaDefinition()
	 * @generated
	 * @ordered
	 */
	protected static final String SCHEMA_DEFINITION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getSchemaDefinition() <em>Schema Definition</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getSchemaDefinition()
	 * @generated
	 * @ordered
	 */
	protected String schemaDefinition = SCHEMA_DEFINITION_EDEFAULT;

	/**
	 * The default value of the '{@link #getDeadLetterTopic() <em>Dead Letter Topic</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDeadLetterTopic()
	 * @generated
	 * @ordered
	 */
	protected static final String DEAD_LETTER_TOPIC_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDeadLetterTopic() <em>Dead Letter Topic</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDeadLetterTopic()
	 * @generated
	 * @ordered
	 */
	protected String deadLetterTopic = DEAD_LETTER_TOPIC_EDEFAULT;

	/**
	 * The default value of the '{@link #getMaxDeliveryCount() <em>Max Delivery Count</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getMaxDeliveryCount()
	 * @generated
	 * @ordered
	 */
	protected static final int MAX_DELIVERY_COUNT_EDEFAULT = 10;

	/**
	 * The cached value of the '{@link #getMaxDeliveryCount() <em>Max Delivery Count</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getMaxDeliveryCount()
	 * @generated
	 * @ordered
	 */
	protected int maxDeliveryCount = MAX_DELIVERY_COUNT_EDEFAULT;

	/**
	 * The default value of the '{@link #getNackDelay() <em>Nack Delay</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getNackDelay()
	 * @generated
	 * @ordered
	 */
	protected static final int NACK_DELAY_EDEFAULT = 60;

	/**
	 * The cached value of the '{@link #getNackDelay() <em>Nack Delay</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getNackDelay()
	 * @generated
	 * @ordered
	 */
	protected int nackDelay = NACK_DELAY_EDEFAULT;

	protected PulsarConsumerImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return PulsarPackage.Literals.PULSAR_CONSUMER;
	}

	@Override
	public String getPulsarConnection() {
		return pulsarConnection;
	}

	@Override
	public void setPulsarConnection(String newPulsarConnection) {
		String oldPulsarConnection = pulsarConnection;
		pulsarConnection = newPulsarConnection;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldPulsarConnection, pulsarConnection));
	}

	@Override
	public String getTopicName() {
		return topicName;
	}

	@Override
	public void setTopicName(String newTopicName) {
		String oldTopicName = topicName;
		topicName = newTopicName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldTopicName, topicName));
	}

	@Override
	public String getRecieveMode() {
		return recieveMode;
	}

	@Override
	public void setRecieveMode(String newRecieveMode) {
		String oldRecieveMode = recieveMode;
		recieveMode = newRecieveMode;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldRecieveMode, recieveMode));
	}

	@Override
	public String getSubscriptionType() {
		return subscriptionType;
	}

	@Override
	public void setSubscriptionType(String newSubscriptionType) {
		String oldSubscriptionType = subscriptionType;
		subscriptionType = newSubscriptionType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldSubscriptionType, subscriptionType));
	}

	@Override
	public String getSubscriptionName() {
		return subscriptionName;
	}

	@Override
	public void setSubscriptionName(String newSubscriptionName) {
		String oldSubscriptionName = subscriptionName;
		subscriptionName = newSubscriptionName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldSubscriptionName, subscriptionName));
	}

	@Override
	public String getMessageFormat() {
		return messageFormat;
	}

	@Override
	public void setMessageFormat(String newMessageFormat) {
		String oldMessageFormat = messageFormat;
		messageFormat = newMessageFormat;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldMessageFormat, messageFormat));
	}

	@Override
	public String getSchemaJSONValue() {
		return schemaJSONValue;
	}

	@Override
	public void setSchemaJSONValue(String newSchemaJSONValue) {
		String oldSchemaJSONValue = schemaJSONValue;
		schemaJSONValue = newSchemaJSONValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldSchemaJSONValue, schemaJSONValue));
	}

	@Override
	public EList<KeyValueProperty> getAdditonalProperties() {
		if (additonalProperties == null) {
			additonalProperties = new EObjectContainmentEList<KeyValueProperty>(KeyValueProperty.class, this, 7);
		}
		return additonalProperties;
	}

	@Override
	public boolean isBatching() {
		return batching;
	}

	@Override
	public void setBatching(boolean newBatching) {
		boolean oldBatching = batching;
		batching = newBatching;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, oldBatching, batching));
	}

	@Override
	public boolean isChunking() {
		return chunking;
	}

	@Override
	public void setChunking(boolean newChunking) {
		boolean oldChunking = chunking;
		chunking = newChunking;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 9, oldChunking, chunking));
	}

	@Override
	public int getChunkMaxMessageSize() {
		return chunkMaxMessageSize;
	}

	@Override
	public void setChunkMaxMessageSize(int newChunkMaxMessageSize) {
		int oldChunkMaxMessageSize = chunkMaxMessageSize;
		chunkMaxMessageSize = newChunkMaxMessageSize;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					10, oldChunkMaxMessageSize,
					chunkMaxMessageSize));
	}

	@Override
	public int getBatchingMaxMessages() {
		return batchingMaxMessages;
	}

	@Override
	public void setBatchingMaxMessages(int newBatchingMaxMessages) {
		int oldBatchingMaxMessages = batchingMaxMessages;
		batchingMaxMessages = newBatchingMaxMessages;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					11, oldBatchingMaxMessages,
					batchingMaxMessages));
	}

	@Override
	public int getBatchingMaxPublishDelayMicros() {
		return batchingMaxPublishDelayMicros;
	}

	@Override
	public void setBatchingMaxPublishDelayMicros(int newBatchingMaxPublishDelayMicros) {
		int oldBatchingMaxPublishDelayMicros = batchingMaxPublishDelayMicros;
		batchingMaxPublishDelayMicros = newBatchingMaxPublishDelayMicros;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					12,
					oldBatchingMaxPublishDelayMicros, batchingMaxPublishDelayMicros));
	}

	@Override
	public boolean isAutoAcknowledge() {
		return autoAcknowledge;
	}

	@Override
	public void setAutoAcknowledge(boolean newAutoAcknowledge) {
		boolean oldAutoAcknowledge = autoAcknowledge;
		autoAcknowledge = newAutoAcknowledge;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					13, oldAutoAcknowledge, autoAcknowledge));
	}

	@Override
	public String getSchemaDefinition() {
		return schemaDefinition;
	}

	@Override
	public void setSchemaDefinition(String newSchemaDefinition) {
		String oldSchemaDefinition = schemaDefinition;
		schemaDefinition = newSchemaDefinition;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					14, oldSchemaDefinition, schemaDefinition));
	}
	
	@Override
	public String getDeadLetterTopic() {
		return deadLetterTopic;
	}

	@Override
	public void setDeadLetterTopic(String newDeadLetterTopic) {
		String oldDeadLetterTopic = deadLetterTopic;
		deadLetterTopic = newDeadLetterTopic;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					15, oldDeadLetterTopic, deadLetterTopic));
	}

	@Override
	public int getMaxDeliveryCount() {
		return maxDeliveryCount;
	}

	@Override
	public void setMaxDeliveryCount(int newMaxDeliveryCount) {
		int oldMaxDeliveryCount = maxDeliveryCount;
		maxDeliveryCount = newMaxDeliveryCount;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					16, oldMaxDeliveryCount, maxDeliveryCount));
	}

	@Override
	public int getNackDelay() {
		return nackDelay;
	}

	@Override
	public void setNackDelay(int newNackDelay) {
		int oldNackDelay = nackDelay;
		nackDelay = newNackDelay;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					17, oldNackDelay, nackDelay));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 7:
				return ((InternalEList<?>)getAdditonalProperties()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getPulsarConnection();
			case 1:
				return getTopicName();
			case 2:
				return getRecieveMode();
			case 3:
				return getSubscriptionType();
			case 4:
				return getSubscriptionName();
			case 5:
				return getMessageFormat();
			case 6:
				return getSchemaJSONValue();
			case 7:
				return getAdditonalProperties();
			case 8:
				return isBatching();
			case 9:
				return isChunking();
			case 10:
				return getChunkMaxMessageSize();
			case 11:
				return getBatchingMaxMessages();
			case 12:
				return getBatchingMaxPublishDelayMicros();
			case 13:
				return isAutoAcknowledge();
			case 14:
				return getSchemaDefinition();
			case 15:
				return getDeadLetterTopic();
			case 16:
				return getMaxDeliveryCount();
			case 17:
				return getNackDelay();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				setPulsarConnection((String)newValue);
				return;
			case 1:
				setTopicName((String)newValue);
				return;
			case 2:
				setRecieveMode((String)newValue);
				return;
			case 3:
				setSubscriptionType((String)newValue);
				return;
			case 4:
				setSubscriptionName((String)newValue);
				return;
			case 5:
				setMessageFormat((String)newValue);
				return;
			case 6:
				setSchemaJSONValue((String)newValue);
				return;
			case 7:
				getAdditonalProperties().clear();
				getAdditonalProperties().addAll((Collection<? extends KeyValueProperty>)newValue);
				return;
			case 8:
				setBatching((Boolean)newValue);
				return;
			case 9:
				setChunking((Boolean)newValue);
				return;
			case 10:
				setChunkMaxMessageSize((Integer)newValue);
				return;
			case 11:
				setBatchingMaxMessages((Integer)newValue);
				return;
			case 12:
				setBatchingMaxPublishDelayMicros((Integer)newValue);
				return;
			case 13:
				setAutoAcknowledge((Boolean)newValue);
				return;
			case 14:
				setSchemaDefinition((String)newValue);
				return;
			case 15:
				setDeadLetterTopic((String)newValue);
				return;
			case 16:
				setMaxDeliveryCount((Integer)newValue);
				return;
			case 17:
				setNackDelay((Integer)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				setPulsarConnection(PULSAR_CONNECTION_EDEFAULT);
				return;
			case 1:
				setTopicName(TOPIC_NAME_EDEFAULT);
				return;
			case 2:
				setRecieveMode(RECIEVE_MODE_EDEFAULT);
				return;
			case 3:
				setSubscriptionType(SUBSCRIPTION_TYPE_EDEFAULT);
				return;
			case 4:
				setSubscriptionName(SUBSCRIPTION_NAME_EDEFAULT);
				return;
			case 5:
				setMessageFormat(MESSAGE_FORMAT_EDEFAULT);
				return;
			case 6:
				setSchemaJSONValue(SCHEMA_JSON_VALUE_EDEFAULT);
				return;
			case 7:
				getAdditonalProperties().clear();
				return;
			case 8:
				setBatching(BATCHING_EDEFAULT);
				return;
			case 9:
				setChunking(CHUNKING_EDEFAULT);
				return;
			case 10:
				setChunkMaxMessageSize(CHUNK_MAX_MESSAGE_SIZE_EDEFAULT);
				return;
			case 11:
				setBatchingMaxMessages(BATCHING_MAX_MESSAGES_EDEFAULT);
				return;
			case 12:
				setBatchingMaxPublishDelayMicros(BATCHING_MAX_PUBLISH_DELAY_MICROS_EDEFAULT);
				return;
			case 13:
				setAutoAcknowledge(AUTO_ACKNOWLEDGE_EDEFAULT);
				return;
			case 14:
				setSchemaDefinition(SCHEMA_DEFINITION_EDEFAULT);
				return;
			case 15:
				setDeadLetterTopic(DEAD_LETTER_TOPIC_EDEFAULT);
				return;
			case 16:
				setMaxDeliveryCount(MAX_DELIVERY_COUNT_EDEFAULT);
				return;
			case 17:
				setNackDelay(NACK_DELAY_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				return PULSAR_CONNECTION_EDEFAULT == null ? pulsarConnection != null : !PULSAR_CONNECTION_EDEFAULT.equals(pulsarConnection);
			case 1:
				return TOPIC_NAME_EDEFAULT == null ? topicName != null : !TOPIC_NAME_EDEFAULT.equals(topicName);
			case 2:
				return RECIEVE_MODE_EDEFAULT == null ? recieveMode != null : !RECIEVE_MODE_EDEFAULT.equals(recieveMode);
			case 3:
				return SUBSCRIPTION_TYPE_EDEFAULT == null ? subscriptionType != null : !SUBSCRIPTION_TYPE_EDEFAULT.equals(subscriptionType);
			case 4:
				return SUBSCRIPTION_NAME_EDEFAULT == null ? subscriptionName != null : !SUBSCRIPTION_NAME_EDEFAULT.equals(subscriptionName);
			case 5:
				return MESSAGE_FORMAT_EDEFAULT == null ? messageFormat != null : !MESSAGE_FORMAT_EDEFAULT.equals(messageFormat);
			case 6:
				return SCHEMA_JSON_VALUE_EDEFAULT == null ? schemaJSONValue != null : !SCHEMA_JSON_VALUE_EDEFAULT.equals(schemaJSONValue);
			case 7:
				return additonalProperties != null && !additonalProperties.isEmpty();
			case 8:
				return batching != BATCHING_EDEFAULT;
			case 9:
				return chunking != CHUNKING_EDEFAULT;
			case 10:
				return chunkMaxMessageSize != CHUNK_MAX_MESSAGE_SIZE_EDEFAULT;
			case 11:
				return batchingMaxMessages != BATCHING_MAX_MESSAGES_EDEFAULT;
			case 12:
				return batchingMaxPublishDelayMicros != BATCHING_MAX_PUBLISH_DELAY_MICROS_EDEFAULT;
			case 13:
				return autoAcknowledge != AUTO_ACKNOWLEDGE_EDEFAULT;
			case 14:
				return SCHEMA_DEFINITION_EDEFAULT == null ? schemaDefinition != null : !SCHEMA_DEFINITION_EDEFAULT.equals(schemaDefinition);
			case 15:
				return DEAD_LETTER_TOPIC_EDEFAULT == null ? deadLetterTopic != null : !DEAD_LETTER_TOPIC_EDEFAULT.equals(deadLetterTopic);
			case 16:
				return maxDeliveryCount != MAX_DELIVERY_COUNT_EDEFAULT;
			case 17:
				return nackDelay != NACK_DELAY_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (pulsarConnection: ");
		result.append(pulsarConnection);
		result.append(", topicName: ");
		result.append(topicName);
		result.append(", recieveMode: ");
		result.append(recieveMode);
		result.append(", subscriptionType: ");
		result.append(subscriptionType);
		result.append(", subscriptionName: ");
		result.append(subscriptionName);
		result.append(", messageFormat: ");
		result.append(messageFormat);
		result.append(", schemaJSONValue: ");
		result.append(schemaJSONValue);
		result.append(", batching: ");
		result.append(batching);
		result.append(", chunking: ");
		result.append(chunking);
		result.append(", chunkMaxMessageSize: ");
		result.append(chunkMaxMessageSize);
		result.append(", batchingMaxMessages: ");
		result.append(batchingMaxMessages);
		result.append(", batchingMaxPublishDelayMicros: ");
		result.append(batchingMaxPublishDelayMicros);
		result.append(", autoAcknowledge: ");
		result.append(autoAcknowledge);
		result.append(", schemaDefinition: ");
		result.append(schemaDefinition);
		result.append(", deadLetterTopic: ");
		result.append(deadLetterTopic);
		result.append(", maxDeliveryCount: ");
		result.append(maxDeliveryCount);
		result.append(", nackDelay: ");
		result.append(nackDelay);
		result.append(')');
		return result.toString();
	}

} //PulsarConsumerImpl
