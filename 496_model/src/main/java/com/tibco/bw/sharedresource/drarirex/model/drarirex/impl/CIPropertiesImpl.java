package com.tibco.bw.sharedresource.drarirex.model.drarirex.impl;

import com.tibco.bw.sharedresource.drarirex.model.drarirex.CIProperties;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.DrariRexPackage;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.PsFields;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.PsRecords;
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
 * An implementation of the model object '<em><b>CIProperties</b></em>'.
 *
 * @generated
 */
public class CIPropertiesImpl extends SubstitutableObjectImpl implements CIProperties {
	protected EList<PsFields> fields;

	protected EList<PsRecords> records;

	protected static final boolean RUNTIME_INPUT_EDEFAULT = true;

	protected boolean runtimeInput = RUNTIME_INPUT_EDEFAULT;

	/**
	 * @generated
	 */
	protected CIPropertiesImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return DrariRexPackage.Literals.CI_PROPERTIES;
	}

	public EList<PsFields> getFields() {
		if (fields == null) {
			fields = new EObjectContainmentEList<PsFields>(PsFields.class, this, DrariRexPackage.CI_PROPERTIES__FIELDS);
		}
		return fields;
	}

	public EList<PsRecords> getRecords() {
		if (records == null) {
			records = new EObjectContainmentEList<PsRecords>(PsRecords.class, this, DrariRexPackage.CI_PROPERTIES__RECORDS);
		}
		return records;
	}

	public boolean isRuntimeInput() {
		return runtimeInput;
	}

	public void setRuntimeInput(boolean newRuntimeInput) {
		boolean oldRuntimeInput = runtimeInput;
		runtimeInput = newRuntimeInput;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DrariRexPackage.CI_PROPERTIES__RUNTIME_INPUT, oldRuntimeInput, runtimeInput));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case DrariRexPackage.CI_PROPERTIES__FIELDS:
				return ((InternalEList<?>)getFields()).basicRemove(otherEnd, msgs);
			case DrariRexPackage.CI_PROPERTIES__RECORDS:
				return ((InternalEList<?>)getRecords()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case DrariRexPackage.CI_PROPERTIES__FIELDS:
				return getFields();
			case DrariRexPackage.CI_PROPERTIES__RECORDS:
				return getRecords();
			case DrariRexPackage.CI_PROPERTIES__RUNTIME_INPUT:
				return isRuntimeInput();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case DrariRexPackage.CI_PROPERTIES__FIELDS:
				getFields().clear();
				getFields().addAll((Collection<? extends PsFields>)newValue);
				return;
			case DrariRexPackage.CI_PROPERTIES__RECORDS:
				getRecords().clear();
				getRecords().addAll((Collection<? extends PsRecords>)newValue);
				return;
			case DrariRexPackage.CI_PROPERTIES__RUNTIME_INPUT:
				setRuntimeInput((Boolean)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case DrariRexPackage.CI_PROPERTIES__FIELDS:
				getFields().clear();
				return;
			case DrariRexPackage.CI_PROPERTIES__RECORDS:
				getRecords().clear();
				return;
			case DrariRexPackage.CI_PROPERTIES__RUNTIME_INPUT:
				setRuntimeInput(RUNTIME_INPUT_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case DrariRexPackage.CI_PROPERTIES__FIELDS:
				return fields != null && !fields.isEmpty();
			case DrariRexPackage.CI_PROPERTIES__RECORDS:
				return records != null && !records.isEmpty();
			case DrariRexPackage.CI_PROPERTIES__RUNTIME_INPUT:
				return runtimeInput != RUNTIME_INPUT_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (runtimeInput: ");
		result.append(runtimeInput);
		result.append(')');
		return result.toString();
	}

} //CIPropertiesImpl
