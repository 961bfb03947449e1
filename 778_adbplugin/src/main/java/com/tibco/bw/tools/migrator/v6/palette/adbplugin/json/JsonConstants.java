/*
 * Holds the names used to navigate the JSON configuration, along with the key sets that decide
 * which entries are copied out of each section. Section and activity names choose an object and a
 * key set in ADBJsonConfigurationReader, while the upper-case keys fill the sets. Several keys
 * appear in more than one set. Each set is an anonymous HashSet subclass filled in an instance
 * initializer, built once when the interface is initialised.
 */
package com.tibco.bw.tools.migrator.v6.palette.adbplugin.json;

import java.util.HashSet;
import java.util.Set;

/**
 * Interface fields are implicitly public, static and final, so these literal Strings are
 * compile-time constants and can serve as switch case labels.
 */
public interface JsonConstants {
	String FILE_NAME = "adapter2plugin.json";
	String ADAPTER_2_PLUGIN = "adapter2plugin";
	/**
	 * plugin, bwpluginadb and activity are the three nested objects the mapper check walks, in
	 * that order.
	 */
	String PLUGIN ="plugin"; 
	String BW_PLUGIN_ADB = "bwpluginadb";
	String SHAREDRESOURCE ="sharedresource";
	/**
	 * These four section names are matched by the shared-resource switch; dbRequester is matched
	 * but reads no values.
	 */
	String ADB_CONFIG_RESOURCE = "adbResource";
	String ADB_CONFIG_DB_MERGER =  "dbMerger";
	String ADB_CONFIG_DB_REQUESTER = "dbRequester";
	String ADB_CONFIG_DB_POLLER =  "dbPoller";
	String COMMON =  "common";
	String COMMENT =  "comment";
	/**
	 * Used to name the missing object in the JDBC lookup's error message, since that lookup passes
	 * no element name.
	 */
	String JDBC_CONNECTION =  "jdbcConnection";
	String ACTIVITY =  "activity";
	String IS_MAPPER_ENABLED = "isMapperEnabled";
	
	/* ADB shared resource constants */
	String DEFAULT_SCHEMA = "DEFAULTSCHEMA";
	String NUMBER_OF_THREADS = "NUMBEROFTHREADS";
	String EXCEPTION_TABLE = "EXCEPTIONSTABLE";
	String OPAQUE_TABLE = "OPQEXCPTABLE";
	String MODE = "MODE";
	String USE_CUSTOM_OPERATION = "USECUSTOMOPERATION";
	String SET_CLIENT_INFO = "SETCLIENTINFO";
	String STORAGE_MODE = "STORAGEMODE";
	String PUBLISHING_TABLE = "PUBLISHINGTABLE";
	String UPDATE_MODE = "UPDATEMODE";
	String PUBLISH_CHILD_DATA = "PUBLISHCHILDDATA";
	
	String USER_NAME = "USERNAME";
	String PASSWORD = "PASSWORD";
	String DB_URL = "DATABASEURL";
	String DB_DRIVER = "DATABASEDRIVER";
	String MAX_CONNECTIONS= "MAXIMUMCONNECTIONS";
	String LOGIN_TIMEOUT= "LOGINTIMEOUT";

	/* DefaultSchema, NumberOfThreads, setClientInfo, dbPoller, dbMerger */
	
	Set<String> JSON_SR_KEYS = new HashSet<String>() {{
		// The set also holds the two section names upper-cased, so dbPoller becomes DBPOLLER and
		// dbMerger becomes DBMERGER.
		add(DEFAULT_SCHEMA);
		add(NUMBER_OF_THREADS);
		add(SET_CLIENT_INFO);
		add(ADB_CONFIG_DB_POLLER.toUpperCase());
		add(ADB_CONFIG_DB_MERGER.toUpperCase());
	}};
	
	/* ADB dbMerger constants */
	String DATABASE_NAME = "DATABASENAME";
	/**
	 * DATABASE_NAME and TABLESPACE_NAME belong to both the dbMerger and dbPoller sets.
	 */
	String TABLESPACE_NAME = "TABLESPACENAME";
	String LOB_TABLESPACE_NAME = "LOBTABLESPACENAME";

	Set<String> JSON_DBMERGER_KEYS = new HashSet<String>() {{
		add(EXCEPTION_TABLE);
		add(OPAQUE_TABLE);
		add(DATABASE_NAME); 
		add(TABLESPACE_NAME);
		add(LOB_TABLESPACE_NAME);
	}};

	/* ADB dbRequester constants */
	Set<String> JSON_DBREQUESTER_KEYS = new HashSet<String>() {{
		add(MODE);
		add(USE_CUSTOM_OPERATION);
	}};

	/* ADB dbPoller */
	String STORAGE_GROUP = "STORAGEGROUP";
	String BUFFER_POOL = "BUFFERPOOL";
	String INDEX_SUFFIX = "INDEXSUFFIX";
	String TRIGGER_SUFFIX = "TRIGGERSUFFIX";
	String TRIGGER_OPTION = "TRIGGEROPTION";

