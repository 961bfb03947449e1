package com.tibco.bw.palette.salesforce.model.bwsalesforce.impl;

import com.tibco.bw.palette.salesforce.model.bwsalesforce.BwsalesforcePackage;
import com.tibco.bw.palette.salesforce.model.bwsalesforce.SalesforceTopicSubscriber;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * <!-- begin-user-doc --> An implementation of the model object '
 * <em><b>Topic Subscriber</b></em>'. <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.tibco.bw.palette.salesforce.model.bwsalesforce.impl.SalesforceTopicSubscriberImpl#getTopic <em>Topic</em>}</li>
 *   <li>{@link com.tibco.bw.palette.salesforce.model.bwsalesforce.impl.SalesforceTopicSubscriberImpl#getReplayfrom <em>Replayfrom</em>}</li>
 *   <li>{@link com.tibco.bw.palette.salesforce.model.bwsalesforce.impl.SalesforceTopicSubscriberImpl#getObject <em>Object</em>}</li>
 *   <li>{@link com.tibco.bw.palette.salesforce.model.bwsalesforce.impl.SalesforceTopicSubscriberImpl#getType <em>Type</em>}</li>
 *   <li>{@link com.tibco.bw.palette.salesforce.model.bwsalesforce.impl.SalesforceTopicSubscriberImpl#isIsDBStorage <em>Is DB Storage</em>}</li>
 *   <li>{@link com.tibco.bw.palette.salesforce.model.bwsalesforce.impl.SalesforceTopicSubscriberImpl#getDbInitReplayId <em>Db Init Replay Id</em>}</li>
 *   <li>{@link com.tibco.bw.palette.salesforce.model.bwsalesforce.impl.SalesforceTopicSubscriberImpl#getFilterString <em>Filter String</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class SalesforceTopicSubscriberImpl extends SalesforceAbstractObjectImpl implements SalesforceTopicSubscriber {
	/**
	 * The default value of the '{@link #getTopic() <em>Topic</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc
	 * -->
	 * 
	 * @see #getTopic()
	 * @generated
	 * @ordered
	 */
	protected static final String TOPIC_EDEFAULT = "";

	/**
	 * The cached value of the '{@link #getTopic() <em>Topic</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc
	 * -->
	 * 
	 * @see #getTopic()
	 * @generated
	 * @ordered
	 */
	protected String topic = TOPIC_EDEFAULT;

	/**
	 * The default value of the '{@link #getReplayfrom() <em>Replayfrom</em>}' attribute. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @see #getReplayfrom()
	 * @generated
	 * @ordered
	 */
	protected static final String REPLAYFROM_EDEFAULT = "-1";

	/**
	 * The cached value of the '{@link #getReplayfrom() <em>Replayfrom</em>}' attribute. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @see #getReplayfrom()
	 * @generated
	 * @ordered
	 */
	protected String replayfrom = REPLAYFROM_EDEFAULT;

	/**
	 * The default value of the '{@link #getObject() <em>Object</em>}' attribute. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @see #getObject()
	 * @generated
	 * @ordered
	 */
	protected static final String OBJECT_EDEFAULT = "";

	/**
	 * The cached value of the '{@link #getObject() <em>Object</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc
	 * -->
	 * 
	 * @see #getObject()
	 * @generated
	 * @ordered
	 */
	protected String object = OBJECT_EDEFAULT;

	/**
	 * The default value of the '{@link #getType() <em>Type</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc
	 * -->
	 * 
	 * @see #getType()
	 * @generated
	 * @ordered
	 */
	protected static final String TYPE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getType() <em>Type</em>}' attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getType()
	 * @generated
	 * @ordered
	 */
	protected String type = TYPE_EDEFAULT;

	/**
	 * The default value of the '{@link #isIsDBStorage() <em>Is DB Storage</em>}' attribute. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @see #isIsDBStorage()
	 * @generated
	 * @ordered
	 */
	protected static final boolean IS_DB_STORAGE_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isIsDBStorage() <em>Is DB Storage</em>}' attribute. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @see #isIsDBStorage()
	 * @generated
	 * @ordered
	 */
	protected boolean isDBStorage = IS_DB_STORAGE_EDEFAULT;

	/**
	 * The default value of the '{@link #getDbInitReplayId() <em>Db Init Replay Id</em>}' attribute. <!-- begin-user-doc
	 * --> <!-- end-user-doc -->
	 * 
	 * @see #getDbInitReplayId()
	 * @generated
	 * @ordered
	 */
	protected static final String DB_INIT_REPLAY_ID_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDbInitReplayId() <em>Db Init Replay Id</em>}' attribute. <!-- begin-user-doc
	 * --> <!-- end-user-doc -->
	 * 
	 * @see #getDbInitReplayId()
	 * @generated
	 * @ordered
	 */
	protected String dbInitReplayId = DB_INIT_REPLAY_ID_EDEFAULT;

	/**
	 * The default value of the '{@link #getFilterString() <em>Filter String</em>}' attribute. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @see #getFilterString()
	 * @generated
	 * @ordered
	 */
	protected static final String FILTER_STRING_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getFilterString() <em>Filter String</em>}' attribute. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @see #getFilterString()
	 * @generated
	 * @ordered
	 */
	protected String filterString = FILTER_STRING_EDEFAULT;

	protected SalesforceTopicSubscriberImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return BwsalesforcePackage.Literals.SALESFORCE_TOPIC_SUBSCRIBER;
	}

	public String getTopic() {
		return topic;
	}

	public void setTopic(String newTopic) {
		String oldTopic = topic;
		topic = newTopic;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2,
					oldTopic, topic));
	}

	public String getReplayfrom() {
		return replayfrom;
	}

	public void setReplayfrom(String newReplayfrom) {
		String oldReplayfrom = replayfrom;
		replayfrom = newReplayfrom;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					3, oldReplayfrom, replayfrom));
	}

	public String getObject() {
		return object;
	}

	public void setObject(String newObject) {
		String oldObject = object;
		object = newObject;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4,
					oldObject, object));
	}

	public String getType() {
		return type;
	}

	public void setType(String newType) {
		String oldType = type;
		type = newType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5,
					oldType, type));
	}

	public boolean isIsDBStorage() {
		return isDBStorage;
	}

	public void setIsDBStorage(boolean newIsDBStorage) {
		boolean oldIsDBStorage = isDBStorage;
		isDBStorage = newIsDBStorage;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					6, oldIsDBStorage, isDBStorage));
	}

	public String getDbInitReplayId() {
		return dbInitReplayId;
	}

	public void setDbInitReplayId(String newDbInitReplayId) {
		String oldDbInitReplayId = dbInitReplayId;
		dbInitReplayId = newDbInitReplayId;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					7, oldDbInitReplayId,
					dbInitReplayId));
	}

	public String getFilterString() {
		return filterString;
	}

	public void setFilterString(String newFilterString) {
		String oldFilterString = filterString;
		filterString = newFilterString;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					8, oldFilterString, filterString));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case 2:
			return getTopic();
		case 3:
			return getReplayfrom();
		case 4:
			return getObject();
		case 5:
			return getType();
		case 6:
			return isIsDBStorage();
		case 7:
			return getDbInitReplayId();
		case 8:
			return getFilterString();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case 2:
			setTopic((String) newValue);
			return;
		case 3:
			setReplayfrom((String) newValue);
			return;
		case 4:
			setObject((String) newValue);
			return;
		case 5:
			setType((String) newValue);
			return;
		case 6:
			setIsDBStorage((Boolean) newValue);
			return;
		case 7:
			setDbInitReplayId((String) newValue);
			return;
		case 8:
			setFilterString((String) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case 2:
			setTopic(TOPIC_EDEFAULT);
			return;
		case 3:
			setReplayfrom(REPLAYFROM_EDEFAULT);
			return;
		case 4:
			setObject(OBJECT_EDEFAULT);
			return;
		case 5:
			setType(TYPE_EDEFAULT);
			return;
		case 6:
			setIsDBStorage(IS_DB_STORAGE_EDEFAULT);
			return;
		case 7:
			setDbInitReplayId(DB_INIT_REPLAY_ID_EDEFAULT);
			return;
		case 8:
			setFilterString(FILTER_STRING_EDEFAULT);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case 2:
			return TOPIC_EDEFAULT == null ? topic != null : !TOPIC_EDEFAULT.equals(topic);
		case 3:
			return REPLAYFROM_EDEFAULT == null ? replayfrom != null : !REPLAYFROM_EDEFAULT.equals(replayfrom);
		case 4:
			return OBJECT_EDEFAULT == null ? object != null : !OBJECT_EDEFAULT.equals(object);
		case 5:
			return TYPE_EDEFAULT == null ? type != null : !TYPE_EDEFAULT.equals(type);
		case 6:
			return isDBStorage != IS_DB_STORAGE_EDEFAULT;
		case 7:
			return DB_INIT_REPLAY_ID_EDEFAULT == null ? dbInitReplayId != null : !DB_INIT_REPLAY_ID_EDEFAULT.equals(dbInitReplayId);
		case 8:
			return FILTER_STRING_EDEFAULT == null ? filterString != null : !FILTER_STRING_EDEFAULT.equals(filterString);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (topic: ");
		result.append(topic);
		result.append(", replayfrom: ");
		result.append(replayfrom);
		result.append(", object: ");
		result.append(object);
		result.append(", type: ");
		result.append(type);
		result.append(", isDBStorage: ");
		result.append(isDBStorage);
		result.append(", dbInitReplayId: ");
		result.append(dbInitReplayId);
		result.append(", filterString: ");
		result.append(filterString);
		result.append(')');
		return result.toString();
	}

} // SalesforceTopicSubscriberImpl
