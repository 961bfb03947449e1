/*
 * Holds shared string constants for building OData requests to the SAP services: HTTP methods and
 * headers, media types, query option names and prefixes, and tenant, system and authentication
 * labels.
 */
package com.tibco.bw.palette.s4hana.runtime;

public interface S4Constants {
    public static final String HTTP_METHOD_PUT = "PUT";
    
    public static final String HTTP_METHOD_POST = "POST";
    
    public static final String HTTP_METHOD_GET = "GET";
       
    public static final String HTTP_METHOD_DELETE = "DELETE";
    
    public static final String HTTP_METHOD_PATCH = "PATCH";
    
    public static final String HTTP_HEADER_ACCEPT = "Accept";
    
    public static final String HTTP_HEADER_CONTENT_TYPE = "Content-Type";
    
    /**
     * Header name for the CSRF token that SAP OData services hand out and expect back on modifying
     * requests.
     */
    public static final String HTTP_XCSRF_TOKEN = "X-CSRF-Token";
    
    public static final String APPLICATION_JSON = "application/json";
    
    public static final String APPLICATION_XML = "application/xml";
    
    /**
     * Path segment added to a service root to fetch the OData metadata document.
     */
    public static final String METADATA = "$metadata";
    
    @SuppressWarnings("nls")
    public static final String SEPARATOR = "/";
    
    /**
     * A compile-time true, so any test of it always passes and the compiler may fold such checks
     * away.
     */
    public static final boolean PRINT_RAW_CONTENT = true;
    
    public static final String TENANT_SANDBOX = "Sandbox";

    public static final String TENANT_PROD = "Production";
    
    public static final String URL_APIKEY = "https://api.sap.com/api/1.0/apikey/self";
    
    public static final String URL_SANDBOX = "https://sandbox.api.sap.com/s4hanacloud/sap/opu/odata/sap";
    
    public static final String NAMESPACE_ACTIVITY = "http://www.tibco.com/xmlns/s4hanaactivity";
    
    /**
     * Bare option names, as opposed to the $-prefixed VALUE_QUERY forms below.
     */
    public static final String KEY_QUERY_SELECT = "select";
    
    public static final String KEY_QUERY_EXPAND = "expand";
    
    public static final String KEY_QUERY_TOP = "top";
    
    public static final String KEY_QUERY_SKIP = "skip";
    
    public static final String KEY_QUERY_FILTER = "filter";

    public static final String KEY_QUERY_FORMAT = "format";
    
    public static final String KEY_QUERY_ORDERBY = "orderby";
    
    public static final String KEY_QUERY_INLINECOUNT = "inlinecount";
    
    /**
     * Each prefix takes the option value directly. For example, VALUE_QUERY_TOP + 10 gives
     * $top=10, and VALUE_QUERY_SKIP + 20 gives $skip=20.
     */
    public static final String VALUE_QUERY_SELECT = "$select=";
    
    public static final String VALUE_QUERY_EXPAND = "$expand=";
    
    public static final String VALUE_QUERY_TOP = "$top=";
    
    public static final String VALUE_QUERY_SKIP = "$skip=";
    
    public static final String VALUE_QUERY_FILTER = "$filter=";

    public static final String VALUE_QUERY_FORMAT = "$format=";
    
    public static final String VALUE_QUERY_ORDERBY = "$orderby=";
    
    public static final String VALUE_QUERY_INLINECOUNT = "$inlinecount=";
    
    /**
     * Labels for the authentication types, kept as exact text with spaces and punctuation, so any
     * string compared with them must match character for character.
     */
    @SuppressWarnings("nls")
    public static final String AUTHENTICATION_BASIC = "Basic Authentication";
    
    @SuppressWarnings("nls")
    public static final String AUTHENTICATION_SSL = "SSL";
    
    @SuppressWarnings("nls")
    public static final String AUTHENTICATION_OAUTH2 = "OAuth 2.0";
    
    @SuppressWarnings("nls")
    public static final String SAP_SYSTEM_PUBLIC = "Public";
    
    @SuppressWarnings("nls")
    public static final String SAP_SYSTEM_PRIVATE = "On-Premise/Private Cloud";
    
    @SuppressWarnings("nls")
    public static final String UNDERSCORES = "_";
    

}
