package com.tibco.bw.palette.generalactivities.model.impl;

import com.tibco.bw.palette.generalactivities.model.GeneralActivitiesPackage;
import com.tibco.bw.palette.generalactivities.model.GetSharedVariable;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Get Shared Variable</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.tibco.bw.palette.generalactivities.model.impl.GetSharedVariableImpl#getSharedVariableResourceProperty <em>Shared Variable Resource Property</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class GetSharedVariableImpl extends EObjectImpl implements GetSharedVariable {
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
	 * The default value of the '{@link #getSharedVariableResourceProperty() <em>Shared Variable Resource Property</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getSharedVariableResourceProperty()
	 * @generated
	 * @ordered
	 */
	protected static final String SHARED_VARIABLE_RESOURCE_PROPERTY_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getSharedVariableResourceProperty() <em>Shared Variable Resource Property</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getSharedVariableResourceProperty()
	 * @generated
	 * @ordered
	 */
	protected String sharedVariableResourceProperty = SHARED_VARIABLE_RESOURCE_PROPERTY_EDEFAULT;

	protected GetSharedVariableImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return GeneralActivitiesPackage.Literals.GET_SHARED_VARIABLE;
	}

	public String getSharedVariableResourceProperty() {
		return sharedVariableResourceProperty;
	}

	public void setSharedVariableResourceProperty(String newSharedVariableResourceProperty) {
		String oldSharedVariableResourceProperty = sharedVariableResourceProperty;
		sharedVariableResourceProperty = newSharedVariableResourceProperty;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					GeneralActivitiesPackage.GET_SHARED_VARIABLE__SHARED_VARIABLE_RESOURCE_PROPERTY, oldSharedVariableResourceProperty, sharedVariableResourceProperty));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case GeneralActivitiesPackage.GET_SHARED_VARIABLE__SHARED_VARIABLE_RESOURCE_PROPERTY:
				return getSharedVariableResourceProperty();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case GeneralActivitiesPackage.GET_SHARED_VARIABLE__SHARED_VARIABLE_RESOURCE_PROPERTY:
				setSharedVariableResourceProperty((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case GeneralActivitiesPackage.GET_SHARED_VARIABLE__SHARED_VARIABLE_RESOURCE_PROPERTY:
				setSharedVariableResourceProperty(SHARED_VARIABLE_RESOURCE_PROPERTY_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case GeneralActivitiesPackage.GET_SHARED_VARIABLE__SHARED_VARIABLE_RESOURCE_PROPERTY:
				return SHARED_VARIABLE_RESOURCE_PROPERTY_EDEFAULT == null ? sharedVariableResourceProperty != null : !SHARED_VARIABLE_RESOURCE_PROPERTY_EDEFAULT.equals(sharedVariableResourceProperty);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (sharedVariableResourceProperty: ");
		result.append(sharedVariableResourceProperty);
		result.append(')');
		return result.toString();
	}

} //GetSharedVariableImpl
