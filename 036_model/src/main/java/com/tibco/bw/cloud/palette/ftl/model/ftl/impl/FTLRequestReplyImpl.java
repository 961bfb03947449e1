package com.tibco.bw.cloud.palette.ftl.model.ftl.impl;

import com.tibco.bw.cloud.palette.ftl.model.ftl.FTLRequestReply;
import com.tibco.bw.cloud.palette.ftl.model.ftl.FtlPackage;
import javax.xml.namespace.QName;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>FTLRequestReply</b></em>'.
 * @generated
 */
public class FTLRequestReplyImpl extends EObjectImpl implements FTLRequestReply {
	protected static final String FTL_REALM_SERVER_CONNECTION_EDEFAULT = null;
	protected String ftlRealmServerConnection = FTL_REALM_SERVER_CONNECTION_EDEFAULT;
	protected static final String ENDPOINT_EDEFAULT = null;
	protected String endpoint = ENDPOINT_EDEFAULT;
	protected static final String REQUEST_FORMAT_EDEFAULT = null;
	protected String requestFormat = REQUEST_FORMAT_EDEFAULT;
	protected static final String REQUEST_FORMAT_NAME_EDEFAULT = null;
	protected String requestFormatName = REQUEST_FORMAT_NAME_EDEFAULT;
	protected static final QName INPUT_ELEMENT_Q_NAME_EDEFAULT = null;
	protected QName inputElementQName = INPUT_ELEMENT_Q_NAME_EDEFAULT;
	protected static final String REPLY_FORMAT_EDEFAULT = null;
	protected String replyFormat = REPLY_FORMAT_EDEFAULT;
	protected static final String REPLY_FORMAT_NAME_EDEFAULT = null;
	protected String replyFormatName = REPLY_FORMAT_NAME_EDEFAULT;
	protected static final QName OUTPUT_ELEMENT_Q_NAME_EDEFAULT = null;
	protected QName outputElementQName = OUTPUT_ELEMENT_Q_NAME_EDEFAULT;
	protected static final String THREAD_POOL_MIN_SIZE_EDEFAULT = null;
	protected String threadPoolMinSize = THREAD_POOL_MIN_SIZE_EDEFAULT;
	protected static final String THREAD_POOL_MAX_SIZE_EDEFAULT = null;
	protected String threadPoolMaxSize = THREAD_POOL_MAX_SIZE_EDEFAULT;
	protected static final int THREAD_POOL_IDLE_TIMEOUT_EDEFAULT = 0;
	protected int threadPoolIdleTimeout = THREAD_POOL_IDLE_TIMEOUT_EDEFAULT;
	protected static final String ACTIVITY_TIMEOUT_EDEFAULT = null;
	protected String activityTimeout = ACTIVITY_TIMEOUT_EDEFAULT;
	protected static final String REPLY_FORMAT_HASH_VALUE_EDEFAULT = null;
	protected String replyFormatHashValue = REPLY_FORMAT_HASH_VALUE_EDEFAULT;
	protected static final String REQUEST_FORMAT_HASH_VALUE_EDEFAULT = null;
	protected String requestFormatHashValue = REQUEST_FORMAT_HASH_VALUE_EDEFAULT;

