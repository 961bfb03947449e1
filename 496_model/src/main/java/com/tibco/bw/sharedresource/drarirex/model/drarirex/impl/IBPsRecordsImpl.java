package com.tibco.bw.sharedresource.drarirex.model.drarirex.impl;

import com.tibco.bw.sharedresource.drarirex.model.drarirex.DrariRexPackage;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.IBPsFields;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.IBPsRecords;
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
 * An implementation of the model object '<em><b>IBPs Records</b></em>'.
 *
 * @generated
 */
public class IBPsRecordsImpl extends SubstitutableObjectImpl implements IBPsRecords {
	protected EList<IBPsFields> fields;

	protected EList<IBPsRecords> records;

	protected static final String RECORD_NAME_EDEFAULT = null;

	protected String recordName = RECORD_NAME_EDEFAULT;

	/**
	 * @generated
	 */
	protected IBPsRecordsImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return DrariRexPackage.Literals.IB_PS_RECORDS;
	}

	public EList<IBPsFields> getFields() {
		if (fields == null) {
			fields = new EObjectContainmentEList<IBPsFields>(IBPsFields.class, this, DrariRexPackage.IB_PS_RECORDS__FIELDS);
		}
		return fields;
	}

	public EList<IBPsRecords> getRecords() {
		if (records == null) {
			records = new EObjectContainmentEList<IBPsRecords>(IBPsRecords.class, this, DrariRexPackage.IB_PS_RECORDS__RECORDS);
		}
		return records;
	}

	public String getRecordName() {
		return recordName;
	}

	public void setRecordName(String newRecordName) {
		String oldRecordName = recordName;
		recordName = newRecordName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DrariRexPackage.IB_PS_RECORDS__RECORD_NAME, oldRecordName, recordName));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case DrariRexPackage.IB_PS_RECORDS__FIELDS:
				return ((InternalEList<?>)getFields()).basicRemove(otherEnd, msgs);
			case DrariRexPackage.IB_PS_RECORDS__RECORDS:
				return ((InternalEList<?>)getRecords()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case DrariRexPackage.IB_PS_RECORDS__FIELDS:
				return getFields();
			case DrariRexPackage.IB_PS_RECORDS__RECORDS:
				return getRecords();
			case DrariRexPackage.IB_PS_RECORDS__RECORD_NAME:
				return getRecordName();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case DrariRexPackage.IB_PS_RECORDS__FIELDS:
				getFields().clear();
				getFields().addAll((Collection<? extends IBPsFields>)newValue);
				return;
			case DrariRexPackage.IB_PS_RECORDS__RECORDS:
				getRecords().clear();
				getRecords().addAll((Collection<? extends IBPsRecords>)newValue);
				return;
			case DrariRexPackage.IB_PS_RECORDS__RECORD_NAME:
				setRecordName((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case DrariRexPackage.IB_PS_RECORDS__FIELDS:
				getFields().clear();
				return;
			case DrariRexPackage.IB_PS_RECORDS__RECORDS:
				getRecords().clear();
				return;
			case DrariRexPackage.IB_PS_RECORDS__RECORD_NAME:
				setRecordName(RECORD_NAME_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case DrariRexPackage.IB_PS_RECORDS__FIELDS:
				return fields != null && !fields.isEmpty();
			case DrariRexPackage.IB_PS_RECORDS__RECORDS:
				return records != null && !records.isEmpty();
			case DrariRexPackage.IB_PS_RECORDS__RECORD_NAME:
				return RECORD_NAME_EDEFAULT == null ? recordName != null : !RECORD_NAME_EDEFAULT.equals(recordName);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (recordName: ");
		result.append(recordName);
		result.append(')');
		return result.toString();
	}

} //IBPsRecordsImpl
