package com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.impl;

import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.FilePluginPackage;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.FilesConfiguration;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.Schema;
import com.tibco.neo.svar.svarmodel.impl.SubstitutableObjectImpl;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>Files Configuration</b></em>'.
 *
 * @generated
 */
public class FilesConfigurationImpl extends SubstitutableObjectImpl implements FilesConfiguration {
	protected static final String UID_EDEFAULT = null;

	protected String uid = UID_EDEFAULT;

	protected static final boolean MANUAL_MODE_EDEFAULT = false;

	protected boolean manualMode = MANUAL_MODE_EDEFAULT;

	protected static final boolean UPLOAD_MODE_EDEFAULT = false;

	protected boolean uploadMode = UPLOAD_MODE_EDEFAULT;

	protected static final String XSD_PATH_EDEFAULT = null;

	protected String xsdPath = XSD_PATH_EDEFAULT;

	protected EList<Schema> schemaList;

	/**
	 * @generated
	 */
	protected FilesConfigurationImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return FilePluginPackage.Literals.FILES_CONFIGURATION;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String newUid) {
		String oldUid = uid;
		uid = newUid;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, FilePluginPackage.FILES_CONFIGURATION__UID, oldUid, uid));
	}

	public boolean isManualMode() {
		return manualMode;
	}

	public void setManualMode(boolean newManualMode) {
		boolean oldManualMode = manualMode;
		manualMode = newManualMode;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, FilePluginPackage.FILES_CONFIGURATION__MANUAL_MODE, oldManualMode, manualMode));
	}

	public boolean isUploadMode() {
		return uploadMode;
	}

	public void setUploadMode(boolean newUploadMode) {
		boolean oldUploadMode = uploadMode;
		uploadMode = newUploadMode;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, FilePluginPackage.FILES_CONFIGURATION__UPLOAD_MODE, oldUploadMode, uploadMode));
	}

	public String getXsdPath() {
		return xsdPath;
	}

	public void setXsdPath(String newXsdPath) {
		String oldXsdPath = xsdPath;
		xsdPath = newXsdPath;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, FilePluginPackage.FILES_CONFIGURATION__XSD_PATH, oldXsdPath, xsdPath));
	}

	public EList<Schema> getSchemaList() {
		if (schemaList == null) {
			schemaList = new EObjectContainmentEList<Schema>(Schema.class, this, FilePluginPackage.FILES_CONFIGURATION__SCHEMA_LIST);
		}
		return schemaList;
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case FilePluginPackage.FILES_CONFIGURATION__SCHEMA_LIST:
				return ((InternalEList<?>)getSchemaList()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case FilePluginPackage.FILES_CONFIGURATION__UID:
				return getUid();
			case FilePluginPackage.FILES_CONFIGURATION__MANUAL_MODE:
				return isManualMode();
			case FilePluginPackage.FILES_CONFIGURATION__UPLOAD_MODE:
				return isUploadMode();
			case FilePluginPackage.FILES_CONFIGURATION__XSD_PATH:
				return getXsdPath();
			case FilePluginPackage.FILES_CONFIGURATION__SCHEMA_LIST:
				return getSchemaList();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case FilePluginPackage.FILES_CONFIGURATION__UID:
				setUid((String)newValue);
				return;
			case FilePluginPackage.FILES_CONFIGURATION__MANUAL_MODE:
				setManualMode((Boolean)newValue);
				return;
			case FilePluginPackage.FILES_CONFIGURATION__UPLOAD_MODE:
				setUploadMode((Boolean)newValue);
				return;
			case FilePluginPackage.FILES_CONFIGURATION__XSD_PATH:
				setXsdPath((String)newValue);
				return;
			case FilePluginPackage.FILES_CONFIGURATION__SCHEMA_LIST:
				getSchemaList().clear();
				getSchemaList().addAll((Collection<? extends Schema>)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case FilePluginPackage.FILES_CONFIGURATION__UID:
				setUid(UID_EDEFAULT);
				return;
			case FilePluginPackage.FILES_CONFIGURATION__MANUAL_MODE:
				setManualMode(MANUAL_MODE_EDEFAULT);
				return;
			case FilePluginPackage.FILES_CONFIGURATION__UPLOAD_MODE:
				setUploadMode(UPLOAD_MODE_EDEFAULT);
				return;
			case FilePluginPackage.FILES_CONFIGURATION__XSD_PATH:
				setXsdPath(XSD_PATH_EDEFAULT);
				return;
			case FilePluginPackage.FILES_CONFIGURATION__SCHEMA_LIST:
				getSchemaList().clear();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case FilePluginPackage.FILES_CONFIGURATION__UID:
				return UID_EDEFAULT == null ? uid != null : !UID_EDEFAULT.equals(uid);
			case FilePluginPackage.FILES_CONFIGURATION__MANUAL_MODE:
				return manualMode != MANUAL_MODE_EDEFAULT;
			case FilePluginPackage.FILES_CONFIGURATION__UPLOAD_MODE:
				return uploadMode != UPLOAD_MODE_EDEFAULT;
			case FilePluginPackage.FILES_CONFIGURATION__XSD_PATH:
				return XSD_PATH_EDEFAULT == null ? xsdPath != null : !XSD_PATH_EDEFAULT.equals(xsdPath);
			case FilePluginPackage.FILES_CONFIGURATION__SCHEMA_LIST:
				return schemaList != null && !schemaList.isEmpty();
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (uid: ");
		result.append(uid);
		result.append(", manualMode: ");
		result.append(manualMode);
		result.append(", uploadMode: ");
		result.append(uploadMode);
		result.append(", xsdPath: ");
		result.append(xsdPath);
		result.append(')');
		return result.toString();
	}

} //FilesConfigurationImpl
