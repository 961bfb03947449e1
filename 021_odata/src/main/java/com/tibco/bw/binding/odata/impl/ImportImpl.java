package com.tibco.bw.binding.odata.impl;

import com.tibco.bw.binding.odata.Import;
import com.tibco.bw.binding.odata.ODataBindingPackage;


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
	/**
	 * The default value of the '{@link #getImportType() <em>importType</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final String IMPORT_TYPE_EDEFAULT = null;

	/**
	 * @generated
	 * @ordered
	 */
	protected String importType = IMPORT_TYPE_EDEFAULT;

	/**
	 * The default value of the '{@link #getNamespace() <em>namespace</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final String NAMESPACE_EDEFAULT = null;

	/**
	 * @generated
	 * @ordered
	 */
	protected String namespace = NAMESPACE_EDEFAULT;

	/**
	 * The default value of the '{@link #getLocation() <em>location</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final String LOCATION_EDEFAULT = null;

	/**
	 * @generated
	 * @ordered
	 */
	protected String location = LOCATION_EDEFAULT;

	/**
	 * Values kept with the import while it is edited; they are not saved.
	 */
	protected Map<String, Object> transientProperties = new HashMap<String, Object>();

	/**
	 * @generated
	 */
	protected ImportImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return ODataBindingPackage.Literals.IMPORT;
	}

	/**
	 * @generated
	 */
	public String getImportType() {
		return importType;
	}

	/**
	 * @generated
	 */
	public void setImportType(String newImportType) {
		String oldImportType = importType;
		importType = newImportType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ODataBindingPackage.IMPORT__IMPORT_TYPE, oldImportType, importType));
	}

	/**
	 * @generated
	 */
	public String getNamespace() {
		return namespace;
	}

	/**
	 * @generated
	 */
	public void setNamespace(String newNamespace) {
		String oldNamespace = namespace;
		namespace = newNamespace;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ODataBindingPackage.IMPORT__NAMESPACE, oldNamespace, namespace));
	}

	/**
	 * @generated
	 */
	public String getLocation() {
		return location;
	}

	/**
	 * @generated
	 */
	public void setLocation(String newLocation) {
		String oldLocation = location;
		location = newLocation;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ODataBindingPackage.IMPORT__LOCATION, oldLocation, location));
	}

	@SuppressWarnings("unchecked")
	public <T> T getTransientProperty(String key) {
		return (T) transientProperties.get(key);
	}

	/**
	 * Keeps the value under the key and returns the one it replaces.
	 */
	@SuppressWarnings("unchecked")
	public <T> T setTransientProperty(String key, T val) {
		return (T) transientProperties.put(key, val);
	}

	/**
	 * Whether the given import is to be read from its location, as set by setUseImportLocation.
	 */
	public boolean useImportLocation(Import importObj) {
		Object value = importObj.getTransientProperty(USE_LOCATION);
		return Boolean.TRUE.equals(value);
	}

	public void setUseImportLocation(Import importObj, boolean useImportLocation) {
		importObj.setTransientProperty(USE_LOCATION, Boolean.valueOf(useImportLocation));
	}

	/**
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case ODataBindingPackage.IMPORT__IMPORT_TYPE:
				return getImportType();
			case ODataBindingPackage.IMPORT__NAMESPACE:
				return getNamespace();
			case ODataBindingPackage.IMPORT__LOCATION:
				return getLocation();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * @generated
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case ODataBindingPackage.IMPORT__IMPORT_TYPE:
				setImportType((String)newValue);
				return;
			case ODataBindingPackage.IMPORT__NAMESPACE:
				setNamespace((String)newValue);
				return;
			case ODataBindingPackage.IMPORT__LOCATION:
				setLocation((String)newValue);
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
			case ODataBindingPackage.IMPORT__IMPORT_TYPE:
				setImportType(IMPORT_TYPE_EDEFAULT);
				return;
			case ODataBindingPackage.IMPORT__NAMESPACE:
				setNamespace(NAMESPACE_EDEFAULT);
				return;
			case ODataBindingPackage.IMPORT__LOCATION:
				setLocation(LOCATION_EDEFAULT);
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
			case ODataBindingPackage.IMPORT__IMPORT_TYPE:
				return IMPORT_TYPE_EDEFAULT == null ? importType != null : !IMPORT_TYPE_EDEFAULT.equals(importType);
			case ODataBindingPackage.IMPORT__NAMESPACE:
				return NAMESPACE_EDEFAULT == null ? namespace != null : !NAMESPACE_EDEFAULT.equals(namespace);
			case ODataBindingPackage.IMPORT__LOCATION:
				return LOCATION_EDEFAULT == null ? location != null : !LOCATION_EDEFAULT.equals(location);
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
