/*
 * Lists the JMS palette's localized error messages as static BundleMessage fields and maps BW-JMS
 * message code strings to them. Loading the class first sets BUNDLE_NAME, then the static block
 * passes the class to MessageBundle.initializeMessages; no assignment in this file gives the
 * fields a value. getBundleMessageForErrorCode tests the code against each literal in ascending
 * order and returns the field for the first exact match, or null. Fields are declared in the same
 * order as their codes, so adding a message means adding a field and a matching branch.
 */
package com.tibco.bw.palette.jms.runtime.fault;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

public class JMSPaletteErrorMessageBundle extends MessageBundle
{
	/**
	 * Evaluates to this class's package name followed by ".MessagesCode", naming a MessagesCode
	 * bundle in the same package; it is set before the static block runs.
	 */
	public static String BUNDLE_NAME = JMSPaletteErrorMessageBundle.class.getPackage().getName()+".MessagesCode";
	/**
	 * Answers BW-JMS-100000; the next field answers 100002, and from there each field takes the
	 * next code in turn, up to JMS_CONFIRM_ERROR at 100024.
	 */
	public static BundleMessage JMS_NO_CONNECTION_REF_ERROR;
	public static BundleMessage JMS_INVALID_CONNECTION_REF_ERROR;
	public static BundleMessage JMS_NO_URL_ERROR;
	public static BundleMessage JMS_NO_ICF_ERROR;
	public static BundleMessage JMS_CONNECTION_CREATE_ERROR;
	/**
	 * Answers BW-JMS-100006: it is the sixth field, and with 100001 skipped, the sixth code from
	 * 100000 is 100006.
	 */
	public static BundleMessage JMS_ES_RECEIVE_SESSION_CREATE_ERROR;
	public static BundleMessage JMS_ES_REPLY_PRODUCER_CREATE_ERROR;
	public static BundleMessage JMS_QUEUE_LOOKUP_ERROR1;
	public static BundleMessage JMS_QUEUE_LOOKUP_ERROR2;
	public static BundleMessage JMS_JNDI_INIT_ERROR;
	public static BundleMessage JMS_TOPIC_LOOKUP_ERROR1;
	public static BundleMessage JMS_TOPIC_LOOKUP_ERROR2;
	public static BundleMessage JMS_DYN_QUEUE_CREATE_ERROR;
	public static BundleMessage JMS_DYN_TOPIC_CREATE_ERROR;
	public static BundleMessage JMS_ES_QUEUE_RECEIVER_CREATE_ERROR1;
	public static BundleMessage JMS_ES_QUEUE_RECEIVER_CREATE_ERROR2;
	public static BundleMessage JMS_ES_TOPIC_SUBSCRIBER_CREATE_ERROR1;
	public static BundleMessage JMS_ES_TOPIC_SUBSCRIBER_CREATE_ERROR2;
	public static BundleMessage JMS_ES_TOPIC_SUBSCRIBER_CREATE_ERROR3;
	/**
	 * This field and the next two answer BW-JMS-100020 to 100022.
	 */
	public static BundleMessage JMS_ES_MSG_RECEIVE_ERROR;
	public static BundleMessage JMS_ES_ON_MSG_ERROR;
	public static BundleMessage JMS_ES_RECEIVE_MSG_TYPE_MISMATCH_ERROR;
	public static BundleMessage JMS_RR_REPLY_PARSE_ERROR;
	public static BundleMessage JMS_CONFIRM_ERROR;
	/**
	 * Answers BW-JMS-100026; from here to JMS_DYNA_PROP_ERROR each field again takes the next
	 * code, ending at 100068.
	 */
	public static BundleMessage JMS_INVALID_MSG_TYPE_ERROR;
	public static BundleMessage JMS_RR_TEMP_QUEUE_CREATE_ERROR;
	public static BundleMessage JMS_RR_TEMP_TOPIC_CREATE_ERROR;
	public static BundleMessage JMS_RR_REPLY_RECEIVER_CREATE_ERROR;
	public static BundleMessage JMS_RR_REQ_SEND_MSG_ERROR;
	public static BundleMessage JMS_RR_UNEXPECTED_ERROR1;
	public static BundleMessage JMS_RR_UNEXPECTED_ERROR2;
	public static BundleMessage JMS_RR_UNKNOWN_STATE_ERROR;
	public static BundleMessage JMS_RR_CANCEL_ERROR;
	public static BundleMessage JMS_RR_NULL_REPLY_ERROR;
	/**
	 * JMS_RR_REQ_SESSION_CREATE_ERROR (100036) and JMS_RR_REPLY_SESSION_CREATE_ERROR (100037) are
	 * separate messages; only 100006 gets its own fault element in JMSMessageCodeHelper.
	 */
	public static BundleMessage JMS_RR_REQ_SESSION_CREATE_ERROR;
	public static BundleMessage JMS_RR_REPLY_SESSION_CREATE_ERROR;
	public static BundleMessage JMS_SEND_SESSION_CREATE_ERROR;
	public static BundleMessage JMS_SEND_UNEXPECTED_ERROR;
	public static BundleMessage JMS_SEND_REPLY_UNEXPECTED_ERROR;
	public static BundleMessage JMS_RR_SETREADY_ERROR;
	public static BundleMessage JMS_SEND_MSG_ERROR;
	public static BundleMessage JMS_RECEIVE_MSG_PARSE_ERROR;
	public static BundleMessage JMS_SCHEMA_PARSE_ERROR;
	public static BundleMessage JMS_SCHEMA_PARSE_FATAL_ERROR;
	public static BundleMessage JMS_SCHEMA_MODEL_ERROR;
	public static BundleMessage JMS_CONTENT_HANDLER_ERROR1;
	public static BundleMessage JMS_CONTENT_HANDLER_ERROR2;
	public static BundleMessage JMS_INVALID_PRI_ERROR;
	public static BundleMessage JMS_INVALID_APP_PROPS_CONFIG_ERROR;
	public static BundleMessage JMS_INVALID_MSG_SCHEMA_CONFIG_ERROR;
	public static BundleMessage JMS_INVALID_MSG_TYPE_CONFIG_ERROR;
	public static BundleMessage JMS_INTERNAL_CONFIG_ERROR;
	public static BundleMessage JMS_INVALID_INPUT_ERROR;
	public static BundleMessage JMS_MSG_CREATE_ERROR;
	public static BundleMessage JMS_NO_MSG_SCHEMA_ERROR;
	public static BundleMessage JMS_NO_DESTINATION_ERROR;
	public static BundleMessage JMS_NO_REPLY_TO_ERROR;
	public static BundleMessage JMS_DIRECT_FACTORY_CREATION_UNSUPPORTED_ERROR;
	public static BundleMessage JMS_NO_IN_MSG_SCHEMA_ERROR;
	public static BundleMessage JMS_NO_OUT_MSG_SCHEMA_ERROR;
	public static BundleMessage JMS_INVALID_IN_MSG_SCHEMA_ERROR;
	public static BundleMessage JMS_INVALID_OUT_MSG_SCHEMA_ERROR;
	public static BundleMessage JMS_PASSWORD_DECRYPTION_ERROR;
	public static BundleMessage JMS_XA_RESOURCE_CREATE_ERROR;
	public static BundleMessage JMS_JNDI_QUEUE_CREATE_ERROR;
	public static BundleMessage JMS_UFO_RECOVERY_ERROR;
	public static BundleMessage JMS_DYNA_PROP_ERROR;
	
