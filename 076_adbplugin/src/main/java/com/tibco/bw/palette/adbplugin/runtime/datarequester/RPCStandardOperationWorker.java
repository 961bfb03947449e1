/*
 * Runs a single statement read from the activity input on its own connection and builds an output
 * node from the statement and its result. readInput parses the input into one StatementFields.
 * customizeExecute opens a connection and wires a new RPCStandardOperationDataHandler with small
 * fresh caches and the shared settings. It runs the statement in its own transaction, builds the
 * output and closes the connection. generateOutput passes both the input statement and the result
 * holder to StandardRPCSqlExecuteOutUtil.
 */
package com.tibco.bw.palette.adbplugin.runtime.datarequester;

import com.tibco.bw.palette.adbplugin.fault.ADBDataRequesterException;
import com.tibco.bw.palette.adbplugin.fault.ADBRequesterSQLExceptionFault;
import com.tibco.bw.palette.adbplugin.fault.DBSQLException;
import com.tibco.bw.palette.adbplugin.runtime.ADBPluginMessageBundle;
import com.tibco.bw.palette.adbplugin.runtime.datarequester.input.ReadRPCInputData;
import com.tibco.bw.palette.adbplugin.runtime.datarequester.input.StatementFields;
import com.tibco.bw.palette.adbplugin.runtime.db.DBConnection;
import com.tibco.bw.palette.adbplugin.runtime.util.CacheLinkedHashMap;
import com.tibco.bw.palette.adbplugin.runtime.util.StandardRPCSqlExecuteOutUtil;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.sharedresource.adbplugin.runtime.ADBPluginConnectionResource;

public class RPCStandardOperationWorker<N> extends AbstractRequesterWorker<N> {
	public RPCStandardOperationWorker(N inputXml, ProcessContext<N> processContext, ADBServerCataLog adbServerCataLog,
			ADBPluginConnectionResource sharedResourceobject) {
		super(inputXml, processContext, adbServerCataLog, sharedResourceobject);

	}

	public StatementFields readInput() throws ADBDataRequesterException

	{
		ReadRPCInputData<N> readRPCInputData = new ReadRPCInputData<N>(inputXml, processContext);
        // This placeholder is replaced by the reader's result on the next line.
        StatementFields statementFields = new StatementFields();
        statementFields = readRPCInputData.readInputData();
		return statementFields;
	}

	public N customizeExecute(StatementFields statementFields, RPCStandardExecuteOutputData rpcStandardExecuteOutputData,
			ActivityContext<N> activityContext) throws ADBRequesterSQLExceptionFault, DBSQLException {
		N outPutData = null;

		// Opened before the try, so the finally below only ever closes a connection that was
		// actually created.
		final DBConnection dbCon = new DBConnection(createConnection(activityContext), getDBType(),
				sharedResourceobject.getDb2Type());
		try {
            RPCStandardOperationDataHandler rpcStandardOperationDataHandler = new RPCStandardOperationDataHandler();
            // Replaces the argument with a new holder; the caller's object is not filled and the
            // result reaches it only through the returned node.
            rpcStandardExecuteOutputData = new RPCStandardExecuteOutputData();
            // Both caches get a fixed size of 5; they are new per call and serve this one
            // statement only.
            CacheLinkedHashMap<String, Object> cache = new CacheLinkedHashMap<String, Object>(5);
            CacheLinkedHashMap<String, Object> dbObjCache = new CacheLinkedHashMap<String, Object>(5);
            rpcStandardOperationDataHandler.setDbObjCache(dbObjCache);
            rpcStandardOperationDataHandler.setStmtCache(cache);
            rpcStandardOperationDataHandler.setDbConn(dbCon);
            rpcStandardOperationDataHandler.setSharedResourceobject(sharedResourceobject);
            rpcStandardOperationDataHandler.setAdbServerCataLog(adbServerCataLog);
            // The handler catches the statement's own failures and records them in the holder, so
            // output is still generated for a failed statement.
            rpcStandardOperationDataHandler.processSingleOperationMsg(statementFields, rpcStandardExecuteOutputData);
			outPutData = generateOutput(activityContext, statementFields,rpcStandardExecuteOutputData);

		} finally {
			try {
				// If closing fails, the wrapping fault thrown from this finally block replaces any
				// exception coming from the try block.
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
	 * A new output util is made per call and set up with init and addbody before addParent adds
	 * the statement and its result.
	 */
	public N generateOutput(ActivityContext<N> activityContext, StatementFields statementFields,RPCStandardExecuteOutputData data) throws DBSQLException
	{

        StandardRPCSqlExecuteOutUtil<N> standardRPCSqlExecuteOutUtil =new StandardRPCSqlExecuteOutUtil<N>();
        standardRPCSqlExecuteOutUtil.init(activityContext);
        standardRPCSqlExecuteOutUtil.addbody();
		N outPut = standardRPCSqlExecuteOutUtil.addParent(statementFields, data);

		return outPut;
	}
}
