/*
 * Migrates a 5.x adapter publisher activity into a 6.x DataMerger or DataRequester plugin
 * activity. For request/reply publishers it also adds a wrapper schema and a mapper activity. The
 * three-argument migrateActivity must run first: it parses the adapter service string, picks the
 * activity type through get6xPluginActivityType, links the shared resource, generates its XSD and
 * applies literal property values. It stores the created activity, context, logger, JSON property
 * map and mapper flag in fields. The two-argument migrateActivity reads that state to turn global
 * variable references into module properties and to call SetUpMapperActivity. Property values come
 * from the 5.x resource file's subscriber or server node, overridden by non-empty entries of the
 * JSON configuration read through ADBJsonConfigurationReader.
 */
package com.tibco.bw.tools.migrator.v6.palette.adbplugin.activities;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.core.design.model.report.ProcessReportUtils;
import com.tibco.bw.core.design.registry.model.BWActivityModelRegistry;
import com.tibco.bw.core.design.resource.builder.BWProcessBuilder;
import com.tibco.bw.core.design.resource.builder.BWProcessHelper;
import com.tibco.bw.core.model.registry.activitymodel.BWActivityModelExtension;
import com.tibco.bw.design.api.BWActivityModelHelper;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.IMigrationContextExtension;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.migration.util.NCNameUtils;
import com.tibco.bw.palette.adbplugin.model.adbplugin.ADBPluginFactory;
import com.tibco.bw.palette.adbplugin.model.adbplugin.ADBPluginPackage;
import com.tibco.bw.palette.adbplugin.model.adbplugin.DataMerger;
import com.tibco.bw.palette.adbplugin.model.adbplugin.DataRequester;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.sharedresource.adbplugin.design.util.XSDCreateUtil;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.ADBPluginConnection;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.DBRequester;
import com.tibco.bw.tools.migrator.v6.IProcessMigrationContext;
import com.tibco.bw.tools.migrator.v6.impl.IBw6MigrationContext;
import com.tibco.bw.tools.migrator.v6.palette.adapter.adapter2plugin.activity.AdpPub2AdpActyService;
import com.tibco.bw.tools.migrator.v6.palette.adbplugin.Messages;
import com.tibco.bw.tools.migrator.v6.palette.adbplugin.json.ADBJsonConfigurationReader;
import com.tibco.bw.tools.migrator.v6.palette.adbplugin.utils.ADBMigrationConstants;
import com.tibco.bw.tools.migrator.v6.palette.adbplugin.utils.ADBMigratorUtil;
import com.tibco.bw.refactoring.adapter2plugin.palette.adbplugin.util.SchemaBuilder;
import com.tibco.bx.bpelExtension.extensions.ActivityExtension;
import com.tibco.pe.model.ActivityReport;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;

import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.Iterator;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.eclipse.bpel.model.Activity;
import org.eclipse.bpel.model.Flow;
import org.eclipse.bpel.model.Scope;
import org.eclipse.bpel.model.Sequence;
import org.eclipse.bpel.model.Variable;
import org.eclipse.bpel.model.impl.FlowImpl;
import org.eclipse.bpel.model.impl.RepeatUntilImpl;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.workspace.util.WorkspaceSynchronizer;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Holds per-activity state in instance fields, so the fields always describe the activity handled
 * by the most recent call of the three-argument migrateActivity; the later calls read them from
 * there.
 */
public class PublishToAdapterActivityMigrator implements AdpPub2AdpActyService {

    /**
     * Label read from property 0 of the 5.x configuration by the three-argument migrateActivity
     * and used only in its start and completion log messages.
     */
    private String activityName = null;

    /**
     * DataMerger created on the merger path of the three-argument migrateActivity; the
     * two-argument migrateActivity writes module properties onto it.
     */
    private DataMerger dataMergerActivity = null;

    /**
     * DataRequester created on the requester path and reset to null on the merger path. A null
     * value makes the two-argument migrateActivity skip its requester block, and
     * SetUpMapperActivity uses this object to find the BPEL activity it renames.
     */
    private DataRequester dataRequesterActivity = null;

    /**
     * Context saved by the three-argument migrateActivity. The two-argument migrateActivity,
     * SetUpMapperActivity and generateWrapperSchema read it from here instead of taking a
     * parameter, so they need that call to have run.
     */
    private IMigrationContext iMigContext = null;

    /**
     * Properties of the current activity taken from the JSON configuration, loaded by
     * setDBMergerProperties or setDataRequesterProperties. It stays null when the JSON file
     * doesn't exist, and then the two-argument migrateActivity sets no module properties.
     */
    private Map<String, String> jsonMap = null;

    /**
     * Taken from the context by both get6xPluginActivityType and the three-argument
     * migrateActivity.
     */
    private ILogger logger = null;

    /**
     * Keeps the start message last built by the three-argument migrateActivity.
     */
    private String logMsg = ""; //$NON-NLS-1$

    /**
     * Extension removed from resource file names, e.g. ABCPlugin.adb becomes ABCPlugin.
     * String.replace removes every occurrence of it, not only a trailing one.
     */
    private String resourceFileExtension = ".adb";//$NON-NLS-1$

    /**
     * Service part after the dot of the adapter service string, e.g. requestReply; filled by
     * setResourceService.
     */
    private String adapterServiceName = "";//$NON-NLS-1$

    /**
     * Resource file name without the .adb extension, filled by setResourceService and passed
     * together with the service name to the request/response lookup.
     */
    private String adapterResourceName = ""; //$NON-NLS-1$

    /**
     * Read from the JSON key isMapperEnabled by the three-argument migrateActivity. Both
     * migrateActivity methods build the wrapper schema or the mapper only when it is true.
     */
    private boolean isMapperEnabled = false;

    /**
     * Used in generateWrapperSchema as the name of the element inside the wrapper type's sequence
     * and of the complex type that element refers to.
     */
    private static final String OUTPUT_ELEM_NAME = "PublisherOutput"; //$NON-NLS-1$

    /**
     * Type name given to the OutputWrapper element and to the complex type declared for it in the
     * wrapper schema.
     */
    private static final String OUTPUT_ELEM_NAME_TYPE = "PublisherOutputType"; //$NON-NLS-1$

    /**
     * Returns null: this migrator supplies no 5.x adapter resource type.
     */
    @Override
    public String get5xAdapterResourceType(IMigrationContext context, ConfigProps configProps, ActivityReport activityReport, String adpActyResourceType,
            String adpActyType) throws UnSupportedMigrationException {

        return null;
    }

    /**
     * Returns null: no additional activity type is produced.
     */
    @Override
    public String get6xAdditionalActivityType(IMigrationContext context, ConfigProps configProps, ActivityReport activityReport, String adpActyResourceType,
            String adpActyType) throws UnSupportedMigrationException {

        return null;
    }

    /**
     * Chooses the 6.x activity type. It first calls setResourceService so that adapterResourceName
     * and adapterServiceName hold the current resource and service. It then asks ADBMigratorUtil
     * whether a request/response mapping exists for that pair. Every other outcome, including no
     * mapping at all, yields the DataMerger type. The two resource type arguments are not read.
     */
    @Override
    public String get6xPluginActivityType(IMigrationContext context, ConfigProps configProps, ActivityReport activityReport, String adpActyResourceType,
            String otherResourceType) throws UnSupportedMigrationException {

        logger = context.getLogger();
        // Must come before the lookup on the next line, which reads the two fields this call
        // fills.
        setResourceService(configProps);
        boolean requestResponseService = ADBMigratorUtil.checkIfResourceServiceMapIsPresent(adapterResourceName, adapterServiceName);
        String pluginActivityType = ""; //$NON-NLS-1$
        if (requestResponseService) {
            /* if Request/Response is checked in 5x, create DataRequester activity */
            pluginActivityType = "bw.adbplugin.datarequester"; //$NON-NLS-1$

        } else {
            /*
             * else create DataMerger, regardless of Operation type (Publish,
             * Subscribe or other).
             */
            pluginActivityType = "bw.adbplugin.datamerger"; //$NON-NLS-1$

        }
        // migrateActivity compares this value case-insensitively to decide which activity to
        // build.
        return pluginActivityType;
    }

    /**
     * Returns null: no extra activity is created beside the plugin activity.
     */
    @Override
    public EObject getAdditionalActivity(IMigrationContext context, ConfigProps configProps, ActivityReport activityReport, String adpActyResourceType,
            String pluginActivityType) throws UnSupportedMigrationException {

        return null;
    }

    /**
     * Returns null: no additional process is named.
     */
    @Override
    public String getAdditionalProcessNcName(IMigrationContext context, ConfigProps configProps, ActivityReport activityReport, String adpActyResourceType,
            String pluginActivityType) throws UnSupportedMigrationException {
        return null;
    }

    /**
     * Returns false: no additional process has to be started.
     */
    @Override
    public boolean isAdditionalProcessStartedRequired(IMigrationContext context, ConfigProps configProps, ActivityReport activityReport, String adpActyResourceType,
            String pluginActivityType) throws UnSupportedMigrationException {

        return false;
    }

