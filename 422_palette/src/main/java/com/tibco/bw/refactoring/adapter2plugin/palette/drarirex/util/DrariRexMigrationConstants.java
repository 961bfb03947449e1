/*
 * Collects the fixed names the DrariRex migration works with: qualified and unqualified XML
 * element names for reading adapter model files, map and property keys, data type names, and
 * string pieces for splitting and building names. DrariRexMigrationHelper reads several of them.
 * It uses UTF8 when parsing a file, HASH, FWD_SLASH and BSLASH_BSLASH_DOT when taking a shared
 * resource name from an adapter service string, and the XML schema type names when resolving a
 * property type.
 */
package com.tibco.bw.refactoring.adapter2plugin.palette.drarirex.util;

import com.tibco.xml.data.primitive.ExpandedName;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * This interface contains the constants used in the DrariRex migration.
 * 
 */
@SuppressWarnings("javadoc")
public interface DrariRexMigrationConstants {

	public static final String DRARIREX_CONFIGURATION_PROPERTY = "DrariRexConfigurationProperty";
	/**
	 * The two-argument makeName pairs a namespace with a local name. The one-argument names below
	 * carry only a local name.
	 */
	public static final ExpandedName X_DRARIREX_ADAPTER_CONN_POOL_CONF = ExpandedName.makeName("http://xsd.tns.tibco.com/adpsft8/models/adpsft8model", "DrariRexAdapterConnectionPoolConfiguration");
	  
	//Connection Configuration
	public static final ExpandedName X_RETRY_INTERVAL = ExpandedName.makeName("retryInterval");
	/**
	 * Each name here is passed as a child name to lookups such as getXiNodeChild and
	 * getXiNodeValue in the helper.
	 */
	public static final ExpandedName X_RETRY_ATTEMPTS = ExpandedName.makeName("retryAttempts");
	public static final ExpandedName X_CONN_CONFIG = ExpandedName.makeName("connectionConfiguration");
	public static final ExpandedName X_HREF = ExpandedName.makeName("href");
	public static final ExpandedName X_SERVER = ExpandedName.makeName("server");
	public static final ExpandedName X_PORT = ExpandedName.makeName("port");
	public static final ExpandedName X_UID = ExpandedName.makeName("uid");
	public static final ExpandedName X_UPW = ExpandedName.makeName("upw");
	public static final ExpandedName X_PASSWORD = ExpandedName.makeName("password");
	public static final ExpandedName X_SUB_BINDING = ExpandedName.makeName("substitutionBindings");
	public static final ExpandedName X_PROP_NAME = ExpandedName.makeName("propName");
	public static final ExpandedName X_TEMPLATE = ExpandedName.makeName("template");

	// adpsft8model expanded names
	public static final ExpandedName X_DRARIREX_ADAPTER_CI_SUBSCRIPTION_SERVICE = 
			ExpandedName.makeName("http://xsd.tns.tibco.com/adpsft8/models/adpsft8model", "DrariRexAdapterCISubscriptionService");
	public static final ExpandedName X_DRARIREX_ADAPTER_CI_REQUEST_RESPONSE_SERVICE= 
			ExpandedName.makeName("http://xsd.tns.tibco.com/adpsft8/models/adpsft8model", "DrariRexAdapterCIRequestResponseService");
	public static final ExpandedName X_NAME = ExpandedName.makeName("name");
	public static final ExpandedName X_TYPE = ExpandedName.makeName("type");
	public static final ExpandedName X_CLASS_REFERENCE = ExpandedName.makeName("classReference");
	
	/**
	 * Service type strings, kept next to the qualified service element names above.
	 */
	public static final String ADAPTER_CI_SUBSCRIPTION_SERVICE = "ps.ci.subscriber";
	public static final String ADAPTER_CI_REQUEST_RESPONSE_SERVICE = "ps.ci.rpcserver";
	     
	public static final String MAP_KEY_ACTIVITY_TYPE = "activityType";
	/**
	 * Same text as the local name of X_CLASS_REFERENCE.
	 */
	public static final String MAP_KEY_CLASS_REFERENCE = "classReference";
	
	//Connection Configuration
    public static final String SERVER_KEY = "server";
    /**
     * These keys repeat the local names of X_SERVER, X_PORT and X_UID.
     */
    public static final String PORT_KEY = "port";
    public static final String UID_KEY = "uid";
    public static final String MAP_KEY_RETRY_INTERVAL = "retryInterval";
    public static final String MAP_KEY_RETRY_ATTEMPTS = "retryAttempts";
    public static final String MAP_KEY_APP_SERVER_NAME = "appServerName";
    public static final String MAP_KEY_LOGIN_NAME = "loginName";
    public static final String MAP_KEY_PASSWORD = "password";
      
    
    public static final String TIBCO_COMPONENT_INTERFACE_NAME = "TIB_CI_COMPINTFC";
	public static final String ROOT_PARENT = "PS_ROOT";
	  
	//Data types
	public static final String I8_DATATYPE = "i8";
	public static final String R8_DATATYPE = "r8";
	/**
	 * Equal to STRING_TYPE. This is why createProcessPropertyRef, which passes STRING_DATATYPE,
	 * gets xs:string back from getXSDSimpleTypeDefinition.
	 */
	public static final String STRING_DATATYPE = "string";
	  
