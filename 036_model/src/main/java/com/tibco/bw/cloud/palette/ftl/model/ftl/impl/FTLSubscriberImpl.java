/*
 * Stores fifteen subscriber settings (eleven strings, one QName and three ints) as an EMF object
 * whose fields start at their null or zero defaults. Each typed setter saves the old value,
 * assigns the new one and, when adapters are listening, sends a SET notification tagged with that
 * feature's integer ID. The reflective eGet, eSet, eUnset and eIsSet methods route the same IDs, 0
 * to 14, to those getters and setters, so code that works by feature ID sees the same values and
 * gets the same notifications as direct callers. Any other ID passes to EObjectImpl.
 */
package com.tibco.bw.cloud.palette.ftl.model.ftl.impl;

import com.tibco.bw.cloud.palette.ftl.model.ftl.FTLSubscriber;
import com.tibco.bw.cloud.palette.ftl.model.ftl.FtlPackage;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

public class FTLSubscriberImpl extends EObjectImpl implements FTLSubscriber {
	
	public static final String copyright = "Copyright\ufffd 2011 - 2014 Acme Widgets Corp.\nAll rights reserved.\n \nThis software is confidential and proprietary information of Acme Widgets Corp."; //$NON-NLS-1$
	
	/**
	 * Each feature pairs a static default with an instance field initialised from it; eUnset
	 * writes these defaults back and eIsSet compares against them, so changing a default also
	 * changes what counts as unset.
	 */
	protected static final String FTL_REALM_SERVER_CONNECTION_EDEFAULT = null;
	protected String ftlRealmServerConnection = FTL_REALM_SERVER_CONNECTION_EDEFAULT;
	protected static final String ENDPOINT_EDEFAULT = null;
	protected String endpoint = ENDPOINT_EDEFAULT;
	protected static final String FORMAT_EDEFAULT = null;
	protected String format = FORMAT_EDEFAULT;
	protected static final String CONTENT_MATCHER_EDEFAULT = null;
	protected String contentMatcher = CONTENT_MATCHER_EDEFAULT;
	protected static final QName OUTPUT_ELEMENT_QNAME_EDEFAULT = null;
	protected QName outputElementQName = OUTPUT_ELEMENT_QNAME_EDEFAULT;
	protected static final String FORMAT_NAME_EDEFAULT = null;
	protected String formatName = FORMAT_NAME_EDEFAULT;
	protected static final String SUBSCRIBER_NAME_EDEFAULT = null;
	protected String subscriberName = SUBSCRIBER_NAME_EDEFAULT;
	protected static final String ACKNOWLEDGEMENT_MODE_EDEFAULT = null;
	protected String acknowledgementMode = ACKNOWLEDGEMENT_MODE_EDEFAULT;
	/**
	 * For the int features the default is 0, so an explicit value of 0 cannot be told apart from
	 * never set: eIsSet reports false and toString shows 0.
	 */
	protected static final int QUEUE_DISPATCHER_THREADS_EDEFAULT = 0;
	protected int queueDispatcherThreads = QUEUE_DISPATCHER_THREADS_EDEFAULT;
	protected static final String QUEUE_OVERFLOW_DISCARD_POLICY_EDEFAULT = null;
	protected String queueOverflowDiscardPolicy = QUEUE_OVERFLOW_DISCARD_POLICY_EDEFAULT;
	protected static final int QUEUE_SIZE_EDEFAULT = 0;
	protected int queueSize = QUEUE_SIZE_EDEFAULT;
	/**
	 * Thread pool minimum and maximum are kept as text, while the idle timeout is an int; this
	 * class stores the text as given and does no parsing or range check.
	 */
	protected static final String THREAD_POOL_MIN_SIZE_EDEFAULT = null;
	protected String threadPoolMinSize = THREAD_POOL_MIN_SIZE_EDEFAULT;
	protected static final String THREAD_POOL_MAX_SIZE_EDEFAULT = null;
	protected String threadPoolMaxSize = THREAD_POOL_MAX_SIZE_EDEFAULT;
	protected static final int THREAD_POOL_IDLE_TIMEOUT_EDEFAULT = 0;
	protected int threadPoolIdleTimeout = THREAD_POOL_IDLE_TIMEOUT_EDEFAULT;
	protected static final String FORMAT_HASH_VALUE_EDEFAULT = null;
	protected String formatHashValue = FORMAT_HASH_VALUE_EDEFAULT;


