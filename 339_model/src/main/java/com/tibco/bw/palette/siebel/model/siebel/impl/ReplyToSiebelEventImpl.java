package com.tibco.bw.palette.siebel.model.siebel.impl;

import com.tibco.bw.palette.siebel.model.siebel.ReplyToSiebelEvent;
import com.tibco.bw.palette.siebel.model.siebel.SiebelPackage;


import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>ReplyToSiebelEvent</b></em>'.
 * @generated
 */
public class ReplyToSiebelEventImpl extends SblBaseActivityImpl implements ReplyToSiebelEvent {
	/**
	 * The default value of the '{@link #getReplyFor() <em>replyFor</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final String REPLY_FOR_EDEFAULT = null;

	/**
	 * @generated
	 * @ordered
	 */
	protected String replyFor = REPLY_FOR_EDEFAULT;

	/**
	 * The default value of the '{@link #getEventName() <em>eventName</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final String EVENT_NAME_EDEFAULT = null;

	/**
	 * @generated
	 * @ordered
	 */
	protected String eventName = EVENT_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getOperationType() <em>operationType</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final String OPERATION_TYPE_EDEFAULT = null;

	/**
	 * @generated
	 * @ordered
	 */
	protected String operationType = OPERATION_TYPE_EDEFAULT;

	/**
	 * The default value of the '{@link #getSiebelObjectType() <em>siebelObjectType</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final String SIEBEL_OBJECT_TYPE_EDEFAULT = null;

	/**
	 * @generated
	 * @ordered
	 */
	protected String siebelObjectType = SIEBEL_OBJECT_TYPE_EDEFAULT;

	/**
	 * The default value of the '{@link #getIntegrationObjName() <em>integrationObjName</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final String INTEGRATION_OBJ_NAME_EDEFAULT = "";

	/**
	 * @generated
	 * @ordered
	 */
	protected String integrationObjName = INTEGRATION_OBJ_NAME_EDEFAULT;

