/*
 * Holds the fixed names the SMPP plugin uses for XML: namespace URIs, element local names, a
 * property name, and two QNames built from them. The QNames are made from the string constants
 * declared before them, one for the shared-resource connection element and one for the generic
 * fault element.
 */
package com.tibco.bw.tools.smpp.common.bean;

import javax.xml.namespace.QName;

/**
 * Abstract and made only of static final members, so it is read through the class name and cannot
 * be instantiated directly.
 */
public abstract class PluginConstants {

	public static final String SMPP_PACKAGE_NAME = "smpp";

	public static final String SMPP_NAMESPACE_PREFIX = "smpp";

	// shared resource
	public static final String SMPP_SHAREDRESOURCE_NAMESPACE_URI = "http://ns.tibco.com/bw/sharedresource/smpp";

	public static final String SMPP_SHAREDRESOURCE_CONNECTION_ELEMENT_NAME = "SmppConnection";

	/**
	 * Built as namespace URI, local part and prefix; QName equality compares only namespace URI
	 * and local part, so the "smpp" prefix matters only when the name is written out.
	 */
	public static final QName SMPP_SHAREDRESOURCE_CONNECTION_QNAME = new QName(
			SMPP_SHAREDRESOURCE_NAMESPACE_URI,
			SMPP_SHAREDRESOURCE_CONNECTION_ELEMENT_NAME,
			SMPP_NAMESPACE_PREFIX);

	// activity
	public static final String SMPP_PALETTE_NAMESPACE_URI = "http://ns.tibco.com/bw/palette/smpp";

	public static final String ACTIVITY_GENERICEXCEPTION_ELEMENT_NAME = "GenericSMPPException";

	/**
	 * Uses its own fault namespace literal instead of the palette URI above, and passes no prefix,
	 * so the QName gets the empty default prefix.
	 */
	public static final QName ACTIVITY_GENERICEXCEPTION_QNAME = new QName(
			"http://schemas.tibco.com/bw/plugins/smpp/faults",
			ACTIVITY_GENERICEXCEPTION_ELEMENT_NAME);
	
	public static final String ACTIVITY_SEND_INPUT_ELEMENT_NAME = "SendShortMessageInputClass";

	public static final String ACTIVITY_SEND_OUTPUT_ELEMENT_NAME = "SendShortMessageOutputClass";

	public static final String ACTIVITY_RECEIVE_DEFAULTMESSAGE_OUTPUT_ELEMENT_NAME = "ReceiveDefaultMessageOutputClass";

	public static final String ACTIVITY_RECEIVE_DELIVERYRECEIPT_OUTPUT_ELEMENT_NAME = "ReceiveDeliveryReceiptOutputClass";

	public static final String ACTIVITY_REPLACEIFPRESENT_ELEMENT_NAME = "ReplaceIfPresent";
	
	public static final String ACTIVITY_SCHEDULEDELIVERYTIME_ELEMENT_NAME = "ScheduleDeliveryTime";
	
	public static final String ACTIVITY_VALIDITYPERIOD_ELEMENT_NAME = "ValidityPeriod";
	
	public static final String ACTIVITY_CONVERSATIONID_ELEMENT_NAME = "ConversationID";
	
	public static final String ACTIVITY_SEGMENTNUMBER_ELEMENT_NAME = "SegmentNumber";
	
	public static final String ACTIVITY_SEGMENTTOTAL_ELEMENT_NAME = "SegmentTotal";
	
	public static final String ACTIVITY_SUBMISSIONTIME_ELEMENT_NAME = "SubmissionTime";
	
	public static final String ACTIVITY_COMPLETIONTIME_ELEMENT_NAME = "CompletionTime";
	
	public static final String ACTIVITY_DELIVERYSTATUS_ELEMENT_NAME = "DeliveryStatus";
	
	public static final String ACTIVITY_ERROR_ELEMENT_NAME = "Error";
	
	public static final String ACTIVITY_MESSAGE_ELEMENT_NAME = "Message";
	
	public static final String ACTIVITY_MESSAGEID_ELEMENT_NAME = "MessageID";
	
	public static final String ACTIVITY_SOURCENUMBER_ELEMENT_NAME = "SourceNumber";
	
	public static final String ACTIVITY_DESTINATIONNUMBER_ELEMENT_NAME = "DestinationNumber";
	
	public static final String ACTIVITY_PRIORITY_ELEMENT_NAME = "Priority";
	
	public static final String SMPP_RESOURCE_DEFAULT_PROPERTY_NAME = "smppConnectionResource";
}
