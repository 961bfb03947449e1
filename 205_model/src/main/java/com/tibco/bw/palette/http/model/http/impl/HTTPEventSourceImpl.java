package com.tibco.bw.palette.http.model.http.impl;

import com.tibco.bw.palette.http.model.http.HTTPEventSource;
import com.tibco.bw.palette.http.model.http.HttpPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>HTTP Event Source</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.palette.http.model.http.impl.HTTPEventSourceImpl#getHttpConnection <em>Http Connection</em>}</li>
 *   <li>{@link com.tibco.bw.palette.http.model.http.impl.HTTPEventSourceImpl#getContextPath <em>Context Path</em>}</li>
 *   <li>{@link com.tibco.bw.palette.http.model.http.impl.HTTPEventSourceImpl#getEndpointUri <em>Endpoint Uri</em>}</li>
 *   <li>{@link com.tibco.bw.palette.http.model.http.impl.HTTPEventSourceImpl#getOutputStyle <em>Output Style</em>}</li>
 *   <li>{@link com.tibco.bw.palette.http.model.http.impl.HTTPEventSourceImpl#isParsePostData <em>Parse Post Data</em>}</li>
 *   <li>{@link com.tibco.bw.palette.http.model.http.impl.HTTPEventSourceImpl#isUseHTTPAuthentication <em>Use HTTP Authentication</em>}</li>
 *   <li>{@link com.tibco.bw.palette.http.model.http.impl.HTTPEventSourceImpl#isExposeSecurityContext <em>Expose Security Context</em>}</li>
 *   <li>{@link com.tibco.bw.palette.http.model.http.impl.HTTPEventSourceImpl#getDefaultEncoding <em>Default Encoding</em>}</li>
 *   <li>{@link com.tibco.bw.palette.http.model.http.impl.HTTPEventSourceImpl#isPopulateStandardHeaders <em>Populate Standard Headers</em>}</li>
 * </ul>
 */
public class HTTPEventSourceImpl extends HTTPCommonConfigImpl implements HTTPEventSource {
	/**
	 * The default value of the '{@link #getHttpConnection() <em>Http Connection</em>}' attribute.
	 * @see #getHttpConnection()
	 */
	protected static final String HTTP_CONNECTION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getHttpConnection() <em>Http Connection</em>}' attribute.
	 * @see #getHttpConnection()
	 */
	protected String httpConnection = HTTP_CONNECTION_EDEFAULT;

	/**
	 * The default value of the '{@link #getContextPath() <em>Context Path</em>}' attribute.
	 * @see #getContextPath()
	 */
	protected static final String CONTEXT_PATH_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getContextPath() <em>Context Path</em>}' attribute.
	 * @see #getContextPath()
	 */
	protected String contextPath = CONTEXT_PATH_EDEFAULT;

	/**
	 * The default value of the '{@link #getEndpointUri() <em>Endpoint Uri</em>}' attribute.
	 * @see #getEndpointUri()
	 */
	protected static final String ENDPOINT_URI_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getEndpointUri() <em>Endpoint Uri</em>}' attribute.
	 * @see #getEndpointUri()
	 */
	protected String endpointUri = ENDPOINT_URI_EDEFAULT;

	/**
	 * The default value of the '{@link #getOutputStyle() <em>Output Style</em>}' attribute.
	 * @see #getOutputStyle()
	 */
	protected static final String OUTPUT_STYLE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getOutputStyle() <em>Output Style</em>}' attribute.
	 * @see #getOutputStyle()
	 */
	protected String outputStyle = OUTPUT_STYLE_EDEFAULT;

	/**
	 * The default value of the '{@link #isParsePostData() <em>Parse Post Data</em>}' attribute.
	 * @see #isParsePostData()
	 */
	protected static final boolean PARSE_POST_DATA_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isParsePostData() <em>Parse Post Data</em>}' attribute.
	 * @see #isParsePostData()
	 */
	protected boolean parsePostData = PARSE_POST_DATA_EDEFAULT;

	/**
	 * The default value of the '{@link #isUseHTTPAuthentication() <em>Use HTTP Authentication</em>}' attribute.
	 * @see #isUseHTTPAuthentication()
	 */
	protected static final boolean USE_HTTP_AUTHENTICATION_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isUseHTTPAuthentication() <em>Use HTTP Authentication</em>}' attribute.
	 * @see #isUseHTTPAuthentication()
	 */
	protected boolean useHTTPAuthentication = USE_HTTP_AUTHENTICATION_EDEFAULT;

	/**
	 * The default value of the '{@link #isExposeSecurityContext() <em>Expose Security Context</em>}' attribute.
	 * @see #isExposeSecurityContext()
	 */
	protected static final boolean EXPOSE_SECURITY_CONTEXT_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isExposeSecurityContext() <em>Expose Security Context</em>}' attribute.
	 * @see #isExposeSecurityContext()
	 */
	protected boolean exposeSecurityContext = EXPOSE_SECURITY_CONTEXT_EDEFAULT;

	/**
	 * The default value of the '{@link #getDefaultEncoding() <em>Default Encoding</em>}' attribute.
	 * @see #getDefaultEncoding()
	 */
	protected static final String DEFAULT_ENCODING_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDefaultEncoding() <em>Default Encoding</em>}' attribute.
	 * @see #getDefaultEncoding()
	 */
	protected String defaultEncoding = DEFAULT_ENCODING_EDEFAULT;

	/**
	 * The default value of the '{@link #isPopulateStandardHeaders() <em>Populate Standard Headers</em>}' attribute.
	 * @see #isPopulateStandardHeaders()
	 */
	protected static final boolean POPULATE_STANDARD_HEADERS_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isPopulateStandardHeaders() <em>Populate Standard Headers</em>}' attribute.
	 * @see #isPopulateStandardHeaders()
	 */
	protected boolean populateStandardHeaders = POPULATE_STANDARD_HEADERS_EDEFAULT;

	/**
	 * Protected so that instances come from HttpFactoryImpl.createHTTPEventSource or from
	 * subclasses such as HTTPReceiverImpl. Every field starts at its EDEFAULT, so a new object
	 * reports no feature of this class as set.
	 */
	protected HTTPEventSourceImpl() {
		super();
	}

	/**
	 * Reflective access resolves feature IDs against this EClass. HTTPReceiverImpl overrides it to
	 * return its own class.
	 */
	@Override
	protected EClass eStaticClass() {
		return HttpPackage.Literals.HTTP_EVENT_SOURCE;
	}

	@Override
	public String getHttpConnection() {
		return httpConnection;
	}

	/**
	 * Feature IDs 6 to 14 in these setters continue after the features the superclass handles.
	 * Each number must match the same feature in eGet, eSet, eUnset and eIsSet, and
	 * HTTPReceiverImpl's IDs start at 15 after them.
	 */
	@Override
	public void setHttpConnection(String newHttpConnection) {
		// The old value is kept before assignment so the notification can carry both values. A
		// notification is built only when eNotificationRequired() is true, and it is sent even
		// when the new value equals the old one.
		String oldHttpConnection = httpConnection;
		httpConnection = newHttpConnection;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldHttpConnection, httpConnection));
	}

	@Override
	public String getContextPath() {
		return contextPath;
	}

	@Override
	public void setContextPath(String newContextPath) {
		String oldContextPath = contextPath;
		contextPath = newContextPath;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldContextPath, contextPath));
	}

	@Override
	public String getEndpointUri() {
		return endpointUri;
	}

	@Override
	public void setEndpointUri(String newEndpointUri) {
		String oldEndpointUri = endpointUri;
		endpointUri = newEndpointUri;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, oldEndpointUri, endpointUri));
	}

	@Override
	public String getOutputStyle() {
		return outputStyle;
	}

	@Override
	public void setOutputStyle(String newOutputStyle) {
		String oldOutputStyle = outputStyle;
		outputStyle = newOutputStyle;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 9, oldOutputStyle, outputStyle));
	}

	@Override
	public boolean isParsePostData() {
		return parsePostData;
	}

	@Override
	public void setParsePostData(boolean newParsePostData) {
		boolean oldParsePostData = parsePostData;
		parsePostData = newParsePostData;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 10, oldParsePostData, parsePostData));
	}

	@Override
	public boolean isUseHTTPAuthentication() {
		return useHTTPAuthentication;
	}

	@Override
	public void setUseHTTPAuthentication(boolean newUseHTTPAuthentication) {
		boolean oldUseHTTPAuthentication = useHTTPAuthentication;
		useHTTPAuthentication = newUseHTTPAuthentication;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 11, oldUseHTTPAuthentication, useHTTPAuthentication));
	}

	@Override
	public boolean isExposeSecurityContext() {
		return exposeSecurityContext;
	}

	@Override
	public void setExposeSecurityContext(boolean newExposeSecurityContext) {
		boolean oldExposeSecurityContext = exposeSecurityContext;
		exposeSecurityContext = newExposeSecurityContext;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 12, oldExposeSecurityContext, exposeSecurityContext));
	}

	@Override
	public String getDefaultEncoding() {
		return defaultEncoding;
	}

	@Override
	public void setDefaultEncoding(String newDefaultEncoding) {
		String oldDefaultEncoding = defaultEncoding;
		defaultEncoding = newDefaultEncoding;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 13, oldDefaultEncoding, defaultEncoding));
	}

	@Override
	public boolean isPopulateStandardHeaders() {
		return populateStandardHeaders;
	}

	@Override
	public void setPopulateStandardHeaders(boolean newPopulateStandardHeaders) {
		boolean oldPopulateStandardHeaders = populateStandardHeaders;
		populateStandardHeaders = newPopulateStandardHeaders;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 14, oldPopulateStandardHeaders, populateStandardHeaders));
	}

	/**
	 * IDs 6 to 14 read this class's attributes, and boolean features come back boxed. Any other ID
	 * goes to the superclass, which handles its own IDs.
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 6:
				return getHttpConnection();
			case 7:
				return getContextPath();
			case 8:
				return getEndpointUri();
			case 9:
				return getOutputStyle();
			case 10:
				return isParsePostData();
			case 11:
				return isUseHTTPAuthentication();
			case 12:
				return isExposeSecurityContext();
			case 13:
				return getDefaultEncoding();
			case 14:
				return isPopulateStandardHeaders();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * The value is cast to the feature's type, so a value of the wrong type throws
	 * ClassCastException. A null for one of the boolean features throws NullPointerException on
	 * unboxing.
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 6:
				setHttpConnection((String)newValue);
				return;
			case 7:
				setContextPath((String)newValue);
				return;
			case 8:
				setEndpointUri((String)newValue);
				return;
			case 9:
				setOutputStyle((String)newValue);
				return;
			case 10:
				setParsePostData((Boolean)newValue);
				return;
			case 11:
				setUseHTTPAuthentication((Boolean)newValue);
				return;
			case 12:
				setExposeSecurityContext((Boolean)newValue);
				return;
			case 13:
				setDefaultEncoding((String)newValue);
				return;
			case 14:
				setPopulateStandardHeaders((Boolean)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * Unset writes the default through the normal setter, so listeners receive a SET notification
	 * rather than an UNSET one. Afterwards eIsSet reports false for that feature.
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 6:
				setHttpConnection(HTTP_CONNECTION_EDEFAULT);
				return;
			case 7:
				setContextPath(CONTEXT_PATH_EDEFAULT);
				return;
			case 8:
				setEndpointUri(ENDPOINT_URI_EDEFAULT);
				return;
			case 9:
				setOutputStyle(OUTPUT_STYLE_EDEFAULT);
				return;
			case 10:
				setParsePostData(PARSE_POST_DATA_EDEFAULT);
				return;
			case 11:
				setUseHTTPAuthentication(USE_HTTP_AUTHENTICATION_EDEFAULT);
				return;
			case 12:
				setExposeSecurityContext(EXPOSE_SECURITY_CONTEXT_EDEFAULT);
				return;
			case 13:
				setDefaultEncoding(DEFAULT_ENCODING_EDEFAULT);
				return;
			case 14:
				setPopulateStandardHeaders(POPULATE_STANDARD_HEADERS_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * A feature counts as set only when it differs from its default. With a null default the test
	 * is a plain non-null check. A boolean explicitly set to false reports as not set, just like
	 * one never touched.
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 6:
				return HTTP_CONNECTION_EDEFAULT == null ? httpConnection != null : !HTTP_CONNECTION_EDEFAULT.equals(httpConnection);
			case 7:
				return CONTEXT_PATH_EDEFAULT == null ? contextPath != null : !CONTEXT_PATH_EDEFAULT.equals(contextPath);
			case 8:
				return ENDPOINT_URI_EDEFAULT == null ? endpointUri != null : !ENDPOINT_URI_EDEFAULT.equals(endpointUri);
			case 9:
				return OUTPUT_STYLE_EDEFAULT == null ? outputStyle != null : !OUTPUT_STYLE_EDEFAULT.equals(outputStyle);
			case 10:
				return parsePostData != PARSE_POST_DATA_EDEFAULT;
			case 11:
				return useHTTPAuthentication != USE_HTTP_AUTHENTICATION_EDEFAULT;
			case 12:
				return exposeSecurityContext != EXPOSE_SECURITY_CONTEXT_EDEFAULT;
			case 13:
				return DEFAULT_ENCODING_EDEFAULT == null ? defaultEncoding != null : !DEFAULT_ENCODING_EDEFAULT.equals(defaultEncoding);
			case 14:
				return populateStandardHeaders != POPULATE_STANDARD_HEADERS_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	/**
	 * An unresolved proxy prints only the superclass form, without the attribute list.
	 */
	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		// The result has the form "<super> (httpConnection: x, ..., populateStandardHeaders:
		// false)". Null strings print as "null".
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (httpConnection: ");
		result.append(httpConnection);
		result.append(", contextPath: ");
		result.append(contextPath);
		result.append(", endpointUri: ");
		result.append(endpointUri);
		result.append(", outputStyle: ");
		result.append(outputStyle);
		result.append(", parsePostData: ");
		result.append(parsePostData);
		result.append(", useHTTPAuthentication: ");
		result.append(useHTTPAuthentication);
		result.append(", exposeSecurityContext: ");
		result.append(exposeSecurityContext);
		result.append(", defaultEncoding: ");
		result.append(defaultEncoding);
		result.append(", populateStandardHeaders: ");
		result.append(populateStandardHeaders);
		result.append(')');
		return result.toString();
	}

} //HTTPEventSourceImpl
