/*
 * Gathers string constants shared by migration code: simple type names, XML tag and attribute
 * names, file extensions, project folder paths, namespace URIs and marker values. All are literals
 * except BW6_AE_SCHEMA_PROJECT_REL_PATH, built from another constant, and OS, read from a system
 * property when the class loads. Several names hold the same text, so editing one leaves its twins
 * unchanged.
 */
package com.tibco.bw.migration;

public class MigrationConstants {

	/**
	 * Type names are short lowercase forms such as "int" and "boolean", with "anyURI" in mixed
	 * case, so an equals test against a value like "Integer" fails.
	 */
	public static final String INTEGER 								= "int";
	
	public static final String FLOAT								= "float";
	
	public static final String LONG									= "long";
	
	public static final String DOUBLE								= "double";

	/**
	 * Same text as XSD_STRING.
	 */
	public static final String STRING								= "string";

	public static final String BOOLEAN								= "boolean";

	public static final String DATE									= "date";

	public static final String TIME									= "time";
	
	public static final String PASSWORD								= "password";

	public static final String ANY_URI								= "anyURI";
	
	public static final String ANY									= "any";
		
	public static final String BINDING_TAG                          = "binding";

	public static final String ENDPOINT_TAG                         = "endpoint";

	/**
	 * Holds "Key" with a capital letter, while KEY near the end holds "key"; equals treats them as
	 * different values.
	 */
	public static final String CORRELATION_KEY                   = "Key";

	public static final String DUPLICATE_KEY                   		= "duplicateKey";

	public static final String CONFIG_TAG                           = "config";

	public static final String DESCRIPTION_TAG                      = "description";

	/**
	 * Each SOAP version appears in a short form such as "1.1" and a verbose form such as "SOAP
	 * 1.1"; code matching one form will not match the other.
	 */
	public static final String SOAP_VERSION_11                      = "1.1";

	public static final String SOAP_VERSION_11_VERBOSE              = "SOAP 1.1";

	public static final String SOAP_VERSION_12                      = "1.2";

	public static final String SOAP_VERSION_12_VERBOSE              = "SOAP 1.2";

	public static final String MY_ROLE_TAG                          = "MyRole";
	
	/**
	 * Extension constants carry no leading dot, so building a name like "a.xsd" means joining with
	 * "." by hand.
	 */
	public static final String DTD_FILE_EXTENSION			        = "dtd";

	/**
	 * Same text as BW5_CPY_FILE_EXTENSION.
	 */
	public static final String CPY_FILE_EXTENSION			        = "cpy";
	
	/**
	 * Same text as SCHEMA_FILE_EXTENSION.
	 */
	public static final String XSD_SCHEMA_FILE_EXTENSION			= "xsd";
	
	/**
	 * Same text as BW5_ORCHESTRATION_PROCESS_FILE_EXTENSION.
	 */
	public static final String BW5_BPEL_PROCESS_EXTENSION 			= "orchestration";
	
	/**
	 * Same text as BW_5x_SIGNAL_IN_PROCESS_TIMEOUT.
	 */
	public static final String BW5_SIGNAL_IN_PROCESS_TIMEOUT 		= "processTimeout";
	
	public static final String BW_5x_NO_NAMESPACE_SCHEMA_LOCATION 	= "http://www.tibco.com/ns/no_namespace_schema_location";
	
	/**
	 * Same text as TNS_PREFIX.
	 */
	public static final String TARGET_NAMESPACE_PREFIX 				= "tns";
	
	public static final String SCHEMA_FILE_EXTENSION 				= "xsd";		
	
	public static final String WSDL_FILE_EXTENSION 					= "wsdl";
	
	public static final String TYPES_TAG 							= "types";
	
	public static final String SCHEMA_TAG 							= "schema";
	
	public static final String DEFINITIONS_TAG 						= "definitions";
	
	public static final String EXTERNALIZED_INLINE_SCHEMA 			= "Externalized-Inline-Schema";

	/**
	 * Unlike most fields here this one is not final, so an assignment anywhere changes the value
	 * every reader sees.
	 */
	public static String RESOURCE_TYPE								= "resourceType";
	
