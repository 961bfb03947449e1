/*
 * Holds six publisher settings as an EMF model object: a realm server connection, an endpoint, a
 * format, an input element QName, a format name and a format hash value. Each typed setter stores
 * the new value and, when notification is required, sends a SET notification carrying the old
 * value, the new value and a feature ID from 0 to 5. The reflective eGet, eSet, eUnset and eIsSet
 * methods map those same IDs to the typed accessors. Changing an ID therefore means changing it in
 * the setter and in every switch together. IDs outside 0 to 5 are passed on to EObjectImpl.
 */
package com.tibco.bw.cloud.palette.ftl.model.ftl.impl;

import com.tibco.bw.cloud.palette.ftl.model.ftl.FTLPublisher;
import com.tibco.bw.cloud.palette.ftl.model.ftl.FtlPackage;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * Every default constant is null, so a new instance has all six attributes null and eIsSet reports
 * each of them as unset.
 */
public class FTLPublisherImpl extends EObjectImpl implements FTLPublisher {
	

	public static final String copyright = "Copyright\ufffd 2011 - 2014 Northwind Labs.\nAll rights reserved.\n \nThis software is confidential and proprietary information of Northwind Labs.";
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
	 * The default value of the '{@link #getEndpoint() <em>Endpoint</em>}' attribute.
	 * @see #getEndpoint()
	 */
	protected static final String ENDPOINT_EDEFAULT = null;
	/**
	 * The cached value of the '{@link #getEndpoint() <em>Endpoint</em>}' attribute.
	 * @see #getEndpoint()
	 */
	protected String endpoint = ENDPOINT_EDEFAULT;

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
	 * The constructor is protected, so only subclasses or code in this package can create
	 * instances directly.
	 */
	protected FTLPublisherImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// Links this object to its class metadata, which EMF's reflective and feature-ID based
		// operations rely on.
		return FtlPackage.Literals.FTL_PUBLISHER;
	}

	@Override
	public String getFtlRealmServerConnection() {
		return ftlRealmServerConnection;
	}

	@Override
	public void setFtlRealmServerConnection(String newFtlRealmServerConnection) {
		// The old value is read before the assignment so the notification can report both values.
		// There is no equality check, so setting the same value again still sends a SET.
		String oldFtlRealmServerConnection = ftlRealmServerConnection;
		ftlRealmServerConnection = newFtlRealmServerConnection;
		// In EObjectImpl this is true only when adapters are attached and delivery is enabled, so
		// the notification object is not built for objects nobody listens to.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldFtlRealmServerConnection, ftlRealmServerConnection));
	}

	@Override
	public String getEndpoint() {
		return endpoint;
	}

	@Override
	public void setEndpoint(String newEndpoint) {
		String oldEndpoint = endpoint;
		endpoint = newEndpoint;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldEndpoint, endpoint));
	}

	@Override
	public String getFormat() {
		return format;
	}

	@Override
	public void setFormat(String newFormat) {
		String oldFormat = format;
		format = newFormat;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldFormat, format));
	}

	@Override
	public QName getInputElementQName() {
		return inputElementQName;
	}

	@Override
	public void setInputElementQName(QName newInputElementQName) {
		QName oldInputElementQName = inputElementQName;
		inputElementQName = newInputElementQName;
		// This ID 3 must match case 3 in eGet, eSet, eUnset and eIsSet, or listeners and
		// reflective callers will disagree about which attribute changed.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldInputElementQName, inputElementQName));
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
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldFormatName, formatName));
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
		// The resolve and coreType flags have no effect on these plain attributes. For example,
		// featureID 3 returns the current QName, which may be null.
		switch (featureID) {
			case 0:
				return getFtlRealmServerConnection();
			case 1:
				return getEndpoint();
			case 2:
				return getFormat();
			case 3:
				return getInputElementQName();
			case 4:
				return getFormatName();
			case 5:
				return getFormatHashValue();
		}
		// Any ID that is not handled above goes to the superclass.
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				// The casts are unchecked. A non-String value for IDs 0 to 2, 4 or 5, or a
				// non-QName for ID 3, throws ClassCastException before any field changes. A null
				// value casts and is stored.
				setFtlRealmServerConnection((String)newValue);
				return;
			case 1:
				setEndpoint((String)newValue);
				return;
			case 2:
				setFormat((String)newValue);
				return;
			case 3:
				setInputElementQName((QName)newValue);
				return;
			case 4:
				setFormatName((String)newValue);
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
				// Unset goes through the normal setter with the null default. Listeners therefore
				// receive a SET notification rather than an UNSET, and eIsSet afterwards returns
				// false.
				setFtlRealmServerConnection(FTL_REALM_SERVER_CONNECTION_EDEFAULT);
				return;
			case 1:
				setEndpoint(ENDPOINT_EDEFAULT);
				return;
			case 2:
				setFormat(FORMAT_EDEFAULT);
				return;
			case 3:
				setInputElementQName(INPUT_ELEMENT_QNAME_EDEFAULT);
				return;
			case 4:
				setFormatName(FORMAT_NAME_EDEFAULT);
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
				// Because the default is null, a feature counts as set exactly when its field is
				// non-null. The equals branch would apply only if a default were non-null.
				return FTL_REALM_SERVER_CONNECTION_EDEFAULT == null ? ftlRealmServerConnection != null : !FTL_REALM_SERVER_CONNECTION_EDEFAULT.equals(ftlRealmServerConnection);
			case 1:
				return ENDPOINT_EDEFAULT == null ? endpoint != null : !ENDPOINT_EDEFAULT.equals(endpoint);
			case 2:
				return FORMAT_EDEFAULT == null ? format != null : !FORMAT_EDEFAULT.equals(format);
			case 3:
				return INPUT_ELEMENT_QNAME_EDEFAULT == null ? inputElementQName != null : !INPUT_ELEMENT_QNAME_EDEFAULT.equals(inputElementQName);
			case 4:
				return FORMAT_NAME_EDEFAULT == null ? formatName != null : !FORMAT_NAME_EDEFAULT.equals(formatName);
			case 5:
				return FORMAT_HASH_VALUE_EDEFAULT == null ? formatHashValue != null : !FORMAT_HASH_VALUE_EDEFAULT.equals(formatHashValue);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// An unresolved proxy returns only the inherited text, without the attribute values.
		if (eIsProxy()) return super.toString();

		// Produces the inherited text followed by a list such as " (ftlRealmServerConnection: x,
		// endpoint: null, …)". Null fields print as the word null.
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (ftlRealmServerConnection: ");
		result.append(ftlRealmServerConnection);
		result.append(", endpoint: ");
		result.append(endpoint);
		result.append(", format: ");
		result.append(format);
		result.append(", inputElementQName: ");
		result.append(inputElementQName);
		result.append(", formatName: ");
		result.append(formatName);
		result.append(", formatHashValue: ");
		result.append(formatHashValue);
		result.append(')');
		return result.toString();
	}

} //FTLPublisherImpl
