/*
 * Shared constants for building OData requests to S/4HANA services. They cover HTTP methods and
 * headers, media types, URL pieces, query option names paired with their "$"-prefixed forms, and
 * the labels for tenants, authentication modes and SAP system types.
 */
package com.tibco.bw.palette.s4hana.runtime;

public interface S4Constants {
	
	// HTTP methods
	String HTTP_METHOD_PUT = "PUT";
	String HTTP_METHOD_POST = "POST";
	String HTTP_METHOD_GET = "GET";
	String HTTP_METHOD_DELETE = "DELETE";
	String HTTP_METHOD_PATCH = "PATCH";
	
	String HTTP_HEADER_ACCEPT = "Accept";
	String HTTP_HEADER_CONTENT_TYPE = "Content-Type";
	String HTTP_XCSRF_TOKEN = "X-CSRF-Token";
	
	String APPLICATION_JSON = "application/json";
	String APPLICATION_XML = "application/xml";
	
	/**
	 * Path segment that addresses a service's OData metadata document when added after the service
	 * URL.
	 */
	String METADATA = "$metadata";
	
	String SEPARATOR = "/";
	
	boolean PRINT_RAW_CONTENT = true;
	
	String TENANT_SANDBOX = "Sandbox";
	String TENANT_PROD = "Production";
	
	String URL_APIKEY = "https://api.sap.com/api/1.0/apikey/self";
	String URL_SANDBOX = "https://sandbox.api.sap.com/s4hanacloud/sap/opu/odata/sap";
	
	String NAMESPACE_ACTIVITY = "http://www.tibco.com/xmlns/s4hanaactivity";
	
	/**
	 * Each KEY_QUERY_* name has a VALUE_QUERY_* counterpart below that already ends in "=", so
	 * only the value needs appending; for example, "$top=" plus 10 gives "$top=10".
	 */
	String KEY_QUERY_SELECT = "select";
	String KEY_QUERY_EXPAND = "expand";
	String KEY_QUERY_TOP = "top";
	String KEY_QUERY_SKIP = "skip";
	
	String KEY_QUERY_FILTER = "filter";
	String KEY_QUERY_FORMAT = "format";
	String KEY_QUERY_ORDERBY = "orderby";
	String KEY_QUERY_INLINECOUNT = "inlinecount";
	
	String VALUE_QUERY_SELECT = "$select=";
	String VALUE_QUERY_EXPAND = "$expand=";
	String VALUE_QUERY_TOP = "$top=";
	String VALUE_QUERY_SKIP = "$skip=";
	
	String VALUE_QUERY_FILTER = "$filter=";
	String VALUE_QUERY_FORMAT = "$format=";
	String VALUE_QUERY_ORDERBY = "$orderby=";
	String VALUE_QUERY_INLINECOUNT = "$inlinecount=";
	
	String AUTHENTICATION_BASIC = "Basic Authentication";
	String AUTHENTICATION_SSL = "SSL";
	String AUTHENTICATION_OAUTH2 = "OAuth 2.0";
	
	// SAP system types
	String SAP_SYSTEM_PUBLIC = "Public";
	String SAP_SYSTEM_PRIVATE = "On-Premise/Private Cloud";
	
	// URL processing
	String UNDERSCORES = "_";
	/**
	 * The same segment that follows the host in URL_SANDBOX.
	 */
	String SANDBOX_BASEPATH_PREFIX = "/s4hanacloud";
}
