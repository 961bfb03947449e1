/*
 * Turns the database requester entries of an adapter configuration into DB Requester model nodes
 * on an ADB plugin connection. setDbRequesterProps runs first: it reads each server XML node into
 * a DBRequesterProps bean and stores the list on the ADBConfigurationProps.
 * setDBRequesterProperties then reads that list back, resolves a default schema, and appends one
 * DBRequester per bean. For RPC requesters that use custom operations, it reads per-operation
 * schema files for procedure names and bound columns, then queries the live connection for the
 * procedure's real parameters and keeps the ones the schema file names. Request-reply services are
 * also recorded in a map held by ADBMigrationHelper.
 */
package com.tibco.bw.refactoring.adapter2plugin.palette.adbplugin.change;

import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.refactoring.adapter2plugin.palette.adbplugin.beans.ADBConfigurationProps;
import com.tibco.bw.refactoring.adapter2plugin.palette.adbplugin.beans.DBRequesterProps;
import com.tibco.bw.refactoring.adapter2plugin.palette.adbplugin.beans.ProcedureColumn;
import com.tibco.bw.refactoring.adapter2plugin.palette.adbplugin.beans.ProcedureData;
import com.tibco.bw.refactoring.adapter2plugin.palette.adbplugin.beans.ProcedureDbColumn;
import com.tibco.bw.refactoring.adapter2plugin.palette.adbplugin.util.ADBMigrationHelper;
import com.tibco.bw.refactoring.adapter2plugin.palette.adbplugin.util.MigrationExpandedNames;
import com.tibco.bw.refactoring.adapter2plugin.palette.common.logger.ILogger;
import com.tibco.bw.sharedresource.adbplugin.design.utils.ADBUtil;
import com.tibco.bw.sharedresource.adbplugin.design.utils.ScalarUtil;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.ADBPluginConnection;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.AdbpluginFactory;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.AdbpluginPackage;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.DBRequester;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.Procedure;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.TableColumnRow;
import com.tibco.bw.sharedresource.jdbc.model.jdbc.JdbcDataSource;
import com.tibco.bw.sharedresource.jdbc.model.jdbc.JdbcPackage;
import com.tibco.neo.svar.svarmodel.SubstitutionBinding;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;

import java.io.File;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.EList;

public class DBRequesterMigrator {
	/**
	 * Mode values that are compared with the server mode attribute and then used as string case
	 * labels in setDBRequesterProperties, so they must stay compile-time constants.
	 */
	private static final String RPC = "RPC";
	private static final String REQ_REPLY = "Request Reply";
	private static final String TRUE = "true";
	private static final String FALSE = "false";
	/**
	 * Path segments, joined in this order by readProcAeSchemaFile under the project location.
	 */
	private static final String AESCHEMAS = "AESchemas";
	private static final String AE = "ae";
	private static final String ADB = "ADB";
	private static final String AESCHEMA_FILE_EXT = ".schema";
	/**
	 * Appended to a requester name to form the name of the class in the adapter schema that lists
	 * its operations.
	 */
	private static final String _OPS = "_OPS";
	private static final String CUSTOM_OPS = "CustomOps";
	/**
	 * Class names, and attribute names inside INPUT_OPTIONS, that readAeSchemaProcData switches on
	 * in a per-operation schema file.
	 */
	private static final String INPUT_BINDS = "INPUT_BINDS";
	private static final String OUTPUT_BINDS = "OUTPUT_BINDS";
	private static final String OUTPUT_ROW1 = "OUTPUT_ROW1";
	private static final String INPUT_OPTIONS = "INPUT_OPTIONS";
	private static final String MAXROWS = "MAXROWS";
	private static final String SQL = "SQL";
	/**
	 * Call-syntax prefixes that are removed from the SQL text to leave only the procedure name.
	 */
	private static final String PROC_FORMAT_1 = "{? = call";
	private static final String PROC_FORMAT_2 = "{call";
	private static final String SQL_SYNTAX_1 = "? =";
	private static final String CACHE = "CACHE";
	private static final String PACKAGE = "PACKAGE";
	private static final String SCHEMA = "SCHEMA";
	/**
	 * Columns read from ALL_ARGUMENTS rows in obtainProRefColInfo; TYPE_NAME and DATA_TYPE are
	 * also read from JDBC procedure metadata rows.
	 */
	private static final String DATA_LEVEL = "DATA_LEVEL";
	private static final String ARGUMENT_NAME = "ARGUMENT_NAME";
	private static final String TYPE_NAME = "TYPE_NAME";
	private static final String DATA_TYPE = "DATA_TYPE";
	private static final String POSITION = "POSITION";
	private static final String IN_OUT = "IN_OUT";
	private static final String IN = "IN";
	private static final String OUT = "OUT";
	private static final String RETURN_VALUE = "RETURN_VALUE";
	private static final String IN_SLASH_OUT = "IN/OUT";
	private static final String PLS_TYPE = "PLS_TYPE";
	/**
	 * Columns of the JDBC getProcedureColumns and getFunctionColumns result sets, read in
	 * obtainProColInfo.
	 */
	private static final String COLUMN_NAME = "COLUMN_NAME";
	private static final String COLUMN_TYPE = "COLUMN_TYPE";
	private static final String ORDINAL_POSITION = "ORDINAL_POSITION";

