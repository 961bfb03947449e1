/*
 * Holds the XML qualified names, each built once at class initialisation through
 * ExpandedName.makeName, that the plugin uses for elements of the adapter configuration. Two
 * namespaces are in play. The one ending in aemeta/adapter/2002 holds instance id, description,
 * designer, resource descriptions, vendor and the DB2AS400 library. The one ending in
 * adapter/ADB/2002 holds every other name. Several fields are built from the same namespace and
 * local name, so they name one element and match each other. A change to one of these pairs has to
 * be made to its twin as well.
 */
package com.tibco.bw.plugin.adbplugin.util;

import com.tibco.xml.data.primitive.ExpandedName;

/**
 * Every member is static, so callers read the names through the class without creating an
 * instance.
 */
public class ADBAdapterExpandedNameConstants {
	
	/*
	 *  expanded names used in common meta data
	 */
	
	public static ExpandedName X_INSTANCEID = ExpandedName.makeName("http://www.tibco.com/xmlns/aemeta/adapter/2002","instanceId"); 
	/**
	 * X_DESCRIPTION and X_AESDK_DESC below use the same namespace and the same local name
	 * "description", so they are the same name.
	 */
	public static ExpandedName X_DESCRIPTION = ExpandedName.makeName("http://www.tibco.com/xmlns/aemeta/adapter/2002","description"); 
	/**
	 * The four JDBC names store their values under local parts with a runtime prefix (runtimeUrl,
	 * runtimeDriver, runtimeUser, runtimePassword), so the field names and the XML local names
	 * differ.
	 */
	public static ExpandedName X_JDBC_URL = ExpandedName.makeName("http://www.tibco.com/xmlns/adapter/ADB/2002","runtimeUrl"); 
	public static ExpandedName X_JDBC_DRIVER = ExpandedName.makeName("http://www.tibco.com/xmlns/adapter/ADB/2002","runtimeDriver"); 
	public static ExpandedName X_JDBC_UNAME = ExpandedName.makeName("http://www.tibco.com/xmlns/adapter/ADB/2002","runtimeUser"); 
	public static ExpandedName X_JDBC_PWD = ExpandedName.makeName("http://www.tibco.com/xmlns/adapter/ADB/2002","runtimePassword"); 
	public static ExpandedName X_DEFAULT_SCHEMA = ExpandedName.makeName("http://www.tibco.com/xmlns/adapter/ADB/2002","defaultSchema"); 
	public static ExpandedName X_ACTIVE_DB = ExpandedName.makeName("http://www.tibco.com/xmlns/adapter/ADB/2002","activedb");
	public static ExpandedName X_ADAPTER = ExpandedName.makeName("http://www.tibco.com/xmlns/adapter/ADB/2002","adapter");
	public static ExpandedName X_OPERATIONS = ExpandedName.makeName("http://www.tibco.com/xmlns/adapter/ADB/2002","operations");
	public static ExpandedName X_DEFAULT_DATASOURCE = ExpandedName.makeName("http://www.tibco.com/xmlns/adapter/ADB/2002","defaultDataSource");
	public static ExpandedName X_SUBSCRIBER_NODE = ExpandedName.makeName("http://www.tibco.com/xmlns/adapter/ADB/2002","subscriber");
	public static ExpandedName X_PUBLISHER_NODE = ExpandedName.makeName("http://www.tibco.com/xmlns/adapter/ADB/2002","publisher");
	public static ExpandedName X_SERVER_NODE = ExpandedName.makeName("http://www.tibco.com/xmlns/adapter/ADB/2002","server");
	
	/**
	 * These have counterparts among the ADBSubscriberConfigProps keys BATCH_COMMIT_SIZE,
	 * BULK_INSERT_SIZE and PRECOMMIT_STORED_PROC. X_PRECOMMIT_STORED_PROCEDURE further down builds
	 * the same name as X_PRECOMMIT_STORED_PROC.
	 */
	public static ExpandedName X_BATCH_COMMIT_SIZE = ExpandedName.makeName("http://www.tibco.com/xmlns/adapter/ADB/2002","batchCommitSize");
	public static ExpandedName X_BULK_INSERT_SIZE = ExpandedName.makeName("http://www.tibco.com/xmlns/adapter/ADB/2002","serviceBulkInsertSize");
	public static ExpandedName X_PRECOMMIT_STORED_PROC = ExpandedName.makeName("http://www.tibco.com/xmlns/adapter/ADB/2002","preCommitStoredProcedure");

	public static ExpandedName X_DEST_TABLE = ExpandedName.makeName("http://www.tibco.com/xmlns/adapter/ADB/2002","destinationTable");

