package com.tibco.bw.palette.generalactivities.model.impl;

import com.tibco.bw.palette.generalactivities.model.GeneralActivitiesPackage;
import com.tibco.bw.palette.generalactivities.model.GenerateError;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Generate Error</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.tibco.bw.palette.generalactivities.model.impl.GenerateErrorImpl#getErrorSchemaVarName <em>Error Schema Var Name</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class GenerateErrorImpl extends EObjectImpl implements GenerateError {
	public static final String copyright = "(c) Copyright 2008, Example Vendor Corp.  All rights reserved.\r\n" + 
	"\r\n" + 
	"LEGAL NOTICE:  This source code is provided to specific authorized end\r\n" + 
	"users pursuant to a separate license agreement.  You MAY NOT use this\r\n" + 
	"source code if you do not have a separate license from Example Vendor\r\n" + 
	"Corp.  Except as expressly set forth in such license agreement, this\r\n" + 
	"source code, or any portion thereof, may not be used, modified,\r\n" + 
	"reproduced, transmitted, or distributed in any form or by any means,\r\n" + 
	"electronic or mechanical, without written permission from\r\n" + 
	"Example Vendor Corp.\r\n";

	/**
	 * The default value of the '{@link #getErrorSchemaVarName() <em>Error Schema Var Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getErrorSchemaVarName()
	 * @generated
	 * @ordered
	 */
	protected static final String ERROR_SCHEMA_VAR_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getErrorSchemaVarName() <em>Error Schema Var Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getErrorSchemaVarName()
	 * @generated
	 * @ordered
	 */
	protected String errorSchemaVarName = ERROR_SCHEMA_VAR_NAME_EDEFAULT;

	protected GenerateErrorImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return GeneralActivitiesPackage.Literals.GENERATE_ERROR;
	}

	public String getErrorSchemaVarName() {
		return errorSchemaVarName;
	}

	public void setErrorSchemaVarName(String newErrorSchemaVarName) {
		String oldErrorSchemaVarName = errorSchemaVarName;
		errorSchemaVarName = newErrorSchemaVarName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					GeneralActivitiesPackage.GENERATE_ERROR__ERROR_SCHEMA_VAR_NAME, oldErrorSchemaVarName, errorSchemaVarName));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case GeneralActivitiesPackage.GENERATE_ERROR__ERROR_SCHEMA_VAR_NAME:
				return getErrorSchemaVarName();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case GeneralActivitiesPackage.GENERATE_ERROR__ERROR_SCHEMA_VAR_NAME:
				setErrorSchemaVarName((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case GeneralActivitiesPackage.GENERATE_ERROR__ERROR_SCHEMA_VAR_NAME:
				setErrorSchemaVarName(ERROR_SCHEMA_VAR_NAME_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case GeneralActivitiesPackage.GENERATE_ERROR__ERROR_SCHEMA_VAR_NAME:
				return ERROR_SCHEMA_VAR_NAME_EDEFAULT == null ? errorSchemaVarName != null : !ERROR_SCHEMA_VAR_NAME_EDEFAULT.equals(errorSchemaVarName);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (errorSchemaVarName: ");
		result.append(errorSchemaVarName);
		result.append(')');
		return result.toString();
	}

} //GenerateErrorImpl
