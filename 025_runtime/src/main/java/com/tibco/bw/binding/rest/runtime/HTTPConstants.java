/*
 * String constants for the REST binding runtime: HTTP method names, standard header names, and the
 * element names and namespace used in the XML that carries headers, dynamic headers, claims and
 * JSON message bodies.
 */
package com.tibco.bw.binding.rest.runtime;

public interface HTTPConstants {
	public static final String GET_METHOD = "GET";
	public static final String POST_METHOD = "POST";
	public static final String PUT_METHOD = "PUT";
	/**
	 * Referenced by the name DELTE_METHOD; its value is the DELETE verb.
	 */
	public static final String DELTE_METHOD = "DELETE";
	public static final String OPTIONS_METHOD = "OPTIONS";
	public static final String PATCH_METHOD = "PATCH";
	public static final String HEAD_METHOD = "HEAD";
	public static final String HTTP_HEADERS_ELEMENT = "httpHeaders";
	public static final String USER_HEADERS_ELEMENT = "userHeaders";
	/*
	 * headers
	 */
	public static final String HEADER_ACCEPT = "Accept";
	public static final String HEADER_ACCEPT_CHARSET = "Accept-Charset";
	public static final String HEADER_ACCEPT_ENCODING = "Accept-Encoding";
	public static final String HEADER_CONTENT_TYPE = "Content-Type";
	public static final String HEADER_CONTENT_LENGTH = "Content-Length";
	public static final String HEADER_CONNECTION = "Connection";
	public static final String HEADER_COOKIE = "Cookie";
	public static final String HEADER_PRAGMA = "Pragma";
	/**
	 * Element names for the dynamic header structure: the root, the per-header element, and that
	 * element's name and value children.
	 */
	public static final String DYNAMIC_HEADERS_ROOT_ELEMENT = "DynamicHeaders";
	public static final String DYNAMIC_HEADER_ELEMENT = "Header";
	public static final String DYNAMIC_HEADER_NAME_ELEMENT = "Name";
	public static final String DYNAMIC_HEADER_VALUE_ELEMENT = "Value";
	/**
	 * The claim key and value elements reuse the same strings, Name and Value, as the dynamic
	 * header elements.
	 */
	public static final String CLAIM_ROOT_ELEMENT = "claim";
	public static final String CLAIM_ELEMENT_KEY_ELEMENT = "Name";
	public static final String CLAIM_ELEMENT_VALUE_ELEMENT = "Value";
	public static final String CLAIM_PAYLOAD_ELEMENT = "payload";
	public static final String JSON_STRING_ELEMENT = "messageBody";
	public static final String BW_REST_NS = "http://tns.tibco.com/bw/REST";
	public static final String ACCESS_CTRL_ALLOW_ORIGIN = "Access-Control-Allow-Origin";
}
