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
import com.tibco.bw.sharedresource.adbplugin.runtime.Row;
import com.tibco.bw.sharedresource.adbplugin.runtime.TableConfiguration;

import java.util.List;
import java.util.Map;

/**
 * The queries of this class are executed to fetch the parent data(that is reference object data) 
 * for the foreign key column present in the instance. 
 * The keys used for querying are fetched from the event poller data and the key is usually the primary key for that table.
 *
 */
public class EventPollerReferenceTableSelector<N> extends AbstractEventPollerTableSelector<N> {

	/**
	 * Name of the referred object that the cached selector was built for. It stays null until the
	 * first build, so the first call always prepares a statement.
	 */
	private String objNameForReferenceObjectSelector = null;

	/**
	 * Constructor of EventPollerReferenceTableSelector
	 * @param adbPubCatalog publication catalog
	 * @param context from the activity
	 * @param dbConn Database connections
	 * @param sharedResourceobject connection configurations using Database Connection Shared Configuration
	 * @param adbPubService publication service
	 */
	public EventPollerReferenceTableSelector(ADBPublicationCatalog adbPubCatalog,
			EventSourceContext<N> context, DBConnection dbConn, ADBPluginConnectionResource sharedResourceobject, ADBPubService<N> adbPubService){
		super(adbPubCatalog, context, dbConn,sharedResourceobject, adbPubService);
	}

	/**
	 * Method to fetch the parent data(that is reference object data) for the foreign key column present in the instance.
	 * The keys used for querying are fetched from the events.
	 */
	@Override
	public DBPreparedStatement fetchTableData(Map<String, Object> processedRS,
			List<Map<String, Object>> groupMessageObject,
			DBPreparedStatement referenceObjectSelector,
			String parentTableName,
			TableConfiguration parentTblConfiguration,
			Map<String, DBPreparedStatement> childSelectorMap)
					throws ADBSQLExceptionFault {

		if(ADBPluginLoggingHelper.activityLogger.isTraceEnabled())
		{
			Object[] parameter = new Object[1];
			parameter[0] = adbPubCatalog.getServiceName();
			ADBPluginLoggingHelper.activityLogger.trace(ADBPluginMessageBundle.ADB_SELECT_REF_TABLE_MSG, parameter);
		}

		int lastIndex = -1;

		String rootClassName = adbPubCatalog.getReferredObjectName();

		if(dbConn.getDbmsType() != DBMSType.TIB_ORACLE_DBMS && dbConn.getDbmsType() != DBMSType.TIB_SQLSERVER_DBMS
				&& dbConn.getDbmsType() != DBMSType.TIB_DB2UDB_DBMS && rootClassName != null
				&& rootClassName.lastIndexOf(".") != -1) {
			lastIndex = rootClassName.lastIndexOf(".");
			rootClassName = rootClassName.substring(lastIndex+1);
		}

		// Must run before binding. It returns the passed-in statement unless none exists yet or
		// the referred object name has changed.
		referenceObjectSelector = buildTableQuerySelector(null, null, referenceObjectSelector);


		// Binds the event row's key values into the statement's parameters. Any rebuild has
		// already happened at this point, so the values land on the current statement.
		referenceObjectSelector = bindTableQuerySelector(processedRS, referenceObjectSelector, null, null, null, null);

		DBResultSet refObjectRS = null;
		try {

			if(ADBPluginLoggingHelper.activityLogger.isTraceEnabled())
			{
				Object[] parameter = new Object[2];
				parameter[0] = adbPubCatalog.getServiceName();
				parameter[1] = referenceObjectSelector.toString();
				ADBPluginLoggingHelper.activityLogger.trace(ADBPluginMessageBundle.ADB_PUB_EXECUTE_REF_OBJECT_SELECTOR_MSG, parameter);
			}

			refObjectRS = referenceObjectSelector.executeQuery();

			// Process result set
			if (refObjectRS.next()) {
				// Only the first row is read; any further rows are ignored. putAll overwrites
				// event columns that have the same name as a reference column.
				Map<String, Object> processedRefRS = processResultSet(refObjectRS);
				processedRS.putAll(processedRefRS);

			} else {
				//No data fetched from Reference Table
				if(ADBPluginLoggingHelper.activityLogger.isWarnEnabled())
				{
					Object[] parameter = new Object[2];
					parameter[0] = adbPubCatalog.getServiceName();
					parameter[1] = adbPubCatalog.getEventPoller().getReferredObject();					
					ADBPluginLoggingHelper.activityLogger.warn(ADBPluginMessageBundle.ADB_PUB_NO_DATA_FETCHED_FROM_REF_OBJECT_MSG, parameter);
				}
				// In this case the message knows it was read from the database but there are no parent instances
				groupMessageObject.get(0).put("Status", "F");
			}
		} catch (DBSQLException e) {
			// Status is set to "F" only while the connection is still up. A lost connection leaves
			// the status unchanged.
			if (e.isConnected()) {
				// The message knows it was read from the database
				groupMessageObject.get(0).put("Status", "F");
			}
			Object[] parameter = new Object[2];
			parameter[0] = adbPubCatalog.getServiceName();
			parameter[1] = e.getMessage();			
			if(ADBPluginLoggingHelper.activityLogger.isErrorEnabled())
			{
				ADBPluginLoggingHelper.activityLogger.error(ADBPluginMessageBundle.ADB_PUB_CONSTRUCT_REF_FAILED_MSG, parameter);	
			}
			throw new ADBSQLExceptionFault(context, 
					String.valueOf(ADBPluginMessageBundle.ADB_PUB_CONSTRUCT_REF_FAILED_MSG.getErrorCode()), 
					ADBPluginMessageBundle.ADB_PUB_CONSTRUCT_REF_FAILED_MSG.format(parameter[0], parameter[1]), 
					e.isConnected());
		}finally {
			// If close fails, the new fault is thrown from finally and replaces any fault already
			// thrown in the try block.
			if (refObjectRS != null) {
				try {
					refObjectRS.close();
				} catch (DBSQLException e) {
					throw new ADBSQLExceptionFault(context, null, e.getMessage(), e.isConnected());
				}
			}
		}


		// Returned so the caller can pass the same statement back on the next event and skip
		// re-preparing it.
		return referenceObjectSelector;
	}

