/*
 * Holds the settings of one subscriber as an EMF model object with seventeen attributes, each kept
 * in a protected field that starts at a static default of null or 0. Each setter stores the new
 * value and, when adapters are listening, sends a SET notification tagged with that attribute's
 * feature number, 0 to 16. The reflective methods eGet, eSet, eUnset and eIsSet map the same
 * numbers onto the typed accessors, so generic code reaches every attribute through one switch.
 * Any other number falls through to EObjectImpl. Each number must stay the same in its setter and
 * in all four switches, or reflective access and notifications would refer to different
 * attributes.
 */
package com.tibco.bw.palette.ftl.model.ftl.impl;

import com.tibco.bw.palette.ftl.model.ftl.FTLSubscriber;
import com.tibco.bw.palette.ftl.model.ftl.FtlPackage;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * The constructor is protected, so only this package and subclasses can create instances; in the
 * shown code that is FtlFactoryImpl.createFTLSubscriber.
 */
public class FTLSubscriberImpl extends EObjectImpl implements FTLSubscriber
{
	public static final String copyright = "Copyright\u00c2\u00a9 2011 - 2014 Northwind Systems Ltd.\n"
			+ "All rights reserved.\n" + " \n"
			+ "This software is confidential and proprietary information of Northwind Systems Ltd.";
	/**
	 * Every String and QName default is null, so a new object reports each of those attributes as
	 * unset until a setter stores a non-null value. eUnset writes these same constants back
	 * through the setters.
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
	 * The three int attributes default to 0, and eIsSet treats 0 as unset, so an explicit
	 * setQueueDispatcherThreads(0) cannot be told apart from never having set it.
	 */
	protected static final int QUEUE_DISPATCHER_THREADS_EDEFAULT = 0;
	protected int queueDispatcherThreads = QUEUE_DISPATCHER_THREADS_EDEFAULT;
	protected static final String QUEUE_OVERFLOW_DISCARD_POLICY_EDEFAULT = null;
	protected String queueOverflowDiscardPolicy = QUEUE_OVERFLOW_DISCARD_POLICY_EDEFAULT;
	protected static final int QUEUE_SIZE_EDEFAULT = 0;
	protected int queueSize = QUEUE_SIZE_EDEFAULT;
	/**
	 * The thread pool sizes are kept as Strings, unlike the int queue size and idle timeout, so
	 * this class checks no numeric range for them.
	 */
	protected static final String THREAD_POOL_MIN_SIZE_EDEFAULT = null;
	protected String threadPoolMinSize = THREAD_POOL_MIN_SIZE_EDEFAULT;
	protected static final String THREAD_POOL_MAX_SIZE_EDEFAULT = null;
	protected String threadPoolMaxSize = THREAD_POOL_MAX_SIZE_EDEFAULT;
	protected static final int THREAD_POOL_IDLE_TIMEOUT_EDEFAULT = 0;
	protected int threadPoolIdleTimeout = THREAD_POOL_IDLE_TIMEOUT_EDEFAULT;
	protected static final String FORMAT_HASH_VALUE_EDEFAULT = null;
	protected String formatHashValue = FORMAT_HASH_VALUE_EDEFAULT;
	protected static final String DURABLE_NAME_EDEFAULT = null;
	protected String durableName = DURABLE_NAME_EDEFAULT;
	protected static final String RETRY_DURATION_EDEFAULT = null;
	protected String retryDuration = RETRY_DURATION_EDEFAULT;

	protected FTLSubscriberImpl()
	{
		super();
	}

	@Override
	protected EClass eStaticClass()
	{
		// Links this object to the subscriber class descriptor in the package literals; EMF
		// resolves the feature numbers used below against that descriptor.
		return FtlPackage.Literals.FTL_SUBSCRIBER;
	}

	public String getFtlRealmServerConnection()
	{
		return ftlRealmServerConnection;
	}

