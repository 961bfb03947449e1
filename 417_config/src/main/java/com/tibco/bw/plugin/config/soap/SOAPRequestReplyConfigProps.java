/*
 * Byte codes 11 to 53 for a request-reply call, grouped into service, HTTP, JNDI, SSL, JMS and
 * file settings, followed by a separate series of value type codes from 0 to 8. Both series use
 * the byte type. Property codes start at 11 and type codes stop at 8, so within this interface a
 * value from 0 to 8 is never one of the property codes declared here.
 */
package com.tibco.bw.plugin.config.soap;

import com.tibco.bw.plugin.config.CommonProps;

public interface SOAPRequestReplyConfigProps extends CommonProps {

	public final static byte SERVICE = 11;
	public final static byte PORT = 12;
	public final static byte OPERATION = 13;
	public final static byte SOAP_ACTION = 14;
	public final static byte TIMEOUT = 15;
	public final static byte ATTACHEMNT_STYLE = 16;
	public final static byte TRANSPORT_ENDPOINT_URL = 17;	
	public final static byte TRANSPORT_USE_HTTP_PROXY = 18;
	public final static byte TRANSPORT_PROXY = 19;
	
	public final static byte TRANSPORT_USE_BASIC_AUTHENTICATION = 20;
	public final static byte TRANSPORT_IDENTITY = 21;
	
	public final static byte TRANSPORT_JNDI_CONTEXT_URL = 22;
	public final static byte TRANSPORT_JNDI_USER_NAME = 23;
	public final static byte TRANSPORT_JNDI_PASSWORD = 24;
	public final static byte TRANSPORT_CONTEXT_FACTORY = 25;
	public final static byte TRANSPORT_CONNECTION_FACTORY = 26;
	public final static byte TRANSPORT_VALIDATE_JNDI_SECURITY_CONTEXT = 27;
	public final static byte TRANSPORT_JNDI_PROPERTIES = 28;
	
	
	/**
	 * SSL codes run 29 to 37 and follow the JNDI block, which ends at 28, with no gap.
	 */
	public final static byte USE_SSL = 29;
	public final static byte SSL_PASSWORD = 30;
	public final static byte SSL_TRUSTED_CERT = 31;
	public final static byte SSL_IDENTITY = 32;
	public final static byte SSL_TRACE = 33;
	public final static byte SSL_DEBUG_TRACE = 34;
	public final static byte SSL_VERIFY_HOST_NAME = 35;
	public final static byte SSL_STRONG_CIPHER_SUITES_ONLY = 36;
	public final static byte SSL_EXPECTED_HOST_NAME = 37;
	
	/**
	 * JMS transport codes run 38 to 48; input and output application properties get separate
	 * codes, 47 and 48.
	 */
	public final static byte TRANSPORT_JMS_USER_NAME = 38;
	public final static byte TRANSPORT_JMS_PASSWORD = 39;
	public final static byte TRANSPORT_JMS_DESTINATION = 40;
	public final static byte TRANSPORT_MESSAGE_TYPE = 41;
	public final static byte TRANSPORT_DELIVERY_MODE = 42;
	public final static byte TRANSPORT_JMS_EXPIRATION = 43;
	public final static byte TRANSPORT_PRIORITY = 44;
	public final static byte TRANSPORT_USE_JMS_SHARED_CONNECTION = 45;	
	public final static byte TRANSPORT_JMS_CONNECTION = 46;
	public final static byte TRANSPORT_JMS_APPLICATION_PROPERTIES_INPUT_MSG = 47;
	public final static byte TRANSPORT_JMS_APPLICATION_PROPERTIES_OUTPUT_MSG = 48;
	/**
	 * File settings, 49 to 52, continue the sequence, and HTTP_AUTHENTICATION_TYPE at 53 is the
	 * highest property code here.
	 */
	public final static byte WRITE_TO_FILE  = 49;
	public final static byte DIRECTORY  = 50;
	public final static byte CREATE_NON_EXISTING_DIRECTORIES = 51;
	public final static byte THREASHOLD_DATA_SIZE = 52;
	public final static byte HTTP_AUTHENTICATION_TYPE = 53;

	/******** Value type codes **/
	public final static byte BOOLEAN = 0;
	/**
	 * Type codes rise by one from BOOLEAN at 0 to STRING at 8. As compile-time constants they are
	 * copied into every class that uses them, so changing one needs those classes rebuilt.
	 */
	public final static byte BYTE = 1;
	public final static byte SHORT = 2;
	public final static byte CHAR = 3;
	public final static byte INT = 4;
	public final static byte LONG = 5;
	public final static byte FLOAT = 6;
	public final static byte DOUBLE = 7;
	public final static byte STRING = 8;
	
		
}
