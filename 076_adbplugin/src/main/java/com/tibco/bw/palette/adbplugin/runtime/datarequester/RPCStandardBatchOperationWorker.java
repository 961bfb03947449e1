/*
 * Runs a list of statements read from the activity input as one batch on a single database
 * connection and turns the results into an output node. readInput parses the input into
 * StatementFields entries. customizeExecute opens a connection and wires a new
 * RPCStandardOperationDataHandler with fresh caches, the connection, the shared resource and the
 * server catalog. It then runs the batch, builds the output and closes the connection on both
 * success and failure. generateOutput hands the filled RequestReplyOutputData to
 * RequestReplyOutputUtil, and the list from readInput is what customizeExecute takes.
 */
package com.tibco.bw.palette.adbplugin.runtime.datarequester;

import com.tibco.bw.palette.adbplugin.fault.ADBDataRequesterException;
import com.tibco.bw.palette.adbplugin.fault.ADBRequesterSQLExceptionFault;
import com.tibco.bw.palette.adbplugin.fault.DBSQLException;
import com.tibco.bw.palette.adbplugin.runtime.ADBPluginMessageBundle;
import com.tibco.bw.palette.adbplugin.runtime.datarequester.input.ReadRPCBatchInputData;
import com.tibco.bw.palette.adbplugin.runtime.datarequester.input.StatementFields;
import com.tibco.bw.palette.adbplugin.runtime.db.DBConnection;
import com.tibco.bw.palette.adbplugin.runtime.util.CacheLinkedHashMap;
import com.tibco.bw.palette.adbplugin.runtime.util.RequestReplyOutputUtil;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.sharedresource.adbplugin.runtime.ADBPluginConnectionResource;

import java.util.ArrayList;
import java.util.List;

public class RPCStandardBatchOperationWorker<N> extends AbstractRequesterWorker<N> {
	public RPCStandardBatchOperationWorker(N inputXml, ProcessContext<N> processContext, ADBServerCataLog adbServerCataLog,
			ADBPluginConnectionResource sharedResourceobject) {
		super(inputXml, processContext, adbServerCataLog, sharedResourceobject);

	}

	public List<StatementFields> readInput() throws ADBDataRequesterException

	{
		ReadRPCBatchInputData<N> readRPCBatchInputData = new ReadRPCBatchInputData<N>(inputXml, processContext);
		// The empty list made here is replaced by the reader's list on the next line.
		List<StatementFields> statementFieldList = new ArrayList<StatementFields>();
		statementFieldList = readRPCBatchInputData.readInputData();
		return statementFieldList;
	}

	public N customizeExecute(List<StatementFields> statementFieldList, RequestReplyOutputData rpcStandardBatchExecuteOutputData,
			ActivityContext<N> activityContext) throws ADBRequesterSQLExceptionFault, DBSQLException {
		N outPutData = null;

		// The connection is opened before the try, so if opening fails there is nothing to close
		// and the finally block is not reached.
		final DBConnection dbCon = new DBConnection(createConnection(activityContext), getDBType(),
				sharedResourceobject.getDb2Type());
		try {
			RPCStandardOperationDataHandler rpcStandardOperationDataHandler = new RPCStandardOperationDataHandler();
			// The argument is replaced by a fresh instance, so the caller's object is left
			// untouched and the results reach the caller only through the returned node.
			rpcStandardBatchExecuteOutputData = new RequestReplyOutputData();
			// Both caches are new for each call and are given the batch size, so nothing cached
			// here survives into another execution.
			CacheLinkedHashMap<String, Object> cache = new CacheLinkedHashMap<String, Object>(statementFieldList.size());
			CacheLinkedHashMap<String, Object> dbObjCache = new CacheLinkedHashMap<String, Object>(statementFieldList.size());
			rpcStandardOperationDataHandler.setDbObjCache(dbObjCache);
			rpcStandardOperationDataHandler.setStmtCache(cache);
			rpcStandardOperationDataHandler.setDbConn(dbCon);
			rpcStandardOperationDataHandler.setSharedResourceobject(sharedResourceobject);
			rpcStandardOperationDataHandler.setAdbServerCataLog(adbServerCataLog);
			// SQL failures inside the batch are recorded in the output data and rolled back by the
			// handler rather than thrown, so generateOutput still runs for a failed batch.
			rpcStandardOperationDataHandler.processBatchOperationMsg(statementFieldList, rpcStandardBatchExecuteOutputData);
			outPutData = generateOutput(activityContext, rpcStandardBatchExecuteOutputData);

		} finally {
			try {
				// Closing runs on success and failure; if it throws, the wrapping fault is raised
				// from the finally block and, by Java rules, replaces any exception already
				// leaving the try block.
				dbCon.close();
			} catch (DBSQLException e) {
				throw new ADBRequesterSQLExceptionFault(activityContext,
						String.valueOf(ADBPluginMessageBundle.ADB_SQL_ERROR.getErrorCode()),
						ADBPluginMessageBundle.ADB_SQL_ERROR.format(e.toString()), e);

			}
		}

		return outPutData;
	}

	/**
	 * A new util is made for every call and set up with init and addbody before addParent adds the
	 * results, so each call yields a separate node.
	 */
	public N generateOutput(ActivityContext<N> activityContext, RequestReplyOutputData requestReplyOutputData)
			throws DBSQLException {
		RequestReplyOutputUtil<N> requestReplyOutputUtil = new RequestReplyOutputUtil<N>();
		requestReplyOutputUtil.init(activityContext);
		requestReplyOutputUtil.addbody();
		N output = requestReplyOutputUtil.addParent(requestReplyOutputData);

		return output;
	}
}