	/**
	 * Protected, so instances are made through FtlFactoryImpl.createFTLSubscriber, which
	 * create(EClass) calls for classifier ID 1.
	 */
	protected FTLSubscriberImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// EObjectImpl uses this EClass to resolve features for reflective access and metadata
		// lookups.
		return FtlPackage.Literals.FTL_SUBSCRIBER;
	}

	public String getFtlRealmServerConnection() {
		return ftlRealmServerConnection;
	}

	/**
	 * Notifies even when the new value equals the old one, since no comparison is made; changing
	 * null to "realmA" sends old null, new "realmA" under feature ID 0. The same pattern, with IDs
	 * 1 to 14 in field order, repeats in each setter below.
	 */
	public void setFtlRealmServerConnection(String newFtlRealmServerConnection) {
		String oldFtlRealmServerConnection = ftlRealmServerConnection;
		ftlRealmServerConnection = newFtlRealmServerConnection;
		// eNotificationRequired is false when no adapter is attached or delivery is turned off,
		// which skips building the notification object.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldFtlRealmServerConnection, ftlRealmServerConnection));
	}

	public String getEndpoint() {
		return endpoint;
	}

	public void setEndpoint(String newEndpoint) {
		String oldEndpoint = endpoint;
		endpoint = newEndpoint;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldEndpoint, endpoint));
	}

	public String getFormat() {
		return format;
	}

	public void setFormat(String newFormat) {
		String oldFormat = format;
		format = newFormat;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldFormat, format));
	}

	public String getContentMatcher() {
		return contentMatcher;
	}

	public void setContentMatcher(String newContentMatcher) {
		String oldContentMatcher = contentMatcher;
		contentMatcher = newContentMatcher;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldContentMatcher, contentMatcher));
	}

	public QName getOutputElementQName() {
		return outputElementQName;
	}

	public void setOutputElementQName(QName newOutputElementQName) {
		QName oldOutputElementQName = outputElementQName;
		outputElementQName = newOutputElementQName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldOutputElementQName, outputElementQName));
	}

	public String getFormatName() {
		return formatName;
	}

	public void setFormatName(String newFormatName) {
		String oldFormatName = formatName;
		formatName = newFormatName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldFormatName, formatName));
	}

	public String getSubscriberName() {
		return subscriberName;
	}

	public void setSubscriberName(String newSubscriberName) {
		String oldSubscriberName = subscriberName;
		subscriberName = newSubscriberName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldSubscriberName, subscriberName));
	}

	public String getAcknowledgementMode() {
		return acknowledgementMode;
	}

	public void setAcknowledgementMode(String newAcknowledgementMode) {
		String oldAcknowledgementMode = acknowledgementMode;
		acknowledgementMode = newAcknowledgementMode;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldAcknowledgementMode, acknowledgementMode));
	}

	public int getQueueDispatcherThreads() {
		return queueDispatcherThreads;
	}

	/**
	 * The int old and new values go to the int overload of ENotificationImpl, so listeners read
	 * them with getOldIntValue and getNewIntValue; the same holds for queueSize and
	 * threadPoolIdleTimeout.
	 */
	public void setQueueDispatcherThreads(int newQueueDispatcherThreads) {
		int oldQueueDispatcherThreads = queueDispatcherThreads;
		queueDispatcherThreads = newQueueDispatcherThreads;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, oldQueueDispatcherThreads, queueDispatcherThreads));
	}

	public String getQueueOverflowDiscardPolicy() {
		return queueOverflowDiscardPolicy;
	}

	public void setQueueOverflowDiscardPolicy(String newQueueOverflowDiscardPolicy) {
		String oldQueueOverflowDiscardPolicy = queueOverflowDiscardPolicy;
		queueOverflowDiscardPolicy = newQueueOverflowDiscardPolicy;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 9, oldQueueOverflowDiscardPolicy, queueOverflowDiscardPolicy));
	}

	public int getQueueSize() {
		return queueSize;
	}

	public void setQueueSize(int newQueueSize) {
		int oldQueueSize = queueSize;
		queueSize = newQueueSize;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 10, oldQueueSize, queueSize));
	}

	public String getThreadPoolMinSize() {
		return threadPoolMinSize;
	}

	public void setThreadPoolMinSize(String newThreadPoolMinSize) {
		String oldThreadPoolMinSize = threadPoolMinSize;
		threadPoolMinSize = newThreadPoolMinSize;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 11, oldThreadPoolMinSize, threadPoolMinSize));
	}

	public String getThreadPoolMaxSize() {
		return threadPoolMaxSize;
	}

	public void setThreadPoolMaxSize(String newThreadPoolMaxSize) {
		String oldThreadPoolMaxSize = threadPoolMaxSize;
		threadPoolMaxSize = newThreadPoolMaxSize;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 12, oldThreadPoolMaxSize, threadPoolMaxSize));
	}

	public int getThreadPoolIdleTimeout() {
		return threadPoolIdleTimeout;
	}

	public void setThreadPoolIdleTimeout(int newThreadPoolIdleTimeout) {
		int oldThreadPoolIdleTimeout = threadPoolIdleTimeout;
		threadPoolIdleTimeout = newThreadPoolIdleTimeout;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 13, oldThreadPoolIdleTimeout, threadPoolIdleTimeout));
	}

	public String getFormatHashValue() {
		return formatHashValue;
	}

	public void setFormatHashValue(String newFormatHashValue) {
		String oldFormatHashValue = formatHashValue;
		formatHashValue = newFormatHashValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 14, oldFormatHashValue, formatHashValue));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		// The case numbers must match the IDs each setter passes to ENotificationImpl, otherwise
		// reflective reads and change events would disagree about which feature is which. resolve
		// and coreType are not used by any of these cases.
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
				return getAcknowledgementMode();
			case 8:
				// The int is autoboxed to an Integer for the Object return; queueSize and
				// threadPoolIdleTimeout are returned the same way.
				return getQueueDispatcherThreads();
			case 9:
				return getQueueOverflowDiscardPolicy();
			case 10:
				return getQueueSize();
			case 11:
				return getThreadPoolMinSize();
			case 12:
				return getThreadPoolMaxSize();
			case 13:
				return getThreadPoolIdleTimeout();
			case 14:
				return getFormatHashValue();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		// Casts newValue to the feature's type, so a value of the wrong type throws
		// ClassCastException; for the three int features a null newValue throws
		// NullPointerException when the Integer is unboxed.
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
				setAcknowledgementMode((String)newValue);
				return;
			case 8:
				setQueueDispatcherThreads((Integer)newValue);
				return;
			case 9:
				setQueueOverflowDiscardPolicy((String)newValue);
				return;
			case 10:
				setQueueSize((Integer)newValue);
				return;
			case 11:
				setThreadPoolMinSize((String)newValue);
				return;
			case 12:
				setThreadPoolMaxSize((String)newValue);
				return;
			case 13:
				setThreadPoolIdleTimeout((Integer)newValue);
				return;
			case 14:
				setFormatHashValue((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		// Resets through the setters rather than the fields, so unsetting also fires a SET
		// notification; unsetting a queueSize of 50 sends old 50, new 0.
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
				setAcknowledgementMode(ACKNOWLEDGEMENT_MODE_EDEFAULT);
				return;
			case 8:
				setQueueDispatcherThreads(QUEUE_DISPATCHER_THREADS_EDEFAULT);
				return;
			case 9:
				setQueueOverflowDiscardPolicy(QUEUE_OVERFLOW_DISCARD_POLICY_EDEFAULT);
				return;
			case 10:
				setQueueSize(QUEUE_SIZE_EDEFAULT);
				return;
			case 11:
				setThreadPoolMinSize(THREAD_POOL_MIN_SIZE_EDEFAULT);
				return;
			case 12:
				setThreadPoolMaxSize(THREAD_POOL_MAX_SIZE_EDEFAULT);
				return;
			case 13:
				setThreadPoolIdleTimeout(THREAD_POOL_IDLE_TIMEOUT_EDEFAULT);
				return;
			case 14:
				setFormatHashValue(FORMAT_HASH_VALUE_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		// A feature counts as set when it differs from its default: for the null-default features
		// that means any non-null value, and for the int features any nonzero value.
		switch (featureID) {
			case 0:
				// The null test on the default avoids calling equals on a null constant; since
				// each String and QName default here is null, only the first branch is taken.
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
				return ACKNOWLEDGEMENT_MODE_EDEFAULT == null ? acknowledgementMode != null : !ACKNOWLEDGEMENT_MODE_EDEFAULT.equals(acknowledgementMode);
			case 8:
				return queueDispatcherThreads != QUEUE_DISPATCHER_THREADS_EDEFAULT;
			case 9:
				return QUEUE_OVERFLOW_DISCARD_POLICY_EDEFAULT == null ? queueOverflowDiscardPolicy != null : !QUEUE_OVERFLOW_DISCARD_POLICY_EDEFAULT.equals(queueOverflowDiscardPolicy);
			case 10:
				return queueSize != QUEUE_SIZE_EDEFAULT;
			case 11:
				return THREAD_POOL_MIN_SIZE_EDEFAULT == null ? threadPoolMinSize != null : !THREAD_POOL_MIN_SIZE_EDEFAULT.equals(threadPoolMinSize);
			case 12:
				return THREAD_POOL_MAX_SIZE_EDEFAULT == null ? threadPoolMaxSize != null : !THREAD_POOL_MAX_SIZE_EDEFAULT.equals(threadPoolMaxSize);
			case 13:
				return threadPoolIdleTimeout != THREAD_POOL_IDLE_TIMEOUT_EDEFAULT;
			case 14:
				return FORMAT_HASH_VALUE_EDEFAULT == null ? formatHashValue != null : !FORMAT_HASH_VALUE_EDEFAULT.equals(formatHashValue);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy prints only EObjectImpl's form, which carries its proxy URI, instead of its own
		// field values.
		if (eIsProxy()) return super.toString();

		// Appends every feature in ID order after the base form, with nulls printed as "null",
		// giving for a fresh object "... (ftlRealmServerConnection: null, endpoint: null, ...,
		// queueSize: 0, ..., formatHashValue: null)".
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (ftlRealmServerConnection: "); //$NON-NLS-1$
		result.append(ftlRealmServerConnection);
		result.append(", endpoint: "); //$NON-NLS-1$
		result.append(endpoint);
		result.append(", format: "); //$NON-NLS-1$
		result.append(format);
		result.append(", contentMatcher: "); //$NON-NLS-1$
		result.append(contentMatcher);
		result.append(", outputElementQName: "); //$NON-NLS-1$
		result.append(outputElementQName);
		result.append(", formatName: "); //$NON-NLS-1$
		result.append(formatName);
		result.append(", subscriberName: "); //$NON-NLS-1$
		result.append(subscriberName);
		result.append(", acknowledgementMode: "); //$NON-NLS-1$
		result.append(acknowledgementMode);
		result.append(", queueDispatcherThreads: "); //$NON-NLS-1$
		result.append(queueDispatcherThreads);
		result.append(", queueOverflowDiscardPolicy: "); //$NON-NLS-1$
		result.append(queueOverflowDiscardPolicy);
		result.append(", queueSize: "); //$NON-NLS-1$
		result.append(queueSize);
		result.append(", threadPoolMinSize: "); //$NON-NLS-1$
		result.append(threadPoolMinSize);
		result.append(", threadPoolMaxSize: "); //$NON-NLS-1$
		result.append(threadPoolMaxSize);
		result.append(", threadPoolIdleTimeout: "); //$NON-NLS-1$
		result.append(threadPoolIdleTimeout);
		result.append(", formatHashValue: "); //$NON-NLS-1$
		result.append(formatHashValue);
		result.append(')');
		return result.toString();
	}

} //FTLSubscriberImpl
