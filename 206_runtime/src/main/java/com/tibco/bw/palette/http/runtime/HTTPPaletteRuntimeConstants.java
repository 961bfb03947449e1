/*
 * Collects the fixed names the HTTP palette runtime shares: HTTP methods and versions, header
 * names and default header values, parameter and element names, keystore types, authentication
 * schemes and a charset name table. Nothing runs here except field initializers during interface
 * initialization, which build the supported-method set from its array and create two QNames. The
 * standard header list is one string of lowercase names joined by a comma and a space and ending
 * in "statusline". Splitting it on ", " gives the entries, while a substring test on the whole
 * string also matches short entries such as "te" inside "content-type".
 */
package com.tibco.bw.palette.http.runtime;

import java.io.PrintStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javax.xml.namespace.QName;

/**
 * Every field of an interface is implicitly public, static and final, so each value is fixed once
 * the interface is initialized and an implementing class can use the names unqualified; for the
 * array fields only the reference is fixed.
 */
public interface HTTPPaletteRuntimeConstants {

    /***************************************************************************
     * Helpful constants
     **************************************************************************/
    public final static String EMPTY_STRING = ""; //$NON-NLS-1$

    /**
     * GET_METHOD and HTTP_METHOD_GET hold the same text, as do POST_METHOD and HTTP_METHOD_POST,
     * so String.equals cannot tell the two constants of a pair apart. HTTP method names are
     * case-sensitive, so "get" matches none of these.
     */
    public final static String GET_METHOD = "GET"; //$NON-NLS-1$

    public final static String POST_METHOD = "POST"; //$NON-NLS-1$

    public final static String PUT_METHOD = "PUT"; //$NON-NLS-1$

    public final static String DELETE_METHOD = "DELETE"; //$NON-NLS-1$

    public final static String OPTIONS_METHOD = "OPTIONS";

    public final static String PATCH_METHOD = "PATCH"; //For Patch

    /**
     * Captures whatever stream System.out refers to when the interface is initialized; a later
     * System.setOut call does not redirect output written through this field.
     */
    public final static PrintStream SECURITY_TRACER = System.out;

    public final static String PROTOCOL_HTTP = "http"; //$NON-NLS-1$

    /***************************************************************************
     * Namespaces
     **************************************************************************/
    public final static String HTTP_NS = "www.tibco.com/plugin/http"; //$NON-NLS-1$

    public final static String DEFAULT_HOST = "localhost"; //$NON-NLS-1$

    /***************************************************************************
     * Synthetic elements and attributes
     **************************************************************************/

    public final static String SOAP_SYNTHETIC_VERSION = "soap:version"; //$NON-NLS-1$

    /**
     * The colon in each synthetic name is SYNTHETIC_MARKER. HTTP field names are tokens and a
     * token cannot contain a colon, so a key such as "http:statuscode" can never collide with a
     * real header name like "date" or "server".
     */
    public final static String HTTP_SYNTHETIC_URL_PATH = "http:url"; //$NON-NLS-1$

    public final static String HTTP_SYNTHETIC_VERSION = "http:version"; //$NON-NLS-1$

    public final static String HTTP_SYNTHETIC_STATUS_CODE = "http:statuscode"; //$NON-NLS-1$

    public final static String HTTP_SYNTHETIC_STATUS_PHRASE = "http:statusphrase"; //$NON-NLS-1$

    public static final String WIREDUMP_INCOMING_ROLE = "WiredumpIncoming"; //$NON-NLS-1$

    public static final String WIREDUMP_OUTGOING_ROLE = "WiredumpOutgoing"; //$NON-NLS-1$

    public static final String TRANSPORT_DEBUG_ROLE = "Transport Debug"; //$NON-NLS-1$

    /***************************************************************************
     * HTTP headers
     **************************************************************************/

    public final static String HTTP_HEADER_FIELD_DATE = "date"; // $NON-NLS-1$//$NON-NLS-2$

    /**
     * The header names in this group are lowercase, while HEADER_CONTENT_TYPE and
     * CONTENT_TYPE_STRING spell "Content-Type" in mixed case. HTTP field names are
     * case-insensitive, so compare with equalsIgnoreCase, since equals treats "content-type" and
     * "Content-Type" as different.
     */
    public final static String HTTP_HEADER_FIELD_SERVER = "server"; // $NON-NLS-1$ //$NON-NLS-2$

    public final static String HTTP_HEADER_FIELD_SOAPACTION = "soapaction"; // $NON-NLS-1$//$NON-NLS-2$

