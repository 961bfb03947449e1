/*
 * Implements the single boolean setting createNonExistingDirectories, which is false by default.
 * The typed getter and setter hold the value, and the reflective eGet, eSet, eUnset and eIsSet
 * route feature id 0 to them. Any other id passes to EObjectImpl. When listeners are attached, the
 * setter sends a change notification.
 */
package com.tibco.bw.palette.bwlx.model.bwlxPalette.impl;

import com.tibco.bw.palette.bwlx.model.bwlxPalette.BwlxPalettePackage;
import com.tibco.bw.palette.bwlx.model.bwlxPalette.CreateNonExistingDir;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

public class CreateNonExistingDirImpl extends EObjectImpl implements CreateNonExistingDir {
	/**
	 * The default is false, so eIsSet reports true only while the flag holds true.
	 */
	protected static final boolean CREATE_NON_EXISTING_DIRECTORIES_EDEFAULT = false;

	protected boolean createNonExistingDirectories = CREATE_NON_EXISTING_DIRECTORIES_EDEFAULT;

	protected CreateNonExistingDirImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return BwlxPalettePackage.Literals.CREATE_NON_EXISTING_DIR;
	}

	@Override
	public boolean isCreateNonExistingDirectories() {
		return createNonExistingDirectories;
	}

	@Override
	public void setCreateNonExistingDirectories(boolean newCreateNonExistingDirectories) {
		boolean oldCreateNonExistingDirectories = createNonExistingDirectories;
		createNonExistingDirectories = newCreateNonExistingDirectories;
		// Notifications are built only when adapters are listening, and they carry feature id 0
		// with both the old and the new value, even when the value stayed the same.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldCreateNonExistingDirectories, createNonExistingDirectories));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return isCreateNonExistingDirectories();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				// The value must be a non-null Boolean, since the cast and unboxing to boolean
				// throw for anything else.
				setCreateNonExistingDirectories((Boolean)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				// Unsetting goes through the setter, so listeners see the value reset to false.
				setCreateNonExistingDirectories(CREATE_NON_EXISTING_DIRECTORIES_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				return createNonExistingDirectories != CREATE_NON_EXISTING_DIRECTORIES_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy prints only its default text, without the flag value.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		// For a value of true, the text ends with " (createNonExistingDirectories: true)".
		result.append(" (createNonExistingDirectories: ");
		result.append(createNonExistingDirectories);
		result.append(')');
		return result.toString();
	}

} //CreateNonExistingDirImpl
