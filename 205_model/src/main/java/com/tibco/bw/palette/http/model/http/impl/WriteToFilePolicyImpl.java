/*
 * Holds the settings of one write-to-file policy as an EMF model object: a target directory,
 * whether missing directories get created, a size threshold and a flag for non-MIME elements. Each
 * typed setter stores its value and, when listeners are attached, emits a SET notification
 * carrying the old and new values. The reflective eGet, eSet, eUnset and eIsSet methods map
 * feature IDs 1 to 4 onto those same accessors and defaults and pass any other ID to the
 * superclass, so reflective and typed access share one state.
 */
package com.tibco.bw.palette.http.model.http.impl;

import com.tibco.bw.model.bwproperty.impl.ModulePropertyBindableImpl;
import com.tibco.bw.palette.http.model.http.HttpPackage;
import com.tibco.bw.palette.http.model.http.WriteToFilePolicy;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class WriteToFilePolicyImpl extends ModulePropertyBindableImpl implements WriteToFilePolicy {
	
	/**
	 * The defaults also mark a feature as unset: eIsSet compares against them and eUnset restores
	 * them, so a directory counts as set only while it is non-null.
	 */
	protected static final String DIRECTORY_EDEFAULT = null;
	protected String directory = DIRECTORY_EDEFAULT;

	protected static final boolean CREATE_NON_EXISTING_DIRECTORIES_EDEFAULT = false;

	protected boolean createNonExistingDirectories = CREATE_NON_EXISTING_DIRECTORIES_EDEFAULT;

	/**
	 * A threshold of 0 is both the default and what eIsSet treats as unset, so explicitly setting
	 * 0 looks the same as never setting it.
	 */
	protected static final long THRESHOLD_DATA_SIZE_EDEFAULT = 0L;

	protected long thresholdDataSize = THRESHOLD_DATA_SIZE_EDEFAULT;

	protected static final boolean WRITE_NON_MIME_ELEMENTS_EDEFAULT = false;

	protected boolean writeNonMIMEElements = WRITE_NON_MIME_ELEMENTS_EDEFAULT;

	/**
	 * Protected, so only subclasses and classes in this package can construct it.
	 */
	protected WriteToFilePolicyImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return HttpPackage.Literals.WRITE_TO_FILE_POLICY;
	}

	@Override
	public String getDirectory() {
		return directory;
	}

	@Override
	public void setDirectory(String newDirectory) {
		String oldDirectory = directory;
		directory = newDirectory;
		// The event is built only when eNotificationRequired reports a listener, and it fires even
		// when the new value equals the old one because no comparison is made.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldDirectory, directory));
	}

	@Override
	public boolean isCreateNonExistingDirectories() {
		return createNonExistingDirectories;
	}

	@Override
	public void setCreateNonExistingDirectories(boolean newCreateNonExistingDirectories) {
		boolean oldCreateNonExistingDirectories = createNonExistingDirectories;
		createNonExistingDirectories = newCreateNonExistingDirectories;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldCreateNonExistingDirectories, createNonExistingDirectories));
	}

	@Override
	public long getThresholdDataSize() {
		return thresholdDataSize;
	}

	@Override
	public void setThresholdDataSize(long newThresholdDataSize) {
		long oldThresholdDataSize = thresholdDataSize;
		thresholdDataSize = newThresholdDataSize;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldThresholdDataSize, thresholdDataSize));
	}

	@Override
	public boolean isWriteNonMIMEElements() {
		return writeNonMIMEElements;
	}

	@Override
	public void setWriteNonMIMEElements(boolean newWriteNonMIMEElements) {
		boolean oldWriteNonMIMEElements = writeNonMIMEElements;
		writeNonMIMEElements = newWriteNonMIMEElements;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldWriteNonMIMEElements, writeNonMIMEElements));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 1:
				return getDirectory();
			case 2:
				return isCreateNonExistingDirectories();
			case 3:
				return getThresholdDataSize();
			case 4:
				return isWriteNonMIMEElements();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * Features 2 to 4 are unboxed from Boolean or Long, so a null or wrongly typed value throws
	 * instead of being stored, while the directory accepts null.
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 1:
				setDirectory((String)newValue);
				return;
			case 2:
				setCreateNonExistingDirectories((Boolean)newValue);
				return;
			case 3:
				setThresholdDataSize((Long)newValue);
				return;
			case 4:
				setWriteNonMIMEElements((Boolean)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * Unsetting goes through the setters, so listeners receive a SET notification back to the
	 * default value rather than an UNSET one.
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 1:
				setDirectory(DIRECTORY_EDEFAULT);
				return;
			case 2:
				setCreateNonExistingDirectories(CREATE_NON_EXISTING_DIRECTORIES_EDEFAULT);
				return;
			case 3:
				setThresholdDataSize(THRESHOLD_DATA_SIZE_EDEFAULT);
				return;
			case 4:
				setWriteNonMIMEElements(WRITE_NON_MIME_ELEMENTS_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 1:
				// With a null default this reduces to directory != null; the equals branch applies
				// only to a non-null default.
				return DIRECTORY_EDEFAULT == null ? directory != null : !DIRECTORY_EDEFAULT.equals(directory);
			case 2:
				return createNonExistingDirectories != CREATE_NON_EXISTING_DIRECTORIES_EDEFAULT;
			case 3:
				return thresholdDataSize != THRESHOLD_DATA_SIZE_EDEFAULT;
			case 4:
				return writeNonMIMEElements != WRITE_NON_MIME_ELEMENTS_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy prints only the inherited description, and attribute values are appended just
		// for resolved objects.
		if (eIsProxy()) return super.toString();

		// For a fresh instance the appended text is " (directory: null,
		// createNonExistingDirectories: false, thresholdDataSize: 0, writeNonMIMEElements:
		// false)".
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (directory: ");
		result.append(directory);
		result.append(", createNonExistingDirectories: ");
		result.append(createNonExistingDirectories);
		result.append(", thresholdDataSize: ");
		result.append(thresholdDataSize);
		result.append(", writeNonMIMEElements: ");
		result.append(writeNonMIMEElements);
		result.append(')');
		return result.toString();
	}

} //WriteToFilePolicyImpl
