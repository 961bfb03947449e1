/*
 * Declares a MessageBundle subclass that holds a bundle name and public static BundleMessage
 * fields, one per validation error. The static block passes the class to initializeMessages once,
 * when the class is first initialized. Callers then read the fields directly, with no instance
 * ever created.
 */
package com.tibco.bw.binding.rest.resource;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

public class ResourceMessageBundle extends MessageBundle {
	/**
	 * This is a compile-time constant, so Java sets it before any static block runs and it is
	 * already available while the class initializes.
	 */
	public static final String BUNDLE_NAME = "com.tibco.bw.binding.rest.resource.Resources";

	// Populates the message fields of this class from the resource bundle
	static {
		// This runs once per class loader, on the first access to any static member that is not a
		// constant. An exception thrown here surfaces as ExceptionInInitializerError, and later
		// uses of the class then fail with NoClassDefFoundError.
		initializeMessages(ResourceMessageBundle.class);
	}

	/**
	 * None of these fields has an initializer, so a value assigned during the static block above
	 * is kept. Adding "= null" would clear it, because static initializers run in textual order
	 * after that block.
	 */
	public static BundleMessage REST_SERVICE_BT_SCHEMA_SUBSTITUTION_CONSTRAINT_VIOLATION_ERROR;

	public static BundleMessage REST_SERVICE_BT_HTTP_CONNECTOR_NOT_FOUND_ERROR;

	public static BundleMessage REST_SERVICE_BT_HTTPCONNECTOR_NAME_NOT_SAME_ERROR;

	public static BundleMessage REST_SERVICE_BT_HTTP_CONNECTOR_NOT_CONFIGURED_ERROR;

	public static BundleMessage REST_SERVICE_BT_RESOURCE_NAME_NOT_CONFIGURED_ERROR;

	public static BundleMessage REST_SERVICE_BT_OPERATION_HTTPMETHOD_INVALID_ERROR;

	public static BundleMessage REST_SERVICE_BT_OPERATION_NAME_INVALID_ERROR;

	public static BundleMessage REST_SERVICE_BT_IMPLEMENTATION_DATA_CONFIG_ERROR;

	public static BundleMessage REST_SERVICE_BT_RESOURCE_SERVICE_PATH_NOT_SAME_ERROR;

	public static BundleMessage REST_SERVICE_BT_SERVICE_RESOURCE_PATH_INVALID_ERROR;

	public static BundleMessage REST_SERVICE_BT_RESOURCE_NAME_NOT_SAME_ERROR;

	public static BundleMessage REST_SERVICE_BT_RESOURCE_NAME_NOT_UNIQUE_ERROR;

	public static BundleMessage REST_SERVICE_BT_SERVICE_RESOURCE_PATH_NOT_CONFIGURED_ERROR;

	public static BundleMessage REST_SERVICE_BT_RESOURCE_SERVICE_PATH_NOT_UNIQUE_ERROR;

	public static BundleMessage REST_SERVICE_BT_OPERATION_NOT_CONFIGURED_ERROR;

	public static BundleMessage REST_SERVICE_BT_OPERATION_HTTPMETHOD_DUPLICATE_ERROR;

	public static BundleMessage REST_SERVICE_BT_SERVICE_RESOURCE_PATH_INVALID_URI_ERROR;

	public static BundleMessage REST_SERVICE_BT_OPERATION_OPAQUE_DATA_MODE_ELEMENT_OR_TYPE_ATTRIBUTE_MISSING_ERROR;

	public static BundleMessage REST_SERVICE_BT_OPERATION_PART_TYPE_MISSMATCH_ERROR;

	public static BundleMessage REST_SERVICE_BT_OPERATION_STRUCTURED_DATA_MODE_MULTI_USER_DEFINED_PART_CONFIG_ERROR;

	public static BundleMessage REST_SERVICE_BT_OPERATION_STRUCTURED_DATA_MODE_INVALID_PART_ERROR;

	public static BundleMessage REST_SERVICE_BT_OPERATION_REQUIRED_PART_MISSING_ERROR;

	public static BundleMessage REST_SERVICE_BT_OPERATION_PART_TIBCO_EXTESION_ATTRIBUTE_MISSING_ERROR;

	public static BundleMessage REST_SERVICE_BT_SCHEMA_SIMPLETYPE_ATTRIBUTES_CONSTRAINT_VIOLATION_ERROR;

	public static BundleMessage REST_SERVICE_BT_SCHEMA_COMPLEXTYPE_MIXED_CONTAINTS_CONSTRAINT_VIOLATION_ERROR;

	public static BundleMessage REST_SERVICE_BT_SCHEMA_DUPLICATE_LOCAL_NAME_CONSTRAINT_VIOLATION_ERROR;

	public static BundleMessage REST_SERVICE_BT_SCHEMA_ANY_COMPONENT_CONSTRAINT_VIOLATION_ERROR;

	public static BundleMessage REST_SERVICE_BT_SCHEMA_FOREIGN_COMPONENT_CONSTRAINT_VIOLATION_ERROR;

	public static BundleMessage REST_SERVICE_BT_SCHEMA_COMPOSITOR_MAXOCCURS_EXCEED_CONSTRAINT_VIOLATION_ERROR;

	public static BundleMessage REST_SERVICE_BT_SCHEMA_ELEMENT_QUALIFIEDFORM_CONSTRAINT_VIOLATION_ERROR;

	/**
	 * Any new message field goes after the static block without an initializer, for the same
	 * reason as the fields above.
	 */
	public static BundleMessage REST_SERVICE_BT_FORM_PARAMETERE_CONSTRAINT_VIOLATION_ERROR;
}
