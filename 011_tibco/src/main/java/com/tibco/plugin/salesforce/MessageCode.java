/*
 * Defines the message codes that the plugin attaches to its log and trace output, each the text
 * BW-Salesforce- followed by a six-digit number. Callers such as LogUtil pass a code with the
 * message text to trace, so each code tags one kind of event. Codes fall into a 100000 range,
 * named for failures plus the common debug code, and a 200000 range, named for progress,
 * information and warnings plus the common info code. Numbers are not declared in ascending order.
 */
package com.tibco.plugin.salesforce;

/**
 * Fields of an interface are implicitly public, static and final, so the modifiers on each line
 * change nothing; as compile-time constants their values are copied into each class that reads
 * them, so a changed value takes effect only after those classes are recompiled.
 */
public interface MessageCode {
    /**
     * Codes from 100001 up are named for failures in shared configuration, login, SOAP execution,
     * retries and returned sObjects.
     */
    public final static String CANNOT_FIND_SHARED_CONFIG 			= "BW-Salesforce-100001";
    public final static String LOGIN_ERROR 							= "BW-Salesforce-100002";
    public final static String UNRECOVERABLE_ERROR 					= "BW-Salesforce-100009";
    
    /**
     * Retry failure codes run from 100028 to 100032, apart from the retry progress codes
     * OPERATION_RETRY and OPERATION_RETRY_COUNT in the 200000 range.
     */
    public final static String ERROR_EXE_SOAP_METHOD 				= "BW-Salesforce-100026";
    public final static String ERROR_NOT_SET_WSDL					= "BW-Salesforce-100027";
    public final static String RETRY_FAILED 						= "BW-Salesforce-100028";
    public final static String OPERATION_FAILED_AFTER_RETRY_IN_A_ROTAION = "BW-Salesforce-100029";
    public final static String OPERATION_BREAKER_ERROR_IN_RESULT 	= "BW-Salesforce-100030";
    public final static String COULD_NOT_RETRY_FOR_CREATE 			= "BW-Salesforce-100031";
    public final static String OPERATION_FAILED_AFTER_RETRY_ALL 	= "BW-Salesforce-100032";
    public final static String ERROR_MSESSAGE_IN_RETURNED_SOBJECT 	= "BW-Salesforce-100033";
    public final static String ERROR_OUT_BOUND_LISTENER 			= "BW-Salesforce-100034";
    public final static String UNRECOVERABLE_ERROR_IN_RETURNED_SOBJECT 	= "BW-Salesforce-100035";
    public final static String RECOVERABLE_ERROR_IN_RETURNED_SOBJECT = "BW-Salesforce-100036";
    public final static String COMMON_ERROR_IN_RETURNED_SOBJECT = "BW-Salesforce-100037";
    public final static String OPERATION_FAILED = "BW-Salesforce-100038";
    public final static String NO_LOGIN = "BW-Salesforce-100039";
    public final static String NO_WSDL = "BW-Salesforce-100040";
    public final static String NO_KEY_STORE = "BW-Salesforce-100041";
    public final static String NO_TRUSTED_CERT = "BW-Salesforce-100042";

    
    /**
     * The 200000 range starts with session and login progress codes, numbered consecutively from
     * 200001 to 200011.
     */
    public final static String SESSION_TIMEOUT		= "BW-Salesforce-200001";
    public final static String SESSION_REFRESH 		= "BW-Salesforce-200002";
    public final static String LOGIN 				= "BW-Salesforce-200003";
    public final static String LOGIN_RETRY 			= "BW-Salesforce-200004";
    public final static String LOGIN_FAIL 			= "BW-Salesforce-200005";
    public final static String LOGIN_SUC 			= "BW-Salesforce-200006";
    public final static String GETSESSION_IMMEDIATELY = "BW-Salesforce-200007";
    public final static String SLEEP 				= "BW-Salesforce-200008";
    /**
     * LogUtil.traceSoap tags the request envelope of a finished Axis call with this code, or the
     * fixed text that replaces a login request.
     */
    public final static String REQUEST_SOAP 		= "BW-Salesforce-200009";
    /**
     * Both LogUtil.traceSoapResponse overloads and LogUtil.traceSoap use this code, so the code
     * alone does not show which path produced a response entry.
     */
    public final static String RESPONSE_SOAP 		= "BW-Salesforce-200010";
    public final static String START_OF_THE_ACTIVITY = "BW-Salesforce-200011";
    public final static String READY_TODO_A_BATCH 	= "BW-Salesforce-200013";
    public final static String READY_TODO_OPERATION = "BW-Salesforce-200014";
    public final static String REFRESH_SESSION 		= "BW-Salesforce-200023";
    public final static String SESSION_REFRESHED 	= "BW-Salesforce-200024";
    