	public static final String APPLICATION_SERVER = "applicationServer";
	public static final String LOGIN_NAME = "loginName";
	public static final String PASSWORD = "password";
	public static final String DOMAIN_PASSWORD = "domainPassword";
	  
	public static final int MIN_VALUE_RECONNECT_ATTEMPTS = -1;
	public static final int MIN_VALUE_RECONNECT_INTERVAL = 1;

	public static final String CI_REQUEST = "bw.drarirex.CIRequest";
	public static final String CI_REQUEST_RESPONSE = "bw.drarirex.CIRequestResponse";
	/**
	 * The helper's introspect builds keys from bean property names. Passing this value to
	 * getAdapterServiceDetails therefore reads the value of an adapterService property.
	 */
	public static final String ADP_SERVICE = "adapterService";
	public static final String SERVICE_NAME = "serviceName";
	public static final String INCOMING_BIZ_DOC = "IncomingBizDoc";
		
	// Expanded names
	public static final ExpandedName X_RPC_CLASS_TYPE = ExpandedName.makeName("http://xsd.tns.tibco.com/amf/models/adapter/schema", "RpcClassType");
	public static final ExpandedName X_OPEARTIONS = ExpandedName.makeName("operations");
	public static final ExpandedName X_PARAMETERS = ExpandedName.makeName("parameters");
	public static final ExpandedName X_CLASS_TYPE = ExpandedName.makeName("http://xsd.tns.tibco.com/amf/models/adapter/schema", "ClassType");
	public static final String CLASS_TYPE = "ClassType";
	public static final ExpandedName X_CLASS_ATTRIBUTES = ExpandedName.makeName("attributes");
		
	/**
	 * A caret is a regex anchor, so it needs quoting before it is used as a split pattern.
	 */
	public static final String CARET = "^";
	public static final String AE_SCHEMA = "ae.schema";
	/**
	 * Given without a leading dot.
	 */
	public static final String MODEL_FILE_EXT = "adpsft8model";
	public static final String RES_FOLDER = "Resources";
	/**
	 * getParsedFile uses this value both for the InputStreamReader and for the InputSource
	 * encoding.
	 */
	public static final String UTF8 = "UTF-8";
	    
	//XML schema types
	public static final String SCHEMA_NAMESPACE = "http://www.w3.org/2001/XMLSchema";
	public static final String STRING_TYPE = "string";
	public static final String INT_TYPE = "int";
	public static final String LONG_TYPE = "long";
	public static final String FLOAT_TYPE = "float";
	public static final String DOUBLE_TYPE = "double";
	public static final String BOOLEAN_TYPE = "boolean";
	public static final String DATE_TYPE = "date";
	public static final String TIME_TYPE = "time";
	public static final String PWD_TYPE = "password";
	/**
	 * The literal holds two backslashes and a quote. As a regex it matches one backslash followed
	 * by a quote.
	 */
	public static final String JSON_SEPARATOR = "\\\\\"";
		
	/**
	 * Holds a single double-quote character.
	 */
	public static final String BSLASH_DBL_QUOTE = "\"";
	/**
	 * Regex for a literal dot, because String.split treats its argument as a regex. In
	 * getSRNameFromAdapterService, "dir/Conn.adpsft8model#svc" becomes "dir/Conn.adpsft8model"
	 * after splitting on HASH, then "Conn.adpsft8model" after taking the last FWD_SLASH part, and
	 * finally "Conn".
	 */
	public static final String BSLASH_BSLASH_DOT = "\\.";
	public static final String DOT = ".";
	public static final String FWD_SLASH = "/";
	public static final String EMPTY_STRING = "";
	/**
	 * Holds one backslash.
	 */
	public static final String BSLASH_BSLASH = "\\";
	public static final String UNDERSCORE = "_";
	/**
	 * Splits an adapter service string into its model file part, index 0, and the rest.
	 */
	public static final String HASH = "#";
	public static final String COLON = ":";
	public static final String HYPHEN = "-";
	public static final String IN_FOLDER = "../";
	public static final String UND_CARET_UND = "_caret_";
	public static final String DOUBLE_UNDERSCORE = "__";
	public static final String SINGLE_UNDERSCORE = "_";
	public static final String UND_UND_CARET_UND_REQUEST = "__caret_request_caret_";
	 
	public static final String AEPUB_INPUTTYPE = "aePubInputType";
	public static final String AEREQUEST_INPUTTYPE = "aeRequestInputType";
	public static final String ACTIVITY_INPUT = "ActivityInput";
	public static final String BODY = "body";
	
	public static final String GET_KEYS = "GETKEYS";
	public static final String FIND_KEYS = "FINDKEYS";
	public static final String CREATE_KEYS = "CREATEKEYS";
	public static final String PROPERTIES = "PROPERTIES";
	/**
	 * An ArrayList copy of the four keys above, in this order.
	 */
	public static final ArrayList<String> CI_KEYS = new ArrayList<String>(Arrays.asList(GET_KEYS, FIND_KEYS, CREATE_KEYS, PROPERTIES));
}