	/**
	 * The old value is read before it is overwritten so the notification can carry both. Nothing
	 * checks for equality, so storing the same value again still notifies listeners.
	 * eNotificationRequired skips building the notification when no adapter is attached. Every
	 * setter below follows this pattern with its own feature number.
	 */
	public void setFtlRealmServerConnection(String newFtlRealmServerConnection)
	{
		String oldFtlRealmServerConnection = ftlRealmServerConnection;
		ftlRealmServerConnection = newFtlRealmServerConnection;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldFtlRealmServerConnection, ftlRealmServerConnection));
	}

	public String getEndpoint()
	{
		return endpoint;
	}

	public void setEndpoint(String newEndpoint)
	{
		String oldEndpoint = endpoint;
		endpoint = newEndpoint;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldEndpoint, endpoint));
	}

	public String getFormat()
	{
		return format;
	}

	public void setFormat(String newFormat)
	{
		String oldFormat = format;
		format = newFormat;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldFormat, format));
	}

	public String getContentMatcher()
	{
		return contentMatcher;
	}

	public void setContentMatcher(String newContentMatcher)
	{
		String oldContentMatcher = contentMatcher;
		contentMatcher = newContentMatcher;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldContentMatcher, contentMatcher));
	}

	public QName getOutputElementQName()
	{
		return outputElementQName;
	}

	/**
	 * Feature 4 is the only QName attribute; eSet casts to QName for it, not String.
	 */
	public void setOutputElementQName(QName newOutputElementQName)
	{
		QName oldOutputElementQName = outputElementQName;
		outputElementQName = newOutputElementQName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldOutputElementQName, outputElementQName));
	}

	public String getFormatName()
	{
		return formatName;
	}

	public void setFormatName(String newFormatName)
	{
		String oldFormatName = formatName;
		formatName = newFormatName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldFormatName, formatName));
	}

	public String getSubscriberName()
	{
		return subscriberName;
	}

	public void setSubscriberName(String newSubscriberName)
	{
		String oldSubscriberName = subscriberName;
		subscriberName = newSubscriberName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldSubscriberName, subscriberName));
	}

	public String getAcknowledgementMode()
	{
		return acknowledgementMode;
	}

	public void setAcknowledgementMode(String newAcknowledgementMode)
	{
		String oldAcknowledgementMode = acknowledgementMode;
		acknowledgementMode = newAcknowledgementMode;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldAcknowledgementMode, acknowledgementMode));
	}

	public int getQueueDispatcherThreads()
	{
		return queueDispatcherThreads;
	}

	/**
	 * Both values are ints, so this call uses the ENotificationImpl constructor that takes
	 * primitive old and new values; the setters for features 10 and 13 do the same.
	 */
	public void setQueueDispatcherThreads(int newQueueDispatcherThreads)
	{
		int oldQueueDispatcherThreads = queueDispatcherThreads;
		queueDispatcherThreads = newQueueDispatcherThreads;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, oldQueueDispatcherThreads, queueDispatcherThreads));
	}

	public String getQueueOverflowDiscardPolicy()
	{
		return queueOverflowDiscardPolicy;
	}

	public void setQueueOverflowDiscardPolicy(String newQueueOverflowDiscardPolicy)
	{
		String oldQueueOverflowDiscardPolicy = queueOverflowDiscardPolicy;
		queueOverflowDiscardPolicy = newQueueOverflowDiscardPolicy;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 9, oldQueueOverflowDiscardPolicy, queueOverflowDiscardPolicy));
	}

	public int getQueueSize()
	{
		return queueSize;
	}

	public void setQueueSize(int newQueueSize)
	{
		int oldQueueSize = queueSize;
		queueSize = newQueueSize;
		// Example: with an adapter attached, changing the queue size from 100 to 250 sends a SET
		// notification with feature 10, old value 100 and new value 250.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 10, oldQueueSize, queueSize));
	}

	public String getThreadPoolMinSize()
	{
		return threadPoolMinSize;
	}

	public void setThreadPoolMinSize(String newThreadPoolMinSize)
	{
		String oldThreadPoolMinSize = threadPoolMinSize;
		threadPoolMinSize = newThreadPoolMinSize;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 11, oldThreadPoolMinSize, threadPoolMinSize));
	}

	public String getThreadPoolMaxSize()
	{
		return threadPoolMaxSize;
	}

	public void setThreadPoolMaxSize(String newThreadPoolMaxSize)
	{
		String oldThreadPoolMaxSize = threadPoolMaxSize;
		threadPoolMaxSize = newThreadPoolMaxSize;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 12, oldThreadPoolMaxSize, threadPoolMaxSize));
	}

	public int getThreadPoolIdleTimeout()
	{
		return threadPoolIdleTimeout;
	}

	public void setThreadPoolIdleTimeout(int newThreadPoolIdleTimeout)
	{
		int oldThreadPoolIdleTimeout = threadPoolIdleTimeout;
		threadPoolIdleTimeout = newThreadPoolIdleTimeout;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 13, oldThreadPoolIdleTimeout, threadPoolIdleTimeout));
	}

	public String getFormatHashValue()
	{
		return formatHashValue;
	}

	public void setFormatHashValue(String newFormatHashValue)
	{
		String oldFormatHashValue = formatHashValue;
		formatHashValue = newFormatHashValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 14, oldFormatHashValue, formatHashValue));
	}

	public String getDurableName()
	{
		return durableName;
	}

	public void setDurableName(String newDurableName)
	{
		String oldDurableName = durableName;
		durableName = newDurableName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 15, oldDurableName, durableName));
	}

	public String getRetryDuration()
	{
		return retryDuration;
	}

	/**
	 * Feature 16 is the highest number; adding an attribute means giving it 17 in its setter and
	 * in all four reflective switches.
	 */
	public void setRetryDuration(String newRetryDuration)
	{
		String oldRetryDuration = retryDuration;
		retryDuration = newRetryDuration;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 16, oldRetryDuration, retryDuration));
	}

	/**
	 * Int attributes come back boxed as Integer. The resolve and coreType flags are passed only to
	 * the superclass fallback, because none of these cases reads them.
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType)
	{
		// feature IDs follow the attribute order of the subscriber model class
		switch (featureID)
		{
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
		case 15:
			return getDurableName();
		case 16:
			return getRetryDuration();
		}
		// Feature numbers outside 0 to 16 are left to EObjectImpl.
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * Each case casts newValue before calling the setter. A value of the wrong type throws
	 * ClassCastException before any field changes. Null is stored as-is for String and QName
	 * features.
	 */
	@Override
	public void eSet(int featureID, Object newValue)
	{
		switch (featureID)
		{
		case 0:
			setFtlRealmServerConnection((String) newValue);
			return;
		case 1:
			setEndpoint((String) newValue);
			return;
		case 2:
			setFormat((String) newValue);
			return;
		case 3:
			setContentMatcher((String) newValue);
			return;
		case 4:
			setOutputElementQName((QName) newValue);
			return;
		case 5:
			setFormatName((String) newValue);
			return;
		case 6:
			setSubscriberName((String) newValue);
			return;
		case 7:
			setAcknowledgementMode((String) newValue);
			return;
		case 8:
			// The Integer cast is followed by auto-unboxing, so a null value throws
			// NullPointerException here and the field keeps its old value; features 10 and 13
			// behave the same way.
			setQueueDispatcherThreads((Integer) newValue);
			return;
		case 9:
			setQueueOverflowDiscardPolicy((String) newValue);
			return;
		case 10:
			setQueueSize((Integer) newValue);
			return;
		case 11:
			setThreadPoolMinSize((String) newValue);
			return;
		case 12:
			setThreadPoolMaxSize((String) newValue);
			return;
		case 13:
			setThreadPoolIdleTimeout((Integer) newValue);
			return;
		case 14:
			setFormatHashValue((String) newValue);
			return;
		case 15:
			setDurableName((String) newValue);
			return;
		case 16:
			setRetryDuration((String) newValue);
			return;
		}
		// Numbers outside 0 to 16 are handed to EObjectImpl unchanged.
		super.eSet(featureID, newValue);
	}

	/**
	 * Resets an attribute by calling its setter with the default. Listeners therefore receive a
	 * SET notification from the old value to null or 0, not a separate unset event.
	 */
	@Override
	public void eUnset(int featureID)
	{
		switch (featureID)
		{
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
			// Example: with the idle timeout at 30, eUnset(13) calls setThreadPoolIdleTimeout(0),
			// which notifies old 30 and new 0; after that eIsSet(13) returns false.
			setThreadPoolIdleTimeout(THREAD_POOL_IDLE_TIMEOUT_EDEFAULT);
			return;
		case 14:
			setFormatHashValue(FORMAT_HASH_VALUE_EDEFAULT);
			return;
		case 15:
			setDurableName(DURABLE_NAME_EDEFAULT);
			return;
		case 16:
			setRetryDuration(RETRY_DURATION_EDEFAULT);
			return;
		}
		super.eUnset(featureID);
	}

	/**
	 * An attribute counts as set when its field differs from its default. Every object default
	 * here is null, so each object case reduces to a non-null check. A subscriber name such as
	 * "sub1" is set, and null is not.
	 */
	@Override
	public boolean eIsSet(int featureID)
	{
		switch (featureID)
		{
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
			return ACKNOWLEDGEMENT_MODE_EDEFAULT == null ? acknowledgementMode != null : !ACKNOWLEDGEMENT_MODE_EDEFAULT.equals(acknowledgementMode);
		case 8:
			// Int cases compare to 0, so a negative value counts as set and a stored 0 does not.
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
		case 15:
			return DURABLE_NAME_EDEFAULT == null ? durableName != null : !DURABLE_NAME_EDEFAULT.equals(durableName);
		case 16:
			return RETRY_DURATION_EDEFAULT == null ? retryDuration != null : !RETRY_DURATION_EDEFAULT.equals(retryDuration);
		}
		return super.eIsSet(featureID);
	}

	/**
	 * The fields of an unresolved proxy are not loaded, so only the superclass text, which names
	 * the proxy URI, is returned.
	 */
	@Override
	public String toString()
	{
		if (eIsProxy())
			return super.toString();

		// Appends each field in feature order after the superclass text, with null fields printed
		// as "null". Example: "... (ftlRealmServerConnection: null, endpoint: ep1, ...,
		// retryDuration: null)".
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
		result.append(", acknowledgementMode: ");
		result.append(acknowledgementMode);
		result.append(", queueDispatcherThreads: ");
		result.append(queueDispatcherThreads);
		result.append(", queueOverflowDiscardPolicy: ");
		result.append(queueOverflowDiscardPolicy);
		result.append(", queueSize: ");
		result.append(queueSize);
		result.append(", threadPoolMinSize: ");
		result.append(threadPoolMinSize);
		result.append(", threadPoolMaxSize: ");
		result.append(threadPoolMaxSize);
		result.append(", threadPoolIdleTimeout: ");
		result.append(threadPoolIdleTimeout);
		result.append(", formatHashValue: ");
		result.append(formatHashValue);
		result.append(", durableName: ");
		result.append(durableName);
		result.append(", retryDuration: ");
		result.append(retryDuration);
		result.append(')');
		return result.toString();
	}

}
