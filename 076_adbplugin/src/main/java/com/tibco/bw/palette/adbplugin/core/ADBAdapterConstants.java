/*
 * Collects the string keys, literal values, subject patterns and numeric defaults that other
 * adapter code refers to by name, so every reader and writer of a setting shares one spelling.
 * Nothing here runs. Every field is a constant of a Java interface, so it is implicitly public,
 * static and final. Each one set from a literal, or from a concatenation of literals, is a
 * compile-time constant that the compiler copies into every class using it, so changing a value
 * means recompiling those classes. Keys starting with "adb." sit beside unprefixed camelCase names
 * for many of the same settings, and a few keys carry a %s placeholder that must be filled in
 * before use.
 */
package com.tibco.bw.palette.adbplugin.core;

/**
 * Implementing this interface brings every constant into the implementing class's scope without
 * qualification; referring to them as ADBAdapterConstants.NAME works as well and keeps their
 * origin visible.
 */
public interface ADBAdapterConstants {
	
    /**
     * The %s is a java.util.Formatter placeholder, so String.format(ADBPROP_PUB_LOOKBACK_ATTR,
     * "pub1") gives "adb.pub1.lookback". Used without formatting, the key still holds the literal
     * characters %s and will not match a filled-in entry. The same holds for the next three keys
     * and for every later key containing %s.
     */
    String ADBPROP_PUB_LOOKBACK_ATTR = "adb.%s.lookback";
    String ADBPROP_JMS_PROPERTIES = "adb.%s.jmsProperties";
    String ADBPROP_PUB_RVCM_PREREGISTER_LISTENERS_ATTR = "adb.%s.preRegisteredListeners";
    String ADBPROP_PUB_HINT_ATTR = "adb.%s.poll.hint";
    
