/*
 * Holds the palette's message codes as public string constants, each of the form "BW-Salesforce-"
 * followed by a six-digit number, and resolves a constant's Java name to its code at run time.
 * Callers either use a constant directly or pass its name as text to getCode, which finds the
 * static field by reflection and reads its value. A name that matches no field yields the bare
 * prefix "BW-Salesforce" instead of an exception. The class keeps no state beyond these final
 * constants, so calls need no particular order.
 */
package com.tibco.bw.palette.salesforce.runtime.resource;

import java.lang.reflect.Field;

/**
 * The "nls" token only silences the Eclipse warning about string literals that are not
 * externalized; it has no effect at run time.
 */
@SuppressWarnings("nls")
public class MessageCode {

	// *********Users need prompt information.***********

	public static final String CANNOT_FIND_SHARED_CONFIG = "BW-Salesforce-100001";

	/**
	 * A constant's field name is the key getCode accepts, so renaming a constant breaks any caller
	 * that passes the old name as text, while changing its value changes what both direct users
	 * and getCode return.
	 */
	public static final String LOGIN_ERROR = "BW-Salesforce-100002";

	public static final String UNRECOVERABLE_ERROR = "BW-Salesforce-100009";

	public static final String ERROR_EXE_SOAP_METHOD = "BW-Salesforce-100026";

	public static final String ERROR_NOT_SET_WSDL = "BW-Salesforce-100027";

	public static final String RETRY_FAILED = "BW-Salesforce-100028";

	public static final String OPERATION_FAILED_AFTER_RETRY_IN_A_ROTAION = "BW-Salesforce-100029";

	public static final String OPERATION_BREAKER_ERROR_IN_RESULT = "BW-Salesforce-100030";

	public static final String COULD_NOT_RETRY_FOR_CREATE = "BW-Salesforce-100031";

	public static final String OPERATION_FAILED_AFTER_RETRY_ALL = "BW-Salesforce-100032";

	public static final String ERROR_MSESSAGE_IN_RETURNED_SOBJECT = "BW-Salesforce-100033";
	
	public static final String ERROR_OUT_BOUND_LISTENER = "BW-Salesforce-100034";

	public static final String UNRECOVERABLE_ERROR_IN_RETURNED_SOBJECT = "BW-Salesforce-100035";

	public static final String RECOVERABLE_ERROR_IN_RETURNED_SOBJECT = "BW-Salesforce-100036";
	
	public static final String COMMON_ERROR_IN_RETURNED_SOBJECT = "BW-Salesforce-100037";

	public static final String OPERATION_FAILED = "BW-Salesforce-100038";
	
	public static final String NO_LOGIN = "BW-Salesforce-100039";
	
	public static final String NO_WSDL = "BW-Salesforce-100040";
	
	public static final String NO_KEY_STORE =  "BW-Salesforce-100041";
	
	public static final String NO_TRUSTED_CERT = "BW-Salesforce-100042";

	
	
    // *************debug prompt information*******************
	
	public static final String SESSION_TIMEOUT = "BW-Salesforce-200001";

	public static final String SESSION_REFRESH = "BW-Salesforce-200002";

	public static final String LOGIN = "BW-Salesforce-200003";
	
	public static final String LOGIN_RETRY = "BW-Salesforce-200004";
	
	public static final String LOGIN_FAIL = "BW-Salesforce-200005";
	
	public static final String LOGIN_SUC = "BW-Salesforce-200006";
	
	public static final String GETSESSION_IMMEDIATELY = "BW-Salesforce-200007";
	
	public static final String SLEEP = "BW-Salesforce-200008";
	
	public static final String REQUEST_SOAP = "BW-Salesforce-200009";
	
	public static final String RESPONSE_SOAP = "BW-Salesforce-200010";
	
	public static final String START_OF_THE_ACTIVITY = "BW-Salesforce-200011";
		
	public static final String READY_TODO_A_BATCH = "BW-Salesforce-200013";

	public static final String READY_TODO_OPERATION = "BW-Salesforce-200014";
	
	public static final String REFRESH_SESSION = "BW-Salesforce-200023";

	public static final String SESSION_REFRESHED = "BW-Salesforce-200024";
	
