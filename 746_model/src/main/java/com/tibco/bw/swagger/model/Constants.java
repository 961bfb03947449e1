/*
 * Holds the version defaults, the default listing location and the JSON attribute names shared
 * across the model. ApiDeclaration and ResourceListing extend this interface, so their
 * implementers use these names unqualified. Fields declared in an interface are implicitly public,
 * static and final. That makes each key a compile-time constant, usable as a switch case label.
 * Matching against parsed JSON is by exact string, so spelling and case here must match the
 * document format exactly.
 */
package com.tibco.bw.swagger.model;

public interface Constants {

	/**
	 * The version values sit beside KEY_API_VER and KEY_SWAG_VER, the keys whose values they
	 * supply.
	 */
	public final static String API_VERSION = "1.0";
	public final static String SWAGGER_VERSION = "1.2";

	/**
	 * An absolute path starting with a slash, kept apart from the attribute keys below.
	 */
	public final static String DEFAULT_LISTING_LOC = "/api-docs";

	/**
	 * These two keys fall outside the grouped sections; Authorization.getKeyname and
	 * Operation.getHttpMethod read matching data.
	 */
	public final static String KEY_KEYNAME = "keyname";
	public final static String KEY_METHOD = "method";

	// Attribute keys used in JSON Resource Listing
	public final static String KEY_SWAG_VER = "swaggerVersion";
	public final static String KEY_API_VER = "apiVersion";
	public final static String KEY_APIS = "apis";

	/**
	 * Resource-level keys whose names line up with ApiDeclaration's getters: getBasePath,
	 * getResourcePath, the producer and consumer lists, and getModels.
	 */
	public final static String KEY_BASE_PATH = "basePath";
	public final static String KEY_RES_PATH = "resourcePath";
	public final static String KEY_PRODUCES = "produces";
	public final static String KEY_CONSUMES = "consumes";
	public final static String KEY_DEPRECATED = "deprecated";
	public final static String KEY_MODELS = "models";
	public final static String KEY_SUB_TYPES = "subTypes";
	public final static String KEY_DISCRIMINATOR = "discriminator";

	/**
	 * Authorization.getPassAs pairs with KEY_PASSAS, and Authorization declares HEADER and QUERY
	 * as its own constants. KEY_ALLOW_MULT matches Parameter.allowMultiple.
	 */
	public final static String KEY_PASSAS = "passAs";
	public final static String KEY_PARAM_TYPE = "paramType";
	public final static String KEY_CLIENT_ID = "clientIdName";
	public final static String KEY_CLIENT_SECRET = "clientSecretName";
	public final static String KEY_ALLOW_MULT = "allowMultiple";

	/**
	 * Two distinct response keys: ResponseMessage exposes its reference type through
	 * getResponseModel.
	 */
	public final static String KEY_RESP_CLASS = "responseClass";
	public final static String KEY_RESP_MODEL = "responseModel";

	// Attribute keys used in JSON Parameter
	public final static String KEY_REQUIRED = "required";

	// Attribute keys used in JSON API
	public final static String KEY_OPERATIONS = "operations";

	// Attribute keys used in JSON Operation
	public final static String KEY_HTTPMETHOD = "httpMethod";
	public final static String KEY_NICKNAME = "nickname";

	// Attribute keys used in JSON Operation
	public final static String KEY_PARAMETERS = "parameters";
	public final static String KEY_RESP_MESS = "responseMessages";

	// Attribute keys used in JSON Response Message
	public final static String KEY_CODE = "code";
	public final static String KEY_MESSAGE = "message";

	/**
	 * This block mixes authorization keys (grant types, endpoints, scopes) with info keys (title,
	 * license, contact). Unlike the camelCase keys around it, KEY_AUTH_CODE uses an underscore, so
	 * the two spellings must not be normalised.
	 */
	public final static String KEY_URL = "url";
	public final static String KEY_NAME = "name";
	public final static String KEY_AUTHORIZATIONS = "authorizations";
	public final static String KEY_AUTH_CODE = "authorization_code";
	public final static String KEY_IMPLICIT = "implicit";
	public final static String KEY_GRANT_TYPES = "grantTypes";
	public final static String KEY_SCOPES = "scopes";
	public final static String KEY_TOKEN_ENDP = "tokenEndpoint";
	public final static String KEY_TOKEN_RENDP = "tokenRequestEndpoint";
	public final static String KEY_LENDP = "loginEndpoint";
	public final static String KEY_TOKEN_NAME = "tokenName";
	public final static String KEY_SCOPE = "scope";
	public final static String KEY_INFO = "info";
	public final static String KEY_TITLE = "title";
	public final static String KEY_DESCRIPTION = "description";
	public final static String KEY_TOS_URL = "termsOfServiceUrl";
	public final static String KEY_CONTACT = "contact";
	public final static String KEY_LICENSE = "license";
	public final static String KEY_LIC_URL = "licenseUrl";

	// Attribute keys used in JSON Operation
	public final static String KEY_SUMMARY = "summary";
	public final static String KEY_NOTES = "notes";

	// Attribute keys used in JSON Model
	public final static String KEY_ID = "id";
	public final static String KEY_PROPERTIES = "properties";

	// Attribute keys used in JSON Property
	public final static String KEY_TYPE = "type";
	/**
	 * The reference key keeps its leading dollar sign as part of the literal name.
	 */
	public final static String KEY_REF = "$ref";
	public final static String KEY_ITEMS = "items";
	public final static String KEY_UNIQUE_ITS = "uniqueItems";
	public final static String KEY_FORMAT = "format";
	/**
	 * Keys for default, enumerated and numeric-bound values of a property.
	 */
	public final static String KEY_DEF_VAL = "defaultValue";
	public final static String KEY_ENUM = "enum";
	public final static String KEY_MINIMUM = "minimum";
	public final static String KEY_MAXIMUM = "maximum";

	// Attribute keys used in JSON Property
	public final static String KEY_MIN_LENGTH = "minLength";
	public final static String KEY_MAX_LENGTH = "maxLength";

}