	/**
	 * Builds one bean per server node, in input order, and replaces the list held by adbProps. Any
	 * mode other than exactly "RPC", including a missing attribute or "rpc", becomes Request
	 * Reply. Each such entry also records the adapter configuration name against the service name
	 * in the helper's shared map.
	 */
	public static void setDbRequesterProps(ArrayList<XiNode> servers, ADBConfigurationProps adbProps) {
		List<DBRequesterProps> requesters = new ArrayList<DBRequesterProps>();
		for (XiNode server : servers) {
			DBRequesterProps dbRequesterProps = new DBRequesterProps();
			String name = server.getAttributeStringValue(MigrationExpandedNames.X_NAME);
			// A missing name leaves the bean unnamed, and the request-reply branch below then
			// passes null as the service name.
			if (name != null) {
				dbRequesterProps.setNodeName(name);
			}

			String description = server.getAttributeStringValue(MigrationExpandedNames.X_DESC);
			if (description != null) {
				dbRequesterProps.setNodeDescription(description);
			}

			String serverMode = server.getAttributeStringValue(MigrationExpandedNames.X_SERVERMODE);
			if (serverMode != null && serverMode.equals(RPC)) {
				dbRequesterProps.setMode(RPC);
			} else {
				dbRequesterProps.setMode(REQ_REPLY);
				String resourceName = adbProps.getAdapterConfigName();
				String serviceName = name;
				ADBMigrationHelper.addResourceServiceMap(resourceName, serviceName);
			}

			String useCustomOp = server.getAttributeStringValue(MigrationExpandedNames.X_USE_CUSTOM_OP);
			// Only the exact text "true" sets the flag, so parseBoolean here always yields true;
			// any other value leaves the bean's default.
			if (useCustomOp != null && useCustomOp.equals(TRUE)) {
				dbRequesterProps.setUseCustOpt(Boolean.parseBoolean(useCustomOp));
			}

			requesters.add(dbRequesterProps);
		}
		adbProps.setDbReqList(requesters);
	}

