package com.tibco.bw.palette.odata.model.odata.impl;

import com.tibco.bw.palette.odata.model.odata.ODataPackage;
import com.tibco.bw.palette.odata.model.odata.ServerResponse;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Server Response</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.palette.odata.model.odata.impl.ServerResponseImpl#getReplyForHttpMethod <em>Reply For Http Method</em>}</li>
 *   <li>{@link com.tibco.bw.palette.odata.model.odata.impl.ServerResponseImpl#getReplyFor <em>Reply For</em>}</li>
 * </ul>
 *
 */
public class ServerResponseImpl extends EObjectImpl implements ServerResponse {
    /**
     * The default value of the '{@link #getReplyForHttpMethod() <em>Reply For Http Method</em>}' attribute.
     * @see #getReplyForHttpMethod()
     */
    protected static final String REPLY_FOR_HTTP_METHOD_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getReplyForHttpMethod() <em>Reply For Http Method</em>}' attribute.
     * @see #getReplyForHttpMethod()
     */
    protected String replyForHttpMethod = REPLY_FOR_HTTP_METHOD_EDEFAULT;

    /**
     * The default value of the '{@link #getReplyFor() <em>Reply For</em>}' attribute.
     * @see #getReplyFor()
     */
    protected static final String REPLY_FOR_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getReplyFor() <em>Reply For</em>}' attribute.
     * @see #getReplyFor()
     */
    protected String replyFor = REPLY_FOR_EDEFAULT;

    protected ServerResponseImpl() {
		super();
	}

    @Override
	protected EClass eStaticClass() {
		// Feature IDs 0 (replyForHttpMethod) and 1 (replyFor) used below must match the feature
		// order of this EClass.
		return ODataPackage.Literals.SERVER_RESPONSE;
	}

    @Override
	public String getReplyForHttpMethod() {
		return replyForHttpMethod;
	}

    @Override
	public void setReplyForHttpMethod(String newReplyForHttpMethod) {
		// The old value is captured before assignment so the notification carries both values. It
		// is sent whether or not the value changed, and only when an adapter is listening.
		String oldReplyForHttpMethod = replyForHttpMethod;
		replyForHttpMethod = newReplyForHttpMethod;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldReplyForHttpMethod, replyForHttpMethod));
	}

    @Override
	public String getReplyFor() {
		return replyFor;
	}

    @Override
	public void setReplyFor(String newReplyFor) {
		String oldReplyFor = replyFor;
		replyFor = newReplyFor;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldReplyFor, replyFor));
	}

    @Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getReplyForHttpMethod();
			case 1:
				return getReplyFor();
		}
		return super.eGet(featureID, resolve, coreType);
	}

    @Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				// A value that is not a String fails here with ClassCastException.
				setReplyForHttpMethod((String)newValue);
				return;
			case 1:
				setReplyFor((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

    @Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				// Both defaults are null, so unsetting stores null.
				setReplyForHttpMethod(REPLY_FOR_HTTP_METHOD_EDEFAULT);
				return;
			case 1:
				setReplyFor(REPLY_FOR_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

    @Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				// Any non-null value counts as set, the empty string included.
				return REPLY_FOR_HTTP_METHOD_EDEFAULT == null ? replyForHttpMethod != null : !REPLY_FOR_HTTP_METHOD_EDEFAULT.equals(replyForHttpMethod);
			case 1:
				return REPLY_FOR_EDEFAULT == null ? replyFor != null : !REPLY_FOR_EDEFAULT.equals(replyFor);
		}
		return super.eIsSet(featureID);
	}

    @Override
    public String toString() {
		// Proxies print only the inherited form, without attribute values.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (replyForHttpMethod: ");
		result.append(replyForHttpMethod);
		result.append(", replyFor: ");
		result.append(replyFor);
		result.append(')');
		return result.toString();
	}

} //ServerResponseImpl
