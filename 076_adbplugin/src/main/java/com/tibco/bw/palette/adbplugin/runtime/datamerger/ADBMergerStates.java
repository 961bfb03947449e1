/*
 * Holds the mutable state for one merger unit of work. The constructor reads the shared references
 * (connection resource, merger catalog, DB connection, activity context, batch/bulk catalog) from
 * a SubDataThreadAssistant. It takes the subscription cache and cache map from its caller, and it
 * starts a new StmtStore along with flags and counters at fixed defaults. Every field is public
 * and also has a getter and setter, so callers may read or replace state either way. This class
 * checks no values and keeps no links between fields.
 */
package com.tibco.bw.palette.adbplugin.runtime.datamerger;

import com.tibco.bw.palette.adbplugin.runtime.db.DBConnection;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.sharedresource.adbplugin.runtime.ADBPluginConnectionResource;

import java.util.Map;

public class ADBMergerStates<N> {

	public ADBPluginConnectionResource sharedResourceobject;
	
	public ADBMergerCatalog mergerCatalog;
	
	public DBConnection dbConnection;
	
	public SubDataThreadAssistant<N> threadAssistant;
	
	public Map<String,ADBSubscriptionCache> subCacheMap;
	
	public ADBSubscriptionCache subCache;
	
	public StmtStore stmtStore;
	
	/**
	 * This flag and the one below start false and change only through a setter or a direct field
	 * write. Nothing in this class reads them.
	 */
	public boolean isThrownBydoParentChildOperation;
	
	public boolean isThrownBydoGroupMess;
	
	public ActivityContext<N> activityContext;
	
	public boolean isForDefaultSession;
	
	public boolean defaultSessionWithBulk;
	
	public boolean isSuccessfulTransaction;
	
	/**
	 * This counter and groupRowIndex start at zero. Nothing here increments them, so callers must
	 * advance them through the setters.
	 */
	public int defaultSessionBatchCommitCount ;
	
	public boolean prcdIsRollback;
	
	public int groupRowIndex;
	
	public BatchAndBulkCatalog batchAndBulkCatalog;
		
	/**
	 * threadAssistantObj must be non-null because it is dereferenced at once. The five shared
	 * references are read from it only here, so replacing one in the assistant later does not
	 * change this object.
	 */
	public ADBMergerStates(SubDataThreadAssistant<N> threadAssistantObj, ADBSubscriptionCache subCacheObj, Map<String,ADBSubscriptionCache> subCacheMapObj){
		this.threadAssistant = threadAssistantObj;
		this.sharedResourceobject = this.threadAssistant.getSharedResourceobject();
		this.mergerCatalog = this.threadAssistant.getMergerCatalog();
		this.dbConnection = this.threadAssistant.getDbConnection();
		this.activityContext = this.threadAssistant.getActivityContext();
		this.batchAndBulkCatalog = this.threadAssistant.getBatchAndBulkCatalog();
		this.subCache = subCacheObj;
		this.subCacheMap = subCacheMapObj;
		// Each instance gets its own StmtStore, so prepared statements cached through one
		// ADBMergerStates are not visible through another.
		this.stmtStore = new StmtStore();
		this.isThrownBydoParentChildOperation = false;
		this.isThrownBydoGroupMess = false;
		// Of the flags, only isForDefaultSession and isSuccessfulTransaction start true. A
		// transaction therefore counts as successful until some caller sets it false.
		this.isForDefaultSession = true;
		this.defaultSessionWithBulk = false;
		this.isSuccessfulTransaction  = true;
		this.defaultSessionBatchCommitCount = 0;
		this.prcdIsRollback = false;
		this.groupRowIndex = 0;
	}

	public ADBPluginConnectionResource getSharedResourceobject() {
		return sharedResourceobject;
	}

	public void setSharedResourceobject(
			ADBPluginConnectionResource sharedResourceobject) {
		this.sharedResourceobject = sharedResourceobject;
	}