    public final static String END_OF_A_BATCH 		= "BW-Salesforce-200062";
    // query soql
    public final static String READY_TO_QUERY 		= "BW-Salesforce-200032";
    public final static String READY_TO_QUERY_MORE 	= "BW-Salesforce-200033";
    public final static String QUERY_WARN_BATCH_SIZE = "BW-Salesforce-200044";
    public final static String PROCESS_IN_SUBSETS 	= "BW-Salesforce-200046";
    public final static String WARN_BATCH_SIZE 		= "BW-Salesforce-200047";
    public final static String WARN_SUBSET_SIZE 	= "BW-Salesforce-200048";
    public final static String SHOW_BATCH_SIZE 		= "BW-Salesforce-200049";
    public final static String PROCESS_IN_SUBSET 	= "BW-Salesforce-200050";
    public final static String END_OF_THE_ACTIVITY 	= "BW-Salesforce-200051";
    
    public final static String OPERATION_RETRY 		= "BW-Salesforce-200052";
    public final static String OPERATION_RETRY_COUNT 		= "BW-Salesforce-200053";
    
    /**
     * Subset processing pairs each start code with a FINISHED code: 200050 with 200054, and 200055
     * with 200056.
     */
    public final static String PROCESS_IN_SUBSET_FINISHED 	= "BW-Salesforce-200054";
    public final static String PROCESS_IN_COMMON_WAY 		= "BW-Salesforce-200055";
    public final static String PROCESS_IN_COMMON_WAY_FINISHED 	= "BW-Salesforce-200056";
    
    public final static String RECOVERABLE_ERROR_IN_RESULT 		= "BW-Salesforce-200057";
    
    public final static String SEPERATE 		= "BW-Salesforce-200058";
    public final static String ACTIVITY_ENDS_UP_WITH_ERROR = "BW-Salesforce-200059";
    public final static String NO_ERROR_MSG_AVAILABLE = "BW-Salesforce-200060";
    public final static String OPERATION_SUCCEEDED = "BW-Salesforce-200061";
    public final static String SHOW_REURNED_SOBJECT_COUNT = "BW-Salesforce-200062";
    //no result from operarion.
    public final static String NO_REURNED_SOBJECT = "BW-Salesforce-200063";
    public final static String WEB_SERVICE_LISTENER_INIT = "BW-Salesforce-200064";
    
    public final static String NO_INPUT_DATA = "BW-Salesforce-200065";
    public final static String OPERATION_NAME_CHANGED = "BW-Salesforce-200066";
    public final static String CANNOT_REFRESH_SESSION_FOR_EXTERNAL_ID_USED = "BW-Salesforce-200067";
    
    /**
     * These two outbound message codes are declared together, although their numbers are 200092
     * and 200087.
     */
    public final static String OUTBOUND_GET_MESSAGE = "BW-Salesforce-200092";
    public final static String OUTBOUND_SEND_ACK = "BW-Salesforce-200087";
    
    public final static String OUTBOUND_ENABLE_SSL = "BW-Salesforce-200070";
    public final static String OUTBOUND_REQUIRES_CLIENT_AUTH = "BW-Salesforce-200071";
    
    /**
     * The _WITH_NODENAME codes from 200073 to 200075 parallel READY_TO_QUERY_MORE,
     * NO_REURNED_SOBJECT and SHOW_REURNED_SOBJECT_COUNT, for messages that also carry a node name.
     */
    public final static String READY_TO_DO_QUERY_MORE_FOR_NESTED_SOBJECTS = "BW-Salesforce-200072";
    public final static String READY_TO_QUERY_MORE_WITH_NODENAME = "BW-Salesforce-200073";
    //no such records matching the criteria, displayed with nodename
    public final static String NO_REURNED_SOBJECT_WITH_NODENAME = "BW-Salesforce-200074";
    public final static String SHOW_REURNED_SOBJECT_COUNT_WITH_NODENAME = "BW-Salesforce-200075";


