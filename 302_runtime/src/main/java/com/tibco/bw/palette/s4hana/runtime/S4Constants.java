/*
 * Shared constants for building OData requests: HTTP methods and headers, media types, tenant
 * names, endpoint URLs, query option names and the activity XML namespace. Classes implement this
 * interface to use the names without qualifying them, as the fault classes do.
 */
package com.tibco.bw.palette.s4hana.runtime;

public interface S4Constants {
	public static final String HTTP_METHOD_PUT = "PUT";
	public static final String HTTP_METHOD_POST = "POST";
	public static final String HTTP_METHOD_GET = "GET";
	public static final String HTTP_METHOD_DELETE = "DELETE";
	public static final String HTTP_METHOD_PATCH = "PATCH";

	public static final String SEPARATOR = "/";
	public static final String HTTP_HEADER_ACCEPT = "Accept";
	public static final String HTTP_HEADER_CONTENT_TYPE = "Content-Type";
	public static final String APPLICATION_JSON = "application/json";
	public static final String APPLICATION_XML = "application/xml";

	public static final boolean PRINT_RAW_CONTENT = true;

	/**
	 * The name of the OData service metadata document segment.
	 */
	public static final String METADATA = "$metadata"; 
	
	public static final String TENANT_SANDBOX = "Sandbox";
	public static final String TENANT_PROD = "Production";
	
	public static final String URL_APIKEY = "https://api.sap.com/api/1.0/apikey/self";
	public static final String URL_SANDBOX = "https://sandbox.api.sap.com/s4hanacloud/sap/opu/odata/sap";
	
	/**
	 * The namespace of the fault element QNames in both S4HanaPluginFault and S4HanaSystemFault.
	 */
	public static final String NAMESPACE_ACTIVITY = "http://www.tibco.com/xmlns/s4hanaactivity";
	
	/**
	 * The KEY_QUERY_* values are bare option names; the matching VALUE_QUERY_* values add the "$"
	 * prefix and "=", for example VALUE_QUERY_TOP + 10 gives "$top=10".
	 */
	public static final String KEY_QUERY_SELECT = "select";
	public static final String KEY_QUERY_EXPAND = "expand";
	public static final String KEY_QUERY_TOP = "top";
	public static final String KEY_QUERY_SKIP = "skip";
	public static final String KEY_QUERY_FILTER = "filter";
	public static final String KEY_QUERY_FORMAT = "format";
	public static final String KEY_QUERY_ORDERBY = "orderby";
	public static final String KEY_QUERY_INLINECOUNT = "inlinecount";
	
	public static final String VALUE_QUERY_SELECT = "$select=";
	public static final String VALUE_QUERY_EXPAND = "$expand=";
	public static final String VALUE_QUERY_TOP = "$top=";
	public static final String VALUE_QUERY_SKIP = "$skip=";
	public static final String VALUE_QUERY_FILTER = "$filter=";
	public static final String VALUE_QUERY_FORMAT = "$format=";
	public static final String VALUE_QUERY_ORDERBY = "$orderby=";
	public static final String VALUE_QUERY_INLINECOUNT = "$inlinecount=";
}