	protected FTLRequestReplyImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return FtlPackage.Literals.FTL_REQUEST_REPLY;
	}

	public String getFtlRealmServerConnection() {
		return ftlRealmServerConnection;
	}

	public void setFtlRealmServerConnection(String newFtlRealmServerConnection) {
		String oldFtlRealmServerConnection = ftlRealmServerConnection;
		ftlRealmServerConnection = newFtlRealmServerConnection;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, FtlPackage.FTL_REQUEST_REPLY__FTL_REALM_SERVER_CONNECTION, oldFtlRealmServerConnection, ftlRealmServerConnection));
	}

	public String getEndpoint() {
		return endpoint;
	}

	public void setEndpoint(String newEndpoint) {
		String oldEndpoint = endpoint;
		endpoint = newEndpoint;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, FtlPackage.FTL_REQUEST_REPLY__ENDPOINT, oldEndpoint, endpoint));
	}

	public String getRequestFormat() {
		return requestFormat;
	}

	public void setRequestFormat(String newRequestFormat) {
		String oldRequestFormat = requestFormat;
		requestFormat = newRequestFormat;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, FtlPackage.FTL_REQUEST_REPLY__REQUEST_FORMAT, oldRequestFormat, requestFormat));
	}

	public String getRequestFormatName() {
		return requestFormatName;
	}

	public void setRequestFormatName(String newRequestFormatName) {
		String oldRequestFormatName = requestFormatName;
		requestFormatName = newRequestFormatName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, FtlPackage.FTL_REQUEST_REPLY__REQUEST_FORMAT_NAME, oldRequestFormatName, requestFormatName));
	}

	public QName getInputElementQName() {
		return inputElementQName;
	}

	public void setInputElementQName(QName newInputElementQName) {
		QName oldInputElementQName = inputElementQName;
		inputElementQName = newInputElementQName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, FtlPackage.FTL_REQUEST_REPLY__INPUT_ELEMENT_QNAME, oldInputElementQName, inputElementQName));
	}

	public String getReplyFormat() {
		return replyFormat;
	}

	public void setReplyFormat(String newReplyFormat) {
		String oldReplyFormat = replyFormat;
		replyFormat = newReplyFormat;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, FtlPackage.FTL_REQUEST_REPLY__REPLY_FORMAT, oldReplyFormat, replyFormat));
	}

	public String getReplyFormatName() {
		return replyFormatName;
	}

	public void setReplyFormatName(String newReplyFormatName) {
		String oldReplyFormatName = replyFormatName;
		replyFormatName = newReplyFormatName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, FtlPackage.FTL_REQUEST_REPLY__REPLY_FORMAT_NAME, oldReplyFormatName, replyFormatName));
	}

	public QName getOutputElementQName() {
		return outputElementQName;
	}

	public void setOutputElementQName(QName newOutputElementQName) {
		QName oldOutputElementQName = outputElementQName;
		outputElementQName = newOutputElementQName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, FtlPackage.FTL_REQUEST_REPLY__OUTPUT_ELEMENT_QNAME, oldOutputElementQName, outputElementQName));
	}

	public String getThreadPoolMinSize() {
		return threadPoolMinSize;
	}

	public void setThreadPoolMinSize(String newThreadPoolMinSize) {
		String oldThreadPoolMinSize = threadPoolMinSize;
		threadPoolMinSize = newThreadPoolMinSize;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, FtlPackage.FTL_REQUEST_REPLY__THREAD_POOL_MIN_SIZE, oldThreadPoolMinSize, threadPoolMinSize));
	}

	public String getThreadPoolMaxSize() {
		return threadPoolMaxSize;
	}

	public void setThreadPoolMaxSize(String newThreadPoolMaxSize) {
		String oldThreadPoolMaxSize = threadPoolMaxSize;
		threadPoolMaxSize = newThreadPoolMaxSize;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, FtlPackage.FTL_REQUEST_REPLY__THREAD_POOL_MAX_SIZE, oldThreadPoolMaxSize, threadPoolMaxSize));
	}

	public int getThreadPoolIdleTimeout() {
		return threadPoolIdleTimeout;
	}

	public void setThreadPoolIdleTimeout(int newThreadPoolIdleTimeout) {
		int oldThreadPoolIdleTimeout = threadPoolIdleTimeout;
		threadPoolIdleTimeout = newThreadPoolIdleTimeout;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, FtlPackage.FTL_REQUEST_REPLY__THREAD_POOL_IDLE_TIMEOUT, oldThreadPoolIdleTimeout, threadPoolIdleTimeout));
	}

	public String getActivityTimeout() {
		return activityTimeout;
	}

	public void setActivityTimeout(String newActivityTimeout) {
		String oldActivityTimeout = activityTimeout;
		activityTimeout = newActivityTimeout;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, FtlPackage.FTL_REQUEST_REPLY__ACTIVITY_TIMEOUT, oldActivityTimeout, activityTimeout));
	}

	public String getReplyFormatHashValue() {
		return replyFormatHashValue;
	}

	public void setReplyFormatHashValue(String newReplyFormatHashValue) {
		String oldReplyFormatHashValue = replyFormatHashValue;
		replyFormatHashValue = newReplyFormatHashValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, FtlPackage.FTL_REQUEST_REPLY__REPLY_FORMAT_HASH_VALUE, oldReplyFormatHashValue, replyFormatHashValue));
	}

	public String getRequestFormatHashValue() {
		return requestFormatHashValue;
	}

	public void setRequestFormatHashValue(String newRequestFormatHashValue) {
		String oldRequestFormatHashValue = requestFormatHashValue;
		requestFormatHashValue = newRequestFormatHashValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, FtlPackage.FTL_REQUEST_REPLY__REQUEST_FORMAT_HASH_VALUE, oldRequestFormatHashValue, requestFormatHashValue));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case FtlPackage.FTL_REQUEST_REPLY__FTL_REALM_SERVER_CONNECTION:
				return getFtlRealmServerConnection();
			case FtlPackage.FTL_REQUEST_REPLY__ENDPOINT:
				return getEndpoint();
			case FtlPackage.FTL_REQUEST_REPLY__REQUEST_FORMAT:
				return getRequestFormat();
			case FtlPackage.FTL_REQUEST_REPLY__REQUEST_FORMAT_NAME:
				return getRequestFormatName();
			case FtlPackage.FTL_REQUEST_REPLY__INPUT_ELEMENT_QNAME:
				return getInputElementQName();
			case FtlPackage.FTL_REQUEST_REPLY__REPLY_FORMAT:
				return getReplyFormat();
			case FtlPackage.FTL_REQUEST_REPLY__REPLY_FORMAT_NAME:
				return getReplyFormatName();
			case FtlPackage.FTL_REQUEST_REPLY__OUTPUT_ELEMENT_QNAME:
				return getOutputElementQName();
			case FtlPackage.FTL_REQUEST_REPLY__THREAD_POOL_MIN_SIZE:
				return getThreadPoolMinSize();
			case FtlPackage.FTL_REQUEST_REPLY__THREAD_POOL_MAX_SIZE:
				return getThreadPoolMaxSize();
			case FtlPackage.FTL_REQUEST_REPLY__THREAD_POOL_IDLE_TIMEOUT:
				return getThreadPoolIdleTimeout();
			case FtlPackage.FTL_REQUEST_REPLY__ACTIVITY_TIMEOUT:
				return getActivityTimeout();
			case FtlPackage.FTL_REQUEST_REPLY__REPLY_FORMAT_HASH_VALUE:
				return getReplyFormatHashValue();
			case FtlPackage.FTL_REQUEST_REPLY__REQUEST_FORMAT_HASH_VALUE:
				return getRequestFormatHashValue();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case FtlPackage.FTL_REQUEST_REPLY__FTL_REALM_SERVER_CONNECTION:
				setFtlRealmServerConnection((String)newValue);
				return;
			case FtlPackage.FTL_REQUEST_REPLY__ENDPOINT:
				setEndpoint((String)newValue);
				return;
			case FtlPackage.FTL_REQUEST_REPLY__REQUEST_FORMAT:
				setRequestFormat((String)newValue);
				return;
			case FtlPackage.FTL_REQUEST_REPLY__REQUEST_FORMAT_NAME:
				setRequestFormatName((String)newValue);
				return;
			case FtlPackage.FTL_REQUEST_REPLY__INPUT_ELEMENT_QNAME:
				setInputElementQName((QName)newValue);
				return;
			case FtlPackage.FTL_REQUEST_REPLY__REPLY_FORMAT:
				setReplyFormat((String)newValue);
				return;
			case FtlPackage.FTL_REQUEST_REPLY__REPLY_FORMAT_NAME:
				setReplyFormatName((String)newValue);
				return;
			case FtlPackage.FTL_REQUEST_REPLY__OUTPUT_ELEMENT_QNAME:
				setOutputElementQName((QName)newValue);
				return;
			case FtlPackage.FTL_REQUEST_REPLY__THREAD_POOL_MIN_SIZE:
				setThreadPoolMinSize((String)newValue);
				return;
			case FtlPackage.FTL_REQUEST_REPLY__THREAD_POOL_MAX_SIZE:
				setThreadPoolMaxSize((String)newValue);
				return;
			case FtlPackage.FTL_REQUEST_REPLY__THREAD_POOL_IDLE_TIMEOUT:
				setThreadPoolIdleTimeout((Integer)newValue);
				return;
			case FtlPackage.FTL_REQUEST_REPLY__ACTIVITY_TIMEOUT:
				setActivityTimeout((String)newValue);
				return;
			case FtlPackage.FTL_REQUEST_REPLY__REPLY_FORMAT_HASH_VALUE:
				setReplyFormatHashValue((String)newValue);
				return;
			case FtlPackage.FTL_REQUEST_REPLY__REQUEST_FORMAT_HASH_VALUE:
				setRequestFormatHashValue((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case FtlPackage.FTL_REQUEST_REPLY__FTL_REALM_SERVER_CONNECTION:
				setFtlRealmServerConnection(FTL_REALM_SERVER_CONNECTION_EDEFAULT);
				return;
			case FtlPackage.FTL_REQUEST_REPLY__ENDPOINT:
				setEndpoint(ENDPOINT_EDEFAULT);
				return;
			case FtlPackage.FTL_REQUEST_REPLY__REQUEST_FORMAT:
				setRequestFormat(REQUEST_FORMAT_EDEFAULT);
				return;
			case FtlPackage.FTL_REQUEST_REPLY__REQUEST_FORMAT_NAME:
				setRequestFormatName(REQUEST_FORMAT_NAME_EDEFAULT);
				return;
			case FtlPackage.FTL_REQUEST_REPLY__INPUT_ELEMENT_QNAME:
				setInputElementQName(INPUT_ELEMENT_Q_NAME_EDEFAULT);
				return;
			case FtlPackage.FTL_REQUEST_REPLY__REPLY_FORMAT:
				setReplyFormat(REPLY_FORMAT_EDEFAULT);
				return;
			case FtlPackage.FTL_REQUEST_REPLY__REPLY_FORMAT_NAME:
				setReplyFormatName(REPLY_FORMAT_NAME_EDEFAULT);
				return;
			case FtlPackage.FTL_REQUEST_REPLY__OUTPUT_ELEMENT_QNAME:
				setOutputElementQName(OUTPUT_ELEMENT_Q_NAME_EDEFAULT);
				return;
			case FtlPackage.FTL_REQUEST_REPLY__THREAD_POOL_MIN_SIZE:
				setThreadPoolMinSize(THREAD_POOL_MIN_SIZE_EDEFAULT);
				return;
			case FtlPackage.FTL_REQUEST_REPLY__THREAD_POOL_MAX_SIZE:
				setThreadPoolMaxSize(THREAD_POOL_MAX_SIZE_EDEFAULT);
				return;
			case FtlPackage.FTL_REQUEST_REPLY__THREAD_POOL_IDLE_TIMEOUT:
				setThreadPoolIdleTimeout(THREAD_POOL_IDLE_TIMEOUT_EDEFAULT);
				return;
			case FtlPackage.FTL_REQUEST_REPLY__ACTIVITY_TIMEOUT:
				setActivityTimeout(ACTIVITY_TIMEOUT_EDEFAULT);
				return;
			case FtlPackage.FTL_REQUEST_REPLY__REPLY_FORMAT_HASH_VALUE:
				setReplyFormatHashValue(REPLY_FORMAT_HASH_VALUE_EDEFAULT);
				return;
			case FtlPackage.FTL_REQUEST_REPLY__REQUEST_FORMAT_HASH_VALUE:
				setRequestFormatHashValue(REQUEST_FORMAT_HASH_VALUE_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case FtlPackage.FTL_REQUEST_REPLY__FTL_REALM_SERVER_CONNECTION:
				return FTL_REALM_SERVER_CONNECTION_EDEFAULT == null ? ftlRealmServerConnection != null : !FTL_REALM_SERVER_CONNECTION_EDEFAULT.equals(ftlRealmServerConnection);
			case FtlPackage.FTL_REQUEST_REPLY__ENDPOINT:
				return ENDPOINT_EDEFAULT == null ? endpoint != null : !ENDPOINT_EDEFAULT.equals(endpoint);
			case FtlPackage.FTL_REQUEST_REPLY__REQUEST_FORMAT:
				return REQUEST_FORMAT_EDEFAULT == null ? requestFormat != null : !REQUEST_FORMAT_EDEFAULT.equals(requestFormat);
			case FtlPackage.FTL_REQUEST_REPLY__REQUEST_FORMAT_NAME:
				return REQUEST_FORMAT_NAME_EDEFAULT == null ? requestFormatName != null : !REQUEST_FORMAT_NAME_EDEFAULT.equals(requestFormatName);
			case FtlPackage.FTL_REQUEST_REPLY__INPUT_ELEMENT_QNAME:
				return INPUT_ELEMENT_Q_NAME_EDEFAULT == null ? inputElementQName != null : !INPUT_ELEMENT_Q_NAME_EDEFAULT.equals(inputElementQName);
			case FtlPackage.FTL_REQUEST_REPLY__REPLY_FORMAT:
				return REPLY_FORMAT_EDEFAULT == null ? replyFormat != null : !REPLY_FORMAT_EDEFAULT.equals(replyFormat);
			case FtlPackage.FTL_REQUEST_REPLY__REPLY_FORMAT_NAME:
				return REPLY_FORMAT_NAME_EDEFAULT == null ? replyFormatName != null : !REPLY_FORMAT_NAME_EDEFAULT.equals(replyFormatName);
			case FtlPackage.FTL_REQUEST_REPLY__OUTPUT_ELEMENT_QNAME:
				return OUTPUT_ELEMENT_Q_NAME_EDEFAULT == null ? outputElementQName != null : !OUTPUT_ELEMENT_Q_NAME_EDEFAULT.equals(outputElementQName);
			case FtlPackage.FTL_REQUEST_REPLY__THREAD_POOL_MIN_SIZE:
				return THREAD_POOL_MIN_SIZE_EDEFAULT == null ? threadPoolMinSize != null : !THREAD_POOL_MIN_SIZE_EDEFAULT.equals(threadPoolMinSize);
			case FtlPackage.FTL_REQUEST_REPLY__THREAD_POOL_MAX_SIZE:
				return THREAD_POOL_MAX_SIZE_EDEFAULT == null ? threadPoolMaxSize != null : !THREAD_POOL_MAX_SIZE_EDEFAULT.equals(threadPoolMaxSize);
			case FtlPackage.FTL_REQUEST_REPLY__THREAD_POOL_IDLE_TIMEOUT:
				return threadPoolIdleTimeout != THREAD_POOL_IDLE_TIMEOUT_EDEFAULT;
			case FtlPackage.FTL_REQUEST_REPLY__ACTIVITY_TIMEOUT:
				return ACTIVITY_TIMEOUT_EDEFAULT == null ? activityTimeout != null : !ACTIVITY_TIMEOUT_EDEFAULT.equals(activityTimeout);
			case FtlPackage.FTL_REQUEST_REPLY__REPLY_FORMAT_HASH_VALUE:
				return REPLY_FORMAT_HASH_VALUE_EDEFAULT == null ? replyFormatHashValue != null : !REPLY_FORMAT_HASH_VALUE_EDEFAULT.equals(replyFormatHashValue);
			case FtlPackage.FTL_REQUEST_REPLY__REQUEST_FORMAT_HASH_VALUE:
				return REQUEST_FORMAT_HASH_VALUE_EDEFAULT == null ? requestFormatHashValue != null : !REQUEST_FORMAT_HASH_VALUE_EDEFAULT.equals(requestFormatHashValue);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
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
		result.append(threadPoolIdleTimeout);
		result.append(", activityTimeout: ");
		result.append(activityTimeout);
		result.append(", replyFormatHashValue: ");
		result.append(replyFormatHashValue);
		result.append(", requestFormatHashValue: ");
		result.append(requestFormatHashValue);
		result.append(')');
		return result.toString();
	}

} //FTLRequestReplyImpl