    /**
     * From here to the blank line the keys have the fixed "adb." prefix and no placeholder, so
     * they can be used as lookup keys directly. Lookups in java.util.Properties or a HashMap are
     * case-sensitive, and this run mixes leading capitals (adb.PollingInterval, adb.RetryTotal,
     * adb.SleepBetweenRetries) with lower-case keys, so each must be spelled exactly as written.
     */
    String ADBPROP_ADD_CUSTOM_HAWK_METHODS = "adb.addCustomHawkMethodsToClassMAgent";
	String ADBPROP_DB2AS400_DEFAULT_LIBRARY = "adb.as400.defaultLibrary" ;
	String ADBPROP_DB2AS400_RUNTIME_LIBRARY = "adb.as400.library" ;
	String ADBPROP_PUB_STATUS_BATCH_UPDATES_ATTR="adb.batchPubStatusUpdates";
	String ADBPROP_FT_CREATE_MUTEX_TABLE_ATTR = "adb.createMutextable";
	/**
	 * Holds the same text as ADBPROP_CUSTOM_SCALE_FOR_NUMBER_TYPE further down, so both names
	 * address one entry; editing the value of only one of them would turn them into two different
	 * keys.
	 */
	String ADBPROP_CUSTOM_SCALE_FOR_NUMBER_ATTR = "adb.customScaleForNumberType";
	String ADBPROP_DB2OS390_DATABASE_ATTR = "adb.database";
	String ADBPROP_DEBUG_LEVEL_ATTR = "adb.debug";
	String ADBPROP_DISABLE_TERMINATION_SUBJECT_ATTR = "adb.disableTerminationSubject";
	String ADBPROP_DSN_ATTR = "adb.dsn";
	String ADBPROP_ENCODING_ATTR = "adb.encoding";
	String ADBPROP_GROUPSIZE_ATTR = "adb.groupSize";
	String ADBPROP_AUTO_TO_N = "adb.pubAutoN";
	String ADBPROP_FT_HEARTBEAT_ATTR = "adb.heartbeat";
	String ADBPROP_PUB_JMS_COMPRESS_ATTR = "adb.jmscompress";
	/**
	 * Shares the value adb.maxLongLen with ADBPROP_TRA_MAXLONGLEN, so both constants read and
	 * write the same property.
	 */
	String ADBPROP_MAX_LOB_LENGTH_ATTR = "adb.maxLongLen";
	String ADBPROP_FT_MAX_QUERY_ATTR = "adb.maxQuery";
	String ADBPROP_FT_MUTEX_TABLE_ATTR = "adb.mutex";
	String ADBPROP_NO_DETECT_DUPLICATE_ATTR = "adb.noDupDetection";
	String ADBPROP_PUB_TIMESTAMP_FORMAT_ISO8601_ATTR = "adb.pubTimestampFormatAsISO8601";
	String ADBPROP_ORIGINAL_SCHEMA_ATTR = "adb.originalSchema";
	String ADBPROP_PASSWORD_ATTR = "adb.password";
	String ADBPROP_ERROR_MESSAGE_ONLY_ATTR = "adb.payloadOnError";
	String ADBPROP_JMS_BYTES_MESSAGE = "adb.jmsBytesMsg";
	String ADBPROP_PERFORMANCE_MONITOR_ATTR = "adb.perfMon";
	String ADBPROP_POLLING_BATCHSIZE_ATTR = "adb.PollingBatchSize";
	String ADBPROP_POLLING_INTERVAL_ATTR = "adb.PollingInterval";
	String ADBPROP_POLLING_COMMIT_DB2_ATTR = "adb.pollingCommitForDB2";
	String ADBPROP_FT_PRIMARY_HEARTBEAT_ATTR = "adb.primary.heartbeat";
	String ADBPROP_PUB_BATCH_CONFIRMSIZE_ATTR = "adb.pubBatchConfirmSize";
	String ADBPROP_PUB_BATCH_CONFIRMTIMEOUT_ATTR = "adb.pubBatchConfirmTimeout";
	String ADBPROP_PUBLISH_CHILD_DATA_ATTR = "adb.publishChildData";
	String ADBPROP_REQUEST_RESPONSE_MAXROWS_ATTR = "adb.RequestResponseMaxRows";
	String ADBPROP_REQUEST_RESPONSE_THREADS_ATTR = "adb.requestResponseThreads";
	/**
	 * Starts with a capital R, while the matching configuration name ADBCONFIG_RECONNECTION_TOTAL
	 * is "retryTotal". The two differ by more than the "adb." prefix, so neither can be built from
	 * the other by adding or stripping the prefix alone; ADBPROP_RECONNECTION_INTERVAL_ATTR and
	 * "sleepBetweenRetries" differ in the same way.
	 */
	String ADBPROP_RECONNECTION_TOTAL_ATTR = "adb.RetryTotal";
	String ADBPROP_RUNTIME_PUBTABLE_SCHEMA_ATTR = "adb.runtime.publisherSchema";
	String ADBPROP_RUNTIME_SCHEMA_ATTR = "adb.runtime.schema";
	String ADBPROP_NO_RV_ADVISORY_LOG_ATTR = "adb.rvAdvisoryNoLog";
	String ADBPROP_RV_MAXQUEUE_SIZE_ATTR = "adb.rvMaxQueueSize";
	String ADBPROP_FT_SECONDARY_HEARTBEAT_ATTR = "adb.secondary.heartbeat";
	String ADBPROP_SET_CLIENT_INFO_ATTR = "adb.setClientInfo";
	String ADBPROP_TREAT_EMPTY_AS_NULL_ATTR = "adb.setEmptyStringNullForRvMsg";
	/**
	 * Its name uses the ADBCONFIG_ prefix although its value carries "adb."; the same text without
	 * the prefix is ADBCONFIG_SUB__IS_SETEMPTYSTRINGTODEFAULT near the end.
	 */
	String ADBCONFIG_SUB__SETEMPTYSTRINGTODEFAULT = "adb.setEmptyStringToDefault";
	String ADBPROP_RECONNECTION_INTERVAL_ATTR = "adb.SleepBetweenRetries";
	String ADBPROP_RPC_STMT_CACHE_SIZE_ATTR = "adb.stmtCache";
	String ADBPROP_SUB_BULKINSERT_SIZE_ATTR = "adb.subBulkInsertSize";
	String ADBPROP_DB2OS390_TABLE_SPACE_ATTR = "adb.tablespace";
	String ADBPROP_RVDQ_TASK_LIMIT_IN_BYTES_ATTR = "adb.taskBackLogLimitInBytes";
	String ADBPROP_RVDQ_TASK_LIMIT_IN_MSGS_ATTR = "adb.taskBackLogLimitInMessages";
	String ADBPROP_TERMINATE_ON_PUB_FAILURE_ATTR = "adb.terminateOnPubFail";
	String ADBPROP_TRACE_OLD_MESSAGES_ATTR = "adb.traceOldMessages";
	String ADBPROP_UNICODE_ATTR = "adb.unicode";
	String ADBPROP_USE_BETWEEN_CLAUSE_ATTR = "adb.useBetweenClause";
	String ADBPROP_USE_EXCEPTION_TABLE_ATTR = "adb.useExceptTable";
	String ADBPROP_USER_ATTR = "adb.user";
	String ADBPROP_USE_SQLCOLUMNS_ATTR = "adb.useSqlColumns";
	String ADBPROP_VERBOSE_ATTR = "adb.verbose";
	String ADBPROP_WCHAR_ATTR = "adb.wchar";
	String ADBPROP_PERF_ATTR = "adb.perf";
	String ADBPROP_ENGINE_STOP_WITH_DBOPERATION_FAIL = "adb.EngineStopWithDBOperationFailed";
	String ADBPROP_PERFORMANCE_MEASURE_ATTR="adb.perfMeasure";
	String ADBPROP_THROUGHPUT_LEVEL_ATTR="adb.throughputLevel";
	String ADBPROP_THROUGHPUT_INTERVAL_ATTR="adb.throughputInterval";
	String ADBPROP_URL_ATTR="adb.url";
	String ADBPROP_VENDOR_ATTR="adb.vendor";
	String ADBPROP_DRIVER_ATTR="adb.driver";
	String ADBPROP_SUB_EXCEPTION_ROLLBACK="adb.subExceptionRollBack";
	/**
	 * A %s template placed among fixed keys: String.format with the name "sub1" gives
	 * "adb.sub1.bulkInsertErrorHandling".
	 */
	String ADBPROP_SUB_USE_BULK_ERROR_HANDLE="adb.%s.bulkInsertErrorHandling";
	/**
	 * The only key in this run without the "adb." prefix, and its value starts with a capital S.
	 */
	String ADBPROP_SERVICE_NAME="ServiceName";
	String ADBPROP_CONNECT_INTERVAL_ATTR="adb.connDBRefreshInterval";
	/**
	 * The value has a capital R in Refresh, while ADBCONFIG_CONNECTION_DB_REFRESH is
	 * "connDBrefresh" with a lower-case r. Under case-sensitive comparison these are different
	 * words beyond the prefix.
	 */
	String ADBPROP_CONNECT_REFRESH_ATTR="adb.connDBRefresh";
	/**
	 * Here the %s comes last: String.format(ADBPROP_PUB_DB_THREADNUM_ATTR, "pub1") gives
	 * "adb.pubDBThreadNo.pub1". Calling String.format on it with no argument throws
	 * MissingFormatArgumentException, so an argument is always needed.
	 */
	String ADBPROP_PUB_DB_THREADNUM_ATTR="adb.pubDBThreadNo.%s";
	

	
	String ADBPROP_TRA_MAXLONGLEN="adb.maxLongLen";
	String ADBPROP_LOG4j_PROP_FILE="adb.log4jPropFile";
	/**
	 * Templates again: with "sub1" these two become "adb.sub1.ADBQueueSize" and
	 * "adb.sub1.ADBQueueTimeout". The matching ADBCONFIG_ADBQUEUE_SIZE and
	 * ADBCONFIG_ADBQUEUE_TIMEOUT start with lower-case "adb", so the case differs as well as the
	 * prefix.
	 */
	String ADBPROP_ADBQUEUE_SIZE="adb.%s.ADBQueueSize";
	String ADBPROP_ADBQUEUE_TIMEOUT="adb.%s.ADBQueueTimeout";
	String ADBPROP_GETDBURL_BY_HAWK="adb.getDbURLbyHawk";
	
