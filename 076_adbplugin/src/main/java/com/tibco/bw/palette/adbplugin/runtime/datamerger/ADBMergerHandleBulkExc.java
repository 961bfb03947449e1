package com.tibco.bw.palette.adbplugin.runtime.datamerger;

import com.tibco.bw.palette.adbplugin.fault.ADBMergerSQLExceptionFault;
import com.tibco.bw.palette.adbplugin.fault.DBSQLException;
import com.tibco.bw.palette.adbplugin.runtime.ADBPluginLoggingHelper;
import com.tibco.bw.palette.adbplugin.runtime.ADBPluginMessageBundle;
import com.tibco.bw.palette.adbplugin.runtime.datamerger.input.InputData;
import com.tibco.bw.palette.adbplugin.runtime.datamerger.input.TableInputNode;
import com.tibco.bw.palette.adbplugin.runtime.datapoller.DBUtil;
import com.tibco.bw.palette.adbplugin.runtime.util.UtilHelp;

import java.sql.BatchUpdateException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Recovers from a failed bulk or batch write: the rows before the failing row are re-executed and
 * committed, the failing row goes to the single-message handler, and the rows after it are
 * re-executed as a fresh bulk.
 */
public class ADBMergerHandleBulkExc<N> extends AbstractDataMergerHandler<N> {
	public ADBMergerDataProcess<N> mDataProcess;
	public ADBMergerBulkProcess<N> mBulk;
	public ADBMergerHandleSingleExc<N> mSingleExc;

	/**
	 * Constructor function for ADBMergerHandleBulkExc
	 * 
	 * @param mStatesObj
	 *            - ADB Merger States
	 * @param mBulkObj
	 *            - bulk insert processing
	 * @param mDataProcessObj
	 *            - JDBC implementation
	 * @param mSingleExcObj
	 *            - single message exception handler
	 */
	public ADBMergerHandleBulkExc(ADBMergerStates<N> mStatesObj, ADBMergerBulkProcess<N> mBulkObj, ADBMergerDataProcess<N> mDataProcessObj, ADBMergerHandleSingleExc<N> mSingleExcObj) {
		super(mStatesObj);
		mBulk = mBulkObj;
		mDataProcess = mDataProcessObj;
		mSingleExc = mSingleExcObj;
	}

	/**
	 * This is to handle single message exception with single message scenario
	 * 
	 * @param eData
	 *            - InputData need to process with single message
	 * @param e
	 *            - the Exception need to handle with
	 * @param serviceName
	 *            - getServiceName
	 * @throws ADBMergerSQLExceptionFault
	 */
	public void handleSingleMSGException(InputData eData, ADBMergerSQLExceptionFault e, String serviceName)
			throws ADBMergerSQLExceptionFault {
		// if Single Message Exception
		if (eData != null) {
			// handle Single Message exception
			mSingleExc.setMergerStateObj(mStates);
			// The single-message handler is given this handler's states before delegating, so both
			// work on the same merger state.
			mSingleExc.handleSingleMSGExceptionOperation(eData, e, serviceName);
		}
	}

	/**
	 * This is to handle exception in ADBMergerAdaptorHelper thread specially
	 * 
	 * @param e
	 *            - the Exception need to handle with
	 * @throws ADBMergerSQLExceptionFault
	 */
	public void handleSubException(ADBMergerSQLExceptionFault e) throws ADBMergerSQLExceptionFault {
		// set the exception cache default is single message processing cache, if have bulk message insert error, change to
		// sub executor cache.

		this.handleExceptionRollBack();
		// The service name is read before subCache is reassigned below, so the lookup key is the
		// service of the cache that was active when the failure happened.
		String errorServiceName = new String(subCache.getAdbSubCatalog().getServiceName());
		if (isForDefaultSession) {
			ADBSubscriptionCache errorSubCache = subCacheMap.get(errorServiceName);

			// set error handling, for next time receive by start, no receive and commit when process error.
			errorSubCache.setBulkErrorHanding(true);

			// Both subCache and mergerCatalog are switched to the error cache before handling, so
			// the handling and its log lines use that cache.
			subCache = errorSubCache;
			mergerCatalog = errorSubCache.getAdbSubCatalog();

			this.handleSubCacheException(e, subCache);

		} else {
			// set error handling to prevent receive data on jms client sleep when process error.
			subCache.setBulkErrorHanding(true);
			this.handleSubCacheException(e, subCache);
		}

	}