	/**
	 * Needs setDbRequesterProps to have filled adbProps first, because it iterates that list. For
	 * every bean it appends one DBRequester to adbConfig whatever the mode. Only RPC beans with
	 * custom operations get procedures.
	 */
	public static void setDBRequesterProperties(ADBPluginConnection adbConfig, ADBConfigurationProps adbProps,
			JdbcDataSource jdbcDataSource, Connection dbConn, ILogger logger, IProject project) {
		List<DBRequesterProps> requesters = adbProps.getDbReqList();
		for (DBRequesterProps props : requesters) {
			// The default schema is worked out again for each requester from the same inputs.
			String defaultSchemaVal = adbConfig.getDefaultSchema();
			// When the connection's default schema is blank, the value comes from a substitution
			// binding whose template is the DefaultSchema feature name. The named module property
			// is read, and a later matching binding overwrites an earlier one.
			if(defaultSchemaVal == null || defaultSchemaVal.isEmpty()) {
				EList<SubstitutionBinding>  allSubVar = adbConfig.getSubstitutionBindings();
				for (SubstitutionBinding substitutionBinding : allSubVar) {
					String propName = substitutionBinding.getPropName();
					String templateName = substitutionBinding.getTemplate();
					if (templateName != null && templateName.equals(AdbpluginPackage.eINSTANCE.getADBPluginConnection_DefaultSchema().getName())) {
						defaultSchemaVal = ModelHelper.INSTANCE.getModulePropertyValue(adbConfig, propName);
					}	
				}	
			}
			String defaultSchema = ADBUtil.obtRealObjName(defaultSchemaVal, dbConn);
			// When no schema resolves, the data source user name is used instead, again taken from
			// a substitution binding (for the username feature) when the field itself is null.
			if(defaultSchema == null || defaultSchemaVal.isEmpty()) {
				String userName = jdbcDataSource.getUsername();
				if(userName == null) {
					EList<SubstitutionBinding>  allSubVar = jdbcDataSource.getSubstitutionBindings();
					for (SubstitutionBinding substitutionBinding : allSubVar) {
						String propName = substitutionBinding.getPropName();
						String templateName = substitutionBinding.getTemplate();
						if (templateName != null && templateName.equals(JdbcPackage.Literals.JDBC_DATA_SOURCE__USERNAME.getName())) {
							userName = ModelHelper.INSTANCE.getModulePropertyValue(adbConfig, propName);
						}	
					}
				}
				defaultSchema = ADBUtil.obtRealObjName(userName, dbConn);
			}
			DBRequester dbReqNode = AdbpluginFactory.eINSTANCE.createDBRequester();
			dbReqNode.setName(props.getNodeName());
			if(props.getNodeDescription() != null) {
				dbReqNode.setDescription(props.getNodeDescription());
			}
			// A fresh random id is assigned on every run, so migrating the same project twice
			// yields different ids.
			dbReqNode.setUuid(UUID.randomUUID().toString());
			if (props.getMode() != null) {
				dbReqNode.setMode(props.getMode());
			}

			// The guard matters because switching on a null string throws NullPointerException.
			if (dbReqNode.getMode() != null) {
				switch (dbReqNode.getMode()) {
				case RPC:
					// An RPC requester without custom operations is added with no procedures.
					if (props.isUseCustOpt()) {
						dbReqNode.setUseCustomOperation(props.isUseCustOpt());
						XiNode repoElem = ADBMigrationHelper.readAeSchemaFile(project, adbProps.getAdapterConfigName(), logger);
						if (repoElem != null) {
							List<String> operationList = new ArrayList<String>();
							// The schema root may itself be an RPC class; otherwise each RPC class
							// child is scanned. Operations are only taken from the class named
							// after this requester plus "_OPS".
							if ((repoElem.getName() != null) && (repoElem.getName().equals(MigrationExpandedNames.RPC_CLASS_EX_NAME))) {
								addOperationToList(repoElem, dbReqNode.getName(), operationList);
							} else {
								Iterator<?> iter = XiChild.getIterator(repoElem, MigrationExpandedNames.RPC_CLASS_EX_NAME);
								while (iter.hasNext()) {
									XiNode classNode = (XiNode) iter.next();
									addOperationToList(classNode, dbReqNode.getName(), operationList);
								}
							}
							if (operationList != null) {
								// For each operation, the names come from its own schema file and
								// the parameters from the database. Only database parameters named
								// in the file's binds become rows. Example: the file binds EMP_ID
								// and NAME, and the database reports EMP_ID, NAME and STATUS, so
								// two rows are added.
								for (String operationName : operationList) {
									Procedure procedure = AdbpluginFactory.eINSTANCE.createProcedure();
									if (procedure != null) {
										procedure.setOperationName(operationName);
										ProcedureData procedureData = new ProcedureData();
										if (adbProps.getAdapterConfigName() != null) {
											// The requester name goes into the configName argument
											// and the adapter configuration name into
											// resourceName, giving the folder order
											// CustomOps/<adapter
											// config>/<requester>/<operation>.schema.
											XiNode repoElem1 = readProcAeSchemaFile(project, dbReqNode.getName(),
													adbProps.getAdapterConfigName(), operationName, logger);
											if (repoElem1 != null) {
												readAeSchemaProcData(repoElem1, procedureData);
											}
										}
										// Values are copied only when the schema file supplied
										// them; without a file the procedure keeps just its
										// operation name.
										if (procedureData.getProcName() != null) {
											procedure.setProcedureName(procedureData.getProcName());
										}
										if (procedureData.getPackageName() != null) {
											procedure.setPackageName(procedureData.getPackageName());
										}
										if (procedureData.getSchemaName() != null) {
											procedure.setSchemaName(procedureData.getSchemaName());
										}
										// The database is queried even when no schema data was
										// read. In that case the bound-name list below is empty
										// and no rows are added.
										List<ProcedureDbColumn> procedureDbColumns = getDBProcedureDetails(logger, dbConn, procedureData,
												defaultSchema, adbProps.getVendor());

										List<String> colNameList = new ArrayList<>();
										if (procedureData.getColNameList() != null) {
											for (ProcedureColumn procedureColumn : procedureData.getColNameList()) {
												colNameList.add(procedureColumn.getColName());
											}
										}
										for (ProcedureDbColumn procedureDbColumn : procedureDbColumns) {
											// Null entries, which the Oracle branch can produce
											// for other data levels, are skipped; the name match
											// is exact and case-sensitive.
											if (procedureDbColumn != null && colNameList.contains(procedureDbColumn.getColName())) {
												TableColumnRow tableColumnRow = AdbpluginFactory.eINSTANCE.createTableColumnRow();
												tableColumnRow.setName(procedureDbColumn.getColName());
												tableColumnRow.setDbType(procedureDbColumn.getDbType());
												tableColumnRow.setType(procedureDbColumn.getType());
												tableColumnRow.setProcParamType(procedureDbColumn.getProcParamType());
												tableColumnRow.setIsCursorColumn(procedureDbColumn.getIsCursorColumn());
												procedure.getProcedureData().add(tableColumnRow);
											}
										}
										dbReqNode.getProcedures().add(procedure);
									}
								}
							}
						}
					}
					break;
				// Request-reply requesters keep only the name, description, id and mode set above.
				case REQ_REPLY:
					break;
				}
			}
			adbConfig.getDbRequester().add(dbReqNode);
		}
	}

