/*
 * Builds the XML output of a custom RPC operation inside the inherited activityOutput tree.
 * addParent adds an element named after the operation under the existing body element. Under it go
 * the result rows from buildResultSet, then, on success, OUTBINDS from
 * buildOutbindsInstanceForCustom, then OPTIONS carrying the SQL text, then STATUS. Both helpers
 * look the operation up by name in the catalog's custom operation map, which supplies the output
 * bind names, the per-parameter type descriptors and the cursor column names.
 */
package com.tibco.bw.palette.adbplugin.runtime.util;

import com.tibco.bw.palette.adbplugin.fault.DBSQLException;
import com.tibco.bw.palette.adbplugin.runtime.ADBPluginLoggingHelper;
import com.tibco.bw.palette.adbplugin.runtime.ADBPluginMessageBundle;
import com.tibco.bw.palette.adbplugin.runtime.datarequester.ADBServerCataLog;
import com.tibco.bw.palette.adbplugin.runtime.datarequester.RPCCustomExecuteOutputData;
import com.tibco.bw.palette.adbplugin.runtime.datarequester.RPCCustomOperation;
import com.tibco.bw.palette.adbplugin.runtime.datarequester.input.RequestInputField;
import com.tibco.bw.palette.adbplugin.runtime.db.DBCallableStatement;
import com.tibco.bw.palette.adbplugin.runtime.db.DBConnection;
import com.tibco.bw.palette.adbplugin.runtime.db.DBMSType;
import com.tibco.bw.palette.adbplugin.runtime.db.DBResult;
import com.tibco.bw.palette.adbplugin.runtime.db.DBResultSet;
import com.tibco.bw.sharedresource.adbplugin.runtime.ProcedureRow;

import java.io.IOException;
import java.io.InputStream;
import java.sql.Blob;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Base64;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.IOUtils;

public class CustomRPCOutputUtil<N>  extends DataRequesterOutputUtil<N>
{
	/**
	 * Returns the whole activityOutput document rather than the new operation element. Children
	 * are appended in a fixed order: result set (when present), OUTBINDS (success only), OPTIONS,
	 * STATUS.
	 */
	public N addParent(RequestInputField requestInputField,ADBServerCataLog adbServerCataLog,RPCCustomExecuteOutputData data, DBConnection dbConn) throws DBSQLException {
		N body = model.getFirstChildElementByName(activityOutput, "", "body");
		N root = factory.createElement("", UtilHelp.escapeXMLName(ADBUtil.repeatUnderScore(requestInputField.getOperationName())),"");
		model.appendChild(body, root);
		N resultSetInstance=null;
		if (data.getDbResult()!=null) {	
			
			// The result-set element is added only when there is a DB result and it reports a
			// result set; otherwise the operation element starts with OUTBINDS or OPTIONS.
			if(data.getDbResult().isResultSet()) {
				 resultSetInstance = buildResultSet(data.getDbResult(), requestInputField.getOperationName(),adbServerCataLog,dbConn);
				 model.appendChild(root, resultSetInstance);
			}
		}

		N outbindsInstance=null;
		N optionsInstance = factory.createElement("", ADBUtil.repeatUnderScore("OPTIONS"), "");
		N sqlNode = factory.createElement("", ADBUtil.repeatUnderScore("SQL"), "");
		N sqlValue =null;
		// The SQL element is attached to OPTIONS even when no default SQL exists, so OPTIONS
		// always has an SQL child, possibly empty.
		if(data != null && data.getDefaultOperation() != null && data.getDefaultOperation().getDefaultSql() != null)
		{
		 sqlValue = factory.createText(data.getDefaultOperation().getDefaultSql().toString());
		}		
		if(sqlValue != null)
		model.appendChild(sqlNode, sqlValue);
		model.appendChild(optionsInstance, sqlNode);
		N statusVal = null;
		N statusField = factory.createElement("", ADBUtil.repeatUnderScore("STATUS"), "");
		// The success path casts the result's statement to DBCallableStatement, so it relies on a
		// non-null DB result produced by a callable statement.
		if (!data.getIsException()) {

			 outbindsInstance = buildOutbindsInstanceForCustom(
					(DBCallableStatement)data.getDbResult().getDbStmt(), requestInputField.getOperationName(),
					adbServerCataLog);
			 model.appendChild(root, outbindsInstance);
			statusVal = factory.createText("Success");
		} else {

			// On failure, OUTBINDS is left out and the stored error description goes into OPTIONS
			// as ERROR_DESC next to SQL.
			N exceptionField = factory.createElement("", ADBUtil.repeatUnderScore("ERROR_DESC"), "");
			N exceptionVal = null;
			exceptionVal = factory.createText(data.getError_des());
			model.appendChild(exceptionField, exceptionVal);
			model.appendChild(optionsInstance, exceptionField);
			statusVal = factory.createText("Failure");
		}
		model.appendChild(statusField,statusVal);
		model.appendChild(root, optionsInstance);
		model.appendChild(root, statusField);		
		return this.activityOutput;
	}
	
