/*
 * Holds the named messages that the SOAP binding code wraps in LocalizedMessage when it reports
 * errors. Every constant is a public static BundleMessage field with no initializer in this class.
 * The static block passes this class to MessageBundle.initializeMessages. The JVM runs that block
 * during class initialization, which Java performs before any outside code reads one of the static
 * fields, so the call has already happened whenever a field is first used, as SoapBindingFactory
 * does with the CONFIG_ILLEGAL and CREATE_UNEXPECTED entries.
 */
package com.tibco.bw.binding.soap.axis2.runtime.impl;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

public class ImplMessageBundle extends MessageBundle {    
    /**
     * Fully qualified base name naming a Resources resource in this class's own package; it is a
     * compile-time constant, so reading it does not trigger the static block.
     */
    public static final String BUNDLE_NAME = "com.tibco.bw.binding.soap.axis2.runtime.impl.Resources";  
    
	/**
	 * Entries prefixed BW_BINDING_ cover configuration, teardown, metadata parsing and module
	 * deployment for the binding as a whole.
	 */
	public static BundleMessage BW_BINDING_CONFIGURATION_EXCP;
	
	public static BundleMessage BW_BINDING_DESTROY_EXCP;
	
	public static BundleMessage BW_BINDING_METADATA_PARSE_BINDINGNAME_ALREADY_REGISTERED_EXCP;
	
	public static BundleMessage BW_BINDING_METADATA_PARSE_EXCP;
	
	public static BundleMessage BW_BINDING_METADATA_PARSE_NAME_NOT_FOUND_EXCP;
	
	public static BundleMessage BW_BINDING_MODULE_DEPLOYMENT_EXCP;
	
	/**
	 * BW_REFERENCE_BINDING_ entries cover the outbound side. SoapBindingFactory uses
	 * CONFIG_ILLEGAL_ERROR with no arguments, and CREATE_UNEXPECTED_ERROR with four: binding name,
	 * application name, application version and exception class name.
	 */
	public static BundleMessage BW_REFERENCE_BINDING_CONFIG_ILLEGAL_ERROR;
	
	public static BundleMessage BW_REFERENCE_BINDING_CREATE_ENDPOINT_UNEXPECTED_ERROR;
	
	public static BundleMessage BW_REFERENCE_BINDING_CREATE_UNEXPECTED_ERROR;
	
	public static BundleMessage BW_REFERENCE_BINDING_DECLARED_FAULT_MESSAGEPROCESSING_EXCP;
	
	public static BundleMessage BW_REFERENCE_BINDING_DECLARED_FAULT_TRANSPORT_CLEANUP_EXCP;
	
	public static BundleMessage BW_REFERENCE_BINDING_DEFAULT_FAULT_EXCP;
	
	public static BundleMessage BW_REFERENCE_BINDING_MALFORMED_COOKIE_EXCP;

	public static BundleMessage BW_REFERENCE_BINDING_HTTP_COMMUNICATION_EXCP;

	public static BundleMessage BW_REFERENCE_BINDING_HTTP_CLIENT_EXCP;

	public static BundleMessage BW_REFERENCE_BINDING_HTTP_SERVER_EXCP;
	
	public static BundleMessage BW_REFERENCE_BINDING_DEFAULT_FAULT_TRANSPORT_CLEANUP_EXCP;
	
	public static BundleMessage BW_REFERENCE_BINDING_DESTROY_UNEXPECTED_ERROR;
	
	public static BundleMessage BW_REFERENCE_BINDING_HTTP_TRANSPORT_UPDATE_HTTPCLIENT_CREATION_EXCEPTION;
	
	public static BundleMessage BW_REFERENCE_BINDING_HTTP_TRANSPORT_URI_CREATION_EXCEPTION;

	public static BundleMessage BW_REFERENCE_BINDING_HTTP_TRANSPORT_UPDATE_NUMBER_FORMAT_EXCEPTION;
	
	public static BundleMessage BW_REFERENCE_BINDING_INIT_UNEXPECTED_ERROR;
	
