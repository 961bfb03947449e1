/*
 * Converts one 5x publish-to-adapter activity into a BW6 Siebel activity model object: Manipulate
 * BO, Manipulate IO, Invoke Workflow or Invoke Business Service. The migration framework calls
 * get6xPluginActivityType first, which stores the resolved type in activityType; migrateActivity
 * depends on that field. migrateActivity fills the other fields: the activity and process names,
 * the logger, the context and the adapter detail map. manipualateSchema then prepares a schema or
 * object reference. createInvokeRequestResponseActivity uses that reference to build the activity
 * and point it at the connection's Siebel object file. Finally migrateActivity attaches the shared
 * Siebel connection. Every step reads the same instance fields, so one instance must not migrate
 * two activities at once.
 */
package com.tibco.bw.tools.migrator.v6.palette.siebel.activities;

import com.tibco.bw.core.design.registry.model.BWActivityModelRegistry;
import com.tibco.bw.core.model.registry.activitymodel.BWActivityModelExtension;
import com.tibco.bw.design.api.BWActivityModelHelper;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.palette.siebel.model.siebel.InvokeBusinessService;
import com.tibco.bw.palette.siebel.model.siebel.InvokeWorkflow;
import com.tibco.bw.palette.siebel.model.siebel.ManipulateBO;
import com.tibco.bw.palette.siebel.model.siebel.ManipulateIO;
import com.tibco.bw.palette.siebel.model.siebel.SblBaseActivity;
import com.tibco.bw.palette.siebel.model.siebel.SiebelFactory;
import com.tibco.bw.palette.siebel.model.siebel.SiebelPackage;
import com.tibco.bw.palette.siebel.sblcom.EAIAdapterOperation;
import com.tibco.bw.palette.siebel.sblcom.SblBizCompBase;
import com.tibco.bw.palette.siebel.sblcom.SblBizRepo;
import com.tibco.bw.palette.siebel.sblcom.utils.NCNameUtils;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.tools.migrator.v6.palette.adapter.adapter2plugin.activity.AdpPub2AdpActyService;
import com.tibco.bw.tools.migrator.v6.palette.siebel.Messages;
import com.tibco.bw.tools.migrator.v6.palette.siebel.beans.ServiceBean;
import com.tibco.bw.tools.migrator.v6.palette.siebel.schema.AEActivityDetails;
import com.tibco.bw.tools.migrator.v6.palette.siebel.schema.AdapterSchemaObject;
import com.tibco.bw.tools.migrator.v6.palette.siebel.utils.SiebelMigrationHelper;
import com.tibco.bw.tools.migrator.v6.palette.siebel.utils.SiebelUtils;
import com.tibco.pe.model.ActivityReport;
import com.tibco.xpd.resources.WorkingCopy;
import com.tibco.xpd.resources.util.WorkingCopyUtil;

import java.io.File;
import java.text.MessageFormat;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;

/**
 * Migrates a 5x Publish to Adapter activity to the corresponding BW6 Siebel
 * activity.
 */
public class PublishToAdapterActivityMigrator extends ActvtyCommonFunctionalities implements AdpPub2AdpActyService {

    private String activityName = null;
    private String processName = null;
    /**
     * Assigned only by get6xPluginActivityType and read in manipualateSchema and
     * createInvokeRequestResponseActivity. If it is still null, the equalsIgnoreCase call throws,
     * and migrateActivity's catch turns that into a logged message and a null result.
     */
    private String activityType = null;
    /**
     * The activity built by the current migrateActivity call, which is also its return value.
     */
    private SblBaseActivity sblBaseActivity = null;
    private IMigrationContext iMigContext = null;
    private ILogger logger = null;
    /**
     * Adapter details from AEActivityDetails.getReqResActivityDetails plus an added "serviceName"
     * entry. The builder methods look up keys such as "operation", "connectionName",
     * "SiebelIntegrationObject" and "Request_WSPACE_Schema", and a missing key yields null.
     */
    private Map<String, String> activityInfoMap = null;