	public N buildOutbindsInstanceForCustom(DBCallableStatement cStmt,String operationName, ADBServerCataLog adbServerCataLog) throws DBSQLException {

 		// The operation name must be a key of the custom operation map; the bind list and the
 		// attribute descriptors both come from that entry.
 		List<String> outputBindsList =adbServerCataLog.getCustomOperationMap().get(operationName).getOutputBindsList();
		Map<String,ProcedureRow> attMap= adbServerCataLog.getCustomOperationMap().get(operationName).getAttrDescMap();
		
		N outbindsInstance = factory.createElement("", ADBUtil.repeatUnderScore("OUTBINDS"), "");
		if(outputBindsList != null ) {
			Iterator<String> outputBindsIterator= outputBindsList.iterator();
			while(outputBindsIterator.hasNext()) {
				String parameterName =outputBindsIterator.next();
				N paramRow = factory.createElement("",UtilHelp.escapeXMLName(ADBUtil.repeatUnderScore(parameterName)),"");				
				// Each output value is read from the callable statement by parameter name, then
				// converted using the type recorded for that name in the attribute map.
				Object dbObj = cStmt.getOutputParameterValue(parameterName);
				// array and struct output parameters are skipped
				if (!(dbObj instanceof java.sql.Array) && !(dbObj instanceof java.sql.Struct)) {
				
					Object outputParameterValue = ADBUtil.handleObjectValueForCustomRPC(dbObj,attMap.get(parameterName).getType());
				// A parameter whose converted value is null gets no element at all, so OUTBINDS
				// lists only the parameters that have values.
				if (outputParameterValue != null) {
					N val = factory.createText(outputParameterValue.toString());
					model.appendChild(paramRow, val);
					model.appendChild(outbindsInstance, paramRow);
				}
					
				}
	
			}
			// When the operation has no output binds list, an empty OUTBINDS element is returned.
			return outbindsInstance;
		}
		else
		return outbindsInstance;

	}

