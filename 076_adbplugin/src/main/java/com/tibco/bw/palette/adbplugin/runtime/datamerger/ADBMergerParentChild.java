/*
 * Writes a parent row and its child rows to a database inside one transaction, choosing the
 * statement for each node from its opcode. doParentChildOperation runs the parent statement and
 * then handles the child sequence in one of two ways: it sends each child through
 * execIncrementalOp, which recurses down the tree, or it cascade-deletes the existing child rows.
 * deleteChildCascadeRecords walks the catalog's parent-to-child table map depth first, and uses
 * fetchCascadeColumnValue to turn the join columns into bound key values. Statements, the catalog
 * and the activity context come from the inherited threadAssistant, mergerCatalog and
 * activityContext.
 */
package com.tibco.bw.palette.adbplugin.runtime.datamerger;

import com.tibco.bw.palette.adbplugin.fault.ADBMergerSQLExceptionFault;
import com.tibco.bw.palette.adbplugin.fault.DBSQLException;
import com.tibco.bw.palette.adbplugin.runtime.ADBPluginLoggingHelper;
import com.tibco.bw.palette.adbplugin.runtime.ADBPluginMessageBundle;
import com.tibco.bw.palette.adbplugin.runtime.datamerger.input.TableInputNode;
import com.tibco.bw.palette.adbplugin.runtime.db.DBPreparedStatement;
import com.tibco.bw.palette.adbplugin.runtime.db.DBResultSet;
import com.tibco.bw.palette.adbplugin.runtime.util.UtilHelp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ADBMergerParentChild<N> extends AbstractDataMergerHandler<N> {

	public ADBMergerParentChild(ADBMergerStates<N> mStatesObj) {
		super(mStatesObj);
	}

	/**
	 * beginTransaction runs before anything else, so every statement below runs inside that
	 * transaction, including any issued by the recursive helpers.
	 */
	public void doParentChildOperation(TableInputNode data) throws ADBMergerSQLExceptionFault,
			DBSQLException {
		DBResultSet resultSet = null;
		try {
			beginTransaction();
			DBPreparedStatement queryStmt = null;

			int opcode = threadAssistant.getOpcode(data);
			// An invalid parent opcode stops the work after a trace message, so none of the node's
			// children are processed.
			if (!UtilHelp.isValidOpcode(opcode)) {
				if (ADBPluginLoggingHelper.activityLogger.isTraceEnabled()) {
					Object parameter[] = new Object[2];
					parameter[0] = mergerCatalog.getServiceName();
					parameter[1] = (Object) opcode;
					ADBPluginLoggingHelper.activityLogger.trace(ADBPluginMessageBundle.ADB_DATA_MERGER_PARENT_TABLE_INVALID_OPCODE_MSG, parameter);
				}
				return;
			}

			DBPreparedStatement stmt = threadAssistant.getmBind().getBindingStatement(data, opcode);
			
			switch (opcode) {
				case 1:
					executeDBStatement(stmt);
					break;
				case 2:
					executeDBStatement(stmt);
					break;
				// The opcode-4 query finds the parent rows that already exist, and their child
				// rows are cascade-deleted before the parent statement runs. The return skips the
				// child sequence, and the finally block still closes the result set.
				case 3:
					queryStmt = threadAssistant.getmBind().getBindingStatement(data, 4);
					resultSet = executeQueryDBStatement(queryStmt);
					while (resultSet.next()) {
						deleteChildCascadeRecords(resultSet, mergerCatalog.getSourceTableName());
					}
					executeDBStatement(stmt);
					return;

				case 4:
					//get the existence from query stmt and then call either insert or update stmt
					queryStmt = threadAssistant.getmBind().getBindingStatement(data, 4);
					resultSet = executeQueryDBStatement(queryStmt);
					// If the query returns a row, opcode becomes 2 and the bound update runs; with
					// no row it becomes 1 and the insert runs. The reassigned value is used by the
					// child handling below, so an upsert that ends as an insert skips the cascade
					// delete.
					if(resultSet.next()){
						opcode = 2;
						stmt = threadAssistant.getmBind().getBindingStatement(data, opcode);
					}
					else{
						opcode = 1;
						stmt = threadAssistant.getmBind().getBindingStatement(data, opcode);
					}
					executeDBStatement(stmt);
					break;
				// Opcode 10 only traces the service name and the message body and writes nothing,
				// but the children are still processed below.
				case 10:
					if (ADBPluginLoggingHelper.activityLogger.isTraceEnabled()) {
						Object parameter[] = new Object[1];
						parameter[0] = (Object) mergerCatalog.getServiceName();
						ADBPluginLoggingHelper.activityLogger.trace(
								ADBPluginMessageBundle.ADB_DATA_MERGER_OPCODE_BYPASS_MSG,parameter);
					}
					if (ADBPluginLoggingHelper.activityLogger.isTraceEnabled()) {
						Object parameter[] = new Object[2];
						parameter[0] = (Object) mergerCatalog.getServiceName();
						parameter[1] = (Object) data;
						ADBPluginLoggingHelper.activityLogger.trace(
								ADBPluginMessageBundle.ADB_DATA_MERGER_MSGBODY_MSG,parameter);
					}
					break;
			}

			List< TableInputNode> sequenceList = threadAssistant.getChildDataSequenceList(data);
			// Only the first child decides the mode, and flag marks that this check is done. A
			// nonzero opcode on the first child sends every child down the incremental path; with
			// opcode 0 every child takes the standard path.
			boolean isIncremental = false,isDeleted = false,flag = false;

			for (Iterator< TableInputNode> iterator = sequenceList.iterator(); iterator.hasNext();) {
				TableInputNode childData =  iterator.next();

				if (!flag) {
					if (threadAssistant.getOpcode(childData) != 0)
						isIncremental = true;
					flag = true;
				}
				if (isIncremental) {
					if (ADBPluginLoggingHelper.activityLogger.isTraceEnabled()) {
						Object parameter[] = new Object[1];
						parameter[0] = (Object) mergerCatalog.getServiceName();
						ADBPluginLoggingHelper.activityLogger.trace(
						    ADBPluginMessageBundle.ADB_DATA_MERGER_CHILD_INCREMENTAL_OPERATION_MSG,parameter);
					}
					execIncrementalOp(childData, opcode);
				}
				else {
					if (ADBPluginLoggingHelper.activityLogger.isTraceEnabled()) {
						Object parameter[] = new Object[1];
						parameter[0] = (Object) mergerCatalog.getServiceName();
						ADBPluginLoggingHelper.activityLogger.trace(
								 ADBPluginMessageBundle.ADB_DATA_MERGER_CHILD_STANDARD_OPERATION_MSG,parameter);
					}
					// On the standard path the cascade delete happens once, on the first child,
					// and is skipped when the parent opcode is 1. Later children do nothing in
					// this branch.
					if (!isDeleted) {
						if (opcode != 1) {
							// A query statement already bound to the parent by opcode 4 is reused.
							// Otherwise it is bound from the parent node.
							if (queryStmt == null) {
								queryStmt = threadAssistant.getmBind().getBindingStatement(data , 4);
							}
							// The result set left open by case 4 is closed before the variable is
							// reused, so at most one stays open.
							if (resultSet != null)
								resultSet.close();
							resultSet = executeQueryDBStatement(queryStmt);
							while (resultSet.next()) {
								deleteChildCascadeRecords(resultSet,mergerCatalog.getSourceTableName());
							}
							isDeleted = true;
						}
					}

				}
			}
			// if no child is there then also we should do delete
			if (!isDeleted && !isIncremental) {
				// This block is reached when there are no children, or when there are standard
				// children and the delete was skipped because the opcode is 1. In that second case
				// the opcode-1 check skips the delete again.
				if (opcode != 1) {
					if (queryStmt == null) {
						queryStmt = threadAssistant.getmBind().getBindingStatement(data, 4);
					}
					if (queryStmt != null) {
						if (resultSet != null)
							resultSet.close();
						resultSet = executeQueryDBStatement(queryStmt);
						while (resultSet.next()) {
							deleteChildCascadeRecords(resultSet,mergerCatalog.getSourceTableName());
						}
						isDeleted = true;
					}
				}

			}
		} catch (DBSQLException parentChildExp) {
			Object parameter[] = new Object[2];
			parameter[0] = (Object) mergerCatalog.getServiceName();
			parameter[1] = (Object)(parentChildExp.getMessage());
			if (ADBPluginLoggingHelper.activityLogger.isWarnEnabled()) {
				ADBPluginLoggingHelper.activityLogger.warn(
							ADBPluginMessageBundle.ADB_DATA_MERGER_PARENT_CHILD_OPERATION_FAILED,parameter);
			}
			throw new ADBMergerSQLExceptionFault(activityContext, null ,parentChildExp.getMessage(), parentChildExp);
		} finally {
			// Runs on every exit, including the early returns, and closes whichever result set the
			// variable holds last.
			if(resultSet != null)
				resultSet.close();
		}
	}
 
	/**
	 * Called once per parent row. When tableName has no entry in the parent-child map, it does
	 * nothing. For each child table it first selects the matching child rows and recurses into
	 * their own children, then deletes the child rows, so descendants are removed before their
	 * parents. For example, a parent row with ID=7 and joins {PARENT_ID→ID} selects, and later
	 * deletes, child rows where PARENT_ID=7.
	 */
	public void deleteChildCascadeRecords(DBResultSet resultSet, String tableName)throws DBSQLException, ADBMergerSQLExceptionFault {
		List<String> sequenceList = mergerCatalog.getPa_childMap().get(tableName); 
		if (sequenceList != null) {
			for (int i = 0; i < sequenceList.size(); i++) {// Recursively calling child	cascade delete
				String childTable = sequenceList.get(i);
				Map<String,String> joins = mergerCatalog.getAssociaMap().get(childTable);
				
				ArrayList<String> keyList = new ArrayList<String>();
				Map<String,Object> boundMap = fetchCascadeColumnValue(resultSet,joins,keyList);
			
				//Construct the query with the parent populated super key and execute the query
				
				DBPreparedStatement selectChildStmt = threadAssistant.getThreadStmt().createCaseCadeStmt(boundMap, keyList,childTable, 4);
				DBResultSet childResultSet = executeQueryDBStatement(selectChildStmt);
				try {
					while (childResultSet.next()) {
						// The recursive call looks up the grandchild list using the child's name
						// from getTableMap, not the childTable key itself.
						if (mergerCatalog.getPa_childMap().get(childTable) != null) { // This is done to avoid unnecessary query execution.
							deleteChildCascadeRecords(childResultSet, mergerCatalog.getTableMap().get(childTable));
						}

					}
				} finally {
					// The child result set is closed even if the recursion throws, and always
					// before the delete statement runs.
					if (childResultSet != null) {				
						childResultSet.close();
					}
				}
				DBPreparedStatement deleteChildStmt = threadAssistant.getThreadStmt().createCaseCadeStmt(boundMap, keyList,childTable, 3);
				executeDBStatement(deleteChildStmt);
			}
		}
	}

	/**
	 * Each join entry maps a child column (the key) to a parent column (the value). The value is
	 * read from the parent result set's current row. The child column is added to the caller's
	 * whereColumns list and to the returned map, so both hold the same keys in the same iteration
	 * order. With an empty joins map, both stay empty.
	 */
	public Map<String,Object> fetchCascadeColumnValue(DBResultSet resultSet , Map<String,String> joins,ArrayList<String> whereColumns)throws DBSQLException{
		Object parentkeyValue;
		Iterator<java.util.Map.Entry<String, String>> assoItertor = joins.entrySet().iterator();
		
		Map<String,Object> boundValueMap = new HashMap<String,Object>();
		java.util.Map.Entry<String, String> assoEntry;
		String childKey;
		while (assoItertor.hasNext()) {
			assoEntry = assoItertor.next();
			parentkeyValue = resultSet.getObject(assoEntry.getValue());
			childKey = assoEntry.getKey();
			whereColumns.add(childKey);
			boundValueMap.put(childKey, parentkeyValue);
		}
		return boundValueMap;
 	}
	/**
	 *  Incremental parent child operation handling for child table 
	 * @param msg
	 * @param parentOpcode
	 * @throws DBSQLException
	 * @throws ADBMergerSQLExceptionFault 
	 */
	public void execIncrementalOp(TableInputNode msg, int parentOpcode)
			throws DBSQLException, ADBMergerSQLExceptionFault {
		List<TableInputNode> sequenceList = threadAssistant.getChildDataSequenceList(msg);
		int opcode = 0;

		// The node's own ADB_OPCODE column takes priority. When it is null, the caller's opcode is
		// used; for example, a child with a null ADB_OPCODE under parent opcode 2 is handled as 2.
		// A value that is not numeric makes Integer.parseInt throw NumberFormatException, and it
		// is not caught here.
		Object opcodeObj = msg.getColumn("ADB_OPCODE").getColumnValue();
		if (opcodeObj != null) 
			opcode = Integer.parseInt(opcodeObj.toString());
		else
			opcode = parentOpcode;
		// An invalid opcode returns before the child loop, so this node's whole subtree is
		// skipped.
		if (!UtilHelp.isValidOpcode(opcode)) {
			if (ADBPluginLoggingHelper.activityLogger.isTraceEnabled()) {
				Object parameter[] = new Object[2];
                parameter[0] = (Object) mergerCatalog.getServiceName();
                parameter[1] = (Object) opcode;
                ADBPluginLoggingHelper.activityLogger.trace(
                        ADBPluginMessageBundle.ADB_DATA_MERGER_CHILD_TABLE_INVALID_OPCODE_MSG,parameter);
			}
			return;
		}
		
		try {
			switch (opcode) {
			case 10:
				if (ADBPluginLoggingHelper.activityLogger.isTraceEnabled()) {
					Object parameter[] = new Object[1];
					parameter[0] = (Object) mergerCatalog.getServiceName();
					ADBPluginLoggingHelper.activityLogger.trace(
							ADBPluginMessageBundle.ADB_DATA_MERGER_OPCODE_BYPASS_MSG,parameter);
				}
				if (ADBPluginLoggingHelper.activityLogger.isTraceEnabled()) {
					Object parameter[] = new Object[2];
					parameter[0] = (Object) mergerCatalog.getServiceName();
					parameter[1] = (Object) msg;
					ADBPluginLoggingHelper.activityLogger.trace(
								 ADBPluginMessageBundle.ADB_DATA_MERGER_MSGBODY_MSG,parameter);
				}
				break;
			// The cascade delete uses this node's own table name, then the node's delete statement
			// runs. The return skips the child loop, because the cascade has already removed the
			// descendants from the database.
			case 3:
	
				String tableName = threadAssistant.getTableName(msg);
				DBPreparedStatement queryStmt = threadAssistant.getmBind().getBindingStatement(msg, 4);
				DBResultSet resultSet = executeQueryDBStatement(queryStmt);
				while (resultSet.next()) {
					deleteChildCascadeRecords(resultSet, tableName);
				}
				DBPreparedStatement stmt = threadAssistant.getmBind().getBindingStatement(msg, opcode);
				executeDBStatement(stmt);
				if(resultSet != null)
					resultSet.close();
				return;
				
			// Opcodes 1 and 2 run their bound statement directly, and opcode 4 is passed to
			// doUpsertOperation. Opcode 10 leaves the switch with nothing written and goes on to
			// the children.
			default:
				if(opcode != 4) {
					DBPreparedStatement stmtInner = threadAssistant.getmBind().getBindingStatement(msg, opcode);
					executeDBStatement(stmtInner);
				}
				else
					doUpsertOperation(msg);

		}

	} catch (DBSQLException e) {
		// Failures are logged with e.toString() and not just the message, then wrapped the same
		// way as in the parent method.
		Object parameter[] = new Object[2];
		parameter[0] = (Object) mergerCatalog.getServiceName();
		parameter[1] = (Object) (e.toString());
		if (ADBPluginLoggingHelper.activityLogger.isWarnEnabled()) {
			ADBPluginLoggingHelper.activityLogger.warn(
						ADBPluginMessageBundle.ADB_DATA_MERGER_INCREMENTAL_OPERATION_FAILED,parameter);
		}
		throw new ADBMergerSQLExceptionFault(activityContext, null ,e.getMessage(), e);
	}
	
	// Recursively iterate the child and populate the child data
		for (TableInputNode childData : sequenceList) {
			Object opCodeObject = childData.getColumn("ADB_OPCODE").getColumnValue();
			int childOpcode = 0;
			if (opCodeObject != null)
				childOpcode = Integer.parseInt(opCodeObject.toString());
			else
				childOpcode = opcode;
			execIncrementalOp(childData, childOpcode);
		}
	}
	 
}
