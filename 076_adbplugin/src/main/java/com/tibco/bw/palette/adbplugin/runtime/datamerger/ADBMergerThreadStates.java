/*
 * Bundles the references a merger statement thread works with: the merger catalog, DB connection,
 * activity context, shared connection resource and batch/bulk catalog, all passed to the
 * constructor unchanged. It also holds a StmtStore and a table cache keyed by String, both created
 * new for each instance. Only getters are offered, but the fields are public. The getters return
 * the live objects, so a caller's changes to the store or the cache change this instance.
 */
package com.tibco.bw.palette.adbplugin.runtime.datamerger;

import com.tibco.bw.palette.adbplugin.runtime.db.DBConnection;
import com.tibco.bw.palette.adbplugin.runtime.db.DBTable;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.sharedresource.adbplugin.runtime.ADBPluginConnectionResource;

import java.util.HashMap;

public class ADBMergerThreadStates<N> {
	/**
	 * The store is created per instance, so cached prepared statements are never shared between
	 * two thread-state objects.
	 */
	public StmtStore stmtStore = new StmtStore();
	
	public ADBMergerCatalog mergerCatalog;
	
	public DBConnection dbConnection;
	
	public HashMap<String, DBTable> cacheTable = new HashMap<String, DBTable>();
	
	/**
	 * The null initializer is always overwritten by the constructor, which assigns the passed
	 * context, even if that context is null.
	 */
	public ActivityContext<N> activityContext = null;
	
	public ADBPluginConnectionResource sharedResourceobject;


	public BatchAndBulkCatalog batchAndBulkCatalog;
	
	public ADBMergerThreadStates(ADBPluginConnectionResource sharedResourceobject,ADBMergerCatalog mergerCatalog, DBConnection dbConnection,ActivityContext<N> activityContext,BatchAndBulkCatalog batchAndBulkCatalog){
		this.mergerCatalog = mergerCatalog;
		this.dbConnection = dbConnection;
		this.activityContext = activityContext;
		this.sharedResourceobject = sharedResourceobject;
		this.batchAndBulkCatalog = batchAndBulkCatalog;
	}

	public StmtStore getStmtStore() {
		return stmtStore;
	}

	public ADBMergerCatalog getMergerCatalog() {
		return mergerCatalog;
	}

	public DBConnection getDbConnection() {
		return dbConnection;
	}

	public HashMap<String, DBTable> getCacheTable() {
		return cacheTable;
	}

	public ActivityContext<N> getActivityContext() {
		return activityContext;
	}

	public ADBPluginConnectionResource getSharedResourceobject() {
		return sharedResourceobject;
	}

	public BatchAndBulkCatalog getBatchAndBulkCatalog() {
		return batchAndBulkCatalog;
	}


}
