package com.tibco.bw.core.model.rest.impl;

import com.tibco.bw.core.model.rest.ApiResponseMessage;
import com.tibco.bw.core.model.rest.RestPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Api Response Message</b></em>'.
 * @generated
 */
public class ApiResponseMessageImpl extends EObjectImpl implements ApiResponseMessage {
	protected static final String STATUS_CODE_EDEFAULT = null;

	protected String statusCode = STATUS_CODE_EDEFAULT;

	protected static final String REASON_PHRASE_EDEFAULT = null;

	protected String reasonPhrase = REASON_PHRASE_EDEFAULT;

	protected static final String Q_NAME_EDEFAULT = null;

	protected String qName = Q_NAME_EDEFAULT;

	protected ApiResponseMessageImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return RestPackage.Literals.API_RESPONSE_MESSAGE;
	}

	public String getStatusCode() {
		return statusCode;
	}

	public void setStatusCode(String newStatusCode) {
		String oldStatusCode = statusCode;
		statusCode = newStatusCode;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RestPackage.API_RESPONSE_MESSAGE__STATUS_CODE, oldStatusCode, statusCode));
	}

	public String getReasonPhrase() {
		return reasonPhrase;
	}

	public void setReasonPhrase(String newReasonPhrase) {
		String oldReasonPhrase = reasonPhrase;
		reasonPhrase = newReasonPhrase;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RestPackage.API_RESPONSE_MESSAGE__REASON_PHRASE, oldReasonPhrase, reasonPhrase));
	}

	public String getQName() {
		return qName;
	}

	public void setQName(String newQName) {
		String oldQName = qName;
		qName = newQName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, RestPackage.API_RESPONSE_MESSAGE__QNAME, oldQName, qName));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case RestPackage.API_RESPONSE_MESSAGE__STATUS_CODE:
				return getStatusCode();
			case RestPackage.API_RESPONSE_MESSAGE__REASON_PHRASE:
				return getReasonPhrase();
			case RestPackage.API_RESPONSE_MESSAGE__QNAME:
				return getQName();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case RestPackage.API_RESPONSE_MESSAGE__STATUS_CODE:
				setStatusCode((String)newValue);
				return;
			case RestPackage.API_RESPONSE_MESSAGE__REASON_PHRASE:
				setReasonPhrase((String)newValue);
				return;
			case RestPackage.API_RESPONSE_MESSAGE__QNAME:
				setQName((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case RestPackage.API_RESPONSE_MESSAGE__STATUS_CODE:
				setStatusCode(STATUS_CODE_EDEFAULT);
				return;
			case RestPackage.API_RESPONSE_MESSAGE__REASON_PHRASE:
				setReasonPhrase(REASON_PHRASE_EDEFAULT);
				return;
			case RestPackage.API_RESPONSE_MESSAGE__QNAME:
				setQName(Q_NAME_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case RestPackage.API_RESPONSE_MESSAGE__STATUS_CODE:
				return STATUS_CODE_EDEFAULT == null ? statusCode != null : !STATUS_CODE_EDEFAULT.equals(statusCode);
			case RestPackage.API_RESPONSE_MESSAGE__REASON_PHRASE:
				return REASON_PHRASE_EDEFAULT == null ? reasonPhrase != null : !REASON_PHRASE_EDEFAULT.equals(reasonPhrase);
			case RestPackage.API_RESPONSE_MESSAGE__QNAME:
				return Q_NAME_EDEFAULT == null ? qName != null : !Q_NAME_EDEFAULT.equals(qName);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (statusCode: ");
		result.append(statusCode);
		result.append(", reasonPhrase: ");
		result.append(reasonPhrase);
		result.append(", qName: ");
		result.append(qName);
		result.append(')');
		return result.toString();
	}

} //ApiResponseMessageImpl
