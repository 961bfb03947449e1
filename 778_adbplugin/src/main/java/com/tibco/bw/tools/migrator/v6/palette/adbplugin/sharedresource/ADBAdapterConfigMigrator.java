/*
 * Converts one database adapter shared resource from its ConfigProps form into two new resources:
 * a JDBC data source resource and an ADB plugin connection resource that refers to it by name.
 * migrateAndWriteResource drives the run. It fills the connection-level settings, writes the JDBC
 * resource at once, and builds the ADB resource. It then appends poller, merger and requester
 * nodes, taking table, column and procedure details from a live connection's JDBC metadata and
 * from AESchema XML files in the source project. Instance fields and the static updatedJDBCURL
 * carry values between steps, so the order of calls matters. Where the optional JSON configuration
 * file holds a non-empty value, it replaces the ConfigProps value.
 */
package com.tibco.bw.tools.migrator.v6.palette.adbplugin.sharedresource;

import com.tibco.amf.model.sharedresource.jndi.JndiFactory;
import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.amf.model.sharedresource.jndi.NamedResourceDocument;
import com.tibco.amf.model.sharedresource.jndi.NamedResourceReference;
import com.tibco.amf.model.sharedresource.jndi.util.JndiResourceFactoryImpl;
import com.tibco.amf.tools.composite.resources.ui.util.DataProtector;
import com.tibco.bw.migration.IBw5GlobalVariable;
import com.tibco.bw.migration.IBw5GlobalVariables;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.sharedresource.adbplugin.design.utils.ADBUtil;
import com.tibco.bw.sharedresource.adbplugin.design.utils.ScalarUtil;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.ADBPluginConnection;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.AdbpluginFactory;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.AdbpluginPackage;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.DBMerger;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.DBRequester;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.EventPoller;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.Procedure;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.Table;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.TableColumnRow;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.TableConfiguration;
import com.tibco.bw.sharedresource.adbplugin.model.helper.ADBPluginConstants;
import com.tibco.bw.sharedresource.jdbc.design.utils.ConnectionUtils;
import com.tibco.bw.sharedresource.jdbc.design.utils.UnlockMerant;
import com.tibco.bw.sharedresource.jdbc.model.JDBCModelConstants;
import com.tibco.bw.sharedresource.jdbc.model.jdbc.JdbcDataSource;
import com.tibco.bw.sharedresource.jdbc.model.jdbc.JdbcFactory;
import com.tibco.bw.sharedresource.jdbc.model.jdbc.JdbcPackage;
import com.tibco.bw.sharedresource.jdbc.model.jdbc.NonXaConnection;
import com.tibco.bw.sharedresource.jdbc.model.jdbc.XaConnection;
import com.tibco.bw.tools.migrator.v6.palette.adapter.adapter2plugin.sharedresource.AdpSharedResourceService;
import com.tibco.bw.refactoring.adapter2plugin.palette.adbplugin.beans.AssociationInfo;
import com.tibco.bw.refactoring.adapter2plugin.palette.adbplugin.beans.Column;
import com.tibco.bw.refactoring.adapter2plugin.palette.adbplugin.beans.ProcedureColumn;
import com.tibco.bw.refactoring.adapter2plugin.palette.adbplugin.beans.ProcedureData;
import com.tibco.bw.refactoring.adapter2plugin.palette.adbplugin.beans.ProcedureDbColumn;
import com.tibco.bw.tools.migrator.v6.palette.adbplugin.Messages;
import com.tibco.bw.tools.migrator.v6.palette.adbplugin.json.ADBJsonConfigurationReader;
import com.tibco.bw.tools.migrator.v6.palette.adbplugin.utils.ADBMigrationConstants;
import com.tibco.bw.tools.migrator.v6.palette.adbplugin.utils.ADBMigratorUtil;
import com.tibco.neo.svar.svarmodel.SubstitutionBinding;
import com.tibco.neo.svar.svarmodel.SvarmodelFactory;
import com.tibco.pe.model.ActivityReport;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;

import java.io.File;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.xml.namespace.QName;

import org.eclipse.datatools.connectivity.IConnectionProfile;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;

/**
 * Every migrateAndWriteResource call overwrites the instance fields, so the field values always
 * reflect the resource migrated most recently. Private helpers such as getColumnsFromDB and
 * setDb2AS400Library read the adbConfig field rather than a parameter, so they only work after
 * migrateAndWriteResource has assigned it.
 */
public class ADBAdapterConfigMigrator implements AdpSharedResourceService {


    public static final String ADBCONFIG_FILE_NAME_EXTENSION = "adbResource"; //$NON-NLS-1$
    /**
     * Prefix used both in the JDBC named resource name and in its file name. For an ADB resource
     * "Orders" under the folder "/Shared/DB", the name becomes "DB.JDBCConnectionOrders" and the
     * file becomes "/Shared/DB/JDBCConnectionOrders.jdbcResource".
     */
    public static String JDBC_CONN_NAME = "JDBCConnection";
    public static final String ADBCONFIG_SHARED_RESOURCE_NAME = "ADBPluginConnection";
    /**
     * Storage mode label set on a poller whose source storage mode equals STORAGE_MODE_VALUE,
     * ignoring case.
     */
    public static final String PUB_BY_VALUE = "Publish by Value";
    /**
     * Storage mode label for every other storage mode string. In that case the poller also gets a
     * referred object and, when a connection exists, a referred table.
     */
    public static final String PUB_BY_REFERENCE = "Publish by Reference";
    /**
     * Compared with equalsIgnoreCase, so "value" and "VALUE" both select PUB_BY_VALUE.
     */
    public static final String STORAGE_MODE_VALUE = "value";
    /**
     * Key passed to IConnectionProfile.getManagedConnection so that the managed connection exposes
     * a java.sql.Connection, which getDBConnection then unwraps to the raw connection.
     */
    public static final String JAVA_SQL_CONNECTION = "java.sql.Connection";
    /**
     * Matched as a substring of the resolved driver name. On a match, the driver comes from the
     * connection's generic JDBC driver field instead.
     */
    public static final String CUSTOM_JDBC_DRIVER = "custom.jdbc.driver";
    /**
     * Trigger option written onto each poller that setDBPollerConfigProperties creates, whatever
     * the source properties say.
     */
    public static final String SQL = "SQL";

    /**
     * Type given to the ADB named resource in createNamedResource. The local part equals
     * ADBCONFIG_SHARED_RESOURCE_NAME.
     */
    public static final QName ADBCONFIG_QNAME = new QName("http://ns.tibco.com/bw/sharedresource/adbplugin", ADBCONFIG_SHARED_RESOURCE_NAME, "adbplugin");

    /**
     * File extension of the JDBC resource. createJDBCResource maps it to JndiResourceFactoryImpl
     * before creating the resource, so the resource set serializes that file with the JNDI
     * factory.
     */
    private final String JDBC_RESOURCE_FILE_EXTENSION = "jdbcResource";

    /**
     * Static, so it is shared by all instances and outlives a single migration. setJDBCDbURL sets
     * it only when the URL is a global variable reference that resolves.
     * getConnectionProfileforProperty reads it whenever the connection has a DB URL substitution
     * binding. A run that never sets it still sees the value left by an earlier run, or null.
     */
    static String updatedJDBCURL = null;

    /**
     * Set first thing in migrateAndWriteResource. Every helper that logs an error uses it, so
     * calling a helper before that point would fail on a null logger.
     */
    ILogger logger = null;
    /**
     * The connection being built for the current resource. getPrimaryKeysList and getColumnsFromDB
     * read its vendor and AS400 library, and setDb2AS400Library writes to it.
     */
    ADBPluginConnection adbConfig = null;
    /**
     * Raw vendor property string, as opposed to the mapped vendor stored on adbConfig.
     * setADBConfigProperties assigns it and setJDBCProperties assigns it again from the same
     * property. The value "132" switches the schema to the AS400 library in setDefaultSchema,
     * getPrimaryKeysList and getColumnsFromDB.
     */
    String vendorID = "";
    /**
     * Mapped vendor copied from adbConfig just before setJDBCPassword runs. A value equal to
     * "PostgreSQL", ignoring case, keeps the password unconverted.
     */
    String dbTypeForPassword = "";

    @Override
    public Map<Byte, EAttribute> migrateActivity(ConfigProps configProps, ActivityReport activityReport) throws UnSupportedMigrationException {
        // Always returns null. This service produces no attribute map for activities; its work is
        // done in migrateAndWriteResource.
        return null;
    }

    @Override
    public void migrateAndWriteResource(IMigrationContext context, String uri, String displayName, String systemName,
            String qName, ConfigProps configProps, XiNode sharedResource) throws UnSupportedMigrationException {
        // Assigned before any other step because the helpers below log through this field.
        logger = context.getLogger();
          String logMsg = Messages.getString("migration.subtask.createADBConfig.message");
          logger.info(logMsg);

        // A fresh connection model is created on every call and stored in the field, so helpers
        // that read the field see this resource's settings.
        adbConfig = AdbpluginFactory.eINSTANCE.createADBPluginConnection();
        adbConfig.setUuid(UUID.randomUUID().toString());
        // Each of the three lists first gets a node flagged as dummy with a fixed name. The
        // migrated pollers, mergers and requesters are appended after it, so the dummy node always
        // comes first in its list.
        EventPoller eventPoller = AdbpluginFactory.eINSTANCE.createEventPoller();
        adbConfig.getEventPoller().add(eventPoller);
        eventPoller.setDummyNode(true);
        eventPoller.setName("DBPoller");
        DBMerger dbMerger = AdbpluginFactory.eINSTANCE.createDBMerger();
        adbConfig.getDbMerger().add(dbMerger);
        dbMerger.setDummyNode(true);
        dbMerger.setName("DBMerger");
        DBRequester dbRequester = AdbpluginFactory.eINSTANCE.createDBRequester();
        adbConfig.getDbRequester().add(dbRequester);
        dbRequester.setDummyNode(true);
        dbRequester.setName("DBRequester");

        // Keeps everything before the last "/", so "/Shared/DB/Orders.adb" gives "/Shared/DB". A
        // uri with no "/" makes lastIndexOf return -1, and substring(0, -1) throws
        // StringIndexOutOfBoundsException.
        String resPath = uri.substring(0, uri.lastIndexOf("/"));
        String resourceName = configProps.getPropertyValueAsString((byte) 0);
        // With resPath "/Shared/DB" and resource name "Orders", this becomes
        // "/Shared/DB/Orders.adbResource".
        String bw6ResUri = resPath + "/" + resourceName + "." + ADBCONFIG_FILE_NAME_EXTENSION;
        // The file may not exist. Every reader below checks jsonFile.exists() first and otherwise
        // works from ConfigProps alone.
        File jsonFile = ADBMigratorUtil.getJSONFile(context);

        // Must run before createJDBCResource. It sets the vendor, vendorID, DB2 type, AS400
        // library and default schema that the JDBC setup and the password handling read.
        setADBConfigProperties(context, adbConfig,configProps, jsonFile);

        String vendor = adbConfig.getVendor();
        // Writes the JDBC resource to disk right away. Through setJDBCDbURL it may also set the
        // static updatedJDBCURL, which the getDBConnection calls in the three setters below rely
        // on.
        NamedResource jdbcNamedResource = createJDBCResource(context, configProps,jsonFile, vendor, resPath);
        // The ADB resource is only created in memory here. It is written at the end, so the nodes
        // the three setters add to adbConfig are saved with it.
        Resource res = createNamedResource(context, adbConfig, configProps, sharedResource, bw6ResUri, jdbcNamedResource,
                resPath);

        //Getting List of ConfigProps for Pollers & Mergers
        List<ConfigProps> pollerConfigPropsList = configProps.getPropertyValueAsConfigPropsList((byte) 17);
        List<ConfigProps> mergerConfigPropsList = configProps.getPropertyValueAsConfigPropsList((byte) 18);

        //Getting List of ConfigProps for Requesters
        List<ConfigProps> serverConfigPropsList = configProps.getPropertyValueAsConfigPropsList((byte) 19);

        // Each setter opens its own connection through getDBConnection and works on the shared
        // adbConfig. They run in order: pollers, then mergers, then requesters.
        setDBPollerConfigProperties(context, adbConfig, pollerConfigPropsList, jdbcNamedResource, jsonFile, resourceName);
        setDBMergerConfigProperties(context, adbConfig, mergerConfigPropsList, jdbcNamedResource, jsonFile, resourceName);
        setDBRequesterConfigProperties(context, adbConfig, serverConfigPropsList, jdbcNamedResource, jsonFile, resourceName);

        // Serializes the ADB resource only after every node has been added; writing it earlier
        // would leave out the pollers, mergers and requesters.
        MigrationUtils.write(res);

    }

    /**
     * Reads Data From AESchema File
     * @param context
     * @param resourceName
     * @return
     */
    private XiNode readAeSchemaFile(IMigrationContext context, String resourceName){
        // Builds the path projectSourcePath + "/AESchemas/ae/ADB/" + resourceName + ".aeschema"
        // and returns the first child of the parsed document. When getFile gives null, the method
        // returns null.
        XiNode repoElem = null;
        String projectSourcePath = ADBMigratorUtil.getSourceProjectDir(context);
        String aeSchemaFilePath = projectSourcePath+ "/AESchemas/ae/ADB/"+resourceName+".aeschema";
        if(aeSchemaFilePath != null){
            File aeSchemaFile = ADBMigratorUtil.getFile(aeSchemaFilePath);
            if(aeSchemaFile != null){
                XiNode docNode = ADBMigratorUtil.getParsedFile(aeSchemaFile);
                repoElem = XiChild.getFirstChild(docNode);
            }
        }
        return repoElem;
    }

    /**
     * Reads Procedure Data From AESchema File
     * @param context
     * @param configName
     * @param resourceName
     * @param operationName
     * @return
     */
    private XiNode readProcAeSchemaFile(IMigrationContext context, String configName, String resourceName,
            String operationName){
        // Same as readAeSchemaFile, but for one custom operation. For resource "Orders",
        // configuration "Req1" and operation "getOrder" the path ends in
        // "/AESchemas/ae/ADB/CustomOps/Orders/Req1/getOrder.aeschema".
        XiNode repoElem = null;
        String projectSourcePath = ADBMigratorUtil.getSourceProjectDir(context);
        String aeSchemaFilePath = projectSourcePath+ "/AESchemas/ae/ADB/CustomOps/"+resourceName+
                "/"+configName+"/"+operationName+".aeschema";
        if(aeSchemaFilePath != null){
            File aeSchemaFile = ADBMigratorUtil.getFile(aeSchemaFilePath);
            if(aeSchemaFile != null){
                XiNode docNode = ADBMigratorUtil.getParsedFile(aeSchemaFile);
                repoElem = XiChild.getFirstChild(docNode);
            }
        }
        return repoElem;
    }


