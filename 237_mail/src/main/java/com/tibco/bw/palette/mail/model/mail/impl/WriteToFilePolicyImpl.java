/*
 * Holds three settings as an EMF model object: a directory path, a flag for creating missing
 * directories and a long size threshold. Each setter stores the new value and then, only when
 * eNotificationRequired() reports a need, sends a SET notification carrying the old and new values
 * under feature IDs 1, 2 and 3. The reflective eGet, eSet, eUnset and eIsSet methods route those
 * same IDs to the typed accessors and pass any other ID to the superclass. So an ID must mean the
 * same feature in all four methods and in the notifications.
 */
package com.tibco.bw.palette.mail.model.mail.impl;

import com.tibco.bw.model.bwproperty.impl.ModulePropertyBindableImpl;
import com.tibco.bw.palette.mail.model.mail.MailPackage;
import com.tibco.bw.palette.mail.model.mail.WriteToFilePolicy;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * The Java object represents the Write To File Policy.
 */
public class WriteToFilePolicyImpl extends ModulePropertyBindableImpl implements WriteToFilePolicy {

	/**
	 * These defaults are a null directory, a false flag and a zero threshold; eUnset restores them
	 * and eIsSet compares against them.
	 */
	protected static final String DIRECTORY_EDEFAULT = null;
	protected static final boolean CREATE_NON_EXISTING_DIRECTORIES_EDEFAULT = false;
	protected static final long THRESHOLD_DATA_SIZE_EDEFAULT = 0;

	/**
	 * The directory of the policy.
	 */
	protected String directory = DIRECTORY_EDEFAULT;
	protected boolean createNonExistingDirectories = CREATE_NON_EXISTING_DIRECTORIES_EDEFAULT;
	protected long thresholdDataSize = THRESHOLD_DATA_SIZE_EDEFAULT;

	protected WriteToFilePolicyImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return MailPackage.Literals.WRITE_TO_FILE_POLICY;
	}

	@Override
	public String getDirectory() {
		return directory;
	}

	@Override
	public void setDirectory(String newDirectory) {
		// The old value is captured before assignment so the notification can report both values.
		String oldDirectory = directory;
		directory = newDirectory;
		// Checking first avoids building a notification object when it is not required.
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
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 1:
				return getDirectory();
			case 2:
				return isCreateNonExistingDirectories();
			case 3:
				return getThresholdDataSize();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 1:
				setDirectory((String)newValue);
				return;
			case 2:
				// The cast unboxes a Boolean, so a null newValue throws NullPointerException here;
				// the Long cast for case 3 behaves the same way.
				setCreateNonExistingDirectories((Boolean)newValue);
				return;
			case 3:
				setThresholdDataSize((Long)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 1:
				// Resetting through the setter means a reset sends the same SET notification as
				// any other change.
				setDirectory(DIRECTORY_EDEFAULT);
				return;
			case 2:
				setCreateNonExistingDirectories(CREATE_NON_EXISTING_DIRECTORIES_EDEFAULT);
				return;
			case 3:
				setThresholdDataSize(THRESHOLD_DATA_SIZE_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 1:
				// With a null default this reduces to directory != null, so an empty string still
				// counts as set.
				return DIRECTORY_EDEFAULT == null ? directory != null : !DIRECTORY_EDEFAULT.equals(directory);
			case 2:
				return createNonExistingDirectories != CREATE_NON_EXISTING_DIRECTORIES_EDEFAULT;
			case 3:
				// A value explicitly set to its default reads as unset; for example,
				// setThresholdDataSize(0) makes this return false.
				return thresholdDataSize != THRESHOLD_DATA_SIZE_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy prints only the superclass text, without the field values.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (directory: ");
		result.append(directory);
		result.append(", createNonExistingDirectories: ");
		result.append(createNonExistingDirectories);
		result.append(", thresholdDataSize: ");
		result.append(thresholdDataSize);
		result.append(')');
		return result.toString();
	}

} //WriteToFilePolicyImpl