	public static final String FILE_URI_SCHEME_SINGLE_SLASH 		= "file:/";

	public static final String XSI_PREFIX							= "xsi";
		
	/**
	 * Standard XML Schema instance namespace, paired with the prefix XSI_PREFIX.
	 */
	public static final String XSI_SCHEMA_NAMESPACE_URI 			= "http://www.w3.org/2001/XMLSchema-instance";
	
	public static final String AE_SCHEMA_NAMESPACE_URI 				= "http://www.tibco.com/xmlns/ae2xsd/2002/05";

	/**
	 * Relative location that begins with the same text as BW6_AE_SCHEMA_FOLDER_NAME but is a
	 * separate literal.
	 */
	public static final String AE_SCHEMA_NAMESPACE_URI_LOCATION 	= "Schemas/ae2xsd.xsd";
	
	public static final String AE_SCHEMA_NAMESPACE_BASIC_STRUCTURES_URI 				= "http://www.tibco.com/xmlns/ae2xsd/2002/05/ae/700/basic/structures";

	public static final String AE_SCHEMA_NAMESPACE_BASIC_STRUCTURES_URI_LOCATION 		= "Schemas/ae/700/basic/structures.xsd";
		
	public static final String POLICY_SET_TAG 						= "PolicySet";
	
	public static final String TRUST_STORE_TAG 						= "TrustStore";
	
	public static final String IDENTITY_SET_TAG 					= "IdentitySet";
	
	public static final String JKS_KEY_STORE_CONFIGURATION_FILE_EXTENSION 	= "jks";
	
	public static final String KEY_STORE_PROVIDER_FILE_NAME_EXTENSION 	= "keystoreProviderResource";
	
	public static final String DATA_FORMAT_RESOURCE_FILE_NAME_EXTENSION 	= "dataFormatResource";
	
	/**
	 * Tag names and configuration file extensions here come in pairs, such as SSL_CLIENT_TAG with
	 * SSL_CLIENT_CONFIGURATION_FILE_EXTENSION; none of the extensions carries a leading dot.
	 */
	public static final String LDAP_AUTHENTICATION_TAG 				= "ldap";
	
	public static final String LDAP_AUTHENTICATION_CONFIGURATION_FILE_EXTENSION = "ldapResource";
	
	public static final String SSL_CLIENT_TAG 						= "sslClient";
	
	public static final String SSL_CLIENT_CONFIGURATION_FILE_EXTENSION = "sslClientResource";

	public static final String SSL_SERVER_TAG 						= "sslServer";
	
	public static final String SSL_SERVER_CONFIGURATION_FILE_EXTENSION = "sslServerResource";
	
	public static final String TRUST_STORE_SERVICE_PROVIDER_KEY 	= "trustStoreServiceProvider";
	
	public static final String IDENTITY_STORE_SERVICE_PROVIDER_KEY              = "identityStoreServiceProvider";
	
	public static final String BW6_KEYSTORE_PROVIDER_RESOURCE_NAME_SUFFIX 			= "keystore";

	
	public static final String FILE_URI_SCHEME 								= "file:///";
	public static final String FILE_URI_PREFIX_UNIX 						= "file://";
	public static final String FILE_URI_PREFIX_WINDOWS 						= "file:///";
	
	public static final String BW_5x_FILE_URI_SCHEME 						= "file:///";
	
	public static final String TNS_PREFIX					 				= "tns";
	
	public static final String TNS_COLLISION_LABEL				 			= "tns_collision";
	
	public static final String FILE_URI_PREFIX 								= "file:/";
	
	public static final String TARGET_NAMESPACE								= "targetNamespace";

	public static final String ROOT_ELEMENT_NAME								= "root";
	
	public static final String ROWS_ELEMENT_NAME                                = "Rows";
	
	public static final String ROWS_ELEMENT_TYPE_NAME                           = "rowsType";
	
	public static final String BOGUS_ROOT_ELEMENT_NAME							= "bogusroot";
	
	public static final String BOGUS_ROOT_ELEMENT_PREFIX						= "bgs";
	