	public static final String END_OF_A_BATCH = "BW-Salesforce-200062";
	
	public static final String READY_TO_QUERY = "BW-Salesforce-200032";
	
	public static final String READY_TO_QUERY_MORE = "BW-Salesforce-200033";
		
	public static final String QUERY_WARN_BATCH_SIZE = "BW-Salesforce-200044";
	
	public static final String PROCESS_IN_SUBSETS = "BW-Salesforce-200046";
	
	public static final String WARN_BATCH_SIZE = "BW-Salesforce-200047";
	
	public static final String WARN_SUBSET_SIZE = "BW-Salesforce-200048";
	
	public static final String SHOW_BATCH_SIZE = "BW-Salesforce-200049";
	
	public static final String PROCESS_IN_SUBSET = "BW-Salesforce-200050";
	
	public static final String END_OF_THE_ACTIVITY = "BW-Salesforce-200051";
	
	public static final String OPERATION_RETRY = "BW-Salesforce-200052";
	
	public static final String OPERATION_RETRY_COUNT = "BW-Salesforce-200053";
	
	public static final String PROCESS_IN_SUBSET_FINISHED = "BW-Salesforce-200054";
	
	public static final String PROCESS_IN_COMMON_WAY = "BW-Salesforce-200055";
	
	public static final String PROCESS_IN_COMMON_WAY_FINISHED = "BW-Salesforce-200056";
	
	public static final String RECOVERABLE_ERROR_IN_RESULT = "BW-Salesforce-200057";
	
	public static final String SEPERATE = "BW-Salesforce-200058";
	
	public static final String ACTIVITY_ENDS_UP_WITH_ERROR = "BW-Salesforce-200059";
	
	public static final String NO_ERROR_MSG_AVAILABLE = "BW-Salesforce-200060";
	
	public static final String OPERATION_SUCCEEDED = "BW-Salesforce-200061";
	
	public static final String SHOW_REURNED_SOBJECT_COUNT = "BW-Salesforce-200062";
	
	public static final String NO_REURNED_SOBJECT = "BW-Salesforce-200063";
	
	public static final String WEB_SERVICE_LISTENER_INIT = "BW-Salesforce-200064";
	
	public static final String NO_INPUT_DATA = "BW-Salesforce-200065";
	
	public static final String OPERATION_NAME_CHANGED = "BW-Salesforce-200066";

	public static final String CANNOT_REFRESH_SESSION_FOR_EXTERNAL_ID_USED = "BW-Salesforce-200067";
	
	public static final String OUTBOUND_ENABLE_SSL = "BW-Salesforce-200070";
	
	public static final String OUTBOUND_REQUIRES_CLIENT_AUTH = "BW-Salesforce-200071";

	public static final String READY_TO_DO_QUERY_MORE_FOR_NESTED_SOBJECTS = "BW-Salesforce-200072";
	
	public static final String READY_TO_QUERY_MORE_WITH_NODENAME = "BW-Salesforce-200073";

	public static final String NO_REURNED_SOBJECT_WITH_NODENAME = "BW-Salesforce-200074";
	
	public static final String SHOW_REURNED_SOBJECT_COUNT_WITH_NODENAME = "BW-Salesforce-200075";
	
	public static final String INVOKE_SERVER_TIMEOUT = "BW-Salesforce-200076";

	public static final String REQUEST_SOAP_TOBE_SENT = "BW-Salesforce-200077";
	
	public static final String OUTBOUND_SEND_ACK = "BW-Salesforce-200087";
	
	public static final String OUTBOUND_GET_MESSAGE = "BW-Salesforce-200092";
	
	/**
	 * These two generic codes end in 00000, unlike the numbered codes around them; getCode never
	 * returns them as its fallback, since that fallback is the prefix without any number.
	 */
	public static final String COMMON_DEBUG_CODE = "BW-Salesforce-100000";
	
	public static final String COMMON_INFO_CODE = "BW-Salesforce-200000";
	
	/**
	 * Numbering in the 1000xx range resumes here, below the debug heading, and the 2000xx codes
	 * continue further down, so position in the file does not follow the number.
	 */
	public static final String NO_LEAF_CERT_FOUND_AT_DESIGNETIME = "BW-Salesforce-100043";
	