	/**
	 * A SQLException during rollback is only logged as a warning and is not rethrown, so callers
	 * always go on to replay or re-execute.
	 */
	public void handleExceptionRollBack() throws ADBMergerSQLExceptionFault {
		try {
			if (ADBPluginLoggingHelper.activityLogger.isTraceEnabled()) {
				Object[] parameter = new Object[1];
				parameter[0] = mergerCatalog.getServiceName();
				ADBPluginLoggingHelper.activityLogger
						.trace(ADBPluginMessageBundle.ADB_DATA_MERGER_HANDLE_EXCEPTION_ROLLBACK_DATA, parameter);
			}
			rollBackTransaction();
			// Auto-commit is turned off again after the rollback, so the re-executed rows stay in
			// one transaction until commitTransaction.
			dbConnection.getConnection().setAutoCommit(false);
		} catch (SQLException sqlExp) {
			Object[] parameter = new Object[2];
			parameter[0] = mergerCatalog.getServiceName();
			parameter[1] = sqlExp.toString();

			if (ADBPluginLoggingHelper.activityLogger.isWarnEnabled()) {
				ADBPluginLoggingHelper.activityLogger.warn(ADBPluginMessageBundle.ADB_DATA_MERGER_HANDLE_ROLLBACK_EXCEPTION, parameter);
			}
		}

	}

	/**
	 * This is to handle exception with each cache
	 * 
	 * @param exp
	 *            the exception
	 * @param subExpCache
	 *            the subscription cache
	 * @throws ADBMergerSQLExceptionFault
	 */
	public void handleSubCacheException(ADBMergerSQLExceptionFault exp, ADBSubscriptionCache subExpCache)
			throws ADBMergerSQLExceptionFault {
		// All exception handling for subscriptionCache will handle at this method
		ADBMergerCatalog adbSubExpCataLog = subExpCache.getAdbSubCatalog();
		BatchAndBulkCatalog batchAndBulkExpCataLog = subExpCache.getBatchAndBulkCatalog();
		if (ADBPluginLoggingHelper.activityLogger.isTraceEnabled()) {
			Object[] parameter = new Object[3];
			parameter[0] = mergerCatalog.getServiceName();
			parameter[1] = subExpCache.getBatchCommitCount();
			parameter[2] = exp.getMessage();
			ADBPluginLoggingHelper.activityLogger
					.trace(ADBPluginMessageBundle.ADB_DATA_MERGER_HANDLE_EXPTION_START, parameter);
		}
		if (ADBPluginLoggingHelper.activityLogger.isTraceEnabled()) {
			Object[] parameter = new Object[3];
			parameter[0] = mergerCatalog.getServiceName();
			parameter[1] = subExpCache.getBatchCommitCount();
			parameter[2] = subExpCache.getProcessMsgSuccessfulCountInBatch();
			ADBPluginLoggingHelper.activityLogger.trace(
					ADBPluginMessageBundle.ADB_DATA_MERGER_HANDLE_EXPCEPTION_DATA_COUNT, parameter);
		}

		// The bulk path is taken only when all of these hold: bulk size above 1, bulk-error
		// handling enabled, the batch is not a single leftover non-bulk row, and the driver's
		// cause is a BatchUpdateException. Any other case replays row by row.
		boolean isBulkErrorHandleConfig = false;
		boolean needBulkErrorHandle = false;
		BatchUpdateException batchExp = null;
		boolean isLastDataInCacheNotInBulk = false;
		// if not use bulk insert, always do not handle with Bulk insert
		isBulkErrorHandleConfig = (batchAndBulkExpCataLog.getBulkInsertSize() > 1)
				&& adbSubExpCataLog.isHandleBulkInsertEx();

		// if this is the last batch count to commit, and not bulk insert count, so do not handle with bulk insert,always
		// in normal single event execution
		isLastDataInCacheNotInBulk = ((subExpCache.getBatchCommitCount() == 1) && mBulk.lastNotBulkInsertData());

		// if user set handling with bulk error, and do not is the last batch count to commit, and it is BatchUpdateException,
		// begin to handle with bulk insert error
		if (isBulkErrorHandleConfig && !isLastDataInCacheNotInBulk && exp instanceof ADBMergerSQLExceptionFault) {
			ADBMergerSQLExceptionFault sqlExption = exp;
			if (sqlExption.getSqlException() != null) {
				if (sqlExption.getSqlException() instanceof BatchUpdateException) {
					batchExp = (BatchUpdateException) sqlExption.getSqlException();
					// need bulk error handle
					needBulkErrorHandle = true;
				}
			}
		}

		// if need bulk error handle, go to handleBulkInsertErrorException with the BatchUpdateException
		if (needBulkErrorHandle) {
			this.handleBulkInsertErrorException(batchExp, subExpCache);
		} else {
			this.handleNormalException(exp, subExpCache);
		}

		// when exception handle after commit, clear the exception cache
		if (subExpCache.getBatchCommitCount() > 0) {
			// Whatever the handlers left in the cache is dropped once the batch count is positive.
			if (ADBPluginLoggingHelper.activityLogger.isTraceEnabled()) {
				Object[] parameter = new Object[2];
				parameter[0] = mergerCatalog.getServiceName();
				parameter[1] = subExpCache.getBatchCommitDataList().size();
				ADBPluginLoggingHelper.activityLogger.trace(
						ADBPluginMessageBundle.ADB_DATA_MERGER_BULKINSERT_CONFIRMING_MESSAGE_SUCCESS, parameter);
			}
			subExpCache.clear();
		}
	}

