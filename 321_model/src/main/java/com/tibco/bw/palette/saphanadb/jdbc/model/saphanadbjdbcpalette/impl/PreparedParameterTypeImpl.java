package com.tibco.bw.palette.saphanadb.jdbc.model.saphanadbjdbcpalette.impl;

import com.tibco.bw.palette.saphanadb.jdbc.model.saphanadbjdbcpalette.PreparedParameterType;
import com.tibco.bw.palette.saphanadb.jdbc.model.saphanadbjdbcpalette.SapHanaDbJdbcPalettePackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Prepared Parameter Type</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.palette.saphanadb.jdbc.model.saphanadbjdbcpalette.impl.PreparedParameterTypeImpl#getParameterName <em>Parameter Name</em>}</li>
 *   <li>{@link com.tibco.bw.palette.saphanadb.jdbc.model.saphanadbjdbcpalette.impl.PreparedParameterTypeImpl#getDataType <em>Data Type</em>}</li>
 *   <li>{@link com.tibco.bw.palette.saphanadb.jdbc.model.saphanadbjdbcpalette.impl.PreparedParameterTypeImpl#getDataTypeDisplayValue <em>Data Type Display Value</em>}</li>
 * </ul>
 *
 * @generated
 */
public class PreparedParameterTypeImpl extends MinimalEObjectImpl.Container implements PreparedParameterType {
	/**
	 * The default value of the '{@link #getParameterName() <em>Parameter Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getParameterName()
	 * @generated
	 * @ordered
	 */
	protected static final String PARAMETER_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getParameterName() <em>Parameter Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getParameterName()
	 * @generated
	 * @ordered
	 */
	protected String parameterName = PARAMETER_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getDataType() <em>Data Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDataType()
	 * @generated
	 * @ordered
	 */
	protected static final int DATA_TYPE_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getDataType() <em>Data Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDataType()
	 * @generated
	 * @ordered
	 */
	protected int dataType = DATA_TYPE_EDEFAULT;

	/**
	 * The default value of the '{@link #getDataTypeDisplayValue() <em>Data Type Display Value</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDataTypeDisplayValue()
	 * @generated
	 * @ordered
	 */
	protected static final String DATA_TYPE_DISPLAY_VALUE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDataTypeDisplayValue() <em>Data Type Display Value</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDataTypeDisplayValue()
	 * @generated
	 * @ordered
	 */
	protected String dataTypeDisplayValue = DATA_TYPE_DISPLAY_VALUE_EDEFAULT;

	protected PreparedParameterTypeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return SapHanaDbJdbcPalettePackage.Literals.PREPARED_PARAMETER_TYPE;
	}

	@Override
	public String getParameterName() {
		return parameterName;
	}

	@Override
	public void setParameterName(String newParameterName) {
		String oldParameterName = parameterName;
		parameterName = newParameterName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldParameterName, parameterName));
	}

	@Override
	public int getDataType() {
		return dataType;
	}

	@Override
	public void setDataType(int newDataType) {
		int oldDataType = dataType;
		dataType = newDataType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldDataType, dataType));
	}

	@Override
	public String getDataTypeDisplayValue() {
		return dataTypeDisplayValue;
	}

	@Override
	public void setDataTypeDisplayValue(String newDataTypeDisplayValue) {
		String oldDataTypeDisplayValue = dataTypeDisplayValue;
		dataTypeDisplayValue = newDataTypeDisplayValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldDataTypeDisplayValue, dataTypeDisplayValue));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getParameterName();
			case 1:
				return getDataType();
			case 2:
				return getDataTypeDisplayValue();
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
				setDataType((Integer)newValue);
				return;
			case 2:
				setDataTypeDisplayValue((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				setParameterName(PARAMETER_NAME_EDEFAULT);
				return;
			case 1:
				setDataType(DATA_TYPE_EDEFAULT);
				return;
			case 2:
				setDataTypeDisplayValue(DATA_TYPE_DISPLAY_VALUE_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				return PARAMETER_NAME_EDEFAULT == null ? parameterName != null : !PARAMETER_NAME_EDEFAULT.equals(parameterName);
			case 1:
				return dataType != DATA_TYPE_EDEFAULT;
			case 2:
				return DATA_TYPE_DISPLAY_VALUE_EDEFAULT == null ? dataTypeDisplayValue != null : !DATA_TYPE_DISPLAY_VALUE_EDEFAULT.equals(dataTypeDisplayValue);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (ParameterName: ");
		result.append(parameterName);
		result.append(", DataType: ");
		result.append(dataType);
		result.append(", DataTypeDisplayValue: ");
		result.append(dataTypeDisplayValue);
		result.append(')');
		return result.toString();
	}

} //PreparedParameterTypeImpl
