/*
 * Migrates merger subscriber definitions into plugin DBMerger model nodes in two passes, and the
 * calls must come in that order. setDbMergerProps reads each subscriber XML node into a
 * DBMergerProps bean and stores the resulting list on ADBConfigurationProps. setDBMergerProperties
 * then walks that list. For each bean it builds a DBMerger, resolves the schema and the real table
 * name against a live JDBC connection, maps each subscribed column onto database metadata and
 * primary keys, and adds child-table information from the adapter's AE schema file. Override maps
 * keyed by strings such as EXCEPTIONSTABLE or DATABASENAME replace values read from XML, but only
 * when they are non-empty.
 */
package com.tibco.bw.refactoring.adapter2plugin.palette.adbplugin.change;

import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.refactoring.adapter2plugin.palette.adbplugin.beans.ADBConfigurationProps;
import com.tibco.bw.refactoring.adapter2plugin.palette.adbplugin.beans.AssociationInfo;
import com.tibco.bw.refactoring.adapter2plugin.palette.adbplugin.beans.ChildTableCreationHelper;
import com.tibco.bw.refactoring.adapter2plugin.palette.adbplugin.beans.Column;
import com.tibco.bw.refactoring.adapter2plugin.palette.adbplugin.beans.ColumnDetails;
import com.tibco.bw.refactoring.adapter2plugin.palette.adbplugin.beans.DBMergerProps;
import com.tibco.bw.refactoring.adapter2plugin.palette.adbplugin.util.ADBMigrationHelper;
import com.tibco.bw.refactoring.adapter2plugin.palette.adbplugin.util.MigrationExpandedNames;
import com.tibco.bw.refactoring.adapter2plugin.palette.common.logger.ILogger;
import com.tibco.bw.sharedresource.adbplugin.design.utils.ADBUtil;
import com.tibco.bw.sharedresource.adbplugin.design.utils.ScalarUtil;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.ADBPluginConnection;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.AdbpluginFactory;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.AdbpluginPackage;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.DBMerger;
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

public class DBMergerMigrator {
	
