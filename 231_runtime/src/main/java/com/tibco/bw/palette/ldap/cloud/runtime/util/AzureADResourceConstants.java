/*
 * Shared constants for the Azure AD palette. They cover pieces of the Graph URL, HTTP header names
 * and values, JSON and XML field names for users, groups and provisioning errors, schema type
 * names, mandatory-field lists, and HTTP status codes. AzureADUtil joins GRAPH_API,
 * GRAPH_API_VERSION and FWD_SLASH into request URLs and reads the error and id keys from
 * responses. The input converters use the tag and field names both to find XML elements and as
 * JSON keys.
 */
package com.tibco.bw.palette.ldap.cloud.runtime.util;

public class AzureADResourceConstants {
	public static final String ACTIVITY_OUTPUT = "ActivityOutput";
	
	public static final String GRAPH_API = "https://graph.microsoft.com";
	public static final String GRAPH_API_VERSION = "v1.0";
	public static final String FWD_SLASH = "/";
	public static final String ACCEPT = "Accept";
	public static final String APPLICATION_JSON = "application/json";
	public static final String AUTHORIZATION = "Authorization";
	public static final String CONTENT_TYPE = "Content-Type";
	/**
	 * Ends in a space, so a token appended directly after it gives the form "Bearer token".
	 */
	public static final String BEARER = "Bearer ";
	/**
	 * ERROR and MESSAGE together address the nested error.message string that
	 * getErrorMessageFromErrorTrace returns.
	 */
	public static final String ERROR = "error";
	public static final String MESSAGE = "message";
	
	/**
	 * ID and ID_TAG hold the same value. The getters and getIdFromIdTrace use ID.
	 */
	public static final String ID = "id";
	/**
	 * The capitalised USER and GROUP are passed alongside the lower-case USER_TAG and GROUP_TAG in
	 * each converter's readXml call.
	 */
	public static final String USER = "User";
	public static final String GROUP = "Group";
	public static final String USER_TAG = "user";
	public static final String USERPRINCIPALNAME_TAG = "userPrincipalName";
	public static final String ID_TAG = "id";
	public static final String GROUP_TAG = "group";
	
	public static final String PASSWORD_PROFILE = "passwordProfile";
	public static final String PASSWORD = "password";
	public static final String PWD_HIDDEN_CHARS = "****";
	
	public static final String ALLOW_EXTERNAL_SENDERS = "allowExternalSenders";
	public static final String AUTO_SUBSCRIBE_NEW_MEMBERS = "autoSubscribeNewMembers";
	public static final String CLASSIFICATION = "classification";
	public static final String DESCRIPTION = "description";
	public static final String DISPLAY_NAME = "displayName";
	/**
	 * Despite the constant name, the value is isSubscribedByMail, and that string is the key used.
	 */
	public static final String IS_SUBSCRIBED_BY_EMAIL = "isSubscribedByMail";
	public static final String MAIL = "mail";
	public static final String MAIL_ENABLED = "mailEnabled";
	public static final String MAIL_NICK_NAME = "mailNickname";
	public static final String ON_PREMISES_SECURITY_IDENTIFIER = "onPremisesSecurityIdentifier";
	/**
	 * Despite the constant name, the value is onPremisesSyncEnabled, not a security flag.
	 */
	public static final String ON_PREMISES_SECURITY_ENABLED = "onPremisesSyncEnabled";
	public static final String SECURITY_ENABLED = "securityEnabled";
	public static final String UNSEEN_COUNT = "unseenCount";
	public static final String VISIBILITY = "visibility";
	public static final String GROUP_TYPES = "groupTypes";
	public static final String PROXY_ADDRESSES = "proxyAddresses";
	public static final String CREATED_DATE_TIME = "createdDateTime";
	public static final String ON_PREMISES_LAST_SYNC_DATE_TIME = "onPremisesLastSyncDateTime";
	public static final String RENEWED_DATE_TIME = "renewedDateTime";
	public static final String ON_PREMISES_PROVISIONING_ERRORS = "onPremisesProvisioningErrors";
	public static final String CATEGORY = "category";
	/**
	 * The misspelling is only in the constant name; the string value is spelled correctly.
	 */
	public static final String OCCURED_DATE_TIME = "occurredDateTime";
	public static final String PROPERTY_CAUSING_ERROR = "propertyCausingError";
	public static final String VALUE = "value";
	
	public static final String ACTIVITY_INPUT = "ActivityInput";
	public static final String TYPE = "Type";
	public static final String UNBOUNDED = "unbounded";
	public static final String MAXOCCURS = "maxOccurs";
	public static final String STRING_TYPE = "string";
	public static final String DATETIME_TYPE = "dateTime";
	public static final String TIME_TYPE = "time";
	public static final String BOOLEAN_TYPE = "boolean";
	public static final String INTEGER_TYPE = "integer";
	/**
	 * Field names that must be present for a user. passwordProfile is the nested object also named
	 * by PASSWORD_PROFILE.
	 */
	public static final String[] USER_MANDATORY_FIELDS = {"accountEnabled", "displayName", "mailNickname", "userPrincipalName", "passwordProfile"};
	/**
	 * Field names that must be present for a group. These are a different set from the user list,
	 * apart from displayName and mailNickname.
	 */
	public static final String[] GROUP_MANDATORY_FIELDS = {"mailNickname","mailEnabled","securityEnabled", "displayName"};
	
	/**
	 * Under standard HTTP meanings, 204 is success with no body, so a delete response carries no
	 * JSON, while 201 marks a created resource whose body holds its id.
	 */
	public static final int SUCCESSFUL_DELETE_CODE = 204;
	public static final int BAD_REQUEST_CODE = 400;
	public static final int RESOURCE_NOT_FOUND_CODE = 404;
	public static final int METHOD_NOT_ALLOWED_CODE = 405;
	public static final int SUCCESSFUL_CREATE_CODE = 201;	
}