	String ADBPROP_CUSTOM_SCALE_FOR_NUMBER_TYPE="adb.customScaleForNumberType";
	/**
	 * Has no "adb." prefix, unlike ADBPROP_PUB_JMS_COMPRESS_ATTR ("adb.jmscompress"), so the two
	 * are distinct keys.
	 */
	String ADBPROP_JMS_COMPRESS="jmscompress";
	 String ADBCONFIG_IS_DEFAULT_SESSION="isDefaultSession";
	
	 /**
	  * This pair differs only by the "adb." prefix: this key is "adb.supportOracleAppsForRPC", and
	  * the next is the bare "supportOracleAppsForRPC".
	  */
	 String ADBPROP_SUPPORT_ORACLE_APPLICATION_ADAPTER="adb.supportOracleAppsForRPC";
	 String ADBPROP_SUPPORT_ORACLE_APP_ADAPTER="supportOracleAppsForRPC";

	   // Adapter Configuration JDBC properties
		public static final String ADBCONFIG_USER							= "user";
		/**
		 * The configuration names from here on have no "adb." prefix. Several settings appear
		 * twice, once plain and once prefixed with runtime (user/runtimeUser,
		 * password/runtimePassword, url/runtimeUrl, driver/runtimeDriver), and the two spellings
		 * are separate keys.
		 */
		public static final String ADBCONFIG_PASSWORD						= "password";
		public static final String ADBCONFIG_RUNTIME_PASSWORD				= "runtimePassword";
		public static final String ADBCONFIG_RUNTIME_USER					= "runtimeUser";
		/**
		 * The modifier order "final public static" used on many lines means the same as "public
		 * static final". Inside an interface all three modifiers are implied anyway, so the
		 * different forms have no effect.
		 */
		final public static String ADBCONFIG_DBMS_TYPE			 		= "dbmsType";
		public static final String ADBCONFIG_JDBC_URL						= "url";
		public static final String ADBCONFIG_JDBC_DRIVER					= "driver";
		public final static String ADBCONFIG_RUNTIME_JDBC_URL				= "runtimeUrl";
		public final static String ADBCONFIG_RUNTIME_JDBC_DRIVER				= "runtimeDriver";
		 public static final String ADBCONFIG_TERMINATION_SUBJECT = "termSubject";
		 final  public static String ADBCONFIG_ALERTER_NAME		 				= "alerterName";

		 // Other Adapter Configuration properties
		final  public static String ADBCONFIG_DEBUG_LEVEL		 			  	= "debug";
		public static final String ADBCONFIG_VERBOSE 						    = "verbose";
		public static final String ADBCONFIG_RECONNECTION_TOTAL			= "retryTotal";
		final  public static String ADBCONFIG_RECONNECTION_INTERVAL			= "sleepBetweenRetries";
		final  public static String ADBCONFIG_TERMINATE_ON_PUB_FAIL			= "terminateOnPubFail";
		final  public static String ADBCONFIG_MONITER_PREFORMANCE 				= "moniterPerformance";
		final  public static String ADBCONFIG_CUSTOM_HAWKMETHODS_TO_CLASSMAGENT= "addCustomHawkMethodsToClassMAgent";
        public static final String ADBCONFIG_SET_CLIENT_INFO = "setClientInfo";
		
		final  public static String ADBCONFIG_DATE_PATTERN = "datePattern";
		final  public static String ADBCONFIG_TIME_PATTERN = "timePattern";
		final  public static String ADBCONFIG_TIMESTAMP_PATTERN = "timestampPattern";
		final  public static String ADBCONFIG_PREF_MSGS = "perfMsgs";
		
		public static final String ADBCONFIG_PREF_MEASURE = "perfMeasure";
		final  public static String ADBCONFIG_PREF_THROUGHPUTLEVEL = "throughputLevel";
		final  public static String ADBCONFIG_PREF_THROUGHPUTINTERVAL = "throughputInterval";
		final  public static String ADBCONFIG_TIBCO_HAWKMICRO_AGRNT_NAME="tibcoHawkMicroAgentName";
		public static final String	ADBCONFIG_RUNTIME_PUBBLISHER_SCHEMA		= "runtimePublisherSchema";
		public static final String	ADBCONFIG_RUNTIME_SCHEMA					= "runtimeSchema";
		public static final String ADBCONFIG_ORIGNAL_SCHEMA="orignalSchema";
		public static final String ADBCONFIG_AS400_DEFAULT_LIBRARY="AS400DefaultLibrary";
		public static final String ADBCONFIG_AS400_RUNTIME_LIBRARY="AS400RuntimeLibrary";
		/**
		 * One of several names containing spaces, with "Message Destination", "Use
		 * ExceptionTable", "UseOpaque ExceptionTable", "Exception Table Map" and "Child Table
		 * Map". Any comparison has to keep those spaces exactly as written.
		 */
		public static final String ADBCONFIG_DB2_AS400_LIBRARY="DB2 AS400 Library";
		
