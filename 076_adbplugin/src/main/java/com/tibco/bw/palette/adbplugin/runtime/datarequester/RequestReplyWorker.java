/*
 * Runs one or more SQL requests from the activity input over one shared connection and builds an
 * output node from their replies. readInput parses the input into a list of SqlRequestInputField.
 * For each request, customizeExecute wires a new ADBServerRequestReplyDataHandler with new caches
 * sized to that request's statement list, processes it and passes the reply to generateOutput. The
 * output util is kept in a field and created on first use, so every generateOutput call on one
 * worker shares it. The connection is closed after all requests, or after the first one that
 * throws.
 */
package com.tibco.bw.palette.adbplugin.runtime.datarequester;

import com.tibco.bw.palette.adbplugin.fault.ADBDataRequesterException;
import com.tibco.bw.palette.adbplugin.fault.ADBRequesterSQLExceptionFault;
import com.tibco.bw.palette.adbplugin.fault.DBSQLException;
import com.tibco.bw.palette.adbplugin.runtime.ADBPluginMessageBundle;
import com.tibco.bw.palette.adbplugin.runtime.datarequester.input.ReadRequestReplyInputData;
import com.tibco.bw.palette.adbplugin.runtime.datarequester.input.SqlRequestInputField;
import com.tibco.bw.palette.adbplugin.runtime.db.DBConnection;
import com.tibco.bw.palette.adbplugin.runtime.util.CacheLinkedHashMap;
import com.tibco.bw.palette.adbplugin.runtime.util.RequestReplyOutputUtil;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.sharedresource.adbplugin.runtime.ADBPluginConnectionResource;

import java.util.ArrayList;
import java.util.List;

public class RequestReplyWorker<N> extends AbstractRequesterWorker<N> {
	/**
	 * Created lazily by generateOutput and kept for the life of the worker, so later calls reuse
	 * the same util.
	 */
	private RequestReplyOutputUtil<N> requestReplyOutputUtil;

	public RequestReplyWorker(N inputXml, ProcessContext<N> processContext, ADBServerCataLog adbServerCataLog,
			ADBPluginConnectionResource sharedResourceobject) {
		super(inputXml, processContext, adbServerCataLog, sharedResourceobject);

	}

	public List<SqlRequestInputField> readInput() throws ADBDataRequesterException

	{
		 ReadRequestReplyInputData<N> readRequestReplyInputData = new ReadRequestReplyInputData<N>(inputXml, processContext);
		List<SqlRequestInputField> sqlRequestInputFields = new ArrayList<SqlRequestInputField>();
		sqlRequestInputFields = readRequestReplyInputData.readInputData();
		return sqlRequestInputFields;
	}

	public N customizeExecute(List<SqlRequestInputField> sqlRequestInputFields, RequestReplyOutputData requestReplyOutputData,
			ActivityContext<N> activityContext) throws ADBRequesterSQLExceptionFault, DBSQLException {
		N outPutData = null;

		// Opened once before the loop; every request in the list uses this same connection.
		final DBConnection dbCon = new DBConnection(createConnection(activityContext), getDBType(),
				sharedResourceobject.getDb2Type());
		try {
			// With an empty list the loop does nothing, and null is returned after the connection
			// is closed.
			for (SqlRequestInputField inputData : sqlRequestInputFields)
			{
				ADBServerRequestReplyDataHandler<N> adbServerRequestReplyDataHandler = new ADBServerRequestReplyDataHandler<N>();
				// Each request gets a fresh holder that replaces the argument, so replies are
				// never mixed into one object.
				requestReplyOutputData = new RequestReplyOutputData();
				// Caches are made per request and given the size of that request's statement list.
				CacheLinkedHashMap<String, Object> cache = new CacheLinkedHashMap<String, Object>(inputData.getStatementfieldsList().size());
				CacheLinkedHashMap<String, Object> dbObjCache = new CacheLinkedHashMap<String, Object>(inputData.getStatementfieldsList().size());
				adbServerRequestReplyDataHandler.setDbObjCache(dbObjCache);
				adbServerRequestReplyDataHandler.setStmtCache(cache);
				adbServerRequestReplyDataHandler.setDbConn(dbCon);
				adbServerRequestReplyDataHandler.setSharedResourceobject(sharedResourceobject);
				adbServerRequestReplyDataHandler.setAdbServerCataLog(adbServerCataLog);
				adbServerRequestReplyDataHandler.processDataEvent(inputData, requestReplyOutputData);
				// Each pass appends its request's reply to the same output, so all replies are returned.
				outPutData = generateOutput(activityContext, requestReplyOutputData);

			}

		} finally {
			try {
				// If closing fails, this fault replaces any exception already leaving the loop.
				dbCon.close();
			} catch (DBSQLException e) {
				throw new ADBRequesterSQLExceptionFault(activityContext,
						String.valueOf(ADBPluginMessageBundle.ADB_SQL_ERROR.getErrorCode()),
						ADBPluginMessageBundle.ADB_SQL_ERROR.format(e.toString()), e);

			}
		}

		// Holds the node from the last generateOutput call, or null if no request was processed.
		return outPutData;
	}

	/**
	 * init and addbody build the node on the first call; each call then adds its reply with addParent.
	 */
	public N generateOutput(ActivityContext<N> activityContext, RequestReplyOutputData requestReplyOutputData)
			throws DBSQLException {
		// The check is against a field, so the set-up util survives across customizeExecute calls
		// on the same worker instance.
		if (requestReplyOutputUtil == null) {
			requestReplyOutputUtil = new RequestReplyOutputUtil<N>();
			requestReplyOutputUtil.init(activityContext);
			requestReplyOutputUtil.addbody();
		}
		N output = requestReplyOutputUtil.addParent(requestReplyOutputData);

		return output;

	}
}
