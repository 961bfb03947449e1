/*
 * Handles one custom RPC activity call. readInput parses the activity's input XML into a
 * RequestInputField for the configured procedure. customizeExecute takes that result and opens a
 * new connection, registers a fresh RPCCustomOperation in the catalog and runs it through a new
 * RPCCustomOperationDataHandler. It then builds the output document with CustomRPCOutputUtil and
 * closes the connection in a finally block.
 */
package com.tibco.bw.palette.adbplugin.runtime.datarequester;

import com.tibco.bw.palette.adbplugin.fault.ADBDataRequesterException;
import com.tibco.bw.palette.adbplugin.fault.ADBRequesterSQLExceptionFault;
import com.tibco.bw.palette.adbplugin.fault.DBSQLException;
import com.tibco.bw.palette.adbplugin.runtime.ADBPluginMessageBundle;
import com.tibco.bw.palette.adbplugin.runtime.datarequester.input.ReadRPCCustomInputData;
import com.tibco.bw.palette.adbplugin.runtime.datarequester.input.RequestInputField;
import com.tibco.bw.palette.adbplugin.runtime.db.DBConnection;
import com.tibco.bw.palette.adbplugin.runtime.util.CustomRPCOutputUtil;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.sharedresource.adbplugin.runtime.ADBPluginConnectionResource;
import com.tibco.bw.sharedresource.adbplugin.runtime.Procedure;

public class RPCCustomOperationWorker<N> extends AbstractRequesterWorker<N> {
	private Procedure procedure;
	
	public RPCCustomOperationWorker(N inputXml, ProcessContext<N> processContext,ADBServerCataLog adbServerCataLog,
			ADBPluginConnectionResource sharedResourceobject,Procedure procedure) {
		super(inputXml, processContext, adbServerCataLog, sharedResourceobject);
		this.procedure = procedure;
	}

	public RequestInputField readInput() throws ADBDataRequesterException {
		ReadRPCCustomInputData<N> readRPCCustomInputData = new ReadRPCCustomInputData<N>(inputXml, processContext);
		RequestInputField requestInputField = readRPCCustomInputData.readInputData(procedure);
		return requestInputField;
	}

	public N customizeExecute(RequestInputField requestFields,
			RPCCustomExecuteOutputData rpcCustomExecuteOutputData,ActivityContext<N> activityContext) throws ADBRequesterSQLExceptionFault, DBSQLException{
		N outPutData = null;
		final DBConnection dbCon= new DBConnection(createConnection(activityContext),getDBType(),sharedResourceobject.getDb2Type());
		try {
			RPCCustomOperation rpcCustomOperation = new RPCCustomOperation(procedure, dbCon);
			// Each call replaces the catalog entry for this operation name, so processMReqResMsg
			// finds this fresh operation; its procedure metadata is therefore fetched again on
			// every call.
			adbServerCataLog.getCustomOperationMap().put(procedure.getOperationName(), rpcCustomOperation);
			
			RPCCustomOperationDataHandler rpcCustomOperationDataHandler = new RPCCustomOperationDataHandler();
			// The parameter is reassigned to a new object, so the caller's instance is never
			// filled; results reach the caller only through the generated output.
			rpcCustomExecuteOutputData = new  RPCCustomExecuteOutputData();
			rpcCustomOperationDataHandler.setDbConn(dbCon);
			rpcCustomOperationDataHandler.setSharedResourceobject(this.sharedResourceobject);
			rpcCustomOperationDataHandler.setAdbServerCataLog(this.adbServerCataLog);
			// Execution failures are recorded on the output data rather than thrown, so output is
			// generated for failed calls as well.
			rpcCustomOperationDataHandler.processMReqResMsg(procedure, requestFields, rpcCustomExecuteOutputData);
			outPutData = generateOutput(activityContext, requestFields, rpcCustomExecuteOutputData,dbCon);

		}finally {
			// A close failure becomes an ADBRequesterSQLExceptionFault; being thrown from finally,
			// it replaces any exception already leaving the try block.
			try {
				dbCon.close();
			} catch (DBSQLException e) {
				throw new ADBRequesterSQLExceptionFault(activityContext,
						String.valueOf(ADBPluginMessageBundle.ADB_SQL_ERROR.getErrorCode()),
						ADBPluginMessageBundle.ADB_SQL_ERROR.format(e.toString()),
						e);
			}
		}

		return outPutData;

	}

	public N generateOutput(ActivityContext<N> activityContext, RequestInputField requestInputField, RPCCustomExecuteOutputData data,
							DBConnection dbConnection) throws DBSQLException {
		CustomRPCOutputUtil<N>  customRPCOutputUtil = new  CustomRPCOutputUtil<N> ();
		customRPCOutputUtil.init(activityContext);
		customRPCOutputUtil.addbody();
		N outPut = customRPCOutputUtil.addParent(requestInputField, adbServerCataLog, data, dbConnection);
		return outPut;
	}

}
