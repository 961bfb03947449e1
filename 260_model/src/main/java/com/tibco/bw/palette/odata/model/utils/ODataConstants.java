/*
 * Gathers the fixed text used by the OData activities: root element names for each activity's
 * input and output schemas, header and request element names, OData annotation names, URI
 * segments, operation and update type names, and table labels. Every member is a public static
 * final constant, so callers read the values directly and nothing is computed at run time.
 */
package com.tibco.bw.palette.odata.model.utils;

public class ODataConstants {

	public static final String TARGET_NS = "http://www.tibco.com/namespaces/tnt/plugins/odataoperation";
	
	public static final String ACTIVITY_OPERATION_INPUT_ROOT_ELEMENT_NAME = "ODataOperationInput";
	
	public static final String ACTIVITY_OPERATION_OUTPUT_ROOT_ELEMENT_NAME = "ODataOperationOutput";
	
	public static final String ACTIVITY_QUERY_OUTPUT_ROOT_ELEMENT_NAME = "ODataQueryOutput";
	
	public static final String ACTIVITY_LISTENER_OUTPUT_ROOT_ELEMENT_NAME = "ODataServerListenerOutput";
	
	public static final String ACTIVITY_RESPONSE_INPUT_ROOT_ELEMENT_NAME = "ODataServerResponseInput";
	
	
	/**
	 * Input and output header roots carry different names, so the header root of one side never
	 * matches the other's.
	 */
	public static final String INPUT_HEADER_ROOT_ELEMENT_NAME = "Headers";
	
	public static final String OUTPUT_HEADER_ROOT_ELEMENT_NAME = "httpResponseHeaders";
	
	/**
	 * These values match standard HTTP header names exactly, hyphens and case included, along with
	 * the OData-Version protocol header.
	 */
	public static final String INPUT_HEADER_CHILD_ELEMENT_ACCEPT = "Accept";
	
	public static final String INPUT_HEADER_CHILD_ELEMENT_CONTENT_TYPE = "Content-Type";
	
	public static final String INPUT_HEADER_CHILD_ELEMENT_CONTENT_ENCODING = "Content-Encoding";
	
	public static final String INPUT_HEADER_CHILD_ELEMENT_CONTENT_LANGUAGE = "Content-Language";
	
	public static final String INPUT_HEADER_CHILD_ELEMENT_CONTENT_LENGTH = "Content-Length";
	
	public static final String INPUT_HEADER_CHILD_ELEMENT_ODATA_VERSION = "OData-Version";
	
	public static final String INPUT_HEADER_CHILD_ELEMENT_DYNAMIC_HEADERS = "DynamicHeaders";
	
	public static final String INPUT_HEADER_CHILD_ELEMENT_DN_HEADER = "Header";
	
	public static final String INPUT_HEADER_CHILD_ELEMENT_DN_NAME = "Name";
	
	public static final String INPUT_HEADER_CHILD_ELEMENT_DN_VALUE = "Value";
	
	
	public static final String INPUT_REQUEST_ROOT_ELEMENT_NAME = "ODataRequest";
	
	public static final String INPUT_REQUEST_CHILD_ELEMENT_URI = "ODataURI";
	
	public static final String INPUT_REQUEST_CHILD_ELEMENT_PARAMETERS = "Parameters";
	
	
	public static final String OUTPUT_ENTITY_ROOT_ELEMENT = "ODataEntity";
	
	/**
	 * OData response annotation names, written without the leading @ used in OData 4 JSON
	 * payloads.
	 */
	public static final String OUTPUT_ENTITY_ROOT_ELEMENT_CONTEXT = "odata.context";
	
	public static final String OUTPUT_ENTITY_ROOT_ELEMENT_ID = "odata.id";
	
	public static final String OUTPUT_ENTITY_ROOT_ELEMENT_ETAG = "odata.etag";
	
	public static final String OUTPUT_ENTITY_ROOT_ELEMENT_EDITLINK = "odata.editlink";
	
	public static final String OUTPUT_ENTITY_ROOT_ELEMENT_READLINK = "odata.readlink";
	
	public static final String OUTPUT_ENTITY_ROOT_ELEMENT_TYPE = "odata.type";
	
	public static final String INPUT_REQUEST_CHILD_ELEMENT_MESSAGEBODY = "MessageBody";
	
	public static final String INPUT_REQUEST_CHILD_ELEMENT_REF_LINK = "RefLink";
	
	
	/**
	 * Reserved OData URI segments; $ref is the OData 4 form of the older $links segment for entity
	 * references.
	 */
	public static final String ODATA_REQUEST_QUERY_COUNT = "$count";
	
	public static final String ODATA_REQUEST_QUERY_VALUE = "$value";
	
	public static final String ODATA_REQUEST_CUD_REF = "$ref";
	
	public static final String ODATA_REQUEST_QUERY_LINKS = "$links";
	
	
	public static final String ODATA_OPEARTION_CREATE = "Create";
	
	public static final String ODATA_OPEARTION_UPDATE = "Update";
	
	public static final String ODATA_OPEARTION_DELETE = "Delete";
	
	public static final String ODATA_OPEARTION_QUERY = "Query";
	
	/**
	 * Replace and Patch name the two update styles: replacing the whole entity, or changing only
	 * the properties sent.
	 */
	public static final String ODATA_UPDATE_TYPE_REPLCATE = "Replace";
	
	public static final String ODATA_UPDATE_TYPE_PATCH = "Patch";
	
	
	/**
	 * Integer selectors for which schema to build; only 0 and 1 are defined.
	 */
	public static final int INPUT_SCHEMA_KIND = 0;
	
	public static final int OUTPUT_SCHEMA_KIND = 1;
	
	public static final String DATA_ELEMENT_NAME = "data";
	
	public static final String HTTP_METHOD_ELEMENT_NAME = "httpMethod";

	/**
	 * Holds the same two strings as RESOURCE_PATH and QUERY_OPTIONS below, so the array and those
	 * fields must change together.
	 */
	public static final String[] URI_TYPES = new String[] {"ResourcePath","QueryOptions"};
	
	public static final String[] TABLE_LAB_NAMES = new String[] {"Parameter Name", "Type"};
	
	public static final String URL_PARAMETERS = "URLParameters";
	
	public static final String RESOURCE_PATH = "ResourcePath";
	
	public static final String QUERY_OPTIONS = "QueryOptions";
}
