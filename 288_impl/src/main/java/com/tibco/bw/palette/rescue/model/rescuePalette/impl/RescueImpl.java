package com.tibco.bw.palette.rescue.model.rescuePalette.impl;

import com.tibco.bw.palette.rescue.model.rescuePalette.Rescue;
import com.tibco.bw.palette.rescue.model.rescuePalette.RescuePalettePackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Rescue</b></em>'.
 *
 * @generated
 */
public class RescueImpl extends EObjectImpl implements Rescue {
	/**
	 * The default value of the '{@link #getRescueReport() <em>Rescue Report</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected static final String RESCUE_REPORT_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getRescueReport() <em>Rescue Report</em>}' attribute.
	 * @generated
	 * @ordered
	 */
	protected String rescueReport = RESCUE_REPORT_EDEFAULT;

	/**
	 * @generated
	 */
	protected RescueImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return RescuePalettePackage.Literals.RESCUE;
	}

	/**
	 * @generated
	 */
	public String getRescueReport() {
		return rescueReport;
	}

	/**
	 * @generated
	 */
	public void setRescueReport(String newRescueReport) {
		String oldRescueReport = rescueReport;
		rescueReport = newRescueReport;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RescuePalettePackage.RESCUE__RESCUE_REPORT, oldRescueReport, rescueReport));
	}

	/**
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case RescuePalettePackage.RESCUE__RESCUE_REPORT:
				return getRescueReport();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * @generated
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case RescuePalettePackage.RESCUE__RESCUE_REPORT:
				setRescueReport((String)newValue);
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
			case RescuePalettePackage.RESCUE__RESCUE_REPORT:
				setRescueReport(RESCUE_REPORT_EDEFAULT);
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
			case RescuePalettePackage.RESCUE__RESCUE_REPORT:
				return RESCUE_REPORT_EDEFAULT == null ? rescueReport != null : !RESCUE_REPORT_EDEFAULT.equals(rescueReport);
		}
		return super.eIsSet(featureID);
	}

	/**
	 * @generated
	 */
	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (rescueReport: ");
		result.append(rescueReport);
		result.append(')');
		return result.toString();
	}

} //RescueImpl