	Set<String> JSON_DBPOLLER_KEYS = new HashSet<String>() {{
		add(PUBLISHING_TABLE);
		add(PUBLISH_CHILD_DATA);
		add(DATABASE_NAME);
		add(TABLESPACE_NAME);
		add(STORAGE_GROUP); 
		add(BUFFER_POOL);
		add(INDEX_SUFFIX);
		add(TRIGGER_SUFFIX);
		add(TRIGGER_OPTION);
	}};

	/* inner object of client resource jdbcConnection property  */
	Set<String> JSON_JDBC_KEYS = new HashSet<String>() {{
		add(USER_NAME);
		add(PASSWORD);
		add(DB_URL);
		add(DB_DRIVER);
		add(MAX_CONNECTIONS);
		add(LOGIN_TIMEOUT);
	}};

	/* DataMerger Activity Keys */
	String DATA_MERGER = "DataMerger";
	String TIMEOUT = "TIMEOUT";
	String UPSERT = "UPSERT";
	String PRECOMMIT_STORED_PROC = "PRECOMMITSTOREDPROCEDURE";
	String BULK_INSERT_SIZE = "SUBBULKINSERTSIZE";
	String EMPTY_STRING_TO_DEFAULT = "SETEMPTYSTRINGTODEFAULT";
	String DATE_PATTERN = "DATEPATTERN";
	String TIME_PATTERN = "TIMEPATTERN";
	String TIMESTAMP_PATTERN = "TIMESTAMPPATTERN";
	String HANDLE_BULK_INSERT_EX = "BULKINSERTERRORHANDLING";
	String BATCH_COMMIT_SIZE = "SUBBATCHCOMMITSIZE";
	String RUNTIME_OTHER_SCHEMA = "RUNTIMESCHEMA";
	String DESIGNTIME_OTHER_SCHEMA = "ORIGINALSCHEMA"; 
	String EMPTY_STRING_AS_NULL = "SETEMPTYSTRINGASNULL";

	/**
	 * The set begins with the activity name DataMerger in its mixed case, alongside the upper-case
	 * keys; the poller and requester sets follow the same pattern.
	 */
	Set<String> DATA_MERGER_ACT_KEYS = new HashSet<String>() {{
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
		// These two schema keys are shared with the DataEventPoller set.
		add(DESIGNTIME_OTHER_SCHEMA);
		add(RUNTIME_OTHER_SCHEMA); 
		add(EMPTY_STRING_AS_NULL);
	}};

	/* DataEventPoller Activity Keys */
	String DATA_EVENT_POLLER = "DataEventPoller";
	String POLLING_INTERVAL = "POLLINGINTERVAL";
	String POLLING_BATCH_SIZE = "POLLINGBATCHSIZE";
	String LOAD_BALANCING = "LOADBALANCING";
	String REC_PER_EVENT = "RECORDPEREVENT";
	String LOAD_MUTEX_NAME = "LOADMUTEXNAME";
	String READ_COMMIT = "POLLINGCOMMITFORDB2";
	String PUBAUTONF = "PUBAUTONF";
	String REPUBLISH_S_REC = "REPUBLISHSRECORD";
	String HINT = "HINT";
	String ACKMODE = "ACKMODE";
	String USENILATTRIBUTE = "USENILATTRIBUTE";
	
	Set<String> DATA_POLLER_ACT_KEYS = new HashSet<String>() {{
		add(DATA_EVENT_POLLER);
		add(POLLING_INTERVAL);
		add(POLLING_BATCH_SIZE);
		add(LOAD_BALANCING);
		add(REC_PER_EVENT);
		add(LOAD_MUTEX_NAME);
		add(READ_COMMIT);
		add(RUNTIME_OTHER_SCHEMA);
		add(DESIGNTIME_OTHER_SCHEMA);
		add(PUBAUTONF);
		add(REPUBLISH_S_REC);
		add(HINT);
		add(ACKMODE);
		add(USENILATTRIBUTE);
	}};

	/* DataRequester Activity Keys */
	String DATA_REQUESTER = "DataRequester";
	String MAX_ROWS = "MAXROWS";
	String STMT_CACHE = "STMTCACHE";
	/**
	 * TIMEOUT_REQUESTER is a key separate from TIMEOUT, so the requester and merger timeouts stay
	 * distinct entries.
	 */
	String TIMEOUT_REQUESTER = "TIMEOUT_REQUESTER";

	Set<String> DATA_REQUESTER_ACT_KEYS = new HashSet<String>() {{
		add(DATA_REQUESTER);
		add(MAX_ROWS);
		add(STMT_CACHE);
		// The date, time and timestamp pattern keys are shared with the DataMerger set.
		add(DATE_PATTERN);
		add(TIME_PATTERN);
		add(TIMESTAMP_PATTERN);
		add(TIMEOUT_REQUESTER);
	}};

}
