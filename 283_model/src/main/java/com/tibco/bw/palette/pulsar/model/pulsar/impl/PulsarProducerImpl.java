package com.tibco.bw.palette.pulsar.model.pulsar.impl;

import com.tibco.bw.palette.pulsar.model.pulsar.KeyValueProperty;
import com.tibco.bw.palette.pulsar.model.pulsar.PulsarPackage;
import com.tibco.bw.palette.pulsar.model.pulsar.PulsarProducer;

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
 * An implementation of the model object '<em><b>Pulsar Producer</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.palette.pulsar.model.pulsar.impl.PulsarProducerImpl#getPulsarConnection <em>Pulsar Connection</em>}</li>
 *   <li>{@link com.tibco.bw.palette.pulsar.model.pulsar.impl.PulsarProducerImpl#getTopicName <em>Topic Name</em>}</li>
 *   <li>{@link com.tibco.bw.palette.pulsar.model.pulsar.impl.PulsarProducerImpl#getSendMode <em>Send Mode</em>}</li>
 *   <li>{@link com.tibco.bw.palette.pulsar.model.pulsar.impl.PulsarProducerImpl#getAccessMode <em>Access Mode</em>}</li>
 *   <li>{@link com.tibco.bw.palette.pulsar.model.pulsar.impl.PulsarProducerImpl#isBatching <em>Batching</em>}</li>
 *   <li>{@link com.tibco.bw.palette.pulsar.model.pulsar.impl.PulsarProducerImpl#isChunking <em>Chunking</em>}</li>
 *   <li>{@link com.tibco.bw.palette.pulsar.model.pulsar.impl.PulsarProducerImpl#getCompressionType <em>Compression Type</em>}</li>
 *   <li>{@link com.tibco.bw.palette.pulsar.model.pulsar.impl.PulsarProducerImpl#getChunkMaxMessageSize <em>Chunk Max Message Size</em>}</li>
 *   <li>{@link com.tibco.bw.palette.pulsar.model.pulsar.impl.PulsarProducerImpl#getSendTimeoutMs <em>Send Timeout Ms</em>}</li>
 *   <li>{@link com.tibco.bw.palette.pulsar.model.pulsar.impl.PulsarProducerImpl#getBatchingMaxMessages <em>Batching Max Messages</em>}</li>
 *   <li>{@link com.tibco.bw.palette.pulsar.model.pulsar.impl.PulsarProducerImpl#getBatchingMaxPublishDelayMicros <em>Batching Max Publish Delay Micros</em>}</li>
 *   <li>{@link com.tibco.bw.palette.pulsar.model.pulsar.impl.PulsarProducerImpl#getPayload <em>Payload</em>}</li>
 *   <li>{@link com.tibco.bw.palette.pulsar.model.pulsar.impl.PulsarProducerImpl#getAdditonalProperties <em>Additonal Properties</em>}</li>
 *   <li>{@link com.tibco.bw.palette.pulsar.model.pulsar.impl.PulsarProducerImpl#getMessageFormat <em>Message Format</em>}</li>
 *   <li>{@link com.tibco.bw.palette.pulsar.model.pulsar.impl.PulsarProducerImpl#getSchemaJSONValue <em>Schema JSON Value</em>}</li>
 *   <li>{@link com.tibco.bw.palette.pulsar.model.pulsar.impl.PulsarProducerImpl#getSchemaDefinition <em>Schema Definition</em>}</li>
 * </ul>
 */
public class PulsarProducerImpl extends EObjectImpl implements PulsarProducer
{
	/**
	 * The default value of the '{@link #getPulsarConnection() <em>Pulsar Connection</em>}' attribute.
	 * @see #getPulsarConnection()
	 */
	protected static final String PULSAR_CONNECTION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getPulsarConnection() <em>Pulsar Connection</em>}' attribute.
	 * @see #getPulsarConnection()
	 */
	protected String pulsarConnection = PULSAR_CONNECTION_EDEFAULT;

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
	 * The default value of the '{@link #getSendMode() <em>Send Mode</em>}' attribute.
	 * @see #getSendMode()
	 */
	protected static final String SEND_MODE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getSendMode() <em>Send Mode</em>}' attribute.
	 * @see #getSendMode()
	 */
	protected String sendMode = SEND_MODE_EDEFAULT;

	/**
	 * The default value of the '{@link #getAccessMode() <em>Access Mode</em>}' attribute.
	 * @see #getAccessMode()
	 */
	protected static final String ACCESS_MODE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getAccessMode() <em>Access Mode</em>}' attribute.
	 * @see #getAccessMode()
	 */
	protected String accessMode = ACCESS_MODE_EDEFAULT;

	/**
	 * The default value of the '{@link #isBatching() <em>Batching</em>}' attribute.
	 * @see #isBatching()
	 */
	protected static final boolean BATCHING_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isBatching() <em>Batching</em>}' attribute.
	 * @see #isBatching()
	 */
	protected boolean batching = BATCHING_EDEFAULT;

	/**
	 * The default value of the '{@link #isChunking() <em>Chunking</em>}' attribute.
	 * @see #isChunking()
	 */
	protected static final boolean CHUNKING_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isChunking() <em>Chunking</em>}' attribute.
	 * @see #isChunking()
	 */
	protected boolean chunking = CHUNKING_EDEFAULT;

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
	 * The default value of the '{@link #getChunkMaxMessageSize() <em>Chunk Max Message Size</em>}' attribute.
	 * @see #getChunkMaxMessageSize()
	 */
	protected static final int CHUNK_MAX_MESSAGE_SIZE_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getChunkMaxMessageSize() <em>Chunk Max Message Size</em>}' attribute.
	 * @see #getChunkMaxMessageSize()
	 */
	protected int chunkMaxMessageSize = CHUNK_MAX_MESSAGE_SIZE_EDEFAULT;

	/**
	 * The default value of the '{@link #getSendTimeoutMs() <em>Send Timeout Ms</em>}' attribute.
	 * @see #getSendTimeoutMs()
	 */
	protected static final int SEND_TIMEOUT_MS_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getSendTimeoutMs() <em>Send Timeout Ms</em>}' attribute.
	 * @see #getSendTimeoutMs()
	 */
	protected int sendTimeoutMs = SEND_TIMEOUT_MS_EDEFAULT;

	/**
	 * The default value of the '{@link #getBatchingMaxMessages() <em>Batching Max Messages</em>}' attribute.
	 * @see #getBatchingMaxMessages()
	 */
	protected static final int BATCHING_MAX_MESSAGES_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getBatchingMaxMessages() <em>Batching Max Messages</em>}' attribute.
	 * @see #getBatchingMaxMessages()
	 */
	protected int batchingMaxMessages = BATCHING_MAX_MESSAGES_EDEFAULT;

	/**
	 * The default value of the '{@link #getBatchingMaxPublishDelayMicros() <em>Batching Max Publish Delay Micros</em>}' attribute.
	 * @see #getBatchingMaxPublishDelayMicros()
	 */
	protected static final int BATCHING_MAX_PUBLISH_DELAY_MICROS_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getBatchingMaxPublishDelayMicros() <em>Batching Max Publish Delay Micros</em>}' attribute.
	 * @see #getBatchingMaxPublishDelayMicros()
	 */
	protected int batchingMaxPublishDelayMicros = BATCHING_MAX_PUBLISH_DELAY_MICROS_EDEFAULT;

	/**
	 * The default value of the '{@link #getPayload() <em>Payload</em>}' attribute.
	 * @see #getPayload()
	 */
	protected static final String PAYLOAD_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getPayload() <em>Payload</em>}' attribute.
	 * @see #getPayload()
	 */
	protected String payload = PAYLOAD_EDEFAULT;

	/**
	 * The cached value of the '{@link #getAdditonalProperties() <em>Additonal Properties</em>}' containment reference list.
	 * @see #getAdditonalProperties()
	 */
	protected EList<KeyValueProperty> additonalProperties;

	/**
	 * The default value of the '{@link #getMessageFormat() <em>Message Format</em>}' attribute.
	 * @see #getMessageFormat()
	 */
	protected static final String MESSAGE_FORMAT_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getMessageFormat() <em>Message Format</em>}' attribute.
	 * @see #getMessageFormat()
	 */
	protected String messageFormat = MESSAGE_FORMAT_EDEFAULT;

	/**
	 * The default value of the '{@link #getSchemaJSONValue() <em>Schema JSON Value</em>}' attribute.
	 * @see #getSchemaJSONValue()
	 */
	protected static final String SCHEMA_JSON_VALUE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getSchemaJSONValue() <em>Schema JSON Value</em>}' attribute.
	 * @see #getSchemaJSONValue()
	 */
	protected String schemaJSONValue = SCHEMA_JSON_VALUE_EDEFAULT;

	/**
	 * The default value of the '{@link #getSchemaDefinition() <em>Schema Definition</em>}' attribute.
	 * @see #getSchemaDefinition()
	 */
	protected static final String SCHEMA_DEFINITION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getSchemaDefinition() <em>Schema Definition</em>}' attribute.
	 * @see #getSchemaDefinition()
	 */
	protected String schemaDefinition = SCHEMA_DEFINITION_EDEFAULT;

	/**
	 * Protected, so only this package and subclasses can call it; every field starts at its
	 * declared default value.
	 */
	protected PulsarProducerImpl()
	{
		super();
	}

	@Override
	protected EClass eStaticClass()
	{
		// Ties this implementation to its metaclass in the package. The feature IDs used below
		// follow the order of that metaclass's features.
		return PulsarPackage.Literals.PULSAR_PRODUCER;
	}

	@Override
	public String getPulsarConnection()
	{
		return pulsarConnection;
	}

	@Override
	public void setPulsarConnection(String newPulsarConnection)
	{
		String oldPulsarConnection = pulsarConnection;
		pulsarConnection = newPulsarConnection;
		// The change is stored first and listeners are notified afterwards, only if any are
		// attached. A notification is sent even when the new value equals the old one.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldPulsarConnection, pulsarConnection));
	}

	@Override
	public String getTopicName()
	{
		return topicName;
	}

	@Override
	public void setTopicName(String newTopicName)
	{
		String oldTopicName = topicName;
		topicName = newTopicName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldTopicName, topicName));
	}

	@Override
	public String getSendMode()
	{
		return sendMode;
	}

	@Override
	public void setSendMode(String newSendMode)
	{
		String oldSendMode = sendMode;
		sendMode = newSendMode;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldSendMode, sendMode));
	}

	@Override
	public String getAccessMode()
	{
		return accessMode;
	}

	@Override
	public void setAccessMode(String newAccessMode)
	{
		String oldAccessMode = accessMode;
		accessMode = newAccessMode;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldAccessMode, accessMode));
	}

	@Override
	public boolean isBatching()
	{
		return batching;
	}

	@Override
	public void setBatching(boolean newBatching)
	{
		boolean oldBatching = batching;
		batching = newBatching;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldBatching, batching));
	}

	@Override
	public boolean isChunking()
	{
		return chunking;
	}

	@Override
	public void setChunking(boolean newChunking)
	{
		boolean oldChunking = chunking;
		chunking = newChunking;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldChunking, chunking));
	}

	@Override
	public String getCompressionType()
	{
		return compressionType;
	}

	@Override
	public void setCompressionType(String newCompressionType)
	{
		String oldCompressionType = compressionType;
		compressionType = newCompressionType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldCompressionType, compressionType));
	}

	@Override
	public int getChunkMaxMessageSize()
	{
		return chunkMaxMessageSize;
	}

	@Override
	public void setChunkMaxMessageSize(int newChunkMaxMessageSize)
	{
		int oldChunkMaxMessageSize = chunkMaxMessageSize;
		// No range check is made here. Negative or zero sizes are stored exactly as given, and the
		// same holds for the other int setters.
		chunkMaxMessageSize = newChunkMaxMessageSize;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldChunkMaxMessageSize, chunkMaxMessageSize));
	}

	@Override
	public int getSendTimeoutMs()
	{
		return sendTimeoutMs;
	}

	@Override
	public void setSendTimeoutMs(int newSendTimeoutMs)
	{
		int oldSendTimeoutMs = sendTimeoutMs;
		// The value is kept as a plain int with no unit conversion. A value set to 5000 is
		// returned as 5000 by the getter and by eGet.
		sendTimeoutMs = newSendTimeoutMs;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, oldSendTimeoutMs, sendTimeoutMs));
	}

	@Override
	public int getBatchingMaxMessages()
	{
		return batchingMaxMessages;
	}

	@Override
	public void setBatchingMaxMessages(int newBatchingMaxMessages)
	{
		int oldBatchingMaxMessages = batchingMaxMessages;
		batchingMaxMessages = newBatchingMaxMessages;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 9, oldBatchingMaxMessages, batchingMaxMessages));
	}

	@Override
	public int getBatchingMaxPublishDelayMicros()
	{
		return batchingMaxPublishDelayMicros;
	}

	@Override
	public void setBatchingMaxPublishDelayMicros(int newBatchingMaxPublishDelayMicros)
	{
		int oldBatchingMaxPublishDelayMicros = batchingMaxPublishDelayMicros;
		batchingMaxPublishDelayMicros = newBatchingMaxPublishDelayMicros;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 10, oldBatchingMaxPublishDelayMicros, batchingMaxPublishDelayMicros));
	}

	@Override
	public String getPayload()
	{
		return payload;
	}

	@Override
	public void setPayload(String newPayload)
	{
		String oldPayload = payload;
		payload = newPayload;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 11, oldPayload, payload));
	}

	@Override
	public EList<KeyValueProperty> getAdditonalProperties()
	{
		if (additonalProperties == null)
		{
			// The list is created on first access and is bound to this object with feature ID 12.
			// Elements added to it become contained by this producer, and the same ID must be used
			// in every switch below.
			additonalProperties = new EObjectContainmentEList<KeyValueProperty>(KeyValueProperty.class, this, 12);
		}
		return additonalProperties;
	}

	@Override
	public String getMessageFormat()
	{
		return messageFormat;
	}

	@Override
	public void setMessageFormat(String newMessageFormat)
	{
		String oldMessageFormat = messageFormat;
		messageFormat = newMessageFormat;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 13, oldMessageFormat, messageFormat));
	}

	@Override
	public String getSchemaJSONValue()
	{
		return schemaJSONValue;
	}

	@Override
	public void setSchemaJSONValue(String newSchemaJSONValue)
	{
		String oldSchemaJSONValue = schemaJSONValue;
		schemaJSONValue = newSchemaJSONValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 14, oldSchemaJSONValue, schemaJSONValue));
	}

	@Override
	public String getSchemaDefinition()
	{
		return schemaDefinition;
	}

	@Override
	public void setSchemaDefinition(String newSchemaDefinition)
	{
		String oldSchemaDefinition = schemaDefinition;
		schemaDefinition = newSchemaDefinition;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 15, oldSchemaDefinition, schemaDefinition));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs)
	{
		switch (featureID)
		{
			// Called when a contained property is moved to another container or removed from its
			// inverse end. basicRemove takes it out of the list without starting a second round of
			// inverse updates.
			case 12:
				return ((InternalEList<?>)getAdditonalProperties()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType)
	{
		switch (featureID)
		{
			// Feature IDs 0 to 15 are shared by the setters' notifications, eGet, eSet, eUnset,
			// eIsSet and the list constructor. Renumbering any one of them alone makes reflective
			// access read or write the wrong field.
			case 0:
				return getPulsarConnection();
			case 1:
				return getTopicName();
			case 2:
				return getSendMode();
			case 3:
				return getAccessMode();
			case 4:
				// Boolean and int features are returned boxed. The resolve and coreType flags make
				// no difference for any feature of this class.
				return isBatching();
			case 5:
				return isChunking();
			case 6:
				return getCompressionType();
			case 7:
				return getChunkMaxMessageSize();
			case 8:
				return getSendTimeoutMs();
			case 9:
				return getBatchingMaxMessages();
			case 10:
				return getBatchingMaxPublishDelayMicros();
			case 11:
				return getPayload();
			case 12:
				return getAdditonalProperties();
			case 13:
				return getMessageFormat();
			case 14:
				return getSchemaJSONValue();
			case 15:
				return getSchemaDefinition();
		}
		// IDs outside 0 to 15 go to the superclass, which handles features this class does not
		// declare.
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue)
	{
		switch (featureID)
		{
			case 0:
				setPulsarConnection((String)newValue);
				return;
			case 1:
				setTopicName((String)newValue);
				return;
			case 2:
				setSendMode((String)newValue);
				return;
			case 3:
				setAccessMode((String)newValue);
				return;
			// A null value for a boolean or int feature throws NullPointerException when it is
			// unboxed, so eUnset is the way to clear these.
			case 4:
				setBatching((Boolean)newValue);
				return;
			case 5:
				setChunking((Boolean)newValue);
				return;
			case 6:
				setCompressionType((String)newValue);
				return;
			case 7:
				setChunkMaxMessageSize((Integer)newValue);
				return;
			case 8:
				setSendTimeoutMs((Integer)newValue);
				return;
			case 9:
				setBatchingMaxMessages((Integer)newValue);
				return;
			case 10:
				setBatchingMaxPublishDelayMicros((Integer)newValue);
				return;
			case 11:
				setPayload((String)newValue);
				return;
			// Replaces the whole contents: the old entries are cleared before the new collection
			// is added. The unchecked cast means a collection holding anything other than
			// KeyValueProperty fails only later, when an element is added.
			case 12:
				getAdditonalProperties().clear();
				getAdditonalProperties().addAll((Collection<? extends KeyValueProperty>)newValue);
				return;
			case 13:
				setMessageFormat((String)newValue);
				return;
			case 14:
				setSchemaJSONValue((String)newValue);
				return;
			case 15:
				setSchemaDefinition((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID)
	{
		switch (featureID)
		{
			// Each feature is reset through its setter, so listeners receive a SET notification
			// from the current value back to the default.
			case 0:
				setPulsarConnection(PULSAR_CONNECTION_EDEFAULT);
				return;
			case 1:
				setTopicName(TOPIC_NAME_EDEFAULT);
				return;
			case 2:
				setSendMode(SEND_MODE_EDEFAULT);
				return;
			case 3:
				setAccessMode(ACCESS_MODE_EDEFAULT);
				return;
			case 4:
				setBatching(BATCHING_EDEFAULT);
				return;
			case 5:
				setChunking(CHUNKING_EDEFAULT);
				return;
			case 6:
				setCompressionType(COMPRESSION_TYPE_EDEFAULT);
				return;
			case 7:
				setChunkMaxMessageSize(CHUNK_MAX_MESSAGE_SIZE_EDEFAULT);
				return;
			case 8:
				setSendTimeoutMs(SEND_TIMEOUT_MS_EDEFAULT);
				return;
			case 9:
				setBatchingMaxMessages(BATCHING_MAX_MESSAGES_EDEFAULT);
				return;
			case 10:
				setBatchingMaxPublishDelayMicros(BATCHING_MAX_PUBLISH_DELAY_MICROS_EDEFAULT);
				return;
			case 11:
				setPayload(PAYLOAD_EDEFAULT);
				return;
			// The list is emptied, not set to null. It stays bound to this object, and eIsSet
			// reports it as unset because it is empty.
			case 12:
				getAdditonalProperties().clear();
				return;
			case 13:
				setMessageFormat(MESSAGE_FORMAT_EDEFAULT);
				return;
			case 14:
				setSchemaJSONValue(SCHEMA_JSON_VALUE_EDEFAULT);
				return;
			case 15:
				setSchemaDefinition(SCHEMA_DEFINITION_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID)
	{
		switch (featureID)
		{
			// String features default to null, so any non-null value counts as set, including an
			// empty string.
			case 0:
				return PULSAR_CONNECTION_EDEFAULT == null ? pulsarConnection != null : !PULSAR_CONNECTION_EDEFAULT.equals(pulsarConnection);
			case 1:
				return TOPIC_NAME_EDEFAULT == null ? topicName != null : !TOPIC_NAME_EDEFAULT.equals(topicName);
			case 2:
				return SEND_MODE_EDEFAULT == null ? sendMode != null : !SEND_MODE_EDEFAULT.equals(sendMode);
			case 3:
				return ACCESS_MODE_EDEFAULT == null ? accessMode != null : !ACCESS_MODE_EDEFAULT.equals(accessMode);
			case 4:
				return batching != BATCHING_EDEFAULT;
			case 5:
				return chunking != CHUNKING_EDEFAULT;
			case 6:
				return COMPRESSION_TYPE_EDEFAULT == null ? compressionType != null : !COMPRESSION_TYPE_EDEFAULT.equals(compressionType);
			// Int features default to 0. Explicitly setting 0 cannot be told apart from never
			// setting the value, because eIsSet reports false in both cases; the same holds for
			// false on the boolean features.
			case 7:
				return chunkMaxMessageSize != CHUNK_MAX_MESSAGE_SIZE_EDEFAULT;
			case 8:
				return sendTimeoutMs != SEND_TIMEOUT_MS_EDEFAULT;
			case 9:
				return batchingMaxMessages != BATCHING_MAX_MESSAGES_EDEFAULT;
			case 10:
				return batchingMaxPublishDelayMicros != BATCHING_MAX_PUBLISH_DELAY_MICROS_EDEFAULT;
			case 11:
				return PAYLOAD_EDEFAULT == null ? payload != null : !PAYLOAD_EDEFAULT.equals(payload);
			case 12:
				// Only the field is read here so that asking whether the list is set never creates
				// it; a null list and an empty one both count as unset.
				return additonalProperties != null && !additonalProperties.isEmpty();
			case 13:
				return MESSAGE_FORMAT_EDEFAULT == null ? messageFormat != null : !MESSAGE_FORMAT_EDEFAULT.equals(messageFormat);
			case 14:
				return SCHEMA_JSON_VALUE_EDEFAULT == null ? schemaJSONValue != null : !SCHEMA_JSON_VALUE_EDEFAULT.equals(schemaJSONValue);
			case 15:
				return SCHEMA_DEFINITION_EDEFAULT == null ? schemaDefinition != null : !SCHEMA_DEFINITION_EDEFAULT.equals(schemaDefinition);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString()
	{
		// A proxy reports only the superclass form, because its field values do not reflect the
		// object it stands for.
		if (eIsProxy()) return super.toString();

		// All scalar fields appear in declaration order. The property list is left out, so two
		// producers that differ only in their properties print the same.
		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (pulsarConnection: ");
		result.append(pulsarConnection);
		result.append(", topicName: ");
		result.append(topicName);
		result.append(", sendMode: ");
		result.append(sendMode);
		result.append(", accessMode: ");
		result.append(accessMode);
		result.append(", batching: ");
		result.append(batching);
		result.append(", chunking: ");
		result.append(chunking);
		result.append(", compressionType: ");
		result.append(compressionType);
		result.append(", chunkMaxMessageSize: ");
		result.append(chunkMaxMessageSize);
		result.append(", sendTimeoutMs: ");
		result.append(sendTimeoutMs);
		result.append(", batchingMaxMessages: ");
		result.append(batchingMaxMessages);
		result.append(", batchingMaxPublishDelayMicros: ");
		result.append(batchingMaxPublishDelayMicros);
		result.append(", payload: ");
		result.append(payload);
		result.append(", messageFormat: ");
		result.append(messageFormat);
		result.append(", schemaJSONValue: ");
		result.append(schemaJSONValue);
		result.append(", schemaDefinition: ");
		result.append(schemaDefinition);
		result.append(')');
		return result.toString();
	}

}