	public static final String RENDER_XML_5X_DEFAULT_ELEMENT_NAME				= "xmlInput";
	
	public static final String JMS_TRANSPORT_BINDING_TYPE						= "JMS";
	
	public static final String HTTP_TRANSPORT_BINDING_TYPE						= "HTTP";
	
	/**
	 * Style values differ in case: "rpc" here, "RPC" in AMX_RPC_STYLE and "DOCUMENT" in capitals,
	 * so equals matches only the exact case, while equalsIgnoreCase would treat the two rpc forms
	 * alike.
	 */
	public static final String RPC_STYLE													="rpc";
	
	public static final String DOCUMENT_STYLE												="DOCUMENT";
	
	public static final String AMX_RPC_STYLE												="RPC";

	public static final String XSD_STRING													="string";
	
	public static final String XSD_PREFIX													="xsd";
	
	public static final String MODULE_PROPERTY_TYPE											="moduleProperty";
	
	public static final String SCA_PROPERTY_TYPE											="scaProperty";
	
	public static final String HTTP_CONNECTOR_DEFAULT_VALUE									="httpConnector";
	
	public static final String HTTP_INBOUND_CONNECTION_CONFIG									="HttpInboundConnectionConfig";
	
	public static final String HTTP_OUTBOUND_CONNECTION_CONFIG_KEY = "HttpOutboundConnectionConfig";
	
	public static final String ENDPOINT_URI													="endpointURI";
	
	
	/**
	 * GENERATE_ERROR_ACTIVITY_NS ends with the text of this relative path but is written out as
	 * its own literal, so a change to one is not carried over to the other.
	 */
	public static final String GENERATE_ERROR_ACTIVITY_RELATIVE_NS = "/pe/GenerateErrorActivity/InputSchema";
	public static final String GENERATE_ERROR_ACTIVITY_NS = "http://www.tibco.com/pe/GenerateErrorActivity/InputSchema";

	/**
	 * System.getProperty("os.name") on Windows returns values such as "Windows 10", so a
	 * comparison of OS with this constant needs startsWith or contains; equals would fail.
	 */
	public static final String OS_WINDOWS = "Windows";

	public static final String SHARED_PARSE = "sharedparse";

	public static final String DATA_FORMAT_NS_URI = "http://ns.tibco.com/bw/palette/dataformat";
	
	public static final String CRITICAL_SECTION_SCOPE_TYPE = "multiple";

	public static final String CRITICAL_SECTION_SHARED_LOCK = "sharedLock";

	public static final String CRITICAL_SECTION_SCOPE = "scope";

	public static final String CRITICAL_SECTION_LOCK = "criticalSectionLock";

	public static final String HTTP_XMLNS_TIBCO_COM_BW_PROCESS_2003 = "http://xmlns.tibco.com/bw/process/2003";

	public static final String BW_6x_ITERATE_GROUP_DEFAULT_ITERATION_ELEMENT = "currentElement";

	public static final String BW_5x_SIGNAL_IN_EVENT_TIMEOUT = "_eventTimeout";

	public static final String BW_5x_SIGNAL_IN_PROCESS_TIMEOUT = "processTimeout";
	
	/**
	 * URNs in the WS-BPEL 2.0 naming form, differing only in the XPath version at the end.
	 */
	public static final String XMLNS_XPATH_2_0_EXPRESSION_LANGUAGE = "urn:oasis:names:tc:wsbpel:2.0:sublang:xpath2.0";

	public static final String XMLNS_XPATH_1_0_EXPRESSION_LANGUAGE = "urn:oasis:names:tc:wsbpel:2.0:sublang:xpath1.0";

	public static final String SOAP_SEND_RECEIVE_SERVICE_CONFIG_TAG = "service";

	public static final String SOAP_SEND_RECEIVE_SERVICE_PORT_CONFIG_TAG = "servicePort";

	public static final String UN_DECLARED_FAULT = "UndeclaredFault";

	public static final String UN_DECLARED_FAULT_NS = "http://schemas.tibco.com/bw/plugins/basic/6.0/faults";

