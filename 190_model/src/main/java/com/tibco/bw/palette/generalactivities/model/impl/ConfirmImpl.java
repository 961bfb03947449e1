package com.tibco.bw.palette.generalactivities.model.impl;

import com.tibco.bw.palette.generalactivities.model.Confirm;
import com.tibco.bw.palette.generalactivities.model.GeneralActivitiesPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation model object of the 'Confirm' model objects.
 * 
 * <!-- begin-user-doc --> An implementation of the model objects '<em><b>Confirm</b></em>'. <!--
 * end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link com.tibco.bw.palette.generalactivities.model.impl.ConfirmImpl#getConfirmEvent
 * <em>Confirm Event</em>}</li>
 * </ul>
 * </p>
 * 
 * @generated
 */
public class ConfirmImpl extends EObjectImpl implements Confirm {
	public static final String copyright = "(c) Copyright 2008, TIBCO Software Inc.  All rights reserved.\r\n\r\nLEGAL NOTICE:  This source code is provided to specific authorized end\r\nusers pursuant to a separate license agreement.  You MAY NOT use this\r\nsource code if you do not have a separate license from TIBCO Software\r\nInc.  Except as expressly set forth in such license agreement, this\r\nsource code, or any portion thereof, may not be used, modified,\r\nreproduced, transmitted, or distributed in any form or by any means,\r\nelectronic or mechanical, without written permission from\r\nTIBCO Software Inc.\r\n"; //$NON-NLS-1$

	/**
	 * The default value of the '{@link #getConfirmEvent() <em>Confirm Event</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getConfirmEvent()
	 * @generated
	 * @ordered
	 */
	protected static final String CONFIRM_EVENT_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getConfirmEvent() <em>Confirm Event</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getConfirmEvent()
	 * @generated
	 * @ordered
	 */
	protected String confirmEvent = CONFIRM_EVENT_EDEFAULT;

	protected ConfirmImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return GeneralActivitiesPackage.Literals.CONFIRM;
	}

	public String getConfirmEvent() {
		return confirmEvent;
	}

	public void setConfirmEvent(String newConfirmEvent) {
		String oldConfirmEvent = confirmEvent;
		confirmEvent = newConfirmEvent;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldConfirmEvent, confirmEvent));
		}
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getConfirmEvent();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				setConfirmEvent((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				setConfirmEvent(CONFIRM_EVENT_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				return CONFIRM_EVENT_EDEFAULT == null ? confirmEvent != null : !CONFIRM_EVENT_EDEFAULT.equals(confirmEvent);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (confirmEvent: "); //$NON-NLS-1$
		result.append(confirmEvent);
		result.append(')');
		return result.toString();
	}

} //ConfirmImpl
