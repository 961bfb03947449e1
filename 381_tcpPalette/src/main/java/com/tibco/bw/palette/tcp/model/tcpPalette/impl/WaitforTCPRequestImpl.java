package com.tibco.bw.palette.tcp.model.tcpPalette.impl;

import com.tibco.bw.palette.tcp.model.tcpPalette.TcpPalettePackage;
import com.tibco.bw.palette.tcp.model.tcpPalette.WaitforTCPRequest;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Waitfor TCP Request</b></em>'.
 * 
 * @generated
 */
public class WaitforTCPRequestImpl extends TCPEventSourceImpl implements WaitforTCPRequest {
	/**
	 * @generated
	 */
	protected static final String CANDIDATE_EVENT_KEY_EDEFAULT = null;

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	protected String candidateEventKey = CANDIDATE_EVENT_KEY_EDEFAULT;

	/**
	 * @generated
	 */
	protected static final String EVENT_TIMEOUT_EDEFAULT = null;

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
	protected String eventTimeout = EVENT_TIMEOUT_EDEFAULT;

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	protected WaitforTCPRequestImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	protected EClass eStaticClass() {
		return TcpPalettePackage.Literals.WAITFOR_TCP_REQUEST;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public String getCandidateEventKey() {
		return candidateEventKey;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setCandidateEventKey(String newCandidateEventKey) {
		String oldCandidateEventKey = candidateEventKey;
		candidateEventKey = newCandidateEventKey;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldCandidateEventKey, candidateEventKey));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public String getEventTimeout() {
		return eventTimeout;
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void setEventTimeout(String newEventTimeout) {
		String oldEventTimeout = eventTimeout;
		eventTimeout = newEventTimeout;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldEventTimeout, eventTimeout));
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 5: // candidateEventKey
				return getCandidateEventKey();
			case 6: // eventTimeout
				return getEventTimeout();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 5: // candidateEventKey
				setCandidateEventKey((String)newValue);
				return;
			case 6: // eventTimeout
				setEventTimeout((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void eUnset(int featureID) {
		switch (featureID) {
			case 5: // candidateEventKey
				setCandidateEventKey(CANDIDATE_EVENT_KEY_EDEFAULT);
				return;
			case 6: // eventTimeout
				setEventTimeout(EVENT_TIMEOUT_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 5: // candidateEventKey
				return CANDIDATE_EVENT_KEY_EDEFAULT == null ? candidateEventKey != null : !CANDIDATE_EVENT_KEY_EDEFAULT.equals(candidateEventKey);
			case 6: // eventTimeout
				return EVENT_TIMEOUT_EDEFAULT == null ? eventTimeout != null : !EVENT_TIMEOUT_EDEFAULT.equals(eventTimeout);
		}
		return super.eIsSet(featureID);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (candidateEventKey: ");
		result.append(candidateEventKey);
		result.append(", eventTimeout: ");
		result.append(eventTimeout);
		result.append(')');
		return result.toString();
	}

} //WaitforTCPRequestImpl
