package com.tibco.bw.palette.hl7.model.hl7.impl;

import com.tibco.bw.palette.hl7.model.hl7.Hl7Package;
import com.tibco.bw.palette.hl7.model.hl7.LLPResponse;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>LLP Response</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.palette.hl7.model.hl7.impl.LLPResponseImpl#getReplyFor <em>Reply For</em>}</li>
 *   <li>{@link com.tibco.bw.palette.hl7.model.hl7.impl.LLPResponseImpl#getSeparator <em>Separator</em>}</li>
 * </ul>
 */
public class LLPResponseImpl extends EObjectImpl implements LLPResponse {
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

	/**
	 * The default value of the '{@link #getSeparator() <em>Separator</em>}' attribute.
	 * @see #getSeparator()
	 */
	protected static final String SEPARATOR_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getSeparator() <em>Separator</em>}' attribute.
	 * @see #getSeparator()
	 */
	protected String separator = SEPARATOR_EDEFAULT;

	protected LLPResponseImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return Hl7Package.Literals.LLP_RESPONSE;
	}

	public String getReplyFor() {
		return replyFor;
	}

	/**
	 * A notification with ID 0 is sent even when replyFor is unchanged, but only if an adapter is
	 * listening.
	 */
	public void setReplyFor(String newReplyFor) {
		String oldReplyFor = replyFor;
		replyFor = newReplyFor;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldReplyFor, replyFor));
	}

	public String getSeparator() {
		return separator;
	}

	public void setSeparator(String newSeparator) {
		String oldSeparator = separator;
		separator = newSeparator;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldSeparator, separator));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		// ID 0 is replyFor and 1 is separator. These must match the IDs used in the setters. Any
		// other ID goes to the superclass.
		switch (featureID) {
			case 0:
				return getReplyFor();
			case 1:
				return getSeparator();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				setReplyFor((String)newValue);
				return;
			case 1:
				setSeparator((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				setReplyFor(REPLY_FOR_EDEFAULT);
				return;
			case 1:
				setSeparator(SEPARATOR_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				// With a null default, any non-null value counts as set, including an empty
				// string. eUnset puts it back to null.
				return REPLY_FOR_EDEFAULT == null ? replyFor != null : !REPLY_FOR_EDEFAULT.equals(replyFor);
			case 1:
				return SEPARATOR_EDEFAULT == null ? separator != null : !SEPARATOR_EDEFAULT.equals(separator);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy has no loaded values, so only the superclass text is returned.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		// A fresh instance ends with "(ReplyFor: null, Separator: null)".
		result.append(" (ReplyFor: ");
		result.append(replyFor);
		result.append(", Separator: ");
		result.append(separator);
		result.append(')');
		return result.toString();
	}

} //LLPResponseImpl
