/*
 * Shared string constants for the Ariba palette runtime: HTTP method and header names, media
 * types, endpoint URLs, tenant and authentication labels, and paired query option keys and
 * prefixes. Classes get them by implementing the interface, as ConsumeSAPAribaServiceActivity
 * does, so the names can be used unqualified.
 */
package com.tibco.bw.palette.ariba.runtime;

public interface AribaConstants {
	  // http methods, headernames, header values, and other java related values
    public static final String HTTP_METHOD_PUT = "PUT";
    public static final String HTTP_METHOD_POST = "POST";
    public static final String HTTP_METHOD_GET = "GET";
    public static final String HTTP_METHOD_DELETE = "DELETE";
    public static final String HTTP_METHOD_PATCH = "PATCH";
    public static final String HTTP_HEADER_ACCEPT = "Accept";
    public static final String HTTP_HEADER_CONTENT_TYPE = "Content-Type";
    public static final String HTTP_XCSRF_TOKEN = "X-CSRF-Token";
    public static final String APPLICATION_JSON = "application/json";
    public static final String APPLICATION_XML  = "application/xml";
    public static final String METADATA  = "$metadata";
    public static final String SEPARATOR  = "/";
    // internal configurable values
    public static final boolean PRINT_RAW_CONTENT = true;

    public static final String TENANT_SANDBOX = "Sandbox";
    public static final String TENANT_TEST_PROD = "Test/Production";
    public static final String URL_APIKEY = "https://api.sap.com/api/1.0/apikey/self";
    public static final String URL_SANDBOX = "https://sandbox.api.sap.com/successfactors/odata/v2/";
    public static final String NAMESPACE_ACTIVITY="http://www.tibco.com/xmlns/successfactorsactivity";

    // Query Keys and Values.
    public static final String KEY_QUERY_SELECT="select";
    public static final String KEY_QUERY_EXPAND="expand"; 
    public static final String KEY_QUERY_TOP="top"; 
    public static final String KEY_QUERY_SKIP="skip"; 
    public static final String KEY_QUERY_FILTER="filter"; 
    public static final String KEY_QUERY_FORMAT="format"; 
    public static final String KEY_QUERY_ORDERBY="orderby";
    public static final String KEY_QUERY_INLINECOUNT="inlinecount";
    public static final String KEY_QUERY_SEARCH="search";
    
    /**
     * Each prefix starts with '$' and already ends in '=', so appending a value gives the finished
     * option; for example VALUE_QUERY_TOP followed by "10" gives "$top=10". The KEY_QUERY_*
     * constant above it names the same option without those marks.
     */
    public static final String VALUE_QUERY_SELECT="$select=";
    public static final String VALUE_QUERY_EXPAND="$expand="; 
    public static final String VALUE_QUERY_TOP="$top="; 
    public static final String VALUE_QUERY_SKIP="$skip="; 
    public static final String VALUE_QUERY_FILTER="$filter="; 
    public static final String VALUE_QUERY_FORMAT="$format="; 
    public static final String VALUE_QUERY_ORDERBY="$orderby=";
    public static final String VALUE_QUERY_INLINECOUNT="$inlinecount=";
    public static final String VALUE_QUERY_SEARCH="$search=";
    
    public static final String AUTHENTICATION_BASIC="Basic Authentication";
    public static final String AUTHENTICATION_SSL="SSL";
    public static final String AUTHENTICATION_OAUTH2="OAuth 2.0";
    
    /**
     * getOperation in ConsumeSAPAribaServiceActivity replaces every occurrence of this literal
     * with "_" in the service display name, so "fooUNDERSCOREbar" becomes "foo_bar". replaceAll
     * reads it as a regular expression, so it must stay free of regex metacharacters.
     */
    public static final String LITERAL_UNDERSCORE = "UNDERSCORE";

}