	/**
	 * Method to prepare the query statement that will be used to fetch the parent data(that is reference object data). 
	 * The same statement will be used for all events so prepare the statement only once
	 */
	@Override
	public DBPreparedStatement buildTableQuerySelector(TableConfiguration childTable,
			Map<String, DBPreparedStatement> childSelectorMap, DBPreparedStatement referenceObjectSelector) throws ADBSQLExceptionFault {

		//the prepared statement  only build once, after the reference object table/view  had been modified, 
		//need to rebuild this statement
		//Note that the same statement will be used to fetch from every row of the primary table/view
		String referredObjectName = adbPubCatalog.getReferredObjectName();
		// Rebuilds only when no statement exists or the referred object differs from the one it
		// was prepared for. equals is called on referredObjectName, so it must be non-null here.
		if(referenceObjectSelector == null || !referredObjectName.equals(objNameForReferenceObjectSelector))
		{
			// The key list must be filled before the WHERE clause is built from it.
			prepareTableKeyAttributeNameList();

			String whereClause = buildWhereClause(adbPubCatalog.getRefObjectKeyAttributeNameList());
			String dbReferredObectName = referredObjectName;
			{
				dbReferredObectName = DBUtil.adjustQualifierForTableName(dbReferredObectName,dbConn.getDbmsType(), sharedResourceobject, adbPubCatalog.getRuntimeSchemaMapping());
			}
			String refObjectSelectorSQL = DBUtil.generateSQLString("SELECT %s * FROM %s %s WHERE %s",dbConn, dbReferredObectName, whereClause, adbPubCatalog);

			try {

				if(ADBPluginLoggingHelper.activityLogger.isTraceEnabled())
				{
					Object[] parameter = new Object[1];
					parameter[0] = adbPubCatalog.getServiceName();
					ADBPluginLoggingHelper.activityLogger.trace(ADBPluginMessageBundle.ADB_BUILD_REF_OBJECT_SELECTOR_MSG, parameter);
				}
				referenceObjectSelector = dbConn.createPreparedDBStatement(refObjectSelectorSQL);

			} catch (DBSQLException e) {
				throw new ADBSQLExceptionFault(context, null, e.getMessage(), e.isConnected());
			}
			// Parameter names come from the same list that produced the WHERE clause, so binding
			// by name lines up with it.
			referenceObjectSelector.initializeParameters(adbPubCatalog.getRefObjectKeyAttributeNameList());
			// This is recorded only after a successful prepare. If prepare throws, the old name
			// stays and the next call retries the build.
			objNameForReferenceObjectSelector = referredObjectName;
		}

		return referenceObjectSelector;
	}

	/**
	 * Method to bind Table Query Selector
	 */
	@Override
	public DBPreparedStatement bindTableQuerySelector(Map<String, Object> processedRS,
			DBPreparedStatement referenceObjectSelector, String childTableName,
			List<String> childKeyAttributeNameList,
			List<String> bindingAttributeNameList,
			Map<String, DBPreparedStatement> childSelectorMap) throws ADBSQLExceptionFault {
		// With no key attributes the statement is returned unbound.
		if (adbPubCatalog.getRefObjectKeyAttributeNameList().size() > 0){			
			if(ADBPluginLoggingHelper.activityLogger.isTraceEnabled())
			{
				Object[] parameter = new Object[1];
				parameter[0] = adbPubCatalog.getServiceName();
				ADBPluginLoggingHelper.activityLogger.trace(ADBPluginMessageBundle.ADB_BIND_REF_OBJECT_SELECTOR_MSG, parameter);
			}
			for (String attributeName : adbPubCatalog.getRefObjectKeyAttributeNameList())
			{		
				try {
					// For Progress the value is looked up under the upper-cased attribute name. A
					// key that is absent from the map binds null.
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
	 * Method to prepare key attribute names list
	 */
	@Override
	public void prepareTableKeyAttributeNameList() {
		// Only primary-key columns without the "ADB_" prefix are used. The list lives on the
		// catalog and outlives rebuilds, so the contains check keeps repeated calls from adding
		// duplicates.
		for (Row row : adbPubCatalog.getEventPoller().getTable().getTableConfiguration().getRows())
		{
			String attributeName = row.getName();
			if (!attributeName.startsWith("ADB_")){
				if(row.isPrimaryKey()){
					if(adbPubCatalog.getRefObjectKeyAttributeNameList().contains(attributeName))
						continue;			
					adbPubCatalog.getRefObjectKeyAttributeNameList().add(attributeName);

				}
			}
		}
	} 



}
