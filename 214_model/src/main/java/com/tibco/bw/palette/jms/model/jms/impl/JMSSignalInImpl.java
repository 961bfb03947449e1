package com.tibco.bw.palette.jms.model.jms.impl;

import com.tibco.bw.palette.jms.model.jms.JMSSignalIn;
import com.tibco.bw.palette.jms.model.jms.JmsPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>JMS Signal
 * In</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.tibco.bw.palette.jms.model.jms.impl.JMSSignalInImpl#getCandidateEventKey <em>Candidate Event Key</em>}</li>
 *   <li>{@link com.tibco.bw.palette.jms.model.jms.impl.JMSSignalInImpl#getEventTimeout <em>Event Timeout</em>}</li>
 * </ul>
 * </p>
 */
public class JMSSignalInImpl extends JMSReceiverImpl
		implements JMSSignalIn {
	/**
	 * The default value of the '{@link #getCandidateEventKey() <em>Candidate Event Key</em>}' attribute.
	 * @see #getCandidateEventKey()
	 */
	protected static final String CANDIDATE_EVENT_KEY_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getCandidateEventKey() <em>Candidate Event Key</em>}' attribute.
	 * @see #getCandidateEventKey()
	 */
	protected String candidateEventKey = CANDIDATE_EVENT_KEY_EDEFAULT;

	/**
	 * The default value of the '{@link #getEventTimeout() <em>Event Timeout</em>}' attribute.
	 * @see #getEventTimeout()
	 */
	protected static final String EVENT_TIMEOUT_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getEventTimeout() <em>Event Timeout</em>}' attribute.
	 * @see #getEventTimeout()
	 */
	protected String eventTimeout = EVENT_TIMEOUT_EDEFAULT;

	/**
	 * Protected, so only subclasses and classes in this package can construct it. Both attributes
	 * start at null.
	 */
	protected JMSSignalInImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return JmsPackage.Literals.JMS_SIGNAL_IN;
	}

	@Override
	public String getCandidateEventKey() {
		return candidateEventKey;
	}

	/**
	 * Feature ID 16 in the notification must match case 16 in eGet, eSet, eUnset and eIsSet.
	 */
	@Override
	public void setCandidateEventKey(String newCandidateEventKey) {
		String oldCandidateEventKey = candidateEventKey;
		candidateEventKey = newCandidateEventKey;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 16, oldCandidateEventKey, candidateEventKey));
	}

	@Override
	public String getEventTimeout() {
		return eventTimeout;
	}

	/**
	 * eventTimeout is held as a string, with no numeric parsing or check here. Its feature ID is
	 * 17.
	 */
	@Override
	public void setEventTimeout(String newEventTimeout) {
		String oldEventTimeout = eventTimeout;
		eventTimeout = newEventTimeout;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 17, oldEventTimeout, eventTimeout));
	}

	/**
	 * Only IDs 16 and 17 are handled by this class. Every other ID goes to JMSReceiverImpl, so
	 * these two must not collide with IDs it handles.
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 16:
				return getCandidateEventKey();
			case 17:
				return getEventTimeout();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 16:
				setCandidateEventKey((String)newValue);
				return;
			case 17:
				setEventTimeout((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 16:
				setCandidateEventKey(CANDIDATE_EVENT_KEY_EDEFAULT);
				return;
			case 17:
				setEventTimeout(EVENT_TIMEOUT_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * Both defaults are null, so set simply means non-null.
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 16:
				return CANDIDATE_EVENT_KEY_EDEFAULT == null ? candidateEventKey != null : !CANDIDATE_EVENT_KEY_EDEFAULT.equals(candidateEventKey);
			case 17:
				return EVENT_TIMEOUT_EDEFAULT == null ? eventTimeout != null : !EVENT_TIMEOUT_EDEFAULT.equals(eventTimeout);
		}
		return super.eIsSet(featureID);
	}

	/**
	 * Appends this class's two attributes after the text from JMSReceiverImpl. A proxy prints only
	 * the inherited form.
	 */
	@Override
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

} //JMSSignalInImpl
