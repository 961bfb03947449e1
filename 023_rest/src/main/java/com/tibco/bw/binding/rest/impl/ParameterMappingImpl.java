package com.tibco.bw.binding.rest.impl;

import com.tibco.bw.binding.rest.ParameterMapping;
import com.tibco.bw.binding.rest.RestPackage;


import javax.xml.namespace.QName;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>ParameterMapping</b></em>'.
 * @generated
 */
public class ParameterMappingImpl extends EObjectImpl implements ParameterMapping {
	/**
	 * The default value of the '{@link #getParameterName() <em>parameterName</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final String PARAMETER_NAME_EDEFAULT = null;

	/**
	 * @generated
	 * @ordered
	 */
	protected String parameterName = PARAMETER_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getParameterType() <em>parameterType</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final String PARAMETER_TYPE_EDEFAULT = null;

	/**
	 * @generated
	 * @ordered
	 */
	protected String parameterType = PARAMETER_TYPE_EDEFAULT;

	/**
	 * The default value of the '{@link #getDataType() <em>dataType</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final String DATA_TYPE_EDEFAULT = "";

	/**
	 * @generated
	 * @ordered
	 */
	protected String dataType = DATA_TYPE_EDEFAULT;

	/**
	 * The default value of the '{@link #getContentType() <em>contentType</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final String CONTENT_TYPE_EDEFAULT = null;

	/**
	 * @generated
	 * @ordered
	 */
	protected String contentType = CONTENT_TYPE_EDEFAULT;

	/**
	 * The default value of the '{@link #getContentElement() <em>contentElement</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final QName CONTENT_ELEMENT_EDEFAULT = null;

	/**
	 * @generated
	 * @ordered
	 */
	protected QName contentElement = CONTENT_ELEMENT_EDEFAULT;

	/**
	 * The default value of the '{@link #isRequired() <em>required</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final boolean REQUIRED_EDEFAULT = false;

	/**
	 * @generated
	 * @ordered
	 */
	protected boolean required = REQUIRED_EDEFAULT;

	/**
	 * The default value of the '{@link #isArray() <em>array</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final boolean ARRAY_EDEFAULT = false;

	/**
	 * @generated
	 * @ordered
	 */
	protected boolean array = ARRAY_EDEFAULT;

	/**
	 * The default value of the '{@link #getDescription() <em>description</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final String DESCRIPTION_EDEFAULT = null;

	/**
	 * @generated
	 * @ordered
	 */
	protected String description = DESCRIPTION_EDEFAULT;