	/**
	 * X_NAME and X_TABLE_NAME both resolve to the local name "name" in the ADB namespace, so one
	 * element name serves both.
	 */
	public static ExpandedName X_NAME = ExpandedName.makeName("http://www.tibco.com/xmlns/adapter/ADB/2002","name");

	
	/**
	 * These and X_AESDK_DB2AS400_LIBRARY belong to the aemeta namespace, not the ADB one. Looking
	 * them up with the ADB namespace would not match.
	 */
	public static ExpandedName X_AESDK_DESIGNER = ExpandedName.makeName("http://www.tibco.com/xmlns/aemeta/adapter/2002","designer");
	public static ExpandedName X_AESDK_RESDESC = ExpandedName.makeName("http://www.tibco.com/xmlns/aemeta/adapter/2002","resourceDescriptions");
	public static ExpandedName X_AESDK_DESC = ExpandedName.makeName("http://www.tibco.com/xmlns/aemeta/adapter/2002","description"); 
	public static ExpandedName X_AESDK_VENDOR = ExpandedName.makeName("http://www.tibco.com/xmlns/aemeta/adapter/2002","vendor");
	public static ExpandedName X_AESDK_DB2AS400_LIBRARY = ExpandedName.makeName("http://www.tibco.com/xmlns/aemeta/adapter/2002","db2AS400Library");
	/**
	 * Publisher settings that follow the keys POLLING_INTERVAL through POLLING_COMMIT_FOR_DB2 in
	 * ADBPublisherConfigProps.
	 */
	public static ExpandedName X_POLLING_INTERVAL = ExpandedName.makeName("http://www.tibco.com/xmlns/adapter/ADB/2002","pollingInterval");
	/**
	 * The polling batch size uses local name maxRows, as X_MAX_ROWS does, so the two fields are
	 * one and the same element name in the ADB namespace.
	 */
	public static ExpandedName X_POLLING_BATCH_SIZE = ExpandedName.makeName("http://www.tibco.com/xmlns/adapter/ADB/2002","maxRows");
	public static ExpandedName X_STORAGE_MODE = ExpandedName.makeName("http://www.tibco.com/xmlns/adapter/ADB/2002","storageMode");
	public static ExpandedName X_PUBLISHING_TABLE = ExpandedName.makeName("http://www.tibco.com/xmlns/adapter/ADB/2002","publishingTable");
	public static ExpandedName X_UPDATE_MODE = ExpandedName.makeName("http://www.tibco.com/xmlns/adapter/ADB/2002","updateMode");
	public static ExpandedName X_ENABLE_LOAD_BALANCING = ExpandedName.makeName("http://www.tibco.com/xmlns/adapter/ADB/2002","loadBalancing");
	public static ExpandedName X_GROUP_SIZE = ExpandedName.makeName("http://www.tibco.com/xmlns/adapter/ADB/2002","groupSize");
	public static ExpandedName X_MUTEX_NAME = ExpandedName.makeName("http://www.tibco.com/xmlns/adapter/ADB/2002","loadMutexName");
	public static ExpandedName X_PUBLISH_CHILD_DATA = ExpandedName.makeName("http://www.tibco.com/xmlns/adapter/ADB/2002","publishChildData");
	public static ExpandedName X_POLLING_COMMIT_FOR_DB2 = ExpandedName.makeName("http://www.tibco.com/xmlns/adapter/ADB/2002","pollingCommitForDB2");
	public static ExpandedName X_SOURCE_TABLE = ExpandedName.makeName("http://www.tibco.com/xmlns/adapter/ADB/2002","sourceTable");
	public static ExpandedName X_COLUMNS_TO_PUBLISH = ExpandedName.makeName("http://www.tibco.com/xmlns/adapter/ADB/2002","columnsToPublish");
	/**
	 * X_USER_DEFINED_KEYS and X_USER_DEFINED_KEY both resolve to userDefinedKey in the ADB
	 * namespace.
	 */
	public static ExpandedName X_USER_DEFINED_KEYS = ExpandedName.makeName("http://www.tibco.com/xmlns/adapter/ADB/2002","userDefinedKey");
	/**
	 * Its local part is columnsToFireUpdateTrigger. ADBAdapterMigrationConstants.UPDATE_TRIGGER
	 * holds isUpdateTrigger, so the two strings are different names.
	 */
	public static ExpandedName X_UPDATE_TRIGGER = ExpandedName.makeName("http://www.tibco.com/xmlns/adapter/ADB/2002","columnsToFireUpdateTrigger");
	public static ExpandedName X_CLASS_REFERENCE = ExpandedName.makeName("http://www.tibco.com/xmlns/adapter/ADB/2002","classReference");
	public static ExpandedName X_ALLOW_KEYS = ExpandedName.makeName("http://www.tibco.com/xmlns/adapter/ADB/2002","allowKeys");
	public static ExpandedName X_CHILD_TABLE_ORDER_BY = ExpandedName.makeName("http://www.tibco.com/xmlns/adapter/ADB/2002","childTableOrderbys");
	/**
	 * Its local part is referredObject, while ADBAdapterMigrationConstants.REFFERED_TABLE holds
	 * refTable.
	 */
	public static ExpandedName X_REFERRED_TABLE = ExpandedName.makeName("http://www.tibco.com/xmlns/adapter/ADB/2002","referredObject");
	