	/**
	 * Null entries in subscribers are skipped, and each other entry yields exactly one bean. The
	 * merger list is always replaced, and it is empty if subscribers has no usable node.
	 */
	public static void setDbMergerProps(ArrayList<XiNode> subscribers, ADBConfigurationProps adbProps, Map<String, String> jsonMap) {
	
		List<DBMergerProps> mergers = new ArrayList<DBMergerProps>();
		
		for (XiNode subscriber : subscribers) {
			if (subscriber != null) {
				DBMergerProps dbMergerProps = new DBMergerProps();
				
				String name = subscriber.getAttributeStringValue(MigrationExpandedNames.X_NAME);
				dbMergerProps.setNodeName(name);
				
				String description = subscriber.getAttributeStringValue(MigrationExpandedNames.X_DESC);
				if(description != null) 
					dbMergerProps.setNodeDescription(description);
				
				// When the attribute is absent, keys default to true. Any present value other than
				// "true", in any letter case, gives false because of Boolean.parseBoolean.
				String allowKeys = subscriber.getAttributeStringValue(MigrationExpandedNames.X_ALLOW_KEYS);
				if(allowKeys != null) 
					dbMergerProps.setAllowKeys(Boolean.parseBoolean((allowKeys)));
				else
					dbMergerProps.setAllowKeys(true); // By default
						
				String exceptionTable = subscriber.getAttributeStringValue(MigrationExpandedNames.X_EXCEPTION_TBL);
				// A non-empty jsonMap entry wins over the XML attribute. A null jsonMap leaves the
				// attribute value in place.
				if (jsonMap != null && !ADBMigrationHelper.isEmpty(jsonMap.get("EXCEPTIONSTABLE")))
					exceptionTable = jsonMap.get("EXCEPTIONSTABLE");
				
				if(exceptionTable != null)
					dbMergerProps.setExcepTable(exceptionTable);
				
				String opaqExceptionTable = subscriber.getAttributeStringValue(MigrationExpandedNames.X_OPAQUE_EXCEPTION_TBL);
				if (jsonMap != null && !ADBMigrationHelper.isEmpty(jsonMap.get("OPQEXCPTABLE")))
					opaqExceptionTable = jsonMap.get("OPQEXCPTABLE");
				if(opaqExceptionTable != null)
					dbMergerProps.setOpaqExcepTable(opaqExceptionTable);
				
				// Columns and the destination table come only from this child node. Without it,
				// the bean's columns list stays null rather than empty.
				XiNode dbOperPropNode = ADBMigrationHelper.getXiNodeChild(subscriber, MigrationExpandedNames.X_DB_OPER_PROPS);
				if (dbOperPropNode != null) {
					String destTableSchema = dbOperPropNode.getAttributeStringValue(MigrationExpandedNames.X_DEST_TBL_SCHEMA);
					String destTable = dbOperPropNode.getAttributeStringValue(MigrationExpandedNames.X_DEST_TBL);
					// Both parts are needed to build a qualified name such as "SCOTT.ORDERS". If
					// either part is missing, there is no destination table and the second pass
					// builds no table for this merger.
					if (destTableSchema!= null && destTable != null) {
						dbMergerProps.setDestinationTable(destTableSchema + "." + destTable);
					}
					
					List<ColumnDetails> columnsList = new ArrayList<ColumnDetails>();
					String colsStr = dbOperPropNode.getAttributeStringValue(MigrationExpandedNames.X_COLUMNS_TO_SUBSCRIBE);
					if (colsStr != null && !colsStr.isEmpty()) {
						// The regex also strips spaces around commas, so "A , B,C" becomes A, B
						// and C. Each column records the unqualified destTable.
						List<String> columnsToPublish = Arrays.asList(colsStr.split("\\s*,\\s*"));
						for (String c : columnsToPublish) {			
							ColumnDetails col = new ColumnDetails();
							col.setTableName(destTable);
							col.setColName(c);
							col.setUse(true);
							columnsList.add(col);
						}
					}
					dbMergerProps.setColumnsList(columnsList);
				}
				
				Map<String, String> childExcpTableMap = new HashMap<String, String>();
				List<String> tableList = new ArrayList<String>();
				List<String> childExcpTableList = new ArrayList<String>();
				String childExcpTables = subscriber.getAttributeStringValue(MigrationExpandedNames.X_CHILD_EXCP_TABLE_MAPPING);
		
				if (childExcpTables != null) {
					// The -1 limit keeps trailing empty fields. Entries are read as
					// table,exceptionTable pairs, so "T1,E1,T2,E2" maps T1 to E1 and T2 to E2.
					// With an odd count such as "T1,E1,T2", the loop stops at k=2 and T2 is
					// dropped. A repeated table name keeps its last exception table.
					String[] exceptionArray = childExcpTables.split("\\,", -1);
					if (exceptionArray.length > 1) {
						for (int k = 0; k + 1 < exceptionArray.length; k += 2) {
							tableList.add(exceptionArray[k]);
							childExcpTableList.add(exceptionArray[k + 1]);
						}
					}

					if (tableList.size() == childExcpTableList.size()) {
						for (int j = 0; j < tableList.size(); j++) {
							childExcpTableMap.put(tableList.get(j), childExcpTableList.get(j));
						}
					}
				}
				// The map is always set, and it is empty when the attribute is absent.
				dbMergerProps.setChildExcpTableMap(childExcpTableMap);
				
				String childTableMapping = subscriber.getAttributeStringValue(MigrationExpandedNames.X_CHILD_TABLE_MAPPING);
				if (childTableMapping != null) {
					ArrayList<String> childTables = new ArrayList<>();
					// Only even positions are kept, which are the child table names of name,value
					// pairs. "C1,X,C2,Y" gives C1 and C2. Because of the -1 limit, "C1,X," gives
					// C1 and an empty string.
					String[] childTableMappingArray = childTableMapping.split("\\,", -1);
					if(childTableMappingArray != null && childTableMappingArray.length > 0) {
						for (int k = 0; k < childTableMappingArray.length; k += 2) {
							childTables.add(childTableMappingArray[k]);
						}
					}
					dbMergerProps.setTablesList(childTables);
				}
				
				mergers.add(dbMergerProps);
			}
		}

		adbProps.setDbMergerList(mergers);
	}
	
	
	/**
	 * Precondition: setDbMergerProps must already have stored a list on adbProps, because the loop
	 * dereferences it without a null check. Each bean adds one DBMerger to adbConfig. The table is
	 * attached only when the bean has a destination table and dbConn is non-null.
	 */
	public static void setDBMergerProperties(ADBPluginConnection adbConfig, ADBConfigurationProps adbProps,
			JdbcDataSource jdbcDataSource, Connection dbConn, ILogger logger, Map<String, String> mergerProps, IProject project) {
		List<DBMergerProps> mergers = adbProps.getDbMergerList();
		// The schema file is read once and shared by the key lookups and the child-table step for
		// every merger. A null result disables only the child-table step.
		XiNode repoElem = ADBMigrationHelper.readAeSchemaFile(project, adbProps.getAdapterConfigName(), logger);

		for (DBMergerProps props : mergers) {

			DBMerger dbMergerNode = AdbpluginFactory.eINSTANCE.createDBMerger();

			dbMergerNode.setName(props.getNodeName());
			if (props.getNodeDescription() != null) 
				dbMergerNode.setDescription(props.getNodeDescription());

			// Each run produces a fresh random UUID, so migrating the same input twice gives
			// different identifiers.
			dbMergerNode.setUuid(UUID.randomUUID().toString());
			dbMergerNode.setAllowKeys(props.isAllowKeys());
			
			if (props.getExcepTable() != null) 
				dbMergerNode.setExceptionTableName(props.getExcepTable());
			
			if (props.getOpaqExcepTable() != null)
				dbMergerNode.setOpaqueExceptionTableName(props.getOpaqExcepTable());
			
			if (adbProps.getDatbaseName() != null) {
				String database = adbProps.getDatbaseName();
				// The DATABASENAME override applies only when the configuration already has a
				// database name.
				if (mergerProps != null && !ADBMigrationHelper.isEmpty(mergerProps.get("DATABASENAME")))
					database = mergerProps.get("DATABASENAME");
				dbMergerNode.setDatabaseName(database);
			}
			
			if (props.getDestinationTable() != null) {
				String destTable = props.getDestinationTable();

				if (dbConn != null) {

					// When no literal default schema is set, the substitution bindings whose
					// template is the DefaultSchema feature are resolved to module property
					// values. If several bindings match, the last one wins.
					String defaultSchemaVal = adbConfig.getDefaultSchema();
					if (defaultSchemaVal == null) {
						EList<SubstitutionBinding> allSubVar = adbConfig.getSubstitutionBindings();
						for (SubstitutionBinding substitutionBinding : allSubVar) {
							String propName = substitutionBinding.getPropName();
							String templateName = substitutionBinding.getTemplate();
							if (templateName
									.equals((AdbpluginPackage.eINSTANCE.getADBPluginConnection_DefaultSchema()).getName())){
								defaultSchemaVal = ModelHelper.INSTANCE.getModulePropertyValue(adbConfig, propName);
							}
						}
					}

					String defaultSchema = ADBUtil.obtRealObjName(defaultSchemaVal, dbConn);

					// If no default schema resolves, the data source user name is used instead,
					// read either directly or from its bound module property.
					if (defaultSchema == null) {
						String userName = jdbcDataSource.getUsername();
						if (userName == null) {
							EList<SubstitutionBinding> allSubVar = jdbcDataSource.getSubstitutionBindings();
							for (SubstitutionBinding substitutionBinding : allSubVar) {
								String propName = substitutionBinding.getPropName();
								String templateName = substitutionBinding.getTemplate();
								if (templateName.equals((JdbcPackage.Literals.JDBC_DATA_SOURCE__USERNAME).getName())) {
									userName = ModelHelper.INSTANCE.getModulePropertyValue(adbConfig, propName);
								}
							}
						}
						defaultSchema = ADBUtil.obtRealObjName(userName, dbConn);
					}

					String tableName = destTable;
					String dbTableName = destTable;

					// A qualified name overrides the schema used for metadata lookups.
					// "SCOTT.ORDERS" with default schema SCOTT gives tableName ORDERS. With
					// default schema HR, tableName stays "SCOTT.ORDERS", while dbTableName is
					// ORDERS and the schema becomes SCOTT. Parts after the second dot are ignored.
					if (destTable.contains(".")) {
						String table[] = destTable.split("\\.");
						if (table.length > 0) {
							if (table[0].equals(defaultSchema)) {
								tableName = table[1];
							}
							dbTableName = table[1];
							defaultSchema = table[0];
						}
					}

					String dbType = adbConfig.getVendor();
					// Column metadata and primary keys are fetched for schema and dbTableName, and
					// not for the possibly qualified tableName.
					List<Column> colList 		 = ADBMigrationHelper.getColumnsFromDB(adbConfig, dbConn, defaultSchema, dbTableName, logger);
					List<String> primaryKeysList = ADBMigrationHelper.getPrimaryKeysList(adbConfig, dbConn, defaultSchema, dbTableName, logger);
					List<ColumnDetails> tableColumns = props.getColumnsList();

					TableConfiguration tableConfiguration = AdbpluginFactory.eINSTANCE.createTableConfiguration();
					if (tableColumns != null) {
						for (ColumnDetails c : tableColumns) {
							TableColumnRow columnRow = AdbpluginFactory.eINSTANCE.createTableColumnRow();
							String colName = c.getColName();
							boolean use = c.isUse();
							// The user-key flag comes from the AE schema file, looked up by the
							// full trimmed destination name. A primary key below forces it to
							// true.
							boolean userKey = ADBMigrationHelper.isUserKey(repoElem, destTable.trim(), colName);

							// The match is exact and case-sensitive against the trimmed name. When
							// nothing matches, an empty row is still added to the configuration.
							for (Column col : colList) {

								if (col.getName().equals(colName.trim())) {
									columnRow.setName(colName.trim());
									columnRow.setTableName(tableName.trim());
									columnRow.setType(ScalarUtil.getAeType(col.getDbType(), col.getDataType(), col.getDeclDigit(),
											col.getColSize(), dbType, false));
									columnRow.setDbType(col.getDbType());

									columnRow.setUserKey(userKey);
									if (primaryKeysList.contains(colName.trim())) {
										columnRow.setUserKey(true);
										columnRow.setPrimaryKey(true);
									}
									if (use)
										columnRow.setUse(true);
									else
										columnRow.setUse(false);
								}
							}
							tableConfiguration.getRows().add(columnRow);
						}
					}
					List<String> tablesList = props.getTablesList();
					// Child tables are added only when XML listed some tables and the schema file
					// was read. The helper carries the resolved schema, which may be the qualifier
					// taken from the destination name.
					if (tablesList != null && !tablesList.isEmpty() && repoElem != null) {
						List<String> childTableNames = ADBMigrationHelper.getChildTableNames(repoElem, tableName, tablesList);
						List<AssociationInfo> associations = ADBMigrationHelper.getAssociations(repoElem, tableName, tableName);
						Map<String, String> childExcpTableMap = props.getChildExcpTableMap();

						ChildTableCreationHelper helper = new ChildTableCreationHelper();
						helper.setAssociations(associations);
						helper.setDbType(dbType);
						helper.setConnection(dbConn);
						helper.setChildTableMap(childExcpTableMap);
						helper.setDefaultSchema(defaultSchema);
						helper.setTablesList(tablesList);
						
						ADBMigrationHelper.addRecursiveChildTableInfo(repoElem, childTableNames, tableConfiguration, helper, false,
								adbConfig, logger);
					}
					// The table and its configuration share the trimmed tableName, which keeps its
					// schema prefix when that prefix differs from the default schema.
					Table table = AdbpluginFactory.eINSTANCE.createTable();
					table.setTableConfiguration(tableConfiguration);
					tableConfiguration.setName(tableName.trim());
					table.setName(tableName.trim());
					dbMergerNode.setTable(table);
				}
			}
			// This runs even when no table was built, so every bean yields a merger node.
			adbConfig.getDbMerger().add(dbMergerNode);
		}
	}
}