	/**
	 * @generated
	 */
	protected ParameterMappingImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return RestPackage.Literals.PARAMETER_MAPPING;
	}

	/**
	 * @generated
	 */
	public String getParameterName() {
		return parameterName;
	}

	/**
	 * @generated
	 */
	public void setParameterName(String newParameterName) {
		String oldParameterName = parameterName;
		parameterName = newParameterName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RestPackage.PARAMETER_MAPPING__PARAMETER_NAME, oldParameterName, parameterName));
	}

	/**
	 * @generated
	 */
	public String getParameterType() {
		return parameterType;
	}

	/**
	 * @generated
	 */
	public void setParameterType(String newParameterType) {
		String oldParameterType = parameterType;
		parameterType = newParameterType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RestPackage.PARAMETER_MAPPING__PARAMETER_TYPE, oldParameterType, parameterType));
	}

	/**
	 * @generated
	 */
	public String getDataType() {
		return dataType;
	}

	/**
	 * @generated
	 */
	public void setDataType(String newDataType) {
		String oldDataType = dataType;
		dataType = newDataType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RestPackage.PARAMETER_MAPPING__DATA_TYPE, oldDataType, dataType));
	}

	/**
	 * @generated
	 */
	public String getContentType() {
		return contentType;
	}

	/**
	 * @generated
	 */
	public void setContentType(String newContentType) {
		String oldContentType = contentType;
		contentType = newContentType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RestPackage.PARAMETER_MAPPING__CONTENT_TYPE, oldContentType, contentType));
	}

	/**
	 * @generated
	 */
	public QName getContentElement() {
		return contentElement;
	}

	/**
	 * @generated
	 */
	public void setContentElement(QName newContentElement) {
		QName oldContentElement = contentElement;
		contentElement = newContentElement;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RestPackage.PARAMETER_MAPPING__CONTENT_ELEMENT, oldContentElement, contentElement));
	}

	/**
	 * @generated
	 */
	public boolean isRequired() {
		return required;
	}

	/**
	 * @generated
	 */
	public void setRequired(boolean newRequired) {
		boolean oldRequired = required;
		required = newRequired;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RestPackage.PARAMETER_MAPPING__REQUIRED, oldRequired, required));
	}

	/**
	 * @generated
	 */
	public boolean isArray() {
		return array;
	}

	/**
	 * @generated
	 */
	public void setArray(boolean newArray) {
		boolean oldArray = array;
		array = newArray;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RestPackage.PARAMETER_MAPPING__ARRAY, oldArray, array));
	}

	/**
	 * @generated
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * @generated
	 */
	public void setDescription(String newDescription) {
		String oldDescription = description;
		description = newDescription;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RestPackage.PARAMETER_MAPPING__DESCRIPTION, oldDescription, description));
	}

	/**
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case RestPackage.PARAMETER_MAPPING__PARAMETER_NAME:
				return getParameterName();
			case RestPackage.PARAMETER_MAPPING__PARAMETER_TYPE:
				return getParameterType();
			case RestPackage.PARAMETER_MAPPING__DATA_TYPE:
				return getDataType();
			case RestPackage.PARAMETER_MAPPING__CONTENT_TYPE:
				return getContentType();
			case RestPackage.PARAMETER_MAPPING__CONTENT_ELEMENT:
				return getContentElement();
			case RestPackage.PARAMETER_MAPPING__REQUIRED:
				return isRequired();
			case RestPackage.PARAMETER_MAPPING__ARRAY:
				return isArray();
			case RestPackage.PARAMETER_MAPPING__DESCRIPTION:
				return getDescription();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * @generated
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case RestPackage.PARAMETER_MAPPING__PARAMETER_NAME:
				setParameterName((String)newValue);
				return;
			case RestPackage.PARAMETER_MAPPING__PARAMETER_TYPE:
				setParameterType((String)newValue);
				return;
			case RestPackage.PARAMETER_MAPPING__DATA_TYPE:
				setDataType((String)newValue);
				return;
			case RestPackage.PARAMETER_MAPPING__CONTENT_TYPE:
				setContentType((String)newValue);
				return;
			case RestPackage.PARAMETER_MAPPING__CONTENT_ELEMENT:
				setContentElement((QName)newValue);
				return;
			case RestPackage.PARAMETER_MAPPING__REQUIRED:
				setRequired((Boolean)newValue);
				return;
			case RestPackage.PARAMETER_MAPPING__ARRAY:
				setArray((Boolean)newValue);
				return;
			case RestPackage.PARAMETER_MAPPING__DESCRIPTION:
				setDescription((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * @generated
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case RestPackage.PARAMETER_MAPPING__PARAMETER_NAME:
				setParameterName(PARAMETER_NAME_EDEFAULT);
				return;
			case RestPackage.PARAMETER_MAPPING__PARAMETER_TYPE:
				setParameterType(PARAMETER_TYPE_EDEFAULT);
				return;
			case RestPackage.PARAMETER_MAPPING__DATA_TYPE:
				setDataType(DATA_TYPE_EDEFAULT);
				return;
			case RestPackage.PARAMETER_MAPPING__CONTENT_TYPE:
				setContentType(CONTENT_TYPE_EDEFAULT);
				return;
			case RestPackage.PARAMETER_MAPPING__CONTENT_ELEMENT:
				setContentElement(CONTENT_ELEMENT_EDEFAULT);
				return;
			case RestPackage.PARAMETER_MAPPING__REQUIRED:
				setRequired(REQUIRED_EDEFAULT);
				return;
			case RestPackage.PARAMETER_MAPPING__ARRAY:
				setArray(ARRAY_EDEFAULT);
				return;
			case RestPackage.PARAMETER_MAPPING__DESCRIPTION:
				setDescription(DESCRIPTION_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * @generated
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case RestPackage.PARAMETER_MAPPING__PARAMETER_NAME:
				return PARAMETER_NAME_EDEFAULT == null ? parameterName != null : !PARAMETER_NAME_EDEFAULT.equals(parameterName);
			case RestPackage.PARAMETER_MAPPING__PARAMETER_TYPE:
				return PARAMETER_TYPE_EDEFAULT == null ? parameterType != null : !PARAMETER_TYPE_EDEFAULT.equals(parameterType);
			case RestPackage.PARAMETER_MAPPING__DATA_TYPE:
				return DATA_TYPE_EDEFAULT == null ? dataType != null : !DATA_TYPE_EDEFAULT.equals(dataType);
			case RestPackage.PARAMETER_MAPPING__CONTENT_TYPE:
				return CONTENT_TYPE_EDEFAULT == null ? contentType != null : !CONTENT_TYPE_EDEFAULT.equals(contentType);
			case RestPackage.PARAMETER_MAPPING__CONTENT_ELEMENT:
				return contentElement != CONTENT_ELEMENT_EDEFAULT;
			case RestPackage.PARAMETER_MAPPING__REQUIRED:
				return required != REQUIRED_EDEFAULT;
			case RestPackage.PARAMETER_MAPPING__ARRAY:
				return array != ARRAY_EDEFAULT;
			case RestPackage.PARAMETER_MAPPING__DESCRIPTION:
				return DESCRIPTION_EDEFAULT == null ? description != null : !DESCRIPTION_EDEFAULT.equals(description);
		}
		return super.eIsSet(featureID);
	}

	/**
	 * @generated
	 */
	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (parameterName: ");
		result.append(parameterName);
		result.append(", parameterType: ");
		result.append(parameterType);
		result.append(", dataType: ");
		result.append(dataType);
		result.append(", contentType: ");
		result.append(contentType);
		result.append(", contentElement: ");
		result.append(contentElement);
		result.append(", required: ");
		result.append(required);
		result.append(", array: ");
		result.append(array);
		result.append(", description: ");
		result.append(description);
		result.append(')');
		return result.toString();
	}

} //ParameterMappingImpl
