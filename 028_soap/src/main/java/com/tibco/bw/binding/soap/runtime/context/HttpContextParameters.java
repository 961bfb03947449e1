/*
 * Lower-case string names for HTTP request and response header fields, plus a few other request
 * values such as method and port. Arrays pick which names apply: all request headers, all response
 * headers, and the subsets for a service and for a reference.
 */
package com.tibco.bw.binding.soap.runtime.context;

/**
 * HTTP Context parameters for filtering data
 *
 */

public interface HttpContextParameters {
	public static final String REQ_ACCEPT = "accept";
	public static final String REQ_ACCEPT_CHARSET = "accept-charset";
	public static final String REQ_ACCEPT_ENCODEING = "accept-encoding";
	public static final String REQ_CONNECTION = "connection";
	public static final String REQ_COOKIE = "cookie";
	public static final String REQ_CONTENT_LENGTH = "content-length";
	public static final String REQ_CONTENT_TYPE = "content-type";
	public static final String REQ_PRAGMA = "pragma";
	public static final String REQ_ACCEPT_LANGUAGE = "accept-language";
	public static final String REQ_ACCEPT_DATETIME = "accept-datetime";
	public static final String REQ_AUTHORIZATION = "authorization";
	public static final String REQ_CACHE_CONTROL = "cache-control";
	public static final String REQ_CONTENT_MD5 = "content-md5";
	public static final String REQ_DATE = "date";
	public static final String REQ_EXPECT = "expect";
	public static final String REQ_FROM = "from";
	public static final String REQ_HOST = "host";
	public static final String REQ_IF_MATCH = "if-match";
	public static final String REQ_IF_MODIFIED_SINCE = "if-modified-since";
	public static final String REQ_IF_NONE_MATCH = "if-none-match";
	public static final String REQ_IF_RANGE = "if-range";
	public static final String REQ_IF_UNMODIFIED_SINCE = "if-unmodified-since";
	public static final String REQ_MAX_FORWARDS = "max-forwards";
	public static final String REQ_ORIGIN = "origin";
	public static final String REQ_PROXY_AUTHORIZATION = "proxy-authorization";
	public static final String REQ_RANGE = "range";
	public static final String REQ_REFERER = "referer";
	public static final String REQ_TE = "te";
	public static final String REQ_UPGRADE = "upgrade";
	public static final String REQ_USER_AGENT = "user-agent";
	public static final String REQ_VIA = "via";
	public static final String REQ_WARNING = "warning";
	/**
	 * From here on the names are not header fields. Method, request URI and HTTP version are parts
	 * of the HTTP request line, and protocol, query string, port and remote address describe the
	 * request and its sender.
	 */
	public static final String REQ_METHOD = "method";
	public static final String REQ_REQUEST_URI = "requesturi";
	public static final String REQ_HTTP_VERSION = "httpversion";
	public static final String REQ_PROTOCOL = "protocol";
	public static final String REQ_QUERYSTRING = "querystring";
	public static final String REQ_PORT = "port";
	/**
	 * The only mixed-case value here, so lower-casing a key before lookup would miss it.
	 */
	public static final String REMOTE_ADDRESS = "remoteAddress";
	
	/**
	 * Response names, each listed once in HTTP_RESPONSE_HEADERS_ALL in this same order.
	 */
	public static final String RES_ACCESS_CONTROL_ALLOW_ORIGIN = "access-control-allow-origin";
	public static final String RES_ACCEPT_RANGES = "accept-ranges";
	public static final String RES_AGE = "age";
	public static final String RES_ALLOW = "allow";
	public static final String RES_CACHE_CONTROL = "cache-control";
	public static final String RES_CONNECTION = "connection";
	public static final String RES_CONTENT_ENCODING = "content-encoding";
	public static final String RES_CONTENT_LANGUAGE = "content-language";
	public static final String RES_CONTENT_LENGTH = "content-length";
	public static final String RES_CONTENT_LOCATION = "content-location";
	public static final String RES_CONTENT_MD5 = "content-md5";
	public static final String RES_CONTENT_DISPOSITION = "content-disposition";
	public static final String RES_CONTENT_RANGE = "content-range";
	public static final String RES_CONTENT_TYPE = "content-type";
	public static final String RES_DATE = "date";
	public static final String RES_ETAG = "etag";
	public static final String RES_Expires = "expires";
	public static final String RES_LAST_MODIFIED = "last-modified";
	public static final String RES_LINK = "link";
	public static final String RES_LOCATION = "location";
	public static final String RES_P3P = "p3p";
	public static final String RES_PRAGMA = "pragma";
	public static final String RES_PROXY_AUTHENTICATE = "proxy-authenticate";
	public static final String RES_REFRESH = "refresh";
	public static final String RES_RETRY_AFTER = "retry-after";
	public static final String RES_SERVER = "server";
	public static final String RES_SET_COOKIE = "set-cookie";
	public static final String RES_STATUS = "status";
	public static final String RES_STRICT_TRANSPORT_SECURITY = "strict-transport-security";
	public static final String RES_TRAILER = "trailer";
	public static final String RES_TRANSFER_ENCODING = "transfer-encoding";
	public static final String RES_VARY = "vary";
	public static final String RES_VIA = "via";
	public static final String RES_WARNING = "warning";
	public static final String RES_WWW_AUTHENTICATE = "www-authenticate";
	
