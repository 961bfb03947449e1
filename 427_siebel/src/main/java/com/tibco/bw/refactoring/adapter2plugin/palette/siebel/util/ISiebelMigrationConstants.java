/*
 * Gathers the shared constants for the migration: file extensions, folder names, keys read from
 * activity configuration, XSD names and namespaces, and tokens for rewriting characters that
 * aren't allowed in XML names. Besides strings it holds one QName and one map from operation codes
 * to EAIAdapterOperation. Fields in an interface are implicitly public static final; the QName and
 * the map are built when the interface is first initialized. Several constants hold the same value
 * under different names, so code using either one matches the same text.
 */
package com.tibco.bw.refactoring.adapter2plugin.palette.siebel.util;

import com.tibco.bw.palette.siebel.sblcom.EAIAdapterOperation;

import java.util.HashMap;
import java.util.Map;

import javax.xml.namespace.QName;

public interface ISiebelMigrationConstants {

	public static final String ADP_SERVICE = "adapterService";
	/**
	 * Unlike XSD_FILE_EXTENSION, this extension and the other *_EXTENSION values have no leading
	 * dot, so the caller adds DOT when building a file name.
	 */
	public static final String MODEL_FILE_EXT = "adsblmodel";
	public static final String EMPTY_STRING = "";
	public static final String DOT = ".";
	public static final String DOT_DOT = "..";
	public static final String DEFAULT_SR_PROP = "siebelConfigProperty";
	public static final String SIEBEL_CONNECTION_FILE_NAME_EXTENSION = "siebelconnectionResource";
	public static final String SIEBEL_CONNECTION_SHARED_RESOURCE_NAME = "SiebelConnection";
    /**
     * Namespace, local part and prefix of the connection resource type. QName.equals compares only
     * the namespace URI and the local part, so the siebel prefix does not affect matching.
     */
    public static final QName SIEBEL_CONNECTION_QNAME = new QName("http://ns.tibco.com/bw/sharedresource/siebel", SIEBEL_CONNECTION_SHARED_RESOURCE_NAME, "siebel");
	public static final String SSL_SERVER_FILENAME_EXTENSION="sslServerResource";					
	public static final String KEYSTORE_FILENAME_EXTENSION="keystoreProviderResource";
	public static final String KEYSTORE_NAME_POSTFIX = "Keystore";
	public static final String SSL_SERVER_NAME_POSTFIX = "SslServer";
	public static final String IDENTITY_STORE_PROVIDER = "identityStoreServiceProvider";
	public static final String SSL_SERVER_SERVICE_PROVIDER = "sslServerServiceProvider";
	public static final String RESOURCES_FOLDER = "Resources";
	public static final String GEN_RESOURCES = "genresources";
	public static final String SIEBEL_ADAPTER_POOL_CONF = "SiebelAdapterConnectionPoolConfiguration";
	public static final String BW6_SIEBEL_CONN = "SiebelRuntimeConnection.adsblconn";
	public static final String FWD_SLASH = "/";
	/**
	 * At runtime this is a single backslash. BSLASH_BSLASH_DOT is a backslash plus a dot, a regex
	 * for a literal dot; for example, "a.b".split(BSLASH_BSLASH_DOT) gives ["a", "b"].
	 */
	public static final String BSLASH_BSLASH = "\\";
	public static final String BSLASH_BSLASH_DOT = "\\.";
	public static final String UNDERSCORE="_";
	/**
	 * At runtime this is two backslashes and a quote. Used as a regex it matches one backslash
	 * followed by a double quote.
	 */
	public static final String JSON_SEPARATOR = "\\\\\"";
	/**
	 * Despite its name, this holds just one double quote, the same value as DOUBLE_QUOTE.
	 */
	public static final String BSLASH_DBL_QUOTE = "\"";
	public static final String HASH = "#";
	public static final String DOT_DOT_FWD_SLASH = "../";
	public static final String UND_SLASH_UND = "_slash_"; 
	public static final String STRING = "string";
	public static final String AEREQUEST_INPUTTYPE = "aeRequestInputType";
	public static final String AEPUB_INPUTTYPE = "aePubInputType";
	public static final String VERB_CODE = "VerbCode";
	public static final String UND_UND_CARET_UND = "__caret_";
	public static final String BUSINESS_DOC = "businessDoc";
	/**
	 * Query fragments to be joined onto a search string.
	 */
	public static final String SCHEMA_PARENT_NAME_QUERY_END = " AND [Name] LIKE '*'";
	public static final String SCHEMA_PARENT_NAME_KEY = "Parent Name";
	/**
	 * This fragment ends with an opening quote, so the caller must append a name and SINGLE_QUOTE.
	 * For example, adding "X" and "'" gives " AND [GParent Name] LIKE 'X'".
	 */
	public static final String SCHEMA_GPARENT_NAME_QUERY = " AND [GParent Name] LIKE '";
	public static final String BODY = "body";		
	public static final String CARET = "^";
	public static final String NO = "No";