    /**
     * Returns null, so no process is added next to the given one.
     */
    @Override
    public org.eclipse.bpel.model.Process getAdditionalProcess(final IMigrationContext context, org.eclipse.bpel.model.Process process, ConfigProps configProps,
            ActivityReport activityReport, String adpActyResourceType, String pluginActivityType) throws UnSupportedMigrationException {
        return null;
    }

    /**
     * Second pass over the activity, reading the fields left by the three-argument
     * migrateActivity. Values that MigrationUtils treats as global variable references become
     * module properties on the created activity. This complements setDBMergerProperties and
     * setDataRequesterProperties, which set only literal values. Requester properties are written
     * only when dataRequesterActivity is set, and the merger block then targets
     * dataMergerActivity. Finally it repeats the request/reply check and, with the mapper flag on
     * and a schema name found, builds the mapper. The returned map is always null.
     */
    @Override
    public Map<Byte, EAttribute> migrateActivity(ConfigProps configProps, ActivityReport activityReport) throws UnSupportedMigrationException {
        /*
         * Sets module properties for the plugin properties that reference
         * global variables.
         */

        String adapterService = configProps.getPropertyValueAsString((byte) 11);
        // Without a JSON map (the file was missing) or an adapter service string, no module
        // property is set; the mapper step at the end still runs.
        if ((jsonMap != null) && (adapterService != null)) {
            /* get the relevant xi nodes for the module properties */
            XiNode subscriberNode = getSubscriberNode(adapterService, iMigContext);
            // Both lookups open and parse the 5.x resource file named in the adapter service
            // string. Each returns null when the file or a node with the service name is missing.
            XiNode serverNode = getServerNode(adapterService, iMigContext);
            /************************************************************************************/
            /* DataRequester property values */
            if (dataRequesterActivity != null) {

                // Max rows is the only requester value with a resource-file fallback. The server
                // node's value comes first and a non-empty JSON MAXROWS replaces it. For example,
                // a node value of 100 with an empty JSON entry stays a literal and is skipped
                // here, because setDataRequesterProperties already stored it.
                if (serverNode != null) {
                    // MAXROWS
                    String maxRows = ADBMigratorUtil.getXiNodeValue(serverNode, ADBMigrationConstants.S_MAX_ROWS);
                    if (!ADBMigratorUtil.isEmpty(jsonMap.get("MAXROWS"))) {
                        maxRows = jsonMap.get("MAXROWS");
                    }
                    if (MigrationUtils.isGlobalVariableReference(maxRows)) {
                        ADBMigratorUtil.setModulePropertyForActivity(iMigContext, dataRequesterActivity, ADBPluginPackage.eINSTANCE.getDataRequester_MaximumRows(),
                                maxRows, PropertyTypeQnameConstants.INTEGER_PRIMITIVE);
                    }
                }
                // STMT CACHE
                if (!ADBMigratorUtil.isEmpty(jsonMap.get("STMTCACHE"))) {
                    // Each remaining requester key follows one rule: only a non-empty JSON value
                    // that is a global variable reference becomes a module property, typed to
                    // match the attribute (boolean here).
                    String stmtCache = jsonMap.get("STMTCACHE");
                    if (MigrationUtils.isGlobalVariableReference(stmtCache)) {
                        ADBMigratorUtil.setModulePropertyForActivity(iMigContext, dataRequesterActivity, ADBPluginPackage.eINSTANCE.getDataRequester_StmtCache(),
                                stmtCache, PropertyTypeQnameConstants.BOOLEAN_PRIMITIVE);
                    }
                }
                // DATE PATTERN
                if (!ADBMigratorUtil.isEmpty(jsonMap.get("DATEPATTERN"))) {
                    String datePattern = jsonMap.get("DATEPATTERN");
                    if (MigrationUtils.isGlobalVariableReference(datePattern)) {
                        ADBMigratorUtil.setModulePropertyForActivity(iMigContext, dataRequesterActivity, ADBPluginPackage.eINSTANCE.getDataRequester_DatePattern(),
                                datePattern, PropertyTypeQnameConstants.STRING_PRIMITIVE);
                    }
                }
                // TIME PATTERN
                if (!ADBMigratorUtil.isEmpty(jsonMap.get("TIMEPATTERN"))) {
                    String timePattern = jsonMap.get("TIMEPATTERN");
                    if (MigrationUtils.isGlobalVariableReference(timePattern)) {
                        ADBMigratorUtil.setModulePropertyForActivity(iMigContext, dataRequesterActivity, ADBPluginPackage.eINSTANCE.getDataRequester_TimePattern(),
                                timePattern, PropertyTypeQnameConstants.STRING_PRIMITIVE);
                    }
                }
                // TIME STAMP PATTERN
                if (!ADBMigratorUtil.isEmpty(jsonMap.get("TIMESTAMPPATTERN"))) {
                    String timestampPattern = jsonMap.get("TIMESTAMPPATTERN");
                    if (MigrationUtils.isGlobalVariableReference(timestampPattern)) {
                        ADBMigratorUtil.setModulePropertyForActivity(iMigContext, dataRequesterActivity, ADBPluginPackage.eINSTANCE.getDataRequester_TimestampPattern(),
                                timestampPattern, PropertyTypeQnameConstants.STRING_PRIMITIVE);
                    }
                }
                // TIMEOUT
                if (!ADBMigratorUtil.isEmpty(jsonMap.get("TIMEOUT_REQUESTER"))) {
                    // The requester timeout is read from TIMEOUT_REQUESTER, separate from the
                    // merger's TIMEOUT key below.
                    String timeout_requester = jsonMap.get("TIMEOUT_REQUESTER");
                    if (MigrationUtils.isGlobalVariableReference(timeout_requester)) {
                        ADBMigratorUtil.setModulePropertyForActivity(iMigContext, dataRequesterActivity, ADBPluginPackage.eINSTANCE.getDataRequester_Timeout(),
                                timeout_requester, PropertyTypeQnameConstants.INTEGER_PRIMITIVE);
                    }
                }
            }
            /************************************************************************************/
            /*************
             * DataMerger property values
             */
            // TIMEOUT
            if (!ADBMigratorUtil.isEmpty(jsonMap.get("TIMEOUT"))) {
                // The merger keys follow the same pattern. DATEPATTERN, TIMEPATTERN and
                // TIMESTAMPPATTERN are read again from the same map and now target the DataMerger
                // attributes.
                String timeout = jsonMap.get("TIMEOUT");
                if (MigrationUtils.isGlobalVariableReference(timeout)) {
                    ADBMigratorUtil.setModulePropertyForActivity(iMigContext, dataMergerActivity, ADBPluginPackage.eINSTANCE.getDataMerger_Timeout(), timeout,
                            PropertyTypeQnameConstants.INTEGER_PRIMITIVE);
                }

            }
            // UPSERT
            if (!ADBMigratorUtil.isEmpty(jsonMap.get("UPSERT"))) {
                String upsert = jsonMap.get("UPSERT");
                if (MigrationUtils.isGlobalVariableReference(upsert)) {
                    ADBMigratorUtil.setModulePropertyForActivity(iMigContext, dataMergerActivity, ADBPluginPackage.eINSTANCE.getDataMerger_Upsert(), upsert,
                            PropertyTypeQnameConstants.BOOLEAN_PRIMITIVE);
                }
            }

            // EMPTY STRING TO DEFAULT
            if (!ADBMigratorUtil.isEmpty(jsonMap.get("SETEMPTYSTRINGTODEFAULT"))) {
                String emptyStringToDefault = jsonMap.get("SETEMPTYSTRINGTODEFAULT");
                if (MigrationUtils.isGlobalVariableReference(emptyStringToDefault)) {
                    ADBMigratorUtil.setModulePropertyForActivity(iMigContext, dataMergerActivity, ADBPluginPackage.eINSTANCE.getDataMerger_EmptyStringToDefault(),
                            emptyStringToDefault, PropertyTypeQnameConstants.BOOLEAN_PRIMITIVE);
                }
            }

            // EMPTY STRING AS NULL
            if (!ADBMigratorUtil.isEmpty(jsonMap.get("SETEMPTYSTRINGASNULL"))) {
                String emptyStringAsNull = jsonMap.get("SETEMPTYSTRINGASNULL");
                if (MigrationUtils.isGlobalVariableReference(emptyStringAsNull)) {
                    ADBMigratorUtil.setModulePropertyForActivity(iMigContext, dataMergerActivity, ADBPluginPackage.eINSTANCE.getDataMerger_EmptyStringAsNULL(),
                            emptyStringAsNull, PropertyTypeQnameConstants.BOOLEAN_PRIMITIVE);
                }
            }

            /* datePattern */
            if (!ADBMigratorUtil.isEmpty(jsonMap.get("DATEPATTERN"))) {
                String datePattern = jsonMap.get("DATEPATTERN");
                if (MigrationUtils.isGlobalVariableReference(datePattern)) {
                    ADBMigratorUtil.setModulePropertyForActivity(iMigContext, dataMergerActivity, ADBPluginPackage.eINSTANCE.getDataMerger_DatePattern(), datePattern,
                            PropertyTypeQnameConstants.STRING_PRIMITIVE);
                }
            }

            /* timePattern */
            if (!ADBMigratorUtil.isEmpty(jsonMap.get("TIMEPATTERN"))) {
                String timePattern = jsonMap.get("TIMEPATTERN");
                if (MigrationUtils.isGlobalVariableReference(timePattern)) {
                    ADBMigratorUtil.setModulePropertyForActivity(iMigContext, dataMergerActivity, ADBPluginPackage.eINSTANCE.getDataMerger_TimePattern(), timePattern,
                            PropertyTypeQnameConstants.STRING_PRIMITIVE);
                }
            }

            /* timestampPattern */

            if (!ADBMigratorUtil.isEmpty(jsonMap.get("TIMESTAMPPATTERN"))) {
                String timeStampPattern = jsonMap.get("TIMESTAMPPATTERN");
                if (MigrationUtils.isGlobalVariableReference(timeStampPattern)) {
                    ADBMigratorUtil.setModulePropertyForActivity(iMigContext, dataMergerActivity, ADBPluginPackage.eINSTANCE.getDataMerger_TimestampPattern(),
                            timeStampPattern, PropertyTypeQnameConstants.STRING_PRIMITIVE);
                }
            }
            /* BULK INSERT ERROR */
            if (!ADBMigratorUtil.isEmpty(jsonMap.get("BULKINSERTERRORHANDLING"))) {
                String handleBulkInsertError = jsonMap.get("BULKINSERTERRORHANDLING");
                if (MigrationUtils.isGlobalVariableReference(handleBulkInsertError)) {
                    ADBMigratorUtil.setModulePropertyForActivity(iMigContext, dataMergerActivity, ADBPluginPackage.eINSTANCE.getDataMerger_HandleBulkInsertEx(),
                            handleBulkInsertError, PropertyTypeQnameConstants.BOOLEAN_PRIMITIVE);
                }
            }
            /* DESIGN TIME SCHEMA */
            if (!ADBMigratorUtil.isEmpty(jsonMap.get("ORIGINALSCHEMA"))) {
                String designTimeOtherSchema = jsonMap.get("ORIGINALSCHEMA");
                if (MigrationUtils.isGlobalVariableReference(designTimeOtherSchema)) {
                    ADBMigratorUtil.setModulePropertyForActivity(iMigContext, dataMergerActivity, ADBPluginPackage.eINSTANCE.getDataMerger_DesigntimeOtherSchema(),
                            designTimeOtherSchema, PropertyTypeQnameConstants.STRING_PRIMITIVE);
                }
            }
            /* RUN TIME SCHEMA */
            if (!ADBMigratorUtil.isEmpty(jsonMap.get("RUNTIMESCHEMA"))) {
                String runtimeOtherSchema = jsonMap.get("RUNTIMESCHEMA");
                if (MigrationUtils.isGlobalVariableReference(runtimeOtherSchema)) {
                    ADBMigratorUtil.setModulePropertyForActivity(iMigContext, dataMergerActivity, ADBPluginPackage.eINSTANCE.getDataMerger_RuntimeOtherSchema(),
                            runtimeOtherSchema, PropertyTypeQnameConstants.STRING_PRIMITIVE);
                }
            }
            /* Bulk Insert Size */
            String bulkInsertSize = null;
            // Bulk insert size starts from the subscriber node, and a non-empty JSON
            // SUBBULKINSERTSIZE overrides it only when that node exists. Without the node the
            // value stays null and nothing is set.
            if (subscriberNode != null) {
                bulkInsertSize = ADBMigratorUtil.getXiNodeValue(subscriberNode, ADBMigrationConstants.S_BULK_INSERT_SIZE);
                if (!ADBMigratorUtil.isEmpty(jsonMap.get("SUBBULKINSERTSIZE"))) {
                    bulkInsertSize = jsonMap.get("SUBBULKINSERTSIZE");
                }
            }
            if ((bulkInsertSize != null) && MigrationUtils.isGlobalVariableReference(bulkInsertSize)) {
                ADBMigratorUtil.setModulePropertyForActivity(iMigContext, dataMergerActivity, ADBPluginPackage.eINSTANCE.getDataMerger_BulkInsertSize(),
                        bulkInsertSize, PropertyTypeQnameConstants.INTEGER_PRIMITIVE);
            }
            /* Batch commit size */
            String batchCommitSize = null;
            // Unlike bulk insert size, batch commit size takes the JSON SUBBATCHCOMMITSIZE even
            // when no subscriber node was found.
            if (subscriberNode != null) {
                batchCommitSize = ADBMigratorUtil.getXiNodeValue(subscriberNode, ADBMigrationConstants.S_BATCH_COMMIT_SIZE);
            }
            if (!ADBMigratorUtil.isEmpty(jsonMap.get("SUBBATCHCOMMITSIZE"))) {
                batchCommitSize = jsonMap.get("SUBBATCHCOMMITSIZE");
            }
            if ((batchCommitSize != null) && MigrationUtils.isGlobalVariableReference(batchCommitSize)) {
                ADBMigratorUtil.setModulePropertyForActivity(iMigContext, dataMergerActivity, ADBPluginPackage.eINSTANCE.getDataMerger_BatchCommitSize(),
                        batchCommitSize, PropertyTypeQnameConstants.INTEGER_PRIMITIVE);
            }
            /* PRE COMMIT STORED PROCEDURE */
            String precommitStoredProc = null;
            // Same precedence as batch commit size: the subscriber node's value is replaced by a
            // non-empty JSON PRECOMMITSTOREDPROCEDURE.
            if (subscriberNode != null) {
                precommitStoredProc = ADBMigratorUtil.getXiNodeValue(subscriberNode, ADBMigrationConstants.S_PRECOMMIT_STORED_PROC);
            }
            if (!ADBMigratorUtil.isEmpty(jsonMap.get("PRECOMMITSTOREDPROCEDURE"))) {
                precommitStoredProc = jsonMap.get("PRECOMMITSTOREDPROCEDURE");
            }
            if ((precommitStoredProc != null) && MigrationUtils.isGlobalVariableReference(precommitStoredProc)) {
                ADBMigratorUtil.setModulePropertyForActivity(iMigContext, dataMergerActivity, ADBPluginPackage.eINSTANCE.getDataMerger_PreCommitStoredProcedure(),
                        precommitStoredProc, PropertyTypeQnameConstants.STRING_PRIMITIVE);
            }
        }
        /*
         * Added Mapper flow for Request/Reply Publish activity.
         */
        if (isRequestReplyChecked(iMigContext, activityReport)) {
            // Null when the configuration has no custom reply value, or when that value lacks the
            // '#' and '.' parts; then no mapper is added.
            String schemaName = getBW5CustomSchemaName(iMigContext, activityReport);
            if (schemaName != null && isMapperEnabled) {
                // Links from the requester activity created in the first pass, so that activity
                // must exist by now.
                SetUpMapperActivity(configProps, activityReport, schemaName);
            }
        }

        return null;
    }

