package com.tibco.bw.palette.successfactors.runtime;

/**
 * Constants
 * 
 */
public interface SFConstants {

    // HTTP Method
    /** HTTP PUT method. */
    public static final String HTTP_METHOD_PUT = "PUT";
    /** HTTP POST method. */
    public static final String HTTP_METHOD_POST = "POST";
    /** HTTP GET method. */
    public static final String HTTP_METHOD_GET = "GET";
    /** HTTP DELETE method. */
    public static final String HTTP_METHOD_DELETE = "DELETE";
    /** HTTP PATCH method. */
    public static final String HTTP_METHOD_PATCH = "PATCH";

    // HTTP Header
    /** Accept */
    public static final String HTTP_HEADER_ACCEPT = "Accept";
    /** Content-Type */
    public static final String HTTP_HEADER_CONTENT_TYPE = "Content-Type";
    /** X-CSRF-Token header. */
    public static final String HTTP_XCSRF_TOKEN = "X-CSRF-Token";
    /** Application_Json */
    public static final String APPLICATION_JSON = "application/json";
    /**application/xml**/
    public static final String APPLICATION_XML = "application/xml";
    /**$Metada**/
    public static final String METADATA = "$metadata";
    /**Separator**/
    public static final String SEPARATOR = "/";
    
    /**
     * A compile-time constant, so classes that read it hold a copy of the value; changing it takes
     * effect there only after they are recompiled.
     */
    public static final boolean PRINT_RAW_CONTENT = true;

    /** TENANT_SANDBOX */
    public static final String TENANT_SANDBOX = "Sandbox";
    /** TENANT_PROD */
    public static final String TENANT_PROD = "Production";
    /** API Key services libray **/
    public static final String URL_APIKEY = "https://api.sap.com/api/1.0/apikey/self";
    /** API Url **/
    public static final String URL_SANDBOX = "https://sandbox.api.sap.com/successfactors/odata/v2/";

    /** Namespace used for the activity */
    public static final String NAMESPACE_ACTIVITY = "http://www.tibco.com/xmlns/successfactorsactivity";

    // Query syntax elements
    /** select statement */
    public static final String KEY_QUERY_SELECT = "select";
    /** expand statement */
    public static final String KEY_QUERY_EXPAND = "expand";
    /** top statement */
    public static final String KEY_QUERY_TOP = "top";
    /** skip statement */
    public static final String KEY_QUERY_SKIP = "skip";
    /** filter statement */
    public static final String KEY_QUERY_FILTER = "filter";
    /**format */
    public static final String KEY_QUERY_FORMAT = "format";
    /**orderby */
    public static final String KEY_QUERY_ORDERBY = "orderby";
    /**inlinecount */
    public static final String KEY_QUERY_INLINECOUNT = "inlinecount";
    /**search */
    public static final String KEY_QUERY_SEARCH = "search";
    /**count */
    public static final String KEY_QUERY_COUNT = "count";
    
    // Query value elements
    /** select statement */
    public static final String VALUE_QUERY_SELECT = "$select=";
    /** expand statement */
    public static String VALUE_QUERY_EXPAND = "$expand=";
    /** top statement */
    public static String VALUE_QUERY_TOP = "$top=";
    /** skip statement */
    public static String VALUE_QUERY_SKIP = "$skip=";
    /** filter statement */
    public static String VALUE_QUERY_FILTER = "$filter=";
    /**format */
    public static String VALUE_QUERY_FORMAT = "$format=";
    /**orderby */
    public static String VALUE_QUERY_ORDERBY = "$orderby=";
    /**inlinecount */
    public static String VALUE_QUERY_INLINECOUNT = "$inlinecount=";
    /**search */
    public static String VALUE_QUERY_SEARCH = "$search=";
    /**count */
    public static String VALUE_QUERY_COUNT = "$count=";
    
    /**
     * Interface fields are implicitly public static final. Implementing classes such as
     * ConsumeODataActivity use these names unqualified, for example in switch cases.
     */
    public static final String AUTHENTICATION_BASIC = "Basic Authentication";
    public static final String AUTHENTICATION_SSL = "SSL";
    public static final String AUTHENTICATION_OAUTH2 = "OAuth 2.0";
    
    /**
     * getOperation replaces every occurrence of this word in the service node name with "_". It is
     * passed to replaceAll as a regular expression, which is harmless because it holds only
     * letters.
     */
    public static final String LITERAL_UNDERSCORE = "UNDERSCORE";

}