		final public static String ADBCONFIG_MAX_LONG_LEN ="maxLongLen";
		final public static String ADBCONFIG_STATEMENT_CACHE="stmtCache";
		final public static String ADBCONFIG_NO_DUP_DETECTION="noDupDetection";
		final  public static String ADBCONFIG_PUB_TIMESTAMP_FORMAT_ISO8601 = "pubTimestampFormatAsISO8601";		
		final  public static String ADBCONFIG_PAYLOAD_ON_RRROR="payloadOnError";
		final  public static String ADBCONFIG_JMS_BYTES_MSG="jmsBytesMsg";

		// Common Service related configuratin terms
		final public static String ADBCONFIG_CONNECTION_DB_REFRESH		="connDBrefresh";
		final public static String ADBCONFIG_CONNECTION_DB_REFRESH_INTERVAL	="connDBRefreshInterval";
		public static final String ADBCONFIG_GETDBURL_BY_HAWK="getDbURLbyHawk";

		// Subscription Service related configuration terms.
		final  public static String ADBCONFIG_SERVICE_RV_MSG_SUBJECT		="messageSubject";
		final  public static String ADBCONFIG_SERVICE_JMS_DESTINATION		="destination";
		final  public static String ADBCONFIG_SERVICE_TRANSPORT_TYPE		="transportType";
		final public static String ADBCONFIG_SERVICE_QOS					="qualityOfService";
		final public static String ADBCONFIG_SERVICE_MESSGAE_DESINATION		="Message Destination";
		final public static String ADBCONFIG_REPLY_SENDER_QOS = "replySenderQualityOfService";
		
		/**
		 * Two name pairs exist for batch commit: subBatchCommitSize/subBatchCommitTimeout here and
		 * batchCommitSize/batchCommitTimeout two lines down. They are different strings, so a
		 * value stored under one pair is not found under the other. The "adb." keys
		 * ADBPROP_SUB_BATCHCOMMIT_SIZE_ATTR and ADBPROP_SUB_BATCHCOMMIT_TIMEROUT_ATTR match the
		 * first pair after their prefix.
		 */
		final  public static String ADBCONFIG_BATCHCOMMIT_SIZE				="subBatchCommitSize";
		final  public static String ADBCONFIG_BATCHCOMMIT_TIMEROUT 			="subBatchCommitTimeout";
		public static final String ADBCONFIG_SUB_BATCHCOMMIT_SIZE = "batchCommitSize";
		public static final String ADBCONFIG_SUB_BATCHCOMMIT_TIMEOUT = "batchCommitTimeout";
		public static final String ADBCONFIG_SUB_DESTINATION_TABLE_NAME							="destinationTable";
		public static final String ADBCONFIG_SUB_EXCEPTION_TABLE_NAME= "exceptionsTable";
		public static final String ADBCONFIG_SUB_OPQUEEXCEPTION_TABLE_NAME="opqExcpTable";
		
		public static final String ADBCONFIG_SUB_BULKINSERT_SIZE="subBulkInsertSize";
		/**
		 * Holds the same "classReference" as ADBCONFIG_CLASS_REFERENCE, so the two constants
		 * compare equal and can stand for each other.
		 */
		public static final String ADBCONFIG_SUB_CLASS_REFERENCE="classReference";
		public static final String ADBCONFIG_SUB_CHILD_EXCEPTION_TABLE_MAPPINGS="childExcpTableMappings";
		public static final String ADBCONIFG_SUB_CHILD_TABLE_MAPPINGS="childTableMappings";
		final public static String ADBCONFIG_SUB_PRECOMMIT_PROCEDURE		="preCommitStoredProcedure";
		public static final String ADBCONFIG_CLASS_REFERENCE="classReference";
		/**
		 * The text "serviceBulkInsertSize" is held by three constants: this one,
		 * SUB_SERVICE_BULKINSERT_SIZE and ADBCONFIG_SUB_SERVICE_BULKINSERT_SIZE. Changing only one
		 * of them would make it a separate key.
		 */
		final  public static String ADBCONFIG_SUB_BULKINSERT_SIZE_SERVICE ="serviceBulkInsertSize";
		final  public static String ADBCONFIG_SUB_PLYLOAD_ATTR ="payload";
		final  public static String ADBCONFIG_SUB_BULK_INSERT_ERROE_HANDLING ="bulkInsertErrorHandling";
		
		
		public static final String ADBCONFIG_SUB_USE_EXECEPTION_TABLE = "Use ExceptionTable";
		public static final String ADBCONFIG_SUB_USE_OPAQUE_EXECEPTION_TABLE = "UseOpaque ExceptionTable";
		public static final String ADBCONFIG_SUB_EXECEPTION_TABLE_MAP = "Exception Table Map";
		public static final String ADBCONFIG_SUB_CHILD_TABLE_MAP = "Child Table Map";
				
