package com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.impl;

import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.FilePluginPackage;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.Schema;
import com.tibco.neo.svar.svarmodel.impl.SubstitutableObjectImpl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Schema</b></em>'.
 *
 * @generated
 */
public class SchemaImpl extends SubstitutableObjectImpl implements Schema {
	protected static final String NAME_EDEFAULT = null;

	protected String name = NAME_EDEFAULT;

	protected static final String UID_EDEFAULT = null;

	protected String uid = UID_EDEFAULT;

	protected static final String SCHEMA_TYPE_EDEFAULT = null;

	protected String schemaType = SCHEMA_TYPE_EDEFAULT;

	/**
	 * @generated
	 */
	protected SchemaImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return FilePluginPackage.Literals.SCHEMA;
	}

	public String getName() {
		return name;
	}

	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, FilePluginPackage.SCHEMA__NAME, oldName, name));
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String newUid) {
		String oldUid = uid;
		uid = newUid;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, FilePluginPackage.SCHEMA__UID, oldUid, uid));
	}

	public String getSchemaType() {
		return schemaType;
	}

	public void setSchemaType(String newSchemaType) {
		String oldSchemaType = schemaType;
		schemaType = newSchemaType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, FilePluginPackage.SCHEMA__SCHEMA_TYPE, oldSchemaType, schemaType));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case FilePluginPackage.SCHEMA__NAME:
				return getName();
			case FilePluginPackage.SCHEMA__UID:
				return getUid();
			case FilePluginPackage.SCHEMA__SCHEMA_TYPE:
				return getSchemaType();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case FilePluginPackage.SCHEMA__NAME:
				setName((String)newValue);
				return;
			case FilePluginPackage.SCHEMA__UID:
				setUid((String)newValue);
				return;
			case FilePluginPackage.SCHEMA__SCHEMA_TYPE:
				setSchemaType((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case FilePluginPackage.SCHEMA__NAME:
				setName(NAME_EDEFAULT);
				return;
			case FilePluginPackage.SCHEMA__UID:
				setUid(UID_EDEFAULT);
				return;
			case FilePluginPackage.SCHEMA__SCHEMA_TYPE:
				setSchemaType(SCHEMA_TYPE_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case FilePluginPackage.SCHEMA__NAME:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case FilePluginPackage.SCHEMA__UID:
				return UID_EDEFAULT == null ? uid != null : !UID_EDEFAULT.equals(uid);
			case FilePluginPackage.SCHEMA__SCHEMA_TYPE:
				return SCHEMA_TYPE_EDEFAULT == null ? schemaType != null : !SCHEMA_TYPE_EDEFAULT.equals(schemaType);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (name: ");
		result.append(name);
		result.append(", uid: ");
		result.append(uid);
		result.append(", schemaType: ");
		result.append(schemaType);
		result.append(')');
		return result.toString();
	}

} //SchemaImpl
