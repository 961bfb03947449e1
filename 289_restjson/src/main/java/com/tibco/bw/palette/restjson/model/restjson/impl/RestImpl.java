package com.tibco.bw.palette.restjson.model.restjson.impl;

import com.tibco.bw.palette.restjson.model.restjson.Rest;
import com.tibco.bw.palette.restjson.model.restjson.RestjsonPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.xsd.XSDElementDeclaration;

/**
 * An implementation of the model object '<em><b>Rest</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.palette.restjson.model.restjson.impl.RestImpl#getSelectedProtocol <em>Selected Protocol</em>}</li>
 *   <li>{@link com.tibco.bw.palette.restjson.model.restjson.impl.RestImpl#getFileLocation <em>File Location</em>}</li>
 *   <li>{@link com.tibco.bw.palette.restjson.model.restjson.impl.RestImpl#getSwaggerDocUrl <em>Swagger Doc Url</em>}</li>
 *   <li>{@link com.tibco.bw.palette.restjson.model.restjson.impl.RestImpl#getBaseUrl <em>Base Url</em>}</li>
 *   <li>{@link com.tibco.bw.palette.restjson.model.restjson.impl.RestImpl#getPaths <em>Paths</em>}</li>
 *   <li>{@link com.tibco.bw.palette.restjson.model.restjson.impl.RestImpl#getResourceURI <em>Resource URI</em>}</li>
 *   <li>{@link com.tibco.bw.palette.restjson.model.restjson.impl.RestImpl#getMethodID <em>Method ID</em>}</li>
 *   <li>{@link com.tibco.bw.palette.restjson.model.restjson.impl.RestImpl#getMethod <em>Method</em>}</li>
 *   <li>{@link com.tibco.bw.palette.restjson.model.restjson.impl.RestImpl#getResponseType <em>Response Type</em>}</li>
 *   <li>{@link com.tibco.bw.palette.restjson.model.restjson.impl.RestImpl#isRichOutput <em>Rich Output</em>}</li>
 *   <li>{@link com.tibco.bw.palette.restjson.model.restjson.impl.RestImpl#isTrustHttpsHost <em>Trust Https Host</em>}</li>
 *   <li>{@link com.tibco.bw.palette.restjson.model.restjson.impl.RestImpl#getAuthentication <em>Authentication</em>}</li>
 *   <li>{@link com.tibco.bw.palette.restjson.model.restjson.impl.RestImpl#getUserName <em>User Name</em>}</li>
 *   <li>{@link com.tibco.bw.palette.restjson.model.restjson.impl.RestImpl#getPassword <em>Password</em>}</li>
 *   <li>{@link com.tibco.bw.palette.restjson.model.restjson.impl.RestImpl#getOauth1Parameters <em>Oauth1 Parameters</em>}</li>
 *   <li>{@link com.tibco.bw.palette.restjson.model.restjson.impl.RestImpl#getAccessTokenPosition <em>Access Token Position</em>}</li>
 *   <li>{@link com.tibco.bw.palette.restjson.model.restjson.impl.RestImpl#getAccessTokenName <em>Access Token Name</em>}</li>
 *   <li>{@link com.tibco.bw.palette.restjson.model.restjson.impl.RestImpl#getAccessTokenValue <em>Access Token Value</em>}</li>
 *   <li>{@link com.tibco.bw.palette.restjson.model.restjson.impl.RestImpl#getWadlFileContent <em>Wadl File Content</em>}</li>
 *   <li>{@link com.tibco.bw.palette.restjson.model.restjson.impl.RestImpl#getOutputHeaderElement <em>Output Header Element</em>}</li>
 *   <li>{@link com.tibco.bw.palette.restjson.model.restjson.impl.RestImpl#getInputParametersElement <em>Input Parameters Element</em>}</li>
 *   <li>{@link com.tibco.bw.palette.restjson.model.restjson.impl.RestImpl#getSelectedSwaggerResource <em>Selected Swagger Resource</em>}</li>
 *   <li>{@link com.tibco.bw.palette.restjson.model.restjson.impl.RestImpl#getOriginalDocURL <em>Original Doc URL</em>}</li>
 *   <li>{@link com.tibco.bw.palette.restjson.model.restjson.impl.RestImpl#getSwaggerArrayNode <em>Swagger Array Node</em>}</li>
 * </ul>
 */
