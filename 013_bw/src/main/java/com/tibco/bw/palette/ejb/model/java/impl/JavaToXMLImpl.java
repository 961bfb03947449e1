/*
 * Holds a JavaToXML model object. It adds a schemaPath string to the construct-and-cache features
 * inherited from its superclass, and gives reflective get, set, unset and isSet access to it under
 * feature ID 4. It also translates that ID to and from the local ID 0 of BaseSchemaPath.
 */
package com.tibco.bw.palette.ejb.model.java.impl;

import com.tibco.bw.palette.ejb.model.java.BaseSchemaPath;
import com.tibco.bw.palette.ejb.model.java.JavaPackage;
import com.tibco.bw.palette.ejb.model.java.JavaToXML;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class JavaToXMLImpl extends BaseConstructAndCacheImpl implements JavaToXML {

	/**
	 * A null default means a new object has no schema path until one is set.
	 */
	protected static final String SCHEMA_PATH_EDEFAULT = null;

	protected String schemaPath = SCHEMA_PATH_EDEFAULT;

	protected JavaToXMLImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return JavaPackage.Literals.JAVA_TO_XML;
	}

	public String getSchemaPath() {
		return schemaPath;
	}

	/**
	 * Assigns first, then fires a SET notification carrying the old and new values. The
	 * notification is built only when the object has adapters that need it.
	 */
	public void setSchemaPath(String newSchemaPath) {
		String oldSchemaPath = schemaPath;
		schemaPath = newSchemaPath;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldSchemaPath, schemaPath));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		// ID 4 follows the four features inherited through BaseConstructAndCache (IDs 0 to 3). Any
		// other ID is passed to the superclass.
		switch (featureID) {
		case 4:
			return getSchemaPath();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case 4:
			setSchemaPath((String) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case 4:
			// Unsetting resets the path to the null default, and this goes through setSchemaPath
			// so listeners are notified.
			setSchemaPath(SCHEMA_PATH_EDEFAULT);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case 4:
			// Because the default is null, this reduces to "schemaPath is non-null". An empty
			// string still counts as set.
			return SCHEMA_PATH_EDEFAULT == null ? schemaPath != null : !SCHEMA_PATH_EDEFAULT.equals(schemaPath);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public int eBaseStructuralFeatureID(int derivedFeatureID, Class<?> baseClass) {
		// BaseSchemaPath is only an interface on this class, so its local feature 0 is mapped here
		// by hand to this class's ID 4, and back again in the reverse method below.
		if (baseClass == BaseSchemaPath.class) {
			switch (derivedFeatureID) {
			case 4:
				return 0;
			default:
				return -1;
			}
		}
		return super.eBaseStructuralFeatureID(derivedFeatureID, baseClass);
	}

	@Override
	public int eDerivedStructuralFeatureID(int baseFeatureID, Class<?> baseClass) {
		if (baseClass == BaseSchemaPath.class) {
			switch (baseFeatureID) {
			case 0:
				return 4;
			default:
				return -1;
			}
		}
		return super.eDerivedStructuralFeatureID(baseFeatureID, baseClass);
	}

	@Override
	public String toString() {
		// A proxy prints only the inherited form, without the unresolved field value.
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (schemaPath: ");
		result.append(schemaPath);
		result.append(')');
		return result.toString();
	}

}