	/**
	 * Adds operation names in document order, only when the class is named configName plus "_OPS".
	 * For example, requester "GetEmp" matches class "GetEmp_OPS". String.valueOf turns a null
	 * configName into "null_OPS". Operation nodes without a name add null entries.
	 */
	private static void addOperationToList(XiNode classNode, String configName, List<String> operationList) {
		String nodeName = classNode.getAttributeStringValue(MigrationExpandedNames.X_NAME);
		String expectedNodeName = new StringBuilder(String.valueOf(configName)).append(_OPS).toString();
		if ((nodeName != null) && (nodeName.equals(expectedNodeName))) {
			Iterator<?> iter1 = XiChild.getIterator(classNode, MigrationExpandedNames.OPERATION_EX_NAME);
			while (iter1.hasNext()) {
				XiNode operationNode = (XiNode) iter1.next();
				String operationName = operationNode.getAttributeStringValue(MigrationExpandedNames.X_NAME);
				operationList.add(operationName);
			}
		}
	}

	/**
	 * Returns the first child of the parsed document, or null when the helper finds no file.
	 * Example path:
	 * <project>/AESchemas/ae/ADB/CustomOps/<resourceName>/<configName>/<operationName>.schema.
	 */
	private static XiNode readProcAeSchemaFile(IProject project, String configName, String resourceName,
			String operationName, ILogger logger) {
		XiNode repoElem = null;
		String projectSourcePath = project.getLocation().toOSString();
		StringBuilder aeSchemaFilePath = new StringBuilder();
		aeSchemaFilePath.append(projectSourcePath);
		aeSchemaFilePath.append(File.separator);
		aeSchemaFilePath.append(AESCHEMAS);
		aeSchemaFilePath.append(File.separator);
		aeSchemaFilePath.append(AE);
		aeSchemaFilePath.append(File.separator);
		aeSchemaFilePath.append(ADB);
		aeSchemaFilePath.append(File.separator);
		aeSchemaFilePath.append(CUSTOM_OPS);
		aeSchemaFilePath.append(File.separator);
		aeSchemaFilePath.append(resourceName);
		aeSchemaFilePath.append(File.separator);
		aeSchemaFilePath.append(configName);
		aeSchemaFilePath.append(File.separator);
		aeSchemaFilePath.append(operationName);
		aeSchemaFilePath.append(AESCHEMA_FILE_EXT);
		if (aeSchemaFilePath != null) {
			File aeSchemaFile = ADBMigrationHelper.getFile(aeSchemaFilePath.toString());
			if (aeSchemaFile != null) {
				XiNode docNode = ADBMigrationHelper.getParsedFile(logger, aeSchemaFile);
				repoElem = XiChild.getFirstChild(docNode);
			}
		}
		return repoElem;
	}

