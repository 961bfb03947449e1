package com.tibco.bw.core.model.msv.impl;

import com.tibco.bw.core.model.msv.Import;
import com.tibco.bw.core.model.msv.ModuleSharedVariablePackage;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Import</b></em>'.
 * @generated
 */
public class ImportImpl extends EObjectImpl implements Import {
	protected static final String IMPORT_TYPE_EDEFAULT = null;

	protected String importType = IMPORT_TYPE_EDEFAULT;

	protected static final String NAMESPACE_EDEFAULT = null;

	protected String namespace = NAMESPACE_EDEFAULT;

	protected static final String LOCATION_EDEFAULT = null;

	protected String location = LOCATION_EDEFAULT;

	protected ImportImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ModuleSharedVariablePackage.Literals.IMPORT;
	}

	public String getImportType() {
		return importType;
	}

	public void setImportType(String newImportType) {
		String oldImportType = importType;
		importType = newImportType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ModuleSharedVariablePackage.IMPORT__IMPORT_TYPE, oldImportType, importType));
	}

	public String getNamespace() {
		return namespace;
	}

	public void setNamespace(String newNamespace) {
		String oldNamespace = namespace;
		namespace = newNamespace;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ModuleSharedVariablePackage.IMPORT__NAMESPACE, oldNamespace, namespace));
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String newLocation) {
		String oldLocation = location;
		location = newLocation;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ModuleSharedVariablePackage.IMPORT__LOCATION, oldLocation, location));
	}

	/**
	 * Values kept with the import while it is edited; they are not saved.
	 */
	protected Map<String, Object> transientProperties = new HashMap<String, Object>();

	@SuppressWarnings("unchecked")
	public <T> T getTransientProperty(String key) {
		return (T) transientProperties.get(key);
	}

	/**
	 * Keeps the value under the key and returns the one it replaces.
	 */
	@SuppressWarnings("unchecked")
	public <T> T setTransientProperty(String key, T value) {
		return (T) transientProperties.put(key, value);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case ModuleSharedVariablePackage.IMPORT__IMPORT_TYPE:
				return getImportType();
			case ModuleSharedVariablePackage.IMPORT__NAMESPACE:
				return getNamespace();
			case ModuleSharedVariablePackage.IMPORT__LOCATION:
				return getLocation();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case ModuleSharedVariablePackage.IMPORT__IMPORT_TYPE:
				setImportType((String)newValue);
				return;
			case ModuleSharedVariablePackage.IMPORT__NAMESPACE:
				setNamespace((String)newValue);
				return;
			case ModuleSharedVariablePackage.IMPORT__LOCATION:
				setLocation((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case ModuleSharedVariablePackage.IMPORT__IMPORT_TYPE:
				setImportType(IMPORT_TYPE_EDEFAULT);
				return;
			case ModuleSharedVariablePackage.IMPORT__NAMESPACE:
				setNamespace(NAMESPACE_EDEFAULT);
				return;
			case ModuleSharedVariablePackage.IMPORT__LOCATION:
				setLocation(LOCATION_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case ModuleSharedVariablePackage.IMPORT__IMPORT_TYPE:
				return IMPORT_TYPE_EDEFAULT == null ? importType != null : !IMPORT_TYPE_EDEFAULT.equals(importType);
			case ModuleSharedVariablePackage.IMPORT__NAMESPACE:
				return NAMESPACE_EDEFAULT == null ? namespace != null : !NAMESPACE_EDEFAULT.equals(namespace);
			case ModuleSharedVariablePackage.IMPORT__LOCATION:
				return LOCATION_EDEFAULT == null ? location != null : !LOCATION_EDEFAULT.equals(location);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (importType: ");
		result.append(importType);
		result.append(", namespace: ");
		result.append(namespace);
		result.append(", location: ");
		result.append(location);
		result.append(')');
		return result.toString();
	}

} //ImportImpl
