package com.tibco.bw.palette.adbplugin.runtime.datamerger;

import com.tibco.bw.palette.adbplugin.fault.ADBMergerSQLExceptionFault;
import com.tibco.bw.palette.adbplugin.fault.DBSQLException;
import com.tibco.bw.palette.adbplugin.runtime.ADBPluginLoggingHelper;
import com.tibco.bw.palette.adbplugin.runtime.ADBPluginMessageBundle;
import com.tibco.bw.palette.adbplugin.runtime.datamerger.input.InputData;

import java.sql.SQLException;
import java.util.UUID;

import org.apache.commons.lang.StringUtils;

/**
 * 
 * The class {@link ADBMergerHandler} use to storage <b>ADBMergerStates</b>'s
 * memeber and handle input data,based on the situation to execute the bulk
 * merger or normal merger.
 */
public class ADBMergerHandler<N> extends AbstractDataMergerHandler <N>{

	/**
	 * the variable used to store the connection status
	 */
	public boolean isConnected;
	/**
	 * the variable used to ProcessDataEvent
	 */
	public ADBMergerDataProcess<N> mDataProcess;
	/**
	 * the variable used to run the stored procedures and commits
	 */
	public ADBMergerProcedure<N> mProcedure;
	    /**
	     * the variable used to executive Bulk messaging
	     */
	public ADBMergerBulkProcess<N> mBulk;
	/**
	 * the variable used to execute fails when exception handling a single message
	 */
	public ADBMergerHandleSingleExc<N> mSingleExc;
	/**
	 * handle an aggregate of exceptions occurring in a single message process
	 */
	public ADBMergerHandleBulkExc<N> mExc;

	

	/**
	 * {@link ADBMergerHandler}'s constructor method,set the variable
	 * {@link #isForDefaultSession} true
	 */
	public ADBMergerHandler() {

		// Every handler made through this constructor runs in default-session mode, which run()
		// also forces on the state object.
		this.isForDefaultSession = true;
	}

	/**
	 * get the status of database connection
	 *  @return  <code>true</code> if connected
	 */
	public boolean isConnected() {
		return isConnected;
	}

	/**
	 * set the status of client 's connection
	 *  @param isConnected  <code>true</code> if connected
	 */
	public void setConnected(boolean isConnected) {
		this.isConnected = isConnected;
	}

