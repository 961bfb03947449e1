/*
 * Stores sixteen attributes of a request-reply model object as plain EMF attributes: thirteen
 * strings, two QNames and one int, each kept in a protected field that starts from a matching
 * default constant. Each setter saves the old value, assigns the new one and, only when listeners
 * need it, sends an EMF SET notification tagged with a fixed feature ID from 0 to 15. The
 * reflective methods eGet, eSet, eUnset and eIsSet switch on those same IDs and route each case
 * through the typed getters and setters. Reflective and direct access therefore share one code
 * path and one notification behaviour, and IDs outside 0 to 15 go up to EObjectImpl.
 */
package com.tibco.bw.palette.ftl.model.ftl.impl;

import com.tibco.bw.palette.ftl.model.ftl.FTLRequestReply;
import com.tibco.bw.palette.ftl.model.ftl.FtlPackage;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>FTL Request Reply</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 * <li>{@link com.tibco.bw.palette.ftl.model.ftl.impl.FTLRequestReplyImpl#getFtlRealmServerConnection <em>Ftl Realm Server
 * Connection</em>}</li>
 * <li>{@link com.tibco.bw.palette.ftl.model.ftl.impl.FTLRequestReplyImpl#getEndpoint <em>Endpoint</em>}</li>
 * <li>{@link com.tibco.bw.palette.ftl.model.ftl.impl.FTLRequestReplyImpl#getRequestFormat <em>Request Format</em>}</li>
 * <li>{@link com.tibco.bw.palette.ftl.model.ftl.impl.FTLRequestReplyImpl#getRequestFormatName <em>Request Format Name</em>
 * }</li>
 * <li>{@link com.tibco.bw.palette.ftl.model.ftl.impl.FTLRequestReplyImpl#getInputElementQName <em>Input Element QName</em>}
 * </li>
 * <li>{@link com.tibco.bw.palette.ftl.model.ftl.impl.FTLRequestReplyImpl#getReplyFormat <em>Reply Format</em>}</li>
 * <li>{@link com.tibco.bw.palette.ftl.model.ftl.impl.FTLRequestReplyImpl#getReplyFormatName <em>Reply Format Name</em>}</li>
 * <li>{@link com.tibco.bw.palette.ftl.model.ftl.impl.FTLRequestReplyImpl#getOutputElementQName <em>Output Element QName</em>}
 * </li>
 * <li>{@link com.tibco.bw.palette.ftl.model.ftl.impl.FTLRequestReplyImpl#getThreadPoolMinSize <em>Thread Pool Min Size</em>}
 * </li>
 * <li>{@link com.tibco.bw.palette.ftl.model.ftl.impl.FTLRequestReplyImpl#getThreadPoolMaxSize <em>Thread Pool Max Size</em>}
 * </li>
 * <li>{@link com.tibco.bw.palette.ftl.model.ftl.impl.FTLRequestReplyImpl#getThreadPoolIdleTimeout <em>Thread Pool Idle
 * Timeout</em>}</li>
 * <li>{@link com.tibco.bw.palette.ftl.model.ftl.impl.FTLRequestReplyImpl#getActivityTimeout <em>Activity Timeout</em>}</li>
 * <li>{@link com.tibco.bw.palette.ftl.model.ftl.impl.FTLRequestReplyImpl#getReplyFormatHashValue <em>Reply Format Hash Value
 * </em>}</li>
 * <li>{@link com.tibco.bw.palette.ftl.model.ftl.impl.FTLRequestReplyImpl#getRequestFormatHashValue <em>Request Format Hash
 * Value</em>}</li>
 * <li>{@link com.tibco.bw.palette.ftl.model.ftl.impl.FTLRequestReplyImpl#getReplyEndpoint <em>Reply Endpoint</em>}</li>
 * <li>{@link com.tibco.bw.palette.ftl.model.ftl.impl.FTLRequestReplyImpl#getRetryDuration <em>Retry Duration</em>}</li>
 * </ul>
 */
public class FTLRequestReplyImpl extends EObjectImpl implements FTLRequestReply {
	public static final String copyright = "Copyright\u00c2\u00a9 2011 - 2014 Example Vendor.\nAll rights reserved.\n \nThis software is confidential and proprietary information of Example Vendor.";

	/**
	 * Each EDEFAULT constant serves three roles for its field: it is the initial value, the value
	 * eUnset restores, and the value eIsSet compares against. Changing one default therefore
	 * changes all three behaviours at once.
	 */
	protected static final String FTL_REALM_SERVER_CONNECTION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getFtlRealmServerConnection() <em>Ftl Realm Server Connection</em>}' attribute.
	 * 
	 * @see #getFtlRealmServerConnection()
	 */
	protected String ftlRealmServerConnection = FTL_REALM_SERVER_CONNECTION_EDEFAULT;

	/**
	 * Like every String and QName default in this class, this is null, so a freshly built object
	 * reports this attribute as not set.
	 */
	protected static final String ENDPOINT_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getEndpoint() <em>Endpoint</em>}' attribute.
	 * 
	 * @see #getEndpoint()
	 */
	protected String endpoint = ENDPOINT_EDEFAULT;

	protected static final String REQUEST_FORMAT_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getRequestFormat() <em>Request Format</em>}' attribute.
	 * 
	 * @see #getRequestFormat()
	 */
	protected String requestFormat = REQUEST_FORMAT_EDEFAULT;

	protected static final String REQUEST_FORMAT_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getRequestFormatName() <em>Request Format Name</em>}' attribute.
	 * 
	 * @see #getRequestFormatName()
	 */
	protected String requestFormatName = REQUEST_FORMAT_NAME_EDEFAULT;

	/**
	 * QName defaults follow the same null rule as the string ones, so eIsSet for features 4 and 7
	 * reduces to a plain non-null check.
	 */
	protected static final QName INPUT_ELEMENT_QNAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getInputElementQName() <em>Input Element QName</em>}' attribute.
	 * 
	 * @see #getInputElementQName()
	 */
	protected QName inputElementQName = INPUT_ELEMENT_QNAME_EDEFAULT;

	protected static final String REPLY_FORMAT_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getReplyFormat() <em>Reply Format</em>}' attribute.
	 * 
	 * @see #getReplyFormat()
	 */
	protected String replyFormat = REPLY_FORMAT_EDEFAULT;

	protected static final String REPLY_FORMAT_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getReplyFormatName() <em>Reply Format Name</em>}' attribute.
	 * 
	 * @see #getReplyFormatName()
	 */
	protected String replyFormatName = REPLY_FORMAT_NAME_EDEFAULT;

	protected static final QName OUTPUT_ELEMENT_QNAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getOutputElementQName() <em>Output Element QName</em>}' attribute.
	 * 
	 * @see #getOutputElementQName()
	 */
	protected QName outputElementQName = OUTPUT_ELEMENT_QNAME_EDEFAULT;

	/**
	 * The pool sizes are held as text rather than numbers, so nothing here parses them or checks
	 * that the minimum is at most the maximum; any string, including null, is stored as given.
	 */
	protected static final String THREAD_POOL_MIN_SIZE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getThreadPoolMinSize() <em>Thread Pool Min Size</em>}' attribute.
	 * 
	 * @see #getThreadPoolMinSize()
	 */
	protected String threadPoolMinSize = THREAD_POOL_MIN_SIZE_EDEFAULT;

	protected static final String THREAD_POOL_MAX_SIZE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getThreadPoolMaxSize() <em>Thread Pool Max Size</em>}' attribute.
	 * 
	 * @see #getThreadPoolMaxSize()
	 */
	protected String threadPoolMaxSize = THREAD_POOL_MAX_SIZE_EDEFAULT;

	/**
	 * The only primitive default in the class. Because 0 is both the initial and the default
	 * value, explicitly setting 0 cannot be told apart from never setting it: after
	 * setThreadPoolIdleTimeout(0), eIsSet(10) still returns false.
	 */
	protected static final int THREAD_POOL_IDLE_TIMEOUT_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getThreadPoolIdleTimeout() <em>Thread Pool Idle Timeout</em>}' attribute.
	 * 
	 * @see #getThreadPoolIdleTimeout()
	 */
	protected int threadPoolIdleTimeout = THREAD_POOL_IDLE_TIMEOUT_EDEFAULT;

	/**
	 * Like the pool sizes, this timeout is kept as a string, so any unit or numeric form is left
	 * to whatever code reads it.
	 */
	protected static final String ACTIVITY_TIMEOUT_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getActivityTimeout() <em>Activity Timeout</em>}' attribute.
	 * 
	 * @see #getActivityTimeout()
	 */
	protected String activityTimeout = ACTIVITY_TIMEOUT_EDEFAULT;

	protected static final String REPLY_FORMAT_HASH_VALUE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getReplyFormatHashValue() <em>Reply Format Hash Value</em>}' attribute.
	 * 
	 * @see #getReplyFormatHashValue()
	 */
	protected String replyFormatHashValue = REPLY_FORMAT_HASH_VALUE_EDEFAULT;

	protected static final String REQUEST_FORMAT_HASH_VALUE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getRequestFormatHashValue() <em>Request Format Hash Value</em>}' attribute.
	 * 
	 * @see #getRequestFormatHashValue()
	 */
	protected String requestFormatHashValue = REQUEST_FORMAT_HASH_VALUE_EDEFAULT;

	protected static final String REPLY_ENDPOINT_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getReplyEndpoint() <em>Reply Endpoint</em>}' attribute.
	 * 
	 * @see #getReplyEndpoint()
	 */
	protected String replyEndpoint = REPLY_ENDPOINT_EDEFAULT;

	protected static final String RETRY_DURATION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getRetryDuration() <em>Retry Duration</em>}' attribute.
	 * 
	 * @see #getRetryDuration()
	 */
	protected String retryDuration = RETRY_DURATION_EDEFAULT;

	/**
	 * Being protected, the constructor cannot be called with new from outside this package or its
	 * subclasses.
	 */
	protected FTLRequestReplyImpl() {
		super();
	}

	/**
	 * EMF reflective callers find features through this metaclass and turn them into the numeric
	 * IDs that the switch statements below use. The numbering 0 to 15 in this class has to agree
	 * with the feature order of that class, or reflective reads and writes would reach the wrong
	 * field.
	 */
	@Override
	protected EClass eStaticClass() {
		return FtlPackage.Literals.FTL_REQUEST_REPLY;
	}

	@Override
	public String getFtlRealmServerConnection() {
		return ftlRealmServerConnection;
	}

	/**
	 * The old value is captured before the assignment so the notification can carry both old and
	 * new values. The notification object is only built when eNotificationRequired() is true,
	 * which avoids allocation when no adapter is listening. There is no equality check, so setting
	 * the same value again still fires a SET event whose old and new values are equal.
	 */
	@Override
	public void setFtlRealmServerConnection(String newFtlRealmServerConnection) {
		String oldFtlRealmServerConnection = ftlRealmServerConnection;
		ftlRealmServerConnection = newFtlRealmServerConnection;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0,
					oldFtlRealmServerConnection, ftlRealmServerConnection));
	}

	@Override
	public String getEndpoint() {
		return endpoint;
	}

	/**
	 * Follows the same save, assign and notify order as setFtlRealmServerConnection, and reports
	 * feature ID 1 so listeners can tell which attribute changed.
	 */
	@Override
	public void setEndpoint(String newEndpoint) {
		String oldEndpoint = endpoint;
		endpoint = newEndpoint;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldEndpoint,
					endpoint));
	}

	@Override
	public String getRequestFormat() {
		return requestFormat;
	}

	/**
	 * Reports feature ID 2. eGet and eSet use the same number, so a listener can map the
	 * notification back to the reflective feature.
	 */
	@Override
	public void setRequestFormat(String newRequestFormat) {
		String oldRequestFormat = requestFormat;
		requestFormat = newRequestFormat;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldRequestFormat,
					requestFormat));
	}

	@Override
	public String getRequestFormatName() {
		return requestFormatName;
	}

	@Override
	public void setRequestFormatName(String newRequestFormatName) {
		String oldRequestFormatName = requestFormatName;
		requestFormatName = newRequestFormatName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3,
					oldRequestFormatName, requestFormatName));
	}

	@Override
	public QName getInputElementQName() {
		return inputElementQName;
	}

	/**
	 * The field keeps the very QName reference passed in, and the notification carries the
	 * previous reference as its old value; null is accepted and makes eIsSet(4) false.
	 */
	@Override
	public void setInputElementQName(QName newInputElementQName) {
		QName oldInputElementQName = inputElementQName;
		inputElementQName = newInputElementQName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4,
					oldInputElementQName, inputElementQName));
	}

	@Override
	public String getReplyFormat() {
		return replyFormat;
	}

	@Override
	public void setReplyFormat(String newReplyFormat) {
		String oldReplyFormat = replyFormat;
		replyFormat = newReplyFormat;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldReplyFormat,
					replyFormat));
	}

	@Override
	public String getReplyFormatName() {
		return replyFormatName;
	}

	/**
	 * Reports feature ID 6. The reply attributes (5, 6, 7) mirror the request attributes (2, 3, 4)
	 * but are stored and notified on their own, so changing one side never touches the other.
	 */
	@Override
	public void setReplyFormatName(String newReplyFormatName) {
		String oldReplyFormatName = replyFormatName;
		replyFormatName = newReplyFormatName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6,
					oldReplyFormatName, replyFormatName));
	}

	@Override
	public QName getOutputElementQName() {
		return outputElementQName;
	}

	@Override
	public void setOutputElementQName(QName newOutputElementQName) {
		QName oldOutputElementQName = outputElementQName;
		outputElementQName = newOutputElementQName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7,
					oldOutputElementQName, outputElementQName));
	}

	@Override
	public String getThreadPoolMinSize() {
		return threadPoolMinSize;
	}

	/**
	 * Reports feature ID 8. The value is stored unchecked; a non-numeric string is kept as is.
	 */
	@Override
	public void setThreadPoolMinSize(String newThreadPoolMinSize) {
		String oldThreadPoolMinSize = threadPoolMinSize;
		threadPoolMinSize = newThreadPoolMinSize;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8,
					oldThreadPoolMinSize, threadPoolMinSize));
	}

	@Override
	public String getThreadPoolMaxSize() {
		return threadPoolMaxSize;
	}

	@Override
	public void setThreadPoolMaxSize(String newThreadPoolMaxSize) {
		String oldThreadPoolMaxSize = threadPoolMaxSize;
		threadPoolMaxSize = newThreadPoolMaxSize;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 9,
					oldThreadPoolMaxSize, threadPoolMaxSize));
	}

	@Override
	public int getThreadPoolIdleTimeout() {
		return threadPoolIdleTimeout;
	}

	/**
	 * Because both values are ints, this uses the int form of ENotificationImpl, so listeners read
	 * the change through getOldIntValue and getNewIntValue rather than as objects. Example:
	 * changing 0 to 30 sends a SET for feature 10 with old 0 and new 30.
	 */
	@Override
	public void setThreadPoolIdleTimeout(int newThreadPoolIdleTimeout) {
		int oldThreadPoolIdleTimeout = threadPoolIdleTimeout;
		threadPoolIdleTimeout = newThreadPoolIdleTimeout;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 10,
					oldThreadPoolIdleTimeout, threadPoolIdleTimeout));
	}

	@Override
	public String getActivityTimeout() {
		return activityTimeout;
	}

	@Override
	public void setActivityTimeout(String newActivityTimeout) {
		String oldActivityTimeout = activityTimeout;
		activityTimeout = newActivityTimeout;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 11,
					oldActivityTimeout, activityTimeout));
	}

	@Override
	public String getReplyFormatHashValue() {
		return replyFormatHashValue;
	}

	/**
	 * Reports feature ID 12. Nothing here recomputes this value from replyFormat; the two are set
	 * on their own and can drift apart if a caller updates only one.
	 */
	@Override
	public void setReplyFormatHashValue(String newReplyFormatHashValue) {
		String oldReplyFormatHashValue = replyFormatHashValue;
		replyFormatHashValue = newReplyFormatHashValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					12, oldReplyFormatHashValue, replyFormatHashValue));
	}

	@Override
	public String getRequestFormatHashValue() {
		return requestFormatHashValue;
	}

	/**
	 * Reports feature ID 13, the request-side counterpart of feature 12, with the same
	 * independence from requestFormat.
	 */
	@Override
	public void setRequestFormatHashValue(String newRequestFormatHashValue) {
		String oldRequestFormatHashValue = requestFormatHashValue;
		requestFormatHashValue = newRequestFormatHashValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					13, oldRequestFormatHashValue,
					requestFormatHashValue));
	}

	@Override
	public String getReplyEndpoint() {
		return replyEndpoint;
	}

	@Override
	public void setReplyEndpoint(String newReplyEndpoint) {
		String oldReplyEndpoint = replyEndpoint;
		replyEndpoint = newReplyEndpoint;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 14,
					oldReplyEndpoint, replyEndpoint));
	}

	@Override
	public String getRetryDuration() {
		return retryDuration;
	}

	/**
	 * Reports feature ID 15, the highest ID this class handles; any feature added later would need
	 * a matching case in each of the four reflective switches.
	 */
	@Override
	public void setRetryDuration(String newRetryDuration) {
		String oldRetryDuration = retryDuration;
		retryDuration = newRetryDuration;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 15,
					oldRetryDuration, retryDuration));
	}

	/**
	 * The resolve and coreType flags have no effect on these cases, since every feature here is a
	 * plain attribute. Case 10 autoboxes the int, so callers receive an Integer. Any ID not listed
	 * falls through to the superclass.
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case 0:
			return getFtlRealmServerConnection();
		case 1:
			return getEndpoint();
		case 2:
			return getRequestFormat();
		case 3:
			return getRequestFormatName();
		case 4:
			return getInputElementQName();
		case 5:
			return getReplyFormat();
		case 6:
			return getReplyFormatName();
		case 7:
			return getOutputElementQName();
		case 8:
			return getThreadPoolMinSize();
		case 9:
			return getThreadPoolMaxSize();
		case 10:
			return getThreadPoolIdleTimeout();
		case 11:
			return getActivityTimeout();
		case 12:
			return getReplyFormatHashValue();
		case 13:
			return getRequestFormatHashValue();
		case 14:
			return getReplyEndpoint();
		case 15:
			return getRetryDuration();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * Each case casts newValue to the attribute's type, so a value of the wrong type throws
	 * ClassCastException before anything changes. Each case returns, so the superclass is only
	 * reached for IDs this class does not handle.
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
			setRequestFormat((String)newValue);
			return;
		case 3:
			setRequestFormatName((String)newValue);
			return;
		case 4:
			setInputElementQName((QName)newValue);
			return;
		case 5:
			setReplyFormat((String)newValue);
			return;
		case 6:
			setReplyFormatName((String)newValue);
			return;
		case 7:
			setOutputElementQName((QName)newValue);
			return;
		case 8:
			setThreadPoolMinSize((String)newValue);
			return;
		case 9:
			setThreadPoolMaxSize((String)newValue);
			return;
		case 10:
			// Unboxing means a null newValue throws NullPointerException here, unlike the String
			// and QName cases, which accept null.
			setThreadPoolIdleTimeout((Integer)newValue);
			return;
		case 11:
			setActivityTimeout((String)newValue);
			return;
		case 12:
			setReplyFormatHashValue((String)newValue);
			return;
		case 13:
			setRequestFormatHashValue((String)newValue);
			return;
		case 14:
			setReplyEndpoint((String)newValue);
			return;
		case 15:
			setRetryDuration((String)newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * Unsetting writes the default back through the normal setter, so listeners receive an
	 * ordinary SET notification whose new value is the default, not a separate unset event.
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
			setRequestFormat(REQUEST_FORMAT_EDEFAULT);
			return;
		case 3:
			setRequestFormatName(REQUEST_FORMAT_NAME_EDEFAULT);
			return;
		case 4:
			setInputElementQName(INPUT_ELEMENT_QNAME_EDEFAULT);
			return;
		case 5:
			setReplyFormat(REPLY_FORMAT_EDEFAULT);
			return;
		case 6:
			setReplyFormatName(REPLY_FORMAT_NAME_EDEFAULT);
			return;
		case 7:
			setOutputElementQName(OUTPUT_ELEMENT_QNAME_EDEFAULT);
			return;
		case 8:
			setThreadPoolMinSize(THREAD_POOL_MIN_SIZE_EDEFAULT);
			return;
		case 9:
			setThreadPoolMaxSize(THREAD_POOL_MAX_SIZE_EDEFAULT);
			return;
		case 10:
			// Restores 0, which eIsSet then treats as unset, so eUnset(10) followed by eIsSet(10)
			// gives false.
			setThreadPoolIdleTimeout(THREAD_POOL_IDLE_TIMEOUT_EDEFAULT);
			return;
		case 11:
			setActivityTimeout(ACTIVITY_TIMEOUT_EDEFAULT);
			return;
		case 12:
			setReplyFormatHashValue(REPLY_FORMAT_HASH_VALUE_EDEFAULT);
			return;
		case 13:
			setRequestFormatHashValue(REQUEST_FORMAT_HASH_VALUE_EDEFAULT);
			return;
		case 14:
			setReplyEndpoint(REPLY_ENDPOINT_EDEFAULT);
			return;
		case 15:
			setRetryDuration(RETRY_DURATION_EDEFAULT);
			return;
		}
		super.eUnset(featureID);
	}

	/**
	 * Each object case checks whether the default is null before calling equals, so equals is
	 * never called on a null default. Since every String and QName default here is null, the left
	 * branch is the one taken: any non-null value, whatever its content, counts as set.
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case 0:
			// Example: after setFtlRealmServerConnection(null) this returns false; after setting
			// any non-null string it returns true.
			return FTL_REALM_SERVER_CONNECTION_EDEFAULT == null ? ftlRealmServerConnection != null
					: !FTL_REALM_SERVER_CONNECTION_EDEFAULT.equals(ftlRealmServerConnection);
		case 1:
			return ENDPOINT_EDEFAULT == null ? endpoint != null : !ENDPOINT_EDEFAULT.equals(endpoint);
		case 2:
			return REQUEST_FORMAT_EDEFAULT == null ? requestFormat != null : !REQUEST_FORMAT_EDEFAULT.equals(requestFormat);
		case 3:
			return REQUEST_FORMAT_NAME_EDEFAULT == null ? requestFormatName != null
					: !REQUEST_FORMAT_NAME_EDEFAULT.equals(requestFormatName);
		case 4:
			return INPUT_ELEMENT_QNAME_EDEFAULT == null ? inputElementQName != null
					: !INPUT_ELEMENT_QNAME_EDEFAULT.equals(inputElementQName);
		case 5:
			return REPLY_FORMAT_EDEFAULT == null ? replyFormat != null : !REPLY_FORMAT_EDEFAULT.equals(replyFormat);
		case 6:
			return REPLY_FORMAT_NAME_EDEFAULT == null ? replyFormatName != null
					: !REPLY_FORMAT_NAME_EDEFAULT.equals(replyFormatName);
		case 7:
			return OUTPUT_ELEMENT_QNAME_EDEFAULT == null ? outputElementQName != null
					: !OUTPUT_ELEMENT_QNAME_EDEFAULT.equals(outputElementQName);
		case 8:
			return THREAD_POOL_MIN_SIZE_EDEFAULT == null ? threadPoolMinSize != null
					: !THREAD_POOL_MIN_SIZE_EDEFAULT.equals(threadPoolMinSize);
		case 9:
			return THREAD_POOL_MAX_SIZE_EDEFAULT == null ? threadPoolMaxSize != null
					: !THREAD_POOL_MAX_SIZE_EDEFAULT.equals(threadPoolMaxSize);
		case 10:
			// Primitive comparison; no null check is needed because the int field always has a
			// value.
			return threadPoolIdleTimeout != THREAD_POOL_IDLE_TIMEOUT_EDEFAULT;
		case 11:
			return ACTIVITY_TIMEOUT_EDEFAULT == null ? activityTimeout != null
					: !ACTIVITY_TIMEOUT_EDEFAULT.equals(activityTimeout);
		case 12:
			return REPLY_FORMAT_HASH_VALUE_EDEFAULT == null ? replyFormatHashValue != null
					: !REPLY_FORMAT_HASH_VALUE_EDEFAULT.equals(replyFormatHashValue);
		case 13:
			return REQUEST_FORMAT_HASH_VALUE_EDEFAULT == null ? requestFormatHashValue != null
					: !REQUEST_FORMAT_HASH_VALUE_EDEFAULT.equals(requestFormatHashValue);
		case 14:
			return REPLY_ENDPOINT_EDEFAULT == null ? replyEndpoint != null
					: !REPLY_ENDPOINT_EDEFAULT.equals(replyEndpoint);
		case 15:
			return RETRY_DURATION_EDEFAULT == null ? retryDuration != null
					: !RETRY_DURATION_EDEFAULT.equals(retryDuration);
		}
		// Reached only for IDs outside 0 to 15, which this class leaves to EObjectImpl.
		return super.eIsSet(featureID);
	}

	/**
	 * A proxy's attribute fields have not been loaded, so for a proxy only the inherited text is
	 * returned and the field listing is skipped.
	 */
	@Override
	public String toString() {
		if (eIsProxy())
			return super.toString();

		// Starts from the inherited description and then appends every attribute in feature-ID
		// order, for example "... (ftlRealmServerConnection: null, endpoint: null, ...
		// retryDuration: null)". Null fields print as the word null, because StringBuffer.append
		// writes that for a null reference.
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (ftlRealmServerConnection: ");
		result.append(ftlRealmServerConnection);
		result.append(", endpoint: ");
		result.append(endpoint);
		result.append(", requestFormat: ");
		result.append(requestFormat);
		result.append(", requestFormatName: ");
		result.append(requestFormatName);
		result.append(", inputElementQName: ");
		result.append(inputElementQName);
		result.append(", replyFormat: ");
		result.append(replyFormat);
		result.append(", replyFormatName: ");
		result.append(replyFormatName);
		result.append(", outputElementQName: ");
		result.append(outputElementQName);
		result.append(", threadPoolMinSize: ");
		result.append(threadPoolMinSize);
		result.append(", threadPoolMaxSize: ");
		result.append(threadPoolMaxSize);
		result.append(", threadPoolIdleTimeout: ");
		// The idle timeout is appended as an int, so an unset value prints as 0 rather than null,
		// unlike its neighbours.
		result.append(threadPoolIdleTimeout);
		result.append(", activityTimeout: ");
		result.append(activityTimeout);
		result.append(", replyFormatHashValue: ");
		result.append(replyFormatHashValue);
		result.append(", requestFormatHashValue: ");
		result.append(requestFormatHashValue);
		result.append(", replyEndpoint: ");
		result.append(replyEndpoint);
		result.append(", retryDuration: ");
		result.append(retryDuration);
		// Closes the parenthesised list opened by the first append; any new attribute must be
		// added before this line to stay inside it.
		result.append(')');
		return result.toString();
	}

} // FTLRequestReplyImpl
