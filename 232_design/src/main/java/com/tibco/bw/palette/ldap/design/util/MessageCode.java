/*
 * Defines the plugin's message constants: most are identifiers of the form AELDAP-nnnnnn grouped
 * by numeric range, and the others are full message texts. As interface fields they are implicitly
 * public, static and final, and as compile-time String constants they are copied into the classes
 * that use them, so a changed value needs those classes recompiled. DTAProxy throws
 * NON_MATCHING_LDAP_SERVER_TYPE as an exception message, so its text reaches the caller unchanged.
 */
package com.tibco.bw.palette.ldap.design.util;

public interface MessageCode {

	/* Filed Generic Err Codes */
	String MAND_FIELD_NOT_SPECIFIED = "AELDAP-710001";
	/**
	 * Field-validation codes use the 7100 range; the numbers skip values, so a code cannot be
	 * derived from its place in the list.
	 */
	String NUMBER_OUT_OF_RANGE = "AELDAP-710002";
	String INVALID_FIELD_VALUE = "AELDAP-710003";
	String INVALID_FILE_OR_PATH= "AELDAP-710008";
	String INCOMPLETE_SELECTION= "AELDAP-710010";

	/* Seperate common messages and activity specific common messages */
	String P12_OR_PFX_FILE_PATH_ERR = "AELDAP-150000";
	/**
	 * Common and activity codes use the 1500 range in declaration order, apart from the one text
	 * constant among them.
	 */
	String DIRECTORY_PATH_ERR = "AELDAP-150001";
	String SERVCIE_ALREADY_EXISTS_ERR = "AELDAP-150002";
	String NON_ZERO_MAX_RETRIES_ERR = "AELDAP-150003";
	String MAX_RETRIES_RANGE_ERR = "AELDAP-150004";
	String MAX_RETRIES_VS_TOTAL_RETRIES_ERR = "AELDAP-150005";
	String INSUFFICIENT_ACCESS_PRIVILEGE_ERR = "AELDAP-150006";
	String IMPLICIT_CONN_STATUS = "AELDAP-150007";
	String BUSY_IN_CONNECTING_TO_SERVER = "AELDAP-150008";
	String BUSY_IN_FETCHING_SCHEMA="AELDAP-150009";
	String BUSY_IN_FETCHING_DESCENDANTS = "AELDAP-150010";
	String BUSY_IN_FETCHING_ATTRIBUTES = "AELDAP-150011";
	String BUSY_IN_DISCONNECTING_FROM_SERVER ="AELDAP-150012";
	String BUSY_IN_VALIDATING_FILTER = "AELDAP-150013";
	String SUCCESSFUL_CONNECTION = "AELDAP-150014";
	String MACHINE_NAME_CHANGE = "AELDAP-150015";
	String SERVER_TYPE_CHANGE = "AELDAP-150016";
	/**
	 * A full text rather than a code; like several texts below, it joins two parts with a slash,
	 * and the shown code passes it on unsplit.
	 */
	String NON_MATCHING_LDAP_SERVER_TYPE= "Check for LDAP server connection/The specified LDAP server type does not match with the actual LDAP server type you are trying to connect to. Please select the correct server type.";
	String LENGTHY_AESCHEMA_NAME_MESSAGE = "AELDAP-150018";
	String INVALID_SHORT_AESCHEMA_NAME ="AELDAP-150019";
	String NON_UNIQUE_SHORT_AESCHEMA_NAME ="AELDAP-150020";
	String SERVER_TYPE_UNLISTED ="AELDAP-150021";
	

	/* project specific compatibiliy messages */
	String UNSUPPORTED_CONDITIONAL_LOOPING = "AELDAP-160000";
	/**
	 * Compatibility codes use the 1600 range and run without gaps through 160013 below.
	 */
	String UNSUPPORTED_SSL_OPTION = "AELDAP-160001";
	String UNSUPPORTED_RECONN_PARAMS = "AELDAP-160002";
	String UNSUPPORTED_FILTER = "AELDAP-160003";
	String UNSUPPORTED_PARTIAL_OBJCLASS = "AELDAP-160004";
	
