/*
 * Converts adapter publisher definitions into event poller model objects on an ADB plugin
 * connection, in two passes that share the ADBConfigurationProps bean. setDbPollerProps runs
 * first: it reads each publisher XML node into a DBPollerProps bean and stores the list on the
 * bean, and overrides from a JSON map take precedence over some attributes. setDBPollerProperties
 * then reads that list and builds one EventPoller per entry. When a live JDBC connection is given,
 * it also builds the polled table's column rows and child tables from database metadata and the
 * adapter schema repository. addRefTableCols builds the referred-object table for the
 * publish-by-reference storage mode.
 */
package com.tibco.bw.refactoring.adapter2plugin.palette.adbplugin.change;

import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.refactoring.adapter2plugin.palette.adbplugin.beans.ADBConfigurationProps;
import com.tibco.bw.refactoring.adapter2plugin.palette.adbplugin.beans.AssociationInfo;
import com.tibco.bw.refactoring.adapter2plugin.palette.adbplugin.beans.ChildTableCreationHelper;
import com.tibco.bw.refactoring.adapter2plugin.palette.adbplugin.beans.Column;
import com.tibco.bw.refactoring.adapter2plugin.palette.adbplugin.beans.ColumnDetails;
import com.tibco.bw.refactoring.adapter2plugin.palette.adbplugin.beans.DBPollerProps;
import com.tibco.bw.refactoring.adapter2plugin.palette.adbplugin.util.ADBMigrationHelper;
import com.tibco.bw.refactoring.adapter2plugin.palette.adbplugin.util.MigrationExpandedNames;
import com.tibco.bw.refactoring.adapter2plugin.palette.common.logger.ILogger;
import com.tibco.bw.sharedresource.adbplugin.design.utils.ADBUtil;
import com.tibco.bw.sharedresource.adbplugin.design.utils.ScalarUtil;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.ADBPluginConnection;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.AdbpluginFactory;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.AdbpluginPackage;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.EventPoller;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.Table;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.TableColumnRow;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.TableConfiguration;
import com.tibco.bw.sharedresource.jdbc.model.jdbc.JdbcDataSource;
import com.tibco.bw.sharedresource.jdbc.model.jdbc.JdbcPackage;
import com.tibco.neo.svar.svarmodel.SubstitutionBinding;
import com.tibco.xml.datamodel.XiNode;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.EList;

public class DBPollerMigrator {

	/**
	 * Compared case-insensitively against the stored storage mode to decide whether a
	 * referred-object table is built.
	 */
	private static final String PUB_BY_REFERENCE = "Publish by Reference";
	/**
	 * Written as the trigger option of every generated poller.
	 */
	private static final String SQL = "SQL";