	/**
	 * the method of executive processing the input data
	 *  @param data the paser event data
	 *  @throws ADBMergerSQLExceptionFault
	 */
	public void run(InputData data) throws ADBMergerSQLExceptionFault {

		// Helper and state objects are rebuilt on every call, so per-message state in them never
		// carries over between calls.
		this.threadAssistant = new SubDataThreadAssistant<N>(sharedResourceobject, mergerCatalog,
				dbConnection, activityContext, batchAndBulkCatalog);
		
		// The cache must hold the catalogs before it is registered and wrapped in ADBMergerStates,
		// which the collaborators below are built from.
		subCache.setAdbSubCatalog(mergerCatalog);
		subCache.setBatchAndBulkCatalog(batchAndBulkCatalog);
		subCacheMap.put(mergerCatalog.getServiceName(), subCache);
		this.mStates = new ADBMergerStates<N>(threadAssistant,subCache,subCacheMap);
		mStates.setForDefaultSession(true);
		this.mProcedure=new ADBMergerProcedure<N>(mStates);
		this.mBulk = new ADBMergerBulkProcess<N>(mStates);
		this.mDataProcess = new ADBMergerDataProcess<N>(mStates,
				mProcedure, mBulk);
		this.mSingleExc = new ADBMergerHandleSingleExc<N>(mStates);
		this.mExc=new ADBMergerHandleBulkExc<N>(mStates,mBulk,mDataProcess,mSingleExc);
		try {
			// The pre-commit procedure statement is prepared only when a procedure name is
			// configured.
			if (!StringUtils.isEmpty(mergerCatalog.getPreComitStodPrcdName())) {

				subCache
						.setPreComitPrecedureStmt(mProcedure.initPreCommitStoredPrcdure(subCache));
			}
			UUID.randomUUID();
			String serviceName = mergerCatalog.getServiceName();
			if (mergerCatalog == null
					|| !mergerCatalog.getServiceName().equals(serviceName)) {
				subCache = subCacheMap.get(serviceName);
				mergerCatalog = subCache.getAdbSubCatalog();
			}

			if (mergerCatalog == null
					|| !mergerCatalog.getServiceName().equals(serviceName)) {
				subCache = subCacheMap.get(serviceName);
				mergerCatalog = subCache.getAdbSubCatalog();
			}
			// Input nodes are appended before processing, so they are recorded even if
			// processDataEvent throws.
			subCache.getBatchCommitDataList().addAll(
					data.getTableInputNodesList());

			this.isThrownBydoParentChildOperation = false;
			this.isThrownBydoGroupMess = false;

			if (isForDefaultSession) {
				// Each message starts its transaction as successful and counts toward the batch;
				// the count resets to 0 only after a commit.
				isSuccessfulTransaction = true;
				defaultSessionBatchCommitCount++;
			}

			mDataProcess.processDataEvent(data);


			if (getBatchCommitCount() != 0) {
				// Commits once the count reaches the batch commit size; with a size of 10, the
				// tenth message triggers the commit.
				if (getBatchCommitCount() >= batchAndBulkCatalog.getBatchCommitSize()) {

					if (batchAndBulkCatalog.getBatchCommitSize() > 1
							&& isForDefaultSession) {
						if (defaultSessionWithBulk) {
							// Buffered bulk rows are flushed before commit so they are included in
							// the same transaction.
							mBulk.flushBulkInserts();
						}
						// A batch size above 1 in the default session commits every registered
						// subscription cache, not only the current one.
						this.commitTransaction(subCacheMap.values());
					} else {
						if (!this.isForDefaultSession
								&& batchAndBulkCatalog.getBulkInsertSize() > 1) {
							mBulk.flushBulkInsert(subCache);
						}
						this.commitTransaction(subCache);
					}
					if (isForDefaultSession) {
						this.defaultSessionBatchCommitCount = 0;

					}

				}

			}

		} catch (DBSQLException | ADBMergerSQLExceptionFault ex) {

			Object[] parameter = new Object[3];
			parameter[0] = mergerCatalog.getServiceName();
			parameter[1] = ex.getMessage();
			parameter[2] = data.toString();
			if (ADBPluginLoggingHelper.activityLogger.isWarnEnabled()) {
				ADBPluginLoggingHelper.activityLogger
						.warn(ADBPluginMessageBundle.ADB_DATA_MERGER_RUN_BATCH_INPUT_DATA_FAILED,
								parameter);
			}

			ADBMergerSQLExceptionFault e = this
					.convertDBSQLToADBFaultException(ex);

			if (e instanceof ADBMergerSQLExceptionFault
					&& e.isConnected()) {

				if (isDB2()) {

					SQLException exp = e
							.getSqlException();

					if (exp != null) {
						if (exp.getErrorCode() == -514
								|| exp.getErrorCode() == -518
								|| exp.getErrorCode() == -911) {

							if (mergerCatalog.isUsingPreCommitStPrcd()) {
								try {
									subCache.setPreComitPrecedureStmt(mProcedure
											.initPreCommitStoredPrcdure(subCache));
								} catch (Exception reinitEx) {
									// the original error is still handled below
								}
							}
						}
					}
				}
			}

			// Bulk or parent-child/group failures go to the aggregate handler; any other failure
			// is handled as a single message.
			if (!mStates.isForDefaultSession()) {
				if (batchAndBulkCatalog.getBulkInsertSize() > 1
						|| mStates.isThrownBydoParentChildOperation()
						|| mStates.isThrownBydoGroupMess()) {

					mExc.setMergerStateObj(this.mStates);
					mExc.handleSubException(e);
				} else {
					mExc.setMergerStateObj(this.mStates);
					// The key passed is the DB merger's name, not the service name used for
					// subCacheMap.
					mExc.handleSingleMSGException(data, e, mergerCatalog
							.getDbMerger().getName());
				}

			} else {
				if (mStates.isDefaultSessionWithBulk()
						|| mStates.isThrownBydoParentChildOperation()
						|| mStates.isThrownBydoGroupMess()) {
					mExc.setMergerStateObj(this.mStates);
					mExc.handleSubException(e);
				} else {

					mExc.setMergerStateObj(this.mStates);
					mExc.handleSingleMSGException(data, e, mergerCatalog
							.getDbMerger().getName());

				}

			}

		}

	}

	/**
	 * commit one transaction
	 * @param subCache {@link ADBSubscriptionCache}
	 * @throws DBSQLException  setting up the DBSQLException
	 * @throws ADBMergerSQLExceptionFault setting up the ADBSQLExceptionFault
	 */
	public void commitTransaction(ADBSubscriptionCache subCache) throws DBSQLException,
	ADBMergerSQLExceptionFault {
		// The pre-commit procedure runs only for successful transactions; after a failure, a plain
		// commit is made and the flag is reset so the next batch starts as successful.
		if (subCache.isASuccessfulTransaction()) {
		
			mProcedure.doCommitWithCheckPrecommitPrced(subCache);

		} else {
			commitTransaction();
			subCache.setASuccessfulTransaction(true);
		}
	}


}
