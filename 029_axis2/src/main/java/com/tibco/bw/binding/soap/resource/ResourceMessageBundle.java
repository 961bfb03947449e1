/*
 * A message bundle whose public static fields each hold one SOAP binding error message. The static
 * block passes this class to the inherited initializeMessages, and the fields get their values
 * only from that call. None of the fields has an initializer, so a field that call leaves unset
 * stays null.
 */
package com.tibco.bw.binding.soap.resource;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

/**
 * Holds one BundleMessage per SOAP service and reference binding error; the binding validators read
 * the public static fields directly.
 */
public class ResourceMessageBundle extends MessageBundle {

	/**
	 * This is a compile-time constant, so any code that reads it gets the value inlined. Reading
	 * it therefore does not load this class or run the static block below.
	 */
	public static final String BUNDLE_NAME = "com.tibco.bw.binding.soap.resource.Resources";

	static {
		// This block runs once, when the class is initialized. That happens on the first read of
		// any message field, which is not a constant, so callers see the fields only after this
		// call.
		initializeMessages(ResourceMessageBundle.class);
	}

	// No initializers on the fields below: static initializers run in textual order, so one here
	// would overwrite what the block above assigned.
	public static BundleMessage SOAP_SERVICE_BT_OPERATION_NOT_FOUND;

	public static BundleMessage SOAP_SERVICE_BT_MULTIPLE_PARTS_FOR_HEADER_CONFIGURED_IN_SAME_WAY;

	public static BundleMessage SOAP_SERVICE_BT_MIXED_CONTENT_ERROR;

	public static BundleMessage SOAP_SERVICE_BT_TRANSPORT_TYPE_NOT_CONFIGURED;

	public static BundleMessage SOAP_SERVICE_BT_JMS_CONNECTOR_ERROR;

	public static BundleMessage SOAP_SERVICE_JMS_CONNECTION_DOES_NOT_EXIST_ERROR;

	public static BundleMessage SOAP_SERVICE_BT_JMS_DESTINATION_ERROR;

	public static BundleMessage SOAP_SERVICE_BT_SERVICE_NAME_NOT_CONFIGURED_ERROR;

	public static BundleMessage SOAP_SERVICE_BT_TRAGETNAMESPACE_NOT_CONFIGURED_ERROR;

	public static BundleMessage SOAP_SERVICE_BT_PERSISTENCE_DIRECTORY_NAME__ERROR;

	public static BundleMessage SOAP_SERVICE_BT_OPERATION_SOAP_ACTION_ERROR;

	public static BundleMessage SOAP_SERVICE_BT_DUPLICATE_SOAP_ACTION_ERROR;

	public static BundleMessage SOAP_SERVICE_BT_HTTP_CONNECTOR_ERROR;

	public static BundleMessage SOAP_SERVICE_HTTP_CONNECTOR_DOES_NOT_EXIST_ERROR;

	public static BundleMessage SOAP_SERVICE_BT_HTTP_ENDPOINT_URI_ERROR;

	public static BundleMessage SOAP_SERVICE_BT_HTTP_DUPLICATE_ENDPOINT_URI_ERROR;

	/**
	 * The fields from here on are for reference bindings, and the fields above are for service
	 * bindings. JMS and HTTP errors have a separate field on each side.
	 */
	public static BundleMessage SOAP_REFERENCE_JMS_CONNECTION_DOES_NOT_EXIST_ERROR;

	public static BundleMessage SOAP_REFERENCE_BT_JMS_CONNECTOR_ERROR;

	public static BundleMessage SOAP_REFERENCE_BT_JMS_DESTINATION_ERROR;

	public static BundleMessage SOAP_REFERENCE_HTTP_CLIENT_DOES_NOT_EXIST_ERROR;

	public static BundleMessage SOAP_REFERENCE_JETTY_CLIENT_ERROR;

	public static BundleMessage SOAP_REFERENCE_BT_HTTP_CONNECTOR_ERROR;

	public static BundleMessage SOAP_REFERENCE_BT_HTTP_ENDPOINT_URI_ERROR;

	public static BundleMessage SOAP_REFERENCE_BT_HTTP_MALFORMED_URI;

	public static BundleMessage SOAP_REFERENCE_DOC_MULTIPART_TYPE;

	public static BundleMessage SOAP_REFERENCE_MIXED_TYPE_ELEMENT;
}
