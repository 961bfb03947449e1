package com.tibco.bw.palette.http.model.http.impl;

import com.tibco.bw.palette.http.model.http.HttpPackage;
import com.tibco.bw.palette.http.model.http.WaitForHTTPRequest;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Wait For HTTP Request</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link WaitForHTTPRequestImpl#getCandidateEventKey <em>Candidate Event Key</em>}</li>
 *   <li>{@link WaitForHTTPRequestImpl#getEventTimeout <em>Event Timeout</em>}</li>
 * </ul>
 * </p>
 */
public class WaitForHTTPRequestImpl extends HTTPEventSourceImpl implements WaitForHTTPRequest {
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
	protected static final long EVENT_TIMEOUT_EDEFAULT = 0L;

	/**
	 * The cached value of the '{@link #getEventTimeout() <em>Event Timeout</em>}' attribute.
	 * @see #getEventTimeout()
	 */
	protected long eventTimeout = EVENT_TIMEOUT_EDEFAULT;

	/**
	 * Features 15 and 16 are declared here. Every other ID goes to the superclass.
	 */
	protected WaitForHTTPRequestImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return HttpPackage.Literals.WAIT_FOR_HTTP_REQUEST;
	}

	@Override
	public String getCandidateEventKey() {
		return candidateEventKey;
	}

	@Override
	public void setCandidateEventKey(String newCandidateEventKey) {
		String oldCandidateEventKey = candidateEventKey;
		candidateEventKey = newCandidateEventKey;
		// The notification is built only when something is listening. Repeating the same value
		// still notifies.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 15, oldCandidateEventKey, candidateEventKey));
	}

	@Override
	public long getEventTimeout() {
		return eventTimeout;
	}

	@Override
	public void setEventTimeout(long newEventTimeout) {
		long oldEventTimeout = eventTimeout;
		eventTimeout = newEventTimeout;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 16, oldEventTimeout, eventTimeout));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 15:
				return getCandidateEventKey();
			case 16:
				// The timeout is returned boxed as a Long.
				return getEventTimeout();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 15:
				setCandidateEventKey((String)newValue);
				return;
			case 16:
				// The cast accepts only a Long. An Integer value throws ClassCastException, and
				// null throws NullPointerException on unboxing.
				setEventTimeout((Long)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 15:
				setCandidateEventKey(CANDIDATE_EVENT_KEY_EDEFAULT);
				return;
			case 16:
				setEventTimeout(EVENT_TIMEOUT_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		// The timeout counts as set only when it differs from 0. A value of 30000 reports set,
		// while an explicit 0 reads the same as never set.
		switch (featureID) {
			case 15:
				return CANDIDATE_EVENT_KEY_EDEFAULT == null ? candidateEventKey != null : !CANDIDATE_EVENT_KEY_EDEFAULT.equals(candidateEventKey);
			case 16:
				return eventTimeout != EVENT_TIMEOUT_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// Proxies print only the superclass text and their own fields are not listed.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (candidateEventKey: ");
		result.append(candidateEventKey);
		result.append(", eventTimeout: ");
		result.append(eventTimeout);
		result.append(')');
		return result.toString();
	}

} //WaitForHTTPRequestImpl
