/*
 * Holds the shared names and values used by the OData binding designer: binding and builder
 * identifiers, default names, schema file paths, WSDL part and element names, parameter kinds,
 * content types and fault names. It also provides two lookups that are built on first use and
 * cached in static fields. One is the list of EDM primitive type names that may serve as entity
 * keys. The other maps standard HTTP status codes to their reason phrases.
 */
package com.tibco.bw.binding.odata.design.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ODataConstants {
	public static final String ODATA_BINDING_TYPE = "com.tibco.bw.odata"; //$NON-NLS-1$
	/**
	 * Version string for the OData technology. It is paired with ODATA_TECHNOLOGY ("OData") just
	 * below.
	 */
	public static final String ODATA_TECHNOLOGY_VERSION_40="4.0";
	public static final String ODATA_TECHNOLOGY ="OData";
	
	//builder id
	public final static String ODATA_BINDING_BUILDER_ID = "com.tibco.bw.odata.builder.ODataBindingBuilder"; //$NON-NLS-1$
	public final static String ODATA_SCHEMA_BUILDER_ID = "com.tibco.bw.odata.ODataSchemaBuilder"; //$NON-NLS-1$
	public final static String DEFAULT_RESOURCE_NAME = "ODataResource"; //$NON-NLS-1$
	public final static String ODATA_DEFAULT_ENTITY_SET_NAME="EntitySetService";
	public final static String ODATA_DEFAULT_SCHEMA_NAMESPACE="Default";
	public final static String ODATA_DEFAULT_ENTITY_CONTAINER_NAME="Container";
	/**
	 * Base used for entity type namespaces. It is a plain prefix string, so any separator before a
	 * suffix has to be added by the caller.
	 */
	public final static String ODATA_ENTITY_TYPE_NAMESPACE_PREFIX="http://www.example.org/odata";
	public final static String ODATA_ENTITY_TYPE_PROPERTY_DFAULT_NAME="Property";


	/**
	 * When a property in the schema wants a variable Scale, this value can be used
	 */
	public final static String ODATA_PROPERTY_SCALE_VARIABLE_CONSTANT = "variable";
	
	/**
	 * When a property in the schema wants a variable SRID, this value can be used
	 */
	public final static String ODATA_PROPERTY_SRID_VARIABLE_CONSTANT = "variable";
	
	/**
	 * When a property in the schema wants a variable MaxLength, this value can be used
	 */
	public final static String ODATA_PROPERTY_MAX_LENGTH_MAX_CONSTANT = "max";
	
	public final static String BWPROCESS_SPECIALFOLDER_KIND = "com.tibco.bw.process.folder";
	public final static String SERVICE_DESCRIPTORS_FOLDER_KIND = "wsdl";
	public final static String SCHEMAS_SPECIAL_FOLDER_KIND = "com.tibco.amx.zion.schema";

	/**
	 * Name of the data element containing the process name.
	 */
	public final static String INSTRUMENTATION_DATA_NAME = "name"; //$NON-NLS-1$

	/**
	 * Default process name.
	 */
	public final static String DEFAULT_PROCESS_NAME = "Process"; //$NON-NLS-1$

	/**
	 * BW Process file extension.
	 */
	public final static String PROCESS_FILE_EXTENSION = "bwp"; //$NON-NLS-1$
	/**
	 * The same extension as PROCESS_FILE_EXTENSION but with the leading dot. Use it for suffix
	 * checks or when appending to a base name, so that no separator is lost or doubled.
	 */
	public final static String PROCESS_FILE_DOT_EXTENSION = ".bwp"; //$NON-NLS-1$
	
	/**
	 * The fields from here through FORM_DATA_PARAMETER are public static but not final. Any code
	 * can reassign them, and a reassignment changes the value for every user in the same class
	 * loader.
	 */
	public static String REST_SCHEMA_FILE_PATH = "/schema/ODataSchema.xsd";
	public static String REST_HTT_RESPONSE_SCHEMA_FILE_PATH = "/schema/HttpResponseHeaders.xsd";
	public static String REST_SCHEMA_FILE_NAME = "ODataSchema.xsd";
	public static String REST_FORM_PARAMETER_PREFIX = "form_param_";
	public static String HTTP_HEADERS_ELEMENT_NAME = "httpHeaders";
	public static String HTTP_RESPONSE_HEADERS_ELEMENT_NAME = "httpResponseHeaders";
	public static String HTTP_HEADERS_PART_NAME = "httpHeaders";
	public static String HTTP_RESPONSE_HEADERS_PART_NAME = "httpResponseHeaders";
	public static String MESSAGE_BODY_ELEMENT_NAME = "messageBody";
	public static String MESSAGE_BODY_PART_NAME = "message";
	public static String STATUS_LINE_ELEMENT_NAME = "statusLine";
	public static String STATUS_LINE_PART_NAME = "status";
	public static String PARAMETERS_PART_NAME = "parameters";
	public static String OPERATION_RESPONSE_STYLE_ARRAY = "array";
	public static String OPERATION_RESPONSE_STYLE_ELEMENT = "element";
	public static String POSTFIX_ARRAY = "Array";
	public static String JSON = "JSON";
	public static String XML = "XML";
	public static String PATH_PARAMETER = "Path";
	public static String QUERY_PARAMETER = "Query";
	public static String HEADER_PARAMETER = "Header";
	public static String RESPONSE_HEADER_PARAMETER = "ResponseHeader";
	public static String FORM_DATA_PARAMETER = "formData";
	/**
	 * Integer codes that mark the direction of a service message: 1 for input, 2 for output.
	 */
	public static final int SERVICE_DIRECTION_INPUT = 1;
	public static final int SERVICE_DIRECTION_OUTPUT = 2;
	public static String CONTENT_TYPE_JSON = "application/json";
	public static String CONTENT_TYPE_XML = "application/xml";
	public static String CONTENT_TYPE_TEXT = "text/plain";
	public static String X_WWW_FORM_URLENCODED = "application/x-www-form-urlencoded";
	public static String MULTIPART_FORM_DATA = "multipart/form-data";
	/**
	 * The fault, message, part and element names below are also declared with the same values in
	 * ODataReferenceBuilder. Keep both sets in step when one changes.
	 */
	public static final String CLIENT_FAULT_NAME = "clientFault";
	public static final String SERVER_FAULT_NAME = "serverFault";
	public static final String CLIENT_FAULT_MESSAGE_NAME = "4XXFault";
	public static final String SERVER_FAULT_MESSAGE_NAME = "5XXFault";
	public static final String CLIENT_ERROR_PART_NAME = "clientError";
	public static final String SERVER_ERROR_PART_NAME = "serverError";
	public static final String CLIENT_ERROR_ELEMENT_NAME = "client4XXError";
	public static final String SERVER_ERROR_ELEMENT_NAME = "server5XXError";

	/**
	 * Parallel to STANDARD_RESPONSE_REASONS, and both arrays have 19 entries. Index i of one
	 * belongs with index i of the other: for example, "404" is at index 11 and so is "Not Found".
	 * Adding a code without a matching reason makes getReason throw
	 * ArrayIndexOutOfBoundsException, because its loop is bounded by this array's length.
	 */
	public static String[] STANDARD_RESPONSE_CODES = new String[] { "200",
			"201", "202", "204", "301", "303", "304", "307", "400", "401",
			"403", "404", "406", "409", "410", "412", "415", "500", "503" };
	public static String[] STANDARD_RESPONSE_REASONS = new String[] { "OK",
			"Created", "Accepted", "No Content", "Moved Permanently",
			"See Other", "Not Modified", "Temporary Redirect", "Bad Request",
			"Unauthorized", "Forbidden", "Not Found", "Not Acceptable",
			"Conflict", "Gone", "Precondition Failed", "Unsupported Media Type",
			"Internal Server Error", "Service Unavailable" };


	
	/**
	 * Cache for getODataTypesElegibleAsKey(). It stays null until the first call, and it is
	 * protected so subclasses can read or preset it.
	 */
	protected static List<String> odataTypesElegibleAsKey;

	/**
	 * Builds the list of 13 EDM type names once, in the order shown, and then returns that same
	 * list instance on every call. The list is mutable, so anything a caller adds or removes is
	 * seen by all later callers.
	 */
	public static List<String> getODataTypesElegibleAsKey() {
		if (odataTypesElegibleAsKey == null) {
			odataTypesElegibleAsKey = new ArrayList<String>(13);
			odataTypesElegibleAsKey.add("Edm.Boolean");
			odataTypesElegibleAsKey.add("Edm.Byte");
			odataTypesElegibleAsKey.add("Edm.Date");
			odataTypesElegibleAsKey.add("Edm.DateTimeOffset");
			odataTypesElegibleAsKey.add("Edm.Decimal");
			odataTypesElegibleAsKey.add("Edm.Duration");
			odataTypesElegibleAsKey.add("Edm.Guid");
			odataTypesElegibleAsKey.add("Edm.Int16");
			odataTypesElegibleAsKey.add("Edm.Int32");
			odataTypesElegibleAsKey.add("Edm.Int64");
			odataTypesElegibleAsKey.add("Edm.SByte");
			odataTypesElegibleAsKey.add("Edm.String");
			odataTypesElegibleAsKey.add("Edm.TimeOfDay");
		}

		return odataTypesElegibleAsKey;
	}

	/**
	 * Lazily built cache that maps each STANDARD_RESPONSE_CODES entry to the reason at the same
	 * index.
	 */
	protected static Map<String, String> codeToReasonMap = null;

	/**
	 * The method is synchronized, so only one thread fills the map on the first call. Later calls
	 * only read it. Keys are exact strings: "200" returns "OK", while "418", " 200" or null return
	 * null because none of them is a key.
	 */
	public static synchronized String getReason(String code) {
		if (codeToReasonMap == null) {
			codeToReasonMap = new HashMap<String, String>(
					STANDARD_RESPONSE_CODES.length);
			for (int count = 0; count < STANDARD_RESPONSE_CODES.length; count++) {
				codeToReasonMap.put(STANDARD_RESPONSE_CODES[count],
						STANDARD_RESPONSE_REASONS[count]);
			}
		}
		return codeToReasonMap.get(code);
	}

}
