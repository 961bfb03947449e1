package com.tibco.bw.palette.adbplugin.runtime.datamerger;

import com.tibco.bw.palette.adbplugin.fault.ADBMergerSQLExceptionFault;
import com.tibco.bw.palette.adbplugin.fault.DBSQLException;
import com.tibco.bw.palette.adbplugin.runtime.ADBPluginLoggingHelper;
import com.tibco.bw.palette.adbplugin.runtime.ADBPluginMessageBundle;
import com.tibco.bw.palette.adbplugin.runtime.datamerger.input.InputData;
import com.tibco.bw.palette.adbplugin.runtime.db.DBMSType;
import com.tibco.bw.palette.adbplugin.runtime.db.DBPreparedStatement;

import java.sql.BatchUpdateException;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.Set;

/**
 * 
 * The class <b>{@link ADBMergerHandleSingleExc}</b> is used when processing the
 * single paser event data,but an exception occur,the class will process
 * these messages's error.
 * <p>
 * <b>{@link #handleSingleMSGExceptionOperation(InputData, ADBMergerSQLExceptionFault, String)}</b>
 * method to handle the single paser event data's exception and write this
 * exception to the opaque table or exception table
 * <p>
 * <b>{@link #closeAndClearStmt()}</b> method to close and clear the cached
 * prepared statements
 */
public class ADBMergerHandleSingleExc<N> extends AbstractDataMergerHandler<N> {
	/**
	 * {@link ADBMergerInsertExceptions}<N> variable to insert the exceptions to es tables and
	 * opaque table
	 */
	public ADBMergerInsertExceptions<N> mInsertExc;

	/**
	 * {@link ADBMergerHandleSingleExc}<N> class's constructor method
	 * @param mStatesObj  {@link ADBMergerStates}<N>
	 */
	public ADBMergerHandleSingleExc(ADBMergerStates<N> mStatesObj) {
		// The exception-table writer is built on the same state object as this handler; it is
		// re-pointed to the current state before every insert below.
		super(mStatesObj);
		mInsertExc = new ADBMergerInsertExceptions<N>(mStatesObj);
	}