	static {
		// Runs once when the class is initialized, after BUNDLE_NAME's initializer, because static
		// initializers execute in textual order; until it completes, the BundleMessage fields are
		// null, so getBundleMessageForErrorCode can only return what this call leaves in them.
		MessageBundle.initializeMessages(JMSPaletteErrorMessageBundle.class);
	}
	
	
	// returns a BundleMessage based on the message code
	public static BundleMessage getBundleMessageForErrorCode (String messageCode) {
					
		// messageCode must not be null, since equals is called on it; matching is exact and
		// case-sensitive, so "bw-jms-100003" or a code with surrounding spaces matches nothing and
		// ends at null.
		if (messageCode.equals("BW-JMS-100000")) {
			return JMS_NO_CONNECTION_REF_ERROR;
			
		} else if (messageCode.equals("BW-JMS-100002")) {
			return JMS_INVALID_CONNECTION_REF_ERROR;
			
		} else if (messageCode.equals("BW-JMS-100003")) {
			return JMS_NO_URL_ERROR;
			
		} else if (messageCode.equals("BW-JMS-100004")) {
			return JMS_NO_ICF_ERROR;
			
		} else if (messageCode.equals("BW-JMS-100005")) {
			return JMS_CONNECTION_CREATE_ERROR;
			
		} else if (messageCode.equals("BW-JMS-100006")) {
			// BW-JMS-100006 is also the one code that JMSMessageCodeHelper maps to
			// JMSSessionCreateException rather than the generic element.
			return JMS_ES_RECEIVE_SESSION_CREATE_ERROR;
			
		} else if (messageCode.equals("BW-JMS-100007")) {
			return JMS_ES_REPLY_PRODUCER_CREATE_ERROR;
			
		} else if (messageCode.equals("BW-JMS-100008")) {
			return JMS_QUEUE_LOOKUP_ERROR1;
			
		} else if (messageCode.equals("BW-JMS-100009")) {
			return JMS_QUEUE_LOOKUP_ERROR2;
			
		} else if (messageCode.equals("BW-JMS-100010")) {
			return JMS_JNDI_INIT_ERROR;

		} else if (messageCode.equals("BW-JMS-100011")) {
			return JMS_TOPIC_LOOKUP_ERROR1;

		} else if (messageCode.equals("BW-JMS-100012")) {
			return JMS_TOPIC_LOOKUP_ERROR2;

		} else if (messageCode.equals("BW-JMS-100013")) {
			return JMS_DYN_QUEUE_CREATE_ERROR;

		} else if (messageCode.equals("BW-JMS-100014")) {
			return JMS_DYN_TOPIC_CREATE_ERROR;

		} else if (messageCode.equals("BW-JMS-100015")) {
			return JMS_ES_QUEUE_RECEIVER_CREATE_ERROR1;

		} else if (messageCode.equals("BW-JMS-100016")) {
			return JMS_ES_QUEUE_RECEIVER_CREATE_ERROR2;

		} else if (messageCode.equals("BW-JMS-100017")) {
			return JMS_ES_TOPIC_SUBSCRIBER_CREATE_ERROR1;

		} else if (messageCode.equals("BW-JMS-100018")) {
			return JMS_ES_TOPIC_SUBSCRIBER_CREATE_ERROR2;

		} else if (messageCode.equals("BW-JMS-100019")) {
			return JMS_ES_TOPIC_SUBSCRIBER_CREATE_ERROR3;

		} else if (messageCode.equals("BW-JMS-100020")) {
			return JMS_ES_MSG_RECEIVE_ERROR;

		} else if (messageCode.equals("BW-JMS-100021")) {
			return JMS_ES_ON_MSG_ERROR;

		} else if (messageCode.equals("BW-JMS-100022")) {
			return JMS_ES_RECEIVE_MSG_TYPE_MISMATCH_ERROR;

		} else if (messageCode.equals("BW-JMS-100023")) {
			return JMS_RR_REPLY_PARSE_ERROR;

		} else if (messageCode.equals("BW-JMS-100024")) {
			// BW-JMS-100024 is followed directly by 100026; no branch tests 100025, so that code
			// returns null.
			return JMS_CONFIRM_ERROR;

		} else if (messageCode.equals("BW-JMS-100026")) {
			return JMS_INVALID_MSG_TYPE_ERROR;

		} else if (messageCode.equals("BW-JMS-100027")) {
			return JMS_RR_TEMP_QUEUE_CREATE_ERROR;

		} else if (messageCode.equals("BW-JMS-100028")) {
			return JMS_RR_TEMP_TOPIC_CREATE_ERROR;

		} else if (messageCode.equals("BW-JMS-100029")) {
			return JMS_RR_REPLY_RECEIVER_CREATE_ERROR;

		} else if (messageCode.equals("BW-JMS-100030")) {
			return JMS_RR_REQ_SEND_MSG_ERROR;

		} else if (messageCode.equals("BW-JMS-100031")) {
			return JMS_RR_UNEXPECTED_ERROR1;

		} else if (messageCode.equals("BW-JMS-100032")) {
			return JMS_RR_UNEXPECTED_ERROR2;

		} else if (messageCode.equals("BW-JMS-100033")) {
			return JMS_RR_UNKNOWN_STATE_ERROR;

		} else if (messageCode.equals("BW-JMS-100034")) {
			return JMS_RR_CANCEL_ERROR;

		} else if (messageCode.equals("BW-JMS-100035")) {
			return JMS_RR_NULL_REPLY_ERROR;

		} else if (messageCode.equals("BW-JMS-100036")) {
			return JMS_RR_REQ_SESSION_CREATE_ERROR;
			
		} else if (messageCode.equals("BW-JMS-100037")) {
			return JMS_RR_REPLY_SESSION_CREATE_ERROR;

		} else if (messageCode.equals("BW-JMS-100038")) {
			return JMS_SEND_SESSION_CREATE_ERROR;

		} else if (messageCode.equals("BW-JMS-100039")) {
			return JMS_SEND_UNEXPECTED_ERROR;

		} else if (messageCode.equals("BW-JMS-100040")) {
			// BW-JMS-100040 yields JMS_SEND_REPLY_UNEXPECTED_ERROR, a message separate from the
			// plain send error at 100039.
			return JMS_SEND_REPLY_UNEXPECTED_ERROR;

		} else if (messageCode.equals("BW-JMS-100041")) {
			return JMS_RR_SETREADY_ERROR;

		} else if (messageCode.equals("BW-JMS-100042")) {
			return JMS_SEND_MSG_ERROR;

		} else if (messageCode.equals("BW-JMS-100043")) {
			return JMS_RECEIVE_MSG_PARSE_ERROR;

		} else if (messageCode.equals("BW-JMS-100044")) {
			return JMS_SCHEMA_PARSE_ERROR;

		} else if (messageCode.equals("BW-JMS-100045")) {
			return JMS_SCHEMA_PARSE_FATAL_ERROR;

		} else if (messageCode.equals("BW-JMS-100046")) {
			return JMS_SCHEMA_MODEL_ERROR;

		} else if (messageCode.equals("BW-JMS-100047")) {
			return JMS_CONTENT_HANDLER_ERROR1;

		} else if (messageCode.equals("BW-JMS-100048")) {
			return JMS_CONTENT_HANDLER_ERROR2;

		} else if (messageCode.equals("BW-JMS-100049")) {
			return JMS_INVALID_PRI_ERROR;

		} else if (messageCode.equals("BW-JMS-100050")) {
			return JMS_INVALID_APP_PROPS_CONFIG_ERROR;

		} else if (messageCode.equals("BW-JMS-100051")) {
			return JMS_INVALID_MSG_SCHEMA_CONFIG_ERROR;

		} else if (messageCode.equals("BW-JMS-100052")) {
			return JMS_INVALID_MSG_TYPE_CONFIG_ERROR;

		} else if (messageCode.equals("BW-JMS-100053")) {
			return JMS_INTERNAL_CONFIG_ERROR;

		} else if (messageCode.equals("BW-JMS-100054")) {
			// The JMSInvalidInputFault class takes only a cause and does not go through this
			// lookup.
			return JMS_INVALID_INPUT_ERROR;

		} else if (messageCode.equals("BW-JMS-100055")) {
			// JMSMessageCreateFault carries its own code and text and is built without consulting
			// this map.
			return JMS_MSG_CREATE_ERROR;

		} else if (messageCode.equals("BW-JMS-100056")) {
			return JMS_NO_MSG_SCHEMA_ERROR;

		} else if (messageCode.equals("BW-JMS-100057")) {
			return JMS_NO_DESTINATION_ERROR;

		} else if (messageCode.equals("BW-JMS-100058")) {
			return JMS_NO_REPLY_TO_ERROR;

		} else if (messageCode.equals("BW-JMS-100059")) {
			 return JMS_DIRECT_FACTORY_CREATION_UNSUPPORTED_ERROR;

		} else if (messageCode.equals("BW-JMS-100060")) {
			return JMS_NO_IN_MSG_SCHEMA_ERROR;

		} else if (messageCode.equals("BW-JMS-100061")) {
			return JMS_NO_OUT_MSG_SCHEMA_ERROR;

		} else if (messageCode.equals("BW-JMS-100062")) {
			return JMS_INVALID_IN_MSG_SCHEMA_ERROR;

		} else if (messageCode.equals("BW-JMS-100063")) {
			return JMS_INVALID_OUT_MSG_SCHEMA_ERROR;

		} else if (messageCode.equals("BW-JMS-100064")) {
			return JMS_PASSWORD_DECRYPTION_ERROR;

		} else if (messageCode.equals("BW-JMS-100065")) {
			return JMS_XA_RESOURCE_CREATE_ERROR;

		} else if (messageCode.equals("BW-JMS-100066")) {
			return JMS_JNDI_QUEUE_CREATE_ERROR;

		} else if (messageCode.equals("BW-JMS-100067")) {
			return JMS_UFO_RECOVERY_ERROR;

		} else if (messageCode.equals("BW-JMS-100068")) {
			// Last branch: BW-JMS-100068 matches only after 66 failed comparisons, since the 67
			// codes are tested one by one.
			return JMS_DYNA_PROP_ERROR;
		}
		
		// Also reached for BW-JMS-100001 and BW-JMS-100025, so callers must be ready for a null
		// BundleMessage.
		return null; // no matching code
	}
}