	/**
	 * Names for schemas, tables and table placement: database, tablespace, storage group, buffer
	 * pool, the index and trigger suffixes, the trigger option and the LOB tablespace.
	 */
	public static ExpandedName X_SCHEMAS = ExpandedName.makeName("http://www.tibco.com/xmlns/adapter/ADB/2002","schemas");
	public static ExpandedName X_TABLE = ExpandedName.makeName("http://www.tibco.com/xmlns/adapter/ADB/2002","table");
	public static ExpandedName X_TABLE_NAME = ExpandedName.makeName("http://www.tibco.com/xmlns/adapter/ADB/2002","name");
	public static ExpandedName X_DBMS_TYPE = ExpandedName.makeName("http://www.tibco.com/xmlns/adapter/ADB/2002","dbmsType");
	public static ExpandedName X_DATABASE_NAME = ExpandedName.makeName("http://www.tibco.com/xmlns/adapter/ADB/2002","databaseName");
	public static ExpandedName X_TABLESPACE_NAME = ExpandedName.makeName("http://www.tibco.com/xmlns/adapter/ADB/2002","tableSpaceName");
	public static ExpandedName X_STORAGE_GROUP = ExpandedName.makeName("http://www.tibco.com/xmlns/adapter/ADB/2002","storageGroup");
	public static ExpandedName X_BUFFER_POOL = ExpandedName.makeName("http://www.tibco.com/xmlns/adapter/ADB/2002","bufferPool");
	public static ExpandedName X_INDEX_SUFFIX = ExpandedName.makeName("http://www.tibco.com/xmlns/adapter/ADB/2002","indexSuffix");
	public static ExpandedName X_TRIGGER_SUFFIX = ExpandedName.makeName("http://www.tibco.com/xmlns/adapter/ADB/2002","triggerSuffix");
	public static ExpandedName X_TRIGGER_OPTION = ExpandedName.makeName("http://www.tibco.com/xmlns/adapter/ADB/2002","triggerOption");
	public static ExpandedName X_LOB_TABLESPACE_NAME = ExpandedName.makeName("http://www.tibco.com/xmlns/adapter/ADB/2002","lobTableSpaceName");
	/**
	 * Exception-table names. X_PRECOMMIT_STORED_PROCEDURE builds the same name as
	 * X_PRECOMMIT_STORED_PROC above.
	 */
	public static ExpandedName X_EXCEPTIONTABLE = ExpandedName.makeName("http://www.tibco.com/xmlns/adapter/ADB/2002","exceptionsTable");
	public static ExpandedName X_PRECOMMIT_STORED_PROCEDURE = ExpandedName.makeName("http://www.tibco.com/xmlns/adapter/ADB/2002","preCommitStoredProcedure");
	public static ExpandedName X_OPAQUE_EXCEPTION_TABLE = ExpandedName.makeName("http://www.tibco.com/xmlns/adapter/ADB/2002","opqExcpTable");
	public static ExpandedName X_USE_OPAQUE_EXCEPTION_TABLE = ExpandedName.makeName("http://www.tibco.com/xmlns/adapter/ADB/2002","useOpqExcpTable");
	
	/**
	 * Names for subscribed columns, child exception table mappings and the request-response
	 * settings serverMode, showCustomOp and maxRows. The last one shares its local name with
	 * X_POLLING_BATCH_SIZE.
	 */
	public static ExpandedName X_COLS_TO_SUBSCRIBE = ExpandedName.makeName("http://www.tibco.com/xmlns/adapter/ADB/2002", "columnsToSubscribe");
	public static ExpandedName X_USER_DEFINED_KEY = ExpandedName.makeName("http://www.tibco.com/xmlns/adapter/ADB/2002","userDefinedKey");
	public static ExpandedName X_CHILD_EXCP_TABLE_MAPPING = ExpandedName.makeName("http://www.tibco.com/xmlns/adapter/ADB/2002", "childExcpTableMappings");
	public static ExpandedName X_SERVER_MODE = ExpandedName.makeName("http://www.tibco.com/xmlns/adapter/ADB/2002", "serverMode");
	/**
	 * The field refers to a custom operation, but its local part is showCustomOp.
	 */
	public static ExpandedName X_USE_CUSTOM_OPERATION = ExpandedName.makeName("http://www.tibco.com/xmlns/adapter/ADB/2002", "showCustomOp");
	public static ExpandedName X_MAX_ROWS = ExpandedName.makeName("http://www.tibco.com/xmlns/adapter/ADB/2002", "maxRows");
	
	
}
