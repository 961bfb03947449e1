/*
 * Keeps an associate-entities model object's connection string and disassociate flag in plain
 * fields that start at their defaults. Each setter stores the value first and then sends a SET
 * notification with old and new values, but only when eNotificationRequired reports listeners. The
 * reflective eGet, eSet, eUnset and eIsSet switch on DynamicscrmPackage feature ids and route to
 * these same setters and getters, so reflective and typed changes notify alike. Any other id falls
 * through to EObjectImpl.
 */
package com.tibco.bw.palette.dynamicscrm.model.dynamicscrm.impl;

import com.tibco.bw.palette.dynamicscrm.model.dynamicscrm.AssociateEntities;
import com.tibco.bw.palette.dynamicscrm.model.dynamicscrm.DynamicscrmPackage;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/** An implementation of the model object '<em><b>AssociateEntities</b></em>'. */
public class AssociateEntitiesImpl extends EObjectImpl implements AssociateEntities {
	/**
	 * The default is null, so a fresh object reports this feature as unset until a non-null string
	 * is stored.
	 */
	protected static final String DYNAMICSCRM_CONNECTION_EDEFAULT = null;

	protected String dynamicscrmConnection = DYNAMICSCRM_CONNECTION_EDEFAULT;

	protected static final boolean DISASSOCIATE_EDEFAULT = false;

	protected boolean disassociate = DISASSOCIATE_EDEFAULT;

	protected AssociateEntitiesImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return DynamicscrmPackage.Literals.ASSOCIATE_ENTITIES;
	}

	public String getDynamicscrmConnection() {
		return dynamicscrmConnection;
	}

	public void setDynamicscrmConnection(String newValue) {
		String old = dynamicscrmConnection;
		dynamicscrmConnection = newValue;
		// The field has already changed at this point; the notification object is only allocated
		// when someone is listening.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DynamicscrmPackage.ASSOCIATE_ENTITIES__DYNAMICSCRM_CONNECTION, old, dynamicscrmConnection));
	}

	public boolean isDisassociate() {
		return disassociate;
	}

	public void setDisassociate(boolean newValue) {
		boolean old = disassociate;
		disassociate = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DynamicscrmPackage.ASSOCIATE_ENTITIES__DISASSOCIATE, old, disassociate));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case DynamicscrmPackage.ASSOCIATE_ENTITIES__DYNAMICSCRM_CONNECTION:
				return getDynamicscrmConnection();
			case DynamicscrmPackage.ASSOCIATE_ENTITIES__DISASSOCIATE:
				return isDisassociate();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case DynamicscrmPackage.ASSOCIATE_ENTITIES__DYNAMICSCRM_CONNECTION:
				setDynamicscrmConnection((String) newValue);
				return;
			case DynamicscrmPackage.ASSOCIATE_ENTITIES__DISASSOCIATE:
				// The value arrives boxed, and a null Boolean here would throw on unboxing.
				setDisassociate((Boolean) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case DynamicscrmPackage.ASSOCIATE_ENTITIES__DYNAMICSCRM_CONNECTION:
				setDynamicscrmConnection(DYNAMICSCRM_CONNECTION_EDEFAULT);
				return;
			case DynamicscrmPackage.ASSOCIATE_ENTITIES__DISASSOCIATE:
				setDisassociate(DISASSOCIATE_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case DynamicscrmPackage.ASSOCIATE_ENTITIES__DYNAMICSCRM_CONNECTION:
				// Set means differing from the default, and the default is null, so any non-null
				// string counts as set, even an empty one.
				return DYNAMICSCRM_CONNECTION_EDEFAULT == null ? dynamicscrmConnection != null : !DYNAMICSCRM_CONNECTION_EDEFAULT.equals(dynamicscrmConnection);
			case DynamicscrmPackage.ASSOCIATE_ENTITIES__DISASSOCIATE:
				return disassociate != DISASSOCIATE_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy shows only the inherited description, without the field values.
		if (eIsProxy()) return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (dynamicscrmConnection: ");
		result.append(dynamicscrmConnection);
		result.append(", disassociate: ");
		result.append(disassociate);
		result.append(')');
		return result.toString();
	}
}