	/****Publisher Activity JSON Config Node Attributes****/
	public static final String OPERATION_TYPE = "oprnType";
	public static final String QUERY = "query";
	public static final String DELETE = "delete";
	public static final String INSERT = "insert";
	public static final String UPDATE = "update";
	public static final String UPSERT = "upsert";
	public static final String HOST = "host";
	public static final String ENTERPRISE_SERVER = "enterpriseServer";
	public static final String OBJECT_MANAGER = "objectManager";
	public static final String SBL_PASSWORD_NODE = "siebelPassword";
	public static final String SBL_PASSWORD = "password";
	public static final String SBL_USER_NAME = "login";
	public static final String LANG_ENCODIGN = "encoding";
	public static final String TRANSPORT = "transport";
	public static final String ENCRYTPION = "encryption";
	public static final String COMPRESSION = "compression";
	public static final String RETRY_INTERVAL = "retryInterval";
	public static final String RETRY_ATTEMPTS = "retryAttempts";
	public static final String TRACE_ON = "traceOn";
	public static final String TRACE_FILE = "traceFile";
	public static final String HTTP_PORT = "httpPort";
	public static final String HTTP_LANG_ENCODING = "httpLangEncoding";
	public static final String USESSL = "useSSL";
	/**
	 * Has the same value as TRANSPORT, so reading either key gets the same configuration entry.
	 */
	public static final String OUTBOUND_TRANSPORT = "transport";
	public static final String CERTIFICATE_PATH = "certificatePath";
	public static final String HTTPS_PORT = "httpsPort";
	public static final String KEY_PASSWORD = "key_password";
	public static final String KEYSTORE_PASSWORD = "keystore_password";
	public static final String SERVICE_NAME = "serviceName";
	public static final String INBOUND_THREADS = "inboundThreads";
	public static final String NO_OF_OUTBOUND_CONNS = "noOfOutboundConns";
	public static final String OUTBOUND_THREADS = "outboundThreads";
	/**
	 * Stored as a string, so it must be parsed wherever a number is needed.
	 */
	public static final String NO_OF_THREADS_DEFAULT = "8";
	/**
	 * CustomSchema writes this value as minOccurs, which makes the generated schema elements
	 * optional.
	 */
	public static final String ZERO = "0";
	public static final String ONE = "1";
	

