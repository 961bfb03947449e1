package com.tibco.bw.palette.oebs.model.oebs.impl;

import com.tibco.bw.palette.oebs.model.oebs.OebsPackage;
import com.tibco.bw.palette.oebs.model.oebs.OracleBusinessEvent;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EDataTypeUniqueEList;

/**
 * An implementation of the model object '<em><b>Oracle Business Event</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.palette.oebs.model.oebs.impl.OracleBusinessEventImpl#getEventName <em>Event Name</em>}</li>
 *   <li>{@link com.tibco.bw.palette.oebs.model.oebs.impl.OracleBusinessEventImpl#isShowEventAttributeConfig <em>Show Event Attribute Config</em>}</li>
 *   <li>{@link com.tibco.bw.palette.oebs.model.oebs.impl.OracleBusinessEventImpl#isIsSelectedFromDatabase <em>Is Selected From Database</em>}</li>
 *   <li>{@link com.tibco.bw.palette.oebs.model.oebs.impl.OracleBusinessEventImpl#getAgentName <em>Agent Name</em>}</li>
 *   <li>{@link com.tibco.bw.palette.oebs.model.oebs.impl.OracleBusinessEventImpl#getQueueName <em>Queue Name</em>}</li>
 *   <li>{@link com.tibco.bw.palette.oebs.model.oebs.impl.OracleBusinessEventImpl#getQueueTableName <em>Queue Table Name</em>}</li>
 *   <li>{@link com.tibco.bw.palette.oebs.model.oebs.impl.OracleBusinessEventImpl#isMultipleConsumer <em>Multiple Consumer</em>}</li>
 *   <li>{@link com.tibco.bw.palette.oebs.model.oebs.impl.OracleBusinessEventImpl#getSubscriberName <em>Subscriber Name</em>}</li>
 *   <li>{@link com.tibco.bw.palette.oebs.model.oebs.impl.OracleBusinessEventImpl#isGetEventAttribute <em>Get Event Attribute</em>}</li>
 *   <li>{@link com.tibco.bw.palette.oebs.model.oebs.impl.OracleBusinessEventImpl#getEventData <em>Event Data</em>}</li>
 *   <li>{@link com.tibco.bw.palette.oebs.model.oebs.impl.OracleBusinessEventImpl#getEventType <em>Event Type</em>}</li>
 *   <li>{@link com.tibco.bw.palette.oebs.model.oebs.impl.OracleBusinessEventImpl#getChildEventList <em>Child Event List</em>}</li>
 * </ul>
 */