		/**
		 * Read as java.text.SimpleDateFormat patterns, these letters mean: yyyy is the year, MM
		 * the month, dd the day, HH the hour from 0 to 23, mm the minutes and ss the seconds. The
		 * single S is milliseconds. With one S, SimpleDateFormat prints milliseconds without zero
		 * padding, so 7 ms appears as ".7" and 250 ms as ".250".
		 */
		public static final String ADBCONFIG_SUB_DEFAULT_DATEPATTERN              ="yyyy-MM-dd";
		public static final String ADBCONFIG_SUB_DEFAULT_TIMEPATTERN           ="HH:mm:ss";
		public static final String ADBCONFIG_SUB_DEFAULT_TIMESTAMPPATTERN         ="yyyy-MM-dd HH:mm:ss.S";
		/**
		 * Same as the timestamp pattern but without the millisecond field, so text formatted with
		 * it has one-second precision.
		 */
		public static final String ADBCONFIG_SUB_DEFAULT_PATTERN         ="yyyy-MM-dd HH:mm:ss";
		final  public static String ADBCONFIG_ADBQUEUE_SIZE				   ="adbQueueSize";
		final  public static String ADBCONFIG_SUB_THREAD_NAME				="subThreadName";
		final  public static String ADBCONFIG_ADBQUEUE_TIMEOUT				   ="adbQueueTimeout";
		
		
		
		/**
		 * The text "maxRows" is also held by ADBCONFIG_POLLING_SIZE, so the two names refer to the
		 * same key.
		 */
		public static final String ADBCONFIG_RPC_MAXROWS_READ = "maxRows";
		public static final String ADBCONFIG_RPC_NUMBER_OF_THREADS = "rpcThreads";
		/**
		 * The upper-case names from here down to CLOSURE form their own set, separate from the
		 * camelCase names. MAXROWS here, MaxRows in ADBCONFIG_RPC_MAX_ROWS and maxRows above are
		 * three distinct strings under case-sensitive comparison.
		 */
		public static final String ADBCONFIG_RPC_MAXROWS_ATTR_NAME = "MAXROWS";
		public static final String ADBCONFIG_RPC_SQL_ATTR_NAME = "SQL";
		public static final String ADBCONFIG_RPC_CACHE_ATTR_NAME = "CACHE";
		public static final String ADBCONFIG_RPC_PACKAGE_ATTR_NAME = "PACKAGE";
		public static final String ADBCONFIG_RPC_SCHEMA_ATTR_NAME = "SCHEMA";
		public static final String ADBCONFIG_RPC_REQUEST_ATTR_NAME = "REQUEST";
		public static final String ADBCONFIG_RPC_INBINDS_ATTR_NAME = "INBINDS";
		public static final String ADBCONFIG_RPC_OPTIONS_ATTR_NAME = "OPTIONS";
		public static final String ADBCONFIG_RPC_OUTBINDS_ATTR_NAME = "OUTBINDS";
		public static final String ADBCONFIG_RPC_CLOSURE_ATTR_NAME = "CLOSURE";
		/**
		 * "Success" is mixed case while ADBCONFIG_RPC_STATUS_FAILURE is "FAILURE" in upper case.
		 * String.equals distinguishes case, so a status check matches only when the text is
		 * written exactly like the constant.
		 */
		public final static String ADBCONFIG_RPC_STATUS_SUCCESS = "Success";
		public static final String ADBCONFIG_RPC_DEFAULT_REPLY_SUBJECT = "Default Reply Subject";
		public static final String ADBCONFIG_RPC_ERROR_DESC_ATTR_NAME = "ERROR_DESC";
		public final static String ADBCONFIG_RPC_STATUS_FAILURE = "FAILURE";
		public static final String ADBCONFIG_RPC_MAX_ROWS = "MaxRows";
		public static final String ADBCONFIG_RPC_IS_RR_MODE="isRRMode";
		public static final String ADBCONFIG_RPC_SERVICE_THREAD_NUMBER = "ServiceThreadNum";

		
		
		public static final String ADBCONFIG_PUB_PUBLISHER_TABLE_NAME				="publishingTable";
		public static final String ADBCONFIG_PUB_SOURCE_TABLE_NAME				="sourceTable";
		public static final String ADBCONFIG_PUB_GROUP_MESSAGING					="groupMessaging";
		public final static String ADBCONFIG_PUB_GROUP_SIZE						="groupSize";
			public final static String ADBCONFIG_PUB_STORAGE_MODE					="storageMode";
		public final static String ADBCONFIG_PUB_STORAGE_MODE_REF				="REF";
		public static final String ADBCONFIG_PUB_REFERRED_OBJECT			="referredObject";
		public static final String ADBCONFIG_PUB_CHILDTABLE_ORDERBY_CLAUSE="childTableOrderbys";
		
		final public static String ADBCONFIG_PUB_POLL_COMMIT_FORDB2_ATTR  ="pollingCommitForDB2";
		public final static String ADBCONFIG_PUB_ALERTER_ATTR				="alerter";
		public final static String ADBCONFIG_PUB_LOOKBACK_ATTR				="lookback";
		public final static String ADBCONIFG_PUB_THREAD_NUM_ATTR = "pubThreadNum";
		public final static String ADBCONIFG_PUB_POLLING_BATCH_SIZE_ATTR = "pollingBatchSize";
		public final static String ADBCONFIG_PUB_LOAD_BALANCE_ATTR = "loadBalancing";
		public final static String ADBCONFIG_PUB_LOAD_MUTEX_NAME_ATTR = "loadMutexName";
		public final static String ADBCONFIG_PUB_POLLING_METHOD_ATTR="pollingMethod";
		public static final String ADBCONFIG_POLLING_INTERVAL="pollingInterval";
		