    /**
     * This migrator adds no extra process or activity around the migrated one. This hook and the
     * five methods after it answer false or null unconditionally.
     */
    @Override
    public boolean isAdditionalProcessStartedRequired(IMigrationContext context, ConfigProps configProps, ActivityReport activityRepotr, String curr5xResType,
            String curr6xActivityID) throws UnSupportedMigrationException {
        return false;
    }

    @Override
    public EObject getAdditionalActivity(IMigrationContext context, ConfigProps configProps, ActivityReport activityReport, String curr5xResType,
            String curr6xActivityID) throws UnSupportedMigrationException {
        return null;
    }

    @Override
    public String get6xAdditionalActivityType(IMigrationContext context, ConfigProps configProps, ActivityReport activityReport, String curr5xResType, String curr6xActivityID)
            throws UnSupportedMigrationException {
        return null;
    }

    @Override
    public String getAdditionalProcessNcName(IMigrationContext context, ConfigProps configProps, ActivityReport activityReport, String curr5xResType, String curr6xActivityID)
            throws UnSupportedMigrationException {
        return null;
    }

    @Override
    public String get5xAdapterResourceType(IMigrationContext context, ConfigProps configProps, ActivityReport activityReport, String curr5xResType, String curr6xActivityID)
            throws UnSupportedMigrationException {
        return null;
    }

    @Override
    public org.eclipse.bpel.model.Process getAdditionalProcess(IMigrationContext context, org.eclipse.bpel.model.Process bw6Process, ConfigProps configProps, ActivityReport activityReport, String curr5xResType, String curr6xActivityID)
            throws UnSupportedMigrationException {
        return null;
    }

    /**
     * The map-returning overload is not used for this activity and returns null. The context-based
     * overload below does the migration.
     */
    @Override
    public Map<Byte, EAttribute> migrateActivity(ConfigProps configProps, ActivityReport activityReport) throws UnSupportedMigrationException {
        return null;
    }

    @Override
    public EObject migrateActivity(IMigrationContext context, ConfigProps configProps, ActivityReport activityReport) throws UnSupportedMigrationException {
        // Clears the previous result first, so a failure before the activity is created makes this
        // call return null, not the last activity migrated.
        sblBaseActivity = null;
        try {
            iMigContext = context;
            logger = context.getLogger();
            // Property 0 supplies the name used in log messages. Property 11 names the adapter
            // service, which drives both the detail lookup and the schema object.
            activityName = configProps.getPropertyValueAsString((byte) 0);
            processName = context.get5xProcessReport().getName();
            String adapterService = configProps.getPropertyValueAsString((byte) 11);
            // Initializes the activity detail info
            AEActivityDetails actyDetails = new AEActivityDetails(adapterService, context);
            activityInfoMap = actyDetails.getReqResActivityDetails();
            // The service name derived from the adapter service is added to the detail map, so
            // later helpers that receive the map can see it next to the adapter details.
            String adapterServiceName = SiebelUtils.getServiceName(adapterService);
            activityInfoMap.put("serviceName", adapterServiceName);

            // Prepare the schema for the activity if required
            AdapterSchemaObject adpSchema = new AdapterSchemaObject(adapterService, context);
            // Must run before the activity is built. Its result is the objRef that the builder
            // appends after "#", or uses as a schema file name for a custom business service. For
            // a non-IO workflow it is the empty string.
            String objReference = manipualateSchema(adpSchema);
            // Create the activity
            sblBaseActivity = createInvokeRequestResponseActivity(objReference, activityReport);
            // A type matching none of the four handled Siebel ids yields null. Returning here
            // skips the connection lookup and the success message.
            if (sblBaseActivity == null) {
                return null;
            }

            // Reference the shared Siebel connection resource
            sblBaseActivity.setSblConn(SiebelMigrationHelper.getSharedResourceRefForSiebelConnection(context, activityInfoMap.get("connectionName")));

            // Mark the activity as migrated rather than created in BW6
            sblBaseActivity.setIsBW6Created(false);
            logger.info(MessageFormat.format(Messages.getString("migration.subtask.complete.message"), activityName, processName));
        } catch (Exception e) {
            // Every failure is logged at info level and swallowed, and the caller gets what was made of this
            // activity, or null.
            logger.info(MessageFormat.format(Messages.getString("migration.subtask.error.message"), e.getLocalizedMessage()));
        }
        return sblBaseActivity;
    }