	public static BundleMessage BW_REFERENCE_BINDING_JMS_MESSAGE_SERIALIZATION_EXCEPTION;
	
	public static BundleMessage BW_REFERENCE_BINDING_JMS_MESSAGE_TO_STRING_EXCEPTION;
	
	public static BundleMessage BW_REFERENCE_BINDING_JMS_TRANSPORT_INIT_EXCP;
	
	public static BundleMessage BW_REFERENCE_BINDING_MSG_ATTACHMENTS_PROCESSING_EXCP;
	
	public static BundleMessage BW_REFERENCE_BINDING_MSG_PROCESSING_EXCP;
	
	public static BundleMessage BW_REFERENCE_BINDING_RECEIVED_INVALID_SOAPENV_EXCP;
	
	public static BundleMessage BW_REFERENCE_BINDING_RECEIVED_UNDESCRIBED_DECLARED_FAULT_EXCP;
	
	public static BundleMessage BW_REFERENCE_BINDING_REQUEST_MSG_CREATION_EXCP;
	
	public static BundleMessage BW_REFERENCE_BINDING_RESPONSE_MSG_CREATION_EXCP;
	
	public static BundleMessage BW_REFERENCE_BINDING_TRANSPORT_DEPENDENCY_ERROR;
	
	public static BundleMessage BW_REFERENCE_BINDING_UNEXPECTED_FAULT_EXCP;
	
	/**
	 * BW_SERVICE_BINDING_ entries cover the inbound side. SoapBindingFactory uses
	 * CONFIG_ILLEGAL_ERROR and CREATE_UNEXPECTED_ERROR in the same way as their reference
	 * counterparts, with the same four arguments for the latter.
	 */
	public static BundleMessage BW_SERVICE_BINDING_CONFIG_ILLEGAL_ERROR;
	
	public static BundleMessage BW_SERVICE_BINDING_CREATE_UNEXPECTED_ERROR;
	
	public static BundleMessage BW_SERVICE_BINDING_DUPLICATE_OPERATION_EXP;
	
	public static BundleMessage BW_SERVICE_BINDING_DUPLICATE_SERVICE_EXP;
	
	public static BundleMessage BW_SERVICE_BINDING_ENDPOINT_REGULATOR_START_EXCP;
	
	public static BundleMessage BW_SERVICE_BINDING_ENDPOINT_REGULATOR_STOP_EXCP;
	
	public static BundleMessage BW_SERVICE_BINDING_HTTPCONNECTOR_NOTFOUND_ERROR;
	
	public static BundleMessage BW_SERVICE_BINDING_JMSCONNECTOR_NOTFOUND_ERROR;
	
	public static BundleMessage BW_SERVICE_BINDING_INCOMING_JMS_MSG_PROCESSING_EXCP;
	
	public static BundleMessage BW_SERVICE_BINDING_INIT_UNEXPECTED_ERROR;
	
	public static BundleMessage BW_SERVICE_BINDING_INONLY_CONTEXT_INFO_PROCESSING_EXCP;
	
	public static BundleMessage BW_SERVICE_BINDING_INONLY_MSG_PROCESSING_EXCP;
	
	public static BundleMessage BW_SERVICE_BINDING_INOUT_CONTEXT_INFO_PROCESSING_EXCP;
	
	public static BundleMessage BW_SERVICE_BINDING_INOUT_MSG_PROCESSING_EXCP;
	
	public static BundleMessage BW_SERVICE_BINDING_INTERRUPTED_EXCP;
	
	public static BundleMessage BW_SERVICE_BINDING_JMS_MSG_PROCESSING_EXCP;
	
	public static BundleMessage BW_SERVICE_BINDING_JMS_REPLY_HANDLER_CREATION_EXCP;
	
	public static BundleMessage BW_SERVICE_BINDING_JMS_REQUEST_MSG_ACK_EXCP;
	
	public static BundleMessage BW_SERVICE_BINDING_JMS_RESPONSE_MSG_CREATION_EXCP;
	
	public static BundleMessage BW_SERVICE_BINDING_JMS_TRANSPORT_INIT_EXCP;
	