	public N buildResultSet(DBResult result, String operationName, ADBServerCataLog adbServerCataLog,
			DBConnection dbConn) throws DBSQLException {
		N resultsetInstance = null;
		if (result.isResultSet()) {
			List<String> cursorColumnList = adbServerCataLog.getCustomOperationMap()
					.get(operationName).getCursorColumnList();
			// On Oracle every result returned by nextResult is walked, and the rows of all of them
			// go under the single RESULTSET1 element.
			if (dbConn.getDbmsType() == DBMSType.TIB_ORACLE_DBMS) {
				N resultSetItemField;
				int idxResultSet = 1;
				resultsetInstance = factory.createElement("", ADBUtil.repeatUnderScore("RESULTSET1"), "");
				while (result.hasMoreResult()) {
					boolean isResultSet = result.nextResult();
					if (isResultSet) {
						String.format("RESULTSET%d", idxResultSet);
						DBResultSet rs = result.getResultSet();
						
						ResultSetMetaData rsmd = null;

						if (rs != null) {
							rsmd = rs.getMetaData();
						}
						// Each row becomes an item element, with one child per cursor column named
						// in the catalog, read from the row by column name.
						while (rs.next()) {
							resultSetItemField = factory.createElement("", "item", "");
							if (cursorColumnList != null) {
								Iterator<String> cursoIterator = cursorColumnList.iterator();
								while (cursoIterator.hasNext()) {
									String attributeName = cursoIterator.next();
									N paramRow = factory
											.createElement("", ADBUtil.repeatUnderScore(attributeName), "");
									// The value from getObject is the default; the metadata scan
									// below can replace it for binary columns.
									Object attributeVal = ADBUtil.handleObjectValueFromDB(rs.getObject(attributeName));
									int columnNo = 0;
									
									try {
										if (rsmd != null)
											columnNo = rsmd.getColumnCount();

										// binary columns are written as Base64 text
										for (int i = 1; i <= columnNo; i++) {

											if (attributeName.equals(rsmd.getColumnName(i))
													&& (rsmd.getColumnType(i) == Types.VARBINARY)) {
												try (InputStream inputStream = rs.getBinaryStream(i)) {
													if (inputStream != null) {
														byte[] bytes = IOUtils.toByteArray(inputStream);
														String encoded = Base64.getEncoder()
																.encodeToString(bytes);
														attributeVal = encoded;
													}
												}
											} else if (attributeName.equals(rsmd.getColumnName(i))
													&& (rsmd.getColumnType(i) == Types.BLOB)) {

												Blob myblob = rs.getBlob(rsmd.getColumnName(i));
												if (myblob != null) {
													try (InputStream inputStream = myblob.getBinaryStream()) {
														byte[] bytes = IOUtils.toByteArray(inputStream);
														String encoded = Base64.getEncoder().encodeToString(bytes);
														attributeVal = encoded;
													} finally {
														// The BLOB is freed once its bytes are copied or reading fails.
														myblob.free();
													}
												}
											}

										}

									} catch (SQLException | IOException ex) {
										// A failure while reading metadata or binary data is
										// logged, and the column keeps the value already taken
										// from getObject.
										Object[] parameter = new Object[1];
										parameter[0] = ex.getMessage();

										if (ADBPluginLoggingHelper.activityLogger.isErrorEnabled()) {
											ADBPluginLoggingHelper.activityLogger.error(
													ADBPluginMessageBundle.ADB_BUILD_RESULTSET_EXCEPTION, parameter);
										}
									}

									// Null column values add no element, so a row whose cursor
									// columns are all null adds nothing to the result set.
									if (attributeVal != null) {
										 if (attributeVal instanceof java.sql.Timestamp || attributeVal instanceof java.sql.Date) {

										} else if (attributeVal instanceof java.sql.Time) {

										}
										N val = factory.createText(attributeVal.toString());
										model.appendChild(paramRow, val);
										model.appendChild(resultSetItemField, paramRow);
										model.appendChild(resultsetInstance, resultSetItemField);
									}
								}
							}
						}
						
						++idxResultSet;
					}

				}
			} else {
				// Other DBMS types produce one RESULTSETS element holding a single item.
				// buildStandardResultSet fills that item when a result set exists; otherwise the
				// item is appended empty.
				resultsetInstance = factory.createElement("", ADBUtil.repeatUnderScore("RESULTSETS"), "");
				N resultSetItemField = factory.createElement("", "item", "");
				if (result.getResultSet() != null) {
					resultSetItemField = buildStandardResultSet(resultSetItemField, result);
					
				}
				model.appendChild(resultsetInstance, resultSetItemField);
	
			}
		}
		// Returns null when the result is not a result set.
		return resultsetInstance;
	}
}
