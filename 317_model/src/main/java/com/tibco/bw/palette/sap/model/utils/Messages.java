/*
 * Loads localized text for the SAP palette model into public static String fields through the
 * Eclipse NLS mechanism. When the class is first initialized, the static block passes BUNDLE_NAME
 * to NLS.initializeMessages. That call reads the properties bundle of that base name and assigns
 * each public static String field the value whose key equals the field's name. Callers then read
 * fields such as IDOC_PARSER_FETCH directly. The fields must stay non-final, since NLS assigns
 * them reflectively. getBundle gives key-based ResourceBundle access to the same base name.
 */
package com.tibco.bw.palette.sap.model.utils;

import java.util.ResourceBundle;

import org.eclipse.osgi.util.NLS;

/**
 * Centralized loader for runtime strings
 */
public class Messages extends NLS
{
	/**
	 * Resolved on the classpath as messages.properties in this package plus any locale-specific
	 * variants; both the static block and getBundle use this name, so changing it moves both
	 * lookups.
	 */
	private static final String BUNDLE_NAME = "com.tibco.bw.palette.sap.model.utils.messages"; //$NON-NLS-1$

	// Activity names
	public static String							INVOKEREQUESTRESPONSE_SAPCONNECTION;
	/**
	 * Each field name doubles as its key in the properties bundle; renaming a field without
	 * renaming the matching key leaves the field without its localized value.
	 */
	public static String							REQUESTRESPONSESERVER_SAPCONNECTION;
	public static String							REQUESTRESPONSESERVER_RESPONSE_TIMEOUT;

	////message
	public static String PALETTE_PARAMETER_VALUE_INVALID;
	public static String PALETTE_PARAMETER_ENTRY_INVALID;
	public static String RESPOND2REQUEST_REPLYFOR;
	
	public static String SAP_RR_Fetch_Function_Label;
	public static String SAP_RR_Transaction_Label;
	
	// RFC Server Listener
	public static String							RFCBAPI_LISTENER_RESPONSE_TIMEOUT;
	public static String							RFCBAPI_LISTENER_CONFIRMATION_TIMEOUT;
	public static String							RFCBAPI_LISTENER_INVOCATION_PROTOCOL;
	
	public static String							RFCBAPI_LISTENER_TIDMANAGER;
	public static String							RFCBAPI_LISTENER_ACK_MODE;
	
	// Invoke Request Response
	public static String							RFC_ONEWAY;
	public static String							RFC_INBOUND_B_TRANSACTIONAL;
	public static String							RFC_INBOUND_B_CONTEXT_END;
	public static String							RFC_INBOUND_B_AUTOCOMMIT;
	public static String							RFC_INBOUND_COMMIT_EXPIRY;
	
	////Dynamic Connection
	public static String							DYNAMIC_CONNECTION_SAPCONNECTION;
	public static String							DYNAMIC_CONNECTION_TERMINATE_CONN;
	public static String							DYNAMIC_CONNECTION_TRANSACTIONAL;

	// IDoc Listener
	public static String							IDOC_LISTENER_IDOC_NAME;
	public static String							IDOC_LISTENER_MESSAGING_SOURCE;
	public static String							IDOC_LISTENER_DESTINATION;
	public static String							IDOC_LISTENER_EXPIRATION;
	public static String							IDOC_LISTENER_FETCH;
	public static String							IDOC_LISTENER_TIDMANAGER;
	public static String							IDOC_LISTENER_JMS_CONNECTION;
	
	// IDoc Parser
	public static String							IDOC_PARSER_IDOC_NAME;
	public static String							IDOC_PARSER_MESSAGING_SOURCE;
	public static String							IDOC_PARSER_DESTINATION;
	public static String							IDOC_PARSER_FETCH;
	public static String							IDOC_PARSER_JMS_CONNECTION;
	public static String							IDOC_PARSER_MESSAGE_SELECTOR;
	
	public static String							IDOC_PARSER_RESET_SYNTAX;
	public static String							IDOC_PARSER_ACKNOWLEDGE_MODE;
	