		public static final String ADBCONFIG_PUB_THREAD_NUM="pubManagers";
		public static final String ADBCONFIG_PUB_MONITOR_ORA_STREAMS="monitorFromOraStreams";
	   	public static final String ADBCONFIG_PUB_STREAMS_OUTPUT_QUEUE="streamsOutputQueue";
	   	public static final String ADBCONFIG_PUB_OUTPUT_Q_PAYLOAD="outputQPayloadType";
	   	public static final String ADBCONFIG_PUB_MONITOR_ORA_STREAMS_NEW="monitorFromOraStreamsNew";
		public static final String ADBCONFIG_METASPACE_NAME="metaspaceName";
		public static final String ADBCONFIG_MEMBER_NAME="memberName";
		public static final String ADBCONFIG_DISCOVERY_URL="discoveryURL";
		public static final String ADBCONFIG_LISTEN_URL="listenURL";
		public static final String ADBCONFIG_REMOTE_LISTEN_URL="remoteListenURL";
		public static final String ADBCONFIG_INVOCATION_THREAD_COUNT="invocationThreadCount";
		public static final String ADBCONFIG_DATA_STORE_LOCATION="dataStoreLocation";
		public static final String ADBCONFIG_SECURITY_POLICY_FILE="securityPolicyFile";
		public static final String ADBCONFIG_SECURITY_TOKEN_FILE="securityTokenFile";
		public static final String ADBCONFIG_CONNECTION_TIMEOUT="connectionTimeout";
		public static final String ADBCONFIG_PUB_SYNC_FROM_DB_TO_AS="syncFromDBToAS";
		public static final String ADBCONFIG_AS_SECUREMETASPACE="asSecureMetaspace";
		public static final String ADBCONFIG_AS_DOMAIN_ROLE="asDomainRole";
		public static final String ADBCONFIG_AS_IDENTITY_PASSWORD="asIdentityPassword";
		public static final String ADBCONFIG_AS_CREDENTIALS="asCredentials";
		public static final String ADBCONFIG_AS_DOMAIN="asDomain";
		public static final String ADBCONFIG_AS_USERNAME="asUserName";
		public static final String ADBCONFIG_AS_PASSWORD="asPassword";
		/**
		 * Same "maxRows" text as ADBCONFIG_RPC_MAXROWS_READ.
		 */
		public static final String ADBCONFIG_POLLING_SIZE="maxRows";
		public static final String ADBCONFIG_POLL_ATTR="poll";
		public static final String ADBCONFIG_PUBLISH_CHILD_DATA="publishChildData";
		public static final String ADBCONFIG_PUBSTATUS_BATCHUPDATES_ATTR="batchPubStatusUpdates";
		public static final String ADBCONFIG_PUB_BATCH_CONFIRMSIZE_ATTR = "pubBatchConfirmSize";
		public static final String ADBCONFIG_PUB_BATCH_CONFIRMTIMEOUT_ATTR = "pubBatchConfirmTimeout";
		
		public final static String PUB_TABLE_NO_DATA_FETCHED_FROM_SRC_TABLE ="no data fetched for publish by reference";
		
		  /**
		   * Several values here repeat. "ADB_OPCODE", "ADB_SUBJECT", "ADB_TRACKINGID" and
		   * "ADB_UPDATE_ALL" are each held by three constants (plain, PUB_TABLE_ and SUB_), and
		   * "ADB_AGENT_ID" by two. Publisher and subscriber constants with the same text compare
		   * equal and can be used interchangeably.
		   */
		  public final static String ADB_AGENT_ID = "ADB_AGENT_ID";
		    public final static String ADB_SOURCE = "ADB_SOURCE";
		    public final static String ADB_OPCODE = "ADB_OPCODE";
		    public final static String ADB_SUBJECT = "ADB_SUBJECT";
		    public final static String ADB_TRACKINGID = "ADB_TRACKINGID";  
		    public static final String ADB_UPDATE_ALL = "ADB_UPDATE_ALL";
		    public static final String PUB_TABLE_ADB_L_CMSEQUENCE = "ADB_L_CMSEQUENCE";
		    public static final String PUB_TABLE_ADB_L_DELIVERY_STATUS = "ADB_L_DELIVERY_STATUS";
		    public final static String PUB_TABLE_ADB_OPCODE = "ADB_OPCODE";    
		    public static final String PUB_TABLE_ADB_REF_OBJECT = "ADB_REF_OBJECT";    
		    public static final String GROUP_MESSAGE_CLASS_NAME = "ADB_ROW";
		    public static final String PUB_TABLE_ADB_SEQUENCE = "ADB_SEQUENCE";
		    public static final String PUB_TABLE_ADB_SET_SEQUENCE = "ADB_SET_SEQUENCE";
		    public static final String PUB_TABLE_ADB_SUBJECT = "ADB_SUBJECT";
		    public static final String PUB_TABLE_ADB_TIMESTAMP = "ADB_TIMESTAMP";
		    public static final String PUB_TABLE_ADB_TRACKINGID = "ADB_TRACKINGID";    
		    public static final String PUB_TABLE_ADB_UPDATE_ALL = "ADB_UPDATE_ALL";
		    /**
		     * Together with XSI_PREFIX and NIL_VALUE this forms the XML Schema instance attribute
		     * xsi:nil, which, set to true on an element, marks that element as having no value.
		     * The namespace text must match exactly, because XML namespaces are compared as plain
		     * strings.
		     */
		    public static final String SCHEMA_NAMESPACE = "http://www.w3.org/2001/XMLSchema-instance";
		    public static final String XSI_PREFIX = "xsi";
		    public static final String NIL_VALUE = "nil";
		    public static final String REF_OBJECT_TYPE = "VIEW";
		    public static final String REF_OBJECT_TYPE_DB2 = "V";
		    
		    
		    public final static String SUB_ADB_AGENT_ID = "ADB_AGENT_ID";
		    public final static String SUB_ADB_ERROR_TEXT="ADB_ERROR_TEXT";
		    public final static String SUB_ADB_ERROR_TIME="ADB_ERROR_TIME";
		    public final static String SUB_ADB_JOIN_ID="ADB_JOIN_ID";
		    public final static String SUB_ADB_MSG="ADB_MSG";
		    public final static String SUB_ADB_OPCODE="ADB_OPCODE";
		    public final static String SUB_ADB_SUBJECT="ADB_SUBJECT";
		    public final static String SUB_ADB_SUBSCRIBER_STATUS="ADB_SUBSCRIBER_STATUS";
		    public final static String SUB_ADB_SUBTAB="ADB_SUBTAB";
		    public final static String SUB_ADB_SUBSCRIBER_STATUS_ADB_TEXT="ADB_TEXT";
		    public final static String SUB_ADB_TRACKINGID="ADB_TRACKINGID";
		    public final static String SUB_ADB_TRANSPORT="ADB_TRANSPORT";
		    public final static String SUB_ADB_UPDATE_ALL="ADB_UPDATE_ALL";
		    /**
		     * The trailing dot separates this prefix from what follows, so "BatchCommitTimeout." +
		     * "sub1" gives "BatchCommitTimeout.sub1".
		     */
		    public static final String SUB_BATCHCOMMIT_TIMEOUT_EVENT_PREFIX="BatchCommitTimeout.";
		    /**
		     * Holds the same "RETURN_CODE" as SUB_RETURN_CODE three lines down.
		     */
		    public final static String SUB_ADB_SUBSCRIBER_STATUS_RETURN_CODE="RETURN_CODE";
		    public final static String SUB_ADB_SUBSCRIBER_STATUS_CALLOUT_TEXT="CALLOUT_TEXT";
		    public final static String SUB_ADB_SUBSCRIBER_STATUS_NO_OF_UPDATED_ROW="NUMBER_OF_UPDATED_ROW";
		    public final static String SUB_RETURN_CODE="RETURN_CODE";
		    public static final String SUB_SP_TEXT="SP_TEXT";
		    public static final String SUB_DO_ROLLBACK="DO_ROLLBACK";
		    /**
		     * Contains no separator, so appending directly runs the parts together: "SubDBThread"
		     * + 2 gives "SubDBThread2".
		     */
		    public static final String SUB_DB_THREAD_PREFIX="SubDBThread";
		    public static final String ERR_EXCEPTION_TABLE="TOEXCEPTIONTABLE";
		    public static final String ERR_OPAQUEEXCEPTION_TABLE="TOOPAQUEEXCEPTIONTABLE";
		    public static final String ERR_RECONNECT="TORECONNECT";
		    public static final String ERR_BIND="BINDERROR";
		    public static final String ERR_EXECUTE="EXECUTEERROR";
		    public static final String SUB_THREADS="subThreads";
		    public static final String SUB_SERVICE_BULKINSERT_SIZE="serviceBulkInsertSize";
		    public static final String SUB_BULKINSERT_TIMEOUT="bulkInsertTimeout";
		    public static final String SUB_USE_SERIAL="useSerial";
		    
