/*
 * Plain local names, with no namespace, for adapter settings grouped by publisher, subscriber,
 * column and request-response use. Most of them equal the local part of a name in
 * ADBAdapterExpandedNameConstants, so adding the ADB namespace to such a string gives the same
 * qualified name.
 */
package com.tibco.bw.plugin.adbplugin.util;

public interface ADBAdapterMigrationConstants {
	
	 
	//==============================================ADB Plugin Constants ======================================================================

	
	public static final String BATCH_COMMIT_SIZE= "batchCommitSize";
	public static final String BULK_INSERT_SIZE= "serviceBulkInsertSize";
	public static final String PRECOMMIT_STORED_PROC= "preCommitStoredProcedure";
	public static final String NAME= "name";

	
	public static final String POLLING_INTERVAL="pollingInterval";
	/**
	 * POLLING_BATCH_SIZE and MAX_ROWS below hold the same string "maxRows", so a map keyed by
	 * these constants keeps only one of the two entries.
	 */
	public static final String POLLING_BATCH_SIZE="maxRows";
	public static final String STORAGE_MODE="storageMode";
	public static final String PUBLISHING_TABLE="publishingTable";
	public static final String UPDATE_MODE="updateMode";
	public static final String ENABLE_LOAD_BALANCING="loadBalancing";
	public static final String GROUP_SIZE="groupSize";
	public static final String MUTEX_NAME="loadMutexName";
	public static final String PUBLISH_CHILD_DATA="publishChildData";
	public static final String POLLING_COMMIT_FOR_DB2="pollingCommitForDB2";
	
	public static final String SOURCE_TABLE = "sourceTable";
	public static final String CLASS_REFERENCE = "classReference";
	public static final String ALLOW_KEYS = "allowKeys";
	/**
	 * The value refTable does not equal the local part referredObject used by X_REFERRED_TABLE.
	 */
	public static final String REFFERED_TABLE = "refTable";
	
	public static final String DATABASE_NAME = "databaseName";
	public static final String TABLESPACE_NAME = "tableSpaceName";
	public static final String STORAGE_GROUP = "storageGroup";
	public static final String BUFFER_POOL = "bufferPool";
	public static final String INDEX_SUFFIX = "indexSuffix";
	public static final String TRIGGER_SUFFIX = "triggerSuffix";
	public static final String TRIGGER_OPTION = "triggerOption";
	public static final String LOB_TABLESPACE_NAME = "lobTableSpaceName";
	public static final String EXCEPTION_TABLE = "exceptionsTable";
	
	public static final String OPQ_EXCPETION_TABLE = "opqExcpTable";
	public static final String USE_OPQ_EXCEPTION_TABLE = "useOpqExcpTable";
	
	
	//For Subscriber
	public static final String DEST_TABLE = "destinationTable";


	//For ColumnsToPublish
	public static final String COL_NAME = "colName";
	/**
	 * These and COL_NAME above line up with the colname, use, userKey and isUpdateTrigger
	 * properties of ColumnDetails.
	 */
	public static final String USE = "use";
	public static final String USER_KEY = "userKey";
	public static final String UPDATE_TRIGGER = "isUpdateTrigger";
	
	
	public static final String SERVER_MODE = "serverMode";
	public static final String USE_CUSTOM_OPERATION = "showCustomOp";
	public static final String MAX_ROWS = "maxRows";
	
}