	// ****BW5 Names and Values*** /
	public static final String HREF = "href";
	public static final String NAME = "name";
	public static final String VALUE = "value";
	public static final String MATCH_FIELD = "matchField";
	public static final String LITERAL_MATCH = "literalMatch";
	public static final String ISKEY = "isKey";
	public static final String PARENT_NAME = "parentName";
	public static final String INT_OBJECT_NAME = "intObjectName";
	public static final String INT_COMP_NAME = "intCompName";
	public static final String INT_COMP_XML_TAG = "intCompXmlTag";
	public static final String PARENT_INT_COMP_NAME = "parentIntCompName";
	public static final String SBL_INT_OBJ_NAME = "siebIntObjName";
	public static final String EVENT_NAME = "eventName";
	public static final String EVENT_TYPE = "eventType";
	public static final String OBJECT_NAME = "objectName";
	public static final String BUSINESS_SERVICE_NAME = "businessServiceName";
	public static final String BUSINESS_SERVICE_METHOD_NAME = "businessServiceMethodName";
	public static final String WF_PROCESS_NAME = "wrkflowProcessName";
	public static final String WF_SERVER_REQUEST = "serverRequest";
	public static final String WF_ASYNC_SERVER_REQUEST = "asyncServerRequest";
	public static final String REQUEST_SCHEMA_REF = "requestSchemaRef";
	/**
	 * Includes the leading dot, so CustomSchema can test the name with endsWith and cut exactly
	 * this many characters.
	 */
	public static final String XSD_FILE_EXTENSION = ".xsd";
	public static final String SCHEMAS_FOLDER = "Schemas";
	public static final String SIEBELMESSAGE = "SiebelMessage";
	public static final String BY_PASS = "byPass";
	public static final String INT_OBJ_XML_TAG = "intObjXmlTag";
	/**
	 * Same value as SBL_INT_OBJ_NAME, so the two names read the same configuration key.
	 */
	public static final String SIEB_INT_OBJ_NAME = "siebIntObjName";
	public static final String REPLY_INT_OBJ_NAME = "replylIntObjName";
	public static final String REPLY_FOR = "replyFor";
	public static final String XML_PUBLISH = "xmlPublish";
	public static final String SIEBEL_BUSINESS_COMPONENT = "Siebel Business Component";
	public static final String NON_SIEBEL_BUSINESS_COMPONENT = "Non Siebel Business Component";
	public static final String SIEBEL_INTEGRATION_COMPONENT = "Siebel Integration Component";
	public static final String SEND_COMPLETE_INTEGRATION_OBJECT = "Send Complete Integration Object";
	public static final String QUERY_SIEBEL_BUSINESS_COMPONENT = "Query Siebel Business Component";
	public static final String QUERY_NON_SIEBEL_BUSINESS_COMPONENT = "Query Non Siebel Business Component";
	public static final String QUERY_SIEBEL_INTEGRATION_COMPONENT = "Query Siebel Integration Component";
	public static final String SEND_RECEIVE_INTEGRATION_OBJECT = "Send Receive Integration Object";
	public static final String PUBLICATION_SERVICE = "SiebelAdapterPublicationService";
	public static final String INVOCATION_SERVICE = "SiebelAdapterRequestResponseInvocationService";
	public static final String SUBSCRIPTION_SERVICE = "SiebelAdapterSubscriptionService";
	public static final String BIZ_OBJ_NAME = "bizObjName";
	public static final String BIZ_COMP_NAME = "bizCompName";
	public static final String PARENT_BIZ_COMP_NAME = "parentBizCompName";
	public static final String MULTI_VALUE_LINK_NAME = "multivalueLinkName";
	public static final String TYPE="type";
	public static final String ELEMENT_TYPE = "elementType";
	public static final String BUS_OBJECT_TYPE = "Business Objects";
	public static final String INT_OBJECT_TYPE = "Integration Objects";

	
	/**
	 * An anonymous HashMap subclass whose instance initializer fills it once, when the interface
	 * is initialized. Codes run from "1" to "4"; for example get("2") returns UPDATE, and any
	 * other code, such as "5", returns null.
	 */
	public  static final Map<String,EAIAdapterOperation> EAI_ADAPTER_OPERATION = new HashMap<String, EAIAdapterOperation>(){
	      {
	          put("1", EAIAdapterOperation.INSERT);
	          put("2", EAIAdapterOperation.UPDATE);
	          put("3", EAIAdapterOperation.DELETE);
	          put("4", EAIAdapterOperation.UPSERT);
	     
	      }
	  };
	
	/*****AEReply.xsd Elements*****/
	public static final String PROCESS_STARTER_REPLY = "ProcessStarterReply";
	public static final String SIEBEL_HEADER = "SiebelHeader";
	public static final String DATA = "Data";
	public static final String TIBCO_APP_ERROR = "TibcoAppError";

	// ***Activity Namespace*** //
	public static final String ADVISORY_DOC = "advisoryDoc"; 
	/**
	 * Ends with a slash, so CustomSchema appends the whitespace-free file name directly; for
	 * example, Orders.xsd gives ACTIVIY_NAMESPACE + "Orders".
	 */
	public static final String ACTIVIY_NAMESPACE = "http://www.tibco.com/xmlns/siebel/";
	public static final String REPLY_ACTIVITY = "ReplyActivity";
	// ***Input*/
	public static final String INPUT = "Input";
	/**
	 * CustomSchema uses this as the name of the top input element, and with a Type suffix as the
	 * name of its complex type.
	 */
	public static final String PLUGIN_INPUT_ELEMENT = "ActivityInput";
	public static final String LISTOF = "ListOf";

