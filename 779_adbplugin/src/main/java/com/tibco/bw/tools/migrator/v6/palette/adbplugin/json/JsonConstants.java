/*
 * Names the JSON mapping file, the element names used to walk its tree, and the upper-case
 * property keys read from it, and groups those keys into sets per shared resource and per activity
 * kind. The readers in this package walk element paths built from these names: plugin →
 * bwpluginadb → sharedresource → adbResource → dbMerger, dbRequester or dbPoller, and common →
 * sharedresource → jdbcConnection. Each key set is a HashSet filled by an anonymous subclass's
 * instance initializer when the interface is initialized, so the sets are mutable and shared by
 * every user of the interface. Some keys sit in more than one set.
 */
package com.tibco.bw.tools.migrator.v6.palette.adbplugin.json;

import java.util.HashSet;
import java.util.Set;

public interface JsonConstants {
	public static final String FILE_NAME = "adapter2plugin.json";
	// root
	public static final String ADAPTER_2_PLUGIN = "adapter2plugin";
	// common
	public static final String PLUGIN = "plugin";
	public static final String BW_PLUGIN_ADB = "bwpluginadb";
	public final static String SHAREDRESOURCE = "sharedresource";
	/**
	 * This value and the next three are both element keys and, in JsonSharedResourceReader, the
	 * switch case labels, so changing one changes the lookup and which case matches.
	 */
	public final static String ADB_CONFIG_RESOURCE = "adbResource";
	public final static String ADB_CONFIG_DB_MERGER = "dbMerger";
	public final static String ADB_CONFIG_DB_REQUESTER = "dbRequester";
	public final static String ADB_CONFIG_DB_POLLER = "dbPoller";
	// Config common
	public final static String COMMON = "common";
	public final static String COMMENT = "comment";
	/**
	 * Read under common → sharedresource, a different sharedresource object from the one under
	 * plugin → bwpluginadb.
	 */
	public final static String JDBC_CONNECTION = "jdbcConnection";
	// json activity
	public final static String ACTIVITY = "activity";
	// DB_MERGER
	public static final String DEFAULT_SCHEMA = "DEFAULTSCHEMA";
	public static final String EXCEPTION_TABLE = "EXCEPTIONSTABLE";
	public static final String OPAQUE_TABLE = "OPQEXCPTABLE"; // NOSONAR
	// DB_REQUESTER
	public static final String MODE = "MODE";
	public static final String USE_CUSTOM_OPERATION = "USECUSTOMOPERATION";//NOSONAR
	/**
	 * Declared under the requester heading, but it is a member of JSON_SR_KEYS, not
	 * JSON_DBREQUESTER_KEYS.
	 */
	public static final String SET_CLIENT_INFO = "SETCLIENTINFO";
	// DB_POLLER
	public static final String STORAGE_MODE = "STORAGEMODE";
	public static final String PUBLISHING_TABLE = "PUBLISHINGTABLE"; // NOSONAR
	/**
	 * STORAGE_MODE and UPDATE_MODE belong to none of the key sets below.
	 */
	public static final String UPDATE_MODE = "UPDATEMODE";
	public static final String PUBLISH_CHILD_DATA = "PUBLISHCHILDDATA";
	// jdbc common for DB_MERGER, DB_POLLER, DB_REQUESTER
	public static final String USER_NAME = "USERNAME";
	public static final String PASSWORD = "PASSWORD";
	public static final String DB_URL = "DATABASEURL";
	public static final String DB_DRIVER = "DATABASEDRIVER";
	public static final String MAX_CONNECTIONS = "MAXIMUMCONNECTIONS";
	public static final String LOGIN_TIMEOUT = "LOGINTIMEOUT";

	// metadata: SR
	public static final Set<String> JSON_SR_KEYS = new HashSet<String>() {
		{
			// Shared-resource keys: two plain keys plus two element names converted to key form.
			add(DEFAULT_SCHEMA);
			add(SET_CLIENT_INFO);
			/* Json Ele */
			add(ADB_CONFIG_DB_POLLER.toUpperCase());
			add(ADB_CONFIG_DB_MERGER.toUpperCase());
		}
	};

	// metadata:DB_MERGER
	public static final Set<String> JSON_DBMERGER_KEYS = new HashSet<String>() {
		{
			// Only these two keys form the merger set.
			add(EXCEPTION_TABLE);
			add(OPAQUE_TABLE);
		}
	};

	// metadata: DB_REQUESTER
	public static final Set<String> JSON_DBREQUESTER_KEYS = new HashSet<String>() {
		{
			add(MODE);
			add(USE_CUSTOM_OPERATION);
		}
	};

	// metadata: DB_POLLER
	public static final Set<String> JSON_DBPOLLER_KEYS = new HashSet<String>() {
		{
			// Only these two keys form the poller set.
			add(PUBLISHING_TABLE);// PUBLISHING_TABLE
			add(PUBLISH_CHILD_DATA);
		}
	};