	/**
	 * Builds one DBPollerProps per non-null publisher node and replaces the bean's poller list
	 * with the result, so an empty input list leaves an empty poller list. Attributes that are
	 * absent keep the bean's defaults, except allow-keys and publish-child-data, which default to
	 * true.
	 */
	public static void setDbPollerProps(ArrayList<XiNode> publishers, ADBConfigurationProps adbProps, Map<String, String> jsonMap) {
		List<DBPollerProps> pollers = new ArrayList<DBPollerProps>();
		for (XiNode publisher : publishers) {
			if (publisher != null) {
				final DBPollerProps dbPollerProps = new DBPollerProps();

				String name = publisher.getAttributeStringValue(MigrationExpandedNames.X_NAME);
				if (name != null)
					dbPollerProps.setNodeName(name);

				String description = publisher.getAttributeStringValue(MigrationExpandedNames.X_DESC);
				if (description != null)
					dbPollerProps.setNodeDescription(description);

				String pubTable = publisher.getAttributeStringValue(MigrationExpandedNames.X_PUB_TBL);
				// A non-empty PUBLISHINGTABLE entry in the JSON map replaces the attribute value,
				// even when the attribute is absent.
				if(jsonMap != null){
					if (!ADBMigrationHelper.isEmpty(jsonMap.get("PUBLISHINGTABLE"))) {
						pubTable = jsonMap.get("PUBLISHINGTABLE");
					}
				}

				if (pubTable != null)
					dbPollerProps.setPublishingTable(pubTable);

				String allowKeys = publisher.getAttributeStringValue(MigrationExpandedNames.X_ALLOW_KEYS);
				// Boolean.parseBoolean yields true only for "true" in any letter case, so any
				// other present value turns keys off.
				if (allowKeys != null)
					dbPollerProps.setAllowKeys(Boolean.parseBoolean(allowKeys));
				else
					dbPollerProps.setAllowKeys(true);

				String refObj = publisher.getAttributeStringValue(MigrationExpandedNames.X_REF_OBJ);
				if (refObj != null)
					dbPollerProps.setRefObject(refObj);

				XiNode dbOperPropNode = ADBMigrationHelper.getXiNodeChild(publisher, MigrationExpandedNames.X_DB_OPER_PROPS);
				if (dbOperPropNode != null) {
					String srcTableSchema = dbOperPropNode.getAttributeStringValue(MigrationExpandedNames.X_SRC_TBL_SCHEMA);
					String srcTable = dbOperPropNode.getAttributeStringValue(MigrationExpandedNames.X_SRC_TBL);
					
					// The source table is stored as "schema.table" only when both attributes
					// exist; setDBPollerProperties later splits it on the dot.
					if(srcTableSchema != null && srcTable != null)
						dbPollerProps.setSourceTable(new StringBuilder(srcTableSchema).append(".").append(srcTable).toString());

					String enableLoopDetection = dbOperPropNode.getAttributeStringValue(MigrationExpandedNames.X_LOOP_DETECTION);
					if (enableLoopDetection != null)
						dbPollerProps.setEnableLoopDetection(Boolean.parseBoolean(enableLoopDetection));

					String storageMode = dbOperPropNode.getAttributeStringValue(MigrationExpandedNames.X_STORAGE_MODE);
					if (storageMode != null)
						dbPollerProps.setStorageMode(storageMode);

					String updateMode = dbOperPropNode.getAttributeStringValue(MigrationExpandedNames.X_UPDATE_MODE);
					if (updateMode != null)
						dbPollerProps.setUpdateMode(updateMode);

					String publishChildData = dbOperPropNode.getAttributeStringValue(MigrationExpandedNames.X_PUB_CHILD_DATA);
					// The JSON override is consulted only when the attribute itself is present; an
					// absent attribute yields true whatever the map holds.
					if (publishChildData != null){
						if(jsonMap != null){
							if (!ADBMigrationHelper.isEmpty(jsonMap.get("PUBLISHCHILDDATA"))) {
								publishChildData = jsonMap.get("PUBLISHCHILDDATA");
							}
						}
						dbPollerProps.setPubChildData(Boolean.parseBoolean(publishChildData));
					}else
						dbPollerProps.setPubChildData(true);
					
					ArrayList<ColumnDetails> columnsList = new ArrayList<ColumnDetails>();
					String colsStr = dbOperPropNode.getAttributeStringValue(MigrationExpandedNames.X_COLUMNS_TO_PUBLISH);
					if(colsStr != null && !colsStr.isEmpty()){
						// The regex also strips blanks around commas, so "ID , NAME,QTY" gives ID,
						// NAME and QTY.
						List<String> columnsToPublish = Arrays.asList(colsStr.split("\\s*,\\s*"));
						for(String c:columnsToPublish){
							ColumnDetails col = new ColumnDetails();
							// srcTable is the bare table name without schema and may be null when
							// that attribute is missing.
							col.setTableName(srcTable);
							col.setColName(c);
							col.setUse(true);
							columnsList.add(col);
						}
					}
					
					String updateTriggerKeyStr = dbOperPropNode.getAttributeStringValue(MigrationExpandedNames.X_UPDATE_TRIGGER);
					if(updateTriggerKeyStr != null && !updateTriggerKeyStr.isEmpty()){
						List<String> updateTriggerKeyNodes = Arrays.asList(updateTriggerKeyStr.split("\\s*,\\s*"));
						for(int j=0; j<updateTriggerKeyNodes.size(); j++){
							for(int k =0; k<columnsList.size(); k++){
								// Only columns already in the publish list can be flagged; trigger
								// names that are not published are ignored, and the match is exact
								// and case-sensitive.
								if(columnsList.get(k).getColName().equals(updateTriggerKeyNodes.get(j))){
									columnsList.get(k).setUpdateTrigger(true);
								}
							}
						}
					}
					dbPollerProps.setColumnsList(columnsList);
				}

				// Child table order by properties
				Map<String, String> orderByMap = new HashMap<String, String>();
				List<String> tableList = new ArrayList<String>();
				List<String> colList = new ArrayList<String>();

				String orderBys = publisher.getAttributeStringValue(MigrationExpandedNames.X_CHILD_TABLE_ORDERBY);

				if (orderBys != null) {
					// Entries beginning with "!" are child table names and the rest are order-by
					// columns, paired by position. "!ITEMS|LINE_NO|!NOTES|SEQ" gives ITEMS→LINE_NO
					// and NOTES→SEQ.
					String[] orderByParts = orderBys.split("\\|");
					for (String s : orderByParts) {
						if (s.startsWith("!")) {
							tableList.add(s.substring(1));
						} 
						else {
							colList.add(s);
						}
					}
					// If the counts differ, no pairs are stored, but the table list is still kept
					// below.
					if(tableList.size() == colList.size()){
						for(int j = 0; j < tableList.size(); j ++) {
							orderByMap.put(tableList.get(j), colList.get(j));
						}
					}
				}
				dbPollerProps.setTablesList(tableList);
				dbPollerProps.setChildTableOrderByMap(orderByMap);

				pollers.add(dbPollerProps);
			}
		}
		adbProps.setDbPollerList(pollers);
 	}

