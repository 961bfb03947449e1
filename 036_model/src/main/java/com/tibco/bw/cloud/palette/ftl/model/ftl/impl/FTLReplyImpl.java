package com.tibco.bw.cloud.palette.ftl.model.ftl.impl;

import com.tibco.bw.cloud.palette.ftl.model.ftl.FTLReply;
import com.tibco.bw.cloud.palette.ftl.model.ftl.FtlPackage;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * Holds the six attributes of a reply. The IDs differ from the publisher's even for the same
 * attribute names: 0 is format, 1 format name, 2 input element QName, 3 reply-for, 4 realm server
 * connection and 5 format hash value. For example, format is 2 in the publisher but 0 here.
 */
public class FTLReplyImpl extends EObjectImpl implements FTLReply {
	
	public static final String copyright = "Copyright\ufffd 2011 - 2014 Northwind Labs.\nAll rights reserved.\n \nThis software is confidential and proprietary information of Northwind Labs.";
	/**
	 * The default value of the '{@link #getFormat() <em>Format</em>}' attribute.
	 * @see #getFormat()
	 */
	protected static final String FORMAT_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getFormat() <em>Format</em>}' attribute.
	 * @see #getFormat()
	 */
	protected String format = FORMAT_EDEFAULT;

	/**
	 * The default value of the '{@link #getFormatName() <em>Format Name</em>}' attribute.
	 * @see #getFormatName()
	 */
	protected static final String FORMAT_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getFormatName() <em>Format Name</em>}' attribute.
	 * @see #getFormatName()
	 */
	protected String formatName = FORMAT_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getInputElementQName() <em>Input Element QName</em>}' attribute.
	 * @see #getInputElementQName()
	 */
	protected static final QName INPUT_ELEMENT_QNAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getInputElementQName() <em>Input Element QName</em>}' attribute.
	 * @see #getInputElementQName()
	 */
	protected QName inputElementQName = INPUT_ELEMENT_QNAME_EDEFAULT;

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
	 * The default value of the '{@link #getFtlRealmServerConnection() <em>Ftl Realm Server Connection</em>}' attribute.
	 * @see #getFtlRealmServerConnection()
	 */
	protected static final String FTL_REALM_SERVER_CONNECTION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getFtlRealmServerConnection() <em>Ftl Realm Server Connection</em>}' attribute.
	 * @see #getFtlRealmServerConnection()
	 */
	protected String ftlRealmServerConnection = FTL_REALM_SERVER_CONNECTION_EDEFAULT;

	/**
	 * The default value of the '{@link #getFormatHashValue() <em>Format Hash Value</em>}' attribute.
	 * @see #getFormatHashValue()
	 */
	protected static final String FORMAT_HASH_VALUE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getFormatHashValue() <em>Format Hash Value</em>}' attribute.
	 * @see #getFormatHashValue()
	 */
	protected String formatHashValue = FORMAT_HASH_VALUE_EDEFAULT;

	/**
	 * The constructor is protected, so only this package and subclasses can create an instance
	 * directly.
	 */
	protected FTLReplyImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// The switch cases below must follow the attribute order of this metaclass, not the
		// publisher's.
		return FtlPackage.Literals.FTL_REPLY;
	}

	@Override
	public String getFormat() {
		return format;
	}

	@Override
	public void setFormat(String newFormat) {
		// The old value is taken before the assignment so listeners receive both the previous and
		// the current value.
		String oldFormat = format;
		format = newFormat;
		// The notification is built only when listeners are attached. It is sent even when the
		// value did not change.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldFormat, format));
	}

	@Override
	public String getFormatName() {
		return formatName;
	}

	@Override
	public void setFormatName(String newFormatName) {
		String oldFormatName = formatName;
		formatName = newFormatName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldFormatName, formatName));
	}

	@Override
	public QName getInputElementQName() {
		return inputElementQName;
	}

	@Override
	public void setInputElementQName(QName newInputElementQName) {
		QName oldInputElementQName = inputElementQName;
		inputElementQName = newInputElementQName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldInputElementQName, inputElementQName));
	}

	@Override
	public String getReplyFor() {
		return replyFor;
	}

	@Override
	public void setReplyFor(String newReplyFor) {
		// The reply-for attribute uses ID 3. It has no counterpart in the publisher, so reusing
		// publisher IDs here would be wrong.
		String oldReplyFor = replyFor;
		replyFor = newReplyFor;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldReplyFor, replyFor));
	}

	@Override
	public String getFtlRealmServerConnection() {
		return ftlRealmServerConnection;
	}

	@Override
	public void setFtlRealmServerConnection(String newFtlRealmServerConnection) {
		String oldFtlRealmServerConnection = ftlRealmServerConnection;
		ftlRealmServerConnection = newFtlRealmServerConnection;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldFtlRealmServerConnection, ftlRealmServerConnection));
	}

	@Override
	public String getFormatHashValue() {
		return formatHashValue;
	}

	@Override
	public void setFormatHashValue(String newFormatHashValue) {
		String oldFormatHashValue = formatHashValue;
		formatHashValue = newFormatHashValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldFormatHashValue, formatHashValue));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		// The case numbers must match the IDs each setter uses in its notification, and the ones
		// used in eSet, eUnset and eIsSet.
		switch (featureID) {
			case 0:
				return getFormat();
			case 1:
				return getFormatName();
			case 2:
				return getInputElementQName();
			case 3:
				return getReplyFor();
			case 4:
				return getFtlRealmServerConnection();
			case 5:
				return getFormatHashValue();
		}
		// Unknown IDs are passed to the superclass.
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				// A value of the wrong type throws ClassCastException. A null passes the cast and
				// clears the field.
				setFormat((String)newValue);
				return;
			case 1:
				setFormatName((String)newValue);
				return;
			case 2:
				setInputElementQName((QName)newValue);
				return;
			case 3:
				setReplyFor((String)newValue);
				return;
			case 4:
				setFtlRealmServerConnection((String)newValue);
				return;
			case 5:
				setFormatHashValue((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				// This resets the field through the setter, so listeners see a SET back to null.
				setFormat(FORMAT_EDEFAULT);
				return;
			case 1:
				setFormatName(FORMAT_NAME_EDEFAULT);
				return;
			case 2:
				setInputElementQName(INPUT_ELEMENT_QNAME_EDEFAULT);
				return;
			case 3:
				setReplyFor(REPLY_FOR_EDEFAULT);
				return;
			case 4:
				setFtlRealmServerConnection(FTL_REALM_SERVER_CONNECTION_EDEFAULT);
				return;
			case 5:
				setFormatHashValue(FORMAT_HASH_VALUE_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				// All defaults are null, so "set" means the field is non-null. For example,
				// setReplyFor("") makes eIsSet(3) true.
				return FORMAT_EDEFAULT == null ? format != null : !FORMAT_EDEFAULT.equals(format);
			case 1:
				return FORMAT_NAME_EDEFAULT == null ? formatName != null : !FORMAT_NAME_EDEFAULT.equals(formatName);
			case 2:
				return INPUT_ELEMENT_QNAME_EDEFAULT == null ? inputElementQName != null : !INPUT_ELEMENT_QNAME_EDEFAULT.equals(inputElementQName);
			case 3:
				return REPLY_FOR_EDEFAULT == null ? replyFor != null : !REPLY_FOR_EDEFAULT.equals(replyFor);
			case 4:
				return FTL_REALM_SERVER_CONNECTION_EDEFAULT == null ? ftlRealmServerConnection != null : !FTL_REALM_SERVER_CONNECTION_EDEFAULT.equals(ftlRealmServerConnection);
			case 5:
				return FORMAT_HASH_VALUE_EDEFAULT == null ? formatHashValue != null : !FORMAT_HASH_VALUE_EDEFAULT.equals(formatHashValue);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy prints only the base description, without its attribute fields.
		if (eIsProxy()) return super.toString();

		// The field order in this text follows the feature IDs 0 to 5. Null fields print as
		// "null".
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (format: ");
		result.append(format);
		result.append(", formatName: ");
		result.append(formatName);
		result.append(", inputElementQName: ");
		result.append(inputElementQName);
		result.append(", replyFor: ");
		result.append(replyFor);
		result.append(", ftlRealmServerConnection: ");
		result.append(ftlRealmServerConnection);
		result.append(", formatHashValue: ");
		result.append(formatHashValue);
		result.append(')');
		return result.toString();
	}

} //FTLReplyImpl