	/**
	 * Fills procedureData from the classes of one operation schema. INPUT_BINDS attributes become
	 * input columns. OUTPUT_BINDS and OUTPUT_ROW1 attributes become non-input columns.
	 * INPUT_OPTIONS supplies the SQL, procedure name, max rows, cache flag, package and schema.
	 * Classes with other names are ignored.
	 */
	private static void readAeSchemaProcData(XiNode node, ProcedureData procedureData) {
		Iterator<?> iter = XiChild.getIterator(node, MigrationExpandedNames.CLASS_EX_NAME);
		List<ProcedureColumn> procedureColumns = new ArrayList<ProcedureColumn>();
		while (iter.hasNext()) {
			XiNode classNode = (XiNode) iter.next();
			String className = classNode.getAttributeStringValue(MigrationExpandedNames.X_NAME);
			switch (className) {
			case INPUT_BINDS:
				Iterator<?> iterInAttr = XiChild.getIterator(classNode, MigrationExpandedNames.ATTRIBUTE_EX_NAME);
				while (iterInAttr.hasNext()) {
					XiNode attrNode = (XiNode) iterInAttr.next();
					String colName = attrNode.getAttributeStringValue(MigrationExpandedNames.PROP_NAME);
					ProcedureColumn procedureColumn = new ProcedureColumn();
					procedureColumn.setColName(colName);
					// The input flag is the only thing that tells input binds apart from output
					// and row columns in the shared list.
					procedureColumn.setInput(true);
					procedureColumns.add(procedureColumn);
				}
				break;
			case OUTPUT_BINDS:
				Iterator<?> iterOutAttr = XiChild.getIterator(classNode, MigrationExpandedNames.ATTRIBUTE_EX_NAME);
				while (iterOutAttr.hasNext()) {
					XiNode attrNode = (XiNode) iterOutAttr.next();
					String colName = attrNode.getAttributeStringValue(MigrationExpandedNames.PROP_NAME);
					ProcedureColumn procedureColumn = new ProcedureColumn();
					procedureColumn.setColName(colName);
					procedureColumn.setInput(false);
					procedureColumns.add(procedureColumn);
				}
				break;
			// Result-row columns are recorded just like output binds, so the caller treats them as
			// names to keep.
			case OUTPUT_ROW1:
				Iterator<?> curAttr = XiChild.getIterator(classNode, MigrationExpandedNames.ATTRIBUTE_EX_NAME);
				while (curAttr.hasNext()) {
					XiNode attrNode = (XiNode) curAttr.next();
					String colName = attrNode.getAttributeStringValue(MigrationExpandedNames.PROP_NAME);
					ProcedureColumn procedureColumn = new ProcedureColumn();
					procedureColumn.setColName(colName);
					procedureColumn.setInput(false);
					procedureColumns.add(procedureColumn);
				}
				break;
			case INPUT_OPTIONS:
				Iterator<?> iterAttr1 = XiChild.getIterator(classNode, MigrationExpandedNames.ATTRIBUTE_EX_NAME);
				while (iterAttr1.hasNext()) {
					XiNode attrNode1 = (XiNode) iterAttr1.next();
					String attrName = attrNode1.getAttributeStringValue(MigrationExpandedNames.PROP_NAME);
					switch (attrName) {
					case SQL:
						String sql = attrNode1.getAttributeStringValue(MigrationExpandedNames.DEFAULT_EX_NAME);
						procedureData.setSql(sql);

						// For a qualified call the name is taken from the part after the last
						// dot before the bracket, e.g. "{call HR.GET_EMP(?,?)}" gives "GET_EMP",
						// with any closing brace removed.
						if (sql.contains(".")) {
							String[] arraySplitOnDot = sql.split("\\(")[0].split("\\.");
							String[] arraySplitOnBracket = arraySplitOnDot[arraySplitOnDot.length - 1].split("\\(");
							if (arraySplitOnBracket[0] != null && arraySplitOnBracket[0].contains("}"))
								arraySplitOnBracket[0] = arraySplitOnBracket[0].replace("}", "");

							procedureData.setProcName(arraySplitOnBracket[0].trim());
						} else if (sql.contains(SQL_SYNTAX_1)) {
							// For the return-value form, "{? = call GET_COUNT(?)}" is cut to "{? =
							// call GET_COUNT". Removing "{? = call" and trimming then gives
							// "GET_COUNT". The prefix must match exactly, spacing included.
							String[] arraySplitOnBracket = sql.split("\\(");
							String replacedValue = arraySplitOnBracket[0].replace(PROC_FORMAT_1, "");
							procedureData.setProcName(replacedValue.trim());
						} else {
							// For the plain form, "{call GET_EMP(?)}" is cut to "{call GET_EMP",
							// and removing "{call" then trimming gives "GET_EMP".
							String[] arraySplitOnBracket = sql.split("\\(");
							String replacedValue = arraySplitOnBracket[0].replace(PROC_FORMAT_2, "");
							procedureData.setProcName(replacedValue.trim());
						}
						break;
					case MAXROWS:
						String maxRows = attrNode1.getAttributeStringValue(MigrationExpandedNames.DEFAULT_EX_NAME);
						// A missing or non-numeric default makes parseInt throw
						// NumberFormatException, which is not caught here.
						procedureData.setMaxRows(Integer.parseInt(maxRows));
						break;
					case CACHE:
						String cache = attrNode1.getAttributeStringValue(MigrationExpandedNames.DEFAULT_EX_NAME);
						// Any value other than "true", ignoring case, gives false.
						procedureData.setCache(Boolean.parseBoolean(cache));
						break;
					case PACKAGE:
						String packageVal = attrNode1.getAttributeStringValue(MigrationExpandedNames.DEFAULT_EX_NAME);
						procedureData.setPackageName(packageVal);
						break;
					case SCHEMA:
						String schema = attrNode1.getAttributeStringValue(MigrationExpandedNames.DEFAULT_EX_NAME);
						procedureData.setSchemaName(schema);
						break;
					}

				}
				break;
			}
		}
		// The column list is always replaced, with an empty list when no bind classes were found.
		procedureData.setColNameList(procedureColumns);
	}

