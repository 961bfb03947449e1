/*
 * Holds the localized messages that the mail palette logs and puts into exceptions, read from the
 * bundle named by BUNDLE_NAME. Callers pass a field here with an argument array to a logger, or
 * format it into exception text: the receive callback logs with one, and the send activity formats
 * one into an InvalidInputException. The fields are declared without values, and the static block
 * hands the class to initializeMessages when the class is first initialized.
 */
package com.tibco.bw.palette.mail.runtime;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

public class BWMailPaletteMessageBundle extends MessageBundle {

	/**
	 * Must match the resource bundle's base name, or the messages below cannot be looked up.
	 */
	public static final String BUNDLE_NAME = "com.tibco.bw.palette.mail.runtime.Resources";

	/**
	 * The *_FORMAT1 messages are used with a single argument; the send activity passes one
	 * free-text string to DEBUG_FORMAT1.
	 */
	public static BundleMessage INFO_FORMAT1;

	public static BundleMessage TRACE_FORMAT1;

	public static BundleMessage WARN_FORMAT1;

	public static BundleMessage DEBUG_FORMAT1;

	public static BundleMessage ERROR_PARSING_INPUT;

	public static BundleMessage CODINGERR_FORMAT1;

	public static BundleMessage RECV_MAIL_PARSE_ERROR;

	public static BundleMessage MAIL_RECEIVER_CONFIRMATION;

	public static BundleMessage MAIL_RECEIVER_ALREADY_DELETED;

	public static BundleMessage MAIL_CONNECTION_OPEN_ERROR;

	public static BundleMessage MAIL_POLL_INBOX_OPEN_ERROR;

	public static BundleMessage POLL_INBOX_CLOSE_ERROR;

	public static BundleMessage POLL_UNEXPECTED_ERROR;

	public static BundleMessage MAIL_RECEIVER_CONNECTION_ERROR;

	public static BundleMessage MAIL_RECEIVER_DEFAULT_FOLDER_NOT_FOUND;

	public static BundleMessage MAIL_RECEIVER_INBOX_FOLDER_NOT_FOUND;

	public static BundleMessage MAIL_RECEIVER_ERROR_GETTING_FOLDER;

	public static BundleMessage MAIL_RECEIVER_AUTHENTICATION_FAILED;

	public static BundleMessage MAIL_RECEIVER_HOST_NAME_INVALID;

	public static BundleMessage MAIL_RECEIVER_ERROR_NO_PROVIDER;

	public static BundleMessage MAIL_RECEIVER_ERROR_CONNECTION_CLOSE;

	/**
	 * Logged by the receive callback with two arguments: the event source name and the caught
	 * exception's class name.
	 */
	public static BundleMessage RECV_MAIL_ILLEGAL_ARGUMENT_EXCEPTION;

	public static BundleMessage EX_ADDRESS_LIST_NOT_VALID;

	public static BundleMessage EX_FROM_ADDRESS_NOT_VALID;

	/**
	 * Formatted by the send activity with three arguments: the to, cc and bcc lists.
	 */
	public static BundleMessage EX_RECEPIENT_ADDRESS_NOT_VALID;

	public static BundleMessage MAIL_SENDER_CONFIGURATION_ERROR_HOST;

	public static BundleMessage MAIL_SENDER_CONFIGURATION_ERROR_USERNAME;

	public static BundleMessage EX_SENDING_MAIL_MSG;

	public static BundleMessage MAIL_SENDER_CONFIGURATION_ERROR_PASSWORD;

	public static BundleMessage UNKOWN_HOST;

	public static BundleMessage MAIL_BUILDING_MSG_CAUSE;

	public static BundleMessage EX_FNF_EXCEPTION;
	static {
		MessageBundle.initializeMessages(BWMailPaletteMessageBundle.class);
	}
}
