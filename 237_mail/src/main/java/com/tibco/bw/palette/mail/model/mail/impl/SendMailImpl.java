package com.tibco.bw.palette.mail.model.mail.impl;

import com.tibco.bw.palette.mail.model.mail.MailPackage;
import com.tibco.bw.palette.mail.model.mail.SendMail;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Send Mail</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.palette.mail.model.mail.impl.SendMailImpl#getSmtpProperty <em>Smtp Property</em>}</li>
 *   <li>{@link com.tibco.bw.palette.mail.model.mail.impl.SendMailImpl#isAllowNonRFC822EmailIDs <em>Allow Non RFC822 Email IDs</em>}</li>
 *   <li>{@link com.tibco.bw.palette.mail.model.mail.impl.SendMailImpl#getInputHeadersQName <em>Input Headers QName</em>}</li>
 *   <li>{@link com.tibco.bw.palette.mail.model.mail.impl.SendMailImpl#isNewActivity <em>New Activity</em>}</li>
 * </ul>
 */
public class SendMailImpl extends EObjectImpl implements SendMail {
	/**
	 * The default value of the '{@link #getSmtpProperty() <em>Smtp Property</em>}' attribute.
	 * @see #getSmtpProperty()
	 */
	protected static final String SMTP_PROPERTY_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getSmtpProperty() <em>Smtp Property</em>}' attribute.
	 * @see #getSmtpProperty()
	 */
	protected String smtpProperty = SMTP_PROPERTY_EDEFAULT;

	/**
	 * The default value of the '{@link #isAllowNonRFC822EmailIDs() <em>Allow Non RFC822 Email IDs</em>}' attribute.
	 * @see #isAllowNonRFC822EmailIDs()
	 */
	protected static final boolean ALLOW_NON_RFC822_EMAIL_IDS_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isAllowNonRFC822EmailIDs() <em>Allow Non RFC822 Email IDs</em>}' attribute.
	 * @see #isAllowNonRFC822EmailIDs()
	 */
	protected boolean allowNonRFC822EmailIDs = ALLOW_NON_RFC822_EMAIL_IDS_EDEFAULT;

	/**
	 * The default value of the '{@link #getInputHeadersQName() <em>Input Headers QName</em>}' attribute.
	 * @see #getInputHeadersQName()
	 */
	protected static final QName INPUT_HEADERS_QNAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getInputHeadersQName() <em>Input Headers QName</em>}' attribute.
	 * @see #getInputHeadersQName()
	 */
	protected QName inputHeadersQName = INPUT_HEADERS_QNAME_EDEFAULT;

	/**
	 * The default value of the '{@link #isNewActivity() <em>New Activity</em>}' attribute.
	 * @see #isNewActivity()
	 */
	protected static final boolean NEW_ACTIVITY_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isNewActivity() <em>New Activity</em>}' attribute.
	 * @see #isNewActivity()
	 */
	protected boolean newActivity = NEW_ACTIVITY_EDEFAULT;

	/**
	 * The numbers 0 to 3 are this class's feature IDs, used by every notification and by eGet,
	 * eSet, eUnset and eIsSet. They restart at 0 here and are unrelated to the IDs in
	 * ReceiveMailImpl. They must follow the feature order of SEND_MAIL and be renumbered together
	 * if an attribute is added or moved.
	 */
	protected SendMailImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return MailPackage.Literals.SEND_MAIL;
	}

	@Override
	public String getSmtpProperty() {
		return smtpProperty;
	}

	@Override
	public void setSmtpProperty(String newSmtpProperty) {
		// The field is always assigned, and a SET is sent even when the value is unchanged. The
		// notification is built only if an adapter is listening. The other setters here follow the
		// same rule.
		String oldSmtpProperty = smtpProperty;
		smtpProperty = newSmtpProperty;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldSmtpProperty, smtpProperty));
	}

	@Override
	public boolean isAllowNonRFC822EmailIDs() {
		return allowNonRFC822EmailIDs;
	}

	@Override
	public void setAllowNonRFC822EmailIDs(boolean newAllowNonRFC822EmailIDs) {
		boolean oldAllowNonRFC822EmailIDs = allowNonRFC822EmailIDs;
		allowNonRFC822EmailIDs = newAllowNonRFC822EmailIDs;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldAllowNonRFC822EmailIDs,
					allowNonRFC822EmailIDs));
	}

	@Override
	public QName getInputHeadersQName() {
		return inputHeadersQName;
	}

	@Override
	public void setInputHeadersQName(QName newInputHeadersQName) {
		QName oldInputHeadersQName = inputHeadersQName;
		inputHeadersQName = newInputHeadersQName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldInputHeadersQName,
					inputHeadersQName));
	}

	@Override
	public boolean isNewActivity() {
		return newActivity;
	}

	@Override
	public void setNewActivity(boolean newNewActivity) {
		boolean oldNewActivity = newActivity;
		newActivity = newNewActivity;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldNewActivity, newActivity));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getSmtpProperty();
			case 1:
				return isAllowNonRFC822EmailIDs();
			case 2:
				return getInputHeadersQName();
			case 3:
				return isNewActivity();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		// The two flags are unboxed from Boolean, so a null value throws NullPointerException and
		// another type throws ClassCastException. IDs not listed go to the superclass.
		switch (featureID) {
			case 0:
				setSmtpProperty((String)newValue);
				return;
			case 1:
				setAllowNonRFC822EmailIDs((Boolean)newValue);
				return;
			case 2:
				setInputHeadersQName((QName)newValue);
				return;
			case 3:
				setNewActivity((Boolean)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		// Resets go through the setters, so listeners see a SET back to the default: null for the
		// two object-valued attributes and false for the two flags.
		switch (featureID) {
			case 0:
				setSmtpProperty(SMTP_PROPERTY_EDEFAULT);
				return;
			case 1:
				setAllowNonRFC822EmailIDs(ALLOW_NON_RFC822_EMAIL_IDS_EDEFAULT);
				return;
			case 2:
				setInputHeadersQName(INPUT_HEADERS_QNAME_EDEFAULT);
				return;
			case 3:
				setNewActivity(NEW_ACTIVITY_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		// Set means different from the default. Calling setNewActivity(false) on a fresh object
		// still reports unset, while any non-null smtpProperty counts as set.
		switch (featureID) {
			case 0:
				return SMTP_PROPERTY_EDEFAULT == null ? smtpProperty != null : !SMTP_PROPERTY_EDEFAULT.equals(smtpProperty);
			case 1:
				return allowNonRFC822EmailIDs != ALLOW_NON_RFC822_EMAIL_IDS_EDEFAULT;
			case 2:
				return INPUT_HEADERS_QNAME_EDEFAULT == null ? inputHeadersQName != null : !INPUT_HEADERS_QNAME_EDEFAULT.equals(inputHeadersQName);
			case 3:
				return newActivity != NEW_ACTIVITY_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// The fields of a proxy are not loaded until it is resolved, so only the superclass text
		// is returned.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (smtpProperty: ");
		result.append(smtpProperty);
		result.append(", allowNonRFC822EmailIDs: ");
		result.append(allowNonRFC822EmailIDs);
		result.append(", inputHeadersQName: ");
		result.append(inputHeadersQName);
		result.append(", newActivity: ");
		result.append(newActivity);
		result.append(')');
		return result.toString();
	}

} //SendMailImpl