	/**
	 * Holds all 35 response constants in declaration order; the trailing comma adds no element.
	 */
	public static final String[] HTTP_RESPONSE_HEADERS_ALL = new String[] {
		RES_ACCESS_CONTROL_ALLOW_ORIGIN,
		RES_ACCEPT_RANGES,
		RES_AGE,
		RES_ALLOW,
		RES_CACHE_CONTROL,
		RES_CONNECTION,
		RES_CONTENT_ENCODING,
		RES_CONTENT_LANGUAGE,
		RES_CONTENT_LENGTH,
		RES_CONTENT_LOCATION,
		RES_CONTENT_MD5,
		RES_CONTENT_DISPOSITION,
		RES_CONTENT_RANGE,
		RES_CONTENT_TYPE,
		RES_DATE,
		RES_ETAG,
		RES_Expires,
		RES_LAST_MODIFIED,
		RES_LINK,
		RES_LOCATION,
		RES_P3P,
		RES_PRAGMA,
		RES_PROXY_AUTHENTICATE,
		RES_REFRESH,
		RES_RETRY_AFTER,
		RES_SERVER,
		RES_SET_COOKIE,
		RES_STATUS,
		RES_STRICT_TRANSPORT_SECURITY,
		RES_TRAILER,
		RES_TRANSFER_ENCODING,
		RES_VARY,
		RES_VIA,
		RES_WARNING,
		RES_WWW_AUTHENTICATE,
	};

	public static final String[] HTTP_REQUEST_HEADERS_ALL = new String[] {
	    REQ_ACCEPT,
	    REQ_ACCEPT_CHARSET,
	    REQ_ACCEPT_ENCODEING,
	    REQ_ACCEPT_LANGUAGE,
	    REQ_ACCEPT_DATETIME,
	    REQ_AUTHORIZATION,
	    REQ_CACHE_CONTROL,
	    REQ_CONNECTION,
	    REQ_COOKIE,
	    REQ_CONTENT_LENGTH,
	    REQ_CONTENT_MD5,
	    REQ_CONTENT_TYPE,
		REQ_DATE,
		REQ_EXPECT,
		REQ_FROM,
		REQ_HOST,
		REQ_IF_MATCH,
		REQ_IF_MODIFIED_SINCE,
		REQ_IF_NONE_MATCH,
		REQ_IF_RANGE,
		REQ_IF_UNMODIFIED_SINCE,
		REQ_MAX_FORWARDS
	};
	
	public static final String[] HTTP_REQUEST_HEADERS_SERVICE = new String[] {
		REQ_ACCEPT,
	    REQ_ACCEPT_CHARSET,
	    REQ_ACCEPT_ENCODEING,
	    REQ_CONNECTION,
	    REQ_COOKIE,
	    REQ_CONTENT_LENGTH,
	    REQ_CONTENT_TYPE,
	    REQ_PRAGMA,
	    
	};

/**
 * Service response subset of five names, all of which also appear in HTTP_RESPONSE_HEADERS_ALL.
 */
public static final String[] HTTP_RESPONSE_HEADERS_SERVICE = new String[] {
		RES_STATUS,
		RES_CONTENT_TYPE,
		RES_SET_COOKIE,
		RES_PRAGMA,
		RES_LOCATION
	    
	};
/**
 * Reference response subset of eight names, drawn only from response constants; the trailing comma
 * adds no element.
 */
public static final String[] HTTP_RESPONSE_HEADERS_REFERENCE = new String[] {
	RES_ALLOW,
	RES_CONTENT_TYPE,
	RES_CONTENT_LENGTH,
	RES_CONTENT_ENCODING,
	RES_DATE,	
	RES_LOCATION,
	RES_SET_COOKIE,	
	RES_PRAGMA,
	
};

}