    /***************************************************************************
     * HTTP Constants
     **************************************************************************/

    public final static String HTTP_METHOD_POST = "POST"; //$NON-NLS-1$

    public final static String HTTP_METHOD_GET = "GET"; //$NON-NLS-1$

    public final static String HTTP_METHOD_HEAD = "HEAD"; //$NON-NLS-1$

    /**
     * Each version is "HTTP/" followed by major and minor digits, the same token that opens a
     * request line or a status line; STATUS_LINE_200_OK starts with the text of HTTP_VERSION_1_1.
     */
    public final static String HTTP_VERSION_1_0 = "HTTP/1.0"; //$NON-NLS-1$

    public final static String HTTP_VERSION_1_1 = "HTTP/1.1"; //$NON-NLS-1$
    
    public final static String HTTP_VERSION_2_0 = "HTTP/2.0"; //$NON-NLS-1$

    public final static String ACTION_PARAMTER = "action"; //$NON-NLS-1$

    public final static String SYNTHETIC_MARKER = ":"; //$NON-NLS-1$

    /***************************************************************************
     * MESSAGE HEADERS
     ***************************************************************************/
    public final static String CONTENT_TYPE = "content-type"; //$NON-NLS-1$

    public final static String XOP_ROOT_TYPE = "application/xop+xml"; //$NON-NLS-1$

    /**
     * "UTF8" is the Java-style charset name, the second column of the UTF-8 row of encodingMap,
     * not the IANA form "UTF-8"; Java's Charset lookup accepts both as names of the same charset.
     * DEFAULT_OUTBOUND_ENCODING and DEFAULT_ENCODING_QUERY hold the same text.
     */
    public final static String PARAM_DEFAULT_RESPONSE_ENCODING = "UTF8"; //$NON-NLS-1$

    /**
     * Holds the same text as HANDLE_ALL_MIME_PARTS_AS_ATTACHMENT, so code reading either constant
     * looks up the same key; changing one without the other makes them name different keys.
     */
    public final static String HTTP_MULTIPART_HANDLE_AS_ATTACHMENTS = "bw.plugin.http.handleAllMimePartsAsAttachment"; //$NON-NLS-1$

    /**
     * A compile-time constant copied from GET_METHOD, so classes compiled against it embed "GET"
     * directly and keep that text until they are recompiled.
     */
    public final static String DEFAULT_HTTP_METHOD = GET_METHOD;

    public final static String DEFAULT_REMOTE_HOST = "localhost"; //$NON-NLS-1$

    /*
     * Connection parameters
     */

    public final static String PARAM_INPUT_HOST = "Host"; //$NON-NLS-1$

    public final static String PARAM_INPUT_PORT = "Port"; //$NON-NLS-1$

    public static final String PARAM_CLIENT_RESOURCE_NAME = "ClientResource";

    /**
     * Several parameter names equal element names further down: PARAM_METHOD and METHOD_STRING are
     * both "Method", PARAM_REQUEST_URI and REQUEST_URI_STRING are both "RequestURI", and
     * PARAM_HEADER and HEADERS_STRING are both "Headers", so the constants of each pair are
     * interchangeable in lookups.
     */
    public static final String PARAM_METHOD = "Method";

    public static final String PARAM_HEADER = "Headers";

    public static final String PARAM_REQUEST_URI = "RequestURI";

    public static final String PARAM_QUERY_STRING = "QueryString";

    public static final String PARAM_POST_DATA = "PostData";

    public static final String PARAM_HTTP_VERSION = "HTTPVersion";

    public static final String PARAMETERS = "parameters";

    public static final String PARAM_TIMEOUT = "Timeout";

    public final static String DEFAULT_OUTBOUND_ENCODING = "UTF8"; //$NON-NLS-1$

    /**
     * The three parts below split a status line on its spaces: for STATUS_LINE_200_OK they are
     * httpVersion "HTTP/1.1", statusCode "200" and reasonPhrase "OK". A reason phrase may itself
     * contain spaces, so only the first two spaces separate fields.
     */
    public static final String PARAM_STATUS_LINE = "statusLine";

    public static final String PARAM_STATUS_LINE_TYPE = "statusLineType";

    public static final String PARAM_STATUS_LINE_HTTP_VERSION = "httpVersion";

    public static final String PARAM_STATUS_CODE = "statusCode";

    public static final String PARAM_REASON_PHRASE = "reasonPhrase";