	/**
	 * Runs after setDbPollerProps and adds one EventPoller per stored bean to the connection.
	 * Without a database connection, only the plain properties are copied and no polled table is
	 * attached. pollerProps may override the database name.
	 */
	public static void setDBPollerProperties(ADBPluginConnection adbConfig, ADBConfigurationProps adbProps, JdbcDataSource jdbcDataSource,
			Connection dbConn, ILogger logger, Map<String, String> pollerProps, IProject project) {
		List<DBPollerProps> pollers = adbProps.getDbPollerList();
		 // The schema repository is read once per call and shared by all pollers for user-key and
		 // child-table lookups; child tables are skipped when it is null.
		 XiNode repoElem = ADBMigrationHelper.readAeSchemaFile(project, adbProps.getAdapterConfigName(), logger);
		for (DBPollerProps props : pollers) {
			EventPoller eventPoller = AdbpluginFactory.eINSTANCE.createEventPoller();
			eventPoller.setName(props.getNodeName());
			if (props.getNodeDescription() != null)
				eventPoller.setDescription(props.getNodeDescription());

			// A fresh random UUID is assigned on every run, so repeated migrations give different
			// identifiers.
			eventPoller.setUuid(UUID.randomUUID().toString());

			if (props.getPublishingTable() != null)
				eventPoller.setPublishingTable(props.getPublishingTable());

			eventPoller.setEnableLoopDetection(props.isEnableLoopDetection());
			eventPoller.setPublishChildData(props.isPubChildData());
			eventPoller.setReferredObject(props.getRefObject());
			eventPoller.setAllowKeys(props.isAllowKeys());

			if(props.getStorageMode() != null){
				eventPoller.setStorageMode(props.getStorageMode());
				// If Publish by reference, referred object needs to be set in polled row
				if(props.getStorageMode().equalsIgnoreCase(PUB_BY_REFERENCE) && props.getRefObject() != null){
					eventPoller.setReferredObject(props.getRefObject());
					TableConfiguration refTableConfiguration = AdbpluginFactory.eINSTANCE.createTableConfiguration();
					// The referred-object table needs database metadata, so it is built only with
					// a live connection.
					if(dbConn != null)
						addRefTableCols(props, adbConfig, jdbcDataSource, dbConn, eventPoller, refTableConfiguration,logger);
				}
			}

			if (props.getUpdateMode() != null)
				eventPoller.setUpdateMode(props.getUpdateMode());

			// The database name is set only when the adapter configuration has one; a non-empty
			// DATABASENAME entry then replaces it.
			if (adbProps.getDatbaseName() != null) {
				String database = adbProps.getDatbaseName();
				if(pollerProps != null){
					if (!ADBMigrationHelper.isEmpty(pollerProps.get("DATABASENAME"))) {
						database = pollerProps.get("DATABASENAME");
					} 
				}
				eventPoller.setDatabaseName(database);
			}

			eventPoller.setTriggerOption(SQL);
			
			if(props.getSourceTable() != null){
				String sourceTable = props.getSourceTable();
				
				if(dbConn != null){
					// When the default schema is not set directly, the substitution binding whose
					// template is the DefaultSchema feature name supplies a module property; if
					// several match, the last one wins.
					String defaultSchemaVal =  adbConfig.getDefaultSchema();
					if(defaultSchemaVal == null){
						EList<SubstitutionBinding> allSubVar = adbConfig.getSubstitutionBindings();
						for (SubstitutionBinding substitutionBinding : allSubVar) {
							String propName = substitutionBinding.getPropName();
							String templateName = substitutionBinding.getTemplate();
							if(templateName.equals(((AdbpluginPackage.eINSTANCE).getADBPluginConnection_DefaultSchema()).getName())){
								defaultSchemaVal = ModelHelper.INSTANCE.getModulePropertyValue(adbConfig, propName);
							}
						}
					}
					String defaultSchema = ADBUtil.obtRealObjName(defaultSchemaVal, dbConn);
					
					// Falls back to the JDBC user name as schema, resolved the same way through a
					// substitution binding on the username feature.
					if(defaultSchema == null){
						String userName = jdbcDataSource.getUsername();
						if(userName == null){
							EList<SubstitutionBinding> allSubVar = jdbcDataSource.getSubstitutionBindings();
							for (SubstitutionBinding substitutionBinding : allSubVar) {
								String propName = substitutionBinding.getPropName();
								String templateName = substitutionBinding.getTemplate();
								if(templateName.equals((JdbcPackage.Literals.JDBC_DATA_SOURCE__USERNAME.getName()))){
									userName = ModelHelper.INSTANCE.getModulePropertyValue(adbConfig, propName);
								}
							}
						}
						defaultSchema = ADBUtil.obtRealObjName(userName, dbConn);
					}
					String tableName = sourceTable;
					String dbTableName = sourceTable;
					String publishingTable = props.getPublishingTable();
					// The schema prefix always becomes the lookup schema, but it is dropped from
					// tableName only when it equals the default schema. With default HR,
					// "HR.ORDERS" gives table name ORDERS; with default SCOTT it stays
					// "HR.ORDERS", while lookups use schema HR and table ORDERS.
					if(sourceTable.contains(".")){
						String[] nameParts = sourceTable.split("\\.");
						if(nameParts.length > 0){
							if(nameParts[0].equals(defaultSchema)){
								tableName = nameParts[1]; // schema is the default one: keep only the bare table name
							}
						}
						defaultSchema = nameParts[0];
						dbTableName = nameParts[1];
					}
					
					String dbType = adbConfig.getVendor();
					List<Column> colList = ADBMigrationHelper.getColumnsFromDB(adbConfig, dbConn, defaultSchema, dbTableName,logger);
					List<String> primaryKeysList = ADBMigrationHelper.getPrimaryKeysList(adbConfig, dbConn, defaultSchema, dbTableName,logger);
					List<ColumnDetails> tableColumns = props.getColumnsList();
					TableConfiguration tableConfiguration = AdbpluginFactory.eINSTANCE.createTableConfiguration();
					if (tableColumns != null) {
						// Every published column adds a row even when no database column matches;
						// such a row is added without a name or type.
						for (ColumnDetails c : tableColumns) {
							TableColumnRow columnRow = AdbpluginFactory.eINSTANCE.createTableColumnRow();
							String colName = c.getColName();
							boolean use = c.isUse();
							// The user-key flag comes from the schema repository and is looked up
							// only when a publishing table is known.
							boolean userKey = publishingTable != null && ADBMigrationHelper.isUserKey(repoElem, publishingTable.trim(), colName);
							boolean updateTrigger = c.isUpdateTrigger();
							for (Column col : colList) {
								// The configured name is trimmed before comparison, but the
								// database column name is compared as returned, with letter case
								// mattering.
								if (col.getName().equals(colName.trim())) {
									columnRow.setName(colName.trim());
									columnRow.setTableName(sourceTable.trim());
									columnRow.setType(ScalarUtil.getAeType(col.getDbType(), col.getDataType(), col.getDeclDigit(), col.getColSize(),dbType,false));
									columnRow.setDbType(col.getDbType());
									columnRow.setUserKey(userKey);
									// A primary key column is always a user key, which overrides a
									// false value from the repository.
									if(primaryKeysList.contains(colName.trim())){
										columnRow.setUserKey(true);
										columnRow.setPrimaryKey(true);
									}
									columnRow.setUse(use);
									columnRow.setUpdateTrigger(updateTrigger);
								}
							}	
							tableConfiguration.getRows().add(columnRow);	
						}	
					} 
					List<String> tablesList = props.getTablesList();
					// Child tables are resolved only when order-by tables were listed and the
					// repository loaded, and the helper carries the associations, order-by map and
					// schema into the recursive build.
					if(tablesList != null && !tablesList.isEmpty() && repoElem != null ){
						List<String> childTableNames = ADBMigrationHelper.getChildTableNames(repoElem, publishingTable,tablesList);
						// Associations are looked up by tableName, so a schema prefix kept above
						// is part of the key.
						List<AssociationInfo> associations = ADBMigrationHelper.getAssociations(repoElem, tableName, publishingTable);
						Map<String,String> orderByMap = props.getChildTableOrderByMap();
						ChildTableCreationHelper helper = new ChildTableCreationHelper();
						helper.setAssociations(associations);
						helper.setDbType(dbType);
						helper.setConnection(dbConn);
						helper.setChildTableMap(orderByMap);
						helper.setDefaultSchema(defaultSchema);
						helper.setTablesList(tablesList);
						ADBMigrationHelper.addRecursiveChildTableInfo(repoElem, childTableNames, tableConfiguration, helper, true,adbConfig,logger);
					}
					Table table = AdbpluginFactory.eINSTANCE.createTable(); 
					table.setTableConfiguration(tableConfiguration);
					// The configuration and table share the trimmed table name used for the
					// poller.
					tableConfiguration.setName(tableName.trim());
					table.setName(tableName.trim());
					eventPoller.setTable(table);
				}
			}
			
			// The finished poller is appended to the connection's poller list.
			adbConfig.getEventPoller().add(eventPoller);			
		}
	}