	// IDoc Confirmation
	public static String 							IDOCCONFIRMATION_SAPCONNECTION;
	public static String							IDOCCONFIRMATION_SOURCE;
	public static String							IDOCCONFIRMATION_JMSCONNECTION;
	public static String							IDOCCONFIRMATION_JMSDESTINATION;
	public static String							IDOCCONFIRMATION_MAXSESSION;
	/**
	 * The PROPERTY_PREFIX_ fields sit among the IDoc Confirmation entries but are matched to keys
	 * by name like the other fields, so their position in the class does not affect loading.
	 */
	public static String							PROPERTY_PREFIX_JMSCONNECTION;
	public static String							PROPERTY_PREFIX_SAPCONNECTION;

	// IDoc Reader
	public static String							IDOCREADER_SAPCONNECTION;
	public static String							IDOCREADER_JMSCONNECTION;
	public static String							IDOCREADER_IDOC_NAME;
	public static String							IDOCREADER_FETCH;
	public static String							IDOCREADER_SCHEMA_PATH;
	public static String							IDOCREADER_MESSAGING_SOURCE;
	public static String							IDOCREADER_JMSACKNOWLEDGEMODE;
	public static String							IDOCREADER_READINGIDOCDESTINATION;
	public static String							IDOCREADER_ERROR_DESTINATION;
	public static String							IDOCREADER_ERROR_JMS_EXPIRATION;
	
	public static String							IDOCREADER_ACKQUEUEDESTINATION;
	
	/**
	 * Field spellings differ between groups, for example IDOCREADER_ versus IDOC_READER_; the key
	 * in the properties file has to match each spelling exactly.
	 */
	public static String							IDOCREADER_IDOC_INPUT_MODE;
	public static String							IDOCREADER_SAP_QUEUE_NAME;
	public static String 							IDOC_READER_IDOC_CONFIRMATION;
	public static String 							IDOC_READER_CONFIRM_IDOC_DESTINATION;
	public static String 							IDOC_READER_RECEIVE_RAW_FORMAT;
	
	public static String							IDOCREADER_GROUP_ID;
	public static String							IDOCREADER_KAFKA_PROPERTIES;
	
	
	//IDocAcknowledgment
	public static String            		IDOC_ACKNOWLEDGMENT_SAPCONNECTION;
	
	// PostIDoc
	public static String							POSTIDOC_JMSCONNECTION;
	public static String							POSTIDOC_IDOC_INPUT_MODE;
	public static String							POSTIDOC_SAP_QUEUE_NAME;
	public static String							POSTIDOC_CONFIRM_IDOC_DESTINATION;	
	public static String							POSTIDOC_SAPCONNECTION;
	public static String							POSTIDOC_FETCH;
	public static String							POSTIDOC_SCHEMA_PATH;
	public static String							POSTIDOC_IDOC_NAME;
	
	public static String							POSTIDOC_IDOC_CONFIRMATION_MODE;
	
	public static String							POSTIDOC_RECEIVE_RAW_FORMAT;
	public static String							POSTIDOC_REQUEST_INPUT_ELEMENT_NAME;
   	public static String                      		POSTIDOC_SESSION_ID_ELEMENT_NAME;
   	public static String                      		POSTIDOC_PROCESS_INPUT_ELEMENT_NAME;
	public static String							POSTIDOC_DATA_ELEMENT_NAME;
	
	// IDocRenderer
	public static String							IDOC_RENDERER_SAPCONNECTION;
	public static String							IDOC_RENDERER_FETCH;
	public static String							IDOC_RENDERER_IDOC_NAME;
	public static String							IDOC_RENDERER_INPUT_MODE;
	public static String							IDOC_RENDERER_IDOC_RENDERER_INPUT_ELEMENT_NAME;
	public static String							IDOC_RENDERER_PROCESS_INPUT_ELEMENT_NAME;
	
	// IDocConverter
	public static String							IDOC_CONVERTER_SAPCONNECTION;
	public static String							IDOC_CONVERTER_FETCH;
	public static String							IDOC_CONVERTER_IDOC_NAME;
	public static String							IDOC_CONVERTER_OUTPUT_MODE;
		
	/**
	 * Runs once, when Java initializes the class on the first read of any of its static fields, so
	 * the fields are filled before that read returns.
	 */
	static
	{
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	/**
	 * @return bundle
	 */
	public static ResourceBundle getBundle()
	{
		// Returns a java.util.ResourceBundle for the same base name and the default locale,
		// independent of the values NLS placed in the fields; if no bundle of that name can be
		// found, ResourceBundle.getBundle throws MissingResourceException.
		return ResourceBundle.getBundle(BUNDLE_NAME);
	}

}
