/*
 * Holds the localized label strings for the BC palette's activity property sections, grouped by
 * activity. When the class first loads, the static block calls NLS.initializeMessages, which reads
 * the bundle named by BUNDLE_NAME. It then assigns each public static String field from the key of
 * the same name. A key missing from the bundle leaves its field with a missing-message placeholder
 * rather than null.
 */
package com.tibco.bw.palette.bc.design;

import org.eclipse.osgi.util.NLS;

@SuppressWarnings("all")
public class Messages extends NLS {

	private static final String BUNDLE_NAME = "com.tibco.bw.palette.bc.design.messages"; //$NON-NLS-1$
	
	/**
	 * Each field name must match its bundle key exactly, because NLS fills these fields by
	 * reflection.
	 */
	public static String FIELD_LABEL_SERVER_DETAILS;
	public static String FIELD_LABEL_OPERATION_NAME;
	public static String FIELD_LABEL_PARSE_XML_PAYLOAD;
	public static String FIELD_LABEL_CUSTOM_REQUEST;
	public static String FIELD_LABEL_REQUEST_NAME;
	public static String FIELD_LABEL_USE_SMART_ROUTING;
	public static String FIELD_LABEL_SHARED_SMART_ID;
	
	public static String FIELD_LABEL_SMART_ROUTING_ID;

	//Messages for Send Request
	public static String SENDREQUEST_SERVER_DETAILS;
	public static String SENDREQUEST_PARSEXMLPALYLOAD;
	public static String SENDREQUEST_OPERATION_NAME;
	public static String SENDREQUEST_GENERATE_UNIQUE_TRANSACTION_ID;
	public static String SENDREQUEST_DONT_WAIT_FOR_RESPONSE;
	public static String SENDREQUEST_RESEND_LAST_ON_RECOVERY;
	public static String SENDREQUEST_RESPONSE_WAIT_TIME;
	
	//Messages for Receive Response
	public static String RECEIVERESPONSE_SERVER_DETAILS;
	public static String RECEIVERESPONSE_OPERATION_NAME;
	public static String RECEIVERESPONSE_PARSEXMLPALYLOAD;

	//Messages for Send Message
	public static String SEND_MISC_SERVER_DETAILS;
	public static String SEND_MISC_MESSAGE_NAME;
	
	//Messages for Receive Message
	public static String RECEIVE_MISC_SERVER_DETAILS;
	public static String RECEIVE_MISC_MESSAGE_NAME;
	
	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	/**
	 * The constructor is private, so the class serves only as a holder of static strings.
	 */
	private Messages() {
	}
	
}
