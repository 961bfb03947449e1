/*
 * Fetches child-table rows for one polled parent row and nests them into that row's map, recursing
 * through every level of child configuration. fetchTableData walks the parent's child
 * TableConfigurations. For each one it gets a prepared SELECT from buildTableQuerySelector, which
 * caches it in the caller-supplied childSelectorMap under the qualified table name. It then binds
 * that SELECT from the parent row through bindTableQuerySelector and runs it. The join columns
 * come from rows whose joinTo is set, and the two prepare methods derive the child columns and the
 * parent attributes in the same order. A table's statement must be built before it is bound,
 * because binding only reads it back from the map.
 */
package com.tibco.bw.palette.adbplugin.runtime.datapoller;

import com.tibco.bw.palette.adbplugin.fault.ADBSQLExceptionFault;
import com.tibco.bw.palette.adbplugin.fault.DBSQLException;
import com.tibco.bw.palette.adbplugin.runtime.ADBPluginLoggingHelper;
import com.tibco.bw.palette.adbplugin.runtime.ADBPluginMessageBundle;
import com.tibco.bw.palette.adbplugin.runtime.db.DBConnection;
import com.tibco.bw.palette.adbplugin.runtime.db.DBMSType;
import com.tibco.bw.palette.adbplugin.runtime.db.DBPreparedStatement;
import com.tibco.bw.palette.adbplugin.runtime.db.DBResultSet;
import com.tibco.bw.palette.adbplugin.runtime.util.ADBUtil;
import com.tibco.bw.runtime.EventSourceContext;
import com.tibco.bw.sharedresource.adbplugin.runtime.ADBPluginConnectionResource;
import com.tibco.bw.sharedresource.adbplugin.runtime.Row;
import com.tibco.bw.sharedresource.adbplugin.runtime.TableConfiguration;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class EventPollerChildTableSelector<N> extends AbstractEventPollerTableSelector<N>{
	public EventPollerChildTableSelector(final ADBPublicationCatalog adbPubCatalog,
			final EventSourceContext<N> context, final DBConnection dbConn, final ADBPluginConnectionResource sharedResourceobject, ADBPubService<N> adbPubService)
	{
		super(adbPubCatalog, context,dbConn,sharedResourceobject, adbPubService);
	}

	/**
	 * Returns the selector of the last child table handled, or null when the parent configuration
	 * has no children.
	 */
	@Override
	public DBPreparedStatement fetchTableData(final Map<String, Object> processedRS,final List<Map<String, Object>> groupMessageObject	
						,final DBPreparedStatement referenceObjectSelector, String parentTableName, final TableConfiguration parentTblConfiguration, final Map<String, DBPreparedStatement> childSelectorMap)
							throws ADBSQLExceptionFault
	{
		DBResultSet childRS =  null;
		DBPreparedStatement childSelector = null;
		try{
			for(TableConfiguration childTable : parentTblConfiguration.getChild())
			{
				String childTableName =childTable.getName();
				// When the qualified name resolves to null, the child is skipped entirely, so the
				// parent map gets no sequence entry for it.
				String tableName = DBUtil.adjustQualifierForTableName(childTableName, dbConn.getDbmsType(), sharedResourceobject, adbPubCatalog.getRuntimeSchemaMapping());
				if(tableName == null) continue;
				childTableName = tableName;
				if(ADBPluginLoggingHelper.activityLogger.isTraceEnabled())
				{
					final Object parameter[] = new Object[1];
					parameter[0] = adbPubCatalog.getServiceName();
					ADBPluginLoggingHelper.activityLogger.trace(ADBPluginMessageBundle.ADB_PUB_FETCH_CHILD_START_MSG, parameter);
				}
				if(ADBPluginLoggingHelper.activityLogger.isTraceEnabled())
				{
					final Object parameter[] = new Object[2];
					parameter[0] = adbPubCatalog.getServiceName();
					parameter[1] = childTableName;
					ADBPluginLoggingHelper.activityLogger.trace(ADBPluginMessageBundle.ADB_PUB_FETCH_CHILD_DATA_MSG, parameter);
				}
				// Passing a null reference selector is fine here because the child statement is
				// built or reused from the cache by table name alone.
				childSelector = buildTableQuerySelector(childTable, childSelectorMap,null);
				final List<Row> childRowsList = childTable.getRows();
				final List<String> childKeyAttributeNameList = prepareTableKeyAttributeNameList(childRowsList);
				final List<String> parentKeyAttributeNameList = prepareTableKeyAttributeNameListParent(childRowsList);
				// Uses the qualified name, the same key buildTableQuerySelector stored the
				// statement under, so the lookup inside bind finds it.
				bindTableQuerySelector(processedRS, referenceObjectSelector, childTableName, childKeyAttributeNameList, parentKeyAttributeNameList, childSelectorMap);
				if(ADBPluginLoggingHelper.activityLogger.isTraceEnabled())
				{
					final Object parameter2[] = new Object[2];
					parameter2[0] = adbPubCatalog.getServiceName();
					parameter2[1] = childSelector.toString();
					ADBPluginLoggingHelper.activityLogger.trace(ADBPluginMessageBundle.ADB_PUB_EXECUTE_CHILD_SELECTOR_MSG, parameter2);
				}
				final List<Map<String, Object>> childDataList = new ArrayList<Map<String,Object>>();
				childRS = childSelector.executeQuery();
				// The if/do-while consumes the first row in the test, so the trace message fires
				// only for an empty result; the empty list is still stored below.
				if(childRS.next())
					do
					{
						final Map<String, Object> processedchildRS = processResultSet(childRS);
						childDataList.add(processedchildRS);
						// Recursion treats this child row as the parent of the next level and adds
						// grandchild lists into processedchildRS in place, so the map already
						// added to childDataList carries them.
						fetchTableData(processedchildRS, null,null, childTableName, childTable, childSelectorMap);
					}
					while(childRS.next());
					else if(ADBPluginLoggingHelper.activityLogger.isTraceEnabled())
					{
						final Object parameter[] = new Object[2];
						parameter[0] = adbPubCatalog.getServiceName();
						parameter[1] = childTableName;
						ADBPluginLoggingHelper.activityLogger.trace(ADBPluginMessageBundle.NO_DATA_IN_CHILD_MSG, parameter);
					}
				
				// The key is built from the configured, unqualified table name, so a child named
				// ITEMS is stored under repeatUnderScore("ADB_SEQUENCE_ITEMS") whatever schema
				// qualifier was applied.
				final String sequenceAttributeName = ADBUtil.repeatUnderScore("ADB_SEQUENCE_"+childTable.getName());
				processedRS.put(sequenceAttributeName, childDataList);
				childRS.close();
				// Clearing the reference stops the finally block from closing this result set a
				// second time.
				childRS = null;

				if(ADBPluginLoggingHelper.activityLogger.isTraceEnabled())
				{
					final Object parameter[] = new Object[1];
					parameter[0] = adbPubCatalog.getServiceName();
					ADBPluginLoggingHelper.activityLogger.trace(ADBPluginMessageBundle.ADB_PUB_FETCH_CHILD_END_MSG, parameter);
				}
			}
			
		}catch (final DBSQLException e) {
			final Object parameter[] = new Object[2];
			parameter[0] = adbPubCatalog.getServiceName();
			parameter[1] = e.getMessage();
			if(ADBPluginLoggingHelper.activityLogger.isErrorEnabled())
				ADBPluginLoggingHelper.activityLogger.error(ADBPluginMessageBundle.ADB_PUB_FETCH_CHILD_DATA_FAILED_MSG, parameter);
			// Closes the statement of the failing table before raising the fault; a close failure
			// raises its own fault without the fetch error code.
			if(childSelector != null) {
				try {
					childSelector.close();
				} catch (final DBSQLException dbe) {
					throw new ADBSQLExceptionFault(context, null, dbe.getMessage(), dbe.isConnected());
				}
			}
			throw new ADBSQLExceptionFault(getContext(), String.valueOf(ADBPluginMessageBundle.ADB_PUB_FETCH_CHILD_DATA_FAILED_MSG.getErrorCode()),
					ADBPluginMessageBundle.ADB_PUB_FETCH_CHILD_DATA_FAILED_MSG.format(parameter[0], parameter[1]), e.isConnected());
		}finally {
			// Closes a result set left open when an exception escaped mid-loop; a fault thrown
			// here replaces any fault already in flight from the catch block.
			if(childRS != null) {
				try {
					childRS.close();
				} catch (final DBSQLException e) {
					throw new ADBSQLExceptionFault(context, null, e.getMessage(), e.isConnected());
				}
			}
		}

		return childSelector;
	}

	/**
	 * Builds the parameterised SELECT for one child table the first time it is seen and returns
	 * the cached statement afterwards.
	 */
	@Override
	public DBPreparedStatement buildTableQuerySelector(TableConfiguration  childTable,
			final Map<String, DBPreparedStatement> childSelectorMap, final DBPreparedStatement referenceObjectSelector)
					throws ADBSQLExceptionFault{
		String childTableName =childTable.getName();
		String tableName = DBUtil.adjustQualifierForTableName(childTableName, dbConn.getDbmsType(), sharedResourceobject, adbPubCatalog.getRuntimeSchemaMapping());
		childTableName = tableName;
		// On a cache hit, the statement is returned as is, with its parameters bound from the
		// previous parent row until bind overwrites them.
		DBPreparedStatement childSelector = childSelectorMap.get(childTableName);
		if(childSelector == null)
		{
			final List<Row> childRowsList = childTable.getRows();
			final List<String> keyAttributeNameList = prepareTableKeyAttributeNameList(childRowsList);
			// The WHERE clause covers only columns whose joinTo is set, so each execution selects
			// the child rows joined to one parent row.
			final String whereClause = buildWhereClause(keyAttributeNameList);
			String dbchildClassName = childTable.getName();
			dbchildClassName = DBUtil.adjustQualifierForTableName(dbchildClassName, dbConn.getDbmsType(), sharedResourceobject, adbPubCatalog.getRuntimeSchemaMapping());
			// The %s slots are filled by DBUtil.generateSQLString from the connection, qualified
			// table name, where clause and catalog.
			String childSelectorSQL = DBUtil.generateSQLString("SELECT %s * FROM %s %s WHERE %s",dbConn, dbchildClassName, whereClause, adbPubCatalog);
			String orderbyClause = childTable.getColumnOrder();
			// The configured column order is appended verbatim, so it must already be valid ORDER
			// BY text for the target database.
			if(!StringUtils.isEmpty(orderbyClause))
				childSelectorSQL = childSelectorSQL + " order by "+orderbyClause;
			try {
				if(ADBPluginLoggingHelper.activityLogger.isTraceEnabled())
				{
					final Object parameter[] = new Object[1];
					parameter[0] = adbPubCatalog.getServiceName();
					ADBPluginLoggingHelper.activityLogger.trace(ADBPluginMessageBundle.ADB_PUB_BUILD_CHILD_SELECTOR_MSG, parameter);
				}
				childSelector = dbConn.createPreparedDBStatement(childSelectorSQL);
			} catch (final DBSQLException e) {
				final Object parameter[] = new Object[2];
				parameter[0] = adbPubCatalog.getServiceName();
				parameter[1] = e.getMessage();
				if(ADBPluginLoggingHelper.activityLogger.isErrorEnabled())
					ADBPluginLoggingHelper.activityLogger.error(ADBPluginMessageBundle.ADB_PUB_BUILD_CHILD_SELECTOR_FAILED_MSG, parameter);
				throw new ADBSQLExceptionFault(getContext(), String.valueOf(ADBPluginMessageBundle.ADB_PUB_BUILD_CHILD_SELECTOR_FAILED_MSG.getErrorCode()),
						ADBPluginMessageBundle.ADB_PUB_BUILD_CHILD_SELECTOR_FAILED_MSG.format(parameter[0],parameter[1]), e.isConnected());
			} 
			// Registers the named parameters in key-list order, which lets bindTableQuerySelector
			// set each value by child column name.
			childSelector.initializeParameters(keyAttributeNameList);
			if(childSelector != null)
			{
				childTable.getName();
				// Stored under the qualified name, the same key fetchTableData and
				// bindTableQuerySelector look up.
				childSelectorMap.put(dbchildClassName, childSelector);
			}
		}
		return childSelector;
	}
	/**
	 * Copies join values from the parent row map into the cached child statement's parameters,
	 * pairing the i-th child key column with the i-th parent attribute.
	 */
	@Override
	public DBPreparedStatement bindTableQuerySelector(Map<String, Object> processedRS,
			final DBPreparedStatement referenceObjectSelector, String childTableName, final List<String> childKeyAttributeNameList,
			final List<String> bindingAttributeNameList, final Map<String, DBPreparedStatement> childSelectorMap)
					throws ADBSQLExceptionFault{
		final DBPreparedStatement childSelector = childSelectorMap.get(childTableName);
		final Iterator<String> parentIterator = bindingAttributeNameList.iterator();
		final Iterator<String> childIterator = childKeyAttributeNameList.iterator();
		if(ADBPluginLoggingHelper.activityLogger.isTraceEnabled())
		{
			final Object parameter[] = new Object[1];
			parameter[0] = adbPubCatalog.getServiceName();
			ADBPluginLoggingHelper.activityLogger.trace(ADBPluginMessageBundle.ADB_PUB_BIND_CHILD_SELECTOR_MSG, parameter);
		}
		// The child list drives the loop; both lists come from the same rows filtered by the same
		// joinTo test, so they have equal length.
		while (childIterator.hasNext())
		{
			final String attributeName = parentIterator.next();
			final String childColumnName = childIterator.next();
			Object attributeVal =  null;
			try
			{
				// For Progress, the parent attribute is looked up in upper case, matching how that
				// database's column names appear as keys in the processed row map.
				if(adbPubService.getDBType().equals(DBMSType.TIB_PROGRESS_DBMS))
				{
					attributeVal = processedRS.get(attributeName.toUpperCase());
				}
				else
				{
					attributeVal = processedRS.get(attributeName);
				}
				// A parent attribute absent from the map binds null, because Map.get returns null
				// for a missing key.
				childSelector.setParameterValue(childColumnName, attributeVal);
			} catch (final DBSQLException e) {
				final Object parameter[] = new Object[2];
				parameter[0] = adbPubCatalog.getServiceName();
				parameter[1] = e.getMessage();
				if(ADBPluginLoggingHelper.activityLogger.isErrorEnabled())
					ADBPluginLoggingHelper.activityLogger.error(ADBPluginMessageBundle.ADB_PUB_BIND_CHILD_SELECTOR_FAILED_MSG, parameter);
				throw new ADBSQLExceptionFault(getContext(), String.valueOf(ADBPluginMessageBundle.ADB_PUB_BIND_CHILD_SELECTOR_FAILED_MSG.getErrorCode()),
						ADBPluginMessageBundle.ADB_PUB_BIND_CHILD_SELECTOR_FAILED_MSG.format(parameter[0],parameter[1]), e.isConnected());
			}
		}
		return childSelector;
	}

	/**
	 * Names the child-side join columns: each row with a non-empty joinTo contributes its own
	 * column name, in row order.
	 */
	public List<String> prepareTableKeyAttributeNameList(List<Row> rowsList){
		List<String>  keyAttributeNameList = new ArrayList<String>();
		for(Row row:rowsList){
			if (!StringUtils.isEmpty(row.getJoinTo())) {
				keyAttributeNameList.add(row.getName());
			}

		}
		return keyAttributeNameList;
	}
	/**
	 * Names the parent-side join attributes in the same row order as
	 * prepareTableKeyAttributeNameList.
	 */
	public List<String> prepareTableKeyAttributeNameListParent(List<Row> rowsList){
		List<String>  keyAttributeNameList = new ArrayList<String>();
		for(Row row: rowsList){
			if (!StringUtils.isEmpty(row.getJoinTo())) {
				// Keeps the text after the last dot, so joinTo "SCHEMA.ORDERS.ID" yields "ID";
				// with no dot lastIndexOf returns -1 and substring(0) keeps the whole value.
				int index = row.getJoinTo().lastIndexOf(".");
				keyAttributeNameList.add(row.getJoinTo().substring(index+1));
			}

		}
		return keyAttributeNameList;	
	}
}
