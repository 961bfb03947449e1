package com.tibco.bw.palette.ejb.model.java.impl;

import com.tibco.bw.palette.ejb.model.java.BaseSchemaPath;
import com.tibco.bw.palette.ejb.model.java.JavaPackage;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>BaseSchemaPath</b></em>'.
 * @generated
 */
public class BaseSchemaPathImpl extends EObjectImpl implements BaseSchemaPath {
	protected static final String SCHEMA_PATH_EDEFAULT = null;
	protected String schemaPath = SCHEMA_PATH_EDEFAULT;

	protected BaseSchemaPathImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return JavaPackage.Literals.BASE_SCHEMA_PATH;
	}

	public String getSchemaPath() {
		return schemaPath;
	}

	public void setSchemaPath(String newSchemaPath) {
		String oldSchemaPath = schemaPath;
		schemaPath = newSchemaPath;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, JavaPackage.BASE_SCHEMA_PATH__SCHEMA_PATH, oldSchemaPath, schemaPath));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case JavaPackage.BASE_SCHEMA_PATH__SCHEMA_PATH:
				return getSchemaPath();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case JavaPackage.BASE_SCHEMA_PATH__SCHEMA_PATH:
				setSchemaPath((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case JavaPackage.BASE_SCHEMA_PATH__SCHEMA_PATH:
				setSchemaPath(SCHEMA_PATH_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case JavaPackage.BASE_SCHEMA_PATH__SCHEMA_PATH:
				return SCHEMA_PATH_EDEFAULT == null ? schemaPath != null : !SCHEMA_PATH_EDEFAULT.equals(schemaPath);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (schemaPath: ");
		result.append(schemaPath);
		result.append(')');
		return result.toString();
	}

} //BaseSchemaPathImpl