    /**
     * "binaryContent" here and "BinaryContent" in BINARY_OUTPUT_STRING differ only in the first
     * letter, and String.equals is case-sensitive, so they name different things;
     * BINARY_CONTENT_STRING holds the same text as this constant.
     */
    public static final String PARAM_BINARY_CONTENT = "binaryContent";

    public final static String BINARY_OUTPUT_STRING = "BinaryContent";

    public static final String PARAM_ASCII_CONTENT = "asciiContent";

    public static final String PARAM_FILE_PATH = "filePath";

    public static final String PARAM_CLOSE_CONNECTION = "closeConnection";

    public static final String PARAM_FLUSH_RESPONSE = "flushResponse";
    
    
    public static final String CUSTOM_HEADER_HTTP_ATTACH = "customHeaderHttpAttach";
     

    // using to get the hostname for server side in alone mode 
    public static final String SERVLET_HOST_NAME = "http:ReceivedOnHost";

    /**
     * Same text as DYNAMIC_HEADERS_STRING, and the "Header" name below also equals HEADER_STRING.
     */
    public static final String PARAM_DYNAMIC_HEADER = "DynamicHeaders";

    public static final String PARAM_DYNAMIC_ELEMENT_NAME = "Name";

    public static final String PARAM_DYNAMIC_ELEMENT_VALUE = "Value";

    public static final String PARAM_DYNAMIC_ELEMENT_HEADER = "Header";

    /**
     * maxOccurs and name are XML Schema attribute names, and "unbounded" is the maxOccurs value
     * that lets an element repeat any number of times.
     */
    public static final String STRING_MAXOCCURS = "maxOccurs";

    public static final String STRING_NAME = "name";

    public static final String STRING_UNBOUNDED = "unbounded";

    /**
     * "JKS" and "PKCS12" are standard keystore type names accepted by
     * java.security.KeyStore.getInstance; KEYSTORE_OPTIONS lists them in that order, just as
     * SECURITY_VENDORS lists JSSE then IBM.
     */
    public static final String JKS = "JKS";

    public static final String PKCS = "PKCS12";

    public static final String JSSE = "JSSE"; // Sun JSSE

    public static final String IBM = "IBM";

    public static final String[] KEYSTORE_OPTIONS = { JKS, PKCS };

    public static final String[] SECURITY_VENDORS = { JSSE, IBM };

    public final static String STATUS_LINE_200_OK = "HTTP/1.1 200 OK";

    public final static String BINARY_CONTENT_TYPE = "application/octet-stream";

    /**
     * The charset parameter name matches CHARSET_STRING, and its value uses the IANA form "UTF-8"
     * from the first column of encodingMap, unlike the Java-style "UTF8" text of the encoding
     * constants.
     */
    public static final String DEFAULT_VALUE_HEADER_CONTENT_TYPE = "text/html;charset=UTF-8";

    public static final String DEFAULT_VALUE_HEADER_CONNECTION = "close";

    public static final String DEFAULT_VALUE_HEADER_ACCEPT = "image/gif, image/x-xbitmap, image/jpeg, image/pjpeg, image/png, */*";

    /**
     * Same text as CONTENT_ENCODING_GZIP. A response sent with Content-Encoding gzip carries a
     * compressed body that has to be decompressed, for example with java.util.zip.GZIPInputStream,
     * before it can be read as text.
     */
    public static final String DEFAULT_VALUE_HEADER_ACCEPT_ENCODING = "gzip";

    public static final String DEFAULT_VALUE_HEADER_ACCEPT_CHARSET = "iso-8859-1,*,utf-8";

    /**
     * "ISO8859_1" is the Java-style name for ISO-8859-1 in encodingMap, so the server-side default
     * differs from the UTF8 defaults used for outbound data and queries.
     */
    public static final String DEFAULT_ENCODING_SERVER_SIDE = "ISO8859_1";

    /**
     * Media type of an HTML form body made of name=value pairs joined by "&", with names and
     * values percent-encoded and spaces written as "+".
     */
    public final static String CONTENT_TYPE_URL_ENCODED = "application/x-www-form-urlencoded";

    public final static String JNDI_HOST_NAME = "BwHttp/HostName";
    
    public final static String JNDI_HTTP_SERVER_MANAGER = "BwHttp/HttpServerManager";


