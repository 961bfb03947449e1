package com.tibco.bw.binding.rest.impl;

import com.tibco.bw.binding.rest.RestPackage;
import com.tibco.bw.binding.rest.RestServiceBinding;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Rest Service Binding</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link com.tibco.bw.binding.rest.impl.RestServiceBindingImpl#isEnforceBWServiceResponse <em>Enforce BW Service Response</em>}</li>
 * </ul>
 * </p>
 */
public class RestServiceBindingImpl extends RestBindingImpl implements RestServiceBinding {
	/**
	 * The default value of the '{@link #isEnforceBWServiceResponse() <em>Enforce BW Service Response</em>}' attribute.
	 * @see #isEnforceBWServiceResponse()
	 */
	protected static final boolean ENFORCE_BW_SERVICE_RESPONSE_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isEnforceBWServiceResponse() <em>Enforce BW Service Response</em>}' attribute.
	 * @see #isEnforceBWServiceResponse()
	 */
	protected boolean enforceBWServiceResponse = ENFORCE_BW_SERVICE_RESPONSE_EDEFAULT;

	protected RestServiceBindingImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return RestPackage.Literals.REST_SERVICE_BINDING;
	}

	@Override
	public boolean isEnforceBWServiceResponse() {
		return enforceBWServiceResponse;
	}

	@Override
	public void setEnforceBWServiceResponse(boolean newEnforceBWServiceResponse) {
		// The old value is captured first so listeners get both old and new values; no
		// notification object is built unless someone is listening.
		boolean oldEnforceBWServiceResponse = enforceBWServiceResponse;
		enforceBWServiceResponse = newEnforceBWServiceResponse;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 28, oldEnforceBWServiceResponse, enforceBWServiceResponse));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			// 28 is the same ID the setter's notification uses; every other ID falls through to
			// the inherited features.
			case 28:
				return isEnforceBWServiceResponse();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 28:
				// Unboxing the Boolean means a null value throws NullPointerException here.
				setEnforceBWServiceResponse((Boolean)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 28:
				setEnforceBWServiceResponse(ENFORCE_BW_SERVICE_RESPONSE_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 28:
				// Only true counts as set, because false is the default, so explicitly storing
				// false looks the same as never setting it.
				return enforceBWServiceResponse != ENFORCE_BW_SERVICE_RESPONSE_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy prints only the superclass form, without the attribute value.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (enforceBWServiceResponse: ");
		result.append(enforceBWServiceResponse);
		result.append(')');
		return result.toString();
	}

} //RestServiceBindingImpl
