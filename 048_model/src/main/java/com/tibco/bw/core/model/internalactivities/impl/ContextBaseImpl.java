/*
 * Abstract base holding four features: a direction enum and partner, operation and fault names.
 * Typed setters store values and notify adapters. The reflective eGet, eSet, eUnset and eIsSet
 * switch on the CONTEXT_BASE__ IDs and pass any other ID to EObjectImpl. Direction is the only
 * feature with a non-null default, and its setter never stores null.
 */
package com.tibco.bw.core.model.internalactivities.impl;

import com.tibco.bw.core.model.internalactivities.ActivityContextDirection;
import com.tibco.bw.core.model.internalactivities.ContextBase;
import com.tibco.bw.core.model.internalactivities.InternalactivitiesPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * Abstract, so only subclasses are instantiated. Because the package gives GetContext and
 * SetContext the same feature numbers 0 to 3, these switch cases match those features by number
 * too.
 */
public abstract class ContextBaseImpl extends EObjectImpl implements ContextBase {
	/**
	 * INPUT is the initial value and also the value restored by eUnset and by setDirection(null).
	 */
	protected static final ActivityContextDirection DIRECTION_EDEFAULT = ActivityContextDirection.INPUT;

	protected ActivityContextDirection direction = DIRECTION_EDEFAULT;

	/**
	 * The three name features default to null, which eIsSet reads as unset.
	 */
	protected static final String PARTNER_NAME_EDEFAULT = null;

	protected String partnerName = PARTNER_NAME_EDEFAULT;

	protected static final String OPERATION_NAME_EDEFAULT = null;

	protected String operationName = OPERATION_NAME_EDEFAULT;

	protected static final String FAULT_NAME_EDEFAULT = null;

	protected String faultName = FAULT_NAME_EDEFAULT;

	protected ContextBaseImpl() {
	}

	protected EClass eStaticClass() {
		return InternalactivitiesPackage.Literals.CONTEXT_BASE;
	}

	public ActivityContextDirection getDirection() {
		return direction;
	}

	public void setDirection(ActivityContextDirection newDirection) {
		ActivityContextDirection oldDirection = direction;
		// A null argument becomes INPUT. For example, setDirection(null) on an object holding
		// another direction notifies with old value that direction and new value INPUT, and eIsSet
		// then reports unset. The notification carries the stored value, not the argument.
		direction = newDirection == null ? DIRECTION_EDEFAULT : newDirection;

		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, InternalactivitiesPackage.CONTEXT_BASE__DIRECTION, oldDirection, direction));

	}

	public String getPartnerName() {
		return partnerName;
	}

	/**
	 * Like the other name setters, this stores unconditionally, including null or the same value,
	 * and notifies only when adapters need it.
	 */
	public void setPartnerName(String newPartnerName) {
		String oldPartnerName = partnerName;
		partnerName = newPartnerName;

		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, InternalactivitiesPackage.CONTEXT_BASE__PARTNER_NAME, oldPartnerName, partnerName));

	}

	public String getOperationName() {
		return operationName;
	}

	public void setOperationName(String newOperationName) {
		String oldOperationName = operationName;
		operationName = newOperationName;

		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, InternalactivitiesPackage.CONTEXT_BASE__OPERATION_NAME, oldOperationName, operationName));

	}

	public String getFaultName() {
		return faultName;
	}

	public void setFaultName(String newFaultName) {
		String oldFaultName = faultName;
		faultName = newFaultName;

		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, InternalactivitiesPackage.CONTEXT_BASE__FAULT_NAME, oldFaultName, faultName));

	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		// resolve and coreType have no effect on these four plain attributes; the direction comes
		// back as the enum object itself.
		switch (featureID) {
		case InternalactivitiesPackage.CONTEXT_BASE__DIRECTION:
			return getDirection();
		case InternalactivitiesPackage.CONTEXT_BASE__PARTNER_NAME:
			return getPartnerName();
		case InternalactivitiesPackage.CONTEXT_BASE__OPERATION_NAME:
			return getOperationName();
		case InternalactivitiesPackage.CONTEXT_BASE__FAULT_NAME:
			return getFaultName();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		// Casts newValue to the feature's Java type, so a wrong type throws ClassCastException
		// before anything is stored. A null direction still passes through setDirection and
		// becomes INPUT.
		switch (featureID) {
		case InternalactivitiesPackage.CONTEXT_BASE__DIRECTION:
			setDirection((ActivityContextDirection) newValue);
			return;
		case InternalactivitiesPackage.CONTEXT_BASE__PARTNER_NAME:
			setPartnerName((String) newValue);
			return;
		case InternalactivitiesPackage.CONTEXT_BASE__OPERATION_NAME:
			setOperationName((String) newValue);
			return;
		case InternalactivitiesPackage.CONTEXT_BASE__FAULT_NAME:
			setFaultName((String) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		// Each branch routes through its setter, so the reset is notified like any other change.
		switch (featureID) {
		case InternalactivitiesPackage.CONTEXT_BASE__DIRECTION:
			setDirection(DIRECTION_EDEFAULT);
			return;
		case InternalactivitiesPackage.CONTEXT_BASE__PARTNER_NAME:
			setPartnerName(PARTNER_NAME_EDEFAULT);
			return;
		case InternalactivitiesPackage.CONTEXT_BASE__OPERATION_NAME:
			setOperationName(OPERATION_NAME_EDEFAULT);
			return;
		case InternalactivitiesPackage.CONTEXT_BASE__FAULT_NAME:
			setFaultName(FAULT_NAME_EDEFAULT);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case InternalactivitiesPackage.CONTEXT_BASE__DIRECTION:
			// Enum literals are singletons, so a reference comparison is enough. A direction
			// explicitly set to INPUT still reads as unset.
			return direction != DIRECTION_EDEFAULT;
		case InternalactivitiesPackage.CONTEXT_BASE__PARTNER_NAME:
			// Name features count as set whenever they are non-null, regardless of content.
			return PARTNER_NAME_EDEFAULT == null ? partnerName != null : !PARTNER_NAME_EDEFAULT.equals(partnerName);
		case InternalactivitiesPackage.CONTEXT_BASE__OPERATION_NAME:
			return OPERATION_NAME_EDEFAULT == null ? operationName != null : !OPERATION_NAME_EDEFAULT.equals(operationName);
		case InternalactivitiesPackage.CONTEXT_BASE__FAULT_NAME:
			return FAULT_NAME_EDEFAULT == null ? faultName != null : !FAULT_NAME_EDEFAULT.equals(faultName);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy())
			return super.toString();

		// Null names print as null, and direction prints through the enum's own toString.
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (direction: ");
		result.append(direction);
		result.append(", partnerName: ");
		result.append(partnerName);
		result.append(", operationName: ");
		result.append(operationName);
		result.append(", faultName: ");
		result.append(faultName);
		result.append(')');
		return result.toString();
	}

}
