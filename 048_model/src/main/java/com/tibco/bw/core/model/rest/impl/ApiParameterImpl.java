package com.tibco.bw.core.model.rest.impl;

import com.tibco.bw.core.model.rest.ApiParameter;
import com.tibco.bw.core.model.rest.RestPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Api Parameter</b></em>'.
 * @generated
 */
public class ApiParameterImpl extends EObjectImpl implements ApiParameter {
	protected static final String NAME_EDEFAULT = null;

	protected String name = NAME_EDEFAULT;

	protected static final String TYPE_EDEFAULT = null;

	protected String type = TYPE_EDEFAULT;

	protected static final boolean REQUIRED_EDEFAULT = false;

	protected boolean required = REQUIRED_EDEFAULT;

	protected static final boolean ARRAY_EDEFAULT = false;

	protected boolean array = ARRAY_EDEFAULT;

	protected static final String Q_NAME_EDEFAULT = null;

	protected String qName = Q_NAME_EDEFAULT;

	protected static final String DESCRIPTION_EDEFAULT = null;

	protected String description = DESCRIPTION_EDEFAULT;

	protected ApiParameterImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return RestPackage.Literals.API_PARAMETER;
	}

	public String getName() {
		return name;
	}

	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RestPackage.API_PARAMETER__NAME, oldName, name));
	}

	public String getType() {
		return type;
	}

	public void setType(String newType) {
		String oldType = type;
		type = newType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RestPackage.API_PARAMETER__TYPE, oldType, type));
	}

	public boolean isRequired() {
		return required;
	}

	public void setRequired(boolean newRequired) {
		boolean oldRequired = required;
		required = newRequired;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RestPackage.API_PARAMETER__REQUIRED, oldRequired, required));
	}

	public boolean isArray() {
		return array;
	}

	public void setArray(boolean newArray) {
		boolean oldArray = array;
		array = newArray;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RestPackage.API_PARAMETER__ARRAY, oldArray, array));
	}

	public String getQName() {
		return qName;
	}

	public void setQName(String newQName) {
		String oldQName = qName;
		qName = newQName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RestPackage.API_PARAMETER__QNAME, oldQName, qName));
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String newDescription) {
		String oldDescription = description;
		description = newDescription;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RestPackage.API_PARAMETER__DESCRIPTION, oldDescription, description));
	}

	protected java.util.Map properties;

	public java.util.Map getProperties() {
		return properties;
	}

	public void setProperties(java.util.Map newProperties) {
		properties = newProperties;
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case RestPackage.API_PARAMETER__NAME:
				return getName();
			case RestPackage.API_PARAMETER__TYPE:
				return getType();
			case RestPackage.API_PARAMETER__REQUIRED:
				return isRequired();
			case RestPackage.API_PARAMETER__ARRAY:
				return isArray();
			case RestPackage.API_PARAMETER__QNAME:
				return getQName();
			case RestPackage.API_PARAMETER__DESCRIPTION:
				return getDescription();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case RestPackage.API_PARAMETER__NAME:
				setName((String)newValue);
				return;
			case RestPackage.API_PARAMETER__TYPE:
				setType((String)newValue);
				return;
			case RestPackage.API_PARAMETER__REQUIRED:
				setRequired((Boolean)newValue);
				return;
			case RestPackage.API_PARAMETER__ARRAY:
				setArray((Boolean)newValue);
				return;
			case RestPackage.API_PARAMETER__QNAME:
				setQName((String)newValue);
				return;
			case RestPackage.API_PARAMETER__DESCRIPTION:
				setDescription((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case RestPackage.API_PARAMETER__NAME:
				setName(NAME_EDEFAULT);
				return;
			case RestPackage.API_PARAMETER__TYPE:
				setType(TYPE_EDEFAULT);
				return;
			case RestPackage.API_PARAMETER__REQUIRED:
				setRequired(REQUIRED_EDEFAULT);
				return;
			case RestPackage.API_PARAMETER__ARRAY:
				setArray(ARRAY_EDEFAULT);
				return;
			case RestPackage.API_PARAMETER__QNAME:
				setQName(Q_NAME_EDEFAULT);
				return;
			case RestPackage.API_PARAMETER__DESCRIPTION:
				setDescription(DESCRIPTION_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case RestPackage.API_PARAMETER__NAME:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case RestPackage.API_PARAMETER__TYPE:
				return TYPE_EDEFAULT == null ? type != null : !TYPE_EDEFAULT.equals(type);
			case RestPackage.API_PARAMETER__REQUIRED:
				return required != REQUIRED_EDEFAULT;
			case RestPackage.API_PARAMETER__ARRAY:
				return array != ARRAY_EDEFAULT;
			case RestPackage.API_PARAMETER__QNAME:
				return Q_NAME_EDEFAULT == null ? qName != null : !Q_NAME_EDEFAULT.equals(qName);
			case RestPackage.API_PARAMETER__DESCRIPTION:
				return DESCRIPTION_EDEFAULT == null ? description != null : !DESCRIPTION_EDEFAULT.equals(description);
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
		result.append(", required: ");
		result.append(required);
		result.append(", array: ");
		result.append(array);
		result.append(", qName: ");
		result.append(qName);
		result.append(", description: ");
		result.append(description);
		result.append(')');
		return result.toString();
	}

} //ApiParameterImpl
