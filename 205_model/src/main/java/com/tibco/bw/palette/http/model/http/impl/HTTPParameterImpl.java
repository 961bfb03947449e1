package com.tibco.bw.palette.http.model.http.impl;

import com.tibco.bw.palette.http.model.http.HTTPParameter;
import com.tibco.bw.palette.http.model.http.HttpPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>HTTP Parameter</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.palette.http.model.http.impl.HTTPParameterImpl#getParameterName <em>Parameter Name</em>}</li>
 *   <li>{@link com.tibco.bw.palette.http.model.http.impl.HTTPParameterImpl#getParameterDataType <em>Parameter Data Type</em>}</li>
 *   <li>{@link com.tibco.bw.palette.http.model.http.impl.HTTPParameterImpl#getParameterCardinality <em>Parameter Cardinality</em>}</li>
 * </ul>
 */
public class HTTPParameterImpl extends EObjectImpl implements HTTPParameter {
	/**
	 * The default value of the '{@link #getParameterName() <em>Parameter Name</em>}' attribute.
	 * @see #getParameterName()
	 */
	protected static final String PARAMETER_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getParameterName() <em>Parameter Name</em>}' attribute.
	 * @see #getParameterName()
	 */
	protected String parameterName = PARAMETER_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getParameterDataType() <em>Parameter Data Type</em>}' attribute.
	 * @see #getParameterDataType()
	 */
	protected static final String PARAMETER_DATA_TYPE_EDEFAULT = "string";

	/**
	 * The cached value of the '{@link #getParameterDataType() <em>Parameter Data Type</em>}' attribute.
	 * @see #getParameterDataType()
	 */
	protected String parameterDataType = PARAMETER_DATA_TYPE_EDEFAULT;

	/**
	 * The default value of the '{@link #getParameterCardinality() <em>Parameter Cardinality</em>}' attribute.
	 * @see #getParameterCardinality()
	 */
	protected static final String PARAMETER_CARDINALITY_EDEFAULT = "Optional";

	/**
	 * The cached value of the '{@link #getParameterCardinality() <em>Parameter Cardinality</em>}' attribute.
	 * @see #getParameterCardinality()
	 */
	protected String parameterCardinality = PARAMETER_CARDINALITY_EDEFAULT;

	/**
	 * This class extends EObjectImpl directly, so it has no inherited features and its IDs start
	 * at 0: 0 is parameter name, 1 is data type and 2 is cardinality.
	 */
	protected HTTPParameterImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return HttpPackage.Literals.HTTP_PARAMETER;
	}

	@Override
	public String getParameterName() {
		return parameterName;
	}

	/**
	 * The old value is kept for the notification. The notification is built only when
	 * eNotificationRequired() is true, and it is sent even for an unchanged value.
	 */
	@Override
	public void setParameterName(String newParameterName) {
		String oldParameterName = parameterName;
		parameterName = newParameterName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldParameterName, parameterName));
	}

	@Override
	public String getParameterDataType() {
		return parameterDataType;
	}

	@Override
	public void setParameterDataType(String newParameterDataType) {
		String oldParameterDataType = parameterDataType;
		parameterDataType = newParameterDataType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldParameterDataType, parameterDataType));
	}

	@Override
	public String getParameterCardinality() {
		return parameterCardinality;
	}

	@Override
	public void setParameterCardinality(String newParameterCardinality) {
		String oldParameterCardinality = parameterCardinality;
		parameterCardinality = newParameterCardinality;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldParameterCardinality, parameterCardinality));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getParameterName();
			case 1:
				return getParameterDataType();
			case 2:
				return getParameterCardinality();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				setParameterName((String)newValue);
				return;
			case 1:
				setParameterDataType((String)newValue);
				return;
			case 2:
				setParameterCardinality((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * Unset restores "string" and "Optional" for data type and cardinality, not null. Parameter
	 * name goes back to null.
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				setParameterName(PARAMETER_NAME_EDEFAULT);
				return;
			case 1:
				setParameterDataType(PARAMETER_DATA_TYPE_EDEFAULT);
				return;
			case 2:
				setParameterCardinality(PARAMETER_CARDINALITY_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * Data type and cardinality have non-null defaults, so they are compared with equals. A new
	 * parameter reports both as unset. Setting data type to null makes it report set, since
	 * "string".equals(null) is false.
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				return PARAMETER_NAME_EDEFAULT == null ? parameterName != null : !PARAMETER_NAME_EDEFAULT.equals(parameterName);
			case 1:
				return PARAMETER_DATA_TYPE_EDEFAULT == null ? parameterDataType != null : !PARAMETER_DATA_TYPE_EDEFAULT.equals(parameterDataType);
			case 2:
				return PARAMETER_CARDINALITY_EDEFAULT == null ? parameterCardinality != null : !PARAMETER_CARDINALITY_EDEFAULT.equals(parameterCardinality);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// An unresolved proxy prints only the base form, without the attribute list.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (parameterName: ");
		result.append(parameterName);
		result.append(", parameterDataType: ");
		result.append(parameterDataType);
		result.append(", parameterCardinality: ");
		result.append(parameterCardinality);
		result.append(')');
		return result.toString();
	}

} //HTTPParameterImpl
