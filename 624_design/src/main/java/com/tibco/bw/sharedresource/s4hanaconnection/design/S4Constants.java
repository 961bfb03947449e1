package com.tibco.bw.sharedresource.s4hanaconnection.design;

/**
 * This interface contains the constant string used in the SAP S/4HANA Cloud
 * Shared Resource.
 */
public interface S4Constants {

    /**
     * This is the connection mode constant which defines the values to be loaded
     * in the {@link CustomComboViewer}.This value indicates the Sandbox schema
     * specific service.
     */
    static final String TENANT_TYPE_SANDBOX = "Sandbox"; //$NON-NLS-1$

    /**
     * This is the connection mode constant which defines the values to be loaded
     * in the {@link CustomComboViewer}.This value indicates the Production
     * schema specific service.
     */
    static final String TENANT_TYPE_PROD = "Production"; //$NON-NLS-1$

    /**
     * This is a String array of connection mode constants which define the
     * values to be loaded in the {@link CustomComboViewer}.
     */
    static final String[] TENANT_TYPE = new String[] { TENANT_TYPE_PROD,TENANT_TYPE_SANDBOX };

    /**
     * This is the authentication type constant which defines the values to be
     * loaded in the {@link CustomComboViewer}. This indicates the 'Basic
     * Authentication' option which is used in authentication mode.
     */
    static final String AUTHENTICATION_BASIC = "Basic Authentication"; //$NON-NLS-1$

    /**
     * This is the authentication type constant which defines the values to be
     * loaded in the {@link CustomComboViewer}. This indicates the 'SSL' option
     * which is used in authentication mode.
     */
    static final String AUTHENTICATION_SSL = "SSL"; //$NON-NLS-1$
    
    /**
     * this is the authentication type constant which defines the values to be
     * loaded in the {@link CustomComboViewer}. This indicates the 'OAuth2' option
     * which is used in authentication mode.
     */
    static final String AUTHENTICATION_OAUTH2 = "OAuth 2.0"; //$NON-NLS-1$

    /**
     * This is a String array of authentication type constants which define the
     * values to be loaded in the {@link CustomComboViewer}.
     */
    static final String[] AUTHENTICATION_TYPE = new String[] { AUTHENTICATION_BASIC,
    AUTHENTICATION_OAUTH2, AUTHENTICATION_SSL };
    
    /**
     * The keystore format
     */
    static final String[] KEYSTORE_TYPE = new String[] { "JKS", "JCEKS", "PKCS#12" }; //$NON-NLS-1$
    
    /**
     * This is the default url of api hubs
     */
    static final String DEFAULT_URL_HUB = "https://api.sap.com"; //$NON-NLS-1$
    
    /**
     * This is the default url of sandbox
     */
    static final String DEFAULT_URL_SANDBOX = "https://sandbox.api.sap.com/s4hanacloud/sap/opu/odata/sap"; //$NON-NLS-1$
    
    /**
     * This is the default url to get apikey
     */
    static final String DEFAULT_URL_APIKEY = "https://api.sap.com/api/1.0/apikey/self";
    
    /**
     * This is the authentication type constant which defines the values to on-cloud connection. 
     * This indicates the SSL configuration option which is used to authenticate the connection.
     */
    static final String AUTH_TYPE_SSL = "SSL Client Certificate"; //$NON-NLS-1$

    /**
     * This is the authentication type constant which defines the values to on-cloud connection.
     * This indicates the user name and password option which is used to authenticate the connection.
     */
    static final String AUTH_TYPE_BASIC = "User Name and Password"; //$NON-NLS-1$
    
    /**
     * Node category names. Each is a plain string, so no two categories may share a value or they
     * can no longer be told apart.
     */
    static final String S4NODE_CATEGORY_ROOT = "root";				//$NON-NLS-1$
    static final String S4NODE_CATEGORY_SERVICE = "service";		//$NON-NLS-1$
    static final String S4NODE_CATEGORY_SERVICE_NODE = "service node";	//$NON-NLS-1$
    static final String S4NODE_CATEGORY_OPERATION = "operation";	//$NON-NLS-1$
    
    /**
     * Element names for the request, its key and the response.
     */
    static final String ELEMENT_REQUEST = "Request";				//$NON-NLS-1$
    static final String ELEMENT_REQUEST_KEY = "Key";				//$NON-NLS-1$
    static final String ELEMENT_RESPONSE = "Response";				//$NON-NLS-1$

    static final String ELEMENT_COMMON_HEADERS = "CommonHeaders";	//$NON-NLS-1$
    
    /**
     * Protocol names, kept in upper case.
     */
    static final String PROTOCOL_SOAP = "SOAP";						//$NON-NLS-1$
    static final String PROTOCOL_ODATA = "ODATA";					//$NON-NLS-1$
    
    static final String TITLE_DOWNLOAD_SERVICE = "Download API";	//$NON-NLS-1$
    /**
     * Both are fixed English texts. TITLE_CONFIGURATION is returned as the header of
     * S4ConfigurationPage.
     */
    static final String HEADER_SCHEMA = "SAP S/4HANA Cloud Schema";	//$NON-NLS-1$
    static final String TITLE_CONFIGURATION = "SAP S/4HANA Cloud Configuration";	//$NON-NLS-1$
    
