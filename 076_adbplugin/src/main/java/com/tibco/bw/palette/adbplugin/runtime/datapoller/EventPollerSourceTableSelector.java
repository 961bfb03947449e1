package com.tibco.bw.palette.adbplugin.runtime.datapoller;

import com.tibco.bw.palette.adbplugin.fault.ADBSQLExceptionFault;
import com.tibco.bw.palette.adbplugin.fault.DBSQLException;
import com.tibco.bw.palette.adbplugin.runtime.ADBPluginLoggingHelper;
import com.tibco.bw.palette.adbplugin.runtime.ADBPluginMessageBundle;
import com.tibco.bw.palette.adbplugin.runtime.db.DBConnection;
import com.tibco.bw.palette.adbplugin.runtime.db.DBMSType;
import com.tibco.bw.palette.adbplugin.runtime.db.DBPreparedStatement;
import com.tibco.bw.palette.adbplugin.runtime.db.DBResultSet;
import com.tibco.bw.runtime.EventSourceContext;
import com.tibco.bw.sharedresource.adbplugin.runtime.ADBPluginConnectionResource;
import com.tibco.bw.sharedresource.adbplugin.runtime.EventPoller;
import com.tibco.bw.sharedresource.adbplugin.runtime.Row;
import com.tibco.bw.sharedresource.adbplugin.runtime.TableConfiguration;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The queries of this class are executed to fetch the expanded data(that is all the columns records in Source table/view) 
 * from the source table. 
 * The keys used for querying are fetched from the event poller data and are the user key columns of that table.
 *
 */
public class EventPollerSourceTableSelector<N> extends AbstractEventPollerTableSelector<N> {

	/**
	 * Constructor of EventPollerSourceTableSelector 
	 * @param adbPubCatalog publication catalog
	 * @param context from the activity
	 * @param dbConn Database connections
	 * @param sharedResourceobject connection configurations using Database Connection Shared Configuration
	 * @param adbPubService publication service
	 */
	public EventPollerSourceTableSelector(ADBPublicationCatalog adbPubCatalog, EventSourceContext<N> context, DBConnection dbConn, ADBPluginConnectionResource sharedResourceobject, ADBPubService<N> adbPubService){
		super(adbPubCatalog, context, dbConn,sharedResourceobject, adbPubService);
	}

	/**
	 * Method to fetch the source data
	 */
	@Override
	public DBPreparedStatement fetchTableData(Map<String, Object> processedRS,List<Map<String, Object>> groupMessageObject,
			DBPreparedStatement referenceObjectSelector, 
			String parentTableName,
			TableConfiguration parentTblConfiguration,
			Map<String, DBPreparedStatement> childSelectorMap)
					throws ADBSQLExceptionFault {
		DBResultSet srcTableRS = null;
		if(ADBPluginLoggingHelper.activityLogger.isTraceEnabled())
		{
			Object[] parameter = new Object[1];
			parameter[0] = adbPubCatalog.getServiceName();
			ADBPluginLoggingHelper.activityLogger.trace(ADBPluginMessageBundle.ADB_CONSTRUCT_SRC_INSTANCE_MSG, parameter);
		}
		// This is read before the by-ref check, but it is only dereferenced when isByRef() is
		// true. In that case ADB_OPCODE must be present.
		Object opCode = processedRS.get("ADB_OPCODE");

		// The equals check matches only an Integer 3; a Long or String holding 3 does not match.
		// Not-by-ref events also return the statement untouched.
		if(!adbPubCatalog.isByRef() || opCode.equals(3))
			return referenceObjectSelector;

		String referredObjectName = adbPubCatalog.getReferredObjectName();
		//the source table is only queried when no referred object is configured
		if(referredObjectName != null && !referredObjectName.trim().equals(""))
			return referenceObjectSelector;

		if(ADBPluginLoggingHelper.activityLogger.isTraceEnabled())
		{
			Object[] parameter = new Object[1];
			parameter[0] = adbPubCatalog.getServiceName();
			ADBPluginLoggingHelper.activityLogger.trace(ADBPluginMessageBundle.ADB_SELECT_SRC_TABLE_MSG, parameter);
		}

		// Unlike the reference selector, this statement is rebuilt only when null, never because
		// of a name change.
		referenceObjectSelector = buildTableQuerySelector(null, null, referenceObjectSelector);
		referenceObjectSelector = bindTableQuerySelector(processedRS, referenceObjectSelector, null, null,  null, null);

		try {

			if(ADBPluginLoggingHelper.activityLogger.isTraceEnabled())
			{
				Object[] parameter = new Object[2];
				parameter[0] = adbPubCatalog.getServiceName();
				parameter[1] = referenceObjectSelector.toString();
				ADBPluginLoggingHelper.activityLogger.trace(ADBPluginMessageBundle.ADB_PUB_EXECUTE_REF_OBJECT_SELECTOR_MSG, parameter);
			}

			srcTableRS = referenceObjectSelector.executeQuery();

			// Process result set
			if (srcTableRS.next()) {

				// Process Source Table
				Map<String, Object> processedRefRS = processResultSet(srcTableRS);
				//Add the source table output, which is only one record, to the message object
				processedRS.putAll(processedRefRS);
			} else {
				//No data fetched from Source Table
				if(ADBPluginLoggingHelper.activityLogger.isTraceEnabled())
				{
					Object[] parameter = new Object[2];
					parameter[0] = adbPubCatalog.getServiceName();
					// The table name in the log comes from the first event poller of the shared
					// resource.
					parameter[1] = adbPubService.getSharedResourceobject().getEventPoller().get(0).getTable().getName();	
					ADBPluginLoggingHelper.activityLogger.trace(ADBPluginMessageBundle.ADB_PUB_NO_DATA_FETCHED_FROM_SRC_TABLE_MSG, parameter);
				}
				// In this case the message knows it was read from the database but there is no source record
				groupMessageObject.get(0).put("Status", "F");
			}
		} catch (DBSQLException e) {
			// This probes the connection directly instead of using e.isConnected(). The status is
			// marked "F" only when the database is still reachable.
			if (dbConn.testConnection()) {
				// The message knows it was read from the database
				groupMessageObject.get(0).put("Status", "F");
			}
			throw new ADBSQLExceptionFault(context, null, e.getMessage(), e.isConnected());
		}finally {
			// A close failure thrown here replaces any fault raised in the try block.
			if (srcTableRS != null) {
				try {
					srcTableRS.close();
				} catch (DBSQLException e) {
					throw new ADBSQLExceptionFault(context, null, e.getMessage(), e.isConnected());
				}
			}
		}

		return referenceObjectSelector;
	}

