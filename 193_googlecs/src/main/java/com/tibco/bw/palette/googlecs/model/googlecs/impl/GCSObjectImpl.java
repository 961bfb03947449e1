/*
 * Stores four object-specific attributes on top of the connection and operation inherited from
 * GCSPluginImpl, and exposes them through typed accessors and through EMF's reflective eGet, eSet,
 * eUnset and eIsSet. Each reflective method switches on the feature ID, handles IDs 2 to 5 itself
 * and passes any other ID to the superclass. Every setter keeps the old value, assigns the new
 * one, then notifies any attached adapters, and eUnset calls those setters, so a reset also
 * notifies.
 */
package com.tibco.bw.palette.googlecs.model.googlecs.impl;

import com.tibco.bw.palette.googlecs.model.googlecs.GCSObject;
import com.tibco.bw.palette.googlecs.model.googlecs.GooglecsPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class GCSObjectImpl extends GCSPluginImpl implements GCSObject {

	/**
	 * Default for useProcessData; eUnset restores it and eIsSet compares against it, so a field
	 * holding false reports as unset even after an explicit set.
	 */
	protected static final boolean USE_PROCESS_DATA_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isUseProcessData() <em>Use Process Data</em>}' attribute.
	 * @see #isUseProcessData()
	 */
	protected boolean useProcessData = USE_PROCESS_DATA_EDEFAULT;

	/**
	 * The default value of the '{@link #getFolderPath() <em>Folder Path</em>}' attribute.
	 * @see #getFolderPath()
	 */
	protected static final String FOLDER_PATH_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getFolderPath() <em>Folder Path</em>}' attribute.
	 * @see #getFolderPath()
	 */
	protected String folderPath = FOLDER_PATH_EDEFAULT;

	/**
	 * The default value of the '{@link #isBatchRequest() <em>Batch Request</em>}' attribute.
	 * @see #isBatchRequest()
	 */
	protected static final boolean BATCH_REQUEST_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isBatchRequest() <em>Batch Request</em>}' attribute.
	 * @see #isBatchRequest()
	 */
	protected boolean batchRequest = BATCH_REQUEST_EDEFAULT;

	/**
	 * The default value of the '{@link #getUploadType() <em>Upload Type</em>}' attribute.
	 * @see #getUploadType()
	 */
	protected static final String UPLOAD_TYPE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getUploadType() <em>Upload Type</em>}' attribute.
	 * @see #getUploadType()
	 */
	protected String uploadType = UPLOAD_TYPE_EDEFAULT;

	protected GCSObjectImpl() {
		super();
	}

	/**
	 * Reports GCS_OBJECT as the metaclass that EMF reflection uses, in place of the inherited
	 * GCS_PLUGIN.
	 */
	@Override
	protected EClass eStaticClass() {
		return GooglecsPackage.Literals.GCS_OBJECT;
	}

	public boolean isUseProcessData() {
		return useProcessData;
	}

	/**
	 * The old value is read before assignment so the SET notification can carry both values; a
	 * notification goes out even when the new value equals the old one.
	 */
	public void setUseProcessData(boolean newUseProcessData) {
		boolean oldUseProcessData = useProcessData;
		useProcessData = newUseProcessData;
		// Skips building the ENotificationImpl when no adapter is listening or delivery is turned
		// off.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, GooglecsPackage.GCS_OBJECT__USE_PROCESS_DATA, oldUseProcessData, useProcessData));
	}

	public String getFolderPath() {
		return folderPath;
	}

	/**
	 * Accepts null, which is also the default, so eIsSet then reports the folder path as unset.
	 */
	public void setFolderPath(String newFolderPath) {
		String oldFolderPath = folderPath;
		folderPath = newFolderPath;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, GooglecsPackage.GCS_OBJECT__FOLDER_PATH, oldFolderPath, folderPath));
	}

	public boolean isBatchRequest() {
		return batchRequest;
	}

	public void setBatchRequest(boolean newBatchRequest) {
		boolean oldBatchRequest = batchRequest;
		batchRequest = newBatchRequest;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, GooglecsPackage.GCS_OBJECT__BATCH_REQUEST, oldBatchRequest, batchRequest));
	}

	public String getUploadType() {
		return uploadType;
	}

	public void setUploadType(String newUploadType) {
		String oldUploadType = uploadType;
		uploadType = newUploadType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, GooglecsPackage.GCS_OBJECT__UPLOAD_TYPE, oldUploadType, uploadType));
	}

	/**
	 * GCS_PLUGIN_FEATURE_COUNT is 2, so useProcessData has ID 2, folderPath 3, batchRequest 4 and
	 * uploadType 5; boolean results are autoboxed to Boolean.
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case GooglecsPackage.GCS_OBJECT__USE_PROCESS_DATA:
				return isUseProcessData();
			case GooglecsPackage.GCS_OBJECT__FOLDER_PATH:
				return getFolderPath();
			case GooglecsPackage.GCS_OBJECT__BATCH_REQUEST:
				return isBatchRequest();
			case GooglecsPackage.GCS_OBJECT__UPLOAD_TYPE:
				return getUploadType();
		}
		// IDs 0 and 1 (connection and operation) are resolved by GCSPluginImpl here.
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case GooglecsPackage.GCS_OBJECT__USE_PROCESS_DATA:
				// Unboxing cast: a null value throws NullPointerException and a value that is not
				// a Boolean throws ClassCastException.
				setUseProcessData((Boolean)newValue);
				return;
			case GooglecsPackage.GCS_OBJECT__FOLDER_PATH:
				setFolderPath((String)newValue);
				return;
			case GooglecsPackage.GCS_OBJECT__BATCH_REQUEST:
				setBatchRequest((Boolean)newValue);
				return;
			case GooglecsPackage.GCS_OBJECT__UPLOAD_TYPE:
				setUploadType((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * Resets through the public setters rather than the fields, so listeners see the change back
	 * to the default.
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case GooglecsPackage.GCS_OBJECT__USE_PROCESS_DATA:
				setUseProcessData(USE_PROCESS_DATA_EDEFAULT);
				return;
			case GooglecsPackage.GCS_OBJECT__FOLDER_PATH:
				setFolderPath(FOLDER_PATH_EDEFAULT);
				return;
			case GooglecsPackage.GCS_OBJECT__BATCH_REQUEST:
				setBatchRequest(BATCH_REQUEST_EDEFAULT);
				return;
			case GooglecsPackage.GCS_OBJECT__UPLOAD_TYPE:
				setUploadType(UPLOAD_TYPE_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * Set means different from the default, not assigned at some point; after
	 * setBatchRequest(false), for example, this still returns false for ID 4.
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case GooglecsPackage.GCS_OBJECT__USE_PROCESS_DATA:
				return useProcessData != USE_PROCESS_DATA_EDEFAULT;
			case GooglecsPackage.GCS_OBJECT__FOLDER_PATH:
				// With a null default this reduces to a non-null test, so an empty string counts
				// as set.
				return FOLDER_PATH_EDEFAULT == null ? folderPath != null : !FOLDER_PATH_EDEFAULT.equals(folderPath);
			case GooglecsPackage.GCS_OBJECT__BATCH_REQUEST:
				return batchRequest != BATCH_REQUEST_EDEFAULT;
			case GooglecsPackage.GCS_OBJECT__UPLOAD_TYPE:
				return UPLOAD_TYPE_EDEFAULT == null ? uploadType != null : !UPLOAD_TYPE_EDEFAULT.equals(uploadType);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		// super.toString already appends the plugin's " (googlecsConnection: …, operation: …)"
		// group, so a fresh object prints that group followed by " (useProcessData: false,
		// folderPath: null, batchRequest: false, uploadType: null)".
		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (useProcessData: ");
		result.append(useProcessData);
		result.append(", folderPath: ");
		result.append(folderPath);
		result.append(", batchRequest: ");
		result.append(batchRequest);
		result.append(", uploadType: ");
		result.append(uploadType);
		result.append(')');
		return result.toString();
	}

} //GCSObjectImpl
