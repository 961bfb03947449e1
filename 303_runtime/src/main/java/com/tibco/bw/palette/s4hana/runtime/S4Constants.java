/*
 * Shared constants for the OData runtime: HTTP verbs, header names and media types, OData query
 * option names in bare and "$name=" form, and the labels for tenant, authentication and system
 * type. Other classes compare these labels with values from ServiceInfo. HttpHelper implements
 * this interface so it can use the constants without qualification.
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
     * HttpHelper sends "Fetch" in this header for metadata requests, and the stored token for
     * DELETE, POST and PUT.
     */
    public static final String HTTP_XCSRF_TOKEN = "X-CSRF-Token";

    public static final String APPLICATION_JSON = "application/json";
    public static final String APPLICATION_XML = "application/xml";

    /**
     * Path segment that names the OData service metadata document.
     */
    public static final String METADATA = "$metadata";
    public static final String SEPARATOR = "/";
    public static final boolean PRINT_RAW_CONTENT = true;

    /**
     * Compared with ServiceInfo.getTenantType() only when the system type is SAP_SYSTEM_PUBLIC; a
     * sandbox tenant is sent an API key instead of credentials.
     */
    public static final String TENANT_SANDBOX = "Sandbox";
    public static final String TENANT_PROD = "Production";
    public static final String URL_APIKEY = "https://api.sap.com/api/1.0/apikey/self"; //$NON-NLS-1$
    public static final String URL_SANDBOX = "https://sandbox.api.sap.com/s4hanacloud/sap/opu/odata/sap"; //$NON-NLS-1$
    public static final String NAMESPACE_ACTIVITY = "http://www.tibco.com/xmlns/s4hanaactivity"; //$NON-NLS-1$

    /**
     * Bare query option names; the VALUE_QUERY_* constants below hold the matching wire form.
     */
    public static final String KEY_QUERY_SELECT = "select"; //$NON-NLS-1$
    public static final String KEY_QUERY_EXPAND = "expand"; //$NON-NLS-1$
    public static final String KEY_QUERY_TOP = "top"; //$NON-NLS-1$
    public static final String KEY_QUERY_SKIP = "skip"; //$NON-NLS-1$
    public static final String KEY_QUERY_FILTER = "filter"; //$NON-NLS-1$
    public static final String KEY_QUERY_FORMAT = "format"; //$NON-NLS-1$
    public static final String KEY_QUERY_ORDERBY = "orderby"; //$NON-NLS-1$
    public static final String KEY_QUERY_INLINECOUNT = "inlinecount"; //$NON-NLS-1$

    /**
     * Each value carries the "$" prefix and a trailing "=", so a value can be appended directly:
     * VALUE_QUERY_TOP + 10 gives "$top=10".
     */
    public static final String VALUE_QUERY_SELECT = "$select="; //$NON-NLS-1$
    public static final String VALUE_QUERY_EXPAND = "$expand="; //$NON-NLS-1$
    public static final String VALUE_QUERY_TOP = "$top="; //$NON-NLS-1$
    public static final String VALUE_QUERY_SKIP = "$skip="; //$NON-NLS-1$
    public static final String VALUE_QUERY_FILTER = "$filter="; //$NON-NLS-1$
    public static final String VALUE_QUERY_FORMAT = "$format="; //$NON-NLS-1$
    public static final String VALUE_QUERY_ORDERBY = "$orderby="; //$NON-NLS-1$
    public static final String VALUE_QUERY_INLINECOUNT = "$inlinecount="; //$NON-NLS-1$

    /**
     * Matched with equals against the configured type, so the text must match exactly; OAUTH2
     * sends non-sandbox requests through HttpHelper's retry loop.
     */
    public static final String AUTHENTICATION_BASIC = "Basic Authentication";
    public static final String AUTHENTICATION_SSL = "SSL";
    public static final String AUTHENTICATION_OAUTH2 = "OAuth 2.0";

    /**
     * Only an exact match of SAP_SYSTEM_PUBLIC counts as public; any other system type reads its
     * authentication type from getPrivateAuthType().
     */
    public static final String SAP_SYSTEM_PUBLIC = "Public";
    public static final String SAP_SYSTEM_PRIVATE = "On-Premise/Private Cloud";

    public static final String UNDERSCORES = "_";
    public static final String SANDBOX_BASEPATH_PREFIX = "/s4hanacloud";

    //sap client system property
    public static final String JAVA_PROP_SAP_CLIENT = "com.tibco.bw.palette.s4hana.sapclient"; //$NON-NLS-1$
}
