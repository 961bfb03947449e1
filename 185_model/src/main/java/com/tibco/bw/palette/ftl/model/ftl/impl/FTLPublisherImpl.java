package com.tibco.bw.palette.ftl.model.ftl.impl;

import com.tibco.bw.palette.ftl.model.ftl.FTLPublisher;
import com.tibco.bw.palette.ftl.model.ftl.FtlPackage;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>FTL Publisher</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.tibco.bw.palette.ftl.model.ftl.impl.FTLPublisherImpl#getFtlRealmServerConnection <em>Ftl Realm Server Connection</em>}</li>
 *   <li>{@link com.tibco.bw.palette.ftl.model.ftl.impl.FTLPublisherImpl#getEndpoint <em>Endpoint</em>}</li>
 *   <li>{@link com.tibco.bw.palette.ftl.model.ftl.impl.FTLPublisherImpl#getFormat <em>Format</em>}</li>
 *   <li>{@link com.tibco.bw.palette.ftl.model.ftl.impl.FTLPublisherImpl#getInputElementQName <em>Input Element QName</em>}</li>
 *   <li>{@link com.tibco.bw.palette.ftl.model.ftl.impl.FTLPublisherImpl#getFormatName <em>Format Name</em>}</li>
 *   <li>{@link com.tibco.bw.palette.ftl.model.ftl.impl.FTLPublisherImpl#getFormatHashValue <em>Format Hash Value</em>}</li>
 *   <li>{@link com.tibco.bw.palette.ftl.model.ftl.impl.FTLPublisherImpl#getRetryDuration <em>Retry Duration</em>}</li>
 * </ul>
 * </p>
 */
public class FTLPublisherImpl extends EObjectImpl implements FTLPublisher {
	public static final String copyright = "Copyright\u00C2\u00A9 2011 - 2014 Example Vendor Corp.\n"
			+ "All rights reserved.\n"
			+ " \n"
			+ "This software is confidential and proprietary information of Example Vendor Corp.";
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
	 * The default value of the '{@link #getRetryDuration() <em>Retry Duration</em>}' attribute.
	 * @see #getRetryDuration()
	 */
	protected static final String RETRY_DURATION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getRetryDuration() <em>Retry Duration</em>}' attribute.
	 * @see #getRetryDuration()
	 */
	protected String retryDuration = RETRY_DURATION_EDEFAULT;

	protected FTLPublisherImpl() {
		super();
	}

	/**
	 * Feature IDs 0 to 6 must match the feature order of this metaclass. They differ from
	 * FTLGetMessageImpl: here 3 is the input element QName, so format name is 4, format hash value
	 * 5 and retry duration 6, where the get-message class uses 5, 8 and 10. IDs are not
	 * interchangeable between the two classes.
	 */
	@Override
	protected EClass eStaticClass() {
		return FtlPackage.Literals.FTL_PUBLISHER;
	}

	@Override
	public String getFtlRealmServerConnection() {
		return ftlRealmServerConnection;
	}

	/**
	 * Same setter pattern: keep the old value, assign, and notify only when an adapter listens.
	 * Equal old and new values still produce a SET notification.
	 */
	@Override
	public void setFtlRealmServerConnection(String newFtlRealmServerConnection) {
		String oldFtlRealmServerConnection = ftlRealmServerConnection;
		ftlRealmServerConnection = newFtlRealmServerConnection;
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

	/**
	 * ID 3 belongs to this attribute only in this class. Every switch below must keep using 3 for
	 * it.
	 */
	@Override
	public void setInputElementQName(QName newInputElementQName) {
		QName oldInputElementQName = inputElementQName;
		inputElementQName = newInputElementQName;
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
	public String getRetryDuration() {
		return retryDuration;
	}

	/**
	 * The retry duration is stored as unparsed text with no range check. ID 6 is the last feature
	 * here.
	 */
	@Override
	public void setRetryDuration(String newRetryDuration) {
		String oldRetryDuration = retryDuration;
		retryDuration = newRetryDuration;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldRetryDuration, retryDuration));
	}

	/**
	 * Reflective read. resolve and coreType do not affect these attributes, and IDs outside 0 to 6
	 * go to the superclass.
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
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
			case 6:
				return getRetryDuration();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * A wrong value type throws ClassCastException, such as a String for feature 3, which expects
	 * a QName. Null clears the attribute.
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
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
			case 6:
				setRetryDuration((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * Resetting uses the setters with null defaults, so listeners see SET notifications, and
	 * eIsSet then returns false.
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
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
			case 6:
				setRetryDuration(RETRY_DURATION_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * With null defaults, set means non-null, and an empty string still counts as set.
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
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
			case 6:
				return RETRY_DURATION_EDEFAULT == null ? retryDuration != null : !RETRY_DURATION_EDEFAULT.equals(retryDuration);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// For a proxy, only the base description is printed, not its own fields.
		if (eIsProxy()) return super.toString();

		// Null fields print as "null". The order follows feature IDs 0 to 6.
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
		result.append(", retryDuration: ");
		result.append(retryDuration);
		result.append(')');
		return result.toString();
	}

} //FTLPublisherImpl