public class RestImpl extends EObjectImpl implements Rest {
	/**
	 * The default value of the '{@link #getSelectedProtocol() <em>Selected Protocol</em>}' attribute.
	 * @see #getSelectedProtocol()
	 */
	protected static final String SELECTED_PROTOCOL_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getSelectedProtocol() <em>Selected Protocol</em>}' attribute.
	 * @see #getSelectedProtocol()
	 */
	protected String selectedProtocol = SELECTED_PROTOCOL_EDEFAULT;

	/**
	 * The default value of the '{@link #getFileLocation() <em>File Location</em>}' attribute.
	 * @see #getFileLocation()
	 */
	protected static final String FILE_LOCATION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getFileLocation() <em>File Location</em>}' attribute.
	 * @see #getFileLocation()
	 */
	protected String fileLocation = FILE_LOCATION_EDEFAULT;

	/**
	 * The default value of the '{@link #getSwaggerDocUrl() <em>Swagger Doc Url</em>}' attribute.
	 * @see #getSwaggerDocUrl()
	 */
	protected static final String SWAGGER_DOC_URL_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getSwaggerDocUrl() <em>Swagger Doc Url</em>}' attribute.
	 * @see #getSwaggerDocUrl()
	 */
	protected String swaggerDocUrl = SWAGGER_DOC_URL_EDEFAULT;

	/**
	 * The default value of the '{@link #getBaseUrl() <em>Base Url</em>}' attribute.
	 * @see #getBaseUrl()
	 */
	protected static final String BASE_URL_EDEFAULT = "";

	/**
	 * The cached value of the '{@link #getBaseUrl() <em>Base Url</em>}' attribute.
	 * @see #getBaseUrl()
	 */
	protected String baseUrl = BASE_URL_EDEFAULT;

	/**
	 * The default value of the '{@link #getPaths() <em>Paths</em>}' attribute.
	 * @see #getPaths()
	 */
	protected static final String PATHS_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getPaths() <em>Paths</em>}' attribute.
	 * @see #getPaths()
	 */
	protected String paths = PATHS_EDEFAULT;

	/**
	 * The default value of the '{@link #getResourceURI() <em>Resource URI</em>}' attribute.
	 * @see #getResourceURI()
	 */
	protected static final String RESOURCE_URI_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getResourceURI() <em>Resource URI</em>}' attribute.
	 * @see #getResourceURI()
	 */
	protected String resourceURI = RESOURCE_URI_EDEFAULT;

	/**
	 * The default value of the '{@link #getMethodID() <em>Method ID</em>}' attribute.
	 * @see #getMethodID()
	 */
	protected static final String METHOD_ID_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getMethodID() <em>Method ID</em>}' attribute.
	 * @see #getMethodID()
	 */
	protected String methodID = METHOD_ID_EDEFAULT;

	/**
	 * The default value of the '{@link #getMethod() <em>Method</em>}' attribute.
	 * @see #getMethod()
	 */
	protected static final String METHOD_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getMethod() <em>Method</em>}' attribute.
	 * @see #getMethod()
	 */
	protected String method = METHOD_EDEFAULT;

	/**
	 * The default value of the '{@link #getResponseType() <em>Response Type</em>}' attribute.
	 * @see #getResponseType()
	 */
	protected static final String RESPONSE_TYPE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getResponseType() <em>Response Type</em>}' attribute.
	 * @see #getResponseType()
	 */
	protected String responseType = RESPONSE_TYPE_EDEFAULT;

	/**
	 * The default value of the '{@link #isRichOutput() <em>Rich Output</em>}' attribute.
	 * @see #isRichOutput()
	 */
	protected static final boolean RICH_OUTPUT_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isRichOutput() <em>Rich Output</em>}' attribute.
	 * @see #isRichOutput()
	 */
	protected boolean richOutput = RICH_OUTPUT_EDEFAULT;

	/**
	 * The default value of the '{@link #isTrustHttpsHost() <em>Trust Https Host</em>}' attribute.
	 * @see #isTrustHttpsHost()
	 */
	protected static final boolean TRUST_HTTPS_HOST_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isTrustHttpsHost() <em>Trust Https Host</em>}' attribute.
	 * @see #isTrustHttpsHost()
	 */
	protected boolean trustHttpsHost = TRUST_HTTPS_HOST_EDEFAULT;

	/**
	 * The default value of the '{@link #getAuthentication() <em>Authentication</em>}' attribute.
	 * @see #getAuthentication()
	 */
	protected static final String AUTHENTICATION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getAuthentication() <em>Authentication</em>}' attribute.
	 * @see #getAuthentication()
	 */
	protected String authentication = AUTHENTICATION_EDEFAULT;

	/**
	 * The default value of the '{@link #getUserName() <em>User Name</em>}' attribute.
	 * @see #getUserName()
	 */
	protected static final String USER_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getUserName() <em>User Name</em>}' attribute.
	 * @see #getUserName()
	 */
	protected String userName = USER_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getPassword() <em>Password</em>}' attribute.
	 * @see #getPassword()
	 */
	protected static final String PASSWORD_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getPassword() <em>Password</em>}' attribute.
	 * @see #getPassword()
	 */
	protected String password = PASSWORD_EDEFAULT;

	/**
	 * The default value of the '{@link #getOauth1Parameters() <em>Oauth1 Parameters</em>}' attribute.
	 * @see #getOauth1Parameters()
	 */
	protected static final String OAUTH1_PARAMETERS_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getOauth1Parameters() <em>Oauth1 Parameters</em>}' attribute.
	 * @see #getOauth1Parameters()
	 */
	protected String oauth1Parameters = OAUTH1_PARAMETERS_EDEFAULT;

	/**
	 * The default value of the '{@link #getAccessTokenPosition() <em>Access Token Position</em>}' attribute.
	 * @see #getAccessTokenPosition()
	 */
	protected static final String ACCESS_TOKEN_POSITION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getAccessTokenPosition() <em>Access Token Position</em>}' attribute.
	 * @see #getAccessTokenPosition()
	 */
	protected String accessTokenPosition = ACCESS_TOKEN_POSITION_EDEFAULT;

	/**
	 * The default value of the '{@link #getAccessTokenName() <em>Access Token Name</em>}' attribute.
	 * @see #getAccessTokenName()
	 */
	protected static final String ACCESS_TOKEN_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getAccessTokenName() <em>Access Token Name</em>}' attribute.
	 * @see #getAccessTokenName()
	 */
	protected String accessTokenName = ACCESS_TOKEN_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getAccessTokenValue() <em>Access Token Value</em>}' attribute.
	 * @see #getAccessTokenValue()
	 */
	protected static final String ACCESS_TOKEN_VALUE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getAccessTokenValue() <em>Access Token Value</em>}' attribute.
	 * @see #getAccessTokenValue()
	 */
	protected String accessTokenValue = ACCESS_TOKEN_VALUE_EDEFAULT;

	/**
	 * The default value of the '{@link #getWadlFileContent() <em>Wadl File Content</em>}' attribute.
	 * @see #getWadlFileContent()
	 */
	protected static final byte[] WADL_FILE_CONTENT_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getWadlFileContent() <em>Wadl File Content</em>}' attribute.
	 * @see #getWadlFileContent()
	 */
	protected byte[] wadlFileContent = WADL_FILE_CONTENT_EDEFAULT;

	/**
	 * The cached value of the '{@link #getOutputHeaderElement() <em>Output Header Element</em>}' reference.
	 * @see #getOutputHeaderElement()
	 */
	protected XSDElementDeclaration outputHeaderElement;

	/**
	 * The cached value of the '{@link #getInputParametersElement() <em>Input Parameters Element</em>}' reference.
	 * @see #getInputParametersElement()
	 */
	protected XSDElementDeclaration inputParametersElement;

	/**
	 * The default value of the '{@link #getSelectedSwaggerResource() <em>Selected Swagger Resource</em>}' attribute.
	 * @see #getSelectedSwaggerResource()
	 */
	protected static final String SELECTED_SWAGGER_RESOURCE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getSelectedSwaggerResource() <em>Selected Swagger Resource</em>}' attribute.
	 * @see #getSelectedSwaggerResource()
	 */
	protected String selectedSwaggerResource = SELECTED_SWAGGER_RESOURCE_EDEFAULT;

	/**
	 * The default value of the '{@link #getOriginalDocURL() <em>Original Doc URL</em>}' attribute.
	 * @see #getOriginalDocURL()
	 */
	protected static final String ORIGINAL_DOC_URL_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getOriginalDocURL() <em>Original Doc URL</em>}' attribute.
	 * @see #getOriginalDocURL()
	 */
	protected String originalDocURL = ORIGINAL_DOC_URL_EDEFAULT;

	/**
	 * The default value of the '{@link #getSwaggerArrayNode() <em>Swagger Array Node</em>}' attribute.
	 * @see #getSwaggerArrayNode()
	 */
	protected static final String SWAGGER_ARRAY_NODE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getSwaggerArrayNode() <em>Swagger Array Node</em>}' attribute.
	 * @see #getSwaggerArrayNode()
	 */
	protected String swaggerArrayNode = SWAGGER_ARRAY_NODE_EDEFAULT;

	/**
	 * Fields start at their EDEFAULT values. These are null for every string and reference, "" for
	 * the base URL, and false for both flags.
	 */
	protected RestImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// Feature IDs in every switch here are relative to this EClass. EObjectImpl contributes no
		// features, which is why numbering starts at 0 and runs to 23.
		return RestjsonPackage.Literals.REST;
	}

	public String getSelectedProtocol() {
		return selectedProtocol;
	}

	public void setSelectedProtocol(String newSelectedProtocol) {
		// The old value is captured before the overwrite so the notification can carry both old
		// and new values. The notification is sent even when the new value equals the old one.
		String oldSelectedProtocol = selectedProtocol;
		selectedProtocol = newSelectedProtocol;
		// eNotificationRequired is true only when delivery is on and adapters are attached. When
		// it is false, no notification object is allocated.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldSelectedProtocol, selectedProtocol));
	}

	public String getFileLocation() {
		return fileLocation;
	}

	public void setFileLocation(String newFileLocation) {
		String oldFileLocation = fileLocation;
		fileLocation = newFileLocation;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldFileLocation, fileLocation));
	}

	public String getSwaggerDocUrl() {
		return swaggerDocUrl;
	}

	public void setSwaggerDocUrl(String newSwaggerDocUrl) {
		String oldSwaggerDocUrl = swaggerDocUrl;
		swaggerDocUrl = newSwaggerDocUrl;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldSwaggerDocUrl, swaggerDocUrl));
	}

	public String getBaseUrl() {
		return baseUrl;
	}

	public void setBaseUrl(String newBaseUrl) {
		String oldBaseUrl = baseUrl;
		baseUrl = newBaseUrl;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldBaseUrl, baseUrl));
	}

	public String getPaths() {
		return paths;
	}

	public void setPaths(String newPaths) {
		String oldPaths = paths;
		paths = newPaths;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldPaths, paths));
	}

	public String getResourceURI() {
		return resourceURI;
	}

	public void setResourceURI(String newResourceURI) {
		String oldResourceURI = resourceURI;
		resourceURI = newResourceURI;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldResourceURI, resourceURI));
	}

	public String getMethodID() {
		return methodID;
	}

	public void setMethodID(String newMethodID) {
		String oldMethodID = methodID;
		methodID = newMethodID;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldMethodID, methodID));
	}

	public String getMethod() {
		return method;
	}

	public void setMethod(String newMethod) {
		String oldMethod = method;
		method = newMethod;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldMethod, method));
	}

	public String getResponseType() {
		return responseType;
	}

	public void setResponseType(String newResponseType) {
		String oldResponseType = responseType;
		responseType = newResponseType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, oldResponseType, responseType));
	}

	public boolean isRichOutput() {
		return richOutput;
	}

	public void setRichOutput(boolean newRichOutput) {
		// Boolean old and new values go through the ENotificationImpl boolean overload, so
		// listeners read them as primitives.
		boolean oldRichOutput = richOutput;
		richOutput = newRichOutput;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 9, oldRichOutput, richOutput));
	}

	public boolean isTrustHttpsHost() {
		return trustHttpsHost;
	}

	public void setTrustHttpsHost(boolean newTrustHttpsHost) {
		boolean oldTrustHttpsHost = trustHttpsHost;
		trustHttpsHost = newTrustHttpsHost;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 10, oldTrustHttpsHost, trustHttpsHost));
	}

	public String getAuthentication() {
		return authentication;
	}

	public void setAuthentication(String newAuthentication) {
		String oldAuthentication = authentication;
		authentication = newAuthentication;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 11, oldAuthentication, authentication));
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String newUserName) {
		String oldUserName = userName;
		userName = newUserName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 12, oldUserName, userName));
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String newPassword) {
		String oldPassword = password;
		password = newPassword;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 13, oldPassword, password));
	}

	public String getOauth1Parameters() {
		return oauth1Parameters;
	}

	public void setOauth1Parameters(String newOauth1Parameters) {
		String oldOauth1Parameters = oauth1Parameters;
		oauth1Parameters = newOauth1Parameters;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 14, oldOauth1Parameters, oauth1Parameters));
	}

	public String getAccessTokenPosition() {
		return accessTokenPosition;
	}

	public void setAccessTokenPosition(String newAccessTokenPosition) {
		String oldAccessTokenPosition = accessTokenPosition;
		accessTokenPosition = newAccessTokenPosition;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 15, oldAccessTokenPosition, accessTokenPosition));
	}

	public String getAccessTokenName() {
		return accessTokenName;
	}

	public void setAccessTokenName(String newAccessTokenName) {
		String oldAccessTokenName = accessTokenName;
		accessTokenName = newAccessTokenName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 16, oldAccessTokenName, accessTokenName));
	}

	public String getAccessTokenValue() {
		return accessTokenValue;
	}

	public void setAccessTokenValue(String newAccessTokenValue) {
		String oldAccessTokenValue = accessTokenValue;
		accessTokenValue = newAccessTokenValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 17, oldAccessTokenValue, accessTokenValue));
	}

	public byte[] getWadlFileContent() {
		return wadlFileContent;
	}

	public void setWadlFileContent(byte[] newWadlFileContent) {
		byte[] oldWadlFileContent = wadlFileContent;
		this.wadlFileContent = newWadlFileContent;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 18, oldWadlFileContent, wadlFileContent));
	}

	public XSDElementDeclaration getOutputHeaderElement() {
		// The reference may hold a proxy left by loading; it is resolved on first read and the
		// cached field is replaced, so later reads skip resolution. A null reference is returned
		// as is, without a resolution attempt.
		if (outputHeaderElement != null && outputHeaderElement.eIsProxy()) {
			InternalEObject oldOutputHeaderElement = (InternalEObject)outputHeaderElement;
			outputHeaderElement = (XSDElementDeclaration)eResolveProxy(oldOutputHeaderElement);
			// A RESOLVE notification goes out only when resolution produced a different object. If
			// the proxy cannot be resolved, the same proxy comes back, the field keeps it, and
			// nothing is sent.
			if (outputHeaderElement != oldOutputHeaderElement) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, 19, oldOutputHeaderElement, outputHeaderElement));
			}
		}
		return outputHeaderElement;
	}

	/**
	 * Returns the cached value without resolving, so it may hand back an unresolved proxy. eGet
	 * uses it when the caller passes resolve as false.
	 */
	public XSDElementDeclaration basicGetOutputHeaderElement() {
		return outputHeaderElement;
	}

	/**
	 * The new element is stored as given, with no proxy resolution. Notifications use feature ID
	 * 19, the same ID the resolving getter uses for RESOLVE.
	 */
	public void setOutputHeaderElement(XSDElementDeclaration newOutputHeaderElement) {
		XSDElementDeclaration oldOutputHeaderElement = outputHeaderElement;
		outputHeaderElement = newOutputHeaderElement;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 19, oldOutputHeaderElement, outputHeaderElement));
	}

	public XSDElementDeclaration getInputParametersElement() {
		// Same lazy proxy resolution as the output header reference, under feature ID 20.
		if (inputParametersElement != null && inputParametersElement.eIsProxy()) {
			InternalEObject oldInputParametersElement = (InternalEObject)inputParametersElement;
			inputParametersElement = (XSDElementDeclaration)eResolveProxy(oldInputParametersElement);
			if (inputParametersElement != oldInputParametersElement) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, 20, oldInputParametersElement, inputParametersElement));
			}
		}
		return inputParametersElement;
	}

	/**
	 * Non-resolving read used by eGet when resolve is false, so the result may still be a proxy.
	 */
	public XSDElementDeclaration basicGetInputParametersElement() {
		return inputParametersElement;
	}

	/**
	 * Stored as given and announced under feature ID 20, matching the resolving getter.
	 */
	public void setInputParametersElement(XSDElementDeclaration newInputParametersElement) {
		XSDElementDeclaration oldInputParametersElement = inputParametersElement;
		inputParametersElement = newInputParametersElement;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 20, oldInputParametersElement, inputParametersElement));
	}

	public String getSelectedSwaggerResource() {
		return selectedSwaggerResource;
	}

	public void setSelectedSwaggerResource(String newSelectedSwaggerResource) {
		String oldSelectedSwaggerResource = selectedSwaggerResource;
		this.selectedSwaggerResource = newSelectedSwaggerResource;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 21, oldSelectedSwaggerResource, selectedSwaggerResource));
	}

	public String getOriginalDocURL() {
		return originalDocURL;
	}

	public void setOriginalDocURL(String newOriginalDocURL) {
		String oldOriginalDocURL = originalDocURL;
		this.originalDocURL = newOriginalDocURL;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 22, oldOriginalDocURL, originalDocURL));
	}

	public String getSwaggerArrayNode() {
		return swaggerArrayNode;
	}

	public void setSwaggerArrayNode(String newSwaggerArrayNode) {
		String oldSwaggerArrayNode = swaggerArrayNode;
		this.swaggerArrayNode = newSwaggerArrayNode;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 23, oldSwaggerArrayNode, swaggerArrayNode));
	}

	/**
	 * The coreType flag plays no part in this class; each ID maps straight to its getter.
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		// Feature IDs follow the attribute order of the Rest class.
		switch (featureID) {
			case 0:
				return getSelectedProtocol();
			case 1:
				return getFileLocation();
			case 2:
				return getSwaggerDocUrl();
			case 3:
				return getBaseUrl();
			case 4:
				return getPaths();
			case 5:
				return getResourceURI();
			case 6:
				return getMethodID();
			case 7:
				return getMethod();
			case 8:
				return getResponseType();
			case 9:
				return isRichOutput();
			case 10:
				return isTrustHttpsHost();
			case 11:
				return getAuthentication();
			case 12:
				return getUserName();
			case 13:
				return getPassword();
			case 14:
				return getOauth1Parameters();
			case 15:
				return getAccessTokenPosition();
			case 16:
				return getAccessTokenName();
			case 17:
				return getAccessTokenValue();
			case 18:
				return getWadlFileContent();
			case 19:
				// The resolve flag picks between the resolving getter and the plain cached read,
				// so reflective callers can avoid triggering proxy resolution.
				if (resolve) return getOutputHeaderElement();
				return basicGetOutputHeaderElement();
			case 20:
				if (resolve) return getInputParametersElement();
				return basicGetInputParametersElement();
			case 21:
				return getSelectedSwaggerResource();
			case 22:
				return getOriginalDocURL();
			case 23:
				return getSwaggerArrayNode();
		}
		// Only IDs 0 to 23 are handled here; any other ID is left to the superclass.
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * Each value is cast to the feature's Java type, so a value of the wrong type fails with
	 * ClassCastException before any field changes.
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				setSelectedProtocol((String)newValue);
				return;
			case 1:
				setFileLocation((String)newValue);
				return;
			case 2:
				setSwaggerDocUrl((String)newValue);
				return;
			case 3:
				setBaseUrl((String)newValue);
				return;
			case 4:
				setPaths((String)newValue);
				return;
			case 5:
				setResourceURI((String)newValue);
				return;
			case 6:
				setMethodID((String)newValue);
				return;
			case 7:
				setMethod((String)newValue);
				return;
			case 8:
				setResponseType((String)newValue);
				return;
			case 9:
				// The value is cast to Boolean and then unboxed, so a null newValue throws
				// NullPointerException here instead of resetting the flag. Use eUnset to return it
				// to false.
				setRichOutput((Boolean)newValue);
				return;
			case 10:
				setTrustHttpsHost((Boolean)newValue);
				return;
			case 11:
				setAuthentication((String)newValue);
				return;
			case 12:
				setUserName((String)newValue);
				return;
			case 13:
				setPassword((String)newValue);
				return;
			case 14:
				setOauth1Parameters((String)newValue);
				return;
			case 15:
				setAccessTokenPosition((String)newValue);
				return;
			case 16:
				setAccessTokenName((String)newValue);
				return;
			case 17:
				setAccessTokenValue((String)newValue);
				return;
			case 18:
				// The array is stored by reference, so later changes the caller makes to it show
				// through getWadlFileContent.
				setWadlFileContent((byte[])newValue);
				return;
			case 19:
				setOutputHeaderElement((XSDElementDeclaration)newValue);
				return;
			case 20:
				setInputParametersElement((XSDElementDeclaration)newValue);
				return;
			case 21:
				setSelectedSwaggerResource((String)newValue);
				return;
			case 22:
				setOriginalDocURL((String)newValue);
				return;
			case 23:
				setSwaggerArrayNode((String)newValue);
				return;
		}
		// IDs outside 0 to 23 are left to the superclass.
		super.eSet(featureID, newValue);
	}

	/**
	 * Resetting goes through the normal setters, so listeners receive the same SET notification as
	 * for an ordinary assignment.
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				setSelectedProtocol(SELECTED_PROTOCOL_EDEFAULT);
				return;
			case 1:
				setFileLocation(FILE_LOCATION_EDEFAULT);
				return;
			case 2:
				setSwaggerDocUrl(SWAGGER_DOC_URL_EDEFAULT);
				return;
			case 3:
				setBaseUrl(BASE_URL_EDEFAULT);
				return;
			case 4:
				setPaths(PATHS_EDEFAULT);
				return;
			case 5:
				setResourceURI(RESOURCE_URI_EDEFAULT);
				return;
			case 6:
				setMethodID(METHOD_ID_EDEFAULT);
				return;
			case 7:
				setMethod(METHOD_EDEFAULT);
				return;
			case 8:
				setResponseType(RESPONSE_TYPE_EDEFAULT);
				return;
			case 9:
				setRichOutput(RICH_OUTPUT_EDEFAULT);
				return;
			case 10:
				setTrustHttpsHost(TRUST_HTTPS_HOST_EDEFAULT);
				return;
			case 11:
				setAuthentication(AUTHENTICATION_EDEFAULT);
				return;
			case 12:
				setUserName(USER_NAME_EDEFAULT);
				return;
			case 13:
				setPassword(PASSWORD_EDEFAULT);
				return;
			case 14:
				setOauth1Parameters(OAUTH1_PARAMETERS_EDEFAULT);
				return;
			case 15:
				setAccessTokenPosition(ACCESS_TOKEN_POSITION_EDEFAULT);
				return;
			case 16:
				setAccessTokenName(ACCESS_TOKEN_NAME_EDEFAULT);
				return;
			case 17:
				setAccessTokenValue(ACCESS_TOKEN_VALUE_EDEFAULT);
				return;
			case 18:
				setWadlFileContent(WADL_FILE_CONTENT_EDEFAULT);
				return;
			case 19:
				// References have no EDEFAULT constant; unsetting them means storing null, which
				// makes eIsSet report false for IDs 19 and 20.
				setOutputHeaderElement((XSDElementDeclaration)null);
				return;
			case 20:
				setInputParametersElement((XSDElementDeclaration)null);
				return;
			case 21:
				setSelectedSwaggerResource(SELECTED_SWAGGER_RESOURCE_EDEFAULT);
				return;
			case 22:
				setOriginalDocURL(ORIGINAL_DOC_URL_EDEFAULT);
				return;
			case 23:
				setSwaggerArrayNode(SWAGGER_ARRAY_NODE_EDEFAULT);
				return;
		}
		// IDs outside 0 to 23 are left to the superclass.
		super.eUnset(featureID);
	}

	/**
	 * Reports whether a feature differs from its default. EMF serialization consults this to
	 * decide which features to write.
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				// The ternary handles defaults that are null as well as defaults that are not.
				// With a null default, any non-null value counts as set, including an empty
				// string.
				return SELECTED_PROTOCOL_EDEFAULT == null ? selectedProtocol != null : !SELECTED_PROTOCOL_EDEFAULT.equals(selectedProtocol);
			case 1:
				return FILE_LOCATION_EDEFAULT == null ? fileLocation != null : !FILE_LOCATION_EDEFAULT.equals(fileLocation);
			case 2:
				return SWAGGER_DOC_URL_EDEFAULT == null ? swaggerDocUrl != null : !SWAGGER_DOC_URL_EDEFAULT.equals(swaggerDocUrl);
			case 3:
				// The base URL default is "" rather than null. An empty base URL therefore reports
				// unset. A null base URL reports set, because !"".equals(null) is true.
				return BASE_URL_EDEFAULT == null ? baseUrl != null : !BASE_URL_EDEFAULT.equals(baseUrl);
			case 4:
				return PATHS_EDEFAULT == null ? paths != null : !PATHS_EDEFAULT.equals(paths);
			case 5:
				return RESOURCE_URI_EDEFAULT == null ? resourceURI != null : !RESOURCE_URI_EDEFAULT.equals(resourceURI);
			case 6:
				return METHOD_ID_EDEFAULT == null ? methodID != null : !METHOD_ID_EDEFAULT.equals(methodID);
			case 7:
				return METHOD_EDEFAULT == null ? method != null : !METHOD_EDEFAULT.equals(method);
			case 8:
				return RESPONSE_TYPE_EDEFAULT == null ? responseType != null : !RESPONSE_TYPE_EDEFAULT.equals(responseType);
			case 9:
				// Booleans are compared directly with their default, so only true counts as set
				// for both flags.
				return richOutput != RICH_OUTPUT_EDEFAULT;
			case 10:
				return trustHttpsHost != TRUST_HTTPS_HOST_EDEFAULT;
			case 11:
				return AUTHENTICATION_EDEFAULT == null ? authentication != null : !AUTHENTICATION_EDEFAULT.equals(authentication);
			case 12:
				return USER_NAME_EDEFAULT == null ? userName != null : !USER_NAME_EDEFAULT.equals(userName);
			case 13:
				return PASSWORD_EDEFAULT == null ? password != null : !PASSWORD_EDEFAULT.equals(password);
			case 14:
				return OAUTH1_PARAMETERS_EDEFAULT == null ? oauth1Parameters != null : !OAUTH1_PARAMETERS_EDEFAULT.equals(oauth1Parameters);
			case 15:
				return ACCESS_TOKEN_POSITION_EDEFAULT == null ? accessTokenPosition != null : !ACCESS_TOKEN_POSITION_EDEFAULT.equals(accessTokenPosition);
			case 16:
				return ACCESS_TOKEN_NAME_EDEFAULT == null ? accessTokenName != null : !ACCESS_TOKEN_NAME_EDEFAULT.equals(accessTokenName);
			case 17:
				return ACCESS_TOKEN_VALUE_EDEFAULT == null ? accessTokenValue != null : !ACCESS_TOKEN_VALUE_EDEFAULT.equals(accessTokenValue);
			case 18:
				// The default is null, so any array, even one of length zero, counts as set. The
				// comparison never looks at the array contents.
				return WADL_FILE_CONTENT_EDEFAULT == null ? wadlFileContent != null : !WADL_FILE_CONTENT_EDEFAULT.equals(wadlFileContent);
			case 19:
				// A reference counts as set whenever it is non-null, proxies included, and this
				// check never resolves it.
				return outputHeaderElement != null;
			case 20:
				return inputParametersElement != null;
			case 21:
				return SELECTED_SWAGGER_RESOURCE_EDEFAULT == null ? selectedSwaggerResource != null : !SELECTED_SWAGGER_RESOURCE_EDEFAULT.equals(selectedSwaggerResource);
			case 22:
				return ORIGINAL_DOC_URL_EDEFAULT == null ? originalDocURL != null : !ORIGINAL_DOC_URL_EDEFAULT.equals(originalDocURL);
			case 23:
				return SWAGGER_ARRAY_NODE_EDEFAULT == null ? swaggerArrayNode != null : !SWAGGER_ARRAY_NODE_EDEFAULT.equals(swaggerArrayNode);
		}
		// IDs outside 0 to 23 are left to the superclass.
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy holds no loaded attribute values, so only the superclass text is returned for
		// it.
		if (eIsProxy()) return super.toString();

		// Attributes are listed in feature order. The two XSD element references are not included.
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (selectedProtocol: ");
		result.append(selectedProtocol);
		result.append(", fileLocation: ");
		result.append(fileLocation);
		result.append(", swaggerDocUrl: ");
		result.append(swaggerDocUrl);
		result.append(", baseUrl: ");
		result.append(baseUrl);
		result.append(", paths: ");
		result.append(paths);
		result.append(", ResourceURI: ");
		result.append(resourceURI);
		result.append(", methodID: ");
		result.append(methodID);
		result.append(", method: ");
		result.append(method);
		result.append(", responseType: ");
		result.append(responseType);
		result.append(", richOutput: ");
		result.append(richOutput);
		result.append(", trustHttpsHost: ");
		result.append(trustHttpsHost);
		result.append(", authentication: ");
		result.append(authentication);
		result.append(", userName: ");
		result.append(userName);
		result.append(", password: ");
		result.append(password);
		result.append(", oauth1Parameters: ");
		result.append(oauth1Parameters);
		result.append(", accessTokenPosition: ");
		result.append(accessTokenPosition);
		result.append(", accessTokenName: ");
		result.append(accessTokenName);
		result.append(", accessTokenValue: ");
		result.append(accessTokenValue);
		result.append(", wadlFileContent: ");
		// The array goes through StringBuffer.append(Object), which yields its type and identity
		// hash rather than its bytes.
		result.append(wadlFileContent);
		result.append(", selectedSwaggerResource: ");
		result.append(selectedSwaggerResource);
		result.append(", originalDocURL: ");
		result.append(originalDocURL);
		result.append(", swaggerArrayNode: ");
		result.append(swaggerArrayNode);
		result.append(')');
		return result.toString();
	}

} //RestImpl
