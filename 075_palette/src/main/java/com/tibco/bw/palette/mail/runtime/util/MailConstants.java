/*
 * Shared string constants for the mail plugin: XML namespace URIs, element and parameter names for
 * activity input and output, MIME header names, and property keys read at runtime. MailMessage
 * reads MAIL_RECEIVER_HANDLE_DISCRETE_TYPES through the bundle context. MimeBodyHelper builds
 * elements named like NODE_NAME_BODY_ELEMENT, PARAM_BODY_TEXT and PARAM_FILE_NAME.
 * PREDEFINED_MIME_HEADERS is filled once, in a static block, with the four lowercase content
 * header names.
 */
package com.tibco.bw.palette.mail.runtime.util;

import java.util.ArrayList;

public class MailConstants {
	
	/**
	 * MIME_NAMESPACE_URI_FORNEWACTIVITY differs from MIME_NAMESPACE_URI only in its last path
	 * segment, so a typo here would move elements into the other namespace.
	 */
	public static final String MAIL_PLUGIN_TARGET_NAMESPACE = "http://www.tibco.com/namespaces/tnt/plugins/mail";
	public static final String RECEIVE_MAIL_TARGET_NAMESPACE = "http://tns.tibco.com/bw/activity/receivemail/xsd/output";
	public static final String MIME_NAMESPACE_URI = "http://xmlns.tibco.com/encodings/mime";
	public static final String MIME_NAMESPACE_URI_FORNEWACTIVITY = "http://xmlns.tibco.com/encodings/mimefile";
	public static final String NODE_NAME_BODY_ELEMENT = "bodyElement";
		
	public static final String PARAM_FROM = "from";
	public static final String PARAM_TO = "to";
	public static final String PARAM_CC = "cc";
	public static final String PARAM_BCC = "bcc";
	public static final String PARAM_REPLY_TO = "replyTo";
	public static final String PARAM_SUBJECT = "subject";
	public static final String PARAM_SENT_DATE = "sentdate";
	public static final String PARAM_USERNAME = "username";
	public static final String PARAM_PASSWORD = "password";

	/**
	 * These values match the literal element names MimeBodyHelper writes, bodyText for an inline
	 * body and fileName for a body written to disk, so a change here must be matched there.
	 */
	public static final String PARAM_BODY_TEXT = "bodyText";
	public static final String PARAM_FILE_NAME = "fileName";

	public static final String PARAM_RAW_MESSAGE = "rawMessage";
	public static final String PARAM_HEADERS = "Headers";

	public static final String PARAM_MSG = "msg";
	public static final String PARAM_MSG_CODE = "msgCode";
	public static final String PARAM_HOST_NAME = "hostName";

	/* receive mail output class*/
	public static final String RECEIVE_MAIL_OUTPUT_CLASS = "ReceiveMailParametersType";	
	
	/* mime envelope parameters */
	
	public static final String PARAM_MIME_ELEMENT = "mimeEnvelopeElement";
	public static final String PARAM_MIME_PART = "mimePart";
	public static final String PARAM_MIME_HEADERS = "mimeHeaders";	
	/**
	 * MIME header names are case-insensitive, so these lowercase forms match real headers only
	 * when compared ignoring case.
	 */
	public static final String PARAM_MIME_HEADER_CONTENT_TYPE = "content-type";
	public static final String PARAM_MIME_HEADER_CONTENT_DISPOSITION = "content-disposition";
	public static final String PARAM_MIME_HEADER_CONTENT_TRANSFER_ENCODING = "content-transfer-encoding";
	public static final String PARAM_MIME_CONTENT_ID = "content-id";
	public static final String ERROR_MESSAGE = "ErrorMessage";

	public static final String PARAM_MIME_TEXT_CONTENT = "textContent";
	public static final String PARAM_MIME_BINARY_CONTENT = "binaryContent";
	/**
	 * The list is neither final nor unmodifiable, so code that changes it affects every user. It
	 * is filled by the static block below the first time the class loads, in a fixed order:
	 * disposition, type, transfer encoding, id.
	 */
	public static ArrayList<String> PREDEFINED_MIME_HEADERS = new ArrayList<String>();
	static {
		PREDEFINED_MIME_HEADERS.add(MailConstants.PARAM_MIME_HEADER_CONTENT_DISPOSITION);
		PREDEFINED_MIME_HEADERS.add(MailConstants.PARAM_MIME_HEADER_CONTENT_TYPE);
		PREDEFINED_MIME_HEADERS.add(MailConstants.PARAM_MIME_HEADER_CONTENT_TRANSFER_ENCODING);
		PREDEFINED_MIME_HEADERS.add(MailConstants.PARAM_MIME_CONTENT_ID);
	}
	
	/**
	 * Runtime property keys. For the discrete-types key, MailMessage uses the value only when it
	 * is non-empty, and anything other than "true" (ignoring case) reads as false.
	 */
	public static final String MAIL_RECEIVER_RETRY_COUNT = "bw.plugin.mail.receiverRetryCount";
	public static final String MAIL_RECEIVER_FLATTEN_NESTED_ATTACHMENT = "bw.plugin.mail.receiverFlattenNestedAttachments";
	public static final String MAIL_RECEIVER_HANDLE_DISCRETE_TYPES = "bw.plugin.mail.receiverHandleDiscreteTypes";
	public static final String MAIL_USE_OLD_DATE_FORMAT = "Plugins.mail.date.oldFormat";

}
