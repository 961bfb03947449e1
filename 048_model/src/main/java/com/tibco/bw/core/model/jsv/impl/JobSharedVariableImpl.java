package com.tibco.bw.core.model.jsv.impl;

import com.tibco.bw.core.model.jsv.JobSharedVariable;
import com.tibco.bw.core.model.jsv.JobSharedVariablePackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Job Shared Variable</b></em>'.
 * @generated
 */
public class JobSharedVariableImpl extends EObjectImpl implements JobSharedVariable {
	protected static final String NAME_EDEFAULT = null;

	protected String name = NAME_EDEFAULT;

	protected static final String TYPE_EDEFAULT = null;

	protected String type = TYPE_EDEFAULT;

	protected static final String DESCRIPTION_EDEFAULT = null;

	protected String description = DESCRIPTION_EDEFAULT;

	protected static final String INITIAL_VALUE_MODE_EDEFAULT = null;

	protected String initialValueMode = INITIAL_VALUE_MODE_EDEFAULT;

	protected static final String INITIAL_VALUE_EDEFAULT = null;

	protected String initialValue = INITIAL_VALUE_EDEFAULT;

	protected static final String INITIAL_VALUE_FILE_NAME_EDEFAULT = null;

	protected String initialValueFileName = INITIAL_VALUE_FILE_NAME_EDEFAULT;

	protected JobSharedVariableImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return JobSharedVariablePackage.Literals.JOB_SHARED_VARIABLE;
	}

	public String getName() {
		return name;
	}

	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, JobSharedVariablePackage.JOB_SHARED_VARIABLE__NAME, oldName, name));
	}

	public String getType() {
		return type;
	}

	public void setType(String newType) {
		String oldType = type;
		type = newType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, JobSharedVariablePackage.JOB_SHARED_VARIABLE__TYPE, oldType, type));
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String newDescription) {
		String oldDescription = description;
		description = newDescription;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, JobSharedVariablePackage.JOB_SHARED_VARIABLE__DESCRIPTION, oldDescription, description));
	}

	public String getInitialValueMode() {
		return initialValueMode;
	}

	public void setInitialValueMode(String newInitialValueMode) {
		String oldInitialValueMode = initialValueMode;
		initialValueMode = newInitialValueMode;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, JobSharedVariablePackage.JOB_SHARED_VARIABLE__INITIAL_VALUE_MODE, oldInitialValueMode, initialValueMode));
	}

	public String getInitialValue() {
		return initialValue;
	}

	public void setInitialValue(String newInitialValue) {
		String oldInitialValue = initialValue;
		initialValue = newInitialValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, JobSharedVariablePackage.JOB_SHARED_VARIABLE__INITIAL_VALUE, oldInitialValue, initialValue));
	}

	public String getInitialValueFileName() {
		return initialValueFileName;
	}

	public void setInitialValueFileName(String newInitialValueFileName) {
		String oldInitialValueFileName = initialValueFileName;
		initialValueFileName = newInitialValueFileName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, JobSharedVariablePackage.JOB_SHARED_VARIABLE__INITIAL_VALUE_FILE_NAME, oldInitialValueFileName, initialValueFileName));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case JobSharedVariablePackage.JOB_SHARED_VARIABLE__NAME:
				return getName();
			case JobSharedVariablePackage.JOB_SHARED_VARIABLE__TYPE:
				return getType();
			case JobSharedVariablePackage.JOB_SHARED_VARIABLE__DESCRIPTION:
				return getDescription();
			case JobSharedVariablePackage.JOB_SHARED_VARIABLE__INITIAL_VALUE_MODE:
				return getInitialValueMode();
			case JobSharedVariablePackage.JOB_SHARED_VARIABLE__INITIAL_VALUE:
				return getInitialValue();
			case JobSharedVariablePackage.JOB_SHARED_VARIABLE__INITIAL_VALUE_FILE_NAME:
				return getInitialValueFileName();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case JobSharedVariablePackage.JOB_SHARED_VARIABLE__NAME:
				setName((String)newValue);
				return;
			case JobSharedVariablePackage.JOB_SHARED_VARIABLE__TYPE:
				setType((String)newValue);
				return;
			case JobSharedVariablePackage.JOB_SHARED_VARIABLE__DESCRIPTION:
				setDescription((String)newValue);
				return;
			case JobSharedVariablePackage.JOB_SHARED_VARIABLE__INITIAL_VALUE_MODE:
				setInitialValueMode((String)newValue);
				return;
			case JobSharedVariablePackage.JOB_SHARED_VARIABLE__INITIAL_VALUE:
				setInitialValue((String)newValue);
				return;
			case JobSharedVariablePackage.JOB_SHARED_VARIABLE__INITIAL_VALUE_FILE_NAME:
				setInitialValueFileName((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case JobSharedVariablePackage.JOB_SHARED_VARIABLE__NAME:
				setName(NAME_EDEFAULT);
				return;
			case JobSharedVariablePackage.JOB_SHARED_VARIABLE__TYPE:
				setType(TYPE_EDEFAULT);
				return;
			case JobSharedVariablePackage.JOB_SHARED_VARIABLE__DESCRIPTION:
				setDescription(DESCRIPTION_EDEFAULT);
				return;
			case JobSharedVariablePackage.JOB_SHARED_VARIABLE__INITIAL_VALUE_MODE:
				setInitialValueMode(INITIAL_VALUE_MODE_EDEFAULT);
				return;
			case JobSharedVariablePackage.JOB_SHARED_VARIABLE__INITIAL_VALUE:
				setInitialValue(INITIAL_VALUE_EDEFAULT);
				return;
			case JobSharedVariablePackage.JOB_SHARED_VARIABLE__INITIAL_VALUE_FILE_NAME:
				setInitialValueFileName(INITIAL_VALUE_FILE_NAME_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case JobSharedVariablePackage.JOB_SHARED_VARIABLE__NAME:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case JobSharedVariablePackage.JOB_SHARED_VARIABLE__TYPE:
				return TYPE_EDEFAULT == null ? type != null : !TYPE_EDEFAULT.equals(type);
			case JobSharedVariablePackage.JOB_SHARED_VARIABLE__DESCRIPTION:
				return DESCRIPTION_EDEFAULT == null ? description != null : !DESCRIPTION_EDEFAULT.equals(description);
			case JobSharedVariablePackage.JOB_SHARED_VARIABLE__INITIAL_VALUE_MODE:
				return INITIAL_VALUE_MODE_EDEFAULT == null ? initialValueMode != null : !INITIAL_VALUE_MODE_EDEFAULT.equals(initialValueMode);
			case JobSharedVariablePackage.JOB_SHARED_VARIABLE__INITIAL_VALUE:
				return INITIAL_VALUE_EDEFAULT == null ? initialValue != null : !INITIAL_VALUE_EDEFAULT.equals(initialValue);
			case JobSharedVariablePackage.JOB_SHARED_VARIABLE__INITIAL_VALUE_FILE_NAME:
				return INITIAL_VALUE_FILE_NAME_EDEFAULT == null ? initialValueFileName != null : !INITIAL_VALUE_FILE_NAME_EDEFAULT.equals(initialValueFileName);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (name: ");
		result.append(name);
		result.append(", type: ");
		result.append(type);
		result.append(", description: ");
		result.append(description);
		result.append(", initialValueMode: ");
		result.append(initialValueMode);
		result.append(", initialValue: ");
		result.append(initialValue);
		result.append(", initialValueFileName: ");
		result.append(initialValueFileName);
		result.append(')');
		return result.toString();
	}

} //JobSharedVariableImpl