    /**
     * Sets All DB Poller Configurations
     *
     * @param context
     * @param adbConfig
     * @param configPropsList
     * @param jdbcNamedResource
     * @param jsonFile
     * @param resourceName
     */
    private void setDBPollerConfigProperties(IMigrationContext context, ADBPluginConnection adbConfig,
            List<ConfigProps> configPropsList, NamedResource jdbcNamedResource, File jsonFile,
            String resourceName) {
        // An empty list skips everything, including opening a connection and reading the schema
        // file.
        if (configPropsList.size() > 0) {
            Map<String, String> hmap = null;
            // One JSON "dbPoller" map is read for the whole list, so any non-empty JSON value
            // replaces the property on every poller alike.
            if(jsonFile.exists())
            hmap = ADBJsonConfigurationReader.getADBSharedResourceFromJSON(jsonFile.getPath(), context, "dbPoller");

            String dbType = adbConfig.getVendor();
            JdbcDataSource jdbcDataSource = (JdbcDataSource)jdbcNamedResource.getConfiguration();
            // A single connection, with up to 3 attempts, is shared by all pollers in the list. It
            // may be null, which turns off the table details below.
            Connection dbConn = getDBConnection(context, jdbcNamedResource, 3);
            // The resource's AESchema file is parsed once and shared by the child-table,
            // association and reference-table lookups for every poller.
            XiNode repoElem = readAeSchemaFile(context, resourceName);
            for(ConfigProps publisherProps : configPropsList){

                EventPoller evePoller = AdbpluginFactory.eINSTANCE.createEventPoller();
                evePoller.setName(publisherProps.getPropertyValueAsString((byte) 11));
                evePoller.setUuid(UUID.randomUUID().toString());
                String publishingTable = publisherProps.getPropertyValueAsString((byte) 15);
                // The same rule repeats for each field below: a non-empty JSON value wins;
                // otherwise the ConfigProps value, possibly null, is kept.
                if(hmap != null && !ADBMigratorUtil.isEmpty(hmap.get("PUBLISHINGTABLE")))
                    publishingTable = hmap.get("PUBLISHINGTABLE");
                evePoller.setPublishingTable(publishingTable);

                String databaseName = publisherProps.getPropertyValueAsString((byte) 29);
                if(hmap != null && !ADBMigratorUtil.isEmpty(hmap.get("DATABASENAME")))
                    databaseName = hmap.get("DATABASENAME");
                evePoller.setDatabaseName(databaseName);

                String tableSpaceName = publisherProps.getPropertyValueAsString((byte) 30);
                if(hmap != null && !ADBMigratorUtil.isEmpty(hmap.get("TABLESPACENAME")))
                    tableSpaceName = hmap.get("TABLESPACENAME");
                evePoller.setTableSpaceName(tableSpaceName);

                String storageGroup = publisherProps.getPropertyValueAsString((byte) 31);
                if(hmap != null && !ADBMigratorUtil.isEmpty(hmap.get("STORAGEGROUP")))
                    storageGroup = hmap.get("STORAGEGROUP");
                evePoller.setStorageGroup(storageGroup);

                String bufferPool = publisherProps.getPropertyValueAsString((byte) 32);
                if(hmap != null && !ADBMigratorUtil.isEmpty(hmap.get("BUFFERPOOL")))
                    bufferPool = hmap.get("BUFFERPOOL");
                evePoller.setBufferPool(bufferPool);

                String indexSuffix = publisherProps.getPropertyValueAsString((byte) 33);
                if(hmap != null && !ADBMigratorUtil.isEmpty(hmap.get("INDEXSUFFIX")))
                    indexSuffix = hmap.get("INDEXSUFFIX");
                evePoller.setIndexSuffix(indexSuffix);

                String triggerSuffix = publisherProps.getPropertyValueAsString((byte) 34);
                if(hmap != null && !ADBMigratorUtil.isEmpty(hmap.get("TRIGGERSUFFIX")))
                    triggerSuffix = hmap.get("TRIGGERSUFFIX");
                evePoller.setTriggerSuffix(triggerSuffix);

                evePoller.setTriggerOption(SQL);

                // An "On" value in any case is first changed to "True". A non-empty JSON value
                // then replaces it. Boolean.parseBoolean makes "On" true, while "Off", "yes" and
                // null all become false.
                String publishChildData = publisherProps.getPropertyValueAsString((byte) 20);
                if(publishChildData!=null && publishChildData.equalsIgnoreCase("On"))
                    publishChildData = "True";
                if(hmap != null && !ADBMigratorUtil.isEmpty(hmap.get("PUBLISHCHILDDATA")))
                    publishChildData = hmap.get("PUBLISHCHILDDATA");
                evePoller.setPublishChildData(Boolean.parseBoolean(publishChildData));

                String allowKeys = publisherProps.getPropertyValueAsString((byte) 25);
                // Parsed with Boolean.parseBoolean, so only "true" in any case gives true and null
                // gives false.
                evePoller.setAllowKeys(Boolean.parseBoolean(allowKeys));

                String storageMode = publisherProps.getPropertyValueAsString((byte) 14);
                String sourceTable = publisherProps.getPropertyValueAsString((byte) 22);
                String refTable=publisherProps.getPropertyValueAsString((byte) 27);

                // storageMode must be non-null here, since equalsIgnoreCase is called on it
                // directly.
                if(storageMode.equalsIgnoreCase(STORAGE_MODE_VALUE)){
                    evePoller.setStorageMode(PUB_BY_VALUE);
                }else{
                    evePoller.setStorageMode(PUB_BY_REFERENCE);
                    evePoller.setReferredObject(refTable);

                    // This configuration is filled only for reference mode, and only with a
                    // connection. addRefTableCols adds the reference table's columns and attaches
                    // the table as the poller's referred object table.
                    TableConfiguration tableConfiguration1 = AdbpluginFactory.eINSTANCE.createTableConfiguration();
                    if (dbConn != null) {
                        addRefTableCols(context, adbConfig, repoElem, jdbcDataSource, dbConn, evePoller, refTable, tableConfiguration1);
                    }
                }

                // Table details need the live database. Without a connection the poller keeps only
                // the scalar settings set above and gets no table.
                if (dbConn != null) {
                    // check for default schema first
                    String defaultSchemaVal = adbConfig.getDefaultSchema();
                    // When no literal default schema was stored, the default value of the global
                    // variable bound to the defaultSchema attribute is used. A leading "/" is
                    // stripped, so "/DB/Schema" looks up "DB/Schema".
                    if (defaultSchemaVal == null) {
                        IBw5GlobalVariables gvs = context.getGlobalVariables();
                        EList<SubstitutionBinding> allSubVar = adbConfig.getSubstitutionBindings();
                        for (SubstitutionBinding substitutionBinding : allSubVar) {
                            String propName = substitutionBinding.getPropName();
                            String templateName = substitutionBinding.getTemplate();
                            if (templateName.equals(AdbpluginPackage.eINSTANCE.getADBPluginConnection_DefaultSchema().getName())) {
                                if (propName.startsWith("/")) {
                                    defaultSchemaVal = gvs.getGlobalVariable(propName.substring(1)).getDefaultValue();
                                } else {
                                    defaultSchemaVal = gvs.getGlobalVariable(propName).getDefaultValue();
                                }
                            }
                        }
                    }
                    // The candidate schema goes through ADBUtil.obtRealObjName with the
                    // connection. A null result moves on to the user name fallback.
                    String defaultSchema = ADBUtil.obtRealObjName(defaultSchemaVal, dbConn);
                    if (defaultSchema == null) {
                        // if no default schema found, get user name
                        String userName = jdbcDataSource.getUsername();
                        // If the data source has no literal user name, the default value of the
                        // global variable bound to its username attribute is used. The lookup name
                        // is stripped of a leading "/" as above.
                        if (userName == null) {
                            IBw5GlobalVariables gvs = context.getGlobalVariables();
                            EList<SubstitutionBinding> allSubVar = jdbcDataSource.getSubstitutionBindings();
                            for (SubstitutionBinding substitutionBinding : allSubVar) {
                                String propName = substitutionBinding.getPropName();
                                String templateName = substitutionBinding.getTemplate();
                                if (templateName.equals(JdbcPackage.Literals.JDBC_DATA_SOURCE__USERNAME.getName())) {
                                    userName = gvs.getGlobalVariable(propName.startsWith("/") ? propName.substring(1) : propName).getDefaultValue();
                                }
                            }

                        }
                        // if still not obtained then use user name as the schema name
                        defaultSchema = ADBUtil.obtRealObjName(userName, dbConn);
                    }
                    // A qualified name overrides the resolved schema. "SCOTT.ORDERS" gives schema
                    // "SCOTT" and table "ORDERS". Only the first two dot-separated parts are used.
                    String tableName = sourceTable;
                    if(sourceTable.contains(".")){
                        String[] tableParts = sourceTable.split("\\.");
                        defaultSchema = tableParts[0];
                        tableName = tableParts[1];
                    }

                    // Both lists come from JDBC metadata. On SQLException each helper logs and
                    // returns what it has, possibly an empty list.
                    List<Column> colList = getColumnsFromDB(dbConn, defaultSchema, tableName);
                    List<String> primaryKeysList = getPrimaryKeysList(dbConn, defaultSchema, tableName);

                    List<ConfigProps> tableColumns = publisherProps.getPropertyValueAsConfigPropsList((byte) 24);
                    TableConfiguration tableConfiguration = AdbpluginFactory.eINSTANCE.createTableConfiguration();
                    // One row is added for each configured column. When no database column has the
                    // trimmed name, the row is added with its default values.
                    for(ConfigProps colProps : tableColumns){
                        TableColumnRow columnRow = AdbpluginFactory.eINSTANCE.createTableColumnRow();

                        String colName = colProps.getPropertyValueAsString((byte) 11);
                        String use = colProps.getPropertyValueAsString((byte) 13);
                        String userKey = colProps.getPropertyValueAsString((byte) 14);
                        String updateTrigger = colProps.getPropertyValueAsString((byte) 15);

                        // Matching is exact and case-sensitive between the metadata column name
                        // and the trimmed configured name.
                        for(Column col : colList){
                            if(col.getName().equals(colName.trim())){
                                columnRow.setName(colName.trim());
                                columnRow.setTableName(sourceTable.trim());
                                columnRow.setType(ScalarUtil.getAeType(col.getDbType(), col.getDataType(),
                                        col.getDeclDigit(), col.getColSize(), dbType, false));
                                columnRow.setDbType(col.getDbType());
                                // The configured user key is applied first. A primary key column
                                // is then forced to user key and primary key, whatever the
                                // configuration said.
                                columnRow.setUserKey(Boolean.parseBoolean(userKey));
                                if (primaryKeysList.contains(colName.trim())) {
                                    columnRow.setUserKey(true);
                                    columnRow.setPrimaryKey(true);
                                }
                                columnRow.setUse(Boolean.parseBoolean(use));
                                columnRow.setUpdateTrigger(Boolean.parseBoolean(updateTrigger));
                            }
                        }
                        tableConfiguration.getRows().add(columnRow);
                    }

                    // The table list is split on "," without trimming, so "A, B" yields " B". That
                    // entry would not equal the trimmed child names that getChildTableNames
                    // compares with it.
                    String tables = publisherProps.getPropertyValueAsString((byte) 28);
                    List<String> tablesList = Arrays.asList(tables.split(","));
                    // Children are looked up under the publishing table's class, not the source
                    // table's. getAssociations maps the publishing table name back to the source
                    // table.
                    List<String> childTableNames = getChildTableNames(repoElem, publishingTable,tablesList);
                    List<AssociationInfo> associations = getAssociations(repoElem, sourceTable, publishingTable);
                    // Maps each child table to its column order. With isPublisher true,
                    // addRecursiveChildTableInfo stores these values as column orders, not as
                    // exception table names.
                    Map<String, String> orderByMap = getChildTableOrderBys(publisherProps);
                    addRecursiveChildTableInfo(repoElem, childTableNames, tableConfiguration, dbConn, defaultSchema, dbType,
                            associations, orderByMap, true,tablesList);

                    // The table and its configuration are both named after the trimmed source
                    // table, which may still carry a schema prefix.
                    Table table = AdbpluginFactory.eINSTANCE.createTable();
                    table.setTableConfiguration(tableConfiguration);
                    tableConfiguration.setName(sourceTable.trim());
                    table.setName(sourceTable.trim());
                    evePoller.setTable(table);

                }
                // Every poller is added, with or without a connection, after any reference-mode
                // handling.
                adbConfig.getEventPoller().add(evePoller);
            }
        }
    }



