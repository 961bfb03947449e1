/*
 * Shared string constants for the OData binding: operation names, element names for HTTP and user
 * headers, standard HTTP header names, element names for dynamic headers, the message body
 * element, a namespace URI and the CORS origin header name.
 */
package com.tibco.bw.odata.runtime;

/**
 * constants used in BW Odata Binding
 * 
 *
 */
public interface ODataConstants {
    /**
     * Odata Binding Methods
     */
    String READ_METHOD = "READ";
    /**
     * The operation values are upper case, and String.equals is case sensitive, so callers must
     * compare using the same case.
     */
    String QUERY_METHOD = "QUERY";
    String CREATE_METHOD = "CREATE";
    String UPDATE_METHOD = "UPDATE";
    String DELTE_METHOD = "DELETE";
    
    
    /**
     * HTTP constants
     */
    String HTTP_HEADERS_ELEMENT = "httpHeaders";
    String USER_HEADERS_ELEMENT = "userHeaders";

    // HTTP Header names.
    String HEADER_ACCEPT = "Accept";
    String HEADER_ACCEPT_CHARSET = "Accept-Charset";
    String HEADER_ACCEPT_ENCODING = "Accept-Encoding";
    String HEADER_CONTENT_TYPE = "Content-Type";
    String HEADER_CONTENT_LENGTH = "Content-Length";
    String HEADER_CONNECTION = "Connection";
    String HEADER_COOKIE = "Cookie";
    String HEADER_PRAGMA = "Pragma";

    String DYNAMIC_HEADERS_ROOT_ELEMENT = "DynamicHeaders";
    String DYNAMIC_HEADER_ELEMENT = "Header";
    String DYNAMIC_HEADER_NAME_ELEMENT = "Name";
    String DYNAMIC_HEADER_VALUE_ELEMENT = "Value";
    
    String JSON_STRING_ELEMENT = "messageBody";
    
    String BW_REST_NS = "http://tns.tibco.com/bw/REST";

    String ACCESS_CTRL_ALLOW_ORIGIN = "Access-Control-Allow-Origin";
}
