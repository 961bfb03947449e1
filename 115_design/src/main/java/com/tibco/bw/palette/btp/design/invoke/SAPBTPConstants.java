/*
 * Shared constants of the SAP BTP palette: dialog titles and labels, key file filters, schema
 * element names and namespaces, and separators used to build element names.
 */
package com.tibco.bw.palette.btp.design.invoke;

public interface SAPBTPConstants
{
	final String HTTP_CLIENT_PROCESS_PROPERTY = "httpClientProperty";
	String FORWARD_SLASH = "/";
	/**
	 * Same resource path that SAPBTPPluginException loads its exceptions schema from.
	 */
	String EXCEPTION_SCHEMA_FILE_PATH = "/schema/SAPBTPPluginExceptions.xsd";
	/**
	 * Each name must match a top-level element of that schema; unmatched names are dropped from
	 * the fault list.
	 */
	String[] SAPBTP_PLUGIN_FAULTS = new String[] { "SAPBTPPluginException", "SAPBTPSystemException" };
	String[] PRIVATE_KEY_TYPES = new String[] { "*.key" };
	String PRIVATE_KEY_DIALOG_TITLE = "Select private key file";
	String PRIVATE_KEY = "Private Key";
	String PRODUCES = "produces";
	String API_KEY  = "API Key";
	String [] PUBLIC_KEY_TYPES = new String[] { "*.key" };
	String PUBLIC_KEY_DIALOG_TITLE = "Select public key file";
	String PUBLIC_KEY = "Public Key";
	String CONSUMES = "consumes";
	String BTP_SERVICE_OPERATION_SELECTION = "BTP Service Operation Selection";
	String FETCH_OPERATION = "Fetch Operation";
	String OPERATION = "Operation";
	String BTP_SERVICE_API_SELECTION = "BTP Service API Selection";
	String BTP_SERVICE_AUTH_SELECTION = "BTP Service AUTH Selection";
	/**
	 * Name of the service schema element whose children stand for the API paths.
	 */
	String PATHS = "Paths_Element";
	String AUTHS = "AuthenticationType";
	String FETCH_API = "Fetch API";
	String API = "API";
	String BTP_SERVICE_SELECTION = "BTP Service Selection";
	String XSD ="xsd";
	String FETCH_SERVICE = "Fetch Service";
	String FETCH_AUTH = "Fetch Auth";
	String SERVICE ="Service";
	String AUTHENTICATION = "Authentication";
	String HTTP_CLIENT = "HTTP Client";
	String DEFAULT_PROPERTY_PREFIX = "sapbtp";	
	String OUTPUT = "Output";
	/**
	 * RESPONSE and PARAMETERS are the last part of the element names built as
	 * <path>_<operation>_<suffix>.
	 */
	String RESPONSE = "Response";
	String INPUT = "Input";
	String PARAMETERS = "Parameters";
	/**
	 * Base namespace passed with the configuration and Input or Output to create the signature
	 * schema namespaces. INPUT_ELEMENT and OUTPUT_ELEMENT name their wrapper elements.
	 */
	String TARGET_NS = "http://www.tibco.com/namespaces/tnt/plugins/invokebtpservice";
	String INPUT_ELEMENT = "InvokeBtpServiceInput";
	String OUTPUT_ELEMENT = "InvokeBtpServiceOutput";
	String XSD_EXTENSION = ".xsd";
	String PRIVATE_KEY_FILE_NAME = "Private Key File Name";
	String HTTP_XSD_TNS_TIBCO_COM_BW_MODELS_SHAREDRESOURCE_HTTPCLIENT = "http://xsd.tns.tibco.com/bw/models/sharedresource/httpclient";
	String HTTP_CLIENT_CONFIGURATION = "HttpClientConfiguration";
	String APPLICATION_JOSE = "application/jose";
	String SELECT_A_STRING_ANY_STRING_ANY_CHAR = "Select a String (* = any string, ? = any char):";
	String BLANK = "";
	String UNDERSCORE = "_";
	String COLON = ":";
	String DOT = ".";
	String COMMA = ",";
	String TILDE = "~";
	String BACKSL_BACKSL_FWDSL = "\\/";
	String EQUALS = "=";
}