		    public static final String RPC_STANDARD_CLASS_NAME = "SQL_OPS";
			public static final String RPC_STANDARD_EXECUTE_OPERATION_NAME = "SQL_EXECUTE";
			public static final String RPC_STANDARD_BATCHEXECUTE_OPERATION_NAME = "SQL_BATCHEXECUTE";
			/**
			 * Appending this suffix to a name, as "ORDERS" + RPC_CUSTOM_CLASS_NAME_SUFFIX, gives
			 * "ORDERS_OPS", the same ending that RPC_STANDARD_CLASS_NAME ("SQL_OPS") has.
			 */
			public static final String RPC_CUSTOM_CLASS_NAME_SUFFIX ="_OPS";
			
			/**
			 * The opcodes are the consecutive ints 1 to 4, so a range check from 1 to 4 covers
			 * them all. None of them is 0, so an int field left at Java's default of 0 matches no
			 * opcode.
			 */
			public static final int ADB_OPCODE_INSERT = 1;
			public static final int ADB_OPCODE_UPDATE = 2;
			public static final int ADB_OPCODE_DELETE = 3;
			public final static int ADB_OPCODE_UPSERT = 4;	
		    
			 public static final String RVCM_INFO_PREFIX = "_RV.INFO.RVCM";
			    public static final String RVCM_ERROR_PREFIX = "_RV.ERROR.RVCM";
			    /**
			     * Built by concatenating constants, and still a compile-time constant. The value
			     * is "_RV.INFO.RVCM.DELIVERY.COMPLETE.", and the failed variant below is
			     * "_RV.ERROR.RVCM.DELIVERY.FAILED.". Both end in a dot, so a further subject
			     * element can be appended.
			     */
			    public static final String RVCM_DELIVERY_COMPLETE_PREFIX = RVCM_INFO_PREFIX + ".DELIVERY.COMPLETE.";
			    public static final String RVCM_DELIVERY_FAILED_PREFIX =  RVCM_ERROR_PREFIX+ ".DELIVERY.FAILED.";
			    public static final String RV_ERROR_SYSTEM_PREFIX = "_RV.ERROR.SYSTEM.";
			    public static final String RV_WARN_SYSTEM_PREFIX="_RV.WARN.SYSTEM.";
			    public static final String ADV_SDK_ERROR_SUBJECT_PREFIX = "_SDK.ERROR."; 
			    /**
			     * Resolves to "_SDK.ERROR.JMS.RECEIVE_FAILED", and the next constant resolves to
			     * "_SDK.ERROR.>".
			     */
			    public static final String ADV_SDK_ERROR_JMS_STOP_SUBJECT = ADV_SDK_ERROR_SUBJECT_PREFIX + "JMS.RECEIVE_FAILED";
			    public static final String ADV_ALL_SDK_ERROR_SUBJECT=ADV_SDK_ERROR_SUBJECT_PREFIX+">";
			    /**
			     * In these subject patterns, * stands for exactly one dot-separated element and
			     * the closing > for all remaining elements. So "_RV.*.SYSTEM.>" covers subjects
			     * under both the _RV.ERROR.SYSTEM. and _RV.WARN.SYSTEM. prefixes above, and the
			     * next pattern covers both the RVCM info and error prefixes.
			     */
			    public static final String ADV_ALL_RV_SYSTEM_SUBJECT="_RV.*.SYSTEM.>";
			    public static final String ADV_ALL_RV_RVCM_SUBJECT="_RV.*.RVCM.>";
			    
