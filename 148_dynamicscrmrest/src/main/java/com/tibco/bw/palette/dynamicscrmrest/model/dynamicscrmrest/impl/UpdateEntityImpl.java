package com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.impl;

import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.DynamicscrmrestPackage;
import com.tibco.bw.palette.dynamicscrmrest.model.dynamicscrmrest.UpdateEntity;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class UpdateEntityImpl extends AbstractDynamicsCRMRestObjectImpl implements
		UpdateEntity {
	/**
	 * The default value of the '{@link #getUpsertRestriction() <em>Upsert Restriction</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getUpsertRestriction()
	 * @generated
	 * @ordered
	 */
	protected static final String UPSERT_RESTRICTION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getUpsertRestriction() <em>Upsert Restriction</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getUpsertRestriction()
	 * @generated
	 * @ordered
	 */
	protected String upsertRestriction = UPSERT_RESTRICTION_EDEFAULT;

	/**
	 * @generated
	 */
	protected UpdateEntityImpl() {
		super();
	}

	/**
	 * @generated
	 */
	protected EClass eStaticClass() {
		return DynamicscrmrestPackage.Literals.UPDATE_ENTITY;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getUpsertRestriction() {
		return upsertRestriction;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setUpsertRestriction(String newUpsertRestriction) {
		String oldUpsertRestriction = upsertRestriction;
		upsertRestriction = newUpsertRestriction;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldUpsertRestriction, upsertRestriction));
	}

	/**
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case 5:
			return getUpsertRestriction();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * @generated
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case 5:
			setUpsertRestriction((String)newValue);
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
		case 5:
			setUpsertRestriction(UPSERT_RESTRICTION_EDEFAULT);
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
		case 5:
			return UPSERT_RESTRICTION_EDEFAULT == null ? upsertRestriction != null : !UPSERT_RESTRICTION_EDEFAULT.equals(upsertRestriction);
		}
		return super.eIsSet(featureID);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (upsertRestriction: ");
		result.append(upsertRestriction);
		result.append(')');
		return result.toString();
	}

} //UpdateEntityImpl