	public static final String CLIENT_AUTHENTICATION_GENERAL_ERROR = "BW-Salesforce-100044";
	
	public static final String NO_LEAF_CERT_AT_RUNTIME = "BW-Salesforce-100045";
	
	public static final String NO_CN_AT_DESIGNETIME = "BW-Salesforce-100046";
	
	public static final String NO_CN_AT_RUNTIME = "BW-Salesforce-100047";
	
	public static final String CLIENT_AUTHENTICATION_FAILED = "BW-Salesforce-100048";
	
	public static final String NO_CONTENTTYPE_IN_HTTP_MSG = "BW-Salesforce-100049";
	
	public static final String HTTP_MSG_INVALID  = "BW-Salesforce-100050";
	
	public static final String OUTBOUND_MSG_PROCESSNAME_NOT_CONSISTENT = "BW-Salesforce-100051";
	
	public static final String NO_SERVER = "BW-Salesforce-100052";
	
	public static final String OUTBOUND_SET_DEFAULT_HOST = "BW-Salesforce-200078";
	
	public static final String OUTBOUND_CONNECTOR_BINDING_HOST = "BW-Salesforce-200079";
	
	public static final String SENDING_HTTP_ERROR_MESSAGE = "BW-Salesforce-200080";
	
	public static final String MORE_THAN_ONE_CN_NAME_AT_RUNTIME = "BW-Salesforce-200081";
	
	public static final String CLIENT_AUTHENTICATION_PASSED = "BW-Salesforce-200082";
	
	public static final String PRINT_CN_LIST_AT_DESIGNETIME = "BW-Salesforce-200083";
	
	public static final String PRINT_CN_LIST_AT_RUNTIME = "BW-Salesforce-200084";
	
	public static final String START_CHECKING_CN_AT_RUNTIME = "BW-Salesforce-200085";
	
	public static final String TIMEOUT_VALUE_FOR_EACH_CALL = "BW-Salesforce-200086";
	
	public static final String CERT_EXPIRED = "BW-Salesforce-200088";
	
	public static final String CERT_NOT_YET_VALID = "BW-Salesforce-200089";
	
	public static final String VALIDATING_DESIGNETIME_CERT = "BW-Salesforce-200090";
	
	public static final String VALIDATING_RUNTIME_CERT = "BW-Salesforce-200091";
	
	public static final String SF_PROXY_SETTINGS = "BW-Salesforce-200093";
	
	public static final String NO_RETURNED_SOBJECT_INFO = "BW-Salesforce-200094";
	
	public static final String NO_REURNED_SOBJECT_WITH_NODENAME_INFO = "BW-Salesforce-200095";
	
	public static final String CAN_NOT_CREATE_OUTBOUND_GV ="BW-Salesforce-200096";
	
	/**
	 * Looks up the field whose name equals id exactly, case included, and returns its value;
	 * getCode("LOGIN_ERROR") gives "BW-Salesforce-100002", while getCode("login_error") or
	 * getCode("LOGIN_ERR") give "BW-Salesforce". The reflective lookup repeats on every call, with
	 * no caching.
	 */
	public static String getCode(String id) {
		// Default result kept when the lookup fails, so callers always get a non-null string that
		// begins with the code prefix.
		String code = "BW-Salesforce";
		try {
			// getDeclaredField sees only fields declared in this class; it throws
			// NoSuchFieldException for an unknown name and NullPointerException for a null id, and
			// the catch below turns both into the default.
			Field f = MessageCode.class.getDeclaredField(id);
			// Passing null as the target works because every field here is static; the cast holds
			// because every declared field is a String, and any failure in get or the cast also
			// falls through to the default.
			code = (String) f.get(null);
		} catch (Exception e) {
			// unknown field: fall back to the generic prefix
		}
		return code;
	}
	
	/**
	 * Manual check of the lookup: prints "BW-Salesforce-100001", the value of
	 * CANNOT_FIND_SHARED_CONFIG.
	 */
	public static void main(String[] args) {
		System.out.println(getCode("CANNOT_FIND_SHARED_CONFIG"));
	}

}