	/**
	 *  handle the single paser event data's exception and write this exception
	 *  to the opaque table or exception table
	 * @param data {@link InputData}   paser event data
	 * @param e   {@link ADBMergerSQLExceptionFault} database operation
	 *             exceptions object created by bw adb palette and fault object
	 * @param serviceName  <code>java.lang.String</code>  BW merge job's service name
	 * @throws ADBMergerSQLExceptionFault  bw palette fault exception
	 */
	public void handleSingleMSGExceptionOperation(InputData data,
			ADBMergerSQLExceptionFault e, String serviceName)
			throws ADBMergerSQLExceptionFault {
		ADBSubscriptionCache subExpCache = subCacheMap.get(serviceName);
		subExpCache = subCache;
		// Marking the cache unsuccessful makes ADBMergerHandler.commitTransaction(subCache) take
		// the plain commit path and reset the flag, skipping the pre-commit stored procedure for
		// this batch.
		subExpCache.setASuccessfulTransaction(false);
		ADBMergerCatalog adbSubExpCataLog = subExpCache.getAdbSubCatalog();
		try {

			// A TORECONNECT status sends the data to the exception tables even when neither
			// exception table is configured; a null e makes this false.
			boolean reconnectErrStatus = e instanceof ADBMergerSQLExceptionFault
					&& e.getErrorStatus().equals(
							"TORECONNECT");

			if (reconnectErrStatus
					|| adbSubExpCataLog.isUsingExceptionTable()
					|| adbSubExpCataLog
							.isUsingOpExcpTable()) {
				// For Progress DB, a BatchUpdateException is traced on its own;
				// for all other DBs the exception itself is traced.
				
				if(dbConnection.getDbmsType() == DBMSType.TIB_PROGRESS_DBMS && e!=null && e instanceof ADBMergerSQLExceptionFault){
					ADBMergerSQLExceptionFault dbe = e;
					if (dbe.getSqlException() instanceof BatchUpdateException) {
						BatchUpdateException bex = (BatchUpdateException) dbe
								.getSqlException();						
						if (ADBPluginLoggingHelper.activityLogger.isTraceEnabled()) {
							Object[] parameter = new Object[3];
							parameter[0] = mergerCatalog.getServiceName();
							parameter[1] = "exception";
							parameter[2] = bex.toString();
							ADBPluginLoggingHelper.activityLogger.trace(ADBPluginMessageBundle.ADB_DATA_MERGER_HANDLE_EXCEPTION_MSG,parameter);
						}
					} 
				} else if (ADBPluginLoggingHelper.activityLogger
						.isTraceEnabled()) {
					Object[] parameter = new Object[3];
					parameter[0] = mergerCatalog.getServiceName();
					parameter[1] = "exception";
					parameter[2] = e.toString();
					ADBPluginLoggingHelper.activityLogger
							.trace(ADBPluginMessageBundle.ADB_DATA_MERGER_HANDLE_EXCEPTION_MSG,
									parameter);
				}
				//input the exception data to the exception table
				mInsertExc.setMergerStateObj(mStates);
				mInsertExc.insertIntoExceptionTables(data, e, subExpCache);
				// The fault is absorbed here: once the exception-table insert succeeds, the caller
				// never sees the original fault.
				return;
			} else {
				// No exception output is configured: roll back the
				// transaction and rethrow.
				if (ADBPluginLoggingHelper.activityLogger.isTraceEnabled()) {
					Object[] parameter = new Object[2];
					parameter[0] = mergerCatalog.getServiceName();
					parameter[1] = "Neither Exception nor Opaque Exceptions Table configured";
					ADBPluginLoggingHelper.activityLogger
							.trace(ADBPluginMessageBundle.ADB_DATA_MERGER_ROLLBACK_REASON,
									parameter);
				}
				// Rollback comes before clearing the cache, so the rollback still works on the
				// cached state.
				rollBackTransaction();
				subExpCache.clear();
				// This throw is inside the try, so the catch below receives it; the method then
				// attempts the opaque-table write instead of propagating directly.
				throw e;
			}

		} catch (DBSQLException | ADBMergerSQLExceptionFault dbe) {
			// Writing to the exception tables failed: log it, then try the
			// opaque table if the connection is still usable.
			Object[] param = new Object[3];
			// serviceName and data must be non-null here, or building the warning parameters
			// throws.
			param[0] = serviceName.toString();
			param[1] = data.toString();
			param[2] = dbe.getMessage();

			if (ADBPluginLoggingHelper.activityLogger.isWarnEnabled()) {
				ADBPluginLoggingHelper.activityLogger
						.warn(ADBPluginMessageBundle.ADB_DATA_MERGER_HANDLE_NORMAL_EXCEPTION_FAILED,
								param);
			}

			ADBMergerSQLExceptionFault ex = this
					.convertDBSQLToADBFaultException(dbe);
			// With a lost connection the fault is propagated to the caller after the warning.
			if (ex instanceof ADBMergerSQLExceptionFault
					&& !ex.isConnected()) {

				throw ex;
			}

			try {
				// Check if flow is for DB2 and if it is a pre-commit stored
				// procedure
				// throws execution of SQL statements are restricted exception
				// close all stmt local variable and stmt map
				boolean isTerminated = true;

				if (isDB2()) {
					isTerminated = false;
					if (dbe instanceof ADBMergerSQLExceptionFault) {
						if (((ADBMergerSQLExceptionFault) dbe).isConnected()) {
							SQLException exp = ((ADBMergerSQLExceptionFault) dbe)
									.getSqlException();
							// Only DB2 error codes -514, -518 and -911 on a still-connected fault
							// cause the cached statements to be closed before the opaque insert.
							if (exp != null
									&& (exp.getErrorCode() == -514
											|| exp.getErrorCode() == -518 || exp
											.getErrorCode() == -911)) {
								// Every cached statement is closed and dropped, so the insert that
								// follows prepares fresh ones.
								closeAndClearStmt();
								mergerCatalog.isUsingPreCommitStPrcd();
							}
						}
					}

				}
				if (ADBPluginLoggingHelper.activityLogger.isTraceEnabled()) {
					Object[] parameter = new Object[3];
					parameter[0] = mergerCatalog.getServiceName();
					parameter[1] = "opaque exception";
					parameter[2] = dbe.toString();
					ADBPluginLoggingHelper.activityLogger
							.trace(ADBPluginMessageBundle.ADB_DATA_MERGER_HANDLE_EXCEPTION_MSG,
									parameter);
				}
				// input the opaque exception data to opaque table
				mInsertExc.setMergerStateObj(mStates);
				mInsertExc.insertToOpaqueTable(data, ex, mergerCatalog,
						isTerminated);
				return;

			} catch (ADBMergerSQLExceptionFault exp) {
				// writing to the opaque table failed as well

				if (exp instanceof ADBMergerSQLExceptionFault
						&& !exp.isConnected()) {
					if (ADBPluginLoggingHelper.activityLogger.isTraceEnabled()) {
						Object[] parameter = new Object[3];
						parameter[0] = mergerCatalog.getServiceName();
						parameter[1] = "unknown exception";
						parameter[2] = exp.toString();

						ADBPluginLoggingHelper.activityLogger
								.trace(ADBPluginMessageBundle.ADB_DATA_MERGER_HANDLE_EXCEPTION_MSG,
										parameter);
					}
					throw exp;
				}
				if (isDB2()) {

					// This checks the error code of the original fault e, not of the opaque-insert
					// failure exp.
					SQLException exp2 = e
							.getSqlException();

					// A null SQL exception on DB2 ends the method with no rethrow, so the
					// opaque-insert failure is absorbed.
					if (exp2 != null) {

						// The same three DB2 codes trigger one retry of the opaque insert, this
						// time with isTerminated true.
						if (exp2.getErrorCode() == -514
								|| exp2.getErrorCode() == -518
								|| exp2.getErrorCode() == -911) {

							// Clear the statements and retry writing to the
							// opaque table.
							closeAndClearStmt();
							mergerCatalog.isUsingPreCommitStPrcd();
							try {

								if (ADBPluginLoggingHelper.activityLogger
										.isTraceEnabled()) {
									Object[] parameter = new Object[3];
									parameter[0] = mergerCatalog
											.getServiceName();
									parameter[1] = "opaque exception";
									parameter[2] = dbe.toString();
									ADBPluginLoggingHelper.activityLogger
											.trace(ADBPluginMessageBundle.ADB_DATA_MERGER_HANDLE_EXCEPTION_MSG,
													parameter);
								}

								mInsertExc.setMergerStateObj(mStates);
								mInsertExc
										.insertToOpaqueTable(
												data,
												ex,
												mergerCatalog, true);
								return;
							} catch (ADBMergerSQLExceptionFault oexp) {
								if (ADBPluginLoggingHelper.activityLogger
										.isTraceEnabled()) {
									Object[] parameter = new Object[3];
									parameter[0] = mergerCatalog
											.getServiceName();
									parameter[1] = "unknown exception";
									parameter[2] = oexp.toString();
									ADBPluginLoggingHelper.activityLogger
											.trace(ADBPluginMessageBundle.ADB_DATA_MERGER_HANDLE_EXCEPTION_MSG,
													parameter);
								}
								// throw the exception

								throw new ADBMergerSQLExceptionFault(
										activityContext,
										String.valueOf(ADBPluginMessageBundle.ADB_SQL_ERROR
												.getErrorCode()),
										ADBPluginMessageBundle.ADB_SQL_ERROR
												.format(oexp.toString()),
										oexp.getSqlException());
							}
						}
						// Other DB2 codes propagate the opaque-insert failure unchanged.
						throw exp;
					}
					return;
				}

				if (ADBPluginLoggingHelper.activityLogger.isTraceEnabled()) {
					Object[] parameter = new Object[3];
					parameter[0] = mergerCatalog.getServiceName();
					parameter[1] = "unknown exception";
					parameter[2] = exp.toString();

					ADBPluginLoggingHelper.activityLogger
							.trace(ADBPluginMessageBundle.ADB_DATA_MERGER_HANDLE_EXCEPTION_MSG,
									parameter);
				}
				// throwing the exception
				throw exp;

			}
		}
	}