    /**
     * RFC 2616 - 4.2 Message Headers Each header field consists of a name
     * followed by a colon (":") and the field value. Field names are case
     * insensitive. The field value MAY be preceded by any amount of LWS,
     * though a single SP is preferred. Header fields can be extended over
     * multiple lines by preceding each extra line with at least one SP or HT.
     * Applications ought to follow "common form", where one is known or
     * indicated, when generating HTTP constructs, since there might exist some
     * implementations that fail to accept anything beyond the common forms.
     */
    public static final String STANDARD_DEFAULT_HTTP_HEADERS_STRING = "accept, "
            + "accept-charset, "
            + "accept-encoding, "
            + "accept-language, "
            + // request headers
            "accept-datetime, " + "authorization, " + "cache-control, " + "connection, " + "cookie, "
            + "content-length, " + "content-md5, " + "content-type, " + "date, " + "expect, " + "from, "
            + "host, " + "if-match, " + "if-modified-since, " + "if-none-match, " + "if-range, "
            + "if-unmodified-since, " + "max-forwards, " + "pragma, " + "proxy-authorization, " + "range, "
            + "referer, " + "te, " + "upgrade, " + "user-agent, " + "via, " + "warning, " + // end
                                                                                             // request
                                                                                             // headers
            "accept-ranges, " + "age, " + "allow, " + "cache-control, " + "content-encoding, "
            + "content-language, " + "content-location, " + "content-disposition, " + "content-range, " + "etag, "
            + "expires, " + "last-modified, " + "link, " + "location, " + "p3p, " + "proxy-authenticate, "
            + "refresh, " + "retry-after, " + "server, " + "set-cookie, " + "strict-transport-security, "
            + "trailer, " + "transfer-encoding, " + "vary, " + "www-authenticate, " // end
                                                                                     // response
                                                                                     // header
                                                                                     // fields
            + "statusline";

    /**
     * ***********************************************
     *********************** HTTP Attributes/Elements
     * *********************** ***********************************************
     */
    public final static String METHOD_STRING = "Method";

    public final static String REQUEST_URI_STRING = "RequestURI";

    public final static String HTTP_VERSION_STRING = "HTTPVersion";

    public final static String POST_DATA_STRING = "PostData";

    public final static String FILE_NAME_STRING = "FileName";

    public final static String QUERY_STRING_STRING = "QueryString";

    public final static String HEADER_STRING = "Header";

    public final static String PROTOCOL_STRING = "Protocol";

    public final static String PORT_STRING = "Port";

    public final static String HEADERS_STRING = "Headers";

    public final static String DYNAMIC_HEADERS_STRING = "DynamicHeaders";

    public final static String PARAMETERS_STRING = "parameters";

    public final static String MIME_ENVELOPE_ELEMENT_STRING = "mimeEnvelopeElement";

    public final static String CONTEXT_STRING = "Context";

    public final static String BINARY_CONTENT_STRING = "binaryContent";

    public final static String ASCII_CONTENT_STRING = "asciiContent";

    public final static String CHARSET_STRING = "charset"; //$NON-NLS-1$

    public final static String CONTENT_TYPE_STRING = "Content-Type"; //$NON-NLS-1$

    public final static String OUTPUT_STYLE_STRING = "String";

    public final static String OUTPUT_STYLE_BINARY = "Binary";

    /*
     * Task/Server side constants
     */
    public final static String DEFAULT_ENCODING_QUERY = "UTF8"; //$NON-NLS-1$

    public static final String PARAM_SERVER_HOST = "serverhost"; //$NON-NLS-1$

    public static final String PARAM_SERVER_PORT = "serverport"; //$NON-NLS-1$


    public final static String PARAM_USE_HTTP_AUTH = "requireBasicAuth"; //$NON-NLS-1$

    /**
     * ***********************************************
     ********************* HTTP Client
     * *********************************************
     */
    public static final String PARAM_ACCEPT_REDIRECTS = "acceptRedirects"; //$NON-NLS-1$

    public static final String PARAM_BASIC_AUTH_IDENTITY = "basicHttpAuthIdentity"; // an http basic auth identity

    /**
     * Value for the User-Agent header, whose lowercase name is HEADER_USER_AGENT_LOWERCASE; it
     * follows the product/version form of that header.
     */
    public static final String DEFAULT_HEADER_USER_AGENT = "BW-HTTPClient/5.4";

    // //////////////////////////////////////////////////////////////////////////
    // /////////////////////// HTTP Client Connection parameters ///////////////
    // ///////////////////////////////////////////////////////////////////////
    public static final String PARAM_PROXY_CONNECTION = "proxyConnection"; //$NON-NLS-1$

