/*
 * Byte codes 11 to 47 with no gaps for an event source, grouped by blank lines into operation,
 * SOAP, JMS transport, HTTP transport, message and attachment settings. One constant falls outside
 * the run: SOAP is 0, below the starting code. It is declared between OUTPUT_HEADERS and the
 * attachment codes, so numeric order does not follow declaration order. Sequencing key and custom
 * id come last, at 46 and 47.
 */
package com.tibco.bw.plugin.config.soap;

import com.tibco.bw.plugin.config.CommonProps;

public interface SOAPEventSourceConfigProps extends CommonProps {

	/**
	 * Names keep their spelling as declared, so callers must use PORTY_TYPE_NAMESPACE and
	 * PORTY_TYPE exactly.
	 */
	public final static byte PORTY_TYPE_NAMESPACE = 11;
	public final static byte PORTY_TYPE = 12;
	public final static byte OPERATION = 13;
	public final static byte TRANSPORT = 14;
	
	public final static byte SOAP_VERSION = 15;
	public final static byte EXPOSE_SECURITY_CONTEXT = 16;
	
	/**
	 * The JMS block runs 17 to 24; a new code is best appended after 47, since inserting one here
	 * would mean renumbering every later constant.
	 */
	public final static byte TRANSPORT_JMS_DESTINATION = 17;
	public final static byte TRANSPORT_JMS_DURABLE_SUBSCRIPTION = 18;
	public final static byte TRANSPORT_JMS_SUBSCRIPTION_NAME = 19;
	public final static byte TRANSPORT_JMS_DESTINATION_TYPE = 20;
	public final static byte TRANSPORT_JMS_MESSAGE_TYPE = 21;
	public final static byte TRANSPORT_JMS_ACK_MODE = 22;
	public final static byte TRANSPORT_JMS_MAX_SESSIONS = 23;
	public final static byte TRANSPORT_JMS_APPLICATION_PROPERTIES = 24;
			
	public final static byte TRANSPORT_HTTP_USE_BASIC_AUTHENTICATION = 25;
	public final static byte TRANSPORT_HTTP_ENDPOINT_URI = 26;
	
	public final static byte SOAP_ACTION = 27;
	public final static byte WSDL_NAMESPACE = 28;
	public final static byte STYLE = 29;
	public final static byte ENCODING = 30;
	
	public final static byte INPUT_MESSAGE_NAMESPACE = 31;
	public final static byte OUTPUT_MESSAGE_NAMESPACE = 32;
	public final static byte FAULT_MESSAGE_NAMESPACE = 33;
	public final static byte EMBED_INTERFACE = 34;
	public final static byte EMBED_TYPES = 35;
	public final static byte EMBED_JNDI_PROPERTIES = 36;
	public final static byte INPUT_HEADERS = 37;
	public final static byte OUTPUT_HEADERS = 38;

	/******** Bitmap **/
	public final static byte SOAP = 0;
	
	/**
	 * Input attachment codes pick up at 39, right after OUTPUT_HEADERS at 38, ignoring the 0
	 * declared just above.
	 */
	public final static byte IN_ATACH_BINDING_MIME_CONTENT_TYPE = 39;
	public final static byte IN_ATACH_BINDING_WRITE_TO_FILE = 40;
	public final static byte IN_ATACH_BINDING_DIRECTORY = 41;
	public final static byte IN_ATACH_BINDING_CREATE_NON_EXISTING_DIRECTORIES = 42;
	public final static byte IN_ATACH_BINDING_THREASHOLD_DATA_SIZE = 43;

	public final static byte OUT_ATACH_BINDING_ATACHMENT_STYLE = 44;
	public final static byte OUT_ATACH_BINDING_MIME_CONTENT_TYPE = 45;
	public final static byte SEQUENCING_KEY = 46;
	public final static byte CUSTOM_ID = 47;
	
}