	/**
	 * Method to build table query
	 */
	@Override
	public DBPreparedStatement buildTableQuerySelector(TableConfiguration childTable,Map<String, DBPreparedStatement> childSelectorMap,
			DBPreparedStatement referenceObjectSelector) throws ADBSQLExceptionFault {
		// Prepared once. Callers must pass the returned statement back, or a new one is prepared
		// for every event.
		if (referenceObjectSelector == null) {

			String aeSrcTableName = adbPubCatalog.getEventPoller().getTable().getName();
			String dbSrcTableName = adbPubCatalog.getEventPoller().getTable().getName();

			aeSrcTableName = DBUtil.adjustQualifierForTableName(aeSrcTableName, dbConn.getDbmsType(), sharedResourceobject, adbPubCatalog.getRuntimeSchemaMapping());
			dbSrcTableName = DBUtil.adjustQualifierForTableName(dbSrcTableName, dbConn.getDbmsType(), sharedResourceobject, adbPubCatalog.getRuntimeSchemaMapping());
			// Fills the catalog's source key list from user-key rows; the WHERE clause and the
			// parameter names both come from that list.
			prepareTableKeyAttributeNameList();
			String whereClause = buildWhereClause(adbPubCatalog.getSrcTableKeyAttributeNameList());
			String sourceTableSelectorSQL = DBUtil.generateSQLString("SELECT %s * FROM %s %s WHERE %s",dbConn, 
					dbSrcTableName, whereClause, adbPubCatalog);

			try {

				if(ADBPluginLoggingHelper.activityLogger.isTraceEnabled())
				{
					Object[] parameter = new Object[1];
					parameter[0] = adbPubCatalog.getServiceName();
					ADBPluginLoggingHelper.activityLogger.trace(ADBPluginMessageBundle.ADB_BUILD_REF_OBJECT_SELECTOR_MSG, parameter);
				}
				referenceObjectSelector = dbConn.createPreparedDBStatement(sourceTableSelectorSQL);

			} catch (DBSQLException e) {
				throw new ADBSQLExceptionFault(context, null, e.getMessage(), e.isConnected());
			}
			referenceObjectSelector.initializeParameters(adbPubCatalog.getSrcTableKeyAttributeNameList());
		}
		return referenceObjectSelector;
	}

	/**
	 * Method to bind table query selector
	 */
	@Override
	public DBPreparedStatement bindTableQuerySelector(Map<String, Object> processedRS,
			DBPreparedStatement referenceObjectSelector, String childTableName,
			List<String> childKeyAttributeNameList,
			List<String> bindingAttributeNameList,
			Map<String, DBPreparedStatement> childSelectorMap) throws ADBSQLExceptionFault {
		if(ADBPluginLoggingHelper.activityLogger.isTraceEnabled())
		{
			Object[] parameter = new Object[1];
			parameter[0] = adbPubCatalog.getServiceName();
			ADBPluginLoggingHelper.activityLogger.trace(ADBPluginMessageBundle.ADB_BIND_REF_OBJECT_SELECTOR_MSG, parameter);
		}

		List<String> keyList = adbPubCatalog.getSrcTableKeyAttributeNameList();
		// A null key list skips binding entirely.
		if(keyList != null) {
			for(Iterator<String> iterator = keyList.iterator(); iterator.hasNext();) {
				String attributeName = iterator.next();
				try {
					// For Progress the value is looked up under the upper-cased name. A key
					// missing from the map binds null.
					if(adbPubService.getDBType().equals(DBMSType.TIB_PROGRESS_DBMS))
						referenceObjectSelector.setParameterValue(attributeName, processedRS.get(attributeName.toUpperCase()));
					else
						referenceObjectSelector.setParameterValue(attributeName, processedRS.get(attributeName));
				} catch (DBSQLException e) {
					throw new ADBSQLExceptionFault(context, 
							String.valueOf(ADBPluginMessageBundle.ADB_SQL_ERROR.getErrorCode()), 
							ADBPluginMessageBundle.ADB_SQL_ERROR.format(e.getMessage()), 
							e.isConnected());
				}
			}
			return referenceObjectSelector;
		} else
			return referenceObjectSelector;
	}

	/**
	 * Method to prepare table key list
	 */
	@Override
	public void prepareTableKeyAttributeNameList() {
		for (Row row : adbPubCatalog.getEventPoller().getTable().getTableConfiguration().getRows())
		{
			String attributeName = row.getName();
			// Every user-key column is appended, including "ADB_" names, with no duplicate check,
			// so each call extends the list.
			if(row.isUserKey()){
				adbPubCatalog.getSrcTableKeyAttributeNameList().add(attributeName);
			}
		}
	}

}
