package com.tibco.bw.palette.restjson.model.restjson.impl;

import com.tibco.bw.palette.restjson.model.restjson.HTTPMethod;
import com.tibco.bw.palette.restjson.model.restjson.HttpTransferEncoding;
import com.tibco.bw.palette.restjson.model.restjson.RestInvokeActivity;
import com.tibco.bw.palette.restjson.model.restjson.RestjsonPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Rest Invoke Activity</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.tibco.bw.palette.restjson.model.restjson.impl.RestInvokeActivityImpl#getHttpClientSR <em>Http Client SR</em>}</li>
 *   <li>{@link com.tibco.bw.palette.restjson.model.restjson.impl.RestInvokeActivityImpl#getResourcePath <em>Resource Path</em>}</li>
 *   <li>{@link com.tibco.bw.palette.restjson.model.restjson.impl.RestInvokeActivityImpl#getHttpMethod <em>Http Method</em>}</li>
 *   <li>{@link com.tibco.bw.palette.restjson.model.restjson.impl.RestInvokeActivityImpl#getRequestContentType <em>Request Content Type</em>}</li>
 *   <li>{@link com.tibco.bw.palette.restjson.model.restjson.impl.RestInvokeActivityImpl#getResponseAcceptType <em>Response Accept Type</em>}</li>
 *   <li>{@link com.tibco.bw.palette.restjson.model.restjson.impl.RestInvokeActivityImpl#isEnableHTTPResponseHeaders <em>Enable HTTP Response Headers</em>}</li>
 *   <li>{@link com.tibco.bw.palette.restjson.model.restjson.impl.RestInvokeActivityImpl#getTransferEncoding <em>Transfer Encoding</em>}</li>
 *   <li>{@link com.tibco.bw.palette.restjson.model.restjson.impl.RestInvokeActivityImpl#getActivityTimeout <em>Activity Timeout</em>}</li>
 * </ul>
 * </p>
 */
public class RestInvokeActivityImpl extends EObjectImpl implements RestInvokeActivity {
	/**
	 * The default value of the '{@link #getHttpClientSR() <em>Http Client SR</em>}' attribute.
	 *
	 * @see #getHttpClientSR()
	 */
	protected static final String HTTP_CLIENT_SR_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getHttpClientSR() <em>Http Client SR</em>}' attribute.
	 *
	 * @see #getHttpClientSR()
	 */
	protected String httpClientSR = HTTP_CLIENT_SR_EDEFAULT;

	/**
	 * The default value of the '{@link #getResourcePath() <em>Resource Path</em>}' attribute.
	 *
	 * @see #getResourcePath()
	 */
	protected static final String RESOURCE_PATH_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getResourcePath() <em>Resource Path</em>}' attribute.
	 *
	 * @see #getResourcePath()
	 */
	protected String resourcePath = RESOURCE_PATH_EDEFAULT;

	/**
	 * The default value of the '{@link #getHttpMethod() <em>Http Method</em>}' attribute.
	 *
	 * @see #getHttpMethod()
	 */
	protected static final HTTPMethod HTTP_METHOD_EDEFAULT = HTTPMethod.GET;

	/**
	 * The cached value of the '{@link #getHttpMethod() <em>Http Method</em>}' attribute.
	 *
	 * @see #getHttpMethod()
	 */
	protected HTTPMethod httpMethod = HTTP_METHOD_EDEFAULT;

	/**
	 * The default value of the '{@link #getRequestContentType() <em>Request Content Type</em>}' attribute.
	 *
	 * @see #getRequestContentType()
	 */
	protected static final String REQUEST_CONTENT_TYPE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getRequestContentType() <em>Request Content Type</em>}' attribute.
	 *
	 * @see #getRequestContentType()
	 */
	protected String requestContentType = REQUEST_CONTENT_TYPE_EDEFAULT;

	/**
	 * The default value of the '{@link #getResponseAcceptType() <em>Response Accept Type</em>}' attribute.
	 *
	 * @see #getResponseAcceptType()
	 */
	protected static final String RESPONSE_ACCEPT_TYPE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getResponseAcceptType() <em>Response Accept Type</em>}' attribute.
	 *
	 * @see #getResponseAcceptType()
	 */
	protected String responseAcceptType = RESPONSE_ACCEPT_TYPE_EDEFAULT;

	/**
	 * The default value of the '{@link #isEnableHTTPResponseHeaders() <em>Enable HTTP Response Headers</em>}' attribute.
	 *
	 * @see #isEnableHTTPResponseHeaders()
	 */
	protected static final boolean ENABLE_HTTP_RESPONSE_HEADERS_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isEnableHTTPResponseHeaders() <em>Enable HTTP Response Headers</em>}' attribute.
	 *
	 * @see #isEnableHTTPResponseHeaders()
	 */
	protected boolean enableHTTPResponseHeaders = ENABLE_HTTP_RESPONSE_HEADERS_EDEFAULT;

	/**
	 * The default value of the '{@link #getTransferEncoding() <em>Transfer Encoding</em>}' attribute.
	 *
	 * @see #getTransferEncoding()
	 */
	protected static final HttpTransferEncoding TRANSFER_ENCODING_EDEFAULT = HttpTransferEncoding.CHUNKED;

	/**
	 * The cached value of the '{@link #getTransferEncoding() <em>Transfer Encoding</em>}' attribute.
	 *
	 * @see #getTransferEncoding()
	 */
	protected HttpTransferEncoding transferEncoding = TRANSFER_ENCODING_EDEFAULT;

	/**
	 * The default value of the '{@link #getActivityTimeout() <em>Activity Timeout</em>}' attribute.
	 *
	 * @see #getActivityTimeout()
	 */
	protected static final int ACTIVITY_TIMEOUT_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getActivityTimeout() <em>Activity Timeout</em>}' attribute.
	 *
	 * @see #getActivityTimeout()
	 */
	protected int activityTimeout = ACTIVITY_TIMEOUT_EDEFAULT;

	/**
	 * Protected, so only code in this package and subclasses can construct it directly.
	 */
	protected RestInvokeActivityImpl() {
		super();
	}

	/**
	 * Feature IDs 0 to 7, used in the setters' notifications and in eGet, eSet, eUnset and eIsSet,
	 * must match this class's feature IDs.
	 */
	@Override
	protected EClass eStaticClass() {
		return RestjsonPackage.Literals.REST_INVOKE_ACTIVITY;
	}

	public String getHttpClientSR() {
		return httpClientSR;
	}

	/**
	 * Notifies on every call, even when the value is unchanged.
	 */
	public void setHttpClientSR(String newHttpClientSR) {
		String oldHttpClientSR = httpClientSR;
		httpClientSR = newHttpClientSR;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldHttpClientSR, httpClientSR));
	}

	public String getResourcePath() {
		return resourcePath;
	}

	public void setResourcePath(String newResourcePath) {
		String oldResourcePath = resourcePath;
		resourcePath = newResourcePath;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldResourcePath, resourcePath));
	}

	public HTTPMethod getHttpMethod() {
		return httpMethod;
	}

	public void setHttpMethod(HTTPMethod newHttpMethod) {
		HTTPMethod oldHttpMethod = httpMethod;
		// Null is replaced by the GET default, so this field never holds null, and both eSet with
		// null and eUnset leave the method at GET. The notification still fires, even when the old
		// value was already GET.
		httpMethod = newHttpMethod == null ? HTTP_METHOD_EDEFAULT : newHttpMethod;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldHttpMethod, httpMethod));
	}

	public String getRequestContentType() {
		return requestContentType;
	}

	public void setRequestContentType(String newRequestContentType) {
		String oldRequestContentType = requestContentType;
		requestContentType = newRequestContentType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldRequestContentType, requestContentType));
	}

	public String getResponseAcceptType() {
		return responseAcceptType;
	}

	public void setResponseAcceptType(String newResponseAcceptType) {
		String oldResponseAcceptType = responseAcceptType;
		responseAcceptType = newResponseAcceptType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldResponseAcceptType, responseAcceptType));
	}

	public boolean isEnableHTTPResponseHeaders() {
		return enableHTTPResponseHeaders;
	}

	public void setEnableHTTPResponseHeaders(boolean newEnableHTTPResponseHeaders) {
		boolean oldEnableHTTPResponseHeaders = enableHTTPResponseHeaders;
		enableHTTPResponseHeaders = newEnableHTTPResponseHeaders;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldEnableHTTPResponseHeaders, enableHTTPResponseHeaders));
	}

	public HttpTransferEncoding getTransferEncoding() {
		return transferEncoding;
	}

	public void setTransferEncoding(HttpTransferEncoding newTransferEncoding) {
		HttpTransferEncoding oldTransferEncoding = transferEncoding;
		// Null is replaced by the CHUNKED default, so this field never holds null, and writing
		// null makes eIsSet report the feature as unset.
		transferEncoding = newTransferEncoding == null ? TRANSFER_ENCODING_EDEFAULT : newTransferEncoding;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldTransferEncoding, transferEncoding));
	}

	public int getActivityTimeout() {
		return activityTimeout;
	}

	/**
	 * Any int, including a negative one, is stored as given. Zero is the default, so eIsSet treats
	 * a timeout of 0 as unset.
	 */
	public void setActivityTimeout(int newActivityTimeout) {
		int oldActivityTimeout = activityTimeout;
		activityTimeout = newActivityTimeout;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldActivityTimeout, activityTimeout));
	}

	/**
	 * Enum features come back as their literal. The boolean and the timeout come back autoboxed.
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getHttpClientSR();
			case 1:
				return getResourcePath();
			case 2:
				return getHttpMethod();
			case 3:
				return getRequestContentType();
			case 4:
				return getResponseAcceptType();
			case 5:
				return isEnableHTTPResponseHeaders();
			case 6:
				return getTransferEncoding();
			case 7:
				return getActivityTimeout();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * A value of the wrong type throws ClassCastException. Null for the boolean or the timeout
	 * throws NullPointerException on unboxing, while null for either enum falls back to its
	 * default.
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				setHttpClientSR((String)newValue);
				return;
			case 1:
				setResourcePath((String)newValue);
				return;
			case 2:
				setHttpMethod((HTTPMethod)newValue);
				return;
			case 3:
				setRequestContentType((String)newValue);
				return;
			case 4:
				setResponseAcceptType((String)newValue);
				return;
			case 5:
				setEnableHTTPResponseHeaders((Boolean)newValue);
				return;
			case 6:
				setTransferEncoding((HttpTransferEncoding)newValue);
				return;
			case 7:
				setActivityTimeout((Integer)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * Each feature returns to its default through its setter, so a notification fires as for any
	 * set.
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				setHttpClientSR(HTTP_CLIENT_SR_EDEFAULT);
				return;
			case 1:
				setResourcePath(RESOURCE_PATH_EDEFAULT);
				return;
			case 2:
				setHttpMethod(HTTP_METHOD_EDEFAULT);
				return;
			case 3:
				setRequestContentType(REQUEST_CONTENT_TYPE_EDEFAULT);
				return;
			case 4:
				setResponseAcceptType(RESPONSE_ACCEPT_TYPE_EDEFAULT);
				return;
			case 5:
				setEnableHTTPResponseHeaders(ENABLE_HTTP_RESPONSE_HEADERS_EDEFAULT);
				return;
			case 6:
				setTransferEncoding(TRANSFER_ENCODING_EDEFAULT);
				return;
			case 7:
				setActivityTimeout(ACTIVITY_TIMEOUT_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * Enum features are compared by identity, which holds because each enum literal is a single
	 * instance. Because the enum setters turn null into the default, a null write never makes them
	 * report set.
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				// The default is null, so set means non-null, including an empty string.
				return HTTP_CLIENT_SR_EDEFAULT == null ? httpClientSR != null : !HTTP_CLIENT_SR_EDEFAULT.equals(httpClientSR);
			case 1:
				return RESOURCE_PATH_EDEFAULT == null ? resourcePath != null : !RESOURCE_PATH_EDEFAULT.equals(resourcePath);
			case 2:
				return httpMethod != HTTP_METHOD_EDEFAULT;
			case 3:
				return REQUEST_CONTENT_TYPE_EDEFAULT == null ? requestContentType != null : !REQUEST_CONTENT_TYPE_EDEFAULT.equals(requestContentType);
			case 4:
				return RESPONSE_ACCEPT_TYPE_EDEFAULT == null ? responseAcceptType != null : !RESPONSE_ACCEPT_TYPE_EDEFAULT.equals(responseAcceptType);
			case 5:
				return enableHTTPResponseHeaders != ENABLE_HTTP_RESPONSE_HEADERS_EDEFAULT;
			case 6:
				return transferEncoding != TRANSFER_ENCODING_EDEFAULT;
			case 7:
				// A timeout explicitly written as 0 still counts as unset.
				return activityTimeout != ACTIVITY_TIMEOUT_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy prints only the superclass text.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (httpClientSR: ");
		result.append(httpClientSR);
		result.append(", resourcePath: ");
		result.append(resourcePath);
		result.append(", httpMethod: ");
		result.append(httpMethod);
		result.append(", requestContentType: ");
		result.append(requestContentType);
		result.append(", responseAcceptType: ");
		result.append(responseAcceptType);
		result.append(", enableHTTPResponseHeaders: ");
		result.append(enableHTTPResponseHeaders);
		result.append(", transferEncoding: ");
		result.append(transferEncoding);
		result.append(", activityTimeout: ");
		result.append(activityTimeout);
		result.append(')');
		return result.toString();
	}

} //RestInvokeActivityImpl