	/**
	 * @generated
	 */
	protected ReplyToSiebelEventImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return SiebelPackage.Literals.REPLY_TO_SIEBEL_EVENT;
	}

	/**
	 * @generated
	 */
	public String getReplyFor() {
		return replyFor;
	}

	/**
	 * @generated
	 */
	public void setReplyFor(String newReplyFor) {
		String oldReplyFor = replyFor;
		replyFor = newReplyFor;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SiebelPackage.REPLY_TO_SIEBEL_EVENT__REPLY_FOR, oldReplyFor, replyFor));
	}

	/**
	 * @generated
	 */
	public String getEventName() {
		return eventName;
	}

	/**
	 * @generated
	 */
	public void setEventName(String newEventName) {
		String oldEventName = eventName;
		eventName = newEventName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SiebelPackage.REPLY_TO_SIEBEL_EVENT__EVENT_NAME, oldEventName, eventName));
	}

	/**
	 * @generated
	 */
	public String getOperationType() {
		return operationType;
	}

	/**
	 * @generated
	 */
	public void setOperationType(String newOperationType) {
		String oldOperationType = operationType;
		operationType = newOperationType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SiebelPackage.REPLY_TO_SIEBEL_EVENT__OPERATION_TYPE, oldOperationType, operationType));
	}

	/**
	 * @generated
	 */
	public String getSiebelObjectType() {
		return siebelObjectType;
	}

	/**
	 * @generated
	 */
	public void setSiebelObjectType(String newSiebelObjectType) {
		String oldSiebelObjectType = siebelObjectType;
		siebelObjectType = newSiebelObjectType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SiebelPackage.REPLY_TO_SIEBEL_EVENT__SIEBEL_OBJECT_TYPE, oldSiebelObjectType, siebelObjectType));
	}

	/**
	 * @generated
	 */
	public String getIntegrationObjName() {
		return integrationObjName;
	}

	/**
	 * @generated
	 */
	public void setIntegrationObjName(String newIntegrationObjName) {
		String oldIntegrationObjName = integrationObjName;
		integrationObjName = newIntegrationObjName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SiebelPackage.REPLY_TO_SIEBEL_EVENT__INTEGRATION_OBJ_NAME, oldIntegrationObjName, integrationObjName));
	}

	/**
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case SiebelPackage.REPLY_TO_SIEBEL_EVENT__REPLY_FOR:
				return getReplyFor();
			case SiebelPackage.REPLY_TO_SIEBEL_EVENT__EVENT_NAME:
				return getEventName();
			case SiebelPackage.REPLY_TO_SIEBEL_EVENT__OPERATION_TYPE:
				return getOperationType();
			case SiebelPackage.REPLY_TO_SIEBEL_EVENT__SIEBEL_OBJECT_TYPE:
				return getSiebelObjectType();
			case SiebelPackage.REPLY_TO_SIEBEL_EVENT__INTEGRATION_OBJ_NAME:
				return getIntegrationObjName();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * @generated
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case SiebelPackage.REPLY_TO_SIEBEL_EVENT__REPLY_FOR:
				setReplyFor((String)newValue);
				return;
			case SiebelPackage.REPLY_TO_SIEBEL_EVENT__EVENT_NAME:
				setEventName((String)newValue);
				return;
			case SiebelPackage.REPLY_TO_SIEBEL_EVENT__OPERATION_TYPE:
				setOperationType((String)newValue);
				return;
			case SiebelPackage.REPLY_TO_SIEBEL_EVENT__SIEBEL_OBJECT_TYPE:
				setSiebelObjectType((String)newValue);
				return;
			case SiebelPackage.REPLY_TO_SIEBEL_EVENT__INTEGRATION_OBJ_NAME:
				setIntegrationObjName((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * @generated
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case SiebelPackage.REPLY_TO_SIEBEL_EVENT__REPLY_FOR:
				setReplyFor(REPLY_FOR_EDEFAULT);
				return;
			case SiebelPackage.REPLY_TO_SIEBEL_EVENT__EVENT_NAME:
				setEventName(EVENT_NAME_EDEFAULT);
				return;
			case SiebelPackage.REPLY_TO_SIEBEL_EVENT__OPERATION_TYPE:
				setOperationType(OPERATION_TYPE_EDEFAULT);
				return;
			case SiebelPackage.REPLY_TO_SIEBEL_EVENT__SIEBEL_OBJECT_TYPE:
				setSiebelObjectType(SIEBEL_OBJECT_TYPE_EDEFAULT);
				return;
			case SiebelPackage.REPLY_TO_SIEBEL_EVENT__INTEGRATION_OBJ_NAME:
				setIntegrationObjName(INTEGRATION_OBJ_NAME_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * @generated
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case SiebelPackage.REPLY_TO_SIEBEL_EVENT__REPLY_FOR:
				return REPLY_FOR_EDEFAULT == null ? replyFor != null : !REPLY_FOR_EDEFAULT.equals(replyFor);
			case SiebelPackage.REPLY_TO_SIEBEL_EVENT__EVENT_NAME:
				return EVENT_NAME_EDEFAULT == null ? eventName != null : !EVENT_NAME_EDEFAULT.equals(eventName);
			case SiebelPackage.REPLY_TO_SIEBEL_EVENT__OPERATION_TYPE:
				return OPERATION_TYPE_EDEFAULT == null ? operationType != null : !OPERATION_TYPE_EDEFAULT.equals(operationType);
			case SiebelPackage.REPLY_TO_SIEBEL_EVENT__SIEBEL_OBJECT_TYPE:
				return SIEBEL_OBJECT_TYPE_EDEFAULT == null ? siebelObjectType != null : !SIEBEL_OBJECT_TYPE_EDEFAULT.equals(siebelObjectType);
			case SiebelPackage.REPLY_TO_SIEBEL_EVENT__INTEGRATION_OBJ_NAME:
				return INTEGRATION_OBJ_NAME_EDEFAULT == null ? integrationObjName != null : !INTEGRATION_OBJ_NAME_EDEFAULT.equals(integrationObjName);
		}
		return super.eIsSet(featureID);
	}

	/**
	 * @generated
	 */
	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (replyFor: ");
		result.append(replyFor);
		result.append(", eventName: ");
		result.append(eventName);
		result.append(", operationType: ");
		result.append(operationType);
		result.append(", siebelObjectType: ");
		result.append(siebelObjectType);
		result.append(", integrationObjName: ");
		result.append(integrationObjName);
		result.append(')');
		return result.toString();
	}

} //ReplyToSiebelEventImpl