public class OracleBusinessEventImpl extends SharedResourceConfigImpl implements OracleBusinessEvent {
	/**
	 * The default value of the '{@link #getEventName() <em>Event Name</em>}' attribute.
	 * @see #getEventName()
	 */
	protected static final String EVENT_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getEventName() <em>Event Name</em>}' attribute.
	 * @see #getEventName()
	 */
	protected String eventName = EVENT_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #isShowEventAttributeConfig() <em>Show Event Attribute Config</em>}' attribute.
	 * @see #isShowEventAttributeConfig()
	 */
	protected static final boolean SHOW_EVENT_ATTRIBUTE_CONFIG_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isShowEventAttributeConfig() <em>Show Event Attribute Config</em>}' attribute.
	 * @see #isShowEventAttributeConfig()
	 */
	protected boolean showEventAttributeConfig = SHOW_EVENT_ATTRIBUTE_CONFIG_EDEFAULT;

	/**
	 * The default value of the '{@link #isIsSelectedFromDatabase() <em>Is Selected From Database</em>}' attribute.
	 * @see #isIsSelectedFromDatabase()
	 */
	protected static final boolean IS_SELECTED_FROM_DATABASE_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isIsSelectedFromDatabase() <em>Is Selected From Database</em>}' attribute.
	 * @see #isIsSelectedFromDatabase()
	 */
	protected boolean isSelectedFromDatabase = IS_SELECTED_FROM_DATABASE_EDEFAULT;

	/**
	 * The default value of the '{@link #getAgentName() <em>Agent Name</em>}' attribute.
	 * @see #getAgentName()
	 */
	protected static final String AGENT_NAME_EDEFAULT = "TIB_WF_AGENT";

	/**
	 * The cached value of the '{@link #getAgentName() <em>Agent Name</em>}' attribute.
	 * @see #getAgentName()
	 */
	protected String agentName = AGENT_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getQueueName() <em>Queue Name</em>}' attribute.
	 * @see #getQueueName()
	 */
	protected static final String QUEUE_NAME_EDEFAULT = "TIB_WF_Q";

	/**
	 * The cached value of the '{@link #getQueueName() <em>Queue Name</em>}' attribute.
	 * @see #getQueueName()
	 */
	protected String queueName = QUEUE_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getQueueTableName() <em>Queue Table Name</em>}' attribute.
	 * @see #getQueueTableName()
	 */
	protected static final String QUEUE_TABLE_NAME_EDEFAULT = "TIB_WF_QTAB";

	/**
	 * The cached value of the '{@link #getQueueTableName() <em>Queue Table Name</em>}' attribute.
	 * @see #getQueueTableName()
	 */
	protected String queueTableName = QUEUE_TABLE_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #isMultipleConsumer() <em>Multiple Consumer</em>}' attribute.
	 * @see #isMultipleConsumer()
	 */
	protected static final boolean MULTIPLE_CONSUMER_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isMultipleConsumer() <em>Multiple Consumer</em>}' attribute.
	 * @see #isMultipleConsumer()
	 */
	protected boolean multipleConsumer = MULTIPLE_CONSUMER_EDEFAULT;

	/**
	 * The default value of the '{@link #getSubscriberName() <em>Subscriber Name</em>}' attribute.
	 * @see #getSubscriberName()
	 */
	protected static final String SUBSCRIBER_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getSubscriberName() <em>Subscriber Name</em>}' attribute.
	 * @see #getSubscriberName()
	 */
	protected String subscriberName = SUBSCRIBER_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #isGetEventAttribute() <em>Get Event Attribute</em>}' attribute.
	 * @see #isGetEventAttribute()
	 */
	protected static final boolean GET_EVENT_ATTRIBUTE_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isGetEventAttribute() <em>Get Event Attribute</em>}' attribute.
	 * @see #isGetEventAttribute()
	 */
	protected boolean getEventAttribute = GET_EVENT_ATTRIBUTE_EDEFAULT;

	/**
	 * The default value of the '{@link #getEventData() <em>Event Data</em>}' attribute.
	 * @see #getEventData()
	 */
	protected static final String EVENT_DATA_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getEventData() <em>Event Data</em>}' attribute.
	 * @see #getEventData()
	 */
	protected String eventData = EVENT_DATA_EDEFAULT;

	/**
	 * The default value of the '{@link #getEventType() <em>Event Type</em>}' attribute.
	 * @see #getEventType()
	 */
	protected static final String EVENT_TYPE_EDEFAULT = "";

	/**
	 * The cached value of the '{@link #getEventType() <em>Event Type</em>}' attribute.
	 * @see #getEventType()
	 */
	protected String eventType = EVENT_TYPE_EDEFAULT;

	/**
	 * The cached value of the '{@link #getChildEventList() <em>Child Event List</em>}' attribute list.
	 * @see #getChildEventList()
	 */
	protected EList<String> childEventList;

	/**
	 * Protected, so OebsFactoryImpl.createOracleBusinessEvent is the way in. Fields start at their
	 * EDEFAULT values: agentName, queueName and queueTableName are non-null, while eventName,
	 * subscriberName and eventData are null.
	 */
	protected OracleBusinessEventImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// This EClass fixes which feature IDs exist. The numbers 1 to 12 used below must stay in
		// step with it. Any ID not listed here, including 0, is passed to
		// SharedResourceConfigImpl.
		return OebsPackage.Literals.ORACLE_BUSINESS_EVENT;
	}

	public String getEventName() {
		return eventName;
	}

	/**
	 * Setters notify only when an adapter is listening, and they notify even when the new value
	 * equals the old one. The number passed to ENotificationImpl is the feature ID and must match
	 * the eGet and eSet case for the same field.
	 */
	public void setEventName(String newEventName) {
		String oldEventName = eventName;
		eventName = newEventName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldEventName, eventName));
	}

	public boolean isShowEventAttributeConfig() {
		return showEventAttributeConfig;
	}

	public void setShowEventAttributeConfig(boolean newShowEventAttributeConfig) {
		boolean oldShowEventAttributeConfig = showEventAttributeConfig;
		showEventAttributeConfig = newShowEventAttributeConfig;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldShowEventAttributeConfig, showEventAttributeConfig));
	}

	public boolean isIsSelectedFromDatabase() {
		return isSelectedFromDatabase;
	}

	public void setIsSelectedFromDatabase(boolean newIsSelectedFromDatabase) {
		boolean oldIsSelectedFromDatabase = isSelectedFromDatabase;
		isSelectedFromDatabase = newIsSelectedFromDatabase;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldIsSelectedFromDatabase, isSelectedFromDatabase));
	}

	public String getAgentName() {
		return agentName;
	}

	/**
	 * Passing null stores null. eIsSet then reports the feature as set, because its default is
	 * non-null.
	 */
	public void setAgentName(String newAgentName) {
		String oldAgentName = agentName;
		agentName = newAgentName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldAgentName, agentName));
	}

	public String getQueueName() {
		return queueName;
	}

	public void setQueueName(String newQueueName) {
		String oldQueueName = queueName;
		queueName = newQueueName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldQueueName, queueName));
	}

	public String getQueueTableName() {
		return queueTableName;
	}

	public void setQueueTableName(String newQueueTableName) {
		String oldQueueTableName = queueTableName;
		queueTableName = newQueueTableName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldQueueTableName, queueTableName));
	}

	public boolean isMultipleConsumer() {
		return multipleConsumer;
	}

	public void setMultipleConsumer(boolean newMultipleConsumer) {
		boolean oldMultipleConsumer = multipleConsumer;
		multipleConsumer = newMultipleConsumer;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldMultipleConsumer, multipleConsumer));
	}

	public String getSubscriberName() {
		return subscriberName;
	}

	public void setSubscriberName(String newSubscriberName) {
		String oldSubscriberName = subscriberName;
		subscriberName = newSubscriberName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, oldSubscriberName, subscriberName));
	}

	public boolean isGetEventAttribute() {
		return getEventAttribute;
	}

	public void setGetEventAttribute(boolean newGetEventAttribute) {
		boolean oldGetEventAttribute = getEventAttribute;
		getEventAttribute = newGetEventAttribute;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 9, oldGetEventAttribute, getEventAttribute));
	}

	public String getEventData() {
		return eventData;
	}

	public void setEventData(String newEventData) {
		String oldEventData = eventData;
		eventData = newEventData;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 10, oldEventData, eventData));
	}

	public String getEventType() {
		return eventType;
	}

	/**
	 * The default is an empty string, not null. Setting null therefore counts as set, while
	 * setting an empty string reads as unset.
	 */
	public void setEventType(String newEventType) {
		String oldEventType = eventType;
		eventType = newEventType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 11, oldEventType, eventType));
	}

	public EList<String> getChildEventList() {
		if (childEventList == null) {
			// The list is created on first access, so this getter never returns null. The unique
			// list ignores a string already present, and the owner plus ID 12 let it send change
			// notifications.
			childEventList = new EDataTypeUniqueEList<String>(String.class, this, 12);
		}
		return childEventList;
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		// Boolean features come back boxed. The resolve and coreType flags change nothing in these
		// cases.
		switch (featureID) {
			case 1:
				return getEventName();
			case 2:
				return isShowEventAttributeConfig();
			case 3:
				return isIsSelectedFromDatabase();
			case 4:
				return getAgentName();
			case 5:
				return getQueueName();
			case 6:
				return getQueueTableName();
			case 7:
				return isMultipleConsumer();
			case 8:
				return getSubscriberName();
			case 9:
				return isGetEventAttribute();
			case 10:
				return getEventData();
			case 11:
				return getEventType();
			case 12:
				return getChildEventList();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		// Boolean features unbox newValue, so null for IDs 2, 3, 7 or 9 throws
		// NullPointerException. A value of the wrong type throws ClassCastException.
		switch (featureID) {
			case 1:
				setEventName((String)newValue);
				return;
			case 2:
				setShowEventAttributeConfig((Boolean)newValue);
				return;
			case 3:
				setIsSelectedFromDatabase((Boolean)newValue);
				return;
			case 4:
				setAgentName((String)newValue);
				return;
			case 5:
				setQueueName((String)newValue);
				return;
			case 6:
				setQueueTableName((String)newValue);
				return;
			case 7:
				setMultipleConsumer((Boolean)newValue);
				return;
			case 8:
				setSubscriberName((String)newValue);
				return;
			case 9:
				setGetEventAttribute((Boolean)newValue);
				return;
			case 10:
				setEventData((String)newValue);
				return;
			case 11:
				setEventType((String)newValue);
				return;
			case 12:
				// The list is cleared before newValue is cast to a Collection. A value that is not
				// a Collection therefore throws after the old contents are already gone. The
				// unique list drops duplicates: ["A","B","A"] leaves ["A","B"].
				getChildEventList().clear();
				getChildEventList().addAll((Collection<? extends String>)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		// Unset restores each EDEFAULT, so the agent, queue and queue-table names return to their
		// default strings rather than to null. Notifications go out as for the normal setters.
		switch (featureID) {
			case 1:
				setEventName(EVENT_NAME_EDEFAULT);
				return;
			case 2:
				setShowEventAttributeConfig(SHOW_EVENT_ATTRIBUTE_CONFIG_EDEFAULT);
				return;
			case 3:
				setIsSelectedFromDatabase(IS_SELECTED_FROM_DATABASE_EDEFAULT);
				return;
			case 4:
				setAgentName(AGENT_NAME_EDEFAULT);
				return;
			case 5:
				setQueueName(QUEUE_NAME_EDEFAULT);
				return;
			case 6:
				setQueueTableName(QUEUE_TABLE_NAME_EDEFAULT);
				return;
			case 7:
				setMultipleConsumer(MULTIPLE_CONSUMER_EDEFAULT);
				return;
			case 8:
				setSubscriberName(SUBSCRIBER_NAME_EDEFAULT);
				return;
			case 9:
				setGetEventAttribute(GET_EVENT_ATTRIBUTE_EDEFAULT);
				return;
			case 10:
				setEventData(EVENT_DATA_EDEFAULT);
				return;
			case 11:
				setEventType(EVENT_TYPE_EDEFAULT);
				return;
			case 12:
				// Clearing leaves an empty list rather than null. eIsSet treats that the same as a
				// list never created.
				getChildEventList().clear();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 1:
				// A feature counts as set whenever its value differs from the default. Explicitly
				// setting the default value therefore reads as unset. Where the default is null,
				// any non-null value counts as set.
				return EVENT_NAME_EDEFAULT == null ? eventName != null : !EVENT_NAME_EDEFAULT.equals(eventName);
			case 2:
				return showEventAttributeConfig != SHOW_EVENT_ATTRIBUTE_CONFIG_EDEFAULT;
			case 3:
				return isSelectedFromDatabase != IS_SELECTED_FROM_DATABASE_EDEFAULT;
			case 4:
				return AGENT_NAME_EDEFAULT == null ? agentName != null : !AGENT_NAME_EDEFAULT.equals(agentName);
			case 5:
				return QUEUE_NAME_EDEFAULT == null ? queueName != null : !QUEUE_NAME_EDEFAULT.equals(queueName);
			case 6:
				return QUEUE_TABLE_NAME_EDEFAULT == null ? queueTableName != null : !QUEUE_TABLE_NAME_EDEFAULT.equals(queueTableName);
			case 7:
				return multipleConsumer != MULTIPLE_CONSUMER_EDEFAULT;
			case 8:
				return SUBSCRIBER_NAME_EDEFAULT == null ? subscriberName != null : !SUBSCRIBER_NAME_EDEFAULT.equals(subscriberName);
			case 9:
				return getEventAttribute != GET_EVENT_ATTRIBUTE_EDEFAULT;
			case 10:
				return EVENT_DATA_EDEFAULT == null ? eventData != null : !EVENT_DATA_EDEFAULT.equals(eventData);
			case 11:
				return EVENT_TYPE_EDEFAULT == null ? eventType != null : !EVENT_TYPE_EDEFAULT.equals(eventType);
			case 12:
				// The field is read directly, so checking whether the list is set never creates
				// it.
				return childEventList != null && !childEventList.isEmpty();
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// Proxies print only the superclass form, since their own fields have not been resolved.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (EventName: ");
		result.append(eventName);
		result.append(", ShowEventAttributeConfig: ");
		result.append(showEventAttributeConfig);
		result.append(", isSelectedFromDatabase: ");
		result.append(isSelectedFromDatabase);
		result.append(", agentName: ");
		result.append(agentName);
		result.append(", queueName: ");
		result.append(queueName);
		result.append(", queueTableName: ");
		result.append(queueTableName);
		result.append(", multipleConsumer: ");
		result.append(multipleConsumer);
		result.append(", subscriberName: ");
		result.append(subscriberName);
		result.append(", getEventAttribute: ");
		result.append(getEventAttribute);
		result.append(", eventData: ");
		result.append(eventData);
		result.append(", eventType: ");
		result.append(eventType);
		result.append(", childEventList: ");
		// Reads the field, not the getter, so a list never accessed prints as null and is not
		// created here.
		result.append(childEventList);
		result.append(')');
		return result.toString();
	}

} //OracleBusinessEventImpl