	//Special Characters
	public static final String ADAPTER_UNDERSCORE = "__";
	public static final String PLUGIN_UNDERSCORE = "_und";
	public static final String SPACE = " ";
	public static final String ESCAPED_SPACE = "_sp_";
	/**
	 * Several raw values in this group are regular expressions for replaceAll: \\s+, \\(, \\) and
	 * \\?. Others, such as & or %, are plain characters that mean nothing special in a regex.
	 */
	public static final String PLUGIN_SPACE = "\\s+";
	public static final String DOUBLE_QUOTE = "\"";
	public static final String ESCAPED_DOUBLE_QUOTE = "_dqt";
	public static final String SINLGE_QUOTE = "\'";
	public static final String ESCAPED_SINGLE_QUOTE = "_sqt";
	public static final String COLON = ":";
	public static final String ESCAPED_COLON = "_cln";
	public static final String SEMICOLON = ";";
	public static final String ESCAPED_SEMICOLON = "_scn";
	public static final String LEFT_PARENTHESIS = "\\(";
	/**
	 * Parentheses have two escaped forms, one with surrounding underscores and a shorter PLUGIN_
	 * form. For example, replacing LEFT_PARENTHESIS with PLUGIN_ESCAPED_LEFT_PARENTHESIS turns
	 * "a(b" into "a_lprb".
	 */
	public static final String ESCAPED_LEFT_PARENTHESIS = "_lpar_";
	public static final String PLUGIN_ESCAPED_LEFT_PARENTHESIS = "_lpr";
	public static final String RIGHT_PARENTHESIS = "\\)";
	public static final String ESCAPED_RIGHT_PARENTHESIS = "_rpar_";
	public static final String PLUGIN_ESCAPED_RIGTH_PARENTHESIS = "_rpr";
	public static final String AMPERSAND = "&";
	public static final String ESCAPED_AMPERSAND = "_amp";
	public static final String COMMA = ",";
	public static final String ESCAPED_COMMA = "_cma";
	/**
	 * Holds "#", the same value as HASH.
	 */
	public static final String HIGHPAN = "#";
	public static final String ESCAPED_HIGHPAN = "_pnd";
	public static final String ESCAPED_FWD_SLASH = "_slh";
	/**
	 * Forward slash has three tokens across this interface: _slh, __slash__, and UND_SLASH_UND's
	 * _slash_. Converting between forms means replacing one token with another exactly.
	 */
	public static final String ESCAPED_ADAPTER_FWD_SLASH = "__slash__";
	public static final String QUESTION = "\\?";
	public static final String ESCAPED_QUESTION = "_qst";
	public static final String LESS_THAN_OPERATOR = "<";
	public static final String ESCAPED_LESS_THAN_OPERATOR = "_lst";
	public static final String GREATER_THAN_OPERATOR = ">";
	public static final String ESCAPED_GREATER_THAN_OPERATOR = "_grt";
	public static final String PERCENTAGE = "%";
	public static final String ESCAPED_PERCENTAGE = "_percent_";
	public static final String ESCAPED_NUM = "_num_";
	/**
	 * Matches any run of underscores; for example, "a___b".replaceAll(MULTI_UNDERSCORE, "_") gives
	 * "a_b".
	 */
	public static final String MULTI_UNDERSCORE = "_+";
	/**
	 * This form differs from UND_UND_CARET_UND only by one leading underscore.
	 */
	public static final String UND_CARET_UND = "_caret_";

	public static final String NAMESPACE_BO = "BO";
	public static final String NAMESPACE_IO = "IO";
	
	/***Wait for Siebel Workflow*/
	public static final String ITEM_NODE = "item";
	public static final String WF_ACTIVIY_NAMESPACE="http://www.tibco.com/xmlns/siebel/NIO/Input";
	public static final String WF_OPERATION_ELEMENT = "Operation";
	public static final String WF_SBLTIMESTMP_ELEMENT = "SiebelTimeStamp";
	public static final String WF_EVENTKEYS_ELEMENT = "EventKeys";
	public static final String WF_VERB_CODE_ELEMENT = "VerbCode";
	/**
	 * Event key parts use lower-case names in the BW5 constants and capitalized names in the BW6
	 * constants, so a mapping renames eventKeys to EventKeys, name to Name and value to Value.
	 */
	public static final String WF_BW5_EVENTKEYS_ELEMENT = "eventKeys";
	public static final String WF_BW5_NAME_ELEMENT = "name";
	public static final String WF_BW5_VALUE_ELEMENT = "value";
	public static final String WF_BW6_NAME_ELEMENT = "Name";
	public static final String WF_BW6_VALUE_ELEMENT = "Value";
	
	/*****Pwd Activitiy**/
	
	public static final String STRING_TYPE = "string";
	public static final String INT_TYPE = "int";
	public static final String LONG_TYPE = "long";
	public static final String FLOAT_TYPE = "float";
	public static final String DOUBLE_TYPE = "double";
	public static final String BOOLEAN_TYPE= "boolean";
	public static final String DATE_TYPE  = "date";
	public static final String TIME_TYPE  = "time";
	public static final String PWD_TYPE  = "password";
	/**
	 * Same value as SINLGE_QUOTE, because \' in a Java string literal is just an apostrophe.
	 */
	public static final String SINGLE_QUOTE ="'";
	/**
	 * The XML Schema namespace URI; every node CustomSchema creates uses it, which makes them
	 * schema elements.
	 */
	public static final String W3_NAMESPACE="http://www.w3.org/2001/XMLSchema";
	public static final String W3_STRING = "string";
	public static final String W3_INT = "int";
	public static final String W3_BOOLEAN = "boolean";
	/**
	 * Stored in upper case, so an exact comparison with a lower-case true or false won't match.
	 */
	public static final String VALUE_TRUE = "TRUE";
	public static final String VALUE_FALSE = "FALSE";
	public static final String PROCESS_EXTENSION = "bwp";
	public static final String UNIQUE_DATA = "UniqueData";
	public static final String DOLLAR = "$";
	
}