	/**
	 * The angle brackets make it an invalid XML name, so it cannot equal a real fault name, and it
	 * needs escaping if written into XML text.
	 */
	public static final String DEFAULT_SOAP_FAULT_TAG = "<Default>";
	
	public static final String BW6_AE_SCHEMA_FOLDER_NAME                    ="Schemas";

	/**
	 * Built from BW6_AE_SCHEMA_FOLDER_NAME, giving "/Schemas"; renaming the folder constant
	 * changes this path too.
	 */
	public static final String BW6_AE_SCHEMA_PROJECT_REL_PATH = "/" + BW6_AE_SCHEMA_FOLDER_NAME;

	public static final String BW6_COPY_BOOKS_PROJECT_REL_PATH = "/copybooks";

	public static final String BW5_AE_SCHEMA_PROJECT_REL_PATH = "/AESchemas";

	public static final String BW5_AE_SCHEMA_FILE_EXTENSION = "aeschema";

	/**
	 * Project-relative paths start with "/"; the 5.x folder "/schemas" and the 6.x "/Schemas"
	 * differ only in case, which matters on case-sensitive file systems.
	 */
	public static final String BW5_SCHEMA_PROJECT_REL_PATH = "/schemas";

	public static final String BW5_CPY_FILE_EXTENSION = "cpy";

	public static final String SOAP_EVENT_SOURCE_SOAP_USE = "soapUse";

	public static final String SOAP_EVENT_SOURCE_OPERATION_STYLE = "operationStyle";	

	public static final String BW_5X_CATCH_ALL_EXCEPTIONDATA = "exceptiondata";

	public static final String CATCH_ALL_FAULT_DETAILS = "FaultDetails";
	
	/**
	 * Read once when the class initializes, through System.getProperty, which returns null if the
	 * property is unset; the field is not final, so an assignment elsewhere replaces it for all
	 * readers.
	 */
	public static String OS = System.getProperty("os.name");
	
	public static final String BW_HTTP_CONNECTION_EXTENSION = "sharedhttp";
	
	public static final String BW_JMS_CONNECTION_EXTENSION = "sharedjmscon";
	
	public static final String BW5_GLOBAL_VARIABLES_PARAMETER           = "_globalVariables";
	
	public static final String BW5_GLOBAL_VARIABLES_ELEMENT           = "GlobalVariables";
	
	public static final String BW5_PROCESS_FILE_EXTENSION				="process";
	
	public static final String BW5_ORCHESTRATION_PROCESS_FILE_EXTENSION = "orchestration";
	
	public static final String GET_JMS_QUEUE_MESSAGE_RESOURCE_TYPE              = "ae.activities.JMSQueueGetMessageActivity";
	
	public static final String GET_BC_SEND_REQUEST_RESOURCE_TYPE        = "ae.activities.SendRequest";

	public static final String TIBCO_BW_PROPERTY_NS                         = "http://ns.tibco.com/bw/property";

	/**
	 * The first entry is the standard SOAP over HTTP transport URI, while the JMS entries below
	 * separate a standard SOAP over JMS binding from two vendor JMS namespaces.
	 */
	public static final String SOAP_OVER_HTTP_BINDING_NS                        = "http://schemas.xmlsoap.org/soap/http";


	public static final String SOAP_OVER_JMS_BINDING_NS                        = "http://www.w3.org/2008/07/soap/bindings/JMS/";

	public static final String TIBCO_JMS_BINDING_NS                     = "http://www.tibco.com/namespaces/ws/2004/binding/JMS";

	public static final String TIBCO_SOAP_OVER_JMS_BINDING_NS             = "http://www.tibco.com/namespaces/ws/2004/soap/binding/JMS";

	
	public static final String KEY                          = "key";

	public static final String TIMEOUT        = "timeout";

	public static final String ONLY_ONE_IN_MAP = "ONLY_ONE_IN_MAP";
	
	/**
	 * Also wrapped in angle brackets and containing spaces, so it cannot equal a valid XML name.
	 */
	public static final String DO_NOT_MIGRATE = "<Do not Migrate>";
	
}
