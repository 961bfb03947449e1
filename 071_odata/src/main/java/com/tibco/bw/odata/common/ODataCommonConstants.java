/*
 * Shared constants for the OData provider: version labels taken from the Olingo
 * ODataServiceVersion enum, HTTP method and header names, media types, URL pieces, the object type
 * names a user can pick, and the error messages shown to the user.
 */
package com.tibco.bw.odata.common;

import org.apache.olingo.commons.api.edm.constants.ODataServiceVersion;

public interface ODataCommonConstants {
	
	/**
	 * Each version label is whatever the Olingo enum's toString yields, so comparisons against a
	 * version should use these fields rather than hand-written text.
	 */
	public static final String VERSION2 = ODataServiceVersion.V20.toString();
	public static final String VERSION3 = ODataServiceVersion.V30.toString();
	public static final String VERSION4 = ODataServiceVersion.V40.toString();
	
	public static final String NO_VERSION = "NO_VERSION";
	
	public static final String HTTP_METHOD_PUT = "PUT";
	public static final String HTTP_METHOD_POST = "POST";
	public static final String HTTP_METHOD_GET = "GET";
	public static final String HTTP_METHOD_DELETE = "DELETE";

	public static final String HTTP_HEADER_CONTENT_TYPE = "Content-Type";
	public static final String HTTP_HEADER_ACCEPT = "Accept";

	public static final String APPLICATION_JSON = "application/json";
	public static final String APPLICATION_XML = "application/xml";
	public static final String APPLICATION_ATOM_XML = "application/atom+xml";
	public static final String APPLICATION_FORM = "application/x-www-form-urlencoded";
	public static final String TEXT_PLAIN = "text/plain";
	/**
	 * $metadata is the OData path segment that addresses a service's metadata document.
	 */
	public static final String METADATA = "$metadata";
	public static final String INDEX = "/index.jsp";
	/**
	 * Utils.refineRootURL removes one trailing occurrence of this separator from a root URL.
	 */
	public static final String SEPARATOR = "/";

	/**
	 * Interface fields are implicitly public static final, so any check on this flag is fixed when
	 * the code is compiled.
	 */
	public static final boolean PRINT_RAW_CONTENT = true;
	
	/**
	 * The selectable types hold six names; EntitySetWithKey has its own constant but is not among
	 * them.
	 */
	public static final String[] OBJECT_TYPES = {"EntitySet", "Entity", "Singleton", "Property", "CrossJoin", "All"};
	public static final String OBJECTTYPE_ENTITY_SET = "EntitySet";
	public static final String OBJECTTYPE_ENTITY = "Entity";
	public static final String OBJECTTYPE_ENTITY_SET_WITH_KEY = "EntitySetWithKey";
	public static final String OBJECTTYPE_SINGLETON = "Singleton";
	public static final String OBJECTTYPE_PROPERTY = "Property";
	public static final String OBJECTTYPE_CROSSJOIN = "CrossJoin";
	public static final String OBJECTTYPE_ALL = "All";
	public static final String ERROR_MSG_METADATA_CONTENT_EMPTY = "Shared Resource Metadata is empty, "
			+ "please reload and try again.";
	public static final String ERROR_MSG_METADATA_CONTENT_NOT_AVAILABLE =
			"Could not read the Metadata info from the Shared Resource.";
	public static final String ERROR_MSG_METADATA_CONTENT_NOT_PARSED =
			"Could not parse from Metadata file to Edm model. Please check that the content of the Metadata is correct.";

	public static final String ERROR_MSG_ODATA_V4_NOT_SUPPORTED = "Metadata content is marked as OData v4. OData v4 is not supported "
			+ "by this Provider.\n"
			+ "Ensure the Metadata content complies with the OData v2 specification and that the Shared Resource is targeted for Odata v2.";

}