	/**
	 * This is to handle needn't bulk insert error, use single message event execution when have exception. Each single event
	 * execution will send a confirmation if finished to process, no matter it successful or failed
	 * 
	 * @param exp
	 *            - need to handle exceptions
	 * @param subExpCache
	 *            -the subscription cache
	 * @throws ADBMergerSQLExceptionFault
	 */
	public void handleNormalException(ADBMergerSQLExceptionFault exp, ADBSubscriptionCache subExpCache)
			throws ADBMergerSQLExceptionFault {
		if (ADBPluginLoggingHelper.activityLogger.isTraceEnabled()) {
			Object[] parameter = new Object[1];
			parameter[0] = mergerCatalog.getServiceName();
			ADBPluginLoggingHelper.activityLogger.trace(ADBPluginMessageBundle.ADB_DATA_MERGER_START_HANDLE_NORMAL_EXCEPTION,
					parameter);
		}
		ADBMergerCatalog adbSubExpCataLog = subExpCache.getAdbSubCatalog();
		// get all data need process
		List<TableInputNode> errorList = new ArrayList<TableInputNode>();
		// when success count is 0 or reaches the batch count, handle every data in the batch
		try {
			// The batch list is replayed only when the success count is 0 or has reached the batch
			// count. When it is strictly between them, errorList stays empty and nothing is
			// replayed. For example, success 3 of count 10 replays nothing, while 0 of 10 replays
			// all 10.
			if (!(subExpCache.getProcessMsgSuccessfulCountInBatch() > 0
					&& subExpCache.getProcessMsgSuccessfulCountInBatch() < subExpCache.getBatchCommitCount())) {
				// for ActiveDataBus GroupedMessageCommitter, if have no flush commit, the success count will 0
				errorList = subExpCache.getBatchCommitDataList();
			}
		} catch (Exception subExp) {
			// If reading the batch list fails, the error is only logged and the loop below runs
			// over an empty list.
			Object[] parameter = new Object[2];
			parameter[0] = mergerCatalog.getServiceName();
			parameter[1] = subExp.toString();

			if (ADBPluginLoggingHelper.activityLogger.isWarnEnabled()) {
				ADBPluginLoggingHelper.activityLogger.warn(
						ADBPluginMessageBundle.ADB_DATA_MERGER_FETCH_BATCH_COMMIT_DATA_LIST_FAILED, parameter);
			}
		}

		// Each row is wrapped in its own InputData, so one bad row cannot stop the rest of the
		// batch from being handled.
		for (int error = 0; error < errorList.size(); error++) {
			List<TableInputNode> tblNode = new ArrayList<TableInputNode>();
			tblNode.add(errorList.get(error));
			InputData mInstance = new InputData(tblNode);
			if (ADBPluginLoggingHelper.activityLogger.isTraceEnabled()) {
				Object[] parameter = new Object[3];
				parameter[0] = mergerCatalog.getServiceName();
				parameter[1] = error + 1;
				parameter[2] = errorList.size();
				ADBPluginLoggingHelper.activityLogger.trace(
						ADBPluginMessageBundle.ADB_DATA_MERGER_HANDLE_EXCEPTION_DATA_POSITION, parameter);
			}
			// if Single Message Exception
			if (mInstance != null) {
				// group messages problem-group commit,
				boolean isGroupMess = false;
				if (!isGroupMess) {
					// handle Single Message exception
					mSingleExc.setMergerStateObj(mStates);
					mSingleExc.handleSingleMSGExceptionOperation(mInstance, exp, adbSubExpCataLog.getServiceName());
				}
			}
		}
		if (ADBPluginLoggingHelper.activityLogger.isTraceEnabled()) {
			Object[] parameter = new Object[1];
			parameter[0] = mergerCatalog.getServiceName();
			ADBPluginLoggingHelper.activityLogger.trace(ADBPluginMessageBundle.ADB_DATA_MERGER_HANDLE_NORMAL_EXCEPTION,
					parameter);
		}
	}

