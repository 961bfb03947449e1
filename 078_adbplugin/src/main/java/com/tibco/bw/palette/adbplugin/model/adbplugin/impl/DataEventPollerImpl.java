package com.tibco.bw.palette.adbplugin.model.adbplugin.impl;

import com.tibco.bw.palette.adbplugin.model.adbplugin.ADBPluginPackage;
import com.tibco.bw.palette.adbplugin.model.adbplugin.DataEventPoller;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Data Event Poller</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.palette.adbplugin.model.adbplugin.impl.DataEventPollerImpl#getPollingInterval <em>Polling Interval</em>}</li>
 *   <li>{@link com.tibco.bw.palette.adbplugin.model.adbplugin.impl.DataEventPollerImpl#getObjectPicker <em>Object Picker</em>}</li>
 *   <li>{@link com.tibco.bw.palette.adbplugin.model.adbplugin.impl.DataEventPollerImpl#getPollingMethod <em>Polling Method</em>}</li>
 *   <li>{@link com.tibco.bw.palette.adbplugin.model.adbplugin.impl.DataEventPollerImpl#getPollingBatchSize <em>Polling Batch Size</em>}</li>
 *   <li>{@link com.tibco.bw.palette.adbplugin.model.adbplugin.impl.DataEventPollerImpl#getEventConfirmationSize <em>Event Confirmation Size</em>}</li>
 *   <li>{@link com.tibco.bw.palette.adbplugin.model.adbplugin.impl.DataEventPollerImpl#getRecordPerEvent <em>Record Per Event</em>}</li>
 *   <li>{@link com.tibco.bw.palette.adbplugin.model.adbplugin.impl.DataEventPollerImpl#getUuid <em>Uuid</em>}</li>
 *   <li>{@link com.tibco.bw.palette.adbplugin.model.adbplugin.impl.DataEventPollerImpl#isLoadBalancing <em>Load Balancing</em>}</li>
 *   <li>{@link com.tibco.bw.palette.adbplugin.model.adbplugin.impl.DataEventPollerImpl#getLoadMutexName <em>Load Mutex Name</em>}</li>
 *   <li>{@link com.tibco.bw.palette.adbplugin.model.adbplugin.impl.DataEventPollerImpl#getOldPubTableName <em>Old Pub Table Name</em>}</li>
 *   <li>{@link com.tibco.bw.palette.adbplugin.model.adbplugin.impl.DataEventPollerImpl#isReadCommit <em>Read Commit</em>}</li>
 *   <li>{@link com.tibco.bw.palette.adbplugin.model.adbplugin.impl.DataEventPollerImpl#isRepublishFRecord <em>Republish FRecord</em>}</li>
 *   <li>{@link com.tibco.bw.palette.adbplugin.model.adbplugin.impl.DataEventPollerImpl#isRepublishSRecord <em>Republish SRecord</em>}</li>
 *   <li>{@link com.tibco.bw.palette.adbplugin.model.adbplugin.impl.DataEventPollerImpl#getDesigntimeOtherSchema <em>Designtime Other Schema</em>}</li>
 *   <li>{@link com.tibco.bw.palette.adbplugin.model.adbplugin.impl.DataEventPollerImpl#getRuntimeOtherSchema <em>Runtime Other Schema</em>}</li>
 *   <li>{@link com.tibco.bw.palette.adbplugin.model.adbplugin.impl.DataEventPollerImpl#getHint <em>Hint</em>}</li>
 *   <li>{@link com.tibco.bw.palette.adbplugin.model.adbplugin.impl.DataEventPollerImpl#getAckMode <em>Ack Mode</em>}</li>
 *   <li>{@link com.tibco.bw.palette.adbplugin.model.adbplugin.impl.DataEventPollerImpl#isRepublishPRecord <em>Republish PRecord</em>}</li>
 *   <li>{@link com.tibco.bw.palette.adbplugin.model.adbplugin.impl.DataEventPollerImpl#isUseNilAttribute <em>Use Nil Attribute</em>}</li>
 * </ul>
 */
public class DataEventPollerImpl extends ADBPluginImpl implements DataEventPoller {
	/**
	 * The default value of the '{@link #getPollingInterval() <em>Polling Interval</em>}' attribute.
	 * @see #getPollingInterval()
	 */
	protected static final int POLLING_INTERVAL_EDEFAULT = 5000;

	/**
	 * The cached value of the '{@link #getPollingInterval() <em>Polling Interval</em>}' attribute.
	 * @see #getPollingInterval()
	 */
	protected int pollingInterval = POLLING_INTERVAL_EDEFAULT;

	/**
	 * The default value of the '{@link #getObjectPicker() <em>Object Picker</em>}' attribute.
	 * @see #getObjectPicker()
	 */
	protected static final String OBJECT_PICKER_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getObjectPicker() <em>Object Picker</em>}' attribute.
	 * @see #getObjectPicker()
	 */
	protected String objectPicker = OBJECT_PICKER_EDEFAULT;

	/**
	 * The default value of the '{@link #getPollingMethod() <em>Polling Method</em>}' attribute.
	 * @see #getPollingMethod()
	 */
	protected static final String POLLING_METHOD_EDEFAULT = "Timer";

	/**
	 * The cached value of the '{@link #getPollingMethod() <em>Polling Method</em>}' attribute.
	 * @see #getPollingMethod()
	 */
	protected String pollingMethod = POLLING_METHOD_EDEFAULT;

	/**
	 * The default value of the '{@link #getPollingBatchSize() <em>Polling Batch Size</em>}' attribute.
	 * @see #getPollingBatchSize()
	 */
	protected static final int POLLING_BATCH_SIZE_EDEFAULT = 10;

	/**
	 * The cached value of the '{@link #getPollingBatchSize() <em>Polling Batch Size</em>}' attribute.
	 * @see #getPollingBatchSize()
	 */
	protected int pollingBatchSize = POLLING_BATCH_SIZE_EDEFAULT;

	/**
	 * The default value of the '{@link #getEventConfirmationSize() <em>Event Confirmation Size</em>}' attribute.
	 * @see #getEventConfirmationSize()
	 */
	protected static final int EVENT_CONFIRMATION_SIZE_EDEFAULT = 1;

	/**
	 * The cached value of the '{@link #getEventConfirmationSize() <em>Event Confirmation Size</em>}' attribute.
	 * @see #getEventConfirmationSize()
	 */
	protected int eventConfirmationSize = EVENT_CONFIRMATION_SIZE_EDEFAULT;

	/**
	 * The default value of the '{@link #getRecordPerEvent() <em>Record Per Event</em>}' attribute.
	 * @see #getRecordPerEvent()
	 */
	protected static final int RECORD_PER_EVENT_EDEFAULT = 1;

	/**
	 * The cached value of the '{@link #getRecordPerEvent() <em>Record Per Event</em>}' attribute.
	 * @see #getRecordPerEvent()
	 */
	protected int recordPerEvent = RECORD_PER_EVENT_EDEFAULT;

	/**
	 * The default value of the '{@link #getUuid() <em>Uuid</em>}' attribute.
	 * @see #getUuid()
	 */
	protected static final String UUID_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getUuid() <em>Uuid</em>}' attribute.
	 * @see #getUuid()
	 */
	protected String uuid = UUID_EDEFAULT;

	/**
	 * The default value of the '{@link #isLoadBalancing() <em>Load Balancing</em>}' attribute.
	 * @see #isLoadBalancing()
	 */
	protected static final boolean LOAD_BALANCING_EDEFAULT = true;

	/**
	 * The cached value of the '{@link #isLoadBalancing() <em>Load Balancing</em>}' attribute.
	 * @see #isLoadBalancing()
	 */
	protected boolean loadBalancing = LOAD_BALANCING_EDEFAULT;

	/**
	 * The default value of the '{@link #getLoadMutexName() <em>Load Mutex Name</em>}' attribute.
	 * @see #getLoadMutexName()
	 */
	protected static final String LOAD_MUTEX_NAME_EDEFAULT = "MUTEX";

	/**
	 * The cached value of the '{@link #getLoadMutexName() <em>Load Mutex Name</em>}' attribute.
	 * @see #getLoadMutexName()
	 */
	protected String loadMutexName = LOAD_MUTEX_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getOldPubTableName() <em>Old Pub Table Name</em>}' attribute.
	 * @see #getOldPubTableName()
	 */
	protected static final String OLD_PUB_TABLE_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getOldPubTableName() <em>Old Pub Table Name</em>}' attribute.
	 * @see #getOldPubTableName()
	 */
	protected String oldPubTableName = OLD_PUB_TABLE_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #isReadCommit() <em>Read Commit</em>}' attribute.
	 * @see #isReadCommit()
	 */
	protected static final boolean READ_COMMIT_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isReadCommit() <em>Read Commit</em>}' attribute.
	 * @see #isReadCommit()
	 */
	protected boolean readCommit = READ_COMMIT_EDEFAULT;

	/**
	 * The default value of the '{@link #isRepublishFRecord() <em>Republish FRecord</em>}' attribute.
	 * @see #isRepublishFRecord()
	 */
	protected static final boolean REPUBLISH_FRECORD_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isRepublishFRecord() <em>Republish FRecord</em>}' attribute.
	 * @see #isRepublishFRecord()
	 */
	protected boolean republishFRecord = REPUBLISH_FRECORD_EDEFAULT;

	/**
	 * The default value of the '{@link #isRepublishSRecord() <em>Republish SRecord</em>}' attribute.
	 * @see #isRepublishSRecord()
	 */
	protected static final boolean REPUBLISH_SRECORD_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isRepublishSRecord() <em>Republish SRecord</em>}' attribute.
	 * @see #isRepublishSRecord()
	 */
	protected boolean republishSRecord = REPUBLISH_SRECORD_EDEFAULT;

	/**
	 * The default value of the '{@link #getDesigntimeOtherSchema() <em>Designtime Other Schema</em>}' attribute.
	 * @see #getDesigntimeOtherSchema()
	 */
	protected static final String DESIGNTIME_OTHER_SCHEMA_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDesigntimeOtherSchema() <em>Designtime Other Schema</em>}' attribute.
	 * @see #getDesigntimeOtherSchema()
	 */
	protected String designtimeOtherSchema = DESIGNTIME_OTHER_SCHEMA_EDEFAULT;

	/**
	 * The default value of the '{@link #getRuntimeOtherSchema() <em>Runtime Other Schema</em>}' attribute.
	 * @see #getRuntimeOtherSchema()
	 */
	protected static final String RUNTIME_OTHER_SCHEMA_EDEFAULT = "";

	/**
	 * The cached value of the '{@link #getRuntimeOtherSchema() <em>Runtime Other Schema</em>}' attribute.
	 * @see #getRuntimeOtherSchema()
	 */
	protected String runtimeOtherSchema = RUNTIME_OTHER_SCHEMA_EDEFAULT;

	/**
	 * The default value of the '{@link #getHint() <em>Hint</em>}' attribute.
	 * @see #getHint()
	 */
	protected static final String HINT_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getHint() <em>Hint</em>}' attribute.
	 * @see #getHint()
	 */
	protected String hint = HINT_EDEFAULT;

	/**
	 * The default value of the '{@link #getAckMode() <em>Ack Mode</em>}' attribute.
	 * @see #getAckMode()
	 */
	protected static final String ACK_MODE_EDEFAULT = "Auto";

	/**
	 * The cached value of the '{@link #getAckMode() <em>Ack Mode</em>}' attribute.
	 * @see #getAckMode()
	 */
	protected String ackMode = ACK_MODE_EDEFAULT;

	/**
	 * The default value of the '{@link #isRepublishPRecord() <em>Republish PRecord</em>}' attribute.
	 * @see #isRepublishPRecord()
	 */
	protected static final boolean REPUBLISH_PRECORD_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isRepublishPRecord() <em>Republish PRecord</em>}' attribute.
	 * @see #isRepublishPRecord()
	 */
	protected boolean republishPRecord = REPUBLISH_PRECORD_EDEFAULT;

	/**
	 * The default value of the '{@link #isUseNilAttribute() <em>Use Nil Attribute</em>}' attribute.
	 * @see #isUseNilAttribute()
	 */
	protected static final boolean USE_NIL_ATTRIBUTE_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isUseNilAttribute() <em>Use Nil Attribute</em>}' attribute.
	 * @see #isUseNilAttribute()
	 */
	protected boolean useNilAttribute = USE_NIL_ATTRIBUTE_EDEFAULT;

	/**
	 * Protected, so only subclasses and classes in this package can call it directly.
	 */
	protected DataEventPollerImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// Fixes the metaclass this object reports. The feature IDs in the switches below are
		// counted within this class.
		return ADBPluginPackage.Literals.DATA_EVENT_POLLER;
	}

	@Override
	public int getPollingInterval() {
		return pollingInterval;
	}

	@Override
	public void setPollingInterval(int newPollingInterval) {
		// The old value is taken before the assignment so the notification can carry both old and
		// new values. There is no range check, so zero or negative intervals are stored as given.
		int oldPollingInterval = pollingInterval;
		pollingInterval = newPollingInterval;
		// A notification is built only when eNotificationRequired reports a listener, which avoids
		// the allocation otherwise. An event is still sent when the new value equals the old one.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldPollingInterval, pollingInterval));
	}

	@Override
	public String getObjectPicker() {
		return objectPicker;
	}

	@Override
	public void setObjectPicker(String newObjectPicker) {
		// Null is accepted and stored. eIsSet then reports the attribute as unset, because its
		// default is null.
		String oldObjectPicker = objectPicker;
		objectPicker = newObjectPicker;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldObjectPicker, objectPicker));
	}

	@Override
	public String getPollingMethod() {
		return pollingMethod;
	}

	@Override
	public void setPollingMethod(String newPollingMethod) {
		String oldPollingMethod = pollingMethod;
		// Null is accepted. Because the default is "Timer", a null method reads as set in eIsSet,
		// and unsetting restores "Timer" rather than null.
		pollingMethod = newPollingMethod;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldPollingMethod, pollingMethod));
	}

	@Override
	public int getPollingBatchSize() {
		return pollingBatchSize;
	}

	@Override
	public void setPollingBatchSize(int newPollingBatchSize) {
		int oldPollingBatchSize = pollingBatchSize;
		pollingBatchSize = newPollingBatchSize;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldPollingBatchSize, pollingBatchSize));
	}

	@Override
	public int getEventConfirmationSize() {
		return eventConfirmationSize;
	}

	@Override
	public void setEventConfirmationSize(int newEventConfirmationSize) {
		int oldEventConfirmationSize = eventConfirmationSize;
		eventConfirmationSize = newEventConfirmationSize;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldEventConfirmationSize, eventConfirmationSize));
	}

	@Override
	public int getRecordPerEvent() {
		return recordPerEvent;
	}

	@Override
	public void setRecordPerEvent(int newRecordPerEvent) {
		int oldRecordPerEvent = recordPerEvent;
		recordPerEvent = newRecordPerEvent;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldRecordPerEvent, recordPerEvent));
	}

	@Override
	public String getUuid() {
		return uuid;
	}

	@Override
	public void setUuid(String newUuid) {
		String oldUuid = uuid;
		uuid = newUuid;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldUuid, uuid));
	}

	@Override
	public boolean isLoadBalancing() {
		return loadBalancing;
	}

	@Override
	public void setLoadBalancing(boolean newLoadBalancing) {
		boolean oldLoadBalancing = loadBalancing;
		loadBalancing = newLoadBalancing;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, oldLoadBalancing, loadBalancing));
	}

	@Override
	public String getLoadMutexName() {
		return loadMutexName;
	}

	@Override
	public void setLoadMutexName(String newLoadMutexName) {
		String oldLoadMutexName = loadMutexName;
		loadMutexName = newLoadMutexName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 9, oldLoadMutexName, loadMutexName));
	}

	@Override
	public String getOldPubTableName() {
		return oldPubTableName;
	}

	@Override
	public void setOldPubTableName(String newOldPubTableName) {
		String oldOldPubTableName = oldPubTableName;
		oldPubTableName = newOldPubTableName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 10, oldOldPubTableName, oldPubTableName));
	}

	@Override
	public boolean isReadCommit() {
		return readCommit;
	}

	@Override
	public void setReadCommit(boolean newReadCommit) {
		boolean oldReadCommit = readCommit;
		readCommit = newReadCommit;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 11, oldReadCommit, readCommit));
	}

	@Override
	public boolean isRepublishFRecord() {
		return republishFRecord;
	}

	@Override
	public void setRepublishFRecord(boolean newRepublishFRecord) {
		boolean oldRepublishFRecord = republishFRecord;
		republishFRecord = newRepublishFRecord;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 12, oldRepublishFRecord, republishFRecord));
	}

	@Override
	public boolean isRepublishSRecord() {
		return republishSRecord;
	}

	@Override
	public void setRepublishSRecord(boolean newRepublishSRecord) {
		boolean oldRepublishSRecord = republishSRecord;
		republishSRecord = newRepublishSRecord;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 13, oldRepublishSRecord, republishSRecord));
	}

	@Override
	public String getDesigntimeOtherSchema() {
		return designtimeOtherSchema;
	}

	@Override
	public void setDesigntimeOtherSchema(String newDesigntimeOtherSchema) {
		String oldDesigntimeOtherSchema = designtimeOtherSchema;
		designtimeOtherSchema = newDesigntimeOtherSchema;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 14, oldDesigntimeOtherSchema, designtimeOtherSchema));
	}

	@Override
	public String getRuntimeOtherSchema() {
		return runtimeOtherSchema;
	}

	@Override
	public void setRuntimeOtherSchema(String newRuntimeOtherSchema) {
		// Storing null here makes eIsSet report the attribute as set, since its default is the
		// empty string.
		String oldRuntimeOtherSchema = runtimeOtherSchema;
		runtimeOtherSchema = newRuntimeOtherSchema;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 15, oldRuntimeOtherSchema, runtimeOtherSchema));
	}

	@Override
	public String getHint() {
		return hint;
	}

	@Override
	public void setHint(String newHint) {
		String oldHint = hint;
		hint = newHint;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 16, oldHint, hint));
	}

	@Override
	public String getAckMode() {
		return ackMode;
	}

	@Override
	public void setAckMode(String newAckMode) {
		// As with the polling method, null is stored as given and counts as set against the "Auto"
		// default.
		String oldAckMode = ackMode;
		ackMode = newAckMode;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 17, oldAckMode, ackMode));
	}

	@Override
	public boolean isRepublishPRecord() {
		return republishPRecord;
	}

	@Override
	public void setRepublishPRecord(boolean newRepublishPRecord) {
		boolean oldRepublishPRecord = republishPRecord;
		republishPRecord = newRepublishPRecord;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 18, oldRepublishPRecord, republishPRecord));
	}

	@Override
	public boolean isUseNilAttribute() {
		return useNilAttribute;
	}

	@Override
	public void setUseNilAttribute(boolean newUseNilAttribute) {
		boolean oldUseNilAttribute = useNilAttribute;
		useNilAttribute = newUseNilAttribute;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 19, oldUseNilAttribute, useNilAttribute));
	}

	/**
	 * Int and boolean values come back boxed. The resolve and coreType flags make no difference
	 * for these plain attributes and matter only to the superclass.
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		// Feature IDs 1 to 19 are written as literals. They must match the numbers used in each
		// setter's notification and in eSet, eUnset and eIsSet. Renumbering one switch without the
		// others makes reflective access read or write the wrong attribute.
		switch (featureID) {
			case 1:
				return getPollingInterval();
			case 2:
				return getObjectPicker();
			case 3:
				return getPollingMethod();
			case 4:
				return getPollingBatchSize();
			case 5:
				return getEventConfirmationSize();
			case 6:
				return getRecordPerEvent();
			case 7:
				return getUuid();
			case 8:
				return isLoadBalancing();
			case 9:
				return getLoadMutexName();
			case 10:
				return getOldPubTableName();
			case 11:
				return isReadCommit();
			case 12:
				return isRepublishFRecord();
			case 13:
				return isRepublishSRecord();
			case 14:
				return getDesigntimeOtherSchema();
			case 15:
				return getRuntimeOtherSchema();
			case 16:
				return getHint();
			case 17:
				return getAckMode();
			case 18:
				return isRepublishPRecord();
			case 19:
				return isUseNilAttribute();
		}
		// Any ID outside 1 to 19 goes to ADBPluginImpl, so inherited features still work through
		// this override.
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		// Each value is cast straight to the attribute's type. A wrong type throws
		// ClassCastException. A null for an int or boolean attribute throws NullPointerException
		// while unboxing, before the field changes.
		switch (featureID) {
			case 1:
				setPollingInterval((Integer)newValue);
				return;
			case 2:
				setObjectPicker((String)newValue);
				return;
			case 3:
				setPollingMethod((String)newValue);
				return;
			case 4:
				setPollingBatchSize((Integer)newValue);
				return;
			case 5:
				setEventConfirmationSize((Integer)newValue);
				return;
			case 6:
				setRecordPerEvent((Integer)newValue);
				return;
			case 7:
				setUuid((String)newValue);
				return;
			case 8:
				setLoadBalancing((Boolean)newValue);
				return;
			case 9:
				setLoadMutexName((String)newValue);
				return;
			case 10:
				setOldPubTableName((String)newValue);
				return;
			case 11:
				setReadCommit((Boolean)newValue);
				return;
			case 12:
				setRepublishFRecord((Boolean)newValue);
				return;
			case 13:
				setRepublishSRecord((Boolean)newValue);
				return;
			case 14:
				setDesigntimeOtherSchema((String)newValue);
				return;
			case 15:
				setRuntimeOtherSchema((String)newValue);
				return;
			case 16:
				setHint((String)newValue);
				return;
			case 17:
				setAckMode((String)newValue);
				return;
			case 18:
				setRepublishPRecord((Boolean)newValue);
				return;
			case 19:
				setUseNilAttribute((Boolean)newValue);
				return;
		}
		// IDs not handled here pass unchanged to the superclass.
		super.eSet(featureID, newValue);
	}

	/**
	 * Unsetting doesn't clear a flag. It writes the default back through the setter, so listeners
	 * still get a SET notification, and afterwards eIsSet reports false.
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 1:
				setPollingInterval(POLLING_INTERVAL_EDEFAULT);
				return;
			case 2:
				setObjectPicker(OBJECT_PICKER_EDEFAULT);
				return;
			case 3:
				setPollingMethod(POLLING_METHOD_EDEFAULT);
				return;
			case 4:
				setPollingBatchSize(POLLING_BATCH_SIZE_EDEFAULT);
				return;
			case 5:
				setEventConfirmationSize(EVENT_CONFIRMATION_SIZE_EDEFAULT);
				return;
			case 6:
				setRecordPerEvent(RECORD_PER_EVENT_EDEFAULT);
				return;
			case 7:
				setUuid(UUID_EDEFAULT);
				return;
			case 8:
				setLoadBalancing(LOAD_BALANCING_EDEFAULT);
				return;
			case 9:
				setLoadMutexName(LOAD_MUTEX_NAME_EDEFAULT);
				return;
			case 10:
				setOldPubTableName(OLD_PUB_TABLE_NAME_EDEFAULT);
				return;
			case 11:
				setReadCommit(READ_COMMIT_EDEFAULT);
				return;
			case 12:
				setRepublishFRecord(REPUBLISH_FRECORD_EDEFAULT);
				return;
			case 13:
				setRepublishSRecord(REPUBLISH_SRECORD_EDEFAULT);
				return;
			case 14:
				setDesigntimeOtherSchema(DESIGNTIME_OTHER_SCHEMA_EDEFAULT);
				return;
			case 15:
				setRuntimeOtherSchema(RUNTIME_OTHER_SCHEMA_EDEFAULT);
				return;
			case 16:
				setHint(HINT_EDEFAULT);
				return;
			case 17:
				setAckMode(ACK_MODE_EDEFAULT);
				return;
			case 18:
				setRepublishPRecord(REPUBLISH_PRECORD_EDEFAULT);
				return;
			case 19:
				setUseNilAttribute(USE_NIL_ATTRIBUTE_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		// Here "set" means "differs from the default", not "was ever assigned". Writing the
		// default explicitly, such as 5000 for the polling interval, still reports false. EMF's
		// default XML serialization omits features reported unset.
		switch (featureID) {
			case 1:
				// Plain int comparison: any value other than 5000, including 0 or a negative
				// number, counts as set.
				return pollingInterval != POLLING_INTERVAL_EDEFAULT;
			case 2:
				// With a null default this is a plain null test. The equals branch runs only for
				// non-null defaults such as "Timer", "MUTEX" and "Auto", and equals returns false
				// for a null field, so a null there reads as set.
				return OBJECT_PICKER_EDEFAULT == null ? objectPicker != null : !OBJECT_PICKER_EDEFAULT.equals(objectPicker);
			case 3:
				return POLLING_METHOD_EDEFAULT == null ? pollingMethod != null : !POLLING_METHOD_EDEFAULT.equals(pollingMethod);
			case 4:
				return pollingBatchSize != POLLING_BATCH_SIZE_EDEFAULT;
			case 5:
				return eventConfirmationSize != EVENT_CONFIRMATION_SIZE_EDEFAULT;
			case 6:
				return recordPerEvent != RECORD_PER_EVENT_EDEFAULT;
			case 7:
				return UUID_EDEFAULT == null ? uuid != null : !UUID_EDEFAULT.equals(uuid);
			case 8:
				// Because the default is true, this attribute reports set only when load balancing
				// is switched off.
				return loadBalancing != LOAD_BALANCING_EDEFAULT;
			case 9:
				return LOAD_MUTEX_NAME_EDEFAULT == null ? loadMutexName != null : !LOAD_MUTEX_NAME_EDEFAULT.equals(loadMutexName);
			case 10:
				return OLD_PUB_TABLE_NAME_EDEFAULT == null ? oldPubTableName != null : !OLD_PUB_TABLE_NAME_EDEFAULT.equals(oldPubTableName);
			case 11:
				return readCommit != READ_COMMIT_EDEFAULT;
			case 12:
				return republishFRecord != REPUBLISH_FRECORD_EDEFAULT;
			case 13:
				return republishSRecord != REPUBLISH_SRECORD_EDEFAULT;
			case 14:
				return DESIGNTIME_OTHER_SCHEMA_EDEFAULT == null ? designtimeOtherSchema != null : !DESIGNTIME_OTHER_SCHEMA_EDEFAULT.equals(designtimeOtherSchema);
			case 15:
				// This default is the empty string, not null. So null counts as set and "" counts
				// as unset, the reverse of the string attributes whose default is null.
				return RUNTIME_OTHER_SCHEMA_EDEFAULT == null ? runtimeOtherSchema != null : !RUNTIME_OTHER_SCHEMA_EDEFAULT.equals(runtimeOtherSchema);
			case 16:
				return HINT_EDEFAULT == null ? hint != null : !HINT_EDEFAULT.equals(hint);
			case 17:
				return ACK_MODE_EDEFAULT == null ? ackMode != null : !ACK_MODE_EDEFAULT.equals(ackMode);
			case 18:
				return republishPRecord != REPUBLISH_PRECORD_EDEFAULT;
			case 19:
				return useNilAttribute != USE_NIL_ATTRIBUTE_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy prints only the superclass form, without attribute values.
		if (eIsProxy()) return super.toString();

		// Null string attributes appear as the word "null". Ints print in decimal and booleans as
		// true or false, in the fixed order of the fields above.
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (pollingInterval: ");
		result.append(pollingInterval);
		result.append(", objectPicker: ");
		result.append(objectPicker);
		result.append(", pollingMethod: ");
		result.append(pollingMethod);
		result.append(", pollingBatchSize: ");
		result.append(pollingBatchSize);
		result.append(", eventConfirmationSize: ");
		result.append(eventConfirmationSize);
		result.append(", recordPerEvent: ");
		result.append(recordPerEvent);
		result.append(", uuid: ");
		result.append(uuid);
		result.append(", loadBalancing: ");
		result.append(loadBalancing);
		result.append(", loadMutexName: ");
		result.append(loadMutexName);
		result.append(", oldPubTableName: ");
		result.append(oldPubTableName);
		result.append(", readCommit: ");
		result.append(readCommit);
		result.append(", republishFRecord: ");
		result.append(republishFRecord);
		result.append(", republishSRecord: ");
		result.append(republishSRecord);
		result.append(", designtimeOtherSchema: ");
		result.append(designtimeOtherSchema);
		result.append(", runtimeOtherSchema: ");
		result.append(runtimeOtherSchema);
		result.append(", hint: ");
		result.append(hint);
		result.append(", ackMode: ");
		result.append(ackMode);
		result.append(", republishPRecord: ");
		result.append(republishPRecord);
		result.append(", useNilAttribute: ");
		result.append(useNilAttribute);
		result.append(')');
		return result.toString();
	}

} //DataEventPollerImpl
