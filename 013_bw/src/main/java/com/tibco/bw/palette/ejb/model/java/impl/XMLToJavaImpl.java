package com.tibco.bw.palette.ejb.model.java.impl;

import com.tibco.bw.palette.ejb.model.java.JavaPackage;
import com.tibco.bw.palette.ejb.model.java.XMLToJava;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>XMLToJava</b></em>'.
 * @generated
 */
public class XMLToJavaImpl extends BaseClassNameImpl implements XMLToJava {
	protected static final String SCHEMA_PATH_EDEFAULT = null;
	protected String schemaPath = SCHEMA_PATH_EDEFAULT;

	protected XMLToJavaImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return JavaPackage.Literals.XML_TO_JAVA;
	}

	public String getSchemaPath() {
		return schemaPath;
	}

	public void setSchemaPath(String newSchemaPath) {
		String oldSchemaPath = schemaPath;
		schemaPath = newSchemaPath;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, JavaPackage.XML_TO_JAVA__SCHEMA_PATH, oldSchemaPath, schemaPath));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case JavaPackage.XML_TO_JAVA__SCHEMA_PATH:
				return getSchemaPath();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case JavaPackage.XML_TO_JAVA__SCHEMA_PATH:
				setSchemaPath((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case JavaPackage.XML_TO_JAVA__SCHEMA_PATH:
				setSchemaPath(SCHEMA_PATH_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case JavaPackage.XML_TO_JAVA__SCHEMA_PATH:
				return SCHEMA_PATH_EDEFAULT == null ? schemaPath != null : !SCHEMA_PATH_EDEFAULT.equals(schemaPath);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public int eBaseStructuralFeatureID(int derivedFeatureID, Class<?> baseClass) {
		if (baseClass == com.tibco.bw.palette.ejb.model.java.BaseSchemaPath.class) {
			switch (derivedFeatureID) {
				case JavaPackage.XML_TO_JAVA__SCHEMA_PATH: return JavaPackage.BASE_SCHEMA_PATH__SCHEMA_PATH;
				default: return -1;
			}
		}
		return super.eBaseStructuralFeatureID(derivedFeatureID, baseClass);
	}

	@Override
	public int eDerivedStructuralFeatureID(int baseFeatureID, Class<?> baseClass) {
		if (baseClass == com.tibco.bw.palette.ejb.model.java.BaseSchemaPath.class) {
			switch (baseFeatureID) {
				case JavaPackage.BASE_SCHEMA_PATH__SCHEMA_PATH: return JavaPackage.XML_TO_JAVA__SCHEMA_PATH;
				default: return -1;
			}
		}
		return super.eDerivedStructuralFeatureID(baseFeatureID, baseClass);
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

} //XMLToJavaImpl