	/**
	 * Returns the procedure's parameters as reported by the database, or an empty or partial list
	 * after an SQLException, which is logged rather than thrown. A blank procedure schema falls
	 * back to defaultSchema. The package name is used as the JDBC catalog, or as the PACKAGE_NAME
	 * filter for the Oracle vendor.
	 */
	private static List<ProcedureDbColumn> getDBProcedureDetails(ILogger logger, Connection dbConnection,
			ProcedureData procedureData, String defaultSchema, String dbType) {
		List<ProcedureDbColumn> procedureDbColumns = new ArrayList<ProcedureDbColumn>();
		String schemaValue = ADBUtil.obtRealObjName(procedureData.getSchemaName(), dbConnection);
		if (schemaValue == null || ADBMigrationHelper.isEmpty(schemaValue)) {
			schemaValue = defaultSchema;
		}
		String procName = procedureData.getProcName();
		String catalogValue = ADBUtil.obtRealObjName(procedureData.getPackageName(), dbConnection);
		PreparedStatement preState = null;
		ResultSet queryResult = null;
		switch (dbType) {
		// The query text gains one placeholder per filter, and setArgumentQueryParams binds them
		// in the same order. Example: owner "HR" and no package give "select * from ALL_ARGUMENTS
		// where OBJECT_NAME = ? and OWNER = ? ORDER BY SEQUENCE" with parameters (procName, "HR").
		case "Oracle": {
			String querySql = "select * from ALL_ARGUMENTS where OBJECT_NAME = ?";
			if (schemaValue != null) {
				querySql = querySql + " and OWNER = ?";
			}
			if (catalogValue != null && !ADBMigrationHelper.isEmpty(catalogValue)) {
				querySql = querySql + " and PACKAGE_NAME = ?";
			}
			querySql = querySql + " ORDER BY SEQUENCE";
			// The first row has already been consumed by next() when this is set, so the loop
			// below is a do-while that starts with that row.
			boolean hasResult = false;
			try {
				preState = dbConnection.prepareStatement(querySql);
				setArgumentQueryParams(preState, procName, schemaValue, catalogValue);
				queryResult = preState.executeQuery();
				if (queryResult.next()) {
					hasResult = true;
				} else {
					// Retry with the SYS owner when the schema has no matching arguments
					queryResult.close();
					preState.close();
					preState = dbConnection.prepareStatement(querySql);
					if (preState != null) {
						// The same SQL text is reused. The owner is bound as "SYS" only when an
						// owner placeholder exists, so the number of bound values still matches
						// the placeholders.
						setArgumentQueryParams(preState, procName, schemaValue != null ? "SYS" : null, catalogValue);
						queryResult = preState.executeQuery();
						if (queryResult.next()) {
							hasResult = true;
						}
					}
				}
				if (hasResult) {
					do {
						ProcedureDbColumn procedureDbColumn=null;
						// Level 0 rows are top-level arguments and level 2 rows are marked as
						// cursor columns. Rows at other levels are added as null entries.
						int dataLevel = queryResult.getInt(DATA_LEVEL);
						if (dataLevel == 0) {
							procedureDbColumn = obtainProRefColInfo(logger, queryResult, dbType, false);
						} else if (dataLevel == 2) {
							procedureDbColumn = obtainProRefColInfo(logger, queryResult, dbType, true);
						}
						procedureDbColumns.add(procedureDbColumn);
					} while (queryResult.next());
				}
			} catch (SQLException e) {
				ADBMigrationHelper.logMsg(logger, "ERROR", "Exception", new Object[] { e.getMessage() });
			} finally {
				try {
					if (queryResult != null) {
						queryResult.close();
					}
					if (preState != null) {
						preState.close();
					}
				} catch (SQLException e) {
					ADBMigrationHelper.logMsg(logger, "ERROR", "Exception", new Object[] { e.getMessage() });
				}
			}
			break;
		}
		// The MySQL vendor passes a null schema, so the lookup is not filtered by schema. If no
		// procedure columns come back, function columns are read instead and isFunction is passed
		// on.
		case "SQL Server":
		case "MySQL":
			boolean isFunction = false;
			try {
				String tempSchemaValue = schemaValue;
				if (dbType.equals("MySQL")) {
					tempSchemaValue = null;
				}
				queryResult = dbConnection.getMetaData().getProcedureColumns(catalogValue, tempSchemaValue, procName,
						null);
				if (queryResult.first()) {
					// Rewinds after the probe so the loop below also reads the first row.
					queryResult.beforeFirst();
				} else {
					queryResult.close();
					queryResult = dbConnection.getMetaData().getFunctionColumns(catalogValue, tempSchemaValue, procName,
							null);
					isFunction = true;
				}
				if (queryResult != null) {
					while (queryResult.next()) {
						ProcedureDbColumn procedureDbColumn = obtainProColInfo(queryResult, dbType, isFunction);
						procedureDbColumns.add(procedureDbColumn);		
					}
					queryResult.close();
				}
			} catch (SQLException e) {
				ADBMigrationHelper.logMsg(logger, "ERROR", "Exception", new Object[] { e.getMessage() });
			} finally {
				try {
					if (queryResult != null) {
						queryResult.close();
					}
				} catch (SQLException e) {
					ADBMigrationHelper.logMsg(logger, "ERROR", "Exception", new Object[] { e.getMessage() });
				}
			}
			break;

		// Any other vendor string uses a single procedure-column lookup with catalog and schema,
		// and has no function fallback.
		default:
			try {
				queryResult = dbConnection.getMetaData().getProcedureColumns(catalogValue, schemaValue, procName, null);
				if (queryResult != null) {
					while (queryResult.next()) {
						ProcedureDbColumn procedureDbColumn = obtainProColInfo(queryResult, dbType, false);
						procedureDbColumns.add(procedureDbColumn);
					}
					queryResult.close();
				}
			} catch (SQLException e) {
				ADBMigrationHelper.logMsg(logger, "ERROR", "Exception", new Object[] { e.getMessage() });
			} finally {
				try {
					if (queryResult != null) {
						queryResult.close();
					}
				} catch (SQLException e) {
					ADBMigrationHelper.logMsg(logger, "ERROR", "Exception", new Object[] { e.getMessage() });
				}
			}
			break;
		}
		return procedureDbColumns;
	}

