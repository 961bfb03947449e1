package com.tibco.bw.palette.mongodb.model.mongodb.impl;

import com.tibco.bw.palette.mongodb.model.mongodb.DataBaseCommand;
import com.tibco.bw.palette.mongodb.model.mongodb.MongodbPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * <!-- begin-user-doc --> An implementation of the model object '<em><b>Data Base Command</b></em>'. <!--
 * end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link com.tibco.bw.palette.mongodb.model.mongodb.impl.DataBaseCommandImpl#getReadPreference <em>Read Preference</em>}</li>
 * </ul>
 * </p>
 */
public class DataBaseCommandImpl extends ConnectionBaseClassImpl implements DataBaseCommand {
	/**
	 * The default value of the '{@link #getReadPreference() <em>Read Preference</em>}' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * @see #getReadPreference()
	 */
	protected static final String READ_PREFERENCE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getReadPreference() <em>Read Preference</em>}' attribute. <!-- begin-user-doc
	 * --> <!-- end-user-doc -->
	 * @see #getReadPreference()
	 */
	protected String readPreference = READ_PREFERENCE_EDEFAULT;

	protected DataBaseCommandImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// Each subclass returns its own metadata class so reflective access sees its added
		// features.
		return MongodbPackage.Literals.DATA_BASE_COMMAND;
	}

	@Override
	public String getReadPreference() {
		return readPreference;
	}

	@Override
	public void setReadPreference(String newReadPreference) {
		String oldReadPreference = readPreference;
		// The notification uses feature ID 1, which must match the case in eGet, eSet, eUnset and
		// eIsSet.
		readPreference = newReadPreference;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldReadPreference, readPreference));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		// ID 1 is the read preference; ID 0 and every other ID fall through to
		// ConnectionBaseClassImpl.
		switch (featureID) {
		case 1:
			return getReadPreference();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case 1:
			// A non-String value throws ClassCastException; null is stored as is.
			setReadPreference((String)newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case 1:
			// Reset goes through the setter, so listeners see the change back to null.
			setReadPreference(READ_PREFERENCE_EDEFAULT);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case 1:
			// With a null default, any non-null value, including an empty string, counts as set.
			return READ_PREFERENCE_EDEFAULT == null ? readPreference != null : !READ_PREFERENCE_EDEFAULT.equals(readPreference);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		// The parent output comes first, giving for example "... (MongoDBConnection: x)
		// (ReadPreference: null)".
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (ReadPreference: ");
		result.append(readPreference);
		result.append(')');
		return result.toString();
	}

} //DataBaseCommandImpl
