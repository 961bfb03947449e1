package com.tibco.bw.sharedresource.http.client.primitive.utils;

/**
 * Constants used by the HTTP client
 */
public class Constants
{

    /**
     * TransportContext field that is used to indicate the HTTP Method that
     * should be used when sending the message.
     */
    public static final String HTTP_SYNTHETIC_METHOD              = "http:method";

    /** cookie header name */
    public static final String HEADER_COOKIE                   = "Cookie";
    
    /** lower-case cookie header name */
    public static final String HEADER_COOKIE_LC                = "Cookie".toLowerCase();

    /** protocol HOST header name */
    public static final String HEADER_HTTP_HOST                   = "host";
    
    /** status line value in returned field map */
    public static final String HEADER_STATUS_LINE                   = "StatusLine";

    /** Allow header name */
    public static final String HEADER_ALLOW                   = "Allow";

    
    /** Content type header name */
    public static final String HEADER_CONTENT_TYPE              = "Content-Type";

    /** Content type header name */
    public static final String HEADER_CONTENT_TYPE_LOWERCASE              = "content-type";

    /** Content length header name */
    public static final String HEADER_CONTENT_LENGTH                = "Content-Length";

    /** Content encoding header name */
    public static final String HEADER_CONTENT_ENCODING              = "Content-Encoding";

    /** Connection header */
    public static final String HEADER_CONNECTION              = "Connection";

    /** Cookie header */
    public static final String HEADER_SET_COOKIE              = "Set-Cookie";

    /** No-cache header */
    public static final String HEADER_PRAGMA              = "Pragma";

    /** Location for redirection header */
    public static final String HEADER_LOCATION              = "Location";

    /** Date header name */
    public static final String HEADER_DATE              = "Date";

    public static final String HEADER_USER_AGENT              = "User-Agent";
    /**
     * empty string value.
     */
    public static final String                  EMPTY_STRING                     = ""; //$NON-NLS-1$


    /**
     *  All http synthetics begin with http:
     */
    public static final String HTTP_SYNTHETIC_PREFIX              = "http:";

    /**
     * TransportContext field for an Outgoing or an Incoming message
     * indicating if automatic redirection should be performed
     * or not.
     */
    public static final String HTTP_SYNTHETIC_ACCEPT_REDIRECTS              = "http:acceptRedirects";

    /**
     * TransportContext header field indicating if HTTP 100 Continue header
     * should be sent or not
     */
    public static final String HTTP_SYNTHETIC_EXPECT_HEADER = "expect";    
    /**
     * Must stay lower-case, because the header value is lower-cased before this substring is
     * searched for.
     */
    public static final String HTTP_SYNTHETIC_EXPECT_100_CONTINUE = "100-continue";
    
    /**
     * TransportContext field indicating the returned status line
     * from the HTTP Response
     */
    public static final String HTTP_SYNTHETIC_STATUS_LINE = "http:statusLine";

    /**
     * TransportContext field that holds query values in the form of a list of NameValuePairs
     */
    public static final String HTTP_SYNTHETIC_QUERY_AS_NAME_VALUE_PAIR = "http:queryNameValuePair";

    /**
     * This holds a Boolean and must be present whenever http:queryNameValuePair is set. False
     * sends query names and values as given, while true percent-encodes them with the charset
     * taken from content-type.
     */
    public static final String HTTP_SYNTHETIC_QUERY_URL_ENCODE = "http:queryUrlEncode";


  
    public static final String BREAK_CIRCUIT_ON_404_ERROR = "BREAK_CIRCUIT_ON_404_ERROR";
}
