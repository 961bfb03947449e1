package com.tibco.bw.palette.sap.model.sap.impl;

import com.tibco.bw.palette.sap.model.sap.RFCException;
import com.tibco.bw.palette.sap.model.sap.SapPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>RFC Exception</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.palette.sap.model.sap.impl.RFCExceptionImpl#getCode <em>Code</em>}</li>
 *   <li>{@link com.tibco.bw.palette.sap.model.sap.impl.RFCExceptionImpl#getMessage <em>Message</em>}</li>
 *   <li>{@link com.tibco.bw.palette.sap.model.sap.impl.RFCExceptionImpl#getSeverity <em>Severity</em>}</li>
 *   <li>{@link com.tibco.bw.palette.sap.model.sap.impl.RFCExceptionImpl#getName <em>Name</em>}</li>
 * </ul>
 */
public class RFCExceptionImpl extends EObjectImpl implements RFCException {
	/**
	 * The default value of the '{@link #getCode() <em>Code</em>}' attribute.
	 * @see #getCode()
	 */
	protected static final String CODE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getCode() <em>Code</em>}' attribute.
	 * @see #getCode()
	 */
	protected String code = CODE_EDEFAULT;

	/**
	 * The default value of the '{@link #getMessage() <em>Message</em>}' attribute.
	 * @see #getMessage()
	 */
	protected static final String MESSAGE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getMessage() <em>Message</em>}' attribute.
	 * @see #getMessage()
	 */
	protected String message = MESSAGE_EDEFAULT;

	/**
	 * The default value of the '{@link #getSeverity() <em>Severity</em>}' attribute.
	 * @see #getSeverity()
	 */
	protected static final String SEVERITY_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getSeverity() <em>Severity</em>}' attribute.
	 * @see #getSeverity()
	 */
	protected String severity = SEVERITY_EDEFAULT;

	/**
	 * The default value of the '{@link #getName() <em>Name</em>}' attribute.
	 * @see #getName()
	 */
	protected static final String NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getName() <em>Name</em>}' attribute.
	 * @see #getName()
	 */
	protected String name = NAME_EDEFAULT;

	/**
	 * Because it extends EObjectImpl, this is a model object holding exception details, not a
	 * Throwable. All four attributes start as null.
	 */
	protected RFCExceptionImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return SapPackage.Literals.RFC_EXCEPTION;
	}

	@Override
	public String getCode() {
		return code;
	}

	@Override
	public void setCode(String newCode) {
		// Code is feature 0, and message, severity and name are 1 to 3. The reflective switches
		// below must use the same numbers.
		String oldCode = code;
		code = newCode;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldCode, code));
	}

	@Override
	public String getMessage() {
		return message;
	}

	@Override
	public void setMessage(String newMessage) {
		String oldMessage = message;
		message = newMessage;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldMessage, message));
	}

	@Override
	public String getSeverity() {
		return severity;
	}

	@Override
	public void setSeverity(String newSeverity) {
		String oldSeverity = severity;
		severity = newSeverity;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldSeverity, severity));
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldName, name));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		// IDs other than 0 to 3 are passed to EObjectImpl.
		switch (featureID) {
			case 0:
				return getCode();
			case 1:
				return getMessage();
			case 2:
				return getSeverity();
			case 3:
				return getName();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				// A value that is not a String fails the cast; null is accepted and clears the
				// attribute.
				setCode((String)newValue);
				return;
			case 1:
				setMessage((String)newValue);
				return;
			case 2:
				setSeverity((String)newValue);
				return;
			case 3:
				setName((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			// Unsetting stores null through the setters, so listeners still receive a SET
			// notification.
			case 0:
				setCode(CODE_EDEFAULT);
				return;
			case 1:
				setMessage(MESSAGE_EDEFAULT);
				return;
			case 2:
				setSeverity(SEVERITY_EDEFAULT);
				return;
			case 3:
				setName(NAME_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				// Every default is null, so an attribute counts as set whenever it is non-null,
				// including an empty string.
				return CODE_EDEFAULT == null ? code != null : !CODE_EDEFAULT.equals(code);
			case 1:
				return MESSAGE_EDEFAULT == null ? message != null : !MESSAGE_EDEFAULT.equals(message);
			case 2:
				return SEVERITY_EDEFAULT == null ? severity != null : !SEVERITY_EDEFAULT.equals(severity);
			case 3:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy's attributes are not loaded, so only the base description is printed.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (code: ");
		result.append(code);
		result.append(", message: ");
		result.append(message);
		result.append(", severity: ");
		result.append(severity);
		result.append(", name: ");
		result.append(name);
		result.append(')');
		return result.toString();
	}

} //RFCExceptionImpl
