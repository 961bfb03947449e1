package com.tibco.bw.palette.ftl.model.ftl.impl;

import com.tibco.bw.palette.ftl.model.ftl.FTLGetMessage;
import com.tibco.bw.palette.ftl.model.ftl.FtlPackage;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>FTL Get Message</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.tibco.bw.palette.ftl.model.ftl.impl.FTLGetMessageImpl#getFtlRealmServerConnection <em>Ftl Realm Server Connection</em>}</li>
 *   <li>{@link com.tibco.bw.palette.ftl.model.ftl.impl.FTLGetMessageImpl#getEndpoint <em>Endpoint</em>}</li>
 *   <li>{@link com.tibco.bw.palette.ftl.model.ftl.impl.FTLGetMessageImpl#getFormat <em>Format</em>}</li>
 *   <li>{@link com.tibco.bw.palette.ftl.model.ftl.impl.FTLGetMessageImpl#getContentMatcher <em>Content Matcher</em>}</li>
 *   <li>{@link com.tibco.bw.palette.ftl.model.ftl.impl.FTLGetMessageImpl#getOutputElementQName <em>Output Element QName</em>}</li>
 *   <li>{@link com.tibco.bw.palette.ftl.model.ftl.impl.FTLGetMessageImpl#getFormatName <em>Format Name</em>}</li>
 *   <li>{@link com.tibco.bw.palette.ftl.model.ftl.impl.FTLGetMessageImpl#getSubscriberName <em>Subscriber Name</em>}</li>
 *   <li>{@link com.tibco.bw.palette.ftl.model.ftl.impl.FTLGetMessageImpl#getDurableName <em>Durable Name</em>}</li>
 *   <li>{@link com.tibco.bw.palette.ftl.model.ftl.impl.FTLGetMessageImpl#getFormatHashValue <em>Format Hash Value</em>}</li>
 *   <li>{@link com.tibco.bw.palette.ftl.model.ftl.impl.FTLGetMessageImpl#getActivityTimeout <em>Activity Timeout</em>}</li>
 *   <li>{@link com.tibco.bw.palette.ftl.model.ftl.impl.FTLGetMessageImpl#getRetryDuration <em>Retry Duration</em>}</li>
 * </ul>
 * </p>
 */
public class FTLGetMessageImpl extends EObjectImpl implements FTLGetMessage {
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
	 * The default value of the '{@link #getContentMatcher() <em>Content Matcher</em>}' attribute.
	 * @see #getContentMatcher()
	 */
	protected static final String CONTENT_MATCHER_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getContentMatcher() <em>Content Matcher</em>}' attribute.
	 * @see #getContentMatcher()
	 */
	protected String contentMatcher = CONTENT_MATCHER_EDEFAULT;

	/**
	 * The default value of the '{@link #getOutputElementQName() <em>Output Element QName</em>}' attribute.
	 * @see #getOutputElementQName()
	 */
	protected static final QName OUTPUT_ELEMENT_QNAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getOutputElementQName() <em>Output Element QName</em>}' attribute.
	 * @see #getOutputElementQName()
	 */
	protected QName outputElementQName = OUTPUT_ELEMENT_QNAME_EDEFAULT;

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
	 * The default value of the '{@link #getSubscriberName() <em>Subscriber Name</em>}' attribute.
	 * @see #getSubscriberName()
	 */
	protected static final String SUBSCRIBER_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getSubscriberName() <em>Subscriber Name</em>}' attribute.
	 * @see #getSubscriberName()
	 */
	protected String subscriberName = SUBSCRIBER_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getDurableName() <em>Durable Name</em>}' attribute.
	 * @see #getDurableName()
	 */
	protected static final String DURABLE_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDurableName() <em>Durable Name</em>}' attribute.
	 * @see #getDurableName()
	 */
	protected String durableName = DURABLE_NAME_EDEFAULT;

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
	 * The default value of the '{@link #getActivityTimeout() <em>Activity Timeout</em>}' attribute.
	 * @see #getActivityTimeout()
	 */
	protected static final String ACTIVITY_TIMEOUT_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getActivityTimeout() <em>Activity Timeout</em>}' attribute.
	 * @see #getActivityTimeout()
	 */
	protected String activityTimeout = ACTIVITY_TIMEOUT_EDEFAULT;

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

	/**
	 * Protected, so only subclasses or code in this package construct it directly. All eleven
	 * attributes start as null.
	 */
	protected FTLGetMessageImpl() {
		super();
	}

	/**
	 * Returns the metaclass from FtlPackage. Feature IDs 0 to 10 used in every setter notification
	 * and every reflective switch below must match the feature order of that class. Reordering its
	 * features means renumbering all of them together.
	 */
	@Override
	protected EClass eStaticClass() {
		return FtlPackage.Literals.FTL_GET_MESSAGE;
	}

	@Override
	public String getFtlRealmServerConnection() {
		return ftlRealmServerConnection;
	}

	/**
	 * Every setter follows one pattern: keep the old value, assign the new one, then notify. There
	 * is no equality check, so setting the same value still sends a SET notification whose old and
	 * new values are equal. ID 0 here must stay in step with case 0 in eGet, eSet, eUnset and
	 * eIsSet.
	 */
	@Override
	public void setFtlRealmServerConnection(String newFtlRealmServerConnection) {
		String oldFtlRealmServerConnection = ftlRealmServerConnection;
		ftlRealmServerConnection = newFtlRealmServerConnection;
		// The field is already updated at this point. eNotificationRequired only decides whether a
		// notification object is built, which it skips when no adapter is attached.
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
	public String getContentMatcher() {
		return contentMatcher;
	}

	@Override
	public void setContentMatcher(String newContentMatcher) {
		String oldContentMatcher = contentMatcher;
		contentMatcher = newContentMatcher;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldContentMatcher, contentMatcher));
	}

	@Override
	public QName getOutputElementQName() {
		return outputElementQName;
	}

	/**
	 * QName is immutable, so holding the passed reference directly cannot let the caller change
	 * the stored name afterwards.
	 */
	@Override
	public void setOutputElementQName(QName newOutputElementQName) {
		QName oldOutputElementQName = outputElementQName;
		outputElementQName = newOutputElementQName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldOutputElementQName, outputElementQName));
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
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldFormatName, formatName));
	}

	@Override
	public String getSubscriberName() {
		return subscriberName;
	}

	@Override
	public void setSubscriberName(String newSubscriberName) {
		String oldSubscriberName = subscriberName;
		subscriberName = newSubscriberName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldSubscriberName, subscriberName));
	}

	@Override
	public String getDurableName() {
		return durableName;
	}

	@Override
	public void setDurableName(String newDurableName) {
		String oldDurableName = durableName;
		durableName = newDurableName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldDurableName, durableName));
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
			eNotify(new ENotificationImpl(this, Notification.SET, 8, oldFormatHashValue, formatHashValue));
	}

	@Override
	public String getActivityTimeout() {
		return activityTimeout;
	}

	/**
	 * The timeout is kept as text. Nothing here parses it or checks its range, so any string,
	 * including an empty one, is stored as given.
	 */
	@Override
	public void setActivityTimeout(String newActivityTimeout) {
		String oldActivityTimeout = activityTimeout;
		activityTimeout = newActivityTimeout;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 9, oldActivityTimeout, activityTimeout));
	}

	@Override
	public String getRetryDuration() {
		return retryDuration;
	}

	/**
	 * The retry duration is stored unparsed, like the timeout. ID 10 is the last feature of this
	 * class.
	 */
	@Override
	public void setRetryDuration(String newRetryDuration) {
		String oldRetryDuration = retryDuration;
		retryDuration = newRetryDuration;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 10, oldRetryDuration, retryDuration));
	}

	/**
	 * Reflective read by feature ID. resolve and coreType make no difference for these plain
	 * attributes. IDs outside 0 to 10 go to the superclass.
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
				return getContentMatcher();
			case 4:
				return getOutputElementQName();
			case 5:
				return getFormatName();
			case 6:
				return getSubscriberName();
			case 7:
				return getDurableName();
			case 8:
				return getFormatHashValue();
			case 9:
				return getActivityTimeout();
			case 10:
				return getRetryDuration();
		}
		// Unknown IDs fall through to EObjectImpl rather than failing here.
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * Reflective write by feature ID. A value of the wrong type throws ClassCastException, for
	 * example a String for feature 4, which expects a QName. Null passes every cast and simply
	 * clears the attribute.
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
				setContentMatcher((String)newValue);
				return;
			case 4:
				setOutputElementQName((QName)newValue);
				return;
			case 5:
				setFormatName((String)newValue);
				return;
			case 6:
				setSubscriberName((String)newValue);
				return;
			case 7:
				setDurableName((String)newValue);
				return;
			case 8:
				setFormatHashValue((String)newValue);
				return;
			case 9:
				setActivityTimeout((String)newValue);
				return;
			case 10:
				setRetryDuration((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * Unsetting goes through the ordinary setter with the null default. Listeners therefore
	 * receive a SET notification, not an UNSET one, and eIsSet reports false afterwards.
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
				setContentMatcher(CONTENT_MATCHER_EDEFAULT);
				return;
			case 4:
				setOutputElementQName(OUTPUT_ELEMENT_QNAME_EDEFAULT);
				return;
			case 5:
				setFormatName(FORMAT_NAME_EDEFAULT);
				return;
			case 6:
				setSubscriberName(SUBSCRIBER_NAME_EDEFAULT);
				return;
			case 7:
				setDurableName(DURABLE_NAME_EDEFAULT);
				return;
			case 8:
				setFormatHashValue(FORMAT_HASH_VALUE_EDEFAULT);
				return;
			case 9:
				setActivityTimeout(ACTIVITY_TIMEOUT_EDEFAULT);
				return;
			case 10:
				setRetryDuration(RETRY_DURATION_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * Every default is null, so an attribute counts as set exactly when it is non-null. An empty
	 * string still counts as set. The equals branch matters only if a default is ever changed to a
	 * non-null value.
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
				return CONTENT_MATCHER_EDEFAULT == null ? contentMatcher != null : !CONTENT_MATCHER_EDEFAULT.equals(contentMatcher);
			case 4:
				return OUTPUT_ELEMENT_QNAME_EDEFAULT == null ? outputElementQName != null : !OUTPUT_ELEMENT_QNAME_EDEFAULT.equals(outputElementQName);
			case 5:
				return FORMAT_NAME_EDEFAULT == null ? formatName != null : !FORMAT_NAME_EDEFAULT.equals(formatName);
			case 6:
				return SUBSCRIBER_NAME_EDEFAULT == null ? subscriberName != null : !SUBSCRIBER_NAME_EDEFAULT.equals(subscriberName);
			case 7:
				return DURABLE_NAME_EDEFAULT == null ? durableName != null : !DURABLE_NAME_EDEFAULT.equals(durableName);
			case 8:
				return FORMAT_HASH_VALUE_EDEFAULT == null ? formatHashValue != null : !FORMAT_HASH_VALUE_EDEFAULT.equals(formatHashValue);
			case 9:
				return ACTIVITY_TIMEOUT_EDEFAULT == null ? activityTimeout != null : !ACTIVITY_TIMEOUT_EDEFAULT.equals(activityTimeout);
			case 10:
				return RETRY_DURATION_EDEFAULT == null ? retryDuration != null : !RETRY_DURATION_EDEFAULT.equals(retryDuration);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy's attribute fields are not the data it stands for, so only the base description
		// is returned.
		if (eIsProxy()) return super.toString();

		// Null attributes are appended as the text "null". The field order follows the feature IDs
		// 0 to 10.
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (ftlRealmServerConnection: ");
		result.append(ftlRealmServerConnection);
		result.append(", endpoint: ");
		result.append(endpoint);
		result.append(", format: ");
		result.append(format);
		result.append(", contentMatcher: ");
		result.append(contentMatcher);
		result.append(", outputElementQName: ");
		result.append(outputElementQName);
		result.append(", formatName: ");
		result.append(formatName);
		result.append(", subscriberName: ");
		result.append(subscriberName);
		result.append(", durableName: ");
		result.append(durableName);
		result.append(", formatHashValue: ");
		result.append(formatHashValue);
		result.append(", activityTimeout: ");
		result.append(activityTimeout);
		result.append(", retryDuration: ");
		result.append(retryDuration);
		result.append(')');
		return result.toString();
	}

} //FTLGetMessageImpl