	// Builds the referred object table from its database columns
	private static void addRefTableCols(DBPollerProps props, ADBPluginConnection adbConfig,
			JdbcDataSource jdbcDataSource, Connection dbConn,
			EventPoller evePoller, TableConfiguration refTableConfiguration,ILogger logger) {
		// Unlike setDBPollerProperties, this resolves the default schema and user name directly
		// and does not look at substitution bindings.
		String dbType = adbConfig.getVendor();
		String defaultSchemaVal =  adbConfig.getDefaultSchema();
		String defaultSchema = ADBUtil.obtRealObjName(defaultSchemaVal, dbConn);
		if(defaultSchema == null)
			defaultSchema = ADBUtil.obtRealObjName(jdbcDataSource.getUsername(), dbConn);
		
		// The referred object name is used unchanged as the table name for metadata lookups.
		String refTable = evePoller.getReferredObject();

		List<Column> colList = ADBMigrationHelper.getColumnsFromDB(adbConfig, dbConn, defaultSchema, refTable,logger);
		List<String> primaryKeysList = ADBMigrationHelper.getPrimaryKeysList(adbConfig, dbConn, defaultSchema, refTable, logger);
		TableConfiguration tableConfiguration = AdbpluginFactory.eINSTANCE.createTableConfiguration();

		// Every database column is included and marked as used; if the lookup returns null, an
		// empty configuration is still attached.
		if (colList != null) {
			for (Column col : colList) {
				TableColumnRow columnRow = AdbpluginFactory.eINSTANCE.createTableColumnRow();
				columnRow.setName(col.getName());
				columnRow.setTableName(refTable.trim());
				columnRow.setType(ScalarUtil.getAeType(col.getDbType(), col.getDataType(), col.getDeclDigit(), col.getColSize(), dbType,false));
				columnRow.setDbType(col.getDbType());
				// Primary key columns are flagged both as primary key and user key.
				if(primaryKeysList.contains(col.getName())){
					columnRow.setUserKey(true);
					columnRow.setPrimaryKey(true);
				}
				columnRow.setUse(true);
				tableConfiguration.getRows().add(columnRow);
			}
		} 
		Table table = AdbpluginFactory.eINSTANCE.createTable(); 
		table.setTableConfiguration(tableConfiguration);
		tableConfiguration.setName(refTable.trim());
		table.setName(refTable.trim());
		evePoller.setReferredObjectTable(table);
		
		adbConfig.getEventPoller().add(evePoller);
	}
}