    @Override
    public String get6xPluginActivityType(IMigrationContext context, ConfigProps configProps, ActivityReport activityReport, String curr5xResType, String curr6xActivityID)
            throws UnSupportedMigrationException {
        // Cached because migrateActivity, called later on the same instance, chooses the schema
        // path and the activity kind from this value.
        activityType = getSblBW6ActivityId(context, configProps);
        return activityType;
    }

    /**
     * Creates the BW6 Siebel activity matching the resolved activity type.
     *
     * @param objRef the Siebel object or schema reference
     * @param activityReport the 5x activity report
     * @return the created activity, or null for an unknown activity type
     */
    private SblBaseActivity createInvokeRequestResponseActivity(String objRef, ActivityReport activityReport) {
        // The operation and connection name come from the detail map filled by migrateActivity.
        // The connection name locates the Siebel object file for every branch that references one.
        logger.info(MessageFormat.format(Messages.getString("migration.subtask.createActivity.message"), activityName, processName));
        String operation = activityInfoMap.get("operation");
        String conn = activityInfoMap.get("connectionName");
        // Compares case-insensitively against the four Siebel activity ids; any other value falls
        // through to return null. Each branch first asks the activity model registry for a helper
        // to create the instance, and builds the object directly from SiebelFactory only when the
        // extension has no helper.
        if (activityType.equalsIgnoreCase("bw.siebel.ManipulateBO")) {
            BWActivityModelExtension modelExtension = BWActivityModelRegistry.INSTANCE.getExtension(SiebelPackage.eINSTANCE.getManipulateBO());
            BWActivityModelHelper activityModelHelper = modelExtension.getModelHelper();
            ManipulateBO manipulateBO = null;
            if (activityModelHelper != null) {
                manipulateBO = (ManipulateBO) activityModelHelper.createInstance();
            } else {
                manipulateBO = SiebelFactory.eINSTANCE.createManipulateBO();
            }

            // The Siebel object file for this connection. Its workspace path becomes the prefix of
            // every object reference below.
            IFile file = SiebelUtils.getSblObjectFileName(conn, iMigContext);
            manipulateBO.setOperation(getBOOperation(operation));
            // Workspace paths start with "/", object references must not
            String sblobjfilepath = file.getFullPath().toString();
            if (sblobjfilepath.startsWith("/")) {
                sblobjfilepath = sblobjfilepath.substring(1, sblobjfilepath.length());
            }
            // The display reference joins the path and the object name, as in "P/f#Name". The
            // stored objectRef keeps only "P/f#", and the unique id is taken from the same file.
            // This branch passes the name through NCNameUtils.escapeObjectName before appending
            // it; the other branches append objRef as it is.
            manipulateBO.setObjectRefDisplay(sblobjfilepath + "#" + NCNameUtils.escapeObjectName(objRef));
            manipulateBO.setObjectRef(sblobjfilepath + "#");
            manipulateBO.setUniqueId(SiebelUtils.retrieveUniqueId(file));

            // Looks the object up under the "Business Objects" category of the file. If it is not
            // found, the object stays unset but the activity is still returned with its
            // references.
            SblBizCompBase bizObj = this.getSblObject(file, objRef, "Business Objects");
            if (bizObj != null) {

                manipulateBO.setObject(bizObj);
            }
            return manipulateBO;

        } else if (activityType.equalsIgnoreCase("bw.siebel.ManipulateIO")) {

            BWActivityModelExtension modelExtension = BWActivityModelRegistry.INSTANCE.getExtension(SiebelPackage.eINSTANCE.getManipulateIO());
            BWActivityModelHelper activityModelHelper = modelExtension.getModelHelper();
            ManipulateIO manipulateIO = null;
            if (activityModelHelper != null) {
                manipulateIO = (ManipulateIO) activityModelHelper.createInstance();
            } else {
                manipulateIO = SiebelFactory.eINSTANCE.createManipulateIO();
            }
            
            // The operation name from the detail map is converted into an EAI adapter operation,
            // using the activity report.
            EAIAdapterOperation adapterOperation = getEAIOperation(operation, activityReport, true);
            manipulateIO.setOperation(adapterOperation);

            IFile file = SiebelUtils.getSblObjectFileName(conn, iMigContext);
            String sblObjFilePath = file.getFullPath().toString();
            // Same leading-slash strip as the BO branch: "/P/f" becomes "P/f".
            if (sblObjFilePath.startsWith("/")) {
                sblObjFilePath = sblObjFilePath.substring(1, sblObjFilePath.length());
            }
            manipulateIO.setObjectRefDisplay(sblObjFilePath + "#" + objRef);
            manipulateIO.setObjectRef(sblObjFilePath + "#");
            manipulateIO.setUniqueId(SiebelUtils.retrieveUniqueId(file));
            // Integration objects are searched here, not business objects, matching the IO
            // activity kind.
            SblBizCompBase bizObj = this.getSblObject(file, objRef, "Integration Objects");
            if (bizObj != null) {
                manipulateIO.setObject(bizObj);
            }
            return manipulateIO;

        } else if (activityType.equalsIgnoreCase("bw.siebel.InvokeWorkflow")) {
            BWActivityModelExtension modelExtension = BWActivityModelRegistry.INSTANCE.getExtension(SiebelPackage.eINSTANCE.getInvokeWorkflow());
            BWActivityModelHelper activityModelHelper = modelExtension.getModelHelper();
            InvokeWorkflow invokeWorkflow = null;
            if (activityModelHelper != null) {
                invokeWorkflow = (InvokeWorkflow) activityModelHelper.createInstance();
            } else {
                invokeWorkflow = SiebelFactory.eINSTANCE.createInvokeWorkflow();
            }

            // The workflow name comes from the "SiebelWorkflowProcess" detail. The helper then
            // sets the asynchronous and server-request options from the same map.
            invokeWorkflow.setWfName(activityInfoMap.get("SiebelWorkflowProcess"));
            logger.info(MessageFormat.format(Messages.getString("migration.subtask.serverAndAsyncServerRequest.message"), activityName, processName));
            setAsyncAndServerRequest(iMigContext, invokeWorkflow, activityInfoMap, "InvokeWorkflow");
            // With no "SiebelIntegrationObject" detail, the choice is set to "No" and no object
            // file reference is attached. Otherwise the workflow is bound to the integration
            // object named by objRef.
            if (activityInfoMap.get("SiebelIntegrationObject") == null) {
                logger.info(MessageFormat.format(Messages.getString("migration.subtask.wfIntegrationObject.message"), activityName, processName));
                invokeWorkflow.setIntegrationObjectChoice("No");
            } else {
                IFile file = SiebelUtils.getSblObjectFileName(conn, iMigContext);
                String sblobjfilepath = file.getFullPath().toString();
                if (sblobjfilepath.startsWith("/")) {
                    sblobjfilepath = sblobjfilepath.substring(1, sblobjfilepath.length());
                }
                invokeWorkflow.setObjectRefDisplay(sblobjfilepath + "#" + objRef);
                invokeWorkflow.setObjectRef(sblobjfilepath + "#");
                invokeWorkflow.setUniqueId(SiebelUtils.retrieveUniqueId(file));

                SblBizCompBase bizObj = this.getSblObject(file, objRef, "Integration Objects");
                if (bizObj != null) {

                    invokeWorkflow.setObject(bizObj);
                }
            }
            return invokeWorkflow;

        } else if (activityType.equalsIgnoreCase("bw.siebel.InvokeBusinessService")) {
            BWActivityModelExtension modelExtension = BWActivityModelRegistry.INSTANCE.getExtension(SiebelPackage.eINSTANCE.getInvokeBusinessService());
            BWActivityModelHelper activityModelHelper = modelExtension.getModelHelper();
            InvokeBusinessService invokeBusinessService = null;
            if (activityModelHelper != null) {
                invokeBusinessService = (InvokeBusinessService) activityModelHelper.createInstance();
            } else {
                invokeBusinessService = SiebelFactory.eINSTANCE.createInvokeBusinessService();
            }

            invokeBusinessService.setBsMethod(activityInfoMap.get("MethodName"));
            invokeBusinessService.setBsName(activityInfoMap.get("BusinessService"));
            invokeBusinessService.setIntegrationObjectName(activityInfoMap.get("SiebelIntegrationObject"));
            // A custom request schema makes objRef the schema file name returned by
            // manipualateSchema's custom branch, so the reference is written as "Schemas/" plus
            // that name. Without one, the activity references the integration object in the Siebel
            // object file instead.
            if (activityInfoMap.get("Request_WSPACE_Schema") != null) {
                logger.info(MessageFormat.format(Messages.getString("migration.subtask.businessServiceRequestSchema.message"), activityName, processName));
                invokeBusinessService.setRequestSchemaRef("Schemas/" + objRef);
                invokeBusinessService.setIntegrationObjectName(activityInfoMap.get("SiebelIntegrationObject"));
            } else {
                IFile file = SiebelUtils.getSblObjectFileName(conn, iMigContext);
                String sblobjfilepath = file.getFullPath().toString();
                if (sblobjfilepath.startsWith("/")) {
                    sblobjfilepath = sblobjfilepath.substring(1, sblobjfilepath.length());
                }
                invokeBusinessService.setObjectRefDisplay(sblobjfilepath + "#" + objRef);
                invokeBusinessService.setObjectRef(sblobjfilepath + "#");
                invokeBusinessService.setUniqueId(SiebelUtils.retrieveUniqueId(file));

                SblBizCompBase bizObj = this.getSblObject(file, objRef, "Integration Objects");
                if (bizObj != null) {

                    invokeBusinessService.setObject(bizObj);
                }

            }
            return invokeBusinessService;
        }
        // Reached for any activity type not matched above; migrateActivity treats this as nothing
        // to migrate.
        return null;

    }

