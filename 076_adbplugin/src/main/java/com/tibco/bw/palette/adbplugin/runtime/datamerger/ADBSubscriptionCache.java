/*
 * Keeps per-subscription batch state for the data merger. This covers the TableInputNode rows
 * waiting in the batch list, a pre-commit callable statement, a group row index, two success
 * counters, a success flag and a bulk-error flag. Handlers read and update these between
 * statements, and clear() returns them to their starting values without touching the catalogs or
 * the DBProcedure.
 */
package com.tibco.bw.palette.adbplugin.runtime.datamerger;

import com.tibco.bw.palette.adbplugin.runtime.datamerger.input.TableInputNode;
import com.tibco.bw.palette.adbplugin.runtime.db.DBCallableStatement;
import com.tibco.bw.palette.adbplugin.runtime.db.DBProcedure;

import java.util.LinkedList;
import java.util.List;

public class ADBSubscriptionCache {
	private ADBMergerCatalog adbSubCatalog = null;
	private BatchAndBulkCatalog batchAndBulkCatalog = null;

	public BatchAndBulkCatalog getBatchAndBulkCatalog() {
		return batchAndBulkCatalog;
	}

	public void setBatchAndBulkCatalog(BatchAndBulkCatalog batchAndBulkCatalog) {
		this.batchAndBulkCatalog = batchAndBulkCatalog;
	}

	/**
	 * Created once and never replaced; clear() empties it in place, and its size is what
	 * getBatchCommitCount reports.
	 */
	private List<TableInputNode> batchCommitDataList = new LinkedList<TableInputNode>();
	private DBCallableStatement preComitPrecedureStmt = null;
	private int groupIndex = 0;
	/**
	 * Null until a caller sets it; nothing in this class synchronizes on it.
	 */
	private Object syncLock;

	/**
	 * Starts true, and clear() and setisASuccessfulTransaction() both put it back to true.
	 */
	private boolean isASuccessfulTransaction = true;
	private int processMsgSuccessfulCountInBatch = 0;
	private int executeStatementSuccessfulCount = 0;
	private boolean isBulkErrorHanding = false;

	private DBProcedure dbProcedure = null;

	public DBProcedure getDbProcedure() {
		return dbProcedure;
	}

	public void setDbProcedure(DBProcedure dbProcedure) {
		this.dbProcedure = dbProcedure;
	}

	public DBCallableStatement getPreComitPrecedureStmt() {
		return preComitPrecedureStmt;
	}

	public void setPreComitPrecedureStmt(DBCallableStatement preComitPrecedureStmt) {
		this.preComitPrecedureStmt = preComitPrecedureStmt;
	}

	public int getGroupIndex() {
		return groupIndex;
	}

	public void setGroupIndex(int groupIndex) {
		this.groupIndex = groupIndex;
	}

	/**
	 * Adds one with no upper bound; only setGroupIndex or clear() bring it back down.
	 */
	public void increaseGroupRowIndex() {
		groupIndex++;
	}

	public Object getSyncLock() {
		return syncLock;
	}

	public void setSyncLock(Object syncLock) {
		this.syncLock = syncLock;
	}

	/**
	 * Resets in place: group index to 0, pending rows emptied, pre-commit statement dropped,
	 * success flag true, both counters 0 and bulk error handling off; the two catalogs and
	 * dbProcedure are kept.
	 */
	public void clear() {
		if (getGroupIndex() > 0) {
			setGroupIndex(0);
		}
		if (getBatchCommitCount() > 0) {
			getBatchCommitDataList().clear();
		}
		if (preComitPrecedureStmt != null) {
			preComitPrecedureStmt = null;

		}
		setASuccessfulTransaction(true);
		setProcessMsgSuccessfulCountInBatch(0);
		setExecuteStatementSuccessfulCount(0);
		isBulkErrorHanding = false;
	}

	public boolean isASuccessfulTransaction() {
		return isASuccessfulTransaction;
	}

	public void setASuccessfulTransaction(boolean isASuccessfulTransaction) {
		this.isASuccessfulTransaction = isASuccessfulTransaction;
	}

	public int getProcessMsgSuccessfulCountInBatch() {
		return processMsgSuccessfulCountInBatch;
	}

	public void setProcessMsgSuccessfulCountInBatch(int successCount) {
		this.processMsgSuccessfulCountInBatch = successCount;
	}

	public int getExecuteStatementSuccessfulCount() {
		return executeStatementSuccessfulCount;
	}

	public void setExecuteStatementSuccessfulCount(int executeStatementSuccessfulCount) {
		this.executeStatementSuccessfulCount = executeStatementSuccessfulCount;
	}

	public boolean isBulkErrorHanding() {
		return isBulkErrorHanding;
	}

	public void setBulkErrorHanding(boolean isBulkErrorHanding) {
		this.isBulkErrorHanding = isBulkErrorHanding;
	}

	public ADBMergerCatalog getAdbSubCatalog() {
		return adbSubCatalog;
	}

	public void setAdbSubCatalog(ADBMergerCatalog adbSubCatalog) {
		this.adbSubCatalog = adbSubCatalog;
	}

	public int getBatchCommitCount() {
		return batchCommitDataList.size();
	}

	/**
	 * Returns the live list rather than a copy, so rows a caller adds raise getBatchCommitCount
	 * directly.
	 */
	public List<TableInputNode> getBatchCommitDataList() {
		return batchCommitDataList;
	}

	/**
	 * Same effect as setASuccessfulTransaction(true).
	 */
	public void setisASuccessfulTransaction() {
		isASuccessfulTransaction = true;
	}

}