    /**
     * This method Sets up Mapper activity after Data Requester activity on a
     * UI.
     * 
     * @param configProps
     * @param activityReport
     * @param schemaName
     * @throws UnSupportedMigrationException
     */

    public void SetUpMapperActivity(ConfigProps configProps, ActivityReport activityReport, String schemaName) throws UnSupportedMigrationException {

        // The stored context supplies the 6.x process. Both early returns below leave the process
        // unchanged when no context or process is available.
        IMigrationContextExtension migrationContextExt = (IMigrationContextExtension) iMigContext;
        org.eclipse.bpel.model.Process process = null;
        // Doubling underscores here and in generateWrapperSchema gives the same name in both
        // places, e.g. Order_Line becomes Order__Line. That way createMapperActivity gets the
        // value that getWrapperSchemaPath received.
        if (schemaName != null && schemaName.contains("_")) { //$NON-NLS-1$
            // Double the underscores in the schema name for the mapper activity
            schemaName = schemaName.replace("_", "__"); //$NON-NLS-1$ //$NON-NLS-2$

        }

        if (migrationContextExt == null) {
            return;
        }
        process = migrationContextExt.get6xProcess();
        if (process == null) {
            return;
        }
        Flow flow = null;

        // BPEL activity wrapping the requester EMF object; it becomes the source of the link to
        // the new mapper.
        Activity activity = BWProcessHelper.INSTANCE.getActivity(dataRequesterActivity);
        // Built from the 5.x report name, e.g. Publish gives Publish-New, passed through
        // NCNameUtils so the result is NCName compliant.
        String newName = NCNameUtils.makeNCNameCompliant(activityReport.getName() + "-" + "New"); //$NON-NLS-1$ //$NON-NLS-2$

        /*
         * Rename the activity and its input and output variables.
         */
        if (activity != null && activity instanceof ActivityExtension) {
            logger.info(MessageFormat.format(Messages.getString("migration.subtask.renamingActivityWithNewName.message"), newName));
            ActivityExtension actExt = (ActivityExtension) activity;
            // The variables are looked up before setName and the variable setters run, because the
            // lookup goes by the activity's current input and output variable names.
            Variable inputVar = BWProcessHelper.INSTANCE.getVariable(process, actExt.getInputVariable());
            Variable outputVar = BWProcessHelper.INSTANCE.getVariable(process, actExt.getOutputVariable());
            activity.setName(newName);
            // The input variable becomes the new name plus -input and the output variable the new
            // name itself, e.g. Publish-New-input and Publish-New. The variable objects found
            // above are then renamed to match.
            actExt.setInputVariable(NCNameUtils.makeNCNameCompliant(activity.getName() + "-" + "input")); //$NON-NLS-1$ //$NON-NLS-2$
            actExt.setOutputVariable(NCNameUtils.makeNCNameCompliant(activity.getName()));
            // Refreshes the activity report so it reflects the rename.
            ModelHelper.INSTANCE.updateActivityReport(activity);
            BWProcessBuilder.INSTANCE.setVariableName(inputVar, actExt.getInputVariable());
            BWProcessBuilder.INSTANCE.setVariableName(outputVar, actExt.getOutputVariable());

        }

        // The mapper goes into a flow inside the scope that holds the requester; with no scope,
        // only the rename above takes effect.
        Scope scope = BWProcessHelper.INSTANCE.getScope(activity);
        if (scope != null) {
            // A scope without a body activity ends the method here, before any mapper is created;
            // the rename above stays in place.
            if (scope.getActivity() == null) {
                return;
            }
            // Flow case: the scope's body is itself the flow that receives the mapper.
            if (scope.getActivity() instanceof Flow) {
                flow = (Flow) scope.getActivity();
                if ((schemaName != null) && !schemaName.isEmpty()) {
                    logger.info(MessageFormat.format(Messages.getString("migration.subtask.createMapperActivity.message"), activityReport.getName(), schemaName));
                    // OutputWrapper and .aeschema match the element name and file extension that
                    // generateWrapperSchema uses for the wrapper schema.
                    Activity targetActivity = ADBMigratorUtil.createMapperActivity(iMigContext, process, flow, activityReport, schemaName,
                            "OutputWrapper", ".aeschema"); //$NON-NLS-1$ //$NON-NLS-2$
                    try {
                        // A failed report update is only logged; the position is still recorded
                        // and the link still created.
                        ProcessReportUtils.updateReport(targetActivity);
                    } catch (Exception e) {
                        logger.error(MessageFormat.format(Messages.getString("migration.subtask.error.message"), e.getMessage()));
                    }

                    IBw6MigrationContext bw6Context = (IBw6MigrationContext) iMigContext;
                    if (bw6Context != null) {
                        IProcessMigrationContext pContext = bw6Context.getProcessMigrationContext();
                        if (pContext != null) {
                            // The rename is recorded under the old 5.x name, and the renamed
                            // activity is placed 20 less on each axis than the original, e.g.
                            // (300, 150) becomes (280, 130).
                            int x = activityReport.getActivityDefinition().getX();
                            int y = activityReport.getActivityDefinition().getY();
                            pContext.addRenamedActivityEntry(activityReport.getActivityDefinition().getName(), newName);
                            pContext.setAcitivtyDiagramXYPosition(newName, x - 20, y - 20);

                        }
                    }
                    // Links the renamed requester to the new mapper, making the requester the
                    // link's source.
                    BWProcessBuilder.INSTANCE.createLink(flow, activity, targetActivity);
                }
            }
            // Sequence case: the flow is searched among the sequence's children, taking the body
            // of a repeat-until whose body is a flow. With several such children the last one
            // wins, and with none flow stays null.
            if (scope.getActivity() instanceof Sequence) {
                Sequence sequence = (Sequence) scope.getActivity();
                EList<Activity> activities = sequence.getActivities();

                for (Activity activity2 : activities) {

                    if (activity2 instanceof RepeatUntilImpl) {
                        if (((RepeatUntilImpl) activity2).getActivity() instanceof FlowImpl) {
                            flow = (Flow) ((RepeatUntilImpl) activity2).getActivity();
                        }
                    }
                }
                if ((schemaName != null) && !schemaName.isEmpty()) {
                    logger.info(MessageFormat.format(Messages.getString("migration.subtask.createMapperActivity.message"), activityReport.getName(), schemaName));
                    // Same mapper creation as the flow case, inside the flow found in the
                    // repeat-until.
                    Activity targetActivity = ADBMigratorUtil.createMapperActivity(iMigContext, process, flow, activityReport, schemaName,
                            "OutputWrapper", ".aeschema"); //$NON-NLS-1$ //$NON-NLS-2$

                    IBw6MigrationContext bw6Context = (IBw6MigrationContext) iMigContext;
                    if (bw6Context != null) {
                        IProcessMigrationContext pContext = bw6Context.getProcessMigrationContext();
                        if (pContext != null) {
                            int x = activityReport.getActivityDefinition().getX();
                            int y = activityReport.getActivityDefinition().getY();
                            pContext.addRenamedActivityEntry(activityReport.getActivityDefinition().getName(), newName);
                            pContext.setAcitivtyDiagramXYPosition(newName, x - 20, y - 20);

                        }
                    }
                    BWProcessBuilder.INSTANCE.createLink(flow, activity, targetActivity);
                }
            }

        }

    }