    /**
     * Picks one of three schema strategies from the detail map and activityType, and returns the
     * string that createInvokeRequestResponseActivity uses as objRef.
     */
    private String manipualateSchema(AdapterSchemaObject adpSchema) {
        // Workflows without an integration object need no schema, so the empty string is returned
        // and no file is touched.
        if (isNonIOWorkflowActivity(activityInfoMap, activityType))
            return "";
        else if (isCustomBusinessServiceActivity(activityInfoMap, activityType)) {
            // Custom business service: a schema file name is derived from the request schema and
            // event name, the file is created in the migration context, and the class's custom
            // schema is read into it. The file name itself is returned.
            String customSchemaFileName = getRequestSchemaRef(activityInfoMap.get("Request_WSPACE_Schema"), activityInfoMap.get("eventName"));
            File customSchemaFile = createCustomSchemaFile(iMigContext, customSchemaFileName);
            adpSchema.readAeCustomSchema(activityInfoMap.get("classReference"), customSchemaFile);
            return customSchemaFileName;
        } else {
            logger.info(MessageFormat.format(Messages.getString("migration.subtask.createSchemaForActivity.message"), activityName, processName));
            String resourceType = activityInfoMap.get("resourceType");
            String conn = activityInfoMap.get("connectionName");
            IProject proj = SiebelUtils.getIProject(iMigContext);
            String sblObjectRef = "";
            IFile sblObjectFile = SiebelUtils.getSblObjectFileName(conn, iMigContext, proj);
            // The Siebel object file is edited through a working copy. It is initialized before
            // getRootElement so that the root can be cast to the repository the generators write
            // into.
            WorkingCopy copy = WorkingCopyUtil.getWorkingCopy(sblObjectFile);
            initializeWorkingCopy(copy);
            SblBizRepo repo = (SblBizRepo) copy.getRootElement();
            ServiceBean serviceBean = getServiceBean(activityInfoMap);
            // The resource type decides whether an integration-component schema or a
            // business-component schema is generated. Either generator returns the object
            // reference used later.
            if (isIntTypeObject(resourceType)) {
                sblObjectRef = adpSchema.generateIntCompSchema(serviceBean, copy, repo);
            } else {
                sblObjectRef = adpSchema.generateBusCompSchema(serviceBean, copy, repo);
            }
            // Saving the working copy persists the generated schema to the Siebel object file that
            // the activity will reference.
            adpSchema.saveWorkingCopy(copy);
            logger.info(MessageFormat.format(Messages.getString("migration.subtask.completeSchemaForActivity.message"), activityName, processName));

            return sblObjectRef;
        }

    }
}
