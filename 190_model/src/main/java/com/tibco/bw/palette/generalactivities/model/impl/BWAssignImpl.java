package com.tibco.bw.palette.generalactivities.model.impl;

import com.tibco.bw.palette.generalactivities.model.BWAssign;
import com.tibco.bw.palette.generalactivities.model.GeneralActivitiesPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation model object of the 'BW Assign' model objects.
 * 
 * <!-- begin-user-doc --> An implementation of the model objects '<em><b>BW Assign</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link com.tibco.bw.palette.generalactivities.model.impl.BWAssignImpl#getProcessVariable
 * <em>Process Variable</em>}</li>
 * </ul>
 * </p>
 * 
 * @generated
 */
public class BWAssignImpl extends EObjectImpl implements BWAssign {
	public static final String copyright = "(c) Copyright 2008, TIBCO Software Inc.  All rights reserved.\r\n\r\nLEGAL NOTICE:  This source code is provided to specific authorized end\r\nusers pursuant to a separate license agreement.  You MAY NOT use this\r\nsource code if you do not have a separate license from TIBCO Software\r\nInc.  Except as expressly set forth in such license agreement, this\r\nsource code, or any portion thereof, may not be used, modified,\r\nreproduced, transmitted, or distributed in any form or by any means,\r\nelectronic or mechanical, without written permission from\r\nTIBCO Software Inc.\r\n"; //$NON-NLS-1$

	/**
	 * The default value of the '{@link #getProcessVariable() <em>Process Variable</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getProcessVariable()
	 * @generated
	 * @ordered
	 */
	protected static final String PROCESS_VARIABLE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getProcessVariable() <em>Process Variable</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getProcessVariable()
	 * @generated
	 * @ordered
	 */
	protected String processVariable = PROCESS_VARIABLE_EDEFAULT;

	protected BWAssignImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return GeneralActivitiesPackage.Literals.BW_ASSIGN;
	}

	public String getProcessVariable() {
		return processVariable;
	}

	public void setProcessVariable(String newProcessVariable) {
		String oldProcessVariable = processVariable;
		processVariable = newProcessVariable;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldProcessVariable, processVariable));
		}
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getProcessVariable();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				setProcessVariable((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				setProcessVariable(PROCESS_VARIABLE_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				return PROCESS_VARIABLE_EDEFAULT == null ? processVariable != null : !PROCESS_VARIABLE_EDEFAULT.equals(processVariable);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (processVariable: "); //$NON-NLS-1$
		result.append(processVariable);
		result.append(')');
		return result.toString();
	}

} //BWAssignImpl