    /**
     * Placeholder tokens, one for each SIGN_ character below, for example LITERAL_EQUAL for
     * SIGN_EQUAL. They hold only letters and underscores, so no token contains any of the sign
     * characters. A token must stay unique, or two signs would map to the same text.
     */
    static final String LITERAL_EQUAL = "__EQUAL__";					//$NON-NLS-1$
    static final String LITERAL_DOLLAR = "__DOLLAR__";					//$NON-NLS-1$
    static final String LITERAL_SLASH = "__SLASH__";					//$NON-NLS-1$
    static final String LITERAL_SINGLE = "__SINGLE__";					//$NON-NLS-1$
    static final String LITERAL_LEFT_CURLY = "__LEFT_CURLY__";			//$NON-NLS-1$
    static final String LITERAL_RIGHT_CURLY = "__RIGHT_CURLY__";		//$NON-NLS-1$
    static final String LITERAL_LEFT_PARENTHESIS = "__LEFT_PARE__";		//$NON-NLS-1$
    static final String LITERAL_RIGHT_PARENTHESIS = "__RIGHT_PARE__";	//$NON-NLS-1$

    /**
     * Single characters, each paired with the LITERAL_ token of the same suffix above. The
     * parenthesis signs pair with the LITERAL_ tokens ending in _PARE__.
     */
    static final String SIGN_EQUAL = "=";							//$NON-NLS-1$
    static final String SIGN_SINGLE = "'";							//$NON-NLS-1$
    static final String SIGN_LEFT_CURLY = "{";						//$NON-NLS-1$
    static final String SIGN_RIGHT_CURLY = "}";						//$NON-NLS-1$
    static final String SIGN_LEFT_PARENTHESIS = "(";				//$NON-NLS-1$
    static final String SIGN_RIGHT_PARENTHESIS = ")";				//$NON-NLS-1$
    static final String SIGN_DOLLAR = "$";							//$NON-NLS-1$
    static final String SIGN_SLASH = "/";							//$NON-NLS-1$

    /**
     * Fixed name "Paths".
     */
    static final String PATHS = "Paths";							//$NON-NLS-1$
    static final String UNDERSCORE = "_";
    
	//common parameter types
	static final String XSD_INTEGER = "integer";						//$NON-NLS-1$
	static final String XSD_LONG = "long";								//$NON-NLS-1$
	static final String XSD_FLOAT = "float";							//$NON-NLS-1$
	static final String XSD_DOUBLE = "double";							//$NON-NLS-1$
	static final String XSD_STRING = "string";							//$NON-NLS-1$
	static final String XSD_BOOLEAN = "boolean";							//$NON-NLS-1$
	static final String XSD_BASE64BINARY = "base64Binary";				//$NON-NLS-1$
	static final String XSD_DATE = "date";								//$NON-NLS-1$
	static final String XSD_DATETIME = "dateTime";						//$NON-NLS-1$
	/**
	 * The JSON_ values equal their XSD_ namesakes, for example both INTEGER constants are
	 * "integer", so a string check cannot tell the two families apart. JSON_BYTE, JSON_BINARY and
	 * JSON_PASSWORD have no XSD_ match, and XSD_BASE64BINARY has no JSON_ match.
	 */
	static final String JSON_INTEGER = "integer";						//$NON-NLS-1$
	static final String JSON_LONG = "long";								//$NON-NLS-1$
	static final String JSON_FLOAT = "float";							//$NON-NLS-1$
	static final String JSON_DOUBLE = "double";							//$NON-NLS-1$
	static final String JSON_STRING = "string";							//$NON-NLS-1$
	static final String JSON_BYTE = "byte";								//$NON-NLS-1$
	static final String JSON_BINARY = "binary";							//$NON-NLS-1$
	static final String JSON_BOOLEAN = "boolean";						//$NON-NLS-1$
	static final String JSON_DATE = "date";								//$NON-NLS-1$
	static final String JSON_DATETIME = "dateTime";						//$NON-NLS-1$
	static final String JSON_PASSWORD = "password";						//$NON-NLS-1$

    // HTTP methods
    static final String HTTP_METHOD_PUT = "PUT"; 						//$NON-NLS-1$
    /**
     * HTTP method names are case-sensitive, so these must stay in upper case.
     */
    static final String HTTP_METHOD_POST = "POST"; 						//$NON-NLS-1$
    static final String HTTP_METHOD_GET = "GET"; 						//$NON-NLS-1$
    static final String HTTP_METHOD_DELETE = "DELETE"; 						//$NON-NLS-1$
	
    // HTTP headers	
	static final String HTTP_HEADER_CONTENT_TYPE = "Content-Type";			//$NON-NLS-1$
	/**
	 * HTTP header names are matched without regard to case. The spelling here is only the form
	 * that is sent.
	 */
	static final String HTTP_HEADER_ACCEPT = "Accept";				//$NON-NLS-1$

	/**
	 * Media types used as values for the Content-Type and Accept headers above.
	 */
	static final String APPLICATION_ATOM_XML = "application/atom+xml";	//$NON-NLS-1$
	static final String APPLICATION_FORM = "application/x-www-form-urlencoded"; //$NON-NLS-1$
	
	/**
	 * Name of the OData service metadata document. It has no leading separator, so SEPARATOR has
	 * to be placed before it.
	 */
	static final String METADATA = "$metadata";		//$NON-NLS-1$
	/**
	 * Unlike METADATA, this value already starts with "/". Appending it after SEPARATOR would give
	 * a double slash.
	 */
	static final String INDEX = "/index.jsp";				//$NON-NLS-1$
	static final String SEPARATOR = "/";							//$NON-NLS-1$
	
    static final String NAMED_REF_KEY_KEYSTORE_TRUST_STORE_SERVICE_PROVIDER = "";//$NON-NLS-1$


}