    public static final String PARAM_JSSE = "jsse"; //$NON-NLS-1$

    public static final String PARAM_IS_HTTPS = "useSsl"; //$NON-NLS-1$

    public static final String PARAM_COMPATIBILITY_20 = "compatibility20"; //$NON-NLS-1$

    /**
     * ***********************************************
     ******************* Client Authentication params
     * **********************************************
     */
    public static final String PARAM_AUTH_SCHEME = "authScheme"; // (NONE, BASIC, NTLM)

    /**
     * Only meaningful with AUTH_SCHEME_NTLM, since a domain is part of NTLM credentials and not of
     * Basic ones.
     */
    public static final String PARAM_NTLM_DOMAIN = "domain"; // NTLM Domain

    /**
     * Scheme values are upper-case and String.equals is case-sensitive, so "basic" matches none of
     * them unless the input is upper-cased first.
     */
    public static final String AUTH_SCHEME_NONE = "NONE"; // No authentication

    public static final String AUTH_SCHEME_BASIC = "BASIC"; // Basic authentication

    public static final String AUTH_SCHEME_NTLM = "NTLM"; // NTLM authentication

    /**
     * Each row pairs a charset name in the hyphenated IANA form, as found in a charset parameter,
     * with the Java-style name in the second column. For example "ISO-8859-1" maps to "ISO8859_1",
     * the text of DEFAULT_ENCODING_SERVER_SIDE, and "UTF-8" maps to "UTF8", the text of
     * DEFAULT_OUTBOUND_ENCODING. The second name cannot be derived by dropping hyphens, as
     * "Shift_JIS" to "SJIS" and "ISO-8859-15" to "ISO8859_15_FDIS" show, so conversions must go
     * through the table. IANA names are case-insensitive, while the first column is stored in
     * mixed case, such as "windows-1252".
     */
    public final static String[][] encodingMap = {
            { "UTF-8", "UTF8" }, { "UTF-16", "UTF-16" },
            { "UTF-16BE", "UTF-16BE" }, { "UTF-16LE", "UTF-16LE" },
            { "US-ASCII", "ASCII" }, { "ISO-8859-1", "ISO8859_1" },
            { "ISO-8859-2", "ISO8859_2" }, { "ISO-8859-3", "ISO8859_3" },
            { "ISO-8859-4", "ISO8859_4" }, { "ISO-8859-5", "ISO8859_5" },
            { "ISO-8859-6", "ISO8859_6" }, { "ISO-8859-7", "ISO8859_7" },
            { "ISO-8859-8", "ISO8859_8" }, { "ISO-8859-9", "ISO8859_9" },
            { "GB2312", "GB2312" }, { "windows-1250", "Cp1250" },
            { "windows-1251", "Cp1251" }, { "windows-1252", "Cp1252" },
            { "windows-1253", "Cp1253" }, { "windows-1254", "Cp1254" },
            { "windows-1255", "Cp1255" }, { "windows-1256", "Cp1256" },
            { "windows-1257", "Cp1257" }, { "windows-1258", "Cp1258" },
            { "EUC-JP", "EUC_JP" }, { "EUC-KR", "EUC_KR" },
            { "ISO-2022-CN", "ISO2022CN" }, { "ISO-2022-JP", "ISO2022JP" },
            { "ISO-2022-KR", "ISO2022KR" }, { "KOI8-R", "KOI8_R" },
            { "Shift_JIS", "SJIS" }, { "Big5", "Big5" },
            { "Big5-HKSCS", "Big5_HKSCS" }, { "IBM037", "Cp037" },
            { "IBM273", "Cp273" }, { "IBM277", "Cp277" },
            { "IBM278", "Cp278" }, { "IBM280", "Cp280" },
            { "IBM284", "Cp284" }, { "IBM285", "Cp285" },
            { "IBM297", "Cp297" }, { "IBM420", "Cp420" },
            { "IBM424", "Cp424" }, { "IBM437", "Cp437" },
            { "IBM500", "Cp500" }, { "Cp775", "Cp775" },
            { "IBM-Thai", "Cp838" }, { "IBM850", "Cp850" },
            { "IBM852", "Cp852" }, { "IBM855", "Cp855" },
            { "IBM857", "Cp857" }, { "IBM860", "Cp860" },
            { "IBM861", "Cp861" }, { "IBM862", "Cp862" },
            { "IBM863", "Cp863" }, { "IBM864", "Cp864" },
            { "IBM865", "Cp865" }, { "IBM866", "Cp866" },
            { "IBM868", "Cp868" }, { "IBM869", "Cp869" },
            { "IBM870", "Cp870" }, { "IBM871", "Cp871" },
            { "IBM918", "Cp918" }, { "IBM1026", "Cp1026" },
            { "IBM01140", "Cp1140" }, { "IBM01141", "Cp1141" },
            { "IBM01142", "Cp1142" }, { "IBM01143", "Cp1143" },
            { "IBM01144", "Cp1144" }, { "IBM01145", "Cp1145" },
            { "IBM01146", "Cp1146" }, { "IBM01147", "Cp1147" },
            { "IBM01148", "Cp1148" }, { "IBM01149", "Cp1149" },
            { "EUC-JP-LINUX", "EUC_JP_LINUX" }, { "EUC-TW", "EUC_TW" }, { "GBK", "GBK" },
            { "ISO-8859-13", "ISO8859_13" },
            { "ISO-8859-15", "ISO8859_15_FDIS" }, { "JIS_X0201", "JIS0201" },
            { "JIS_C6226-1983", "JIS0208" }, { "JIS_X0212-1990", "JIS0212" },
            { "TIS-620", "TIS620" } };

