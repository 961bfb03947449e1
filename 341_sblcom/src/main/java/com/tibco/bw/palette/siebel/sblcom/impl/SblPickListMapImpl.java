package com.tibco.bw.palette.siebel.sblcom.impl;

import com.tibco.bw.palette.siebel.sblcom.SblPickListMap;
import com.tibco.bw.palette.siebel.sblcom.SblcomPackage;


import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>SblPickListMap</b></em>'.
 * @generated
 */
public class SblPickListMapImpl extends SblEntityImpl implements SblPickListMap {
	/**
	 * The default value of the '{@link #getPicklistfield() <em>picklistfield</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final String PICKLISTFIELD_EDEFAULT = null;

	/**
	 * @generated
	 * @ordered
	 */
	protected String picklistfield = PICKLISTFIELD_EDEFAULT;

	/**
	 * The default value of the '{@link #isInactive() <em>inactive</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final boolean INACTIVE_EDEFAULT = false;

	/**
	 * @generated
	 * @ordered
	 */
	protected boolean inactive = INACTIVE_EDEFAULT;

	/**
	 * @generated
	 */
	protected SblPickListMapImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return SblcomPackage.Literals.SBL_PICK_LIST_MAP;
	}

	/**
	 * @generated
	 */
	public String getPicklistfield() {
		return picklistfield;
	}

	/**
	 * @generated
	 */
	public void setPicklistfield(String newPicklistfield) {
		String oldPicklistfield = picklistfield;
		picklistfield = newPicklistfield;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SblcomPackage.SBL_PICK_LIST_MAP__PICKLISTFIELD, oldPicklistfield, picklistfield));
	}

	/**
	 * @generated
	 */
	public boolean isInactive() {
		return inactive;
	}

	/**
	 * @generated
	 */
	public void setInactive(boolean newInactive) {
		boolean oldInactive = inactive;
		inactive = newInactive;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SblcomPackage.SBL_PICK_LIST_MAP__INACTIVE, oldInactive, inactive));
	}

	/**
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case SblcomPackage.SBL_PICK_LIST_MAP__PICKLISTFIELD:
				return getPicklistfield();
			case SblcomPackage.SBL_PICK_LIST_MAP__INACTIVE:
				return isInactive();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * @generated
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case SblcomPackage.SBL_PICK_LIST_MAP__PICKLISTFIELD:
				setPicklistfield((String)newValue);
				return;
			case SblcomPackage.SBL_PICK_LIST_MAP__INACTIVE:
				setInactive((Boolean)newValue);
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
			case SblcomPackage.SBL_PICK_LIST_MAP__PICKLISTFIELD:
				setPicklistfield(PICKLISTFIELD_EDEFAULT);
				return;
			case SblcomPackage.SBL_PICK_LIST_MAP__INACTIVE:
				setInactive(INACTIVE_EDEFAULT);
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
			case SblcomPackage.SBL_PICK_LIST_MAP__PICKLISTFIELD:
				return PICKLISTFIELD_EDEFAULT == null ? picklistfield != null : !PICKLISTFIELD_EDEFAULT.equals(picklistfield);
			case SblcomPackage.SBL_PICK_LIST_MAP__INACTIVE:
				return inactive != INACTIVE_EDEFAULT;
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
		result.append(" (picklistfield: ");
		result.append(picklistfield);
		result.append(", inactive: ");
		result.append(inactive);
		result.append(')');
		return result.toString();
	}

} //SblPickListMapImpl