	/**
	 * close and clear the cached prepared statements
	 */
	public void closeAndClearStmt() {

		// The four statement maps are handled the same way: null entries are skipped, and a close
		// failure is logged and the loop goes on, so one bad statement does not leave the rest
		// open.
		if (stmtStore.getDeleteDic() != null) {
			Set keySet = stmtStore.getDeleteDic().keySet();
			Iterator iter = keySet.iterator();
			while (iter.hasNext()) {
				String key = (String) iter.next();
				DBPreparedStatement value = stmtStore
						.getDeleteDic().get(key);
				if (value == null) {
					continue;
				} else {
					try {
						value.close();
					} catch (SQLException e) {
						Object[] parameter = new Object[3];
						parameter[0] = mergerCatalog.getServiceName();
						parameter[1] = e.toString();
						parameter[2] = value.toString();
						if (ADBPluginLoggingHelper.activityLogger
								.isWarnEnabled()) {
							ADBPluginLoggingHelper.activityLogger
									.warn(ADBPluginMessageBundle.ADB_DATA_MERGER_CLOSE_STMT_FAILED,
											parameter);
						}
						if (ADBPluginLoggingHelper.activityLogger
								.isDebugEnabled()) {
							ADBPluginLoggingHelper.activityLogger
									.debug(ADBPluginMessageBundle.ADB_EXCEPTION_DISPLAY_MESSAGE,
											new Object[] { exceptionToString(e) });
						}

					}
				}
			}
			// The map is cleared only after iteration, so its key set is not modified mid-loop;
			// entries whose close failed are dropped too.
			stmtStore.getDeleteDic().clear();

		}

		if (stmtStore.getSelectDic() != null) {
			Set keySet = stmtStore.getSelectDic().keySet();
			Iterator iter = keySet.iterator();
			while (iter.hasNext()) {
				String key = (String) iter.next();
				DBPreparedStatement value = stmtStore
						.getSelectDic().get(key);
				if (value == null) {
					continue;
				} else {
					try {
						value.close();
					} catch (SQLException e) {
						Object[] parameter = new Object[3];
						parameter[0] = mergerCatalog.getServiceName();
						parameter[1] = e.toString();
						parameter[2] = value.toString();
						if (ADBPluginLoggingHelper.activityLogger
								.isWarnEnabled()) {
							ADBPluginLoggingHelper.activityLogger
									.warn(ADBPluginMessageBundle.ADB_DATA_MERGER_CLOSE_STMT_FAILED,
											parameter);
						}
						if (ADBPluginLoggingHelper.activityLogger
								.isDebugEnabled()) {
							ADBPluginLoggingHelper.activityLogger
									.debug(ADBPluginMessageBundle.ADB_EXCEPTION_DISPLAY_MESSAGE,
											new Object[] { exceptionToString(e) });
						}

					}
				}
			}
			stmtStore.getSelectDic().clear();

		}

		if (stmtStore.getInsertDic() != null) {
			Set keySet = stmtStore.getInsertDic().keySet();
			Iterator iter = keySet.iterator();
			while (iter.hasNext()) {
				String key = (String) iter.next();
				DBPreparedStatement value = stmtStore
						.getInsertDic().get(key);
				if (value == null) {
					continue;
				} else {
					try {
						value.close();
					} catch (SQLException e) {
						Object[] parameter = new Object[3];
						parameter[0] = mergerCatalog.getServiceName();
						parameter[1] = e.toString();
						parameter[2] = value.toString();
						if (ADBPluginLoggingHelper.activityLogger
								.isWarnEnabled()) {
							ADBPluginLoggingHelper.activityLogger
									.warn(ADBPluginMessageBundle.ADB_DATA_MERGER_CLOSE_STMT_FAILED,
											parameter);
						}
						if (ADBPluginLoggingHelper.activityLogger
								.isDebugEnabled()) {
							ADBPluginLoggingHelper.activityLogger
									.debug(ADBPluginMessageBundle.ADB_EXCEPTION_DISPLAY_MESSAGE,
											new Object[] { exceptionToString(e) });
						}

					}
				}
			}
			stmtStore.getInsertDic().clear();

		}

		if (stmtStore.getUpdateDic() != null) {
			Set keySet = stmtStore.getUpdateDic().keySet();
			Iterator iter = keySet.iterator();
			while (iter.hasNext()) {
				String key = (String) iter.next();
				DBPreparedStatement value = stmtStore
						.getUpdateDic().get(key);
				if (value == null) {
					continue;
				} else {
					try {
						value.close();
					} catch (SQLException e) {
						Object[] parameter = new Object[3];
						parameter[0] = mergerCatalog.getServiceName();
						parameter[1] = e.toString();
						parameter[2] = value.toString();
						if (ADBPluginLoggingHelper.activityLogger
								.isWarnEnabled()) {
							ADBPluginLoggingHelper.activityLogger
									.warn(ADBPluginMessageBundle.ADB_DATA_MERGER_CLOSE_STMT_FAILED,
											parameter);
						}
						if (ADBPluginLoggingHelper.activityLogger
								.isDebugEnabled()) {
							ADBPluginLoggingHelper.activityLogger
									.debug(ADBPluginMessageBundle.ADB_EXCEPTION_DISPLAY_MESSAGE,
											new Object[] { exceptionToString(e) });
						}

					}
				}
			}
			stmtStore.getUpdateDic().clear();
		}
	}

	/**
	 * format the exception and its stack trace as an indented string
	 * 
	 * @param e  <code>java.lang.Exception</code>  exceptions 
	 * @return  <code>java.lang.String</code>String
	 */
	public static String exceptionToString(Exception e) {
		// Splits toString() at the first colon. Example: "java.sql.SQLException: bad" gives header
		// "java.sql.SQLException:" and info "bad". With no colon, indexOf returns -1, so the
		// header is empty and the info is the whole string.
		StringBuffer sb = new StringBuffer();
		String originalExcep = e.toString();
		int firstSemiIndex = originalExcep.indexOf(':', 0);
		String excepHeader = originalExcep.substring(0, firstSemiIndex + 1);
		String excepInfo = originalExcep.substring(firstSemiIndex + 1,
				originalExcep.length()).trim();
		sb.append("\n\t\t").append(excepHeader).append("\n\t\t").append(
				excepInfo);

		StackTraceElement[] stackTrace = e.getStackTrace();

		for (int i = 0; i < stackTrace.length; i++) {
			// Each stack frame goes on its own line, indented one level deeper than the header and
			// message.
			sb.append("\n\t\t\tat ").append(stackTrace[i].toString());
		}
		sb.append("\n");
		return sb.toString();
	}

}