	String SUPPORTED_CHASE_REFERRALS_FOR_SEARCH = "AELDAP-160005";

	String UNSUPPORTED_REFERRALS_FOR_4X_RPC = "AELDAP-160006";
	String UNSUPPORTED_ENCODING = "AELDAP-160007";
	String UNSUPPORTED_REFERRALS_FOR_501_RPC = "AELDAP-160008";
	String UNSUPPORTED_REFERRALS_FOR_SUB = "AELDAP-160009";

	/**
	 * Password warnings for older and newer projects take the consecutive codes 160010 and 160011.
	 */
	String GVAR_RTC_PASSWORD_WARN_FOR_420_501_PROJECTS = "AELDAP-160010";
	String REPO_RTC_PASSWORD_WARN_FOR_510_OR_HIGHER_PROJECTS = "AELDAP-160011";
	
	// Seperate project specific messages
	String UNSUPPORTED_SERVER_WARN_420_501_510_PROJECTS = "AELDAP-160012";
	String UNSUPPORTED_SERVER_WARN_420_501_510_520_PROJECTS = "AELDAP-160013";

	// Dependent plugin specific messages
	String AUTH_MECH_NOT_SUPPORTED_ERR = "Check for LDAP server connection/Unable to communicate with the LDAP server. Please check whether your LDAP server supports the authentication mode with which you trying to connect to.";
	String INVALID_AUTH_ERR = "Check for LDAP server connection/Invalid authentication data.";
	String COMMUNICATION_ERR = "Check for LDAP server connection/Unable to communicate with the LDAP server.Please check whether the LDAP server is running.";
	String INSUFFICIENT_RESOURCES_ERR = "Check for LDAP server connection/Insufficient system resources either on the client or on the server.";
	String NAME_NOT_FOUND_ERR = "The specified DN does not exist.";
	String OP_NOT_SUPPORTED_ERR = "This operation is not supported.";
	String SERVICE_UNAVAIL_ERR = "The LDAP server is not available.";
	/**
	 * The only code in this group, numbered in the 1700 range.
	 */
	String EXCEEDED_DESCENDANTS_ERR = "AELDAP-170007";
	String INVALID_NAME_ERR = "Check for LDAP server connection/The specified User DN  is not valid. Please enter a valid DN.";
	String SIZE_LIMIT_EXCEEDED_ERR = "The size of the result exceeds server specific limit.";
	String INVALID_SEARCH_FILTER_ERR = "Warning/Syntax of the filter is not valid. Please ensure that you enter a valid LDAP filter.";
	String NO_RESULTS_FOUND_ERR = "Warning/No results are found on the LDAP server with the given filter. Please ensure that filter is semantically correct.";
	String PROTOCOL_ERR = "The request does not strictly comply with the LDAP protocol.";
	String ADMIN_LIMIT_EXCEDDED_ERR = "The administrative limit on the maximum number of entries to return was exceeded.";
	String ALREADY_ATTEMPTED_ONCE_ERR = "Already attempted to reestablish connection with LDAP server. Please check whether the LDAP sever is running.";
	/**
	 * These two suffixes use a period instead of a slash after "Check for LDAP server connection".
	 */
	String SSL_COMMUNICATION_ERR_SUFFIX = "Check for LDAP server connection. Please check your SSL connection information and certificate keystore.";
	String SSL_EXTERNAL_COMMUNICTAION_ERR_SUFFIX = "Check for LDAP server connection. Please check your SSL connection information for the client identity and the identity password.";
	String CORRUPTED_P12_OR_PFX_FILE_ERR = "Check for LDAP server connection/Entered p12 or pfx file may be corrupted. Please ensure that the format of the file is correct.";
	/**
	 * Schema-related codes use the 1800 range.
	 */
	String READ_ONLY_SCHEMA="AELDAP-180000";
	String WARN_FOR_NEW_RCS_SCHEMA="AELDAP-180001";
}