	/**
	 * Binds the object name, owner and package name of the ALL_ARGUMENTS query;
	 * owner and package are bound only when the query contains them.
	 */
	private static void setArgumentQueryParams(PreparedStatement statement, String procName, String owner,
			String packageName) throws SQLException {
		// The index advances only for values actually bound, so positions line up with the
		// placeholders. The conditions here must match the ones that appended the OWNER and
		// PACKAGE_NAME clauses.
		int index = 1;
		statement.setString(index++, procName);
		if (owner != null) {
			statement.setString(index++, owner);
		}
		if (packageName != null && !ADBMigrationHelper.isEmpty(packageName)) {
			statement.setString(index++, packageName);
		}
	}

	/**
	 * Maps one ALL_ARGUMENTS row to a column bean. The IN_OUT text becomes a JDBC procedure column
	 * constant. An OUT argument at position 0 is the return value and is named RETURN_VALUE when
	 * it has no name. A null IN_OUT leaves the type at 0, the value of procedureColumnUnknown.
	 */
	private static ProcedureDbColumn obtainProRefColInfo(ILogger logger, ResultSet quryResult, String dbType,
			boolean isCursorColumn) throws SQLException {
		String colName = quryResult.getString(ARGUMENT_NAME);
		String dataTypeName = quryResult.getString(TYPE_NAME);
		// Falls back to the DATA_TYPE column when TYPE_NAME is null.
		if (dataTypeName == null) {
			dataTypeName = quryResult.getString(DATA_TYPE);
		}
		int position = quryResult.getInt(POSITION);
		String colType = quryResult.getString(IN_OUT);
		short colTypeNum = 0;
		if (colType != null) {
			if (colType.equals(IN)) {
				colTypeNum = DatabaseMetaData.procedureColumnIn;
			} else if (colType.equals(OUT)) {
				if (position == 0) {
					colTypeNum = DatabaseMetaData.procedureColumnReturn;
					if (colName == null || colName.equals("")) {
						colName = RETURN_VALUE;
					}
				} else {
					colTypeNum = DatabaseMetaData.procedureColumnOut;
				}
			} else if (colType.equals(IN_SLASH_OUT)) {
				colTypeNum = DatabaseMetaData.procedureColumnInOut;
			} else {
				colTypeNum = DatabaseMetaData.procedureColumnUnknown;
			}
		}
		String plsType = null;
		// PLS_TYPE is read in its own try block, so a failure is logged as not supported and
		// processing continues with a null PLS type.
		try {
			plsType = quryResult.getString(PLS_TYPE);
		} catch (Exception ex) {
			ADBMigrationHelper.logMsg(logger, "ERROR", "Exception", new Object[] { ex.getMessage() });
			ADBMigrationHelper.logMsg(logger, "INFO", "migration.subtask.connection.plsNotSupported.message", null);
		}
		int dataType = ScalarUtil.obtainDataTypeFrmName(dataTypeName, plsType);
		// This also names unnamed position-0 rows whose IN_OUT is not OUT, which the branch above
		// does not rename.
		if (position == 0 && (colName == null || colName.equals(""))) {
			colName = RETURN_VALUE;
		}
		ProcedureDbColumn procedureDbColumn = new ProcedureDbColumn();
		procedureDbColumn.setColName(colName);
		procedureDbColumn.setDbType(dataTypeName);
		procedureDbColumn.setDataType(dataType);
		// Stored as the decimal text of the JDBC constant; for example, procedureColumnIn (1)
		// becomes "1" and procedureColumnReturn (5) becomes "5".
		procedureDbColumn.setProcParamType(String.valueOf(colTypeNum));
		// The general mapping from type name and code is replaced by the requester mapping for the
		// exact numeric codes that checkDataType accepts.
		String type = ScalarUtil.getAeType(dataTypeName, dataType, 0, 0, dbType, false);
		if (checkDataType(dataType)) {
			type=ScalarUtil.getAeTypeforRequester(dataType, dbType, false);
		}
		procedureDbColumn.setType(type);
		procedureDbColumn.setIsCursorColumn(String.valueOf(isCursorColumn));
		return procedureDbColumn;
	}