    /**
     * Sets DB Requester Configurations
     *
     * @param context
     * @param adbConfig
     * @param configPropsList
     * @param jdbcNamedResource
     * @param jsonFile
     * @param resourceName
     */
    private void setDBRequesterConfigProperties(IMigrationContext context, ADBPluginConnection adbConfig,
            List<ConfigProps> configPropsList, NamedResource jdbcNamedResource, File jsonFile, String resourceName) {
        if (configPropsList.size() > 0) {
            if (jsonFile.exists()) {
                ADBJsonConfigurationReader.getADBSharedResourceFromJSON(jsonFile.getPath(), context, "dbRequester");
            }

            String dbType = adbConfig.getVendor();
            JdbcDataSource jdbcDataSource = (JdbcDataSource)jdbcNamedResource.getConfiguration();
            Connection dbConn = getDBConnection(context, jdbcNamedResource, 3);
            // The default schema and a custom operation's procedures are read from the database.
            // Without a connection, the requesters are still added, as the pollers and mergers
            // are, with no procedures.
            String defaultSchema = null;
            if (dbConn != null) {

                // Unlike the pollers and mergers, the requesters resolve the default schema once,
                // before the loop, and share it. The same two fallbacks apply: a global variable
                // for the schema, then the user name.
                String defaultSchemaVal = adbConfig.getDefaultSchema();
                if (defaultSchemaVal == null) {
                    IBw5GlobalVariables gvs = context.getGlobalVariables();
                    EList<SubstitutionBinding> allSubVar = adbConfig.getSubstitutionBindings();
                    for (SubstitutionBinding substitutionBinding : allSubVar) {
                        String propName = substitutionBinding.getPropName();
                        String templateName = substitutionBinding.getTemplate();
                        if (templateName.equals(AdbpluginPackage.eINSTANCE.getADBPluginConnection_DefaultSchema().getName())) {
                            if (propName.startsWith("/")) {
                                defaultSchemaVal = gvs.getGlobalVariable(propName.substring(1)).getDefaultValue();
                            } else {
                                defaultSchemaVal =  gvs.getGlobalVariable(propName).getDefaultValue();
                            }
                        }
                    }
                }
                defaultSchema = ADBUtil.obtRealObjName(defaultSchemaVal, dbConn);
                if (defaultSchema == null) {
                    // if no default schema found, get user name
                    String userName = jdbcDataSource.getUsername();
                    if (userName == null) {
                        IBw5GlobalVariables gvs = context.getGlobalVariables();
                        EList<SubstitutionBinding> allSubVar = jdbcDataSource.getSubstitutionBindings();
                        for (SubstitutionBinding substitutionBinding : allSubVar) {
                            String propName = substitutionBinding.getPropName();
                            String templateName = substitutionBinding.getTemplate();
                            if (templateName.equals(JdbcPackage.Literals.JDBC_DATA_SOURCE__USERNAME.getName())) {
                                userName = gvs.getGlobalVariable(propName.startsWith("/") ? propName.substring(1) : propName).getDefaultValue();
                            }
                        }

                    }

                    // if still not obtained then use user name as the schema name
                    defaultSchema = ADBUtil.obtRealObjName(userName, dbConn);
                }
            }
                // Each requester is added whether or not it gets procedures.
                for(ConfigProps requesterProps : configPropsList){
                    DBRequester dbRequester = AdbpluginFactory.eINSTANCE.createDBRequester();

                    String configName = requesterProps.getPropertyValueAsString((byte) 11);
                    dbRequester.setName(configName);
                    dbRequester.setUuid(UUID.randomUUID().toString());
                    // Only the exact string "serverRR" gives "Request Reply". It also records the
                    // resource and configuration pair through
                    // ADBMigratorUtil.addResourceServiceMap. Any other value, including null,
                    // gives "RPC".
                    String serverMode = requesterProps.getPropertyValueAsString((byte) 12);
                    if(serverMode != null && serverMode.equals("serverRR")){
                        dbRequester.setMode("Request Reply");
                        ADBMigratorUtil.addResourceServiceMap(resourceName, configName);
                    }else {
                        dbRequester.setMode("RPC");
                        String useCustomOpeation = requesterProps.getPropertyValueAsString((byte) 13);
                        // Parsed with Boolean.parseBoolean, so a missing property leaves custom
                        // operations off.
                        dbRequester.setUseCustomOperation(Boolean.parseBoolean(useCustomOpeation));

                        if(dbConn != null && dbRequester.isUseCustomOperation()){
                            // The resource schema is parsed again for each requester that uses
                            // custom operations. Operations are listed under the class named
                            // configName + "_OPS".
                            XiNode repoElem = readAeSchemaFile(context, resourceName);
                            List<String> operationList = getOperationList(repoElem, configName);
                            for(String operationName : operationList){
                                Procedure procedure = AdbpluginFactory.eINSTANCE.createProcedure();
                                procedure.setOperationName(operationName);

                                XiNode procRepoElem = readProcAeSchemaFile(context, configName, resourceName, operationName);

                                ProcedureData procedureData = new ProcedureData();
                                // Fills procedure, package and schema names plus the bind column
                                // names from the operation's own AESchema file.
                                readAeSchemaProcData(procRepoElem,procedureData);

                                procedure.setProcedureName(procedureData.getProcName());
                                procedure.setPackageName(procedureData.getPackageName());
                                procedure.setSchemaName(procedureData.getSchemaName());

                                // Describes every parameter the database reports for the
                                // procedure. The resolved default schema is used when the
                                // operation names no schema.
                                List<ProcedureDbColumn> procedureDbColumns = getDBProcedureDetails(dbConn, procedureData, defaultSchema, dbType);

                                // Collects the bind names from the schema file. These act as a
                                // filter on the database parameters.
                                List<String> colNameList = new ArrayList<>();
                                for(ProcedureColumn procedureColumn : procedureData.getColNameList()){
                                    colNameList.add(procedureColumn.getColName());
                                }

                                // Only database parameters whose names appear among the schema
                                // binds are kept, in the order the database returned them. Null
                                // entries from the Oracle path are skipped.
                                for(ProcedureDbColumn procedureDbColumn: procedureDbColumns){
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
                                dbRequester.getProcedures().add(procedure);
                            }
                        }
                    }
                    adbConfig.getDbRequester().add(dbRequester);
                }
        }
    }


    /**
     * Fetches DB Procedure Details
     *
     * @param dbConnection
     * @param procedureData
     * @param defaultSchema
     * @param dbType
     * @return
     */
    private List<ProcedureDbColumn> getDBProcedureDetails(Connection dbConnection, ProcedureData procedureData, String defaultSchema, String dbType) {

        // Fills a list with one entry per procedure parameter. The query depends on the vendor: an
        // ALL_ARGUMENTS query for "Oracle", procedure or function column metadata for "SQL Server"
        // and "MySQL", and procedure column metadata for all others. SQL errors are printed, and
        // the list gathered so far is returned.
        List<ProcedureDbColumn> procedureDbColumns = new ArrayList<>();

        // The schema named in the operation is resolved against the connection. A null or empty
        // result falls back to the resolved default schema.
        String schemaValue = ADBUtil.obtRealObjName(procedureData.getSchemaName(),dbConnection);
        if (schemaValue == null || ADBMigratorUtil.isEmpty(schemaValue)) {
            schemaValue = defaultSchema;
        }
        String procName = procedureData.getProcName();
        // The package name is passed as the JDBC catalog in the metadata calls and as PACKAGE_NAME
        // in the "Oracle" query.
        String catalogValue = ADBUtil.obtRealObjName(procedureData.getPackageName(),dbConnection);

        ResultSet quryResult = null;
        // dbType must be non-null, since a switch on a null String throws NullPointerException.
        switch (dbType) {
        case "Oracle":

            // values are bound as parameters, not concatenated into the query
            List<String> queryParams = new ArrayList<>();
            // Placeholders are appended in the same order as their values are added to
            // queryParams. For procedure "GET_ORDER", schema "APP" and no package, the query is
            // "select * from ALL_ARGUMENTS where OBJECT_NAME = ? and OWNER = ? ORDER BY SEQUENCE"
            // with parameters [GET_ORDER, APP].
            String querySql = "select * from ALL_ARGUMENTS where OBJECT_NAME = ?";
            queryParams.add(procName);
            int ownerParamIndex = -1;
            if (schemaValue != null) {
                querySql += " and OWNER = ?";
                // Records the owner's position before adding it, here 1. The retry can then
                // replace just that value.
                ownerParamIndex = queryParams.size();
                queryParams.add(schemaValue);
            }
            if (catalogValue != null && !ADBMigratorUtil.isEmpty(catalogValue)) {
                querySql += " and PACKAGE_NAME = ?";
                queryParams.add(catalogValue);
            }
            // Ordering by SEQUENCE keeps the arguments in declaration order in the result list.
            querySql += " ORDER BY SEQUENCE";
            PreparedStatement preState = null;
            try {
                preState = dbConnection.prepareStatement(querySql);
                for (int i = 0; i < queryParams.size(); i++) {
                    preState.setString(i + 1, queryParams.get(i));
                }
                quryResult = preState.executeQuery();
                boolean hasResult = false;
                // next() has already moved to the first row, so the do-while below must process
                // that row before advancing again.
                if (quryResult.next()) {
                    hasResult = true;
                } else {
                    // retry with the SYS owner
                    if (ownerParamIndex >= 0) {
                        // When the first query returns nothing, the owner is replaced with "SYS"
                        // and the same query runs again. With no owner condition, the retry
                        // repeats the identical query.
                        queryParams.set(ownerParamIndex, "SYS");
                    }
                    quryResult.close();
                    preState.close();
                    preState = dbConnection.prepareStatement(querySql);
                    for (int i = 0; i < queryParams.size(); i++) {
                        preState.setString(i + 1, queryParams.get(i));
                    }
                    quryResult = preState.executeQuery();
                    if(quryResult.next()) {
                        hasResult = true;
                    }
                }
                if (hasResult){
                    do{
                        ProcedureDbColumn procedureDbColumn = null;
                        // DATA_LEVEL 0 is a top-level argument and level 2 is read as a cursor
                        // column. Any other level adds a null entry, which the requester loop
                        // skips.
                        int dataLevel = quryResult.getInt("DATA_LEVEL");
                        if (dataLevel == 0) {
                            procedureDbColumn = obtainProRefColInfo(quryResult, dbType, false);
                        } else if (dataLevel == 2) {
                            procedureDbColumn = obtainProRefColInfo(quryResult, dbType, true);
                        }
                        procedureDbColumns.add(procedureDbColumn);

                    } while (quryResult.next());
                }

            } catch (SQLException e) {
                e.printStackTrace();
            }finally{
                try {
                    if(quryResult != null){
                        quryResult.close();
                    }
                    if(preState != null){
                        preState.close();
                    }
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
            break;

        case "SQL Server":
        case "MySQL":
            boolean isFunction = false;
            try {
                // MySQL searches with a null schema, which JDBC treats as not narrowing the search
                // by schema. SQL Server keeps the resolved schema.
                String tempSchemaValue = schemaValue;
                //For MySql Schema is switched to null
                if(dbType.equals("MySQL")){
                    tempSchemaValue = null;
                }
                quryResult = dbConnection.getMetaData().getProcedureColumns(catalogValue,
                        tempSchemaValue, procName, null);

                // first() needs a scrollable result set; a forward-only one makes the JDBC driver
                // throw SQLException, which ends up in the catch with an empty list. When there
                // are rows, beforeFirst() rewinds so the while loop reads them all. With no rows,
                // function columns are fetched instead and isFunction is set.
                if(quryResult.first()){
                    quryResult.beforeFirst();
                }else{
                     quryResult = dbConnection.getMetaData().getFunctionColumns(catalogValue,
                            tempSchemaValue, procName, null);
                    isFunction = true;
                }

                if (quryResult != null){
                    while (quryResult.next()) {
                        ProcedureDbColumn procedureDbColumn = obtainProColInfo(quryResult, dbType, isFunction);
                        procedureDbColumns.add(procedureDbColumn);
                    }

                    // Closed only on the normal path. An exception during the loop goes to the
                    // catch without closing.
                    quryResult.close();
                }

            }catch (SQLException e1) {
                e1.printStackTrace();
            }

            break;

        default:
            try {
                // For PostgreSQL an empty catalog becomes null. In JDBC, "" asks for objects
                // without a catalog, while null does not narrow by catalog.
                if(dbType.equalsIgnoreCase("PostgreSQL") && "".equals(catalogValue)){
                    catalogValue = null;
                }
                quryResult = dbConnection.getMetaData().getProcedureColumns(catalogValue,
                        schemaValue, procName, null);
                if (quryResult != null) {
                    while (quryResult.next()) {
                        ProcedureDbColumn procedureDbColumn = obtainProColInfo(quryResult, dbType, false);
                        procedureDbColumns.add(procedureDbColumn);
                    }

                    quryResult.close();
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }

            break;
        }

        return procedureDbColumns;
    }


    /**
     * Sets the Ref Cursor properties for Oracle
     * @param quryResult
     * @param dbType
     * @param isCursorColumn
     *
     * @return ProcedureDbColumn
     * @throws SQLException
     */
    private ProcedureDbColumn obtainProRefColInfo(ResultSet quryResult,String dbType,boolean isCursorColumn)
            throws SQLException {

      // Reads one ALL_ARGUMENTS row into a ProcedureDbColumn. The IN_OUT text is turned into the
      // same numeric parameter kinds that JDBC getProcedureColumns returns in COLUMN_TYPE: 1 in, 2
      // in/out, 4 out, 5 return, 0 unknown. The output of both vendor paths therefore has one
      // shape.
      String colName = quryResult.getString("ARGUMENT_NAME");
      // Falls back to DATA_TYPE when TYPE_NAME is null. The name is used both for the stored DB
      // type and for deriving the numeric type.
      String dataTypeName = quryResult.getString("TYPE_NAME");
      if (dataTypeName == null) {
          dataTypeName = quryResult.getString("DATA_TYPE");
      }
      int position = quryResult.getInt("POSITION");
      quryResult.getInt("DATA_PRECISION");
      quryResult.getShort("DATA_SCALE");
      String colType = quryResult.getString("IN_OUT");
      short colTypeNum = 0;
      if (colType != null) {
          if (colType.equals("IN")) {
              colTypeNum = 1;
          } else if (colType.equals("OUT")) {
              if (dataTypeName.equals("REF CURSOR")) {

              }
              // An OUT argument at position 0 is the function's return value. It gets kind 5, and
              // "RETURN_VALUE" as its name when the name is empty. Any other OUT argument gets
              // kind 4.
              if (position == 0) {
                  colTypeNum = 5;
                  if (colName == null || colName.equals("")) {
                      colName = "RETURN_VALUE";
                  }
              } else {
                  colTypeNum = 4;

              }
          } else if (colType.equals("IN/OUT")) {
              if (dataTypeName.equals("REF CURSOR")) {
              }
              colTypeNum = 2;
          } else {
              colTypeNum = 0;
          }
      }

      String plsType = null;
      // PLS_TYPE is optional. Any failure to read it leaves plsType null and prints a message, and
      // the numeric type is then derived from the type name alone.
      try {
          plsType = quryResult.getString("PLS_TYPE");
      } catch (Exception e) {
          System.out.println("This Oracle version does not support PLS_TYPE");
      }
      int dataType = ScalarUtil.obtainDataTypeFrmName(dataTypeName, plsType);

      // Repeats the return-value naming for any kind at position 0. An unnamed IN/OUT argument at
      // position 0 is therefore also called "RETURN_VALUE".
      if (position == 0) {
          if (colName == null || colName.equals("")) {
              colName = "RETURN_VALUE";
          }
      }
      ProcedureDbColumn procedureDbColumn = new ProcedureDbColumn();
      procedureDbColumn.setColName(colName);
      procedureDbColumn.setDbType(dataTypeName);
      procedureDbColumn.setDataType(dataType);
      procedureDbColumn.setProcParamType(String.valueOf(colTypeNum));

      // Precision and scale are passed to getAeType as 0. For the numeric codes accepted by
      // checkDataType, the requester-specific mapping replaces that result.
      String type = ScalarUtil.getAeType(dataTypeName, dataType, 0, 0, dbType, false);
      if (checkDataType(dataType)) {
          type = ScalarUtil.getAeTypeforRequester(dataType, dbType, false);
      }
      procedureDbColumn.setType(type);
      // The cursor flag is stored as a string: "true" for DATA_LEVEL 2 rows, "false" for level 0
      // rows.
      procedureDbColumn.setIsCursorColumn(String.valueOf(isCursorColumn));
      return procedureDbColumn;
  }

    /**
     * Set the Column properties for Procedures other than Oracle Database
     * @param proColSet
     * @param dbType
     * @param isFunction
     * @return
     * @throws SQLException
     */
    private ProcedureDbColumn obtainProColInfo(ResultSet proColSet, String dbType,boolean isFunction) throws SQLException{

        // Reads one row of JDBC getProcedureColumns or getFunctionColumns metadata. COLUMN_TYPE
        // already uses the JDBC parameter-kind numbering, so only the vendor adjustments below
        // change it.
        String colName = proColSet.getString("COLUMN_NAME");
        String dataTypeName = proColSet.getString("TYPE_NAME");
        if (dataTypeName == null) {
            dataTypeName = proColSet.getString("DATA_TYPE");
        }
        int position = 0;
        // ORDINAL_POSITION is not read for Teradata
        if (!"Teradata".equals(dbType)) {
            position = proColSet.getInt("ORDINAL_POSITION");
            // For every vendor except Teradata, position 0 with an empty or null name means the
            // return value, named "RETURN_VALUE".
            if (position == 0) {
                if (colName == null || colName.equals("")) {
                    colName = "RETURN_VALUE";
                }
            }
        }
        proColSet.getInt("PRECISION");
        proColSet.getShort("SCALE");
        short colType = proColSet.getShort("COLUMN_TYPE");
        // The JDBC type code from DATA_TYPE, as opposed to the type name fallback above. It drives
        // checkDataType and the type mapping.
        int dataType = proColSet.getInt("DATA_TYPE");


        if ("REF CURSOR".equals(dataTypeName) && 2 != colType
                && 4 == colType) {

          }
        // SQL Server: an unknown column type is treated as IN
        if ("SQL Server".equals(dbType) && colType==0){
            colType = 1;
        }

        // MySQL functions: an IN/OUT column is treated as IN
         if ("MySQL".equals(dbType) && isFunction
                && 2 == colType) {
            colType = 1;
        }
        ProcedureDbColumn procedureDbColumn = new ProcedureDbColumn();
        procedureDbColumn.setColName(colName);
        procedureDbColumn.setDbType(dataTypeName);
        procedureDbColumn.setDataType(dataType);
        procedureDbColumn.setProcParamType(String.valueOf(colType));

        // Uses the same two-step type mapping as obtainProRefColInfo. Entries built here are never
        // marked as cursor columns.
        String type = ScalarUtil.getAeType(dataTypeName, dataType, 0, 0, dbType, false);
        if (checkDataType(dataType)) {
            type = ScalarUtil.getAeTypeforRequester(dataType, dbType, false);
        }
        procedureDbColumn.setType(type);
        procedureDbColumn.setIsCursorColumn("false");
        return procedureDbColumn;
    }

    /**
     * Tells whether the JDBC type code is one of the numeric types
     * (NUMERIC, DECIMAL, INTEGER, SMALLINT, TINYINT) mapped by the requester type mapping.
     *
     * @param dataType
     * @return
     */
    private boolean checkDataType(int dataType){
        // Any other code, for example 12, returns false, so the getAeType result is kept.
        if(dataType == 2 || dataType == 3 ||
                dataType == 4 || dataType == 5 ||
                dataType == -6){
            return true;
        }
        return false;
    }

    /**
     * Reads data from AeSchema File
     * @param node
     * @param procedureData
     */
    private void readAeSchemaProcData(XiNode node, ProcedureData procedureData) {
        // Walks the class nodes of one operation schema. INPUT_OPTIONS supplies the SQL call text,
        // schema, package, cache and max rows. INPUT_BINDS give input column names, while
        // OUTPUT_BINDS and OUTPUT_ROW1 give output column names. Other class names are ignored.
        Iterator<?> iter = XiChild.getIterator(node, ADBMigrationConstants.CLASS_EX_NAME);
        List<ProcedureColumn> procedureColumns = new ArrayList<>();
        while (iter.hasNext()) {
            XiNode classNode = (XiNode) iter.next();
            String className = classNode.getAttributeStringValue(new ExpandedName("name"));
            switch (className) {
            case "INPUT_OPTIONS":
                Iterator<?> optionIter = XiChild.getIterator(classNode, ADBMigrationConstants.ATTRIBUTE_EX_NAME);
                while (optionIter.hasNext()) {
                    XiNode optionNode = (XiNode) optionIter.next();
                    String attrName = ADBMigratorUtil.getXiNodeValue(optionNode, ADBMigrationConstants.PROP_NAME);
                    switch (attrName) {
                    case "SQL":
                        String sql = ADBMigratorUtil.getXiNodeValue(optionNode, ADBMigrationConstants.DEFAULT_EX_NAME);
                        procedureData.setSql(sql);
                        // A call with a schema prefix takes the text between the first dot and
                        // "(". "{call APP.GET_ORDER(?,?)}" gives "GET_ORDER". Without parentheses,
                        // the "}" left in "GET_ORDER}" is removed.
                        if (sql.contains(".")) {
                            String[] dotParts = sql.split("\\.");
                            String[] parenParts = dotParts[1].split("\\(");
                            if(parenParts[0] != null && parenParts[0].contains("}")){
                                parenParts[0] = parenParts[0].replace("}", "");
                            }
                            procedureData.setProcName(parenParts[0].trim());
                        } else {
                            // A function call drops the "{? = call" prefix: "{? = call
                            // GET_TOTAL(?)}" gives "GET_TOTAL".
                            if (sql.contains("? =")) {
                                String[] sqlParts = sql.split("\\(");
                                String procPart = sqlParts[0].replace("{? = call", "");  // remove {? = call
                                procedureData.setProcName(procPart.trim());
                            } else {
                                // A plain call drops "{call": "{call GET_ORDER(?)}" gives
                                // "GET_ORDER".
                                String[] sqlParts = sql.split("\\(");
                                String procPart = sqlParts[0].replace("{call", "");    // remove {call
                                procedureData.setProcName(procPart.trim());
                            }
                        }
                        break;
                    case "SCHEMA":
                        String schema = ADBMigratorUtil.getXiNodeValue(optionNode, ADBMigrationConstants.DEFAULT_EX_NAME);
                        procedureData.setSchemaName(schema);
                        break;
                    case "PACKAGE":
                        String packageVal = ADBMigratorUtil.getXiNodeValue(optionNode, ADBMigrationConstants.DEFAULT_EX_NAME);
                        procedureData.setPackageName(packageVal);
                        break;
                    case "CACHE":
                        String cache = ADBMigratorUtil.getXiNodeValue(optionNode, ADBMigrationConstants.DEFAULT_EX_NAME);
                        procedureData.setCache(Boolean.parseBoolean(cache));
                        break;
                    case "MAXROWS":
                        String maxRows = ADBMigratorUtil.getXiNodeValue(optionNode, ADBMigrationConstants.DEFAULT_EX_NAME);
                        // Integer.parseInt throws NumberFormatException on a non-numeric value.
                        // This method does not catch it, so it would propagate to the caller.
                        procedureData.setMaxRows(Integer.parseInt(maxRows));
                        break;
                    default:
                        break;
                    }
                }

                break;
            case "INPUT_BINDS":
                Iterator<?> iterInAttr = XiChild.getIterator(classNode, ADBMigrationConstants.ATTRIBUTE_EX_NAME);
                while (iterInAttr.hasNext()) {
                    XiNode attrNode = (XiNode) iterInAttr.next();
                    String colName = ADBMigratorUtil.getXiNodeValue(attrNode, ADBMigrationConstants.PROP_NAME);
                    ProcedureColumn procedureColumn = new ProcedureColumn();
                    procedureColumn.setColName(colName);
                    // Bind direction is recorded here, but the requester path only uses the column
                    // names as a filter.
                    procedureColumn.setInput(true);
                    procedureColumns.add(procedureColumn);
                }
                break;
            case "OUTPUT_BINDS":
                Iterator<?> iterOutAttr = XiChild.getIterator(classNode, ADBMigrationConstants.ATTRIBUTE_EX_NAME);
                while (iterOutAttr.hasNext()) {
                    XiNode attrNode = (XiNode) iterOutAttr.next();
                    String colName = ADBMigratorUtil.getXiNodeValue(attrNode, ADBMigrationConstants.PROP_NAME);
                    ProcedureColumn procedureColumn = new ProcedureColumn();
                    procedureColumn.setColName(colName);
                    procedureColumn.setInput(false);
                    procedureColumns.add(procedureColumn);
                }
                break;
            case "OUTPUT_ROW1":
                Iterator<?> curAttr = XiChild.getIterator(classNode, ADBMigrationConstants.ATTRIBUTE_EX_NAME);
                while (curAttr.hasNext()) {
                    XiNode attrNode = (XiNode) curAttr.next();
                    String colName = ADBMigratorUtil.getXiNodeValue(attrNode, ADBMigrationConstants.PROP_NAME);
                    ProcedureColumn procedureColumn = new ProcedureColumn();
                    procedureColumn.setColName(colName);
                    procedureColumn.setInput(false);
                    procedureColumns.add(procedureColumn);
                }
                break;
            }

        }
        // Always set, even to an empty list when the schema has no bind classes. The requester
        // then keeps no procedure columns.
        procedureData.setColNameList(procedureColumns);
    }

    /**
     * Gets Operation List From AESchema
     * @param repoElem
     * @param configName
     * @return
     */
    private List<String> getOperationList(XiNode repoElem, String configName) {
        // Collects the operation names of every class whose name equals configName + "_OPS", for
        // example "Req1_OPS". The result is empty when none matches.
        List<String> operationList = new ArrayList<>();
        Iterator<?> iter = XiChild.getIterator(repoElem, ADBMigrationConstants.RPC_CLASS_EX_NAME);
        while (iter.hasNext()) {
            XiNode classNode = (XiNode) iter.next();
            String nodeName = classNode.getAttributeStringValue(new ExpandedName("name"));
            String expectedNodeName = configName + "_OPS";
            if(nodeName.equals(expectedNodeName)){
                Iterator<?> iter1 = XiChild.getIterator(classNode, ADBMigrationConstants.OPERATION_EX_NAME);
                while (iter1.hasNext()) {
                    XiNode operationNode = (XiNode) iter1.next();
                    String operationName = ADBMigratorUtil.getXiNodeValue(operationNode, ADBMigrationConstants.NAME_EX_NAME);
                    operationList.add(operationName);
                }
            }
        }
        return operationList;
    }

    /**
     * Add Table Configuration For Reference Storage Mode
     *
     * @param context
     * @param adbConfig
     * @param repoElem
     * @param jdbcDataSource
     * @param dbConn
     * @param evePoller
     * @param refTable
     * @param refTableConfiguration
     */
    private void addRefTableCols(IMigrationContext context, ADBPluginConnection adbConfig, XiNode repoElem,
            JdbcDataSource jdbcDataSource, Connection dbConn, EventPoller evePoller, String refTable,
            TableConfiguration refTableConfiguration) {
        // Builds the referred table for a reference-mode poller. It resolves a schema, reads the
        // reference table's metadata, and adds a row for each schema attribute of the class named
        // refTable that matches a database column. It then attaches the table to the poller and
        // adds the poller to adbConfig.
        String dbType = adbConfig.getVendor();

        // check for default schema first
        String defaultSchemaVal = adbConfig.getDefaultSchema();
        if (defaultSchemaVal == null) {
            IBw5GlobalVariables gvs = context.getGlobalVariables();
            EList<SubstitutionBinding> allSubVar = adbConfig.getSubstitutionBindings();
            for (SubstitutionBinding substitutionBinding : allSubVar) {
                String propName = substitutionBinding.getPropName();
                String templateName = substitutionBinding.getTemplate();
                // A leading '/' is removed from the property name. Unlike the poller and merger
                // paths, there is no global-variable fallback for the user name.
                if (templateName.equals(AdbpluginPackage.eINSTANCE.getADBPluginConnection_DefaultSchema().getName())) {
                    defaultSchemaVal = gvs.getGlobalVariable(propName.startsWith("/") ? propName.substring(1) : propName).getDefaultValue();
                }
            }
        }
        String defaultSchema = ADBUtil.obtRealObjName(defaultSchemaVal, dbConn);

        // The user name is used only as stored on the data source. A null user name goes straight
        // to obtRealObjName.
        if (defaultSchema == null) {
            // if no default schema found, use the user name as the schema name
            String userName = jdbcDataSource.getUsername();
            defaultSchema = ADBUtil.obtRealObjName(userName, dbConn);
        }

        String tableName = refTable;
        // A null reference table leaves the poller without a referred table and skips adding it
        // here.
        if (refTable != null) {
            // "APP.ITEMS" gives schema "APP" and table "ITEMS" for the metadata calls. The row
            // table name and the class match still use the full "APP.ITEMS".
            if(refTable.contains(".")){
                String[] tableParts = refTable.split("\\.");
                tableName = tableParts[1];
                defaultSchema = tableParts[0];
            }

            List<Column> colList = getColumnsFromDB(dbConn, defaultSchema, tableName);
            List<String> primaryKeysList = getPrimaryKeysList(dbConn, defaultSchema, tableName);
            Iterator<?> iter = XiChild.getIterator(repoElem, ADBMigrationConstants.CLASS_EX_NAME);
            while (iter.hasNext()) {
                XiNode classNode = (XiNode) iter.next();
                String className = classNode.getAttributeStringValue(new ExpandedName("name"));

                // add all columns of reference table in the referred table of event poller
                if (className.equals(refTable)) {
                    Iterator<?> attrIter = XiChild.getIterator(classNode, ADBMigrationConstants.ATTRIBUTE_EX_NAME);
                    while (attrIter.hasNext()) {
                        XiNode attrNode = (XiNode) attrIter.next();

                        String nameElem = ADBMigratorUtil.getXiNodeValue(attrNode, ADBMigrationConstants.NAME_EX_NAME);
                        for (Column col : colList) {
                            if (col.getName().equals(nameElem)) {
                                String isKey = ADBMigratorUtil.getXiNodeValue(attrNode, ADBMigrationConstants.ISKEY_EX_NAME);
                                // The prefix test is case-sensitive and covers any name starting
                                // with "ADB", so "ADB_SEQUENCE_ITEMS" is left out.
                                if (!nameElem.startsWith("ADB")) { // skip adb_ columns
                                    TableColumnRow columnRow = AdbpluginFactory.eINSTANCE.createTableColumnRow();
                                    columnRow.setName(nameElem);
                                    columnRow.setTableName(refTable.trim());
                                    columnRow.setType(ScalarUtil.getAeType(col.getDbType(), col.getDataType(),
                                            col.getDeclDigit(), col.getColSize(), dbType, false));
                                    columnRow.setDbType(col.getDbType());
                                    columnRow.setUserKey(Boolean.parseBoolean(isKey));
                                    if (primaryKeysList.contains(nameElem.trim())) {
                                        columnRow.setUserKey(true);
                                        columnRow.setPrimaryKey(true);
                                    }
                                    // Every reference column that is added is marked as used,
                                    // whatever the source says.
                                    columnRow.setUse(true);
                                    refTableConfiguration.getRows().add(columnRow);
                                }
                            }
                        }
                    }
                }
            }
            Table table = AdbpluginFactory.eINSTANCE.createTable();
            table.setTableConfiguration(refTableConfiguration);
            refTableConfiguration.setName(refTable.trim());
            table.setName(refTable.trim());
            evePoller.setReferredObjectTable(table);
            adbConfig.getEventPoller().add(evePoller);
        }
    }

    /**
     * Gets OrderBy for Child Tables For DB Poller
     *
     * @param publisherProps
     * @return
     */
    private Map<String, String> getChildTableOrderBys(ConfigProps publisherProps) {
        // Keys and values come from the (byte) 26 list of the poller's properties. A repeated key
        // keeps the last value, since HashMap.put replaces it.
        Map<String, String> orderByMap = new HashMap<>();
        List<ConfigProps> details = publisherProps
                .getPropertyValueAsConfigPropsList((byte) 26);
        for (ConfigProps props : details) {
            orderByMap.put(props.getPropertyValueAsString((byte) 11),
                    props.getPropertyValueAsString((byte) 12));
        }

        return orderByMap;
    }

    /**
     * Gets Child Exception Table Mapping for DB Merger
     *
     * @param subscriberProps
     * @return
     */
    private Map<String, String> getChildExcpTableMapping(ConfigProps subscriberProps){
        // Same shape as getChildTableOrderBys, read from the merger's (byte) 21 list. A repeated
        // child table keeps its last exception table name.
        Map<String, String> childExcpTableMap = new HashMap<>();
        List<ConfigProps> details = subscriberProps.getPropertyValueAsConfigPropsList((byte) 21);
        for (ConfigProps props : details) {
            childExcpTableMap.put(props.getPropertyValueAsString((byte) 11), props.getPropertyValueAsString((byte) 12));
        }
        return childExcpTableMap;
    }

    /**
     *  Adds table configuration(Parent Table + All Child tables)
     *
     * @param repoElem
     * @param childTableNames
     * @param tableConfiguration
     * @param dbConn
     * @param defaultSchema
     * @param dbType
     * @param associations
     * @param orderByMap
     * @param isPublisher
     * @param tablesList
     */
    private void addRecursiveChildTableInfo(XiNode repoElem, List<String> childTableNames,
            TableConfiguration tableConfiguration, Connection dbConn, String defaultSchema,
            String dbType, List<AssociationInfo> associations, Map<String, String> orderByMap, Boolean isPublisher , List<String> tablesList) {
        // Scans every class in the schema and handles those named in childTableNames. Children are
        // therefore added in schema-file order, not list order.
        Iterator<?> iterClass = XiChild.getIterator(repoElem, ADBMigrationConstants.CLASS_EX_NAME);
        while (iterClass.hasNext()) {
            XiNode classNode = (XiNode) iterClass.next();
            String className = classNode.getAttributeStringValue(new ExpandedName("name"));
            if (childTableNames.contains(className)) {
                TableConfiguration childTableConfig = AdbpluginFactory.eINSTANCE.createTableConfiguration();
                childTableConfig.setName(className);


                    // The one map carries column orders for pollers and child exception table
                    // names for mergers; isPublisher picks which setter gets the value.
                    if(isPublisher && orderByMap.containsKey(className)){
                        childTableConfig.setColumnOrder(orderByMap.get(className));
                    }else if(orderByMap.containsKey(className)){
                        childTableConfig.setChildExceptionTableName(orderByMap.get(className));
                    }


                addTableCols(classNode, childTableConfig, dbConn, defaultSchema, dbType, associations);
                tableConfiguration.getChild().add(childTableConfig);

                //Recursion
                List<String> children = getChildTableNames(repoElem, className,tablesList);
                if (children.size() > 0) {
                    addRecursiveChildTableInfo(repoElem, children, childTableConfig, dbConn, defaultSchema, dbType, associations, orderByMap, isPublisher, tablesList);
                }
            }
        }
    }

    /**
     * Gets Table columns
     *
     * @param classNode
     * @param childTableConfig
     * @param dbConn
     * @param defaultSchema
     * @param dbType
     * @param associations
     */
    private void addTableCols(XiNode classNode, TableConfiguration childTableConfig, Connection dbConn, String defaultSchema, String dbType, List<AssociationInfo> associations) {
        // Adds a row for each schema attribute of the class that matches a database column. Each
        // row is marked as used and as a child table, and gets join information from the
        // associations.
        String className = classNode.getAttributeStringValue(new ExpandedName("name"));
        String tableName=className;

        // Overrides the schema only for this call's metadata lookups; the caller's defaultSchema
        // is unchanged.
        if(className.contains(".")){
         String[] tableParts =className.split("\\.");
          defaultSchema = tableParts[0];
          tableName = tableParts[1];
          }

        List<Column> colList = getColumnsFromDB(dbConn, defaultSchema, tableName);
        List<String> primaryKeysList = getPrimaryKeysList(dbConn, defaultSchema, tableName);

        Iterator<?> iterAttr = XiChild.getIterator(classNode, ADBMigrationConstants.ATTRIBUTE_EX_NAME);
        while (iterAttr.hasNext()) {
            XiNode attrNode = (XiNode) iterAttr.next();
            String colName = ADBMigratorUtil.getXiNodeValue(attrNode, ADBMigrationConstants.PROP_NAME);

            for (Column col : colList) {
                if (col.getName().equals(colName)) {
                    TableColumnRow columnRow = AdbpluginFactory.eINSTANCE.createTableColumnRow();
                    columnRow.setName(colName);
                    columnRow.setTableName(className);
                    columnRow.setType(ScalarUtil.getAeType(col.getDbType(), col.getDataType(), col.getDeclDigit(), col.getColSize(), dbType, false));
                    columnRow.setDbType(col.getDbType());
                    String isKey = ADBMigratorUtil.getXiNodeValue(attrNode, ADBMigrationConstants.ISKEY_EX_NAME);
                    columnRow.setUserKey(Boolean.parseBoolean(isKey));
                    if (primaryKeysList.contains(colName.trim())) {
                        columnRow.setUserKey(true);
                        columnRow.setPrimaryKey(true);
                    }
                    // For each association on this class, the column's join target is looked up by
                    // column name. When several associations match, the last one with an entry
                    // wins.
                    for (AssociationInfo info : associations) {
                        if (info.getTableName().equals(className)) {
                            Map<String, String> joinColumns = info.getColumnInfo();
                            String joinTo = joinColumns.get(colName);
                            if (joinTo != null) {
                                columnRow.setJoinTo(joinTo);
                            }
                        }
                    }
                    columnRow.setUse(true);
                    columnRow.setChildTable(true);
                    childTableConfig.getRows().add(columnRow);
                }
            }
        }
    }

    /**
     * Gets Association Info
     *
     * @param repoElem
     * @param sourceTable
     * @param publishingTable
     * @return
     */
    private List<AssociationInfo> getAssociations(XiNode repoElem, String sourceTable, String publishingTable) {
        // Turns each relevant association in the schema into an AssociationInfo. It holds the
        // second table's name and a map from that table's key fields to "firstTable.keyField"
        // strings.
        List<AssociationInfo> associations = new ArrayList<>();
        Iterator<?> iterAssociations = XiChild.getIterator(repoElem, ADBMigrationConstants.ASSOCIATION_EX_NAME);
        while (iterAssociations.hasNext()) {
            XiNode associationNode = (XiNode) iterAssociations.next();
            String associationName = associationNode.getAttributeStringValue(
                    new ExpandedName("name"));

            // The association name must hold a "^". "ORDERS^ORDER_ITEMS" gives table1 "ORDERS" and
            // table2 "ORDER_ITEMS"; a name without "^" makes tableNames[1] throw.
            String[] tableNames = associationName.split("\\^");
            String table1 = tableNames[0];
            String table2 = tableNames[1];

            // References to the publishing table are renamed to the source table, so joins point
            // at the table the poller reads. The merger passes destTable for both, so nothing
            // changes there.
            if (table1.equals(publishingTable)) {
                table1 = sourceTable;
            }

            if (table2.equals(publishingTable)) {
                table2 = sourceTable;
            }

            // The sequence list is rebuilt for every association.
            List<String> seqList = getAllSequences(repoElem);

            // An association is kept if either end is the source table, or if both ends are
            // sequenced child tables.
            if (table1.equals(sourceTable) || table2.equals(sourceTable) ||
                    (seqList.contains(table1) && seqList.contains(table2))
                    ) {

                List<String> table1KeyFields = new ArrayList<>();
                List<String> table2KeyFields = new ArrayList<>();

                // The association's first child element is taken as the first endpoint; its key
                // fields belong to table1.
                XiNode endpoint1 = XiChild.getFirstChild(associationNode);

                Iterator<?> iterKeyFields1 = XiChild.getIterator(endpoint1, ADBMigrationConstants.KEYFIELD_EX_NAME );
                while (iterKeyFields1.hasNext()) {
                    XiNode keyFieldNode = (XiNode) iterKeyFields1.next();
                    String keyFieldValue = keyFieldNode.getStringValue();
                    table1KeyFields.add(keyFieldValue);
                }

                Iterator<?> iterEndpoints = XiChild.getIterator(associationNode, ADBMigrationConstants.ENDPOINT_EX_NAME );
                while(iterEndpoints.hasNext()) {
                    XiNode endpoint = (XiNode) iterEndpoints.next();
                    String roleName = ADBMigratorUtil.getXiNodeValue(endpoint, ADBMigrationConstants.ROLE_EX_NAME );

                    String previousNodeName = ADBMigratorUtil.getXiNodeValue(endpoint1, ADBMigrationConstants.ROLE_EX_NAME);

                    // Only endpoints whose role differs from the first endpoint's role give
                    // table2's key fields.
                    if (!roleName.equals(previousNodeName)) {
                        Iterator<?> iterKeyFields2 = XiChild.getIterator(endpoint, ADBMigrationConstants.KEYFIELD_EX_NAME );
                        while (iterKeyFields2.hasNext()) {
                            XiNode keyFieldNode = (XiNode) iterKeyFields2.next();
                            String keyFieldValue = keyFieldNode.getStringValue();
                            table2KeyFields.add(keyFieldValue);
                        }
                    }
                }

                AssociationInfo associationInfo = new AssociationInfo();
                associationInfo.setTableName(table2);
                Map<String, String> tableColInfo = new HashMap<>();
                // Pairs key fields by position. With table2 keys [ORDER_ID] and table1 keys [ID],
                // the map is ORDER_ID to "ORDERS.ID". table1 needs at least as many key fields as
                // table2, or get(i) throws.
                for (int i=0; i<table2KeyFields.size(); i++) {
                    tableColInfo.put(table2KeyFields.get(i), table1 + "." + table1KeyFields.get(i));
                }
                associationInfo.setColumnInfo(tableColInfo);
                associations.add(associationInfo);
            }
        }
        return associations;
    }

    /**
     * Gets All Sequences from AESchema
     *
     * @param repoElem
     * @return
     */
    private List<String> getAllSequences(XiNode repoElem) {
        List<String> seqList = new ArrayList<>();
        Iterator<?> iterSequences = XiChild.getIterator(repoElem, ADBMigrationConstants.SEQUENCE_EX_NAME);
        while(iterSequences.hasNext()) {
            XiNode seqNode = (XiNode) iterSequences.next();
            String name = seqNode.getAttributeStringValue(new ExpandedName("name"));
            // Takes the text between the first "[" and the first "]": "seq[ORDER_ITEMS]" gives
            // "ORDER_ITEMS". A name lacking the brackets makes substring throw.
            String seqName = name.substring(name.indexOf("[") + 1, name.indexOf("]"));
            seqList.add(seqName);
        }
        return seqList;
    }

    /**
     * Method to obtain child table names from sequences
     *
     * @param repoElem
     * @param tableName
     * @param tablesList
     * @return
     */
    private List<String> getChildTableNames(XiNode repoElem, String tableName, List<String> tablesList) {
        // Uses contains, so the marker may appear anywhere in an attribute name.
        // "ADB_SEQUENCE_ORDER_ITEMS" gives "ORDER_ITEMS", which is kept only if it is an exact
        // entry of tablesList.
        List<String> childTables = new ArrayList<>();
        Iterator<?> iterClass = XiChild.getIterator(repoElem, ADBMigrationConstants.CLASS_EX_NAME);
        while (iterClass.hasNext()) {
            XiNode classNode = (XiNode) iterClass.next();
            String className = classNode.getAttributeStringValue(new ExpandedName("name"));
            if(className.equals(tableName)) {
                Iterator<?> iterAttr = XiChild.getIterator(classNode, ADBMigrationConstants.ATTRIBUTE_EX_NAME);
                while (iterAttr.hasNext()) {
                    XiNode attrNode = (XiNode) iterAttr.next();
                    String colName = ADBMigratorUtil.getXiNodeValue(attrNode, ADBMigrationConstants.PROP_NAME);
                    if (colName.contains("ADB_SEQUENCE_")) {
                        String childTableName = colName.replace("ADB_SEQUENCE_", "").trim();
                        if(tablesList.contains(childTableName)){
                       childTables.add(childTableName);
                        }
                    }
                }
            }
        }
        return childTables;
    }

    /**
     * Gets the list of Primary keys
     *
     * @param dbConn
     * @param schema
     * @param tableName
     * @return
     */
    private List<String> getPrimaryKeysList(Connection dbConn, String schema, String tableName) {
        // Reads primary key column names through JDBC metadata with a null catalog. It depends on
        // the adbConfig field and on vendorID.
        List<String> priKeyList = new ArrayList<>();
        try {
            DatabaseMetaData meta = dbConn.getMetaData();
            if (tableName != null) {
                // MySQL searches without a schema. Vendor id "132" replaces the schema with the
                // AS400 library, and that check runs second, so it wins.
                if("MySQL".equals(adbConfig.getVendor())){
                 schema = null;
                }
                if (vendorID.equals("132")) {
                    schema = adbConfig.getDb2AS400Library();
                }

                ResultSet rsPrimaryKey = meta.getPrimaryKeys(null, schema, tableName.trim());
                while (rsPrimaryKey.next()) {
                    priKeyList.add(rsPrimaryKey.getString("COLUMN_NAME"));
                }
                rsPrimaryKey.close();
            }
        } catch (SQLException e) {
            // The error is printed and logged, and the keys collected so far are returned.
            e.printStackTrace();
            String logMsg = MessageFormat.format(Messages.getString("migration.subtask.error.message"), e.getMessage());
            logger.info(logMsg);
        }
        return priKeyList;
    }

    /**
     * Get DB2 DataBaseType
     *
     * @param vendor
     * @return
     */
    private String getDb2Type(String vendor) {
        // Only the ids "132", "130" and "129" map to DB2TYPE_OPTIONS entries 0, 1 and 2. Every
        // other string returns null.
        String db2Type = null;
        switch (vendor) {
        case "132":
            db2Type = ADBPluginConstants.DB2TYPE_OPTIONS[0];
            break;
        case "130":
            db2Type = ADBPluginConstants.DB2TYPE_OPTIONS[1];
            break;
        case "129":
            db2Type = ADBPluginConstants.DB2TYPE_OPTIONS[2];
            break;
        }
        return db2Type;
    }

    /**
     * Obtains Columns from DB
     *
     * @param dbConn
     * @param schema
     * @param tableName
     * @return List<Column>
     */
    private List<Column> getColumnsFromDB(Connection dbConn, String schema, String tableName) {
        // Applies the same schema adjustments as getPrimaryKeysList. The null column pattern asks
        // for all columns of the table. Each Column keeps the name, type name, JDBC type code,
        // size and decimal digits that the type mapping needs.
        List<Column> colList = new ArrayList<>();
        try {
            DatabaseMetaData meta = dbConn.getMetaData();
            if(tableName != null) {
                if("MySQL".equals(adbConfig.getVendor())){
                 schema = null;
                }
                if(vendorID.equals("132")){
                     schema = adbConfig.getDb2AS400Library();
 }

                ResultSet rsColumns = meta.getColumns(null, schema,tableName.trim(), null);
                while(rsColumns.next()) {
                    Column c = new Column();
                    c.setName(rsColumns.getString("COLUMN_NAME"));
                    c.setDbType(rsColumns.getString("TYPE_NAME"));
                    c.setDataType(rsColumns.getInt("DATA_TYPE"));
                    c.setColSize(rsColumns.getInt("COLUMN_SIZE"));
                    c.setDeclDigit(rsColumns.getInt("DECIMAL_DIGITS"));
                    colList.add(c);
                }
                rsColumns.close();
            }
        } catch (SQLException e) {
            e.printStackTrace();
            String logMsg = MessageFormat.format(Messages.getString("migration.subtask.error.message"), e.getMessage());
            logger.info(logMsg);
        }
        return colList;
    }

    /**
     * Obtaining DB Connections
     *
     * @param context
     * @param jdbcNamedResource
     * @param retryAttempts
     */
    private Connection getDBConnection(IMigrationContext context, NamedResource jdbcNamedResource, int retryAttempts) {
        // A null profile returns null at once without retrying, because no exception is thrown in
        // that case.
        Connection dbConn = null;
        try {
            retryAttempts--;
            IConnectionProfile connectionProfile = getConnectionProfileforProperty(context,
                    (JdbcDataSource) jdbcNamedResource.getConfiguration(), jdbcNamedResource.getName());
            if(connectionProfile != null){
                // Unwraps the managed connection to the raw java.sql.Connection. The driver is
                // unlocked for that connection before it is returned.
                dbConn = (Connection) connectionProfile
                        .getManagedConnection(JAVA_SQL_CONNECTION).getConnection().getRawConnection();
                UnlockMerant.unlockDriver(dbConn, connectionProfile);
            }

        } catch (Exception e) {
            // Retries count down on every attempt. With 3: the first failure
            // leaves 2 and retries, the second leaves 1 and retries, the third leaves 0. The call
            // then logs and returns null. If a connection was obtained but unlocking the driver
            // failed, that connection is returned without a retry.
            if(dbConn != null || retryAttempts == 0) {
                String logMsg = Messages.getString("migration.subtask.connection.error.message");
                logger.info(logMsg);
                return dbConn;
            } else {
                dbConn = getDBConnection(context, jdbcNamedResource, retryAttempts);
            }
        }
        return dbConn;
    }

    /**
     * Sets All DB Merger Configurations
     *
     * @param context
     * @param adbConfig
     * @param configPropsList
     * @param jdbcNamedResource
     * @param jsonFile
     * @param resourceName
     */
    private void setDBMergerConfigProperties(IMigrationContext context, ADBPluginConnection adbConfig, List<ConfigProps> configPropsList,
            NamedResource jdbcNamedResource, File jsonFile, String resourceName) {
        // Mirrors the poller setup. An empty list does nothing; otherwise one JSON "dbMerger" map,
        // one connection and one parsed schema serve all mergers.
        if (configPropsList.size() > 0) {
            String dbType = adbConfig.getVendor();
            Map<String, String> hmap = null;
            if(jsonFile.exists())
            hmap = ADBJsonConfigurationReader.getADBSharedResourceFromJSON(jsonFile.getPath(), context, "dbMerger");

            JdbcDataSource jdbcDataSource = (JdbcDataSource)jdbcNamedResource.getConfiguration();
            Connection dbConn = getDBConnection(context, jdbcNamedResource, 3);
            XiNode repoElem = readAeSchemaFile(context, resourceName);

            for(ConfigProps subscriberProps : configPropsList){
                DBMerger dbMergerNode = AdbpluginFactory.eINSTANCE.createDBMerger();
                dbMergerNode.setName(subscriberProps.getPropertyValueAsString((byte) 11));
                dbMergerNode.setUuid(UUID.randomUUID().toString());
                String allowKeys = subscriberProps.getPropertyValueAsString((byte) 12);
                dbMergerNode.setAllowKeys(Boolean.parseBoolean(allowKeys));
                String destTable = subscriberProps.getPropertyValueAsString((byte) 19);
                // Without a connection, a merger keeps only its name, uuid and allow-keys flag.
                // The table, exception tables, database and tablespace settings are all set inside
                // this branch.
                if(dbConn != null){
                    // check for default schema first
                    String defaultSchemaVal = adbConfig.getDefaultSchema();
                    if (defaultSchemaVal == null) {
                        IBw5GlobalVariables gvs = context.getGlobalVariables();
                        EList<SubstitutionBinding> allSubVar = adbConfig.getSubstitutionBindings();
                        for (SubstitutionBinding substitutionBinding : allSubVar) {
                            String propName = substitutionBinding.getPropName();
                            String templateName = substitutionBinding.getTemplate();
                            if (templateName.equals(AdbpluginPackage.eINSTANCE.getADBPluginConnection_DefaultSchema().getName())) {
                                if (propName.startsWith("/")) {
                                    defaultSchemaVal = gvs.getGlobalVariable(propName.substring(1)).getDefaultValue();
                                } else {
                                    defaultSchemaVal = gvs.getGlobalVariable(propName).getDefaultValue();
                                }
                            }
                        }
                    }
                    String defaultSchema = ADBUtil.obtRealObjName(defaultSchemaVal, dbConn);
                    if (defaultSchema == null) {
                        // if no default schema found, get user name
                        String userName = jdbcDataSource.getUsername();
                        if (userName == null) {
                            IBw5GlobalVariables gvs = context.getGlobalVariables();
                            EList<SubstitutionBinding> allSubVar = jdbcDataSource.getSubstitutionBindings();
                            for (SubstitutionBinding substitutionBinding : allSubVar) {
                                String propName = substitutionBinding.getPropName();
                                String templateName = substitutionBinding.getTemplate();
                                if (templateName.equals(JdbcPackage.Literals.JDBC_DATA_SOURCE__USERNAME.getName())) {
                                    userName = gvs.getGlobalVariable(propName.startsWith("/") ? propName.substring(1) : propName).getDefaultValue();
                                }
                            }
                        }
                        // if still not obtained then use user name as the schema name
                        defaultSchema = ADBUtil.obtRealObjName(userName, dbConn);
                    }
                    // A qualified destination such as "APP.ORDERS" overrides the schema for the
                    // metadata lookups, while the table names below keep the full string.
                    String tableName = destTable;
                    if(destTable.contains(".")){
                        String[] tableParts = destTable.split("\\.");
                        defaultSchema = tableParts[0];
                        tableName = tableParts[1];
                    }
                    List<Column> colList = getColumnsFromDB(dbConn, defaultSchema, tableName);
                    List<String> primaryKeysList = getPrimaryKeysList(dbConn, defaultSchema, tableName);

                    List<ConfigProps> tableCols = subscriberProps.getPropertyValueAsConfigPropsList((byte) 20);
                    TableConfiguration tableConfiguration = AdbpluginFactory.eINSTANCE.createTableConfiguration();
                    // Same row building as for the pollers, without the update trigger flag. A
                    // configured column with no matching database column still adds a default row.
                    for(ConfigProps colProps : tableCols){
                        TableColumnRow columnRow = AdbpluginFactory.eINSTANCE.createTableColumnRow();

                        String colName = colProps.getPropertyValueAsString((byte) 11);
                        String use = colProps.getPropertyValueAsString((byte) 13);
                        String userKey = colProps.getPropertyValueAsString((byte) 14);

                        for(Column col : colList){
                            if(col.getName().equals(colName.trim())){
                                columnRow.setName(colName.trim());
                                columnRow.setTableName(destTable.trim());
                                columnRow.setType(ScalarUtil.getAeType(col.getDbType(), col.getDataType(),
                                        col.getDeclDigit(), col.getColSize(), dbType, false));
                                columnRow.setDbType(col.getDbType());
                                columnRow.setUserKey(Boolean.parseBoolean(userKey));
                                if (primaryKeysList.contains(colName.trim())) {
                                    columnRow.setUserKey(true);
                                    columnRow.setPrimaryKey(true);
                                }
                                columnRow.setUse(Boolean.parseBoolean(use));
                            }
                        }
                        tableConfiguration.getRows().add(columnRow);
                    }

                    String tables = subscriberProps.getPropertyValueAsString((byte) 22);
                    List<String> tablesList = Arrays.asList(tables.split(","));
                    List<String> childTableNames = getChildTableNames(repoElem, destTable,tablesList);
                    // The destination table is passed as both source and publishing table, so
                    // association ends are never renamed for mergers.
                    List<AssociationInfo> associations = getAssociations(repoElem, destTable, destTable);
                    Map<String, String> childExcpTableMap = getChildExcpTableMapping(subscriberProps);

                    // With isPublisher false, the child-exception map values become each child
                    // table's exception table name.
                    addRecursiveChildTableInfo(repoElem, childTableNames, tableConfiguration, dbConn, defaultSchema, dbType, associations, childExcpTableMap, false,tablesList);

                    Table table = AdbpluginFactory.eINSTANCE.createTable();
                    table.setTableConfiguration(tableConfiguration);
                    tableConfiguration.setName(destTable.trim());
                    table.setName(destTable.trim());
                    dbMergerNode.setTable(table);

                    // Exception, opaque exception, database, tablespace and LOB tablespace names
                    // each take a non-empty JSON value over the property.
                    String exceptionTable = subscriberProps.getPropertyValueAsString((byte) 13);
                    if(hmap != null && !ADBMigratorUtil.isEmpty(hmap.get("EXCEPTIONSTABLE")))
                        exceptionTable = hmap.get("EXCEPTIONSTABLE");
                    dbMergerNode.setExceptionTableName(exceptionTable);

                    String opaqueTable = subscriberProps.getPropertyValueAsString((byte) 15);
                    if(hmap != null && !ADBMigratorUtil.isEmpty(hmap.get("OPQEXCPTABLE")))
                        opaqueTable = hmap.get("OPQEXCPTABLE");
                    dbMergerNode.setOpaqueExceptionTableName(opaqueTable);

                    String databaseName = subscriberProps.getPropertyValueAsString((byte) 23);
                    if(hmap != null && !ADBMigratorUtil.isEmpty(hmap.get("DATABASENAME")))
                        databaseName = hmap.get("DATABASENAME");
                    dbMergerNode.setDatabaseName(databaseName);

                    String tableSpaceName = subscriberProps.getPropertyValueAsString((byte) 24);
                    if(hmap != null && !ADBMigratorUtil.isEmpty(hmap.get("TABLESPACENAME")))
                        tableSpaceName = hmap.get("TABLESPACENAME");
                    dbMergerNode.setTableSpaceName(tableSpaceName);

                    String lobTableSpaceName = subscriberProps.getPropertyValueAsString((byte) 25);
                    if(hmap != null && !ADBMigratorUtil.isEmpty(hmap.get("LOBTABLESPACENAME")))
                        lobTableSpaceName = hmap.get("LOBTABLESPACENAME");
                    dbMergerNode.setLobTableSpaceName(lobTableSpaceName);

                }
                adbConfig.getDbMerger().add(dbMergerNode);
            }
        }
    }

    /**
     * Builds a connection profile from the JDBC data source
     *
     * @param context
     * @param dataSource
     * @param name
     * @return
     * @throws Exception
     */
    public static IConnectionProfile getConnectionProfileforProperty(IMigrationContext context, JdbcDataSource dataSource, String name) throws Exception {
        // Resolves the driver, URL, user name and password, taking global variable defaults where
        // bound. It builds a profile only when all four are non-null; otherwise it logs which are
        // missing and returns null.
        IConnectionProfile connectionProfile = null;
        String userName = dataSource.getUsername();
        String passWord = dataSource.getPassword();
        String dbUrl = null;
        String driver = null;
        com.tibco.bw.sharedresource.jdbc.model.jdbc.Connection config = dataSource.getConnectionConfig();

        // Only non-XA connections supply a URL and driver. For an XA connection both stay null, so
        // no profile is built.
        if (!(config instanceof XaConnection)) {
            NonXaConnection connConfig = (NonXaConnection) config;
            dbUrl = connConfig.getDbURL();
            driver = connConfig.getJdbcDriver();

            IBw5GlobalVariables gvs = context.getGlobalVariables();
            // A bound driver takes its global variable's default value. A bound URL takes the
            // static updatedJDBCURL, which setJDBCDbURL computed from the variable's default
            // value.
            EList<SubstitutionBinding> allSubstVars = dataSource.getConnectionConfig().getSubstitutionBindings();
            for (SubstitutionBinding substitutionBinding : allSubstVars) {
                String propName = substitutionBinding.getPropName();
                if (propName.startsWith("/")) {
                    propName = propName.substring(1);
                }
                String templateName = substitutionBinding.getTemplate();
                // get the shared jdbc configuration of currently selected connection.
                if (templateName.equals(JdbcPackage.Literals.NON_XA_CONNECTION__JDBC_DRIVER.getName())) {
                    if (gvs != null && gvs.getGlobalVariable(propName) != null) {
                        driver = gvs.getGlobalVariable(propName).getDefaultValue();
                    }
                } else if (templateName.equals(JdbcPackage.Literals.NON_XA_CONNECTION__DB_URL.getName())) {
                    dbUrl = ADBAdapterConfigMigrator.updatedJDBCURL;
                }
            }

            // Bindings on the data source replace the literal user name and password with global
            // variable default values, but only when that variable exists.
            EList<SubstitutionBinding> ds_substvars = dataSource.getSubstitutionBindings();
            for (SubstitutionBinding substitutionBinding : ds_substvars) {
                String propName = substitutionBinding.getPropName();
                if (propName.startsWith("/")) {
                    propName = propName.substring(1);
                }
                String templateName = substitutionBinding.getTemplate();
                if (templateName.equals(JdbcPackage.Literals.JDBC_DATA_SOURCE__USERNAME.getName())) {
                    if (gvs != null && gvs.getGlobalVariable(propName) != null) {
                        userName = gvs.getGlobalVariable(propName).getDefaultValue();
                    }
                } else if (templateName.equals(JdbcPackage.Literals.JDBC_DATA_SOURCE__PASSWORD.getName())) {
                    if (gvs != null && gvs.getGlobalVariable(propName) != null) {
                        passWord = gvs.getGlobalVariable(propName).getDefaultValue();
                    }
                }
            }
            // A driver that mentions the custom driver marker is replaced by the connection's
            // generic JDBC driver field.
            if(driver!= null && driver.contains(ADBAdapterConfigMigrator.CUSTOM_JDBC_DRIVER)){
                driver = connConfig.getGenericJDBCDriver();
            }

        } else {
            XaConnection xaConfig = (XaConnection) config;
            xaConfig.getDataSourceClass();
        }

        if (passWord != null) {
            // The stored password is decrypted with DataProtector before it is handed to the
            // connection profile.
            passWord = DataProtector.decrypt(passWord);
        }
        try {

            String jarInfo = ConnectionUtils.getJarForDriver(ConnectionUtils.getDriverFolder(), driver);
            if(driver == null){
                String logMsg = Messages.getString("migration.subtask.error.jdbcDriver.message");
                context.getLogger().info(logMsg);
            }
            if (driver == null) {
                String logMsg = Messages.getString("migration.subtask.error.jdbcDriver.message");
                context.getLogger().info(logMsg);
            }
            if (dbUrl == null) {
                String logMsg = Messages.getString("migration.subtask.error.jdbcURL.message");
                context.getLogger().info(logMsg);
            }
            if(userName == null){
                String logMsg = Messages.getString("migration.subtask.error.jdbcUname.message");
                context.getLogger().info(logMsg);
            }
            if(passWord == null){
                String logMsg = Messages.getString("migration.subtask.error.jdbcPwd.message");
                context.getLogger().info(logMsg);
            }
            // The profile is built from the driver jar found above, and registered under the JDBC
            // resource name.
            if (driver != null && dbUrl != null && userName != null && passWord != null) {
                connectionProfile = ConnectionUtils.manageDrivers(driver, dbUrl, userName, passWord, jarInfo, name);
            }
        } catch (Exception e) {
            String logMsg = MessageFormat.format(Messages.getString("migration.subtask.error.message"), e.getMessage());
              context.getLogger().info(logMsg);
        }
        return connectionProfile;


    }

    /**
     * Create Named Resource Element in BW6 resource
     *
     * @param context
     * @param adbConfig
     * @param configProps
     * @param sharedResource
     * @param bw6ResUri
     * @param jdbcNamedResource
     * @param resPath
     * @return
     */

    private Resource createNamedResource(IMigrationContext context,ADBPluginConnection adbConfig,ConfigProps configProps, XiNode sharedResource, String bw6ResUri,NamedResource jdbcNamedResource, String resPath){
        // Creates the ADB named resource in memory and adds it to a new resource at bw6ResUri. The
        // resource holds adbConfig and a reference to the JDBC resource. The caller writes it
        // after adding all nodes.
        NamedResource namedResource = JndiFactory.eINSTANCE.createNamedResource();

        // The description copied from the shared resource is replaced when the (byte) 1 property
        // is non-null.
        MigrationUtils.migrateSharedResourceDescription(namedResource, sharedResource);
        namedResource.setConfiguration(adbConfig);
        namedResource.setType(ADBCONFIG_QNAME);
        String resourceName = configProps.getPropertyValueAsString((byte) 0);
        String[] pathParts = resPath.split("/");
        // Prefixes the last folder name: resPath "/Shared/DB" with resource "Orders" gives
        // "DB.Orders".
        namedResource.setName(pathParts[pathParts.length - 1]+"."+resourceName);
        String description = configProps.getPropertyValueAsString((byte) 1);
        if(description != null){
            namedResource.setDescription(description);
        }
        NamedResourceDocument document = JndiFactory.eINSTANCE.createNamedResourceDocument();

        NamedResourceReference ref = JndiFactory.eINSTANCE.createNamedResourceReference();
        ref.setKey("jdbcconncetion"); //$NON-NLS-1$
        ref.setType(ADBPluginConstants.JDBCCONNECTION_TYPE_QNAME);
        // The reference value is the JDBC named resource's name, which links the ADB resource to
        // the data source written by createJDBCResource.
        ref.setValue(jdbcNamedResource.getName());

        namedResource.getReferences().add(ref);
        //create named resource document in resource set
        document.setNamedResource(namedResource);
        ResourceSet resourceSet = context.getResourceSet();
        // Registering the factory for the extension makes createResource use the JNDI resource
        // factory for this file.
        resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put(ADBCONFIG_FILE_NAME_EXTENSION,
                new JndiResourceFactoryImpl());
        Resource res = resourceSet.createResource(URI.createFileURI(bw6ResUri));
        res.getContents().add(namedResource);
        return res;
    }

    /**
     *Creates JDBC Data Source Shared Resource
     *
     * @param context
     * @param configProps
     * @param jsonFile
     * @param vendor
     * @param resourcePath
     * @return
     */
    private NamedResource createJDBCResource(IMigrationContext context, ConfigProps configProps, File jsonFile, String vendor,String resourcePath) {
        // Builds the non-XA JDBC data source from ConfigProps and JSON overrides, writes it to
        // resourcePath right away, and returns the named resource for createNamedResource to
        // reference. As a side effect it sets vendorID, dbTypeForPassword and possibly the static
        // updatedJDBCURL.
        String adbResourceName = configProps.getPropertyValueAsString((byte) 0);

        Map<String, String> hmap = null;
        if(jsonFile.exists())
        hmap = ADBJsonConfigurationReader.getJDBCConfigurationFromJSON(jsonFile.getPath(), context);

        JdbcDataSource jdbcResource = JdbcFactory.eINSTANCE.createJdbcDataSource();
        NonXaConnection jdbcConnection = JdbcFactory.eINSTANCE.createNonXaConnection();

        //Setting JDBCConnection Properties
        setJDBCProperties(jdbcConnection, context, configProps, hmap, vendor);

        jdbcResource.setConnectionConfig(jdbcConnection);

        //setting Username parameter
        String userName = configProps.getPropertyValueAsString((byte) 12);
        if(hmap != null && !ADBMigratorUtil.isEmpty(hmap.get("USERNAME")))
            userName = hmap.get("USERNAME");
        setJDBCUserName(context, jdbcResource, userName);

        //setting Password parameter
        String password = configProps.getPropertyValueAsString((byte) 13);
        if(hmap != null && !ADBMigratorUtil.isEmpty(hmap.get("PASSWORD")))
            password = hmap.get("PASSWORD");
        // Must be set before setJDBCPassword, which reads this field to decide whether to convert
        // the password.
        dbTypeForPassword = adbConfig.getVendor();
        setJDBCPassword(context, jdbcResource, password);

        //setting MaxConnections parameter
        String maxConn = "";
        // Maximum connections come only from JSON. With no JSON value, maxConn stays "" and
        // neither it nor a binding is set.
        if(hmap != null && !ADBMigratorUtil.isEmpty(hmap.get("MAXIMUMCONNECTIONS"))){
            maxConn = hmap.get("MAXIMUMCONNECTIONS");
            setJDBCMaxConnections(context, jdbcResource, maxConn);
        }

        NamedResource namedResource = JndiFactory.eINSTANCE.createNamedResource();
        namedResource.setConfiguration(jdbcResource);
        namedResource.setType(JDBCModelConstants.JDBC_DATA_SOURCE_TYPE_QNAME);
        String[] pathParts = resourcePath.split("/");
        namedResource.setName(pathParts[pathParts.length - 1] + "." +JDBC_CONN_NAME+adbResourceName);

        //create named resource document in resource set
        NamedResourceDocument document = JndiFactory.eINSTANCE.createNamedResourceDocument();
        document.setNamedResource(namedResource);
        ResourceSet resourceSet = context.getResourceSet();
        resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put(JDBC_RESOURCE_FILE_EXTENSION, new JndiResourceFactoryImpl());
        //create resource
        Resource res = resourceSet.createResource(URI.createFileURI(resourcePath
                + "/"+JDBC_CONN_NAME+adbResourceName+"."+ JDBC_RESOURCE_FILE_EXTENSION));
        //add resource
        res.getContents().add(namedResource);
        // A global variable reference in maxConn is also bound by name to the maxConnections
        // attribute.
        if(!ADBMigratorUtil.isEmpty(maxConn) && MigrationUtils.isGlobalVariableReference(maxConn)){
            SubstitutionBinding substitutionBinding = SvarmodelFactory.eINSTANCE.createSubstitutionBinding();
            substitutionBinding.setPropName(MigrationUtils.getGlobalVariableName(maxConn));
            substitutionBinding.setTemplate(JdbcPackage.eINSTANCE.getJdbcDataSource_MaxConnections().getName());
            jdbcResource.getSubstitutionBindings().add(substitutionBinding);
        }
        // The JDBC resource is written before getDBConnection runs, which reads its data source
        // model.
        MigrationUtils.write(res);
        String logMsg = Messages.getString("migration.subtask.createJDBCResource.message");
        logger.info(logMsg);
        return namedResource;
    }

    /**
     *Sets the ADBSharedConfiguration Properties
     *
     * @param context
     * @param adbConfig
     * @param configProps
     * @param jsonFile
     */
    private void setADBConfigProperties(IMigrationContext context, ADBPluginConnection adbConfig, ConfigProps configProps, File jsonFile) {
        // Reads the "adbResource" JSON section and applies vendor, DB2 type, AS400 library,
        // default schema, thread count and client info to adbConfig.
        Map<String, String> hmap = null;
        if (jsonFile.exists()) {
            hmap = ADBJsonConfigurationReader
                    .getADBSharedResourceFromJSON(jsonFile.getPath(), context, "adbResource");
        }

        String vendor = configProps.getPropertyValueAsString((byte) 11);
        setVendor(context, adbConfig, vendor);
        // vendorID keeps the raw string, while adbConfig stores the mapped vendor name.
        vendorID = vendor;
        setDb2Type(adbConfig, vendor);
        String db2AS400LibraryName = configProps.getPropertyValueAsString((byte) 20);
        // Must come before setDefaultSchema, which uses the library as the schema for vendor id
        // "132".
        setDb2AS400Library(db2AS400LibraryName);

        String defaultSchema = configProps.getPropertyValueAsString((byte) 16);
        if(hmap != null && !ADBMigratorUtil.isEmpty(hmap.get("DEFAULTSCHEMA")))
            defaultSchema = hmap.get("DEFAULTSCHEMA");
        setDefaultSchema(context, adbConfig, defaultSchema);

        // The thread count comes only from JSON; null leaves it unset.
        String numberOfThreads = null;
        if(hmap != null && !ADBMigratorUtil.isEmpty(hmap.get("NUMBEROFTHREADS")))
            numberOfThreads = hmap.get("NUMBEROFTHREADS");
        setNumberOfThreads(context, adbConfig, numberOfThreads);

        if(hmap != null && !ADBMigratorUtil.isEmpty(hmap.get("SETCLIENTINFO"))){
            String setClientInfo = hmap.get("SETCLIENTINFO");
            setClientInfo(context, adbConfig, setClientInfo);
        }
    }

    /**
     * Sets the Vendor Attribute
     *
     * @param context
     * @param adbConfig
     * @param vendor
     */
    private void setVendor(IMigrationContext context, ADBPluginConnection adbConfig, String vendor){
        // Each setter of this kind follows three cases. A null value does nothing. A global
        // variable reference becomes a module property bound to the attribute. Any other non-empty
        // value is converted and set, with exceptions logged. Here the value is mapped through
        // ADBMigratorUtil.getDBMSType.
        if(vendor != null){
        if(!MigrationUtils.isGlobalVariableReference(vendor)){
            if(!ADBMigratorUtil.isEmpty(vendor)){
                try {
                    adbConfig.setVendor(ADBMigratorUtil.getDBMSType(vendor));
                }catch (Exception ex) {
                    String logMsg = MessageFormat.format(Messages.getString("migration.subtask.error.message"), ex.getMessage());
                    logger.info(logMsg);
                }
            }

        }else{
            ADBMigratorUtil.addModulePropToResource(context, adbConfig, vendor, AdbpluginPackage.eINSTANCE.getADBPluginConnection_Vendor(), PropertyTypeQnameConstants.STRING_PRIMITIVE);
        }

        }
    }

    /**
     * Sets the Db2Type Attribute
     *
     * @param adbConfig
     * @param vendor
     */
    private void setDb2Type(ADBPluginConnection adbConfig, String vendor){
        // Stores null for vendor ids other than the three DB2 ids.
        adbConfig.setDb2Type(getDb2Type(vendor));
    }

    String getDb2AS400Library(){
        return adbConfig.getDb2AS400Library();
    }

    /**
     *Sets the DB2 AS 400 Library Name
     *
     * @param db2AS400LibraryName
     */
    void setDb2AS400Library(String db2AS400LibraryName){
        // Writes to the adbConfig field, not a parameter. In the normal flow that is the same
        // object the caller passes on.
        adbConfig.setDb2AS400Library(db2AS400LibraryName);
    }

    /**
     *Set ADBSharedConfig ClientInfo Attribute
     *
     * @param context
     * @param adbConfig
     * @param setClientInfo
     */
    private void setClientInfo(IMigrationContext context, ADBPluginConnection adbConfig, String setClientInfo){
        if(setClientInfo != null){
        if(!MigrationUtils.isGlobalVariableReference(setClientInfo)){
            if(!ADBMigratorUtil.isEmpty(setClientInfo)){
                try {
                    // Boolean.parseBoolean turns any text other than "true", in any case, into
                    // false.
                    adbConfig.setClientInfo(Boolean.parseBoolean(setClientInfo));
                }catch (Exception ex) {
                    String logMsg = MessageFormat.format(Messages.getString("migration.subtask.error.message"), ex.getMessage());
                    logger.info(logMsg);
                }
            }
        }else{
            ADBMigratorUtil.addModulePropToResource(context, adbConfig, setClientInfo, AdbpluginPackage.eINSTANCE.getADBPluginConnection_ClientInfo(), PropertyTypeQnameConstants.BOOLEAN_PRIMITIVE);
        }
        }
    }

    /**
     *Sets Default Schema to ADBSharedConfig
     *
     * @param context
     * @param adbConfig
     * @param defaultSchema
     */
    private void setDefaultSchema(IMigrationContext context, ADBPluginConnection adbConfig, String defaultSchema){

        // For vendor id "132" the AS400 library replaces the schema, even one given in JSON, so
        // the library then follows the same three cases.
        if(vendorID.equals("132")){
            defaultSchema = adbConfig.getDb2AS400Library();
        }

        if(defaultSchema != null){
        if(!MigrationUtils.isGlobalVariableReference(defaultSchema)){
            if(!ADBMigratorUtil.isEmpty(defaultSchema)){
                try {
                    adbConfig.setDefaultSchema(defaultSchema);
                }catch (Exception ex) {
                    String logMsg = MessageFormat.format(Messages.getString("migration.subtask.error.message"), ex.getMessage());
                    logger.info(logMsg);
                }
            }
        }else{
            ADBMigratorUtil.addModulePropToResource(context, adbConfig, defaultSchema, AdbpluginPackage.eINSTANCE.getADBPluginConnection_DefaultSchema(), PropertyTypeQnameConstants.STRING_PRIMITIVE);
        }
        }
    }

    /**
     *Sets Number of Threads for ADBSharedConfiguration
     *
     * @param context
     * @param adbConfig
     * @param numberOfThreads
     */
    private void setNumberOfThreads(IMigrationContext context, ADBPluginConnection adbConfig, String numberOfThreads){
        // No emptiness check here. The caller passes only null or a non-empty JSON value, and a
        // non-numeric value is logged after parseInt fails.
        if(numberOfThreads != null){
        if(!MigrationUtils.isGlobalVariableReference(numberOfThreads)){
            try {
                adbConfig.setNoOfThreads(Integer.parseInt(numberOfThreads));
            }catch (Exception ex) {
                String logMsg = MessageFormat.format(Messages.getString("migration.subtask.error.message"), ex.getMessage());
                logger.info(logMsg);
            }
        }else{
            ADBMigratorUtil.addModulePropToResource(context, adbConfig, numberOfThreads, AdbpluginPackage.eINSTANCE.getADBPluginConnection_NoOfThreads(), PropertyTypeQnameConstants.INTEGER_PRIMITIVE);
        }
        }
    }

    /**
      *Sets JDBC Password
     *
     * @param context
     * @param jdbcResource
     * @param password
     */
    private void setJDBCPassword(IMigrationContext context, JdbcDataSource jdbcResource, String password){
        if(password != null){
        if(!MigrationUtils.isGlobalVariableReference(password)){
            if(!ADBMigratorUtil.isEmpty(password)){
                try {
                    // A vendor of "PostgreSQL" stores the password as read. Every other vendor
                    // stores the result of the ADBMigratorUtil conversion.
                    if(dbTypeForPassword.equalsIgnoreCase("PostgreSQL")){
                        jdbcResource.setPassword(password);
                    }else{
                        String decryptedPassword = ADBMigratorUtil.unobfuscate(password);
                        jdbcResource.setPassword(decryptedPassword);
                    }
                }catch (Exception ex) {
                    String logMsg = MessageFormat.format(Messages.getString("migration.subtask.error.message"), ex.getMessage());
                    logger.info(logMsg);
                }
            }
        }else{
            // A global variable reference becomes a module property of password type bound to the
            // data source password.
            ADBMigratorUtil.addModulePropToResource(context, jdbcResource, password, JdbcPackage.eINSTANCE.getJdbcDataSource_Password(), PropertyTypeQnameConstants.PASSWORD_PRIMITIVE);
        }
        }
    }

    /**
     *Sets JDBC Username
     *
     * @param context
     * @param jdbcResource
     * @param userName
     */
    private void setJDBCUserName(IMigrationContext context, JdbcDataSource jdbcResource, String userName){
        if(userName != null){
        if(!MigrationUtils.isGlobalVariableReference(userName)){
            if(!ADBMigratorUtil.isEmpty(userName)){
                try {
                    // A literal non-empty user name is stored as is.
                    jdbcResource.setUsername(userName);
                }catch (Exception ex) {
                    String logMsg = MessageFormat.format(Messages.getString("migration.subtask.error.message"), ex.getMessage());
                    logger.info(logMsg);
                }
            }
        }else{
            ADBMigratorUtil.addModulePropToResource(context, jdbcResource, userName, JdbcPackage.eINSTANCE.getJdbcDataSource_Username(), PropertyTypeQnameConstants.STRING_PRIMITIVE);
        }
        }
    }

    /**
     *Sets JDBC Max Connections
     *
     * @param context
     * @param jdbcResource
     * @param maxConn
     */
    private void setJDBCMaxConnections(IMigrationContext context, JdbcDataSource jdbcResource, String maxConn){
        if(maxConn != null){
        if(!MigrationUtils.isGlobalVariableReference(maxConn)){
            if(!ADBMigratorUtil.isEmpty(maxConn)){
                try {
                    // A non-numeric value fails in parseInt and is only logged, leaving
                    // maxConnections unset.
                    jdbcResource.setMaxConnections(Integer.parseInt(maxConn));
                }catch (Exception ex) {
                    String logMsg = MessageFormat.format(Messages.getString("migration.subtask.error.message"), ex.getMessage());
                    logger.info(logMsg);
                }
            }
        }else{
            ADBMigratorUtil.addModulePropToResource(context, jdbcResource, maxConn, JdbcPackage.eINSTANCE.getJdbcDataSource_MaxConnections(), PropertyTypeQnameConstants.INTEGER_PRIMITIVE);
        }
        }
    }

    /**
     *Sets JDBCConnections
     *
     * @param jdbcConnection
     * @param context
     * @param configProps
     * @param hmap
     * @param vendor
     */
    private void setJDBCProperties(NonXaConnection jdbcConnection, IMigrationContext context,ConfigProps configProps,
            Map<String, String> hmap, String vendor) {
        // Reassigns vendorID from the same property that setADBConfigProperties used.
        vendorID = configProps.getPropertyValueAsString((byte) 11);
        //setting JDBCDriver& DatabaseURL
        String driver = configProps.getPropertyValueAsString((byte) 15);
        if(hmap != null && !ADBMigratorUtil.isEmpty(hmap.get("DATABASEDRIVER")))
            driver = hmap.get("DATABASEDRIVER");
        // Driver and URL each prefer a non-empty JSON value, then go through vendor-specific
        // handling in their setters.
        setJDBCDriver(jdbcConnection, context,driver, vendor);

        String url = configProps.getPropertyValueAsString((byte) 14);
        if(hmap != null && !ADBMigratorUtil.isEmpty(hmap.get("DATABASEURL")))
            url = hmap.get("DATABASEURL");
        setJDBCDbURL(jdbcConnection, context, url, vendor);

        // The login timeout comes only from JSON.
        if(hmap != null && !ADBMigratorUtil.isEmpty(hmap.get("LOGINTIMEOUT"))){
            String logintimeout = hmap.get("LOGINTIMEOUT");
            setJDBCLoginTimeout(jdbcConnection, context, logintimeout);
        }
    }

    /**
     * Sets JDBC LoginTimeout
     *
     * @param jdbcConnection
     * @param context
     * @param logintimeout
     */
    private void setJDBCLoginTimeout(NonXaConnection jdbcConnection, IMigrationContext context, String logintimeout){
        if(logintimeout != null){
        if(!MigrationUtils.isGlobalVariableReference(logintimeout)){
            if(!ADBMigratorUtil.isEmpty(logintimeout)){
                try {
                    // A non-numeric timeout is logged and the attribute is left unset.
                    jdbcConnection.setLoginTimeout(Integer.parseInt(logintimeout));
                }catch (Exception ex) {
                    String logMsg = MessageFormat.format(Messages.getString("migration.subtask.error.message"), ex.getMessage());
                    logger.info(logMsg);
                }
            }
        }else{
            ADBMigratorUtil.addModulePropToResource(context, jdbcConnection, logintimeout, JdbcPackage.eINSTANCE.getNonXaConnection_LoginTimeout(), PropertyTypeQnameConstants.INTEGER_PRIMITIVE);
        }
        }
    }

    /**
     *Sets JDBC driver
     *
     * @param jdbcConnection
     * @param context
     * @param driver
     * @param vendor
     */
    private void setJDBCDriver(NonXaConnection jdbcConnection, IMigrationContext context, String driver, String vendor){
        // The driver is first resolved from the value, the vendor and vendorID. The three-case
        // handling then applies to the result, which may differ from the input.
        driver=ADBMigratorUtil.getJDBCDriver(driver, vendor,vendorID);
        if(driver != null){
        if(!MigrationUtils.isGlobalVariableReference(driver)){
            if(!ADBMigratorUtil.isEmpty(driver)){
                try {
                    jdbcConnection.setJdbcDriver(driver);
                }catch (Exception ex) {
                    String logMsg = MessageFormat.format(Messages.getString("migration.subtask.error.message"), ex.getMessage());
                    logger.info(logMsg);
                }
            }
        }else{
            ADBMigratorUtil.addModulePropToResource(context, jdbcConnection, driver, JdbcPackage.eINSTANCE.getNonXaConnection_JdbcDriver(), PropertyTypeQnameConstants.STRING_PRIMITIVE);

        }
        }
    }

    /**
     *Sets DB URL
     *
     * @param jdbcConnection
     * @param context
     * @param url
     * @param vendor
     */
    private void setJDBCDbURL(NonXaConnection jdbcConnection, IMigrationContext context, String url, String vendor){
        if(url != null){
        if(!MigrationUtils.isGlobalVariableReference(url)){
            if(!ADBMigratorUtil.isEmpty(url)){
                try {
                    // A literal URL is rewritten for the vendor before it is stored.
                    String updatedURL = ADBMigratorUtil.getVendorSpecificDBURL(url, vendor, vendorID);
                    jdbcConnection.setDbURL(updatedURL);
                }catch (Exception ex) {
                    String logMsg = MessageFormat.format(Messages.getString("migration.subtask.error.message"), ex.getMessage());
                    logger.info(logMsg);
                }
            }
        }else{
            IBw5GlobalVariables gvs = context.getGlobalVariables();
            // The global variable is looked up with the reference string as given. If it is not
            // found, no binding is added and updatedJDBCURL keeps its previous value.
            IBw5GlobalVariable gv =  gvs.getGlobalVariable(url);
            if (gv != null) {
                String modulePropName = gv.getName();
                // A nested name without a leading slash gets one: "DB/URL" becomes "/DB/URL",
                // while "URL" stays as it is.
                if(modulePropName.contains("/") && !modulePropName.startsWith("/")){
                    modulePropName = "/" +modulePropName;
                }
                String modulePropVal = gv.getDefaultValue();
                String updatedURL = ADBMigratorUtil.getVendorSpecificDBURL(modulePropVal, vendor, vendorID);
                // Published for getConnectionProfileforProperty, which uses it in place of the
                // bound URL when building a connection profile.
                ADBAdapterConfigMigrator.updatedJDBCURL = updatedURL;
                // If the vendor rewrite leaves the default value unchanged, the original reference
                // is bound. Otherwise a new module property named modulePropName + "Updated", for
                // example "/DB/URLUpdated", holds the rewritten URL and is bound to dbURL.
                if (modulePropVal.equals(updatedURL)) {
                    ADBMigratorUtil.addModulePropToResource(context, jdbcConnection, url, JdbcPackage.eINSTANCE.getNonXaConnection_DbURL(), PropertyTypeQnameConstants.STRING_PRIMITIVE);
                } else {
                    ADBMigratorUtil.addToComposite(context, modulePropName+"Updated", updatedURL, PropertyTypeQnameConstants.STRING_PRIMITIVE);
                    SubstitutionBinding substitutionBinding  = SvarmodelFactory.eINSTANCE.createSubstitutionBinding();
                    substitutionBinding.setPropName(modulePropName+"Updated");
                    substitutionBinding.setTemplate(JdbcPackage.eINSTANCE.getNonXaConnection_DbURL().getName());
                    jdbcConnection.getSubstitutionBindings().add(substitutionBinding);
                }
            }

        }
        }
    }

}