    /**
     * Creates the DataMerger or DataRequester activity for the 5.x publisher
     * activity.
     * 
     * @param context
     * @param configProps
     * @param activityReport
     * @return
     * @throws UnSupportedMigrationException
     */

    @Override
    public EObject migrateActivity(IMigrationContext context, ConfigProps configProps, ActivityReport activityReport) throws UnSupportedMigrationException {
        // Stored first because the helper methods and the later two-argument migrateActivity read
        // the context from this field.
        this.iMigContext = context;
        activityName = configProps.getPropertyValueAsString((byte) 0);
        String activityType = null;
        EObject activityObject = null;
        BWActivityModelExtension modelExtension = null;
        BWActivityModelHelper activityModelHelper = null;
        DataMerger dataMerger = null;
        DataRequester dataRequester = null;

        this.logger = context.getLogger();

        // The start message names the activity label and the 5.x process being migrated.
        logMsg = MessageFormat.format((Messages.getString("migration.subtask.createActivity.message")), activityName, context.get5xProcessReport().getName()); //$NON-NLS-1$
        logger.info(logMsg);

        String adapterService = configProps.getPropertyValueAsString((byte) 11);
        /*
         * Initial adapterService string: "/Resources/ABC Plugin
         * Folder/ABCPlugin.adb#operation.requestReply"
         */

        String[] hashParts = adapterService.split("#");//$NON-NLS-1$

        // For /Resources/ABC Plugin Folder/ABCPlugin.adb#operation.requestReply, hashParts[0] is
        // the path and hashParts[1] is operation.requestReply. dotParts then becomes [operation,
        // requestReply].
        if (hashParts.length > 0) {
            /*
             * Full service name string: "operation.requestReply"
             */
            String serviceNameString = hashParts[1];

            // split service name on '.' removing unneeded section
            String[] dotParts = serviceNameString.split("\\.");//$NON-NLS-1$
            /*
             * Full service part string: "/Resources/ABC Plugin
             * Folder/ABCPlugin.adb"
             */
            String serviceResourceFileNameString = hashParts[0];

            // Splitting on '/' keeps the leading empty segment, e.g. ["", Resources, ABC Plugin
            // Folder, ABCPlugin.adb], so the folder and the file are found by counting from the
            // end.
            String[] slashParts = serviceResourceFileNameString.split("\\/");//$NON-NLS-1$

            if ((dotParts.length > 0) && (slashParts.length > 0)) {
                // With the example above, serviceName is requestReply and resourceName is
                // ABCPlugin.adb before the extension is removed.
                String serviceName = dotParts[1];
                String resourceName = slashParts[slashParts.length - 1];

                if (resourceName.contains(resourceFileExtension)) {
                    resourceName = resourceName.replace(resourceFileExtension, ""); //$NON-NLS-1$
                }

                // The two resource type arguments are not read by get6xPluginActivityType; the
                // result depends only on the resource/service lookup.
                activityType = get6xPluginActivityType(context, configProps, activityReport, "ae.aepalette.aePubActivity", "bw.adapter.publisher"); //$NON-NLS-1$//$NON-NLS-2$

                // The second-to-last segment is the folder holding the resource file, e.g. ABC
                // Plugin Folder.
                String folderName = slashParts[slashParts.length - 2];

                // Spaces become hyphens, giving ABC-Plugin-Folder and then the shared
                // configuration name ABC-Plugin-Folder.ABCPlugin.
                if (folderName.contains(" ")) {//$NON-NLS-1$
                    folderName = folderName.replaceAll(" ", "-");//$NON-NLS-1$ 
                }
                String sharedConfigName = folderName + "." + resourceName; //$NON-NLS-1$

                /* Folder name will be empty if resource is at /"Application" root. */
                if (slashParts[slashParts.length - 2].equals("")) { //$NON-NLS-1$
                    // Application at root, no folder. Just use project name as folderName prefix
                    String projectName = ADBMigratorUtil.getIProject(context).getName();
                    // For example, /ABCPlugin.adb splits to ["", ABCPlugin.adb], so the folder
                    // slot is empty and the name becomes the project name plus .ABCPlugin.
                    sharedConfigName = projectName + "." + resourceName; //$NON-NLS-1$
                }

                if (activityType.equalsIgnoreCase("bw.adbplugin.datamerger")) { //$NON-NLS-1$

                    // The registry's model helper creates the instance when it has one; otherwise
                    // the plain EMF factory does.
                    modelExtension = BWActivityModelRegistry.INSTANCE.getExtension(ADBPluginPackage.eINSTANCE.getDataMerger());
                    activityModelHelper = modelExtension.getModelHelper();

                    if (activityModelHelper != null) {
                        dataMerger = (DataMerger) activityModelHelper.createInstance();
                    } else {
                        dataMerger = ADBPluginFactory.eINSTANCE.createDataMerger();
                    }

                    // The shared resource reference uses the same name by which generateXsd (and,
                    // on the requester path, getServiceUuid) look up the shared resource in the
                    // project.
                    linkSharedResource(context, sharedConfigName, dataMerger);

                    /* operation name */
                    dataMerger.setObjectPicker(serviceName);

                    generateXsd(context, sharedConfigName);

                    // Loads jsonMap from the JSON file's DataMerger section and sets the literal
                    // values; the two-argument pass reads that map later.
                    setDBMergerProperties(context, configProps, dataMerger);
                    dataMergerActivity = dataMerger;
                    // Clearing the requester makes the two-argument pass skip its requester block.
                    dataRequesterActivity = null;
                    activityObject = dataMerger;

                } else if (activityType.equalsIgnoreCase("bw.adbplugin.datarequester")) { //$NON-NLS-1$

                    modelExtension = BWActivityModelRegistry.INSTANCE.getExtension(ADBPluginPackage.eINSTANCE.getDataRequester());
                    activityModelHelper = modelExtension.getModelHelper();

                    if (activityModelHelper != null) {
                        dataRequester = (DataRequester) activityModelHelper.createInstance();
                    } else {
                        dataRequester = ADBPluginFactory.eINSTANCE.createDataRequester();
                    }

                    linkSharedResource(context, sharedConfigName, dataRequester);

                    /* operation */
                    dataRequester.setObjectPicker(serviceName);

                    /* uuid */
                    String uuid = getServiceUuid(context, sharedConfigName, serviceName);
                    // The uuid stays unset when no requester in the shared resource has this
                    // service name, or when the shared resource isn't found.
                    if (uuid != null) {
                        dataRequester.setUuid(uuid);
                    }

                    generateXsd(context, sharedConfigName);

                    // The operation comes from the 5.x activity definition's properties, not from
                    // the adapter service string.
                    String operation = XiChild.getString(activityReport.getActivityDefinition().getProperties(),
                            ExpandedName.makeName("ae.aepalette.aeOpClientReqActivity.ops")); //$NON-NLS-1$

                    dataRequester.setOperation(operation);

                    // Like the merger path, this loads jsonMap, here from the DataRequester
                    // section, and sets the literal values.
                    setDataRequesterProperties(context, configProps, dataRequester);

                    dataRequesterActivity = dataRequester;
                    activityObject = dataRequester;
                }
            }
        }

        // The mapper flag is read from the older project's "adapter2plugin.json", as its other values are. It runs for both
        // activity types, since SetUpMapperActivity depends on it later.
        String jsonFilePath = ADBMigratorUtil.getJSONFile(iMigContext).getPath();
        isMapperEnabled = ADBJsonConfigurationReader.checkIfMapperEnabledFromJson(jsonFilePath, iMigContext, "isMapperEnabled");

        /*
         * Added Mapper flow for Request/Reply Publish activity.
         */
        if (isRequestReplyChecked(context, activityReport)) {
            // Only the wrapper schema file is written here; the mapper activity itself is added in
            // the two-argument pass by SetUpMapperActivity.
            String schemaName = getBW5CustomSchemaName(iMigContext, activityReport);
            if (schemaName != null && isMapperEnabled) {
                generateWrapperSchema(activityReport, schemaName);
            }

        }

        String logMsgComplete = MessageFormat.format((Messages.getString("migration.subtask.complete.message")), activityName, context.get5xProcessReport() //$NON-NLS-1$
                .getName());
        logger.info(logMsgComplete);
        // Returns the created DataMerger or DataRequester.
        return activityObject;
    }