	/**
	 * This is to handle re-do data exception, when exception happened with rollback data
	 * 
	 * @param subExp
	 *            - need to handle exceptions
	 * @param subExpCache
	 *            - the subscription cache
	 * @throws ADBMergerSQLExceptionFault
	 */
	public void handleRedoDataException(ADBMergerSQLExceptionFault subExp, ADBSubscriptionCache subExpCache)
			throws ADBMergerSQLExceptionFault {
		// The success count is reset first so that handleNormalException replays the whole batch
		// list, not a partial one.
		subExpCache.setProcessMsgSuccessfulCountInBatch(0);
		handleExceptionRollBack();
		this.handleNormalException(subExp, subExpCache);
	}

	/**
	 * This is to handle bulk insert error. The data before the error position is committed to DB and confirmed, the error
	 * data is handled with normal single event execution, then the data after the error position is processed and
	 * committed again
	 * 
	 * @param batchExp
	 *            - handle the BatchUpdateException
	 * @param subExpCache
	 *            -the subscription cache
	 * @throws ADBMergerSQLExceptionFault
	 */
	public void handleBulkInsertErrorException(BatchUpdateException batchExp, ADBSubscriptionCache subExpCache)
			throws ADBMergerSQLExceptionFault {
		if (ADBPluginLoggingHelper.activityLogger.isTraceEnabled()) {
			Object[] parameter = new Object[1];
			parameter[0] = mergerCatalog.getServiceName();
			ADBPluginLoggingHelper.activityLogger
					.trace(ADBPluginMessageBundle.ADB_DATA_MERGER_HANDLE_BULK_INSERT_ERROR_EXCEPTION, parameter);
		}

		int[] expUpdateCount = batchExp.getUpdateCounts();

		if (ADBPluginLoggingHelper.activityLogger.isTraceEnabled()) {
			Object[] parameter = new Object[2];
			parameter[0] = mergerCatalog.getServiceName();
			parameter[1] = Arrays.toString(expUpdateCount);
			ADBPluginLoggingHelper.activityLogger
					.trace(ADBPluginMessageBundle.ADB_DATA_MERGER_HANDLE_EXCEPTION_EXECUTE_UPDATE_COUNT, parameter);

		}
		// This is the index of the first failing row: rows already confirmed in the batch plus the
		// count that getSerialMaxCount derives from the driver's update counts. For example, with
		// success count 4, a derived count of 3 and a batch count of 10, indexes 0 to 6 are valid,
		// index 7 is the error row, and indexes 8 and 9 continue. The value must not exceed the
		// batch list size, or the loop below fails.
		int processedDataCount = subExpCache.getProcessMsgSuccessfulCountInBatch()
				+ UtilHelp.getSerialMaxCount(1, expUpdateCount);
		// Process is the first error position.
		TableInputNode errorData = null;
		// valid List is before the error position.
		List<TableInputNode> validDataList = new ArrayList<TableInputNode>();
		// continue List is after the error position.
		List<TableInputNode> continueDataList = new ArrayList<TableInputNode>();

		for (int successLength = 0; successLength < processedDataCount; successLength++) {
			validDataList.add(subExpCache.getBatchCommitDataList().get(successLength));
		}

		// An error row exists only when processedDataCount is below the batch count. If they are
		// equal, errorData stays null and continueDataList is empty.
		if (processedDataCount + 1 <= subExpCache.getBatchCommitCount()) {
			TableInputNode dataEvent = subExpCache.getBatchCommitDataList().get(processedDataCount);
			errorData = dataEvent;
		}

		// conSize is 1-based, so conSize - 1 starts just past the error row.
		for (int conSize = processedDataCount + 2; conSize <= subExpCache.getBatchCommitCount(); conSize++) {
			continueDataList.add(subExpCache.getBatchCommitDataList().get(conSize - 1));
		}

		// do process for the data match bulkinsert size, process rest continue data for rollback only begin process error
		// data
		try {
			// The valid rows were rolled back with the failed batch, so they are executed again
			// here before the commit.
			for (int executeSize = 0; executeSize < validDataList.size(); executeSize++) {
				if (ADBPluginLoggingHelper.activityLogger.isTraceEnabled()) {
					Object[] parameter = new Object[3];
					parameter[0] = mergerCatalog.getServiceName();
					parameter[1] = executeSize + 1;
					parameter[2] = validDataList.size();
					ADBPluginLoggingHelper.activityLogger.trace(
							ADBPluginMessageBundle.ADB_DATA_MERGER_HANDLE_NEED_EXECUTE_DATA, parameter);
				}

				// need to do the error-free data for the rest is not enough for bulk insert size
				mDataProcess.processDataForBulkInsertErrorHandling(validDataList.get(executeSize));

			}
			// commit the data to DB , and if it is not failure, send an successful confirmation at same time.
			mBulk.flushBulkInsert(subExpCache);
			// The flush must come before the commit so that a partly filled bulk is included in
			// the commit.
			commitTransaction();
			if (ADBPluginLoggingHelper.activityLogger.isTraceEnabled()) {
				Object[] parameter = new Object[2];
				parameter[0] = mergerCatalog.getServiceName();
				parameter[1] = processedDataCount;
				ADBPluginLoggingHelper.activityLogger.trace(
						ADBPluginMessageBundle.ADB_DATA_MERGER_BULKINSERT_CONFIRMING_MESSAGE_SUCCESS, parameter);
			}

			// as finished last not bulk Insert data, will change it false for bulk Insert
			subExpCache.clear();
			// add the error and left exception for the current failure of bulk insert
			if (errorData != null) {
				// After the commit the cache holds only the rows that are still unconfirmed: the
				// error row followed by the continue rows.
				subExpCache.getBatchCommitDataList().add(errorData);
			}
			subExpCache.getBatchCommitDataList().addAll(continueDataList);

		} catch (DBSQLException | ADBMergerSQLExceptionFault exp) {
			Object[] parameter = new Object[2];
			parameter[0] = mergerCatalog.getServiceName();
			parameter[1] = exp.toString();

			if (ADBPluginLoggingHelper.activityLogger.isWarnEnabled()) {
				ADBPluginLoggingHelper.activityLogger.warn(
						ADBPluginMessageBundle.ADB_DATA_MERGER_COMMIT_BULK_INSERT_DATA_EXCEPTION, parameter);
			}
			// If re-executing the valid rows fails, the transaction is rolled back and every row
			// still in the cache is replayed one at a time. The cache is cleared only after the
			// commit, so here it still holds the full batch.
			this.handleRedoDataException(convertDBSQLToADBFaultException(exp), subExpCache);
			return;
		}

		if (errorData != null) {
			List<TableInputNode> tblInputNode = new ArrayList<TableInputNode>();
			tblInputNode.add(errorData);
			InputData errorMInstance = new InputData(tblInputNode);

			if (ADBPluginLoggingHelper.activityLogger.isTraceEnabled()) {
				Object[] parameter = new Object[3];
				parameter[0] = mergerCatalog.getServiceName();
				parameter[1] = 1;
				parameter[2] = 1;
				ADBPluginLoggingHelper.activityLogger.trace(ADBPluginMessageBundle.ADB_DATA_MERGER_HANDLE_ERROR_DATA,
						parameter);
			}

			// The single-row fault is built from the original BatchUpdateException, so the error
			// row reports the driver's failure.
			this.handleSingleMSGException(errorMInstance,
					convertDBSQLToADBFaultException(DBUtil.generateDBSQLException(batchExp, dbConnection)),
					mergerCatalog.getServiceName());

			// when exception handle after commit, clear the exception cache
			if (subExpCache.getBatchCommitDataList().size() == 0) {
				if (ADBPluginLoggingHelper.activityLogger.isTraceEnabled()) {
					Object[] parameter = new Object[2];
					parameter[0] = mergerCatalog.getServiceName();
					parameter[1] = errorMInstance;
					ADBPluginLoggingHelper.activityLogger.trace(
							ADBPluginMessageBundle.ADB_DATA_MERGER_NOT_CONFIRMING_MESSAGE, parameter);
				}

			} else {
				if (ADBPluginLoggingHelper.activityLogger.isTraceEnabled()) {
					Object[] parameter = new Object[2];
					parameter[0] = mergerCatalog.getServiceName();
					parameter[1] = 1;
					ADBPluginLoggingHelper.activityLogger.trace(
							ADBPluginMessageBundle.ADB_DATA_MERGER_BULKINSERT_CONFIRMING_MESSAGE_SUCCESS, parameter);
				}
				// A non-empty list still holds the error row queued after the commit. It is
				// cleared so that only the continue rows are put back below.
				subExpCache.clear();
			}
			// From here on the cache holds only the continue rows, which matches what the next
			// block re-executes.
			subExpCache.getBatchCommitDataList().addAll(continueDataList);
		}

		try {
			if (continueDataList.size() > 0) {
				for (int cSize = 0; cSize < continueDataList.size(); cSize++) {
					if (ADBPluginLoggingHelper.activityLogger.isTraceEnabled()) {
						Object[] parameter = new Object[3];
						parameter[0] = mergerCatalog.getServiceName();
						parameter[1] = cSize + 1;
						parameter[2] = continueDataList.size();
						ADBPluginLoggingHelper.activityLogger.trace(
								ADBPluginMessageBundle.ADB_DATA_MERGER_HANDLE_CONTINUE_DATA, parameter);
					}
					// need to process continue as done error data
					mDataProcess.processDataForBulkInsertErrorHandling(continueDataList.get(cSize));
				}

				// flush to bulk insert for the recovery remaining data
				mBulk.flushBulkInsert(subExpCache);
				commitTransaction();

				// The continue rows are now committed, so the success count of the batch starts
				// again from 0.
				subExpCache.setProcessMsgSuccessfulCountInBatch(0);

			}
		} catch (DBSQLException | ADBMergerSQLExceptionFault exp) {
			Object[] parameter = new Object[2];
			parameter[0] = mergerCatalog.getServiceName();
			parameter[1] = exp.toString();

			if (ADBPluginLoggingHelper.activityLogger.isWarnEnabled()) {
				ADBPluginLoggingHelper.activityLogger.warn(
						ADBPluginMessageBundle.ADB_DATA_MERGER_COMMIT_BULK_INSERT_DATA_EXCEPTION, parameter);
			}
			// The rollback happens before re-entering, so handleSubCacheException runs with the
			// cache holding only the continue rows. A new BatchUpdateException is then split again
			// on this smaller set.
			this.handleExceptionRollBack();
			this.handleSubCacheException(convertDBSQLToADBFaultException(exp), subExpCache);
		}

		if (ADBPluginLoggingHelper.activityLogger.isTraceEnabled()) {
			Object[] parameter = new Object[1];
			parameter[0] = mergerCatalog.getServiceName();
			ADBPluginLoggingHelper.activityLogger.trace(
					ADBPluginMessageBundle.ADB_DATA_MERGER_FINISH_BULK_INSERT_ERROR_EXCEPTION, parameter);
		}

	}

}
