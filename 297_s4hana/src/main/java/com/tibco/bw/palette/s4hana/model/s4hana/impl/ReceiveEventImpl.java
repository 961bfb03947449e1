/*
 * Stores the receive-event settings in plain fields and exposes them both through typed getters
 * and setters and through EMF's reflective switches keyed by feature IDs from S4hanaPackage. Each
 * setter keeps the old value, assigns the new one and fires a SET notification only when listeners
 * are attached. eGet, eSet, eUnset and eIsSet map the same IDs onto these accessors and defaults,
 * and hand any other ID, such as the inherited substitution bindings, to the superclass.
 */
package com.tibco.bw.palette.s4hana.model.s4hana.impl;

import com.tibco.bw.palette.s4hana.model.s4hana.ReceiveEvent;
import com.tibco.bw.palette.s4hana.model.s4hana.S4hanaPackage;
import com.tibco.neo.svar.svarmodel.impl.SubstitutableObjectImpl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class ReceiveEventImpl extends SubstitutableObjectImpl implements ReceiveEvent {

	/**
	 * The string defaults are null, and eUnset and eIsSet compare against them, so a string counts
	 * as set once it holds any non-null value, even an empty one.
	 */
	protected static final String CONNECTION_REFERENCE_EDEFAULT = null;
	protected String connectionReference = CONNECTION_REFERENCE_EDEFAULT;
	
	protected static final String SUBSCRIBER_ID_EDEFAULT = null;
	protected String subscriberID = SUBSCRIBER_ID_EDEFAULT;
	
	protected static final String OBJECT_TYPE_EDEFAULT = null;
	protected String objectType = OBJECT_TYPE_EDEFAULT;
	
	protected static final String EVENT_TYPE_EDEFAULT = null;
	protected String eventType = EVENT_TYPE_EDEFAULT;
	
	protected static final String START_DATE_TIME_EDEFAULT = null;
	protected String startDateTime = START_DATE_TIME_EDEFAULT;
	
	/**
	 * Batch size starts at 1. eIsSet reports it as set only when it differs, so an explicit
	 * setEventBatchSize(1) still reads as unset.
	 */
	protected static final int EVENT_BATCH_SIZE_EDEFAULT = 1;
	protected int eventBatchSize = EVENT_BATCH_SIZE_EDEFAULT;
	
	protected static final boolean REPROCESS_IN_ERROR_EDEFAULT = false;
	protected boolean reprocessInError = REPROCESS_IN_ERROR_EDEFAULT;
	
	/**
	 * Polling interval starts at 30000. As with batch size, a value equal to this default reads as
	 * unset in eIsSet.
	 */
	protected static final int POLLING_INTERVAL_EDEFAULT = 30000;
	protected int pollingInterval = POLLING_INTERVAL_EDEFAULT;
	
	/**
	 * Protected: the factory's createReceiveEvent is how other code obtains instances.
	 */
	protected ReceiveEventImpl() {
		super();
	}

	/**
	 * Binds this object to the RECEIVE_EVENT metaclass, whose feature numbering the switches below
	 * depend on.
	 */
	@Override
	protected EClass eStaticClass() {
		return S4hanaPackage.Literals.RECEIVE_EVENT;
	}
	
	@Override
	public String getConnectionReference() {
		return connectionReference;
	}

	@Override
	public void setConnectionReference(String newConnectionReference) {
		// The old value is captured before assignment so the notification can carry both values.
		// The eNotificationRequired check avoids building a notification when nobody listens, and
		// a notification is sent even when old and new are equal.
		String oldConnectionReference = connectionReference;
		connectionReference = newConnectionReference;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, S4hanaPackage.RECEIVE_EVENT__CONNECTION_REFERENCE, oldConnectionReference, connectionReference));
	}
	
	@Override
	public String getSubscriberID() {
		return subscriberID;
	}

	@Override
	public void setSubscriberID(String newSubscriberID) {
		String oldSubscriberID = subscriberID;
		subscriberID = newSubscriberID;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, S4hanaPackage.RECEIVE_EVENT__SUBSCRIBER_ID, oldSubscriberID, subscriberID));
	}
	
	@Override
	public String getObjectType() {
		return objectType;
	}

	@Override
	public void setObjectType(String newObjectType) {
		String oldObjectType = objectType;
		objectType = newObjectType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, S4hanaPackage.RECEIVE_EVENT__OBJECT_TYPE, oldObjectType, objectType));
	}
	
	@Override
	public String getEventType() {
		return eventType;
	}

	@Override
	public void setEventType(String newEventType) {
		String oldEventType = eventType;
		eventType = newEventType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, S4hanaPackage.RECEIVE_EVENT__EVENT_TYPE, oldEventType, eventType));
	}
	
	@Override
	public String getStartDateTime() {
		return startDateTime;
	}

	@Override
	public void setStartDateTime(String newStartDateTime) {
		String oldStartDateTime = startDateTime;
		startDateTime = newStartDateTime;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, S4hanaPackage.RECEIVE_EVENT__START_DATE_TIME, oldStartDateTime, startDateTime));
	}
	
	@Override
	public int getEventBatchSize() {
		return eventBatchSize;
	}

	/**
	 * No range check: zero or negative sizes are stored as given.
	 */
	@Override
	public void setEventBatchSize(int newEventBatchSize) {
		int oldEventBatchSize = eventBatchSize;
		eventBatchSize = newEventBatchSize;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, S4hanaPackage.RECEIVE_EVENT__EVENT_BATCH_SIZE, oldEventBatchSize, eventBatchSize));
	}
	
	@Override
	public boolean isReprocessInError() {
		return reprocessInError;
	}

	@Override
	public void setReprocessInError(boolean newReprocessInError) {
		boolean oldReprocessInError = reprocessInError;
		reprocessInError = newReprocessInError;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, S4hanaPackage.RECEIVE_EVENT__REPROCESS_IN_ERROR, oldReprocessInError, reprocessInError));
	}
	
	@Override
	public int getPollingInterval() {
		return pollingInterval;
	}

	/**
	 * No range check here either, so any int, including 0, is stored.
	 */
	@Override
	public void setPollingInterval(int newPollingInterval) {
		int oldPollingInterval = pollingInterval;
		pollingInterval = newPollingInterval;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, S4hanaPackage.RECEIVE_EVENT__POLLING_INTERVAL, oldPollingInterval, pollingInterval));
	}
	
	/**
	 * Primitive fields are boxed on return, so batch size 1 comes back as Integer 1. The resolve
	 * and coreType arguments matter only for IDs passed to the superclass.
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case S4hanaPackage.RECEIVE_EVENT__CONNECTION_REFERENCE:
				return getConnectionReference();
			case S4hanaPackage.RECEIVE_EVENT__SUBSCRIBER_ID:
				return getSubscriberID();
			case S4hanaPackage.RECEIVE_EVENT__OBJECT_TYPE:
				return getObjectType();
			case S4hanaPackage.RECEIVE_EVENT__EVENT_TYPE:
				return getEventType();
			case S4hanaPackage.RECEIVE_EVENT__START_DATE_TIME:
				return getStartDateTime();
			case S4hanaPackage.RECEIVE_EVENT__EVENT_BATCH_SIZE:
				return getEventBatchSize();
			case S4hanaPackage.RECEIVE_EVENT__REPROCESS_IN_ERROR:
				return isReprocessInError();
			case S4hanaPackage.RECEIVE_EVENT__POLLING_INTERVAL:
				return getPollingInterval();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * Casts the untyped value to each feature's type. For batch size, polling interval and the
	 * flag, a null value throws NullPointerException on unboxing, and a wrong type throws
	 * ClassCastException.
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case S4hanaPackage.RECEIVE_EVENT__CONNECTION_REFERENCE:
				setConnectionReference((String)newValue);
				return;
			case S4hanaPackage.RECEIVE_EVENT__SUBSCRIBER_ID:
				setSubscriberID((String)newValue);
				return;
			case S4hanaPackage.RECEIVE_EVENT__OBJECT_TYPE:
				setObjectType((String)newValue);
				return;
			case S4hanaPackage.RECEIVE_EVENT__EVENT_TYPE:
				setEventType((String)newValue);
				return;
			case S4hanaPackage.RECEIVE_EVENT__START_DATE_TIME:
				setStartDateTime((String)newValue);
				return;
			case S4hanaPackage.RECEIVE_EVENT__EVENT_BATCH_SIZE:
				setEventBatchSize((Integer)newValue);
				return;
			case S4hanaPackage.RECEIVE_EVENT__REPROCESS_IN_ERROR:
				setReprocessInError((Boolean)newValue);
				return;
			case S4hanaPackage.RECEIVE_EVENT__POLLING_INTERVAL:
				setPollingInterval((Integer)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * Resets through the setters rather than the fields, so listeners get a SET notification back
	 * to the default, for example polling interval returning to 30000.
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case S4hanaPackage.RECEIVE_EVENT__CONNECTION_REFERENCE:
				setConnectionReference(CONNECTION_REFERENCE_EDEFAULT);
				return;
			case S4hanaPackage.RECEIVE_EVENT__SUBSCRIBER_ID:
				setSubscriberID(SUBSCRIBER_ID_EDEFAULT);
				return;
			case S4hanaPackage.RECEIVE_EVENT__OBJECT_TYPE:
				setObjectType(OBJECT_TYPE_EDEFAULT);
				return;
			case S4hanaPackage.RECEIVE_EVENT__EVENT_TYPE:
				setEventType(EVENT_TYPE_EDEFAULT);
				return;
			case S4hanaPackage.RECEIVE_EVENT__START_DATE_TIME:
				setStartDateTime(START_DATE_TIME_EDEFAULT);
				return;
			case S4hanaPackage.RECEIVE_EVENT__EVENT_BATCH_SIZE:
				setEventBatchSize(EVENT_BATCH_SIZE_EDEFAULT);
				return;
			case S4hanaPackage.RECEIVE_EVENT__REPROCESS_IN_ERROR:
				setReprocessInError(REPROCESS_IN_ERROR_EDEFAULT);
				return;
			case S4hanaPackage.RECEIVE_EVENT__POLLING_INTERVAL:
				setPollingInterval(POLLING_INTERVAL_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * Set means different from the default: a string when non-null, batch size when not 1, polling
	 * interval when not 30000, and the flag when true.
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case S4hanaPackage.RECEIVE_EVENT__CONNECTION_REFERENCE:
				// With a null default the ternary always takes its first branch; the equals branch
				// would only run if the default were changed to a non-null value.
				return (CONNECTION_REFERENCE_EDEFAULT == null ? connectionReference != null : !CONNECTION_REFERENCE_EDEFAULT.equals(connectionReference));
			case S4hanaPackage.RECEIVE_EVENT__SUBSCRIBER_ID:
				return (SUBSCRIBER_ID_EDEFAULT == null ? subscriberID != null : !SUBSCRIBER_ID_EDEFAULT.equals(subscriberID));
			case S4hanaPackage.RECEIVE_EVENT__OBJECT_TYPE:
				return (OBJECT_TYPE_EDEFAULT == null ? objectType != null : !OBJECT_TYPE_EDEFAULT.equals(objectType));
			case S4hanaPackage.RECEIVE_EVENT__EVENT_TYPE:
				return (EVENT_TYPE_EDEFAULT == null ? eventType != null : !EVENT_TYPE_EDEFAULT.equals(eventType));
			case S4hanaPackage.RECEIVE_EVENT__START_DATE_TIME:
				return (START_DATE_TIME_EDEFAULT == null ? startDateTime != null : !START_DATE_TIME_EDEFAULT.equals(startDateTime));
			case S4hanaPackage.RECEIVE_EVENT__EVENT_BATCH_SIZE:
				return eventBatchSize != EVENT_BATCH_SIZE_EDEFAULT;
			case S4hanaPackage.RECEIVE_EVENT__REPROCESS_IN_ERROR:
				return reprocessInError == true;
			case S4hanaPackage.RECEIVE_EVENT__POLLING_INTERVAL:
				return pollingInterval != POLLING_INTERVAL_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy prints only the superclass form and does not list its fields.
		if (eIsProxy()) return super.toString();

		// The fields are appended in declaration order inside parentheses after the superclass
		// text. A fresh instance ends with ", eventBatchSize: 1, reprocessInError: false,
		// pollingInterval: 30000)", and its strings print as null.
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (connectionReference: ");
		result.append(connectionReference);
		
		result.append(", subscriberID: ");
		result.append(subscriberID);
		
		result.append(", objectType: ");
		result.append(objectType);
		
		result.append(", eventType: ");
		result.append(eventType);
		
		result.append(", startDateTime: ");
		result.append(startDateTime);
		
		result.append(", eventBatchSize: ");
		result.append(eventBatchSize);
		
		result.append(", reprocessInError: ");
		result.append(reprocessInError);
		
		result.append(", pollingInterval: ");
		result.append(pollingInterval);	
		
		result.append(')');
		return result.toString();
	}
}
