/*
 * Holds the runtime's localized messages as static BundleMessage fields grouped by use: debug
 * tracing of send and receive activities, and error texts for faults. None of the fields is
 * assigned in this class; a static block passes the class to MessageBundle.initializeMessages when
 * it is first loaded.
 */
package com.tibco.bw.palette.smpp.runtime.resource;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

public class RuntimeMessageBundle extends MessageBundle {

	/**
	 * Base name of the resource bundle that holds the message texts.
	 */
	public static final String BUNDLE_NAME = "com.tibco.bw.palette.smpp.runtime.resource.messages";
	
	/**
	 * Non-final and unassigned here, so reading one goes through the class and runs the static
	 * block first.
	 */
	public static BundleMessage DEBUG_PLUGIN_ACTIVITY_INPUT;
	public static BundleMessage DEBUG_PLUGIN_SENDSHORTMESSAGE_CONFIGURATION;
	public static BundleMessage DEBUG_PLUGIN_SENDSHORTMESSAGE_INPUT;
	public static BundleMessage DEBUG_PLUGIN_SENDSHORTMESSAGE_OUTPUT;
		
	//ReceiveShortMessage
	public static BundleMessage DEBUG_PLUGIN_RECEIVESHORTMESSAGE_OUTPUT;
	public static BundleMessage DEBUG_PLUGIN_RECEIVESHORTMESSAGE_INITIALIZE;
	public static BundleMessage ERROR_OCCURED_CANTRECEIVE_ON_TX;
	public static BundleMessage ERROR_OCCURED_CANTSEND_ON_RX;
	public static BundleMessage DEBUG_PLUGIN_RECEIVESHORTMESSAGE_DESTROY;
	public static BundleMessage DEBUG_PLUGIN_RECEIVESHORTMESSAGE_START;
	public static BundleMessage DEBUG_PLUGIN_RECEIVESHORTMESSAGE_STOP;

	public static BundleMessage DEBUG_PLUGIN_ACTIVITY_OUTPUT;
	public static BundleMessage INFO_PLUGIN_RECEIVESHORTMESSAGE_ONDELIVERYRECEIPT;



	/**
	 * Error texts, passed to the SMPP fault classes together with their arguments.
	 */
	public static BundleMessage ERROR_OCCURED_RETRIEVE_RESULT;
	public static BundleMessage ERROR_OCCURED_INVOKE_EXECUTE_METHOD_DETAIL;
	public static BundleMessage ERROR_OCCURED_SEND_MESSAGE;
	public static BundleMessage ERROR_OCCURED_RECEIVE_MESSAGE;
	public static BundleMessage ERROR_OCCURED_SEND_MESSAGE_TOO_LONG;
	public static BundleMessage ERROR_OCCURED_INVALID_TON;
	public static BundleMessage ERROR_OCCURED_INVALID_NPI;


	
	static {
		// Runs once, on class initialization, before any outside code can read a field.
		MessageBundle.initializeMessages(RuntimeMessageBundle.class);
	}
	
}