    /*
     * THis method generates Wrapper schema
     */
    private void generateWrapperSchema(ActivityReport activityReport, String schemaName) {

        // The 6.x process from the stored context gives the project whose Schemas folder holds the
        // wrapper; nothing is written when that folder doesn't exist.
        IMigrationContextExtension migrationContextExt = (IMigrationContextExtension) iMigContext;
        org.eclipse.bpel.model.Process process = null;
        IProject project = null;
        if (migrationContextExt == null) {
            return;
        }
        process = migrationContextExt.get6xProcess();

        // WorkspaceSynchronizer maps the process's EMF resource to its workspace file; a null file
        // leaves schemaFolder null and skips writing.
        IFile ifile = WorkspaceSynchronizer.getFile(process.eResource());

        IFolder schemaFolder = null;

        if (ifile != null) {
            project = ifile.getProject();
            schemaFolder = project.getFolder("Schemas"); //$NON-NLS-1$
        }

        // Same doubling as in SetUpMapperActivity, so getWrapperSchemaPath here and
        // createMapperActivity there get the same schema name.
        if (schemaName != null && schemaName.contains("_")) { //$NON-NLS-1$
            // Double the underscores in the schema name for the mapper activity
            schemaName = schemaName.replace("_", "__"); //$NON-NLS-1$ //$NON-NLS-2$
        }

        String wrapperschemaPath = ADBMigratorUtil.getWrapperSchemaPath(iMigContext, activityReport, schemaName, ".aeschema"); //$NON-NLS-1$

        if (schemaFolder != null && schemaFolder.exists()) {
            File file = new File(wrapperschemaPath);
            // An existing wrapper file is left as it is, so running the migration again does not
            // rewrite it.
            if (!file.exists()) {
                try {
                    // A failure here is only logged; the transform below writes to the same File.
                    file.createNewFile();
                } catch (IOException e) {
                    logger.error(MessageFormat.format(Messages.getString("Exception"), e.getMessage())); //$NON-NLS-1$
                }

                DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
                // The metadata schema name forms the imported namespace and the import's
                // schemaLocation, e.g. a name M gives schemaLocation M.xsd.
                String metadataSchemaName = ADBMigratorUtil.getMetadataSchemaName(iMigContext, activityReport);
                DocumentBuilder docBuilder;
                docBuilder = null;
                try {
                    docBuilder = docFactory.newDocumentBuilder();
                } catch (ParserConfigurationException e) {
                    logger.error(MessageFormat.format(Messages.getString("Exception"), e.getMessage())); //$NON-NLS-1$
                }

                if (docBuilder != null) {
                    Document doc = docBuilder.newDocument();
                    // The root declares the ns8 prefix for the imported metadata namespace. It
                    // also declares a target namespace built from that namespace followed by the
                    // schema name and Wrapper.
                    Element root = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "xsd:schema"); //$NON-NLS-1$//$NON-NLS-2$
                    root.setAttribute("elementFormDefault", "unqualified");//$NON-NLS-1$ //$NON-NLS-2$
                    root.setAttribute("xmlns:ns8", "http://www.tibco.com/xmlns/ae2xsd/2002/05/ae/ADB/" + metadataSchemaName); //$NON-NLS-1$ //$NON-NLS-2$
                    root.setAttribute("xmlns:tns", "http://www.tibco.com/xmlns/ae2xsd/2002/05/ae/ADB/" + metadataSchemaName + schemaName + "Wrapper"); //$NON-NLS-1$ //$NON-NLS-2$
                    root.setAttribute("targetNamespace", "http://www.tibco.com/xmlns/ae2xsd/2002/05/ae/ADB/" + metadataSchemaName + schemaName + "Wrapper"); //$NON-NLS-1$ //$NON-NLS-2$
                    doc.appendChild(root);

                    // Builds a chain of declarations. OutputWrapper has type PublisherOutputType,
                    // whose sequence holds PublisherOutput. PublisherOutput's sequence holds body,
                    // and body's sequence references the element named schemaName in the imported
                    // metadata namespace.
                    SchemaBuilder elemBld = new SchemaBuilder("xsd:", doc); //$NON-NLS-1$
                    Element inclElem = elemBld.createElement("import");//$NON-NLS-1$

                    inclElem.setAttribute("namespace", "http://www.tibco.com/xmlns/ae2xsd/2002/05/ae/ADB/" + metadataSchemaName);//$NON-NLS-1$ //$NON-NLS-2$ 
                    inclElem.setAttribute("schemaLocation", metadataSchemaName + ".xsd");//$NON-NLS-1$//$NON-NLS-2$
                    root.appendChild(inclElem);

                    Element wrapperElem = elemBld.createElement("element");//$NON-NLS-1$
                    wrapperElem.setAttribute("name", "OutputWrapper"); //$NON-NLS-1$ //$NON-NLS-2$
                    wrapperElem.setAttribute("type", "tns:" + OUTPUT_ELEM_NAME_TYPE); //$NON-NLS-1$//$NON-NLS-2$
                    root.appendChild(wrapperElem);

                    Element complexWrapperElement = elemBld.createElement("complexType");//$NON-NLS-1$
                    complexWrapperElement.setAttribute("name", OUTPUT_ELEM_NAME_TYPE); //$NON-NLS-1$

                    Element seqWrapperElement = elemBld.createElement("sequence"); //$NON-NLS-1$
                    Element elementWrapper = elemBld.createElement("element"); //$NON-NLS-1$
                    elementWrapper.setAttribute("name", OUTPUT_ELEM_NAME);//$NON-NLS-1$
                    elementWrapper.setAttribute("type", "tns:" + OUTPUT_ELEM_NAME);//$NON-NLS-1$//$NON-NLS-2$
                    seqWrapperElement.appendChild(elementWrapper);
                    complexWrapperElement.appendChild(seqWrapperElement);
                    root.appendChild(complexWrapperElement);

                    Element complexElement = elemBld.createElement("complexType");//$NON-NLS-1$
                    complexElement.setAttribute("name", OUTPUT_ELEM_NAME); //$NON-NLS-1$

                    Element seqElement = elemBld.createElement("sequence"); //$NON-NLS-1$
                    Element element = elemBld.createElement("element"); //$NON-NLS-1$
                    element.setAttribute("name", "body");//$NON-NLS-1$//$NON-NLS-2$
                    element.setAttribute("type", "tns:" + "body");//$NON-NLS-1$//$NON-NLS-2$
                    seqElement.appendChild(element);
                    complexElement.appendChild(seqElement);
                    root.appendChild(complexElement);

                    Element complexElement1 = elemBld.createElement("complexType");//$NON-NLS-1$
                    complexElement1.setAttribute("name", "body"); //$NON-NLS-1$
                    Element seqElement1 = elemBld.createElement("sequence"); //$NON-NLS-1$
                    Element schemaElement = elemBld.createElement("element"); //$NON-NLS-1$
                    // The ref uses the underscore-doubled schema name, so it resolves only if the
                    // metadata schema declares an element with that exact name.
                    schemaElement.setAttribute("ref", "ns8:" + schemaName); //$NON-NLS-1$ //$NON-NLS-2$
                    seqElement1.appendChild(schemaElement);
                    complexElement1.appendChild(seqElement1);
                    root.appendChild(complexElement1);

                    TransformerFactory factory = TransformerFactory.newInstance();

                    Transformer tran = null;

                    try {
                        tran = factory.newTransformer();
                    } catch (TransformerConfigurationException e) {
                        logger.error(MessageFormat.format(Messages.getString("Exception"), e.getMessage())); //$NON-NLS-1$
                    }

                    if (tran != null) {
                        // Sets an indent of four spaces through the indent-amount output key; it
                        // takes effect together with INDENT set to yes.
                        tran.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "4");//$NON-NLS-1$//$NON-NLS-2$
                        tran.setOutputProperty(OutputKeys.INDENT, "yes");//$NON-NLS-1$
                        DOMSource domSource = new DOMSource(doc);
                        try {
                            // Serializes the DOM straight into the file; a failure is only logged
                            // and leaves the file created above as it is.
                            tran.transform(domSource, new StreamResult(file));
                        } catch (TransformerException e) {
                            logger.error(MessageFormat.format(Messages.getString("Exception"), e.getMessage())); //$NON-NLS-1$
                        }
                    }
                }
            }
        }

    }

    /**
     * Derives the custom reply schema name from the 5.x configuration value customReply. It takes
     * the part after '#', splits that on '.', and cuts the second piece at the first '/'. For
     * example, x#Schemas.Order/Body gives Order. It returns null if the node, the '#' or the '.'
     * is missing. The context argument is not read.
     */
    private String getBW5CustomSchemaName(IMigrationContext context, ActivityReport activityReport) {

        String schemaName = null;
        XiNode outputNode = null;
        if (activityReport.getActivity() != null && activityReport.getActivity().getConfigParms() != null) {
            outputNode = XiChild.getChild(activityReport.getActivity().getConfigParms(), ExpandedName.makeName("ae.aepalette.sharedProperties.customReply")); //$NON-NLS-1$                  
        }

        if (outputNode != null) {
            String outputNodeVal = outputNode.getStringValue();
            if (outputNodeVal != null && !outputNodeVal.isEmpty()) {
                String[] arr = outputNodeVal.split("#"); //$NON-NLS-1$

                if (arr.length > 1 && arr[1].contains(".")) { //$NON-NLS-1$
                    String[] arr1 = arr[1].split("\\."); //$NON-NLS-1$

                    if (arr1.length > 1) {
                        schemaName = arr1[1].split("/")[0]; //$NON-NLS-1$
                    }
                }
            }
        }
        return schemaName;
    }

    /**
     * True only when the useRequestReply configuration value equals true ignoring case, e.g. TRUE.
     * A missing node, an empty value or any other text gives false. The context argument is not
     * read.
     */
    private boolean isRequestReplyChecked(IMigrationContext context, ActivityReport activityReport) {
        boolean isChecked = false;
        XiNode requestReplyNode = null;
        if (activityReport.getActivity() != null && activityReport.getActivity().getConfigParms() != null) {
            requestReplyNode = XiChild.getChild(activityReport.getActivity().getConfigParms(), ExpandedName.makeName("ae.aepalette.sharedProperties.useRequestReply")); //$NON-NLS-1$                  

        }
        if (requestReplyNode != null) {
            String nodeVal = requestReplyNode.getStringValue();
            if (nodeVal != null && !nodeVal.isEmpty() && nodeVal.equalsIgnoreCase("true")) { //$NON-NLS-1$          
                isChecked = true;
            }
        }
        return isChecked;
    }

    /**
     * Loads the JSON file's DataMerger section into jsonMap, which is null if the file doesn't
     * exist. It then sets each property whose value is a literal; global variable references are
     * left to the two-argument migrateActivity. A null adapter service string skips every setting.
     */
    private void setDBMergerProperties(IMigrationContext context, ConfigProps configProps, DataMerger dataMerger) {
        File jsonFile = ADBMigratorUtil.getJSONFile(context);
        Map<String, String> activityPropertiesMap = null;
        if (jsonFile.exists()) {
            activityPropertiesMap = ADBJsonConfigurationReader.getActivityValuesFromJSON(jsonFile.getPath(), context, "DataMerger"); //$NON-NLS-1$
        }
        jsonMap = activityPropertiesMap;
        String adapterService = configProps.getPropertyValueAsString((byte) 11);

        if (adapterService != null) {
            XiNode subscriberNode = getSubscriberNode(adapterService, context);
            /* timeout */
            if (activityPropertiesMap != null && !ADBMigratorUtil.isEmpty(activityPropertiesMap.get("TIMEOUT"))) {
                String timeout = activityPropertiesMap.get("TIMEOUT");
                if (!MigrationUtils.isGlobalVariableReference(timeout)) {
                    // A non-numeric literal makes Integer.parseInt throw NumberFormatException,
                    // which this method does not catch.
                    dataMerger.setTimeout(Integer.parseInt(timeout));
                }
            }

            /* upsert */
            if (activityPropertiesMap != null && !ADBMigratorUtil.isEmpty(activityPropertiesMap.get("UPSERT"))) {
                String upsert = activityPropertiesMap.get("UPSERT");
                if (!MigrationUtils.isGlobalVariableReference(upsert)) {
                    // Boolean.parseBoolean gives true only for true in any case; values such as
                    // yes or 1 become false.
                    dataMerger.setUpsert(Boolean.parseBoolean(upsert));
                }
            }

            /* empty string to default */
            if (activityPropertiesMap != null && !ADBMigratorUtil.isEmpty(activityPropertiesMap.get("SETEMPTYSTRINGTODEFAULT"))) {
                String emptyStringToDefault = activityPropertiesMap.get("SETEMPTYSTRINGTODEFAULT");
                if (!MigrationUtils.isGlobalVariableReference(emptyStringToDefault)) {
                    dataMerger.setEmptyStringToDefault(Boolean.parseBoolean(emptyStringToDefault));
                }
            }

            /* empty string as null */
            if (activityPropertiesMap != null && !ADBMigratorUtil.isEmpty(activityPropertiesMap.get("SETEMPTYSTRINGASNULL"))) {
                String emptyStringAsNull = activityPropertiesMap.get("SETEMPTYSTRINGASNULL");
                if (!MigrationUtils.isGlobalVariableReference(emptyStringAsNull)) {
                    dataMerger.setEmptyStringAsNULL(Boolean.parseBoolean(emptyStringAsNull));
                }
            }
            /* datePattern */
            if (activityPropertiesMap != null && !ADBMigratorUtil.isEmpty(activityPropertiesMap.get("DATEPATTERN"))) {
                String date = activityPropertiesMap.get("DATEPATTERN");
                if (!MigrationUtils.isGlobalVariableReference(date)) {
                    dataMerger.setDatePattern(date);
                }
            }
            /* timePattern */
            if (activityPropertiesMap != null && !ADBMigratorUtil.isEmpty(activityPropertiesMap.get("TIMEPATTERN"))) {
                String time = activityPropertiesMap.get("TIMEPATTERN");
                if (!MigrationUtils.isGlobalVariableReference(time)) {
                    dataMerger.setTimePattern(time);
                }
            }
            /* timestampPattern */

            if (activityPropertiesMap != null && !ADBMigratorUtil.isEmpty(activityPropertiesMap.get("TIMESTAMPPATTERN"))) {
                String timestamp = activityPropertiesMap.get("TIMESTAMPPATTERN");
                if (!MigrationUtils.isGlobalVariableReference(timestamp)) {
                    dataMerger.setTimestampPattern(timestamp);
                }
            }
            /* BULK INSERT ERROR */
            if (activityPropertiesMap != null && !ADBMigratorUtil.isEmpty(activityPropertiesMap.get("BULKINSERTERRORHANDLING"))) {
                String bulkInsertErrorHandling = activityPropertiesMap.get("BULKINSERTERRORHANDLING");
                if (!MigrationUtils.isGlobalVariableReference(bulkInsertErrorHandling)) {
                    dataMerger.setHandleBulkInsertEx(Boolean.parseBoolean(bulkInsertErrorHandling));
                }
            }
            /* DESIGN TIME SCHEMA */
            if (activityPropertiesMap != null && !ADBMigratorUtil.isEmpty(activityPropertiesMap.get("ORIGINALSCHEMA"))) {
                String designTimeOtherSchema = activityPropertiesMap.get("ORIGINALSCHEMA");
                if (!MigrationUtils.isGlobalVariableReference(designTimeOtherSchema)) {
                    dataMerger.setDesigntimeOtherSchema(designTimeOtherSchema);
                }
            }
            /* RUN TIME SCHEMA */
            if (activityPropertiesMap != null && !ADBMigratorUtil.isEmpty(activityPropertiesMap.get("RUNTIMESCHEMA"))) {
                String runtimeOtherSchema = activityPropertiesMap.get("RUNTIMESCHEMA");
                if (!MigrationUtils.isGlobalVariableReference(runtimeOtherSchema)) {
                    dataMerger.setRuntimeOtherSchema(runtimeOtherSchema);
                }
            }
            /* PRE COMMIT STORED PROCEDURE */
            String precommitStoredProc = null;
            // The last three values start from the subscriber node and are overridden by a
            // non-empty JSON entry, so they can be set even without a JSON file.
            if (subscriberNode != null) {
                precommitStoredProc = ADBMigratorUtil.getXiNodeValue(subscriberNode, ADBMigrationConstants.S_PRECOMMIT_STORED_PROC);
            }
            if (activityPropertiesMap != null && !ADBMigratorUtil.isEmpty(activityPropertiesMap.get("PRECOMMITSTOREDPROCEDURE"))) {
                precommitStoredProc = activityPropertiesMap.get("PRECOMMITSTOREDPROCEDURE");
            }
            if (precommitStoredProc != null && !MigrationUtils.isGlobalVariableReference(precommitStoredProc)) {
                dataMerger.setPreCommitStoredProcedure(precommitStoredProc);
            }
            /* Bulk Insert Size */
            String bulkInsertSize = null;
            if (subscriberNode != null) {
                bulkInsertSize = ADBMigratorUtil.getXiNodeValue(subscriberNode, ADBMigrationConstants.S_BULK_INSERT_SIZE);
            }
            if (activityPropertiesMap != null && !ADBMigratorUtil.isEmpty(activityPropertiesMap.get("SUBBULKINSERTSIZE"))) {
                bulkInsertSize = activityPropertiesMap.get("SUBBULKINSERTSIZE");
            }
            if (bulkInsertSize != null && !MigrationUtils.isGlobalVariableReference(bulkInsertSize)) {
                dataMerger.setBulkInsertSize(Integer.parseInt(bulkInsertSize));
            }
            /* Batch Commit Size */
            String batchCommitSize = null;
            if (subscriberNode != null) {
                batchCommitSize = ADBMigratorUtil.getXiNodeValue(subscriberNode, ADBMigrationConstants.S_BATCH_COMMIT_SIZE);
            }
            if (activityPropertiesMap != null && !ADBMigratorUtil.isEmpty(activityPropertiesMap.get("SUBBATCHCOMMITSIZE"))) {
                batchCommitSize = activityPropertiesMap.get("SUBBATCHCOMMITSIZE");
            }
            if (batchCommitSize != null && !MigrationUtils.isGlobalVariableReference(batchCommitSize)) {
                // Zero is raised to one, e.g. a batch commit size of 0 is stored as 1; any other
                // literal is parsed as it is.
                if (batchCommitSize.equals("0")) {//$NON-NLS-1$
                    batchCommitSize = "1";//$NON-NLS-1$
                }
                dataMerger.setBatchCommitSize(Integer.parseInt(batchCommitSize));
            }

        }
    }

    /**
     * This will return the indiviudual node i.e the particular subscriber for
     * atitvity migration
     * 
     * @param adapterService
     * @param context
     * @return
     */

    private XiNode getSubscriberNode(String adapterService, IMigrationContext context) {
        // Resolves the adapter service string to a subscriber entry in the 5.x resource file. For
        // example, /Resources/X.adb#operation.requestReply opens the source directory plus
        // /Resources/X.adb and looks for a subscriber named requestReply.
        XiNode node = null;
        String[] entireString = adapterService.split("#"); //$NON-NLS-1$
        String resourceFilePath = context.getSourceDir() + entireString[0];
        String[] adpterServiceNameString = entireString[1].split("\\."); //$NON-NLS-1$
        String adpterServiceName = adpterServiceNameString[1];
        File resourceFile = ADBMigratorUtil.getFile(resourceFilePath);
        if (resourceFile != null) {
            // Walks from the parsed document to its first child, then to the adapter element, the
            // operations element, and every subscriber child under operations.
            XiNode docNode = ADBMigratorUtil.getParsedFile(resourceFile);
            XiNode repoElem = XiChild.getFirstChild(docNode);
            XiNode adapterElem = ADBMigratorUtil.getXiNodeChild(repoElem, ADBMigrationConstants.ADAPTER_EX_NAME);
            XiNode operationsElem = ADBMigratorUtil.getXiNodeChild(adapterElem, ADBMigrationConstants.OPERATIONS_EX_NAME);
            Iterator<?> iter = XiChild.getIterator(operationsElem, ADBMigrationConstants.SUBSCRIBER_EX_NAME);
            while (iter.hasNext()) {
                XiNode tempNode = (XiNode) iter.next();
                ExpandedName xiNodeName = ADBMigrationConstants.NODE_NAME;
                String subscriberName = ADBMigratorUtil.getXiNodeValue(tempNode, xiNodeName);
                // There is no break, so when several subscribers share the name the last one is
                // returned; no match returns null.
                if (subscriberName.equals(adpterServiceName)) {
                    node = tempNode;
                }
            }
            return node;
        }
        return node;
    }

    /**
     * Loads the JSON file's DataRequester section into jsonMap and sets the literal requester
     * properties. Every setting, including the max rows read from the server node, is skipped when
     * the JSON file is missing and the map is null.
     */
    private void setDataRequesterProperties(IMigrationContext context, ConfigProps configProps, DataRequester dataRequester) {

        File jsonFile = ADBMigratorUtil.getJSONFile(context);
        Map<String, String> activityPropertiesMap = null;
        if (jsonFile.exists()) {
            activityPropertiesMap = ADBJsonConfigurationReader.getActivityValuesFromJSON(jsonFile.getPath(), context, "DataRequester"); //$NON-NLS-1$
        }
        jsonMap = activityPropertiesMap;
        String adapterService = configProps.getPropertyValueAsString((byte) 11);
        if (activityPropertiesMap != null) {
            if (adapterService != null) {
                XiNode serverNode = getServerNode(adapterService, context);
                /* maximum rows */
                if (serverNode != null) {
                    // The server node's value comes first and is replaced by a non-empty JSON
                    // MAXROWS. A literal is parsed with Integer.parseInt, which throws
                    // NumberFormatException on non-numeric text.
                    String maxRows = ADBMigratorUtil.getXiNodeValue(serverNode, ADBMigrationConstants.S_MAX_ROWS);
                    if (jsonMap != null && !ADBMigratorUtil.isEmpty(jsonMap.get("MAXROWS"))) {
                        maxRows = jsonMap.get("MAXROWS");
                    }
                    if (!MigrationUtils.isGlobalVariableReference(maxRows)) {
                        dataRequester.setMaximumRows(Integer.parseInt(maxRows));
                    }
                }
            }
            /* statement cache */
            if (!ADBMigratorUtil.isEmpty(activityPropertiesMap.get("STMTCACHE"))) {
                String stmtCache = activityPropertiesMap.get("STMTCACHE");
                if (!MigrationUtils.isGlobalVariableReference(stmtCache)) {
                    // Same Boolean.parseBoolean rule as the merger: only true in any case gives
                    // true.
                    dataRequester.setStmtCache(Boolean.parseBoolean(stmtCache));
                }
            }

            /* datePattern */
            if (!ADBMigratorUtil.isEmpty(activityPropertiesMap.get("DATEPATTERN"))) {
                String datePattern = activityPropertiesMap.get("DATEPATTERN");
                if (!MigrationUtils.isGlobalVariableReference(datePattern)) {
                    dataRequester.setDatePattern(datePattern);
                }
            }

            /* timePattern */
            if (!ADBMigratorUtil.isEmpty(activityPropertiesMap.get("TIMEPATTERN"))) {
                String timePattern = activityPropertiesMap.get("TIMEPATTERN");
                if (!MigrationUtils.isGlobalVariableReference(timePattern)) {
                    dataRequester.setTimePattern(timePattern);
                }
            }

            /* timestampPattern */

            if (!ADBMigratorUtil.isEmpty(activityPropertiesMap.get("TIMESTAMPPATTERN"))) {
                String timeStampPattern = activityPropertiesMap.get("TIMESTAMPPATTERN");
                if (!MigrationUtils.isGlobalVariableReference(timeStampPattern)) {
                    dataRequester.setTimestampPattern(timeStampPattern);
                }
            }
            /* timeout */
            if (!ADBMigratorUtil.isEmpty(activityPropertiesMap.get("TIMEOUT_REQUESTER"))) {
                // The requester timeout uses the key TIMEOUT_REQUESTER, separate from the merger's
                // TIMEOUT.
                String timeout_requester = activityPropertiesMap.get("TIMEOUT_REQUESTER");
                if (!MigrationUtils.isGlobalVariableReference(timeout_requester)) {
                    dataRequester.setTimeout(Integer.parseInt(timeout_requester));
                }
            }
        }
    }

    /**
     * This will return the indiviudual node i.e the particular server for
     * atitvity migration
     * 
     * @param adapterService
     * @param context
     * @return
     */

    private XiNode getServerNode(String adapterService, IMigrationContext context) {
        // Same walk as getSubscriberNode, but over server entries under operations, matched on the
        // service name. The last match wins and no match gives null.
        XiNode node = null;
        String[] entireString = adapterService.split("#"); //$NON-NLS-1$
        String resourceFilePath = context.getSourceDir() + entireString[0];
        String[] adpterServiceNameString = entireString[1].split("\\."); //$NON-NLS-1$
        String adpterServiceName = adpterServiceNameString[1];
        File resourceFile = ADBMigratorUtil.getFile(resourceFilePath);
        if (resourceFile != null) {
            XiNode docNode = ADBMigratorUtil.getParsedFile(resourceFile);
            XiNode repoElem = XiChild.getFirstChild(docNode);
            XiNode adapterElem = ADBMigratorUtil.getXiNodeChild(repoElem, ADBMigrationConstants.ADAPTER_EX_NAME);
            XiNode operationsElem = ADBMigratorUtil.getXiNodeChild(adapterElem, ADBMigrationConstants.OPERATIONS_EX_NAME);
            Iterator<?> iter = XiChild.getIterator(operationsElem, ADBMigrationConstants.SERVER_EX_NAME);
            while (iter.hasNext()) {
                XiNode tempNode = (XiNode) iter.next();
                ExpandedName xiNodeName = ADBMigrationConstants.NODE_NAME;
                String serverName = ADBMigratorUtil.getXiNodeValue(tempNode, xiNodeName);
                if (serverName.equals(adpterServiceName)) {
                    node = tempNode;
                }
            }
            return node;
        }
        return node;
    }

    /**
     * This will return the uuid of the service from sharedresource file.
     * 
     * @param context
     * @param sharedConfigName
     * @param serviceName
     * @return
     */
    private String getServiceUuid(IMigrationContext context, String sharedConfigName, String serviceName) {

        String uuid = null;
        EObject eObject = null;

        // Finds the shared resource in the project by the name migrateActivity derived, e.g.
        // ABC-Plugin-Folder.ABCPlugin. When none exists the uuid stays null.
        eObject = ModelHelper.INSTANCE.getNamedResource(ADBMigratorUtil.getIProject(context), sharedConfigName);
        if (eObject != null) {
            NamedResource nsrResource = (NamedResource) eObject;
            ADBPluginConnection adbPluginConnection = (ADBPluginConnection) nsrResource.getConfiguration();
            EList<DBRequester> requesters = adbPluginConnection.getDbRequester();
            // The first DBRequester with exactly the service name wins, and its uuid is returned.
            for (DBRequester req : requesters) {
                if (req.getName().equals(serviceName)) {
                    uuid = req.getUuid();
                    break;
                }
            }
        }

        return uuid;
    }

    /**
     * Points the DataMerger at the shared resource through a reference built from the shared
     * configuration name, the property name adbConfigProperty and the shared resource QName.
     */
    private void linkSharedResource(IMigrationContext context, String sharedConfigName, DataMerger dataMerger) {
        String resourceRef = MigrationUtils.createResourceReference(context, sharedConfigName, "adbConfigProperty", //$NON-NLS-1$
                ADBMigratorUtil.SHAREDRESOURCE_QNAME);
        dataMerger.setAdbpluginResource(resourceRef);
    }

    /**
     * DataRequester counterpart of the method above, building the same reference.
     */
    private void linkSharedResource(IMigrationContext context, String sharedConfigName, DataRequester dataRequester) {
        String resourceRef = MigrationUtils.createResourceReference(context, sharedConfigName, "adbConfigProperty", //$NON-NLS-1$
                ADBMigratorUtil.SHAREDRESOURCE_QNAME);
        dataRequester.setAdbpluginResource(resourceRef);
    }

    /**
     * @param context
     * @param sharedConfigName
     */
    private void generateXsd(IMigrationContext context, String sharedConfigName) {
        /* XSD generation */
        EObject eObject = null;
        // Runs only if the shared resource already exists in the project. XSDCreateUtil is given
        // the project, the connection's uuid and the configuration before generateXSD is called.
        eObject = ModelHelper.INSTANCE.getNamedResource(ADBMigratorUtil.getIProject(context), sharedConfigName);
        if (eObject != null) {
            NamedResource nsrResource = (NamedResource) eObject;
            ADBPluginConnection adbPluginConnection = (ADBPluginConnection) nsrResource.getConfiguration();
            XSDCreateUtil xsdCreateUtil = new XSDCreateUtil(ADBMigratorUtil.getIProject(context), adbPluginConnection.getUuid(), nsrResource.getConfiguration());
            xsdCreateUtil.generateXSD();
        }
    }

    /**
     * Parses the adapter service string the way migrateActivity does. It stores the service part
     * in adapterServiceName and the resource file name, without .adb, in adapterResourceName. For
     * example, /Resources/ABC Plugin Folder/ABCPlugin.adb#operation.requestReply gives
     * requestReply and ABCPlugin. get6xPluginActivityType calls it before the request/response
     * lookup.
     */
    public void setResourceService(ConfigProps configProps) {
        String serviceResourceFileNameString = configProps.getPropertyValueAsString((byte) 11);
        /*
         * Initial adapterService string: "/Resources/ABC Plugin
         * Folder/ABCPlugin.adb#operation.requestReply"
         */

        String[] hashParts = serviceResourceFileNameString.split("#");//$NON-NLS-1$

        if (hashParts.length > 0) {
            /*
             * Full service name string: "operation.requestReply"
             */
            String serviceNameString = hashParts[1];

            // split service name on '.' removing unneeded section
            String[] dotParts = serviceNameString.split("\\.");//$NON-NLS-1$
            /*
             * Full service part string: "/Resources/ABC Plugin
             * Folder/ABCPlugin.adb"
             */
            String serviceResourceFileNameString1 = hashParts[0];

            String[] slashParts = serviceResourceFileNameString1.split("\\/");//$NON-NLS-1$

            if ((dotParts.length > 0) && (slashParts.length > 0)) {
                // dotParts[1] is the part after the first dot, e.g. requestReply from
                // operation.requestReply.
                adapterServiceName = dotParts[1];
                adapterResourceName = slashParts[slashParts.length - 1];
                if (adapterResourceName.contains(resourceFileExtension)) {
                    adapterResourceName = adapterResourceName.replace(resourceFileExtension, ""); //$NON-NLS-1$
                }

            }
        }
    }

}