	public ADBMergerCatalog getMergerCatalog() {
		return mergerCatalog;
	}

	public void setMergerCatalog(ADBMergerCatalog mergerCatalog) {
		this.mergerCatalog = mergerCatalog;
	}

	public DBConnection getDbConnection() {
		return dbConnection;
	}

	public void setDbConnection(DBConnection dbConnection) {
		this.dbConnection = dbConnection;
	}

	public SubDataThreadAssistant<N> getThreadAssistant() {
		return threadAssistant;
	}

	public void setThreadAssistant(SubDataThreadAssistant<N> threadAssistant) {
		this.threadAssistant = threadAssistant;
	}

	public Map<String, ADBSubscriptionCache> getSubCacheMap() {
		return subCacheMap;
	}

	public void setSubCacheMap(Map<String, ADBSubscriptionCache> subCacheMap) {
		this.subCacheMap = subCacheMap;
	}

	public ADBSubscriptionCache getSubCache() {
		return subCache;
	}

	public void setSubCache(ADBSubscriptionCache subCache) {
		this.subCache = subCache;
	}

	public StmtStore getStmtStore() {
		return stmtStore;
	}

	public void setStmtStore(StmtStore stmtStore) {
		this.stmtStore = stmtStore;
	}

	public boolean isThrownBydoParentChildOperation() {
		return isThrownBydoParentChildOperation;
	}

	public void setThrownBydoParentChildOperation(
			boolean isThrownBydoParentChildOperation) {
		this.isThrownBydoParentChildOperation = isThrownBydoParentChildOperation;
	}

	public boolean isThrownBydoGroupMess() {
		return isThrownBydoGroupMess;
	}

	public void setThrownBydoGroupMess(boolean isThrownBydoGroupMess) {
		this.isThrownBydoGroupMess = isThrownBydoGroupMess;
	}

	public ActivityContext<N> getActivityContext() {
		return activityContext;
	}

	public void setActivityContext(ActivityContext<N> activityContext) {
		this.activityContext = activityContext;
	}

	public boolean isForDefaultSession() {
		return isForDefaultSession;
	}

	public void setForDefaultSession(boolean isForDefaultSession) {
		this.isForDefaultSession = isForDefaultSession;
	}

	public boolean isDefaultSessionWithBulk() {
		return defaultSessionWithBulk;
	}

	public void setDefaultSessionWithBulk(boolean defaultSessionWithBulk) {
		this.defaultSessionWithBulk = defaultSessionWithBulk;
	}

	public boolean isSuccessfulTransaction() {
		return isSuccessfulTransaction;
	}

	public void setSuccessfulTransaction(boolean isSuccessfulTransaction) {
		this.isSuccessfulTransaction = isSuccessfulTransaction;
	}

	public int getDefaultSessionBatchCommitCount() {
		return defaultSessionBatchCommitCount;
	}

	public void setDefaultSessionBatchCommitCount(int defaultSessionBatchCommitCount) {
		this.defaultSessionBatchCommitCount = defaultSessionBatchCommitCount;
	}

	/**
	 * The getter keeps the field's full name, so the bean-style property name is "prcdIsRollback"
	 * and not "rollback".
	 */
	public boolean isPrcdIsRollback() {
		return prcdIsRollback;
	}

	public void setPrcdIsRollback(boolean prcdIsRollback) {
		this.prcdIsRollback = prcdIsRollback;
	}

	public int getGroupRowIndex() {
		return groupRowIndex;
	}

	public void setGroupRowIndex(int groupRowIndex) {
		this.groupRowIndex = groupRowIndex;
	}

	public BatchAndBulkCatalog getBatchAndBulkCatalog() {
		return batchAndBulkCatalog;
	}

	public void setBatchAndBulkCatalog(BatchAndBulkCatalog batchAndBulkCatalog) {
		this.batchAndBulkCatalog = batchAndBulkCatalog;
	}

	
}