	public final static String INVOKE_SERVER_TIMEOUT = "BW-Salesforce-200076";
	/**
	 * LogUtil.traceSoapRequest uses this code for an envelope passed in directly, unlike
	 * REQUEST_SOAP, which traceSoap reads from a call's message context.
	 */
	public final static String REQUEST_SOAP_TOBE_SENT 	= "BW-Salesforce-200077";
    
    //debug tracer
    public final static String COMMON_DEBUG_CODE 	= "BW-Salesforce-100000";
    /**
     * LogUtil.infoTrace uses COMMON_INFO_CODE on every call, while LogUtil.debugTrace uses
     * COMMON_DEBUG_CODE only when isDebug() is true; each is the lowest number in its range.
     */
    public final static String COMMON_INFO_CODE 	= "BW-Salesforce-200000";
    
    //client authentication
    public final static String NO_LEAF_CERT_FOUND_AT_DESIGNETIME = "BW-Salesforce-100043"; 
    /**
     * Client authentication failure codes continue the 100000 range from 100043 to 100052, after
     * NO_TRUSTED_CERT at 100042.
     */
    public final static String CLIENT_AUTHENTICATION_GENERAL_ERROR = "BW-Salesforce-100044"; 
    public final static String NO_LEAF_CERT_AT_RUNTIME = "BW-Salesforce-100045"; 
    public final static String NO_CN_AT_DESIGNETIME = "BW-Salesforce-100046"; 
    public final static String NO_CN_AT_RUNTIME = "BW-Salesforce-100047"; 
    public final static String CLIENT_AUTHENTICATION_FAILED = "BW-Salesforce-100048";
    public final static String NO_CONTENTTYPE_IN_HTTP_MSG = "BW-Salesforce-100049";
    public final static String HTTP_MSG_INVALID = "BW-Salesforce-100050";
    public final static String OUTBOUND_MSG_PROCESSNAME_NOT_CONSISTENT = "BW-Salesforce-100051";
    public final static String NO_SERVER = "BW-Salesforce-100052";
    
    /**
     * Their informational counterparts continue the 200000 range from 200078.
     */
    public final static String OUTBOUND_SET_DEFAULT_HOST = "BW-Salesforce-200078";
    public final static String OUTBOUND_CONNECTOR_BINDING_HOST = "BW-Salesforce-200079";
    public final static String SENDING_HTTP_ERROR_MESSAGE  = "BW-Salesforce-200080";
    public final static String MORE_THAN_ONE_CN_NAME_AT_RUNTIME = "BW-Salesforce-200081";
    public final static String CLIENT_AUTHENTICATION_PASSED = "BW-Salesforce-200082";
    public final static String PRINT_CN_LIST_AT_DESIGNETIME = "BW-Salesforce-200083"; 
    public final static String PRINT_CN_LIST_AT_RUNTIME = "BW-Salesforce-200084"; 
    public final static String START_CHECKING_CN_AT_RUNTIME = "BW-Salesforce-200085"; 
    public final static String TIMEOUT_VALUE_FOR_EACH_CALL = "BW-Salesforce-200086";
    
    /**
     * Certificate validity codes from 200088 to 200091 cover both design-time and runtime
     * certificates, matching the DESIGNETIME and RUNTIME naming of the failure codes above.
     */
    public final static String CERT_EXPIRED = "BW-Salesforce-200088";
    public final static String CERT_NOT_YET_VALID = "BW-Salesforce-200089";
    public final static String VALIDATING_DESIGNETIME_CERT = "BW-Salesforce-200090";
    public final static String VALIDATING_RUNTIME_CERT = "BW-Salesforce-200091";
    
    
    public final static String SF_PROXY_SETTINGS = "BW-Salesforce-200093";

    /**
     * These _INFO codes, 200094 and 200095, pair with NO_REURNED_SOBJECT and
     * NO_REURNED_SOBJECT_WITH_NODENAME.
     */
    public final static String NO_RETURNED_SOBJECT_INFO = "BW-Salesforce-200094";
    public final static String NO_REURNED_SOBJECT_WITH_NODENAME_INFO = "BW-Salesforce-200095";
    public final static String CAN_NOT_CREATE_OUTBOUND_GV = "BW-Salesforce-200096"; 

    public final static String SSL_HANDSHAKE_KNOWISSUE_WORKAROUD = "BW-Salesforsce-200097"; 
}
