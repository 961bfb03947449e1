/*
 * Holds the localized message keys used by the connection runtime for logging and exceptions. The
 * public static BundleMessage fields are not assigned in this class, so their values come from the
 * initializeMessages call in the static block.
 */
package com.tibco.bw.sharedresource.oerpconnection.runtime;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

public class RuntimeMessageBundle extends MessageBundle {
	/**
	 * Base name of the resource bundle, in the same package as this class.
	 */
	public static final String BUNDLE_NAME = "com.tibco.bw.sharedresource.oerpconnection.runtime.Resources";

	/**
	 * The factory's lifecycle debug messages take the shared resource name as their only argument.
	 */
	public static BundleMessage OFCAS_CREATE_SR;
	public static BundleMessage OFCAS_START_SR;
	public static BundleMessage OFCAS_UPDATE_SR;
	public static BundleMessage OFCAS_STOP_SR;
	public static BundleMessage OFCAS_DELETE_SR;
	public static BundleMessage OFCAS_HOT_UPDATE;
	/**
	 * The factory gives these two messages the resource name, plus either the authentication type
	 * or the thread count as a string.
	 */
	public static BundleMessage OFCAS_AUTH_TYPE;
	public static BundleMessage OFCAS_THREAD_NUM;
	/**
	 * The hot-update messages take the new value as their only argument.
	 */
	public static BundleMessage OFCAS_HOT_UPDATE_USER_NAME;
	public static BundleMessage OFCAS_HOT_UPDATE_CLIENT_ID;
	public static BundleMessage OFCAS_HOT_UPDATE_SCOPE;
	public static BundleMessage OFCAS_HOT_UPDATE_CERTIFICATE_ALIAS;
	public static BundleMessage OFCAS_HOT_UPDATE_CERTIFICATE;
	public static BundleMessage OFCAS_HOT_UPDATE_ID_SERVER_URL;
	public static BundleMessage OFCAS_HOT_UPDATE_URL;
	public static BundleMessage OFCAS_HOT_UPDATE_ACCESS_TOKEN;
	
	/**
	 * The factory passes the resource name, the rejected thread count and the default 8.
	 */
	public static BundleMessage OFCAS_THREAD_NO_INVALID;
	public static BundleMessage OFCAS_THREAD_SHUTDOWN_BASICAUTH;
	public static BundleMessage OFCAS_THREAD_SHUTDOWN_OAUTH;
	public static BundleMessage OFCAS_SR_THREAD_SHUTDOWN_WARN;

	/**
	 * These take the resource name and the exception's toString text. The factory uses the same
	 * arguments for the log entry and the thrown exception.
	 */
	public static BundleMessage OFCAS_START_SR_FAILED;
	public static BundleMessage OFCAS_BUILD_RESOURCE_REF_FAILED;

	/**
	 * Keys for key store, private-key recovery and decryption failures.
	 */
	public static BundleMessage OFCAS_KEYSTORE_EXCEPTION;
	public static BundleMessage OFCAS_OPEN_STREAM_FAILED;
	public static BundleMessage OFCAS_KEYSTORE_NOT_INITIALIZED_ERROR;
	public static BundleMessage OFCAS_NO_KEY_RECOVERING_ALGO_ERROR;
	public static BundleMessage OFCAS_UNRECOVERABLE_KEY_ERROR;
	public static BundleMessage OFCAS_OBFUSCATION_DECRYPTION_FAILED;
	
	/**
	 * Keys for each step of an HTTP exchange: building the URL, opening the connection, setting
	 * the method, writing and reading streams, the response code and JSON mapping, together with
	 * certificate and alias lookup.
	 */
	public static BundleMessage OFCAS_SR_CREATE_URL_ERROR;
	public static BundleMessage OFCAS_SR_OPEN_CONN_ERROR;
	public static BundleMessage OFCAS_SR_SET_REQ_METHOD_SECURITY_EXCEPTION;
	public static BundleMessage OFCAS_SR_SET_REQ_METHOD_PROTOCOL_EXCEPTION;
	public static BundleMessage OFCAS_SR_WRITE_OUT_STREAM_WRITER_ERROR;
	public static BundleMessage OFCAS_SR_FLUSH_OUT_STREAM_WRITER_ERROR;
	public static BundleMessage OFCAS_SR_CREATE_OUTPUT_STREAM_IO_ERROR;
	public static BundleMessage OFCAS_SR_CLOSE_OUT_STREAM_ERROR;
	public static BundleMessage OFCAS_SR_GET_RESPONSE_CODE_ERROR;
	public static BundleMessage OFCAS_SR_CREATE_IN_STREAM_IO_ERROR;
	public static BundleMessage OFCAS_SR_IN_STREAM_READ_LINE_ERROR;
	public static BundleMessage OFCAS_SR_OUTPUT_JSON_MAP_ERROR;
	public static BundleMessage OFCAS_SR_NO_KEY_FOUND_ERROR;
	public static BundleMessage OFCAS_SR_UNRECOVERABLE_CERTIFICATE_ERROR;
	public static BundleMessage OFCAS_SR_KEYSTORE_LOAD_IO_ERROR;
	public static BundleMessage OFCAS_SR_IN_STREAM_NULL_ERROR;
	public static BundleMessage OFCAS_SR_GET_ALIAS_KEY_ERROR;
	public static BundleMessage OFCAS_SR_CERT_FILE_NOT_FOUND_ERROR;
	public static BundleMessage OFCAS_SR_CERT_FILE_SECURITY_EXCEPTION;
	public static BundleMessage OFCAS_SR_CREATE_OUTPUT_STREAM_UNKNOWN_SERVICE_ERROR;

	/**
	 * Keys for a null key store or certificate password.
	 */
	public static BundleMessage OFCAS_SR_KEYSTORE_NULL_ERROR;
	public static BundleMessage OFCAS_SR_CERT_PASSWORD_NULL_ERROR;
	
	static {
		// Java runs this block the first time the class is initialized, which happens before any
		// read of one of these fields completes, so callers see initialized values.
		initializeMessages(RuntimeMessageBundle.class);
	}
}