			    /**
			     * These "adb." keys do not always mirror the plain names below: "adb.subSerial"
			     * pairs with "useSerial" and "adb.subDBThreadNo" with "subThreads". A name cannot
			     * be derived from its key by stripping the prefix.
			     */
			    public final static String ADBPROP_SUB_SERIAL_ATTR="adb.subSerial";
			    public final static String ADBPROP_SUB_DB_THREAD_ATTR="adb.subDBThreadNo";
			    public final static String ADBPROP_SUB_SERVICE_BULKINSERT_SIZE_ATTR="adb.serviceBulkInsertSize";
			    public final static String ADBPROP_SUB_BULKINSERT_TIMEOUT_ATTR="adb.bulkInsertTimeout";
			    public final static String ADBPROP_SUB_BATCHCOMMIT_TIMEROUT_ATTR="adb.subBatchCommitTimeout";
				public static final String ADBPROP_SUB_BATCHCOMMIT_SIZE_ATTR="adb.subBatchCommitSize";
				public static final String ADBCONFIG_SUB_THREADS="subThreads";
				public static final String ADBCONFIG_SUB_SERVICE_BULKINSERT_SIZE="serviceBulkInsertSize";
				public static final String ADBCONFIG_SUB_BULKINSERT_TIMEOUT="bulkInsertTimeout";
				public static final String ADBCONFIG_SUB_USE_SERIAL="useSerial";    
				public static final String ADBCONFIG_RV_MAXQUEUE_SIZE="rvMaxQueueSize";
			    
		/**
		 * Same text as ADBCONFIG_SUB__SETEMPTYSTRINGTODEFAULT, minus the "adb." prefix.
		 */
		final  public static String ADBCONFIG_SUB__IS_SETEMPTYSTRINGTODEFAULT="setEmptyStringToDefault";

		public static final  int JDBC_EXECUTE_SUCCESSFUL 				  =1;
		public static final  int traceSQLMaxLength = 512;
		
		/**
		 * INT_B1 and LONG_BZ1 hold -1 as an int and as a long. Java widens the int form
		 * automatically, so either one compares equal to a long -1.
		 */
		public static final  int  INT_B1 = -1;
		public static final  int  INT_0 	  =0;
		public static final  int  INT_1   	  =1;
		public static final  int  INT_2 		  =2;
		public static final  int  INT_10000 		  =10000;
		public static final  int  TIMEOUT_DEFAULT=180;
		public static final  long  LONG_BZ1 		  =-1;
		public static final  int  DEBUG_LEVEL_DEFAULT=2;
		public static final  int  STMTCACHE_DEFAULT=1;
		public static final  int  PERFMSGS_DEFAULT=0;
		public static final  int  RETRY_TOTAL_DEFAULT= -1;
		public static final  int  SLEEP_BETWEEN_RETRIES_DEFAULT= 10000;
		public static final  long MAX_LONG_LEN_DEFAULT= -1;
		public static final  int REFRESH_CONNECTION_INTERVAL_DEFAULT=300;
		
		  /**
		   * The flag words are upper case. A flag read from configuration in any other case
		   * matches them only through equalsIgnoreCase, not equals.
		   */
		  public static final String STRING_ON                    ="ON";
		  public static final String STRING_TRUE                   ="TRUE";
		  public static final String STRING_OFF                   ="OFF";
		  public static final String STRING_FALSE                   ="FALSE";
		  /**
		   * Starts with a space so it can follow a name directly: "T1" +
		   * ERROR_NOT_SET_EXCEPTION_TABLE gives "T1 not set exception table".
		   */
		  public static final String ERROR_NOT_SET_EXCEPTION_TABLE=" not set exception table";
		  public static final String USE_SESSION_MODE_DEFAULT="default";
		  public static final String USE_SESSION_MODE_SEPARATE ="separate";
		  public final static String JMS_TIBCO_COMPRESS="JMS_TIBCO_COMPRESS";
		  public static final String TERM_SUB_SERVICE ="Subscription Service";
		  public static final String TERM_PUB_SERVICE ="Publication Service";
		  public static final String TERM_RPC_SERVICE ="Request-response Service";
		  public static final String TERM_RPC_STANDARD_SERVICE ="Request-response (Standard mode) Service";
		  public static final String TERM_RPC_CUSTOM_SERVICE ="Request-response (Custom mode) Service";
		  public static final String TERM_RPC_RR_SERVICE ="Request-response (Request Reply mode) Service";
		  public static final String WITHNOLOCK = "WITH(NOLOCK)";
		  public static final String ACK_MODE_CLIENT = "Client";
		  /**
		   * Ends with "= " so a value can follow directly: MSG_EXCEPTION_WITH_UNEXPECTED_FLAG + 5
		   * gives "exception with unexpected flag = 5".
		   */
		  public static final String MSG_EXCEPTION_WITH_UNEXPECTED_FLAG="exception with unexpected flag = ";
}