	public static BundleMessage BW_SERVICE_BINDING_JMS_TRANSPORT_START_EXCP;
	
	public static BundleMessage BW_SERVICE_BINDING_JMS_TRANSPORT_STOP_EXCP;
	
	public static BundleMessage BW_SERVICE_BINDING_SENDING_DECLARED_FAULT_EXCEPTION;
	
	public static BundleMessage BW_SERVICE_BINDING_SENDING_DEFAULT_FAULT_ERROR;
	
	public static BundleMessage BW_SERVICE_BINDING_SENDING_DEFAULT_FAULT_EXCEPTION;
	
	public static BundleMessage BW_SERVICE_BINDING_SERVICE_REPLY_MSG_PROCESSING_EXCP;
	
	public static BundleMessage BW_SERVICE_BINDING_TRANSPORT_DEPENDENCY_ERROR;
	
	public static BundleMessage BW_SERVICE_BINDING_WSDL_GEN_EXCP;
	
	/**
	 * BW_SOAP_BINDING_ entries cover checks common to both sides, such as missing names, module
	 * definitions, transport configuration and message exchange patterns.
	 */
	public static BundleMessage BW_SOAP_BINDING_NAME_MISSING_ERROR;
	
	public static BundleMessage BW_SOAP_BINDING_APPLICATION_NAME_MISSING_ERROR;
	
	public static BundleMessage BW_SOAP_BINDING_APPLICATION_VERSION_MISSING_ERROR;
	
	public static BundleMessage BW_SERVICE_BINDING_PROMOTED_NAME_MISSING_ERROR;
	
	public static BundleMessage BW_REFERENCE_BINDING_PROMOTED_NAME_MISSING_ERROR;
	
	public static BundleMessage BW_SOAP_BINDING_NAME_MISSING_FOR_PORT_ERROR;
	
	public static BundleMessage BW_SOAP_BINDING_MISSING_MODULE_DEFINITION_ERROR;
	
	public static BundleMessage BW_SOAP_BINDING_UNSUPPORTED_MEP_ERROR;
	
	public static BundleMessage BW_SOAP_BINDING_UNRECOGNISED_MEP_ERROR;		
    
    public static BundleMessage BW_SOAP_BINDING_MESSAGE_RECEIVER_NOT_FOUND_ERROR;
    
    public static BundleMessage BW_SOAP_BINDING_TRANSPORT_CONFIGURATION_MISSING_ERROR;
    
    public static BundleMessage BW_SOAP_BINDING_CACHE_NOT_AVAILABLE_FOR_NMSPC_ERROR;
    
    public static BundleMessage BW_SOAP_BINDING_OPERATION_CONFIG_MISSING_ERROR;
    
    public static BundleMessage BW_SERVICE_BINDING_HTTP_AUTHENTICATION_FAILED;
   
    public static BundleMessage BW_SERVICE_BINDING_FAILED_TO_PARSE_REQUEST_MESSAGE;
    
    public static BundleMessage BW_SERVICE_BINDING_HTTP_AUTHENTICATION_FAILED_UP_NOT_SET;
    
    public static BundleMessage BW_SERVICE_BINDING_HTTP_AUTHENTICATION_FAILED_TO_SET_ERROR_CODE;
    
    public static BundleMessage BW_SOAP_BINDING_MALFORMED_MIME_MESSAGE_EXCP;
    
	/**
	 * A separate entry from BW_SERVICE_BINDING_INOUT_MSG_PROCESSING_EXCP; the two are distinct
	 * fields and each keeps its own message.
	 */
	public static BundleMessage BW_SERVICE_BINDING_INOUT_MSG_PROCESSING_EXCP2;
    
    public static BundleMessage BW_SOAP_BINDING_UNABLE_TO_PARSE_MODEL_VERSION_ERROR;
	  
    static{
    	// Runs once per class loader when the class is initialized, before the first outside read
    	// of any BundleMessage field above.
    	MessageBundle.initializeMessages (ImplMessageBundle.class);
    }
}
