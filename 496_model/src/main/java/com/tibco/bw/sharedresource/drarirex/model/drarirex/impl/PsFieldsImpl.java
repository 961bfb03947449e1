package com.tibco.bw.sharedresource.drarirex.model.drarirex.impl;

import com.tibco.bw.sharedresource.drarirex.model.drarirex.DrariRexPackage;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.PsFields;
import com.tibco.neo.svar.svarmodel.impl.SubstitutableObjectImpl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Ps Fields</b></em>'.
 *
 * @generated
 */
public class PsFieldsImpl extends SubstitutableObjectImpl implements PsFields {
	protected static final String DATA_TYPE_EDEFAULT = null;

	protected String dataType = DATA_TYPE_EDEFAULT;

	protected static final String NAME_EDEFAULT = null;

	protected String name = NAME_EDEFAULT;

	protected static final boolean KEY_EDEFAULT = false;

	protected boolean key = KEY_EDEFAULT;

	protected static final boolean TRIGGER_EDEFAULT = false;

	protected boolean trigger = TRIGGER_EDEFAULT;

	protected static final boolean RUNTIME_INPUT_EDEFAULT = true;

	protected boolean runtimeInput = RUNTIME_INPUT_EDEFAULT;

	/**
	 * @generated
	 */
	protected PsFieldsImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return DrariRexPackage.Literals.PS_FIELDS;
	}

	public String getDataType() {
		return dataType;
	}

	public void setDataType(String newDataType) {
		String oldDataType = dataType;
		dataType = newDataType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DrariRexPackage.PS_FIELDS__DATA_TYPE, oldDataType, dataType));
	}

	public String getName() {
		return name;
	}

	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DrariRexPackage.PS_FIELDS__NAME, oldName, name));
	}

	public boolean isKey() {
		return key;
	}

	public void setKey(boolean newKey) {
		boolean oldKey = key;
		key = newKey;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DrariRexPackage.PS_FIELDS__KEY, oldKey, key));
	}

	public boolean isTrigger() {
		return trigger;
	}

	public void setTrigger(boolean newTrigger) {
		boolean oldTrigger = trigger;
		trigger = newTrigger;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DrariRexPackage.PS_FIELDS__TRIGGER, oldTrigger, trigger));
	}

	public boolean isRuntimeInput() {
		return runtimeInput;
	}

	public void setRuntimeInput(boolean newRuntimeInput) {
		boolean oldRuntimeInput = runtimeInput;
		runtimeInput = newRuntimeInput;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DrariRexPackage.PS_FIELDS__RUNTIME_INPUT, oldRuntimeInput, runtimeInput));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case DrariRexPackage.PS_FIELDS__DATA_TYPE:
				return getDataType();
			case DrariRexPackage.PS_FIELDS__NAME:
				return getName();
			case DrariRexPackage.PS_FIELDS__KEY:
				return isKey();
			case DrariRexPackage.PS_FIELDS__TRIGGER:
				return isTrigger();
			case DrariRexPackage.PS_FIELDS__RUNTIME_INPUT:
				return isRuntimeInput();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case DrariRexPackage.PS_FIELDS__DATA_TYPE:
				setDataType((String)newValue);
				return;
			case DrariRexPackage.PS_FIELDS__NAME:
				setName((String)newValue);
				return;
			case DrariRexPackage.PS_FIELDS__KEY:
				setKey((Boolean)newValue);
				return;
			case DrariRexPackage.PS_FIELDS__TRIGGER:
				setTrigger((Boolean)newValue);
				return;
			case DrariRexPackage.PS_FIELDS__RUNTIME_INPUT:
				setRuntimeInput((Boolean)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case DrariRexPackage.PS_FIELDS__DATA_TYPE:
				setDataType(DATA_TYPE_EDEFAULT);
				return;
			case DrariRexPackage.PS_FIELDS__NAME:
				setName(NAME_EDEFAULT);
				return;
			case DrariRexPackage.PS_FIELDS__KEY:
				setKey(KEY_EDEFAULT);
				return;
			case DrariRexPackage.PS_FIELDS__TRIGGER:
				setTrigger(TRIGGER_EDEFAULT);
				return;
			case DrariRexPackage.PS_FIELDS__RUNTIME_INPUT:
				setRuntimeInput(RUNTIME_INPUT_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case DrariRexPackage.PS_FIELDS__DATA_TYPE:
				return DATA_TYPE_EDEFAULT == null ? dataType != null : !DATA_TYPE_EDEFAULT.equals(dataType);
			case DrariRexPackage.PS_FIELDS__NAME:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case DrariRexPackage.PS_FIELDS__KEY:
				return key != KEY_EDEFAULT;
			case DrariRexPackage.PS_FIELDS__TRIGGER:
				return trigger != TRIGGER_EDEFAULT;
			case DrariRexPackage.PS_FIELDS__RUNTIME_INPUT:
				return runtimeInput != RUNTIME_INPUT_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (dataType: ");
		result.append(dataType);
		result.append(", name: ");
		result.append(name);
		result.append(", key: ");
		result.append(key);
		result.append(", trigger: ");
		result.append(trigger);
		result.append(", runtimeInput: ");
		result.append(runtimeInput);
		result.append(')');
		return result.toString();
	}

} //PsFieldsImpl