	/**
	 * Maps one JDBC procedure or function metadata row to a column bean, always marked as not a
	 * cursor column. For the Teradata vendor, ORDINAL_POSITION is not read, so an unnamed return
	 * column is not renamed.
	 */
	private static ProcedureDbColumn obtainProColInfo(ResultSet proColSet, String dbType, boolean isFunction)
			throws SQLException {
		String colName = proColSet.getString(COLUMN_NAME);
		String dataTypeName = proColSet.getString(TYPE_NAME);
		if (dataTypeName == null) {
			dataTypeName = proColSet.getString(DATA_TYPE);
		}
		int position = 0;
		if (!"Teradata".equals(dbType)) {
			position = proColSet.getInt(ORDINAL_POSITION);
			if (position == 0 && (colName == null || colName.equals(""))) {
				colName = RETURN_VALUE;
			}
		}
		short colType = proColSet.getShort(COLUMN_TYPE);
		// The numeric code always comes from DATA_TYPE, even when the type name above also came
		// from that column.
		int dataType = proColSet.getInt(DATA_TYPE);

		if ("SQL Server".equals(dbType)) {
			// SQL Server parameters reported with an unknown direction are treated as inputs.
			if (colType == DatabaseMetaData.procedureColumnUnknown) {
				colType = DatabaseMetaData.procedureColumnIn;
			}
		}
		if ("MySQL".equals(dbType) && isFunction) {
			// For MySQL functions, parameters reported as IN/OUT are recorded as inputs.
			if (DatabaseMetaData.procedureColumnInOut == colType) {
				colType = DatabaseMetaData.procedureColumnIn;
			}
		}

		ProcedureDbColumn procedureDbColumn = new ProcedureDbColumn();
		procedureDbColumn.setColName(colName);
		procedureDbColumn.setDbType(dataTypeName);
		procedureDbColumn.setDataType(dataType);
		procedureDbColumn.setProcParamType(String.valueOf(colType));
		String type = ScalarUtil.getAeType(dataTypeName, dataType, 0, 0, dbType, false);
		if (checkDataType(dataType)) {
			type=ScalarUtil.getAeTypeforRequester(dataType, dbType, false);
		}
		procedureDbColumn.setType(type);
		procedureDbColumn.setIsCursorColumn(FALSE);
		return procedureDbColumn;
	}

	/**
	 * This method returns true or false depending on table column data type
	 * 
	 * @param dataType
	 *            Column Data Type
	 */

	private static boolean checkDataType(int dataType) {

		// True only for the five exact numeric JDBC codes; BIGINT, FLOAT, REAL and DOUBLE return
		// false and keep the general type mapping.
		if ((dataType == Types.DECIMAL) || (dataType == Types.NUMERIC)
				|| (dataType == Types.INTEGER) || (dataType == Types.SMALLINT)
				|| (dataType == Types.TINYINT)) {
			return true;
		}
		return false;
	}

}
