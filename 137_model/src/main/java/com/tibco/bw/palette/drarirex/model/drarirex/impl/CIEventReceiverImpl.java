/*
 * Stores five boolean publish flags for a model object. It exposes them through typed getters and
 * setters and through EMF's reflective eGet, eSet, eUnset and eIsSet. The reflective methods
 * switch on feature IDs 2 to 6 from DrarirexPackage and pass any other ID, including connection
 * and schema, to the superclass. Each setter writes the new value first and then, only when
 * listeners are attached, sends a SET notification with the old and new values. Because eSet and
 * eUnset go through the setters, they notify as well.
 */
package com.tibco.bw.palette.drarirex.model.drarirex.impl;

import com.tibco.bw.palette.drarirex.model.drarirex.CIEventReceiver;
import com.tibco.bw.palette.drarirex.model.drarirex.DrarirexPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class CIEventReceiverImpl extends DrarirexImpl implements
		CIEventReceiver {

	/**
	 * All five flags default to false; eIsSet compares against these constants and eUnset restores
	 * them.
	 */
	protected static final boolean PUBLISH_ON_ADD_EDEFAULT = false;

	protected boolean publishOnAdd = PUBLISH_ON_ADD_EDEFAULT;
	
	protected static final boolean PUBLISH_ON_UPDATE_EDEFAULT = false;

	protected boolean publishOnUpdate = PUBLISH_ON_UPDATE_EDEFAULT;
	
	protected static final boolean PUBLISH_ON_UPDATE_ALL_EDEFAULT = false;

	protected boolean publishOnUpdateAll = PUBLISH_ON_UPDATE_ALL_EDEFAULT;
	
	protected static final boolean PUBLISH_ON_CORRECTION_EDEFAULT = false;

	protected boolean publishOnCorrection = PUBLISH_ON_CORRECTION_EDEFAULT;
	
	protected static final boolean PUBLISH_CURRENT_RECORD_EDEFAULT = false;

	protected boolean publishCurrentRecord = PUBLISH_CURRENT_RECORD_EDEFAULT;

	/**
	 * Protected, so only code in this package or in subclasses can call it directly.
	 */
	protected CIEventReceiverImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// Links the object to the CI_EVENT_RECEIVER metadata; reading the literal initializes the
		// package singleton on first use.
		return DrarirexPackage.Literals.CI_EVENT_RECEIVER;
	}

	public boolean isPublishOnAdd() {
		return publishOnAdd;
	}

	public void setPublishOnAdd(boolean newPublishOnAdd) {
		// The old value is saved before the write so the notification can report it; a
		// notification is sent even when the value does not change.
		boolean oldPublishOnAdd = publishOnAdd;
		publishOnAdd = newPublishOnAdd;
		// eNotificationRequired is false when no adapters are attached, and then no notification
		// object is created.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					DrarirexPackage.CI_EVENT_RECEIVER__PUBLISH_ON_ADD, oldPublishOnAdd, publishOnAdd));
	}
	
	public boolean isPublishOnUpdate() {
		return publishOnUpdate;
	}

	public void setPublishOnUpdate(boolean newPublishOnUpdate) {
		boolean oldPublishOnUpdate = publishOnUpdate;
		publishOnUpdate = newPublishOnUpdate;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					DrarirexPackage.CI_EVENT_RECEIVER__PUBLISH_ON_UPDATE, oldPublishOnUpdate, publishOnUpdate));
	}
	
	public boolean isPublishOnUpdateAll() {
		return publishOnUpdateAll;
	}

	public void setPublishOnUpdateAll(boolean newPublishOnUpdateAll) {
		boolean oldPublishOnUpdateAll = publishOnUpdateAll;
		publishOnUpdateAll = newPublishOnUpdateAll;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					DrarirexPackage.CI_EVENT_RECEIVER__PUBLISH_ON_UPDATE_ALL, oldPublishOnUpdateAll, publishOnUpdateAll));
	}
	
	public boolean isPublishOnCorrection() {
		return publishOnCorrection;
	}

	public void setPublishOnCorrection(boolean newPublishOnCorrection) {
		boolean oldPublishOnCorrection = publishOnCorrection;
		publishOnCorrection = newPublishOnCorrection;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					DrarirexPackage.CI_EVENT_RECEIVER__PUBLISH_ON_CORRECTION, oldPublishOnCorrection, publishOnCorrection));
	}
	
	public boolean isPublishCurrentRecord() {
		return publishCurrentRecord;
	}

	public void setPublishCurrentRecord(boolean newPublishCurrentRecord) {
		boolean oldPublishCurrentRecord = publishCurrentRecord;
		publishCurrentRecord = newPublishCurrentRecord;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					DrarirexPackage.CI_EVENT_RECEIVER__PUBLISH_CURRENT_RECORD, oldPublishCurrentRecord, publishCurrentRecord));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		// Returns boxed Booleans; resolve and coreType are not used for these five flags and are
		// only passed on to the superclass.
		switch (featureID) {
		case DrarirexPackage.CI_EVENT_RECEIVER__PUBLISH_ON_ADD:
			return isPublishOnAdd();
		case DrarirexPackage.CI_EVENT_RECEIVER__PUBLISH_ON_UPDATE:
			return isPublishOnUpdate();
		case DrarirexPackage.CI_EVENT_RECEIVER__PUBLISH_ON_UPDATE_ALL:
			return isPublishOnUpdateAll();
		case DrarirexPackage.CI_EVENT_RECEIVER__PUBLISH_ON_CORRECTION:
			return isPublishOnCorrection();
		case DrarirexPackage.CI_EVENT_RECEIVER__PUBLISH_CURRENT_RECORD:
			return isPublishCurrentRecord();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case DrarirexPackage.CI_EVENT_RECEIVER__PUBLISH_ON_ADD:
			// The cast unboxes the value, so null throws NullPointerException and a non-Boolean
			// throws ClassCastException.
			setPublishOnAdd((Boolean)newValue);
			return;
		case DrarirexPackage.CI_EVENT_RECEIVER__PUBLISH_ON_UPDATE:
			setPublishOnUpdate((Boolean)newValue);
			return;
		case DrarirexPackage.CI_EVENT_RECEIVER__PUBLISH_ON_UPDATE_ALL:
			setPublishOnUpdateAll((Boolean)newValue);
			return;
		case DrarirexPackage.CI_EVENT_RECEIVER__PUBLISH_ON_CORRECTION:
			setPublishOnCorrection((Boolean)newValue);
			return;
		case DrarirexPackage.CI_EVENT_RECEIVER__PUBLISH_CURRENT_RECORD:
			setPublishCurrentRecord((Boolean)newValue);
			return;
		}
		// IDs outside 2 to 6 go to the superclass, which handles the inherited attributes.
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case DrarirexPackage.CI_EVENT_RECEIVER__PUBLISH_ON_ADD:
			// Unsetting goes through the setter, so listeners see the flag return to false.
			setPublishOnAdd(PUBLISH_ON_ADD_EDEFAULT);
			return;
		case DrarirexPackage.CI_EVENT_RECEIVER__PUBLISH_ON_UPDATE:
			setPublishOnUpdate(PUBLISH_ON_UPDATE_EDEFAULT);
			return;
		case DrarirexPackage.CI_EVENT_RECEIVER__PUBLISH_ON_UPDATE_ALL:
			setPublishOnUpdateAll(PUBLISH_ON_UPDATE_ALL_EDEFAULT);
			return;
		case DrarirexPackage.CI_EVENT_RECEIVER__PUBLISH_ON_CORRECTION:
			setPublishOnCorrection(PUBLISH_ON_CORRECTION_EDEFAULT);
			return;
		case DrarirexPackage.CI_EVENT_RECEIVER__PUBLISH_CURRENT_RECORD:
			setPublishCurrentRecord(PUBLISH_CURRENT_RECORD_EDEFAULT);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case DrarirexPackage.CI_EVENT_RECEIVER__PUBLISH_ON_ADD:
			// A flag counts as set only when it differs from false, so a flag explicitly set to
			// false reads back as not set.
			return publishOnAdd != PUBLISH_ON_ADD_EDEFAULT;
		case DrarirexPackage.CI_EVENT_RECEIVER__PUBLISH_ON_UPDATE:
			return publishOnUpdate != PUBLISH_ON_UPDATE_EDEFAULT;
		case DrarirexPackage.CI_EVENT_RECEIVER__PUBLISH_ON_UPDATE_ALL:
			return publishOnUpdateAll != PUBLISH_ON_UPDATE_ALL_EDEFAULT;
		case DrarirexPackage.CI_EVENT_RECEIVER__PUBLISH_ON_CORRECTION:
			return publishOnCorrection != PUBLISH_ON_CORRECTION_EDEFAULT;
		case DrarirexPackage.CI_EVENT_RECEIVER__PUBLISH_CURRENT_RECORD:
			return publishCurrentRecord != PUBLISH_CURRENT_RECORD_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy prints only the inherited text, without the flag values.
		if (eIsProxy()) {
			return super.toString();
		}

		// A receiver with only publishOnAdd set prints the superclass text followed by
		// (publishOnAdd: true, publishOnUpdate: false, publishOnUpdateAll: false,
		// publishOnCorrection: false, publishCurrentRecord: false).
		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (publishOnAdd: ");
		result.append(publishOnAdd);
		result.append(", publishOnUpdate: ");
		result.append(publishOnUpdate);
		result.append(", publishOnUpdateAll: ");
		result.append(publishOnUpdateAll);
		result.append(", publishOnCorrection: ");
		result.append(publishOnCorrection);
		result.append(", publishCurrentRecord: ");
		result.append(publishCurrentRecord);
		result.append(')');
		return result.toString();
	}
}
