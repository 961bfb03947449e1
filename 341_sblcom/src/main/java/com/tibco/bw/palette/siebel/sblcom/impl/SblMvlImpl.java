package com.tibco.bw.palette.siebel.sblcom.impl;

import com.tibco.bw.palette.siebel.sblcom.SblMvl;
import com.tibco.bw.palette.siebel.sblcom.SblcomPackage;


import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>SblMvl</b></em>'.
 * @generated
 */
public class SblMvlImpl extends SblBizCompBaseImpl implements SblMvl {
	/**
	 * The default value of the '{@link #getDestinationBusCompName() <em>destinationBusCompName</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final String DESTINATION_BUS_COMP_NAME_EDEFAULT = null;

	/**
	 * @generated
	 * @ordered
	 */
	protected String destinationBusCompName = DESTINATION_BUS_COMP_NAME_EDEFAULT;

	/**
	 * @generated
	 */
	protected SblMvlImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return SblcomPackage.Literals.SBL_MVL;
	}

	/**
	 * @generated
	 */
	public String getDestinationBusCompName() {
		return destinationBusCompName;
	}

	/**
	 * @generated
	 */
	public void setDestinationBusCompName(String newDestinationBusCompName) {
		String oldDestinationBusCompName = destinationBusCompName;
		destinationBusCompName = newDestinationBusCompName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SblcomPackage.SBL_MVL__DESTINATION_BUS_COMP_NAME, oldDestinationBusCompName, destinationBusCompName));
	}

	/**
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case SblcomPackage.SBL_MVL__DESTINATION_BUS_COMP_NAME:
				return getDestinationBusCompName();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * @generated
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case SblcomPackage.SBL_MVL__DESTINATION_BUS_COMP_NAME:
				setDestinationBusCompName((String)newValue);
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
			case SblcomPackage.SBL_MVL__DESTINATION_BUS_COMP_NAME:
				setDestinationBusCompName(DESTINATION_BUS_COMP_NAME_EDEFAULT);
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
			case SblcomPackage.SBL_MVL__DESTINATION_BUS_COMP_NAME:
				return DESTINATION_BUS_COMP_NAME_EDEFAULT == null ? destinationBusCompName != null : !DESTINATION_BUS_COMP_NAME_EDEFAULT.equals(destinationBusCompName);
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
		result.append(" (destinationBusCompName: ");
		result.append(destinationBusCompName);
		result.append(')');
		return result.toString();
	}

} //SblMvlImpl