	// metadata: JDBC
	public static final Set<String> JSON_JDBC_KEYS = new HashSet<String>() {
		{
			// All six connection keys, PASSWORD included, share this one set.
			add(USER_NAME);
			add(PASSWORD);
			add(DB_URL);
			add(DB_DRIVER);
			add(MAX_CONNECTIONS);
			add(LOGIN_TIMEOUT);
		}
	};

	/**
	 * Unlike the other keys this one is mixed case ("DataMerger"), and HashSet lookups are
	 * case-sensitive, so only that exact spelling matches its entry in DATA_MERGER_ACT_KEYS.
	 */
	public static final String DATA_MERGER = "DataMerger";
	public static final String TIMEOUT = "TIMEOUT";
	public static final String UPSERT = "UPSERT";
	public static final String PRECOMMIT_STORED_PROC = "PRECOMMITSTOREDPROCEDURE";
	
	public static final String BULK_INSERT_SIZE = "SUBBULKINSERTSIZE"; 
	public static final String EMPTY_STRING_TO_DEFAULT = "SETEMPTYSTRINGTODEFAULT";
	public static final String DATE_PATTERN = "DATEPATTERN";
	public static final String TIME_PATTERN = "TIMEPATTERN";
	public static final String TIMESTAMP_PATTERN = "TIMESTAMPPATTERN";
	public static final String HANDLE_BULK_INSERT_EX = "BULKINSERTERRORHANDLING";
	public static final String BATCH_COMMIT_SIZE = "SUBBATCHCOMMITSIZE";
	/**
	 * The key strings differ from the constant names: "RUNTIMESCHEMA" and "ORIGINALSCHEMA".
	 */
	public static final String RUNTIME_OTHER_SCHEMA = "RUNTIMESCHEMA";
	public static final String DESIGNTIME_OTHER_SCHEMA = "ORIGINALSCHEMA";
	/**
	 * Thirteen entries; the three pattern keys also appear in the requester set, and both schema
	 * keys also appear in the poller set.
	 */
	public static final Set<String> DATA_MERGER_ACT_KEYS = new HashSet<String>() {
		{
			add(DATA_MERGER);
			add(TIMEOUT);
			add(UPSERT);
			add(EMPTY_STRING_TO_DEFAULT);
			add(PRECOMMIT_STORED_PROC);
			add(DATE_PATTERN);
			add(TIME_PATTERN);
			add(TIMESTAMP_PATTERN);
			add(BULK_INSERT_SIZE);
			add(BATCH_COMMIT_SIZE);
			add(HANDLE_BULK_INSERT_EX);
			add(DESIGNTIME_OTHER_SCHEMA);
			add(RUNTIME_OTHER_SCHEMA);
		}
	};
	
	
	public static final String DATA_EVENT_POLLER = "DataEventPoller";

	public static final String POLLING_INTERVAL = "POLLINGINTERVAL";
	public static final String POLLING_BATCH_SIZE = "POLLINGBATCHSIZE";
	public static final String LOAD_BALANCING = "LOADBALANCING";
	public static final String REC_PER_EVENT = "RECORDPEREVENT";
	public static final String LOAD_MUTEX_NAME = "LOADMUTEXNAME";
	/**
	 * The key string is "POLLINGCOMMITFORDB2", not "READCOMMIT".
	 */
	public static final String READ_COMMIT = "POLLINGCOMMITFORDB2";
	public static final String PUBAUTONF = "PUBAUTONF";
	public static final String REPUBLISH_S_REC = "REPUBLISHSRECORD";
	public static final String HINT = "HINT";
	
	/**
	 * Twelve entries, led by the mixed-case "DataEventPoller".
	 */
	public static final Set<String> DATA_POLLER_ACT_KEYS = new HashSet<String>() {
		{
			add(DATA_EVENT_POLLER);
			add(POLLING_INTERVAL);
			add(POLLING_BATCH_SIZE);
			add(LOAD_BALANCING);
			add(REC_PER_EVENT);
			add(LOAD_MUTEX_NAME);
			add(READ_COMMIT);
			add(DESIGNTIME_OTHER_SCHEMA);
			add(RUNTIME_OTHER_SCHEMA);
			add(PUBAUTONF);
			add(REPUBLISH_S_REC);
			add(HINT);
		}
	};
	
	public static final String DATA_REQUESTER = "DataRequester";
	public static final String MAX_ROWS = "MAXROWS";
	public static final String STMT_CACHE = "STMTCACHE";
	/**
	 * Six entries, led by the mixed-case "DataRequester"; the pattern keys are shared with the
	 * merger set.
	 */
	public static final Set<String> DATA_REQUESTER_ACT_KEYS = new HashSet<String>() {
		{
			add(DATA_REQUESTER);
			add(MAX_ROWS);
			add(STMT_CACHE);
			add(DATE_PATTERN);
			add(TIME_PATTERN);
			add(TIMESTAMP_PATTERN);
		}
	};

}