    /**
     * Holds the same eight methods as OPTIONS_ALLOW_HEADERS in a different order, so adding or
     * removing a method means editing both arrays.
     */
    public final static String[] SUPPORTED_HTTP_REQUEST_METHODS = { "OPTIONS", "GET", "HEAD", "POST", "PUT", HTTPPaletteRuntimeConstants.DELETE_METHOD,
            "TRACE", "PATCH" };

    /**
     * Built once during interface initialization by copying the array elements into a HashSet, so
     * later changes to the array do not show in the set. contains is case-sensitive, so "get" is
     * not found.
     */
    public final static Set<String> SUPPORTED_HTTP_REQUEST_METHODS_SET = new HashSet<String>(
            Arrays.asList(SUPPORTED_HTTP_REQUEST_METHODS));

    public static final String CONTEXT = "Context";

    public static final String REMOTE_ADDR = "RemoteAddress";

    public static final String REMOTE_HOST = "RemoteHost";

    /**
     * A QName built from a local part alone has no namespace and an empty prefix. QName.equals
     * compares only namespace and local part, so QN_CONTEXT equals any other QName with local part
     * "Context" and no namespace.
     */
    public static QName QN_CONTEXT = new QName(CONTEXT);

    public static QName QN_REMOTE_ADDR = new QName(REMOTE_ADDR);

    public final static String CONTENT_ENCODING_GZIP = "gzip";

    public final static String HANDLE_ALL_MIME_PARTS_AS_ATTACHMENT = "bw.plugin.http.handleAllMimePartsAsAttachment"; //$NON-NLS-1$

    public final static String HEADER_CONTENT_TYPE = "Content-Type";

    public final static String HEADER_ACCEPT = "Accept";

    public final static String HEADER_ACCEPT_ENCODING = "Accept-Encoding";

    public final static String HEADER_ACCEPT_CHARSET = "Accept-Charset";

    public final static String HEADER_CONTENT_ENCODING = "Content-Encoding";

    /**
     * The Allow header lists methods separated by commas; joining OPTIONS_ALLOW_HEADERS with ", "
     * gives "GET, HEAD, POST, PUT, DELETE, TRACE, OPTIONS, PATCH".
     */
    public final static String HEADER_ALLOW = "Allow";

    public static final String HEADER_USER_AGENT_LOWERCASE = "user-agent";

    /**
     * Content-Type holds a single value and may appear only once in a message. Accept is defined
     * as a comma-separated list, so it may be repeated, and its repeated values combine into one
     * list.
     */
    public static final String[] NON_REAPEATING_HEADERS = { "Content-Type" };

    public static final String[] REAPEATING_HEADERS = { "Accept" };

    public static final String[] OPTIONS_ALLOW_HEADERS = { "GET", "HEAD", "POST", "PUT", HTTPPaletteRuntimeConstants.DELETE_METHOD, "TRACE",
            "OPTIONS", "PATCH" };

    public final static String DISABLED_HTTP_METHODS           = "disabledHttpMethods"; //$NON-NLS-1$
    public final static String ERROR_MESSAGE           = "errorMessage"; //$NON-NLS-1$
    public final static String ERROR_CODE           = "errorCode"; //$NON-NLS-1$
    public final static String ERROR_STATUS           = "errorStatus"; //$NON-NLS-1$
}
